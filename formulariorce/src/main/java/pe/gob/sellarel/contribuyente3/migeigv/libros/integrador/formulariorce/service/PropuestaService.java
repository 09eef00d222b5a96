/*
 * Declares the operations for a third set of records. These are search and export through
 * BusquedaRCERequest, single add and edit, list-based delete and exclude, four file imports,
 * acceptance into a Ticket, and migration. The four imports take the same ruc, period, usuario,
 * File and tipoLibro arguments, so only the method chosen tells them apart. All methods declare
 * throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.io.File;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPropuestaRequest;

public interface PropuestaService {

	ListaPropuestaResponse busquedaCP(BusquedaRCERequest request) throws Exception;

	Ticket exportarCP(BusquedaRCERequest request, int tipoArchivo) throws Exception;

	/**
	 * Takes a whole RegistrarPropuestaRequest rather than a nested item type as
	 * PreliminarRCEService does; editarCP likewise takes a whole EditarPropuestaRequest.
	 */
	String agregarCP(String ruc, String anioMesPeriodo, RegistrarPropuestaRequest comprobante) throws Exception;

	String editarCP(String ruc, String anioMesPeriodo, EditarPropuestaRequest comprobante) throws Exception;

	boolean eliminarCP(String ruc, String anioMesPeriodo, List<EliminarCpRequest> comprobantes) throws Exception;

	/**
	 * Takes IncluirExcluirRequest items, a different type from the EliminarCpRequest list used by
	 * eliminarCP.
	 */
	boolean excluirCP(String ruc, String anioMesPeriodo, List<IncluirExcluirRequest> comprobantes)	throws Exception;
	
	String importarNuevoCP(String ruc, String anioMesPeriodo, String usuario, File archivoSubir, String tipoLibro) throws Exception;

    String importarComplementarioCP(String ruc, String anioMesPeriodo, String usuario, File archivoSubir, String tipoLibro) throws Exception;

    String importarIncluirExcluirCP(String ruc, String anioMesPeriodo, String usuario, File archivoSubir, String tipoLibro) throws Exception;

    String importarReemplazarCP(String ruc, String anioMesPeriodo, String usuario, File archivoSubir, String tipoLibro) throws Exception;

	/**
	 * Takes no arguments and returns a String, the same type as the ticket parameter of
	 * aceptarPropuesta.
	 */
	String obtenerUltimoTicketValidado() throws Exception;

	Ticket aceptarPropuesta(String ruc, String periodo, String ticket) throws Exception;

	boolean migrarPropuesta(List<String[]> lista) throws Exception;

	String validar_PropuestaInfoCP(String ruc, String anioMesPeriodo, String tipo,  File archivoSubir, String usuario, String indicadorReemplazo) throws Exception;
	
	boolean migrarPropuestaCMD(String ruc, String periodo, String usuario) throws Exception;
	
	boolean validaPropuestOffline(String ruc, String periodo) throws Exception;
	
	boolean verificarExistePropuestaModificada(String ruc, String periodo) throws Exception;
	
	/**
	 * An overload with no arguments next to the ruc and period version above; a call with no
	 * arguments resolves to this one.
	 */
	boolean verificarExistePropuestaModificada() throws Exception;
}
