/*
 * Carries the table name that Sentencias reads to label its log messages.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

public class Entidad {

    public final String tabla;

    public Entidad(final String nombreTabla) {
        this.tabla = nombreTabla;
    }
}
