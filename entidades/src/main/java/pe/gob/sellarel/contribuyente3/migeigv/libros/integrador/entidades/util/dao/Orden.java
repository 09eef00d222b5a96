/*
 * Gives the sort keywords, padded with spaces so they can be appended straight after a column name
 * in an order by clause.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

public enum Orden {
    ASCENDENTE(" asc "), DESCENDENTE(" desc ");

    String orden;

    Orden(String orden) {
        this.orden = orden;
    }

    public String getOrden() {
        return orden;
    }
}
