/*
 * Holds a single flat record of String, Integer and BigDecimal values. Values come in through the
 * package-private positional constructor, which callers outside the package reach only through
 * builder() and PropCompActBuilder.build(). They can also be replaced later through per-field
 * setters, and they are read back through matching getters. The builder keeps its own copy of
 * every field, and build() passes them to the constructor in declaration order, so both field
 * lists and the argument list must stay aligned. No method validates, converts or derives
 * anything, and every field starts as null and keeps whatever was stored last.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The class is mutable and declares no equals, hashCode or toString. Two instances holding
 * identical values are therefore unequal under equals, hash by identity, and print as the class
 * name plus an identity hash from Object. Nothing is synchronized. An instance shared between
 * threads and changed through its setters needs outside coordination for one thread to see
 * another's writes.
 */
public class PropCompAct implements Serializable {
    
    /**
     * The UID is fixed, so the JVM does not compute one from the class shape, and streams written
     * before a field was added or removed still deserialize. A field missing from the stream comes
     * back null, and a stream field no longer declared is skipped. A same-named field whose type
     * changed, for example String to BigDecimal, makes reading fail. Renaming a field therefore
     * silently drops its value when reading older streams, instead of raising an error.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The fields below set the order that the constructor parameters, the constructor assignments,
     * the builder fields, the build() argument list and the builder's toString all repeat. Keeping
     * that shared order is what makes each value land in the field of the same name.
     */
    private String num_ruc;
    private String cod_libro;
    private String cod_car;
    private String cod_tipo_cdp;
    private String num_serie_cdp;
    private String num_cdp;
    /**
     * The fec_ fields here and further down are plain Strings. This class never parses them or
     * checks a format, so any text is kept exactly as given, including an empty string or a
     * malformed one. Sorting or comparing them as anything other than text is left to callers.
     */
    private String fec_emision;
    private String fec_venc_pag;
    private String num_cpd_rang_final;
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
    private String per_peri_tributa;
    /**
     * This field is a boxed Integer, so null is both legal and the default. A caller that assigns
     * the getter's result to an int unboxes it and throws NullPointerException when nothing was
     * ever set. The same applies to ind_inclu_exclu_car, num_operacion, num_registro,
     * cnt_documentos and num_correlativo.
     */
    private Integer num_inconsistencias;
    private String ind_inf_incompleta;
    private String ind_modificado_contribuyente;
    private String plazo_visualizacion;
    private String ind_detraccion;
    private String cod_ciiu;
    private String des_ciiu;
    /**
     * The other ind_ fields are Strings, but this one is an Integer. Its setter and builder method
     * also take Integer, so code that copies or compares values across the ind_ fields has to
     * convert between the two types itself.
     */
    private Integer ind_inclu_exclu_car;
    /**
     * This field is held as a String, and so is por_tasa_retencion, while por_tasa_igv at the end
     * is a BigDecimal. This class does no arithmetic with any of them. A caller that needs a
     * number from either String field must parse it and handle null or unparsable text on its own
     * side.
     */
    private String porc_participacion;
    private String cod_bbss;
    private String cod_id_proyecto;
    private String ann_cdp;
    private String cod_dep_aduanera;
    private String ind_fuente_cp;
    /**
     * This field and lis_num_casilla are single Strings, not collections. This class never splits,
     * joins or counts their content, so any list structure inside the text is a convention kept
     * entirely by the code that writes and reads it.
     */
    private String list_cod_inconsistencias;
    private String lis_num_casilla;
    private String por_tasa_retencion;
    private String num_ticket;
    private Integer num_operacion;
    private Integer num_registro;
    private String nom_archivo;
    private String des_mensaje;
    private String ind_carga_tipo_cambio;
    /**
     * From here the mto_ fields are BigDecimal, stored by reference with the caller's scale kept.
     * BigDecimal is immutable, so sharing one reference between the builder, built instances and
     * callers cannot let any of them alter another's value. For example, new BigDecimal("10.50")
     * keeps scale 2. BigDecimal equals would call it different from 10.5, while compareTo returns
     * 0.
     */
    private BigDecimal mto_cambio_moneda_extranjera;
    private BigDecimal mto_cambio_moneda_dolares;
    private BigDecimal mto_tipo_cambio;
    private BigDecimal mto_bi_gravada_dg;
    private BigDecimal mto_igv_dg;
    private BigDecimal mto_bi_gravada_dgng;
    private BigDecimal mto_igv_dgng;
    private BigDecimal mto_bi_gravada_dng;
    private BigDecimal mto_igv_dng;
    private BigDecimal mto_valor_adq_ng;
    private BigDecimal mto_icbp;
    private BigDecimal mto_otros_trib;
    /**
     * This field is stored independently of every other mto_ field. No method here sums,
     * recomputes or cross-checks them, so a value that disagrees with the others is kept
     * unchanged. Changing one of the others through a setter does not update this one.
     */
    private BigDecimal mto_total_cp;
    private BigDecimal mto_isc;
    private BigDecimal mto_imb;
    /**
     * This is the first of thirty-nine numbered String slots, 1 through 39. There is no array or
     * indexed access, so filling them in a loop means calling each accessor by name. Adding a slot
     * means touching nine places in matching positions: field, constructor parameter, constructor
     * assignment, getter, setter, builder field, builder method, build() argument and builder
     * toString.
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
     * These four are ordinary settable Strings. Nothing in this class stamps fec_regis or
     * fec_modif, or sets either user code, on construction or on change. A reader sees exactly
     * what the last caller stored, or null if none did.
     */
    private String cod_usuregis;
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;
    private String cod_clase;
    /**
     * The _mod fields share names with fec_emision, cod_tipo_cdp, num_serie_cdp and num_cdp but
     * are separate storage. Setting one side never changes the other, and nothing checks that the
     * two sides agree or differ.
     */
    private String fec_emision_mod;
    private String cod_tipo_cdp_mod;
    private String num_serie_cdp_mod;
    private String num_cdp_mod;
    private Integer cnt_documentos;
    private String des_mensaje_original;
    private Integer num_correlativo;
    /**
     * This is the last field in every ordered list. A new field appended after it must also go
     * after it in the constructor parameters, the assignments, the builder fields, the build()
     * call and the builder toString. Otherwise the positional mapping shifts and values end up
     * under the wrong name.
     */
    private BigDecimal por_tasa_igv;
    
