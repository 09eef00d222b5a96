/*
 * Shows a plain full-size "processing" overlay with no progress or cancel control. open2 removes
 * the panel if it is already present, anchors it to all four edges of the given container and adds
 * it back on top; close removes it from the last container used. A null message always resets the
 * label to the default text.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

public class ControladorMsgCargando implements Initializable {

    @FXML
    private AnchorPane panelMansaje;
    @FXML
    private Label lblMensaje;

    private AnchorPane parent;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        lblMensaje.setText("Procesando, espere un momento.");
    }

    public void open2(AnchorPane contentMain, String mensaje) {

        // The container is remembered so that close can detach the panel later.
        parent = contentMain;
        if (parent.getChildren().contains(panelMansaje)) {
            parent.getChildren().remove(panelMansaje);
        }
        AnchorPane.setBottomAnchor(panelMansaje, 0.0);
        AnchorPane.setTopAnchor(panelMansaje, 0.0);
        AnchorPane.setLeftAnchor(panelMansaje, 0.0);
        AnchorPane.setRightAnchor(panelMansaje, 0.0);
        if (mensaje != null) lblMensaje.setText(mensaje);
        else lblMensaje.setText("Procesando, espere un momento.");
        if (parent != null) parent.getChildren().add(panelMansaje);
    }

    public void open(AnchorPane contentMain) {
        open2(contentMain, null);
    }

    public void close() {
        if (parent != null) parent.getChildren().remove(panelMansaje);
    }

    public void setLblMensaje(String lblMensaje) {
        this.lblMensaje.setText(lblMensaje);
    }
}
