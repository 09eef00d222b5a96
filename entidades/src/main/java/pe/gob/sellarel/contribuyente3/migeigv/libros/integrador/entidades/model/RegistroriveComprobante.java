/*
 * Holds one row of the REGISTRORIVE_COMPROBANTE table as a mutable bean. Its only constructor
 * passes that table name to the Entidad superclass. Each of the fifty-three public column
 * constants carries the exact name of one instance field, and each of those fields has a plain
 * getter and setter with no checks or conversion. Amounts are BigDecimal, most codes and numbers
 * are String, a few codes and counters are Integer, and dates are java.util.Date. A new instance
 * has every field null, so callers set what they need before using it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * All state lives in the instance fields below. Nothing in this class derives one field from
 * another, so every value a caller needs must be set on its own.
 */
public class RegistroriveComprobante extends Entidad implements Serializable {


	/**
	 * This is the table name handed to Entidad by the constructor. Changing it moves every
	 * instance to a different table.
	 */
	public static final String NOMBRE_TABLA="REGISTRORIVE_COMPROBANTE";		
	
	/**
	 * Each constant's string matches the name of the field with the same spelling, in the same
	 * order as the fields. Adding a column means adding the constant, the field and its accessor
	 * pair together.
	 */
	public static final String NUM_RUC="num_ruc";
	public static final String PER_PERI_TRIBUTA="per_peri_tributa";
	public static final String COD_CIR="cod_cir";
	public static final String COD_TIPO_CDP="cod_tipo_cdp";
	public static final String NUM_SERIE_CDP="num_serie_cdp";
	public static final String NUM_CDP="num_cdp";
	public static final String NUM_TICKET="num_ticket";
	public static final String COD_TIPO_CARGA="cod_tipo_carga";
	public static final String COD_ESTADO="cod_estado";
	public static final String FEC_EMISION="fec_emision";
	public static final String FEC_VENC_PAG="fec_venc_pag";
	/**
	 * The spelling here is num_cpd_rang_final, with cpd rather than the cdp used by the other
	 * constants. The field and its accessors use the same cpd spelling, so the string must keep it
	 * to stay matched.
	 */
	public static final String NUM_CPD_RANG_FINAL="num_cpd_rang_final";
	public static final String COD_TIPO_DOC_IDENT="cod_tipo_doc_ident";
	public static final String NUM_DOC_IDENTIDAD="num_doc_identidad";
	public static final String NOM_RAZ_SOC_CLIENT="nom_raz_soc_client";
	public static final String MTO_VAL_FACT_EXPO="mto_val_fact_expo";
	public static final String MTO_BI_GRAVADA="mto_bi_gravada";
	public static final String MTO_DSCTO_BI="mto_dscto_bi";
	public static final String MTO_IGV="mto_igv";
	public static final String MTO_DSCTO_IGV="mto_dscto_igv";
	public static final String MTO_EXONERADO="mto_exonerado";
	public static final String MTO_INAFECTO="mto_inafecto";
	public static final String MTO_ISC="mto_isc";
	public static final String MTO_BI_IVAP="mto_bi_ivap";
	public static final String MTO_IVAP="mto_ivap";
	public static final String MTO_ICBP="mto_icbp";
	public static final String MTO_OTROS_TRIB="mto_otros_trib";
	public static final String MTO_TOTAL_CP="mto_total_cp";
	public static final String COD_MONEDA="cod_moneda";
	public static final String MTO_TIPO_CAMBIO="mto_tipo_cambio";
	public static final String COD_ID_PROYECTO="cod_id_proyecto";
	public static final String COD_MEDIO_PAGO="cod_medio_pago";
	public static final String DES_MEDIO_PAGO="des_medio_pago";
	public static final String MTO_VALOR_FOB="mto_valor_fob";
	public static final String MTO_VAL_REF_OPE_GR="mto_val_ref_ope_gr";
	public static final String IND_TIPO_OPERACION="ind_tipo_operacion";
	public static final String NUM_INCONSISTENCIA="num_inconsistencia";
	public static final String NUM_CDP_ASOC_DAM="num_cdp_asoc_dam";
	public static final String MTO_PORC_PARTICIPA="mto_porc_participa";
	public static final String COD_ESTADO_COMPROBANTE="cod_estado_comprobante";
	public static final String DES_CAMPO_LIBRE="des_campo_libre";
	public static final String MTO_VAL_FOB_DOLAR="mto_val_fob_dolar";
	public static final String COD_MOTIVO_MOD="cod_motivo_mod";
	public static final String DES_MOTIVO_MOD="des_motivo_mod";
	public static final String IND_EDITABLE="ind_editable";
	public static final String FEC_EMISION_MOD="fec_emision_mod";
	public static final String COD_TIPO_CDP_MOD="cod_tipo_cdp_mod";
	public static final String NUM_SERIE_CDP_MOD="num_serie_cdp_mod";
	public static final String NUM_CDP_MOD="num_cdp_mod";	
	public static final String COD_USUREGIS="cod_usuregis";
	public static final String COD_USUMODIF="cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";

