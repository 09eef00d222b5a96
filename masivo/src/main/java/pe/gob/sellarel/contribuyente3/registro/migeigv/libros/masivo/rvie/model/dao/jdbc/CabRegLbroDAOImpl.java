/*
 * Inserts single CabRegLbro entities and clears the CABREGLBRO table through a shared
 * PersistenceApi field, which each call first re-points at the connection that
 * getConnection(keyUsu) returns.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CabRegLbroDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class CabRegLbroDAOImpl extends GenericDao implements CabRegLbroDAO {
	PersistenceApi<CabRegLbro> persistence = new PersistenceApi<CabRegLbro>(CabRegLbro.class);

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// No WHERE clause: every row in the table is removed, not only the rows for the key's RUC
		// or period.
		persistence.executeQueryUpdate("DELETE FROM CABREGLBRO ");
	}

	@Override
	public void insertar(KeyUsu keyUsu, CabRegLbro cabRegLbro) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(cabRegLbro);
	}
}
