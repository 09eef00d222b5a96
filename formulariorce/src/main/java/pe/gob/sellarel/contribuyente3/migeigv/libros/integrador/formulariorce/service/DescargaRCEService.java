/*
 * Declares the search and download operations for this register. Three methods take a
 * BusquedaRCERequest and return a typed response, and two return a Ticket for a numRuc and
 * periodo. Every method declares throws Exception, so callers must catch or pass on any failure.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleRceGeneradoResponse;

public interface DescargaRCEService {
	DetalleRceGeneradoResponse busquedaDescargaRCE(String numRuc, String periodo, BusquedaRCERequest request) throws Exception;
	
	DetalleNoDomGeneradoResponse busquedaCPNoDomic(BusquedaRCERequest request) throws Exception;
	
	DetallePreliminarRegistradoResponse busquedaDescargaConsoRCE(String numRuc, String periodo, BusquedaRCERequest request) throws Exception;
	
	/**
	 * Unlike consultaDescargaRce, this method also takes an int formato; the accepted values are
	 * set by the implementation, not by this interface.
	 */
	Ticket consultaDescargaConsolidado(String numRuc, String periodo, int formato) throws Exception;
	
	Ticket consultaDescargaRce(String numRuc, String periodo) throws Exception;

}
