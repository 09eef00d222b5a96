/*
 * Holds the shared values the RCE form works with: process, phase, state and origin codes,
 * user-facing Spanish messages and tooltips, JavaFX inline styles and icon paths, paired header
 * and field-name lists for exports, and SQL fragments for export queries. Most members are
 * compile-time constants, but the fields without final (UIT, PERIODO, the CONTRIBUYENTE_* flags,
 * CONTABILIDAD, TICKET_REEMPLAZO, PERIODO_SELECCIONADO, MESES and the SQL strings) are shared
 * state that any class can read and overwrite. Header and field lists are matched by position.
 * Each SQL header string is a complete SELECT of literal labels, while each CAMPO string is a bare
 * column list, so the caller supplies FROM and the comp, doc, prop, nd or i alias. Message
 * placeholders come in two kinds: %s for String.format, and tokens such as {numeroTicket},
 * [COUNT], <<MSG>>, <AAAA-MM> or $$ that must be filled by literal replacement.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;

/**
 * Declares only static members and no constructor, so Java supplies a public no-argument one; an
 * instance would carry no state, and every member is reached through the class name. String
 * constants whose initializers are constant expressions are copied into the classes that use them
 * at compile time, so changing a value here needs those callers recompiled too.
 */
public class ConstantesFormulario {

	/** UIT del periodo y RUC bloqueados por tipo, consultados al iniciar el formulario RCE. */
	public static String UIT = "";
	/**
	 * A plain HashMap with no synchronization, so writers on different threads need outside
	 * locking. Because the field is not final, assigning a new map replaces it for every reader at
	 * once. get for a tipo that has no entry returns null, not an empty list, so callers must
	 * check for null before iterating.
	 */
	public static Map<String, List<String>> LIST_CONTRIBUYENTES_BLOQUEADOS = new HashMap<>();


	public static final String NUM_DOCU_MOD = "1";
	/**
	 * Kept as an int so it can be compared directly with a count or a list size without parsing.
	 */
	public static final int CANTIDAD_MAXIMA_ARCHIVOS_ERROR_CARGA = 5;
	
	/**
	 * Three distinct outcome labels. They are Strings, so compare them with equals; == matches
	 * only when both sides are the same object, as two identical literals are, and fails for an
	 * equal String built at runtime.
	 */
	public static final String RESULTADO_PROGRESS_EXITO = "EXITO";
	public static final String RESULTADO_PROGRESS_FALLIDO = "FALLIDO";
	public static final String RESULTADO_PROGRESS_CANCELADO = "CANCELADO";

	public static final int CANTIDAD_HILOS_DESCARGA_PERSONALIZADO = 3;
	
	/**
	 * Dialog answers as ints: 2 for yes, 1 for no and 0 for closing the dialog. Zero is also the
	 * default value of an int field that was never assigned, so a result variable left unset reads
	 * as ALERTA_CONFIRMACION_CERRAR rather than as an error.
	 */
	public static final int ALERTA_CONFIRMACION_SI = 2;
	public static final int ALERTA_CONFIRMACION_NO = 1;
	public static final int ALERTA_CONFIRMACION_CERRAR = 0;
	/**
	 * Three characters with leading zeros, so it must be compared as a String: Integer.parseInt
	 * gives 0, and Integer.toString(0) gives "0", which does not equal "000".
	 */
	public static final String COD_NINGUNA_INCONSISTENCIA = "000";
	/**
	 * Same int value as CERO further down; the two names are interchangeable.
	 */
	public static final int NUM_CERO = 0;
	
	// Fecha Delta Base
	public static final String PARAM_NAME_FEC_DELTA_BASE = "FEC_DELTA_BASE";  

	//Codigo de Anotaciones Adicionales
	public static final String COD_ANOTACION_PROP_ACEPTADA = "1";	
	/**
	 * With the accepted code above, these annotation codes run from "1" to "4" as Strings, so
	 * checks against them use equals, not ==.
	 */
	public static final String COD_ANOTACION_PROP_REEM = "2";	
	public static final String COD_ANOTACION_AJUSTE_POSTERIOR = "3";	
	public static final String COD_ANOTACION_AJUSTE_POSTERIOR_ANTERIOR = "4";	

	/**
	 * Four export-statistics choices numbered "1" to "4" as Strings; a value outside this set
	 * matches none of them, so a lookup keyed on it finds nothing.
	 */
	public static final String EXPORTAR_ESTADISTICA_POR_PROVEEDOR = "1";	
	public static final String EXPORTAR_ESTADISTICA_NOTA_CREDITO = "2";
	public static final String EXPORTAR_ESTADISTICA_POR_DIA = "3";
	public static final String EXPORTAR_ESTADISTICA_POR_CIIU = "4"; 
	
	/**
	 * The "LE" prefix for file names; DESCRIPCION_IDENTIFICADOR_LE_FORMATO_NOMBRE below holds the
	 * text that explains this part to the user.
	 */
	public static final String IDENTIFICADOR_FIJO = "LE";
	/**
	 * Two zero characters that fill the day part of a file name; DESCRIPCION_DD_FORMATO_NOMBRE
	 * holds the matching explanation.
	 */
	public static final String DD = "00";
	
	/**
	 * Two-digit String codes from "00" to "06". The leading zero is part of the value, so "4" and
	 * "04" are different codes and equals between them is false.
	 */
	public static final String COD_OPORTUNIDAD_RC_ND = "00";
	public static final String COD_OPORTUNIDAD_RC_ACEPTA = "01";
	public static final String COD_OPORTUNIDAD_RC_REEM = "02";
	public static final String COD_OPORTUNIDAD_RC_AJUSTE = "03";
	public static final String COD_OPORTUNIDAD_RC_APPAG = "04";
	public static final String COD_OPORTUNIDAD_RC_APPAS = "05";
	public static final String COD_OPORTUNIDAD_RC_APPA_ND = "06";	
	/**
	 * Groups "04" and "05" for membership tests:
	 * Arrays.asList(COD_OPORTUNIDAD_RC_APPAG_APPAS).contains(cod) is true for "05" and false for
	 * "06". final fixes only the array reference, so any caller can still overwrite an element,
	 * and that change would show in every later test.
	 */
	public static final String[] COD_OPORTUNIDAD_RC_APPAG_APPAS = {COD_OPORTUNIDAD_RC_APPAG, COD_OPORTUNIDAD_RC_APPAS};
	
	/**
	 * Fourteen digits long, the length CUS07_EXCEP_06 asks of a ticket number, so it has the same
	 * shape as a ticket typed by the user.
	 */
	public static final String TICKET_AP_DEFAULT = "20210200000001";
	
	/**
	 * A shared SimpleDateFormat. SimpleDateFormat keeps parse and format state inside the instance
	 * and is not thread-safe, so use from more than one thread needs a lock or a fresh instance
	 * per call. The pattern is year first with dashes and uses HH, the 0–23 hour.
	 */
	public static final SimpleDateFormat SDF_YYYYMMDDHHMMSS_GUION24HORAS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Day first with slashes and a 24-hour clock, the same pattern text as
	 * DATEFORMAT_DDMMYYYY_HH_MM_SS_SLASH further down; the same thread rule applies as for the
	 * instance above.
	 */
	public static final SimpleDateFormat SDF_YYYYMMDDHHMMSS_SLASH24HORAS = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * Pattern text only, so each caller builds its own formatter. In these letters MM is month and
	 * mm is minute; changing the case changes what is printed.
	 */
	public static final String PATTERN_YYYYMMDD_SLASH = "yyyy/MM/dd";
	public static final String PATTERN_YYYYMM_SLASH = "yyyy/MM";
	/**
	 * ISO-8601 text puts the letter T between date and time, while the yyyy-MM-dd HH:mm:ss
	 * patterns above put a single space, ESPACIO_1, at that spot.
	 */
	public static final String LETRA_T = "T";
	public static final String ESPACIO_1 = " ";
	
	// Constantes para las etiquetas de estados
	public static final int COD_ESTADO_FASE_ACTIVO = 1;
	/**
	 * int flags 1 and 0. COD_SITUACION_ACTIVO and COD_ESTADO_AJUSTE_ACTIVO further down hold the
	 * same digits as Strings, and an Integer never equals a String, so values from the two kinds
	 * must be converted before comparing.
	 */
	public static final int COD_ESTADO_FASE_INACTIVO = 0;
	
	public static final String COD_ESTADO_COMPROBANTE_ACEPTADO = "1";
	/**
	 * Automatic is "1" and manual is "2"; both are Strings and must be compared with equals.
	 */
	public static final String COD_TIPO_PREL_AUTOMATICO = "1";
	public static final String COD_TIPO_PREL_MANUAL = "2";
	// Estado de REGISTROS padre PRELIMINAR
	public static final String COD_ESTADO_REGIS_PRELIMINAR = "2";
	/**
	 * Continue the parent-register states after "2". COD_ESTADO_GENERADO just below also holds
	 * "3", so the same digit means different things depending on which code set a value is read
	 * against.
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
	 * Each _ND code is one more than the phase it goes with: 1 and 2, 3 and 4, 7 and 8, 9 and 10,
	 * 11 and 12, 13 and 14, while "5" and "6" have no _ND partner. The codes are Strings, so
	 * compareTo puts "10" before "9"; parse them to int before any ordering or range test.
	 */
	public static final String COD_FASE_PROPUESTA_ND = "2";
	public static final String COD_FASE_PRELIMINAR = "3";
	public static final String COD_FASE_PRELIMINAR_ND = "4";
	/**
	 * Sits between the preliminar pair and the ajuste-posterior pairs; it and the next code are
	 * the only phases here without an _ND counterpart.
	 */
	public static final String COD_FASE_GENERACION_REGISTRO = "5";
	public static final String COD_FASE_REGISTRO_RCE = "6";
	public static final String COD_FASE_AJUSTE_POSTERIOR_GENERACION = "7";
	public static final String COD_FASE_AJUSTE_POSTERIOR_GENERACION_ND = "8";
	/**
	 * Registration of ajustes posteriores: "9" for the main register and "10" for the _ND one,
	 * following the odd and even pattern from "7" upward.
	 */
	public static final String COD_FASE_REGISTRO_AJUSTE_POSTERIORES_RCE = "9";
	public static final String COD_FASE_REGISTRO_AJUSTE_POSTERIORES_RCE_ND = "10";
	public static final String COD_FASE_AJUSTE_POSTERIORES_PERIODOS_ANTERIORES_GENERACION = "11";
	public static final String COD_FASE_AJUSTE_POSTERIORES_PERIODOS_ANTERIORES_GENERACION_ND = "12";
	/**
	 * The last pair, "13" and "14"; a new phase would have to take a value not yet listed, or it
	 * will be read as one of these.
	 */
	public static final String COD_FASE_REGISTRO_AJUSTES_POSTERIORES_PERIODOS_ANTERIORES_RCE = "13"; 
	public static final String COD_FASE_REGISTRO_AJUSTES_POSTERIORES_PERIODOS_ANTERIORES_RCE_ND = "14";
	
	/**
	 * Boxed Integers from 1 to 6. == between two Integer objects compares identity; it happens to
	 * work for these values because autoboxing caches -128 to 127, but equals or intValue() is the
	 * comparison that holds for any value.
	 */
	public static final Integer COD_INCONSISTENCIA_PARAMETRICA = 1;
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL = 2;
	public static final Integer COD_INCONSISTENCIA_CALCULADA = 3;
	public static final Integer COD_INCONSISTENCIA_PARAMETRICA_COMPARACION = 4;
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL_COMPARACION = 5;	
	public static final Integer COD_INCONSISTENCIA_FUNCIONALES_NO_CATALOGADAS = 6;	

	/** Tipos de documento de identidad validos. */
	public static final List<String> LIST_COD_TIPO_DOC = Arrays.asList("0", "1", "4", "6", "7", "A", "B", "C", "D", "E", "F");

	/** Cabeceras de registro del libro RCE leidas en la ultima migracion personalizada. */
	public static List<CabRegLbroRCE> LIST_CAB_REG_LIBRO_RCE;
		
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
	 * COD_PROCESO_EXPORTAR_NO_INCLUIDO, COD_PROCESO_EXPORTAR_NO_DOMICILIADO and
	 * COD_PROCESO_GENERAR_ARCHIVO_EXPORTAR_NO_INCLUIDOS all hold 11, so a test against any one of
	 * them matches the other two, and a switch cannot list two of them as separate case labels,
	 * since duplicate case constants do not compile.
	 */
	public static final int COD_PROCESO_EXPORTAR_NO_DOMICILIADO = 11; 
	/**
	 * Third name for the value 11; logic that must treat these processes differently has to use
	 * something other than this code.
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
	 * The personalizado codes run from 80 to 84. The process codes are not contiguous: 24 to 26,
	 * 61 and 65 to 76 are unused, and 91 to 95 and 98 appear elsewhere, so a range check cannot
	 * tell whether a code is valid.
	 */
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PRELIMINAR = 81;
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_PRELIMINAR_REGISTRADO = 82;
	public static final int COD_PROCESO_GENERAR_ARCH_PERSONALIZADO_LIBROS = 83;
	/**
	 * Ends the 80 to 84 personalizado block; the next code in source order jumps back to 27.
	 */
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
	 * Codes 32 to 38 are consecutive. Like every process code here they are plain ints, so a new
	 * one must take a value not already listed or it will silently match an existing process.
	 */
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE_ARCHIVO_EXPORTAR_LIBRO_VENTA = 32;
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE_ARCHIVO_REPORTE_INCONSISTENCIAS = 33;
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE_ACHIVO_REPORTE_EXPORTADORES = 34;
	public static final int COD_PROCESO_GENERAR_LIBRO_RVIE_ARCHIVO_PROPUESTA_CASILLAS = 35;
	public static final int COD_PROCESO_GENERAR_AJUSTES_POSTERIROES_RVIE_ARCHIVO_EXPORTAR_AJUSTE = 36;
	public static final int COD_PROCESO_GENERAR_AJUSTES_POSTERIROES_RVIE_ARCHIVO_REPORTE_INCONSISTENCIAS = 37;
	/**
	 * Last of the 32 to 38 run; the next declaration continues at 39.
	 */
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
	 * Download processes take 43 to 52 in pairs, each RVIE code followed by its RCE code, except
	 * 51 and 52, which stand alone.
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
	/**
	 * Closes the download block at 52; 53 follows after a blank line.
	 */
	public static final int COD_PROCESO_DESCARGAR_REPORTE_INCONSISTENCIAS_CASILLAS = 52;	
	
	/**
	 * Comparison report for the RCE, 53, apart from COD_PROCESO_GENERAR_REPORTE_COMPARACION, which
	 * is 42.
	 */
	public static final int COD_PROCESO_GENERAR_REPORTE_COMPARACION_RCE = 53;
	
	/**
	 * Loads from 54 to 60 each take one code in increasing order.
	 */
	public static final int COD_PROCESO_CARGA_COMPLEMENTAR = 54;
	
	public static final int COD_PROCESO_CARGA_INCLUIR_EXCLUIR = 55;
	
	public static final int COD_PROCESO_CARGA_NO_DOMICILIADOS = 56;
	
	/**
	 * The RCE comparison load is 57 and the RVIE one 58; COD_PROCESO_CARGAR_ARCHIVO_COMPARACION
	 * above is a different code, 27.
	 */
	public static final int COD_PROCESO_CARGA_COMPARACION_RCE = 57;
	
	public static final int COD_PROCESO_CARGA_COMPARACION_RVIE = 58;
	
	/**
	 * Import of RCE ajustes posteriores, 59; the no-domiciliados variant follows as 60, and the
	 * periodo-anterior imports appear later as 93 to 95.
	 */
	public static final int COD_PROCESO_IMPORTAR_AJUSTES_POSTERIORES_RCE = 59;
	
	public static final int COD_PROCESO_IMPORTAR_NO_DOMICILIADOS_AJUSTES_POSTERIORES = 60;
	
	/**
	 * Declared out of numeric order: 77 to 79 come before 62 to 64 in the source, so reading the
	 * file top to bottom does not give ascending codes.
	 */
	public static final int COD_PROCESO_VALIDAR_PROPUESTA = 77;
	
	public static final int COD_PROCESO_VALIDAR_PRELIMINAR = 78;
	
	public static final int COD_PROCESO_VALIDAR_NO_DOMICILIADOS = 79;
	
	/**
	 * Codes 62 to 64 cover the per-casilla runs; 61 is not used by any constant here.
	 */
	public static final int COD_PROCESO_GENERACION_INCONSISTENCIA_POR_CASILLA = 62;
	
	public static final int COD_PROCESO_GENERACION_VENTAS_POR_CASILLA_100_101 = 63;
	
	public static final int COD_PROCESO_GENERACION_INCONSISTENCIAS_REGISTROS_CASILLAS = 64;
	
	/**
	 * 93 and 94 split the periodo-anterior import into simplified and general; 95 below is the
	 * no-domiciliados variant.
	 */
	public static final int COD_PROCESO_IMPORTAR_AJUSTES_POSTERIORES_RCE_ANTERIOR_SIMPLIFICADO = 93;
	
	public static final int COD_PROCESO_IMPORTAR_AJUSTES_POSTERIORES_RCE_ANTERIOR_GENERAL = 94;

	public static final int COD_PROCESO_IMPORTAR_NO_DOMICILIADOS_AJUSTES_POSTERIORES_ANTERIOR = 95;
	
	/**
	 * The highest process code in this class.
	 */
	public static final int COD_PROCESO_REGISTRAR_PRELIMINAR_RCE = 98;


	/**
	 * Kept as a String, so any numeric use needs Integer.parseInt, which gives 100.
	 */
	public static final String NUM_REGISTROS_INCONSISTENCIA_CASILLA = "100";
	
	/**
	 * Same value, 40, as COD_PROCESO_CARGA_TIPO_DE_CAMBIO declared earlier, so both names refer to
	 * one process code.
	 */
	public static final int COD_PROCESO_CARGA_TIPO_CAMBIO = 40;

	/**
	 * Same values as COD_TIP_CORREL_TIPO_ENVIOS_MASIVOS and COD_TIP_CORREL_SOL_GENERA_ARCHIVO
	 * further down, which also hold "01" and "03".
	 */
	public static final String TIPO_CORRELATIVO_SOLICITUD_ENVIOS_MASIVOS = "01";
	public static final String TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO = "03";
	
	public static final String VACIO = "";
	/**
	 * A one-character code and its label, paired as code and description for a record without a
	 * CIIU.
	 */
	public static final String COD_SIN_CIIU = "-";	
	public static final String DES_SIN_CIIU = "Sin CIIU";	
	
	/**
	 * Scales for BigDecimal.setScale: new BigDecimal("3.14159").setScale(DOS_DECIMALES,
	 * RoundingMode.HALF_UP) is 3.14, with TRES_DECIMALES it is 3.142 and with CUATRO_DECIMALES
	 * 3.1416.
	 */
	public static final int DOS_DECIMALES = 2;
	public static final int TRES_DECIMALES = 3;
	public static final int CUATRO_DECIMALES = 4;
	/**
	 * Built from the String "100", so its scale is 0. Dividing by it terminates, because 100 has
	 * only the prime factors 2 and 5, so divide without a MathContext does not throw here; new
	 * BigDecimal("25").divide(CIEN) gives 0.25.
	 */
	public static final BigDecimal CIEN = new BigDecimal("100");
	
	/**
	 * Not final, so it is shared mutable state: a period assigned by one part of the program is
	 * what every other reader sees until the next assignment.
	 */
	public static String PERIODO = VACIO; 
	
	/**
	 * Six-character book codes with leading zeros, kept as Strings so the zeros survive; parsing
	 * one to int would drop them and the result would no longer match.
	 */
	public static final String COD_LIBRO_RCE = "080000";	
	public static final String COD_LIBRO_VENTAS = "140000";	
	public static final String COD_LIBRO_CP = "080400";
	public static final String COD_LIBRO_ND_RCE = "080500";
	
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
     * Icon paths begin with a slash, so Class.getResource resolves them from the classpath root
     * instead of from the calling class's package; without the slash the lookup becomes relative
     * and returns null for callers in other packages.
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
     * Tooltip texts. A JavaFX Tooltip shows \n as a line break, which is how TOOLTIP_PRORRATA and
     * TOOLTIP_CREDITO below split their long text into lines.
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
    /**
     * Shown for controls that stay disabled until a row is selected; the three texts after it name
     * the edit and delete actions that need such a selection.
     */
    public static final String TOOLTIP_REG_SELECT = "Requiere un registro seleccionado";
    public static final String TOOLTIP_REG_AGREGAR = "Agregar un CP al preliminar";
    public static final String TOOLTIP_REG_EDITAR = "Para editar un CP, requiere un registro seleccionado";
    public static final String TOOLTIP_REG_ELIMINAR = "Para eliminar un CP requiere un registro seleccionado";
    public static final String TOOLTIP_REG_EXPORTAR = "Descargar el preliminar";
    /**
     * The CSV and TXT tooltips describe comma-separated and bar-separated text; the bar form
     * matches SEPARADOR_PALOTE_NEW further down.
     */
    public static final String TOOLTIP_CSV = "Archivo plano, separado por comas";
    public static final String TOOLTIP_TXT = "Archivo plano, separado por palotes";
    public static final String TOOLTIP_INCONSISTENCIAS = "Inconsistencias del comprobante";
    /**
     * The {tipo} token is not a format specifier, so it is filled with String.replace:
     * replace("{tipo}", "comas") yields "Archivo plano, separado por comas". String.format would
     * leave the token untouched.
     */
    public static final String TOOLTIP_EXPORTAR_ARCHIVO = "Archivo plano, separado por {tipo}";
    public static final String TOOLTIP_IMPORTAR_MASIVO = "Importaci\u00f3n masiva de comprobantes";
    public static final String TOOLTIP_ELIMINAR_PRELIMINAR = "Eliminar el preliminar";
    public static final String TOOLTIP_REGISTRAR_PRELIMINAR = "Registrar el preliminar";
    /**
     * Starts with a space and has a space around each \n, so every displayed line begins with a
     * leading blank.
     */
    public static final String TOOLTIP_PRORRATA = " En este campo el contribuyente deber\u00e1  ingresar el factor \n de proporcionalidad de Uso del IGV, eso en caso de que el \n contribuyente realice actividades econ\u00f3micas gravadas y \n no gravadas con el IGV, este factor se ver\u00e1 reflejado en la \n propuesta del cr\u00e9dito fiscal a utilizar que se trasladar\u00e1 a su PDT o FV 0621";    
    public static final String TOOLTIP_VALIDAR = "Validar inconsistencias"; 
    
    /**
     * Contains bare percent signs in "25% o 50%", so it must be shown as it is; passed through
     * String.format, "% o" and "% d" would be read as format specifiers and throw an exception.
     */
    public static final String TOOLTIP_CREDITO = " Consigne el monto de cr\u00e9dito fiscal especial que corresponde \n a la venta de bienes que se efect\u00fae fuera del \u00e1mbito \n geogr\u00e1fico de la Amazon\u00eda, siempre que dichos bienes \n sean producto del desarrollo de las siguientes actividades: \n agropecuaria, acuicultura, pesca, turismo, as\u00ed\u00c2\u00ad como las actividades \n manufactureras vinculadas al procesamiento, transformaci\u00f3n \n y comercializaci\u00f3n de productos primarios provenientes de las \n actividades antes indicadas y la transformaci\u00f3n forestal. \n La determinaci\u00f3n del porcentaje a aplicar ser\u00e1 de \n acuerdo a la zona donde se encuentren ubicados: \n 25% o 50% del Impuesto Bruto mensual que corresponde \n exclusivamente por la venta de bienes, seg\u00fan corresponda."; 
    
    public static final String TOOLTIP_DESCARGAR_TXT = "Descargar lista de CAR";
    public static final String TOOLTIP_DETALLE_TICKET = "Ver Detalle";
    public static final String TOOLTIP_REPORTE_DESCARGA = "Ver Descargas";
    
    public static final String TOOLTIP_AGREGAR = "Agregar comprobante de pago";    
    /**
     * Tooltips for the compare, replace and download actions on the proposal; the accented
     * characters are typed directly in the literal.
     */
    public static final String TOOLTIP_COMPARAR = "Compara informaci\u00f3n de la propuesta con la informaci\u00f3n del contribuyente"; 
    public static final String TOOLTIP_REEMPLAZAR = "Reemplaza la informaci\u00f3n de la propuesta";
    public static final String TOOLTIP_DESCARGA = "Descarga la informaci\u00f3n de la propuesta";

	/*		Inicio Constantes Formulario 	*/
	public static final String TOOLTIP_EDITAR_TIPO_CAMBIO = "Editar tipo de cambio";
	
	// estados del proceso de carga de archivo
	public static final String 	ESTADO_PROCESO_CARGADO				= "01";
	/**
	 * Load-process states as two-digit Strings "01" to "06", declared out of order ("03" before
	 * "02"). The COD_ESTA_PROCESO_* constants further down repeat the same six values and add "00"
	 * and "07" to "10".
	 */
	public static final String 	ESTADO_PROCESADO_CON_ERORES			= "03";
	public static final String	ESTADO_PROCESO_VALIDANDO			= "02";
	public static final String	ESTADO_PROCESO_SIN_ERRORES			= "04";
	/**
	 * "05" is in progress and "06" is finished; the display labels EN_PROCESO and TERMINADO
	 * further down carry the text for these states.
	 */
	public static final String	ESTADO_EN_PROCESO					= "05";
	public static final String  ESTADO_TERMINADO                	= "06";

	
	/**
	 * Button captions; compare with equals, since they are plain Strings and case matters.
	 */
	public static final String BTN_SI = "Si";
	public static final String BTN_NO = "No";
	
	/**
	 * Has a space on each side, unlike SEPARADOR_GUION further down: joining "X" and "Y" with it
	 * gives "X - Y". COMBO_SEPARADOR reuses this value.
	 */
	public static final String CONCAT_GUION = " - ";
	
	/**
	 * Pattern letters for SimpleDateFormat or DateTimeFormatter: yyyy is the year, MM the month,
	 * dd the day, HH the 0–23 hour, mm minutes and ss seconds; writing mm in place of MM would
	 * print minutes where the month belongs.
	 */
	public static final String DATEFORMAT_YYYYMMDD_GUION	= "yyyy-MM-dd";	
	public static final String DATEFORMAT_DDMMYYYY_GUION	= "dd-MM-yyyy";
	public static final String DATEFORMAT_DDMMYYYY_SLASH	= "dd/MM/yyyy";	
	/**
	 * Prints a four-digit year, then month, day and a 24-hour time, the same text as the pattern
	 * of SDF_YYYYMMDDHHMMSS_GUION24HORAS.
	 */
	public static final String DATEFORMAT_YYMMDD_HH_MM_SS_GUION	= "yyyy-MM-dd HH:mm:ss";	
	public static final String DATEFORMAT_DDMMYYYY_HH_MM_SS_SLASH	= "dd/MM/yyyy HH:mm:ss";
	/**
	 * Six digits with no separator, the same text as PATTERN_YYYYMM. Because every part is
	 * fixed-width, such period strings sort the same as text and as dates, so compareTo works for
	 * period ranges.
	 */
	public static final String DATEFORMAT_YYYYMM			= "yyyyMM";	
	public static final String DATEFORMAT_YYYYMM_SLASH		= "yyyy/MM";
	/**
	 * Month first with a dash, the reverse order of DATEFORMAT_YYYYMM_GUION below; these two
	 * shapes do not sort chronologically as text, so compare parsed values.
	 */
	public static final String DATEFORMAT_MMYYYY_GUION		= "MM-yyyy";	
	public static final String DATEFORMAT_YYYYMM_GUION		= "yyyy-MM";
	
	/**
	 * Not final: the flags start with these defaults and any class can change them, so the value
	 * read depends on what ran before the read.
	 */
	public static boolean CONTRIBUYENTE_OBLIGADO = true;   
	public static boolean CONTRIBUYENTE_SUSPENDIDO = false;
	public static boolean CONTRIBUYENTE_ARCPERSONALIZADO = true;
	
	public static final String TOOLTIP_BUSCAR_EXCLUIDOS = "Buscar comprobantes excluidos"; 
	
	// resumen del detalle 
	public static final String RESUMEN_PROPUESTA_RCE = "1";
    /**
     * Summary types from "1" to "7" as Strings, one for each view of the RCE.
     */
    public static final String RESUMEN_PRELIMINAR_RCE = "2";
    public static final String RESUMEN_EXCLUIDOS_RCE = "3";
    public static final String RESUMEN_REGISTRO_RCE = "4";
    public static final String RESUMEN_PRELIMINAR_REGISTRADO_RCE= "5";
    public static final String RESUMEN_AJUSTES_POSTERIORES_RCE = "6";
    public static final String RESUMEN_NO_DOMICILIADOS_RCE = "7";
    
    /**
     * A separate code set that reuses digits of the RESUMEN_* set: "2" is also
     * RESUMEN_PRELIMINAR_RCE, "5" is RESUMEN_PRELIMINAR_REGISTRADO_RCE and "6" is
     * RESUMEN_AJUSTES_POSTERIORES_RCE, so a value's meaning depends on which set the caller reads
     * it against.
     */
    public static final String RESUMEN_INCONSISTENCIA_PRELIMINAR_RCE = "2";
    public static final String RESUMEN_INCONSISTENCIA_REGISTRO_RCE = "5";
    public static final String RESUMEN_INCONSISTENCIA_PRELIMINAR_REGISTRADO_RCE = "6";
    
    /**
     * String.format patterns: %.0f rounds half-up to a whole number and %% prints a literal
     * percent sign, so format(LABELFORMAT_PIE_CHART, "P", 42.6) yields "P : 43%". The decimal mark
     * in the two-decimal variants follows the default locale.
     */
    public static final String LABELFORMAT_PIE_CHART = "%s : %.0f%%";
    /**
     * Same rounding as the labeled form but without the name: 42.6 gives "43%".
     */
    public static final String LABELFORMAT_PIE_CHART_ESTADISTICA = "%.0f%%";
    /**
     * Keeps two decimals: format(LABELFORMAT_PIE_CHART_CON_DOS_DECIMALES, "P", 42.6) gives "P :
     * 42.60%".
     */
    public static final String LABELFORMAT_PIE_CHART_CON_DOS_DECIMALES = "%s : %.2f%%";
    public static final String LABELFORMAT_PIE_CHART_CON_DOS_ESTADISTICA = "%.2f%%";
    public static final String LABEL_DF = "Relacionadas al CF";
    public static final String LABEL_SIN_DF = "No Relacionadas al CF";
    public static final String LABEL_SIN_VAL = "Sin inconsistencias";
    
    /**
     * %.2f pads or rounds to two decimals, so 1234.5 prints "1234.50"; the variant without
     * decimals rounds half-up, so 7.5 prints "8".
     */
    public static final String LABELFORMAT_TOTAL_CHART = "%.2f";
    public static final String LABELFORMAT_TOTAL_CHART_SIN_DECIMALES = "%.0f";

    /**
     * Ends in a colon with no trailing space, so appended text follows it with no gap.
     */
    public static final String EXCEP_ERROR_DATA	= "ERROR AL EXTRAER LA DATA :";
    
    /**
     * Short process tags compared as Strings; a tag must match exactly, including case.
     */
    public static final String PROCESO_PROP_CP = "CP";
    public static final String PROCESO_PROP_RCECOM = "RCECOM";
    public static final String PROCESO_PROP_RCEINEX = "RCEINEX";
    public static final String PROCESO_PROP_RCETCA = "RCETCA";
    public static final String PROCESO_PROP_REEM = "REEM";
    public static final String PROCESO_PROP_COMP = "COMP";

