/*
 * Bulk-loads the rows of a file as CompAjustPost records into a database located from the taxpayer
 * number, book code and tax period in a KeyUsu. It opens a dedicated connection, hands it to the
 * inherited GenericDao load, and then closes it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.CompAjustPost;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.CompAjustPostRCEDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class CompAjustPostDAORCEImpl extends GenericDao implements CompAjustPostRCEDAO {
	
	public CompAjustPostDAORCEImpl() {
	}
	
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		// This is a static flag that is set before the connection is opened, and nothing here sets
		// it back, so it stays true for later DBConex use.
		DBConex.IS_MASIVO = true;
		// The path comes from the taxpayer, book code and period, so each combination maps to its
		// own database file, registered under the name dbmasivo.
		Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo", DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		// This call goes to the inherited overload, passing the open connection and
		// CompAjustPost.class as the record type.
		insertBatchFile(ruta, cnMasivo, CompAjustPost.class);
		DBConex.getInstance().closeConexion("dbmasivo");
	}
	
	

}
