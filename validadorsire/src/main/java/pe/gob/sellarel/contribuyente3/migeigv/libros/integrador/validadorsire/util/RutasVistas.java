/*
 * Maps each SIRE view to the classpath path of its FXML file and returns that path through the
 * Rutas interface, either as a plain string or as a URL.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.util;

import java.net.URL;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Rutas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public enum RutasVistas implements Rutas{
	RUTA_VENTANA_PRINCIPAL("/view/VistaPrincipal.fxml"),
	RUTA_VENTANA_FORMULARIO("/view/VistaFormulario.fxml"),
	RUTA_VISTA_VALIDADOR_SIRE("/view/IU03_VistaValidadorSIRE.fxml"),
	RUTA_VISTA_VALIDACION_SI("/view/IU05_VistaMensajeAvisoSI.fxml"),
	RUTA_VISTA_VALIDACION_NO("/view/IU06_VistaMensajeAvisoNO.fxml"),
	RUTA_VISTA_CAPTCHA("/view/IU07_VistaCaptcha.fxml"),
	RUTA_VISTA_MENSAJE_AVISO("/view/IU08_VistaMensajeAviso.fxml"),
	RUTA_VISTA_MENSAJE_ALERTA("/view/IU09_VistaMensajeAlerta.fxml");
	
	private final static Logger LOGGER = Logger.getLogger(RutasVistas.class);
	private final String ruta;
	private OpenModal openM = new OpenModal();
	
	RutasVistas(String ruta) {
		this.ruta = ruta;
	}
	
	public String getRuta() {
		return ruta;
	}
	
	@Override
	public URL getRutaURL() {
		try {
			// The paths begin with a slash, so getResource resolves them from the classpath root;
			// a path that is not found gives null, and any exception also becomes null, so callers
			// must check for null.
			return getClass().getResource(ruta);
		} catch (Exception e) {
			return null;
		}
	}	
	/**
	 * @return la traducion de la ruta en String;
	 */
	@Override
	public String getRutaString() {
		return this.getRuta();
	}
}
