package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * This class holds shared codes, paths and UI texts for the RCE masivo forms. Many codes are
 * strings, and several process codes share one value.
 */
public class ConstantesFormulario {

	/**
	 * This is the module document number, kept as a string.
	 */
	public static final String NUM_DOCU_MOD = "1";
	/**
	 * This is the maximum number of error files from a load.
	 */
	public static final int CANTIDAD_MAXIMA_ARCHIVOS_ERROR_CARGA = 5;
	
	/**
	 * These are the three progress outcomes, kept as text.
	 */
	public static final String RESULTADO_PROGRESS_EXITO = "EXITO";
	public static final String RESULTADO_PROGRESS_FALLIDO = "FALLIDO";
	public static final String RESULTADO_PROGRESS_CANCELADO = "CANCELADO";

	/**
	 * This is the number of threads used for personalizado downloads.
	 */
	public static final int CANTIDAD_HILOS_DESCARGA_PERSONALIZADO = 3;
	
	/**
	 * The confirmation alert reports SI as 2, NO as 1 and closing the dialog as 0, so a closed
	 * dialog is neither yes nor no.
	 */
	public static final int ALERTA_CONFIRMACION_SI = 2;
	public static final int ALERTA_CONFIRMACION_NO = 1;
	public static final int ALERTA_CONFIRMACION_CERRAR = 0;
	/**
	 * "000" is a three-character code meaning no inconsistencies; it is not the same as the number
	 * zero.
	 */
	public static final String COD_NINGUNA_INCONSISTENCIA = "000";
	public static final int NUM_CERO = 0;
	
	// Fecha Delta Base
	public static final String PARAM_NAME_FEC_DELTA_BASE = "FEC_DELTA_BASE";  

	//Codigo de Anotaciones Adicionales
	public static final String COD_ANOTACION_PROP_ACEPTADA = "1";	
	/**
	 * Anotación codes match the last digit of the oportunidad codes 01 to 04.
	 */
	public static final String COD_ANOTACION_PROP_REEM = "2";	
	public static final String COD_ANOTACION_AJUSTE_POSTERIOR = "3";	
	public static final String COD_ANOTACION_AJUSTE_POSTERIOR_ANTERIOR = "4";	

	/**
	 * Estadística export types are "1" to "4"; the import of a CIIU export pairs with
	 * COD_SIN_CIIU.
	 */
	public static final String EXPORTAR_ESTADISTICA_POR_PROVEEDOR = "1";	
	public static final String EXPORTAR_ESTADISTICA_NOTA_CREDITO = "2";
	public static final String EXPORTAR_ESTADISTICA_POR_DIA = "3";
	public static final String EXPORTAR_ESTADISTICA_POR_CIIU = "4"; 
	
	/**
	 * IDENTIFICADOR_FIJO and DD are fixed text pieces.
	 */
	public static final String IDENTIFICADOR_FIJO = "LE";
	public static final String DD = "00";
	
	/**
	 * Oportunidad codes are two-digit strings with a leading zero, so they compare as text ("01"
	 * is not equal to "1").
	 */
	public static final String COD_OPORTUNIDAD_RC_ND = "00";
	public static final String COD_OPORTUNIDAD_RC_ACEPTA = "01";
	public static final String COD_OPORTUNIDAD_RC_REEM = "02";
	public static final String COD_OPORTUNIDAD_RC_AJUSTE = "03";
	public static final String COD_OPORTUNIDAD_RC_APPAG = "04";
	public static final String COD_OPORTUNIDAD_RC_APPAS = "05";
	public static final String COD_OPORTUNIDAD_RC_APPA_ND = "06";	
	/**
	 * These are the two oportunidad codes "04" and "05" grouped for membership checks. The array
	 * elements can still be reassigned at runtime, so callers should only read it.
	 */
	public static final String[] COD_OPORTUNIDAD_RC_APPAG_APPAS = {COD_OPORTUNIDAD_RC_APPAG, COD_OPORTUNIDAD_RC_APPAS};
	
