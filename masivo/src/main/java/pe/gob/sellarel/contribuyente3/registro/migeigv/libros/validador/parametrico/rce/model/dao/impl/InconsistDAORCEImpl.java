/*
 * Summarises and loads inconsistency records. A summary query counts INCONSIST rows per
 * COD_INCONSIS for one COD_TIPO_INCONSIS. A batch loader reads a file with the Inconsist model
 * through the "dbmasivo" connection. The loader sets DBConex.IS_MASIVO, opens that connection at
 * the path built from the KeyUsu, and closes it after the inherited insert.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.InconsistRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class InconsistDAORCEImpl extends GenericDao implements InconsistRCEDAO {

	@Override
	public Map<String, Integer> resumenInconsistenciaImport(KeyUsu keyUsu, String numTicket, String tipo)
			throws Exception {

		Map<String, Integer> resul = new HashMap<String, Integer>();

		// GROUP BY 1 groups on COD_INCONSIS, so rows X, X, Y of the given type give {X=2, Y=1}.
		// Because the result is a HashMap, the CANT DESC order of the query does not carry into
		// it.
		java.lang.String sentencia = " SELECT"
				+ " COD_INCONSIS,count(1) as CANT FROM INCONSIST WHERE COD_TIPO_INCONSIS=?"
				+ " GROUP BY 1 ORDER BY CANT DESC";

		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, tipo);
			try (ResultSet result = sqlQuery.executeQuery()) {
				while (result.next()) {
					resul.put(result.getString("COD_INCONSIS"), result.getInt("CANT"));
				}
			}
		}

		return resul;
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {

		DBConex.IS_MASIVO = true;
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
				DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		insertBatchFile(ruta, cnMasivo, Inconsist.class);
		DBConex.getInstance().closeConexion("dbmasivo");

	}
}
