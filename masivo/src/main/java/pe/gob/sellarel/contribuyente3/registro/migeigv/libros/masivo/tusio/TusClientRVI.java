/*
 * Sends one file with its metadata and returns a text result.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio;

import java.io.File;
import java.util.Map;

public interface TusClientRVI {
	String enviarDatosTus( Map<String, String> mapMetaData, File archivo ) throws Exception;
}
