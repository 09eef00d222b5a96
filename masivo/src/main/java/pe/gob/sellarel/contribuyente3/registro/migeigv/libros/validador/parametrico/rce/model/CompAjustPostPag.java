/*
 * Holds one row of values as a mutable, serializable bean: text codes and identifiers, Integer
 * codes and counters, BigDecimal amounts, dates kept as text, forty-two numbered free-text slots,
 * and audit fields recording who registered or modified the row and when. Values come in
 * positionally through one of two constructors or one at a time through setters. They go out
 * through getters that return the stored reference unchanged. Neither constructor fills every
 * field: the first leaves por_tasa_igv and mto_isc through cod_id_proyecto null, and the second
 * leaves cod_usumodif and fec_modif null. Nothing here validates, converts or derives a value, so
 * whatever the caller passes, null included, is kept as given.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field is a String, BigDecimal or Integer, all serializable, so default serialization
 * writes every field, null ones included. No serialVersionUID is declared, so the runtime derives
 * the version identifier from the class structure. Adding, removing or retyping a field changes
 * that identifier, and older serialized forms then fail to read back. Because constructors are
 * declared, the implicit no-argument constructor does not exist. equals and hashCode are inherited
 * from Object, so two instances holding identical values compare unequal and hash separately.
 */
public class CompAjustPostPag implements Serializable {

    /**
     * First positional parameter of both constructors. Like every String field it may hold null or
     * empty text, since nothing checks it.
     */
    private String num_ajuste_posterior;

    /**
     * Second positional parameter of both constructors. It is an ordinary mutable field, so its
     * setter can change it after construction with no restriction.
     */
    private String num_ruc;

    /**
     * Held as plain text. No format is enforced here, so any string, including an empty one, is
     * stored as given.
     */
    private String per_peri_tributa;

    private String cod_libro;

    private String cod_car;

    private String ind_propuesta_ajuste;

    private String ind_tipo_ajuste_posterior;

    private String cod_tipo_cdp;

    /**
     * num_serie_cdp and num_cdp are adjacent String parameters in both constructors. Swapping the
     * two arguments still compiles and stores each value in the other field.
     */
    private String num_serie_cdp;

    private String num_cdp;

    private String num_ticket;

    /**
     * Boxed Integer, so it can be null. Unboxing null, as in int n = row.getNum_operacion(),
     * throws NullPointerException, so callers that need a primitive must test for null first.
     */
    private Integer num_operacion;

    /**
     * Follows the same boxed rule as num_operacion. The two Integers are adjacent parameters in
     * both constructors, so swapping them compiles and silently stores each value in the other
     * field.
     */
    private Integer num_registro;

    private String cod_tipo_carga;

    private String cod_estado;

    /**
     * Dates are held as String, not as a date type. No parsing or format check happens here, so
     * the text is stored and returned exactly as supplied.
     */
    private String fec_emision;

    private String fec_venc_pag;

    /**
     * Stored independently of num_cdp. Nothing here checks any relation between the two values.
     */
    private String num_cdp_rango_final;

    /**
     * This field, num_docidentidad_proveedor and nom_razonsocial_proveedor are three consecutive
     * String parameters. Nothing here checks one against another, and a misordered call still
     * compiles.
     */
    private String cod_tipodocidentidad_proveedor;

    private String num_docidentidad_proveedor;

    private String nom_razonsocial_proveedor;

    private String cod_moneda;

    /**
     * Only the second constructor assigns this field. An object built with the first constructor
     * holds null here until setPor_tasa_igv is called.
     */
    private BigDecimal por_tasa_igv;

    private String des_cuo;

    private String num_asiento;

    /**
     * ann_duadsi is an Integer while cod_duadsi is a String, and they are not adjacent in either
     * constructor. ann_duadsi comes right after num_asiento, while cod_duadsi comes after
     * mto_valor_adq_ng in the first constructor and after cod_id_proyecto in the second.
     */
    private Integer ann_duadsi;

    /**
     * BigDecimal equals compares scale as well as value. new BigDecimal("18.0").equals(new
     * BigDecimal("18.00")) is false, while compareTo returns 0, so compareTo is the method that
     * compares only the numeric value of these amounts.
     */
    private BigDecimal mto_bi_gravado_dg;

    /**
     * The amounts come as mto_bi_gravado_ and mto_igv_ipm_ fields with suffixes dg, dgng and dng.
     * Each is stored on its own, and no arithmetic links the members of a pair.
     */
    private BigDecimal mto_igv_ipm_dg;

