/*
 * Holds one row of String, Integer and BigDecimal values as a mutable, Serializable object that
 * does no parsing, validation or calculation of its own. An instance is filled in one of three
 * ways. The first is the empty constructor followed by setters. The second is one of three
 * positional constructors, each of which fills a different subset of the fields. The third is the
 * nested builder, whose build call passes every value it collected to the widest constructor. Any
 * field the chosen route does not supply stays null, so readers must expect null anywhere. No
 * method links one field to another, so totals, rates and dates stay exactly as callers stored
 * them.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A plain mutable holder: each field is private and is reached only through its getter and setter,
 * its builder method or a constructor argument. Nothing is synchronized, so an instance shared
 * between threads needs outside coordination. Neither equals nor hashCode is overridden, so two
 * instances with identical values still compare unequal and count as distinct keys in hash-based
 * collections.
 */
public class NoDomiciliados implements Serializable {
	/**
	 * Java serialization checks this value when reading a stream. If fields are added while it
	 * stays 1, streams written before the addition still deserialize and the new field reads back
	 * as null. Changing the value makes every such stream fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field from here down to fec_modif is filled by the constructor just below. Every field
	 * uses a wrapper or reference type, so null is the "not supplied" value throughout. Caller
	 * code that unboxes a null Integer field into an int throws NullPointerException.
	 */
	private String cod_libro;
	private String num_ruc;
	/**
	 * Kept as free text with no format check. The Integer anio further down is stored separately,
	 * and nothing here keeps the two consistent with each other.
	 */
	private String per_peri_tributa;
	private String cod_car;
	private String num_ticket;
	/**
	 * These Integer codes should be compared with equals rather than ==. The == operator compares
	 * references, and only values held in the Integer cache (by default -128 to 127) are
	 * guaranteed to share one instance, so == can fail for larger codes.
	 */
	private Integer cod_tipo_carga;
	private Integer cod_estado;
	private String cod_tipo_doc_identidad_proveedor;
	private String num_doc_identidad_proveedor;
	private String nom_razon_social_proveedor;
	/**
	 * Independent of per_peri_tributa: setting one never updates the other.
	 */
	private Integer anio;
	private String cod_moneda;
	private String cod_pais_residencia;
	private String razon_social_sujeto;
	private String domicilio;
	private String cod_sujeto;
	private String cod_beneficiario;
	private String nom_razsocial_benef;
	private String cod_pais_beneficiario;
	private String vinculo;
	/**
	 * Stored as given and never applied here. A value of 0.30 next to an mto_renta_neta of 1000
	 * does not produce an mto_retencion of 300; mto_retencion keeps whatever the caller set, or
	 * null.
	 */
	private BigDecimal tasa_retencion;
	private String convenio;
	/**
	 * These three Integer codes are not range-checked, so any int value, including negatives, is
	 * stored unchanged.
	 */
	private Integer exoneracion_aplic;
	private String cod_tipo_renta;
	private Integer mod_serv;
	private Integer cod_articulo;
	private String car_orig;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	/**
	 * Both dates are kept as text. No parsing, format check or ordering check against each other
	 * happens here, so callers decide and enforce the format.
	 */
	private String fec_emision;
	private String fec_venc_pag;
	/**
	 * No comparison with num_cdp is made: a value lower than num_cdp, or one with different text,
	 * is stored just as readily.
	 */
	private String num_cdp_rango_final;
	private String cod_tipo_cpcf;
	private String num_serie_cpcf;
	private String num_cp_fiscal;
	/**
	 * The three income amounts are independent. With mto_renta_bruta 100 and mto_deduc_costo 30,
	 * mto_renta_neta stays null, or at its previous value, until a caller sets it explicitly to
	 * 70.
	 */
	private BigDecimal mto_renta_bruta;
	private BigDecimal mto_deduc_costo;
	private BigDecimal mto_renta_neta;
	private BigDecimal mto_impuesto;
	private BigDecimal mto_retencion;
	/**
	 * No conversion uses this value. Setting it to 3.5 leaves every other amount in the object
	 * untouched, so callers must decide themselves which currency each amount is in.
	 */
	private BigDecimal mto_tipo_cambio;
	private BigDecimal mto_val_adquisiciones;
	private BigDecimal mto_otros;
	/**
	 * Not derived from the other amounts: setting mto_val_adquisiciones to 80 and mto_otros to 20
	 * leaves this field at whatever was stored, not 100.
	 */
	private BigDecimal mto_total_cp;
	/**
	 * A stored count only; nothing in this class increments it or compares it with any other
	 * field.
	 */
	private Integer num_inconsistencias;
	/**
	 * BigDecimal.equals also compares scale, so 18.0 and 18.00 are unequal under equals. Callers
	 * comparing this rate or any amount should use compareTo, which returns 0 for both.
	 */
	private BigDecimal por_tasa_igv;
	private String ind_info_preliminar;
	/**
	 * Ten separate free-text slots. Each has its own getter, setter and builder method and is not
	 * held in an array or list, so adding an eleventh slot needs a new field, accessor pair,
	 * builder method and constructor parameter.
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
	/**
	 * cod_usuregis and fec_regis are set by both long positional constructors. cod_usumodif and
	 * fec_modif are set only by the first and the widest constructors, by their setters and by the
	 * builder.
	 */
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;

	/**
	 * Not a parameter of either of the first two argument constructors, so it stays null on those
	 * routes until setCod_clase or the builder supplies it.
	 */
	private String cod_clase;

	/**
	 * Same rule as cod_clase: only the widest constructor, its setter or the builder fill it.
	 * Reading it into an int after either of the first two constructors throws
	 * NullPointerException unless a value was set.
	 */
	private Integer cnt_documentos;


