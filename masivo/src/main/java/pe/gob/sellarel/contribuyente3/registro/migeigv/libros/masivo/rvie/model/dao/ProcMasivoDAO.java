/*
 * Declares KeyUsu-scoped insert, lookup by a codigo string and two update forms for ProcMasivo.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;

import persistence.api.sqlite.model.KeyUsu;

public interface ProcMasivoDAO {
	Integer insertar(KeyUsu keyUsu, ProcMasivo procMasivo) throws Exception;

	void actualizar(KeyUsu keyUsu, ProcMasivo procMasivo) throws Exception;

	/**
	 * Overload that takes two String-keyed maps instead of a ProcMasivo entity.
	 */
	void actualizar(KeyUsu keyUsu, Map<String, Object> data, Map<String, Object> dataConditions) throws Exception;

	ProcMasivo findById(KeyUsu keyUsu, String codigo) throws Exception;
}
