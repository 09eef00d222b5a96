/*
 * Holds one row describing a file: a counter, a file number, its name and registration date as
 * plain text, plus two JavaFX layout nodes, a VBox for estado and an HBox for acciones. Objects
 * are filled either by the six-argument constructor or by the no-argument constructor followed by
 * setters. No field is checked or derived, so null or empty values are stored as given.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean;

import java.io.Serializable;

import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ArchivoValidacion implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer contReg;

	private Integer numArchivo;

	private String nombreArchivo;

	/**
	 * The VBox is kept by reference, so changes made to that node elsewhere show through
	 * getEstado.
	 */
	private VBox estado;

	/**
	 * Kept as a String, so no date format is enforced here.
	 */
	private String fechaRegistro;

	private HBox acciones;
	
	public ArchivoValidacion() {

	}

	public ArchivoValidacion(Integer contReg, Integer numArchivo, String nombreArchivo, VBox estado,
							  String fechaRegistro, HBox acciones) {
		this.contReg = contReg;
		this.numArchivo = numArchivo;
		this.nombreArchivo = nombreArchivo;
		this.estado = estado;
		this.fechaRegistro = fechaRegistro;
		this.acciones = acciones;
	}

	public Integer getNumArchivo() {
		return numArchivo;
	}

	public void setNumArchivo(Integer numArchivo) {
		this.numArchivo = numArchivo;
	}

	public String getNombreArchivo() {
		return nombreArchivo;
	}

	public void setNombreArchivo(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}

	public VBox getEstado() {
		return estado;
	}

	public void setEstado(VBox estado) {
		this.estado = estado;
	}

	public String getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(String fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}

	public Integer getContReg() {
		return contReg;
	}

	public void setContReg(Integer contReg) {
		this.contReg = contReg;
	}

	public HBox getAcciones() {
		return acciones;
	}

	public void setAcciones(HBox acciones) {
		this.acciones = acciones;
	}

	
	
}
