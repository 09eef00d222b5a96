/*
 * Loads an FXML view and keeps its root node, its controller and a Scene wrapping the root. The
 * source is a resource path relative to IntegradorDesktopApp, a Rutas entry or a URL. Load errors
 * are caught, leaving root, controller and scene null. The Stage is created lazily by
 * getEscenario, so callers should obtain it there before setEstiloModal, which reads the field
 * directly.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class FXMLArchivo<T>{
	private static final Logger LOGGER = Logger.getLogger(FXMLArchivo.class);
	private Scene scene;
	
	private Parent root;
	private T controller; 
	private Rutas ruta_fxml;	
	private Stage escenario;
	
	public FXMLArchivo(String fxml) {
		try{			
			FXMLLoader fxmlLoader = new FXMLLoader(IntegradorDesktopApp.class.getResource(fxml));
			root = (Parent) fxmlLoader.load();
			controller = fxmlLoader.getController();			
			// Only this string-path constructor gives the scene a transparent fill; the other two
			// keep the Scene default.
			scene =  new Scene(root, Color.TRANSPARENT);
			System.out.println("Se cargo el archivo..."+fxml);
		}catch (Exception e) {
			System.out.println("Ocurrio un error al cargar.."+fxml);
			Utilitarios.getStackTraceFromException(e);
		}				
	}
	
	public FXMLArchivo(Rutas ruta) {
		ruta_fxml = ruta;
		cargarFXML(null);		
	}
	
	public FXMLArchivo(URL ruta) {
		ruta_fxml = null;
		cargarFXML(ruta);		
	}
	
	@SuppressWarnings("unchecked")
	private void cargarFXML(URL ruta) {
		try {
			FXMLLoader fxmlLoader ;
			if(ruta!=null){
				fxmlLoader = new FXMLLoader(ruta);
			}else{
				// ruta_fxml is set by the Rutas constructor just before this call.
				fxmlLoader = new FXMLLoader(ruta_fxml.getRutaURL());
			}	
			root = (Parent) fxmlLoader.load();
			controller = fxmlLoader.getController();
			scene =  new Scene(root);
		} catch (IOException e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
		
	}
	public void setEstiloModal(Window estage) {
		try {
	        // JavaFX lets modality, owner and style be set only before a stage is first shown;
	        // otherwise it throws, and that is caught and logged here.
	        if (escenario.getModality() != null && escenario.getModality() != Modality.APPLICATION_MODAL) {
	        	escenario.initModality(Modality.APPLICATION_MODAL);
	        	escenario.initOwner(estage);   
	        	escenario.initStyle(StageStyle.UNDECORATED);
	        }
		}catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}				
	}
	
	public Parent getRoot() {
		return root;
	}

	public T getController() {
		return controller;
	}
	
	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	/**
	 * Created on first request and reused afterwards.
	 */
	public Stage getEscenario() {
		if(escenario == null)
			escenario = new Stage();
		return escenario;
	}

	public void setEscenario(Stage escenario) {
		this.escenario = escenario;
	}
	
	
}
