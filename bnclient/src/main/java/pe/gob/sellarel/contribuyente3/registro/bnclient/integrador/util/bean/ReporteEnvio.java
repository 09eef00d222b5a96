/*
 * Holds one report row: an Integer line number, and cp, error and msgError as text. It can be
 * built empty and filled through setters, or filled all at once by the four-argument constructor.
 * linea is an Integer, so it may be null, and no value is checked.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean;

import java.io.Serializable;

public class ReporteEnvio implements Serializable{


	private static final long serialVersionUID = 1L;

	private Integer linea;
	
	private String cp;
	
	private String error;
	
	private String msgError;
	
	public ReporteEnvio() {
		
	}
	
	public ReporteEnvio(Integer linea, String cp, String error, String msgError) {
		this.linea = linea;
		this.cp = cp;
		this.error = error;
		this.msgError = msgError;
	}

	public Integer getLinea() {
		return linea;
	}

	public void setLinea(Integer linea) {
		this.linea = linea;
	}

	public String getCp() {
		return cp;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getMsgError() {
		return msgError;
	}

	public void setMsgError(String msgError) {
		this.msgError = msgError;
	}



}
