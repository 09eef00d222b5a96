/*
 * Declares a yes/no lookup of a COD_CAR for the taxpayer and period in a KeyUsu, and a bulk load
 * of rows from a file path.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface CompAjustPostNDRCEDAO {
	boolean validaExistenciaComprobanteAjustePosteriorNoDomBD(KeyUsu keyUsu, String codCar) throws Exception;

	void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception;
}