	/**
	 * This is the default ajuste posterior ticket number used when none is given.
	 */
	public static final String TICKET_AP_DEFAULT = "20210200000001";
	
	/**
	 * The first pattern uses hyphens with year first; the second uses slashes with day first. Both
	 * use a 24-hour clock (HH).
	 */
	public static final SimpleDateFormat SDF_YYYYMMDDHHMMSS_GUION24HORAS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat SDF_YYYYMMDDHHMMSS_SLASH24HORAS = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * These are patterns only; each caller builds its own formatter from them.
	 */
	public static final String PATTERN_YYYYMMDD_SLASH = "yyyy/MM/dd";
	public static final String PATTERN_YYYYMM_SLASH = "yyyy/MM";
	/**
	 * These are separator pieces.
	 */
	public static final String LETRA_T = "T";
	public static final String ESPACIO_1 = " ";
	
	// Constantes para las etiquetas de estados
	public static final int COD_ESTADO_FASE_ACTIVO = 1;
	/**
	 * The active fase is 1 and the inactive fase is 0.
	 */
	public static final int COD_ESTADO_FASE_INACTIVO = 0;
	
	/**
	 * Comprobante estado and preliminar type codes are strings.
	 */
	public static final String COD_ESTADO_COMPROBANTE_ACEPTADO = "1";
	public static final String COD_TIPO_PREL_AUTOMATICO = "1";
	public static final String COD_TIPO_PREL_MANUAL = "2";
	// Estado de REGISTROS padre PRELIMINAR
	public static final String COD_ESTADO_REGIS_PRELIMINAR = "2";
	/**
	 * Registro estados start at "2"; no "1" is defined here. "3" is shared with the generated-file
	 * estado below.
	 */
	public static final String COD_ESTADO_REGIS_EN_GENERACION_REGISTRO = "3";
	public static final String COD_ESTADO_REGIS_RVIE = "4";
	
	// Estado de los archivos generados
	public static final String COD_ESTADO_GENERADO = "3";
	

	// Constantes para etiqueta de Fases
	// Son usados con el Estado Registro
	
	// Propuesta, estado importado, sin otra mas.
	public static final String COD_FASE_ETIQUETA_PROPUESTA = "1";  
	
	// Etiqueta cuando se genera el preliminar
	public static final String COD_FASE_ETIQUETA_PRELIMINAR = "2";  
	// Etiqueta cuando se genera el registro
	public static final String COD_FASE_ETIQUETA_REGISTRO_RCE = "3";  
	// Etiqueta cuando se genera ajuste posterior(rce)
	public static final String COD_FASE_ETIQUETA_AJUST_POST = "4";  
	// Etiqueta cuando se genera ajuste posterior periodo anterior
	public static final String COD_FASE_ETIQUETA_AJUST_POST_PA = "5";  
	
	// Regimen Amazonia
	public static final String COD_REGIMEN_AMAZONIA = "033101";

	// Fases de la Gesti\u00f3n de Comprobantes
	public static final String COD_FASE_PROPUESTA = "1";
	/**
	 * Each fase has an ND variant whose code is one higher than its base fase: 1 and 2, 3 and 4, 7
	 * and 8, and so on up to 13 and 14. Code 5 has no ND variant, so the pairing shifts at 5 and 6
	 * and cannot be computed arithmetically across the whole range.
	 */
	public static final String COD_FASE_PROPUESTA_ND = "2";
	/**
	 * Preliminar fase codes are "3" and "4".
	 */
	public static final String COD_FASE_PRELIMINAR = "3";
	public static final String COD_FASE_PRELIMINAR_ND = "4";
	public static final String COD_FASE_GENERACION_REGISTRO = "5";
	public static final String COD_FASE_REGISTRO_RCE = "6";
	public static final String COD_FASE_AJUSTE_POSTERIOR_GENERACION = "7";
	public static final String COD_FASE_AJUSTE_POSTERIOR_GENERACION_ND = "8";
	public static final String COD_FASE_REGISTRO_AJUSTE_POSTERIORES_RCE = "9";
	/**
	 * Fase codes are strings, so "10" sorts before "2" in text order; convert them to numbers
	 * before comparing ranges.
	 */
	public static final String COD_FASE_REGISTRO_AJUSTE_POSTERIORES_RCE_ND = "10";
	public static final String COD_FASE_AJUSTE_POSTERIORES_PERIODOS_ANTERIORES_GENERACION = "11";
	public static final String COD_FASE_AJUSTE_POSTERIORES_PERIODOS_ANTERIORES_GENERACION_ND = "12";
	public static final String COD_FASE_REGISTRO_AJUSTES_POSTERIORES_PERIODOS_ANTERIORES_RCE = "13"; 
	public static final String COD_FASE_REGISTRO_AJUSTES_POSTERIORES_PERIODOS_ANTERIORES_RCE_ND = "14";
	
