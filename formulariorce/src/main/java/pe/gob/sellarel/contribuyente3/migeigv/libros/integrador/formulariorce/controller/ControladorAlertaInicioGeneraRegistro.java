/*
 * JavaFX controller with no behaviour beyond initialize, which stores this instance in the
 * inherited dispatcher unless one is already registered there.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class ControladorAlertaInicioGeneraRegistro extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorAlertaInicioGeneraRegistro.class);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
      if (controllers.getControladorAlertaInicioGenerarRegistro() == null) {
        controllers.setControladorAlertaInicioGenerarRegistro(this);
      }

    }

}