    /**
     * The constructor is package-private, and no other constructor exists. Outside this package,
     * instances come from the builder or from deserialization; code inside the package may call
     * this directly but must supply every argument in declaration order. Most neighbouring
     * parameters share a type, so swapping two of them, such as cod_tipo_cdp_mod and
     * num_serie_cdp_mod, still compiles and stores each value under the other's name.
     */
    PropCompAct(String num_ruc, String cod_libro, String cod_car,
            String cod_tipo_cdp, String num_serie_cdp, String num_cdp,
            String fec_emision, String fec_venc_pag, String num_cpd_rang_final,
            String cod_tipo_doc_ident_proveedor,
            String num_doc_identidad_proveedor, String nom_razsocial_proveedor,
            String cod_tipo_carga, String cod_situacion, String cod_moneda,
            String cod_estado_comprobante, String ind_oper_gratuita,
            String cod_tipo_nota, String ind_editable,
            String per_peri_tributa, Integer num_inconsistencias,
            String ind_inf_incompleta,
            String ind_modificado_contribuyente, String plazo_visualizacion,
            String ind_detraccion, String cod_ciiu, String des_ciiu,
            Integer ind_inclu_exclu_car, String porc_participacion,
            String cod_bbss, String cod_id_proyecto, String ann_cdp,
            String cod_dep_aduanera, String ind_fuente_cp,
            String list_cod_inconsistencias, String lis_num_casilla,
            String por_tasa_retencion, String num_ticket,
            Integer num_operacion, Integer num_registro,
            String nom_archivo, String des_mensaje, String ind_carga_tipo_cambio,
            BigDecimal mto_cambio_moneda_extranjera,
            BigDecimal mto_cambio_moneda_dolares, BigDecimal mto_tipo_cambio,
            BigDecimal mto_bi_gravada_dg, BigDecimal mto_igv_dg,
            BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng,
            BigDecimal mto_bi_gravada_dng, BigDecimal mto_igv_dng,
            BigDecimal mto_valor_adq_ng, BigDecimal mto_icbp,
            BigDecimal mto_otros_trib, BigDecimal mto_total_cp,
            BigDecimal mto_isc, BigDecimal mto_imb,
            String des_campo_libre_1, String des_campo_libre_2,
            String des_campo_libre_3, String des_campo_libre_4,
            String des_campo_libre_5, String des_campo_libre_6,
            String des_campo_libre_7, String des_campo_libre_8,
            String des_campo_libre_9, String des_campo_libre_10,
            String des_campo_libre_11, String des_campo_libre_12,
            String des_campo_libre_13, String des_campo_libre_14,
            String des_campo_libre_15, String des_campo_libre_16,
            String des_campo_libre_17, String des_campo_libre_18,
            String des_campo_libre_19, String des_campo_libre_20,
            String des_campo_libre_21, String des_campo_libre_22,
            String des_campo_libre_23, String des_campo_libre_24,
            String des_campo_libre_25, String des_campo_libre_26,
            String des_campo_libre_27, String des_campo_libre_28,
            String des_campo_libre_29, String des_campo_libre_30,
            String des_campo_libre_31, String des_campo_libre_32,
            String des_campo_libre_33, String des_campo_libre_34,
            String des_campo_libre_35, String des_campo_libre_36,
            String des_campo_libre_37, String des_campo_libre_38,
            String des_campo_libre_39, String cod_usuregis,
            String cod_usumodif, String fec_regis, String fec_modif,
            String cod_clase, String fec_emision_mod, String cod_tipo_cdp_mod,
            String num_serie_cdp_mod, String num_cdp_mod,
            Integer cnt_documentos, String des_mensaje_original,
            Integer num_correlativo, BigDecimal por_tasa_igv) {
        // Each assignment stores its parameter as is: no default replaces a null and nothing is
        // trimmed. A field whose argument was null therefore reads back as null from its getter
        // until a setter writes something else.
        this.num_ruc = num_ruc;
        this.cod_libro = cod_libro;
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
        this.per_peri_tributa = per_peri_tributa;
        this.num_inconsistencias = num_inconsistencias;
        this.ind_inf_incompleta = ind_inf_incompleta;
        this.ind_modificado_contribuyente = ind_modificado_contribuyente;
        this.plazo_visualizacion = plazo_visualizacion;
        this.ind_detraccion = ind_detraccion;
        this.cod_ciiu = cod_ciiu;
        this.des_ciiu = des_ciiu;
        this.ind_inclu_exclu_car = ind_inclu_exclu_car;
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
        // Each numbered slot takes the parameter with the same number. A crossed pair, for
        // instance des_campo_libre_12 stored into des_campo_libre_21, would compile cleanly,
        // because every slot is a String. It would only show up when the value is read back under
        // the wrong number.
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
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
        this.cod_clase = cod_clase;
        this.fec_emision_mod = fec_emision_mod;
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
        this.num_serie_cdp_mod = num_serie_cdp_mod;
        this.num_cdp_mod = num_cdp_mod;
        this.cnt_documentos = cnt_documentos;
        this.des_mensaje_original = des_mensaje_original;
        this.num_correlativo = num_correlativo;
        // Once this last assignment runs, the instance holds exactly the values passed in. No
        // further setup happens, so an instance from the constructor and one whose fields were set
        // one by one through setters end up the same.
        this.por_tasa_igv = por_tasa_igv;
    }
    
    /**
     * Each call returns a new, independent builder with every value null, so separate callers
     * never see each other's values. Trace: builder().num_ruc("123").mto_total_cp(new
     * BigDecimal("5.00")).build() yields an instance whose getNum_ruc() is "123" and
     * getMto_total_cp() is 5.00. Every other getter on that instance returns null.
     */
    public static PropCompActBuilder builder() {
        return new PropCompActBuilder();
    }

    /**
     * Getters return the stored reference directly, with no copy and no default. All field types
     * here are immutable, so a caller cannot change this object through a returned value; only the
     * setters change it.
     */
    public String getNum_ruc() {
        return num_ruc;
    }

    public String getCod_libro() {
        return cod_libro;
    }

    public String getCod_car() {
        return cod_car;
    }

    public String getCod_tipo_cdp() {
        return cod_tipo_cdp;
    }

    public String getNum_serie_cdp() {
        return num_serie_cdp;
    }

    public String getNum_cdp() {
        return num_cdp;
    }

    public String getFec_emision() {
        return fec_emision;
    }

    public String getFec_venc_pag() {
        return fec_venc_pag;
    }

    public String getNum_cpd_rang_final() {
        return num_cpd_rang_final;
    }

    public String getCod_tipo_doc_ident_proveedor() {
        return cod_tipo_doc_ident_proveedor;
    }

    public String getNum_doc_identidad_proveedor() {
        return num_doc_identidad_proveedor;
    }

    public String getNom_razsocial_proveedor() {
        return nom_razsocial_proveedor;
    }

    public String getCod_tipo_carga() {
        return cod_tipo_carga;
    }

    public String getCod_situacion() {
        return cod_situacion;
    }

    public String getCod_moneda() {
        return cod_moneda;
    }

    public String getCod_estado_comprobante() {
        return cod_estado_comprobante;
    }

    public String getInd_oper_gratuita() {
        return ind_oper_gratuita;
    }

    public String getCod_tipo_nota() {
        return cod_tipo_nota;
    }

    public String getInd_editable() {
        return ind_editable;
    }

    public String getPer_peri_tributa() {
        return per_peri_tributa;
    }

    /**
     * Returns null when nothing was stored. Callers that need a count should test for null before
     * unboxing, or a NullPointerException is raised at the point of assignment to an int.
     */
    public Integer getNum_inconsistencias() {
        return num_inconsistencias;
    }

    public String getInd_inf_incompleta() {
        return ind_inf_incompleta;
    }

    public String getInd_modificado_contribuyente() {
        return ind_modificado_contribuyente;
    }

    public String getPlazo_visualizacion() {
        return plazo_visualizacion;
    }

    public String getInd_detraccion() {
        return ind_detraccion;
    }

    public String getCod_ciiu() {
        return cod_ciiu;
    }

    public String getDes_ciiu() {
        return des_ciiu;
    }

    /**
     * Returns an Integer, not a String like the neighbouring ind_ getters. Comparing its result
     * with a String such as "1" through equals is always false, so callers must compare against an
     * Integer or convert first.
     */
    public Integer getInd_inclu_exclu_car() {
        return ind_inclu_exclu_car;
    }

    public String getPorc_participacion() {
        return porc_participacion;
    }

    public String getCod_bbss() {
        return cod_bbss;
    }

    public String getCod_id_proyecto() {
        return cod_id_proyecto;
    }

    public String getAnn_cdp() {
        return ann_cdp;
    }

    public String getCod_dep_aduanera() {
        return cod_dep_aduanera;
    }

    public String getInd_fuente_cp() {
        return ind_fuente_cp;
    }

    public String getList_cod_inconsistencias() {
        return list_cod_inconsistencias;
    }

    public String getLis_num_casilla() {
        return lis_num_casilla;
    }

    public String getPor_tasa_retencion() {
        return por_tasa_retencion;
    }

    public String getNum_ticket() {
        return num_ticket;
    }

    public Integer getNum_operacion() {
        return num_operacion;
    }

    public Integer getNum_registro() {
        return num_registro;
    }

    public String getNom_archivo() {
        return nom_archivo;
    }

    public String getDes_mensaje() {
        return des_mensaje;
    }

    public String getInd_carga_tipo_cambio() {
        return ind_carga_tipo_cambio;
    }

    /**
     * BigDecimal getters return null when no value was stored. Calling add, multiply or compareTo
     * on that null result throws NullPointerException. Treating a missing value as BigDecimal.ZERO
     * is a choice each caller makes, since this class never substitutes one.
     */
    public BigDecimal getMto_cambio_moneda_extranjera() {
        return mto_cambio_moneda_extranjera;
    }

    public BigDecimal getMto_cambio_moneda_dolares() {
        return mto_cambio_moneda_dolares;
    }

    public BigDecimal getMto_tipo_cambio() {
        return mto_tipo_cambio;
    }

    public BigDecimal getMto_bi_gravada_dg() {
        return mto_bi_gravada_dg;
    }

    public BigDecimal getMto_igv_dg() {
        return mto_igv_dg;
    }

    public BigDecimal getMto_bi_gravada_dgng() {
        return mto_bi_gravada_dgng;
    }

    public BigDecimal getMto_igv_dgng() {
        return mto_igv_dgng;
    }

    public BigDecimal getMto_bi_gravada_dng() {
        return mto_bi_gravada_dng;
    }

    public BigDecimal getMto_igv_dng() {
        return mto_igv_dng;
    }

    public BigDecimal getMto_valor_adq_ng() {
        return mto_valor_adq_ng;
    }

    public BigDecimal getMto_icbp() {
        return mto_icbp;
    }

    public BigDecimal getMto_otros_trib() {
        return mto_otros_trib;
    }

