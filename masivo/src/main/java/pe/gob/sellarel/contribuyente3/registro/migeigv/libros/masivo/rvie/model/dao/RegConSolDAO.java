/*
 * Declares two KeyUsu-scoped operations for Regconsol, eliminarTodo and single-record insertar,
 * neither returning a value.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.Regconsol;

import persistence.api.sqlite.model.KeyUsu;

public interface RegConSolDAO {
	void eliminarTodo(KeyUsu keyUsu) throws Exception;
	void insertar(KeyUsu keyUsu, Regconsol regconsol) throws Exception;
}
