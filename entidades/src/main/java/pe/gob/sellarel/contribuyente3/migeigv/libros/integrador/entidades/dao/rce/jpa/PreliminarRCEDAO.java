/*
 * Reads and writes the rows of COMPLIBRO and of the tables that go with them: DOCUMODLIB,
 * COMPLIBROCASILLA, CABREGLBRO, PRESENLIBRO and CASILLAPROP. COMPLIBRO rows are keyed by NUM_RUC,
 * PER_PERI_TRIBUTA and COD_CAR and are further split by COD_TIPO_REGIST, COD_LIBRO and
 * NUM_AJUSTE_POSTERIOR. Methods that touch the database take a Connection owned by the caller,
 * bind values by position into a PreparedStatement and map result rows through the model builders.
 * The export methods run nothing: they return SQL text that still holds a #{campos} marker for
 * another component to fill. The filtered reads and exports share one optional-filter pattern, in
 * which the code "000" in the inconsistency list selects rows whose NUM_INCONSISTENCIAS is 0. Most
 * bulk writers queue rows with addBatch and send them every Constantes.CTD_ENTIDADES_BATCH rows
 * and again at the last row.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import java.sql.SQLException;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import java.util.Collections;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroCasillaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;

/**
 * Extends SentenciasRCE for the inherited statement builders (getSentenceInsert,
 * getSentenceUpdate, getSentenceReplace, getSentenceReplaceSelect) and for the getLoggerFallido
 * message helper. Every field is static and final, so an instance holds no state between calls.
 * The shared INSTANCE can therefore serve any number of connections, as long as each caller passes
 * its own Connection to every method.
 */