    /**
     * Preliminar tags; the ND form adds the suffix "ND" to PRELCP.
     */
    public static final String PROCESO_PREL_PRELCP = "PRELCP";
	public static final String PROCESO_PREL_PRELCPND = "PRELCPND";
	
	/**
	 * Ajuste tags for the current period; the ND form differs only in its last letters.
	 */
	public static final String PROCESO_AJUS_APSIRERCE = "APSIRERCE";
	public static final String PROCESO_AJUS_APSIRERCND = "APSIRERCND";
	
	/**
	 * The APASIRERC* tags differ only in their suffix (GS, G, S, ND); the file-name messages
	 * CUS02_500213_EXCEP_02_APASIRERCG, _APASIRERCS and _APASIRERCND further down carry the same
	 * suffixes.
	 */
	public static final String PROCESO_AJUS_APASIRERCGS = "APASIRERCGS";
	public static final String PROCESO_AJUS_APASIRERCG = "APASIRERCG";
	public static final String PROCESO_AJUS_APASIRERCS = "APASIRERCS";
	public static final String PROCESO_AJUS_APASIRERCND = "APASIRERCND";

	/**
	 * Sizes written as n * 1024 * 1024: this one is 0, the next 2097152 and the 60 form 62914560.
	 * All three fit in int, whose maximum is 2147483647.
	 */
	public static final int PESO_MAXIMO_0MB_BITS = 0 * 1024 * 1024;
	/**
	 * Two times 1024 times 1024 is 2097152; the message CUS13_EXCEP_02 speaks of a 2 MB limit.
	 */
	public static final int PESO_MAXIMO_2MB_BITS = 2 * 1024 * 1024;
	/**
	 * 60 * 1024 * 1024 is 62914560; EXCEPCION_1_IMPORTAR_CARGA_CP_60MB and
	 * CUS02_500213_EXCEP_01_60MB speak of this limit. File.length() returns a long, which compares
	 * with this int after automatic widening.
	 */
	public static final int PESO_MAXIMO_60MB_BITS = 60 * 1024 * 1024;
	/**
	 * Six times 1024 cubed is 6442450944, above Integer.MAX_VALUE, so the L makes the whole
	 * product long. Written as 6 * 1024 * 1024 * 1024 it would be computed in int, wrap to
	 * -2147483648, and only then be widened.
	 */
	public static final long PESO_MAXIMO_6GB_BITS = 6L * 1024 * 1024 * 1024;
	
	// mensajes de alerta de error
    public static final String ALERTA_TITULO_MENU_ERROR = "ERROR";
    /**
     * Dialog titles; the accented ones are typed directly in the literal.
     */
    public static final String ALERT_WARNING =  "ALERTA";
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
    public static final String ALERTA_TITULO_ERROR_GENERACION = "ERROR EN LA GENERACIÓN";
    public static final String ALERTA_TITULO_PORTAL_SOL = "INFORMACIÓN REGISTRADA EN PORTAL SOL";
    public static final String ALERTA_TITULO_MENU_CONFIRMACION = "MENSAJE DE CONFIRMACIÓN";
    public static final String ALERTA_TITULO_ATENCION = "\u00c2\u00a1ATENCI\u00d3N!";
   

    public static final String MENSAJE_INFORMATIVO = "Mensaje Informativo";
	
    // Error 
	
	public static final String ERR_INIT_FORM_FINAL = "ERROR AL INICIAR EL FORMULARIO 804000";
	
	
	/**
	 * Messages for the two size limits PESO_MAXIMO_60MB_BITS and PESO_MAXIMO_6GB_BITS; both say
	 * "menor o igual", so by their wording a file exactly at the limit is allowed.
	 */
	public static final String EXCEPCION_1_IMPORTAR_CARGA_CP_60MB ="El tamaño del archivo zipeado debe ser menor o igual a 60MB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";
	public static final String EXCEPCION_1_IMPORTAR_CARGA_CP_6GB ="El tamaño del archivo zipeado debe ser menor o igual a 6GB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";
	
    /**
     * Holds a <<MSG>> token rather than %s, so the wrong part of the file name is filled in with
     * String.replace("<<MSG>>", ...); String.format would return the token unchanged.
     */
    public static final String EXCEPCION_2_IMPORTAR_CARGA_CP ="Error en la <<MSG>> del nombre del archivo zipeado, favor de corregir";

    public static final String EXCEPCION_3_IMPORTAR_CARGA_CP ="Se ha producido un error al realizar el envío del archivo zipeado, favor de volver a intentar el envío";
    
	//CARGA CP
	public static final String MENSAJE_LONGITUD_NOMBRE = "La cantidad del caracteres que debe tener el archivo es de {numCara}";
	
	//IU001	
	public static final String TITULO_CARGA_ARCHIVOS_IU001 = "Importar Nuevos Comprobantes de Pago";
	
	//IU002	
	public static final String TITULO_CARGA_ARCHIVOS_IU002 = "Importar Datos Complementarios de los CP de la Propuesta";
	//IU003
	public static final String TITULO_CARGA_ARCHIVOS_IU003 = "Importar Incluir/Excluir";
	//IU004
	public static final String TITULO_CARGA_ARCHIVOS_IU004 = "Carga de Tipo de Cambio";
	//IU006
    public static final String TITULO_CARGA_ARCHIVOS_IU006 = "Cargar Archivo de Comparación";
    /**
     * Window titles for the loads IU007 to IU012; each is a fixed text without placeholders.
     */
    public static final String TITULO_CARGA_ARCHIVOS_IU007 = "Carga Registro de Compra";
    public static final String TITULO_CARGA_ARCHIVOS_IU008 = "Carga Registro de Compra No Domiciliados";
    public static final String TITULO_CARGA_ARCHIVOS_IU009 = "Carga Ajustes Posteriores";
    public static final String TITULO_CARGA_ARCHIVOS_IU010 = "Carga Ajustes Posteriores No Domiciliados";
    public static final String TITULO_CARGA_ARCHIVOS_IU011 = "Carga Ajustes Posteriores de Periodos Anteriores SIRE";
    public static final String TITULO_CARGA_ARCHIVOS_IU012 = "Carga Ajustes Posteriores de Periodos Anteriores SIRE No Domiciliados";
    
    public static final String ULTIMO_PERIODO ="Estimado Contribuyente, debe seleccionar el último periodo del registro de compras generado en el SIRE";
    
	/**********************Carga Archivos ******************************/
	
 public static final String COD_CARGA_TIPO_AUTOMATICO = "1";
 /**
  * Here "3" means individual and "2" masiva, while IND_CARGA_TIPO_CAMBIO_* below use "2" for
  * individual and "3" for masivo, so codes from the two sets cannot be exchanged.
  */
 public static final String COD_CARGA_TIPO_INDIVIDUAL = "3";
 public static final String COD_CARGA_TIPO_MASIVA = "2";
 
 /**
  * Origin of a comprobante as "1", "2" or "3" Strings.
  */
 public static final String IND_ORIGEN_CP_ELECTRONICO = "1";
 public static final String IND_ORIGEN_CP_FISICO = "2";
 public static final String IND_ORIGEN_CP_DOCUMENTOS_ADUANAS = "3";
 
 /**
  * Exchange-rate load origin; note the order of "2" and "3" differs from COD_CARGA_TIPO_* just
  * above.
  */
 public static final String IND_CARGA_TIPO_CAMBIO_AUTOMATICO = "1";
 public static final String IND_CARGA_TIPO_CAMBIO_INDIVIDUAL = "2";
 public static final String IND_CARGA_TIPO_CAMBIO_MASIVO = "3";
 
// indicador de modificación por el contribuyente
 
 public static final String IND_MOD_CONTRIBUYENTE_CARGA_AUTOMATICA = "0";
 /**
  * Modification marks: "0" for automatic load, "1" for modified and "2" for loaded by the
  * taxpayer.
  */
 public static final String IND_MOD_CONTRIBUYENTE_MODIF_CONTRIBUYENTE = "1";
 public static final String IND_MOD_CONTRIBUYENTE_CARGADO_CONTRIBUYENTE = "2";
 
 /***************************** MONEDA ********************************/
 public static String CONTABILIDAD = "USD";
 /**
  * Three-letter currency code, compared with equals against the code stored on a comprobante.
  */
 public static final String	COD_MONEDA_PEN	= "PEN";
 /**
  * "0" marks a comprobante that cannot be edited; CP_EDITABLE further down holds "1" for the
  * opposite.
  */
 public static final String CP_NO_EDITABLE = "0";
 public static final String MONEDA_SOL = "SOL";

 /***************************** COMBOBOX ********************************/
 public static final String COMBO_DEFAULT_VALUE = "";
 /**
  * Prompt text for a combo box with no choice made.
  */
 public static final String COMBO_DEFAULT_SELECT= "Seleccionar";
 /**
  * Refers to CONCAT_GUION, so both hold " - "; as a constant expression its value is copied into
  * the classes that use it at compile time.
  */
 public static final String COMBO_SEPARADOR = CONCAT_GUION;
 

 /***************************** FILTROS DETALLE ********************************/
 public static final String LABEL_FILTRO_NRO_DOCUMENTO_PROVEEDOR = "Ruc Proveedor ([COUNT]/11)";
 /**
  * [COUNT] stands for the number of characters typed: with five typed,
  * LABEL_FILTRO_NRO_DOCUMENTO_PROVEEDOR.replace(COUNT, "5") gives "Ruc Proveedor (5/11)". The
  * number after the slash is the field's maximum, 20 here.
  */
 public static final String LABEL_FILTRO_SERIE = "Serie del Comprobante de Pago ([COUNT]/20)";
 public static final String LABEL_FILTRO_NRO_CP = "Nro del Comprobante de Pago ([COUNT]/20)";
 
 public static final String LABEL_FILTRO_COMPROBANTE = "Comprobante ([COUNT]/20)";
 /**
  * Allows up to 27 characters, the longest of these filter labels.
  */
 public static final String LABEL_FILTRO_CAR_SUNAT = "CAR SUNAT ([COUNT]/27)";
 
 /**
  * Use it with String.replace, not replaceAll: as a regular expression, [COUNT] is a character
  * class that matches any single C, O, U, N or T, so replaceAll would change each such letter
  * rather than the token.
  */
 public static final String COUNT = "[COUNT]";
 
 public static final String PLACEHOLDER_NRO_DOCUMENTO_PROVEEDOR = "Sólo números o letras";
 public static final String PLACEHOLDER_SERIE = "Sólo números o letras";
 public static final String PLACEHOLDER_SERIE_ACTUALIZADO = "serie";
 public static final String PLACEHOLDER_NRO_CP = "Sólo números";
 /**
  * Placeholder texts for the filter fields; the _ACTUALIZADO forms are shorter alternatives for
  * the same fields.
  */
 public static final String PLACEHOLDER_NRO_CP_ACTUALIZADO = "Nro. de CP";

//FIII01
 public static final String CUS01_MSG_01 = "Estimado Contribuyente, usted no se encuentra obligado a llevar sus registros en el Sistema Integrado de Registros electrónicos(SIRE). Sin embargo, le invitamos a afiliarse a esta innovadora herramienta";
 /**
  * Uses \n\n to leave a blank line between the question and the note that follows it.
  */
 public static final String CUS01_MSG_02 = "Estimado contribuyente: La información contenida en su archivo personalizado ha sido actualizada en el PORTAL SOL. ¿Desea descargar el nuevo archivo personalizado? \n\nDe optar por descargarlo, los comprobantes modificados reemplazarán a los comprobantes del archivo personalizado que ha venido utilizando.";
 public static final String CUS01_MSG_03 = "Estimado contribuyente recuerde que el tipo de cambio utilizado para la presentación del Formulario 621, corresponde al de la fecha de vencimiento de la declaración o pago del impuesto, lo que ocurra primero, de acuerdo a lo indicado en el numeral 2 del art. 5 del D.S. 151-2002-EF";

 public static final String CUS01_EXCEP_01 = "El año es un dato obligatorio";
 public static final String MENSAJE_INFORMATIVO_LISTA_TICKET = "Estimado contribuyente existe un proceso pendiente relacionado con su propuesta, por favor revisar la opci\u00c3\u00b3n \u00e2\u20ac\u0153Estado de envio del ticket";
 public static final String CUS01_EXCEP_02 = "El mes es un dato obligatorio";
 public static final String CUS01_EXCEP_03 = "El período no debe ser mayor al período de la fecha actual";
 public static final String CUS01_EXCEP_04 = "No hay información para el período seleccionado debido a que no genero su Registro o ha superado el plazo de los 6 años del período a consultar, para poder visualizar dicha información deberá solicitarla a Administración Tributaria.";
 public static final String CUS01_EXCEP_SUSPENDIDO = "Estimado Contribuyente usted se encuentra con suspensión temporal de actividades, proceda a informar la fecha de reinicio de actividades, de corresponder. Así mismo le informamos que el RCE debe ser generado en forma conjunta con el RVIE";
 public static final String CUS01_EXCEP_BAJA = "Estimado contribuyente, actualmente su RUC se encuentra con baja de inscripción definitiva";
 /**
  * The <AAAA-MM> token stands for the period and must be filled with String.replace; its shape
  * matches DATEFORMAT_YYYYMM_GUION, which produces year, dash, month.
  */
 public static final String CUS01_EXCEP_03_BAJA = "Estimado contribuyente, No podrá generar el RCE del periodo <AAAA-MM> por haberse encontrado con el estado de Baja Definitiva a solicitud de parte durante el mismo.";
 /**
  * Shown when a register already exists for the same period; it carries no placeholder.
  */
 public static final String CUS01_EXCEP_10_BAJA = "Estimado Contribuyente se ha encontrado un RCE generado por el mismo periodo que desea enviar.";


 //FIII02
public static final String CUS02_MSG_EXPORT_CSV = "Archivo CSV generado satisfactoriamente";
/**
 * Success texts for the four export formats; each is fixed and takes no argument.
 */
public static final String CUS02_MSG_EXPORT_XLS = "Archivo Excel generado satisfactoriamente";
public static final String CUS02_MSG_EXPORT_TXT = "Archivo TXT generado satisfactoriamente";
public static final String CUS02_MSG_EXPORT_PDF = "Archivo PDF generado satisfactoriamente";
 
 //FIII03
public static final String CUS03_EXCEP_01 = "Datos obligatorio";
public static final String CUS03_EXCEP_02 = "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"";
public static final String CUS03_EXCEP_04 = "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde";
public static final String CUS03_EXCEP_05 = "Debe seleccionar el comprobante que desea modificar";
public static final String CUS03_EXCEP_06 = "Dato inválido";
public static final String CUS03_ACTUALIZAR = "Se van a actualizar los comprobantes de la propuesta";
/**
 * One %s for the ticket number. The literal is split across lines with + and has embedded \n
 * breaks; the compiler joins the parts into one constant.
 */
public static final String CUS03_TICKET_GENERADO = "El número de ticket generado es %s, por \n" +
													"favor verificar que el estado de ticket sea diferente a \n" +
													"\"En proceso\".\n" +
													"Puede consultar el ticket a través de la sub opción Estado de \n" +
													"envío de Ticket RCE de la opción Consultas y Descargas,\n" +
													"de la pestaña Información de Gestión";
/**
 * One %s for the ticket number; the escaped quotes \" print as double quotes around the menu path.
 */
public static final String CUS03_TICKET_VALIDAR = "Estimado contribuyente, se generó el número de ticket %s. El estado de proceso de sincronización lo podrá visualizar en la opción \"Información de Gestión -> Consultas y Descargas -> Validación Previa al Envió del Preliminar Registrado \". Por favor verificar que el estado de ticket se encuentre en \"Solicitud Procesada\" para descargar y migrar la información actualizada.";
public static final String CUS03_VALIDAR_12_HORAS= "Estimado Contribuyente, por favor validar su registro utilizando el botón \"Validar\", recuerde que pasada las 12 horas de su validación se le volverá a pedir que valide";
/**
 * Ends with a trailing space after the closing quote.
 */
public static final String CUS03_VALIDAR_TICKET= "Estimado contribuyente existe un proceso pendiente relacionado con su propuesta, por favor revisar la opción \"Estado de envio del ticket\" ";
//FIII04_2
public static final String CUS042_TICKET_GENERADO = "El número de ticket generado es %s, por \n" +
													"favor verificar que el estado de ticket sea diferente a \n" +
													"\"Validando archivo\"(en proceso).\n" +
													"Puede consultar el ticket a través de la opción Estado de \n" +
													"envío de Ticket RCE de la opción Consultas y Descargas.";
//FIII04
public static final String CUS04_EXCEP_01 = "Debe seleccionar el / los comprobantes a incluir";
public static final String CUS04_EXCEP_02 = "Dato obligatorio";
/**
 * CUS04, CUS05 and CUS28 repeat the texts of CUS03 as separate constants, so changing one message
 * leaves the others as they were.
 */
public static final String CUS04_EXCEP_03 = "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"";
public static final String CUS04_EXCEP_04 = "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde";
public static final String CUS04_EXCEP_05 = "Dato inválido";

//FIII05
public static final String CUS05_EXCEP_01 = "Dato obligatorio";
public static final String CUS05_EXCEP_02 = "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"";
public static final String CUS05_EXCEP_03 = "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde";
public static final String CUS05_EXCEP_04 = "Dato inválido";
public static final String CUS05_EXCEP_05 = "Debe seleccionar el comprobante que desea modificar o eliminar";
/**
 * Explains that only comprobantes added or imported by the taxpayer can be deleted; the others can
 * only be excluded.
 */
public static final String CUS05_EXCEP_08 = "No se pueden eliminar comprobantes de pago NO agregados o importados por el contribuyente. Los comprobantes propuestos por SUNAT solo pueden ser excluidos.";

public static final String CUS05_MSG_01_CONFIRMACION = "Estimado Contribuyente se generará el preliminar del RCE, el cual podrá visualizar en la opción Generación de Registros.";
public static final String CUS05_MSG_02_CONFIRMACION = "¿Estimado contribuyente, tiene operaciones con sujetos No Domiciliados?";
/**
 * This and the next text differ only in "con información" versus "sin información" for the first
 * register.
 */
public static final String CUS05_MSG_03_CONFIRMACION = "Estimado contribuyente: Se generará el Preliminar del Registro de Compras con información y el preliminar del registro de compras de operaciones con sujetos No Domiciliados sin información, la cual podrá visualizar en la opción \"Generación de Registros\"";
public static final String CUS05_MSG_03_SIN_CONFIRMACION = "Estimado contribuyente: Se generará el Preliminar del Registro de Compras sin información y el preliminar del registro de compras de operaciones con sujetos No Domiciliados sin información, la cual podrá visualizar en la opción \"Generación de Registros\"";
public static final String CUS05_MSG_04_CONFIRMACION = "¿Estimado contribuyente, está seguro de registrar el Preliminar del Registro de Compras Electrónico (RCE) y Registro de Compras de operaciones con sujetos no domiciliados?";
/**
 * Confirmation for generating both preliminares with no movement.
 */
public static final String CUS05_MSG_05_CONFIRMACION = "Estimado contribuyente, ¿está seguro que desea generar el Preliminar del Registrado de Compras Electrónico (RCE) y Registro de Compras de operaciones con sujetos no domiciliados sin movimiento?";

public static final String CUS05_MSG_01_ELIMINAR_PRELIMINAR = "Eliminar todos los preliminares";
public static final String CUS05_MSG_02_ELIMINAR_PRELIMINAR= "Estimado contribuyente, está seguro de eliminar el preliminar";

//FIII07
public static final String CUS07_EXCEP_01 = "Debe ingresar el periodo Desde - Hasta.";
/**
 * States the six-month limit for the period range; CUS09_EXCEP_02 and CUS12_EXCEP_03 state twelve
 * months for their own searches.
 */
public static final String CUS07_EXCEP_02 = "El rango de periodos debe ser de un máximo de 6 meses.";
public static final String CUS07_EXCEP_03 = "Perido Desde debe ser menor o igual a Periodo Hasta.";
public static final String CUS07_EXCEP_04 = "Debe ingresar al menos un criterio de búsqueda";
public static final String CUS07_EXCEP_05 = "La opción de descarga del archivo sólo está disponible por 48 horas. Al haberse excedido dicho plazo, deberá generar un nuevo Ticket";
/**
 * Asks for a 14-digit ticket number, the length of TICKET_AP_DEFAULT.
 */
public static final String CUS07_EXCEP_06 = "Número de ticket debe tener 14 dígitos.";

//FIII09
public static final String CUS09_EXCEP_01 = "Debe ingresar la fecha Desde - Hasta.";
public static final String CUS09_EXCEP_02 = "El rango de periodos debe ser de un máximo de 12 meses.";
public static final String CUS09_EXCEP_03 = "Fecha Desde debe ser menor o igual a Fecha Hasta.";

//FIII08
public static final String CUS08_EXCEP01 = "Debe ingresar al menos un criterio de búsqueda";
public static final String CUS08_EXCEP_02 = "Campo obligatorio";
/**
 * Period range rule: the end period must not come before the start one.
 */
public static final String CUS08_EXCEP_03 = "El Período Fin debe ser mayor o igual al Período Inicio";

//FIII12
public static final String CUS12_EXCEP_01 = "Debe ingresar el período de Inicio y período de Fin";
public static final String CUS12_EXCEP_02 = "El período de Inicio debe ser menor o igual al período Fin";
	
    public static final String CUS12_EXCEP_03 = "El rango de Períodos debe ser de un máximo de 12 meses.";
    /**
     * Forbids periods later than the current one; a yyyyMM text compare gives the right order for
     * this test.
     */
    public static final String CUS12_EXCEP_04 = "Los períodos Inicio o Fin, no debe ser mayor al período corriente";
    public static final String CUS13_EXCEP_01 = "No existe información en la propuesta para comparar";
    public static final String CUS13_EXCEP_E01 = "El proceso de comparación no se puede realizar por no existir información en la propuesta";
    public static final String CUS13_EXCEP_02 = "El tamaño del archivo de texto zipeado debe ser menor o igual a 2Mb, por favor corregir";
    /**
     * Shows the expected zip name template; CUS13_EXCEP_04 below has one %s for the part of the
     * name that is wrong.
     */
    public static final String CUS13_EXCEP_03 = "El nombre del archivo no cumple con la nomenclatura (LERRRRRRRRRRRAAAAMM0008010002OIM2.zip), por favor corregir";
    /**
     * One %s naming the wrong part of the file name.
     */
    public static final String CUS13_EXCEP_04 = "Error en la %s del nombre del archivo de texto zipeado, por favor corregir";
    public static final String CUS13_EXCEP_05 = "La extensión del archivo de texto zipeado es diferente a '.zip', por favor corregir";
    public static final String CUS13_EXCEP_06 = "Se ha producido un error al realizar él envió del archivo de texto zipeado, por favor volver a intentar el envío del archivo";
    
    public static final String CUS16_EXCEP_01 = "Debe ingresar por lo menos un criterio de búsqueda";
    public static final String CUS16_EXCEP_02 = "Dato obligatorio";
    public static final String CUS16_EXCEP_03 = "La Fecha de Emisión Hasta debe ser mayor o igual a la Fecha de Emisión Desde";
    /**
     * Twelve-month limit for the emission date range.
     */
    public static final String CUS16_EXCEP_04 = "El rango de Fechas de Emisión debe ser de un máximo de 12 meses";

    public static final String CUS22_EXCEP_01 = "Debe seleccionar por lo menos un comprobante a excluir";
    /**
     * Names document types 07 and 87, the same values as INDEX_07 and INDEX_87 further down.
     */
    public static final String CUS22_EXCEP_02 = "El tipo de comprobantes 07-Nota de crédito y 87-Nota de crédito especial, no puede ser excluido de la propuesta";
    public static final String CUS22_CONFIRMACION = "¿Esta seguro que desea excluir el/los comprobantes (s) de la propuesta?";
    /**
     * Exclusion applies only to comprobantes that were not imported by the taxpayer.
     */
    public static final String CUS22_EXCEP_03 = "No se puede excluir un comprobante importado por el contribuyente.";

    public static final String CUS23_EXCEP_01 = "Debe seleccionar por lo menos un comprobante a incluir";
    public static final String CUS23_MENSAJE_INCLUIR  = "¿Esta seguro que desea incluir el/los comprobantes (s) seleccionados a la propuesta?";
    
    public static final String CUS06_MENSAJE_NEGA  = "Estimado Contribuyente Ud. no se encuentra en el Régimen de la Amazon\\u00EDa? ";
    
    public static final String CUS24_EXCEP_01 = "Debe seleccionar un comprobante para editar";
    public static final String CUS24_EXCEP_02 = "Existen datos vacíos";
    public static final String CUS24_VAL_CAMPO_ID_PROY_1 = "¿Es Operador de Contrato o del proyecto de las sociedades irregulares, consorcios, joint ventures u otras formas de contratos de colaboración empresarial, que no lleven contabilidad independiente?";
    public static final String CUS24_VAL_CAMPO_ID_PROY_2 = "¿Es Partícipe de Contrato o del proyecto en el caso de los Operadores o Partícipes de las sociedades irregulares, consorcios, joint ventures u otras formas de contratos de colaboración empresarial, que no lleven contabilidad independiente?";
    /**
     * The two texts ask that a contract identifier start with "2" or with "1"; each is a fixed
     * message.
     */
    public static final String CUS24_D1 = "Estimado contribuyente el identificador del contrato debe iniciar con '2'";
    public static final String CUS24_D2 = "Estimado contribuyente el identificador del contrato debe iniciar con '1'";
    public static final String CUS24_EXCEP_03 = "Ruc del documento no corresponde al RUC del titular de la propuesta del registro";
    public static final String CUS24_EXCEP_04 = "Seleccione solo un comprobante para su edición";
    /**
     * Confirmation before saving an edited comprobante.
     */
    public static final String CUS24_GUARDAR = "¿Esta seguro de modificar comprobante?";
    
    public static final String TOOLTIP_MSJ_INFORMATIVO  = "Estimado contribuyente sus adquisiciones gravadas con IGV se encuentran en los campos que corresponden a adquisiciones gravadas destinadas exclusivamente a operaciones gravadas con el IGV y/o de exportación, proceda a verificar las mismas y modificarlas, de corresponder.";
    
    public static final String CUS26_GUARDAR = "¿Estimado Contribuyente, está seguro que desea agregar el comprobante?";
    public static final String CUS26_GUARDAR_TOOLTIP = "Guardar comprobante";
    public static final String CUS26_CANCELAR_TOOLTIP = "Cancelar";
    /**
     * Tooltip for the exchange-rate field; CUS_TCM_MN_MAYOR_A_CERO further down states the same
     * rule for the mass load.
     */
    public static final String CUS26_TIPO_CAMBIO_TOOLTIP = "El valor debe ser mayor a cero";
    public static final String CUS26_LBL_MONEDA = "Moneda";
    /**
     * Ends with a space, so the name of the field in error is appended directly.
     */
    public static final String CUS26_INCONSISTENCIA = "Inconsistencia en ";
    
    public static final String CUS27_ELIMINAR = "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?";
    public static final String CUS27_EXCEP_01 = "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.";
    public static final String CUS27_CONFIRMACION = "\u00BFEst\u00E1 seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?";
    public static final String CUS01_CONFIRMACION  = "¿Está seguro que desea eliminar el preliminar registrado? ";
    
    public static final String CUS28_ELIMINACION_ND = "Eliminar preliminar de RCE No Domiciliados";
    public static final String CUS28_CONFIRMACION_ELIMINACION_ND = "\u00BFEstimado contribuyente, est\u00E1 seguro de eliminar el preliminar de RCE no Domiciliados?";
    public static final String CUS28_EXCEP_01 = "Dato obligatorio";
    public static final String CUS28_EXCEP_02 = "El Monto total \"Hasta\" debe ser mayor o igual que el Monto total \"Desde\"";
    public static final String CUS28_EXCEP_03 = "La fecha del documento hasta debe ser mayor o igual que la fecha del documento desde";
    public static final String CUS28_EXCEP_04 = "Dato inválido";
    /**
     * Same wording as CUS28_CONFIRMACION_ELIMINACION_ND without the opening and closing question
     * marks.
     */
    public static final String CUS28_ELIMINAR_NO_DOMICLIADOS = "Estimado contribuyente, est\u00E1 seguro de eliminar el preliminar de RCE no Domiciliados";
    /**
     * Same text as CUS28_ELIMINACION_ND above; the two constants are equal Strings.
     */
    public static final String CUS28_ACEPTAR_NO_DOMICLIADOS = "Eliminar preliminar de RCE No Domiciliados";    

    public static final String CUS28_VALIDAR = "\u00BFDesea sincronizar las inconsistencias?";
    public static final String CUS29_PRORRATA = "¿Ha realizado ventas no gravadas con el IGV en los últimos 12 meses?";
    public static final String CUS30_REINTEGRO = "¿Le corresponde realizar reintegro del crédito fiscal, en aplicación del Art. 22 de la Ley del IGV?";
    public static final String CUS30_INFORMATIVO = "Estimado contribuyente si ingresa información en este campo, debe también incluirla en la determinación del crédito fiscal en su DD.JJ mensual del IGV";    
    /**
     * The three questions above this one appear as separate prompts for the FV621 data.
     */
    public static final String CUS30_CREDITO = "¿Se encuentra en el Régimen de Amazonía durante el periodo a generar?";
    
    /**
     * Four confirmations, one for each pair of with and without movement for the RCE and for the
     * no-domiciliados register.
     */
    public static final String CUS28_CONFIRMACION_SIN_PROP_SIN_ND = "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE sin movimiento y RC No Domiciliados sin movimiento";
    public static final String CUS28_CONFIRMACION_SIN_PROP_CON_ND = "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE sin movimiento y RC No Domiciliados con movimiento";    
    public static final String CUS28_CONFIRMACION_CON_PROP_SIN_ND = "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados sin movimiento";
    public static final String CUS28_CONFIRMACION_CON_PROP_CON_ND = "Estimado contribuyente, está seguro que desea generar el Preliminar Registrado del RCE con movimiento y RC No Domiciliados con movimiento";
    
    /**
     * Three %s in order: first row, last row, total. format(PAGINACION, 21, 40, 95) gives
     * "Mostrando del 21 al 40 de un total de 95 registros".
     */
    public static final String PAGINACION = "Mostrando del %s al %s de un total de %s registros";
    
    /**
     * Uses a {numeroTicket} token instead of %s, so the ticket number is put in with
     * String.replace("{numeroTicket}", ticket).
     */
    public static final String MENSAJE_CONFIRMACION_EXPORTACION ="Se ha enviado correctamente el archivo. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de Envío de Ticket RCE.";
    /**
     * One %s for the ticket number; the wording mentions the "Validando archivo" state.
     */
    public static final String MENSAJE_CONFIRMACION_TICKET ="El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a Validando archivo (en proceso). Puede consultar el ticket a través de la opción Estado de envío de Ticket RCE de la opción Consultas y Descargas.";
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS16 ="Se ha generado un ticket para realizar la exportación. El número de ticket generado es %s, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket de la opción Consultas y Descargas.";
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS08 ="Se ha generado un ticket para el proceso de exportación. El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a En Proceso. Puede consultarlo el ticket a través de la opción Estado de envío de ticket de la sub opción Consultas y Descargas, de la pestaña información de gestión.";
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS09 ="Se ha generado un ticket para la descarga. El número de ticket generado es %s, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RCE.";
    /**
     * Two %s in order: the ticket number first, then the period.
     */
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS19 ="El número de ticket generado es %s,para el periodo %s, por favor verificar que el estado de ticket a través de la sub opción Estado de envío de Ticket de la opción Consultas y Descargas de la pestaña de Información de Gestión.";
    /**
     * Uses the {numeroTicket} token, like MENSAJE_CONFIRMACION_EXPORTACION, rather than %s.
     */
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS13 ="Se ha iniciado correctamente la comparación de los registros. El número de ticket generado es {numeroTicket}, para verificar el estado de la comparación del presente Ticket puede consultarlo a través de la opción Estado de envío de ticket RCE";
    /**
     * One %s for the ticket number.
     */
    public static final String MENSAJE_CONFIRMACION_TICKET_CUS9 ="El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a En Proceso. Puede consultarlo el ticket a través de la sub opción Estado de envío de ticket de la opción Consultas y Descargas, de la pestaña Información de Gestión.";
    
