/*
 * Empties and refills the REGOPERACION table on the connection selected by KeyUsu, with both
 * operations delegated to a generic PersistenceApi.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.RegOperacionDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class RegOperacionDAOImpl extends GenericDao implements RegOperacionDAO{
	PersistenceApi<RegOperacion> persistence = new PersistenceApi<>(RegOperacion.class);
	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// Removes every row unconditionally. Running it before a batch of insertar calls leaves
		// exactly that batch in the table.
		persistence.executeQueryUpdate("DELETE FROM REGOPERACION ");
	}

	@Override
	public void insertar(KeyUsu keyUsu, RegOperacion regOperacion) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(regOperacion);
	}

}
