/*
 * Inserts ProcMasRes rows through a generic PersistenceApi bound to the connection that
 * getConnection returns for the given KeyUsu.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasResDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class ProcMasResDAOImpl extends GenericDao implements ProcMasResDAO{
	PersistenceApi<ProcMasRes> persistence = new PersistenceApi<>(ProcMasRes.class);
	
	@Override
	public Integer insertar(KeyUsu keyUsu, ProcMasRes procMasRes) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(procMasRes);
		// Returns 0 once insert completes without throwing. Any failure propagates as an exception
		// instead.
		return 0;
	}

}
