/*
 * Contract for running a query file's statements with a KeyUsu key; failures surface as a thrown
 * Exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface CompTxtDAO {

	void ejecutarQueryFile(String queryFile, KeyUsu key) throws Exception;

}
