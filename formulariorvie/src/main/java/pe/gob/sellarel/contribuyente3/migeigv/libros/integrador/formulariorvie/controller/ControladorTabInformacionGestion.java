package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.AnchorPane;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * Vista tab principal de informacion
 *
 * @see ControladorFormularioMIGE
 *
 */
public class ControladorTabInformacionGestion extends ControladorFormularioMIGE {
    /**
     * Shared dispatcher used to reach the statistics and report controllers.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    @FXML
    private TabPane tabPrincipal;
    @FXML
    public Tab tabReporteCumpli;
    @FXML
    public Tab tabInformacionEstadisticas; 
    public Tab tabConsultaDescarga; 
    public Tab tabComprasIngresosDDJJ; 
    @FXML
    Button btnRechazo;
    @FXML AnchorPane panel_principal;

    /**
     * Metodo que inicia la clase por defecto
     *
     * @param location  La ubicación que se utiliza para resolver rutas relativas para el objeto raíz, o nulo si
     *                  se desconocía la ubicación.
     * @param resources Los recursos utilizados para localizar el objeto raíz, o nulo si no se localizó el objeto raíz.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
    	// Registers only the first instance, so a reloaded view does not replace it in the
    	// dispatcher.
    	if(controllers.getControladorTabInformacionGestion() == null)
    		controllers.setControladorTabInformacionGestion(this);

        // Each index change loads the matching view; reselecting the same tab does nothing.
        tabPrincipal.getSelectionModel().selectedIndexProperty().addListener((ObservableValue<? extends Number> options, Number oldValue, Number newValue) -> {
        	cargaGenRegistro(tabPrincipal.getSelectionModel().getSelectedIndex());
        });

    }
    
    /**
     * Metodo que carga los datos de la vista informacion de gestion
     * 
     * @param index {@link Integer}
     */
	@SuppressWarnings("static-access")
	private void cargaGenRegistro(int index) {
        // Indices follow the tab order in the FXML; index 0 returns to the previous view instead
        // of loading data.
        switch(index){
        case 0:
        	Utilitario.regresarVista();
            break;
        case 1:
        	controllers.getControladorInformacionEstadistica().iniciarInformacion();
            break;
        case 2:
        	controllers.getControladorReportesCumplientoGen().consultarReporteCumplimiento();
            break;
        case 3:
        	// The comparison view keeps the form's period for its detail views and exports.
        	Navigator.irVistaComparada(ConstantesFormulario.PERIODO);
            break;
        default:
            break;
        }		
	}

	/**
	 * When index 0 is already selected the listener would not fire, so the return is done
	 * directly.
	 */
	public void seleccionaTabDefault() {
		if(tabPrincipal.getSelectionModel().getSelectedIndex() == 0)
			Utilitario.regresarVista();
		else
			tabPrincipal.getSelectionModel().select(tabConsultaDescarga);
		
	}
}
