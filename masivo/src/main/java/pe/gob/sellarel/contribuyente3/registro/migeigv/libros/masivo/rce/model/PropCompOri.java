/*
 * Holds one flat record of 104 values that Jackson maps to and from JSON, each under a key equal
 * to its field name, and that Java serialization can also write as a whole. Data moves only
 * through the public getters and setters, which store and return references with no check,
 * conversion or copy, so any value, including null, is kept exactly as given. The fields are
 * String, boxed Integer or BigDecimal, and each starts as null, so a key absent from the input
 * stays null after reading. No method depends on another or on call order: a reader fills the
 * object through setters and a writer drains it through getters.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The name PROPCOMPORI matters only when the ObjectMapper has root wrapping turned on,
 * WRAP_ROOT_VALUE for writing or UNWRAP_ROOT_VALUE for reading; then the record is nested as
 * {"PROPCOMPORI": {...}}. With those features off, which is Jackson's default, the annotation does
 * not change the JSON shape.
 */
@JsonRootName(value = "PROPCOMPORI")
public class PropCompOri implements Serializable {
	/**
	 * Kept at 1 so that adding or removing fields does not change the stream identity. With the
	 * same ID, Java deserialization of an older stream leaves newly added fields null and drops
	 * values for fields no longer declared. Changing a field's type, for example Integer to
	 * String, still makes old streams unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Index values run from 1 to 104 in declaration order, with no gaps or repeats, and Jackson
	 * carries each index in its property metadata. A new field should take an index not already
	 * used. The annotation gives no name, so the JSON key is the field name itself, here num_ruc.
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
	 * Held as raw text. No parsing or format check happens in this class, so the getter returns
	 * whatever string was set or read.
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
	 * A boxed Integer, so it is null until set. Code that assigns it to an int unboxes it and
	 * throws NullPointerException when it is null.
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
	 * Unlike the other ind_ fields, this one is an Integer. JSON input must carry a value Jackson
	 * can read as an integer, and calling code compares it as a number, not as text.
	 */
	@JsonProperty(index = 28)
	private Integer ind_inclu_exclu_car;
	
	/**
	 * Held as a String rather than a number, so no arithmetic, rounding or scale is applied here.
	 * It keeps the textual form it arrived in.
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
	 * A single String rather than a collection. Any list it carries is packed into the text by
	 * whoever sets it, and this class never splits it.
	 */
	@JsonProperty(index = 35)
	private String list_cod_inconsistencias;
	
	@JsonProperty(index = 36)
	private String lis_num_casilla;
	
	/**
	 * Also text, like porc_participacion. A value such as 3.00 is returned character for
	 * character, not normalised.
	 */
	@JsonProperty(index = 37)
	private String por_tasa_retencion;
	
	/**
	 * Held as text, while num_operacion and num_registro below are boxed Integers. Leading zeros
	 * in a value here survive because no number conversion takes place.
	 */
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
	
	/**
	 * Stored independently of the amount fields that follow. Setting this value neither fills nor
	 * clears mto_tipo_cambio or any other field.
	 */
	@JsonProperty(index = 43)
	private String ind_carga_tipo_cambio;
	
	/**
	 * Amounts use BigDecimal so that JSON numbers keep their exact decimal digits: 118.00 is read
	 * with scale 2, not as a binary double. BigDecimal.equals also compares scale, so 118.0 and
	 * 118.00 differ under equals, while compareTo returns 0 for them.
	 */
	@JsonProperty(index = 44)
	private BigDecimal mto_cambio_moneda_extranjera;
	
	@JsonProperty(index = 45)
	private BigDecimal mto_cambio_moneda_dolares;
	
	@JsonProperty(index = 46)
	private BigDecimal mto_tipo_cambio;
	
