package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostComp;

import persistence.api.sqlite.model.KeyUsu;

/**
 * <h1>IDAO AJ_POST_COMP</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> AjPostCompDAO.java<br>
 * <b>DESCRIPCION: </b> INTERFAZ DAO PARA AJ_POST_COMP<br>
 * </p>
 *
 */
public interface AjPostCompDAO {

	/**
	 * Takes a whole list in one call and returns an Integer result, unlike the single-row inserts
	 * in sibling DAOs.
	 */
	public Integer insertar(List<AjPostComp> ajPostComps, KeyUsu dbConnectionKey) throws Exception;
	/**
	 * Loads rows from a text payload in one batch rather than object by object.
	 */
	public void insertBatchFile(String reqData, KeyUsu currentKey) throws Exception;
	/**
	 * Removes every row reachable through the given key, with no filter.
	 */
	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
}
