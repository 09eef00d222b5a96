package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.IGenericDao;

/**
 * <h1>IDAO DOCUMODLIB</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> DocuModLibDAO.java<br>
 * <b>DESCRIPCION: </b> INTERFAZ DE DAO PARA DOCUMODLIB<br>
 * </p>
 *
 */
public interface DocuModLibDAO extends IGenericDao{

	/**
	 * The Integer argument sets when commits happen during the batch load.
	 */
	void insertBatchFile(String reqData, KeyUsu currentKey, Integer commit) throws Exception;
	void insertBatchFile(String reqData, KeyUsu currentKey) throws Exception;
	/**
	 * Inserts or updates, so repeated loads do not create duplicate rows.
	 */
	void upsertBatchFile(String options, KeyUsu currentKey) throws Exception;

	/**
	 * Returns a Boolean telling whether the delete went through.
	 */
	public Boolean eliminaDocuModLib(KeyUsu dbConnectionKey) throws Exception;
}
