/*
 * Extends IGenericDao with batch calls that take String options: insertBatchFile with or without
 * an Integer commit argument, and upsertBatchFile.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.IGenericDao;

public interface DocuModNoInclDAO extends IGenericDao{

	void insertBatchFile(String options, KeyUsu currentKey) throws Exception;
	void insertBatchFile(String options, KeyUsu currentKey, Integer commit) throws Exception;
	void upsertBatchFile(String options, KeyUsu currentKey) throws Exception;
}
