/*
 * Reads, writes and deletes the rows of three summary tables: RESCOMP holds a summary header,
 * RESCONSOL its consolidated amounts and RESCONSTIPCP one row per document type, each keyed by
 * summary type, RUC and tax period. It also builds dashboard figures from the voucher and
 * inconsistency tables. Every method runs on a Connection supplied by the caller and closes only
 * its own statements and result sets, so the caller owns the connection, commits and rollbacks.
 * Statement text comes from string templates whose bracketed tokens are replaced before preparing,
 * or from the inherited getSentenceInsert, getSentenceDelete and getSentenceUpdate builders. Any
 * failure is rethrown as ExceptionBD.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DashResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * The base class is typed to ResConsTipCP, and the constructor hands it an empty ResConsTipCP; the
 * generic insert, delete and update builders used below come from that base.
 */
public class ResumenComprobanteDAO extends Sentencias<ResConsTipCP> implements Serializable {
	
	private static final long serialVersionUID = 595759511880614922L;

	private static final Logger LOGGER = Logger.getLogger(ResumenComprobanteDAO.class);
	
	/**
	 * Shared instance for callers; every field declared in this class is a static constant, so
	 * calls on this instance share no state through these fields.
	 */
	public static final ResumenComprobanteDAO INSTANCE = new ResumenComprobanteDAO();
	
	/**
	 * Bracketed tokens are replaced as plain text; the RUC token is already wrapped in quotes
	 * here, so the caller passes the bare RUC.
	 */
	private static final String QUERY_RES_CONSOL = "select * from RESCONSOL r where r.COD_TIPO_RESUMEN = [COD_TIPO_RESUMEN] AND r.NUM_RUC = '[NUM_RUC]' AND r.PER_PERIODO_TRIB = [PER_PERIODO_TRIB]";
	
	private static final String QUERY_RES_CONS_TIP_CP = "select * from RESCONSTIPCP r where r.COD_TIPO_RESUMEN = [COD_TIPO_RESUMEN] AND r.NUM_RUC = '[NUM_RUC]' AND r.PER_PERIODO_TRIB = [PER_PERIODO_TRIB]";
	
	/**
	 * Unlike QUERY_RES_CONSOL, the RUC token here has no surrounding quotes, so the substituted
	 * text lands in the SQL exactly as given.
	 */
	private static final String QUERY_COUNT_RES = "select count(1) row_count from RESCONSTIPCP r where r.COD_TIPO_RESUMEN = [COD_TIPO_RESUMEN] AND r.NUM_RUC = [NUM_RUC] AND r.PER_PERIODO_TRIB = [PER_PERIODO_TRIB]";
	
	private static final String QUERY_COUNT_RES_COMP = "select count(1) row_count from RESCOMP r where r.COD_TIPO_RESUMEN = [COD_TIPO_RESUMEN] AND r.NUM_RUC = [NUM_RUC] AND r.PER_PERIODO_TRIB = [PER_PERIODO_TRIB]";
	
	/**
	 * The left join to PARAMETRO rows of table '5038' adds the description of each document type
	 * code, and rows without a match still appear with a null description. Rows come newest first,
	 * and the LIMIT offset,count pair selects one page.
	 */
	private static final String QUERY_PAG_LIST_RES = "select p.DES_PARAMETRO DES_COD_TIPO_CDP, r.* from RESCONSTIPCP r left join PARAMETRO p on r.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5038' where r.COD_TIPO_RESUMEN = [COD_TIPO_RESUMEN] AND r.NUM_RUC = [NUM_RUC] AND r.PER_PERIODO_TRIB = [PER_PERIODO_TRIB] ORDER BY FEC_REGIS DESC LIMIT [OFFSETT],[TOTAL_FILAS]";
	
	/**
	 * Same join, filter and order as QUERY_PAG_LIST_RES but without LIMIT, so every matching row
	 * is returned.
	 */
	private static final String QUERY_TOTAL_LIST_RES = "select p.DES_PARAMETRO DES_COD_TIPO_CDP, r.* from RESCONSTIPCP r left join PARAMETRO p on r.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5038' where r.COD_TIPO_RESUMEN = [COD_TIPO_RESUMEN] AND r.NUM_RUC = [NUM_RUC] AND r.PER_PERIODO_TRIB = [PER_PERIODO_TRIB] ORDER BY FEC_REGIS DESC";
	
	/**
	 * Three levels. The inner query keeps distinct (COD_CAR, class, amount) triples from proposed
	 * vouchers with active origin '1' inconsistencies of type '2' or '3'. The middle query
	 * collapses each COD_CAR to one row with its lowest class and highest amount. The outer query
	 * counts vouchers and sums absolute amounts per class. Example: voucher A with amount -100 and
	 * classes '1' and '2' gives two triples, then one row (A,'1',-100), so class '1' gets count 1
	 * and sum 100. A voucher with no inconsistency gets a null class.
	 */
	private static final String QUERY_DASHBOARD_PROPUESTA = "SELECT TB.COD_CLASE, count(1) TOTAL_CP, sum(abs(TB.MTO_TOTAL_CP)) SUM_MTO_TOTAL_CP FROM (SELECT T.COD_CAR, min(T.COD_CLASE) COD_CLASE, max(T.MTO_TOTAL_CP) MTO_TOTAL_CP FROM (SELECT DISTINCT p.COD_CAR, i.COD_CLASE, p.MTO_TOTAL_CP FROM PROPCOMP P left join INCONSIST i on p.NUM_RUC = i.NUM_RUC and p.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA and p.COD_CAR = i.COD_CAR AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_ORIGEN = '1' AND i.COD_ESTADO = '1' WHERE p.NUM_RUC = [NUM_RUC] AND p.PER_PERI_TRIBUTA = [PER_PERIODO_TRIB] AND p.COD_SITUACION = '1') AS T GROUP BY T.COD_CAR) AS TB GROUP BY TB.COD_CLASE";

