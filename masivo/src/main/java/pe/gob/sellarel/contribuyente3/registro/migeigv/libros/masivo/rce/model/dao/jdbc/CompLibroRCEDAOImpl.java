package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.ICompLibroRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Constantes;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Implementación de los DAO para la tabla <b>COMPLIBRO</b> del RCE: carga las lineas .LIB del
 * validador, con las columnas en el orden de CompLibro.
 */
public class CompLibroRCEDAOImpl extends GenericDao implements ICompLibroRCEDAO {

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// The connection is closed on both paths, and the original exception is rethrown unchanged
		// after closing.
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			insertBatchFile(ruta, cnMasivo, CompLibro.class);
			closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}
	}

	/**
	 * Inserta o reemplaza (por la clave de COMPLIBRO) cada linea del archivo.
	 */
	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			PersistenceApi<CompLibro> persist = new PersistenceApi<>(CompLibro.class);
			// replaceFirst only touches the first match; if the generated query lacks that text,
			// the statement stays a plain INSERT.
			String sentencia = persist.getManager().getStamentInsert().getQuery().replaceFirst("INSERT INTO", "INSERT OR REPLACE INTO");
			// Auto-commit is off so rows are committed in chunks; a failure partway leaves the
			// chunks already committed in place.
			cnMasivo.setAutoCommit(false);
			try (PreparedStatement ps = cnMasivo.prepareStatement(sentencia);
					BufferedReader br = new BufferedReader(new FileReader(ruta))) {
				String linea;
				int pendientes = 0;
				while ((linea = br.readLine()) != null) {
					// Pieces are bound by position, so each line must carry its fields in
					// CompLibro column order.
					persist.setParams(ps, split(linea, "|"));
					ps.addBatch();
					if (++pendientes == Constantes.CTD_ENTIDADES_BATCH) {
						ps.executeBatch();
						cnMasivo.commit();
						pendientes = 0;
					}
				}
				// Flushes the rows left after the last full chunk; an empty file runs an empty
				// batch and commits nothing.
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
