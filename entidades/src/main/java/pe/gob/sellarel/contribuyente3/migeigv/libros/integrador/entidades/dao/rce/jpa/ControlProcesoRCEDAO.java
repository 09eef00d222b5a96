/*
 * Reads and writes process-control data in two tables: CONTROLPROC, with one header row per RUC
 * number, tax period and book code, and DETCTRLPROC, with the numbered phase rows under that same
 * key. Each method works on a Connection supplied by the caller and never closes it, though it
 * closes its own statements and result sets. Methods that write switch auto-commit off and switch
 * it back on in a finally block. Queries map each row into ControlprocRCE or DetCtrlProcRCE
 * builders. Every failure is rethrown as ExceptionBD with a message built by the inherited
 * getLoggerFallido.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ControlprocRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DetCtrlProcRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Inherits getSentenceInsert, getSentenceUpdate and getLoggerFallido from SentenciasRCE, and holds
 * no instance fields, so one object can serve every caller.
 */
public class ControlProcesoRCEDAO extends SentenciasRCE implements Serializable{

	private static final long serialVersionUID = 1267833287076013302L;

	private static final Logger LOGGER = Logger.getLogger(ControlProcesoRCEDAO.class);

	/**
	 * Shared instance for callers; all of its state is static constants.
	 */
	public static final ControlProcesoRCEDAO INSTANCE = new ControlProcesoRCEDAO();

	/**
	 * Every key column is a bound placeholder, so the key values never become part of the SQL
	 * text.
	 */
	private static final String QUERY_LISTA_CONTROL_PROCESO = "select * from " + 
			"CONTROLPROC c where c.NUM_RUC = ? AND c.PER_PERI_TRIBUTA = ? AND c.COD_LIBRO = ?";
	
	/**
	 * MAX over an aggregate with no GROUP BY always gives exactly one row, and its value is NULL
	 * when no detail row matches the key.
	 */
	private static final String QUERY_CORRELATIVO_DET_PROCESO = "select MAX(d.NUM_FASE) as correlativo from " + 
			"DETCTRLPROC d where d.NUM_RUC = ? AND d.PER_PERI_TRIBUTA = ? AND d.COD_LIBRO = ?";
	
	/**
	 * The [COD_ESTADO] marker is swapped for literal text before the statement is prepared, so
	 * this query has only three bound parameters.
	 */
	private static final String QUERY_FASE_ACTUAL = "select d.COD_FASE from " + 
			"DETCTRLPROC d where d.NUM_RUC = ? AND d.PER_PERI_TRIBUTA = ? AND d.COD_LIBRO = ? AND d.COD_ESTADO = [COD_ESTADO]";
	
	private static final String PARAM_COD_ESTADO = "[COD_ESTADO]";
	
	private static final String CORRELATIVO = "correlativo";
	
	/**
	 * Finds the detail row one phase before the row whose state is 1 under the same key; if that
	 * row has NUM_FASE 3, the row with NUM_FASE 2 comes back. The key is written twice, so it
	 * needs six bound values, and the subquery must match at most one row for the scalar
	 * comparison to run.
	 */
	private static final String QUERY_FASE_ANTERIOR = "SELECT * FROM DETCTRLPROC WHERE NUM_FASE = (select NUM_FASE-1 from DETCTRLPROC WHERE COD_ESTADO = 1"
			+ " AND NUM_RUC = ?  AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?) AND "
			+ "NUM_RUC = ?  AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?";
	