    private BigDecimal mto_bi_gravado_dgng;

    private BigDecimal mto_igv_ipm_dgng;

    private BigDecimal mto_bi_gravado_dng;

    private BigDecimal mto_igv_ipm_dng;

    /**
     * Last amount taken by the first constructor, which jumps from here straight to cod_duadsi.
     */
    private BigDecimal mto_valor_adq_ng;

    /**
     * mto_isc through cod_id_proyecto are the six consecutive fields that the first constructor
     * skips. They remain null unless the second constructor or their setters supply them.
     */
    private BigDecimal mto_isc;

    private BigDecimal mto_icbp;

    private BigDecimal mto_otros_trib;

    /**
     * Stored as passed. Nothing in this class sums the other amounts into it or checks it against
     * them. With mto_bi_gravado_dg 100.00 and mto_igv_ipm_dg 18.00, a mto_total_cp of 50.00 is
     * still accepted unchanged.
     */
    private BigDecimal mto_total_cp;

    /**
     * Stays null after the first constructor. No conversion between cod_moneda and the amounts
     * happens here.
     */
    private BigDecimal mto_tipo_cambio;

    private String cod_id_proyecto;

    private String cod_duadsi;

    /**
     * fec_dep_detraccion and num_dep_detraccion are both text and adjacent in both constructors,
     * so a swapped pair compiles.
     */
    private String fec_dep_detraccion;

    private String num_dep_detraccion;

    /**
     * The Integer codes from cod_cp_reten to cod_estado_comp appear in the same order in both
     * constructors, directly after num_dep_detraccion. Each is boxed and may be null.
     */
    private Integer cod_cp_reten;

    private Integer cod_clas_bienservc;

    /**
     * The four cod_error_ fields are independent Integers. Nothing here ties them to each other or
     * to cod_estado_comp, and no value, zero included, has a meaning assigned in this class.
     */
    private Integer cod_error_1tc;

    private Integer cod_error_2nohab;

    private Integer cod_error_3renexon;

    private Integer cod_error_4provruc;

    private Integer cod_medio_pago;

    private Integer cod_estado_comp;

    /**
     * des_campo_libre_1 to des_campo_libre_42 are forty-two Strings that both constructors take in
     * ascending order as one run of same-typed arguments. A value placed one position early or
     * late lands in a neighbouring slot without a compile error, because every neighbour is also a
     * String.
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

    private String des_campo_libre_40;

    private String des_campo_libre_41;

    private String des_campo_libre_42;

    /**
     * Set by both constructors, so it is null only when null was passed in or later set.
     */
    private String cod_usuregis;

    /**
     * Only the first constructor assigns cod_usumodif. After the second constructor it stays null
     * until setCod_usumodif is called.
     */
    private String cod_usumodif;

    /**
     * Text with no format check, assigned by both constructors.
     */
    private String fec_regis;

    /**
     * Like cod_usumodif, the second constructor leaves fec_modif null.
     */
    private String fec_modif;

