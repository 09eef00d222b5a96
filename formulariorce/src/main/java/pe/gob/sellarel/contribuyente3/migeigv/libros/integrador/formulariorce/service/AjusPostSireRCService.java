/*
 * Contract for the AjustePostRCE header together with its CompAjustPostRCE receipts and
 * DocuModCompAjustRCE documents in a period. It covers paged search, header insert and update,
 * bulk inserts, counts, and deletion per receipt or per document. It also covers export and
 * download as a Ticket, file import, sending, and migration of raw rows. Unlike
 * AjusPostSireNoDomService, its search and count also take an adjustment-type indicator.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.io.File;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;

public interface AjusPostSireRCService {

	ListaAjustePosteriorRCEResponse busquedaCompAjusPost(String numRuc, String perTrib, String indTipAju, String nroTicket, int numPag, int tamPag) throws Exception;

	/**
	 * The header and its receipts go through separate calls, insertCabAjustPost and
	 * insertMasivoCompAjusPost; the interface itself does not tie the two together.
	 */
	boolean insertCabAjustPost(AjustePostRCE ajusPostRce) throws Exception;

	boolean insertMasivoCompAjusPost(List<CompAjustPostRCE> compAjustesPost)throws Exception;

	Integer totalRegistrosCompAjusPost(String numRuc, int indEtapa, String perTributario, String indTipoAjuste) throws Exception;

	/**
	 * indTipoAju is an int here, while consultaDescargaAjustesPosteriores takes the adjustment
	 * type as a String.
	 */
	Ticket exportarAjusPost(String usuario, String numRuc, String perTrib, int indTipoAju, String tipReporte) throws Exception;

	boolean updateCabAjustPost(AjustePostRCE ajustePost) throws Exception;

	boolean eliminarCompAjusPost(String numRuc, String perTrib, String usuario, String idCompAjusPostRce, EliminarAjustesPosterioresRequest request) throws Exception;

	boolean eliminarDocModAjusPost(String numRuc, String perTrib, String usuario, String idDocuModRCE) throws Exception;

	boolean insertMasivoDocModAjusPost(List<DocuModCompAjustRCE> lstDocuModCompAjuste) throws Exception;

	String importarAPSIRERC(String numRuc, String perTributario, String usuario, String indTipoAjuste, File archivo, String nombreArchivoConsolidado) throws Exception;

	Ticket consultaDescargaAjustesPosteriores(String numRuc, String perTrib, String indTipoAju, String nomUsuario, int estadoServicio) throws Exception;

	boolean enviarAjustesPosterioresRC(String numRuc, String perTrib, String nomUsuario) throws Exception;

	/**
	 * Takes rows as String arrays rather than a file or model objects.
	 */
	boolean migrarAjustePosterior(List<String[]> datosCompAjusPostRCE) throws Exception;

}
