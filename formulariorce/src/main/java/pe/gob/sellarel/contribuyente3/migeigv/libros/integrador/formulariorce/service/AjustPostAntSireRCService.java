/*
 * Declares the purchase-register operations for adjustments to earlier periods: paged search, two
 * delete operations, file import, export, a download-status query, sending, and migration of raw
 * rows. Every method is keyed by RUC and tax period except the migration call. Every method
 * declares throws Exception, so callers must handle failures generically.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.io.File;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;

/**
 * Service contract for later adjustments from earlier periods in the purchase register.
 */
public interface AjustPostAntSireRCService {

	/**
	 * Paged search by RUC, period and ticket.
	 */
	ListaAjustesPosterioresPARCRCEResponse busquedaCompAjusPostPA(String numRuc, String perTrib, String nroTicket,int numPag, int tamPag) throws Exception;

	/**
	 * Same signature as eliminarCompAjusPostPAS, so the method name alone decides which delete
	 * runs.
	 */
	boolean eliminarCompAjusPostPAG(String numRuc, String perTrib, String usuario, EliminarAjustesPosterioresRequest request) throws Exception;

	/**
	 * Its parameters match the other delete method exactly.
	 */
	boolean eliminarCompAjusPostPAS(String numRuc, String perTrib, String usuario, EliminarAjustesPosterioresRequest request)throws Exception;

	/**
	 * Unlike the non-domiciled import, which returns a String, this import returns a Ticket and
	 * also takes tipoEtapa.
	 */
	Ticket importarAjustePosterioresPA(String numRuc, String perTrib, String usuRce, String tipoEtapa, File archivoImportar, String nomArchivoImportar) throws Exception;

	/**
	 * Consumo de servicio en backend
	 */
	Ticket consultaDescargaAjustesPostPerAnte(String usuario, String numRuc, String periodoTributario, String tipoEtapa, int indEstadoServicio) throws Exception;

	/**
	 * The parameter order is int before stage here, but stage before int in
	 * consultaDescargaAjustesPostPerAnte.
	 */
	Ticket exportarAjustesPosterioresPARC(String usuario, String numRuc, String periodoTributario, int tipoArchivo, String tipoEtapa) throws Exception;

	/**
	 * usuario comes first here but third in the delete methods, and all four are Strings, so a
	 * misordered call still compiles.
	 */
	boolean enviarAjustesPosterioresAntSire(String usuario, String numRuc, String periodoTributario, String tipoEtapa) throws Exception;

	/**
	 * Each String[] is one row of voucher data to migrate.
	 */
	boolean migrarComprobantesAjusPost(List<String[]> datosCompAjusPostRCE) throws Exception;

}
