/*
 * Writes CasPropDet entities one at a time and empties CASPROPDET. Both go through one
 * PersistenceApi field whose connection is reset from the key on every call.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasPropDet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasPropDetDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class CasPropDetDAOImpl extends GenericDao implements CasPropDetDAO {
	PersistenceApi<CasPropDet> persistence = new PersistenceApi<CasPropDet>(CasPropDet.class);

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.executeQueryUpdate("DELETE FROM CASPROPDET ");
	}

	@Override
	public void insertar(KeyUsu keyUsu, CasPropDet casPropDet) throws Exception {
		// setCn must come before insert because the field is shared by both methods and may still
		// hold a connection taken for another key.
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(casPropDet);
	}

}
