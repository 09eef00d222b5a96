/*
 * Lists the comparison operators allowed in a WHERE clause, each constant wrapping the
 * Comparadores value of the same name. getComparador returns the wrapped value, and
 * getComparadorToString delegates to its getComparador for the operator text. Its eight constants
 * include IN and IS next to the equality and ordering operators.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Comparadores;

public enum ComparadorWhere
{
        IN(Comparadores.IN),
        IS(Comparadores.IS),
        IGUAL(Comparadores.IGUAL),
        MAYOR(Comparadores.MAYOR),
        MENOR(Comparadores.MENOR),
        MAYORIGUAL(Comparadores.MAYORIGUAL),
        MENORIGUAL(Comparadores.MENORIGUAL),
        DIFERENTE(Comparadores.DIFERENTE);

    private final Comparadores comparador;

    ComparadorWhere(Comparadores comparador) {
        this.comparador = comparador;
    }

    public Comparadores getComparador() {
        return comparador;
    }

    public String getComparadorToString() {
        return comparador.getComparador();
    }

}
