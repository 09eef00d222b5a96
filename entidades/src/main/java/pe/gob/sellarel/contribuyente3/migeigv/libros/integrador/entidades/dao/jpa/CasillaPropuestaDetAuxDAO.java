/*
 * Batch-inserts auxiliary values for one box into CASILLAPROPDETAUX. Each row carries the taxpayer
 * number, period and box number passed in, and elements whose own box number is null or empty are
 * skipped. The method opens a transaction on the caller's connection and rolls it back on any
 * failure. It commits by restoring auto-commit in the finally block and always returns 0.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaAuxiliar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaPropDetAux;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class CasillaPropuestaDetAuxDAO extends Sentencias<CasillaPropDetAux> implements Serializable {

	private static final long serialVersionUID = 1L;
	private final static Logger LOGGER = Logger.getLogger(CasillaPropuestaDetAuxDAO.class);

	public static final CasillaPropuestaDetAuxDAO INSTANCE = new CasillaPropuestaDetAuxDAO();

	public CasillaPropuestaDetAuxDAO() {
		super(new CasillaPropDetAux());
	}

	public Integer insertar(String numRuc, String periodoTributaria, String numCasilla, List<CasillaAuxiliar> elementos, Connection conexion) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
            String sentencia = getSentenceInsert(
				"CASILLAPROPDETAUX",
				"num_ruc",
				"per_peri_tributa",
				"num_casilla",
				"num_casilla_aux",
				"val_casilla_aux"
			);
            int ctdEntidades = 0;
            // elementos recorridos, incluidos los omitidos, para ejecutar el último lote
            int procesados = 0;
            try(PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (CasillaAuxiliar elemento: elementos) {
                    procesados++;
                    // A skipped element adds no row but still counts in procesados.
                    if(elemento.getNumCasilla()!=null && elemento.getNumCasilla().length()>0) {
                        StatementHelper.setString(1,  ps, numRuc);
                        StatementHelper.setString(2,  ps, periodoTributaria);
                        StatementHelper.setString(3,  ps, numCasilla);
                        StatementHelper.setString(4,  ps, elemento.getNumCasilla());  // NUM_CASILLA_AUX
                        StatementHelper.setBigDecimal(5,  ps, elemento.getValCasilla());  // VAL_CASILLA_AUX
                        ps.addBatch();
                        ctdEntidades++;
                    }
                    // Example with a batch size of 3 and elements a, blank, b, c: a and b are
                    // added, the blank is skipped, and c brings ctdEntidades to 3, so one batch of
                    // three runs. Had the list been a, b, blank, the procesados check on the blank
                    // would still flush a and b.
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || procesados == elementos.size()) {
                        ps.executeBatch();
                    }
                }
            }
		} catch (Exception e) {
			try {
				// Undoes every batch already executed in this transaction; a failure here is only
				// logged.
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
}
