/*
 * A name-value pair typed as a header, storing both through the parent constructor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class WSHeader extends WSParametro {

	public WSHeader(String nombre, String valor) {
		super(nombre, valor);
	}
}
