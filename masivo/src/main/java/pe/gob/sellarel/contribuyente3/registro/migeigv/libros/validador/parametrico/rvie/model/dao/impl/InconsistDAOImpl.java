/*
 * Summarizes and bulk-loads rows of the INCONSIST table. The summary counts inconsistencies of one
 * type through the connection GenericDao gives for the KeyUsu. The bulk load instead opens a
 * separate "dbmasivo" connection to the path built from the RUC, book code and tax period, hands
 * the file to the inherited loader as Inconsist rows, and then closes that connection.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.InconsistDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class InconsistDAOImpl extends GenericDao implements InconsistDAO {

	@Override
	public Map<String, Integer> resumenInconsistenciaImport(KeyUsu keyUsu, String numTicket, String tipo)
			throws Exception {
		Map<String, Integer> resul = new HashMap<>();
		// Groups by the first selected column, so each inconsistency code of the given type maps
		// to its row count; a type with no rows gives an empty map.
		String sentencia = " SELECT COD_INCONSIS,count(1) as CANT FROM INCONSIST WHERE COD_TIPO_INCONSIS=? GROUP BY 1 ORDER BY CANT DESC";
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
		super.insertBatchFile(ruta, cnMasivo, Inconsist.class);
		DBConex.getInstance().closeConexion("dbmasivo");
	}

}
