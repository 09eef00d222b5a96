/*
 * Holds application-wide constants and a few mutable static settings, all read directly by class
 * name. Folder paths are built once, when the class loads, from the JVM working directory.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

/***
 * Clase que concentra los parametros de la aplicacion en un solo lugar
 *
 */
public class Parametros {

	/*PARAMETROS REUTILIZABLES*/
    public static final String COD_FORMULARIO_RVIE ="140000";
    public static final String COD_FORMULARIO_RCE ="080000";
	/**
	 * Built from user.dir with backslashes turned into forward slashes, so "C:\app" becomes
	 * "C:/app".
	 */
	public static final String RUTA_BASE_APP= System.getProperty("user.dir").replace("\\","/");
	/**
	 * With that base this yields "C:/app/utils/140000/", because it appends the RVIE form code.
	 */
	public static final String CARPETA_EJECUTABLES = RUTA_BASE_APP+"/utils/"+COD_FORMULARIO_RVIE+"/";
	public static final String CARPETA_EJECUTABLES_RVIE_RCE = RUTA_BASE_APP+"/utils/";
	public static final String CARPETA_DATA = "/data/usuario/";
	/**
	 * This and the other non-final statics start empty or at a default and can be reassigned at
	 * run time, and every reader shares the same value.
	 */
	public static String RUTA_APP = "";
	public static String TOKEN = "";
	public static String ENDPOINT_ENVIOS_FILE = "";
	/**
	 * Held as the string "0", not as a number or boolean.
	 */
	public static String PROXY = "0";
	public static String ENDPOINT_BASE = "";
	public static final Integer COD_ORIGEN_ENVIO_DESKTOP =3;
	/**
	 * A rate of 0.18, so a base of 100 multiplied by it gives 18.
	 */
	public static final Double TASA_MONTO_IGV = 0.18d;
	public static final String COD_FASE_PROPUESTA = "1";
	public static final String COD_FASE_PRELIMINAR = "2";
	public static final String COD_FASE_GENERACION_GENERACION_REGISTRO = "3";
	public static final String RESUMEN_PROPUESTA = "1";
	public static final String RESUMEN_PRELIMINAR = "2";
	public static final String RESUMEN_NO_INCLUIDOS = "3";
	public static final String RESUMEN_REG_RVIE = "4";
	/**
	 * These process-state codes repeat the values of the COD_ESTA_PROCESO_* constants below; for
	 * example, both CARGADO constants are "01".
	 */
	public static final String ESTADO_PROCESO_CARGADO = "01";
	public static final String ESTADO_PROCESADO_CON_ERORES = "03";
	public static final String ESTADO_PROCESO_VALIDANDO = "02";
	public static final String ESTADO_PROCESO_SIN_ERRORES = "04";
	public static final String ESTADO_EN_PROCESO = "05";
	public static final String ESTADO_TERMINADO = "06";
	public static final String COD_ESTADO_FINALIZADO_CON_ERROR ="11";
	public static final String DES_TIPO_RESUMEN_PROPUESTA = "Resumen de propuesta";
	public static final String DES_TIPO_RESUMEN_PRELIMINAR = "Resumen de preliminar";
	public static final String DES_TIPO_RESUMEN_NO_INCLUIDO = "Resumen No Incluidos";
	public static final String DES_TIPO_RESUMEN_REGISTRO_RVIE = "Resumen de registro RVIE";
	public static final String FORM_RVIE = "RVIE";
	public static final String FORM_RCE = "RCE";
	public static String CIIU = "";
	public static boolean ES_AMAZONIA = false;
	/**
	 * Has no initializer, so it stays null until assigned; unboxing it before then throws
	 * NullPointerException.
	 */
	public static Boolean ESTABTRIBU;
	public static final String ORIGEN_INCONSIS_PROPUESTA = "1";
	public static final String ORIGEN_INCONSIS_NO_INCLUIDO = "2";
	public static final String ORIGEN_INCONSIS_PRELIMINAR = "3";
	public static final String ORIGEN_INCONSIS_AJUSTE_POSTERIOR = "4";
	public static final String ORIGEN_INCONSIS_COMPARACION_CP = "5";
	public static final String COD_ESTA_PROCESO_CARGADO = "01";
	public static final String COD_ESTA_PROCESO_CON_ERRORES = "03";
	public static final String COD_ESTA_PROCESO_SIN_ERRORES = "04";
	public static final String COD_ESTA_PROCESO_ENPROCESO = "05";
	public static final String COD_ESTA_PROCESO_TERMINADO = "06";
	public static final Integer COD_ORIGEN_ENVIO_SERVICIOWEB = 2;
	public static final Integer DOS_DECIMALES = 2;
	/**
	 * Holds a single double-quote character.
	 */
	public static final String COD_PALOTE_COMILLAS = "\"";
}
