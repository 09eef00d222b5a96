/*
 * Serializable header for a report, holding num_ruc, a name, counts kept as Integer, and amounts
 * and diferencia_108 kept as String. Getters and setters only read and write fields, so no count
 * or difference is computed here, and whatever fills the bean must set these values consistently.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.io.Serializable;

public class CabeceraReporte implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String num_ruc;
	private String nombre;	
	private Integer cant_filas;
	private Integer cant_errores;
	private Integer cant_total_propuesta;
	private Integer cant_total_cp_cargados;
	/**
	 * This is an Integer like the counts, while diferencia_108 is a String like the amounts; no
	 * value in this class is derived from the others.
	 */
	private Integer diferencia_105;
	/**
	 * Amounts are held as text, so no rounding or number format is applied here; they come back
	 * exactly as set.
	 */
	private String mto_total_propuesta;
	private String mto_total_cargados;
	private String diferencia_108;
	
	public CabeceraReporte(){}
	
	/**
	 * Leaves cant_total_propuesta, cant_total_cp_cargados, diferencia_105 and all three String
	 * totals null; a reader that unboxes those Integer getters into an int would throw
	 * NullPointerException.
	 */
	public CabeceraReporte(String num_ruc, String nombre, Integer cant_filas, Integer cant_errores) {
		super();		
		this.num_ruc = num_ruc;
		this.nombre = nombre;		
		this.cant_filas = cant_filas;
		this.cant_errores = cant_errores;
	}
	public String getNum_ruc() {
		return num_ruc;
	}
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	
	public Integer getCant_filas() {
		return cant_filas;
	}
	public void setCant_filas(Integer cant_filas) {
		this.cant_filas = cant_filas;
	}
	public Integer getCant_errores() {
		return cant_errores;
	}
	public void setCant_errores(Integer cant_errores) {
		this.cant_errores = cant_errores;
	}
	
	public Integer getCant_total_propuesta() {
		return cant_total_propuesta;
	}
	public void setCant_total_propuesta(Integer cant_total_propuesta) {
		this.cant_total_propuesta = cant_total_propuesta;
	}
	public Integer getCant_total_cp_cargados() {
		return cant_total_cp_cargados;
	}
	public void setCant_total_cp_cargados(Integer cant_total_cp_cargados) {
		this.cant_total_cp_cargados = cant_total_cp_cargados;
	}

	public Integer getDiferencia_105() {
		return diferencia_105;
	}
	public void setDiferencia_105(Integer diferencia_105) {
		this.diferencia_105 = diferencia_105;
	}
	public String getMto_total_propuesta() {
		return mto_total_propuesta;
	}
	public void setMto_total_propuesta(String mto_total_propuesta) {
		this.mto_total_propuesta = mto_total_propuesta;
	}
	public String getMto_total_cargados() {
		return mto_total_cargados;
	}
	public void setMto_total_cargados(String mto_total_cargados) {
		this.mto_total_cargados = mto_total_cargados;
	}
	public String getDiferencia_108() {
		return diferencia_108;
	}
	public void setDiferencia_108(String diferencia_108) {
		this.diferencia_108 = diferencia_108;
	}
	
	
	
}
