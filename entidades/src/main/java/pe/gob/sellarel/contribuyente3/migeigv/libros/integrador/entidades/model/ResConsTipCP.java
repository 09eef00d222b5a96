/*
 * Holds one row of the RESCONSTIPCP table: for a summary type, RUC number and tax period, it keeps
 * the receipt type code and description, a document count and a set of amount totals, plus audit
 * user codes and dates. The two long constructors turn each amount from a decimal string into a
 * BigDecimal rounded half up to the scale in Constantes.DOS_DECIMALES, while the setters store
 * whatever BigDecimal they are given. Jackson annotations give the receipt fields camel-case JSON
 * names. Every constructor passes the table name to the Entidad base.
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
 * BigDecimal, Date and String are all serializable, so every field of the row can be serialized as
 * it stands.
 */
public class ResConsTipCP extends Entidad implements Serializable{

	
	// Constantes para la consulta de la tabla
	private static final long serialVersionUID = 7860127894951448223L;
	
	/**
	 * Table name handed to Entidad; each column constant after it repeats the name of the field it
	 * maps, character for character.
	 */
	public static final String NOMBRE_TABLA = "RESCONSTIPCP";
	public static final String COD_TIPO_RESUMEN = "cod_tipo_resumen";
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERIODO_TRIB = "per_periodo_trib";
	public static final String COD_TIPO_CDP = "cod_tipo_cdp";
	 public static final String DES_COD_TIPO_CDP = "des_cod_tipo_cdp";
	public static final String CNT_DOCUMENTOS = "cnt_documentos";
	public static final String MTO_TOT_VAL_FACEXP = "mto_tot_val_facexp";
	public static final String MTO_TOT_BI_GRAVADA = "mto_tot_bi_gravada";
	public static final String MTO_TOT_DSCTO_BI = "mto_tot_dscto_bi";
	public static final String MTO_TOT_IGV = "mto_tot_igv";
	public static final String MTO_TOT_DSCTO_IGV = "mto_tot_dscto_igv";
	public static final String MTO_TOT_EXONERADO = "mto_tot_exonerado";
	public static final String MTO_TOT_INAFECTO = "mto_tot_inafecto";
	public static final String MTO_TOT_ISC = "mto_tot_isc";
	public static final String MTO_TOT_BI_IVAP = "mto_tot_bi_ivap";
	public static final String MTO_TOT_IVAP = "mto_tot_ivap";
	public static final String MTO_TOT_ICBP = "mto_tot_icbp";
	public static final String MTO_TOT_OTROS_TRIB = "mto_tot_otros_trib";
	public static final String MTO_SUM_TOTAL_CP = "mto_sum_total_cp";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
   
	
	
	
	// Propiedades de la tabla
	private Integer cod_tipo_resumen;
	 private String num_ruc;
	 private Integer per_periodo_trib;
	 /**
	  * Only the fields from the receipt type onward carry JsonProperty names, so when Jackson
	  * serializes this object they appear under names such as codTipoCDP or mtoIGV instead of
	  * their snake_case names, and incoming JSON must use those names to fill them.
	  */
	 @JsonProperty("codTipoCDP")
	 private String cod_tipo_cdp;
	 @JsonProperty("desCodTipoCDP")
	 private String des_cod_tipo_cdp;
	 @JsonProperty("cntDocumentos")
	 private Integer cnt_documentos;
	 @JsonProperty("mtoValFactExpo")
	 private BigDecimal mto_tot_val_facexp;
	 @JsonProperty("mtoBIGravada")
	 private BigDecimal mto_tot_bi_gravada;
	 @JsonProperty("mtoDsctoBI")
	 private BigDecimal mto_tot_dscto_bi;
	 @JsonProperty("mtoIGV")
	 private BigDecimal mto_tot_igv;
	 @JsonProperty("mtoDsctoIGV")
	 private BigDecimal mto_tot_dscto_igv;
	 @JsonProperty("mtoExonerado")
	 private BigDecimal mto_tot_exonerado;
	 @JsonProperty("mtoInafecto")
	 private BigDecimal mto_tot_inafecto;
	 @JsonProperty("mtoISC")
	 private BigDecimal mto_tot_isc;
	 @JsonProperty("mtoBIIvap")
	 private BigDecimal mto_tot_bi_ivap;
	 @JsonProperty("mtoIvap")
	 private BigDecimal mto_tot_ivap;
	 @JsonProperty("mtoIcbper")
	 private BigDecimal mto_tot_icbp;
	 @JsonProperty("mtoOtrosTrib")
	 private BigDecimal mto_tot_otros_trib;
	 /**
	  * Total for the receipt type, filled from the string argument of the same name; it is not
	  * computed here from the other amounts.
	  */
	 @JsonProperty("mtoTotalCP")
	 private BigDecimal mto_sum_total_cp;
	 private String cod_usuregis;
	 private String cod_usumodif;
	 /**
	  * Unlike the amounts, the audit dates arrive as Date objects and are stored unchanged.
	  */
	 private Date fec_regis;
	 private Date fec_modif;
	
