/*
 * Holds static shared state for the screens: a lazily loaded bundle of translated texts and a
 * cache of modal dialogs keyed by route string. Texts load on the first lookup, in the language
 * held by lenguajeUbicacion. getInterfaz creates a dialog only on the first request for a route
 * and reuses that instance afterwards.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Rutas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.FXMLModalDialogo;

public final class AppScreen {

    private final static Logger LOGGER = Logger.getLogger(AppScreen.class);
    private static final Map<String, FXMLModalDialogo> LISTA_INTERFACES = new HashMap<>();
    private static ResourceBundle bundleIdiomas;
    private static Locale localizacion;
    public static String lenguajeUbicacion;

    /**
     * Obtiene el texto segun el archivo de propiedades para la internacionalización
     */
    public static String getTextoBundle(String clave) {
        // Any lookup failure, such as a missing key, is logged and gives empty text instead of
        // propagating.
        try {
            return getBundleIdiomas().getString(clave);
        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return "";
        }
    }

    /**
     * Only resets fields; the bundle is rebuilt on the next getTextoBundle call, so screens must
     * read their texts again to show the new language.
     */
    public static void reiniciarIdioma(String idioma) {
        bundleIdiomas = null;
        localizacion = null;
        lenguajeUbicacion = idioma;
    }

    private static ResourceBundle getBundleIdiomas() {
        if (bundleIdiomas == null) {
            if (lenguajeUbicacion == null) {
                lenguajeUbicacion = System.getProperty("user.language");
            }
            localizacion = new Locale(lenguajeUbicacion);
            bundleIdiomas = ResourceBundle.getBundle("properties/idioma/Idioma", localizacion);
        }
        return bundleIdiomas;
    }
    
    public static void limpiarInterfaces() {
        // The cache is emptied only when it holds three or more dialogs; with two or fewer it is
        // left as is.
        if (LISTA_INTERFACES.size() > 2) {
            LISTA_INTERFACES.clear();
        }
    }

    public static void eliminarInterfaz(String ruta) {
        if (LISTA_INTERFACES != null) {
            LISTA_INTERFACES.remove(ruta);
        }
    }
    
    public static void putInterfaz(Rutas key, FXMLModalDialogo app) {
        LISTA_INTERFACES.put(key.getRutaString(), app);
    }
    
    public static FXMLModalDialogo getInterfaz(Rutas key) {
        // On a cache miss the dialog is built and stored; if construction throws, the error is
        // logged and the final get returns null.
        if (LISTA_INTERFACES.get(key.getRutaString()) == null) {
            try {
                putInterfaz(key, new FXMLModalDialogo(key));
            } catch (Exception e) {
                LOGGER.error(Utilitarios.getStackTraceFromException(e));
            }
        }
        return LISTA_INTERFACES.get(key.getRutaString());
    }

}
