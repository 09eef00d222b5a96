/*
 * Three plain constants, compared by identity, for how a box operation handles totals.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

public enum ValidacionOperacionCasilla {
	CALCULA_TOTAL, NO_CALCULA_TOTAL, CALCULA_TASA_VARIABLE
}
