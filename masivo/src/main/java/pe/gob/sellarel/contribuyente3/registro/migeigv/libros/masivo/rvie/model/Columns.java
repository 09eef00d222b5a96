/*
 * Gathers string constants that other classes can name instead of repeating literal text. Most
 * values are lowercase snake_case keys. A few uppercase values sit under names beginning with
 * TABLA or NOMBRE_TABLA, and five bracketed tokens sit under names beginning with PARAM_. The
 * class has no methods and no instance state, so nothing is shared at run time and no call order
 * applies. Every field is a public static final String set from a literal, which makes it a
 * compile-time constant. The compiler copies such a value into each class that reads it, so a
 * changed value reaches those classes only after they are recompiled as well.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance holds
 * nothing, and every field is read through the class name, for example Columns.NUM_TICKET.
 */
public class Columns {
    /**
     * All values in this first group are lowercase with underscores. String equality, hash-map
     * keys and switch labels in Java are case-sensitive, so code matching against these keys has
     * to keep this exact spelling and case.
     */
    public static final String  NUM_TICKET          = "num_ticket";
    /**
     * Its value num_ruc is the same string as NUM_RUC_DOCUMOD further down, so either constant
     * finds the same key. Because both are equal constants, using both as case labels in one
     * switch would not compile.
     */
    public static final String NUM_RUC              = "num_ruc";
    /**
     * Equal to PER_PERI_TRIBUTA_DOCUMOD. PER_PERIODO_TRIB and PER_PERIODO_TRIBU, declared later,
     * are two further, different strings, so these three keys are not interchangeable.
     */
    public static final String PER_PERI_TRIBUTA     = "per_peri_tributa";
    public static final String NOM_RAZON_SOCIAL     = "nom_razon_social";
    public static final String NOM_ARCH_IMPOR       = "nom_arch_impor";
    public static final String FEC_CARG_IMPOR       = "fec_carg_impor";
    public static final String DES_CARG_MASIVA      = "des_carg_masiva";
    public static final String NOM_ARCH_REPORTE     = "nom_arch_reporte";
    public static final String COD_ESTA_ARCH_REPO   = "cod_esta_arch_repo";
    public static final String TIPO_CONSTANCIA      = "tipo_constancia";
    public static final String DES_CONSTANCIA       = "des_constancia";
    public static final String DES_ESTA_ENVIO       = "des_esta_envio";
    public static final String COD_ESTA_ENVI_SERV   = "cod_esta_envi_serv";
    public static final String DES_ESTA_ENVI_SERV   = "des_esta_envi_serv";
    public static final String COD_ORIGEN_ENVIO     = "cod_origen_envio";
    public static final String DES_ORIGEN_ENVIO     = "des_origen_envio";
    public static final String FEC_INICIO_PROCESO   = "fec_inicio_proceso";
    public static final String FEC_FIN_PROCESO      = "fec_fin_proceso";
    /**
     * COD_USUREGIS, COD_USUMODIF, FEC_REGIS and FEC_MODIF each have a twin with a _DOCUMOD suffix
     * at the end of the class that holds the identical string.
     */
    public static final String COD_USUREGIS         = "cod_usuregis";
    public static final String COD_USUMODIF         = "cod_usumodif";
    public static final String FEC_REGIS            = "fec_regis";
    public static final String FEC_MODIF            = "fec_modif";
    public static final String COD_PROCESO          = "cod_proceso";
    /**
     * COD_TIPO_CDP_MOD, COD_TIPO_CPCF and COD_TIPO_CP_CF are separate values. A lookup under one
     * of them never matches a key stored under this one.
     */
    public static final String COD_TIPO_CDP         = "cod_tipo_cdp";
    public static final String COD_ESTA_PROCESO     = "cod_esta_proceso";
    public static final String NUM_ANIO             = "num_anio";
    public static final String NUM_CORREL           = "num_correl";
    public static final String COD_TIPO_CORREL      = "cod_tipo_correl";
    public static final String FEC_TICKET           = "fec_ticket";
    public static final String COD_SUBPROCESO       = "cod_subproceso";
    public static final String IND_TIPO_DELTA       = "ind_tipo_delta";
    public static final String NUM_FRAGMENTO_BASE   = "num_fragmento_base";
    public static final String NUM_FRAGMENTO_FINAL  = "num_fragmento_final";
    public static final String FEC_DELTA_BASE       = "fec_delta_base";
    public static final String FEC_DELTA_FINAL      = "fec_delta_final";
    public static final String IND_CARGADO_OK       = "ind_cargado_ok";
    /**
     * Equal to COD_CAR_DOCUMOD. CAR_ORIG, DES_CARORIG and COD_CAR_ORIG_INDEOI are different
     * strings.
     */
    public static final String COD_CAR              = "cod_car";
    public static final String NUM_SERIE_CDP        = "num_serie_cdp";
    public static final String NUM_CDP              = "num_cdp";
    public static final String NUM_OPERACION        = "num_operacion";
    public static final String NUM_REGISTRO         = "num_registro";
    public static final String COD_TIPO_CARGA       = "cod_tipo_carga";
    public static final String COD_SITUACION        = "cod_situacion";
    public static final String FEC_EMISION          = "fec_emision";
    /**
     * FEC_VENCPAG further down differs from this value only by the missing underscore. String
     * comparison treats them as two separate keys.
     */
    public static final String FEC_VENC_PAG         = "fec_venc_pag";
    /**
     * Three range-end keys exist with different text: num_cpd_rang_final here, then
     * num_cdp_rango_fin and num_cdp_rango_final later. Each one matches only its own exact
     * spelling.
     */
    public static final String NUM_CPD_RANG_FINAL   = "num_cpd_rang_final";
    /**
     * The blanks before the semicolon lie outside the quotes, so the value ends at the last letter
     * and carries no trailing space. The same holds for the padded lines that follow.
     */
    public static final String COD_TIPO_DOC_IDENT   = "cod_tipo_doc_ident"  ;
    public static final String NUM_DOC_IDENTIDAD    = "num_doc_identidad";
    public static final String NOM_RAZSOCIAL_CLIEN  = "nom_razsocial_clien";
    public static final String MTO_VAL_FACT_EXPO    = "mto_val_fact_expo";
    public static final String MTO_BI_GRAVADA       = "mto_bi_gravada";
    public static final String MTO_DSCTO_BI         = "mto_dscto_bi";
    /**
     * The tab characters between the name and the equals sign are layout only and are not part of
     * the value.
     */
    public static final String MTO_IGV          	= "mto_igv";
    public static final String MTO_DSCTO_IGV        = "mto_dscto_igv";
    public static final String MTO_EXONERADO        = "mto_exonerado";
    public static final String MTO_INAFECTO         = "mto_inafecto"      ;
    public static final String MTO_ISC         	    = "mto_isc"           ;
    /**
     * MTO_BII_VAP, declared later with value mto_bii_vap, is a different string from mto_bi_ivap.
     * The two constants do not address the same key.
     */
    public static final String MTO_BI_IVAP      	= "mto_bi_ivap"       ;
    public static final String MTO_IVAP         	= "mto_ivap"          ;
    public static final String MTO_ICBP         	= "mto_icbp"          ;
    public static final String MTO_OTROS_TRIB      	= "mto_otros_trib"    ;
    public static final String MTO_TOTAL_CP         = "mto_total_cp"      ;
    public static final String COD_MONEDA           = "cod_moneda"        ;
    public static final String MTO_TIPO_CAMBIO      = "mto_tipo_cambio"   ;
    public static final String COD_LIBRO_SLE_PLE    = "cod_libro_sle_ple" ;
    public static final String COD_ID_PROYECTO      = "cod_id_proyecto"   ;
    /**
     * COD_ESTADO_COMP, declared later, has the shorter value cod_estado_comp, and COD_ESTADO by
     * itself is a third string.
     */
    public static final String COD_ESTADO_COMPROBANTE=   "cod_estado_comprobante";
    public static final String IND_OPER_GRATUITA       = "ind_oper_gratuita";
    public static final String MTO_VALOR_OP_GRATUITAS   = "mto_valor_op_gratuitas";
    public static final String MTO_VALOR_FOB           = "mto_valor_fob";
    public static final String IND_TIPO_OPERACION      = "ind_tipo_operacion";
    /**
     * NUM_INCONSISTENCIAS further down ends in an s and so is a separate key from
     * num_inconsistencia.
     */
    public static final String NUM_INCONSISTENCIA      = "num_inconsistencia";
    public static final String LIST_COD_INCONSISTENCIAS= "list_cod_inconsistencias";
    public static final String NUM_CDP_ASOC_DAM        = "num_cdp_asoc_dam";
    /**
     * Three participation keys have distinct text: mto_porc_participa here, then
     * porc_participacion and por_participacion declared later.
     */
    public static final String MTO_PORC_PARTICIPA      = "mto_porc_participa";
    public static final String MTO_VAL_FOB_DOLAR       = "mto_val_fob_dolar";
    public static final String COD_TIPO_MOTIVO_NOTA       = "cod_tipo_motivo_nota";
    public static final String IND_EDITABLE      = "ind_editable";

