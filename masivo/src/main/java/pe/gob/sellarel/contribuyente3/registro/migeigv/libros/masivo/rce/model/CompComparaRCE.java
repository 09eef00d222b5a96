package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.math.BigDecimal;

import lombok.Getter;

/**
 * Comprobante de la comparacion de la propuesta RCE (tabla COMPCOMPARA); los campos siguen el orden
 * de las columnas que inserta ComparaPropuestaRCEDAOImpl.
 */
@Getter
public class CompComparaRCE {

	/**
	 * Lombok makes only getters, so every field is fixed once the constructor returns; 105 fields
	 * but 99 constructor parameters.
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
	/**
	 * Kept as String here, while CompExporta, DocuModLib and DocuModNoIncl hold the period as
	 * Integer, so moving it between them needs a conversion.
	 */
	private String per_peri_tributa;
	/**
	 * Integer wrapper, so it can be null; unboxing it into an int then throws
	 * NullPointerException.
	 */
	private Integer num_inconsistencias;
	private String ind_inf_incompleta;
	private String ind_modificado_contribuyente;
	private String plazo_visualizacion;
	private String ind_detraccion;
	private String cod_ciiu;
	private String des_ciiu;
	/**
	 * Numeric unlike the other ind_ flags, which are String; the same null unboxing rule applies.
	 */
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
	/**
	 * Amounts are BigDecimal, so compare them with compareTo rather than equals: 1.0 and 1.00
	 * differ under equals because scale counts, yet compareTo returns 0.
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
	 * Thirty-nine free-text columns, passed to the constructor in numeric order between
	 * nom_archivo and cod_usuregis.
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
	 * These four fields about the modified document have no constructor parameter, so they are
	 * always null in objects of this class.
	 */
	private String fec_emision_mod;
	private String cod_tipo_cdp_mod;
	private String num_serie_cdp_mod;
	private String num_cdp_mod;
	/**
	 * cod_usumodif and fec_modif have no parameter either and always stay null; only the
	 * registration pair is set.
	 */
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * Comprobante leido de una fila del archivo a comparar, con los argumentos en el orden en que
	 * CompararRCEServiceThread los arma; quedan sin valor los datos del documento modificado y los de
	 * modificacion.
	 */
	public CompComparaRCE(String num_ruc,
			String cod_libro,
			String per_peri_tributa,
			String cod_car,
			String cod_tipo_cdp,
			String num_serie_cdp,
			String num_cdp,
			String num_ticket,
			Integer num_operacion,
			Integer num_registro,
			String cod_tipo_carga,
			String cod_situacion,
			String fec_emision,
			String fec_venc_pag,
			String num_cpd_rang_final,
			String cod_tipo_doc_ident_proveedor,
			String num_doc_identidad_proveedor,
			String nom_razsocial_proveedor,
			BigDecimal mto_bi_gravada_dg,
			BigDecimal mto_igv_dg,
			String ind_oper_gratuita,
			String list_cod_inconsistencias,
			String lis_num_casilla,
			String por_tasa_retencion,
			BigDecimal mto_cambio_moneda_extranjera,
			BigDecimal mto_cambio_moneda_dolares,
			BigDecimal mto_bi_gravada_dgng,
			BigDecimal mto_igv_dgng,
			BigDecimal mto_bi_gravada_dng,
			BigDecimal mto_igv_dng,
			BigDecimal mto_valor_adq_ng,
			BigDecimal mto_isc,
			BigDecimal mto_icbp,
			BigDecimal mto_otros_trib,
			BigDecimal mto_total_cp,
			String cod_moneda,
			BigDecimal mto_tipo_cambio,
			String cod_estado_comprobante,
			String ind_editable,
			String des_mensaje,
			String ann_cdp,
			String cod_dep_aduanera,
			String cod_bbss,
			String cod_id_proyecto,
			String porc_participacion,
			String ind_detraccion,
			String cod_tipo_nota,
			Integer num_inconsistencias,
			Integer ind_inclu_exclu_car,
			String ind_fuente_cp,
			String ind_inf_incompleta,
			String ind_carga_tipo_cambio,
			String ind_modificado_contribuyente,
			String plazo_visualizacion,
			String cod_ciiu,
			String des_ciiu,
			BigDecimal mto_imb,
			String nom_archivo,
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
			String des_campo_libre_11,
			String des_campo_libre_12,
			String des_campo_libre_13,
			String des_campo_libre_14,
			String des_campo_libre_15,
			String des_campo_libre_16,
			String des_campo_libre_17,
			String des_campo_libre_18,
			String des_campo_libre_19,
			String des_campo_libre_20,
			String des_campo_libre_21,
			String des_campo_libre_22,
			String des_campo_libre_23,
			String des_campo_libre_24,
			String des_campo_libre_25,
			String des_campo_libre_26,
			String des_campo_libre_27,
			String des_campo_libre_28,
			String des_campo_libre_29,
			String des_campo_libre_30,
			String des_campo_libre_31,
			String des_campo_libre_32,
			String des_campo_libre_33,
			String des_campo_libre_34,
			String des_campo_libre_35,
			String des_campo_libre_36,
			String des_campo_libre_37,
			String des_campo_libre_38,
			String des_campo_libre_39,
			String cod_usuregis,
			String fec_regis) {
		// Assignments follow the parameter list, not the field order. Most neighbouring parameters
		// are Strings, so swapping two arguments at the call still compiles and silently puts a
		// value in the wrong column.
		this.num_ruc = num_ruc;
		this.cod_libro = cod_libro;
		// The period is the third argument, though it is declared much further down among the
		// fields.
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		// Ticket, operation and record number come right after the document key in the argument
		// list but near the end of the fields.
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_carga = cod_tipo_carga;
		this.cod_situacion = cod_situacion;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.num_cpd_rang_final = num_cpd_rang_final;
		this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
		this.num_doc_identidad_proveedor = num_doc_identidad_proveedor;
		this.nom_razsocial_proveedor = nom_razsocial_proveedor;
		// First two amounts of the list; the remaining amounts start after por_tasa_retencion, not
		// right after these.
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
		this.mto_igv_dg = mto_igv_dg;
		this.ind_oper_gratuita = ind_oper_gratuita;
		this.list_cod_inconsistencias = list_cod_inconsistencias;
		this.lis_num_casilla = lis_num_casilla;
		this.por_tasa_retencion = por_tasa_retencion;
		this.mto_cambio_moneda_extranjera = mto_cambio_moneda_extranjera;
		this.mto_cambio_moneda_dolares = mto_cambio_moneda_dolares;
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
		this.mto_igv_dgng = mto_igv_dgng;
		this.mto_bi_gravada_dng = mto_bi_gravada_dng;
		this.mto_igv_dng = mto_igv_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.mto_isc = mto_isc;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.cod_moneda = cod_moneda;
		this.mto_tipo_cambio = mto_tipo_cambio;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.ind_editable = ind_editable;
		this.des_mensaje = des_mensaje;
		this.ann_cdp = ann_cdp;
		this.cod_dep_aduanera = cod_dep_aduanera;
		this.cod_bbss = cod_bbss;
		this.cod_id_proyecto = cod_id_proyecto;
		this.porc_participacion = porc_participacion;
		this.ind_detraccion = ind_detraccion;
		this.cod_tipo_nota = cod_tipo_nota;
		this.num_inconsistencias = num_inconsistencias;
		this.ind_inclu_exclu_car = ind_inclu_exclu_car;
		this.ind_fuente_cp = ind_fuente_cp;
		this.ind_inf_incompleta = ind_inf_incompleta;
		this.ind_carga_tipo_cambio = ind_carga_tipo_cambio;
		this.ind_modificado_contribuyente = ind_modificado_contribuyente;
		this.plazo_visualizacion = plazo_visualizacion;
		this.cod_ciiu = cod_ciiu;
		this.des_ciiu = des_ciiu;
		// mto_imb is taken after des_ciiu, away from the other amounts; a caller ordering by field
		// position would shift every argument after it.
		this.mto_imb = mto_imb;
		// nom_archivo sits just before the thirty-nine free-text arguments and marks where they
		// begin.
		this.nom_archivo = nom_archivo;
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
		// Last two arguments; nothing after fec_regis is accepted.
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
}
