package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Flat record of one book entry. It has one field per column, and Jackson reads and writes it
 * through the annotated fields. Every field is a nullable wrapper or String, so an absent value
 * stays null rather than 0 or "". Dates such as fec_emision and fec_regis are kept as raw Strings,
 * and no format is parsed or checked here.
 */
public class CompLibro implements Serializable {
	
	/**
	 * Full positional constructor. It takes per_peri_tributa, cod_usumodif and fec_modif nowhere,
	 * so those three stay null until their setters run. por_tasa_igv comes after mto_imb here but
	 * after cod_moneda in the other constructor, so check the argument order when switching
	 * between them.
	 */
	public CompLibro(
			String num_ruc,
			String cod_tipo_regist,
			String cod_libro,
			String num_ajuste_posterior,
			String cod_car,
			String cod_tipo_cdp,
			String num_serie_cdp,
			String num_cdp, 
			String fec_emision, 
			String fec_venc_pag,
			String num_cpd_rang_final,
			String cod_tipo_doc_ident_proveedor,
			String num_doc_identidad_proveedor, 
			String nom_razsocial_proveedor,
			String cod_tipo_carga, 
			String cod_situacion,
			String cod_moneda, 
			String cod_estado_comprobante,
			String ind_oper_gratuita,
			String cod_tipo_nota,
			String ind_editable,
			Integer num_inconsistencias, 
			String ind_inf_incompleta,
			String ind_modificado_contribuyente,
			String plazo_visualizacion, 
			String ind_detraccion, 
			String cod_ciiu, 
			String des_ciiu, 
			String porc_participacion, 
			String cod_bbss, 
			String cod_id_proyecto, 
			String ann_cdp, 
			String cod_dep_aduanera, 
			String ind_fuente_cp, 
			String list_cod_inconsistencias, 
			String lis_num_casilla, 
			String por_tasa_retencion,
			String num_ticket,
			Integer num_operacion,
			Integer num_registro,
			String nom_archivo,
			String des_mensaje,
			String ind_carga_tipo_cambio,
			BigDecimal mto_cambio_moneda_extranjera,
			BigDecimal mto_cambio_moneda_dolares,
			BigDecimal mto_tipo_cambio,
			BigDecimal mto_bi_gravada_dg,
			BigDecimal mto_igv_dg,
			BigDecimal mto_bi_gravada_dgng,
			BigDecimal mto_igv_dgng,
			BigDecimal mto_bi_gravada_dng,
			BigDecimal mto_igv_dng,
			BigDecimal mto_valor_adq_ng,
			BigDecimal mto_icbp,
			BigDecimal mto_otros_trib,
			BigDecimal mto_total_cp,
			BigDecimal mto_isc,
			BigDecimal mto_imb,
			BigDecimal por_tasa_igv,
			String des_campo_libre_1,
			String des_campo_libre_2,
			String des_campo_libre_3,
			String des_campo_libre_4,
			String des_campo_libre_5,
			String des_campo_libre_6,
			String des_campo_libre_7,
			String des_campo_libre_8,
			String des_campo_libre_9,
			String des_campo_libre_10,
			String des_campo_libre_11,
			String des_campo_libre_12,
			String des_campo_libre_13,
			String des_campo_libre_14,
			String des_campo_libre_15,
			String des_campo_libre_16,
			String des_campo_libre_17,
			String des_campo_libre_18,
			String des_campo_libre_19,
			String des_campo_libre_20,
			String des_campo_libre_21,
			String des_campo_libre_22,
			String des_campo_libre_23,
			String des_campo_libre_24,
			String des_campo_libre_25,
			String des_campo_libre_26,
			String des_campo_libre_27,
			String des_campo_libre_28,
			String des_campo_libre_29,
			String des_campo_libre_30,
			String des_campo_libre_31,
			String des_campo_libre_32,
			String des_campo_libre_33,
			String des_campo_libre_34,
			String des_campo_libre_35,
			String des_campo_libre_36,
			String des_campo_libre_37,
			String des_campo_libre_38,
			String des_campo_libre_39,
			String cod_usuregis,
			String fec_regis
) {
		// Each parameter goes straight into the field of the same name, with no null checks,
		// trimming or copying. An invalid or null value passed in is stored as is.
		super();
		this.num_ruc = num_ruc;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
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
		this.mto_tipo_cambio = mto_tipo_cambio;
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
		this.mto_igv_dg = mto_igv_dg;
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
		this.mto_igv_dgng = mto_igv_dgng;
		this.mto_bi_gravada_dng = mto_bi_gravada_dng;
		this.mto_igv_dng = mto_igv_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.mto_isc = mto_isc;
		this.mto_imb = mto_imb;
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
		this.des_campo_libre_10 = des_campo_libre_10;
		this.des_campo_libre_11 = des_campo_libre_11;
		this.des_campo_libre_12 = des_campo_libre_12;
		this.des_campo_libre_13 = des_campo_libre_13;
		this.des_campo_libre_14 = des_campo_libre_14;
		this.des_campo_libre_15 = des_campo_libre_15;
		this.des_campo_libre_16 = des_campo_libre_16;
		this.des_campo_libre_17 = des_campo_libre_17;
		this.des_campo_libre_18 = des_campo_libre_18;
		this.des_campo_libre_19 = des_campo_libre_19;
		this.des_campo_libre_20 = des_campo_libre_20;
		this.des_campo_libre_21 = des_campo_libre_21;
		this.des_campo_libre_22 = des_campo_libre_22;
		this.des_campo_libre_23 = des_campo_libre_23;
		this.des_campo_libre_24 = des_campo_libre_24;
		this.des_campo_libre_25 = des_campo_libre_25;
		this.des_campo_libre_26 = des_campo_libre_26;
		this.des_campo_libre_27 = des_campo_libre_27;
		this.des_campo_libre_28 = des_campo_libre_28;
		this.des_campo_libre_29 = des_campo_libre_29;
		this.des_campo_libre_30 = des_campo_libre_30;
		this.des_campo_libre_31 = des_campo_libre_31;
		this.des_campo_libre_32 = des_campo_libre_32;
		this.des_campo_libre_33 = des_campo_libre_33;
		this.des_campo_libre_34 = des_campo_libre_34;
		this.des_campo_libre_35 = des_campo_libre_35;
		this.des_campo_libre_36 = des_campo_libre_36;
		this.des_campo_libre_37 = des_campo_libre_37;
		this.des_campo_libre_38 = des_campo_libre_38;
		this.des_campo_libre_39 = des_campo_libre_39;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}

