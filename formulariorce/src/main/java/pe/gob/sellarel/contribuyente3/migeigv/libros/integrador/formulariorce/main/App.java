/*
 * Starts the compras form on its own, outside the full desktop application. main configures log4j,
 * loads the Spanish resource bundle and fills the shared static session state: taxpayer number,
 * application root and a proxy with activation "0". It then opens a session through LoginService
 * and hands control to JavaFX with launch. start builds the window from the view bound to
 * ControladorOpcionCompra and keeps its scene in the static escena. The static fields must be set
 * before launch, since launch blocks and start reads that state on the JavaFX thread.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.main;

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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.LoginService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.RutasVistas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;

public class App extends Application {

	/**
	 * Scene of the main window, reachable statically from other code; it stays null until start
	 * has run.
	 */
	public static Scene escena;

	public static void main(String[] args) {

		// Runs first so log4j is configured before the login and view code can log anything.
		inicializarLog();
		
		Locale localeIdioma = new Locale("es", "ES");				
        IntegradorDesktopApp.bundleIdioma = ResourceBundle.getBundle("idioma/Idioma", localeIdioma);
		
		IntegradorDesktopApp.numRuc = "20000000001";
		IntegradorDesktopApp.pathApp = "D:\\MIGE\\DESARROLLO\\SetClienteMige";
		
		// Util and VariablesGlobales each keep their own copy of the root path and taxpayer
		// number, so both are written from the IntegradorDesktopApp values set just above.
		Util.setRutaPadre(IntegradorDesktopApp.pathApp);
		VariablesGlobales.NUM_RUC = IntegradorDesktopApp.numRuc;
		ConfiguracionProxyBean proxy = new ConfiguracionProxyBean();
		// With activation "0" no host, port or credentials are set, matching the default bean that
		// FormularioMain.convertirDatos publishes when the desktop indicator is also "0".
		proxy.setIndActivacion("0");
		VariablesGlobales.setConfigProxy(proxy);
		
		LoginService loginService = (LoginService) FabricaServicio.instance.getBean(LoginServiceImpl.class);
		// The session is opened here, before launch, so it already exists when start builds the
		// view.
		loginService.inicioSessionConConexion(new WSUsuario(VariablesGlobales.NUM_RUC, "USUARIO01", "<PASSWORD>"));


		launch(args);

	}

	public void start(Stage primaryStage) throws Exception {

		ControladorSeleccionEntorno.SERVIDOR = false;

		
        
		FXMLArchivo<ControladorOpcionCompra> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorOpcionCompra.class,
				RutasVistas.RUTA_VENTANA_FORMULARIO);
		primaryStage.setScene(fxml.getScene());

		escena = fxml.getScene();

		primaryStage.setTitle("Autenticación Sistema Integrador");
		primaryStage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
		primaryStage.initStyle(StageStyle.DECORATED);

		// Closing the window ends the whole JVM, not only the JavaFX runtime, so any other threads
		// the form started stop as well.
		primaryStage.setOnCloseRequest(event -> System.exit(0));
		primaryStage.show();

	}
	
    /**
     * Reads /log4j/Log4j.properties from the classpath and applies it. If an IOException occurs,
     * it is printed and startup continues without calling PropertyConfigurator.
     */
    private static void inicializarLog() {
        try{
            InputStream in = FormularioMain.class.getResourceAsStream("/log4j/Log4j.properties");
            Properties prop = new Properties();
            prop.load(in);
            PropertyConfigurator.configure(prop);
            in.close();
        }catch(IOException e){
            e.printStackTrace();
        }
    }

}
