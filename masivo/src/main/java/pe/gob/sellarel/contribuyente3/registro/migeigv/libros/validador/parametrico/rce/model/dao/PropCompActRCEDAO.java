/*
 * Declares two file-driven loads into the KeyUsu's database: a plain insert and an upsert variant
 * taking the same arguments.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface PropCompActRCEDAO {
	
	void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception;
	
	void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception;

}
