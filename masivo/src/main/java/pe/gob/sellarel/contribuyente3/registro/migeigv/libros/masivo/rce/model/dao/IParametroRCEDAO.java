package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;
import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Reads parameters; the result map presumably uses the requested names as keys.
 */
public interface IParametroRCEDAO {

	/**
	 * Obtiene los parametros de informacionAdicional de la tabla PARAMTD formato new
	 * @param key
	 * @param nombres lista de nombres de parametros
	 * @return lista de bean's de parametros
	 * @throws Exception
	 */
	public Map<String, String> obtenerParametros(KeyUsu key,List<String> nombres)throws Exception;
	
	/**
	 * Obtiene la descripcion de una inconsistencia
	 * @param key
	 * @param CODCAR 
	 * @param codInconsistencia 
	 * @return
	 * @throws Exception
	 */
	public String obtenerDescripInc(KeyUsu key,String CODCAR,String codInconsistencia)throws Exception;
}
