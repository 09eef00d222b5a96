/*
 * Declares AjustePost operations, all keyed by a KeyUsu connection and all allowed to throw any
 * Exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjustePost;

import persistence.api.sqlite.model.KeyUsu;

/**
 * <h1>IDAO AJUSTEPOST</h1>
 * <p>
 * <b>NOMBRE CLASE: </b> AjustePostDAO.java<br>
 * <b>DESCRIPCION: </b> INTERFAZ DAO PARA AJUSTEPOST<br>
 * </p>
 *
 */
public interface AjustePostDAO {

	/**
	 * Here the entity comes before the connection key, unlike AjPostConsDAO.insertar. insertar and
	 * correlativo return Integer rather than int, so allow for null before unboxing.
	 */
	public Integer insertar(AjustePost ajustePost, KeyUsu dbConnectionKey) throws Exception;
	public Integer correlativo(KeyUsu dbConnectionKey) throws Exception;
	public void eliminarTodo(KeyUsu dbConnectionKey) throws Exception;
	/**
	 * Returns an AjPostCons, the type that AjPostConsDAO.insertar accepts, so the result can be
	 * passed there directly.
	 */
	public AjPostCons obtenerConsolidadoAjuste(KeyUsu dbConnectionKey) throws Exception;
}
