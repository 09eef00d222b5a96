/*
 * Holds shared message texts, book codes, the IGV rate, process-wide mutable flags, and the names
 * and classpath locations of the SQLite databases.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util;

public class Constantes {

	public static final String CUS05_EXCEP_01 = "El tamaño del archivo plano debe ser menor o igual a 2GB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";

	public static final String CUS05_EXCEP_01_01 = "Error en la longitud del nombre del archivo zipeado, favor de corregir";

	/**
	 * The literal token <<MSG>> stays in this text unless it is replaced before display.
	 */
	public static final String CUS05_EXCEP_02 = "Error en la posición <<MSG>> del nombre del archivo zipeado, favor de corregir";

	public static final String CUS05_EXCEP_03 = "La extensión del archivo zipeado es diferente a '.zip', favor de corregir";

	public static final String CUS05_EXCEP_04 = "Estimado Contribuyente, solo debe incluir 1 archivo plano dentro del ZIP, favor de corregir";

	public static final String COD_LIBRO_140000 = "140000";
	public static final String COD_LIBRO_080000 = "080000";
	/**
	 * The rate is a fraction: a base of 100.00 gives 18.00 of IGV.
	 */
	public static final Double TASA_MONTO_IGV = 0.18;
	/**
	 * Unlike the final fields, these three are mutable statics shared by the whole process.
	 * ESTABTRIBU starts as null, not false.
	 */
	public static String CIIU = "";
	public static boolean ES_AMAZONIA = false;
	public static Boolean ESTABTRIBU;
	public static final String NOMBRE_BD_USUARIO = "usuario.sqlite";
	public static final String NOMBRE_BD_USUARIO_RCE = "usuariorce.sqlite";
	/**
	 * Classpath locations of the bundled starting databases, matching the two user database file
	 * names above.
	 */
	public static final String RUTA_BD_INICIAL_USUARIO = "/bdinicial/usuario.sqlite";
	public static final String RUTA_BD_INICIAL_USUARIO_RCE = "/bdinicial/usuariorce.sqlite";
	public static final String RUTA_BD_INICIAL_PUBLICA = "/bdinicial/integrador.sqlite";
}
