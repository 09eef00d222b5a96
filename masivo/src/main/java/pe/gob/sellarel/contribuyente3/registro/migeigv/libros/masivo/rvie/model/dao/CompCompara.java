/*
 * Declares one operation, eliminar, which takes only a KeyUsu connection key.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface CompCompara {

	public void eliminar(KeyUsu dbConnectionKey) throws Exception;
}
