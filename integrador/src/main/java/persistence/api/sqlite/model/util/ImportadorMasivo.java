/*
 * Instantiates the given GenericDao subclass reflectively and has it load the file through
 * insertBatch.
 */
package persistence.api.sqlite.model.util;

import java.sql.Connection;

public class ImportadorMasivo {

	
	public static <T extends GenericDao> void cargarArchivoBatch(String ruta, Connection conn, Class<T> clase)  throws Exception {
		T genericDao =  clase.newInstance();
		genericDao.insertBatch(ruta, conn);
	}
	
}
