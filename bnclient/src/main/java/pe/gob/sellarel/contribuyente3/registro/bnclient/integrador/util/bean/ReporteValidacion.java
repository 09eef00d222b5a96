/*
 * Holds one report row with the same four fields as ReporteEnvio: an Integer line number and cp,
 * error and msgError as text. Rows are built empty and filled by setters, or filled at once by the
 * four-argument constructor. Nothing is checked, so linea may be null.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean;

import java.io.Serializable;

public class ReporteValidacion implements Serializable {


	private static final long serialVersionUID = 1L;

	private Integer linea;
	
	private String cp;
	
	private String error;
	
	private String msgError;
	
	public ReporteValidacion() {
		
	}
	
	public ReporteValidacion(Integer linea, String cp, String error, String msgError) {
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
