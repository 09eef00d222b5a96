/*
 * Moves PropCompactCasilla records between files and the database: insertBatchFile loads a file
 * into the bulk (masivo) database over a connection opened for the given user, and
 * downloadBatchFile writes a caller-supplied query's result to a file.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.PropCompactCasillaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompactCasilla;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class PropCompactCasillaDAOImpl extends GenericDao implements PropCompactCasillaDAO{
	/**
	 * One PersistenceApi per DAO instance; each download replaces its connection with setCn before
	 * use.
	 */
	PersistenceApi<PropCompactCasilla> persistence = new PersistenceApi<>(PropCompactCasilla.class);
	
	
	@Override
	public void insertBatchFile(String filePath, KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			// Calls the inherited GenericDao overload, which takes the open connection and the
			// entity class.
			insertBatchFile(filePath, cnMasivo, PropCompactCasilla.class);
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			// The bulk connection is closed on the failure path too, and the original exception is
			// then rethrown unchanged.
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	};
	
	@Override
	public void downloadBatchFile(KeyUsu keyUsu, String outputFilePath, String query) throws Exception {
		// The download uses the user's default connection, not the bulk database.
		persistence.setCn(getConnection(keyUsu));
		persistence.downloadBatchFile(outputFilePath, query);
	}

}
