/*
 * Fills and clears the DOCUMODAJUS table. Rows are loaded in bulk from a file or from a list into
 * the masivo database, or all rows are deleted through PersistenceApi.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DocuModAjusDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class DocuModAjusDAOImpl extends GenericDao implements DocuModAjusDAO {

	PersistenceApi<DocuModAjus> persistence = new PersistenceApi<DocuModAjus>(DocuModAjus.class);

	@Override
	public void insertBatchFile(String ruta, KeyUsu keyUsu) throws Exception {
		try {
			// Opens the masivo connection by name and closes it on both paths before any exception
			// is rethrown.
			Connection cnMasivo = getConnection(DBConex.NOMBRE_BD_MASIVO, keyUsu);
			this.insertBatchFile(ruta, cnMasivo, DocuModAjus.class);
			this.closeConection(DBConex.NOMBRE_BD_MASIVO);
		} catch (Exception e) {
			this.closeConection(DBConex.NOMBRE_BD_MASIVO);
			throw e;
		}

	}

	@Override
	public Integer insertar(List<DocuModAjus> dma, KeyUsu keyUsu) throws Exception {
		try {
			// Unlike insertBatchFile, this path sets the static IS_MASIVO flag and opens dbmasivo
			// at the path DBConex builds from the taxpayer number, book code and period.
			DBConex.IS_MASIVO = true;
			Connection cnMasivo = DBConex.getInstance().initConexion("dbmasivo", DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
			// insertBatchList writes the whole list on that connection. The method returns 0
			// whatever the size of the list.
			this.insertBatchList(dma, cnMasivo, DocuModAjus.class);
			DBConex.getInstance().closeConexion("dbmasivo");
		}catch(Exception e) {
			DBConex.getInstance().closeConexion("dbmasivo");
			throw e;
		}
		return 0;
	}

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// There is no WHERE clause, so every row is deleted.
		persistence.executeQueryUpdate("DELETE FROM DOCUMODAJUS");
	}

}
