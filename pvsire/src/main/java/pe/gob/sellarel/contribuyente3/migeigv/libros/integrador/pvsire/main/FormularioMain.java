/*
 * Controller that takes over after login. iniciar first turns IntegradorDesktopApp.configProxy
 * into the Parametros.PROXY string. It then opens the main SIRE window, or, when
 * IntegradorDesktopApp.hayInternet is false, shows an alert on the login scene and re-initialises
 * the login. The main window is built on the JavaFX thread from the view cached in
 * ContenedorVistasSire, and closing that window ends the process.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.main;

import java.util.HashMap;

import javafx.application.Platform;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorMain;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.controller.ControladorPrincipalPVSSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.RutasVistas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.util.Parametros;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorTarea;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.VerificadorConexionInternetTask;

public class FormularioMain implements ControladorMain {

	private static final Logger LOGGER = Logger.getLogger(FormularioMain.class);

	@Override
	public void iniciar() {
		// The proxy is assigned before the connectivity check, so Parametros.PROXY is set in both
		// branches.
		asignarProxy();
		if (IntegradorDesktopApp.hayInternet) {
			iniciarFormulario();
		} else {
			System.out.println("no existe internet...");
			Utilitario.mostrarMensajeError(
					ControllerFactory.getControladorLogin().botonIngresar.getScene(),
					"ALERTA", null,
					"Sr. Contribuyente, no se puede conectar a los Servicios SUNAT.");

			// Re-initialises the login with an empty parameter map on its current window, leaving
			// the user on the login screen.
			ControllerFactory.getControladorLogin().init(new HashMap<>(),
					(Stage) ControllerFactory.getControladorLogin().botonIngresar.getScene()
							.getWindow());

		}
	}

	/**
	 * An activation indicator of "0" stores the literal 0. Otherwise six fields are joined with
	 * semicolons in fixed order (protocol, host, port, user, password, authentication), for
	 * example http;proxy;8080;u;p;1. Only host and port are logged.
	 */
	public void asignarProxy() {
		if (IntegradorDesktopApp.configProxy.getIndActivacion().equals("0")) {
			Parametros.PROXY = "0";
			LOGGER.info("Ingresando sin proxy..");
		} else {
			Parametros.PROXY = IntegradorDesktopApp.configProxy.getNomProtocolo() + ";"
					+ IntegradorDesktopApp.configProxy.getNomHost() + ";"
					+ IntegradorDesktopApp.configProxy.getNumPuerto() + ";"
					+ IntegradorDesktopApp.configProxy.getNomUsuario() + ";"
					+ IntegradorDesktopApp.configProxy.getNomPassword() + ";"
					+ IntegradorDesktopApp.configProxy.getIndAutenticacion();
			LOGGER.info("Estableciendo parametros proxy.."
					+ IntegradorDesktopApp.configProxy.getNomHost() + ":"
					+ IntegradorDesktopApp.configProxy.getNumPuerto());
		}
	}

	/**
	 * The work is queued with Platform.runLater, so this can be called from any thread and returns
	 * before the window exists.
	 */
	public static void iniciarFormulario() {

		Platform.runLater(() -> {
			IntegradorDesktopApp.fxmlLogin.getEscenario().close();
			// Stops the internet checker task once the main window takes over from the login.
			ManejadorTarea.instance
					.finalizarHilo(VerificadorConexionInternetTask.class);
			// ContenedorVistasSire loads this FXML once and reuses it by controller class name, so
			// every call gets the same scene and controller.
			FXMLArchivo<ControladorPrincipalPVSSIRE> fxml = ContenedorVistasSire.INSTANCIA
					.getInterfazPSV(ControladorPrincipalPVSSIRE.class,
							RutasVistas.RUTA_VISTA_PRINCIPAL_PVS);

			Stage primaryStage = new Stage();

			primaryStage.setScene(fxml.getScene());
			primaryStage.setTitle("Programa de Validador Sunat - SIRE");
			primaryStage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
			primaryStage.setResizable(false);
			primaryStage.initStyle(StageStyle.UNDECORATED);
			// Closing the main window ends the whole JVM with status 0.
			primaryStage.setOnCloseRequest((WindowEvent we) -> {
				System.exit(0);
			});
			primaryStage.show();
			// The stage is handed to the controller after show and before iniciar is called.
			fxml.getController().setStagePrincipal(primaryStage);
			fxml.getController().iniciar();

		});

	}

}
