/*
 * Sort keywords "asc" and "desc", padded with spaces so they concatenate directly.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

public enum Orden {

	ASCENDENTE(" asc "),
	DESCENDENTE(" desc ");
	
	String orden;
	
	private Orden (String orden) {
		this.orden = orden;		
	}
	
	public String getOrden() {
		return orden;		
	}
}
