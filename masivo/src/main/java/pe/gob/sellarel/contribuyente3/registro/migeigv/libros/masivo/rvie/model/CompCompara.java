/*
 * Holds one comprobante row of the COMPCOMPARA table as a serializable entity: the table name goes
 * to the Entidad superclass, and each column-name constant matches the field it names. Three
 * constructors cover a full row, a reduced row and a key-only row. Constructors turn amount text
 * into BigDecimal values with a fixed scale, while the getters and setters read and write the
 * fields directly. Callers must know which constructor built an instance, because fields a
 * constructor does not take stay null; the full constructor alone turns blank amounts into zero.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Constantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Entidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Extends Entidad so every instance carries the table name, and implements Serializable so
 * instances can be written out as objects; all field types are String, Integer or BigDecimal,
 * which are themselves serializable.
 */
public class CompCompara extends Entidad implements Serializable{
	
	/**
	 * Passed to the Entidad constructor by each of the four constructors below, so every instance
	 * is bound to this one table name.
	 */
	public static final String NOMBRE_TABLA = "COMPCOMPARA";

	/**
	 * Fixed so that Java serialization keeps accepting previously written instances after
	 * compatible edits; changing it makes those stored streams fail with InvalidClassException on
	 * reading.
	 */
	private static final long serialVersionUID = -9112133998141436822L;
	/**
	 * Each column-name constant holds the lowercase name of the field of the same name, so code
	 * that maps columns to fields by these strings relies on the two staying identical;
	 * num_operacion and num_registro are the only fields without a constant.
	 */
	public static final String NUM_RUC                 		= "num_ruc";
	public static final String PER_PERI_TRIBUTA             = "per_peri_tributa";
	public static final String COD_CAR                   	= "cod_car";
	public static final String COD_TIPO_CDP             	= "cod_tipo_cdp";
	public static final String NUM_SERIE_CDP                = "num_serie_cdp";
	public static final String NUM_CDP                   	= "num_cdp";
	public static final String NUM_TICKET             		= "num_ticket";
	public static final String CODIDENTIFICADOR             = "codidentificador";
	public static final String NOM_RAZON_SOCIAL             = "nom_razon_social";
	public static final String FEC_EMISION             		= "fec_emision";
	public static final String FEC_VENC_PAG             	= "fec_venc_pag";
	/**
	 * The constant spells "cpd" just as the field num_cpd_rang_final does; a rename must change
	 * the constant, the field and its getter and setter together.
	 */
	public static final String NUM_CPD_RANG_FINAL           = "num_cpd_rang_final";
	public static final String COD_TIPO_DOC_IDENT        	= "cod_tipo_doc_ident";
	public static final String NUM_DOC_IDENTIDAD            = "num_doc_identidad";
	public static final String NOM_RAZSOCIAL_CLIEN          = "nom_razsocial_clien";
	public static final String MTO_VAL_FACT_EXPO            = "mto_val_fact_expo";
	public static final String MTO_BI_GRAVADA            	= "mto_bi_gravada";
	public static final String MTO_DSCTO_BI              	= "mto_dscto_bi";
	public static final String MTO_IGV                      = "mto_igv";
	public static final String MTO_DSCTO_IGV                = "mto_dscto_igv";
	public static final String MTO_EXONERADO                = "mto_exonerado";
	public static final String MTO_INAFECTO                 = "mto_inafecto";
	public static final String MTO_ISC                      = "mto_isc";
	public static final String MTO_BI_IVAP                  = "mto_bi_ivap";
	public static final String MTO_IVAP                     = "mto_ivap";
	public static final String MTO_ICBP                     = "mto_icbp";
	public static final String MTO_OTROS_TRIB               = "mto_otros_trib";
	public static final String MTO_TOTAL_CP                 = "mto_total_cp";
	public static final String COD_MONEDA                   = "cod_moneda";
	public static final String MTO_TIPO_CAMBIO              = "mto_tipo_cambio";
	public static final String COD_ID_PROYECTO              = "cod_id_proyecto";
	public static final String COD_ESTADO_COMPROBANTE       = "cod_estado_comprobante";
	public static final String MTO_VALOR_OP_GRATUITAS       = "mto_valor_op_gratuitas";
	public static final String MTO_VALOR_FOB                = "mto_valor_fob";
	public static final String IND_TIPO_OPERACION           = "ind_tipo_operacion";
	public static final String NUM_INCONSISTENCIA           = "num_inconsistencia";
	public static final String NUM_CDP_ASOC_DAM             = "num_cdp_asoc_dam";
	public static final String COD_TIPO_MOTIVO_NOTA         = "cod_tipo_motivo_nota";
	public static final String DES_CAMPO_LIBRE_1            = "des_campo_libre_1";
	public static final String DES_CAMPO_LIBRE_2            = "des_campo_libre_2";
	public static final String DES_CAMPO_LIBRE_3            = "des_campo_libre_3";
	public static final String DES_CAMPO_LIBRE_4            = "des_campo_libre_4";
	public static final String DES_CAMPO_LIBRE_5            = "des_campo_libre_5";
	public static final String DES_CAMPO_LIBRE_6            = "des_campo_libre_6";
	public static final String DES_CAMPO_LIBRE_7            = "des_campo_libre_7";
	public static final String DES_CAMPO_LIBRE_8            = "des_campo_libre_8";
	public static final String DES_CAMPO_LIBRE_9            = "des_campo_libre_9";
	public static final String DES_CAMPO_LIBRE_10           = "des_campo_libre_10";
	public static final String DES_CAMPO_LIBRE_11           = "des_campo_libre_11";
	public static final String DES_CAMPO_LIBRE_12           = "des_campo_libre_12";
	public static final String DES_CAMPO_LIBRE_13           = "des_campo_libre_13";
	public static final String DES_CAMPO_LIBRE_14           = "des_campo_libre_14";
	public static final String DES_CAMPO_LIBRE_15           = "des_campo_libre_15";
	public static final String DES_CAMPO_LIBRE_16           = "des_campo_libre_16";
	public static final String DES_CAMPO_LIBRE_17           = "des_campo_libre_17";
	public static final String COD_USUREGIS                 = "cod_usuregis";
	public static final String COD_USUMODIF                 = "cod_usumodif";
	public static final String FEC_REGIS                    = "fec_regis";
	public static final String FEC_MODIF                    = "fec_modif";
	/**
	 * These four constants are declared last while their fields are declared first; order here
	 * does not matter, only that each string matches its field.
	 */
	public static final String FEC_EMISION_MOD              = "fec_emision_mod";
	public static final String COD_TIPO_CDP_MOD             = "cod_tipo_cdp_mod";
	public static final String NUM_SERIE_CDP_MOD            = "num_serie_cdp_mod";
	public static final String NUM_CDP_MOD      			= "num_cdp_mod";
	