	/**
	 * Inconsistency types are Integer objects, so compare them with equals rather than ==.
	 */
	public static final Integer COD_INCONSISTENCIA_PARAMETRICA = 1;
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL = 2;
	public static final Integer COD_INCONSISTENCIA_CALCULADA = 3;
	public static final Integer COD_INCONSISTENCIA_PARAMETRICA_COMPARACION = 4;
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL_COMPARACION = 5;	
	public static final Integer COD_INCONSISTENCIA_FUNCIONALES_NO_CATALOGADAS = 6;	
		
	// C\u00f3digo PROCESOS CARGA
	// Carga de propuesta
	public static final int COD_PROCESO_IMPORTAR_CP = 1;
	// accion aceptar propuesta
	public static final int COD_PROCESO_ACEPTAR_PROPUESTA = 2;
	// accion de reemplazo de propuesta
	public static final int COD_PROCESO_REEMPLAZO_PROPUESTA = 3;
	// carga preliminar.
	public static final int COD_PROCESO_IMPORTAR_CP_PRELIMINAR = 4;
	// generar libro RVIE
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE = 5;
	// generar ajustes posteriores
	public static final int COD_PROCESO_AJUSTE_POSTERIOR = 6;
	// generar ajustes posteriores periodos anteriores
	public static final int COD_PROCESO_AJUSTE_POSTERIOR_ANTERIOR = 7;
	//codigo proceso de registro de ajustes posteriores
	public static final int COD_PROCESO_GENERAR_REGISTRO_AJUSTE_POSTERIOR = 8;
	//codigo proceso de registro de ajustes posteriores periodos anteriores
	public static final int COD_PROCESO_GENERAR_REGISTRO_AJUSTE_POSTERIOR_ANTERIOR = 9;
	
	// exportar CP de la propuesta
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PROPUESTA = 10;
	// exportar No incluido y No Domiciliado
	public static final int COD_PROCESO_EXPORTAR_NO_INCLUIDO = 11;
	/**
	 * Exporting no-incluidos and no-domiciliados share process code 11 with the line above, so any
	 * lookup keyed by process code cannot tell these three apart.
	 */
	public static final int COD_PROCESO_EXPORTAR_NO_DOMICILIADO = 11; 
	/**
	 * This is a third name for code 11; changing one of the three values splits them into separate
	 * processes.
	 */
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_NO_INCLUIDOS = 11;
	// exportar preliminar
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR = 12;
	// generar archivo de Inconsistencias
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_INCONSISTENCIAS = 13;
	// generar archivo de Ajustes Posteriores
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PROPUESTA_AJUSTES_POSTERIORES = 14;
	// generar archivo CAR
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_CAR = 15;
	// generar Archivo Observaciones (ORC) de Comprobantes de Pago
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_OBSERVACIONES_DE_COMPARACION = 16;
	// generar Reporte de Libro Venta (RVE) de Movimiento 
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_LIBRO_VENTA = 17;
	// reporte individual de los AP
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_INDIVIDUAL = 18;
	// reporte consolidado de los AP
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_CONSOLIDADO = 19;
	// reporte individual de los AP de Periodo Anterior
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_INDIVIDUAL = 20;
	// reporte consolidado de los AP de Periodo Anterior
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_CONSOLIDADO = 21;
	// Reporte consolidado del libro y los ajustes
	public static final int COD_PROCESO_GENERAR_REPORTE_CONSOLIDADO_DEL_LIBRO_Y_AJUSTES = 22;
	// Reporte libro RVIE
	public static final int COD_PROCESO_GENERAR_REPORTE_LIBRO_RVIE = 23;
	// Proceso para detalle de propuesta por casilla
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_DETALLE_PROPUESTA_CASILLA = 91;
	// Proceso para detalle de inconsistencia por casilla
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_INCONSISTENCIAS_CASILLA = 92;
	