	/**
	 * Positional constructor that copies each argument into the field of the same name without
	 * checks. It fills every field except cod_clase and cnt_documentos, which remain null. Many
	 * neighbouring parameters share the type String or BigDecimal, so arguments passed in the
	 * wrong order compile without error and land in the wrong field.
	 */
	public NoDomiciliados(
			String cod_libro,
			String num_ruc,
			String per_peri_tributa,
			String cod_car,
			String num_ticket,
			Integer cod_tipo_carga,
			Integer cod_estado,
			String cod_tipo_doc_identidad_proveedor,
			String num_doc_identidad_proveedor,
			String nom_razon_social_proveedor,
			Integer anio,
			String cod_moneda,
			String cod_pais_residencia,
			String razon_social_sujeto,
			String domicilio,
			String cod_sujeto,
			String cod_beneficiario,
			String nom_razsocial_benef,
			String cod_pais_beneficiario,
			String vinculo,
			BigDecimal tasa_retencion,
			String convenio,
			Integer exoneracion_aplic,
			String cod_tipo_renta,
			Integer mod_serv,
			Integer cod_articulo,
			String car_orig,
			String cod_tipo_cdp,
			String num_serie_cdp,
			String num_cdp,
			String fec_emision,
			String fec_venc_pag,
			String num_cdp_rango_final,
			String cod_tipo_cpcf,
			String num_serie_cpcf,
			String num_cp_fiscal,
			BigDecimal mto_renta_bruta,
			BigDecimal mto_deduc_costo,
			BigDecimal mto_renta_neta,
			BigDecimal mto_impuesto,
			BigDecimal mto_retencion,
			BigDecimal mto_tipo_cambio,
			BigDecimal mto_val_adquisiciones,
			BigDecimal mto_otros,
			BigDecimal mto_total_cp,
			Integer num_inconsistencias,
			BigDecimal por_tasa_igv,
			String ind_info_preliminar,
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
			String cod_usuregis,
			String fec_regis,
			String cod_usumodif,
			String fec_modif
	) {
		// The assignments are independent of one another, so their order has no effect; only the
		// parameter order in the signature matters to callers.
		this.cod_libro = cod_libro;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa ;
		this.cod_car = cod_car;
		this.num_ticket = num_ticket;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_estado = cod_estado;
		this.cod_tipo_doc_identidad_proveedor = cod_tipo_doc_identidad_proveedor;
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
		this.nom_razon_social_proveedor =nom_razon_social_proveedor;
		this.anio = anio;
		this.cod_moneda = cod_moneda;
		this.cod_pais_residencia = cod_pais_residencia;
		this.razon_social_sujeto = razon_social_sujeto;
		this.domicilio = domicilio;
		this.cod_sujeto = cod_sujeto;
		this.cod_beneficiario = cod_beneficiario;
		this.nom_razsocial_benef = nom_razsocial_benef;
		this.cod_pais_beneficiario = cod_pais_beneficiario;
		this.vinculo = vinculo;
		this.tasa_retencion = tasa_retencion;
		this.convenio = convenio;
		this.exoneracion_aplic = exoneracion_aplic;
		this.cod_tipo_renta = cod_tipo_renta;
		this.mod_serv = mod_serv;
		this.cod_articulo = cod_articulo;
		this.car_orig = car_orig;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cdp_rango_final = num_cdp_rango_final;
		this.cod_tipo_cpcf = cod_tipo_cpcf;
		this.num_serie_cpcf = num_serie_cpcf;
		this.num_cp_fiscal = num_cp_fiscal;
		this.mto_renta_bruta = mto_renta_bruta;
		this.mto_deduc_costo = mto_deduc_costo;
		this.mto_renta_neta = mto_renta_neta;
		this.mto_impuesto = mto_impuesto;
		this.mto_retencion = mto_retencion;
		this.mto_tipo_cambio = mto_tipo_cambio;
		this.mto_val_adquisiciones = mto_val_adquisiciones;
		this.mto_otros = mto_otros;
		this.mto_total_cp = mto_total_cp;
		this.num_inconsistencias = num_inconsistencias;
		this.por_tasa_igv = por_tasa_igv;
		this.ind_info_preliminar = ind_info_preliminar;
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
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
	}

