/*
 * Declares a yes/no lookup of a voucher by taxpayer number, period and COD_CAR, and a bulk load of
 * rows from a file path.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface PreliminarNoDomRCEDAO {
	boolean validaExistenciaComprobantePreliminarNoDomBD(KeyUsu keyUsu, String numRuc, String periodo, String codCar) throws Exception;

	void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception;
}