	// Personalizados
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PROPUESTA = 80;
	/**
	 * Personalizado process codes run from 80 to 84, apart from the other process codes.
	 */
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PRELIMINAR = 81;
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PRELIMINAR_REGISTRADO = 82;
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_LIBROS = 83;
	public static final int COD_PROCESO_GENERAR_ARCHIVO_PERSONALIZADO_AJUSTES_POSTERIORES = 84;
	
	// carga de archivo de comparacion
	public static final int COD_PROCESO_CARGAR_ARCHIVO_COMPARACION = 27;
	// exportar propuesta al registro de RCE
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_REGISTRADO = 28;
	// exportar propuesta de AP al registro de RCE
	public static final int COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_AJUSTES_POSTERIORES_REGISTRADO = 29;
	// reporte de inconsistencias generacion
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_INCONSISTENCIAS_GENERACION_DEL_RVIE = 30;
	// reporte de inconsistencias de AP
	public static final int COD_PROCESO_GENERAR_REPORTE_DE_INCONSISTENCIAS_AJUSTES_POSTERIORES_DEL_RVIE = 31;
	/**
	 * Codes 32 to 38 come from generating the RVIE libro and its ajustes posteriores. They are
	 * separate from 5, 6 and 7, which start those processes.
	 */
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE_ARCHIVO_EXPORTAR_LIBRO_VENTA = 32;
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE_ARCHIVO_REPORTE_INCONSISTENCIAS = 33;
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE_ACHIVO_REPORTE_EXPORTADORES = 34;
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE_ARCHIVO_PROPUESTA_CASILLAS = 35;
	public static final int COD_PROCESO_GENERAR_AJUSTES_POSTERIROES_RVIE_ARCHIVO_EXPORTAR_AJUSTE = 36;
	public static final int COD_PROCESO_GENERAR_AJUSTES_POSTERIROES_RVIE_ARCHIVO_REPORTE_INCONSISTENCIAS = 37;
	public static final int COD_PROCESO_GENERAR_AJUSTES_POSTERIORES_PER_ANT_RVIE_ARCHIVO_EXPORTAR_AJUSTE = 38;
	// accept Propuesta cuando la propuesta no es cargada
	public static final int COD_PROCESO_ACEPTAR_PROPUESTA_SIN_MOVIMIENTO = 39;
	
	// Carga de tipo de cambio
	public static final int COD_PROCESO_CARGA_TIPO_DE_CAMBIO = 40;
	
	// Generar reportes Estadisticos
	public static final int COD_PROCESO_GENERAR_REPORTES_ESTADISTICOS = 41;
	
	// Generar reporte Comparativo por Periodo de Proveedores del RCE vs CP 100 y 101 
	public static final int COD_PROCESO_GENERAR_REPORTE_COMPARACION = 42;
	
	
	/**
	 * Download process codes run consecutively from 43 to 52, in RVIE and RCE pairs except the
	 * last two.
	 */
	public static final int COD_PROCESO_DESCARGAR_REGISTROS_ELECTRONICOS_RVIE = 43;
	public static final int COD_PROCESO_DESCARGAR_REGISTROS_ELECTRONICOS_RCE = 44;
	public static final int COD_PROCESO_DESCARGAR_CONSTANCIA_RECEPCION_RVIE = 45;
	public static final int COD_PROCESO_DESCARGAR_CONSTANCIA_RECEPCION_RCE = 46;
	public static final int COD_PROCESO_DESCARGAR_REPORTE_INCONCISTENCIAS_RVIE = 47;
	public static final int COD_PROCESO_DESCARGAR_REPORTE_INCONCISTENCIAS_RCE = 48;
	public static final int COD_PROCESO_DESCARGAR_REPORTE_AJUSTES_POSTERIORES_RVIE = 49;
	public static final int COD_PROCESO_DESCARGAR_REPORTE_AJUSTES_POSTERIORES_RCE = 50;
	public static final int COD_PROCESO_DESCARGAR_REPORTE_CASILLAS_VISTA_COMPARADA = 51;
	public static final int COD_PROCESO_DESCARGAR_REPORTE_INCONSISTENCIAS_CASILLAS = 52;	
	
