/*
 * Loads a file into the bulk database for one user key. It opens a connection for that key, hands
 * it to the inherited batch insert with CompLibroCasilla as the row type, and closes the
 * connection by database name whether the insert succeeds or fails.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.CompLibroCasillaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroCasilla;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class CompLibroCasillaDAOImpl extends GenericDao implements CompLibroCasillaDAO{
	PersistenceApi<CompLibroCasilla> persistence = new PersistenceApi<>(CompLibroCasilla.class);
	
	@Override
	public void insertBatchFile(String archivo,KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = this.getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			this.insertBatchFile(archivo, cnMasivo, CompLibroCasilla.class);
			this.closeConection(DBConex.NOMBRE_BD_MASIVO);
		}catch (Exception e) {
			// Closes the connection on failure too, then rethrows the same exception so callers
			// still see the original cause.
			this.closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}							
	}	

}
