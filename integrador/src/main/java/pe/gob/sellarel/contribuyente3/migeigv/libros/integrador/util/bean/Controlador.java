package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;

/**
 * Clase para el control de las propiedades de los controladores
 * 
 * */
public class Controlador implements Initializable{

	/**Brillo para ventana modal*/
	protected double SHADOW_BRIGHTNESS = -0.32;
	
	/**
	 * Delegates to the main controller obtained from ControllerFactory, which must already be
	 * available.
	 */
	public void showProgressbar(){
		ControllerFactory.getControladorPrincipal().showProgressbar();
	}

	public void hideProgressbar() {
		ControllerFactory.getControladorPrincipal().hideProgressbar();
		}

	/**
	 * Empty on purpose so that subclasses override only when they need initialization.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}
		
}
