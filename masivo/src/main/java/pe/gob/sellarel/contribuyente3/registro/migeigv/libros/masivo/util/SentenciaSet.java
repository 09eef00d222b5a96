/*
 * Factory-built comparison fragments whose comparator comes from a ComparadorSet, with the logical
 * operator always left as VACIO.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

public class SentenciaSet extends SentenciaComparador {
	
	public static SentenciaSet getNew(String elementoIzquierda, ComparadorSet elementoComparador, String elementoDerecha) {
		return new SentenciaSet(elementoIzquierda, elementoComparador, elementoDerecha);
	}
	
	public static SentenciaSet getNew(String elementoIzquierda, ComparadorSet elementoComparador) {
		return new SentenciaSet(elementoIzquierda, elementoComparador);
	}
	
	/**
	 * Stores the Comparadores value that the ComparadorSet wraps, which is taken from
	 * getComparador().
	 */
	private SentenciaSet(String elementoIzquierda, ComparadorSet elementoComparador, String elementoDerecha) {
		super(elementoIzquierda, elementoComparador.getComparador(), elementoDerecha);
	}

	private SentenciaSet(String elementoIzquierda, ComparadorSet elementoComparador) {
		super(elementoIzquierda, elementoComparador.getComparador());
	}
	
}
