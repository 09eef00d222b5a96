package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;

/**
 * Eventos posteriores de los comprobantes de ajustes posteriores (RC). No tiene pantalla propia:
 * trabaja sobre la tabla RC de la vista de ajustes posteriores SIRE.
 */
public class ControladorEventosPosteriores {

	private static final Logger LOGGER = Logger.getLogger(ControladorEventosPosteriores.class);

	/**
	 * Eventos que detecta el sistema para los comprobantes recibidos: pide confirmacion y los carga
	 * en la tabla RC desde la primera pagina.
	 */
	public void buscarConfiguracionReciboReceptor() {
		// The dispatcher may return no ajustes controller; then nothing happens and no
		// confirmation is shown.
		ControladorAjustesPosterioresAP_SIRE ajustes = ControllerDispatcherService.getInstance()
				.getControladorAjustesPosterioresAP_SIRE();
		if (ajustes != null) {
			ajustes.mostrarEventosPosterioresRC();
		}
	}

	/**
	 * Los demas eventos solo se consultan con la carga anterior; aqui se deja constancia del
	 * indicador con el que se pidieron.
	 */
	public void buscarConfiguracionOtros(String indicadorPropio) {
		// Only writes the indicator to the log; no search or table load happens here.
		LOGGER.info("EVENTOS POSTERIORES - INDICADOR PROPIO: " + indicadorPropio);
	}
}
