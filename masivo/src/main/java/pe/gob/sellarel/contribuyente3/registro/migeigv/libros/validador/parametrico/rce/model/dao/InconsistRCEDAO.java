/*
 * Declares a summary that maps string keys to integer counts for one taxpayer and period, and a
 * bulk load from a file path.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

public interface InconsistRCEDAO {

	Map<String, Integer> resumenInconsistenciaImport(KeyUsu keyUsu, String ruc, String periodo) throws Exception;
	void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception;
}
