/*
 * Batch-inserts inconsistency records for one box into CASILLAPROPDETINCONSIST, one row per
 * element with no filtering. The taxpayer number, period and box number come from the arguments.
 * Voucher type, series, number, issue date, base amount and the inconsistency code and text come
 * from each element. It runs in a transaction opened here, rolls back on failure, commits when
 * auto-commit is switched back on in the finally block, and returns 0.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaPropDetInconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class CasillaPropuestaDetInconsistDAO extends Sentencias<CasillaPropDetInconsist> implements Serializable {

	private static final long serialVersionUID = 1L;
	private final static Logger LOGGER = Logger.getLogger(CasillaPropuestaDetInconsistDAO.class);

	public static final CasillaPropuestaDetInconsistDAO INSTANCE = new CasillaPropuestaDetInconsistDAO();

	public CasillaPropuestaDetInconsistDAO() {
		super(new CasillaPropDetInconsist());
	}

	public Integer insertar(String numRuc, String periodoTributaria, String numCasilla, List<CasillaInconsistencias> elementos, Connection conexion) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
            String sentencia = getSentenceInsert(
				"CASILLAPROPDETINCONSIST",
				"num_ruc",
				"per_peri_tributa",
				"num_casilla",
				"cod_tipo_cdp",
				"num_serie_cdp",
				"num_cdp",
				"fec_emision",
				"ruc_cliente_proveedor",
				"mto_base",
				"cod_inconsis",
				"des_inconsis"
			);
            int ctdEntidades = 0;
            try(PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // Because no element is skipped, ctdEntidades equals the number of elements seen,
                // and reaching elementos.size() marks the last one.
                for (CasillaInconsistencias elemento: elementos) {
                        StatementHelper.setString(1,  ps, numRuc);
                        StatementHelper.setString(2,  ps, periodoTributaria);
                        StatementHelper.setString(3,  ps, numCasilla);
                        StatementHelper.setString(4,  ps, elemento.getCodTipoCDP());
                        StatementHelper.setString(5,  ps, elemento.getNumSerieCDP());  // NUM_SERIE_CDP
                        StatementHelper.setString(6,  ps, elemento.getNumCDP());  // NUM_CDP
                        StatementHelper.setDate(7,  ps, elemento.getFecEmision());
                        // ruc_cliente_proveedor is filled from the element's getNumRuc,
                        // independent of the numRuc argument bound in column 1.
                        StatementHelper.setString(8,  ps, elemento.getNumRuc());
                        StatementHelper.setBigDecimal(9,  ps, elemento.getMtoBase());
                        StatementHelper.setString(10,  ps, elemento.getCodInconsistencia());  // COD_INCONSIS
                        StatementHelper.setString(11,  ps, elemento.getDesInconsistencia());  // DES_INCONSIS
                        ps.addBatch();
                        ctdEntidades++;
                    // With a batch size of 3 and 5 elements, batches run after rows 3 and 5; an
                    // empty list executes nothing.
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
                        ps.executeBatch();
                    }
                }
            }
		} catch (Exception e) {
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// When no error occurred, restoring auto-commit commits the inserted rows; after a
				// rollback there is nothing left to commit.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return 0;
	}
}
