/*
 * Builds assignments for an update's set clause. Instances come only from the getNew factories
 * because the constructors are private. Taking a ComparadorSet restricts the comparator to IGUAL.
 * The connector is always VACIO, because getSentenceUpdate itself puts commas between assignments.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

public class SentenciaSet extends SentenciaComparador {

    public static SentenciaSet getNew(String elementoIzquierda, ComparadorSet elementoComparador,
                                      String elementoDerecha) {
        return new SentenciaSet(elementoIzquierda, elementoComparador, elementoDerecha);
    }

    /**
     * Leaves the value as the "? " placeholder, to be bound when the statement runs.
     */
    public static SentenciaSet getNew(String elementoIzquierda, ComparadorSet elementoComparador) {
        return new SentenciaSet(elementoIzquierda, elementoComparador);
    }

    private SentenciaSet(String elementoIzquierda, ComparadorSet elementoComparador,
                         String elementoDerecha) {
        super(elementoIzquierda, elementoComparador.getComparador(), elementoDerecha);
    }

    private SentenciaSet(String elementoIzquierda, ComparadorSet elementoComparador) {
        super(elementoIzquierda, elementoComparador.getComparador());
    }

}
