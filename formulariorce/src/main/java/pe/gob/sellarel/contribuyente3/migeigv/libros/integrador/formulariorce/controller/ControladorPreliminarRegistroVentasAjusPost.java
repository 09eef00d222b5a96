/*
 * Controller with an empty initialize: loading its view does no setup, and it neither registers
 * itself in the dispatcher singleton it holds nor binds any view fields.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;

public class ControladorPreliminarRegistroVentasAjusPost extends ControladorFormularioMIGE_RCE {
	private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRegistroCompras.class);
	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}

}
