/*
 * Checks for and loads NODOMICILIADOS data. The existence check looks up one RUC, tax period and
 * COD_CAR, and the loader reads a batch file with the NoDomiciliados model. The loader sets
 * DBConex.IS_MASIVO and opens the "dbmasivo" connection at the path built from the KeyUsu's RUC,
 * book code and period. It closes that connection after the inherited insert returns.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.PreliminarNoDomRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class PreliminarNoDomDAORCEImpl extends GenericDao implements PreliminarNoDomRCEDAO {

	@Override
	public boolean validaExistenciaComprobantePreliminarNoDomBD(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) throws Exception {
		String re = null;
		java.lang.String sentencia = "SELECT COD_CAR FROM NODOMICILIADOS WHERE NUM_RUC = ?"
				+ " AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			sqlQuery.setString(3, codCar);
			// Any matching row leaves re non-null, because COD_CAR must equal the argument, so the
			// method returns true. No row returns false, and exceptions propagate to the caller.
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

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {

		DBConex.IS_MASIVO = true;
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
				DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		insertBatchFile(ruta, cnMasivo, NoDomiciliados.class);
		DBConex.getInstance().closeConexion("dbmasivo");

	}

}
