/*
 * Works with the COMPTXT table. It counts the table's rows, bulk-loads a file into it through the
 * masivo connection, runs a SQL script read from the classpath, finds duplicated COD_CAR values,
 * clears the table and exports through PersistenceApi.downloadBatchFile. The methods that use the
 * shared persistence object set its connection first, so each call rebinds it to the KeyUsu given,
 * while ejecutarQueryFile and listaDuplicidadPropuestaTXT use JDBC directly.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompTxt;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompTxtDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class CompTxtDAOImpl extends GenericDao implements CompTxtDAO{

	PersistenceApi<CompTxt> persistence = new PersistenceApi<CompTxt>(CompTxt.class);

	@Override
	public Integer contarLineasArchivoTXT(KeyUsu keyUsu) throws Exception {
		String sentencia = "SELECT COUNT(1) row_count FROM COMPTXT p";
		persistence.setCn(getConnection(keyUsu));
		// The result is cast to Integer and unboxed. COUNT(1) gives 0 on an empty table, so no
		// null check is needed here, unlike with MAX.
		return (int) persistence.executeQueryForObject(sentencia, null, null) ;
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			// The connection comes from the masivo database opened by name and is closed on both
			// paths. The catch rethrows so that failures reach the caller.
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			this.insertBatchFile(ruta, cnMasivo, CompTxt.class);
			this.closeConection(DBConex.NOMBRE_BD_MASIVO);
		}catch(Exception e) {
			this.closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
		
	}

	@Override
	public void ejecutarQueryFile(String query, KeyUsu keyUsu) throws Exception {
		StringBuilder listaQuery = new StringBuilder();
		// query names a classpath resource, resolved by Class.getResourceAsStream relative to this
		// class.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(CompTxtDAOImpl.class.getResourceAsStream(query)))) {
			while (reader.ready()) {
				// Lines are joined with a line break, so a statement may span several lines and
				// a comment that starts with -- ends at its own line.
				listaQuery.append(reader.readLine()).append('\n');
			}
		}
		// Statements are separated by splitting on every semicolon, so the script must not hold a
		// semicolon inside a literal or a comment.
		String[] querys = listaQuery.toString().split(";");
		// All statements run in turn on one Statement. A failing statement ends the loop and its
		// exception propagates.
		try (Statement stmt = getConnection(keyUsu).createStatement()) {
			for (String sql : querys) {
				// Skips pieces that are empty or hold only whitespace, such as the one after a
				// trailing semicolon.
				if (sql.trim().length() > 0) {
					stmt.execute(sql);
				}
			}
		}
		
	}

	@Override
	public Map<String,Object> listaDuplicidadPropuestaTXT(KeyUsu keyUsu)throws Exception {
		Map<String,Object> lista = new HashMap<String,Object>();
		// Example: if COD_CAR 'A' appears three times and 'B' once, the map gets only A -> "3".
		// The count is stored as a string.
		String sentencia = "SELECT COD_CAR,count(COD_CAR) as tot FROM COMPTXT "
						 + " GROUP BY 1 HAVING tot > 1";
		try(PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)){
			try(ResultSet result = sqlQuery.executeQuery()){
				while ( result.next() ) {
					lista.put(result.getString(1), result.getString(2));
				}
				
			}
		}
		return lista;
	}

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// There is no WHERE clause, so every row is removed.
		persistence.executeQueryUpdate("DELETE FROM COMPTXT ");
		
	}
	@Override
	public void downloadBatchFile(KeyUsu kuDao,String rutaFile,String param) throws Exception {
		persistence.setCn(getConnection(kuDao));
		persistence.downloadBatchFile(rutaFile, param);
	}
}
