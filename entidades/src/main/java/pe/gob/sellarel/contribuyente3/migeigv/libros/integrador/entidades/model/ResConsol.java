/*
 * ResConsol holds one consolidated summary row, identified by a summary type code, a taxpayer
 * number and a tax period, with a set of monetary totals and registration and modification audit
 * fields. Every constructor passes the table name RESCONSOL to the Entidad superclass, and the
 * string constants give the column name for each field. Jackson annotations rename most amount
 * fields, and the document count, to camelCase JSON keys. The other fields keep Jackson's default
 * naming. Amounts come in either as ready BigDecimals or as text that is parsed and rounded.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Serializable with a fixed serialVersionUID, so any field change should be checked against
 * instances that were already serialized with this identifier.
 */
public class ResConsol extends Entidad implements Serializable {
	private static final long serialVersionUID = -5630524178079070044L;
	/**
	 * All three constructors hand this name to Entidad, so every instance is bound to the same
	 * table whichever way it was built.
	 */
	public static final String NOMBRE_TABLA = "RESCONSOL";
	/**
	 * Each constant spells its field's name exactly, snake case included. The list covers every
	 * field except cnt_documentos.
	 */
	public static final String COD_TIPO_RESUMEN = "cod_tipo_resumen";
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERIODO_TRIB = "per_periodo_trib";
	public static final String MTO_TOT_VAL_FAC_EX = "mto_tot_val_fac_ex";
	public static final String MTO_TOT_BI_GRAVADA = "mto_tot_bi_gravada";
	public static final String MTO_TOTAL_DSCTO_BI = "mto_total_dscto_bi";
	public static final String MTO_TOTAL_IGV = "mto_total_igv";
	public static final String MTO_TOTAL_DSCTO_IGV = "mto_total_dscto_igv";
	public static final String MTO_TOTAL_EXONERADO = "mto_total_exonerado";
	public static final String MTO_TOTAL_INAFECTO = "mto_total_inafecto";
	public static final String MTO_TOTAL_ISC = "mto_total_isc";
	public static final String MTO_TOTAL_BI_IVAP = "mto_total_bi_ivap";
	public static final String MTO_TOTAL_IVAP = "mto_total_ivap";
	public static final String MTO_TOTAL_ICBP = "mto_total_icbp";
	public static final String MTO_TOTAL_OTROS_TRIB = "mto_total_otros_trib";
	public static final String MTO_SUM_TOTAL_CP = "mto_sum_total_cp";
	public static final String MTO_TOTAL_VALOR_FOB = "mto_total_valor_fob";
	public static final String MTO_TOT_VALREF_OPG = "mto_tot_valref_opg";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	
	private Integer cod_tipo_resumen;
	private String num_ruc;
	private Integer per_periodo_trib;
	/**
	 * Neither argument-taking constructor assigns this count, so it stays null until
	 * setCnt_documentos is called. In JSON it appears as cntTotalDocumentos rather than under the
	 * field name.
	 */
	@JsonProperty(value = "cntTotalDocumentos")
	private Integer cnt_documentos;
	@JsonProperty(value = "mtoTotalValFactExpo")
	private BigDecimal mto_tot_val_fac_ex;
	@JsonProperty(value = "mtoTotalBIGravada")	
	private BigDecimal mto_tot_bi_gravada;
	@JsonProperty(value = "mtoTotalDsctoBI")	
	private BigDecimal mto_total_dscto_bi;
	@JsonProperty(value = "mtoTotalIGV")	
	private BigDecimal mto_total_igv;
	@JsonProperty(value = "mtoTotalDsctoIGV")	
	private BigDecimal mto_total_dscto_igv;
	@JsonProperty(value = "mtoTotalExonerado")	
	private BigDecimal mto_total_exonerado;
	@JsonProperty(value = "mtoTotalInafecto")	
	private BigDecimal mto_total_inafecto;
	@JsonProperty(value = "mtoTotalISC")	
	private BigDecimal mto_total_isc;
	@JsonProperty(value = "mtoTotalBIIvap")	
	private BigDecimal mto_total_bi_ivap;
	@JsonProperty(value = "mtoTotalIvap")	
	private BigDecimal mto_total_ivap;
	@JsonProperty(value = "mtoTotalIcbp")	
	private BigDecimal mto_total_icbp;
	@JsonProperty(value = "mtoTotalOtrosTrib")	
	private BigDecimal mto_total_otros_trib;
	@JsonProperty(value = "mtoSumTotalCP")	
	private BigDecimal mto_sum_total_cp;
	@JsonProperty(value = "mtoTotalValorFob")	
	private BigDecimal mto_total_valor_fob;
	@JsonProperty(value = "mtoTotalValorRefOperGratuitas")	
	private BigDecimal mto_tot_valref_opg;
	/**
	 * The audit user codes and dates carry no JSON annotation, so Jackson's default naming applies
	 * to them, unlike the annotated amounts above.
	 */
	private String cod_usuregis;
	private String cod_usumodif;
	private Date fec_regis;
	private Date fec_modif;
	
	/**
	 * Sets only the table name. Every field, amounts included, starts as null and has to be filled
	 * through the setters.
	 */
	public ResConsol() {
		super(NOMBRE_TABLA);
	}
	
