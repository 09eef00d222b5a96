/*
 * Declares a query of inconsistency reports by system, month, period, page and order, and report
 * generation that takes a ticket with one RegistroInconsistencias.Registros entry and returns a
 * Ticket.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;

public interface ReporteInconsistenciasService {
	public RegistroInconsistencias consultarReportesInconsistencias(
			String sistema,
			int mes,
			int periodo,
			int paginacion,
			int orden) throws Exception;
	public Ticket generarReporteInconsistencias(String ticket, RegistroInconsistencias.Registros reporteInconsistencias ) throws Exception;
}