    /**
     * The numbered series runs from des_campo_libre_1 to des_campo_libre_42 without a gap across
     * its blocks, and each suffix matches the number in the constant's name. Building
     * "des_campo_libre_" + i for i from 1 to 42 therefore yields exactly these values, in that
     * order.
     */
    public static final String DES_CAMPO_LIBRE_1      = "des_campo_libre_1";
    public static final String DES_CAMPO_LIBRE_2      = "des_campo_libre_2";
    public static final String DES_CAMPO_LIBRE_3      = "des_campo_libre_3";
    public static final String DES_CAMPO_LIBRE_4      = "des_campo_libre_4";

    public static final String DES_CAMPO_LIBRE_5      = "des_campo_libre_5";
    public static final String DES_CAMPO_LIBRE_6      = "des_campo_libre_6";
    public static final String DES_CAMPO_LIBRE_7      = "des_campo_libre_7";
    public static final String DES_CAMPO_LIBRE_8      = "des_campo_libre_8";

    public static final String DES_CAMPO_LIBRE_9      = "des_campo_libre_9";

    public static final String DES_CAMPO_LIBRE_10    = "des_campo_libre_10";
    public static final String DES_CAMPO_LIBRE_11    = "des_campo_libre_11";
    public static final String DES_CAMPO_LIBRE_12    = "des_campo_libre_12";
    public static final String DES_CAMPO_LIBRE_13    = "des_campo_libre_13";

    public static final String DES_CAMPO_LIBRE_14    = "des_campo_libre_14";
    public static final String DES_CAMPO_LIBRE_15    = "des_campo_libre_15";
    public static final String DES_CAMPO_LIBRE_16    = "des_campo_libre_16";
    public static final String DES_CAMPO_LIBRE_17    = "des_campo_libre_17";


