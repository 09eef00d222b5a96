/*
 * Declares one operation that takes a user key, a path and a file name, and passes any failure to
 * the caller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import persistence.api.sqlite.model.KeyUsu;

public interface PropCompactDAO {
	public void downloadBatchFile(KeyUsu keyUsu, String ruta, String archivo)throws Exception ;
}
