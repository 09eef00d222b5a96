/*
 * Keeps per-period inconsistency summaries for a taxpayer's RVIE book in the INCONSISTRESUMEN
 * table, using SQL text built by the Sentencias base class and plain JDBC statements on a
 * connection the caller supplies. Each summary row is keyed by RUC, period, book and summary type
 * "1" to "4". Each row holds voucher counts and amounts split into related, not related and
 * without-validations buckets, plus a total. esNecesarioRecalcularResumenInconsistenciaRvie tells
 * whether any source row changed after a given summary date. recalcularResumenInconsistenciaRvie
 * aggregates the source tables and writes the result through obtenerInconsistenciaResumen, then
 * actualizar or insertar. getDashboardResumenInconsistencia only reads the stored row and shapes
 * it for display.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DashResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResumenInconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Holds no per-call state of its own. Every method works on the Connection passed in and leaves
 * commit decisions to the caller, except the auto-commit reset in
 * deleteResumenInconsistenciaPeriodo.
 */
public class ResumenInconsistenciaDAO extends Sentencias<ResumenInconsist> implements Serializable {

	private static final long serialVersionUID = -1702864106345123728L;
	private static final Logger LOGGER = Logger.getLogger(ResumenInconsistenciaDAO.class);
	
	/**
	 * Shared ready-made instance; because the methods keep nothing between calls, one instance can
	 * serve every caller.
	 */
	public static final ResumenInconsistenciaDAO INSTANCE = new ResumenInconsistenciaDAO();
	
	private static final String Q_PARAM_NUM_RUC = "[NUM_RUC]";
	private static final String Q_PARAM_PER_TRIBUTARIO = "[PER_TRIBUTARIO]";
	private static final String Q_PARAM_COD_LIBRO = "[COD_LIBRO]";
	private static final String Q_PARAM_COD_TIPO_RESUMEN = "[COD_TIPO_RESUMEN]";
	private static final String Q_PARAM_NUM_RCF = "[NUM_RCF]";
	private static final String Q_PARAM_NUM_NRCF = "[NUM_NRCF]";
	private static final String Q_PARAM_NUM_SIN_VALIDACIONES = "[NUM_SIN_VALIDACIONES]";
	private static final String Q_PARAM_NUM_TOTAL = "[NUM_TOTAL]";
	private static final String Q_PARAM_MTO_RCF = "[MTO_RCF]";
	private static final String Q_PARAM_MTO_NRCF = "[MTO_NRCF]";
	private static final String Q_PARAM_MTO_SIN_VALIDACIONES = "[MTO_SIN_VALIDACIONES]";
	private static final String Q_PARAM_MTO_TOTAL = "[MTO_TOTAL]";
	private static final String Q_PARAM_COD_USUREGIS = "[COD_USUREGIS]";
	private static final String Q_PARAM_FEC_REGIS = "[FEC_REGIS]";
	private static final String Q_PARAM_COD_USUMODIF = "[COD_USUMODIF]";
	private static final String Q_PARAM_FEC_MODIF = "[FEC_MODIF]";
	
	private static final String QUERY_SELECT_ABC = "";
	// Both parameters are the summary's last update date
	private static final String QUERY_RESUMEN_DESACTUALIZADO_PROPUESTA_RVIE =
			"SELECT 'PROPUESTA_DESACTUALIZADA'  AS result \n"
			+ "WHERE  EXISTS(SELECT 1 FROM INCONSIST WHERE COD_ORIGEN = '1' AND COD_TIPO_INCONSIS IN ('2','3') AND JulianDay(IFNULL(fec_modif,fec_regis)) > JulianDay(?) ) \n"
			+ "    OR EXISTS(SELECT 1 FROM PROPCOMP WHERE COD_TIPO_CARGA in (2,3) and JulianDay(IFNULL(fec_modif,fec_regis)) > JulianDay(?) );";
	
	/**
	 * Each staleness query selects a constant with no FROM clause, so it yields exactly one row
	 * when a WHERE branch holds and none otherwise. IFNULL uses the modification date and falls
	 * back to the registration date for rows never modified. JulianDay makes the comparison by
	 * date value rather than by text. This one watches origin '3' inconsistencies and COMPLIBRO
	 * vouchers.
	 */
	private static final String QUERY_RESUMEN_DESACTUALIZADO_PRELIMINAR_RVIE =
			"SELECT 'PRELIMINAR_DESACTUALIZADA' AS result \n"
			+ "WHERE  EXISTS(SELECT 1 FROM INCONSIST WHERE COD_ORIGEN = '3' AND COD_TIPO_INCONSIS IN ('2','3') AND JulianDay(IFNULL(fec_modif,fec_regis)) > JulianDay(?) ) \n"
			+ "    OR EXISTS(SELECT 1 FROM COMPLIBRO WHERE JulianDay(IFNULL(fec_modif,fec_regis)) > JulianDay(?) ); \n";
	
