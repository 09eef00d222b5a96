/*
 * Carries one row of the COMPLIBRO table as a mutable object: every field is public, most fields
 * have a lowercase column-name constant, and the accessor pairs read and write those fields
 * directly. Each of the nine constructors passes the table name to Entidad and fills a different
 * subset of fields. Constructors that receive amounts as text turn each null or empty amount into
 * "0" and round it HALF_UP to a fixed scale, with the exchange rate at a scale of its own.
 * Look-alike field groups, such as fec_venc_pag and fec_vencpag or fec_emision_mod and
 * fecEmisionMod, are separate storage. Nothing copies between them, so which one holds data
 * depends on the constructor used.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Extends Entidad and hands it the table name from every constructor. All state lives in public
 * fields, so code can read or write a column either directly or through its accessor. Both paths
 * reach the same field, and neither does any checking or rescaling.
 */
public class CompLibro extends Entidad implements Serializable {

	/**
	 * Fixed version id for Java serialization. Changing it makes instances serialized under the
	 * old value fail to deserialize with InvalidClassException, so leave it unless the serialized
	 * form is meant to break.
	 */
	private static final long serialVersionUID = -4857257500772750153L;

	/**
	 * Table name passed to the Entidad constructor by every constructor below and returned by
	 * getNombreTabla, so every instance of this class is tied to this one name.
	 */
	public static final String NOMBRE_TABLA = "COMPLIBRO";
	/**
	 * From here on, each constant holds the lowercase name of the field it accompanies. Code that
	 * builds column lists or reads results by name can use these constants instead of repeating
	 * literals. Renaming a field does not update its constant, so the two must be kept in step by
	 * hand.
	 */
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String COD_TIPO_REGIST = "cod_tipo_regist";
	public static final String COD_LIBRO = "cod_libro";
	public static final String NUM_AJUSTE_POSTERIOR = "num_ajuste_posterior";
	public static final String COD_CAR = "cod_car";
	public static final String COD_TIPO_CDP = "cod_tipo_cdp";
	public static final String NUM_SERIE_CDP = "num_serie_cdp";
	public static final String NUM_CDP = "num_cdp";
	public static final String NUM_TICKET = "num_ticket";
	public static final String NUM_OPERACION = "num_operacion";
	public static final String NUM_REGISTRO = "num_registro";
	public static final String COD_TIPO_CARGA = "cod_tipo_carga";
	public static final String COD_SITUACION = "cod_situacion";
	public static final String FEC_EMISION = "fec_emision";
	public static final String FEC_VENC_PAG = "fec_venc_pag";
	public static final String NUM_CPD_RANG_FINAL = "num_cpd_rang_final";

	/**
	 * This constant, together with NOM_RAZSOCIAL_CLIEN and NUM_DOC_IDENTIDAD, names the older
	 * identity-document fields. The similarly named COD_TIPO_DOC_IDEN group further down names
	 * different fields, which are filled by a different constructor.
	 */
	public static final String COD_TIPO_DOC_IDENT = "cod_tipo_doc_ident";

	public static final String NOM_RAZSOCIAL_CLIEN = "nom_razsocial_clien";
	public static final String NUM_DOC_IDENTIDAD = "num_doc_identidad";
	public static final String MTO_VAL_FACT_EXPO = "mto_val_fact_expo";
	public static final String MTO_BI_GRAVADA = "mto_bi_gravada";
	public static final String MTO_DSCTO_BI = "mto_dscto_bi";
	public static final String MTO_IGV = "mto_igv";
	public static final String MTO_DSCTO_IGV = "mto_dscto_igv";
	public static final String MTO_EXONERADO = "mto_exonerado";
	public static final String MTO_INAFECTO = "mto_inafecto";
	public static final String MTO_ISC = "mto_isc";
	public static final String MTO_BI_IVAP = "mto_bi_ivap";
	public static final String MTO_IVAP = "mto_ivap";
	public static final String MTO_ICBP = "mto_icbp";
	public static final String MTO_OTROS_TRIB = "mto_otros_trib";
	public static final String MTO_TOTAL_CP = "mto_total_cp";
	public static final String COD_MONEDA = "cod_moneda";
	public static final String MTO_TIPO_CAMBIO = "mto_tipo_cambio";
	public static final String COD_ID_PROYECTO = "cod_id_proyecto";
	public static final String COD_ESTADO_COMPROBANTE = "cod_estado_comprobante";
	public static final String IND_OPER_GRATUITA = "ind_oper_gratuita";
	public static final String MTO_VALOR_OP_GRATUITAS = "mto_valor_op_gratuitas";
	public static final String MTO_VALOR_FOB = "mto_valor_fob";
	public static final String IND_TIPO_OPERACION = "ind_tipo_operacion";
	public static final String NUM_INCONSISTENCIA = "num_inconsistencia";
	public static final String NUM_CDP_ASOC_DAM = "num_cdp_asoc_dam";
	public static final String MTO_PORC_PARTICIPA = "mto_porc_participa";
	public static final String MTO_VAL_FOB_DOLAR = "mto_val_fob_dolar";
	public static final String COD_TIPO_MOTIVO_NOTA = "cod_tipo_motivo_nota";
	public static final String IND_EDITABLE = "ind_editable";
	public static final String DES_CAMPO_LIBRE_1 = "des_campo_libre_1";
	public static final String DES_CAMPO_LIBRE_2 = "des_campo_libre_2";
	public static final String DES_CAMPO_LIBRE_3 = "des_campo_libre_3";
	public static final String DES_CAMPO_LIBRE_4 = "des_campo_libre_4";
	public static final String DES_CAMPO_LIBRE_5 = "des_campo_libre_5";
	public static final String DES_CAMPO_LIBRE_6 = "des_campo_libre_6";
	public static final String DES_CAMPO_LIBRE_7 = "des_campo_libre_7";
	public static final String DES_CAMPO_LIBRE_8 = "des_campo_libre_8";
	public static final String DES_CAMPO_LIBRE_9 = "des_campo_libre_9";
	public static final String DES_CAMPO_LIBRE_10 = "des_campo_libre_10";
	public static final String DES_CAMPO_LIBRE_11 = "des_campo_libre_11";
	public static final String DES_CAMPO_LIBRE_12 = "des_campo_libre_12";
	public static final String DES_CAMPO_LIBRE_13 = "des_campo_libre_13";
	public static final String DES_CAMPO_LIBRE_14 = "des_campo_libre_14";
	public static final String DES_CAMPO_LIBRE_15 = "des_campo_libre_15";
	public static final String DES_CAMPO_LIBRE_16 = "des_campo_libre_16";
	public static final String DES_CAMPO_LIBRE_17 = "des_campo_libre_17";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	/**
	 * Holds "semaforo", the name of the semaforo field. That field is filled only by the
	 * constructor whose argument list ends with semaforo, or by setSemaforo.
	 */
	public static final String SEMAROFO = "semaforo";
	
