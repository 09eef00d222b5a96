/*
 * Loads a file into the bulk database for one user key, with CompLibro as the row type. It opens a
 * connection for the key, runs the inherited batch insert on it, and closes the connection on both
 * success and failure.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.CompLibroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibro;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class CompLibroDAOImpl extends GenericDao implements CompLibroDAO{
	
	
	@Override
	public void insertBatchFile(String archivo,KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = this.getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			this.insertBatchFile(archivo, cnMasivo, CompLibro.class);
			this.closeConection(DBConex.NOMBRE_BD_MASIVO);
		}catch (Exception e) {
			// Closing here before rethrowing keeps a failed insert from leaving the bulk database
			// connection open.
			this.closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}							
	}	

}
