/*
 * Holds the main window, the form window and three modal views as constants with fixed paths. It
 * resolves them as the form's route enum does: getRutaString serves the Rutas contract, and
 * getRutaURL serves a loader.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.net.URL;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Rutas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

/**
 * Clase para listar las Rutas de las vistas FXML
 */
public enum RutasVistas implements Rutas {
	
	RUTA_VENTANA_PRINCIPAL("/view/VistaPrincipal.fxml"),
	RUTA_VENTANA_FORMULARIO("/view/VistaFormulario.fxml"),
	RUTA_MODAL_AGREGAR_CP("/view/tabs/modales/IU73_VistaAgregarCP.fxml"),
	RUTA_MODAL_EDITAR_CP("/view/tabs/modales/IU74_VistaEditarCP.fxml"),
	RUTA_MODAL_LISTA_ARCHIVOS("/view/tabs/modales/IU_Vista_ListaArchivos.fxml");


	private final String ruta;

	private static final Logger LOGGER = Logger.getLogger(RutasVistas.class);

	RutasVistas(String ruta) {
		this.ruta = ruta;
	}

	/**
	 * Devuelve ruta
	 */
	public String getRuta() {
		return this.ruta;
	}

	/**
	 * Devuelve ruta como URL
	 */
	public URL getRutaURL() {
		try {
			// Returns null when the file is absent; a thrown exception is logged and also ends as
			// null.
			return getClass().getResource(this.ruta);
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return null;
		}
	}

	/**
	 * Devuelve en formato String
	 */
	@Override
	public String getRutaString() {
		return getRuta();
	}

}
