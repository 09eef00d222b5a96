/*
 * Holds one record's values as plain mutable state: identifying codes and numbers, dates kept as
 * text, BigDecimal amounts, thirty-nine free-text slots and audit fields. Callers fill an instance
 * in one of two ways: through a constructor that sets some subset of the fields and leaves the
 * rest null, or through the no-argument constructor followed by setters. No method here validates,
 * converts or computes anything. Every getter returns the stored reference and every setter
 * replaces it, so any rule about formats, totals or required fields has to live in the code that
 * builds or reads these objects. The class implements Serializable, and all its instance fields
 * are String, Integer or BigDecimal, which are themselves serializable.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Instances are mutable and unsynchronized, so an object shared between threads needs outside
 * coordination. equals and hashCode are not overridden, so two instances with identical field
 * values are still distinct keys in a HashMap or HashSet and are unequal under equals.
 */
public class CompLibroRCE implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization. Changing it makes bytes written under the
	 * old value fail to deserialize with InvalidClassException. Adding a field while keeping this
	 * value stays compatible, and the new field reads as null from older streams.
	 */
	private static final long serialVersionUID = -3097807830365553270L;
	/**
	 * The identifying codes in this group are set only by the two long constructors and by
	 * setters. The total/count and per-type constructors leave them null. Keeping them as String
	 * preserves any leading zeros the caller passes.
	 */
	private String num_ruc;
	private String cod_tipo_regist;
	private String cod_libro;
	
	/**
	 * Set by both long constructors in the same position, right after cod_libro. The 103-argument
	 * one then inserts per_peri_tributa before cod_tipo_cdp, which shifts every later argument by
	 * one relative to the 100-argument one.
	 */
	private String num_ajuste_posterior;
	private String cod_car;
	/**
	 * This is the only non-amount field the per-type constructor fills besides cnt_documentos.
	 * Rows built that way are therefore identified by this code alone.
	 */
	private String cod_tipo_cdp;
		
	private String num_serie_cdp;
	private String num_cdp;
	/**
	 * Dates are held as raw text with no parsing or format check. Comparing two of them with
	 * compareTo orders them lexically, which matches date order only if every caller uses the same
	 * fixed-width layout.
	 */
	private String fec_emision;
	private String fec_venc_pag;
	private String num_cpd_rang_inicial;
	private String  num_cpd_rang_final;
	/**
	 * Both long constructors fill these supplier fields. Nothing checks that the identity-document
	 * type and number agree with each other.
	 */
	private String cod_tipo_doc_ident_proveedor;
	private String num_doc_identidad_proveedor;
	private String nom_razsocial_proveedor;
	private String cod_tipo_carga;
	private String cod_situacion;
	private String cod_moneda;
	
	private String cod_estado_comprobante;
	private String ind_oper_gratuita;
	private String cod_tipo_nota;
	private String ind_editable;
	/**
	 * Of the shown constructors, only the 103-argument one assigns this. Objects from the
	 * 100-argument constructor carry null here until setPer_peri_tributa is called.
	 */
	private String per_peri_tributa;
	/**
	 * This is a nullable Integer. Unboxing it to int when it is null throws NullPointerException.
	 * Nothing ties it to list_cod_inconsistencias: a count of 2 with an empty list string is
	 * stored as given.
	 */
	private Integer num_inconsistencias;
	private String ind_inf_incompleta;
	private String ind_modificado_contribuyente;
	private String plazo_visualizacion;
	private String ind_detraccion;
	private String cod_ciiu;
	private String des_ciiu;
	/**
	 * Percent-like values use mixed types. porc_participacion and por_tasa_retencion are String,
	 * while por_tasa_igv is BigDecimal, so arithmetic on the String ones needs parsing first.
	 */
	private String porc_participacion;
	private String cod_bbss;
	private String cod_id_proyecto;
	private String ann_cdp;
	private String cod_dep_aduanera;
	private String ind_fuente_cp;
	/**
	 * Both list-like fields are single Strings. Any separator or structure inside them is defined
	 * by whoever writes them; this class never splits or joins them.
	 */
	private String list_cod_inconsistencias;
	private String lis_num_casilla;
	private String por_tasa_retencion;
	private String num_ticket;
	
	/**
	 * These are nullable Integers set only by the long constructors or by setters. They stay null
	 * on objects from the shorter constructors.
	 */
	private Integer num_operacion;
	private Integer num_registro;
	private String nom_archivo;
	private String des_mensaje;
	/**
	 * An indicator stored as text. Nothing enforces a relation between it and whether
	 * mto_tipo_cambio holds a value.
	 */
	private String ind_carga_tipo_cambio;
	
	/**
	 * Amounts use BigDecimal for exact decimal values. BigDecimal.equals also compares scale, so
	 * 1.0 and 1.00 are unequal under equals but compare as 0 with compareTo.
	 */
	private BigDecimal mto_cambio_moneda_extranjera;
	private BigDecimal mto_cambio_moneda_dolares;
	private BigDecimal mto_tipo_cambio;
	/**
	 * The 100-argument and per-type constructors fill mto_igv_dg alongside the taxable base. The
	 * 103-argument constructor fills the same base field but sends its IGV amount to
	 * mto_igv_ipm_dg instead.
	 */
	private BigDecimal mto_bi_gravada_dg;
	private BigDecimal mto_igv_dg;
	/**
	 * Filled only by the 103-argument constructor or setMto_igv_ipm_dg. Under the other
	 * constructors it stays null.
	 */
	private BigDecimal mto_igv_ipm_dg;
	
	/**
	 * These two follow the same rule as mto_igv_ipm_dg: they are set only by the 103-argument
	 * constructor or by their setters.
	 */
	private BigDecimal mto_igv_ipm_dgng;
	private BigDecimal mto_igv_ipm_dng;		
	private BigDecimal mto_bi_gravada_dgng;
	private BigDecimal mto_igv_dgng;
	private BigDecimal mto_bi_gravada_dng;
	private BigDecimal mto_igv_dng;
	
	/**
	 * None of these amounts is derived from the others. For example, passing a base of 100.00, IGV
	 * of 18.00 and a total of 120.00 stores 120.00 unchanged, with no reconciliation.
	 */
	private BigDecimal mto_valor_adq_ng;
	private BigDecimal mto_icbp;
	private BigDecimal mto_otros_trib;
	private BigDecimal mto_total_cp;
	private BigDecimal mto_isc;
	private BigDecimal mto_imb;
	
	/**
	 * Set by both long constructors. The per-type and total/count constructors leave it null.
	 */
	private BigDecimal por_tasa_igv;	
	
	/**
	 * The thirty-nine slots are independent Strings. Both long constructors map the n-th free-text
	 * argument to slot n, so the slot numbers line up with argument order and not with any shared
	 * meaning.
	 */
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
	private String des_campo_libre_18;
	private String des_campo_libre_19;
	private String des_campo_libre_20;
	private String des_campo_libre_21;
	private String des_campo_libre_22;
	private String des_campo_libre_23;
	private String des_campo_libre_24;
	private String des_campo_libre_25;
	private String des_campo_libre_26;
	private String des_campo_libre_27;
	private String des_campo_libre_28;
	private String des_campo_libre_29;
	private String des_campo_libre_30;
	private String des_campo_libre_31;
	private String des_campo_libre_32;
	private String des_campo_libre_33;
	private String des_campo_libre_34;
	private String des_campo_libre_35;
	private String des_campo_libre_36;
	private String des_campo_libre_37;
	private String des_campo_libre_38;
	private String des_campo_libre_39;
	
	/**
	 * cod_usuregis and fec_regis are set by both long constructors. cod_usumodif and fec_modif
	 * come only from the 103-argument one or from setters. fec_regis and fec_modif are plain text
	 * like the other dates.
	 */
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	/**
	 * No constructor assigns des_tipo_cdp or cod_clase, so they are non-null only after their
	 * setters run.
	 */
	private String des_tipo_cdp;
	private String cod_clase;
	/**
	 * Like the fields above, these *_mod fields are reachable only through setters. num_docu_mod
	 * is a nullable Integer, so unboxing it when unset throws NullPointerException.
	 */
	private Integer num_docu_mod;
	private String fec_emision_mod;
	private String cod_tipo_cdp_mod;
	private String num_serie_cdp_mod;
	private String num_cdp_mod;
	/**
	 * Filled only by the total/count and per-type constructors. Objects from the long or
	 * no-argument constructors report null here.
	 */
	private Integer cnt_documentos;
	
	/**
	 * Builds a minimal object that carries only a total amount and a document count; every other
	 * field stays null. Reading, for example, num_ruc or por_tasa_igv from such an object yields
	 * null.
	 */
	public CompLibroRCE(BigDecimal mto_total_cp, Integer cnt_documentos) {
		this.mto_total_cp = mto_total_cp;
		this.cnt_documentos = cnt_documentos;
	}
	
	/**
	 * Builds one per-type row: cod_tipo_cdp, the amount columns and a document count. IGV values
	 * land in the mto_igv_* fields, not the mto_igv_ipm_* ones. por_tasa_igv, the exchange-rate
	 * fields, the identifiers, the free-text slots and the audit fields are all left null.
	 */
	public CompLibroRCE(String cod_tipo_cdp,BigDecimal mto_bi_gravada_dg,	BigDecimal mto_igv_dg,BigDecimal mto_bi_gravada_dgng,
			BigDecimal mto_igv_dgng,BigDecimal mto_bi_gravada_dng,			BigDecimal mto_igv_dng,BigDecimal mto_valor_adq_ng,			
			BigDecimal mto_icbp,BigDecimal mto_otros_trib,BigDecimal mto_total_cp,
			BigDecimal mto_isc,BigDecimal mto_imb,Integer cnt_documentos) {
		// Assignments mirror the parameter list one-to-one. Because the first argument is the only
		// String, the compiler rejects a call that misplaces it. The thirteen BigDecimal
		// arguments, by contrast, can be swapped silently.
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
		this.mto_igv_dg = mto_igv_dg;
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;		 
		this.mto_igv_dgng = mto_igv_dgng;
		this.mto_bi_gravada_dng= mto_bi_gravada_dng;
		this.mto_igv_dng = mto_igv_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.mto_isc = mto_isc;		
		this.mto_imb= mto_imb;
		this.cnt_documentos = cnt_documentos;
	}
	
	/**
	 * Full-record constructor taking 100 arguments. Most are String or BigDecimal and sit next to
	 * others of the same type, so a misordered call still compiles and stores values in the wrong
	 * fields. It leaves these null: per_peri_tributa, num_cpd_rang_inicial, the mto_igv_ipm_*
	 * amounts, cod_usumodif, fec_modif, des_tipo_cdp, cod_clase, the *_mod fields and
	 * cnt_documentos.
	 */
	public CompLibroRCE(String num_ruc,	String cod_tipo_regist,	String cod_libro,
			String num_ajuste_posterior,String cod_car,	String cod_tipo_cdp,
			String num_serie_cdp,String num_cdp,String fec_emision,
			String fec_venc_pag,String num_cpd_rang_final,String cod_tipo_doc_ident_proveedor,
			String num_doc_identidad_proveedor,String nom_razsocial_proveedor,String cod_tipo_carga,
			String cod_situacion,String cod_moneda,String cod_estado_comprobante,
			String ind_oper_gratuita,String cod_tipo_nota,String ind_editable,
			Integer num_inconsistencias,String ind_inf_incompleta,String ind_modificado_contribuyente,
			String plazo_visualizacion,String ind_detraccion,String cod_ciiu,
			String des_ciiu,String porc_participacion,String cod_bbss,
			String cod_id_proyecto,String ann_cdp,String cod_dep_aduanera,
			String ind_fuente_cp,String list_cod_inconsistencias,String lis_num_casilla,				
			String por_tasa_retencion,String num_ticket,Integer num_operacion,
			Integer num_registro,String nom_archivo,String des_mensaje,
			String ind_carga_tipo_cambio,BigDecimal mto_cambio_moneda_extranjera,	BigDecimal mto_cambio_moneda_dolares,
			BigDecimal mto_tipo_cambio,BigDecimal mto_bi_gravada_dg,	BigDecimal mto_igv_dg,
			BigDecimal mto_bi_gravada_dgng,
			BigDecimal mto_igv_dgng,BigDecimal mto_bi_gravada_dng,			BigDecimal mto_igv_dng,
			BigDecimal mto_valor_adq_ng,			
			BigDecimal mto_icbp,BigDecimal mto_otros_trib,BigDecimal mto_total_cp,
			BigDecimal mto_isc,BigDecimal mto_imb,BigDecimal por_tasa_igv,
			String des_campo_libre_1,String des_campo_libre_2,String des_campo_libre_3,String des_campo_libre_4,
			String des_campo_libre_5,String des_campo_libre_6,String des_campo_libre_7,String des_campo_libre_8,
			String des_campo_libre_9,String des_campo_libre_10,String des_campo_libre_11,String des_campo_libre_12,
			String des_campo_libre_13,String des_campo_libre_14,String des_campo_libre_15,String des_campo_libre_16,
			String des_campo_libre_17,String des_campo_libre_18,String des_campo_libre_19,String des_campo_libre_20,
			String des_campo_libre_21,String des_campo_libre_22,String des_campo_libre_23,String des_campo_libre_24,
			String des_campo_libre_25,String des_campo_libre_26,String des_campo_libre_27,String des_campo_libre_28,
			String des_campo_libre_29,String des_campo_libre_30,String des_campo_libre_31,String des_campo_libre_32,
			String des_campo_libre_33,String des_campo_libre_34,String des_campo_libre_35,String des_campo_libre_36,
			String des_campo_libre_37,String des_campo_libre_38,String des_campo_libre_39,
			String cod_usuregis,String  fec_regis){
		
		this.num_ruc = num_ruc;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp =num_serie_cdp;
		this.num_cdp = num_cdp;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
		this.nom_razsocial_proveedor = nom_razsocial_proveedor;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.cod_moneda = cod_moneda;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.ind_oper_gratuita = ind_oper_gratuita;
		this.cod_tipo_nota = cod_tipo_nota;
		this.ind_editable = ind_editable;
		this.num_inconsistencias = num_inconsistencias;
		this.ind_inf_incompleta = ind_inf_incompleta;
		this.ind_modificado_contribuyente = ind_modificado_contribuyente;
		this.plazo_visualizacion = plazo_visualizacion;
		this.ind_detraccion = ind_detraccion;
		this.cod_ciiu = cod_ciiu;
		this.des_ciiu = des_ciiu;
		this.porc_participacion = porc_participacion;
		this.cod_bbss = cod_bbss;
		this.cod_id_proyecto = cod_id_proyecto;
		this.ann_cdp = ann_cdp;
		this.cod_dep_aduanera = cod_dep_aduanera;
		this.ind_fuente_cp = ind_fuente_cp;
		this.list_cod_inconsistencias = list_cod_inconsistencias;
		this.lis_num_casilla = lis_num_casilla;
		this.por_tasa_retencion = por_tasa_retencion;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.nom_archivo = nom_archivo;
		this.des_mensaje = des_mensaje;
		this.ind_carga_tipo_cambio = ind_carga_tipo_cambio;
		this.mto_cambio_moneda_extranjera = mto_cambio_moneda_extranjera;
		this.mto_cambio_moneda_dolares = mto_cambio_moneda_dolares;
		this.mto_tipo_cambio =  mto_tipo_cambio;
		// This constructor sends the IGV amounts to mto_igv_dg, mto_igv_dgng and mto_igv_dng. Code
		// that reads the mto_igv_ipm_* getters on such an object gets null.
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
		this.mto_igv_dg = mto_igv_dg;
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;		 
		this.mto_igv_dgng = mto_igv_dgng;
		this.mto_bi_gravada_dng= mto_bi_gravada_dng;
		this.mto_igv_dng = mto_igv_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.mto_isc = mto_isc;		
		this.mto_imb= mto_imb;
		// por_tasa_igv is the last argument before the free-text slots here, directly after
		// mto_imb. A caller assembling arguments from a differently ordered source must place it
		// in that spot.
		this.por_tasa_igv = por_tasa_igv;	
		this.des_campo_libre_1 = des_campo_libre_1;
		this.des_campo_libre_2 = des_campo_libre_2;
		this.des_campo_libre_3 = des_campo_libre_3;
		this.des_campo_libre_4 = des_campo_libre_4;
		this.des_campo_libre_5 = des_campo_libre_5;
		this.des_campo_libre_6 = des_campo_libre_6;
		this.des_campo_libre_7 = des_campo_libre_7;
		this.des_campo_libre_8 = des_campo_libre_8;
		this.des_campo_libre_9 = des_campo_libre_9;
		this.des_campo_libre_10= des_campo_libre_10;
		this.des_campo_libre_11= des_campo_libre_11;
		this.des_campo_libre_12= des_campo_libre_12;
		this.des_campo_libre_13= des_campo_libre_13;
		this.des_campo_libre_14= des_campo_libre_14;
		this.des_campo_libre_15= des_campo_libre_15;
		this.des_campo_libre_16= des_campo_libre_16;
		this.des_campo_libre_17= des_campo_libre_17;
		this.des_campo_libre_18= des_campo_libre_18;
		this.des_campo_libre_19= des_campo_libre_19;
		this.des_campo_libre_20= des_campo_libre_20;
		this.des_campo_libre_21= des_campo_libre_21;
		this.des_campo_libre_22= des_campo_libre_22;
		this.des_campo_libre_23= des_campo_libre_23;
		this.des_campo_libre_24= des_campo_libre_24;
		this.des_campo_libre_25= des_campo_libre_25;
		this.des_campo_libre_26= des_campo_libre_26;
		this.des_campo_libre_27= des_campo_libre_27;
		this.des_campo_libre_28= des_campo_libre_28;
		this.des_campo_libre_29= des_campo_libre_29;
		this.des_campo_libre_30= des_campo_libre_30;
		this.des_campo_libre_31= des_campo_libre_31;
		this.des_campo_libre_32= des_campo_libre_32;
		this.des_campo_libre_33= des_campo_libre_33;
		this.des_campo_libre_34= des_campo_libre_34;
		this.des_campo_libre_35= des_campo_libre_35;	
		this.des_campo_libre_36= des_campo_libre_36;
		this.des_campo_libre_37= des_campo_libre_37;
		this.des_campo_libre_38= des_campo_libre_38;
		this.des_campo_libre_39= des_campo_libre_39;		
		// Only the registration pair of the audit fields is accepted. The modification pair stays
		// null until setters or the 103-argument constructor supply it.
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;			
	}
	
	/**
	 * Full-record constructor taking 103 arguments, which extends the 100-argument one in three
	 * ways. It adds per_peri_tributa after cod_car and appends cod_usumodif and fec_modif, and its
	 * three IGV arguments feed the mto_igv_ipm_* fields instead of mto_igv_*. Another overload
	 * also takes 103 arguments, so Java tells them apart only by parameter types; position 18, for
	 * instance, is the String cod_moneda here and a BigDecimal there. Keep such positions distinct
	 * when editing either list.
	 */
	public CompLibroRCE(String num_ruc,	String cod_tipo_regist,	String cod_libro,
			String num_ajuste_posterior,String cod_car,String per_peri_tributa,
			String cod_tipo_cdp,
			String num_serie_cdp,String num_cdp,String fec_emision,
			String fec_venc_pag,String num_cpd_rang_final,String cod_tipo_doc_ident_proveedor,
			String num_doc_identidad_proveedor,String nom_razsocial_proveedor,String cod_tipo_carga,
			String cod_situacion,String cod_moneda,String cod_estado_comprobante,
			String ind_oper_gratuita,String cod_tipo_nota,String ind_editable,
			Integer num_inconsistencias,String ind_inf_incompleta,String ind_modificado_contribuyente,
			String plazo_visualizacion,String ind_detraccion,String cod_ciiu,
			String des_ciiu,String porc_participacion,String cod_bbss,
			String cod_id_proyecto,String ann_cdp,String cod_dep_aduanera,
			String ind_fuente_cp,String list_cod_inconsistencias,String lis_num_casilla,				
			String por_tasa_retencion,String num_ticket,Integer num_operacion,
			Integer num_registro,String nom_archivo,String des_mensaje,
			String ind_carga_tipo_cambio,BigDecimal mto_cambio_moneda_extranjera,	BigDecimal mto_cambio_moneda_dolares,
			BigDecimal mto_tipo_cambio,BigDecimal mto_bi_gravada_dg,	BigDecimal mto_igv_ipm_dg,
			BigDecimal mto_bi_gravada_dgng,
			BigDecimal mto_igv_ipm_dgng,BigDecimal mto_bi_gravada_dng,			BigDecimal mto_igv_ipm_dng,
			BigDecimal mto_valor_adq_ng,			
			BigDecimal mto_icbp,BigDecimal mto_otros_trib,BigDecimal mto_total_cp,
			BigDecimal mto_isc,BigDecimal mto_imb,BigDecimal por_tasa_igv,
			String des_campo_libre_1,String des_campo_libre_2,String des_campo_libre_3,String des_campo_libre_4,
			String des_campo_libre_5,String des_campo_libre_6,String des_campo_libre_7,String des_campo_libre_8,
			String des_campo_libre_9,String des_campo_libre_10,String des_campo_libre_11,String des_campo_libre_12,
			String des_campo_libre_13,String des_campo_libre_14,String des_campo_libre_15,String des_campo_libre_16,
			String des_campo_libre_17,String des_campo_libre_18,String des_campo_libre_19,String des_campo_libre_20,
			String des_campo_libre_21,String des_campo_libre_22,String des_campo_libre_23,String des_campo_libre_24,
			String des_campo_libre_25,String des_campo_libre_26,String des_campo_libre_27,String des_campo_libre_28,
			String des_campo_libre_29,String des_campo_libre_30,String des_campo_libre_31,String des_campo_libre_32,
			String des_campo_libre_33,String des_campo_libre_34,String des_campo_libre_35,String des_campo_libre_36,
			String des_campo_libre_37,String des_campo_libre_38,String des_campo_libre_39,
			String cod_usuregis,String  fec_regis,
			String cod_usumodif, String fec_modif
			){
		
		this.num_ruc = num_ruc;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cod_car = cod_car;
		// This is the one shown constructor that stores the period. Rows that need it and come
		// from the 100-argument constructor must call setPer_peri_tributa afterwards.
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp =num_serie_cdp;
		this.num_cdp = num_cdp;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
		this.nom_razsocial_proveedor = nom_razsocial_proveedor;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.cod_moneda = cod_moneda;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.ind_oper_gratuita = ind_oper_gratuita;
		this.cod_tipo_nota = cod_tipo_nota;
		this.ind_editable = ind_editable;
		this.num_inconsistencias = num_inconsistencias;
		this.ind_inf_incompleta = ind_inf_incompleta;
		this.ind_modificado_contribuyente = ind_modificado_contribuyente;
		this.plazo_visualizacion = plazo_visualizacion;
		this.ind_detraccion = ind_detraccion;
		this.cod_ciiu = cod_ciiu;
		this.des_ciiu = des_ciiu;
		this.porc_participacion = porc_participacion;
		this.cod_bbss = cod_bbss;
		this.cod_id_proyecto = cod_id_proyecto;
		this.ann_cdp = ann_cdp;
		this.cod_dep_aduanera = cod_dep_aduanera;
		this.ind_fuente_cp = ind_fuente_cp;
		this.list_cod_inconsistencias = list_cod_inconsistencias;
		this.lis_num_casilla = lis_num_casilla;
		this.por_tasa_retencion = por_tasa_retencion;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.nom_archivo = nom_archivo;
		this.des_mensaje = des_mensaje;
		this.ind_carga_tipo_cambio = ind_carga_tipo_cambio;
		this.mto_cambio_moneda_extranjera = mto_cambio_moneda_extranjera;
		this.mto_cambio_moneda_dolares = mto_cambio_moneda_dolares;
		this.mto_tipo_cambio =  mto_tipo_cambio;
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
		// On objects built here, getMto_igv_dg returns null while getMto_igv_ipm_dg returns the
		// passed value, and the same holds for the dgng and dng pairs. Readers must know which
		// constructor produced an object before choosing which getters to use.
		this.mto_igv_ipm_dg = mto_igv_ipm_dg;
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;		 
		this.mto_igv_ipm_dgng = mto_igv_ipm_dgng;
		this.mto_bi_gravada_dng= mto_bi_gravada_dng;
		this.mto_igv_ipm_dng = mto_igv_ipm_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.mto_isc = mto_isc;		
		this.mto_imb= mto_imb;
		this.por_tasa_igv = por_tasa_igv;	
		this.des_campo_libre_1 = des_campo_libre_1;
		this.des_campo_libre_2 = des_campo_libre_2;
		this.des_campo_libre_3 = des_campo_libre_3;
		this.des_campo_libre_4 = des_campo_libre_4;
		this.des_campo_libre_5 = des_campo_libre_5;
		this.des_campo_libre_6 = des_campo_libre_6;
		this.des_campo_libre_7 = des_campo_libre_7;
		this.des_campo_libre_8 = des_campo_libre_8;
		this.des_campo_libre_9 = des_campo_libre_9;
		this.des_campo_libre_10= des_campo_libre_10;
		this.des_campo_libre_11= des_campo_libre_11;
		this.des_campo_libre_12= des_campo_libre_12;
		this.des_campo_libre_13= des_campo_libre_13;
		this.des_campo_libre_14= des_campo_libre_14;
		this.des_campo_libre_15= des_campo_libre_15;
		this.des_campo_libre_16= des_campo_libre_16;
		this.des_campo_libre_17= des_campo_libre_17;
		this.des_campo_libre_18= des_campo_libre_18;
		this.des_campo_libre_19= des_campo_libre_19;
		this.des_campo_libre_20= des_campo_libre_20;
		this.des_campo_libre_21= des_campo_libre_21;
		this.des_campo_libre_22= des_campo_libre_22;
		this.des_campo_libre_23= des_campo_libre_23;
		this.des_campo_libre_24= des_campo_libre_24;
		this.des_campo_libre_25= des_campo_libre_25;
		this.des_campo_libre_26= des_campo_libre_26;
		this.des_campo_libre_27= des_campo_libre_27;
		this.des_campo_libre_28= des_campo_libre_28;
		this.des_campo_libre_29= des_campo_libre_29;
		this.des_campo_libre_30= des_campo_libre_30;
		this.des_campo_libre_31= des_campo_libre_31;
		this.des_campo_libre_32= des_campo_libre_32;
		this.des_campo_libre_33= des_campo_libre_33;
		this.des_campo_libre_34= des_campo_libre_34;
		this.des_campo_libre_35= des_campo_libre_35;	
		this.des_campo_libre_36= des_campo_libre_36;
		this.des_campo_libre_37= des_campo_libre_37;
		this.des_campo_libre_38= des_campo_libre_38;
		this.des_campo_libre_39= des_campo_libre_39;		
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;	
		// This is the only shown constructor that fills the modification audit pair. It stores
		// both values exactly as given, without checking them against fec_regis.
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
	}
	/**
	 * Leaves every field null, so the object carries data only after setters run. The trailing
	 * semicolon after the body is an empty member declaration and has no effect.
	 */
	public CompLibroRCE() {};	
	
	// Los argumentos no se asignan a ningún campo.
	public CompLibroRCE(String num_ruc,	String cod_tipo_regist,	
			String cod_libro,String num_ajuste_posterior,String cod_car,String cod_tipo_cdp,
			String num_serie_cdp,String num_cdp,String fec_emision,
			String fec_venc_pag,String num_cpd_rang_final,
			String cod_tipo_doc_ident_proveedor,
			String num_doc_identidad_proveedor,
			String nom_razsocial_proveedor,String cod_tipo_carga,String cod_situacion,String cod_moneda,
			BigDecimal por_tasa_igv,
			String cod_estado_comprobante,
			String ind_oper_gratuita,String cod_tipo_nota,String ind_editable,String per_peri_tributa,
			Integer num_inconsistencias,String ind_inf_incompleta,String ind_modificado_contribuyente,
			String plazo_visualizacion,String ind_detraccion,String cod_ciiu,
			String des_ciiu,String porc_participacion,String cod_bbss,
			String cod_id_proyecto,String ann_cdp,String cod_dep_aduanera,
			String ind_fuente_cp,String list_cod_inconsistencias,String lis_num_casilla,				
			String por_tasa_retencion,String num_ticket,Integer num_operacion,
			Integer num_registro,String nom_archivo,String des_mensaje,
			String ind_carga_tipo_cambio,BigDecimal mto_cambio_moneda_extranjera,	
			BigDecimal mto_cambio_moneda_dolares,
			BigDecimal mto_tipo_cambio,BigDecimal mto_bi_gravada_dg,	BigDecimal mto_igv_dg,		 
			BigDecimal mto_bi_gravada_dgng,
			BigDecimal mto_igv_dgng,BigDecimal mto_bi_gravada_dng,BigDecimal mto_igv_dng,
			BigDecimal mto_valor_adq_ng,BigDecimal mto_icbp,BigDecimal mto_otros_trib,
			BigDecimal mto_total_cp,
			BigDecimal mto_isc,BigDecimal mto_imb,
			String desCampoLibre1,
			String desCampoLibre2,
			String desCampoLibre3,
			String desCampoLibre4,
			String desCampoLibre5,
			String desCampoLibre6,
			String desCampoLibre7,
			String desCampoLibre8,
			String desCampoLibre9,
			String desCampoLibre10,
			String desCampoLibre11,
			String desCampoLibre12,
			String desCampoLibre13,
			String desCampoLibre14,
			String desCampoLibre15,
			String desCampoLibre16,
			String desCampoLibre17,
			String desCampoLibre18,
			String desCampoLibre19,
			String desCampoLibre20,
			String desCampoLibre21,
			String desCampoLibre22,
			String desCampoLibre23,
			String desCampoLibre24,
			String desCampoLibre25,
			String desCampoLibre26,
			String desCampoLibre27,
			String desCampoLibre28,
			String desCampoLibre29,
			String desCampoLibre30,
			String desCampoLibre31,
			String desCampoLibre32,
			String desCampoLibre33,
			String desCampoLibre34,
			String desCampoLibre35,
			String desCampoLibre36,
			String desCampoLibre37,
			String desCampoLibre38,
			String desCampoLibre39,	
			String cod_usuregis,String cod_usumodif,String fec_regis,String fec_modif){
		
	}

	/**
	 * Like every getter here, this returns the stored reference directly. Because String is
	 * immutable, callers cannot alter this object's state through the returned value.
	 */
	public String getNum_ruc() {
		return num_ruc;
	}

	/**
	 * Setters perform no trimming, format checks or null checks. Passing null clears the field,
	 * and passing an empty string stores an empty string that differs from null.
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public String getCod_tipo_regist() {
		return cod_tipo_regist;
	}

	public void setCod_tipo_regist(String cod_tipo_regist) {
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

	/**
	 * This code is the key the per-type constructor keys rows by. Changing it with this setter
	 * after grouping does not move the object to a different group held elsewhere.
	 */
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

	/**
	 * Returns the text exactly as it was stored. Any date arithmetic requires parsing by the
	 * caller with a format it already knows.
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

	public String getNum_cpd_rang_inicial() {
		return num_cpd_rang_inicial;
	}

	/**
	 * Only this setter assigns num_cpd_rang_inicial, since no constructor takes it. After either
	 * long constructor, the object holds num_cpd_rang_final but null for the initial value until
	 * this is called.
	 */
	public void setNum_cpd_rang_inicial(String num_cpd_rang_inicial) {
		this.num_cpd_rang_inicial = num_cpd_rang_inicial;
	}

	public String getNum_cpd_rang_final() {
		return num_cpd_rang_final;
	}

	public void setNum_cpd_rang_final(String num_cpd_rang_final) {
		this.num_cpd_rang_final = num_cpd_rang_final;
	}

	public String getCod_tipo_doc_ident_proveedor() {
		return cod_tipo_doc_ident_proveedor;
	}

	public void setCod_tipo_doc_ident_proveedor(String cod_tipo_doc_ident_proveedor) {
		this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
	}

	public String getNum_doc_identidad_proveedor() {
		return num_doc_identidad_proveedor;
	}

	public void setNum_doc_identidad_proveedor(String num_doc_identidad_proveedor) {
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
	}

	public String getNom_razsocial_proveedor() {
		return nom_razsocial_proveedor;
	}

	public void setNom_razsocial_proveedor(String nom_razsocial_proveedor) {
		this.nom_razsocial_proveedor = nom_razsocial_proveedor;
	}

	public String getCod_tipo_carga() {
		return cod_tipo_carga;
	}

	public void setCod_tipo_carga(String cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
	}

	public String getCod_situacion() {
		return cod_situacion;
	}

	public void setCod_situacion(String cod_situacion) {
		this.cod_situacion = cod_situacion;
	}

	public String getCod_moneda() {
		return cod_moneda;
	}

	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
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

	public String getCod_tipo_nota() {
		return cod_tipo_nota;
	}

	public void setCod_tipo_nota(String cod_tipo_nota) {
		this.cod_tipo_nota = cod_tipo_nota;
	}

	public String getInd_editable() {
		return ind_editable;
	}

	public void setInd_editable(String ind_editable) {
		this.ind_editable = ind_editable;
	}

	/**
	 * Returns null for objects from the 100-argument, per-type, total/count or no-argument
	 * constructors unless setPer_peri_tributa was called.
	 */
	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	/**
	 * The result may be null. Code such as int n = getNum_inconsistencias() throws
	 * NullPointerException on an object where the field was never filled.
	 */
	public Integer getNum_inconsistencias() {
		return num_inconsistencias;
	}

	public void setNum_inconsistencias(Integer num_inconsistencias) {
		this.num_inconsistencias = num_inconsistencias;
	}

	public String getInd_inf_incompleta() {
		return ind_inf_incompleta;
	}

	public void setInd_inf_incompleta(String ind_inf_incompleta) {
		this.ind_inf_incompleta = ind_inf_incompleta;
	}

	public String getInd_modificado_contribuyente() {
		return ind_modificado_contribuyente;
	}

	public void setInd_modificado_contribuyente(String ind_modificado_contribuyente) {
		this.ind_modificado_contribuyente = ind_modificado_contribuyente;
	}

	public String getPlazo_visualizacion() {
		return plazo_visualizacion;
	}

	public void setPlazo_visualizacion(String plazo_visualizacion) {
		this.plazo_visualizacion = plazo_visualizacion;
	}

	public String getInd_detraccion() {
		return ind_detraccion;
	}

	public void setInd_detraccion(String ind_detraccion) {
		this.ind_detraccion = ind_detraccion;
	}

	public String getCod_ciiu() {
		return cod_ciiu;
	}

	public void setCod_ciiu(String cod_ciiu) {
		this.cod_ciiu = cod_ciiu;
	}

	public String getDes_ciiu() {
		return des_ciiu;
	}

	public void setDes_ciiu(String des_ciiu) {
		this.des_ciiu = des_ciiu;
	}

	public String getPorc_participacion() {
		return porc_participacion;
	}

	public void setPorc_participacion(String porc_participacion) {
		this.porc_participacion = porc_participacion;
	}

	public String getCod_bbss() {
		return cod_bbss;
	}

	public void setCod_bbss(String cod_bbss) {
		this.cod_bbss = cod_bbss;
	}

	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}

	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}

	public String getAnn_cdp() {
		return ann_cdp;
	}

	public void setAnn_cdp(String ann_cdp) {
		this.ann_cdp = ann_cdp;
	}

	public String getCod_dep_aduanera() {
		return cod_dep_aduanera;
	}

	public void setCod_dep_aduanera(String cod_dep_aduanera) {
		this.cod_dep_aduanera = cod_dep_aduanera;
	}

	public String getInd_fuente_cp() {
		return ind_fuente_cp;
	}

	public void setInd_fuente_cp(String ind_fuente_cp) {
		this.ind_fuente_cp = ind_fuente_cp;
	}

	/**
	 * Returns the single stored String, including any separators inside it. Nothing here
	 * guarantees its item count matches getNum_inconsistencias.
	 */
	public String getList_cod_inconsistencias() {
		return list_cod_inconsistencias;
	}

	public void setList_cod_inconsistencias(String list_cod_inconsistencias) {
		this.list_cod_inconsistencias = list_cod_inconsistencias;
	}

	public String getLis_num_casilla() {
		return lis_num_casilla;
	}

	public void setLis_num_casilla(String lis_num_casilla) {
		this.lis_num_casilla = lis_num_casilla;
	}

	public String getPor_tasa_retencion() {
		return por_tasa_retencion;
	}

	public void setPor_tasa_retencion(String por_tasa_retencion) {
		this.por_tasa_retencion = por_tasa_retencion;
	}

	public String getNum_ticket() {
		return num_ticket;
	}

	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	/**
	 * Both number fields here are boxed Integers. Compare them with equals, because == on Integer
	 * compares references and gives correct results only for the small values the JVM caches.
	 */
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

	public String getNom_archivo() {
		return nom_archivo;
	}

	public void setNom_archivo(String nom_archivo) {
		this.nom_archivo = nom_archivo;
	}

	public String getDes_mensaje() {
		return des_mensaje;
	}

	public void setDes_mensaje(String des_mensaje) {
		this.des_mensaje = des_mensaje;
	}

	public String getInd_carga_tipo_cambio() {
		return ind_carga_tipo_cambio;
	}

	public void setInd_carga_tipo_cambio(String ind_carga_tipo_cambio) {
		this.ind_carga_tipo_cambio = ind_carga_tipo_cambio;
	}

	/**
	 * BigDecimal is immutable, so returning the stored reference, or storing the caller's
	 * reference in the setter, cannot let one holder change another's amount.
	 */
	public BigDecimal getMto_cambio_moneda_extranjera() {
		return mto_cambio_moneda_extranjera;
	}

	public void setMto_cambio_moneda_extranjera(BigDecimal mto_cambio_moneda_extranjera) {
		this.mto_cambio_moneda_extranjera = mto_cambio_moneda_extranjera;
	}

	public BigDecimal getMto_cambio_moneda_dolares() {
		return mto_cambio_moneda_dolares;
	}

	public void setMto_cambio_moneda_dolares(BigDecimal mto_cambio_moneda_dolares) {
		this.mto_cambio_moneda_dolares = mto_cambio_moneda_dolares;
	}

	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}

	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}

	public BigDecimal getMto_bi_gravada_dg() {
		return mto_bi_gravada_dg;
	}

	public void setMto_bi_gravada_dg(BigDecimal mto_bi_gravada_dg) {
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
	}

	/**
	 * Holds the IGV value only when the object came from the 100-argument or per-type constructor,
	 * or from this field's setter. After the 103-argument constructor it is null.
	 */
	public BigDecimal getMto_igv_dg() {
		return mto_igv_dg;
	}

	public void setMto_igv_dg(BigDecimal mto_igv_dg) {
		this.mto_igv_dg = mto_igv_dg;
	}

	public BigDecimal getMto_bi_gravada_dgng() {
		return mto_bi_gravada_dgng;
	}

	public void setMto_bi_gravada_dgng(BigDecimal mto_bi_gravada_dgng) {
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
	}

	public BigDecimal getMto_igv_dgng() {
		return mto_igv_dgng;
	}

	public void setMto_igv_dgng(BigDecimal mto_igv_dgng) {
		this.mto_igv_dgng = mto_igv_dgng;
	}

	public BigDecimal getMto_bi_gravada_dng() {
		return mto_bi_gravada_dng;
	}

	public void setMto_bi_gravada_dng(BigDecimal mto_bi_gravada_dng) {
		this.mto_bi_gravada_dng = mto_bi_gravada_dng;
	}

	public BigDecimal getMto_igv_dng() {
		return mto_igv_dng;
	}

	public void setMto_igv_dng(BigDecimal mto_igv_dng) {
		this.mto_igv_dng = mto_igv_dng;
	}

	public BigDecimal getMto_valor_adq_ng() {
		return mto_valor_adq_ng;
	}

	public void setMto_valor_adq_ng(BigDecimal mto_valor_adq_ng) {
		this.mto_valor_adq_ng = mto_valor_adq_ng;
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
	 * mto_total_cp is filled by all four constructors that assign fields. Check it against a sum
	 * with compareTo, not equals: 118.00 and 118.0 compare as 0 but are not equal.
	 */
	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}

	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	public BigDecimal getMto_isc() {
		return mto_isc;
	}

	public void setMto_isc(BigDecimal mto_isc) {
		this.mto_isc = mto_isc;
	}

	public BigDecimal getMto_imb() {
		return mto_imb;
	}

	public void setMto_imb(BigDecimal mto_imb) {
		this.mto_imb = mto_imb;
	}

	/**
	 * The rate is stored exactly as passed. The class does not fix whether it is a fraction or a
	 * percentage, so a caller storing 0.18 and another storing 18 each get their own value back
	 * unchanged.
	 */
	public BigDecimal getPor_tasa_igv() {
		return por_tasa_igv;
	}

	public void setPor_tasa_igv(BigDecimal por_tasa_igv) {
		this.por_tasa_igv = por_tasa_igv;
	}

	/**
	 * Each free-text getter and setter pair touches only its own numbered slot. Renumbering slots
	 * would require matching changes in both long constructors' argument lists.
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

	public String getDes_campo_libre_18() {
		return des_campo_libre_18;
	}

	public void setDes_campo_libre_18(String des_campo_libre_18) {
		this.des_campo_libre_18 = des_campo_libre_18;
	}

	public String getDes_campo_libre_19() {
		return des_campo_libre_19;
	}

	public void setDes_campo_libre_19(String des_campo_libre_19) {
		this.des_campo_libre_19 = des_campo_libre_19;
	}

	public String getDes_campo_libre_20() {
		return des_campo_libre_20;
	}

	public void setDes_campo_libre_20(String des_campo_libre_20) {
		this.des_campo_libre_20 = des_campo_libre_20;
	}

	public String getDes_campo_libre_21() {
		return des_campo_libre_21;
	}

	public void setDes_campo_libre_21(String des_campo_libre_21) {
		this.des_campo_libre_21 = des_campo_libre_21;
	}

	public String getDes_campo_libre_22() {
		return des_campo_libre_22;
	}

	public void setDes_campo_libre_22(String des_campo_libre_22) {
		this.des_campo_libre_22 = des_campo_libre_22;
	}

	public String getDes_campo_libre_23() {
		return des_campo_libre_23;
	}

	public void setDes_campo_libre_23(String des_campo_libre_23) {
		this.des_campo_libre_23 = des_campo_libre_23;
	}

	public String getDes_campo_libre_24() {
		return des_campo_libre_24;
	}

	public void setDes_campo_libre_24(String des_campo_libre_24) {
		this.des_campo_libre_24 = des_campo_libre_24;
	}

	public String getDes_campo_libre_25() {
		return des_campo_libre_25;
	}

	public void setDes_campo_libre_25(String des_campo_libre_25) {
		this.des_campo_libre_25 = des_campo_libre_25;
	}

	public String getDes_campo_libre_26() {
		return des_campo_libre_26;
	}

	public void setDes_campo_libre_26(String des_campo_libre_26) {
		this.des_campo_libre_26 = des_campo_libre_26;
	}

	public String getDes_campo_libre_27() {
		return des_campo_libre_27;
	}

	public void setDes_campo_libre_27(String des_campo_libre_27) {
		this.des_campo_libre_27 = des_campo_libre_27;
	}

	public String getDes_campo_libre_28() {
		return des_campo_libre_28;
	}

	public void setDes_campo_libre_28(String des_campo_libre_28) {
		this.des_campo_libre_28 = des_campo_libre_28;
	}

	public String getDes_campo_libre_29() {
		return des_campo_libre_29;
	}

	public void setDes_campo_libre_29(String des_campo_libre_29) {
		this.des_campo_libre_29 = des_campo_libre_29;
	}

	public String getDes_campo_libre_30() {
		return des_campo_libre_30;
	}

	public void setDes_campo_libre_30(String des_campo_libre_30) {
		this.des_campo_libre_30 = des_campo_libre_30;
	}

	public String getDes_campo_libre_31() {
		return des_campo_libre_31;
	}

	public void setDes_campo_libre_31(String des_campo_libre_31) {
		this.des_campo_libre_31 = des_campo_libre_31;
	}

	public String getDes_campo_libre_32() {
		return des_campo_libre_32;
	}

	public void setDes_campo_libre_32(String des_campo_libre_32) {
		this.des_campo_libre_32 = des_campo_libre_32;
	}

	public String getDes_campo_libre_33() {
		return des_campo_libre_33;
	}

	public void setDes_campo_libre_33(String des_campo_libre_33) {
		this.des_campo_libre_33 = des_campo_libre_33;
	}

	public String getDes_campo_libre_34() {
		return des_campo_libre_34;
	}

	public void setDes_campo_libre_34(String des_campo_libre_34) {
		this.des_campo_libre_34 = des_campo_libre_34;
	}

	public String getDes_campo_libre_35() {
		return des_campo_libre_35;
	}

	public void setDes_campo_libre_35(String des_campo_libre_35) {
		this.des_campo_libre_35 = des_campo_libre_35;
	}

	public String getDes_campo_libre_36() {
		return des_campo_libre_36;
	}

	public void setDes_campo_libre_36(String des_campo_libre_36) {
		this.des_campo_libre_36 = des_campo_libre_36;
	}

	public String getDes_campo_libre_37() {
		return des_campo_libre_37;
	}

	public void setDes_campo_libre_37(String des_campo_libre_37) {
		this.des_campo_libre_37 = des_campo_libre_37;
	}

	public String getDes_campo_libre_38() {
		return des_campo_libre_38;
	}

	public void setDes_campo_libre_38(String des_campo_libre_38) {
		this.des_campo_libre_38 = des_campo_libre_38;
	}

	public String getDes_campo_libre_39() {
		return des_campo_libre_39;
	}

	public void setDes_campo_libre_39(String des_campo_libre_39) {
		this.des_campo_libre_39 = des_campo_libre_39;
	}

	/**
	 * Registration audit values come from the long constructors or setters. The class never stamps
	 * a user or time by itself, so an object built otherwise has null here.
	 */
	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	/**
	 * Non-null only after the 103-argument constructor or this field's setter.
	 */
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
	 * Filled only through the matching setter. Constructor-built objects return null here.
	 */
	public String getDes_tipo_cdp() {
		return des_tipo_cdp;
	}

	public void setDes_tipo_cdp(String des_tipo_cdp) {
		this.des_tipo_cdp = des_tipo_cdp;
	}

	public String getCod_clase() {
		return cod_clase;
	}

	public void setCod_clase(String cod_clase) {
		this.cod_clase = cod_clase;
	}

	/**
	 * May return null, since only setNum_docu_mod fills this field. Unboxing it without a check
	 * throws NullPointerException.
	 */
	public Integer getNum_docu_mod() {
		return num_docu_mod;
	}

	public void setNum_docu_mod(Integer num_docu_mod) {
		this.num_docu_mod = num_docu_mod;
	}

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
	 * Non-null only for objects from the total/count or per-type constructors, or after
	 * setCnt_documentos.
	 */
	public Integer getCnt_documentos() {
		return cnt_documentos;
	}

	public void setCnt_documentos(Integer cnt_documentos) {
		this.cnt_documentos = cnt_documentos;
	}

	/**
	 * Static, so it reports the class-wide serialization constant rather than any per-instance
	 * state. Its name is the field name in lower case after get.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Returns the value that the 103-argument constructor routed from its IGV argument. On objects
	 * from the other constructors it returns null unless the setter was used.
	 */
	public BigDecimal getMto_igv_ipm_dg() {
		return mto_igv_ipm_dg;
	}

	public void setMto_igv_ipm_dg(BigDecimal mto_igv_ipm_dg) {
		this.mto_igv_ipm_dg = mto_igv_ipm_dg;
	}

	public BigDecimal getMto_igv_ipm_dgng() {
		return mto_igv_ipm_dgng;
	}

	public void setMto_igv_ipm_dgng(BigDecimal mto_igv_ipm_dgng) {
		this.mto_igv_ipm_dgng = mto_igv_ipm_dgng;
	}

	/**
	 * Pairs with mto_bi_gravada_dng, which every amount-taking constructor fills. This one is
	 * filled only by the 103-argument constructor or setMto_igv_ipm_dng.
	 */
	public BigDecimal getMto_igv_ipm_dng() {
		return mto_igv_ipm_dng;
	}

	public void setMto_igv_ipm_dng(BigDecimal mto_igv_ipm_dng) {
		this.mto_igv_ipm_dng = mto_igv_ipm_dng;
	}

	
}
