/*
 * Declares a search filtered by ruc, period, tipoCP and tipoInconsistencia, and a Ticket-returning
 * export that takes the same arguments except tipoInconsistencia; both throw Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaReporteInconsisResponse;

public interface ReporteInconsistenciaService {

	ListaReporteInconsisResponse buscar(String ruc, String anioMesPeriodo, String tipoCP, String tipoInconsistencia) throws Exception;

	Ticket exportar(String ruc, String anioMesPeriodo, String tipoCP) throws Exception;

}