	/**
	 * Holds "por_tasa_igv". The matching field is the String porTasaIGV, which no constructor
	 * sets, so it stays null until setPorTasaIGV or a direct write assigns it.
	 */
	public static final String POR_TASA_IGV = "por_tasa_igv";

	/**
	 * The constants from here to NUM_CDP_MOD name the second field group, which only the
	 * constructor starting with cod_situacion fills. Several have a similarly named older constant
	 * holding a different column name, for example FEC_VENC_PAG with "fec_venc_pag".
	 */
	public static final String FEC_VENCPAG ="fec_vencpag";

	/**
	 * NUM_CDP_RANGO_FIN and the older NUM_CPD_RANG_FINAL hold different strings. A lookup by one
	 * name never finds a value stored under the other.
	 */
	public static final String NUM_CDP_RANGO_FIN = "num_cdp_rango_fin";

	public static final String COD_TIPO_DOC_IDEN = "cod_tipo_doc_iden";

	public static final String NUM_DOC_IDEN = "num_doc_iden";

	public static final String NOM_RAZON_SOC_CLIE ="nom_razon_soc_clie";
	

	/**
	 * Holds "mto_bii_vap". Inside the constructor that starts with cod_situacion, a parameter with
	 * this same uppercase name hides the constant, so MTO_BII_VAP there means the caller's text,
	 * not this string.
	 */
	public static final String MTO_BII_VAP = "mto_bii_vap";

	/**
	 * These four *_MOD constants name the snake_case fields fec_emision_mod, cod_tipo_cdp_mod,
	 * num_serie_cdp_mod and num_cdp_mod. The camelCase fields fecEmisionMod and its siblings have
	 * no constants of their own.
	 */
	public static final String FEC_EMISION_MOD ="fec_emision_mod";

	public static final String COD_TIPO_CDP_MOD = "cod_tipo_cdp_mod";

	public static final String NUM_SERIE_CDP_MOD = "num_serie_cdp_mod";

	public static final String NUM_CDP_MOD = "num_cdp_mod";

	/*
	 * Nuevos campos
	 */
	
	public String fec_vencpag;
	/**
	 * These fields, from fec_vencpag down to num_cdp_mod, are assigned only by the constructor
	 * that begins with cod_situacion and by their own setters or direct writes. Every other
	 * constructor leaves them null and fills the older look-alike fields instead.
	 */
	public  String num_cdp_rango_fin;
	public  String cod_tipo_doc_iden;
	public  String num_doc_iden;
	public  String nom_razon_soc_clie;
	/**
	 * Only the constructor path parses this amount from text and rounds it. A value stored through
	 * setMto_bii_vap keeps whatever scale and nullness the caller gave.
	 */
	public BigDecimal mto_bii_vap;
	public String fec_emision_mod;
	public String cod_tipo_cdp_mod;
	public String num_serie_cdp_mod;
	public String num_cdp_mod;
	

	/**
	 * num_ruc is set by every constructor except the no-argument one and the one taking only
	 * cod_car.
	 */
	public String num_ruc;

	/**
	 * per_peri_tributa and cod_tipo_regist are Integer, so null is allowed, and null is what they
	 * hold when the chosen constructor does not take them. Unboxing either into an int without a
	 * check throws NullPointerException.
	 */
	public Integer per_peri_tributa;
	public Integer cod_tipo_regist;
	public String cod_libro;
	public String num_ajuste_posterior;
	public String cod_car;
	public String cod_tipo_cdp;
	public String num_serie_cdp;
	public String num_cdp;
	public String num_ticket;
	public Integer num_operacion;
	/**
	 * num_operacion and num_registro are taken only by the long constructors. The narrower text
	 * constructor, the six-field constructor and the cod_situacion-first constructor all leave
	 * them null.
	 */
	public Integer num_registro;
	public Integer cod_tipo_carga;
	public Integer cod_situacion;
	/**
	 * Dates are kept as String, with no parsing or format check anywhere in this class. Whatever
	 * text the caller passes is stored unchanged.
	 */
	public String fec_emision;
	public String fec_venc_pag;
	public String num_cpd_rang_final;

	public String cod_tipo_doc_ident;

	public String nom_razsocial_clien;
	public String num_doc_identidad;
	/**
	 * From here the amounts are BigDecimal. Text constructors fill each amount they receive with a
	 * non-null value rounded HALF_UP. The all-BigDecimal constructor instead stores the caller's
	 * objects, including null or unrounded ones.
	 */
	public BigDecimal mto_val_fact_expo;
	public BigDecimal mto_bi_gravada;
	public BigDecimal mto_dscto_bi;
	public BigDecimal mto_igv;
	public BigDecimal mto_dscto_igv;
	public BigDecimal mto_exonerado;
	public BigDecimal mto_inafecto;
	public BigDecimal mto_isc;
	public BigDecimal mto_bi_ivap;
	public BigDecimal mto_ivap;
	public BigDecimal mto_icbp;
	public BigDecimal mto_otros_trib;
	public BigDecimal mto_total_cp;
	/**
	 * cod_moneda is copied as text. Its value has no effect on how mto_tipo_cambio or any amount
	 * is parsed or rounded.
	 */
	public String cod_moneda;
	/**
	 * In the text constructors that take it, the exchange rate is the only amount rounded to
	 * Constantes.TRES_DECIMALES instead of Constantes.DOS_DECIMALES. It therefore keeps a
	 * different scale from the money fields.
	 */
	public BigDecimal mto_tipo_cambio;
	public String cod_id_proyecto;
	public String cod_estado_comprobante;
	public String ind_oper_gratuita;
	public BigDecimal mto_valor_op_gratuitas;
	public BigDecimal mto_valor_fob;
	public String ind_tipo_operacion;
	/**
	 * num_inconsistencia is an Integer even in the text constructors, so unlike the amounts it is
	 * never parsed and may stay null.
	 */
	public Integer num_inconsistencia;
	public String num_cdp_asoc_dam;
	public BigDecimal mto_porc_participa;
	public BigDecimal mto_val_fob_dolar;
	public String cod_tipo_motivo_nota;
	/**
	 * ind_editable is an Integer that constructors copy unchanged, null included, with no default
	 * applied.
	 */
	public Integer ind_editable;
	/**
	 * The seventeen des_campo_libre fields are plain text copied as given. The constructor whose
	 * list ends at fec_modif without them, and the short constructors, leave them all null. The
	 * cod_situacion-first constructor sets only des_campo_libre_1.
	 */
	public String des_campo_libre_1;
	public String des_campo_libre_2;
	public String des_campo_libre_3;
	public String des_campo_libre_4;
	public String des_campo_libre_5;
	public String des_campo_libre_6;
	public String des_campo_libre_7;
	public String des_campo_libre_8;
	public String des_campo_libre_9;
	public String des_campo_libre_10;
	public String des_campo_libre_11;
	public String des_campo_libre_12;
	public String des_campo_libre_13;
	public String des_campo_libre_14;
	public String des_campo_libre_15;
	public String des_campo_libre_16;
	public String des_campo_libre_17;

