package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.util;

/**
 * Constantes del validador SIRE.
 */
public class Constantes {

	/** The Constant CAPTCHA_ALEATORIA. */
	public static final String CAPTCHA_ALEATORIA = "0123456789aAbBcCdDefFghijJkKlLmMnNoOpPqQrRsStTuUvVwxXyYzZ";

	/** The Constant COD_ERROR_422. */
	public static final String COD_ERROR_422 = "422";

	/** The Constant ALERTA_TITULO_MENU_ALERTA. */
	public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";

	/** The Constant ALERTA_TITULO_INFORMATIVO. */
	public static final String ALERTA_TITULO_INFORMATIVO = "MENSAJE INFORMATIVO";

	/** The Constant EXCEPCION_RUC. */
	public static final String EXCEPCION_RUC = "El RUC consignado en el nombre del archivo es inválido.";

	/** The Constant EXCEPCION_PERIODO_ANIO. */
	public static final String EXCEPCION_PERIODO_ANIO = "El periodo ingresado se encuentra fuera del plazo de los 6 años.";

	/** The Constant EXCEPCION_PERIODO_MES. */
	public static final String EXCEPCION_PERIODO_MES = "El periodo mes ingresado se encuentra fuera del rango disponible a consultar.";

	/** The Constant EXCEPCION_NOMBRE_ARCHIVO. */
	public static final String EXCEPCION_NOMBRE_ARCHIVO = "La estructura del nombre del archivo es incorrecta, por favor revise el manual del aplicativo 'ValidadorSIRE'";

	/** The Constant MSJ_ERROR_GENERAL. */
	public static final String MSJ_ERROR_GENERAL = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";

	/** The Constant ZIP. */
	public static final String ZIP = "zip";

	/** The Constant LE. */
	public static final String LE = "LE";

	/** The Constant RCE. */
	public static final String RCE = "00";

	/** The Constant PCW. */
	public static final String PCW = "PCW";

	/** The Constant COD_LIB. */
	public static final String COD_LIB[] = { "140400", "080400", "080500" };

	/** The Constant COD_LIB_VENTAS. */
	public static final String COD_LIB_VENTAS = "140400";

	/** The Constant COD_LIB_V. */
	public static final String COD_LIB_V = "140000";

	/** The Constant COD_LIB_COMPRAS. */
	public static final String[] COD_LIB_COMPRAS = { "080400", "080500" };

	/** The Constant COD_LIB_C. */
	public static final String COD_LIB_C = "080000";

	/** The Constant COD_RCE. */
	public static final String[] COD_RCE = { "00", "01", "02", "03", "04", "05", "06" };

	/** The Constant IND_OPE. */
	public static final String[] IND_OPE = { "0", "1", "2", "P" };

	/** The Constant IND_LIB. */
	public static final String[] IND_LIB = { "1", "0", "C" };

	/** The Constant IND_MON. */
	public static final String[] IND_MON = { "1", "2", "W" };

	/** The Constant IND_SIRE. */
	public static final String IND_SIRE = "2";

	/** The Constant CORRELATIVO. */
	public static final String CORRELATIVO[] = { "03", "04", "05", "06" };

	/** The Constant TOOLTIP_ACTUALIZAR. */
	public static final String TOOLTIP_ACTUALIZAR = "Actualizar";

	/** The Constant TOOLTIP_ACEPTAR. */
	public static final String TOOLTIP_ACEPTAR = "Aceptar";

	/** The Constant TOOLTIP_SALIR. */
	public static final String TOOLTIP_SALIR = "Salir";

	/** The Constant VACIO. */
	public static final String VACIO = "";

	/** The Constant MSJ_CAPTCHA_INCORRECTO. */
	public static final String MSJ_CAPTCHA_INCORRECTO = "Captcha Incorrecto";

	/** The Constant MSJ_CAPTCHA_CORRECTO. */
	public static final String MSJ_CAPTCHA_CORRECTO = "Captcha Correcto";

	/** The Constant EXCEPCION_CERO. */
	public static final String EXCEPCION_CERO = "Archivo no encontrado";

	/** The Constant EST_VALIDACION_UNO. */
	public static final String EST_VALIDACION_UNO = "1";

	/** The Constant EST_VALIDACION_DOS. */
	public static final String EST_VALIDACION_DOS = "2";

	/** The Constant EST_VALIDADOR_ACTUALIZADO. */
	public static final String EST_VALIDADOR_ACTUALIZADO = "Actualizado";

	/** The Constant EST_VALIDADOR_DESACTUALIZADO. */
	public static final String EST_VALIDADOR_DESACTUALIZADO = "Desactualizado";

	/** The Constant SUNAT. */
	public static final String SUNAT = "SUNAT";

	/** The Constant SHA1. */
	public static final String SHA1 = "SHA1";

	/** The Constant MESES. */
	public static final String MESES[] = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };

	/**
	 * Download page for the installer, shown to the user when the validator is out of date.
	 */
	public final static String RUTA_DESCARGA_INSTALADOR = "http://www2.sellarel.gob.pe/pdt/pdtdown/independientes/independientes.htm";

}