    public static final String PATTERN_YYYYMM = "yyyyMM";
    public static final String C1_RC = "¿Se van a cargar los eventos posteriores del CP que detecta el sistema?";
    /**
     * C1 and C2 differ only in the accent on "Está"; they are not equal Strings.
     */
    public static final String C1 = "¿Esta seguro de importar ajustes posteriores?";
    public static final String C2 = "¿Está seguro de importar ajustes posteriores?";
    public static final String C3 = "¿Desea enviar ajustes posteriores?";
    /**
     * Tells the user that at most 20 rows per casilla are shown.
     */
    public static final String TEXTO_RESUMEN_INCONSISTENCIA="Se están mostrando como máximo un total de 20 registros por casilla. La totalidad de registros puede ser obtenida en la opción de Descargar Inconsistencias.";
    
    /**
     * File-type labels; note TIPO_ARCHIVO_ZIP is lowercase and has no leading dot, unlike
     * EXTENSION_TXT.
     */
    public static final String TIPO_ARCHIVO_CSV = "Csv";
    public static final String TIPO_ARCHIVO_TXT = "Txt";
    public static final String TIPO_ARCHIVO_JSON = "Json";
    public static final String TIPO_ARCHIVO_ZIP = "zip";
    /**
     * Regex form for String.split: "a|b|c".split(SEPARADOR_PALOTE) gives [a, b, c], whereas
     * "a|b".split("|") treats the bar as an empty alternation and gives [a, |, b].
     */
    public static final String SEPARADOR_PALOTE = "\\|";
    /**
     * The literal bar for joining fields; used as a split pattern it would hit the regex behavior
     * described above.
     */
    public static final String SEPARADOR_PALOTE_NEW = "|";
    public static final String SEPARADOR_NUMERAL = "#";
    /**
     * A literal prefix ending in "#"; as a split pattern it has no regex metacharacters, so it
     * matches exactly.
     */
    public static final String SEPARADOR_MENSAJE_ORIGINAL_NUMERAL = "msgOriginal#";
    /**
     * Regex for the two-character sequence "#|": "x#|y".split(SEPARADOR_NUMERAL_CON_PALOTE) gives
     * [x, y].
     */
    public static final String SEPARADOR_NUMERAL_CON_PALOTE = "#\\|";
    public static final String SEPARADOR_COMA = ",";
    
    /**
     * JavaFX inline CSS for cells: black system font, a #ccc border, and a grey (#ddd), yellow
     * (#fffb95), light blue (#D9EDF7) or white background with an alignment. setStyle replaces the
     * whole inline style, so applying a second constant drops the first rather than merging them.
     */
    public static final String COLOR_PLOMO_CENTER = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: center;";
    public static final String COLOR_PLOMO_CENTER_LEFT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #ddd; -fx-alignment: CENTER_LEFT;";
    public static final String COLOR_AMARILLO_CENTER_LEFT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_LEFT;";
    public static final String COLOR_CELESTE_CENTER = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: center;";
    public static final String COLOR_CELESTE_CENTER_LEFT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_LEFT;";   
    public static final String COLOR_CELESTE_CENTER_RIGHT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7; -fx-alignment: CENTER_RIGHT;"; 
    public static final String COLOR_AMARILLO_CENTER_RIGHT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: CENTER_RIGHT;";
    public static final String COLOR_BLANCO_CENTER = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;";
    public static final String COLOR_BLANCO_RIGHT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;";
    public static final String COLOR_BLANCO_LEFT = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;";
    public static final String COLOR_AMARILLO_CENTER = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #fffb95; -fx-alignment: center;";
    /**
     * The forms without -fx-alignment leave alignment to the stylesheet or the control's default.
     */
    public static final String COLOR_CELESTE = "-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: #D9EDF7;"; 
    public static final String COLOR_AMARILLO = "-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: #fffb95;";
    public static final String COLOR_NEGRO_TEXT = "-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;";
    public static final String COLOR_NEGRO_TEXT_RIGHT = "-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;";
    
    /**
     * int load types 1, 2 and 3 for inconsistencies; COD_CARGA_TIPO_* above use the same numbers
     * for automatic, masiva and individual, but as Strings.
     */
    public static final int COD_TIPO_CARGA_INCONSIS_AUTOMATICA = 1; 
    public static final int COD_TIPO_CARGA_INCONSIS_MASIVA = 2; 
    public static final int COD_TIPO_CARGA_INCONSIS_INDIVIDUAL = 3;

    /**
     * int states 1 and 0; COD_ESTADO_AJUSTE_* further down hold the same digits as Strings.
     */
    public static final int COD_ESTADO_INCONSISTENCIA_ACTIVO = 1; 
    public static final int COD_ESTADO_INCONSISTENCIA_INACTIVO = 0; 

    public static final String CP_EDITABLE = "1";
    
    /**
     * The CSV message speaks of an Excel file; both texts take no argument.
     */
    public static final String MSG_EXPORT_CSV = "Archivo Excel será generado";
    public static final String MSG_EXPORT_TXT = "Archivo TXT será generado";
    
    public static final String OPCION_COMPRAS_CUS13 = "COMPRAS_CUS13";
    
    /**
     * Texts that explain each part of a file name, in the order prefix, RUC, year, month, day,
     * book and opportunity code.
     */
    public static final String DESCRIPCION_IDENTIFICADOR_LE_FORMATO_NOMBRE = "Identificador fijo 'LE'";
    public static final String DESCRIPCION_RUC_DEUDOR = "RUC del deudor tributario que se encuentra en sesión";
    public static final String DESCRIPCION_ANIO_FORMATO_NOMBRE = "Año, aplica a todos los libros";
    public static final String DESCRIPCION_MES_FORMATO_NOMBRE = "Mes, aplica a los libros de periodicidad mensual, para los demás consigne '00':";
    public static final String DESCRIPCION_DD_FORMATO_NOMBRE = "Para el RVIE se considera '00'";
    public static final String DESCRIPCION_IDENTIFICADOR_LIBRO_FORMATO_NOMBRE = "Identificador del libro";
    public static final String DESCRIPCION_COD_OPORTUNIDAD_FORMATO_NOMBRE = "RVIE Cuando rechaza la propuesta";
    
    /**
     * Summary field names, 13 of them, paired by position with the 13 headers of CABECERA_RESUMEN.
     * Arrays.asList returns a fixed-size list: add and remove throw UnsupportedOperationException,
     * but set works and writes into the shared backing array.
     */
    public static final List<String> CAMPOS_RESUMEN = Arrays.asList("desCodTipoCDP","cntDocumentos",
            "mtoBIGravadoDG","mtoIgvIpmDG",
            "mtoBiGravadoDGNG","mtoIgvIpmDGNG",
            "mtoBiGravadoDNG","mtoIgvIpmDNG",
            "mtoValorAdqNG","mtoISC","mtoIcbper","mtoOtrosTrib","mtoTotalCP");

    /**
     * Thirteen headers matching CAMPOS_RESUMEN by position: desCodTipoCDP under "Tipo de
     * Documento" through mtoTotalCP under "Importe Total del CP".
     */
    public static final List<String> CABECERA_RESUMEN = Arrays.asList("Tipo de Documento","Total Documentos",
            "BI Gravado DG","IGV / IPM DG",
            "BI Gravado DGNG","IGV / IPM DGNG",
            "BI Gravado DNG","IGV / IPM DNG",
            "Valor Adq. NG","ISC","ICBPER",
            "Otros Trib/ Cargos","Importe Total del CP");
    
    /**
     * Three headers for each statistics table: a label column, an amount and a percentage.
     */
    public static final List<String> CABECERA_MTO_PROVEEDOR = Arrays.asList("Proveedor","Monto","Porcentaje");
    
    public static final List<String> CABECERA_MTO_DIA = Arrays.asList("Dia","Monto","Porcentaje");
    
    public static final List<String> CABECERA_MTO_CIIU = Arrays.asList("CIIU","Monto","Porcentaje");
    
    /**
     * Three property names each; every list ends with mtoPorcTotalC for the percentage column.
     */
    public static final List<String> CAMPOS_MTO_PROVEEDOR = Arrays.asList("nomRazonSocialProveedor","mtoTotalCPxRazonSocial","mtoPorcTotalC");
    
    public static final List<String> CAMPOS_MTO_NOTA = Arrays.asList("nomRazonSocialProveedorxNotas","mtoTotalCPxNotasCredDeb","mtoPorcTotalC");
    
    public static final List<String> CAMPOS_MTO_DIA = Arrays.asList("fecEmision","mtoTotalCPxDia","mtoPorcTotalC");
   
    public static final List<String> CAMPOS_MTO_CIIU = Arrays.asList("ciiuProveedor","mtoTotalCPxCIIU","mtoPorcTotalC");
    
    /**
     * Ajuste type indicators from "1" to "4"; IND_TIPO_AJUSTE_POSTERIOR_AP further down also holds
     * "1", so these codes overlap with that set.
     */
    public static final String IND_TIPO_AJUSTE_POSTERIOR = "1";
    public static final String IND_TIPO_AJUSTE_POSTERIOR_ANTERIOR = "2";
    public static final String IND_TIPO_REEMPLAZAR_PROPUESTA = "3";
    public static final String IND_TIPO_COMPARADOR_DOCUMENTOS = "4";
    
    /**
     * A period in yyyyMM form, the shape of PATTERN_YYYYMM; because the text is fixed-width,
     * compareTo against another yyyyMM period gives chronological order.
     */
    public static final String PERIODO_RESTRINGIDO_AJUSANTERIOR="202111";
    
    
    /**
     * Size messages for the 60 MB and the 0 MB bounds of PESO_MAXIMO_60MB_BITS and
     * PESO_MAXIMO_0MB_BITS.
     */
    public static final String CUS02_500213_EXCEP_01_60MB="El tamaño del archivo comprimido en formado .zip debe ser menor o igual a 60MB";
    public static final String CUS02_500213_EXCEP_01_0MB="El tamaño del archivo comprimido en formado .zip debe ser mayor a 0MB";
    /**
     * Each file-name message shows a template for one kind of load; the APSIRERCE and APASIRERC*
     * forms below carry the same suffixes as the PROCESO_AJUS_* tags.
     */
    public static final String CUS02_500213_EXCEP_02="Error en el nombre del archivo. Por favor revisar estructura. RUC-TIPOARCHIVO-AAAAMM-CORRELATIVO.txt";
    public static final String CUS02_500213_EXCEP_02_OPCIONAL="Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt";
    public static final String CUS02_500213_EXCEP_02_APSIRERCE="Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM000804003OIM2NN.txt";
    public static final String CUS02_500213_EXCEP_02_APSIRERCND="Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM0008050003OIM2NN.txt";
    public static final String CUS02_500213_EXCEP_02_APASIRERCS="Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM000804005OIM2NN.txt";
	public static final String  CUS02_500213_EXCEP_02_APASIRERCND   = "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM0008050004OIM2NN.txt";
	public static final String  CUS02_500213_EXCEP_02_APASIRERCG   = "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMM000804004OIM2NN.txt";
	public static final String CUS02_500213_EXCEP_GENERAL="Error en el nombre del archivo. Por favor revisar estructura en la normativa vigente RS000040-2022-SUNAT.";
	public static final String  CUS02_500213_EXCEP_CORRELATIVO_01   = "Error en el nombre del archivo. El correlativo deberÃ­a de ser 01. Por favor revisar";
	public static final String  CUS02_500213_EXCEP_CORRELATIVO_SIGUIENTE   = "Error en el nombre del archivo. El correlativo deberÃ­a de ser $$. Por favor revisar";
	/**
	 * The $$ token stands for a file name and is filled by literal replacement. Use
	 * String.replace: with replaceAll, $ in the pattern is an end-of-input anchor and $ in the
	 * replacement starts a group reference.
	 */
	public static final String  CUS02_500213_EXCEP_CORRELATIVO_DUPLICADO   = "El archivo $$ fue previamente enviado";
	/**
	 * Extension rule for the zip; CUS02_500213_EXCEP_03_TXT below is the same rule for .txt.
	 */
	public static final String  CUS02_500213_EXCEP_03               = "La extensión del archivo es diferente a .zip, por favor corregir";
	public static final String  CUS02_500213_EXCEP_04               = "Se ha producido un error al realizar el envío del archivo, por favor volver a intentar el envío";
	public static final String  CUS02_500213_EXCEP_05               = "Error en el nombre del archivo. El correlativo deberÃ­a ser %s. Por favor revisar.";
	/**
	 * One %s for the part of the zipped file name in error.
	 */
	public static final String  CUS02_500213_ZIPEADO               = "Error en la linea %s del nombre del archivo de texto zipeado, por favor corregir";
	/**
	 * One %s for the ticket number; the quotes around the menu names are escaped as \".
	 */
	public static final String  CUS02_500213_GENERAR_TICKET        = "Estimado contribuyente, nos encontramos procesando su archivo. El número de ticket generado es %s, para verificar el estado del ticket puede consultarlo a través de la sub opción Estado de Envío de Ticket RCE de la opción \"consultas y Descargas\" de la pestaña \"Información de Gestión\".";
	public static final String  CUS02_500213_EXCEP_01_6GB           = "El tamaño del archivo comprimido en formado .zip debe ser menor o igual a 6GB";
	public static final String  CUS02_500213_EXCEP_03_TXT           = "La extensión del archivo es diferente a .txt, por favor corregir";
	/**
	 * Same value as COD_ERROR_422 further down; both are Strings, so they match each other with
	 * equals.
	 */
	public static final String  COD_STATUS_422            	         = "422";

	/**
	 * The extension with its dot, lowercase. endsWith is case-sensitive, so a name ending in
	 * ".TXT" does not match; lowercase the name first where case should not matter.
	 */
	public static final String											EXTENSION_TXT			   						           = ".txt";
	
	public static final String MSJ_CASILLA105 = "Señor contribuyente, si en el período ha tenido operaciones inafectas que tengan efecto en el coeficiente de la prorrata y que deben considerarse en esta casilla, debe considerar consignar el monto de dichas operaciones y para modificar la casilla propuesta.";
	/**
	 * Speaks of casillas 109, 105 and 112 by number inside the text; it takes no argument.
	 */
	public static final String MSJ_CASILLA109 = "Señor contribuyente, si en el período ha tenido operaciones inafectas que tengan efecto en el coeficiente de la prorrata y que deben excluirse de la casilla 109 y considerarse en la casilla 105 u operaciones que correspondan a la casilla 112, debe realizar el ajuste correspondiente y modificar la casilla propuesta.";
	/**
	 * Fixed texts for an empty view and for finished downloads.
	 */
	public static final String NO_EXISTE_DATA = "No existe información para esta vista";
	public static final String DESCARGAR_CSV = "Archivo Excel se descargó satisfactoriamente";
	public static final String DESCARGAR_TXT = "Archivo TXT se descargó satisfactoriamente";
	public static final String DESCARGAR_PDF = "Archivo PDF se descargó satisfactoriamente";
	
	public static final String CUS03_500201_EXCEP_01                = "Debe seleccionar al menos una opción.";
	/**
	 * Holds a <<nro de casilla>> token that must be put in with String.replace; it is not a format
	 * specifier.
	 */
	public static final String  CUS03_MSJ_TICKET_EN_PROCESO          = "Su solictud de descarga para la casilla <<nro de casilla>> esta siendo procesada en la opción de estado de envios de tickets.";
	 
	/**
	 * Style-class names rather than inline CSS; they take effect through getStyleClass().add and a
	 * matching selector in a loaded stylesheet, unlike the COLOR_* strings, which go through
	 * setStyle.
	 */
	public static final String 											BTN_STYLE 					= "btn" ;
	public static final String 											BOLD_STYLE 					= "bold";
	public static final String 											PRIMARY_STYLE				= "primary";
	public static final String 											LBL_DEFAULT_STYLE 		    = "lblDefault";
	public static final String 											LBL_ERROR_STYLE 			= "lblError";
	/**
	 * Codes "1" to "6" in GR and CI pairs, odd for GR and even for CI.
	 */
	public static final String COD_FASE_DETALLE_PRELIMINAR_GR               = "1";
	public static final String COD_FASE_DETALLE_PRELIMINAR_CI               = "2";
	public static final String COD_FASE_RESUMEN_INCONSIST_GR               = "3";
	public static final String COD_FASE_RESUMEN_INCONSIST_CI               = "4";
	public static final String COD_FASE_RESUMEN_INCONSIST_POR_CASILLA_GR               = "5";
	public static final String COD_FASE_RESUMEN_INCONSIST_POR_CASILLA_CI               = "6";
	
	/**
	 * int modes 1, 2 and 3 for loading a view.
	 */
	public static final int CARGA_INICIAL=1;
	public static final int BUSQUEDA=2;
	public static final int CARGA_INICIAL_CLEAR_REDIS=3;
	
	/**
	 * "2" marks a comprobante in the proposal and "1" an excluded one.
	 */
	public static final String IND_CP_PROPUESTA = "2";
	public static final String IND_CP_EXCLUIDO = "1";
	
	 /**
	  * Inconsistency origins "1" to "7"; ORIGEN_INCONSIS_AJUSTE_POSTERIOR at the end of the class
	  * holds the same "4" as the ajuste-posterior origin here.
	  */
	 public static final String 											COD_ORIGEN_INCONSIS_PROPUESTA			         = "1";
	 public static final String 											COD_ORIGEN_INCONSIS_NO_INCLUIDO			         = "2";
	 public static final String 											COD_ORIGEN_INCONSIS_PRELIMINAR			         = "3";
	 public static final String 											COD_ORIGEN_INCONSIS_AJUSTPOSTERIOR			     = "4";
	 public static final String 											COD_ORIGEN_INCONSIS_COMPARAR			         = "5";
	 public static final String 											COD_ORIGEN_INCONSIS_EXCLUIDO			         = "6";
	 public static final String 											COD_ORIGEN_INCONSIS_NODOMICILIADO			     = "7";
	
	/**
	 * The comma flag groups thousands: String.format(Locale.US, FORMAT_COMAS_DOS_DECIMALES,
	 * 1234567.891) gives "1,234,567.89". Without a Locale argument the grouping and decimal marks
	 * come from the default locale.
	 */
	public static final String FORMAT_COMAS_DOS_DECIMALES = "%,.2f";
	/**
	 * FORMAT_SIN_DECIMAL and FORMAT_COMAS_CERO_DECIMALES hold the same pattern; 1234.5 formats to
	 * "1,235" in Locale.US, since %.0f rounds half-up.
	 */
	public static final String FORMAT_SIN_DECIMAL = "%,.0f";
	public static final String FORMAT_CUATRO_DECIMALES = "%,.4f";
	public static final String FORMAT_DOS_DECIMALES = "%.2f";
	/**
	 * Three decimals, rounding half-up: 3.8125 gives "3.813".
	 */
	public static final String FORMAT_TRES_DECIMALES = "%.3f";
	public static final String FORMAT_COMAS_CERO_DECIMALES = "%,.0f";
	
	/**
	 * Proposal export headers ending in CLU1 to CLU39. Header and field lists are matched by
	 * position, so inserting or removing an entry shifts every later column.
	 */
	public static final List<String> EXPORTAR_CABECERA_PROPUESTA =  Arrays.asList("Inc","Fecha de Emisión","Fecha Vcto/Pago","Tipo CP/Doc.","Serie del CDP","Año","Nro CP o Doc. Nro. Inicial(Rango)","Nro. Final(Rango)","Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/Cargos","Total CP","Moneda","Tipo Cambio","Fecha Emisión Doc. Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","ID Propyecto Operadores/Partícipes","PorcPart","IMB","CAR Orig/Ind E o I","Detracción","Tipo de Nota","Est. Comp","Incal","CAR SUNAT","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39" );
		   
	/**
	 * Same entries as EXPORTAR_CABECERA_PROPUESTA but a separate list, so editing one leaves the
	 * other unchanged.
	 */
	public static final List<String> EXPORTAR_CABECERA_PRELIMINAR =  Arrays.asList("Inc","Fecha de Emisión","Fecha Vcto/Pago","Tipo CP/Doc.","Serie del CDP","Año","Nro CP o Doc. Nro. Inicial(Rango)","Nro. Final(Rango)","Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/Cargos","Total CP","Moneda","Tipo Cambio","Fecha Emisión Doc. Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","ID Propyecto Operadores/Partícipes","PorcPart","IMB","CAR Orig/Ind E o I","Detracción","Tipo de Nota","Est. Comp","Incal","CAR SUNAT","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39" );

	/**
	 * The proposal headers without the leading "Inc" column.
	 */
	public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_RC = Arrays.asList("Fecha de Emisión","Fecha Vcto/Pago","Tipo CP/Doc.","Serie del CDP","Año","Nro CP o Doc. Nro. Inicial(Rango)","Nro. Final(Rango)","Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/Cargos","Total CP","Moneda","Tipo Cambio","Fecha Emisión Doc. Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","ID Propyecto Operadores/Partícipes","PorcPart","IMB","CAR Orig/Ind E o I","Detracción","Tipo de Nota","Est. Comp","Incal","CAR SUNAT","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39");
	/**
	 * Starts with RUC, ID, Periodo and CAR SUNAT, then the comprobante columns, and ends with CLU1
	 * to CLU39.
	 */
	public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_RC_DES_REGIS = Arrays.asList("RUC","ID","Periodo","CAR SUNAT","Fecha de emisión","Fecha Vcto/Pago","Tipo CP/Doc.","Serie del CDP","Año","Nro CP o Doc. Nro. Inicial(Rango)","Nro. Final(Rango)","Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG","IGV/IPM DNG","Valor Adq. NG","ISC","ICBPER","Otros Trib/Cargos","Total CP","Moneda","Tipo Cambio","Fecha Emisión Doc. Modificado","Tipo CP Modificado","Serie CP Modificado","COD. DAM O DSI","Nro CP Modificado","Clasif de Bss y Sss","ID Propyecto Operadores/Partícipes","PorcPart","IMB","CAR Orig/Ind E o I","Detracción","Tipo de Nota","Est. Comp","Incal","CLU1","CLU2","CLU3","CLU4","CLU5","CLU6","CLU7","CLU8","CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39");
	 /**
	  * Two property names, numInconsistencias and fecEmision, as separate fixed-size lists for the
	  * preliminar and the ajuste exports.
	  */
	 public static final List<String> EXPORTAR_CAMPOS_PRELIMINAR = Arrays.asList("numInconsistencias","fecEmision");
		public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_RC = Arrays.asList("numInconsistencias","fecEmision");
		 /**
		  * Pairs position by position with EXPORTAR_CABECERA_AJUSTE_POSTERIOR_RC_DES_REGIS: numRUC
		  * under RUC, nomRazonSocialProveedor under ID, numInconsistencias under Incal, and
		  * desCampoLibre1 to desCampoLibre39 under CLU1 to CLU39.
		  */
		 public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_RC_DES_REGIS = Arrays.asList("numRUC", "nomRazonSocialProveedor", "perPeriTributa", "codCar", "fecEmision","fecVencPag","codTipoCDP", "numSerieCDP", "annCdp", "numCDPRangoInicial", "numCDPRangoFinal", "codTipoDocIdentidadProveedor", "numDocIdentidadProveedor", "nomRazSocialProveedor", "mtoBIGravadaDG", "mtoIgvDG", "mtoBiGravadaDGNG", "mtoIgvDGNG","mtoBiGravadaDNG", "mtoIgvDNG", "mtoValorAdqNG", "mtoISC","mtoIcbper", "mtoOtrosTribCargos", "mtoTotalCP", "codMoneda", "mtoTipoCambio", "fecEmisionMod", "codTipoCDPMod", "numSerieCDPMod", "codDamOdsi", "numCDPMod","classBssYserv", "idProyectoOperadoresParticipes", "mtoPorcPart", "mtoImb", "carCpAmodifIndIE","codDetraccion","codTipoNota","codEstComp","numInconsistencias", "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4", "desCampoLibre5", "desCampoLibre6","desCampoLibre7", "desCampoLibre8", "desCampoLibre9", "desCampoLibre10","desCampoLibre11", "desCampoLibre12","desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16","desCampoLibre17", "desCampoLibre18", "desCampoLibre19", "desCampoLibre20","desCampoLibre21", "desCampoLibre22", "desCampoLibre23", "desCampoLibre24","desCampoLibre25", "desCampoLibre26", "desCampoLibre27", "desCampoLibre28","desCampoLibre29", "desCampoLibre30", "desCampoLibre31", "desCampoLibre32","desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36","desCampoLibre37", "desCampoLibre38", "desCampoLibre39");
		 
		 /**
		  * General periodo-anterior headers, with CUO and Num.Asiento at the front and CLU1 to
		  * CLU42 at the end.
		  */
		 public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_GENERAL = Arrays.asList("Periodo", "CUO", "Num.Asiento", "Fecha de emisión","Fecha Vcto/Pago", "Tipo CP/Doc.", "Serie del CDP", "Año", "Nro. Inicial(Rango)", "Nro. Final(Rango)", "Tipo Doc. Identidad","Nro. Doc. Identidad","Apellidos Nombres / Razón Social","BI Gravado DG","IGV / IPM DG","BI Gravado DGNG","IGV/IPM DGNG","BI Gravado DNG", "IGV/IPM DNG", "Valor Adq. NG", "ISC", "ICBPER","Otros Trib/Cargos", "Total CP", "Moneda", "Tipo de Cambio","Fecha Emisión Doc. Modificado", "Tipo CP Modificado", "Serie CP Modificado", "COD. DUA O DSI", "Nro CP Modificado","Fecha. Det", "Núm. Det", "CP.Reten","Clasif de Bss y Sss", "ID Propyecto Operadores","Error 1 TC","Error 2 No Hab", "Error 3 Ren. Exon", "Error 4 Prov.RUC", "M. Pago", "Est.Comp","CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8", "CLU9","CLU10","CLU11","CLU12","CLU13","CLU14","CLU15","CLU16","CLU17","CLU18","CLU19","CLU20","CLU21","CLU22","CLU23","CLU24","CLU25","CLU26","CLU27","CLU28","CLU29","CLU30","CLU31","CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39","CLU40","CLU41", "CLU42");
		 /**
		  * Pairs by position with the general periodo-anterior headers: desCUO under CUO,
		  * annDuadsi under COD. DUA O DSI, codError1tc to codError4provruc under the four error
		  * columns, and desCampoLibre1 to 42 under CLU1 to CLU42.
		  */
		 public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_GENERAL = Arrays.asList("perPeriTributa", "desCUO", "numAsiento", "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP", "annCdp", "numCDPRangoInicial", "numCDPRangoFinal", "codTipoDocIdentidadProveedor", "numDocIdentidadProveedor", "nomRazSocialProveedor", "mtoBIGravadoDG", "mtoIgvIpmDG", "mtoBiGravadoDGNG", "mtoIgvIpmDGNG", 
				 "mtoBiGravadoDNG", "mtoIgvIpmDNG", "mtoValorAdqNG", "mtoISC", "mtoIcb", "mtoOtrosTrib", "mtoTotalCP", "codMoneda", "mtoTipoCambio", "fecEmisionMod", "codTipoCDPMod", "numSerieCDPMod", "annDuadsi", "numCDPMod", "fecDepDetraccion", "numDepDetraccion", "codCpReten", "codClasBienservc", "codIdProyecto", 
				 "codError1tc", "codError2nohab", "codError3renexon", "codError4provruc", "codMedioPago", "codEstadoComp", "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4", "desCampoLibre5", "desCampoLibre6", "desCampoLibre7", "desCampoLibre8", "desCampoLibre9", 
				 "desCampoLibre10", "desCampoLibre11", "desCampoLibre12", "desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16", "desCampoLibre17", "desCampoLibre18", "desCampoLibre19", 
				 "desCampoLibre20", "desCampoLibre21", "desCampoLibre22", "desCampoLibre23", "desCampoLibre24", "desCampoLibre25", "desCampoLibre26", "desCampoLibre27", "desCampoLibre28", "desCampoLibre29", 
				 "desCampoLibre30", "desCampoLibre31", "desCampoLibre32", "desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36", "desCampoLibre37", "desCampoLibre38", "desCampoLibre39", "desCampoLibre40", "desCampoLibre41", "desCampoLibre42");

