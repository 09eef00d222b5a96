/*
 * Reads, inserts and deletes AJPOSTCONS rows for one taxpayer number and tax period, each method
 * working on a JDBC connection the caller supplies and wrapping any failure in ExceptionBD built
 * from the inherited getLoggerFallido message. The class keeps no mutable fields of its own, so
 * the shared INSTANCE can be reused. Rows go in as AjPostCons objects with numeric amounts and
 * come back as AjPostCons objects built from the columns read as text.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * The Class AjustePosteriorConsolidadoDAO.
 * 
 */
public class AjustePosteriorConsolidadoDAO extends Sentencias<AjPostCons> implements Serializable {

	/** Constante serialVersionUID. */
	private static final long serialVersionUID = -8281968873924298512L;

	/** LOG. */
	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorConsolidadoDAO.class);

	/** instancia. */
	public static final AjustePosteriorConsolidadoDAO INSTANCE = new AjustePosteriorConsolidadoDAO();

	/** QUERY_MIGRAR_AJUSTE_CONSOLIDADO. */
	public static final String QUERY_MIGRAR_AJUSTE_CONSOLIDADO = "SELECT * FROM AJPOSTCONS a where a.NUM_RUC = '[NUM_RUC]' and a.PER_PERIODO_TRIBU = [PER_PERIODO_TRIBU]";

	/** Q_NUM_RUC. */
	private static final String Q_NUM_RUC = "[NUM_RUC]";

	/** Q_PER_PERIODO_TRIB. */
	private static final String Q_PER_PERIODO_TRIB = "[PER_PERIODO_TRIB]";

	/** QUERY_ELIMINAR_AJCONSOL. */
	public static final String QUERY_ELIMINAR_AJCONSOL = "DELETE FROM AJPOSTCONS WHERE NUM_RUC= '[NUM_RUC]' AND PER_PERIODO_TRIBU = [PER_PERIODO_TRIB]";

	/** Consulta de migracion con parametros (ruc, periodo). */
	private static final String QUERY_MIGRAR_AJUSTE_CONSOLIDADO_PARAM = "SELECT * FROM AJPOSTCONS a where a.NUM_RUC = ? and a.PER_PERIODO_TRIBU = ?";

	/** Eliminacion con parametros (ruc, periodo). */
	private static final String QUERY_ELIMINAR_AJCONSOL_PARAM = "DELETE FROM AJPOSTCONS WHERE NUM_RUC= ? AND PER_PERIODO_TRIBU = ?";

	/** 
	 * The Constructor.
	 **/ 
	public AjustePosteriorConsolidadoDAO() {
		super(new AjPostCons());
	}

	/**
	 * Writes one row and returns 0 whether or not anything was written; a null elemento skips
	 * straight to the finally block, so no statement is prepared.
	 */
	public Integer insertar(AjPostCons elemento, Connection conexion) throws ExceptionBD {
		try {
			if (elemento != null) {
				// Auto-commit is off only for this insert, with no explicit commit or rollback;
				// the finally block switches it back on, which under JDBC commits any open
				// transaction.
				conexion.setAutoCommit(false);
				String sentencia = getSentenceInsert("AJPOSTCONS", "num_ajus_post", "num_ruc",
						"per_periodo_tribu", "mto_tot_val_fac_ex", "mto_tot_bi_gravada",
						"mto_total_dscto_bi", "mto_total_igv", "mto_total_dscto_igv",
						"mto_total_exonerado", "mto_total_inafecto", "mto_total_isc",
						"mto_total_bi_ivap", "mto_total_ivap", "mto_total_icbp",
						"mto_total_otros_trib", "mto_sum_total_cp", "mto_total_valor_fob",
						"mto_total_oper_gratu", "cod_usuregis", "cod_usumodif",
						"fec_regis", "fec_modif");
				try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {

					// Parameter indexes 1 to 22 must follow the order of the 22 column names
					// passed to getSentenceInsert, so adding a column means adding a name and a
					// setter at the matching position.
					ps.setString(1, elemento.getNum_ajus_post());
					ps.setString(2,elemento.getNum_ruc());
					ps.setInt(3,elemento.getPer_periodo_tribu());
					// Each amount is converted with doubleValue(), so a null amount in elemento
					// throws before execute and the catch wraps it as ExceptionBD.
					ps.setDouble(4,elemento.getMto_tot_val_fac_ex().doubleValue());
					ps.setDouble(5,elemento.getMto_tot_bi_gravada().doubleValue());
					ps.setDouble(6,elemento.getMto_total_dscto_bi().doubleValue());
					ps.setDouble(7,elemento.getMto_total_igv().doubleValue());
					ps.setDouble(8,elemento.getMto_total_dscto_igv().doubleValue());
					ps.setDouble(9,elemento.getMto_total_exonerado().doubleValue());
					ps.setDouble(10,elemento.getMto_total_inafecto().doubleValue());
					ps.setDouble(11,elemento.getMto_total_isc().doubleValue());
					ps.setDouble(12,elemento.getMto_total_bi_ivap().doubleValue());
					ps.setDouble(13,elemento.getMto_total_ivap().doubleValue());
					ps.setDouble(14,elemento.getMto_total_icbp().doubleValue());
					ps.setDouble(15,elemento.getMto_total_otros_trib().doubleValue());
					ps.setDouble(16,elemento.getMto_sum_total_cp().doubleValue());
					ps.setDouble(17,elemento.getMto_total_valor_fob().doubleValue());
					ps.setDouble(18,elemento.getMto_total_oper_gratu().doubleValue());
					ps.setString(19,elemento.getCod_usuregis());
					ps.setString(20,elemento.getCod_usumodif());
					// Dates are bound as strings exactly as the model holds them.
					ps.setString(21,elemento.getFec_regis());
					ps.setString(22,elemento.getFec_modif());
					ps.execute();
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// Runs on success and on failure; an error here is only logged, so it cannot
				// replace the ExceptionBD thrown from the catch.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return 0;
	}

	/**
	 * Returns every row for the taxpayer and period, or an empty list when none match.
	 */
	public List<AjPostCons> migrarAjPostCons(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			String sentencia = QUERY_MIGRAR_AJUSTE_CONSOLIDADO_PARAM;
			// This statement and its result set are closed when their blocks exit.
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			// periodo must be a plain integer string; a value such as "12a" makes parseInt throw
			// NumberFormatException, which the outer catch turns into ExceptionBD.
			pstmt.setInt(2, Integer.parseInt(periodo));
			try (ResultSet rs = pstmt.executeQuery()) {

			List<AjPostCons> lista = new ArrayList<AjPostCons>();

			while (rs.next()) {

				// All amount and date columns are read with getString and passed to the AjPostCons
				// constructor as text, in the constructor's argument order.
				lista.add(new AjPostCons(rs.getString("num_ajus_post"), rs.getString("num_ruc"),
						rs.getInt("per_periodo_tribu"), rs.getString("mto_tot_val_fac_ex"),
						rs.getString("mto_tot_bi_gravada"), rs.getString("mto_total_dscto_bi"),
						rs.getString("mto_total_igv"), rs.getString("mto_total_dscto_igv"),
						rs.getString("mto_total_exonerado"), rs.getString("mto_total_inafecto"),
						rs.getString("mto_total_isc"), rs.getString("mto_total_bi_ivap"), rs.getString("mto_total_ivap"),
						rs.getString("mto_total_icbp"), rs.getString("mto_total_otros_trib"),
						rs.getString("mto_sum_total_cp"), rs.getString("mto_total_valor_fob"),
						rs.getString("mto_total_oper_gratu"), rs.getString("cod_usuregis"),
						rs.getString("cod_usumodif"), rs.getString("fec_regis"), rs.getString("fec_modif")));
			}

			return lista;
			}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		} 
	}

	/**
	 * Metodo eliminar.
	 *
	 * @param numRuc        the num ruc
	 * @param periodo       the periodo
	 * @param conexion      the conexion
	 * @return 0
	 * @exception ExceptionBD the exception BD
	 */
	public Integer eliminar(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
		try {
			String sentencia = QUERY_ELIMINAR_AJCONSOL_PARAM;

			// Only the SQL text with its placeholders is logged, not the RUC or period values.
			LOGGER.info(sentencia);
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			// Same integer parsing rule as in migrarAjPostCons: a non-numeric periodo fails before
			// the delete runs.
			pstmt.setInt(2, Integer.parseInt(periodo));
			pstmt.execute();
			// Returns 0 whatever number of rows the delete removed, including none.
			return 0;
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
		}
	}

}