    /**
     * SEMAROFO holds the same string, semaforo, so both constants match the same key.
     */
    public static final String SEMAFORO= "semaforo"                 ;
    public static final String POR_TASA_IGV            = "por_tasa_igv";
    public static final String CNT_DOCUMENTOS          = "cnt_documentos";

    public static final String FEC_EMISION_MOD         = "fec_emision_mod";
    /**
     * These four _mod keys pair with the unsuffixed FEC_EMISION, COD_TIPO_CDP, NUM_SERIE_CDP and
     * NUM_CDP. NUM_DOCU_MOD is a fifth, unrelated value.
     */
    public static final String COD_TIPO_CDP_MOD          = "cod_tipo_cdp_mod";
    public static final String NUM_SERIE_CDP_MOD = "num_serie_cdp_mod";
    public static final String NUM_CDP_MOD       = "num_cdp_mod";
    /**
     * des_tabla follows the lowercase key convention, unlike the uppercase values under
     * NOMBRE_TABLA and the TABLA_ names.
     */
    public static final String DES_TABLA = "des_tabla";
    public static final String COD_PARAMETRO= "cod_parametro";
    public static final String DES_PARAMETRO= "des_parametro";
    public static final String COD_ESTADO= "cod_estado";

    public static final String COD_LIBRO= "cod_libro";
    public static final String IND_PROP_ACTUALIZA= "ind_prop_actualiza";
    public static final String FEC_VIGENCIA= "fec_vigencia";
    /**
     * The value is uppercase and has no underscore, which is the pattern shared by all the
     * table-name constants in this class.
     */
    public static final String NOMBRE_TABLA="DETCTRLPROC";

    public static final String NUM_FASE= "num_fase";
    public static final String COD_FASE= "cod_fase";
    public static final String FEC_FASE= "fec_fase";

    /**
     * Although declared for a different block, its value is num_ruc, identical to NUM_RUC.
     */
    public static final String NUM_RUC_DOCUMOD= "num_ruc";
    public static final String COD_TIPO_REGIST= "cod_tipo_regist";
    /**
     * NUM_AJUS_POST and IND_AJUSTE_POSTERIOR_PLE, declared later, are different strings from
     * num_ajuste_posterior.
     */
    public static final String NUM_AJUSTE_POSTERIOR= "num_ajuste_posterior";

    //TABLA CC
    public static final String NUM_DOCU_MOD= "num_docu_mod";
    public static final String IND_CONTENIDO= "ind_contenido";
    public static final String COD_TIPO_PRELIMIN= "cod_tipo_prelimin";
    public static final String COD_ESTADO_REGIST= "cod_estado_regist";
    public static final String IND_INFO_PRELIMINAR= "ind_info_preliminar";
    public static final String COD_ESTADO_GENERA= "cod_estado_genera";
    public static final String DES_CORREO_OPCIONAL= "des_correo_opcional";
    public static final String DES_TIPO_MOTIVO_NOTA= "des_tipo_motivo_nota";
    /**
     * Equal to SEMAFORO.
     */
    public static final String SEMAROFO= "semaforo";


    public static final String FEC_VENCPAG= "fec_vencpag";
    public static final String NUM_CDP_RANGO_FIN= "num_cdp_rango_fin";
    /**
     * The class has three document-type keys with different text: cod_tipo_doc_ident, this
     * cod_tipo_doc_iden, and cod_tipo_doc_identidad further down.
     */
    public static final String COD_TIPO_DOC_IDEN= "cod_tipo_doc_iden"  ;
    public static final String NUM_DOC_IDEN= "num_doc_iden";
    public static final String NOM_RAZON_SOC_CLIE= "nom_razon_soc_clie";
    /**
     * mto_bii_vap is not the same string as MTO_BI_IVAP's mto_bi_ivap.
     */
    public static final String MTO_BII_VAP= "mto_bii_vap";


    //CI
    public static final String COD_INCONSIS= "cod_inconsis";
    /**
     * Forms a code and description pair with COD_INCONSIS, the same way COD_PARAMETRO pairs with
     * DES_PARAMETRO.
     */
    public static final String DES_INCONSIS= "des_inconsis";

    //CCF
    public static final String COD_TIPO_INCONSIS= "cod_tipo_inconsis";
    /**
     * Keys in this group are distinct from the earlier NUM_INCONSISTENCIA and
     * LIST_COD_INCONSISTENCIAS.
     */
    public static final String MTO_VAL_INCONSIS= "mto_val_inconsis";
    public static final String COD_CLASE= "cod_clase";

    //CF
    public static final String COD_ORIGEN = "cod_origen";
    /**
     * All values in this group are ordinary lowercase keys. Only the table-name constants carry
     * uppercase text.
     */
    public static final String IND_TIPO_PERI_INCO = "ind_tipo_peri_inco";


    //CCC
    public static final String   CNT_FILAS_VALIDADA   = "cnt_filas_validada";
    /**
     * The tab after the name is whitespace outside the literal. The value is exactly cnt_errores,
     * and it is different from CNT_CP_ERROR below.
     */
    public static final String   CNT_ERRORES  		  = "cnt_errores";
    public static final String   CNT_CP_INFORMADOS    = "cnt_cp_informados";
    public static final String   CNT_CP_NO_ESTRUC 	  = "cnt_cp_no_estruc";
    public static final String   CNT_CP_PROPUESTA 	  = "cnt_cp_propuesta";