	/**
	 * These are comparison and load process codes 53 to 58.
	 */
	public static final int COD_PROCESO_GENERAR_REPORTE_COMPARACION_RCE = 53;
	
	public static final int COD_PROCESO_CARGA_COMPLEMENTAR = 54;
	
	public static final int COD_PROCESO_CARGA_INCLUIR_EXCLUIR = 55;
	
	public static final int COD_PROCESO_CARGA_NO_DOMICILIADOS = 56;
	
	public static final int COD_PROCESO_CARGA_COMPARACION_RCE = 57;
	
	public static final int COD_PROCESO_CARGA_COMPARACION_RVIE = 58;
	
	public static final int COD_PROCESO_IMPORTAR_AJUSTES_POSTERIORES_RCE = 59;
	
	public static final int COD_PROCESO_IMPORTAR_NO_DOMICILIADOS_AJUSTES_POSTERIORES = 60;
	
	/**
	 * Validation process codes are 77, 78 and 79, so they sit after the 62 to 64 codes defined
	 * below despite appearing first.
	 */
	public static final int COD_PROCESO_VALIDAR_PROPUESTA = 77;
	
	public static final int COD_PROCESO_VALIDAR_PRELIMINAR = 78;
	
	public static final int COD_PROCESO_VALIDAR_NO_DOMICILIADOS = 79;
	
	public static final int COD_PROCESO_GENERACION_INCONSISTENCIA_POR_CASILLA = 62;
	
	public static final int COD_PROCESO_GENERACION_VENTAS_POR_CASILLA_100_101 = 63;
	
	public static final int COD_PROCESO_GENERACION_INCONSISTENCIAS_REGISTROS_CASILLAS = 64;
	
	/**
	 * The simplified and general imports of earlier-period ajustes get separate codes, 93 and 94.
	 */
	public static final int COD_PROCESO_IMPORTAR_AJUSTES_POSTERIORES_RCE_ANTERIOR_SIMPLIFICADO = 93;
	
	public static final int COD_PROCESO_IMPORTAR_AJUSTES_POSTERIORES_RCE_ANTERIOR_GENERAL = 94;

	public static final int COD_PROCESO_IMPORTAR_NO_DOMICILIADOS_AJUSTES_POSTERIORES_ANTERIOR = 95;
	
	public static final int COD_PROCESO_REGISTRAR_PRELIMINAR_RCE = 98;


	/**
	 * The row count for inconsistencias por casilla is held as a string, "100".
	 */
	public static final String NUM_REGISTROS_INCONSISTENCIA_CASILLA = "100";
	
	/**
	 * This repeats the value of COD_PROCESO_CARGA_TIPO_DE_CAMBIO; both names mean process 40.
	 */
	public static final int COD_PROCESO_CARGA_TIPO_CAMBIO = 40;

	/**
	 * Correlativo types are two-digit strings: "01" for envíos masivos and "03" for file
	 * generation.
	 */
	public static final String TIPO_CORRELATIVO_SOLICITUD_ENVIOS_MASIVOS = "01";
	public static final String TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO = "03";
	
	/**
	 * VACIO is also the starting value of PERIODO below.
	 */
	public static final String VACIO = "";
	/**
	 * Rows without a CIIU use "-" as the code and "Sin CIIU" as the label.
	 */
	public static final String COD_SIN_CIIU = "-";	
	public static final String DES_SIN_CIIU = "Sin CIIU";	
	
