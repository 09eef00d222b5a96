/*
 * Deletes the COMPCOMPARA rows for one taxpayer number and tax period, both taken from the KeyUsu,
 * through a prepared statement that try-with-resources closes.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.PreparedStatement;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompCompara;

import persistence.api.sqlite.model.KeyUsu;

public class CompComparaDAOImpl extends Generic2Dao implements CompCompara {

	@Override
	public void eliminar(KeyUsu keyUsu) throws Exception {
		String sentencia = "DELETE FROM COMPCOMPARA WHERE "
						 + "NUM_RUC = ? AND PER_PERI_TRIBUTA = ?";
		try (PreparedStatement st = getConnection(keyUsu).prepareStatement(sentencia)) {
			st.setString(1, keyUsu.getNumRuc());
			// The period string must parse as an int, or Integer.parseInt throws
			// NumberFormatException before the delete runs.
			st.setInt(2, Integer.parseInt(keyUsu.getPerTribu()));
			st.execute();
		}
	}
	
}
