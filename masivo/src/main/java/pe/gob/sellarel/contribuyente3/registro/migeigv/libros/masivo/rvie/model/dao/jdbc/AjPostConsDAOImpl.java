/*
 * Thin AjPostCons DAO. Each method re-points the shared PersistenceApi field at the connection
 * that getConnection returns for the key, and then either inserts one entity or issues a DELETE.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostConsDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class AjPostConsDAOImpl extends GenericDao implements AjPostConsDAO {
	PersistenceApi<AjPostCons> persistence = new PersistenceApi<AjPostCons>(AjPostCons.class);

	@Override
	public void insertar(KeyUsu keyUsu, AjPostCons ajPostCons) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(ajPostCons);
	}

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// The DELETE has no WHERE clause, so it clears the whole table in whichever database the
		// key resolves to.
		persistence.executeQueryUpdate("DELETE FROM AJPOSTCONS");
	}

}
