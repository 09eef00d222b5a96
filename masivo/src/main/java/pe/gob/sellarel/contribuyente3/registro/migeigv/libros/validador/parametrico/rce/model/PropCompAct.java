/*
 * Carries one record of 104 nullable values between the code that builds it and Jackson, which
 * reads and writes it as JSON. The values are text codes, dates kept as text, Integer counters and
 * BigDecimal amounts. An instance is filled through the 97-argument constructor, through the
 * narrower constructor that keeps only num_ruc and per_peri_tributa, or through the no-argument
 * constructor plus setters, which is also the route Jackson takes when reading. Every accessor
 * reads or writes one field directly with no checks or conversions, so callers must check codes,
 * dates and totals. Being Serializable, instances can also pass through Java serialization.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Jackson uses this root name only when the mapper wraps or unwraps root values (WRAP_ROOT_VALUE
 * on writing, UNWRAP_ROOT_VALUE on reading). Otherwise the object is written as a bare JSON object
 * and the name has no effect.
 */
@JsonRootName(value = "PROPCOMPACT")
public class PropCompAct implements Serializable {

	/**
	 * Each field carries a distinct index running from 1 to 104 in declaration order. A field
	 * inserted between existing ones needs the indexes after it renumbered to keep that sequence
	 * unbroken. No name is given in the annotations, so the JSON property name is the field name
	 * itself, underscores included.
	 */
	@JsonProperty(index = 1)
	private String num_ruc;

	@JsonProperty(index = 2)
	private String cod_libro;

	@JsonProperty(index = 3)
	private String cod_car;

	@JsonProperty(index = 4)
	private String cod_tipo_cdp;

	@JsonProperty(index = 5)
	private String num_serie_cdp;

	@JsonProperty(index = 6)
	private String num_cdp;

	/**
	 * Dates are held as plain Strings, so nothing here parses them or checks their format; an
	 * empty or malformed date passes through unchanged.
	 */
	@JsonProperty(index = 7)
	private String fec_emision;

	@JsonProperty(index = 8)
	private String fec_venc_pag;

	@JsonProperty(index = 9)
	private String num_cpd_rang_final;

	@JsonProperty(index = 10)
	private String cod_tipo_doc_ident_proveedor;

	@JsonProperty(index = 11)
	private String num_doc_identidad_proveedor;

	@JsonProperty(index = 12)
	private String nom_razsocial_proveedor;

	@JsonProperty(index = 13)
	private String cod_tipo_carga;

	@JsonProperty(index = 14)
	private String cod_situacion;

	@JsonProperty(index = 15)
	private String cod_moneda;

	@JsonProperty(index = 16)
	private String cod_estado_comprobante;

	@JsonProperty(index = 17)
	private String ind_oper_gratuita;

	@JsonProperty(index = 18)
	private String cod_tipo_nota;

	@JsonProperty(index = 19)
	private String ind_editable;

	@JsonProperty(index = 20)
	private String per_peri_tributa;

	/**
	 * An Integer rather than an int, so "not given" (null) stays distinct from zero. Code that
	 * unboxes it must handle null first.
	 */
	@JsonProperty(index = 21)
	private Integer num_inconsistencias;

	@JsonProperty(index = 22)
	private String ind_inf_incompleta;

	@JsonProperty(index = 23)
	private String ind_modificado_contribuyente;

	@JsonProperty(index = 24)
	private String plazo_visualizacion;

	@JsonProperty(index = 25)
	private String ind_detraccion;

	@JsonProperty(index = 26)
	private String cod_ciiu;

	@JsonProperty(index = 27)
	private String des_ciiu;

	/**
	 * This indicator is an Integer, while every other ind_ field is a String, so JSON for it must
	 * carry a number or null.
	 */
	@JsonProperty(index = 28)
	private Integer ind_inclu_exclu_car;

	/**
	 * A String here, while por_tasa_igv at index 61 is a BigDecimal, so percentages in this class
	 * do not share one type.
	 */
	@JsonProperty(index = 29)
	private String porc_participacion;

	@JsonProperty(index = 30)
	private String cod_bbss;

	@JsonProperty(index = 31)
	private String cod_id_proyecto;

	@JsonProperty(index = 32)
	private String ann_cdp;

	@JsonProperty(index = 33)
	private String cod_dep_aduanera;

	@JsonProperty(index = 34)
	private String ind_fuente_cp;

	/**
	 * A single String, not a collection; any splitting of several codes happens outside this
	 * class. The 97-argument constructor does not set this field, so it stays null until its
	 * setter or Jackson fills it.
	 */
	@JsonProperty(index = 35)
	private String list_cod_inconsistencias;

