/*
 * Carries one record of 59 values between whatever code fills it and whatever code reads it, and
 * does nothing beyond storing and returning them. A record can be built in three ways. The
 * no-argument constructor creates an empty instance that setters then fill. The full constructor
 * sets every field in one call. The shorter constructor takes its arguments in a different order
 * and leaves cod_usumodif and fec_modif unset. Getters return fields as stored and setters
 * overwrite them with no validation, conversion or defaulting, so any field may be null and
 * readers must check before use.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable with default serialization, so every field is written and read back.
 * That works because String, BigDecimal and Integer are all serializable; adding a field of a
 * non-serializable type would make serialization of the whole object fail at runtime.
 */
public class CompAjustPostND implements Serializable {


     /**
      * The identifiers and codes here are held as String, not numbers, so they are kept exactly as
      * given, including leading zeros or spaces. For example, "0012" and "12" stay distinct, and
      * lookups must compare with equals rather than numerically.
      */
     private String num_ajuste_posterior;
     private String num_ruc;
     private String per_peri_tributa;
     private String cod_libro;
     private String cod_car;
     private String ind_propuesta_ajuste;
     private String ind_tipo_ajuste_posterior;
     private String cod_tipo_cdp;
     private String num_serie_cdp;
     private String num_cdp;
     private String num_ticket;
     /**
      * Integer wrappers rather than int, so an unset value is null instead of 0. Unboxing a null
      * here, as in int n = getNum_operacion(), throws NullPointerException, so check for null
      * first.
      */
     private Integer num_operacion;
     private Integer num_registro;
     private String cod_tipo_carga;
     private String cod_estado_comprobante;
     /**
      * Kept as a String and never parsed here, so any format the caller supplies is stored
      * unchanged; sorting or comparing these values as text is not the same as comparing them as
      * dates unless every value shares one fixed-width layout.
      */
     private String fec_emision;
     private String cod_moneda;
     /**
      * BigDecimal keeps exact decimal values, but nothing here ties the three amounts together:
      * mto_total_cp is stored as given and is not computed from mto_valor_adquisiciones and
      * mto_otros. BigDecimal.equals also compares scale, so 10.0 and 10.00 are unequal under
      * equals but equal under compareTo; use compareTo when checking amounts.
      */
     private BigDecimal mto_valor_adquisiciones;
     private BigDecimal mto_otros;
     private BigDecimal mto_total_cp;
     private String cod_tipo_cpcf;
     private String num_serie_cpcf;
     /**
      * Another Integer wrapper, null when unset; the same unboxing caution as num_operacion
      * applies.
      */
     private Integer ann_damdua;
     private String num_cp_doccf;
     /**
      * Both values are stored independently; no arithmetic anywhere in this class reads
      * mto_tipo_cambio, so the other amounts are kept as given and never scaled by it.
      */
     private BigDecimal mto_retencion_igv;
     private BigDecimal mto_tipo_cambio;
     private String cod_pais_residencia;
     private String des_ape_nomrazonsocial_sujeto;
     private String des_domicilio;
     private String id_sujeto;
     private String id_beneficiario;
     private String des_apenomrazonsocial_beneficiario;
     private String cod_pais_beneficiario;
     private String des_vinculo;
     /**
      * Five related amounts stored side by side with no derivation between them: setting
      * mto_rtabta or mto_deduccosto does not update mto_rtaneta, and setting mto_tasa_retencion
      * does not recompute mto_impto_retenido. Any consistency between them has to be checked by
      * the caller.
      */
     private BigDecimal mto_rtabta;
     private BigDecimal mto_deduccosto;
     private BigDecimal mto_rtaneta;
     private BigDecimal mto_tasa_retencion;
     private BigDecimal mto_impto_retenido;
     private String num_convenio;
     private BigDecimal mto_exoneracion_aplicada;
     private String cod_tipo_renta;
     private Integer num_modserv;
     /**
      * Declared Integer even though the other des_ fields are String, so it only accepts whole
      * numbers and may be null; text cannot be stored here without changing the type in the field,
      * both constructors and both accessors.
      */
     private Integer des_art76;
     private String des_carorig;
     /**
      * Ten independent String slots, each with its own getter and setter; no code here fills,
      * reads or requires any of them, and each stays null unless set.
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
      * The last four fields are set together only by the full constructor. The shorter constructor
      * fills only cod_usuregis and fec_regis, leaving cod_usumodif and fec_modif null until their
      * setters are called.
      */
     private String cod_usuregis;
     private String cod_usumodif;
     private String fec_regis;
     private String fec_modif;