	/**
	 * cod_usuregis and fec_regis are set by the narrower text constructor as well as the long
	 * ones, but cod_usumodif and fec_modif only by the long ones. The cod_situacion-first
	 * constructor sets none of these four.
	 */
	public String cod_usuregis;
	public String cod_usumodif;
	public String fec_regis;
	public String fec_modif;
	
	/* control para semaforo */
	public String semaforo;

	/**
	 * Kept as String rather than BigDecimal and set by no constructor. It gets a value only
	 * through setPorTasaIGV or a direct write.
	 */
	public String porTasaIGV;

	
	// doc relacionado al modifiado - campos adicionales
	public String fecEmisionMod;
	/**
	 * fecEmisionMod and these camelCase siblings are separate from fec_emision_mod and its
	 * snake_case siblings. The all-BigDecimal constructor fills the camelCase ones and the
	 * cod_situacion-first constructor fills the snake_case ones. Since nothing copies between
	 * them, getFecEmisionMod and getFec_emision_mod can return different values for the same
	 * instance.
	 */
	public String codTipoCDPMod;
	public String numSerieCDPMod;
	public String numCDPMod;

	/**
	 * Leaves every field null and gives Entidad only the table name. Values then have to come from
	 * the setters or from direct writes to the public fields.
	 */
	public CompLibro() {
		super(NOMBRE_TABLA);
	}

	/**
	 * Sets only cod_car, so every other field, num_ruc and all amounts included, stays null.
	 */
	public CompLibro(String cod_car) {
		super(NOMBRE_TABLA);
		this.cod_car = cod_car;
	}

	/**
	 * Takes every amount already as BigDecimal and assigns the references as they come, with no
	 * null default and no setScale. Values therefore keep the scale and nullness the caller gave.
	 * It also fills the camelCase *Mod fields, but not semaforo, porTasaIGV or the snake_case
	 * second group.
	 */
	public CompLibro(String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, String cod_libro, String num_ajuste_posterior,
			String cod_car, String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion,
			Integer num_registro, Integer cod_tipo_carga, Integer cod_situacion, String fec_emision, String fec_venc_pag,
			String num_cpd_rang_final, String cod_tipo_doc_ident, String nom_razsocial_clien, String num_doc_identidad,
			BigDecimal mto_val_fact_expo, BigDecimal mto_bi_gravada, BigDecimal mto_dscto_bi, BigDecimal mto_igv,
			BigDecimal mto_dscto_igv, BigDecimal mto_exonerado, BigDecimal mto_inafecto, BigDecimal mto_isc, BigDecimal mto_bi_ivap,
			BigDecimal mto_ivap, BigDecimal mto_icbp, BigDecimal mto_otros_trib, BigDecimal mto_total_cp, String cod_moneda,
			BigDecimal mto_tipo_cambio, String cod_id_proyecto, String cod_estado_comprobante, String ind_oper_gratuita,
			BigDecimal mto_valor_op_gratuitas, BigDecimal mto_valor_fob, String ind_tipo_operacion, Integer num_inconsistencia,
			String num_cdp_asoc_dam, BigDecimal mto_porc_participa, BigDecimal mto_val_fob_dolar, String cod_tipo_motivo_nota,
			Integer ind_editable, String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3,
			String des_campo_libre_4, String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7,
			String des_campo_libre_8, String des_campo_libre_9, String des_campo_libre_10, String des_campo_libre_11,
			String des_campo_libre_12, String des_campo_libre_13, String des_campo_libre_14, String des_campo_libre_15,
			String des_campo_libre_16, String des_campo_libre_17, String cod_usuregis, String cod_usumodif, String fec_regis,
			String fec_modif,String fecEmisionMod,String codTipoCDPMod,String numSerieCDPMod,String numCDPMod) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
		this.nom_razsocial_clien = nom_razsocial_clien;
		this.num_doc_identidad = num_doc_identidad;
		// BigDecimal is immutable, so holding the caller's object means the stored amount cannot
		// change behind this instance, even though no copy is made.
		this.mto_val_fact_expo = mto_val_fact_expo;
		this.mto_bi_gravada = mto_bi_gravada;
		this.mto_dscto_bi = mto_dscto_bi;
		this.mto_igv = mto_igv;
		this.mto_dscto_igv = mto_dscto_igv;
		this.mto_exonerado = mto_exonerado;
		this.mto_inafecto = mto_inafecto;
		this.mto_isc = mto_isc;
		this.mto_bi_ivap = mto_bi_ivap;
		this.mto_ivap = mto_ivap;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.cod_moneda = cod_moneda;
		this.mto_tipo_cambio = mto_tipo_cambio;
		this.cod_id_proyecto = cod_id_proyecto;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.ind_oper_gratuita = ind_oper_gratuita;
		this.mto_valor_op_gratuitas = mto_valor_op_gratuitas;
		this.mto_valor_fob = mto_valor_fob;
		this.ind_tipo_operacion = ind_tipo_operacion;
		this.num_inconsistencia = num_inconsistencia;
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
		this.mto_porc_participa = mto_porc_participa;
		this.mto_val_fob_dolar = mto_val_fob_dolar;
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
		this.ind_editable = ind_editable;
		this.des_campo_libre_1 = des_campo_libre_1;
		this.des_campo_libre_2 = des_campo_libre_2;
		this.des_campo_libre_3 = des_campo_libre_3;
		this.des_campo_libre_4 = des_campo_libre_4;
		this.des_campo_libre_5 = des_campo_libre_5;
		this.des_campo_libre_6 = des_campo_libre_6;
		this.des_campo_libre_7 = des_campo_libre_7;
		this.des_campo_libre_8 = des_campo_libre_8;
		this.des_campo_libre_9 = des_campo_libre_9;
		this.des_campo_libre_10 = des_campo_libre_10;
		this.des_campo_libre_11 = des_campo_libre_11;
		this.des_campo_libre_12 = des_campo_libre_12;
		this.des_campo_libre_13 = des_campo_libre_13;
		this.des_campo_libre_14 = des_campo_libre_14;
		this.des_campo_libre_15 = des_campo_libre_15;
		this.des_campo_libre_16 = des_campo_libre_16;
		this.des_campo_libre_17 = des_campo_libre_17;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
		
