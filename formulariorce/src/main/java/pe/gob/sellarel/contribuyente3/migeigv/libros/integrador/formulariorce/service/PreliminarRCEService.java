/*
 * Declares the operations for a second set of records with the same shape as
 * PreliminarNoDomService: search, delete, export and import. It adds single-record add and edit,
 * registration into a Ticket, and several migrations. Every method except the row migrations takes
 * a ruc and period pair. All of them declare throws Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.io.File;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRequest;

public interface PreliminarRCEService {

	ListaPreliminarResponse busquedaCP(BusquedaRCERequest request) throws Exception;
	
	boolean eliminarCP(String ruc, String anioMesPeriodo, List<EliminarCPPreliminarRceRequest.Comprobanteslibroscompras> comprobantes) throws Exception;

	boolean eliminarPreliminarIndicador(String ruc,String periodo, String indicador) throws Exception;

	Ticket exportarCP(BusquedaRCERequest request, int tipoArchivo) throws Exception;

	/**
	 * Add and edit take different nested request types, so a value built for one cannot be passed
	 * to the other; both return a String.
	 */
	String agregarCP(String ruc, String anioMesPeriodo, RegistrarPreliminarRequest.ComprobantesLibrosCompras comprobante) throws Exception;

	String editarCP(String ruc, String anioMesPeriodo, EditarPreliminarRequest.ComprobantesLibrosCompras comprobante) throws Exception;
	
	String importarCP(String ruc, String anioMesPeriodo, String usuario, File archivoSubir) throws Exception;

	Ticket registrarPreliminar(String ruc, String periodo) throws Exception;

	boolean migrarRegistrosLibros(List<String[]> lista) throws Exception;
	
	boolean migrarPresentacionesLibros(List<String[]> lista) throws Exception;

	boolean migrarComprobantesLibros(List<String[]> lista) throws Exception;

	boolean migrarInconsistenciasLibrosYYYYMM(List<String[]> lista) throws Exception;

	/**
	 * Takes a tipo and an indicadorReemplazo next to the File, where importarCP takes neither.
	 */
	String validar_PreliminarInfoCP(String ruc, String anioMesPeriodo, String tipo,  File archivoSubir, String usuario, String indicadorReemplazo) throws Exception;
	
	/**
	 * These two migrations take ruc, period and user instead of the list of String[] rows that the
	 * other migrarX methods take.
	 */
	boolean migrarCompLibrosCMD(String ruc, String periodo, String usuario) throws Exception;
	boolean migrarRegistrosLibrosCMD(String ruc, String periodo, String usuario) throws Exception;
	
	boolean validaPreliminarRCEOffline(String ruc, String periodo) throws Exception;
	
}
