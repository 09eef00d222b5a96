/*
 * Routes tab changes in the registration generator's tab pane to the controllers behind each tab,
 * which it finds through the shared ControllerDispatcherService singleton. initialize registers
 * this controller with the dispatcher and listens for changes of the selected index. Each change
 * runs cargaGenRegistro, which asks the matching controller to load its data. Other controllers
 * move the pane through seleccionaTabDefault, seleccionaTabPreliminar and irAPropuestaRVIE, and
 * the selection they make reaches the same listener.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;

/**
 * Vista tab del generador de registro
 *
 * @see ControladorFormularioMIGE
 *
 */
public class ControladorTabGeneradorRegistro extends ControladorFormularioMIGE  {
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    
    @FXML
    public TabPane tabPanelGenRegistro; 
    @FXML
    public Tab tabResumenCP; 
    @FXML
    public Tab tabPropuestaRVIE; 
    @FXML
    public Tab tabPreliminarRVIE; 
    @FXML
    public Tab tabInconsistencias; 
    @FXML
    public Tab tabAjustesPosteriores; 
    /**
     * Metodo que incializa la clase por defecto
     */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	    // Only the first instance to initialize registers itself, so a later instance never
	    // replaces the one the dispatcher already holds.
	    if(controllers.getControladorTabGeneradorRegistro() == null)
	    	controllers.setControladorTabGeneradorRegistro(this);
		
		// Reading the index from the selection model gives the same value as newValue once the
		// property has changed.
		tabPanelGenRegistro.getSelectionModel().selectedIndexProperty().addListener((ObservableValue<? extends Number> options, Number oldValue, Number newValue) -> {
		    cargaGenRegistro(tabPanelGenRegistro.getSelectionModel().getSelectedIndex());
		});
		
	}

    /**
     * Metodo que carga los datos de la vista de general registro
     * 
     * @param index {@link Integer}
     */
	private void cargaGenRegistro(int index) {
        // An index of -1, reported when the selection is cleared, or any index above 4 falls to
        // default and loads nothing.
        switch(index){
        case 0:
        	controllers.getControladorTabResumenCP().seleccionaTabResumenDefault();
            break;
        case 1:
            controllers.getControladorTabPropuestaRVIE().seleccionaTabPropuestaDefault();
            break;
        case 2:
        	controllers.getControladorTabPreliminarRVI().cargarTodosComprobantes(0);
            break;
        case 3:
        	controllers.getControladorTabObservaciones().cargarTodasInconsistencias(0);
            break;
        case 4:
        	// Index 4 makes three calls on the same controller in this order: header, load
        	// buttons, then table.
        	controllers.getControladorTabAjustesPosteriores().llenarCabeceraAjustePosteriores();
        	controllers.getControladorTabAjustesPosteriores().habilitarBotonesCarga();
        	controllers.getControladorTabAjustesPosteriores().limpiarTabla();
            break;
        default:
            break;
        }		
	}
	
	public void seleccionaTabDefault() {
		// Selecting the tab that is already current fires no change event, so at index 0 the load
		// is called directly; otherwise selecting tabResumenCP changes the index and the listener
		// does the loading.
		if(tabPanelGenRegistro.getSelectionModel().getSelectedIndex() == 0)
			controllers.getControladorTabResumenCP().seleccionaTabResumenDefault();
		else
			tabPanelGenRegistro.getSelectionModel().select(tabResumenCP);
		
	}
	
	/**
	 * Selecting a tab other than the current one triggers the listener, which loads it through
	 * cargaGenRegistro.
	 */
	public void seleccionaTabPreliminar() {
		tabPanelGenRegistro.getSelectionModel().select(tabPreliminarRVIE);
	}
	
	public void irAPropuestaRVIE() {
		tabPanelGenRegistro.getSelectionModel().select(tabPropuestaRVIE);
	}

}