	/**
	 * This fixed value keeps serialized instances readable by a class that has the same number,
	 * even after fields are added. Changing the number makes previously serialized forms fail to
	 * load with InvalidClassException.
	 */
	private static final long serialVersionUID = 417547422539704215L;
	
	private String num_ruc;
	private Integer per_peri_tributa;
	private String cod_cir;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	private String num_ticket;
	/**
	 * cod_tipo_carga and cod_estado are Integer, so they can hold null as well as any int. Nothing
	 * here limits them to particular codes. Unboxing a null one into an int throws
	 * NullPointerException.
	 */
	private Integer cod_tipo_carga;
	private Integer cod_estado;
	/**
	 * Every Date field (fec_emision, fec_venc_pag, fec_emision_mod, fec_regis, fec_modif) shares
	 * one instance with the caller through its accessors. Changing that Date outside the entity
	 * changes the entity too.
	 */
	private Date fec_emision;
	private Date fec_venc_pag;
	private String num_cpd_rang_final;
	private String cod_tipo_doc_ident;
	private String num_doc_identidad;
	private String nom_raz_soc_client;
	/**
	 * Amounts are BigDecimal, so decimal values are kept exactly, without binary floating-point
	 * rounding. BigDecimal.equals also compares scale, so 10.0 and 10.00 are not equal while
	 * compareTo returns 0 for them. Use compareTo when checking two amounts for equality.
	 */
	private java.math.BigDecimal mto_val_fact_expo;
	private java.math.BigDecimal mto_bi_gravada;
	private java.math.BigDecimal mto_dscto_bi;
	private java.math.BigDecimal mto_igv;
	private java.math.BigDecimal mto_dscto_igv;
	private java.math.BigDecimal mto_exonerado;
	private java.math.BigDecimal mto_inafecto;
	private java.math.BigDecimal mto_isc;
	private java.math.BigDecimal mto_bi_ivap;
	private java.math.BigDecimal mto_ivap;
	private java.math.BigDecimal mto_icbp;
	private java.math.BigDecimal mto_otros_trib;
	private java.math.BigDecimal mto_total_cp;
	private String cod_moneda;
	/**
	 * The exchange rate is stored apart from cod_moneda. Nothing in this class converts any amount
	 * with it, and either can be set without the other.
	 */
	private java.math.BigDecimal mto_tipo_cambio;
	private String cod_id_proyecto;
	private String cod_medio_pago;
	private String des_medio_pago;
	private java.math.BigDecimal mto_valor_fob;
	private java.math.BigDecimal mto_val_ref_ope_gr;
	private String ind_tipo_operacion;
	/**
	 * This is an Integer counter with no range check. Null means it was never set, while 0 is a
	 * real stored value.
	 */
	private Integer num_inconsistencia;
	private String num_cdp_asoc_dam;
	/**
	 * This is a plain BigDecimal with no bounds. A value outside any expected range, negative or
	 * above 100 for example, is stored unchanged.
	 */
	private java.math.BigDecimal mto_porc_participa;
	private String cod_estado_comprobante;
	private String des_campo_libre;
	private java.math.BigDecimal mto_val_fob_dolar;
	private String cod_motivo_mod;
	private String des_motivo_mod;
	/**
	 * This is an Integer rather than a boolean, so null or any int can be stored. Nothing here
	 * restricts it to two values, and callers must agree on what each value means.
	 */
	private Integer ind_editable;
	/**
	 * These four fields have the same types as fec_emision, cod_tipo_cdp, num_serie_cdp and
	 * num_cdp, with a _mod suffix. Each one is set separately, so nothing keeps the group filled
	 * in together.
	 */
	private Date fec_emision_mod;
	private String cod_tipo_cdp_mod;
	private String num_serie_cdp_mod;
	private String num_cdp_mod;	
	/**
	 * The user codes and the registration and modification dates are ordinary fields. This class
	 * never fills them in by itself, so they stay null unless a caller sets them.
	 */
	private String cod_usuregis;
	private String cod_usumodif;
	private Date fec_regis;
	private Date fec_modif;
	
	/**
	 * This is the only constructor. It sets the table name and leaves all fifty-three data fields
	 * null.
	 */
	public RegistroriveComprobante() {
		super(NOMBRE_TABLA);
	}
	
