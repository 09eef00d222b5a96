/*
 * JavaFX controller for a confirmation dialog: it registers itself once in the inherited
 * dispatcher, and its accept button hands the click to OpenModal.closeStage.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorConfirmacionEnvioInformacion extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorConfirmacionEnvioInformacion.class);

    @FXML
    private Button btnAceptar;

    private OpenModal openM = new OpenModal();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
      if (controllers.getControladorConfirmacionEnvioInformacion() == null) {
        controllers.setControladorConfirmacionEnvioInformacion(this);
      }
        // Each press of the accept button forwards its ActionEvent to OpenModal.closeStage.
        btnAceptar.setOnAction(e -> openM.closeStage(e));
    }

}