		// Of all the constructors, only this one writes the camelCase modified-document fields.
		this.fecEmisionMod = fecEmisionMod;
		this.codTipoCDPMod = codTipoCDPMod;
		this.numSerieCDPMod = numSerieCDPMod;
		this.numCDPMod = numCDPMod;
	}

	/**
	 * Builds an instance from a narrower set of columns, with amounts given as text. Only the six
	 * amounts it receives are parsed. mto_igv, mto_exonerado, mto_isc, mto_ivap and the other
	 * amounts outside its list stay null, as do num_ajuste_posterior, num_operacion, num_registro
	 * and cod_moneda.
	 */
	public CompLibro(String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, String cod_libro, String cod_car,
			String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String num_ticket, Integer cod_tipo_carga,
			Integer cod_situacion, String fec_emision, String fec_venc_pag,  String cod_tipo_doc_ident,
			String nom_razsocial_clien, String num_doc_identidad, String mto_bi_gravada, String mto_dscto_bi, String mto_inafecto,
			String mto_bi_ivap, String mto_total_cp, String cod_estado_comprobante,String mto_valor_fob,
			String num_cdp_asoc_dam, String cod_tipo_motivo_nota, String cod_usuregis,
			String fec_regis) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
		this.nom_razsocial_clien = nom_razsocial_clien;
		this.num_doc_identidad = num_doc_identidad;
		// Each text amount goes through the same steps. If Util.isNullorEmptyString reports the
		// text as null or empty, "0" is parsed instead, and the result is rounded HALF_UP to
		// Constantes.DOS_DECIMALES. An empty mto_bi_gravada therefore yields zero at that scale.
		// Text BigDecimal cannot read, such as "1,50" or "abc", throws NumberFormatException and
		// aborts the constructor.
		this.mto_bi_gravada = new BigDecimal(Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_dscto_bi = new BigDecimal(Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_inafecto = new BigDecimal(Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_bi_ivap = new BigDecimal(Util.isNullorEmptyString(mto_bi_ivap) ? "0" : mto_bi_ivap).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_cp = new BigDecimal(Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		// cod_estado_comprobante is text and is copied without parsing, unlike the amounts around
		// it.
		this.cod_estado_comprobante= cod_estado_comprobante;
		this.mto_valor_fob = new BigDecimal(Util.isNullorEmptyString(mto_valor_fob) ? "0" : mto_valor_fob).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}

	/**
	 * Full-row constructor with amounts given as text. Every amount it takes is parsed under the
	 * empty-to-zero rule and rounded, so none of those fields is null right after construction. It
	 * sets neither semaforo, porTasaIGV, mto_bii_vap nor either modified-document group.
	 */
	public CompLibro(String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, String cod_libro, String num_ajuste_posterior,
			String cod_car, String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion,
			Integer num_registro, Integer cod_tipo_carga, Integer cod_situacion, String fec_emision, String fec_venc_pag,
			String num_cpd_rang_final, String cod_tipo_doc_ident, String nom_razsocial_clien, String num_doc_identidad,
			String mto_val_fact_expo, String mto_bi_gravada, String mto_dscto_bi, String mto_igv, String mto_dscto_igv,
			String mto_exonerado, String mto_inafecto, String mto_isc, String mto_bi_ivap, String mto_ivap, String mto_icbp,
			String mto_otros_trib, String mto_total_cp, String cod_moneda, String mto_tipo_cambio, String cod_id_proyecto,
			String cod_estado_comprobante, String ind_oper_gratuita, String mto_valor_op_gratuitas, String mto_valor_fob,
			String ind_tipo_operacion, Integer num_inconsistencia, String num_cdp_asoc_dam, String mto_porc_participa,
			String mto_val_fob_dolar, String cod_tipo_motivo_nota, Integer ind_editable, String des_campo_libre_1,
			String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5,
			String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9,
			String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12, String des_campo_libre_13,
			String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16, String des_campo_libre_17,
			String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
		this.nom_razsocial_clien = nom_razsocial_clien;
		this.num_doc_identidad = num_doc_identidad;
		// HALF_UP rounds a dropped part of one half or more away from zero, so negative amounts
		// grow in magnitude just as positive ones do. For instance, setScale(1, HALF_UP) turns
		// 2.45 into 2.5 and -2.45 into -2.5.
		this.mto_val_fact_expo = new BigDecimal(Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_bi_gravada = new BigDecimal(Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_dscto_bi = new BigDecimal(Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_igv = new BigDecimal(Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_dscto_igv = new BigDecimal(Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_exonerado = new BigDecimal(Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_inafecto = new BigDecimal(Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_isc = new BigDecimal(Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_bi_ivap = new BigDecimal(Util.isNullorEmptyString(mto_bi_ivap) ? "0" : mto_bi_ivap).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_ivap = new BigDecimal(Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_icbp = new BigDecimal(Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_otros_trib = new BigDecimal(Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_cp = new BigDecimal(Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_moneda = cod_moneda;
		// Rounded with Constantes.TRES_DECIMALES rather than DOS_DECIMALES, so the exchange rate
		// keeps a different number of fractional digits from the money amounts. An empty rate
		// becomes zero rather than null, so a later null check will not catch it.
		this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_tipo_cambio) ? "0" : mto_tipo_cambio).setScale(
				Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
		this.cod_id_proyecto = cod_id_proyecto;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.ind_oper_gratuita = ind_oper_gratuita;
		this.mto_valor_op_gratuitas = new BigDecimal(Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0"
				: mto_valor_op_gratuitas).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_valor_fob = new BigDecimal(Util.isNullorEmptyString(mto_valor_fob) ? "0" : mto_valor_fob).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.ind_tipo_operacion = ind_tipo_operacion;
		this.num_inconsistencia = num_inconsistencia;
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
		this.mto_porc_participa = new BigDecimal(Util.isNullorEmptyString(mto_porc_participa) ? "0" : mto_porc_participa).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_val_fob_dolar = new BigDecimal(Util.isNullorEmptyString(mto_val_fob_dolar) ? "0" : mto_val_fob_dolar).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
		this.ind_editable = ind_editable;
		// Free-text fields are copied unchanged, empty strings included. Only the amounts get the
		// empty-to-zero treatment.
		this.des_campo_libre_1 = des_campo_libre_1;
		this.des_campo_libre_2 = des_campo_libre_2;
		this.des_campo_libre_3 = des_campo_libre_3;
		this.des_campo_libre_4 = des_campo_libre_4;
		this.des_campo_libre_5 = des_campo_libre_5;
		this.des_campo_libre_6 = des_campo_libre_6;
		this.des_campo_libre_7 = des_campo_libre_7;
		this.des_campo_libre_8 = des_campo_libre_8;
		this.des_campo_libre_9 = des_campo_libre_9;
		this.des_campo_libre_10 = des_campo_libre_10;
		this.des_campo_libre_11 = des_campo_libre_11;
		this.des_campo_libre_12 = des_campo_libre_12;
		this.des_campo_libre_13 = des_campo_libre_13;
		this.des_campo_libre_14 = des_campo_libre_14;
		this.des_campo_libre_15 = des_campo_libre_15;
		this.des_campo_libre_16 = des_campo_libre_16;
		this.des_campo_libre_17 = des_campo_libre_17;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}

	/**
	 * Same parsing as the full text constructor above, plus a trailing semaforo argument. It is
	 * the only constructor that sets semaforo.
	 */
	public CompLibro(String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, String cod_libro, String num_ajuste_posterior,
			String cod_car, String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion,
			Integer num_registro, Integer cod_tipo_carga, Integer cod_situacion, String fec_emision, String fec_venc_pag,
			String num_cpd_rang_final, String cod_tipo_doc_ident, String nom_razsocial_clien, String num_doc_identidad,
			String mto_val_fact_expo, String mto_bi_gravada, String mto_dscto_bi, String mto_igv, String mto_dscto_igv,
			String mto_exonerado, String mto_inafecto, String mto_isc, String mto_bi_ivap, String mto_ivap, String mto_icbp,
			String mto_otros_trib, String mto_total_cp, String cod_moneda, String mto_tipo_cambio, String cod_id_proyecto,
			String cod_estado_comprobante, String ind_oper_gratuita, String mto_valor_op_gratuitas, String mto_valor_fob,
			String ind_tipo_operacion, Integer num_inconsistencia, String num_cdp_asoc_dam, String mto_porc_participa,
			String mto_val_fob_dolar, String cod_tipo_motivo_nota, Integer ind_editable, String des_campo_libre_1,
			String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5,
			String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9,
			String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12, String des_campo_libre_13,
			String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16, String des_campo_libre_17,
			String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif ,  String semaforo) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
		this.nom_razsocial_clien = nom_razsocial_clien;
		this.num_doc_identidad = num_doc_identidad;
		this.mto_val_fact_expo = new BigDecimal(Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_bi_gravada = new BigDecimal(Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_dscto_bi = new BigDecimal(Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_igv = new BigDecimal(Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_dscto_igv = new BigDecimal(Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_exonerado = new BigDecimal(Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_inafecto = new BigDecimal(Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_isc = new BigDecimal(Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_bi_ivap = new BigDecimal(Util.isNullorEmptyString(mto_bi_ivap) ? "0" : mto_bi_ivap).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_ivap = new BigDecimal(Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_icbp = new BigDecimal(Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_otros_trib = new BigDecimal(Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_cp = new BigDecimal(Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_moneda = cod_moneda;
		this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_tipo_cambio) ? "0" : mto_tipo_cambio).setScale(
				Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
		this.cod_id_proyecto = cod_id_proyecto;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.ind_oper_gratuita = ind_oper_gratuita;
		this.mto_valor_op_gratuitas = new BigDecimal(Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0"
				: mto_valor_op_gratuitas).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_valor_fob = new BigDecimal(Util.isNullorEmptyString(mto_valor_fob) ? "0" : mto_valor_fob).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.ind_tipo_operacion = ind_tipo_operacion;
		this.num_inconsistencia = num_inconsistencia;
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
		this.mto_porc_participa = new BigDecimal(Util.isNullorEmptyString(mto_porc_participa) ? "0" : mto_porc_participa).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_val_fob_dolar = new BigDecimal(Util.isNullorEmptyString(mto_val_fob_dolar) ? "0" : mto_val_fob_dolar).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
		this.ind_editable = ind_editable;
		this.des_campo_libre_1 = des_campo_libre_1;
		this.des_campo_libre_2 = des_campo_libre_2;
		this.des_campo_libre_3 = des_campo_libre_3;
		this.des_campo_libre_4 = des_campo_libre_4;
		this.des_campo_libre_5 = des_campo_libre_5;
		this.des_campo_libre_6 = des_campo_libre_6;
		this.des_campo_libre_7 = des_campo_libre_7;
		this.des_campo_libre_8 = des_campo_libre_8;
		this.des_campo_libre_9 = des_campo_libre_9;
		this.des_campo_libre_10 = des_campo_libre_10;
		this.des_campo_libre_11 = des_campo_libre_11;
		this.des_campo_libre_12 = des_campo_libre_12;
		this.des_campo_libre_13 = des_campo_libre_13;
		this.des_campo_libre_14 = des_campo_libre_14;
		this.des_campo_libre_15 = des_campo_libre_15;
		this.des_campo_libre_16 = des_campo_libre_16;
		this.des_campo_libre_17 = des_campo_libre_17;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
		// The semaforo text is stored as given. Nothing in this class reads or interprets it.
		this.semaforo = semaforo;
	}
	
	
	/**
	 * Same as the full text constructor but without the seventeen des_campo_libre arguments, so
	 * those fields stay null. The remaining amounts follow the same empty-to-zero and rounding
	 * rule.
	 */
	public CompLibro(String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, String cod_libro, String num_ajuste_posterior,
			String cod_car, String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion,
			Integer num_registro, Integer cod_tipo_carga, Integer cod_situacion, String fec_emision, String fec_venc_pag,
			String num_cpd_rang_final, String cod_tipo_doc_ident, String nom_razsocial_clien, String num_doc_identidad,
			String mto_val_fact_expo, String mto_bi_gravada, String mto_dscto_bi, String mto_igv, String mto_dscto_igv,
			String mto_exonerado, String mto_inafecto, String mto_isc, String mto_bi_ivap, String mto_ivap, String mto_icbp,
			String mto_otros_trib, String mto_total_cp, String cod_moneda, String mto_tipo_cambio, String cod_id_proyecto,
			String cod_estado_comprobante, String ind_oper_gratuita, String mto_valor_op_gratuitas, String mto_valor_fob,
			String ind_tipo_operacion, Integer num_inconsistencia, String num_cdp_asoc_dam, String mto_porc_participa,
			String mto_val_fob_dolar, String cod_tipo_motivo_nota, Integer ind_editable, 
			String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif   ) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
		this.nom_razsocial_clien = nom_razsocial_clien;
		this.num_doc_identidad = num_doc_identidad;
		this.mto_val_fact_expo = new BigDecimal(Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_bi_gravada = new BigDecimal(Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_dscto_bi = new BigDecimal(Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_igv = new BigDecimal(Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_dscto_igv = new BigDecimal(Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_exonerado = new BigDecimal(Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_inafecto = new BigDecimal(Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_isc = new BigDecimal(Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_bi_ivap = new BigDecimal(Util.isNullorEmptyString(mto_bi_ivap) ? "0" : mto_bi_ivap).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_ivap = new BigDecimal(Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_icbp = new BigDecimal(Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_otros_trib = new BigDecimal(Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_cp = new BigDecimal(Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_moneda = cod_moneda;
		// As in the other text constructors, only the exchange rate uses the three-decimal
		// constant here.
		this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_tipo_cambio) ? "0" : mto_tipo_cambio).setScale(
				Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
		this.cod_id_proyecto = cod_id_proyecto;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.ind_oper_gratuita = ind_oper_gratuita;
		this.mto_valor_op_gratuitas = new BigDecimal(Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0"
				: mto_valor_op_gratuitas).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_valor_fob = new BigDecimal(Util.isNullorEmptyString(mto_valor_fob) ? "0" : mto_valor_fob).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.ind_tipo_operacion = ind_tipo_operacion;
		this.num_inconsistencia = num_inconsistencia;
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
		this.mto_porc_participa = new BigDecimal(Util.isNullorEmptyString(mto_porc_participa) ? "0" : mto_porc_participa).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_val_fob_dolar = new BigDecimal(Util.isNullorEmptyString(mto_val_fob_dolar) ? "0" : mto_val_fob_dolar).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
		// ind_editable is copied even when null, since Integer fields get no default.
		this.ind_editable = ind_editable;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}
	
	/**
	 * Sets only num_ruc, per_peri_tributa, cod_tipo_regist, cod_libro, num_ajuste_posterior and
	 * cod_car. Every amount and every other field is left null.
	 */
	public CompLibro(String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, String cod_libro, String num_ajuste_posterior,
			String cod_car) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cod_car = cod_car;
	}
	
	/**
	 * Builds an instance for the second field group. Identity, due-date and range values go to
	 * fec_vencpag, num_cdp_rango_fin, cod_tipo_doc_iden, num_doc_iden and nom_razon_soc_clie, and
	 * the modified-document data goes to the snake_case *_mod fields. The older counterparts, such
	 * as fec_venc_pag and num_doc_identidad, stay null. So do cod_tipo_regist, cod_libro,
	 * ind_oper_gratuita, mto_bi_ivap, mto_porc_participa and the audit fields.
	 */
	public CompLibro(Integer cod_situacion,String num_ruc,Integer per_peri_tributa,String cod_car, String cod_tipo_cdp,
			String num_serie_cdp, String num_cdp,String fec_emision,String fec_vencpag, String num_cdp_rango_fin,
			String cod_tipo_doc_iden,String num_doc_iden,String nom_razon_soc_clie,String mto_val_fact_expo,
			String mto_bi_gravada,String mto_dscto_bi, String mto_igv,String mto_dscto_igv,
			String mto_exonerado,String mto_inafecto,String mto_isc,String MTO_BII_VAP,
			String mto_ivap,String mto_icbp,String mto_otros_trib,String mto_total_cp, String cod_moneda, 
			String mto_tipo_cambio,String cod_id_proyecto,String cod_estado_comprobante,
			String mto_valor_op_gratuitas, String mto_valor_fob,String ind_tipo_operacion, String num_cdp_asoc_dam, 
			String cod_tipo_motivo_nota,String des_campo_libre_1,String fec_emision_mod, String cod_tipo_cdp_mod, 
			String num_serie_cdp_mod, String num_cdp_mod ) {
		super(NOMBRE_TABLA);
		
		// cod_situacion leads this parameter list, so callers must pass it before num_ruc, unlike
		// in the other constructors that take it.
		this.cod_situacion = cod_situacion;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.fec_emision = fec_emision;
		// The due date goes into fec_vencpag, not fec_venc_pag, so getFec_venc_pag returns null
		// for an instance built here.
		this.fec_vencpag = fec_vencpag;
		this.num_cdp_rango_fin = num_cdp_rango_fin;
		this.cod_tipo_doc_iden = cod_tipo_doc_iden;
		this.num_doc_iden = num_doc_iden;
		this.nom_razon_soc_clie = nom_razon_soc_clie;
		// A caller passing "0.00" and one passing "" get equal amounts here, since both end as
		// zero at the same scale. Later code therefore cannot tell a missing amount from a zero
		// one.
		this.mto_val_fact_expo = new BigDecimal(Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_bi_gravada = new BigDecimal(Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_dscto_bi = new BigDecimal(Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		
		this.mto_igv = new BigDecimal(Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_dscto_igv = new BigDecimal(Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_exonerado = new BigDecimal(Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_inafecto = new BigDecimal(Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_isc = new BigDecimal(Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		// MTO_BII_VAP here is the parameter, which hides the static constant of the same name
		// inside this constructor. The parsed value goes to mto_bii_vap, leaving mto_bi_ivap null.
		this.mto_bii_vap = new BigDecimal(Util.isNullorEmptyString(MTO_BII_VAP) ? "0" : MTO_BII_VAP).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_ivap = new BigDecimal(Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_icbp = new BigDecimal(Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp).setScale(Constantes.DOS_DECIMALES,
				RoundingMode.HALF_UP);
		this.mto_otros_trib = new BigDecimal(Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_cp = new BigDecimal(Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_moneda = cod_moneda;
		// The exchange rate gets TRES_DECIMALES rounding here too, so instances from this
		// constructor and from the full text ones carry rates at the same scale.
		this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_tipo_cambio) ? "0" : mto_tipo_cambio).setScale(
				Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
		this.cod_id_proyecto = cod_id_proyecto;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.mto_valor_op_gratuitas = new BigDecimal(Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0"
				: mto_valor_op_gratuitas).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_valor_fob = new BigDecimal(Util.isNullorEmptyString(mto_valor_fob) ? "0" : mto_valor_fob).setScale(
				Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);

		// ind_tipo_operacion is copied, but ind_oper_gratuita is not taken, so it stays null here.
		this.ind_tipo_operacion = ind_tipo_operacion;
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
		this.des_campo_libre_1 = des_campo_libre_1;
		// These values go to the snake_case *_mod fields, so fecEmisionMod and its camelCase
		// siblings stay null for an instance built here.
		this.fec_emision_mod= fec_emision_mod;
		this.cod_tipo_cdp_mod= cod_tipo_cdp_mod;
		this.num_serie_cdp_mod= num_serie_cdp_mod;
		this.num_cdp_mod= num_cdp_mod;
	}

	/**
	 * The accessor pairs from here on are plain reads and writes of the public fields. Setters
	 * accept null and do no parsing, so a BigDecimal set this way skips the rounding the text
	 * constructors apply.
	 */
	public String getFec_vencpag() {
		return fec_vencpag;
	}

	public void setFec_vencpag(String fec_vencpag) {
		this.fec_vencpag = fec_vencpag;
	}

	/**
	 * Static accessor for the serialization id. It returns the constant and needs no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Reads cod_tipo_doc_iden, the field set by the cod_situacion-first constructor.
	 * getCod_tipo_doc_ident reads the older, separate field.
	 */
	public String getCod_tipo_doc_iden() {
		return cod_tipo_doc_iden;
	}

	public void setCod_tipo_doc_iden(String cod_tipo_doc_iden) {
		this.cod_tipo_doc_iden = cod_tipo_doc_iden;
	}

	public String getNum_doc_iden() {
		return num_doc_iden;
	}

	public void setNum_doc_iden(String num_doc_iden) {
		this.num_doc_iden = num_doc_iden;
	}

	/**
	 * Static, so callers can get the table name without an instance. It returns the same value
	 * every constructor passes to Entidad.
	 */
	public static String getNombreTabla() {
		return NOMBRE_TABLA;
	}

	public String getNum_cdp_rango_fin() {
		return num_cdp_rango_fin;
	}

	public void setNum_cdp_rango_fin(String num_cdp_rango_fin) {
		this.num_cdp_rango_fin = num_cdp_rango_fin;
	}

	public String getNom_razon_soc_clie() {
		return nom_razon_soc_clie;
	}

	public void setNom_razon_soc_clie(String nom_razon_soc_clie) {
		this.nom_razon_soc_clie = nom_razon_soc_clie;
	}

	/**
	 * setMto_bii_vap stores its argument as is, without setScale, so a value set here may differ
	 * in scale from one the constructor parsed. BigDecimal.equals counts scale, so 1.5 and 1.50
	 * compare unequal, while compareTo treats them as equal.
	 */
	public BigDecimal getMto_bii_vap() {
		return mto_bii_vap;
	}

	public void setMto_bii_vap(BigDecimal mto_bii_vap) {
		this.mto_bii_vap = mto_bii_vap;
	}

	/**
	 * getFec_emision_mod and its snake_case siblings read fields that are separate from those
	 * behind getFecEmisionMod and its camelCase siblings further down.
	 */
	public String getFec_emision_mod() {
		return fec_emision_mod;
	}

	public void setFec_emision_mod(String fec_emision_mod) {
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

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	/**
	 * Returns the boxed Integer, which is null when the constructor used did not take the period.
	 */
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

	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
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

	public Integer getNum_operacion() {
		return num_operacion;
	}

	public void setNum_operacion(Integer num_operacion) {
		this.num_operacion = num_operacion;
	}

	public Integer getNum_registro() {
		return num_registro;
	}

	public void setNum_registro(Integer num_registro) {
		this.num_registro = num_registro;
	}

	public Integer getCod_tipo_carga() {
		return cod_tipo_carga;
	}

	public void setCod_tipo_carga(Integer cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
	}

	public Integer getCod_situacion() {
		return cod_situacion;
	}

	public void setCod_situacion(Integer cod_situacion) {
		this.cod_situacion = cod_situacion;
	}

	/**
	 * Returns the stored text as is, with no date parsing.
	 */
	public String getFec_emision() {
		return fec_emision;
	}

	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}

	public String getFec_venc_pag() {
		return fec_venc_pag;
	}

	public void setFec_venc_pag(String fec_venc_pag) {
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

	public String getNom_razsocial_clien() {
		return nom_razsocial_clien;
	}

	public void setNom_razsocial_clien(String nom_razsocial_clien) {
		this.nom_razsocial_clien = nom_razsocial_clien;
	}

	public String getNum_doc_identidad() {
		return num_doc_identidad;
	}

	public void setNum_doc_identidad(String num_doc_identidad) {
		this.num_doc_identidad = num_doc_identidad;
	}

	/**
	 * Returns the BigDecimal as stored. After a text constructor its scale is
	 * Constantes.DOS_DECIMALES; after the all-BigDecimal constructor or a setter it is whatever
	 * the caller supplied.
	 */
	public BigDecimal getMto_val_fact_expo() {
		return mto_val_fact_expo;
	}

	public void setMto_val_fact_expo(BigDecimal mto_val_fact_expo) {
		this.mto_val_fact_expo = mto_val_fact_expo;
	}

	public BigDecimal getMto_bi_gravada() {
		return mto_bi_gravada;
	}

	/**
	 * No rounding or null check here, so passing null clears an amount a text constructor had set
	 * to zero.
	 */
	public void setMto_bi_gravada(BigDecimal mto_bi_gravada) {
		this.mto_bi_gravada = mto_bi_gravada;
	}

	public BigDecimal getMto_dscto_bi() {
		return mto_dscto_bi;
	}

	public void setMto_dscto_bi(BigDecimal mto_dscto_bi) {
		this.mto_dscto_bi = mto_dscto_bi;
	}

	public BigDecimal getMto_igv() {
		return mto_igv;
	}

	public void setMto_igv(BigDecimal mto_igv) {
		this.mto_igv = mto_igv;
	}

	public BigDecimal getMto_dscto_igv() {
		return mto_dscto_igv;
	}

	public void setMto_dscto_igv(BigDecimal mto_dscto_igv) {
		this.mto_dscto_igv = mto_dscto_igv;
	}

	public BigDecimal getMto_exonerado() {
		return mto_exonerado;
	}

	public void setMto_exonerado(BigDecimal mto_exonerado) {
		this.mto_exonerado = mto_exonerado;
	}

	public BigDecimal getMto_inafecto() {
		return mto_inafecto;
	}

	public void setMto_inafecto(BigDecimal mto_inafecto) {
		this.mto_inafecto = mto_inafecto;
	}

	public BigDecimal getMto_isc() {
		return mto_isc;
	}

	public void setMto_isc(BigDecimal mto_isc) {
		this.mto_isc = mto_isc;
	}

	public BigDecimal getMto_bi_ivap() {
		return mto_bi_ivap;
	}

	public void setMto_bi_ivap(BigDecimal mto_bi_ivap) {
		this.mto_bi_ivap = mto_bi_ivap;
	}

	public BigDecimal getMto_ivap() {
		return mto_ivap;
	}

	public void setMto_ivap(BigDecimal mto_ivap) {
		this.mto_ivap = mto_ivap;
	}

	public BigDecimal getMto_icbp() {
		return mto_icbp;
	}

	public void setMto_icbp(BigDecimal mto_icbp) {
		this.mto_icbp = mto_icbp;
	}

	public BigDecimal getMto_otros_trib() {
		return mto_otros_trib;
	}

	public void setMto_otros_trib(BigDecimal mto_otros_trib) {
		this.mto_otros_trib = mto_otros_trib;
	}

	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}

	/**
	 * The total is not derived from the other amounts anywhere in this class, so setting a
	 * component does not update it.
	 */
	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	public String getCod_moneda() {
		return cod_moneda;
	}

	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}

	/**
	 * Returns the rate at Constantes.TRES_DECIMALES scale when a text constructor set it. A zero
	 * there may mean the rate text was empty.
	 */
	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}

	/**
	 * The rate is not rounded here, so a rate set this way can carry more or fewer fractional
	 * digits than one built by a text constructor.
	 */
	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}

	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}

	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}

	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}

	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}

	public String getInd_oper_gratuita() {
		return ind_oper_gratuita;
	}

	public void setInd_oper_gratuita(String ind_oper_gratuita) {
		this.ind_oper_gratuita = ind_oper_gratuita;
	}

	public BigDecimal getMto_valor_op_gratuitas() {
		return mto_valor_op_gratuitas;
	}

	public void setMto_valor_op_gratuitas(BigDecimal mto_valor_op_gratuitas) {
		this.mto_valor_op_gratuitas = mto_valor_op_gratuitas;
	}

	public BigDecimal getMto_valor_fob() {
		return mto_valor_fob;
	}

	public void setMto_valor_fob(BigDecimal mto_valor_fob) {
		this.mto_valor_fob = mto_valor_fob;
	}

	public String getInd_tipo_operacion() {
		return ind_tipo_operacion;
	}

	public void setInd_tipo_operacion(String ind_tipo_operacion) {
		this.ind_tipo_operacion = ind_tipo_operacion;
	}

	/**
	 * Can return null, since the narrower text constructor and the cod_situacion-first one do not
	 * take num_inconsistencia.
	 */
	public Integer getNum_inconsistencia() {
		return num_inconsistencia;
	}

	public void setNum_inconsistencia(Integer num_inconsistencia) {
		this.num_inconsistencia = num_inconsistencia;
	}

	public String getNum_cdp_asoc_dam() {
		return num_cdp_asoc_dam;
	}

	public void setNum_cdp_asoc_dam(String num_cdp_asoc_dam) {
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
	}

	public BigDecimal getMto_porc_participa() {
		return mto_porc_participa;
	}

	public void setMto_porc_participa(BigDecimal mto_porc_participa) {
		this.mto_porc_participa = mto_porc_participa;
	}

	public BigDecimal getMto_val_fob_dolar() {
		return mto_val_fob_dolar;
	}

	public void setMto_val_fob_dolar(BigDecimal mto_val_fob_dolar) {
		this.mto_val_fob_dolar = mto_val_fob_dolar;
	}

	public String getCod_tipo_motivo_nota() {
		return cod_tipo_motivo_nota;
	}

	public void setCod_tipo_motivo_nota(String cod_tipo_motivo_nota) {
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
	}

	/**
	 * May return null, because no constructor supplies a default for ind_editable.
	 */
	public Integer getInd_editable() {
		return ind_editable;
	}

	public void setInd_editable(Integer ind_editable) {
		this.ind_editable = ind_editable;
	}

	/**
	 * Returns null for instances built by constructors without the des_campo_libre arguments. The
	 * cod_situacion-first constructor fills only this first one.
	 */
	public String getDes_campo_libre_1() {
		return des_campo_libre_1;
	}

	public void setDes_campo_libre_1(String des_campo_libre_1) {
		this.des_campo_libre_1 = des_campo_libre_1;
	}

	public String getDes_campo_libre_2() {
		return des_campo_libre_2;
	}

	public void setDes_campo_libre_2(String des_campo_libre_2) {
		this.des_campo_libre_2 = des_campo_libre_2;
	}

	public String getDes_campo_libre_3() {
		return des_campo_libre_3;
	}

	public void setDes_campo_libre_3(String des_campo_libre_3) {
		this.des_campo_libre_3 = des_campo_libre_3;
	}

	public String getDes_campo_libre_4() {
		return des_campo_libre_4;
	}

	public void setDes_campo_libre_4(String des_campo_libre_4) {
		this.des_campo_libre_4 = des_campo_libre_4;
	}

	public String getDes_campo_libre_5() {
		return des_campo_libre_5;
	}

	public void setDes_campo_libre_5(String des_campo_libre_5) {
		this.des_campo_libre_5 = des_campo_libre_5;
	}

	public String getDes_campo_libre_6() {
		return des_campo_libre_6;
	}

	public void setDes_campo_libre_6(String des_campo_libre_6) {
		this.des_campo_libre_6 = des_campo_libre_6;
	}

	public String getDes_campo_libre_7() {
		return des_campo_libre_7;
	}

	public void setDes_campo_libre_7(String des_campo_libre_7) {
		this.des_campo_libre_7 = des_campo_libre_7;
	}

	public String getDes_campo_libre_8() {
		return des_campo_libre_8;
	}

	public void setDes_campo_libre_8(String des_campo_libre_8) {
		this.des_campo_libre_8 = des_campo_libre_8;
	}

	public String getDes_campo_libre_9() {
		return des_campo_libre_9;
	}

	public void setDes_campo_libre_9(String des_campo_libre_9) {
		this.des_campo_libre_9 = des_campo_libre_9;
	}

	public String getDes_campo_libre_10() {
		return des_campo_libre_10;
	}

	public void setDes_campo_libre_10(String des_campo_libre_10) {
		this.des_campo_libre_10 = des_campo_libre_10;
	}

	public String getDes_campo_libre_11() {
		return des_campo_libre_11;
	}

	public void setDes_campo_libre_11(String des_campo_libre_11) {
		this.des_campo_libre_11 = des_campo_libre_11;
	}

	public String getDes_campo_libre_12() {
		return des_campo_libre_12;
	}

	public void setDes_campo_libre_12(String des_campo_libre_12) {
		this.des_campo_libre_12 = des_campo_libre_12;
	}

	public String getDes_campo_libre_13() {
		return des_campo_libre_13;
	}

	public void setDes_campo_libre_13(String des_campo_libre_13) {
		this.des_campo_libre_13 = des_campo_libre_13;
	}

	public String getDes_campo_libre_14() {
		return des_campo_libre_14;
	}

	public void setDes_campo_libre_14(String des_campo_libre_14) {
		this.des_campo_libre_14 = des_campo_libre_14;
	}

	public String getDes_campo_libre_15() {
		return des_campo_libre_15;
	}

	public void setDes_campo_libre_15(String des_campo_libre_15) {
		this.des_campo_libre_15 = des_campo_libre_15;
	}

	public String getDes_campo_libre_16() {
		return des_campo_libre_16;
	}

	public void setDes_campo_libre_16(String des_campo_libre_16) {
		this.des_campo_libre_16 = des_campo_libre_16;
	}

	public String getDes_campo_libre_17() {
		return des_campo_libre_17;
	}

	public void setDes_campo_libre_17(String des_campo_libre_17) {
		this.des_campo_libre_17 = des_campo_libre_17;
	}

	/**
	 * The audit getters below return null for instances from the cod_situacion-first constructor,
	 * which takes no audit values.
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

	/**
	 * Reads the camelCase fecEmisionMod, which is filled only by the all-BigDecimal constructor,
	 * this setter or a direct write. getFec_emision_mod reads a different field.
	 */
	public String getFecEmisionMod() {
		return fecEmisionMod;
	}

	public void setFecEmisionMod(String fecEmisionMod) {
		this.fecEmisionMod = fecEmisionMod;
	}

	public String getCodTipoCDPMod() {
		return codTipoCDPMod;
	}

	public void setCodTipoCDPMod(String codTipoCDPMod) {
		this.codTipoCDPMod = codTipoCDPMod;
	}

	public String getNumSerieCDPMod() {
		return numSerieCDPMod;
	}

	public void setNumSerieCDPMod(String numSerieCDPMod) {
		this.numSerieCDPMod = numSerieCDPMod;
	}

	public String getNumCDPMod() {
		return numCDPMod;
	}

	public void setNumCDPMod(String numCDPMod) {
		this.numCDPMod = numCDPMod;
	}

	/**
	 * Returns the semaforo text, which is set only by the constructor ending with a semaforo
	 * argument, by setSemaforo or by a direct write.
	 */
	public String getSemaforo() {
		return semaforo;
	}

	public void setSemaforo(String semaforo) {
		this.semaforo = semaforo;
	}

	/**
	 * porTasaIGV has no constructor path, so this returns null unless the setter or a direct write
	 * has run.
	 */
	public String getPorTasaIGV() {
		return porTasaIGV;
	}

	/**
	 * Stores the text unchanged, with no numeric parsing, unlike the amounts the text constructors
	 * handle.
	 */
	public void setPorTasaIGV(String porTasaIGV) {
		this.porTasaIGV = porTasaIGV;
	}


	
	
}
