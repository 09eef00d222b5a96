/*
 * Holds one row of the REGISTRORVIE_CONSOLIDADO table as a plain bean: lowercase column-name
 * constants, a private field per column named exactly like its constant, and getters and setters
 * that read and write them directly. Its only constructor passes the table name to Entidad and
 * leaves every field null, so a row is built entirely through setters. It shares fourteen amount
 * columns plus mto_tot_valref_opg with Regconsol, adds seven more, and lacks the adjustment,
 * register-type and book columns. Unlike Regconsol, its two dates are Date objects and no amount
 * is parsed, rounded or rescaled.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class RegistroRvieConsolidado extends Entidad implements Serializable {
	
	/**
	 * Table name given to Entidad by the constructor.
	 */
	public static final String NOMBRE_TABLA = "REGISTRORVIE_CONSOLIDADO";
	
	/**
	 * Each constant's string equals the name of the field holding that column. Unlike Regconsol,
	 * there is no num_ajuste_posterior, cod_tipo_regist or cod_libro column here.
	 */
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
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
	/**
	 * The seven constants from here through MTO_TOTAL_ANTICIPOS name columns that Regconsol does
	 * not have.
	 */
	public static final String MTO_TOT_SCA_BI_IGV = "mto_tot_sca_bi_igv";
	public static final String MTO_TOT_SDS_BI_IGV = "mto_tot_sds_bi_igv";
	public static final String MTO_TOT_SVAL_VENTA = "mto_tot_sval_venta";
	public static final String MTO_TOT_CAR_GLO_BI = "mto_tot_car_glo_bi";
	public static final String MTO_TOT_DSC_GLO_BI = "mto_tot_dsc_glo_bi";
	public static final String MTO_TOTAL_SUM_IGV = "mto_total_sum_igv";
	public static final String MTO_TOTAL_ANTICIPOS = "mto_total_anticipos";
	public static final String MTO_TOT_VALREF_OPG = "mto_tot_valref_opg";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	
	/**
	 * Kept fixed so that instances serialized earlier still deserialize; changing it breaks
	 * reading them back.
	 */
	private static final long serialVersionUID = 1967939033501491793L;
	/**
	 * Every field is an object type, so each column can be null, and all of them start out null.
	 */
	private String num_ruc;
	private Integer per_peri_tributa;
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
	private BigDecimal mto_tot_sca_bi_igv;
	private BigDecimal mto_tot_sds_bi_igv;
	private BigDecimal mto_tot_sval_venta;
	private BigDecimal mto_tot_car_glo_bi;
	private BigDecimal mto_tot_dsc_glo_bi;
	private BigDecimal mto_total_sum_igv;
	private BigDecimal mto_total_anticipos;	
	private BigDecimal mto_tot_valref_opg;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Dates are java.util.Date here, whereas Regconsol keeps the same two columns as String.
	 * Copying values between the two classes needs a conversion between text and Date.
	 */
	private Date fec_regis;	
	private Date fec_modif;	

	/**
	 * The only constructor: every field starts null and is filled through setters.
	 */
	public RegistroRvieConsolidado() {
		super(NOMBRE_TABLA);
	}
	
	public String getNum_ruc() {
		return num_ruc;
	}

	/**
	 * Setters store the value as given, with no validation, so null is accepted.
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public BigDecimal getMto_tot_val_fac_ex() {
		return mto_tot_val_fac_ex;
	}

	/**
	 * Amount setters keep the BigDecimal exactly as passed, with no rounding or scale change. The
	 * scale stored therefore depends on the caller, not on Constantes.DOS_DECIMALES as in
	 * Regconsol's full constructor.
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
	
	/**
	 * The accessors from here through mto_total_anticipos cover the seven columns that Regconsol
	 * lacks, and they behave like the other amount accessors.
	 */
	public BigDecimal getMto_tot_sca_bi_igv() {
		return mto_tot_sca_bi_igv;
	}

	public void setMto_tot_sca_bi_igv(BigDecimal mto_tot_sca_bi_igv) {
		this.mto_tot_sca_bi_igv = mto_tot_sca_bi_igv;
	}

	public BigDecimal getMto_tot_sds_bi_igv() {
		return mto_tot_sds_bi_igv;
	}

	public void setMto_tot_sds_bi_igv(BigDecimal mto_tot_sds_bi_igv) {
		this.mto_tot_sds_bi_igv = mto_tot_sds_bi_igv;
	}

	public BigDecimal getMto_tot_sval_venta() {
		return mto_tot_sval_venta;
	}

	public void setMto_tot_sval_venta(BigDecimal mto_tot_sval_venta) {
		this.mto_tot_sval_venta = mto_tot_sval_venta;
	}

	public BigDecimal getMto_tot_car_glo_bi() {
		return mto_tot_car_glo_bi;
	}

	public void setMto_tot_car_glo_bi(BigDecimal mto_tot_car_glo_bi) {
		this.mto_tot_car_glo_bi = mto_tot_car_glo_bi;
	}

	public BigDecimal getMto_tot_dsc_glo_bi() {
		return mto_tot_dsc_glo_bi;
	}

	public void setMto_tot_dsc_glo_bi(BigDecimal mto_tot_dsc_glo_bi) {
		this.mto_tot_dsc_glo_bi = mto_tot_dsc_glo_bi;
	}

	public BigDecimal getMto_total_sum_igv() {
		return mto_total_sum_igv;
	}

	public void setMto_total_sum_igv(BigDecimal mto_total_sum_igv) {
		this.mto_total_sum_igv = mto_total_sum_igv;
	}

	public BigDecimal getMto_total_anticipos() {
		return mto_total_anticipos;
	}

	public void setMto_total_anticipos(BigDecimal mto_total_anticipos) {
		this.mto_total_anticipos = mto_total_anticipos;
	}

	/**
	 * mto_tot_valref_opg is the amount shared with Regconsol that the Regconsol full constructor
	 * fills from its parameter mto_total_oper_gratu.
	 */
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

	public Date getFec_regis() {
		return fec_regis;
	}

	/**
	 * Stores the caller's Date reference itself, so later changes to that Date object show through
	 * this row. getFec_regis also hands back that same reference rather than a copy.
	 */
	public void setFec_regis(Date fec_regis) {
		this.fec_regis = fec_regis;
	}

	public Date getFec_modif() {
		return fec_modif;
	}

	/**
	 * Same as setFec_regis: the Date reference is shared with the caller, not copied.
	 */
	public void setFec_modif(Date fec_modif) {
		this.fec_modif = fec_modif;
	}

}
