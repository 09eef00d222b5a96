/*
 * Declares a controller subclass of ControladorFormularioMIGE_RCE that adds only a class-scoped
 * log4j logger.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import org.apache.log4j.Logger;

public class ControladorTipoCambioMasivoCancelar extends ControladorFormularioMIGE_RCE {

	private static final Logger LOGGER = Logger.getLogger(ControladorTipoCambioMasivoCancelar.class);
	
}
