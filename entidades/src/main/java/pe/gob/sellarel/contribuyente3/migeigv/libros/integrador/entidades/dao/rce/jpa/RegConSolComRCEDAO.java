/*
 * A data-access object for the REGCONSOLCOM table, which holds per-period purchase summary rows.
 * One insert path builds the row in the database itself, by grouping and summing the matching
 * COMPLIBRO rows. The other paths bind values from RegConsolCom objects, either one at a time or
 * in JDBC batches. Deletes work by the five-part key, by taxpayer and period for a fixed set of
 * types and books, or on the whole table. Every method uses the caller's Connection and turns any
 * failure into an ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegConsolCom;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class RegConSolComRCEDAO extends SentenciasRCE implements Serializable {
	private static final Logger LOGGER =Logger.getLogger(RegConSolComRCEDAO.class);

	private static final long serialVersionUID = 3970657406177262767L;
	/**
	 * Shared instance; the class keeps no per-call state, so one object can serve every caller.
	 */
	public static final RegConSolComRCEDAO INSTANCE = new RegConSolComRCEDAO();
	
	/**
	 * Template for the summary row: COUNT and SUMs over active rows (COD_SITUACION '1'), with the
	 * user and date placed as literal text. Its 20 select items are in the same order as the
	 * column array in insertar, because the insert pairs them by position. Every GROUP BY column
	 * is pinned by the WHERE clause, so at most one group comes out.
	 */
	private static final String QUERY_RESUMEN_ND =
					"SELECT NUM_RUC, PER_PERI_TRIBUTA, COD_TIPO_REGIST, COD_LIBRO, NUM_AJUSTE_POSTERIOR, COUNT(1) CNT_TOTAL_DOCUMENTOS, SUM(MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, SUM(MTO_IGV_DG) MTO_IGV_DG, SUM(MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, SUM(MTO_IGV_DGNG) MTO_IGV_DGNG, SUM(MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, SUM(MTO_IGV_DNG) MTO_IGV_DNG, SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, SUM(MTO_ISC) MTO_ISC, SUM(MTO_ICBP) MTO_ICBP, SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, SUM(MTO_IMB) MTO_IMB, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS "+ 
	"FROM COMPLIBRO " + 
	"WHERE NUM_RUC = '[NUM_RUC]' " +
	"AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' " +
	"AND COD_LIBRO = '[COD_LIBRO]' " +
	"AND COD_SITUACION = '1' " +
	"AND COD_TIPO_REGIST = '[COD_TIPO_REGIST]' " + 
	"GROUP BY NUM_RUC, PER_PERI_TRIBUTA,COD_LIBRO,COD_TIPO_REGIST";
	
	/**
	 * Deletes one summary row by its full five-part key, with each part bound as a parameter.
	 */
	public static final String Q_ELIMINAR_CP = " DELETE FROM REGCONSOLCOM " + 
					  "WHERE NUM_RUC = ? " +
					  " AND PER_PERI_TRIBUTA = ? " + 
					  "AND COD_TIPO_REGIST = ? " +
					  "AND COD_LIBRO = ? "+ 
					  "AND NUM_AJUSTE_POSTERIOR = ? ";
	
	/**
	 * There is no WHERE clause, so running it empties the whole table.
	 */
	public static final String Q_ELIMINAR_MIGRA = " DELETE FROM REGCONSOLCOM" ;
	
	/**
	 * Only these register types, including the empty string, and these two book codes are removed.
	 * Other rows for the same taxpayer and period stay.
	 */
	public static final String Q_ELIMINAR_REGISTRO = "DELETE FROM REGCONSOLCOM WHERE NUM_RUC = ? "
			+ " AND PER_PERI_TRIBUTA = ? AND COD_TIPO_REGIST IN ('', '1', '2', '6', '7', '8', '9') AND COD_LIBRO IN ('080000', '080400')" ;
	
	/**
	 * Each token must match its placeholder in QUERY_RESUMEN_ND exactly, brackets included, or the
	 * replacement finds nothing and the literal token reaches the SQL.
	 */
	private static final String P_COD_TIPO_REGIST="[COD_TIPO_REGIST]";
	private static final String P_COD_USUREGIS="[COD_USUREGIS]";
	private static final String P_FEC_REGIS="[FEC_REGIS]";
	private static final String P_NUM_RUC="[NUM_RUC]";
	private static final String P_PER_PERI_TRIBUTA="[PER_PERI_TRIBUTA]";
	private static final String P_COD_LIBRO="[COD_LIBRO]";
	
	// Doubles single quotes so a value placed inside a SQL literal cannot close it
	private static String escapar(String valor) {
		// For example, a'b becomes a''b. A null value throws NullPointerException here, which
		// insertar wraps in ExceptionBD.
		return valor.replace("'", "''");
	}
	
	/**
	 * Fills the template with text, not bound parameters, and runs it as an INSERT built from a
	 * SELECT by the inherited getSentenceReplaceSelect. When the SELECT matches no COMPLIBRO rows,
	 * nothing is inserted, yet the method still returns true.
	 */
	public boolean insertar(Connection conexion, String numRuc, String periodo, String codLibro, String codTipoRegist, String usuRegis, String fecRegis) throws ExceptionBD {
		try {
			String[] columnas = {"num_ruc", "per_peri_tributa", "cod_tipo_regist", "cod_libro", "num_ajuste_posterior", "cnt_total_documentos", "mto_total_bi_gravada_dg", "mto_total_igv_dg", "mto_total_bi_gravada_dgng", "mto_total_igv_dgng", "mto_total_bi_gravada_dng", "mto_total_igv_dng", "mto_total_valor_adq_ng", "mto_total_isc", "mto_total_icb_per", "mto_total_otros_trib", "mto_sum_total_cp", "mto_total_imb", "cod_usuregis", "fec_regis"};
			// String.replace swaps every occurrence, and the swaps run in this order on the
			// growing text. A value that itself contains a later token, such as [NUM_RUC], would
			// be replaced again.
			String select =QUERY_RESUMEN_ND
					.replace(P_COD_TIPO_REGIST, escapar(codTipoRegist))
					.replace(P_COD_USUREGIS, escapar(usuRegis))
					.replace(P_FEC_REGIS, escapar(fecRegis))
					.replace(P_NUM_RUC, escapar(numRuc))
					.replace(P_PER_PERI_TRIBUTA, escapar(periodo))
					.replace(P_COD_LIBRO, escapar(codLibro));
			// columnas names the target columns in the same order as the select items. Adding or
			// moving a column means changing both together.
			String sentencia = getSentenceReplaceSelect("REGCONSOLCOM", columnas,select);
			
			PreparedStatement ps = conexion.prepareStatement(sentencia);
			
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "REGCONSOLCOM"),e);
		} 
		
		
	}
	
	/**
	 * ps.execute returns true only when the first result is a ResultSet. For a DELETE it returns
	 * false, even when rows were removed, so the return does not signal how many rows were
	 * deleted.
	 */
	public boolean eliminar(Connection conexion, String numRuc, String perPeriodoTributario, String codTipoRegist, String codLibro, String numAjustePosterior) throws ExceptionBD{
		try {
			PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_CP);
			
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ps.setString(3, codTipoRegist);
			ps.setString(4, codLibro);
			ps.setString(5, numAjustePosterior);
			LOGGER.info("sentencia METODO eliminarRegConSolCom:"+Q_ELIMINAR_CP);
			return ps.execute();
		
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "REGCONSOLCOM"),e);
		} 
		
	}
	
	/**
	 * try-with-resources closes the statement on every exit. As in eliminar, execute returns false
	 * for this DELETE.
	 */
	public boolean eliminarRegistro(Connection conexion, String numRuc, String perPeriodoTributario) throws ExceptionBD{
		try (PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_REGISTRO);) {
			
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			LOGGER.info("sentencia METODO eliminarRegistro:"+Q_ELIMINAR_REGISTRO);
			return ps.execute();
		
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "REGCONSOLCOM"),e);
		}
		
	}

	/**
	 * Binds a ready-made object instead of summing COMPLIBRO. The column order passed to
	 * getSentenceInsert sets the placeholder order, so it must stay in step with the binds below.
	 */
	public boolean insertar(Connection conexion, RegConsolCom obj) throws ExceptionBD {
		
		try {
			String sentencia = getSentenceInsert("REGCONSOLCOM",  "num_ruc", "per_peri_tributa", "cod_tipo_regist", "cod_libro", "num_ajuste_posterior", "cnt_total_documentos", "mto_total_bi_gravada_dg", "mto_total_igv_dg", "mto_total_bi_gravada_dgng", "mto_total_igv_dgng", "mto_total_bi_gravada_dng", "mto_total_igv_dng", "mto_total_valor_adq_ng", "mto_total_isc", "mto_total_icb_per", "mto_total_otros_trib", "mto_sum_total_cp", "mto_total_imb", "cod_usuregis", "fec_regis");
			PreparedStatement ps = conexion.prepareStatement(sentencia);
			// Pre-increment makes the first bind go to parameter 1. Position 6 is the document
			// count (setInt), and positions 7 to 18 are amounts (setBigDecimal).
			int contador = 0;
			StatementHelper.setString(++contador, ps, obj.getNum_ruc());
			StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
			StatementHelper.setString(++contador, ps, obj.getCod_tipo_regist());
			StatementHelper.setString(++contador, ps, obj.getCod_libro());
			StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior());
			StatementHelper.setInt(++contador, ps, obj.getCnt_total_documentos());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_bi_gravada_dg());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_igv_dg());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_bi_gravada_dgng());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_igv_dgng());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_bi_gravada_dng());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_igv_dng());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_valor_adq_ng());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_isc());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_icb_per());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_otros_trib());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_sum_total_cp());
			StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_imb());
			StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
			StatementHelper.setString(++contador, ps, obj.getFec_regis());
			
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "REGCONSOLCOM"),e);
		} 
		
		
	}
	
	/**
	 * perPeriodoTributario is not used; the statement deletes every row in the table whatever
	 * period is passed.
	 */
	public boolean eliminarMigra(Connection conexion, String perPeriodoTributario) throws ExceptionBD{
		try {
			PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_MIGRA);
			
			
			LOGGER.info("sentencia METODO eliminarRegConSolCom:"+Q_ELIMINAR_MIGRA);
			return ps.execute();
		
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "REGCONSOLCOM"),e);
		} 
		
	
	}
	
	/**
	 * Inserts the list in batches over one prepared statement, binding the same 20 columns in the
	 * same order as insertar. An empty list executes nothing and still returns true.
	 */
	public boolean insertarMigra(Connection conexion, List<RegConsolCom> list) throws ExceptionBD {
		
		try {
		String sentencia = getSentenceInsert("REGCONSOLCOM", "num_ruc","per_peri_tributa","cod_tipo_regist","cod_libro","num_ajuste_posterior","cnt_total_documentos","mto_total_bi_gravada_dg","mto_total_igv_dg","mto_total_bi_gravada_dgng","mto_total_igv_dgng","mto_total_bi_gravada_dng","mto_total_igv_dng","mto_total_valor_adq_ng","mto_total_isc","mto_total_icb_per","mto_total_otros_trib","mto_sum_total_cp","mto_total_imb","cod_usuregis","fec_regis") ;	
		// Running count of rows added across the whole list; it decides when a batch is sent.
		Integer ctdEntidades=0;
				try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
					for(RegConsolCom obj : list) {
						// The index restarts for each row, because every row refills all 20
						// parameters of the same statement.
						Integer contador = 0;
						StatementHelper.setString(++contador, ps, obj.getNum_ruc());
						StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
						StatementHelper.setString(++contador, ps, obj.getCod_tipo_regist());
						StatementHelper.setString(++contador, ps, obj.getCod_libro());
						StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior());
						StatementHelper.setInt(++contador, ps, obj.getCnt_total_documentos());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_bi_gravada_dg());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_igv_dg());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_bi_gravada_dgng());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_igv_dgng());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_bi_gravada_dng());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_igv_dng());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_valor_adq_ng());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_isc());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_icb_per());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_otros_trib());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_sum_total_cp());
						StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_imb());
						StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
						StatementHelper.setString(++contador, ps, obj.getFec_regis());
						
						ps.addBatch();
						ctdEntidades++;
						// A batch is sent at each multiple of CTD_ENTIDADES_BATCH and after the
						// last row. With a size of 1000 and 2500 rows, batches go at 1000, 2000
						// and 2500. When the list size is itself a multiple, the last row meets
						// both conditions but the batch runs once.
						if(ctdEntidades%Constantes.CTD_ENTIDADES_BATCH ==0 ||ctdEntidades==list.size()){
							LOGGER.info("<<agregarMasivo - RegConSol>> cantidad :"+ctdEntidades);
							ps.executeBatch();
						}
						
					}
		    }

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "REGCONSOLCOM"),e);
		}finally {
			try {
				// Leaves the connection in auto-commit mode on success and on failure, whatever
				// mode it had before. Under JDBC, switching auto-commit on in the middle of a
				// transaction commits it, so any batches already run are committed here.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
			
		}
		// Reached only when no exception was thrown; failures leave through ExceptionBD instead.
		return true;
	}
	
}
