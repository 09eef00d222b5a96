/*
 * Declares the preliminary-proposal operations: paged listing and filtered search, consolidated
 * amounts, importing a File, updating, adding and deleting comprobantes, registering the
 * preliminary, checking for an existing proposal, and zipping or exporting data. Most methods
 * throw Exception and report outcomes as a boolean or a String.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service;

import java.io.File;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI;

public interface PreliminarRVIService {

	public ResponsePreliminarRVI obtenerListaPreliminar(String ruc, String idRef, int paginacion, int pagina)
			throws Exception;

	/**
	 * Filters arrive mostly as Strings, while paginacion and pagina are boxed Integer and
	 * paginacionRegistro is a primitive int, so only that last paging value cannot be null.
	 */
	public ResponsePreliminarRVI buscarListaPreliminar(String idRef, Integer codigoLibro, String idTicket, String confRegCMP,
			String indComprobante, String perCompInicio, String perCompFin, String orden, String tipoComprobante, String estadoImporte, Integer paginacion, Integer pagina,
			int paginacionRegistro) throws Exception;

	/**
	 * Permite obtener el total de ticketImpComprobante
	 *
	 * @return Total de ticketImpComprobante
	 * @throws Exception
	 */
	public Integer obtenerTotalRegistroPreliminar() throws Exception;

	public ResponseMontoConsolidados obtenerMontosConsolidados(String idRef, Integer tipoLibro) throws Exception;

	/**
	 * Both imports take a File and return a String with identical signatures, so the method name
	 * alone selects which import path runs.
	 */
	public String preliminarImport(File archivo) throws Exception;
	public String preliminarImportCPP(File archivo) throws Exception;
	public boolean actualizarComprobante(ResponseAgregarPreliminar grabarAgregarPreliminar) throws Exception;
	public boolean agregarPropuesta(ResponseAgregarPreliminar grabarAgregarPreliminar) throws Exception;
	public boolean eliminarComprobantesPreliminares(String idRef, String idTicket,ResponsePreliminarRVI responsePreliminarRVI) throws Exception;
	public boolean eliminarPreliminarTotal() throws Exception;
	public String registrarPreliminar(String idRef, String idTicket) throws Exception;
	/**
	 * Overloaded by the no-argument validaExistePropuesta below: this form takes idRef, returns a
	 * primitive boolean and declares no checked exception, while the other returns an Integer and
	 * throws Exception.
	 */
	public boolean validaExistePropuesta(String idRef);

	public String zipeaDataComprobanteLibro(String ahoraFormato) throws Exception;
	public void zipeaDataLibros(String ahoraFormato) throws Exception;
	public String exportarIncluido(String idRef, String confRegCMP, String idTicket, String indComprobante, String perCompInicio, String perCompFin, String orden, 
			String tipoComprobante, String codigoError, String estadoImporte, Integer formato, String registrosInicio) throws Exception;
	public Integer validaExistePropuesta() throws Exception;

	public String obtenerUltimoEstadoProceso()throws Exception;

}
