/*
 * Holds one record of 59 values as a plain serializable object: ann_damdua, des_art76,
 * num_modserv, num_operacion and num_registro as Integer, every mto_ field as BigDecimal, and all
 * the rest as String, with no field derived from another. Values go in through one of three
 * constructors, the setters or the nested fluent builder, and come out only through the getters.
 * The builder keeps its own copy of every field, and its build() always calls the 59-argument
 * constructor, so each value given to it reaches the object. The 57-argument constructor takes its
 * arguments in a different order and leaves cod_usumodif and fec_modif null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field is a String, Integer or BigDecimal, each of which is serializable itself, so
 * instances can go through Java object streams without extra code. No method here reads one field
 * to compute or check another, so any agreement between fields is kept only by whoever sets them.
 */
public class CompAjustPostNDRCE implements Serializable {

    /**
     * Fixed serialization id. While it stays the same, a stream written before a field was added
     * or removed still reads back: fields missing from the stream are left null, and stream values
     * for fields no longer declared are skipped. Changing this number makes older streams fail
     * with InvalidClassException instead.
     */
    private static final long serialVersionUID = -455937513148692955L;

    /**
     * Every field is an object type, so an instance from the no-arg constructor holds null in all
     * 59 of them. Code that reads values must expect null rather than a zero or an empty string.
     */
    private String num_ajuste_posterior;
    private String num_ruc;
    private String per_peri_tributa;
    private String cod_libro;
    private String cod_car;
    /**
     * The ind_ fields are plain Strings, so no fixed set of allowed values is enforced here; any
     * text or null is accepted and stored as given.
     */
    private String ind_propuesta_ajuste;
    private String ind_tipo_ajuste_posterior;
    private String cod_tipo_cdp;
    private String num_serie_cdp;
    /**
     * Kept as text rather than a number, so leading zeros survive: a value such as "0005" stays
     * "0005", whereas parsing it to Integer would give 5.
     */
    private String num_cdp;
    private String num_ticket;
    /**
     * Integer rather than int, so null can mean not set. Unboxing a null value into an int in
     * caller arithmetic throws NullPointerException. The same holds for num_registro, ann_damdua,
     * num_modserv and des_art76.
     */
    private Integer num_operacion;
    private Integer num_registro;
    private String cod_tipo_carga;
    private String cod_estado_comprobante;
    /**
     * The fec_ fields are Strings with no parsing or format check in this class, so any text is
     * accepted. Ordering them with compareTo follows character order, which matches date order
     * only if every value uses the same fixed-width layout.
     */
    private String fec_emision;
    private String cod_moneda;
    /**
     * BigDecimal keeps exact decimal digits and their scale. BigDecimal.equals treats new
     * BigDecimal("10.5") and new BigDecimal("10.50") as different, while compareTo returns 0 for
     * them, so numeric checks on the mto_ values should use compareTo.
     */
    private BigDecimal mto_valor_adquisiciones;
    private BigDecimal mto_otros;
    /**
     * Stored independently of the other mto_ fields; nothing here computes it from them or checks
     * it against them.
     */
    private BigDecimal mto_total_cp;
    private String cod_tipo_cpcf;
    private String num_serie_cpcf;
    private Integer ann_damdua;
    private String num_cp_doccf;
    private BigDecimal mto_retencion_igv;
    private BigDecimal mto_tipo_cambio;
    private String cod_pais_residencia;
    private String des_ape_nomrazonsocial_sujeto;
    private String des_domicilio;
    /**
     * Kept as text, so values of any length or containing letters fit. No check ties it to
     * id_beneficiario or to any other field.
     */
    private String id_sujeto;
    private String id_beneficiario;
    private String des_apenomrazonsocial_beneficiario;
    private String cod_pais_beneficiario;
    private String des_vinculo;
    private BigDecimal mto_rtabta;
    private BigDecimal mto_deduccosto;
    private BigDecimal mto_rtaneta;
    /**
     * Stored as given. Nothing here computes mto_impto_retenido from this value or from
     * mto_rtaneta, so any relation between these BigDecimal values holds only if the caller keeps
     * it.
     */
    private BigDecimal mto_tasa_retencion;
    private BigDecimal mto_impto_retenido;
    private String num_convenio;
    private BigDecimal mto_exoneracion_aplicada;
    private String cod_tipo_renta;
    private Integer num_modserv;
    /**
     * Typed Integer even though it shares the des_ prefix of the text fields, so its setter and
     * builder method take an Integer, not a String.
     */
    private Integer des_art76;
    private String des_carorig;
    /**
     * Ten numbered String fields, des_campo_libre_1 through des_campo_libre_10, pass through every
     * constructor, setter and the builder unchanged; no code here fills or reads them on its own.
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
     * The last four fields form two pairs: cod_usuregis with fec_regis, and cod_usumodif with
     * fec_modif. The 59-argument constructor and the builder can set all four; the 57-argument
     * constructor sets only the first pair.
     */
    private String cod_usuregis;
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;

