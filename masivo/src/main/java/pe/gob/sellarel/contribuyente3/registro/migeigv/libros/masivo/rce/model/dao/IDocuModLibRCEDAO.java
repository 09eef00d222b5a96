package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Loads DOCU_MOD_LIB rows from a file, either as a plain insert or as an upsert.
 */
public interface IDocuModLibRCEDAO {
	/**
	 * Agrega un masivo a la tabla DOCU_MOD_LIB
	 *
	 * @throws Exception
	 */
	public void insertBatchFile(String fileName, KeyUsu key)throws Exception;
	
	/**
	 * Agrega o actualiza un masivo a la tabla DOCU_MOD_LIB
	 *
	 * @throws Exception
	 */
	public void upsertBatchFile(String fileName, KeyUsu key)throws Exception;
}
