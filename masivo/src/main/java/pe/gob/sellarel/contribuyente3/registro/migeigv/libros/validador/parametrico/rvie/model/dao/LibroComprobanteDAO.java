package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao;

import persistence.api.sqlite.model.KeyUsu;

/**
 * DAO para representar la entidad LibroComprobante
 */
public interface LibroComprobanteDAO {

	/**
	 * Validar existencia de comprobante en el libro
	 * 
	 * @param keyUsu
	 * @param numRuc
	 * @param periodo
	 * @param codCar
	 * @return si existe o no un comprobante en el libro
	 * @throws Exception
	 */
	boolean validaExistenciaComprobanteLibroBD(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception;

}
