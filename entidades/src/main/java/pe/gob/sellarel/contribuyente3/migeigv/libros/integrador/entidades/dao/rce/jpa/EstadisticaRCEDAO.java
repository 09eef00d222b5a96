/*
 * Reads and writes the ESTADISTICA table of purchase statistics through plain JDBC on a Connection
 * the caller supplies. resumenEstadistica groups COMPLIBRO rows for one RUC, period, book and
 * adjustment number into the same nine fields that agregarMasivo batch-inserts into ESTADISTICA.
 * eliminar empties that table. The total, the count and the four top methods then read ESTADISTICA
 * back; each top method groups on a different key and orders the groups by summed amount, with
 * optional date, provider and document-type filters. Each method wraps any failure in ExceptionBD,
 * with a message from the inherited getLoggerFallido.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadisticaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class EstadisticaRCEDAO extends SentenciasRCE implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(EstadisticaRCEDAO.class);

	/**
	 * Shared instance: the class has no instance fields, so one object can serve every caller,
	 * each passing its own Connection.
	 */
	public static final EstadisticaRCEDAO INSTANCE = new EstadisticaRCEDAO();

	/**
	 * SUM without GROUP BY always yields exactly one row, even when the table is empty.
	 */
	public static final String Q_TOTAL_MTO_CP_ESTADISTICA = "SELECT SUM(MTO_TOTAL_CP) MTO_TOTAL_CP FROM ESTADISTICA";

	/**
	 * Yields one row per distinct pair of document type and number; totalProveedores counts these
	 * rows.
	 */
	public static final String Q_TOTAL_PROVEEDORES = "SELECT DISTINCT COD_TIPO_DOC_IDENT_PROVEEDOR,NUM_DOC_IDENTIDAD_PROVEEDOR FROM ESTADISTICA";

	/**
	 * The base text ends in a space because callers append WHERE, GROUP BY and ORDER BY clauses
	 * straight onto it.
	 */
	public static final String Q_ESTADISTICA_POR_DIA = new StringBuilder().append(
			"SELECT FEC_EMISION, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP FROM ESTADISTICA ")
			.toString();

	public static final String Q_ESTADISTICA_POR_PROVEEDOR = new StringBuilder().append(
			"SELECT COD_TIPO_DOC_IDENT_PROVEEDOR,NUM_DOC_IDENTIDAD_PROVEEDOR, MAX (NOM_RAZSOCIAL_PROVEEDOR) NOM_RAZSOCIAL_PROVEEDOR , SUM(MTO_TOTAL_CP) MTO_TOTAL_CP FROM ESTADISTICA ")
			.toString();

	public static final String Q_ESTADISTICA_POR_CIIU = new StringBuilder().append(
			"SELECT COD_CIIU,DES_CIIU, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP FROM ESTADISTICA ")
			.toString();

	/**
	 * Already carries a WHERE on document types 07 and 08, so topEstadisticaPorNota joins every
	 * extra filter with AND; ABS makes negative amounts add by their size.
	 */
	public static final String Q_ESTADISTICA_POR_NOTA = new StringBuilder().append(
			"SELECT MAX (NOM_RAZSOCIAL_PROVEEDOR) NOM_RAZSOCIAL_PROVEEDOR , SUM(ABS(MTO_TOTAL_CP)) MTO_TOTAL_CP FROM ESTADISTICA WHERE COD_TIPO_CDP IN ('07','08') ")
			.toString();

	/**
	 * The LEFT JOIN keeps COMPLIBRO rows that have no matching PARAMETRO entry, leaving
	 * DES_TIPO_CDP null for them. The four placeholders are bound in order: RUC, period, book
	 * code, adjustment number.
	 */
	public static final String Q_RESUMEN_ESTADISTICA = new StringBuilder()
			.append("SELECT COMP.FEC_EMISION, COMP.COD_TIPO_CDP, PARAM.DES_PARAMETRO DES_TIPO_CDP, ")
			.append("COMP.COD_TIPO_DOC_IDENT_PROVEEDOR,COMP.NUM_DOC_IDENTIDAD_PROVEEDOR, MAX(COMP.NOM_RAZSOCIAL_PROVEEDOR) ")
			.append("NOM_RAZSOCIAL_PROVEEDOR, COMP.COD_CIIU, COMP.DES_CIIU, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP ")
			.append("FROM COMPLIBRO COMP LEFT JOIN PARAMETRO PARAM ON COMP.COD_TIPO_CDP = PARAM.COD_PARAMETRO AND PARAM.DES_TABLA IN ('5038') ")
			.append("WHERE COMP.NUM_RUC = ? AND COMP.PER_PERI_TRIBUTA = ? AND COMP.COD_LIBRO = ? ")
			.append("AND COMP.NUM_AJUSTE_POSTERIOR = ? ")
			.append("GROUP BY COMP.FEC_EMISION, COMP.COD_TIPO_CDP, ")
			.append("COMP.COD_TIPO_DOC_IDENT_PROVEEDOR,COMP.NUM_DOC_IDENTIDAD_PROVEEDOR, COMP.COD_CIIU")
			.toString();

	/**
	 * No WHERE clause, so every row of ESTADISTICA is removed.
	 */
	public static final String Q_ELIMINAR_ESTADISTICA = "DELETE FROM ESTADISTICA";

	/**
	 * Returns the grand total of MTO_TOTAL_CP across ESTADISTICA, or zero when the sum's text is
	 * flagged by Util.isNullorEmptyString.
	 */
	public BigDecimal sumMtoTotalCp(Connection conexion) throws ExceptionBD {
		try {
			PreparedStatement ps = conexion.prepareStatement(Q_TOTAL_MTO_CP_ESTADISTICA);
			ResultSet rs = ps.executeQuery();
			BigDecimal mto_total_cp = BigDecimal.ZERO;
			// The body runs once, for the single SUM row; parsing the string form lets BigDecimal
			// keep the exact digits the database returns.
			while (rs.next()) {
				String monto = rs.getString("mto_total_cp");
				mto_total_cp = Util.isNullorEmptyString(monto) ? BigDecimal.ZERO
						: new BigDecimal(rs.getString("mto_total_cp"));
			}
			return mto_total_cp;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "ESTADISTICA"), e);
		}
	}

	/**
	 * Counts distinct providers by walking the result set instead of using COUNT; for example,
	 * rows (T1,A), (T1,A) and (T2,B) reduce to two distinct pairs, so 2 is returned.
	 */
	public Integer totalProveedores(Connection conexion) throws ExceptionBD {
		try {
			PreparedStatement ps = conexion.prepareStatement(Q_TOTAL_PROVEEDORES);
			ResultSet rs = ps.executeQuery();
			Integer total = 0;
			while (rs.next()) {
				total += 1;
			}
			return total;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "ESTADISTICA"), e);
		}
	}

	/**
	 * Sums amounts per emission date, largest total first, and returns every date group with only
	 * fec_emision and mto_total_cp set. Each filter is optional: a null or empty argument drops
	 * its condition.
	 */
	public List<EstadisticaRCE> topEstadisticaPorFecEmision(Connection conexion, String fecIni, String fecFin,
			String numDocProveedor, String tipoCp) throws ExceptionBD {
		try {
			List<EstadisticaRCE> lista = new ArrayList<>();
			List<String> parametros = new ArrayList<>();
			StringBuilder query = new StringBuilder().append(Q_ESTADISTICA_POR_DIA);
			// isWhere records whether a WHERE has been written, so later conditions start with
			// "and" instead of a second WHERE.
			boolean isWhere = false;
			// The date range applies only when both ends are given; if one end is missing, neither
			// bound is used. BETWEEN is inclusive, and the dates are bound as strings.
			if (fecIni != null && !fecIni.isEmpty() && fecFin != null && !fecFin.isEmpty()) {
				query.append("WHERE FEC_EMISION BETWEEN ?   and ? ");
				parametros.add(fecIni);
				parametros.add(fecFin);
				isWhere = true;
			}
			// Example: fecIni empty, numDocProveedor "X" and tipoCp "T" give "WHERE
			// NUM_DOC_IDENTIDAD_PROVEEDOR = ? and COD_TIPO_CDP = ?" with parametros [X, T].
			if (numDocProveedor != null && !numDocProveedor.isEmpty()) {
				if (isWhere) {
					query.append("and NUM_DOC_IDENTIDAD_PROVEEDOR = ? ");
				} else {
					query.append("WHERE NUM_DOC_IDENTIDAD_PROVEEDOR = ? ");
				}
				parametros.add(numDocProveedor);
				isWhere = true;
			}
			// This is the last filter, so isWhere needs no update here.
			if (tipoCp != null && !tipoCp.isEmpty()) {
				if (isWhere) {
					query.append("and COD_TIPO_CDP = ?  ");
				} else {
					query.append("WHERE COD_TIPO_CDP = ?  ");
				}
				parametros.add(tipoCp);
			}
			query.append("GROUP BY FEC_EMISION ");
			query.append("ORDER BY SUM(MTO_TOTAL_CP) DESC ");
			PreparedStatement ps = conexion.prepareStatement(query.toString());
			// parametros was filled in the same order as the placeholders were appended, and JDBC
			// indexes start at 1, hence i + 1.
			for (int i = 0; i < parametros.size(); i++) {
				ps.setString(i + 1, parametros.get(i));
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String fec_emision = rs.getString("fec_emision");
				// A NULL sum makes the BigDecimal constructor throw, and the catch below turns
				// that into ExceptionBD.
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				lista.add(EstadisticaRCE.builder().fec_emision(fec_emision).mto_total_cp(mto_total_cp).build());
			}
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "ESTADISTICA"), e);
		}
	}

	/**
	 * Builds filters the same way as topEstadisticaPorFecEmision but groups by provider document
	 * type and number. The name comes through MAX because it is not a grouping column.
	 */
	public List<EstadisticaRCE> topEstadisticaPorProveedor(Connection conexion, String fecIni, String fecFin,
			String numDocProveedor, String tipoCp) throws ExceptionBD {
		try {
			List<EstadisticaRCE> lista = new ArrayList<>();
			List<String> parametros = new ArrayList<>();
			StringBuilder query = new StringBuilder().append(Q_ESTADISTICA_POR_PROVEEDOR);
			boolean isWhere = false;
			if (fecIni != null && !fecIni.isEmpty() && fecFin != null && !fecFin.isEmpty()) {
				query.append("WHERE FEC_EMISION BETWEEN ?   and ? ");
				parametros.add(fecIni);
				parametros.add(fecFin);
				isWhere = true;
			}
			if (numDocProveedor != null && !numDocProveedor.isEmpty()) {
				if (isWhere) {
					query.append("and NUM_DOC_IDENTIDAD_PROVEEDOR = ? ");
				} else {
					query.append("WHERE NUM_DOC_IDENTIDAD_PROVEEDOR = ? ");
				}
				parametros.add(numDocProveedor);
				isWhere = true;
			}
			if (tipoCp != null && !tipoCp.isEmpty()) {
				if (isWhere) {
					query.append("and COD_TIPO_CDP = ?  ");
				} else {
					query.append("WHERE COD_TIPO_CDP = ?  ");
				}
				parametros.add(tipoCp);
			}
			// Grouping on both type and number keeps apart providers that share a number under
			// different document types.
			query.append("GROUP BY COD_TIPO_DOC_IDENT_PROVEEDOR,NUM_DOC_IDENTIDAD_PROVEEDOR ");
			query.append("ORDER BY SUM(MTO_TOTAL_CP) DESC ");
			PreparedStatement ps = conexion.prepareStatement(query.toString());
			for (int i = 0; i < parametros.size(); i++) {
				ps.setString(i + 1, parametros.get(i));
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");
				String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				String nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				lista.add(EstadisticaRCE.builder()
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_proveedor)
						.mto_total_cp(mto_total_cp)
						.build());
			}
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "ESTADISTICA"), e);
		}
	}

	/**
	 * Uses the same optional filters, grouped by CIIU code; each result carries the code, its
	 * description and the summed amount.
	 */
	public List<EstadisticaRCE> topEstadisticaPorCiiu(Connection conexion, String fecIni, String fecFin,
			String numDocProveedor, String tipoCp) throws ExceptionBD {
		try {
			List<EstadisticaRCE> lista = new ArrayList<>();
			List<String> parametros = new ArrayList<>();
			StringBuilder query = new StringBuilder().append(Q_ESTADISTICA_POR_CIIU);
			boolean isWhere = false;
			if (fecIni != null && !fecIni.isEmpty() && fecFin != null && !fecFin.isEmpty()) {
				query.append("WHERE FEC_EMISION BETWEEN ?   and ? ");
				parametros.add(fecIni);
				parametros.add(fecFin);
				isWhere = true;
			}
			if (numDocProveedor != null && !numDocProveedor.isEmpty()) {
				if (isWhere) {
					query.append("and NUM_DOC_IDENTIDAD_PROVEEDOR = ? ");
				} else {
					query.append("WHERE NUM_DOC_IDENTIDAD_PROVEEDOR = ? ");
				}
				parametros.add(numDocProveedor);
				isWhere = true;
			}
			if (tipoCp != null && !tipoCp.isEmpty()) {
				if (isWhere) {
					query.append("and COD_TIPO_CDP = ?  ");
				} else {
					query.append("WHERE COD_TIPO_CDP = ?  ");
				}
				parametros.add(tipoCp);
			}
			query.append("GROUP BY COD_CIIU ");
			query.append("ORDER BY SUM(MTO_TOTAL_CP) DESC ");
			PreparedStatement ps = conexion.prepareStatement(query.toString());
			for (int i = 0; i < parametros.size(); i++) {
				ps.setString(i + 1, parametros.get(i));
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				lista.add(EstadisticaRCE.builder().cod_ciiu(cod_ciiu).des_ciiu(des_ciiu).mto_total_cp(mto_total_cp)
						.build());
			}
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "ESTADISTICA"), e);
		}
	}

	/**
	 * Covers only document types 07 and 08, fixed in the base query, and sums absolute amounts per
	 * provider; for example, amounts -100 and 50 for one provider total 150. Only the name and
	 * that total reach the result.
	 */
	public List<EstadisticaRCE> topEstadisticaPorNota(Connection conexion, String fecIni, String fecFin,
			String numDocProveedor, String tipoCp) throws ExceptionBD {
		try {
			List<EstadisticaRCE> lista = new ArrayList<>();
			List<String> parametros = new ArrayList<>();
			StringBuilder query = new StringBuilder().append(Q_ESTADISTICA_POR_NOTA);
			// The base query already has a WHERE, so each condition here begins with AND and no
			// isWhere flag is needed.
			if (fecIni != null && !fecIni.isEmpty() && fecFin != null && !fecFin.isEmpty()) {
				query.append("AND FEC_EMISION BETWEEN ?   and ? ");
				parametros.add(fecIni);
				parametros.add(fecFin);
			}
			if (numDocProveedor != null && !numDocProveedor.isEmpty()) {
				query.append("and NUM_DOC_IDENTIDAD_PROVEEDOR = ? ");
				parametros.add(numDocProveedor);
			}
			// A tipoCp other than 07 or 08 cannot match together with the base IN list, so the
			// result is then empty.
			if (tipoCp != null && !tipoCp.isEmpty()) {
				query.append("and COD_TIPO_CDP = ?  ");
				parametros.add(tipoCp);
			}
			query.append("GROUP BY COD_TIPO_DOC_IDENT_PROVEEDOR,NUM_DOC_IDENTIDAD_PROVEEDOR ");
			query.append("ORDER BY SUM(ABS(MTO_TOTAL_CP)) DESC ");
			LOGGER.info("Query topEstadisticaPorNota: " + query);
			PreparedStatement ps = conexion.prepareStatement(query.toString());
			for (int i = 0; i < parametros.size(); i++) {
				ps.setString(i + 1, parametros.get(i));
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				lista.add(EstadisticaRCE.builder()
						.nom_razsocial_proveedor(nom_razsocial_proveedor)
						.mto_total_cp(mto_total_cp)
						.build());
			}
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "ESTADISTICA"), e);
		}
	}

	/**
	 * Builds summary rows from COMPLIBRO for one RUC, period, book and adjustment number, one row
	 * per date, document type, provider and CIIU, carrying the nine fields that agregarMasivo
	 * stores.
	 */
	public List<EstadisticaRCE> resumenEstadistica(Connection conexion, String numRuc, String perPeriodoTributario,
			String codLibro, String numAjustePosterior) throws ExceptionBD {
		try {
			List<EstadisticaRCE> lista = new ArrayList<>();

			// try-with-resources closes the statement when reading ends or fails.
			try (PreparedStatement ps = conexion.prepareStatement(Q_RESUMEN_ESTADISTICA)) {
				ps.setString(1, numRuc);
				ps.setString(2, perPeriodoTributario);
				ps.setString(3, codLibro);
				ps.setString(4, numAjustePosterior);

				LOGGER.info("sentencia:" + Q_RESUMEN_ESTADISTICA);
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					String fec_emision = rs.getString("fec_emision");
					String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
					String des_tipo_cdp = rs.getString("des_tipo_cdp");
					String cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");
					String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
					String nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
					String cod_ciiu = rs.getString("cod_ciiu");
					String des_ciiu = rs.getString("des_ciiu");
					BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
					lista.add(EstadisticaRCE.builder()
							.fec_emision(fec_emision)
							.cod_tipo_cdp(cod_tipo_cdp)
							.des_tipo_cdp(des_tipo_cdp)
							.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
							.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
							.nom_razsocial_proveedor(nom_razsocial_proveedor)
							.cod_ciiu(cod_ciiu)
							.des_ciiu(des_ciiu)
							.mto_total_cp(mto_total_cp)
							.build());
				}
			}

			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "ESTADISTICA"), e);
		}
	}

	/**
	 * Inserts all objs into ESTADISTICA as one transaction and returns true, or throws
	 * ExceptionBD.
	 */
	public boolean agregarMasivo(Connection conexion, List<EstadisticaRCE> objs) throws ExceptionBD {
		try {
			// With auto-commit off, no inserted row is committed until the finally block turns
			// auto-commit back on; under JDBC rules, that switch commits the open transaction.
			conexion.setAutoCommit(false);
			// The column order listed here fixes the placeholder order that the binding loop below
			// must follow.
			String sentencia = getSentenceReplace("ESTADISTICA", "fec_emision", "cod_tipo_cdp", "des_tipo_cdp",
					"cod_tipo_doc_ident_proveedor", "num_doc_identidad_proveedor", "nom_razsocial_proveedor",
					"cod_ciiu", "des_ciiu", "mto_total_cp");
			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (EstadisticaRCE obj : objs) {
					// contador restarts at zero for each object, so indexes run from 1 to 9 per
					// row and match the columns named above.
					int contador = 0;
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_emision());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_tipo_cdp());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_doc_ident_proveedor());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_doc_identidad_proveedor());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNom_razsocial_proveedor());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_ciiu());
					contador++;
					StatementHelper.setString(contador, ps, obj.getDes_ciiu());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
					ps.addBatch();
					ctdEntidades++;
					// Flushes each full batch and the last partial one; with a batch size of 3 and
					// 7 objects, executeBatch runs after objects 3, 6 and 7. An empty list never
					// flushes and still returns true.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
						LOGGER.info("<<agregarMasivo - EstadisticaRCE>> cantidad :" + ctdEntidades);
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			// The rollback undoes already-flushed batches before the finally block re-enables
			// auto-commit, so a failed load commits nothing. A rollback failure is only logged, so
			// the original cause is still the one thrown.
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "ESTADISTICA"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return true;
	}

	/**
	 * Deletes every row and returns the value of PreparedStatement.execute, which is false for a
	 * DELETE because it yields an update count, not a result set.
	 */
	public boolean eliminar(Connection conexion) throws ExceptionBD {
		try {
			PreparedStatement ps = conexion.prepareStatement(Q_ELIMINAR_ESTADISTICA);
			LOGGER.info("sentencia metodo Eliminar:" + Q_ELIMINAR_ESTADISTICA);
			return ps.execute();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "ESTADISTICA"), e);
		}
	}
}
