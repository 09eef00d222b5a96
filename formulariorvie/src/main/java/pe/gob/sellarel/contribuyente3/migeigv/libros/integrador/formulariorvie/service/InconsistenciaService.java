/*
 * Declares inconsistency operations only, with no behaviour of its own. Searches return response
 * objects or lists, the export and report methods return a Ticket, and the migrate and validate
 * methods return a boolean. Every method declares Exception, so callers must handle failure.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconPorMontoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;

/**
 * Contract for querying, exporting and migrating inconsistencies by voucher, amount and
 * preliminary record.
 */
public interface InconsistenciaService {
	
	/**
	 * Parameter order differs from buscarInconsisPorPreliminarCP, where paginacion comes before
	 * unidad; positional callers must not swap them.
	 */
	List<ListInconsisPorCPResponse> buscarInconsisPorCP(String idTicket, String idRef, String confRegCMP, String ticket, String unidad,
            String periodoEmisor, String paginacion) throws Exception;
	
	/**
	 * Takes the unit as a String and returns one response object, not a list.
	 */
	ListaInconsisPorComproResponse buscarInconsisPorComprobante(BusquedaRCERequest request, String unidad) throws Exception;
	
	/**
	 * Here the unit is an int, while the searches take it as a String.
	 */
	Ticket exportarCP(BusquedaRCERequest request, int idUnidad) throws Exception;
	
	/**
	 * Takes only the three identifiers, with no unit, paging or period.
	 */
	List<ListaInconPorMontoResponse> buscarInconsisPorMonto(String idTicket, String idRef, String confRegCMP)
            throws Exception;
	
	/**
	 * Takes the same three identifiers as buscarInconsisPorMonto, followed by an int unit.
	 */
	Ticket exportarPorMontos(String idTicket, String idRef, String confRegCMP, int idUnidad) throws Exception;
	
	/**
	 * Takes raw string-array rows rather than identifiers.
	 */
	boolean migrarPeriodoInconsistencia(List<String[]> dataInconsistencia) throws Exception;

	List<ListInconsisPorCPResponse> buscarInconsisPorPreliminarCP(String idTicket, String idRef, String confRegCMP, String ticket,
            String paginacion, String unidad, String periodoEmisor) throws Exception;
	
	/**
	 * Here idRef comes before idTicket, the reverse of the searches. idTicketCMP is a separate
	 * argument from idTicket.
	 */
	Ticket reporteIncon(String idRef, String idTicket, String confRegCMP, String idTicketCMP, int idUnidad)
            throws Exception;
	
	/**
	 * Name starts with an upper-case letter, unlike the other methods, and must be called exactly
	 * as spelled.
	 */
	void InconsistenciasCasillaPropuesta(String perEmisor, PropCompAct propCompAct) throws Exception;
	
	/**
	 * Counterpart of the proposal method: it takes a CompLibroRCE instead of a PropCompAct.
	 */
	void InconsistenciasCasillaPreliminar(String perEmisor, CompLibroRCE compLibro) throws Exception;
	
	/**
	 * This method and the two below share the argument order idRef, idTicket, confRegCMP.
	 */
	boolean migrarInconsistenciaCMD(String idRef, String idTicket, String confRegCMP) throws Exception;

	boolean migrarInconsistenciaLibroCMD(String idRef, String idTicket, String confRegCMP) throws Exception;
	
	boolean validarPeriodoInconsistencia(String idRef, String idTicket, String confRegCMP) throws Exception;
	
}
