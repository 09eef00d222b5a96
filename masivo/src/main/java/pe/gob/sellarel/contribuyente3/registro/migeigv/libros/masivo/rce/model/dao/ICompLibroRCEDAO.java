package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Loads COMP_LIBRO rows from a file instead of from in-memory lists.
 */
public interface ICompLibroRCEDAO {
	
	/**
	 * Agrega un masivo a la tabla COMP_LIBRO
	 *
	 * @throws Exception
	 */
	public void insertBatchFile(String fileName, KeyUsu key)throws Exception;
	
	/**
	 * Agrega o actualiza un masivo a la tabla COMP_LIBRO
	 *
	 * @throws Exception
	 */
	public void upsertBatchFile(String fileName, KeyUsu key)throws Exception;

}
