/*
 * Holds one row of data as a mutable bean of twenty-two String and Integer fields. Each field is
 * read and written only through its own getter and setter, with no validation, defaults or derived
 * values. A new instance starts with every field null. Every field type is Serializable, so a
 * whole instance can be written with Java serialization.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

public class ProcMasivoRCE  implements Serializable{

	/**
	 * Fixed stream identifier: if it changes, Java serialization rejects previously written
	 * instances of this class with an InvalidClassException.
	 */
	private static final long serialVersionUID = -4024575055949076212L;
	
	/**
	 * Every String field accepts any value, including null or empty, because each setter stores
	 * its argument exactly as given.
	 */
	private String cod_libro;
	private String num_ticket;
	private String num_ruc;
	private String per_peri_tributa;
	private String nom_arch_impor;
	private String fec_carg_impor;
	private String cod_proceso;
	private String cod_tipo_cdp;
	/**
	 * The Integer fields are boxed, so they stay null until set; unboxing one into an int before a
	 * null check throws NullPointerException.
	 */
	private Integer cod_esta_arch_repo;
	private Integer cod_tipo_constancia;
	private String cod_esta_proceso;
	private Integer cod_origen_envio;
	/**
	 * The fec_ fields are held as Strings, so this class enforces no format on them, and comparing
	 * two of them compares text only.
	 */
	private String fec_inicio_proceso;
	private String fec_fin_proceso;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	private String des_proceso;
	private String des_estado_proceso;
	private String cod_error;
	private String des_error;
	
	
	
	/**
	 * Each accessor pair is a direct field read or write. A getter returns the same reference its
	 * setter stored, so callers share those String and Integer objects, which are immutable.
	 */
	public String getCod_libro() {
		return cod_libro;
	}
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}
	public String getNum_ticket() {
		return num_ticket;
	}
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}
	public String getNum_ruc() {
		return num_ruc;
	}
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}
	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}
	public String getNom_arch_impor() {
		return nom_arch_impor;
	}
	public void setNom_arch_impor(String nom_arch_impor) {
		this.nom_arch_impor = nom_arch_impor;
	}
	public String getFec_carg_impor() {
		return fec_carg_impor;
	}
	public void setFec_carg_impor(String fec_carg_impor) {
		this.fec_carg_impor = fec_carg_impor;
	}
	public String getCod_proceso() {
		return cod_proceso;
	}
	public void setCod_proceso(String cod_proceso) {
		this.cod_proceso = cod_proceso;
	}
	public String getCod_tipo_cdp() {
		return cod_tipo_cdp;
	}
	public void setCod_tipo_cdp(String cod_tipo_cdp) {
		this.cod_tipo_cdp = cod_tipo_cdp;
	}
	public Integer getCod_esta_arch_repo() {
		return cod_esta_arch_repo;
	}
	public void setCod_esta_arch_repo(Integer cod_esta_arch_repo) {
		this.cod_esta_arch_repo = cod_esta_arch_repo;
	}
	public Integer getCod_tipo_constancia() {
		return cod_tipo_constancia;
	}
	public void setCod_tipo_constancia(Integer cod_tipo_constancia) {
		this.cod_tipo_constancia = cod_tipo_constancia;
	}
	public String getCod_esta_proceso() {
		return cod_esta_proceso;
	}
	public void setCod_esta_proceso(String cod_esta_proceso) {
		this.cod_esta_proceso = cod_esta_proceso;
	}
	public Integer getCod_origen_envio() {
		return cod_origen_envio;
	}
	public void setCod_origen_envio(Integer cod_origen_envio) {
		this.cod_origen_envio = cod_origen_envio;
	}
	public String getFec_inicio_proceso() {
		return fec_inicio_proceso;
	}
	public void setFec_inicio_proceso(String fec_inicio_proceso) {
		this.fec_inicio_proceso = fec_inicio_proceso;
	}
	public String getFec_fin_proceso() {
		return fec_fin_proceso;
	}
	public void setFec_fin_proceso(String fec_fin_proceso) {
		this.fec_fin_proceso = fec_fin_proceso;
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
	public String getFec_regis() {
		return fec_regis;
	}
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}
	public String getFec_modif() {
		return fec_modif;
	}
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	public String getDes_proceso() {
		return des_proceso;
	}
	public void setDes_proceso(String des_proceso) {
		this.des_proceso = des_proceso;
	}
	public String getDes_estado_proceso() {
		return des_estado_proceso;
	}
	public void setDes_estado_proceso(String des_estado_proceso) {
		this.des_estado_proceso = des_estado_proceso;
	}
	public String getCod_error() {
		return cod_error;
	}
	public void setCod_error(String cod_error) {
		this.cod_error = cod_error;
	}
	public String getDes_error() {
		return des_error;
	}
	public void setDes_error(String des_error) {
		this.des_error = des_error;
	}
 

 
}