	/**
	 * Positional signature that also takes per_peri_tributa, cod_usumodif and fec_modif. The body
	 * assigns nothing, so an instance built through it has every field null, the same as the
	 * no-argument constructor.
	 */
	public CompLibro(String num_ruc, String cod_tipo_regist, String cod_libro, String num_ajuste_posterior,
			String cod_car, String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String fec_emision,
			String fec_venc_pag, String num_cpd_rang_final, String cod_tipo_doc_ident_proveedor,
			String num_doc_identidad_proveedor, String nom_razsocial_proveedor, String cod_tipo_carga,
			String cod_situacion, String cod_moneda, BigDecimal por_tasa_igv, String cod_estado_comprobante,
			String ind_oper_gratuita, String cod_tipo_nota, String ind_editable, String per_peri_tributa,
			Integer num_inconsistencias, String ind_inf_incompleta, String ind_modificado_contribuyente,
			String plazo_visualizacion, String ind_detraccion, String cod_ciiu, String des_ciiu,
			String porc_participacion, String cod_bbss, String cod_id_proyecto, String ann_cdp, String cod_dep_aduanera,
			String ind_fuente_cp, String list_cod_inconsistencias, String lis_num_casilla, String por_tasa_retencion,
			String num_ticket, Integer num_operacion, Integer num_registro, String nom_archivo, String des_mensaje,
			String ind_carga_tipo_cambio, BigDecimal mto_cambio_moneda_extranjera, BigDecimal mto_cambio_moneda_dolares,
			BigDecimal mto_tipo_cambio, BigDecimal mto_bi_gravada_dg, BigDecimal mto_igv_dg,
			BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng, BigDecimal mto_bi_gravada_dng,
			BigDecimal mto_igv_dng, BigDecimal mto_valor_adq_ng, BigDecimal mto_icbp, BigDecimal mto_otros_trib,
			BigDecimal mto_total_cp, BigDecimal mto_isc, BigDecimal mto_imb, String desCampoLibre1,
			String desCampoLibre2, String desCampoLibre3, String desCampoLibre4, String desCampoLibre5,
			String desCampoLibre6, String desCampoLibre7, String desCampoLibre8, String desCampoLibre9,
			String desCampoLibre10, String desCampoLibre11, String desCampoLibre12, String desCampoLibre13,
			String desCampoLibre14, String desCampoLibre15, String desCampoLibre16, String desCampoLibre17,
			String desCampoLibre18, String desCampoLibre19, String desCampoLibre20, String desCampoLibre21,
			String desCampoLibre22, String desCampoLibre23, String desCampoLibre24, String desCampoLibre25,
			String desCampoLibre26, String desCampoLibre27, String desCampoLibre28, String desCampoLibre29,
			String desCampoLibre30, String desCampoLibre31, String desCampoLibre32, String desCampoLibre33,
			String desCampoLibre34, String desCampoLibre35, String desCampoLibre36, String desCampoLibre37,
			String desCampoLibre38, String desCampoLibre39, String cod_usuregis, String cod_usumodif, String fec_regis,
			String fec_modif) {
	}

	/**
	 * The index values give each property a fixed position from 1 to 103 for tools or formats that
	 * order by index. Moving or renumbering a field shifts the position of every property after
	 * it. The JSON name is the field name itself, so renaming a field renames the property.
	 */
	@JsonProperty(index = 1)
	private String num_ruc;
	
	//tipo registro
	@JsonProperty(index = 2)
	private String cod_tipo_regist;
	
	//libro
	@JsonProperty(index = 3)
	private String cod_libro;
	
	//numero correlativo ajueste
	@JsonProperty(index = 4)
	private String num_ajuste_posterior;
	
	
	/**
	 * Declared but never given a comment; the name stays as written.
	 */
	@JsonProperty(index = 5)
	private String cod_car;
	
	//comprobante de pago
	@JsonProperty(index = 6)
	private String cod_tipo_cdp;	
	
	@JsonProperty(index = 7)
	private String num_serie_cdp;	
	
	@JsonProperty(index = 8)
	private String num_cdp;
	
	@JsonProperty(index = 9)
	private String fec_emision;

	//fecha de vencimiento de pago
	@JsonProperty(index = 10)
	private String fec_venc_pag;
	
	//numero de rango final
	@JsonProperty(index = 11)
	private String num_cpd_rang_final;
	
	//proveedor
	@JsonProperty(index = 12)
	private String cod_tipo_doc_ident_proveedor;
	
	@JsonProperty(index = 13)
	private String num_doc_identidad_proveedor;
	
	@JsonProperty(index = 14)
	private String nom_razsocial_proveedor;

	@JsonProperty(index = 15)
	private String cod_tipo_carga;
	
	@JsonProperty(index = 16)
	private String cod_situacion;	
	
	@JsonProperty(index = 17)
	private String cod_moneda;
	
	@JsonProperty(index = 18)
	private String cod_estado_comprobante;

	@JsonProperty(index = 19)
	private String ind_oper_gratuita;	
	
	@JsonProperty(index = 20)
	private String cod_tipo_nota;	
	
	@JsonProperty(index = 21)
	private String ind_editable;	
	
	/**
	 * Filled only by its setter or the second constructor signature, and the first constructor
	 * leaves it null. It sits between ind_editable and num_inconsistencias in index order.
	 */
	@JsonProperty(index = 22)
	private String per_peri_tributa;	
	
	/**
	 * Integer rather than int, so a missing count deserializes to null, not 0. Callers unboxing it
	 * must handle null.
	 */
	@JsonProperty(index = 23)
	private Integer num_inconsistencias;
	
	@JsonProperty(index = 24)
	private String ind_inf_incompleta;
	
	@JsonProperty(index = 25)
	private String ind_modificado_contribuyente;
	
	@JsonProperty(index = 26)
	private String plazo_visualizacion;
	
	@JsonProperty(index = 27)
	private String ind_detraccion;
	
	@JsonProperty(index = 28)
	private String cod_ciiu;
	
	@JsonProperty(index = 29)
	private String des_ciiu;
	
	/**
	 * Held as String, although the name suggests a percentage, so no numeric scale or range is
	 * enforced.
	 */
	@JsonProperty(index = 30)
	private String porc_participacion;
	
	@JsonProperty(index = 31)
	private String cod_bbss;
	
	@JsonProperty(index = 32)
	private String cod_id_proyecto;
	
	@JsonProperty(index = 33)
	private String ann_cdp;
	
	@JsonProperty(index = 34)
	private String cod_dep_aduanera;
	
	@JsonProperty(index = 35)
	private String ind_fuente_cp;

	@JsonProperty(index = 36)
	private String list_cod_inconsistencias;
	
	@JsonProperty(index = 37)
	private String lis_num_casilla;

	/**
	 * String while por_tasa_igv is BigDecimal. Both rates cannot be compared or computed together
	 * without parsing this one first.
	 */
	@JsonProperty(index = 38)
	private String por_tasa_retencion;	
	
	@JsonProperty(index = 39)
	private String num_ticket;
	
	/**
	 * Integer wrapper; null when absent, like num_registro below.
	 */
	@JsonProperty(index = 40)
	private Integer num_operacion;	
	