    //CN - CR
    public static final String  COD_TIPO_RESUMEN = "cod_tipo_resumen";
    /**
     * Not equal to PER_PERI_TRIBUTA. Each spelling matches only itself.
     */
    public static final String PER_PERIODO_TRIB = "per_periodo_trib";

    /**
     * mto_tot_val_fac_ex and the next value mto_tot_val_facexp differ only in their endings, so
     * they are two keys.
     */
    public static final String  MTO_TOT_VAL_FAC_EX = "mto_tot_val_fac_ex";
    public static final String  MTO_TOT_VAL_FACEXP = "mto_tot_val_facexp";
    public static final String  MTO_TOT_BI_GRAVADA = "mto_tot_bi_gravada";
    /**
     * From here on, many amounts appear twice, once with a total prefix and once with a tot
     * prefix, for example mto_total_igv and mto_tot_igv. The two prefixes are different strings
     * and never match each other.
     */
    public static final String  MTO_TOTAL_DSCTO_BI = "mto_total_dscto_bi";
    public static final String  MTO_TOT_DSCTO_BI = "mto_tot_dscto_bi";
    public static final String  MTO_TOTAL_IGV = "mto_total_igv";
    public static final String  MTO_TOT_IGV = "mto_tot_igv";
    public static final String  MTO_TOTAL_DSCTO_IGV = "mto_total_dscto_igv";
    public static final String  MTO_TOT_DSCTO_IGV = "mto_tot_dscto_igv";
    public static final String  MTO_TOTAL_EXONERADO = "mto_total_exonerado";
    public static final String  MTO_TOT_EXONERADO = "mto_tot_exonerado";
    public static final String  MTO_TOTAL_INAFECTO = "mto_total_inafecto";
    public static final String  MTO_TOT_INAFECTO = "mto_tot_inafecto";
    /**
     * Only the tot form of isc appears here. MTO_TOTAL_ISC, with the total prefix, is declared in
     * a later block.
     */
    public static final String  MTO_TOT_ISC = "mto_tot_isc";
    public static final String  MTO_TOTAL_BI_IVAP = "mto_total_bi_ivap";
    public static final String  MTO_TOT_BI_IVAP = "mto_tot_bi_ivap";
    public static final String  MTO_TOTAL_IVAP = "mto_total_ivap";
    public static final String  MTO_TOT_IVAP = "mto_tot_ivap";
    public static final String  MTO_TOTAL_ICBP = "mto_total_icbp";
    public static final String  MTO_TOT_ICBP = "mto_tot_icbp";
    /**
     * The total-prefixed counterpart, MTO_TOTAL_OTROS_TRIB, appears in a later block.
     */
    public static final String  MTO_TOT_OTROS_TRIB = "mto_tot_otros_trib";
    public static final String  MTO_SUM_TOTAL_CP = "mto_sum_total_cp";
    public static final String  MTO_TOTAL_VALOR_FOB = "mto_total_valor_fob";
    public static final String  MTO_TOT_VALREF_OPG = "mto_tot_valref_opg";
    public static final String  CNT_CP_ERROR = "cnt_cp_error";
    public static final String  MTO_TOTAL_CPPROP = "mto_total_cpprop";
    public static final String  MTO_TOTAL_COINFOR = "mto_total_coinfor";
    /**
     * Distinct from the four numbered COD_ERROR_1TC to COD_ERROR_4PROVRUC keys declared later.
     */
    public static final String  COD_ERROR = "cod_error";
    public static final String  DES_ERROR = "des_error";

    // 1. VARIABLES PARA SP QUERY CONTEO IN VENC

    // PARAMETROS
    public static final String PARAM_NUM_RUC                = "[NUM_RUC]";
    /**
     * These bracketed uppercase tokens are the only values in the class that contain square
     * brackets. A plain text search for one of them therefore cannot match any column key by
     * accident.
     */
    public static final String PARAM_PER_PERI_TRIBUTA       = "[PER_PERI_TRIBUTA]";
    public static final String PARAM_COD_CAR                = "[COD_CAR]";
    public static final String PARAM_COD_TIPO_INCONSIS      = "[COD_TIPO_INCONSIS]";
    public static final String PARAM_COD_ORIGEN             = "[COD_ORIGEN]";

    // CAMPOS
    public static final String COD_TIPO_DOC_IDENT_PROVEEDOR = "cod_tipo_doc_ident_proveedor";
    /**
     * Three supplier-name keys have different text: nom_razsocial_proveedor here, then
     * nom_razon_social_proveedor and nom_razonsocial_proveedor later.
     */
    public static final String NOM_RAZSOCIAL_PROVEEDOR      = "nom_razsocial_proveedor";
    /**
     * Also distinct from NUM_DOC_IDENT_PROVEEDOR and NUM_DOCIDENTIDAD_PROVEEDOR, declared further
     * down.
     */
    public static final String NUM_DOC_IDENTIDAD_PROVEEDOR  = "num_doc_identidad_proveedor";
    /**
     * mto_bi_gravada_dg and MTO_BI_GRAVADO_DG's mto_bi_gravado_dg differ in one letter, so the two
     * constants address different keys.
     */
    public static final String MTO_BI_GRAVADA_DG            = "mto_bi_gravada_dg";
    public static final String MTO_VALOR_ADQ_NG             = "mto_valor_adq_ng";
    public static final String COD_TIPO_NOTA                = "cod_tipo_nota";
    public static final String NUM_INCONSISTENCIAS          = "num_inconsistencias";
    public static final String IND_INF_INCOMPLETA           = "ind_inf_incompleta";
    public static final String IND_MODIFICADO_CONTRIBUYENTE = "ind_modificado_contribuyente";
    public static final String PLAZO_VISUALIZACION          = "plazo_visualizacion";
    public static final String COD_CIIU                     = "cod_ciiu";
    public static final String DES_CIIU                     = "des_ciiu";
    public static final String IND_INCLU_EXCLU_CAR          = "ind_inclu_exclu_car";
    public static final String PORC_PARTICIPACION           = "porc_participacion";
    public static final String IND_DETRACCION               = "ind_detraccion";

