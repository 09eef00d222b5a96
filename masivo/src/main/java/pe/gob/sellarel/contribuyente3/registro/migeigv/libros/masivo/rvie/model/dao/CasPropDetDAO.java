package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasPropDet;

import persistence.api.sqlite.model.KeyUsu;

/**
 * <h1>IDAO CAS_PROP_DET</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> CasPropDetDAO.java<br>
 * <b>DESCRIPCION: </b> INTERFAZ DE DAO PARA CAS_PROP_DET<br>
 * </p>
 *
 */
public interface CasPropDetDAO {

	/**
	 * Clears all rows before a reload; insertar then adds one row per call.
	 */
	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
	public void insertar(KeyUsu dbConnectionKey, CasPropDet casPropDet) throws Exception;
}
