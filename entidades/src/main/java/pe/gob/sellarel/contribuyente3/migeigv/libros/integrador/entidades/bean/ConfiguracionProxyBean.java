/*
 * Mutable holder for proxy settings: an activation flag, protocol, host, port, an authentication
 * flag and credentials. toString lists every field but prints "****" in place of a non-null
 * password, so the password text never appears in that output.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class ConfiguracionProxyBean {

	//Proxy Internet
	private String  indActivacion;
	private String  nomProtocolo;
	private String  nomHost;
	/**
	 * Primitive int, so a port that was never set reads as 0 rather than null.
	 */
	private int 	numPuerto;
	private String  indAutenticacion;
	private String  nomUsuario;
	private String  nomPassword;
	
	public String getIndActivacion() {
		return indActivacion;
	}
	public void setIndActivacion(String indActivacion) {
		this.indActivacion = indActivacion;
	}
	public String getNomProtocolo() {
		return nomProtocolo;
	}
	public void setNomProtocolo(String nomProtocolo) {
		this.nomProtocolo = nomProtocolo;
	}
	public String getNomHost() {
		return nomHost;
	}
	public void setNomHost(String nomHost) {
		this.nomHost = nomHost;
	}
	public int getNumPuerto() {
		return numPuerto;
	}
	public void setNumPuerto(int numPuerto) {
		this.numPuerto = numPuerto;
	}
	public String getIndAutenticacion() {
		return indAutenticacion;
	}
	public void setIndAutenticacion(String indAutenticacion) {
		this.indAutenticacion = indAutenticacion;
	}
	public String getNomUsuario() {
		return nomUsuario;
	}
	public void setNomUsuario(String nomUsuario) {
		this.nomUsuario = nomUsuario;
	}
	public String getNomPassword() {
		return nomPassword;
	}
	public void setNomPassword(String nomPassword) {
		this.nomPassword = nomPassword;
	}
	@Override
	public String toString() {
		// nomPassword is replaced by "****" whenever it is non-null and printed as null otherwise.
		// Every other field is printed as stored, including nomUsuario.
		return "ConfiguracionProxyBean [indActivacion=" + indActivacion + ", nomProtocolo=" + nomProtocolo
				+ ", nomHost=" + nomHost + ", numPuerto=" + numPuerto + ", indAutenticacion=" + indAutenticacion
				+ ", nomUsuario=" + nomUsuario + ", nomPassword=" + (nomPassword == null ? null : "****") + "]";
	}
}
