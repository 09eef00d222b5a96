package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums;

import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.Rutas;

import java.net.URL;

import org.apache.log4j.Logger;

/**
 * Each constant holds an absolute classpath path to an FXML view.
 */
public enum RutasFormulario implements Rutas {
	RUTA_VENTANA_REPORTE_VALIDACION("/view/VistaReporteValidacionEF.fxml"),
	RUTA_VENTANA_REPORTE_ENVIO("/view/VistaReporteEnvioEF.fxml"),
	PATH_VENTANA_CONFIGURACION("/view/VistaConfiguracionEF.fxml"),
	PATH_MESSAGE_POP("/view/VistaDialogMensaje.fxml");

	private final String ruta;
	/**
	 * Static fields of an enum are initialized after its constants. The constructor only stores
	 * ruta, so it never reads LOGGER while it is still null.
	 */
	private static final Logger LOGGER = Logger.getLogger(RutasFormulario.class);

	RutasFormulario(String ruta) {
		this.ruta = ruta;
	}

	public String getRuta() {
		return ruta;
	}

	/**
	 * Resolves the path through this enum's class. Because the path starts with "/", it is looked
	 * up from the classpath root. The result is null when the resource is absent, and also after
	 * any exception, which is logged instead of thrown, so callers must check for null.
	 */
	public URL getRutaURL() {
		try {
			// No constant has a body, so getClass() is RutasFormulario itself. Because the path
			// starts with "/", it does not depend on this enum's package.
			return this.getClass().getResource(ruta);
		} catch (Exception e) {
			LOGGER.error(Util.getStackTraceFromException(e));
		}
		// Reached only when getResource throws. A missing FXML returns null from the try block
		// without reaching this line or logging anything.
		return null;
	}

	/**
	 * Rutas expects this method, and it returns the same path as getRuta.
	 */
	@Override
	public String getRutaString() {
		return getRuta();
	}
}