	/**
	 * The getters return the stored reference directly and may return null for any field that was
	 * never set.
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

	
	public String getCod_cir() {
		return cod_cir;
	}

	public void setCod_cir(String cod_cir) {
		this.cod_cir = cod_cir;
	}

	public String getCod_tipo_cdp() {
		return cod_tipo_cdp;
	}

	public void setCod_tipo_cdp(String cod_tipo_cdp) {
		this.cod_tipo_cdp = cod_tipo_cdp;
	}

	public String getNum_serie_cdp() {
		return num_serie_cdp;
	}

	public void setNum_serie_cdp(String num_serie_cdp) {
		this.num_serie_cdp = num_serie_cdp;
	}

	public String getNum_cdp() {
		return num_cdp;
	}

	public void setNum_cdp(String num_cdp) {
		this.num_cdp = num_cdp;
	}

	public String getNum_ticket() {
		return num_ticket;
	}

	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	/**
	 * This returns the Integer itself. A caller writing int x = getCod_tipo_carga() gets a
	 * NullPointerException while the field is unset.
	 */
	public Integer getCod_tipo_carga() {
		return cod_tipo_carga;
	}

	public void setCod_tipo_carga(Integer cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
	}

	public Integer getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(Integer cod_estado) {
		this.cod_estado = cod_estado;
	}

	/**
	 * This returns the same Date instance that is stored. Calling setTime on the result moves this
	 * entity's emission date as well.
	 */
	public Date getFec_emision() {
		return fec_emision;
	}

	public void setFec_emision(Date fec_emision) {
		this.fec_emision = fec_emision;
	}

	public Date getFec_venc_pag() {
		return fec_venc_pag;
	}

	public void setFec_venc_pag(Date fec_venc_pag) {
		this.fec_venc_pag = fec_venc_pag;
	}

	public String getNum_cpd_rang_final() {
		return num_cpd_rang_final;
	}

	public void setNum_cpd_rang_final(String num_cpd_rang_final) {
		this.num_cpd_rang_final = num_cpd_rang_final;
	}

	public String getCod_tipo_doc_ident() {
		return cod_tipo_doc_ident;
	}

	public void setCod_tipo_doc_ident(String cod_tipo_doc_ident) {
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
	}

	public String getNum_doc_identidad() {
		return num_doc_identidad;
	}

	public void setNum_doc_identidad(String num_doc_identidad) {
		this.num_doc_identidad = num_doc_identidad;
	}

	public String getNom_raz_soc_client() {
		return nom_raz_soc_client;
	}

	public void setNom_raz_soc_client(String nom_raz_soc_client) {
		this.nom_raz_soc_client = nom_raz_soc_client;
	}

	/**
	 * BigDecimal is immutable, so sharing the returned instance cannot alter this entity, unlike
	 * the Date getters.
	 */
	public java.math.BigDecimal getMto_val_fact_expo() {
		return mto_val_fact_expo;
	}

	public void setMto_val_fact_expo(java.math.BigDecimal mto_val_fact_expo) {
		this.mto_val_fact_expo = mto_val_fact_expo;
	}

	public java.math.BigDecimal getMto_bi_gravada() {
		return mto_bi_gravada;
	}

	public void setMto_bi_gravada(java.math.BigDecimal mto_bi_gravada) {
		this.mto_bi_gravada = mto_bi_gravada;
	}

	public java.math.BigDecimal getMto_dscto_bi() {
		return mto_dscto_bi;
	}

	public void setMto_dscto_bi(java.math.BigDecimal mto_dscto_bi) {
		this.mto_dscto_bi = mto_dscto_bi;
	}

	public java.math.BigDecimal getMto_igv() {
		return mto_igv;
	}

	public void setMto_igv(java.math.BigDecimal mto_igv) {
		this.mto_igv = mto_igv;
	}

	public java.math.BigDecimal getMto_dscto_igv() {
		return mto_dscto_igv;
	}

	public void setMto_dscto_igv(java.math.BigDecimal mto_dscto_igv) {
		this.mto_dscto_igv = mto_dscto_igv;
	}

	public java.math.BigDecimal getMto_exonerado() {
		return mto_exonerado;
	}

	public void setMto_exonerado(java.math.BigDecimal mto_exonerado) {
		this.mto_exonerado = mto_exonerado;
	}

	public java.math.BigDecimal getMto_inafecto() {
		return mto_inafecto;
	}

	public void setMto_inafecto(java.math.BigDecimal mto_inafecto) {
		this.mto_inafecto = mto_inafecto;
	}

	public java.math.BigDecimal getMto_isc() {
		return mto_isc;
	}

	public void setMto_isc(java.math.BigDecimal mto_isc) {
		this.mto_isc = mto_isc;
	}

	public java.math.BigDecimal getMto_bi_ivap() {
		return mto_bi_ivap;
	}

	public void setMto_bi_ivap(java.math.BigDecimal mto_bi_ivap) {
		this.mto_bi_ivap = mto_bi_ivap;
	}

	public java.math.BigDecimal getMto_ivap() {
		return mto_ivap;
	}

