/*
 * Loads rows into the DOCUMODLIB table of the SQLite bulk database from pipe-delimited text files,
 * and deletes that table's rows by taxpayer and period. Plain inserts are handed to the inherited
 * GenericDao batch loader. Upserts read the file here, turn each line into an INSERT ... ON
 * CONFLICT DO UPDATE statement, and run those statements in committed chunks of 5000. Each load
 * method opens its connection from the KeyUsu values, closes it whether the load succeeds or
 * fails, and rethrows any failure.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModLibDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class DocuModLibDAOImpl extends GenericDao implements DocuModLibDAO  {

	PersistenceApi<DocuModLib> persistence = new PersistenceApi<DocuModLib>(DocuModLib.class);


	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// Passes a null row count, so the three-argument variant uses the loader overload that
		// takes no total.
		insertBatchFile(ruta, keyUsu, null);
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu, Integer totFilas) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			// A null totFilas selects the inherited loader without a row total; any other value is
			// passed through unchanged.
			if(totFilas==null) {
				insertBatchFile(ruta, cnMasivo, DocuModLib.class);
			}else {
				insertBatchFile(ruta, cnMasivo, DocuModLib.class, totFilas);
			}
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			// The connection is closed before the exception is rethrown, so a failed load does not
			// leave it open.
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
		
	}

	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
		// Obteniendo conexion a base de datos local
		DBConex.IS_MASIVO = Boolean.TRUE;
		// The shared static flag IS_MASIVO is set before the connection opens, and the database
		// path is built from the RUC, book code and period in keyUsu.
		Connection cnMasivo = DBConex.getInstance()
				.initConexion("dbmasivo",
						DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		try (FileReader fr = new FileReader(ruta); BufferedReader br = new BufferedReader(fr);) {
			// With autocommit off, each chunk of statements becomes one transaction that ends at
			// the commit after its batch runs.
			cnMasivo.setAutoCommit(false);
			String linArch;
			boolean isTerminado = false;
			List<String> listaArr = new ArrayList<String>();

			try (Statement stmt = cnMasivo.createStatement();) {
				while (true) {
					linArch = br.readLine();
					if (linArch == null) {
						isTerminado = true;
					} else {
						listaArr.add(linArch);
					}
					// Lines are gathered until 5000 are held or the file ends, so 12001 lines run
					// as batches of 5000, 5000 and 2001. A file of exactly 5000 lines runs one
					// full batch, then an empty batch when readLine returns null; an empty file
					// runs only that empty batch.
					if (listaArr.size() == 5000 || isTerminado) {
						for (String string : listaArr) {
							// Generando la query
							String sql = generarQueryUpsert(split(string, "|"));
							stmt.addBatch(sql);
						}
						stmt.executeBatch();
						// No rollback is issued, so chunks already committed stay in the table if
						// a later chunk throws.
						cnMasivo.commit();
						// Para salir
						if (isTerminado) {
							break;
						} else {
							// Para volver a llenar la lista
							listaArr = new ArrayList<String>();
						}
					}

				}

			} 
		} 
		DBConex.getInstance().closeConexion("dbmasivo");
		} catch (Exception e) {
			DBConex.getInstance().closeConexion("dbmasivo");
			throw e;
		}
	}
	/**
	 * Metodo que genera una query de inserción/actualizacion para la inserción masiva
	 */
	private String generarQueryUpsert(String[] data) {

		// Escapando comillas simples para no romper la query
		for (int i = 0; i < data.length; i++) {
			// Doubling each single quote keeps a value inside its SQL literal, so A'B becomes
			// 'A''B'. Null entries are skipped here and would later appear as the text null.
			if (data[i] != null) {
				data[i] = data[i].replace("'", "''");
			}
		}

		// Generando la query para modificar
		String sql = "INSERT INTO DOCUMODLIB (NUM_RUC, PER_PERI_TRIBUTA,COD_TIPO_REGIST,COD_LIBRO,NUM_AJUSTE_POSTERIOR, COD_CAR, NUM_DOCU_MOD, FEC_EMISION_MOD, "
				+ "   COD_TIPO_CDP_MOD, NUM_SERIE_CDP_MOD, NUM_CDP_MOD, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF)"
				+ "VALUES ('" + data[0] + "','" + data[1] + "','" + data[2] + "','" + data[3] + "','" + data[4] + "','"
				+ data[5] + "','" + data[6] + "','" + data[7] + "','" + data[8] + "','" + data[9] + "','" + data[10]
				+ "','" + data[11] + "','" + data[12] + "','" + data[13] + "','" + data[14]
				+ "' ) ON CONFLICT(NUM_DOCU_MOD,NUM_RUC,PER_PERI_TRIBUTA,COD_TIPO_REGIST,COD_LIBRO,NUM_AJUSTE_POSTERIOR,COD_CAR)" + " DO UPDATE SET" + " NUM_AJUSTE_POSTERIOR='" + data[4] + "',NUM_DOCU_MOD='" + data[6] + "',"
				+ "FEC_EMISION_MOD='" + data[7] + "',COD_TIPO_CDP_MOD='" + data[8] + "',"
				+ "NUM_SERIE_CDP_MOD='" + data[9] + "',NUM_CDP_MOD='" + data[10] + "',"
				+ "COD_USUREGIS='" + data[11] + "',COD_USUMODIF='" + data[12]  + "',"
				+ "FEC_REGIS='" + data[13] + "',FEC_MODIF='" + data[14]
				+ "'";
		
		// Each row needs at least 15 fields in the column order above, or indexing throws
		// ArrayIndexOutOfBoundsException. SQLite accepts the seven-column conflict target only if
		// a matching unique index or constraint exists; on a match it rewrites the listed columns
		// from the incoming row.
		return sql;
	}

	@Override
	public Boolean eliminaDocuModLib(KeyUsu keyUsu) throws Exception {
		// Deletes every row for the RUC and period in keyUsu. The period is parsed as an int, so a
		// non-numeric value throws NumberFormatException before the delete runs.
		String sentencia = "DELETE FROM DOCUMODLIB WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? ";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			ps.setString(1, keyUsu.getNumRuc());
			ps.setInt(2, Integer.parseInt(keyUsu.getPerTribu()));
			ps.execute();
		}
		// Returns true whenever no exception occurs, even if no rows matched. The try block closes
		// only the statement, not the connection from getConnection.
		return true;
	}

}
