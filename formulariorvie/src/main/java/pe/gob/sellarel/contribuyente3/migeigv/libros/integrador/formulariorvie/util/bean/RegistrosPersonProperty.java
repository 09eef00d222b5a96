/*
 * Mutable bean with setters for six text values and one HBox node, with no checks or defaults, so
 * every getter returns null until its setter is called.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.scene.layout.HBox;

public class RegistrosPersonProperty {
	
	private String desFase;
	private String numTicket;
	private String desEstado;
	private String tipDesc;
	private String fecIni;
	private String fecFin;
	/**
	 * Holds a live JavaFX node rather than data; a node can have only one parent in the scene
	 * graph, so each instance needs its own HBox.
	 */
	private HBox opciones;
	public String getDesFase() {
		return desFase;
	}
	public void setDesFase(String desFase) {
		this.desFase = desFase;
	}
	public String getNumTicket() {
		return numTicket;
	}
	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}
	public String getDesEstado() {
		return desEstado;
	}
	public void setDesEstado(String desEstado) {
		this.desEstado = desEstado;
	}
	public String getTipDesc() {
		return tipDesc;
	}
	public void setTipDesc(String tipDesc) {
		this.tipDesc = tipDesc;
	}
	public String getFecIni() {
		return fecIni;
	}
	public void setFecIni(String fecIni) {
		this.fecIni = fecIni;
	}
	public String getFecFin() {
		return fecFin;
	}
	public void setFecFin(String fecFin) {
		this.fecFin = fecFin;
	}
	public HBox getOpciones() {
		return opciones;
	}
	public void setOpciones(HBox opciones) {
		this.opciones = opciones;
	}
	
}
