package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.NoInclComp;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.IGenericDao;

/**
 * <h1>INoInclComp</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> NoInclCompDAO.java<br>
 * <b>DESCRIPCION: </b> INTERFAZ PARA MANEJAR LAS REQUEST DE NOINCLCOMP<br>
 * </p>
 *
 */
public interface NoInclCompDAO extends IGenericDao{

	/**
	 * Returns every row reachable through the key, with no period filter.
	 */
	List<NoInclComp> obtenerListaNoIncluidoCompro(KeyUsu dbConnectionKey) throws Exception;
	void insertBatchFile(String data, KeyUsu currentKey) throws Exception;
	/**
	 * commit sets when commits happen during the load; the two-argument overload uses the default.
	 */
	void insertBatchFile(String data, KeyUsu currentKey, Integer commit) throws Exception;
	/**
	 * Upsert, so existing rows are updated instead of being inserted again.
	 */
	void upsertBatchFile(String options, KeyUsu connectionKey) throws Exception;
}
