/*
 * Reads and writes per-period summary tables (RESCOMP, RESCOMPCON, RESCOMPTIPCP, RESCOMPCONND,
 * INCONSISTRESUMEN, INCONSLIBRO) for a NUM_RUC over a JDBC connection that the caller supplies and
 * owns. Read methods bind summary type, number, period and book to prepared statements and map
 * each row into a builder-made model object. Insert and update methods build their SQL through
 * helpers inherited from SentenciasRCE and bind by position, so column lists and setter indices
 * must stay in the same order. Any exception in a database method is rethrown as ExceptionBD
 * naming the table. The inconsistency summaries group rows first by COD_CAR and then by class, and
 * calcularResumenInconsistencias folds those class totals into one InconsistResumenRCE.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoRelFiscalEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * SentenciasRCE supplies getSentenceInsert, getSentenceUpdate, getSentenceDelete,
 * getSentenceReplace, getSentenceReplaceSelect and getLoggerFallido. The class holds only
 * constants and no mutable fields, so each call depends only on its arguments and on the
 * connection passed in.
 */
public class ResumenComprobanteRCEDAO extends SentenciasRCE implements Serializable {
	
	private static final long serialVersionUID = 595759511880614922L;
	
	private static final Logger LOGGER = Logger.getLogger(ResumenComprobanteRCEDAO.class);	
	
	/**
	 * Shared instance. Because the DAO keeps no per-call state, callers can reuse it and pass
	 * their own connection on every call.
	 */
	public static final ResumenComprobanteRCEDAO INSTANCE = new ResumenComprobanteRCEDAO();
		
	/**
	 * The DES_TABLA filter sits inside the ON clause of the LEFT JOIN, so a document type with no
	 * parameter description still returns its row, with des_tipo_cdp null. Binds in the order
	 * summary type, number, period, book.
	 */
	private static final String Q_BUSQUEDA_RESUMEN
		= "SELECT r.*, p.DES_PARAMETRO des_tipo_cdp FROM RESCOMPTIPCP r LEFT JOIN PARAMETRO p on r.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5038' WHERE  r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC= ? AND r.PER_PERIODO_TRIB = ? AND r.COD_LIBRO = ?";
	
	/**
	 * Same join and bind order as Q_BUSQUEDA_RESUMEN, but it selects only the code and its
	 * description. Used by obtenerCodTipoCP.
	 */
	private static final String Q_BUSQUEDA_COD_TIPO_CDP
		= "SELECT r.COD_TIPO_CDP, p.DES_PARAMETRO DES_TIPO_CDP FROM RESCOMPTIPCP r LEFT JOIN PARAMETRO p on r.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5038' WHERE  r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC= ? AND r.PER_PERIODO_TRIB = ? AND r.COD_LIBRO = ?";
	
	/**
	 * Differs from Q_BUSQUEDA_COD_TIPO_CDP only in the DES_TABLA value. obtenerCodEstadoCP stores
	 * the selected COD_TIPO_CDP and its description in the estado fields.
	 */
	private static final String Q_BUSQUEDA_COD_ESTADO_CDP
		= "SELECT r.COD_TIPO_CDP, p.DES_PARAMETRO DES_TIPO_CDP FROM RESCOMPTIPCP r LEFT JOIN PARAMETRO p on r.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5028' WHERE  r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC= ? AND r.PER_PERIODO_TRIB = ? AND r.COD_LIBRO = ?";
	
	/**
	 * Binds in the order summary type, number, period, book, which is not the argument order of
	 * getResumenConsolidado.
	 */
	private static final String Q_BUSQUEDA_CONSOLIDADO
		= "select * from RESCOMPCON r WHERE r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC= ? AND r.PER_PERIODO_TRIB = ? AND r.COD_LIBRO = ?";
	
	/**
	 * Template with two kinds of slot. String.format fills the %s slots: the first without quotes,
	 * the other three inside single quotes. The #{campos} token is returned untouched by
	 * exportarResumenConsolidado, for the caller to replace with a column list.
	 */
	private static final String Q_EXPORTAR_CONSOLIDADO 
		= "select #{campos} from RESCOMPCON r WHERE r.COD_TIPO_RESUMEN = %s AND r.NUM_RUC= '%s' AND r.PER_PERIODO_TRIB = '%s' AND r.COD_LIBRO = '%s' ";

	/**
	 * This table names its period column PER_PERI_TRIBUTA, not PER_PERIODO_TRIB as in the RESCOMP
	 * tables.
	 */
	private static final String Q_BUSQUEDA_INCONSI_RESUMEN
		= "select * from INCONSISTRESUMEN r WHERE r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC= ? AND r.PER_PERI_TRIBUTA = ? AND r.COD_LIBRO = ?";
	
	private final String Q_BUSQUEDA_CONSOLIDADO_ND =
			"select * from RESCOMPCONND r WHERE r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC= ? AND r.PER_PERIODO_TRIB = ? AND r.COD_LIBRO = ? ";

	/**
	 * Counts RESCOMP rows for a summary type, number and period across every book. An aggregate
	 * with no GROUP BY always yields exactly one row, and getCountResComp relies on that.
	 */
	private static final String QUERY_COUNT_RES_COMP = 
			"select count(1) row_count from RESCOMP r where r.COD_TIPO_RESUMEN = ? AND r.NUM_RUC = ? AND r.PER_PERIODO_TRIB = ?";
		
	/**
	 * SELECT half of the insert built in insertResCompConND. Six placeholders bind in order:
	 * summary type, registering user and registration date (returned as literal columns), then
	 * number, period and book as filters. Only COD_ESTADO = 1 rows are summed. The filters fix all
	 * three GROUP BY columns, so the query yields one row, or none when nothing matches. Output
	 * column order must match the columnas array in insertResCompConND.
	 */
	private static final String QUERY_RESUMEN_ND =
			"SELECT COD_LIBRO,? COD_TIPO_RESUMEN, NUM_RUC, PER_PERI_TRIBUTA PER_PERIODO_TRIB, COUNT(1) CNT_DOCUMENTOS, SUM(MTO_VAL_ADQUISICIONES) MTO_VAL_ADQUISICIONES , SUM(MTO_OTROS) MTO_OTROS, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP, SUM(MTO_RETENCION) MTO_RETENCION,SUM(MTO_RENTA_BRUTA) MTO_RENTA_BRUTA,SUM(MTO_DEDUC_COSTO) MTO_DEDUC_COSTO,SUM(MTO_RENTA_NETA) MTO_RENTA_NETA,SUM(MTO_IMPUESTO) MTO_IMPUESTO, ? COD_USUREGIS, ? FEC_REGIS FROM NODOMICILIADOS WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ? AND COD_ESTADO = 1 GROUP BY NUM_RUC, PER_PERI_TRIBUTA,COD_LIBRO";
	
	/**
	 * The inner query reduces INCONSIST to one row per COD_CAR, keeping its lowest COD_CLASE and
	 * highest MTO_TOTAL_CP, so a COD_CAR with several inconsistencies is counted once. The outer
	 * query then counts and sums per class. Example: COD_CAR X with rows (class 2, 80) and (class
	 * 1, 120) becomes one row (class 1, 120). The [COND_PRELIMINAR] token must be replaced before
	 * the text is prepared.
	 */
	private static final String QUERY_RESUMEN_INCONSIST = "SELECT COD_CLASE, COUNT(COD_CLASE) CANTIDAD, SUM(MTO_TOTAL_CP) MONTO FROM (SELECT COD_CAR, MIN(COD_CLASE) COD_CLASE, MAX(MTO_TOTAL_CP) MTO_TOTAL_CP FROM INCONSIST WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND  COD_ESTADO = '1' AND COD_ORIGEN = ? AND COD_TIPO_INCONSIS IN ('2','3')[COND_PRELIMINAR]GROUP BY  COD_CAR) GROUP BY COD_CLASE;";
	/**
	 * Same two-level grouping as QUERY_RESUMEN_INCONSIST, but over INCONSLIBRO. It also filters by
	 * book and NUM_AJUSTE_POSTERIOR and always applies the COD_INCONSIS exclusion. Binds in the
	 * order number, period, book, adjustment number.
	 */
	private static final String QUERY_RESUMEN_INCONSIST_LIBRO = "SELECT COD_CLASE, COUNT(COD_CLASE) CANTIDAD, SUM(MTO_TOTAL_CP) MONTO FROM (SELECT COD_CAR, MIN(COD_CLASE) COD_CLASE, MAX(MTO_TOTAL_CP) MTO_TOTAL_CP FROM INCONSLIBRO WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND  COD_ESTADO = '1' AND COD_TIPO_INCONSIS IN ('2','3') AND COD_LIBRO=? AND NUM_AJUSTE_POSTERIOR = ? AND COD_INCONSIS NOT IN ('331','334') GROUP BY  COD_CAR) GROUP BY COD_CLASE;";
	
	
	private static final String P_COD_TIPO_RESUMEN = "[COD_TIPO_RESUMEN]";
	private static final String P_COD_USUREGIS = "[COD_USUREGIS]";
	private static final String P_FEC_REGIS = "[FEC_REGIS]";
	private static final String P_NUM_RUC = "[NUM_RUC]";
	private static final String P_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";
	private static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	private static final String P_COD_LIBRO = "[COD_LIBRO]";
	private static final String P_COD_ORIGEN = "[COD_ORIGEN]";
	/**
	 * Token inside QUERY_RESUMEN_INCONSIST. resumenInconsistencias swaps it for an extra AND
	 * clause or a single space; the space keeps the closing IN list apart from GROUP BY.
	 */
	private static final String COND_PRELIMINAR = "[COND_PRELIMINAR]";
	
