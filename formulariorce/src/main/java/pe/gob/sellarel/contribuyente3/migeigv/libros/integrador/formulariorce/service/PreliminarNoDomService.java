/*
 * Declares the operations for one set of records, each keyed by a ruc and a period string except
 * the migration. The operations are search, listing by tipo, delete by item list, whole period or
 * indicador, import from a File, export and validation into a Ticket, and migration of String[]
 * rows. Search, export and validarPreliminarNoDom share the BusquedaRCERequest type, so one
 * request object can feed all three. Every method declares throws Exception, so callers must catch
 * or propagate it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.io.File;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpNoDomicRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;

public interface PreliminarNoDomService {

	ListaNoDomiciliadoResponse busquedaCP(BusquedaRCERequest request) throws Exception;
	
	boolean eliminarCP(String ruc, String anioMesPeriodo, List<EliminarCpNoDomicRequest.NoDomiciliados> comprobantes) throws Exception;

	boolean eliminarPreliminarTotal(String ruc, String anioMesPeriodo) throws Exception;

	String importarND(String ruc, String anioMesPeriodo, String usuario, File archivoSubir) throws Exception;

	Ticket exportarCP(BusquedaRCERequest request, int tipoArchivo) throws Exception;

	/**
	 * Each row arrives as a String[], and the boolean result is the only outcome besides a thrown
	 * Exception.
	 */
	boolean migrarNoDomiciliados(List<String[]> lista) throws Exception;

	List<ListaTipoCpPeriodoResponse> listaTipoCdp(String ruc, String anioMesPeriodo, String tipoCP) throws Exception;

	boolean eliminarPreliminarIndicador(String ruc,String periodo, String indicador) throws Exception;
	
	Ticket validarPreliminarNoDom(BusquedaRCERequest request, String ruc, String periodo, String usuario) throws Exception;
	
	boolean validaPreliminarNoDomOffline(String ruc, String periodo) throws Exception;
	


}