	/**
	 * Same shape as the preliminary check, but watches origin '2' inconsistencies and the
	 * NOINCLCOMP table.
	 */
	private static final String QUERY_RESUMEN_DESACTUALIZADO_NO_INCLUIDO_RVIE =
			"SELECT 'NO_INCLUIDOS_DESACTUALIZADA' AS result \n"
			+ "WHERE  EXISTS(SELECT 1 FROM INCONSIST WHERE COD_ORIGEN = '2' AND COD_TIPO_INCONSIS IN ('2','3') AND JulianDay(IFNULL(fec_modif,fec_regis)) > JulianDay(?) ) \n"
			+ "    OR EXISTS(SELECT 1 FROM NOINCLCOMP WHERE JulianDay(IFNULL(fec_modif,fec_regis)) > JulianDay(?) ); ";

	/**
	 * Watches book-level inconsistencies in INCONSLIBRO, which carry no origin filter, and
	 * COMPLIBRO vouchers.
	 */
	private static final String QUERY_RESUMEN_DESACTUALIZADO_REGISTRO_RVIE =
			"SELECT 'REGISTRO_DESACTUALIZADA' AS result \n"
			+ "WHERE  EXISTS(SELECT 1 FROM INCONSLIBRO WHERE COD_TIPO_INCONSIS IN ('2','3') AND JulianDay(IFNULL(fec_modif,fec_regis)) > JulianDay(?) ) \n"
			+ "    OR EXISTS(SELECT 1 FROM COMPLIBRO WHERE JulianDay(IFNULL(fec_modif,fec_regis)) > JulianDay(?) ); ";
	
	// Parameters: 1 = RUC, 2 = tax period
	private static final String QUERY_RESUMEN_INCONS_PROPUESTA =
			"SELECT null COD_CLASE, COUNT(1) CANTIDAD, SUM(ABS(P.MTO_TOTAL_CP)) MTO_TOTAL_CP \n" + 
			"FROM PROPCOMP P WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_SITUACION = '1' \n" + 
			"GROUP BY p.NUM_RUC \n" + 
			"UNION ALL \n" + 
			"SELECT COD_CLASE, COUNT(COD_CLASE) CANTIDAD, SUM(IFNULL(MTO_TOTAL_CP, 0.0)) MONTO \n" + 
			"FROM (SELECT COD_CAR, MIN(COD_CLASE) COD_CLASE, MAX(ABS(MTO_TOTAL_CP)) MTO_TOTAL_CP \n" + 
			"        FROM INCONSIST \n" + 
			"        WHERE COD_TIPO_INCONSIS IN ('2','3') AND COD_ESTADO = '1' AND COD_ORIGEN = '1' \n" + 
			"        GROUP BY  COD_CAR \n" + 
			"    ) \n" + 
			"GROUP BY COD_CLASE;";

	/**
	 * The inner DISTINCT plus GROUP BY COD_CAR collapse a voucher matched by several
	 * inconsistencies into one row, keeping the lowest class; vouchers without an inconsistency
	 * get a null class. Amounts are summed without ABS here, unlike the other summary queries.
	 */
	private static final String QUERY_RESUMEN_INCONS_PRELIMINAR =
			"SELECT TB.COD_CLASE, count(1) TOTAL_CP, sum(TB.MTO_TOTAL_CP) SUM_MTO_TOTAL_CP \n" + 
			"FROM (\n" + 
			"    SELECT T.COD_CAR, min(T.COD_CLASE) COD_CLASE, max(T.MTO_TOTAL_CP) MTO_TOTAL_CP \n" + 
			"    FROM (SELECT DISTINCT c.COD_CAR, i.COD_CLASE, c.MTO_TOTAL_CP \n" + 
			"        FROM CABREGLBRO p \n" + 
			"            inner join \n" + 
			"            COMPLIBRO c \n" + 
			"                on p.NUM_RUC = c.NUM_RUC and p.PER_PERI_TRIBUTA = c.PER_PERI_TRIBUTA and p.COD_TIPO_REGIST = c.COD_TIPO_REGIST \n" + 
			"                and p.COD_LIBRO = c.COD_LIBRO and p.NUM_AJUSTE_POSTERIOR = c.NUM_AJUSTE_POSTERIOR \n" + 
			"            left join \n" + 
			"            INCONSIST i \n" + 
			"                on c.NUM_RUC = i.NUM_RUC and c.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA \n" + 
			"                and c.COD_CAR = i.COD_CAR AND i.COD_TIPO_INCONSIS IN ('2','3') \n" + 
			"                AND i.COD_ESTADO = '1' AND i.COD_ORIGEN = '3' \n" + 
			"        WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND c.COD_SITUACION = '1'\n" + 
			"        ) AS T \n" + 
			"        GROUP BY T.COD_CAR\n" + 
			"    ) AS TB \n" + 
			"GROUP BY TB.COD_CLASE;";