    /**
     * Simplified variant: no DGNG, DNG or ISC columns, and 32 free-field columns.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIMPLI = Arrays
            .asList("Periodo", "CUO", "Num.Asiento", "Fecha de emisión", //Cabeceras excel datos fijos cabecera    
                    "Fecha Vcto/Pago", "Tipo CP/Doc.", "Serie del CDP", //Cabeceras excel datos fijos CDP
                    "Nro. Inicial(Rango)", "Nro. Final(Rango)", //Cabeceras excel datos fijos cantidad
                    "Tipo Doc. Identidad", "Nro. Doc. Identidad",//Cabeceras excel datos fijos identidad
                    "Apellidos Nombres / Razón Social", //Cabeceras excel datos fijos identidad
                    "BI Gravado DG", //Cabeceras excel datos fijos gravado
                    "IGV / IPM DG", //Cabeceras excel datos fijos gravado	
                    "Valor Adq. NG", "ICBPER", "Otros Trib/Cargos",//Cabeceras excel datos fijos NOGRAV
                    "Total CP","Moneda","Tipo de Cambio",//Cabeceras excel Datos fijos total
                    "Fecha Emisión Doc. Modificado", "Tipo CP Modificado", "Serie CP Modificado", "Nro CP Modificado",
                    "Fecha. Det", "Núm. Det", "CP.Reten", "Clasif de Bss y Sss",
                    "Error 1 TC", "Error 2 No Hab", "Error 3 Ren. Exon", "M. Pago", "Est.Comp",
                    "CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8", "CLU9",//Cabeceras excel datos CLU
                    "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16", "CLU17", "CLU18",
                    "CLU19", "CLU20", "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27",
                    "CLU28", "CLU29", "CLU30", "CLU31", "CLU32");

    /**
     * Pairs by position with EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIMPLI: mtoValorAdqNG under
     * Valor Adq. NG, mtoIcb under ICBPER, and desCampoLibre1 to 32 under CLU1 to CLU32.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_SIMPLI = Arrays
            .asList("perPeriTributa", "codCUO", "numAsiento",//Campos export excel datos fijos cabecera
                    "fecEmision",//Campos export excel datos fijos del CDP
                    "fecVencPag",
                    "codTipoCDP", "numSerieCDP",
                    "numCDPRangoInicial", "numCDPRangoFinal",
                    "codTipoDocIdentidadProveedor", "numDocIdentidadProveedor",//Campos export excel datos fijos identidad     
                    "nomRazSocialProveedor", "mtoBIGravadoDG",//Campos export excel datos fijos GRAVADO
                    "mtoIgvIpmDG", "mtoValorAdqNG", "mtoIcb",//Campos export excel datos fijos NOGRAV
                    "mtoOtrosTrib", "mtoTotalCP","codMoneda",//Campos export excel datos fijos TOTAL
                    "mtoTipoCambio", "fecEmisionMod",//Campos export excel datos fijos TOTAL
                    "codTipoCDPMod", "numSerieCDPMod", "numCDPMod",//Campos export excel datos fijos operadores
                    "fecDepDetraccion", "numDepDetraccion", "codCpReten",//Campos export excel datos fijos operadores
                    "codClasBienservc",//Campos export excel datos fijos operadores
                    "codError1tc", "codError2nohab", "codError3renexon", 
                    "codMedioPago", "codEstadoComp", //Campos export excel datos fijos operadores
                    "desCampoLibre1", "desCampoLibre2", "desCampoLibre3",
                    "desCampoLibre4", "desCampoLibre5", "desCampoLibre6",
                    "desCampoLibre7", "desCampoLibre8", "desCampoLibre9",
                    "desCampoLibre10", "desCampoLibre11", "desCampoLibre12",
                    "desCampoLibre13", "desCampoLibre14", "desCampoLibre15",
                    "desCampoLibre16", "desCampoLibre17", "desCampoLibre18",
                    "desCampoLibre19", "desCampoLibre20", "desCampoLibre21",
                    "desCampoLibre22", "desCampoLibre23", "desCampoLibre24",
                    "desCampoLibre25", "desCampoLibre26", "desCampoLibre27",
                    "desCampoLibre28", "desCampoLibre29", "desCampoLibre30",
                    "desCampoLibre31", "desCampoLibre32");  //Campos export Datos  Libres


    /**
     * No-domiciliados periodo-anterior headers with CUO and Num. Asiento at the front and CLU1 to
     * CLU36 at the end.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUST_PERANT_ND = Arrays.asList("Periodo", "CUO",
            "Num. Asiento", "Fecha de emisión", "Tipo CP/Doc.", "Serie del CDP", "Nro CP o Doc.",
            "Val Adquisiciones", "Otros", "Total CP", "Tipo CP CF", "Serie CP CF", "Año", "Nro CP o Doc.CF",
            "Monto Ret", "Moneda", "Tipo de Cambio", "Pais", "Apellidos Nombres/Razón Social del sujeto",
            "Domicilio", "Id sujeto", "ID beneficiario", "Apellidos Nombres/Razón Social del beneficiario",
            "País beneficiario", "Vinculo", "Rta Bta", "Deduc/Costo", "Rta Neta", "Tasa", "Impto", "Convenio",
            "Exon.", "Tipo Rta", "Mod Serv", "Art.76", "Estado Anot", "CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6",
            "CLU7", "CLU8", "CLU9", "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16", "CLU17", "CLU18",
            "CLU19", "CLU20", "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27", "CLU28", "CLU29", "CLU30",
            "CLU31", "CLU32", "CLU33", "CLU34", "CLU35", "CLU36");

    /**
     * Pairs by position with EXPORTAR_CABECERA_AJUST_PERANT_ND, from perPeriTributa under Periodo
     * through codEstadoAnot under Estado Anot, then desCampoLibre1 to 36 under CLU1 to CLU36.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_PERANT_ND = Arrays.asList("perPeriTributa", "numCUO",
            "numAsiento", "fecEmision", "codtipoCdp", "numSerieCdp", "numCdp", "numValorAdquisiciones", "mtoOtros",
            "mtoTotalCP", "codTipoCpCf", "numSerieCpCf", "annDamDua", "numCpDocCf", "mtoRetencionIGV", "codMoneda",
            "mtoTipoCambio", "codPaisResidencia", "desApeNomRazonSocialSujeto",
            "desDomicilio", "idSujeto", "idBeneficiario", "desApeNomRazonSocialBeneficiario", "codPaisBeneficiario",
            "desVinculo", "mtoRtaBta", "mtoDeducCosto", "mtoRtaNeta", "mtoTasaRetencion", "mtoImptoRetenido",
            "numConvenio", "mtoExoneracionAplicada", "codTipoRenta", "numModServ", "desArt76", "codEstadoAnot",
            "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4", "desCampoLibre5", "desCampoLibre6",
            "desCampoLibre7", "desCampoLibre8", "desCampoLibre9", "desCampoLibre10", "desCampoLibre11",
            "desCampoLibre12", "desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16",
            "desCampoLibre17", "desCampoLibre18", "desCampoLibre19", "desCampoLibre20", "desCampoLibre21",
            "desCampoLibre22", "desCampoLibre23", "desCampoLibre24", "desCampoLibre25", "desCampoLibre26",
            "desCampoLibre27", "desCampoLibre28", "desCampoLibre29", "desCampoLibre30", "desCampoLibre31",
            "desCampoLibre32", "desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36");

    /**
     * Same columns as the general periodo-anterior headers, but CUO and Num.Asiento come after
     * Est.Comp rather than at the front.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_RCE = Arrays
            .asList("Periodo", "Fecha de emisión", "Fecha Vcto/Pago", "Tipo CP/Doc.", "Serie del CDP", "Año",
                    "Nro. Inicial(Rango)", "Nro. Final(Rango)", "Tipo Doc. Identidad", "Nro. Doc. Identidad",
                    "Apellidos Nombres / Razón Social", "BI Gravado DG", "IGV / IPM DG", "BI Gravado DGNG",
                    "IGV/IPM DGNG",
                    "BI Gravado DNG", "IGV/IPM DNG", "Valor Adq. NG", "ISC", "ICBPER", "Otros Trib/Cargos", "Total CP",
                    "Moneda", "Tipo de Cambio", "Fecha Emisión Doc. Modificado", "Tipo CP Modificado",
                    "Serie CP Modificado",
                    "COD. DUA O DSI", "Nro CP Modificado", "Fecha. Det", "Núm. Det", "CP.Reten",
                    "Clasif de Bss y Sss", "ID Propyecto Operadores", "Error 1 TC", "Error 2 No Hab", "Error 3 Ren. Exon",
                    "Error 4 Prov.RUC", "M. Pago", "Est.Comp", "CUO","Num.Asiento", "CLU1", "CLU2", "CLU3", "CLU4", "CLU5",
                    "CLU6",
                    "CLU7", "CLU8", "CLU9", "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16",
                    "CLU17", "CLU18", "CLU19", "CLU20", "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27",
                    "CLU28", "CLU29", "CLU30", "CLU31", "CLU32","CLU33","CLU34","CLU35","CLU36","CLU37","CLU38","CLU39","CLU40","CLU41","CLU42");

    /**
     * Pairs by position with EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_RCE, with desCUO and
     * numAsiento after codEstadoComp, matching where CUO and Num.Asiento sit in that header list.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_RCE = Arrays.
            asList("perPeriTributa", "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP", "annCdp",
                    "numCDPRangoInicial",
                    "numCDPRangoFinal", "codTipoDocIdentidadProveedor",
                    "numDocIdentidadProveedor", "nomRazSocialProveedor", "mtoBIGravadoDG", "mtoIgvIpmDG", "mtoBiGravadoDGNG",
                    "mtoIgvIpmDGNG", "mtoBiGravadoDNG", "mtoIgvIpmDNG", "mtoValorAdqNG", "mtoISC", "mtoIcb",
                    "mtoOtrosTrib", "mtoTotalCP", "codMoneda", "mtoTipoCambio", "fecEmisionMod", "codTipoCDPMod",
                    "numSerieCDPMod", "annDuadsi", "numCDPMod", "fecDepDetraccion", "numDepDetraccion", "codCpReten",
                    "codClasBienservc", "codIdProyecto", "codError1tc", "codError2nohab", "codError3renexon",
                    "codError4provruc", "codMedioPago", "codEstadoComp", "desCUO","numAsiento","desCampoLibre1", "desCampoLibre2",
                    "desCampoLibre3", "desCampoLibre4", "desCampoLibre5",
                    "desCampoLibre6", "desCampoLibre7", "desCampoLibre8", "desCampoLibre9",
                    "desCampoLibre10", "desCampoLibre11", "desCampoLibre12", "desCampoLibre13", "desCampoLibre14",
                    "desCampoLibre15", "desCampoLibre16", "desCampoLibre17", "desCampoLibre18", "desCampoLibre19",
                    "desCampoLibre20", "desCampoLibre21", "desCampoLibre22", "desCampoLibre23", "desCampoLibre24",
                    "desCampoLibre25", "desCampoLibre26", "desCampoLibre27", "desCampoLibre28", "desCampoLibre29",
                    "desCampoLibre30", "desCampoLibre31", "desCampoLibre32", "desCampoLibre33", "desCampoLibre34",
                    "desCampoLibre35", "desCampoLibre36", "desCampoLibre37", "desCampoLibre38", "desCampoLibre39",
                    "desCampoLibre40", "desCampoLibre41", "desCampoLibre42");

    /**
     * Simplified headers with CUO and Num.Asiento moved after Est.Comp, followed by CLU1 to CLU32.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIM = Arrays
            .asList("Periodo", "Fecha de emisión", "Fecha Vcto/Pago", "Tipo CP/Doc.", "Serie del CDP", // Cabeceras excel datos fijos cabecera
                    "Nro. Inicial(Rango)", "Nro. Final(Rango)", // Cabeceras excel datos fijos cantidad
                    "Tipo Doc. Identidad", "Nro. Doc. Identidad", // Cabeceras excel datos fijos identidad
                    "Apellidos Nombres / Razón Social", "BI Gravado DG", "IGV / IPM DG", "Valor Adq. NG", "ICBPER",
                    "Otros Trib/Cargos", // Cabeceras excel datos fijos NOGRAV
                    "Total CP", "Moneda", "Tipo de Cambio", // Cabeceras excel Datos fijos total
                    "Fecha Emisión Doc. Modificado", "Tipo CP Modificado", "Serie CP Modificado", "Nro CP Modificado",
                    "Fecha. Det", "Núm. Det", "CP.Reten", "Clasif de Bss y Sss",
                    "Error 1 TC", "Error 2 No Hab", "Error 3 Ren. Exon", "M. Pago", "Est.Comp",
                    "CUO", "Num.Asiento",
                    "CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8", "CLU9", // Cabeceras excel datos CLU
                    "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16", "CLU17", "CLU18",
                    "CLU19", "CLU20", "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27",
                    "CLU28", "CLU29", "CLU30", "CLU31", "CLU32");
    /**
     * Pairs by position with EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIM, codCUO and numAsiento
     * coming just before the free fields.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_SIM = Arrays.asList("perPeriTributa", // Campos export excel datos fijos cabecera
                    "fecEmision", // Campos export excel datos fijos del CDP
                    "fecVencPag",
                    "codTipoCDP", "numSerieCDP",
                    "numCDPRangoInicial", "numCDPRangoFinal",
                    "codTipoDocIdentidadProveedor", "numDocIdentidadProveedor", // Campos export excel datos fijos identidad
                    "nomRazSocialProveedor", "mtoBIGravadoDG", // Campos export excel datos fijos GRAVADO
                    "mtoIgvIpmDG", "mtoValorAdqNG", "mtoIcb", // Campos export excel datos fijos NOGRAV
                    "mtoOtrosTrib", "mtoTotalCP", "codMoneda", // Campos export excel datos fijos TOTAL
                    "mtoTipoCambio", "fecEmisionMod", // Campos export excel datos fijos TOTAL
                    "codTipoCDPMod", "numSerieCDPMod", "numCDPMod", // Campos export excel datos fijos operadores
                    "fecDepDetraccion", "numDepDetraccion", "codCpReten", // Campos export excel datos fijos operadores
                    "codClasBienservc", // Campos export excel datos fijos operadores
                    "codError1tc", "codError2nohab", "codError3renexon", "codMedioPago", "codEstadoComp", // Campos export excel datos fijos operadores
                    "codCUO", "numAsiento", "desCampoLibre1", "desCampoLibre2",
                    "desCampoLibre3", "desCampoLibre4", "desCampoLibre5",
                    "desCampoLibre6", "desCampoLibre7", "desCampoLibre8",
                    "desCampoLibre9", "desCampoLibre10", "desCampoLibre11",
                    "desCampoLibre12", "desCampoLibre13", "desCampoLibre14",
                    "desCampoLibre15", "desCampoLibre16", "desCampoLibre17",
                    "desCampoLibre18", "desCampoLibre19", "desCampoLibre20",
                    "desCampoLibre21", "desCampoLibre22", "desCampoLibre23",
                    "desCampoLibre24", "desCampoLibre25", "desCampoLibre26",
                    "desCampoLibre27", "desCampoLibre28", "desCampoLibre29",
                    "desCampoLibre30", "desCampoLibre31", "desCampoLibre32");

    /**
     * Like EXPORTAR_CABECERA_AJUST_PERANT_ND but with CUO and Num. Asiento placed after Estado
     * Anot.
     */
    public static final List<String> EXPORTAR_CABECERA_AJUST_PERANT_NDOMI = Arrays.asList(
            "Periodo", "Fecha de emisión", "Tipo CP/Doc.", "Serie del CDP", "Nro CP o Doc.",
            "Val Adquisiciones", "Otros", "Total CP", "Tipo CP CF", "Serie CP CF", "Año",
            "Nro CP o Doc.CF", "Monto Ret", "Moneda", "Tipo de Cambio", "Pais",
            "Apellidos Nombres/Razón Social del sujeto", "Domicilio", "Id sujeto", "ID beneficiario",
            "Apellidos Nombres/Razón Social del beneficiario", "País beneficiario", "Vinculo", "Rta Bta", "Deduc/Costo",
            "Rta Neta", "Tasa", "Impto", "Convenio", "Exon.", "Tipo Rta", "Mod Serv", "Art.76", "Estado Anot",
            "CUO", "Num. Asiento", "CLU1", "CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8", "CLU9",
            "CLU10", "CLU11", "CLU12", "CLU13", "CLU14", "CLU15", "CLU16", "CLU17", "CLU18", "CLU19", "CLU20",
            "CLU21", "CLU22", "CLU23", "CLU24", "CLU25", "CLU26", "CLU27", "CLU28", "CLU29", "CLU30", "CLU31",
            "CLU32", "CLU33", "CLU34", "CLU35", "CLU36");

    /**
     * Pairs by position with EXPORTAR_CABECERA_AJUST_PERANT_NDOMI, numCUO and numAsiento following
     * codEstadoAnot.
     */
    public static final List<String> EXPORTAR_CAMPOS_AJUSTE_PERANT_NDOMI = Arrays.asList("perPeriTributa", "fecEmision",
            "codtipoCdp", "numSerieCdp", "numCdp", "numValorAdquisiciones", "mtoOtros", "mtoTotalCP", "codTipoCpCf",
            "numSerieCpCf", "annDamDua", "numCpDocCf", "mtoRetencionIGV", "codMoneda", "mtoTipoCambio",
            "codPaisResidencia", "desApeNomRazonSocialSujeto", "desDomicilio", "idSujeto", "idBeneficiario",
            "desApeNomRazonSocialBeneficiario", "codPaisBeneficiario", "desVinculo", "mtoRtaBta", "mtoDeducCosto",
            "mtoRtaNeta", "mtoTasaRetencion", "mtoImptoRetenido", "numConvenio", "mtoExoneracionAplicada",
            "codTipoRenta", "numModServ", "desArt76", "codEstadoAnot", "numCUO", "numAsiento",
            "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4", "desCampoLibre5", "desCampoLibre6",
            "desCampoLibre7", "desCampoLibre8", "desCampoLibre9", "desCampoLibre10", "desCampoLibre11",
            "desCampoLibre12", "desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16",
            "desCampoLibre17", "desCampoLibre18", "desCampoLibre19", "desCampoLibre20", "desCampoLibre21",
            "desCampoLibre22", "desCampoLibre23", "desCampoLibre24", "desCampoLibre25", "desCampoLibre26",
            "desCampoLibre27", "desCampoLibre28", "desCampoLibre29", "desCampoLibre30", "desCampoLibre31",
            "desCampoLibre32", "desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36");

    /**
     * Property names for the proposal export, ending in desCampoLibre1 to desCampoLibre39; a name
     * must match the property it is read from exactly, including case.
     */
    public static final List<String> EXPORTAR_CAMPOS_INCLCOMP = Arrays.asList(
            "numInconsistencias",
            "fecEmision", // Campos export excel datos fijos del CDP
            "fecVencPag",
            "codTipoCDP",
            "annCdp",
            "numCDPRangoInicial",
            "numCDPRangoFinal",
            "codTipoDocIdentidadProveedor", // Campos export excel datos fijos identidad
            "numDocIdentidadProveedor", // Campos export excel datos fijos identidad
            "nomRazSocialProveedor", "mtoBIGravadaDG", // Campos export excel datos fijos GRAVADO
            "mtoIgvDG", "mtoBiGravadaDGNG", "mtoIgvDGNG", "mtoBiGravadaDNG", "mtoIgvDNG", "mtoValorAdqNG", // Campos export excel datos fijos NOGRAV
            "mtoISC", "mtoIcbper", "mtoOtrosTribCargos", "mtoTotalCP", "codMoneda", // Campos export excel datos fijos TOTAL
            "mtoTipoCambio", "fecEmisionMod", "codTipoCDPMod", // Campos export excel datos fijos TOTAL
            "numSerieCDPMod", "codDamOdsi", "numCDPMod", // Campos export excel datos fijos operadores
            "classBssYserv", // Campos export excel datos fijos operadores
            "idProyectoOperadoresParticipes", "mtoPorcPart", "mtoImb", "carCpAmodifIndIE", "codDetraccion", "codTipoNota",
            "codEstComp", "numInconsistencias", "codCar", // Campos export excel datos fijos operadores
            "desCampoLibre1", "desCampoLibre2", "desCampoLibre3", "desCampoLibre4",
            "desCampoLibre5", "desCampoLibre6", "desCampoLibre7", "desCampoLibre8",
            "desCampoLibre9", "desCampoLibre10", "desCampoLibre11", "desCampoLibre12",
            "desCampoLibre13", "desCampoLibre14", "desCampoLibre15", "desCampoLibre16",
            "desCampoLibre17", "desCampoLibre18", "desCampoLibre19", "desCampoLibre20",
            "desCampoLibre21", "desCampoLibre22", "desCampoLibre23", "desCampoLibre24",
            "desCampoLibre25", "desCampoLibre26", "desCampoLibre27", "desCampoLibre28",
            "desCampoLibre29", "desCampoLibre30", "desCampoLibre31", "desCampoLibre32",
            "desCampoLibre33", "desCampoLibre34", "desCampoLibre35", "desCampoLibre36",
            "desCampoLibre37", "desCampoLibre38", "desCampoLibre39" // Campos export Datos Libres
    );

    /**
     * The same entries as EXPORTAR_CABECERA_PROPUESTA written one per line, kept as its own list
     * for the excluded export.
     */
    public static final List<String> EXPORTAR_CABECERA_PROPUESTA_EXCLUIDOS = Arrays.asList(
        "Inc",
        "Fecha de Emisión",
        "Fecha Vcto/Pago",
        "Tipo CP/Doc.",
        "Serie del CDP",
        "Año",
        "Nro CP o Doc. Nro. Inicial(Rango)",
        "Nro. Final(Rango)",
        "Tipo Doc. Identidad",
        "Nro. Doc. Identidad",
        "Apellidos Nombres / Razón Social",
        "BI Gravado DG",
        "BI Gravado DG",
        "IGV / IPM DG",
        "BI Gravado DGNG",
        "IGV/IPM DGNG",
        "BI Gravado DNG",
        "IGV/IPM DNG",
        "Valor Adq. NG",
        "ISC",
        "ICBPER",
        "Otros Trib/Cargos",
        "Total CP", 
        "Moneda", 
        "Tipo Cambio", 
        "Fecha Emisión Doc. Modificado", 
        "Tipo CP Modificado", 
        "Serie CP Modificado",
        "COD. DAM O DSI", 
        "Nro CP Modificado", 
        "Clasif de Bss y Sss", 
        "ID Propyecto Operadores/Partícipes", 
        "PorcPart", 
        "IMB", 
        "CAR Orig/Ind E o I",
        "Detracción", 
        "Tipo de Nota", 
        "Est. Comp",
        "Incal",
        "CAR SUNAT", 
        "CLU1", 
        "CLU2", 
        "CLU3", 
        "CLU4", 
        "CLU5",
        "CLU6", 
        "CLU7", 
        "CLU8", 
        "CLU9", 
        "CLU10", 
        "CLU11", 
        "CLU12", 
        "CLU13",
        "CLU14", 
        "CLU15", 
        "CLU16", 
        "CLU17", 
        "CLU18", 
        "CLU19", 
        "CLU20", 
        "CLU21", 
        "CLU22",
        "CLU23", 
        "CLU24", 
        "CLU25", 
        "CLU26", 
        "CLU27", 
        "CLU28", 
        "CLU29", 
        "CLU30", 
        "CLU31",
        "CLU32", 
        "CLU33", 
        "CLU34", 
        "CLU35", 
        "CLU36", 
        "CLU37", 
        "CLU38", 
        "CLU39"
    );

    /**
     * Uses different property names from EXPORTAR_CAMPOS_INCLCOMP for the same ideas, such as
     * anio, codTipoDocIdentidad and nomRazonSocialCliente, so each list must match the names of
     * the object it is read from.
     */
    public static final List<String> EXPORTAR_CAMPOS_INCLCOMP_EXCLUIDOS = Arrays.asList(
            "numInconsistencias",
            "fecEmision",
            "fecVencPag",
            "codTipoCDP",
            "anio",
            "numCDPRangoInicial",
            "numCDPRangoFinal",
            "codTipoDocIdentidad",
            "numDocIdentidad",
            "nomRazonSocialCliente",
            "mtoBIGravadoDG",
            "mtoIgvIpmDG",
            "mtoBiGravadoDGNG",
            "mtoIgvIpmDGNG",
            "mtoBiGravadoDNG",
            "mtoIgvIpmDNG",
            "mtoValorAdqNG",
            "mtoISC",
            "mtoIcbper",
            "mtoOtrosTribCargos",
            "mtoTotalCP",
            "codMoneda",
            "mtoTipoCambio",
            "fecEmisionCDPMod",
            "codTipoCDPMod",
            "numSerieCDPMod",
            "codDamOdsi",
            "numCDPMod",
            "classBssYserv",
            "idProyectoOperadoresParticipes",
            "mtoPorcPart",
            "mtoImb",
            "carCpAmodifIndIE",
            "codDetraccion",
            "codTipoNota",
            "codEstComp",
            "numInconsistencias",
            "codCar",
            "desCampoLibre1",
            "desCampoLibre2",
            "desCampoLibre3",
            "desCampoLibre4",
            "desCampoLibre5",
            "desCampoLibre6",
            "desCampoLibre7",
            "desCampoLibre8",
            "desCampoLibre9",
            "desCampoLibre10",
            "desCampoLibre11",
            "desCampoLibre12",
            "desCampoLibre13",
            "desCampoLibre14",
            "desCampoLibre15",
            "desCampoLibre16",
            "desCampoLibre17",
            "desCampoLibre18",
            "desCampoLibre19",
            "desCampoLibre20",
            "desCampoLibre21",
            "desCampoLibre22",
            "desCampoLibre23",
            "desCampoLibre24",
            "desCampoLibre25",
            "desCampoLibre26",
            "desCampoLibre27",
            "desCampoLibre28",
            "desCampoLibre29",
            "desCampoLibre30",
            "desCampoLibre31",
            "desCampoLibre32",
            "desCampoLibre33",
            "desCampoLibre34",
            "desCampoLibre35",
            "desCampoLibre36",
            "desCampoLibre37",
            "desCampoLibre38",
            "desCampoLibre39"
    );

    /**
     * Twenty-one property names paired by position with EXPORTAR_CABECERA_INCONSISTENCIA, from
     * nomArchivo under "Archivo Cargado" to semaforoInconsistencia under "Semáforo Inconsistencia
     * ".
     */
    public static final List<String> EXPORTAR_CAMPOS_INCONSISTENCIA = Arrays.asList(
            "nomArchivo",
            "numOperacion",
            "numRegistro",
            "fecEmision",
            "fecVencPag",
            "codTipoCDP",
            "numSerieCDP",
            "numCDP",
            "codTipoDocIdentidad",
            "rucClienteProveedor",
            "nomRazonSocialCliente",
            "codMoneda",
            "mtoBIDG",
            "mtoIGVDG",
            "mtoBIDGNG",
            "mtoIGVDGNG",
            "mtoTotalCP",
            "codInconsistencia",
            "desInconsistencia",
            "mtoValInconsistencia",
            "semaforoInconsistencia"
    );

    /**
     * Seven names paired by position with EXPORTAR_CABECERA_INCONSISTENCIA_MONTO, from numTicket
     * to semaforoInconsistencia.
     */
    public static final List<String> EXPORTAR_CAMPOS_INCONSISTENCIA_MONTO = Arrays.asList(
            "numTicket",
            "fecEnvioTicket",
            "nomArchivo",
            "codInconsistencia",
            "desInconsistencia",
            "mtoValInconsistencia",
            "semaforoInconsistencia"
    );

    /**
     * The last header ends with a trailing space, which is written out as part of that column
     * title.
     */
    public static final List<String> EXPORTAR_CABECERA_INCONSISTENCIA = Arrays.asList(
            "Archivo Cargado",
            "Número de Operación",
            "Campo de Registro",
            "Fecha de Emisión",
            "Fecha de Pago/ Vcto",
            "Tipo Cp",
            "Serie",
            "Número",
            "Tipo Doc. Proveedor",
            "Número. Doc. Proveedor",
            "Apellidos y Nombres / Razón Social",
            "Tipo Moneda",
            "BI Gravado DG",
            "IGV / IPM DG",
            "BI Gravado DGNG",
            "IGV/IPM DGNG",
            "Monto Total CP",
            "Código de Inconsistencia",
            "Descripción de Inconsistencia",
            "Valor de la Inconsistencia",
            "Semáforo Inconsistencia "
    );

    /**
     * Seven headers matching the amount-level inconsistency fields by position.
     */
    public static final List<String> EXPORTAR_CABECERA_INCONSISTENCIA_MONTO = Arrays.asList(
            "Número Ticket",
            "Fecha Envío Ticket",
            "Nombre del Archivo",
            "Código de Inconsistencia",
            "Descripción de Inconsistencia",
            "Valor de la Inconsistencia",
            "Semáforo Inconsistencia "
    );

    /**
     * Forty-two property names for a book's inconsistencies, ending with the audit fields
     * codUsuRegis, fecRegis, codUsuModif, fecModif and numSchemaVersion.
     */
    public static final List<String> EXPORTAR_CAMPOS_INCONSISTENCIA_LIBRO = Arrays.asList(
            "numRuc",
            "nomRazonSocial",
            "perTributario",
            "codCar",
            "numTicket",
            "codLibro",
            "numOperacion",
            "numRegistro",
            "codTipoRegistro",
            "codTipoInconsistencia",
            "desTipoInconsistencia",
            "codInconsistencia",
            "desInconsistencia",
            "mtoValInconsistencia",
            "codClase",
            "codEstado",
            "codOrigen",
            "numAjustePosterior",
            "codTipoDocIdentidadClienteProveedor",
            "numDocIdentidadClienteProveedor",
            "nomRazonSocialClienteProveedor",
            "codMoneda",
            "comprobante",
            "codTipoCDP",
            "numSerieCDP",
            "numCDP",
            "fecEmision",
            "fecVencPag",
            "mtoTotalCP",
            "mtoBIGravadaDG",
            "mtoIGVDG",
            "mtoBIGravadaDGNG",
            "mtoIGVDGNG",
            "mtoBIGravadaDNG",
            "mtoIGVDNG",
            "mtoValorAdqNG",
            "autoria",
            "codUsuRegis",
            "fecRegis",
            "codUsuModif",
            "fecModif",
            "numSchemaVersion"
    );

    /**
     * Starts with CAR SUNAT and stops at Art.76, with no CLU columns.
     */
    public static final List<String> EXPORTAR_CABECERA_REGI_PRELI_NO_DOMIC = Arrays.asList(
            "CAR SUNAT",
            "Fecha de emisión",
            "Tipo CP/Doc.",
            "Serie del CDP",
            "Nro CP o Doc.",
            "Val Adquisiciones",
            "Otros",
            "Total CP",
            "Tipo CP CF",
            "Serie CP CF",
            "Año",
            "Nro CP o Doc.CF",
            "Monto Ret",
            "Moneda",
            "Tipo de Cambio",
            "Pais",
            "Apellidos Nombres/Razón Social del sujeto",
            "Domicilio",
            "Id sujeto",
            "ID beneficiario",
            "Apellidos Nombres/Razón Social del beneficiario",
            "País beneficiario",
            "Vinculo",
            "Rta Bta",
            "Deduc/Costo",
            "Rta Neta",
            "Tasa",
            "Impto",
            "Convenio",
            "Exon.",
            "Tipo Rta",
            "Mod Serv",
            "Art.76"

    );

    /**
     * Property names for the registered no-domiciliados preliminar, starting with codCar and
     * ending with codArticulo, with no free fields.
     */
    public static final List<String> EXPORTAR_CAMPOS_REGI_PRELI_NO_DOMIC = Arrays.asList(
            "codCar",
            "codtipoCdp",
            "numSerieCdp",
            "numCdp",
            "mtoValAdquisiciones",
            "mtoOtros",
            "mtoTotalCp",
            "codTipoCpcf",
            "numSerieCpcf",
            "anio",
            "numCpFiscal",
            "mtoRetencion",
            "codMoneda",
            "mtoTipoCambio",
            "codPais",
            "razonSocialSujeto",
            "domicilio",
            "codSujeto",
            "codBeneficiario",
            "nomRazsocialBenef",
            "paisBenefeciario",
            "vinculo",
            "mtoRentaBruta",
            "mtoRentaNeta",
            "tasaRetencion",
            "mtoImpuesto",
            "convenio",
            "exoneracionAplic",
            "codTipoRenta",
            "modServ",
            "codArticulo"

    );

    /**
     * Ends with "CAR SUNAT" twice and then CLU1 to CLU10; EXPORTAR_CAMPOS_PRELI_NO_DOMIC below
     * also holds codCar twice at the same positions, so the two lists stay aligned.
     */
    public static final List<String> EXPORTAR_CABECERA_PRELI_NO_DOMIC = Arrays.asList(
            "Fecha de emisión",
            "Tipo CP/Doc.",
            "Serie del CDP",
            "Nro CP o Doc.",
            "Val Adquisiciones",
            "Otros",
            "Total CP",
            "Tipo CP CF",
            "Serie CP CF",
            "Año",
            "Nro CP o Doc.CF",
            "Monto Ret",
            "Moneda",
            "Tipo de Cambio",
            "Pais",
            "Apellidos Nombres/Razón Social del sujeto",
            "Domicilio",
            "Id sujeto",
            "ID beneficiario",
            "Apellidos Nombres/Razón Social del beneficiario",
            "País beneficiario",
            "Vinculo",
            "Rta Bta",
            "Deduc/Costo",
            "Rta Neta",
            "Tasa",
            "Impto",
            "Convenio",
            "Exon.",
            "Tipo Rta",
            "Mod Serv",
            "Art.76",
            "CAR SUNAT",
            "CAR SUNAT",
            "CLU1",
            "CLU2",
            "CLU3",
            "CLU4",
            "CLU5",
            "CLU6",
            "CLU7",
            "CLU8",
            "CLU9",
            "CLU10"

    );

