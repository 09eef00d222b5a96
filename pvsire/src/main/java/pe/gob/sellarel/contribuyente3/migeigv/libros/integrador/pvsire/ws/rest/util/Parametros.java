package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.util;

/**
 * Parametros globales de los servicios REST del PVS: token de la sesion y proxy.
 */
public class Parametros {

	/**
	 * Token de acceso del ultimo ClienteRestSire.getInstance(token).
	 */
	public static String TOKEN;

	/**
	 * "0" sin proxy; si no protocolo;host;puerto;usuario;clave;indicador de autenticacion.
	 */
	public static String PROXY = "0";
}