	/**
	 * Same shape as the preliminary query, but reads NOINCLCOMP directly with no header join and
	 * joins origin '2' inconsistencies. The final sum takes ABS, so a negative voucher amount adds
	 * to the bucket instead of reducing it.
	 */
	private static final String QUERY_RESUMEN_INCONS_NO_INCLUIDO =
			"SELECT TB.COD_CLASE, count(1) TOTAL_CP, sum(abs(TB.MTO_TOTAL_CP)) SUM_MTO_TOTAL_CP \n" + 
			"FROM (\n" + 
			"    SELECT T.COD_CAR, min(T.COD_CLASE) COD_CLASE, max(T.MTO_TOTAL_CP) MTO_TOTAL_CP \n" + 
			"    FROM (SELECT DISTINCT p.COD_CAR, i.COD_CLASE, p.MTO_TOTAL_CP \n" + 
			"        from NOINCLCOMP p \n" + 
			"            left join \n" + 
			"            INCONSIST i \n" + 
			"                on p.NUM_RUC = i.NUM_RUC and p.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA \n" + 
			"                and p.COD_CAR = i.COD_CAR AND i.COD_TIPO_INCONSIS IN ('2','3') \n" + 
			"                AND i.COD_ESTADO = '1' AND i.COD_ORIGEN = '2' \n" + 
			"        WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_SITUACION = '1' \n" + 
			"        ) AS T \n" + 
			"    GROUP BY T.COD_CAR \n" + 
			"    ) AS TB \n" + 
			"GROUP BY TB.COD_CLASE;";
	
	/**
	 * Joins INCONSLIBRO on the full book key (record type, book and later-adjustment number as
	 * well as RUC, period and voucher), not only on RUC, period and voucher as the INCONSIST
	 * queries do. No origin filter applies.
	 */
	private static final String QUERY_RESUMEN_INCONS_REG_RVIE =
			"SELECT TB.COD_CLASE, count(1) TOTAL_CP, sum(abs(TB.MTO_TOTAL_CP)) SUM_MTO_TOTAL_CP \n" + 
			"FROM ( \n" + 
			"    SELECT T.COD_CAR, min(T.COD_CLASE) COD_CLASE, max(T.MTO_TOTAL_CP) MTO_TOTAL_CP \n" + 
			"    FROM ( \n" + 
			"        SELECT DISTINCT c.COD_CAR, i.COD_CLASE, c.MTO_TOTAL_CP \n" + 
			"        from CABREGLBRO p \n" + 
			"            inner join \n" + 
			"            COMPLIBRO c \n" + 
			"                on p.NUM_RUC = c.NUM_RUC and p.PER_PERI_TRIBUTA = c.PER_PERI_TRIBUTA \n" + 
			"                and p.COD_TIPO_REGIST = c.COD_TIPO_REGIST and p.COD_LIBRO = c.COD_LIBRO \n" + 
			"                AND p.NUM_AJUSTE_POSTERIOR = c.NUM_AJUSTE_POSTERIOR \n" + 
			"            left join \n" + 
			"            INCONSLIBRO i \n" + 
			"                on c.NUM_RUC = i.NUM_RUC and c.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA \n" + 
			"                and c.COD_TIPO_REGIST = i.COD_TIPO_REGIST and c.COD_LIBRO = i.COD_LIBRO \n" + 
			"                AND c.NUM_AJUSTE_POSTERIOR = i.NUM_AJUSTE_POSTERIOR AND c.COD_CAR = i.COD_CAR \n" + 
			"                AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_ESTADO = '1' \n" + 
			"        WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND c.COD_SITUACION = '1' \n" + 
			"        ) AS T GROUP BY T.COD_CAR \n" + 
			"    ) AS TB \n" + 
			"GROUP BY TB.COD_CLASE;";	

	
	public ResumenInconsistenciaDAO() {
		super(new ResumenInconsist());
	}
	
