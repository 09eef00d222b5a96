package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DocuModAjus;

import persistence.api.sqlite.model.KeyUsu;

/**
 * <h1>IDAO DOCUMODAJUSTE</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> DocuModAjusDAO.java<br>
 * <b>DESCRIPCION: </b> DAO PARA DOCUMODAJUSTE<br>
 * </p>
 *
 */
public interface DocuModAjusDAO {

	/**
	 * Loads a text payload in one batch, while insertar takes a ready list of objects.
	 */
	public void insertBatchFile(String reqData, KeyUsu currentKey) throws Exception;
	public Integer insertar(List<DocuModAjus> docuModAjus, KeyUsu dbConnectionKey) throws Exception;
	/**
	 * Clears every row before a reload, with no filter.
	 */
	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
}
