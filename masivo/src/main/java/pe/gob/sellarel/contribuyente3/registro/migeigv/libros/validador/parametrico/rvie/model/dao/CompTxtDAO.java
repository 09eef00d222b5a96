package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao;

import java.util.Map;

import persistence.api.sqlite.model.KeyUsu;

/**
 * DAO para representar la entidad CompTxt (comprobantes cargados x TXT)
 */
public interface CompTxtDAO {

	/**
	 * lista la cantidad de las duplicados de la propuesta
	 * 
	 * @return lista de codigo y cantidad de duplicidad
	 * @throws Exception
	 */
	Map<String, Object> listaDuplicidadPropuestaTXT(KeyUsu keyUsu) throws Exception;

	/**
	 * Ejecuta un script (query)
	 * 
	 * @param file : Ruta del script
	 * @throws Exception
	 */
	void ejecutarQueryFile(String file, KeyUsu keyUsu) throws Exception;
}
