/*
 * Reads and writes inconsistency records in the per-user SQLite database.
 * resumenInconsistenciaImport counts records per code for one ticket and type, using the
 * connection GenericDao supplies for a KeyUsu. insertBatchFile instead opens a separate named bulk
 * connection for the same user, loads a file through it and closes it.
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
	public Map<String, Integer> resumenInconsistenciaImport(KeyUsu keyUsu, String numTicket, String tipo) throws Exception {
		// Keys are inconsistency codes and values their counts; for example, two rows with code X
		// and one with Y give {X=2, Y=1}. Being a HashMap, it does not keep the descending count
		// order the query asks for.
		Map<String, Integer> resul = new HashMap<String, Integer>();
		String sentencia= "SELECT COD_INCONSIS,count(1) as CANT FROM INCONSIST " + 
						   "WHERE NUM_TICKET=? AND COD_TIPO_INCONSIS=? GROUP BY 1 ORDER BY CANT DESC";
		try(
		PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);) {
			sqlQuery.setString(1, numTicket);
			sqlQuery.setString(2, tipo);
			try(
			ResultSet result = sqlQuery.executeQuery();) {
				while(result.next()) {
					resul.put(result.getString("COD_INCONSIS"), result.getInt("CANT"));
				}
			}
		} 
		return resul;
	}
	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception{

		// The static flag is set before the connection is opened and is still set when this method
		// returns.
		DBConex.IS_MASIVO = true;
		Connection cnMasivo= DBConex.getInstance().initConexion("dbmasivo", DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		this.insertBatchFile(ruta, cnMasivo, Inconsist.class);
		// Reached only if the batch insert returns without throwing; the connection is closed by
		// the same name it was opened with.
		DBConex.getInstance().closeConexion("dbmasivo");
	}
	
	
	
	
}
