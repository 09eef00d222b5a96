/*
 * Declares a bulk load from a file path and a yes/no check on a voucher identified by taxpayer
 * number, tax period and COD_CAR.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface DocuModPropActRCEDAO {
	
	void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception;
	
	boolean validaBorradoComprobanteDOCUMODPROPACT(KeyUsu keyUsu, String numRuc, String perTrib, String codCar) throws Exception;

}
