package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao;

import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

/**
 * DAO para representar la entidad Inconsist (inconsistencias registro ventas)
 */
public interface InconsistDAO {

	/**
	 * Resumen de inconsistencias en la importación
	 * @param nroRuc
	 * @return counts
	 * @throws Exception
	 */
	Map<String, Integer> resumenInconsistenciaImport(KeyUsu keyUsu, String nroRuc, String tipo) throws Exception;

	/**
	 * Ingresar data de manera masiva a BD
	 * 
	 * @param ruta : Archivo Maestro
	 * @param keyUsu
	 * @throws Exception
	 */
	void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception;
}
