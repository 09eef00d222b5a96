/*
 * Reads and writes the summary tables RESCOMP, RESCOMPCON, RESCOMPTIPCP, RESCOMPCONND and
 * INCONSISTRESUMEN, plus aggregate reads over the inconsistency tables. Each method gets its
 * connection from getConnection(keyUsu) and usually binds the RUC and tax period from the same
 * KeyUsu. Each method closes its statement with try-with-resources. Only deleteResumenPorTipo
 * manages a transaction; every other write runs under whatever auto-commit mode the connection is
 * in. The inconsistency aggregates first collapse rows per COD_CAR and then group by class.
 * calcularResumenInconsistencias folds those class rows into one InconsistResumenRCE with totals,
 * using two static helpers that map the summary type code to an origin code and an inclusion
 * indicator.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoRelFiscalEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

public class ResumenComprobanteRCEDAOImpl extends Generic2Dao implements IResumenComprobanteRCEDAO {

	/**
	 * Used only to log around the query in calcularResumenInconsistencias.
	 */
	private final static Logger LOGGER = LoggerFactory.getLogger(ResumenComprobanteRCEDAOImpl.class);

	
	/**
	 * Placeholders in order: summary type, RUC, tax period, book code.
	 */
	private static final String Q_BUSQUEDA_CONSOLIDADO = "select * from RESCOMPCON r WHERE r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC= ? AND r.PER_PERIODO_TRIB = ? AND r.COD_LIBRO = ?";

	/**
	 * Returns null when no row matches; if several rows match, each overwrites obj, so the last
	 * row read is returned. Amounts keep the scale stored in the column (no rounding, unlike
	 * consultarResumenComprobanteTipoCp), and a NULL amount column reaches new BigDecimal(null),
	 * which throws NullPointerException.
	 */
	@Override
	public ResCompConRCE getResumenConsolidado(KeyUsu keyUsu, String codTipoResumen) throws Exception {
		ResCompConRCE obj = null;
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_BUSQUEDA_CONSOLIDADO);) {
			ps.setString(1, codTipoResumen);
			ps.setString(2, keyUsu.getNumRuc());
			ps.setString(3, keyUsu.getPerTribu());
			// The book code is fixed here rather than taken from keyUsu.getCodLibro(), so only
			// rows of this book are ever read.
			ps.setString(4, "080400");
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Integer cnt_documentos = rs.getInt("cnt_documentos");
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_igv_ipm_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_ipm_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_ipm_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icb_per = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));
				obj = new ResCompConRCE(cnt_documentos, mto_bi_gravada_dg, mto_igv_ipm_dg, mto_bi_gravada_dgng,
						mto_igv_ipm_dgng, mto_bi_gravada_dng, mto_igv_ipm_dng, mto_valor_adq_ng, mto_isc, mto_icb_per,
						mto_otros_trib, mto_total_cp,mto_imb);
			}
		}
		return obj;
	}

	private static final String QUERY_COUNT_RES_COMP = "select count(1) row_count from RESCOMP r where r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC = ? AND r.PER_PERIODO_TRIB = ?";

	@Override
	public int getCountResComp(KeyUsu keyUsu, String tipoResumen) throws Exception {
		int total = 0;
		try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(QUERY_COUNT_RES_COMP);) {
			pstmt.setString(1, tipoResumen);
			pstmt.setString(2, keyUsu.getNumRuc());
			pstmt.setString(3, keyUsu.getPerTribu());
			ResultSet rs = pstmt.executeQuery();
			// COUNT without GROUP BY always yields exactly one row, so next() is not checked; no
			// matching rows gives 0.
			rs.next();
			total = rs.getInt("row_count");
		}
		return total;
	}

	/**
	 * Parameters are bound by position, so indexes 1 to 9 must follow the column order passed to
	 * getSentenceInsert. Always returns true; any failure surfaces as an exception.
	 */
	@Override
	public boolean insertarResComp(ResCompRCE obj, KeyUsu keyUsu) throws Exception {
		String sentencia = getSentenceInsert("RESCOMP", "cod_libro", "cod_tipo_resumen", "num_ruc", "per_periodo_trib",
				"des_tipo_resumen", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			StatementHelper.setString(1, ps, obj.getCod_libro());
			StatementHelper.setString(2, ps, obj.getCod_tipo_resumen());
			StatementHelper.setString(3, ps, obj.getNum_ruc());
			StatementHelper.setString(4, ps, obj.getPer_periodo_trib());
			StatementHelper.setString(5, ps, obj.getDes_tipo_resumen());
			StatementHelper.setString(6, ps, obj.getCod_usuregis());
			StatementHelper.setString(7, ps, obj.getCod_usumodif());
			// fec_regis is the current time formatted by FechasConversor, not a value from obj,
			// while fec_modif does come from obj.
			StatementHelper.setString(8, ps, FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date()));
			StatementHelper.setString(9, ps, obj.getFec_modif());
			ps.executeUpdate();
		}
		return true;
	}

	/**
	 * The first three placeholders are not filters: they are selected as constant columns (type,
	 * user, date) so they land in the target row. The last three filter by RUC, period and book.
	 * Only rows with COD_ESTADO = 1 are summed, one output row per RUC/period/book. When no row
	 * qualifies, GROUP BY produces no row and nothing is inserted.
	 */
	private static final String QUERY_RESUMEN_ND = "SELECT COD_LIBRO,? COD_TIPO_RESUMEN, NUM_RUC, PER_PERI_TRIBUTA PER_PERIODO_TRIB, COUNT(1) CNT_DOCUMENTOS, SUM(MTO_VAL_ADQUISICIONES) MTO_VAL_ADQUISICIONES , SUM(MTO_OTROS) MTO_OTROS, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, SUM(MTO_RETENCION) MTO_RETENCION,SUM(MTO_RENTA_BRUTA) MTO_RENTA_BRUTA,SUM(MTO_DEDUC_COSTO) MTO_DEDUC_COSTO,SUM(MTO_RENTA_NETA) MTO_RENTA_NETA,SUM(MTO_IMPUESTO) MTO_IMPUESTO, ? COD_USUREGIS, ? FEC_REGIS FROM NODOMICILIADOS WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ? AND COD_ESTADO = 1 GROUP BY NUM_RUC, PER_PERI_TRIBUTA,COD_LIBRO";

	private static final String P_COD_TIPO_RESUMEN = "[COD_TIPO_RESUMEN]";
	private static final String P_COD_USUREGIS = "[COD_USUREGIS]";
	private static final String P_FEC_REGIS = "[FEC_REGIS]";
	private static final String P_NUM_RUC = "[NUM_RUC]";
	private static final String P_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";
	private static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	private static final String P_COD_LIBRO = "[COD_LIBRO]";
	private static final String P_COD_ORIGEN = "[COD_ORIGEN]";

	/**
	 * When resumenInconsistencias receives this origin code, inconsistency codes 331 and 334 are
	 * left out of its counts.
	 */
	public static final String COD_ORIGEN_INCONSIS_PRELIMINAR = "3";
	/**
	 * The token is replaced by plain text in QUERY_RESUMEN_INCONSIST before the statement is
	 * prepared, so it never reaches the database.
	 */
	private static final String COND_PRELIMINAR = "[COND_PRELIMINAR]";

	/**
	 * columnas must list the target columns in the same order as the SELECT of QUERY_RESUMEN_ND,
	 * since getSentenceReplaceSelect pairs them by position. Binding 1 to 6 follows the
	 * placeholder order described on that query.
	 */
	@Override
	public boolean insertResCompConND(KeyUsu keyUsu, String codTipoResumen, String usuRegis, String fecRegis)
			throws Exception {
		String[] columnas = { "cod_libro", "cod_tipo_resumen", "num_ruc", "per_periodo_trib", "cnt_documentos",
				"mto_val_adquisiciones", "mto_otros", "mto_total_cp", "mto_retencion", "mto_renta_bruta",
				"mto_deduc_costo", "mto_renta_neta", "mto_impuesto", "cod_usuregis", "fec_regis" };
		String select = QUERY_RESUMEN_ND;

		String sentencia = getSentenceReplaceSelect("RESCOMPCONND", columnas, select);
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			ps.setString(1, codTipoResumen);
			ps.setString(2, usuRegis);
			ps.setString(3, fecRegis);
			ps.setString(4, keyUsu.getNumRuc());
			ps.setString(5, keyUsu.getPerTribu());
			// The book is fixed to this code for the non-domiciled summary, independent of keyUsu.
			ps.setString(6, "080500");
			ps.executeUpdate();
		}
		return true;
	}

	/**
	 * The inner query turns all active type 2/3 inconsistencies of one COD_CAR into a single row,
	 * with the smallest class and the largest total. The outer COUNT therefore counts documents
	 * per class, not inconsistencies. Example: COD_CAR A with class 2 / 100.00 and class 3 /
	 * 100.00 counts once, in class 2, adding 100.00 once. The bracketed token must be replaced
	 * before prepare.
	 */
	private static final String QUERY_RESUMEN_INCONSIST = "SELECT COD_CLASE, COUNT(COD_CLASE) CANTIDAD, SUM(MTO_TOTAL_CP) MONTO FROM (" + 
			"SELECT COD_CAR, MIN(COD_CLASE) COD_CLASE, MAX(MTO_TOTAL_CP) MTO_TOTAL_CP FROM INCONSIST WHERE NUM_RUC = ?" + 
			" AND PER_PERI_TRIBUTA = ?" + 
			" AND  COD_ESTADO = '1' AND COD_ORIGEN = ? AND COD_TIPO_INCONSIS IN ('2','3')"
			+ "[COND_PRELIMINAR]" + "GROUP BY  COD_CAR) "
			+ "GROUP BY COD_CLASE;";
	
	/**
	 * Same per-COD_CAR collapsing as QUERY_RESUMEN_INCONSIST, but over INCONSLIBRO. It filters by
	 * book and NUM_AJUSTE_POSTERIOR, has no origin filter and always excludes codes 331 and 334.
	 * Placeholders in order: RUC, period, book, adjustment number.
	 */
	private static final String QUERY_RESUMEN_INCONSIST_LIBRO = "SELECT COD_CLASE, COUNT(COD_CLASE) CANTIDAD, SUM(MTO_TOTAL_CP) MONTO FROM (" + 
	        "SELECT COD_CAR, MIN(COD_CLASE) COD_CLASE, MAX(MTO_TOTAL_CP) MTO_TOTAL_CP FROM INCONSLIBRO WHERE NUM_RUC = ?" + 
	        " AND PER_PERI_TRIBUTA = ?" + 
	        " AND  COD_ESTADO = '1' AND COD_TIPO_INCONSIS IN ('2','3') AND COD_LIBRO=? AND NUM_AJUSTE_POSTERIOR = ? AND COD_INCONSIS NOT IN ('331','334')" +
	        " GROUP BY  COD_CAR) "+
	        "GROUP BY COD_CLASE;";
	
	
	/**
	 * The query starts from PROPCOMPACT, so every qualifying document is counted even when it has
	 * no inconsistency. The LEFT JOIN leaves COD_CLASE null for such documents, and
	 * getClaseInconsistenciaEnum maps null to "0". ABS makes negative document totals add as
	 * positive amounts. Placeholders in order: origin (inside the join), RUC, period, inclusion
	 * indicator.
	 */
	public static final String QUERY_RESUMEN_INCONSISTENCIA_PROPUESTA="SELECT COD_CLASE,COUNT(1) CNT_CP,SUM(MTO_TOTAL_CP) MTO_TOTAL_CP FROM (SELECT P.COD_CAR,MIN(I.COD_CLASE) COD_CLASE,MAX(ABS(P.MTO_TOTAL_CP)) MTO_TOTAL_CP FROM PROPCOMPACT P LEFT JOIN INCONSIST I ON P.NUM_RUC=I.NUM_RUC AND P.PER_PERI_TRIBUTA=I.PER_PERI_TRIBUTA AND P.COD_CAR=I.COD_CAR AND I.COD_ESTADO='1' AND I.COD_ORIGEN= ? AND I.COD_TIPO_INCONSIS IN ('2','3') WHERE P.NUM_RUC= ? AND P.COD_LIBRO IN ('080400','080000') AND P.PER_PERI_TRIBUTA=? AND P.COD_SITUACION='1' AND P.IND_OPER_GRATUITA<> '1' AND P.IND_INCLU_EXCLU_CAR = ? GROUP BY P.COD_CAR) x GROUP BY COD_CLASE";

	/**
	 * codOrigen must not be null: equals is called on it. Returns an empty list when nothing
	 * matches.
	 */
	@Override
	public List<InconsistRCE> resumenInconsistencias(KeyUsu keyUsu, String codOrigen) throws Exception {
		List<InconsistRCE> lista = new ArrayList<>();
		
		String query = QUERY_RESUMEN_INCONSIST;

		// Only the preliminary origin adds the 331/334 exclusion; every other origin gets a blank
		// so the token still disappears from the SQL.
		if (codOrigen.equals(COD_ORIGEN_INCONSIS_PRELIMINAR)) {
			String condicion = " and COD_INCONSIS NOT IN ('331','334') ";
			query = query.replace(COND_PRELIMINAR, condicion);
		} else {
			query = query.replace(COND_PRELIMINAR, " ");
		}

		
		try (PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(query.toString())){
			sentencia.setString(1, keyUsu.getNumRuc());
			sentencia.setString(2, keyUsu.getPerTribu());
			// The origin is bound third because its placeholder comes after RUC and period in the
			// query text.
			sentencia.setString(3, codOrigen);
			try (ResultSet rs = sentencia.executeQuery()) {
				while (rs.next()) {
					String cod_clase = rs.getString("cod_clase");
					Integer num_total = rs.getInt(COL_CANTIDAD);
					// A class whose MTO_TOTAL_CP values are all NULL sums to NULL, and new
					// BigDecimal(null) then throws.
					BigDecimal mto_total = new BigDecimal(rs.getString(COL_MONTO));
					lista.add(new InconsistRCE(cod_clase, mto_total, num_total));
				}
			}
		}
		return lista;
	}

	/**
	 * Aliases shared by both inconsistency queries; they must match CANTIDAD and MONTO in the SQL
	 * text.
	 */
	public static final String COL_CANTIDAD = "CANTIDAD";
	public static final String COL_MONTO = "MONTO";

	/**
	 * Unlike resumenInconsistencias, the book comes from keyUsu.getCodLibro(), and the adjustment
	 * number is the only argument-driven filter.
	 */
	@Override
	public List<InconsLibroRCE> resumenInconsistenciaLibro(KeyUsu keyUsu, String numAjustePosterior) throws Exception {
		List<InconsLibroRCE> lista = new ArrayList<>();
		String query = QUERY_RESUMEN_INCONSIST_LIBRO;

		try (PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(query.toString())){
			sentencia.setString(1, keyUsu.getNumRuc());
			sentencia.setString(2, keyUsu.getPerTribu());
			sentencia.setString(3, keyUsu.getCodLibro());
			sentencia.setString(4, numAjustePosterior);
			try (ResultSet rs = sentencia.executeQuery()) {
				while (rs.next()) {
					String cod_clase = rs.getString("cod_clase");
					Integer num_total = rs.getInt(COL_CANTIDAD);
					BigDecimal mto_total = new BigDecimal(rs.getString(COL_MONTO));
					lista.add(new InconsLibroRCE(cod_clase, mto_total, num_total));
				}
			}
		}
		return lista;
	}

	/**
	 * Deletes every summary type for the RUC, book and period in obj; no type filter is applied.
	 * Always returns true.
	 */
	@Override
	public boolean deleteResCompConNDRCE(ResCompConNDRCE obj, KeyUsu keyUsu) throws Exception {
		String sentencia = "DELETE FROM RESCOMPCONND WHERE NUM_RUC=? AND cod_libro=? AND per_periodo_trib=?";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			ps.setString(1, obj.getNum_ruc());
			ps.setString(2, obj.getCod_libro());
			ps.setString(3, obj.getPer_periodo_trib());
			ps.execute();
		}
		return true;
	}

	/**
	 * Filters by type, RUC and period but not by book, so rows of every book for that type are
	 * removed.
	 */
	@Override
	public boolean deleteResCompTipCP(ResCompTipCPRCE obj, KeyUsu keyUsu) throws Exception {
		String sentencia = "DELETE FROM RESCOMPTIPCP WHERE cod_tipo_resumen=? AND NUM_RUC=? AND per_periodo_trib=?";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			ps.setString(1, obj.getCod_tipo_resumen());
			ps.setString(2, obj.getNum_ruc());
			ps.setString(3, obj.getPer_periodo_trib());
			ps.execute();
		}
		return true;
	}

	/**
	 * This table names the period column PER_PERI_TRIBUTA, not PER_PERIODO_TRIB as in the RESCOMP
	 * tables.
	 */
	private static final String Q_BUSQUEDA_INCONSI_RESUMEN = "select * from INCONSISTRESUMEN r WHERE r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC= ? AND r.PER_PERI_TRIBUTA = ?";

	/**
	 * Método encargado de eliminar, en una sola transacción, los resúmenes del
	 * tipo indicado para el RUC y periodo del usuario.
	 */
	@Override
	public void deleteResumenPorTipo(KeyUsu keyUsu, String codTipoResumen) throws Exception {
		String sqlDeleteResCompConNd = "DELETE FROM RESCOMPCONND WHERE "
				+ "COD_TIPO_RESUMEN=? and NUM_RUC=? and PER_PERIODO_TRIB=?";

		String sqlDeleteResCompTipCp = "DELETE FROM RESCOMPTIPCP WHERE "
				+ "COD_TIPO_RESUMEN=? and NUM_RUC=? and PER_PERIODO_TRIB=?";

		String sqlDeleteResCompCon = "DELETE FROM RESCOMPCON WHERE " + "COD_TIPO_RESUMEN=? and NUM_RUC=? and "
				+ "PER_PERIODO_TRIB=?";

		String sqlDeleteResComp = "DELETE FROM RESCOMP WHERE COD_TIPO_RESUMEN=? and NUM_RUC=? and PER_PERIODO_TRIB=?";

		// The connection is held outside the try block so the catch and finally blocks can roll
		// back and restore auto-commit on it.
		final Connection cn = getConnection(keyUsu);
		try (PreparedStatement psDeleteResCompConNd = cn.prepareStatement(sqlDeleteResCompConNd);
				PreparedStatement psDeleteResCompTipCp = cn.prepareStatement(sqlDeleteResCompTipCp);
				PreparedStatement psDeleteResCompCon = cn.prepareStatement(sqlDeleteResCompCon);
				PreparedStatement psDeleteResComp = cn.prepareStatement(sqlDeleteResComp);) {
			psDeleteResCompConNd.setString(1, codTipoResumen);
			psDeleteResCompConNd.setString(2, keyUsu.getNumRuc());
			psDeleteResCompConNd.setString(3, keyUsu.getPerTribu());
			psDeleteResCompTipCp.setString(1, codTipoResumen);
			psDeleteResCompTipCp.setString(2, keyUsu.getNumRuc());
			psDeleteResCompTipCp.setString(3, keyUsu.getPerTribu());
			psDeleteResCompCon.setString(1, codTipoResumen);
			psDeleteResCompCon.setString(2, keyUsu.getNumRuc());
			psDeleteResCompCon.setString(3, keyUsu.getPerTribu());
			psDeleteResComp.setString(1, codTipoResumen);
			psDeleteResComp.setString(2, keyUsu.getNumRuc());
			psDeleteResComp.setString(3, keyUsu.getPerTribu());
			// Auto-commit is turned off only after all statements are prepared and bound. A
			// failure before this point finds auto-commit still on, and the catch block skips the
			// rollback.
			cn.setAutoCommit(false);
			// All four deletes use the same three keys; RESCOMP is deleted last, and the commit
			// covers all four or none.
			psDeleteResCompConNd.execute();
			psDeleteResCompTipCp.execute();
			psDeleteResCompCon.execute();
			psDeleteResComp.execute();
			cn.commit();
		} catch (Exception e) {
			// The try resources are already closed when the catch block runs; only the connection
			// is used here.
			if (!cn.getAutoCommit()) {
				cn.rollback();
			}
			throw e;
		} finally {
			// Auto-commit is forced to true even if the connection had it off before the call,
			// which changes the mode seen by later methods sharing this connection.
			cn.setAutoCommit(true);
		}
	}

	/**
	 * Unlike the other inserts, fec_regis is taken from obj, not from the current time. Always
	 * returns true.
	 */
	@Override
	public boolean insertarResumenInconsistencia(KeyUsu keyUsu, InconsistResumenRCE obj) throws Exception {
		String sentencia = getSentenceReplace("INCONSISTRESUMEN", "cod_libro", "num_ruc", "per_peri_tributa",
				"cod_tipo_resumen", "num_rcf", "num_nrcf", "num_sin_validaciones", "num_total", "mto_rcf", "mto_nrcf",
				"mto_sin_validaciones", "mto_total", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");

		int contador = 0;
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			// Pre-incrementing contador gives indexes 1 to 16 in the order of the column list; a
			// new column needs its bind inserted at the matching position.
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_libro());
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_ruc());
			contador++;
			StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_tipo_resumen());
			contador++;
			StatementHelper.setInt(contador, ps, obj.getNum_rcf());
			contador++;
			StatementHelper.setInt(contador, ps, obj.getNum_nrcf());
			contador++;
			StatementHelper.setInt(contador, ps, obj.getNum_sin_validaciones());
			contador++;
			StatementHelper.setInt(contador, ps, obj.getNum_total());
			contador++;
			StatementHelper.setBigDecimal(contador, ps, obj.getMto_rcf());
			contador++;
			StatementHelper.setBigDecimal(contador, ps, obj.getMto_nrcf());
			contador++;
			StatementHelper.setBigDecimal(contador, ps, obj.getMto_sin_validaciones());
			contador++;
			StatementHelper.setBigDecimal(contador, ps, obj.getMto_total());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_usuregis());
			contador++;
			StatementHelper.setString(contador, ps, obj.getFec_regis());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_usumodif());
			contador++;
			StatementHelper.setString(contador, ps, obj.getFec_modif());
			ps.executeUpdate();
		}
		return true;
	}

	/**
	 * One prepared statement is reused: parameters are rebound and executed once per element, with
	 * no batching. An empty list executes nothing and still returns true. If one element fails,
	 * earlier rows stay written unless the caller holds a transaction.
	 */
	@Override
	public boolean insertListaResCompTipCP(List<ResCompTipCPRCE> elementos, KeyUsu keyUsu) throws Exception {
		String sentencia = getSentenceInsert("RESCOMPTIPCP", "cod_tipo_resumen", "num_ruc", "per_periodo_trib",
				"cod_libro", "cod_tipo_cdp", "cnt_documentos", "mto_bi_gravada_dg", "mto_igv_dg",
				"mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng",
				"mto_isc", "mto_icbp", "mto_otros_trib", "mto_imb", "mto_total_cp", "cod_usuregis", "cod_usumodif",
				"fec_regis", "fec_modif");
		Integer contFilas = 0;

		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			for (ResCompTipCPRCE elemento : elementos) {
				StatementHelper.setString(1, ps, elemento.getCod_tipo_resumen());
				StatementHelper.setString(2, ps, elemento.getNum_ruc());
				StatementHelper.setString(3, ps, elemento.getPer_periodo_trib());
				StatementHelper.setString(4, ps, elemento.getCod_libro());
				StatementHelper.setString(5, ps, elemento.getCod_tipo_cdp());
				StatementHelper.setInt(6, ps, elemento.getCnt_documentos());
				StatementHelper.setBigDecimal(7, ps, elemento.getMto_bi_gravada_dg());
				StatementHelper.setBigDecimal(8, ps, elemento.getMto_igv_dg());
				StatementHelper.setBigDecimal(9, ps, elemento.getMto_bi_gravada_dgng());
				StatementHelper.setBigDecimal(10, ps, elemento.getMto_igv_dgng());
				StatementHelper.setBigDecimal(11, ps, elemento.getMto_bi_gravada_dng());
				StatementHelper.setBigDecimal(12, ps, elemento.getMto_igv_dng());
				StatementHelper.setBigDecimal(13, ps, elemento.getMto_valor_adq_ng());
				StatementHelper.setBigDecimal(14, ps, elemento.getMto_isc());
				StatementHelper.setBigDecimal(15, ps, elemento.getMto_icbp());
				StatementHelper.setBigDecimal(16, ps, elemento.getMto_otros_trib());
				StatementHelper.setBigDecimal(17, ps, elemento.getMto_imb());
				StatementHelper.setBigDecimal(18, ps, elemento.getMto_total_cp());
				StatementHelper.setString(19, ps, elemento.getCod_usuregis());
				StatementHelper.setString(20, ps, elemento.getCod_usumodif());
				// Each element gets the current time as fec_regis at the moment its row is bound.
				StatementHelper.setString(21, ps, FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date()));
				StatementHelper.setString(22, ps, elemento.getFec_modif());
				ps.executeUpdate();
			}

		}
		return true;
	}

	/**
	 * Bind indexes 1 to 21 follow the column list above; fec_regis is the current time, while
	 * fec_modif comes from obj.
	 */
	@Override
	public boolean insertResCompCon(ResCompConRCE obj, KeyUsu keyUsu) throws Exception {
		String sentencia = getSentenceInsert("RESCOMPCON", "cod_tipo_resumen", "num_ruc", "per_periodo_trib",
				"cod_libro", "cnt_documentos", "mto_bi_gravada_dg", "mto_igv_dg", "mto_bi_gravada_dgng",
				"mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng", "mto_isc", "mto_icbp",
				"mto_otros_trib", "mto_imb", "mto_total_cp", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");

		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			StatementHelper.setString(1, ps, obj.getCod_tipo_resumen());
			StatementHelper.setString(2, ps, obj.getNum_ruc());
			StatementHelper.setString(3, ps, obj.getPer_periodo_trib());
			StatementHelper.setString(4, ps, obj.getCod_libro());
			StatementHelper.setInt(5, ps, obj.getCnt_documentos());
			StatementHelper.setBigDecimal(6, ps, obj.getMto_bi_gravada_dg());
			StatementHelper.setBigDecimal(7, ps, obj.getMto_igv_dg());
			StatementHelper.setBigDecimal(8, ps, obj.getMto_bi_gravada_dgng());
			StatementHelper.setBigDecimal(9, ps, obj.getMto_igv_dgng());
			StatementHelper.setBigDecimal(10, ps, obj.getMto_bi_gravada_dng());
			StatementHelper.setBigDecimal(11, ps, obj.getMto_igv_dng());
			StatementHelper.setBigDecimal(12, ps, obj.getMto_valor_adq_ng());
			StatementHelper.setBigDecimal(13, ps, obj.getMto_isc());
			StatementHelper.setBigDecimal(14, ps, obj.getMto_icbp());
			StatementHelper.setBigDecimal(15, ps, obj.getMto_otros_trib());
			StatementHelper.setBigDecimal(16, ps, obj.getMto_imb());
			StatementHelper.setBigDecimal(17, ps, obj.getMto_total_cp());
			StatementHelper.setString(18, ps, obj.getCod_usuregis());
			StatementHelper.setString(19, ps, obj.getCod_usumodif());
			StatementHelper.setString(20, ps, FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date()));
			StatementHelper.setString(21, ps, obj.getFec_modif());
			ps.executeUpdate();
		}
		return true;
	}

	/**
	 * The four key values are bound last (16 to 19) because the WHERE clause follows the SET list.
	 * When no row matches, nothing changes and true is still returned.
	 */
	@Override
	public boolean updateResCompCon(ResCompConRCE obj, KeyUsu keyUsu) throws Exception {
		String sentencia = "UPDATE RESCOMPCON SET cnt_documentos = ?,mto_bi_gravada_dg = ?,mto_igv_dg = ?,mto_bi_gravada_dgng = ?,mto_igv_dgng = ?,mto_bi_gravada_dng = ?,mto_igv_dng = ?,mto_valor_adq_ng = ?,mto_isc = ?,mto_icbp = ?,mto_otros_trib = ?,mto_imb = ?,mto_total_cp = ?,cod_usumodif = ?,fec_modif = ? WHERE cod_tipo_resumen= ? AND num_ruc= ? AND per_periodo_trib = ? AND cod_libro= ? ";
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia);) {
			StatementHelper.setInt(1, ps, obj.getCnt_documentos());
			StatementHelper.setBigDecimal(2, ps, obj.getMto_bi_gravada_dg());
			StatementHelper.setBigDecimal(3, ps, obj.getMto_igv_dg());
			StatementHelper.setBigDecimal(4, ps, obj.getMto_bi_gravada_dgng());
			StatementHelper.setBigDecimal(5, ps, obj.getMto_igv_dgng());
			StatementHelper.setBigDecimal(6, ps, obj.getMto_bi_gravada_dng());
			StatementHelper.setBigDecimal(7, ps, obj.getMto_igv_dng());
			StatementHelper.setBigDecimal(8, ps, obj.getMto_valor_adq_ng());
			StatementHelper.setBigDecimal(9, ps, obj.getMto_isc());
			StatementHelper.setBigDecimal(10, ps, obj.getMto_icbp());
			StatementHelper.setBigDecimal(11, ps, obj.getMto_otros_trib());
			StatementHelper.setBigDecimal(12, ps, obj.getMto_imb());
			StatementHelper.setBigDecimal(13, ps, obj.getMto_total_cp());
			StatementHelper.setString(14, ps, obj.getCod_usumodif());
			StatementHelper.setString(15, ps, obj.getFec_modif());
			StatementHelper.setString(16, ps, obj.getCod_tipo_resumen());
			StatementHelper.setString(17, ps, obj.getNum_ruc());
			StatementHelper.setString(18, ps, obj.getPer_periodo_trib());
			StatementHelper.setString(19, ps, obj.getCod_libro());
			ps.executeUpdate();
		}
		return true;
	}

	/**
	 * Returns null when codTipoResumen is neither PROPUESTA nor EXCLUIDOS, because both helpers
	 * then return null.
	 */
	@Override
	public InconsistResumenRCE calcularResumenInconsistencias(KeyUsu keyUsu, String codTipoResumen) throws Exception {
		String numRuc = keyUsu.getNumRuc();
		String perTributario = keyUsu.getPerTribu();
		String codOrigen = getOrigenFromTipoResumenInconsistencias(codTipoResumen);
		Integer indInclExcl = getInclExclFromTipoResumenInconsistencias(codTipoResumen);
		if (codOrigen != null && indInclExcl != null) {
			try (PreparedStatement query = getConnection(keyUsu)
					.prepareStatement(QUERY_RESUMEN_INCONSISTENCIA_PROPUESTA);) {
				query.setString(1, codOrigen);
				query.setString(2, numRuc);
				query.setString(3, perTributario);
				query.setInt(4, indInclExcl);
				// The summary starts at zero, so a class missing from the result still adds zero
				// to the totals below.
				InconsistResumenRCE resumenCalculado = InconsistResumenRCE.initResumenCero();
				LOGGER.info("calcularResumenInconsistencias - inicio");
				try (ResultSet rs = query.executeQuery();) {
					LOGGER.info("calcularResumenInconsistencias - fin");
					while (rs.next()) {
						// Column 1 is COD_CLASE, 2 is the document count and 3 is the summed
						// amount. An unknown class code yields null and the row is skipped.
						TipoRelFiscalEnum clase = getClaseInconsistenciaEnum(rs.getString(1));
						if (clase == null) {
							continue;
						}
						switch (clase) {
						case SIN_INCONSISTENCIAS:
							resumenCalculado.setNum_sin_validaciones(rs.getInt(2));
							resumenCalculado.setMto_sin_validaciones(getMontoFromField(rs.getString(3)));
							break;
						case RELACIONADAS_CREDITO_FISCAL:
							resumenCalculado.setNum_rcf(rs.getInt(2));
							resumenCalculado.setMto_rcf(getMontoFromField(rs.getString(3)));
							break;
						case NO_RELACIONADAS_CREDITO_FISCAL:
							resumenCalculado.setNum_nrcf(rs.getInt(2));
							resumenCalculado.setMto_nrcf(getMontoFromField(rs.getString(3)));
							break;
						default:
							continue;
						}
					}

				}
				// Totals are the sum of the three classes. Example: 3 documents / 150.00 without
				// inconsistencies, 2 / 80.50 related and none unrelated give num_total 5 and
				// mto_total 230.50.
				resumenCalculado
						.setNum_total(resumenCalculado.getNum_sin_validaciones() + resumenCalculado.getNum_rcf()
								+ resumenCalculado.getNum_nrcf());
				resumenCalculado.setMto_total(resumenCalculado.getMto_sin_validaciones().add(resumenCalculado.getMto_rcf())
						.add(resumenCalculado.getMto_nrcf()));
				return resumenCalculado;
			}

		}
		return null;

	}

	/**
	 * Método encargado de obtener el indicador de inclusión/exclusión a partir
	 * del código de resumen de inconsistencias.
	 */
	public static Integer getInclExclFromTipoResumenInconsistencias(String codTipoResumen) {
		Integer indInclExcl = null;
		// PROPUESTA gives 2 and EXCLUIDOS gives 1; any other code gives null. The mapping pairs
		// with getOrigenFromTipoResumenInconsistencias, where the same two types give "1" and "6".
		if (TipoResumenInconsistenciasEnum.PROPUESTA.codigoEquals(codTipoResumen)) {
			indInclExcl = 2;
		} else if (TipoResumenInconsistenciasEnum.EXCLUIDOS.codigoEquals(codTipoResumen)) {
			indInclExcl = 1;
		}
		return indInclExcl;
	}
	
	/**
	 * Método encargado de obtener el código del origen a partir del código de
	 * resumen de inconsistencias.
	 */
	public static String getOrigenFromTipoResumenInconsistencias(String codTipoResumen) {
		String codOrigen = null;
		if (TipoResumenInconsistenciasEnum.PROPUESTA.codigoEquals(codTipoResumen)) {
			codOrigen = "1";
		} else if (TipoResumenInconsistenciasEnum.EXCLUIDOS.codigoEquals(codTipoResumen)) {
			codOrigen = "6";
		}
		return codOrigen;
	}

	/**
	 * Método encargado de obtener el enum de la clase de inconsistencia.
	 */
	public static TipoRelFiscalEnum getClaseInconsistenciaEnum(String clase) {
		// A null class comes from a PROPCOMPACT document that has no matching inconsistency in the
		// LEFT JOIN; it is looked up as "0".
		String codClase;
		if (clase == null) {
			codClase = "0";
		} else {
			codClase = clase;
		}
		return TipoRelFiscalEnum.of(codClase);
	}
	
	/**
	 * Rounds half-up to two decimals, so "12.345" becomes 12.35 and "12.344" becomes 12.34. Null
	 * or unparsable text yields 0.00 instead of an exception.
	 */
	private BigDecimal getMontoFromField(String monto) {
		try {
			return new BigDecimal(monto).setScale(2,RoundingMode.HALF_UP);
		} catch (Exception ex) {
			return BigDecimal.ZERO.setScale(2);
		}
	}

	/**
	 * Returns null when no row matches; with several rows, the last one read wins. Counts, amounts
	 * and audit fields come from the row. Book, RUC, period and type come from keyUsu and the
	 * argument, even though the query does not filter by book. Amounts are not rescaled.
	 */
	@Override
	public InconsistResumenRCE getDashboardResumenComprobante(KeyUsu keyUsu, String codTipoResumen) throws Exception {
		try (PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(Q_BUSQUEDA_INCONSI_RESUMEN)){
			InconsistResumenRCE obj = null;
			sentencia.setString(1, codTipoResumen);
			sentencia.setString(2, keyUsu.getNumRuc());
			sentencia.setString(3, keyUsu.getPerTribu());
			try (ResultSet rs = sentencia.executeQuery()) {
				while (rs.next()) {
					Integer num_rcf = rs.getInt("num_rcf");
					Integer num_nrcf = rs.getInt("num_nrcf");
					Integer num_sin_validaciones = rs.getInt("num_sin_validaciones");
					Integer num_total = rs.getInt("num_total");

					BigDecimal mto_rcf = new BigDecimal(rs.getString("mto_rcf"));
					BigDecimal mto_nrcf = new BigDecimal(rs.getString("mto_nrcf"));
					BigDecimal mto_sin_validaciones = new BigDecimal(rs.getString("mto_sin_validaciones"));
					BigDecimal mto_total = new BigDecimal((rs.getString("mto_total")));
					obj = InconsistResumenRCE.builder().num_rcf(num_rcf).num_nrcf(num_nrcf)
							.num_sin_validaciones(num_sin_validaciones).num_total(num_total).mto_rcf(mto_rcf)
							.mto_nrcf(mto_nrcf).mto_sin_validaciones(mto_sin_validaciones).mto_total(mto_total)
							.cod_libro(keyUsu.getCodLibro()).num_ruc(keyUsu.getNumRuc())
							.per_peri_tributa(keyUsu.getPerTribu()).cod_tipo_resumen(codTipoResumen)
							.cod_usuregis(rs.getString("COD_USUREGIS")).fec_regis(rs.getString("FEC_REGIS"))
							.cod_usumodif(rs.getString("COD_USUMODIF")).fec_modif(rs.getString("FEC_MODIF")).build();
				}
			}
			return obj;
		}
	}

	/**
	 * The LEFT JOIN adds the description from PARAMETRO entries with DES_TABLA '5038'. A type code
	 * without a matching parameter keeps its row, with des_tipo_cdp null.
	 */
	private static final String Q_BUSQUEDA_RESUMEN = "SELECT r.*, p.DES_PARAMETRO des_tipo_cdp FROM RESCOMPTIPCP r LEFT JOIN PARAMETRO p on r.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5038' WHERE  r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC= ? AND r.PER_PERIODO_TRIB = ?";

	/**
	 * Returns an empty list when nothing matches. Every amount is rounded half-up to two decimals,
	 * and a NULL amount column makes new BigDecimal throw. The built objects carry the type code,
	 * description, count and amounts, but not the key fields.
	 */
	@Override
	public List<ResCompTipCPRCE> consultarResumenComprobanteTipoCp(KeyUsu keyUsu, String codTipoResumen)
			throws Exception {
		List<ResCompTipCPRCE> lista = new ArrayList<>();
		try (PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(Q_BUSQUEDA_RESUMEN);){
			sentencia.setString(1, codTipoResumen);
			sentencia.setString(2, keyUsu.getNumRuc());
			sentencia.setString(3, keyUsu.getPerTribu());
			ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String des_tipo_cdp = rs.getString("des_tipo_cdp");
				Integer cnt_documentos = rs.getInt("cnt_documentos");

				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg")).setScale(2,
						RoundingMode.HALF_UP);
				BigDecimal mto_igv_ipm_dg = new BigDecimal(rs.getString("mto_igv_dg")).setScale(2,
						RoundingMode.HALF_UP);
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng")).setScale(2,
						RoundingMode.HALF_UP);
				BigDecimal mto_igv_ipm_dgng = new BigDecimal(rs.getString("mto_igv_dgng")).setScale(2,
						RoundingMode.HALF_UP);
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng")).setScale(2,
						RoundingMode.HALF_UP);
				BigDecimal mto_igv_ipm_dng = new BigDecimal(rs.getString("mto_igv_dng")).setScale(2,
						RoundingMode.HALF_UP);
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng")).setScale(2,
						RoundingMode.HALF_UP);
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc")).setScale(2, RoundingMode.HALF_UP);
				BigDecimal mto_icb_per = new BigDecimal(rs.getString("mto_icbp")).setScale(2, RoundingMode.HALF_UP);
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib")).setScale(2,
						RoundingMode.HALF_UP);
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb")).setScale(2, RoundingMode.HALF_UP);
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp")).setScale(2,
						RoundingMode.HALF_UP);
				ResCompTipCPRCE obj = ResCompTipCPRCE.builder().cod_tipo_cdp(cod_tipo_cdp).des_tipo_cdp(des_tipo_cdp)
						.cnt_documentos(cnt_documentos).mto_bi_gravada_dg(mto_bi_gravada_dg)
						.mto_igv_dg(mto_igv_ipm_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						.mto_igv_dgng(mto_igv_ipm_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng)
						.mto_igv_dng(mto_igv_ipm_dng).mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc)
						.mto_icbp(mto_icb_per).mto_otros_trib(mto_otros_trib).mto_imb(mto_imb).mto_total_cp(mto_total_cp).build();
				lista.add(obj);
			}
		}
		return lista;
	}

}
