/*
 * Extends IGenericDao with Inconsist operations: bulk insertar of a list, and a summary and a
 * listing by period and codTipoLibro. It also declares an audit update, a download into caller
 * maps tied to an ObjectId, and batch calls driven by Strings.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.IGenericDao;

public interface InconsistDAO extends IGenericDao{
	public Integer insertar(KeyUsu dbConnectionKey, List<Inconsist> inconsists ) throws Exception;	
	/**
	 * Values are Integer keyed by String. Map.get on an absent key returns null, not zero, so
	 * unboxing the result directly can throw NullPointerException.
	 */
	public Map<String,Integer> resumenInconsistenciaImport(KeyUsu dbConnectionKey, String periodo, String codTipoLibro) throws Exception;
	public List<Inconsist> listaInconsistenciaPorTipo(KeyUsu dbConnectionKey, String perProceso, String codTipoLibro) throws Exception;
	public Integer cantidadInconsisFuncionales(KeyUsu dbConnectionKey, String perProceso, String codTipoLibro) throws Exception;
	public Integer updateAuditoria(KeyUsu dbConnection, String rucEntidad, String strPeriodo) throws Exception;
	/**
	 * Needs a BSON ObjectId for idArchivo alongside the numeroOrden String, so callers must depend
	 * on the org.bson types.
	 */
	void descargaDatosLibroJson(KeyUsu dbConnectionKey, String codTipoLibro, String strPeriodo, Map<String, String> parametros, Map<String, String> mapRespuesta, String numeroOrden, ObjectId idArchivo) throws Exception;
	
	/*** SQLite ***/
	void insertBatchFile(String options, KeyUsu currentKey) throws Exception;
	void insertBatchFile(String options, KeyUsu currentKey, Integer commit) throws Exception;
	void upsertBatchFile(String options, KeyUsu currentKey) throws Exception;
	Boolean eliminaMasivoPreliminar(KeyUsu dbConnectionKey, String codTipoLibro) throws Exception;
}
