/*
 * Runs a modal where the user picks TXT or CSV and, on accept, requests a ticket to download the
 * inconsistencies of one casilla and period. One of the two obtenerData methods has to run before
 * the user accepts, because they store the casilla, phase and period that the request reads and
 * they clear both options. crearArchivo checks that an option is chosen, calls ticket with code 0
 * for TXT or 1 for CSV, and continues only if ticketGenerado came back true. It then sets ticket
 * state "05" on the screen controller that codFase selects through the shared dispatcher.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DetallePreliminarRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.TabRepInconsDetProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controlador para seleccionar el tipo de archivo (TXT o CSV) con el que se
 * genera el ticket de descarga de inconsistencias
 */
public class ControladorSeleccionTipoArchivoParaTicket extends ControladorFormularioMIGE_RCE {

    // Logger
    private static final Logger LOGGER = Logger.getLogger(ControladorSeleccionTipoArchivoParaTicket.class);

    // Label de cerrar
    @FXML
    private Label lbCerrar;

    /**
     * When selected, the request is sent with file type code 0.
     */
    @FXML
    public RadioButton rbTxt;

    /**
     * When selected, the request is sent with file type code 1.
     */
    @FXML
    public RadioButton rbCsv;

    @FXML
    public ToggleGroup grupoTipoTicket;

    // Boton Aceptar
    @FXML
    private Button btnAceptar;

    OpenModal openM = new OpenModal();

    /**
     * Set by the obtenerData methods and passed to the facade as the casilla number.
     */
    private String nroTicket;
    private String nroCasilla;
    /**
     * Chooses in crearArchivo which screen controller gets the new ticket state.
     */
    private String codFase;
    /**
     * Kept as given here; hyphens are removed only when the request is built.
     */
    private String periodo;
    /**
     * Result of the last ticket call: reset to false at its start and set true only after the
     * facade call and the confirmation both succeed.
     */
    private boolean ticketGenerado;

    private ObservableList<TabRepInconsDetProperty> listaDestalleInconsistenciasXCasilla = FXCollections
            .observableArrayList();
    private ObservableList<DetallePreliminarRVIE.DetallePreliminarCasilla> listaDestallePreliminar = FXCollections
            .observableArrayList();

    /**
     * Shared facade instance that builds the export ticket.
     */
    private DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();

    /**
     * Metodo que inicializa los componentes
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Registers this instance with the dispatcher only when none is registered, so the first
        // instance loaded stays the one other screens reach.
        if (controllers.getControladorSeleccionTipoArchivoParaTicket() == null)
            controllers.setControladorSeleccionTipoArchivoParaTicket(this);

        // Accept runs the whole select, request and state-update flow; the close label shuts the
        // modal with no request.
        btnAceptar.setOnAction((event) -> this.crearArchivo(event));
        this.lbCerrar.setOnMouseClicked((e) -> OpenModal.closeStage(e));
    }

    private String getNroCasilla() {
        return nroCasilla;
    }

    private void setNroCasilla(String nroCasilla) {
        this.nroCasilla = nroCasilla;
    }

    /**
     * Keeps only the casilla, phase and period for the next accept, not the list, and clears both
     * options so the user has to choose again on each opening.
     */
    public void obtenerDataResumenInconsistencia(ObservableList<TabRepInconsDetProperty> listaDestalleInconsistenciasXCasilla,
            String nroCasillaSelect, String codFaseSelect,String periodo) {

        this.nroCasilla = nroCasillaSelect;
        this.codFase = codFaseSelect;
        this.periodo = periodo;
        rbTxt.setSelected(false);
        rbCsv.setSelected(false);
    }

    /**
     * As the summary variant, only casilla, phase and period are kept, and both options are
     * cleared.
     */
    public void obtenerDataDetallePreliminar(ObservableList<DetallePreliminarRVIE.DetallePreliminarCasilla> listaDestallePreliminar,
            String nroCasillaSelect, String codFaseSelect, String periodo) {

        this.nroCasilla = nroCasillaSelect;
        this.codFase = codFaseSelect;
        this.periodo = periodo;

        rbTxt.setSelected(false);
        rbCsv.setSelected(false);
    }

    /**
     * Metodo que crear el archivo segun el tipo de archivo seleccionado Txt o csv
     * 
     * @param event
     */
    public void crearArchivo(Event event) {

        // With neither option selected only the alert is shown and the method returns.
        if (!rbTxt.isSelected() && !rbCsv.isSelected()) {
            // The alert is anchored to this modal's scene, so the modal stays open for a new
            // choice.
            Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE ALERTA", null,
                    "Debe seleccionar al menos una opci\u00f3n.");
            return;
        } 
        
