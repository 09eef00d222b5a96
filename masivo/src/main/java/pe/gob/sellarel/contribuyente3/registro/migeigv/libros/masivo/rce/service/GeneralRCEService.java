/*
 * Declares the lookups, code generators and inconsistency-report writers that processing threads
 * call, such as the final report step of AjustPostAntSireNoDomRCEServiceThread. Every method
 * declares throws Exception, so each caller must catch or propagate it. Report writers come in two
 * shapes: some take the inconsistency list and full file path first, several with BigDecimal
 * amount totals; others take the user key and ticket directory first, with Integer counters.
 * Several names are overloaded across the two shapes, so the argument list picks the
 * implementation.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service;

import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;

import persistence.api.sqlite.model.KeyUsu;

public interface GeneralRCEService {
	
	
	/**
	 * Takes a user key and a parameter id and returns its text as a String; the next method has
	 * the same shape under another name.
	 */
	public String obtenerParametroDescropcionParamet(KeyUsu keyUsu, String id) throws Exception;
	public String obtenerParametroDescripcFuncional(KeyUsu keyUsu, String id) throws Exception;	
	/**
	 * Overloaded below without the KeyUsu argument; both return the generated code as a String
	 * from ruc, book, period and ticket.
	 */
	public String generarCodCar(KeyUsu keyUsu, String numRuc, String codLibro, String perTributa2, String numTicket) throws Exception;
	public void descargarArchivoReporteInconsisNuevoCP(List<InconsistRCE> inconsistenciasRCE, String fileFullPath, String numTicket, Integer numFilas, String nomArchivo, KeyUsu keyUsu, String nomRuc) throws Exception;
	/**
	 * List-first version with amount totals; the key-first Reemplazo2 below also takes codLibro
	 * and ruc.
	 */
	public void descargarArchivoReporteInconsisReemplazo(List<InconsistRCE> inconsistenciasRCE, String fileFullPath, String numTicket, Integer numFilas, String nomArchivo, Integer totalComprobantesValidado, Integer totalIncParam, Integer totalIncFun, BigDecimal totalTotalBaseImponible, BigDecimal totalMontoIgv, BigDecimal totalMontoTotal, KeyUsu keyUsu, String nomRuc) throws Exception;
	public void descargarArchivoReporteInconsisComplementarCP(List<InconsistRCE> inconsistenciasRCE, String fileFullPath, String numTicket, Integer numFilas, String nomArchivo, KeyUsu keyUsu, String nomRuc) throws Exception;
	/**
	 * Shares its name with the first NuevoCP writer; only the missing nomArchivo argument tells
	 * the two overloads apart.
	 */
	public void descargarArchivoReporteInconsisNuevoCP(List<InconsistRCE> inconsistenciasRCE, String fileFullPath, String numTicket, Integer numFilas, KeyUsu keyUsu, String nomRuc) throws Exception;
	/**
	 * Shares its name with the key-first writer below; this overload takes BigDecimal base, tax
	 * and total amounts, while the other takes only Integer counters.
	 */
	public void descargarArchivoReporteInconsisImportacion(List<InconsistRCE> inconsistenciasRCE,String fileFullPath, String numTicket, Integer totalComprobantes, String nomArchivo, Integer totalComprobantesValidado, Integer totalIncParam, Integer totalIncFun, BigDecimal totalTotalBaseImponible, BigDecimal totalMontoIgv, BigDecimal totalMontoTotal, KeyUsu keyUsu, String nomRuc) throws Exception;
	public void descargarArchivoReporteInconsisCompararParametrico(List<InconsistRCE> inconsistenciasRCE, String fileFullPath, String numTicket, Integer numFilas, KeyUsu keyUsu, String nomRuc) throws Exception;
	public String generarCodCar(String numRuc, String codLibro, String perTributa2, String numTicket) throws Exception;
	/**
	 * Reports with this signature take the ticket directory first and pass totals as separate
	 * counters. They throw a failure writing their reports to the caller.
	 */
	public void descargarArchivoReporteInconsisReemplazo2(KeyUsu keyUsu,String pathTicket, List<InconsistRCE> inconsistenciasRCE, String numTicket, String periodo, String codLibro, String ruc, Integer numInconsistencias, Integer numFilas, Integer registrosValidados, String nomRuc, Integer totalIncParam, Integer totalIncFun) throws Exception;
	public void descargarArchivoReporteInconsisImportacion(KeyUsu keyUsu,String pathTicket, List<InconsistRCE> inconsistenciasRCE, String numTicket, String periodo, Integer numInconsistencias, Integer numFilas, Integer registrosValidados, String nomRuc, Integer totalIncParam, Integer totalIncFun) throws Exception;
	public void descargarArchivoReporteInconsisPreliminarRC(KeyUsu keyUsu,String pathTicket, List<InconsistRCE> inconsistenciasRCE, String numTicket, String periodo, Integer numInconsistencias, Integer numFilas, Integer registrosValidados, String nomRuc, Integer totalIncParam, Integer totalIncFun) throws Exception;
	public void descargarArchivoReporteInconsisPreliminarNoDom(KeyUsu keyUsu,String pathTicket, List<InconsistRCE> inconsistenciasRCE, String numTicket, String periodo, Integer numInconsistencias, Integer numFilas, Integer registrosValidados, String nomRuc, Integer totalIncParam, Integer totalIncFun) throws Exception;
	public void descargarArchivoReporteInconsisAjustPosteriores(KeyUsu keyUsu,String pathTicket, List<InconsistRCE> inconsistenciasRCE, String numTicket, String periodo, Integer numInconsistencias, Integer numFilas, Integer registrosValidados, String nomRuc, Integer totalIncParam, Integer totalIncFun) throws Exception;
	/**
	 * Key-first writer that the adjustments thread calls as its last step, after the process row
	 * and summary are saved.
	 */
	public void descargarArchivoReporteInconsisAjustPosterioresAnterior(KeyUsu keyUsu,String pathTicket, List<InconsistRCE> inconsistenciasRCE, String numTicket, String periodo, Integer numInconsistencias, Integer numFilas, Integer registrosValidados, String nomRuc, Integer totalIncParam, Integer totalIncFun) throws Exception;
}