    /**
     * An object made here is filled only through the setters; until then every getter returns
     * null.
     */
    public CompAjustPostNDRCE() {
    }

    /**
     * Takes one argument per field, in exactly the order the fields are declared, and is the
     * constructor that build() calls. Many neighbouring parameters share a type, so swapping two
     * of them, such as num_serie_cdp and num_cdp, still compiles and silently stores each value in
     * the other field.
     */
    public CompAjustPostNDRCE(String num_ajuste_posterior,
                              String num_ruc,
                              String per_peri_tributa,
                              String cod_libro,
                              String cod_car,
                              String ind_propuesta_ajuste,
                              String ind_tipo_ajuste_posterior,
                              String cod_tipo_cdp,
                              String num_serie_cdp,
                              String num_cdp,
                              String num_ticket,
                              Integer num_operacion,
                              Integer num_registro,
                              String cod_tipo_carga,
                              String cod_estado_comprobante,
                              String fec_emision,
                              String cod_moneda,
                              BigDecimal mto_valor_adquisiciones,
                              BigDecimal mto_otros,
                              BigDecimal mto_total_cp,
                              String cod_tipo_cpcf,
                              String num_serie_cpcf,
                              Integer ann_damdua,
                              String num_cp_doccf,
                              BigDecimal mto_retencion_igv,
                              BigDecimal mto_tipo_cambio,
                              String cod_pais_residencia,
                              String des_ape_nomrazonsocial_sujeto,
                              String des_domicilio,
                              String id_sujeto,
                              String id_beneficiario,
                              String des_apenomrazonsocial_beneficiario,
                              String cod_pais_beneficiario,
                              String des_vinculo,
                              BigDecimal mto_rtabta,
                              BigDecimal mto_deduccosto,
                              BigDecimal mto_rtaneta,
                              BigDecimal mto_tasa_retencion,
                              BigDecimal mto_impto_retenido,
                              String num_convenio,
                              BigDecimal mto_exoneracion_aplicada,
                              String cod_tipo_renta,
                              Integer num_modserv,
                              Integer des_art76,
                              String des_carorig,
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
                              String cod_usumodif,
                              String fec_regis,
                              String fec_modif) {
        // Each argument is stored as given, with no copy, trim or null check, so a null argument
        // leaves its field null. String, Integer and BigDecimal objects are immutable, so holding
        // the caller's references cannot let later changes leak in.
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

    // Registration-only variant: cod_usumodif and fec_modif stay unset.
    public CompAjustPostNDRCE(String num_ruc,
                              String cod_tipo_carga,
                              String per_peri_tributa,
                              String cod_libro,
                              String cod_car,
                              String num_ajuste_posterior,
                              String ind_propuesta_ajuste,
                              String ind_tipo_ajuste_posterior,
                              String fec_emision,
                              String cod_tipo_cdp,
                              String num_serie_cdp,
                              String num_cdp,
                              BigDecimal mto_valor_adquisiciones,
                              BigDecimal mto_otros,
                              BigDecimal mto_total_cp,
                              String cod_tipo_cpcf,
                              String num_serie_cpcf,
                              Integer ann_damdua,
                              String num_cp_doccf,
                              BigDecimal mto_retencion_igv,
                              String cod_moneda,
                              BigDecimal mto_tipo_cambio,
                              String cod_pais_residencia,
                              String des_ape_nomrazonsocial_sujeto,
                              String des_domicilio,
                              String id_sujeto,
                              String id_beneficiario,
                              String des_apenomrazonsocial_beneficiario,
                              String cod_pais_beneficiario,
                              String des_vinculo,
                              BigDecimal mto_rtabta,
                              BigDecimal mto_deduccosto,
                              BigDecimal mto_rtaneta,
                              BigDecimal mto_tasa_retencion,
                              BigDecimal mto_impto_retenido,
                              String num_convenio,
                              BigDecimal mto_exoneracion_aplicada,
                              String cod_tipo_renta,
                              Integer num_modserv,
                              Integer des_art76,
                              String des_carorig,
                              String num_ticket,
                              Integer num_operacion,
                              Integer num_registro,
                              String cod_estado_comprobante,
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
                              String fec_regis) {
        // Parameters come in a different order from the field declarations: num_ruc and
        // cod_tipo_carga lead, num_ajuste_posterior is sixth, fec_emision precedes cod_tipo_cdp,
        // cod_moneda follows mto_retencion_igv, and num_ticket, num_operacion, num_registro and
        // cod_estado_comprobante come after des_carorig. The assignments below use field order, so
        // a call must follow the signature, not the field list. With 57 parameters against 59, the
        // two overloads never clash.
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
        this.fec_regis = fec_regis;
    }

    /**
     * Getters return the stored reference directly and have no side effects; setters replace it
     * without any check, so calling a setter with null clears that field.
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
     * May return null, for example on an object from the no-arg constructor or from a builder on
     * which num_operacion(...) was never called, so check before unboxing to int.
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

    public String getCod_estado_comprobante() {
        return cod_estado_comprobante;
    }

    public void setCod_estado_comprobante(String cod_estado_comprobante) {
        this.cod_estado_comprobante = cod_estado_comprobante;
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

    /**
     * Returns the value with its original scale: a value set from new BigDecimal("100") prints as
     * 100, and one set from new BigDecimal("100.00") prints as 100.00.
     */
    public BigDecimal getMto_total_cp() {
        return mto_total_cp;
    }

    public void setMto_total_cp(BigDecimal mto_total_cp) {
        this.mto_total_cp = mto_total_cp;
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

    /**
     * Compare two of these Integer values with equals, not ==. Outside the range -128 to 127, ==
     * compares references and can be false for equal numbers: two separately boxed 2024 values are
     * not guaranteed to be the same object.
     */
    public Integer getAnn_damdua() {
        return ann_damdua;
    }

    public void setAnn_damdua(Integer ann_damdua) {
        this.ann_damdua = ann_damdua;
    }

    public String getNum_cp_doccf() {
        return num_cp_doccf;
    }

    public void setNum_cp_doccf(String num_cp_doccf) {
        this.num_cp_doccf = num_cp_doccf;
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

    public String getDes_ape_nomrazonsocial_sujeto() {
        return des_ape_nomrazonsocial_sujeto;
    }

    public void setDes_ape_nomrazonsocial_sujeto(String des_ape_nomrazonsocial_sujeto) {
        this.des_ape_nomrazonsocial_sujeto = des_ape_nomrazonsocial_sujeto;
    }

    public String getDes_domicilio() {
        return des_domicilio;
    }

    public void setDes_domicilio(String des_domicilio) {
        this.des_domicilio = des_domicilio;
    }

    public String getId_sujeto() {
        return id_sujeto;
    }

    public void setId_sujeto(String id_sujeto) {
        this.id_sujeto = id_sujeto;
    }

    public String getId_beneficiario() {
        return id_beneficiario;
    }

    public void setId_beneficiario(String id_beneficiario) {
        this.id_beneficiario = id_beneficiario;
    }

    public String getDes_apenomrazonsocial_beneficiario() {
        return des_apenomrazonsocial_beneficiario;
    }

    public void setDes_apenomrazonsocial_beneficiario(String des_apenomrazonsocial_beneficiario) {
        this.des_apenomrazonsocial_beneficiario = des_apenomrazonsocial_beneficiario;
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

    public BigDecimal getMto_deduccosto() {
        return mto_deduccosto;
    }

    public void setMto_deduccosto(BigDecimal mto_deduccosto) {
        this.mto_deduccosto = mto_deduccosto;
    }

    public BigDecimal getMto_rtaneta() {
        return mto_rtaneta;
    }

    public void setMto_rtaneta(BigDecimal mto_rtaneta) {
        this.mto_rtaneta = mto_rtaneta;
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

    public Integer getNum_modserv() {
        return num_modserv;
    }

    public void setNum_modserv(Integer num_modserv) {
        this.num_modserv = num_modserv;
    }

    public Integer getDes_art76() {
        return des_art76;
    }

    public void setDes_art76(Integer des_art76) {
        this.des_art76 = des_art76;
    }

    public String getDes_carorig() {
        return des_carorig;
    }

    public void setDes_carorig(String des_carorig) {
        this.des_carorig = des_carorig;
    }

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
     * Returns null on any object made through the 57-argument constructor unless setCod_usumodif
     * is called afterwards; getFec_modif behaves the same way.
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
     * Static accessor for the serialization id. It returns the same constant whichever instance or
     * class reference it is called through, and reads no field.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Returns a fresh builder on each call, so separate callers never share builder state. This is
     * the way in for code outside this package, because the builder's own constructor is
     * package-private.
     */
    public static CompAjustPostNDRCEBuilder builder() {
        return new CompAjustPostNDRCEBuilder();
    }

    /**
     * Collects values in its own copy of all 59 fields, each starting null, and touches a
     * CompAjustPostNDRCE only in build(). Its fields are plain and unsynchronised, so if one
     * builder is shared across threads, nothing guarantees which values build() sees.
     */
    public static class CompAjustPostNDRCEBuilder {
        /**
         * These mirror the outer fields one for one in name, type and order. Because build()
         * passes them by position, a field added to the outer class needs a matching entry here, a
         * setter method, a slot in build() and a slot in toString().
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
        private Integer num_operacion;
        private Integer num_registro;
        private String cod_tipo_carga;
        private String cod_estado_comprobante;
        private String fec_emision;
        private String cod_moneda;
        private BigDecimal mto_valor_adquisiciones;
        private BigDecimal mto_otros;
        private BigDecimal mto_total_cp;
        private String cod_tipo_cpcf;
        private String num_serie_cpcf;
        private Integer ann_damdua;
        private String num_cp_doccf;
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
        private BigDecimal mto_rtabta;
        private BigDecimal mto_deduccosto;
        private BigDecimal mto_rtaneta;
        private BigDecimal mto_tasa_retencion;
        private BigDecimal mto_impto_retenido;
        private String num_convenio;
        private BigDecimal mto_exoneracion_aplicada;
        private String cod_tipo_renta;
        private Integer num_modserv;
        private Integer des_art76;
        private String des_carorig;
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
        private String cod_usumodif;
        private String fec_regis;
        private String fec_modif;

        /**
         * Package-private, so only code in this package can create a builder with new; everywhere
         * else builder() is the entry point.
         */
        CompAjustPostNDRCEBuilder() {
        }

        /**
         * Each method like this stores its argument and returns the same builder, which allows
         * chained calls. Calling one twice keeps only the last value, and passing null returns the
         * field to its unset state.
         */
        public CompAjustPostNDRCEBuilder num_ajuste_posterior(String num_ajuste_posterior) {
            this.num_ajuste_posterior = num_ajuste_posterior;
            return this;
        }

        public CompAjustPostNDRCEBuilder num_ruc(String num_ruc) {
            this.num_ruc = num_ruc;
            return this;
        }

        public CompAjustPostNDRCEBuilder per_peri_tributa(String per_peri_tributa) {
            this.per_peri_tributa = per_peri_tributa;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_libro(String cod_libro) {
            this.cod_libro = cod_libro;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_car(String cod_car) {
            this.cod_car = cod_car;
            return this;
        }

        public CompAjustPostNDRCEBuilder ind_propuesta_ajuste(String ind_propuesta_ajuste) {
            this.ind_propuesta_ajuste = ind_propuesta_ajuste;
            return this;
        }

        public CompAjustPostNDRCEBuilder ind_tipo_ajuste_posterior(String ind_tipo_ajuste_posterior) {
            this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_tipo_cdp(String cod_tipo_cdp) {
            this.cod_tipo_cdp = cod_tipo_cdp;
            return this;
        }

        public CompAjustPostNDRCEBuilder num_serie_cdp(String num_serie_cdp) {
            this.num_serie_cdp = num_serie_cdp;
            return this;
        }

        public CompAjustPostNDRCEBuilder num_cdp(String num_cdp) {
            this.num_cdp = num_cdp;
            return this;
        }

        public CompAjustPostNDRCEBuilder num_ticket(String num_ticket) {
            this.num_ticket = num_ticket;
            return this;
        }

        /**
         * Takes Integer, so an int argument is autoboxed. Null is allowed and leaves num_operacion
         * null on the built object.
         */
        public CompAjustPostNDRCEBuilder num_operacion(Integer num_operacion) {
            this.num_operacion = num_operacion;
            return this;
        }

        public CompAjustPostNDRCEBuilder num_registro(Integer num_registro) {
            this.num_registro = num_registro;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_tipo_carga(String cod_tipo_carga) {
            this.cod_tipo_carga = cod_tipo_carga;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_estado_comprobante(String cod_estado_comprobante) {
            this.cod_estado_comprobante = cod_estado_comprobante;
            return this;
        }

        public CompAjustPostNDRCEBuilder fec_emision(String fec_emision) {
            this.fec_emision = fec_emision;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_moneda(String cod_moneda) {
            this.cod_moneda = cod_moneda;
            return this;
        }

        /**
         * The BigDecimal reference is kept as given, scale included. For example, new
         * BigDecimal("12.5") is stored and later printed as 12.5; nothing rounds it to a fixed
         * number of decimals.
         */
        public CompAjustPostNDRCEBuilder mto_valor_adquisiciones(BigDecimal mto_valor_adquisiciones) {
            this.mto_valor_adquisiciones = mto_valor_adquisiciones;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_otros(BigDecimal mto_otros) {
            this.mto_otros = mto_otros;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_total_cp(BigDecimal mto_total_cp) {
            this.mto_total_cp = mto_total_cp;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_tipo_cpcf(String cod_tipo_cpcf) {
            this.cod_tipo_cpcf = cod_tipo_cpcf;
            return this;
        }

        public CompAjustPostNDRCEBuilder num_serie_cpcf(String num_serie_cpcf) {
            this.num_serie_cpcf = num_serie_cpcf;
            return this;
        }

        public CompAjustPostNDRCEBuilder ann_damdua(Integer ann_damdua) {
            this.ann_damdua = ann_damdua;
            return this;
        }

        public CompAjustPostNDRCEBuilder num_cp_doccf(String num_cp_doccf) {
            this.num_cp_doccf = num_cp_doccf;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_retencion_igv(BigDecimal mto_retencion_igv) {
            this.mto_retencion_igv = mto_retencion_igv;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_tipo_cambio(BigDecimal mto_tipo_cambio) {
            this.mto_tipo_cambio = mto_tipo_cambio;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_pais_residencia(String cod_pais_residencia) {
            this.cod_pais_residencia = cod_pais_residencia;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_ape_nomrazonsocial_sujeto(String des_ape_nomrazonsocial_sujeto) {
            this.des_ape_nomrazonsocial_sujeto = des_ape_nomrazonsocial_sujeto;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_domicilio(String des_domicilio) {
            this.des_domicilio = des_domicilio;
            return this;
        }

        public CompAjustPostNDRCEBuilder id_sujeto(String id_sujeto) {
            this.id_sujeto = id_sujeto;
            return this;
        }

        public CompAjustPostNDRCEBuilder id_beneficiario(String id_beneficiario) {
            this.id_beneficiario = id_beneficiario;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_apenomrazonsocial_beneficiario(String des_apenomrazonsocial_beneficiario) {
            this.des_apenomrazonsocial_beneficiario = des_apenomrazonsocial_beneficiario;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_pais_beneficiario(String cod_pais_beneficiario) {
            this.cod_pais_beneficiario = cod_pais_beneficiario;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_vinculo(String des_vinculo) {
            this.des_vinculo = des_vinculo;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_rtabta(BigDecimal mto_rtabta) {
            this.mto_rtabta = mto_rtabta;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_deduccosto(BigDecimal mto_deduccosto) {
            this.mto_deduccosto = mto_deduccosto;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_rtaneta(BigDecimal mto_rtaneta) {
            this.mto_rtaneta = mto_rtaneta;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_tasa_retencion(BigDecimal mto_tasa_retencion) {
            this.mto_tasa_retencion = mto_tasa_retencion;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_impto_retenido(BigDecimal mto_impto_retenido) {
            this.mto_impto_retenido = mto_impto_retenido;
            return this;
        }

        public CompAjustPostNDRCEBuilder num_convenio(String num_convenio) {
            this.num_convenio = num_convenio;
            return this;
        }

        public CompAjustPostNDRCEBuilder mto_exoneracion_aplicada(BigDecimal mto_exoneracion_aplicada) {
            this.mto_exoneracion_aplicada = mto_exoneracion_aplicada;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_tipo_renta(String cod_tipo_renta) {
            this.cod_tipo_renta = cod_tipo_renta;
            return this;
        }

        public CompAjustPostNDRCEBuilder num_modserv(Integer num_modserv) {
            this.num_modserv = num_modserv;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_art76(Integer des_art76) {
            this.des_art76 = des_art76;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_carorig(String des_carorig) {
            this.des_carorig = des_carorig;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_1(String des_campo_libre_1) {
            this.des_campo_libre_1 = des_campo_libre_1;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_2(String des_campo_libre_2) {
            this.des_campo_libre_2 = des_campo_libre_2;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_3(String des_campo_libre_3) {
            this.des_campo_libre_3 = des_campo_libre_3;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_4(String des_campo_libre_4) {
            this.des_campo_libre_4 = des_campo_libre_4;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_5(String des_campo_libre_5) {
            this.des_campo_libre_5 = des_campo_libre_5;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_6(String des_campo_libre_6) {
            this.des_campo_libre_6 = des_campo_libre_6;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_7(String des_campo_libre_7) {
            this.des_campo_libre_7 = des_campo_libre_7;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_8(String des_campo_libre_8) {
            this.des_campo_libre_8 = des_campo_libre_8;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_9(String des_campo_libre_9) {
            this.des_campo_libre_9 = des_campo_libre_9;
            return this;
        }

        public CompAjustPostNDRCEBuilder des_campo_libre_10(String des_campo_libre_10) {
            this.des_campo_libre_10 = des_campo_libre_10;
            return this;
        }

        public CompAjustPostNDRCEBuilder cod_usuregis(String cod_usuregis) {
            this.cod_usuregis = cod_usuregis;
            return this;
        }

        /**
         * Unlike the 57-argument constructor, the builder can set cod_usumodif and fec_modif,
         * because build() always goes through the 59-argument constructor.
         */
        public CompAjustPostNDRCEBuilder cod_usumodif(String cod_usumodif) {
            this.cod_usumodif = cod_usumodif;
            return this;
        }

        public CompAjustPostNDRCEBuilder fec_regis(String fec_regis) {
            this.fec_regis = fec_regis;
            return this;
        }

        public CompAjustPostNDRCEBuilder fec_modif(String fec_modif) {
            this.fec_modif = fec_modif;
            return this;
        }

        /**
         * Makes a new object from the builder's current values; the builder keeps those values, so
         * build() can be called again. After builder().num_ruc("A").build() and then
         * num_ruc("B").build() on the same builder, the first object still holds "A", because the
         * setter reassigns only the builder's own field. Any field never set arrives as null.
         */
        public CompAjustPostNDRCE build() {
            // Argument order must match the constructor's parameter list exactly. Most arguments
            // are String, so a misplaced one compiles and fills the wrong field without any error.
            return new CompAjustPostNDRCE(this.num_ajuste_posterior, this.num_ruc, this.per_peri_tributa, this.cod_libro, this.cod_car, this.ind_propuesta_ajuste, this.ind_tipo_ajuste_posterior, this.cod_tipo_cdp, this.num_serie_cdp, this.num_cdp, this.num_ticket, this.num_operacion, this.num_registro, this.cod_tipo_carga, this.cod_estado_comprobante, this.fec_emision, this.cod_moneda, this.mto_valor_adquisiciones, this.mto_otros, this.mto_total_cp, this.cod_tipo_cpcf, this.num_serie_cpcf, this.ann_damdua, this.num_cp_doccf, this.mto_retencion_igv, this.mto_tipo_cambio, this.cod_pais_residencia, this.des_ape_nomrazonsocial_sujeto, this.des_domicilio, this.id_sujeto, this.id_beneficiario, this.des_apenomrazonsocial_beneficiario, this.cod_pais_beneficiario, this.des_vinculo, this.mto_rtabta, this.mto_deduccosto, this.mto_rtaneta, this.mto_tasa_retencion, this.mto_impto_retenido, this.num_convenio, this.mto_exoneracion_aplicada, this.cod_tipo_renta, this.num_modserv, this.des_art76, this.des_carorig, this.des_campo_libre_1, this.des_campo_libre_2, this.des_campo_libre_3, this.des_campo_libre_4, this.des_campo_libre_5, this.des_campo_libre_6, this.des_campo_libre_7, this.des_campo_libre_8, this.des_campo_libre_9, this.des_campo_libre_10, this.cod_usuregis, this.cod_usumodif, this.fec_regis, this.fec_modif);
        }

        /**
         * Describes the builder's pending values, not a built object, as one line of name=value
         * pairs covering all 59 fields.
         */
        @Override
        public String toString() {
            // String concatenation prints an unset field as null and a BigDecimal through its own
            // toString, so new BigDecimal("1E+3") appears as 1E+3, not 1000. Every field value,
            // free text included, is copied into the result.
            return "CompAjustPostNDRCE.CompAjustPostNDRCEBuilder(num_ajuste_posterior=" + this.num_ajuste_posterior + ", num_ruc=" + this.num_ruc + ", per_peri_tributa=" + this.per_peri_tributa + ", cod_libro=" + this.cod_libro + ", cod_car=" + this.cod_car + ", ind_propuesta_ajuste=" + this.ind_propuesta_ajuste + ", ind_tipo_ajuste_posterior=" + this.ind_tipo_ajuste_posterior + ", cod_tipo_cdp=" + this.cod_tipo_cdp + ", num_serie_cdp=" + this.num_serie_cdp + ", num_cdp=" + this.num_cdp + ", num_ticket=" + this.num_ticket + ", num_operacion=" + this.num_operacion + ", num_registro=" + this.num_registro + ", cod_tipo_carga=" + this.cod_tipo_carga + ", cod_estado_comprobante=" + this.cod_estado_comprobante + ", fec_emision=" + this.fec_emision + ", cod_moneda=" + this.cod_moneda + ", mto_valor_adquisiciones=" + this.mto_valor_adquisiciones + ", mto_otros=" + this.mto_otros + ", mto_total_cp=" + this.mto_total_cp + ", cod_tipo_cpcf=" + this.cod_tipo_cpcf + ", num_serie_cpcf=" + this.num_serie_cpcf + ", ann_damdua=" + this.ann_damdua + ", num_cp_doccf=" + this.num_cp_doccf + ", mto_retencion_igv=" + this.mto_retencion_igv + ", mto_tipo_cambio=" + this.mto_tipo_cambio + ", cod_pais_residencia=" + this.cod_pais_residencia + ", des_ape_nomrazonsocial_sujeto=" + this.des_ape_nomrazonsocial_sujeto + ", des_domicilio=" + this.des_domicilio + ", id_sujeto=" + this.id_sujeto + ", id_beneficiario=" + this.id_beneficiario + ", des_apenomrazonsocial_beneficiario=" + this.des_apenomrazonsocial_beneficiario + ", cod_pais_beneficiario=" + this.cod_pais_beneficiario + ", des_vinculo=" + this.des_vinculo + ", mto_rtabta=" + this.mto_rtabta + ", mto_deduccosto=" + this.mto_deduccosto + ", mto_rtaneta=" + this.mto_rtaneta + ", mto_tasa_retencion=" + this.mto_tasa_retencion + ", mto_impto_retenido=" + this.mto_impto_retenido + ", num_convenio=" + this.num_convenio + ", mto_exoneracion_aplicada=" + this.mto_exoneracion_aplicada + ", cod_tipo_renta=" + this.cod_tipo_renta + ", num_modserv=" + this.num_modserv + ", des_art76=" + this.des_art76 + ", des_carorig=" + this.des_carorig + ", des_campo_libre_1=" + this.des_campo_libre_1 + ", des_campo_libre_2=" + this.des_campo_libre_2 + ", des_campo_libre_3=" + this.des_campo_libre_3 + ", des_campo_libre_4=" + this.des_campo_libre_4 + ", des_campo_libre_5=" + this.des_campo_libre_5 + ", des_campo_libre_6=" + this.des_campo_libre_6 + ", des_campo_libre_7=" + this.des_campo_libre_7 + ", des_campo_libre_8=" + this.des_campo_libre_8 + ", des_campo_libre_9=" + this.des_campo_libre_9 + ", des_campo_libre_10=" + this.des_campo_libre_10 + ", cod_usuregis=" + this.cod_usuregis + ", cod_usumodif=" + this.cod_usumodif + ", fec_regis=" + this.fec_regis + ", fec_modif=" + this.fec_modif + ")";
        }
    }
}
