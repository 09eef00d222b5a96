/*
 * Holds one record's values as a plain serializable object with no logic: String codes,
 * identifiers and fec_ values, boxed Integer counters and BigDecimal amounts. Callers create
 * instances through the Lombok builder and read them through the per-field getters. The class-wide
 * setters can change them afterwards, so an instance is mutable and nothing here synchronizes
 * access.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
public class PropCompAct implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Lombok keeps the underscore in accessor names, so this getter is getNum_ruc() and the setter
	 * is setNum_ruc().
	 */
	@Getter
	private String num_ruc;
	@Getter
	private String cod_libro;
	@Getter
	private String cod_car;
	@Getter
	private String cod_tipo_cdp;
	@Getter
	private String num_serie_cdp;
	@Getter
	private String num_cdp;
	/**
	 * This and the other fec_ fields are String, so any text is stored as given, without parsing
	 * or format checks.
	 */
	@Getter
	private String fec_emision;
	@Getter
	private String fec_venc_pag;
	@Getter
	private String num_cpd_rang_final;
	@Getter
	private String cod_tipo_doc_ident_proveedor;
	@Getter
	private String num_doc_identidad_proveedor;
	@Getter
	private String nom_razsocial_proveedor;
	@Getter
	private String cod_tipo_carga;
	@Getter
	private String cod_situacion;
	@Getter
	private String cod_moneda;
	@Getter
	private String cod_estado_comprobante;
	@Getter
	private String ind_oper_gratuita;
	@Getter
	private String cod_tipo_nota;
	@Getter
	private String ind_editable;
	@Getter
	private String per_peri_tributa;
	/**
	 * Integer fields are boxed and stay null when not set on the builder, so unboxing one into an
	 * int throws NullPointerException.
	 */
	@Getter
	private Integer num_inconsistencias;
	@Getter
	private String ind_inf_incompleta;
	@Getter
	private String ind_modificado_contribuyente;
	@Getter
	private String plazo_visualizacion;
	@Getter
	private String ind_detraccion;
	@Getter
	private String cod_ciiu;
	@Getter
	private String des_ciiu;
	@Getter
	private Integer ind_inclu_exclu_car;
	@Getter
	private String porc_participacion;
	@Getter
	private String cod_bbss;
	@Getter
	private String cod_id_proyecto;
	@Getter
	private String ann_cdp;
	@Getter
	private String cod_dep_aduanera;
	@Getter
	private String ind_fuente_cp;
	@Getter
	private String list_cod_inconsistencias;
	@Getter
	private String lis_num_casilla;
	@Getter
	private String por_tasa_retencion;
	@Getter
	private String num_ticket;
	@Getter
	private Integer num_operacion;
	@Getter
	private Integer num_registro;
	@Getter
	private String nom_archivo;
	@Getter
	private String des_mensaje;
	@Getter
	private String ind_carga_tipo_cambio;
	/**
	 * Amounts are BigDecimal and keep the scale they are given. As a result, equals reports 1.0
	 * and 1.00 as different, while compareTo returns 0 for them.
	 */
	@Getter
	private BigDecimal mto_cambio_moneda_extranjera;
	@Getter
	private BigDecimal mto_cambio_moneda_dolares;
	@Getter
	private BigDecimal mto_tipo_cambio;
	@Getter
	private BigDecimal mto_bi_gravada_dg;
	@Getter
	private BigDecimal mto_igv_dg;
	@Getter
	private BigDecimal mto_bi_gravada_dgng;
	@Getter
	private BigDecimal mto_igv_dgng;
	@Getter
	private BigDecimal mto_bi_gravada_dng;
	@Getter
	private BigDecimal mto_igv_dng;
	@Getter
	private BigDecimal mto_valor_adq_ng;
	@Getter
	private BigDecimal mto_icbp;
	@Getter
	private BigDecimal mto_otros_trib;
	@Getter
	private BigDecimal mto_total_cp;
	@Getter
	private BigDecimal mto_isc;
	@Getter
	private BigDecimal mto_imb;
	/**
	 * The thirty-nine des_campo_libre fields are separate String fields, each with its own builder
	 * method, getter and setter. Adding another one means declaring a new field rather than adding
	 * a list entry.
	 */
	@Getter
	private String des_campo_libre_1;
	@Getter
	private String des_campo_libre_2;
	@Getter
	private String des_campo_libre_3;
	@Getter
	private String des_campo_libre_4;
	@Getter
	private String des_campo_libre_5;
	@Getter
	private String des_campo_libre_6;
	@Getter
	private String des_campo_libre_7;
	@Getter
	private String des_campo_libre_8;
	@Getter
	private String des_campo_libre_9;
	@Getter
	private String des_campo_libre_10;
	@Getter
	private String des_campo_libre_11;
	@Getter
	private String des_campo_libre_12;
	@Getter
	private String des_campo_libre_13;
	@Getter
	private String des_campo_libre_14;
	@Getter
	private String des_campo_libre_15;
	@Getter
	private String des_campo_libre_16;
	@Getter
	private String des_campo_libre_17;
	@Getter
	private String des_campo_libre_18;
	@Getter
	private String des_campo_libre_19;
	@Getter
	private String des_campo_libre_20;
	@Getter
	private String des_campo_libre_21;
	@Getter
	private String des_campo_libre_22;
	@Getter
	private String des_campo_libre_23;
	@Getter
	private String des_campo_libre_24;
	@Getter
	private String des_campo_libre_25;
	@Getter
	private String des_campo_libre_26;
	@Getter
	private String des_campo_libre_27;
	@Getter
	private String des_campo_libre_28;
	@Getter
	private String des_campo_libre_29;
	@Getter
	private String des_campo_libre_30;
	@Getter
	private String des_campo_libre_31;
	@Getter
	private String des_campo_libre_32;
	@Getter
	private String des_campo_libre_33;
	@Getter
	private String des_campo_libre_34;
	@Getter
	private String des_campo_libre_35;
	@Getter
	private String des_campo_libre_36;
	@Getter
	private String des_campo_libre_37;
	@Getter
	private String des_campo_libre_38;
	@Getter
	private String des_campo_libre_39;
	@Getter
	private String cod_usuregis;
	@Getter
	private String cod_usumodif;
	@Getter
	private String fec_regis;
	@Getter
	private String fec_modif;
	@Getter
	private String cod_clase;
	@Getter
	private String fec_emision_mod;
	@Getter
	private String cod_tipo_cdp_mod;
	@Getter
	private String num_serie_cdp_mod;
	@Getter
	private String num_cdp_mod;
	@Getter
	private Integer cnt_documentos;
	@Getter
	private String des_mensaje_original;
	@Getter
	private Integer num_correlativo;
	/**
	 * Like every field here it has no builder default, so an unset rate stays null rather than
	 * zero.
	 */
	@Getter
	private BigDecimal por_tasa_igv;
	
}