	/**
	 * Leaves all fields null, including every amount, so the getters return null until the setters
	 * are called.
	 */
	public ResConsTipCP() {
		super(NOMBRE_TABLA);
	}
    

	

	/**
	 * Builds a row from arguments that include no receipt type description. Each amount string
	 * goes through new BigDecimal and setScale, so a null argument throws NullPointerException and
	 * a malformed one such as "12,50" throws NumberFormatException before the object is finished.
	 */
	public ResConsTipCP(Integer cod_tipo_resumen, String num_ruc, Integer per_periodo_trib,
			String cod_tipo_cdp,Integer cnt_documentos, String mto_tot_val_facexp, String mto_tot_bi_gravada,
			String mto_tot_dscto_bi, String mto_tot_igv, String mto_tot_dscto_igv,
			String mto_tot_exonerado, String mto_tot_inafecto, String mto_tot_isc,
			String mto_tot_bi_ivap, String mto_tot_ivap, String mto_tot_icbp, String mto_tot_otros_trib, String mto_sum_total_cp,
			String cod_usuregis, String cod_usumodif, Date fec_regis,
			Date fec_modif) {
		
		super(NOMBRE_TABLA);
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_ruc = num_ruc;
		this.per_periodo_trib = per_periodo_trib;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.des_cod_tipo_cdp = des_cod_tipo_cdp;
		this.cnt_documentos = cnt_documentos;
		// setScale with HALF_UP rounds ties away from zero: at a scale of 2, "10.005" becomes
		// 10.01, "-10.005" becomes -10.01 and "7" becomes 7.00, so every amount stored by this
		// constructor ends up with the same scale.
		this.mto_tot_val_facexp = new BigDecimal(mto_tot_val_facexp).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_bi_gravada =  new BigDecimal(mto_tot_bi_gravada).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_dscto_bi =  new BigDecimal(mto_tot_dscto_bi).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_igv =  new BigDecimal(mto_tot_igv).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_dscto_igv = new BigDecimal(mto_tot_dscto_igv).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_exonerado =  new BigDecimal(mto_tot_exonerado).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_inafecto =  new BigDecimal(mto_tot_inafecto).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_isc =  new BigDecimal(mto_tot_isc).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_bi_ivap =  new BigDecimal(mto_tot_bi_ivap).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_ivap =  new BigDecimal(mto_tot_ivap).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_icbp =  new BigDecimal(mto_tot_icbp).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_otros_trib =  new BigDecimal(mto_tot_otros_trib).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		// The total is scaled from its own string like the others; any new amount column needs the
		// same conversion and scale step to keep all amounts uniform.
		this.mto_sum_total_cp =  new BigDecimal(mto_sum_total_cp).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;

	}
	
	



