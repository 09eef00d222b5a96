/*
 * Reads the active parameters (COD_ESTADO = 1) of one parameter table from PARAMETRO and returns
 * them keyed by COD_PARAMETRO. All three methods run the same query. They differ only in the value
 * stored: either the whole DES_PARAMETRO or one field cut out of it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.ParametroDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class ParametroDaoImpl extends GenericDao implements ParametroDAO {

	@Override
	public Map<String, String> obtenerMapParametros(KeyUsu keyUsu, String tabla) throws Exception {
		Map<String, String> mapa = new HashMap<>();
		String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA = ? AND COD_ESTADO = 1 ";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, tabla);
			try (ResultSet result = sqlQuery.executeQuery()) {
				while (result.next()) {
					// When two active rows share a code, the row read later overwrites the earlier
					// one in the map.
					mapa.put(result.getString("cod_parametro"), result.getString("DES_PARAMETRO"));
				}
			}
		}
		return mapa;
	}

	@Override
	public Map<String, String> obtenerDescripParametricos(KeyUsu keyUsu, String tabla) throws Exception {
		Map<String, String> mapa = new HashMap<>();
		String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA = ? AND COD_ESTADO = 1 ";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, tabla);
			try (ResultSet result = sqlQuery.executeQuery()) {
				while (result.next()) {
					// DES_PARAMETRO is split on a literal '|' and only its third field is kept,
					// e.g. "a|b|c|d" yields "c"; a description with fewer than three fields makes
					// the index throw ArrayIndexOutOfBoundsException.
					String [] arrDes = result.getString("DES_PARAMETRO").split("\\|");
					mapa.put(result.getString("cod_parametro"), arrDes[2]);
				}
			}
		}
		return mapa;
	}
	
	@Override
	public Map<String, String> obtenerDescripParametricosRCE(KeyUsu keyUsu, String tabla) throws Exception {
		Map<String, String> mapa = new HashMap<>();
		String sentencia = "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA = ? AND COD_ESTADO = 1 ";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, tabla);
			try (ResultSet result = sqlQuery.executeQuery()) {
				while (result.next()) {
					// Gives the same result as obtenerMapParametros: the full description text for
					// each code.
					mapa.put(result.getString("COD_PARAMETRO"), result.getString("DES_PARAMETRO"));
				}
			}
		}
		return mapa;
	}
}
