/*
 * Contract for writing the parametric inconsistency report of a ticket. It has one method each for
 * RVIE and RCE, with row counts passed as int and Long respectively.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service;

import persistence.api.sqlite.model.KeyUsu;

public interface ReporteMasivoService {
	
	void descargarArchivoReporteObsParametricosReemplazoRVIE(KeyUsu keyUsu, String fileFullPath, String numTicket,
			int filas, int filasValidas, int filasErr, int cantErrores, String nomRuc) throws Exception;
	
	void descargarArchivoReporteObsParametricosReemplazoRCE(KeyUsu keyUsu, String fileFullPath, String numTicket,
			int filas, Long filasValidas, Long filasErr, Long cantErrores, String nomRuc);
}
