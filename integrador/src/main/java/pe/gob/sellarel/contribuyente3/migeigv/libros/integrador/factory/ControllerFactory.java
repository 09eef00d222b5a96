/*
 * Loads the application's general dialogs and screens from FXML and keeps each one in memory under
 * a name, so every request for the same name returns the same view and controller. The simple name
 * of a controller class is turned into a view path (ControladorLogin becomes
 * /view/VistaLogin.fxml). The view is loaded once and stored in fxmlArchivos, and the static
 * getControlador methods return the controller of that cached view. reset empties the cache so
 * that later requests load fresh views, and one shared instance is held in instance.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorLoading;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorLogin;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorMensaje;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorMensajeAceptar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorMensajeAsincrono;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorMensajeModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeccionNovedades;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

/**
 * Controller fabrica que genera y mantiene en memoria (singleton) el controlador y vista de los dialogos.
 *
 */
public class ControllerFactory {

    private static final Logger LOGGER = Logger.getLogger(ControladorLogin.class);
    /**
     * Initialised with the class: getInstance finds the field null and creates the single
     * instance. fxmlArchivos is an instance field, so it is ready once the constructor returns.
     */
    public static ControllerFactory instance = getInstance();
    private Map<String, FXMLArchivo> fxmlArchivos = new HashMap<>();

    private ControllerFactory() {

    }

    private static ControllerFactory getInstance() {
        if (instance == null) {
            instance = new ControllerFactory();
        }
        return instance;
    }

    /**
     * Replaces the map. Views already handed out stay usable, but the next request for any name
     * loads a new view and controller.
     */
    public void reset() {
        fxmlArchivos = new HashMap<>();
    }

    /**
     * Retorna un objeto controlador por el nombre del bean. Ejem: ControlLogin, ControlMenu, etc.
     *
     * @param clase
     * @return un FXMLArchivo de la clase solicitada.
     */
    public <T> FXMLArchivo<T> getBeanFXML(Class<T> clase) {
        // The simple name serves both as the key in the cache and as the value matched against the
        // table of views below.
        return getBeanFXML(clase.getSimpleName(), clase);
    }

    private <T> FXMLArchivo<T> getBeanFXML(String nameBean, Class<T> clase) {
        // Each listed controller name resolves to /view/<view>.fxml; for example,
        // ControladorMensajeModal gives /view/VistaDialogoMensajeModal.fxml.
        String ruta = "";
        switch (nameBean) {
            case "ControladorSeleccionEntorno":
                ruta = "IU02_SeleccionEntorno";
                break;
            case "ControladorPrincipal":
                ruta = "VistaPrincipal";
                break;
            case "ControladorSeccionNovedades":
                ruta = "VistaSeccionNovedades";
                break;
            case "ControladorMensajeModal":
                ruta = "VistaDialogoMensajeModal";
                break;
            case "ControladorMensajeAsincrono":
                ruta = "VistaDialogoMensajeAsincrono";
                break;
            case "ControladorMensajeAceptar":
                ruta = "VistaDialogoMensajeAceptar";
                break;
            case "ControladorMensaje":
                ruta = "VistaDialogoMensaje";
                break;
            case "ControladorLogin":
                ruta = "VistaLogin";
                break;
            case "ControladorLoading":
                ruta = "VistaLoading";
                break;
            case "ControladorConfiguraciones":
                ruta = "VistaConfiguracionesApp";
                break;
            case "ControladorCargando":
                ruta = "VistaCargando";
                break;            
        }
        return getBeanFXML(clase.getSimpleName(), clase,"/view/"+ruta+".fxml");       
    }

    /**
     * NOTA: Retorna un objeto controlador por el nombre del bean. Utilizar solo cuando el nombre del bean no coincide con el nombre de la clase.
     * de lo contrario utilizar el metodo getBeanFXML(clase).
     *
     * @param nameBean
     * @param clase
     * @param ruta
     * @return un FXMLArchivo de la clase solicitada.
     */
    public <T> FXMLArchivo<T> getBeanFXML(String nameBean, Class<T> clase, String ruta) {
        // The first call for a name fixes the view: later calls with the same nameBean return it
        // even when ruta differs, and clase only fixes the type T. If loading throws, the error is
        // logged, null is returned and nothing is cached, so a later call retries the load.
        try {
            if (fxmlArchivos.containsKey(nameBean)) {
                return fxmlArchivos.get(nameBean);
            }
            FXMLArchivo fxml = new FXMLArchivo<>(ruta);
            if (fxml != null) {
                fxmlArchivos.put(nameBean, fxml);
            }           
            if (!fxmlArchivos.containsKey(nameBean)) {
                return null;
            }
            return fxmlArchivos.get(nameBean);
        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return null;
        }
        
    }

    /**
     * Loads the environment-selection view through the factory and prints a marker when it
     * finishes.
     */
    public static void main(String[] args) {
        ControllerFactory c = getInstance();
        c.getBeanFXML(ControladorSeleccionEntorno.class);
    	System.out.println("acabo");
    }

    /**
     * Each of these getters goes through the cache, so repeated calls return the same controller
     * instance until reset is called.
     */
    public static ControladorLogin getControladorLogin() {
        return instance.getBeanFXML(ControladorLogin.class).getController();
    }

    public static ControladorSeleccionEntorno getControladorSeleccion() {
        return instance.getBeanFXML(ControladorSeleccionEntorno.class).getController();
    }

    public static ControladorPrincipal getControladorPrincipal() {
        return instance.getBeanFXML(ControladorPrincipal.class).getController();
    }

    public static ControladorMensaje getControladorMensaje() {
        return instance.getBeanFXML(ControladorMensaje.class).getController();
    }

    public static ControladorMensajeAsincrono getControladorMensajeAsincrono() {
        return instance.getBeanFXML(ControladorMensajeAsincrono.class).getController();
    }

    public static ControladorMensajeModal getControladorMensajeModal() {
        return instance.getBeanFXML(ControladorMensajeModal.class).getController();
    }

    public static ControladorCargando getControladorCargando() {
        return instance.getBeanFXML(ControladorCargando.class).getController();
    }

    public static ControladorMensajeAceptar getControladorMensajeBotonAceptar() {
        return instance.getBeanFXML(ControladorMensajeAceptar.class).getController();
    }

    public static ControladorSeccionNovedades getControladorSeccionNovedades() {
        return instance.getBeanFXML(ControladorSeccionNovedades.class).getController();
    }

    public static ControladorLoading getControladorLoading(){
        return instance.getBeanFXML(ControladorLoading.class).getController();
    }
}
