/*
 * Declares search and export operations over a BusquedaRCERequest. The busqueda methods return
 * typed response objects, and the exportar methods take an int formato and return a Ticket. Every
 * method declares throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarAPSIRENDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;

public interface DetallePreliminarService {
	
	DetalleNDPreliminarRegistroResponse busquedaCP(BusquedaRCERequest request) throws Exception;
	
	Ticket exportarCP(BusquedaRCERequest request, int formato) throws Exception;
	
	DetallePreliminarRegistradoResponse busquedaCompraCP(String numRuc, String periodo, BusquedaRCERequest request) throws Exception;
	
	/**
	 * Unlike exportarCP, this method also takes a String token, which the caller supplies
	 * alongside the request and formato.
	 */
	Ticket exportarCompraCP(BusquedaRCERequest request, int formato, String token) throws Exception;
	
	DetallePreliminarAPSIRENDResponse busquedaComprand(String numRuc, String periodo, BusquedaRCERequest request) throws Exception;

}
