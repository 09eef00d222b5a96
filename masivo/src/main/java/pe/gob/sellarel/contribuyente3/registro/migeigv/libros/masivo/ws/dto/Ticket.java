/*
 * Plain serializable holder for a ticket number and a system date, both kept as text. The
 * one-argument constructor leaves fecSistema null until setFecSistema is called.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto;

import java.io.Serializable;

public class Ticket implements Serializable {
    private static final long serialVersionUID = 8882864830730918017L;

	private String numTicket;
	private String fecSistema;

	public Ticket() {
	}

	public Ticket(String numTicket) {
		this.numTicket = numTicket;
	}

	public String getNumTicket() {
		return numTicket;
	}

	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}

	public String getFecSistema() {
		return fecSistema;
	}

	public void setFecSistema(String fecSistema) {
		this.fecSistema = fecSistema;
	}
}