	public void setMto_ivap(java.math.BigDecimal mto_ivap) {
		this.mto_ivap = mto_ivap;
	}

	public java.math.BigDecimal getMto_icbp() {
		return mto_icbp;
	}

	public void setMto_icbp(java.math.BigDecimal mto_icbp) {
		this.mto_icbp = mto_icbp;
	}

	public java.math.BigDecimal getMto_otros_trib() {
		return mto_otros_trib;
	}

	public void setMto_otros_trib(java.math.BigDecimal mto_otros_trib) {
		this.mto_otros_trib = mto_otros_trib;
	}

	/**
	 * The total is stored, not computed from the other amounts. For example, setting
	 * mto_bi_gravada to 100 and mto_igv to 18 leaves mto_total_cp at whatever it held before, null
	 * on a new instance.
	 */
	public java.math.BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}

	public void setMto_total_cp(java.math.BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	public String getCod_moneda() {
		return cod_moneda;
	}

	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}

	public java.math.BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}

	/**
	 * Setting a new rate does not recalculate any stored amount. Amounts keep the values they were
	 * given.
	 */
	public void setMto_tipo_cambio(java.math.BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}

	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}

	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}

	public String getCod_medio_pago() {
		return cod_medio_pago;
	}

	public void setCod_medio_pago(String cod_medio_pago) {
		this.cod_medio_pago = cod_medio_pago;
	}

	public String getDes_medio_pago() {
		return des_medio_pago;
	}

	public void setDes_medio_pago(String des_medio_pago) {
		this.des_medio_pago = des_medio_pago;
	}

	public java.math.BigDecimal getMto_valor_fob() {
		return mto_valor_fob;
	}

	public void setMto_valor_fob(java.math.BigDecimal mto_valor_fob) {
		this.mto_valor_fob = mto_valor_fob;
	}

	public java.math.BigDecimal getMto_val_ref_ope_gr() {
		return mto_val_ref_ope_gr;
	}

	public void setMto_val_ref_ope_gr(java.math.BigDecimal mto_val_ref_ope_gr) {
		this.mto_val_ref_ope_gr = mto_val_ref_ope_gr;
	}

	public String getInd_tipo_operacion() {
		return ind_tipo_operacion;
	}

	public void setInd_tipo_operacion(String ind_tipo_operacion) {
		this.ind_tipo_operacion = ind_tipo_operacion;
	}

	public Integer getNum_inconsistencia() {
		return num_inconsistencia;
	}

	/**
	 * This accepts null, which clears the counter, as well as negative numbers. No check is made.
	 */
	public void setNum_inconsistencia(Integer num_inconsistencia) {
		this.num_inconsistencia = num_inconsistencia;
	}

	public String getNum_cdp_asoc_dam() {
		return num_cdp_asoc_dam;
	}

	public void setNum_cdp_asoc_dam(String num_cdp_asoc_dam) {
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
	}

	public java.math.BigDecimal getMto_porc_participa() {
		return mto_porc_participa;
	}

	public void setMto_porc_participa(java.math.BigDecimal mto_porc_participa) {
		this.mto_porc_participa = mto_porc_participa;
	}

	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}

	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}

	public String getDes_campo_libre() {
		return des_campo_libre;
	}

	public void setDes_campo_libre(String des_campo_libre) {
		this.des_campo_libre = des_campo_libre;
	}

	/**
	 * This value is independent of mto_valor_fob. Setting one never updates the other, so both
	 * must be set if both are needed.
	 */
	public java.math.BigDecimal getMto_val_fob_dolar() {
		return mto_val_fob_dolar;
	}

	public void setMto_val_fob_dolar(java.math.BigDecimal mto_val_fob_dolar) {
		this.mto_val_fob_dolar = mto_val_fob_dolar;
	}

	public String getCod_motivo_mod() {
		return cod_motivo_mod;
	}

	public void setCod_motivo_mod(String cod_motivo_mod) {
		this.cod_motivo_mod = cod_motivo_mod;
	}

	public String getDes_motivo_mod() {
		return des_motivo_mod;
	}

	public void setDes_motivo_mod(String des_motivo_mod) {
		this.des_motivo_mod = des_motivo_mod;
	}

	public Integer getInd_editable() {
		return ind_editable;
	}

	/**
	 * Any Integer, including null, is accepted, because the setter does not enforce any flag
	 * values.
	 */
	public void setInd_editable(Integer ind_editable) {
		this.ind_editable = ind_editable;
	}

	public Date getFec_emision_mod() {
		return fec_emision_mod;
	}

	/**
	 * This stores the caller's Date instance without copying it, in the same way as the other Date
	 * setters.
	 */
	public void setFec_emision_mod(Date fec_emision_mod) {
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
	 * fec_regis and fec_modif are set only through these setters. Nothing here stamps the current
	 * time or checks that fec_modif falls after fec_regis.
	 */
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
