package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.CompTxt;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.CompTxtRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * DAO for the COMPTXT table; ordinary reads use the connection GenericDao resolves from the
 * KeyUsu.
 */
public class CompTxtDAORCEImpl extends GenericDao implements CompTxtRCEDAO {

	/**
	 * <p>
	 * Descripción: insercion masiva de archivos
	 * </p>
	 * <p>
	 * Tipo del método: public
	 * </p>
	 * 
	 * @param ruta
	 * @param keyUsu
	 * @throws Exception
	 */

	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {

		// The flag is set before opening "dbmasivo" and is never reset here, so later connections
		// also see it as true.
		DBConex.IS_MASIVO = true;
		// The database path is built from the RUC, book code and tax period in keyUsu, so each
		// combination loads into its own file.
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
				DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		// Loads the file at ruta into the table mapped by CompTxt over the dedicated bulk
		// connection.
		insertBatchFile(ruta, cnMasivo, CompTxt.class);
		// Closing is not in a finally block, so if the load throws, "dbmasivo" stays open.
		DBConex.getInstance().closeConexion("dbmasivo");

	}

	/**
	 * metodo que lista los COD_CAR repetidos en COMPTXT con su cantidad
	 * 
	 * @param keyUsu
	 * @return
	 * @throws Exception
	 */
	@Override
	public Map<String, Object> listaDuplicidadPropuestaTXT(KeyUsu keyUsu) throws Exception {
		// Keys are COD_CAR values and values are their counts as strings, for example "3"; the map
		// is empty when no code repeats.
		Map<String, Object> lista = new HashMap<String, Object>();
		// HAVING tot > 1 returns only codes that occur at least twice.
		String sentencia = "SELECT COD_CAR,count(COD_CAR) as tot FROM COMPTXT  GROUP BY 1 HAVING tot > 1";

		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);
				ResultSet result = sqlQuery.executeQuery()) {
			while (result.next()) {
				lista.put(result.getString(1), result.getString(2));
			}
		}
		return lista;

	}

	/**
	 * metodo que ejecuta las sentencias separadas por ';' de un archivo de recursos
	 * 
	 * @param file
	 * @param keyUsu
	 * @throws Exception
	 */
	@Override
	public void ejecutarQueryFile(String file, KeyUsu keyUsu) throws Exception {

		// Lines are appended with a newline, so a statement may span several lines and a line
		// comment ends at its own line.
		StringBuilder listaQuery = new StringBuilder();

		// Se lee el fichero, línea a línea
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(CompTxtDAORCEImpl.class.getResourceAsStream(file)))) {
			while (reader.ready()) {
				listaQuery.append(reader.readLine()).append('\n');
			}
		}

		// Splitting on every ';' means no statement may contain a ';' inside a string literal. The
		// text after the last ';' also runs as a statement.
		String[] querys = listaQuery.toString().split(";");
		try (Statement stmt = getConnection(keyUsu).createStatement()) {
			for (String string : querys) {
				// Skips pieces that are empty or only whitespace, such as the one after a
				// trailing ';'.
				if (string.trim().length() > 0) {
					stmt.execute(string);
				}

			}
		}
	}

}
