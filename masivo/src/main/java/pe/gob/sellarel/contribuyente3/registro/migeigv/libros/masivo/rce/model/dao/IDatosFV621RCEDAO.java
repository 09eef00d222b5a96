package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DatosFV621;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Stores DatosFV621 data per period for the key's database.
 */
public interface IDatosFV621RCEDAO {
	/**
	 * Inserta un registro en la tabla DatosFV621
	 * @param keyU
	 * @param datosFV621
	 * @return si se inserto correctamemte
	 * @throws Exception
	 */
	boolean agregarDatosFV621(KeyUsu keyU, DatosFV621 datosFV621, String periodo)throws Exception;
	/**
	 * Deletes by phase, origin and period, which together pick the rows to remove.
	 */
	boolean eliminarPorMigra(KeyUsu keyU, String fase, String origen, String periodo)throws Exception;
}
