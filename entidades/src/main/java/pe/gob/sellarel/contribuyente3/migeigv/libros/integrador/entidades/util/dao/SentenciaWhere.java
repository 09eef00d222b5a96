/*
 * Builds WHERE conditions through four getNew factories over private constructors, which allows
 * only ComparadorWhere comparators. Sentencias appends conditions one after another with only a
 * space between them, so the connector stored in each condition is what joins it to the next one.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

public class SentenciaWhere extends SentenciaComparador {

    /**
     * Takes an explicit right operand and a connector. Use this for a literal value or column that
     * is followed by another condition.
     */
    public static SentenciaWhere getNew(String elementoIzquierda, ComparadorWhere elementoComparador,
                                        String elementoDerecha, OperadoresLogicos operadorLogico) {
        return new SentenciaWhere(elementoIzquierda, elementoComparador, elementoDerecha,
                operadorLogico);
    }

    /**
     * Uses the "? " placeholder with a connector, for a parameterised condition that is followed
     * by another one.
     */
    public static SentenciaWhere getNew(String elementoIzquierda, ComparadorWhere elementoComparador,
                                        OperadoresLogicos operadorLogico) {
        return new SentenciaWhere(elementoIzquierda, elementoComparador, operadorLogico);
    }

    /**
     * Takes an explicit right operand with no connector, so it suits the last or only condition.
     */
    public static SentenciaWhere getNew(String elementoIzquierda, ComparadorWhere elementoComparador,
                                        String elementoDerecha) {
        return new SentenciaWhere(elementoIzquierda, elementoComparador, elementoDerecha);
    }

    /**
     * Uses the placeholder with no connector, so it suits the last or only parameterised
     * condition.
     */
    public static SentenciaWhere getNew(String elementoIzquierda, ComparadorWhere elementoComparador) {
        return new SentenciaWhere(elementoIzquierda, elementoComparador);
    }

    private SentenciaWhere(String elementoIzquierda, ComparadorWhere elementoComparador,
                           String elementoDerecha, OperadoresLogicos operadorLogico) {
        super(elementoIzquierda, elementoComparador.getComparador(), elementoDerecha,
                operadorLogico);
    }

    private SentenciaWhere(String elementoIzquierda, ComparadorWhere elementoComparador,
                           String elementoDerecha) {
        super(elementoIzquierda, elementoComparador.getComparador(), elementoDerecha);
    }

    private SentenciaWhere(String elementoIzquierda, ComparadorWhere elementoComparador) {
        super(elementoIzquierda, elementoComparador.getComparador());
    }

    private SentenciaWhere(String elementoIzquierda, ComparadorWhere elementoComparador,
                           OperadoresLogicos operadorLogico) {
        super(elementoIzquierda, elementoComparador.getComparador(), operadorLogico);
    }
}
