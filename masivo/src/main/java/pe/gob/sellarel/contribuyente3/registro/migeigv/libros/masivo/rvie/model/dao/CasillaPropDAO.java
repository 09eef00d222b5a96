package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaProp;

import persistence.api.sqlite.model.KeyUsu;

/**
 * <h1>IDAO CASILLA_PROP</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> CasillaPropDAO.java<br>
 * <b>DESCRIPCION: </b> INTERFAZ PARA MANEJAR LAS REQUEST DE LA TABLA CASILLA_PROP<br>
 * </p>
 *
 */
public interface CasillaPropDAO {

	/**
	 * Deletes all rows with no filter; pair it with insertar to rebuild the table.
	 */
	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
	public void insertar(KeyUsu dbConnectionKey, CasillaProp casillaProp) throws Exception;
	
}
