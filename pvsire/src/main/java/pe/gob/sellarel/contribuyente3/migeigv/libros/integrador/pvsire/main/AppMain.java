/*
 * Boots the desktop app. main works out the install directory from where the class was loaded and
 * stores it in the shared static paths of IntegradorDesktopApp and DBConex. It then creates the
 * working folders, unpacks two bundled executables into utils, registers FormularioMain as the
 * login's main controller and hands control to IntegradorDesktopApp.main. obtenerPath must run
 * before crearCarpetasNecesarias, because it fills the static field local that the folder step
 * reads.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.main;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.Properties;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.facade.ValidadorParametricoServiceFacade;

import persistence.api.sqlite.model.util.DBConex;

public class AppMain extends IntegradorDesktopApp {
	public static int errorLocal = 0;
	private static File local;
	private static String versionSistema = "v1";// version del sistema

	public static void main(String[] args) {

		try {
			AppMain app = new AppMain();

			// pathApp here is the inherited static field, because the local variable of that name
			// is only declared on the next line.
			System.out.println("iniciando................PVS" + pathApp);
			String pathApp = app.obtenerPath();
			IntegradorDesktopApp.pathApp = pathApp;
			DBConex.PATH_APP = pathApp;
			DBConex.CARPETA_DATA = "/data/";
			// The returned count of folder failures is not checked, so startup continues either
			// way.
			app.crearCarpetasNecesarias(local);

			System.out.println("iniciando................PVS ");
			IntegradorDesktopApp.TIPO_ENTORNO = "PVS-SIRE";

			// FormularioMain is registered before IntegradorDesktopApp.main runs, so the login
			// screen has a main controller to hand over to.
			fxmlLogin.getController().setControladorMain(new FormularioMain());
			IntegradorDesktopApp.main(args);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns how many of the five folders were missing and could not be made. Only data uses
	 * mkdirs, so it alone also creates missing parent folders.
	 */
	private int crearCarpetasNecesarias(File local) throws Exception {
		int error = 0;
		File datos = new File(local.getCanonicalPath() + "/data");
		if (!datos.exists() && !datos.mkdirs()) {
			error++;
		}
		File datosU = new File(local.getCanonicalPath() + "/descargas");
		if (!datosU.exists() && !datosU.mkdir()) {
			error++;
		}
		File datosSunat = new File(local.getCanonicalPath() + "/enviossunat");
		if (!datosSunat.exists() && !datosSunat.mkdir()) {
			error++;
		}
		File datosLog = new File(local.getCanonicalPath() + "/logs");
		if (!datosLog.exists() && !datosLog.mkdir()) {
			error++;
		}
		File datosUtils = new File(local.getCanonicalPath() + "/utils");
		if (!datosUtils.exists() && !datosUtils.mkdir()) {
			error++;
		}
		// Each executable is written only when the file is absent, so an existing copy is kept as
		// it is.
		copiarApp(new File(datosUtils, "sqlite3.exe"), "/utils/sqlite3.exe");
		copiarApp(new File(datosUtils, "appMigeC.exe"), "/utils/appMigeC.exe");
		return error;
	}

	/**
	 * Example: a code source of /x/app.jar gives /x/app.jar/.., which getCanonicalPath resolves to
	 * /x.
	 */
	private String obtenerPath() throws URISyntaxException, IOException {
		local = new File(
				AppMain.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
		return local.getCanonicalPath();
	}

	/**
	 * Copies a classpath resource to programa only when that file does not exist yet. The leading
	 * slash makes the resource name absolute. Any exception is swallowed, so the caller gets no
	 * signal of failure.
	 */
	public static void copiarApp(File programa, String resource) {
		try {
			if (!programa.exists()) {
				File carpeta = new File(programa.getParent());
				if (!carpeta.exists()) {
					carpeta.mkdirs();
				}
				try (InputStream in = ValidadorParametricoServiceFacade.class.getResourceAsStream(resource);
						OutputStream salida = new FileOutputStream(programa)) {
					byte[] buf = new byte[1024];
					int len;
					// read returns -1 at the end of the stream, which ends the loop.
					while ((len = in.read(buf)) > 0) {
						salida.write(buf, 0, len);
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Falls back to 1.0.0 when loading throws an IOException. The result is trimmed, so a value of
	 * "2.1 " is returned as 2.1.
	 */
	public static String obtenerVersionApp() {
		String version = "1.0.0";
		Properties properties = new Properties();
		try {
			properties.load(AppMain.class.getResourceAsStream("/properties/pvs.properties"));
			version = properties.get("version").toString();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return version.trim();
	}

}
