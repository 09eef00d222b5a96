/*
 * Implements AjPostComp persistence on top of GenericDao. The bulk loads use GenericDao batch
 * helpers, either from an in-memory list or from a file path, and each one opens and closes its
 * own named connection. eliminarTodo instead points the shared PersistenceApi field at
 * getConnection(keyUsu) and deletes through it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.Connection;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjPostCompDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;
import persistence.api.sqlite.model.util.GenericDao;

public class  AjPostCompDAOImpl extends GenericDao implements AjPostCompDAO {
	PersistenceApi<AjPostComp> persistence = new  PersistenceApi<AjPostComp>(AjPostComp.class);

	@Override
	public Integer insertar(List<AjPostComp> elementos,KeyUsu keyUsu) throws Exception {
		try{

		// Static flag on DBConex that is shared process-wide; this method only ever sets it to
		// true and never resets it.
		DBConex.IS_MASIVO=true;
		// The database path is built from the key's numRuc, codLibro and perTribu, and the
		// connection is opened under the name "dbmasivo".
		Connection cn =  DBConex.getInstance().initConexion("dbmasivo", DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu()));
		this.insertBatchList(elementos,cn, AjPostComp.class);		
		DBConex.getInstance().closeConexion("dbmasivo");
		// Returns 0 on success whatever the list size, so callers cannot learn the row count from
		// it.
		return 0;
		}catch (Exception e) {
			// The named connection is closed on the failure path as well, and then the original
			// exception is rethrown unchanged.
			DBConex.getInstance().closeConexion("dbmasivo");
			throw e;
		}
	}

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.executeQueryUpdate("DELETE FROM AJPOSTCOMP");
	}

	@Override
	public void insertBatchFile(String rutaArchivo, KeyUsu keyUsu) throws Exception {
		try{
			
			// Uses the GenericDao connection named by NOMBRE_BD_MASIVO, which is closed on both
			// the success path and the failure path.
			Connection cn =  getConnection(DBConex.NOMBRE_BD_MASIVO,keyUsu);
			this.insertBatchFile(rutaArchivo, cn, AjPostComp.class);			
			closeConection(DBConex.NOMBRE_BD_MASIVO);
			}catch (Exception e) {
				closeConection(DBConex.NOMBRE_BD_MASIVO);
				throw e;
			}
	}

}
