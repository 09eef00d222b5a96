/*
 * Keeps one cache of loaded FXML views for each form type (RVIE, RCE, VALIDADOR); each cache is a
 * map from a controller class's fully qualified name to its FXMLArchivo. The getInterfaz methods
 * load a view on its first request and return the cached one after that. The getControlador
 * methods only read the cache, so they return null for a class until its getInterfaz call has run.
 * cleanAllView drops caches so that the next request loads the views again. A single shared
 * instance is reached through INSTANCIA.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Rutas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

/**
 * Contenedor de ventanas utilizados por el sistema SIRE
 *
 */
public class ContenedorVistasSire {

    private static final Logger LOGGER = Logger.getLogger(ContenedorVistasSire.class);
    /**
     * cleanAllView replaces each map instead of clearing it, so a map obtained earlier from
     * getMapaDialogos keeps its old entries.
     */
    private Map<String, FXMLArchivo> mapaDialogosVentas;
    private Map<String, FXMLArchivo> mapaDialogosCompras;
    private Map<String, FXMLArchivo> mapaDialogosValidador;
    /**
     * Assigned during class initialisation: getInstance finds the field still null and builds the
     * only instance, which starts with three empty maps.
     */
    public static ContenedorVistasSire INSTANCIA = getInstance();

    private ContenedorVistasSire() {
        cleanAllView();
    }

    private static ContenedorVistasSire getInstance() {
        if (INSTANCIA == null) {
            INSTANCIA = new ContenedorVistasSire();
        }
        return INSTANCIA;
    }

    public void cleanAllView() {
        mapaDialogosVentas = new HashMap<>();
        mapaDialogosCompras = new HashMap<>();
        mapaDialogosValidador = new HashMap<>();
    }
    /**
     * Replaces only the map of the given type, and the other two caches keep their views. A null
     * tipo makes the switch throw NullPointerException.
     */
    public void cleanAllView(TipoFormulario tipo) {
        switch (tipo){
        case RCE:
            mapaDialogosCompras = new HashMap<>();
            break;
        case RVIE:
            mapaDialogosVentas = new HashMap<>();
            break;
        case VALIDADOR:
            mapaDialogosValidador = new HashMap<>();
            break;
    }
    }
    
    /**
     * Returns the live map, so a caller's puts (as in getBeanFXML) change the cache itself.
     */
    public Map<String, FXMLArchivo> getMapaDialogos(TipoFormulario tipo){
        switch (tipo){
        case RCE:
            return mapaDialogosCompras;
        case RVIE:
            return mapaDialogosVentas;
        case VALIDADOR:
            return mapaDialogosValidador;
        }
        return new HashMap<>();  
    }
    /****************************
     * RVIE
     ***************************/

    public <T> FXMLArchivo<T> getInterfazRVIE(Class<T> clase, Rutas ruta) {
        // Keys the cache by clase.getName(), the fully qualified name, which is also the key that
        // getControladorRVIE looks up.
        return getBeanFXML(clase.getName(), ruta,TipoFormulario.RVIE);
    }

    /**
     * This variant parses the FXML before checking the cache, because its key is the runtime class
     * name of the controller that the load created. On a hit, the new load is discarded and the
     * cached view is returned.
     */
    private <T> FXMLArchivo<T> getInterfazRVIE(Rutas ruta) {        
        FXMLArchivo fxml = new FXMLArchivo<>(ruta);
        if(buscarFxml(TipoFormulario.RVIE, fxml.getController().getClass().getName())){
            return (FXMLArchivo<T>) getMapaDialogos(TipoFormulario.RVIE).get(fxml.getController().getClass().getName());
        }
        getMapaDialogos(TipoFormulario.RVIE).put(fxml.getController().getClass().getName(), fxml);
        return fxml;
    }

    /****************************
     * RCE
     ****************************/
    public <T> FXMLArchivo<T> getInterfazRCE(Class<T> clase, Rutas ruta) {
        return getBeanFXML(clase.getName(), ruta,TipoFormulario.RCE);
    }

    /****************************
     * VALIDADOR
     ****************************/
    public <T> FXMLArchivo<T> getInterfazValidador(Class<T> clase, Rutas ruta) {
        return getBeanFXML(clase.getName(), ruta,TipoFormulario.VALIDADOR);
    }

    /*****************
     * GENERAL
     ****************/
    private <T> FXMLArchivo<T> getBeanFXML(String nameBean, Rutas ruta, TipoFormulario tipo) {
        // On the first request the view is built from ruta and stored under nameBean; later
        // requests with the same name return the stored view whatever ruta they pass. If building
        // throws, the error is logged, null is returned and nothing is cached, so the next call
        // tries again.
        try {
            if (buscarFxml(tipo, nameBean)) {
                return getMapaDialogos(tipo).get(nameBean);
            }           
            FXMLArchivo fxml = new FXMLArchivo<>(ruta);
            if (fxml != null) {
                getMapaDialogos(tipo).put(nameBean, fxml);
            }
            if (!buscarFxml(tipo, nameBean)) {
                return null;
            }
            return getMapaDialogos(tipo).get(nameBean);
        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return null;
        }
        
    }

    /**
     * Reads the cache only and returns null unless getInterfazRVIE was called for the same class
     * since the last clean. Example: after getInterfazRVIE(X.class, r),
     * getControladorRVIE(X.class) returns the controller of that same loaded view.
     */
    public <T> T getControladorRVIE(Class<T> clase) {
        if(buscarFxml(TipoFormulario.RVIE, clase.getName())){
            return (T)getMapaDialogos(TipoFormulario.RVIE).get(clase.getName()).getController();
        }
        return null;
    } 
     
    public <T> T getControladorRCE(Class<T> clase) {
        if(buscarFxml(TipoFormulario.RCE, clase.getName())){
            return (T)getMapaDialogos(TipoFormulario.RCE).get(clase.getName()).getController();
        }
        return null;
    } 
     
    public <T> T getControladorValidador(Class<T> clase) {
       if(buscarFxml(TipoFormulario.VALIDADOR, clase.getName())){
            return (T)getMapaDialogos(TipoFormulario.VALIDADOR).get(clase.getName()).getController();
        }
        return null;
    } 


    /**
     * Same dispatch as getMapaDialogos, but it reads the fields directly.
     */
    private boolean buscarFxml(TipoFormulario tipo, String name){
        switch (tipo){
        case RCE:
            return mapaDialogosCompras.containsKey(name);
        case RVIE:
            return mapaDialogosVentas.containsKey(name);
        case VALIDADOR:
            return mapaDialogosValidador.containsKey(name);
        }
        return false;
    }
         

  
}
