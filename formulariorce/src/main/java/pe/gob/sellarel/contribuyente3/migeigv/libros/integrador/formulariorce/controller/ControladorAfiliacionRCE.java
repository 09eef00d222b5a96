/*
 * JavaFX controller whose initialize step registers it with the shared
 * ControllerDispatcherService, so other code can reach this controller through that dispatcher.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;

public class ControladorAfiliacionRCE extends ControladorFormularioMIGE_RCE {

  private static final Logger LOGGER = Logger.getLogger(ControladorAfiliacionRCE.class);

  private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
  @FXML
  private Label lblRCE;
  @FXML
  private Button btnAfiliar;
  @FXML
  private Button btnCerrar;

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // Only the first instance to initialize is registered; a later load of the same view keeps the
    // earlier controller in the dispatcher.
    if (controllers.getControladorAfiliacionRCE() == null) {
      controllers.setControladorAfiliacionRCE(this);
    }
  }

}
