package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DetCtrlProc;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * Data access for DETCTRLPROC, the per-phase detail rows kept for each RUC, tax period and book;
 * statement building comes from Sentencias.
 */
public class DetalleControlProcesoDAO extends Sentencias<DetCtrlProc> implements Serializable {

	private static final long serialVersionUID = -8413043356100814846L;
	private static final Logger LOGGER = Logger.getLogger(DetalleControlProcesoDAO.class);

	public static final DetalleControlProcesoDAO INSTANCE = new DetalleControlProcesoDAO();

	private static final String QUERY_CORRELATIVO_DET_PROCESO = """
			select MAX(d.NUM_FASE) as correlativo from DETCTRLPROC d where d.NUM_RUC = ? \
			AND d.PER_PERI_TRIBUTA = ? AND d.COD_LIBRO = ?""";

	private static final String QUERY_FASE_ACTUAL = """
			select d.COD_FASE from DETCTRLPROC d where d.NUM_RUC = ? AND d.PER_PERI_TRIBUTA = ? \
			AND d.COD_LIBRO = ? AND d.COD_ESTADO = ?""";

	private static final String CORRELATIVO = "correlativo";

	public DetalleControlProcesoDAO() {
		super(new DetCtrlProc());
	}

	/**
	 * Joins CONTROLPROC with its DETCTRLPROC rows for one period and RUC, across all books. It
	 * never returns null, and returns an empty list when nothing matches.
	 */
	public List<DetCtrlProc> obtenerDetalleControlProceso(Connection conexion, String numRuc, Integer periodoTributaria)
			throws ExceptionBD {
		try {
			List<DetCtrlProc> listaDetalleControlProceso = new ArrayList<>();

			String sentencia = "";

			sentencia = "select cp.NUM_RUC  , cp.PER_PERI_TRIBUTA  ,  cp.COD_LIBRO, dp.NUM_FASE  ,dp.COD_FASE  "
					+ ",cp.IND_PROP_ACTUALIZA , dp.COD_ESTADO  , dp.FEC_FASE,cp.COD_USUREGIS , cp.FEC_REGIS   from CONTROLPROC  cp inner "
					+ "join DETCTRLPROC  dp on cp.NUM_RUC =  dp.NUM_RUC   and cp.PER_PERI_TRIBUTA  = dp.PER_PERI_TRIBUTA  and cp.COD_LIBRO "
					+ " = dp.COD_LIBRO where cp.PER_PERI_TRIBUTA =  ?  and cp.NUM_RUC = ?    ";

			LOGGER.info("query obtenerDetalleControlProceso =>> " + sentencia);

			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				// The period is bound first and the RUC second, the reverse of the other queries
				// here. A null period goes as SQL NULL, which matches no row.
				sqlQuery.setObject(1, periodoTributaria, Types.INTEGER);
				sqlQuery.setString(2, numRuc);

				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						// Only this join supplies ind_prop_actualiza, so this is the only place it
						// is mapped. For integer columns, getInt turns a NULL into 0.
						listaDetalleControlProceso.add(new DetCtrlProc(result.getString("num_ruc"),
								result.getString("per_peri_tributa"), result.getString("cod_libro"),
								result.getInt("num_fase"), result.getInt("cod_fase"),
								result.getString("ind_prop_actualiza"), result.getInt("cod_estado"),
								result.getString("fec_fase"), result.getString("cod_usuregis"),
								result.getString("fec_regis")));
					}
				}

			} catch (Exception e) {
				// This is logged at info level and rethrown, then wrapped in ExceptionBD by the
				// outer catch.
				LOGGER.info("resultado obtenerDetalleControlProceso  =>> " + e.getMessage());
				throw e;
			}

			if (!listaDetalleControlProceso.isEmpty()) {
				return listaDetalleControlProceso;
			}

			return new ArrayList<>();

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}

	}

	/**
	 * Permite obtener el detalle del proceso de un registro, libro y periodo.
	 *
	 * @param conexion                Objeto Connection para conexión a la base de datos.
	 * @param numRuc                  Ruc del contribuyente.
	 * @param periodo                 Periodo tributario.
	 * @param codLibro                Código del libro.
	 * @return Una lista de objetos {@link DetCtrlProc}
	 * @throws ExceptionBD if any.
	 */
	public List<DetCtrlProc> obtenerDetalleControlProceso(Connection conexion, String numRuc, String periodo,
			String codLibro) throws ExceptionBD {
		// Unlike the overload above, this filters by one book and binds the period as text.
		try {
			List<DetCtrlProc> listaDetalle = new ArrayList<>();
			String sentencia = "SELECT * FROM DETCTRLPROC where num_ruc = ?  and per_peri_tributa = ? and cod_libro = ? ";
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, periodo);
				sqlQuery.setString(3, codLibro);

				try (ResultSet result = sqlQuery.executeQuery()) {
					while (result.next()) {
						listaDetalle.add(new DetCtrlProc(result.getString("num_ruc"),
								result.getString("per_peri_tributa"), result.getString("cod_libro"),
								result.getInt("num_fase"), result.getInt("cod_fase"), result.getInt("cod_estado"),
								result.getString("fec_fase"), result.getString("cod_usuregis"),
								result.getString("fec_regis")));
					}
				}

			}
			if (!listaDetalle.isEmpty()) {
				return listaDetalle;
			}
			return new ArrayList<>();

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Permite insertar un registro del Detalle del Control de Proceso a la base de
	 * datos.
	 * 
	 * @param detCtrlProc Objeto de tipo {@link DetCtrlProc}.
	 * @param conexion    Objeto Connection para conexión a la base de datos.
	 * @return entero.
	 * @throws ExceptionBD if any.
	 */
	public Integer insertarDetalleControl(DetCtrlProc detCtrlProc, Connection conexion) throws ExceptionBD {
		try {
			// Auto-commit stays off while the batch runs.
			conexion.setAutoCommit(false);
			String sentencia = getSentenceInsert("DETCTRLPROC", "num_ruc", "per_peri_tributa", "cod_libro", "num_fase",
					"cod_fase", "fec_fase", "cod_estado", "cod_usuregis", "fec_regis");

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {

				ps.setString(1, detCtrlProc.getNum_ruc());
				ps.setString(2, detCtrlProc.getPer_periodo_tribu());
				ps.setString(3, detCtrlProc.getCod_libro());
				ps.setInt(4, detCtrlProc.getNum_fase());
				ps.setInt(5, detCtrlProc.getCod_fase());
				ps.setString(6, detCtrlProc.getFec_fase());
				ps.setInt(7, detCtrlProc.getCod_estado());
				ps.setString(8, detCtrlProc.getCod_usuregis());
				ps.setString(9, detCtrlProc.getFec_regis());

				// The batch holds a single row.
				ps.addBatch();
				ps.executeBatch();
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// Under JDBC, switching auto-commit back on commits the open transaction, so the
				// insert becomes durable here. A failure at this point is only logged.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		// This always returns 0, whatever the row count was.
		return 0;
	}

	/**
	 * Permite obtener el Correlativo del detalle del control proceso
	 *
	 * @param numRuc Referencia del RUC
	 * @param perPeriTributa Referencia del periodo tributario
	 * @param codLibro Referencia del libro
	 * @param conexion Objeto Connection para conexión a la base de datos
	 *
	 * @return entero.
	 * @throws ExceptionBD
	 */
	public Integer correlativoDetCtrlProceso(String numRuc, String perPeriTributa, String codLibro, Connection conexion)
			throws ExceptionBD {
		try {
			String sentencia = QUERY_CORRELATIVO_DET_PROCESO;

			// The aggregate always yields one row. With no prior phases MAX is NULL, getInt reads
			// 0, and the result is 1. With an existing maximum of 3, the next value is 4.
			int total = 1;
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
				pstmt.setString(1, numRuc);
				pstmt.setString(2, perPeriTributa);
				pstmt.setString(3, codLibro);

				try (ResultSet rs = pstmt.executeQuery()) {
					while (rs.next()) {
						total = rs.getInt(CORRELATIVO) + 1;
					}
				}
			}

			return total;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}

	}

	/**
	 * Permite obtener la fase del detalle del proceso a actualizar.
	 *
	 * @param numRuc                  Referencia del RUC.
	 * @param perPeriTributa          Referencia del periodo tributario.
	 * @param codLibro                Referencia del libro.
	 * @param codEstado               Referencia del estado del proceso.
	 * @param conexion                Objeto Connection para conexión a la base de datos.
	 *
	 * @return entero
	 *
	 * @throws ExceptionBD if any.
	 */
	public Integer faseActualProceso(String numRuc, String perPeriTributa, String codLibro, Integer codEstado,
			Connection conexion) throws ExceptionBD {
		try {
			String sentencia = QUERY_FASE_ACTUAL;
			LOGGER.info("Sentencia faseActualProceso ->> " + sentencia);
			// This stays null when no row has the given state. If several rows match, the last one
			// read wins, and with no ORDER BY that row is not determined.
			Integer fase = null;
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
				pstmt.setString(1, numRuc);
				pstmt.setString(2, perPeriTributa);
				pstmt.setString(3, codLibro);
				pstmt.setObject(4, codEstado, Types.INTEGER);

				try (ResultSet rs = pstmt.executeQuery()) {
					while (rs.next()) {
						// A NULL cod_fase is returned as 0, not null.
						fase = rs.getInt("cod_fase");
					}
				}
			}
			return fase;

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}

	}

	/**
	 * Permite actualizar el detalle del proceso
	 * 
	 * @param detCtrolProc Objeto de tipo {@link DetCtrlProc}
	 * @param codEstadoActual Referencia al código de estado actual
	 * @param conexion        connection
	 * @return entero.
	 * @throws ExceptionBD exception
	 */
	public Integer inactivaFaseAnterior(DetCtrlProc detCtrolProc, Integer codEstadoActual, Connection conexion)
			throws ExceptionBD {
		try {
			// The new state value is written into the SQL text, not bound; only the user and date
			// are placeholders.
			SentenciaSet[] sentenciaSets = {
					SentenciaSet.getNew("cod_estado", ComparadorSet.IGUAL, String.valueOf(detCtrolProc.getCod_estado())),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL,
							"?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?") };

			SentenciaWhere[] sentenciaWhere = {
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?",
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL,
							"?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?",
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_estado", ComparadorWhere.IGUAL, String.valueOf(codEstadoActual)) };

			String sentencia = getSentenceUpdate("DETCTRLPROC", sentenciaSets, sentenciaWhere);

			LOGGER.info("inactivaFaseAnterior : " + sentencia);

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// The bind indexes assume the SET placeholders come before the WHERE ones, in
				// array order: user, date, then RUC, period, book.
				ps.setString(1, detCtrolProc.getCod_usumodif());
				ps.setString(2, detCtrolProc.getFec_modif());
				ps.setString(3, detCtrolProc.getNum_ruc());
				ps.setString(4, detCtrolProc.getPer_periodo_tribu());
				ps.setString(5, detCtrolProc.getCod_libro());
				ps.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
		}
		// This always returns 0, whatever the number of rows updated.
		return 0;
	}

}
