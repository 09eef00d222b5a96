/*
 * Reads the parameter and IGV tables through the connection GenericDao gives for a KeyUsu. Each
 * method prepares one query, binds its argument and copies the rows into a new HashMap or list for
 * the caller. Three methods read rows of PARAMETRO for one table name and differ only in which
 * part of the description they keep. The consultarIGV overloads read IGV rows with COD_ESTADO 1:
 * either the dates of one code, or every rate and range column of each row. Statements and result
 * sets are closed by try-with-resources, and no state is shared between calls.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.ParametroDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class ParametroDaoImpl extends GenericDao implements ParametroDAO {

	public ParametroDaoImpl() {
	}

	public static final String Q_OBTENER_INFORMACION_COD_PARAMETRO = "SELECT "
			+ "COD_IGV, "
			+ "FECHA_INICIO, "
			+ "FECHA_FIN "
			+ "FROM IGV "
			+ "WHERE COD_ESTADO = '1'";

	@Override
	public Map<String, String> obtenerMapParametros(KeyUsu keyUsu, String tabla) throws Exception {
		Map<String, String> mapa=new HashMap<String, String>();
		
		// Only rows with COD_ESTADO 1 are read; if a code appears twice, the row read last wins
		// because put overwrites.
		String sentencia= "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA = ? AND COD_ESTADO = 1 ";
		try(
		PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);) {
			sqlQuery.setString(1, tabla);
			try(
			ResultSet result = sqlQuery.executeQuery();) {
				while(result.next()) {
					// JDBC matches column labels without regard to case, so the lowercase label
					// still reads COD_PARAMETRO.
					mapa.put(result.getString("cod_parametro"), result.getString("DES_PARAMETRO"));
				}
			}
		} 
		return mapa;
	}


	

	@Override
	public Map<String, String> obtenerDescripParametricos(KeyUsu keyUsu, String tabla) throws Exception {
		Map<String, String> mapa=new HashMap<String, String>();
		
		String sentencia= "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA = ? AND COD_ESTADO = 1 ";
		try(
		PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);) {
			sqlQuery.setString(1, tabla);
			try(
			ResultSet result = sqlQuery.executeQuery();) {
				while(result.next()) {
					// The pipe is escaped because split takes a regex, and the third field is
					// kept: "A|B|C" maps to "C". Fewer than three fields throws
					// ArrayIndexOutOfBoundsException, and a null description throws
					// NullPointerException.
					String arrDes[]=result.getString("DES_PARAMETRO").split("\\|");
					mapa.put(result.getString("cod_parametro"), arrDes[2]);
				}
			}
		} 
		return mapa;
	}
	@Override
	public Map<String, String> obtenerDescripParametricosRCE(KeyUsu keyUsu, String tabla) throws Exception {
		Map<String, String> mapa=new HashMap<String, String>();
		
		String sentencia= "SELECT COD_PARAMETRO, DES_PARAMETRO FROM PARAMETRO WHERE DES_TABLA = ? AND COD_ESTADO = 1 ";
		try(
		PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);) {
			sqlQuery.setString(1, tabla);
			try(
			ResultSet result = sqlQuery.executeQuery();) {
				while(result.next()) {
					// Keeps the whole description, unlike obtenerDescripParametricos, which keeps
					// only its third pipe-separated field.
					mapa.put(result.getString("COD_PARAMETRO"), result.getString("DES_PARAMETRO"));
				}
			}
		} 
		return mapa;
	}
	

	/**
	 * Obtiene el valor IGV vigente en un mapa
	 */
	@Override
	public Map<String, String> consultarIGV(KeyUsu keyUsu, String codIgv) throws Exception {
		Map<String, String> mapa=new HashMap<String, String>();
		String sentencia= "SELECT COD_IGV, FECHA_INICIO, FECHA_FIN FROM IGV WHERE COD_IGV = ? AND COD_ESTADO = 1 ";
		try(
		PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);) {
			sqlQuery.setString(1, codIgv);
			try(
			ResultSet result = sqlQuery.executeQuery();) {
				// With no matching row the map stays empty; with several, each row overwrites the
				// three keys, so the last row read is returned.
				while(result.next()) {
					mapa.put("COD_IGV", result.getString("COD_IGV"));
					mapa.put("FECHA_INICIO", result.getString("FECHA_INICIO"));
					mapa.put("FECHA_FIN", result.getString("FECHA_FIN"));
				}
			}
		} 
		return mapa;
	}

	
	/**
	 * Obtiene el valor IGV vigente en un lista
	 */
	@Override
	public List<Map<String, Object>> consultarIGV(KeyUsu keyUsu) throws Exception {
		List<Map<String, Object>> lista= new ArrayList<Map<String, Object>>();
		
		 String sentencia= "SELECT COD_IGV, FECHA_INICIO, FECHA_FIN, TASA, IMPUESTO, "
		 		+ "CASO1_MIN, CASO1_MAX, CASO2_MIN, CASO2_MAX, CASO3_MIN, CASO3_MAX, "
		 		+ "CASO4_MIN, CASO4_MAX, CASO5_MIN, CASO5_MAX FROM IGV WHERE COD_ESTADO = 1";
		// There is no parameter to bind, so the result set can be opened in the same resource list
		// as the statement.
		try(
		PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);
		ResultSet result = sqlQuery.executeQuery();) {
			while(result.next()) {
				// A new map per row keeps the rows independent in the returned list.
				Map<String, Object> mapa=new HashMap<String, Object>();
				mapa.put("COD_IGV", result.getString("COD_IGV"));
				mapa.put("FECHA_INICIO", result.getString("FECHA_INICIO"));
				mapa.put("FECHA_FIN", result.getString("FECHA_FIN"));
				// Rate and range columns are kept as strings, so callers must parse them; the list
				// follows the database's row order, since the query has no ORDER BY.
				mapa.put("TASA", result.getString("TASA"));
				mapa.put("IMPUESTO", result.getString("IMPUESTO"));
				mapa.put("CASO1_MIN", result.getString("CASO1_MIN"));
				mapa.put("CASO1_MAX", result.getString("CASO1_MAX"));
				mapa.put("CASO2_MIN", result.getString("CASO2_MIN"));
				mapa.put("CASO2_MAX", result.getString("CASO2_MAX"));
				mapa.put("CASO3_MIN", result.getString("CASO3_MIN"));
				mapa.put("CASO3_MAX", result.getString("CASO3_MAX"));
				mapa.put("CASO4_MIN", result.getString("CASO4_MIN"));
				mapa.put("CASO4_MAX", result.getString("CASO4_MAX"));
				mapa.put("CASO5_MIN", result.getString("CASO5_MIN"));
				mapa.put("CASO5_MAX", result.getString("CASO5_MAX"));
				lista.add(mapa);
			}
		} 
		return lista;
	}
	
	
	

	

}
