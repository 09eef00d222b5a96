/*
 * Holds one record keyed by a ticket string, as private fields, each reached through a plain
 * getter and setter pair that stores and returns the value unchanged. Every field is a String or
 * an Integer wrapper, so a fresh object from the implicit default constructor has all fields null,
 * and no getter unboxes, unlike PersonTicket's int getters. Only num_ticket carries the
 * @Columna(unico = true) marker.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import persistence.api.sqlite.Columna;

public class ProcMasivo {
	@Columna(unico = true)
	private String num_ticket;
			
	private String num_ruc;
	/**
	 * Nullable Integer here, while ProcMasRes takes per_peri_tributa as a primitive int, so
	 * passing a null value from this getter into that setter throws NullPointerException on
	 * unboxing.
	 */
	private Integer per_peri_tributa;
	private String nom_arch_impor;
	/**
	 * Times such as this one and the process start and end are kept as raw Strings; nothing here
	 * parses them or checks their format or order.
	 */
	private String fec_carg_impor;
	/**
	 * Code fields mix types: cod_proceso, cod_esta_arch_repo and cod_origen_envio are Integer,
	 * while cod_tipo_cdp and the status codes are Strings, so comparing values of either kind
	 * needs equals rather than ==.
	 */
	private Integer cod_proceso;
	private String cod_tipo_cdp;
	private Integer cod_esta_arch_repo;
	private Integer tipo_constancia;
	private String cod_esta_proceso;
	private Integer cod_origen_envio;
	private String fec_inicio_proceso;
	private String fec_fin_proceso;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	/**
	 * cod_error and des_error are independent fields; setting one never clears or fills the other.
	 */
	private String cod_error;
	private String des_error;
	private String cod_esta_sub_proc;
	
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
	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}
	public void setPer_peri_tributa(Integer per_peri_tributa) {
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
	public Integer getCod_proceso() {
		return cod_proceso;
	}
	public void setCod_proceso(Integer cod_proceso) {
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
	public Integer getTipo_constancia() {
		return tipo_constancia;
	}
	public void setTipo_constancia(Integer tipo_constancia) {
		this.tipo_constancia = tipo_constancia;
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
	public String getCod_esta_sub_proc() {
		return cod_esta_sub_proc;
	}
	public void setCod_esta_sub_proc(String cod_esta_sub_proc) {
		this.cod_esta_sub_proc = cod_esta_sub_proc;
	}

}