	/**
	 * Like list_cod_inconsistencias, this field and por_tasa_retencion below are set only through
	 * their setters or by Jackson.
	 */
	@JsonProperty(index = 36)
	private String lis_num_casilla;

	@JsonProperty(index = 37)
	private String por_tasa_retencion;

	@JsonProperty(index = 38)
	private String num_ticket;

	@JsonProperty(index = 39)
	private Integer num_operacion;

	@JsonProperty(index = 40)
	private Integer num_registro;

	@JsonProperty(index = 41)
	private String nom_archivo;

	@JsonProperty(index = 42)
	private String des_mensaje;

	@JsonProperty(index = 43)
	private String ind_carga_tipo_cambio;

	/**
	 * This amount and mto_cambio_moneda_dolares are absent from both multi-argument constructors
	 * and are filled only by setters or Jackson. mto_tipo_cambio, by contrast, is a constructor
	 * argument.
	 */
	@JsonProperty(index = 44)
	private BigDecimal mto_cambio_moneda_extranjera;

	@JsonProperty(index = 45)
	private BigDecimal mto_cambio_moneda_dolares;

	@JsonProperty(index = 46)
	private BigDecimal mto_tipo_cambio;

	/**
	 * Amounts are stored exactly as given. No method relates a base to its tax or sums the parts
	 * into mto_total_cp. For example, a base of 100.00 with tax 18.00 and a total of 50.00 is kept
	 * as is.
	 */
	@JsonProperty(index = 47)
	private BigDecimal mto_bi_gravada_dg;

	@JsonProperty(index = 48)
	private BigDecimal mto_igv_dg;

	@JsonProperty(index = 49)
	private BigDecimal mto_bi_gravada_dgng;

	@JsonProperty(index = 50)
	private BigDecimal mto_igv_dgng;

	@JsonProperty(index = 51)
	private BigDecimal mto_bi_gravada_dng;

	@JsonProperty(index = 52)
	private BigDecimal mto_igv_dng;

	@JsonProperty(index = 53)
	private BigDecimal mto_valor_adq_ng;

	@JsonProperty(index = 54)
	private BigDecimal mto_icbp;

	@JsonProperty(index = 55)
	private BigDecimal mto_otros_trib;

	@JsonProperty(index = 56)
	private BigDecimal mto_total_cp;

	@JsonProperty(index = 57)
	private BigDecimal mto_isc;

	@JsonProperty(index = 58)
	private BigDecimal mto_imb;

	/**
	 * Kept apart from des_mensaje at index 42, and set only by its setter or Jackson, so the two
	 * messages can differ on the same record.
	 */
	@JsonProperty(index = 59)
	private String des_mensaje_original;

	/**
	 * Not a constructor argument; a freshly constructed object has null here until it is set.
	 */
	@JsonProperty(index = 60)
	private Integer num_correlativo;

	/**
	 * Index 61 places this rate among the amounts in JSON order. Its constructor argument comes
	 * right after nom_archivo, so the constructor order does not match the index order.
	 */
	@JsonProperty(index = 61)
	private BigDecimal por_tasa_igv;

	/**
	 * Thirty-nine free-text slots with consecutive indexes 62 to 100. Nothing here gives them
	 * meaning, limits their length or requires them to be filled.
	 */
	@JsonProperty(index = 62)
	private String des_campo_libre_1;

	@JsonProperty(index = 63)
	private String des_campo_libre_2;

	@JsonProperty(index = 64)
	private String des_campo_libre_3;

	@JsonProperty(index = 65)
	private String des_campo_libre_4;

	@JsonProperty(index = 66)
	private String des_campo_libre_5;

	@JsonProperty(index = 67)
	private String des_campo_libre_6;

	@JsonProperty(index = 68)
	private String des_campo_libre_7;

	@JsonProperty(index = 69)
	private String des_campo_libre_8;

	@JsonProperty(index = 70)
	private String des_campo_libre_9;

	@JsonProperty(index = 71)
	private String des_campo_libre_10;

	@JsonProperty(index = 72)
	private String des_campo_libre_11;

	@JsonProperty(index = 73)
	private String des_campo_libre_12;

	@JsonProperty(index = 74)
	private String des_campo_libre_13;

	@JsonProperty(index = 75)
	private String des_campo_libre_14;

	@JsonProperty(index = 76)
	private String des_campo_libre_15;

	@JsonProperty(index = 77)
	private String des_campo_libre_16;

