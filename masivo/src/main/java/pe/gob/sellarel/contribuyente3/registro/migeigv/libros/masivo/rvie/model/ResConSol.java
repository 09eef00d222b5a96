/*
 * Holds the totals for one summary type of a taxpayer and period: the key cod_tipo_resumen,
 * num_ruc and per_periodo_trib, fifteen BigDecimal amounts, and user and date fields. It can be
 * built empty, from ready BigDecimal amounts stored as given, or from amount text that is parsed
 * and rounded to two decimals. Setters afterwards store values without any rounding. The choice of
 * constructor therefore decides the scale of the amounts, which matters because BigDecimal.equals
 * compares scale as well as value.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

public class ResConSol {
	private Integer cod_tipo_resumen;
	private String num_ruc;
	private Integer per_periodo_trib;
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
	private BigDecimal mto_total_valor_fob;
	private BigDecimal mto_tot_valref_opg;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * java.util.Date is mutable, and the constructors, getters and setters pass the reference
	 * itself. A caller that later changes its Date therefore also changes this object's date.
	 */
	private Date fec_regis;
	private Date fec_modif;

	
	/**
	 * Leaves every field null; getters then return null until a value is set.
	 */
	public ResConSol(){
		super();
	}
	
	/**
	 * Stores each amount as passed, without rounding, so the scale is whatever the caller gave. If
	 * every amount argument is written as a bare null literal, the call matches both 22-argument
	 * constructors and does not compile; a cast to BigDecimal or String picks one.
	 */
	public ResConSol(Integer cod_tipo_resumen, String num_ruc,
			Integer per_periodo_trib, BigDecimal mto_tot_val_fac_ex,
			BigDecimal mto_tot_bi_gravada, BigDecimal mto_total_dscto_bi,
			BigDecimal mto_total_igv, BigDecimal mto_total_dscto_igv,
			BigDecimal mto_total_exonerado, BigDecimal mto_total_inafecto,
			BigDecimal mto_total_isc, BigDecimal mto_total_bi_ivap,
			BigDecimal mto_total_ivap, BigDecimal mto_total_icbp,
			BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp,
			BigDecimal mto_total_valor_fob, BigDecimal mto_tot_valref_opg,
			String cod_usuregis, String cod_usumodif, Date fec_regis,
			Date fec_modif) {
		super();
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_ruc = num_ruc;
		this.per_periodo_trib = per_periodo_trib;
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
		this.mto_total_valor_fob = mto_total_valor_fob;
		this.mto_tot_valref_opg = mto_tot_valref_opg;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}

	/**
	 * Parses each amount text with new BigDecimal(String) and rounds it to two places with
	 * HALF_UP, so ties move away from zero. A null text throws NullPointerException and an empty
	 * or non-numeric one throws NumberFormatException, so the constructor fails before any object
	 * is returned.
	 */
	public ResConSol(Integer cod_tipo_resumen, String num_ruc,
			Integer per_periodo_trib, String mto_tot_val_fac_ex,
			String mto_tot_bi_gravada, String mto_total_dscto_bi,
			String mto_total_igv, String mto_total_dscto_igv,
			String mto_total_exonerado, String mto_total_inafecto,
			String mto_total_isc, String mto_total_bi_ivap,
			String mto_total_ivap, String mto_total_icbp,
			String mto_total_otros_trib, String mto_sum_total_cp,
			String mto_total_valor_fob, String mto_tot_valref_opg,
			String cod_usuregis, String cod_usumodif, Date fec_regis,
			Date fec_modif) {
		super();
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_ruc = num_ruc;
		this.per_periodo_trib = per_periodo_trib;
		// Example: "7" becomes 7.00, "12.345" becomes 12.35, "12.344" becomes 12.34 and "-1.005"
		// becomes -1.01. Exponent form is also accepted, so "1E3" becomes 1000.00.
		this.mto_tot_val_fac_ex = new BigDecimal(mto_tot_val_fac_ex).setScale(2, RoundingMode.HALF_UP);
		this.mto_tot_bi_gravada = new BigDecimal(mto_tot_bi_gravada).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_dscto_bi = new BigDecimal(mto_total_dscto_bi).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_igv = new BigDecimal(mto_total_igv).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_dscto_igv = new BigDecimal(mto_total_dscto_igv).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_exonerado = new BigDecimal(mto_total_exonerado).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_inafecto = new BigDecimal(mto_total_inafecto).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_isc = new BigDecimal(mto_total_isc).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_bi_ivap = new BigDecimal(mto_total_bi_ivap).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_ivap = new BigDecimal(mto_total_ivap).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_icbp = new BigDecimal(mto_total_icbp).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_otros_trib = new BigDecimal(mto_total_otros_trib).setScale(2, RoundingMode.HALF_UP);
		this.mto_sum_total_cp = new BigDecimal(mto_sum_total_cp).setScale(2, RoundingMode.HALF_UP);
		this.mto_total_valor_fob = new BigDecimal(mto_total_valor_fob).setScale(2, RoundingMode.HALF_UP);
		this.mto_tot_valref_opg = new BigDecimal(mto_tot_valref_opg).setScale(2, RoundingMode.HALF_UP);
		// User and date fields are not parsed, so they are stored exactly as given, null included.
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}

	public Integer getCod_tipo_resumen() {
		return cod_tipo_resumen;
	}
	public void setCod_tipo_resumen(Integer cod_tipo_resumen) {
		this.cod_tipo_resumen = cod_tipo_resumen;
	}
	public String getNum_ruc() {
		return num_ruc;
	}
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
	public Integer getPer_periodo_trib() {
		return per_periodo_trib;
	}
	public void setPer_periodo_trib(Integer per_periodo_trib) {
		this.per_periodo_trib = per_periodo_trib;
	}
	/**
	 * Amounts come back as stored. After the text constructor they have scale 2, but after the
	 * BigDecimal constructor or a setter they may not, so compare them with compareTo rather than
	 * equals.
	 */
	public BigDecimal getMto_tot_val_fac_ex() {
		return mto_tot_val_fac_ex;
	}
	/**
	 * Setters bypass the two-decimal rounding of the text constructor; a value set here keeps its
	 * own scale.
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
	public BigDecimal getMto_tot_valref_opg() {
		return mto_tot_valref_opg;
	}
	public void setMto_tot_valref_opg(BigDecimal mto_tot_valref_opg) {
		this.mto_tot_valref_opg = mto_tot_valref_opg;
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
	 * Can return null when the object was built empty or given a null date, so code that formats
	 * it must check first.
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
