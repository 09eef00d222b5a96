/*
 * Builds one comparison fragment as text from a left element, a comparator, a right element and a
 * trailing logical operator. The constructors are protected, so only subclasses or classes in this
 * package create instances.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Comparadores;

public class SentenciaComparador {
	protected String elementoIzquierda;
	protected String elementoDerecha;
	protected Comparadores elementoComparador;
	protected OperadoresLogicos operadorLogico;

	protected SentenciaComparador(String elementoIzquierda, Comparadores elementoComparador, String elementoDerecha,
			OperadoresLogicos operadorLogico) {
		this.elementoIzquierda = elementoIzquierda;
		this.elementoDerecha = elementoDerecha;
		this.elementoComparador = elementoComparador;
		this.operadorLogico = operadorLogico;
	}

	protected SentenciaComparador(String elementoIzquierda, Comparadores elementoComparador, String elementoDerecha) {
		this.elementoIzquierda = elementoIzquierda;
		this.elementoDerecha = elementoDerecha;
		this.elementoComparador = elementoComparador;
		this.operadorLogico = OperadoresLogicos.VACIO;
	}

	protected SentenciaComparador(String elementoIzquierda, Comparadores elementoComparador) {
		this.elementoIzquierda = elementoIzquierda;
		// When no right side is given, the placeholder "? " is used in its place.
		this.elementoDerecha = "? ";
		this.elementoComparador = elementoComparador;
		this.operadorLogico = OperadoresLogicos.VACIO;
	}

	protected SentenciaComparador(String elementoIzquierda, Comparadores elementoComparador, OperadoresLogicos operadorLogico) {
		this.elementoIzquierda = elementoIzquierda;
		this.elementoDerecha = "? ";
		this.elementoComparador = elementoComparador;
		this.operadorLogico = operadorLogico;
	}

	/**
	 * Joins the parts with no separator except one space before the operator, so left "a",
	 * comparator text c and the default right give "a" + c + "? " + " " + the operator text.
	 */
	public String getComparacion() {
		return elementoIzquierda + elementoComparador.getComparador() + elementoDerecha + " " + operadorLogico.getOperador();
	}
	
}
