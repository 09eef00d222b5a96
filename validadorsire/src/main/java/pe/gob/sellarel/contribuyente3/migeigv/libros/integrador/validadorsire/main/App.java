/*
 * Opens the SIRE validator window in JavaFX after setting up shared state. main configures log4j
 * from a classpath properties file, loads the Spanish resource bundle, sets static fields on
 * IntegradorDesktopApp and opens a session through the LoginService bean. It then calls launch,
 * and JavaFX in turn calls start on its application thread. start loads the validator view through
 * ContenedorVistasSire, shows its scene and keeps it in the static escena field. Closing the
 * window ends the process.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorLogin;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.LoginService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.RutasVistas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.controller.ControladorValidadorSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;

/**
 * Aplicacion JavaFX que abre la ventana del validador SIRE.
 */
public class App extends Application {

    /** The Constant LOGGER. */
    private static final Logger LOGGER = Logger.getLogger(ControladorLogin.class);
	
	/** The escena. */
	public static Scene escena;

	/**
	 * Metodo main.
	 *
	 * @param args la descripcion del parametro
	 */
	public static void main(String[] args) {
		// If any setup step throws, including the login call, the exception is only logged and
		// launch is never reached, so no window appears.
		try {
			// 1. CARGAR ARCHIVO PROPERTIES
			inicializarLog();
			Locale localeIdioma = new Locale("es", "ES");

			// ResourceBundle looks up idioma/Idioma for es_ES and falls back through its usual
			// locale chain; if no bundle is found it throws MissingResourceException, which lands
			// in the catch below.
			IntegradorDesktopApp.bundleIdioma = ResourceBundle.getBundle("idioma/Idioma", localeIdioma);
			IntegradorDesktopApp.numRuc = "20000000001";
			IntegradorDesktopApp.pathApp = "D:\\MIGE\\DESARROLLO\\SetClienteMige";			
			// The session is opened before launch because launch blocks until the JavaFX
			// application exits.
			LoginService loginService = FabricaServicio.instance.getBean(LoginServiceImpl.class);
			loginService.inicioSessionConConexion(new WSUsuario("20000000001", "USUARIOPRUEBA", "<password>"));
			
			// launch creates an App instance and calls start on the FX thread, so start can rely
			// on the static state set above.
			launch(args);
		} catch (Exception e) {
			LOGGER.error(e);
		}
	}

	@Override
	public void start(Stage primaryStage) throws Exception {
		// The flag is set before the view is built, so code that reads it while loading sees true.
		ControladorSeleccionEntorno.SERVIDOR = true;
        FXMLArchivo<ControladorValidadorSIRE> fxml = ContenedorVistasSire.INSTANCIA.getInterfazValidador(ControladorValidadorSIRE.class, RutasVistas.RUTA_VENTANA_VALIDADOR_SIRE);
        primaryStage.setScene(fxml.getScene());

        // escena holds the same scene for static access from other classes; it stays null until
        // start runs.
        escena = fxml.getScene();

		primaryStage.setTitle("Autenticación Sistema Integrador");
		primaryStage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
		primaryStage.initStyle(StageStyle.DECORATED);
		// System.exit stops the whole JVM rather than only closing this stage, so other threads
		// and windows end too.
		primaryStage.setOnCloseRequest((WindowEvent event) -> {
			System.exit(0);
		});
		primaryStage.show();


	}

	/**
	 * Inicializar archivo log4j.properties.
	 */
	private static void inicializarLog() {
		// An IOException is only printed and logging stays unconfigured; a missing resource gives
		// a null stream, and Properties.load then throws NullPointerException, which this catch
		// does not handle.
		try {
			/* Cargando archivo Properties Log4J */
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
