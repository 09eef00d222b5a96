/*
 * Exports PropCompAct records chosen by a caller-given query to a file, through a PersistenceApi
 * bound to that type.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.PropCompactDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class PropCompactDAOImpl extends GenericDao implements PropCompactDAO{
	PersistenceApi<PropCompAct> persistence = new PersistenceApi<>(PropCompAct.class);
	
	@Override
	public void downloadBatchFile(KeyUsu keyUsu, String outputFilePath, String query) throws Exception {
		// The field is shared, so the connection is set again for each call's user before
		// downloading.
		persistence.setCn(getConnection(keyUsu));
		persistence.downloadBatchFile(outputFilePath, query);
	}

}
