package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompComparaRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Holds the comparison proposal rows; callers usually clear the table before inserting again.
 */
public interface IComparaPropuestaRCEDAO {
	/**
	 *Elimina todas las filas de la tabla COMPARA_PROPUESTA
	 * @param keyU
	 * @return
	 * @throws Exception
	 */
	boolean eliminarDatosTabla(KeyUsu keyU) throws Exception;

	/**
	 * Inserta una lista en la tabla COMPARA_PROPUESTA
	 * @param compPropUltimas
	 * @param key
	 * @return
	 * @throws Exception
	 */
	boolean agregarMasivo(List<CompComparaRCE> compPropUltimas, KeyUsu key)throws Exception;
}
