/*
 * Holds the expiry and received values the prevalidation POST returns, both kept as plain strings
 * with no parsing or validation in this class.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto;

import java.io.Serializable;

public class PreValidacionResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	private String expiry;
	private String received;

	public String getExpiry() {
		return expiry;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public String getReceived() {
		return received;
	}

	public void setReceived(String received) {
		this.received = received;
	}

}
