/*
 * Holds one row of the CABREGLBRO table as a mutable, serializable bean: the string constants name
 * its columns, the private fields carry their values, and each constructor passes NOMBRE_TABLA to
 * Entidad so the parent knows which table the instance maps to. Constructors fill different
 * subsets of fields, from key-only headers to full detail rows, and any field a constructor skips
 * stays null until its setter is called. The two longest constructors take every amount as text
 * and turn it into a BigDecimal rounded HALF_UP to a scale from Constantes, so callers must pass
 * parseable numbers. Getters and setters only read and write fields, with no checks or rescaling.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/* ======== Registro de entidad CABREGLBRO ======== */
public class CabRegLbro extends Entidad implements Serializable {

	/* Nombre de la entidad */
	public static final String NOMBRE_TABLA = "CABREGLBRO";

     /* Nombres de atributos */
	public static final String NUM_RUC = "num_ruc";

	/**
	 * Each constant's value is the lowercase spelling of the field it names below, so keep both
	 * spellings in step when renaming a field or its constant.
	 */
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";

	public static final String COD_TIPO_REGIST = "cod_tipo_regist";

	public static final String COD_LIBRO = "cod_libro";

	public static final String NUM_AJUSTE_POSTERIOR = "num_ajuste_posterior";

	public static final String IND_CONTENIDO = "ind_contenido";

	public static final String COD_TIPO_PRELIMIN = "cod_tipo_prelimin";

	public static final String COD_ESTADO_REGIST = "cod_estado_regist";

	public static final String IND_INFO_PRELIMINAR = "ind_info_preliminar";

	public static final String COD_ESTADO_GENERA = "cod_estado_genera";

	public static final String DES_CORREO_OPCIONAL = "des_correo_opcional";
	
	
	/**
	 * Fixed serialization id: Java's serialization checks it when reading an instance back, and
	 * changing it makes instances serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 5086684026835008986L;

	/**
	 * ATRIBUTOS PARA DESCRIPCION CORTA
	 */
	
	public static final String COD_CAR = "cod_car";
	
	/**
	 * No constructor sets nom_razon_social; it is filled only through setNom_razon_social, so rows
	 * built by any constructor return null for it.
	 */
	public static final String NOM_RAZON_SOCIAL = "nom_razon_social";
	
	public static final String COD_TIPO_CDP = "cod_tipo_cdp";
	
	public static final String NUM_SERIE_CDP = "num_serie_cdp";
	
	public static final String NUM_CDP = "num_cdp";
	
	public static final String NUM_TICKET = "num_ticket";
	
	public static final String COD_TIPO_CARGA = "cod_tipo_carga";
	
	public static final String COD_SITUACION = "cod_situacion";
	
	public static final String NUM_REGISTRO = "num_registro";
	
	public static final String FEC_EMISION = "fec_emision";
	
	public static final String FEC_VENC_PAG = "fec_venc_pag";
	
	public static final String NUM_CPD_RANG_FINAL = "num_cpd_rang_final";
	
	public static final String COD_TIPO_DOC_IDENT = "cod_tipo_doc_ident";
	
	public static final String NUM_DOC_IDENTIDAD = "num_doc_identidad";

	public static final String NOM_RAZSOCIAL_CLIEN = "nom_razsocial_clien";

	/**
	 * Every constant with the MTO_ prefix names an amount column whose field is a BigDecimal; the
	 * full constructors receive these amounts as strings and parse them.
	 */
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
	
	/**
	 * mto_tipo_cambio is the one amount the constructors scale with TRES_DECIMALES; every other
	 * MTO_ amount uses DOS_DECIMALES.
	 */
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
	
	/**
	 * des_tipo_motivo_nota is not a parameter of any constructor; only setDes_tipo_motivo_nota
	 * fills it.
	 */
	public static final String DES_TIPO_MOTIVO_NOTA = "des_tipo_motivo_nota";
	
	public static final String IND_EDITABLE = "ind_editable";
	
	/**
	 * Of the constructors, only the full one with uppercase parameter names sets
	 * des_campo_libre_1.
	 */
	public static final String DES_CAMPO_LIBRE_1 = "des_campo_libre_1";

	public static final String FEC_EMISION_MOD = "fec_emision_mod";
	
	public static final String COD_TIPO_CDP_MOD = "cod_tipo_cdp_mod";
	
	public static final String NUM_SERIE_CDP_MOD = "num_serie_cdp_mod";
	
