/*
 * Reads, inserts and updates rows of CORRPROCESO, keyed by taxpayer number, year and correlative
 * type. obtenerActualCorrelativo returns the highest NUM_CORREL stored for that key, or null when
 * there is none. insertar and update write a CorrProceso using the same key columns.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CorrProceso;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CorrelativoDAO;

import persistence.api.sqlite.model.KeyUsu;

public class CorrelativoDAOImpl extends Generic2Dao implements CorrelativoDAO {

	@Override
	public Integer obtenerActualCorrelativo(KeyUsu ku,String codTipoCorrel, String numAnio) throws Exception {
		String sentencia = "SELECT  num_correl  FROM CORRPROCESO  where NUM_RUC = ?"
							+ " AND  NUM_ANIO  =  ?  AND  COD_TIPO_CORREL = ? order by NUM_CORREL  desc ";
		try(PreparedStatement sqlQuery = getConnection(ku).prepareStatement(sentencia)) {
			sqlQuery.setString(1, ku.getNumRuc());
			sqlQuery.setString(2, numAnio);
			sqlQuery.setString(3, codTipoCorrel);
			try(ResultSet result = sqlQuery.executeQuery()) {
				// Ordering by NUM_CORREL descending puts the largest value first. The loop returns
				// on that first row, so at most one row is read.
				while ( result.next() ) {
					return result.getInt("num_correl");
				}
			}
		}
		// Reached only when no row matches, so callers must handle null.
		return null;
	}

	@Override
	public Integer insertar(KeyUsu ku, CorrProceso cp) throws Exception {
		// The setters below bind positions 1 to 7 in the order the column names are listed here,
		// so both lists must change together.
		String sentencia = getSentenceInsert("CORRPROCESO","num_ruc","num_anio","cod_tipo_correl","fec_ticket","num_correl","cod_usuregis","fec_regis");
		try(PreparedStatement ps = getConnection(ku).prepareStatement(sentencia)) {
			// When cp is null, nothing is bound or executed and 0 is still returned.
			if (cp != null) {
				ps.setString(1, cp.getNum_ruc());
				ps.setString(2, cp.getNum_anio());
				ps.setString(3, cp.getCod_tipo_correl());
				ps.setString(4, cp.getFec_ticket());
				ps.setInt(5, cp.getNum_correl());
				ps.setString(6, cp.getCod_usuregis());
				ps.setString(7, cp.getFec_regis());
				
				ps.execute();
			}
		}
		// The return value is always 0 and does not reflect the rows inserted.
		return 0;
	}

	@Override
	public Integer update(KeyUsu ku, CorrProceso cp) throws Exception {
		String sentencia = " UPDATE CORRPROCESO set NUM_CORREL  = ?"
						  + " ,  COD_USUMODIF = ? ,FEC_MODIF  = ?   "
						  + " ,FEC_TICKET = ? WHERE  NUM_RUC = ?"
						  + "  and NUM_ANIO = ? and COD_TIPO_CORREL  = ?";
		try(PreparedStatement ps = getConnection(ku).prepareStatement(sentencia)) {
			if (cp != null) {
				// The WHERE clause matches on taxpayer number, year and type, the same key that
				// obtenerActualCorrelativo reads.
				ps.setObject(1, cp.getNum_correl());
				ps.setObject(2, cp.getCod_usumodif());
				ps.setObject(3, cp.getFec_modif());
				ps.setString(4, cp.getFec_ticket());
				ps.setString(5, cp.getNum_ruc());
				ps.setString(6, cp.getNum_anio());
				ps.setString(7, cp.getCod_tipo_correl());
				ps.execute();
			}
		}
		return 0;
	}

}