    // 2. VARIABLES PARA SP QUERY CONTEO DETALLADO
    public static final String COD_BBSS                     = "cod_bbss";
    public static final String ANN_CDP                      = "ann_cdp";
    public static final String COD_DEP_ADUANERA             = "cod_dep_aduanera";

    // 3. VARIABLES PARA SP QUERY CONSULTA BORRADOR
    public static final String IND_FUENTE_CP                = "ind_fuente_cp";
    public static final String LIS_NUM_CASILLA              = "lis_num_casilla";
    /**
     * Three retention-rate keys are separate strings: por_tasa_retencion here, then tasa_retencion
     * and mto_tasa_retencion.
     */
    public static final String POR_TASA_RETENCION           = "por_tasa_retencion";
    public static final String DES_MENSAJE                  = "des_mensaje";
    public static final String IND_CARGA_TIPO_CAMBIO        = "ind_carga_tipo_cambio";

    public static final String MTO_CAMBIO_MONEDA_EXTRANJERA = "mto_cambio_moneda_extranjera";
    public static final String MTO_CAMBIO_MONEDA_DOLARES    = "mto_cambio_moneda_dolares";
    /**
     * The dg, dgng and dng suffixes form three parallel amount pairs, each with a base and an igv
     * value. Each suffix yields its own distinct string.
     */
    public static final String MTO_IGV_DG                   = "mto_igv_dg";
    public static final String MTO_BI_GRAVADA_DGNG          = "mto_bi_gravada_dgng";
    public static final String MTO_IGV_DGNG                 = "mto_igv_dgng";
    public static final String MTO_BI_GRAVADA_DNG           = "mto_bi_gravada_dng";
    public static final String MTO_IGV_DNG                  = "mto_igv_dng";
    public static final String MTO_IMB                      = "mto_imb";

    /**
     * Separate from NOM_ARCH_IMPOR and NOM_ARCH_REPORTE.
     */
    public static final String NOM_ARCHIVO                  = "nom_archivo";

    /**
     * Continues the des_campo_libre series without a gap after number 17.
     */
    public static final String DES_CAMPO_LIBRE_18           = "des_campo_libre_18";
    public static final String DES_CAMPO_LIBRE_19           = "des_campo_libre_19";
    public static final String DES_CAMPO_LIBRE_20           = "des_campo_libre_20";
    public static final String DES_CAMPO_LIBRE_21           = "des_campo_libre_21";
    public static final String DES_CAMPO_LIBRE_22           = "des_campo_libre_22";
    public static final String DES_CAMPO_LIBRE_23           = "des_campo_libre_23";
    public static final String DES_CAMPO_LIBRE_24           = "des_campo_libre_24";
    public static final String DES_CAMPO_LIBRE_25           = "des_campo_libre_25";
    public static final String DES_CAMPO_LIBRE_26           = "des_campo_libre_26";
    public static final String DES_CAMPO_LIBRE_27           = "des_campo_libre_27";
    public static final String DES_CAMPO_LIBRE_28           = "des_campo_libre_28";
    public static final String DES_CAMPO_LIBRE_29           = "des_campo_libre_29";
    public static final String DES_CAMPO_LIBRE_30           = "des_campo_libre_30";
    public static final String DES_CAMPO_LIBRE_31           = "des_campo_libre_31";
    public static final String DES_CAMPO_LIBRE_32           = "des_campo_libre_32";
    public static final String DES_CAMPO_LIBRE_33           = "des_campo_libre_33";
    public static final String DES_CAMPO_LIBRE_34           = "des_campo_libre_34";
    public static final String DES_CAMPO_LIBRE_35           = "des_campo_libre_35";
    public static final String DES_CAMPO_LIBRE_36           = "des_campo_libre_36";
    public static final String DES_CAMPO_LIBRE_37           = "des_campo_libre_37";
    public static final String DES_CAMPO_LIBRE_38           = "des_campo_libre_38";
    public static final String DES_CAMPO_LIBRE_39           = "des_campo_libre_39";

    /**
     * cod_tipo_registro is a different string from COD_TIPO_REGIST's cod_tipo_regist.
     */
    public static final String  COD_TIPO_REGISTRO           = "cod_tipo_registro";
    public static final String  FEC_ENVIO_TICKET            = "fec_envio_ticket";
    public static final String  NUM_DOC_IDENT_PROVEEDOR     = "num_doc_ident_proveedor";

    public static final String  IND_ACTUALIZACION           = "ind_actualizacion";
    public static final String  IND_OPERACION               = "ind_operacion";
    public static final String  IND_CONTABILIDAD            = "ind_contabilidad";

