/*
 * Loads rows into the DOCUMODNOINCL table of the SQLite bulk database from pipe-delimited text
 * files, either through the inherited GenericDao batch loader or through its own upsert loop. Both
 * load paths set the shared DBConex.IS_MASIVO flag and open the "dbmasivo" connection at a path
 * built from the RUC, book code and period in KeyUsu. The connection is closed whether the load
 * succeeds or throws, and the exception is rethrown. The upsert loop turns each line into an
 * INSERT ... ON CONFLICT(COD_CAR) DO UPDATE statement and commits every 5000 lines.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DocuModNoIncl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModNoInclDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class DocuModNoInclDAOImpl extends GenericDao implements DocuModNoInclDAO  {
	
	PersistenceApi<DocuModNoIncl> persistence = new PersistenceApi<DocuModNoIncl>(DocuModNoIncl.class);
	
	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// A null count routes the load to the inherited loader overload that takes no row total.
		insertBatchFile(ruta, keyUsu, null);
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu, Integer totFilas) throws Exception {
		try {
			// Obteniendo conexion a base de datos local
			DBConex.IS_MASIVO = Boolean.TRUE;
			Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
					DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
			// Without totFilas the total-free loader runs; otherwise the given count is forwarded
			// with the file and connection.
			if(totFilas==null) {
				insertBatchFile(ruta, cnMasivo, DocuModNoIncl.class);
			}else {
				insertBatchFile(ruta, cnMasivo, DocuModNoIncl.class, totFilas);
			}
			DBConex.getInstance().closeConexion("dbmasivo");
		} catch (Exception e) {
			// Closing the connection before rethrowing keeps a failed load from leaving it open.
			DBConex.getInstance().closeConexion("dbmasivo");
			throw e;
		}
	}

	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			// Obteniendo conexion a base de datos local
			DBConex.IS_MASIVO = Boolean.TRUE;
			Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
					DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
			try (FileReader fr = new FileReader(ruta); BufferedReader br = new BufferedReader(fr);) {
				// Autocommit is disabled so every chunk runs as one transaction, finished by the
				// commit that follows its batch.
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
						// A batch runs at 5000 lines or at end of file, so 7500 lines give batches
						// of 5000 and 2500. An empty file, or one whose size is an exact multiple
						// of 5000, ends with an empty batch and commit.
						if (listaArr.size() == 5000 || isTerminado) {
							for (String string : listaArr) {
								// Generando la query
								String sql = generarQueryUpsert(split(string, "|"));
								stmt.addBatch(sql);
							}
							stmt.executeBatch();
							// Earlier chunks remain committed if a later batch throws, because
							// nothing rolls them back.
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
			// Each single quote is doubled so a value cannot end its literal early, turning A'B
			// into 'A''B'. Null entries are left as they are and would be written as the text
			// null.
			if (data[i] != null) {
				data[i] = data[i].replace("'", "''");
			}
		}

		// Generando la query para modificar
		String sql = "INSERT INTO DOCUMODNOINCL (NUM_RUC,PER_PERI_TRIBUTA,COD_CAR,NUM_DOCU_MOD,FEC_EMISION_MOD, "
				+ "COD_TIPO_CDP_MOD, NUM_SERIE_CDP_MOD, NUM_CDP_MOD,COD_USUREGIS,COD_USUMODIF,FEC_REGIS,FEC_MODIF) VALUES ('"
				+ data[0] + "','" + data[1] + "','" + data[2] + "','" + data[3] + "','" + data[4] + "','"
				+ data[5] + "','" + data[6] + "','" + data[7] + "','" + data[8] + "','" + data[9]
				+ "','" + data[10] + "','" + data[11] 
				+ "' ) ON CONFLICT(COD_CAR) DO UPDATE SET"  + " NUM_DOCU_MOD='" + data[3] + "',"
				+ "FEC_EMISION_MOD='" + data[4] + "',COD_TIPO_CDP_MOD='" + data[5] + "',"
				+ "NUM_SERIE_CDP_MOD='" + data[6] + "',NUM_CDP_MOD='" + data[7] + "',"
				+ "COD_USUREGIS='" + data[8] + "',COD_USUMODIF='" + data[9]  + "',"
				+ "FEC_REGIS='" + data[10] + "',FEC_MODIF='" + data[11]
				+ "'";
		
		// Each row must supply at least 12 fields in the column order above, or indexing throws
		// ArrayIndexOutOfBoundsException. SQLite needs a unique index or constraint on COD_CAR for
		// this conflict target; when a row with the same COD_CAR exists, columns NUM_DOCU_MOD
		// through FEC_MODIF are overwritten.
		return sql;
	}

}
