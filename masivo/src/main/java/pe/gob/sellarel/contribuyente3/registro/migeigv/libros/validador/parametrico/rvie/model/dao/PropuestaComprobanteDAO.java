package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.PropComp;

import persistence.api.sqlite.model.KeyUsu;

/**
 * DAO para representar la entidad PropuestaComprobante
 */
public interface PropuestaComprobanteDAO {

	/**
	 * obtener lista de propuestas del rvieta
	 * @param keyUsu
	 * @param codCar
	 * @return datos de propuesta
	 * @throws Exception
	 */
	List<PropComp> obtenerPropuesta(KeyUsu keyUsu, String codCar) throws Exception;

	/**
	 * Obtener total de datos de propuesta o libro
	 * @param keyUsu
	 * @param tipo 1 = propuesta / otro = libro
	 * @return total importe|cantidad_total
	 * @throws Exception
	 */
	String totalesComprobantes(KeyUsu keyUsu, int tipo) throws Exception;

	/**
	 * Validar existencia de comprobante en la propuesta
	 * @param keyUsu
	 * @param numRuc
	 * @param periodo
	 * @param codCar
	 * @return si existe o no un comprobante en la propuesta
	 * @throws Exception
	 */
	boolean validaExistenciaComprobantePropuestaBD(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception;

}