	/**
	 * The fourteen placeholders follow the column order given to getSentenceInsert, so both lists
	 * must change together. Amounts are stored as text through BigDecimal.toString and read back
	 * with getMontoFromString. A null summary writes nothing and returns 0.
	 */
	public Integer insertar(Connection conexion, ResumenInconsist inconsistResumen) throws ExceptionBD {
		// Stays 0 when the summary is null, because the statement is prepared but never executed.
		int resultado = 0;
		try {
			String sentencia = getSentenceInsert("INCONSISTRESUMEN", 
					"num_ruc",
					"per_tributario", 
					"cod_libro", 
					"cod_tipo_resumen", 
					"num_rcf", 
					"num_nrcf", 
					"num_sin_validaciones", 
					"num_total", 
					"mto_rcf", 
					"mto_nrcf", 
					"mto_sin_validaciones", 
					"mto_total", 
					"cod_usuregis",
					"fec_regis");
	
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				if (Objects.nonNull(inconsistResumen)) {
					ps.setString(1, inconsistResumen.getNum_ruc());
					ps.setString(2, inconsistResumen.getPer_tributario());
					ps.setString(3, inconsistResumen.getCod_libro());
					ps.setString(4, inconsistResumen.getCod_tipo_resumen());
					ps.setInt(5, inconsistResumen.getNum_rcf());
					ps.setInt(6, inconsistResumen.getNum_nrcf());
					ps.setInt(7, inconsistResumen.getNum_sin_validaciones());
					ps.setInt(8, inconsistResumen.getNum_total());
					// Each amount getter must be non-null: a null throws NullPointerException,
					// which the catch below wraps as ExceptionBD.
					ps.setString(9, inconsistResumen.getMto_rcf().toString());
					ps.setString(10, inconsistResumen.getMto_nrcf().toString());
					ps.setString(11, inconsistResumen.getMto_sin_validaciones().toString());
					ps.setString(12, inconsistResumen.getMto_total().toString());
					ps.setString(13, inconsistResumen.getCod_usuregis());
					ps.setString(14, inconsistResumen.getFec_regis());
					ps.execute();
					// An INSERT produces no result set, so getUpdateCount gives the number of rows
					// written.
					resultado = ps.getUpdateCount();
				}
			}
		} catch (Exception e) {
			// Every failure, including the null amounts above, leaves here as ExceptionBD carrying
			// the original cause.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
		return resultado;
	}
	
