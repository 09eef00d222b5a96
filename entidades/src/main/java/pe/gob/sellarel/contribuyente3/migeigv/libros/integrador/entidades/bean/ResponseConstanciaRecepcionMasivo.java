/*
 * Carries a zip payload and its file name, both as strings.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class ResponseConstanciaRecepcionMasivo {
	/**
	 * Both fields have no access modifier, so code in the same package can read or write them
	 * directly as well as through the accessors.
	 */
	String archivozip;
	String nomArchivoZip;

	public String getArchivozip() {
		return archivozip;
	}

	public void setArchivozip(String archivozip) {
		this.archivozip = archivozip;
	}

	public String getNomArchivoZip() {
		return nomArchivoZip;
	}

	public void setNomArchivoZip(String nomArchivoZip) {
		this.nomArchivoZip = nomArchivoZip;
	}
}
