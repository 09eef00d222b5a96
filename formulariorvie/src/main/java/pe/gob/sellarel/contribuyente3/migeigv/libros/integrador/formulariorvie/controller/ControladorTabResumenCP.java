/*
 * Loads each of the four payment voucher summary tabs when it is selected, handing the work to
 * summary controllers found through the ControllerDispatcherService singleton. initialize
 * registers this controller and adds a selection listener that passes the selected index to
 * cargaResumenCP. Cases 0 to 3 there call the seleccionaTab methods, and each of these asks one
 * controller to load its summary. Because these methods are public, other code can reload a
 * summary without changing the selected tab.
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
 * Vista tab inicio resumen comprobantes de pago
 *
 * @see ControladorFormularioMIGE
 *
 */
public class ControladorTabResumenCP extends ControladorFormularioMIGE {
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    
    @FXML
    private TabPane tabPrincipal;
    @FXML
    private Tab tabResumenPropuesta;
    @FXML
    private Tab tabResumenNoInclu;
    @FXML
    private Tab tabResumenPreliminar;
    @FXML
    private Tab tabResumenGenerado;
    /**
     * Metodo que inicia la clase por defecto
     */
	@Override
	public void initialize(URL url, ResourceBundle rb) {
	    // Only the first instance registers; a later one leaves the earlier controller in the
	    // dispatcher.
	    if(controllers.getControladorTabResumenCP() == null)
	    	controllers.setControladorTabResumenCP(this);
		
		tabPrincipal.getSelectionModel().selectedIndexProperty().addListener((ObservableValue<? extends Number> options, Number oldValue, Number newValue) -> {
			cargaResumenCP(tabPrincipal.getSelectionModel().getSelectedIndex());
		});
	}

    /**
     * Metodo que carga los datos de la vista resumen CP
     * @param index {@link Integer}
     */
	public void cargaResumenCP(int index) {
        // Index -1, reported when the selection is cleared, and any index above 3 fall to default
        // and load nothing.
        switch(index){
        case 0:
        	seleccionaTabPropuesta();
            break;
        case 1:
            seleccionaTabNoIncluido();
            break;
        case 2:
        	seleccionaTabPreliminar();
            break;
        case 3:
        	seleccionaTabGenerado();
            break;
        default:
            break;
        }		
	}
	
	public void seleccionaTabResumenDefault() {
		// At index 0 selecting again would fire no change event, so the proposal summary is loaded
		// directly; otherwise selecting tabResumenPropuesta lets the listener load it.
		if(tabPrincipal.getSelectionModel().getSelectedIndex() == 0)
			seleccionaTabPropuesta();
		else
			tabPrincipal.getSelectionModel().select(tabResumenPropuesta);
	}
	
	public void seleccionaTabPropuesta() {
		controllers.getControladorTabResumenPropuesta().cargarTabResumenPropuesta();
	}
	
	public void seleccionaTabNoIncluido() {
		controllers.getControladorTabResumenNoIncluido().cargarTabResumenNoIncluido();
	}
	
	public void seleccionaTabPreliminar() {
		controllers.getControladorTabResumenPreliminar().cargarTabResumenPreliminar();
	}
	
	public void seleccionaTabGenerado() {
		controllers.getControladorTabResumenGenerado().cargarTabResumenGenerado();
	}

	
}
