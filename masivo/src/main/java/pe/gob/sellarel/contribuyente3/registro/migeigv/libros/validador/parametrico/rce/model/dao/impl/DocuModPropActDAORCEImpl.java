/*
 * Handles DOCUMODPROPACT data in the bulk database. One method loads a batch file with the
 * DocuModPropAct model over the "dbmasivo" connection, and the other deletes rows for one RUC, tax
 * period and COD_CAR. The loader sets the shared DBConex.IS_MASIVO flag and opens the named
 * connection at the path built from the KeyUsu's RUC, book code and period. It closes that
 * connection after the inherited insert returns.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.DocuModPropAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.DocuModPropActRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class DocuModPropActDAORCEImpl extends GenericDao implements DocuModPropActRCEDAO {

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {

		DBConex.IS_MASIVO = true;
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
				DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		insertBatchFile(ruta, cnMasivo, DocuModPropAct.class);
		DBConex.getInstance().closeConexion("dbmasivo");

	}

	@Override
	public boolean validaBorradoComprobanteDOCUMODPROPACT(KeyUsu keyUsu, String numRuc, String periodo, String codCar)
			throws Exception {
		boolean band = false;
		java.lang.String sentencia = "DELETE FROM DOCUMODPROPACT WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";
		try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia);) {

			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			sqlQuery.setString(3, codCar);
			// The result is true when at least one row was deleted. An exception is printed and
			// yields false, the same as no match.
			int cant = sqlQuery.executeUpdate();
			if (cant > 0) {
				band = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return band;

	}
}
