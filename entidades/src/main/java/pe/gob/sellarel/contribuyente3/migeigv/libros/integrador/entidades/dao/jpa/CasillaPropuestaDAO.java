/*
 * Reads, batch-inserts and deletes CASILLAPROP rows for one taxpayer number and tax period, and on
 * deletion also clears the detail tables keyed the same way. Every method works on a JDBC
 * Connection supplied by the caller. The three write methods all end by switching auto-commit back
 * on, which commits any pending transaction. insertar turns auto-commit off first so that a
 * failure can be rolled back, while the delete methods only restore it. Insert and delete SQL
 * comes from the inherited Sentencias builders, and every failure is rethrown as ExceptionBD with
 * a message from getLoggerFallido.
 */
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class CasillaPropuestaDAO extends Sentencias<CasillaProp> implements Serializable {

	private static final long serialVersionUID = 2833425230947274674L;
	private final static Logger LOGGER = Logger.getLogger(CasillaPropuestaDAO.class);

	/**
	 * Ready-made shared instance; the constructor stays public, so other instances can still be
	 * created.
	 */
	public static final CasillaPropuestaDAO INSTANCE = new CasillaPropuestaDAO();

	
	public CasillaPropuestaDAO() {
		super(new CasillaProp());
	}
	
	/**
	 * Returns the rows for one taxpayer number and state whose period lies between perIni and
	 * perFin with both ends included, sorted by period ascending. When nothing matches it returns
	 * an empty list, not null.
	 */
	public List<CasillaProp> getListCasillasPropuesta(Connection conexion, String numRuc,
			Integer perIni, Integer perFin, String codEstado) throws ExceptionBD {
		CasillaProp entidadPtroPropuesta;
		List<CasillaProp> list = new ArrayList<CasillaProp>();
		String sentencia = "";
		sentencia = "SELECT NUM_RUC, PER_PERI_TRIBUTA, COD_PROP_CASILLA, "
						+ "IND_CONTENIDO, COD_ESTADO "
                    + "FROM CASILLAPROP "
                    + "WHERE NUM_RUC = ? " +
					" AND COD_ESTADO = ? "	+
                    " AND PER_PERI_TRIBUTA >= ? " +
                    " AND PER_PERI_TRIBUTA <= ? " +
                    " ORDER BY PER_PERI_TRIBUTA ASC ";

		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, codEstado);
			// setObject with Types.INTEGER sends a null bound as SQL NULL, and a comparison with
			// NULL is never true, so a null perIni or perFin gives an empty list.
			pstmt.setObject(3, perIni, Types.INTEGER);
			pstmt.setObject(4, perFin, Types.INTEGER);
			try (ResultSet rs = pstmt.executeQuery()) {
			while (rs.next()) {
				// getInt returns 0 for a NULL ind_contenido or cod_estado.
				entidadPtroPropuesta = new CasillaProp(
						rs.getString("num_ruc"),
						rs.getInt("per_peri_tributa"),
						rs.getString("cod_prop_casilla"),
						rs.getInt("ind_contenido"),
						rs.getInt("cod_estado")
				);
				list.add(entidadPtroPropuesta);
			}
			}
		} catch (Exception e) {
			// Every exception, including those thrown while reading rows, reaches the caller as
			// ExceptionBD with the original as its cause.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
		return list;
	}	
	
	/**
	 * Adds one CASILLAPROP row per element and always returns 0. The rows become permanent when
	 * the finally block turns auto-commit back on, which commits the open transaction under JDBC.
	 * On failure the rollback runs first, so none of the batches already executed by this call are
	 * kept.
	 */
	public Integer insertar(List<CasillasComprobantes> elementos, Connection conexion) throws ExceptionBD {
		try {
			// If the caller already had auto-commit off, earlier uncommitted work on this
			// connection joins this transaction and is committed or rolled back together with it.
			conexion.setAutoCommit(false);
            String sentencia = getSentenceInsert(
				"CASILLAPROP",
				"num_ruc",
				"per_peri_tributa",
				"cod_prop_casilla",
				"des_prop_casilla",
				"ind_contenido",
				"des_contenido",
				"cod_moneda_cont",
				"num_ddjj",
				"cod_estado"
			);
            int ctdEntidades = 0;
            try(PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (CasillasComprobantes elemento: elementos) {
                    StatementHelper.setString(1,  ps, elemento.getNumRuc());
                    StatementHelper.setString(2,  ps, elemento.getPerTributario());
                    StatementHelper.setString(3,  ps, elemento.getCodPropuestaCasilla());
                    StatementHelper.setString(4,  ps, elemento.getDesPropuestaCasilla());
                    StatementHelper.setString(5,  ps, elemento.getIndContenido());
                    StatementHelper.setString(6,  ps, elemento.getDesContenido());     
                    StatementHelper.setString(7,  ps, elemento.getCodMonedaContabilidad());// COD_MONEDA_CONT
                    // NUM_DDJJ is always stored as 0.
                    StatementHelper.setInt(8, ps, 0);// NUM_DDJJ
                    StatementHelper.setString(9,  ps, elemento.getCodEstado());  // COD_ESTADO
                    ps.addBatch();
                    ctdEntidades++;
                    // Flushes after every CTD_ENTIDADES_BATCH rows and once more at the last
                    // element. For example, with a batch size of 3 and 7 elements, batches run
                    // after rows 3, 6 and 7. An empty list executes nothing.
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
                        ps.executeBatch();
                    }
                }
            }
		} catch (Exception e) {
			try {
				// A failed rollback is only logged, so the ExceptionBD below still carries the
				// original cause.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return 0;
	}

	/**
	 * Deletes the CASPROPDET rows, then the CASILLAPROP rows, for one taxpayer number and period,
	 * and returns 0. It opens no transaction itself. If the caller left auto-commit off, the
	 * finally block commits both deletes together with anything else pending on the connection.
	 */
	public Integer eliminarCasillasPropuestasPeriodo(String numRuc, String periodoTributaria, Connection conexion) throws Exception {

		try {
			SentenciaWhere sentenciaWheresDet[] = { SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc, OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, periodoTributaria) };

			// No parameter is bound before execute, so the text from getSentenceDelete must
			// already hold the compared values.
			String sentenciaDet = getSentenceDelete("CASPROPDET", sentenciaWheresDet);
			if(FuncionesGenerales.isDebug)LOGGER.debug("sentenciaDet:"+sentenciaDet);
			try(PreparedStatement ps = conexion.prepareStatement(sentenciaDet); ) {
				ps.execute();
			}

            SentenciaWhere sentenciaWheres[] = { SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc, OperadoresLogicos.AND),
                SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, periodoTributaria) };
            
            String sentencia = getSentenceDelete("CASILLAPROP", sentenciaWheres);
            if(FuncionesGenerales.isDebug)LOGGER.debug("sentencia:"+sentencia);
            try(PreparedStatement ps = conexion.prepareStatement(sentencia); ) {
                ps.execute();
            }
            
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return 0;                     
	}

    /**
     * Works like eliminarCasillasPropuestasPeriodo but clears four detail tables before
     * CASILLAPROP, all under the same taxpayer-number and period condition. A failing delete stops
     * the sequence, and the finally block still turns auto-commit on, so deletes already run stay
     * in effect.
     */
    public Integer eliminarCasillasPropuestasPeriodo2(String numRuc, String periodoTributaria, Connection conexion) throws Exception {

		try {
			// CASPROPDET
            SentenciaWhere sentenciaWheresProDet[] = { SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc, OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, periodoTributaria) };

            String sentenciaProDet = getSentenceDelete("CASPROPDET", sentenciaWheresProDet);
        	if(FuncionesGenerales.isDebug)LOGGER.debug("sentenciaProDet:"+sentenciaProDet);
			try(PreparedStatement ps = conexion.prepareStatement(sentenciaProDet); ) {
				ps.execute();
			}

			// CASILLAPROPDET
			SentenciaWhere sentenciaWheresDet[] = { SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc, OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, periodoTributaria) };

			// This condition array is reused for the next two tables, which are filtered on the
			// same two columns.
			String sentenciaDet = getSentenceDelete("CASILLAPROPDET", sentenciaWheresDet);
			if(FuncionesGenerales.isDebug)LOGGER.debug("sentenciaDet:"+sentenciaDet);
			try(PreparedStatement ps = conexion.prepareStatement(sentenciaDet); ) {
				ps.execute();
			}

            // CASILLAPROPDETAUX
            sentenciaDet = getSentenceDelete("CASILLAPROPDETAUX", sentenciaWheresDet);
			if(FuncionesGenerales.isDebug)LOGGER.debug("sentenciaDet:"+sentenciaDet);
			try(PreparedStatement ps = conexion.prepareStatement(sentenciaDet); ) {
				ps.execute();
			}

            // CASILLAPROPDETINCONSIST
            sentenciaDet = getSentenceDelete("CASILLAPROPDETINCONSIST", sentenciaWheresDet);
			if(FuncionesGenerales.isDebug)LOGGER.debug("sentenciaDet:"+sentenciaDet);
			try(PreparedStatement ps = conexion.prepareStatement(sentenciaDet); ) {
				ps.execute();
			}


            // CASILLAPROP
            SentenciaWhere sentenciaWheres[] = { SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc, OperadoresLogicos.AND),
                SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, periodoTributaria) };

            String sentencia = getSentenceDelete("CASILLAPROP", sentenciaWheres);
            if(FuncionesGenerales.isDebug)LOGGER.debug("sentencia:"+sentencia);
            try(PreparedStatement ps = conexion.prepareStatement(sentencia); ) {
                ps.execute();
            }
            
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return 0;
	}

}