    /**
     * Leaves all 59 fields null. No Integer field starts at 0 and no BigDecimal field starts at
     * BigDecimal.ZERO, so code that reads a value before setting it gets null.
     */
    public CompAjustPostND() {
    }

	
    /**
     * Takes one argument per field, in the same order as the field declarations, and assigns each
     * straight to its field. Because 43 of the 59 parameters are String, two adjacent text
     * arguments given in the wrong order still compile and quietly end up in each other's fields.
     * For example, swapping num_ruc and per_peri_tributa produces no error, so check argument
     * positions against this signature.
     */
    public CompAjustPostND(String num_ajuste_posterior, String num_ruc, String per_peri_tributa, String cod_libro, String cod_car, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion, Integer num_registro, String cod_tipo_carga, String cod_estado_comprobante, String fec_emision, String cod_moneda, BigDecimal mto_valor_adquisiciones, BigDecimal mto_otros, BigDecimal mto_total_cp, String cod_tipo_cpcf, String num_serie_cpcf, Integer ann_damdua, String num_cp_doccf, BigDecimal mto_retencion_igv, BigDecimal mto_tipo_cambio, String cod_pais_residencia, String des_ape_nomrazonsocial_sujeto, String des_domicilio, String id_sujeto, String id_beneficiario, String des_apenomrazonsocial_beneficiario, String cod_pais_beneficiario, String des_vinculo, BigDecimal mto_rtabta, BigDecimal mto_deduccosto, BigDecimal mto_rtaneta, BigDecimal mto_tasa_retencion, BigDecimal mto_impto_retenido, String num_convenio, BigDecimal mto_exoneracion_aplicada, String cod_tipo_renta, Integer num_modserv, Integer des_art76, String des_carorig, String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9, String des_campo_libre_10, String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif) {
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
        this.num_operacion = num_operacion;
        this.num_registro = num_registro;
        this.cod_tipo_carga = cod_tipo_carga;
        this.cod_estado_comprobante = cod_estado_comprobante;
        this.fec_emision = fec_emision;
        this.cod_moneda = cod_moneda;
        this.mto_valor_adquisiciones = mto_valor_adquisiciones;
        this.mto_otros = mto_otros;
        this.mto_total_cp = mto_total_cp;
        this.cod_tipo_cpcf = cod_tipo_cpcf;
        this.num_serie_cpcf = num_serie_cpcf;
        this.ann_damdua = ann_damdua;
        this.num_cp_doccf = num_cp_doccf;
        this.mto_retencion_igv = mto_retencion_igv;
        this.mto_tipo_cambio = mto_tipo_cambio;
        this.cod_pais_residencia = cod_pais_residencia;
        this.des_ape_nomrazonsocial_sujeto = des_ape_nomrazonsocial_sujeto;
        this.des_domicilio = des_domicilio;
        this.id_sujeto = id_sujeto;
        this.id_beneficiario = id_beneficiario;
        this.des_apenomrazonsocial_beneficiario = des_apenomrazonsocial_beneficiario;
        this.cod_pais_beneficiario = cod_pais_beneficiario;
        this.des_vinculo = des_vinculo;
        this.mto_rtabta = mto_rtabta;
        this.mto_deduccosto = mto_deduccosto;
        this.mto_rtaneta = mto_rtaneta;
        this.mto_tasa_retencion = mto_tasa_retencion;
        this.mto_impto_retenido = mto_impto_retenido;
        this.num_convenio = num_convenio;
        this.mto_exoneracion_aplicada = mto_exoneracion_aplicada;
        this.cod_tipo_renta = cod_tipo_renta;
        this.num_modserv = num_modserv;
        this.des_art76 = des_art76;
        this.des_carorig = des_carorig;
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
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
    }
    /**
     * Takes 57 arguments in an order different from the full constructor. It begins with num_ruc
     * and cod_tipo_carga, places num_ajuste_posterior sixth, and moves num_ticket, num_operacion,
     * num_registro and cod_estado_comprobante after des_carorig. The compiler tells the two
     * constructors apart only by argument count (57 against 59), so a call written for one order
     * but matched to the other assigns values to the wrong fields with no error whenever the types
     * line up.
     */
    public CompAjustPostND(String num_ruc, String cod_tipo_carga, String per_peri_tributa, String cod_libro, String cod_car, String num_ajuste_posterior, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String fec_emision, String cod_tipo_cdp, String num_serie_cdp, String num_cdp, BigDecimal mto_valor_adquisiciones, BigDecimal mto_otros, BigDecimal mto_total_cp, String cod_tipo_cpcf, String num_serie_cpcf, Integer ann_damdua, String num_cp_doccf, BigDecimal mto_retencion_igv, String cod_moneda, BigDecimal mto_tipo_cambio, String cod_pais_residencia, String des_ape_nomrazonsocial_sujeto, String des_domicilio, String id_sujeto, String id_beneficiario, String des_apenomrazonsocial_beneficiario, String cod_pais_beneficiario, String des_vinculo, BigDecimal mto_rtabta, BigDecimal mto_deduccosto, BigDecimal mto_rtaneta, BigDecimal mto_tasa_retencion, BigDecimal mto_impto_retenido, String num_convenio, BigDecimal mto_exoneracion_aplicada, String cod_tipo_renta, Integer num_modserv, Integer des_art76, String des_carorig, String num_ticket, Integer num_operacion, Integer num_registro, String cod_estado_comprobante, String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9, String des_campo_libre_10, String cod_usuregis, String fec_regis) {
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
        this.num_operacion = num_operacion;
        this.num_registro = num_registro;
        this.cod_tipo_carga = cod_tipo_carga;
        this.cod_estado_comprobante = cod_estado_comprobante;
        this.fec_emision = fec_emision;
        this.cod_moneda = cod_moneda;
        this.mto_valor_adquisiciones = mto_valor_adquisiciones;
        this.mto_otros = mto_otros;
        this.mto_total_cp = mto_total_cp;
        this.cod_tipo_cpcf = cod_tipo_cpcf;
        this.num_serie_cpcf = num_serie_cpcf;
        this.ann_damdua = ann_damdua;
        this.num_cp_doccf = num_cp_doccf;
        this.mto_retencion_igv = mto_retencion_igv;
        this.mto_tipo_cambio = mto_tipo_cambio;
        this.cod_pais_residencia = cod_pais_residencia;
        this.des_ape_nomrazonsocial_sujeto = des_ape_nomrazonsocial_sujeto;
        this.des_domicilio = des_domicilio;
        this.id_sujeto = id_sujeto;
        this.id_beneficiario = id_beneficiario;
        this.des_apenomrazonsocial_beneficiario = des_apenomrazonsocial_beneficiario;
        this.cod_pais_beneficiario = cod_pais_beneficiario;
        this.des_vinculo = des_vinculo;
        this.mto_rtabta = mto_rtabta;
        this.mto_deduccosto = mto_deduccosto;
        this.mto_rtaneta = mto_rtaneta;
        this.mto_tasa_retencion = mto_tasa_retencion;
        this.mto_impto_retenido = mto_impto_retenido;
        this.num_convenio = num_convenio;
        this.mto_exoneracion_aplicada = mto_exoneracion_aplicada;
        this.cod_tipo_renta = cod_tipo_renta;
        this.num_modserv = num_modserv;
        this.des_art76 = des_art76;
        this.des_carorig = des_carorig;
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
        // Only the registration pair is assigned here. cod_usumodif and fec_modif keep their
        // default null, so code reading them after this constructor must handle null.
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
    }
   
