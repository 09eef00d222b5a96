/*
 * Holds one record of the fields listed below as a mutable, serializable bean with no logic of its
 * own: it only stores and returns values. Instances come from one of three constructors or the
 * Lombok builder, and callers then read or change single fields through the generated accessors.
 * The two handwritten constructors fill the same core fields and differ only in the tax rate, the
 * modification audit pair and the four *_mod fields, which they leave null. No no-argument
 * constructor exists, so any code that builds this class reflectively must use one of these entry
 * points.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok adds a getter and setter for each instance field, a public constructor taking all 80
 * fields in declaration order, and a static builder() that calls that constructor, so fields not
 * set on the builder stay null. No equals, hashCode or toString is generated, so two instances
 * holding identical values still compare unequal and cannot be matched as map keys by content.
 */
@Getter @Setter
@AllArgsConstructor
@Builder
public class CompAjustPostPasRCE  implements Serializable {
    
    /**
     * Java serialization checks this fixed value when reading a stream, so adding a field keeps
     * older streams readable (the new field reads back as null), while changing the number makes
     * previously written instances fail to deserialize.
     */
    private static final long serialVersionUID = 3228713453634249530L;
    /**
     * Field order is the parameter order of the generated all-args constructor and the order the
     * builder passes values to it. Reordering or inserting String fields would silently shift
     * values in any positional call whose types still line up.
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
     * Boxed so an absent value can be null; a caller that unboxes it into an int gets a
     * NullPointerException when it was never set.
     */
    private Integer num_operacion;
    private Integer num_registro;
    private String cod_tipo_carga;
    private String cod_estado;
    /**
     * Dates are kept as plain Strings here. Nothing in this class parses or checks their format,
     * so the same holds for every fec_* field.
     */
    private String fec_emision;
    private String fec_venc_pag;
    private String num_cdp_rango_final;
    private String cod_tipodocidentidad_proveedor;
    private String num_docidentidad_proveedor;
    private String nom_razonsocial_proveedor;
    private String cod_moneda;
    /**
     * Only the all-args constructor, the builder, the second handwritten constructor or the setter
     * fill this. Objects made by the first handwritten constructor carry null here until a setter
     * is called.
     */
    private BigDecimal por_tasa_igv;
    private String cod_cuo;
    private String num_asiento;
    /**
     * The amounts are stored exactly as given, with no rounding or scale applied.
     * BigDecimal.equals also compares scale, so 10.0 and 10.00 are unequal; use compareTo when
     * comparing these values numerically.
     */
    private BigDecimal mto_bi_gravado_dg;
    private BigDecimal mto_igv_ipm_dg;
    private BigDecimal mto_icbp;
    private BigDecimal mto_otros_trib;
    private BigDecimal mto_total_cp;
    private BigDecimal mto_tipo_cambio;
    private String fec_dep_detraccion;
    private String num_dep_detraccion;
    /**
     * These codes are boxed Integers with no range check, so any int or null can be stored.
     */
    private Integer cod_cp_reten;
    private Integer cod_clas_bienservc;
    private Integer cod_error_1tc;
    private Integer cod_error_3renexon;
    private Integer cod_medio_pago;
    private Integer cod_estado_comp;
    private Integer cod_error_2nohab;
    /**
     * The 32 free-text slots are independent of each other. No length limit and no non-null rule
     * is enforced, and each constructor copies them one to one in numeric order.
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
    /**
     * The registration pair and the modification pair are filled independently. The second
     * handwritten constructor sets only cod_usuregis and fec_regis, leaving cod_usumodif and
     * fec_modif null.
     */
    private String cod_usuregis;
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;
    /**
     * None of the four *_mod fields is touched by either handwritten constructor. They get values
     * only through the all-args constructor, the builder or their setters.
     */
    private String fec_emision_mod;
    private String cod_tipo_cdp_mod;
    private String num_serie_cdp_mod;
    private String num_cdp_mod;

