/*
 * Logs a start message and then runs convertirDatos, printing any exception it raises; hayConexion
 * reports the static hayInternet flag from IntegradorDesktopApp.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.main;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class FormularioMain {
	
	private static final Logger LOGGER = Logger.getLogger(FormularioMain.class);

	public FormularioMain() {
	}

	

	/**
	 * Registra el inicio y llama a convertirDatos().
	 */
	public void start() {
		LOGGER.info("Iniciando Validador Sire Desktop Start...");
		try {
			convertirDatos();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The flag is read on every call, so the answer follows the value last stored.
	 */
	public static boolean hayConexion() {
		return IntegradorDesktopApp.hayInternet;
	}

	private void convertirDatos() {
		
	}
}
