/*
 * Declares a single search that takes numRuc, periodo and a BusquedaRCERequest, returns a
 * DetallePreliminarVentasRegistradoResponse and declares throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarVentasRegistradoResponse;

public interface DetallePreliminarVentasService {
	
	DetallePreliminarVentasRegistradoResponse busquedaVentasCP(String numRuc, String periodo, BusquedaRCERequest request) throws Exception;
}
