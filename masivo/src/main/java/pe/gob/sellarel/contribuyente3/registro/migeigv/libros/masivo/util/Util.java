/*
 * Subclass of Utilitario whose private constructor stops other classes from creating instances.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

public class Util extends Utilitario {

	private Util() {}

}
