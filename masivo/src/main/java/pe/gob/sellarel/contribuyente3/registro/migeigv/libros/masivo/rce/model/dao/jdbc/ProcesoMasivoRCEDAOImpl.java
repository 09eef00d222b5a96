/*
 * Reads and writes mass-process rows in PROCMASIVO and their summary rows in PROCMASRES, using the
 * connection that getConnection picks for each KeyUsu. Most methods build SQL text, bind values by
 * position and run it in a try-with-resources block. That block closes the statement but not the
 * connection. The two methods that use the shared PersistenceApi field first point it at the
 * caller's connection and then hand the work over. Summary rows are either removed and re-inserted
 * by ticket, or merged by an upsert that, on a clash of book, ticket, RUC and period, only
 * refreshes the informed count.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;

/**
 * DAO for PROCMASIVO and PROCMASRES. Queries bind the RUC and tax period from KeyUsu or from the
 * passed model.
 */
public class ProcesoMasivoRCEDAOImpl extends Generic2Dao implements IProcesoMasivoRCEDAO {

	/**
	 * One PersistenceApi is shared by every call; its connection is reset to the caller's before
	 * each use.
	 */
	PersistenceApi<ProcMasivo> persistence = new PersistenceApi<ProcMasivo>(ProcMasivo.class);

	
	/**
	 * Overwrites six columns of the ticket's row with the model's values, nulls included. It
	 * returns 1 without looking at the result of execute, so the caller cannot tell whether any
	 * row matched.
	 */
	@Override
	public Integer actualizarProceso(ProcMasivoRCE procMasivo, KeyUsu keyUsu) throws Exception {
		String sentencia = " update PROCMASIVO set  "
				+ "nom_arch_impor = ? , "
				+ "fec_carg_impor =  ?,"
				+ "cod_esta_proceso = ?,"
				+ "fec_fin_proceso =  ?,"
				+ "cod_usumodif = ?,"
				+ "fec_modif =  ? "
				+ "where "
				+ " num_ruc =  ? "
				+ "and num_ticket   = ? "
				+ " and per_peri_tributa = ?";
		
				
		// Only the PreparedStatement is closed when this block ends; the connection from
		// getConnection stays open for later calls.
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			// setObject passes a null field as SQL NULL. A null RUC or period key is taken from
			// keyUsu, whose database this is, so the update still finds the ticket's row.
			ps.setObject(1, procMasivo.getNom_arch_impor());
			ps.setObject(2, procMasivo.getFec_carg_impor());
			ps.setObject(3, procMasivo.getCod_esta_proceso());
			ps.setObject(4, procMasivo.getFec_fin_proceso());
			ps.setObject(5, procMasivo.getCod_usumodif());
			ps.setObject(6, procMasivo.getFec_modif());
			ps.setObject(7, procMasivo.getNum_ruc() != null ? procMasivo.getNum_ruc() : keyUsu.getNumRuc());
			ps.setObject(8, procMasivo.getNum_ticket());
			ps.setObject(9, procMasivo.getPer_peri_tributa() != null ? procMasivo.getPer_peri_tributa() : keyUsu.getPerTribu());

			ps.execute();

		}
		return 1;
	}

	/**
	 * Deletes every summary row for the ticket under keyUsu's RUC and period, and ignores any
	 * model values.
	 */
	@Override
	public void eliminarProcMasResumen(KeyUsu keyUsu, String numTicket) throws Exception {
		String sentencia = "DELETE FROM PROCMASRES WHERE "
				+ "NUM_RUC=? "
				+ "AND PER_PERI_TRIBUTA=? "
				+ "AND NUM_TICKET=?";
		
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			ps.setString(1, String.valueOf(keyUsu.getNumRuc()));
			ps.setString(2, String.valueOf(keyUsu.getPerTribu()));
			ps.setString(3, String.valueOf(numTicket));
			ps.executeUpdate();
		}
	}

	/**
	 * Builds the INSERT from the table name and column list. When procMasRes is null nothing is
	 * bound or run, and 0 is returned just as after a real insert.
	 */
	@Override
	public  Integer insertarProcMasResumen(KeyUsu keyUsu, ProcMasResRCE procMasRes) throws Exception {		
		// Bind indexes 1 to 14 below follow this column order.
		String sentencia = getSentenceInsert("PROCMASRES", "cod_libro" , "num_ticket" ,"num_ruc","per_peri_tributa",
				  "cnt_filas_validada","cnt_errores","cnt_cp_informados","cnt_cp_no_estruc",  
				"cnt_cp_error","cnt_cp_propuesta","mto_total_cpprop","mto_total_coinfor","cod_usuregis", "fec_regis");
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			if(procMasRes != null) {
				StatementHelper.setString(1,ps,procMasRes.getCod_libro());
				StatementHelper.setString(2,ps,procMasRes.getNum_ticket());
				StatementHelper.setString(3,ps,procMasRes.getNum_ruc());
				StatementHelper.setString(4,ps,procMasRes.getPer_peri_tributa());
				StatementHelper.setInt(5,ps,procMasRes.getCnt_filas_validada());
				StatementHelper.setInt(6,ps,procMasRes.getCnt_errores());
				StatementHelper.setInt(7,ps,procMasRes.getCnt_cp_informados());
				StatementHelper.setInt(8,ps,procMasRes.getCnt_cp_no_estruc());
				StatementHelper.setInt(9,ps,procMasRes.getCnt_cp_error());
				StatementHelper.setInt(10,ps,procMasRes.getCnt_cp_propuesta());
				StatementHelper.setInt(11,ps,procMasRes.getMto_total_cpprop());
				StatementHelper.setInt(12,ps,procMasRes.getMto_total_coinfor());
				StatementHelper.setString(13,ps,procMasRes.getCod_usuaregis());
				StatementHelper.setString(14,ps,procMasRes.getFec_regis());
				// Runs only inside the null check, so a null summary writes nothing and raises no
				// error.
				ps.execute();
			}
		}
		return 0;
	}

	/**
	 * Finds the ticket's process row within keyUsu's RUC and period. It returns a filled
	 * ProcMasivoRCE for the first match, or null when nothing matches.
	 */
	@Override
	public ProcMasivoRCE buscarProcesoMasivo(KeyUsu keyUsu, String numTicket) throws Exception {
		String sentencia = "select"
				+ " *"
				+ " from PROCMASIVO"
				+ " where NUM_TICKET=?"
				+ " and NUM_RUC=?"
				+ " and PER_PERI_TRIBUTA=?"
				+ " limit 1";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			ps.setString(1, numTicket);
			ps.setString(2, keyUsu.getNumRuc());
			ps.setString(3, keyUsu.getPerTribu());
			try(ResultSet rs=ps.executeQuery()){
				// Columns are read by name, so the order of columns in SELECT * does not affect
				// the mapping.
				if(rs.next()){
					ProcMasivoRCE pm = new ProcMasivoRCE();
					pm.setCod_libro(rs.getString("COD_LIBRO"));
					pm.setNum_ticket(rs.getString("NUM_TICKET"));
					pm.setNum_ruc(rs.getString("NUM_RUC"));
					pm.setPer_peri_tributa(rs.getString("PER_PERI_TRIBUTA"));
					pm.setNom_arch_impor(rs.getString("NOM_ARCH_IMPOR"));
					pm.setFec_carg_impor(rs.getString("FEC_CARG_IMPOR"));
					pm.setCod_proceso(rs.getString("COD_PROCESO"));
					pm.setCod_esta_proceso(rs.getString("COD_ESTA_PROCESO"));
					pm.setFec_inicio_proceso(rs.getString("FEC_INICIO_PROCESO"));
					pm.setFec_fin_proceso(rs.getString("FEC_FIN_PROCESO"));
					pm.setCod_usuregis(rs.getString("COD_USUREGIS"));
					pm.setFec_regis(rs.getString("FEC_REGIS"));
					pm.setCod_usumodif(rs.getString("COD_USUMODIF"));
					pm.setFec_modif(rs.getString("FEC_MODIF"));
					return pm;
				}
			}
		}catch(Exception ex){
			// Rethrows the exception unchanged after try-with-resources has already closed the
			// result set and statement.
			throw ex;
		}
		return null;
	}
	
	/**
	 * Inserts a full summary row. If a row with the same book, ticket, RUC and period already
	 * exists, only CNT_CP_INFORMADOS is overwritten. The other counts, amounts and audit columns
	 * keep their stored values.
	 */
	@Override
	public void upsertFilasMigradas(KeyUsu keyUsu,ProcMasResRCE procMasResRCE) throws Exception {
		
		// Sixteen markers cover the insert columns in the listed order; the seventeenth is the one
		// in the DO UPDATE clause.
		String query="INSERT INTO PROCMASRES"
		+ " (COD_LIBRO, NUM_TICKET, NUM_RUC, PER_PERI_TRIBUTA, CNT_FILAS_VALIDADA, CNT_ERRORES, CNT_CP_INFORMADOS, CNT_CP_NO_ESTRUC, CNT_CP_ERROR, CNT_CP_PROPUESTA, MTO_TOTAL_CPPROP, MTO_TOTAL_COINFOR, COD_USUMODIF, COD_USUREGIS, FEC_MODIF, FEC_REGIS"
		+ ") VALUES"
		+ " (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
		+ " ON CONFLICT(COD_LIBRO, NUM_TICKET, NUM_RUC, PER_PERI_TRIBUTA)"
		+ " DO UPDATE SET CNT_CP_INFORMADOS=?";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(query);) {
			ps.setString(1,procMasResRCE.getCod_libro());
			ps.setString(2,procMasResRCE.getNum_ticket());
			ps.setString(3,procMasResRCE.getNum_ruc());
			ps.setString(4,procMasResRCE.getPer_peri_tributa());
			// setObject lets null counts go in as SQL NULL instead of failing on unboxing.
			ps.setObject(5,procMasResRCE.getCnt_filas_validada());
			ps.setObject(6,procMasResRCE.getCnt_errores());
			ps.setObject(7,procMasResRCE.getCnt_cp_informados());
			ps.setObject(8,procMasResRCE.getCnt_cp_no_estruc());
			ps.setObject(9,procMasResRCE.getCnt_cp_error());
			ps.setObject(10,procMasResRCE.getCnt_cp_propuesta());
			// Amounts are bound as the text from String.valueOf, and a null amount stays SQL NULL.
			ps.setString(11,procMasResRCE.getMto_total_cpprop()==null?null:String.valueOf(procMasResRCE.getMto_total_cpprop()));
			ps.setString(12,procMasResRCE.getMto_total_coinfor()==null?null:String.valueOf(procMasResRCE.getMto_total_coinfor()));
			ps.setString(13,procMasResRCE.getCod_usuamodif());
			ps.setString(14,procMasResRCE.getCod_usuaregis());
			ps.setString(15,procMasResRCE.getFec_modif());
			ps.setString(16,procMasResRCE.getFec_regis());
			// Parameter 17 feeds the DO UPDATE clause; setInt unboxes, so a null count throws here
			// even though index 7 accepts null.
			ps.setInt(17,procMasResRCE.getCnt_cp_informados());
			ps.executeUpdate();
				
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Hands a generic column update, described by the two maps, to PersistenceApi on keyUsu's
	 * connection.
	 */
	@Override
	public void actualizar(KeyUsu keyUsu, Map<String, Object> fieldUpdate, Map<String, Object> fieldWhere)
			throws Exception {
		// The connection is set just before each call because the PersistenceApi instance is
		// shared between calls.
		persistence.setCn(getConnection(keyUsu));
		persistence.update(fieldUpdate, fieldWhere);
	}

	public ProcMasivo findById(KeyUsu keyUsu, String numTicket) throws Exception {
		persistence.setCn(getConnection(keyUsu));
		return persistence.findById(numTicket);
	}

	/**
	 * Builds the SET list from the non-null fields only; cod_esta_proceso and the ticket condition
	 * are always bound.
	 */
	public void actualizar(KeyUsu keyUsu, ProcMasivo procMasivo) throws Exception {
		// The SET list always starts with cod_esta_proceso, so it is never empty and each optional
		// fragment can begin with a comma.
		String sentencia = " UPDATE PROCMASIVO SET cod_esta_proceso = ?";
		// Parameters are collected in the same order their "?" markers are appended, and bound by
		// position at the end.
		List<String> parametros = new ArrayList<String>();
		parametros.add(String.valueOf(procMasivo.getCod_esta_proceso()));
				
		if(procMasivo.getNom_arch_impor()!=null) {
			sentencia =sentencia + " , nom_arch_impor   = ? ";
			parametros.add(String.valueOf(procMasivo.getNom_arch_impor()));
		}
		if(procMasivo.getFec_carg_impor()!=null) {
			sentencia =sentencia + " , fec_carg_impor   = ? ";
			parametros.add(String.valueOf(procMasivo.getFec_carg_impor()));
		}
		if(procMasivo.getFec_inicio_proceso()!=null) {
			sentencia =sentencia + " , fec_inicio_proceso   = ? ";
			parametros.add(String.valueOf(procMasivo.getFec_inicio_proceso()));
		}
		if(procMasivo.getFec_fin_proceso()!=null) {
			sentencia =sentencia + " , fec_fin_proceso   = ? ";
			parametros.add(String.valueOf(procMasivo.getFec_fin_proceso()));
		}
		if(procMasivo.getCod_tipo_cdp()!=null) {
			sentencia =sentencia + " , cod_tipo_cdp   = ? ";
			parametros.add(String.valueOf(procMasivo.getCod_tipo_cdp()));
		}
		// cod_usumodif and fec_modif are written only when cod_tipo_cdp is non-null, whatever
		// their own values.
		if(procMasivo.getCod_tipo_cdp()!=null) {
			sentencia =sentencia + " , cod_usumodif   = ? ";
			parametros.add(String.valueOf(procMasivo.getCod_usumodif()));
		}
		if(procMasivo.getCod_tipo_cdp()!=null) {
			sentencia =sentencia + " , fec_modif   = ? ";
			parametros.add(String.valueOf(procMasivo.getFec_modif()));
		}
		if(procMasivo.getCod_error()!=null) {
			sentencia =sentencia + " , cod_error   = ? ";
			parametros.add(String.valueOf(procMasivo.getCod_error()));
		}
		if(procMasivo.getDes_error()!=null) {
			sentencia =sentencia + " , des_error   = ? ";
			parametros.add(String.valueOf(procMasivo.getDes_error()));
		}
		if(procMasivo.getCod_esta_sub_proc()!=null) {
			sentencia =sentencia + " , cod_esta_sub_proc   = ? ";
			parametros.add(String.valueOf(procMasivo.getCod_esta_sub_proc()));
		}
		// Only the ticket limits the update; RUC and period are not part of this WHERE clause.
		sentencia =sentencia + " WHERE  num_ticket   = ? ";
		parametros.add(String.valueOf(procMasivo.getNum_ticket()));
				
		// Example: with nom_arch_impor and cod_error set and the other optional fields null, the
		// text becomes "UPDATE PROCMASIVO SET cod_esta_proceso = ? , nom_arch_impor = ? ,
		// cod_error = ? WHERE num_ticket = ?", with four parameters in that order.
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			for (int i = 0; i < parametros.size(); i++) {
				// JDBC parameter indexes start at 1, so list entry i goes to marker i + 1.
				ps.setString(i + 1, parametros.get(i));
			}

			ps.execute();

		} 
	}
}
