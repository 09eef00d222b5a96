/*
 * Empties and refills the REGCONSOL table on the connection chosen by KeyUsu, using a generic
 * PersistenceApi for both steps.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.Regconsol;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.RegConSolDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class RegConSolDAOImpl extends GenericDao implements RegConSolDAO{
	PersistenceApi<Regconsol> persistence = new PersistenceApi<>(Regconsol.class);
	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// No WHERE clause, so every row goes. Calling this before insertar leaves only the rows
		// inserted afterwards.
		persistence.executeQueryUpdate("DELETE FROM REGCONSOL ");
	}

	@Override
	public void insertar(KeyUsu keyUsu, Regconsol regconsol) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(regconsol);
	}

}
