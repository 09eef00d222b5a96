/*
 * Persists AjustePost records and reads two aggregates from the database that
 * getConnection(keyUsu) returns. correlativo computes the next adjustment number for the key's RUC
 * and period. insertar and eliminarTodo go through the shared PersistenceApi field.
 * obtenerConsolidadoAjuste sums the amount columns of AJPOSTCOMP into one AjPostCons. Every method
 * resolves its connection from the key at the time of the call.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjustePost;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.AjustePostDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class AjustePostDAOImpl extends GenericDao implements AjustePostDAO{
	private static final Logger LOGGER = Logger.getLogger(AjustePostDAOImpl.class);
	
	/**
	 * MAX runs over the values cast to INT, so the ordering is numeric: 10 ranks above 9.
	 */
	private static final String QUERY_CORRELATIVO_AJUSTE = "select MAX(CAST(a.NUM_AJUS_POST as INT)) as correlativo from AJUSTEPOST a WHERE a.NUM_RUC = ? AND a.PER_PERIODO_TRIBU = ?;";
	private static final String CORRELATIVO = "correlativo";

	PersistenceApi<AjustePost> persistence = new PersistenceApi<AjustePost>(AjustePost.class);

	@Override
	public Integer correlativo(KeyUsu keyUsu) throws Exception {
		String sentencia = QUERY_CORRELATIVO_AJUSTE;
		PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia);
        pstmt.setString(1, keyUsu.getNumRuc());
        pstmt.setString(2, keyUsu.getPerTribu());
        ResultSet rs = pstmt.executeQuery();
        // An ungrouped aggregate returns exactly one row. When no adjustment matches, MAX is NULL,
        // getInt reads it as 0, and the result is 1. With a current maximum of 7, the result is 8.
        Integer total = 1;
        while (rs.next()) {
			total = rs.getInt(CORRELATIVO) + 1;
				}
        return total;
	}
	
	@Override
	public Integer insertar(AjustePost elemento,KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(elemento);
		// Returns 0 whatever the insert did.
		return 0;
	}

	@Override
	public void eliminarTodo(KeyUsu keyUsu) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		persistence.executeQueryUpdate("DELETE FROM AJUSTEPOST");
	}

	@Override
	public AjPostCons obtenerConsolidadoAjuste(KeyUsu keyUsu) throws Exception {
		// Default instance, which the loop below replaces as soon as the query returns its row.
		AjPostCons ajPostCons = new AjPostCons();
		// Sums over the whole AJPOSTCOMP table with no key filter. MTO_BII_VAP is aliased
		// MTO_BI_IVAP so that it matches the label read back below.
		String sentencia = "SELECT \r\n" + 
        		"SUM(MTO_VAL_FACT_EXPO) MTO_VAL_FACT_EXPO, \r\n" + 
        		"SUM(MTO_BI_GRAVADA) MTO_BI_GRAVADA, \r\n" + 
        		"SUM(MTO_DSCTO_BI) MTO_DSCTO_BI, \r\n" + 
        		"SUM(MTO_IGV) MTO_IGV, \r\n" + 
        		"SUM(MTO_DSCTO_IGV) MTO_DSCTO_IGV, \r\n" + 
        		"SUM(MTO_EXONERADO) MTO_EXONERADO, \r\n" + 
        		"SUM(MTO_INAFECTO) MTO_INAFECTO, \r\n" + 
        		"SUM(MTO_ISC) MTO_ISC, \r\n" + 
        		"SUM(MTO_BII_VAP) MTO_BI_IVAP, \r\n" + 
        		"SUM(MTO_IVAP) MTO_IVAP, \r\n" + 
        		"SUM(MTO_ICBP) MTO_ICBP, \r\n" + 
        		"SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB, \r\n" + 
        		"SUM(MTO_TOTAL_CP) MTO_TOTAL_CP\r\n" + 
        		"FROM AJPOSTCOMP";

		// try-with-resources closes the statement, and closing the statement also closes its
		// result set.
		try(PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(sentencia)) {
		ResultSet result =pstmt.executeQuery();
		while (result.next()) {
			// The sums are passed positionally in select order. On an empty table every SUM is
			// NULL, so each getBigDecimal returns null. Label lookup ignores case, so the
			// lowercase names find the uppercase aliases.
			ajPostCons= new AjPostCons(
			result.getBigDecimal("mto_val_fact_expo"),
			result.getBigDecimal("mto_bi_gravada"),
			result.getBigDecimal("mto_dscto_bi"),
			result.getBigDecimal("mto_igv"),
			result.getBigDecimal("mto_dscto_igv"),
			result.getBigDecimal("mto_exonerado"),
			result.getBigDecimal("mto_inafecto"),
			result.getBigDecimal("mto_isc"),
			result.getBigDecimal("mto_bi_ivap"),
			result.getBigDecimal("mto_ivap"),
			result.getBigDecimal("mto_icbp"),
			result.getBigDecimal("mto_otros_trib"),
			result.getBigDecimal("mto_total_cp"));
			}
		}
		return ajPostCons;
	}
}