	/**
	 * These are decimal scales for rounding. CIEN is a BigDecimal so percentage arithmetic stays
	 * exact.
	 */
	public static final int DOS_DECIMALES = 2;
	public static final int TRES_DECIMALES = 3;
	public static final int CUATRO_DECIMALES = 4;
	/**
	 * This is built from the string "100" to avoid binary floating-point error.
	 */
	public static final BigDecimal CIEN = new BigDecimal("100");
	
	/**
	 * PERIODO is not final, so any code can reassign it and every reader sees the latest value.
	 */
	public static String PERIODO = VACIO; 
	
	/**
	 * Libro codes are six-digit strings; the leading zero in "080000" matters in text comparisons.
	 */
	public static final String COD_LIBRO_RCE = "080000";	
	public static final String COD_LIBRO_VENTAS = "140000";	
	public static final String COD_LIBRO_CP = "080400";
	public static final String COD_LIBRO_ND_RCE = "080500";
	
	/**
	 * This is the locale used where a formatter needs one.
	 */
	public static final Locale DEFAULT_LOCALE = new Locale("es__", "pe");
	
	// PATHS
	// Imagenes
	//icono para file (formulario)
	public static final String FILE_PATH = "/img/file.png";
	// icono para error 
    public static final String ERROR_PATH = "/img/error.png";
    // icono para reload
    public static final String RELOAD_PATH = "/img/reload.png";
    /**
     * RELOAD_REFRESH_PATH is a separate icon from RELOAD_PATH and REFRESH_PATH.
     */
    public static final String RELOAD_REFRESH_PATH = "/img/reload_refresh.png";    
    
    //icono para info
    public static final String INFO_PATH = "/img/info.png";

    //icono para help
    public static final String HELP_PATH = "/img/help.png";

    //icono para search
    public static final String SEARCH_PATH = "/img/search.png";

	//icono para refresh
	public static final String REFRESH_PATH = "/img/refresh.png";

	//icono para refresh white
	public static final String REFRESH_WHITE_PATH = "/img/refresh_white.png";

    //icono para download
    public static final String DOWNLOAD_PATH = "/img/download.png";

    //icono para upload
    public static final String UPLOAD_PATH = "/img/upload.png";

    //icono para check
    public static final String CHECK_PATH = "/img/check.png";

    //icono para add
    public static final String ADD_PATH = "/img/add.png";

    //icono para delete
    public static final String DELETE_PATH = "/img/delete.png";

    //icono para edit
    public static final String EDIT_PATH = "/img/edit.png";

    //icono para pencil
    public static final String PENCIL_PATH = "/img/pencil.png";

    //icono para trash
    public static final String TRASH_PATH = "/img/trash.png";

	//icono para search black
    public static final String SEARCH_BLACK_PATH = "/img/searcher_black.png";
    
	//icono para delete black
    public static final String DELETE_BLACK_PATH = "/img/delete_black.png";