public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);
	
	/** Atributo INSTANCE. */
	public static final PreliminarRCEDAO INSTANCE = new PreliminarRCEDAO();

	/** Atributo Q_BUSQUEDA_CP. */
	public static final String Q_BUSQUEDA_CP = "SELECT prop.*, CASE prop.NUM_INCONSISTENCIAS "
			+ "WHEN 0 THEN '0' ELSE "
			+ "(SELECT MIN(i.COD_CLASE) "
			+ "FROM INCONSIST i "
			+ "where i.NUM_RUC = prop.NUM_RUC "
			+ "AND i.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and i.COD_CAR = prop.COD_CAR "
			+ "and i.COD_ORIGEN = '[COD_ORIGEN]' "
			+ " and i.COD_ESTADO = '1' "
			+ "and i.COD_TIPO_INCONSIS in ('2','3')) END COD_CLASE, "
			+ "doc.FEC_EMISION_MOD, "
			+ "doc.COD_TIPO_CDP_MOD, "
			+ "doc.NUM_SERIE_CDP_MOD, "
			+ "doc.NUM_CDP_MOD "
			+ "FROM COMPLIBRO prop "
			+ "left join DOCUMODLIB doc on doc.NUM_RUC = prop.NUM_RUC "
			+ "AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR "
			+ "and doc.COD_TIPO_REGIST = prop.COD_TIPO_REGIST "
			+ "and doc.COD_LIBRO = prop.COD_LIBRO "
			+ "and doc.NUM_AJUSTE_POSTERIOR = prop.NUM_AJUSTE_POSTERIOR "
			+ "and doc.NUM_DOCU_MOD = 1 "
			+ "WHERE prop.NUM_RUC = '[NUM_RUC]' " 
			+ "AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "and prop.COD_SITUACION = '1' "
			+ "and prop.COD_LIBRO = '[COD_LIBRO]' "
			+ "and prop.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' ";

	/** Atributo Q_LISTA_CP. */
	public static final String Q_LISTA_CP = "SELECT * FROM COMPLIBRO prop WHERE prop.NUM_RUC = '[NUM_RUC]' "
			+ "AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' and prop.COD_LIBRO = '[COD_LIBRO]' and prop.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' ";

	/** Atributo Q_EXPORTAR_CP. */
	public static final String Q_EXPORTAR_CP = "SELECT #{campos} FROM COMPLIBRO prop "
			+ "left join DOCUMODLIB doc on doc.NUM_RUC = prop.NUM_RUC "
			+ "AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR "
			+ "and doc.COD_TIPO_REGIST = prop.COD_TIPO_REGIST "
			+ "and doc.COD_LIBRO = prop.COD_LIBRO "
			+ "and doc.NUM_AJUSTE_POSTERIOR = prop.NUM_AJUSTE_POSTERIOR "
			+ "and doc.NUM_DOCU_MOD = 1 "
			+ "WHERE prop.NUM_RUC = '[NUM_RUC]' " 
			+ "AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "and prop.COD_SITUACION = '1' "
			+ "and prop.COD_LIBRO = '[COD_LIBRO]' "
			+ "and prop.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' ";
	
	/** Atributo Q_EXPORTAR_VALIDAR_PRELIMINARCE. */
	public static final String Q_EXPORTAR_VALIDAR_PRELIMINARCE = "SELECT #{campos} FROM COMPLIBRO prop "
			+ "left join DOCUMODLIB doc on doc.NUM_RUC = prop.NUM_RUC "
			+ "AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR "
			+ "and doc.COD_TIPO_REGIST = prop.COD_TIPO_REGIST "
			+ "and doc.COD_LIBRO = prop.COD_LIBRO "
			+ "and doc.NUM_AJUSTE_POSTERIOR = prop.NUM_AJUSTE_POSTERIOR "
			+ "and doc.NUM_DOCU_MOD = 1 "
			+ "WHERE prop.NUM_RUC = '[NUM_RUC]' " 
			+ "AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "and prop.COD_SITUACION = '1' ";

	/** Atributo Q_ELIMINAR_CP. */
	public static final String Q_ELIMINAR_CP = "DELETE FROM COMPLIBRO WHERE NUM_RUC= ? "
			+ "AND COD_LIBRO = ? "
			+ "AND NUM_AJUSTE_POSTERIOR = ? "
			+ "AND PER_PERI_TRIBUTA = ? "
			+ "AND COD_CAR IN (%s)";

	/** Atributo Q_ELIMINAR_CP_CASILLA. */
	public static final String Q_ELIMINAR_CP_CASILLA = "DELETE FROM COMPLIBROCASILLA WHERE NUM_RUC= ? "
			+ " AND COD_TIPO_REGIST = ? "
			+ "AND COD_LIBRO = ? "
			+ "AND NUM_AJUSTE_POSTERIOR = ? "
			+ "AND PER_PERI_TRIBUTA = ? "
			+ "AND COD_CAR IN (%s)";
	
	/** Atributo Q_ELIMINAR_TODO_CASILLA. */
	public static final String Q_ELIMINAR_TODO_CASILLA = "DELETE FROM COMPLIBROCASILLA";
	
	/** Atributo Q_ELIMINAR_MASIVO_CP. */
	public static final String Q_ELIMINAR_MASIVO_CP = "DELETE FROM COMPLIBRO WHERE NUM_RUC= ? "
			+ " AND COD_LIBRO = ? "
			+ "AND NUM_AJUSTE_POSTERIOR = ? "
			+ "AND PER_PERI_TRIBUTA = ?";

	/** Atributo Q_ELIMINAR_DOCMOD_CP. */
	public static final String Q_ELIMINAR_DOCMOD_CP = "DELETE FROM DOCUMODLIB WHERE NUM_RUC= ? "
			+ " AND COD_TIPO_REGIST = ? "
			+ "AND COD_LIBRO = ? "
			+ "AND NUM_AJUSTE_POSTERIOR = ? "
			+ "AND PER_PERI_TRIBUTA = ? "
			+ "AND COD_CAR IN (%s)";
	
	/** Atributo Q_ELIMINAR_DOCMOD_MASIVO_CP. */
	public static final String Q_ELIMINAR_DOCMOD_MASIVO_CP = "DELETE FROM DOCUMODLIB WHERE NUM_RUC= ? "
			+ " AND COD_LIBRO = ? "
			+ "AND PER_PERI_TRIBUTA = ?";

	/** Atributo Q_ELIMINAR_CABREGLIBRO_CP. */
	public static final String Q_ELIMINAR_CABREGLIBRO_CP = "DELETE FROM CABREGLBRO WHERE NUM_RUC= '[NUM_RUC]' "
			+ "AND COD_LIBRO = '[COD_LIBRO]' "
			+ "AND NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' "
			+ "AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]';";
	
	/**Atributo Q_ELIMINAR_DOCUMODLIB*/
	public static final String Q_ELIMINAR_DOCUMODLIB = "DELETE FROM DOCUMODLIB";	
	
	/**Atributo Q_ELIMINAR_CABREGLIBRO_MIGRA*/
	public static final String Q_ELIMINAR_CABREGLIBRO_MIGRA = "DELETE FROM CABREGLBRO";
	
	/** Atributo Q_ELIMINAR_TODO. */
	public static final String Q_ELIMINAR_TODO = "DELETE FROM COMPLIBRO";

	/** Atributo Q_TOTAL_REGISTRO_CP. */
	public static final String Q_TOTAL_REGISTRO_CP = "SELECT COUNT(1) ROW_COUNT FROM COMPLIBRO prop "
			+ "WHERE prop.NUM_RUC = '[NUM_RUC]' " 
			+ "AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' and prop.COD_LIBRO = '[COD_LIBRO]' "
			+ "and prop.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' ";
	
	/** Atributo Q_RESUMEN_CP. */
	public static final String Q_RESUMEN_CP = "SELECT COD_TIPO_CDP, COUNT(1) CNT_DOCUMENTOS, SUM(MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, " 
			+ "SUM(MTO_IGV_DG) MTO_IGV_DG, " 
			+ "SUM(MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, SUM(MTO_IGV_DGNG) MTO_IGV_DGNG, " 
			+ "SUM(MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, SUM(MTO_IGV_DNG) MTO_IGV_DNG, " 
			+ "SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, SUM(MTO_ISC) MTO_ISC, " 
			+ "SUM(MTO_ICBP) MTO_ICBP, SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB,SUM(MTO_IMB) MTO_IMB, " 
			+ "SUM(MTO_TOTAL_CP) MTO_TOTAL_CP FROM COMPLIBRO " 
			+ "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? and COD_SITUACION = '1' and COD_LIBRO = ? " 
			+ "and NUM_AJUSTE_POSTERIOR = ? GROUP BY COD_TIPO_CDP";
	
	/** Atributo PARAM_COD_ORIGEN. */
	public static final String PARAM_COD_ORIGEN = "[COD_ORIGEN]";

	/** Atributo PARAM_NUM_RUC. */
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";

	/** Atributo PARAM_PER_PERI_TRIBUTA. */
	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";

	/** Atributo PARAM_COD_CAR. */
	public static final String PARAM_COD_CAR = "[COD_CAR]";

	/** Atributo PARAM_COD_TIPO_REGIST. */
	public static final String PARAM_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";

	/** Atributo PARAM_COD_LIBRO. */
	public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";

	/** Atributo PARAM_NUM_AJUSTE_POSTERIOR. */
	public static final String PARAM_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";

	/** Atributo PARAM_COD_USUREGIS. */
	private static final String PARAM_COD_USUREGIS = "[COD_USUREGIS]";
	
	/** Atributo PARAM_FEC_REGIS. */
	private static final String PARAM_FEC_REGIS = "[FEC_REGIS]";
	
	/** Atributo PARAM_NUM_INCONSISTENCIAS. */
	public static final String PARAM_NUM_INCONSISTENCIAS = "[NUM_INCONSISTENCIAS]";

	
	/** Atributo Q_OBTENER_CP_POR_CODCAR. */
	public static final String Q_OBTENER_CP_POR_CODCAR = "SELECT * "
			+ " FROM COMPLIBRO c"
			+ " WHERE c.NUM_RUC='[NUM_RUC]' AND"
			+ " c.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND"
			+ " c.COD_CAR = '[COD_CAR]'";
	
	/** Atributo Q_EXPORTAR_DESCARGA_CAR. */
	public static final String Q_EXPORTAR_DESCARGA_CAR = "SELECT #{campos} FROM COMPLIBRO c"
			+ " WHERE c.NUM_RUC = '[NUM_RUC]' AND"
			+ " c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND"
			+ " c.COD_LIBRO = '[COD_LIBRO]' AND"
			+ " c.COD_TIPO_REGIST = '[COD_TIPO_REGIST]' AND"
			+ " c.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' ";
	
	
	/** Atributo Q_LISTAR_PRELIMINAR. */
	public static final String Q_LISTAR_PRELIMINAR = "SELECT NUM_RUC, '[COD_TIPO_REGIST]' COD_TIPO_REGIST,'[COD_LIBRO]' COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, " // 4 primeros
			+ "COD_CAR, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, FEC_EMISION, FEC_VENC_PAG, NUM_CPD_RANG_FINAL, "
			+ "COD_TIPO_DOC_IDENT_PROVEEDOR, NUM_DOC_IDENTIDAD_PROVEEDOR, NOM_RAZSOCIAL_PROVEEDOR, COD_TIPO_CARGA, "
			+ "COD_SITUACION , COD_MONEDA, COD_ESTADO_COMPROBANTE,IND_OPER_GRATUITA , COD_TIPO_NOTA, "
			+ "IND_EDITABLE, PER_PERI_TRIBUTA, NUM_INCONSISTENCIAS, IND_INF_INCOMPLETA, IND_MODIFICADO_CONTRIBUYENTE, "
			+ "PLAZO_VISUALIZACION , IND_DETRACCION ,"
			+ "COD_CIIU, DES_CIIU, PORC_PARTICIPACION, COD_BBSS , COD_ID_PROYECTO, ANN_CDP, COD_DEP_ADUANERA, IND_FUENTE_CP , LIST_COD_INCONSISTENCIAS , LIS_NUM_CASILLA, "
			+ "POR_TASA_RETENCION, NUM_TICKET ,"
			+ "NUM_OPERACION, NUM_REGISTRO, NOM_ARCHIVO, DES_MENSAJE , " //4
			+ "IND_CARGA_TIPO_CAMBIO , MTO_CAMBIO_MONEDA_EXTRANJERA, MTO_CAMBIO_MONEDA_DOLARES, MTO_TIPO_CAMBIO, " //4 
			+ "MTO_BI_GRAVADA_DG , MTO_IGV_DG, MTO_BI_GRAVADA_DGNG ,MTO_IGV_DGNG , "
			+ "MTO_BI_GRAVADA_DNG, MTO_IGV_DNG ,MTO_VALOR_ADQ_NG , MTO_ICBP, MTO_OTROS_TRIB ,"
			+ "MTO_TOTAL_CP, MTO_ISC, MTO_IMB,POR_TASA_IGV, "
			+ " DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3, DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6 ,  " 
			+ "DES_CAMPO_LIBRE_7 , DES_CAMPO_LIBRE_8 , DES_CAMPO_LIBRE_9, DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, "
			+ "DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15, "
			+ " DES_CAMPO_LIBRE_16 , DES_CAMPO_LIBRE_17, "
			+ "DES_CAMPO_LIBRE_18, DES_CAMPO_LIBRE_19, DES_CAMPO_LIBRE_20, DES_CAMPO_LIBRE_21, "
			+ "DES_CAMPO_LIBRE_22, DES_CAMPO_LIBRE_23, DES_CAMPO_LIBRE_24, DES_CAMPO_LIBRE_25, "
			+ "DES_CAMPO_LIBRE_26, DES_CAMPO_LIBRE_27, DES_CAMPO_LIBRE_28 , DES_CAMPO_LIBRE_29, "
			+ "DES_CAMPO_LIBRE_30, DES_CAMPO_LIBRE_31, DES_CAMPO_LIBRE_32, DES_CAMPO_LIBRE_33, "
			+ "DES_CAMPO_LIBRE_34, DES_CAMPO_LIBRE_35, DES_CAMPO_LIBRE_36, DES_CAMPO_LIBRE_37, "			
			+ "DES_CAMPO_LIBRE_38, DES_CAMPO_LIBRE_39, "
			+ "'[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS "
			+ "FROM COMPLIBRO "
			+ "WHERE NUM_RUC = '[NUM_RUC]' AND "
			+ "PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_SITUACION = '1' ";
	
	/** Atributo COL_CANTIDAD. */
	public static final String COL_CANTIDAD = "CANTIDAD";
	
	/** Atributo COL_MONTO. */
	public static final String COL_MONTO = "MONTO";
	
	/** Atributo Q_RESUMEN_INCONSIST_COMPROB. */
	public static final String Q_RESUMEN_INCONSIST_COMPROB =  
			"SELECT COUNT(1) CANTIDAD, CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(MTO_TOTAL_CP) END  MONTO "
			+ "FROM COMPLIBRO "
			+ "WHERE NUM_RUC = '[NUM_RUC]' "
			+ "AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' "
			+ "AND NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]'  AND  COD_SITUACION = '1' "
			;
	
	/** Atributo Q_ACTUALIZAR_COD_TIPO_REGIS_COMPLIBRO. */
	public static final String Q_ACTUALIZAR_COD_TIPO_REGIS_COMPLIBRO = "UPDATE COMPLIBRO SET COD_TIPO_REGIST = ? "
			+ "WHERE NUM_RUC = ? AND COD_LIBRO = ? "
			+ "AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?";

	/** Atributo Q_ACTUALIZAR_COD_TIPO_REGIS_COMPLIBROCASILLA. */
	public static final String Q_ACTUALIZAR_COD_TIPO_REGIS_COMPLIBROCASILLA = "UPDATE COMPLIBROCASILLA SET COD_TIPO_REGIST = ? "
			+ "WHERE NUM_RUC = ? AND COD_LIBRO = ? "
			+ "AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?";
	
	/** Atributo Q_ACTUALIZAR_COD_TIPO_REGIS_DOCUMODLIB. */
	public static final String Q_ACTUALIZAR_COD_TIPO_REGIS_DOCUMODLIB = "UPDATE DOCUMODLIB SET COD_TIPO_REGIST = ? "
			+ "WHERE NUM_RUC = ? AND COD_LIBRO = ? "
			+ "AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?";

	/** Atributo Q_ACTUALIZAR_IND_CONTENIDO_CASILLAPROP. */
	public static final String Q_ACTUALIZAR_IND_CONTENIDO_CASILLAPROP = "UPDATE CASILLAPROP "
		+ "SET IND_CONTENIDO = CASE (SELECT COUNT(1) CANTIDAD FROM CASPROPDET) > 0 "
		+ "WHEN "
		+ " TRUE THEN '1' "
		+ "WHEN "
		+ " FALSE THEN '0' ELSE NULL END WHERE NUM_RUC = ? AND "
		+ " PER_PERI_TRIBUTA = ?";

	  /** Atributo Q_UPDATE_INCONS_MASIVO_PRELIMINAR. */
	  public static final String Q_UPDATE_INCONS_MASIVO_PRELIMINAR = "UPDATE COMPLIBRO set NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + [NUM_INCONSISTENCIAS] "
	      + "where NUM_RUC = ? and PER_PERI_TRIBUTA = ? and "
	      + "COD_CAR = ? ";

	/**
	 * Returns one page of COMPLIBRO rows with COD_SITUACION '1' for the given RUC, period, libro
	 * and adjustment number. Each row is left-joined to its DOCUMODLIB reference with NUM_DOCU_MOD
	 * = 1. Each row also carries COD_CLASE: '0' when the row has no inconsistencies, otherwise the
	 * smallest COD_CLASE among its active INCONSIST rows of origin '3' and type '2' or '3'. Each
	 * optional filter is appended only when its argument is non-null and non-empty. page is
	 * zero-based and perPage is the page size.
	 */
	public List<CompLibroRCE> buscar(Connection conexion, String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior, String perPeriodoTributario, String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String numDocAdquiriente, String codCar, String codTipoCDP, String serie, String numCp,String codInconsistencia, int page, int perPage ) throws ExceptionBD {
		try {
			List<CompLibroRCE> lista = new ArrayList<>();

			// The origin code is fixed at '3'. It is used both in the COD_CLASE subquery and in
			// the inconsistency filter further down, and in both places it goes into the SQL text
			// rather than into a bound parameter.
			String codOrigen = "3";

			// Values bound to the '?' placeholders, in order of appearance
			List<String> parametros = new ArrayList<>();

			// The base text holds four ? markers, for RUC, period, libro and adjustment in that
			// order. They are bound from the first four entries added to parametros right after
			// this statement, so those additions must keep the same order. The left join keeps
			// rows that have no modified-document reference; for those rows the four *_MOD columns
			// come back null.
			String strSentencia = ("SELECT prop.*, " +
					 				"       CASE prop.NUM_INCONSISTENCIAS " +
									"              WHEN 0 THEN '0' " +
									"              ELSE (SELECT MIN(i.COD_CLASE) " +
									"                    FROM INCONSIST i " +
									"                    where i.NUM_RUC = prop.NUM_RUC " +
									"                    AND i.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA " +
									"                    and i.COD_CAR = prop.COD_CAR " +
									"                    and i.COD_ORIGEN = '[COD_ORIGEN]'  " +
									"                    and i.COD_ESTADO = '1' " +
									"                    and i.COD_TIPO_INCONSIS in ('2','3')) " +
									"        END COD_CLASE, " +
									"        doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD " +
									"        FROM COMPLIBRO prop " +
									"        left join DOCUMODLIB doc on doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR " +
									"        							and doc.COD_TIPO_REGIST = prop.COD_TIPO_REGIST and doc.COD_LIBRO = prop.COD_LIBRO and doc.NUM_AJUSTE_POSTERIOR = prop.NUM_AJUSTE_POSTERIOR " +
									"                                    and doc.NUM_DOCU_MOD = 1 " +
									"        WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.COD_LIBRO = ? and prop.NUM_AJUSTE_POSTERIOR = ? ")
					.replace("[COD_ORIGEN]", codOrigen)
					.replace("[COD_TIPO_REGIST]", codTipoRegist);
			parametros.add(numRuc);
			parametros.add(perPeriodoTributario);
			parametros.add(codLibro);
			parametros.add(numAjustePosterior);

			StringBuilder stb = new StringBuilder();
			// offset is the number of rows to skip. For example, page 2 with perPage 20 gives an
			// offset of 40, and the closing LIMIT 40,20 then returns rows 41 to 60 of the ordered
			// result. Both numbers are ints written straight into the text, so neither adds an
			// entry to parametros.
			Integer offset = page * perPage;

			stb.append(strSentencia);

			// The amount range applies only when both bounds are present; a single bound is
			// ignored and does not create an open-ended range. BETWEEN includes both end values.
			// Each bound is added to parametros in the same step that adds its ? marker, which
			// keeps the markers and values aligned.
			if ( montoDesde != null && !montoDesde.isEmpty() &&
				 montoHasta != null && !montoHasta.isEmpty() ) {
				stb.append("and prop.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(montoDesde);
				parametros.add(montoHasta);
			}

			// The issue-date range follows the same rule: both dates must be present or the range
			// is skipped. Both dates are bound as text through setString, in start-then-end order,
			// matching the two markers appended on the same line.
			if ( fecEmisionIni != null && !fecEmisionIni.isEmpty() &&
				 fecEmisionFin != null && !fecEmisionFin.isEmpty() ) {
				stb.append("and prop.FEC_EMISION  BETWEEN ?    and ?  ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}

			// Each single-value filter appends one "and ... = ?" condition and adds its value to
			// parametros at once. Because later filters can be present or absent, keeping the
			// append and the add together is what keeps marker positions and values in step.
			if ( codCar != null && !codCar.isEmpty()) {
				stb.append("and prop.COD_CAR = ?  ");
				parametros.add(codCar);
			}

			if ( numDocAdquiriente != null && !numDocAdquiriente.isEmpty()) {
				stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = ?  ");
				parametros.add(numDocAdquiriente);
			}

			if ( codTipoCDP != null && !codTipoCDP.isEmpty()) {
				stb.append("and prop.COD_TIPO_CDP = ?  ");
				parametros.add(codTipoCDP);
			}

			if ( serie != null && !serie.isEmpty()) {
				stb.append("and prop.NUM_SERIE_CDP = ?  ");
				parametros.add(serie);
			}

			if ( numCp != null && !numCp.isEmpty()) {
				stb.append("and prop.NUM_CDP = ?  ");
				parametros.add(numCp);
			}

			// codInconsistencia is a comma-separated list of codes. "000" selects rows with no
			// inconsistencies; every other code requires an active INCONSIST row of origin '3' for
			// the same RUC, period and CAR. Example: "01,03" appends AND EXISTS(... IN(?,?) ...).
			// "000,01" appends and (prop.NUM_INCONSISTENCIAS = 0 OR EXISTS(... IN(?) ...)). "000"
			// alone appends and (prop.NUM_INCONSISTENCIAS = 0 ).
			if (!Util.isNullorEmptyString(codInconsistencia)) {
				List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
				// When "000" is present, the whole inconsistency condition opens with a
				// parenthesis. This keeps the OR inside it, so the earlier AND filters still apply
				// to both alternatives. The matching ") " is added after the EXISTS part.
				if (tiposObservacion.contains("000")){
					stb.append("and (prop.NUM_INCONSISTENCIAS = 0 ");
					stb.append(tiposObservacion.size() > 1 ? "OR " : "");
				} else {
					stb.append("AND ");
				}

				// The codes other than "000" each become one ? in the IN list and one entry in
				// parametros, in the same order as they appear in the input. They sit after every
				// other filter value because the IN list is the last condition appended.
				List<String> tiposObservacionSinNI = tiposObservacion.stream().filter(p -> !p.equals("000")).collect(Collectors.toList());
				if (tiposObservacionSinNI != null && !tiposObservacionSinNI.isEmpty()){
					StringBuilder stbto = new StringBuilder();

					// For three codes the loop builds "?,?,?". Only the first marker has no
					// leading comma, and each pass adds the code that its marker will receive.
					for (int i = 0; i < tiposObservacionSinNI.size(); i++){
						if (i == 0){
							stbto.append("?");
						}else if(i > 0){
							stbto.append(",?");
						}
						parametros.add(tiposObservacionSinNI.get(i));
					}
					// EXISTS only checks that at least one matching INCONSIST row exists. A
					// COMPLIBRO row that has several matching inconsistencies is therefore still
					// returned once, not once per inconsistency.
					stb.append("EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC " +
							"AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR " +
							"AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '"+ codOrigen +"') ");
				}
				// Closes the parenthesis opened in the "000" case, so the OR alternatives stay
				// grouped.
				if (tiposObservacion.contains("000")){
					stb.append(") ");
				}
			}

			// Sorting by CAST(NUM_CDP AS INTEGER) orders document numbers by value, so 10 comes
			// after 9 rather than after 1. The LIMIT clause takes the offset first and the row
			// count second.
			stb.append(" ORDER BY COD_TIPO_CDP, NUM_SERIE_CDP, CAST(NUM_CDP AS INTEGER) LIMIT "+ offset +","+ perPage);
			// The logged text shows the ? markers, not the bound values.
			LOGGER.info("SENTENCIA BUSCAR PRELIMINAR : " + stb.toString());
			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			// Markers are numbered from 1, so the list entry at index i is bound to position i +
			// 1. Every value, the amounts included, is bound with setString.
			for (int i = 0; i < parametros.size(); i++) {
				sentencia.setString(i + 1, parametros.get(i));
			}
			ResultSet rs = sentencia.executeQuery();
			// Each row is turned into one CompLibroRCE. Columns are read by name, so the column
			// order produced by prop.* does not matter.
			while (rs.next()) {
				// JDBC getters match column names without regard to case, so lower-case names such
				// as num_ruc read the upper-case columns.
				String num_ruc = rs.getString("num_ruc");
				String cod_car = rs.getString("cod_car");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cpd_rang_final = rs.getString("num_cpd_rang_final");
				String cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");
				String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				String nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
				// These amount columns go straight into new BigDecimal, so they must hold non-null
				// numeric text. A null or non-numeric value throws, and the whole page then fails
				// with ExceptionBD. The exchange-rate and foreign-currency amounts further down
				// are handled differently and become null when empty.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda = rs.getString("cod_moneda");
				// Util.isNullorEmptyString guards this optional column: null or empty text gives a
				// null amount instead of an exception.
				BigDecimal mto_tipo_cambio =  Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable =  rs.getString("ind_editable");
				String per_peri_tributa =  rs.getString("per_peri_tributa");
				// getInt returns 0 for a SQL NULL, so a missing count reads as zero
				// inconsistencies. The same applies to num_operacion and num_registro.
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				String ind_detraccion = rs.getString("ind_detraccion");
				String porc_participacion = rs.getString("porc_participacion");
				String cod_bbss = rs.getString("cod_bbss");
				String cod_id_proyecto = rs.getString("cod_id_proyecto");
				String ann_cdp = rs.getString("ann_cdp");
				String cod_dep_aduanera = rs.getString("cod_dep_aduanera");
				String ind_fuente_cp = rs.getString("ind_fuente_cp");
				String lis_num_casilla = rs.getString("lis_num_casilla");
				String por_tasa_retencion = rs.getString("por_tasa_retencion");
				String num_ticket = rs.getString("num_ticket");
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String nom_archivo = rs.getString("nom_archivo");
				String des_mensaje = rs.getString("des_mensaje");
				String ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");

				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb  = new BigDecimal(rs.getString("mto_imb"));

				String des_campo_libre_1 = rs.getString("des_campo_libre_1");
				String des_campo_libre_2 = rs.getString("des_campo_libre_2");
				String des_campo_libre_3 = rs.getString("des_campo_libre_3");
				String des_campo_libre_4 = rs.getString("des_campo_libre_4");
				String des_campo_libre_5 = rs.getString("des_campo_libre_5");
				String des_campo_libre_6 = rs.getString("des_campo_libre_6");
				String des_campo_libre_7 = rs.getString("des_campo_libre_7");
				String des_campo_libre_8 = rs.getString("des_campo_libre_8");
				String des_campo_libre_9 = rs.getString("des_campo_libre_9");
				String des_campo_libre_10 = rs.getString("des_campo_libre_10");
				String des_campo_libre_11 = rs.getString("des_campo_libre_11");
				String des_campo_libre_12 = rs.getString("des_campo_libre_12");
				String des_campo_libre_13 = rs.getString("des_campo_libre_13");
				String des_campo_libre_14 = rs.getString("des_campo_libre_14");
				String des_campo_libre_15 = rs.getString("des_campo_libre_15");
				String des_campo_libre_16 = rs.getString("des_campo_libre_16");
				String des_campo_libre_17 = rs.getString("des_campo_libre_17");
				String des_campo_libre_18 = rs.getString("des_campo_libre_18");
				String des_campo_libre_19 = rs.getString("des_campo_libre_19");
				String des_campo_libre_20 = rs.getString("des_campo_libre_20");
				String des_campo_libre_21 = rs.getString("des_campo_libre_21");
				String des_campo_libre_22 = rs.getString("des_campo_libre_22");
				String des_campo_libre_23 = rs.getString("des_campo_libre_23");
				String des_campo_libre_24 = rs.getString("des_campo_libre_24");
				String des_campo_libre_25 = rs.getString("des_campo_libre_25");
				String des_campo_libre_26 = rs.getString("des_campo_libre_26");
				String des_campo_libre_27 = rs.getString("des_campo_libre_27");
				String des_campo_libre_28 = rs.getString("des_campo_libre_28");
				String des_campo_libre_29 = rs.getString("des_campo_libre_29");
				String des_campo_libre_30 = rs.getString("des_campo_libre_30");
				String des_campo_libre_31 = rs.getString("des_campo_libre_31");
				String des_campo_libre_32 = rs.getString("des_campo_libre_32");
				String des_campo_libre_33 = rs.getString("des_campo_libre_33");
				String des_campo_libre_34 = rs.getString("des_campo_libre_34");
				String des_campo_libre_35 = rs.getString("des_campo_libre_35");
				String des_campo_libre_36 = rs.getString("des_campo_libre_36");
				String des_campo_libre_37 = rs.getString("des_campo_libre_37");
				String des_campo_libre_38 = rs.getString("des_campo_libre_38");
				String des_campo_libre_39 = rs.getString("des_campo_libre_39");

				String cod_usuregis = rs.getString("cod_usuregis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");
				// cod_clase is the computed CASE column from the query, not a column of COMPLIBRO.
				String cod_clase = rs.getString("cod_clase");
				String cod_libro = rs.getString("cod_libro");
				String cod_tipo_regist = rs.getString("cod_tipo_regist");
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				// These four values come from the joined DOCUMODLIB row and are null when no
				// reference with NUM_DOCU_MOD = 1 exists.
				String fec_emision_mod = rs.getString("fec_emision_mod");
				String cod_tipo_cdp_mod = rs.getString("cod_tipo_cdp_mod");
				String num_serie_cdp_mod = rs.getString("num_serie_cdp_mod");
				String num_cdp_mod = rs.getString("num_cdp_mod");

				// por_tasa_igv and list_cod_inconsistencias are not read in this mapping, so the
				// objects returned here carry no values for them.
				lista.add(CompLibroRCE.builder()
						.num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa)
						.cod_car(cod_car)
						.cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp)
						.num_cdp(num_cdp)
						.num_ticket(num_ticket)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.cod_situacion(cod_situacion)
						.fec_emision(fec_emision)
						.fec_venc_pag(fec_venc_pag)
						.num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_proveedor)
						.cod_tipo_carga(cod_tipo_carga)
						.cod_situacion(cod_situacion)
						.cod_moneda(cod_moneda)
						.cod_estado_comprobante(cod_estado_comprobante)
						.ind_oper_gratuita(ind_oper_gratuita)
						.cod_tipo_nota(cod_tipo_nota)
						.ind_editable(ind_editable)
						.per_peri_tributa(per_peri_tributa)
						.num_inconsistencias(num_inconsistencias)
						.ind_inf_incompleta(ind_inf_incompleta)
						.ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion)
						.cod_ciiu(cod_ciiu)
						.des_ciiu(des_ciiu)
						.ind_detraccion(ind_detraccion)
						.porc_participacion(porc_participacion)
						.cod_bbss(cod_bbss)
						.cod_id_proyecto(cod_id_proyecto)
						.ann_cdp(ann_cdp)
						.cod_dep_aduanera(cod_dep_aduanera)
						.ind_fuente_cp(ind_fuente_cp)
						.lis_num_casilla(lis_num_casilla)
						.por_tasa_retencion(por_tasa_retencion)
						.num_ticket(num_ticket)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.nom_archivo(nom_archivo)
						.des_mensaje(des_mensaje)
						.ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.cod_clase(cod_clase)
						.mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						.mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
						.mto_tipo_cambio(mto_tipo_cambio)
						.mto_bi_gravada_dg(mto_bi_gravada_dg)
						.mto_igv_dg(mto_igv_dg)
						.mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						.mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng)
						.mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng)
						.mto_icbp(mto_icbp)
						.mto_otros_trib(mto_otros_trib)
						.mto_total_cp(mto_total_cp)
						.mto_isc(mto_isc)
						.mto_imb(mto_imb)
						.des_campo_libre_1(des_campo_libre_1)
						.des_campo_libre_2(des_campo_libre_2)
						.des_campo_libre_3(des_campo_libre_3)
						.des_campo_libre_4(des_campo_libre_4)
						.des_campo_libre_5(des_campo_libre_5)
						.des_campo_libre_6(des_campo_libre_6)
						.des_campo_libre_7(des_campo_libre_7)
						.des_campo_libre_8(des_campo_libre_8)
						.des_campo_libre_9(des_campo_libre_9)
						.des_campo_libre_10(des_campo_libre_10)
						.des_campo_libre_11(des_campo_libre_11)
						.des_campo_libre_12(des_campo_libre_12)
						.des_campo_libre_13(des_campo_libre_13)
						.des_campo_libre_14(des_campo_libre_14)
						.des_campo_libre_15(des_campo_libre_15)
						.des_campo_libre_16(des_campo_libre_16)
						.des_campo_libre_17(des_campo_libre_17)
						.des_campo_libre_18(des_campo_libre_18)
						.des_campo_libre_19(des_campo_libre_19)
						.des_campo_libre_20(des_campo_libre_20)
						.des_campo_libre_21(des_campo_libre_21)
						.des_campo_libre_22(des_campo_libre_22)
						.des_campo_libre_23(des_campo_libre_23)
						.des_campo_libre_24(des_campo_libre_24)
						.des_campo_libre_25(des_campo_libre_25)
						.des_campo_libre_26(des_campo_libre_26)
						.des_campo_libre_27(des_campo_libre_27)
						.des_campo_libre_28(des_campo_libre_28)
						.des_campo_libre_29(des_campo_libre_29)
						.des_campo_libre_30(des_campo_libre_30)
						.des_campo_libre_31(des_campo_libre_31)
						.des_campo_libre_32(des_campo_libre_32)
						.des_campo_libre_33(des_campo_libre_33)
						.des_campo_libre_34(des_campo_libre_34)
						.des_campo_libre_35(des_campo_libre_35)
						.des_campo_libre_36(des_campo_libre_36)
						.des_campo_libre_37(des_campo_libre_37)
						.des_campo_libre_38(des_campo_libre_38)
						.des_campo_libre_39(des_campo_libre_39)
						.cod_usuregis(cod_usuregis)
						.cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis)
						.fec_modif(fec_modif)
						.cod_libro(cod_libro)
						.cod_tipo_regist(cod_tipo_regist)
						.num_ajuste_posterior(num_ajuste_posterior)
						.fec_emision_mod(fec_emision_mod)
						.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
						.num_serie_cdp_mod(num_serie_cdp_mod)
						.num_cdp_mod(num_cdp_mod)
						.build());
			}

			// A page with no rows returns an empty list, never null.
			return lista;
		}catch (Exception e) {
			// Any failure is wrapped in ExceptionBD with the original exception as its cause,
			// whether it comes from preparing, binding, executing or parsing an amount.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}

    /**
     * Builds the export SELECT for the same base rows and optional filters that buscar uses,
     * without running it, and returns it with #{campos} for the caller to replace with a column
     * list. Values are written into the text as quoted literals instead of bound, because the
     * caller runs the string later. There is no ORDER BY or LIMIT, so the export covers every
     * matching row.
     */
    public String exportar(String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
            String perPeriodoTributario, String montoDesde, String montoHasta, String fecEmisionIni,
            String fecEmisionFin, String numDocAdquiriente, String codCar, String codTipoCDP, String serie,
            String numCp, String codInconsistencia) throws ExceptionBD {
        try {
            // Origin '3' is the same fixed code the search uses. numRuc, perPeriodoTributario,
            // codTipoRegist, codLibro and numAjustePosterior are required: a null one makes
            // replace throw, which is reported as ExceptionBD.
            String codOrigen = "3";
            // Values placed inside SQL literals have their single quotes doubled
            String strSentencia = "SELECT #{campos} FROM COMPLIBRO prop left join DOCUMODLIB doc on doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR and doc.COD_TIPO_REGIST = prop.COD_TIPO_REGIST and doc.COD_LIBRO = prop.COD_LIBRO and doc.NUM_AJUSTE_POSTERIOR = prop.NUM_AJUSTE_POSTERIOR and doc.NUM_DOCU_MOD = 1"
                    + " "
                    + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' and prop.COD_LIBRO = '[COD_LIBRO]' and prop.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' "
                    .replace("[COD_ORIGEN]", codOrigen).replace("[NUM_RUC]", numRuc.replace("'", "''"))
                    .replace("[PER_PERI_TRIBUTA]", perPeriodoTributario.replace("'", "''")).replace("[COD_TIPO_REGIST]", codTipoRegist.replace("'", "''"))
                    .replace("[COD_LIBRO]", codLibro.replace("'", "''")).replace("[NUM_AJUSTE_POSTERIOR]", numAjustePosterior.replace("'", "''"));

            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);
            // Each bound is trimmed, parsed with BigDecimal and written back with toPlainString.
            // For example, " 1500.5 " becomes 1500.5 and "1E+3" becomes 1000. Text that is not a
            // number throws NumberFormatException, which is reported as ExceptionBD, so no
            // arbitrary text reaches the SQL here.
            if (montoDesde != null && !montoDesde.isEmpty() && montoHasta != null && !montoHasta.isEmpty()) {
                // Amounts go unquoted, so only numeric values are accepted
                stb.append("and prop.MTO_TOTAL_CP  BETWEEN " + new BigDecimal(montoDesde.trim()).toPlainString() + "    and " + new BigDecimal(montoHasta.trim()).toPlainString() + "  ");
            }
            if (fecEmisionIni != null && !fecEmisionIni.isEmpty() && fecEmisionFin != null && !fecEmisionFin.isEmpty()) {
                // Each date is placed in single quotes after any quote inside it is doubled. An
                // input x'y is written as 'x''y' and stays one literal.
                stb.append("and prop.FEC_EMISION  BETWEEN '" + fecEmisionIni.replace("'", "''") + "'    and '" + fecEmisionFin.replace("'", "''") + "'  ");
            }
            // Every equality filter escapes its value the same way, so a value such as A'B is
            // written as 'A''B' and is read back by the database as A'B.
            if (codCar != null && !codCar.isEmpty()) {
                stb.append("and prop.COD_CAR = '" + codCar.replace("'", "''") + "'  ");
            }
            if (numDocAdquiriente != null && !numDocAdquiriente.isEmpty()) {
                stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = '" + numDocAdquiriente.replace("'", "''") + "'  ");
            }
            if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
                stb.append("and prop.COD_TIPO_CDP = '" + codTipoCDP.replace("'", "''") + "'  ");
            }
            if (serie != null && !serie.isEmpty()) {
                stb.append("and prop.NUM_SERIE_CDP = '" + serie.replace("'", "''") + "'  ");
            }

            if (numCp != null && !numCp.isEmpty()) {
                stb.append("and prop.NUM_CDP = '" + numCp.replace("'", "''") + "'  ");
            }

            // Unlike the search, the codes here become quoted literals: "01,02" gives
            // IN('01','02'). The OR after the zero-count test is added only when other codes
            // remain, so "000" alone gives and (prop.NUM_INCONSISTENCIAS = 0 ) with nothing else
            // inside the parentheses.
            if (codInconsistencia != null && !codInconsistencia.isEmpty()) {
                List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
                if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
                    // "000" means rows with no inconsistencies, as in the search.
                    List<String> tiposObservacionSinNI = tiposObservacion.stream().filter(p -> !p.equals("000")).collect(Collectors.toList());
                    // With "000" present, the zero-count test and any EXISTS share one
                    // parenthesised group, so the earlier filters apply to both alternatives.
                    if (tiposObservacion.contains("000")) {
                        stb.append("and (prop.NUM_INCONSISTENCIAS = 0 ");
                        stb.append(tiposObservacionSinNI.isEmpty() ? "" : "OR ");
                    } else {
                        stb.append("AND ");
                    }
                    if (!tiposObservacionSinNI.isEmpty()) {
                        // Builds the quoted IN list one code at a time, doubling quotes inside
                        // each code. The first literal has no leading comma.
                        StringBuilder stbto = new StringBuilder();
                        for (int i = 0; i < tiposObservacionSinNI.size(); i++) {
                            if (i == 0) {
                                stbto.append("'" + tiposObservacionSinNI.get(i).replace("'", "''") + "'");
                            } else if (i > 0) {
                                stbto.append(",'" + tiposObservacionSinNI.get(i).replace("'", "''") + "'");
                            }
                        }
                        stb.append(
                                "EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN("
                                        + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '" + codOrigen + "') ");
                    }
                    if (tiposObservacion.contains("000")) {
                        stb.append(") ");
                    }
                }
            }
            // The returned text still holds #{campos}; the caller must replace it before the query
            // can run.
            return stb.toString();
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
        }
    }

	/**
         * Método permite insertar datos en la base de datos desde un objeto
         * CompLibroRCE con un conexión ya establecida(pasada por parámetro
         * conexion).
         *
         * @param conexion
         * @param obj
         * @return boolean registros insertados.
         * @throws ExceptionBD
         */
        public boolean agregar(Connection conexion, CompLibroRCE obj) throws ExceptionBD {

                // Inserts one COMPLIBRO row from obj on the caller's connection. This method does
                // not change auto-commit, so whether the insert is committed depends on the
                // caller's setting.
                try {
                        // The column names given here set the order of the ? markers. The bind
                        // calls below must give their values in exactly this order, from num_ruc
                        // at position 1 to fec_modif at position 102. A new column has to be added
                        // at the same place in both lists, or every later value shifts to the
                        // wrong column.
                        String sentencia = getSentenceInsert("COMPLIBRO",
                                "num_ruc",
                                "cod_tipo_regist",
                                "cod_libro",
                                "num_ajuste_posterior",
                                "cod_car",
                                "cod_tipo_cdp",
                                "num_serie_cdp",
                                "num_cdp",
                                "per_peri_tributa",
                                "fec_emision",
                                "fec_venc_pag",
                                "num_cpd_rang_final",
                                "cod_tipo_doc_ident_proveedor",
                                "num_doc_identidad_proveedor",
                                "nom_razsocial_proveedor",
                                "cod_tipo_carga",
                                "cod_situacion",
                                "cod_moneda",
                                "cod_estado_comprobante",
                                "ind_oper_gratuita",
                                "cod_tipo_nota",
                                "ind_editable",
                                "num_inconsistencias",
                                "ind_inf_incompleta",
                                "ind_modificado_contribuyente",
                                "plazo_visualizacion",
                                "ind_detraccion",
                                "cod_ciiu",
                                "des_ciiu",
                                "porc_participacion",
                                "cod_bbss",
                                "cod_id_proyecto",
                                "ann_cdp",
                                "cod_dep_aduanera",
                                "ind_fuente_cp",
                                "lis_num_casilla",
                                "por_tasa_retencion",
                                "num_ticket",
                                "num_operacion",
                                "num_registro",
                                "nom_archivo",
                                "des_mensaje",
                                "ind_carga_tipo_cambio",
                                "mto_cambio_moneda_extranjera",
                                "mto_cambio_moneda_dolares",
                                "mto_tipo_cambio",
                                "mto_bi_gravada_dg",
                                "mto_igv_dg",
                                "mto_bi_gravada_dgng",
                                "mto_igv_dgng",
                                "mto_bi_gravada_dng",
                                "mto_igv_dng",
                                "mto_valor_adq_ng",
                                "mto_icbp",
                                "mto_otros_trib",
                                "mto_total_cp",
                                "mto_isc",
                                "mto_imb",
                                "por_tasa_igv",
                                "des_campo_libre_1",
                                "des_campo_libre_2",
                                "des_campo_libre_3",
                                "des_campo_libre_4",
                                "des_campo_libre_5",
                                "des_campo_libre_6",
                                "des_campo_libre_7",
                                "des_campo_libre_8",
                                "des_campo_libre_9",
                                "des_campo_libre_10",
                                "des_campo_libre_11",
                                "des_campo_libre_12",
                                "des_campo_libre_13",
                                "des_campo_libre_14",
                                "des_campo_libre_15",
                                "des_campo_libre_16",
                                "des_campo_libre_17",
                                "des_campo_libre_18",
                                "des_campo_libre_19",
                                "des_campo_libre_20",
                                "des_campo_libre_21",
                                "des_campo_libre_22",
                                "des_campo_libre_23",
                                "des_campo_libre_24",
                                "des_campo_libre_25",
                                "des_campo_libre_26",
                                "des_campo_libre_27",
                                "des_campo_libre_28",
                                "des_campo_libre_29",
                                "des_campo_libre_30",
                                "des_campo_libre_31",
                                "des_campo_libre_32",
                                "des_campo_libre_33",
                                "des_campo_libre_34",
                                "des_campo_libre_35",
                                "des_campo_libre_36",
                                "des_campo_libre_37",
                                "des_campo_libre_38",
                                "des_campo_libre_39",
                                "cod_usuregis",
                                "cod_usumodif",
                                "fec_regis",
                                "fec_modif");

                        // The statement is prepared once for this single insert. Its text depends
                        // only on the column list, not on obj.
                        PreparedStatement ps = conexion.prepareStatement(sentencia);

                        // contador is increased before each bind, so the first value goes to
                        // position 1. Sample positions: num_inconsistencias is 23, mto_total_cp is
                        // 56, des_campo_libre_1 is 60 and cod_usuregis is 99.
                        int contador = 0;
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getNum_ruc());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_libro());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_car());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getNum_cdp());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getFec_emision());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getNum_cpd_rang_final());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_tipo_doc_ident_proveedor());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getNum_doc_identidad_proveedor());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getNom_razsocial_proveedor());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_situacion());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_moneda());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getInd_oper_gratuita());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getInd_editable());
                        contador++;
                        // num_inconsistencias, num_operacion and num_registro are bound as
                        // integers. The mto_ fields and por_tasa_igv are bound as BigDecimal, and
                        // all other fields as text.
                        StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getInd_inf_incompleta());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getInd_modificado_contribuyente());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getPlazo_visualizacion());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getInd_detraccion());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_ciiu());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_ciiu());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getPorc_participacion());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_bbss());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getAnn_cdp());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_dep_aduanera());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getInd_fuente_cp());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getLis_num_casilla());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getPor_tasa_retencion());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getNum_ticket());
                        contador++;
                        StatementHelper.setInt(contador, ps, obj.getNum_operacion());
                        contador++;
                        StatementHelper.setInt(contador, ps, obj.getNum_registro());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getNom_archivo());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_mensaje());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getInd_carga_tipo_cambio());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_extranjera());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_dolares());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dg());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dg());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dgng());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dgng());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dng());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dng());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
                        contador++;
                        StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getFec_regis());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getFec_modif());

                        // The row count from executeUpdate is not checked. Reaching the return
                        // only means the insert raised no error.
                        ps.executeUpdate();
                } catch (Exception e) {
                        throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
                                "COMPLIBRO"), e);
                }
                // true only reports that no exception occurred; a failure always ends in
                // ExceptionBD, never in false.
                return true;
        }

    /**
     * Permite agregar en lotes los registros en la tabla COMPLIBRO
     */
    public boolean agregarMasivo(Connection conexion, List<CompLibroRCE> objs) throws ExceptionBD {
        // Inserts every element of objs into COMPLIBRO through one reused statement, sending the
        // rows in batches of Constantes.CTD_ENTIDADES_BATCH.
        try {
            // Auto-commit is off while the batches run, and no commit call is made. The finally
            // block that switches it back on commits, under the JDBC rules, whatever the batches
            // already sent have written. This also happens when a later batch fails.
            conexion.setAutoCommit(false);
            // Same column list and order as agregar. The binding sequence inside the loop must
            // follow it position by position.
            String sentencia = getSentenceInsert("COMPLIBRO",
                    "num_ruc",
                    "cod_tipo_regist",
                    "cod_libro",
                    "num_ajuste_posterior",
                    "cod_car",
                    "cod_tipo_cdp",
                    "num_serie_cdp",
                    "num_cdp",
                    "per_peri_tributa",
                    "fec_emision",
                    "fec_venc_pag",
                    "num_cpd_rang_final",
                    "cod_tipo_doc_ident_proveedor",
                    "num_doc_identidad_proveedor",
                    "nom_razsocial_proveedor",
                    "cod_tipo_carga",
                    "cod_situacion",
                    "cod_moneda",
                    "cod_estado_comprobante",
                    "ind_oper_gratuita",
                    "cod_tipo_nota",
                    "ind_editable",
                    "num_inconsistencias",
                    "ind_inf_incompleta",
                    "ind_modificado_contribuyente",
                    "plazo_visualizacion",
                    "ind_detraccion",
                    "cod_ciiu",
                    "des_ciiu",
                    "porc_participacion",
                    "cod_bbss",
                    "cod_id_proyecto",
                    "ann_cdp",
                    "cod_dep_aduanera",
                    "ind_fuente_cp",
                    "lis_num_casilla",
                    "por_tasa_retencion",
                    "num_ticket",
                    "num_operacion",
                    "num_registro",
                    "nom_archivo",
                    "des_mensaje",
                    "ind_carga_tipo_cambio",
                    "mto_cambio_moneda_extranjera",
                    "mto_cambio_moneda_dolares",
                    "mto_tipo_cambio",
                    "mto_bi_gravada_dg",
                    "mto_igv_dg",
                    "mto_bi_gravada_dgng",
                    "mto_igv_dgng",
                    "mto_bi_gravada_dng",
                    "mto_igv_dng",
                    "mto_valor_adq_ng",
                    "mto_icbp",
                    "mto_otros_trib",
                    "mto_total_cp",
                    "mto_isc",
                    "mto_imb",
                    "por_tasa_igv",
                    "des_campo_libre_1",
                    "des_campo_libre_2",
                    "des_campo_libre_3",
                    "des_campo_libre_4",
                    "des_campo_libre_5",
                    "des_campo_libre_6",
                    "des_campo_libre_7",
                    "des_campo_libre_8",
                    "des_campo_libre_9",
                    "des_campo_libre_10",
                    "des_campo_libre_11",
                    "des_campo_libre_12",
                    "des_campo_libre_13",
                    "des_campo_libre_14",
                    "des_campo_libre_15",
                    "des_campo_libre_16",
                    "des_campo_libre_17",
                    "des_campo_libre_18",
                    "des_campo_libre_19",
                    "des_campo_libre_20",
                    "des_campo_libre_21",
                    "des_campo_libre_22",
                    "des_campo_libre_23",
                    "des_campo_libre_24",
                    "des_campo_libre_25",
                    "des_campo_libre_26",
                    "des_campo_libre_27",
                    "des_campo_libre_28",
                    "des_campo_libre_29",
                    "des_campo_libre_30",
                    "des_campo_libre_31",
                    "des_campo_libre_32",
                    "des_campo_libre_33",
                    "des_campo_libre_34",
                    "des_campo_libre_35",
                    "des_campo_libre_36",
                    "des_campo_libre_37",
                    "des_campo_libre_38",
                    "des_campo_libre_39",
                    "cod_usuregis",
                    "cod_usumodif",
                    "fec_regis",
                    "fec_modif");
            // ctdEntidades counts the rows queued so far across the whole list and decides when a
            // batch is sent.
            Integer ctdEntidades = 0;

            // One PreparedStatement serves every row and is closed by try-with-resources. Each
            // pass sets all 102 markers before addBatch, so no value carries over from the
            // previous row.
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (CompLibroRCE obj : objs) {
                    // contador restarts at 0 for each row, because marker positions count within
                    // one row, not within the batch.
                    int contador = 0;
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ruc());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_libro());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_car());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_cdp());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_emision());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_cpd_rang_final());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_doc_ident_proveedor());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_doc_identidad_proveedor());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNom_razsocial_proveedor());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_situacion());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_moneda());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_oper_gratuita());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_editable());
                    contador++;
                    StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_inf_incompleta());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_modificado_contribuyente());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getPlazo_visualizacion());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_detraccion());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_ciiu());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_ciiu());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getPorc_participacion());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_bbss());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getAnn_cdp());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_dep_aduanera());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_fuente_cp());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getLis_num_casilla());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getPor_tasa_retencion());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ticket());
                    contador++;
                    StatementHelper.setInt(contador, ps, obj.getNum_operacion());
                    contador++;
                    StatementHelper.setInt(contador, ps, obj.getNum_registro());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNom_archivo());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_mensaje());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_carga_tipo_cambio());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_extranjera());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_dolares());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dg());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dg());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dgng());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dgng());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dng());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dng());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_regis());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_modif());

                    // addBatch stores the current bindings as one pending row, so the next pass
                    // can bind the same markers again.
                    ps.addBatch();
                    // Flush rule example: with batch size B and a list of 2B + 3 rows,
                    // executeBatch runs after row B, after row 2B and after the last row, sending
                    // B, B and 3 rows. An empty list queues nothing and returns true without
                    // running any statement.
                    ctdEntidades++;
                    // ejecuta el lote cada 5000 registros y al llegar al último
                    if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == objs.size())) {
                        LOGGER.info("<<agregarMasivo - CompLibroRCE>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }
                }
                // Returned only after the final batch has been sent.
                return true;
            }
        } catch (Exception e) {
            // The message names COMPLIBRO, and the original exception stays attached as the cause.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPLIBRO"), e);
        } finally {
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException ex) {
                LOGGER.error("ERROR setAutoCommit: " + ex);
            }
        }
    }

    /**
     * Rewrites every non-key column of the COMPLIBRO row matched by CAR, period, RUC, registry
     * type, libro and adjustment number, taking all values from obj. Every SET column is written,
     * so a caller has to pass a fully populated object, not only the changed fields.
     */
    public boolean editarCP(Connection conexion, CompLibroRCE obj) throws ExceptionBD {
        boolean esCorrecto = false;
        try {
            int i = 0;
            // Auto-commit is switched off here with no commit call. The finally block that
            // switches it back on is what commits the update under the JDBC rules.
            conexion.setAutoCommit(false);
            // 96 SET entries, each with one ? marker. With the six WHERE markers below, the
            // statement has 102 markers in all.
            SentenciaSet[] sentenciaSets = {
                    SentenciaSet.getNew("cod_tipo_cdp", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("num_serie_cdp", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("num_cdp", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("fec_emision", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("fec_venc_pag", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("num_cpd_rang_final", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_tipo_doc_ident_proveedor", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("num_doc_identidad_proveedor", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("nom_razsocial_proveedor", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_tipo_carga", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_situacion", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_moneda", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_estado_comprobante", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("ind_oper_gratuita", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_tipo_nota", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("ind_editable", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("num_inconsistencias", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("ind_inf_incompleta", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("ind_modificado_contribuyente", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("plazo_visualizacion", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("ind_detraccion", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_ciiu", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_ciiu", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("porc_participacion", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_bbss", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_id_proyecto", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("ann_cdp", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_dep_aduanera", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("ind_fuente_cp", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("lis_num_casilla", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("por_tasa_retencion", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("num_ticket", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("num_operacion", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("num_registro", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("nom_archivo", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_mensaje", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("ind_carga_tipo_cambio", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_cambio_moneda_extranjera", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_cambio_moneda_dolares", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_tipo_cambio", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_bi_gravada_dg", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_igv_dg", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_bi_gravada_dgng", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_igv_dgng", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_bi_gravada_dng", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_igv_dng", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_valor_adq_ng", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_icbp", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_otros_trib", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_total_cp", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_isc", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("mto_imb", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("por_tasa_igv", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_1", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_2", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_3", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_4", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_5", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_6", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_7", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_8", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_9", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_10", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_11", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_12", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_13", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_14", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_15", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_16", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_17", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_18", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_19", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_20", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_21", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_22", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_23", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_24", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_25", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_26", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_27", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_28", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_29", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_30", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_31", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_32", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_33", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_34", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_35", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_36", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_37", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_38", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_campo_libre_39", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_usuregis", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("fec_regis", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")
            };
            // The key columns are bound as parameters after the SET values
            String update = getSentenceUpdate("COMPLIBRO", sentenciaSets,
                    SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?",
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL,
                            "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?",
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_tipo_regist", ComparadorWhere.IGUAL,
                            "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?",
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ajuste_posterior", ComparadorWhere.IGUAL,
                            "?")
            );
            // Binding order: the 96 SET values in array order at positions 1 to 96, then the keys
            // at 97 to 102 in WHERE order (cod_car, per_peri_tributa, num_ruc, cod_tipo_regist,
            // cod_libro, num_ajuste_posterior).
            PreparedStatement ps = conexion.prepareStatement(update);
            i++;
            StatementHelper.setString(i, ps, obj.getCod_tipo_cdp());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_serie_cdp());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_cdp());
            i++;
            StatementHelper.setString(i, ps, obj.getFec_emision());
            i++;
            StatementHelper.setString(i, ps, obj.getFec_venc_pag());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_cpd_rang_final());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_tipo_doc_ident_proveedor());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_doc_identidad_proveedor());
            i++;
            StatementHelper.setString(i, ps, obj.getNom_razsocial_proveedor());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_tipo_carga());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_situacion());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_moneda());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_estado_comprobante());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_oper_gratuita());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_tipo_nota());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_editable());
            i++;
            StatementHelper.setInt(i, ps, obj.getNum_inconsistencias());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_inf_incompleta());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_modificado_contribuyente());
            i++;
            StatementHelper.setString(i, ps, obj.getPlazo_visualizacion());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_detraccion());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_ciiu());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_ciiu());
            i++;
            StatementHelper.setString(i, ps, obj.getPorc_participacion());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_bbss());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_id_proyecto());
            i++;
            StatementHelper.setString(i, ps, obj.getAnn_cdp());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_dep_aduanera());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_fuente_cp());
            i++;
            StatementHelper.setString(i, ps, obj.getLis_num_casilla());
            i++;
            StatementHelper.setString(i, ps, obj.getPor_tasa_retencion());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_ticket());
            i++;
            StatementHelper.setInt(i, ps, obj.getNum_operacion());
            i++;
            StatementHelper.setInt(i, ps, obj.getNum_registro());
            i++;
            StatementHelper.setString(i, ps, obj.getNom_archivo());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_mensaje());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_carga_tipo_cambio());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_cambio_moneda_extranjera());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_cambio_moneda_dolares());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_tipo_cambio());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_bi_gravada_dg());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_igv_dg());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_bi_gravada_dgng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_igv_dgng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_bi_gravada_dng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_igv_dng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_valor_adq_ng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_icbp());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_otros_trib());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_total_cp());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_isc());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_imb());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getPor_tasa_igv());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_1());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_2());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_3());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_4());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_5());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_6());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_7());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_8());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_9());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_10());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_11());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_12());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_13());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_14());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_15());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_16());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_17());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_18());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_19());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_20());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_21());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_22());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_23());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_24());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_25());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_26());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_27());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_28());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_29());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_30());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_31());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_32());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_33());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_34());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_35());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_36());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_37());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_38());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_39());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_usuregis());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_usumodif());
            i++;
            StatementHelper.setString(i, ps, obj.getFec_regis());
            i++;
            StatementHelper.setString(i, ps, obj.getFec_modif());
            i++;
            // String.valueOf turns a null key into the four-letter text "null" rather than SQL
            // NULL, so the WHERE clause then compares against that text.
            StatementHelper.setString(i, ps, String.valueOf(obj.getCod_car()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getPer_peri_tributa()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getNum_ruc()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getCod_tipo_regist()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getCod_libro()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getNum_ajuste_posterior()));

            // The affected-row count is ignored, so the method returns true even when no row
            // matches the keys.
            ps.executeUpdate();
            esCorrecto = true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "COMPLIBRO"), e);
        } finally {
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return esCorrecto;
    }

    /**
     * Batch form of editarCP: the same UPDATE text is prepared once, and for each entity its 96
     * values and six keys are bound by position and queued. Queued updates are sent every
     * Constantes.CTD_ENTIDADES_BATCH entities and at the last one. Unlike editarCP, keys are bound
     * as they are, without String.valueOf.
     */
    public boolean editarCPMasivo(Connection conexion,List<CompLibroRCE> entidades) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			Integer ctdEntidades=0;
			SentenciaSet[] sentencias = new SentenciaSet[]{
                    SentenciaSet.getNew("cod_tipo_cdp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_serie_cdp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_cdp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("fec_emision", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("fec_venc_pag", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_cpd_rang_final", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_tipo_doc_ident_proveedor", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_doc_identidad_proveedor", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("nom_razsocial_proveedor", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_tipo_carga", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_situacion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_moneda", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_estado_comprobante", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_oper_gratuita", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_tipo_nota", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_editable", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_inconsistencias", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_inf_incompleta", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_modificado_contribuyente", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("plazo_visualizacion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_detraccion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_ciiu", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_ciiu", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("porc_participacion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_bbss", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_id_proyecto", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ann_cdp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_dep_aduanera", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_fuente_cp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("lis_num_casilla", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("por_tasa_retencion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_ticket", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_operacion", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("num_registro", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("nom_archivo", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_mensaje", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("ind_carga_tipo_cambio", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_cambio_moneda_extranjera", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_cambio_moneda_dolares", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_tipo_cambio", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_bi_gravada_dg", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_igv_dg", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_bi_gravada_dgng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_igv_dgng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_bi_gravada_dng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_igv_dng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_valor_adq_ng", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_icbp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_otros_trib", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_total_cp", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_isc", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("mto_imb", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("por_tasa_igv", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_1", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_2", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_3", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_4", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_5", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_6", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_7", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_8", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_9", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_10", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_11", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_12", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_13", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_14", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_15", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_16", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_17", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_18", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_19", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_20", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_21", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_22", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_23", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_24", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_25", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_26", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_27", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_28", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_29", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_30", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_31", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_32", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_33", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_34", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_35", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_36", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_37", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_38", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("des_campo_libre_39", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_usuregis", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("fec_regis", ComparadorSet.IGUAL, "?")
                    ,SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")
			};
			String sentencia = getSentenceUpdate("COMPLIBRO",sentencias,SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_tipo_regist", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ajuste_posterior", ComparadorWhere.IGUAL, "?")
            );
			// Prepared once and reused for every entity in the list.
			PreparedStatement ps = conexion.prepareStatement(sentencia);
			for (CompLibroRCE entidad:entidades) {
				int contador = 0;
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_cdp());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_serie_cdp());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_cdp());
                contador++;StatementHelper.setString(contador, ps, entidad.getFec_emision());
                contador++;StatementHelper.setString(contador, ps, entidad.getFec_venc_pag());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_cpd_rang_final());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_doc_ident_proveedor());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_doc_identidad_proveedor());
                contador++;StatementHelper.setString(contador, ps, entidad.getNom_razsocial_proveedor());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_carga());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_situacion());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_moneda());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_estado_comprobante());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_oper_gratuita());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_nota());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_editable());
                contador++;StatementHelper.setInt(contador, ps, entidad.getNum_inconsistencias());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_inf_incompleta());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_modificado_contribuyente());
                contador++;StatementHelper.setString(contador, ps, entidad.getPlazo_visualizacion());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_detraccion());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_ciiu());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_ciiu());
                contador++;StatementHelper.setString(contador, ps, entidad.getPorc_participacion());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_bbss());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_id_proyecto());
                contador++;StatementHelper.setString(contador, ps, entidad.getAnn_cdp());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_dep_aduanera());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_fuente_cp());
                contador++;StatementHelper.setString(contador, ps, entidad.getLis_num_casilla());
                contador++;StatementHelper.setString(contador, ps, entidad.getPor_tasa_retencion());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_ticket());
                contador++;StatementHelper.setInt(contador, ps, entidad.getNum_operacion());
                contador++;StatementHelper.setInt(contador, ps, entidad.getNum_registro());
                contador++;StatementHelper.setString(contador, ps, entidad.getNom_archivo());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_mensaje());
                contador++;StatementHelper.setString(contador, ps, entidad.getInd_carga_tipo_cambio());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_cambio_moneda_extranjera());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_cambio_moneda_dolares());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_tipo_cambio());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_bi_gravada_dg());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_igv_dg());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_bi_gravada_dgng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_igv_dgng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_bi_gravada_dng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_igv_dng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_valor_adq_ng());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_icbp());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_otros_trib());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_total_cp());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_isc());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getMto_imb());
                contador++;StatementHelper.setBigDecimal(contador, ps, entidad.getPor_tasa_igv());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_1());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_2());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_3());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_4());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_5());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_6());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_7());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_8());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_9());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_10());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_11());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_12());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_13());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_14());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_15());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_16());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_17());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_18());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_19());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_20());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_21());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_22());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_23());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_24());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_25());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_26());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_27());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_28());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_29());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_30());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_31());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_32());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_33());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_34());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_35());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_36());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_37());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_38());
                contador++;StatementHelper.setString(contador, ps, entidad.getDes_campo_libre_39());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_usuregis());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_usumodif());
                contador++;StatementHelper.setString(contador, ps, entidad.getFec_regis());
                contador++;StatementHelper.setString(contador, ps, entidad.getFec_modif());

                // The six key values follow the SET values in WHERE order: CAR, period, RUC,
                // registry type, libro, adjustment number.
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_car());
                contador++;StatementHelper.setString(contador, ps, entidad.getPer_peri_tributa());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_ruc());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_tipo_regist());
                contador++;StatementHelper.setString(contador, ps, entidad.getCod_libro());
                contador++;StatementHelper.setString(contador, ps, entidad.getNum_ajuste_posterior());

				ps.addBatch();
				ctdEntidades++;
				// Example: with batch size B and B + 1 entities, a batch is sent after entity B
				// and another after entity B + 1.
				if(ctdEntidades%Constantes.CTD_ENTIDADES_BATCH==0||ctdEntidades==entidades.size()){
					LOGGER.info("<<editarMasivo - CompLibroRCE>> cantidad :"+ctdEntidades);
					ps.executeBatch();
				}
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ","COMPLIBRO"),e);
		} finally{
			try{conexion.setAutoCommit(true);}catch (SQLException sqle){
				LOGGER.error("ERROR setAutoCommit: "+sqle);
			}
		}
    
		// Reached after the final batch. An empty list runs no statement and still returns true.
		return true;
    }

    /**
     * Splits a comma-separated list into values for an IN clause. An item that starts with a
     * single quote is read up to its closing quote, where '' stands for one quote. An unquoted
     * item is read up to the next comma and trimmed. Example: " 'A''B', C ,'D'" gives [A'B, C, D]
     * and "A,,B" gives [A, "", B]. A trailing comma adds nothing, and null or blank input gives an
     * empty list.
     */
    private static List<String> valoresIn(String lista) {
        List<String> valores = new ArrayList<String>();
        int i = 0;
        // n is 0 for null input, so the loop never runs and no character is read from a null
        // string.
        int n = lista == null ? 0 : lista.length();
        while (i < n) {
            while (i < n && Character.isWhitespace(lista.charAt(i))) i++;
            // Input that ends in whitespace after a comma stops here instead of adding an empty
            // value.
            if (i >= n) break;
            StringBuilder valor = new StringBuilder();
            // Quoted branch: the opening quote is skipped and characters are collected up to the
            // closing quote.
            if (lista.charAt(i) == '\'') {
                i++;
                while (i < n) {
                    char c = lista.charAt(i++);
                    // A quote followed by another quote is an escaped quote and adds one ' to the
                    // value; a lone quote ends the value.
                    if (c != '\'') {
                        valor.append(c);
                    } else if (i < n && lista.charAt(i) == '\'') {
                        valor.append('\'');
                        i++;
                    } else {
                        break;
                    }
                }
                while (i < n && lista.charAt(i) != ',') i++;
                // Anything between the closing quote and the next comma is skipped, so 'A'x gives
                // A.
                valores.add(valor.toString());
            } else {
                while (i < n && lista.charAt(i) != ',') valor.append(lista.charAt(i++));
                // Unquoted items are trimmed on both sides, which removes the spaces collected
                // before the comma.
                valores.add(valor.toString().trim());
            }
            // Steps over the comma, or past the end of the text, before the next item.
            i++;
        }
        return valores;
    }

    /**
     * Returns cantidad markers joined by commas: 3 gives "?,?,?" and 0 gives an empty string.
     */
    private static String marcadores(int cantidad) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cantidad; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    //**********************************************
    //****** TABLA COMPLIBRO ***********************
    //**********************************************

    public boolean eliminarCpPorCar(Connection conexion,
                                String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
                                String perPeriodoTributario, String codCar)
            throws ExceptionBD {
        // Deletes COMPLIBRO rows for a RUC, libro, adjustment and period whose COD_CAR is in the
        // codCar list.
        try {
            // codCar may be written as "'A','B'" or as "A,B". Either way each value gets its own
            // marker, so for two codes the clause reads COD_CAR IN (?,?) and the codes are bound,
            // not spliced into the SQL.
            List<String> valoresCar = valoresIn(codCar);
            String sentencia = String.format("DELETE FROM COMPLIBRO " +
                    "WHERE NUM_RUC= ?" +
                    " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                    " AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)", marcadores(valoresCar.size()));
            try ( PreparedStatement ps = conexion.prepareStatement(sentencia);) {

                // Positions 1 to 4 take RUC, libro, adjustment and period, in the order they
                // appear in the WHERE text. The CAR values follow from position 5 in list order.
                int contador = 0;
                contador++;
                StatementHelper.setString(contador, ps, numRuc);
                contador++;StatementHelper.setString(contador, ps, codLibro);
                contador++;StatementHelper.setString(contador, ps, numAjustePosterior);
                contador++;StatementHelper.setString(contador, ps, perPeriodoTributario);
                for (String valor : valoresCar) {
                    contador++;StatementHelper.setString(contador, ps, valor);
                }
                LOGGER.info("sentencia eliminar:"+sentencia);
                ps.executeUpdate();
            }
            // Returns true whether or not any row matched; the deleted count is not reported.
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
                    "COMPLIBRO"), e);
        }
    }

    /**
     * Deletes every COMPLIBRO row for the RUC, libro, adjustment number and period, whatever its
     * CAR code or registry type.
     */
    public boolean eliminarMasivo(Connection conexion,
                                String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
                                String perPeriodoTributario)
            throws ExceptionBD {
        try {
            try (PreparedStatement ps = conexion.prepareStatement(
                    "DELETE FROM COMPLIBRO " +
                            "WHERE NUM_RUC= ? " +
                            " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                            " AND PER_PERI_TRIBUTA = ?")) {

                // The four markers are bound in WHERE order: RUC, libro, adjustment, period.
                int contador = 0;
                contador++;StatementHelper.setString(contador, ps, numRuc);
                contador++; StatementHelper.setString(contador, ps, codLibro);
                contador++; StatementHelper.setString(contador, ps, numAjustePosterior);
                contador++; StatementHelper.setString(contador, ps, perPeriodoTributario);
                LOGGER.info("sentencia:DELETE FROM COMPLIBRO " +
                        "WHERE NUM_RUC= ? " +
                        " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                        " AND PER_PERI_TRIBUTA = ?");
                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
                "COMPLIBRO"), e);
        }
    }

    //**********************************************
    //****** TABLA DOCUMODLIB **********************
    //**********************************************

    public boolean eliminarDocModporCar(Connection conexion,
                                       String numRuc, String codTipoRegist, String codLibro,
                                       String numAjustePosterior, String perPeriodoTributario, String cars)
            throws ExceptionBD {
        // Same approach as eliminarCpPorCar, applied to DOCUMODLIB with COD_TIPO_REGIST as an
        // extra key. RUC, registry type, libro, adjustment and period fill positions 1 to 5, and
        // the parsed CAR values follow.
        try {
            List<String> valoresCar = valoresIn(cars);
            String sentencia = String.format("DELETE FROM DOCUMODLIB " +
                    "WHERE NUM_RUC= ? " +
                    " AND COD_TIPO_REGIST = ?" +
                    " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                    " AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)", marcadores(valoresCar.size()));
            try ( PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // The fixed keys are bound in the order they appear in the WHERE text; changing
                // that text means reordering these calls.
                int contador = 0;
                contador++;StatementHelper.setString(contador, ps, numRuc);
                contador++;StatementHelper.setString(contador, ps, codTipoRegist);
                contador++;StatementHelper.setString(contador, ps, codLibro);
                contador++;StatementHelper.setString(contador, ps, numAjustePosterior);
                contador++;StatementHelper.setString(contador, ps, perPeriodoTributario);
                for (String valor : valoresCar) {
                    contador++;StatementHelper.setString(contador, ps, valor);
                }
                LOGGER.info("sentencia:DELETE FROM DOCUMODLIB " +
                        "WHERE NUM_RUC= ? " +
                        " AND COD_TIPO_REGIST = ?" +
                        " AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ?" +
                        " AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)");
                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
                    "DOCUMODLIB"), e);
        }
    }

    /**
     * Deletes DOCUMODLIB rows by RUC, libro and period only. Rows of every adjustment number and
     * registry type for that libro and period are therefore removed together.
     */
    public boolean eliminarDocModMasivo(Connection conexion,
                                       String numRuc, String codTipoRegist, String codLibro,
                                       String numAjustePosterior, String perPeriodoTributario)
            throws ExceptionBD {
        try {
            try ( PreparedStatement ps = conexion.prepareStatement(
                   "DELETE FROM DOCUMODLIB " +
                    "WHERE NUM_RUC= ? " +
                    " AND COD_LIBRO = ?" +
                    " AND PER_PERI_TRIBUTA = ?")) {

                // Three markers, bound in WHERE order: RUC, libro, period.
                int contador = 0;
                contador++;StatementHelper.setString(contador, ps, numRuc);
                contador++;StatementHelper.setString(contador, ps, codLibro);
                contador++;StatementHelper.setString(contador, ps, perPeriodoTributario);
                LOGGER.info("sentencia:DELETE FROM DOCUMODLIB " +
                        "WHERE NUM_RUC= ? " +
                        " AND COD_LIBRO = ?" +
                        " AND PER_PERI_TRIBUTA = ?");
                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
                    "DOCUMODLIB"), e);
        }
    }

    /**
     * Inserts DocuModLibRCE rows into DOCUMODLIB in batches. Auto-commit is off during the loop
     * and is switched back on in finally, which commits whatever the executed batches wrote.
     */
    public boolean agregarDocModMasivo(Connection conexion, List<DocuModLibRCE> docs)
            throws ExceptionBD {
        try {
            conexion.setAutoCommit(false);
            // 15 columns. The binding sequence below follows this order, and num_docu_mod at
            // position 7 is the only integer.
            String sentencia = getSentenceInsert(
                    "DOCUMODLIB",
                    "num_ruc", "cod_tipo_regist", "cod_libro", "num_ajuste_posterior",
                    "cod_car", "per_peri_tributa", "num_docu_mod", "fec_emision_mod",
                    "cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod",
                    "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (DocuModLibRCE elemento : docs) {

                    int contador = 0;
                    contador++; StatementHelper.setString(contador, ps, elemento.getNum_ruc());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_tipo_regist());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_libro());
                    contador++; StatementHelper.setString(contador, ps, elemento.getNum_ajuste_posterior());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_car());
                    contador++; StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
                    contador++; StatementHelper.setInt(contador, ps, elemento.getNum_docu_mod());

                    contador++; StatementHelper.setString(contador, ps, elemento.getFec_emision_mod());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp_mod());
                    contador++; StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp_mod());
                    contador++; StatementHelper.setString(contador, ps, elemento.getNum_cdp_mod());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
                    contador++; StatementHelper.setString(contador, ps, elemento.getFec_regis());
                    contador++; StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
                    contador++; StatementHelper.setString(contador, ps, elemento.getFec_modif());

                    // The counter in the flush test is incremented inside the test itself, so it
                    // already includes this row when compared. With batch size B, the first batch
                    // is sent right after row B.
                    ps.addBatch();
                    // the batch is sent every 5000 rows and once more at the last row
                    if ((++ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == docs.size())) {
                        LOGGER.info("<<agregarMasivo - DocuModLibRCE>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }

                }
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
                    "DOCUMODLIB"), e);
        }finally {
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: "+e);
            }
        }
        // An empty list queues nothing and returns true.
        return true;
    }

    //**********************************************
    //****** TABLA CABREGLBRO **********************
    //**********************************************

    public boolean agregarCabRegLbro(Connection conexion, CabRegLbroRCE obj) throws ExceptionBD {
        // Inserts one CABREGLBRO header and leaves auto-commit as the caller set it.
        try {
            // 17 columns. The binds below fill positions 1 to 17 in the same order, all as text.
            String sentencia = getSentenceInsert(
                    "CABREGLBRO",
                    "num_ruc", "per_peri_tributa", "cod_tipo_regist", "cod_libro", "cod_tipo_prelimin", "cod_estado_regist",
                    "ind_info_preliminar", "num_ajuste_posterior", "cod_estado_genera", "des_correo_opcional", "ind_actualizacion",
                    "ind_operacion", "ind_contabilidad", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");

            // try-with-resources closes the statement even when the insert fails.
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {


                int contador = 0;
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
                contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_prelimin());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_regist());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_info_preliminar());
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_genera());
                contador++; StatementHelper.setString(contador, ps, obj.getDes_correo_opcional());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_actualizacion());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_operacion());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_contabilidad());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());

                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
                    "CABREGLBRO"), e);
        }
    }


    /**
     * Rewrites the CABREGLBRO row matched by RUC, period, registry type, libro and adjustment
     * number. Those five key columns also appear in the SET list with the same values as in WHERE,
     * so they are written back unchanged. The statement has 17 SET markers followed by 5 WHERE
     * markers, 22 in all.
     */
    public boolean editarCabRegLbro(Connection conexion, CabRegLbroRCE obj) throws ExceptionBD {
        try {
            // Auto-commit is off during the update, and switching it back on in finally commits
            // the change.
            conexion.setAutoCommit(false);
            SentenciaSet[] sentenciaSets = new SentenciaSet[]
                    {
                            SentenciaSet.getNew("num_ruc", ComparadorSet.IGUAL, "?"),
                            SentenciaSet.getNew("per_peri_tributa",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_tipo_regist",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_libro",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_tipo_prelimin",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_estado_regist",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("ind_info_preliminar",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("num_ajuste_posterior",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_estado_genera",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("des_correo_opcional",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("ind_actualizacion",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("ind_operacion",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("ind_contabilidad",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_usuregis",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("fec_regis",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("cod_usumodif",ComparadorSet.IGUAL,"?"),
                            SentenciaSet.getNew("fec_modif",ComparadorSet.IGUAL,"?")
                    };
            String update = getSentenceUpdate("CABREGLBRO", sentenciaSets,
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?",OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_tipo_regist",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_libro",ComparadorWhere.IGUAL,"?",OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ajuste_posterior",ComparadorWhere.IGUAL,"?"));

            try (PreparedStatement ps = conexion.prepareStatement(update)) {

                int contador = 0;
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
                contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_prelimin());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_regist());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_info_preliminar());
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_estado_genera());
                contador++; StatementHelper.setString(contador, ps, obj.getDes_correo_opcional());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_actualizacion());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_operacion());
                contador++; StatementHelper.setString(contador, ps, obj.getInd_contabilidad());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());

                // Positions 18 to 22 repeat the key values for the WHERE clause, in WHERE order.
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
                contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
                contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++; StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());

                ps.executeUpdate();
            }
            // Returns true even when no row matched.
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
                    "CABREGLBRO"), e);
        }finally {
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: "+e);
            }
        }
    }
	
	/**
	 * Looks up a CABREGLBRO header by RUC, period and libro. Registry type narrows the search only
	 * when codTipoRegist is non-empty. Adjustment number narrows it whenever numAjustePosterior is
	 * not null, so an empty string still filters, matching only an empty stored value.
	 */
	public CabRegLbroRCE obtenerCabRegLbro(Connection conexion, String numRuc
			,String codTipoRegist, String codLibro, String numAjustePosterior, 
			String perPeriodoTributario) throws ExceptionBD {
		try {
			CabRegLbroRCE obj = null;
			StringBuilder sentencia = new StringBuilder();
			// parametros starts with the three required values in WHERE order: RUC, period, libro.
			// Each optional value is added in the same step as its condition, so positions stay
			// aligned.
			List<String> parametros = new ArrayList<>(Arrays.asList(numRuc, perPeriodoTributario, codLibro));
			sentencia.append("SELECT * FROM CABREGLBRO  where num_ruc = ? and per_peri_tributa = ? and cod_libro = ?");
			if(!Util.isNullorEmptyString(codTipoRegist)) {
				sentencia.append(" and cod_tipo_regist = ?");
				parametros.add(codTipoRegist);
			}
			// Only null skips this filter; the registry-type test above also skips empty text.
			if(numAjustePosterior!=null) {
				sentencia.append(" and num_ajuste_posterior = ?");
				parametros.add(numAjustePosterior);
			}
			
			LOGGER.info(" query obtenerCabRegLbro => "+sentencia.toString());

			try(PreparedStatement sqlQuery = conexion.prepareStatement(sentencia.toString())){
				for (int i = 0; i < parametros.size(); i++) {
					sqlQuery.setString(i + 1, parametros.get(i));
				}
				try(ResultSet result = sqlQuery.executeQuery()){
		
					// If several rows match, each one replaces obj, so the last row read is
					// returned. With no match, obj stays null.
					while (result.next()) {
					   String num_ruc=result.getString("num_ruc");
					   String per_peri_tributa=result.getString("per_peri_tributa");
					   String cod_tipo_regist=result.getString("cod_tipo_regist");
					   String cod_libro=result.getString("cod_libro");
					   String cod_tipo_prelimin=	result.getString("cod_tipo_prelimin");
					   String cod_estado_regist=result.getString("cod_estado_regist");
					   String ind_info_preliminar=	result.getString("ind_info_preliminar");
					   String num_ajuste_posterior=	result.getString("num_ajuste_posterior");
					   String cod_estado_genera=	result.getString("cod_estado_genera");
					   String des_correo_opcional=	result.getString("des_correo_opcional");
					   String ind_actualizacion=	result.getString("ind_actualizacion");
					   String ind_operacion=	result.getString("ind_operacion");
					   String ind_contabilidad=	result.getString("ind_contabilidad");
					   String cod_usuregis = result.getString("cod_usuregis");
					   String fec_regis = result.getString("fec_regis");
					   String cod_usumodif = result.getString("cod_usumodif");
					   String fec_modif = result.getString("fec_modif");
					   
					   obj=CabRegLbroRCE.builder()
							   .num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
							   .cod_tipo_regist(cod_tipo_regist).cod_libro(cod_libro)
							   .cod_tipo_prelimin(cod_tipo_prelimin).cod_estado_regist(cod_estado_regist)
							   .ind_info_preliminar(ind_info_preliminar).num_ajuste_posterior(num_ajuste_posterior)
							   .cod_estado_genera(cod_estado_genera).des_correo_opcional(des_correo_opcional)
							   .ind_actualizacion(ind_actualizacion).ind_operacion(ind_operacion)
							   .ind_contabilidad(ind_contabilidad).cod_usuregis(cod_usuregis)
							   .fec_regis(fec_regis).cod_usumodif(cod_usumodif)
							   .fec_modif(fec_modif).build();

					}
				}
			}
			// null means no header matched; a database failure raises ExceptionBD instead.
			return obj;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "CABREGLBRO"), e);
		}
	}
	
	/**
	 * Deletes CABREGLBRO rows by RUC, libro, adjustment and period, binding the four markers in
	 * that order.
	 */
	public boolean eliminarCabRegLbro(Connection conexion, String numRuc, String codTipoRegist
			,String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD{
		try {
			String strSentencia = "DELETE FROM CABREGLBRO WHERE NUM_RUC= ? AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?;";

			LOGGER.info("SENTENCIA ELIMINAR CABECERA REGISTRO LIBRO : "+strSentencia);
			PreparedStatement ps = conexion.prepareStatement(strSentencia);
			ps.setString(1, numRuc);
			ps.setString(2, codLibro);
			ps.setString(3, numAjustePosterior);
			ps.setString(4, perPeriodoTributario);
			ps.executeUpdate();
				
				return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "CABREGLBRO"), e);
		}
	}
	
	/**
	 * Counts COD_SITUACION '1' rows under the same kinds of optional filters that buscar applies,
	 * with no ordering or paging, so a caller can work out the page count. For example, 45 rows at
	 * 20 per page gives three pages, the last holding 5 rows. All filter values are bound through
	 * parametros.
	 */
	public Integer totalRegistros(Connection conexion, String numRuc, String codTipoRegist
			,String codLibro, String numAjustePosterior, String perPeriodoTributario
			,String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String numDocAdquiriente
			, String codCar, String codTipoCDP, String serie, String numCp, String codInconsistencia ) throws ExceptionBD {
		try {
			String codOrigen = "3";
			
			// The four base markers are filled from the list on the next line in WHERE order: RUC,
			// period, libro, adjustment.
			String strSentencia = "SELECT COUNT(1) ROW_COUNT FROM COMPLIBRO prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.COD_LIBRO = ? and prop.NUM_AJUSTE_POSTERIOR = ? "
												  .replace("[COD_ORIGEN]", codOrigen)
												  .replace("[COD_TIPO_REGIST]", codTipoRegist);
			List<String> parametros = new ArrayList<>(Arrays.asList(numRuc, perPeriodoTributario, codLibro, numAjustePosterior));
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			
			if(!Util.isNullorEmptyString(montoDesde) && !Util.isNullorEmptyString(montoHasta)) {
				stb.append("and prop.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(montoDesde);
				parametros.add(montoHasta);
			}
			if(!Util.isNullorEmptyString(fecEmisionIni) && !Util.isNullorEmptyString(fecEmisionFin)) {
				stb.append("and prop.FEC_EMISION  BETWEEN ?    and ?  ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}
			if(!Util.isNullorEmptyString(codCar)) {
				stb.append("and prop.COD_CAR = ?  ");
				parametros.add(codCar);
			}
			if(!Util.isNullorEmptyString(numDocAdquiriente)) {
				stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = ?  ");
				parametros.add(numDocAdquiriente);
			}
			if(!Util.isNullorEmptyString(codTipoCDP)) {
				stb.append("and prop.COD_TIPO_CDP = ?  ");
				parametros.add(codTipoCDP);
			}
			if(!Util.isNullorEmptyString(serie)) {
				stb.append("and prop.NUM_SERIE_CDP = ?  ");
				parametros.add(serie);
			}
			if(!Util.isNullorEmptyString(numCp)) {
				stb.append("and prop.NUM_CDP = ?  ");
				parametros.add(numCp);
			}
			if(!Util.isNullorEmptyString(codInconsistencia)) {
				// Each comma-separated code other than "000" becomes one bind value. For example, "01,03" builds
				// "?,?" and adds two parameters. String.split drops trailing empty tokens, so
				// "01," yields one placeholder, but ",01" keeps an empty first code.
				List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
				if(tiposObservacion!=null && !tiposObservacion.isEmpty()) {
					// "000" means rows with no inconsistencies, as in buscar.
					List<String> tiposObservacionSinNI = tiposObservacion.stream().filter(p -> !p.equals("000")).collect(Collectors.toList());
					// The OR is added only when codes other than "000" remain. "000" alone
					// therefore gives and (prop.NUM_INCONSISTENCIAS = 0 ) with only the zero test
					// inside the parentheses.
					if(tiposObservacion.contains("000")) {
						stb.append("and (prop.NUM_INCONSISTENCIAS = 0 ");
						stb.append(tiposObservacionSinNI.isEmpty() ? "" : "OR ");
					} else {
						stb.append("AND ");
					}
					if(!tiposObservacionSinNI.isEmpty()) {
						StringBuilder stbto = new StringBuilder();
						for(int i=0;i<tiposObservacionSinNI.size();i++) {
							if(i==0) {
								stbto.append("?");
							} else if(i>0) {
								stbto.append(",?");
							}
							parametros.add(tiposObservacionSinNI.get(i));
						}
						stb.append("EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN("
								+ stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '" + codOrigen + "') ");
					}
					if(tiposObservacion.contains("000")) {
						stb.append(") ");
					}
				}
			}
			
			// Values are bound by list index plus one, in the order the conditions were appended.
			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			for (int i = 0; i < parametros.size(); i++) {
				sentencia.setString(i + 1, parametros.get(i));
			}

			LOGGER.info("sentencia totalRegistros ==>" + stb);
			ResultSet rs = sentencia.executeQuery();
			int filas = 0;
			// COUNT returns one row, so the loop runs once; 0 is only a fallback if no row came
			// back.
			while (rs.next()) {
				filas = rs.getInt("ROW_COUNT");
			}

			// The int is boxed into an Integer, so a successful call never returns null.
			return filas;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}


	/**
	 * Returns one summary per COD_TIPO_CDP among the COD_SITUACION '1' rows of the RUC, period,
	 * libro and adjustment: the row count in cnt_documentos and the sum of each amount column. The
	 * returned objects carry only these fields.
	 */
	public List<CompLibroRCE> consolidadoResumenPorTipoCDP(Connection conexion, String numRuc
			,String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD {
		try {
			List<CompLibroRCE> lista = new ArrayList<>();
			// Binding order follows the WHERE text: RUC, period, libro, adjustment.
			PreparedStatement ps = conexion.prepareStatement("SELECT COD_TIPO_CDP, COUNT(1) CNT_DOCUMENTOS, SUM(MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, SUM(MTO_IGV_DG) MTO_IGV_DG, SUM(MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, SUM(MTO_IGV_DGNG) MTO_IGV_DGNG, SUM(MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, SUM(MTO_IGV_DNG) MTO_IGV_DNG, SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, SUM(MTO_ISC) MTO_ISC, SUM(MTO_ICBP) MTO_ICBP, SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB,SUM(MTO_IMB) MTO_IMB, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP FROM COMPLIBRO WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? and COD_SITUACION = '1' and COD_LIBRO = ? and NUM_AJUSTE_POSTERIOR = ? GROUP BY COD_TIPO_CDP");
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				// The upper-case aliases are read with lower-case names, which works because JDBC
				// getters ignore case in column labels.
				Integer cnt_documentos = rs.getInt("cnt_documentos");
				// SUM skips NULL amounts but yields NULL when every value in a group is NULL. new
				// BigDecimal then throws, and the whole summary fails with ExceptionBD.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
								
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));				
				
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
								
				lista.add(
						CompLibroRCE.builder().cod_tipo_cdp(cod_tipo_cdp).cnt_documentos(cnt_documentos)
								.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg)
								.mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
								.mto_bi_gravada_dng(mto_bi_gravada_dng)
								.mto_igv_dng(mto_igv_dng).mto_valor_adq_ng(mto_valor_adq_ng)
								.mto_isc(mto_isc).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
								.mto_imb(mto_imb).mto_total_cp(mto_total_cp)
								.build());
			}

			// Returns an empty list when no row matches.
			return lista;

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}
	
	/**
	 * Reads the COMPLIBRO row with the given RUC, tax period and CAR code and maps it
	 * to a CompLibroRCE; returns null when no row matches.
	 */
	public CompLibroRCE compLibroPorCodCAR(
			final Connection conexion, 
			final String numRuc, 
			final String perPeriodoTributario, 
			final String codTipoRegist, 
			final String codLibro, 
			final String numAjustePosterior,
			final String codCar) throws ExceptionBD   {
		
		// All locals are declared up front. Each loop pass assigns every one of them before
		// building the object, so no value from an earlier row is reused.
		try{
			List<CompLibroRCE> list = new ArrayList<CompLibroRCE>();String num_ruc;String cod_tipo_regist;String cod_libro;String num_ajuste_posterior;String cod_car;String cod_tipo_cdp;String num_serie_cdp;
			String num_cdp;String fec_emision;String fec_venc_pag;String num_cpd_rang_final;String cod_tipo_doc_ident_proveedor;String num_doc_identidad_proveedor;
			String nom_razsocial_proveedor;String cod_tipo_carga;String cod_situacion;String cod_moneda;String cod_estado_comprobante;String ind_oper_gratuita;
			String cod_tipo_nota;String ind_editable;String per_peri_tributa;Integer num_inconsistencias;String ind_inf_incompleta;String ind_modificado_contribuyente;
			String plazo_visualizacion;String ind_detraccion;String cod_ciiu;String des_ciiu;String porc_participacion;String cod_bbss;String cod_id_proyecto;
			String ann_cdp;String cod_dep_aduanera;String ind_fuente_cp;String list_cod_inconsistencias;String lis_num_casilla;String por_tasa_retencion;
			String num_ticket;Integer num_operacion;Integer num_registro;String nom_archivo;String des_mensaje;String ind_carga_tipo_cambio;BigDecimal mto_cambio_moneda_extranjera;
			BigDecimal mto_cambio_moneda_dolares;BigDecimal mto_tipo_cambio;BigDecimal mto_bi_gravada_dg;BigDecimal mto_igv_dg;BigDecimal mto_bi_gravada_dgng;BigDecimal mto_igv_dgng;
			BigDecimal mto_bi_gravada_dng;BigDecimal mto_igv_dng;BigDecimal mto_valor_adq_ng;BigDecimal mto_icbp;BigDecimal mto_otros_trib;BigDecimal mto_total_cp;BigDecimal mto_isc;
			BigDecimal mto_imb;BigDecimal por_tasa_igv;String desCampoLibre1;String desCampoLibre2;String desCampoLibre3;String desCampoLibre4;String desCampoLibre5;String desCampoLibre6;
			String desCampoLibre7;String desCampoLibre8;String desCampoLibre9;String desCampoLibre10;String desCampoLibre11;String desCampoLibre12;String desCampoLibre13;String desCampoLibre14;
			String desCampoLibre15;String desCampoLibre16;String desCampoLibre17;String desCampoLibre18;String desCampoLibre19;String desCampoLibre20;String desCampoLibre21;String desCampoLibre22;
			String desCampoLibre23;String desCampoLibre24;String desCampoLibre25;String desCampoLibre26;String desCampoLibre27;String desCampoLibre28;String desCampoLibre29;String desCampoLibre30;
			String desCampoLibre31;String desCampoLibre32;String desCampoLibre33;String desCampoLibre34;String desCampoLibre35;String desCampoLibre36;String desCampoLibre37;String desCampoLibre38;
			String desCampoLibre39;String cod_usuregis;String cod_usumodif;String fec_regis;String fec_modif;
						
			// The WHERE clause uses RUC, period and CAR only, so the row found can have any
			// situation, libro, registry type or adjustment number.
			final String sentencia = "SELECT *  FROM COMPLIBRO c WHERE c.NUM_RUC=? AND c.PER_PERI_TRIBUTA = ? AND c.COD_CAR = ?";
				
			LOGGER.info("sentencia <compLibroPorCodCAR> ==>"+sentencia);
							
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());	
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriodoTributario);
			pstmt.setString(3, codCar);
					
			ResultSet rs = pstmt.executeQuery();
			
			// Every matching row is mapped, but only the first is returned. When more than one row
			// shares the CAR, the choice follows the order in which the database returns them.
			while (rs.next()) {
				 num_ruc = rs.getString("num_ruc");
				 cod_tipo_regist = rs.getString("cod_tipo_regist");
				 cod_libro = rs.getString("cod_libro");
				 num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				 cod_car = rs.getString("cod_car");
				 cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				 num_serie_cdp = rs.getString("num_serie_cdp");
				 num_cdp = rs.getString("num_cdp");
				 fec_emision = rs.getString("fec_emision");
				 fec_venc_pag = rs.getString("fec_venc_pag");
				 num_cpd_rang_final = rs.getString("num_cpd_rang_final");
				 cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");
				 num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				 nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
				 cod_tipo_carga = rs.getString("cod_tipo_carga");
				 cod_situacion = rs.getString("cod_situacion");
				 cod_moneda = rs.getString("cod_moneda");
				 cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				 ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				 cod_tipo_nota = rs.getString("cod_tipo_nota");
				 ind_editable = rs.getString("ind_editable");
				 per_peri_tributa = rs.getString("per_peri_tributa");
				 num_inconsistencias = rs.getInt("num_inconsistencias");
				 ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				 ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				 plazo_visualizacion = rs.getString("plazo_visualizacion");
				 ind_detraccion = rs.getString("ind_detraccion");
				 cod_ciiu = rs.getString("cod_ciiu");
				 des_ciiu = rs.getString("des_ciiu");
				 porc_participacion = rs.getString("porc_participacion");
				 cod_bbss = rs.getString("cod_bbss");
				 cod_id_proyecto = rs.getString("cod_id_proyecto");
				 ann_cdp = rs.getString("ann_cdp");
				 cod_dep_aduanera = rs.getString("cod_dep_aduanera");
				 ind_fuente_cp = rs.getString("ind_fuente_cp");
				 // list_cod_inconsistencias is read here, unlike in buscar and listaPreliminar.
				 list_cod_inconsistencias = rs.getString("list_cod_inconsistencias");
				 lis_num_casilla = rs.getString("lis_num_casilla");
				 por_tasa_retencion = rs.getString("por_tasa_retencion");
				 num_ticket = rs.getString("num_ticket");
				 num_operacion = rs.getInt("num_operacion");
				 num_registro = rs.getInt("num_registro");
				 nom_archivo = rs.getString("nom_archivo");
				 des_mensaje = rs.getString("des_mensaje");
				 ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");
				 // Every amount and rate column is optional here: null or empty text gives a null
				 // BigDecimal, while non-numeric text still throws.
				 mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera"))? null: new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				 mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares"))? null: new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				 mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio"))? null: new BigDecimal(rs.getString("mto_tipo_cambio"));
				 mto_bi_gravada_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dg"))? null: new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				 mto_igv_dg = Util.isNullorEmptyString(rs.getString("mto_igv_dg"))? null: new BigDecimal(rs.getString("mto_igv_dg"));
				 mto_bi_gravada_dgng = Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dgng"))? null: new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				 mto_igv_dgng = Util.isNullorEmptyString(rs.getString("mto_igv_dgng"))? null: new BigDecimal(rs.getString("mto_igv_dgng"));
				 mto_bi_gravada_dng = Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dng"))? null: new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				 mto_igv_dng = Util.isNullorEmptyString(rs.getString("mto_igv_dng"))? null: new BigDecimal(rs.getString("mto_igv_dng"));
				 mto_valor_adq_ng = Util.isNullorEmptyString(rs.getString("mto_valor_adq_ng"))? null: new BigDecimal(rs.getString("mto_valor_adq_ng"));
				 mto_icbp = Util.isNullorEmptyString(rs.getString("mto_icbp"))? null: new BigDecimal(rs.getString("mto_icbp"));
				 mto_otros_trib = Util.isNullorEmptyString(rs.getString("mto_otros_trib"))? null: new BigDecimal(rs.getString("mto_otros_trib"));
				 mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp"))? null: new BigDecimal(rs.getString("mto_total_cp"));
				 mto_isc = Util.isNullorEmptyString(rs.getString("mto_isc"))? null: new BigDecimal(rs.getString("mto_isc"));
				 mto_imb = Util.isNullorEmptyString(rs.getString("mto_imb"))? null: new BigDecimal(rs.getString("mto_imb"));
				 por_tasa_igv = Util.isNullorEmptyString(rs.getString("por_tasa_igv"))? null: new BigDecimal(rs.getString("por_tasa_igv"));
				 desCampoLibre1 = rs.getString("des_campo_libre_1");
				 desCampoLibre2 = rs.getString("des_campo_libre_2");
				 desCampoLibre3 = rs.getString("des_campo_libre_3");
				 desCampoLibre4 = rs.getString("des_campo_libre_4");
				 desCampoLibre5 = rs.getString("des_campo_libre_5");
				 desCampoLibre6 = rs.getString("des_campo_libre_6");
				 desCampoLibre7 = rs.getString("des_campo_libre_7");
				 desCampoLibre8 = rs.getString("des_campo_libre_8");
				 desCampoLibre9 = rs.getString("des_campo_libre_9");
				 desCampoLibre10 = rs.getString("des_campo_libre_10");
				 desCampoLibre11 = rs.getString("des_campo_libre_11");
				 desCampoLibre12 = rs.getString("des_campo_libre_12");
				 desCampoLibre13 = rs.getString("des_campo_libre_13");
				 desCampoLibre14 = rs.getString("des_campo_libre_14");
				 desCampoLibre15 = rs.getString("des_campo_libre_15");
				 desCampoLibre16 = rs.getString("des_campo_libre_16");
				 desCampoLibre17 = rs.getString("des_campo_libre_17");
				 desCampoLibre18 = rs.getString("des_campo_libre_18");
				 desCampoLibre19 = rs.getString("des_campo_libre_19");
				 desCampoLibre20 = rs.getString("des_campo_libre_20");
				 desCampoLibre21 = rs.getString("des_campo_libre_21");
				 desCampoLibre22 = rs.getString("des_campo_libre_22");
				 desCampoLibre23 = rs.getString("des_campo_libre_23");
				 desCampoLibre24 = rs.getString("des_campo_libre_24");
				 desCampoLibre25 = rs.getString("des_campo_libre_25");
				 desCampoLibre26 = rs.getString("des_campo_libre_26");
				 desCampoLibre27 = rs.getString("des_campo_libre_27");
				 desCampoLibre28 = rs.getString("des_campo_libre_28");
				 desCampoLibre29 = rs.getString("des_campo_libre_29");
				 desCampoLibre30 = rs.getString("des_campo_libre_30");
				 desCampoLibre31 = rs.getString("des_campo_libre_31");
				 desCampoLibre32 = rs.getString("des_campo_libre_32");
				 desCampoLibre33 = rs.getString("des_campo_libre_33");
				 desCampoLibre34 = rs.getString("des_campo_libre_34");
				 desCampoLibre35 = rs.getString("des_campo_libre_35");
				 desCampoLibre36 = rs.getString("des_campo_libre_36");
				 desCampoLibre37 = rs.getString("des_campo_libre_37");
				 desCampoLibre38 = rs.getString("des_campo_libre_38");
				 desCampoLibre39 = rs.getString("des_campo_libre_39");
				 cod_usuregis = rs.getString("cod_usuregis");
				 cod_usumodif = rs.getString("cod_usumodif");
				 fec_regis = rs.getString("fec_regis");
				 fec_modif = rs.getString("fec_modif");

				 list.add(CompLibroRCE.builder()
						 .num_ruc(num_ruc)
						 .cod_tipo_regist(cod_tipo_regist)
						 .cod_libro(cod_libro)
						 .num_ajuste_posterior(num_ajuste_posterior)
						 .cod_car(cod_car)
						 .cod_tipo_cdp(cod_tipo_cdp)
						 .num_serie_cdp(num_serie_cdp)
						 .num_cdp(num_cdp)
						 .fec_emision(fec_emision)
						 .fec_venc_pag(fec_venc_pag)
						 .num_cpd_rang_final(num_cpd_rang_final)
						 .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						 .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						 .nom_razsocial_proveedor(nom_razsocial_proveedor)
						 .cod_tipo_carga(cod_tipo_carga)
						 .cod_situacion(cod_situacion)
						 .cod_moneda(cod_moneda)
						 .por_tasa_igv(por_tasa_igv)
						 .cod_estado_comprobante(cod_estado_comprobante)
						 .ind_oper_gratuita(ind_oper_gratuita)
						 .cod_tipo_nota(cod_tipo_nota)
						 .ind_editable(ind_editable)
						 .per_peri_tributa(per_peri_tributa)
						 .num_inconsistencias(num_inconsistencias)
						 .ind_inf_incompleta(ind_inf_incompleta)
						 .ind_modificado_contribuyente(ind_modificado_contribuyente)
						 .plazo_visualizacion(plazo_visualizacion)
						 .ind_detraccion(ind_detraccion)
						 .cod_ciiu(cod_ciiu)
						 .des_ciiu(des_ciiu)
						 .porc_participacion(porc_participacion)
						 .cod_bbss(cod_bbss)
						 .cod_id_proyecto(cod_id_proyecto)
						 .ann_cdp(ann_cdp)
						 .cod_dep_aduanera(cod_dep_aduanera)
						 .ind_fuente_cp(ind_fuente_cp)
						 .list_cod_inconsistencias(list_cod_inconsistencias)
						 .lis_num_casilla(lis_num_casilla)
						 .por_tasa_retencion(por_tasa_retencion)
						 .num_ticket(num_ticket)
						 .num_operacion(num_operacion)
						 .num_registro(num_registro)
						 .nom_archivo(nom_archivo)
						 .des_mensaje(des_mensaje)
						 .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						 .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						 .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
						 .mto_tipo_cambio(mto_tipo_cambio)
						 .mto_bi_gravada_dg(mto_bi_gravada_dg)
						 .mto_igv_dg(mto_igv_dg)
						 .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						 .mto_igv_dgng(mto_igv_dgng)
						 .mto_bi_gravada_dng(mto_bi_gravada_dng)
						 .mto_igv_dng(mto_igv_dng)
						 .mto_valor_adq_ng(mto_valor_adq_ng)
						 .mto_icbp(mto_icbp)
						 .mto_otros_trib(mto_otros_trib)
						 .mto_total_cp(mto_total_cp)
						 .mto_isc(mto_isc)
						 .mto_imb(mto_imb)
						 .des_campo_libre_1(desCampoLibre1)
						 .des_campo_libre_2(desCampoLibre2)
						 .des_campo_libre_3(desCampoLibre3)
						 .des_campo_libre_4(desCampoLibre4)
						 .des_campo_libre_5(desCampoLibre5)
						 .des_campo_libre_6(desCampoLibre6)
						 .des_campo_libre_7(desCampoLibre7)
						 .des_campo_libre_8(desCampoLibre8)
						 .des_campo_libre_9(desCampoLibre9)
						 .des_campo_libre_10(desCampoLibre10)
						 .des_campo_libre_11(desCampoLibre11)
						 .des_campo_libre_12(desCampoLibre12)
						 .des_campo_libre_13(desCampoLibre13)
						 .des_campo_libre_14(desCampoLibre14)
						 .des_campo_libre_15(desCampoLibre15)
						 .des_campo_libre_16(desCampoLibre16)
						 .des_campo_libre_17(desCampoLibre17)
						 .des_campo_libre_18(desCampoLibre18)
						 .des_campo_libre_19(desCampoLibre19)
						 .des_campo_libre_20(desCampoLibre20)
						 .des_campo_libre_21(desCampoLibre21)
						 .des_campo_libre_22(desCampoLibre22)
						 .des_campo_libre_23(desCampoLibre23)
						 .des_campo_libre_24(desCampoLibre24)
						 .des_campo_libre_25(desCampoLibre25)
						 .des_campo_libre_26(desCampoLibre26)
						 .des_campo_libre_27(desCampoLibre27)
						 .des_campo_libre_28(desCampoLibre28)
						 .des_campo_libre_29(desCampoLibre29)
						 .des_campo_libre_30(desCampoLibre30)
						 .des_campo_libre_31(desCampoLibre31)
						 .des_campo_libre_32(desCampoLibre32)
						 .des_campo_libre_33(desCampoLibre33)
						 .des_campo_libre_34(desCampoLibre34)
						 .des_campo_libre_35(desCampoLibre35)
						 .des_campo_libre_36(desCampoLibre36)
						 .des_campo_libre_37(desCampoLibre37)
						 .des_campo_libre_38(desCampoLibre38)
						 .des_campo_libre_39(desCampoLibre39)
						 .cod_usuregis(cod_usuregis)
						 .cod_usumodif(cod_usumodif)
						 .fec_regis(fec_regis)
						 .fec_modif(fec_modif)
						 .build());
			}

			return list.isEmpty() ? null : list.get(0);	
			
		}catch(Exception e){			
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPLIBRO"),e);
		}
	}

	/**
	 * Same lookup and mapping as compLibroPorCodCAR, by RUC, period and CAR. It returns the first
	 * matching row or null, and treats amounts as optional in the same way.
	 */
	public CompLibroRCE compLibroPorCodCARAjuste(Connection conexion, String numRuc, String perPeriodoTributario,
			String codLibro, String numAjustePosterior, String codCar) throws ExceptionBD {
		try {
			List<CompLibroRCE> list = new ArrayList<>();
			String sentencia = ("SELECT *  FROM COMPLIBRO c WHERE c.NUM_RUC=? AND c.PER_PERI_TRIBUTA = ? AND c.COD_CAR = ?");

			LOGGER.info("sentencia <compLibroPorCodCARAjuste> ==>" + sentencia);
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriodoTributario);
			pstmt.setString(3, codCar);
			ResultSet rs = pstmt.executeQuery();
			// Each matching row is mapped in full and added. The caller receives only the first,
			// or null when the list stays empty.
			while (rs.next()) {

				String num_ruc = rs.getString("num_ruc");
				String cod_tipo_regist = rs.getString("cod_tipo_regist");
				String cod_libro = rs.getString("cod_libro");
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				String cod_car = rs.getString("cod_car");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cpd_rang_final = rs.getString("num_cpd_rang_final");
				String cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");
				String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				String nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_moneda = rs.getString("cod_moneda");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String ind_detraccion = rs.getString("ind_detraccion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				String porc_participacion = rs.getString("porc_participacion");
				String cod_bbss = rs.getString("cod_bbss");
				String cod_id_proyecto = rs.getString("cod_id_proyecto");
				String ann_cdp = rs.getString("ann_cdp");
				String cod_dep_aduanera = rs.getString("cod_dep_aduanera");
				String ind_fuente_cp = rs.getString("ind_fuente_cp");
				String list_cod_inconsistencias = rs.getString("list_cod_inconsistencias");
				String lis_num_casilla = rs.getString("lis_num_casilla");
				String por_tasa_retencion = rs.getString("por_tasa_retencion");
				String num_ticket = rs.getString("num_ticket");
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String nom_archivo = rs.getString("nom_archivo");
				String des_mensaje = rs.getString("des_mensaje");
				String ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");
				BigDecimal mto_cambio_moneda_extranjera = (Util
						.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null
								: new BigDecimal(rs.getString("mto_cambio_moneda_extranjera")));
				BigDecimal mto_cambio_moneda_dolares = (Util
						.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null
								: new BigDecimal(rs.getString("mto_cambio_moneda_dolares")));
				BigDecimal mto_tipo_cambio = (Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null
						: new BigDecimal(rs.getString("mto_tipo_cambio")));
				BigDecimal mto_bi_gravada_dg = (Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dg")) ? null
						: new BigDecimal(rs.getString("mto_bi_gravada_dg")));
				BigDecimal mto_igv_dg = (Util.isNullorEmptyString(rs.getString("mto_igv_dg")) ? null
						: new BigDecimal(rs.getString("mto_igv_dg")));
				BigDecimal mto_bi_gravada_dgng = (Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dgng")) ? null
						: new BigDecimal(rs.getString("mto_bi_gravada_dgng")));
				BigDecimal mto_igv_dgng = (Util.isNullorEmptyString(rs.getString("mto_igv_dgng")) ? null
						: new BigDecimal(rs.getString("mto_igv_dgng")));
				BigDecimal mto_bi_gravada_dng = (Util.isNullorEmptyString(rs.getString("mto_bi_gravada_dng")) ? null
						: new BigDecimal(rs.getString("mto_bi_gravada_dng")));
				BigDecimal mto_igv_dng = (Util.isNullorEmptyString(rs.getString("mto_igv_dng")) ? null
						: new BigDecimal(rs.getString("mto_igv_dng")));
				BigDecimal mto_valor_adq_ng = (Util.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? null
						: new BigDecimal(rs.getString("mto_valor_adq_ng")));
				BigDecimal mto_icbp = (Util.isNullorEmptyString(rs.getString("mto_icbp")) ? null
						: new BigDecimal(rs.getString("mto_icbp")));
				BigDecimal mto_otros_trib = (Util.isNullorEmptyString(rs.getString("mto_otros_trib")) ? null
						: new BigDecimal(rs.getString("mto_otros_trib")));
				BigDecimal mto_total_cp = (Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? null
						: new BigDecimal(rs.getString("mto_total_cp")));
				BigDecimal mto_isc = (Util.isNullorEmptyString(rs.getString("mto_isc")) ? null
						: new BigDecimal(rs.getString("mto_isc")));
				BigDecimal mto_imb = (Util.isNullorEmptyString(rs.getString("mto_imb")) ? null
						: new BigDecimal(rs.getString("mto_imb")));
				BigDecimal por_tasa_igv = (Util.isNullorEmptyString(rs.getString("por_tasa_igv")) ? null
						: new BigDecimal(rs.getString("por_tasa_igv")));
				String desCampoLibre1 = rs.getString("des_campo_libre_1");
				String desCampoLibre2 = rs.getString("des_campo_libre_2");
				String desCampoLibre3 = rs.getString("des_campo_libre_3");
				String desCampoLibre4 = rs.getString("des_campo_libre_4");
				String desCampoLibre5 = rs.getString("des_campo_libre_5");
				String desCampoLibre6 = rs.getString("des_campo_libre_6");
				String desCampoLibre7 = rs.getString("des_campo_libre_7");
				String desCampoLibre8 = rs.getString("des_campo_libre_8");
				String desCampoLibre9 = rs.getString("des_campo_libre_9");
				String desCampoLibre10 = rs.getString("des_campo_libre_10");
				String desCampoLibre11 = rs.getString("des_campo_libre_11");
				String desCampoLibre12 = rs.getString("des_campo_libre_12");
				String desCampoLibre13 = rs.getString("des_campo_libre_13");
				String desCampoLibre14 = rs.getString("des_campo_libre_14");
				String desCampoLibre15 = rs.getString("des_campo_libre_15");
				String desCampoLibre16 = rs.getString("des_campo_libre_16");
				String desCampoLibre17 = rs.getString("des_campo_libre_17");
				String desCampoLibre18 = rs.getString("des_campo_libre_18");
				String desCampoLibre19 = rs.getString("des_campo_libre_19");
				String desCampoLibre20 = rs.getString("des_campo_libre_20");
				String desCampoLibre21 = rs.getString("des_campo_libre_21");
				String desCampoLibre22 = rs.getString("des_campo_libre_22");
				String desCampoLibre23 = rs.getString("des_campo_libre_23");
				String desCampoLibre24 = rs.getString("des_campo_libre_24");
				String desCampoLibre25 = rs.getString("des_campo_libre_25");
				String desCampoLibre26 = rs.getString("des_campo_libre_26");
				String desCampoLibre27 = rs.getString("des_campo_libre_27");
				String desCampoLibre28 = rs.getString("des_campo_libre_28");
				String desCampoLibre29 = rs.getString("des_campo_libre_29");
				String desCampoLibre30 = rs.getString("des_campo_libre_30");
				String desCampoLibre31 = rs.getString("des_campo_libre_31");
				String desCampoLibre32 = rs.getString("des_campo_libre_32");
				String desCampoLibre33 = rs.getString("des_campo_libre_33");
				String desCampoLibre34 = rs.getString("des_campo_libre_34");
				String desCampoLibre35 = rs.getString("des_campo_libre_35");
				String desCampoLibre36 = rs.getString("des_campo_libre_36");
				String desCampoLibre37 = rs.getString("des_campo_libre_37");
				String desCampoLibre38 = rs.getString("des_campo_libre_38");
				String desCampoLibre39 = rs.getString("des_campo_libre_39");

				String cod_usuregis = rs.getString("cod_usuregis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");

				list.add(CompLibroRCE.builder().num_ruc(num_ruc).cod_tipo_regist(cod_tipo_regist).cod_libro(cod_libro)
						.num_ajuste_posterior(num_ajuste_posterior).cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision)
						.fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_proveedor).cod_tipo_carga(cod_tipo_carga)
						.cod_situacion(cod_situacion).cod_moneda(cod_moneda).por_tasa_igv(por_tasa_igv)
						.cod_estado_comprobante(cod_estado_comprobante).ind_oper_gratuita(ind_oper_gratuita)
						.cod_tipo_nota(cod_tipo_nota).ind_editable(ind_editable).per_peri_tributa(per_peri_tributa)
						.num_inconsistencias(num_inconsistencias).ind_inf_incompleta(ind_inf_incompleta)
						.ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion).ind_detraccion(ind_detraccion).cod_ciiu(cod_ciiu)
						.des_ciiu(des_ciiu).porc_participacion(porc_participacion).cod_bbss(cod_bbss)
						.cod_id_proyecto(cod_id_proyecto).ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera)
						.ind_fuente_cp(ind_fuente_cp).list_cod_inconsistencias(list_cod_inconsistencias)
						.lis_num_casilla(lis_num_casilla).por_tasa_retencion(por_tasa_retencion).num_ticket(num_ticket)
						.num_operacion(num_operacion).num_registro(num_registro).nom_archivo(nom_archivo)
						.des_mensaje(des_mensaje).ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						.mto_cambio_moneda_dolares(mto_cambio_moneda_dolares).mto_tipo_cambio(mto_tipo_cambio)
						.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg)
						.mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
						.mto_total_cp(mto_total_cp).mto_isc(mto_isc).mto_imb(mto_imb).des_campo_libre_1(desCampoLibre1)
						.des_campo_libre_2(desCampoLibre2).des_campo_libre_3(desCampoLibre3)
						.des_campo_libre_4(desCampoLibre4).des_campo_libre_5(desCampoLibre5)
						.des_campo_libre_6(desCampoLibre6).des_campo_libre_7(desCampoLibre7)
						.des_campo_libre_8(desCampoLibre8).des_campo_libre_9(desCampoLibre9)
						.des_campo_libre_10(desCampoLibre10).des_campo_libre_11(desCampoLibre11)
						.des_campo_libre_12(desCampoLibre12).des_campo_libre_13(desCampoLibre13)
						.des_campo_libre_14(desCampoLibre14).des_campo_libre_15(desCampoLibre15)
						.des_campo_libre_16(desCampoLibre16).des_campo_libre_17(desCampoLibre17)
						.des_campo_libre_18(desCampoLibre18).des_campo_libre_19(desCampoLibre19)
						.des_campo_libre_20(desCampoLibre20).des_campo_libre_21(desCampoLibre21)
						.des_campo_libre_22(desCampoLibre22).des_campo_libre_23(desCampoLibre23)
						.des_campo_libre_24(desCampoLibre24).des_campo_libre_25(desCampoLibre25)
						.des_campo_libre_26(desCampoLibre26).des_campo_libre_27(desCampoLibre27)
						.des_campo_libre_28(desCampoLibre28).des_campo_libre_29(desCampoLibre29)
						.des_campo_libre_30(desCampoLibre30).des_campo_libre_31(desCampoLibre31)
						.des_campo_libre_32(desCampoLibre32).des_campo_libre_33(desCampoLibre33)
						.des_campo_libre_34(desCampoLibre34).des_campo_libre_35(desCampoLibre35)
						.des_campo_libre_36(desCampoLibre36).des_campo_libre_37(desCampoLibre37)
						.des_campo_libre_38(desCampoLibre38).des_campo_libre_39(desCampoLibre39)
						.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis).fec_modif(fec_modif)
						.build());
			}
			return list.isEmpty() ? null : list.get(0);
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}

	/**
	 * Returns SQL text, with #{campos} left for the caller, that selects COMPLIBRO rows by RUC,
	 * period, libro, registry type and adjustment number. Each value is escaped by literalSql and
	 * placed inside the quotes the template already has. Unlike the other exports, there is no
	 * COD_SITUACION filter and no join.
	 */
	public String exportarDescargaCAR(String numRuc, String perPeriodoTributario, String codLibro,
			String codTipoRegist, String numAjustePosterior) throws ExceptionBD {
		try {
			String strSentencia = "SELECT #{campos} FROM COMPLIBRO c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' AND c.COD_TIPO_REGIST = '[COD_TIPO_REGIST]' AND c.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' "
					.replace("[NUM_RUC]", literalSql(numRuc))
					.replace("[PER_PERI_TRIBUTA]", literalSql(perPeriodoTributario))
					.replace("[COD_LIBRO]", literalSql(codLibro))
					.replace("[COD_TIPO_REGIST]", literalSql(codTipoRegist))
					.replace("[NUM_AJUSTE_POSTERIOR]", literalSql(numAjustePosterior));
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			return stb.toString();
		} catch (Exception e) {
			// A null argument makes literalSql throw, which is reported here as ExceptionBD.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}

	/**
	 * Doubles every single quote without adding outer quotes: a'b becomes a''b, which reads back
	 * as a'b inside the quotes the template supplies. A null value throws.
	 */
	private static String literalSql(String valor) {
		return valor.replace("'", "''");
	}

    /**
     * Se implemento este metodo para obtener el import de todos los registros
     * de preliminar a tabla de trabajo
     * @return true, o false si la copia falla
     */

    public boolean insertar(Connection conexion, String numRuc, String perPeriTributa, String codTipoRegist, String codLibro, String numAjustePosterior, String codUsuRegis, String fecRegis) {
        // pasa stays false unless the statement runs without error.
        boolean pasa = false;

        try {
            // Auto-commit is off while the copy runs. Switching it back on in finally commits the
            // copied rows.
            conexion.setAutoCommit(false);
            // Target columns, in the same order as the SELECT list in sql. Copying from a SELECT
            // pairs columns by position, so adding a column to one list but not the other shifts
            // every later value.
            String[] columnas = new String[]{"num_ruc", "cod_tipo_regist", "cod_libro", "num_ajuste_posterior", "cod_car", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "fec_emision", "fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident_proveedor", "num_doc_identidad_proveedor", "nom_razsocial_proveedor", "cod_tipo_carga", "cod_situacion", "cod_moneda", "cod_estado_comprobante", "ind_oper_gratuita", "cod_tipo_nota", "ind_editable", "per_peri_tributa", "num_inconsistencias", "ind_inf_incompleta", "ind_modificado_contribuyente", "plazo_visualizacion", "ind_detraccion", "cod_ciiu", "des_ciiu", "porc_participacion", "cod_bbss", "cod_id_proyecto", "ann_cdp", "cod_dep_aduanera", "ind_fuente_cp", "list_cod_inconsistencias", "lis_num_casilla", "por_tasa_retencion", "num_ticket", "num_operacion", "num_registro", "nom_archivo", "des_mensaje", "ind_carga_tipo_cambio", "mto_cambio_moneda_extranjera", "mto_cambio_moneda_dolares", "mto_tipo_cambio", "mto_bi_gravada_dg", "mto_igv_dg", "mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng", "mto_icbp", "mto_otros_trib", "mto_total_cp", "mto_isc", "mto_imb", "por_tasa_igv", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32", "des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36", "des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39", "cod_usuregis", "fec_regis"};
            // Values are inlined as SQL literals, so single quotes are doubled
            String sql = "SELECT NUM_RUC, '[COD_TIPO_REGIST]' COD_TIPO_REGIST,'[COD_LIBRO]' COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, COD_CAR, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, FEC_EMISION, FEC_VENC_PAG, NUM_CPD_RANG_FINAL, COD_TIPO_DOC_IDENT_PROVEEDOR, NUM_DOC_IDENTIDAD_PROVEEDOR, NOM_RAZSOCIAL_PROVEEDOR, COD_TIPO_CARGA, COD_SITUACION , COD_MONEDA, COD_ESTADO_COMPROBANTE,IND_OPER_GRATUITA , COD_TIPO_NOTA, IND_EDITABLE, PER_PERI_TRIBUTA, NUM_INCONSISTENCIAS, IND_INF_INCOMPLETA, IND_MODIFICADO_CONTRIBUYENTE, PLAZO_VISUALIZACION , IND_DETRACCION ,COD_CIIU, DES_CIIU, PORC_PARTICIPACION, COD_BBSS , COD_ID_PROYECTO, ANN_CDP, COD_DEP_ADUANERA, IND_FUENTE_CP , LIST_COD_INCONSISTENCIAS , LIS_NUM_CASILLA, POR_TASA_RETENCION, NUM_TICKET ,NUM_OPERACION, NUM_REGISTRO, NOM_ARCHIVO, DES_MENSAJE , IND_CARGA_TIPO_CAMBIO , MTO_CAMBIO_MONEDA_EXTRANJERA, MTO_CAMBIO_MONEDA_DOLARES, MTO_TIPO_CAMBIO, MTO_BI_GRAVADA_DG , MTO_IGV_DG, MTO_BI_GRAVADA_DGNG ,MTO_IGV_DGNG , MTO_BI_GRAVADA_DNG, MTO_IGV_DNG ,MTO_VALOR_ADQ_NG , MTO_ICBP, MTO_OTROS_TRIB ,MTO_TOTAL_CP, MTO_ISC, MTO_IMB,POR_TASA_IGV,  DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3, DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6 ,  DES_CAMPO_LIBRE_7 , DES_CAMPO_LIBRE_8 , DES_CAMPO_LIBRE_9, DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15,  DES_CAMPO_LIBRE_16 , DES_CAMPO_LIBRE_17, DES_CAMPO_LIBRE_18, DES_CAMPO_LIBRE_19, DES_CAMPO_LIBRE_20, DES_CAMPO_LIBRE_21, DES_CAMPO_LIBRE_22, DES_CAMPO_LIBRE_23, DES_CAMPO_LIBRE_24, DES_CAMPO_LIBRE_25, DES_CAMPO_LIBRE_26, DES_CAMPO_LIBRE_27, DES_CAMPO_LIBRE_28 , DES_CAMPO_LIBRE_29, DES_CAMPO_LIBRE_30, DES_CAMPO_LIBRE_31, DES_CAMPO_LIBRE_32, DES_CAMPO_LIBRE_33, DES_CAMPO_LIBRE_34, DES_CAMPO_LIBRE_35, DES_CAMPO_LIBRE_36, DES_CAMPO_LIBRE_37, DES_CAMPO_LIBRE_38, DES_CAMPO_LIBRE_39, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS FROM COMPLIBRO WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_SITUACION = '1' ".replace("[COD_TIPO_REGIST]", codTipoRegist.replace("'", "''")).replace("[COD_USUREGIS]", codUsuRegis.replace("'", "''")).replace("[FEC_REGIS]", fecRegis.replace("'", "''")).replace("[NUM_RUC]", numRuc.replace("'", "''")).replace("[PER_PERI_TRIBUTA]", perPeriTributa.replace("'", "''")).replace("[COD_LIBRO]", codLibro.replace("'", "''")).replace("[NUM_AJUSTE_POSTERIOR]", numAjustePosterior.replace("'", "''"));
            // sql reads the COD_SITUACION '1' rows of the RUC and period, whatever their libro or
            // adjustment. It replaces registry type, libro, adjustment number, registering user
            // and registration date with the given values. The inherited getSentenceReplaceSelect
            // combines the table, columnas and this SELECT into the statement that runs next.
            String query = super.getSentenceReplaceSelect("COMPLIBRO", columnas, sql);
            PreparedStatement ps = conexion.prepareStatement(query);
            // The row count is not checked, so a copy that matched no rows still sets pasa to
            // true.
            ps.executeUpdate();
            pasa = true;
        } catch (Exception e) {

            // The ExceptionBD is built and caught on the spot only to print its stack trace. The
            // caller sees false, not an exception.
            try {
                throw new ExceptionBD(this.getLoggerFallido("Insertando datos en la tabla ", "COMPLIBRO"), e);
            } catch (ExceptionBD e1) {
                e1.printStackTrace();
            }
        } finally {
            try {
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }

        // This is reached after the catch block too, and then false is returned. A query that
        // matches nothing still ends here with true.
        return pasa;


    }

    /**
     * Rewrites 13 columns of the CABREGLBRO rows matched by RUC, period, libro and adjustment
     * number. cod_tipo_regist is in the SET list rather than among the keys, so this method can
     * change a header's registry type. editarCabRegLbro, by contrast, uses registry type as a key.
     */
    public boolean update(CabRegLbroRCE obj, Connection conexion) throws ExceptionBD {

        try {
            // Auto-commit is off during the update, and switching it back on in finally commits
            // it.
            conexion.setAutoCommit(false);
            SentenciaSet[] sentenciaSet = new SentenciaSet[13];
            sentenciaSet[0] = SentenciaSet.getNew("cod_tipo_regist", ComparadorSet.IGUAL, "?");
            sentenciaSet[1] = SentenciaSet.getNew("cod_tipo_prelimin", ComparadorSet.IGUAL, "?");
            sentenciaSet[2] = SentenciaSet.getNew("cod_estado_regist", ComparadorSet.IGUAL, "?");
            sentenciaSet[3] = SentenciaSet.getNew("ind_info_preliminar", ComparadorSet.IGUAL, "?");
            sentenciaSet[4] = SentenciaSet.getNew("cod_estado_genera", ComparadorSet.IGUAL, "?");
            sentenciaSet[5] = SentenciaSet.getNew("des_correo_opcional", ComparadorSet.IGUAL, "?");
            sentenciaSet[6] = SentenciaSet.getNew("ind_actualizacion", ComparadorSet.IGUAL, "?");
            sentenciaSet[7] = SentenciaSet.getNew("ind_operacion", ComparadorSet.IGUAL, "?");
            sentenciaSet[8] = SentenciaSet.getNew("ind_contabilidad", ComparadorSet.IGUAL, "?");
            sentenciaSet[9] = SentenciaSet.getNew("cod_usuregis", ComparadorSet.IGUAL, "?");
            sentenciaSet[10] = SentenciaSet.getNew("fec_regis", ComparadorSet.IGUAL, "?");
            sentenciaSet[11] = SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?");
            sentenciaSet[12] = SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?");
            // 13 SET markers and then 4 WHERE markers: positions 1 to 13 take the SET values and
            // 14 to 17 the keys, in the order bound below.
            SentenciaWhere[] sentenciaWhere = new SentenciaWhere[4];
            sentenciaWhere[0] = SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND);
            sentenciaWhere[1] = SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND);
            sentenciaWhere[2] = SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND);
            sentenciaWhere[3] = SentenciaWhere.getNew("num_ajuste_posterior", ComparadorWhere.IGUAL, "?");

            String query = this.getSentenceUpdate("CABREGLBRO", sentenciaSet, sentenciaWhere);
            try (PreparedStatement ps = conexion.prepareStatement(query)) {
                int contador = 0;
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_tipo_prelimin());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_estado_regist());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_info_preliminar());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_estado_genera());
                contador++;
                StatementHelper.setString(contador, ps, obj.getDes_correo_opcional());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_actualizacion());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_operacion());
                contador++;
                StatementHelper.setString(contador, ps, obj.getInd_contabilidad());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                contador++;
                StatementHelper.setString(contador, ps, obj.getFec_regis());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++;
                StatementHelper.setString(contador, ps, obj.getFec_modif());
                // Keys are bound last, in WHERE order: RUC, period, libro, adjustment.
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ruc());
                contador++;
                StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++;
                StatementHelper.setString(contador, ps, obj.getCod_libro());
                contador++;
                StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());

                ps.executeUpdate();
            }
        } catch (Exception e) {
            throw new ExceptionBD(this.getLoggerFallido("Insertando datos en la tabla ", "CABREGLBRO"), e);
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
     * Inserts one DOCUMODLIB row from elemento. Any Exception, whether raised while building,
     * binding or executing, is caught and reported as false, so the caller has to check the result
     * rather than wait for ExceptionBD.
     */
    public boolean agregar(DocuModLibRCE elemento, Connection conexion) throws ExceptionBD {
        try {
            String query = this.getSentenceInsert("DOCUMODLIB", "num_ruc", "cod_tipo_regist", "per_peri_tributa", "cod_tipo_regist", "cod_libro", "num_ajuste_posterior", "cod_car", "num_docu_mod", "fec_emision_mod", "cod_tipo_cdp_mod", "num_serie_cdp_mod", "num_cdp_mod", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
            PreparedStatement ps = conexion.prepareStatement(query);
            int contador = 0;
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_ruc());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_tipo_regist());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getPer_peri_tributa());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_tipo_regist());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_libro());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_ajuste_posterior());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_car());
            contador++;
            // num_docu_mod is the only value bound as an integer.
            StatementHelper.setInt(contador, ps, elemento.getNum_docu_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getFec_emision_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_tipo_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_serie_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getNum_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_usuregis());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getFec_regis());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getCod_usumodif());
            contador++;
            StatementHelper.setString(contador, ps, elemento.getFec_modif());
            ps.executeUpdate();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Updates num_docu_mod, the four *_mod columns and the modification user and date on
     * DOCUMODLIB rows matched by libro, CAR, period and RUC. Rows of every registry type and
     * adjustment number with those values are changed together. Returns false on any Exception
     * instead of throwing.
     */
    public boolean editar(Connection conexion, DocuModLibRCE obj) throws ExceptionBD {
        try {
            SentenciaSet[] sentenciaSet = new SentenciaSet[7];
            sentenciaSet[0] = SentenciaSet.getNew("num_docu_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[1] = SentenciaSet.getNew("fec_emision_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[2] = SentenciaSet.getNew("cod_tipo_cdp_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[3] = SentenciaSet.getNew("num_serie_cdp_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[4] = SentenciaSet.getNew("num_cdp_mod", ComparadorSet.IGUAL, "?");
            sentenciaSet[5] = SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?");
            sentenciaSet[6] = SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?");

            String query = this.getSentenceUpdate("DOCUMODLIB", sentenciaSet,
                    SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
            );
            // Seven SET markers followed by four WHERE markers, eleven in all, bound in that order
            // below.
            PreparedStatement ps = conexion.prepareStatement(query);
            int contador = 0;
            contador++;
            StatementHelper.setInt(contador, ps, obj.getNum_docu_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getFec_emision_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getNum_serie_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getNum_cdp_mod());
            contador++;
            StatementHelper.setString(contador, ps, obj.getCod_usumodif());
            contador++;
            StatementHelper.setString(contador, ps, obj.getFec_modif());
            contador++;
            // String.valueOf turns a null key into the text "null", which is then compared as
            // text.
            StatementHelper.setString(contador, ps, String.valueOf(obj.getCod_libro()));
            contador++;
            StatementHelper.setString(contador, ps, String.valueOf(obj.getCod_car()));
            contador++;
            StatementHelper.setString(contador, ps, String.valueOf(obj.getPer_peri_tributa()));
            contador++;
            StatementHelper.setString(contador, ps, String.valueOf(obj.getNum_ruc()));
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

	/**
	 * Counts the COD_SITUACION '1' rows for the RUC, period and adjustment number across every
	 * libro, and sums their MTO_TOTAL_CP. When numInconsistencias is given, only rows with exactly
	 * that count are included. The result sets only cnt_documentos and mto_total_cp.
	 */
	public CompLibroRCE resumenInconsistenciasComprobantes(
			Connection conexion, String numRuc, String perPeriodoTributario,
			String numAjustePosterior, Integer numInconsistencias) throws ExceptionBD {
		try{
			CompLibroRCE lista = null;
			// The CASE makes MONTO 0 instead of NULL when no row matches, so the BigDecimal below
			// gets a number for an empty set. If rows match but all their totals are NULL, SUM is
			// still NULL and parsing throws.
			String strSentencia = "SELECT COUNT(1) CANTIDAD, " +
					"CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(MTO_TOTAL_CP) END  MONTO " +
					"FROM COMPLIBRO " +
					"WHERE NUM_RUC = ? " +
					"AND PER_PERI_TRIBUTA = ? " +
					"AND NUM_AJUSTE_POSTERIOR = ?  " +
					"AND  COD_SITUACION = '1' ";


			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			// numInconsistencias is an Integer, so the appended text is only digits with an
			// optional minus sign. A value of 0 keeps only rows without inconsistencies.
			if(numInconsistencias != null){
				stb.append(" and NUM_INCONSISTENCIAS =  "  + numInconsistencias + " ");
			}



			// The optional condition adds no marker, so RUC, period and adjustment always sit at
			// positions 1 to 3.
			final PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			sentencia.setString(3, numAjustePosterior);
			LOGGER.info("SENTENCIA RESUMEN INCONSISTENCIA PROPUESTA : "+ stb.toString());
			final ResultSet rs = sentencia.executeQuery();
			// An aggregate without GROUP BY returns one row, so lista is set once and is non-null
			// whenever the call succeeds.
			while (rs.next()) {
				Integer cntDocumentos = rs.getInt("CANTIDAD");
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("MONTO"));

				lista = CompLibroRCE.builder()
						.cnt_documentos(cntDocumentos)
						.mto_total_cp(mto_total_cp)
						.build();
			}
			return lista;
		}
		catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}


	/**
	 * Inserts one COMPLIBROCASILLA row, binding its 11 values in the column order given to
	 * getSentenceInsert, all as text.
	 */
	public boolean insertarCasillaCP(Connection conexion,
			final CompLibroCasillaRCE obj) throws ExceptionBD {
		try {
			final String sentencia = getSentenceInsert("COMPLIBROCASILLA",
					"num_ruc", "cod_tipo_regist",
					"cod_libro", "num_ajuste_posterior",
					"per_peri_tributa", "cod_car", "num_casilla",
					"cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");

			final PreparedStatement ps = conexion.prepareStatement(sentencia);
			int contador = 0;
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_ruc());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_libro());
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
			contador++;
			StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_car());
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_casilla());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_usuregis());
			contador++;
			StatementHelper.setString(contador, ps, obj.getFec_regis());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_usumodif());
			contador++;
			StatementHelper.setString(contador, ps, obj.getFec_modif());
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		} finally {
			// The finally block switches auto-commit on even though this method never switched it
			// off. If the caller had it off, the JDBC rules make this call commit the caller's
			// open transaction.
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}
	}
	/**
	 * Batch form of insertarCasillaCP: it queues one insert per element and sends the queue every
	 * Constantes.CTD_ENTIDADES_BATCH elements and at the last one. Auto-commit is off during the
	 * loop, and switching it back on in finally commits what the executed batches wrote.
	 */
	@SuppressWarnings("Duplicates")
	public boolean insertarMasivoCasillaCP(Connection conexion,
										   List<CompLibroCasillaRCE> lista) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);
			final String sentencia = getSentenceInsert("COMPLIBROCASILLA",
					"num_ruc", "cod_tipo_regist",
					"cod_libro", "num_ajuste_posterior",
					"per_peri_tributa", "cod_car", "num_casilla",
					"cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
			Integer ctdEntidades = 0;
			// try-with-resources closes the statement after the last batch or on failure.
			try(final PreparedStatement ps = conexion.prepareStatement(sentencia)){
				for(CompLibroCasillaRCE obj : lista){
					int contador = 0;
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_tipo_regist());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_libro());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_car());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());
					ps.addBatch();
					ctdEntidades++;
					// Flush every 5000 rows and at the end of the list
					if(ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()){
						LOGGER.info("<<agregarMasivo - CompLibroCasilla>> cantidad :"+ctdEntidades);
						ps.executeBatch();
					}
				}
			}

		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		} finally {
			try {
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}
		}
		return true;
	}

	/**
	 * Deletes COMPLIBROCASILLA rows for the five key values whose COD_CAR is in listaCar. The list
	 * is parsed by separarValores, so "'A','B'" and "A,B" both give two bound values and the
	 * clause COD_CAR IN (?,?).
	 */
	public boolean eliminarCasillaCP(Connection conexion, String numRuc, String codTipoRegist,
									 String codLibro, String numAjustePosterior,
									 String perPeriodoTributario, String listaCar) throws ExceptionBD {
		try {
			// separarValores always returns at least one value, so the IN list always has at least
			// one marker.
			final List<String> valoresCar = separarValores(listaCar);
			final String sentencia = String.format("DELETE FROM COMPLIBROCASILLA WHERE NUM_RUC= ?  AND COD_TIPO_REGIST = ? AND COD_LIBRO = ? AND NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)",
					String.join(",", Collections.nCopies(valoresCar.size(), "?")));
			final PreparedStatement ps = conexion.prepareStatement(sentencia);
			ps.setString(1, numRuc);
			ps.setString(2, codTipoRegist);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ps.setString(5, perPeriodoTributario);
			// CAR values start at position 6, after the five fixed keys.
			int indice = 6;
			for (String valor : valoresCar) {
				ps.setString(indice++, valor);
			}
			LOGGER.info("sentencia METODO eliminarCasillaCP : " + sentencia);
			// execute reports whether the first result is a result set. For this DELETE it returns
			// false even when rows were removed, and the deleted count is not passed back.
			return ps.execute();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		}
	}

	/**
	 * Splits on commas outside single quotes. Inside quotes every character is kept, '' stands for
	 * one quote and commas do not split; outside quotes whitespace is dropped. Example: "'A''B',
	 * C,'x y'" gives [A'B, C, x y], and "A B" gives [AB]. Null or empty input gives one empty
	 * string, and "A," gives [A, ""].
	 */
	private static List<String> separarValores(String lista) {
		final List<String> valores = new ArrayList<>();
		final String texto = lista == null ? "" : lista;
		final StringBuilder actual = new StringBuilder();
		boolean enComillas = false;
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			if (c == '\'') {
				// A doubled quote counts as an escape only inside quotes. Outside quotes, two
				// quotes in a row open and close an empty quoted part.
				if (enComillas && i + 1 < texto.length() && texto.charAt(i + 1) == '\'') {
					actual.append('\'');
					i++;
				} else {
					enComillas = !enComillas;
				}
			} else if (c == ',' && !enComillas) {
				valores.add(actual.toString());
				actual.setLength(0);
			} else if (enComillas || !Character.isWhitespace(c)) {
				actual.append(c);
			}
		}
		// The last value is added after the loop because no comma follows it.
		valores.add(actual.toString());
		return valores;
	}
    /**
     * Empties COMPLIBROCASILLA for every RUC and period, since the statement has no WHERE clause.
     */
    public boolean eliminarTodoCasillaCP(Connection conexion) throws ExceptionBD {
		try (final PreparedStatement ps = conexion.prepareStatement("DELETE FROM COMPLIBROCASILLA")) {
			LOGGER.info("sentencia:DELETE FROM COMPLIBROCASILLA");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		}
	}
    /**
     * Sets COD_TIPO_REGIST to codTipoRegist on every COMPLIBRO row for the RUC, libro, adjustment
     * and period. The new value binds at position 1 and the four keys at 2 to 5, in the order of
     * the text.
     */
    public boolean updateCodTipoRegisCompLibro(Connection conexion, String numRuc, String codTipoRegist,
											   String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD {
		try (final PreparedStatement ps = conexion.prepareStatement("UPDATE COMPLIBRO SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?")) {
			ps.setString(1, codTipoRegist);
			ps.setString(2, numRuc);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ps.setString(5, perPeriodoTributario);
			LOGGER.info("sentencia:UPDATE COMPLIBRO SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
					"COMPLIBRO"), e);
		}
	}
	
	/**
	 * Same change for COMPLIBROCASILLA. Each of the three sibling methods runs as its own
	 * statement, so moving all three tables to a new registry type takes three calls, one per
	 * table.
	 */
	public boolean updateCodTipoRegisCompLibroCasilla(Connection conexion, String numRuc, String codTipoRegist,
													  String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD {
		try (final PreparedStatement ps = conexion.prepareStatement("UPDATE COMPLIBROCASILLA SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?")) {
			ps.setString(1, codTipoRegist);
			ps.setString(2, numRuc);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ps.setString(5, perPeriodoTributario);
			LOGGER.info("sentencia:UPDATE COMPLIBROCASILLA SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
					"COMPLIBROCASILLA"), e);
		}
	}
	
	/**
	 * Same change for DOCUMODLIB, with the same bind order: new value first, then RUC, libro,
	 * adjustment, period.
	 */
	public boolean updateCodTipoRegisDocumodLib(Connection conexion, String numRuc, String codTipoRegist,
												String codLibro, String numAjustePosterior, String perPeriodoTributario) throws ExceptionBD {
		try (final PreparedStatement ps = conexion.prepareStatement("UPDATE DOCUMODLIB SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?")) {
			ps.setString(1, codTipoRegist);
			ps.setString(2, numRuc);
			ps.setString(3, codLibro);
			ps.setString(4, numAjustePosterior);
			ps.setString(5, perPeriodoTributario);
			LOGGER.info("sentencia:UPDATE DOCUMODLIB SET COD_TIPO_REGIST = ? WHERE NUM_RUC = ? AND COD_LIBRO = ? AND  NUM_AJUSTE_POSTERIOR = ? AND PER_PERI_TRIBUTA = ?");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
					"DOCUMODLIB"), e);
		}
	}
	
	/**
	 * Sets IND_CONTENIDO on the CASILLAPROP rows of the RUC and period: '1' when CASPROPDET holds
	 * at least one row, '0' when it is empty. The subquery counts all of CASPROPDET, not just the
	 * rows for this RUC or period.
	 */
	public boolean updateIndCotenidoCasillaProp(Connection conexion, String numRuc, String perPeriodoTributario) throws ExceptionBD {
		try (final PreparedStatement ps = conexion.prepareStatement("UPDATE CASILLAPROP SET IND_CONTENIDO = CASE (SELECT COUNT(1) CANTIDAD FROM CASPROPDET) > 0 WHEN  TRUE THEN '1' WHEN  FALSE THEN '0' ELSE NULL END WHERE NUM_RUC = ? AND  PER_PERI_TRIBUTA = ?")) {
			ps.setString(1, numRuc);
			ps.setString(2, perPeriodoTributario);
			LOGGER.info("sentencia:UPDATE CASILLAPROP SET IND_CONTENIDO = CASE (SELECT COUNT(1) CANTIDAD FROM CASPROPDET) > 0 WHEN  TRUE THEN '1' WHEN  FALSE THEN '0' ELSE NULL END WHERE NUM_RUC = ? AND  PER_PERI_TRIBUTA = ?");
			ps.executeUpdate();
			return true;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ",
					"CASILLAPROP"), e);
		}
	}
		
	/**
	 * Busca en la tabla COMPLIBRO los comprobantes en situacion preliminar del periodo.
	 */
	public List<CompLibroRCE> listaPreliminar(Connection conexion, String numRuc, String codLibro, String numAjustePosterior, String perPeriodoTributario) 
			throws ExceptionBD {
		
		try {
			List<CompLibroRCE> lista = new ArrayList<CompLibroRCE>();
			
			// Uses the same situation, libro and adjustment filters as the base query of buscar,
			// but with no join, paging or optional filters, so every matching row comes back.
			String strSentencia = "SELECT * FROM COMPLIBRO prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.COD_LIBRO = ? and prop.NUM_AJUSTE_POSTERIOR = ? ";
	    	
			LOGGER.info("SENTENCIA LISTA PRELIMINAR : " + strSentencia);
			// Binding order follows the WHERE text: RUC, period, libro, adjustment.
			PreparedStatement sentencia = conexion.prepareStatement(strSentencia);
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			sentencia.setString(3, codLibro);
			sentencia.setString(4, numAjustePosterior);
			ResultSet rs = sentencia.executeQuery();
			while(rs.next()){
				
				String num_ruc = rs.getString("num_ruc");
				String cod_car = rs.getString("cod_car");
				
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
						
				String num_cdp = rs.getString("num_cdp");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cpd_rang_final = rs.getString("num_cpd_rang_final");
				
				String cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");				
				String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				
				String nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
				String cod_tipo_regist = rs.getString("cod_tipo_regist");
				
				// These amounts must be non-null numeric text; a null throws, and the whole list
				// fails with ExceptionBD.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda = rs.getString("cod_moneda");
				// Exchange rate and IGV rate are optional: null or empty text gives a null value.
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio")); 
				BigDecimal por_tasa_igv = Util.isNullorEmptyString(rs.getString("por_tasa_igv")) ? null : new BigDecimal(rs.getString("por_tasa_igv")); 
				
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				// getInt gives 0 for a SQL NULL, here and for num_operacion and num_registro.
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				String ind_detraccion = rs.getString("ind_detraccion");
				String porc_participacion = rs.getString("porc_participacion");
				String cod_bbss = rs.getString("cod_bbss");
				String cod_id_proyecto = rs.getString("cod_id_proyecto");				
				String ann_cdp = rs.getString("ann_cdp");				
				String cod_dep_aduanera = rs.getString("cod_dep_aduanera");
				String ind_fuente_cp = rs.getString("ind_fuente_cp");
				String lis_num_casilla = rs.getString("lis_num_casilla");
				String por_tasa_retencion = rs.getString("por_tasa_retencion");
				String num_ticket = rs.getString("num_ticket");
				
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String nom_archivo = rs.getString("nom_archivo");
				String des_mensaje = rs.getString("des_mensaje");
				String ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");
				
				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));				
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));
				
				String des_campo_libre_1 = rs.getString("des_campo_libre_1");
				String des_campo_libre_2 = rs.getString("des_campo_libre_2");
				String des_campo_libre_3 = rs.getString("des_campo_libre_3");
				String des_campo_libre_4 = rs.getString("des_campo_libre_4");
				String des_campo_libre_5 = rs.getString("des_campo_libre_5");
				String des_campo_libre_6 = rs.getString("des_campo_libre_6");
				String des_campo_libre_7 = rs.getString("des_campo_libre_7");
				String des_campo_libre_8 = rs.getString("des_campo_libre_8");
				String des_campo_libre_9 = rs.getString("des_campo_libre_9");
				String des_campo_libre_10 = rs.getString("des_campo_libre_10");
				String des_campo_libre_11 = rs.getString("des_campo_libre_11");
				String des_campo_libre_12 = rs.getString("des_campo_libre_12");
				String des_campo_libre_13 = rs.getString("des_campo_libre_13");
				String des_campo_libre_14 = rs.getString("des_campo_libre_14");
				String des_campo_libre_15 = rs.getString("des_campo_libre_15");
				String des_campo_libre_16 = rs.getString("des_campo_libre_16");
				String des_campo_libre_17 = rs.getString("des_campo_libre_17");
				String des_campo_libre_18 = rs.getString("des_campo_libre_18");
				String des_campo_libre_19 = rs.getString("des_campo_libre_19");
				String des_campo_libre_20 = rs.getString("des_campo_libre_20");
				String des_campo_libre_21 = rs.getString("des_campo_libre_21");
				String des_campo_libre_22 = rs.getString("des_campo_libre_22");
				String des_campo_libre_23 = rs.getString("des_campo_libre_23");
				String des_campo_libre_24 = rs.getString("des_campo_libre_24");
				String des_campo_libre_25 = rs.getString("des_campo_libre_25");
				String des_campo_libre_26 = rs.getString("des_campo_libre_26");
				String des_campo_libre_27 = rs.getString("des_campo_libre_27");
				String des_campo_libre_28 = rs.getString("des_campo_libre_28");
				String des_campo_libre_29 = rs.getString("des_campo_libre_29");
				String des_campo_libre_30 = rs.getString("des_campo_libre_30");
				String des_campo_libre_31 = rs.getString("des_campo_libre_31");
				String des_campo_libre_32 = rs.getString("des_campo_libre_32");
				String des_campo_libre_33 = rs.getString("des_campo_libre_33");
				String des_campo_libre_34 = rs.getString("des_campo_libre_34");
				String des_campo_libre_35 = rs.getString("des_campo_libre_35");
				String des_campo_libre_36 = rs.getString("des_campo_libre_36");
				String des_campo_libre_37 = rs.getString("des_campo_libre_37");
				String des_campo_libre_38 = rs.getString("des_campo_libre_38");				
				String des_campo_libre_39 = rs.getString("des_campo_libre_39");
				
				String cod_usuregis = rs.getString("cod_usuregis");
				String cod_usumodif = rs.getString("cod_usumodif");
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");			
				
				// Unlike buscar, this mapping sets por_tasa_igv but not cod_libro or
				// num_ajuste_posterior.
				lista.add(CompLibroRCE.builder()
						.num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa)
						.cod_car(cod_car)
						.cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp)
						.num_cdp(num_cdp)
						.num_ticket(num_ticket)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.cod_situacion(cod_situacion)
						
						.fec_emision(fec_emision)
						.fec_venc_pag(fec_venc_pag)
						.num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
						.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.cod_tipo_regist(cod_tipo_regist)
						.nom_razsocial_proveedor(nom_razsocial_proveedor)
						.cod_tipo_carga(cod_tipo_carga)
						.cod_situacion(cod_situacion)
						.cod_moneda(cod_moneda)
						
						.cod_estado_comprobante(cod_estado_comprobante)
						.ind_oper_gratuita(ind_oper_gratuita)
						.cod_tipo_nota(cod_tipo_nota)
						.ind_editable(ind_editable)
						.per_peri_tributa(per_peri_tributa)
						.num_inconsistencias(num_inconsistencias)
						.ind_inf_incompleta(ind_inf_incompleta)
						.ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion)
						.cod_ciiu(cod_ciiu)
						.des_ciiu(des_ciiu)						
						.ind_detraccion(ind_detraccion)
						.porc_participacion(porc_participacion)
						.cod_bbss(cod_bbss)
						.cod_id_proyecto(cod_id_proyecto)
						.ann_cdp(ann_cdp)
						.cod_dep_aduanera(cod_dep_aduanera)
						.ind_fuente_cp(ind_fuente_cp)
						.lis_num_casilla(lis_num_casilla)
						.por_tasa_retencion(por_tasa_retencion)
						.num_ticket(num_ticket)
						.num_operacion(num_operacion)
						.num_registro(num_registro)
						.nom_archivo(nom_archivo)
						.des_mensaje(des_mensaje)
						.ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.por_tasa_igv(por_tasa_igv)
						.mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						.mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
						.mto_tipo_cambio(mto_tipo_cambio)
						.mto_bi_gravada_dg(mto_bi_gravada_dg)
						.mto_igv_dg(mto_igv_dg)
						
						.mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						.mto_igv_dgng(mto_igv_dgng)
						.mto_bi_gravada_dng(mto_bi_gravada_dng)
						.mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng)
						.mto_icbp(mto_icbp)
						.mto_otros_trib(mto_otros_trib)
						.mto_total_cp(mto_total_cp)
						.mto_isc(mto_isc)
						.mto_imb(mto_imb)						
						
						.des_campo_libre_1(des_campo_libre_1)
						.des_campo_libre_2(des_campo_libre_2)
						.des_campo_libre_3(des_campo_libre_3)
						.des_campo_libre_4(des_campo_libre_4)
						.des_campo_libre_5(des_campo_libre_5)
						.des_campo_libre_6(des_campo_libre_6)
						.des_campo_libre_7(des_campo_libre_7)
						.des_campo_libre_8(des_campo_libre_8)
						.des_campo_libre_9(des_campo_libre_9)
						.des_campo_libre_10(des_campo_libre_10)
						
						.des_campo_libre_11(des_campo_libre_11)
						.des_campo_libre_12(des_campo_libre_12)
						.des_campo_libre_13(des_campo_libre_13)
						.des_campo_libre_14(des_campo_libre_14)
						.des_campo_libre_15(des_campo_libre_15)
						.des_campo_libre_16(des_campo_libre_16)
						.des_campo_libre_17(des_campo_libre_17)
						.des_campo_libre_18(des_campo_libre_18)
						.des_campo_libre_19(des_campo_libre_19)
						.des_campo_libre_20(des_campo_libre_20)
						
						.des_campo_libre_21(des_campo_libre_21)
						.des_campo_libre_22(des_campo_libre_22)
						.des_campo_libre_23(des_campo_libre_23)
						.des_campo_libre_24(des_campo_libre_24)
						.des_campo_libre_25(des_campo_libre_25)
						.des_campo_libre_26(des_campo_libre_26)
						.des_campo_libre_27(des_campo_libre_27)
						.des_campo_libre_28(des_campo_libre_28)
						.des_campo_libre_29(des_campo_libre_29)
						.des_campo_libre_30(des_campo_libre_30)
						
						.des_campo_libre_31(des_campo_libre_31)
						.des_campo_libre_32(des_campo_libre_32)
						.des_campo_libre_33(des_campo_libre_33)
						.des_campo_libre_34(des_campo_libre_34)
						.des_campo_libre_35(des_campo_libre_35)
						.des_campo_libre_36(des_campo_libre_36)
						.des_campo_libre_37(des_campo_libre_37)
						.des_campo_libre_38(des_campo_libre_38)
						.des_campo_libre_39(des_campo_libre_39)				
						.cod_usuregis(cod_usuregis)
						.cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis)
						.fec_modif(fec_modif)
						.build());
					
			}
			
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}	
	
	/**
	 * Retorna el query para obtener los totales para el Detalle Preliminar.
	 */
	@SuppressWarnings("unused")
	public String exportarTotalesDetallePreliRCE(String numRuc, String codLibro, String numAjustePosterior, String perPeriodoTributario, 
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String numDocAdquiriente, String codCar, String codTipoCDP, 
			String serie, String numCp, String codInconsistencia) throws Exception{
		
		// Builds SQL text for one totals row over the same rows and optional filters as the detail
		// export. Values are written in as quoted literals through literal, and amounts are
		// checked as numbers.
		try {
			
			// The fixed nulls pad the row so that the label 'TOTALES' sits in the tenth column and
			// each sum sits at its fixed position. printf('%.2f', ...) returns each sum as text
			// with two decimals, so a sum of 1234.5 appears as 1234.50.
			String querySql = " SELECT null,null, null, null, null, null, null,null, null, 'TOTALES', printf('%.2f',SUM(prop.MTO_BI_GRAVADA_DG)) MTO_BI_GRAVADA_DG, printf('%.2f',SUM(prop.MTO_IGV_DG)) MTO_IGV_DG,printf('%.2f',SUM(prop.MTO_BI_GRAVADA_DGNG)) MTO_BI_GRAVADA_DGNG, printf('%.2f',SUM(prop.MTO_IGV_DGNG)) MTO_IGV_DGNG, printf('%.2f',SUM(prop.MTO_BI_GRAVADA_DNG))MTO_BI_GRAVADA_DNG, printf('%.2f',SUM(prop.MTO_IGV_DNG))MTO_IGV_DNG,printf('%.2f',SUM(prop.MTO_VALOR_ADQ_NG)) MTO_VALOR_ADQ_NG, printf('%.2f',SUM(prop.MTO_ISC)) MTO_ISC, printf('%.2f',SUM(prop.MTO_ICBP)) MTO_ICBP,printf('%.2f',SUM(prop.MTO_OTROS_TRIB))MTO_OTROS_TRIB, printf('%.2f',SUM(prop.MTO_TOTAL_CP)) MTO_TOTAL_CP, null,null,null, null, null,null, null, null,null,null, printf('%.2f',prop.MTO_IMB) MTO_IMB,null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null  FROM COMPLIBRO  prop ";			
			StringBuilder setencia = new StringBuilder();			
			setencia.append(querySql);			
			
			// The four required keys go through literal, so a null among them throws and is
			// reported as ExceptionBD.
			setencia.append("WHERE prop.NUM_RUC = " + literal(numRuc) + " AND prop.PER_PERI_TRIBUTA = " + literal(perPeriodoTributario) + " and prop.COD_SITUACION = '1' and prop.COD_LIBRO = " + literal(codLibro) + " and prop.NUM_AJUSTE_POSTERIOR = " + literal(numAjustePosterior) + " ");
			// Both bounds are parsed and rewritten as plain numbers, as in exportar; non-numeric
			// text throws.
			if(montoDesde != null && !montoDesde.isEmpty() && montoHasta != null && !montoHasta.isEmpty()) {
				setencia.append("and prop.MTO_TOTAL_CP  BETWEEN "+ new BigDecimal(montoDesde.trim()).toPlainString() +"    and "+new BigDecimal(montoHasta.trim()).toPlainString() +"  ");
			}
			if(fecEmisionIni != null && !fecEmisionIni.isEmpty() && fecEmisionFin != null && !fecEmisionFin.isEmpty()) {
				setencia.append("and prop.FEC_EMISION  BETWEEN "+ literal(fecEmisionIni) +"    and "+literal(fecEmisionFin) + "  ");
			}
			
			if(codCar != null && !codCar.isEmpty()) {
				setencia.append("and prop.COD_CAR = "+ literal(codCar) +"  ");
			}
							
			if(numDocAdquiriente != null && !numDocAdquiriente.isEmpty()) {
				setencia.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = "+ literal(numDocAdquiriente) +"  ");
			}
			
			if(codTipoCDP != null && !codTipoCDP.isEmpty()) {
				setencia.append("and prop.COD_TIPO_CDP = "+ literal(codTipoCDP) +"  ");
			}
			
			if(serie != null && !serie.isEmpty()) {
				setencia.append("and prop.NUM_SERIE_CDP = "+ literal(serie) +"  ");
			}
			
			if(numCp != null && !numCp.isEmpty()) {
				setencia.append("and prop.NUM_CDP = "+ literal(numCp) +"  ");
			}
			
			// With literals instead of markers, "000,01" gives and (prop.NUM_INCONSISTENCIAS = 0
			// OR EXISTS(... IN('01') ...)).
			if(!Util.isNullorEmptyString(codInconsistencia)) {
				List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));				
				
				// "000" means "no inconsistencies"; the other codes are matched against INCONSIST
				if(tiposObservacion.contains("000")) {
					setencia.append("and (prop.NUM_INCONSISTENCIAS = 0 ");
					setencia.append(tiposObservacion.size() > 1 ? "OR ": "");
				} else {
					setencia.append("AND ");
				}
				
				List<String> tiposObservacionSinNI = tiposObservacion.stream()
						.filter( p-> !p.equals("000"))
						.collect(Collectors.toList());
				
				
				if(tiposObservacionSinNI!= null && !tiposObservacionSinNI.isEmpty()) {
					
					StringBuilder stbto = new StringBuilder();
					for( int i=0; i < tiposObservacionSinNI.size(); i++) {							
						if(i==0) {
							stbto.append(literal(tiposObservacionSinNI.get(i)));
						}else if(i>0) {
							stbto.append(","+literal(tiposObservacionSinNI.get(i)));
						}
					}
					
					// The origin code '3' is written directly into the text, matching the search.
					setencia.append("EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN("
							+ stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '3') ");
				}
				if(tiposObservacion.contains("000")) {
					setencia.append(") ");
				}
			}
			
			LOGGER.info("QUERY exportarTotalesDetallePreliRCE :" + setencia.toString());
			return setencia.toString();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPLIBRO"), e);
		}
	}
	
	/**
	 * Wraps a value in single quotes and doubles any quote inside it, so a'b becomes 'a''b'. A
	 * null value throws, which is why the optional filters check for null or empty first.
	 */
	private static String literal(String valor) {
		return "'" + valor.replace("'", "''") + "'";
	}
	
	
	/**
	 * Writes a list of PRESENLIBRO rows in batches through the inherited getSentenceReplace,
	 * binding 29 values per row in the order given. ann_pres_libro, num_pres_libro and cod_origen
	 * are bound as integers, the rest as text.
	 */
	public boolean agregarCPMasivoPresenLibroRCE(Connection conexion, List<PresenLibroRCE> objs) throws ExceptionBD{
		try {
			// Auto-commit is off while the batches run and is switched back on in the finally
			// block, even after a failure, which commits the batches. A failure rolls them back first.
			conexion.setAutoCommit(false);
			
			// The column order here sets the marker positions used in the loop below.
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
			
			// contador is declared once outside the loop and reset to 0 at the top of each row.
			int contador;
			Integer ctdEntidades = 0;
			try(PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				for (PresenLibroRCE obj : objs) {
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
					contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
					
					contador++; StatementHelper.setString(contador, ps, obj.getCod_usu_modif());
					contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
					
									
					ps.addBatch();
					ctdEntidades++;
					// The batch is sent every Constantes.CTD_ENTIDADES_BATCH rows and after the
					// last row; an empty list sends nothing.
					if(ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades==objs.size())   {
						LOGGER.info("<<agregarMasivo - PresenLibroRCE>> cantidad :"+ ctdEntidades );
						ps.executeBatch();
					}							
				}
			}	
		} catch (Exception e) {
			try {
				// If the rollback itself fails, that error is only logged, and the original
				// failure is still thrown as ExceptionBD.
				conexion.rollback();
			} catch (SQLException ex) {
				LOGGER.error("ERROR rollback: " + ex);
			}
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
		// With no WHERE clause, every CABREGLBRO row is deleted, for all RUCs and periods.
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
		
		// Deletes every COMPLIBRO row, for all RUCs and periods.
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
		
		// Deletes every DOCUMODLIB row, for all RUCs and periods.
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
		// Inserts CABREGLBRO headers in batches, using the same 17-column order as
		// agregarCabRegLbro. Auto-commit is not switched off here. The finally block only switches
		// it on, which under the JDBC rules commits a caller's open transaction if auto-commit was
		// off.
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
					contador = 0;
					// contador += 1 both advances the counter and passes the new value, so the
					// first bind gets position 1 and the last gets 17.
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
					// The batch is sent at each multiple of Constantes.CTD_ENTIDADES_BATCH and
					// after the last header.
					if(ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades==objs.size())   {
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
		// Deletes every COMPLIBRO row whose COD_CAR is in listaCodCars, for any RUC and period,
		// with each parsed code bound to its own marker. With codes A1 and B2 the clause reads
		// COD_CAR in ( ?, ? ).
		try{
			List<String> codCars = separarCodigos(listaCodCars);
			// Builds one marker per code; the ", ?" spacing does not change the SQL.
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
					// ++indice gives positions 1, 2, ... in list order.
					StatementHelper.setString(++indice, ps, codCar);
				}
				ps.execute();
			}
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPLIBRO"), e);
		}
	}
	
	/**
	 * Splits on every comma and trims each piece. It strips one pair of surrounding single quotes,
	 * turns '' into ', and drops pieces that end up empty. Example: "'A1', B2 ,,'C''3'" gives [A1,
	 * B2, C'3]. A comma inside quotes still splits, so "'a,b'" gives 'a and b' with their lone
	 * quotes kept. A null list throws from split.
	 */
	private static List<String> separarCodigos(String lista) {
		List<String> codigos = new ArrayList<>();
		// Every comma splits, quoted or not.
		for (String item : lista.split(",")) {
			String codigo = item.trim();
			// Quotes are stripped only when the trimmed piece both starts and ends with one; a
			// single quote character alone is kept as it is.
			if (codigo.length() >= 2 && codigo.startsWith("'") && codigo.endsWith("'")) {
				codigo = codigo.substring(1, codigo.length() - 1).replace("''", "'");
			}
			// Empty pieces, such as those from ",," or from '', never reach the IN list.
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
		// Adds each element's num_inconsistencias to the stored count of the COMPLIBRO row with
		// the given RUC, period and the element's CAR. Auto-commit is switched off before the try,
		// so a failure there arrives as SQLException, while failures inside the loop become
		// ExceptionBD.
		conexion.setAutoCommit(false);
		Integer ctdEntidades = 0;
		
		try{
			for (CompLibroRCE elemento : lista) {
				// The increment goes into the SQL text: an element with 2 gives
				// NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + 2, so a row holding 3 ends at 5. The
				// stored count grows and is never replaced, so calling twice adds twice.
				String query = "UPDATE COMPLIBRO set NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + [NUM_INCONSISTENCIAS] where NUM_RUC = ? and PER_PERI_TRIBUTA = ? and COD_CAR = ? "
						.replace("[NUM_INCONSISTENCIAS]",String.valueOf(elemento.getNum_inconsistencias()));
				// La sentencia cambia por elemento, asi que cada una ejecuta su propio lote
				try(PreparedStatement ps = conexion.prepareStatement(query)) {
					// RUC, period and CAR fill the three markers in WHERE order.
					StatementHelper.setString(1, ps, numRuc);
					StatementHelper.setString(2, ps, perTributario);
					StatementHelper.setString(3, ps, elemento.getCod_car());
					ps.addBatch();
					ps.executeBatch();
				}
								
				ctdEntidades++;
				// This test only decides when to log progress; each update was already sent by its
				// own executeBatch.
				if(ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades==lista.size())   {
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
		// Returns SQL text with #{campos} for all COD_SITUACION '1' rows of the RUC and period,
		// across every libro and adjustment number, each left-joined to its DOCUMODLIB reference
		// with NUM_DOCU_MOD = 1. Both values have their quotes doubled before going into the
		// literals, and a null one throws, which is reported as ExceptionBD.
		try{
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
