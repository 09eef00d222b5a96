/*
 * Limits the comparators allowed in an assignment to the single constant IGUAL, which wraps the
 * Comparadores value of the same name, so SentenciaSet can only build equality-style assignments.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

public enum ComparadorSet {
    IGUAL(Comparadores.IGUAL);

    private final Comparadores comparador;

    ComparadorSet(Comparadores comparador) {
        this.comparador = comparador;
    }

    public Comparadores getComparador() {
        return comparador;
    }

    public String getComparadorToString() {
        return comparador.getComparador();
    }
}
