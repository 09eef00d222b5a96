package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app;

import java.io.IOException;
import java.io.Serializable;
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Rutas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

/**
 * Clase que contiene los atributos fxml de un archivo fxml
 */
public class FXMLModalDialogo implements Serializable{
    /** variable: serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    /**Escena */
    private Scene scene;
    /** Nodo */
    private Parent root;
    /** controlador */
    private Controlador controller;
    /** Ruta fxml en formato URL */
    private final Rutas ruta_fxml; 
    /**The {@link Stage}. */
	private Stage escenario;
	/**
	 * Kept as a field so that the controller is read from the same loader that produced root.
	 */
	private FXMLLoader fxmlLoader;
	
	/** registro */
    private static final Logger LOGGER = Logger.getLogger(FXMLModalDialogo.class);
    
	/**
	 * Clase para la ventana Modal.
	 */
	public FXMLModalDialogo() {
		// No FXML is loaded here, so scene, root and controller stay null until they are set.
		ruta_fxml=null;
	}

	/**
	 * Constructor.
	 *
	 * @param ruta
	 *            the ruta
	 * @param addToWeldContainer
	 *            the add to weld container
	 */
	public FXMLModalDialogo(URL ruta,boolean addToWeldContainer) {
		ruta_fxml=null;
		cargarFXML(ruta,addToWeldContainer);
	}
	
	/**
	 * clase para todo tipo de modal.
	 *
	 * @param rutaFXML the ruta FXML
	 */
	public FXMLModalDialogo(Rutas rutaFXML) {
		ruta_fxml = rutaFXML;
		// A null URL makes cargarFXML fall back to ruta_fxml, so ruta_fxml must be assigned before
		// this call.
		cargarFXML(null);
	}

	/**
	 * Constructor de una ventana simple.
	 *
	 * @param ruta
	 *            the ruta
	 */
	public FXMLModalDialogo(URL ruta) {
		ruta_fxml=null;
		cargarFXML(ruta);
	}

	/**
	 * Cargar FXML.
	 *
	 * @param ruta the ruta
	 */
	private void cargarFXML(URL ruta) {
		try {
			if(ruta!=null) {
                fxmlLoader= new FXMLLoader(ruta);
            }else{
            	fxmlLoader= new FXMLLoader(ruta_fxml.getRutaURL());
            }
			// The load must run before getController, because the controller exists only after
			// loading.
			root = (Parent) fxmlLoader.load();
			scene=new Scene(root);
			// This cast is unchecked. The declared controller class in the FXML must extend
			// Controlador.
			controller = fxmlLoader.<Controlador>getController();
		} catch (IOException e) {
     		// On failure the error is only logged. root, scene and controller may then stay null,
     		// and the getters return null.
     		LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
	}
	
	/**
	 * Cargar FXML con una escena de fondo transparente.
	 *
	 * @param ruta URL path
	 * @param addToWeldContainer the add to weld container
	 */
	private void cargarFXML(URL ruta, boolean addToWeldContainer) {
		try {
			if(ruta!=null) {
                fxmlLoader= new FXMLLoader(ruta);
            }else{
            	fxmlLoader= new FXMLLoader(ruta_fxml.getRutaURL());
            }
			root = (Parent) fxmlLoader.load();
			// The transparent fill lets the areas of the root that have no background show through
			// to the desktop.
			scene=new Scene(root,Color.TRANSPARENT);
			controller = fxmlLoader.<Controlador>getController();
		} catch (IOException e) {
     		LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
	}
	
	
	 /**
     * Seteamos los estilos de la ventana modal
     *
     * @param estage the estage
     */
    public void setEstiloModal(Window estage){
        try {
            // initModality, initOwner and initStyle throw once the stage has been shown. escenario
            // must already exist through getEscenario or setEscenario. Both failures are caught
            // and logged.
            if (escenario.getModality() != null && escenario.getModality() != Modality.APPLICATION_MODAL) {
                escenario.initModality(Modality.APPLICATION_MODAL);
                escenario.initOwner(estage);
                escenario.initStyle(StageStyle.UNDECORATED);
            }
        } catch (Exception e) {
     		LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }
    }
    
	/**
	 * Obtiene: escenario.
	 *
	 * @return escenario
	 */
	public Stage getEscenario() {
		// The stage is created on the first call, and every later call returns that same Stage.
		if(escenario==null) {
	           escenario = new Stage();
		}
		return escenario;
	}
	/**
	 * Obtiene: scene.
	 *
	 * @return scene
	 */
	public Scene getScene() {
		return scene;
	}
   
	/**
	 * Define: escenario.
	 *
	 * @param escenario the escenario
	 */
	public void setEscenario(Stage escenario) {
		this.escenario = escenario;
	}
	/**
	 * Obtiene: root.
	 *
	 * @param <T> the generic type
	 * @return root
	 */
	@SuppressWarnings("unchecked")
	public <T extends Parent> T getRoot() {
		// This cast is unchecked. A wrong T fails with ClassCastException where the caller assigns
		// the result.
		return ((T) root);
	}
	/**
	 * Define: root.
	 *
	 * @param root the root
	 */
	public void setRoot(Parent root) {
		this.root = root;
	}
	/**
	 * Obtiene: controller.
	 *
	 * @param <T> the generic type
	 * @return controller
	 */
	@SuppressWarnings("unchecked")
	public <T extends Controlador> T  getController() {
		return (( T) controller);
	}
	/**
	 * Define: controller.
	 *
	 * @param controller the controller
	 */
	public void setController(Controlador controller) {
		this.controller = controller;
	}

	
}
