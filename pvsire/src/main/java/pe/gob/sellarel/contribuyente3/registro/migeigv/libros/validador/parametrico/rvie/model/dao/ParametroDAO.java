/*
 * Declares lookups for a per-user database chosen by a KeyUsu. Three methods map the codes of a
 * named parameter table to descriptions. The overloaded consultarIGV returns either the fields of
 * one code as a map or a list with one map per row.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao;

import java.util.List;
import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

public interface ParametroDAO {

	public Map<String, String> obtenerMapParametros(KeyUsu keyUsu, String tabla) throws Exception;
	
	public Map<String, String> obtenerDescripParametricos(KeyUsu keyUsu, String tabla) throws Exception;
	
	public Map<String, String> obtenerDescripParametricosRCE(KeyUsu keyUsu, String tabla) throws Exception;
	

	public Map<String, String> consultarIGV(KeyUsu keyUsu, String codIgv) throws Exception;
	
	/**
	 * Obtiene el valor IGV vigente en un lista
	 * 
	 * @param keyUsu
	 * @return
	 * @throws Exception
	 */
	public List<Map<String, Object>> consultarIGV(KeyUsu keyUsu) throws Exception;
	
	
}