	public static final String NUM_CDP_MOD = "num_cdp_mod";
		
	
	
	/**
	 * The default constructor and the two constructors taking fecTransaccion leave all four of
	 * these audit fields null; the six-argument constructor sets cod_usuregis and fec_regis but
	 * not cod_usumodif or fec_modif.
	 */
	public static final String COD_USUREGIS = "cod_usuregis";

	public static final String COD_USUMODIF = "cod_usumodif";

	public static final String FEC_REGIS = "fec_regis";

	public static final String FEC_MODIF = "fec_modif";
	
	
	/* Atributos de la entidad */

	private String num_ruc;
	/**
	 * Every constructor except the default one sets num_ruc, per_peri_tributa and cod_tipo_regist
	 * together, so these three are the fields a non-default instance always has filled from its
	 * arguments.
	 */
	private Integer per_peri_tributa;
	private Integer cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	private Integer ind_contenido;
	private Integer cod_tipo_prelimin;
	private Integer cod_estado_regist;
	private Integer ind_info_preliminar;
	private String cod_estado_genera;
	private String des_correo_opcional;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Registration and modification dates are kept as raw strings; nothing in this class parses
	 * them or checks their format.
	 */
	private String fec_regis;
	private String fec_modif;


	private String cod_car;

	private String nom_razon_social;

	private String cod_tipo_cdp;

	private String num_serie_cdp;

	private String num_cdp;

	private String num_ticket;

	/**
	 * Integer codes are boxed, so an unset value is null rather than 0, and unboxing it in caller
	 * code throws NullPointerException.
	 */
	private Integer cod_tipo_carga;

	private Integer cod_situacion;
	
	/**
	 * num_registro is a parameter of only the full constructor with uppercase parameter names; the
	 * other constructors leave it null.
	 */
	private Integer num_registro;

	/**
	 * Issue and due dates are also plain strings, copied from the constructor arguments without
	 * parsing.
	 */
	private String fec_emision;

	private String fec_venc_pag;

	private String num_cpd_rang_final;

	private String cod_tipo_doc_ident;

	private String num_doc_identidad;

	private String nom_razsocial_clien;
	
	/**
	 * When built by a full constructor, each amount carries the DOS_DECIMALES scale; setters store
	 * whatever scale the caller passes. BigDecimal.equals compares scale too, so 10.0 and 10.00
	 * are not equal even though compareTo returns 0.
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
	 * Scaled with TRES_DECIMALES in the constructors; the setter does not rescale.
	 */
	private BigDecimal mto_tipo_cambio;
	
	private String cod_id_proyecto;
    
	private String cod_estado_comprobante;
	
	private String ind_oper_gratuita;
	
	private BigDecimal mto_valor_op_gratuitas;
	
	private BigDecimal mto_valor_fob;
	
	private String ind_tipo_operacion;
	
	/**
	 * Passed through as an Integer without any range check.
	 */
	private Integer num_inconsistencia;
	
	private String num_cdp_asoc_dam;

	private BigDecimal mto_porc_participa;

	private BigDecimal mto_val_fob_dolar;
	
	private String cod_tipo_motivo_nota;
	
	private String des_tipo_motivo_nota;
	
	/**
	 * Kept as an Integer, unlike the String ind_ fields above it, and copied straight from the
	 * constructor arguments.
	 */
	private Integer ind_editable;
	
	private String fec_emision_mod;
	
	private String cod_tipo_cdp_mod;
	
	private String num_serie_cdp_mod;
	
	private String num_cdp_mod;
	
	private String des_campo_libre_1;

	
	/**
	 * Of the fields behind this second group of constants, constructors set only num_operacion,
	 * fec_transaccion and cod_tipo_inconsis; the file-name and hash fields are filled only through
	 * setters.
	 */
	public static final String COD_ANOTACION = "cod_anotacion";
	
	/**
	 * The value is "cnt_registros", the spelling of the field, not of the constant's own name, so
	 * search by that value when tracing the column.
	 */
	public static final String CAN_REGISTROS = "cnt_registros";
	
	public static final String NUM_OPERACION = "num_operacion";
	
	public static final String FEC_TRANSACCION = "fec_transaccion";
	
	public static final String NOM_ARCH_RVIE = "nom_arch_rvie";
	
	public static final String NOM_ARCH_INCONSIS = "nom_arch_inconsis";
	
