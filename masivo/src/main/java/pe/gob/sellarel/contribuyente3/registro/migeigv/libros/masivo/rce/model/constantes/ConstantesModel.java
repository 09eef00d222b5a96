/*
 * Holds only string constants and no behaviour: uppercase values, mostly under TABLA_ or
 * NOMBRE_TABLA_ names, with runs of lowercase snake_case values set between them, plus a few
 * standalone values. Nothing is computed or changed at run time, so there is no mutable state and
 * no call order to respect. Each field is a static final String set from a literal, which makes it
 * a compile-time constant that Java copies into every class referring to it, so a changed value
 * reaches a caller only once that caller is recompiled. Several names differ by a letter or two
 * yet hold different values, and a few pairs hold the same value under different names, so pick a
 * constant by its value rather than by how close its name looks.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.constantes;

 public class ConstantesModel {
	 
	 /**
	  * The private constructor is the only one, so no instance can be created from outside and
	  * every constant is reached statically through the class name; a subclass declared elsewhere
	  * cannot compile, because it would have no accessible constructor to call.
	  */
	 private ConstantesModel() {}

	public static final String VACIO ="";
	/**
	 * Kept as text so the leading zeros survive: equals matches only the exact three characters
	 * "000", so "0", "00", or an integer 0 turned back into text (which gives "0") will not match
	 * it.
	 */
	public static final String COD_NINGUNA_INCONSISTENCIA = "000";
	/**
	 * The value is the one-character string "1", not a number; String.equals returns false when
	 * handed an Integer 1, so a caller holding a numeric value must convert it to text, or parse
	 * this value, before comparing.
	 */
	public static final String INDEX_1 = "1";
	/**
	 * Its value is uppercase like the table-style constants below, but it has no TABLA_ or
	 * NOMBRE_TABLA_ prefix, so the case of a value alone does not show which group a constant
	 * belongs to.
	 */
	public static final String ROW_COUNT = "ROW_COUNT";
	/**
	 * First of the uppercase values. The lowercase constants that follow, up to FEC_MODIF, are the
	 * only ones in the class holding "cod_estado", "fec_regis" and "fec_modif", so every later
	 * group needing those keys shares these same constants.
	 */
	public static final String TABLA_PARAMETRO = "PARAMETRO";
	
	public static final String DES_TABLA = "des_tabla";
	public static final String COD_PARAMETRO = "cod_parametro";
	public static final String DES_PARAMETRO = "des_parametro";
	public static final String DES_INCONSIS = "des_inconsis";
	public static final String COD_ESTADO = "cod_estado";
	/**
	 * Holds "cod_usuregis" with no underscore between usu and regis; COD_USU_REGIS at the end of
	 * the class holds "cod_usu_regis", a different string, and COD_USUMODIF and COD_USU_MODIF
	 * split the same way, so neither pair is interchangeable.
	 */
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	/**
	 * PROPCOMPORI and the next value, PROPCOMPACT, differ only in their last three letters, and
	 * PROPCOMPACTCASILLA further down extends the second, so a prefix test such as
	 * startsWith("PROPCOMPACT") matches both PROPCOMPACT and PROPCOMPACTCASILLA.
	 */
	public static final String TABLA_PROPCOMPORI = "PROPCOMPORI";
	public static final String TABLA_PROPCOMPACT = "PROPCOMPACT";
	/**
	 * The value "num_cpd_rang_final" has the letters c, p, d in that order and a shortened last
	 * word, so it is a different string from "num_cdp_rango_final" in NUM_CDP_RANGO_FINAL;
	 * swapping one for the other changes the key.
	 */
	public static final String NUM_CPD_RANG_FINAL = "num_cpd_rang_final";
	/**
	 * Three constants built from the same name parts hold three distinct values:
	 * "cod_tipo_doc_ident_proveedor" here, "cod_tipo_doc_identidad_proveedor" in
	 * COD_TIPO_DOC_IDENTIDAD_PROVEEDOR and "cod_tipodocidentidad_proveedor" in
	 * COD_TIPODOCIDENTIDAD_PROVEEDOR.
	 */
	public static final String COD_TIPO_DOC_IDENT_PROVEEDOR = "cod_tipo_doc_ident_proveedor";
	/**
	 * Likewise three separate strings: "nom_razsocial_proveedor" here,
	 * "nom_razon_social_proveedor" in NOM_RAZON_SOCIAL_PROVEEDOR and "nom_razonsocial_proveedor"
	 * in NOM_RAZONSOCIAL_PROVEEDOR; only an exact match of the value counts.
	 */
	public static final String NOM_RAZSOCIAL_PROVEEDOR = "nom_razsocial_proveedor";
	public static final String COD_SITUACION = "cod_situacion";
	/**
	 * COD_ESTADO_COMPROBANTE, COD_ESTADO_COMP and COD_ESTADO_CDP hold "cod_estado_comprobante",
	 * "cod_estado_comp" and "cod_estado_cdp"; because they are plain strings, a prefix test on
	 * "cod_estado_comp" matches both of the first two.
	 */
	public static final String COD_ESTADO_COMPROBANTE = "cod_estado_comprobante";
	public static final String IND_OPER_GRATUITA = "ind_oper_gratuita";
	public static final String COD_TIPO_NOTA = "cod_tipo_nota";
	public static final String IND_EDITABLE = "ind_editable";
	public static final String NUM_INCONSISTENCIAS = "num_inconsistencias";
	public static final String IND_INF_INCOMPLETA = "ind_inf_incompleta";
	public static final String IND_MODIFICADO_CONTRIBUYENTE = "ind_modificado_contribuyente";
	public static final String PLAZO_VISUALIZACION = "plazo_visualizacion";
	public static final String IND_DETRACCION = "ind_detraccion";
	public static final String COD_CIIU = "cod_ciiu";
	public static final String DES_CIIU = "des_ciiu";
	public static final String IND_INCLU_EXCLU_CAR = "ind_inclu_exclu_car";
	/**
	 * "porc_participacion" here differs from "por_participacion" in POR_PARTICIPACION by one
	 * letter; both are kept as distinct values.
	 */
	public static final String PORC_PARTICIPACION = "porc_participacion";
	public static final String COD_BBSS = "cod_bbss";
	public static final String COD_ID_PROYECTO = "cod_id_proyecto";
	public static final String ANN_CDP = "ann_cdp";
	public static final String COD_DEP_ADUANERA = "cod_dep_aduanera";
	public static final String IND_FUENTE_CP = "ind_fuente_cp";
	/**
	 * "lis_num_casilla" is distinct from NUM_CASILLA's "num_casilla" and NUM_CASILLA_AUX's
	 * "num_casilla_aux"; a contains("num_casilla") test would match all three.
	 */
	public static final String LIS_NUM_CASILLA = "lis_num_casilla";
	/**
	 * Three retention-rate keys with separate values: "por_tasa_retencion" here, "tasa_retencion"
	 * in TASA_RETENCION and "mto_tasa_retencion" in MTO_TASA_RETENCION.
	 */
	public static final String POR_TASA_RETENCION = "por_tasa_retencion";
	public static final String NUM_OPERACION = "num_operacion";
	public static final String NUM_REGISTRO = "num_registro";
	public static final String DES_MENSAJE = "des_mensaje";
	public static final String IND_CARGA_TIPO_CAMBIO = "ind_carga_tipo_cambio";
	public static final String MTO_CAMBIO_MONEDA_EXTRANJERA = "mto_cambio_moneda_extranjera";
	public static final String MTO_CAMBIO_MONEDA_DOLARES = "mto_cambio_moneda_dolares";
	/**
	 * "mto_icbp" differs from the totals "mto_total_icbp" in MTO_TOTAL_ICBP and
	 * "mto_total_icb_per" in MTO_TOTAL_ICB_PER, and those two totals also differ from each other.
	 */
	public static final String MTO_ICBP = "mto_icbp";
	public static final String MTO_IMB = "mto_imb";
	public static final String DES_MENSAJE_ORIGINAL = "des_mensaje_original";
	public static final String NUM_CORRELATIVO = "num_correlativo";
	public static final String POR_TASA_IGV = "por_tasa_igv";
	/**
	 * The lowercase keys after this value, such as "vinculo", "convenio" and "mod_serv", have near
	 * relatives under COMPAJUSTPOSTND further down ("des_vinculo", "num_convenio", "num_modserv"),
	 * each a separate string.
	 */
	public static final String TABLA_NODOMICILIADOS = "NODOMICILIADOS";
	/**
	 * Three period keys exist with distinct values: "per_peri_tributa" here, "per_periodo_trib" in
	 * PER_PERIODO_TRIB and "per_periodo_tribu" in PER_PERIODO_TRIBU.
	 */
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String COD_CAR = "cod_car";
	public static final String NOM_RAZON_SOCIAL_CLIENTE = "nom_razon_social_cliente";
	public static final String NUM_DOC_IDENTIDAD = "num_doc_identidad";
	public static final String NUM_SERIE_CDP = "num_serie_cdp";
	public static final String NUM_CDP = "num_cdp";
	public static final String NUM_TICKET = "num_ticket";
	public static final String COD_LIBRO_SLE_PLE = "cod_libro_sle_ple";
	public static final String COD_TIPO_CARGA = "cod_tipo_carga";
	public static final String FEC_EMISION = "fec_emision";
	public static final String FEC_VENC_PAG = "fec_venc_pag";
	public static final String NUM_CDP_RANGO_FINAL = "num_cdp_rango_final";
	public static final String NUM_DOC_IDENTIDAD_PROVEEDOR = "num_doc_identidad_proveedor";
	public static final String COD_TIPO_DOC_IDENTIDAD_PROVEEDOR =  "cod_tipo_doc_identidad_proveedor";
	public static final String NOM_RAZON_SOCIAL_PROVEEDOR = "nom_razon_social_proveedor";
	public static final String MTO_VAL_ADQUISICIONES = "mto_val_adquisiciones";
	public static final String COD_TIPO_DOC_IDENTIDAD = "cod_tipo_doc_identidad";
	public static final String MTO_VAL_ADQ = "mto_val_adq";
	public static final String MTO_OTROS = "mto_otros";
	public static final String COD_TIPO_CPCF = "cod_tipo_cpcf";
	public static final String NUM_SERIE_CPCF = "num_serie_cpcf";
	public static final String ANIO = "anio";
	public static final String NUM_CP_FISCAL = "num_cp_fiscal";
	public static final String MTO_RETENCION = "mto_retencion";
	public static final String COD_MONEDA = "cod_moneda";
	public static final String MTO_TIPO_CAMBIO = "mto_tipo_cambio";
	public static final String RAZON_SOCIAL_SUJETO = "razon_social_sujeto";
	public static final String DOMICILIO = "domicilio";
	public static final String COD_SUJETO = "cod_sujeto";
	public static final String COD_BENEFICIARIO = "cod_beneficiario";
	public static final String NOM_RAZSOCIAL_BENEF = "nom_razsocial_benef";
	public static final String VINCULO = "vinculo";
	public static final String MTO_RENTA_BRUTA = "mto_renta_bruta";
	public static final String MTO_DEDUC_COSTO = "mto_deduc_costo";
	public static final String MTO_RENTA_NETA = "mto_renta_neta";
	public static final String TASA_RETENCION = "tasa_retencion";
	public static final String MTO_IMPUESTO = "mto_impuesto";
	public static final String CONVENIO = "convenio";
	public static final String EXONERACION_APLIC = "exoneracion_aplic";
	public static final String COD_TIPO_RENTA = "cod_tipo_renta";
	public static final String MOD_SERV = "mod_serv";
	public static final String COD_ARTICULO = "cod_articulo";
	public static final String CAR_ORIG = "car_orig";
	/**
	 * Forty-two consecutive keys, numbered 1 to 42 with no gap; "des_campo_libre_" plus a number n
	 * in that range equals the value of DES_CAMPO_LIBRE_n, so n = 7 gives "des_campo_libre_7",
	 * while 0 or 43 matches no constant. Numbers carry no zero padding, so sorting these strings
	 * as text places "des_campo_libre_10" before "des_campo_libre_2".
	 */
	public static final String DES_CAMPO_LIBRE_1 = "des_campo_libre_1";
	public static final String DES_CAMPO_LIBRE_2 = "des_campo_libre_2";
	public static final String DES_CAMPO_LIBRE_3 = "des_campo_libre_3";
	public static final String DES_CAMPO_LIBRE_4 = "des_campo_libre_4";
	public static final String DES_CAMPO_LIBRE_5 = "des_campo_libre_5";
	public static final String DES_CAMPO_LIBRE_6 = "des_campo_libre_6";
	public static final String DES_CAMPO_LIBRE_7 = "des_campo_libre_7";
	public static final String DES_CAMPO_LIBRE_8 = "des_campo_libre_8";
	public static final String DES_CAMPO_LIBRE_9 = "des_campo_libre_9";
	public static final String DES_CAMPO_LIBRE_10 = "des_campo_libre_10";
	public static final String DES_CAMPO_LIBRE_11 = "des_campo_libre_11";
	public static final String DES_CAMPO_LIBRE_12 = "des_campo_libre_12";
	public static final String DES_CAMPO_LIBRE_13 = "des_campo_libre_13";
	public static final String DES_CAMPO_LIBRE_14 = "des_campo_libre_14";
	public static final String DES_CAMPO_LIBRE_15 = "des_campo_libre_15";
	public static final String DES_CAMPO_LIBRE_16 = "des_campo_libre_16";
	public static final String DES_CAMPO_LIBRE_17 = "des_campo_libre_17";
	public static final String DES_CAMPO_LIBRE_18 = "des_campo_libre_18";
	public static final String DES_CAMPO_LIBRE_19 = "des_campo_libre_19";
	public static final String DES_CAMPO_LIBRE_20 = "des_campo_libre_20";
	public static final String DES_CAMPO_LIBRE_21 = "des_campo_libre_21";
	public static final String DES_CAMPO_LIBRE_22 = "des_campo_libre_22";
	public static final String DES_CAMPO_LIBRE_23 = "des_campo_libre_23";
	public static final String DES_CAMPO_LIBRE_24 = "des_campo_libre_24";
	public static final String DES_CAMPO_LIBRE_25 = "des_campo_libre_25";
	public static final String DES_CAMPO_LIBRE_26 = "des_campo_libre_26";
	public static final String DES_CAMPO_LIBRE_27 = "des_campo_libre_27";
	public static final String DES_CAMPO_LIBRE_28 = "des_campo_libre_28";
	public static final String DES_CAMPO_LIBRE_29 = "des_campo_libre_29";
	public static final String DES_CAMPO_LIBRE_30 = "des_campo_libre_30";
	public static final String DES_CAMPO_LIBRE_31 = "des_campo_libre_31";
	public static final String DES_CAMPO_LIBRE_32 = "des_campo_libre_32";
	public static final String DES_CAMPO_LIBRE_33 = "des_campo_libre_33";
	public static final String DES_CAMPO_LIBRE_34 = "des_campo_libre_34";
	public static final String DES_CAMPO_LIBRE_35 = "des_campo_libre_35";
	public static final String DES_CAMPO_LIBRE_36 = "des_campo_libre_36";
	public static final String DES_CAMPO_LIBRE_37 = "des_campo_libre_37";
	public static final String DES_CAMPO_LIBRE_38 = "des_campo_libre_38";
	public static final String DES_CAMPO_LIBRE_39 = "des_campo_libre_39";
	public static final String DES_CAMPO_LIBRE_40 = "des_campo_libre_40";
	public static final String DES_CAMPO_LIBRE_41 = "des_campo_libre_41";
	public static final String DES_CAMPO_LIBRE_42 = "des_campo_libre_42";
	/**
	 * Followed by "cnt_proveedores" and "mto_sum_total_cp"; the second is a separate string from
	 * "mto_total_cp" in MTO_TOTAL_CP.
	 */
	public static final String TABLA_RESESTADISTICO = "RESESTADISTICO";
	public static final String CNT_PROVEEDORES = "cnt_proveedores";
	public static final String MTO_SUM_TOTAL_CP = "mto_sum_total_cp";
	/**
	 * Four LISTDETALLE values sit in this run (COMPROV, NOTACREDPROV, CIIUPROV, COMPDIA), each
	 * followed by an "mto_total_cp_" key with a matching suffix; a startsWith("LISTDETALLE") test
	 * matches all four.
	 */
	public static final String TABLA_LISTDETALLECOMPROV="LISTDETALLECOMPROV";
	public static final String MTO_TOTAL_CP_RAZON_SOCIAL = "mto_total_cp_razon_social";
	public static final String MTO_PORC_TOTAL_COMP = "mto_porc_total_comp";
	public static final String TABLA_LISTDETALLENOTACREDPROV = "LISTDETALLENOTACREDPROV";
	public static final String MTO_TOTAL_CP_NOTAS_CRED_DEB = "mto_total_cp_notas_cred_deb";
	public static final String TABLA_LISTDETALLECIIUPROV = "LISTDETALLECIIUPROV";
	/**
	 * "ciiu_proveedor" is distinct from "cod_ciiu" in COD_CIIU and "des_ciiu" in DES_CIIU.
	 */
	public static final String CIIU_PROVEEDOR = "ciiu_proveedor";
	public static final String MTO_TOTAL_CP_CIIU = "mto_total_cp_ciiu";
	public static final String TABLA_LISTDETALLECOMPDIA = "LISTDETALLECOMPDIA";
	public static final String MTO_TOTAL_CP_DIA = "mto_total_cp_dia";
	public static final String NUM_DIA_EMISION = "num_dia_emision";
	public static final String TABLA_CASILLACOMDCPACT = "CASILLACOMDCPACT"	;
	public static final String NUM_CASILLA = "num_casilla";
	/**
	 * The name reads DOCMODPROPACT while the value is "DOCUMODPROPACT" with an extra U, so a text
	 * search for the name's spelling will not find the value; DOCUMODLIB and DOCUMODCOMPAJUST
	 * further down use the same DOCUMOD spelling.
	 */
	public static final String TABLA_DOCMODPROPACT = "DOCUMODPROPACT";
	public static final String NUM_DOCU_MOD = "num_docu_mod";
	public static final String FEC_EMISION_MOD = "fec_emision_mod";
	public static final String COD_TIPO_CDP_MOD = "cod_tipo_cdp_mod";
	public static final String NUM_SERIE_CDP_MOD = "num_serie_cdp_mod";
	public static final String NUM_CDP_MOD = "num_cdp_mod";
	/**
	 * The _RCE suffix in this name and in the next three is not in the values: RESCOMP,
	 * RESCOMPTIPCP, RESCOMPCON and RESCOMPCONND all begin with "RESCOMP", so a prefix test on that
	 * text matches all four.
	 */
	public static final String TABLA_RESCOMP_RCE = "RESCOMP";
	public static final String COD_TIPO_RESUMEN = "cod_tipo_resumen";
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERIODO_TRIB = "per_periodo_trib";
	/**
	 * "cod_libro" is distinct from "cod_libro_sle_ple" in COD_LIBRO_SLE_PLE; matching on equals
	 * keeps them apart.
	 */
	public static final String COD_LIBRO = "cod_libro";
	public static final String DES_TIPO_RESUMEN = "des_tipo_resumen";
	public static final String TABLA_RESCOMPTIPCP_RCE = "RESCOMPTIPCP";
	public static final String TABLA_RESCOMPCON_RCE = "RESCOMPCON";
	public static final String COD_TIPO_CDP = "cod_tipo_cdp";
	public static final String DES_TIPO_CDP = "des_tipo_cdp";
	public static final String CNT_DOCUMENTOS = "cnt_documentos";
	/**
	 * "mto_bi_gravada_dg" ends its word in a; MTO_BI_GRAVADO_DG holds "mto_bi_gravado_dg" with an
	 * o, and the same a/o split exists for the DGNG and DNG keys.
	 */
	public static final String MTO_BI_GRAVADA_DG = "mto_bi_gravada_dg";
	public static final String MTO_IGV_DG = "mto_igv_dg";
	/**
	 * The IGV keys come in several spellings with separate values: "mto_igv_dgng" here,
	 * "mto_igv_ipmd_gng" in MTO_IGV_IPMD_GNG and "mto_igv_ipm_dgng" in MTO_IGV_IPM_DGNG.
	 */
	public static final String MTO_IGV_DGNG = "mto_igv_dgng";
	public static final String MTO_IGV_DNG = "mto_igv_dng";
	public static final String MTO_VALOR_ADQ_NG = "mto_valor_adq_ng";
	public static final String MTO_ISC = "mto_isc";
	public static final String MTO_OTROS_TRIB = "mto_otros_trib";
	public static final String MTO_TOTAL_CP = "mto_total_cp";
	public static final String COD_ESTADO_CDP = "cod_estado_cdp";
	public static final String DES_ESTADO_CDP = "des_estado_cdp";
	/**
	 * The keys after this value form four count/amount pairs sharing a suffix: num_rcf with
	 * mto_rcf, num_nrcf with mto_nrcf, num_sin_validaciones with mto_sin_validaciones, and
	 * num_total with mto_total.
	 */
	public static final String TABLA_INCONSISTRESUMEN_RCE = "INCONSISTRESUMEN";
	public static final String NUM_RCF = "num_rcf";
	public static final String NUM_NRCF = "num_nrcf";
	public static final String NUM_SIN_VALIDACIONES = "num_sin_validaciones";
	public static final String NUM_TOTAL = "num_total";
	public static final String MTO_RCF = "mto_rcf";
	public static final String MTO_NRCF = "mto_nrcf";
	public static final String MTO_SIN_VALIDACIONES = "mto_sin_validaciones";
	public static final String MTO_TOTAL = "mto_total";
	public static final String TABLA_INCONSIST = "INCONSIST";
	/**
	 * Holds "nom_razsocial_clien", the same value as NOM_RAZSOCIAL_CLIENTE further down, so code
	 * comparing values cannot tell the two constants apart; it differs from
	 * NOM_RAZON_SOCIAL_CLIENTE's "nom_razon_social_cliente".
	 */
	public static final String NOM_RAZSOCIAL_CLIEN = "nom_razsocial_clien";
	/**
	 * Three separate strings again: "num_doc_ident_proveedor" here, "num_doc_identidad_proveedor"
	 * in NUM_DOC_IDENTIDAD_PROVEEDOR and "num_docidentidad_proveedor" in
	 * NUM_DOCIDENTIDAD_PROVEEDOR.
	 */
	public static final String NUM_DOC_IDENT_PROVEEDOR = "num_doc_ident_proveedor";
	public static final String COD_INCONSIS = "cod_inconsis";
	public static final String COD_TIPO_INCONSIS = "cod_tipo_inconsis";
	public static final String MTO_VAL_INCONSIS = "mto_val_inconsis";
	public static final String COD_CLASE = "cod_clase";
	public static final String COD_ORIGEN = "cod_origen";
	public static final String FEC_ENVIO_TICKET = "fec_envio_ticket";
	public static final String NOM_ARCHIVO = "nom_archivo";
	public static final String COD_TIPO_REGISTRO = "cod_tipo_registro";
	public static final String TABLA_CASILLAINCON = "CASILLAINCON";
	/**
	 * From here, uppercase values also appear under a NOMBRE_TABLA_ prefix; both prefixes hold the
	 * same kind of value, and CABREGLBRO is held under each of them.
	 */
	public static final String NOMBRE_TABLA_CONTROLPROC = "CONTROLPROC";
	public static final String IND_PROP_ACTUALIZA = "ind_prop_actualiza";
	public static final String FEC_VIGENCIA = "fec_vigencia";
	public static final String NOMBRE_TABLA_DETCTRLPROC = "DETCTRLPROC";	
	public static final String NUM_FASE = "num_fase";
	public static final String COD_FASE = "cod_fase";
	public static final String FEC_FASE = "fec_fase";
	/**
	 * PROCMASIVO is followed by cod_/des_ pairs such as cod_esta_envi_serv with
	 * des_esta_envi_serv; "cod_esta_proceso" and "des_estado_proceso" are spelled differently from
	 * each other.
	 */
	public static final String NOMBRE_TABLA_PROCMASIVO = "PROCMASIVO";	
	public static final String NOM_ARCH_IMPOR = "nom_arch_impor";
	public static final String FEC_CARG_IMPOR = "fec_carg_impor";
	public static final String COD_PROCESO = "cod_proceso";
	public static final String DES_PROCESO =  "des_proceso";
	public static final String DES_ESTADO_PROCESO = "des_estado_proceso";
	public static final String COD_ESTA_ARCH_REPO = "cod_esta_arch_repo";
	public static final String COD_TIPO_CONSTANCIA = "cod_tipo_constancia";
	public static final String COD_ESTA_PROCESO = "cod_esta_proceso";
	public static final String COD_ORIGEN_ENVIO = "cod_origen_envio";
	public static final String FEC_INICIO_PROCESO = "fec_inicio_proceso";
	public static final String FEC_FIN_PROCESO = "fec_fin_proceso";
	public static final String NOM_RAZON_SOCIAL = "nom_razon_social";
	public static final String DES_CARG_MASIVA = "des_carg_masiva";
	public static final String NOM_ARCH_REPORTE = "nom_arch_reporte";
	public static final String DES_CONSTANCIA = "des_constancia";
	public static final String DES_ESTA_ENVIO = "des_esta_envio";
	public static final String COD_ESTA_ENVI_SERV = "cod_esta_envi_serv";
	public static final String DES_ESTA_ENVI_SERV = "des_esta_envi_serv";
	public static final String DES_ORIGEN_ENVIO = "des_origen_envio";
	/**
	 * The counts after this value share the "cnt_" prefix, and the two amounts "mto_total_cpprop"
	 * and "mto_total_coinfor" close the run.
	 */
	public static final String NOMBRE_TABLA_PROCMASRES = "PROCMASRES";
	public static final String CNT_FILAS_VALIDADA = "cnt_filas_validada";
	public static final String CNT_ERRORES = "cnt_errores";
	public static final String CNT_CP_INFORMADOS = "cnt_cp_informados";
	public static final String CNT_CP_NO_ESTRUC = "cnt_cp_no_estruc";
	public static final String CNT_CP_ERROR = "cnt_cp_error";
	public static final String CNT_CP_PROPUESTA = "cnt_cp_propuesta";
	public static final String MTO_TOTAL_CPPROP = "mto_total_cpprop";
	public static final String MTO_TOTAL_COINFOR = "mto_total_coinfor";
	/**
	 * "num_correl" here is a different string from "num_correlativo" in NUM_CORRELATIVO.
	 */
	public static final String NOMBRE_TABLA_CORRPROCESO = "CORRPROCESO";
	public static final String NUM_ANIO = "num_anio";
	public static final String NUM_CORREL = "num_correl";
	public static final String COD_TIPO_CORREL = "cod_tipo_correl";
	public static final String FEC_TICKET = "fec_ticket";
	public static final String TABLA_INCONSLIBRO = "INCONSLIBRO";
	public static final String MTO_BI_GRAVADA_DGNG = "mto_bi_gravada_dgng";
	public static final String MTO_BI_GRAVADA_DNG = "mto_bi_gravada_dng";
	/**
	 * "cod_tipo_regist" is distinct from "cod_tipo_registro" in COD_TIPO_REGISTRO; DES_TIPO_REGIST
	 * follows the shorter spelling.
	 */
	public static final String COD_TIPO_REGIST = "cod_tipo_regist";
	public static final String NUM_AJUSTE_POSTERIOR = "num_ajuste_posterior";
	public static final String RUC_CLIENTE_PROVEEDOR="ruc_cliente_proveedor";
	public static final String COD_TIPO_DOC_IDENT="cod_tipo_doc_ident";

	/**
	 * Same value as NOM_RAZSOCIAL_CLIEN; editing either value alone would make the two names hold
	 * different keys.
	 */
	public static final String NOM_RAZSOCIAL_CLIENTE="nom_razsocial_clien";
	public static final String TABLA_CASILLAINCONSLIBRO="CASILLAINCONSLIBRO";
	public static final String TABLA_RESCOMPCONND_RCE="RESCOMPCONND";
	/**
	 * Same value as MTO_VAL_ADQUISICIONES; MTO_VALOR_ADQUISICIONES holds the different string
	 * "mto_valor_adquisiciones".
	 */
	public static final String MTO_VAL_ADQUISIONES = "mto_val_adquisiciones";
	public static final String NOMBRE_TABLA_DATOSFV621 = "DATOSFV621";
	public static final String FACT_PRORRATA = "fact_prorrata";
	public static final String VAL_RCF = "val_rcf";
	public static final String VAL_CFE = "val_cfe";
	/**
	 * Same value as TABLA_CABREGLBRO, under the other prefix style.
	 */
	public static final String NOMBRE_TABLA_CABREGLBRO = "CABREGLBRO";
	public static final String IND_CONTENIDO = "ind_contenido";
	public static final String COD_TIPO_PRELIMIN = "cod_tipo_prelimin";
	public static final String COD_ESTADO_REGIST = "cod_estado_regist";
	public static final String IND_INFO_PRELIMINAR = "ind_info_preliminar";
	public static final String COD_ESTADO_GENERA = "cod_estado_genera";
	public static final String DES_CORREO_OPCIONAL = "des_correo_opcional";
	/**
	 * The keys after this value pair names and hashes by suffix: nom_arch_rvie_rce with
	 * des_hash_arch_rvie_rce, nom_arch_nd with des_hash_arch_nd, nom_arch_inconsis with
	 * des_hash_arch_inco, and nom_arch_exportado with des_hash_arch_expo; the casillas, constaxml
	 * and constapdf names have no hash key in this class.
	 */
	public static final String NOMBRE_TABLA_REGOPERACION = "REGOPERACION";
	public static final String COD_ANOTACION = "cod_anotacion";
	public static final String CNT_REGISTROS = "cnt_registros";
	public static final String CNT_REGISTROS_RCE_RVIE = "cnt_registros_rce_rvie";
	public static final String CNT_REGISTROS_ND = "cnt_registros_nd";
	public static final String FEC_TRANSACCION = "fec_transaccion";
	public static final String NOM_ARCH_RVIE_RCE = "nom_arch_rvie_rce";
	public static final String NOM_ARCH_ND = "nom_arch_nd";
	public static final String NOM_ARCH_INCONSIS = "nom_arch_inconsis";
	public static final String NOM_ARCH_EXPORTADO = "nom_arch_exportado";
	public static final String NOM_ARCH_CASILLAS = "nom_arch_casillas";
	public static final String NOM_ARCH_CONSTAXML = "nom_arch_constaxml";
	public static final String NOM_ARCH_CONSTAPDF = "nom_arch_constapdf";
	public static final String DES_HASH_ARCH_RVIE_RCE = "des_hash_arch_rvie_rce";
	public static final String DES_HASH_ARCH_ND = "des_hash_arch_nd";
	public static final String DES_HASH_ARCH_INCO = "des_hash_arch_inco";
	public static final String DES_HASH_ARCH_EXPO = "des_hash_arch_expo";
	/**
	 * Totals use "mto_total_" plus the per-row suffix, such as "mto_total_igv_dg" for
	 * "mto_igv_dg"; the ICB total here is "mto_total_icb_per", unlike "mto_total_icbp" in
	 * MTO_TOTAL_ICBP.
	 */
	public static final String NOMBRE_TABLA_REGCONSOLCOM = "REGCONSOLCOM";
	public static final String CNT_TOTAL_DOCUMENTOS = "cnt_total_documentos";
	public static final String MTO_TOTAL_BI_GRAVADA_DG = "mto_total_bi_gravada_dg";
	public static final String MTO_TOTAL_IGV_DG = "mto_total_igv_dg";
	public static final String MTO_TOTAL_BI_GRAVADA_DGNG = "mto_total_bi_gravada_dgng";
	public static final String MTO_TOTAL_IGV_DGNG = "mto_total_igv_dgng";
	public static final String MTO_TOTAL_BI_GRAVADA_DNG = "mto_total_bi_gravada_dng";
	public static final String MTO_TOTAL_IGV_DNG = "mto_total_igv_dng";
	public static final String MTO_TOTAL_VALOR_ADQ_NG = "mto_total_valor_adq_ng";
	public static final String MTO_TOTAL_ISC = "mto_total_isc";
	public static final String MTO_TOTAL_ICB_PER = "mto_total_icb_per";
	public static final String MTO_TOTAL_OTROS_TRIB = "mto_total_otros_trib";
	public static final String MTO_TOTAL_IMB = "mto_total_imb";
	/**
	 * "PROSMASARCH" starts with PROS, so a prefix test on "PROCMAS" matches PROCMASIVO and
	 * PROCMASRES but not this value.
	 */
	public static final String NOMBRE_TABLA_PROSMASARCH = "PROSMASARCH";
	public static final String	COD_ARCHIVO = "cod_archivo";
	public static final String	COD_TIPO_ARCH_REPO = "cod_tipo_arch_repo";
	public static final String NOMBRE_TABLA_MASDATOSCDR = "MASDATOSCDR";
	public static final String DES_HASH_ARCH_CARGADO = "des_hash_arch_cargado";
	public static final String DES_HASH_ARCH_PARAMETRICO = "des_hash_arch_parametrico";
	public static final String DES_HASH_ARCH_FUNCIONAL = "des_hash_arch_funcional";
	public static final String NOM_ARCH_CDR = "nom_arch_cdr";
	/**
	 * As with RESCOMP, the RCE suffix in TABLA_COMPLIBRORCE and TABLA_DOCUMODLIBRCE is absent from
	 * their values "COMPLIBRO" and "DOCUMODLIB".
	 */
	public static final String TABLA_COMPCOMPARA = "COMPCOMPARA";
	public static final String LIST_COD_INCONSISTENCIAS = "list_cod_inconsistencias";
	public static final String TABLA_COMPLIBRORCE = "COMPLIBRO";
	public static final String TABLA_DOCUMODLIBRCE = "DOCUMODLIB";
	public static final String TABLA_CABREGLBRO = "CABREGLBRO";
	public static final String DES_TIPO_REGIST = "des_tipo_regist";
	public static final String DES_CONTENIDO = "des_contenido";
	public static final String DES_ESTADO_REGIST = "des_estado_regist";
	public static final String DES_INFO_PRELIMINAR = "des_info_preliminar";
	public static final String DES_ESTADO_GENERA = "des_estado_genera";
	public static final String DES_ANOTACION = "des_anotacion";
	public static final String IND_ACTUALIZACION = "ind_actualizacion";
	public static final String IND_OPERACION = "ind_operacion";
	public static final String IND_CONTABILIDAD = "ind_contabilidad";
	/**
	 * "num_ajus_post" differs from "num_ajuste_posterior" in NUM_AJUSTE_POSTERIOR and from
	 * "ind_ajuste_posterior_ple".
	 */
	public static final String TABLA_AJUSTEPOST = "AJUSTEPOST";
	public static final String NUM_AJUS_POST = "num_ajus_post";
	public static final String PER_PERIODO_TRIBU = "per_periodo_tribu";
	public static final String IND_ENVIADO_AJUSTE = "ind_enviado_ajuste";
	public static final String COD_ESTADO_AJUSTE = "cod_estado_ajuste";
	public static final String IND_AJUSTE_POSTERIOR_PLE = "ind_ajuste_posterior_ple";
	/**
	 * "mto_total_valor_adq_qng" differs by one letter from "mto_total_valor_adq_ng" in
	 * MTO_TOTAL_VALOR_ADQ_NG.
	 */
	public static final String MTO_TOTAL_VALOR_ADQ_QNG = "mto_total_valor_adq_qng";
	public static final String MTO_TOTAL_ICBP = "mto_total_icbp";
	public static final String MTO_TOT_BI_GRAVADA = "mto_tot_bi_gravada";
	public static final String MTO_TOTAL_VAL_ADQ = "mto_total_val_adq";
	public static final String MTO_TOTAL_RETENCION_IGV = "mto_total_retencion_igv";
	public static final String MTO_TOTAL_RTA_BTA = "mto_total_rta_bta";
	public static final String MTO_TOTAL_DEDUC_COSTO = "mto_total_deduc_costo";
	public static final String MTO_TOTAL_RTA_NETA = "mto_total_rta_neta";
	public static final String MTO_TOTAL_IMP_RETENIDO = "mto_total_imp_retenido";	
	/**
	 * Five values share the "COMPAJUSTPOST" prefix: this one and its ND, PAG, PAS and PAND forms;
	 * startsWith("COMPAJUSTPOSTPA") matches PAG, PAS and PAND, and startsWith("COMPAJUSTPOST")
	 * matches all five.
	 */
	public static final String TABLA_COMPAJUSTPOST = "COMPAJUSTPOST";
	public static final String COD_TIPODOCIDENTIDAD_PROVEEDOR = "cod_tipodocidentidad_proveedor";
	public static final String NUM_DOCIDENTIDAD_PROVEEDOR = "num_docidentidad_proveedor";
	public static final String NOM_RAZONSOCIAL_PROVEEDOR = "nom_razonsocial_proveedor";
	public static final String ANN_DAM_DSI = "ann_dam_dsi";
	public static final String MTO_BI_GRAVADO_DG = "mto_bi_gravado_dg";
	public static final String MTO_IGV_IPM_DG = "mto_igv_ipm_dg";
	public static final String MTO_BI_GRAVADO_DGNG = "mto_bi_gravado_dgng";
	public static final String MTO_IGV_IPMD_GNG = "mto_igv_ipmd_gng";
	public static final String MTO_BI_GRAVADO_DNG = "mto_bi_gravado_dng";
	public static final String MTO_IGV_IPM_DNG = "mto_igv_ipm_dng";
	public static final String COD_DAM_DSILC = "cod_dam_dsilc";
	public static final String COD_CLASIF_BIENSERVIC = "cod_clasif_bienservic";
	public static final String COD_CAR_ORIG_INDEOI = "cod_car_orig_indeoi";
	public static final String POR_PARTICIPACION = "por_participacion";
	public static final String TABLA_COMPAJUSTPOSTND = "COMPAJUSTPOSTND";
	public static final String IND_PROPUESTA_AJUSTE = "ind_propuesta_ajuste";
	public static final String IND_TIPO_AJUSTE_POSTERIOR = "ind_tipo_ajuste_posterior";
	public static final String MTO_VALOR_ADQUISICIONES = "mto_valor_adquisiciones";
	public static final String ANN_DAMDUA = "ann_damdua";
	public static final String NUM_CP_DOCCF = "num_cp_doccf";
	public static final String MTO_RETENCION_IGV = "mto_retencion_igv";
	public static final String COD_PAIS_RESIDENCIA = "cod_pais_residencia";
	public static final String DES_APE_NOMRAZONSOCIAL_SUJETO = "des_ape_nomrazonsocial_sujeto";
	public static final String DES_DOMICILIO = "des_domicilio";
	/**
	 * "id_sujeto" and "id_beneficiario" are separate from "cod_sujeto" and "cod_beneficiario" held
	 * in COD_SUJETO and COD_BENEFICIARIO.
	 */
	public static final String ID_SUJETO = "id_sujeto";
	public static final String ID_BENEFICIARIO = "id_beneficiario";
	public static final String DES_APENOMRAZONSOCIAL_BENEFICIARIO = "des_apenomrazonsocial_beneficiario";
	public static final String COD_PAIS_BENEFICIARIO = "cod_pais_beneficiario";
	public static final String DES_VINCULO = "des_vinculo";
	public static final String MTO_RTABTA = "mto_rtabta";
	public static final String MTO_DEDUCCOSTO = "mto_deduccosto";
	public static final String MTO_RTANETA = "mto_rtaneta";
	public static final String MTO_TASA_RETENCION = "mto_tasa_retencion";
	public static final String MTO_IMPTO_RETENIDO = "mto_impto_retenido";
	public static final String NUM_CONVENIO = "num_convenio";
	public static final String MTO_EXONERACION_APLICADA = "mto_exoneracion_aplicada";
	public static final String NUM_MODSERV = "num_modserv";
	public static final String DES_ART76 = "des_art76";
	public static final String DES_CARORIG = "des_carorig";
	public static final String TABLA_COMPAJUSTPOSTPAG = "COMPAJUSTPOSTPAG";
	public static final String DES_CUO = "des_cuo";
	public static final String NUM_ASIENTO = "num_asiento";
	public static final String ANN_DUADSI = "ann_duadsi";
	public static final String MTO_IGV_IPM_DGNG = "mto_igv_ipm_dgng";
	public static final String COD_DUADSI = "cod_duadsi";
	public static final String FEC_DEP_DETRACCION = "fec_dep_detraccion";
	public static final String NUM_DEP_DETRACCION = "num_dep_detraccion";
	public static final String COD_CP_RETEN = "cod_cp_reten";
	public static final String COD_CLAS_BIENSERVC = "cod_clas_bienservc";
	/**
	 * The digits 1 to 4 are part of the text of these four keys, such as "cod_error_1tc", not a
	 * separate index.
	 */
	public static final String COD_ERROR_1TC = "cod_error_1tc";
	public static final String COD_ERROR_2NOHAB = "cod_error_2nohab";
	public static final String COD_ERROR_3RENEXON = "cod_error_3renexon";
	public static final String COD_ERROR_4PROVRUC = "cod_error_4provruc";
	public static final String COD_MEDIO_PAGO = "cod_medio_pago";
	public static final String COD_ESTADO_COMP = "cod_estado_comp";
	public static final String TABLA_COMPAJUSTPOSTPAS = "COMPAJUSTPOSTPAS";
	/**
	 * "cod_cuo", "des_cuo" and "num_cuo" are three distinct keys.
	 */
	public static final String COD_CUO = "cod_cuo";
	public static final String TABLA_COMPAJUSTPOSTPAND = "COMPAJUSTPOSTPAND";
	public static final String COD_TIPO_CP_CF = "cod_tipo_cp_cf";
	public static final String NUM_SERIE_CP_CF = "num_serie_cp_cf";
	public static final String NUM_CP_DOC_CF = "num_cp_doc_cf";
	/**
	 * The subject name key has three spellings: "des_razonsocial_sujeto" here,
	 * "des_ape_nomrazonsocial_sujeto" and "razon_social_sujeto".
	 */
	public static final String DES_RAZONSOCIAL_SUJETO = "des_razonsocial_sujeto";
	public static final String DES_RAZONSOCIAL_BENEFICIARIO = "des_razonsocial_beneficiario";
	/**
	 * "mto_rta_neta" differs from "mto_rtaneta" in MTO_RTANETA and "mto_renta_neta" in
	 * MTO_RENTA_NETA.
	 */
	public static final String MTO_RTA_NETA = "mto_rta_neta";
	public static final String NUM_MOD_SERV = "num_mod_serv";
	public static final String COD_ESTADO_ANOT = "cod_estado_anot";
	public static final String NUM_CUO = "num_cuo";
	public static final String TABLA_DOCUMODCOMPAJUST = "DOCUMODCOMPAJUST";
	public static final String TABLA_OMISOS = "OMISOS";
	public static final String PER_REGISTRO_OMISO_ANIO = "per_registro_omiso_anio";
	public static final String PER_REGISTRO_OMISO = "per_registro_omiso";
	public static final String FEC_REGISTRO_OMISO = "fec_registro_omiso";
	/**
	 * The only value here with an uppercase letter inside a snake_case key: "num_termino_Ruc". A
	 * case-sensitive equals against "num_termino_ruc" returns false, while equalsIgnoreCase
	 * matches.
	 */
	public static final String NUM_TERMINO_RUC = "num_termino_Ruc";
	public static final String COD_DEPENDENCIA = "cod_dependencia";
	public static final String COD_UBIGEO = "cod_ubigeo";
	public static final String COD_TIPO_OBLIGADO = "cod_tipo_obligado";
	public static final String FEC_INICIO_OBLIGADO = "fec_inicio_obligado";
	public static final String PER_INIOBLIG = "per_inioblig";
	public static final String COD_MOTIVOSUSP = "cod_motivosusp";
	public static final String DES_MOTIVOSUSP = "des_motivosusp";
	public static final String COD_ESTADOOBLIGA = "cod_estadoobliga";
	public static final String DES_ESTADOOBLIGA = "des_estadoobliga";
	public static final String IND_VENCIMIENTOESPECIAL = "ind_vencimientoespecial";
	public static final String FEC_VENCIMIENTO = "fec_vencimiento";
	public static final String FEC_VENCIMIENTOCRO = "fec_vencimientocro";
	public static final String IND_BUEN_CONTRIBUYENTE = "ind_buen_contribuyente";
	public static final String IND_ORIGENREGISTRO = "ind_origenregistro";
	public static final String DES_ORIGENREGISTRO = "des_origenregistro";
	public static final String DES_LIBRO = "des_libro";
	public static final String TABLA_ESTADOSOMISOS = "ESTADOSOMISOS";
	public static final String COD_RESULTADOCUMP = "cod_resultadocump";
	public static final String DES_RESULTADOCUMP = "des_resultadocump";
	/**
	 * "ann_preslibro" and "num_preslibro" differ from "ann_pres_libro" and "num_pres_libro" under
	 * PRESENLIBRO by one underscore.
	 */
	public static final String ANN_PRESLIBRO = "ann_preslibro";
	public static final String NUM_PRESLIBRO = "num_preslibro";
	public static final String FEC_PRESENTACION = "fec_presentacion";
	public static final String CANTIDAD = "cantidad";
	/**
	 * CASILLACOMPROBANTES, CASILLALIST and its INCONSIST and AUX forms all start with "CASILLA",
	 * as do CASILLAINCON, CASILLAINCONSLIBRO, CASILLACOMDCPACT and CASILLAPROP, so a prefix test
	 * on that text matches every one of them.
	 */
	public static final String TABLA_CASILLACOMPROBANTES = "CASILLACOMPROBANTES";
	public static final String COD_PROP_CASILLA = "cod_prop_casilla";
	public static final String DES_PROP_CASILLA = "des_prop_casilla";
	public static final String COD_MONEDA_CONT = "cod_moneda_cont";
	public static final String TABLA_CASILLALIST = "CASILLALIST";
	public static final String COD_CLAS_CASILLA = "cod_clas_casilla";
	public static final String COD_TIPO_CASILLA = "cod_tipo_casilla";
	public static final String DES_CLAS_CASILLA = "des_clas_casilla";
	public static final String DES_CASILLA = "des_casilla";
	public static final String VAL_CASILLA = "val_casilla";
	public static final String VAL_CASILLA_PROPUESTA = "val_casilla_propuesta";
	public static final String MTO_INCONSISTENCIA = "mto_inconsistencia";
	public static final String IND_NIVEL_CASILLA = "ind_nivel_casilla";
	public static final String NUM_DOCUMENTOS = "num_documentos";
	public static final String TABLA_CASILLALISTINCONSIST = "CASILLALISTINCONSIST";
	public static final String MTO_BASE = "mto_base";
	public static final String TABLA_CASILLALISTAUX = "CASILLALISTAUX";
	public static final String NUM_CASILLA_AUX = "num_casilla_aux";
	public static final String VAL_CASILLA_AUX = "val_casilla_aux";
	/**
	 * Of the CASPROP-style values, "CASPROPDET" and "CASPROPAUX" start with "CASPROP" but
	 * "CASPROINC" does not, so a prefix test on "CASPROP" misses it.
	 */
	public static final String TABLA_CASILLAPROP = "CASILLAPROP";
	public static final String NUM_DDJJ = "num_ddjj";
	public static final String TABLA_CASPROPDET = "CASPROPDET";
	public static final String MTO_CASILLA_PROP = "mto_casilla_prop";
	public static final String MTO_DECLARADO_DDJJ ="mto_declarado_ddjj";
	public static final String TABLA_CASPROINC = "CASPROINC";
	public static final String TABLA_CASPROPAUX = "CASPROPAUX";
	public static final String TABLA_ESTADISTICA = "ESTADISTICA";
	public static final String TABLA_COMPLIBROCASILLA = "COMPLIBROCASILLA";
	public static final String TABLA_PROPCOMPACTCASILLA = "PROPCOMPACTCASILLA";
	/**
	 * PERSONTICKET and PERSONCARGA each sit before their own run of delta and fragment keys;
	 * "num_fragmento" is distinct from "num_fragmento_base" and "num_fragmento_final".
	 */
	public static final String TABLA_PERSONTICKET = "PERSONTICKET";
	public static final String COD_SUBPROCESO = "cod_subproceso";
	public static final String IND_TIPO_DELTA = "ind_tipo_delta";
	public static final String NUM_FRAGMENTO_BASE = "num_fragmento_base";
	public static final String NUM_FRAGMENTO_FINAL = "num_fragmento_final";
	public static final String FEC_DELTA_BASE = "fec_delta_base";
	public static final String FEC_DELTA_FINAL = "fec_delta_final";
	public static final String IND_CARGADO_OK = "ind_cargado_ok";
	public static final String TABLA_PERSONCARGA = "PERSONCARGA";
	public static final String IND_TIPO_FRAG = "ind_tipo_frag";
	public static final String NUM_FRAGMENTO = "num_fragmento";
	public static final String IND_ETAPA_DES = "ind_etapa_des";
	public static final String IND_ETAPA_CAR = "ind_etapa_car";
	public static final String TABLA_DETCTRLPROCAJUSTE = "DETCTRLPROCAJUSTE";
	/**
	 * Year, month and day of presentation are held as three separate keys, "per_anio_pres_lib",
	 * "per_mes_pres_lib" and "per_dia_pres_lib", rather than one date key.
	 */
	public static final String TABLA_PRESEN_LIBRO = "PRESENLIBRO";
	public static final String ANN_PRES_LIBRO = "ann_pres_libro";
	public static final String NUM_PRES_LIBRO = "num_pres_libro";
	public static final String NUM_VERSION_LIBRO = "num_version_libro";
	public static final String PER_ANIO_PRES_LIB = "per_anio_pres_lib";
	public static final String PER_MES_PRES_LIB = "per_mes_pres_lib";
	public static final String PER_DIA_PRES_LIB = "per_dia_pres_lib";
	public static final String FEC_RECEPCION = "fec_recepcion";
	public static final String IND_ESTADO_PRES_LIB = "ind_estado_pres_lib";
	public static final String ANN_ARCHIVO_RES = "ann_archivo_res";
	public static final String NUM_ARCHIVO_RES = "num_archivo_res";
	public static final String IND_RECTIFICATORIA = "ind_rectificatoria";
	public static final String IND_TIPO_ENVIO = "ind_tipo_envio";
	public static final String IND_CONFIRMACION = "ind_confirmacion";
	public static final String IND_MONEDA = "ind_moneda";
	public static final String COD_OPORTUNIDAD = "cod_oportunidad";
	public static final String IND_ATRASO = "ind_atraso";
	public static final String IND_TIPO_ATRASO = "ind_tipo_atraso";
	public static final String FEC_ATRASO = "fec_atraso";
	public static final String NUM_VERSION_PLE = "num_version_ple";
	public static final String IND_SIMPLIFICADO = "ind_simplificado";
	/**
	 * Holds "cod_usu_regis" with an underscore, unlike COD_USUREGIS's "cod_usuregis";
	 * COD_USU_MODIF and COD_USUMODIF differ the same way.
	 */
	public static final String COD_USU_REGIS = "cod_usu_regis";
	public static final String COD_USU_MODIF = "cod_usu_modif";
	 
	 
}
