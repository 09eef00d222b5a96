/*
 * Declares statistics queries. Two take ruc and periodo and return a single totals or count
 * response, four take a ReporteEstadisticoRceRequest and return a list of
 * ReporteEstadisticoResponse rows, and exportarEstadistica takes the same request type and returns
 * void. Every method declares throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;

public interface InfoEstadisticaService {
	
	TotalesEstadisticosResponse consultarTotalesEstadisticos(String ruc, String periodo) throws Exception;
	
	CantidadProveedoresResponse consultarCantidadProveedores(String ruc, String periodo) throws Exception;
	
	/**
	 * The four list queries and the export share one request type, so a field added to
	 * ReporteEstadisticoRceRequest reaches all of them.
	 */
	List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorProveedores(ReporteEstadisticoRceRequest request) throws Exception;
	
	List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorProveedoresNotas(ReporteEstadisticoRceRequest request) throws Exception;
	
	List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorDia(ReporteEstadisticoRceRequest request) throws Exception;
	
	List<ReporteEstadisticoResponse> consultarTotalesEstadisticosPorCIIUProveedor(ReporteEstadisticoRceRequest request) throws Exception;
	
	void exportarEstadistica(ReporteEstadisticoRceRequest reporte) throws Exception;

}
