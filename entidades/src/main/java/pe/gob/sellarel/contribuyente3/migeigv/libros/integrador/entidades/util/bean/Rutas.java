/*
 * Route contract offering a URL and a String form; FuncionesGenerales.eliminarinterfaz receives
 * instances.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.net.URL;

/**
 * Nombre: Rutas
 *
 */
public interface Rutas {

    public URL getRutaURL();

    public String getRutaString();
    
}
