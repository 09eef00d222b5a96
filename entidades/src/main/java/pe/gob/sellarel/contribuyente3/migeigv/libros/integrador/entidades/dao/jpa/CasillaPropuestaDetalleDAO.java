/*
 * Reads and writes rows of the CASPROPDET table over a JDBC connection that the caller supplies
 * and keeps ownership of. The query method binds RUC, box type and period and maps each row into a
 * CasPropDet, while insertar sends a list of CasPropDet as batched inserts inside one transaction.
 * Every failure reaches the caller as an ExceptionBD wrapping the cause.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class CasillaPropuestaDetalleDAO extends Sentencias<CasPropDet> implements Serializable {

	private static final long serialVersionUID = 6282564224736717484L;
	private static final Logger LOGGER = Logger.getLogger(CasillaPropuestaDetalleDAO.class);
	
	/**
	 * Shared instance; the constructor stays public, so other instances can still be created.
	 */
	public static final CasillaPropuestaDetalleDAO INSTANCE = new CasillaPropuestaDetalleDAO();

	public CasillaPropuestaDetalleDAO() {
		// Passes a CasPropDet to the Sentencias base, whose helpers such as getSentenceInsert and
		// getLoggerFallido this class uses.
		super(new CasPropDet());
	}

	public List<CasPropDet> getListCasPropuestasDetalle(Connection conexion, String numRuc, Integer periodo,
			String codTipoCasilla) throws ExceptionBD {
		List<CasPropDet> list = new ArrayList<CasPropDet>();
		String sentencia = "";

		sentencia = "SELECT NUM_RUC, PER_PERI_TRIBUTA, NUM_CASILLA, COD_TIPO_CASILLA, COD_CLAS_CASILLA, VAL_CASILLA FROM CASPROPDET WHERE NUM_RUC = ?"
				+ " AND COD_TIPO_CASILLA = ? AND PER_PERI_TRIBUTA = ?"
				+ " ORDER BY PER_PERI_TRIBUTA ASC ";

		try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, codTipoCasilla);
			if (periodo == null) {
				// A null period binds SQL NULL, and under SQL comparison rules PER_PERI_TRIBUTA =
				// NULL matches no row, so the result is an empty list.
				pstmt.setNull(3, Types.INTEGER);
			} else {
				pstmt.setInt(3, periodo);
			}
			try (ResultSet rs = pstmt.executeQuery()) {
			while (rs.next()) {
			// A NULL val_casilla makes the BigDecimal constructor throw, which the catch below
			// turns into ExceptionBD, so no partial list is returned.
			BigDecimal bg = new BigDecimal(rs.getString("val_casilla"));	
				list.add(new CasPropDet(rs.getString("num_ruc"), rs.getInt("per_peri_tributa"),
						rs.getString("cod_tipo_casilla"), rs.getString("cod_clas_casilla"), rs.getString("num_casilla"),
						bg));
			}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}

		// With no matching rows the list is empty, never null.
		return list;
	}

	public Integer insertar(final Connection conexion, final List<CasPropDet> elementos) throws ExceptionBD {
		try {
			// Autocommit is turned off for the batches and turned back on in the finally block
			// whatever happens; a failure rolls back the batches already sent.
			conexion.setAutoCommit(false);
			final String sentencia = getSentenceInsert("CASPROPDET", "num_ruc", "per_peri_tributa", "num_casilla",
					"cod_tipo_casilla", "cod_clas_casilla", "val_casilla", "cod_usuregis", "cod_usumodif", "fec_regis",
					"fec_modif");
			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (CasPropDet elemento : elementos) {
					// Parameter positions follow the column order passed to getSentenceInsert
					// above; changing one list means changing the other.
					StatementHelper.setString(1, ps, elemento.getNum_ruc());
					StatementHelper.setInt(2, ps, elemento.getPer_peri_tributa());
					StatementHelper.setString(3, ps, elemento.getNum_casilla());
					StatementHelper.setString(4, ps, elemento.getCod_tipo_casilla());
					StatementHelper.setString(5, ps, elemento.getCod_cla_casilla());
					StatementHelper.setBigDecimal(6, ps, elemento.getVal_casilla());
					StatementHelper.setString(7, ps, elemento.getCod_usuregis());
					StatementHelper.setString(8, ps, elemento.getCod_usumodif());
					StatementHelper.setString(9, ps, elemento.getFec_regis());
					StatementHelper.setString(10, ps, elemento.getFec_modif());
					ps.addBatch();
					ctdEntidades++;
					// Ejecuta el lote cada 5000 registros y al llegar al ultimo
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
						ps.executeBatch();
					}
				}
			}
		} catch (Exception e) {
			try {
				// Discards every batch already executed in this transaction before the error is
				// rethrown.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// Under JDBC, switching autocommit back on during an open transaction commits it,
				// so on success this is where the inserted rows are committed; after a rollback
				// there is nothing left to commit.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return 0;
	}

}
