package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Todo documento debe contener el proceso principal
 * El proceso principal este determinado por tres atributos los cuales son
 * codigo Car , codigo Libro Jo, Periodo , el estado debe ser cambiada segun
 * correspode 1=> exito 2=> fallo ... etc
 * 
 */

public interface IProcesoMasivoRCEDAO {

	/**
	 * Actualiza una tabla segun ciertos parametros
	 * 
	 * @param proceso
	 * @param key
	 * @return
	 * @throws Exception
	 */
	Integer actualizarProceso(ProcMasivoRCE proceso, KeyUsu key) throws Exception;

	/**
	 * Adds a process summary row and returns an Integer result.
	 */
	Integer insertarProcMasResumen(KeyUsu key, ProcMasResRCE info) throws Exception;

	/**
	 * Deletes the summary rows for one process code.
	 */
	void eliminarProcMasResumen(KeyUsu key, String codProceso) throws Exception;

	/**
	 * Finds a bulk process by its identifier.
	 */
	ProcMasivoRCE buscarProcesoMasivo(KeyUsu key, String identificador) throws Exception;

	/**
	 * Inserts or updates the migrated-row counts for one process summary.
	 */
	void upsertFilasMigradas(KeyUsu key, ProcMasResRCE info) throws Exception;
	
	/**
     * Actualiza información con una llave estática para actualizaciones
     * 
     * @param key
     * @param campos
     * @param whereFields
     * @throws Exception
     */
    public void actualizar(KeyUsu key, Map<String, Object> campos, Map<String, Object> whereFields) throws Exception;
}
