package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

/**
 * Metodo de consuno del servicio web.
 */
public enum MetodoConsumo {

    /**
     * HTTP methods for calling the web service.
     */
    GET, POST, PUT;

    private MetodoConsumo() {
    }
}
