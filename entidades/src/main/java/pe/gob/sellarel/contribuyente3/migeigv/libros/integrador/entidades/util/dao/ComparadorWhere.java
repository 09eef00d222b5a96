/*
 * Lists the eight comparators a WHERE condition may use, each wrapping the Comparadores constant
 * of the same name. SentenciaWhere unwraps them with getComparador.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

public enum ComparadorWhere {
    IN(Comparadores.IN), IS(Comparadores.IS), IGUAL(Comparadores.IGUAL), MAYOR(Comparadores.MAYOR), MENOR(Comparadores.MENOR), MAYORIGUAL(Comparadores.MAYORIGUAL), MENORIGUAL(Comparadores.MENORIGUAL), DIFERENTE(Comparadores.DIFERENTE);

    private final Comparadores comparador;

    ComparadorWhere(Comparadores comparador) {
        this.comparador = comparador;
    }

    public Comparadores getComparador() {
        return comparador;
    }

    /**
     * Returns the comparator's text, the same text that SentenciaComparador places between the two
     * operands.
     */
    public String getComparadorToString() {
        return comparador.getComparador();
    }
}