    /**
     * Takes every field except por_tasa_igv and the six from mto_isc to cod_id_proyecto, and
     * copies each argument into the field of the same name. Those seven fields remain null. The
     * parameters follow field declaration order with the seven removed, so a call can be checked
     * against the field list. No argument is checked. Strings, Integers and BigDecimals are
     * immutable, so sharing the caller's references does not let the caller change the stored
     * values later.
     */
    public CompAjustPostPag(String num_ajuste_posterior, String num_ruc, String per_peri_tributa, String cod_libro,
            String cod_car, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String cod_tipo_cdp,
            String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion, Integer num_registro,
            String cod_tipo_carga, String cod_estado, String fec_emision, String fec_venc_pag,
            String num_cdp_rango_final, String cod_tipodocidentidad_proveedor, String num_docidentidad_proveedor,
            String nom_razonsocial_proveedor, String cod_moneda, String des_cuo, String num_asiento,
            Integer ann_duadsi, BigDecimal mto_bi_gravado_dg, BigDecimal mto_igv_ipm_dg,
            BigDecimal mto_bi_gravado_dgng, BigDecimal mto_igv_ipm_dgng, BigDecimal mto_bi_gravado_dng,
            BigDecimal mto_igv_ipm_dng, BigDecimal mto_valor_adq_ng, String cod_duadsi, String fec_dep_detraccion,
            String num_dep_detraccion, Integer cod_cp_reten, Integer cod_clas_bienservc, Integer cod_error_1tc,
            Integer cod_error_2nohab, Integer cod_error_3renexon, Integer cod_error_4provruc, Integer cod_medio_pago,
            Integer cod_estado_comp, String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3,
            String des_campo_libre_4, String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7,
            String des_campo_libre_8, String des_campo_libre_9, String des_campo_libre_10, String des_campo_libre_11,
            String des_campo_libre_12, String des_campo_libre_13, String des_campo_libre_14, String des_campo_libre_15,
            String des_campo_libre_16, String des_campo_libre_17, String des_campo_libre_18, String des_campo_libre_19,
            String des_campo_libre_20, String des_campo_libre_21, String des_campo_libre_22, String des_campo_libre_23,
            String des_campo_libre_24, String des_campo_libre_25, String des_campo_libre_26, String des_campo_libre_27,
            String des_campo_libre_28, String des_campo_libre_29, String des_campo_libre_30, String des_campo_libre_31,
            String des_campo_libre_32, String des_campo_libre_33, String des_campo_libre_34, String des_campo_libre_35,
            String des_campo_libre_36, String des_campo_libre_37, String des_campo_libre_38, String des_campo_libre_39,
            String des_campo_libre_40, String des_campo_libre_41, String des_campo_libre_42, String cod_usuregis,
            String cod_usumodif, String fec_regis, String fec_modif) {
        // Runs Object's constructor, exactly as happens when the call is omitted. It has no other
        // effect.
        super();
        // Each assignment is independent of the others, so their order does not matter. Every
        // field receives the parameter of the same name.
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
        this.cod_estado = cod_estado;
        this.fec_emision = fec_emision;
        this.fec_venc_pag = fec_venc_pag;
        this.num_cdp_rango_final = num_cdp_rango_final;
        this.cod_tipodocidentidad_proveedor = cod_tipodocidentidad_proveedor;
        this.num_docidentidad_proveedor = num_docidentidad_proveedor;
        this.nom_razonsocial_proveedor = nom_razonsocial_proveedor;
        this.cod_moneda = cod_moneda;
        // des_cuo follows cod_moneda directly here because this constructor has no por_tasa_igv
        // parameter. In the second constructor por_tasa_igv sits between them.
        this.des_cuo = des_cuo;
        this.num_asiento = num_asiento;
        this.ann_duadsi = ann_duadsi;
        this.mto_bi_gravado_dg = mto_bi_gravado_dg;
        this.mto_igv_ipm_dg = mto_igv_ipm_dg;
        this.mto_bi_gravado_dgng = mto_bi_gravado_dgng;
        this.mto_igv_ipm_dgng = mto_igv_ipm_dgng;
        this.mto_bi_gravado_dng = mto_bi_gravado_dng;
        this.mto_igv_ipm_dng = mto_igv_ipm_dng;
        this.mto_valor_adq_ng = mto_valor_adq_ng;
        // cod_duadsi follows mto_valor_adq_ng directly here. The second constructor places the six
        // skipped fields between them.
        this.cod_duadsi = cod_duadsi;
        this.fec_dep_detraccion = fec_dep_detraccion;
        this.num_dep_detraccion = num_dep_detraccion;
        this.cod_cp_reten = cod_cp_reten;
        this.cod_clas_bienservc = cod_clas_bienservc;
        this.cod_error_1tc = cod_error_1tc;
        this.cod_error_2nohab = cod_error_2nohab;
        this.cod_error_3renexon = cod_error_3renexon;
        this.cod_error_4provruc = cod_error_4provruc;
        this.cod_medio_pago = cod_medio_pago;
        this.cod_estado_comp = cod_estado_comp;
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
        this.des_campo_libre_40 = des_campo_libre_40;
        this.des_campo_libre_41 = des_campo_libre_41;
        this.des_campo_libre_42 = des_campo_libre_42;
        // cod_usumodif and fec_modif are assigned here, and this is the only constructor that sets
        // them.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
    }

