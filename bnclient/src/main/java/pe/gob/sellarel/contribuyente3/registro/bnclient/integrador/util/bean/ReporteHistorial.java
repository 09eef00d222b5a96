/*
 * Holds one history row: an archivo name, two dates as text, three Integer counts, a cdr string
 * and an HBox acciones node. Three constructors give three levels of filling: nothing, all eight
 * fields, or only archivo and cdr.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean;

import java.io.Serializable;

import javafx.scene.layout.HBox;

public class ReporteHistorial implements Serializable {

	private static final long serialVersionUID = 1L;

	private String archivo;

	private String fechaRecepcion;

	private String fechaFinProceso;

	/**
	 * The three counts are independent Integers; nothing here checks that numCorrecto plus
	 * numError equals numCpe, and any of them may be null.
	 */
	private Integer numCpe;

	private Integer numCorrecto;

	private Integer numError;

	private String cdr;

	/**
	 * Stored by reference, so later changes to the node show through getAcciones.
	 */
	private HBox acciones;

	public ReporteHistorial() {

	}

	public ReporteHistorial(String archivo, String fechaRecepcion, String fechaFinProceso, Integer numCpe,
			Integer numCorrecto, Integer numError, String cdr, HBox acciones) {
		this.archivo = archivo;
		this.fechaRecepcion = fechaRecepcion;
		this.fechaFinProceso = fechaFinProceso;
		this.numCpe = numCpe;
		this.numCorrecto = numCorrecto;
		this.numError = numError;
		this.cdr = cdr;
		this.acciones = acciones;
	}

	/**
	 * Fills only archivo and cdr, leaving the dates, counts and acciones null, so callers reading
	 * counts from such a row must handle null before unboxing.
	 */
	public ReporteHistorial(String archivo, String cdr) {
		this.archivo = archivo;
		this.cdr = cdr;
	}

	public String getArchivo() {
		return archivo;
	}

	public void setArchivo(String archivo) {
		this.archivo = archivo;
	}

	public String getFechaRecepcion() {
		return fechaRecepcion;
	}

	public void setFechaRecepcion(String fechaRecepcion) {
		this.fechaRecepcion = fechaRecepcion;
	}

	public String getFechaFinProceso() {
		return fechaFinProceso;
	}

	public void setFechaFinProceso(String fechaFinProceso) {
		this.fechaFinProceso = fechaFinProceso;
	}

	public Integer getNumCpe() {
		return numCpe;
	}

	public void setNumCpe(Integer numCpe) {
		this.numCpe = numCpe;
	}

	public Integer getNumCorrecto() {
		return numCorrecto;
	}

	public void setNumCorrecto(Integer numCorrecto) {
		this.numCorrecto = numCorrecto;
	}

	public Integer getNumError() {
		return numError;
	}

	public void setNumError(Integer numError) {
		this.numError = numError;
	}

	public String getCdr() {
		return cdr;
	}

	public void setCdr(String cdr) {
		this.cdr = cdr;
	}

	public HBox getAcciones() {
		return acciones;
	}

	public void setAcciones(HBox accion) {
		this.acciones = accion;
	}

}
