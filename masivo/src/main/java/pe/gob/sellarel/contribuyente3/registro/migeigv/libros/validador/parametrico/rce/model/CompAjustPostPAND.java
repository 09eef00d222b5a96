/*
 * Holds one record as a mutable bean with no logic of its own. A single all-arguments constructor
 * fills every field except the two modification fields, and a getter and setter pair reads or
 * replaces each field afterwards. Values are stored exactly as passed: nothing is parsed, trimmed,
 * checked for null or compared, so any rule on formats or ranges has to live in the callers that
 * build or read these objects. Text codes are kept as String, counters as Integer, and amounts and
 * rates as BigDecimal. These are followed by thirty-six numbered free-text slots and audit fields
 * for who registered or modified the record and when.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable so instances can be written with standard Java serialization; every
 * field type used here (String, Integer, BigDecimal) is itself serializable, so a whole instance
 * serializes without extra handling. The class declares no equals, hashCode or toString, so two
 * instances with identical field values are still unequal under equals and hash by identity. Code
 * that puts these objects in sets or map keys, or deduplicates them, must compare fields itself.
 */
public class CompAjustPostPAND implements Serializable {
	
	/**
	 * The first eleven fields are all String and appear in the constructor in this same order.
	 * Because they share one type, passing two of them in swapped positions compiles without error
	 * and silently stores each value in the other's field.
	 */
	private String num_ajuste_posterior;
	private String num_ruc;
	private String per_peri_tributa;
	private String cod_libro;
	private String cod_car;
	private String  ind_propuesta_ajuste;
	private String  ind_tipo_ajuste_posterior;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	private String num_ticket;

	/**
	 * Integer rather than int, so these counters can be null when a value is absent; a caller that
	 * assigns the getter's result to an int unboxes it and gets a NullPointerException on null.
	 */
	private Integer num_operacion;
	private Integer num_registro;
	private String cod_tipo_carga;
	private String cod_estado;
	/**
	 * Dates such as this one, fec_regis and fec_modif are kept as String, so no date format or
	 * calendar validity is enforced here. Sorting or comparing them as strings follows character
	 * order, which matches date order only if every value uses the same fixed-width layout with
	 * the most significant part first.
	 */
	private String fec_emision;
	private String cod_moneda;	
	/**
	 * Monetary amounts are BigDecimal so decimal values keep their exact digits instead of the
	 * rounding that double would introduce. BigDecimal.equals also compares scale, so 10.0 and
	 * 10.00 are unequal under equals while compareTo returns zero for them; this matters wherever
	 * callers compare these amounts.
	 */
	private BigDecimal mto_valor_adquisiciones;
	private BigDecimal mto_otros;
	private BigDecimal mto_total_cp;
	private String cod_tipo_cp_cf;
	private String num_serie_cp_cf;
	/**
	 * Integer, unlike the neighbouring series and number fields which are String; a value written
	 * with leading zeros loses them once stored here, while the String fields keep them.
	 */
	private Integer ann_damdua;
	private String num_cp_doc_cf;
	private BigDecimal mto_retencion_igv;
	/**
	 * Stored as given; no method in this class multiplies or converts any amount by it.
	 * mto_total_cp is likewise not recomputed from mto_valor_adquisiciones or mto_otros when
	 * either of them is changed.
	 */
	private BigDecimal mto_tipo_cambio;
	private String cod_pais_residencia;
	private String des_razonsocial_sujeto;
	private String des_domicilio;
	private String cod_sujeto;
	private String cod_beneficiario;
	private String des_razonsocial_beneficiario;
	private String cod_pais_beneficiario;
	private String des_vinculo;
	/**
	 * The amounts from here to mto_impto_retenido are independent fields that no method relates;
	 * for example mto_rta_neta is not derived from mto_rtabta and mto_deduc_costo, so a caller
	 * changing one must update the others itself if they are meant to agree.
	 */
	private BigDecimal mto_rtabta;
	private BigDecimal mto_deduc_costo;
	private BigDecimal mto_rta_neta;
	private BigDecimal mto_tasa_retencion;
	private BigDecimal mto_impto_retenido;
	private String num_convenio;
	private BigDecimal mto_exoneracion_aplicada;
	private String cod_tipo_renta;
	private String num_mod_serv;
	private String des_art76;
	
	/**
	 * An Integer, while the similarly prefixed cod_estado is a String; they are separate fields,
	 * and setting one never changes the other.
	 */
	private Integer cod_estado_anot;
	
	private String num_cuo;		
	private String num_asiento;
	
