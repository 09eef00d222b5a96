/*
 * Switches the RVIE proposal view between its included and not-included tabs and fills each tab
 * when it is shown. initialize registers this controller with the shared
 * ControllerDispatcherService and listens for selection changes. Index 0 rebuilds the included tab
 * from a view obtained through ContenedorVistasSire, and index 1 clears and searches in the
 * not-included controller. Other controllers enter through seleccionaTabPropuestaDefault, which
 * reaches the same loading either directly or through the listener.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.AnchorPane;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;

/**
 * Vista tab inicio propuesta RVIE
 *
 * @see ControladorFormularioMIGE
 *
 */
public class ControladorTabPropuestaRVIE extends ControladorFormularioMIGE {
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    
    @FXML
    private TabPane tabPrincipal;
    @FXML
    public Tab tabIncluido; 
    @FXML
    public Tab tabNoIncluido; 
    /**
     * Metodo que inicia la clase por defecto
     */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	    // Only the first instance registers, so a later one leaves the earlier controller in the
	    // dispatcher.
	    if(controllers.getControladorTabPropuestaRVIE() == null)
	    	controllers.setControladorTabPropuestaRVIE(this);
		
		tabPrincipal.getSelectionModel().selectedIndexProperty().addListener((ObservableValue<? extends Number> options, Number oldValue, Number newValue) -> {
		    cargaPropuesta(tabPrincipal.getSelectionModel().getSelectedIndex());
		});
		
	}

    /**
     * Método para mostrar la pestaña correspondiente dentro de la pestaña actual
     * @param index {@link Integer}
     */
	private void cargaPropuesta(int index) {
        // Index -1, reported when the selection is cleared, and any index above 1 load nothing.
        switch(index){
        case 0:
        	seleccionaTabIncluido();
            break;
        case 1:
            seleccionaTabNoIncluido();
            break;
        default:
            break;
        }		
	}
	
	public void seleccionaTabPropuestaDefault() {
		// At index 0 a repeated select would fire no change event, so the included tab is loaded
		// directly; otherwise selecting tabIncluido lets the listener load it.
		if(tabPrincipal.getSelectionModel().getSelectedIndex() == 0)
			seleccionaTabIncluido();
		else
			tabPrincipal.getSelectionModel().select(tabIncluido);
		
	}
	
	private void seleccionaTabNoIncluido() {
		// The fields are cleared before the search, which is then run with 0.
		controllers.getControladorTabPropuestaNoIncluido().limpiarCampos();
		controllers.getControladorTabPropuestaNoIncluido().buscarNoIncluidosRVIE(0);
	}
	
	/**
	 * Public, so callers can rebuild the included content without changing the selected tab.
	 */
	public void seleccionaTabIncluido() {
		returnTabPropuesta();
	}
	
  /**
   * Este metodo obtiene la vista de propuesta RVIE para ser mostrado en la vista actual.
   */
  private void returnTabPropuesta(){
    // getInterfazRVIE returns an FXMLArchivo that pairs the loaded controller with its root node.
    FXMLArchivo<ControladorTabPropuestaIncluido> fxml = ContenedorVistasSire.INSTANCIA.
            getInterfazRVIE(
                    ControladorTabPropuestaIncluido.class,  RutasFormulario.PATH_PROPUESTA_INCLUIDO);
    // The list is refreshed on the loaded controller before its root is placed in the tab.
    fxml.getController().fireAcutalizaLista();
    // The cast requires the loaded root to be an AnchorPane; any other root type throws
    // ClassCastException.
    AnchorPane panel = (AnchorPane) fxml.getRoot();
    AnchorPane.setBottomAnchor(panel, 0.0);
    AnchorPane.setTopAnchor(panel, 0.0);
    AnchorPane.setLeftAnchor(panel, 0.0);
    AnchorPane.setRightAnchor(panel, 0.0);
    // The content goes to the instance held by the dispatcher, which is this one only when it was
    // the first to register.
    controllers.getControladorTabPropuestaRVIE().tabIncluido.setContent(panel);
    
  }

}