    /**
     * Pairs by position with EXPORTAR_CABECERA_PRELI_NO_DOMIC, fecEmision first and
     * desCampoLibre10 last.
     */
    public static final List<String> EXPORTAR_CAMPOS_PRELI_NO_DOMIC = Arrays.asList(
            "fecEmision",
            "codtipoCdp",
            "numSerieCdp",
            "numCdp",
            "mtoValAdquisiciones",
            "mtoOtros",
            "mtoTotalCp",
            "codTipoCpcf",
            "numSerieCpcf",
            "anio",
            "numCpFiscal",
            "mtoRetencion",
            "codMoneda",
            "mtoTipoCambio",
            "codPais",
            "razonSocialSujeto",
            "domicilio",
            "codSujeto",
            "codBeneficiario",
            "nomRazsocialBenef",
            "paisBenefeciario",
            "vinculo",
            "mtoRentaBruta",
            "mtoDeducCosto",
            "mtoRentaNeta",
            "tasaRetencion",
            "mtoImpuesto",
            "convenio",
            "exoneracionAplic",
            "codTipoRenta",
            "modServ",
            "codArticulo",
            "codCar",
            "codCar",
            "desCampoLibre1",
            "desCampoLibre2",
            "desCampoLibre3",
            "desCampoLibre4",
            "desCampoLibre5",
            "desCampoLibre6",
            "desCampoLibre7",
            "desCampoLibre8",
            "desCampoLibre9",
            "desCampoLibre10"
    );

    /**
     * Registered-preliminar headers with CLU1 to CLU39 at the end.
     */
    public static final List<String> EXPORTAR_CABECERA_REGI_PRELI_RCE = Arrays.asList(
            "Fecha de Emisión",
            "Fecha Vcto/Pago",
            "Tipo CP/Doc.",
            "Serie del CDP",
            "Año",
            "Nro CP o Doc. Nro. Inicial",
            "Nro. Final",
            "Tipo Doc.Identidad",
            "Nro. Doc. Identidad",
            "Apellidos Nombres / Razón Social",
            "BI Gravado DG",
            "IGV/IPM DG",
            "BI Gravado DGNG",
            "IGV/IPM DGNG",
            "BI Gravado DNG",
            "IGV/IPM DNG",
            "Valor Adq. NG",
            "ISC",
            "ICBPER",
            "Otros Trib/Cargos",
            "Total CP",
            "Moneda",
            "Tipo Cambio",
            "Fecha Emisión Doc. Modificado",
            "Tipo CP Modificado",
            "Serie CP Modificado",
            "COD. DAM O DSI",
            "Nro CP Modificado",
            "Clasif de Bss y Sss",
            "ID Proyecto Operadores/Partícipes",
            "PorcPart",
            "IMB",
            "CAR Orig/Ind E o I",
            "Detracción",
            "Tipo de Nota",
            "Est.Comp",
            "Incal",
            "CLU1",
            "CLU2",
            "CLU3",
            "CLU4",
            "CLU5",
            "CLU6",
            "CLU7",
            "CLU8",
            "CLU9",
            "CLU10",
            "CLU11",
            "CLU12",
            "CLU13",
            "CLU14",
            "CLU15",
            "CLU16",
            "CLU17",
            "CLU18",
            "CLU19",
            "CLU20",
            "CLU21",
            "CLU22",
            "CLU23",
            "CLU24",
            "CLU25",
            "CLU26",
            "CLU27",
            "CLU28",
            "CLU29",
            "CLU30",
            "CLU31",
            "CLU32",
            "CLU33",
            "CLU34",
            "CLU35",
            "CLU36",
            "CLU37",
            "CLU38",
            "CLU39"

    );

    /**
     * These names use mixed case such as codTipoCdp, mtoIcbp and mtoIgvDg, unlike codTipoCDP or
     * mtoIcbper elsewhere; lookups by name are case-sensitive, so each spelling must match its own
     * source object.
     */
    public static final List<String> EXPORTAR_CAMPOS_REGI_PRELI_RCE = Arrays.asList(
            "fecEmision",
            "fecVencPag",
            "codTipoCdp",
            "annCdp",
            "numCDPRangoInicial",
            "numCDPRangoFinal",
            "codTipoDocIdentProveedor",
            "numDocIdentidadProveedor",
            "nomRazonSocialProveedor",
            "mtoBIGravadoDg",
            "mtoIgvDg",
            "mtoBiGravadoDgng",
            "mtoIgvDgng",
            "mtoValorAdqNg",
            "mtoIsc",
            "mtoIcbp",
            "mtoOtrosTrib",
            "mtoTotalCp",
            "codMoneda",
            "mtoTipoCambio",
            "fecEmisionCdpMod",
            "codTipoCdpMod",
            "numSerieCdpMod",
            "numSerieCdpMod",
            "numCdpMod",
            "codPerAduanera",
            "codBbss",
            "porcParticipacion"

    );

    /**
     * The first element is one String that itself contains commas, so it counts as a single
     * position in the list even though it names five columns.
     */
    public static final List<String> EXPORTAR_CABECERA_REGI_DESCARGA_RCE = Arrays.asList(
            "RUC, ID, Periodo, CAR SUNAT,Fecha de Emisión",
            "Fecha Vcto/Pago",
            "Tipo CP/Doc.",
            "Serie del CDP",
            "Año",
            "Nro CP o Doc. Nro. Inicial(Rango)",
            "Nro. Final(Rango)",
            "Tipo Doc.Cliente",
            "Nro. Doc. Identidad",
            "Apellidos Nombres / Razón Social",
            "BI Gravado DG ",
            "IGV/IPM DG",
            "BI Gravado DGNG",
            "IGV/IPM DGNG",
            "BI Gravado DNG",
            "IGV/IPM DNG",
            "Valor Adq. NG",
            "ISC",
            "ICBPER",
            "Otros Trib/Cargos",
            "Total CP",
            "Moneda",
            "Tipo Cambio",
            "Fecha Emisión Doc. Modificado",
            "Tipo CP Modificado",
            "Serie CP Modificado",
            "COD. DAM O DSI",
            "Nro CP Modificado",
            "Clasif de Bss y Sss",
            "ID Proyecto Operadores/Partícipes",
            "PorcPart",
            "IMB",
            "CAR Orig/ Ind E o I",
            "Detracción",
            "Tipo de  Nota",
            "Est. Comp.",
            "Incal",
            "CLU 1",
            "CLU 2",
            "CLU 3",
            "CLU 4",
            "CLU 5",
            "CLU 6",
            "CLU 7",
            "CLU 8",
            "CLU 9",
            "CLU 10",
            "CLU 11",
            "CLU 12",
            "CLU 13",
            "CLU 14",
            "CLU 15",
            "CLU 16",
            "CLU 17",
            "CLU 18",
            "CLU 19",
            "CLU 20",
            "CLU 21",
            "CLU 22",
            "CLU 23",
            "CLU 24",
            "CLU 25",
            "CLU 26",
            "CLU 27",
            "CLU 28",
            "CLU 29",
            "CLU 30",
            "CLU 31",
            "CLU 32",
            "CLU 33",
            "CLU 34",
            "CLU 35",
            "CLU 36",
            "CLU 37",
            "CLU 38",
            "CLU 39");

    /**
     * Property names for the RCE download, from numRUC to desCampoLibre39, in the same mixed-case
     * style as EXPORTAR_CAMPOS_REGI_PRELI_RCE.
     */
    public static final List<String> EXPORTAR_CAMPOS_REGI_DESCARGA_RCE = Arrays.asList(
            "numRUC",
            "nomRazonSocialProveedor",
            "perPeriTributa",
            "codCar",
            "fecEmision",
            "fecVencPag",
            "codTipoCdp",
            "annCdp",
            "numCDPRangoInicial",
            "numCDPRangoFinal",
            "codTipoDocIdentProveedor",
            "numDocIdentidadProveedor",
            "nomRazonSocialProveedor",
            "mtoBIGravadoDg",
            "mtoIgvDg",
            "mtoBiGravadoDgng",
            "mtoIgvDgng",
            "mtoBIGravadoDng",
            "mtoIgvDng",
            "mtoValorAdqNg",
            "mtoIsc",
            "mtoIcbp",
            "mtoOtrosTrib",
            "mtoTotalCp",
            "codMoneda",
            "mtoTipoCambio",
            "fecEmisionCdpMod",
            "codTipoCdpMod",
            "numSerieCdpMod",
            "numSerieCdpMod",
            "codPerAduanera",
            "numCdpMod",
            "codBbss",
            "porcParticipacion",
            "mtoPorcPart",
            "mtoImb",
            "codCar",
            "codDetraccion",
            "codTipoNota",
            "codEstComp",
            "numInconsistencias",
            "desCampoLibre1",
            "desCampoLibre2",
            "desCampoLibre3",
            "desCampoLibre4",
            "desCampoLibre5",
            "desCampoLibre6",
            "desCampoLibre7",
            "desCampoLibre8",
            "desCampoLibre9",
            "desCampoLibre10",
            "desCampoLibre11",
            "desCampoLibre12",
            "desCampoLibre13",
            "desCampoLibre14",
            "desCampoLibre15",
            "desCampoLibre16",
            "desCampoLibre17",
            "desCampoLibre18",
            "desCampoLibre19",
            "desCampoLibre20",
            "desCampoLibre21",
            "desCampoLibre22",
            "desCampoLibre23",
            "desCampoLibre24",
            "desCampoLibre25",
            "desCampoLibre26",
            "desCampoLibre27",
            "desCampoLibre28",
            "desCampoLibre29",
            "desCampoLibre30",
            "desCampoLibre31",
            "desCampoLibre32",
            "desCampoLibre33",
            "desCampoLibre34",
            "desCampoLibre35",
            "desCampoLibre36",
            "desCampoLibre37",
            "desCampoLibre38",
            "desCampoLibre39"

    );

    /**
     * No-domiciliados download headers starting with Periodo and CAR SUNAT, then CAR Orig. and
     * CLU1 to CLU10 at the end.
     */
    public static final List<String> EXPORTAR_CABECERA_DESCARCE_NO_DOMIC = Arrays.asList(
            "Periodo",
            "CAR SUNAT",
            "Fecha de emisión",
            "Tipo CP/Doc.",
            "Serie del CDP",
            "Nro CP o Doc.",
            "Val Adquisiciones",
            "Otros",
            "Total CP",
            "Tipo CP CF",
            "Serie CP CF",
            "Año",
            "Nro CP o Doc.CF",
            "Monto Ret",
            "Moneda",
            "Tipo de Cambio",
            "Pais",
            "Apellidos Nombres/Razón Social del sujeto",
            "Domicilio",
            "Id sujeto",
            "ID beneficiario",
            "Apellidos Nombres/Razón Social del beneficiario",
            "País beneficiario",
            "Vinculo",
            "Rta Bta",
            "Deduc/Costo",
            "Rta Neta",
            "Tasa",
            "Impto",
            "Convenio",
            "Exon.",
            "Tipo Rta",
            "Mod Serv",
            "Art.76",
            "CAR Orig.",
            "CLU1",
            "CLU2",
            "CLU3",
            "CLU4",
            "CLU5",
            "CLU6",
            "CLU7",
            "CLU8",
            "CLU9",
            "CLU10"
    );

    /**
     * Pairs by position with EXPORTAR_CABECERA_DESCARCE_NO_DOMIC: perPeriTributa under Periodo,
     * carOrig under CAR Orig., desCampoLibre1 to 10 under CLU1 to CLU10.
     */
    public static final List<String> EXPORTAR_CAMPOS_DESCARCE_NO_DOMIC = Arrays.asList(
            "perPeriTributa",
            "codCar",
            "fecEmision",
            "codtipoCdp",
            "numSerieCdp",
            "numCdp",
            "mtoValAdquisiciones",
            "mtoOtros",
            "mtoTotalCp",
            "codTipoCpcf",
            "numSerieCpcf",
            "anio",
            "numCpFiscal",
            "mtoRetencion",
            "codMoneda",
            "mtoTipoCambio",
            "codPais",
            "razonSocialSujeto",
            "domicilio",
            "codSujeto",
            "codBeneficiario",
            "nomRazsocialBenef",
            "paisBenefeciario",
            "vinculo",
            "mtoRentaBruta",
            "mtoDeducCosto",
            "mtoRentaNeta",
            "tasaRetencion",
            "mtoImpuesto",
            "convenio",
            "exoneracionAplic",
            "codTipoRenta",
            "modServ",
            "codArticulo",
            "carOrig",
            "desCampoLibre1",
            "desCampoLibre2",
            "desCampoLibre3",
            "desCampoLibre4",
            "desCampoLibre5",
            "desCampoLibre6",
            "desCampoLibre7",
            "desCampoLibre8",
            "desCampoLibre9",
            "desCampoLibre10"

    );

    /**
     * Adds "Tipo" and "Nro. Ajuste" in front of the download headers and stops at "CLU 1".
     */
    public static final List<String> EXPORTAR_CABECERA_DESCAR_CONSOLIDADO = Arrays.asList(
            "Tipo",
            "Nro. Ajuste",
            "RUC, ID, Periodo, CAR SUNAT,Fecha de Emisión",
            "Fecha Vcto/Pago",
            "Tipo CP/Doc.",
            "Serie del CDP",
            "Año",
            "Nro CP o Doc. Nro. Inicial(Rango)",
            "Nro. Final(Rango)",
            "Tipo Doc.Cliente",
            "Nro. Doc. Identidad",
            "Apellidos Nombres / Razón Social",
            "BI Gravado DG ",
            "IGV/IPM DG",
            "BI Gravado DGNG",
            "IGV/IPM DGNG",
            "BI Gravado DNG",
            "IGV/IPM DNG",
            "Valor Adq. NG",
            "ISC",
            "ICBPER",
            "Otros Trib/Cargos",
            "Total CP",
            "Moneda",
            "Tipo Cambio",
            "Fecha Emisión Doc. Modificado",
            "Tipo CP Modificado",
            "Serie CP Modificado",
            "COD. DAM O DSI",
            "Nro CP Modificado",
            "Clasif de Bss y Sss",
            "ID Proyecto Operadores/Partícipes",
            "PorcPart",
            "IMB",
            "CAR Orig/ Ind E o I",
            "Detracción",
            "Tipo de  Nota",
            "Est. Comp.",
            "Incal",
            "CLU 1"
    );

    /**
     * Adds codTipoRegist and numAjustePosterior in front and, like its header list, stops at the
     * first free field.
     */
    public static final List<String> EXPORTAR_CAMPOS_DESCAR_CONSOLIDADO = Arrays.asList(
            "codTipoRegist",
            "numAjustePosterior",
            "numRUC",
            "nomRazonSocialProveedor",
            "perPeriTributa",
            "codCar",
            "fecEmision",
            "fecVencPag",
            "codTipoCdp",
            "annCdp",
            "numCDPRangoInicial",
            "numCDPRangoFinal",
            "codTipoDocIdentProveedor",
            "numDocIdentidadProveedor",
            "nomRazonSocialProveedor",
            "mtoBIGravadoDg",
            "mtoIgvDg",
            "mtoBiGravadoDgng",
            "mtoIgvDgng",
            "mtoBIGravadoDng",
            "mtoIgvDng",
            "mtoValorAdqNg",
            "mtoIsc",
            "mtoIcbp",
            "mtoOtrosTrib",
            "mtoTotalCp",
            "codMoneda",
            "mtoTipoCambio",
            "fecEmisionCdpMod",
            "codTipoCdpMod",
            "numSerieCdpMod",
            "numSerieCdpMod",
            "codPerAduanera",
            "numCdpMod",
            "codBbss",
            "porcParticipacion",
            "mtoPorcPart",
            "mtoImb",
            "codCar",
            "codDetraccion",
            "codTipoNota",
            "codEstComp",
            "numInconsistencias",
            "desCampoLibre1"
    );

	/**
	 * Ajuste no-domiciliados headers starting with RUC, ID, Periodo and CAR SUNAT and ending with
	 * CAR Orig. and CLU1 to CLU10.
	 */
	public static final List<String> EXPORTAR_CABECERA_AJUST_PER_ND = Arrays
			.asList("RUC", "ID", "Periodo", "CAR SUNAT", "Fecha de emisión",
					"Tipo CP/Doc.", "Serie del CDP", "Nro CP o Doc.",
					"Val Adquisiciones", "Otros", "Total CP", "Tipo CP CF",
					"Serie CP CF", "Año", "Nro CP o Doc.CF", "Monto Ret",
					"Moneda", "Tipo de Cambio", "Pais",
					"Apellidos Nombres/Razón Social del sujeto", "Domicilio",
					"Id sujeto", "ID beneficiario",
					"Apellidos Nombres/Razón Social del beneficiario",
					"País beneficiario", "Vinculo", "Rta Bta", "Deduc/Costo",
					"Rta Neta", "Tasa", "Impto", "Convenio", "Exon.",
					"Tipo Rta", "Mod Serv", "Art.76", "CAR Orig.", "CLU1",
					"CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8",
					"CLU9", "CLU10");
	/**
	 * Pairs by position with EXPORTAR_CABECERA_AJUST_PER_ND: numRuc under RUC, nomRazonSocial
	 * under ID, desCarOrig under CAR Orig.
	 */
	public static final List<String> EXPORTAR_CAMPOS_AJUSTE_PER_ND = Arrays
			.asList("numRuc", "nomRazonSocial", "perPeriTributa", "codCar",
					"fecEmision", "codtipoCdp", "numSerieCdp", "numCdp",
					"numValorAdquisiciones", "desOtros", "mtoTotalCP",
					"codTipoCpCf", "numSerieCpCf", "annDamDua", "numCpDocCf",
					"mtoRetencionIGV", "codMoneda", "mtoTipoCambio",
					"paisSujeto", "desApeNomRazonSocialSujeto", "desDomicilio",
					"idSujeto", "idBeneficiario",
					"desApeNomRazonSocialBeneficiario", "paisBenefeciario",
					"desVinculo", "mtoRtaBta", "mtoDeducCosto", "mtoRtaNeta",
					"mtoTasaRetencion", "mtoImptoRetenido", "numConvenio",
					"mtoExoneracionAplicada", "codTipoRenta", "numModServ",
					"desArt76", "desCarOrig", "desCampoLibre1",
					"desCampoLibre2", "desCampoLibre3", "desCampoLibre4",
					"desCampoLibre5", "desCampoLibre6", "desCampoLibre7",
					"desCampoLibre8", "desCampoLibre9", "desCampoLibre10");

	/**
	 * Five headers for the CAR list, paired by position with EXPORTAR_CAMPOS_DESCARGACAR.
	 */
	public static final List<String> EXPORTAR_CABECERA_DESCARGACAR = Arrays
			.asList("Nro. Doc. Identidad", "Tipo CP/Doc", "Serie del CDP",
					"Nro CP o Doc.", "CAR SUNAT");
	/**
	 * numRuc sits under "Nro. Doc. Identidad" and codCar under "CAR SUNAT".
	 */
	public static final List<String> EXPORTAR_CAMPOS_DESCARGACAR = Arrays
			.asList("numRuc", "codTipoCDP", "numSerieCDP", "numCDP", "codCar");

	// CONSTANTES COMUNES
	public static final String COD_ESTA_EN_PROCESO_DE_CARGA = "00";

	/**
	 * Process states from "00" to "10" as two-digit Strings; "01" to "06" repeat the
	 * ESTADO_PROCESO_* values above, and "07" to "10" add the download and migration steps.
	 */
	public static final String COD_ESTA_PROCESO_CARGADO = "01";

	public static final String COD_ESTA_PROCESO_VALIDANDO = "02";

	public static final String COD_ESTA_PROCESO_CON_ERRORES = "03";

	public static final String COD_ESTA_PROCESO_SIN_ERRORES = "04";

	public static final String COD_ESTA_PROCESO_ENPROCESO = "05";

	public static final String COD_ESTA_PROCESO_TERMINADO = "06";

	/**
	 * "07" and "08" are downloading and downloaded; the display labels DESCARGANDO and
	 * DESCARGA_COMPLETADA further down hold the matching text.
	 */
	public static final String COD_ESTA_PROCESO_DESCARGANDO = "07";

	public static final String COD_ESTA_PROCESO_DESCARGADO = "08";

	/**
	 * "09" and "10" cover migration; MIGRANDO further down is a display label for it.
	 */
	public static final String COD_ESTA_PROCESO_MIGRANDO_DATOS = "09";

	public static final String COD_ESTA_PROCESO_DATOS_MIGRADOS = "10";

	/**
	 * Boxed Integers 2, 3 and 1, declared out of order. COD_ORIGEN_ENVIO at the end of the class
	 * holds Strings, and Integer 3 never equals the String "3".
	 */
	public static final Integer COD_ORIGEN_ENVIO_SERVICIOWEB = 2;

	public static final Integer COD_ORIGEN_ENVIO_DESKTOP = 3;

	public static final Integer COD_ORIGEN_ENVIO_PORTAL_WEB = 1;

	/**
	 * Correlative types "01" to "04"; "01" and "03" repeat
	 * TIPO_CORRELATIVO_SOLICITUD_ENVIOS_MASIVOS and TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO.
	 */
	public static final String COD_TIP_CORREL_TIPO_ENVIOS_MASIVOS = "01";

	public static final String COD_TIP_CORREL_NUM_OPE_GENERA_RVIE = "02";

	public static final String COD_TIP_CORREL_SOL_GENERA_ARCHIVO = "03";

	public static final String COD_TIP_CORREL_TIPO_CARGA_ARCHIVO_COMPARA = "04";

	/**
	 * constantes para operaciones
	 */
	public static final String REFER_CALCULO_DEBITO_FISCAL = "1";

	/**
	 * "1" and "2" mark whether an operation enters the debit calculation.
	 */
	public static final String NO_REFER_CALCULO_DEBITO_FISCAL = "2";

	/**
	 * Traffic-light labels; the amber one carries an accented capital, so "Ambar" without the
	 * accent does not equal it.
	 */
	public static final String SEMAFORO_ROJO = "Rojo";

	public static final String SEMAFORO_AMBAR = "Ámbar";

	/**
	 * Situation as "1" or "0" Strings.
	 */
	public static final String COD_SITUACION_ACTIVO = "1";

	public static final String COD_SITUACION_NO_ACTIVO = "0";

	/**
	 * CONSTANTES PARA LA EXPORTACIÓN
	 */
	public static final int EXPORTAR_ARCHIVO_CSV = 1;

	/**
	 * Declared out of order: TXT is 0, CSV 1 and PDF 2. An int field never assigned also reads 0,
	 * which matches TXT.
	 */
	public static final int EXPORTAR_ARCHIVO_TXT = 0;

	public static final int EXPORTAR_ARCHIVO_PDF = 2;

	/**
	 * Message stating that imports must be .txt, the extension of EXTENSION_TXT.
	 */
	public static final String EXPORTAR_ARCHIVO_TXT_AJUS = "El archivo a importar debe estar en formato .txt";

	// CONSTANTES DE LAS VENTANAS
	public static final String IMPORTAR_CP_PROPUESTA = "Importar CP - Propuesta";

	/**
	 * Window titles, each a plain fixed text without placeholders.
	 */
	public static final String ACEPTAR_PROPUESTA = "Aceptar propuesta";

	public static final String REEMPLAZO_PROPUESTA = "Reemplazo de la Propuesta";

	public static final String IMPORTA_CP_PRELIMINAR = "Importa CP - Preliminar";

	public static final String GENERAR_LIBRO = "Generar libro RVIE";

	public static final String CARGAR_AJUSTE_POSTERIOR_ACTUAL = "Cargar Ajuste posteriores al periodo actual";

	public static final String CARGAR_AJUSTE_POSTERIOR_ANTERIOR = "Cargar Ajuste posteriores anteriores a la vigencia";

	public static final String GENERAR_AJUSTE_POST_RVIE = "Generar registro Ajustes Posterior RVIE";

	public static final String GENERAR_REGISTRO_AJUSTE_POS_ANT_RVIE = "Generar registro Ajustes Posterior Anterior RVIE";

	public static final String GENERAR_ARCHIVO_EXPORTA_PROP = "Generar archivo exportar propuesta";

	public static final String GENERAR_ARCHIVO_NO_INCLUI = "Generar archivo exportar excluidos";

	public static final String GENERAR_ARCHIVO_EXPO_PRE = "Generar archivo exportar preliminar";

	public static final String GENERAR_ARCHIVO_EXPO_INCON = "Generar archivo exportar inconsistencias";

	public static final String GENERAR_ARCHIVO_EXPO_PROP_AJUS_POS = "Generar archivo exportar propuesta ajustes posteriores";

	public static final String GENERAR_ARCHIVO_EXPO_CAR = "Generar archivo exportar CAR";

	// REPORTE
	public static final String GENERAR_REPO_OBS_COM = "Generar reporte de inconsistencias de comparación";
	/**
	 * Same text as GENERAR_REPO_OBS_COM: equals between them is true, and since both are identical
	 * literals they are also the same interned String object.
	 */
	public static final String GENERAR_REPORTE_DE_OBSERVACIONES_DE_COMPARACION = "Generar reporte de inconsistencias de comparación";

	// EXPORTAR
	public static final String GENERAR_ARCHIVO_EXPORTAR_LIBRO_VENTA = "Generar archivo exportar Libro Venta";

	/**
	 * Report titles for individual and consolidated views, one pair for the current period and one
	 * for previous periods.
	 */
	public static final String GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_INDIVIDUAL = "Generar reporte de ajustes posteriores individual";

	public static final String GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_CONSOLIDADO = "Generar reporte de ajustes posteriores consolidado";

	public static final String GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_INDIVIDUAL = "Generar reporte de ajustes posteriores de periodos anteriores individual";

	public static final String GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_CONSOLIDADO = "Generar reporte de ajustes posteriores de periodos anteriores consolidado";

	public static final String GENERAR_REPORTE_CONSOLIDADO_DEL_LIBRO_Y_AJUSTES = "Generar reporte consolidado del libro y ajustes";

	public static final String GENERAR_REPORTE_LIBRO_RVIE = "Generar reporte Libro RVIE";

	/**
	 * Titles for the three personalizado files: books, proposal and ajustes posteriores.
	 */
	public static final String GENERAR_ARCHIVO_PERSONALIZADO_LIBROS = "Generar Archivo personalizado Libros";

	public static final String GENERAR_ARCHIVO_PERSONALIZADO_PROPUESTA = "Generar Archivo personalizado Propuesta";

	public static final String GENERAR_ARCHIVO_PERSONALIZADO_AJUSTES_POSTERIORES = "Generar Archivo personalizado Ajustes Posteriores";

	/**
	 * CARGAR COMPARACION
	 */
	public static final String CARGAR_ARCHIVO_COMPARACION = "Cargar Archivo Comparación";

	// RVIE
	public static final String GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_REGISTRADO = "Generar archivo exportar preliminar registrado";

	/**
	 * Export titles for the RVIE registered preliminares.
	 */
	public static final String GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_AJUSTES_POSTERIORES_REGISTRADO = "Generar archivo exportar preliminar ajustes posteriores registrado";

	public static final String GENERAR_REPORTE_DE_INCONSISTENCIAS_GENERACION_DEL_RVIE = "Generar reporte de inconsistencias generacion del RVIE";

	public static final String GENERAR_REPORTE_DE_INCONSISTENCIAS_AJUSTES_POSTERIORES_DEL_RVIE = "Generar reporte de inconsistencias ajustes posteriores del RVIE";

	/**
	 * Title for the send step of ajustes posteriores.
	 */
	public static final String ENVIAR_AJUSTES_POSTERIORES = "Enviar ajustes posteriores";

	/**
	 * Display labels for process states; ESTADO_VALIDANDO ends with a space, so a trimmed text
	 * never equals it.
	 */
	public static final String ESTADO_CARGADO = "Cargado (solicitado)";

	public static final String ESTADO_VALIDANDO = "Validando Archivo ";

	public static final String PROCESADO_CON_ERRORES = "Procesado con Errores";

	/**
	 * The label without errors is the single word "Procesado".
	 */
	public static final String PROCESADO_SIN_ERRORES = "Procesado";

	public static final String EN_PROCESO = "En proceso";

	public static final String TERMINADO = "Terminado";

	/**
	 * Labels for the later states, shown as plain text.
	 */
	public static final String SOLICITUD_PROCESADA = "Solicitud procesada";

	public static final String DESCARGANDO = "Descargando";

	public static final String DESCARGA_COMPLETADA = "Descarga completada";

	public static final String MIGRANDO = "Migrando";

	/**
	 * Fixed text for an empty result.
	 */
	public static final String MENSAJE_NOT_FOUND = "No se encontraron resultados.";

	/**
	 * Built from two literals joined with +, which the compiler folds into one constant.
	 */
	public static final String MENSAJE_VALIDACION_CUS07_PLAZO = "No hay información para los periodos del rango de la Fecha de Emisión seleccionada debido "
			+ "a que ha superado el plazo de los 6 años, para poder visualizar dicha información deberá solicitarla a Administración Tributaria.";

	// -----> constantes para la exportacion PDF <-----
	public static final String DES_TIPO_RESUMEN_PROPUESTA_RVIE = "Resumen de propuesta";

	/**
	 * Titles used in the PDF export for each summary kind.
	 */
	public static final String DES_TIPO_RESUMEN_PRELIMINAR_RVIE = "Resumen de preliminar";

	public static final String DES_TIPO_RESUMEN_NO_INCLUIDO_RVIE = "Resumen No Incluidos";

	public static final String DES_TIPO_RESUMEN_REGISTRO_RVIE = "Resumen de registro RVIE";

	public static final String DES_TIPO_RESUMEN_PROPUESTA_RCE = "Resumen de propuesta RCE";

	/**
	 * The RCE summary titles, one for each RESUMEN_* view.
	 */
	public static final String DES_TIPO_RESUMEN_PRELIMINAR_RCE = "Resumen de preliminar RCE";

	public static final String DES_TIPO_RESUMEN_EXCLUIDO_RCE = "Resumen excluido RCE";

	public static final String DES_TIPO_RESUMEN_REGISTRO_RCE = "Resumen de registro RCE";

	public static final String DES_TIPO_RESUMEN_PRELIMINAR_REGISTRADO_RCE = "Resumen de preliminar registrado";

	public static final String DES_TIPO_RESUMEN_AJUSTE_POSTERIOR_RCE = "Resumen de ajuste posteriores";

	/**
	 * Title for the no-domiciliados summary.
	 */
	public static final String DES_TIPO_RESUMEN_NODOMICILIADO_RCE = "Resumen de No Domiciliado RCE";

	// ---> mensajes de confirmacion <---
	public static final String CUS30_CREDITO_FISCAL_MSJ = "Estimado contribuyente si ingresa información en este campo, debe también incluirla en "
			+ "la determinación del crédito fiscal en su DD.JJ mensual del IGV";

	/**
	 * Warns that moving to another page drops the current selection.
	 */
	public static final String MSG_PAGINADOR_PROPUESTA = "Estimado contribuyente, si cambia de página perderá su selección";
	
	// ----> constantes para mantenimiento TC <----
	public static final int IND_ORIGEN_VENTA = 1;

	/**
	 * int origins: 1 for sales, 2 for purchases.
	 */
	public static final int IND_ORIGEN_COMPRAS = 2;
	// ----> constantes APS <----
	/**
	 * Tipo Registros RCE - CON MOVIMIENTO
	 */
	public static final String COD_TIPO_REGISTRO_RCE_CON_MOV = "1";

	/**
	 * Tipo Registros RCE - CON MOVIMIENTO Y ND CON MOVIMIENTO
	 */

	public static final String COD_TIPO_REGISTRO_RCE_CON_MOV_ND_CON_MOV = "2";
	/**
	 * Tipo Registros RVIE
	 */
	public static final String COD_TIPO_REGISTRO_RVIE = "3";

	/**
	 * RVIE ajuste types "4" and "5"; they belong to COD_TIPO_VENTAS below.
	 */
	public static final String COD_TIPO_AJUSTES_POSTERIORES_RVIE = "4";

