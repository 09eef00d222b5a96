/*
 * Data access for the DOCUMODLIB table: batch insert, update by COD_CAR, deletes, filtered reads
 * and the next NUM_DOCU_MOD number. Every statement is built with placeholders and bound through
 * prepararSentencia or direct setters, so values never enter the SQL text. For the deletes that
 * take a comma-separated list of COD_CAR codes, separarCodCars turns the list into plain values
 * and marcadores writes the same number of placeholders. The caller supplies and owns the
 * Connection: the list deletes commit or roll back themselves, while the insert, the update and
 * the bulk delete leave committing to the caller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class DocuModLibDAO extends Sentencias<DocuModLib> implements Serializable{

	private static final long serialVersionUID = -4161951683173353770L;
	private static final Logger LOGGER = Logger.getLogger(DocuModLibDAO.class);
	
	/**
	 * Shared instance; the constructor is public, so other instances can still be created.
	 */
	public  static final DocuModLibDAO INSTANCE = new DocuModLibDAO();
	
	/**
	 * Must match the column alias in the correlativo query, because the result is read by that
	 * name.
	 */
	private static final String CORRELATIVO = "correlativo";
	
	private static final String Q_ELIMINAR_MASIVO_DOCUMOD_PRELIMINAR = "DELETE FROM DOCUMODLIB WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_TIPO_REGIST = ? AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?";
	private static final String P_NUM_RUC												= "[NUM_RUC]";
	private static final String P_PER_PERI_TRIBUTA										= "[PER_PERI_TRIBUTA]";
	private static final String P_COD_TIPO_REGIST										= "[COD_TIPO_REGIST]";
	private static final String P_COD_LIBRO												= "[COD_LIBRO]";
	private static final String P_NUM_AJUSTE_POSTERIOR									= "[NUM_AJUSTE_POSTERIOR]";
	
	public DocuModLibDAO(){
		// Gives the base class an empty model instance.
		super(new DocuModLib());
	}
	
	/**
	 * Binds each value by 1-based position with setObject, so the Java type of the value picks the
	 * JDBC type. If a bind fails, the statement is closed before the exception is rethrown. On
	 * success the caller owns the statement and must close it, which every caller here does with
	 * try-with-resources.
	 */
	private static PreparedStatement prepararSentencia(Connection conexion, String sentencia, Object... parametros) throws SQLException {
		PreparedStatement ps = conexion.prepareStatement(sentencia);
		try {
			for (int i = 0; i < parametros.length; i++) {
				ps.setObject(i + 1, parametros[i]);
			}
		} catch (SQLException e) {
			ps.close();
			throw e;
		}
		return ps;
	}
	
	/**
	 * Splits on commas and trims each piece. A piece wrapped in single quotes loses one outer pair
	 * and has doubled quotes collapsed, so "'A1', 'B''2',C3" gives A1, B'2 and C3. A lone "'" is
	 * shorter than two characters and stays unchanged. A null list throws, and the calling methods
	 * report that as ExceptionBD.
	 */
	private static List<String> separarCodCars(String listaCodCars) {
		List<String> codigos = new ArrayList<>();
		for (String codigo : listaCodCars.split(",")) {
			String valor = codigo.trim();
			if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
				valor = valor.substring(1, valor.length() - 1).replace("''", "'");
			}
			codigos.add(valor);
		}
		return codigos;
	}
	
	/**
	 * Writes n comma-separated question marks, for example 3 gives "?,?,?". Zero gives an empty
	 * string.
	 */
	private static String marcadores(int cantidad) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cantidad; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}
	
	/**
	 * Always returns 0, whatever number of rows was inserted; an empty list executes nothing.
	 */
	public Integer insertarDocuModLib(List<DocuModLib> elementos, Connection conexion) throws ExceptionBD{

		try{
			String sentencia = getSentenceInsert("DOCUMODLIB","num_ruc","per_peri_tributa",
					"cod_tipo_regist","cod_libro","num_ajuste_posterior",
					"cod_car","num_docu_mod","fec_emision_mod",
					"cod_tipo_cdp_mod","num_serie_cdp_mod","num_cdp_mod",
					"cod_usuregis","fec_regis");
			
			Integer ctdEntidades=0;
			try(PreparedStatement ps = conexion.prepareStatement(sentencia)){

				for(DocuModLib elemento: elementos){
					// The indexes 1 to 13 follow the order of the column names passed to
					// getSentenceInsert, so both lists must change together.
					ps.setString(1, elemento.getNum_ruc());
					ps.setInt(2, elemento.getPer_peri_tributa() );
					ps.setInt(3, elemento.getCod_tipo_regist());
					ps.setString(4, elemento.getCod_libro());
					ps.setString(5, elemento.getNum_ajuste_posterior());
					ps.setString(6, elemento.getCod_car());
					ps.setInt(7, elemento.getNum_docu_mod());
					ps.setString(8, elemento.getFec_emision_mod());
					ps.setString(9, elemento.getCod_tipo_cdp_mod());
					ps.setString(10, elemento.getNum_serie_cdp_mod());
					ps.setString(11, elemento.getNum_cdp_mod());
					ps.setString(12, elemento.getCod_usuregis());
					ps.setString(13, elemento.getFec_regis());				
					ps.addBatch();
					ctdEntidades++;
					// Flushes a batch each time the count reaches a multiple of
					// CTD_ENTIDADES_BATCH and once more at the last element, so a partial final
					// batch is still sent. If the constant were 1000, a list of 2500 would execute
					// at 1000, 2000 and 2500.
					if(ctdEntidades%Constantes.CTD_ENTIDADES_BATCH ==0 || ctdEntidades == elementos.size() ){         
						ps.executeBatch();
					}
				}  
				
			}
		}catch(Exception e){

			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);

		}finally {
			try {
				
				// Runs on both success and failure and leaves the connection in auto-commit mode;
				// a failure here is only logged, so it never replaces the result or the
				// ExceptionBD.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return 0;
	}
	
	public Integer actualizarDocuModLib(DocuModLib docuModLib, Connection conexion) throws ExceptionBD{
		try {
			
			// The update runs with auto-commit off and is not committed here, so it stays pending
			// until the caller commits or rolls back.
			conexion.setAutoCommit(false);
				
			String sentencia = "UPDATE DOCUMODLIB SET fec_emision_mod = ?, cod_tipo_cdp_mod = ?, num_serie_cdp_mod = ?"
					+ ", num_cdp_mod = ?, cod_usumodif = ?, fec_modif = ? WHERE cod_car = ?";
			
			if(FuncionesGenerales.isDebug){
				LOGGER.debug("sentencia:"+sentencia);
			}
						
			// Parameters follow the SET columns in order, then COD_CAR for the WHERE clause.
			// fec_modif is the current time formatted as text.
			try(PreparedStatement ps = prepararSentencia(conexion, sentencia,
					docuModLib.getFec_emision_mod(),
					docuModLib.getCod_tipo_cdp_mod(),
					docuModLib.getNum_serie_cdp_mod(),
					docuModLib.getNum_cdp_mod(),
					docuModLib.getCod_usumodif(),
					Util.obtenerFechaPorFormatoSimple(new Date(),"yyyy-MM-dd HH:mm:ss"),
					docuModLib.getCod_car())){
					
				ps.execute();
			}
				
		} catch (Exception e) {
			
			// Returns 0 on success; any failure, including one while formatting the date, is
			// wrapped in ExceptionBD.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		
		}
		
		return 0;
	}
	
	/**
	 * Deletes every row whose COD_CAR appears in the list and commits in its own transaction. It
	 * returns true on success and throws ExceptionBD otherwise.
	 */
	public Boolean eliminaDocuModLib(String listaCodCars, Connection conexion) throws ExceptionBD{
		
		try  {
			List<String> codCars = separarCodCars(listaCodCars);
			try (PreparedStatement st = prepararSentencia(conexion,
					"DELETE FROM DOCUMODLIB where COD_CAR   in  ( "+marcadores(codCars.size())+" )", codCars.toArray())) {
			// Auto-commit is turned off only after the statement is prepared, so a failure in
			// preparing happens while auto-commit is still on.
			conexion.setAutoCommit(false);

			// addBatch with no arguments queues the parameters already bound, so the batch holds
			// one DELETE and updateCounts has one entry.
			st.addBatch();  
			
			int[] updateCounts = st.executeBatch();
			
			for (int count : updateCounts) {
					LOGGER.debug("la sentencian en el batch afecto a "+count+" filas");
			}
			
			// The commit sits inside the try-with-resources block, so it runs before the statement
			// is closed.
			conexion.commit();
			}
			
		} catch (Exception e) {
			
			try {
			
				// Both branches end in the same ExceptionBD carrying the original cause e. A
				// failed rollback therefore does not hide the first error, and the rollback's own
				// exception is dropped.
				conexion.rollback();
				
			} catch (SQLException e1) {
				throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
			}
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
			
		}finally {
			try {
				
				// Puts the connection back in auto-commit mode after both commit and rollback;
				// errors here are only logged.
				conexion.setAutoCommit(true);
				
			} catch (SQLException e) {
				
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}
	
	/**
	 * eliminaDocuModLibPreliminar
	 * @param conexion
	 * @param numRuc
	 * @param perPeriodoTri
	 * @param codTipoRegis
	 * @param numAjustePos
	 * @param listaCodCars
	 * @return
	 * @throws ExceptionBD
	 */
	public Boolean eliminaDocuModLibPreliminar(Connection conexion, String numRuc, Integer perPeriodoTri, Integer codTipoRegis
												, String numAjustePos
												, String listaCodCars) throws ExceptionBD{
		
		try  {
			
			// Same quote handling as eliminaDocuModLib, so the list may hold quoted or bare codes.
			List<String> codCars = separarCodCars(listaCodCars);
			
			String cadena = "";

				cadena=" and NUM_RUC = ?"
				+ " and PER_PERI_TRIBUTA = ?"
				+ " and COD_TIPO_REGIST = ?"
				+ " and NUM_AJUSTE_POSTERIOR = ?"; 
				
			// The COD_CAR values come first, then the four filters in the same order as the
			// conditions in cadena. The parameter order must follow the order of the placeholders
			// in the SQL.
			List<Object> parametros = new ArrayList<Object>(codCars);
			parametros.add(numRuc);
			parametros.add(perPeriodoTri);
			parametros.add(codTipoRegis);
			parametros.add(numAjustePos);
			
			// Removes only listed codes that also match the RUC, period, record type and
			// adjustment number; COD_LIBRO is not part of this filter.
			try (PreparedStatement st = prepararSentencia(conexion,
					"DELETE FROM DOCUMODLIB where COD_CAR   in  ( "+marcadores(codCars.size())+" ) "+cadena, parametros.toArray())) {
			conexion.setAutoCommit(false);
			
			st.addBatch();  
			
			int[] updateCounts = st.executeBatch();
			
			for (int count : updateCounts) {
					LOGGER.debug("la sentencian en el batch afecto a "+count+" filas");
			}
			
			conexion.commit();
			}
			
		} catch (Exception e) {
			
			try {
				conexion.rollback();
				
			} catch (SQLException e1) {
				
				throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
			}
			
			// As in eliminaDocuModLib, a failed rollback and a successful one both end in an
			// ExceptionBD that wraps the original cause.
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);	
		}finally {
			try {
				
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}
	
	/**
	 * Reads the rows for one COD_CAR within a RUC, period, record type, book and adjustment
	 * number.
	 */
	public List<DocuModLib> listaConsultaDocumentoModi(String numRuc, Integer perPeriodoTri, Integer codTipoRegis
			, String codLibro, String numAjustePos, String codCar, Connection conexion) throws ExceptionBD{

		try {
			
			List<DocuModLib> listaDocuMod = new ArrayList<DocuModLib>();
			String sentencia = "";
			
			
				sentencia = "SELECT * FROM documodlib  where NUM_RUC  = ?" 
						+ " and PER_PERI_TRIBUTA = ?" 
						+ " and COD_TIPO_REGIST  =  ?" 
						+ "  and COD_LIBRO  = ?"  
						+ " AND NUM_AJUSTE_POSTERIOR = ?"
						+ "  AND COD_CAR =  ?";
			
			// Only the SQL text with its placeholders is logged, not the bound values.
			LOGGER.info("query listaConsultaDocumentoModi =>> "+sentencia);
			
			
			try(PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, numRuc, perPeriodoTri, codTipoRegis
					, codLibro, numAjustePos, codCar); 				
				ResultSet result = sqlQuery.executeQuery();)
				{
						
				while(result.next())
				{
					// Each row is mapped by column name into the 15-argument DocuModLib
					// constructor, in the same field order used by listaPorPeriodo and
					// obtenerDocuModLibFiltro. getInt turns SQL NULL into 0 for the numeric
					// fields.
					listaDocuMod.add(new DocuModLib(result.getString("num_ruc"),    
			                 result.getInt("per_peri_tributa"),
			                 result.getInt("cod_tipo_regist"), 
			                 result.getString("cod_libro"),
			                 result.getString("num_ajuste_posterior"),
			                 result.getString("cod_car"),
			                 result.getInt("num_docu_mod"),
			                 result.getString("fec_emision_mod"),
			                 result.getString("cod_tipo_cdp_mod"),
			                 result.getString("num_serie_cdp_mod"),
			                 result.getString("num_cdp_mod"),
			                 result.getString("cod_usuregis"),
			                 result.getString("cod_usumodif"),
			                 result.getString("fec_regis"),
			                 result.getString("fec_modif")  
					));
				}
				
			}

			// Both branches return a non-null list, so callers get an empty list rather than null
			// when no row matches.
			if(!listaDocuMod.isEmpty()){
				return listaDocuMod;
			}else{
				return new ArrayList<DocuModLib>();
			}

		} catch (Exception e) {
			
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);

		}
	}
	
	
	/**
	 * Returns every row for one period and RUC across all books, CARs and adjustments, in the
	 * order the database returns them.
	 */
	public List<DocuModLib> listaPorPeriodo(Integer periodo, String numRuc, Connection conexion) throws ExceptionBD{
		
		try {
			
			List<DocuModLib> listaDocuMod = new ArrayList<>();
			
			String sentencia = "SELECT * FROM DOCUMODLIB " + 
					"where PER_PERI_TRIBUTA = ? and NUM_RUC = ?";
			
			try(PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, periodo, numRuc); 				
				ResultSet result = sqlQuery.executeQuery();)
				{
				while(result.next())
				{
					listaDocuMod.add(new DocuModLib(result.getString("num_ruc"),    
							result.getInt("per_peri_tributa"),
							result.getInt("cod_tipo_regist"), 
							result.getString("cod_libro"),
							result.getString("num_ajuste_posterior"),
							result.getString("cod_car"),
							result.getInt("num_docu_mod"),
							result.getString("fec_emision_mod"),
							result.getString("cod_tipo_cdp_mod"),
							result.getString("num_serie_cdp_mod"),
							result.getString("num_cdp_mod"),
							result.getString("cod_usuregis"),
							result.getString("cod_usumodif"),
							result.getString("fec_regis"),
							result.getString("fec_modif")  
							));
				}
				
				
			}
			
			
			if(!listaDocuMod.isEmpty()){
				return listaDocuMod;
			}else{
				return new ArrayList<DocuModLib>();
			}
			
			
			
		} catch (Exception e) {
			
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
			
		}
	}
	
	
	
	/**
	 * Siguiente correlativo de NUM_DOCU_MOD para el CAR y libro indicados
	 */
	public Integer correlativo(Connection conexion, String numRuc, Integer perPeriodoTri, Integer codTipoRegis
			, String codLibro, String numAjustePos, String codCar) throws ExceptionBD {
		
		try {
			
			String sentencia = "";
			
			// MAX yields exactly one row; with no matching rows its value is SQL NULL.
			sentencia = "SELECT MAX(NUM_DOCU_MOD) as correlativo FROM documodlib  where NUM_RUC  = ?" 
					+ " and PER_PERI_TRIBUTA = ?" 
					+ " and COD_TIPO_REGIST  =  ?" 
					+ "  and COD_LIBRO  = ?"  
					+ " AND NUM_AJUSTE_POSTERIOR = ?"
					+ "  AND COD_CAR =  ?";

			LOGGER.info("query correlativo DocuModLib =>> "+sentencia);
			
			// The default of 1 covers the case where no row is read at all.
			Integer total=1;
			
			try(PreparedStatement pstmt = prepararSentencia(conexion, sentencia, numRuc, perPeriodoTri, codTipoRegis
					, codLibro, numAjustePos, codCar); 				
				ResultSet rs = pstmt.executeQuery();)
			{
				
				while(rs.next())
				{
					// getInt reads a NULL maximum as 0, so a CAR with no documents gets 1, and a
					// current maximum of 7 gives 8. The read and any later insert are separate
					// statements, so this number is not reserved.
					total = rs.getInt(CORRELATIVO) + 1;
				}
				
			}
			
			return total;
		
		} catch (Exception e) {
					
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);

		}

	}
	
	
	/**
	 * elimina por lote masivo de rectificatorio preliminar
	 * @param conexion
	 * @param numRuc
	 * @param perPeriodoTri
	 * @param codTipoRegis
	 * @param codLibro
	 * @param numAjustePos	
	 * @return
	 * @throws ExceptionBD
	 */
	public Boolean eliminaDocuModLibMasivoPreliminar(Connection conexion,String numRuc, String perPeriodoTri, String codTipoRegis,
			String codLibro, String numAjustePos) throws ExceptionBD{

		try {
			
			String sentencia = Q_ELIMINAR_MASIVO_DOCUMOD_PRELIMINAR;
			
			// Runs in whatever transaction mode the caller set on the connection; nothing is
			// committed or rolled back here.
			try(PreparedStatement st = prepararSentencia(conexion, sentencia, numRuc, perPeriodoTri, codTipoRegis,
					codLibro, numAjustePos)){
				st.execute();
			}
			
			// true only means the statement ran without error; it is returned even when no row was
			// deleted.
			return true;
		} catch (Exception e) {
			
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
		}
	}
	
	
	/**
	 * Lista los documentos modificados por periodo, RUC, CAR y libro, ordenados por NUM_DOCU_MOD
	 * @param conexion
	 * @param periodo
	 * @param numRuc
	 * @param codCar
	 * @param codLibro
	 * @return
	 * @throws ExceptionBD
	 */
	public List<DocuModLib> obtenerDocuModLibFiltro(Connection conexion, Integer periodo, String numRuc, String codCar, String codLibro) throws ExceptionBD {
		
		try {
			
			List<DocuModLib> listaDocuMod = new ArrayList<>();
			// Unlike listaPorPeriodo, this narrows to one CAR and book and sorts by NUM_DOCU_MOD,
			// so the results come back in correlative order.
			String sentencia = "SELECT * FROM DOCUMODLIB " +
				"where PER_PERI_TRIBUTA = ? " +
				"  and num_ruc = ? " +
				" and cod_car = ? and cod_libro = ? " +
				" ORDER BY NUM_DOCU_MOD ASC";
			
			LOGGER.info("query obtenerDocuModLibFiltro =>> "+sentencia);
			
			try(PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, periodo, numRuc, codCar, codLibro); 				
				ResultSet result = sqlQuery.executeQuery();)
				{
				while(result.next())
				{
					listaDocuMod.add(new DocuModLib(result.getString("num_ruc"),    
							result.getInt("per_peri_tributa"),
							result.getInt("cod_tipo_regist"), 
							result.getString("cod_libro"),
							result.getString("num_ajuste_posterior"),
							result.getString("cod_car"),
							result.getInt("num_docu_mod"),
							result.getString("fec_emision_mod"),
							result.getString("cod_tipo_cdp_mod"),
							result.getString("num_serie_cdp_mod"),
							result.getString("num_cdp_mod"),
							result.getString("cod_usuregis"),
							result.getString("cod_usumodif"),
							result.getString("fec_regis"),
							result.getString("fec_modif")  
							));
				}
				
				
			}
			
			
			if(!listaDocuMod.isEmpty()){
				return listaDocuMod;
			}else{
				return new ArrayList<>();
			}
			
			
			
		} catch (Exception e) {
			
			// Any SQL or mapping error is wrapped with the search message; a non-null list is
			// returned otherwise.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
			
		}
		
		
	}
	
}
