/*
 * Contract for RVIE parametric validation, like the RCE one except that replacement file
 * validation also receives a directory path. Record checks take and return maps, and the
 * replacement one also takes a ConcurrentLinkedQueue.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public interface ValidadorParametricoRVIEService {
		
	public String validarArchivoReemplazo(File file, String fileFullPath, String numTicket) throws Exception;
	
	public String validarArchivoImportacion(File file) throws Exception;
	
	public Map<String, Object> ValidarDatosParametricoReemplazo(Map<String, Object> datosDoc,
			ConcurrentLinkedQueue<String> cq) throws Exception;
	
	public Map<String, Object> ValidarDatosParametricoImportacion(Map<String, Object> lineaEvaluar) throws Exception;
	
}
