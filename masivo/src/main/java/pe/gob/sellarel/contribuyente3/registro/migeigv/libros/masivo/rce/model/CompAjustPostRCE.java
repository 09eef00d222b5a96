/*
 * Holds one record of ninety-two String, Integer and BigDecimal values as a mutable, serializable
 * object with no logic of its own. Lombok generates a getter and setter for each instance field, a
 * constructor taking every field in declaration order, and a builder that calls that constructor.
 * A hand-written constructor takes a shorter argument list in its own order and leaves five fields
 * null, so how an instance is created decides which fields start filled. No equals or hashCode is
 * generated, so two instances holding the same values compare as different.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor
@Getter
@Setter
@Builder
public class CompAjustPostRCE implements Serializable{

	/**
	 * The fixed identifier lets serialized instances be read back after fields are added, with the
	 * new fields read as null. Changing a field's declared type breaks reading data written before
	 * the change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Field order here is the parameter order of the generated all-fields constructor. Reordering
	 * or inserting fields silently changes what each positional argument means for its callers,
	 * while builder calls are unaffected.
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
	 * Integer and BigDecimal fields are boxed and may hold null. Unboxing a null Integer into an
	 * int throws NullPointerException.
	 */
	private Integer num_operacion;
	private Integer num_registro;
	private String cod_tipo_carga;
	private String cod_estado_comprobante;
	/**
	 * Date-named fields are plain Strings, so no format or range is checked here and any text set
	 * is stored and serialized as is.
	 */
	private String fec_emision;
	private String fec_venc_pag;
	private String num_cdp_rango_final;
	private String cod_tipodocidentidad_proveedor;
	private String num_docidentidad_proveedor;
	private String nom_razonsocial_proveedor;
	private String cod_moneda;
	/**
	 * BigDecimal keeps scale, so 18 and 18.00 are unequal under BigDecimal.equals. Use compareTo
	 * when only the numeric value matters.
	 */
	private BigDecimal por_tasa_igv;
	private BigDecimal mto_tipo_cambio;
	private Integer ann_dam_dsi;
	private BigDecimal mto_bi_gravado_dg;
	private BigDecimal mto_igv_ipm_dg;
	private BigDecimal mto_bi_gravado_dgng;
	private BigDecimal mto_igv_ipmd_gng;
	private BigDecimal mto_bi_gravado_dng;
	private BigDecimal mto_igv_ipm_dng;
	private BigDecimal mto_valor_adq_ng;
	private String cod_dam_dsilc;
	private Integer cod_clasif_bienservic;
	private BigDecimal mto_imb;
	private String cod_car_orig_indeoi;
	private String ind_detraccion;
	private String cod_tipo_nota;
	private BigDecimal mto_isc;
	private BigDecimal mto_icbp;
	private BigDecimal mto_otros_trib;
	private BigDecimal mto_total_cp;
	private String cod_id_proyecto;
	private BigDecimal por_participacion;
	private Integer num_inconsistencias;
	/**
	 * Each of the thirty-nine des_campo_libre Strings is handled independently, with its own
	 * getter, setter, constructor argument and builder method.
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
	 * cod_usumodif is not a parameter of the hand-written constructor, so it stays null there
	 * unless set later through its setter.
	 */
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	/**
	 * These four fields are also absent from the hand-written constructor and start null when it
	 * is used. Only the all-fields constructor or the builder can fill them at creation.
	 */
	private String fec_emision_mod;
	private String cod_tipo_cdp_mod;
	private String num_serie_cdp_mod;
	private String num_cdp_mod;
	
	
	/**
	 * Parameters follow their own order, not field order: num_ruc precedes num_ajuste_posterior,
	 * and num_inconsistencias follows num_ticket. Many neighbouring parameters share a type, so
	 * swapping two String or BigDecimal arguments compiles and silently stores values in the wrong
	 * fields. Its 87 parameters differ in count from the generated 92-parameter constructor, so
	 * both signatures coexist.
	 */
	public CompAjustPostRCE(String num_ruc,String cod_libro, String num_ajuste_posterior, String per_peri_tributa,
			String cod_car, String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String num_ticket,
			Integer num_inconsistencias, Integer num_operacion, Integer num_registro, String cod_tipo_carga,
			String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String fec_emision, String fec_venc_pag,
			String num_cdp_rango_final, BigDecimal mto_isc, String cod_tipodocidentidad_proveedor,
			String num_docidentidad_proveedor, BigDecimal por_participacion, BigDecimal por_tasa_igv,
			String nom_razonsocial_proveedor, String cod_moneda, Integer ann_dam_dsi, String cod_estado_comprobante,
			BigDecimal mto_bi_gravado_dg, BigDecimal mto_igv_ipm_dg, BigDecimal mto_bi_gravado_dgng,
			String cod_id_proyecto, BigDecimal mto_igv_ipmd_gng, BigDecimal mto_bi_gravado_dng,
			BigDecimal mto_igv_ipm_dng, BigDecimal mto_tipo_cambio, BigDecimal mto_valor_adq_ng, String cod_dam_dsilc,
			Integer cod_clasif_bienservic, BigDecimal mto_imb, String cod_car_orig_indeoi, String ind_detraccion,
			String cod_tipo_nota, BigDecimal mto_icbp, BigDecimal mto_otros_trib, BigDecimal mto_total_cp,
			String des_campo_libre_1, String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4,
			String des_campo_libre_5, String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8,
			String des_campo_libre_9, String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12,
			String des_campo_libre_13, String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16,
			String des_campo_libre_17, String des_campo_libre_18, String des_campo_libre_19, String des_campo_libre_20,
			String des_campo_libre_21, String des_campo_libre_22, String des_campo_libre_23, String des_campo_libre_24,
			String des_campo_libre_25, String des_campo_libre_26, String des_campo_libre_27, String des_campo_libre_28,
			String des_campo_libre_29, String des_campo_libre_30, String des_campo_libre_31, String des_campo_libre_32,
			String des_campo_libre_33, String des_campo_libre_34, String des_campo_libre_35, String des_campo_libre_36,
			String des_campo_libre_37, String des_campo_libre_38, String des_campo_libre_39, String cod_usuregis,
			String fec_regis, String fec_modif) {
		
		super();
		// Each assignment stores the argument as given, with no check, so null or empty values
		// pass straight into the fields. Assignment order has no effect because no assignment
		// reads another field.
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_libro = cod_libro;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.cod_tipo_carga= cod_tipo_carga;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.num_cdp_rango_final= num_cdp_rango_final;
		this.cod_tipodocidentidad_proveedor = cod_tipodocidentidad_proveedor;
		this.num_docidentidad_proveedor = num_docidentidad_proveedor;
		this.nom_razonsocial_proveedor = nom_razonsocial_proveedor;
		this.cod_moneda = cod_moneda;
		this.mto_tipo_cambio = mto_tipo_cambio;
		this.ann_dam_dsi = ann_dam_dsi;
		this.mto_bi_gravado_dg = mto_bi_gravado_dg;
		this.mto_igv_ipm_dg = mto_igv_ipm_dg;
		this.mto_bi_gravado_dgng = mto_bi_gravado_dgng;
		this.mto_igv_ipmd_gng = mto_igv_ipmd_gng;
		this.mto_bi_gravado_dng = mto_bi_gravado_dng;
		this.mto_igv_ipm_dng = mto_igv_ipm_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.cod_dam_dsilc = cod_dam_dsilc;
		this.cod_clasif_bienservic = cod_clasif_bienservic;
		this.mto_imb = mto_imb;
		this.cod_car_orig_indeoi = cod_car_orig_indeoi;
		this.ind_detraccion = ind_detraccion;
		this.cod_tipo_nota = cod_tipo_nota;
		this.mto_isc = mto_isc;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.cod_id_proyecto = cod_id_proyecto;
		this.por_participacion = por_participacion;
		this.por_tasa_igv = por_tasa_igv;
		this.num_inconsistencias = num_inconsistencias;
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
		// With no cod_usumodif parameter, a record built here carries a registering user but no
		// modifying user, even though both fec_regis and fec_modif are set.
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;		
		
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