	@JsonProperty(index = 41)
	private Integer num_registro;	
	
	@JsonProperty(index = 42)
	private String nom_archivo;	
	
	@JsonProperty(index = 43)
	private String des_mensaje;	
	
	@JsonProperty(index = 44)
	private String ind_carga_tipo_cambio;	
	
	/**
	 * Monetary amounts from here through mto_imb are BigDecimal, so decimal places survive without
	 * binary rounding. Compare them with compareTo, since equals also compares scale and treats
	 * 1.0 and 1.00 as different.
	 */
	@JsonProperty(index = 45)
	private BigDecimal mto_cambio_moneda_extranjera;	
	
	@JsonProperty(index = 46)
	private BigDecimal mto_cambio_moneda_dolares;	

	@JsonProperty(index = 47)
	private BigDecimal mto_tipo_cambio;	
	
	@JsonProperty(index = 48)
	private BigDecimal mto_bi_gravada_dg;	
	
	@JsonProperty(index = 49)
	private BigDecimal mto_igv_dg;	
	
	@JsonProperty(index = 50)
	private BigDecimal mto_bi_gravada_dgng;	

	@JsonProperty(index = 51)
	private BigDecimal mto_igv_dgng;	
	
	@JsonProperty(index = 52)
	private BigDecimal mto_bi_gravada_dng;	
	
	@JsonProperty(index = 53)
	private BigDecimal mto_igv_dng;	

	@JsonProperty(index = 54)
	private BigDecimal mto_valor_adq_ng;	
	
	@JsonProperty(index = 55)
	private BigDecimal mto_icbp;	
	
	@JsonProperty(index = 56)
	private BigDecimal mto_otros_trib;	

	@JsonProperty(index = 57)
	private BigDecimal mto_total_cp;	
	
	@JsonProperty(index = 58)
	private BigDecimal mto_isc;	
	
	@JsonProperty(index = 59)
	private BigDecimal mto_imb;	
	
	/**
	 * Rate as BigDecimal; its position in the JSON order is 60 regardless of where the
	 * constructors take it.
	 */
	@JsonProperty(index = 60)
	private BigDecimal por_tasa_igv;	

	/**
	 * Free-text columns 1 to 39 take consecutive indexes 61 to 99. The number in each name is
	 * always the index minus 60, for example des_campo_libre_1 at 61 and des_campo_libre_39 at 99.
	 */
	@JsonProperty(index = 61)
	private String des_campo_libre_1;	
	
	@JsonProperty(index = 62)
	private String des_campo_libre_2;	
	
	@JsonProperty(index = 63)
	private String des_campo_libre_3;	

	@JsonProperty(index = 64)
	private String des_campo_libre_4;	
	
	@JsonProperty(index = 65)
	private String des_campo_libre_5;	
	
	@JsonProperty(index = 66)
	private String des_campo_libre_6;	

	@JsonProperty(index = 67)
	private String des_campo_libre_7;	
	
	@JsonProperty(index = 68)
	private String des_campo_libre_8;	
	
	@JsonProperty(index = 69)
	private String des_campo_libre_9;	

	@JsonProperty(index = 70)
	private String des_campo_libre_10;	
	
	@JsonProperty(index = 71)
	private String des_campo_libre_11;	
	
	@JsonProperty(index = 72)
	private String des_campo_libre_12;	

	@JsonProperty(index = 73)
	private String des_campo_libre_13;	
	
	@JsonProperty(index = 74)
	private String des_campo_libre_14;	
	
	@JsonProperty(index = 75)
	private String des_campo_libre_15;	

	@JsonProperty(index = 76)
	private String des_campo_libre_16;	
	
	@JsonProperty(index = 77)
	private String des_campo_libre_17;	
	
	@JsonProperty(index = 78)
	private String des_campo_libre_18;	

	@JsonProperty(index = 79)
	private String des_campo_libre_19;	
	
	@JsonProperty(index = 80)
	private String des_campo_libre_20;	
	
	@JsonProperty(index = 81)
	private String des_campo_libre_21;	

	@JsonProperty(index = 82)
	private String des_campo_libre_22;	
	
	@JsonProperty(index = 83)
	private String des_campo_libre_23;	
	
	@JsonProperty(index = 84)
	private String des_campo_libre_24;	

	@JsonProperty(index = 85)
	private String des_campo_libre_25;	
	
	@JsonProperty(index = 86)
	private String des_campo_libre_26;	
	
	@JsonProperty(index = 87)
	private String des_campo_libre_27;	

	@JsonProperty(index = 88)
	private String des_campo_libre_28;	
	
	@JsonProperty(index = 89)
	private String des_campo_libre_29;	
	
	@JsonProperty(index = 90)
	private String des_campo_libre_30;	

	@JsonProperty(index = 91)
	private String des_campo_libre_31;	
	
	@JsonProperty(index = 92)
	private String des_campo_libre_32;	
	
	@JsonProperty(index = 93)
	private String des_campo_libre_33;	
	
	@JsonProperty(index = 94)
	private String des_campo_libre_34;	
	
	@JsonProperty(index = 95)
	private String des_campo_libre_35;	
	
	@JsonProperty(index = 96)
	private String des_campo_libre_36;	
	
	@JsonProperty(index = 97)
	private String des_campo_libre_37;	
	
	@JsonProperty(index = 98)
	private String des_campo_libre_38;	
	
	@JsonProperty(index = 99)
	private String des_campo_libre_39;	
	
	
	/**
	 * Registration user and date; the first constructor sets both.
	 */
	@JsonProperty(index = 100)
	private String cod_usuregis;
	
	
	@JsonProperty(index = 101)
	private String fec_regis;
	
	
	/**
	 * Modification user and date at indexes 102 and 103. No constructor that assigns fields sets
	 * them, so only the setters fill them.
	 */
	@JsonProperty(index = 102)
	private String cod_usumodif;
	
	
	@JsonProperty(index = 103)
	private String fec_modif;
	

	/**
	 * constructor vacío por defecto
	 */
	public CompLibro() {


	}

	/**
	 * Accessors map field names one to one: the getter getNum_ruc exposes the property num_ruc,
	 * matching the annotated field. Renaming a getter without renaming its field can therefore
	 * produce a second, unindexed property.
	 */
	public String getNum_ruc() {
		return num_ruc;
	}

	/**
	 * @param num_ruc the num_ruc to set
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	/**
	 * @return the cod_tipo_regist
	 */
	public String getCod_tipo_regist() {
		return cod_tipo_regist;
	}

	/**
	 * @param cod_tipo_regist the cod_tipo_regist to set
	 */
	public void setCod_tipo_regist(String cod_tipo_regist) {
		this.cod_tipo_regist = cod_tipo_regist;
	}