	/**
	 * These names match the column aliases in the inconsistency summary queries, so renaming
	 * either one means changing the queries too.
	 */
	public static final String COL_CANTIDAD = "CANTIDAD";
	public static final String COL_MONTO = "MONTO";
	/**
	 * Origin code for which resumenInconsistencias adds the COD_INCONSIS exclusion clause.
	 */
	public static final String COD_ORIGEN_INCONSIS_PRELIMINAR = "3";
	
	
	/**
	 * Bound positionally as number, period, book by eliminarInconsisResumen.
	 */
	public static final String Q_ELIMINAR_MIGRAR_INCONSISTRESUMEN = "DELETE FROM INCONSISTRESUMEN WHERE NUM_RUC= ? AND PER_PERI_TRIBUTA = ? AND COD_LIBRO = ?";
	/**
	 * Starts from PROPCOMPACT rows in books 080400 or 080000 with COD_SITUACION '1',
	 * IND_OPER_GRATUITA not '1' (rows where it is NULL drop out as well, since the comparison is
	 * not true for NULL) and a given IND_INCLU_EXCLU_CAR. It left-joins active INCONSIST rows of
	 * one origin, so a COD_CAR with no inconsistency still appears, with a null class. Each
	 * COD_CAR keeps its lowest class and its largest absolute amount, so negative totals count as
	 * positive. Binds in the order origin, number, period, indicator.
	 */
	public static final String QUERY_RESUMEN_INCONSISTENCIA_PROPUESTA="SELECT COD_CLASE,COUNT(1) CNT_CP,SUM(MTO_TOTAL_CP) MTO_TOTAL_CP FROM (SELECT P.COD_CAR,MIN(I.COD_CLASE) COD_CLASE,MAX(ABS(P.MTO_TOTAL_CP)) MTO_TOTAL_CP FROM PROPCOMPACT P LEFT JOIN INCONSIST I ON P.NUM_RUC=I.NUM_RUC AND P.PER_PERI_TRIBUTA=I.PER_PERI_TRIBUTA AND P.COD_CAR=I.COD_CAR AND I.COD_ESTADO='1' AND I.COD_ORIGEN= ? AND I.COD_TIPO_INCONSIS IN ('2','3') WHERE P.NUM_RUC= ? AND P.COD_LIBRO IN ('080400','080000') AND P.PER_PERI_TRIBUTA=? AND P.COD_SITUACION='1' AND P.IND_OPER_GRATUITA<> '1' AND P.IND_INCLU_EXCLU_CAR = ? GROUP BY P.COD_CAR) x GROUP BY COD_CLASE"; 
	/**
	 * Replacement for COND_PRELIMINAR when no extra condition applies. It keeps a separator
	 * between the IN list and GROUP BY.
	 */
	public static final String ESPACIO_1 = " ";
	
	/**
	 * Loads the INCONSISTRESUMEN row for a book, summary type, number and period. The loop
	 * overwrites obj, so with several matches the last row read wins; with none the method returns
	 * null. Counts read through getInt become 0 when the column is SQL NULL. The key fields of the
	 * result come from the arguments, not from the row.
	 */
	public InconsistResumenRCE getDashboardResumenComprobante(
			Connection conexion,
			String codLibro,						 
			String codTipoResumen,
			String numRuc,
			String perPeriodoTributario) throws ExceptionBD {
		// Both the statement and the result set are in try-with-resources, so they close even when
		// mapping a row throws.
		try (PreparedStatement sentencia = conexion.prepareStatement(Q_BUSQUEDA_INCONSI_RESUMEN)) {
			InconsistResumenRCE obj = null;
			sentencia.setString(1, codTipoResumen);
			sentencia.setString(2, numRuc);
			sentencia.setString(3, perPeriodoTributario);
			sentencia.setString(4, codLibro);

			try (ResultSet rs = sentencia.executeQuery()) {
				while (rs.next()) {
					Integer num_rcf = rs.getInt("num_rcf");
					Integer num_nrcf = rs.getInt("num_nrcf");
					Integer num_sin_validaciones = rs.getInt("num_sin_validaciones");
					Integer num_total = rs.getInt("num_total");
					// Amounts keep the scale stored in the database, unlike getResumenConsolidado,
					// which rounds. A NULL amount makes the BigDecimal constructor throw, which
					// surfaces as ExceptionBD.
					BigDecimal mto_rcf =			new BigDecimal(rs.getString("mto_rcf"));
					BigDecimal mto_nrcf =			new BigDecimal(rs.getString("mto_nrcf"));
					BigDecimal mto_sin_validaciones =	new BigDecimal(rs.getString("mto_sin_validaciones"));
					BigDecimal mto_total =			new BigDecimal(rs.getString("mto_total"));					
					obj = InconsistResumenRCE.builder()
							.num_rcf(num_rcf)
							.num_nrcf(num_nrcf)
							.num_sin_validaciones(num_sin_validaciones)
							.num_total(num_total)
							.mto_rcf(mto_rcf)
							.mto_nrcf(mto_nrcf)
							.mto_sin_validaciones(mto_sin_validaciones)
							.mto_total(mto_total)
							
							.cod_libro(codLibro)
							.num_ruc(numRuc)
							.per_peri_tributa(perPeriodoTributario)
							.cod_tipo_resumen(codTipoResumen)
							.cod_usuregis(rs.getString("COD_USUREGIS"))
							.fec_regis(rs.getString("FEC_REGIS"))
							.cod_usumodif(rs.getString("COD_USUMODIF"))
							.fec_modif(rs.getString("FEC_MODIF"))
							.build();
				}
			}			
			return obj;

		} catch (Exception e) {
			// Any exception, including a NullPointerException from a null amount column, is
			// wrapped with a message built by the inherited getLoggerFallido.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSISTRESUMEN"), e);
		}
	}
	
