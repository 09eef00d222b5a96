/*
 * Declares eliminarTodo and insertar for CasillaPropDetInconsist, each taking the KeyUsu key
 * first. Both return nothing, so failures surface only as exceptions.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaPropDetInconsist;

import persistence.api.sqlite.model.KeyUsu;

public interface CasillaPropDetInconsistDAO {
	
	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
	public void insertar(KeyUsu dbConnectionKey, CasillaPropDetInconsist cabRegLbroI) throws Exception;
}