    /**
     * Adds por_tasa_igv and mto_isc through cod_id_proyecto, drops cod_usumodif and fec_modif, and
     * leaves those two null. With seven parameters added and two removed, it has exactly five more
     * parameters than the first constructor. Overload choice therefore follows argument count even
     * when many arguments are null literals. Converting a call from the first constructor means
     * inserting por_tasa_igv after cod_moneda, inserting six values after mto_valor_adq_ng, and
     * removing the two modification arguments. A String in a BigDecimal slot fails to compile, but
     * a misplaced String among Strings does not.
     */
    public CompAjustPostPag(String num_ajuste_posterior, String num_ruc, String per_peri_tributa, String cod_libro,
            String cod_car, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String cod_tipo_cdp,
            String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion, Integer num_registro,
            String cod_tipo_carga, String cod_estado, String fec_emision, String fec_venc_pag,
            String num_cdp_rango_final, String cod_tipodocidentidad_proveedor, String num_docidentidad_proveedor,
            String nom_razonsocial_proveedor, String cod_moneda, BigDecimal por_tasa_igv, String des_cuo,
            String num_asiento, Integer ann_duadsi, BigDecimal mto_bi_gravado_dg, BigDecimal mto_igv_ipm_dg,
            BigDecimal mto_bi_gravado_dgng, BigDecimal mto_igv_ipm_dgng, BigDecimal mto_bi_gravado_dng,
            BigDecimal mto_igv_ipm_dng, BigDecimal mto_valor_adq_ng, BigDecimal mto_isc, BigDecimal mto_icbp,
            BigDecimal mto_otros_trib, BigDecimal mto_total_cp, BigDecimal mto_tipo_cambio, String cod_id_proyecto,
            String cod_duadsi, String fec_dep_detraccion, String num_dep_detraccion, Integer cod_cp_reten,
            Integer cod_clas_bienservc, Integer cod_error_1tc, Integer cod_error_2nohab, Integer cod_error_3renexon,
            Integer cod_error_4provruc, Integer cod_medio_pago, Integer cod_estado_comp, String des_campo_libre_1,
            String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5,
            String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9,
            String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12, String des_campo_libre_13,
            String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16, String des_campo_libre_17,
            String des_campo_libre_18, String des_campo_libre_19, String des_campo_libre_20, String des_campo_libre_21,
            String des_campo_libre_22, String des_campo_libre_23, String des_campo_libre_24, String des_campo_libre_25,
            String des_campo_libre_26, String des_campo_libre_27, String des_campo_libre_28, String des_campo_libre_29,
            String des_campo_libre_30, String des_campo_libre_31, String des_campo_libre_32, String des_campo_libre_33,
            String des_campo_libre_34, String des_campo_libre_35, String des_campo_libre_36, String des_campo_libre_37,
            String des_campo_libre_38, String des_campo_libre_39, String des_campo_libre_40, String des_campo_libre_41,
            String des_campo_libre_42, String cod_usuregis, String fec_regis) {
        super();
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
        this.cod_estado = cod_estado;
        this.fec_emision = fec_emision;
        this.fec_venc_pag = fec_venc_pag;
        this.num_cdp_rango_final = num_cdp_rango_final;
        this.cod_tipodocidentidad_proveedor = cod_tipodocidentidad_proveedor;
        this.num_docidentidad_proveedor = num_docidentidad_proveedor;
        this.nom_razonsocial_proveedor = nom_razonsocial_proveedor;
        this.cod_moneda = cod_moneda;
        // The only constructor assignment of por_tasa_igv. No range or scale check is made, so 18
        // and 0.18 are both accepted as given.
        this.por_tasa_igv = por_tasa_igv;
        this.des_cuo = des_cuo;
        this.num_asiento = num_asiento;
        this.ann_duadsi = ann_duadsi;
        this.mto_bi_gravado_dg = mto_bi_gravado_dg;
        this.mto_igv_ipm_dg = mto_igv_ipm_dg;
        this.mto_bi_gravado_dgng = mto_bi_gravado_dgng;
        this.mto_igv_ipm_dgng = mto_igv_ipm_dgng;
        this.mto_bi_gravado_dng = mto_bi_gravado_dng;
        this.mto_igv_ipm_dng = mto_igv_ipm_dng;
        this.mto_valor_adq_ng = mto_valor_adq_ng;
        // These six assignments, together with por_tasa_igv, are what set this constructor apart
        // from the first.
        this.mto_isc = mto_isc;
        this.mto_icbp = mto_icbp;
        this.mto_otros_trib = mto_otros_trib;
        this.mto_total_cp = mto_total_cp;
        this.mto_tipo_cambio = mto_tipo_cambio;
        this.cod_id_proyecto = cod_id_proyecto;
        this.cod_duadsi = cod_duadsi;
        this.fec_dep_detraccion = fec_dep_detraccion;
        this.num_dep_detraccion = num_dep_detraccion;
        this.cod_cp_reten = cod_cp_reten;
        this.cod_clas_bienservc = cod_clas_bienservc;
        this.cod_error_1tc = cod_error_1tc;
        this.cod_error_2nohab = cod_error_2nohab;
        this.cod_error_3renexon = cod_error_3renexon;
        this.cod_error_4provruc = cod_error_4provruc;
        this.cod_medio_pago = cod_medio_pago;
        this.cod_estado_comp = cod_estado_comp;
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
        this.des_campo_libre_40 = des_campo_libre_40;
        this.des_campo_libre_41 = des_campo_libre_41;
        this.des_campo_libre_42 = des_campo_libre_42;
        // Audit assignment stops at registration: cod_usuregis and fec_regis are set, while the
        // modification fields keep their default null.
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
    }

