/*
 * Holds one record as a flat, mutable, serializable bean with no logic of its own beyond storing
 * values. Lombok supplies getters and setters for each instance field, a constructor over every
 * field in declaration order, and a builder that calls that constructor. Two hand-written
 * constructors fill narrower subsets of the fields and leave the rest null. Every field is an
 * object type, so null marks an absent value throughout. Dates are kept as plain strings and are
 * never parsed or checked here.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@Builder
public class CompAjustPostPagRCE implements Serializable {

	/**
	 * Java serialization compares this value when reading a stream. Changing it makes previously
	 * serialized instances fail to deserialize with InvalidClassException, even if the fields
	 * still match.
	 */
	private static final long serialVersionUID = 6475612610904766809L;

	/**
	 * Declaration order fixes the parameter order of the Lombok all-args constructor. Moving a
	 * field reorders that constructor's arguments, and positional callers would then swap
	 * same-typed values, such as two adjacent Strings, without any compile error.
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
     * Integer rather than int lets a missing value stay null. Auto-unboxing num_operacion or
     * num_registro into an int without a null check throws NullPointerException.
     */
    private Integer num_operacion;
    
    private Integer num_registro;
    
    private String cod_tipo_carga;
    
    private String cod_estado;

    /**
     * fec_emision and fec_venc_pag are Strings, so their format is whatever the producer supplied.
     * Nothing in this class parses or validates them, and an empty string is stored as is.
     */
    private String fec_emision;
    
    private String fec_venc_pag;
    
    private String num_cdp_rango_final;
    
    private String cod_tipodocidentidad_proveedor;
    
    private String num_docidentidad_proveedor;
    
    private String nom_razonsocial_proveedor;
    
    private String cod_moneda;
    
    /**
     * Only the second hand-written constructor, the all-args constructor, the builder and the
     * setter fill por_tasa_igv. An object from the first hand-written constructor has it null.
     */
    private BigDecimal por_tasa_igv;

    private String des_cuo;
    
    private String num_asiento;
    
    private Integer ann_duadsi;
    
    /**
     * Amounts are BigDecimal and keep the scale they were given. Compare them with compareTo, not
     * equals, because new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false while
     * compareTo returns 0.
     */
    private BigDecimal mto_bi_gravado_dg;
    
    private BigDecimal mto_igv_ipm_dg;
    
    private BigDecimal mto_bi_gravado_dgng;
    
    private BigDecimal mto_igv_ipm_dgng;
    
    private BigDecimal mto_bi_gravado_dng;
    
    private BigDecimal mto_igv_ipm_dng;
    
    private BigDecimal mto_valor_adq_ng;
    
    /**
     * mto_isc, mto_icbp, mto_otros_trib, mto_total_cp, mto_tipo_cambio and cod_id_proyecto are not
     * parameters of the first hand-written constructor. All six stay null on objects built that
     * way.
     */
    private BigDecimal mto_isc;
    
    private BigDecimal mto_icbp;
    
    private BigDecimal mto_otros_trib;
    
    /**
     * mto_total_cp is stored exactly as passed. Nothing here derives it from the other amounts, so
     * a total of 118.00 beside a base of 100.00 and a tax of 18.00 is never checked against their
     * sum.
     */
    private BigDecimal mto_total_cp;

    private BigDecimal mto_tipo_cambio;
    
    private String cod_id_proyecto;
    
    private String cod_duadsi;
    
    private String fec_dep_detraccion;
    
    private String num_dep_detraccion;
    
    /**
     * These codes are Integer, so null ("not supplied") stays distinct from 0. Code that unboxes
     * them must handle null first.
     */
    private Integer cod_cp_reten;
    
    private Integer cod_clas_bienservc;
    
    private Integer cod_error_1tc;
    
    private Integer cod_error_2nohab;
    
    private Integer cod_error_3renexon;
    
    private Integer cod_error_4provruc;
    
    private Integer cod_medio_pago;
    
    private Integer cod_estado_comp;
    
    /**
     * The des_campo_libre fields are independent String slots assigned strictly by position.
     * Passing slot 7's text as argument 8 silently moves it to des_campo_libre_8, with no error.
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
     * Both hand-written constructors set cod_usuregis and fec_regis. cod_usumodif and fec_modif
     * are set only by the first hand-written constructor, the all-args constructor, the builder or
     * the setters.
     */
    private String cod_usuregis;
    
    private String cod_usumodif;
    
    private String fec_regis;
    
    private String fec_modif;
    
    /**
     * None of the hand-written constructors takes fec_emision_mod, cod_tipo_cdp_mod,
     * num_serie_cdp_mod or num_cdp_mod. They are filled only through the all-args constructor, the
     * builder or the setters, and are null otherwise.
     */
    private String fec_emision_mod;
    
    private String cod_tipo_cdp_mod;
    
    private String num_serie_cdp_mod;
    
    private String num_cdp_mod;
	
	/**
	 * Builds a record that includes the modification pair cod_usumodif and fec_modif. It omits
	 * por_tasa_igv, the amounts from mto_isc to mto_tipo_cambio, cod_id_proyecto and the four
	 * *_mod fields, which all stay null. Its argument count differs from the other constructors,
	 * so Java picks it by arity alone.
	 */
	public CompAjustPostPagRCE(String num_ajuste_posterior, String num_ruc, String per_peri_tributa, String cod_libro,
			String cod_car, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String cod_tipo_cdp,
			String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion, Integer num_registro,
			String cod_tipo_carga, String cod_estado, String fec_emision, String fec_venc_pag,
			String num_cdp_rango_final, String cod_tipodocidentidad_proveedor, String num_docidentidad_proveedor,
			String nom_razonsocial_proveedor, String cod_moneda, String des_cuo,
			String num_asiento, Integer ann_duadsi, BigDecimal mto_bi_gravado_dg, BigDecimal mto_igv_ipm_dg,
			BigDecimal mto_bi_gravado_dgng, BigDecimal mto_igv_ipm_dgng, BigDecimal mto_bi_gravado_dng,
			BigDecimal mto_igv_ipm_dng, BigDecimal mto_valor_adq_ng,
			String cod_duadsi, String fec_dep_detraccion, String num_dep_detraccion,
			Integer cod_cp_reten, Integer cod_clas_bienservc, Integer cod_error_1tc, Integer cod_error_2nohab,
			Integer cod_error_3renexon, Integer cod_error_4provruc, Integer cod_medio_pago, Integer cod_estado_comp,
			String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4,
			String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8,
			String des_campo_libre_9, String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12,
			String des_campo_libre_13, String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16,
			String des_campo_libre_17, String des_campo_libre_18, String des_campo_libre_19, String des_campo_libre_20,
			String des_campo_libre_21, String des_campo_libre_22, String des_campo_libre_23, String des_campo_libre_24,
			String des_campo_libre_25, String des_campo_libre_26, String des_campo_libre_27, String des_campo_libre_28,
			String des_campo_libre_29, String des_campo_libre_30, String des_campo_libre_31, String des_campo_libre_32,
			String des_campo_libre_33, String des_campo_libre_34, String des_campo_libre_35, String des_campo_libre_36,
			String des_campo_libre_37, String des_campo_libre_38, String des_campo_libre_39, String des_campo_libre_40,
			String des_campo_libre_41, String des_campo_libre_42, String cod_usuregis, String cod_usumodif,
			String fec_regis, String fec_modif) {
		// super() only runs Object's constructor. Each parameter is then stored in its field one
		// to one, with no null checks and no copying, so the references the caller passes are kept
		// as given.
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
		this.des_cuo = des_cuo;
		this.num_asiento = num_asiento;
		this.ann_duadsi = ann_duadsi;
		// Amount references are stored without rounding or scale changes. A caller passing 100.5
		// and one passing 100.50 produce fields that differ under equals.
		this.mto_bi_gravado_dg = mto_bi_gravado_dg;
		this.mto_igv_ipm_dg = mto_igv_ipm_dg;
		this.mto_bi_gravado_dgng = mto_bi_gravado_dgng;
		this.mto_igv_ipm_dgng = mto_igv_ipm_dgng;
		this.mto_bi_gravado_dng = mto_bi_gravado_dng;
		this.mto_igv_ipm_dng = mto_igv_ipm_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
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
		// The free-text slots are assigned 1 through 42 in the same order as the parameter list.
		// Any reordering here must match the signature, or values land in the wrong slot.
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
		// This is the only hand-written path that fills both the registration pair and the
		// modification pair in one call.
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}

	/**
	 * Builds a newly registered record. Over the first hand-written constructor it adds
	 * por_tasa_igv, the amounts mto_isc through mto_tipo_cambio, and cod_id_proyecto. It takes
	 * cod_usuregis and fec_regis but not cod_usumodif, fec_modif or any *_mod field, so those
	 * remain null until a setter fills them.
	 */
	public CompAjustPostPagRCE(String num_ajuste_posterior, String num_ruc, String per_peri_tributa, String cod_libro,
			String cod_car, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String cod_tipo_cdp,
			String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion, Integer num_registro,
			String cod_tipo_carga, String cod_estado, String fec_emision, String fec_venc_pag,
			String num_cdp_rango_final, String cod_tipodocidentidad_proveedor, String num_docidentidad_proveedor,
			String nom_razonsocial_proveedor, String cod_moneda, BigDecimal por_tasa_igv, String des_cuo,
			String num_asiento, Integer ann_duadsi, BigDecimal mto_bi_gravado_dg, BigDecimal mto_igv_ipm_dg,
			BigDecimal mto_bi_gravado_dgng, BigDecimal mto_igv_ipm_dgng, BigDecimal mto_bi_gravado_dng,
			BigDecimal mto_igv_ipm_dng, BigDecimal mto_valor_adq_ng, BigDecimal mto_isc, BigDecimal mto_icbp,
			BigDecimal mto_otros_trib, BigDecimal mto_total_cp, BigDecimal mto_tipo_cambio, String cod_id_proyecto,
			String cod_duadsi, String fec_dep_detraccion, String num_dep_detraccion,
			Integer cod_cp_reten, Integer cod_clas_bienservc, Integer cod_error_1tc, Integer cod_error_2nohab,
			Integer cod_error_3renexon, Integer cod_error_4provruc, Integer cod_medio_pago, Integer cod_estado_comp,
			String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4,
			String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8,
			String des_campo_libre_9, String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12,
			String des_campo_libre_13, String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16,
			String des_campo_libre_17, String des_campo_libre_18, String des_campo_libre_19, String des_campo_libre_20,
			String des_campo_libre_21, String des_campo_libre_22, String des_campo_libre_23, String des_campo_libre_24,
			String des_campo_libre_25, String des_campo_libre_26, String des_campo_libre_27, String des_campo_libre_28,
			String des_campo_libre_29, String des_campo_libre_30, String des_campo_libre_31, String des_campo_libre_32,
			String des_campo_libre_33, String des_campo_libre_34, String des_campo_libre_35, String des_campo_libre_36,
			String des_campo_libre_37, String des_campo_libre_38, String des_campo_libre_39, String des_campo_libre_40,
			String des_campo_libre_41, String des_campo_libre_42, String cod_usuregis,
			String fec_regis) {
		// super() again reaches only Object's constructor. The assignments after it follow the
		// parameter order exactly and perform no validation.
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
		// por_tasa_igv is assigned between cod_moneda and des_cuo, matching both its position in
		// this signature and its field declaration.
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
		// These five amounts are stored independently as passed. mto_tipo_cambio is not applied to
		// any other amount here, so each value keeps whatever currency basis the caller used.
		this.mto_isc = mto_isc;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.mto_tipo_cambio = mto_tipo_cambio;
		// cod_id_proyecto is assigned only on this path among the hand-written constructors. A
		// record built with the first constructor carries null here.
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
		// The 42 free-text slots are copied in order, identically to the first constructor, so
		// both paths fill the same slots from the same positions.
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
		// Only the registration pair is stored. cod_usumodif and fec_modif are left null, so code
		// reading them on a freshly built object must expect null until a later setter call.
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
}
