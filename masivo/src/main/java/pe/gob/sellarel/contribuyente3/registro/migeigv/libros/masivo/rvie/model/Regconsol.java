/*
 * Holds one row of totals as a mutable bean. The row is keyed by num_ruc, per_peri_tributa,
 * cod_tipo_regist, cod_libro and num_ajuste_posterior, and carries fifteen BigDecimal amounts plus
 * user and date fields. Only the implicit no-argument constructor exists, so callers build it
 * empty and fill it through setters, and every field stays null until set. The amount fields share
 * their names with ResConSol. The period field here is per_peri_tributa and the dates are Strings
 * rather than Date, so moving data between the two needs those fields handled by hand.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;

public class Regconsol {

	private String num_ruc;
	/**
	 * Boxed Integer, so an unset period reads back as null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer per_peri_tributa;
	private Integer cod_tipo_regist;
	private String cod_libro;
	/**
	 * Kept as a String rather than a number, so its text is stored exactly as given, leading zeros
	 * included.
	 */
	private String num_ajuste_posterior;
	/**
	 * No scale or rounding is applied on the way in: a value set as 10 stays at scale 0 and one
	 * set as 10.005 keeps three decimals. The String constructor of ResConSol, by contrast, forces
	 * two places.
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
	private BigDecimal mto_total_valor_fob;
	private BigDecimal mto_tot_valref_opg;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Dates are plain text here and nothing checks their format; ResComp does the same, while
	 * ResConSol uses java.util.Date.
	 */
	private String fec_regis; // fecha_create
	private String fec_modif; // fecha_modifi
	
	/**
	 * These accessors only read and write the field, with no validation and no copying, which is
	 * harmless for the immutable String, Integer and BigDecimal values they pass.
	 */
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
	public Integer getCod_tipo_regist() {
		return cod_tipo_regist;
	}
	public void setCod_tipo_regist(Integer cod_tipo_regist) {
		this.cod_tipo_regist = cod_tipo_regist;
	}
	public String getCod_libro() {
		return cod_libro;
	}
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}
	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}
	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}
	public BigDecimal getMto_tot_val_fac_ex() {
		return mto_tot_val_fac_ex;
	}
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

}
