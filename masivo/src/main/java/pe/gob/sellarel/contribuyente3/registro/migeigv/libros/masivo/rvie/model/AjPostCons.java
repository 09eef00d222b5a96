/*
 * Holds one row of amount totals with identifying and audit fields as a plain mutable bean. Values
 * go in through the 13-argument constructor or the setters and come back unchanged through the
 * getters. Nothing here validates, rounds or derives a value. Every field is a reference type, so
 * any field that was not set reads back as null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;

public class AjPostCons {
	
	
	/**
	 * num_ajus_post, num_ruc and per_periodo_tribu have the same names and types as the first
	 * three fields of AjustePost. The amounts constructor leaves all three null, so they have to
	 * be set separately through their setters.
	 */
	private String num_ajus_post;
	private String num_ruc;
	private Integer per_periodo_tribu;
	/**
	 * The amounts from here through mto_sum_total_cp are declared in the same order as the
	 * constructor parameters. This matters because all thirteen are BigDecimal, so a swapped
	 * argument compiles without warning. Compare amounts with compareTo, not equals: new
	 * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false because the scales differ, while
	 * compareTo returns 0.
	 */
	private BigDecimal mto_tot_val_fac_ex;
	private BigDecimal mto_tot_bi_gravada;
	private BigDecimal mto_total_dscto_bi;
	private BigDecimal mto_total_igv;
	private BigDecimal mto_total_dscto_igv;
	private BigDecimal mto_total_exonerado;
	private BigDecimal mto_total_inafecto;
	private BigDecimal mto_total_isc;
	private BigDecimal mto_total_bi_ivap;
	private BigDecimal mto_total_ivap;
	private BigDecimal mto_total_icbp;
	private BigDecimal mto_total_otros_trib;
	private BigDecimal mto_sum_total_cp;
	/**
	 * mto_total_valor_fob and mto_total_oper_gratu are not in the constructor's parameter list, so
	 * an instance built with it holds null in both until their setters run.
	 */
	private BigDecimal mto_total_valor_fob;
	private BigDecimal mto_total_oper_gratu;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Registration and modification dates are held as plain Strings; nothing in this class parses
	 * them or checks their format.
	 */
	private String fec_regis;
	private String fec_modif;
	
	/**
	 * Leaves every field null; callers fill the object through the setters.
	 */
	public AjPostCons() {
		super();
	}
	
	/**
	 * Assigns the 13 amounts by position to the matching fields and stores nulls as given.
	 * num_ajus_post, num_ruc, per_periodo_tribu, mto_total_valor_fob, mto_total_oper_gratu and the
	 * four audit fields stay null.
	 */
	public AjPostCons(BigDecimal mto_tot_val_fac_ex,
			BigDecimal mto_tot_bi_gravada, BigDecimal mto_total_dscto_bi,
			BigDecimal mto_total_igv, BigDecimal mto_total_dscto_igv,
			BigDecimal mto_total_exonerado, BigDecimal mto_total_inafecto,
			BigDecimal mto_total_isc, BigDecimal mto_total_bi_ivap,
			BigDecimal mto_total_ivap, BigDecimal mto_total_icbp,
			BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp) {
		super();
		this.mto_tot_val_fac_ex = mto_tot_val_fac_ex;
		this.mto_tot_bi_gravada = mto_tot_bi_gravada;
		this.mto_total_dscto_bi = mto_total_dscto_bi;
		this.mto_total_igv = mto_total_igv;
		this.mto_total_dscto_igv = mto_total_dscto_igv;
		this.mto_total_exonerado = mto_total_exonerado;
		this.mto_total_inafecto = mto_total_inafecto;
		this.mto_total_isc = mto_total_isc;
		this.mto_total_bi_ivap = mto_total_bi_ivap;
		this.mto_total_ivap = mto_total_ivap;
		this.mto_total_icbp = mto_total_icbp;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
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
	/**
	 * per_periodo_tribu is an Integer that may be null, so assigning getPer_periodo_tribu() to an
	 * int unboxes it and throws NullPointerException if it was never set.
	 */
	public Integer getPer_periodo_tribu() {
		return per_periodo_tribu;
	}
	public void setPer_periodo_tribu(Integer per_periodo_tribu) {
		this.per_periodo_tribu = per_periodo_tribu;
	}
	public BigDecimal getMto_tot_val_fac_ex() {
		return mto_tot_val_fac_ex;
	}
	/**
	 * The setters store the passed reference directly. Because BigDecimal is immutable, arithmetic
	 * the caller later does on the same value yields new objects and cannot change what this field
	 * holds.
	 */
	public void setMto_tot_val_fac_ex(BigDecimal mto_tot_val_fac_ex) {
		this.mto_tot_val_fac_ex = mto_tot_val_fac_ex;
	}
	public BigDecimal getMto_tot_bi_gravada() {
		return mto_tot_bi_gravada;
	}
	public void setMto_tot_bi_gravada(BigDecimal mto_tot_bi_gravada) {
		this.mto_tot_bi_gravada = mto_tot_bi_gravada;
	}
	public BigDecimal getMto_total_dscto_bi() {
		return mto_total_dscto_bi;
	}
	public void setMto_total_dscto_bi(BigDecimal mto_total_dscto_bi) {
		this.mto_total_dscto_bi = mto_total_dscto_bi;
	}
	public BigDecimal getMto_total_igv() {
		return mto_total_igv;
	}
	public void setMto_total_igv(BigDecimal mto_total_igv) {
		this.mto_total_igv = mto_total_igv;
	}
	public BigDecimal getMto_total_dscto_igv() {
		return mto_total_dscto_igv;
	}
	public void setMto_total_dscto_igv(BigDecimal mto_total_dscto_igv) {
		this.mto_total_dscto_igv = mto_total_dscto_igv;
	}
	public BigDecimal getMto_total_exonerado() {
		return mto_total_exonerado;
	}
	public void setMto_total_exonerado(BigDecimal mto_total_exonerado) {
		this.mto_total_exonerado = mto_total_exonerado;
	}
	public BigDecimal getMto_total_inafecto() {
		return mto_total_inafecto;
	}
	public void setMto_total_inafecto(BigDecimal mto_total_inafecto) {
		this.mto_total_inafecto = mto_total_inafecto;
	}
	public BigDecimal getMto_total_isc() {
		return mto_total_isc;
	}
	public void setMto_total_isc(BigDecimal mto_total_isc) {
		this.mto_total_isc = mto_total_isc;
	}
	public BigDecimal getMto_total_bi_ivap() {
		return mto_total_bi_ivap;
	}
	public void setMto_total_bi_ivap(BigDecimal mto_total_bi_ivap) {
		this.mto_total_bi_ivap = mto_total_bi_ivap;
	}
	public BigDecimal getMto_total_ivap() {
		return mto_total_ivap;
	}
	public void setMto_total_ivap(BigDecimal mto_total_ivap) {
		this.mto_total_ivap = mto_total_ivap;
	}
	public BigDecimal getMto_total_icbp() {
		return mto_total_icbp;
	}
	public void setMto_total_icbp(BigDecimal mto_total_icbp) {
		this.mto_total_icbp = mto_total_icbp;
	}
	public BigDecimal getMto_total_otros_trib() {
		return mto_total_otros_trib;
	}
	public void setMto_total_otros_trib(BigDecimal mto_total_otros_trib) {
		this.mto_total_otros_trib = mto_total_otros_trib;
	}
	public BigDecimal getMto_sum_total_cp() {
		return mto_sum_total_cp;
	}
	public void setMto_sum_total_cp(BigDecimal mto_sum_total_cp) {
		this.mto_sum_total_cp = mto_sum_total_cp;
	}

	public BigDecimal getMto_total_valor_fob() {
		return mto_total_valor_fob;
	}

	public void setMto_total_valor_fob(BigDecimal mto_total_valor_fob) {
		this.mto_total_valor_fob = mto_total_valor_fob;
	}

	public BigDecimal getMto_total_oper_gratu() {
		return mto_total_oper_gratu;
	}

	public void setMto_total_oper_gratu(BigDecimal mto_total_oper_gratu) {
		this.mto_total_oper_gratu = mto_total_oper_gratu;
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