	@JsonProperty(index = 78)
	private String des_campo_libre_17;

	@JsonProperty(index = 79)
	private String des_campo_libre_18;

	@JsonProperty(index = 80)
	private String des_campo_libre_19;

	@JsonProperty(index = 81)
	private String des_campo_libre_20;

	@JsonProperty(index = 82)
	private String des_campo_libre_21;

	@JsonProperty(index = 83)
	private String des_campo_libre_22;

	@JsonProperty(index = 84)
	private String des_campo_libre_23;

	@JsonProperty(index = 85)
	private String des_campo_libre_24;

	@JsonProperty(index = 86)
	private String des_campo_libre_25;

	@JsonProperty(index = 87)
	private String des_campo_libre_26;

	@JsonProperty(index = 88)
	private String des_campo_libre_27;

	@JsonProperty(index = 89)
	private String des_campo_libre_28;

	@JsonProperty(index = 90)
	private String des_campo_libre_29;

	@JsonProperty(index = 91)
	private String des_campo_libre_30;

	@JsonProperty(index = 92)
	private String des_campo_libre_31;

	@JsonProperty(index = 93)
	private String des_campo_libre_32;

	@JsonProperty(index = 94)
	private String des_campo_libre_33;

	@JsonProperty(index = 95)
	private String des_campo_libre_34;

	@JsonProperty(index = 96)
	private String des_campo_libre_35;

	@JsonProperty(index = 97)
	private String des_campo_libre_36;

	@JsonProperty(index = 98)
	private String des_campo_libre_37;

	@JsonProperty(index = 99)
	private String des_campo_libre_38;

	@JsonProperty(index = 100)
	private String des_campo_libre_39;

	/**
	 * The JSON order of these four fields is cod_usuregis, fec_regis, cod_usumodif, fec_modif. The
	 * 97-argument constructor takes them as cod_usuregis, cod_usumodif, fec_regis, fec_modif.
	 * Callers passing them by position must follow the parameter list.
	 */
	@JsonProperty(index = 101)
	private String cod_usuregis;

	@JsonProperty(index = 102)
	private String fec_regis;

	@JsonProperty(index = 103)
	private String cod_usumodif;

	@JsonProperty(index = 104)
	private String fec_modif;

	/**
	 * Jackson, with no annotated creator present, builds instances through this no-argument
	 * constructor and then fills the fields. Removing it would stop deserialization of this type.
	 */
	public PropCompAct() {
	}

	public PropCompAct(String cod_car) {
	}

