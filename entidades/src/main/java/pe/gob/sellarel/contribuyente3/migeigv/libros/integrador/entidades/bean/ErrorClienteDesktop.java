/*
 * Holds error details as text: a timestamp, application, form, RUC, error code and message, plus
 * two collections, network-interface pairs and Java property entries. Both collections start null
 * and are created on first insertion by the private add helpers. Each interface entry is a
 * one-element map from mac to ip.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class ErrorClienteDesktop {
	
	private String timestamp;
	
	private String aplicacion;
	private String formulario;
	private String RUC;
	
	private String codErr;
	private String msgErr;
	
	private java.util.List<java.util.Map<String, String>> interfaces;
	private java.util.Map<String, String> javaProperties;
	
	/**
	 * Creates the list on first use. Each entry is an immutable singleton map, so repeated calls
	 * with the same mac add separate list items in call order rather than replacing one.
	 */
	private void addInterfazRed(String mac, String ip) {
		if(interfaces==null)
			interfaces = new java.util.ArrayList<>();
		interfaces.add(java.util.Collections.singletonMap(mac, ip));
	}
	
	/**
	 * The LinkedHashMap keeps insertion order. Putting an existing property replaces its value but
	 * leaves it in its first position.
	 */
	private void addJavaProperties(String propiedad, String valor) {
		if(javaProperties==null)
			javaProperties = new java.util.LinkedHashMap<>();
		javaProperties.put(propiedad, valor);
	}
	
	/**
	 * Converts the Date through java.sql.Timestamp.toString, giving text such as yyyy-mm-dd
	 * hh:mm:ss.f with at least one fraction digit (".0" when milliseconds are zero). A null
	 * argument throws NullPointerException at getTime().
	 */
	public void setTimestamp(java.util.Date timestamp) {
		this.timestamp = new java.sql.Timestamp(timestamp.getTime()).toString();
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getAplicacion() {
		return aplicacion;
	}

	public String getFormulario() {
		return formulario;
	}

	public String getRUC() {
		return RUC;
	}

	public String getCodErr() {
		return codErr;
	}

	public String getMsgErr() {
		return msgErr;
	}

	/**
	 * Returns null until the first interface has been added, not an empty list.
	 */
	public java.util.List<java.util.Map<String, String>> getInterfaces() {
		return interfaces;
	}

	public java.util.Map<String, String> getJavaProperties() {
		return javaProperties;
	}

	public void setAplicacion(String aplicacion) {
		this.aplicacion = aplicacion;
	}

	public void setFormulario(String formulario) {
		this.formulario = formulario;
	}

	public void setRUC(String RUC) {
		this.RUC = RUC;
	}

	public void setCodErr(String codErr) {
		this.codErr = codErr;
	}

	public void setMsgErr(String msgErr) {
		this.msgErr = msgErr;
	}

}
