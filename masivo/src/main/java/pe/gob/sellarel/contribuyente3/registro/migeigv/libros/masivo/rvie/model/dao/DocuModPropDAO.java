/*
 * Extends IGenericDao with insertBatchFile, overloaded with and without an Integer tamanioLote,
 * and upsertBatchFile. Each receives String data and a KeyUsu.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.IGenericDao;

public interface DocuModPropDAO extends IGenericDao{

	void insertBatchFile(String reqData, KeyUsu currentKey, Integer tamanioLote) throws Exception;
	void insertBatchFile(String reqData, KeyUsu currentKey) throws Exception;
	void upsertBatchFile(String options, KeyUsu currentKey) throws Exception;
}
