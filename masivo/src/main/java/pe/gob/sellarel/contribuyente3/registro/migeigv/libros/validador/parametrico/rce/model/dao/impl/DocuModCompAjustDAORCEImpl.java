/*
 * Loads a batch file into the bulk database chosen by the RUC, book code and tax period in the
 * KeyUsu, mapping its rows with the DocuModCompAjust model. The method sets the shared
 * DBConex.IS_MASIVO flag, opens the connection named "dbmasivo", hands it to the inherited batch
 * insert and then closes that named connection.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.DocuModCompAjust;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.DocuModCompAjustRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class DocuModCompAjustDAORCEImpl extends GenericDao implements DocuModCompAjustRCEDAO {

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {

		DBConex.IS_MASIVO = true;
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo",
				DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		insertBatchFile(ruta, cnMasivo, DocuModCompAjust.class);
		DBConex.getInstance().closeConexion("dbmasivo");

	}

}