	/**
	 * Thirty-six numbered free-text slots, held in separate fields rather than an array or list.
	 * Each has its own constructor parameter, getter and setter, so adding or removing a slot
	 * means touching the field, the constructor signature and every constructor call in matching
	 * positions. The constructor takes them in ascending order 1 to 36, right after num_asiento.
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
	
	/**
	 * cod_usuregis and fec_regis are set by the constructor. cod_usumodif and fec_modif below are
	 * not among its parameters, so they start as null on every new instance until their setters
	 * are called.
	 */
	private String cod_usuregis;

	/* Atributo usuario que modifica */
	private String cod_usumodif;

	/* Atributo fecha registro */
	private String fec_regis;

	/* Atributo fecha modifica */
	private String fec_modif;	

	
	
	/**
	 * The only constructor, so Java supplies no no-argument constructor and every instance must be
	 * built with all 85 arguments in declaration order. The parameter order matches the field
	 * order except that cod_usumodif and fec_modif are skipped. Any argument may be null, since
	 * nothing is checked, and a null simply leaves that field null. Arguments are assigned by
	 * reference, so the stored String, Integer and BigDecimal objects are the caller's own; all
	 * three types are immutable, so the caller cannot change them afterwards.
	 */
	public CompAjustPostPAND(String num_ajuste_posterior, String num_ruc, String per_peri_tributa,
			String cod_libro, String cod_car, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior,
			String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion,
			Integer num_registro, String cod_tipo_carga, String cod_estado, String fec_emision, String cod_moneda,
			BigDecimal mto_valor_adquisiciones, BigDecimal mto_otros, BigDecimal mto_total_cp, String cod_tipo_cp_cf,
			String num_serie_cp_cf, Integer ann_damdua, String num_cp_doc_cf, BigDecimal mto_retencion_igv,
			BigDecimal mto_tipo_cambio, String cod_pais_residencia, String des_razonsocial_sujeto, String des_domicilio,
			String cod_sujeto, String cod_beneficiario, String des_razonsocial_beneficiario, 
			String cod_pais_beneficiario, String des_vinculo, BigDecimal mto_rtabta, BigDecimal mto_deduc_costo,
			BigDecimal mto_rta_neta, BigDecimal mto_tasa_retencion, BigDecimal mto_impto_retenido, String num_convenio,
			BigDecimal mto_exoneracion_aplicada, String cod_tipo_renta, String num_mod_serv, String des_art76,
			Integer cod_estado_anot, String num_cuo, String num_asiento, String des_campo_libre_1,
			String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5,
			String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9,
			String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12, String des_campo_libre_13,
			String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16, String des_campo_libre_17,
			String des_campo_libre_18, String des_campo_libre_19, String des_campo_libre_20, String des_campo_libre_21,
			String des_campo_libre_22, String des_campo_libre_23, String des_campo_libre_24, String des_campo_libre_25,
			String des_campo_libre_26, String des_campo_libre_27, String des_campo_libre_28, String des_campo_libre_29,
			String des_campo_libre_30, String des_campo_libre_31, String des_campo_libre_32, String des_campo_libre_33,
			String des_campo_libre_34, String des_campo_libre_35, String des_campo_libre_36, String cod_usuregis,
			String fec_regis) {
		// Explicitly calls Object's no-argument constructor, which Java would insert anyway; it
		// does no further work.
		super();
		// Each assignment copies one parameter into the field of the same name. The this prefix is
		// required because every parameter shadows its field; dropping it would assign the
		// parameter to itself and leave the field null.
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_libro = cod_libro;
		this.cod_car = cod_car;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		// Integer arguments are kept as boxed objects, so a null argument stays null rather than
		// becoming zero.
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_estado = cod_estado;
		this.fec_emision = fec_emision;
		this.cod_moneda = cod_moneda;
		// Amounts are stored as passed, with no rounding, scale setting or sign check, so the
		// scale a BigDecimal carries on input is the scale later read back.
		this.mto_valor_adquisiciones = mto_valor_adquisiciones;
		this.mto_otros = mto_otros;
		this.mto_total_cp = mto_total_cp;
		this.cod_tipo_cp_cf = cod_tipo_cp_cf;
		this.num_serie_cp_cf = num_serie_cp_cf;
		this.ann_damdua = ann_damdua;
		this.num_cp_doc_cf = num_cp_doc_cf;
		this.mto_retencion_igv = mto_retencion_igv;
		this.mto_tipo_cambio = mto_tipo_cambio;
		this.cod_pais_residencia = cod_pais_residencia;
		this.des_razonsocial_sujeto = des_razonsocial_sujeto;
		this.des_domicilio = des_domicilio;
		this.cod_sujeto = cod_sujeto;
		this.cod_beneficiario = cod_beneficiario;
		this.des_razonsocial_beneficiario = des_razonsocial_beneficiario;
		this.cod_pais_beneficiario = cod_pais_beneficiario;
		this.des_vinculo = des_vinculo;
		this.mto_rtabta = mto_rtabta;
		this.mto_deduc_costo = mto_deduc_costo;
		this.mto_rta_neta = mto_rta_neta;
		this.mto_tasa_retencion = mto_tasa_retencion;
		this.mto_impto_retenido = mto_impto_retenido;
		this.num_convenio = num_convenio;
		this.mto_exoneracion_aplicada = mto_exoneracion_aplicada;
		this.cod_tipo_renta = cod_tipo_renta;
		this.num_mod_serv = num_mod_serv;
		this.des_art76 = des_art76;
		this.cod_estado_anot = cod_estado_anot;
		this.num_cuo = num_cuo;
		this.num_asiento = num_asiento;
		// Free-text slots are assigned one by one in numeric order; a value given for slot n ends
		// up only in des_campo_libre_n.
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
		// The registration user and date are the last two parameters. fec_regis arrives as a
		// String like the other dates, so the constructor does not stamp the current time;
		// whatever the caller passes, including null, is kept.
		this.cod_usuregis = cod_usuregis;		
		this.fec_regis = fec_regis;
	}
	/**
	 * From here on, each getter and setter reads or replaces a single field with no validation,
	 * copying or side effect. A setter accepts null and overwrites the earlier value, so a later
	 * getter returns null.
	 */
	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}
	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}
	public String getNum_ruc() {
		return num_ruc;
	}
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}
	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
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
	public String getInd_propuesta_ajuste() {
		return ind_propuesta_ajuste;
	}
	public void setInd_propuesta_ajuste(String ind_propuesta_ajuste) {
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
	}
	public String getInd_tipo_ajuste_posterior() {
		return ind_tipo_ajuste_posterior;
	}
	public void setInd_tipo_ajuste_posterior(String ind_tipo_ajuste_posterior) {
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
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
	 * Returns the boxed Integer, which is null if the constructor or the setter was given null.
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
	public String getCod_tipo_carga() {
		return cod_tipo_carga;
	}
	public void setCod_tipo_carga(String cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
	}
	public String getCod_estado() {
		return cod_estado;
	}
	public void setCod_estado(String cod_estado) {
		this.cod_estado = cod_estado;
	}
	public String getFec_emision() {
		return fec_emision;
	}
	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}
	public String getCod_moneda() {
		return cod_moneda;
	}
	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}
	/**
	 * Returns the stored BigDecimal itself. Because BigDecimal is immutable, arithmetic on the
	 * result produces new objects and cannot alter this record, so changing an amount requires
	 * calling the matching setter.
	 */
	public BigDecimal getMto_valor_adquisiciones() {
		return mto_valor_adquisiciones;
	}
	public void setMto_valor_adquisiciones(BigDecimal mto_valor_adquisiciones) {
		this.mto_valor_adquisiciones = mto_valor_adquisiciones;
	}
	public BigDecimal getMto_otros() {
		return mto_otros;
	}
	public void setMto_otros(BigDecimal mto_otros) {
		this.mto_otros = mto_otros;
	}
	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}
	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}
	public String getCod_tipo_cp_cf() {
		return cod_tipo_cp_cf;
	}
	public void setCod_tipo_cp_cf(String cod_tipo_cp_cf) {
		this.cod_tipo_cp_cf = cod_tipo_cp_cf;
	}
	public String getNum_serie_cp_cf() {
		return num_serie_cp_cf;
	}
	public void setNum_serie_cp_cf(String num_serie_cp_cf) {
		this.num_serie_cp_cf = num_serie_cp_cf;
	}
	public Integer getAnn_damdua() {
		return ann_damdua;
	}
	/**
	 * As with the other Integer setters, null is accepted and stored.
	 */
	public void setAnn_damdua(Integer ann_damdua) {
		this.ann_damdua = ann_damdua;
	}
	public String getNum_cp_doc_cf() {
		return num_cp_doc_cf;
	}
	public void setNum_cp_doc_cf(String num_cp_doc_cf) {
		this.num_cp_doc_cf = num_cp_doc_cf;
	}
	public BigDecimal getMto_retencion_igv() {
		return mto_retencion_igv;
	}
	public void setMto_retencion_igv(BigDecimal mto_retencion_igv) {
		this.mto_retencion_igv = mto_retencion_igv;
	}
	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}
	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}
	public String getCod_pais_residencia() {
		return cod_pais_residencia;
	}
	public void setCod_pais_residencia(String cod_pais_residencia) {
		this.cod_pais_residencia = cod_pais_residencia;
	}
	public String getDes_razonsocial_sujeto() {
		return des_razonsocial_sujeto;
	}
	public void setDes_razonsocial_sujeto(String des_razonsocial_sujeto) {
		this.des_razonsocial_sujeto = des_razonsocial_sujeto;
	}
	public String getDes_domicilio() {
		return des_domicilio;
	}
	public void setDes_domicilio(String des_domicilio) {
		this.des_domicilio = des_domicilio;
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
	public String getDes_razonsocial_beneficiario() {
		return des_razonsocial_beneficiario;
	}
	public void setDes_razonsocial_beneficiario(String des_razonsocial_beneficiario) {
		this.des_razonsocial_beneficiario = des_razonsocial_beneficiario;
	}
	public String getCod_pais_beneficiario() {
		return cod_pais_beneficiario;
	}
	public void setCod_pais_beneficiario(String cod_pais_beneficiario) {
		this.cod_pais_beneficiario = cod_pais_beneficiario;
	}
	public String getDes_vinculo() {
		return des_vinculo;
	}
	public void setDes_vinculo(String des_vinculo) {
		this.des_vinculo = des_vinculo;
	}
	public BigDecimal getMto_rtabta() {
		return mto_rtabta;
	}
	public void setMto_rtabta(BigDecimal mto_rtabta) {
		this.mto_rtabta = mto_rtabta;
	}
	public BigDecimal getMto_deduc_costo() {
		return mto_deduc_costo;
	}
	public void setMto_deduc_costo(BigDecimal mto_deduc_costo) {
		this.mto_deduc_costo = mto_deduc_costo;
	}
	public BigDecimal getMto_rta_neta() {
		return mto_rta_neta;
	}
	public void setMto_rta_neta(BigDecimal mto_rta_neta) {
		this.mto_rta_neta = mto_rta_neta;
	}
	public BigDecimal getMto_tasa_retencion() {
		return mto_tasa_retencion;
	}
	public void setMto_tasa_retencion(BigDecimal mto_tasa_retencion) {
		this.mto_tasa_retencion = mto_tasa_retencion;
	}
	public BigDecimal getMto_impto_retenido() {
		return mto_impto_retenido;
	}
	public void setMto_impto_retenido(BigDecimal mto_impto_retenido) {
		this.mto_impto_retenido = mto_impto_retenido;
	}
	public String getNum_convenio() {
		return num_convenio;
	}
	public void setNum_convenio(String num_convenio) {
		this.num_convenio = num_convenio;
	}
	public BigDecimal getMto_exoneracion_aplicada() {
		return mto_exoneracion_aplicada;
	}
	public void setMto_exoneracion_aplicada(BigDecimal mto_exoneracion_aplicada) {
		this.mto_exoneracion_aplicada = mto_exoneracion_aplicada;
	}
	public String getCod_tipo_renta() {
		return cod_tipo_renta;
	}
	public void setCod_tipo_renta(String cod_tipo_renta) {
		this.cod_tipo_renta = cod_tipo_renta;
	}
	public String getNum_mod_serv() {
		return num_mod_serv;
	}
	public void setNum_mod_serv(String num_mod_serv) {
		this.num_mod_serv = num_mod_serv;
	}
	public String getDes_art76() {
		return des_art76;
	}
	public void setDes_art76(String des_art76) {
		this.des_art76 = des_art76;
	}
	public Integer getCod_estado_anot() {
		return cod_estado_anot;
	}
	/**
	 * Setting this Integer has no effect on cod_estado or any other field; no setter in this class
	 * links two fields.
	 */
	public void setCod_estado_anot(Integer cod_estado_anot) {
		this.cod_estado_anot = cod_estado_anot;
	}
	public String getNum_cuo() {
		return num_cuo;
	}
	public void setNum_cuo(String num_cuo) {
		this.num_cuo = num_cuo;
	}
	public String getNum_asiento() {
		return num_asiento;
	}
	public void setNum_asiento(String num_asiento) {
		this.num_asiento = num_asiento;
	}
	/**
	 * The thirty-six slot accessors follow one pattern, each bound to its own field by number.
	 * Calling getDes_campo_libre_n with the wrong n compiles and returns a different slot's value,
	 * so callers mapping input columns to slots must keep their own numbering aligned.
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
	public String getCod_usuregis() {
		return cod_usuregis;
	}
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}
	/**
	 * Reads a field the constructor never sets, so it returns null until setCod_usumodif has been
	 * called on this instance.
	 */
	public String getCod_usumodif() {
		return cod_usumodif;
	}
	/**
	 * The only way to fill the modification user, since the constructor does not take it.
	 */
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
	 * Null on a fresh instance until setFec_modif runs; being a String, whatever text the caller
	 * passes is kept without any check against fec_regis.
	 */
	public String getFec_modif() {
		return fec_modif;
	}
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}

	
}