	/**
	 * Set by the full constructor or by their setters; the reduced and key-only constructors leave
	 * all four null.
	 */
	private String fec_emision_mod;
	private String cod_tipo_cdp_mod;
	private String num_serie_cdp_mod;
	private String num_cdp_mod;
	
	/**
	 * No constructor assigns these two and they have no column-name constant, so they stay null
	 * until setNum_operacion or setNum_registro is called.
	 */
	private Integer num_operacion;
	private Integer num_registro;
	private String num_ruc;
	/**
	 * Integer, unlike most identifiers here which are String; constructors copy it unchanged, so
	 * null is possible.
	 */
	private Integer per_peri_tributa;
	private String cod_car;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	private String num_ticket;
	private Integer codidentificador;
	private String nom_razon_social;
	/**
	 * Dates are kept as text; this class neither parses them nor checks their format, so whatever
	 * text is passed in is what the getters return.
	 */
	private String fec_emision;
	private String fec_venc_pag;
	private String num_cpd_rang_final;
	private String cod_tipo_doc_ident;
	private String num_doc_identidad;
	private String nom_razsocial_clien;
	/**
	 * Amount fields: the full constructor gives each a value scaled by Constantes.DOS_DECIMALES,
	 * and setters store whatever BigDecimal they receive.
	 */
	private BigDecimal mto_val_fact_expo;
	private BigDecimal mto_bi_gravada;
	private BigDecimal mto_dscto_bi;
	private BigDecimal mto_igv;
	private BigDecimal mto_dscto_igv;
	private BigDecimal mto_exonerado;
	private BigDecimal mto_inafecto;
	private BigDecimal mto_isc;
	private BigDecimal mto_bi_ivap;
	private BigDecimal mto_ivap;
	private BigDecimal mto_icbp;
	private BigDecimal mto_otros_trib;
	private BigDecimal mto_total_cp;
	private String cod_moneda;
	/**
	 * The exchange rate is the only amount the full constructor leaves null on blank input, and it
	 * is scaled by Constantes.TRES_DECIMALES rather than DOS_DECIMALES.
	 */
	private BigDecimal mto_tipo_cambio;
	private String cod_id_proyecto;
	private String cod_estado_comprobante;
	private BigDecimal mto_valor_op_gratuitas;
	private BigDecimal mto_valor_fob;
	private String ind_tipo_operacion;
	private Integer num_inconsistencia;
	private String num_cdp_asoc_dam;
	private String cod_tipo_motivo_nota;
	private String des_campo_libre_1;
	private String des_campo_libre_2;
	private String des_campo_libre_3;
	private String des_campo_libre_4;
	private String des_campo_libre_5;
	private String des_campo_libre_6;
	private String des_campo_libre_7;
	private String des_campo_libre_8;
	private String des_campo_libre_9;
	private String des_campo_libre_10;
	private String des_campo_libre_11;
	private String des_campo_libre_12;
	private String des_campo_libre_13;
	private String des_campo_libre_14;
	private String des_campo_libre_15;
	private String des_campo_libre_16;
	private String des_campo_libre_17;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

		
		

