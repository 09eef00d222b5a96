package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums;

import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.Rutas;

import java.net.URL;

import org.apache.log4j.Logger;

/**
 * FXML views for the main window and the form window, held as absolute classpath paths.
 */
public enum RutasVistasModulo implements Rutas {
	RUTA_VENTANA_PRINCIPAL("/view/VistaPrincipal.fxml"),
	RUTA_VENTANA_FORMULARIO("/view/VistaFormulario.fxml");

	private final String ruta;
	/**
	 * The logger is used only by getRutaURL. The constructor never touches it, so it does not
	 * matter that static fields are initialized after the constants.
	 */
	private static final Logger LOGGER = Logger.getLogger(RutasVistasModulo.class);

	RutasVistasModulo(String ruta) {
		this.ruta = ruta;
	}

    public String getRuta() {
		return ruta;
	}
    
    /**
     * Returns the same string as getRuta, for code that only sees the Rutas interface.
     */
    @Override
    public String getRutaString() {
		return getRuta();
	}

    /**
     * Returns null when the resource cannot be found or lookup throws. The exception is only
     * logged, so callers must handle a null URL.
     */
    public URL getRutaURL() {
		try {
			// The path starts with "/", so it is resolved from the classpath root. Moving this
			// enum to another package does not change which file is found.
			return this.getClass().getResource(ruta);
		} catch (Exception e) {
			LOGGER.error(Util.getStackTraceFromException(e));
		}
		return null;
	}
}
