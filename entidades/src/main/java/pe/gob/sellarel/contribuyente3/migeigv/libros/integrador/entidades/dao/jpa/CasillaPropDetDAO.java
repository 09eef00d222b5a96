package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * The Class CasillaPropDetDAO.
 * 
 */
public class CasillaPropDetDAO extends Sentencias<CasillaPropDet> implements Serializable {

	/** Constante serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** LOG. */
	private static final Logger LOGGER = Logger.getLogger(CasillaPropDetDAO.class);

	/** INSTANCIA ESTATICA. */
	public static final CasillaPropDetDAO INSTANCE = new CasillaPropDetDAO();

	/** 
	 * The Constructor.
	 */ 
	public CasillaPropDetDAO() {
		super(new CasillaPropDet());
	}
	/**
	 * Metodo insertar.
	 *
	 * @param conexion            the conexion
	 * @param lista               the lista de casillas
	 * @param numRuc              the num ruc
	 * @param periodoTributaria   the periodo tributaria
	 * @return integer
	 * @exception ExceptionBD the exception BD
	 */
	public Integer insertar(Connection conexion, List<Casilla> lista,String numRuc, String periodoTributaria) throws ExceptionBD {
		try {
			// Auto-commit is off while the batches run and always set back to true in finally;
			// a failure rolls back here, otherwise committing is left to the setAutoCommit call.
			conexion.setAutoCommit(false);

			String sentencia = getSentenceInsert("CASILLAPROPDET", "num_ruc", "per_peri_tributa", "cod_cla_casilla", "des_cla_casilla", "cod_tipo_casilla",
					"des_tipo_casilla", "num_casilla", "des_casilla", "val_casilla", 
					"cod_estado", "val_casilla_propuesta", "mto_val_inconsistencia", 
					"val_declarado_ddjj", "ind_nivel_casilla", "num_documentos",
					"num_inconsistencias", "mto_val_inconsistencia_ref");
			
			// Number of rows queued so far; used to flush every 5000 rows and at the last element.
			Integer ctdEntidades = 0;

			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				for (Casilla elemento : lista) {

					// Parameter positions follow the 17-column list above exactly; RUC and period
					// come from the arguments, the rest from each Casilla.
					StatementHelper.setString(1, ps, numRuc);
					StatementHelper.setString(2, ps, periodoTributaria);
					StatementHelper.setString(3, ps, elemento.getCodClaCasilla());
					StatementHelper.setString(4, ps, elemento.getDesClaCasilla());
					StatementHelper.setString(5, ps, elemento.getCodTipoCasilla());
					StatementHelper.setString(6, ps, elemento.getDesTipoCasilla());
					StatementHelper.setString(7, ps, elemento.getNumCasilla());
					StatementHelper.setString(8, ps, elemento.getDesCasilla());
					StatementHelper.setBigDecimal(9, ps, elemento.getValCasilla());
					StatementHelper.setString(10, ps, elemento.getCodEstado());
					StatementHelper.setBigDecimal(11, ps, elemento.getValCasillaPropuesta());
					StatementHelper.setBigDecimal(12, ps, elemento.getMtoValInconsistencia());
					StatementHelper.setBigDecimal(13, ps, elemento.getValdeclaradoDDJJ());
					StatementHelper.setString(14, ps, elemento.getIndNivelCasilla());
					StatementHelper.setInt(15, ps, elemento.getNumDocumentos());
					StatementHelper.setInt(16, ps, elemento.getNumInconsistencias());
					StatementHelper.setBigDecimal(17, ps, elemento.getMtoValInconsisReferencial());

					ps.addBatch();
					ctdEntidades++;

					// Flushes at each multiple of 5000 and on the final element, so 7300 rows run
					// as one batch of 5000 then one of 2300. The size check assumes the list does
					// not change while iterating; an empty list executes nothing.
					if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || ctdEntidades == lista.size()) {
						ps.executeBatch(); // Insert upto 5000 records
					}
				}
			} 
		} catch (Exception e) {
			// If one batch fails, batches already executed are rolled back here, and the
			// exception is rethrown as ExceptionBD.
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		} finally {
			try {
				// A failure restoring auto-commit is only logged, so it never hides the outcome of
				// the insert.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return 0;
	}
}