    /**
     * Getter names keep the underscores from the field names. Standard JavaBeans introspection
     * therefore reports property names such as num_ajuste_posterior, and any mapping by property
     * name must use that spelling.
     */
    public String getNum_ajuste_posterior() {
        return this.num_ajuste_posterior;
    }
    
    /**
     * Like every setter here, this stores the argument as is, with no null check, trimming or
     * length check, and replaces the previous value. The shared reference is harmless for String,
     * BigDecimal and Integer because none of them can be changed after creation.
     */
    public void setNum_ajuste_posterior(String num_ajuste_posterior) {
        this.num_ajuste_posterior = num_ajuste_posterior;
    }
    /**
     * Returns the stored String reference, null if neither a constructor argument nor the setter
     * supplied one.
     */
    public String getNum_ruc() {
        return this.num_ruc;
    }
    
    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }
    public String getPer_peri_tributa() {
        return this.per_peri_tributa;
    }
    
    public void setPer_peri_tributa(String per_peri_tributa) {
        this.per_peri_tributa = per_peri_tributa;
    }
    public String getCod_libro() {
        return this.cod_libro;
    }
    
    public void setCod_libro(String cod_libro) {
        this.cod_libro = cod_libro;
    }
    public String getCod_car() {
        return this.cod_car;
    }
    
    public void setCod_car(String cod_car) {
        this.cod_car = cod_car;
    }
    public String getInd_propuesta_ajuste() {
        return this.ind_propuesta_ajuste;
    }
    
    public void setInd_propuesta_ajuste(String ind_propuesta_ajuste) {
        this.ind_propuesta_ajuste = ind_propuesta_ajuste;
    }
    public String getInd_tipo_ajuste_posterior() {
        return this.ind_tipo_ajuste_posterior;
    }
    
    public void setInd_tipo_ajuste_posterior(String ind_tipo_ajuste_posterior) {
        this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
    }
    public String getCod_tipo_cdp() {
        return this.cod_tipo_cdp;
    }
    
    public void setCod_tipo_cdp(String cod_tipo_cdp) {
        this.cod_tipo_cdp = cod_tipo_cdp;
    }
    public String getNum_serie_cdp() {
        return this.num_serie_cdp;
    }
    
    public void setNum_serie_cdp(String num_serie_cdp) {
        this.num_serie_cdp = num_serie_cdp;
    }
    public String getNum_cdp() {
        return this.num_cdp;
    }
    
    public void setNum_cdp(String num_cdp) {
        this.num_cdp = num_cdp;
    }
    public String getNum_ticket() {
        return this.num_ticket;
    }
    
    public void setNum_ticket(String num_ticket) {
        this.num_ticket = num_ticket;
    }
    /**
     * Returns the wrapper, which may be null. Assigning the result to an int, or using it in
     * arithmetic, unboxes it and throws NullPointerException when the field was never set.
     */
    public Integer getNum_operacion() {
        return this.num_operacion;
    }
    
    public void setNum_operacion(Integer num_operacion) {
        this.num_operacion = num_operacion;
    }
    /**
     * Same null rule as getNum_operacion: null means unset, not zero.
     */
    public Integer getNum_registro() {
        return this.num_registro;
    }
    
    public void setNum_registro(Integer num_registro) {
        this.num_registro = num_registro;
    }
    public String getCod_tipo_carga() {
        return this.cod_tipo_carga;
    }
    
    public void setCod_tipo_carga(String cod_tipo_carga) {
        this.cod_tipo_carga = cod_tipo_carga;
    }
    public String getCod_estado_comprobante() {
        return this.cod_estado_comprobante;
    }
    
    public void setCod_estado_comprobante(String cod_estado_comprobante) {
        this.cod_estado_comprobante = cod_estado_comprobante;
    }
    /**
     * Returns the text exactly as stored; no date parsing or formatting happens, so an unparseable
     * value passes through unchanged.
     */
    public String getFec_emision() {
        return this.fec_emision;
    }
    
    public void setFec_emision(String fec_emision) {
        this.fec_emision = fec_emision;
    }

    public String getCod_moneda() {
        return this.cod_moneda;
    }
    
    public void setCod_moneda(String cod_moneda) {
        this.cod_moneda = cod_moneda;
    }
    /**
     * May return null. Code that sums amounts, for example
     * getMto_valor_adquisiciones().add(getMto_otros()), throws NullPointerException if either
     * field is unset, so substitute BigDecimal.ZERO or check first.
     */
    public BigDecimal getMto_valor_adquisiciones() {
        return this.mto_valor_adquisiciones;
    }
    
    public void setMto_valor_adquisiciones(BigDecimal mto_valor_adquisiciones) {
        this.mto_valor_adquisiciones = mto_valor_adquisiciones;
    }
    public BigDecimal getMto_otros() {
        return this.mto_otros;
    }
    
    public void setMto_otros(BigDecimal mto_otros) {
        this.mto_otros = mto_otros;
    }
    /**
     * Returns the stored total unchanged; it is not recalculated from the other amounts when they
     * change, so it can disagree with them.
     */
    public BigDecimal getMto_total_cp() {
        return this.mto_total_cp;
    }
    
    public void setMto_total_cp(BigDecimal mto_total_cp) {
        this.mto_total_cp = mto_total_cp;
    }
    public String getCod_tipo_cpcf() {
        return this.cod_tipo_cpcf;
    }
    
    public void setCod_tipo_cpcf(String cod_tipo_cpcf) {
        this.cod_tipo_cpcf = cod_tipo_cpcf;
    }
    public String getNum_serie_cpcf() {
        return this.num_serie_cpcf;
    }
    
    public void setNum_serie_cpcf(String num_serie_cpcf) {
        this.num_serie_cpcf = num_serie_cpcf;
    }
    /**
     * Returns the Integer wrapper or null; no range is enforced, so any int value set earlier
     * comes back unchanged.
     */
    public Integer getAnn_damdua() {
        return this.ann_damdua;
    }
    
    public void setAnn_damdua(Integer ann_damdua) {
        this.ann_damdua = ann_damdua;
    }
    public String getNum_cp_doccf() {
        return this.num_cp_doccf;
    }
    
    public void setNum_cp_doccf(String num_cp_doccf) {
        this.num_cp_doccf = num_cp_doccf;
    }
    /**
     * Returns the stored value without rounding or rescaling, so the scale the caller supplied,
     * for example 2 for 12.50, is preserved.
     */
    public BigDecimal getMto_retencion_igv() {
        return this.mto_retencion_igv;
    }
    
    public void setMto_retencion_igv(BigDecimal mto_retencion_igv) {
        this.mto_retencion_igv = mto_retencion_igv;
    }
    /**
     * Returns the stored value; nothing in this class multiplies or divides another amount by it.
     */
    public BigDecimal getMto_tipo_cambio() {
        return this.mto_tipo_cambio;
    }
    
    public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
        this.mto_tipo_cambio = mto_tipo_cambio;
    }
    public String getCod_pais_residencia() {
        return this.cod_pais_residencia;
    }
    
    public void setCod_pais_residencia(String cod_pais_residencia) {
        this.cod_pais_residencia = cod_pais_residencia;
    }
    public String getDes_ape_nomrazonsocial_sujeto() {
        return this.des_ape_nomrazonsocial_sujeto;
    }
    
    public void setDes_ape_nomrazonsocial_sujeto(String des_ape_nomrazonsocial_sujeto) {
        this.des_ape_nomrazonsocial_sujeto = des_ape_nomrazonsocial_sujeto;
    }
    public String getDes_domicilio() {
        return this.des_domicilio;
    }
    
    public void setDes_domicilio(String des_domicilio) {
        this.des_domicilio = des_domicilio;
    }
    public String getId_sujeto() {
        return this.id_sujeto;
    }
    
    public void setId_sujeto(String id_sujeto) {
        this.id_sujeto = id_sujeto;
    }
    public String getId_beneficiario() {
        return this.id_beneficiario;
    }
    
    public void setId_beneficiario(String id_beneficiario) {
        this.id_beneficiario = id_beneficiario;
    }
    public String getDes_apenomrazonsocial_beneficiario() {
        return this.des_apenomrazonsocial_beneficiario;
    }
    
    public void setDes_apenomrazonsocial_beneficiario(String des_apenomrazonsocial_beneficiario) {
        this.des_apenomrazonsocial_beneficiario = des_apenomrazonsocial_beneficiario;
    }
    public String getCod_pais_beneficiario() {
        return this.cod_pais_beneficiario;
    }
    
    public void setCod_pais_beneficiario(String cod_pais_beneficiario) {
        this.cod_pais_beneficiario = cod_pais_beneficiario;
    }
    public String getDes_vinculo() {
        return this.des_vinculo;
    }
    
    public void setDes_vinculo(String des_vinculo) {
        this.des_vinculo = des_vinculo;
    }
    public BigDecimal getMto_rtabta() {
        return this.mto_rtabta;
    }
    
    public void setMto_rtabta(BigDecimal mto_rtabta) {
        this.mto_rtabta = mto_rtabta;
    }
    public BigDecimal getMto_deduccosto() {
        return this.mto_deduccosto;
    }
    
    public void setMto_deduccosto(BigDecimal mto_deduccosto) {
        this.mto_deduccosto = mto_deduccosto;
    }
    /**
     * Returns the stored amount only. It is not derived from mto_rtabta and mto_deduccosto, so
     * after changing either of those the caller must set this field too if the three must agree.
     */
    public BigDecimal getMto_rtaneta() {
        return this.mto_rtaneta;
    }
    
    public void setMto_rtaneta(BigDecimal mto_rtaneta) {
        this.mto_rtaneta = mto_rtaneta;
    }
    public BigDecimal getMto_tasa_retencion() {
        return this.mto_tasa_retencion;
    }
    
    public void setMto_tasa_retencion(BigDecimal mto_tasa_retencion) {
        this.mto_tasa_retencion = mto_tasa_retencion;
    }
    /**
     * Returns the stored amount as is; it is not checked against mto_tasa_retencion or any other
     * amount.
     */
    public BigDecimal getMto_impto_retenido() {
        return this.mto_impto_retenido;
    }
    
    public void setMto_impto_retenido(BigDecimal mto_impto_retenido) {
        this.mto_impto_retenido = mto_impto_retenido;
    }
    public String getNum_convenio() {
        return this.num_convenio;
    }
    
    public void setNum_convenio(String num_convenio) {
        this.num_convenio = num_convenio;
    }
    public BigDecimal getMto_exoneracion_aplicada() {
        return this.mto_exoneracion_aplicada;
    }
    
    public void setMto_exoneracion_aplicada(BigDecimal mto_exoneracion_aplicada) {
        this.mto_exoneracion_aplicada = mto_exoneracion_aplicada;
    }
    public String getCod_tipo_renta() {
        return this.cod_tipo_renta;
    }
    
    public void setCod_tipo_renta(String cod_tipo_renta) {
        this.cod_tipo_renta = cod_tipo_renta;
    }
    /**
     * Integer wrapper, null when unset; unboxing rules as for getNum_operacion.
     */
    public Integer getNum_modserv() {
        return this.num_modserv;
    }
    
    public void setNum_modserv(Integer num_modserv) {
        this.num_modserv = num_modserv;
    }
    /**
     * Returns an Integer, unlike the String-typed des_ getters; callers expecting text must
     * convert it and handle null.
     */
    public Integer getDes_art76() {
        return this.des_art76;
    }
    
    public void setDes_art76(Integer des_art76) {
        this.des_art76 = des_art76;
    }
    public String getDes_carorig() {
        return this.des_carorig;
    }
    
    public void setDes_carorig(String des_carorig) {
        this.des_carorig = des_carorig;
    }
    /**
     * The ten free-field getters behave the same way: each returns its own slot or null, and none
     * falls back to another slot.
     */
    public String getDes_campo_libre_1() {
        return this.des_campo_libre_1;
    }
    
    public void setDes_campo_libre_1(String des_campo_libre_1) {
        this.des_campo_libre_1 = des_campo_libre_1;
    }
    public String getDes_campo_libre_2() {
        return this.des_campo_libre_2;
    }
    
    public void setDes_campo_libre_2(String des_campo_libre_2) {
        this.des_campo_libre_2 = des_campo_libre_2;
    }
    public String getDes_campo_libre_3() {
        return this.des_campo_libre_3;
    }
    
    public void setDes_campo_libre_3(String des_campo_libre_3) {
        this.des_campo_libre_3 = des_campo_libre_3;
    }
    public String getDes_campo_libre_4() {
        return this.des_campo_libre_4;
    }
    
    public void setDes_campo_libre_4(String des_campo_libre_4) {
        this.des_campo_libre_4 = des_campo_libre_4;
    }
    public String getDes_campo_libre_5() {
        return this.des_campo_libre_5;
    }
    
    public void setDes_campo_libre_5(String des_campo_libre_5) {
        this.des_campo_libre_5 = des_campo_libre_5;
    }
    public String getDes_campo_libre_6() {
        return this.des_campo_libre_6;
    }
    
    public void setDes_campo_libre_6(String des_campo_libre_6) {
        this.des_campo_libre_6 = des_campo_libre_6;
    }
    public String getDes_campo_libre_7() {
        return this.des_campo_libre_7;
    }
    
    public void setDes_campo_libre_7(String des_campo_libre_7) {
        this.des_campo_libre_7 = des_campo_libre_7;
    }
    public String getDes_campo_libre_8() {
        return this.des_campo_libre_8;
    }
    
    public void setDes_campo_libre_8(String des_campo_libre_8) {
        this.des_campo_libre_8 = des_campo_libre_8;
    }
    public String getDes_campo_libre_9() {
        return this.des_campo_libre_9;
    }
    
    public void setDes_campo_libre_9(String des_campo_libre_9) {
        this.des_campo_libre_9 = des_campo_libre_9;
    }
    public String getDes_campo_libre_10() {
        return this.des_campo_libre_10;
    }
    
    public void setDes_campo_libre_10(String des_campo_libre_10) {
        this.des_campo_libre_10 = des_campo_libre_10;
    }
    /**
     * Set by both constructors and by this accessor pair.
     */
    public String getCod_usuregis() {
        return this.cod_usuregis;
    }
    
    public void setCod_usuregis(String cod_usuregis) {
        this.cod_usuregis = cod_usuregis;
    }
    /**
     * Null after the shorter constructor or the no-argument constructor until setCod_usumodif is
     * called; only the full constructor and this setter fill it.
     */
    public String getCod_usumodif() {
        return this.cod_usumodif;
    }
    
    public void setCod_usumodif(String cod_usumodif) {
        this.cod_usumodif = cod_usumodif;
    }    
    /**
     * Set by both constructors; returns text as stored, with no date handling.
     */
    public String getFec_regis() {
        return this.fec_regis;
    }
    
    public void setFec_regis(String fec_regis) {
        this.fec_regis = fec_regis;
    }
    /**
     * Null after the shorter constructor unless setFec_modif has been called, so readers should
     * not assume a value is present.
     */
    public String getFec_modif() {
        return this.fec_modif;
    }
    
    /**
     * Last setter; like the others it overwrites unconditionally, so calling it with null clears a
     * previously stored value.
     */
    public void setFec_modif(String fec_modif) {
        this.fec_modif = fec_modif;
    }
}
