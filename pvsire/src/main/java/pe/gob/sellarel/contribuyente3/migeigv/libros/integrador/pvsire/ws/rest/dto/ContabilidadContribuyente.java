/*
 * Carries the numRuc and currency code returned by the contabilidad query for a tax period, set
 * through its bean setters when the JSON body is converted.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto;

import java.io.Serializable;

public class ContabilidadContribuyente implements Serializable{
	private static final long serialVersionUID = -7364656185601072015L;
	private String numRuc;
	private String codMoneda;
	
	public String getNumRuc() {
		return numRuc;
	}
	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}
	public String getCodMoneda() {
		return codMoneda;
	}
	public void setCodMoneda(String codMoneda) {
		this.codMoneda = codMoneda;
	}
	
	
	
	
	
}
