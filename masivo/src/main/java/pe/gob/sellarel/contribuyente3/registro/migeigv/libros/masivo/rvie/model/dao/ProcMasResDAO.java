/*
 * Declares a single KeyUsu-scoped insert of a ProcMasRes, whose outcome is reported as an Integer.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasRes;

import persistence.api.sqlite.model.KeyUsu;

public interface ProcMasResDAO {
	Integer insertar(KeyUsu keyUsu, ProcMasRes procMasRes) throws Exception;
}
