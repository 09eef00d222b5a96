/*
 * Records and reads the phase history in the DETCTRLPROC table for one taxpayer number, tax period
 * and book, using the connection the inherited helpers open for a KeyUsu.
 * correlativoDetCtrlProceso gives the next phase number, insertarDetalleControl stores a phase row
 * carrying that number, and inactivaFaseAnterior moves rows out of a given state into a new one
 * with audit fields. Each of the three methods rethrows a failure as a new Exception that keeps
 * the original cause.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DetCtrlProcRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IControlProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComparadorSet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaSet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaWhere;

import persistence.api.sqlite.model.KeyUsu;

/**
 * @see IControlProcesoRCEDAO
 * @see Generic2Dao
 *
 */
public class ControlProcesoRCEDAO extends Generic2Dao implements IControlProcesoRCEDAO {

	private static final long serialVersionUID = 1267833287076013302L;

	private static final Logger LOGGER = Logger.getLogger(ControlProcesoRCEDAO.class);

	/**
	 * Shared instance built when the class loads, so callers need not create their own.
	 */
	public static final ControlProcesoRCEDAO INSTANCE = new ControlProcesoRCEDAO();

	/**
	 * The square-bracket markers in this and the later text queries are the values held by the
	 * PARAM_ constants.
	 */
	private static final String QUERY_LISTA_CONTROL_PROCESO = "select * from CONTROLPROC c where "
			+ "c.NUM_RUC = '[NUM_RUC]' AND "
			+ "c.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND "
			+ "c.COD_LIBRO = '[COD_LIBRO]'";

	private static final String PARAM_NUM_RUC = "[NUM_RUC]";
	private static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	private static final String PARAM_COD_LIBRO = "[COD_LIBRO]";

	/**
	 * MAX over a filtered set with no GROUP BY yields one row, holding NULL when the key has no
	 * phases yet.
	 */
	private static	final String QUERY_CORRELATIVO_DET_PROCESO = "select MAX(d.NUM_FASE) as correlativo from DETCTRLPROC d where "
			+ "d.NUM_RUC = ? AND "
			+ "d.PER_PERI_TRIBUTA = ? AND "
			+ "d.COD_LIBRO = ?";

	private static	final String QUERY_FASE_ACTUAL = "select d.COD_FASE from DETCTRLPROC d where "
			+ "d.NUM_RUC = '[NUM_RUC]' AND "
			+ "d.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND "
			+ "d.COD_LIBRO = '[COD_LIBRO]' AND "
			+ "d.COD_ESTADO = [COD_ESTADO]";

	private static final String PARAM_COD_ESTADO = "[COD_ESTADO]";
	private static final String CORRELATIVO = "correlativo";

	/**
	 * Picks the row of the same taxpayer, period and book whose NUM_FASE is one below that of the
	 * row with COD_ESTADO 1; if that row has NUM_FASE 4, the row with NUM_FASE 3 is returned.
	 */
	private static final String QUERY_FASE_ANTERIOR = "SELECT * FROM DETCTRLPROC " +
			"WHERE NUM_FASE = (select NUM_FASE-1 from DETCTRLPROC WHERE " +
			"COD_ESTADO = 1 AND " +
			"NUM_RUC = '[NUM_RUC]'  AND " +
			"PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND " +
			"COD_LIBRO = '[COD_LIBRO]') AND " +
			"NUM_RUC = '[NUM_RUC]'  AND " +
			"PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND " +
			"COD_LIBRO = '[COD_LIBRO]'";

	/**
	 * The column list given to getSentenceInsert fixes the placeholder order, so each setter index
	 * below must match its column, for example index 4 is num_fase. Returns 0 whenever no
	 * exception is raised.
	 */
	@Override
	public Integer insertarDetalleControl(KeyUsu key, DetCtrlProcRCE detCtrlProcRCE) throws Exception {
		try {

			String sentencia = getSentenceInsert("DETCTRLPROC",
					"num_ruc",
					"per_peri_tributa",
					"cod_libro",
					"num_fase",
					"cod_fase",
					"fec_fase",
					"cod_estado",
					"cod_usuregis",
					"fec_regis");

			try (PreparedStatement ps = getConnection(key).prepareStatement(sentencia)) {

					ps.setString(1, detCtrlProcRCE.getNum_ruc());
					ps.setString(2, detCtrlProcRCE.getPer_periodo_tribu());
					ps.setString(3, detCtrlProcRCE.getCod_libro());
					ps.setInt(4, detCtrlProcRCE.getNum_fase());
					ps.setInt(5, detCtrlProcRCE.getCod_fase());
					ps.setString(6, detCtrlProcRCE.getFec_fase());
					ps.setInt(7, detCtrlProcRCE.getCod_estado());
					ps.setString(8, detCtrlProcRCE.getCod_usuregis());
					ps.setString(9, detCtrlProcRCE.getFec_regis());
					ps.addBatch();
					ps.executeBatch();

			}
		} catch (Exception ex) {
			throw new Exception(getLoggerFallido("Insertando datos en la tabla ", "DETCTRLPROC"), ex);
		}
		return 0;
	}

	/**
	 * Returns one more than the largest NUM_FASE stored for the key: with phases 1 to 3 present it
	 * returns 4.
	 */
	@Override
	public Integer correlativoDetCtrlProceso(KeyUsu key, String numRuc, String perPeriTributa, String codLibro) throws Exception{

		String sentencia = QUERY_CORRELATIVO_DET_PROCESO;

		try (PreparedStatement pstmt = getConnection(key).prepareStatement(sentencia)){
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);
			// Stays 1 if no row is read; with no phases stored, getInt reads the NULL maximum as
			// 0, so the result is also 1.
			int total = 1;
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
				total = rs.getInt(CORRELATIVO) + 1;
			}
			return total;

		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new Exception(getLoggerFallido("Buscando datos en la tabla ", "DETCTRLPROC"), ex);
		}
	}

	/**
	 * Sets cod_estado and the modification user and date from detCtrolProc on every row of the
	 * same taxpayer, period and book whose state equals codEstadoActual. Returns 0 whenever no
	 * exception is raised.
	 */
	@Override
	public Integer inactivaFaseAnterior(KeyUsu key, DetCtrlProcRCE detCtrolProc, Integer codEstadoActual)
			throws Exception {
		try {
			// The values are written into the SQL text itself, so text values get single quotes
			// here while the state codes go in as bare numbers.
			SentenciaSet [] sentenciaSets = {
					SentenciaSet.getNew("cod_estado", ComparadorSet.IGUAL, String.valueOf(detCtrolProc.getCod_estado())),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "'" + detCtrolProc.getCod_usumodif() + "'"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "'" + detCtrolProc.getFec_modif() + "'")
			};

			SentenciaWhere [] sentenciaWhere = {
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "'" + detCtrolProc.getNum_ruc() + "'", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "'" + detCtrolProc.getPer_periodo_tribu() + "'", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "'" + detCtrolProc.getCod_libro() + "'", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_estado", ComparadorWhere.IGUAL, String.valueOf(codEstadoActual))
			};

			String sentencia = getSentenceUpdate("DETCTRLPROC", sentenciaSets, sentenciaWhere);

			LOGGER.info("inactivaFaseAnterior : " + sentencia);

			// The built statement has no placeholders, so it runs without binding.
			try (PreparedStatement ps = getConnection(key).prepareStatement(sentencia)){
					ps.execute();

			}
		} catch (Exception ex) {
			throw new Exception(getLoggerFallido("Actualizando datos en la tabla ", "DETCTRLPROC"), ex);
		}
		return 0;
	}
}
