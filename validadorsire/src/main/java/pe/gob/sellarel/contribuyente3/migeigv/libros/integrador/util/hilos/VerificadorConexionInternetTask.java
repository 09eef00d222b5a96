/*
 * Checks connectivity through the REST client and stores the result in the application's shared
 * hayInternet flag. It then shows a connected or disconnected text and icon on the login and main
 * screens whose controls were registered through setDataLogin and setDataMain.
 * ManejadorTarea.main, for instance, schedules it every 10 seconds.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRest;

public class VerificadorConexionInternetTask implements Runnable {
	
	private Label lblConectadoLogin;
	private Label lblConectadoMain;
	private ImageView imgConectadoLogin;
	private ImageView imgConectadoMain;

	public void run() {
		// The network check runs on the calling scheduler thread, so only the widget updates below
		// go through runLater.
		IntegradorDesktopApp.hayInternet = ClienteRest.getInstance().verificarConexion();	
		System.out.println("verifica conexion " + IntegradorDesktopApp.hayInternet );
		
		// The null check covers only the label, but setDataLogin sets label and image together and
		// both are used below.
		if (lblConectadoLogin != null) {
			System.out.println("Verificando Login.... ");
			Platform.runLater(() -> {
				if (IntegradorDesktopApp.hayInternet) {	
					lblConectadoLogin.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_SERVICIOS_CONECTADO"));
					imgConectadoLogin.setImage(ConstantesImagenes.getImagenCorrecto());
				} else {
					lblConectadoLogin.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_SERVICIOS_DESCONECTADO"));
					imgConectadoLogin.setImage(ConstantesImagenes.getImagenFallo());
				}
			});
		}

		if (lblConectadoMain != null) {
			Platform.runLater(() -> {
				System.out.println("Verificando Main.... ");
				if (IntegradorDesktopApp.hayInternet) {
					lblConectadoMain.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_SERVICIOS_CONECTADO"));
					imgConectadoMain.setImage(ConstantesImagenes.getImagenCorrecto());
				} else {
					lblConectadoMain.setText(IntegradorDesktopApp.bundleIdioma.getString("CONEXION_SERVICIOS_DESCONECTADO"));
					imgConectadoMain.setImage(ConstantesImagenes.getImagenFallo());
				}
			});
		}
	}
	
	/**
	 * @State<Login> setData : para los componentes de la pantalla login  
	 * @param imgConectadoLogin
	 * @param lblConectadoLogin
	 * @return void 
	 */ 
	public void setDataLogin(Label lblConectadoLogin, ImageView imgConectadoLogin) {
		// Once the login controls are registered, every later run updates them too.
		this.lblConectadoLogin = lblConectadoLogin;
		this.imgConectadoLogin = imgConectadoLogin;		
	}
	
	/** 
	 * @State<Main> setData : para los componentes de la pantalla main
	 * @param imgConectadoMain
	 * @param lblConectadoMain
	 * @return void 
	 */ 
	public void setDataMain(Label lblConectadoMain, ImageView imgConectadoMain) {
		// Works like setDataLogin for the main screen; both screens can be registered at once and
		// are updated independently.
		this.lblConectadoMain = lblConectadoMain;
		this.imgConectadoMain = imgConectadoMain;		
	}
}
