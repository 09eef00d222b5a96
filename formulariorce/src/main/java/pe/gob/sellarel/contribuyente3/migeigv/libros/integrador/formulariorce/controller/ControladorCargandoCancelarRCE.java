/*
 * Shows a full-size loading overlay inside an AnchorPane the caller supplies: open attaches the
 * overlay panel with a message, close detaches it, and the setters update the message and the
 * percentage. The controller remembers the pane it was last opened in, so close only affects that
 * pane.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;

public class ControladorCargandoCancelarRCE implements Initializable {

    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    @FXML
    private AnchorPane panelMansaje;
    @FXML
    private Label lblMensaje;
    @FXML
    private Button btnCancelar;

    @FXML
    private ProgressIndicator piCarga;
    @FXML
    private HBox hbPorcentaje;
    @FXML
    private Label lblPorcentaje;

    private AnchorPane parent;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        if (controllers.getControladorLoadingCancelarRCE() == null) {
            controllers.setControladorLoadingCancelarRCE(this);
        }
        // Default message, which open also restores when no message is given and the label is
        // empty.
        lblMensaje.setText("Procesando, espere un momento.");

        btnCancelar.setOnAction(e -> {
            // El boton Cancelar no tiene accion asignada
        });
    }

    public void iniciarPorcentaje(String txt) {
        Platform.runLater(() -> lblPorcentaje.setText(txt));
    }

    public void open(AnchorPane contentMain) {
        open(contentMain, null);
    }

    public void open(AnchorPane contentMain, String mensaje) {
        this.parent = contentMain;
        // Removing the panel first lets open be called twice on the same pane, since JavaFX
        // rejects adding a node that is already among a parent's children.
        if (parent.getChildren().contains(panelMansaje)) {
            parent.getChildren().remove(panelMansaje);
        }
        // Zero anchors on every side make the overlay stretch to cover the whole pane.
        AnchorPane.setBottomAnchor(panelMansaje, 0d);
        AnchorPane.setTopAnchor(panelMansaje, 0d);
        AnchorPane.setLeftAnchor(panelMansaje, 0d);
        AnchorPane.setRightAnchor(panelMansaje, 0d);


        // A given message wins; with null, any existing label text is kept, and only an empty
        // label gets the default.
        if (mensaje != null) {
            this.lblMensaje.setText(mensaje);
        } else if (this.lblMensaje.getText().length() == 0) {
            this.lblMensaje.setText("Procesando, espere un momento.");
        }
        if (parent != null) {
            parent.getChildren().add(panelMansaje);
        }
    }

    public void close() {
        if (parent != null) {
            parent.getChildren().remove(panelMansaje);
        }
    }

    public void setLblMensaje(String lblMensaje) {
        Platform.runLater(() -> {
            this.lblMensaje.setText(lblMensaje);
        });

    }

    /**
     * Unlike setLblMensaje, this sets the text directly, so it must be called on the FX thread.
     */
    public void setLblPorcentaje(String lblPorcentaje) {
        this.lblPorcentaje.setText(lblPorcentaje);
    }

    public void isVisiblePorcentaje(boolean estado) {
        hbPorcentaje.setVisible(estado);
    }
}