	/**
	 * Reads the RESCOMPCON totals for one key. The bind order follows the query (type, number,
	 * period, book), not the order of the parameters. The last row read wins, and the method
	 * returns null when no row matches.
	 */
	public ResCompConRCE getResumenConsolidado(
			  Connection conexion,
			  String numRuc,
			  String perPeriodoTributario,
			  String codLibro,
        		  String codTipoResumen		
			) throws ExceptionBD{
		
		try {
			ResCompConRCE obj = null;
			try (PreparedStatement sentencia = conexion.prepareStatement(Q_BUSQUEDA_CONSOLIDADO)) {
			
				sentencia.setString(1, codTipoResumen);
				sentencia.setString(2, numRuc);
				sentencia.setString(3, perPeriodoTributario);
				sentencia.setString(4, codLibro);
				
				// The result set is not closed explicitly. JDBC closes it when the enclosing
				// statement closes at the end of the try block.
				ResultSet rs = sentencia.executeQuery();
				while (rs.next()) {
					Integer cnt_documentos = rs.getInt("cnt_documentos");
					
					// Each amount is rounded half-up to Constantes.DOS_DECIMALES; with a scale of
					// 2, 10.005 becomes 10.01. A NULL column makes the constructor throw, and that
					// ends in ExceptionBD.
					BigDecimal mto_bi_gravada_dg = 			new BigDecimal(rs.getString("mto_bi_gravada_dg")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_igv_ipm_dg = 				new BigDecimal(rs.getString("mto_igv_dg")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_bi_gravada_dgng = 		new BigDecimal(rs.getString("mto_bi_gravada_dgng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_igv_ipm_dgng = 			new BigDecimal(rs.getString("mto_igv_dgng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_bi_gravada_dng = 			new BigDecimal(rs.getString("mto_bi_gravada_dng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_igv_ipm_dng = 				new BigDecimal(rs.getString("mto_igv_dng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_valor_adq_ng = 			new BigDecimal(rs.getString("mto_valor_adq_ng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_isc = 					new BigDecimal(rs.getString("mto_isc")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_icb_per = 					new BigDecimal(rs.getString("mto_icbp")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_otros_trib = 				new BigDecimal(rs.getString("mto_otros_trib")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_total_cp = 				new BigDecimal(rs.getString("mto_total_cp")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_imb = 					new BigDecimal(rs.getString("mto_imb")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					
					// Only the count and the amounts are set here. Key and audit fields of the
					// returned object are not filled from the row.
					obj = ResCompConRCE.builder()
							.cnt_documentos(cnt_documentos)
							.mto_bi_gravada_dg(mto_bi_gravada_dg)
							.mto_igv_dg(mto_igv_ipm_dg)
							.mto_bi_gravada_dgng(mto_bi_gravada_dgng)
							.mto_igv_dgng(mto_igv_ipm_dgng)
							.mto_bi_gravada_dng(mto_bi_gravada_dng)
							.mto_igv_dng(mto_igv_ipm_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng)
							.mto_isc(mto_isc)
							.mto_icbp(mto_icb_per)
							.mto_otros_trib(mto_otros_trib)
							.mto_total_cp(mto_total_cp)
							.mto_imb(mto_imb)
							.build();						
				}
			}
			
			return obj;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "RESCOMPCON"), e);
		}
	}
	
	/**
	 * Returns one ResCompTipCPRCE per RESCOMPTIPCP row of the key, each with the document-type
	 * description from the joined parameter table. Returns an empty list, not null, when nothing
	 * matches.
	 */
	public List<ResCompTipCPRCE> getResumenTipCp(			 
			  Connection conexion,
			  String numRuc,
			  String perPeriodoTributario,
			  String codLibro,
        	  String codTipoResumen			 
			) throws ExceptionBD{
		
		try {
			List<ResCompTipCPRCE> lista = new ArrayList<>();

			try (PreparedStatement sentencia = conexion.prepareStatement(Q_BUSQUEDA_RESUMEN)) {
			
				sentencia.setString(1, codTipoResumen);
				sentencia.setString(2, numRuc);
				sentencia.setString(3, perPeriodoTributario);
				sentencia.setString(4, codLibro);
				
				ResultSet rs = sentencia.executeQuery();

				while (rs.next()) {
					// May be null when the LEFT JOIN found no parameter row for this code.
					String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
					String des_tipo_cdp = rs.getString("des_tipo_cdp");
					Integer cnt_documentos = rs.getInt("cnt_documentos");
					// Same half-up rounding to Constantes.DOS_DECIMALES as getResumenConsolidado,
					// so both summaries show amounts at the same scale.
					BigDecimal mto_bi_gravada_dg = 			new BigDecimal(rs.getString("mto_bi_gravada_dg")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_igv_ipm_dg = 				new BigDecimal(rs.getString("mto_igv_dg")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_bi_gravada_dgng = 		new BigDecimal(rs.getString("mto_bi_gravada_dgng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_igv_ipm_dgng = 			new BigDecimal(rs.getString("mto_igv_dgng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_bi_gravada_dng = 			new BigDecimal(rs.getString("mto_bi_gravada_dng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_igv_ipm_dng = 				new BigDecimal(rs.getString("mto_igv_dng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_valor_adq_ng = 			new BigDecimal(rs.getString("mto_valor_adq_ng")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_isc = 						new BigDecimal(rs.getString("mto_isc")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_icb_per = 					new BigDecimal(rs.getString("mto_icbp")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_otros_trib = 				new BigDecimal(rs.getString("mto_otros_trib")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_imb = 						new BigDecimal(rs.getString("mto_imb")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					BigDecimal mto_total_cp = 				new BigDecimal(rs.getString("mto_total_cp")).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					
					ResCompTipCPRCE obj = ResCompTipCPRCE.builder()
							.cod_tipo_cdp(cod_tipo_cdp)
							.des_tipo_cdp(des_tipo_cdp)
							.cnt_documentos(cnt_documentos)
							
							.mto_bi_gravada_dg(mto_bi_gravada_dg)					
							.mto_igv_dg(mto_igv_ipm_dg)					
							.mto_bi_gravada_dgng(mto_bi_gravada_dgng)					
							.mto_igv_dgng(mto_igv_ipm_dgng)					
							.mto_bi_gravada_dng(mto_bi_gravada_dng)					
							.mto_igv_dng(mto_igv_ipm_dng)										
							.mto_valor_adq_ng(mto_valor_adq_ng)					
							.mto_isc(mto_isc)									
							.mto_icbp(mto_icb_per)
							.mto_otros_trib(mto_otros_trib)					
							.mto_imb(mto_imb)															
							.mto_total_cp(mto_total_cp)									
							.build();
					
					// Row order is whatever the database returns, because the query has no ORDER
					// BY.
					lista.add(obj);
				}
			}
			
			return lista;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "RESCOMPTIPCP"), e);
		}
	}
	
	/**
	 * Inserts one RESCOMPCON row. The 21 names passed to getSentenceInsert fix the placeholder
	 * order: index n below binds the n-th name. Adding a column means adding it in both places at
	 * the same position.
	 */
	public boolean insertResCompCon(ResCompConRCE resCompCon, Connection conexion)
			throws ExceptionBD {

		try {
			// Auto-commit is off only for this one statement. The finally block turns it back on,
			// and under JDBC switching it on during a transaction commits what was written.
			conexion.setAutoCommit(false);

			String sentencia = getSentenceInsert("RESCOMPCON", 
					"cod_tipo_resumen", "num_ruc", "per_periodo_trib", "cod_libro", 	
					"cnt_documentos", 	
					"mto_bi_gravada_dg", "mto_igv_dg",
					"mto_bi_gravada_dgng", "mto_igv_dgng",
					"mto_bi_gravada_dng", "mto_igv_dng",
					"mto_valor_adq_ng", "mto_isc",
					"mto_icbp", "mto_otros_trib",
					"mto_imb", "mto_total_cp",					
					"cod_usuregis", "cod_usumodif",						  						  
				    "fec_regis", "fec_modif");
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia) ) {
				StatementHelper.setString(1, ps, resCompCon.getCod_tipo_resumen());
				StatementHelper.setString(2, ps, resCompCon.getNum_ruc());
				StatementHelper.setString(3, ps, resCompCon.getPer_periodo_trib());
				StatementHelper.setString(4, ps, resCompCon.getCod_libro());
				
				// Counts and amounts go through StatementHelper's typed setters, so the column
				// types here must agree with the model getters.
				StatementHelper.setInt(5, ps, resCompCon.getCnt_documentos());
				StatementHelper.setBigDecimal(6, ps, resCompCon.getMto_bi_gravada_dg());
				StatementHelper.setBigDecimal(7, ps, resCompCon.getMto_igv_dg());
				
				StatementHelper.setBigDecimal(8, ps, resCompCon.getMto_bi_gravada_dgng());
				StatementHelper.setBigDecimal(9, ps, resCompCon.getMto_igv_dgng());
				
				StatementHelper.setBigDecimal(10, ps, resCompCon.getMto_bi_gravada_dng());
				StatementHelper.setBigDecimal(11, ps, resCompCon.getMto_igv_dng());
				
				StatementHelper.setBigDecimal(12, ps, resCompCon.getMto_valor_adq_ng());
				StatementHelper.setBigDecimal(13, ps, resCompCon.getMto_isc());
				
				StatementHelper.setBigDecimal(14, ps, resCompCon.getMto_icbp());
				StatementHelper.setBigDecimal(15, ps, resCompCon.getMto_otros_trib());
				
				StatementHelper.setBigDecimal(16, ps, resCompCon.getMto_imb());
				StatementHelper.setBigDecimal(17, ps, resCompCon.getMto_total_cp());
								
				StatementHelper.setString(18, ps, resCompCon.getCod_usuregis());
				StatementHelper.setString(19, ps, resCompCon.getCod_usumodif());
				// fec_regis is stamped with the current time, formatted by FechasConversor; any
				// value on the object is ignored. fec_modif is copied as given.
				StatementHelper.setString(20, ps,
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()) );
				StatementHelper.setString(21, ps, resCompCon.getFec_modif());
											
				// Any SQLException from the database, such as a constraint violation, is caught
				// below and rethrown as ExceptionBD.
				ps.executeUpdate();
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "RESCOMPCON"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		// Success is signalled only by returning true; every failure leaves through ExceptionBD.
		return true;
	}
	
	/**
	 * Overwrites the totals and the modification audit fields of the RESCOMPCON row that matches
	 * summary type, number, period and book. Registration fields are left as they were. If no row
	 * matches, executeUpdate affects zero rows and the method still returns true.
	 */
	public boolean updateResCompCon(ResCompConRCE resCompCon, Connection conexion)
			throws ExceptionBD {

		try {
			conexion.setAutoCommit(false);

			SentenciaSet[] sentenciaSets = {
					SentenciaSet.getNew("cnt_documentos", ComparadorSet.IGUAL, "?"),
					
					SentenciaSet.getNew("mto_bi_gravada_dg", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_igv_dg", ComparadorSet.IGUAL, "?"),					
					
					SentenciaSet.getNew("mto_bi_gravada_dgng", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_igv_dgng", ComparadorSet.IGUAL, "?"),										
					
					SentenciaSet.getNew("mto_bi_gravada_dng", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_igv_dng", ComparadorSet.IGUAL, "?"),					
										
					SentenciaSet.getNew("mto_valor_adq_ng", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_isc", ComparadorSet.IGUAL, "?"),	
					
					SentenciaSet.getNew("mto_icbp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_otros_trib", ComparadorSet.IGUAL, "?"),					
										
					SentenciaSet.getNew("mto_imb", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("mto_total_cp", ComparadorSet.IGUAL, "?"),												
					
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")											
			};

			// The last condition has no logical operator because nothing follows it.
			SentenciaWhere[] sentenciaWheres = {
					SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_periodo_trib", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?")
					};

			String sentencia = getSentenceUpdate("RESCOMPCON", sentenciaSets, sentenciaWheres);

			try (PreparedStatement ps = conexion.prepareStatement(sentencia) ) {

				// SET placeholders come first (1 to 15, in sentenciaSets order) and WHERE
				// placeholders follow (16 to 19), matching UPDATE syntax. Reordering either array
				// means renumbering these binds.
				StatementHelper.setInt(1, ps, resCompCon.getCnt_documentos());
				
				StatementHelper.setBigDecimal(2, ps, resCompCon.getMto_bi_gravada_dg());
				StatementHelper.setBigDecimal(3, ps, resCompCon.getMto_igv_dg());
				
				StatementHelper.setBigDecimal(4, ps, resCompCon.getMto_bi_gravada_dgng());
				StatementHelper.setBigDecimal(5, ps, resCompCon.getMto_igv_dgng());
								
				StatementHelper.setBigDecimal(6, ps, resCompCon.getMto_bi_gravada_dng());
				StatementHelper.setBigDecimal(7, ps, resCompCon.getMto_igv_dng());
									
				StatementHelper.setBigDecimal(8, ps, resCompCon.getMto_valor_adq_ng());
				StatementHelper.setBigDecimal(9, ps, resCompCon.getMto_isc());
									
				StatementHelper.setBigDecimal(10, ps, resCompCon.getMto_icbp());
				StatementHelper.setBigDecimal(11, ps, resCompCon.getMto_otros_trib());
									
				StatementHelper.setBigDecimal(12, ps, resCompCon.getMto_imb());
				StatementHelper.setBigDecimal(13, ps, resCompCon.getMto_total_cp());
								
				StatementHelper.setString(14, ps, resCompCon.getCod_usumodif());									
				StatementHelper.setString(15, ps, resCompCon.getFec_modif());
				
				StatementHelper.setString(16, ps, resCompCon.getCod_tipo_resumen());
				StatementHelper.setString(17, ps, resCompCon.getNum_ruc());
				StatementHelper.setString(18, ps, resCompCon.getPer_periodo_trib());
				StatementHelper.setString(19, ps, resCompCon.getCod_libro());				

				ps.executeUpdate();
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "RESCOMPCON"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}
	
	/**
	 * Inserts the RESCOMP header row of a summary. getCountResComp counts rows in this table and
	 * eliminarResumenPorTipo deletes from it.
	 */
	public boolean insertResComp(ResCompRCE resComp, Connection conexion)
			throws ExceptionBD {

		try {
			conexion.setAutoCommit(false);
			
			String sentencia = getSentenceInsert("RESCOMP", 					
					"cod_libro","cod_tipo_resumen", "num_ruc", "per_periodo_trib", 				 
					"des_tipo_resumen",	
					"cod_usuregis", "cod_usumodif",
					"fec_regis",  "fec_modif");
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia) ) {
				StatementHelper.setString(1, ps, resComp.getCod_libro());
				StatementHelper.setString(2, ps, resComp.getCod_tipo_resumen());
				StatementHelper.setString(3, ps, resComp.getNum_ruc());
				StatementHelper.setString(4, ps, resComp.getPer_periodo_trib());
				StatementHelper.setString(5, ps, resComp.getDes_tipo_resumen());				
				StatementHelper.setString(6, ps, resComp.getCod_usuregis());
				StatementHelper.setString(7, ps, resComp.getCod_usumodif());
				// As in insertResCompCon, the registration date is the current time, not the
				// object's fec_regis.
				StatementHelper.setString(8, ps,
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()) );
				StatementHelper.setString(9, ps, resComp.getFec_modif() );
										
				ps.executeUpdate();
			}	

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "RESCOMP"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}
	
	/**
	 * Inserts every element through one prepared statement using JDBC batches, stamping each row's
	 * fec_regis with the current time.
	 */
	public boolean insertListaResCompTipCP(List<ResCompTipCPRCE> elementos,
            							    Connection conexion) throws ExceptionBD {

		try {
			conexion.setAutoCommit(false);

			String sentencia = getSentenceInsert("RESCOMPTIPCP", 
					"cod_tipo_resumen",	"num_ruc", "per_periodo_trib", "cod_libro",	
					"cod_tipo_cdp", 	
					"cnt_documentos", 	
					"mto_bi_gravada_dg", "mto_igv_dg",
					"mto_bi_gravada_dgng", "mto_igv_dgng",
					"mto_bi_gravada_dng", "mto_igv_dng",
					"mto_valor_adq_ng", "mto_isc",
					"mto_icbp", "mto_otros_trib",
					"mto_imb", "mto_total_cp",					
					"cod_usuregis", "cod_usumodif",						  						  
				    "fec_regis", "fec_modif");

			// Number of rows added so far. The flush test compares it with both the batch size and
			// the list size.
			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {

				for (final ResCompTipCPRCE elemento : elementos) {										

					StatementHelper.setString(1, ps, elemento.getCod_tipo_resumen());
					StatementHelper.setString(2, ps, elemento.getNum_ruc());
					StatementHelper.setString(3, ps, elemento.getPer_periodo_trib());
					StatementHelper.setString(4, ps, elemento.getCod_libro());
					
					StatementHelper.setString(5, ps, elemento.getCod_tipo_cdp());
					
					StatementHelper.setInt(6, ps, elemento.getCnt_documentos());
					StatementHelper.setBigDecimal(7, ps, elemento.getMto_bi_gravada_dg());
					StatementHelper.setBigDecimal(8, ps, elemento.getMto_igv_dg());
					
					StatementHelper.setBigDecimal(9, ps, elemento.getMto_bi_gravada_dgng());
					StatementHelper.setBigDecimal(10, ps, elemento.getMto_igv_dgng());
					
					StatementHelper.setBigDecimal(11, ps, elemento.getMto_bi_gravada_dng());
					StatementHelper.setBigDecimal(12, ps, elemento.getMto_igv_dng());
					
					StatementHelper.setBigDecimal(13, ps, elemento.getMto_valor_adq_ng());
					StatementHelper.setBigDecimal(14, ps, elemento.getMto_isc());
					
					StatementHelper.setBigDecimal(15, ps, elemento.getMto_icbp());
					StatementHelper.setBigDecimal(16, ps, elemento.getMto_otros_trib());
					
					StatementHelper.setBigDecimal(17, ps, elemento.getMto_imb());
					StatementHelper.setBigDecimal(18, ps, elemento.getMto_total_cp());
									
					
					StatementHelper.setString(19, ps, elemento.getCod_usuregis());
					StatementHelper.setString(20, ps, elemento.getCod_usumodif());
					StatementHelper.setString(21, ps,
							FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()) );
					StatementHelper.setString(22, ps, elemento.getFec_modif());					

					// addBatch takes a copy of the current parameter values, so the next iteration
					// can overwrite the same indices.
					ps.addBatch();

					ctdEntidades++;
					// Flushes every Constantes.CTD_ENTIDADES_BATCH rows and once more after the
					// last element, so no rows stay queued. With a batch size of 500 and 1,200
					// elements, batches run after rows 500, 1,000 and 1,200. An empty list
					// executes nothing and still returns true.
					if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH) == 0 || ctdEntidades == elementos.size()) {
						ps.executeBatch();
					}
					
				}

			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "RESCOMPTIPCP"), e);
		} finally {
			// Under JDBC, chunks already sent by executeBatch are committed here when auto-commit
			// is turned back on. No rollback is issued first, so this also happens when a later
			// chunk throws.
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}
	
	/**
	 * Fills RESCOMPCONND directly from NODOMICILIADOS in a single statement. The column list and
	 * QUERY_RESUMEN_ND go to getSentenceReplaceSelect, and the database computes the count and the
	 * sums. Registration user and date come from the arguments, not from the clock.
	 */
	public boolean insertResCompConND(
			  Connection conexion,
			  String numRuc,
			  String periodo,
			  String codLibro,
			  String codTipoResumen,
			  String usuRegis,
			  String fecRegis			 
			) throws ExceptionBD{

		try {
			conexion.setAutoCommit(false);
			// Fifteen target columns, in the same order as the fifteen output columns of
			// QUERY_RESUMEN_ND.
			String[] columnas = {"cod_libro","cod_tipo_resumen", "num_ruc", "per_periodo_trib", 				 
					"cnt_documentos",
					"mto_val_adquisiciones", "mto_otros",
					"mto_total_cp", "mto_retencion",
					"mto_renta_bruta", "mto_deduc_costo",
					"mto_renta_neta", "mto_impuesto",
					"cod_usuregis",  "fec_regis"};
			String select = QUERY_RESUMEN_ND;
			String sentencia = getSentenceReplaceSelect("RESCOMPCONND", columnas, select);
			LOGGER.info("sentencia insertResCompConND : " + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia) ) {			
				// The first three placeholders sit in the SELECT list and the last three in the
				// WHERE clause, which fixes this order.
				ps.setString(1, codTipoResumen);
				ps.setString(2, usuRegis);
				ps.setString(3, fecRegis);
				ps.setString(4, numRuc);
				ps.setString(5, periodo);
				ps.setString(6, codLibro);

				// When NODOMICILIADOS has no matching active rows, the SELECT yields nothing and
				// no row is written, yet the method still returns true.
				ps.executeUpdate();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "RESCOMPCONND"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}
	
	/**
	 * Inserts one INCONSISTRESUMEN row with a plain INSERT and stamps fec_regis with the current
	 * time. insertarResumenInconsistencia writes the same sixteen columns through
	 * getSentenceReplace and keeps the object's fec_regis instead.
	 */
	public boolean insertInconsistResumen(InconsistResumenRCE inconsistResumenRCE, Connection conexion)
			throws ExceptionBD {

		try {
			conexion.setAutoCommit(false);
			
			String sentencia = getSentenceInsert("INCONSISTRESUMEN", 					
					"cod_libro","num_ruc", "per_peri_tributa", "cod_tipo_resumen", 				 
					"num_rcf", "num_nrcf",
					"num_sin_validaciones", "num_total",					
					"mto_rcf", "mto_nrcf",
					"mto_sin_validaciones", "mto_total",					
					"cod_usuregis", "fec_regis", 
					"cod_usumodif", "fec_modif");
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia) ) {
				StatementHelper.setString(1, ps, inconsistResumenRCE.getCod_libro());
				StatementHelper.setString(2, ps, inconsistResumenRCE.getNum_ruc());
				StatementHelper.setString(3, ps, inconsistResumenRCE.getPer_peri_tributa());
				StatementHelper.setString(4, ps, inconsistResumenRCE.getCod_tipo_resumen());
				
				StatementHelper.setInt(5, ps, inconsistResumenRCE.getNum_rcf());
				StatementHelper.setInt(6, ps, inconsistResumenRCE.getNum_nrcf());
				
				StatementHelper.setInt(7, ps, inconsistResumenRCE.getNum_sin_validaciones());
				StatementHelper.setInt(8, ps, inconsistResumenRCE.getNum_total());
				
				StatementHelper.setBigDecimal(9, ps, inconsistResumenRCE.getMto_rcf());
				StatementHelper.setBigDecimal(10, ps, inconsistResumenRCE.getMto_nrcf());
				
				StatementHelper.setBigDecimal(11, ps, inconsistResumenRCE.getMto_sin_validaciones());
				StatementHelper.setBigDecimal(12, ps, inconsistResumenRCE.getMto_total());								
				
				StatementHelper.setString(13, ps, inconsistResumenRCE.getCod_usuregis());
				StatementHelper.setString(14, ps,
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()) );								
				StatementHelper.setString(15, ps, inconsistResumenRCE.getCod_usumodif());
				StatementHelper.setString(16, ps, inconsistResumenRCE.getFec_modif() );				
										
				ps.executeUpdate();
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "INCONSISTRESUMEN"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}	
	
	public boolean deleteResumenComprobantePeriodo(ResCompTipCPRCE resCompTipCP, Connection conexion)
			throws ExceptionBD {

			return true;
		}			
		
	/**
	 * Deletes the RESCOMPTIPCP rows for a summary type, number and period across every book,
	 * because cod_libro is not among the conditions. Only those three fields of the argument are
	 * read. A null summary type or period fails in toString and surfaces as ExceptionBD.
	 */
	public boolean deleteResCompTipCP(ResCompTipCPRCE resCompTipCP, Connection conexion) throws ExceptionBD {

			try {
				SentenciaWhere[] sentenciaWheres = {
						SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL,
								"?", OperadoresLogicos.AND),
						SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?",
								OperadoresLogicos.AND),
						SentenciaWhere.getNew("per_periodo_trib", ComparadorWhere.IGUAL,
								"?") };
						

				String sentencia = getSentenceDelete("RESCOMPTIPCP", sentenciaWheres);
				if (FuncionesGenerales.isDebug)
					LOGGER.debug("sentencia:" + sentencia);
				try (PreparedStatement ps = conexion.prepareStatement(sentencia) ) {					
					StatementHelper.setString(1, ps, resCompTipCP.getCod_tipo_resumen().toString());
					StatementHelper.setString(2, ps, resCompTipCP.getNum_ruc());
					StatementHelper.setString(3, ps, resCompTipCP.getPer_periodo_trib().toString());
					
					ps.execute();
				}
			} catch (Exception e) {
				throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "RESCOMPTIPCP"), e);
			} finally {
				// This method never turns auto-commit off. Turning it on here also, per JDBC,
				// commits any work the caller left pending on the connection.
				try {
					conexion.setAutoCommit(true);
				} catch (SQLException e) {
					LOGGER.error("ERROR setAutoCommit: " + e);
				}
			}
			
			return true;
	}
	
	public boolean deleteResCompCon(ResCompConRCE resCompCon, Connection conexion)
			throws ExceptionBD {

			return true;
		}
	
	public boolean deleteInconsistResumen(InconsistResumenRCE inconsistResumen, Connection conexion) throws ExceptionBD {
		
		return true;
	}
	
	/**
	 * Reads the RESCOMPCONND totals for one key. Amounts keep the database scale, unlike
	 * getResumenConsolidado. The last row read wins, and the method returns null when none match.
	 */
	public ResCompConNDRCE obtenerResumenConsolidadoND(
			  Connection conexion,
			  String numRuc,
			  String perPeriodoTributario,
			  String codLibro,
              String codTipoResumen		
			) throws ExceptionBD{
		
		try {
			ResCompConNDRCE obj = null;
			try (PreparedStatement sentencia = conexion.prepareStatement(Q_BUSQUEDA_CONSOLIDADO_ND)) {
				sentencia.setString(1, codTipoResumen);
				sentencia.setString(2, numRuc);
				sentencia.setString(3, perPeriodoTributario);
				sentencia.setString(4, codLibro);
				
				ResultSet rs = sentencia.executeQuery();
				while (rs.next()) {
					Integer cnt_documentos = rs.getInt("cnt_documentos");				
					// A NULL in any of these sums makes the constructor throw, which surfaces as
					// ExceptionBD.
					BigDecimal mto_val_adquisiones = new BigDecimal(rs.getString("mto_val_adquisiciones"));
					BigDecimal mto_otros = new BigDecimal(rs.getString("mto_otros"));
					BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
					BigDecimal mto_retencion = new BigDecimal(rs.getString("mto_retencion"));
					BigDecimal mto_renta_bruta = new BigDecimal(rs.getString("mto_renta_bruta"));
					BigDecimal mto_deduc_costo = new BigDecimal(rs.getString("mto_deduc_costo"));
					BigDecimal mto_renta_neta = new BigDecimal(rs.getString("mto_renta_neta"));
					BigDecimal mto_impuesto = new BigDecimal(rs.getString("mto_impuesto"));			
					
					obj = ResCompConNDRCE.builder()
							.cnt_documentos(cnt_documentos)						
							.mto_val_adquisiones(mto_val_adquisiones)
							.mto_otros(mto_otros)						
							.mto_total_cp(mto_total_cp)
							.mto_retencion(mto_retencion)						
							.mto_renta_bruta(mto_renta_bruta)
							.mto_deduc_costo(mto_deduc_costo)						
							.mto_renta_neta(mto_renta_neta)
							.mto_impuesto(mto_impuesto)
							.build();
					
				}
			}

			return obj;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "RESCOMPCONND"), e);
		}
	}
	
	/**
	 * Builds SQL text only and never touches the database. The four arguments are formatted into
	 * Q_EXPORTAR_CONSOLIDADO: type 1, number N, period P and book B give "... COD_TIPO_RESUMEN = 1
	 * AND r.NUM_RUC= 'N' AND r.PER_PERIODO_TRIB = 'P' AND r.COD_LIBRO = 'B'". The #{campos} token
	 * stays for the caller to fill. A null argument becomes the text null.
	 */
	public String exportarResumenConsolidado(
			  String numRuc,
			  String perPeriodoTributario,
			  String codLibro,
        String codTipoResumen		
			) throws Exception{
		
		try {
			
			String sentencia = String.format(Q_EXPORTAR_CONSOLIDADO, codTipoResumen, numRuc, perPeriodoTributario, codLibro);
			
			return sentencia;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "RESCOMPCON"), e);
		}
	}
	
	/**
	 * Lists the document-type codes stored in RESCOMPTIPCP for a key, with their descriptions.
	 * Only those two fields are set on each element, and an empty list comes back when nothing
	 * matches.
	 */
	public List<ResCompTipCPRCE> obtenerCodTipoCP(
			  Connection conexion,
			  String numRuc,
			  String perPeriodoTributario,
			  String codLibro,
        	  String codTipoResumen			 
			) throws ExceptionBD{
		
		try {
			List<ResCompTipCPRCE> lista = new ArrayList<>();
			PreparedStatement sentencia = conexion.prepareStatement(Q_BUSQUEDA_COD_TIPO_CDP);		
			
			sentencia.setString(1, codTipoResumen);
			sentencia.setString(2, numRuc);
			sentencia.setString(3, perPeriodoTributario);
			sentencia.setString(4, codLibro);
			
			ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String des_tipo_cdp = rs.getString("des_tipo_cdp");
				
				ResCompTipCPRCE obj = ResCompTipCPRCE.builder()
						.cod_tipo_cdp(cod_tipo_cdp)					
						.des_tipo_cdp(des_tipo_cdp)										
						.build();
				
				lista.add(obj);
			}
			// The result set and the statement are closed by hand here, after the loop has read
			// every row.
			rs.close();
			sentencia.close();
			return lista;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "RESCOMPTIPCP"), e);
		}
	}

	/**
	 * Reads the same COD_TIPO_CDP column as obtenerCodTipoCP, but takes descriptions from
	 * DES_TABLA '5028'. Code and description go into the estado fields of each element, and the
	 * tipo fields are left unset.
	 */
	public List<ResCompTipCPRCE> obtenerCodEstadoCP(
			  Connection conexion,
			  String numRuc,
			  String perPeriodoTributario,
			  String codLibro,
              String codTipoResumen			 
			) throws ExceptionBD{
		
		try {
			List<ResCompTipCPRCE> lista = new ArrayList<>();
			PreparedStatement sentencia = conexion.prepareStatement(
					Q_BUSQUEDA_COD_ESTADO_CDP);
			
			sentencia.setString(1, codTipoResumen);
			sentencia.setString(2, numRuc);
			sentencia.setString(3, perPeriodoTributario);
			sentencia.setString(4, codLibro);
			
			ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				String cod_estado_cdp = rs.getString("cod_tipo_cdp");
				String des_estado_cdp = rs.getString("des_tipo_cdp");
				
				ResCompTipCPRCE obj = ResCompTipCPRCE.builder()
						.cod_estado_cdp(cod_estado_cdp)					
						.des_estado_cdp(des_estado_cdp)										
						.build();
				
				lista.add(obj);
			}

			rs.close();
			sentencia.close();
			return lista;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "RESCOMPTIPCP"), e);
		}
	}

	/**
	 * Returns how many RESCOMP headers exist for a summary type, number and period across all
	 * books. COUNT with no GROUP BY always yields one row, so the result of rs.next() is not
	 * checked. The message is logged before being wrapped.
	 */
	public int getCountResComp(Connection conexion, String tipoResumen, String numRuc, String periodo) throws ExceptionBD {
		try {
			int total = 0 ;
			try(PreparedStatement pstmt = conexion.prepareStatement(QUERY_COUNT_RES_COMP);){
				pstmt.setString(1, tipoResumen);
				pstmt.setString(2, numRuc);
				pstmt.setString(3, periodo);				
				ResultSet rs = pstmt.executeQuery();				
				rs.next();
				total = rs.getInt("ROW_COUNT");				
			}
			return total;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "RESCOMP"), e);
		}		
	}

	/**
	 * Deletes the RESCOMPCONND rows for a summary type, number, book and period. The bind order
	 * follows the condition array, with book third and period fourth. A null summary type or
	 * period fails in toString and surfaces as ExceptionBD.
	 */
	public boolean deleteResCompConNDRCE(ResCompConNDRCE resCompConNDRCE, Connection conexion) throws ExceptionBD {

		try {
			SentenciaWhere[] sentenciaWheres = {
					SentenciaWhere.getNew("cod_tipo_resumen", ComparadorWhere.IGUAL,
							"?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?",
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?",
							OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_periodo_trib", ComparadorWhere.IGUAL,
							"?") };
					

			String sentencia = getSentenceDelete("RESCOMPCONND", sentenciaWheres);
			if (FuncionesGenerales.isDebug)
				LOGGER.debug("sentencia:" + sentencia);
			try (PreparedStatement ps = conexion.prepareStatement(sentencia) ) {					
				StatementHelper.setString(1, ps, resCompConNDRCE.getCod_tipo_resumen().toString());
				StatementHelper.setString(2, ps, resCompConNDRCE.getNum_ruc());
				StatementHelper.setString(3, ps, resCompConNDRCE.getCod_libro());
				StatementHelper.setString(4, ps, resCompConNDRCE.getPer_periodo_trib().toString());
				
				ps.execute();				
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "RESCOMPTIPCP"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;

	}

	/**
	 * Writes one INCONSISTRESUMEN row through getSentenceReplace, using the same sixteen columns
	 * as insertInconsistResumen. Every value, fec_regis included, comes from the object.
	 */
	public boolean insertarResumenInconsistencia(Connection conexion, InconsistResumenRCE obj) throws ExceptionBD {
		try {
			
			conexion.setAutoCommit(false);
			
			String sentencia = getSentenceReplace("INCONSISTRESUMEN",
					"cod_libro",
					"num_ruc",
					"per_peri_tributa",
					"cod_tipo_resumen",
					"num_rcf",
					"num_nrcf",
					"num_sin_validaciones",
					"num_total",
					"mto_rcf",
					"mto_nrcf",
					"mto_sin_validaciones",
					"mto_total",
					"cod_usuregis",
					"fec_regis",
					"cod_usumodif",
					"fec_modif" 					
					);
			
			try (PreparedStatement ps = conexion.prepareStatement(sentencia) ) {
				// contador is incremented before each bind, so positions run from 1 to 16 in
				// column order. A column can be added without renumbering the others, as long as
				// the list passed to getSentenceReplace gets it at the same spot.
				int contador = 0;
				
				contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
				contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
				contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
				contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_resumen());
				
				contador++; StatementHelper.setInt(contador, ps, obj.getNum_rcf());
				contador++; StatementHelper.setInt(contador, ps, obj.getNum_nrcf());
				contador++; StatementHelper.setInt(contador, ps, obj.getNum_sin_validaciones());
				contador++; StatementHelper.setInt(contador, ps, obj.getNum_total());
				
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_rcf());
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_nrcf());
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_sin_validaciones());
				contador++; StatementHelper.setBigDecimal(contador, ps, obj.getMto_total());
				
				contador++; StatementHelper.setString(contador, ps, obj.getCod_usuregis());
				contador++; StatementHelper.setString(contador, ps, obj.getFec_regis() );
				contador++; StatementHelper.setString(contador, ps, obj.getCod_usumodif());
				contador++; StatementHelper.setString(contador, ps, obj.getFec_modif() );
				
				ps.executeUpdate();
			
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "INCONSISTRESUMEN"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}			
		return true;
	}



	/**
	 * Returns the count and the total amount per COD_CLASE of active INCONSIST rows of
	 * inconsistency type 2 or 3, for one origin, number and period, counting each COD_CAR once.
	 * For origin COD_ORIGEN_INCONSIS_PRELIMINAR, COD_INCONSIS 331 and 334 are excluded as well. A
	 * null codOrigen throws on equals and surfaces as ExceptionBD.
	 */
	public List<InconsistRCE> resumenInconsistencias(Connection conexion, String codOrigen, String numRuc, String perPeriodoTributario) throws ExceptionBD {

		try {
			List<InconsistRCE> lista = new ArrayList<>();
			String query = QUERY_RESUMEN_INCONSIST;
			// The token is replaced on both branches. Left in place, the bracketed text would
			// reach the database as part of the SQL.
			if(codOrigen.equals(COD_ORIGEN_INCONSIS_PRELIMINAR)) {
				String condicion = " and COD_INCONSIS NOT IN ('331','334') ";
				query = query.replace(COND_PRELIMINAR, condicion);
			}else {
				query = query.replace(COND_PRELIMINAR, ESPACIO_1);
			}		
			
			PreparedStatement sentencia = conexion.prepareStatement(query.toString());
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			// Origin binds last because its placeholder follows number and period in the inner
			// WHERE clause.
			sentencia.setString(3, codOrigen);

			ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				String cod_clase = rs.getString("cod_clase");
				Integer num_total = rs.getInt(COL_CANTIDAD);
				// MONTO is null when every amount in the group is null. The constructor then
				// throws, and that ends in ExceptionBD.
				BigDecimal mto_total = new BigDecimal(rs.getString(COL_MONTO));
				
				lista.add(InconsistRCE.builder()
						.cod_clase(cod_clase)
						.cantidad(num_total)
						.mto_total_cp(mto_total)
						.build());
			}
			
			rs.close();
			sentencia.close();
			return lista;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSIST"), e);
		}
	}
	
	/**
	 * Returns class totals from INCONSLIBRO for a number, period, book and adjustment number. The
	 * parameters list numAjustePosterior before codLibro, but the query binds the book third and
	 * the adjustment fourth.
	 */
	public List<InconsLibroRCE> resumenInconsistenciaLibro(Connection conexion, String numRuc, String perPeriodoTributario, String numAjustePosterior, String codLibro)
			throws ExceptionBD {

		try {
			List<InconsLibroRCE> lista = new ArrayList<>();
			String query = QUERY_RESUMEN_INCONSIST_LIBRO;
			
			PreparedStatement sentencia = conexion.prepareStatement(query.toString());
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			sentencia.setString(3, codLibro);
			sentencia.setString(4, numAjustePosterior);

			ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				String cod_clase = rs.getString("cod_clase");
				Integer num_total = rs.getInt(COL_CANTIDAD);
				BigDecimal mto_total = new BigDecimal(rs.getString(COL_MONTO));
				
				lista.add(InconsLibroRCE.builder()
						.cod_clase(cod_clase)
						.cantidad(num_total)
						.mto_total_cp(mto_total)
						.build());
			}
			
			rs.close();
			sentencia.close();
			return lista;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSLIBRO"), e);
		}
	}


	/**
	 * Batch insert of INCONSISTRESUMEN rows that keeps each element's own fec_regis. It uses the
	 * same flush rule as insertListaResCompTipCP and logs the running total at each flush.
	 */
	public boolean agregarMasivoResumen(Connection conexion, List<InconsistResumenRCE> objs) throws ExceptionBD {
		
		try {
			conexion.setAutoCommit(false);

			String sentencia = getSentenceInsert("INCONSISTRESUMEN", 					
					"cod_libro","num_ruc", "per_peri_tributa", "cod_tipo_resumen", 				 
					"num_rcf", "num_nrcf",
					"num_sin_validaciones", "num_total",					
					"mto_rcf", "mto_nrcf",
					"mto_sin_validaciones", "mto_total",					
					"cod_usuregis", "fec_regis", 
					"cod_usumodif", "fec_modif");

			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (final InconsistResumenRCE elemento : objs) {
					
				
				// Reset for every element, so each row binds positions 1 to 16 again over the same
				// statement.
				int contador = 0;
				
				contador++; StatementHelper.setString(contador, ps, elemento.getCod_libro());
				contador++; StatementHelper.setString(contador, ps, elemento.getNum_ruc());
				contador++; StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
				contador++; StatementHelper.setString(contador, ps, elemento.getCod_tipo_resumen());
				
				contador++; StatementHelper.setInt(contador, ps, elemento.getNum_rcf());
				contador++; StatementHelper.setInt(contador, ps, elemento.getNum_nrcf());
				contador++; StatementHelper.setInt(contador, ps, elemento.getNum_sin_validaciones());
				contador++; StatementHelper.setInt(contador, ps, elemento.getNum_total());
				
				contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_rcf());
				contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_nrcf());
				contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_sin_validaciones());
				contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_total());
				
				contador++; StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
				contador++; StatementHelper.setString(contador, ps, elemento.getFec_regis() );
				contador++; StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
				contador++; StatementHelper.setString(contador, ps, elemento.getFec_modif() );					

				ps.addBatch();

				ctdEntidades++;
				// At the last element the second test forces a flush, even when the list size is
				// not a multiple of the batch size.
				if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH) == 0 || ctdEntidades == objs.size()) {
					LOGGER.info("<<agregarMasivoResumen - InconsistResumenRCE>> cantidad :" + ctdEntidades);
					
					ps.executeBatch();
				}
					
			}

		}

	} catch (Exception e) {
		throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "INCONSISTRESUMEN"), e);
	} finally {
		try {
			conexion.setAutoCommit(true);
		} catch (SQLException e) {
			LOGGER.error("ERROR setAutoCommit: " + e);
		}
	}

		return true;
	}


	/**
	 * Batch insert into INCONSLIBRO with 38 columns. The contador sequence below must follow the
	 * column list exactly: numeric fields go through setInt or setBigDecimal, and the others,
	 * dates included, are bound as strings.
	 */
	public boolean agregarMasivoResumenLibro(Connection conexion, List<InconsLibroRCE> objs) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);

			String sentencia = getSentenceInsert("INCONSLIBRO",
					"num_ruc", "per_peri_tributa", "cod_car", "num_ticket", "cod_libro", "num_operacion",
					"num_registro", "cod_tipo_regist", "cod_tipo_inconsis", "cod_inconsis", "mto_val_inconsis",
					"cod_clase", "cod_estado", "cod_origen", "num_ajuste_posterior", "cod_tipo_doc_ident",
					"ruc_cliente_proveedor", "nom_razsocial_clien", "cod_moneda", "cod_tipo_cdp", "num_serie_cdp",
					"num_cdp", "fec_emision", "fec_venc_pag", "mto_total_cp", "mto_bi_gravada_dg", "mto_igv_dg",
					"mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng",
					"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif", "des_inconsis", "cantidad");

			Integer ctdEntidades = 0;
			try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
				for (final InconsLibroRCE elemento : objs) {
					int contador = 0;
					contador++; StatementHelper.setString(contador, ps, elemento.getNum_ruc());
					contador++; StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_car());
					contador++; StatementHelper.setString(contador, ps, elemento.getNum_ticket());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_libro());
					contador++; StatementHelper.setInt(contador, ps, elemento.getNum_operacion());
					contador++; StatementHelper.setInt(contador, ps, elemento.getNum_registro());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_tipo_regist());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_tipo_inconsis());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_inconsis());
					contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_val_inconsis());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_clase());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_estado());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_origen());
					contador++; StatementHelper.setInt(contador, ps, elemento.getNum_ajuste_posterior());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_tipo_doc_ident());
					contador++; StatementHelper.setString(contador, ps, elemento.getRuc_cliente_proveedor());
					contador++; StatementHelper.setString(contador, ps, elemento.getNom_razsocial_clien());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_moneda());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp());
					contador++; StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp());
					contador++; StatementHelper.setString(contador, ps, elemento.getNum_cdp());
					contador++; StatementHelper.setString(contador, ps, elemento.getFec_emision());
					contador++; StatementHelper.setString(contador, ps, elemento.getFec_venc_pag());
					contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_total_cp());
					contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_bi_gravada_dg());
					contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_igv_dg());
					contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_bi_gravada_dgng());
					contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_igv_dgng());
					contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_bi_gravada_dng());
					contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_igv_dng());
					contador++; StatementHelper.setBigDecimal(contador, ps, elemento.getMto_valor_adq_ng());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
					contador++; StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
					contador++; StatementHelper.setString(contador, ps, elemento.getFec_regis());
					contador++; StatementHelper.setString(contador, ps, elemento.getFec_modif());
					contador++; StatementHelper.setString(contador, ps, elemento.getDes_inconsis());
					contador++; StatementHelper.setInt(contador, ps, elemento.getCantidad());

					ps.addBatch();

					ctdEntidades++;
					// Same flush rule as the other batch methods. Chunks already executed are
					// committed when the finally block restores auto-commit, even if a later chunk
					// fails.
					if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH) == 0 || ctdEntidades == objs.size()) {
						LOGGER.info("<<agregarMasivoLibroIncon - InconsistLibroRCE>> cantidad :" + ctdEntidades);
						
						ps.executeBatch();
					}

				}

			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "INCONSLIBRO"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		
		return true;
	}


	/**
	 * Deletes the INCONSISTRESUMEN rows for a number, period and book, bound positionally as
	 * number, period, book.
	 */
	public boolean eliminarInconsisResumen(Connection conexion, String numRuc, String perPeriTributa, String codLibro)
			throws ExceptionBD {
		try {

			String sentencia = Q_ELIMINAR_MIGRAR_INCONSISTRESUMEN				
					.replace(P_NUM_RUC, perPeriTributa)
					.replace(P_PER_PERI_TRIBUTA, perPeriTributa)
					.replace(P_COD_LIBRO, codLibro);
				LOGGER.info(sentencia);
			
			PreparedStatement pstmt = conexion.prepareStatement(sentencia);
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);
			
			// execute() reports whether the first result is a result set, so for this DELETE it
			// returns false after a successful run. The return value does not signal success.
			return pstmt.execute();

			} catch (Exception e) {
				throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSISTRESUMEN"), e);
			} 

	}


	/**
	 * Runs four DELETEs in turn, all for the number and period and across every book: RESCOMP,
	 * RESCOMPCON and RESCOMPTIPCP use tipoResumen, and INCONSISTRESUMEN uses
	 * tipoResumenInconsistencia. The method leaves auto-commit alone, so whether the four act as
	 * one unit depends on the caller's connection. Under auto-commit, a failure part-way keeps the
	 * deletes already run.
	 */
	public boolean eliminarResumenPorTipo(Connection conexion, 
			String numRuc,
			String perPeriodoTributario,
			String tipoResumen,
			String tipoResumenInconsistencia)
			throws ExceptionBD {
		try {
			
			// These placeholders run number, type, period, unlike the search queries above, which
			// start with the type.
			String sentencia = "DELETE from RESCOMP WHERE NUM_RUC = ? AND COD_TIPO_RESUMEN = ? AND PER_PERIODO_TRIB = ?";
				LOGGER.info(sentencia);
			
			PreparedStatement pstmt = conexion.prepareStatement(sentencia);
			pstmt.setString(1, numRuc);
			pstmt.setString(2, tipoResumen);
			pstmt.setString(3, perPeriodoTributario);
				
				
			pstmt.execute();

			sentencia = "DELETE from RESCOMPCON WHERE NUM_RUC = ? AND COD_TIPO_RESUMEN = ? AND PER_PERIODO_TRIB = ?";
				LOGGER.info(sentencia);
			
			pstmt = conexion.prepareStatement(sentencia);
			pstmt.setString(1, numRuc);
			pstmt.setString(2, tipoResumen);
			pstmt.setString(3, perPeriodoTributario);
				
			pstmt.execute();
			
			sentencia = "DELETE from RESCOMPTIPCP WHERE NUM_RUC = ? AND COD_TIPO_RESUMEN = ? AND PER_PERIODO_TRIB = ?";
				LOGGER.info(sentencia);
			
			pstmt = conexion.prepareStatement(sentencia);
			pstmt.setString(1, numRuc);
			pstmt.setString(2, tipoResumen);
			pstmt.setString(3, perPeriodoTributario);
				
			pstmt.execute();
			
			
			sentencia = "DELETE from INCONSISTRESUMEN WHERE NUM_RUC = ? AND COD_TIPO_RESUMEN = ? AND PER_PERI_TRIBUTA = ?";
				LOGGER.info(sentencia);
			
			pstmt = conexion.prepareStatement(sentencia);
			pstmt.setString(1, numRuc);
			// INCONSISTRESUMEN is filtered by the inconsistency summary type, not the summary type
			// used for the other three tables.
			pstmt.setString(2, tipoResumenInconsistencia);
			pstmt.setString(3, perPeriodoTributario);
				
			pstmt.execute();
			return true;
			
			} catch (Exception e) {
				throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "INCONSISTRESUMEN"), e);
			} 
	}


	/**
	 * Computes an inconsistency summary from PROPCOMPACT for a number, period and summary type,
	 * without writing anything. The type selects both the origin and the inclusion indicator. A
	 * type with no mapping returns null before any query runs.
	 */
	public InconsistResumenRCE calcularResumenInconsistencias(Connection conexion, String numRuc, String perTributario,
			String codTipoResumen) throws ExceptionBD {
		
		try {
			String codOrigen = getOrigenFromTipoResumenInconsistencias(codTipoResumen);
			Integer indInclExcl = getInclExclFromTipoResumenInconsistencias(codTipoResumen);
			if (codOrigen==null || indInclExcl==null)
				return null;
			
			// The origin sits in the LEFT JOIN condition, ahead of the WHERE clause, so it binds
			// first; the indicator is bound as an int.
			try (PreparedStatement query = conexion.prepareStatement(QUERY_RESUMEN_INCONSISTENCIA_PROPUESTA)){
				query.setString(1, codOrigen);
				query.setString(2, numRuc);
				query.setString(3, perTributario);
				query.setInt(4, indInclExcl);
				
				// What toString prints for a prepared statement depends on the JDBC driver.
				LOGGER.info(query.toString());
				
				final InconsistResumenRCE.InconsistResumenRCEBuilder resumenBuilder = InconsistResumenRCE.builder();
				
				LOGGER.info("calcularResumenInconsistencias - inicio");
				try (ResultSet rs = query.executeQuery();){
					LOGGER.info("calcularResumenInconsistencias - fin");
					while (rs.next()) {
						// Column 1 is COD_CLASE. A null class, from a COD_CAR with no matching
						// inconsistency, is looked up as "0", and a code with no enum value is
						// skipped.
						TipoRelFiscalEnum clase = getClaseInconsistenciaEnum(rs.getString(1));
						
						if (clase==null)
							continue;
						
						// Each handled class sets its own count and amount pair. The outer GROUP
						// BY returns each class once, and any other enum value falls to default
						// and is ignored.
						switch (clase) {
							case SIN_INCONSISTENCIAS: {
								resumenBuilder.num_sin_validaciones(rs.getInt(2))
									.mto_sin_validaciones(getMontoFromField(rs.getString(3)));
								break;
							}
							case RELACIONADAS_CREDITO_FISCAL: {
								resumenBuilder.num_rcf(rs.getInt(2))
									.mto_rcf(getMontoFromField(rs.getString(3)));
								break;
							}
							case NO_RELACIONADAS_CREDITO_FISCAL: {
								resumenBuilder.num_nrcf(rs.getInt(2))
									.mto_nrcf(getMontoFromField(rs.getString(3)));
								break;
							}
							default:
								break;
						}
					}
				}
				
				// The totals read all three counts and amounts, so each needs a non-null value
				// after build, even when its class returned no row. Example: 4 rows without
				// inconsistencies for 100.00, 3 related for 250.50 and 1 unrelated for 10.00 give
				// num_total 8 and mto_total 360.50.
				InconsistResumenRCE resumenCalculado = resumenBuilder.build();
				resumenCalculado.setNum_total(resumenCalculado.getNum_sin_validaciones().intValue() +
						resumenCalculado.getNum_rcf().intValue() +
						resumenCalculado.getNum_nrcf().intValue()
						);
				resumenCalculado.setMto_total(resumenCalculado.getMto_sin_validaciones()
						.add(resumenCalculado.getMto_rcf())
						.add(resumenCalculado.getMto_nrcf()));
								
				return resumenCalculado;
			}
			
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "INCONSISTRESUMEN"), e);
		}
	}

	/**
	 * Indicador de inclusión/exclusión de características según el tipo de resumen.
	 * PROPUESTA: 2; EXCLUIDOS: 1; otro: null.
	 */
	public static Integer getInclExclFromTipoResumenInconsistencias(String codTipoResumen) {
		// Keep this in step with getOrigenFromTipoResumenInconsistencias:
		// calcularResumenInconsistencias returns null if either mapping gives null.
		Integer indInclExcl = null;
		if (TipoResumenInconsistenciasEnum.PROPUESTA.codigoEquals(codTipoResumen)) {
			indInclExcl = 2;
		} else if (TipoResumenInconsistenciasEnum.EXCLUIDOS.codigoEquals(codTipoResumen)) {
			indInclExcl = 1;
		}
		return indInclExcl;
	}

	/**
	 * Origen de inconsistencias según el tipo de resumen.
	 * PROPUESTA: 1; EXCLUIDOS: 6; otro: null.
	 */
	public static String getOrigenFromTipoResumenInconsistencias(String codTipoResumen) {
		// The returned origin is bound as the first placeholder of
		// QUERY_RESUMEN_INCONSISTENCIA_PROPUESTA, where it is compared with I.COD_ORIGEN.
		String codOrigen = null;
		if (TipoResumenInconsistenciasEnum.PROPUESTA.codigoEquals(codTipoResumen)) {
			codOrigen = "1";
		} else if (TipoResumenInconsistenciasEnum.EXCLUIDOS.codigoEquals(codTipoResumen)) {
			codOrigen = "6";
		}
		return codOrigen;
	}
	
	/**
	 * Maps a COD_CLASE string to TipoRelFiscalEnum, treating null as "0" so that of never receives
	 * null. Whatever of returns for an unknown code decides whether calcularResumenInconsistencias
	 * skips the row.
	 */
	public static TipoRelFiscalEnum getClaseInconsistenciaEnum(final String clase) {
		String codClase;
		if (clase==null)
			codClase = "0";
		else
			codClase = clase;
		return TipoRelFiscalEnum.of(codClase);
	}
	
	

	/**
	 * Parses an amount and rounds it half-up to Constantes.DOS_DECIMALES. Any failure, such as a
	 * null from SUM over only null amounts or non-numeric text, gives zero at that scale instead
	 * of an exception. With a scale of 2, "12.345" gives 12.35.
	 */
	private BigDecimal getMontoFromField(String monto) {
		try {
			return new BigDecimal(monto).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		} catch (Exception e) {
			return BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES);
		}
	}

}
