/*
 * Declares two AjPostCons operations, each receiving the KeyUsu that selects the connection and
 * each allowed to throw any Exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostCons;

import persistence.api.sqlite.model.KeyUsu;

public interface AjPostConsDAO {

	public void insertar(KeyUsu dbConnectionKey, AjPostCons ajPostCons) throws Exception;
	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
}