	/**
	 * Leaves every field null, the amounts included, so code reading amounts from such an instance
	 * must handle null.
	 */
	public CompCompara() {
		super(NOMBRE_TABLA);
	}

	/**
	 * Takes the whole row positionally, with amounts as text; since almost every parameter is a
	 * String, swapping two arguments still compiles, so callers must follow this exact order.
	 */
	public CompCompara(String num_ruc, Integer per_peri_tributa, String cod_car, String cod_tipo_cdp,
			String num_serie_cdp, String num_cdp, String num_ticket, Integer codidentificador, String nom_razon_social,
			String fec_emision, String fec_venc_pag, String num_cpd_rang_final, String cod_tipo_doc_ident,
			String num_doc_identidad, String nom_razsocial_clien, String mto_val_fact_expo, String mto_bi_gravada,
			String mto_dscto_bi, String mto_igv, String mto_dscto_igv, String mto_exonerado, String mto_inafecto,
			String mto_isc, String mto_bi_ivap, String mto_ivap, String mto_icbp, String mto_otros_trib,
			String mto_total_cp, String cod_moneda, String mto_tipo_cambio, String cod_id_proyecto,
			String cod_estado_comprobante, String mto_valor_op_gratuitas, String mto_valor_fob,
			String ind_tipo_operacion, Integer num_inconsistencia, String num_cdp_asoc_dam, String cod_tipo_motivo_nota,
			String fec_emision_mod, String cod_tipo_cdp_mod, String num_serie_cdp_mod, String num_cdp_mod,
			String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4,
			String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8,
			String des_campo_libre_9, String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12,
			String des_campo_libre_13, String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16,
			String des_campo_libre_17, String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif) {
		// Entidad must be constructed first, with the table name, before any field of this class
		// is assigned.
		super(NOMBRE_TABLA);
		
		// These four come after cod_tipo_motivo_nota and before des_campo_libre_1 in the parameter
		// list, not in the order the fields are declared.
		this.fec_emision_mod		=fec_emision_mod;
		this.cod_tipo_cdp_mod		=cod_tipo_cdp_mod;
		this.num_serie_cdp_mod		=num_serie_cdp_mod;
		this.num_cdp_mod			=num_cdp_mod;
		
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		// Integer arguments are stored as given, null included; no range check is made.
		this.codidentificador = codidentificador;
		this.nom_razon_social = nom_razon_social;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
		this.num_doc_identidad = num_doc_identidad;
		this.nom_razsocial_clien = nom_razsocial_clien;
		// Each amount goes through the same rule: text that Utilitario.isNullorEmptyString flags
		// becomes "0", otherwise it is parsed by BigDecimal and set to DOS_DECIMALES places with
		// HALF_UP. If that constant is 2, "12.345" becomes 12.35, "-1.005" becomes -1.01, "7"
		// becomes 7.00 and blank becomes 0.00. Text BigDecimal cannot parse, such as "1,5", throws
		// NumberFormatException out of the constructor.
		this.mto_val_fact_expo = new BigDecimal(Utilitario.isNullorEmptyString(mto_val_fact_expo)?"0":mto_val_fact_expo).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_bi_gravada = new BigDecimal(Utilitario.isNullorEmptyString(mto_bi_gravada)?"0":mto_bi_gravada).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_dscto_bi = new BigDecimal(Utilitario.isNullorEmptyString(mto_dscto_bi)?"0":mto_dscto_bi).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_igv = new BigDecimal(Utilitario.isNullorEmptyString(mto_igv)?"0":mto_igv).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_dscto_igv = new BigDecimal(Utilitario.isNullorEmptyString(mto_dscto_igv)?"0":mto_dscto_igv).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_exonerado = new BigDecimal(Utilitario.isNullorEmptyString(mto_exonerado)?"0":mto_exonerado).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_inafecto = new BigDecimal(Utilitario.isNullorEmptyString(mto_inafecto)?"0":mto_inafecto).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_isc = new BigDecimal(Utilitario.isNullorEmptyString(mto_isc)?"0":mto_isc).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_bi_ivap = new BigDecimal(Utilitario.isNullorEmptyString(mto_bi_ivap)?"0":mto_bi_ivap).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_ivap = new BigDecimal(Utilitario.isNullorEmptyString(mto_ivap)?"0":mto_ivap).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_icbp = new BigDecimal(Utilitario.isNullorEmptyString(mto_icbp)?"0":mto_icbp).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_otros_trib = new BigDecimal(Utilitario.isNullorEmptyString(mto_otros_trib)?"0":mto_otros_trib).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		// The total is parsed and scaled like the other amounts; it is not computed from them, so
		// nothing here checks that it matches their sum.
		this.mto_total_cp = new BigDecimal(Utilitario.isNullorEmptyString(mto_total_cp)?"0":mto_total_cp).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.cod_moneda = cod_moneda;
		// Blank text yields null here instead of zero, so getMto_tipo_cambio can return null even
		// after the full constructor; if TRES_DECIMALES is 3, "3.7525" becomes 3.753 under
		// HALF_UP.
		this.mto_tipo_cambio = Utilitario.isNullorEmptyString(mto_tipo_cambio)?null:new BigDecimal(mto_tipo_cambio).setScale(Constantes.TRES_DECIMALES,RoundingMode.HALF_UP);
		this.cod_id_proyecto = cod_id_proyecto;
		this.cod_estado_comprobante = cod_estado_comprobante;
		// Same blank-to-zero and scaling rule as the amounts above, even though these two follow
		// the exchange rate in the parameter list.
		this.mto_valor_op_gratuitas = new BigDecimal(Utilitario.isNullorEmptyString(mto_valor_op_gratuitas)?"0":mto_valor_op_gratuitas).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_valor_fob = new BigDecimal(Utilitario.isNullorEmptyString(mto_valor_fob)?"0":mto_valor_fob).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.ind_tipo_operacion = ind_tipo_operacion;
		// Copied unchanged, so it may be null.
		this.num_inconsistencia = num_inconsistencia;
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
		// The seventeen free-text fields are copied unchanged, with no trimming or length check.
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
		// Audit user codes and dates are stored as the given text; no current date or user is
		// filled in here.
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}	
	
	
	/**
	 * Builds a reduced row. Fields it does not take stay null, among them codidentificador, both
	 * names, cod_moneda, the exchange rate, the four _mod fields, the free-text fields,
	 * cod_usumodif and fec_modif. Amounts it omits (mto_val_fact_expo, mto_isc, mto_bi_ivap,
	 * mto_ivap, mto_otros_trib, mto_valor_op_gratuitas, mto_valor_fob) are null here, not 0 as the
	 * full constructor would make them.
	 */
	public CompCompara(String num_ruc, Integer per_peri_tributa, String cod_car, String cod_tipo_cdp,
			String num_serie_cdp, String num_cdp, String num_ticket, String fec_emision,
			String fec_venc_pag, String num_cpd_rang_final, String cod_tipo_doc_ident,
			String num_doc_identidad, String mto_bi_gravada, String mto_dscto_bi, String mto_igv,
			String mto_dscto_igv, String mto_exonerado, String mto_inafecto, String mto_icbp,
			String mto_total_cp, String cod_estado_comprobante, String cod_usuregis, String fec_regis) {
		// Entidad gets the table name first, as in the other constructors.
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;

		// The gap after num_ticket is where the full constructor sets codidentificador and
		// nom_razon_social; this one leaves them null.
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
		this.num_doc_identidad = num_doc_identidad;
		
		// Blank text becomes 0 and every value is scaled to DOS_DECIMALES with HALF_UP, so these
		// eight amounts are never null after this constructor, and unparseable text throws
		// NumberFormatException.
		this.mto_bi_gravada = new BigDecimal(Utilitario.isNullorEmptyString(mto_bi_gravada)?"0":mto_bi_gravada).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_dscto_bi = new BigDecimal(Utilitario.isNullorEmptyString(mto_dscto_bi)?"0":mto_dscto_bi).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_igv = new BigDecimal(Utilitario.isNullorEmptyString(mto_igv)?"0":mto_igv).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_dscto_igv = new BigDecimal(Utilitario.isNullorEmptyString(mto_dscto_igv)?"0":mto_dscto_igv).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_exonerado = new BigDecimal(Utilitario.isNullorEmptyString(mto_exonerado)?"0":mto_exonerado).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_inafecto = new BigDecimal(Utilitario.isNullorEmptyString(mto_inafecto)?"0":mto_inafecto).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		// mto_icbp is taken here, but mto_isc and mto_otros_trib are not.
		this.mto_icbp = new BigDecimal(Utilitario.isNullorEmptyString(mto_icbp)?"0":mto_icbp).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.mto_total_cp = new BigDecimal(Utilitario.isNullorEmptyString(mto_total_cp)?"0":mto_total_cp).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		
		// Copied unchanged; no check against any set of states is made here.
		this.cod_estado_comprobante = cod_estado_comprobante;

		// Only the registration audit pair is set; cod_usumodif and fec_modif remain null.
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		
	}	
	

