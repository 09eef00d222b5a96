/*
 * Declares a paged listing of later adjustments by period, business type and confirmation state,
 * and an export for a ticket that accepts a List of any element type plus a numeric file type
 * code.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibro;

public interface ReporteAjustesPosterioresRVIEService {

	public AjustePosteriorLibro listarReporteAjustePosterior(
			String periodo,
			String tipoNegocio,
			int estadoConfirmacion,
			int paginacion) throws Exception;

	public void exportarReporteAjustePosterior(String numTicket, List<?> registros, int codTipoArc) throws Exception;
	
	
	
}
