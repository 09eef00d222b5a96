/*
 * Declares two operations scoped by a KeyUsu: one driven by a file path with no result, and one
 * returning a string-keyed map.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

public interface CompTxtRCEDAO {

	void ejecutarQueryFile(String ruta, KeyUsu keyUsu) throws Exception;
	Map<String, Object> listaDuplicidadPropuestaTXT(KeyUsu keyUsu) throws Exception;
}
