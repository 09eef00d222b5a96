/*
 * Stores one row of data as a mutable, serializable bean with fourteen fields, each with a plain
 * getter and setter and no checks. Thirteen fields are Strings and num_docu_mod is an Integer. An
 * object is either built empty and filled through setters, or built in one call by the
 * fourteen-argument constructor, which takes the values in field declaration order. Date-like
 * fields such as fec_emision_mod and fec_regis stay raw Strings, so any format rule lives with the
 * code that fills or reads them. Equality is object identity, since equals and hashCode are not
 * overridden.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import java.io.Serializable;

/**
 * Default Java serialization covers the whole object because every field is a String or an
 * Integer, and both are serializable.
 */
public class DocuModCompAjust implements Serializable{
	
	private String num_ajus_post;
	private String num_ruc;
	private String cod_libro;
	private String ind_tipo_ajuste_posterior;
	private String cod_car;
	private Integer num_docu_mod;
	private String fec_emision_mod;
	private String cod_tipo_cdp_mod;
	private String num_serie_cdp_mod;
	private String num_cdp_mod;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
	
	/**
	 * Leaves every field null, so code that takes this path must set each value it later reads.
	 */
	public DocuModCompAjust() {
	}

	/**
	 * Assigns each argument straight to its field rather than through the setters, so logic added
	 * to a setter will not run for objects built here. Twelve of the parameters are Strings,
	 * mostly in long adjacent runs, so swapping two arguments still compiles and stores the values
	 * in the wrong fields.
	 */
	public DocuModCompAjust(String num_ajus_post, String num_ruc, String cod_libro,
			String ind_tipo_ajuste_posterior, String cod_car, 
			Integer num_docu_mod, String fec_emision_mod,
			String cod_tipo_cdp_mod, String num_serie_cdp_mod,
			String num_cdp_mod, String cod_usuregis, String fec_regis,
			String cod_usumodif, String fec_modif) {
		super();
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.cod_libro = cod_libro;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.cod_car = cod_car;
		this.num_docu_mod = num_docu_mod;
		this.fec_emision_mod = fec_emision_mod;
		this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
		this.num_serie_cdp_mod = num_serie_cdp_mod;
		this.num_cdp_mod = num_cdp_mod;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
	}

	public String getNum_ajus_post() {
		return num_ajus_post;
	}

	public void setNum_ajus_post(String num_ajus_post) {
		this.num_ajus_post = num_ajus_post;
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public String getInd_tipo_ajuste_posterior() {
		return ind_tipo_ajuste_posterior;
	}

	public void setInd_tipo_ajuste_posterior(String ind_tipo_ajuste_posterior) {
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
	}

	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	/**
	 * This is the only numeric field and it is a nullable Integer, so unboxing an unset value to
	 * int throws NullPointerException.
	 */
	public Integer getNum_docu_mod() {
		return num_docu_mod;
	}

	public void setNum_docu_mod(Integer num_docu_mod) {
		this.num_docu_mod = num_docu_mod;
	}

	public String getFec_emision_mod() {
		return fec_emision_mod;
	}

	public void setFec_emision_mod(String fec_emision_mod) {
		this.fec_emision_mod = fec_emision_mod;
	}

	public String getCod_tipo_cdp_mod() {
		return cod_tipo_cdp_mod;
	}

	public void setCod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
		this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
	}

	public String getNum_serie_cdp_mod() {
		return num_serie_cdp_mod;
	}

	public void setNum_serie_cdp_mod(String num_serie_cdp_mod) {
		this.num_serie_cdp_mod = num_serie_cdp_mod;
	}

	public String getNum_cdp_mod() {
		return num_cdp_mod;
	}

	public void setNum_cdp_mod(String num_cdp_mod) {
		this.num_cdp_mod = num_cdp_mod;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	public String getFec_regis() {
		return fec_regis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	
}