    /**
     * Returns the stored value as set, not a total computed from the other mto_ fields. A caller
     * needing an agreed total must compute or check it against the parts itself.
     */
    public BigDecimal getMto_total_cp() {
        return mto_total_cp;
    }

    public BigDecimal getMto_isc() {
        return mto_isc;
    }

    public BigDecimal getMto_imb() {
        return mto_imb;
    }

    /**
     * Accessor names keep the field's underscores and change only the first letter, as in
     * getDes_campo_libre_1 for des_campo_libre_1. Code that derives accessor names from field
     * names must capitalise just the first character and leave the rest as is.
     */
    public String getDes_campo_libre_1() {
        return des_campo_libre_1;
    }

    public String getDes_campo_libre_2() {
        return des_campo_libre_2;
    }

    public String getDes_campo_libre_3() {
        return des_campo_libre_3;
    }

    public String getDes_campo_libre_4() {
        return des_campo_libre_4;
    }

    public String getDes_campo_libre_5() {
        return des_campo_libre_5;
    }

    public String getDes_campo_libre_6() {
        return des_campo_libre_6;
    }

    public String getDes_campo_libre_7() {
        return des_campo_libre_7;
    }

    public String getDes_campo_libre_8() {
        return des_campo_libre_8;
    }

    public String getDes_campo_libre_9() {
        return des_campo_libre_9;
    }

    public String getDes_campo_libre_10() {
        return des_campo_libre_10;
    }

    public String getDes_campo_libre_11() {
        return des_campo_libre_11;
    }

    public String getDes_campo_libre_12() {
        return des_campo_libre_12;
    }

    public String getDes_campo_libre_13() {
        return des_campo_libre_13;
    }

    public String getDes_campo_libre_14() {
        return des_campo_libre_14;
    }

    public String getDes_campo_libre_15() {
        return des_campo_libre_15;
    }

    public String getDes_campo_libre_16() {
        return des_campo_libre_16;
    }

    public String getDes_campo_libre_17() {
        return des_campo_libre_17;
    }

    public String getDes_campo_libre_18() {
        return des_campo_libre_18;
    }

    public String getDes_campo_libre_19() {
        return des_campo_libre_19;
    }

    public String getDes_campo_libre_20() {
        return des_campo_libre_20;
    }

    public String getDes_campo_libre_21() {
        return des_campo_libre_21;
    }

    public String getDes_campo_libre_22() {
        return des_campo_libre_22;
    }

    public String getDes_campo_libre_23() {
        return des_campo_libre_23;
    }

    public String getDes_campo_libre_24() {
        return des_campo_libre_24;
    }

    public String getDes_campo_libre_25() {
        return des_campo_libre_25;
    }

    public String getDes_campo_libre_26() {
        return des_campo_libre_26;
    }

    public String getDes_campo_libre_27() {
        return des_campo_libre_27;
    }

    public String getDes_campo_libre_28() {
        return des_campo_libre_28;
    }

    public String getDes_campo_libre_29() {
        return des_campo_libre_29;
    }

    public String getDes_campo_libre_30() {
        return des_campo_libre_30;
    }

    public String getDes_campo_libre_31() {
        return des_campo_libre_31;
    }

    public String getDes_campo_libre_32() {
        return des_campo_libre_32;
    }

    public String getDes_campo_libre_33() {
        return des_campo_libre_33;
    }

    public String getDes_campo_libre_34() {
        return des_campo_libre_34;
    }

    public String getDes_campo_libre_35() {
        return des_campo_libre_35;
    }

    public String getDes_campo_libre_36() {
        return des_campo_libre_36;
    }

    public String getDes_campo_libre_37() {
        return des_campo_libre_37;
    }

    public String getDes_campo_libre_38() {
        return des_campo_libre_38;
    }

    /**
     * This is the getter for the highest-numbered slot. No getter exists for a number above 39, so
     * code that reads slots by computed number has to stop at 39.
     */
    public String getDes_campo_libre_39() {
        return des_campo_libre_39;
    }

    public String getCod_usuregis() {
        return cod_usuregis;
    }

    public String getCod_usumodif() {
        return cod_usumodif;
    }

    public String getFec_regis() {
        return fec_regis;
    }

    public String getFec_modif() {
        return fec_modif;
    }

    public String getCod_clase() {
        return cod_clase;
    }

    public String getFec_emision_mod() {
        return fec_emision_mod;
    }

    public String getCod_tipo_cdp_mod() {
        return cod_tipo_cdp_mod;
    }

    public String getNum_serie_cdp_mod() {
        return num_serie_cdp_mod;
    }

    public String getNum_cdp_mod() {
        return num_cdp_mod;
    }

    public Integer getCnt_documentos() {
        return cnt_documentos;
    }

    public String getDes_mensaje_original() {
        return des_mensaje_original;
    }

    public Integer getNum_correlativo() {
        return num_correlativo;
    }

    /**
     * Returns the BigDecimal with whatever scale it was given. For example, a stored 0.18 and a
     * stored 0.180 both read back unchanged, each with its own scale, because nothing here
     * rescales or rounds.
     */
    public BigDecimal getPor_tasa_igv() {
        return por_tasa_igv;
    }

    /**
     * Setters overwrite the field unconditionally, accept null, and return void, so unlike the
     * builder methods they cannot be chained. They make a built instance changeable after build().
     * Any component holding a reference can change values that every other holder of the same
     * reference will then see.
     */
    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public void setCod_libro(String cod_libro) {
        this.cod_libro = cod_libro;
    }

    public void setCod_car(String cod_car) {
        this.cod_car = cod_car;
    }

    public void setCod_tipo_cdp(String cod_tipo_cdp) {
        this.cod_tipo_cdp = cod_tipo_cdp;
    }

    public void setNum_serie_cdp(String num_serie_cdp) {
        this.num_serie_cdp = num_serie_cdp;
    }

    public void setNum_cdp(String num_cdp) {
        this.num_cdp = num_cdp;
    }

    public void setFec_emision(String fec_emision) {
        this.fec_emision = fec_emision;
    }

    public void setFec_venc_pag(String fec_venc_pag) {
        this.fec_venc_pag = fec_venc_pag;
    }

    public void setNum_cpd_rang_final(String num_cpd_rang_final) {
        this.num_cpd_rang_final = num_cpd_rang_final;
    }

    public void setCod_tipo_doc_ident_proveedor(String cod_tipo_doc_ident_proveedor) {
        this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
    }

    public void setNum_doc_identidad_proveedor(String num_doc_identidad_proveedor) {
        this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
    }

    public void setNom_razsocial_proveedor(String nom_razsocial_proveedor) {
        this.nom_razsocial_proveedor = nom_razsocial_proveedor;
    }

    public void setCod_tipo_carga(String cod_tipo_carga) {
        this.cod_tipo_carga = cod_tipo_carga;
    }

    public void setCod_situacion(String cod_situacion) {
        this.cod_situacion = cod_situacion;
    }

    public void setCod_moneda(String cod_moneda) {
        this.cod_moneda = cod_moneda;
    }

    public void setCod_estado_comprobante(String cod_estado_comprobante) {
        this.cod_estado_comprobante = cod_estado_comprobante;
    }

    public void setInd_oper_gratuita(String ind_oper_gratuita) {
        this.ind_oper_gratuita = ind_oper_gratuita;
    }

    public void setCod_tipo_nota(String cod_tipo_nota) {
        this.cod_tipo_nota = cod_tipo_nota;
    }

    public void setInd_editable(String ind_editable) {
        this.ind_editable = ind_editable;
    }

    public void setPer_peri_tributa(String per_peri_tributa) {
        this.per_peri_tributa = per_peri_tributa;
    }

    public void setNum_inconsistencias(Integer num_inconsistencias) {
        this.num_inconsistencias = num_inconsistencias;
    }

    public void setInd_inf_incompleta(String ind_inf_incompleta) {
        this.ind_inf_incompleta = ind_inf_incompleta;
    }

    public void setInd_modificado_contribuyente(String ind_modificado_contribuyente) {
        this.ind_modificado_contribuyente = ind_modificado_contribuyente;
    }

    public void setPlazo_visualizacion(String plazo_visualizacion) {
        this.plazo_visualizacion = plazo_visualizacion;
    }

    public void setInd_detraccion(String ind_detraccion) {
        this.ind_detraccion = ind_detraccion;
    }

    public void setCod_ciiu(String cod_ciiu) {
        this.cod_ciiu = cod_ciiu;
    }

    public void setDes_ciiu(String des_ciiu) {
        this.des_ciiu = des_ciiu;
    }

    /**
     * Takes an Integer like the matching field. Passing a primitive int literal such as 1
     * autoboxes it, and passing null clears the value.
     */
    public void setInd_inclu_exclu_car(Integer ind_inclu_exclu_car) {
        this.ind_inclu_exclu_car = ind_inclu_exclu_car;
    }