	/**
	 * A second positional constructor with a different parameter order. It starts with num_ruc and
	 * then cod_libro, the reverse of the constructor above, and both are Strings, so code written
	 * for one order silently swaps them under the other. It has fewer parameters, so Java picks
	 * between the two by argument count. It leaves cod_usumodif, fec_modif, cod_clase and
	 * cnt_documentos null.
	 */
	public NoDomiciliados(
			String num_ruc,
			String cod_libro,
			String per_peri_tributa,
			String cod_car,
			String cod_tipo_cdp,
			String num_serie_cdp,
			String num_cdp,
			String num_ticket,
			Integer cod_tipo_carga,
			Integer cod_estado,
			String cod_tipo_doc_identidad_proveedor,
			String num_doc_identidad_proveedor,
			String nom_razon_social_proveedor,
			String fec_emision,
			String fec_venc_pag,
			String num_cdp_rango_final,
			BigDecimal mto_val_adquisiciones,
			BigDecimal mto_otros,
			BigDecimal mto_total_cp,
			String cod_tipo_cpcf,
			String num_serie_cpcf,
			Integer anio,
			String num_cp_fiscal,
			BigDecimal mto_retencion,
			String cod_moneda,
			BigDecimal mto_tipo_cambio,
			String cod_pais_residencia,
			String razon_social_sujeto,
			String domicilio,
			String cod_sujeto,
			String cod_beneficiario,
			String nom_razsocial_benef,
			String cod_pais_beneficiario,
			String vinculo,
			BigDecimal mto_renta_bruta,
			BigDecimal mto_deduc_costo,
			BigDecimal mto_renta_neta,
			BigDecimal tasa_retencion,
			BigDecimal mto_impuesto,
			String convenio,
			Integer exoneracion_aplic,
			String cod_tipo_renta,
			Integer mod_serv,
			Integer cod_articulo,
			String car_orig,
			Integer num_inconsistencias,
			BigDecimal por_tasa_igv,
			String ind_info_preliminar,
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
			String cod_usuregis,
			String fec_regis
	) {
		// Copies the arguments in the order of this signature. Fields absent from the signature
		// keep the null they received at object creation.
		this.num_ruc = num_ruc;
		this.cod_libro = cod_libro;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_estado = cod_estado;
		this.cod_tipo_doc_identidad_proveedor = cod_tipo_doc_identidad_proveedor;
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
		this.nom_razon_social_proveedor =nom_razon_social_proveedor;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cdp_rango_final = num_cdp_rango_final;
		this.mto_val_adquisiciones = mto_val_adquisiciones;
		this.mto_otros = mto_otros;
		this.mto_total_cp = mto_total_cp;
		this.cod_tipo_cpcf = cod_tipo_cpcf;
		this.num_serie_cpcf = num_serie_cpcf;
		this.anio = anio;
		this.num_cp_fiscal = num_cp_fiscal;
		this.mto_retencion = mto_retencion;
		this.cod_moneda = cod_moneda;
		this.mto_tipo_cambio = mto_tipo_cambio;
		this.cod_pais_residencia = cod_pais_residencia;
		this.razon_social_sujeto = razon_social_sujeto;
		this.domicilio = domicilio;
		this.cod_sujeto = cod_sujeto;
		this.cod_beneficiario = cod_beneficiario;
		this.nom_razsocial_benef = nom_razsocial_benef;
		this.cod_pais_beneficiario = cod_pais_beneficiario;
		this.vinculo = vinculo;
		this.mto_renta_bruta = mto_renta_bruta;
		this.mto_deduc_costo = mto_deduc_costo;
		this.mto_renta_neta = mto_renta_neta;
		this.tasa_retencion = tasa_retencion;
		this.mto_impuesto = mto_impuesto;
		this.convenio = convenio;
		this.exoneracion_aplic = exoneracion_aplic;
		this.cod_tipo_renta = cod_tipo_renta;
		this.mod_serv = mod_serv;
		this.cod_articulo = cod_articulo;
		this.car_orig = car_orig;
		this.num_inconsistencias = num_inconsistencias;
		this.por_tasa_igv = por_tasa_igv;
		this.ind_info_preliminar = ind_info_preliminar;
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
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}

	/**
	 * Creates an instance with every field null, ready to be filled through setters one field at a
	 * time. Until a setter runs, each getter returns null.
	 */
	public NoDomiciliados() {

	}

	/**
	 * Each getter returns the stored reference directly. String, Integer and BigDecimal are
	 * immutable, so a caller holding the returned value cannot change this object's state through
	 * it.
	 */
	public String getNum_ruc() {
		return num_ruc;
	}

