package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocModPropAct;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Stores DOCMOD_PROPACT rows, either edited from a list or loaded from a file.
 */
public interface IDocModPropActRCEDAO {
	/**
	 * Modifica un masivo en la tabla de DOCMOD_PROPACT
	 * @param docModPropAct
	 * @param keyU
	 * @return Devuelve si se modifico correctamente
	 * @throws Exception 
	 */
	boolean editarMasivo(List<DocModPropAct> docModPropAct, KeyUsu keyU)throws Exception;
	
	/**
	 * Agrega un masivo a la tabla DOCMOD_PROPACT
	 *
	 * @throws Exception
	 */
	public void insertBatchFile(String fileName, KeyUsu key)throws Exception;
	
	/**
	 * Agrega o actualiza un masivo a la tabla DOCMOD_PROPACT
	 *
	 * @throws Exception
	 */
	public void upsertBatchFile(String fileName, KeyUsu key)throws Exception;
	
}
