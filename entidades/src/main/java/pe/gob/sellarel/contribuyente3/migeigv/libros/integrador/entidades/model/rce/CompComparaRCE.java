/*
 * Holds one record of string, integer and decimal fields as a serializable value object, with
 * Lombok generating its accessors and builder. It has no behaviour of its own: callers fill it
 * through the builder or setters and read it back through getters, and no field is checked,
 * defaulted or derived from another.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok adds a getter and setter for every field and a builder, but no equals or hashCode, so two
 * instances compare by identity. The builder's all-args constructor is package-private and
 * replaces the no-arg one, so outside code creates instances only through builder().
 */
@Getter
@Setter
@Builder
public class CompComparaRCE implements Serializable {
    /**
     * Fixing this value keeps serialized instances readable after compatible field changes;
     * changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6150394555984694657L;
    private String num_ruc;
    private String cod_libro;
    private String cod_car;
    private String cod_tipo_cdp;
    private String num_serie_cdp;
    private String num_cdp;
    /**
     * Dates are kept as plain strings with no parsing or format check, so any text is accepted.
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
     * Boxed Integer fields such as this one may stay null; unboxing one into an int throws
     * NullPointerException.
     */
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
    /**
     * This string and num_inconsistencias are set independently, and nothing here keeps them in
     * agreement.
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
     * Amounts are BigDecimal and stay null unless set; compare them with compareTo, because equals
     * also compares scale, so 2.0 and 2.00 are unequal.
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
    private BigDecimal mto_total_cp;
    private BigDecimal mto_isc;
    private BigDecimal mto_imb;
    /**
     * The numbered des_campo_libre fields, 1 through 39, are independent strings with no
     * validation.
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
     * These four strings share their names with fec_emision, cod_tipo_cdp, num_serie_cdp and
     * num_cdp plus a _mod suffix, but they are set separately.
     */
    private String fec_emision_mod;
    private String cod_tipo_cdp_mod;
    private String num_serie_cdp_mod;
    private String num_cdp_mod;
    /**
     * These user codes and timestamps are plain strings that the class never fills itself.
     */
    private String cod_usuregis;
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;


}
