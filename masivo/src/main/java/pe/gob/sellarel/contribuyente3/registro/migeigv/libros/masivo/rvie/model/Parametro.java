/*
 * Holds one record of String and java.util.Date fields behind plain accessors. The @Columna(unico
 * = true) annotation from persistence.api.sqlite marks des_tabla and cod_parametro. An instance
 * starts either empty or with only cod_parametro and des_parametro filled.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.util.Date;

import persistence.api.sqlite.Columna;

public class Parametro {
	
	/**
	 * des_tabla and cod_parametro are the only fields given unico = true; no other field is
	 * annotated.
	 */
	@Columna(unico = true)
	private String des_tabla;
	@Columna(unico = true)
	private String cod_parametro;
	private String des_parametro;
	private String cod_estado;
	private String cod_usuregis;
	private String cod_usumodif;
	private Date fec_regis;
	private Date fec_modif;
	
	/**
	 * Leaves every field null.
	 */
	public Parametro() {
		
	}
	
	/**
	 * Sets only cod_parametro and des_parametro. des_tabla stays null until setDes_tabla is
	 * called, even though it also carries unico = true.
	 */
	public Parametro(String cod_parametro, String des_parametro) {
		super();
		this.cod_parametro = cod_parametro;
		this.des_parametro = des_parametro;
	}

	public String getDes_tabla() {
		return des_tabla;
	}
	public void setDes_tabla(String des_tabla) {
		this.des_tabla = des_tabla;
	}
	public String getCod_parametro() {
		return cod_parametro;
	}
	public void setCod_parametro(String cod_parametro) {
		this.cod_parametro = cod_parametro;
	}
	public String getDes_parametro() {
		return des_parametro;
	}
	public void setDes_parametro(String des_parametro) {
		this.des_parametro = des_parametro;
	}
	public String getCod_estado() {
		return cod_estado;
	}
	public void setCod_estado(String cod_estado) {
		this.cod_estado = cod_estado;
	}
	public String getCod_usuregis() {
		return cod_usuregis;
	}
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}
	public String getCod_usumodif() {
		return cod_usumodif;
	}
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}
	/**
	 * Returns the stored Date object itself. Date is mutable, so a caller that changes it also
	 * changes this instance.
	 */
	public Date getFec_regis() {
		return fec_regis;
	}
	public void setFec_regis(Date fec_regis) {
		this.fec_regis = fec_regis;
	}
	public Date getFec_modif() {
		return fec_modif;
	}
	public void setFec_modif(Date fec_modif) {
		this.fec_modif = fec_modif;
	}
	
	

}
