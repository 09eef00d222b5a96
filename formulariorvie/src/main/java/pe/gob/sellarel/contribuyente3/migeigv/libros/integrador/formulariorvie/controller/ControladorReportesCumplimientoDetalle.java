/*
 * Placeholder controller for the compliance detail screen: it inherits ControladorFormularioMIGE
 * and only holds the shared dispatcher singleton.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;

public class ControladorReportesCumplimientoDetalle extends ControladorFormularioMIGE {

	ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	
}
