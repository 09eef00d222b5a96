/*
 * Declares two KeyUsu-scoped operations for RegOperacion: eliminarTodo and insertar of one record,
 * both void and both declared to throw Exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.RegOperacion;

import persistence.api.sqlite.model.KeyUsu;

public interface RegOperacionDAO {
	void eliminarTodo(KeyUsu keyUsu) throws Exception;
	void insertar(KeyUsu keyUsu, RegOperacion regOperacion) throws Exception;
}
