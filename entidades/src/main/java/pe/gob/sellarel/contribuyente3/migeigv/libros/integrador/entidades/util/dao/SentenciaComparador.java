/*
 * Holds one comparison fragment made of a left operand, a comparator, a right operand and a
 * trailing logical connector, and renders it as text with getComparacion. The constructors are
 * protected, so the subclasses SentenciaSet and SentenciaWhere decide which comparators are
 * allowed. When no right operand is given it becomes "? ", a prepared-statement placeholder whose
 * value is bound later. When no connector is given it is VACIO, so nothing follows the comparison.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

public class SentenciaComparador {

    protected String elementoIzquierda, elementoDerecha;
    protected Comparadores elementoComparador;
    protected OperadoresLogicos operadorLogico;

    protected SentenciaComparador(String elementoIzquierda, Comparadores elementoComparador,
                               String elementoDerecha, OperadoresLogicos operadorLogico) {
        this.elementoIzquierda = elementoIzquierda;
        this.elementoDerecha = elementoDerecha;
        this.elementoComparador = elementoComparador;
        this.operadorLogico = operadorLogico;
    }

    protected SentenciaComparador(String elementoIzquierda, Comparadores elementoComparador,
                               String elementoDerecha) {
        this.elementoIzquierda = elementoIzquierda;
        this.elementoDerecha = elementoDerecha;
        this.elementoComparador = elementoComparador;
        this.operadorLogico = OperadoresLogicos.VACIO;
    }

    /**
     * Leaving out the right operand stores the "? " placeholder, so the value must be bound as a
     * statement parameter.
     */
    protected SentenciaComparador(String elementoIzquierda, Comparadores elementoComparador) {
        this.elementoIzquierda = elementoIzquierda;
        this.elementoDerecha = "? ";
        this.elementoComparador = elementoComparador;
        this.operadorLogico = OperadoresLogicos.VACIO;
    }

    protected SentenciaComparador(String elementoIzquierda, Comparadores elementoComparador,
                               OperadoresLogicos operadorLogico) {
        this.elementoIzquierda = elementoIzquierda;
        this.elementoDerecha = "? ";
        this.elementoComparador = elementoComparador;
        this.operadorLogico = operadorLogico;
    }

    /**
     * No space is added between the left operand and the comparator, so any spacing there must
     * come from the comparator's own text. With right operand "? " and AND, the fragment ends in
     * "?  and ", which lets the next condition be appended directly.
     */
    protected String getComparacion() {
        return elementoIzquierda
                + this.elementoComparador.getComparador()
                + this.elementoDerecha
                + " " + this.operadorLogico.getOperador();
    }
}
