/*
 * Declares the same two operations for CasillaPropDet: eliminarTodo, which takes only the
 * connection key, and insertar, which takes one object per call.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaPropDet;

import persistence.api.sqlite.model.KeyUsu;

public interface CasillaPropDetDAO {

	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
	public void insertar(KeyUsu dbConnectionKey, CasillaPropDet casillaPropDet) throws Exception;
	
}
