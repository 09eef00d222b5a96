/*
 * Gives the connectors appended after each condition. AND and OR are padded with spaces, and VACIO
 * adds nothing; VACIO is used where no further condition follows.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

public enum OperadoresLogicos {
    AND(" and "), OR(" or "), VACIO("");

    String operador;

    OperadoresLogicos(String operador) {
        this.operador = operador;
    }

    public String getOperador() {
        return operador;
    }
}