	/**
	 * The previous-period RVIE type; COD_TIPO_VENTAS holds it together with "3", "4" and "14".
	 */
	public static final String COD_TIPO_AJUSTES_POSTERIORES_PERIODOS_ANTERIORES_RVIE = "5";

	/**
	 * Tipo Registros RCE - SIN MOVIMIENTO
	 */
	public static final String COD_TIPO_REGISTRO_RCE_SIN_MOV = "6";

	/**
	 * Tipo Registros RCE - CON MOVIMIENTO Y ND SIN MOVIMIENTO
	 */

	public static final String COD_TIPO_REGISTRO_RCE_CON_MOV_ND_SIN_MOV = "7";

	/**
	 * Tipo Registros RCE - SIN MOVIMIENTO Y ND SIN MOVIMIENTO
	 */

	public static final String COD_TIPO_REGISTRO_RCE_SIN_MOV_ND_SIN_MOV = "8";

	/**
	 * Tipo Registros RCE - SIN MOVIMIENTO Y ND CON MOVIMIENTO
	 */

	public static final String COD_TIPO_REGISTRO_RCE_SIN_MOV_ND_CON_MOV = "9";

	/**
	 * Tipo Registros AJUSTE POSTERIOR RCE PERIODO ACTUAL
	 */

	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE = "10";

	/**
	 * Tipo Registros AJUSTE POSTERIOR RCE PERIODO ACTUAL - ND
	 */

	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE_ND = "11";

	/**
	 * Tipo Registros AJUSTE POSTERIOR RCE PERIODO ANTERIOR - GENERAL
	 */

	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_GENERAL = "12";

	/**
	 * Tipo Registros AJUSTE POSTERIOR RCE PERIODO ANTERIOR - ND
	 */

	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_ND = "13";

	/**
	 * Tipo Registros RVIE - SIN MOVIMIENTO
	 */
	public static final String COD_TIPO_REGISTRO_RVIE_SIN_MOV = "14";
	
	/**
	 * Holds null, so COD_NULL.equals(x) throws NullPointerException; compare with x == COD_NULL or
	 * Objects.equals(x, COD_NULL).
	 */
	public static final String COD_NULL = null;
	
	/**
	 * Declared after COD_NULL but part of the register-type codes; COD_TIPO_AJUSTES_POSTERIORES
	 * below includes it.
	 */
	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_SIMPLIFICADO = "15";

	/**
	 * With COD_TIPO_VENTAS and COD_TIPO_AJUSTES_POSTERIORES below, each register-type code from
	 * "1" to "15" falls in exactly one group: purchases 1, 2, 6, 7, 8, 9; sales 3, 4, 5, 14;
	 * ajustes 10 to 13 and 15. Arrays.asList(COD_TIPO_COMPRAS).contains("7") is true and
	 * contains("10") false.
	 */
	public static final String[] COD_TIPO_COMPRAS = { COD_TIPO_REGISTRO_RCE_CON_MOV, COD_TIPO_REGISTRO_RCE_CON_MOV_ND_CON_MOV,
					COD_TIPO_REGISTRO_RCE_SIN_MOV, COD_TIPO_REGISTRO_RCE_CON_MOV_ND_SIN_MOV, 
					COD_TIPO_REGISTRO_RCE_SIN_MOV_ND_SIN_MOV, COD_TIPO_REGISTRO_RCE_SIN_MOV_ND_CON_MOV};
	/**
	 * Starts with "14", the RVIE without movement. final fixes only the array reference, so an
	 * element overwritten by any caller changes every later membership test.
	 */
	public static final String[] COD_TIPO_VENTAS = { COD_TIPO_REGISTRO_RVIE_SIN_MOV ,COD_TIPO_REGISTRO_RVIE,
					 COD_TIPO_AJUSTES_POSTERIORES_RVIE, COD_TIPO_AJUSTES_POSTERIORES_PERIODOS_ANTERIORES_RVIE};
	/**
	 * The five ajuste-posterior register types, "10" to "13" and "15".
	 */
	public static final String[] COD_TIPO_AJUSTES_POSTERIORES = { COD_TIPO_AJUSTES_POSTERIORES_RCE, 
			COD_TIPO_AJUSTES_POSTERIORES_RCE_ND, COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_GENERAL, COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_ND,
			COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_SIMPLIFICADO};
	
	/**
	 * "1" with information and "2" without; IND_CONTENIDO_CON_INFO and IND_CONTENIDO_SIN_INFO
	 * further down use "1" and "0", so a without-information flag from one set does not match the
	 * other.
	 */
	public static final String CON_INFORMACION = "1";
	
	public static final String SIN_INFORMACION = "2";

	
	// ----> constantes para carga masiva TC <----
	public static final String CUS_TC_MONEDA_EXTRANJERA = "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna corresponde \n al tipo de cambio de la moneda \n de emisión del comprobante de \n pago, para la conversión a soles";
	/**
	 * Both exchange-rate tooltips use \n to break the text into short lines.
	 */
	public static final String CUS_TC_MONEDA_A_DOLARES = "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna, corresponde \n al tipo de cambio para la conversión \n de soles a dólares";
	/**
	 * Message for an exchange rate of zero or less in the mass load.
	 */
	public static final String CUS_TCM_MN_MAYOR_A_CERO = "Tipo de cambio ingresado deberá ser mayor a 0";
	/**
	 * Four property names for national-currency rows; CAMPOS_TC_MASIVO_ME below adds
	 * mtoCambioMonedaDolares as a fifth.
	 */
	public static final List<String> CAMPOS_TC_MASIVO_MN = Arrays.asList("perTributario", "fecEmision", "codMoneda",
			"mtoCambioMonedaExtranjera");
	/**
	 * Five names, the first four the same as in CAMPOS_TC_MASIVO_MN.
	 */
	public static final List<String> CAMPOS_TC_MASIVO_ME = Arrays.asList("perTributario", "fecEmision", "codMoneda",
			"mtoCambioMonedaExtranjera", "mtoCambioMonedaDolares");

	// ----> constantes para complementario RCE ADQ <----
	public static final String CUS_18_MSG_COMPLEMENTARIO = "Estimado contribuyente, el comprobante ha sido complementado por usted, solo se actualizará el "
			+ "campo 27 (tipo de cambio), si desea actualizar montos utilice la opción 'Editar'";
	/**
	 * Confirmation before saving the complementary data.
	 */
	public static final String CUS_18_GRABAR = "¿Estimado contribuyente está seguro de Grabar?";
	/**
	 * Two %s in order, loaded then rejected: format(CUS_18_MSJ_IMPORTAR, 8, 2) gives "... se ha
	 * cargado 8 registro(s); y se han rechazado 2 registro(s)."
	 */
	public static final String CUS_18_MSJ_IMPORTAR = "Estimado contribuyente; se ha cargado %s registro(s); y se han rechazado %s registro(s).";
	/**
	 * Four property names paired by position with CABECERA_REPORTE_DESCARGA_MASIVO: fila,
	 * fecEmision, codMoneda, descripcion.
	 */
	public static final List<String> CAMPOS_REPORTE_DESCARGA_MASIVO = Arrays.asList("fila",
			"fecEmision", "codMoneda", "descripcion");
	/**
	 * Four headers matching the mass-load report fields by position.
	 */
	public static final List<String> CABECERA_REPORTE_DESCARGA_MASIVO = Arrays.asList(
			"Número de Fila", "Fecha de Emisión", "Moneda",
			"Descripción Inconsistencia");
	/**
	 * Same int as NUM_CERO above.
	 */
	public static final int CERO = 0;
	
	/**
	 * Same text as STRING_CERO further down; the two are equal Strings.
	 */
	public static final String CERO_STRING = "0";

	/**
	 * Parameter-table key kept as a String, compared with equals.
	 */
	public static final String COD_TABLA_PARAMETRO_FASE = "5042";

	public static final String MSJ_VALIDACION_FV621 = "Estimado contribuyente, para aceptar la propuesta debe ingresar la información de los Datos FV621: "
			+ "Coeficiente de la prorrata del crÃ©dito fiscal, Reintegro del Crédito Fiscal y Crédito Fiscal Especial, de corresponder";
	/* Indicador si completó informacion */
	public static final String IND_CONTENIDO_SIN_INFO = "0";
	/* Indicador si completó informacion */
	public static final String IND_CONTENIDO_CON_INFO = "1";
	/* Descripción si completó informacion */
	public static final String DES_CONTENIDO_SIN_INFO = "Sin Información";
	/* Descripción si completó informacion */
	public static final String DES_CONTENIDO_CON_INFO = "Con Información";

	/* Indicador si completó y registro informacion */
	public static final String IND_INFO_PRELIMINAR_NO_REGISTRADO = "0";
	/* Indicador si completó y registro informacion */
	public static final String IND_INFO_PRELIMINAR_REGISTRADO = "1";

	/* Indicador de estado del proceso de generacion de libro */
	public static final String COD_ESTADO_GENERACION_NO_GENERADO = "1";
	/* Indicador de estado del proceso de generacion de libro */
	public static final String COD_ESTADO_GENERACION_EN_PROCESO = "2";
	/* Indicador de estado del proceso de generacion de libro */
	public static final String COD_ESTADO_GENERACION_GENERADO = "3";
	
	/**INDICADOR CUANDO LA PROPUESTA SI CORRIGE CP*/
	public static final String IND_ACTUALIZADO = "1";
	/**INDICADOR CUANDO LA PROPUESTA NO CORRIGE CP*/
	public static final String IN_NO_ACTUALIZADO = "0";

	/**
	 * Joined from three literals by the compiler into one constant; it takes no argument.
	 */
	public static final String CUS03_EX06 = "Estimado contribuyente, podrá aceptar o reemplazar la "
			+ "propuesta a partir del octavo día calendario  o del décimo día calendario del mes "
			+ "siguiente en caso de ser emisor de recibos de servicios públicos.";

	/**
	 * Same text as MSJ_TIPO_DE_CAMBIO below; both are built from literals at compile time, so they
	 * are equal.
	 */
	public static final String MSJ_VALIDACION_TC = "Estimado contribuyente, no informó Tipo de Cambio de comprobantes emitidos en moneda diferente"
			+ " a la de su contabilidad.";

	/**
	 * Confirmation for accepting a proposal without movement; it has no question marks.
	 */
	public static final String MSJ_PROPUESTA_SIN_MOVI = "Está seguro que desea aceptar la Propuesta sin movimiento.";

	public static final String MSJ_TIPO_DE_CAMBIO = "Estimado contribuyente, no informó Tipo de Cambio de "
			+ "comprobantes emitidos en moneda diferente a la de su contabilidad.";

	/**
	 * Folded by the compiler from three literals into one constant.
	 */
	public static final String MSJ_ACEPTAR_PROPUESTA ="Estimado contribuyente: Se generará "
		+ "el preliminar del RCE sin información y el Preliminar del Registro de Compras de "
		+ "operaciones con sujetos No Domiciliados sin información. ¿Desea continuar?";
	
	/**
	 * Prompt before synchronizing comprobantes and their inconsistencies.
	 */
	public static final String MSJ_VALIDAR_PROPUESTA = "¿Desea sincronizar los CP y sus inconsistencias?";

	/**
	 * The upper-case extension only shapes the file name; "jpeg" is a format name that
	 * ImageIO.write accepts, and it is independent of the extension's case.
	 */
	public static final String EXTENSION_ARCHIVO_JPG = ".JPG";

	public static final String NOMBRE_FORMATO_JPEG = "jpeg";

	/**
	 * Title for the reception certificate.
	 */
	public static final String TITULO_CONSTANCIA = "Constancia de Recepción";
	
	/**
	 * These hold text labels ("RCE", "RCE-RAP", "RCE-RAPA"), not the digit codes of
	 * COD_TIPO_REGISTRO_RCE_CON_MOV and the others above.
	 */
	public static final String COD_TIPO_REGISTRO_UNO = "RCE";
	public static final String COD_TIPO_REGISTRO_CUATRO = "RCE-RAP";
	public static final String COD_TIPO_REGISTRO_CINCO = "RCE-RAPA";

	/**
	 * "7" and "07" are different Strings, so a document type read with its leading zero matches
	 * COD_TIPO_CDP_NOTA_CREDITO but not COD_TIPO_CDP.
	 */
	public static final String COD_TIPO_CDP = "7";
	public static final String COD_TIPO_CDP_NOTA_CREDITO = "07";
	/**
	 * Folder names for reports and reception certificates; case matters on case-sensitive file
	 * systems.
	 */
	public static final String REPORTES = "reportes";
	public static final String CONSTANCIAS_RECEPCION = "ConstanciasRecepcion";

	/**
	 * Taxpayer states as two-character Strings.
	 */
	public static final String ESTADO_BAJA_DEFINITIVA = "10";
	public static final String ESTADO_SUSPENSION_TEMPORAL = "03";
	
	/**
	 * Same value as COD_STATUS_422 above.
	 */
	public static final String COD_ERROR_422 = "422";

	/**
	 * An int code, so compare with == against an int, not with a String.
	 */
	public static final int COD_ERROR_DETALLE_2223 = 2223;

	/**
	 * Generic text for an internal error.
	 */
	public static final String MSJ_ERROR_GENERAL = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";
	
	public static final String MSJ_TEMPORAL_1 = "Estimado contribuyente, por defecto todas sus adquisiciones gravadas serán consideradas con destino a "
			+ "operaciones gravadas y/o de exportación; de "
			+ "corresponder, podrá modificar el tipo de destino de su adquisición";

	/**
	 * A fixed informational text; it takes no argument.
	 */
	public static final String MSJ_TEMPORAL_2 = "Estimado contribuyente, si usted ha obtenido ingresos mayores a 1500UIT en el ejercicio anterior de "
			+ "informar la clasificación de los bienes y servicios adquiridos.";
	
	/**
	 * Labels for national and foreign currency.
	 */
	public static final String DETALLE_MONEDA_NACIONAL = "Moneda Nacional (SOL)";
	public static final String DETALLE_MONEDA_EXTRANJERA = "Moneda Extranjera (USD)";
	
	/**
	 * Not final, so it is shared state: a ticket stored here by one part of the program is what
	 * every later reader sees until it is reassigned.
	 */
	public static String TICKET_REEMPLAZO = "";
	/**
	 * Search messages declared in the order 01, 02, 04, 05, 03.
	 */
	public static final String CUS32_EXCEP_01 = "Debe ingresar al menos un criterio de búsqueda";
	public static final String CUS32_EXCEP_02 = "La fecha de fin debe ser mayor o igual a la fecha de inicio";
	public static final String CUS32_EXCEP_04 = "Debe seleccionar un periodo de RCE";
	public static final String CUS32_EXCEP_05 = "El rango máximo de consulta no debe ser mayor a un mes";
	public static final String CUS32_EXCEP_03 = "El rango de fechas debe estar dentro del periodo seleccionado para el registro del RCE";
	/**
	 * Built with "+" around %s, so the compiler folds it into one constant with a single %s for
	 * the currency description.
	 */
	public static final String MONEDA="(*) Los montos se muestran en "+"%s"+" que corresponde a la moneda en que el contribuyente est\u00e1 autorizado a llevar su contabilidad.";
	/**
	 * A complete SELECT of quoted literal labels that yields one row of column titles, paired by
	 * position with CAMPO_EXPORTAR_PRELIMINAR_RCE; if the two are combined with UNION ALL, both
	 * sides must have the same column count, so a column added to one must go at the same spot in
	 * the other.
	 */
	public static String CABECERA_EXPORTAR_PRELIMINAR_RCE="SELECT " +
			"'FECHA DE EMISIÓN'," +			
			"'FECHA VCTO/PAGO'," +
			"'TIPO CP/DOC'," +
			"'SERIE DEL CDP'," +
			"'AÑO'," +
			"'NRO CP O DOC. NRO. INICIAL'," +
			"'NRO. FINAL'," +
			"'TIPO DOC.IDENTIDAD'," +
			"'NRO. DOC. IDENTIDAD'," +
			"'APELLIDOS NOMBRES / RAZÓN SOCIAL'," +
			"'BI GRAVADO DG'," +
			"'IGV/IPM DG'," +
			"'BI GRAVADO DGNG'," +
			"'IGV/IPM DGNG'," +
			"'BI GRAVADO DNG'," +
			"'IGV/IPM DNG'," +
			"'VALOR ADQ. NG'," +
			"'ISC'," +
			"'ICBPER'," +
			"'OTROS TRIB/CARGOS'," +
			"'TOTAL CP'," +
			"'MONEDA'," +
			"'TIPO CAMBIO'," +
			"'FECHA EMISIÓN DOC. MODIFICADO'," +
			"'TIPO CP MODIFICADO'," +
			"'SERIE CP MODIFICADO'," +
			"'COD.DAM O DSI'," +
			"'NRO CP MODIFICADO'," +
			"'CLASIF DE BSS Y SSS'," +
			"'ID PROYECTO OPERADORES/PARTICIPES'," +
			"'PORCPART'," +
			"'IMB'," +
			"'CAR ORIG/IND E O I'," +
			"'DETRACCIÓN'," +
			"'TIPO DE NOTA'," +
			"'EST. COMP'," +
			"'INCAL'," +
			"'CLU1'," +
			"'CLU2'," +
			"'CLU3'," +
			"'CLU4'," +
			"'CLU5'," +			
			"'CLU6'," +
			"'CLU7'," +
			"'CLU8'," +
			"'CLU9'," +
			"'CLU10'," +
			"'CLU11'," +
			"'CLU12'," +
			"'CLU13'," +
			"'CLU14'," +
			"'CLU15'," +
			"'CLU16'," +
			"'CLU17'," +
			"'CLU18'," +
			"'CLU19'," +
			"'CLU20'," +
			"'CLU21'," +
			"'CLU22'," +
			"'CLU23'," +
			"'CLU24'," +
			"'CLU25'," +			
			"'CLU26'," +
			"'CLU27'," +
			"'CLU28'," +
			"'CLU29'," +
			"'CLU30'," +
			"'CLU31'," +
			"'CLU32'," +
			"'CLU33'," +
			"'CLU34'," +
			"'CLU35'," +
			"'CLU36'," +
			"'CLU37'," +
			"'CLU38'," +
			"'CLU39'";
			
	/**
	 * Column list for the prop and doc aliases the enclosing query must define.
	 * strftime('%d/%m/%Y', ...) writes dates day first with slashes, printf('%.2f', ...) turns
	 * amounts into two-decimal text (1234.5 becomes "1234.50"), and the exchange rate gets three
	 * decimals. The bare null fills the "CAR ORIG/IND E O I" column, and NUM_INCONSISTENCIAS sits
	 * under "INCAL".
	 */
	public static String CAMPO_EXPORTAR_PRELIMINAR_RCE ="strftime('%d/%m/%Y',prop.FEC_EMISION)," +
			"strftime('%d/%m/%Y',prop.FEC_VENC_PAG), " +
			"prop.COD_TIPO_CDP, " +
			"prop.NUM_SERIE_CDP, " +
			"prop.ANN_CDP, " +
			"prop.NUM_CDP, " +
			"prop.NUM_CPD_RANG_FINAL, " +
			"prop.COD_TIPO_DOC_IDENT_PROVEEDOR, " +
			"prop.NUM_DOC_IDENTIDAD_PROVEEDOR, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, " +
			"printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG," +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " +
			"printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, " +
			"printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG," +
			"printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, " +
			"printf('%.2f',prop.MTO_ISC) MTO_ISC, " +
			"printf('%.2f',prop.MTO_ICBP) MTO_ICBP," +
			"printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, " +
			"printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP, " +
			"prop.COD_MONEDA," +
			"printf('%.3f',prop.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO ," +
			"strftime('%d/%m/%Y',doc.FEC_EMISION_MOD), " +
			"doc.COD_TIPO_CDP_MOD, " +
			"doc.NUM_SERIE_CDP_MOD," +
			"prop.COD_DEP_ADUANERA," +
			"doc.NUM_CDP_MOD, " +
			"prop.COD_BBSS, " +
			"prop.COD_ID_PROYECTO, " +
			"printf('%.2f',prop.PORC_PARTICIPACION) PORC_PARTICIPACION, " +
			"printf('%.2f',prop.MTO_IMB) MTO_IMB," +
			"null, " +
			"prop.IND_DETRACCION, " +
			"prop.COD_TIPO_NOTA, " +
			"prop.COD_ESTADO_COMPROBANTE, " +
			"prop.NUM_INCONSISTENCIAS, " +
			"prop.DES_CAMPO_LIBRE_1, " +
			"prop.DES_CAMPO_LIBRE_2,  " +
			"prop.DES_CAMPO_LIBRE_3,  " +
			"prop.DES_CAMPO_LIBRE_4, " +
			"prop.DES_CAMPO_LIBRE_5,  " +
			"prop.DES_CAMPO_LIBRE_6,  " +
			"prop.DES_CAMPO_LIBRE_7, " +
			"prop.DES_CAMPO_LIBRE_8,  " +
			"prop.DES_CAMPO_LIBRE_9,  " +
			"prop.DES_CAMPO_LIBRE_10, " +
			"prop.DES_CAMPO_LIBRE_11,  " +
			"prop.DES_CAMPO_LIBRE_12,  " +
			"prop.DES_CAMPO_LIBRE_13, " +
			"prop.DES_CAMPO_LIBRE_14,  " +
			"prop.DES_CAMPO_LIBRE_15,  " +
			"prop.DES_CAMPO_LIBRE_16, " +
			"prop.DES_CAMPO_LIBRE_17,  " +
			"prop.DES_CAMPO_LIBRE_18,  " +
			"prop.DES_CAMPO_LIBRE_19, " +
			"prop.DES_CAMPO_LIBRE_20,  " +
			"prop.DES_CAMPO_LIBRE_21,  " +
			"prop.DES_CAMPO_LIBRE_22, " +
			"prop.DES_CAMPO_LIBRE_23,  " +
			"prop.DES_CAMPO_LIBRE_24,  " +
			"prop.DES_CAMPO_LIBRE_25, " +
			"prop.DES_CAMPO_LIBRE_26,  " +
			"prop.DES_CAMPO_LIBRE_27,  " +
			"prop.DES_CAMPO_LIBRE_28, " +
			"prop.DES_CAMPO_LIBRE_29,  " +
			"prop.DES_CAMPO_LIBRE_30,  " +
			"prop.DES_CAMPO_LIBRE_31, " +
			"prop.DES_CAMPO_LIBRE_32,  " +
			"prop.DES_CAMPO_LIBRE_33,  " +
			"prop.DES_CAMPO_LIBRE_34, " +
			"prop.DES_CAMPO_LIBRE_35,  " +
			"prop.DES_CAMPO_LIBRE_36, " +
			"prop.DES_CAMPO_LIBRE_37, " +
			"prop.DES_CAMPO_LIBRE_38," +
			"prop.DES_CAMPO_LIBRE_39";
	
	/**
	 * Dates here are selected as stored, without strftime. The string holds SQL format patterns
	 * such as '%.2f', so it must be concatenated into the query and never passed through Java's
	 * String.format, which would try to consume those specifiers itself.
	 */
	public static String CAMPO_EXPORTAR_DESCARGA_RCE ="prop.NUM_RUC, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR," +
			"prop.PER_PERI_TRIBUTA," +
			"prop.COD_CAR," +
			"prop.FEC_EMISION," +
			"prop.FEC_VENC_PAG, " +
			"prop.COD_TIPO_CDP, " +
			"prop.NUM_SERIE_CDP, " +
			"prop.ANN_CDP, " +
			"prop.NUM_CDP, " +
			"prop.NUM_CPD_RANG_FINAL, " +
			"prop.COD_TIPO_DOC_IDENT_PROVEEDOR, " +
			"prop.NUM_DOC_IDENTIDAD_PROVEEDOR, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, " +
			"printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " +
			"printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG,printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, " +
			"printf('%.2f',prop.MTO_ISC) MTO_ISC, " +
			"printf('%.2f',prop.MTO_ICBP) MTO_ICBP, printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, " +
			"printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP, " +
			"prop.COD_MONEDA, printf('%.3f',prop.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA, doc.NUM_CDP_MOD,prop.COD_BBSS, prop.COD_ID_PROYECTO," +
			"prop.PORC_PARTICIPACION,printf('%.2f',prop.MTO_IMB) MTO_IMB,prop.COD_CAR,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS," +
			"prop.DES_CAMPO_LIBRE_1,prop.DES_CAMPO_LIBRE_2,prop.DES_CAMPO_LIBRE_3,prop.DES_CAMPO_LIBRE_4,prop.DES_CAMPO_LIBRE_5,prop.DES_CAMPO_LIBRE_6,prop.DES_CAMPO_LIBRE_7,prop.DES_CAMPO_LIBRE_8,prop.DES_CAMPO_LIBRE_9,prop.DES_CAMPO_LIBRE_10," +
			"prop.DES_CAMPO_LIBRE_11,prop.DES_CAMPO_LIBRE_12,prop.DES_CAMPO_LIBRE_13,prop.DES_CAMPO_LIBRE_14,prop.DES_CAMPO_LIBRE_15,prop.DES_CAMPO_LIBRE_16,prop.DES_CAMPO_LIBRE_17,prop.DES_CAMPO_LIBRE_18,prop.DES_CAMPO_LIBRE_19,prop.DES_CAMPO_LIBRE_20," +
			"prop.DES_CAMPO_LIBRE_21,prop.DES_CAMPO_LIBRE_22,prop.DES_CAMPO_LIBRE_23,prop.DES_CAMPO_LIBRE_24,prop.DES_CAMPO_LIBRE_25,prop.DES_CAMPO_LIBRE_26,prop.DES_CAMPO_LIBRE_27,prop.DES_CAMPO_LIBRE_28,prop.DES_CAMPO_LIBRE_29,prop.DES_CAMPO_LIBRE_30," +
			"prop.DES_CAMPO_LIBRE_31,prop.DES_CAMPO_LIBRE_32,prop.DES_CAMPO_LIBRE_33,prop.DES_CAMPO_LIBRE_34," +
			"prop.DES_CAMPO_LIBRE_35,prop.DES_CAMPO_LIBRE_36," +
			"prop.DES_CAMPO_LIBRE_37,prop.DES_CAMPO_LIBRE_38,prop.DES_CAMPO_LIBRE_39";
	
	/**
	 * Pairs by position with CAMPO_EXPORTAR_DESCARGA_RCE: prop.NUM_RUC under RUC,
	 * prop.NOM_RAZSOCIAL_PROVEEDOR under ID, prop.COD_CAR again under "CAR ORIG/ IND E O I", and
	 * the 39 free fields under CLU 1 to CLU 39.
	 */
	public static String CABECERA_EXPORTAR_DESCARGA_RCE ="SELECT "+
			"'RUC'," +
			"'ID'," +
			"'PERIODO'," +
			"'CAR SUNAT', " +
			"'FECHA DE EMISIÓN'," +
			"'FECHA VCTO/PAGO'," +
			"'TIPO CP/DOC'," +
			"'SERIE DEL CDP'," +
			"'AÑO EMISIÓN DAM o DSI'," +
			"'NRO CP O DOC. NRO. INICIAL'," +
			"'NRO. FINAL'," +
			"'TIPO DOC.ID CLIENTE'," +
			"'NRO. DOC. IDENTIDAD'," +
			"'APELLIDOS NOMBRES / RAZÓN SOCIAL'," +
			"'BI GRAVADO DG'," +
			"'IGV/IPM DG'," +
			"'BI GRAVADO DGNG'," +
			"'IGV/IPM DGNG'," +
			"'BI GRAVADO DNG'," +
			"'IGV/IPM DNG'," +
			"'VALOR ADQ. NG'," +
			"'ISC'," +
			"'ICBPER'," +
			"'OTROS TRIB/CARGOS'," +
			"'TOTAL CP'," +
			"'MONEDA'," +
			"'TIPO CAMBIO'," +
			"'FECHA EMISIÓN DOC. MODIFICADO'," +
			"'TIPO CP MODIFICADO'," +
			"'SERIE CP MODIFICADO'," +
			"'COD. DAM O DSI'," +
			"'NRO CP MODIFICADO'," +
			"'CLASIF DE BSS Y SSS'," +
			"'ID PROYECTO OPERADORES/PARTICIPES'," +
			"'PORCPART'," +
			"'IMB'," +
			"'CAR ORIG/ IND E O I'," +
			"'DETRACCION'," +
			"'TIPO DE NOTA'," +
			"'EST.COMP'," +
			"'INCAL'," +
			"'CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', " +
			"'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', " +
			"'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33', 'CLU 34',"+
			"'CLU 35', 'CLU 36','CLU 37', 'CLU 38', 'CLU 39'";

	/**
	 * Column list for an nd alias that stops at CAR_ORIG with no free fields; the exchange rate is
	 * printed with two decimals here, while CAMPO_EXPORTAR_DESCARGA_NODOMIC_RCE prints it with
	 * three.
	 */
	public static String validarND="nd.PER_PERI_TRIBUTA,nd.COD_CAR,nd.FEC_EMISION,nd.COD_TIPO_CDP,nd.NUM_SERIE_CDP,nd.NUM_CDP," +
			"printf('%.2f',nd.MTO_VAL_ADQUISICIONES) MTO_VAL_ADQUISICIONES,printf('%.2f',nd.MTO_OTROS) MTO_OTROS,printf('%.2f',nd.MTO_TOTAL_CP) MTO_TOTAL_CP," +
			"nd.COD_TIPO_CPCF,nd.NUM_SERIE_CPCF,nd.ANIO,nd.NUM_CP_FISCAL," +
			"printf('%.2f',nd.MTO_RETENCION) MTO_RETENCION,nd.COD_MONEDA,printf('%.2f',nd.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO," +
			"nd.COD_PAIS_RESIDENCIA,nd.RAZON_SOCIAL_SUJETO,nd.DOMICILIO,nd.COD_SUJETO,nd.COD_BENEFICIARIO,nd.NOM_RAZSOCIAL_BENEF," +
			"nd.COD_PAIS_BENEFICIARIO,nd.VINCULO,printf('%.2f',nd.MTO_RENTA_BRUTA) MTO_RENTA_BRUTA,printf('%.2f',nd.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO," +
			"printf('%.2f',nd.MTO_RENTA_NETA) MTO_RENTA_NETA,printf('%.2f',nd.TASA_RETENCION) TASA_RETENCION," +
			"printf('%.2f',nd.MTO_IMPUESTO) MTO_IMPUESTO,nd.CONVENIO, printf('%.2f',nd.EXONERACION_APLIC) EXONERACION_APLIC, nd.COD_TIPO_RENTA, nd.MOD_SERV, nd.COD_ARTICULO, nd.CAR_ORIG";

