/*
 * Reads and writes inconsistency rows for a taxpayer identified by RUC and tax period, using a
 * JDBC Connection that the caller supplies and that the class never opens, commits or closes. The
 * report methods run aggregate or joined queries over INCONSLIBRO, PROPCOMP, COMPLIBRO and
 * PARAMETRO and wrap the result columns in GenerarReporteInconsistencia. The migration methods
 * list, batch-insert and delete INCONSLIBRO rows for a RUC and period. Every method prepares its
 * own statement and closes it in a finally block, so no statement state carries over between
 * calls. Failures surface as ExceptionBD, except in the export method, which rethrows the original
 * exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.GenerarReporteInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.InconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Inherits statement builders (getSentenceInsert, getSentenceDelete) and the failure-message
 * helper getLoggerFallido from Sentencias, typed to InconsLibro.
 */
public class ReporteInconsisDAO extends Sentencias<InconsLibro> implements Serializable {
	private static final long serialVersionUID = -3420822675123739958L;
	private static final Logger LOGGER = Logger.getLogger(ReporteInconsisDAO.class);

	/**
	 * Shared instance created at class load; the constructor stays public, so callers may also
	 * create their own instances.
	 */
	public final static ReporteInconsisDAO INSTANCE = new ReporteInconsisDAO();

	/**
	 * <b>Constructor de la clase.</b>
	 */
	public ReporteInconsisDAO() {
		// Hands the base class an InconsLibro instance for the entity type it works with.
		super(new InconsLibro());
	}