	/**
	 * Takes 97 arguments and sets the same number of fields. The seven left null are
	 * list_cod_inconsistencias, lis_num_casilla, por_tasa_retencion, mto_cambio_moneda_extranjera,
	 * mto_cambio_moneda_dolares, des_mensaje_original and num_correlativo. The parameter order is
	 * its own, not the index order; per_peri_tributa, for example, comes third here but has index
	 * 20. Most neighbouring parameters are Strings, so the compiler cannot tell two of them apart
	 * when swapped.
	 */
	public PropCompAct(String num_ruc, String cod_libro, String per_peri_tributa, String cod_car, String cod_tipo_cdp,
			String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion,
			Integer num_registro, String cod_tipo_carga, String cod_situacion,
			String fec_emision, String fec_venc_pag, String num_cpd_rang_final,
			String cod_tipo_doc_ident_proveedor, String num_doc_identidad_proveedor,
			String nom_razsocial_proveedor, BigDecimal mto_bi_gravada_dg, BigDecimal mto_igv_dg, String ind_oper_gratuita,
			BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng, BigDecimal mto_bi_gravada_dng,
			BigDecimal mto_igv_dng, BigDecimal mto_valor_adq_ng, BigDecimal mto_isc,
			BigDecimal mto_icbp, BigDecimal mto_otros_trib, BigDecimal mto_total_cp,
			String cod_moneda, BigDecimal mto_tipo_cambio, String cod_estado_comprobante, String ind_editable,
			String des_mensaje, String ann_cdp, String cod_dep_aduanera, String cod_bbss, String cod_id_proyecto,
			String porc_participacion, String ind_detraccion, String cod_tipo_nota,
			Integer num_inconsistencias, Integer ind_inclu_exclu_car,
			String ind_fuente_cp, String ind_inf_incompleta,
			String ind_carga_tipo_cambio, String ind_modificado_contribuyente,
			String plazo_visualizacion, String cod_ciiu, String des_ciiu, BigDecimal mto_imb,
			String nom_archivo, BigDecimal por_tasa_igv,
			String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5,
			String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9, String des_campo_libre_10,
			String des_campo_libre_11, String des_campo_libre_12, String des_campo_libre_13, String des_campo_libre_14, String des_campo_libre_15,
			String des_campo_libre_16, String des_campo_libre_17, String des_campo_libre_18, String des_campo_libre_19, String des_campo_libre_20,
			String des_campo_libre_21, String des_campo_libre_22, String des_campo_libre_23, String des_campo_libre_24, String des_campo_libre_25,
			String des_campo_libre_26, String des_campo_libre_27, String des_campo_libre_28, String des_campo_libre_29, String des_campo_libre_30,
			String des_campo_libre_31, String des_campo_libre_32, String des_campo_libre_33, String des_campo_libre_34, String des_campo_libre_35,
			String des_campo_libre_36, String des_campo_libre_37, String des_campo_libre_38, String des_campo_libre_39, String cod_usuregis,
			String cod_usumodif, String fec_regis, String fec_modif) {
		// Only the Object constructor runs here, so every field not assigned below keeps its
		// default of null.
		super();
		// Each assignment stands alone and no field is computed from another, so the order of
		// these lines has no effect on the result. It mirrors the parameter list to ease matching.
		this.num_ruc = num_ruc;
		this.cod_libro = cod_libro;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		// Integers are stored as passed, so a null argument leaves a null field rather than zero.
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
		this.nom_razsocial_proveedor = nom_razsocial_proveedor;
		// String and BigDecimal are immutable, so keeping the caller's references means no later
		// change on the caller's side can alter this record. A null amount stays null; nothing
		// defaults it to zero.
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
		this.mto_igv_dg = mto_igv_dg;
		this.ind_oper_gratuita = ind_oper_gratuita;
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
		this.mto_igv_dgng = mto_igv_dgng;
		this.mto_bi_gravada_dng = mto_bi_gravada_dng;
		this.mto_igv_dng = mto_igv_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.mto_isc = mto_isc;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.cod_moneda = cod_moneda;
		this.mto_tipo_cambio = mto_tipo_cambio;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.ind_editable = ind_editable;
		this.des_mensaje = des_mensaje;
		this.ann_cdp = ann_cdp;
		this.cod_dep_aduanera = cod_dep_aduanera;
		this.cod_bbss = cod_bbss;
		this.cod_id_proyecto = cod_id_proyecto;
		this.porc_participacion = porc_participacion;
		this.ind_detraccion = ind_detraccion;
		this.cod_tipo_nota = cod_tipo_nota;
		// Both Integers are kept as references and may be null. Only ind_inclu_exclu_car among the
		// indicators takes a number, matching its field type.
		this.num_inconsistencias = num_inconsistencias;
		this.ind_inclu_exclu_car = ind_inclu_exclu_car;
		this.ind_fuente_cp = ind_fuente_cp;
		this.ind_inf_incompleta = ind_inf_incompleta;
		this.ind_carga_tipo_cambio = ind_carga_tipo_cambio;
		this.ind_modificado_contribuyente = ind_modificado_contribuyente;
		this.plazo_visualizacion = plazo_visualizacion;
		this.cod_ciiu = cod_ciiu;
		this.des_ciiu = des_ciiu;
		this.mto_imb = mto_imb;
		this.nom_archivo = nom_archivo;
		this.por_tasa_igv = por_tasa_igv;
		// All 39 free-text arguments are copied one-to-one in numeric order, keeping each value in
		// the slot with the same number.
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
		// These audit values are stored as given; no timestamp or user is filled in automatically,
		// so callers supply them.
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}
	