	/**
	 * Stores each BigDecimal exactly as given, with no rounding or scale change and nulls
	 * accepted. Amounts built this way can therefore differ in scale from those built from text. A
	 * caller that passes a null literal for every amount argument cannot compile, because the
	 * String overload has the same shape.
	 */
	public ResConsol(Integer cod_tipo_resumen,
					String  num_ruc,
					Integer per_periodo_trib,
					BigDecimal mto_tot_val_fac_ex,
					BigDecimal mto_tot_bi_gravada,
					BigDecimal mto_total_dscto_bi,
					BigDecimal mto_total_igv,
					BigDecimal mto_total_dscto_igv,
					BigDecimal mto_total_exonerado,
					BigDecimal mto_total_inafecto,
					BigDecimal mto_total_isc,
					BigDecimal mto_total_bi_ivap,
					BigDecimal mto_total_ivap,
					BigDecimal mto_total_icbp,
					BigDecimal mto_total_otros_trib,
					BigDecimal mto_sum_total_cp,
					BigDecimal mto_total_valor_fob,
					BigDecimal mto_tot_valref_opg,
					String cod_usuregis,
					String cod_usumodif,
					Date fec_regis,
					Date fec_modif) {
		super(NOMBRE_TABLA);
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
	 * Parses each amount string with new BigDecimal and rounds it to Constantes.DOS_DECIMALES
	 * places with HALF_UP. Unlike the BigDecimal overload, no amount may be null: a null string
	 * throws NullPointerException and text that is not a number throws NumberFormatException.
	 * Fields are assigned in order, so the first bad amount aborts construction and no object is
	 * returned.
	 */
	public ResConsol(Integer cod_tipo_resumen,
					String  num_ruc,
					Integer per_periodo_trib,
					String mto_tot_val_fac_ex,
					String mto_tot_bi_gravada,
					String mto_total_dscto_bi,
					String mto_total_igv,
					String mto_total_dscto_igv,
					String mto_total_exonerado,
					String mto_total_inafecto,
					String mto_total_isc,
					String mto_total_bi_ivap,
					String mto_total_ivap,
					String mto_total_icbp,
					String mto_total_otros_trib,
					String mto_sum_total_cp,
					String mto_total_valor_fob,
					String mto_tot_valref_opg,
					String cod_usuregis,
					String cod_usumodif,
					Date fec_regis,
					Date fec_modif) {
		super(NOMBRE_TABLA);
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_ruc = num_ruc;
		this.per_periodo_trib = per_periodo_trib;
		// HALF_UP rounds ties away from zero. If the scale is 2, "10.125" becomes 10.13, "-10.125"
		// becomes -10.13, "7" becomes 7.00 and "3.14159" becomes 3.14. The same rule is repeated
		// for each amount below, so every parsed total has the same scale.
		this.mto_tot_val_fac_ex = new BigDecimal(mto_tot_val_fac_ex).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_tot_bi_gravada = new BigDecimal(mto_tot_bi_gravada).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_dscto_bi = new BigDecimal(mto_total_dscto_bi).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_igv = new BigDecimal(mto_total_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_dscto_igv = new BigDecimal(mto_total_dscto_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_exonerado = new BigDecimal(mto_total_exonerado).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_inafecto = new BigDecimal(mto_total_inafecto).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_isc = new BigDecimal(mto_total_isc).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_bi_ivap = new BigDecimal(mto_total_bi_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_ivap = new BigDecimal(mto_total_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_icbp = new BigDecimal(mto_total_icbp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_otros_trib = new BigDecimal(mto_total_otros_trib).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_sum_total_cp = new BigDecimal(mto_sum_total_cp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_valor_fob = new BigDecimal(mto_total_valor_fob).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_tot_valref_opg = new BigDecimal(mto_tot_valref_opg).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		// The audit fields are copied as given, not parsed, so they may be null here even though
		// the amounts may not.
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
	 * The setter is the only way this count gets a value, since no constructor takes it.
	 */
	public Integer getCnt_documentos() {
		return cnt_documentos;
	}
	
	public void setCnt_documentos(Integer cnt_documentos) {
		this.cnt_documentos = cnt_documentos;
	}
	
	/**
	 * Getters return the stored BigDecimal as is. Setters apply none of the rounding the String
	 * constructor does, so a value set here keeps the scale the caller gave it.
	 */
	public BigDecimal getMto_tot_val_fac_ex() {
		return mto_tot_val_fac_ex;
	}
	
	/**
	 * Accepts null and any scale. Code that compares amounts with equals will see 5.0 and 5.00 as
	 * different, while compareTo treats them as equal.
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
	
	/**
	 * Holds whatever total the caller supplies. Nothing in this class recomputes it from the other
	 * amounts, so it is not kept consistent with them automatically.
	 */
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
	
	/**
	 * The user codes are plain strings with no length or format check here.
	 */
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
	 * Returns the stored Date reference itself. A caller that mutates it changes this object's
	 * registration date too.
	 */
	public Date getFec_regis() {
		return fec_regis;
	}
	
	/**
	 * Keeps the caller's Date instance, so later changes the caller makes to it are visible
	 * through this object.
	 */
	public void setFec_regis(Date fec_regis) {
		this.fec_regis = fec_regis;
	}
	
	public Date getFec_modif() {
		return fec_modif;
	}
	
	/**
	 * Like setFec_regis, this stores the given reference without copying, and null is accepted.
	 */
	public void setFec_modif(Date fec_modif) {
		this.fec_modif = fec_modif;
	}
}
