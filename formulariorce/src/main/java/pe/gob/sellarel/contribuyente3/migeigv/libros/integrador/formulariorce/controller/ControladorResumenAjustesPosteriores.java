package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;

/**
 * Envio de los ajustes posteriores SIRE. No tiene pantalla propia: envia lo cargado en la vista de
 * ajustes posteriores, que pide confirmacion y avisa si no hay nada que enviar.
 */
public class ControladorResumenAjustesPosteriores {

	/**
	 * tipo "RC" envia los ajustes del registro de compras; "ND", los de no domiciliados.
	 */
	public void mostrarResumenAjustesPosteriores(String tipo) {
		// When no ajustes controller exists, nothing is sent and no message is shown.
		ControladorAjustesPosterioresAP_SIRE ajustes = ControllerDispatcherService.getInstance()
				.getControladorAjustesPosterioresAP_SIRE();
		if (ajustes != null) {
			// Any tipo other than "ND", null included, sends "APSIRERCE".
			ajustes.enviarAjustesPosteriores("ND".equals(tipo) ? "APSIRERCND" : "APSIRERCE");
		}
	}

	/**
	 * Despues del envio la vista de ajustes ya deshabilito sus botones; no queda nada pendiente.
	 */
	public void disableButtonNoEnviado() {
		// La vista de ajustes posteriores habilita y deshabilita sus propios botones.
	}
}