    public void setPorc_participacion(String porc_participacion) {
        this.porc_participacion = porc_participacion;
    }

    public void setCod_bbss(String cod_bbss) {
        this.cod_bbss = cod_bbss;
    }

    public void setCod_id_proyecto(String cod_id_proyecto) {
        this.cod_id_proyecto = cod_id_proyecto;
    }

    public void setAnn_cdp(String ann_cdp) {
        this.ann_cdp = ann_cdp;
    }

    public void setCod_dep_aduanera(String cod_dep_aduanera) {
        this.cod_dep_aduanera = cod_dep_aduanera;
    }

    public void setInd_fuente_cp(String ind_fuente_cp) {
        this.ind_fuente_cp = ind_fuente_cp;
    }

    public void setList_cod_inconsistencias(String list_cod_inconsistencias) {
        this.list_cod_inconsistencias = list_cod_inconsistencias;
    }

    public void setLis_num_casilla(String lis_num_casilla) {
        this.lis_num_casilla = lis_num_casilla;
    }

    public void setPor_tasa_retencion(String por_tasa_retencion) {
        this.por_tasa_retencion = por_tasa_retencion;
    }

    public void setNum_ticket(String num_ticket) {
        this.num_ticket = num_ticket;
    }

    public void setNum_operacion(Integer num_operacion) {
        this.num_operacion = num_operacion;
    }

    public void setNum_registro(Integer num_registro) {
        this.num_registro = num_registro;
    }

    public void setNom_archivo(String nom_archivo) {
        this.nom_archivo = nom_archivo;
    }

    public void setDes_mensaje(String des_mensaje) {
        this.des_mensaje = des_mensaje;
    }

    public void setInd_carga_tipo_cambio(String ind_carga_tipo_cambio) {
        this.ind_carga_tipo_cambio = ind_carga_tipo_cambio;
    }

    public void setMto_cambio_moneda_extranjera(BigDecimal mto_cambio_moneda_extranjera) {
        this.mto_cambio_moneda_extranjera = mto_cambio_moneda_extranjera;
    }

    public void setMto_cambio_moneda_dolares(BigDecimal mto_cambio_moneda_dolares) {
        this.mto_cambio_moneda_dolares = mto_cambio_moneda_dolares;
    }

