/*
 * Extends IGenericDao with CompLibro operations: queries by registration type and period, an audit
 * update, downloads into caller-supplied maps, and batch insert, upsert and download calls fed by
 * strings. Most methods receive the connection as a KeyUsu. descargarDatosComprobantes instead
 * takes a single ParamRegistrarPreliminar object.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompLibroResu;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers.ParamRegistrarPreliminar;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.IGenericDao;

/**
 * <h1>ICOMPLIBRO</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> CompLibroDAO.java<br>
 * <b>DESCRIPCION: </b> INTERFAZ DAO PARA COMPLIBRO<br>
 * </p>
 *
 */
public interface CompLibroDAO extends IGenericDao{

	/**
	 * Takes tipoRegistro as an Integer and the period as a String. The Resu variant further down
	 * takes the same argument types but returns CompLibroResu rows instead.
	 */
	List<CompLibro> obtenerListadoComprobanteLibroXTipoRegist(KeyUsu dbConnectionKey, Integer tipoRegistro, String perProceso) throws Exception;

	Integer updateAuditoria(KeyUsu dbConnection, String rucEntidad, String strPeriodo) throws Exception;

	/**
	 * Returns void, so any output reaches the caller only through side effects, such as changes to
	 * the passed maps. Callers should therefore supply mutable maps.
	 */
	void descargaDatosLibroJson(KeyUsu dbConnectionKey, String codTipoLibro, String strPeriodo,  Map<String, String> parametros, Map<String, String> mapRespuesta) throws Exception;

	void descargarDatosComprobantes(ParamRegistrarPreliminar param) throws Exception;

	/*** SQLite ***/
	void insertBatchFile(String reqData, KeyUsu currentKey, Integer commanSeparator) throws Exception;
	void insertBatchFile(String reqData, KeyUsu currentKey) throws Exception;
	void upsertBatchFile(String reqData, KeyUsu currentKey) throws Exception;
	void downloadBatchFile(KeyUsu keyUsu, String lote) throws Exception;

	List<CompLibroResu> obtenerListadoComprobanteLibroXTipoRegistResu(KeyUsu keyUsu, Integer i, String perProceso)
			throws Exception;
}
