/*
 * Stores and clears the sales-summary records for one taxpayer and tax period in a SQLite store.
 * The three summary tables are handled through one PersistenceApi field each. Every method gives
 * the relevant field a connection for the taxpayer key before using it. Deletion removes matching
 * rows from all three tables. Counting uses a hand-written prepared statement instead.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResConSol;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ResumenComprobanteDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class ResumenComprobanteDAOImpl extends GenericDao implements ResumenComprobanteDAO {

	private static final String QUERY_DELETE = "DELETE FROM [TABLA] WHERE num_ruc = ? and per_periodo_trib = ? and cod_tipo_resumen = ?";
	/**
	 * The alias row_count is the column name read back in getCountResComp.
	 */
	private static final String QUERY_COUNT_RES_COMP = 
			"select count(1) row_count from RESCOMP r where r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC = ? AND r.PER_PERIODO_TRIB = ?";
	
	/**
	 * These fields live as long as the DAO, so the connection set by one call stays on the field
	 * until a later call replaces it.
	 */
	PersistenceApi<ResConSol> persistResconsol = new PersistenceApi<>(ResConSol.class);
	PersistenceApi<ResConsTipCP> persistRescontipcp = new PersistenceApi<>(ResConsTipCP.class);
	PersistenceApi<ResComp> persistRescomp = new PersistenceApi<>(ResComp.class);

	@Override
	public Integer deleteResumenComprobantePeriodo(KeyUsu keyUsu, ResConsTipCP resConsTipCP) throws Exception {
		// The keys are column names, and the same filter is applied to all three tables, so each
		// table must have these three columns.
		Map<String,Object> filtro = new HashMap<>();
		filtro.put("num_ruc", keyUsu.getNumRuc());
		filtro.put("per_periodo_trib", keyUsu.getPerTribu());
		filtro.put("cod_tipo_resumen", resConsTipCP.getCod_tipo_resumen());
		// Each persistence object gets its own connection before it is used, because each one
		// holds its connection separately.
		persistResconsol.setCn(getConnection(keyUsu));
		persistResconsol.delete(filtro);
		
		persistRescontipcp.setCn(getConnection(keyUsu));
		persistRescontipcp.delete(filtro);
		
		persistRescomp.setCn(getConnection(keyUsu));
		persistRescomp.delete(filtro);
		
		// Returns 0 whatever the number of deleted rows; callers cannot learn the row count from
		// it.
		return 0;
	}

	@Override
	public int getCountResComp(KeyUsu keyUsu, String tipoResumen) throws Exception {
		String sentencia = QUERY_COUNT_RES_COMP;
		int total = 0;
		// Try-with-resources closes the statement and result set, but the connection from
		// getConnection is not closed here.
		try( PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia)) {
			// The bind order must follow the placeholder order in the query: type, RUC, then
			// period.
			pstmt.setString(1, tipoResumen);
			pstmt.setString(2, keyUsu.getNumRuc());
			pstmt.setString(3, keyUsu.getPerTribu());
			try (ResultSet rs = pstmt.executeQuery()) {
				// A COUNT query always returns exactly one row, so the first row is read directly.
				rs.next();
				// When no rows match, COUNT gives 0, so total is 0.
				total = rs.getInt("row_count");
			}
		}
		return total;
	}
	
	@Override
	public Integer insertaResComp(KeyUsu keyUsu, ResComp resComp) throws Exception {
		this.persistRescomp.setCn(getConnection(keyUsu));
		this.persistRescomp.insert(resComp);
		return 0;
	}
	
	@Override
	public Integer insertaListaResConTip(KeyUsu keyUsu, List<ResConsTipCP> elementos) throws Exception {
		this.persistRescontipcp.setCn(getConnection(keyUsu));
		// An empty list inserts nothing. An exception stops the loop and leaves the remaining
		// elements uninserted.
		for(ResConsTipCP elemento	: elementos) {
			this.persistRescontipcp.insert(elemento);
		}
		return 0;
	}
	
	@Override
	public Integer insertaResConSol(KeyUsu keyUsu, ResConSol resConSol) throws Exception {
		this.persistResconsol.setCn(getConnection(keyUsu));
		this.persistResconsol.insert(resConSol);
		return 0;
	}
	

	
}
