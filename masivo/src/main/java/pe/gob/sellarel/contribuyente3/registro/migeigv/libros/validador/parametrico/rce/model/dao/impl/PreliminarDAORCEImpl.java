/*
 * Works on COMPLIBRO rows keyed by RUC, tax period and COD_CAR. One method deletes the matching
 * rows and reports whether any were removed; the other checks whether a matching row exists. Both
 * use the connection that the inherited getConnection gives for the KeyUsu.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.PreliminarRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class PreliminarDAORCEImpl extends GenericDao implements PreliminarRCEDAO {

	@Override
	public boolean validaBorradoComprobanteCOMPLIBRO(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		boolean band = false;

		java.lang.String sentencia = "DELETE FROM COMPLIBRO WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);) {

			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			sqlQuery.setString(3, codCar);
			int cant = sqlQuery.executeUpdate();
			if (cant > 0) {
				band = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return band;

	}

	@Override
	public boolean validaExistenciaComprobanteReemplazoBD(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		String re = null;
		java.lang.String sentencia = "SELECT COD_CAR FROM COMPLIBRO WHERE NUM_RUC = ?"
				+ " AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			sqlQuery.setString(3, codCar);
			// The loop keeps the last COD_CAR it reads. Since the WHERE clause requires COD_CAR to
			// equal the argument, any row makes re non-null and the result true. Unlike the
			// delete, exceptions here reach the caller.
			try (ResultSet result = sqlQuery.executeQuery()) {
				while (result.next()) {
					re = result.getString("COD_CAR");
				}
			}
		}
		if (re != null) {
			return true;
		} else {
			return false;
		}
	}
}