	/**
	 * The value ends in an uppercase O, as do the field nom_arch_exportadO and its accessors; a
	 * case-sensitive lookup needs this exact spelling.
	 */
	public static final String NOM_ARCH_EXPORTADO = "nom_arch_exportadO";
		
	public static final String NOM_ARCH_CASILLAS = "nom_arch_casillas";
	
	public static final String NOM_ARCH_CONSTAXML = "nom_arch_constaxml";
	
	public static final String NOM_ARCH_CONSTAPDF = "nom_arch_constapdf";
	
	/**
	 * Hash values are stored as given; nothing in this class computes or verifies them.
	 */
	public static final String DES_HASH_ARCH_RVIE = "des_hash_arch_rvie";
	
	public static final String DES_HASH_ARCH_INCO = "des_hash_arch_inco";
	
	public static final String DES_HASH_ARCH_EXPO = "des_hash_arch_expo";
	
	public static final String COD_TIPO_INCONSIS = "cod_tipo_inconsis";
	
	private String cod_anotacion;
		
	private Integer cnt_registros; 
	
	private Integer num_operacion;
	
	private String fec_transaccion;
	
	private String nom_arch_rvie;
	
	private String nom_arch_inconsis;
	
	private String nom_arch_exportadO;
		
	private String nom_arch_casillas;
		
	private String nom_arch_constaxml;
		
	private String nom_arch_constapdf;
	
	private String des_hash_arch_rvie;
	
	private String des_hash_arch_inco;
	
	private String des_hash_arch_expo;
	
	private Integer cod_tipo_inconsis; 
	
	
	
	/**
	 * Constructor por defecto de la entidad
	 */
	public CabRegLbro() {
		// Only the table name reaches the parent; every field, including the Integer and
		// BigDecimal ones, starts null and must be set through setters.
		super(NOMBRE_TABLA);
	}

	/**
	 * Constructor con campos clave
	 * 
	 * @param num_ruc
	 * @param per_peri_tributa
	 * @param cod_tipo_regist
	 */
	public CabRegLbro(String num_ruc,
			Integer per_peri_tributa, Integer cod_tipo_regist,
			String cod_libro, String cod_usuregis, String fec_regis) {
		// Sets the three key fields plus cod_libro and the registration audit pair; detail fields,
		// amounts and the modification audit pair stay null.
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
	
	/**
	 * Key constructor for a lookup by period and register type: fecTransaccion comes before
	 * numAjustePosterior, and both are Strings, so swapping them at the call site still compiles.
	 * cod_libro and all detail fields stay null.
	 */
	public CabRegLbro(String num_ruc,
			Integer per_peri_tributa, Integer cod_tipo_regist,
			String fecTransaccion, String numAjustePosterior) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.fec_transaccion = fecTransaccion;
		this.num_ajuste_posterior = numAjustePosterior;
		
	}
	
