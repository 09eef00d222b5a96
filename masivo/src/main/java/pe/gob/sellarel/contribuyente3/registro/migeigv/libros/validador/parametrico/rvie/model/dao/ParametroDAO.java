package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao;

import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

/**
 * DAO para representar la entidad Parametro
 */
public interface ParametroDAO {

	/**
	 * Obtener lista de parametros a partir de un tipo de tabla
	 * @param keyUsu
	 * @param codTabla
	 * @return parametros por codigo
	 * @throws Exception
	 */
	Map<String, String> obtenerMapParametros(KeyUsu keyUsu, String codTabla) throws Exception;

	/**
	 * Obtner mapa de tablas de parametros y su descripcion
	 * @param keyUsu
	 * @param codTabla
	 * @return parametros por descripcion
	 * @throws Exception
	 */
	Map<String, String> obtenerDescripParametricos(KeyUsu keyUsu, String codTabla) throws Exception;
	
	/**
	 * Obtener mapa de parametros con su descripcion completa
	 * @param keyUsu
	 * @param codTabla
	 * @return parametros por descripcion
	 * @throws Exception
	 */
	Map<String, String> obtenerDescripParametricosRCE(KeyUsu keyUsu, String codTabla) throws Exception;
}
