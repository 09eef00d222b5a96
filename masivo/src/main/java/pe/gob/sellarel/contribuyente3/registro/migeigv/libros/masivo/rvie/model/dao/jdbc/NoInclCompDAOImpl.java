package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.NoInclCompDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Carga masiva de NOINCLCOMP (comprobantes no incluidos en la propuesta) por la conexion
 * dbmasivo.
 */
public class NoInclCompDAOImpl extends GenericDao implements NoInclCompDAO {

	/**
	 * Passes a null row total so the overload below uses the GenericDao load that takes no count.
	 */
	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		insertBatchFile(ruta, keyUsu, null);
	}

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu, Integer totFilas) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			if (totFilas == null) {
				insertBatchFile(ruta, cnMasivo, NoInclComp.class);
			} else {
				insertBatchFile(ruta, cnMasivo, NoInclComp.class, totFilas);
			}
			// The masivo connection is closed on both paths, and the exception is rethrown
			// unchanged.
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Inserta o reemplaza (por la clave de NOINCLCOMP) cada linea del archivo, con las columnas en
	 * el orden de NoInclComp.
	 */
	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			PersistenceApi<NoInclComp> persist = new PersistenceApi<>(NoInclComp.class);
			// Only the first "INSERT INTO" is rewritten, so a line whose key already exists
			// replaces that row instead of failing.
			String sentencia = persist.getManager().getStamentInsert().getQuery().replaceFirst("INSERT INTO", "INSERT OR REPLACE INTO");
			// Autocommit is off so rows are committed in groups. Groups committed before a failing
			// line stay in the table.
			cnMasivo.setAutoCommit(false);
			try (PreparedStatement ps = cnMasivo.prepareStatement(sentencia);
					BufferedReader br = new BufferedReader(new FileReader(ruta))) {
				String linea;
				int pendientes = 0;
				while ((linea = br.readLine()) != null) {
					persist.setParams(ps, split(linea, "|"));
					ps.addBatch();
					// Commits every 5000 lines. For example, 12000 lines give commits at 5000 and
					// 10000, and the last 2000 rows are committed after the loop.
					if (++pendientes == 5000) {
						ps.executeBatch();
						cnMasivo.commit();
						pendientes = 0;
					}
				}
				// Flushes the last partial group. This also runs when the file is empty or its
				// line count is a multiple of 5000.
				ps.executeBatch();
				cnMasivo.commit();
			}
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Todos los comprobantes no incluidos de la base del RUC y periodo.
	 */
	@Override
	public List<NoInclComp> obtenerListaNoIncluidoCompro(KeyUsu keyUsu) throws Exception {
		PersistenceApi<NoInclComp> persistence = new PersistenceApi<>(NoInclComp.class);
		// Reads through the connection for the user's key, not the masivo connection used for
		// loading.
		persistence.setCn(getConnection(keyUsu));
		return persistence.findAll();
	}
}
