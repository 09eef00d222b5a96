/*
 * Bulk-inserts a list of omitted-register status rows into the ESTADOSOMISOS table through a
 * caller-supplied JDBC connection, as one transaction sent in batches. The method binds each
 * element's sixteen fields positionally and hands rows to the driver in groups. Success commits
 * when auto-commit is restored. Any error is rolled back and rethrown as ExceptionBD. The class
 * holds no per-call state, so the shared INSTANCE can serve any caller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.EstadosOmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class EstadosOmisosRCEDAO extends SentenciasRCE implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(EstadosOmisosRCEDAO.class);

	/**
	 * Shared instance; all data comes in through method arguments, so no call leaves state behind
	 * for the next.
	 */
	public static final EstadosOmisosRCEDAO INSTANCE = new EstadosOmisosRCEDAO();

	/**
	 * Returns true on success and otherwise throws, never false. An empty list binds nothing,
	 * executes no batch and still returns true. Duplicate elements are inserted as separate rows.
	 * The connection stays open and belongs to the caller.
	 */
	public boolean agregarMasivoEstadosOmisos(Connection conexion,List<EstadosOmisosRCE> es) throws ExceptionBD{
		
		try {
			
			// Auto-commit is switched off so the batches below run inside one transaction: a
			// failure rolls them all back, and turning auto-commit back on in finally commits them.
			conexion.setAutoCommit(false);
			
			// The bind order in the loop below must follow this column list exactly: index 1 is
			// per_registro_omiso and index 16 is fec_modif.
			String sentencia = getSentenceInsert(
					"ESTADOSOMISOS",
					"per_registro_omiso",
					"fec_registro_omiso",
					"num_ruc",
					"num_termino_Ruc",
					"cod_dependencia",
					"cod_libro",
					"cod_resultadocump",
					"des_resultadocump",
					"ann_preslibro",
					"num_preslibro",
					"fec_presentacion",
					"nom_arch_constapdf",
					"cod_usuregis",
					"fec_regis",
					"cod_usumodif",
					"fec_modif");
			
			
			// Running count of rows added so far, used to decide when to flush.
			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				for ( EstadosOmisosRCE elemento : es) {
					
					
					
					// Restarts at 1 for each element, because every row reuses the same sixteen
					// parameter positions.
					int contador = 0;
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getPer_registro_omiso());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getFec_registro_omiso());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getNum_ruc());
					
					contador++;
					// Numeric columns use setInt; the remaining columns are bound as strings.
					StatementHelper.setInt(contador, ps, elemento.getNum_termino_Ruc());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getCod_dependencia());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getCod_libro());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getCod_resultadocump());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getDes_resultadocump());
					
					contador++;
					StatementHelper.setInt(contador, ps, elemento.getAnn_preslibro());
					
					contador++;
					StatementHelper.setInt(contador, ps, elemento.getNum_preslibro());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getFec_presentacion());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getNom_arch_constapdf());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getFec_regis());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
					
					contador++;
					StatementHelper.setString(contador, ps, elemento.getFec_modif());
					
					
					
					
					ps.addBatch();
					ctdEntidades++;
					
					// Flush every 5000 rows and on the last element
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == es.size()) {
						LOGGER.info("<<agregarMasivo - EstadosOmisosRCE>> cantidad :" + ctdEntidades);
						ps.executeBatch();
					}
					
					
					
				}
				
			}
			
		} catch (Exception e) {
			// Any failure, including one in the middle of a batch, is wrapped in ExceptionBD; rows
			// sent by earlier batches are rolled back first.
			try {
				conexion.rollback();
			} catch (SQLException ex) {
				// A rollback failure is only logged, so the original cause still reaches the
				// caller.
				LOGGER.error("ERROR rollback: " + ex);
			}
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "ESTADOSOMISOS"), e);
		} finally {
			try { conexion.setAutoCommit(true); } catch (SQLException e) { LOGGER.error("ERROR setAutoCommit: " + e); } 
		}
		
		return true;
	};

}