	/**
	 * Placeholders 1 to 10 are the SET columns and 11 to 14 are the key, in the order of conjSet
	 * and conjWhere; registration audit fields are not touched.
	 */
	public Integer actualizar(Connection conexion, ResumenInconsist inconsistResumen) throws ExceptionBD {
		int resultado = 0;
		try {
			SentenciaSet[] conjSet = {
					SentenciaSet.getNew("num_rcf", ComparadorSet.IGUAL),
					SentenciaSet.getNew("num_nrcf", ComparadorSet.IGUAL),
					SentenciaSet.getNew("num_sin_validaciones", ComparadorSet.IGUAL),
					SentenciaSet.getNew("num_total", ComparadorSet.IGUAL),
					SentenciaSet.getNew("mto_rcf", ComparadorSet.IGUAL),
					SentenciaSet.getNew("mto_nrcf", ComparadorSet.IGUAL),
					SentenciaSet.getNew("mto_sin_validaciones", ComparadorSet.IGUAL),
					SentenciaSet.getNew("mto_total", ComparadorSet.IGUAL),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL)
			};
			SentenciaWhere[] conjWhere = {
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_tributario", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL)
			};
			
			// The WHERE clause uses the full four-column key, so at most the one matching summary
			// row changes.
			String sentencia = this.getSentenceUpdate("INCONSISTRESUMEN", conjSet, conjWhere);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				if (inconsistResumen != null) {
					ps.setInt(1, inconsistResumen.getNum_rcf());
					ps.setInt(2, inconsistResumen.getNum_nrcf());
					ps.setInt(3, inconsistResumen.getNum_sin_validaciones());
					ps.setInt(4, inconsistResumen.getNum_total());
					ps.setString(5, inconsistResumen.getMto_rcf().toString());
					ps.setString(6, inconsistResumen.getMto_nrcf().toString());
					ps.setString(7, inconsistResumen.getMto_sin_validaciones().toString());
					ps.setString(8, inconsistResumen.getMto_total().toString());
					ps.setString(9, inconsistResumen.getCod_usumodif());
					ps.setString(10, inconsistResumen.getFec_modif());
					// The key values come after all ten SET values because the generated statement
					// lists SET placeholders before WHERE placeholders.
					ps.setString(11, inconsistResumen.getNum_ruc());
					ps.setString(12, inconsistResumen.getPer_tributario());
					ps.setString(13, inconsistResumen.getCod_libro());
					ps.setString(14, inconsistResumen.getCod_tipo_resumen());
					ps.execute();
					// Returns 0 when no row has this key; nothing is inserted in that case.
					resultado = ps.getUpdateCount();
				}
			}
		} catch (Exception e) {
			// Any failure is wrapped in ExceptionBD, including a null amount reaching toString
			// above.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
		return resultado;
	}
	
	public ResumenInconsist obtenerInconsistenciaResumen(Connection conexion, 
			String num_ruc, 
			String per_tributario, 
			String cod_libro, 
			String cod_tipo_resumen) throws ExceptionBD {
		ResumenInconsist inconsistResumen = null;
		try {
			SentenciaWhere[] conjWhere = {
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_tributario", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL)
			};
			// Produces a SELECT with four placeholders bound in the same order as conjWhere.
			String sentencia = getSentenceSelect("INCONSISTRESUMEN", conjWhere);

			LOGGER.debug("query obtenerInconsistenciaResumen =>> "+sentencia);

			// The inner catch logs and wraps the error; the outer catch then wraps that
			// ExceptionBD again, so a caller may see it nested twice.
			try {
				try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
					sqlQuery.setString(1, num_ruc);
					sqlQuery.setString(2, per_tributario);
					sqlQuery.setString(3, cod_libro);
					sqlQuery.setString(4, cod_tipo_resumen);
					ResultSet result = sqlQuery.executeQuery();
					// The four key columns identify the row, so at most one is expected; if
					// several match, the last one read wins. Returns null when none match.
					while (result.next()) {
						inconsistResumen = new ResumenInconsist(
								result.getString("num_ruc"), 
								result.getString("per_tributario"),
								result.getString("cod_libro"),
								result.getString("cod_tipo_resumen"));
						inconsistResumen.setNum_rcf(result.getInt("num_rcf"));
						inconsistResumen.setNum_nrcf(result.getInt("num_nrcf"));
						inconsistResumen.setNum_sin_validaciones(result.getInt("num_sin_validaciones"));
						inconsistResumen.setNum_total(result.getInt("num_total"));
						// Going through getMontoFromString turns a blank stored amount into zero
						// and rounds the value to two decimals.
						inconsistResumen.setMto_rcf(getMontoFromString(result.getString("mto_rcf")));
						inconsistResumen.setMto_nrcf(getMontoFromString(result.getString("mto_nrcf")));
						inconsistResumen.setMto_sin_validaciones(getMontoFromString(result.getString("mto_sin_validaciones")));
						inconsistResumen.setMto_total(getMontoFromString(result.getString("mto_total")));
						inconsistResumen.setCod_usuregis(result.getString("cod_usuregis"));
						inconsistResumen.setFec_regis(result.getString("fec_regis"));
						inconsistResumen.setCod_usumodif(result.getString("cod_usumodif"));
						inconsistResumen.setFec_modif(result.getString("fec_modif"));
					}
					// Reached only when reading succeeds; on error the ResultSet is closed along
					// with its statement when the try-with-resources closes it.
					result.close();
				}
			} catch (Exception e) {
				LOGGER.error("error en obtenerInconsistenciaResumen()  =>> "+e.getMessage());
				throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return inconsistResumen;
	}
	
	/**
	 * Deletes every summary type and book of the period for the RUC. Auto-commit is switched back
	 * on afterwards whether the delete succeeded or failed.
	 */
	public Integer deleteResumenInconsistenciaPeriodo(Connection conexion, String num_ruc, String per_tributario ) throws ExceptionBD {
        int resultado = 0;
        try {
        	
            // Only two key columns are matched, so rows of every book and summary type for the
            // period go.
            SentenciaWhere[] conjWhere = {
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_tributario", ComparadorWhere.IGUAL)
            };
            String sentencia = getSentenceDelete("INCONSISTRESUMEN", conjWhere);

            if (FuncionesGenerales.isDebug) {
                LOGGER.debug("sentencia:" + sentencia);
            }
            // The statement is built without touching auto-commit. The finally block below still
            // forces it on, and under JDBC that commits any transaction the caller had left open.
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                ps.setString(1, num_ruc);
                ps.setString(2, per_tributario);
                ps.execute();
                resultado = ps.getUpdateCount();
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        } finally {
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                // A failure here is only logged, so it neither hides an exception from the delete
                // nor changes the returned count.
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return resultado;
	}
	
	/**
	 * Returns true when the stored summary of this type is older than its source data. numRuc and
	 * periodo are not bound; the queries check whole tables. tipoResumen must be "1" to "4": any
	 * other value leaves the statement empty and the prepare call fails, surfacing as ExceptionBD.
	 */
	public boolean esNecesarioRecalcularResumenInconsistenciaRvie(Connection conexion, 
			String numRuc, 
			String periodo,
			String tipoResumen,
			String fechaActResumen) throws ExceptionBD {
		boolean esResumenObsoleto = false;
		try {
			String sentencia = "";
			// A null tipoResumen makes the string switch throw NullPointerException, which
			// surfaces as ExceptionBD.
			switch (tipoResumen) {
			case "1":
				sentencia = QUERY_RESUMEN_DESACTUALIZADO_PROPUESTA_RVIE;
				break;
			case "2":
				sentencia = QUERY_RESUMEN_DESACTUALIZADO_PRELIMINAR_RVIE;
				break;
			case "3":
				sentencia = QUERY_RESUMEN_DESACTUALIZADO_NO_INCLUIDO_RVIE;
				break;
			case "4":
				sentencia = QUERY_RESUMEN_DESACTUALIZADO_REGISTRO_RVIE;
				break;
			default:
				break;
			}
			
			// The same date is bound twice, once for each EXISTS branch.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, fechaActResumen);
				sqlQuery.setString(2, fechaActResumen);
				try (ResultSet result = sqlQuery.executeQuery()) {
					// Because the query returns a row only when some source row is newer, next()
					// alone answers the question. Example: a summary date earlier than one
					// COMPLIBRO modification makes type "2" return true.
					esResumenObsoleto = result.next();
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return esResumenObsoleto;
	}
	
	/**
	 * Rebuilds the summary of one type for the RVIE book and writes it back, updating the existing
	 * row or inserting a new one. The audit user is "DASHBOARD" and the timestamp is the current
	 * time.
	 */
	public void recalcularResumenInconsistenciaRvie(Connection conexion, 
			String numRuc, 
			String periodo, 
			String tipoResumen) throws ExceptionBD {
		try {
			String sentencia = "";
			final String RELACIONADO_DF = "1";
			final String NO_RELACIONADO_DF = "2";
			List<DashResComp> listResumenes = new ArrayList<>();
			boolean existiaResumen = true;
			// The existing row, when present, is reused so that its registration audit fields
			// survive the update.
			ResumenInconsist inconsistResumen = obtenerInconsistenciaResumen(conexion, 
					numRuc, 
					periodo, 
					TipoLibro.RVIE.getCodigo(), 
					tipoResumen);
			// With no stored row, a new summary is keyed here with the RVIE book code.
			// existiaResumen then routes the save to insertar instead of actualizar.
			if (Objects.isNull(inconsistResumen)) {
				existiaResumen = false;
				inconsistResumen = new ResumenInconsist();
				inconsistResumen.setNum_ruc(numRuc);
				inconsistResumen.setPer_tributario(periodo);
				inconsistResumen.setCod_libro(TipoLibro.RVIE.getCodigo());
				inconsistResumen.setCod_tipo_resumen(tipoResumen);
			}
			
			// Counters and amounts are zeroed before the query so that classes absent from the
			// result stay at zero instead of keeping values from the previous stored summary.
			inconsistResumen.setNum_rcf(0); 
			inconsistResumen.setNum_nrcf(0); 
			inconsistResumen.setNum_sin_validaciones(0); 
			inconsistResumen.setNum_total(0); 
			inconsistResumen.setMto_rcf(BigDecimal.ZERO); 
			inconsistResumen.setMto_nrcf(BigDecimal.ZERO);
			inconsistResumen.setMto_sin_validaciones(BigDecimal.ZERO);
			inconsistResumen.setMto_total(BigDecimal.ZERO);
			
			// An unknown type leaves the statement empty, so prepareStatement below fails and the
			// whole recalculation ends as ExceptionBD without writing anything.
			switch (tipoResumen) {
			case "1":
				sentencia = QUERY_RESUMEN_INCONS_PROPUESTA;
				break;
			case "2":
				sentencia = QUERY_RESUMEN_INCONS_PRELIMINAR;
				break;
			case "3":
				sentencia = QUERY_RESUMEN_INCONS_NO_INCLUIDO;
				break;
			case "4":
				sentencia = QUERY_RESUMEN_INCONS_REG_RVIE;
				break;
			default:
				break;
			}
			int cntTotal = 0;
			BigDecimal mtoTotal = BigDecimal.ZERO;
			// For the proposal, inconsistent vouchers are subtracted from the total
			BigDecimal factor = "1".equals(tipoResumen) ? BigDecimal.ONE.negate() : BigDecimal.ONE;
			
			LOGGER.debug("query recalcular QUERY_RESUMEN_INCONS =>> "+sentencia);
			
			// All four aggregation queries take RUC then period as their only two placeholders. In
			// the proposal query these bind only the PROPCOMP total row; its inconsistency branch
			// has no placeholders.
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, periodo);
				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						// A null first column is the row-count line of the proposal query (its
						// COD_CLASE is null), or vouchers with no matching inconsistency in the
						// other three queries because of the left join. Such rows fill the total
						// for the proposal and the "without validations" bucket otherwise.
						if (Objects.isNull(result.getString(1))) {
							// Only the proposal query returns a total row. Its inconsistency
							// counts are per class, so the final count is the total minus each
							// class.
							if ("1".equals(tipoResumen)) {
								inconsistResumen.setNum_total(result.getInt(2)); 
								inconsistResumen.setMto_total(getMontoFromString(result.getString(3)));
							} else {
								inconsistResumen.setNum_sin_validaciones(result.getInt(2)); 
								inconsistResumen.setMto_sin_validaciones(getMontoFromString(result.getString(3)));
							}
							// For the proposal this row adds the full total once; factor is not
							// applied here because it is the base from which classes are
							// subtracted.
							cntTotal += result.getInt(2);
							mtoTotal = mtoTotal.add(getMontoFromString(result.getString(3)));
						} else if (result.getString(1).equals("1")) {
							inconsistResumen.setNum_rcf(result.getInt(2));
							inconsistResumen.setMto_rcf(getMontoFromString(result.getString(3)));
							// factor is exactly 1 or -1, so intValue() carries the sign without
							// loss.
							cntTotal += factor.intValue()*result.getInt(2);
							mtoTotal = mtoTotal.add(getMontoFromString(result.getString(3)).multiply(factor));
						} else if (result.getString(1).equals("2")) {
							inconsistResumen.setNum_nrcf(result.getInt(2));
							inconsistResumen.setMto_nrcf(getMontoFromString(result.getString(3)));
							cntTotal += factor.intValue()*result.getInt(2);
							mtoTotal = mtoTotal.add(getMontoFromString(result.getString(3)).multiply(factor));
						}
					}
				}
			}
			
			// The running sum means different things by type: for the proposal it is total minus
			// inconsistent (stored as "without validations"), for the others it is the sum of all
			// buckets (stored as total).
			if ("1".equals(tipoResumen)) {
				inconsistResumen.setNum_sin_validaciones(cntTotal); 
				inconsistResumen.setMto_sin_validaciones(mtoTotal);
			} else {
				inconsistResumen.setNum_total(cntTotal); 
				inconsistResumen.setMto_total(mtoTotal);
			}
			
			// Only the modification or only the registration audit fields are set, matching which
			// columns actualizar and insertar write.
			if (existiaResumen) {
				inconsistResumen.setCod_usumodif("DASHBOARD");
				// The staleness queries compare source-row dates with a summary date through
				// JulianDay, so the stored text must be in a form JulianDay can parse.
				inconsistResumen.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				// The row count returned by actualizar and insertar is not checked; only an
				// exception stops the method.
				actualizar(conexion, inconsistResumen);
			} else {
				inconsistResumen.setCod_usuregis("DASHBOARD");
				inconsistResumen.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				// insertar writes cod_usuregis and fec_regis only, so the modification audit
				// columns stay unset on a new row.
				insertar(conexion, inconsistResumen);
			}
			
		} catch (Exception e) {
			// Errors from the nested calls are already ExceptionBD and get wrapped once more here.
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Blank or null amounts become zero; any other text must be a valid decimal or
	 * NumberFormatException is thrown. Results are rounded to two decimals, for example "12.345"
	 * becomes 12.35.
	 */
	private BigDecimal getMontoFromString(String monto) {
		if (StringUtils.isBlank(monto)) {
			return BigDecimal.ZERO;
		}
		return new BigDecimal(monto).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
	}
	
	/**
	 * Reads only the stored summary and never recalculates. Always returns three entries in the
	 * order related, not related and without validations ("-1"), with zeros when no summary row
	 * exists. Amounts are converted to double for the bean.
	 */
	public List<DashResComp> getDashboardResumenInconsistencia(Connection conexion, 
			String numRuc, 
			String periodo, 
			String tipoResumen) throws ExceptionBD {
		try {
			// Codes used as the first field of each dashboard bean; "-1" marks the bucket of
			// vouchers without validations.
			final String RELACIONADO_DF = "1";
			final String NO_RELACIONADO_DF = "2";
			final String SIN_VALIDACIONES = "-1";
			String sentencia = "";
			List<DashResComp> listResumenes = new ArrayList<>();
			DashResComp dashResComp = null;
			
			// A failed lookup throws, while a missing row returns null and falls through to the
			// zero-filled summary below.
			ResumenInconsist resumenInconsist = obtenerInconsistenciaResumen(conexion, 
					numRuc, 
					periodo, 
					TipoLibro.RVIE.getCodigo(), 
					tipoResumen);
			
			// The zero-filled summary is only for display and is never saved here.
			if (resumenInconsist == null) {
				resumenInconsist = new ResumenInconsist();
				resumenInconsist.setNum_ruc(numRuc);
				resumenInconsist.setPer_tributario(periodo);
				resumenInconsist.setCod_libro(TipoLibro.RVIE.getCodigo());
				resumenInconsist.setCod_tipo_resumen(tipoResumen);
				resumenInconsist.setNum_rcf(0); 
				resumenInconsist.setNum_nrcf(0); 
				resumenInconsist.setNum_sin_validaciones(0); 
				resumenInconsist.setNum_total(0); 
				resumenInconsist.setMto_rcf(BigDecimal.ZERO); 
				resumenInconsist.setMto_nrcf(BigDecimal.ZERO);
				resumenInconsist.setMto_sin_validaciones(BigDecimal.ZERO);
				resumenInconsist.setMto_total(BigDecimal.ZERO);
			} 
			// doubleValue can drop precision for amounts with many digits, because the bean takes
			// a double.
			dashResComp = new DashResComp(RELACIONADO_DF, resumenInconsist.getNum_rcf(), resumenInconsist.getMto_rcf().doubleValue());
			listResumenes.add(dashResComp);
			dashResComp = new DashResComp(NO_RELACIONADO_DF, resumenInconsist.getNum_nrcf(), resumenInconsist.getMto_nrcf().doubleValue());
			listResumenes.add(dashResComp);
			// The stored total is not returned; for type "1" this bucket holds the total minus the
			// inconsistent vouchers.
			dashResComp = new DashResComp(SIN_VALIDACIONES, resumenInconsist.getNum_sin_validaciones(), resumenInconsist.getMto_sin_validaciones().doubleValue());
			listResumenes.add(dashResComp);
			
			// The list order is fixed, so callers can read the entries by position.
			return listResumenes;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	/**
	 * Deletes a single summary type, with the book fixed to RVIE; returns the number of rows
	 * removed.
	 */
	public int eliminar(Connection conexion, String numRuc, String perTributario, String codTipoResumen) throws ExceptionBD {

		// The statement is built outside the try, so a failure while building it is not wrapped as
		// ExceptionBD.
		String sentencia = getSentenceDelete("INCONSISTRESUMEN",
				SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
				SentenciaWhere.getNew("per_tributario", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
				SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, OperadoresLogicos.AND),
				SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL));

		// Unlike deleteResumenInconsistenciaPeriodo, this leaves auto-commit as the caller set it.
		try (PreparedStatement psQuery = conexion.prepareStatement(sentencia)) {
			LOGGER.debug("query eliminarInconsistenciaResumen =>> " + sentencia);
			psQuery.setString(1, numRuc);
			psQuery.setString(2, perTributario);
			psQuery.setString(3, TipoLibro.RVIE.getCodigo());
			psQuery.setString(4, codTipoResumen);
			// executeUpdate gives the number of deleted rows: 0 when no summary of that type
			// exists, normally 1 given the four-column key.
			return psQuery.executeUpdate();
		} catch (Exception e) {
			// A failure while binding or executing is rethrown as ExceptionBD with the original
			// cause.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

}
