/*
 * Declares a query that returns inconsistencies per comprobante, filtered by seven String criteria
 * including the user. It also declares migrations of inconsistencies keyed by ruc, year or period,
 * and book type. Every method declares throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseInconsistenciasPorComprobante;

public interface VistaObservacionService {

	List<ResponseInconsistenciasPorComprobante> consultarInconsistenciasPorComprobante(String ruc,
					String libro, String comprobanteMultiple, String tipo, String codCateg,
					String idEstado, String user) throws Exception;

	void migrarInconsistencias(String ruc, String anio, String tipoLibro)  throws Exception;

	/**
	 * The three migrarInconsistenciasLibro overloads take a list of String arrays, ruc with
	 * anioPeriodo, or ruc, usuario and anioPeriodo.
	 */
	void migrarInconsistenciasLibro(List<String[]> lstInformacionActualizar)   throws Exception;
	
	void migrarInconsistenciasLibro(String ruc, String anioPeriodo)   throws Exception;

	void migrarInconsistenciasLibro(String ruc, String usuario, String anioPeriodo)   throws Exception;
}