	/**
	 * Sets only cod_car, leaving every other field null, including all amounts.
	 */
	public CompCompara(String cod_car) {
		super(NOMBRE_TABLA);
		this.cod_car = cod_car;
	}	
	
	
	/**
	 * Returns null unless setNum_operacion has been called, since no constructor sets this field.
	 */
	public Integer getNum_operacion() { 
		return num_operacion; 
	}

	public void setNum_operacion(Integer num_operacion) { 
		this.num_operacion = num_operacion;
	}

	/**
	 * Same as num_operacion: only the setter ever gives it a value.
	 */
	public Integer getNum_registro() {
		return num_registro;
	}

	public void setNum_registro(Integer num_registro) {
		this.num_registro = num_registro;
	}
	
	public String getNum_ruc() {
		return num_ruc;
	}
	
	/**
	 * Stores the value as given, without checking length or format.
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	/**
	 * May be null after the no-argument or key-only constructor.
	 */
	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}
	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}
	
	/**
	 * cod_car is the one field that every constructor except the no-argument one sets.
	 */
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
	
	public Integer getCodidentificador() {
		return codidentificador;
	}
	
	public void setCodidentificador(Integer codidentificador) {
		this.codidentificador = codidentificador;
	}
	
	public String getNom_razon_social() {
		return nom_razon_social;
	}
	
	public void setNom_razon_social(String nom_razon_social) {
		this.nom_razon_social = nom_razon_social;
	}
	
	/**
	 * Returns the stored text as given; callers that need a date must parse it themselves.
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
	
	public String getNum_doc_identidad() {
		return num_doc_identidad;
	}
	
	public void setNum_doc_identidad(String num_doc_identidad) {
		this.num_doc_identidad = num_doc_identidad;
	}
	
	public String getNom_razsocial_clien() {
		return nom_razsocial_clien;
	}
	
	public void setNom_razsocial_clien(String nom_razsocial_clien) {
		this.nom_razsocial_clien = nom_razsocial_clien;
	}
	
	/**
	 * BigDecimal is immutable, so a caller holding the returned value cannot change this object's
	 * amount through it.
	 */
	public BigDecimal getMto_val_fact_expo() {
		return mto_val_fact_expo;
	}
	
	/**
	 * Setters store the value as given, without the scaling the constructors apply.
	 * BigDecimal.equals compares scale, so 5.0 and 5.00 are not equal, while compareTo treats them
	 * as the same; code that compares amounts from both sources should use compareTo.
	 */
	public void setMto_val_fact_expo(BigDecimal mto_val_fact_expo) {
		this.mto_val_fact_expo = mto_val_fact_expo;
	}
	
	public BigDecimal getMto_bi_gravada() {
		return mto_bi_gravada;
	}
	
	public void setMto_bi_gravada(BigDecimal mto_bi_gravada) {
		this.mto_bi_gravada = mto_bi_gravada;
	}
	
	public BigDecimal getMto_dscto_bi() {
		return mto_dscto_bi;
	}
	
	public void setMto_dscto_bi(BigDecimal mto_dscto_bi) {
		this.mto_dscto_bi = mto_dscto_bi;
	}
	
	/**
	 * Returns null only if neither the full nor the reduced constructor built the object and no
	 * setter was called.
	 */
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
	
	/**
	 * Null when the object came from the reduced constructor, which does not take this amount.
	 */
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
	
	/**
	 * Returns the stored total as given; it is not recomputed from the other amounts on read.
	 */
	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}
	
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
	 * May be null even after the full constructor when the exchange-rate text was blank.
	 */
	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}
	
	/**
	 * A value set here keeps whatever scale it has; it is not set to TRES_DECIMALES.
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
	
	/**
	 * Null only when built by the no-argument or key-only constructor and never set.
	 */
	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}
	
	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}
	
	public BigDecimal getMto_valor_op_gratuitas() {
		return mto_valor_op_gratuitas;
	}
	
	public void setMto_valor_op_gratuitas(BigDecimal mto_valor_op_gratuitas) {
		this.mto_valor_op_gratuitas = mto_valor_op_gratuitas;
	}
	
	/**
	 * Null after the reduced constructor, zero or more after the full one.
	 */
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
	 * Returns the count exactly as it was given; nothing here increments or checks it.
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
	
	public String getCod_tipo_motivo_nota() {
		return cod_tipo_motivo_nota;
	}
	
	public void setCod_tipo_motivo_nota(String cod_tipo_motivo_nota) {
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
	}
	
	
	/**
	 * The four _mod getters return null unless the full constructor or the matching setter
	 * supplied a value.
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

	/**
	 * Free-text getters return the stored text unchanged; only the full constructor or the setters
	 * fill them.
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
	
	/**
	 * As with the other free-text fields, null after the reduced and key-only constructors.
	 */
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
	
	/**
	 * Last of the seventeen free-text setters; it accepts null and any length.
	 */
	public void setDes_campo_libre_17(String des_campo_libre_17) {
		this.des_campo_libre_17 = des_campo_libre_17;
	}
	
	/**
	 * Set by the full and reduced constructors, or here.
	 */
	public String getCod_usuregis() {
		return cod_usuregis;
	}
	
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}
	
	/**
	 * Only the full constructor or setCod_usumodif fills this field.
	 */
	public String getCod_usumodif() {
		return cod_usumodif;
	}
	
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}
	
	/**
	 * Registration date text as given to the constructor or setter.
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
	
	/**
	 * Stores the modification date text as given; nothing here sets it automatically when other
	 * fields change.
	 */
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}


}
