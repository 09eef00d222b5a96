/*
 * Declares a single call that sends a String map together with a local File and returns a String.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.io.File;
import java.util.Map;

public interface TusClientRVI {
	
	public String enviarDatosTus(Map<String, String> data, File importLocalFile) throws Exception;

}
