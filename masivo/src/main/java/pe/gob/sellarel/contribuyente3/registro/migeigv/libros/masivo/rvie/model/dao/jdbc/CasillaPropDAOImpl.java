/*
 * Handles CasillaProp storage with two methods, a one-row insert and an unconditional delete. Both
 * delegate to a shared PersistenceApi after binding it to getConnection(keyUsu).
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaProp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasillaPropDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class CasillaPropDAOImpl extends GenericDao implements CasillaPropDAO {
	PersistenceApi<CasillaProp> persistence = new PersistenceApi<CasillaProp>(CasillaProp.class);

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// Deletes every row of CASILLAPROP in the resolved database, whatever the key's RUC, book
		// or period.
		persistence.executeQueryUpdate("DELETE FROM CASILLAPROP ");
	}

	@Override
	public void insertar(KeyUsu keyUsu, CasillaProp casillaProp) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(casillaProp);
	}

}
