/*
 * Declares operations on a KeyUsu connection. contarLineasArchivoTXT returns an Integer, and
 * ejecutarQueryFile takes script content as one String. listaDuplicidadPropuestaTXT returns a Map
 * of Object values that callers must cast. The remaining calls are batch insert, download and
 * eliminarTodo.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

/**
 * 
 * <h1>CompTxtDAO</h1>
 * 
 *  <p><b>NOMBRE CLASE: </b> CompTxtDAO.java</p>
 *
 */
public interface CompTxtDAO {
	public Integer contarLineasArchivoTXT(KeyUsu key) throws Exception ;

	public void ejecutarQueryFile(String queryScriptFileContent, KeyUsu defaultKey) throws Exception ;
	public Map<String, Object> listaDuplicidadPropuestaTXT(KeyUsu key) throws Exception;
	public void insertBatchFile(String reqData, KeyUsu currentKey) throws Exception;

    public void eliminarTodo(KeyUsu currentKey) throws Exception;
	public void downloadBatchFile(KeyUsu connectionKey, String location, String script) throws Exception;
}
