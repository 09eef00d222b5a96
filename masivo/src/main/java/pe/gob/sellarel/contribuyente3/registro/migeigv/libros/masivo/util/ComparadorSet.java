/*
 * Wraps the shared Comparadores type for assignment-style use, with a single constant, IGUAL,
 * mapped to Comparadores.IGUAL. getComparadorToString delegates to that value's getComparador.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Comparadores;

/**
 * Enumeracion de comparadores
 *
 */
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
