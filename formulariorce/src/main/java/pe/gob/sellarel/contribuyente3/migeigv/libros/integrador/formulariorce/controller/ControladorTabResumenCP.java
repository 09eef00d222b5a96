/*
 * Loads the four summary sub-tabs (proposal, excluded, preliminary and generated) from the
 * selected index. Before it loads anything, each loader asks the summary facade whether a process
 * is still running for the logged-in user's RUC. A non-empty ticket shows an alert instead of
 * loading. Otherwise it delegates to that summary's controller from the dispatcher, first starting
 * the summary and then drawing its pie chart. The preliminary summary also picks its summary codes
 * from the active phase.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ResumenFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorTabResumenCP extends ControladorFormularioMIGE_RCE {
	
    private static final Logger LOGGER =  Logger.getLogger(ControladorTabResumenCP.class);
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    
    private GeneralFacade generalFacade = GeneralFacade.getInstance();

    @FXML
    private AnchorPane panelPrincipal;
    @FXML
    private VBox vbOk;
    @FXML
    private TabPane tabPrincipal;
    @FXML
    private Tab tabResumenPropuesta;
    @FXML
    private Tab tabResumenExcluido;
    @FXML
    private Tab tabResumenPreliminar;
    @FXML
    private Tab tabResumenGenerado;
    
    private ResumenFacade resumenFacade = ResumenFacade.getInstance();
    /**
     * Ticket from the most recent running-process check; each loader overwrites it, and the empty
     * string means nothing is running.
     */
    private String ticketProceso = "";

    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
	    // First-wins registration, which lets the generator tab controller call
	    // seleccionaTabResumenDefault on this instance.
	    if(controllers.getControladorTabResumenCP()==null){
	        controllers.setControladorTabResumenCP(this);
	    }
    	tabPrincipal.getSelectionModel().selectedIndexProperty().addListener(
            (observable, oldValue, newValue) ->
            	cargaResumenCP(tabPrincipal.getSelectionModel().getSelectedIndex()));
    }  
    
	/**
	 * Index 0 is the proposal, 1 the excluded records, 2 the preliminary and 3 the generated
	 * summary; other indexes, such as -1, do nothing. The method is public, so callers can reload
	 * a tab without changing the selection.
	 */
	public void cargaResumenCP(int index) {
    	 switch (index) {
    	 	case 0 :
    	 	    seleccionaTabPropuesta();
    	 	    break;
    	 	case 1 :
    	 	    seleccionaTabNoIncluido();
    	 	    break;
    	 	case 2 :
    	 	    seleccionaTabPreliminar();
    	 	    break;
    	 	case 3 :
    	 	    seleccionaTabGenerado();
    	 	    break;
    	 }
    }

	/**
	 * When the proposal tab is already selected, no change event would fire, so it is loaded
	 * directly; otherwise selecting it lets the listener load it.
	 */
	public void seleccionaTabResumenDefault() {
        if (tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {
        	seleccionaTabPropuesta();
        }else{
        	tabPrincipal.getSelectionModel().select(tabResumenPropuesta);
        }	
	}
	
	public void seleccionaTabPropuesta () {
	    LOGGER.info("Inicia carga del TabPropuesta... ");
	    // A running ticket blocks the load: the alert text puts the ticket number in place of
	    // {numeroTicket}, and the summary is left unchanged.
	    ticketProceso = resumenFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
		if (!ticketProceso.equals("")) {
			Utilitario.mostrarMensajeAlerta(tabPrincipal.getScene(), "MENSAJE DE ALERTA", null,
					"El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RCE"
					.replace("{numeroTicket}", ticketProceso));
		} else {					
			// The summary is started at position 0 before the pie chart is drawn; the other
			// summary tabs use the same order.
			controllers.getControladorTabResumenPropuesta().iniciarResumen(0);		
			controllers.getControladorTabResumenPropuesta().pieChart();	
		}				
	}

	public void seleccionaTabNoIncluido () {
	    LOGGER.info("Inicia carga del TabNoIncluido... ");
	    ticketProceso = resumenFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
		if (!ticketProceso.equals("")) {
			Utilitario.mostrarMensajeAlerta(tabPrincipal.getScene(), "MENSAJE DE ALERTA", null,
					"El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RCE"
					.replace("{numeroTicket}", ticketProceso));
		} else {
			controllers.getControladorTabResumenExcluido().iniciarResumen(0);	
			controllers.getControladorTabResumenExcluido().pieChart();						
		}
	}
	
	public void seleccionaTabPreliminar () {
		// Only this loader catches exceptions, printing them; failures in the other loaders reach
		// the selection listener.
		try {
			LOGGER.info("Inicia carga del TabPreliminar... ");
			ticketProceso = resumenFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
			if (!ticketProceso.equals("")) {
				Utilitario.mostrarMensajeAlerta(tabPrincipal.getScene(), "MENSAJE DE ALERTA", null,
						"El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RCE"
						.replace("{numeroTicket}", ticketProceso));
			} else {
				// The phase lookup uses the application-wide RUC, while the ticket check above
				// uses the RUC from the user bean.
				String numRuc = IntegradorDesktopApp.numRuc;
				String perPeriodoTributario = ConstantesFormulario.PERIODO;
				String faseActual = generalFacade.obtenerFaseActiva(numRuc, perPeriodoTributario);
				// Phases 5 and 6 use summary code 5 and inconsistency code 6; any other phase,
				// null included, uses 2 for both. Example: phase "6" calls iniciarResumen(0, "5")
				// and then pieChart("6").
				String codResumen = Arrays.asList("5", "6")
						.contains(faseActual) ? "5" : "2";
				String codResumenInconsistencia = Arrays.asList("5", "6")
						.contains(faseActual) ? "6" : "2";
				controllers.getControladorTabResumenPreliminar()
						.iniciarResumen(0, codResumen);
				 controllers.getControladorTabResumenPreliminar().pieChart(codResumenInconsistencia); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void seleccionaTabGenerado () {	
		LOGGER.info("Inicia carga del TabGenerado... ");
		ticketProceso = resumenFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
		if (!ticketProceso.equals("")) {
			Utilitario.mostrarMensajeAlerta(tabPrincipal.getScene(), "MENSAJE DE ALERTA", null,
					"El n\u00famero de ticket {numeroTicket} se encuentra en ejecuci\u00f3n, para verificar el estado del ticket puede consultarlo a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de ticket RCE"
					.replace("{numeroTicket}", ticketProceso));
		} else {		
			controllers.getControladorTabResumenGenerado().iniciarResumen(0);
			controllers.getControladorTabResumenGenerado().pieChart();				
		}
	}

}
