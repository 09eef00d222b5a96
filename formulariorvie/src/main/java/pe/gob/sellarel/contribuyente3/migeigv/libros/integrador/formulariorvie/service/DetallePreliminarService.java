/*
 * Contract for preliminary detail searches and exports, all driven by a BusquedaRCERequest. The
 * search methods return typed responses, and the export methods return a Ticket for the requested
 * type.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarAPSIRENDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;

public interface DetallePreliminarService {

	DetalleNDPreliminarRegistroResponse busquedaCP(BusquedaRCERequest busquedaRequest) throws Exception;

	Ticket exportarCP(BusquedaRCERequest busquedaRequest, int tipo) throws Exception;
	
	/**
	 * Unlike busquedaCP, the RUC and payment period are passed separately from the request.
	 */
	DetallePreliminarRegistradoResponse busquedaCompraCP(String numRUC, String perPago, BusquedaRCERequest busquedaRequest) throws Exception;

	Ticket exportarCompraCP(BusquedaRCERequest busquedaRequest, int tipo, String tipoLibro) throws Exception;
	
	/**
	 * The book type comes first here, ahead of the RUC, unlike the order used by busquedaCompraCP.
	 */
	DetallePreliminarAPSIRENDResponse busquedaComprand(String tipoLibro, String numRUC, BusquedaRCERequest busquedaRequest) throws Exception;
}
