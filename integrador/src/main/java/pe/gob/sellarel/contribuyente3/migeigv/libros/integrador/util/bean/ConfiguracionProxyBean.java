/*
 * Holds proxy connection settings as plain mutable fields: an activation flag, protocol, host,
 * port, an authentication flag, user name and password. It has no validation or logic of its own;
 * each getter returns the stored value and each setter overwrites it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean;

public class ConfiguracionProxyBean {

	/** indActivacion */
	private String indActivacion = "0";
	/** nomProtocolo */
	private String nomProtocolo;
	/** nomHost */
	private String nomHost;
	/** numPuerto */
	private int numPuerto;
	/** indAutenticacion */
	private String indAutenticacion;
	/** nomUsuario */
	private String nomUsuario;
	/** nomPassword */
	private String nomPassword;
	
	/**
	 * Returns "0" until a setter replaces it, since the field starts with that value.
	 */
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
	/**
	 * An int, so it reads 0 until set, not null like the string fields.
	 */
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
	/**
	 * Lists all seven fields in declaration order; any string field never set prints as null.
	 */
	@Override
	public String toString() {
		return "ConfiguracionProxyBean [indActivacion=" + indActivacion + ", nomProtocolo=" + nomProtocolo
				+ ", nomHost=" + nomHost + ", numPuerto=" + numPuerto + ", indAutenticacion=" + indAutenticacion
				+ ", nomUsuario=" + nomUsuario + ", nomPassword=" + nomPassword + "]";
	}
	
}
