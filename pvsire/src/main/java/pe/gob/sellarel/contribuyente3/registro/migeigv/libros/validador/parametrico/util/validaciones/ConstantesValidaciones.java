/*
 * Holds shared static constants for validating purchase (compras) and sales (ventas) register
 * uploads. They cover month codes, validation and process codes, regular expressions, date
 * patterns, size limits, user-facing Spanish messages and lower-case parameter keys. The class has
 * only fields and no methods. LISTA_MES_PERIODO comes from Arrays.asList, so it is fixed-size: add
 * or remove throws UnsupportedOperationException.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones;

import java.util.Arrays;
import java.util.List;

public class ConstantesValidaciones {

	/**
	 * Months are two-digit and zero-padded, in calendar order, so a period's month part can be
	 * checked with contains. For example "03" is found, but "3" is not.
	 */
	public static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12");
	/**
	 * Validation levels are numbered 1 to 3, in the order default, parametric, functional.
	 */
	public static final int COD_VALIDACION_DEFAULT = 1;
	public static final int COD_VALIDACION_PARAMETRICO = 2;
	public static final int COD_VALIDACION_FUNCIONAL = 3;
	public static final String TIPO_DOC_IDENT_RUC = "6";
	public static final String COD_LIBRO_RCE_CP = "080400";
	public static final String COD_LIBRO_RCE_ND = "080500";
	public static final String COD_LIBRO_RVIE_CP = "140000";
	public static final String IDENTIFICADOR_FIJO = "LE";
	public static final String DD = "00";
	public static final String CP = "CP";
	public static final String VACIO = "";
	public static final String SLASH = "/";
	public static final String HYPHEN = "-";
	public static String CONTABILIDAD = "USD";
	public static final String COD_MONEDA_PEN = "PEN";
	/**
	 * Accepts digits only, so "0042" matches and "4.2" does not. The * quantifier also accepts
	 * zero characters, as does the alphanumeric pattern below.
	 */
	public static final String REGEX_NUMERICO = "^[0-9]*$";
	public static final String REGEX_ALFANUMERICO = "^[a-zA-Z0-9]*$";
	/**
	 * One leading character from the class, a hyphen, then 1 to 48 ASCII letters or digits. For
	 * example "1-ABC123" matches, while "3-ABC" and "1-" do not.
	 */
	public static final String REGEX_ID_PROYECTO = "^[1|2]{1}-[a-zA-Z0-9]{1,48}?$";
	/**
	 * Anchored alternation of three-digit customs codes, so "019" matches but "19" and "0190" do
	 * not.
	 */
	public static final String CODIGOS_ADUANA = "^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|370||299|884|893|901|910|929|938|947|956|965|974)$";
	/**
	 * Two-digit document type codes, anchored, so "01" matches but "1" does not.
	 */
	public static final String COD_TIPOCP_FEC_MENOR_PERIODO_ELECTRON = "^(01|08|23|30|34|42|50|52|53|54)$";

	public static final int NUM_POSNEG = 1;
	public static final int NUM_NEGATIVO = 2;
	public static final int NUM_POSITIVO = 3;

	/**
	 * Has the same pattern text as the next constant. Either works with SimpleDateFormat or
	 * DateTimeFormatter, where MM is the month and yyyy a four-digit year.
	 */
	public static final String PATTERN_DD_MM_YYYY = "dd/MM/yyyy";
	public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";
	public static final String DATEFORMAT_YYYYMMDD_GUION = "yyyy-MM-dd";
	public static final String TIPO_DOC_RECIBO_SERVICIO_PUBLICO = "14";

	// META DATA
	public static final String COD_OPORTUNIDAD_IMPORTACION_CP_COMPRAS = "01";
	public static final String COD_OPORTUNIDAD_REEMPLAZO_CP_COMPRAS = "02";

	/**
	 * Lower size bound. The message CUS02_500213_EXCEP_01_0MB requires a size strictly greater
	 * than this.
	 */
	public static final int PESO_MAXIMO_0MB_BITS = 0;
	/**
	 * 6 × 1024 × 1024 × 1024 = 6442450944. That exceeds the int range, so the value needs the long
	 * type and the L suffix.
	 */
	public static final long PESO_MAXIMO_6GB_BITS = 6442450944L;

	public static final String CUS02_500213_EXCEP_01_6GB = "El tama\u00f1o del archivo comprimido en formado .zip debe ser menor o igual a 6GB";
	/**
	 * This message and the next are identical except for the extension at the end, .zip here and
	 * .txt there.
	 */
	public static final String CUS02_500213_EXCEP_02_OPCIONAL_ZIP = "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.zip";
	public static final String CUS02_500213_EXCEP_02_OPCIONAL_TXT = "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt";

	public static final String CUS05_EXCEP_01 = "Error en la estructura del nombre del archivo, verifíquela en https://cpe.sellarel.gob.pe/estructura-de-archivos";
	/**
	 * <<MSG>> is a placeholder that must be replaced, for example with String.replace, before the
	 * text is shown. The next message uses the same marker.
	 */
	public static final String CUS05_EXCEP_02 = "Error en la posición <<MSG>>, favor de corregir";
	public static final String CUS05_EXCEP_03 = "Error en la posición <<MSG>> del nombre del archivo .txt, favor de corregir";
	public static final String CUS05_EXCEP_04 = "Estimado Contribuyente, solo debe incluir 1 archivo plano dentro del ZIP, favor de corregir";
	public static final String CUS05_EXCEP_05 = "El archivo debe tener extensión .txt o formato .zip conteniendo un archivo .txt";
	public static final String CUS05_EXCEP_06 = "Se debe incluir un archivo plano dentro del ZIP";
	public static final String CUS05_EXCEP_07 = "El nombre del archivo TXT no coincide con el nombre del archivo ZIP";
	public static final String CUS05_EXCEP_09 = "La extension permitida es .txt";
	public static final String CUS05_EXCEP_10 = "La extension permitida es .zip";
	public static final String CUS05_EXCEP_11 = "El tamaño del archivo zipeado debe ser mayor a 0Kb y menor o igual a 60Mb, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";
	public static final String CUS05_EXCEP_12 = "Error en la longitud del nombre del archivo .txt, favor de corregir";

	public static final String CUS02_500213_EXCEP_01_0MB = "El tamaño del archivo comprimido en formado .zip debe ser mayor a 0MB";

	// PARAMETRICO

	public static final int COD_PROCESO_IMPORTAR_CP_COMPRAS = 1;
	/**
	 * Process codes are not unique in this block. 6 is shared with COD_PROCESO_AJUSTE_POSTERIOR,
	 * so one switch over these ints cannot hold case labels for both. The numbering also skips 3.
	 */
	public static final int COD_PROCESO_REEMPLAZO_PROPUESTA_COMPRAS = 2;
	public static final int COD_PROCESO_REEMPLAZO_PRELIMINAR_COMPRAS = 6;
	public static final int COD_PROCESO_REEMPLAZO_PRELIMINAR_NO_DOMICILIADOS_COMPRAS = 7;
	public static final int COD_PROCESO_REEMPLAZO_AJUSTES_POSTERIORES_COMPRAS = 8;
	public static final int COD_PROCESO_REEMPLAZO_AJUSTES_POSTERIORES_NO_DOM_COMPRAS = 9;
	public static final int COD_PROCESO_REEMPLAZO_AJUSTES_POSTERIORES_ANT_COMPRAS = 10;
	public static final int COD_PROCESO_REEMPLAZO_AJUSTES_POSTERIORES_ANT_SIMPLIFICADO_COMPRAS = 11;
	public static final int COD_PROCESO_REEMPLAZO_AJUSTES_POSTERIORES_ANT_NO_DOM_COMPRAS = 12;
	
	public static final int COD_PROCESO_BOTON_VALIDAR_IMPORTACION_CP = 13;
	public static final int COD_PROCESO_BOTON_VALIDAR_REEMPLAZO_CP = 14;

	public static final int COD_PROCESO_IMPORTAR_CP_PRELIMINAR_COMPRAS = 4;
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE = 5;
	public static final int COD_PROCESO_AJUSTE_POSTERIOR = 6;

	/**
	 * This section mixes String, int and Integer codes. "1".equals(1) is false, so compare each
	 * code against a value of its own type.
	 */
	public static final String COD_CLASE_INCONSIS_REFERIDA_CREDITO_FISCAL = "1";
	public static final String COD_CLASE_INCONSIS_NO_REFERIDA_CREDITO_FISCAL = "2";
	public static final String COD_ESTADO_COMPROBANTE_ACEPTADO = "1";
	public static final String COD_TIPO_REGISTRO_RCE_CON_MOV = "1";
	public static final String COD_TIPO_REGISTRO_RVIE_CON_MOV = "1";
	public static final int COD_ESTADO_INCONSISTENCIA_ACTIVO = 1;
	public static final int COD_TIPO_CARGA_INCONSIS_MASIVA = 2;
	public static final String COD_ORIGEN_INCONSIS_PROPUESTA = "1";
	public static final String COD_ORIGEN_INCONSIS_PRELIMINAR = "3";
	public static final String COD_ORIGEN_INCONSIS_COMPARAR = "5";
	public static final String COD_ORIGEN_INCONSIS_NODOMICILIADO = "7";
	/**
	 * These are boxed Integer values. equals returns true against Integer 2 but false against Long
	 * 2 or the String "2".
	 */
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL = 2;
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL_COMPARACION = 5;

	public static final String COD_CARGA_TIPO_MASIVA = "2";
	public static final String COD_CARGA_TIPO_INDIVIDUAL = "3";
	public static final String IND_CARGA_TIPO_CAMBIO_MASIVO = "3";
	public static final String COD_SITUACION_ACTIVO = "1";
	public static final String CP_EDITABLE = "1";
	public static final String IND_MOD_CONTRIBUYENTE_CARGADO_CONTRIBUYENTE = "2";
	public static final String IND_ORIGEN_CP_FISICO = "2";
	public static final String IND_CP_PROPUESTA = "2";
	public static final String IND_INFO_PRELIMINAR_NO_REGISTRADO = "0";

	// AJUSTES POSTERIORES
	public static final String IND_TIPO_AJUSTE_POSTERIOR_AP = "1";
	public static final String IND_TIPO_AJUSTE_POSTERIOR_AP_ND = "2";
	public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_G = "3";
	public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_S = "4";
	public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_ND = "5";

	/* _____________________________________PARAMETROS_CARGA_MASIVA_COMPRAS___________________________________*/
	public static final String COD_CAR = "cod_car";
	/**
	 * From here to MTO_TOTAL_CP, each value is its constant's name in lower case. For example
	 * COD_CAR is "cod_car".
	 */
	public static final String COD_TIPO_DOC_IDENT_PROVEEDOR = "cod_tipo_doc_ident_proveedor";
	public static final String NOM_RAZSOCIAL_PROVEEDOR = "nom_razsocial_proveedor";
	public static final String NUM_DOC_IDENTIDAD_PROVEEDOR = "num_doc_identidad_proveedor";
	public static final String MTO_BI_GRAVADA_DG = "mto_bi_gravada_dg";
	public static final String MTO_VALOR_ADQ_NG = "mto_valor_adq_ng";
	public static final String COD_TIPO_NOTA = "cod_tipo_nota";
	public static final String NUM_INCONSISTENCIAS = "num_inconsistencias";
	public static final String IND_INF_INCOMPLETA = "ind_inf_incompleta";
	public static final String IND_MODIFICADO_CONTRIBUYENTE = "ind_modificado_contribuyente";
	public static final String PLAZO_VISUALIZACION = "plazo_visualizacion";
	public static final String COD_CIIU = "cod_ciiu";
	public static final String DES_CIIU = "des_ciiu";
	public static final String IND_INCLU_EXCLU_CAR = "ind_inclu_exclu_car";
	public static final String PORC_PARTICIPACION = "porc_participacion";
	public static final String IND_DETRACCION = "ind_detraccion";
	public static final String COD_BBSS = "cod_bbss";
	public static final String ANN_CDP = "ann_cdp";
	public static final String COD_DEP_ADUANERA = "cod_dep_aduanera";
	public static final String IND_FUENTE_CP = "ind_fuente_cp";
	public static final String LIS_NUM_CASILLA = "lis_num_casilla";
	public static final String POR_TASA_RETENCION = "por_tasa_retencion";
	public static final String DES_MENSAJE = "des_mensaje";
	public static final String IND_CARGA_TIPO_CAMBIO = "ind_carga_tipo_cambio";
	public static final String MTO_CAMBIO_MONEDA_EXTRANJERA = "mto_cambio_moneda_extranjera";
	public static final String MTO_CAMBIO_MONEDA_DOLARES = "mto_cambio_moneda_dolares";
	public static final String MTO_IGV_DG = "mto_igv_dg";
	public static final String MTO_BI_GRAVADA_DGNG = "mto_bi_gravada_dgng";
	public static final String MTO_IGV_DGNG = "mto_igv_dgng";
	public static final String MTO_BI_GRAVADA_DNG = "mto_bi_gravada_dng";
	public static final String MTO_IGV_DNG = "mto_igv_dng";
	public static final String MTO_IMB = "mto_imb";
	public static final String NOM_ARCHIVO = "nom_archivo";
	public static final String COD_IGV = "cod_igv";
	public static final String FECHA_INICIO = "fecha_inicio";
	public static final String FECHA_FIN = "fecha_fin";
	public static final String TASA = "tasa";
	public static final String IMPUESTO = "impuesto";
	/**
	 * Only some case bounds have keys. Case 3 has none, case 4 has only a max, and case 6 has only
	 * a min.
	 */
	public static final String CASO1_MIN = "caso1_min";
	public static final String CASO1_MAX = "caso1_max";
	public static final String CASO2_MIN = "caso2_min";
	public static final String CASO2_MAX = "caso2_max";
	public static final String CASO4_MAX = "caso4_max";
	public static final String CASO5_MIN = "caso5_min";
	public static final String CASO5_MAX = "caso5_max";
	public static final String CASO6_MIN = "caso6_min";
	public static final String COD_ESTADO_COMPROBANTE = "cod_estado_comprobante";
	public static final String COD_TIPO_CARGA = "cod_tipo_carga";
	public static final String COD_MONEDA = "cod_moneda";
	public static final String MTO_TIPO_CAMBIO = "mto_tipo_cambio";
	public static final String MTO_TOTAL_CP = "mto_total_cp";

	/**
	 * There is no ^ anchor and the month zero is optional. With String.matches, "202412" and
	 * "20241" both match. "202413" fails because "1" then "3" cannot reach $. With Matcher.find, a
	 * longer string ending in a valid period also matches. The next constant holds the same
	 * pattern.
	 */
	public static final String REGEX_PERIODO_YYYYMM = "\\d{4}(0?[1-9]|1[012])$";
	public static final String REGEX_PERIODO__AP_YYYYMM = "\\d{4}(0?[1-9]|1[012])$";
	/**
	 * After Java unescaping the regex text is [^\\//\|]*. With String.matches it accepts only
	 * strings that contain no backslash, slash or vertical bar, so "a/b" fails. With find, an
	 * empty match always succeeds.
	 */
	public static final String REGEX_BLOQUEAR_PALOTE_SLASH_BACKSLASH = "[^\\\\//\\|]*";
	/**
	 * Separators may be a hyphen, space, slash or dot, and they need not match each other. Years
	 * must start with 19 or 20. Day 31 is accepted with any month, so calendar validity needs a
	 * separate check.
	 */
	public static final String REGEX_DD_MM_YYYY = "^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$";

	/**
	 * equals is case-sensitive, so "si" does not equal this value.
	 */
	public static final String IND_PROPUESTA_AJUSTE_SI = "SI";
	public static final String IND_PROPUESTA_AJUSTE_NO = "NO";
	
	/*_____________________VENTAS ____________________*/
	public static final int COD_PROCESO_IMPORTAR_CP_VENTAS = 1;
	/**
	 * Sales reuses the purchase numbers 1, 2, 8 and 10. Preliminary import is 6 here but 4 for
	 * compras, so a code alone does not say which register it belongs to.
	 */
	public static final int COD_PROCESO_REEMPLAZO_PROPUESTA_VENTAS = 2;
	public static final int COD_PROCESO_IMPORTAR_CP_PRELIMINAR_VENTAS = 6;
	public static final int COD_PROCESO_REEMPLAZO_AJUSTES_POSTERIORES_VENTAS = 8;
	public static final int COD_PROCESO_REEMPLAZO_AJUSTES_POSTERIORES_ANT_VENTAS = 10;
}