	/**
	 * Nothing in the class ties the amounts together. Setting this value does not compute or check
	 * mto_igv_dg, and no setter updates mto_total_cp from the parts.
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
	
	/**
	 * Jackson writes a BigDecimal through its string form. A value with negative scale, such as
	 * new BigDecimal("1E+2"), therefore comes out in exponent form unless the generator has
	 * WRITE_BIGDECIMAL_AS_PLAIN enabled, in which case it comes out as 100.
	 */
	@JsonProperty(index = 56)
	private BigDecimal mto_total_cp;
	
	@JsonProperty(index = 57)
	private BigDecimal mto_isc;
	
	@JsonProperty(index = 58)
	private BigDecimal mto_imb;
	
	/**
	 * Separate from des_mensaje: each has its own setter, so changing one leaves the other as it
	 * was.
	 */
	@JsonProperty(index = 59)
	private String des_mensaje_original;
	
	/**
	 * Follows the same null rule as the other Integer fields. Its index of 60 places it right
	 * after des_mensaje_original, even though its accessors appear near the end of the class.
	 */
	@JsonProperty(index = 60)
	private Integer num_correlativo;
	
	/**
	 * Unlike porc_participacion and por_tasa_retencion, this rate is a BigDecimal. Input must be
	 * numeric, and the value follows the same scale and equality rules as the amount fields.
	 */
	@JsonProperty(index = 61)
	private BigDecimal por_tasa_igv;
	
	/**
	 * The thirty-nine des_campo_libre_n fields, for n from 1 to 39, take indexes 62 to 100, so
	 * index = n + 61. For example, des_campo_libre_10 has index 71 and des_campo_libre_39 has
	 * index 100.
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
	 * The last four fields hold indexes 101 to 104 and are plain strings set only through their
	 * setters. Nothing in this class fills them when an instance is created or changed.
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
	 * Jackson derives the property name num_ruc from this getter by dropping get and lowering the
	 * next letter. That matches the annotated field, so field, getter and setter join into one
	 * property. Renaming the getter without the field would give two JSON keys.
	 */
	public String getNum_ruc() {
		return num_ruc;
	}

	/**
	 * Stores the reference as given: there is no trimming, no length or format check, and null is
	 * accepted. Every setter in this class follows this pattern.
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

	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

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

	public Integer getInd_inclu_exclu_car() {
		return ind_inclu_exclu_car;
	}

	/**
	 * Takes an Integer, so a caller holding this value as text must convert it first. Passing null
	 * clears the stored value.
	 */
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
	 * Returns the stored BigDecimal instance itself. BigDecimal is immutable, so callers cannot
	 * alter the stored amount through the returned object, only replace it with the setter.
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
	 * The des_campo_libre accessor pairs follow the same numbering as the fields. A
	 * des_campo_libre_40 would need its own field, getter and setter, and an index other than 101
	 * to 104, which are already taken.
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
	 * These accessors are declared in a different order from the field indexes: cod_usumodif,
	 * index 103, comes before fec_regis, index 102. To find a property's index, look at the field
	 * declaration, not at where its methods sit.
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
	 * The accessors for des_mensaje_original, num_correlativo and por_tasa_igv come after those of
	 * cod_usuregis to fec_modif, although their fields hold indexes 59 to 61.
	 */
	public String getDes_mensaje_original() {
		return des_mensaje_original;
	}

	public void setDes_mensaje_original(String des_mensaje_original) {
		this.des_mensaje_original = des_mensaje_original;
	}

	public Integer getNum_correlativo() {
		return num_correlativo;
	}

	public void setNum_correlativo(Integer num_correlativo) {
		this.num_correlativo = num_correlativo;
	}

	public BigDecimal getPor_tasa_igv() {
		return por_tasa_igv;
	}

	/**
	 * Accepts any BigDecimal, including negative values and any scale. No rounding to a fixed
	 * number of decimals happens here, so a caller that needs a set scale must apply setScale
	 * before storing.
	 */
	public void setPor_tasa_igv(BigDecimal por_tasa_igv) {
		this.por_tasa_igv = por_tasa_igv;
	}

}
