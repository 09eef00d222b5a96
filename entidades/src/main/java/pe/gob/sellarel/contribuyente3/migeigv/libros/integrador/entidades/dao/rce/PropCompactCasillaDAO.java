/*
 * Declares two batch-file operations, each scoped by a KeyUsu and declaring plain Exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import persistence.api.sqlite.model.KeyUsu;

public interface PropCompactCasillaDAO {

	void insertBatchFile(String data, KeyUsu keyUsu) throws Exception;
	void downloadBatchFile(KeyUsu keyUsu, String caratula, String mesContribuyente) throws Exception;
}
