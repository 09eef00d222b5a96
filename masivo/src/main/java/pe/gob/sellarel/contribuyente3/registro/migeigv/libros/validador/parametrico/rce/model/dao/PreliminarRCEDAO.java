/*
 * Declares two yes/no checks on a voucher identified by taxpayer number, tax period and COD_CAR,
 * both scoped by the caller's KeyUsu.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao;

import persistence.api.sqlite.model.KeyUsu;

public interface PreliminarRCEDAO {
	
	boolean validaExistenciaComprobanteReemplazoBD(KeyUsu keyUsu, String numRuc, String perTrib, String codCar) throws Exception;
	boolean validaBorradoComprobanteCOMPLIBRO(KeyUsu keyUsu, String numRuc, String perTrib, String codCar) throws Exception;

}
