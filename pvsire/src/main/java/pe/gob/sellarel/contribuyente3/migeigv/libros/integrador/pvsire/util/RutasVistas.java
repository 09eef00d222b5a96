package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util;

import java.net.URL;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Rutas;

/**
 * Rutas en el classpath de las vistas FXML del PVS.
 */
public enum RutasVistas implements Rutas {
	/**
	 * The leading "/" makes getResource resolve from the classpath root instead of this package.
	 */
	RUTA_VISTA_PRINCIPAL_PVS("/view/pvsire/VistaPrincipalPVS.fxml"),
	RUTA_VISTA_CARGANDO_CANCELAR("/view/pvsire/VistaCargandoCancelar.fxml"),
	RUTA_VISTA_MSG_CARGANDO("/view/pvsire/VistaMsgCargando.fxml");

	private static final Logger LOGGER = Logger.getLogger(RutasVistas.class);

	private final String ruta;

	RutasVistas(String ruta) {
		this.ruta = ruta;
	}

	@Override
	public String getRutaString() {
		return ruta;
	}

	/**
	 * Null si el recurso no existe.
	 */
	@Override
	public URL getRutaURL() {
		try {
			return getClass().getResource(ruta);
		} catch (Exception e) {
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			return null;
		}
	}
}
