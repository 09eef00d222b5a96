/*
 * Extends IGenericDao with batch calls driven by Strings: two insertBatchFile overloads, the
 * second adding an Integer commit, and upsertBatchFile. None returns a value, so failures surface
 * only as exceptions.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.IGenericDao;

/**
 * <h1>InconsLibro</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> InconsLibroDAO.java
 * </p>
 */
public interface InconsLibroDAO extends IGenericDao{

	void insertBatchFile(String options, KeyUsu currentKey) throws Exception;
	void insertBatchFile(String options, KeyUsu currentKey, Integer commit) throws Exception;
	void upsertBatchFile(String options, KeyUsu currentKey) throws Exception;
}
