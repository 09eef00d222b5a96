/*
 * Holds shared constants for checking uploaded ledger files: period months, validation and process
 * codes, regular expressions, date patterns, size limits, error messages and lowercase field keys.
 * None of the members is computed at run time, and the class has no methods. Callers read the
 * fields directly, so any value changed here changes every check that uses it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones;

import java.util.Arrays;
import java.util.List;

public class ConstantesValidaciones {
	
	
	
	/**
	 * Fixed-size list from Arrays.asList: add or remove throws UnsupportedOperationException,
	 * while set would change the one shared instance for every caller; entries are two-digit,
	 * zero-padded strings, so "1" is not contained but "01" is.
	 */
	public static final List<String> LISTA_MES_PERIODO = Arrays.asList("01","02","03","04","05","06","07","08","09","10","11","12");
	
	/** Constante - Tipos de Validacion */
	public static final int COD_VALIDACION_DEFAULT = 1;
	public static final int COD_VALIDACION_PARAMETRICO = 2;
	public static final int COD_VALIDACION_FUNCIONAL = 3;	
	
	/** Constante - Tipo de Documento de identidad Ruc */
	public static final String TIPO_DOC_IDENT_RUC = "6";	
	/**
	 * Book codes are six-digit strings; keep them as strings so leading zeros such as the one in
	 * 080400 are not lost.
	 */
	public static final String COD_LIBRO_RCE_CP = "080400";
	public static final String COD_LIBRO_RCE_ND = "080500";	
	public static final String COD_LIBRO_RVIE_CP = "140000";	
	public static final String IDENTIFICADOR_FIJO="LE";
	/**
	 * Fixed two-character "00" value.
	 */
	public static final String DD = "00";
	public static final String CP = "CP";
	public static final String VACIO = "";
	public static final String SLASH = "/";
	public static final String HYPHEN = "-";	
	
	
	/**
	 * código de la moneda contabilidad
	 */
	public static String CONTABILIDAD = "USD";
	/**
	 * Código de moneda PEN
	 */
	public static final String COD_MONEDA_PEN = "PEN";
	/** Constantes para validar la informacion del archivo */
	public static final String REGEX_NUMERICO = "^[0-9]*$";
	/** Constantes para validar la informacion del archivo */
	public static final String REGEX_ALFANUMERICO = "^[a-zA-Z0-9]*$";
	/** Constantes para validar la informacion del archivo */
	public static final String REGEX_ID_PROYECTO = "^[1|2]{1}-[a-zA-Z0-9]{1,48}?$";
	
	/**
	 * Whole-string match against a fixed list of three-digit codes: "019" matches, while "19" or
	 * "0190" do not, because of the ^ and $ anchors.
	 */
	public static final String CODIGOS_ADUANA = "^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$";
	
	/**
	 * Accepts exactly one of the listed two-digit codes, so "1" fails where "01" passes.
	 */
	public static final String COD_TIPOCP_FEC_MENOR_PERIODO_ELECTRON = "^(01|08|23|30|34|42|50|52|53|54)$";
	/** Constantes para el tipo de signo numerico */
	public static final int NUM_POSNEG = 1;	
	/**
	 * Sign codes are 1 for either sign, 2 for negative and 3 for positive; the order differs from
	 * the names' order, so pass the constant and not a guessed number.
	 */
	public static final int NUM_NEGATIVO = 2;				
	public static final int NUM_POSITIVO = 3;
	
	/**formarto fecha ( dd/MM/yyyy)*/
	public static final String PATTERN_DD_MM_YYYY = "dd/MM/yyyy";
	
	/** Constante - formato fecha dia/mes/año */
	public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";
	
	/** Constante - formato fecha año-mes-dia */
	public static final String DATEFORMAT_YYYYMMDD_GUION = "yyyy-MM-dd";
	
	/**tipo de documento recibo de servicio publico*/
	public static final String TIPO_DOC_RECIBO_SERVICIO_PUBLICO = "14";
	
	/**Codigo de la oportunidad de importacion de COMPRAS*/
	public static final String COD_OPORTUNIDAD_IMPORTACION_CP_COMPRAS = "01";
	
	/**Codigo de la oportunidad de reemplazo de COMPRAS*/
	public static final String COD_OPORTUNIDAD_REEMPLAZO_CP_COMPRAS = "02";
	
	/** CONSTANTE PARA VALIDACIÓ PESO DE ARCHIVO .ZIP **/
	
	public static final int PESO_MAXIMO_0MB_BITS = 0;
	/**
	 * Equals 6 × 1024 × 1024 × 1024; it needs the L suffix because the value is above
	 * Integer.MAX_VALUE, and an int literal this large would not compile.
	 */
	public static final long PESO_MAXIMO_6GB_BITS = 6442450944L;
	
	/**Mensajes de error de validacion del archivo*/
	public static final String CUS02_500213_EXCEP_01_6GB = "El tamaño del archivo comprimido en formado .zip debe ser menor o igual a 6GB";
	/**
	 * The template's letters give field widths: the leading LE is the same text as
	 * IDENTIFICADOR_FIJO, and the six L's match the width of the six-digit book codes above.
	 */
	public static final String CUS02_500213_EXCEP_02_OPCIONAL_ZIP = "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.zip";
	public static final String CUS02_500213_EXCEP_02_OPCIONAL_TXT = "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt";
	public static final String CUS05_EXCEP_01 = "Error en la estructura del nombre del archivo, verifíquela en https://cpe.sellarel.gob.pe/estructura-de-archivos";
	/**
	 * Carries the literal token <<MSG>>; nothing in this class substitutes it, so the text reads
	 * as written unless the token is replaced first.
	 */
	public static final String CUS05_EXCEP_02 = "Error en la posición <<MSG>>, favor de corregir";
	/**
	 * Same <<MSG>> token as CUS05_EXCEP_02, worded for the .txt file name.
	 */
	public static final String CUS05_EXCEP_03 = "Error en la posición <<MSG>> del nombre del archivo .txt, favor de corregir";
	public static final String CUS05_EXCEP_04 = "Estimado Contribuyente, solo debe incluir 1 archivo plano dentro del ZIP, favor de corregir";
	public static final String CUS05_EXCEP_05 = "El archivo debe tener extensión .txt o formato .zip conteniendo un archivo .txt";
	public static final String CUS05_EXCEP_06 = "Se debe incluir un archivo plano dentro del ZIP";
	public static final String CUS05_EXCEP_07 = "El nombre del archivo TXT no coincide con el nombre del archivo ZIP";
	public static final String CUS05_EXCEP_09 = "La extension permitida es .txt";
	public static final String CUS05_EXCEP_10 = "La extension permitida es .zip";
	public static final String CUS05_EXCEP_11 = "El tamaño del archivo zipeado debe ser mayor a 0Kb y menor o igual a 60Mb, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";
	public static final String CUS05_EXCEP_12= "Error en la longitud del nombre del archivo .txt, favor de corregir";	
	
	/**Mensaje para el peso minimo del archivo*/
	public static final String CUS02_500213_EXCEP_01_0MB = "El tamaño del archivo comprimido en formado .zip debe ser mayor a 0MB";
	
	/**
	 * Purchase process codes are plain ints and are not all distinct: 6 is shared by
	 * COD_PROCESO_REEMPLAZO_PRELIMINAR_COMPRAS and COD_PROCESO_AJUSTE_POSTERIOR, so a comparison
	 * against either constant accepts both processes.
	 */
	public static final int COD_PROCESO_IMPORTAR_CP_COMPRAS = 1;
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
	/**
	 * Holds the value 6, the same as COD_PROCESO_REEMPLAZO_PRELIMINAR_COMPRAS, so both cannot
	 * appear as labels in one switch.
	 */
	public static final int COD_PROCESO_AJUSTE_POSTERIOR = 6;

	/**
	 * Most codes from here on are Strings, not ints; "1".equals(1) is false, so they must be
	 * compared with String values.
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
	 * Boxed Integer: compare with equals or by unboxing, since == between two Integer objects
	 * tests identity and not value.
	 */
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL = 2;
	
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL_COMPARACION = 5;
	
	/**
	 * COD_CARGA_TIPO_INDIVIDUAL and IND_CARGA_TIPO_CAMBIO_MASIVO both hold "3", so a value of "3"
	 * alone cannot tell which of the two meanings was meant.
	 */
	public static final String COD_CARGA_TIPO_MASIVA = "2";
	public static final String COD_CARGA_TIPO_INDIVIDUAL = "3";
	public static final String IND_CARGA_TIPO_CAMBIO_MASIVO = "3";
	public static final String COD_SITUACION_ACTIVO = "1";
	
	public static final String CP_EDITABLE = "1";
	public static final String IND_MOD_CONTRIBUYENTE_CARGADO_CONTRIBUYENTE = "2";
	public static final String IND_ORIGEN_CP_FISICO = "2";
	
	public static final String IND_CP_PROPUESTA = "2";

	public static final String IND_INFO_PRELIMINAR_NO_REGISTRADO = "0";
	
	/**
	 * Ajuste posterior type indicators run from "1" to "5" as one-character strings, and each is
	 * tied to one kind of adjustment.
	 */
	public static final String IND_TIPO_AJUSTE_POSTERIOR_AP = "1";
	public static final String IND_TIPO_AJUSTE_POSTERIOR_AP_ND = "2";//No Domiciliado
	public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_G = "3";//APPA-GENERAL
	public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_S = "4";//APPA-SIMPLIFICADO
	public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_ND = "5";//APPA-NO DOMICILIADO
	
	/**
	 * The strings from here on are lowercase keys with underscores, spelled exactly as shown; a
	 * key with different case or spacing is a different string.
	 */
	public static final String COD_CAR = "cod_car";
	public static final String COD_TIPO_DOC_IDENT_PROVEEDOR = "cod_tipo_doc_ident_proveedor";
	public static final String NOM_RAZSOCIAL_PROVEEDOR = "nom_razsocial_proveedor";
	public static final String NUM_DOC_IDENTIDAD_PROVEEDOR = "num_doc_identidad_proveedor";
	
	public static final String MTO_BI_GRAVADA_DG = "mto_bi_gravada_dg";
	public static final String MTO_VALOR_ADQ_NG = "mto_valor_adq_ng";
	public static final String COD_TIPO_NOTA = "cod_tipo_nota";
	public static final String NUM_INCONSISTENCIAS  = "num_inconsistencias";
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
	public static final String DES_MENSAJE  = "des_mensaje";
	public static final String IND_CARGA_TIPO_CAMBIO  = "ind_carga_tipo_cambio";
	
	public static final String MTO_CAMBIO_MONEDA_EXTRANJERA  = "mto_cambio_moneda_extranjera";
	public static final String MTO_CAMBIO_MONEDA_DOLARES  = "mto_cambio_moneda_dolares";
	
	public static final String MTO_IGV_DG = "mto_igv_dg";
	
	/*Montos fisicos*/
	public static final String MTO_BI_GRAVADA_DGNG = "mto_bi_gravada_dgng";
	/**
	 * DGNG and DNG keys come in base and IGV pairs, named alike, so a wrong suffix silently points
	 * to the other amount.
	 */
	public static final String MTO_IGV_DGNG = "mto_igv_dgng";
	
	public static final String MTO_BI_GRAVADA_DNG = "mto_bi_gravada_dng";
	public static final String MTO_IGV_DNG = "mto_igv_dng";
	
	public static final String MTO_IMB = "mto_imb";
	
	public static final String NOM_ARCHIVO = "nom_archivo";
	
	public static final String COD_ESTADO_COMPROBANTE = "cod_estado_comprobante";
	
	public static final String COD_TIPO_CARGA = "cod_tipo_carga";
	
	public static final String COD_MONEDA = "cod_moneda";
	
	/**
	 * Exchange-rate key, distinct from the two mto_cambio_moneda keys above.
	 */
	public static final String MTO_TIPO_CAMBIO = "mto_tipo_cambio";
	
	/**
	 * Last key, for the receipt total amount.
	 */
	public static final String MTO_TOTAL_CP = "mto_total_cp";
		
	/*
	PATRÓN: AAAAMM
	EXPRESIÓN: \d{4}(0?[1-9]|1[012])$
	*/
	public static final String REGEX_PERIODO_YYYYMM = "\\d{4}(0?[1-9]|1[012])$";
	
	/**
	 * Same expression as REGEX_PERIODO_YYYYMM, so both constants accept the same periods.
	 */
	public static final String REGEX_PERIODO__AP_YYYYMM = "\\d{4}(0?[1-9]|1[012])$";
	
	// Expresión Regular para bloquear los /,\,\\,|
	public static final String REGEX_BLOQUEAR_PALOTE_SLASH_BACKSLASH="[^\\\\//\\|]*";
	
	/*
	PATRÓN: DD-MM-AAAA / DD/MM/AAAA
	EXPRESIÓN: ^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\d\d$
	*/	
	public static final String REGEX_DD_MM_YYYY = "^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$";
	
	/**
	 * Upper-case text values; "si" or "Si" would not be equal under String.equals.
	 */
	public static final String IND_PROPUESTA_AJUSTE_SI = "SI";
	public static final String IND_PROPUESTA_AJUSTE_NO = "NO";
	
	/**
	 * Sales process codes reuse the same numbers as the purchase codes (1, 2, 6, 8, 10), so a bare
	 * int does not show whether a sales or a purchase process is meant without other context.
	 */
	public static final int COD_PROCESO_IMPORTAR_CP_VENTAS = 1;
	public static final int COD_PROCESO_REEMPLAZO_PROPUESTA_VENTAS = 2;
	public static final int COD_PROCESO_IMPORTAR_CP_PRELIMINAR_VENTAS = 6;
	public static final int COD_PROCESO_REEMPLAZO_AJUSTES_POSTERIORES_VENTAS = 8;
	public static final int COD_PROCESO_REEMPLAZO_AJUSTES_POSTERIORES_ANT_VENTAS = 10;
}
