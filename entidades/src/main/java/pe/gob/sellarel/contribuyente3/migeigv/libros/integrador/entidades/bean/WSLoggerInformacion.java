/*
 * Mutable log record that groups message data (timestamp, severity, codes, description, trace,
 * client value) with nested objects for location, custom data, desktop client, microservice and
 * request origin. Setters store references and getters hand back the same objects, including the
 * list, so changes made on either side are shared. Nothing is filled by default: every field is
 * null until it is set.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.util.List;

public class WSLoggerInformacion {
	
	/**
	 * Kept as a String, so no date or time format is checked or enforced here.
	 */
	private String timestamp;
	private Severidad severidad;
	private String codMsg;
	private String descMsg;
	private String codFormulario;
	private WSLoggerUbicacion ubicacion;
	private String trace;
	private String vCliente;
	/**
	 * The list is held by reference. Entries a caller adds after calling setDataPersonalizada
	 * appear in this record, and a null list stays null.
	 */
	private List<WSLoggerDataPersonalizada> dataPersonalizada;
	private WSLoggerClienteDesktop clienteDesktop;
	private WSLoggerMicroservicio microServicio;
	private WSLoggerOrigenPeticion origenPeticion;
	
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public Severidad getSeveridad() {
		return severidad;
	}
	public void setSeveridad(Severidad severidad) {
		this.severidad = severidad;
	}
	public String getCodMsg() {
		return codMsg;
	}
	public void setCodMsg(String codMsg) {
		this.codMsg = codMsg;
	}
	public String getDescMsg() {
		return descMsg;
	}
	public void setDescMsg(String descMsg) {
		this.descMsg = descMsg;
	}
	public String getCodFormulario() {
		return codFormulario;
	}
	public void setCodFormulario(String codFormulario) {
		this.codFormulario = codFormulario;
	}
	public WSLoggerUbicacion getUbicacion() {
		return ubicacion;
	}
	public void setUbicacion(WSLoggerUbicacion ubicacion) {
		this.ubicacion = ubicacion;
	}
	public String getTrace() {
		return trace;
	}
	public void setTrace(String trace) {
		this.trace = trace;
	}
	/**
	 * The lowercase v after get and set mirrors the field name vCliente. Any tooling that derives
	 * property names from accessors will see that spelling.
	 */
	public String getvCliente() {
		return vCliente;
	}
	public void setvCliente(String vCliente) {
		this.vCliente = vCliente;
	}
	public List<WSLoggerDataPersonalizada> getDataPersonalizada() {
		return dataPersonalizada;
	}
	public void setDataPersonalizada(List<WSLoggerDataPersonalizada> dataPersonalizada) {
		this.dataPersonalizada = dataPersonalizada;
	}

	public WSLoggerMicroservicio getMicroServicio() {
		return microServicio;
	}

	public void setMicroServicio(WSLoggerMicroservicio microServicio) {
		this.microServicio = microServicio;
	}

	public WSLoggerOrigenPeticion getOrigenPeticion() {
		return origenPeticion;
	}

	public void setOrigenPeticion(WSLoggerOrigenPeticion origenPeticion) {
		this.origenPeticion = origenPeticion;
	}

	public WSLoggerClienteDesktop getClienteDesktop() {
		return clienteDesktop;
	}

	public void setClienteDesktop(WSLoggerClienteDesktop clienteDesktop) {
		this.clienteDesktop = clienteDesktop;
	}
}
