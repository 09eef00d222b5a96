package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasPropDet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * The Class CasPropDetDAO.
 * 
 */
public class CasPropDetDAO extends Sentencias<CasPropDet> implements Serializable {
	
	/** Constante serialVersionUID. */
	
	private static final long serialVersionUID = 1L;

	/** LOG. */
	private static final Logger LOGGER = Logger.getLogger(CasPropDetDAO.class);
	
	/** INSTANCIA ESTATICA. */
	public static final CasPropDetDAO INSTANCE = new CasPropDetDAO();
	
	/** 
	 * The Constructor.
	 */ 
	
	public CasPropDetDAO() {
		super(new CasPropDet());
	}

	/**
	 * Insertar.
	 *
	 * @param conexion            the conexion
	 * @param lista               the lista casillas
	 * @param numRuc            the num ruc
	 * @param periodoTributaria            the periodo tributaria
	 * @return the integer
	 */
	public Integer insertar(Connection conexion, List<Casilla> lista, String numRuc, String periodoTributaria)
			throws ExceptionBD {

		try {
			// Auto-commit is turned off for the batch and turned back on in finally; a failure
			// rolls back the batches already sent.
			conexion.setAutoCommit(false);

			String sentencia = getSentenceInsert("CASPROPDET", "num_ruc", "per_peri_tributa", "num_casilla", "cod_tipo_casilla", "cod_clas_casilla", 
					"cod_estado", "val_casilla", "mto_casilla_prop", "mto_inconsistencia", "mto_declarado_ddjj", "ind_nivel_casilla",
					"num_documentos", "num_inconsistencias");

			// Counts rows added to the batch and drives when the batch is flushed.
			Integer ctdEntidades = 0;

			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {

				for (Casilla elemento : lista) {

					// RUC and period are the same for every row; only the casilla fields change
					// per element.
					StatementHelper.setString(1, ps, numRuc);
					StatementHelper.setString(2, ps, periodoTributaria);
					StatementHelper.setString(3, ps, elemento.getNumCasilla());
					StatementHelper.setString(4, ps, elemento.getCodTipoCasilla());
					StatementHelper.setString(5, ps, elemento.getCodClaCasilla());
					StatementHelper.setString(6, ps, elemento.getCodEstado());
					StatementHelper.setBigDecimal(7, ps, elemento.getValCasilla());
					StatementHelper.setBigDecimal(8, ps, elemento.getValCasillaPropuesta());
					StatementHelper.setBigDecimal(9, ps, elemento.getMtoValInconsistencia());
					StatementHelper.setBigDecimal(10, ps, elemento.getValdeclaradoDDJJ());
					StatementHelper.setString(11, ps, elemento.getIndNivelCasilla());
					StatementHelper.setInt(12, ps, elemento.getNumDocumentos());
					StatementHelper.setInt(13, ps, elemento.getNumInconsistencias());

					ps.addBatch();
					ctdEntidades++;

					// The batch is flushed every 5000 rows and once more after the last element,
					// so 12000 rows run as 5000, 5000 and 2000. An empty list runs no batch at
					// all.
					if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || ctdEntidades == lista.size()) {
						ps.executeBatch(); // Insert upto 5000 records
					}
				}
			} 
		} catch (Exception e) {
			// A failure in any batch ends the loop; rows already sent in earlier batches are
			// rolled back.
			try {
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
