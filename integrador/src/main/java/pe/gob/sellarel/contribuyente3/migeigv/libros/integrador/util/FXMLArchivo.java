/*
 * Loads an FXML layout into a root node and its controller, and holds the Scene and Stage used to
 * show it. The Rutas and URL constructors share cargarFXML and leave the scene to getScene, which
 * builds it lazily. The String constructor builds a transparent scene at once. A Stage must come
 * from getEscenario or setEscenario before setEstiloModal is called. Load errors are logged,
 * leaving root and controller null.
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

public class FXMLArchivo<T> {

	private static final Logger LOGGER = Logger.getLogger(FXMLArchivo.class);
    private Scene scene;
	private Parent root;
	private T controller;
	private Rutas ruta_fxml;
	private Stage escenario;

    
	public FXMLArchivo(String fxml) {
	try {	
		  // The path is resolved as a resource relative to IntegradorDesktopApp's class.
		  FXMLLoader fxmlLoader = new FXMLLoader(IntegradorDesktopApp.class.getResource(fxml));
		  root = fxmlLoader.load();	
		  // The cast is unchecked, so a controller of another type fails only where the caller
		  // uses it as T.
		  controller = (T)fxmlLoader.getController();
		  scene = new Scene(root, Color.TRANSPARENT);	
		  System.out.println("Se cargo el archivo..."+fxml);
	} catch (Exception e) {
		System.out.println("Ocurrio un error al cargar.."+fxml);
		LOGGER.error(Utilitarios.getStackTraceFromException(e));
	}
   }
	
    public FXMLArchivo(Rutas ruta) {
    ruta_fxml=ruta;
    cargarFXML(null);	
	}
    
    public FXMLArchivo(URL ruta) {
    ruta_fxml=null;
    cargarFXML(ruta);	
	}

    private void cargarFXML(URL ruta){
		try { 
		FXMLLoader fxmlLoader;
		if(ruta!=null){
			fxmlLoader = new FXMLLoader(ruta);
		} else {
			fxmlLoader = new FXMLLoader(ruta_fxml.getRutaURL()); 
		} 
		root = fxmlLoader.load();
		controller = (T)fxmlLoader.getController();
		// The scene is made on first use (getScene): a root held by a scene does not render once
		// it is put into another window's graph (tab contents).
		   
		} catch (IOException e) {
			// Only IOException is caught here; runtime exceptions from loading reach the caller.
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
    }
    
  
    
    public void setEstiloModal(Window estage){
         try {
			// A stage's modality defaults to NONE, so this branch runs once; after it sets
			// APPLICATION_MODAL, later calls skip it. A null escenario or an already shown stage
			// throws, and the exception is only logged.
			if (escenario.getModality()!=null && 
	        escenario.getModality() != Modality.APPLICATION_MODAL) {
	        escenario.initModality(Modality.APPLICATION_MODAL);
	        escenario.initOwner(estage);
	        escenario.initStyle(StageStyle.UNDECORATED);
			}
         	} catch (Exception e) {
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
		if (scene == null && root != null)
			scene = new Scene(root);
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}
	
	public Stage getEscenario() {
		if(escenario == null)
			escenario = new Stage();
		return escenario;
	}

	public void setEscenario(Stage escenario) {
		this.escenario = escenario;
	}
}
