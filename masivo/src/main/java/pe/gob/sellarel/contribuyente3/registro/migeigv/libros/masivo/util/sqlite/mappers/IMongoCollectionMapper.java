package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers;

import java.sql.ResultSet;
import java.util.Map;

/**
 * A single abstract method lets callers pass a lambda that turns the current ResultSet row into
 * one element.
 */
@FunctionalInterface
public interface IMongoCollectionMapper<E> {
	
	/**
	 * Obtiene un elemento 'E' y mapea
	 * 
	 * @param rs
	 *            Atributos actuales
	 * @param objMap
	 *            Propiedad extra para mayor flexibilidad
	 * @return Elemento mapeado para una colección en MongoDB
	 */
	public E map (ResultSet rs, Map<String, Object> objMap) throws Exception;
	
}