	/**
	 * The download column list with prop.COD_TIPO_REGIST and prop.NUM_AJUSTE_POSTERIOR added in
	 * front; the header CABECERA_EXPORTAR_DESCARGA_CONSOLIDADO adds TIPO and NRO. AJUSTE at the
	 * same spots.
	 */
	public static String CAMPO_EXPORTAR_DESCARGA_CONSOLIDADO ="prop.COD_TIPO_REGIST,prop.NUM_AJUSTE_POSTERIOR,prop.NUM_RUC, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR," +
			"prop.PER_PERI_TRIBUTA," +
			"prop.COD_CAR," +
			"prop.FEC_EMISION," +
			"prop.FEC_VENC_PAG, " +
			"prop.COD_TIPO_CDP, " +
			"prop.NUM_SERIE_CDP, " +
			"prop.ANN_CDP, " +
			"prop.NUM_CDP, " +
			"prop.NUM_CPD_RANG_FINAL, " +
			"prop.COD_TIPO_DOC_IDENT_PROVEEDOR, " +
			"prop.NUM_DOC_IDENTIDAD_PROVEEDOR, " +
			"prop.NOM_RAZSOCIAL_PROVEEDOR, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, " +
			"printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " +
			"printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, " +
			"printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG,printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG,printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, " +
			"printf('%.2f',prop.MTO_ISC) MTO_ISC, " +
			"printf('%.2f',prop.MTO_ICBP) MTO_ICBP, " +
			"printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, " +
			"printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP, " +
			"prop.COD_MONEDA, printf('%.3f',prop.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD,prop.COD_DEP_ADUANERA, doc.NUM_CDP_MOD,prop.COD_BBSS, prop.COD_ID_PROYECTO," +
			"prop.PORC_PARTICIPACION,printf('%.2f',prop.MTO_IMB) MTO_IMB,prop.COD_CAR,prop.IND_DETRACCION,prop.COD_TIPO_NOTA,prop.COD_ESTADO_COMPROBANTE,prop.NUM_INCONSISTENCIAS," +
			"prop.DES_CAMPO_LIBRE_1,prop.DES_CAMPO_LIBRE_2,prop.DES_CAMPO_LIBRE_3,prop.DES_CAMPO_LIBRE_4,prop.DES_CAMPO_LIBRE_5,prop.DES_CAMPO_LIBRE_6,prop.DES_CAMPO_LIBRE_7,prop.DES_CAMPO_LIBRE_8,prop.DES_CAMPO_LIBRE_9,prop.DES_CAMPO_LIBRE_10," +
			"prop.DES_CAMPO_LIBRE_11,prop.DES_CAMPO_LIBRE_12,prop.DES_CAMPO_LIBRE_13,prop.DES_CAMPO_LIBRE_14,prop.DES_CAMPO_LIBRE_15,prop.DES_CAMPO_LIBRE_16,prop.DES_CAMPO_LIBRE_17,prop.DES_CAMPO_LIBRE_18,prop.DES_CAMPO_LIBRE_19,prop.DES_CAMPO_LIBRE_20," +
			"prop.DES_CAMPO_LIBRE_21,prop.DES_CAMPO_LIBRE_22,prop.DES_CAMPO_LIBRE_23,prop.DES_CAMPO_LIBRE_24,prop.DES_CAMPO_LIBRE_25,prop.DES_CAMPO_LIBRE_26,prop.DES_CAMPO_LIBRE_27,prop.DES_CAMPO_LIBRE_28,prop.DES_CAMPO_LIBRE_29,prop.DES_CAMPO_LIBRE_30," +
			"prop.DES_CAMPO_LIBRE_31,prop.DES_CAMPO_LIBRE_32,prop.DES_CAMPO_LIBRE_33,prop.DES_CAMPO_LIBRE_34," +
			"prop.DES_CAMPO_LIBRE_35,prop.DES_CAMPO_LIBRE_36," +
			"prop.DES_CAMPO_LIBRE_37,prop.DES_CAMPO_LIBRE_38,prop.DES_CAMPO_LIBRE_39";

	/**
	 * Header row whose first two labels, TIPO and NRO. AJUSTE, line up with the two extra columns
	 * of CAMPO_EXPORTAR_DESCARGA_CONSOLIDADO.
	 */
	public static String CABECERA_EXPORTAR_DESCARGA_CONSOLIDADO ="SELECT "+
			"'TIPO'," +
			"'NRO. AJUSTE'," +
			"'RUC'," +
			"'ID'," +
			"'PERIODO'," +
			"'CAR SUNAT', " +
			"'FECHA DE EMISIÓN'," +
			"'FECHA VCTO/PAGO'," +
			"'TIPO CP/DOC'," +
			"'SERIE DEL CDP'," +
			"'AÑO EMISIÓN DAM o DSI'," +
			"'NRO CP O DOC. NRO. INICIAL'," +
			"'NRO. FINAL'," +
			"'TIPO DOC.ID CLIENTE'," +
			"'NRO. DOC. IDENTIDAD'," +
			"'APELLIDOS NOMBRES / RAZÓN SOCIAL'," +
			"'BI GRAVADO DG'," +
			"'IGV/IPM DG'," +
			"'BI GRAVADO DGNG'," +
			"'IGV/IPM DGNG'," +
			"'BI GRAVADO DNG'," +
			"'IGV/IPM DNG'," +
			"'VALOR ADQ. NG'," +
			"'ISC'," +
			"'ICBPER'," +
			"'OTROS TRIB/CARGOS'," +
			"'TOTAL CP'," +
			"'MONEDA'," +
			"'TIPO CAMBIO'," +
			"'FECHA EMISIÓN DOC. MODIFICADO'," +
			"'TIPO CP MODIFICADO'," +
			"'SERIE CP MODIFICADO'," +
			"'COD. DAM O DSI'," +
			"'NRO CP MODIFICADO'," +
			"'CLASIF DE BSS Y SSS'," +
			"'ID PROYECTO OPERADORES/PARTICIPES'," +
			"'PORCPART'," +
			"'IMB'," +
			"'CAR ORIG/ IND E O I'," +
			"'DETRACCION'," +
			"'TIPO DE NOTA'," +
			"'EST.COMP'," +
			"'INCAL'," +
			"'CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', " +
			"'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', " +
			"'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33', 'CLU 34',"+
			"'CLU 35', 'CLU 36','CLU 37', 'CLU 38', 'CLU 39'";

	static private String campoPreliminar = "comp.NUM_INCONSISTENCIAS, comp.FEC_EMISION,comp.FEC_VENC_PAG, comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP, comp.ANN_DAM_DSI, comp.NUM_CDP, comp.NUM_CDP_RANGO_FINAL, comp.COD_TIPODOCIDENTIDAD_PROVEEDOR, comp.NUM_DOCIDENTIDAD_PROVEEDOR, comp.NOM_RAZONSOCIAL_PROVEEDOR, printf('%.2f',comp.MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, printf('%.2f',comp.MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, printf('%.2f',comp.MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG, printf('%.2f',comp.MTO_IGV_IPMD_GNG) MTO_IGV_IPMD_GNG, printf('%.2f',comp.MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG, printf('%.2f',comp.MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG, printf('%.2f',comp.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',comp.MTO_ISC) MTO_ISC, printf('%.2f',comp.MTO_ICBP) MTO_ICBP, printf('%.2f', comp.MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_MONEDA, printf('%.3f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, comp.COD_DAM_DSILC, doc.NUM_CDP_MOD, comp.COD_CLASIF_BIENSERVIC, comp.COD_ID_PROYECTO, printf('%.2f',comp.POR_PARTICIPACION) POR_PARTICIPACION, printf('%.2f',comp.MTO_IMB) MTO_IMB, null, comp.IND_DETRACCION, comp.COD_TIPO_NOTA, comp.COD_ESTADO_COMPROBANTE, comp.NUM_INCONSISTENCIAS, comp.COD_CAR,  comp.DES_CAMPO_LIBRE_1, comp.DES_CAMPO_LIBRE_2,  comp.DES_CAMPO_LIBRE_3,  comp.DES_CAMPO_LIBRE_4, comp.DES_CAMPO_LIBRE_5,  comp.DES_CAMPO_LIBRE_6,  comp.DES_CAMPO_LIBRE_7, comp.DES_CAMPO_LIBRE_8,  comp.DES_CAMPO_LIBRE_9,  comp.DES_CAMPO_LIBRE_10, comp.DES_CAMPO_LIBRE_11,  comp.DES_CAMPO_LIBRE_12, comp.DES_CAMPO_LIBRE_13, comp.DES_CAMPO_LIBRE_14,  comp.DES_CAMPO_LIBRE_15,  comp.DES_CAMPO_LIBRE_16, comp.DES_CAMPO_LIBRE_17,  comp.DES_CAMPO_LIBRE_18,  comp.DES_CAMPO_LIBRE_19, comp.DES_CAMPO_LIBRE_20, comp.DES_CAMPO_LIBRE_21,  comp.DES_CAMPO_LIBRE_22, comp.DES_CAMPO_LIBRE_23,  comp.DES_CAMPO_LIBRE_24,  comp.DES_CAMPO_LIBRE_25, comp.DES_CAMPO_LIBRE_26,  comp.DES_CAMPO_LIBRE_27,  comp.DES_CAMPO_LIBRE_28, comp.DES_CAMPO_LIBRE_29,  comp.DES_CAMPO_LIBRE_30,  comp.DES_CAMPO_LIBRE_31, comp.DES_CAMPO_LIBRE_32,  comp.DES_CAMPO_LIBRE_33,  comp.DES_CAMPO_LIBRE_34, comp.DES_CAMPO_LIBRE_35,  comp.DES_CAMPO_LIBRE_36, comp.DES_CAMPO_LIBRE_37, comp.DES_CAMPO_LIBRE_38,  comp.DES_CAMPO_LIBRE_39";

	/**
	 * Pairs by position with CAMPO_EXPORTAR_AJUSTE_POS_DES_REGI: NUM_RUC under RUC,
	 * NOM_RAZONSOCIAL_PROVEEDOR under ID, COD_CAR_ORIG_INDEOI under "CAR ORIG/ IND E O I", and
	 * DES_CAMPO_LIBRE_1 to 39 under CLU 1 to CLU 39.
	 */
	static public String CABECERA_EXPORTAR_AJUSTE_POS_DES_REGI = "SELECT 'RUC','ID','PERIODO','CAR SUNAT', 'FECHA DE EMISIÓN','FECHA VCTO/PAGO','TIPO CP/DOC','SERIE DEL CDP','AÑO','NRO. CP O DOC. NRO. INICIAL','NRO. FINAL','TIPO DOC.ID CLIENTE','NRO. DOC. IDENTIDAD','APELLIDOS NOMBRES / RAZÓN SOCIAL','BI GRAVADO DG','IGV/IPM DG','BI GRAVADO DGNG','IGV/IPM DGNG','BI GRAVADO DNG','IGV/IPM DNG','VALOR ADQ. NG','ISC','ICBPER','OTROS TRIB/CARGOS','TOTAL CP','MONEDA','TIPO CAMBIO','FECHA EMISIÓN DOC. MODIFICADO','TIPO CP MODIFICADO','SERIE CP MODIFICADO','COD. DAM O DSI','NRO CP MODIFICADO','CLASIF DE BSS Y SSS','ID PROYECTO OPERADORES/PARTICIPES','PORCPART','IMB','CAR ORIG/ IND E O I','DETRACCION','TIPO DE NOTA','EST.COMP','INCAL','CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', 'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', 'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33', 'CLU 34','CLU 35', 'CLU 36','CLU 37', 'CLU 38', 'CLU 39'";

	/**
	 * The columns mix the comp and doc aliases, so the enclosing query must define both; comp is
	 * COMPAJUSTPOST, so its own column names (those its load fills), not the proposal's. Amounts use two decimals, but MTO_TIPO_CAMBIO uses '%.3f', so an exchange rate of 3.7
	 * is exported as "3.700". POR_PARTICIPACION is selected without printf, so it keeps whatever
	 * form is stored.
	 */
	static public String CAMPO_EXPORTAR_AJUSTE_POS_DES_REGI = "comp.NUM_RUC, comp.NOM_RAZONSOCIAL_PROVEEDOR,comp.PER_PERI_TRIBUTA,comp.COD_CAR,comp.FEC_EMISION,comp.FEC_VENC_PAG, comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP, comp.ANN_DAM_DSI, comp.NUM_CDP, comp.NUM_CDP_RANGO_FINAL, comp.COD_TIPODOCIDENTIDAD_PROVEEDOR, comp.NUM_DOCIDENTIDAD_PROVEEDOR, comp.NOM_RAZONSOCIAL_PROVEEDOR, printf('%.2f',comp.MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, printf('%.2f',comp.MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, printf('%.2f',comp.MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG, printf('%.2f',comp.MTO_IGV_IPMD_GNG) MTO_IGV_IPMD_GNG, printf('%.2f',comp.MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG,printf('%.2f',comp.MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG,printf('%.2f',comp.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',comp.MTO_ISC) MTO_ISC, printf('%.2f',comp.MTO_ICBP) MTO_ICBP, printf('%.2f',comp.MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_MONEDA, printf('%.3f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD,comp.COD_DAM_DSILC, doc.NUM_CDP_MOD,comp.COD_CLASIF_BIENSERVIC, comp.COD_ID_PROYECTO,comp.POR_PARTICIPACION,printf('%.2f',comp.MTO_IMB) MTO_IMB,comp.COD_CAR_ORIG_INDEOI,comp.IND_DETRACCION,comp.COD_TIPO_NOTA,comp.COD_ESTADO_COMPROBANTE,comp.NUM_INCONSISTENCIAS,comp.DES_CAMPO_LIBRE_1,comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3,comp.DES_CAMPO_LIBRE_4,comp.DES_CAMPO_LIBRE_5,comp.DES_CAMPO_LIBRE_6,comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10,comp.DES_CAMPO_LIBRE_11,comp.DES_CAMPO_LIBRE_12,comp.DES_CAMPO_LIBRE_13,comp.DES_CAMPO_LIBRE_14,comp.DES_CAMPO_LIBRE_15,comp.DES_CAMPO_LIBRE_16,comp.DES_CAMPO_LIBRE_17,comp.DES_CAMPO_LIBRE_18,comp.DES_CAMPO_LIBRE_19,comp.DES_CAMPO_LIBRE_20,comp.DES_CAMPO_LIBRE_21,comp.DES_CAMPO_LIBRE_22,comp.DES_CAMPO_LIBRE_23,comp.DES_CAMPO_LIBRE_24,comp.DES_CAMPO_LIBRE_25,comp.DES_CAMPO_LIBRE_26,comp.DES_CAMPO_LIBRE_27,comp.DES_CAMPO_LIBRE_28,comp.DES_CAMPO_LIBRE_29,comp.DES_CAMPO_LIBRE_30,comp.DES_CAMPO_LIBRE_31,comp.DES_CAMPO_LIBRE_32,comp.DES_CAMPO_LIBRE_33,comp.DES_CAMPO_LIBRE_34,comp.DES_CAMPO_LIBRE_35,comp.DES_CAMPO_LIBRE_36,comp.DES_CAMPO_LIBRE_37,comp.DES_CAMPO_LIBRE_38,comp.DES_CAMPO_LIBRE_39";

	/**
	 * Header row for the no-domiciliados ajuste export, ending with CAR ORIG and CLU 1 to CLU 10.
	 */
	static public String CABECERA_EXPORTAR_REGI_AJUSTE_POS_ND ="SELECT 'RUC','ID','PERIODO','CAR SUNAT','FECHA DE EMISIÓN','TIPO CP/DOC','SERIE DEL CDP','NRO. CP O DOC.','VALOR ADQ. NG','OTROS CP','TOTAL CP','TIPO CP CF','SERIE CP CF','AÑO','NRO CP O DOC.CF','MONTO RET','MONEDA','TIPO DE CAMBIO','PAIS','APELLIDOS NOMBRES/ RAZON SOCIAL DEL SUJETO','DOMICILIO','ID SUJETO','ID BENEFICIARIO','APELLIDOS NOMBRES/RAZON SOCIAL DEL BENEFICIARIO','PAIS BENEFICIARIO','VINCULO','RTA BTA','DEDUC/COSTO','RTA NETA','TASA','IMPTO','CONVENIO','EXON.','TIPO RTA','MOD SERV','ART.76','CAR ORIG','CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10'";

	/**
	 * COD_MONEDA has no alias, so the query must not join another table with a COD_MONEDA column,
	 * or the database reports an ambiguous column name. The exchange rate is printed here with two
	 * decimals, not three.
	 */
	static public String CAMPO_EXPORTAR_REGI_AJUSTE_POS_ND = "comp.NUM_RUC, comp.NOM_RAZONSOCIAL_PROVEEDOR,comp.PER_PERI_TRIBUTA,comp.COD_CAR,comp.FEC_EMISION,comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP, comp.NUM_CDP,printf('%.2f',comp.MTO_VALOR_ADQUISICIONES) MTO_VALOR_ADQUISICIONES, printf('%.2f',comp.MTO_OTROS) MTO_OTROS, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_TIPO_CPCF, comp.NUM_SERIE_CPCF, comp.ANN_DAMDUA, comp.NUM_CP_DOCCF, printf('%.2f',comp.MTO_RETENCION_IGV) MTO_RETENCION_IGV, COD_MONEDA, printf('%.2f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO, comp.COD_PAIS_RESIDENCIA, comp.DES_APE_NOMRAZONSOCIAL_SUJETO, comp.DES_DOMICILIO, comp.ID_SUJETO, comp.ID_BENEFICIARIO, comp.DES_APENOMRAZONSOCIAL_BENEFICIARIO, comp.COD_PAIS_BENEFICIARIO, comp.DES_VINCULO, printf('%.2f',comp.MTO_RTABTA) MTO_RTABTA, printf('%.2f',comp.MTO_DEDUCCOSTO) MTO_DEDUCCOSTO, printf('%.2f',comp.MTO_RTANETA) MTO_RTANETA, printf('%.2f',comp.MTO_TASA_RETENCION) MTO_TASA_RETENCION, printf('%.2f',comp.MTO_IMPTO_RETENIDO) MTO_IMPTO_RETENIDO, comp.NUM_CONVENIO, printf('%.2f',comp.MTO_EXONERACION_APLICADA) MTO_EXONERACION_APLICADA, comp.COD_TIPO_RENTA, comp.NUM_MODSERV, comp.DES_ART76,comp.DES_CARORIG,comp.DES_CAMPO_LIBRE_1, comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3,comp.DES_CAMPO_LIBRE_4, comp.DES_CAMPO_LIBRE_5,  comp.DES_CAMPO_LIBRE_6,comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10";

	/* RCE*/
	static public String CABECERA_EXPORTAR_AJUSTE_POS_PERANT_GENERAL = "SELECT 'PERIODO','CUO','NUM.ASIENTO', 'FECHA DE EMISIÓN','FECHA VCTO/PAGO','TIPO CP/DOC','SERIE DEL CDP','AÑO','NRO. INICIAL','NRO. FINAL','TIPO DOC.ID CLIENTE','NRO. DOC. IDENTIDAD','APELLIDOS NOMBRES / RAZÓN SOCIAL','BI GRAVADO DG','IGV/IPM DG','BI GRAVADO DGNG','IGV/IPM DGNG','BI GRAVADO DNG','IGV/IPM DNG','VALOR ADQ. NG','ISC','ICBPER','OTROS TRIB/CARGOS','TOTAL CP','MONEDA','TIPO CAMBIO','FECHA EMISIÓN DOC. MODIFICADO','TIPO CP MODIFICADO','SERIE CP MODIFICADO','COD. DUA O DSI','NRO CP MODIFICADO','FECHA DET','NUM DET','CP RETEN','CLASIF DE BSS Y SSS','ID PROYECTO OPERADORES','ERROR 1 TC','ERROR 2 NO HAB','ERROR 3 REN. EXON','ERROR 4 PROV.RUC','M. PAGO','EST.COMP','CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', 'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', 'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33', 'CLU 34','CLU 35', 'CLU 36','CLU 37', 'CLU 38', 'CLU 39','CLU 40','CLU 41','CLU 42'";

	/**
	 * The doc alias must be defined by the query that uses this list. This list runs
	 * its free fields up to DES_CAMPO_LIBRE_42. The exchange rate is exported with three decimals,
	 * and all monetary amounts with two.
	 */
	static public String CAMPO_EXPORTAR_AJUSTE_POS_PERANT_GENERAL = "comp.PER_PERI_TRIBUTA, comp.DES_CUO,comp.NUM_ASIENTO,comp.FEC_EMISION,comp.FEC_VENC_PAG, comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP, comp.ANN_DUADSI, comp.NUM_CDP, comp.NUM_CPD_RANG_FINAL, comp.COD_TIPODOCIDENTIDAD_PROVEEDOR, comp.NUM_DOCIDENTIDAD_PROVEEDOR, comp.NOM_RAZONSOCIAL_PROVEEDOR, printf('%.2f',comp.MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, printf('%.2f',comp.MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, printf('%.2f',comp.MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG, printf('%.2f',comp.MTO_IGV_IPM_DGNG) MTO_IGV_IPM_DGNG, printf('%.2f',comp.MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG,printf('%.2f',comp.MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG,printf('%.2f',comp.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',comp.MTO_ISC) MTO_ISC, printf('%.2f',comp.MTO_ICBP) MTO_ICBP, printf('%.2f',comp.MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_MONEDA, printf('%.3f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD,comp.COD_DUADSI, doc.NUM_CDP_MOD,comp.FEC_DEP_DETRACCION, comp.NUM_DEP_DETRACCION,comp.COD_CP_RETEN,comp.COD_CLAS_BIENSERVC, comp.COD_ID_PROYECTO,comp.COD_ERROR_1TC, comp.COD_ERROR_2NOHAB, comp.COD_ERROR_3RENEXON,comp.COD_ERROR4PROVRUC,comp.COD_MEDIO_PAGO,comp.COD_ESTADO_COMP,comp.DES_CAMPO_LIBRE_1,comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3,comp.DES_CAMPO_LIBRE_4,comp.DES_CAMPO_LIBRE_5,comp.DES_CAMPO_LIBRE_6,comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10,comp.DES_CAMPO_LIBRE_11,comp.DES_CAMPO_LIBRE_12,comp.DES_CAMPO_LIBRE_13,comp.DES_CAMPO_LIBRE_14,comp.DES_CAMPO_LIBRE_15,comp.DES_CAMPO_LIBRE_16,comp.DES_CAMPO_LIBRE_17,comp.DES_CAMPO_LIBRE_18,comp.DES_CAMPO_LIBRE_19,comp.DES_CAMPO_LIBRE_20,comp.DES_CAMPO_LIBRE_21,comp.DES_CAMPO_LIBRE_22,comp.DES_CAMPO_LIBRE_23,comp.DES_CAMPO_LIBRE_24,comp.DES_CAMPO_LIBRE_25,comp.DES_CAMPO_LIBRE_26,comp.DES_CAMPO_LIBRE_27,comp.DES_CAMPO_LIBRE_28,comp.DES_CAMPO_LIBRE_29,comp.DES_CAMPO_LIBRE_30,comp.DES_CAMPO_LIBRE_31,comp.DES_CAMPO_LIBRE_32,comp.DES_CAMPO_LIBRE_33,comp.DES_CAMPO_LIBRE_34,comp.DES_CAMPO_LIBRE_35,comp.DES_CAMPO_LIBRE_36,comp.DES_CAMPO_LIBRE_37,comp.DES_CAMPO_LIBRE_38,comp.DES_CAMPO_LIBRE_39,comp.DES_CAMPO_LIBRE_40,comp.DES_CAMPO_LIBRE_41,comp.DES_CAMPO_LIBRE_42";
		
	/**
	 * Simplified periodo-anterior header row with CUO and NUM.ASIENTO at the front and CLU 1 to
	 * CLU 32 at the end.
	 */
	public static String CABECERA_EXPORTAR_AJUSTE_POS_PERANT_SIMPLI = "SELECT 'PERIODO','CUO','NUM.ASIENTO', 'FECHA DE EMISIÓN','FECHA VCTO/PAGO','TIPO CP/DOC','SERIE DEL CDP','NRO. INICIAL','NRO. FINAL','TIPO DOC.ID CLIENTE','NRO. DOC. IDENTIDAD','APELLIDOS NOMBRES / RAZÓN SOCIAL','BI GRAVADO DG','IGV/IPM DG','ICBPER','OTROS TRIB/CARGOS','TOTAL CP','MONEDA','TIPO CAMBIO','FECHA EMISIÓN DOC. MODIFICADO','TIPO CP MODIFICADO','SERIE CP MODIFICADO','NRO CP MODIFICADO','FECHA DET','NUM DET','CP RETEN','CLASIF DE BSS Y SSS','ERROR 1 TC','ERROR 2 NO HAB','ERROR 3 REN. EXON','M. PAGO','EST.COMP','CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', 'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', 'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32'";
	/**
	 * Pairs by position with CABECERA_EXPORTAR_AJUSTE_POS_PERANT_SIMPLI; it has no VALOR ADQ. NG
	 * column, and the doc alias must be defined by the enclosing query.
	 */
	public static String CAMPO_EXPORTAR_AJUSTE_POS_PERANT_SIMPLI = "comp.PER_PERI_TRIBUTA, comp.COD_CUO,comp.NUM_ASIENTO,comp.FEC_EMISION,comp.FEC_VENC_PAG, comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP, comp.NUM_CDP, comp.NUM_CPD_RANGO_FINAL, comp.COD_TIPODOCIDENTIDAD_PROVEEDOR, comp.NUM_DOCIDENTIDAD_PROVEEDOR, comp.NOM_RAZONSOCIAL_PROVEEDOR, printf('%.2f',comp.MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, printf('%.2f',comp.MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, printf('%.2f',comp.MTO_ICBP) MTO_ICBP, printf('%.2f',comp.MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_MONEDA, printf('%.3f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD,comp.FEC_DEP_DETRACCION, comp.NUM_DEP_DETRACCION,comp.COD_CP_RETEN,comp.COD_CLAS_BIENSERVC, comp.COD_ERROR_1TC, comp.COD_ERROR_2NOHAB, comp.COD_ERROR_3RENEXON,comp.COD_MEDIO_PAGO,comp.COD_ESTADO_COMP,comp.DES_CAMPO_LIBRE_1,comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3,comp.DES_CAMPO_LIBRE_4,comp.DES_CAMPO_LIBRE_5,comp.DES_CAMPO_LIBRE_6,comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10,comp.DES_CAMPO_LIBRE_11,comp.DES_CAMPO_LIBRE_12,comp.DES_CAMPO_LIBRE_13,comp.DES_CAMPO_LIBRE_14,comp.DES_CAMPO_LIBRE_15,comp.DES_CAMPO_LIBRE_16,comp.DES_CAMPO_LIBRE_17,comp.DES_CAMPO_LIBRE_18,comp.DES_CAMPO_LIBRE_19,comp.DES_CAMPO_LIBRE_20,comp.DES_CAMPO_LIBRE_21,comp.DES_CAMPO_LIBRE_22,comp.DES_CAMPO_LIBRE_23,comp.DES_CAMPO_LIBRE_24,comp.DES_CAMPO_LIBRE_25,comp.DES_CAMPO_LIBRE_26,comp.DES_CAMPO_LIBRE_27,comp.DES_CAMPO_LIBRE_28,comp.DES_CAMPO_LIBRE_29,comp.DES_CAMPO_LIBRE_30,comp.DES_CAMPO_LIBRE_31,comp.DES_CAMPO_LIBRE_32";
	
	/**
	 * Header row for the no-domiciliados periodo-anterior export with CLU 1 to CLU 36.
	 */
	public static String CABECERA_EXPORTAR_REGI_AJUSTE_POS_PERANT_ND = "SELECT 'PERIODO','CUO','NUM. ASIENTO','FECHA DE EMISIÓN','TIPO CP/DOC','SERIE DEL CDP','NRO. CP O DOC.','VALOR ADQUISICIONES','OTROS ','TOTAL CP','TIPO CP CF','SERIE CP CF','AÑO','NRO CP O DOC.CF','MONTO RET','MONEDA','TIPO DE CAMBIO','PAIS','APELLIDOS NOMBRES/ RAZON SOCIAL DEL SUJETO','DOMICILIO','ID SUJETO','ID BENEFICIARIO','APELLIDOS NOMBRES/RAZON SOCIAL DEL BENEFICIARIO','PAIS BENEFICIARIO','VINCULO','RTA BTA','DEDUC/COSTO','RTA NETA','TASA','IMPTO','CONVENIO','EXON.','TIPO RTA','MOD SERV','ART.76','ESTADO ANOT','CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', 'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', 'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33','CLU 34','CLU 35','CLU 36'";
	/**
	 * Pairs by position with its header row. SQL treats unquoted identifiers without regard to
	 * case, so Comp.NUM_ASIENTO resolves to the comp alias; COD_MONEDA has no alias, so no joined
	 * table may have a column of that name.
	 */
	public static String CAMPO_EXPORTAR_REGI_AJUSTE_POS_PERANT_ND = "comp.PER_PERI_TRIBUTA,comp.NUM_CUO,Comp.NUM_ASIENTO,comp.FEC_EMISION,comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP, comp.NUM_CDP,printf('%.2f',comp.MTO_VALOR_ADQUISICIONES) MTO_VALOR_ADQUISICIONES,printf('%.2f',comp.MTO_OTROS)MTO_OTROS, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_TIPO_CP_CF, comp.NUM_SERIE_CP_CF, comp.ANN_DAMDUA, comp.NUM_CP_DOC_CF, printf('%.2f',comp.MTO_RETENCION_IGV) MTO_RETENCION_IGV, COD_MONEDA, printf('%.2f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO, comp.COD_PAIS_RESIDENCIA, comp.DES_RAZONSOCIAL_SUJETO, comp.DES_DOMICILIO, comp.COD_SUJETO, comp.COD_BENEFICIARIO, comp.DES_RAZONSOCIAL_BENEFICIARIO, comp.COD_PAIS_BENEFICIARIO, comp.DES_VINCULO, printf('%.2f',comp.MTO_RTABTA) MTO_RTABTA, printf('%.2f',comp.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO, printf('%.2f',comp.MTO_RTA_NETA) MTO_RTA_NETA, printf('%.2f',comp.MTO_TASA_RETENCION) MTO_TASA_RETENCION, printf('%.2f',comp.MTO_IMPTO_RETENIDO) MTO_IMPTO_RETENIDO, comp.NUM_CONVENIO, printf('%.2f',comp.MTO_EXONERACION_APLICADA) MTO_EXONERACION_APLICADA, comp.COD_TIPO_RENTA, comp.NUM_MOD_SERV, comp.DES_ART76,comp.COD_ESTADO_ANOT,comp.DES_CAMPO_LIBRE_1, comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3,comp.DES_CAMPO_LIBRE_4, comp.DES_CAMPO_LIBRE_5,  comp.DES_CAMPO_LIBRE_6,comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10,comp.DES_CAMPO_LIBRE_11,comp.DES_CAMPO_LIBRE_12,comp.DES_CAMPO_LIBRE_13,comp.DES_CAMPO_LIBRE_14,comp.DES_CAMPO_LIBRE_15,comp.DES_CAMPO_LIBRE_16,comp.DES_CAMPO_LIBRE_17,comp.DES_CAMPO_LIBRE_18,comp.DES_CAMPO_LIBRE_19,comp.DES_CAMPO_LIBRE_20,comp.DES_CAMPO_LIBRE_21,comp.DES_CAMPO_LIBRE_22,comp.DES_CAMPO_LIBRE_23,comp.DES_CAMPO_LIBRE_24,comp.DES_CAMPO_LIBRE_25,comp.DES_CAMPO_LIBRE_26,comp.DES_CAMPO_LIBRE_27,comp.DES_CAMPO_LIBRE_28,comp.DES_CAMPO_LIBRE_29,comp.DES_CAMPO_LIBRE_30,comp.DES_CAMPO_LIBRE_31,comp.DES_CAMPO_LIBRE_32,comp.DES_CAMPO_LIBRE_33,comp.DES_CAMPO_LIBRE_34,comp.DES_CAMPO_LIBRE_35,comp.DES_CAMPO_LIBRE_36";
					