    // Without por_tasa_igv and without the *_mod fields.
    public CompAjustPostPasRCE(String num_ajuste_posterior, String num_ruc, String per_peri_tributa, String cod_libro,
            String cod_car, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String cod_tipo_cdp,
            String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion, Integer num_registro,
            String cod_tipo_carga, String cod_estado, String fec_emision, String fec_venc_pag,
            String num_cdp_rango_final, String cod_tipodocidentidad_proveedor, String num_docidentidad_proveedor,
            String nom_razonsocial_proveedor, String cod_moneda, String cod_cuo, String num_asiento,
            BigDecimal mto_bi_gravado_dg, BigDecimal mto_igv_ipm_dg, BigDecimal mto_icbp, BigDecimal mto_otros_trib,
            BigDecimal mto_total_cp, BigDecimal mto_tipo_cambio, String fec_dep_detraccion, String num_dep_detraccion,
            Integer cod_cp_reten, Integer cod_clas_bienservc, Integer cod_error_1tc, Integer cod_error_3renexon,
            Integer cod_medio_pago, Integer cod_estado_comp, Integer cod_error_2nohab, String des_campo_libre_1,
            String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5,
            String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9,
            String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12, String des_campo_libre_13,
            String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16, String des_campo_libre_17,
            String des_campo_libre_18, String des_campo_libre_19, String des_campo_libre_20, String des_campo_libre_21,
            String des_campo_libre_22, String des_campo_libre_23, String des_campo_libre_24, String des_campo_libre_25,
            String des_campo_libre_26, String des_campo_libre_27, String des_campo_libre_28, String des_campo_libre_29,
            String des_campo_libre_30, String des_campo_libre_31, String des_campo_libre_32, String cod_usuregis,
            String cod_usumodif, String fec_regis, String fec_modif) {
        // This 75-argument overload copies each argument into the field of the same name. The five
        // fields it skips keep Java's default of null. Because most parameters are Strings,
        // swapping two adjacent arguments still compiles and stores the values in the wrong
        // fields, so callers should match this order exactly.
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
        // cod_cuo is the 23rd argument here, while the second overload expects the BigDecimal
        // por_tasa_igv at that position. A call written for one overload therefore fails to
        // compile against the other instead of shifting values, and the different arity (75 versus
        // 74) also keeps overload resolution unambiguous.
        this.cod_cuo = cod_cuo;
        this.num_asiento = num_asiento;
        this.mto_bi_gravado_dg = mto_bi_gravado_dg;
        this.mto_igv_ipm_dg = mto_igv_ipm_dg;
        this.mto_icbp = mto_icbp;
        this.mto_otros_trib = mto_otros_trib;
        this.mto_total_cp = mto_total_cp;
        this.mto_tipo_cambio = mto_tipo_cambio;
        this.fec_dep_detraccion = fec_dep_detraccion;
        this.num_dep_detraccion = num_dep_detraccion;
        this.cod_cp_reten = cod_cp_reten;
        this.cod_clas_bienservc = cod_clas_bienservc;
        this.cod_error_1tc = cod_error_1tc;
        this.cod_error_3renexon = cod_error_3renexon;
        this.cod_medio_pago = cod_medio_pago;
        this.cod_estado_comp = cod_estado_comp;
        // The seven Integer arguments come in this order, not in alphabetical or numeric-suffix
        // order: cod_error_2nohab is last, after cod_estado_comp.
        this.cod_error_2nohab = cod_error_2nohab;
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
        // Unlike the second overload, this one also stores the modifying user and the modification
        // date, so an object built here can carry both audit pairs.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        // Once this constructor finishes, the object is fully formed apart from the five skipped
        // fields. Nothing else runs after construction.
        this.fec_modif = fec_modif;
    }

    // For new records: only the registration user and date, no modification or *_mod fields.
    public CompAjustPostPasRCE(String num_ajuste_posterior, String num_ruc, String per_peri_tributa, String cod_libro,
            String cod_car, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String cod_tipo_cdp,
            String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion, Integer num_registro,
            String cod_tipo_carga, String cod_estado, String fec_emision, String fec_venc_pag,
            String num_cdp_rango_final, String cod_tipodocidentidad_proveedor, String num_docidentidad_proveedor,
            String nom_razonsocial_proveedor, String cod_moneda, BigDecimal por_tasa_igv, String cod_cuo,
            String num_asiento, BigDecimal mto_bi_gravado_dg, BigDecimal mto_igv_ipm_dg, BigDecimal mto_icbp,
            BigDecimal mto_otros_trib, BigDecimal mto_total_cp, BigDecimal mto_tipo_cambio, String fec_dep_detraccion,
            String num_dep_detraccion, Integer cod_cp_reten, Integer cod_clas_bienservc, Integer cod_error_1tc,
            Integer cod_error_3renexon, Integer cod_medio_pago, Integer cod_estado_comp, Integer cod_error_2nohab,
            String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4,
            String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8,
            String des_campo_libre_9, String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12,
            String des_campo_libre_13, String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16,
            String des_campo_libre_17, String des_campo_libre_18, String des_campo_libre_19, String des_campo_libre_20,
            String des_campo_libre_21, String des_campo_libre_22, String des_campo_libre_23, String des_campo_libre_24,
            String des_campo_libre_25, String des_campo_libre_26, String des_campo_libre_27, String des_campo_libre_28,
            String des_campo_libre_29, String des_campo_libre_30, String des_campo_libre_31, String des_campo_libre_32,
            String cod_usuregis, String fec_regis) {
        // This 74-argument overload fills the same core fields as the first, plus por_tasa_igv. It
        // stops at the registration pair, so six fields (the modification pair and the four *_mod
        // fields) remain null.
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
        // This is the only explicit constructor that stores the tax rate. No default value is
        // substituted, so a null argument leaves the field null.
        this.por_tasa_igv = por_tasa_igv;
        this.cod_cuo = cod_cuo;
        this.num_asiento = num_asiento;
        this.mto_bi_gravado_dg = mto_bi_gravado_dg;
        this.mto_igv_ipm_dg = mto_igv_ipm_dg;
        this.mto_icbp = mto_icbp;
        this.mto_otros_trib = mto_otros_trib;
        this.mto_total_cp = mto_total_cp;
        this.mto_tipo_cambio = mto_tipo_cambio;
        this.fec_dep_detraccion = fec_dep_detraccion;
        this.num_dep_detraccion = num_dep_detraccion;
        this.cod_cp_reten = cod_cp_reten;
        this.cod_clas_bienservc = cod_clas_bienservc;
        this.cod_error_1tc = cod_error_1tc;
        this.cod_error_3renexon = cod_error_3renexon;
        this.cod_medio_pago = cod_medio_pago;
        this.cod_estado_comp = cod_estado_comp;
        // The order of the Integer arguments matches the first overload exactly, so calls can be
        // moved between the two overloads without reordering these seven.
        this.cod_error_2nohab = cod_error_2nohab;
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
        // Only the registration user and date are copied. To record a modification later, call
        // setCod_usumodif and setFec_modif on the returned object.
        this.cod_usuregis = cod_usuregis;
        // Like the first overload, this one does no validation or defensive copying. Each
        // reference passed in is stored as is.
        this.fec_regis = fec_regis;
    }

}
