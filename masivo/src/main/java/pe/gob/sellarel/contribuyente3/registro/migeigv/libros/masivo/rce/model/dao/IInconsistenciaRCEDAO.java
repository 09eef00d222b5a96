package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Manages inconsistency rows; the deletes are keyed by origin, box, phase or period.
 */
public interface IInconsistenciaRCEDAO {
	
	/**
	 * Agrega un masivo a la tabla INCONSISTENCIA_ENTRADA
	 * @param keyU
	 * @param inconsistRCEs masivo a insertar
	 * @return si esta OK
	 * @throws Exception
	 */
	boolean agregarMasivo(KeyUsu keyU, List<InconsistRCE> inconsistRCEs)throws Exception;
	
	/**
	 * Updates inconsistencies in bulk according to their origin.
	 */
	boolean editarPorOrigenMasivo(KeyUsu key, List<InconsistRCE> inconsistRCEs) throws Exception;
	/**
	 * Removes rows matching all four codes together.
	 */
	boolean eliminarInconsitenciaPorCodInconsistencia(KeyUsu key,String matricula, String codJO, String codInc, String codCAS)
			throws Exception;
	/**
	 * Summarises inconsistency types for one book code.
	 */
	List<TipoInconsistencia> resumirInconsistencias(KeyUsu key,String codLibro) throws Exception;
	
	/**
	 * Eliminar relacionados a origen  libro
	 * :String codOrigen, String codLibro
	 * 
	 * @return
	 * @throws Exception
	 */
	boolean eliminarpPorCodOrigenInconsLibro(KeyUsu key,String codOrigen, String codLibro)throws Exception;
	
	/**
	 * Eliminar relacionados a casilla, libro .
	 * String codCas
	 * @return
	 * @throws Exception
	 */
	boolean eliminarCasillaInconsLibro(KeyUsu key,String codCas)throws Exception;
	
	/**
	 * Deletes by phase, origin and period, matching IDatosFV621RCEDAO.eliminarPorMigra.
	 */
	boolean eliminarPorMigraInconsis(KeyUsu keyU, String fase, String origen, String periodo)throws Exception;
	
	/**
	 * Same as eliminarPorMigraInconsis, but without the period filter.
	 */
	boolean eliminarPorMigraCasillaInconsis(KeyUsu keyU, String fase, String origen)throws Exception;
}
