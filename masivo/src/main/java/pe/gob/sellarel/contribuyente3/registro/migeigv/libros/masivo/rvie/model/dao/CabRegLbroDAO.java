package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CabRegLbro;

import persistence.api.sqlite.model.KeyUsu;

/**
 * <h1>IDAO CAB_REG_LBRO</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> CabRegLbroDAO.java<br>
 * <b>DESCRIPCION: </b> INTERFAZ PARA MANEJAR LAS REQUEST DE LA TABLA CAB_REG_LBRO<br>
 * </p>
 *
 */
public interface CabRegLbroDAO {

	/**
	 * Clears the whole table; call it before insertar when reloading, or the old header rows
	 * remain.
	 */
	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
	public void insertar(KeyUsu dbConnectionKey, CabRegLbro cabRegLbro) throws Exception;
}
