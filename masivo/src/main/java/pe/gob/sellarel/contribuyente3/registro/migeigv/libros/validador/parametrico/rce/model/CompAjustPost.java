package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import java.math.BigDecimal;

/**
 * Fila de la tabla COMPAJUSTPOST (ajuste posterior del registro de compras); los campos siguen el orden de las columnas, que es el de las lineas .LIB que carga insertBatchFile.
 */
public class CompAjustPost {

	/**
	 * Keys and identifiers are text, so leading zeros are kept as read.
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
	 * Integer rather than int, so an empty column stays null instead of becoming 0.
	 */
	private Integer num_operacion;
	private Integer num_registro;
	private String cod_tipo_carga;
	/**
	 * CompAjustPostPas calls this column cod_estado and also has a separate Integer
	 * cod_estado_comp.
	 */
	private String cod_estado_comprobante;
	/**
	 * Dates are kept as text and may be "yyyy-MM-dd" or "dd/MM/yyyy".
	 * DateUtil.sqliteDateToLocalDate reads both.
	 */
	private String fec_emision;
	private String fec_venc_pag;
	private String num_cdp_rango_final;
	private String cod_tipodocidentidad_proveedor;
	private String num_docidentidad_proveedor;
	private String nom_razonsocial_proveedor;
	private String cod_moneda;
	/**
	 * Amounts and rates are BigDecimal so their scale is kept. 18 and 18.00 are not equal under
	 * equals, so compare them with compareTo.
	 */
	private BigDecimal por_tasa_igv;
	/**
	 * Here mto_tipo_cambio follows por_tasa_igv. In CompAjustPostPas it comes after mto_total_cp,
	 * so field positions are not interchangeable between the two classes.
	 */
	private BigDecimal mto_tipo_cambio;
	/**
	 * This is a number, unlike cod_dam_dsilc, which is text.
	 */
	private Integer ann_dam_dsi;
	private BigDecimal mto_bi_gravado_dg;
	private BigDecimal mto_igv_ipm_dg;
	private BigDecimal mto_bi_gravado_dgng;
	private BigDecimal mto_igv_ipmd_gng;
	private BigDecimal mto_bi_gravado_dng;
	private BigDecimal mto_igv_ipm_dng;
	private BigDecimal mto_valor_adq_ng;
	private String cod_dam_dsilc;
	/**
	 * As an Integer, leading zeros of the code are lost. CompAjustPostPas spells this field
	 * cod_clas_bienservc.
	 */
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
	/**
	 * Null when the column is empty; unboxing it to int throws NullPointerException.
	 */
	private Integer num_inconsistencias;
	/**
	 * There are 39 free fields here against 32 in CompAjustPostPas. Copying between the two
	 * classes can carry only the first 32.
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
	 * These are audit columns. fec_regis and fec_modif are text; in "yyyy-MM-dd HH:mm:ss" form
	 * they read back with DateUtil.sqliteDateToLocalDateTime.
	 */
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * Every field starts null, numeric ones included, until a setter fills it.
	 */
	public CompAjustPost() {
	}

	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}

	/**
	 * Setters store the value as given, with no check of length, format or null.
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
	 * May return null. Unboxing the result to int throws NullPointerException.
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

	public String getCod_moneda() {
		return cod_moneda;
	}

	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}

	/**
	 * May return null when the column was empty. Callers doing arithmetic must handle that.
	 */
	public BigDecimal getPor_tasa_igv() {
		return por_tasa_igv;
	}

	public void setPor_tasa_igv(BigDecimal por_tasa_igv) {
		this.por_tasa_igv = por_tasa_igv;
	}

	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}

	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}

	public Integer getAnn_dam_dsi() {
		return ann_dam_dsi;
	}

	public void setAnn_dam_dsi(Integer ann_dam_dsi) {
		this.ann_dam_dsi = ann_dam_dsi;
	}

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

	public BigDecimal getMto_igv_ipmd_gng() {
		return mto_igv_ipmd_gng;
	}

	public void setMto_igv_ipmd_gng(BigDecimal mto_igv_ipmd_gng) {
		this.mto_igv_ipmd_gng = mto_igv_ipmd_gng;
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

	public String getCod_dam_dsilc() {
		return cod_dam_dsilc;
	}

	public void setCod_dam_dsilc(String cod_dam_dsilc) {
		this.cod_dam_dsilc = cod_dam_dsilc;
	}

	public Integer getCod_clasif_bienservic() {
		return cod_clasif_bienservic;
	}

	public void setCod_clasif_bienservic(Integer cod_clasif_bienservic) {
		this.cod_clasif_bienservic = cod_clasif_bienservic;
	}

	public BigDecimal getMto_imb() {
		return mto_imb;
	}

	public void setMto_imb(BigDecimal mto_imb) {
		this.mto_imb = mto_imb;
	}

	public String getCod_car_orig_indeoi() {
		return cod_car_orig_indeoi;
	}

	public void setCod_car_orig_indeoi(String cod_car_orig_indeoi) {
		this.cod_car_orig_indeoi = cod_car_orig_indeoi;
	}

	public String getInd_detraccion() {
		return ind_detraccion;
	}

	public void setInd_detraccion(String ind_detraccion) {
		this.ind_detraccion = ind_detraccion;
	}

	public String getCod_tipo_nota() {
		return cod_tipo_nota;
	}

	public void setCod_tipo_nota(String cod_tipo_nota) {
		this.cod_tipo_nota = cod_tipo_nota;
	}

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

	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}

	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}

	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}

	public BigDecimal getPor_participacion() {
		return por_participacion;
	}

	public void setPor_participacion(BigDecimal por_participacion) {
		this.por_participacion = por_participacion;
	}

	public Integer getNum_inconsistencias() {
		return num_inconsistencias;
	}

	public void setNum_inconsistencias(Integer num_inconsistencias) {
		this.num_inconsistencias = num_inconsistencias;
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

	public String getDes_campo_libre_11() {
		return des_campo_libre_11;
	}

	public void setDes_campo_libre_11(String des_campo_libre_11) {
		this.des_campo_libre_11 = des_campo_libre_11;
	}

	public String getDes_campo_libre_12() {
		return des_campo_libre_12;
	}

	public void setDes_campo_libre_12(String des_campo_libre_12) {
		this.des_campo_libre_12 = des_campo_libre_12;
	}

	public String getDes_campo_libre_13() {
		return des_campo_libre_13;
	}

	public void setDes_campo_libre_13(String des_campo_libre_13) {
		this.des_campo_libre_13 = des_campo_libre_13;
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

	public String getDes_campo_libre_28() {
		return des_campo_libre_28;
	}

	public void setDes_campo_libre_28(String des_campo_libre_28) {
		this.des_campo_libre_28 = des_campo_libre_28;
	}

	public String getDes_campo_libre_29() {
		return des_campo_libre_29;
	}

	public void setDes_campo_libre_29(String des_campo_libre_29) {
		this.des_campo_libre_29 = des_campo_libre_29;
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

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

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
}
