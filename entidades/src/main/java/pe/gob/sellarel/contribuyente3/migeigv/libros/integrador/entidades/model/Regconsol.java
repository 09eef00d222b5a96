/*
 * Holds one row of the REGCONSOL table as a plain bean: lowercase column-name constants, one
 * private field per column with the same name as its constant, and getters and setters that read
 * and write those fields directly. Both constructors pass the table name to the Entidad
 * superclass. The no-argument constructor leaves every field null, so the row is filled through
 * setters. The full constructor takes each amount as text and turns it into a BigDecimal rounded
 * to one fixed scale. Amounts set later through setters keep whatever scale they carry.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class Regconsol extends Entidad implements Serializable {

	/**Serial ID*/
	private static final long serialVersionUID = 2937137352876174518L;
	/**
	 * Table name handed to Entidad by both constructors.
	 */
	public static final String NOMBRE_TABLA = "REGCONSOL";
	
	/**
	 * Each constant's string equals the name of the field that holds that column. Their order here
	 * differs from the field and constructor order: num_ruc comes second here but fourth in the
	 * full constructor's parameter list.
	 */
	public static final String NUM_AJUSTE_POSTERIOR = "num_ajuste_posterior";
	public static final String NUM_RUC = "num_ruc";
	public static final String COD_TIPO_REGIST = "cod_tipo_regist";
	public static final String COD_LIBRO = "cod_libro";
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
	public static final String MTO_TOT_VALREF_OPG = "mto_tot_valref_opg";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	
	/**
	 * Every field uses an object type (String, Integer, BigDecimal), so any column can be null.
	 * The two dates further down are kept as text, not as Date values.
	 */
	private String num_ajuste_posterior;
	private Integer cod_tipo_regist;
	private String cod_libro;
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
	private BigDecimal mto_tot_valref_opg;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	
	/**
	 * Leaves every field null; callers fill the row through setters.
	 */
	public Regconsol() {
		super(NOMBRE_TABLA);
	}
	
	/**
	 * Parameters follow the field order, not the constant order: num_ajus_post, cod_tipo_regist,
	 * cod_libro, num_ruc and the period come first, then the fifteen amounts as strings, then the
	 * user and date values. Each amount string is parsed with new BigDecimal, so a null string
	 * throws NullPointerException and a non-numeric one throws NumberFormatException, and no
	 * object is built.
	 */
	public Regconsol(String num_ajus_post, Integer cod_tipo_regist,
					 String cod_libro, String num_ruc, Integer per_periodo_tribu,
					 String mto_tot_val_fac_ex, String mto_tot_bi_gravada,
					 String mto_total_dscto_bi, String mto_total_igv,
					 String mto_total_dscto_igv, String mto_total_exonerado,
					 String mto_total_inafecto, String mto_total_isc,
					 String mto_total_bi_ivap, String mto_total_ivap,
					 String mto_total_icbp, String mto_total_otros_trib,
					 String mto_sum_total_cp, String mto_total_valor_fob,
					 String mto_total_oper_gratu, String cod_usuregis,
					 String cod_usumodif, String fec_regis, String fec_modif) {
		// Passes NOMBRE_TABLA to Entidad just as the no-argument constructor does; as a super call
		// it has to come before the field assignments.
		super(NOMBRE_TABLA);
		num_ajuste_posterior = num_ajus_post;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ruc = num_ruc;
		per_peri_tributa = per_periodo_tribu;
		// HALF_UP rounds to the scale given by Constantes.DOS_DECIMALES, with ties going away from
		// zero; at scale 0, for example, 2.5 becomes 3 and -2.5 becomes -3. Input with fewer
		// decimal places gains trailing zeros instead, so every amount set by this constructor
		// ends up with the same scale.
		this.mto_tot_val_fac_ex = new BigDecimal(mto_tot_val_fac_ex)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_tot_bi_gravada = new BigDecimal(mto_tot_bi_gravada)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_dscto_bi = new BigDecimal(mto_total_dscto_bi)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_igv = new BigDecimal(mto_total_igv)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_dscto_igv = new BigDecimal(mto_total_dscto_igv)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_exonerado = new BigDecimal(mto_total_exonerado)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_inafecto = new BigDecimal(mto_total_inafecto)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_isc = new BigDecimal(mto_total_isc)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_bi_ivap = new BigDecimal(mto_total_bi_ivap)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_ivap = new BigDecimal(mto_total_ivap)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_icbp = new BigDecimal(mto_total_icbp)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_otros_trib = new BigDecimal(mto_total_otros_trib)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_sum_total_cp = new BigDecimal(mto_sum_total_cp)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_valor_fob = new BigDecimal(mto_total_valor_fob)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		// The parameter named mto_total_oper_gratu fills the field mto_tot_valref_opg. It is the
		// fifteenth amount and the last before the user fields, so callers must pass it in that
		// position despite the differing name.
		this.mto_tot_valref_opg = new BigDecimal(mto_total_oper_gratu)
			.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		// User codes and dates are stored as given, with no check or conversion.
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}

	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}

	/**
	 * Getters and setters only read or write the field, with no validation, so null and any value
	 * are accepted.
	 */
	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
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

	public BigDecimal getMto_tot_val_fac_ex() {
		return mto_tot_val_fac_ex;
	}

	/**
	 * Unlike the full constructor, amount setters do not call setScale: a BigDecimal set here
	 * keeps its own scale. For example, a value of 1.5 stays 1.5 rather than gaining the padding
	 * and rounding the constructor applies.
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

	public String getFec_regis() {
		return fec_regis;
	}

	/**
	 * fec_regis is a String here, so its format is whatever the caller supplies;
	 * RegistroRvieConsolidado holds the same column as a java.util.Date.
	 */
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	/**
	 * Same as fec_regis: the text is stored without parsing or format check.
	 */
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	
}
