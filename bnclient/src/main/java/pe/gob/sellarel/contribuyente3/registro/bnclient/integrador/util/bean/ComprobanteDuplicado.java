/*
 * Pairs an Integer line number with a serComprobante string. The only constructor takes both
 * values, so instances cannot be built empty. Neither value is checked, and both can be changed
 * later through setters.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean;

import java.io.Serializable;

public class ComprobanteDuplicado implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer numLinea;
	private String serComprobante;

	public ComprobanteDuplicado(Integer numLinea, String serComprobante) {
		this.numLinea = numLinea;
		this.serComprobante = serComprobante;
	}

	public Integer getNumLinea() {
		return numLinea;
	}

	public void setNumLinea(Integer numLinea) {
		this.numLinea = numLinea;
	}

	public String getSerComprobante() {
		return serComprobante;
	}

	public void setSerComprobante(String serComprobante) {
		this.serComprobante = serComprobante;
	}

	
	
}
