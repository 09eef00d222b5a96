/*
 * Declares a yes/no lookup of a voucher by taxpayer number, period and COD_CAR, and a bulk load
 * from a file path; the implementation never binds perTrib.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface CompAjustPostPANDRCEDAO {
	boolean validaExistenciaComprobanteAjustPostAnteriorBD(KeyUsu key, String numRUC, String perTrib, String codCAR) throws Exception;

	void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception;
}
