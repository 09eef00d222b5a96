/*
 * Holds a single nomArchivo string, which stays null until setNomArchivo is called.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class Registro {

	private String nomArchivo;

	public String getNomArchivo() {
		return nomArchivo;
	}

	public void setNomArchivo(String nomArchivo) {
		this.nomArchivo = nomArchivo;
	}
	
}
