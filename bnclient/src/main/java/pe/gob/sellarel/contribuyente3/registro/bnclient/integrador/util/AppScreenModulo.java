package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util;

import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.FXMLDialogo;
import contribuyente3.registro.ssppclient.integrador.util.bean.FuncionesGenerales;
import contribuyente3.registro.ssppclient.integrador.util.bean.Rutas;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Clase para manejar los modulos
 */
public final class AppScreenModulo {

    /**
     * Colocar las funcionalidades generales de la aplicacion o cliente
     */
    public static FuncionesGenerales FUNCIONES_GENERALES;
    /**
     * Holds global UI state in static fields: the language bundle and a cache of screens keyed by
     * route.
     */
    private static final Logger LOGGER = Logger.getLogger(AppScreenModulo.class);
    private static ResourceBundle bundleIdiomas;
    private static Locale localizacion;

    /**
     * Variable para especificar lenguaje que se usara en la app; si es null se
     * usa el idioma del sistema
     */
    public static String lenguajeUbicacion;

    /**
     * Lista de interfaces o pantallas usadas por el cliente integrador
     */
    private static final Map<String, FXMLDialogo> LISTA_INTERFACES = new HashMap<>();

    /**
     * Obtener el texto del archivo bundle de idioma
     *
     * @param clave palabra clave del texto en el archivo
     * @return palabra asociada a la clave
     */
    public static String getTextoBundle(String clave) {
        // A missing key or missing bundle is logged and returns an empty string, so callers never
        // get an exception here.
        try {
            return getBundleIdiomas().getString(clave);
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            return "";
        }
    }

    private static ResourceBundle getBundleIdiomas() {
        // The bundle is loaded once, on first use. Setting lenguajeUbicacion after that point has
        // no effect.
        if (bundleIdiomas == null) {
            if (lenguajeUbicacion == null) {
                // If no language was chosen, the JVM's language code is used, for example "es" or
                // "en".
                lenguajeUbicacion = System.getProperty("user.language");
            }
            localizacion = new Locale(lenguajeUbicacion);
            bundleIdiomas = ResourceBundle.getBundle("properties/idioma/Idioma", localizacion);
        }
        return bundleIdiomas;
    }

    /**
     * Colocar una nueva interfaz en el manejador
     *
     * @param key especifica la ruta o direccion de la interfaz
     * @param app interfaz o pantalla que se usara
     * @see Rutas
     */
    public static void putInterfaz(Rutas key, FXMLDialogo app) {
        // Screens are stored under the route string, so two Rutas values with the same string
        // replace each other.
        LISTA_INTERFACES.put(key.getRutaString(), app);
    }

    /**
     * Obtener una interfaz
     *
     * @param key especificar la ruta o direccion de la interfaz
     * @return si no existe el key, devuelve la instancia de la clase
     * FXMLDialogo con el valor del parametro key, si existe retorna el valor de
     * es interfaz
     */
    public static FXMLDialogo getInterfaz(Rutas key) {
        // The screen is built on first request. If building it fails, nothing is stored and null
        // is returned.
        if (LISTA_INTERFACES.get(key.getRutaString()) == null) {
            try {
                putInterfaz(key, new FXMLDialogo(key));
            } catch (Exception e) {
                LOGGER.error("===error===" + e.getMessage());
                e.printStackTrace();
                LOGGER.error(Util.getStackTraceFromException(e));
            }
        }
        return LISTA_INTERFACES.get(key.getRutaString());
    }

    /**
     * Eliminar las interfaces que estan en almacenadas en el manejador
     */
    public static void limpiarInterfaces() {
        // The cache is cleared only when it holds more than two screens; with two or fewer,
        // nothing is removed.
        if (LISTA_INTERFACES.size() > 2) {
            LISTA_INTERFACES.clear();
        }
    }

}
