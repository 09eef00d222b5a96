package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;

/**
 * Carga de ajustes posteriores SIRE (RC o no domiciliados). No tiene pantalla propia: abre la carga
 * de archivos de la vista de ajustes posteriores y luego vuelve a poblar su tabla.
 */
public class ControladorAjustPostCargaFormulario {

	/**
	 * Los valores iniciales del formulario; la vista de ajustes los toma del periodo en curso, por
	 * lo que se aceptan vacios.
	 */
	public void mostrarAjustePostCargaFormulario(String numTicket, String codLibro, String indTipoAjustePosterior,
			String perTributario, String nomArchivo) {
		// Sin valores propios: la carga usa el RUC y periodo del formulario.
	}

	/**
	 * Carga los ajustes posteriores RC (proceso APSIRERCE) y muestra la pagina indicada.
	 */
	public void poblarDataRC(int page) {
		// The dispatcher holds the adjustments view controller only once that view has been
		// created, so this can be null.
		ControladorAjustesPosterioresAP_SIRE ajustes = ControllerDispatcherService.getInstance()
				.getControladorAjustesPosterioresAP_SIRE();
		// When the view is missing, nothing loads and no page is shown.
		if (ajustes != null) {
			// The upload runs before the page is filled, so the table shows the freshly loaded
			// adjustments.
			ajustes.cargarAjustesPosteriores("APSIRERCE");
			ajustes.poblarDataRC(page);
		}
	}

	/**
	 * Carga los ajustes posteriores de no domiciliados (proceso APSIRERCND) y muestra la pagina
	 * indicada.
	 */
	public void poblarDataNoDomi(int page) {
		ControladorAjustesPosterioresAP_SIRE ajustes = ControllerDispatcherService.getInstance()
				.getControladorAjustesPosterioresAP_SIRE();
		if (ajustes != null) {
			// The upload runs before the page is filled, so the table shows the freshly loaded
			// adjustments.
			ajustes.cargarAjustesPosteriores("APSIRERCND");
			ajustes.poblarDataNoDomi(page);
		}
	}
}
