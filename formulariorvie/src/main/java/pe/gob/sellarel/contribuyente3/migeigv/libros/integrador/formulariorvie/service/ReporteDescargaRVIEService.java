/*
 * Declares a listing filtered by period, ticket, unit and an estado range from estadoInicio to
 * estadoFin, and an export of the RVIE book that returns a String.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaRVIE;

public interface ReporteDescargaRVIEService {
	public DescargaRVIE listarReporteDescargaRVIE(
			String periodo,
			String ticket,
			String unidad,
			int estadoInicio,
			int estadoFin) throws Exception;
	public String exportarReporteLibroRVIE( String periodoString,  String ruc, String ticket, int formato) throws Exception;

}
