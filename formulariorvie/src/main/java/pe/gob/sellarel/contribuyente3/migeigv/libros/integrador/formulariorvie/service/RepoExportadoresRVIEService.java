/*
 * Declares a paged query of exporter reports by period, using numeroFilas and registroInicio as
 * primitive ints, an export for a period and ticket, and a migration of exporter comprobantes
 * chosen by tipoFormato.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReportesExportadoresRVIE;

public interface RepoExportadoresRVIEService {
	public ReportesExportadoresRVIE consultarReportesExportadores(
			String periodo,
			int numeroFilas,
			int registroInicio,
			int indicadorComprobante,
			int paginacion) throws Exception;
	
	public void exportarReporteExportadores(
			String periodo ,
			String ticket) throws Exception;
	
	public void migrarComprobantesExportadores (String tipoFormato)throws Exception;
	
}