    // TOOLTIP
    public static final String TOOLTIP_FILTROS = "Despliegue para aplicar filtros";
    /**
     * FV621 here is the same form the prorrata tooltip calls FV 0621.
     */
    public static final String TOOLTIP_DATOS = "Despliegue para ingresar los datos para el FV621";
    public static final String TOOLTIP_TIPO_CAMBIO = "Ingrese aqu\u00ed tipo de cambio";
    public static final String TOOLTIP_ACTUALIZAR = "Actualizar grilla de la propuesta";
    public static final String TOOLTIP_EXCLUIDOS = "Exclu\u00eddos de la propuesta";
    public static final String TOOLTIP_ACEPTAR_PROP = "Aceptar Propuesta";
    public static final String TOOLTIP_BUSCAR = "Buscar comprobantes";
    public static final String TOOLTIP_LIMPIAR = "Limpiar filtros";
    public static final String TOOLTIP_EXPORTAR = "Exportar excluidos";
    public static final String TOOLTIP_VOLVER = "Volver a la propuesta";
    public static final String TOOLTIP_INCLUIR = "Incluir comprobante a la propuesta";
    public static final String TOOLTIP_REG_SELECT = "Requiere un registro seleccionado";
    public static final String TOOLTIP_REG_AGREGAR = "Agregar un CP al preliminar";
    public static final String TOOLTIP_REG_EDITAR = "Para editar un CP, requiere un registro seleccionado";
    public static final String TOOLTIP_REG_ELIMINAR = "Para eliminar un CP requiere un registro seleccionado";
    public static final String TOOLTIP_REG_EXPORTAR = "Descargar el preliminar";
    public static final String TOOLTIP_CSV = "Archivo plano, separado por comas";
    public static final String TOOLTIP_TXT = "Archivo plano, separado por palotes";
    public static final String TOOLTIP_INCONSISTENCIAS = "Inconsistencias del comprobante";
    /**
     * The "{tipo}" placeholder is meant to be replaced with the separator name before the text is
     * shown.
     */
    public static final String TOOLTIP_EXPORTAR_ARCHIVO = "Archivo plano, separado por {tipo}";
    public static final String TOOLTIP_IMPORTAR_MASIVO = "Importaci\u00f3n masiva de comprobantes";
    public static final String TOOLTIP_ELIMINAR_PRELIMINAR = "Eliminar el preliminar";
    public static final String TOOLTIP_REGISTRAR_PRELIMINAR = "Registrar el preliminar";
    /**
     * The embedded "\n" breaks split this tooltip over several lines.
     */
    public static final String TOOLTIP_PRORRATA = " En este campo el contribuyente deber\u00e1  ingresar el factor \n de proporcionalidad de Uso del IGV, eso en caso de que el \n contribuyente realice actividades econ\u00f3micas gravadas y \n no gravadas con el IGV, este factor se ver\u00e1 reflejado en la \n propuesta del cr\u00e9dito fiscal a utilizar que se trasladar\u00e1 a su PDT o FV 0621";    
    public static final String TOOLTIP_VALIDAR = "Validar inconsistencias"; 
    
    /**
     * This is a multi-line tooltip for the Amazonía special crédito fiscal; it mentions rates of
     * 25% or 50% of the monthly Impuesto Bruto.
     */
    public static final String TOOLTIP_CREDITO = " Consigne el monto de cr\u00e9dito fiscal especial que corresponde \n a la venta de bienes que se efect\u00fae fuera del \u00e1mbito \n geogr\u00e1fico de la Amazon\u00eda, siempre que dichos bienes \n sean producto del desarrollo de las siguientes actividades: \n agropecuaria, acuicultura, pesca, turismo, as\u00ed\u00c2\u00ad como las actividades \n manufactureras vinculadas al procesamiento, transformaci\u00f3n \n y comercializaci\u00f3n de productos primarios provenientes de las \n actividades antes indicadas y la transformaci\u00f3n forestal. \n La determinaci\u00f3n del porcentaje a aplicar ser\u00e1 de \n acuerdo a la zona donde se encuentren ubicados: \n 25% o 50% del Impuesto Bruto mensual que corresponde \n exclusivamente por la venta de bienes, seg\u00fan corresponda."; 
    
    public static final String TOOLTIP_DESCARGAR_TXT = "Descargar lista de CAR";
    public static final String TOOLTIP_DETALLE_TICKET = "Ver Detalle";
    public static final String TOOLTIP_REPORTE_DESCARGA = "Ver Descargas";
    
    public static final String TOOLTIP_AGREGAR = "Agregar comprobante de pago";    
    public static final String TOOLTIP_COMPARAR = "Compara informaci\u00f3n de la propuesta con la informaci\u00f3n del contribuyente"; 
    public static final String TOOLTIP_REEMPLAZAR = "Reemplaza la informaci\u00f3n de la propuesta";
    public static final String TOOLTIP_DESCARGA = "Descarga la informaci\u00f3n de la propuesta";
}
