/*
 * Stores CasillaPropDetAux rows one per call and wipes the CASILLAPROPDETAUX table. A single
 * PersistenceApi field carries the connection, and each method rebinds it from keyUsu before use.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaPropDetAux;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasillaPropDetAuxDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class CasillaPropDetAuxDAOImpl extends GenericDao implements CasillaPropDetAuxDAO {
	PersistenceApi<CasillaPropDetAux> persistence = new PersistenceApi<CasillaPropDetAux>(CasillaPropDetAux.class);

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.executeQueryUpdate("DELETE FROM CASILLAPROPDETAUX ");
	}

	@Override
	public void insertar(KeyUsu keyUsu, CasillaPropDetAux casillaPropDetAux) throws Exception {
		// Rebinding here keeps the insert from running on a connection that an earlier call set
		// for a different key.
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(casillaPropDetAux);
	}
}