	/**
	 * Same conversion as the constructor above, but with an extra des_tipo_cdp argument between
	 * the receipt type code and the document count, which is stored as the receipt type
	 * description.
	 */
	public ResConsTipCP(Integer cod_tipo_resumen, String num_ruc, Integer per_periodo_trib,
			String cod_tipo_cdp,String des_tipo_cdp, Integer cnt_documentos, String mto_tot_val_facexp, String mto_tot_bi_gravada,
			String mto_tot_dscto_bi, String mto_tot_igv, String mto_tot_dscto_igv,
			String mto_tot_exonerado, String mto_tot_inafecto, String mto_tot_isc,
			String mto_tot_bi_ivap, String mto_tot_ivap, String mto_tot_icbp, String mto_tot_otros_trib, String mto_sum_total_cp,
			String cod_usuregis, String cod_usumodif, Date fec_regis,
			Date fec_modif) {
		
		super(NOMBRE_TABLA);
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_ruc = num_ruc;
		this.per_periodo_trib = per_periodo_trib;
		this.cod_tipo_cdp = cod_tipo_cdp;
		// The description is the only value this constructor stores that the other long
		// constructor does not receive as an argument.
		this.des_cod_tipo_cdp = des_tipo_cdp;
		this.cnt_documentos = cnt_documentos;
		// Amounts are scaled in argument order; if a later string fails to parse, the exception
		// stops construction and the partly set object is never returned.
		this.mto_tot_val_facexp = new BigDecimal(mto_tot_val_facexp).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_bi_gravada =  new BigDecimal(mto_tot_bi_gravada).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_dscto_bi =  new BigDecimal(mto_tot_dscto_bi).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_igv =  new BigDecimal(mto_tot_igv).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_dscto_igv = new BigDecimal(mto_tot_dscto_igv).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_exonerado =  new BigDecimal(mto_tot_exonerado).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_inafecto =  new BigDecimal(mto_tot_inafecto).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_isc =  new BigDecimal(mto_tot_isc).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_bi_ivap =  new BigDecimal(mto_tot_bi_ivap).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_ivap =  new BigDecimal(mto_tot_ivap).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_icbp =  new BigDecimal(mto_tot_icbp).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_tot_otros_trib =  new BigDecimal(mto_tot_otros_trib).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.mto_sum_total_cp =  new BigDecimal(mto_sum_total_cp).setScale(Constantes.DOS_DECIMALES,  RoundingMode.HALF_UP);
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;

	}




	/**
	 * Getters return the stored objects as they are; the amount getters give back the scaled
	 * values set by a long constructor or whatever a setter last stored.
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



	public String getDes_cod_tipo_cdp() {
		return des_cod_tipo_cdp;
	}



	public void setDes_cod_tipo_cdp(String des_cod_tipo_cdp) {
		this.des_cod_tipo_cdp = des_cod_tipo_cdp;
	}



	/**
	 * The count is returned as given; nothing checks that it is non-negative or that it matches
	 * any amount.
	 */
	public Integer getCnt_documentos() {
		return cnt_documentos;
	}



	public void setCnt_documentos(Integer cnt_documentos) {
		this.cnt_documentos = cnt_documentos;
	}



	public BigDecimal getMto_tot_val_facexp() {
		return mto_tot_val_facexp;
	}



	/**
	 * Setters store the BigDecimal as passed, without setScale, so an amount set here can carry a
	 * different scale than one built by the constructors: 5.1 stays 5.1 where a constructor at
	 * scale 2 would give 5.10. A null is also accepted.
	 */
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



	/**
	 * The Date is stored by reference, so later changes to the passed object show through
	 * getFec_regis.
	 */
	public void setFec_regis(Date fec_regis) {
		this.fec_regis = fec_regis;
	}



	public Date getFec_modif() {
		return fec_modif;
	}



	/**
	 * Last setter. The class defines no equals, hashCode or toString of its own, so any such
	 * behaviour comes from Entidad or Object.
	 */
	public void setFec_modif(Date fec_modif) {
		this.fec_modif = fec_modif;
	}



	

	
	
	
}
