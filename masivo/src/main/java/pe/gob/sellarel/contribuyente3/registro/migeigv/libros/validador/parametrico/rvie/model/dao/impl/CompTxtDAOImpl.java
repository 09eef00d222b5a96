/*
 * Loads and queries the COMPTXT table of comprobantes read from a TXT file, and runs SQL scripts
 * packed as classpath resources. The bulk load opens its own "dbmasivo" connection to the database
 * path built from the RUC, book code and tax period held in KeyUsu. The duplicate listing and the
 * script runner use the connection GenericDao returns for the same KeyUsu.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompTxt;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.CompTxtDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class CompTxtDAOImpl extends GenericDao implements CompTxtDAO {

	/**
	 * Sets the mass-load flag before opening the connection and leaves it set afterwards; the
	 * inherited loader maps the file's rows onto CompTxt.
	 */
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		DBConex.IS_MASIVO = true;
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
				DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		insertBatchFile(ruta, cnMasivo, CompTxt.class);
		DBConex.getInstance().closeConexion("dbmasivo");
	}

	@Override
	public Map<String, Object> listaDuplicidadPropuestaTXT(KeyUsu keyUsu) throws Exception {
		Map<String, Object> lista = new HashMap<>();
		// Only codes that appear more than once are kept; e.g. three rows with COD_CAR "A" give
		// the entry "A" -> "3", with the count stored as a String.
		String sentencia = "SELECT COD_CAR,count(COD_CAR) as tot FROM COMPTXT  GROUP BY 1 HAVING tot > 1";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet result = sqlQuery.executeQuery()) {
			while (result.next()) {
				lista.put(result.getString(1), result.getString(2));
			}
		}
		return lista;
	}

	@Override
	public void ejecutarQueryFile(String file, KeyUsu keyUsu) throws Exception {
		StringBuilder listaQuery = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(CompTxtDAOImpl.class.getResourceAsStream(file)))) {
			// Lines are joined with a line break, so a statement may span several lines and a
			// line comment ends at its own line.
			while (reader.ready()) {
				listaQuery.append(reader.readLine()).append('\n');
			}
		}
		// Every semicolon splits, so the script must use ';' only to end statements; one inside a
		// string literal would cut that statement in two.
		String[] querys = listaQuery.toString().split(";");
		try (Statement stmt = getConnection(keyUsu).createStatement()) {
			for (String string : querys) {
				// Skips pieces that are empty or hold only whitespace, such as the one left by a
				// trailing semicolon.
				if (string.trim().length() > 0) {
					stmt.execute(string);
				}
			}
		}
	}

}