    public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
        this.mto_tipo_cambio = mto_tipo_cambio;
    }

    public void setMto_bi_gravada_dg(BigDecimal mto_bi_gravada_dg) {
        this.mto_bi_gravada_dg = mto_bi_gravada_dg;
    }

    public void setMto_igv_dg(BigDecimal mto_igv_dg) {
        this.mto_igv_dg = mto_igv_dg;
    }

    public void setMto_bi_gravada_dgng(BigDecimal mto_bi_gravada_dgng) {
        this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
    }

    public void setMto_igv_dgng(BigDecimal mto_igv_dgng) {
        this.mto_igv_dgng = mto_igv_dgng;
    }

    public void setMto_bi_gravada_dng(BigDecimal mto_bi_gravada_dng) {
        this.mto_bi_gravada_dng = mto_bi_gravada_dng;
    }

    public void setMto_igv_dng(BigDecimal mto_igv_dng) {
        this.mto_igv_dng = mto_igv_dng;
    }

    public void setMto_valor_adq_ng(BigDecimal mto_valor_adq_ng) {
        this.mto_valor_adq_ng = mto_valor_adq_ng;
    }

    public void setMto_icbp(BigDecimal mto_icbp) {
        this.mto_icbp = mto_icbp;
    }

    public void setMto_otros_trib(BigDecimal mto_otros_trib) {
        this.mto_otros_trib = mto_otros_trib;
    }

    /**
     * Stores only this value. It does not recompute it from, or push it into, any other mto_
     * field, so setting the parts afterwards leaves it as it was.
     */
    public void setMto_total_cp(BigDecimal mto_total_cp) {
        this.mto_total_cp = mto_total_cp;
    }

    public void setMto_isc(BigDecimal mto_isc) {
        this.mto_isc = mto_isc;
    }

    public void setMto_imb(BigDecimal mto_imb) {
        this.mto_imb = mto_imb;
    }

    public void setDes_campo_libre_1(String des_campo_libre_1) {
        this.des_campo_libre_1 = des_campo_libre_1;
    }

    public void setDes_campo_libre_2(String des_campo_libre_2) {
        this.des_campo_libre_2 = des_campo_libre_2;
    }

    public void setDes_campo_libre_3(String des_campo_libre_3) {
        this.des_campo_libre_3 = des_campo_libre_3;
    }

    public void setDes_campo_libre_4(String des_campo_libre_4) {
        this.des_campo_libre_4 = des_campo_libre_4;
    }

    public void setDes_campo_libre_5(String des_campo_libre_5) {
        this.des_campo_libre_5 = des_campo_libre_5;
    }

    public void setDes_campo_libre_6(String des_campo_libre_6) {
        this.des_campo_libre_6 = des_campo_libre_6;
    }

    public void setDes_campo_libre_7(String des_campo_libre_7) {
        this.des_campo_libre_7 = des_campo_libre_7;
    }

    public void setDes_campo_libre_8(String des_campo_libre_8) {
        this.des_campo_libre_8 = des_campo_libre_8;
    }

    public void setDes_campo_libre_9(String des_campo_libre_9) {
        this.des_campo_libre_9 = des_campo_libre_9;
    }

    public void setDes_campo_libre_10(String des_campo_libre_10) {
        this.des_campo_libre_10 = des_campo_libre_10;
    }

    public void setDes_campo_libre_11(String des_campo_libre_11) {
        this.des_campo_libre_11 = des_campo_libre_11;
    }

    public void setDes_campo_libre_12(String des_campo_libre_12) {
        this.des_campo_libre_12 = des_campo_libre_12;
    }

    public void setDes_campo_libre_13(String des_campo_libre_13) {
        this.des_campo_libre_13 = des_campo_libre_13;
    }

    public void setDes_campo_libre_14(String des_campo_libre_14) {
        this.des_campo_libre_14 = des_campo_libre_14;
    }

    public void setDes_campo_libre_15(String des_campo_libre_15) {
        this.des_campo_libre_15 = des_campo_libre_15;
    }

    public void setDes_campo_libre_16(String des_campo_libre_16) {
        this.des_campo_libre_16 = des_campo_libre_16;
    }

    public void setDes_campo_libre_17(String des_campo_libre_17) {
        this.des_campo_libre_17 = des_campo_libre_17;
    }

    public void setDes_campo_libre_18(String des_campo_libre_18) {
        this.des_campo_libre_18 = des_campo_libre_18;
    }

    public void setDes_campo_libre_19(String des_campo_libre_19) {
        this.des_campo_libre_19 = des_campo_libre_19;
    }

    public void setDes_campo_libre_20(String des_campo_libre_20) {
        this.des_campo_libre_20 = des_campo_libre_20;
    }

    public void setDes_campo_libre_21(String des_campo_libre_21) {
        this.des_campo_libre_21 = des_campo_libre_21;
    }

    public void setDes_campo_libre_22(String des_campo_libre_22) {
        this.des_campo_libre_22 = des_campo_libre_22;
    }

    public void setDes_campo_libre_23(String des_campo_libre_23) {
        this.des_campo_libre_23 = des_campo_libre_23;
    }

    public void setDes_campo_libre_24(String des_campo_libre_24) {
        this.des_campo_libre_24 = des_campo_libre_24;
    }

    public void setDes_campo_libre_25(String des_campo_libre_25) {
        this.des_campo_libre_25 = des_campo_libre_25;
    }

    public void setDes_campo_libre_26(String des_campo_libre_26) {
        this.des_campo_libre_26 = des_campo_libre_26;
    }

    public void setDes_campo_libre_27(String des_campo_libre_27) {
        this.des_campo_libre_27 = des_campo_libre_27;
    }

    public void setDes_campo_libre_28(String des_campo_libre_28) {
        this.des_campo_libre_28 = des_campo_libre_28;
    }

    public void setDes_campo_libre_29(String des_campo_libre_29) {
        this.des_campo_libre_29 = des_campo_libre_29;
    }

    public void setDes_campo_libre_30(String des_campo_libre_30) {
        this.des_campo_libre_30 = des_campo_libre_30;
    }

    public void setDes_campo_libre_31(String des_campo_libre_31) {
        this.des_campo_libre_31 = des_campo_libre_31;
    }

    public void setDes_campo_libre_32(String des_campo_libre_32) {
        this.des_campo_libre_32 = des_campo_libre_32;
    }

    public void setDes_campo_libre_33(String des_campo_libre_33) {
        this.des_campo_libre_33 = des_campo_libre_33;
    }

    public void setDes_campo_libre_34(String des_campo_libre_34) {
        this.des_campo_libre_34 = des_campo_libre_34;
    }

    public void setDes_campo_libre_35(String des_campo_libre_35) {
        this.des_campo_libre_35 = des_campo_libre_35;
    }

    public void setDes_campo_libre_36(String des_campo_libre_36) {
        this.des_campo_libre_36 = des_campo_libre_36;
    }

    public void setDes_campo_libre_37(String des_campo_libre_37) {
        this.des_campo_libre_37 = des_campo_libre_37;
    }

    public void setDes_campo_libre_38(String des_campo_libre_38) {
        this.des_campo_libre_38 = des_campo_libre_38;
    }

    /**
     * This is the setter for the highest-numbered slot. As with the getters, slots stop at 39, so
     * there is no setter for a higher number to fall through to.
     */
    public void setDes_campo_libre_39(String des_campo_libre_39) {
        this.des_campo_libre_39 = des_campo_libre_39;
    }

    public void setCod_usuregis(String cod_usuregis) {
        this.cod_usuregis = cod_usuregis;
    }

    public void setCod_usumodif(String cod_usumodif) {
        this.cod_usumodif = cod_usumodif;
    }

    public void setFec_regis(String fec_regis) {
        this.fec_regis = fec_regis;
    }

    public void setFec_modif(String fec_modif) {
        this.fec_modif = fec_modif;
    }

    public void setCod_clase(String cod_clase) {
        this.cod_clase = cod_clase;
    }

    public void setFec_emision_mod(String fec_emision_mod) {
        this.fec_emision_mod = fec_emision_mod;
    }

    public void setCod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
    }

    public void setNum_serie_cdp_mod(String num_serie_cdp_mod) {
        this.num_serie_cdp_mod = num_serie_cdp_mod;
    }

    public void setNum_cdp_mod(String num_cdp_mod) {
        this.num_cdp_mod = num_cdp_mod;
    }

    public void setCnt_documentos(Integer cnt_documentos) {
        this.cnt_documentos = cnt_documentos;
    }

    public void setDes_mensaje_original(String des_mensaje_original) {
        this.des_mensaje_original = des_mensaje_original;
    }

    public void setNum_correlativo(Integer num_correlativo) {
        this.num_correlativo = num_correlativo;
    }

    /**
     * This is the last setter. Every field has exactly one getter and one setter, in the same
     * order as the field list, so a new field needs both added at the end of their runs.
     */
    public void setPor_tasa_igv(BigDecimal por_tasa_igv) {
        this.por_tasa_igv = por_tasa_igv;
    }
    
    /**
     * The builder is a static nested class, so it holds no hidden reference to any PropCompAct. It
     * keeps its own copy of every field instead of writing into a target, which is why nothing
     * reaches a PropCompAct until build() runs. It is neither Serializable nor synchronized, so
     * one builder should be filled by one thread at a time.
     */
    public static class PropCompActBuilder {

        /**
         * These fields have the same names, types and order as the outer class's fields. All of
         * them start null, and any left unset reach the constructor as null, which the built
         * instance then keeps.
         */
        private String num_ruc;
        private String cod_libro;
        private String cod_car;
        private String cod_tipo_cdp;
        private String num_serie_cdp;
        private String num_cdp;
        private String fec_emision;
        private String fec_venc_pag;
        private String num_cpd_rang_final;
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
        private String per_peri_tributa;
        private Integer num_inconsistencias;
        private String ind_inf_incompleta;
        private String ind_modificado_contribuyente;
        private String plazo_visualizacion;
        private String ind_detraccion;
        private String cod_ciiu;
        private String des_ciiu;
        private Integer ind_inclu_exclu_car;
        private String porc_participacion;
        private String cod_bbss;
        private String cod_id_proyecto;
        private String ann_cdp;
        private String cod_dep_aduanera;
        private String ind_fuente_cp;
        private String list_cod_inconsistencias;
        private String lis_num_casilla;
        private String por_tasa_retencion;
        private String num_ticket;
        private Integer num_operacion;
        private Integer num_registro;
        private String nom_archivo;
        private String des_mensaje;
        private String ind_carga_tipo_cambio;
        private BigDecimal mto_cambio_moneda_extranjera;
        private BigDecimal mto_cambio_moneda_dolares;
        private BigDecimal mto_tipo_cambio;
        private BigDecimal mto_bi_gravada_dg;
        private BigDecimal mto_igv_dg;
        private BigDecimal mto_bi_gravada_dgng;
        private BigDecimal mto_igv_dgng;
        private BigDecimal mto_bi_gravada_dng;
        private BigDecimal mto_igv_dng;
        private BigDecimal mto_valor_adq_ng;
        private BigDecimal mto_icbp;
        private BigDecimal mto_otros_trib;
        private BigDecimal mto_total_cp;
        private BigDecimal mto_isc;
        private BigDecimal mto_imb;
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
        private String cod_usuregis;
        private String cod_usumodif;
        private String fec_regis;
        private String fec_modif;
        private String cod_clase;
        private String fec_emision_mod;
        private String cod_tipo_cdp_mod;
        private String num_serie_cdp_mod;
        private String num_cdp_mod;
        private Integer cnt_documentos;
        private String des_mensaje_original;
        private Integer num_correlativo;
        private BigDecimal por_tasa_igv;

        /**
         * This constructor is package-private, so code outside the package obtains a builder only
         * through PropCompAct.builder(). It starts with every value null.
         */
        PropCompActBuilder() {
        }

        /**
         * Each of these methods stores its argument and returns this same builder, so calls chain.
         * Calling one twice keeps the last value: num_ruc("1").num_ruc("2") builds with "2".
         * Passing null clears a value set earlier in the chain.
         */
        public PropCompActBuilder num_ruc(String num_ruc) {
            this.num_ruc = num_ruc;
            return this;
        }

        public PropCompActBuilder cod_libro(String cod_libro) {
            this.cod_libro = cod_libro;
            return this;
        }

        public PropCompActBuilder cod_car(String cod_car) {
            this.cod_car = cod_car;
            return this;
        }

        public PropCompActBuilder cod_tipo_cdp(String cod_tipo_cdp) {
            this.cod_tipo_cdp = cod_tipo_cdp;
            return this;
        }

        public PropCompActBuilder num_serie_cdp(String num_serie_cdp) {
            this.num_serie_cdp = num_serie_cdp;
            return this;
        }

        public PropCompActBuilder num_cdp(String num_cdp) {
            this.num_cdp = num_cdp;
            return this;
        }

        public PropCompActBuilder fec_emision(String fec_emision) {
            this.fec_emision = fec_emision;
            return this;
        }

        public PropCompActBuilder fec_venc_pag(String fec_venc_pag) {
            this.fec_venc_pag = fec_venc_pag;
            return this;
        }

        public PropCompActBuilder num_cpd_rang_final(String num_cpd_rang_final) {
            this.num_cpd_rang_final = num_cpd_rang_final;
            return this;
        }

        public PropCompActBuilder cod_tipo_doc_ident_proveedor(String cod_tipo_doc_ident_proveedor) {
            this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
            return this;
        }

        public PropCompActBuilder num_doc_identidad_proveedor(String num_doc_identidad_proveedor) {
            this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
            return this;
        }

        public PropCompActBuilder nom_razsocial_proveedor(String nom_razsocial_proveedor) {
            this.nom_razsocial_proveedor = nom_razsocial_proveedor;
            return this;
        }

        public PropCompActBuilder cod_tipo_carga(String cod_tipo_carga) {
            this.cod_tipo_carga = cod_tipo_carga;
            return this;
        }

        public PropCompActBuilder cod_situacion(String cod_situacion) {
            this.cod_situacion = cod_situacion;
            return this;
        }

        public PropCompActBuilder cod_moneda(String cod_moneda) {
            this.cod_moneda = cod_moneda;
            return this;
        }

        public PropCompActBuilder cod_estado_comprobante(String cod_estado_comprobante) {
            this.cod_estado_comprobante = cod_estado_comprobante;
            return this;
        }

        public PropCompActBuilder ind_oper_gratuita(String ind_oper_gratuita) {
            this.ind_oper_gratuita = ind_oper_gratuita;
            return this;
        }

        public PropCompActBuilder cod_tipo_nota(String cod_tipo_nota) {
            this.cod_tipo_nota = cod_tipo_nota;
            return this;
        }

        public PropCompActBuilder ind_editable(String ind_editable) {
            this.ind_editable = ind_editable;
            return this;
        }

        public PropCompActBuilder per_peri_tributa(String per_peri_tributa) {
            this.per_peri_tributa = per_peri_tributa;
            return this;
        }

        /**
         * Accepts an Integer, so an int argument such as 3 is autoboxed and null means no value.
         * The built instance keeps whichever of these it receives.
         */
        public PropCompActBuilder num_inconsistencias(Integer num_inconsistencias) {
            this.num_inconsistencias = num_inconsistencias;
            return this;
        }

        public PropCompActBuilder ind_inf_incompleta(String ind_inf_incompleta) {
            this.ind_inf_incompleta = ind_inf_incompleta;
            return this;
        }

        public PropCompActBuilder ind_modificado_contribuyente(String ind_modificado_contribuyente) {
            this.ind_modificado_contribuyente = ind_modificado_contribuyente;
            return this;
        }

        public PropCompActBuilder plazo_visualizacion(String plazo_visualizacion) {
            this.plazo_visualizacion = plazo_visualizacion;
            return this;
        }

        public PropCompActBuilder ind_detraccion(String ind_detraccion) {
            this.ind_detraccion = ind_detraccion;
            return this;
        }

        public PropCompActBuilder cod_ciiu(String cod_ciiu) {
            this.cod_ciiu = cod_ciiu;
            return this;
        }

        public PropCompActBuilder des_ciiu(String des_ciiu) {
            this.des_ciiu = des_ciiu;
            return this;
        }

        /**
         * Takes an Integer, unlike the neighbouring ind_ builder methods, which take Strings.
         * Passing a String here does not compile, so callers holding text must convert it before
         * calling.
         */
        public PropCompActBuilder ind_inclu_exclu_car(Integer ind_inclu_exclu_car) {
            this.ind_inclu_exclu_car = ind_inclu_exclu_car;
            return this;
        }

        public PropCompActBuilder porc_participacion(String porc_participacion) {
            this.porc_participacion = porc_participacion;
            return this;
        }

        public PropCompActBuilder cod_bbss(String cod_bbss) {
            this.cod_bbss = cod_bbss;
            return this;
        }

        public PropCompActBuilder cod_id_proyecto(String cod_id_proyecto) {
            this.cod_id_proyecto = cod_id_proyecto;
            return this;
        }

        public PropCompActBuilder ann_cdp(String ann_cdp) {
            this.ann_cdp = ann_cdp;
            return this;
        }

        public PropCompActBuilder cod_dep_aduanera(String cod_dep_aduanera) {
            this.cod_dep_aduanera = cod_dep_aduanera;
            return this;
        }

        public PropCompActBuilder ind_fuente_cp(String ind_fuente_cp) {
            this.ind_fuente_cp = ind_fuente_cp;
            return this;
        }

        public PropCompActBuilder list_cod_inconsistencias(String list_cod_inconsistencias) {
            this.list_cod_inconsistencias = list_cod_inconsistencias;
            return this;
        }

        public PropCompActBuilder lis_num_casilla(String lis_num_casilla) {
            this.lis_num_casilla = lis_num_casilla;
            return this;
        }

        public PropCompActBuilder por_tasa_retencion(String por_tasa_retencion) {
            this.por_tasa_retencion = por_tasa_retencion;
            return this;
        }

        public PropCompActBuilder num_ticket(String num_ticket) {
            this.num_ticket = num_ticket;
            return this;
        }

        public PropCompActBuilder num_operacion(Integer num_operacion) {
            this.num_operacion = num_operacion;
            return this;
        }

        public PropCompActBuilder num_registro(Integer num_registro) {
            this.num_registro = num_registro;
            return this;
        }

        public PropCompActBuilder nom_archivo(String nom_archivo) {
            this.nom_archivo = nom_archivo;
            return this;
        }

        public PropCompActBuilder des_mensaje(String des_mensaje) {
            this.des_mensaje = des_mensaje;
            return this;
        }

        public PropCompActBuilder ind_carga_tipo_cambio(String ind_carga_tipo_cambio) {
            this.ind_carga_tipo_cambio = ind_carga_tipo_cambio;
            return this;
        }

        /**
         * The BigDecimal builder methods store what they are given. A caller starting from a
         * double must convert first: new BigDecimal(0.1) carries the exact binary expansion of
         * 0.1, while BigDecimal.valueOf(0.1) gives 0.1. Whichever one arrives here is what the
         * built instance holds.
         */
        public PropCompActBuilder mto_cambio_moneda_extranjera(BigDecimal mto_cambio_moneda_extranjera) {
            this.mto_cambio_moneda_extranjera = mto_cambio_moneda_extranjera;
            return this;
        }

        public PropCompActBuilder mto_cambio_moneda_dolares(BigDecimal mto_cambio_moneda_dolares) {
            this.mto_cambio_moneda_dolares = mto_cambio_moneda_dolares;
            return this;
        }

        public PropCompActBuilder mto_tipo_cambio(BigDecimal mto_tipo_cambio) {
            this.mto_tipo_cambio = mto_tipo_cambio;
            return this;
        }

        public PropCompActBuilder mto_bi_gravada_dg(BigDecimal mto_bi_gravada_dg) {
            this.mto_bi_gravada_dg = mto_bi_gravada_dg;
            return this;
        }

        public PropCompActBuilder mto_igv_dg(BigDecimal mto_igv_dg) {
            this.mto_igv_dg = mto_igv_dg;
            return this;
        }

        public PropCompActBuilder mto_bi_gravada_dgng(BigDecimal mto_bi_gravada_dgng) {
            this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
            return this;
        }

        public PropCompActBuilder mto_igv_dgng(BigDecimal mto_igv_dgng) {
            this.mto_igv_dgng = mto_igv_dgng;
            return this;
        }

        public PropCompActBuilder mto_bi_gravada_dng(BigDecimal mto_bi_gravada_dng) {
            this.mto_bi_gravada_dng = mto_bi_gravada_dng;
            return this;
        }

        public PropCompActBuilder mto_igv_dng(BigDecimal mto_igv_dng) {
            this.mto_igv_dng = mto_igv_dng;
            return this;
        }

        public PropCompActBuilder mto_valor_adq_ng(BigDecimal mto_valor_adq_ng) {
            this.mto_valor_adq_ng = mto_valor_adq_ng;
            return this;
        }

        public PropCompActBuilder mto_icbp(BigDecimal mto_icbp) {
            this.mto_icbp = mto_icbp;
            return this;
        }

        public PropCompActBuilder mto_otros_trib(BigDecimal mto_otros_trib) {
            this.mto_otros_trib = mto_otros_trib;
            return this;
        }

        /**
         * Stores only this value. The builder does not compute it from the other mto_ values at
         * build time, so it is passed to the constructor exactly as set, or as null if never set.
         */
        public PropCompActBuilder mto_total_cp(BigDecimal mto_total_cp) {
            this.mto_total_cp = mto_total_cp;
            return this;
        }

        public PropCompActBuilder mto_isc(BigDecimal mto_isc) {
            this.mto_isc = mto_isc;
            return this;
        }

        public PropCompActBuilder mto_imb(BigDecimal mto_imb) {
            this.mto_imb = mto_imb;
            return this;
        }

        /**
         * Each numbered builder method writes only the slot with its own number. Chaining them in
         * any order gives the same result, since each one touches a separate field.
         */
        public PropCompActBuilder des_campo_libre_1(String des_campo_libre_1) {
            this.des_campo_libre_1 = des_campo_libre_1;
            return this;
        }

        public PropCompActBuilder des_campo_libre_2(String des_campo_libre_2) {
            this.des_campo_libre_2 = des_campo_libre_2;
            return this;
        }

        public PropCompActBuilder des_campo_libre_3(String des_campo_libre_3) {
            this.des_campo_libre_3 = des_campo_libre_3;
            return this;
        }

        public PropCompActBuilder des_campo_libre_4(String des_campo_libre_4) {
            this.des_campo_libre_4 = des_campo_libre_4;
            return this;
        }

        public PropCompActBuilder des_campo_libre_5(String des_campo_libre_5) {
            this.des_campo_libre_5 = des_campo_libre_5;
            return this;
        }

        public PropCompActBuilder des_campo_libre_6(String des_campo_libre_6) {
            this.des_campo_libre_6 = des_campo_libre_6;
            return this;
        }

        public PropCompActBuilder des_campo_libre_7(String des_campo_libre_7) {
            this.des_campo_libre_7 = des_campo_libre_7;
            return this;
        }

        public PropCompActBuilder des_campo_libre_8(String des_campo_libre_8) {
            this.des_campo_libre_8 = des_campo_libre_8;
            return this;
        }

        public PropCompActBuilder des_campo_libre_9(String des_campo_libre_9) {
            this.des_campo_libre_9 = des_campo_libre_9;
            return this;
        }

        public PropCompActBuilder des_campo_libre_10(String des_campo_libre_10) {
            this.des_campo_libre_10 = des_campo_libre_10;
            return this;
        }

        public PropCompActBuilder des_campo_libre_11(String des_campo_libre_11) {
            this.des_campo_libre_11 = des_campo_libre_11;
            return this;
        }

        public PropCompActBuilder des_campo_libre_12(String des_campo_libre_12) {
            this.des_campo_libre_12 = des_campo_libre_12;
            return this;
        }

        public PropCompActBuilder des_campo_libre_13(String des_campo_libre_13) {
            this.des_campo_libre_13 = des_campo_libre_13;
            return this;
        }

        public PropCompActBuilder des_campo_libre_14(String des_campo_libre_14) {
            this.des_campo_libre_14 = des_campo_libre_14;
            return this;
        }

        public PropCompActBuilder des_campo_libre_15(String des_campo_libre_15) {
            this.des_campo_libre_15 = des_campo_libre_15;
            return this;
        }

        public PropCompActBuilder des_campo_libre_16(String des_campo_libre_16) {
            this.des_campo_libre_16 = des_campo_libre_16;
            return this;
        }

        public PropCompActBuilder des_campo_libre_17(String des_campo_libre_17) {
            this.des_campo_libre_17 = des_campo_libre_17;
            return this;
        }

        public PropCompActBuilder des_campo_libre_18(String des_campo_libre_18) {
            this.des_campo_libre_18 = des_campo_libre_18;
            return this;
        }

        public PropCompActBuilder des_campo_libre_19(String des_campo_libre_19) {
            this.des_campo_libre_19 = des_campo_libre_19;
            return this;
        }

        public PropCompActBuilder des_campo_libre_20(String des_campo_libre_20) {
            this.des_campo_libre_20 = des_campo_libre_20;
            return this;
        }

        public PropCompActBuilder des_campo_libre_21(String des_campo_libre_21) {
            this.des_campo_libre_21 = des_campo_libre_21;
            return this;
        }

        public PropCompActBuilder des_campo_libre_22(String des_campo_libre_22) {
            this.des_campo_libre_22 = des_campo_libre_22;
            return this;
        }

        public PropCompActBuilder des_campo_libre_23(String des_campo_libre_23) {
            this.des_campo_libre_23 = des_campo_libre_23;
            return this;
        }

        public PropCompActBuilder des_campo_libre_24(String des_campo_libre_24) {
            this.des_campo_libre_24 = des_campo_libre_24;
            return this;
        }

        public PropCompActBuilder des_campo_libre_25(String des_campo_libre_25) {
            this.des_campo_libre_25 = des_campo_libre_25;
            return this;
        }

        public PropCompActBuilder des_campo_libre_26(String des_campo_libre_26) {
            this.des_campo_libre_26 = des_campo_libre_26;
            return this;
        }

        public PropCompActBuilder des_campo_libre_27(String des_campo_libre_27) {
            this.des_campo_libre_27 = des_campo_libre_27;
            return this;
        }

        public PropCompActBuilder des_campo_libre_28(String des_campo_libre_28) {
            this.des_campo_libre_28 = des_campo_libre_28;
            return this;
        }

        public PropCompActBuilder des_campo_libre_29(String des_campo_libre_29) {
            this.des_campo_libre_29 = des_campo_libre_29;
            return this;
        }

        public PropCompActBuilder des_campo_libre_30(String des_campo_libre_30) {
            this.des_campo_libre_30 = des_campo_libre_30;
            return this;
        }

        public PropCompActBuilder des_campo_libre_31(String des_campo_libre_31) {
            this.des_campo_libre_31 = des_campo_libre_31;
            return this;
        }

        public PropCompActBuilder des_campo_libre_32(String des_campo_libre_32) {
            this.des_campo_libre_32 = des_campo_libre_32;
            return this;
        }

        public PropCompActBuilder des_campo_libre_33(String des_campo_libre_33) {
            this.des_campo_libre_33 = des_campo_libre_33;
            return this;
        }

        public PropCompActBuilder des_campo_libre_34(String des_campo_libre_34) {
            this.des_campo_libre_34 = des_campo_libre_34;
            return this;
        }

        public PropCompActBuilder des_campo_libre_35(String des_campo_libre_35) {
            this.des_campo_libre_35 = des_campo_libre_35;
            return this;
        }

        public PropCompActBuilder des_campo_libre_36(String des_campo_libre_36) {
            this.des_campo_libre_36 = des_campo_libre_36;
            return this;
        }

        public PropCompActBuilder des_campo_libre_37(String des_campo_libre_37) {
            this.des_campo_libre_37 = des_campo_libre_37;
            return this;
        }

        public PropCompActBuilder des_campo_libre_38(String des_campo_libre_38) {
            this.des_campo_libre_38 = des_campo_libre_38;
            return this;
        }

        public PropCompActBuilder des_campo_libre_39(String des_campo_libre_39) {
            this.des_campo_libre_39 = des_campo_libre_39;
            return this;
        }

        public PropCompActBuilder cod_usuregis(String cod_usuregis) {
            this.cod_usuregis = cod_usuregis;
            return this;
        }

        public PropCompActBuilder cod_usumodif(String cod_usumodif) {
            this.cod_usumodif = cod_usumodif;
            return this;
        }

        public PropCompActBuilder fec_regis(String fec_regis) {
            this.fec_regis = fec_regis;
            return this;
        }

        public PropCompActBuilder fec_modif(String fec_modif) {
            this.fec_modif = fec_modif;
            return this;
        }

        public PropCompActBuilder cod_clase(String cod_clase) {
            this.cod_clase = cod_clase;
            return this;
        }

        public PropCompActBuilder fec_emision_mod(String fec_emision_mod) {
            this.fec_emision_mod = fec_emision_mod;
            return this;
        }

        public PropCompActBuilder cod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
            this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
            return this;
        }

        public PropCompActBuilder num_serie_cdp_mod(String num_serie_cdp_mod) {
            this.num_serie_cdp_mod = num_serie_cdp_mod;
            return this;
        }

        public PropCompActBuilder num_cdp_mod(String num_cdp_mod) {
            this.num_cdp_mod = num_cdp_mod;
            return this;
        }

        public PropCompActBuilder cnt_documentos(Integer cnt_documentos) {
            this.cnt_documentos = cnt_documentos;
            return this;
        }

        public PropCompActBuilder des_mensaje_original(String des_mensaje_original) {
            this.des_mensaje_original = des_mensaje_original;
            return this;
        }

        public PropCompActBuilder num_correlativo(Integer num_correlativo) {
            this.num_correlativo = num_correlativo;
            return this;
        }

        /**
         * This is the last builder method, matching the last field. A newly added field needs its
         * builder method here and its argument at the end of the build() call.
         */
        public PropCompActBuilder por_tasa_igv(BigDecimal por_tasa_igv) {
            this.por_tasa_igv = por_tasa_igv;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values. The builder stays
         * usable: b.num_ruc("1"); x = b.build(); b.num_ruc("2"); y = b.build() leaves x with "1"
         * and y with "2", and both share every other value. Later builder calls never reach
         * earlier instances, because each instance has its own field slots and the values are
         * immutable.
         */
        public PropCompAct build() {
            // This argument list must follow the constructor's parameter order exactly. The
            // compiler checks only types, so two String arguments in the wrong order compile
            // without complaint, and the values then appear under the wrong getters of the built
            // instance.
            return new PropCompAct(num_ruc, cod_libro, cod_car, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision, fec_venc_pag, num_cpd_rang_final, cod_tipo_doc_ident_proveedor, num_doc_identidad_proveedor, nom_razsocial_proveedor, cod_tipo_carga, cod_situacion, cod_moneda, cod_estado_comprobante, ind_oper_gratuita, cod_tipo_nota, ind_editable, per_peri_tributa, num_inconsistencias, ind_inf_incompleta, ind_modificado_contribuyente, plazo_visualizacion, ind_detraccion, cod_ciiu, des_ciiu, ind_inclu_exclu_car, porc_participacion, cod_bbss, cod_id_proyecto, ann_cdp, cod_dep_aduanera, ind_fuente_cp, list_cod_inconsistencias, lis_num_casilla, por_tasa_retencion, num_ticket, num_operacion, num_registro, nom_archivo, des_mensaje, ind_carga_tipo_cambio, mto_cambio_moneda_extranjera, mto_cambio_moneda_dolares, mto_tipo_cambio, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, mto_icbp, mto_otros_trib, mto_total_cp, mto_isc, mto_imb, des_campo_libre_1, des_campo_libre_2, des_campo_libre_3, des_campo_libre_4, des_campo_libre_5, des_campo_libre_6, des_campo_libre_7, des_campo_libre_8, des_campo_libre_9, des_campo_libre_10, des_campo_libre_11, des_campo_libre_12, des_campo_libre_13, des_campo_libre_14, des_campo_libre_15, des_campo_libre_16, des_campo_libre_17, des_campo_libre_18, des_campo_libre_19, des_campo_libre_20, des_campo_libre_21, des_campo_libre_22, des_campo_libre_23, des_campo_libre_24, des_campo_libre_25, des_campo_libre_26, des_campo_libre_27, des_campo_libre_28, des_campo_libre_29, des_campo_libre_30, des_campo_libre_31, des_campo_libre_32, des_campo_libre_33, des_campo_libre_34, des_campo_libre_35, des_campo_libre_36, des_campo_libre_37, des_campo_libre_38, des_campo_libre_39, cod_usuregis, cod_usumodif, fec_regis, fec_modif, cod_clase, fec_emision_mod, cod_tipo_cdp_mod, num_serie_cdp_mod, num_cdp_mod, cnt_documentos, des_mensaje_original, num_correlativo, por_tasa_igv);
        }

        /**
         * Only the builder overrides toString. A built PropCompAct prints with Object's default of
         * class name and identity hash, so reading values from a built instance in a log means
         * calling its getters.
         */
        @Override
        public String toString() {
            // Lists every builder value as name=value in declaration order, with unset values
            // shown as null. BigDecimal values use their own toString, so 5.00 stays 5.00, while a
            // value such as 1E+3 prints in exponent form. The output includes every field, so
            // logging it writes out every stored value, including nom_razsocial_proveedor and
            // num_doc_identidad_proveedor, in full.
            return "PropCompAct.PropCompActBuilder(num_ruc=" + this.num_ruc + ", cod_libro=" + this.cod_libro + ", cod_car=" + this.cod_car + ", cod_tipo_cdp=" + this.cod_tipo_cdp + ", num_serie_cdp=" + this.num_serie_cdp + ", num_cdp=" + this.num_cdp + ", fec_emision=" + this.fec_emision + ", fec_venc_pag=" + this.fec_venc_pag + ", num_cpd_rang_final=" + this.num_cpd_rang_final + ", cod_tipo_doc_ident_proveedor=" + this.cod_tipo_doc_ident_proveedor + ", num_doc_identidad_proveedor=" + this.num_doc_identidad_proveedor + ", nom_razsocial_proveedor=" + this.nom_razsocial_proveedor + ", cod_tipo_carga=" + this.cod_tipo_carga + ", cod_situacion=" + this.cod_situacion + ", cod_moneda=" + this.cod_moneda + ", cod_estado_comprobante=" + this.cod_estado_comprobante + ", ind_oper_gratuita=" + this.ind_oper_gratuita + ", cod_tipo_nota=" + this.cod_tipo_nota + ", ind_editable=" + this.ind_editable + ", per_peri_tributa=" + this.per_peri_tributa + ", num_inconsistencias=" + this.num_inconsistencias + ", ind_inf_incompleta=" + this.ind_inf_incompleta + ", ind_modificado_contribuyente=" + this.ind_modificado_contribuyente + ", plazo_visualizacion=" + this.plazo_visualizacion + ", ind_detraccion=" + this.ind_detraccion + ", cod_ciiu=" + this.cod_ciiu + ", des_ciiu=" + this.des_ciiu + ", ind_inclu_exclu_car=" + this.ind_inclu_exclu_car + ", porc_participacion=" + this.porc_participacion + ", cod_bbss=" + this.cod_bbss + ", cod_id_proyecto=" + this.cod_id_proyecto + ", ann_cdp=" + this.ann_cdp + ", cod_dep_aduanera=" + this.cod_dep_aduanera + ", ind_fuente_cp=" + this.ind_fuente_cp + ", list_cod_inconsistencias=" + this.list_cod_inconsistencias + ", lis_num_casilla=" + this.lis_num_casilla + ", por_tasa_retencion=" + this.por_tasa_retencion + ", num_ticket=" + this.num_ticket + ", num_operacion=" + this.num_operacion + ", num_registro=" + this.num_registro + ", nom_archivo=" + this.nom_archivo + ", des_mensaje=" + this.des_mensaje + ", ind_carga_tipo_cambio=" + this.ind_carga_tipo_cambio + ", mto_cambio_moneda_extranjera=" + this.mto_cambio_moneda_extranjera + ", mto_cambio_moneda_dolares=" + this.mto_cambio_moneda_dolares + ", mto_tipo_cambio=" + this.mto_tipo_cambio + ", mto_bi_gravada_dg=" + this.mto_bi_gravada_dg + ", mto_igv_dg=" + this.mto_igv_dg + ", mto_bi_gravada_dgng=" + this.mto_bi_gravada_dgng + ", mto_igv_dgng=" + this.mto_igv_dgng + ", mto_bi_gravada_dng=" + this.mto_bi_gravada_dng + ", mto_igv_dng=" + this.mto_igv_dng + ", mto_valor_adq_ng=" + this.mto_valor_adq_ng + ", mto_icbp=" + this.mto_icbp + ", mto_otros_trib=" + this.mto_otros_trib + ", mto_total_cp=" + this.mto_total_cp + ", mto_isc=" + this.mto_isc + ", mto_imb=" + this.mto_imb + ", des_campo_libre_1=" + this.des_campo_libre_1 + ", des_campo_libre_2=" + this.des_campo_libre_2 + ", des_campo_libre_3=" + this.des_campo_libre_3 + ", des_campo_libre_4=" + this.des_campo_libre_4 + ", des_campo_libre_5=" + this.des_campo_libre_5 + ", des_campo_libre_6=" + this.des_campo_libre_6 + ", des_campo_libre_7=" + this.des_campo_libre_7 + ", des_campo_libre_8=" + this.des_campo_libre_8 + ", des_campo_libre_9=" + this.des_campo_libre_9 + ", des_campo_libre_10=" + this.des_campo_libre_10 + ", des_campo_libre_11=" + this.des_campo_libre_11 + ", des_campo_libre_12=" + this.des_campo_libre_12 + ", des_campo_libre_13=" + this.des_campo_libre_13 + ", des_campo_libre_14=" + this.des_campo_libre_14 + ", des_campo_libre_15=" + this.des_campo_libre_15 + ", des_campo_libre_16=" + this.des_campo_libre_16 + ", des_campo_libre_17=" + this.des_campo_libre_17 + ", des_campo_libre_18=" + this.des_campo_libre_18 + ", des_campo_libre_19=" + this.des_campo_libre_19 + ", des_campo_libre_20=" + this.des_campo_libre_20 + ", des_campo_libre_21=" + this.des_campo_libre_21 + ", des_campo_libre_22=" + this.des_campo_libre_22 + ", des_campo_libre_23=" + this.des_campo_libre_23 + ", des_campo_libre_24=" + this.des_campo_libre_24 + ", des_campo_libre_25=" + this.des_campo_libre_25 + ", des_campo_libre_26=" + this.des_campo_libre_26 + ", des_campo_libre_27=" + this.des_campo_libre_27 + ", des_campo_libre_28=" + this.des_campo_libre_28 + ", des_campo_libre_29=" + this.des_campo_libre_29 + ", des_campo_libre_30=" + this.des_campo_libre_30 + ", des_campo_libre_31=" + this.des_campo_libre_31 + ", des_campo_libre_32=" + this.des_campo_libre_32 + ", des_campo_libre_33=" + this.des_campo_libre_33 + ", des_campo_libre_34=" + this.des_campo_libre_34 + ", des_campo_libre_35=" + this.des_campo_libre_35 + ", des_campo_libre_36=" + this.des_campo_libre_36 + ", des_campo_libre_37=" + this.des_campo_libre_37 + ", des_campo_libre_38=" + this.des_campo_libre_38 + ", des_campo_libre_39=" + this.des_campo_libre_39 + ", cod_usuregis=" + this.cod_usuregis + ", cod_usumodif=" + this.cod_usumodif + ", fec_regis=" + this.fec_regis + ", fec_modif=" + this.fec_modif + ", cod_clase=" + this.cod_clase + ", fec_emision_mod=" + this.fec_emision_mod + ", cod_tipo_cdp_mod=" + this.cod_tipo_cdp_mod + ", num_serie_cdp_mod=" + this.num_serie_cdp_mod + ", num_cdp_mod=" + this.num_cdp_mod + ", cnt_documentos=" + this.cnt_documentos + ", des_mensaje_original=" + this.des_mensaje_original + ", num_correlativo=" + this.num_correlativo + ", por_tasa_igv=" + this.por_tasa_igv + ")";
        }

    }
    
}
