/*
 * Holds one table name, fixed at construction in a public final field.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

public class Entidad {
	/**
	 * nombre de la tabla
	 */
	public final String tabla;
	
	public Entidad(final String nombreTabla) {
		this.tabla = nombreTabla;
	}
}
