/*
 * Deletes the DOCUMODLIB rows that match one RUC, tax period and COD_CAR, and reports whether any
 * row was removed.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.PreparedStatement;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.DocuModLibRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class DocuModLibDAORCEImpl extends GenericDao implements DocuModLibRCEDAO {

	@Override
	public boolean validaBorradoComprobanteDOCUMODLIB(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		boolean band = false;

		java.lang.String sentencia = "DELETE FROM DOCUMODLIB WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);) {

			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			sqlQuery.setString(3, codCar);
			// executeUpdate returns the number of deleted rows, so one or more matches gives true
			// and zero gives false.
			int cant = sqlQuery.executeUpdate();
			if (cant > 0) {
				band = true;
			}
		} catch (Exception ex) {
			// The exception is printed and not rethrown, so false also covers a failed statement
			// or connection and callers cannot tell that apart from no match.
			ex.printStackTrace();
		}

		return band;
	}
}
