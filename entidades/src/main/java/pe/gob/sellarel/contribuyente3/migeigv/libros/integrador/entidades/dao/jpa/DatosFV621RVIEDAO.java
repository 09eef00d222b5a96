/*
 * Reads, inserts, updates and deletes rows of the DATOSFV621 table, each keyed by the triple
 * NUM_RUC, PER_PERI_TRIBUTA and COD_LIBRO. Every method takes a JDBC Connection from the caller
 * and never closes it, so the caller owns the connection's lifetime. Each database failure is
 * wrapped in ExceptionBD with a message built by the inherited getLoggerFallido. The insert and
 * update methods switch auto-commit off around their statement and back on afterwards.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class DatosFV621RVIEDAO extends SentenciasRCE implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(DatosFV621RVIEDAO.class);
	
	private static final long serialVersionUID = 3970657406177262767L;
    
    /**
     * Shared instance: apart from the logger and constants the class has no fields, so one
     * instance can serve all callers.
     */
    public static final DatosFV621RVIEDAO INSTANCE = new DatosFV621RVIEDAO();
    
    /**
     * Template whose bracketed tokens have the same text as the PARAM_ constants below.
     */
    public static final String Q_BUSQUEDA_DATOSFV621 = "select * from DATOSFV621 d where d.NUM_RUC = '[NUM_RUC]' AND d.PER_PERI_TRIBUTA = "
			+ "'[PER_PERI_TRIBUTA]' AND d.COD_LIBRO = '[COD_LIBRO]'";
    
    /**
     * The bind order is five SET values first, then the three key columns of the WHERE clause,
     * which updateDatosFV621 follows as indices 1 to 8.
     */
    public static final String Q_ACTUALIZAR_DATOSFV621 = "UPDATE DATOSFV621 SET FACT_PRORRATA = ?, VAL_RCF = ?, VAL_CFE= ?, COD_USUMODIF = ? , FEC_MODIF = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?";
    
    public static final String Q_ELIMINAR_MIGRAR = "DELETE FROM DATOSFV621 WHERE NUM_RUC = '[NUM_RUC]'  AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_LIBRO = '[COD_LIBRO]'";

    // Variantes con parámetros enlazados de las consultas anteriores
    private static final String Q_BUSQUEDA_DATOSFV621_PARAM = "select * from DATOSFV621 d where d.NUM_RUC = ? AND d.PER_PERI_TRIBUTA = ? AND d.COD_LIBRO = ?";
    
    private static final String Q_ELIMINAR_MIGRAR_PARAM = "DELETE FROM DATOSFV621 WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?";

    /**
     * Token strings that appear verbatim inside the bracketed query templates.
     */
    public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";
    
    public DatosFV621 obtenerDatosFV621(String numRuc, String perPeriTributa, String codLibro, Connection conexion) throws ExceptionBD {
		try {
			try (PreparedStatement pstmt = conexion.prepareStatement(Q_BUSQUEDA_DATOSFV621_PARAM)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);
			try (ResultSet result = pstmt.executeQuery()) {
			DatosFV621 item = null;
			// If several rows share the key, each pass overwrites item, so only the last row read
			// is returned; with no rows the result stays null.
			while (result.next()) {
				String num_ruc = result.getString("num_ruc");
				String per_peri_tributa = result.getString("per_peri_tributa");
				String cod_libro = result.getString("cod_libro");
				// A null or empty text value maps to null instead of a BigDecimal; text such as
				// "0.75" becomes 0.75, and non-numeric text throws, which the catch below rethrows
				// as ExceptionBD.
				BigDecimal fact_prorrata = Util.isNullorEmptyString(result.getString("fact_prorrata")) ? null: new BigDecimal(result.getString("fact_prorrata"));
				BigDecimal val_rcf = Util.isNullorEmptyString(result.getString("val_rcf")) ? null: new BigDecimal(result.getString("val_rcf"));
				BigDecimal val_cfe = Util.isNullorEmptyString(result.getString("val_cfe")) ? null: new BigDecimal(result.getString("val_cfe"));
				String cod_usuregis = result.getString("cod_usuregis");
				String cod_usumodif = result.getString("cod_usumodif");
				String fec_regis = result.getString("fec_regis");
				String fec_modif = result.getString("fec_modif");

				item = DatosFV621.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_libro(cod_libro)
						.fact_prorrata(fact_prorrata).val_rcf(val_rcf).val_cfe(val_cfe).cod_usuregis(cod_usuregis)
						.cod_usumodif(cod_usumodif).fec_regis(fec_regis).fec_modif(fec_modif).build();
			}
			return item;
			}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "DATOSFV621"), e);
		}
	}
    
    /**
     * Always returns true on success; any failure is reported only by the thrown ExceptionBD.
     */
    public boolean insertDatosFV621(DatosFV621 datosFv621, Connection conexion) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			// The inherited builder receives the ten column names in this order, and the indices 1
			// to 10 below are bound in that same order.
			String sentencia = getSentenceInsert("DATOSFV621", "num_ruc", "per_peri_tributa",
					"cod_libro", "fact_prorrata", "val_rcf", "val_cfe",
					"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
			try(PreparedStatement ps = conexion.prepareStatement(sentencia)) {

				StatementHelper.setString(1, ps, datosFv621.getNum_ruc());
				StatementHelper.setString(2, ps, datosFv621.getPer_peri_tributa());
				StatementHelper.setString(3, ps, datosFv621.getCod_libro());
				StatementHelper.setBigDecimal(4, ps, datosFv621.getFact_prorrata());
				StatementHelper.setBigDecimal(5, ps, datosFv621.getVal_rcf());
				StatementHelper.setBigDecimal(6, ps, datosFv621.getVal_cfe());
				StatementHelper.setString(7, ps, datosFv621.getCod_usuregis());
				StatementHelper.setString(8, ps, datosFv621.getCod_usumodif());
				StatementHelper.setString(9, ps, datosFv621.getFec_regis());
				StatementHelper.setString(10, ps, datosFv621.getFec_modif());

				ps.execute();
				ps.close();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "DATOSFV621"), e);
		} finally {
			// Under JDBC, turning auto-commit back on while a transaction is open commits it,
			// which is how the inserted row is committed here, since no commit call appears.
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return true;
	}

	/**
	 * Elimina los registros de la tabla DatosFV621 del RUC, periodo tributario y libro indicados
	 *
	 * @param conexion
	 * @param numRuc
	 * @param perPeriodoTributario
	 * @param codLibro
	 * @return boolean
	 */
	public boolean eliminarPorMigra(Connection conexion, String numRuc, String perPeriodoTributario, String codLibro) throws ExceptionBD {
		try {
			String sentencia = Q_ELIMINAR_MIGRAR_PARAM;
			LOGGER.info(sentencia);
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriodoTributario);
			pstmt.setString(3, codLibro);
			// execute reports whether the first result is a ResultSet, so for this DELETE it
			// yields false even when rows are removed.
			return pstmt.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "DATOSFV621"), e);
		}
	}
    
    public boolean updateDatosFV621(DatosFV621 datosFV621, Connection conexion) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			// The statement runs with auto-commit off, so the change stays pending until
			// auto-commit is switched back on below.
			try(PreparedStatement ps = conexion.prepareStatement(Q_ACTUALIZAR_DATOSFV621)) {
				StatementHelper.setBigDecimal(1, ps, datosFV621.getFact_prorrata());
				StatementHelper.setBigDecimal(2, ps, datosFV621.getVal_rcf());
				StatementHelper.setBigDecimal(3, ps, datosFV621.getVal_cfe());
				StatementHelper.setString(4, ps, datosFV621.getCod_usumodif());
				StatementHelper.setString(5, ps, datosFV621.getFec_modif());
				StatementHelper.setString(6, ps, datosFV621.getNum_ruc());
				StatementHelper.setString(7, ps, datosFV621.getPer_peri_tributa());
				StatementHelper.setString(8, ps, datosFV621.getCod_libro());
				LOGGER.info("sentencia:" + Q_ACTUALIZAR_DATOSFV621);
				ps.executeUpdate();
			}
			// Re-enabling auto-commit commits the pending update under JDBC rules.
			conexion.setAutoCommit(true);
			return true;
		} catch (Exception e) {
			try {
				// On failure the pending change is rolled back before auto-commit is restored, so
				// the restore does not commit a partial update.
				conexion.rollback();
				conexion.setAutoCommit(true);
			} catch (SQLException ex) {
				// A failure during rollback is only logged; the original exception still becomes
				// the ExceptionBD thrown next.
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "DATOSFV621"), e);
		}
	}
}
