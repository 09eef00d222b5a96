/*
 * Contract for the PARCND adjustment records of a taxpayer's period. It offers two paged views by
 * ticket with different response types, import from a file, export as a Ticket, registration for a
 * period, and deletion through an EliminarAjustesPosterioresRequest.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.io.File;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustePostAntSireNDGeneraResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;

public interface AjustPostAntSireNoDomService {

	AjustesPosterioresPARCNDResponse mostrarAjustesPosterioresPARCND(String numRuc, String perTrib, String nroTicket, int numPag, int tamPag)throws Exception;

	String importarAjustePosterioresPARCND(String numRuc, String perTrib, String usuRce, File archivoImportar, String nomArchivoImportar)throws Exception;

	/**
	 * tipoEtapa is a String and tipoArchivo an int here, while the export in
	 * AjusPostSireNoDomService takes its stage as an int.
	 */
	Ticket exportarAjustesPosterioresPARCND(String usuario, String numRuc, String periodoTributario, String tipoEtapa, int tipoArchivo)throws Exception;

	/**
	 * Takes only taxpayer and period, with no user, unlike the import and delete calls.
	 */
	boolean registrarAjustesPosterioresPARCND(String numRuc, String periodo)throws Exception;

	boolean eliminarCompAjusPostPAND(String numRuc, String perTrib, String usuario,	EliminarAjustesPosterioresRequest request) throws Exception;

	AjustePostAntSireNDGeneraResponse mostrarAjustesPosterioresGenePARCND(String numRuc, String perTrib, String nroTicket, int numPag,int tamPag) throws Exception;
}
