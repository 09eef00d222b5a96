package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.PropCompActRCEDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

/**
 * Carga masiva de PROPCOMPACT (propuesta RCE) desde las lineas .PROP del validador, con las columnas
 * en el orden de PropCompAct.
 */
public class PropCompActDAORCEImpl extends GenericDao implements PropCompActRCEDAO {

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// Static flag set before opening the connection; nothing here resets it, so it stays true
		// afterwards.
		DBConex.IS_MASIVO = true;
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
				DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		try {
			insertBatchFile(ruta, cnMasivo, PropCompAct.class);
		} finally {
			DBConex.getInstance().closeConexion("dbmasivo");
		}
	}

	/**
	 * Inserta o reemplaza (por la clave de PROPCOMPACT) cada linea del archivo.
	 */
	@Override
	public void upsertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		DBConex.IS_MASIVO = true;
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
				DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		try {
			PersistenceApi<PropCompAct> persist = new PersistenceApi<>(PropCompAct.class);
			// Reuses the mapped INSERT for PropCompAct and turns it into SQLite's upsert, so a row
			// whose key already exists replaces the stored one.
			String sentencia = persist.getManager().getStamentInsert().getQuery().replaceFirst("INSERT INTO", "INSERT OR REPLACE INTO");
			// Manual commits let rows be committed in blocks of 5000; if a later block fails, the
			// blocks already committed stay in the database.
			cnMasivo.setAutoCommit(false);
			try (PreparedStatement ps = cnMasivo.prepareStatement(sentencia);
					BufferedReader br = new BufferedReader(new FileReader(ruta))) {
				String linea;
				int pendientes = 0;
				while ((linea = br.readLine()) != null) {
					persist.setParams(ps, split(linea, "|"));
					ps.addBatch();
					if (++pendientes == 5000) {
						ps.executeBatch();
						cnMasivo.commit();
						pendientes = 0;
					}
				}
				// Flushes the last partial block, for example 2300 rows of a 12300-line file; with
				// an empty file the batch is empty.
				ps.executeBatch();
				cnMasivo.commit();
			}
		} finally {
			DBConex.getInstance().closeConexion("dbmasivo");
		}
	}
}
