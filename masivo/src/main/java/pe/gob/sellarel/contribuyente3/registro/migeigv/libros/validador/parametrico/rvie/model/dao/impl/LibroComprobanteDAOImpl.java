/*
 * Checks whether a comprobante with a given RUC, tax period and COD_CAR is present in the
 * COMPLIBRO table of the user's database.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.LibroComprobanteDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class LibroComprobanteDAOImpl extends GenericDao implements LibroComprobanteDAO {

	@Override
	public boolean validaExistenciaComprobanteLibroBD(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		String re = null;
		String sentencia = "SELECT NUM_CDP FROM COMPLIBRO WHERE NUM_RUC =? AND PER_PERI_TRIBUTA = ? AND COD_CAR =?";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			sqlQuery.setString(3, codCar);
			try (ResultSet result = sqlQuery.executeQuery()) {
				// The loop keeps the NUM_CDP of the last matching row, so the result is true only
				// when some row matches and that last row has a non-null NUM_CDP.
				while (result.next()) {
					re = result.getString("NUM_CDP");
				}
			}
		}
		if(re != null) return true;
		return false;
	}

}