	/**
	 * Same three-level count as the proposal query, but over NOINCLCOMP, with inconsistencies
	 * limited to origin '2'.
	 */
	private static final String QUERY_DASHBOARD_NO_INCLUIDO = "SELECT TB.COD_CLASE, count(1) TOTAL_CP, sum(abs(TB.MTO_TOTAL_CP)) SUM_MTO_TOTAL_CP FROM (SELECT T.COD_CAR, min(T.COD_CLASE) COD_CLASE, max(T.MTO_TOTAL_CP) MTO_TOTAL_CP FROM (SELECT DISTINCT p.COD_CAR, i.COD_CLASE, p.MTO_TOTAL_CP from NOINCLCOMP p left join INCONSIST i on p.NUM_RUC = i.NUM_RUC and p.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA and p.COD_CAR = i.COD_CAR AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_ESTADO = '1' AND i.COD_ORIGEN = '2' WHERE p.NUM_RUC = [NUM_RUC] AND p.PER_PERI_TRIBUTA = [PER_PERIODO_TRIB] AND p.COD_SITUACION = '1') AS T GROUP BY T.COD_CAR) AS TB GROUP BY TB.COD_CLASE";

	/**
	 * Same count over COMPLIBRO rows that belong to a CABREGLBRO header (joined on RUC, period,
	 * register type, book and later-adjustment number), with origin '3' inconsistencies. The
	 * situation filter applies to the detail row c.
	 */
	private static final String QUERY_DASHBOARD_PRELIMINAR = "SELECT TB.COD_CLASE, count(1) TOTAL_CP, sum(abs(TB.MTO_TOTAL_CP)) SUM_MTO_TOTAL_CP FROM (SELECT T.COD_CAR, min(T.COD_CLASE) COD_CLASE, max(T.MTO_TOTAL_CP) MTO_TOTAL_CP FROM (SELECT DISTINCT c.COD_CAR, i.COD_CLASE, c.MTO_TOTAL_CP FROM CABREGLBRO p inner join COMPLIBRO c on p.NUM_RUC = c.NUM_RUC and p.PER_PERI_TRIBUTA = c.PER_PERI_TRIBUTA and p.COD_TIPO_REGIST = c.COD_TIPO_REGIST and p.COD_LIBRO = c.COD_LIBRO and p.NUM_AJUSTE_POSTERIOR = c.NUM_AJUSTE_POSTERIOR left join INCONSIST i on c.NUM_RUC = i.NUM_RUC and c.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA and c.COD_CAR = i.COD_CAR AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_ESTADO = '1' AND i.COD_ORIGEN = '3' WHERE p.NUM_RUC = [NUM_RUC] AND p.PER_PERI_TRIBUTA = [PER_PERIODO_TRIB] AND c.COD_SITUACION = '1') AS T GROUP BY T.COD_CAR) AS TB GROUP BY TB.COD_CLASE";

	/**
	 * Unlike the other dashboard queries, the inconsistencies come from INCONSLIBRO, joined on the
	 * full book key plus COD_CAR, and no origin filter is applied.
	 */
	private static final String QUERY_DASHBOARD_REG_RVIE = "SELECT TB.COD_CLASE, count(1) TOTAL_CP, sum(abs(TB.MTO_TOTAL_CP)) SUM_MTO_TOTAL_CP FROM (SELECT T.COD_CAR, min(T.COD_CLASE) COD_CLASE, max(T.MTO_TOTAL_CP) MTO_TOTAL_CP FROM (SELECT DISTINCT c.COD_CAR, i.COD_CLASE, c.MTO_TOTAL_CP from CABREGLBRO p inner join COMPLIBRO c on p.NUM_RUC = c.NUM_RUC and p.PER_PERI_TRIBUTA = c.PER_PERI_TRIBUTA and p.COD_TIPO_REGIST = c.COD_TIPO_REGIST and p.COD_LIBRO = c.COD_LIBRO AND p.NUM_AJUSTE_POSTERIOR = c.NUM_AJUSTE_POSTERIOR left join INCONSLIBRO i on c.NUM_RUC = i.NUM_RUC and c.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA and c.COD_TIPO_REGIST = i.COD_TIPO_REGIST and c.COD_LIBRO = i.COD_LIBRO AND c.NUM_AJUSTE_POSTERIOR = i.NUM_AJUSTE_POSTERIOR AND c.COD_CAR = i.COD_CAR AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_ESTADO = '1'WHERE p.NUM_RUC = [NUM_RUC] AND p.PER_PERI_TRIBUTA = [PER_PERIODO_TRIB] AND c.COD_SITUACION = '1') AS T GROUP BY T.COD_CAR) AS TB GROUP BY TB.COD_CLASE";
	
	/**
	 * Token texts searched for by String.replace in the templates above; each must match its
	 * template character for character or the token stays in the SQL.
	 */
	private static final String Q_COD_TIPO_RESUMEN = "[COD_TIPO_RESUMEN]";
	private static final String Q_NUM_RUC = "[NUM_RUC]";
	private static final String Q_PER_PERIODO_TRIB = "[PER_PERIODO_TRIB]";
	private static final String Q_OFFSETT = "[OFFSETT]";
	private static final String Q_TOTAL_FILAS = "[TOTAL_FILAS]";
	/**
	 * Column alias shared by the counting queries and read back by name.
	 */
	private static final String ROW_COUNT = "row_count";
	
