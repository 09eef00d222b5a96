/*
 * Covers a caller-supplied AnchorPane with a loading panel. open2 stores the pane, removes the
 * panel if it is already there, anchors it to all four edges and sets the message, using the
 * default text when the message is null. It then adds the panel to the pane. close removes the
 * panel from the last stored pane. initialize registers the first instance with the shared
 * dispatcher.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;

public class LoadingController extends ControladorFormularioMIGE{
	
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();


	@FXML
	private AnchorPane panelMansaje;
	
	@FXML
	private Label lblMensaje;
	
	private AnchorPane parent;

	@Override
    public void initialize(URL location, ResourceBundle resources) { 
		
		if (controllers.getControladorLoading() == null){
			controllers.setControladorLoading(this);
        }
		lblMensaje.setText("Procesando, espere un momento.");
		
		
	}

    public void open2(AnchorPane contentMain, String mensaje) {
    	// contentMain must not be null, because getChildren is called on it next. Each call
    	// replaces the stored pane, so close acts only on the most recent one.
    	parent = contentMain;
    	
    	// The panel is removed before being added again because JavaFX rejects adding the same
    	// child node to a parent twice.
    	if (parent.getChildren().contains(panelMansaje)) {
    		parent.getChildren().remove(panelMansaje);
    		System.out.println("ya se encuentra añadido el hijo....");
    	}
    		
    	AnchorPane.setBottomAnchor(panelMansaje, 0.0);
    	AnchorPane.setTopAnchor(panelMansaje, 0.0);
    	AnchorPane.setLeftAnchor(panelMansaje, 0.0);
    	AnchorPane.setRightAnchor(panelMansaje, 0.0);
    		
    		
        if ( mensaje != null) {
        	lblMensaje.setText(mensaje);
        } else {
        	lblMensaje.setText("Procesando, espere un momento.");	
        }
        
        if (parent != null) {
        	System.out.println("ya se encuentra añadido el hijo añadido....");
        	parent.getChildren().add(panelMansaje);
        }
    
    }
    
    public void open(AnchorPane contentMain) {
    	
    	open2(contentMain, null);    	
    	
    }

    public void close() {
        
    	// Does nothing if open was never called.
    	if (parent != null) parent.getChildren().remove(panelMansaje);
    }
    
    public void setLblMensaje(String lblMensaje) {
		this.lblMensaje.setText(lblMensaje);
	}
}
