/*
 * Describes one configurable control entry. It holds identifiers, text dates and a status, plus
 * the control's type, identifier, value, data type, help message, validation, added class, three
 * flags, event data and a link. Every field is a String or an int, with plain accessors and no
 * checks. Null marks an unset String and 0 an unset int.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;

public class WSParametriaContenido implements Serializable {
	/**
	 * An int id that reads 0 when unset. It is independent of the String field idParametros, and
	 * neither is derived from the other.
	 */
	private int idParametro;
	private String idParametros;
	/**
	 * Both dates are kept as text. Nothing here parses them or checks that the registration date
	 * precedes the update date.
	 */
	private String fechaActualizacion;
	private String fechaRegistro;
	/**
	 * A plain int status with no allowed range enforced, defaulting to 0.
	 */
	private int estado;
	/**
	 * The field name starts with an uppercase letter. That is why setParametria assigns it without
	 * this: the parameter name differs only in case.
	 */
	private String Parametria;
	private String tipoControl;
	private String identificadorControl;
	private String valorControl;
	private String tipoDatoControl;
	private String mensajeAyuda;
	private String validacion;
	private String adicionaClase;
	/**
	 * The editable, mandatory and visible flags are Strings, not booleans. Callers must compare
	 * the text themselves, and null simply means the flag was never set.
	 */
	private String esEditable;
	private String esObligatorio;
	private String esVisible;
	/**
	 * Event data is stored as one opaque String alongside the separate event name and function
	 * name. The class does not split or link them.
	 */
	private String eventos;
	private String nombreEvento;
	private String nombreFuncion;
	private String enlaceUrl;

	public String getParametria() {
		return Parametria;
	}
	public void setParametria(String parametria) {
		Parametria = parametria;
	}
	public String getTipoControl() {
		return tipoControl;
	}
	public void setTipoControl(String tipoControl) {
		this.tipoControl = tipoControl;
	}
	public String getIdentificadorControl() {
		return identificadorControl;
	}
	public void setIdentificadorControl(String identificadorControl) {
		this.identificadorControl = identificadorControl;
	}
	public String getValorControl() {
		return valorControl;
	}
	public void setValorControl(String valorControl) {
		this.valorControl = valorControl;
	}
	public String getTipoDatoControl() {
		return tipoDatoControl;
	}
	public void setTipoDatoControl(String tipoDatoControl) {
		this.tipoDatoControl = tipoDatoControl;
	}
	public String getMensajeAyuda() {
		return mensajeAyuda;
	}
	public void setMensajeAyuda(String mensajeAyuda) {
		this.mensajeAyuda = mensajeAyuda;
	}
	public String getValidacion() {
		return validacion;
	}
	public void setValidacion(String validacion) {
		this.validacion = validacion;
	}
	public String getAdicionaClase() {
		return adicionaClase;
	}
	public void setAdicionaClase(String adicionaClase) {
		this.adicionaClase = adicionaClase;
	}
	public String getEsEditable() {
		return esEditable;
	}
	public void setEsEditable(String esEditable) {
		this.esEditable = esEditable;
	}
	public String getEsObligatorio() {
		return esObligatorio;
	}
	public void setEsObligatorio(String esObligatorio) {
		this.esObligatorio = esObligatorio;
	}
	public String getEsVisible() {
		return esVisible;
	}
	public void setEsVisible(String esVisible) {
		this.esVisible = esVisible;
	}
	public String getEventos() {
		return eventos;
	}
	public void setEventos(String eventos) {
		this.eventos = eventos;
	}
	public String getNombreEvento() {
		return nombreEvento;
	}
	public void setNombreEvento(String nombreEvento) {
		this.nombreEvento = nombreEvento;
	}
	public String getNombreFuncion() {
		return nombreFuncion;
	}
	public void setNombreFuncion(String nombreFuncion) {
		this.nombreFuncion = nombreFuncion;
	}
	public String getEnlaceUrl() {
		return enlaceUrl;
	}
	public void setEnlaceUrl(String enlaceUrl) {
		this.enlaceUrl = enlaceUrl;
	}
	public int getIdParametro() {
		return idParametro;
	}
	public void setIdParametro(int idParametro) {
		this.idParametro = idParametro;
	}
	public String getIdParametros() {
		return idParametros;
	}
	public void setIdParametros(String idParametros) {
		this.idParametros = idParametros;
	}
	public String getFechaActualizacion() {
		return fechaActualizacion;
	}
	public void setFechaActualizacion(String fechaActualizacion) {
		this.fechaActualizacion = fechaActualizacion;
	}
	public String getFechaRegistro() {
		return fechaRegistro;
	}
	public void setFechaRegistro(String fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}
	public int getEstado() {
		return estado;
	}
	public void setEstado(int estado) {
		this.estado = estado;
	}

}
