/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;

/**
 * Utilitarios del cliente: los de entidades (getStackTraceFromException, formatearMiles, formatearMilesEntero,
 * isLinux); infoProperties lee primero el archivo que va junto a la clase ancla.
 */
public class Util extends pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util {

    private static final long serialVersionUID = 1L;

    /**
     * Lee un archivo de propiedades del jar o carpeta de la clase ancla, de modo que el url.properties del cliente
     * no se confunde con otro del mismo nombre que este antes en el classpath; si no esta alli se busca en el classpath.
     */
    public static Properties infoProperties(String ruta, @SuppressWarnings("rawtypes") Class obj) throws ExceptionArchivos {
        try {
            URL base = obj.getProtectionDomain().getCodeSource().getLocation();
            URL recurso = base.getPath().endsWith(".jar") ? new URL("jar:" + base + "!" + ruta) : new URL(base, ruta.substring(1));
            Properties prop = new Properties();
            try (InputStream in = recurso.openStream()) {
                prop.load(in);
            }
            return prop;
        } catch (IOException | RuntimeException e) {
            return pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util.infoProperties(ruta, obj);
        }
    }
}
