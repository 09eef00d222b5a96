/*
 * Bulk-loads a file into the CompExporta table of the masivo database, whose path DBConex builds
 * from the KeyUsu's taxpayer number, book code and period.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.Connection;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompExporta;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompExportaDAO;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class CompExportaDAOImpl extends GenericDao implements CompExportaDAO{
	@Override
	public void insertBatchFile(String filePath, KeyUsu keyUsu) throws Exception {
		try {
			// The shared static flag is set before the connection is opened.
			DBConex.IS_MASIVO = true;
			Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo", DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
			this.insertBatchFile(filePath, cnMasivo, CompExporta.class);
			// The connection named dbmasivo is closed on both the success and the failure path,
			// and the catch rethrows the original exception so the caller still sees it.
			DBConex.getInstance().closeConexion("dbmasivo");
		}catch(Exception e) {
			DBConex.getInstance().closeConexion("dbmasivo");
			throw e;
		}
		
	}
}