	//Exportar RCE
	public static String CABECERA_EXPORTAR_AJUSTE_POS_PERANT_RCE = "SELECT 'PERIODO','FECHA DE EMISIÓN','FECHA VCTO/PAGO','TIPO CP/DOC','SERIE DEL CDP','AÑO','NRO. INICIAL','NRO. FINAL','TIPO DOC.ID CLIENTE','NRO. DOC. IDENTIDAD','APELLIDOS NOMBRES / RAZÓN SOCIAL','BI GRAVADO DG','IGV/IPM DG','BI GRAVADO DGNG','IGV/IPM DGNG','BI GRAVADO DNG','IGV/IPM DNG','VALOR ADQ. NG','ISC','ICBPER','OTROS TRIB/CARGOS','TOTAL CP','MONEDA','TIPO CAMBIO','FECHA EMISIÓN DOC. MODIFICADO','TIPO CP MODIFICADO','SERIE CP MODIFICADO','COD. DUA O DSI','NRO CP MODIFICADO','FECHA DET','NUM DET','CP RETEN','CLASIF DE BSS Y SSS','ID PROYECTO OPERADORES','ERROR 1 TC','ERROR 2 NO HAB','ERROR 3 REN. EXON','ERROR 4 PROV.RUC','M. PAGO','EST.COMP','CUO','NUM.ASIENTO','CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', 'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', 'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33', 'CLU 34','CLU 35', 'CLU 36','CLU 37', 'CLU 38', 'CLU 39', 'CLU40', 'CLU41', 'CUS42'";
	/**
	 * Pairs by position with the header just above, CUO and NUM.ASIENTO after COD_ESTADO_COMP. The
	 * totals row that follows lines up with it: ten nulls, 'TOTALES' at the eleventh position
	 * under the name column, then sums for BI DG through TOTAL CP at positions 12 to 22.
	 */
	public static String CAMPO_EXPORTAR_AJUSTE_POS_PERANT_RCE = "comp.PER_PERI_TRIBUTA,comp.FEC_EMISION,comp.FEC_VENC_PAG, comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP, comp.ANN_DUADSI,comp.NUM_CDP, comp.NUM_CDP_RANGO_FINAL, comp.COD_TIPODOCIDENTIDAD_PROVEEDOR, comp.NUM_DOCIDENTIDAD_PROVEEDOR, comp.NOM_RAZONSOCIAL_PROVEEDOR, printf('%.2f',comp.MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, printf('%.2f',comp.MTO_IGV_IPM_DG) MTO_IGV_IPM_DG, printf('%.2f',comp.MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG, printf('%.2f',comp.MTO_IGV_IPM_DGNG) MTO_IGV_IPM_DGNG, printf('%.2f',comp.MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG,printf('%.2f',comp.MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG,printf('%.2f',comp.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',comp.MTO_ISC) MTO_ISC, printf('%.2f',comp.MTO_ICBP) MTO_ICBP, printf('%.2f',comp.MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_MONEDA, printf('%.3f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD,comp.COD_DUADSI, doc.NUM_CDP_MOD,comp.FEC_DEP_DETRACCION, comp.NUM_DEP_DETRACCION,comp.COD_CP_RETEN, comp.COD_CLAS_BIENSERVC, comp.COD_ID_PROYECTO,comp.COD_ERROR_1TC, comp.COD_ERROR_2NOHAB, comp.COD_ERROR_3RENEXON,comp.COD_ERROR_4PROVRUC, comp.COD_MEDIO_PAGO,comp.COD_ESTADO_COMP,comp.DES_CUO,comp.NUM_ASIENTO,comp.DES_CAMPO_LIBRE_1,comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3, comp.DES_CAMPO_LIBRE_4,comp.DES_CAMPO_LIBRE_5,comp.DES_CAMPO_LIBRE_6,comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10, comp.DES_CAMPO_LIBRE_11,comp.DES_CAMPO_LIBRE_12,comp.DES_CAMPO_LIBRE_13,comp.DES_CAMPO_LIBRE_14,comp.DES_CAMPO_LIBRE_15,comp.DES_CAMPO_LIBRE_16,comp.DES_CAMPO_LIBRE_17, comp.DES_CAMPO_LIBRE_18,comp.DES_CAMPO_LIBRE_19,comp.DES_CAMPO_LIBRE_20,comp.DES_CAMPO_LIBRE_21,comp.DES_CAMPO_LIBRE_22,comp.DES_CAMPO_LIBRE_23,comp.DES_CAMPO_LIBRE_24, comp.DES_CAMPO_LIBRE_25,comp.DES_CAMPO_LIBRE_26,comp.DES_CAMPO_LIBRE_27,comp.DES_CAMPO_LIBRE_28,comp.DES_CAMPO_LIBRE_29,comp.DES_CAMPO_LIBRE_30,comp.DES_CAMPO_LIBRE_31, comp.DES_CAMPO_LIBRE_32,comp.DES_CAMPO_LIBRE_33,comp.DES_CAMPO_LIBRE_34,comp.DES_CAMPO_LIBRE_35,comp.DES_CAMPO_LIBRE_36,comp.DES_CAMPO_LIBRE_37,comp.DES_CAMPO_LIBRE_38, comp.DES_CAMPO_LIBRE_39,comp.DES_CAMPO_LIBRE_40,comp.DES_CAMPO_LIBRE_41,comp.DES_CAMPO_LIBRE_42 ";
	
	// Totales
	public static String TOTALES_ANT_SIRE_RC_GENERAL=	"null,null,null,null,null,null,null,null,null,null,'TOTALES',printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DG)) as MTO_BI_GRAVADO_DG,printf('%.2f', SUM(comp.MTO_IGV_IPM_DG)) as MTO_IGV_IPM_DG,printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DGNG)) as MTO_BI_GRAVADO_DGNG,printf('%.2f', SUM(comp.MTO_IGV_IPM_DGNG)) as MTO_IGV_IPM_DGNG,printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DNG)) as MTO_BI_GRAVADO_DNG,printf('%.2f', SUM(comp.MTO_IGV_IPM_DNG)) as MTO_IGV_IPM_DNG,printf('%.2f', SUM(comp.MTO_VALOR_ADQ_NG)) as MTO_VALOR_ADQ_NG,printf('%.2f', SUM(comp.MTO_ISC)) as MTO_ISC,printf('%.2f', SUM(comp.MTO_ICBP)) as MTO_ICBP,printf('%.2f', SUM(comp.MTO_OTROS_TRIB)) as MTO_OTROS_TRIB,printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null";
	/**
	 * Header row for the simplified export with CUO and NUM.ASIENTO after EST.COMP, matching the
	 * column list that follows position by position.
	 */
	public static String CABECERA_EXPORTAR_AJUSTE_POS_PERANT_SIM = "SELECT 'PERIODO','FECHA DE EMISIÓN','FECHA VCTO/PAGO','TIPO CP/DOC','SERIE DEL CDP','NRO. INICIAL','NRO. FINAL','TIPO DOC.ID CLIENTE','NRO. DOC. IDENTIDAD','APELLIDOS NOMBRES / RAZÓN SOCIAL','BI GRAVADO DG','IGV/IPM DG','ICBPER','OTROS TRIB/CARGOS','TOTAL CP','MONEDA','TIPO CAMBIO','FECHA EMISIÓN DOC. MODIFICADO','TIPO CP MODIFICADO','SERIE CP MODIFICADO','NRO CP MODIFICADO','FECHA DET','NUM DET','CP RETEN','CLASIF DE BSS Y SSS', 'ERROR 1 TC','ERROR 2 NO HAB','ERROR 3 REN. EXON','M. PAGO','EST.COMP','CUO','NUM.ASIENTO','CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', 'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18','CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', 'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32'";
  
  /**CONSTANTES PARA LOS CAMPOS A EXPORTAR DE AJUSTES POSTERIORES DE PERIODOS ANTERIORES SIMPLIFICADO*/
  
  public static String CAMPO_EXPORTAR_AJUSTE_POS_PERANT_SIM = "comp.PER_PERI_TRIBUTA,comp.FEC_EMISION,comp.FEC_VENC_PAG, comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP,"
	   + " comp.NUM_CDP, comp.NUM_CDP_RANGO_FINAL, comp.COD_TIPODOCIDENTIDAD_PROVEEDOR, comp.NUM_DOCIDENTIDAD_PROVEEDOR,comp.NOM_RAZONSOCIAL_PROVEEDOR, "
	   + "printf('%.2f',comp.MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG, printf('%.2f',comp.MTO_IGV_IPM_DG) MTO_IGV_IPM_DG,"
      + "printf('%.2f',comp.MTO_ICBP) MTO_ICBP, printf('%.2f',comp.MTO_OTROS_TRIB) MTO_OTROS_TRIB,"
	   + "printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_MONEDA, printf('%.3f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , "
	   + "doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD,doc.NUM_SERIE_CDP_MOD,doc.NUM_CDP_MOD,comp.FEC_DEP_DETRACCION, comp.NUM_DEP_DETRACCION,comp.COD_CP_RETEN, "
	   + "comp.COD_CLAS_BIENSERVC,comp.COD_ERROR_1TC, comp.COD_ERROR_2NOHAB, comp.COD_ERROR_3RENEXON,comp.COD_MEDIO_PAGO,comp.COD_ESTADO_COMP,comp.COD_CUO,"
	   + "comp.NUM_ASIENTO,comp.DES_CAMPO_LIBRE_1,comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3, comp.DES_CAMPO_LIBRE_4,comp.DES_CAMPO_LIBRE_5,comp.DES_CAMPO_LIBRE_6,"
	   + "comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10, comp.DES_CAMPO_LIBRE_11,comp.DES_CAMPO_LIBRE_12,comp.DES_CAMPO_LIBRE_13,"
	   + "comp.DES_CAMPO_LIBRE_14,comp.DES_CAMPO_LIBRE_15,comp.DES_CAMPO_LIBRE_16,comp.DES_CAMPO_LIBRE_17, comp.DES_CAMPO_LIBRE_18,comp.DES_CAMPO_LIBRE_19,comp.DES_CAMPO_LIBRE_20,"
	   + "comp.DES_CAMPO_LIBRE_21,comp.DES_CAMPO_LIBRE_22,comp.DES_CAMPO_LIBRE_23,comp.DES_CAMPO_LIBRE_24, comp.DES_CAMPO_LIBRE_25,comp.DES_CAMPO_LIBRE_26,comp.DES_CAMPO_LIBRE_27,"
	   + "comp.DES_CAMPO_LIBRE_28,comp.DES_CAMPO_LIBRE_29,comp.DES_CAMPO_LIBRE_30,comp.DES_CAMPO_LIBRE_31, comp.DES_CAMPO_LIBRE_32";
  
  /**
   * Nine nulls, then 'TOTALES' at position 10, under NOM_RAZONSOCIAL_PROVEEDOR in
   * CAMPO_EXPORTAR_AJUSTE_POS_PERANT_SIM; the sums at 11 to 15 fall under BI DG, IGV DG, ICBP,
   * OTROS and TOTAL CP.
   */
  public static String TOTALES_ANT_SIRE_RC_SIMPLIFICADO = "null,null,null,null,null,null,null,null,null,'TOTALES',printf('%.2f', SUM(comp.MTO_BI_GRAVADO_DG)) as MTO_BI_GRAVADO_DG,printf('%.2f', SUM(comp.MTO_IGV_IPM_DG)) as MTO_IGV_IPM_DG,printf('%.2f', SUM(comp.MTO_ICBP)) as MTO_ICBP,printf('%.2f', SUM(comp.MTO_OTROS_TRIB)) as MTO_OTROS_TRIB,printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null";
  
  /**CONTANTES PARA LOS CAMPOS A EXPORTAR PARA EL RCE NO DOMICILIADO RCE*/
  public static String CABECERA_EXPORTAR_REGI_AJUSTE_POS_PERANT_NDOMIC = "SELECT 'PERIODO','FECHA DE EMISIÓN','TIPO CP/DOC','SERIE DEL CDP','NRO. CP O DOC.','VALOR ADQUISICIONES','OTROS ',"
      + "'TOTAL CP','TIPO CP CF','SERIE CP CF','AÑO','NRO CP O DOC.CF','MONTO RET','MONEDA','TIPO DE CAMBIO','PAIS','APELLIDOS NOMBRES/ RAZON SOCIAL DEL SUJETO',"
      + "'DOMICILIO','ID SUJETO','ID BENEFICIARIO','APELLIDOS NOMBRES/RAZON SOCIAL DEL BENEFICIARIO','PAIS BENEFICIARIO','VINCULO',"
      + "'RTA BTA','DEDUC/COSTO','RTA NETA','TASA','IMPTO','CONVENIO','EXON.','TIPO RTA','MOD SERV','ART.76','ESTADO ANOT','CUO','NUM. ASIENTO','CLU 1', "
      + "'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9', 'CLU 10','CLU 11', 'CLU 12','CLU 13', 'CLU 14','CLU 15', 'CLU 16','CLU 17', 'CLU 18',"
      + "'CLU 19', 'CLU 20','CLU 21', 'CLU 22','CLU 23', 'CLU 24','CLU 25', 'CLU 26','CLU 27', 'CLU 28','CLU 29', 'CLU 30','CLU 31', 'CLU 32','CLU 33','CLU 34','CLU 35','CLU 36'";
  
  /**
   * Pairs by position with the header just above it; MTO_VALOR_ADQUISICIONES is selected without
   * printf, so it keeps the stored form, while the other amounts get two decimals.
   */
  public static String CAMPO_EXPORTAR_REGI_AJUSTE_POS_PERANT_NDOMIC = "comp.PER_PERI_TRIBUTA,comp.FEC_EMISION,comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP,comp.NUM_CDP,"
      + "comp.MTO_VALOR_ADQUISICIONES,printf('%.2f',comp.MTO_OTROS)MTO_OTROS, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_TIPO_CP_CF, comp.NUM_SERIE_CP_CF, "
      + "comp.ANN_DAMDUA, comp.NUM_CP_DOC_CF, printf('%.2f',comp.MTO_RETENCION_IGV) MTO_RETENCION_IGV, COD_MONEDA, printf('%.2f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO, "
	   + "comp.COD_PAIS_RESIDENCIA, comp.DES_RAZONSOCIAL_SUJETO, comp.DES_DOMICILIO, comp.COD_SUJETO,comp.COD_BENEFICIARIO, "
	   + "comp.DES_RAZONSOCIAL_BENEFICIARIO, comp.COD_PAIS_BENEFICIARIO, comp.DES_VINCULO, printf('%.2f',comp.MTO_RTABTA) MTO_RTABTA,printf('%.2f',comp.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO, "
	   + "printf('%.2f',comp.MTO_RTA_NETA) MTO_RTA_NETA, printf('%.2f',comp.MTO_TASA_RETENCION) MTO_TASA_RETENCION, printf('%.2f',comp.MTO_IMPTO_RETENIDO) MTO_IMPTO_RETENIDO, "
	   + "comp.NUM_CONVENIO, printf('%.2f',comp.MTO_EXONERACION_APLICADA) MTO_EXONERACION_APLICADA, comp.COD_TIPO_RENTA, comp.NUM_MOD_SERV, comp.DES_ART76,comp.COD_ESTADO_ANOT,comp.NUM_CUO,Comp.NUM_ASIENTO,"
	   + "comp.DES_CAMPO_LIBRE_1, comp.DES_CAMPO_LIBRE_2,comp.DES_CAMPO_LIBRE_3,comp.DES_CAMPO_LIBRE_4, comp.DES_CAMPO_LIBRE_5,  comp.DES_CAMPO_LIBRE_6,"
	   + "comp.DES_CAMPO_LIBRE_7,comp.DES_CAMPO_LIBRE_8,comp.DES_CAMPO_LIBRE_9,comp.DES_CAMPO_LIBRE_10,comp.DES_CAMPO_LIBRE_11,comp.DES_CAMPO_LIBRE_12,"
	   + "comp.DES_CAMPO_LIBRE_13,comp.DES_CAMPO_LIBRE_14,comp.DES_CAMPO_LIBRE_15,comp.DES_CAMPO_LIBRE_16,comp.DES_CAMPO_LIBRE_17,comp.DES_CAMPO_LIBRE_18,"
	   + "comp.DES_CAMPO_LIBRE_19,comp.DES_CAMPO_LIBRE_20,comp.DES_CAMPO_LIBRE_21,comp.DES_CAMPO_LIBRE_22,comp.DES_CAMPO_LIBRE_23,comp.DES_CAMPO_LIBRE_24,"
	   + "comp.DES_CAMPO_LIBRE_25,comp.DES_CAMPO_LIBRE_26,comp.DES_CAMPO_LIBRE_27,comp.DES_CAMPO_LIBRE_28,comp.DES_CAMPO_LIBRE_29,comp.DES_CAMPO_LIBRE_30,"
	   + "comp.DES_CAMPO_LIBRE_31,comp.DES_CAMPO_LIBRE_32,comp.DES_CAMPO_LIBRE_33,comp.DES_CAMPO_LIBRE_34,comp.DES_CAMPO_LIBRE_35,comp.DES_CAMPO_LIBRE_36";
  
  /**
   * A totals row with five NULLs and then 'TOTALES'; it sums MTO_OTROS, MTO_TOTAL_CP,
   * MTO_RETENCION_IGV and the five income columns from MTO_RTABTA to MTO_IMPTO_RETENIDO, each
   * printed with two decimals.
   */
  public static String TOTALES_ANT_SIRE_ND = "NULL,NULL,NULL,NULL,NULL,'TOTALES',printf('%.2f', SUM(comp.MTO_OTROS)) as MTO_OTROS,printf('%.2f', SUM(comp.MTO_TOTAL_CP)) as MTO_TOTAL_CP,NULL,NULL,NULL,printf('%.2f', SUM(comp.MTO_RETENCION_IGV)) as MTO_RETENCION_IGV,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,printf('%.2f', SUM(comp.MTO_RTABTA)) as MTO_RTABTA,printf('%.2f', SUM(comp.MTO_DEDUC_COSTO)) as MTO_DEDUC_COSTO,printf('%.2f', SUM(comp.MTO_RTA_NETA)) as MTO_RTA_NETA,printf('%.2f', SUM(comp.MTO_TASA_RETENCION)) as MTO_TASA_RETENCION,printf('%.2f', SUM(comp.MTO_IMPTO_RETENIDO)) as MTO_IMPTO_RETENIDO,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL";
  
  /**CONTANTES PARA LOS CAMPOS A EXPORTAR PARA EL RCE NO DOMICILIADO DESDE RCE*/
  public static String CABECERA_EXPORTAR_DESCARGA_NODOMIC_RCE = "SELECT 'PERIODO','CAR SUNAT', 'FECHA DE EMISIÓN','TIPO CP/DOC','SERIE DEL CDP','NRO CP O DOC','VALOR ADQUISICIONES',"
	   + "'OTROS','TOTAL CP','TIPO CP CF','SERIE CP CF','AÑO','NRO CP O DOC CF','MONTO RET','MONEDA','TIPO DE CAMBIO','PAIS','APELLIDOS NOMBRES/RAZON SOCIAL DEL SUJETO','DOMICILIO',"
	   + "'ID SUJETO','ID BENEFICIARIO','APELLIDOS NOMBRES/RAZON SOCIAL DEL BENEFICIARIO','PAIS BENEFICIARIO','VINCULO','RTA.BTA','DEDUC./COSTO','RTA.NETA','TASA','IMPTO.','CONVENIO',"
	   + "'EXON.','TIPO RTA.','MOD.SERV','ART.76','CAR ORIG.','CLU 1', 'CLU 2','CLU 3', 'CLU 4','CLU 5', 'CLU 6','CLU 7', 'CLU 8','CLU 9','CLU 10'";
  
  /**
   * Pairs by position with the header above: nd.COD_CAR under CAR SUNAT, nd.CAR_ORIG under CAR
   * ORIG., and DES_CAMPO_LIBRE_1 to 10 under CLU 1 to CLU 10; the exchange rate has three
   * decimals.
   */
  public static String CAMPO_EXPORTAR_DESCARGA_NODOMIC_RCE = "nd.PER_PERI_TRIBUTA,nd.COD_CAR,nd.FEC_EMISION, nd.COD_TIPO_CDP, nd.NUM_SERIE_CDP, nd.NUM_CDP,printf('%.2f',nd.MTO_VAL_ADQUISICIONES) MTO_VAL_ADQUISICIONES,"
	   + " printf('%.2f',nd.MTO_OTROS) MTO_OTROS, printf('%.2f',nd.MTO_TOTAL_CP) MTO_TOTAL_CP,nd.COD_TIPO_CPCF,nd.NUM_SERIE_CPCF,nd.ANIO,nd.NUM_CP_FISCAL,printf('%.2f',nd.MTO_RETENCION) MTO_RETENCION, "
	   + "nd.COD_MONEDA, printf('%.3f',nd.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO,nd.COD_PAIS_RESIDENCIA, nd.RAZON_SOCIAL_SUJETO,nd.DOMICILIO,nd.COD_SUJETO,nd.COD_BENEFICIARIO,"
	   + "nd.NOM_RAZSOCIAL_BENEF,nd.COD_PAIS_BENEFICIARIO,nd.VINCULO,printf('%.2f',nd.MTO_RENTA_BRUTA) MTO_RENTA_BRUTA,printf('%.2f',nd.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO,"
	   + "printf('%.2f',nd.MTO_RENTA_NETA) MTO_RENTA_NETA,printf('%.2f',nd.TASA_RETENCION) MTO_TASA_RETENCION,printf('%.2f',nd.MTO_IMPUESTO) MTO_IMPUESTO,nd.CONVENIO,printf('%.2f',nd.EXONERACION_APLIC) EXONERACION_APLIC,"
	   + "nd.COD_TIPO_RENTA,nd.MOD_SERV,nd.COD_ARTICULO,nd.CAR_ORIG,nd.DES_CAMPO_LIBRE_1,nd.DES_CAMPO_LIBRE_2,nd.DES_CAMPO_LIBRE_3,nd.DES_CAMPO_LIBRE_4,nd.DES_CAMPO_LIBRE_5,"
	   + "nd.DES_CAMPO_LIBRE_6,nd.DES_CAMPO_LIBRE_7,nd.DES_CAMPO_LIBRE_8,nd.DES_CAMPO_LIBRE_9,nd.DES_CAMPO_LIBRE_10";
  

  /**
   * Index with month minus one: month 3 gives MESES[2], "MARZO". Neither the field nor its
   * elements are final, so any caller can replace them.
   */
  public static String[] MESES = { "ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO", "AGOSTO", "SEPTIEMBRE", "OCTUBRE", "NOVIEMBRE", "DICIEMBRE" };
  
  /**
   * Two-digit document types. CUS22_EXCEP_02 names 07 and 87 as credit notes; the leading zero is
   * part of the value.
   */
  public final static String INDEX_07 = "07";
  public final static String INDEX_08 = "08";
  public final static String INDEX_87 = "87";
  public final static String INDEX_88 = "88";
  
  /**
   * Fixed text shown when the period can no longer be changed.
   */
  public final static String MSJ_PRELIMINAR_GENERADO = "Estimado contribuyente, no podra seleccionar diferente periodo";
  
 
  /**
   * Column list for an i alias; amounts and the inconsistency value are printed with two decimals.
   */
  public static String CAMPO_EXPORTAR_INCO_LIBRO = "i.NUM_RUC,i.PER_PERI_TRIBUTA, i.COD_CAR,i.NUM_TICKET, i.COD_LIBRO, i.NUM_OPERACION, i.NUM_REGISTRO, i.COD_TIPO_REGIST, i.COD_TIPO_INCONSIS, i.COD_INCONSIS, "
     + "printf('%.2f',i.MTO_VAL_INCONSIS)MTO_VAL_INCONSIS, i.COD_CLASE, i.COD_ESTADO, i.COD_ORIGEN, i.NUM_AJUSTE_POSTERIOR,i.COD_TIPO_DOC_IDENT,i.RUC_CLIENTE_PROVEEDOR,i.NOM_RAZSOCIAL_CLIEN,"
     + "i.COD_MONEDA,i.COD_TIPO_CDP,i.NUM_SERIE_CDP,i.NUM_CDP,i.FEC_EMISION,i.FEC_VENC_PAG,"
     + "printf('%.2f',i.MTO_TOTAL_CP) MTO_TOTAL_CP, printf('%.2f',i.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',i.MTO_IGV_DG) MTO_IGV_DG, "
     + "printf('%.2f',i.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, printf('%.2f',i.MTO_IGV_DGNG) MTO_IGV_DGNG, printf('%.2f',i.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, "
     + "printf('%.2f',i.MTO_IGV_DNG) MTO_IGV_DNG, printf('%.2f',i.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, i.COD_USUREGIS, i.COD_USUMODIF,i.FEC_REGIS,i.FEC_MODIF";
  
  /**
   * Not final, so it is shared state that each assignment changes for all readers.
   */
  public static String PERIODO_SELECCIONADO = "";
  /**
   * A bare dash with no spaces, unlike CONCAT_GUION, which puts a space on each side.
   */
  public final static String SEPARADOR_GUION = "-";
  
  /**
   * States that the text file must come zipped.
   */
  public final static String IMPORTAR_TXT = "El archivo de texto (txt) a importar debe estar comprimido en formato .zip";
  
  /**
   * INDICADOR_CASILLA_ELIMINAR and INDICADOR_CASILLA_GEN_RVIE_RCE both hold "2", so which meaning
   * a value has depends on the field it came from.
   */
  public static final String INDICADOR_CASILLA_ELIMINAR = "2";
  public static final String INDICADOR_CASILLA_AGREGAR = "1";
  public static final String COD_ESTADO_CASILLA_INACTIVO = "0";
  public static final String COD_ESTADO_CASILLA_REG_PROP_PREL = "1";
  public static final String INDICADOR_CASILLA_GEN_RVIE_RCE = "2";
  
  /**
   * Casilla types "1" sales, "2" purchases, "3" general.
   */
  public static final String COD_TIPO_CASILLA_VENTAS = "1";
  public static final String COD_TIPO_CASILLA_COMPRAS = "2";
  public static final String COD_TIPO_CASILLA_GENERAL = "3";
  
  
  /**
   * Upper-case "SI" and "NO"; IND_AJUSTE_POSTERIOR_NO_AUTOMATICO further down holds "No", and
   * equals is case-sensitive, so "NO" and "No" differ unless equalsIgnoreCase is used.
   */
  public static final String IND_PROPUESTA_AJUSTE_SI = "SI";
  public static final String IND_PROPUESTA_AJUSTE_NO ="NO";

  /**
   * Ajuste types "1" to "5" in one set.
   */
  public static final String IND_TIPO_AJUSTE_POSTERIOR_AP = "1";
  public static final String IND_TIPO_AJUSTE_POSTERIOR_AP_ND = "2";
  
  /**
   * The periodo-anterior types continue as "3", "4" and "5".
   */
  public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_G = "3";
  public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_S = "4";
  public static final String IND_TIPO_AJUSTE_POSTERIOR_APPA_ND = "5";
  
  /**
   * A second set that reuses digits: "2" here equals IND_TIPO_AJUSTE_POSTERIOR_AP_ND and "3"
   * equals IND_TIPO_AJUSTE_POSTERIOR_APPA_G, so the set a value belongs to decides its meaning.
   */
  public static final String IND_TIPO_AJUSTE_POSTERIOR_PA_RC = "2";
  public static final String IND_TIPO_AJUSTE_POSTERIOR_ND = "3";
  
  /**
   * "1" deletes every preliminar and "2" only the no-domiciliados one.
   */
  public static final String IND_ELIMINAR_PRELIMINAR_TODO = "1";
  public static final String IND_ELIMINAR_PRELIMINAR_ND = "2";
  
  /**
   * Sent flag as "0" or "1" Strings.
   */
  public static final String IND_ENVIADO_AJUSTE_NO_ENVIADO = "0";
  public static final String IND_ENVIADO_AJUSTE_SI_ENVIADO = "1";
  
  /**
   * String forms of the active and inactive ajuste states; AJUSTE_POSTERIOR_ACTIVO further down
   * holds 1 as an int.
   */
  public static final String COD_ESTADO_AJUSTE_INACTIVO = "0";
  public static final String COD_ESTADO_AJUSTE_ACTIVO = "1";
  
  /**
   * Single-letter markers "G" and "S", compared as Strings.
   */
  public static final String IND_AJUSTE_POSTERIOR_PLE_G = "G";
  public static final String IND_AJUSTE_POSTERIOR_PLE_S = "S";
  
  public static final String CUS10_EXCEPCION_E01 = "Estimado Contribuyente, no existe RCE generado para el periodo que desea ajustar.";
  /**
   * Says the ajustes proposal is informational and data must be loaded before sending.
   */
  public static final String CUS10_EXCEPCION_E02 = "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la información a enviar.";
  
  /**
   * "1" shows and "0" hides, while the INDVACIO pair below is inverted, "0" to show and "1" to
   * hide, so the two flags cannot be read with the same test.
   */
  public static final String PLANTILLA_CASILLAS_MOSTRAR = "1";
  public static final String PLANTILLA_CASILLAS_OCULTAR = "0";
  
  public static final String PLANTILLA_CASILLAS_INDVACIO_MOSTRAR = "0";
  public static final String PLANTILLA_CASILLAS_INDVACIO_OCULTAR = "1";
  
  /**
   * Kept as a String, so it matches only the exact three characters.
   */
  public static final String NUM_CASILLA_PRORRATA = "173";
  
  /**
   * Asks for the personalizado file to be downloaded before going on; it ends with a trailing
   * space.
   */
  public static final String MENSAJE_PERSONALIZADO = "Estimado contribuyente  por favor realizar la descarga del archivo personalizado, para continuar. ";
  
  /**
   * "1" when a delta exists and "0" when it does not.
   */
  public static final String IND_PERSONALIZADO_DELTA_EXISTE = "1";
  public static final String IND_PERSONALIZADO_DELTA_NO_EXISTE = "0";
  
  /**
   * Ends with a space, which is part of the value.
   */
  public static final String NOM_TIPO_DE_CAMBIO = "Carga Tipo de Cambio ";
    
  
  /**
   * Strings "3" and "9"; COD_ORIGEN_ENVIO_DESKTOP above is the Integer 3, and
   * Integer.valueOf(3).equals("3") is false, so convert before testing membership.
   */
  public static final String[] COD_ORIGEN_ENVIO = {"3","9"};
  /**
   * Boxed Integers, while the COD_FASE_* codes above are Strings: COD_FASE_RC_7.equals("7") is
   * false, so compare String.valueOf(COD_FASE_RC_7) or a parsed int.
   */
  public static final Integer COD_FASE_RC_7 = 7;
  public static final Integer COD_FASE_RC_8 = 8;
  
  /**
   * The Integer 12, the same number that
   * COD_FASE_AJUSTE_POSTERIORES_PERIODOS_ANTERIORES_GENERACION_ND holds as a String.
   */
  public static final Integer COD_FASE_ND = 12;
  
  /**
   * Same value as CERO_STRING above.
   */
  public static final String STRING_CERO = "0";
  
  /**
   * Mixed-case "No", which differs from IND_PROPUESTA_AJUSTE_NO ("NO") under equals.
   */
  public static final String IND_AJUSTE_POSTERIOR_NO_AUTOMATICO = "No";
  
  /**
   * Same "2" as IND_TIPO_AJUSTE_POSTERIOR_ANTERIOR above.
   */
  public static final String TIP_AJUSTE_POSTERIOR_ANTERIOR = "2";
  
  /**
   * int 1, while COD_ESTADO_AJUSTE_ACTIVO holds "1" as a String; the two never compare equal
   * without conversion.
   */
  public static final int AJUSTE_POSTERIOR_ACTIVO = 1;
  
  /**
   * Same "4" as COD_ORIGEN_INCONSIS_AJUSTPOSTERIOR above.
   */
  public static final String ORIGEN_INCONSIS_AJUSTE_POSTERIOR = "4";
}
