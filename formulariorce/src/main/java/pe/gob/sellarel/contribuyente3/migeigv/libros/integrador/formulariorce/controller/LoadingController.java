/*
 * Shows and hides a full-size busy overlay with a message over a given AnchorPane: open attaches
 * the panel and sets its text, close removes it from the same pane.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

public class LoadingController extends ControladorFormularioMIGE_RCE {
    
    @FXML
    private AnchorPane panelMansaje;
    @FXML
    private Label lblMensaje;
    
    private AnchorPane parent;
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        if (controllers.getLoadingController() == null) {
            controllers.setLoadingController(this);
        }
    }
    
    public void open(AnchorPane contentMain, String mensaje) {
        // The pane is kept so close removes the overlay from where open put it; with a null pane
        // only the label text changes.
        parent = contentMain;
        AnchorPane.setBottomAnchor(panelMansaje, 0.0);
        AnchorPane.setTopAnchor(panelMansaje, 0.0);
        AnchorPane.setLeftAnchor(panelMansaje, 0.0);
        AnchorPane.setRightAnchor(panelMansaje, 0.0);
        
        if (parent != null) {
            // Removing before adding avoids a duplicate-child error on repeated opens and moves
            // the panel to the end of the child list, so it draws above the other content.
            parent.getChildren().remove(panelMansaje);
            parent.getChildren().add(panelMansaje);
        }
        
        if (mensaje != null && mensaje.length() > 0) {
            lblMensaje.setText(mensaje);
        } else {
            lblMensaje.setText("Procesando, espere un momento.");
        }
    }
    
    public void open(AnchorPane contentMain) {
        open(contentMain, "");
    }
    
    public void close() {
        if (parent != null) {
            parent.getChildren().remove(panelMansaje);
        }
    }
    
}
