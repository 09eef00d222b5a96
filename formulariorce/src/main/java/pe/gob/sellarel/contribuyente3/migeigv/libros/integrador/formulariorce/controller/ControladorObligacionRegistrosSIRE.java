/*
 * Controller that only registers itself in the controller dispatcher during initialization,
 * keeping any instance already registered, and binds no view fields of its own.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class ControladorObligacionRegistrosSIRE extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorObligacionRegistrosSIRE.class);

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		if (controllers.getControladorObligacionRegistrosSIRE() == null) {
			controllers.setControladorObligacionRegistrosSIRE(this);
		}

	}
}
