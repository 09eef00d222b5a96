/*
 * Inserts single CasillaPropDet entities and clears CASILLAPROPDET. Both operations run through a
 * shared PersistenceApi field that each call points at getConnection(keyUsu) first.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaPropDet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasillaPropDetDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class CasillaPropDetDAOImpl extends GenericDao implements CasillaPropDetDAO {
	PersistenceApi<CasillaPropDet> persistence = new PersistenceApi<CasillaPropDet>(CasillaPropDet.class);

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// Without a WHERE clause the statement empties the entire table, so later inserts start
		// from zero rows.
		persistence.executeQueryUpdate("DELETE FROM CASILLAPROPDET ");
	}

	@Override
	public void insertar(KeyUsu keyUsu, CasillaPropDet casillaPropDet) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(casillaPropDet);
	}

}
