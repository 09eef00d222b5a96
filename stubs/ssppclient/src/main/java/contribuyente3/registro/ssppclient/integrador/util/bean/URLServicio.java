/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util.bean;

/**
 * Ancla de /configuracion/url.properties del cliente (Util.infoProperties lo lee junto a esta clase).
 */
public class URLServicio {
}
