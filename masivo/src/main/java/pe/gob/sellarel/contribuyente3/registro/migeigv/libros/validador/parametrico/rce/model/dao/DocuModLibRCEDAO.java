/*
 * Declares one yes/no check on a voucher identified by taxpayer number, tax period and COD_CAR,
 * scoped by a KeyUsu.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface DocuModLibRCEDAO {
	
	boolean validaBorradoComprobanteDOCUMODLIB(KeyUsu keyUsu, String numRuc, String perTrib, String codCar) throws Exception;

}