    // Only the RUC and the tax period are stored; the other arguments are ignored.
    public PropCompAct(String num_ruc, String per_peri_tributa, String cod_car, String cod_tipo_cdp,
	    String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion, Integer num_registro,
	    String cod_situacion, String fec_emision, String fec_venc_pag, String num_cpd_rang_final,
	    String cod_tipo_doc_ident_proveedor, String num_doc_identidad_proveedor, String nom_razsocial_proveedor,
	    String cod_tipo_carga, String cod_situacion_extra, String cod_moneda, String cod_estado_comprobante,
	    String ind_oper_gratuita, String cod_tipo_nota, String ind_editable, String per_peri_tributa_extra,
	    Integer num_inconsistencias, String ind_inf_incompleta, String ind_modificado_contribuyente,
	    String plazo_visualizacion, String cod_ciiu, String des_ciiu, Integer ind_inclu_exclu_car,
	    String ind_detraccion, String porc_participacion, String cod_bbss, String cod_id_proyecto, String ann_cdp,
	    String cod_dep_aduanera, String ind_fuente_cp, String lis_num_casilla, String por_tasa_retencion,
	    String num_ticket_extra, Integer num_operacion_extra, Integer num_registro_extra, String nom_archivo,
	    String des_mensaje, String ind_carga_tipo_cambio, BigDecimal mto_cambio_moneda_extranjera,
	    BigDecimal mto_cambio_moneda_dolares, BigDecimal mto_tipo_cambio, BigDecimal mto_bi_gravada_dg,
	    BigDecimal mto_igv_dg, BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng,
	    BigDecimal mto_bi_gravada_dng, BigDecimal mto_igv_dng, BigDecimal mto_valor_adq_ng,
	    BigDecimal mto_icbp, BigDecimal mto_otros_trib, BigDecimal mto_total_cp, BigDecimal mto_isc, BigDecimal mto_imb,
	    BigDecimal por_tasa_igv) {
	super();
	// After this constructor, getters return null for cod_libro and every other field besides
	// these two until a setter assigns them. That includes values whose like-named arguments were
	// passed in.
	this.num_ruc = num_ruc;
	this.per_peri_tributa = per_peri_tributa;
}

	/**
	 * The accessors below are plain reads and writes of one field with no checks. Jackson derives
	 * the property name from the getter by lowercasing the leading capital: getNum_ruc gives
	 * "num_ruc". That matches the annotated field, so field and accessors merge into one property.
	 */
	public String getNum_ruc() {
		return num_ruc;
	}

	/**
	 * Stores the argument as given, null or empty included; no format of the number is checked
	 * here.
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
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
	 * The only field, besides num_ruc, set by both multi-argument constructors, so it is filled
	 * whichever of them built the object.
	 */
	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	/**
	 * May return null, for example after the no-argument constructor. Unboxing the result to int
	 * without a null check throws NullPointerException.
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

	/**
	 * Returns an Integer, unlike the String indicators around it, and may return null.
	 */
	public Integer getInd_inclu_exclu_car() {
		return ind_inclu_exclu_car;
	}

	public void setInd_inclu_exclu_car(Integer ind_inclu_exclu_car) {
		this.ind_inclu_exclu_car = ind_inclu_exclu_car;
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
	 * Returns the raw String exactly as stored; callers that expect several codes must split it
	 * themselves.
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

	/**
	 * Returns a String rate, whereas getPor_tasa_igv returns a BigDecimal, so arithmetic on this
	 * one needs parsing first.
	 */
	public String getPor_tasa_retencion() {
		return por_tasa_retencion;
	}

	public void setPor_tasa_retencion(String por_tasa_retencion) {
		this.por_tasa_retencion = por_tasa_retencion;
	}

	/**
	 * Set by the 97-argument constructor, by this setter or by Jackson; the narrow constructor
	 * leaves it null.
	 */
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
	 * Filled only by setters or Jackson, so records built through a constructor return null here
	 * unless set later.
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

	/**
	 * BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal. Callers comparing these
	 * amounts should use compareTo, which treats those two as equal.
	 */
	public BigDecimal getMto_bi_gravada_dg() {
		return mto_bi_gravada_dg;
	}

	public void setMto_bi_gravada_dg(BigDecimal mto_bi_gravada_dg) {
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
	}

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
	 * Returns the stored total as is; it is never recomputed from the base, tax and other amounts.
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
	 * Free-text accessors follow; each reads or writes only the slot with its own number.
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
	 * Audit accessors; nothing fills these automatically on setting any other field.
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
	 * The only way besides Jackson to fill this message, since neither multi-argument constructor
	 * takes it.
	 */
	public String getDes_mensaje_original() {
		return des_mensaje_original;
	}

	public void setDes_mensaje_original(String des_mensaje_original) {
		this.des_mensaje_original = des_mensaje_original;
	}

	/**
	 * Null until set, because no constructor assigns it.
	 */
	public Integer getNum_correlativo() {
		return num_correlativo;
	}

	public void setNum_correlativo(Integer num_correlativo) {
		this.num_correlativo = num_correlativo;
	}

	/**
	 * Holds a BigDecimal rate with the scale the caller gave; a value such as 18 and one such as
	 * 0.18 are stored alike, with no conversion between them.
	 */
	public BigDecimal getPor_tasa_igv() {
		return por_tasa_igv;
	}

	public void setPor_tasa_igv(BigDecimal por_tasa_igv) {
		this.por_tasa_igv = por_tasa_igv;
	}

}
