/*
 * Carries one set of amount totals for the table named AJPOSTCONS, with column constants whose
 * strings match the field names. Two full constructors take the same 22 values in the same order.
 * One stores BigDecimal amounts as given; the other parses amount strings and rounds each to the
 * scale in Constantes.DOS_DECIMALES with HALF_UP. Getters and setters are plain field access, so
 * only the String constructor normalises scale, and values set later keep whatever scale the
 * caller gave.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class AjPostCons extends Entidad implements Serializable {

	/**
	 * This value is fixed explicitly so serialized instances stay readable after compatible
	 * changes; altering it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 2937137352876174518L;

	/**
	 * All three constructors hand this table name to Entidad. The constants after it each equal
	 * the name of one field below, in the same order as the fields are declared.
	 */
	public static final String NOMBRE_TABLA="AJPOSTCONS";
	public static final String NUM_AJUS_POST="num_ajus_post";
	public static final String NUM_RUC="num_ruc";
	public static final String PER_PERIODO_TRIBU="per_periodo_tribu";
	public static final String MTO_TOT_VAL_FAC_EX="mto_tot_val_fac_ex";
	public static final String MTO_TOT_BI_GRAVADA="mto_tot_bi_gravada";
	public static final String MTO_TOTAL_DSCTO_BI="mto_total_dscto_bi";
	public static final String MTO_TOTAL_IGV="mto_total_igv";
	public static final String MTO_TOTAL_DSCTO_IGV="mto_total_dscto_igv";
	public static final String MTO_TOTAL_EXONERADO="mto_total_exonerado";
	public static final String MTO_TOTAL_INAFECTO="mto_total_inafecto";
	public static final String MTO_TOTAL_ISC="mto_total_isc";
	public static final String MTO_TOTAL_BI_IVAP="mto_total_bi_ivap";
	public static final String MTO_TOTAL_IVAP="mto_total_ivap";
	public static final String MTO_TOTAL_ICBP="mto_total_icbp";
	public static final String MTO_TOTAL_OTROS_TRIB="mto_total_otros_trib";
	public static final String MTO_SUM_TOTAL_CP="mto_sum_total_cp";
	public static final String MTO_TOTAL_VALOR_FOB="mto_total_valor_fob";
	public static final String MTO_TOTAL_OPER_GRATU="mto_total_oper_gratu";
	public static final String COD_USUREGIS="cod_usuregis";
	public static final String COD_USUMODIF="cod_usumodif";
	public static final String FEC_REGIS="fec_regis";
	public static final String FEC_MODIF="fec_modif";
	
	private String num_ajus_post;
	private String num_ruc;
	private Integer per_periodo_tribu;
	/**
	 * The amounts are BigDecimal, so decimal values are held exactly rather than as binary
	 * floating point.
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
	private BigDecimal mto_total_oper_gratu;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * The two fec_ fields are raw Strings here, unlike the Date fields in ActInforma, and no
	 * format is checked anywhere in this class.
	 */
	private String fec_regis;
	private String fec_modif;
	
	
	
	/**
	 * Leaves every field null; callers fill it through setters.
	 */
	public AjPostCons(){
		super(NOMBRE_TABLA);
	}
	
	/**
	 * Stores each BigDecimal reference unchanged, with no rounding and no null check, so nulls and
	 * any scale pass straight through. Its parameter list has the same shape as the String
	 * overload. A call whose amount arguments are all the literal null therefore fails to compile
	 * as ambiguous, and casting at least one of them picks the overload.
	 */
	public AjPostCons(String num_ajus_post, String num_ruc,
			Integer per_periodo_tribu, BigDecimal mto_tot_val_fac_ex,
			BigDecimal mto_tot_bi_gravada, BigDecimal mto_total_dscto_bi,
			BigDecimal mto_total_igv, BigDecimal mto_total_dscto_igv,
			BigDecimal mto_total_exonerado, BigDecimal mto_total_inafecto,
			BigDecimal mto_total_isc, BigDecimal mto_total_bi_ivap,
			BigDecimal mto_total_ivap, BigDecimal mto_total_icbp,
			BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp,
			BigDecimal mto_total_valor_fob, BigDecimal mto_total_oper_gratu,
			String cod_usuregis, String cod_usumodif, String fec_regis,
			String fec_modif) {
		super(NOMBRE_TABLA);
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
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
		this.mto_total_oper_gratu = mto_total_oper_gratu;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}
	
	/**
	 * Parses each amount with new BigDecimal(String) and rounds it with setScale. With a scale of
	 * 2, "10.005" becomes 10.01, "-2.345" becomes -2.35 because HALF_UP rounds ties away from
	 * zero, and "7" becomes 7.00. A null string throws NullPointerException, and text such as ""
	 * or "1,50" throws NumberFormatException, so no object is built.
	 */
	public AjPostCons(String num_ajus_post, String num_ruc,
			Integer per_periodo_tribu, String mto_tot_val_fac_ex,
			String mto_tot_bi_gravada, String mto_total_dscto_bi,
			String mto_total_igv, String mto_total_dscto_igv,
			String mto_total_exonerado, String mto_total_inafecto,
			String mto_total_isc, String mto_total_bi_ivap,
			String mto_total_ivap, String mto_total_icbp,
			String mto_total_otros_trib, String mto_sum_total_cp,
			String mto_total_valor_fob, String mto_total_oper_gratu,
			String cod_usuregis, String cod_usumodif, String fec_regis,
			String fec_modif) {
		super(NOMBRE_TABLA);
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		// The scale comes from Constantes.DOS_DECIMALES for each of the fifteen parsed amounts, so
		// changing that constant changes the rounding of all of them at once.
		this.mto_tot_val_fac_ex = new BigDecimal(mto_tot_val_fac_ex).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_tot_bi_gravada = new BigDecimal(mto_tot_bi_gravada).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_dscto_bi = new BigDecimal(mto_total_dscto_bi).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_igv = new BigDecimal(mto_total_igv).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_dscto_igv = new BigDecimal(mto_total_dscto_igv).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_exonerado = new BigDecimal(mto_total_exonerado).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_inafecto = new BigDecimal(mto_total_inafecto).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_isc = new BigDecimal(mto_total_isc).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_bi_ivap = new BigDecimal(mto_total_bi_ivap).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		// Only this amount falls back to "0" when its string is null, giving 0.00 at scale 2;
		// every other amount string in this constructor throws on null instead.
		this.mto_total_ivap = new BigDecimal(mto_total_ivap != null ? mto_total_ivap : "0").setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_icbp = new BigDecimal(mto_total_icbp).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_otros_trib = new BigDecimal(mto_total_otros_trib).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_sum_total_cp = new BigDecimal(mto_sum_total_cp).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_valor_fob = new BigDecimal(mto_total_valor_fob).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		this.mto_total_oper_gratu = new BigDecimal(mto_total_oper_gratu).setScale(
                Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
		// The user codes and the two fec_ strings are copied as given, with no parsing or
		// rounding.
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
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

	public Integer getPer_periodo_tribu() {
		return per_periodo_tribu;
	}

	public void setPer_periodo_tribu(Integer per_periodo_tribu) {
		this.per_periodo_tribu = per_periodo_tribu;
	}

	/**
	 * Returns the stored BigDecimal. BigDecimal is immutable, so callers cannot alter this field
	 * through the returned value, only replace it with the setter.
	 */
	public BigDecimal getMto_tot_val_fac_ex() {
		return mto_tot_val_fac_ex;
	}

	/**
	 * Setters take the value as is. A value set here may therefore have any scale or be null,
	 * unlike one built by the String constructor.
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

	/**
	 * This may hold 0.00 rather than null when the String constructor received a null for it, so a
	 * zero here does not show whether a value was supplied.
	 */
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

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	/**
	 * Returned exactly as stored; nothing here parses it or compares it with fec_modif.
	 */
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