	public Integer insertarProcesoControl(ControlprocRCE controlproc, Connection conexion) throws ExceptionBD {
		try {
		// Starts a transaction for the insert; the finally block below ends it by turning
		// auto-commit back on.
		conexion.setAutoCommit(false);
		// The bind indices below follow the order of this column list, and all seven values, dates
		// included, are bound as strings.
		String sentencia = getSentenceInsert("CONTROLPROC", "num_ruc", "per_peri_tributa", "cod_libro",
				"ind_prop_actualiza", "fec_vigencia", "cod_usuregis", "fec_regis");
		try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
			ps.setString(1, controlproc.getNum_ruc());
			ps.setString(2, controlproc.getPer_peri_tributa());
			ps.setString(3, controlproc.getCod_libro());
			ps.setString(4, controlproc.getInd_prop_actualiza());
			ps.setString(5, controlproc.getFec_vigencia());
			ps.setString(6, controlproc.getCod_usuregis());
			ps.setString(7, controlproc.getFec_regis());
			// A batch holding a single row, so executeBatch runs exactly one insert.
			ps.addBatch();
			ps.executeBatch();
		}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "CONTROLPROC"), e);
		}finally {
			try {
				// Under JDBC, turning auto-commit back on while a transaction is open commits that
				// transaction; this step runs whether the insert succeeded or threw.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Returns 0 whenever no exception is thrown; the count from executeBatch is not passed
		// back.
		return 0;
	}
	/**
	 * Metodo que se encarga de obtener los registros de la tabla CONTROLPROC, para la consulta de estado
	 * @param numRuc
	 * @param perPeriTributa
	 * @param codLibro
	 * @param conexion
	 * @return
	 * @throws ExceptionBD
	 */
	public List<ControlprocRCE> listProcesoControl(String numRuc, String perPeriTributa, String codLibro, Connection conexion) throws ExceptionBD {
		try {

			String sentencia = QUERY_LISTA_CONTROL_PROCESO;

			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);

			try (ResultSet result = pstmt.executeQuery()) {
			
			// Stays empty when no row matches, so callers get an empty list rather than null.
			List<ControlprocRCE> lista = new ArrayList<>();
			
			ControlprocRCE item = null;
			
			while (result.next()) {
				// JDBC looks up column labels without regard to case, so these lowercase names
				// match the uppercase columns of SELECT *.
				String	num_ruc					= result.getString("num_ruc");
				String  per_peri_tributa		= result.getString("per_peri_tributa");
				String	cod_libro				= result.getString("cod_libro");
				String	ind_prop_actualiza		= result.getString("ind_prop_actualiza");
				String	fec_vigencia			= result.getString("fec_vigencia");
				String	cod_usuregis			= result.getString("cod_usuregis");
				String	cod_usumodif			= result.getString("cod_usumodif");
				String	fec_regis				= result.getString("fec_regis");
				String	fec_modif				= result.getString("fec_modif");
				
				item = ControlprocRCE.builder()
				.num_ruc(num_ruc)
				.per_peri_tributa(per_peri_tributa)
				.cod_libro(cod_libro)
				.ind_prop_actualiza(ind_prop_actualiza)
				.fec_vigencia(fec_vigencia)
				.cod_usuregis(cod_usuregis)
				.cod_usumodif(cod_usumodif)
				.fec_regis(fec_regis)
				.fec_modif(fec_modif)
				.build();
				
				lista.add(item);
				
		}
			return lista;
			}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "CONTROLPROC"), e);

		}
    }
	/**
	 * Metodo que se encarga de actualizar los registros de la tabla CONTROLPROC
	 * @param controlProc
	 * @param conexion
	 * @return
	 * @throws ExceptionBD
	 */
	public Integer editarProcesoControl(ControlprocRCE controlProc, Connection conexion) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			// All three SET values are placeholders and take indices 1 to 3, ahead of the WHERE
			// placeholders.
			SentenciaSet sentenciaSets[] = { 
					SentenciaSet.getNew("ind_prop_actualiza", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?"), 
			};
			
			SentenciaWhere sentenciaWhere[] = { 
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?",
							OperadoresLogicos.AND), 
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?"),
			};
			
			// The bindings below expect the generated statement to list the SET placeholders first
			// and then the WHERE placeholders, each in array order.
			String sentencia = getSentenceUpdate("CONTROLPROC", sentenciaSets, sentenciaWhere);
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				ps.setString(1, controlProc.getInd_prop_actualiza());
				ps.setString(2, controlProc.getCod_usumodif());
				ps.setString(3, controlProc.getFec_modif());
				ps.setString(4, controlProc.getNum_ruc());
				ps.setString(5, controlProc.getPer_peri_tributa());
				ps.setString(6, controlProc.getCod_libro());

				// An update that matches no row raises no error, and the method still returns 0.
				ps.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "CONTROLPROC"), e);
		}finally {
			try {
				conexion.setAutoCommit(true);
			} catch ( SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return 0;
	}
	
	
	/**
	 * The inner join keeps only headers that have at least one detail row, and it yields one
	 * result row for each detail row, with the header columns repeated on each.
	 */
	public List<DetCtrlProcRCE> obtenerDetalleControlProceso(Connection conexion, String numRuc,String periodoTributaria ) throws ExceptionBD {
		try {
			List<DetCtrlProcRCE> listaDetalleControlProceso = new ArrayList<DetCtrlProcRCE>();
			String sentencia = "";
			sentencia = "select cp.NUM_RUC  , cp.PER_PERI_TRIBUTA  ,  cp.COD_LIBRO, dp.NUM_FASE  ,dp.COD_FASE  ,cp.IND_PROP_ACTUALIZA" +
	                    " , dp.COD_ESTADO  , dp.FEC_FASE,cp.COD_USUREGIS , cp.FEC_REGIS   from CONTROLPROC  cp inner join DETCTRLPROC " + 
					     " dp on cp.NUM_RUC =  dp.NUM_RUC   and cp.PER_PERI_TRIBUTA  = dp.PER_PERI_TRIBUTA  and cp.COD_LIBRO  = dp.COD_LIBRO" +
					     " where cp.PER_PERI_TRIBUTA =  ?  and cp.NUM_RUC = ?    ";
			
			LOGGER.info("query obtenerDetalleControlProceso =>> " + sentencia);
			
			try(PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)) {
			// The period is bound first and the RUC second, because that is the order of the WHERE
			// placeholders, which is the reverse of the method's parameters.
			sqlQuery.setString(1, periodoTributaria);
			sqlQuery.setString(2, numRuc);
			
			try(ResultSet result = sqlQuery.executeQuery()){
			while (result.next()) {
			

				String num_ruc              = result.getString("num_ruc");  
			    String per_periodo_tribu    = result.getString("per_peri_tributa");  
				String cod_libro            = result.getString("cod_libro");
				// getInt returns 0 for a NULL column, so a missing phase or state shows up as 0,
				// not null.
				Integer num_fase            = result.getInt("num_fase");
				Integer cod_fase            = result.getInt("cod_fase");
				String fec_fase             = result.getString("fec_fase");
				Integer cod_estado          = result.getInt("cod_estado");
			    String ind_prop_actualiza	= result.getString("ind_prop_actualiza");
			    String cod_usuregis		    = result.getString("cod_usuregis");
				String fec_regis	        = result.getString("fec_regis");
					
				listaDetalleControlProceso.add(DetCtrlProcRCE.builder()
						.num_ruc(num_ruc)
						.per_periodo_tribu(per_periodo_tribu)
						.cod_libro(cod_libro)
						.num_fase(num_fase)
						.cod_fase(cod_fase)
						.fec_fase(fec_fase)
						.cod_estado(cod_estado)
						.ind_prop_actualiza(ind_prop_actualiza)
						.cod_usuregis(cod_usuregis)
						.fec_regis(fec_regis)
						.build());
				}
			}
			
			}catch (Exception e) {
				// Errors from preparing or running this query are logged here and passed on, to be
				// raised as ExceptionBD rather than returning the rows collected before them.
				LOGGER.info("resultado obtenerDetalleControlProceso  =>> "+e.getMessage());
				throw e;
			}
			// Both branches return a list that is empty when nothing matched, so the result is
			// never null.
			if(!listaDetalleControlProceso.isEmpty()) {
				return listaDetalleControlProceso;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "DETCTRLPROC"), e);
		}

	}
	
	/**
	 * Metodo que se encarga de obtener los registros de la tabla DETCTRLPROC
	 */
	public List<DetCtrlProcRCE> obtenerDetalleControlProceso(Connection conexion, String numRuc,
			String periodo , String codLibro ) throws ExceptionBD {
		try {
			List<DetCtrlProcRCE> listaDetalle = new ArrayList<DetCtrlProcRCE>();
			// The query has no ORDER BY, so the database decides the order of the phases in the
			// list.
			String sentencia = "SELECT * FROM DETCTRLPROC where num_ruc = ?  and per_peri_tributa = ?"
					+" and cod_libro = ? ";
			try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia)){
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, periodo);
				sqlQuery.setString(3, codLibro);

				try (ResultSet result = sqlQuery.executeQuery()){
				while (result.next()) {

					String num_ruc              = result.getString("num_ruc");  
		            String per_periodo_tribu    = result.getString("per_peri_tributa");  
		            String cod_libro            = result.getString("cod_libro");
		            Integer num_fase            = result.getInt("num_fase");
		            Integer cod_fase            = result.getInt("cod_fase");
		            String fec_fase             = result.getString("fec_fase");
		            Integer cod_estado          = result.getInt("cod_estado");
		            String cod_usuregis		    = result.getString("cod_usuregis");
		            String fec_regis	        = result.getString("fec_regis");
					
					listaDetalle.add(DetCtrlProcRCE.builder()
							.num_ruc(num_ruc)
							.per_periodo_tribu(per_periodo_tribu)
							.cod_libro(cod_libro)
							.num_fase(num_fase)
							.cod_fase(cod_fase)
							.fec_fase(fec_fase)
							.cod_estado(cod_estado)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.build());

				}
				}
				}
			if(!listaDetalle.isEmpty()) {
				return listaDetalle;
			}
			return new ArrayList<>();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "DETCTRLPROC"), e);
		}
		
	}
	/**
	 * Metodo que se encarga de insertar los registros en la tabla DETCTRLPROC
	 * @param detCtrlProc
	 * @param conexion
	 * @return
	 * @throws ExceptionBD
	 */
	public Integer insertarDetalleControl(DetCtrlProcRCE detCtrlProc, Connection conexion) throws ExceptionBD {
		try {
			// Opens a transaction that is committed when the finally block turns auto-commit back
			// on.
			conexion.setAutoCommit(false);

			String sentencia = getSentenceInsert("DETCTRLPROC", "num_ruc", "per_peri_tributa",
					"cod_libro","num_fase","cod_fase","fec_fase",
					"cod_estado","cod_usuregis","fec_regis");

			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {

				ps.setString(1, detCtrlProc.getNum_ruc());
				ps.setString(2, detCtrlProc.getPer_periodo_tribu());
				ps.setString(3, detCtrlProc.getCod_libro());
				// setInt unboxes the Integer getters, so a null phase, phase code or state throws
				// NullPointerException, which is rethrown as ExceptionBD.
				ps.setInt(4, detCtrlProc.getNum_fase());
				ps.setInt(5, detCtrlProc.getCod_fase());
				ps.setString(6, detCtrlProc.getFec_fase());
				ps.setInt(7, detCtrlProc.getCod_estado());
				ps.setString(8, detCtrlProc.getCod_usuregis());
				ps.setString(9, detCtrlProc.getFec_regis());
				
				ps.addBatch();
				ps.executeBatch();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "DETCTRLPROC"), e);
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
	 * Gives the next NUM_FASE for a key, meant as the number for a new row added with
	 * insertarDetalleControl.
	 */
	public Integer correlativoDetCtrlProceso(String numRuc, String perPeriTributa, String codLibro, Connection conexion) throws ExceptionBD {
		try {

			String sentencia = QUERY_CORRELATIVO_DET_PROCESO;

			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);

			try (ResultSet rs = pstmt.executeQuery()) {
			
			// Holds 1 only until the single aggregate row is read, and that row always replaces
			// it.
			int total = 1;
			while (rs.next()) {
				// With a maximum of 3 this gives 4; with no detail rows MAX is NULL, getInt gives
				// 0, and the result is 1.
				total = rs.getInt(CORRELATIVO) + 1;

			}
			return total;
			}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "DETCTRLPROC"), e);
		}
	}
	
		
	/**
	 * Metodo que se encarga de obtener al fase actual del proceso
	 * 
	 * @return {@link Integer}
	 * @throws ExceptionBD
	 */
	public Integer faseActualProceso(String numRuc, String perPeriTributa, String codLibro, Integer codEstado, Connection conexion) throws ExceptionBD {
		try {

			// The state goes in as text; a null codEstado becomes "COD_ESTADO = null", which
			// matches no row, so the method returns null.
			String sentencia = QUERY_FASE_ACTUAL.replace(PARAM_COD_ESTADO, String.valueOf(codEstado));
			LOGGER.info("query faseActualProceso =>> "+sentencia);
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
				pstmt.setString(1, numRuc);
				pstmt.setString(2, perPeriTributa);
				pstmt.setString(3, codLibro);

				try (ResultSet rs = pstmt.executeQuery()) {
				
				Integer fase = null;
				// When several rows share the state, the last one read wins; with none, the result
				// stays null.
				while (rs.next()) {
					fase = rs.getInt("cod_fase");
				}
				return fase;
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "DETCTRLPROC"), e);
		}
	}
	/**
	 * Metodo que se encarga de cambiar el codigo de estado de la fase anterior del proceso
	 * @param detCtrolProc
	 * @param codEstadoActual
	 * @param conexion
	 * @return
	 * @throws ExceptionBD
	 */
	public Integer inactivaFaseAnterior(DetCtrlProcRCE detCtrolProc, Integer codEstadoActual, Connection conexion) throws ExceptionBD {
		// Moves the detail rows of a key from the state codEstadoActual to the state carried in
		// detCtrolProc, and records who changed them and when.
		try {
			conexion.setAutoCommit(false);
			// The new state is written into the SQL text, so only the user and date in this array
			// become bound parameters, at indices 1 and 2.
			SentenciaSet sentenciaSets[] = { 
					SentenciaSet.getNew("cod_estado", ComparadorSet.IGUAL, String.valueOf(detCtrolProc.getCod_estado())),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?"), 
			};
			
			SentenciaWhere sentenciaWhere[] = { 
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?",
							OperadoresLogicos.AND), 
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_estado", ComparadorWhere.IGUAL, String.valueOf(codEstadoActual)),
			};
			String sentencia = getSentenceUpdate("DETCTRLPROC", sentenciaSets, sentenciaWhere);
			
			LOGGER.info("inactivaFaseAnterior : "+sentencia);
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				// Five bound values in all; the two literal state values take no index.
				ps.setString(1, detCtrolProc.getCod_usumodif());
				ps.setString(2, detCtrolProc.getFec_modif());
				ps.setString(3, detCtrolProc.getNum_ruc());
				ps.setString(4, detCtrolProc.getPer_periodo_tribu());
				ps.setString(5, detCtrolProc.getCod_libro());

				ps.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "DETCTRLPROC"), e);
		}finally {
			try {
				conexion.setAutoCommit(true);
			} catch ( SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return 0;
	}   
	/**
	 * MEtodo que se encarga de obtener el numero de la fase anterior en el proceso
	 * @param {@link String} numRuc
	 * @param {@link String} perPeriTributa
	 * @param {@link String} codLibro
	 * @return {@link Integer}
	 * @throws ExceptionBD
	 */
	public Integer faseAnteriorProceso(String numRuc, String perPeriTributa, String codLibro, Connection conexion) throws ExceptionBD {
		// Returns the COD_FASE of the phase just before the active one, which is the phase whose
		// state is 1.
		try {

			String sentencia = QUERY_FASE_ANTERIOR;
			LOGGER.info("query faseProcesoAnterior =>> "+sentencia);
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			// the same three values are used by the subquery and by the outer query
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);
			pstmt.setString(4, numRuc);
			pstmt.setString(5, perPeriTributa);
			pstmt.setString(6, codLibro);

			try (ResultSet rs = pstmt.executeQuery()) {
			
			Integer fase = null;
			// Null when no row has state 1 or when no phase sits one number below it; a NULL phase
			// code reads as 0.
			while (rs.next()) {
				fase = rs.getInt("cod_fase");

			}
			return fase;
			}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "DETCTRLPROC"), e);
		}
	}
	
	/**
	 * Obtenemos la fase actual del proceso por
	 * periodo 
	 * @param {@link Connection} conexion
	 * @param {@link String} numRuc
	 * @param {@link String} perPeriTributa
	 * @param {@link String} codLibro
	 * @param {@link Integer} codEstado
	 * @return {@link Integer}
	 * @throws {@link ExceptionBD}
	 */
	public Integer faseActualProcesoPorPeriodo(Connection conexion, String numRuc, String perPeriTributa, String codLibro, Integer codEstado) throws ExceptionBD {
		// Does the same as faseActualProceso but takes the connection as its first argument; the
		// state is still put into the text, and only the three key values are bound.
		try {

			String sentencia = QUERY_FASE_ACTUAL.replace(PARAM_COD_ESTADO, String.valueOf(codEstado));
			LOGGER.info("query faseActualProceso =>> "+sentencia);
			try (PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);

			try (ResultSet rs = pstmt.executeQuery()) {
			Integer fase = null;
			
			while (rs.next()) {
				fase = rs.getInt("cod_fase");
				
			}
			return fase;
			}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "DETCTRLPROC"), e);
		}
	}
	

}
