/*
 * Copies presentation-of-book records into the PRESENLIBRO table and removes them again by
 * taxpayer number, each time over the connection that the inherited getConnection returns for the
 * given KeyUsu. agregarMasivo builds one INSERT through getSentenceInsert, binds every record's
 * fields in the same column order and sends them in batches, committing each batch on its own.
 * eliminarPorMigra turns the quoted placeholder in its DELETE template into a bind parameter
 * before running it. Callers can share the single INSTANCE.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPresenLibroRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Constantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

public class PresenLibroRCEDAO extends Generic2Dao implements IPresenLibroRCEDAO {
	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(PresenLibroRCEDAO.class);
	
	public static final PresenLibroRCEDAO INSTANCE = new PresenLibroRCEDAO ();
	
	/**
	 * DELETE template whose quoted token is swapped for a bind marker in eliminarPorMigra rather
	 * than filled with text.
	 */
	public static final String Q_ELIMINAR_MIGRAR_PRESEN_LIBRO = "DELETE FROM PRESENLIBRO WHERE NUM_RUC = '[NUM_RUC]' ";
	
	/**
	 * Token that eliminarPorMigra matches together with its surrounding quotes.
	 */
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	
	@Override
	public boolean agregarMasivo(KeyUsu keyUsu, List<PresenLibroRCE> objs) throws Exception {
		// Taken outside the try, so a failure to get a connection reaches the caller unwrapped.
		Connection cn = getConnection(keyUsu);
		try {
			String sentencia = "";
			// Column order here fixes the parameter positions bound below; all 29 names must line
			// up one to one with the setter calls.
			sentencia = getSentenceInsert("PRESENLIBRO",
					"num_ruc","ann_pres_libro","num_pres_libro","cod_libro","num_version_libro","per_anio_pres_lib",
					"per_mes_pres_lib","per_dia_pres_lib","fec_presentacion","cod_origen","ind_operacion","fec_recepcion",
					"ind_estado_pres_lib","ann_archivo_res","num_archivo_res","ind_rectificatoria","ind_tipo_envio",
					"ind_confirmacion","ind_moneda","cod_oportunidad","ind_atraso","ind_tipo_atraso","fec_atraso",
					"num_version_ple","ind_simplificado","cod_usu_regis","fec_regis","cod_usu_modif","fec_modif");
			
			Integer ctdEntidades = 0;
			
	        try (PreparedStatement ps = cn.prepareStatement(sentencia);) {
	        	
				for (PresenLibroRCE elemento : objs) {
					// Reset for each record so the positions run from 1 to 29 again; positions 2,
					// 3 and 10 are bound as integers, the rest as strings.
					int contador = 0;
				
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getNum_ruc());
					contador ++;
	        		StatementHelper.setInt(contador, ps, elemento.getAnn_pres_libro());
					contador ++;
	        		StatementHelper.setInt(contador, ps, elemento.getNum_pres_libro());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getCod_libro());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getNum_version_libro());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getPer_anio_pres_lib());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getPer_mes_pres_lib());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getPer_dia_pres_lib());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getFec_presentacion());
					contador ++;
	        		StatementHelper.setInt(contador, ps, elemento.getCod_origen());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getInd_operacion());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getFec_recepcion());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getInd_estado_pres_lib());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getAnn_archivo_res());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getNum_archivo_res());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getInd_rectificatoria());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getInd_tipo_envio());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getInd_confirmacion());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getInd_moneda());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getCod_oportunidad());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getInd_atraso());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getInd_tipo_atraso());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getFec_atraso());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getNum_version_ple());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getInd_simplificado());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getCod_usu_regis());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getFec_regis());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getCod_usu_modif());
					contador ++;
	        		StatementHelper.setString(contador, ps, elemento.getFec_modif());
					ps.addBatch();
					ctdEntidades ++;
					// ejecuta el lote cada 5000 registros y al llegar al ultimo
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()){
						LOGGER.info("<<agregarMasivo - PresenLibro>> cantidad :"+ctdEntidades);
						// Auto-commit is turned off only around the execute, so each flushed batch
						// is committed on its own and earlier batches stay saved if a later one
						// fails.
						cn.setAutoCommit(false);
						ps.executeBatch();
						cn.commit();
						cn.setAutoCommit(true);
					}
				}
			}
		} catch (Exception e) {  
		    // Auto-commit is off here only if the failure came during a batch execute or commit,
		    // so only that uncommitted batch is rolled back.
		    if (!cn.getAutoCommit()) {
		    	cn.rollback();
		    }
		    throw new Exception(getLoggerFallido("Insertando datos en la tabla ","PRESENLIBRO"), e);
		}finally {
			// Puts the connection back in auto-commit mode on both paths, because it comes from
			// getConnection and may be reused.
			cn.setAutoCommit(true);
		}
		return true;
	}
	
	@Override
	public boolean eliminarPorMigra(KeyUsu keyUsu, String numRuc) throws Exception {
		try {
			String queryEliminarPresenLibro;

			// Replacing the quotes together with the token leaves "NUM_RUC = ? ", so numRuc is
			// bound as a value and not pasted into the SQL.
			queryEliminarPresenLibro = Q_ELIMINAR_MIGRAR_PRESEN_LIBRO.replace("'" + PARAM_NUM_RUC + "'", "?");

			LOGGER.info("SENTENCIA METODO eliminarPorMigra : " + queryEliminarPresenLibro);

			try (PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(queryEliminarPresenLibro);) {
				sentencia.setString(1, numRuc);
				sentencia.execute();
			}
		} catch (Exception e) {
			// Any failure, including getting the connection, is wrapped with a table-specific
			// message; on success the method always returns true.
			throw new Exception(getLoggerFallido("Eliminando datos en la tabla ", "PRESENLIBRO"), e);
		}
		return true;
	}
	
}
