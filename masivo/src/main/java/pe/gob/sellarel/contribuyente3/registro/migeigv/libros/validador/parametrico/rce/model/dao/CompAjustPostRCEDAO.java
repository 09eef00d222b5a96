/*
 * Declares a single operation that bulk-loads the rows at a file path into the database selected
 * by a KeyUsu.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface CompAjustPostRCEDAO {
	void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception;
}