	/**
	 * Each setter stores its argument as is. It accepts null and any value without validation, and
	 * it overwrites the previous value with no record of it.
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

	/**
	 * Returns null when this field was never supplied, which is the case after the empty
	 * constructor.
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

	public String getCod_tipo_doc_identidad_proveedor() {
		return cod_tipo_doc_identidad_proveedor;
	}

	public void setCod_tipo_doc_identidad_proveedor(String cod_tipo_doc_identidad_proveedor) {
		this.cod_tipo_doc_identidad_proveedor = cod_tipo_doc_identidad_proveedor;
	}

	public String getNom_razon_social_proveedor() {
		return nom_razon_social_proveedor;
	}

	public void setNom_razon_social_proveedor(String nom_razon_social_proveedor) {
		this.nom_razon_social_proveedor = nom_razon_social_proveedor;
	}

	public Integer getAnio() {
		return anio;
	}

	public void setAnio(Integer anio) {
		this.anio = anio;
	}

	public String getNum_cdp() {
		return num_cdp;
	}

	public void setNum_cdp(String num_cdp) {
		this.num_cdp = num_cdp;
	}

	/**
	 * Returns the text exactly as stored. Any date parsing, and handling of a null or malformed
	 * value, is left to the caller.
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

	public String getNum_doc_identidad_proveedor() {
		return num_doc_identidad_proveedor;
	}

	public void setNum_doc_identidad_proveedor(String num_doc_identidad_proveedor) {
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
	}


	public String getCod_moneda() {
		return cod_moneda;
	}

	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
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

	public String getNum_ticket() {
		return num_ticket;
	}

	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	/**
	 * Returns the stored rate only. No amount in this object is converted with it on read.
	 */
	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}

	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}


	/**
	 * Returns the stored total, which may disagree with mto_val_adquisiciones plus mto_otros,
	 * since neither the setters nor the constructors recompute it.
	 */
	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}

	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}


	/**
	 * The ten free-text getters behave alike: each returns its own slot and never falls back to
	 * another slot when its own is null.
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

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	/**
	 * Null for an instance made by the second positional constructor until setCod_usumodif is
	 * called, because that constructor has no parameter for it.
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

	/**
	 * Same rule as cod_usumodif: the second positional constructor leaves this null.
	 */
	public String getFec_modif() {
		return fec_modif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}


	/**
	 * Null after either of the first two argument constructors or the empty one. Only
	 * setCod_clase, the widest constructor and the builder give it a value.
	 */
	public String getCod_clase() {
		return cod_clase;
	}

	public void setCod_clase(String cod_clase) {
		this.cod_clase = cod_clase;
	}

	/**
	 * Returns the wrapper as stored. Auto-unboxing a null result into an int in caller code throws
	 * NullPointerException.
	 */
	public Integer getCnt_documentos() {
		return cnt_documentos;
	}

	public void setCnt_documentos(Integer cnt_documentos) {
		this.cnt_documentos = cnt_documentos;
	}


	public BigDecimal getPor_tasa_igv() {
		return por_tasa_igv;
	}

	public void setPor_tasa_igv(BigDecimal por_tasa_igv) {
		this.por_tasa_igv = por_tasa_igv;
	}

	public String getCod_pais_residencia() {
		return cod_pais_residencia;
	}

	public void setCod_pais_residencia(String cod_pais_residencia) {
		this.cod_pais_residencia = cod_pais_residencia;
	}

	public String getRazon_social_sujeto() {
		return razon_social_sujeto;
	}

	public void setRazon_social_sujeto(String razon_social_sujeto) {
		this.razon_social_sujeto = razon_social_sujeto;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getCod_sujeto() {
		return cod_sujeto;
	}

	public void setCod_sujeto(String cod_sujeto) {
		this.cod_sujeto = cod_sujeto;
	}

	public String getCod_beneficiario() {
		return cod_beneficiario;
	}

	public void setCod_beneficiario(String cod_beneficiario) {
		this.cod_beneficiario = cod_beneficiario;
	}

	public String getNom_razsocial_benef() {
		return nom_razsocial_benef;
	}

	public void setNom_razsocial_benef(String nom_razsocial_benef) {
		this.nom_razsocial_benef = nom_razsocial_benef;
	}

	public String getCod_pais_beneficiario() {
		return cod_pais_beneficiario;
	}

	public void setCod_pais_beneficiario(String cod_pais_beneficiario) {
		this.cod_pais_beneficiario = cod_pais_beneficiario;
	}

	public String getVinculo() {
		return vinculo;
	}

	public void setVinculo(String vinculo) {
		this.vinculo = vinculo;
	}

	/**
	 * Returns the stored rate. Nothing in this class multiplies it against any amount.
	 */
	public BigDecimal getTasa_retencion() {
		return tasa_retencion;
	}

	public void setTasa_retencion(BigDecimal tasa_retencion) {
		this.tasa_retencion = tasa_retencion;
	}

	public String getConvenio() {
		return convenio;
	}

	public void setConvenio(String convenio) {
		this.convenio = convenio;
	}

	public Integer getExoneracion_aplic() {
		return exoneracion_aplic;
	}

	public void setExoneracion_aplic(Integer exoneracion_aplic) {
		this.exoneracion_aplic = exoneracion_aplic;
	}

	public String getCod_tipo_renta() {
		return cod_tipo_renta;
	}

	public void setCod_tipo_renta(String cod_tipo_renta) {
		this.cod_tipo_renta = cod_tipo_renta;
	}

	public Integer getMod_serv() {
		return mod_serv;
	}

	public void setMod_serv(Integer mod_serv) {
		this.mod_serv = mod_serv;
	}

	public Integer getCod_articulo() {
		return cod_articulo;
	}

	public void setCod_articulo(Integer cod_articulo) {
		this.cod_articulo = cod_articulo;
	}

	public String getCar_orig() {
		return car_orig;
	}

	public void setCar_orig(String car_orig) {
		this.car_orig = car_orig;
	}

	public String getNum_cdp_rango_final() {
		return num_cdp_rango_final;
	}

	public void setNum_cdp_rango_final(String num_cdp_rango_final) {
		this.num_cdp_rango_final = num_cdp_rango_final;
	}

	public String getCod_tipo_cpcf() {
		return cod_tipo_cpcf;
	}

	public void setCod_tipo_cpcf(String cod_tipo_cpcf) {
		this.cod_tipo_cpcf = cod_tipo_cpcf;
	}

	public String getNum_serie_cpcf() {
		return num_serie_cpcf;
	}

	public void setNum_serie_cpcf(String num_serie_cpcf) {
		this.num_serie_cpcf = num_serie_cpcf;
	}

	public String getNum_cp_fiscal() {
		return num_cp_fiscal;
	}

	public void setNum_cp_fiscal(String num_cp_fiscal) {
		this.num_cp_fiscal = num_cp_fiscal;
	}

	public BigDecimal getMto_renta_bruta() {
		return mto_renta_bruta;
	}

	public void setMto_renta_bruta(BigDecimal mto_renta_bruta) {
		this.mto_renta_bruta = mto_renta_bruta;
	}

	public BigDecimal getMto_deduc_costo() {
		return mto_deduc_costo;
	}

	public void setMto_deduc_costo(BigDecimal mto_deduc_costo) {
		this.mto_deduc_costo = mto_deduc_costo;
	}

	/**
	 * Returns the stored value, not mto_renta_bruta minus mto_deduc_costo, because no method of
	 * this class does that subtraction.
	 */
	public BigDecimal getMto_renta_neta() {
		return mto_renta_neta;
	}

	public void setMto_renta_neta(BigDecimal mto_renta_neta) {
		this.mto_renta_neta = mto_renta_neta;
	}

	public BigDecimal getMto_impuesto() {
		return mto_impuesto;
	}

	public void setMto_impuesto(BigDecimal mto_impuesto) {
		this.mto_impuesto = mto_impuesto;
	}

	public BigDecimal getMto_retencion() {
		return mto_retencion;
	}

	public void setMto_retencion(BigDecimal mto_retencion) {
		this.mto_retencion = mto_retencion;
	}

	public BigDecimal getMto_val_adquisiciones() {
		return mto_val_adquisiciones;
	}

	public void setMto_val_adquisiciones(BigDecimal mto_val_adquisiciones) {
		this.mto_val_adquisiciones = mto_val_adquisiciones;
	}

	public BigDecimal getMto_otros() {
		return mto_otros;
	}

	public void setMto_otros(BigDecimal mto_otros) {
		this.mto_otros = mto_otros;
	}

	public String getInd_info_preliminar() {
		return ind_info_preliminar;
	}

	public void setInd_info_preliminar(String ind_info_preliminar) {
		this.ind_info_preliminar = ind_info_preliminar;
	}

	/**
	 * Each call returns a new, empty builder, so separate callers never share collected values.
	 * The builder's own constructor is package-private, so code in other packages must use this
	 * method to get one.
	 */
	public static NoDomiciliadosBuilder builder() {
		return new NoDomiciliadosBuilder();
	}

	/**
	 * The widest constructor: it fills every field, including cod_clase and cnt_documentos. build
	 * in the nested builder calls it with all values in exactly this parameter order. Reordering
	 * or inserting a parameter here requires the same change to that call, and because many
	 * adjacent parameters share a type, a mismatch would still compile and only misplace data.
	 */
	public NoDomiciliados(String cod_libro, String num_ruc, String per_peri_tributa, String cod_car, String num_ticket, Integer cod_tipo_carga, Integer cod_estado, String cod_tipo_doc_identidad_proveedor, String num_doc_identidad_proveedor, String nom_razon_social_proveedor, Integer anio, String cod_moneda, String cod_pais_residencia, String razon_social_sujeto, String domicilio, String cod_sujeto, String cod_beneficiario, String nom_razsocial_benef, String cod_pais_beneficiario, String vinculo, BigDecimal tasa_retencion, String convenio, Integer exoneracion_aplic, String cod_tipo_renta, Integer mod_serv, Integer cod_articulo, String car_orig, String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String fec_emision, String fec_venc_pag, String num_cdp_rango_final, String cod_tipo_cpcf, String num_serie_cpcf, String num_cp_fiscal, BigDecimal mto_renta_bruta, BigDecimal mto_deduc_costo, BigDecimal mto_renta_neta, BigDecimal mto_impuesto, BigDecimal mto_retencion, BigDecimal mto_tipo_cambio, BigDecimal mto_val_adquisiciones, BigDecimal mto_otros, BigDecimal mto_total_cp, Integer num_inconsistencias, BigDecimal por_tasa_igv, String ind_info_preliminar, String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9, String des_campo_libre_10, String cod_usuregis, String fec_regis, String cod_usumodif, String fec_modif, String cod_clase, Integer cnt_documentos) {
		this.cod_libro = cod_libro;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.num_ticket = num_ticket;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_estado = cod_estado;
		this.cod_tipo_doc_identidad_proveedor = cod_tipo_doc_identidad_proveedor;
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
		this.nom_razon_social_proveedor = nom_razon_social_proveedor;
		this.anio = anio;
		this.cod_moneda = cod_moneda;
		this.cod_pais_residencia = cod_pais_residencia;
		this.razon_social_sujeto = razon_social_sujeto;
		this.domicilio = domicilio;
		this.cod_sujeto = cod_sujeto;
		this.cod_beneficiario = cod_beneficiario;
		this.nom_razsocial_benef = nom_razsocial_benef;
		this.cod_pais_beneficiario = cod_pais_beneficiario;
		this.vinculo = vinculo;
		this.tasa_retencion = tasa_retencion;
		this.convenio = convenio;
		this.exoneracion_aplic = exoneracion_aplic;
		this.cod_tipo_renta = cod_tipo_renta;
		this.mod_serv = mod_serv;
		this.cod_articulo = cod_articulo;
		this.car_orig = car_orig;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cdp_rango_final = num_cdp_rango_final;
		this.cod_tipo_cpcf = cod_tipo_cpcf;
		this.num_serie_cpcf = num_serie_cpcf;
		this.num_cp_fiscal = num_cp_fiscal;
		this.mto_renta_bruta = mto_renta_bruta;
		this.mto_deduc_costo = mto_deduc_costo;
		this.mto_renta_neta = mto_renta_neta;
		this.mto_impuesto = mto_impuesto;
		this.mto_retencion = mto_retencion;
		this.mto_tipo_cambio = mto_tipo_cambio;
		this.mto_val_adquisiciones = mto_val_adquisiciones;
		this.mto_otros = mto_otros;
		this.mto_total_cp = mto_total_cp;
		this.num_inconsistencias = num_inconsistencias;
		this.por_tasa_igv = por_tasa_igv;
		this.ind_info_preliminar = ind_info_preliminar;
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
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
		// The last two assignments are what set this constructor apart from the first positional
		// one, which stops at fec_modif.
		this.cod_clase = cod_clase;
		this.cnt_documentos = cnt_documentos;
	}

	/**
	 * Collects values one field at a time and then hands all of them to the widest constructor in
	 * a single build call. The methods can be called in any order. A second call for the same
	 * field overwrites the first, and any field never given a value reaches the built object as
	 * null.
	 */
	public static class NoDomiciliadosBuilder {
		/**
		 * These fields mirror the outer class field for field, and each starts as null. They keep
		 * their values after build, so the builder's state is not cleared between builds.
		 */
		private String cod_libro;
		private String num_ruc;
		private String per_peri_tributa;
		private String cod_car;
		private String num_ticket;
		private Integer cod_tipo_carga;
		private Integer cod_estado;
		private String cod_tipo_doc_identidad_proveedor;
		private String num_doc_identidad_proveedor;
		private String nom_razon_social_proveedor;
		private Integer anio;
		private String cod_moneda;
		private String cod_pais_residencia;
		private String razon_social_sujeto;
		private String domicilio;
		private String cod_sujeto;
		private String cod_beneficiario;
		private String nom_razsocial_benef;
		private String cod_pais_beneficiario;
		private String vinculo;
		private BigDecimal tasa_retencion;
		private String convenio;
		private Integer exoneracion_aplic;
		private String cod_tipo_renta;
		private Integer mod_serv;
		private Integer cod_articulo;
		private String car_orig;
		private String cod_tipo_cdp;
		private String num_serie_cdp;
		private String num_cdp;
		private String fec_emision;
		private String fec_venc_pag;
		private String num_cdp_rango_final;
		private String cod_tipo_cpcf;
		private String num_serie_cpcf;
		private String num_cp_fiscal;
		private BigDecimal mto_renta_bruta;
		private BigDecimal mto_deduc_costo;
		private BigDecimal mto_renta_neta;
		private BigDecimal mto_impuesto;
		private BigDecimal mto_retencion;
		private BigDecimal mto_tipo_cambio;
		private BigDecimal mto_val_adquisiciones;
		private BigDecimal mto_otros;
		private BigDecimal mto_total_cp;
		private Integer num_inconsistencias;
		private BigDecimal por_tasa_igv;
		private String ind_info_preliminar;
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
		private String cod_usuregis;
		private String fec_regis;
		private String cod_usumodif;
		private String fec_modif;
		private String cod_clase;
		private Integer cnt_documentos;

		/**
		 * Package-private, so the static builder() method is the entry point for code outside this
		 * package.
		 */
		NoDomiciliadosBuilder() {
		}

		/**
		 * Each method stores its argument and returns this same builder so that calls can be
		 * chained. No validation or copying happens, and null is accepted and passed through to
		 * the built object.
		 */
		public NoDomiciliadosBuilder cod_libro(String cod_libro) {
			this.cod_libro = cod_libro;
			return this;
		}

		public NoDomiciliadosBuilder num_ruc(String num_ruc) {
			this.num_ruc = num_ruc;
			return this;
		}

		public NoDomiciliadosBuilder per_peri_tributa(String per_peri_tributa) {
			this.per_peri_tributa = per_peri_tributa;
			return this;
		}

		public NoDomiciliadosBuilder cod_car(String cod_car) {
			this.cod_car = cod_car;
			return this;
		}

		public NoDomiciliadosBuilder num_ticket(String num_ticket) {
			this.num_ticket = num_ticket;
			return this;
		}

		public NoDomiciliadosBuilder cod_tipo_carga(Integer cod_tipo_carga) {
			this.cod_tipo_carga = cod_tipo_carga;
			return this;
		}

		public NoDomiciliadosBuilder cod_estado(Integer cod_estado) {
			this.cod_estado = cod_estado;
			return this;
		}

		public NoDomiciliadosBuilder cod_tipo_doc_identidad_proveedor(String cod_tipo_doc_identidad_proveedor) {
			this.cod_tipo_doc_identidad_proveedor = cod_tipo_doc_identidad_proveedor;
			return this;
		}

		public NoDomiciliadosBuilder num_doc_identidad_proveedor(String num_doc_identidad_proveedor) {
			this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
			return this;
		}

		public NoDomiciliadosBuilder nom_razon_social_proveedor(String nom_razon_social_proveedor) {
			this.nom_razon_social_proveedor = nom_razon_social_proveedor;
			return this;
		}

		public NoDomiciliadosBuilder anio(Integer anio) {
			this.anio = anio;
			return this;
		}

		public NoDomiciliadosBuilder cod_moneda(String cod_moneda) {
			this.cod_moneda = cod_moneda;
			return this;
		}

		public NoDomiciliadosBuilder cod_pais_residencia(String cod_pais_residencia) {
			this.cod_pais_residencia = cod_pais_residencia;
			return this;
		}

		public NoDomiciliadosBuilder razon_social_sujeto(String razon_social_sujeto) {
			this.razon_social_sujeto = razon_social_sujeto;
			return this;
		}

		public NoDomiciliadosBuilder domicilio(String domicilio) {
			this.domicilio = domicilio;
			return this;
		}

		public NoDomiciliadosBuilder cod_sujeto(String cod_sujeto) {
			this.cod_sujeto = cod_sujeto;
			return this;
		}

		public NoDomiciliadosBuilder cod_beneficiario(String cod_beneficiario) {
			this.cod_beneficiario = cod_beneficiario;
			return this;
		}

		public NoDomiciliadosBuilder nom_razsocial_benef(String nom_razsocial_benef) {
			this.nom_razsocial_benef = nom_razsocial_benef;
			return this;
		}

		public NoDomiciliadosBuilder cod_pais_beneficiario(String cod_pais_beneficiario) {
			this.cod_pais_beneficiario = cod_pais_beneficiario;
			return this;
		}

		public NoDomiciliadosBuilder vinculo(String vinculo) {
			this.vinculo = vinculo;
			return this;
		}

		public NoDomiciliadosBuilder tasa_retencion(BigDecimal tasa_retencion) {
			this.tasa_retencion = tasa_retencion;
			return this;
		}

		public NoDomiciliadosBuilder convenio(String convenio) {
			this.convenio = convenio;
			return this;
		}

		public NoDomiciliadosBuilder exoneracion_aplic(Integer exoneracion_aplic) {
			this.exoneracion_aplic = exoneracion_aplic;
			return this;
		}

		public NoDomiciliadosBuilder cod_tipo_renta(String cod_tipo_renta) {
			this.cod_tipo_renta = cod_tipo_renta;
			return this;
		}

		public NoDomiciliadosBuilder mod_serv(Integer mod_serv) {
			this.mod_serv = mod_serv;
			return this;
		}

		public NoDomiciliadosBuilder cod_articulo(Integer cod_articulo) {
			this.cod_articulo = cod_articulo;
			return this;
		}

		public NoDomiciliadosBuilder car_orig(String car_orig) {
			this.car_orig = car_orig;
			return this;
		}

		public NoDomiciliadosBuilder cod_tipo_cdp(String cod_tipo_cdp) {
			this.cod_tipo_cdp = cod_tipo_cdp;
			return this;
		}

		public NoDomiciliadosBuilder num_serie_cdp(String num_serie_cdp) {
			this.num_serie_cdp = num_serie_cdp;
			return this;
		}

		public NoDomiciliadosBuilder num_cdp(String num_cdp) {
			this.num_cdp = num_cdp;
			return this;
		}

		public NoDomiciliadosBuilder fec_emision(String fec_emision) {
			this.fec_emision = fec_emision;
			return this;
		}

		public NoDomiciliadosBuilder fec_venc_pag(String fec_venc_pag) {
			this.fec_venc_pag = fec_venc_pag;
			return this;
		}

		public NoDomiciliadosBuilder num_cdp_rango_final(String num_cdp_rango_final) {
			this.num_cdp_rango_final = num_cdp_rango_final;
			return this;
		}

		public NoDomiciliadosBuilder cod_tipo_cpcf(String cod_tipo_cpcf) {
			this.cod_tipo_cpcf = cod_tipo_cpcf;
			return this;
		}

		public NoDomiciliadosBuilder num_serie_cpcf(String num_serie_cpcf) {
			this.num_serie_cpcf = num_serie_cpcf;
			return this;
		}

		public NoDomiciliadosBuilder num_cp_fiscal(String num_cp_fiscal) {
			this.num_cp_fiscal = num_cp_fiscal;
			return this;
		}

		/**
		 * The amount methods store the BigDecimal as given, with no rounding or scale change, so
		 * the built object holds the exact instance passed in.
		 */
		public NoDomiciliadosBuilder mto_renta_bruta(BigDecimal mto_renta_bruta) {
			this.mto_renta_bruta = mto_renta_bruta;
			return this;
		}

		public NoDomiciliadosBuilder mto_deduc_costo(BigDecimal mto_deduc_costo) {
			this.mto_deduc_costo = mto_deduc_costo;
			return this;
		}

		public NoDomiciliadosBuilder mto_renta_neta(BigDecimal mto_renta_neta) {
			this.mto_renta_neta = mto_renta_neta;
			return this;
		}

		public NoDomiciliadosBuilder mto_impuesto(BigDecimal mto_impuesto) {
			this.mto_impuesto = mto_impuesto;
			return this;
		}

		public NoDomiciliadosBuilder mto_retencion(BigDecimal mto_retencion) {
			this.mto_retencion = mto_retencion;
			return this;
		}

		public NoDomiciliadosBuilder mto_tipo_cambio(BigDecimal mto_tipo_cambio) {
			this.mto_tipo_cambio = mto_tipo_cambio;
			return this;
		}

		public NoDomiciliadosBuilder mto_val_adquisiciones(BigDecimal mto_val_adquisiciones) {
			this.mto_val_adquisiciones = mto_val_adquisiciones;
			return this;
		}

		public NoDomiciliadosBuilder mto_otros(BigDecimal mto_otros) {
			this.mto_otros = mto_otros;
			return this;
		}

		public NoDomiciliadosBuilder mto_total_cp(BigDecimal mto_total_cp) {
			this.mto_total_cp = mto_total_cp;
			return this;
		}

		public NoDomiciliadosBuilder num_inconsistencias(Integer num_inconsistencias) {
			this.num_inconsistencias = num_inconsistencias;
			return this;
		}

		public NoDomiciliadosBuilder por_tasa_igv(BigDecimal por_tasa_igv) {
			this.por_tasa_igv = por_tasa_igv;
			return this;
		}

		public NoDomiciliadosBuilder ind_info_preliminar(String ind_info_preliminar) {
			this.ind_info_preliminar = ind_info_preliminar;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_1(String des_campo_libre_1) {
			this.des_campo_libre_1 = des_campo_libre_1;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_2(String des_campo_libre_2) {
			this.des_campo_libre_2 = des_campo_libre_2;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_3(String des_campo_libre_3) {
			this.des_campo_libre_3 = des_campo_libre_3;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_4(String des_campo_libre_4) {
			this.des_campo_libre_4 = des_campo_libre_4;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_5(String des_campo_libre_5) {
			this.des_campo_libre_5 = des_campo_libre_5;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_6(String des_campo_libre_6) {
			this.des_campo_libre_6 = des_campo_libre_6;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_7(String des_campo_libre_7) {
			this.des_campo_libre_7 = des_campo_libre_7;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_8(String des_campo_libre_8) {
			this.des_campo_libre_8 = des_campo_libre_8;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_9(String des_campo_libre_9) {
			this.des_campo_libre_9 = des_campo_libre_9;
			return this;
		}

		public NoDomiciliadosBuilder des_campo_libre_10(String des_campo_libre_10) {
			this.des_campo_libre_10 = des_campo_libre_10;
			return this;
		}

		public NoDomiciliadosBuilder cod_usuregis(String cod_usuregis) {
			this.cod_usuregis = cod_usuregis;
			return this;
		}

		public NoDomiciliadosBuilder fec_regis(String fec_regis) {
			this.fec_regis = fec_regis;
			return this;
		}

		public NoDomiciliadosBuilder cod_usumodif(String cod_usumodif) {
			this.cod_usumodif = cod_usumodif;
			return this;
		}

		public NoDomiciliadosBuilder fec_modif(String fec_modif) {
			this.fec_modif = fec_modif;
			return this;
		}

		/**
		 * Only the builder, the widest constructor and the setter can populate cod_clase and
		 * cnt_documentos.
		 */
		public NoDomiciliadosBuilder cod_clase(String cod_clase) {
			this.cod_clase = cod_clase;
			return this;
		}

		public NoDomiciliadosBuilder cnt_documentos(Integer cnt_documentos) {
			this.cnt_documentos = cnt_documentos;
			return this;
		}

		/**
		 * Creates a new object on each call from the builder's current values. Calling it twice
		 * gives two distinct instances with equal contents. Reusing one builder for a second
		 * record carries over every field not set again. For example, num_ruc("A").build()
		 * followed by cod_libro("B").build() on the same builder yields a second object whose
		 * num_ruc is still "A".
		 */
		public NoDomiciliados build() {
			// The argument order must match the widest constructor's parameter list exactly. A
			// type mismatch would not compile, but two neighbouring Strings placed in swapped
			// positions compile and store each value in the other's field.
			return new NoDomiciliados(cod_libro, num_ruc, per_peri_tributa, cod_car, num_ticket, cod_tipo_carga, cod_estado, cod_tipo_doc_identidad_proveedor, num_doc_identidad_proveedor, nom_razon_social_proveedor, anio, cod_moneda, cod_pais_residencia, razon_social_sujeto, domicilio, cod_sujeto, cod_beneficiario, nom_razsocial_benef, cod_pais_beneficiario, vinculo, tasa_retencion, convenio, exoneracion_aplic, cod_tipo_renta, mod_serv, cod_articulo, car_orig, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision, fec_venc_pag, num_cdp_rango_final, cod_tipo_cpcf, num_serie_cpcf, num_cp_fiscal, mto_renta_bruta, mto_deduc_costo, mto_renta_neta, mto_impuesto, mto_retencion, mto_tipo_cambio, mto_val_adquisiciones, mto_otros, mto_total_cp, num_inconsistencias, por_tasa_igv, ind_info_preliminar, des_campo_libre_1, des_campo_libre_2, des_campo_libre_3, des_campo_libre_4, des_campo_libre_5, des_campo_libre_6, des_campo_libre_7, des_campo_libre_8, des_campo_libre_9, des_campo_libre_10, cod_usuregis, fec_regis, cod_usumodif, fec_modif, cod_clase, cnt_documentos);
		}

		/**
		 * Lists every builder field as name=value in declaration order. A null field appears as
		 * the text "null" and BigDecimal values appear through their own toString. The output
		 * describes the builder's pending values, not a built object.
		 */
		public String toString() {
			return "NoDomiciliados.NoDomiciliadosBuilder(cod_libro=" + this.cod_libro + ", num_ruc=" + this.num_ruc + ", per_peri_tributa=" + this.per_peri_tributa + ", cod_car=" + this.cod_car + ", num_ticket=" + this.num_ticket + ", cod_tipo_carga=" + this.cod_tipo_carga + ", cod_estado=" + this.cod_estado + ", cod_tipo_doc_identidad_proveedor=" + this.cod_tipo_doc_identidad_proveedor + ", num_doc_identidad_proveedor=" + this.num_doc_identidad_proveedor + ", nom_razon_social_proveedor=" + this.nom_razon_social_proveedor + ", anio=" + this.anio + ", cod_moneda=" + this.cod_moneda + ", cod_pais_residencia=" + this.cod_pais_residencia + ", razon_social_sujeto=" + this.razon_social_sujeto + ", domicilio=" + this.domicilio + ", cod_sujeto=" + this.cod_sujeto + ", cod_beneficiario=" + this.cod_beneficiario + ", nom_razsocial_benef=" + this.nom_razsocial_benef + ", cod_pais_beneficiario=" + this.cod_pais_beneficiario + ", vinculo=" + this.vinculo + ", tasa_retencion=" + this.tasa_retencion + ", convenio=" + this.convenio + ", exoneracion_aplic=" + this.exoneracion_aplic + ", cod_tipo_renta=" + this.cod_tipo_renta + ", mod_serv=" + this.mod_serv + ", cod_articulo=" + this.cod_articulo + ", car_orig=" + this.car_orig + ", cod_tipo_cdp=" + this.cod_tipo_cdp + ", num_serie_cdp=" + this.num_serie_cdp + ", num_cdp=" + this.num_cdp + ", fec_emision=" + this.fec_emision + ", fec_venc_pag=" + this.fec_venc_pag + ", num_cdp_rango_final=" + this.num_cdp_rango_final + ", cod_tipo_cpcf=" + this.cod_tipo_cpcf + ", num_serie_cpcf=" + this.num_serie_cpcf + ", num_cp_fiscal=" + this.num_cp_fiscal + ", mto_renta_bruta=" + this.mto_renta_bruta + ", mto_deduc_costo=" + this.mto_deduc_costo + ", mto_renta_neta=" + this.mto_renta_neta + ", mto_impuesto=" + this.mto_impuesto + ", mto_retencion=" + this.mto_retencion + ", mto_tipo_cambio=" + this.mto_tipo_cambio + ", mto_val_adquisiciones=" + this.mto_val_adquisiciones + ", mto_otros=" + this.mto_otros + ", mto_total_cp=" + this.mto_total_cp + ", num_inconsistencias=" + this.num_inconsistencias + ", por_tasa_igv=" + this.por_tasa_igv + ", ind_info_preliminar=" + this.ind_info_preliminar + ", des_campo_libre_1=" + this.des_campo_libre_1 + ", des_campo_libre_2=" + this.des_campo_libre_2 + ", des_campo_libre_3=" + this.des_campo_libre_3 + ", des_campo_libre_4=" + this.des_campo_libre_4 + ", des_campo_libre_5=" + this.des_campo_libre_5 + ", des_campo_libre_6=" + this.des_campo_libre_6 + ", des_campo_libre_7=" + this.des_campo_libre_7 + ", des_campo_libre_8=" + this.des_campo_libre_8 + ", des_campo_libre_9=" + this.des_campo_libre_9 + ", des_campo_libre_10=" + this.des_campo_libre_10 + ", cod_usuregis=" + this.cod_usuregis + ", fec_regis=" + this.fec_regis + ", cod_usumodif=" + this.cod_usumodif + ", fec_modif=" + this.fec_modif + ", cod_clase=" + this.cod_clase + ", cnt_documentos=" + this.cnt_documentos + ")";
		}
	}
}
