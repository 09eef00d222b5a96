package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class PreliminarRCEDAO extends SentenciasRCE implements Serializable{
	
	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);
	
	
	/**
	 * Inserts all rows into PRESENLIBRO through one reused statement. Any error, including a
	 * failed batch, is rethrown as ExceptionBD, so the method either returns true or throws.
	 */
	public boolean agregarCPMasivoPresenLibroRCE(Connection conexion, List<PresenLibroRCE> objs) throws ExceptionBD{
		try {
			// Auto-commit is off while the batches run and is switched back on in the finally
			// block, even after a failure. No commit or rollback is issued here.
			conexion.setAutoCommit(false);
			
			String sentencia = getSentenceReplace(
					"PRESENLIBRO",
					"num_ruc", "ann_pres_libro", "num_pres_libro", "cod_libro",
					"num_version_libro", 
					"per_anio_pres_lib", "per_mes_pres_lib", "per_dia_pres_lib", 
					"fec_presentacion", "cod_origen", "ind_operacion", "fec_recepcion",
					"ind_estado_pres_lib", "ann_archivo_res", "num_archivo_res",
					"ind_rectificatoria", "ind_tipo_envio", "ind_confirmacion", 
					"ind_moneda", "cod_oportunidad", "ind_atraso", "ind_tipo_atraso",
					"fec_atraso", "num_version_ple", "ind_simplificado", 
					"cod_usu_regis", "fec_regis", "cod_usu_modif", "fec_modif"
					);
			
			int contador;
			Integer ctdEntidades = 0;
			try(PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				for (PresenLibroRCE obj : objs) {
					// The index restarts at 1 for every row and must follow the column order given
					// to getSentenceReplace. Adding or moving a column means moving its setter to
					// the same position.
					contador = 0; 
					contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
					contador++; StatementHelper.setInt(contador, ps, obj.getAnn_pres_libro());
					contador++; StatementHelper.setInt(contador, ps, obj.getNum_pres_libro());
					contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
					
					contador++; StatementHelper.setString(contador, ps, obj.getNum_version_libro());
					contador++; StatementHelper.setString(contador, ps, obj.getPer_anio_pres_lib());
					contador++; StatementHelper.setString(contador, ps, obj.getPer_mes_pres_lib());
					contador++; StatementHelper.setString(contador, ps, obj.getPer_dia_pres_lib());
					
					contador++; StatementHelper.setString(contador, ps, obj.getFec_presentacion());
					contador++; StatementHelper.setInt(contador, ps, obj.getCod_origen());
					contador++; StatementHelper.setString(contador, ps, obj.getInd_operacion());
					contador++; StatementHelper.setString(contador, ps, obj.getFec_recepcion());
					
					contador++; StatementHelper.setString(contador, ps, obj.getInd_estado_pres_lib());		
					contador++; StatementHelper.setString(contador, ps, obj.getAnn_archivo_res());
					contador++; StatementHelper.setString(contador, ps, obj.getNum_archivo_res());
					contador++; StatementHelper.setString(contador, ps, obj.getInd_rectificatoria());
					
					contador++; StatementHelper.setString(contador, ps, obj.getInd_tipo_envio());
					contador++; StatementHelper.setString(contador, ps, obj.getInd_confirmacion());
					contador++; StatementHelper.setString(contador, ps, obj.getInd_moneda());
					
					contador++; StatementHelper.setString(contador, ps, obj.getCod_oportunidad());
					contador++; StatementHelper.setString(contador, ps, obj.getInd_atraso());
					contador++; StatementHelper.setString(contador, ps, obj.getInd_tipo_atraso());
					contador++; StatementHelper.setString(contador, ps, obj.getFec_atraso());
					contador++; StatementHelper.setString(contador, ps, obj.getNum_version_ple());
					contador++; StatementHelper.setString(contador, ps, obj.getInd_simplificado());
					
					
					contador++; StatementHelper.setString(contador, ps, obj.getCod_usu_regis());
					contador++; StatementHelper.setString(contador, ps, obj.getCod_usu_modif());
					
					contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
					contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
					
									
					ps.addBatch();
					ctdEntidades++;
					// A batch is sent every 5000 rows and once more at the last row, so 12000 rows
					// run as 5000, 5000 and 2000. An empty list never executes anything.
					if(ctdEntidades % 5000 == 0 || ctdEntidades==objs.size())   {
						LOGGER.info("<<agregarMasivo - PresenLibroRCE>> cantidad :"+ ctdEntidades );
						ps.executeBatch();
					}							
				}
			}	
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PRESENLIBRO"), e);
		}finally{
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}		
		
		return true;
	}
	
	/** METODO QUE ELIMINA TODOS LOS REGISTROS DE CABREGLBRO 
	 * @throws ExceptionBD **/
	public boolean eliminarCabRegLbroMigra(Connection conexion, String perPeriodoTributario) throws ExceptionBD {
		// This deletes every row in the table; the period argument plays no part in the statement.
		try(PreparedStatement ps = conexion.prepareStatement("DELETE FROM CABREGLBRO")) {
			LOGGER.info("sentencia:" + "DELETE FROM CABREGLBRO");
			ps.executeUpdate();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "CABREGLBRO"), e);
		}
		return true;
	}
		
	/** METODO QUE ELIMINA TODOS LOS REGISTROS DE COMPLIBRO 
	 * @throws ExceptionBD **/
	public boolean eliminarTodoCOMPLIBRO(Connection conexion, String perPeriodoTributario) throws ExceptionBD {
		
		try(PreparedStatement ps = conexion.prepareStatement("DELETE FROM COMPLIBRO")) {
			LOGGER.info("sentencia:" + "DELETE FROM COMPLIBRO");
			ps.executeUpdate();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPLIBRO"), e);
		}
		return true;
	}
	
	/** METODO QUE ELIMINA TODOS LOS REGISTROS DE DOCUMODLIB 
	 * @throws ExceptionBD **/
	public boolean eliminarTodoDOCUMODLIB(Connection conexion, String perPeriodoTributario) throws ExceptionBD {
		
		try(PreparedStatement ps = conexion.prepareStatement("DELETE FROM DOCUMODLIB")) {
			LOGGER.info("sentencia:" + "DELETE FROM DOCUMODLIB");
			ps.executeUpdate();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "DOCUMODLIB"), e);
		}
		return true;
	}
	
	
	/** METODO QUE INGRESA UNA LISTA DE REGISTROS A LA TABLA DE CABREGLB 
	 * @throws ExceptionBD **/
	public boolean agregarCabRegLbroMasivo(Connection conexion, List<CabRegLbroRCE> objs) throws ExceptionBD {
		try {
			String sentencia =	getSentenceInsert("CABREGLBRO", 
				"num_ruc",
				"per_peri_tributa",                    
				"cod_tipo_regist",                    
				"cod_libro",                          
				"cod_tipo_prelimin",                  
				"cod_estado_regist",                  
				"ind_info_preliminar",                
				"num_ajuste_posterior",               
				"cod_estado_genera",                  
				"des_correo_opcional",                
				"ind_actualizacion",                  
				"ind_operacion",                      
				"ind_contabilidad",
				"cod_usuregis",				
				"fec_regis",	
				"cod_usumodif",
				"fec_modif"
			);
			
			Integer contador;
			Integer ctdEntidades = 0;
				
			try(PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				
				for (CabRegLbroRCE obj : objs) {
					// The index is reset for each row. Each "contador += 1" yields the next
					// position, so the setters must stay in the same order as the column list
					// above.
					contador = 0;
					StatementHelper.setString(contador += 1,ps,obj.getNum_ruc());
					StatementHelper.setString(contador += 1,ps,obj.getPer_peri_tributa());
					StatementHelper.setString(contador += 1,ps,obj.getCod_tipo_regist());
					StatementHelper.setString(contador += 1,ps,obj.getCod_libro());
					StatementHelper.setString(contador += 1,ps,obj.getCod_tipo_prelimin());
					StatementHelper.setString(contador += 1,ps,obj.getCod_estado_regist());
					StatementHelper.setString(contador += 1,ps,obj.getInd_info_preliminar());
					StatementHelper.setString(contador += 1,ps,obj.getNum_ajuste_posterior());
					StatementHelper.setString(contador += 1,ps,obj.getCod_estado_genera());
					StatementHelper.setString(contador += 1,ps,obj.getDes_correo_opcional());
					StatementHelper.setString(contador += 1,ps,obj.getInd_actualizacion());
					StatementHelper.setString(contador += 1,ps,obj.getInd_operacion());
					StatementHelper.setString(contador += 1,ps,obj.getInd_contabilidad());
					
					StatementHelper.setString(contador += 1,ps,obj.getCod_usuregis());
					StatementHelper.setString(contador += 1,ps,obj.getFec_regis());
					StatementHelper.setString(contador += 1,ps,obj.getCod_usumodif());
					StatementHelper.setString(contador += 1,ps,obj.getFec_modif());					
					
					ps.addBatch();
					ctdEntidades++;
					// The batch is flushed every 5000 rows and at the final row, for the same
					// reason as in the PRESENLIBRO insert.
					if(ctdEntidades % 5000 == 0 || ctdEntidades==objs.size())   {
						LOGGER.info("<<agregarMasivo - CabRegLibro>> cantidad :"+ ctdEntidades );
						ps.executeBatch();
					}
				}
			}
		} 
		catch (Exception e) 
		{
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "CABREGLBRO"), e);
		}finally 
		{				
			try 
			{
				// Restoring auto-commit can fail on its own. That failure is only logged, so it
				// never hides the original exception.
				conexion.setAutoCommit(true);
			} 
			catch (SQLException e) 
			{
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}
		
		return true;
	}
	
	
	/** METODO QUE ELIMINA LOS COMPROBANTES DE COMPLIBRO CUYO COD_CAR ESTA EN LA LISTA 
	 * @throws ExceptionBD **/
	public void eliminarComprobantesLibrosMasivo2(Connection conexion, String listaCodCars, String perPeriodoTributario) throws ExceptionBD {
		try{
			// Every code gets its own "?" marker, so three codes give "?, ?, ?". The marker count
			// and the bound values always match because both come from the same list.
			List<String> codCars = separarCodigos(listaCodCars);
			StringBuilder marcadores = new StringBuilder();
			for (int i = 0; i < codCars.size(); i++) {
				marcadores.append(i == 0 ? "?" : ", ?");
			}
			String sentencia = "DELETE FROM COMPLIBRO " + 
					"WHERE COD_CAR  in  ( " + marcadores + " )";
			
			LOGGER.info("sentencia:" + sentencia );
			System.out.println("Elimando.........."+sentencia);
			try(PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				int indice = 0;
				for (String codCar : codCars) {
					// Markers are numbered from 1, so the pre-increment binds the first code to
					// index 1.
					StatementHelper.setString(++indice, ps, codCar);
				}
				ps.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPLIBRO"), e);
		}
	}
	
	/**
	 * Splits a comma-separated list of codes into plain values. Blank items, including an empty
	 * input, are dropped, so ",, 'X' ," yields just X. A null list throws.
	 */
	private static List<String> separarCodigos(String lista) {
		List<String> codigos = new ArrayList<>();
		for (String item : lista.split(",")) {
			String codigo = item.trim();
			// A value wrapped in single quotes has them removed and each doubled quote turned back
			// into one, so "'A''B'" becomes A'B. Unquoted items are kept as trimmed.
			if (codigo.length() >= 2 && codigo.startsWith("'") && codigo.endsWith("'")) {
				codigo = codigo.substring(1, codigo.length() - 1).replace("''", "'");
			}
			if (!codigo.isEmpty()) {
				codigos.add(codigo);
			}
		}
		return codigos;
	}
	
	
	/** METODO QUE MODIFICA UNA LISTA DE CANT DE INCONSISTENCIAS A VARIOS COMPROBANTES
	 * @throws SQLException 
	 * @throws ExceptionBD **/
	public boolean updateProByNumInconsisPreliminar(Connection conexion, String numRuc, String perTributario,List<CompLibroRCE> lista) throws ExceptionBD, SQLException {
		conexion.setAutoCommit(false);
		Integer ctdEntidades = 0;
		
		try{
			for (CompLibroRCE elemento : lista) {
				// The increment is placed into the SQL text per element, so each element needs its
				// own prepared statement and one-item batch. The RUC, period and COD_CAR stay
				// bound as parameters.
				String query = "UPDATE COMPLIBRO set NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + [NUM_INCONSISTENCIAS] where NUM_RUC = ? and PER_PERI_TRIBUTA = ? and COD_CAR = ? "
						.replace("[NUM_INCONSISTENCIAS]",String.valueOf(elemento.getNum_inconsistencias()));
				// La sentencia cambia por elemento, asi que cada una ejecuta su propio lote
				try(PreparedStatement ps = conexion.prepareStatement(query)) {
					StatementHelper.setString(1, ps, numRuc);
					StatementHelper.setString(2, ps, perTributario);
					StatementHelper.setString(3, ps, elemento.getCod_car());
					ps.addBatch();
					ps.executeBatch();
				}
								
				ctdEntidades++;
				// The counter here only drives logging, every 5000 rows and on the last one. The
				// updates themselves already ran above.
				if(ctdEntidades % 5000 == 0 || ctdEntidades==lista.size())   {
					LOGGER.info("<<actualizarMasivo - TipoMonedaMasivo>> cantidad :"+ ctdEntidades );
				}				
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "COMPLIBRO"), e);
		}finally{
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}
		return true;
	}
	
	/** METODO QUE EXPORTA TODOS LOS COMPROBANTES DE UN LIBRO.
	 * @throws ExceptionBD **/
	public String exportarValidarPreliminaRCE(String numRuc, String perPeriodoTributario) throws ExceptionBD {
		try{
			// The "#{campos}" token is left in the returned text; the method only builds the query
			// and never runs it. The join keeps only the first modified-document row (NUM_DOCU_MOD
			// = 1), so each voucher appears at most once from that side.
			String strSentencia = "SELECT #{campos} FROM COMPLIBRO prop " +
							"left join DOCUMODLIB doc on doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR and doc.COD_TIPO_REGIST = prop.COD_TIPO_REGIST and doc.COD_LIBRO = prop.COD_LIBRO and doc.NUM_AJUSTE_POSTERIOR = prop.NUM_AJUSTE_POSTERIOR and doc.NUM_DOCU_MOD = 1 " +
					"WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' ".replace("[NUM_RUC]",numRuc.replace("'", "''")).replace("[PER_PERI_TRIBUTA]", perPeriodoTributario.replace("'", "''"));
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			
			return stb.toString();
			
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}
	
}
