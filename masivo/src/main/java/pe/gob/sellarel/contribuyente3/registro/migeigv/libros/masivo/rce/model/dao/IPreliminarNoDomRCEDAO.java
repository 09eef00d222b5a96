package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Non-domiciled rows, inserted in bulk under a migra value and cleared by book.
 */
public interface IPreliminarNoDomRCEDAO {
	/**
	 * Obtiene una clase No domicialido por CAR
	 * @param keyU
	 * @param codCAR
	 * @return
	 * @throws Exception
	 */
	NoDomiciliados noDomiciliadoPorCodCAR(KeyUsu keyU,String codCAR,String codJO, String periodo)throws Exception;
	
	/**
	 * Agrega un masivo en tabla NoDomicialdos
	 * Devuelve si se realizo con exito o no
	 * @param keyU
	 * @param noDomiciliadoses
	 * @return
	 * @throws Exception
	 */
	boolean agregarMasivo(KeyUsu keyU, List<NoDomiciliados> noDomiciliadoses, String migra) throws Exception;
	/**
	 * Deletes every row for the given registration number and book code.
	 */
	boolean eliminarTodo(KeyUsu keyU, String matricula,String codJO)throws Exception;
}
