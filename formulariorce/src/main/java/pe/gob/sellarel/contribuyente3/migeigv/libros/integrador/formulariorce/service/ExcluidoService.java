/*
 * Declares search, export and migration operations, plus incluirCP. incluirCP takes a numRuc, an
 * operacion string and a list of IncluirExcluirRequest items, and reports its outcome as a
 * boolean.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse;

public interface ExcluidoService {
	
	ListaExcluidosResponse busquedaCP(BusquedaRCERequest request) throws Exception;
	
	boolean incluirCP(String numRuc, String operacion, List<IncluirExcluirRequest> request) throws Exception;
	
	Ticket exportarCP(BusquedaRCERequest request, int formato) throws Exception;
	
	/**
	 * Takes raw rows as String[], with the column layout set by the implementation.
	 */
	boolean migrarExcluido(List<String[]> lista) throws Exception;

}