	/**
	 * @return the cod_libro
	 */
	public String getCod_libro() {
		return cod_libro;
	}

	/**
	 * @param cod_libro the cod_libro to set
	 */
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	/**
	 * @return the num_ajuste_posterior
	 */
	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}

	/**
	 * @param num_ajuste_posterior the num_ajuste_posterior to set
	 */
	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}

	/**
	 * @return the cod_car
	 */
	public String getCod_car() {
		return cod_car;
	}

	/**
	 * @param cod_car the cod_car to set
	 */
	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	/**
	 * @return the cod_tipo_cdp
	 */
	public String getCod_tipo_cdp() {
		return cod_tipo_cdp;
	}

	/**
	 * @param cod_tipo_cdp the cod_tipo_cdp to set
	 */
	public void setCod_tipo_cdp(String cod_tipo_cdp) {
		this.cod_tipo_cdp = cod_tipo_cdp;
	}

	/**
	 * @return the num_serie_cdp
	 */
	public String getNum_serie_cdp() {
		return num_serie_cdp;
	}

	/**
	 * @param num_serie_cdp the num_serie_cdp to set
	 */
	public void setNum_serie_cdp(String num_serie_cdp) {
		this.num_serie_cdp = num_serie_cdp;
	}

	/**
	 * @return the num_cdp
	 */
	public String getNum_cdp() {
		return num_cdp;
	}

	/**
	 * @param num_cdp the num_cdp to set
	 */
	public void setNum_cdp(String num_cdp) {
		this.num_cdp = num_cdp;
	}

	/**
	 * @return the fec_emision
	 */
	public String getFec_emision() {
		return fec_emision;
	}

	/**
	 * @param fec_emision the fec_emision to set
	 */
	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}

	/**
	 * @return the fec_venc_pag
	 */
	public String getFec_venc_pag() {
		return fec_venc_pag;
	}

	/**
	 * @param fec_venc_pag the fec_venc_pag to set
	 */
	public void setFec_venc_pag(String fec_venc_pag) {
		this.fec_venc_pag = fec_venc_pag;
	}

	/**
	 * @return the num_cpd_rang_final
	 */
	public String getNum_cpd_rang_final() {
		return num_cpd_rang_final;
	}

	/**
	 * @param num_cpd_rang_final the num_cpd_rang_final to set
	 */
	public void setNum_cpd_rang_final(String num_cpd_rang_final) {
		this.num_cpd_rang_final = num_cpd_rang_final;
	}

	/**
	 * @return the cod_tipo_doc_ident_proveedor
	 */
	public String getCod_tipo_doc_ident_proveedor() {
		return cod_tipo_doc_ident_proveedor;
	}

	/**
	 * @param cod_tipo_doc_ident_proveedor the cod_tipo_doc_ident_proveedor to set
	 */
	public void setCod_tipo_doc_ident_proveedor(String cod_tipo_doc_ident_proveedor) {
		this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
	}

	/**
	 * @return the num_doc_identidad_proveedor
	 */
	public String getNum_doc_identidad_proveedor() {
		return num_doc_identidad_proveedor;
	}

	/**
	 * @param num_doc_identidad_proveedor the num_doc_identidad_proveedor to set
	 */
	public void setNum_doc_identidad_proveedor(String num_doc_identidad_proveedor) {
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
	}

	/**
	 * @return the nom_razsocial_proveedor
	 */
	public String getNom_razsocial_proveedor() {
		return nom_razsocial_proveedor;
	}

	/**
	 * @param nom_razsocial_proveedor the nom_razsocial_proveedor to set
	 */
	public void setNom_razsocial_proveedor(String nom_razsocial_proveedor) {
		this.nom_razsocial_proveedor = nom_razsocial_proveedor;
	}

	/**
	 * @return the cod_tipo_carga
	 */
	public String getCod_tipo_carga() {
		return cod_tipo_carga;
	}

	/**
	 * @param cod_tipo_carga the cod_tipo_carga to set
	 */
	public void setCod_tipo_carga(String cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
	}

	/**
	 * @return the cod_situacion
	 */
	public String getCod_situacion() {
		return cod_situacion;
	}

	/**
	 * @param cod_situacion the cod_situacion to set
	 */
	public void setCod_situacion(String cod_situacion) {
		this.cod_situacion = cod_situacion;
	}

	/**
	 * @return the cod_moneda
	 */
	public String getCod_moneda() {
		return cod_moneda;
	}

	/**
	 * @param cod_moneda the cod_moneda to set
	 */
	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}

	/**
	 * @return the cod_estado_comprobante
	 */
	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}

	/**
	 * @param cod_estado_comprobante the cod_estado_comprobante to set
	 */
	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}

	/**
	 * @return the ind_oper_gratuita
	 */
	public String getInd_oper_gratuita() {
		return ind_oper_gratuita;
	}

	/**
	 * @param ind_oper_gratuita the ind_oper_gratuita to set
	 */
	public void setInd_oper_gratuita(String ind_oper_gratuita) {
		this.ind_oper_gratuita = ind_oper_gratuita;
	}

	/**
	 * @return the cod_tipo_nota
	 */
	public String getCod_tipo_nota() {
		return cod_tipo_nota;
	}

	/**
	 * @param cod_tipo_nota the cod_tipo_nota to set
	 */
	public void setCod_tipo_nota(String cod_tipo_nota) {
		this.cod_tipo_nota = cod_tipo_nota;
	}

	/**
	 * @return the ind_editable
	 */
	public String getInd_editable() {
		return ind_editable;
	}

	/**
	 * @param ind_editable the ind_editable to set
	 */
	public void setInd_editable(String ind_editable) {
		this.ind_editable = ind_editable;
	}

	/**
	 * @return the per_peri_tributa
	 */
	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	/**
	 * @param per_peri_tributa the per_peri_tributa to set
	 */
	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	/**
	 * @return the num_inconsistencias
	 */
	public Integer getNum_inconsistencias() {
		return num_inconsistencias;
	}

	/**
	 * @param num_inconsistencias the num_inconsistencias to set
	 */
	public void setNum_inconsistencias(Integer num_inconsistencias) {
		this.num_inconsistencias = num_inconsistencias;
	}

	/**
	 * @return the ind_inf_incompleta
	 */
	public String getInd_inf_incompleta() {
		return ind_inf_incompleta;
	}

	/**
	 * @param ind_inf_incompleta the ind_inf_incompleta to set
	 */
	public void setInd_inf_incompleta(String ind_inf_incompleta) {
		this.ind_inf_incompleta = ind_inf_incompleta;
	}

	/**
	 * @return the ind_modificado_contribuyente
	 */
	public String getInd_modificado_contribuyente() {
		return ind_modificado_contribuyente;
	}

	/**
	 * @param ind_modificado_contribuyente the ind_modificado_contribuyente to set
	 */
	public void setInd_modificado_contribuyente(String ind_modificado_contribuyente) {
		this.ind_modificado_contribuyente = ind_modificado_contribuyente;
	}

	/**
	 * @return the plazo_visualizacion
	 */
	public String getPlazo_visualizacion() {
		return plazo_visualizacion;
	}

	/**
	 * @param plazo_visualizacion the plazo_visualizacion to set
	 */
	public void setPlazo_visualizacion(String plazo_visualizacion) {
		this.plazo_visualizacion = plazo_visualizacion;
	}

	/**
	 * @return the ind_detraccion
	 */
	public String getInd_detraccion() {
		return ind_detraccion;
	}

	/**
	 * @param ind_detraccion the ind_detraccion to set
	 */
	public void setInd_detraccion(String ind_detraccion) {
		this.ind_detraccion = ind_detraccion;
	}

	/**
	 * @return the cod_ciiu
	 */
	public String getCod_ciiu() {
		return cod_ciiu;
	}

	/**
	 * @param cod_ciiu the cod_ciiu to set
	 */
	public void setCod_ciiu(String cod_ciiu) {
		this.cod_ciiu = cod_ciiu;
	}

	/**
	 * @return the des_ciiu
	 */
	public String getDes_ciiu() {
		return des_ciiu;
	}

	/**
	 * @param des_ciiu the des_ciiu to set
	 */
	public void setDes_ciiu(String des_ciiu) {
		this.des_ciiu = des_ciiu;
	}

	/**
	 * @return the porc_participacion
	 */
	public String getPorc_participacion() {
		return porc_participacion;
	}

	/**
	 * @param porc_participacion the porc_participacion to set
	 */
	public void setPorc_participacion(String porc_participacion) {
		this.porc_participacion = porc_participacion;
	}

	/**
	 * @return the cod_bbss
	 */
	public String getCod_bbss() {
		return cod_bbss;
	}

	/**
	 * @param cod_bbss the cod_bbss to set
	 */
	public void setCod_bbss(String cod_bbss) {
		this.cod_bbss = cod_bbss;
	}

	/**
	 * @return the cod_id_proyecto
	 */
	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}

	/**
	 * @param cod_id_proyecto the cod_id_proyecto to set
	 */
	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}

	/**
	 * @return the ann_cdp
	 */
	public String getAnn_cdp() {
		return ann_cdp;
	}

	/**
	 * @param ann_cdp the ann_cdp to set
	 */
	public void setAnn_cdp(String ann_cdp) {
		this.ann_cdp = ann_cdp;
	}

	/**
	 * @return the cod_dep_aduanera
	 */
	public String getCod_dep_aduanera() {
		return cod_dep_aduanera;
	}

	/**
	 * @param cod_dep_aduanera the cod_dep_aduanera to set
	 */
	public void setCod_dep_aduanera(String cod_dep_aduanera) {
		this.cod_dep_aduanera = cod_dep_aduanera;
	}

	/**
	 * @return the ind_fuente_cp
	 */
	public String getInd_fuente_cp() {
		return ind_fuente_cp;
	}

	/**
	 * @param ind_fuente_cp the ind_fuente_cp to set
	 */
	public void setInd_fuente_cp(String ind_fuente_cp) {
		this.ind_fuente_cp = ind_fuente_cp;
	}

	/**
	 * @return the list_cod_inconsistencias
	 */
	public String getList_cod_inconsistencias() {
		return list_cod_inconsistencias;
	}

	/**
	 * @param list_cod_inconsistencias the list_cod_inconsistencias to set
	 */
	public void setList_cod_inconsistencias(String list_cod_inconsistencias) {
		this.list_cod_inconsistencias = list_cod_inconsistencias;
	}

	/**
	 * @return the lis_num_casilla
	 */
	public String getLis_num_casilla() {
		return lis_num_casilla;
	}

	/**
	 * @param lis_num_casilla the lis_num_casilla to set
	 */
	public void setLis_num_casilla(String lis_num_casilla) {
		this.lis_num_casilla = lis_num_casilla;
	}

	/**
	 * @return the por_tasa_retencion
	 */
	public String getPor_tasa_retencion() {
		return por_tasa_retencion;
	}

	/**
	 * @param por_tasa_retencion the por_tasa_retencion to set
	 */
	public void setPor_tasa_retencion(String por_tasa_retencion) {
		this.por_tasa_retencion = por_tasa_retencion;
	}

	/**
	 * @return the num_ticket
	 */
	public String getNum_ticket() {
		return num_ticket;
	}

	/**
	 * @param num_ticket the num_ticket to set
	 */
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	/**
	 * @return the num_operacion
	 */
	public Integer getNum_operacion() {
		return num_operacion;
	}

	/**
	 * @param num_operacion the num_operacion to set
	 */
	public void setNum_operacion(Integer num_operacion) {
		this.num_operacion = num_operacion;
	}

	/**
	 * @return the num_registro
	 */
	public Integer getNum_registro() {
		return num_registro;
	}

	/**
	 * @param num_registro the num_registro to set
	 */
	public void setNum_registro(Integer num_registro) {
		this.num_registro = num_registro;
	}

	/**
	 * @return the nom_archivo
	 */
	public String getNom_archivo() {
		return nom_archivo;
	}

	/**
	 * @param nom_archivo the nom_archivo to set
	 */
	public void setNom_archivo(String nom_archivo) {
		this.nom_archivo = nom_archivo;
	}

	/**
	 * @return the des_mensaje
	 */
	public String getDes_mensaje() {
		return des_mensaje;
	}

	/**
	 * @param des_mensaje the des_mensaje to set
	 */
	public void setDes_mensaje(String des_mensaje) {
		this.des_mensaje = des_mensaje;
	}

	/**
	 * @return the ind_carga_tipo_cambio
	 */
	public String getInd_carga_tipo_cambio() {
		return ind_carga_tipo_cambio;
	}

	/**
	 * @param ind_carga_tipo_cambio the ind_carga_tipo_cambio to set
	 */
	public void setInd_carga_tipo_cambio(String ind_carga_tipo_cambio) {
		this.ind_carga_tipo_cambio = ind_carga_tipo_cambio;
	}

	/**
	 * @return the mto_cambio_moneda_extranjera
	 */
	public BigDecimal getMto_cambio_moneda_extranjera() {
		return mto_cambio_moneda_extranjera;
	}

	/**
	 * @param mto_cambio_moneda_extranjera the mto_cambio_moneda_extranjera to set
	 */
	public void setMto_cambio_moneda_extranjera(BigDecimal mto_cambio_moneda_extranjera) {
		this.mto_cambio_moneda_extranjera = mto_cambio_moneda_extranjera;
	}

	/**
	 * @return the mto_cambio_moneda_dolares
	 */
	public BigDecimal getMto_cambio_moneda_dolares() {
		return mto_cambio_moneda_dolares;
	}

	/**
	 * @param mto_cambio_moneda_dolares the mto_cambio_moneda_dolares to set
	 */
	public void setMto_cambio_moneda_dolares(BigDecimal mto_cambio_moneda_dolares) {
		this.mto_cambio_moneda_dolares = mto_cambio_moneda_dolares;
	}

	/**
	 * @return the mto_tipo_cambio
	 */
	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}

	/**
	 * @param mto_tipo_cambio the mto_tipo_cambio to set
	 */
	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}

	/**
	 * @return the mto_bi_gravada_dg
	 */
	public BigDecimal getMto_bi_gravada_dg() {
		return mto_bi_gravada_dg;
	}

	/**
	 * @param mto_bi_gravada_dg the mto_bi_gravada_dg to set
	 */
	public void setMto_bi_gravada_dg(BigDecimal mto_bi_gravada_dg) {
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
	}

	/**
	 * @return the mto_igv_dg
	 */
	public BigDecimal getMto_igv_dg() {
		return mto_igv_dg;
	}

	/**
	 * @param mto_igv_dg the mto_igv_dg to set
	 */
	public void setMto_igv_dg(BigDecimal mto_igv_dg) {
		this.mto_igv_dg = mto_igv_dg;
	}

	/**
	 * @return the mto_bi_gravada_dgng
	 */
	public BigDecimal getMto_bi_gravada_dgng() {
		return mto_bi_gravada_dgng;
	}

	/**
	 * @param mto_bi_gravada_dgng the mto_bi_gravada_dgng to set
	 */
	public void setMto_bi_gravada_dgng(BigDecimal mto_bi_gravada_dgng) {
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
	}

	/**
	 * @return the mto_igv_dgng
	 */
	public BigDecimal getMto_igv_dgng() {
		return mto_igv_dgng;
	}

	/**
	 * @param mto_igv_dgng the mto_igv_dgng to set
	 */
	public void setMto_igv_dgng(BigDecimal mto_igv_dgng) {
		this.mto_igv_dgng = mto_igv_dgng;
	}

	/**
	 * @return the mto_bi_gravada_dng
	 */
	public BigDecimal getMto_bi_gravada_dng() {
		return mto_bi_gravada_dng;
	}

	/**
	 * @param mto_bi_gravada_dng the mto_bi_gravada_dng to set
	 */
	public void setMto_bi_gravada_dng(BigDecimal mto_bi_gravada_dng) {
		this.mto_bi_gravada_dng = mto_bi_gravada_dng;
	}

	/**
	 * @return the mto_igv_dng
	 */
	public BigDecimal getMto_igv_dng() {
		return mto_igv_dng;
	}

	/**
	 * @param mto_igv_dng the mto_igv_dng to set
	 */
	public void setMto_igv_dng(BigDecimal mto_igv_dng) {
		this.mto_igv_dng = mto_igv_dng;
	}

	/**
	 * @return the mto_valor_adq_ng
	 */
	public BigDecimal getMto_valor_adq_ng() {
		return mto_valor_adq_ng;
	}

	/**
	 * @param mto_valor_adq_ng the mto_valor_adq_ng to set
	 */
	public void setMto_valor_adq_ng(BigDecimal mto_valor_adq_ng) {
		this.mto_valor_adq_ng = mto_valor_adq_ng;
	}

	/**
	 * @return the mto_icbp
	 */
	public BigDecimal getMto_icbp() {
		return mto_icbp;
	}

	/**
	 * @param mto_icbp the mto_icbp to set
	 */
	public void setMto_icbp(BigDecimal mto_icbp) {
		this.mto_icbp = mto_icbp;
	}

	/**
	 * @return the mto_otros_trib
	 */
	public BigDecimal getMto_otros_trib() {
		return mto_otros_trib;
	}

	/**
	 * @param mto_otros_trib the mto_otros_trib to set
	 */
	public void setMto_otros_trib(BigDecimal mto_otros_trib) {
		this.mto_otros_trib = mto_otros_trib;
	}

	/**
	 * @return the mto_total_cp
	 */
	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}

	/**
	 * @param mto_total_cp the mto_total_cp to set
	 */
	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	/**
	 * @return the mto_isc
	 */
	public BigDecimal getMto_isc() {
		return mto_isc;
	}

	/**
	 * @param mto_isc the mto_isc to set
	 */
	public void setMto_isc(BigDecimal mto_isc) {
		this.mto_isc = mto_isc;
	}

	/**
	 * @return the mto_imb
	 */
	public BigDecimal getMto_imb() {
		return mto_imb;
	}

	/**
	 * @param mto_imb the mto_imb to set
	 */
	public void setMto_imb(BigDecimal mto_imb) {
		this.mto_imb = mto_imb;
	}

	/**
	 * @return the por_tasa_igv
	 */
	public BigDecimal getPor_tasa_igv() {
		return por_tasa_igv;
	}

	/**
	 * @param por_tasa_igv the por_tasa_igv to set
	 */
	public void setPor_tasa_igv(BigDecimal por_tasa_igv) {
		this.por_tasa_igv = por_tasa_igv;
	}

	/**
	 * @return the des_campo_libre_1
	 */
	public String getDes_campo_libre_1() {
		return des_campo_libre_1;
	}

	/**
	 * @param des_campo_libre_1 the des_campo_libre_1 to set
	 */
	public void setDes_campo_libre_1(String des_campo_libre_1) {
		this.des_campo_libre_1 = des_campo_libre_1;
	}

	/**
	 * @return the des_campo_libre_2
	 */
	public String getDes_campo_libre_2() {
		return des_campo_libre_2;
	}

	/**
	 * @param des_campo_libre_2 the des_campo_libre_2 to set
	 */
	public void setDes_campo_libre_2(String des_campo_libre_2) {
		this.des_campo_libre_2 = des_campo_libre_2;
	}

	/**
	 * @return the des_campo_libre_3
	 */
	public String getDes_campo_libre_3() {
		return des_campo_libre_3;
	}

	/**
	 * @param des_campo_libre_3 the des_campo_libre_3 to set
	 */
	public void setDes_campo_libre_3(String des_campo_libre_3) {
		this.des_campo_libre_3 = des_campo_libre_3;
	}

	/**
	 * @return the des_campo_libre_4
	 */
	public String getDes_campo_libre_4() {
		return des_campo_libre_4;
	}

	/**
	 * @param des_campo_libre_4 the des_campo_libre_4 to set
	 */
	public void setDes_campo_libre_4(String des_campo_libre_4) {
		this.des_campo_libre_4 = des_campo_libre_4;
	}

	/**
	 * @return the des_campo_libre_5
	 */
	public String getDes_campo_libre_5() {
		return des_campo_libre_5;
	}

	/**
	 * @param des_campo_libre_5 the des_campo_libre_5 to set
	 */
	public void setDes_campo_libre_5(String des_campo_libre_5) {
		this.des_campo_libre_5 = des_campo_libre_5;
	}

	/**
	 * @return the des_campo_libre_6
	 */
	public String getDes_campo_libre_6() {
		return des_campo_libre_6;
	}

	/**
	 * @param des_campo_libre_6 the des_campo_libre_6 to set
	 */
	public void setDes_campo_libre_6(String des_campo_libre_6) {
		this.des_campo_libre_6 = des_campo_libre_6;
	}

	/**
	 * @return the des_campo_libre_7
	 */
	public String getDes_campo_libre_7() {
		return des_campo_libre_7;
	}

	/**
	 * @param des_campo_libre_7 the des_campo_libre_7 to set
	 */
	public void setDes_campo_libre_7(String des_campo_libre_7) {
		this.des_campo_libre_7 = des_campo_libre_7;
	}

	/**
	 * @return the des_campo_libre_8
	 */
	public String getDes_campo_libre_8() {
		return des_campo_libre_8;
	}

	/**
	 * @param des_campo_libre_8 the des_campo_libre_8 to set
	 */
	public void setDes_campo_libre_8(String des_campo_libre_8) {
		this.des_campo_libre_8 = des_campo_libre_8;
	}

	/**
	 * @return the des_campo_libre_9
	 */
	public String getDes_campo_libre_9() {
		return des_campo_libre_9;
	}

	/**
	 * @param des_campo_libre_9 the des_campo_libre_9 to set
	 */
	public void setDes_campo_libre_9(String des_campo_libre_9) {
		this.des_campo_libre_9 = des_campo_libre_9;
	}

	/**
	 * @return the des_campo_libre_10
	 */
	public String getDes_campo_libre_10() {
		return des_campo_libre_10;
	}

	/**
	 * @param des_campo_libre_10 the des_campo_libre_10 to set
	 */
	public void setDes_campo_libre_10(String des_campo_libre_10) {
		this.des_campo_libre_10 = des_campo_libre_10;
	}

	/**
	 * @return the des_campo_libre_11
	 */
	public String getDes_campo_libre_11() {
		return des_campo_libre_11;
	}

	/**
	 * @param des_campo_libre_11 the des_campo_libre_11 to set
	 */
	public void setDes_campo_libre_11(String des_campo_libre_11) {
		this.des_campo_libre_11 = des_campo_libre_11;
	}

	/**
	 * @return the des_campo_libre_12
	 */
	public String getDes_campo_libre_12() {
		return des_campo_libre_12;
	}

	/**
	 * @param des_campo_libre_12 the des_campo_libre_12 to set
	 */
	public void setDes_campo_libre_12(String des_campo_libre_12) {
		this.des_campo_libre_12 = des_campo_libre_12;
	}

	/**
	 * @return the des_campo_libre_13
	 */
	public String getDes_campo_libre_13() {
		return des_campo_libre_13;
	}

	/**
	 * @param des_campo_libre_13 the des_campo_libre_13 to set
	 */
	public void setDes_campo_libre_13(String des_campo_libre_13) {
		this.des_campo_libre_13 = des_campo_libre_13;
	}

	/**
	 * @return the des_campo_libre_14
	 */
	public String getDes_campo_libre_14() {
		return des_campo_libre_14;
	}

	/**
	 * @param des_campo_libre_14 the des_campo_libre_14 to set
	 */
	public void setDes_campo_libre_14(String des_campo_libre_14) {
		this.des_campo_libre_14 = des_campo_libre_14;
	}

	/**
	 * @return the des_campo_libre_15
	 */
	public String getDes_campo_libre_15() {
		return des_campo_libre_15;
	}

	/**
	 * @param des_campo_libre_15 the des_campo_libre_15 to set
	 */
	public void setDes_campo_libre_15(String des_campo_libre_15) {
		this.des_campo_libre_15 = des_campo_libre_15;
	}

	/**
	 * @return the des_campo_libre_16
	 */
	public String getDes_campo_libre_16() {
		return des_campo_libre_16;
	}

	/**
	 * @param des_campo_libre_16 the des_campo_libre_16 to set
	 */
	public void setDes_campo_libre_16(String des_campo_libre_16) {
		this.des_campo_libre_16 = des_campo_libre_16;
	}

	/**
	 * @return the des_campo_libre_17
	 */
	public String getDes_campo_libre_17() {
		return des_campo_libre_17;
	}

	/**
	 * @param des_campo_libre_17 the des_campo_libre_17 to set
	 */
	public void setDes_campo_libre_17(String des_campo_libre_17) {
		this.des_campo_libre_17 = des_campo_libre_17;
	}

	/**
	 * @return the des_campo_libre_18
	 */
	public String getDes_campo_libre_18() {
		return des_campo_libre_18;
	}

	/**
	 * @param des_campo_libre_18 the des_campo_libre_18 to set
	 */
	public void setDes_campo_libre_18(String des_campo_libre_18) {
		this.des_campo_libre_18 = des_campo_libre_18;
	}

	/**
	 * @return the des_campo_libre_19
	 */
	public String getDes_campo_libre_19() {
		return des_campo_libre_19;
	}

	/**
	 * @param des_campo_libre_19 the des_campo_libre_19 to set
	 */
	public void setDes_campo_libre_19(String des_campo_libre_19) {
		this.des_campo_libre_19 = des_campo_libre_19;
	}

	/**
	 * @return the des_campo_libre_20
	 */
	public String getDes_campo_libre_20() {
		return des_campo_libre_20;
	}

	/**
	 * @param des_campo_libre_20 the des_campo_libre_20 to set
	 */
	public void setDes_campo_libre_20(String des_campo_libre_20) {
		this.des_campo_libre_20 = des_campo_libre_20;
	}

	/**
	 * @return the des_campo_libre_21
	 */
	public String getDes_campo_libre_21() {
		return des_campo_libre_21;
	}

	/**
	 * @param des_campo_libre_21 the des_campo_libre_21 to set
	 */
	public void setDes_campo_libre_21(String des_campo_libre_21) {
		this.des_campo_libre_21 = des_campo_libre_21;
	}

	/**
	 * @return the des_campo_libre_22
	 */
	public String getDes_campo_libre_22() {
		return des_campo_libre_22;
	}

	/**
	 * @param des_campo_libre_22 the des_campo_libre_22 to set
	 */
	public void setDes_campo_libre_22(String des_campo_libre_22) {
		this.des_campo_libre_22 = des_campo_libre_22;
	}

	/**
	 * @return the des_campo_libre_23
	 */
	public String getDes_campo_libre_23() {
		return des_campo_libre_23;
	}

	/**
	 * @param des_campo_libre_23 the des_campo_libre_23 to set
	 */
	public void setDes_campo_libre_23(String des_campo_libre_23) {
		this.des_campo_libre_23 = des_campo_libre_23;
	}

	/**
	 * @return the des_campo_libre_24
	 */
	public String getDes_campo_libre_24() {
		return des_campo_libre_24;
	}

	/**
	 * @param des_campo_libre_24 the des_campo_libre_24 to set
	 */
	public void setDes_campo_libre_24(String des_campo_libre_24) {
		this.des_campo_libre_24 = des_campo_libre_24;
	}

	/**
	 * @return the des_campo_libre_25
	 */
	public String getDes_campo_libre_25() {
		return des_campo_libre_25;
	}

	/**
	 * @param des_campo_libre_25 the des_campo_libre_25 to set
	 */
	public void setDes_campo_libre_25(String des_campo_libre_25) {
		this.des_campo_libre_25 = des_campo_libre_25;
	}

	/**
	 * @return the des_campo_libre_26
	 */
	public String getDes_campo_libre_26() {
		return des_campo_libre_26;
	}

	/**
	 * @param des_campo_libre_26 the des_campo_libre_26 to set
	 */
	public void setDes_campo_libre_26(String des_campo_libre_26) {
		this.des_campo_libre_26 = des_campo_libre_26;
	}

	/**
	 * @return the des_campo_libre_27
	 */
	public String getDes_campo_libre_27() {
		return des_campo_libre_27;
	}

	/**
	 * @param des_campo_libre_27 the des_campo_libre_27 to set
	 */
	public void setDes_campo_libre_27(String des_campo_libre_27) {
		this.des_campo_libre_27 = des_campo_libre_27;
	}

	/**
	 * @return the des_campo_libre_28
	 */
	public String getDes_campo_libre_28() {
		return des_campo_libre_28;
	}

	/**
	 * @param des_campo_libre_28 the des_campo_libre_28 to set
	 */
	public void setDes_campo_libre_28(String des_campo_libre_28) {
		this.des_campo_libre_28 = des_campo_libre_28;
	}

	/**
	 * @return the des_campo_libre_29
	 */
	public String getDes_campo_libre_29() {
		return des_campo_libre_29;
	}

	/**
	 * @param des_campo_libre_29 the des_campo_libre_29 to set
	 */
	public void setDes_campo_libre_29(String des_campo_libre_29) {
		this.des_campo_libre_29 = des_campo_libre_29;
	}

	/**
	 * @return the des_campo_libre_30
	 */
	public String getDes_campo_libre_30() {
		return des_campo_libre_30;
	}

	/**
	 * @param des_campo_libre_30 the des_campo_libre_30 to set
	 */
	public void setDes_campo_libre_30(String des_campo_libre_30) {
		this.des_campo_libre_30 = des_campo_libre_30;
	}

	/**
	 * @return the des_campo_libre_31
	 */
	public String getDes_campo_libre_31() {
		return des_campo_libre_31;
	}

	/**
	 * @param des_campo_libre_31 the des_campo_libre_31 to set
	 */
	public void setDes_campo_libre_31(String des_campo_libre_31) {
		this.des_campo_libre_31 = des_campo_libre_31;
	}

	/**
	 * @return the des_campo_libre_32
	 */
	public String getDes_campo_libre_32() {
		return des_campo_libre_32;
	}

	/**
	 * @param des_campo_libre_32 the des_campo_libre_32 to set
	 */
	public void setDes_campo_libre_32(String des_campo_libre_32) {
		this.des_campo_libre_32 = des_campo_libre_32;
	}

	/**
	 * @return the des_campo_libre_33
	 */
	public String getDes_campo_libre_33() {
		return des_campo_libre_33;
	}

	/**
	 * @param des_campo_libre_33 the des_campo_libre_33 to set
	 */
	public void setDes_campo_libre_33(String des_campo_libre_33) {
		this.des_campo_libre_33 = des_campo_libre_33;
	}

	/**
	 * @return the des_campo_libre_34
	 */
	public String getDes_campo_libre_34() {
		return des_campo_libre_34;
	}

	/**
	 * @param des_campo_libre_34 the des_campo_libre_34 to set
	 */
	public void setDes_campo_libre_34(String des_campo_libre_34) {
		this.des_campo_libre_34 = des_campo_libre_34;
	}

	/**
	 * @return the des_campo_libre_35
	 */
	public String getDes_campo_libre_35() {
		return des_campo_libre_35;
	}

	/**
	 * @param des_campo_libre_35 the des_campo_libre_35 to set
	 */
	public void setDes_campo_libre_35(String des_campo_libre_35) {
		this.des_campo_libre_35 = des_campo_libre_35;
	}

	/**
	 * @return the des_campo_libre_36
	 */
	public String getDes_campo_libre_36() {
		return des_campo_libre_36;
	}

	/**
	 * @param des_campo_libre_36 the des_campo_libre_36 to set
	 */
	public void setDes_campo_libre_36(String des_campo_libre_36) {
		this.des_campo_libre_36 = des_campo_libre_36;
	}

	/**
	 * @return the des_campo_libre_37
	 */
	public String getDes_campo_libre_37() {
		return des_campo_libre_37;
	}

	/**
	 * @param des_campo_libre_37 the des_campo_libre_37 to set
	 */
	public void setDes_campo_libre_37(String des_campo_libre_37) {
		this.des_campo_libre_37 = des_campo_libre_37;
	}

	/**
	 * @return the des_campo_libre_38
	 */
	public String getDes_campo_libre_38() {
		return des_campo_libre_38;
	}

	/**
	 * @param des_campo_libre_38 the des_campo_libre_38 to set
	 */
	public void setDes_campo_libre_38(String des_campo_libre_38) {
		this.des_campo_libre_38 = des_campo_libre_38;
	}

	/**
	 * @return the des_campo_libre_39
	 */
	public String getDes_campo_libre_39() {
		return des_campo_libre_39;
	}

	/**
	 * @param des_campo_libre_39 the des_campo_libre_39 to set
	 */
	public void setDes_campo_libre_39(String des_campo_libre_39) {
		this.des_campo_libre_39 = des_campo_libre_39;
	}

	/**
	 * @return the cod_usuregis
	 */
	public String getCod_usuregis() {
		return cod_usuregis;
	}

	/**
	 * @param cod_usuregis the cod_usuregis to set
	 */
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	/**
	 * @return the cod_usumodif
	 */
	public String getCod_usumodif() {
		return cod_usumodif;
	}

	/**
	 * @param cod_usumodif the cod_usumodif to set
	 */
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	/**
	 * @return the fec_regis
	 */
	public String getFec_regis() {
		return fec_regis;
	}

	/**
	 * @param fec_regis the fec_regis to set
	 */
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	/**
	 * @return the fec_modif
	 */
	public String getFec_modif() {
		return fec_modif;
	}

	/**
	 * @param fec_modif the fec_modif to set
	 */
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	
	
}
