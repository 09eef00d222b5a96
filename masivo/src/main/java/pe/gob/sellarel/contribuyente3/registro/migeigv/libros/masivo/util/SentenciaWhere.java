/*
 * Factory-built comparison fragments whose comparator comes from a ComparadorWhere. The four
 * getNew overloads match the four base constructors: the right side defaults to "? " and the
 * logical operator defaults to VACIO when omitted.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

public class SentenciaWhere extends SentenciaComparador {

	/**
	 * Passing an operator puts its text at the end of the output of getComparacion, after the
	 * right side.
	 */
	public static SentenciaWhere getNew(String elementoIzquierda, ComparadorWhere elementoComparador, String elementoDerecha, OperadoresLogicos operadorLogico) {
		return new SentenciaWhere(elementoIzquierda, elementoComparador, elementoDerecha, operadorLogico);
	}
	
	/**
	 * With no right side, the placeholder "? " is used, followed by the given operator.
	 */
	public static SentenciaWhere getNew(String elementoIzquierda, ComparadorWhere elementoComparador, OperadoresLogicos operadorLogico) {
		return new SentenciaWhere(elementoIzquierda, elementoComparador, operadorLogico);
	}
	
	public static SentenciaWhere getNew(String elementoIzquierda, ComparadorWhere elementoComparador, String elementoDerecha) {
		return new SentenciaWhere(elementoIzquierda, elementoComparador, elementoDerecha);
	}
	
	public static SentenciaWhere getNew(String elementoIzquierda, ComparadorWhere elementoComparador) {
		return new SentenciaWhere(elementoIzquierda, elementoComparador);
	}
	
	private SentenciaWhere(String elementoIzquierda, ComparadorWhere elementoComparador, String elementoDerecha, OperadoresLogicos operadorLogico) {
		super(elementoIzquierda, elementoComparador.getComparador(), elementoDerecha, operadorLogico);
	}

	private SentenciaWhere(String elementoIzquierda, ComparadorWhere elementoComparador, String elementoDerecha) {
		super(elementoIzquierda, elementoComparador.getComparador(), elementoDerecha);
	}

	/**
	 * Both the right side and the operator take their defaults here.
	 */
	private SentenciaWhere(String elementoIzquierda, ComparadorWhere elementoComparador) {
		super(elementoIzquierda, elementoComparador.getComparador());
	}

	private SentenciaWhere(String elementoIzquierda, ComparadorWhere elementoComparador, OperadoresLogicos operadorLogico) {
		super(elementoIzquierda, elementoComparador.getComparador(), operadorLogico);
	}
	
}