	/**
	 * Obtener NumOperacion
	 * 
	 * @param conexion
	 * @param numRuc
	 * @param perTributario
	 * @param numTicket
	 * @return GenerarReporteInconsistencia obj
	 * @throws ExceptionBD
	 */
	@SuppressWarnings("resource")
	public GenerarReporteInconsistencia obtenerNumOperacion(Connection conexion, String numRuc, Integer perTributario,  Integer numTicket) throws ExceptionBD {
		String sentencia = "";
		// Takes the highest operation number across both PROPCOMP and INCONSLIBRO for the same
		// RUC, period and ticket. The RUC is bound twice, once per branch of the UNION ALL. Period
		// and ticket are concatenated into the text, with the ticket quoted, e.g. ticket 45
		// becomes NUM_TICKET ='45'.
		sentencia = "SELECT MAX(NUM_OPERACION) AS num_fila FROM (SELECT NUM_OPERACION   FROM PROPCOMP WHERE NUM_RUC = ?"
				+ " AND PER_PERI_TRIBUTA =" + perTributario + "  AND NUM_TICKET ='" + numTicket
				+ "' UNION ALL SELECT NUM_OPERACION   FROM INCONSLIBRO WHERE NUM_RUC = ?"
				+ " AND PER_PERI_TRIBUTA =" + perTributario + "  AND NUM_TICKET ='" + numTicket + "' )";

		try {
			GenerarReporteInconsistencia obj = null;
			// The statement is closed in the inner finally rather than by try-with-resources,
			// which is why the method suppresses the resource warning.
			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, numRuc);
			// The ResultSet closes when this block exits, before the finally closes the statement.
			try (ResultSet rs = sqlQuery.executeQuery();) {
				// MAX with no GROUP BY yields exactly one row even when nothing matches, so obj is
				// always built; with no matching rows the value read is null.
				while (rs.next()) {
					obj = new GenerarReporteInconsistencia(rs.getString("num_fila"));
				}

			} finally {
				if (sqlQuery != null) {
					sqlQuery.close();
				}
			}

			return obj;
		} catch (Exception e) {
			// Any failure, including SQLException or a null connection, is wrapped with the
			// inherited failure message and the original cause.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}

	/**
	 * Obtener CantErrores
	 * 
	 * @param conexion
	 * @param numRuc
	 * @param perTributario
	 * @param numTicket
	 * @return GenerarReporteInconsistencia obj
	 * @throws ExceptionBD
	 */
	@SuppressWarnings("resource")
	public GenerarReporteInconsistencia obtenerCantErrores(Connection conexion, String numRuc, Integer perTributario, Integer numTicket, Integer codTipoReg) throws ExceptionBD {
		String sentencia = "";
		// Counts every INCONSLIBRO row for the RUC, period, ticket and record type; COUNT returns
		// 0 rather than null when nothing matches. Example: three inconsistencies on operation 5
		// plus one on operation 8 give 4.
		sentencia = "SELECT COUNT(*) AS cant_error FROM INCONSLIBRO "
				+ " WHERE NUM_RUC =?"
				+ " AND PER_PERI_TRIBUTA ="+perTributario+"  AND NUM_TICKET ='"+numTicket+"'"
				+ " AND COD_TIPO_REGIST = "+codTipoReg+" ";

		try {
			GenerarReporteInconsistencia obj = null;
			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			sqlQuery.setString(1, numRuc);
			try (ResultSet rs = sqlQuery.executeQuery();) {
				while (rs.next()) {
					// The count arrives as text, e.g. "4", and the caller converts it if it needs
					// a number.
					obj = new GenerarReporteInconsistencia(rs.getString("cant_error"));
				}

			} finally {
				if (sqlQuery != null) {
					sqlQuery.close();
				}
			}

			return obj;
		} catch (Exception e) {

			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	@SuppressWarnings("resource")
	public GenerarReporteInconsistencia obtenerCantErroresPorFila(Connection conexion, String numRuc, Integer perTributario, Integer numTicket, Integer codTipoReg) throws ExceptionBD {
		String sentencia = "";
		// Counts distinct operation numbers instead of rows, so several inconsistencies on one row
		// count once. With the same example as obtenerCantErrores (three on operation 5, one on
		// operation 8) this gives 2, not 4.
		sentencia = "SELECT COUNT(1) AS cant_error FROM (SELECT DISTINCT  NUM_OPERACION "
				+ " FROM INCONSLIBRO "
				+ " WHERE NUM_RUC =?"
				+ " AND PER_PERI_TRIBUTA ="+perTributario+"  AND NUM_TICKET ='"+numTicket+"'"
				+ " AND COD_TIPO_REGIST ="+codTipoReg+")";

		try {
			GenerarReporteInconsistencia obj = null;
			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			sqlQuery.setString(1, numRuc);
			try (ResultSet rs = sqlQuery.executeQuery();) {
				while (rs.next()) {
					obj = new GenerarReporteInconsistencia(rs.getString("cant_error"));
				}

			} finally {
				if (sqlQuery != null) {
					sqlQuery.close();
				}
			}

			return obj;
		} catch (Exception e) {

			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	
	/**
	 * Obtener Monto Total Propuesta
	 * 
	 * @param conexion
	 * @param numRuc
	 * @param perTributario
	 * @param numTicket
	 * @return GenerarReporteInconsistencia obj
	 * @throws ExceptionBD
	 */
	@SuppressWarnings("resource")
	public GenerarReporteInconsistencia obtenerMontoTotalPropuesta(Connection conexion, String numRuc, Integer perTributario, Integer numTicket) throws ExceptionBD {
		String sentencia = "";
		// Sums MTO_TOTAL_CP over PROPCOMP for the RUC, period and ticket. SUM over no rows yields
		// one row holding null, so the wrapped value is null rather than "0".
		sentencia = "SELECT SUM(MTO_TOTAL_CP) AS mto_total_cp_propuesta FROM PROPCOMP "
				+ "WHERE NUM_RUC = ?"
				+ " AND PER_PERI_TRIBUTA =" + perTributario + "  AND NUM_TICKET ='" + numTicket + "' ";
		try {
			GenerarReporteInconsistencia obj = null;
			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			sqlQuery.setString(1, numRuc);
			try (ResultSet rs = sqlQuery.executeQuery();) {
				while (rs.next()) {
					obj = new GenerarReporteInconsistencia(rs.getString("mto_total_cp_propuesta"));
				}

			} finally {
				if (sqlQuery != null) {
					sqlQuery.close();
				}
			}

			return obj;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	
	/**
	 * Obtener Monto Total CP
	 * 
	 * @param conexion
	 * @param numRuc
	 * @param perTributario
	 * @param numTicket
	 * @return GenerarReporteInconsistencia obj
	 * @throws ExceptionBD
	 */
	@SuppressWarnings("resource")
	public GenerarReporteInconsistencia obtenerMontoTotalCP(Connection conexion, String numRuc, Integer perTributario, Integer numTicket) throws ExceptionBD {
		String sentencia = "";
		// Runs the same query and column alias as obtenerMontoTotalPropuesta, so both methods
		// return the same figure for the same arguments.
		sentencia = "SELECT SUM(MTO_TOTAL_CP) AS mto_total_cp_propuesta FROM PROPCOMP "
				+ "WHERE NUM_RUC = ?"
				+ " AND PER_PERI_TRIBUTA =" + perTributario + "  AND NUM_TICKET ='" + numTicket + "' ";
		try {
			GenerarReporteInconsistencia obj = null;
			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			sqlQuery.setString(1, numRuc);
			try (ResultSet rs = sqlQuery.executeQuery();) {
				while (rs.next()) {
					obj = new GenerarReporteInconsistencia(rs.getString("mto_total_cp_propuesta"));
				}

			} finally {
				if (sqlQuery != null) {
					sqlQuery.close();
				}
			}

			return obj;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	
	/**
	 * 
	 * @param conexion
	 * @param numRuc
	 * @param perTributario
	 * @param numTicket
	 * @return List<GenerarReporteInconsistencia> obj
	 * @throws ExceptionBD
	 */
	@SuppressWarnings("resource")
	public List<GenerarReporteInconsistencia> obtenerResumenDetalle(Connection conexion, String numRuc, Integer perTributario, Integer numTicket) throws ExceptionBD {
		// Collects one entry per grouped row; it stays empty, not null, when nothing matches.
		List<GenerarReporteInconsistencia> detalle = new ArrayList<>();
		
		String sentencia = "";
		// Joins each inconsistency to PROPCOMP on RUC, period and COD_CAR only, not on ticket.
		// Because the join is LEFT, an inconsistency with no matching PROPCOMP row still appears,
		// with null date, document and name columns. Grouping on all selected columns merges
		// identical rows, and COUNT gives how many merged.
		sentencia = "SELECT I.NUM_OPERACION AS num_fila, I.NUM_REGISTRO AS num_columna, I.COD_TIPO_CDP AS cod_tipo_cdp, I.NUM_SERIE_CDP AS num_serie, I.NUM_CDP AS num_cdp, COUNT (I.COD_INCONSIS) AS cant_obs_por_codigo, I.COD_INCONSIS AS cod_inconsis, I.MTO_VAL_INCONSIS AS mto_val_inconsis, I.COD_CLASE AS cod_clase, PC.FEC_EMISION AS fecha_emision, PC.COD_TIPO_DOC_IDENT AS cod_tipo_doc_ident, PC.NUM_DOC_IDENTIDAD AS num_doc_identidad, PC.NOM_RAZSOCIAL_CLIEN AS apellidos_nombres_o_razon_socialClient FROM INCONSLIBRO I LEFT JOIN PROPCOMP PC ON I.NUM_RUC = PC.NUM_RUC AND I.PER_PERI_TRIBUTA = PC.PER_PERI_TRIBUTA AND I.COD_CAR = PC.COD_CAR "
				+ "WHERE I.NUM_RUC = ? AND I.PER_PERI_TRIBUTA =" + perTributario + " AND I.NUM_TICKET ='" + numTicket + "' "
				+ "GROUP BY I.NUM_OPERACION, I.NUM_REGISTRO, I.COD_TIPO_CDP, I.NUM_SERIE_CDP, I.NUM_CDP, I.COD_INCONSIS, I.MTO_VAL_INCONSIS, I.COD_CLASE, PC.FEC_EMISION, PC.COD_TIPO_DOC_IDENT, PC.NUM_DOC_IDENTIDAD, PC.NOM_RAZSOCIAL_CLIEN";
		try {
			GenerarReporteInconsistencia obj = null;
			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			sqlQuery.setString(1, numRuc);
			try (ResultSet rs = sqlQuery.executeQuery();) {
				while (rs.next()) {
					// The constructor arguments follow a fixed order (count first, then row,
					// column, document and client fields, then code, amount and class), which must
					// stay aligned with the constructor's parameters.
					obj = new GenerarReporteInconsistencia(
							rs.getString("cant_obs_por_codigo"), rs.getString("num_fila"), rs.getString("num_columna"),
							rs.getString("cod_tipo_cdp"), rs.getString("num_serie"), rs.getString("num_cdp"),
							rs.getString("fecha_emision"), rs.getString("cod_tipo_doc_ident"), rs.getString("num_doc_identidad"), rs.getString("apellidos_nombres_o_razon_socialClient"),
							rs.getString("cod_inconsis"), rs.getString("mto_val_inconsis"), rs.getString("cod_clase")
					);
					
					detalle.add(obj);
				}

			} finally {
				if (sqlQuery != null) {
					sqlQuery.close();
				}
			}

			return detalle;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Filters only by RUC and period, so rows from every ticket and record type in that period are
	 * returned.
	 */
	private static final String QUERY_LISTA_MIGRAR_INCONSIS_LIBRO="select * from INCONSLIBRO i "
			+ "WHERE i.NUM_RUC = ? and i.PER_PERI_TRIBUTA = ?";
	
	/**
	 * Permite obtener un listado de inconsistencias en libro de la base de datos temporal
	 * @param numRuc
	 * @param periodo
	 * @param conexion
	 * @return
	 * @throws ExceptionBD
	 */
	public List<InconsLibro> listaMigrarInconsistenciaLibro(String numRuc,String periodo,Connection conexion) throws ExceptionBD{
		try {
			String sentencia=QUERY_LISTA_MIGRAR_INCONSIS_LIBRO;
			List<InconsLibro> lista=new ArrayList<>();
			// The period is bound as a string even though the column is read back with getInt, so
			// the database converts the value when it compares.
			PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
			sqlQuery.setString(1, numRuc);
			sqlQuery.setString(2, periodo);
			try (ResultSet rs = sqlQuery.executeQuery();) {
				while (rs.next()) {
					// Columns are read by name from SELECT *, so the order of the table's columns
					// does not matter. For numeric columns that are NULL, getInt yields 0.
					lista.add(new InconsLibro(
							rs.getString("num_ruc"), 
							rs.getInt("per_peri_tributa"), 
							rs.getInt("cod_tipo_regist"), 
							rs.getString("cod_libro"), 
							rs.getString("num_ajuste_posterior"), 
							rs.getString("cod_car"), 
							rs.getString("cod_inconsis"), 
							rs.getString("cod_tipo_cdp"), 
							rs.getString("num_serie_cdp"), 
							rs.getString("num_cdp"), 
							rs.getString("num_ticket"), 
							rs.getInt("num_operacion"), 
							rs.getInt("num_registro"), 
							rs.getInt("cod_tipo_inconsis"), 
							rs.getString("mto_val_inconsis"), 
							rs.getString("cod_clase"), 
							rs.getInt("cod_estado"), 
							rs.getString("cod_origen"), 
							rs.getString("cod_usuregis"), 
							rs.getString("cod_usumodif"), 
							rs.getString("fec_regis"), 
							rs.getString("fec_modif")));
				}
			}finally {
				if(sqlQuery!=null) {
					sqlQuery.close();
				}
			}
			return lista;
		}catch(Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
		}
	}
	
	/**
	 * Permite insertar inconsistencias en libro en la base de datos temporal
	 * @param elementos
	 * @param conexion
	 * @return
	 * @throws ExceptionBD
	 */
	public Integer insertar(List<InconsLibro> elementos, Connection conexion) throws ExceptionBD {
		try {
			// Builds the INSERT from the table name and these 22 columns. The setter positions
			// below follow this same order, so adding or moving a column means changing both lists
			// together.
			String sentencia = getSentenceInsert(
					"INCONSLIBRO",
					"num_ruc",
					"per_peri_tributa",
					"cod_tipo_regist",
					"cod_libro",
					"num_ajuste_posterior",
					"cod_car",
					"cod_inconsis",
					"cod_tipo_cdp",
					"num_serie_cdp",
					"num_cdp",
					"num_ticket",
					"num_operacion",
					"num_registro",
					"cod_tipo_inconsis",
					"mto_val_inconsis",
					"cod_clase",
					"cod_estado",
					"cod_origen",
					"cod_usuregis",
					"cod_usumodif",
					"fec_regis",
					"fec_modif");
			// Counts the rows added to the batch; it drives when the batch is flushed.
			Integer ctdEntidades = 0;
			PreparedStatement ps = conexion.prepareStatement(sentencia);
			try {
				// An empty list skips the loop entirely, so no batch runs and nothing is written.
				for (InconsLibro elemento : elementos) {
					// Values are set through StatementHelper rather than directly on ps, so the
					// helper decides how null fields are bound.
					StatementHelper.setString(1, ps, elemento.getNum_ruc());
					StatementHelper.setInt(2, ps,elemento.getPer_peri_tributa());
					StatementHelper.setInt(3, ps,elemento.getCod_tipo_regist());
					StatementHelper.setString(4, ps, elemento.getCod_libro());
					StatementHelper.setString(5, ps, elemento.getNum_ajuste_posterior());
					StatementHelper.setString(6, ps, elemento.getCod_car());
					StatementHelper.setString(7, ps, elemento.getCod_inconsis());
					StatementHelper.setString(8, ps, elemento.getCod_tipo_cdp());
					StatementHelper.setString(9, ps, elemento.getNum_serie_cdp());
					StatementHelper.setString(10, ps, elemento.getNum_cdp());
					StatementHelper.setString(11, ps, elemento.getNum_ticket());
					StatementHelper.setInt(12, ps,elemento.getNum_operacion());
					StatementHelper.setInt(13, ps,elemento.getNum_registro());
					StatementHelper.setInt(14, ps,elemento.getCod_tipo_inconsis());
					StatementHelper.setBigDecimal(15, ps, elemento.getMto_val_inconsis());
					StatementHelper.setString(16, ps, elemento.getCod_clase());
					StatementHelper.setInt(17, ps,elemento.getCod_estado());
					StatementHelper.setString(18, ps, elemento.getCod_origen());
					StatementHelper.setString(19, ps, elemento.getCod_usuregis());
					StatementHelper.setString(20, ps, elemento.getCod_usumodif());
					StatementHelper.setString(21, ps, elemento.getFec_regis());
					StatementHelper.setString(22, ps, elemento.getFec_modif());
					
					ps.addBatch();
					// Flushes every CTD_ENTIDADES_BATCH rows and once more at the final element so
					// a partial last batch is not lost. For a batch size of 100 and 250 elements,
					// batches run after elements 100, 200 and 250.
					if (++ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()){
						ps.executeBatch();
					}
				}
			} finally {
				if (ps!= null) {
					ps.close();
				}
			}
		} catch (Exception e) {
			// Logs a fixed message, then wraps the cause; rows from batches already executed stay
			// on the connection under the caller's transaction handling.
			LOGGER.error("ERROR INSERTAR TABLA INCONSLIBRO");
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}

		// Returns 0 after all batches have run, whatever number of rows was inserted.
		return 0;
	}
	
	/**
	 * Permite eliminar las inconsistencias en libro del periodo en la base de datos temporal.
	 * @param numRuc
	 * @param periodoTributaria
	 * @param conexion
	 * @return
	 * @throws ExceptionBD
	 */
	public Integer eliminaInconsistenciasPeriodo(String numRuc, String periodoTributaria, Connection conexion)
			throws ExceptionBD {

		try {
			// Two equality conditions, on RUC and period, joined by AND; the second takes no
			// logical operator because it is last.
			SentenciaWhere[] sentenciaWheres = { SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc, OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, periodoTributaria) 
			};
			// The values go into the SentenciaWhere objects and no parameters are bound
			// afterwards, so the built statement is executed exactly as getSentenceDelete produced
			// it.
			String sentencia = getSentenceDelete("INCONSLIBRO", sentenciaWheres);
			// The generated SQL is logged only when the global debug flag is on.
			if (FuncionesGenerales.isDebug) {
				LOGGER.debug("sentencia:" + sentencia);
			}
			PreparedStatement ps = conexion.prepareStatement(sentencia);
			try {
				// Removes every INCONSLIBRO row for the RUC and period, across all tickets.
				// Running it before insertar for the same period keeps a migration from adding
				// rows on top of earlier ones.
				ps.execute();
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
		}
		
		// Returns 0 whether or not any rows were deleted.
		return 0;
		
	}
	
	
	/**
	 * Unlike the other readers, this method declares plain Exception and does not wrap failures in
	 * ExceptionBD.
	 */
	public List<GenerarReporteInconsistencia> exportarInconsistenciaLibro(String numRuc,Integer perTributario,Integer codTipoReg, Connection conexion) throws Exception {
		
		try {
			List<GenerarReporteInconsistencia> lista = new ArrayList<GenerarReporteInconsistencia>();
		
		// The query is fixed to COD_TIPO_REGIST = 3 and COD_TIPO_INCONSIS 2 or 3, and the
		// codTipoReg argument does not change it. The period is compared as a quoted string here.
		// The CASE turns COD_CLASE '1' into 'Rojo', '2' into 'Ambar' and anything else, including
		// null, into an empty string.
		String sentencia = ""
				+ "SELECT I.NUM_OPERACION, I.NUM_REGISTRO, I.COD_TIPO_CDP, I.NUM_SERIE_CDP, I.NUM_CDP,"
				+ "det.FEC_EMISION, det.COD_TIPO_DOC_IDENT, det.NUM_DOC_IDENTIDAD, det.NOM_RAZSOCIAL_CLIEN, "
				+ "I.COD_INCONSIS, "
				+ "par.DES_PARAMETRO DES_TIPO_INCONSIS, "
				+ "I.MTO_VAL_INCONSIS, "
				+ "CASE \r\n"
				+ "	WHEN I.COD_CLASE = '1' THEN 'Rojo'\r\n"
				+ "	WHEN I.COD_CLASE = '2' THEN 'Ambar'\r\n" 
				+ " ELSE ''\r\n"
				+ "END AS SEMAFORO "

				+ "FROM INCONSLIBRO I "
				+ "LEFT JOIN PARAMETRO par ON I.COD_INCONSIS = par.COD_PARAMETRO AND par.DES_TABLA IN ('5006','5007')"
				+ "INNER JOIN COMPLIBRO det ON I.NUM_RUC = det.NUM_RUC  AND  "
				+ "I.PER_PERI_TRIBUTA = det.PER_PERI_TRIBUTA AND I.COD_TIPO_REGIST = det.COD_TIPO_REGIST AND I.COD_LIBRO= det.COD_LIBRO AND I.NUM_AJUSTE_POSTERIOR = "
				+ "det.NUM_AJUSTE_POSTERIOR AND I.COD_CAR = det.COD_CAR "

				+ "WHERE I.NUM_RUC =?  AND  "
				+ "I.PER_PERI_TRIBUTA = '"+perTributario+"' "
				+ "AND I.COD_TIPO_REGIST = 3 AND I.COD_TIPO_INCONSIS in (2,3)";
		PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
		sqlQuery.setString(1, numRuc);
		try (ResultSet rs = sqlQuery.executeQuery();) {
			while (rs.next()) {
				GenerarReporteInconsistencia item = new GenerarReporteInconsistencia();
				// Operation and record numbers are read as int and turned into text, so a NULL
				// becomes "0".
				item.setNum_fila(String.valueOf(rs.getInt("num_operacion")));
				item.setNum_columna(String.valueOf(rs.getInt("num_registro")));
				item.setCod_tipo_cdp(rs.getString("cod_tipo_cdp"));
				item.setNum_serie(rs.getString("num_serie_cdp"));
				item.setNum_cdp(rs.getString("num_cdp"));
				item.setFecha_emision(rs.getString("fec_emision"));
				item.setTipo_doc_cliente(rs.getString("cod_tipo_doc_ident"));
				item.setNum_doc_cliente(rs.getString("num_doc_identidad"));
				item.setApellidos_nombres_o_razon_socialClient(rs.getString("nom_razsocial_clien"));
				item.setCod_tipo_inconsis(rs.getString("cod_inconsis"));
				// PARAMETRO holds descripcion|codigo|mensaje (the shape the masivo service splits): the
				// report takes the description before the first "|".
				item.setDes_tipo_inconsis(StringUtils.substringBefore(rs.getString("des_tipo_inconsis"), "|"));
				// The amount is passed through as the database's text form, without formatting.
				item.setMont_valor_Inconsis(rs.getString("mto_val_inconsis"));
				item.setSemaforo(rs.getString("semaforo"));
				
				
				
				lista.add(item);
			}

		} finally {
			if (sqlQuery != null) {
				sqlQuery.close();
			}
		}
		return lista;

		}catch(Exception e) {
			// Logs the exception and prints its stack trace before rethrowing the same exception
			// unchanged.
			LOGGER.error("ERROR exportarInconsistenciaLibro: "+e);
			e.printStackTrace();
			throw e;
		}
	}
	
	
	
	
	

}
