/*
 * Contract for the CompAjustPostNDRCE receipts of a taxpayer's period: paged search by stage and
 * ticket, bulk insert, count, export returning a Ticket, import from a File, deletion and sending.
 * Every method declares Exception, so callers must handle failures of any kind.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.io.File;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;

public interface AjusPostSireNoDomService {

	/**
	 * Paged by numPagina and tamPagina; the response wraps one page of matches for the given stage
	 * and ticket.
	 */
	ListaAjustePosteriorNDResponse busquedaCompAjusPostND(String numRuc, String periodo, String indicadorEtapa,
			String numTicket, int numPagina, int tamPagina) throws Exception;

	boolean insertMasivoCompAjusPostND(List<CompAjustPostNDRCE> lstCompAjusPostND) throws Exception;

	Integer totalRegistrosCompAjusPostND(String numRuc, int indEtapa, String perTributario) throws Exception;

	Ticket exportarCompAjusPostND(String usuario, String nroRuc, String periodoTributario, int estadoEtapa,
			String tipoProcesoMasivo) throws Exception;

	boolean eliminarComprobanteAPPARCND(String numRuc, String perTributario, String usuario) throws Exception;

	String importarCompAjusPostND(String numRuc, String periodoTributario, String usuario, String tipoOperacion, File archivo,
			String nombreArchivoConsolidado) throws Exception;

	/**
	 * Takes a receipt id and an EliminarAjustesPosterioresRequest, where
	 * eliminarComprobanteAPPARCND takes only taxpayer, period and user.
	 */
	boolean eliminarCompAjusPostND(String numRuc, String perTributario, String usuario, String idCompAjusPostND, EliminarAjustesPosterioresRequest request) throws Exception;
	
	boolean enviarAjustesPosterioresND(String numRuc, String perTributario, String usuario) throws Exception;
	
}