        // TXT is tested first, so if both options were ever selected the request would use code 0.
        if (rbTxt.isSelected()) {
        	ticket(0);
        } else if (rbCsv.isSelected()) {
        	ticket(1);
        }
        // After a failed request no screen's ticket state is touched.
        if (!ticketGenerado) {
            return;
        }
        // A null codFase makes the String switch throw NullPointerException, so an obtenerData
        // method must run first; values other than "1" to "6" update nothing.
        switch (codFase) {
        case "1":
            // Phases "1" and "2" go to the preliminary detail screens, GR and CI in that order.
            ControllerDispatcherService.getInstance()
                    .getControladorDetallePreliminarRVIE_GR()
                    .setCodEstadoTicket("05");
            break;

        case "2":
            ControllerDispatcherService.getInstance()
                    .getControladorDetallePreliminarRVIE_CI()
                    .setCodEstadoTicket("05");
            break;
        case "3":
            // Phases "3" and "4" go to the inconsistency summary screens, GR and CI.
            ControllerDispatcherService.getInstance()
                    .getControladorResumenInconsistenciaGR()
                    .setCodEstadoTicket("05");
            break;
        case "4":
            ControllerDispatcherService.getInstance()
                    .getControladorResumenInconsistenciaCI()
                    .setCodEstadoTicket("05");
            break;
        case "5":
            // Phases "5" and "6" go to the per-casilla summary screens, GR and CI.
            ControllerDispatcherService.getInstance()
                    .getControladorResumenInconsistenciaPorCasillaGR()
                    .setCodEstadoTicket("05");
            break;
        case "6":
            ControllerDispatcherService.getInstance()
                    .getControladorResumenInconsistenciaPorCasillaCI()
                    .setCodEstadoTicket("05");
            break;
        default:
            break;
        }
        	
        
    }

    /**
     * Builds the request from the app-wide RUC, the hyphen-free period, the stored casilla and the
     * type code, then reports the returned ticket number. Any exception, including a null period,
     * is caught, shown as an alert and logged, and ticketGenerado stays false.
     */
    private void ticket(int codTipoArchivo) {
    	ticketGenerado = false;
    	try {
			String numRuc = IntegradorDesktopApp.numRuc;
			// Strips every hyphen, so a period written with a separator reaches the facade as
			// digits only.
			String periodo =  this.periodo.replace("-","");
			String num_casilla = nroCasilla;
			
			// Any exception here or in the message below is logged and shown to the user, and the
			// caller then leaves the ticket state as it was.
			Ticket ticket = detCasillaRegisFacade.exportarDetalleInconsistenciasPorCasillaTicket(numRuc, periodo, num_casilla,  codTipoArchivo);
			
			// The single %s is filled with ticket.getNumTicket() by String.format below.
			String mensaje = "Se ha generado el ticket %s para la descarga de las inconsistencias, para ver el estado de la descarga ingresar a la opci\u00f3n Descarga de Inconsistencia en >> Registro de Ventas e Ingresos Electr\u00f3nicos o en el Registro de compras Electr\u00f3nico>>Informaci\u00f3n de Gesti\u00f3n>>Consulta y descargas>>Estado de env\u00edo de Ticket";
			// The confirmation is anchored to the main window's scene, not to this modal.
			Utilitario.mostrarMensajeAlerta(
					ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACI\u00d3N",
					null, String.format(mensaje, ticket.getNumTicket()));
			// Reached only if neither the facade nor the confirmation threw.
			ticketGenerado = true;
			
		} catch (Exception e) {
			// Failure alert on the modal; only the exception message goes to the log.
			Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE ALERTA", null, "No se pudo generar el ticket.");
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
    	
	}

	/**
	 * Shows a confirmation on the main window; only tipoArchivo 1 sets the CSV text, and any other
	 * value leaves msg empty. Exceptions are only printed.
	 */
	public void generarArchivoExp(int tipoArchivo) {
    	try {
    		String msg ="";
			String periodo =  this.periodo.replace("-","");
			String num_casilla = nroCasilla;
			if(tipoArchivo == 1) 
				msg = "Archivo CSV generado satisfactoriamente";
			Utilitario.mostrarMensajeAlerta(
					ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACI\u00d3N",
					null, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    private void generarArchivo(int tipoArchivo, Event event) {

        try {
            

            this.nroTicket = "20220000000142";

            Utilitario.mostrarMensajeAlerta(btnAceptar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null,
                    "El n\u00famero de ticket generado es %s, por favor verificar que el "
                    		+ "estado de ticket sea diferente a Validando archivo (en proceso). "
                    		+ "Puede consultar el ticket a trav\u00e9s de la opci\u00f3n Estado de env\u00edo de "
                    		+ "Ticket RCE de la opci\u00f3n Consultas y Descargas.".replace("<<numero de ticket>>", nroTicket));
            
            
            
            // Closes the stage that owns the event source, after the alert.
            OpenModal.closeStage(event);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exportarComprobante(int codTipoArchivo) {
        try {
            int codOrigen = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.intValue();

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }
}
