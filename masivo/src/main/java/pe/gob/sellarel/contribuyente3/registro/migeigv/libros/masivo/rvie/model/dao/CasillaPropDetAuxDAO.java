/*
 * Declares eliminarTodo and a single-object insertar for CasillaPropDetAux. Both take the KeyUsu
 * connection key first and may throw any Exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaPropDetAux;

import persistence.api.sqlite.model.KeyUsu;

public interface CasillaPropDetAuxDAO {

	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
	public void insertar(KeyUsu dbConnectionKey, CasillaPropDetAux casillaPropDetAux) throws Exception;
	
}