    // INICIO - Tabla RESUMENS
    public static final String DES_TIPO_RESUMEN             = "des_tipo_resumen";
    /**
     * The constant's name is spelled differently, but its value, mto_val_adquisiciones, is
     * identical to MTO_VAL_ADQUISICIONES further down.
     */
    public static final String MTO_VAL_ADQUISIONES          = "mto_val_adquisiciones";
    public static final String MTO_OTROS                    = "mto_otros";
    public static final String MTO_RETENCION                = "mto_retencion";
    public static final String MTO_RENTA_BRUTA              = "mto_renta_bruta";
    public static final String MTO_DEDUC_COSTO              = "mto_deduc_costo";
    public static final String MTO_RENTA_NETA               = "mto_renta_neta";
    /**
     * Distinct from POR_TASA_RETENCION and MTO_TASA_RETENCION.
     */
    public static final String TASA_RETENCION               = "tasa_retencion";
    public static final String MTO_IMPUESTO                 = "mto_impuesto";
    public static final String NUM_RCF                      = "num_rcf";
    public static final String NUM_NRCF                     = "num_nrcf";
    public static final String NUM_SIN_VALIDACIONES         = "num_sin_validaciones";
    public static final String NUM_TOTAL                    = "num_total";
    public static final String MTO_RCF                      = "mto_rcf";
    public static final String MTO_NRCF                     = "mto_nrcf";
    public static final String MTO_SIN_VALIDACIONES         = "mto_sin_validaciones";
    public static final String MTO_TOTAL                    = "mto_total";

    // FIN - Tabla RESUMENS


    public static final String  TABLA_NODOMICILIADOS        = "NODOMICILIADOS";

    /**
     * Client-name keys exist in three spellings: nom_razsocial_clien, nom_razon_soc_clie and this
     * nom_razon_social_cliente.
     */
    public static final String  NOM_RAZON_SOCIAL_CLIENTE    = "nom_razon_social_cliente";
    public static final String  NUM_CDP_RANGO_FINAL         = "num_cdp_rango_final";

    public static final String  COD_TIPO_DOC_IDENTIDAD_PROVEEDOR    = "cod_tipo_doc_identidad_proveedor";
    public static final String  NOM_RAZON_SOCIAL_PROVEEDOR  = "nom_razon_social_proveedor";

    /**
     * Same string as MTO_VAL_ADQUISIONES.
     */
    public static final String  MTO_VAL_ADQUISICIONES       = "mto_val_adquisiciones";

    /**
     * Different from both COD_TIPO_DOC_IDENT and COD_TIPO_DOC_IDEN.
     */
    public static final String  COD_TIPO_DOC_IDENTIDAD      = "cod_tipo_doc_identidad";

    /*
        INICIO TABLA COMPTRIBUCTRLPROC
    */

    public static final String ANIO="anio";
    /**
     * Distinct from MTO_VALOR_ADQ_NG, MTO_VAL_ADQUISICIONES and MTO_VALOR_ADQUISICIONES.
     */
    public static final String MTO_VAL_ADQ="mto_val_adq";
    public static final String NUM_CP_FISCAL="num_cp_fiscal";
    public static final String RAZON_SOCIAL_SUJETO="razon_social_sujeto";
    public static final String DOMICILIO="domicilio";
    /**
     * COD_SUJETO and COD_BENEFICIARIO are separate keys from the ID_SUJETO and ID_BENEFICIARIO
     * values declared later.
     */
    public static final String COD_SUJETO="cod_sujeto";
    public static final String COD_BENEFICIARIO="cod_beneficiario";
    public static final String NOM_RAZSOCIAL_BENEF="nom_razsocial_benef";
    public static final String VINCULO="vinculo";
    public static final String CONVENIO="convenio";
    public static final String EXONERACION_APLIC="exoneracion_aplic";
    /**
     * mod_serv, num_modserv and num_mod_serv are three distinct keys.
     */
    public static final String MOD_SERV="mod_serv";
    public static final String COD_ARTICULO="cod_articulo";
    public static final String CAR_ORIG="car_orig";
    /**
     * These three values close the numbered free-field series at 42.
     */
    public static final String DES_CAMPO_LIBRE_40     = "des_campo_libre_40";
    public static final String DES_CAMPO_LIBRE_41     = "des_campo_libre_41";
    public static final String DES_CAMPO_LIBRE_42     = "des_campo_libre_42";

    /*
        FIN TABLA COMPTRIBUCTRLPROC
    */


    /*
        INICIO TABLA DOCUMMODCTRLPROC
    */

    public static final String  COD_TIPODOCIDENTIDAD_PROVEEDOR = "cod_tipodocidentidad_proveedor";
    public static final String  NUM_DOCIDENTIDAD_PROVEEDOR = "num_docidentidad_proveedor";
    public static final String  NOM_RAZONSOCIAL_PROVEEDOR = "nom_razonsocial_proveedor";

    public static final String  MTO_BI_GRAVADO_DG = "mto_bi_gravado_dg";
    /**
     * mto_igv_ipm_dg, mto_igv_ipmd_gng and mto_igv_ipm_dng follow no single pattern.
     * MTO_IGV_IPM_DGNG, declared later, holds mto_igv_ipm_dgng, which is not equal to
     * MTO_IGV_IPMD_GNG's value.
     */
    public static final String  MTO_IGV_IPM_DG = "mto_igv_ipm_dg";
    public static final String  MTO_BI_GRAVADO_DGNG = "mto_bi_gravado_dgng";
    public static final String  MTO_IGV_IPMD_GNG = "mto_igv_ipmd_gng";
    public static final String  MTO_BI_GRAVADO_DNG = "mto_bi_gravado_dng";
    public static final String  MTO_IGV_IPM_DNG = "mto_igv_ipm_dng";
    public static final String  COD_DAM_DSILC = "cod_dam_dsilc";
    public static final String  COD_CLASIF_BIENSERVIC = "cod_clasif_bienservic";
    public static final String  COD_CAR_ORIG_INDEOI = "cod_car_orig_indeoi";
    /**
     * Different from PORC_PARTICIPACION and MTO_PORC_PARTICIPA.
     */
    public static final String  POR_PARTICIPACION = "por_participacion";

