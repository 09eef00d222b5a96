/*
 * Clears and fills the CASILLAPROPDETINCONSIST table through a PersistenceApi bound to the
 * CasillaPropDetInconsist model. Each method first points the shared persistence object at the
 * connection getConnection returns for the given KeyUsu, then runs its delete or insert on it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaPropDetInconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasillaPropDetInconsistDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class CasillaPropDetInconsistDAOImpl extends GenericDao implements CasillaPropDetInconsistDAO{

	PersistenceApi<CasillaPropDetInconsist> persistence = new PersistenceApi<CasillaPropDetInconsist>(CasillaPropDetInconsist.class);
	
	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// There is no WHERE clause, so every row in the table is removed, whatever the KeyUsu
		// holds.
		persistence.executeQueryUpdate("DELETE FROM CASILLAPROPDETINCONSIST ");
	}

	@Override
	public void insertar(KeyUsu keyUsu, CasillaPropDetInconsist cpdi) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(cpdi);
	}

}
