/*
 * Stores one row of thirteen fields as a mutable, serializable bean. It shares most fields with
 * DocuModCompAjust, adds per_peri_tributa, and has no num_ajus_post or ind_tipo_ajuste_posterior.
 * Every field is a String except the nullable Integer num_docu_mod, and none is validated. An
 * instance either starts empty through the no-arg constructor or is filled in declaration order by
 * the thirteen-argument constructor, which passes every value through the public setters.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import java.io.Serializable;

/**
 * Every field is a String or an Integer, so default Java serialization covers the whole object.
 */
public class DocuModPropAct implements Serializable{
	
	private String num_ruc;
	private String cod_libro;
	private String cod_car;
	private String per_peri_tributa;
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
	 * Leaves all thirteen fields null until their setters are called.
	 */
	public DocuModPropAct() {
	}
	
	/**
	 * Calls the setters instead of assigning fields directly, so any rule added to a setter also
	 * applies to objects built here. The setters are public and non-final, so a subclass that
	 * overrides one changes what this constructor stores. That override runs before the subclass's
	 * own field initialisers.
	 */
	public DocuModPropAct(String num_ruc, String cod_libro, String cod_car,
			String per_peri_tributa, Integer num_docu_mod,
			String fec_emision_mod, String cod_tipo_cdp_mod,
			String num_serie_cdp_mod, String num_cdp_mod, String cod_usuregis,
			String fec_regis, String cod_usumodif, String fec_modif) {
		super();
		this.setNum_ruc(num_ruc);
		this.setCod_libro(cod_libro);
		this.setCod_car(cod_car);
		this.setPer_peri_tributa(per_peri_tributa);
		this.setNum_docu_mod(num_docu_mod);
		this.setFec_emision_mod(fec_emision_mod);
		this.setCod_tipo_cdp_mod(cod_tipo_cdp_mod);
		this.setNum_serie_cdp_mod(num_serie_cdp_mod);
		this.setNum_cdp_mod(num_cdp_mod);
		this.setCod_usuregis(cod_usuregis);
		this.setFec_regis(fec_regis);
		this.setCod_usumodif(cod_usumodif);
		this.setFec_modif(fec_modif);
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

	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	/**
	 * per_peri_tributa is kept as a raw String, and nothing here checks its length or format.
	 */
	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	/**
	 * Returns null when the value was never set, and unboxing that result to int throws
	 * NullPointerException.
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
