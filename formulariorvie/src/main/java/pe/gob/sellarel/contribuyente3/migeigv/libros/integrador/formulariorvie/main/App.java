/*
 * Standalone JavaFX launcher for the sales option form. main fills the shared static state of the
 * integrator: the language bundle, the taxpayer number, the application path and an inactive
 * proxy. It then opens a session through the login service and calls launch. This setup has to
 * finish before launch, because start and the form it loads read those statics. start loads the
 * view, publishes its scene in escena and makes closing the window end the whole JVM.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.apache.log4j.PropertyConfigurator;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ConfiguracionProxyBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorOpcionVenta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.LoginService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;

public class App extends Application {
	/**
	 * Scene of the main window, assigned in start. It stays null until the JavaFX thread has run
	 * start, so code that reads it earlier gets null.
	 */
	public static Scene escena;

	/**
	 * The entry point of application.
	 *
	 * @param args the input arguments
	 */
	public static void main(String[] args) {
		// Logging is configured first so every later step logs with the loaded log4j settings. A
		// read failure only prints a stack trace, and startup continues.
		inicializarLog();
		Locale localeIdioma = new Locale("es", "ES");
		IntegradorDesktopApp.bundleIdioma = ResourceBundle.getBundle("idioma/Idioma", localeIdioma);
		IntegradorDesktopApp.numRuc="20100066603";
		IntegradorDesktopApp.pathApp = "D:\\MIGE\\DESARROLLO\\SetClienteMige";
		// Must come after pathApp is assigned, because it receives the path as it is at the moment
		// of the call.
		Util.setRutaPadre(IntegradorDesktopApp.pathApp);
		VariablesGlobales.NUM_RUC = IntegradorDesktopApp.numRuc;

		ConfiguracionProxyBean proxy=new ConfiguracionProxyBean();
		// An indicator of "0" is the value that convertirDatos in FormularioMain treats as proxy
		// off, so host, port and credentials are left unset.
		proxy.setIndActivacion("0");
		VariablesGlobales.setConfigProxy(proxy);

		LoginService loginService = (LoginService) FabricaServicio.instance.getBean(LoginServiceImpl.class);
		// The session is opened before launch, so the form loaded in start already has a logged-in
		// user.
		loginService.inicioSessionConConexion(new WSUsuario(VariablesGlobales.NUM_RUC,"USUARIO","<password>"));
		
		// Application.launch calls start on the JavaFX application thread and does not return
		// until the JavaFX application exits.
		App.launch(args);
	}

	@Override
	public void start(Stage primaryStage) throws Exception {
		// Set before the view is loaded, so anything that reads the flag while the FXML loads
		// already sees false.
		ControladorSeleccionEntorno.SERVIDOR = false;
		FXMLArchivo<ControladorOpcionVenta> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorOpcionVenta.class, RutasFormulario.RUTA_VENTANA_FORMULARIO);
		primaryStage.setScene(fxml.getScene());
		// Published in the static field so that other classes can reach the scene of this window.
		App.escena = fxml.getScene();
		primaryStage.setTitle("Autenticación Sistema Integrador");
		primaryStage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
		primaryStage.initStyle(StageStyle.DECORATED);
		// System.exit ends the JVM even when non-daemon worker threads are still running; closing
		// the window alone would not stop them.
		primaryStage.setOnCloseRequest(event -> System.exit(0));
		primaryStage.show();
	}

	private static void inicializarLog() {
		try {
			// The leading slash makes the path absolute on the classpath, so the class used for
			// the lookup only decides which class loader is used.
			InputStream in = FormularioMain.class.getResourceAsStream("/log4j/Log4j.properties");
			Properties prop = new Properties();
			prop.load(in);
			PropertyConfigurator.configure(prop);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
