package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.InconsLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsLibroDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Carga masiva de INCONSLIBRO (inconsistencias del libro descargadas de SUNAT) por la conexion
 * dbmasivo.
 */
public class InconsLibroDAOImpl extends GenericDao implements InconsLibroDAO {

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// A null totFilas selects the GenericDao variant that takes no row total.
		insertBatchFile(ruta, keyUsu, null);
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu, Integer totFilas) throws Exception {
		try {
			// Uses the dbmasivo connection. It is closed on both the success path and the failure
			// path, and the original exception is rethrown unchanged.
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			if (totFilas == null) {
				insertBatchFile(ruta, cnMasivo, InconsLibro.class);
			} else {
				insertBatchFile(ruta, cnMasivo, InconsLibro.class, totFilas);
			}
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Inserta o reemplaza (por la clave de INCONSLIBRO) cada linea del archivo, con las columnas en
	 * el orden de InconsLibro.
	 */
	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			PersistenceApi<InconsLibro> persist = new PersistenceApi<>(InconsLibro.class);
			// Turns the generated insert into SQLite INSERT OR REPLACE, so a line whose key
			// already exists replaces the whole stored row.
			String sentencia = persist.getManager().getStamentInsert().getQuery().replaceFirst("INSERT INTO", "INSERT OR REPLACE INTO");
			// With autocommit off, rows are committed only at the commit calls below.
			cnMasivo.setAutoCommit(false);
			try (PreparedStatement ps = cnMasivo.prepareStatement(sentencia);
					BufferedReader br = new BufferedReader(new FileReader(ruta))) {
				String linea;
				int pendientes = 0;
				while ((linea = br.readLine()) != null) {
					persist.setParams(ps, split(linea, "|"));
					ps.addBatch();
					// Commits every 5000 lines. For 12000 lines that is 5000, 10000, and then 2000
					// in the final step. On failure, blocks already committed stay in the table.
					if (++pendientes == 5000) {
						ps.executeBatch();
						cnMasivo.commit();
						pendientes = 0;
					}
				}
				// Flushes the remainder; for an empty file this executes an empty batch.
				ps.executeBatch();
				cnMasivo.commit();
			}
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}
}
