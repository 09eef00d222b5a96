/*
 * Declares a single insertBatchFile operation, which receives its data as one String together with
 * the KeyUsu connection key.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import persistence.api.sqlite.model.KeyUsu;

/**
 * 
 * <h1>CompExporta</h1>
 * 
 *  <p><b>NOMBRE CLASE: </b> CompExportaDAO.java</p>
 *
 */
public interface CompExportaDAO {

	public void insertBatchFile(String data, KeyUsu currentKey) throws Exception;
}
