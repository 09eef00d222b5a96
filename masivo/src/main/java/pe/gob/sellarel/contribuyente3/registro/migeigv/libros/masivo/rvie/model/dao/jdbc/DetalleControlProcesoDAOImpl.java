/*
 * Tracks process phases in DETCTRLPROC. It reads the highest phase number, moves rows from one
 * state to another, inserts new phase rows, and reads the phase code of the row in state 1 for a
 * taxpayer and period. The shared persistence object is rebound to the KeyUsu's connection at the
 * start of each method that uses it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DetCtrlProc;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DetalleControlProcesoDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class DetalleControlProcesoDAOImpl extends GenericDao implements DetalleControlProcesoDAO {
	PersistenceApi<DetCtrlProc> persistence = new PersistenceApi<DetCtrlProc>(DetCtrlProc.class);

	@Override
	public Integer correlativoDetCtrlProceso(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// MAX over an empty table yields NULL, taken as 0 (no phase yet).
		String sentencia = "select MAX(d.NUM_FASE) as correlativo from DETCTRLPROC d ";
		Object max = persistence.executeQueryForObject(sentencia, null, null);
		// Example: with phases 1, 2 and 3 stored, the method returns 3. The cast expects an
		// Integer from executeQueryForObject.
		return max == null ? 0 : (int) max;
	}

	@Override
	public Integer inactivaFaseAnterior(KeyUsu keyUsu,DetCtrlProc detCtrolProc, Integer codEstadoActual) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		// Every row whose cod_estado equals codEstadoActual is updated, with no filter on taxpayer
		// or period.
		String query = "UPDATE DETCTRLPROC SET cod_estado = ?  , cod_usumodif=?, fec_modif = ? WHERE cod_estado = ?";
		Map<String, Object> param = new HashMap<String, Object>();
		// Keys p1 to p4 map to the four placeholders in order: the new state, the modifying user,
		// the modification date, then the state to match.
		param.put("p1", detCtrolProc.getCod_estado());
		param.put("p2", detCtrolProc.getCod_usumodif());
		param.put("p3", detCtrolProc.getFec_modif());
		param.put("p4", codEstadoActual);
		persistence.executeQueryUpdate(query, param);
		return 0;
	}

	@Override
	public Integer insertarDetalleControl(KeyUsu keyUsu,DetCtrlProc detCrlProc) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(detCrlProc);
		return 0;
	}

	@Override
	public Integer obtenerFaseActual(KeyUsu keyUsu) throws Exception {
		String sentencia = "SELECT COD_FASE FROM DETCTRLPROC WHERE NUM_RUC = ?"
		+ " AND  PER_PERI_TRIBUTA  =  ?  AND COD_ESTADO = 1";
		try(PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia)) {
			sqlQuery.setString(1, keyUsu.getNumRuc());
			sqlQuery.setString(2, keyUsu.getPerTribu());
			try(ResultSet result = sqlQuery.executeQuery()) {
				// Only rows in state 1 count. If several match, the first one returned is used,
				// and null comes back when none match.
				while ( result.next() ) {
					return result.getInt("cod_fase");
				}
			}
		}
		return null;
	}
}
