/*
 * Declares KeyUsu-scoped insertion, and removal by codigo, of InconsistResumen records. It also
 * declares three CSV loads from a file path: a plain insert, an insert with an Integer limit, and
 * an upsert.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.InconsistResumen;

import persistence.api.sqlite.model.KeyUsu;

public interface ResumenInconsistenciaDAO {
	Integer insertar(KeyUsu keyUsu, InconsistResumen elemento) throws Exception;
	Integer eliminarResumen(KeyUsu keyUsu, String codigo) throws Exception;
	void insertBatchFile(String csvPathToLoad, KeyUsu keyUsu) throws Exception;
	void insertBatchFile(String csvPathToLoad, KeyUsu keyUsu, Integer limit) throws Exception;
	void upsertBatchFile(String csvPathToLoad, KeyUsu keyUsu) throws Exception;
}
