/*
 * Declares one void send operation keyed by user id, book, tax period and ticket, plus a parameter
 * map.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service;

import java.util.Map;

public interface EnvioInformacionRceService {

	public void enviarPreliminarRegistrado(String keyIdUsu, String codLibro, String perTributaria, String ticket, Map<String, Object> param);
}