	/**
	 * Extends the previous key constructor with numTicket, codLibro and codTipoInconsis. numTicket
	 * precedes codLibro in the parameter list and both are Strings, so their order must be kept at
	 * each call.
	 */
	public CabRegLbro(String num_ruc,
			Integer per_peri_tributa, Integer cod_tipo_regist,
			String fecTransaccion, String numAjustePosterior, String numTicket, String codLibro, Integer codTipoInconsis) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.fec_transaccion = fecTransaccion;
		this.num_ajuste_posterior = numAjustePosterior;
		this.cod_libro = codLibro;
		this.num_ticket = numTicket;
		this.cod_tipo_inconsis = codTipoInconsis;
		
	}

	/**
	 * Constructor con todos los campos de la entidad
	 * 
	 * @param num_ruc
	 * @param per_peri_tributa
	 * @param cod_tipo_regist
	 * @param cod_libro
	 * @param num_ajuste_posterior
	 * @param ind_contenido
	 * @param cod_tipo_prelimin
	 * @param cod_estado_regist
	 * @param ind_info_preliminar
	 * @param cod_estado_genera
	 * @param des_correo_opcional
	 * @param cod_usuregis
	 * @param cod_usumodif
	 * @param fec_regis
	 * @param fec_modif
	 */
	public CabRegLbro(String num_ruc,
			Integer per_peri_tributa, Integer cod_tipo_regist,
			String cod_libro, String num_ajuste_posterior,
			Integer ind_contenido, Integer cod_tipo_prelimin,
			Integer cod_estado_regist, Integer ind_info_preliminar,
			String cod_estado_genera, String des_correo_opcional,
			String cod_usuregis, String cod_usumodif, String fec_regis,
			String fec_modif) {
		// Header-only row: fills every header and audit field from the arguments, while detail
		// fields and amounts stay null.
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.ind_contenido = ind_contenido;
		this.cod_tipo_prelimin = cod_tipo_prelimin;
		this.cod_estado_regist = cod_estado_regist;
		this.ind_info_preliminar = ind_info_preliminar;
		this.cod_estado_genera = cod_estado_genera;
		this.des_correo_opcional = des_correo_opcional;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}
	
	/**
	 * Full detail row from text amounts. Each amount goes through new
	 * BigDecimal(text).setScale(scale, HALF_UP): a null string throws NullPointerException and an
	 * empty or non-numeric one throws NumberFormatException, and this applies to mto_tipo_cambio
	 * as well. num_operacion, num_registro, des_campo_libre_1, nom_razon_social and
	 * des_tipo_motivo_nota are not parameters and stay null.
	 */
	public CabRegLbro(Integer ind_contenido,
			Integer cod_tipo_prelimin, Integer cod_estado_regist,
			Integer ind_info_preliminar, String cod_estado_genera,
			String des_correo_opcional, String num_ruc,
			Integer per_peri_tributa, Integer cod_tipo_regist,
			String cod_libro, String num_ajuste_posterior, String cod_car,
			String cod_tipo_cdp, String num_serie_cdp,String num_cdp,String num_ticket,
			Integer cod_tipo_carga, Integer cod_situacion,  String fec_emision,
			String fec_venc_pag, String num_cpd_rang_final,
			String cod_tipo_doc_ident, String num_doc_identidad,
			String nom_razsocial_clien, String mto_val_fact_expo,
			String mto_bi_gravada, String mto_dscto_bi,
			String mto_igv, String mto_dscto_igv, String mto_exonerado, String mto_inafecto, String mto_isc,
			String mto_bi_ivap, String mto_ivap, String mto_icbp, String mto_otros_trib,
			String mto_total_cp, String cod_moneda, String mto_tipo_cambio, String cod_id_proyecto, 
			String cod_estado_comprobante,String ind_oper_gratuita,String mto_valor_op_gratuitas,String mto_valor_fob,
			String ind_tipo_operacion,Integer num_inconsistencia,String num_cdp_asoc_dam, String mto_porc_participa,
			String mto_val_fob_dolar,String cod_tipo_motivo_nota,Integer ind_editable,String fec_emision_mod,
			String cod_tipo_cdp_mod,String num_serie_cdp_mod, String num_cdp_mod,String cod_usuregis, String cod_usumodif,
			String fec_regis, String fec_modif) {
		super(NOMBRE_TABLA);
		this.ind_contenido = ind_contenido;
		this.cod_tipo_prelimin = cod_tipo_prelimin;
		this.cod_estado_regist = cod_estado_regist;
		this.ind_info_preliminar = ind_info_preliminar;
		this.cod_estado_genera = cod_estado_genera;
		this.des_correo_opcional = des_correo_opcional;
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
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
		this.num_doc_identidad = num_doc_identidad;
		this.nom_razsocial_clien = nom_razsocial_clien;
		// Rounding worked through at a scale of 2: "1180.005" becomes 1180.01, "1180.004" becomes
		// 1180.00, "-0.005" rounds away from zero to -0.01, and "100" gains zeros to 100.00.
		this.mto_val_fact_expo = new BigDecimal(mto_val_fact_expo).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_bi_gravada = new BigDecimal(mto_bi_gravada).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_dscto_bi = new BigDecimal(mto_dscto_bi).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_igv = new BigDecimal(mto_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_dscto_igv = new BigDecimal(mto_dscto_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_exonerado = new BigDecimal(mto_exonerado).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_inafecto = new BigDecimal(mto_inafecto).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_isc = new BigDecimal(mto_isc).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_bi_ivap = new BigDecimal(mto_bi_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_ivap = new BigDecimal(mto_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_icbp = new BigDecimal(mto_icbp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_otros_trib = new BigDecimal(mto_otros_trib).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_total_cp = new BigDecimal(mto_total_cp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.cod_moneda = cod_moneda;
		// Same pattern with TRES_DECIMALES: at a scale of 3, "3.7456" becomes 3.746 and "3.7454"
		// becomes 3.745.
		this.mto_tipo_cambio = new BigDecimal(mto_tipo_cambio).setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
		this.cod_id_proyecto = cod_id_proyecto;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.ind_oper_gratuita = ind_oper_gratuita;
		// The remaining amounts follow the same parsing, so a row with no value here must still
		// pass numeric text such as "0" rather than an empty string.
		this.mto_valor_op_gratuitas = new BigDecimal(mto_valor_op_gratuitas).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_valor_fob = new BigDecimal(mto_valor_fob).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.ind_tipo_operacion = ind_tipo_operacion;
		this.num_inconsistencia = num_inconsistencia;
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
		// Also rounded with DOS_DECIMALES: at a scale of 2, "33.335" is stored as 33.34.
		this.mto_porc_participa = new BigDecimal(mto_porc_participa).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_val_fob_dolar = new BigDecimal(mto_val_fob_dolar).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
		// Indicator and modified-document fields are copied as given, without checks.
		this.ind_editable = ind_editable;
		this.fec_emision_mod = fec_emision_mod;
		this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
		this.num_serie_cdp_mod = num_serie_cdp_mod;
		this.num_cdp_mod = num_cdp_mod;
		// Audit fields come last in the parameter list and are stored unchanged.
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}
	
    /**
     * Full detail row parsed like the lowercase constructor, plus num_operacion, num_registro and
     * des_campo_libre_1. Here nom_razsocial_clien comes before NUM_DOC_IDENTIDAD, the reverse of
     * the other full constructor, and NUM_OPERACION and NUM_REGISTRO sit between NUM_TICKET and
     * COD_TIPO_CARGA; neighbours share a type, so a mixed-up call compiles. Parameter names reuse
     * the constant names, so in this body they mean the arguments, not the column-name constants.
     * The four *_mod fields are not parameters and stay null.
     */
    public CabRegLbro(Integer IND_CONTENIDO,Integer COD_TIPO_PRELIMIN, Integer COD_ESTADO_REGIST, Integer IND_INFO_PRELIMINAR, String COD_ESTADO_GENERA,
					  String DES_CORREO_OPCIONAL, String NUM_RUC, Integer PER_PERI_TRIBUTA, Integer COD_TIPO_REGIST, String COD_LIBRO, String NUM_AJUSTE_POSTERIOR,
					  String COD_CAR, String COD_TIPO_CDP, String NUM_SERIE_CDP,String NUM_CDP,String NUM_TICKET, Integer NUM_OPERACION, Integer NUM_REGISTRO, 
					  Integer COD_TIPO_CARGA, Integer COD_SITUACION, String FEC_EMISION, String FEC_VENC_PAG, String NUM_CPD_RANG_FINAL,
					  String COD_TIPO_DOC_IDENT, String nom_razsocial_clien, String NUM_DOC_IDENTIDAD, String MTO_VAL_FACT_EXPO,
					  String MTO_BI_GRAVADA, String MTO_DSCTO_BI, String MTO_IGV, String MTO_DSCTO_IGV, String MTO_EXONERADO, 
					  String MTO_INAFECTO, String MTO_ISC, String MTO_BI_IVAP, String MTO_IVAP, String MTO_ICBP, String MTO_OTROS_TRIB,
					  String MTO_TOTAL_CP, String COD_MONEDA, String MTO_TIPO_CAMBIO, String COD_ID_PROYECTO, String COD_ESTADO_COMPROBANTE,
					  String IND_OPER_GRATUITA, String MTO_VALOR_OP_GRATUITAS, String MTO_VALOR_FOB, String IND_TIPO_OPERACION,
					  Integer NUM_INCONSISTENCIA, String NUM_CDP_ASOC_DAM, String MTO_PORC_PARTICIPA, String MTO_VAL_FOB_DOLAR, 
					  String COD_TIPO_MOTIVO_NOTA, Integer IND_EDITABLE, String DES_CAMPO_LIBRE_1,String COD_USUREGIS, String COD_USUMODIF, String FEC_REGIS, String FEC_MODIF) {
		super(NOMBRE_TABLA);
		this.ind_contenido=IND_CONTENIDO;
		this.cod_tipo_prelimin=COD_TIPO_PRELIMIN;
		this.cod_estado_regist=COD_ESTADO_REGIST;
		this.ind_info_preliminar=IND_INFO_PRELIMINAR;
		this.cod_estado_genera=COD_ESTADO_GENERA;
		this.des_correo_opcional=DES_CORREO_OPCIONAL;
		this.num_ruc=NUM_RUC;
		this.per_peri_tributa=PER_PERI_TRIBUTA;
		this.cod_tipo_regist=COD_TIPO_REGIST;
		this.cod_libro=COD_LIBRO;
		this.num_ajuste_posterior=NUM_AJUSTE_POSTERIOR;
		this.cod_car=COD_CAR;
		this.cod_tipo_cdp=COD_TIPO_CDP;
		this.num_serie_cdp=NUM_SERIE_CDP;
		this.num_cdp=NUM_CDP;
		this.num_ticket=NUM_TICKET;
		// num_operacion and num_registro are both Integers placed side by side, so their argument
		// order matters.
		this.num_operacion=NUM_OPERACION;		
		this.num_registro=NUM_REGISTRO;
		this.cod_tipo_carga=COD_TIPO_CARGA;
		this.cod_situacion=COD_SITUACION;
		this.fec_emision=FEC_EMISION;		
		this.fec_venc_pag=FEC_VENC_PAG;
		this.num_cpd_rang_final=NUM_CPD_RANG_FINAL;		
		this.cod_tipo_doc_ident=COD_TIPO_DOC_IDENT;
		this.nom_razsocial_clien = nom_razsocial_clien;
		this.num_doc_identidad=NUM_DOC_IDENTIDAD;
		// Each amount string must be numeric text: null throws NullPointerException and an empty
		// or non-numeric string throws NumberFormatException.
		this.mto_val_fact_expo = new BigDecimal(MTO_VAL_FACT_EXPO).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_bi_gravada = new BigDecimal(MTO_BI_GRAVADA).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_dscto_bi = new BigDecimal(MTO_DSCTO_BI).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_igv = new BigDecimal(MTO_IGV).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_dscto_igv = new BigDecimal(MTO_DSCTO_IGV).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_exonerado = new BigDecimal(MTO_EXONERADO).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_inafecto = new BigDecimal(MTO_INAFECTO).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_isc = new BigDecimal(MTO_ISC).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_bi_ivap = new BigDecimal(MTO_BI_IVAP).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_ivap = new BigDecimal(MTO_IVAP).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_icbp = new BigDecimal(MTO_ICBP).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_otros_trib = new BigDecimal(MTO_OTROS_TRIB).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_total_cp = new BigDecimal(MTO_TOTAL_CP).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_moneda = COD_MONEDA;
		// Tipo de cambio vacío o nulo se toma como cero
		this.mto_tipo_cambio = (MTO_TIPO_CAMBIO==null || MTO_TIPO_CAMBIO.isEmpty())?BigDecimal.ZERO.setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP):new BigDecimal(MTO_TIPO_CAMBIO).setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
	
		// For the exchange-rate rule above, at a scale of 3, null or "" becomes 0.000 and "3.7455"
		// becomes 3.746 under HALF_UP; the other amounts have no such check and still need numeric
		// text.
		this.cod_id_proyecto = COD_ID_PROYECTO;
		this.cod_estado_comprobante = COD_ESTADO_COMPROBANTE;
		this.ind_oper_gratuita = IND_OPER_GRATUITA;
		this.mto_valor_op_gratuitas = new BigDecimal(MTO_VALOR_OP_GRATUITAS).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_valor_fob = new BigDecimal(MTO_VALOR_FOB).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.ind_tipo_operacion = IND_TIPO_OPERACION;
		this.num_inconsistencia = NUM_INCONSISTENCIA;
		this.num_cdp_asoc_dam = NUM_CDP_ASOC_DAM;
		this.mto_porc_participa = new BigDecimal(MTO_PORC_PARTICIPA).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.mto_val_fob_dolar = new BigDecimal(MTO_VAL_FOB_DOLAR).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);;
		this.cod_tipo_motivo_nota = COD_TIPO_MOTIVO_NOTA;
		this.ind_editable = IND_EDITABLE;
		// Stored as given, and set only by this constructor or by setDes_campo_libre_1.
		this.des_campo_libre_1=DES_CAMPO_LIBRE_1;
		this.cod_usuregis = COD_USUREGIS;
		this.cod_usumodif = COD_USUMODIF;
		this.fec_regis = FEC_REGIS;
		this.fec_modif = FEC_MODIF;
	    }
	
	
	/**
	 * Accessors from here down read or write one field each with no validation, conversion or
	 * defaulting.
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

	public Integer getInd_contenido() {
		return ind_contenido;
	}

	public void setInd_contenido(Integer ind_contenido) {
		this.ind_contenido = ind_contenido;
	}

	public Integer getCod_tipo_prelimin() {
		return cod_tipo_prelimin;
	}

	public void setCod_tipo_prelimin(Integer cod_tipo_prelimin) {
		this.cod_tipo_prelimin = cod_tipo_prelimin;
	}

	public Integer getCod_estado_regist() {
		return cod_estado_regist;
	}

	public void setCod_estado_regist(Integer cod_estado_regist) {
		this.cod_estado_regist = cod_estado_regist;
	}

	public Integer getInd_info_preliminar() {
		return ind_info_preliminar;
	}

	public void setInd_info_preliminar(Integer ind_info_preliminar) {
		this.ind_info_preliminar = ind_info_preliminar;
	}

	public String getCod_estado_genera() {
		return cod_estado_genera;
	}

	public void setCod_estado_genera(String cod_estado_genera) {
		this.cod_estado_genera = cod_estado_genera;
	}

	public String getDes_correo_opcional() {
		return des_correo_opcional;
	}

	public void setDes_correo_opcional(String des_correo_opcional) {
		this.des_correo_opcional = des_correo_opcional;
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


	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	/**
	 * Returns null unless setNom_razon_social was called, since no constructor fills this field.
	 */
	public String getNom_razon_social() {
		return nom_razon_social;
	}

	public void setNom_razon_social(String nom_razon_social) {
		this.nom_razon_social = nom_razon_social;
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

	/**
	 * Non-null only for rows built by the full constructor with uppercase parameter names, or
	 * after setNum_registro.
	 */
	public Integer getNum_registro() {
		return num_registro;
	}

	public void setNum_registro(Integer num_registro) {
		this.num_registro = num_registro;
	}

	public String getNom_razsocial_clien() {
		return nom_razsocial_clien;
	}

	public void setNom_razsocial_clien(String nom_razsocial_clien) {
		this.nom_razsocial_clien = nom_razsocial_clien;
	}

	public BigDecimal getMto_val_fact_expo() {
		return mto_val_fact_expo;
	}

	/**
	 * Stores the value as passed, without the constructors' setScale, so a value set here may
	 * carry any scale or be null.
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

	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	public String getCod_moneda() {
		return cod_moneda;
	}

	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}

	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}

	/**
	 * No rounding happens here; to match constructor-built rows, pass a value already scaled with
	 * TRES_DECIMALES.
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

	public Integer getNum_inconsistencia() {
		return num_inconsistencia;
	}

	/**
	 * Accepts null and any Integer; nothing here limits the count.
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
	 * Returns null unless the setter below was called, since no constructor assigns this field.
	 */
	public String getDes_tipo_motivo_nota() {
		return des_tipo_motivo_nota;
	}

	public void setDes_tipo_motivo_nota(String des_tipo_motivo_nota) {
		this.des_tipo_motivo_nota = des_tipo_motivo_nota;
	}

	public Integer getInd_editable() {
		return ind_editable;
	}

	public void setInd_editable(Integer ind_editable) {
		this.ind_editable = ind_editable;
	}
	
	/**
	 * Among the constructors, only the full one with lowercase parameter names sets
	 * fec_emision_mod and the three other *_mod fields.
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
	 * @return the cod_anotacion
	 */
	public String getCod_anotacion() {
		return cod_anotacion;
	}

	/**
	 * @param cod_anotacion the cod_anotacion to set
	 */
	public void setCod_anotacion(String cod_anotacion) {
		this.cod_anotacion = cod_anotacion;
	}

	/**
	 * @return the cnt_registros
	 */
	public Integer getCnt_registros() {
		return cnt_registros;
	}

	/**
	 * @param cnt_registros the cnt_registros to set
	 */
	public void setCnt_registros(Integer cnt_registros) {
		this.cnt_registros = cnt_registros;
	}

	/**
	 * @return the num_operacion
	 */
	public Integer getNum_operacion() {
		// Set by the full constructor with uppercase parameter names; every other constructor
		// leaves it null.
		return num_operacion;
	}

	/**
	 * @param num_operacion the num_operacion to set
	 */
	public void setNum_operacion(Integer num_operacion) {
		this.num_operacion = num_operacion;
	}

	/**
	 * @return the fec_transaccion
	 */
	public String getFec_transaccion() {
		// Filled by the two key constructors that take fecTransaccion and kept as an unparsed
		// string.
		return fec_transaccion;
	}

	/**
	 * @param fec_transaccion the fec_transaccion to set
	 */
	public void setFec_transaccion(String fec_transaccion) {
		this.fec_transaccion = fec_transaccion;
	}

	/**
	 * @return the nom_arch_rvie
	 */
	public String getNom_arch_rvie() {
		return nom_arch_rvie;
	}

	/**
	 * @param nom_arch_rvie the nom_arch_rvie to set
	 */
	public void setNom_arch_rvie(String nom_arch_rvie) {
		this.nom_arch_rvie = nom_arch_rvie;
	}

	/**
	 * @return the nom_arch_inconsis
	 */
	public String getNom_arch_inconsis() {
		return nom_arch_inconsis;
	}

	/**
	 * @param nom_arch_inconsis the nom_arch_inconsis to set
	 */
	public void setNom_arch_inconsis(String nom_arch_inconsis) {
		this.nom_arch_inconsis = nom_arch_inconsis;
	}

	/**
	 * @return the nom_arch_exportadO
	 */
	public String getNom_arch_exportadO() {
		return nom_arch_exportadO;
	}

	/**
	 * @param nom_arch_exportadO the nom_arch_exportadO to set
	 */
	public void setNom_arch_exportadO(String nom_arch_exportadO) {
		this.nom_arch_exportadO = nom_arch_exportadO;
	}

	/**
	 * @return the nom_arch_casillas
	 */
	public String getNom_arch_casillas() {
		return nom_arch_casillas;
	}

	/**
	 * @param nom_arch_casillas the nom_arch_casillas to set
	 */
	public void setNom_arch_casillas(String nom_arch_casillas) {
		this.nom_arch_casillas = nom_arch_casillas;
	}

	/**
	 * @return the nom_arch_constaxml
	 */
	public String getNom_arch_constaxml() {
		return nom_arch_constaxml;
	}

	/**
	 * @param nom_arch_constaxml the nom_arch_constaxml to set
	 */
	public void setNom_arch_constaxml(String nom_arch_constaxml) {
		this.nom_arch_constaxml = nom_arch_constaxml;
	}

	/**
	 * @return the nom_arch_constapdf
	 */
	public String getNom_arch_constapdf() {
		return nom_arch_constapdf;
	}

	/**
	 * @param nom_arch_constapdf the nom_arch_constapdf to set
	 */
	public void setNom_arch_constapdf(String nom_arch_constapdf) {
		this.nom_arch_constapdf = nom_arch_constapdf;
	}

	/**
	 * Returns the hash string exactly as it was set; nothing here recomputes it.
	 */
	public String getDes_hash_arch_rvie() {
		return des_hash_arch_rvie;
	}

	public void setDes_hash_arch_rvie(String des_hash_arch_rvie) {
		this.des_hash_arch_rvie = des_hash_arch_rvie;
	}

	public String getDes_hash_arch_inco() {
		return des_hash_arch_inco;
	}

	public void setDes_hash_arch_inco(String des_hash_arch_inco) {
		this.des_hash_arch_inco = des_hash_arch_inco;
	}

	public String getDes_hash_arch_expo() {
		return des_hash_arch_expo;
	}

	public void setDes_hash_arch_expo(String des_hash_arch_expo) {
		this.des_hash_arch_expo = des_hash_arch_expo;
	}

	/**
	 * Filled by the eight-argument key constructor or by the setter below; null otherwise.
	 */
	public Integer getCod_tipo_inconsis() {
		return cod_tipo_inconsis;
	}

	public void setCod_tipo_inconsis(Integer cod_tipo_inconsis) {
		this.cod_tipo_inconsis = cod_tipo_inconsis;
	}

	/**
	 * Rows built by the full constructor with lowercase parameter names return null here unless
	 * setDes_campo_libre_1 was called afterwards.
	 */
	public String getDes_campo_libre_1() {
		return des_campo_libre_1;
	}

	public void setDes_campo_libre_1(String des_campo_libre_1) {
		this.des_campo_libre_1 = des_campo_libre_1;
	}
	

}
/* ======= Fin Registro de entidad CABREGLBRO ======== */
