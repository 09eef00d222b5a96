/*
 * Describes a resource location that can be read as a URL or as text.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.net.URL;

public interface Rutas {
    URL getRutaURL();
    String getRutaString();

    default String getRuta() {
        return getRutaString();
    }
}