    /*
        FIN TABLA DOCUMMODCTRLPROC
    */

    /*
        INICIO TABLA TABLA_AJUSTEPOST
    */

    public static final String TABLA_AJUSTEPOST = "AJUSTEPOST";
    /**
     * Distinct from NUM_AJUSTE_POSTERIOR.
     */
    public static final String NUM_AJUS_POST = "num_ajus_post";
    /**
     * ann_dam_dsi, ANN_DAMDUA's ann_damdua and ANN_DUADSI's ann_duadsi are three separate keys.
     */
    public static final String ANN_DAM_DSI = "ann_dam_dsi";
    public static final String PER_PERIODO_TRIBU = "per_periodo_tribu";
    public static final String IND_ENVIADO_AJUSTE = "ind_enviado_ajuste";
    public static final String COD_ESTADO_AJUSTE = "cod_estado_ajuste";
    public static final String IND_AJUSTE_POSTERIOR_PLE = "ind_ajuste_posterior_ple";
    /**
     * mto_total_valor_adq_qng is not the same string as MTO_TOTAL_VALOR_ADQ_NG's
     * mto_total_valor_adq_ng.
     */
    public static final String MTO_TOTAL_VALOR_ADQ_QNG = "mto_total_valor_adq_qng";
    public static final String MTO_TOTAL_VAL_ADQ = "mto_total_val_adq";
    public static final String MTO_TOTAL_RETENCION_IGV = "mto_total_retencion_igv";
    public static final String MTO_TOTAL_RTA_BTA = "mto_total_rta_bta";
    public static final String MTO_TOTAL_DEDUC_COSTO = "mto_total_deduc_costo";
    public static final String MTO_TOTAL_RTA_NETA = "mto_total_rta_neta";
    public static final String MTO_TOTAL_IMP_RETENIDO = "mto_total_imp_retenido";

    /*
        FIN TABLA TABLA_AJUSTEPOST
    */

    /*
        INICIO TABLA COMPAJUSTPOSTND
    */

    public static final String  TABLA_COMPAJUSTPOSTND = "COMPAJUSTPOSTND";
    public static final String IND_PROPUESTA_AJUSTE = "ind_propuesta_ajuste";
    public static final String IND_TIPO_AJUSTE_POSTERIOR = "ind_tipo_ajuste_posterior";
    public static final String MTO_VALOR_ADQUISICIONES = "mto_valor_adquisiciones";
    public static final String ANN_DAMDUA = "ann_damdua";
    /**
     * num_cp_doccf differs from NUM_CP_DOC_CF's num_cp_doc_cf by an underscore.
     */
    public static final String NUM_CP_DOCCF = "num_cp_doccf";
    public static final String MTO_RETENCION_IGV = "mto_retencion_igv";

    /*
        FIN TABLA COMPAJUSTPOSTND
    */

    /*
        INICIO TABLA COMPAJUSTPOSTPAG
    */

    public static final String TABLA_COMPAJUSTPOSTPAG = "COMPAJUSTPOSTPAG";
    /**
     * NUM_SERIE_CPCF and COD_TIPO_CPCF have underscore-free counterparts to NUM_SERIE_CP_CF and
     * COD_TIPO_CP_CF, and those pairs do not match each other.
     */
    public static final String NUM_SERIE_CPCF = "num_serie_cpcf";
    public static final String COD_TIPO_CPCF = "cod_tipo_cpcf";
    public static final String COD_PAIS_RESIDENCIA = "cod_pais_residencia";
    public static final String DES_APE_NOMRAZONSOCIAL_SUJETO = "des_ape_nomrazonsocial_sujeto";
    public static final String DES_DOMICILIO = "des_domicilio";
    public static final String ID_SUJETO = "id_sujeto";
    public static final String ID_BENEFICIARIO = "id_beneficiario";
    public static final String DES_APENOMRAZONSOCIAL_BENEFICIARIO = "des_apenomrazonsocial_beneficiario";
    public static final String COD_PAIS_BENEFICIARIO = "cod_pais_beneficiario";
    public static final String DES_VINCULO = "des_vinculo";
    /**
     * mto_rtabta and mto_rtaneta are distinct from MTO_RTA_NETA and from the total-prefixed forms
     * in the AJUSTEPOST block.
     */
    public static final String MTO_RTABTA = "mto_rtabta";
    public static final String MTO_DEDUCCOSTO = "mto_deduccosto";
    public static final String COD_TIPO_RENTA = "cod_tipo_renta";
    public static final String MTO_RTANETA = "mto_rtaneta";
    public static final String MTO_TASA_RETENCION = "mto_tasa_retencion";
    public static final String MTO_IMPTO_RETENIDO = "mto_impto_retenido";
    public static final String NUM_CONVENIO = "num_convenio";
    public static final String MTO_EXONERACION_APLICADA = "mto_exoneracion_aplicada";
    public static final String NUM_MODSERV = "num_modserv";
    public static final String DES_ART76 = "des_art76";
    public static final String DES_CARORIG = "des_carorig";


    /*
        FIN TABLA COMPAJUSTPOSTPAG
    */

    /*
        INICIO TABLA COMPAJUSTPOSTPAS
    */

