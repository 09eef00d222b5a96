/*
 * Holds one summary row of codes, a document count, BigDecimal amount totals, and the user codes
 * and dates for registration and modification. It is a plain mutable bean with no logic. Each
 * accessor pair only reads or replaces one field, so callers can fill it field by field in any
 * order.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;
import java.util.Date;

public class ResConsTipCP {

	/**
	 * Every field uses a wrapper or reference type, so null means the value was never set and is
	 * distinct from zero. Unboxing an unset Integer like this one into an int throws
	 * NullPointerException.
	 */
	private Integer cod_tipo_resumen;
	private String  num_ruc;
	private Integer per_periodo_trib;
	private String  cod_tipo_cdp;
	private Integer cnt_documentos;
	/**
	 * Amounts are BigDecimal, whose equals also compares scale: 2.0 and 2.00 are unequal by equals
	 * but equal by compareTo. Compare totals with compareTo.
	 */
	private BigDecimal mto_tot_val_facexp;
	private BigDecimal mto_tot_bi_gravada;
	private BigDecimal mto_tot_dscto_bi;
	private BigDecimal mto_tot_igv;
	private BigDecimal mto_tot_dscto_igv;
	private BigDecimal mto_tot_exonerado;
	private BigDecimal mto_tot_inafecto;
	private BigDecimal mto_tot_isc;
	private BigDecimal mto_tot_bi_ivap;
	private BigDecimal mto_tot_ivap;
	private BigDecimal mto_tot_icbp;
	private BigDecimal mto_tot_otros_trib;
	/**
	 * Nothing in this class derives this value from the other amount fields. It holds only what a
	 * caller sets, so keeping it consistent with them is up to the caller.
	 */
	private BigDecimal mto_sum_total_cp;
	private String  cod_usuregis;
	private String  cod_usumodif;
	/**
	 * Date is mutable, and the setters store the caller's object itself. Later changes to that
	 * Date, or to one returned by the getter, alter this bean.
	 */
	private Date fec_regis;
	private Date fec_modif;

	/**
	 * Leaves every field null, so callers must set each value they later read.
	 */
	public ResConsTipCP() {

	}

	/**
	 * Accessor names capitalize only the first letter of each field name. Bean introspection
	 * therefore reports property names equal to the field names, such as cod_tipo_resumen, and
	 * renaming one side alone breaks that match.
	 */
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

	public String getCod_tipo_cdp() {
		return cod_tipo_cdp;
	}

	public void setCod_tipo_cdp(String cod_tipo_cdp) {
		this.cod_tipo_cdp = cod_tipo_cdp;
	}

	public Integer getCnt_documentos() {
		return cnt_documentos;
	}

	public void setCnt_documentos(Integer cnt_documentos) {
		this.cnt_documentos = cnt_documentos;
	}

	public BigDecimal getMto_tot_val_facexp() {
		return mto_tot_val_facexp;
	}

	public void setMto_tot_val_facexp(BigDecimal mto_tot_val_facexp) {
		this.mto_tot_val_facexp = mto_tot_val_facexp;
	}

	public BigDecimal getMto_tot_bi_gravada() {
		return mto_tot_bi_gravada;
	}

	public void setMto_tot_bi_gravada(BigDecimal mto_tot_bi_gravada) {
		this.mto_tot_bi_gravada = mto_tot_bi_gravada;
	}

	public BigDecimal getMto_tot_dscto_bi() {
		return mto_tot_dscto_bi;
	}

	public void setMto_tot_dscto_bi(BigDecimal mto_tot_dscto_bi) {
		this.mto_tot_dscto_bi = mto_tot_dscto_bi;
	}

	public BigDecimal getMto_tot_igv() {
		return mto_tot_igv;
	}

	public void setMto_tot_igv(BigDecimal mto_tot_igv) {
		this.mto_tot_igv = mto_tot_igv;
	}

	public BigDecimal getMto_tot_dscto_igv() {
		return mto_tot_dscto_igv;
	}

	public void setMto_tot_dscto_igv(BigDecimal mto_tot_dscto_igv) {
		this.mto_tot_dscto_igv = mto_tot_dscto_igv;
	}

	public BigDecimal getMto_tot_exonerado() {
		return mto_tot_exonerado;
	}

	public void setMto_tot_exonerado(BigDecimal mto_tot_exonerado) {
		this.mto_tot_exonerado = mto_tot_exonerado;
	}

	public BigDecimal getMto_tot_inafecto() {
		return mto_tot_inafecto;
	}

	public void setMto_tot_inafecto(BigDecimal mto_tot_inafecto) {
		this.mto_tot_inafecto = mto_tot_inafecto;
	}

	public BigDecimal getMto_tot_isc() {
		return mto_tot_isc;
	}

	public void setMto_tot_isc(BigDecimal mto_tot_isc) {
		this.mto_tot_isc = mto_tot_isc;
	}

	public BigDecimal getMto_tot_bi_ivap() {
		return mto_tot_bi_ivap;
	}

	public void setMto_tot_bi_ivap(BigDecimal mto_tot_bi_ivap) {
		this.mto_tot_bi_ivap = mto_tot_bi_ivap;
	}

	public BigDecimal getMto_tot_ivap() {
		return mto_tot_ivap;
	}

	public void setMto_tot_ivap(BigDecimal mto_tot_ivap) {
		this.mto_tot_ivap = mto_tot_ivap;
	}

	public BigDecimal getMto_tot_icbp() {
		return mto_tot_icbp;
	}

	public void setMto_tot_icbp(BigDecimal mto_tot_icbp) {
		this.mto_tot_icbp = mto_tot_icbp;
	}

	public BigDecimal getMto_tot_otros_trib() {
		return mto_tot_otros_trib;
	}

	public void setMto_tot_otros_trib(BigDecimal mto_tot_otros_trib) {
		this.mto_tot_otros_trib = mto_tot_otros_trib;
	}

	public BigDecimal getMto_sum_total_cp() {
		return mto_sum_total_cp;
	}

	public void setMto_sum_total_cp(BigDecimal mto_sum_total_cp) {
		this.mto_sum_total_cp = mto_sum_total_cp;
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