    /**
     * Every getter in this class returns its field directly, and every setter stores its argument
     * without checks. A null or empty value goes in and comes out unchanged.
     */
    public String getNum_ajuste_posterior() {
        return num_ajuste_posterior;
    }

    /**
     * Replaces the value outright. No setter records the change, so cod_usumodif and fec_modif are
     * not updated by this or any other setter.
     */
    public void setNum_ajuste_posterior(String num_ajuste_posterior) {
        this.num_ajuste_posterior = num_ajuste_posterior;
    }

    public String getNum_ruc() {
        return num_ruc;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    /**
     * Returned as the raw text stored, without trimming or normalising.
     */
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
     * Returns the boxed value, which may be null, especially when null was passed to a
     * constructor.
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

    public String getFec_venc_pag() {
        return fec_venc_pag;
    }

    public void setFec_venc_pag(String fec_venc_pag) {
        this.fec_venc_pag = fec_venc_pag;
    }

    public String getNum_cdp_rango_final() {
        return num_cdp_rango_final;
    }

    public void setNum_cdp_rango_final(String num_cdp_rango_final) {
        this.num_cdp_rango_final = num_cdp_rango_final;
    }

    public String getCod_tipodocidentidad_proveedor() {
        return cod_tipodocidentidad_proveedor;
    }

    public void setCod_tipodocidentidad_proveedor(String cod_tipodocidentidad_proveedor) {
        this.cod_tipodocidentidad_proveedor = cod_tipodocidentidad_proveedor;
    }

    public String getNum_docidentidad_proveedor() {
        return num_docidentidad_proveedor;
    }

    public void setNum_docidentidad_proveedor(String num_docidentidad_proveedor) {
        this.num_docidentidad_proveedor = num_docidentidad_proveedor;
    }

    public String getNom_razonsocial_proveedor() {
        return nom_razonsocial_proveedor;
    }

    public void setNom_razonsocial_proveedor(String nom_razonsocial_proveedor) {
        this.nom_razonsocial_proveedor = nom_razonsocial_proveedor;
    }

    /**
     * Stored as text. No code list is consulted, so any string is accepted.
     */
    public String getCod_moneda() {
        return cod_moneda;
    }

    public void setCod_moneda(String cod_moneda) {
        this.cod_moneda = cod_moneda;
    }

    /**
     * Returns null for an object built with the first constructor unless setPor_tasa_igv was
     * called.
     */
    public BigDecimal getPor_tasa_igv() {
        return por_tasa_igv;
    }

    public void setPor_tasa_igv(BigDecimal por_tasa_igv) {
        this.por_tasa_igv = por_tasa_igv;
    }

    public String getDes_cuo() {
        return des_cuo;
    }

    public void setDes_cuo(String des_cuo) {
        this.des_cuo = des_cuo;
    }

    public String getNum_asiento() {
        return num_asiento;
    }

    public void setNum_asiento(String num_asiento) {
        this.num_asiento = num_asiento;
    }

    /**
     * May be null. Converting the result to an int without a null test throws
     * NullPointerException.
     */
    public Integer getAnn_duadsi() {
        return ann_duadsi;
    }

    public void setAnn_duadsi(Integer ann_duadsi) {
        this.ann_duadsi = ann_duadsi;
    }

    /**
     * Returns the stored BigDecimal itself. Arithmetic such as add returns a new object and leaves
     * this field unchanged, so keeping a computed result requires the setter.
     */
    public BigDecimal getMto_bi_gravado_dg() {
        return mto_bi_gravado_dg;
    }

    public void setMto_bi_gravado_dg(BigDecimal mto_bi_gravado_dg) {
        this.mto_bi_gravado_dg = mto_bi_gravado_dg;
    }

    public BigDecimal getMto_igv_ipm_dg() {
        return mto_igv_ipm_dg;
    }

    public void setMto_igv_ipm_dg(BigDecimal mto_igv_ipm_dg) {
        this.mto_igv_ipm_dg = mto_igv_ipm_dg;
    }

    public BigDecimal getMto_bi_gravado_dgng() {
        return mto_bi_gravado_dgng;
    }

    public void setMto_bi_gravado_dgng(BigDecimal mto_bi_gravado_dgng) {
        this.mto_bi_gravado_dgng = mto_bi_gravado_dgng;
    }

    public BigDecimal getMto_igv_ipm_dgng() {
        return mto_igv_ipm_dgng;
    }

    public void setMto_igv_ipm_dgng(BigDecimal mto_igv_ipm_dgng) {
        this.mto_igv_ipm_dgng = mto_igv_ipm_dgng;
    }

    public BigDecimal getMto_bi_gravado_dng() {
        return mto_bi_gravado_dng;
    }

    public void setMto_bi_gravado_dng(BigDecimal mto_bi_gravado_dng) {
        this.mto_bi_gravado_dng = mto_bi_gravado_dng;
    }

    public BigDecimal getMto_igv_ipm_dng() {
        return mto_igv_ipm_dng;
    }

    public void setMto_igv_ipm_dng(BigDecimal mto_igv_ipm_dng) {
        this.mto_igv_ipm_dng = mto_igv_ipm_dng;
    }

    public BigDecimal getMto_valor_adq_ng() {
        return mto_valor_adq_ng;
    }

    public void setMto_valor_adq_ng(BigDecimal mto_valor_adq_ng) {
        this.mto_valor_adq_ng = mto_valor_adq_ng;
    }

    /**
     * Null after the first constructor unless set here or supplied through the second constructor.
     */
    public BigDecimal getMto_isc() {
        return mto_isc;
    }

    public void setMto_isc(BigDecimal mto_isc) {
        this.mto_isc = mto_isc;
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
     * Returns only what was stored. It is not recomputed from the other amounts, so changing those
     * through their setters leaves this value as it was.
     */
    public BigDecimal getMto_total_cp() {
        return mto_total_cp;
    }

    public void setMto_total_cp(BigDecimal mto_total_cp) {
        this.mto_total_cp = mto_total_cp;
    }

    /**
     * Null after the first constructor unless set. No conversion uses it inside this class.
     */
    public BigDecimal getMto_tipo_cambio() {
        return mto_tipo_cambio;
    }

    public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
        this.mto_tipo_cambio = mto_tipo_cambio;
    }

    /**
     * Null after the first constructor. It is the only String among the six fields that
     * constructor skips.
     */
    public String getCod_id_proyecto() {
        return cod_id_proyecto;
    }

    public void setCod_id_proyecto(String cod_id_proyecto) {
        this.cod_id_proyecto = cod_id_proyecto;
    }

    /**
     * A String, unlike ann_duadsi, so it may hold values that are not numeric.
     */
    public String getCod_duadsi() {
        return cod_duadsi;
    }

    public void setCod_duadsi(String cod_duadsi) {
        this.cod_duadsi = cod_duadsi;
    }

    public String getFec_dep_detraccion() {
        return fec_dep_detraccion;
    }

    public void setFec_dep_detraccion(String fec_dep_detraccion) {
        this.fec_dep_detraccion = fec_dep_detraccion;
    }

    public String getNum_dep_detraccion() {
        return num_dep_detraccion;
    }

    public void setNum_dep_detraccion(String num_dep_detraccion) {
        this.num_dep_detraccion = num_dep_detraccion;
    }

    /**
     * A boxed Integer. An int conversion throws when the stored value is null.
     */
    public Integer getCod_cp_reten() {
        return cod_cp_reten;
    }

    public void setCod_cp_reten(Integer cod_cp_reten) {
        this.cod_cp_reten = cod_cp_reten;
    }

    public Integer getCod_clas_bienservc() {
        return cod_clas_bienservc;
    }

    public void setCod_clas_bienservc(Integer cod_clas_bienservc) {
        this.cod_clas_bienservc = cod_clas_bienservc;
    }

    /**
     * Returns the stored code without interpretation. Zero, negative numbers and null are all
     * possible results.
     */
    public Integer getCod_error_1tc() {
        return cod_error_1tc;
    }

    public void setCod_error_1tc(Integer cod_error_1tc) {
        this.cod_error_1tc = cod_error_1tc;
    }

    public Integer getCod_error_2nohab() {
        return cod_error_2nohab;
    }

    public void setCod_error_2nohab(Integer cod_error_2nohab) {
        this.cod_error_2nohab = cod_error_2nohab;
    }

    public Integer getCod_error_3renexon() {
        return cod_error_3renexon;
    }

    public void setCod_error_3renexon(Integer cod_error_3renexon) {
        this.cod_error_3renexon = cod_error_3renexon;
    }

    public Integer getCod_error_4provruc() {
        return cod_error_4provruc;
    }

    public void setCod_error_4provruc(Integer cod_error_4provruc) {
        this.cod_error_4provruc = cod_error_4provruc;
    }

    public Integer getCod_medio_pago() {
        return cod_medio_pago;
    }

    public void setCod_medio_pago(Integer cod_medio_pago) {
        this.cod_medio_pago = cod_medio_pago;
    }

    public Integer getCod_estado_comp() {
        return cod_estado_comp;
    }

    public void setCod_estado_comp(Integer cod_estado_comp) {
        this.cod_estado_comp = cod_estado_comp;
    }

    /**
     * Getters and setters for the numbered free-text slots take and return plain Strings. No
     * length limit is imposed here.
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

    public String getDes_campo_libre_13() {
        return des_campo_libre_13;
    }

    public void setDes_campo_libre_13(String des_campo_libre_13) {
        this.des_campo_libre_13 = des_campo_libre_13;
    }

    public String getDes_campo_libre_12() {
        return des_campo_libre_12;
    }

    public void setDes_campo_libre_12(String des_campo_libre_12) {
        this.des_campo_libre_12 = des_campo_libre_12;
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

    public String getDes_campo_libre_29() {
        return des_campo_libre_29;
    }

    public void setDes_campo_libre_29(String des_campo_libre_29) {
        this.des_campo_libre_29 = des_campo_libre_29;
    }

    public String getDes_campo_libre_28() {
        return des_campo_libre_28;
    }

    public void setDes_campo_libre_28(String des_campo_libre_28) {
        this.des_campo_libre_28 = des_campo_libre_28;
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

    public String getDes_campo_libre_40() {
        return des_campo_libre_40;
    }

    public void setDes_campo_libre_40(String des_campo_libre_40) {
        this.des_campo_libre_40 = des_campo_libre_40;
    }

    public String getDes_campo_libre_41() {
        return des_campo_libre_41;
    }

    public void setDes_campo_libre_41(String des_campo_libre_41) {
        this.des_campo_libre_41 = des_campo_libre_41;
    }

    /**
     * Last numbered slot. There is no indexed accessor, so reaching slot n by its number means
     * calling the named method for that n.
     */
    public String getDes_campo_libre_42() {
        return des_campo_libre_42;
    }

    public void setDes_campo_libre_42(String des_campo_libre_42) {
        this.des_campo_libre_42 = des_campo_libre_42;
    }

    /**
     * Non-null only if a constructor or this setter received a non-null value.
     */
    public String getCod_usuregis() {
        return cod_usuregis;
    }

    public void setCod_usuregis(String cod_usuregis) {
        this.cod_usuregis = cod_usuregis;
    }

    /**
     * Null after the second constructor unless setCod_usumodif was called. Nothing here fills it
     * automatically.
     */
    public String getCod_usumodif() {
        return cod_usumodif;
    }

    public void setCod_usumodif(String cod_usumodif) {
        this.cod_usumodif = cod_usumodif;
    }

    /**
     * Returns the text exactly as stored. Callers that compare these dates must parse them
     * themselves, since no format is imposed here.
     */
    public String getFec_regis() {
        return fec_regis;
    }

    public void setFec_regis(String fec_regis) {
        this.fec_regis = fec_regis;
    }

    /**
     * Null after the second constructor unless set through setFec_modif.
     */
    public String getFec_modif() {
        return fec_modif;
    }

    /**
     * Does not fill in the current time. The caller supplies the text, which is stored unchanged,
     * null or empty included.
     */
    public void setFec_modif(String fec_modif) {
        this.fec_modif = fec_modif;
    }

}