    public static final String TABLA_COMPAJUSTPOSTPAS = "COMPAJUSTPOSTPAS";
    /**
     * Separate from NUM_CUO.
     */
    public static final String COD_CUO = "cod_cuo";
    public static final String DES_CUO = "des_cuo";
    public static final String NUM_ASIENTO = "num_asiento";
    public static final String ANN_DUADSI = "ann_duadsi";
    public static final String MTO_IGV_IPM_DGNG = "mto_igv_ipm_dgng";
    public static final String COD_DUADSI = "cod_duadsi";

    /*
        FIN TABLA COMPAJUSTPOSTPAS
    */

    /*
        INICIO TABLA COMPAJUSTPOSTPAND
    */

    public static final String TABLA_COMPAJUSTPOSTPAND = "COMPAJUSTPOSTPAND";
    public static final String FEC_DEP_DETRACCION = "fec_dep_detraccion";
    public static final String NUM_DEP_DETRACCION = "num_dep_detraccion";
    public static final String COD_CP_RETEN = "cod_cp_reten";
    public static final String COD_CLAS_BIENSERVC = "cod_clas_bienservc";
    /**
     * The four error keys differ only in their numbered suffix. Each one names its own key.
     */
    public static final String COD_ERROR_1TC = "cod_error_1tc";
    public static final String COD_ERROR_2NOHAB = "cod_error_2nohab";
    public static final String COD_ERROR_3RENEXON = "cod_error_3renexon";
    public static final String COD_ERROR_4PROVRUC = "cod_error_4provruc";
    public static final String COD_MEDIO_PAGO = "cod_medio_pago";
    public static final String COD_ESTADO_COMP = "cod_estado_comp";

    /*
        FIN TABLA COMPAJUSTPOSTPAND
    */

    /*
        INICIO TABLA COMPNOHABIDCTRLPROC
     */

    public static final String COD_TIPO_CP_CF = "cod_tipo_cp_cf";
    public static final String NUM_SERIE_CP_CF = "num_serie_cp_cf";
    public static final String NUM_CP_DOC_CF = "num_cp_doc_cf";
    public static final String DES_RAZONSOCIAL_SUJETO = "des_razonsocial_sujeto";
    public static final String DES_RAZONSOCIAL_BENEFICIARIO = "des_razonsocial_beneficiario";
    /**
     * Not the same string as MTO_RTANETA.
     */
    public static final String MTO_RTA_NETA = "mto_rta_neta";
    public static final String NUM_MOD_SERV = "num_mod_serv";
    public static final String COD_ESTADO_ANOT = "cod_estado_anot";

    /*
        FIN TABLA COMPNOHABIDCTRLPROC
     */

    /*
        INICIO TABLA COMPANOTACUOCTRLPROC
     */

    public static final String NUM_CUO = "num_cuo";

    /*
        FIN TABLA COMPANOTACUOCTRLPROC
     */


    /*
        INICIO TABLA DOCUMOD
     */
    public static final String TABLA_DOCUMODCOMPAJUST="DOCUMODCOMPAJUST";

    /*
        FIN TABLA DOCUMOD
     */

    /*
    INICIO TABLA REGCONSOLCOM
    */
    public static final String NOMBRE_TABLA_REGCONSOLCOM="REGCONSOLCOM";
    /**
     * Distinct from CNT_DOCUMENTOS.
     */
    public static final String CNT_TOTAL_DOCUMENTOS = "cnt_total_documentos";

    public static final String MTO_TOTAL_BI_GRAVADA_DG = "mto_total_bi_gravada_dg";
    public static final String MTO_TOTAL_IGV_DG = "mto_total_igv_dg";
    public static final String MTO_TOTAL_BI_GRAVADA_DGNG = "mto_total_bi_gravada_dgng";
    public static final String MTO_TOTAL_IGV_DGNG = "mto_total_igv_dgng";
    public static final String MTO_TOTAL_BI_GRAVADA_DNG = "mto_total_bi_gravada_dng";
    public static final String MTO_TOTAL_IGV_DNG = "mto_total_igv_dng";
    public static final String MTO_TOTAL_VALOR_ADQ_NG = "mto_total_valor_adq_ng";
    public static final String MTO_TOTAL_ISC = "mto_total_isc";
    /**
     * mto_total_icb_per differs from MTO_TOTAL_ICBP's mto_total_icbp.
     */
    public static final String MTO_TOTAL_ICB_PER = "mto_total_icb_per";
    public static final String MTO_TOTAL_OTROS_TRIB = "mto_total_otros_trib";
    public static final String MTO_TOTAL_IMB = "mto_total_imb";

    /*
        FIN TABLA REGCONSOLCOM
     */

    /*
        INICIO TABLA DOCUMODCOMPAJUST
     */
    public static final String PER_PERI_TRIBUTA_DOCUMOD="per_peri_tributa";
    public static final String COD_TIPO_REGIST_DOCUMOD="cod_tipo_regist";
    public static final String COD_LIBRO_DOCUMOD="cod_libro";
    public static final String NUM_AJUSTE_POSTERIOR_DOCUMOD="num_ajuste_posterior";
    public static final String COD_CAR_DOCUMOD="cod_car";
    public static final String COD_USUREGIS_DOCUMOD="cod_usuregis";
    public static final String COD_USUMODIF_DOCUMOD="cod_usumodif";
    public static final String FEC_REGIS_DOCUMOD="fec_regis";
    public static final String FEC_MODIF_DOCUMOD="fec_modif";
    /*
        FIN TABLA DOCUMODCOMPAJUST
     */

}