	/**
	 * The three public templates filter only by RUC (quoted inside the template) and period, so
	 * they return rows of every summary type.
	 */
	public static final String QUERY_MIGRAR_RESUMEN_CONSOLIDADO = "select * from RESCONSOL r where r.NUM_RUC = '[NUM_RUC]' AND r.PER_PERIODO_TRIB = [PER_PERIODO_TRIB]";
	public static final String QUERY_MIGRAR_RESUMEN_CABECERA = "select * from RESCOMP r where r.NUM_RUC = '[NUM_RUC]' AND r.PER_PERIODO_TRIB = [PER_PERIODO_TRIB]";
	public static final String QUERY_MIGRAR_RESUMEN_DETALLE = "select r.*, p.DES_PARAMETRO DES_COD_TIPO_CDP from RESCONSTIPCP r left join PARAMETRO p on r.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5038' where r.NUM_RUC = '[NUM_RUC]' AND r.PER_PERIODO_TRIB = [PER_PERIODO_TRIB]";
	
	public ResumenComprobanteDAO() {
		super(new ResConsTipCP());
	}
	
	/**
	 * The summary type picks the dashboard query: "1" proposal, "2" preliminary, "3" not included,
	 * "4" the INCONSLIBRO-based register. Codes 2 and 3 are not in the order the constants are
	 * declared. Both tokens become JDBC "?" markers and are bound positionally. Any other code
	 * leaves sentencia as the empty string. Returns one DashResComp per class group, and an empty
	 * list when no voucher matches.
	 */
	public List<DashResComp> getDashboardResumenComprobante( Connection conexion, String tipoResumen, String numRuc, String periodo) 
			throws ExceptionBD
	{
		
		try {
			String sentencia = "";
			List<DashResComp> detalle = new ArrayList<DashResComp>();
			
			switch (tipoResumen) {
			case "1":
				sentencia = QUERY_DASHBOARD_PROPUESTA
				.replace(Q_NUM_RUC, "?")
				.replace(Q_PER_PERIODO_TRIB, "?");
				break;
				
			case "2":
				sentencia = QUERY_DASHBOARD_PRELIMINAR
				.replace(Q_NUM_RUC, "?")
				.replace(Q_PER_PERIODO_TRIB, "?");
				break;
				
			case "3":
				sentencia = QUERY_DASHBOARD_NO_INCLUIDO
				.replace(Q_NUM_RUC, "?")
				.replace(Q_PER_PERIODO_TRIB, "?");
				break;
				
			case "4":
				sentencia = QUERY_DASHBOARD_REG_RVIE
				.replace(Q_NUM_RUC, "?")
				.replace(Q_PER_PERIODO_TRIB, "?");
				break;

			default:
				break;
			}

			DashResComp obj = null;
			
			try ( PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia); ) 
			{
				// RUC is bound first and period second because the RUC condition comes before the
				// period condition in every dashboard WHERE clause; swapping these would compare
				// each column with the other value.
				sqlQuery.setString(1, numRuc);
				sqlQuery.setString(2, periodo);
				try ( ResultSet result = sqlQuery.executeQuery(); ) {
					while (result.next()) {
						// The labels are read in lower case while the SQL aliases are upper case;
						// JDBC matches column labels without regard to case.
						obj = new DashResComp(result.getString("cod_clase"), result.getInt("total_cp"), 
								result.getDouble("sum_mto_total_cp") );
						detalle.add(obj);
					}
				}
			}
			return detalle;
			
		}catch (Exception ex) {
			// Only the message is logged here; the full exception travels as the cause of
			// ExceptionBD.
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Adds up CNT_DOCUMENTOS over every RESCONSTIPCP row of the given summary type, across all
	 * RUCs and periods, with the type bound as a parameter.
	 */
	public int getTotalComprobante(Connection conexion, String tipoResumen) throws ExceptionBD
	{
		try {

			String sentencia = "select sum(CNT_DOCUMENTOS) row_count from RESCONSTIPCP WHERE COD_TIPO_RESUMEN = ?";
			
			int total = 0;
			
			try ( PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia);)
			{
				sqlQuery.setString(1, tipoResumen);
				try ( ResultSet rs = sqlQuery.executeQuery();) {
				
					// An aggregate without GROUP BY always yields exactly one row, so next() is
					// not checked. When no row matches, SUM is SQL NULL and getInt returns 0.
					rs.next(); 
					total = rs.getInt(ROW_COUNT);
				}
			}
			
			return total;
			
		}catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Counts every row of one table chosen by code: "1" PROPCOMP, "2" COMPLIBRO, "3" INCONSIST. No
	 * RUC or period filter is applied.
	 */
	public int getTotalComprobantes( Connection conexion, String tipoResumen ) 
			throws ExceptionBD
	{
		try {
			String sentencia = "select count(1) as row_count from [TABLA]";
			
			switch (tipoResumen) {
			case "1":
				sentencia = sentencia.replace("[TABLA]", "PROPCOMP");
				break;
				
			case "2":
				sentencia = sentencia.replace("[TABLA]", "COMPLIBRO");
				break;
				
			case "3":
				sentencia = sentencia.replace("[TABLA]", "INCONSIST");
				break;
				
			default:
				break;
			}

			int total = 0;
			
			try ( PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia);)
			{
				try ( ResultSet rs = sqlQuery.executeQuery();) {
				
					// count(1) always returns one row, so the unchecked next() is enough.
					rs.next(); 
					total = rs.getInt("row_count");
				}
			}
			return total;
		}catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Counts RESCONSTIPCP rows for one summary type, RUC and period. The three values are spliced
	 * into the text rather than bound, so each must already be valid SQL literal text; an empty
	 * string would leave an incomplete comparison.
	 */
	public int getCountResumenComprobante( Connection conexion, String tipoResumen, String numRuc, String periodo ) 
			throws ExceptionBD
	{
		try {
			String sentencia = QUERY_COUNT_RES
					.replace(Q_COD_TIPO_RESUMEN, tipoResumen)
					.replace(Q_NUM_RUC, numRuc)
					.replace(Q_PER_PERIODO_TRIB, periodo);
			int total = 0;
			
			try ( PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia);)
			{
				try ( ResultSet rs = sqlQuery.executeQuery();) {
				
					rs.next(); 
					total = rs.getInt("row_count");
				}
			}
			return total;
		}catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Same splicing as getCountResumenComprobante, applied to the RESCOMP header table.
	 */
	public int getCountResComp( Connection conexion, String tipoResumen, String numRuc, String periodo ) 
			throws ExceptionBD
	{
		try {
			// count en la tabla RESCOMP
			String sentencia = QUERY_COUNT_RES_COMP
					.replace(Q_COD_TIPO_RESUMEN, tipoResumen)
					.replace(Q_NUM_RUC, numRuc)
					.replace(Q_PER_PERIODO_TRIB, periodo);
			int total = 0;
			
			try ( PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia);)
			{
				try ( ResultSet rs = sqlQuery.executeQuery();) {
				
					rs.next(); 
					total = rs.getInt("row_count");
				}
			}
			return total;
		}catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Returns the RESCONSOL row for one summary type, RUC and period, or null when none exists. If
	 * several rows match, each iteration overwrites resConsol and the last one read is returned.
	 */
	public ResConsol getResumenConsolidado( Connection conexion, String tipoResumen, String numRuc, String periodo) 
			throws ExceptionBD
	{
		try {
			String sentencia = QUERY_RES_CONSOL
					.replace(Q_COD_TIPO_RESUMEN, tipoResumen)
					.replace(Q_NUM_RUC, numRuc)
					.replace(Q_PER_PERIODO_TRIB, periodo);

			ResConsol resConsol = null;
			java.util.Date fecRegis;
			java.util.Date fecModif;
			
			try ( PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia); 
					ResultSet result = sqlQuery.executeQuery(); ) 
			{
				while (result.next()) {
                    // Dates are read as text and parsed with the shared date-time converter; the
                    // null check keeps a NULL column as a null Date instead of handing null to the
                    // converter.
                    fecRegis = result.getString("fec_regis") == null ? null : FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(result.getString("fec_regis"));
                    fecModif = result.getString("fec_modif") == null ? null : FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(result.getString("fec_modif"));
                    

	                 resConsol = new ResConsol(result.getInt("cod_tipo_resumen"),
							result.getString("num_ruc"), result.getInt("per_periodo_trib"),
													    result.getString("mto_tot_val_fac_ex"),
														result.getString("mto_tot_bi_gravada"),
														result.getString("mto_total_dscto_bi"),
														result.getString("mto_total_igv"),
														result.getString("mto_total_dscto_igv"),
														result.getString("mto_total_exonerado"),
														result.getString("mto_total_inafecto"),
														result.getString("mto_total_isc"),
														result.getString("mto_total_bi_ivap"),
														result.getString("mto_total_ivap"),
														result.getString("mto_total_icbp"),
														result.getString("mto_total_otros_trib"),
														result.getString("mto_sum_total_cp"),
														result.getString("mto_total_valor_fob"),
														result.getString("mto_tot_valref_opg"),
														result.getString("cod_usuregis"),
														result.getString("cod_usumodif"),
														fecRegis,
														fecModif
														);
				}
			}
			return resConsol;
			
		}catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * tipo 0 returns one page, tipo 1 returns every row, and the order is newest first in both.
	 * pag is zero-based: pag 2 with rows 10 gives offset 20, so LIMIT 20,10 returns rows 21 to 30.
	 */
	public List<ResConsTipCP> getResumenComprobante( Connection conexion, int tipo, int pag, int rows, String tipoResumen, String numRuc, String periodo) 
			throws ExceptionBD
	{
		try {
			List<ResConsTipCP> list = new ArrayList<ResConsTipCP>();
			int offset =  pag * rows;
			String sentencia = "";
			
			switch (tipo) {
			case 0:
				sentencia = QUERY_PAG_LIST_RES
				.replace(Q_COD_TIPO_RESUMEN, tipoResumen)
				.replace(Q_NUM_RUC, numRuc)
				.replace(Q_PER_PERIODO_TRIB, periodo)
				.replace(Q_OFFSETT, String.valueOf(offset))
				.replace(Q_TOTAL_FILAS, String.valueOf(rows));
				break;
				
			case 1:
				sentencia = QUERY_TOTAL_LIST_RES
				.replace(Q_COD_TIPO_RESUMEN, tipoResumen)
				.replace(Q_NUM_RUC, numRuc)
				.replace(Q_PER_PERIODO_TRIB, periodo);
				break;

			default:
				break;
			}
			
	        // Created on each call because SimpleDateFormat keeps mutable parse state and this DAO
	        // is shared through INSTANCE.
	        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			
			try ( PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia); 
					ResultSet result = sqlQuery.executeQuery(); ) 
			{
				while (result.next()) {

					// fec_regis is parsed with a date-only pattern; DateFormat.parse(String) stops
					// after the date and ignores the rest, so any time of day is dropped. For a
					// NULL column getDate also yields null. fec_modif, by contrast, comes straight
					// from getDate.
					String fecha_registro = result.getString("fec_regis");

					Date fecha_registro_date;

					if (fecha_registro == null){
						fecha_registro_date = result.getDate("fec_regis");
					}else{
						fecha_registro_date = dateFormat.parse(fecha_registro);
					}
					
					 list.add(new ResConsTipCP(result.getInt("cod_tipo_resumen"),
								result.getString("num_ruc"), result.getInt("per_periodo_trib"),
														    result.getString("cod_tipo_cdp"),
														    result.getString("des_cod_tipo_cdp"),
														    result.getInt("cnt_documentos"),
															result.getString("mto_tot_val_facexp"),
															result.getString("mto_tot_bi_gravada"),
															result.getString("mto_tot_dscto_bi"),
															result.getString("mto_tot_igv"),
															result.getString("mto_tot_dscto_igv"),
															result.getString("mto_tot_exonerado"),
															result.getString("mto_tot_inafecto"),
															result.getString("mto_tot_isc"),
															result.getString("mto_tot_bi_ivap"),
															result.getString("mto_tot_ivap"),
															result.getString("mto_tot_icbp"),
															result.getString("mto_tot_otros_trib"),
															result.getString("mto_sum_total_cp"),
															result.getString("cod_usuregis"),
															result.getString("cod_usumodif"),
															fecha_registro_date,
															result.getDate("fec_modif")
															));
				}
			}
			return list;
			
		}catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Reads the same table as getResumenComprobante but without the PARAMETRO join, so it calls
	 * the ResConsTipCP constructor that takes no type description. Returns an empty list when
	 * nothing matches.
	 */
	public List<ResConsTipCP> getValidaResumenComprobante( Connection conexion, String tipoResumen, String numRuc, String periodo) 
			throws ExceptionBD
	{
		try {
			List<ResConsTipCP> list = new ArrayList<ResConsTipCP>();
			String sentencia = "";
						
			sentencia = QUERY_RES_CONS_TIP_CP
				.replace(Q_COD_TIPO_RESUMEN, tipoResumen)
				.replace(Q_NUM_RUC, numRuc)
				.replace(Q_PER_PERIODO_TRIB, periodo);
			
			try ( PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia); 
					ResultSet result = sqlQuery.executeQuery(); ) 
			{
				while (result.next()) {
					
					 list.add(new ResConsTipCP(result.getInt("cod_tipo_resumen"),
								result.getString("num_ruc"), result.getInt("per_periodo_trib"),
														    result.getString("cod_tipo_cdp"),
														    result.getInt("cnt_documentos"),
															result.getString("mto_tot_val_facexp"),
															result.getString("mto_tot_bi_gravada"),
															result.getString("mto_tot_dscto_bi"),
															result.getString("mto_tot_igv"),
															result.getString("mto_tot_dscto_igv"),
															result.getString("mto_tot_exonerado"),
															result.getString("mto_tot_inafecto"),
															result.getString("mto_tot_isc"),
															result.getString("mto_tot_bi_ivap"),
															result.getString("mto_tot_ivap"),
															result.getString("mto_tot_icbp"),
															result.getString("mto_tot_otros_trib"),
															result.getString("mto_sum_total_cp"),
															result.getString("cod_usuregis"),
															result.getString("cod_usumodif"),
															result.getDate("fec_regis"),
															result.getDate("fec_modif")
															));
				}
			}
			return list;
			
		}catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Inserta una entidad en la tabla RESCONSOL.
	 * 
	 * @param resConsol objeto que representa la entidad RESCONSOL.
	 * @return 0.
	 * @throws ExceptionBD operacion fallida.
	 */
	public Integer insertaResConSol(ResConsol resConsol, Connection conexion) throws ExceptionBD
	{
		try {
			String sentencia = getSentenceInsert(
					"RESCONSOL",
					"cod_tipo_resumen",
					"num_ruc",
					"per_periodo_trib",
					"mto_tot_val_fac_ex",
					"mto_tot_bi_gravada",
					"mto_total_dscto_bi",
					"mto_total_igv",
					"mto_total_dscto_igv",
					"mto_total_exonerado",
					"mto_total_inafecto",
					"mto_total_isc",
					"mto_total_bi_ivap",
					"mto_total_ivap",
					"mto_total_icbp",
					"mto_total_otros_trib",
					"mto_sum_total_cp",
					"mto_total_valor_fob",
	                "mto_tot_valref_opg",
					"cod_usuregis",
					"fec_regis");

			try (PreparedStatement ps = conexion.prepareStatement(sentencia);){

			if (resConsol != null) {
				ps.setInt(1, resConsol.getCod_tipo_resumen());
				ps.setString(2, resConsol.getNum_ruc());
				ps.setInt(3, resConsol.getPer_periodo_trib());
				ps.setString(4,
				resConsol.getMto_tot_val_fac_ex().toString());
				ps.setString(5,
				resConsol.getMto_tot_bi_gravada().toString());
				ps.setString(6,
				resConsol.getMto_total_dscto_bi().toString());
				ps.setString(7, resConsol.getMto_total_igv().toString());
				ps.setString(8,
				resConsol.getMto_total_dscto_igv().toString());
				ps.setString(9,
				resConsol.getMto_total_exonerado().toString());
				ps.setString(10,
				resConsol.getMto_total_inafecto().toString());
				ps.setString(11, resConsol.getMto_total_isc().toString());
				ps.setString(12,
				resConsol.getMto_total_bi_ivap().toString());
				ps.setString(13, resConsol.getMto_total_ivap().toString());
				ps.setString(14, resConsol.getMto_total_icbp().toString());
				ps.setString(15,
				resConsol.getMto_total_otros_trib().toString());
				ps.setString(16,
				resConsol.getMto_sum_total_cp().toString());
				ps.setString(17,
				resConsol.getMto_total_valor_fob().toString());
				ps.setString(18,
						resConsol.getMto_tot_valref_opg().toString());
				ps.setString(19, resConsol.getCod_usuregis());
				ps.setString(20,
				FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				ps.execute();
			}
		}
		} catch (Exception ex) {
			// Unlike the read methods, failures here are not logged before being wrapped.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), ex);
		}

		return 0;
	}
	
	/**
	 * Inserta una entidad en la tabla RESCOMP.
	 * 
	 * @param resComp objeto que representa la entidad RESCOMP.
	 * @return 0.
	 * @throws ExceptionBD operacion fallida.
	 */
	public Integer insertaResComp(ResComp resComp, Connection conexion) throws ExceptionBD
	{
		try {
			String sentencia = getSentenceInsert(
					"RESCOMP",
					"cod_tipo_resumen",
					"num_ruc",
					"per_periodo_trib",
					"des_tipo_resumen",
					"cod_usuregis",
					"fec_regis");
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);){
	
				if (resComp != null) {
					ps.setInt(1, resComp.getCod_tipo_resumen());
					ps.setString(2, resComp.getNum_ruc());
					ps.setInt(3, resComp.getPer_periodo_trib());
					ps.setString(4,resComp.getDes_tipo_resumen());
					ps.setString(5, resComp.getCod_usuregis());
					ps.setString(6, resComp.getFec_regis());
					ps.execute();
				}
			}
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), ex);
		}

		return 0;
	}
	
	/**
	 * Inserta una lista de entidades en la tabla RESCONSTIPCP.
	 * 
	 * @param elementos objetos que representan la entidad RESCONSTIPCP.
	 * @return 0.
	 * @throws ExceptionBD operacion fallida.
	 */
	public Integer insertaListaResConTip( List<ResConsTipCP> elementos, Connection conexion) throws ExceptionBD
	{
		try {
			String sentencia = getSentenceInsert(
					"RESCONSTIPCP",
					"cod_tipo_resumen",
					"num_ruc",
					"per_periodo_trib",
					"cod_tipo_cdp",
					"cnt_documentos",
					"mto_tot_val_facexp",
					"mto_tot_bi_gravada",
					"mto_tot_dscto_bi",
					"mto_tot_igv",
					"mto_tot_dscto_igv",
					"mto_tot_exonerado",
					"mto_tot_inafecto",
					"mto_tot_isc",
					"mto_tot_bi_ivap",
					"mto_tot_ivap",
					"mto_tot_icbp",
					"mto_tot_otros_trib",
					"mto_sum_total_cp",
					"cod_usuregis",
					"fec_regis");
	
			Integer ctdEntidades = 0;
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);){
		
				for (ResConsTipCP elemento : elementos) {
					ps.setInt(1, elemento.getCod_tipo_resumen());
					ps.setString(2, elemento.getNum_ruc());
					ps.setInt(3, elemento.getPer_periodo_trib());
					ps.setString(4, elemento.getCod_tipo_cdp());
					ps.setInt(5, elemento.getCnt_documentos());
					ps.setString(6,	elemento.getMto_tot_val_facexp().toString());
					ps.setString(7,	elemento.getMto_tot_bi_gravada().toString());
					ps.setString(8,	elemento.getMto_tot_dscto_bi().toString());
					ps.setString(9, elemento.getMto_tot_igv().toString());
					ps.setString(10,	elemento.getMto_tot_dscto_igv().toString());
					ps.setString(11,	elemento.getMto_tot_exonerado().toString());
					ps.setString(12,	elemento.getMto_tot_inafecto().toString());
					ps.setString(13, elemento.getMto_tot_isc().toString());
					ps.setString(14,	elemento.getMto_tot_bi_ivap().toString());
					ps.setString(15, elemento.getMto_tot_ivap().toString());
					ps.setString(16, elemento.getMto_tot_icbp().toString());
					ps.setString(17,	elemento.getMto_tot_otros_trib().toString());
					ps.setString(18,	elemento.getMto_sum_total_cp().toString());
					ps.setString(19, elemento.getCod_usuregis());
					ps.setString(20,
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					ps.addBatch();
					ctdEntidades++;
					// ejecuta el lote cada 5000 registros y al llegar al ultimo
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
						ps.executeBatch();
					}
				}
			}
		} catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), ex);
		}

		return 0;
	}
	

	/**
	 * Elimina los registros de RESCONSTIPCP, RESCONSOL y RESCOMP del periodo.
	 * 
	 * @param resConsTipCP : tipo de resumen, RUC y periodo a eliminar.
	 * @return 0
	 */
	public Integer deleteResumenComprobantePeriodo(ResConsTipCP resConsTipCP, Connection conexion)
			throws ExceptionBD 
	{
		try {
			// RESCONSTIPCP
			
			SentenciaWhere[] sentenciaWheres = Arrays.asList(
					SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL, resConsTipCP.getCod_tipo_resumen()
							.toString(), OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, resConsTipCP.getNum_ruc(),
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_periodo_trib", ComparadorWhere.IGUAL,
							resConsTipCP.getPer_periodo_trib().toString())).toArray(new SentenciaWhere[] {});
			String sentencia = getSentenceDelete("RESCONSTIPCP", sentenciaWheres);
			LOGGER.info("sentencia:"+sentencia);

			try(PreparedStatement ps = conexion.prepareStatement(sentencia);){
				ps.execute();
			}
			
			// RESCONSOL
			sentenciaWheres = Arrays.asList(
					SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL, resConsTipCP.getCod_tipo_resumen()
							.toString(), OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, resConsTipCP.getNum_ruc(),
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_periodo_trib", ComparadorWhere.IGUAL,
							resConsTipCP.getPer_periodo_trib().toString())).toArray(new SentenciaWhere[] {});
			sentencia = getSentenceDelete("RESCONSOL", sentenciaWheres);
			LOGGER.info("sentencia:"+sentencia);

			try(PreparedStatement ps = conexion.prepareStatement(sentencia);){
				ps.execute();
			}
			
			// RESCOMP
			sentenciaWheres = Arrays.asList(
					SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL, resConsTipCP.getCod_tipo_resumen()
							.toString(), OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, resConsTipCP.getNum_ruc(),
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_periodo_trib", ComparadorWhere.IGUAL,
							resConsTipCP.getPer_periodo_trib().toString())).toArray(new SentenciaWhere[] {});
			sentencia = getSentenceDelete("RESCOMP", sentenciaWheres);
			LOGGER.info("sentencia:"+sentencia);

			try(PreparedStatement ps = conexion.prepareStatement(sentencia);){
				ps.execute();
			}
		}
		catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), ex);
		}

		return 0;
	}
	
	/**
	 * Elimina un ResConsTipCP
	 * 
	 * @param resConsTipCP : tipo de resumen, RUC y periodo a eliminar.
	 * @return 0
	 */
	public Integer deleteResConTip(ResConsTipCP resConsTipCP, Connection conexion)
			throws ExceptionBD 
	{
		try {
			// RESCONSTIPCP
			SentenciaWhere[] sentenciaWheres = Arrays.asList(
					SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL, resConsTipCP.getCod_tipo_resumen()
							.toString(), OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, resConsTipCP.getNum_ruc(),
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_periodo_trib", ComparadorWhere.IGUAL,
							resConsTipCP.getPer_periodo_trib().toString())).toArray(new SentenciaWhere[] {});
			String sentencia = getSentenceDelete("RESCONSTIPCP", sentenciaWheres);
			if (FuncionesGenerales.isDebug) {
				LOGGER.debug("sentencia:"+sentencia);
			}

			try (PreparedStatement ps = conexion.prepareStatement(sentencia);){
				ps.execute();
			}
		}
		catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), ex);
		}

		return 0;
	}
	
	/**
	 * Actualiza una entidad en la tabla RESCONSOL.
	 * 
	 * @param resConsol objeto que representa la entidad RESCONSOL.
	 * @return 0.
	 * @throws ExceptionBD operacion fallida.
	 */
	public Integer updateResumenConso( ResConsol resConsol, Connection conexion)
			throws ExceptionBD 
	{
		try {
			// Each value is wrapped in single quotes here, so a null amount becomes the text
			// 'null' through string concatenation. fec_modif is stamped with the current time.
			SentenciaSet[] sentenciaSets = Arrays.asList(
					SentenciaSet.getNew("mto_tot_val_fac_ex", ComparadorSet.IGUAL, "'" + resConsol.getMto_tot_val_fac_ex() + "'"),
					SentenciaSet.getNew("mto_tot_bi_gravada", ComparadorSet.IGUAL, "'" + resConsol.getMto_tot_bi_gravada() + "'"),
					SentenciaSet.getNew("mto_total_dscto_bi", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_dscto_bi() + "'"),
					SentenciaSet.getNew("mto_total_igv", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_igv() + "'"),
					SentenciaSet.getNew("mto_total_dscto_igv", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_dscto_igv() + "'"),
					SentenciaSet.getNew("mto_total_exonerado", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_exonerado() + "'"),
					SentenciaSet.getNew("mto_total_inafecto", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_inafecto() + "'"),
					SentenciaSet.getNew("mto_total_isc", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_isc() + "'"),
					SentenciaSet.getNew("mto_total_bi_ivap", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_bi_ivap() + "'"),
					SentenciaSet.getNew("mto_total_ivap", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_ivap() + "'"),
					SentenciaSet.getNew("mto_total_icbp", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_icbp() + "'"),
					SentenciaSet.getNew("mto_total_otros_trib", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_otros_trib() + "'"),
					SentenciaSet.getNew("mto_sum_total_cp", ComparadorSet.IGUAL, "'" + resConsol.getMto_sum_total_cp() + "'"),
					SentenciaSet.getNew("mto_total_valor_fob", ComparadorSet.IGUAL, "'" + resConsol.getMto_total_valor_fob() + "'"),
					SentenciaSet.getNew("mto_tot_valref_opg", ComparadorSet.IGUAL, "'" + resConsol.getMto_tot_valref_opg() + "'"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "'" + resConsol.getCod_usumodif() + "'"), 
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL,"'" +
							FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()) 
							+ "'")).toArray(new SentenciaSet[] {});
			SentenciaWhere[] sentenciaWheres = Arrays.asList(
					SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL, resConsol.getCod_tipo_resumen()
							.toString(), OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "'" + resConsol.getNum_ruc() + "'",
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_periodo_trib", ComparadorWhere.IGUAL,
							resConsol.getPer_periodo_trib().toString())).toArray(new SentenciaWhere[] {});
			String sentencia = getSentenceUpdate("RESCONSOL", sentenciaSets, sentenciaWheres);
			if (FuncionesGenerales.isDebug) {
				LOGGER.debug("sentencia:"+sentencia);
			}
		
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);){
				ps.execute();
			}
		}catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), ex);
		}
	
		return 0;
	}
	
	/**
	 * Returns every RESCOMP header of a RUC and period, one per summary type present. The dates
	 * stay as the strings the driver returns. Returns an empty list when nothing matches.
	 */
	public List<ResComp> listaCabeceraResumenPorPeriodo( String numRuc, String periodo, Connection conexion)
			throws ExceptionBD 
	{
	
		try {
			String sentencia = QUERY_MIGRAR_RESUMEN_CABECERA
					.replace(Q_NUM_RUC, numRuc)
					.replace(Q_PER_PERIODO_TRIB, periodo);
			
			List<ResComp> lista = new ArrayList<ResComp>();
			
			try(PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia); 
					ResultSet result = sqlQuery.executeQuery();){
				while (result.next()) {
					lista.add(new ResComp(result.getInt("cod_tipo_resumen"),
							result.getString("num_ruc"), result.getInt("per_periodo_trib"),
												    result.getString("des_tipo_resumen"),
												    result.getString("cod_usuregis"),
												    result.getString("cod_usumodif"),
												    result.getString("fec_regis"),
												    result.getString("fec_modif")));
				}
			}
			
			return lista;
			
		}catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Overload of the paged list method that returns a single RESCOMP header. The extra
	 * summary-type condition is appended to the header template as a bound "?" parameter, while
	 * RUC and period are spliced in. Returns null when there is no match, and the last row read
	 * when there are several.
	 */
	public ResComp getResumenComprobante( Connection conexion, String tipoResumen, String numRuc, String periodo) 
			throws ExceptionBD
	{
		try {
			String sentencia = QUERY_MIGRAR_RESUMEN_CABECERA
					.replace(Q_NUM_RUC, numRuc)
					.replace(Q_PER_PERIODO_TRIB, periodo);

			ResComp resComp = null;
			
			try ( PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia + " AND r.COD_TIPO_RESUMEN = ?"); ) 
			{
				sqlQuery.setString(1, tipoResumen);
				try ( ResultSet result = sqlQuery.executeQuery(); ) {
				while (result.next()) {
					resComp = new ResComp(result.getInt("cod_tipo_resumen"),
							result.getString("num_ruc"), result.getInt("per_periodo_trib"),
												    result.getString("des_tipo_resumen"),
												    result.getString("cod_usuregis"),
												    result.getString("cod_usumodif"),
												    result.getString("fec_regis"),
												    result.getString("fec_modif")
												    );
				}
				}
			}
			return resComp;
			
		}catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Returns the detail rows of every summary type for a RUC and period, each with its PARAMETRO
	 * description (null when the join finds none). Both dates are read with getDate.
	 */
	public List<ResConsTipCP> listaDetalleResumenPorPeriodo( String numRuc, String periodo, Connection conexion)
			throws ExceptionBD 
	{
	
		try {
			String sentencia = QUERY_MIGRAR_RESUMEN_DETALLE
					.replace(Q_NUM_RUC, numRuc)
					.replace(Q_PER_PERIODO_TRIB, periodo);
			
			List<ResConsTipCP> lista = new ArrayList<ResConsTipCP>();
			
			try (PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia); 
					ResultSet result = sqlQuery.executeQuery();) 
			{
				while (result.next()) {
					lista.add(new ResConsTipCP(result.getInt("cod_tipo_resumen"),
							result.getString("num_ruc"), result.getInt("per_periodo_trib"),
													    result.getString("cod_tipo_cdp"),
													    result.getString("des_cod_tipo_cdp"),
													    result.getInt("cnt_documentos"),
														result.getString("mto_tot_val_facexp"),
														result.getString("mto_tot_bi_gravada"),
														result.getString("mto_tot_dscto_bi"),
														result.getString("mto_tot_igv"),
														result.getString("mto_tot_dscto_igv"),
														result.getString("mto_tot_exonerado"),
														result.getString("mto_tot_inafecto"),
														result.getString("mto_tot_isc"),
														result.getString("mto_tot_bi_ivap"),
														result.getString("mto_tot_ivap"),
														result.getString("mto_tot_icbp"),
														result.getString("mto_tot_otros_trib"),
														result.getString("mto_sum_total_cp"),
														result.getString("cod_usuregis"),
														result.getString("cod_usumodif"),
														result.getDate("fec_regis"),
														result.getDate("fec_modif")
														));
				}
			}
			return lista;
			
		}catch (Exception ex) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
	
	/**
	 * Returns the consolidated rows of every summary type for a RUC and period. Unlike
	 * getResumenConsolidado, the dates are read with getDate rather than parsed from text. Returns
	 * an empty list when nothing matches.
	 */
	public List<ResConsol> listaConsolidadoResumenPorPeriodo( String numRuc, String periodo, Connection conexion) 
			throws ExceptionBD
	{

		try {
			String sentencia = QUERY_MIGRAR_RESUMEN_CONSOLIDADO
					.replace(Q_NUM_RUC, numRuc)
					.replace(Q_PER_PERIODO_TRIB, periodo);
			
			List<ResConsol> lista = new ArrayList<ResConsol>();
			
			try (PreparedStatement sqlQuery = conexion
					.prepareStatement(sentencia); 
					ResultSet result = sqlQuery.executeQuery();) 
			{
				while (result.next()) {
					lista.add(new ResConsol(result.getInt("cod_tipo_resumen"),
							result.getString("num_ruc"), result.getInt("per_periodo_trib"),
													    result.getString("mto_tot_val_fac_ex"),
														result.getString("mto_tot_bi_gravada"),
														result.getString("mto_total_dscto_bi"),
														result.getString("mto_total_igv"),
														result.getString("mto_total_dscto_igv"),
														result.getString("mto_total_exonerado"),
														result.getString("mto_total_inafecto"),
														result.getString("mto_total_isc"),
														result.getString("mto_total_bi_ivap"),
														result.getString("mto_total_ivap"),
														result.getString("mto_total_icbp"),
														result.getString("mto_total_otros_trib"),
														result.getString("mto_sum_total_cp"),
														result.getString("mto_total_valor_fob"),
						                                result.getString("mto_tot_valref_opg"),
														result.getString("cod_usuregis"),
														result.getString("cod_usumodif"),
														result.getDate("fec_regis"),
														result.getDate("fec_modif")
														));
					
				}
			}
			return lista;
			
		}catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), ex);
		}
	}
}
