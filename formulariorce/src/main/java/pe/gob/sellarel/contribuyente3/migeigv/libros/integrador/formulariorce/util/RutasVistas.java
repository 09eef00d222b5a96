package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.net.URL;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.Rutas;

/** 
 * Rutas de las vistas del formulario.
 */
public enum RutasVistas implements Rutas {

    // Rutas de las vistas del formulario.
    RUTA_VENTANA_PRINCIPAL("/view/VistaPrincipal.fxml"), 
    /**
     * Each path starts with "/", so Class.getResource resolves it from the classpath root rather
     * than relative to this enum's package.
     */
    RUTA_VENTANA_FORMULARIO("/view/VistaFormulario.fxml");
    
    /**
     * One logger shared by all constants; it only records failures from getRutaURL.
     */
    private static final Logger LOGGER = Logger.getLogger(RutasVistas.class);
    
    /** La ruta de la vista. */
    private final String ruta;
    
    /** Constructor parametrizado para RutasVistas.
     * @param ruta La ruta de la vista.
     */
    private RutasVistas(String ruta) {
        // The path is fixed per constant and never changes after the enum is initialized.
        this.ruta = ruta;
    }
    
    /**
     * Obtiene la ruta de la vista.
     * 
     * @return La ruta de la vista.
     */
    public String getRuta() {
        return ruta;
    }

    /**
     * Obtiene el URL del recurso de la vista.
     * 
     * @return El URL del recurso, o null si ocurre un error.
     */
    @Override
    public URL getRutaURL(){
        try {
            // Class.getResource returns null when no resource exists at the path, so callers get
            // null both for a missing file and for a caught exception.
            return getClass().getResource(ruta);
        } catch (Exception e) {
            // The stack trace is logged as text and the method falls through to return null
            // instead of rethrowing.
            LOGGER.error(Util.getStackTraceFromException(e));
        }
        return null;
    }

    /**
     * Obtiene la ruta de la vista como texto.
     * 
     * @return La ruta de la vista.
     */
    @Override
    public String getRutaString(){
        // The text form is the same path stored in the constant, not the resolved URL.
        return getRuta();
    }

}
