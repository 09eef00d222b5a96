/*
 * Reads, bulk-loads, copies, counts and deletes rows of CASILLAPROP, CASPROPDET, CASPROINC,
 * CASPROPAUX, CASILLALIST, CASILLAINCON and related tables for a RUC and tax period, and builds
 * export SQL text. Query templates carry bracketed markers such as [NUM_RUC]. prepararSentencia
 * rewrites each marker into a bind parameter, so most methods pass it marker/value pairs rather
 * than splicing values into the SQL. The bulk inserts share one shape: auto-commit off, one
 * PreparedStatement reused for every row, a batch flushed every Constantes.CTD_ENTIDADES_BATCH
 * rows and at the last row, and auto-commit restored in finally. The exportar methods use no
 * connection and return SQL with the values inlined as quoted literals. The shared INSTANCE has no
 * mutable fields, and each database method takes its connection as an argument.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaComprobantesRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * getSentenceInsert, getSentenceReplace, getSentenceReplaceSelect and getLoggerFallido are
 * inherited from SentenciasRCE. The methods here only bind values to the statements those helpers
 * build, run them, and map the rows to model objects.
 */
public class PropuestaCasillaRCEDAO  extends SentenciasRCE implements Serializable {
	private static final long	serialVersionUID			= 6716997079514592872L;
	private static final Logger LOGGER = Logger.getLogger(PropuestaCasillaRCEDAO.class);
	/**
	 * Every field is static and final, so one shared object can serve all callers. State lives
	 * only in the Connection, PreparedStatement and ResultSet objects that each method creates.
	 */
	public static final PropuestaCasillaRCEDAO INSTANCE = new PropuestaCasillaRCEDAO();	
	
	
	/**
	 * Template for exportar. #{campos} is not one of the bracket markers, so no method here
	 * replaces it. The three quoted markers are replaced with literal text, not bind parameters.
	 */
	public static final String Q_EXPORTAR = "SELECT #{campos} FROM CASILLALIST WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_TIPO_CASILLA = '[COD_TIPO_CASILLA]' ";
	
	/**
	 * Template for exportarVistaComparadaComprobantes. AND binds tighter than OR, so the last test
	 * reads: type not among the three listed codes, or type '25' whose COD_ID_PROYECTO starts with
	 * '2'. The WHERE tests CP columns, so a COMPLIBROCASILLA row with no COMPLIBRO match has a
	 * NULL type, fails both tests and is dropped despite the LEFT JOIN.
	 */
	public static final String Q_EXPORTAR_VISTA_COMPARADA_COMPROBANTES = "SELECT #{campos} FROM COMPLIBROCASILLA CAS "
			+"LEFT JOIN COMPLIBRO CP ON CAS.COD_CAR = CP.COD_CAR "
			+" LEFT JOIN PARAMETRO P ON CP.COD_TIPO_CDP=P.COD_PARAMETRO AND P.DES_TABLA = '5038' "
			+"WHERE CAS.NUM_RUC = '[NUM_RUC]' AND CAS.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and CAS.NUM_CASILLA = '[NUM_CASILLA]' "
			+" and (CP.COD_TIPO_CDP NOT IN ('07','87','96') "
			+"OR CP.COD_TIPO_CDP = '25' AND substr(CP.COD_ID_PROYECTO, 1, 1) = '2')";
	
	/**
	 * Counterpart template for exportarVistaComparadaNotasCredito. It keeps type in the three
	 * listed codes, or type '25' whose project code starts with '1'. The same NULL rule drops
	 * COMPLIBROCASILLA rows with no COMPLIBRO match.
	 */
	public static final String Q_EXPORTAR_VISTA_COMPARADA_NOTAS_CREDITO = "SELECT #{campos} FROM COMPLIBROCASILLA CAS "
			+"LEFT JOIN COMPLIBRO CP ON CAS.COD_CAR = CP.COD_CAR "
			+" LEFT JOIN PARAMETRO P ON CP.COD_TIPO_CDP=P.COD_PARAMETRO AND P.DES_TABLA = '5038' "
			+"WHERE CAS.NUM_RUC = '[NUM_RUC]' AND CAS.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and CAS.NUM_CASILLA = '[NUM_CASILLA]' "
			+" and (CP.COD_TIPO_CDP IN ('07','87','96') "
			+"OR CP.COD_TIPO_CDP = '25' AND substr(CP.COD_ID_PROYECTO, 1, 1) = '1') ";
	
	/**
	 * Template for exportarInconsistenciasCasillas. PARAMETRO is LEFT JOINed twice under separate
	 * aliases, once for the document type and once for the inconsistency code. A code present
	 * under both DES_TABLA values of the IN list yields two output rows for one CASPROINC row.
	 */
	public static final String Q_EXPORTAR_INCONSISTENCIAS_CASILLAS = "SELECT #{campos} FROM CASPROINC INC "
			+"LEFT JOIN PARAMETRO PARAM_TIPO_CP ON INC.COD_TIPO_CDP = PARAM_TIPO_CP.COD_PARAMETRO AND PARAM_TIPO_CP.DES_TABLA = '5038' "
			+"LEFT JOIN PARAMETRO PARAM_INC ON INC.COD_INCONSIS = PARAM_INC.COD_PARAMETRO AND PARAM_INC.DES_TABLA IN ('5007','5006') "
			+"WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]'  AND NUM_CASILLA = '[NUM_CASILLA]' ";
	
	
	/**
	 * Header lookup by RUC and period. obtenerCabCasilla maps its rows, and insertarCabCasilla
	 * uses it only as an existence check before inserting.
	 */
	public static final String Q_OBTENERCABCVASILLA = "SELECT NUM_RUC, PER_PERI_TRIBUTA, COD_PROP_CASILLA, IND_CONTENIDO, COD_ESTADO, COD_MONEDA_CONT, NUM_DDJJ, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF FROM CASILLAPROP WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	public static final String Q_BUSCARDETCASILLA = "SELECT NUM_RUC, PER_PERI_TRIBUTA, NUM_CASILLA, COD_TIPO_CASILLA, COD_CLAS_CASILLA, COD_ESTADO, VAL_CASILLA, MTO_CASILLA_PROP, MTO_INCONSISTENCIA, MTO_DECLARADO_DDJJ, IND_NIVEL_CASILLA, NUM_DOCUMENTOS, NUM_INCONSISTENCIAS, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF FROM CASPROPDET WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	public static final String Q_BUSCARDETCASILLA_RVIE = "SELECT NUM_RUC, PER_PERI_TRIBUTA, NUM_CASILLA, COD_TIPO_CASILLA, COD_CLAS_CASILLA, COD_ESTADO, VAL_CASILLA, MTO_CASILLA_PROP, MTO_INCONSISTENCIA, MTO_DECLARADO_DDJJ, IND_NIVEL_CASILLA, NUM_DOCUMENTOS, NUM_INCONSISTENCIAS, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF FROM CASPROPDET WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_TIPO_CASILLA = '[COD_TIPO_CASILLA]' ";
	/**
	 * Read through SELECT *, with columns fetched by name in buscarDetCasillaComprobante and
	 * buscarDetCasillaComprobantePreliminar. The CASILLALIST columns those methods name, such as
	 * des_casilla and val_casilla_propuesta, must keep those names.
	 */
	public static final String Q_BUSCARDETCASILLA_COMPROBANTES = "SELECT * FROM CASILLALIST WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_TIPO_CASILLA = '[COD_TIPO_CASILLA]' ";
	/**
	 * Counted by totalRegistroCasillaList, which reads the result through the ROW_COUNT alias.
	 * Renaming the alias breaks that read.
	 */
	public static final String Q_TOTAL_REGISTRO_DETCASILLA_COMPROBANTES = "SELECT COUNT(1) ROW_COUNT FROM CASILLALIST "
			+ "WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_ESTADO = '[COD_ESTADO]' ";
	
	
	
	/**
	 * Written with plain ? placeholders rather than markers. totalRegistroCasPropDet binds it by
	 * index directly, without going through prepararSentencia.
	 */
	public static final String Q_TOTAL_REGISTRO_CASPROPDET = "SELECT COUNT(1) ROW_COUNT FROM CASPROPDET "
			+ "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? and COD_ESTADO = ? ";
	

	
	
	/**
	 * [NUM_CASILLA] has no quotes here, so prepararSentencia turns it into a bare ?.
	 * buscarDetCasillaInc replaces [LIMITE_REGISTROS] as text with a parsed integer before any
	 * binding.
	 */
	public static final String Q_BUSCARDETCASILLAINC = "SELECT NUM_RUC, PER_PERI_TRIBUTA, NUM_CASILLA, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, FEC_EMISION, RUC_CLIENTE_PROVEEDOR, MTO_BASE, COD_INCONSIS, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF FROM CASPROINC WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND NUM_CASILLA = [NUM_CASILLA] LIMIT [LIMITE_REGISTROS]";
	public static final String Q_BUSCARDETCASILLAAUX = "SELECT NUM_RUC, PER_PERI_TRIBUTA, NUM_CASILLA, NUM_CASILLA_AUX, VAL_CASILLA_AUX, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF FROM CASPROPAUX WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and NUM_CASILLA = [NUM_CASILLA] ";
	/**
	 * Returns a single count row. buscarDetCasillaInc's sibling obtenerCantidadDetCasillaInc reads
	 * it, and insertarDetCasillaIncMasivo uses it as its existence guard.
	 */
	public static final String Q_BUSCARCANTIDADDETCASILLAINC = "SELECT COUNT(NUM_RUC) FROM CASPROINC WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND NUM_CASILLA = [NUM_CASILLA]";
	
    /**
     * Read by obtenerPropuestaCasilla, which keeps only the last row returned when several match.
     */
    public static final String Q_OBTENER_PROPUESTA_CASILLA = "SELECT NUM_RUC, PER_PERI_TRIBUTA, COD_PROP_CASILLA, DES_PROP_CASILLA, IND_CONTENIDO, DES_CONTENIDO, COD_ESTADO, COD_USUREGIS, COD_USUMODIF, FEC_REGIS, FEC_MODIF FROM CASILLACOMPROBANTES WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_ESTADO = '[COD_ESTADO]' ";
	
    
	/**
	 * Header delete filtered by RUC, period and state, run by eliminarCabCasilla.
	 */
	public static final String Q_ELIMINARCABCASILLA = "DELETE FROM CASILLAPROP WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_ESTADO = '[COD_ESTADO]' ";
	/**
	 * No WHERE clause, so eliminarCabCasillaTodo empties CASILLAPROP for every RUC and period at
	 * once.
	 */
	public static final String Q_ELIMINARCABCASILLA_TODO = "DELETE FROM CASILLAPROP ";
	public static final String Q_ELIMINAR_CASILLA_COMPROBANTES = "DELETE FROM CASILLACOMPROBANTES WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_ESTADO = '[COD_ESTADO]' ";

	/**
	 * These five deletes each clear one RUC and period from a single table. The delete methods at
	 * the end of the class trim them and bind both markers through prepararSentencia.
	 */
	public static final String Q_ELIMINAR_CASILLA_LIST = "DELETE FROM CASILLALIST WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	public static final String Q_ELIMINAR_CASILLA_LIST_INCONSIST = "DELETE FROM CASILLALISTINCONSIST WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	public static final String Q_ELIMINAR_CASILLA_LIST_AUX = "DELETE FROM CASILLALISTAUX WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	public static final String Q_ELIMINAR_PROPCOMPACTCASILLA = "DELETE FROM PROPCOMPACTCASILLA WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	public static final String Q_ELIMINAR_CASILLAINCON = "DELETE FROM CASILLAINCON WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	
	/**
	 * Period-wide deletes for the detail, inconsistency and auxiliary tables, run by
	 * eliminarDetCasilla, eliminarDetCasillaInc and eliminarDetCasillaAux.
	 */
	public static final String Q_ELIMINARDETCASILLA = "DELETE FROM CASPROPDET WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]'";
	public static final String Q_ELIMINARDETCASILLAINC = "DELETE FROM CASPROINC WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	public static final String Q_ELIMINARDETCASILLAAUX = "DELETE FROM CASPROPAUX WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	/**
	 * Narrower delete that also keys on COD_CAR and COD_ORIGEN. The five-argument
	 * eliminarCasillaIncon runs it.
	 */
	public static final String Q_ELIMINARCASILLAINCON = "DELETE FROM CASILLAINCON WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_CAR = '[COD_CAR]' AND COD_ORIGEN = '[COD_ORIGEN]' ";
	/**
	 * Removes the rows of one document, identified by type, series and number within the RUC and
	 * period. eliminarCasillaListInconsis runs it.
	 */
	public static final String Q_ELIMINARCASILLALISTINCONSIST = "DELETE FROM CASILLALISTINCONSIST WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND COD_TIPO_CDP = '[COD_TIPO_CDP]' AND NUM_SERIE_CDP = '[NUM_SERIE_CDP]' AND NUM_CDP = '[NUM_CDP]' ";

	/**
	 * The markers are unquoted, so prepararSentencia turns them into bare ? parameters, and they
	 * are still bound as strings. Only RUC and period filter the count.
	 */
	public static final String Q_TOTAL_REGISTRO_X_CASILLA = "SELECT COUNT(1) ROW_COUNT FROM COMPLIBRO CP "
			+ "WHERE CP.NUM_RUC = [NUM_RUC] AND CP.PER_PERI_TRIBUTA= [PER_PERI_TRIBUTA] ";
	
/**
 * Same count shape over CASPROINC, read by totalRegistroXcasillaInconsis.
 */
public static final String Q_TOTAL_REGISTRO_X_CASILLA_INCON = "SELECT COUNT(1) ROW_COUNT FROM CASPROINC CP "
			+ "WHERE CP.NUM_RUC = [NUM_RUC] AND CP.PER_PERI_TRIBUTA= [PER_PERI_TRIBUTA] ";
	
	/**
	 * Marker strings are matched literally, by indexOf in prepararSentencia and by String.replace
	 * in the export methods. A marker is found wherever its exact text occurs, so no marker may
	 * appear as ordinary SQL text or inside another marker.
	 */
	public static final String PARAM_COD_ESTADO = "[COD_ESTADO]";
	public static final String PARAM_NUM_RUC = "[NUM_RUC]";
	public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
	public static final String PARAM_COD_TIPO_CASILLA = "[COD_TIPO_CASILLA]";
	public static final String PARAM_NUM_CASILLA = "[NUM_CASILLA]";
	public static final String PARAM_LIMITE_REGISTROS = "[LIMITE_REGISTROS]";
	public static final String PARAM_COD_USUREGIS = "[COD_USUREGIS]";
	public static final String PARAM_FEC_REGIS = "[FEC_REGIS]";
	public static final String PARAM_COD_USUMODIF = "[COD_USUMODIF]";
	public static final String PARAM_FEC_MODIF = "[FEC_MODIF]";
	public static final String PARAM_COD_CAR = "[COD_CAR]";
	public static final String PARAM_COD_ORIGEN = "[COD_ORIGEN]";
	public static final String PARAM_NUMCASILLA = "[NUMCASILLA]";
	public static final String PARAM_COD_TIPO_CDP = "[COD_TIPO_CDP]";
	public static final String PARAM_NUM_SERIE_CDP = "[NUM_SERIE_CDP]";
	public static final String PARAM_NUM_CDP = "[NUM_CDP]";

	/**
	 * Select list for migrarACasillaInconsLibro. Each quoted marker sits in the column list, so it
	 * becomes a ? whose bound value is written into every copied row as a constant column.
	 * COD_INCONSIS, NUM_CASILLA, MTO_VAL_INCONSIS, COD_USUMODIF and FEC_MODIF come from each
	 * source row. With no WHERE clause, every CASILLAINCON row is selected.
	 */
	public static final String Q_LISTAR_CASILLAINCON = "SELECT NUM_RUC, PER_PERI_TRIBUTA, COD_CAR, '[COD_LIBRO]' COD_LIBRO, '[COD_TIPO_REGIST]' COD_TIPO_REGIST,"
			+ " '[COD_TIPO_INCONSIS]' COD_TIPO_INCONSIS, COD_INCONSIS, '[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, NUM_CASILLA, MTO_VAL_INCONSIS,"
			+ " '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS, COD_USUMODIF, FEC_MODIF FROM CASILLAINCON ";

	/**
	 * Markers that appear only in the column list above. Three of them are private because only
	 * migrarACasillaInconsLibro passes them.
	 */
	public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";
	private static final String PARAM_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";
	private static final String PARAM_COD_TIPO_INCONSIS = "[COD_TIPO_INCONSIS]";
	private static final String P_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";
	
	/**
	 * Source for insertarACasProp. NUM_DDJJ is the constant 0, and the four user and date columns
	 * are bound per call. The other columns come from CASILLACOMPROBANTES. Its eleven output
	 * columns pair by position with the eleven names in that method's column array.
	 */
	public static final String Q_CONSULTA_CASILLA_COMPROBANTES = "SELECT NUM_RUC, PER_PERI_TRIBUTA, COD_PROP_CASILLA, IND_CONTENIDO," +
			"COD_ESTADO,COD_MONEDA_CONT, 0 NUM_DDJJ,  '[COD_USUREGIS]' COD_USUREGIS, '[COD_USUMODIF]' COD_USUMODIF," +
			"'[FEC_REGIS]' FEC_REGIS, '[FEC_MODIF]' FEC_MODIF FROM CASILLACOMPROBANTES "+
			"WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	
	/**
	 * Source for insertarACasPropDet. Its fourteen output columns pair by position with that
	 * method's array, so VAL_CASILLA_PROPUESTA, the last one here, lands in mto_casilla_prop.
	 * Registration user and date are bound per call.
	 */
	public static final String Q_CONSULTA_CASILLA_LIST = "SELECT NUM_RUC, PER_PERI_TRIBUTA, NUM_CASILLA, COD_TIPO_CASILLA, COD_CLAS_CASILLA, COD_ESTADO, VAL_CASILLA, IND_NIVEL_CASILLA, "
            + "'[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS, MTO_INCONSISTENCIA, NUM_DOCUMENTOS, NUM_INCONSISTENCIAS, VAL_CASILLA_PROPUESTA  FROM CASILLALIST WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	
	/**
	 * Source for insertarACasPropInc. It has twelve output columns, matching that method's twelve
	 * names, and only registration user and date are supplied as parameters.
	 */
	public static final String Q_CONSULTA_CASILLA_LIST_INCONSIST = "SELECT NUM_RUC, PER_PERI_TRIBUTA,NUM_CASILLA, COD_TIPO_CDP,NUM_SERIE_CDP, NUM_CDP, FEC_EMISION,RUC_CLIENTE_PROVEEDOR, MTO_BASE, COD_INCONSIS, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS "
			+ "FROM CASILLALISTINCONSIST WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' ";
	
	/**
	 * Base text for buscarCasillaIncon, which may append a box filter and a LIMIT. Both PARAMETRO
	 * joins are LEFT joins, so DES_TIPO_CDP or DES_INCONSIS is NULL when no parameter row matches
	 * the code.
	 */
	public static final String Q_CONSULTA_CASILLA_INCON = "SELECT INC.COD_TIPO_CDP, PARAM_TIPO_CP.DES_PARAMETRO DES_TIPO_CDP,INC.NUM_SERIE_CDP,INC.NUM_CDP,INC.FEC_EMISION,INC.RUC_CLIENTE_PROVEEDOR," +
			"INC.MTO_BASE,INC.COD_INCONSIS,PARAM_INC.DES_PARAMETRO DES_INCONSIS FROM CASPROINC INC LEFT JOIN PARAMETRO PARAM_TIPO_CP ON INC.COD_TIPO_CDP = PARAM_TIPO_CP.COD_PARAMETRO AND PARAM_TIPO_CP.DES_TABLA = '5038' "+
			"LEFT JOIN PARAMETRO PARAM_INC ON INC.COD_INCONSIS = PARAM_INC.COD_PARAMETRO AND PARAM_INC.DES_TABLA IN ('5007','5006') "+
			"WHERE NUM_RUC ='[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]'";
	
	/**
	 * Base text for buscarCasillaDet. The trailing space after the period test lets that method
	 * append its "and ..." clauses directly. COD_PROY exposes the first character of
	 * COD_ID_PROYECTO for the type filter it appends.
	 */
	public static final String Q_CONSULTA_CASILLA_DETALLE = " SELECT CP.COD_TIPO_CDP COD_TIPO_CDP," +
			" P.DES_PARAMETRO DES_TIPO_CDP, CP.NUM_SERIE_CDP,CP.NUM_CDP,CP.FEC_EMISION,CP.NUM_DOC_IDENTIDAD_PROVEEDOR," +
			" CP.MTO_BI_GRAVADA_DG, substr(CP.COD_ID_PROYECTO, 1, 1) AS COD_PROY "+
			"FROM COMPLIBROCASILLA CAS LEFT JOIN COMPLIBRO CP ON CAS.COD_CAR = CP.COD_CAR "+
			" LEFT JOIN PARAMETRO P ON CP.COD_TIPO_CDP=P.COD_PARAMETRO AND P.DES_TABLA='5038' "+
			"WHERE CAS.NUM_RUC = '[NUM_RUC]' AND CAS.PER_PERI_TRIBUTA= '[PER_PERI_TRIBUTA]' ";

	// Doubles single quotes so a value stays inside its SQL literal
	private static String valorLiteral(final String valor) {
		// Example: the value ab'c becomes ab''c, which SQL reads back as ab'c inside the
		// surrounding quotes. A null value throws NullPointerException here, and the export
		// methods report it as ExceptionBD.
		return valor.replace("'", "''");
	}

	/**
	 * Turns a template with bracketed markers into a PreparedStatement. parametros is a flat list
	 * of marker/value pairs. Each pass finds the earliest marker after pos, emits the text before
	 * it plus one ?, and records that marker's value. Values are therefore bound in the order the
	 * markers appear in the text, not in the order of the pairs. A marker absent from the template
	 * binds nothing, and a marker that occurs twice binds its value twice.
	 */
	private static PreparedStatement prepararSentencia(final Connection conexion, final String plantilla, final String... parametros) throws SQLException {
		final StringBuilder sql = new StringBuilder();
		final List<String> valores = new ArrayList<>();
		// pos is the index up to which the template has already been copied into sql. Each search
		// starts from there, so text already emitted is never searched again.
		int pos = 0;
		while (true) {
			int inicio = -1;
			// inicio and indice hold the earliest marker position found in this pass and the index
			// of its pair in parametros. -1 means no marker has been found yet.
			int indice = -1;
			// Steps by two over the marker/value pairs, so a trailing unpaired element is never
			// read. When two markers start at the same position, the earlier pair wins, because
			// only a strictly smaller p replaces inicio.
			for (int i = 0; i + 1 < parametros.length; i += 2) {
				final int p = plantilla.indexOf(parametros[i], pos);
				if (p >= 0 && (inicio < 0 || p < inicio)) {
					inicio = p;
					indice = i;
				}
			}
			// No marker occurs after pos, so the loop ends and the rest of the template is copied
			// unchanged below.
			if (inicio < 0) {
				break;
			}
			// desde and hasta bound the span that is replaced by ?. It starts as exactly the
			// marker text and may be widened by one character on each side.
			int desde = inicio;
			int hasta = inicio + parametros[indice].length();
			// When single quotes wrap the marker, they are swallowed too, so '[NUM_RUC]' becomes ?
			// rather than '?', which would be a string literal and not a parameter. desde > pos
			// keeps an already copied character from being taken back, and hasta < length keeps
			// charAt in range.
			if (desde > pos && hasta < plantilla.length() && plantilla.charAt(desde - 1) == '\'' && plantilla.charAt(hasta) == '\'') {
				desde--;
				hasta++;
			}
			// Example: "NUM_RUC = '[NUM_RUC]' AND P = '[PER_PERI_TRIBUTA]' " becomes "NUM_RUC = ?
			// AND P = ? ", with the two values recorded in that order.
			sql.append(plantilla, pos, desde).append('?');
			// The value paired with the matched marker is recorded even when it is null. A marker
			// bound twice records the same value twice.
			valores.add(parametros[indice + 1]);
			pos = hasta;
		}
		// Copies whatever follows the last marker, for example a trailing space or an appended
		// LIMIT clause.
		sql.append(plantilla.substring(pos));
		// Each value is bound with setString, including values for unquoted markers and numeric
		// columns, so those columns receive string parameters.
		final PreparedStatement ps = conexion.prepareStatement(sql.toString());
		for (int i = 0; i < valores.size(); i++) {
			ps.setString(i + 1, valores.get(i));
		}
		return ps;
	}

	/**
	 * Returns every CASILLAPROP row for the RUC and period as CasillaPropRCE, in the order the
	 * database returns them. It returns an empty list when nothing matches, never null.
	 */
	public List<CasillaPropRCE> obtenerCabCasilla(final Connection conexion, final  String numRuc, final  java.lang.String perTributario,  final  String codEstado ) throws ExceptionBD{
		try{
			List<CasillaPropRCE> obj 	= 	null;
			List<CasillaPropRCE> listaCasillas = new ArrayList<>();
			String strSentencia = Q_OBTENERCABCVASILLA;
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			// The log shows the template with its markers, not the SQL actually prepared or the
			// values bound.
			LOGGER.info("SENTENCIA BUSCAR obtenerCabCasilla : "+ stb.toString());
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_COD_ESTADO, codEstado);
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {

				// Columns are read by name, so what must match the SELECT is the set of column
				// names, not their order.
				final String num_ruc = rs.getString("num_ruc");
				final String per_peri_tributa = rs.getString("per_peri_tributa");
				final String cod_prop_casilla = rs.getString("cod_prop_casilla");
				final String ind_contenido = rs.getString("ind_contenido");
				final String cod_estado = rs.getString("cod_estado");
				final String cod_moneda_cont = rs.getString("cod_moneda_cont");
				// getInt yields 0 for a SQL NULL, so num_ddjj is never null in the built object.
				final Integer num_ddjj = rs.getInt("num_ddjj");
				final String cod_usuregis = rs.getString("cod_usuregis");
				final String cod_usumodif = rs.getString("cod_usumodif");
				final String fec_regis = rs.getString("fec_regis");
				final String fec_modif = rs.getString("fec_modif");

				final CasillaPropRCE casilla = CasillaPropRCE.builder().num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa).cod_prop_casilla(cod_prop_casilla)
						.ind_contenido(ind_contenido).cod_estado(cod_estado).cod_moneda_cont(cod_moneda_cont)
						.num_ddjj(num_ddjj).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis)
						.fec_modif(fec_modif).build();
				
				listaCasillas.add(casilla);

			}
			
			rs.close();
			sentencia.close();
			return  listaCasillas;
		}catch(Exception e){
			// Any exception, from preparing, executing or reading a column, is logged and rethrown
			// as ExceptionBD with the original as its cause.
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASILLAPROP"),e);
		}

	}
	
	/**
	 * Unlike most methods here, nothing is caught, so a failure surfaces as the raw SQLException
	 * rather than ExceptionBD. try-with-resources closes the statement either way, and the method
	 * returns true whenever no exception is thrown.
	 */
	public boolean eliminarCabCasilla(final Connection conexion, final  String numRuc, final  java.lang.String perTributario,  final  String codEstado) throws ExceptionBD, SQLException{
		String sentencia = Q_ELIMINARCABCASILLA;
		try(PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_COD_ESTADO, codEstado)){
			st.execute();
		}
		return true;
	}
	
	/**
	 * Removes every row of CASILLAPROP regardless of RUC or period. It returns true once
	 * executeUpdate completes, whatever number of rows was deleted.
	 */
	public boolean eliminarCabCasillaTodo(final Connection conexion) throws ExceptionBD{
		try {
			try(PreparedStatement ps = conexion.prepareStatement(Q_ELIMINARCABCASILLA_TODO)){
				LOGGER.info("sentencia:" + Q_ELIMINARCABCASILLA_TODO);
		        ps.executeUpdate();
			}
		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ","COMPLIBROCASILLA"),e);
		}
		return true;
	}
	
	/**
	 * Inserts the header only when no CASILLAPROP row exists yet for the object's RUC and period.
	 * When one exists, nothing is written and the method still returns true, so the result does
	 * not tell the caller which case happened.
	 */
	public boolean insertarCabCasilla(final Connection conexion,final CasillaPropRCE obj) throws ExceptionBD{
		try{
			String strSentencia = Q_OBTENERCABCVASILLA;
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA BUSCAR insertarCabCasilla : "+ stb.toString());
			// The object's RUC, period and state are passed as marker pairs. Only markers present
			// in Q_OBTENERCABCVASILLA are bound.
			try(PreparedStatement sentencia1 = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, obj.getNum_ruc(), PARAM_PER_PERI_TRIBUTA, obj.getPer_peri_tributa(), PARAM_COD_ESTADO, obj.getCod_estado())){
				final ResultSet rs = sentencia1.executeQuery();
				// rs.next() is false only when the lookup found no row, and only then is the
				// insert prepared and run.
				if(!rs.next() ){
					// The eleven setters below bind positionally, so their order must follow these
					// column names one to one. Only num_ddjj is bound as an int.
					final String sentencia = getSentenceInsert("CASILLAPROP", "num_ruc", "per_peri_tributa", "cod_prop_casilla", "ind_contenido", "cod_estado", "cod_moneda_cont", "num_ddjj", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
					final PreparedStatement ps = conexion.prepareStatement(sentencia);
					int contador = 0;
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_prop_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getInd_contenido());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_estado());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_moneda_cont());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_ddjj());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());
					ps.executeUpdate();
				}
			}
			return true;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASILLAPROP"),e);
		}

	}
	
	public boolean insertarCasillaIncon(final Connection conexion,final CasillaIncon obj) throws ExceptionBD{
		try{
			// This column order fixes the binding order of the setters below. num_operacion and
			// num_registro are ints, mto_val_inconsis is a BigDecimal, and every other column is a
			// string.
			final String sentencia = getSentenceInsert("CASILLAINCON", "num_ruc", "per_peri_tributa",
					"cod_car","num_ticket", "num_operacion", "num_registro", "cod_inconsis","cod_origen",
					"num_casilla", "mto_val_inconsis","cod_usuregis", "fec_regis",
					"cod_usumodif", "fec_modif");

			// The insert runs in the connection's current auto-commit mode, since this method does
			// not change it.
			final PreparedStatement ps = conexion.prepareStatement(sentencia);

			int contador = 0;
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_ruc());
			contador++;
			StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_car());
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_ticket());
			contador++;
			StatementHelper.setInt(contador, ps, obj.getNum_operacion());
			contador++;
			StatementHelper.setInt(contador, ps, obj.getNum_registro());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_inconsis());
			contador++;
			StatementHelper.setString(contador, ps, obj.getCod_origen());
			contador++;
			StatementHelper.setString(contador, ps, obj.getNum_casilla());
			contador++;
			StatementHelper.setBigDecimal(contador, ps, obj.getMto_val_inconsis());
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
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASILLAINCON"),e);
		}

	}

    /**
     * Returns the CASPROPDET rows for the RUC and period as CasPropDetRCE. It returns an empty
     * list when none match.
     */
    public List<CasPropDetRCE> buscarDetCasilla(final Connection conexion, final  String numRuc, final  java.lang.String perTributario,  final  String codTipoCasilla ) throws ExceptionBD{
		try{
			List<CasPropDetRCE> lista 	= new ArrayList<>();
			
			String strSentencia = Q_BUSCARDETCASILLA;
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA BUSCAR buscarDetCasilla : "+ stb.toString());
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_COD_TIPO_CASILLA, codTipoCasilla);
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				
				final String num_ruc = rs.getString("num_ruc");
				final String per_peri_tributa = rs.getString("per_peri_tributa");
				final String num_casilla = rs.getString("num_casilla");
				final String cod_tipo_casilla = rs.getString("cod_tipo_casilla");
				final String cod_clas_casilla = rs.getString("cod_clas_casilla");
				final String cod_estado = rs.getString("cod_estado");
				// Each amount is read as text. NULL or empty text becomes BigDecimal.ZERO, and any
				// other text is parsed, so "125.50" gives 125.50 with scale 2. Non-numeric text
				// throws NumberFormatException, which is reported as ExceptionBD.
				final BigDecimal val_casilla = Util.isNullorEmptyString(rs.getString("val_casilla")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("val_casilla"));
				final BigDecimal mto_casilla_prop = Util.isNullorEmptyString(rs.getString("mto_casilla_prop")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_casilla_prop"));
				final BigDecimal mto_inconsistencia = Util.isNullorEmptyString(rs.getString("mto_inconsistencia")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_inconsistencia"));
				final BigDecimal mto_declarado_ddjj = Util.isNullorEmptyString(rs.getString("mto_declarado_ddjj")) ? BigDecimal.ZERO : new BigDecimal(rs.getString("mto_declarado_ddjj"));
				final String ind_nivel_casilla = rs.getString("ind_nivel_casilla");
				// The counts use the same null-or-empty test on the text value and fall back to 0
				// before getInt is called.
				final Integer num_documentos = Util.isNullorEmptyString(rs.getString("num_documentos")) ? 0 : rs.getInt("num_documentos");
				final Integer num_inconsistencias = Util.isNullorEmptyString(rs.getString("num_inconsistencias")) ? 0 : rs.getInt("num_inconsistencias");
				final String cod_usuregis = rs.getString("cod_usuregis");
				final String cod_usumodif = rs.getString("cod_usumodif");
				final String fec_regis = rs.getString("fec_regis");
				final String fec_modif = rs.getString("fec_modif");
								
				lista.add(
					CasPropDetRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).num_casilla(num_casilla)
					.cod_tipo_casilla(cod_tipo_casilla).cod_clas_casilla(cod_clas_casilla).cod_estado(cod_estado)
					.val_casilla(val_casilla).mto_casilla_prop(mto_casilla_prop).mto_inconsistencia(mto_inconsistencia)
					.mto_declarado_ddjj(mto_declarado_ddjj).ind_nivel_casilla(ind_nivel_casilla).num_documentos(num_documentos)
					.num_inconsistencias(num_inconsistencias).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif)
					.fec_regis(fec_regis).fec_modif(fec_modif)
					.build());
				
			}
			
			rs.close();
			sentencia.close();
			return  lista;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASPROPDET"),e);
		}

	}
	
	/**
	 * Bulk-inserts CasPropDetRCE rows into CASPROPDET with seventeen columns. An empty list
	 * executes nothing and still returns true.
	 */
	public boolean insertarDetCasillaMasivo(final Connection conexion, final List<CasPropDetRCE> lista) throws ExceptionBD{
		try{
			// Auto-commit is off while the batches run, so they form one transaction. The finally
			// block switches it back on, which under JDBC commits the pending work on success.
			conexion.setAutoCommit(false);

	    	final String sentencia = getSentenceInsert("CASPROPDET", "num_ruc", "per_peri_tributa", "num_casilla", "cod_tipo_casilla", "cod_clas_casilla",
	    			"cod_estado", "val_casilla", "mto_casilla_prop", "mto_inconsistencia", "mto_declarado_ddjj", "ind_nivel_casilla", "num_documentos", "num_inconsistencias", "cod_usuregis",
	    			"cod_usumodif", "fec_regis", "fec_modif");
	    	
	    	// Counts rows across the whole list, not within the current batch, which is why the
	    	// flush test uses a modulo.
	    	Integer ctdEntidades = 0;
	    	
	    	// ps is reused for every row and closed by try-with-resources after the loop, before
	    	// the finally block restores auto-commit.
	    	try(PreparedStatement ps = conexion.prepareStatement(sentencia);){

	    		for (final CasPropDetRCE obj : lista) {

	    			// contador restarts at 0 for each row, so each row binds parameters 1 to 17
	    			// again in the column order given above.
	    			int contador = 0;
					contador++;
					
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_tipo_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_clas_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_estado());
					contador++;	
					StatementHelper.setBigDecimal(contador,ps, obj.getVal_casilla());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_casilla_prop());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_inconsistencia());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_declarado_ddjj());
					contador++;
					StatementHelper.setString(contador,ps, obj.getInd_nivel_casilla());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_documentos());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());	
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());
					

					// addBatch only queues the row. Nothing reaches the database until the next
					// executeBatch call.
					ps.addBatch();

					ctdEntidades++;

					// Skips the flush unless the count is a multiple of the batch size or the last
					// row has just been queued. With CTD_ENTIDADES_BATCH at 5000 and 7300 rows,
					// executeBatch runs at 5000 and 7300, so a short final batch is never left
					// pending.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
						continue;

					LOGGER.info("<<insertarDetCasillaMasivo - CasPropDetRCE>> cantidad :" + ctdEntidades);

					ps.executeBatch();
	    	    }
				
			} 
			
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASPROPDET"),e);
		}finally {
			try {
				// Runs on both success and failure. A failure here is only logged, so it never
				// replaces the ExceptionBD or changes the return value.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		
		
		
		return true;
	}
	
	/**
	 * Inserts one CASILLACOMPROBANTES header with twelve columns. Auto-commit is switched off and
	 * back on around the single insert, so on success the finally block commits it.
	 */
	public boolean insertarCasillaComprobantes(final Connection conexion,final CasillaComprobantesRCE obj) throws ExceptionBD{
		try{
			conexion.setAutoCommit(false);

	    	final String sentencia = getSentenceInsert("CASILLACOMPROBANTES", "num_ruc", "per_peri_tributa",
	    			"cod_prop_casilla", "des_prop_casilla", "ind_contenido", "des_contenido",
	    			"cod_moneda_cont", "cod_estado", "cod_usuregis",
	    			"cod_usumodif","fec_regis", "fec_modif");
	    	
	    	
	    	// Every one of the twelve values is bound as a string, in the column order passed to
	    	// getSentenceInsert.
	    	final PreparedStatement ps = conexion.prepareStatement(sentencia);

					int contador = 0;
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_prop_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getDes_prop_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getInd_contenido());
					contador++;
					StatementHelper.setString(contador,ps, obj.getDes_contenido());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_moneda_cont());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_estado());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());	
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());
					ps.executeUpdate();
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASILLACOMPROBANTES"), e);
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
	 * Batch-writes CasillaListRCE rows into CASILLALIST using the statement from
	 * getSentenceReplace, with the same batching and auto-commit handling as
	 * insertarDetCasillaMasivo. It binds eighteen columns, including des_clas_casilla, des_casilla
	 * and val_casilla_propuesta, which CASPROPDET lacks.
	 */
	public boolean insertarDetCasillaMasivoPropuesta(final Connection conexion, final List<CasillaListRCE> lista) throws ExceptionBD{
		try{
			conexion.setAutoCommit(false);

	    	// In this list cod_clas_casilla and cod_tipo_casilla come before num_casilla, the
	    	// reverse of CASPROPDET, and the setters below follow this order, not the other
	    	// table's.
	    	final String sentencia = getSentenceReplace("CASILLALIST", "num_ruc", "per_peri_tributa", "cod_clas_casilla", "cod_tipo_casilla",
	    			"des_clas_casilla", "num_casilla", "des_casilla", "val_casilla", "val_casilla_propuesta",
	    			"cod_estado", "mto_inconsistencia", "ind_nivel_casilla", "num_documentos", "num_inconsistencias", "cod_usuregis",
	    			"cod_usumodif", "fec_regis", "fec_modif");
	    	
	    	Integer ctdEntidades = 0;
	    	
	    	try(PreparedStatement ps = conexion.prepareStatement(sentencia);){

	    		for (final CasillaListRCE obj : lista) {

					int contador = 0;

					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_clas_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_tipo_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getDes_clas_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getDes_casilla());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getVal_casilla());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getVal_casilla_propuesta());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_estado());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_inconsistencia());
					contador++;
					StatementHelper.setString(contador,ps, obj.getInd_nivel_casilla());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_documentos());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());

					ps.addBatch();

					ctdEntidades++;

					// Same flush rule as the other bulk methods. With 12001 rows and a batch size
					// of 5000, batches of 5000, 5000 and 1 run at counts 5000, 10000 and 12001.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
						continue;

					LOGGER.info("<<insertarDetCasillaMasivoPropuesta - CasillaListRCE>> cantidad :" + ctdEntidades);

					ps.executeBatch();
	    	    }
				
			} 
			
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASILLALIST"),e);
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
	 * Batch-writes CasillaListInconsistRCE rows into CASILLALISTINCONSIST with fourteen columns.
	 * The same table is cleared per document by eliminarCasillaListInconsis and per period by
	 * eliminarCasillaListInconsist.
	 */
	public boolean insertarListaInconsistencias(final Connection conexion, final List<CasillaListInconsistRCE> lista) throws ExceptionBD{
		try{
			conexion.setAutoCommit(false);

	    	// mto_base is the only BigDecimal. The other thirteen columns are strings bound in
	    	// this order, with fec_emision kept as text.
	    	final String sentencia = getSentenceReplace("CASILLALISTINCONSIST", "num_ruc", "per_peri_tributa",
	    			"num_casilla", "cod_tipo_cdp", "num_serie_cdp", "num_cdp",
	    			"fec_emision", "ruc_cliente_proveedor", "mto_base",
	    			"cod_inconsis", "cod_usuregis","cod_usumodif", "fec_regis", "fec_modif");
	    	
	    	Integer ctdEntidades = 0;
	    	
	    	try(PreparedStatement ps = conexion.prepareStatement(sentencia);){

	    		for (final CasillaListInconsistRCE obj : lista) {

					int contador = 0;

					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_serie_cdp());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_cdp());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_emision());
					contador++;
					StatementHelper.setString(contador,ps, obj.getRuc_cliente_proveedor());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_base());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_inconsis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());

					ps.addBatch();

					ctdEntidades++;

					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
						continue;

					LOGGER.info("<<insertarListaInconsistencias - CasillaListInconsistRCE>> cantidad :" + ctdEntidades);
					
					ps.executeBatch();
	    	    }
				
			} 
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASILLALISTINCONSIST"), e);
			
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
 * Writes CasProIncRCE rows into CASPROINC through getSentenceReplace. Its column list and bindings
 * are the same as in insertarListaCasProIncRCE below; the two differ only in log and error text.
 */
public boolean insertarListaInconsistenciasPreliminar(final Connection conexion, final List<CasProIncRCE> lista) throws ExceptionBD{
		
		try{
			conexion.setAutoCommit(false);

	    	final String sentencia = getSentenceReplace("CASPROINC", "num_ruc", "per_peri_tributa", "num_casilla",
	    			"cod_tipo_cdp", "num_serie_cdp", "num_cdp",
	    			"fec_emision", "ruc_cliente_proveedor","mto_base",
	    			"cod_inconsis", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
	    	
	    	
	    	Integer ctdEntidades = 0;
	    	
	    	try(PreparedStatement ps = conexion.prepareStatement(sentencia);){
	    		
	    		for (final CasProIncRCE obj : lista) {

					int contador = 0;

					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_serie_cdp());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_cdp());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_emision());
					contador++;
					StatementHelper.setString(contador,ps, obj.getRuc_cliente_proveedor());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_base());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_inconsis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());

					ps.addBatch();

					ctdEntidades++;

					// The list size is read on every iteration, so the last-row test always
					// compares against the list as it stands at that point.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
						continue;

					LOGGER.info("<<insertarListaInconsistenciasPreliminar - CasProIncRCE>> cantidad :" + ctdEntidades);

					ps.executeBatch();
	    	    }
				
			} 
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASPROINC"),e);
			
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
	 * Batch-writes CasillaIncon rows into CASILLAINCON through getSentenceReplace. Here
	 * cod_usumodif comes before fec_regis, unlike the single-row insertarCasillaIncon, and the
	 * setters follow this order.
	 */
	public boolean insertarListaCasillaIncon(final Connection conexion, final List<CasillaIncon> lista) throws ExceptionBD{
		try{
			conexion.setAutoCommit(false);
			final String sentencia = getSentenceReplace("CASILLAINCON", "num_ruc", "per_peri_tributa",
					"cod_car","num_ticket", "num_operacion", "num_registro", "cod_inconsis","cod_origen", "num_casilla",
					"mto_val_inconsis", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");

	    	Integer ctdEntidades = 0;
	    	
	    	try(PreparedStatement ps = conexion.prepareStatement(sentencia);){

	    		for (final CasillaIncon obj : lista) {
	    			
	    			// A null or empty cod_inconsis is bound as the empty string rather than null,
	    			// so a row without a code stores '' in that column.
	    			String cod_inconsis = Util.isNullorEmptyString(obj.getCod_inconsis()) ? "" : obj.getCod_inconsis();

					int contador = 0;

					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_car());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_ticket());
					contador++;
					// num_operacion and num_registro go through setInt, as in the single-row
					// insert; any other change of type has to be made in both places.
					StatementHelper.setInt(contador, ps, obj.getNum_operacion());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_registro());
					contador++;
					StatementHelper.setString(contador, ps, cod_inconsis);
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_origen());
					contador++;
					StatementHelper.setString(contador, ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setBigDecimal(contador, ps, obj.getMto_val_inconsis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador, ps, obj.getFec_modif());

					ps.addBatch();

					ctdEntidades++;

					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
						continue;

					LOGGER.info("<<insertarListaCasillaIncon - CasillaIncon>> cantidad :" + ctdEntidades);
					
					ps.executeBatch();
	    	    }
				
			} 
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASILLAINCON"), e);
			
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
	 * Batch-writes CasillaInconsLibro rows into CASILLAINCONSLIBRO with thirteen columns, ending
	 * with cod_usuregis, fec_regis, cod_usumodif and fec_modif. This list has no
	 * cod_tipo_inconsis, which migrarACasillaInconsLibro does fill.
	 */
	public boolean insertarListaCasillaInconLibro(final Connection conexion, final List<CasillaInconsLibro> lista) throws ExceptionBD{
		try{
			conexion.setAutoCommit(false);

	    	final String sentencia = getSentenceReplace("CASILLAINCONSLIBRO", "num_ruc", "per_peri_tributa",
	    			"cod_car", "cod_libro", "cod_tipo_regist","cod_inconsis",
	    			"num_ajuste_posterior", "num_casilla", "mto_val_inconsis",
	    			"cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");
	    	
	    	Integer ctdEntidades = 0;
	    	
	    	try(PreparedStatement ps = conexion.prepareStatement(sentencia);){

	    		for (final CasillaInconsLibro obj : lista) {

					int contador = 0;

					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_car());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_libro());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_tipo_regist());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_inconsis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_ajuste_posterior());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_val_inconsis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());

					ps.addBatch();

					ctdEntidades++;

					// A list exactly one batch long flushes once, when both conditions hold
					// together, and not a second time.
					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
						continue;

					LOGGER.info("<<insertarListaCasillaInconLibro - CasillaInconsLibro>> cantidad :" + ctdEntidades);
					
					ps.executeBatch();
					
	    	    }
				
			} 
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASILLAINCONSLIBRO"), e);
			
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
	 * Same fourteen CASPROINC columns and bindings as insertarListaInconsistenciasPreliminar,
	 * built with getSentenceReplace and batched the same way.
	 */
	public boolean insertarListaCasProIncRCE(final Connection conexion, final List<CasProIncRCE> lista) throws ExceptionBD{
		try{
			conexion.setAutoCommit(false);

	    	final String sentencia = getSentenceReplace("CASPROINC", "num_ruc", "per_peri_tributa",
	    			"num_casilla", "cod_tipo_cdp", "num_serie_cdp","num_cdp", "fec_emision",
	    			"ruc_cliente_proveedor", "mto_base", "cod_inconsis",
	    			"cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
	    	
	    	Integer ctdEntidades = 0;
	    	
	    	try(PreparedStatement ps = conexion.prepareStatement(sentencia);){

	    		for (final CasProIncRCE obj : lista) {

					int contador = 0;

					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_serie_cdp());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_cdp());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_emision());
					contador++;
					StatementHelper.setString(contador,ps, obj.getRuc_cliente_proveedor());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_base());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_inconsis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());

					ps.addBatch();

					ctdEntidades++;

					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
						continue;

					LOGGER.info("<<insertarListaCasProIncRCE - CasProIncRCE>> cantidad :" + ctdEntidades);
					
					ps.executeBatch();
	    	    }
				
			} 
			
		}catch(Exception e){
			
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASILLAINCON"), e);
			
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
	 * Uses the same seventeen CASPROPDET columns and bindings as insertarDetCasillaMasivo, but
	 * builds the statement with getSentenceReplace instead of getSentenceInsert.
	 */
	public boolean insertarDetCasillaMasivoPreliminar(final Connection conexion, final List<CasPropDetRCE> lista) throws ExceptionBD{
		try{
			conexion.setAutoCommit(false);

	    	final String sentencia = getSentenceReplace("CASPROPDET", "num_ruc", "per_peri_tributa", "num_casilla", "cod_tipo_casilla", "cod_clas_casilla",
	    			"cod_estado", "val_casilla", "mto_casilla_prop", "mto_inconsistencia", "mto_declarado_ddjj", "ind_nivel_casilla", "num_documentos", "num_inconsistencias", "cod_usuregis",
	    			"cod_usumodif", "fec_regis", "fec_modif");
	    	
	    	Integer ctdEntidades = 0;
	    	
	    	try(PreparedStatement ps = conexion.prepareStatement(sentencia);){

	    		for (final CasPropDetRCE obj : lista) {

	    			int contador = 0;
					contador++;
					
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_tipo_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_clas_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_estado());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getVal_casilla());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_casilla_prop());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_inconsistencia());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getMto_declarado_ddjj());
					contador++;
					StatementHelper.setString(contador,ps, obj.getInd_nivel_casilla());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_documentos());
					contador++;
					StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());	
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());
					

					ps.addBatch();

					ctdEntidades++;

					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
						continue;

					LOGGER.info("<<insertarDetCasillaMasivoPrreliminar - CasPropDetRCE>> cantidad :" + ctdEntidades);

					ps.executeBatch();
	    	    }
				
			} 
			
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASPROPDET"),e);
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
	 * Deletes the CASPROPDET rows for the RUC and period. A SQLException propagates uncaught, and
	 * the statement is closed by try-with-resources.
	 */
	public boolean eliminarDetCasilla(final Connection conexion, final  String numRuc, final  java.lang.String perTributario,  final  String codTipoCasilla ) throws ExceptionBD, SQLException{
		String sentencia = Q_ELIMINARDETCASILLA;
		try(PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_COD_TIPO_CASILLA, codTipoCasilla)){
			st.execute();
		}
		return true;
	}
	
	/**
	 * Deletes the CASILLAINCON rows for one COD_CAR and COD_ORIGEN within the RUC and period. Any
	 * failure becomes ExceptionBD.
	 */
	public boolean eliminarCasillaIncon(final Connection conexion, final  String numRuc, final  String perTributario, final  String codCar, final  String codOrigen ) throws ExceptionBD{
		try{
			String sentencia = Q_ELIMINARCASILLAINCON;
			final PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_COD_CAR, codCar, PARAM_COD_ORIGEN, codOrigen);
			st.execute();
			return true;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ","CASILLAINCON"),e);
		}
	}
	
	/**
	 * Deletes the CASILLALISTINCONSIST rows for one document, identified by type, series and
	 * number within the RUC and period. The five marker pairs are all quoted in the template, so
	 * each becomes a plain ?.
	 */
	public boolean eliminarCasillaListInconsis(final Connection conexion, final  String numRuc, final  String perTributario, final  String codTipoCdp,
			final  String numSerieCdp, final  String numCdp ) throws ExceptionBD{
		try{
			String sentencia = Q_ELIMINARCASILLALISTINCONSIST;
			final PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario,
					PARAM_COD_TIPO_CDP, codTipoCdp, PARAM_NUM_SERIE_CDP, numSerieCdp, PARAM_NUM_CDP, numCdp);
			st.execute();
			return true;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ","CASILLALISTINCONSIST"),e);
		}
	}

	/**
	 * Returns up to limite CASPROINC rows for one box of the RUC and period, in the order the
	 * database returns them.
	 */
	public List<CasProIncRCE> buscarDetCasillaInc(final Connection conexion, final  String numRuc, final  java.lang.String perTributario,  final  String numCasilla, final String limite ) throws ExceptionBD{
		try{
			List<CasProIncRCE> lista 	= new ArrayList<>();
			String strSentencia = Q_BUSCARDETCASILLAINC;
			// limite is trimmed and parsed, so only an integer's decimal text reaches the SQL, for
			// example " 50 " becomes 50. A null or non-numeric limite throws before any query runs
			// and is reported as ExceptionBD.
			strSentencia = strSentencia.replace(PARAM_LIMITE_REGISTROS, String.valueOf(Integer.parseInt(limite.trim())));
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA BUSCAR buscarDetCasillaInc : "+ stb.toString());
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_NUM_CASILLA, numCasilla);
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				
				final String num_ruc = rs.getString("num_ruc");
				final String per_peri_tributa = rs.getString("per_peri_tributa");
				final String num_casilla = rs.getString("num_casilla");
				final String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				final String num_serie_cdp = rs.getString("num_serie_cdp");
				final String num_cdp = rs.getString("num_cdp");
				final String fec_emision = rs.getString("fec_emision");
				final String ruc_cliente_proveedor = rs.getString("ruc_cliente_proveedor");
				// mto_base is parsed with no null check, so a NULL amount throws
				// NullPointerException and the whole call fails as ExceptionBD.
				final BigDecimal mto_base = new BigDecimal(rs.getString("mto_base")) ;
				final String cod_inconsis = rs.getString("cod_inconsis");
				final String cod_usuregis = rs.getString("cod_usuregis");
				final String cod_usumodif = rs.getString("cod_usumodif");
				final String fec_regis = rs.getString("fec_regis");
				final String fec_modif = rs.getString("fec_modif");
				lista.add(
						CasProIncRCE.builder()
						.num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).num_casilla(num_casilla).cod_tipo_cdp(cod_tipo_cdp)
						.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision).ruc_cliente_proveedor(ruc_cliente_proveedor)
						.mto_base(mto_base).cod_inconsis(cod_inconsis).cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis).fec_modif(fec_modif)
						.build()
						);
			}
			
			rs.close();
			sentencia.close();
			return  lista;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASPROINC"),e);
		}

	}
	
	/**
	 * Returns the COUNT of CASPROINC rows for one box. The loop keeps the last row's value, and 0
	 * remains if no row comes back.
	 */
	public int obtenerCantidadDetCasillaInc(final Connection conexion, final  String numRuc, final  java.lang.String perTributario,  final  String numCasilla) throws ExceptionBD{
		try{
			Integer numRegistros 	= 0;
			String strSentencia = Q_BUSCARCANTIDADDETCASILLAINC;
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA BUSCAR buscarDetCasillaInc : "+ stb.toString());
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_NUM_CASILLA, numCasilla);
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				numRegistros = rs.getInt(1);
			}
			rs.close();
			sentencia.close();
			return  numRegistros;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASPROINC"),e);
		}

	}

	/**
	 * Inserts the whole list into CASPROINC only when no row exists yet for the first element's
	 * RUC, period and box. Otherwise nothing is written and it still returns true.
	 */
	public boolean insertarDetCasillaIncMasivo(final Connection conexion, final List<CasProIncRCE> lista) throws ExceptionBD{
		try{
			conexion.setAutoCommit(false);
			String strSentencia = Q_BUSCARCANTIDADDETCASILLAINC;
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA BUSCAR buscarDetCasillaInc : "+ stb.toString());
			// lista.get(0) makes a non-empty list a precondition: an empty list throws
			// IndexOutOfBoundsException, which is reported as ExceptionBD. Only the first
			// element's key is checked, so every later element is inserted under that one check.
			try(PreparedStatement sentencia1 = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, lista.get(0).getNum_ruc(),
					PARAM_PER_PERI_TRIBUTA, lista.get(0).getPer_peri_tributa(), PARAM_NUM_CASILLA, lista.get(0).getNum_casilla())){
				final ResultSet rs = sentencia1.executeQuery();
				// A count of 0 means the box has no rows yet. If no count row comes back,
				// rs.next() is false and the insert is skipped too.
				if(rs.next() && rs.getInt(1) == 0){
					final String sentencia = getSentenceInsert("CASPROINC", "num_ruc", "per_peri_tributa", "num_casilla", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "fec_emision",
							"ruc_cliente_proveedor", "mto_base", "cod_inconsis", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
					Integer ctdEntidades = 0;
					try(PreparedStatement ps = conexion.prepareStatement(sentencia);){
						for (final CasProIncRCE obj : lista) {
							int contador = 0;
							contador++;
							StatementHelper.setString(contador,ps, obj.getNum_ruc());
							contador++;
							StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
							contador++;
							StatementHelper.setString(contador,ps, obj.getNum_casilla());
							contador++;
							StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp());
							contador++;
							StatementHelper.setString(contador,ps, obj.getNum_serie_cdp());
							contador++;
							StatementHelper.setString(contador,ps, obj.getNum_cdp());
							contador++;
							StatementHelper.setString(contador,ps, obj.getFec_emision());
							contador++;
							StatementHelper.setString(contador,ps, obj.getRuc_cliente_proveedor());
							contador++;
							StatementHelper.setBigDecimal(contador,ps, obj.getMto_base());
							contador++;
							StatementHelper.setString(contador,ps, obj.getCod_inconsis());
							contador++;
							StatementHelper.setString(contador,ps, obj.getCod_usuregis());
							contador++;
							StatementHelper.setString(contador,ps, obj.getCod_usumodif());
							contador++;
							StatementHelper.setString(contador,ps, obj.getFec_regis());
							contador++;
							StatementHelper.setString(contador,ps, obj.getFec_modif());
							ps.addBatch();
							ctdEntidades++;
							if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
								continue;
							LOGGER.info("<<insertarDetCasillaIncMasivo - CasProIncRCE>> cantidad :" + ctdEntidades);
							ps.executeBatch();
						}
					}
				}
			}
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASPROINC"),e);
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
	 * Deletes every CASPROINC row for the RUC and period. A SQLException reaches the caller
	 * unwrapped.
	 */
	public boolean eliminarDetCasillaInc(final Connection conexion, final  String numRuc, final  java.lang.String perTributario) throws ExceptionBD, SQLException{
		String sentencia = Q_ELIMINARDETCASILLAINC;
		try(PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario)){
			st.execute();
		}
		return true;
	}
	
	/**
	 * Batch-inserts CasPropAuxRCE rows into CASPROPAUX with nine columns, where val_casilla_aux is
	 * the only BigDecimal. Batching and auto-commit handling match the other bulk methods.
	 */
	public boolean insertarDetCasillaAuxMasivo(final Connection conexion, final List<CasPropAuxRCE> lista) throws ExceptionBD{
		try{
			conexion.setAutoCommit(false);

	    	final String sentencia = getSentenceInsert("CASPROPAUX", "num_ruc", "per_peri_tributa", "num_casilla", "num_casilla_aux",
	    			"val_casilla_aux", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
	    	
	    	Integer ctdEntidades = 0;
	    	
	    	try(PreparedStatement ps = conexion.prepareStatement(sentencia);){

	    		for (final CasPropAuxRCE obj : lista) {

					int contador = 0;
					
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_ruc());
					contador++;
					StatementHelper.setString(contador,ps, obj.getPer_peri_tributa());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_casilla());
					contador++;
					StatementHelper.setString(contador,ps, obj.getNum_casilla_aux());
					contador++;
					StatementHelper.setBigDecimal(contador,ps, obj.getVal_casilla_aux());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usuregis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getCod_usumodif());	
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_regis());
					contador++;
					StatementHelper.setString(contador,ps, obj.getFec_modif());
					

					ps.addBatch();

					ctdEntidades++;

					if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH != 0 && ctdEntidades != lista.size())
						continue;

					LOGGER.info("<<insertarDetCasillaAuxMasivo - CasPropAuxRCE>> cantidad :" + ctdEntidades);

					ps.executeBatch();
	    	    }
				
			} 
			
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ","CASPROPAUX"),e);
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
	 * Deletes every CASPROPAUX row for the RUC and period. A SQLException reaches the caller
	 * unwrapped.
	 */
	public boolean eliminarDetCasillaAux(final Connection conexion, final  String numRuc, final  java.lang.String perTributario) throws ExceptionBD, SQLException{
		String sentencia = Q_ELIMINARDETCASILLAAUX;
		try(PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario)){
			st.execute();
		}
		return true;
	}
	
	/**
	 * Returns the CASPROPAUX rows of one box within the RUC and period. The unquoted [NUM_CASILLA]
	 * marker becomes a bare ? bound as a string.
	 */
	public List<CasPropAuxRCE> buscarDetCasillaAux(final Connection conexion, final  String numRuc, final  java.lang.String perTributario,  final  String numCasilla ) throws ExceptionBD{
		try{
			List<CasPropAuxRCE> lista 	= new ArrayList<>();
			
			String strSentencia = Q_BUSCARDETCASILLAAUX;
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA BUSCAR buscarDetCasillaAux : "+ stb.toString());
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_NUM_CASILLA, numCasilla);
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				
				final String num_ruc = rs.getString("num_ruc");
				final String per_peri_tributa = rs.getString("per_peri_tributa");
				final String num_casilla = rs.getString("num_casilla");
				final String num_casilla_aux = rs.getString("num_casilla_aux");
				// A NULL val_casilla_aux makes new BigDecimal throw, which fails the call as
				// ExceptionBD.
				final BigDecimal val_casilla_aux = new BigDecimal(rs.getString("val_casilla_aux"));
				final String cod_usuregis = rs.getString("cod_usuregis");
				final String cod_usumodif = rs.getString("cod_usumodif");
				final String fec_regis = rs.getString("fec_regis");
				final String fec_modif = rs.getString("fec_modif");
								
				lista.add(
					CasPropAuxRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).num_casilla(num_casilla)
					.num_casilla_aux(num_casilla_aux).val_casilla_aux(val_casilla_aux).cod_usuregis(cod_usuregis)
					.cod_usumodif(cod_usumodif).fec_regis(fec_regis).fec_modif(fec_modif)
					.build());
				
			}
			
			rs.close();
			sentencia.close();
			return  lista;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASPROPAUX"),e);
		}

	}
	
	/**
	 * Returns the CASILLACOMPROBANTES header matching RUC, period and state, or null when none
	 * match.
	 */
	public CasillaComprobantesRCE obtenerPropuestaCasilla(final Connection conexion, final  String numRuc, final  java.lang.String perTributario,  final  String codEstado ) throws ExceptionBD{
		try{
			CasillaComprobantesRCE obj 	= 	null;
			String strSentencia = Q_OBTENER_PROPUESTA_CASILLA;
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA BUSCAR obtenerPropuestaCasilla : "+ stb.toString());
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_COD_ESTADO, codEstado);
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {

				final String num_ruc = rs.getString("num_ruc");
				final String per_peri_tributa = rs.getString("per_peri_tributa");
				final String cod_prop_casilla = rs.getString("cod_prop_casilla");
				final String des_prop_casilla = rs.getString("des_prop_casilla");
				final String ind_contenido = rs.getString("ind_contenido");
				final String des_contenido = rs.getString("des_contenido");
				final String cod_estado = rs.getString("cod_estado");
				final String cod_usuregis = rs.getString("cod_usuregis");
				final String cod_usumodif = rs.getString("cod_usumodif");
				final String fec_regis = rs.getString("fec_regis");
				final String fec_modif = rs.getString("fec_modif");

				// Each row overwrites obj, so when several rows match, the last one read is
				// returned.
				obj = CasillaComprobantesRCE.builder().num_ruc(num_ruc)
						.per_peri_tributa(per_peri_tributa).cod_prop_casilla(cod_prop_casilla)
						.des_prop_casilla(des_prop_casilla).ind_contenido(ind_contenido)
						.des_contenido(des_contenido).cod_estado(cod_estado)
						.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif)
						.fec_regis(fec_regis).fec_modif(fec_modif).build();

			}
			
			rs.close();
			sentencia.close();
			return obj;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASILLAPROP"),e);
		}

	}

	/**
	 * Maps the CASILLALIST rows of the RUC, period and box type to CasillaListRCE.
	 */
	public List<CasillaListRCE> buscarDetCasillaComprobante(final Connection conexion, final  String numRuc, final  java.lang.String perTributario,  final  String codTipoCasilla ) throws ExceptionBD{
		try{
			List<CasillaListRCE> lista = new ArrayList<>();
			
			final String strSentencia = Q_BUSCARDETCASILLA_COMPROBANTES;
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA BUSCAR buscarDetCasillaComprobante : "+ stb.toString());
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_COD_TIPO_CASILLA, codTipoCasilla);
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
	
				final String num_ruc = rs.getString("num_ruc");
				final String per_peri_tributa = rs.getString("per_peri_tributa");
				final String num_casilla = rs.getString("num_casilla");
				final String cod_tipo_casilla = rs.getString("cod_tipo_casilla");
				final String cod_clas_casilla = rs.getString("cod_clas_casilla");
				final String cod_estado = rs.getString("cod_estado");
				// val_casilla and mto_inconsistencia are parsed directly, so a NULL in either
				// throws and the call fails as ExceptionBD. buscarDetCasilla maps such values to
				// zero instead. The counts use getInt, which gives 0 for NULL.
				final BigDecimal val_casilla = new BigDecimal(rs.getString("val_casilla"));
				final BigDecimal mto_inconsistencia = new BigDecimal(rs.getString("mto_inconsistencia"));
				final String ind_nivel_casilla = rs.getString("ind_nivel_casilla");
				final Integer num_documentos = rs.getInt("num_documentos");
				final Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				final String des_clas_casilla = rs.getString("des_clas_casilla");
				final String des_casilla = rs.getString("des_casilla");
				final String cod_usuregis = rs.getString("cod_usuregis");
				final String cod_usumodif = rs.getString("cod_usumodif");
				final String fec_regis = rs.getString("fec_regis");
				final String fec_modif = rs.getString("fec_modif");
				
				lista.add(
					CasillaListRCE.builder()
					.num_ruc(num_ruc)
					.per_peri_tributa(per_peri_tributa)
					.num_casilla(num_casilla)
					.cod_tipo_casilla(cod_tipo_casilla)
					.cod_clas_casilla(cod_clas_casilla)
					.cod_estado(cod_estado)
					.val_casilla(val_casilla)
					.mto_inconsistencia(mto_inconsistencia)
					.ind_nivel_casilla(ind_nivel_casilla)
					.num_documentos(num_documentos)
					.num_inconsistencias(num_inconsistencias)
					.des_clas_casilla(des_clas_casilla)
					.des_casilla(des_casilla)
					.cod_usuregis(cod_usuregis)
					.cod_usumodif(cod_usumodif)
					.fec_regis(fec_regis)
					.fec_modif(fec_modif)
					.build()
				);
				
			}
			
			rs.close();
			sentencia.close();
			return  lista;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASILLALIST"),e);
		}

	}
	
	
	/**
	 * Reads the same CASILLALIST rows as buscarDetCasillaComprobante but builds CasPropDetRCE
	 * objects, which have no description fields.
	 */
	public List<CasPropDetRCE> buscarDetCasillaComprobantePreliminar(final Connection conexion, final  String numRuc, final  String perTributario,  final  String codTipoCasilla ) throws ExceptionBD{
		try{
			List<CasPropDetRCE> lista 	= new ArrayList<>();
			
			final String strSentencia = Q_BUSCARDETCASILLA_COMPROBANTES;
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA BUSCAR buscarDetCasillaComprobantePreliminar : "+ stb.toString());
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_COD_TIPO_CASILLA, codTipoCasilla);
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				
				final String num_ruc = rs.getString("num_ruc");
				final String per_peri_tributa = rs.getString("per_peri_tributa");
				final String num_casilla = rs.getString("num_casilla");
				final String cod_tipo_casilla = rs.getString("cod_tipo_casilla");
				final String cod_clas_casilla = rs.getString("cod_clas_casilla");
				final String cod_estado = rs.getString("cod_estado");
				final BigDecimal val_casilla = new BigDecimal(rs.getString("val_casilla"));
				// val_casilla_propuesta is carried into mto_casilla_prop, the same pairing
				// insertarACasPropDet uses when it copies rows in SQL.
				final BigDecimal mto_casilla_prop = new BigDecimal(rs.getString("val_casilla_propuesta"));
				final BigDecimal mto_inconsistencia = new BigDecimal(rs.getString("mto_inconsistencia"));
				final String ind_nivel_casilla = rs.getString("ind_nivel_casilla");
				final Integer num_documentos = rs.getInt("num_documentos");
				final Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				final String cod_usuregis = rs.getString("cod_usuregis");
				final String cod_usumodif = rs.getString("cod_usumodif");
				final String fec_regis = rs.getString("fec_regis");
				final String fec_modif = rs.getString("fec_modif");
								
				lista.add(
					CasPropDetRCE.builder()
					.num_ruc(num_ruc)
					.per_peri_tributa(per_peri_tributa)
					.num_casilla(num_casilla)
					.cod_tipo_casilla(cod_tipo_casilla)
					.cod_clas_casilla(cod_clas_casilla)
					.cod_estado(cod_estado)
					.val_casilla(val_casilla)
					.mto_casilla_prop(mto_casilla_prop)
					.mto_inconsistencia(mto_inconsistencia)
					.ind_nivel_casilla(ind_nivel_casilla)
					.num_documentos(num_documentos)
					.num_inconsistencias(num_inconsistencias)
					.cod_usuregis(cod_usuregis)
					.cod_usumodif(cod_usumodif)
					.fec_regis(fec_regis)
					.fec_modif(fec_modif)
					.build()
				);
				
			}
			
			rs.close();
			sentencia.close();
			return  lista;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASILLALIST"),e);
		}

	}
	
	/**
	 * Copies the CASILLACOMPROBANTES header of one RUC and period into CASILLAPROP with a single
	 * statement, built from the column array and the SELECT template.
	 */
	public boolean insertarACasProp(final Connection conexion, final String numRuc, final String perPeriTributa, final String codUsuRegis, final String fecRegis) throws ExceptionBD {
		try {
			final String[] columnas = { "num_ruc", "per_peri_tributa", "cod_prop_casilla", "ind_contenido", "cod_estado",
					"cod_moneda_cont", "num_ddjj", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif" };

			String select = Q_CONSULTA_CASILLA_COMPROBANTES;
				       	
			final String sentencia = getSentenceReplaceSelect("CASILLAPROP", columnas, select);

			// The pairs may be listed in any order, since prepararSentencia binds by where each
			// marker appears. In the template the order is COD_USUREGIS, COD_USUMODIF, FEC_REGIS,
			// FEC_MODIF, NUM_RUC, PER_PERI_TRIBUTA, so the modification user and date receive the
			// registration values.
			final PreparedStatement ps = prepararSentencia(conexion, sentencia, PARAM_COD_USUREGIS, codUsuRegis, PARAM_FEC_REGIS, fecRegis,
					PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perPeriTributa, PARAM_COD_USUMODIF, codUsuRegis, PARAM_FEC_MODIF, fecRegis);

			ps.executeUpdate();

			return true;
		} catch (Exception e) {

			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "CASILLAPROP"), e);

		}
	}
	
	/**
	 * Copies the CASILLALIST rows of one RUC and period into CASPROPDET. Twelve of the fourteen
	 * columns come from the source, and registration user and date are bound per call.
	 */
	public boolean insertarACasPropDet(final Connection conexion, final String numRuc, final String perPeriTributa, final String codUsuRegis, final String fecRegis) throws ExceptionBD {
		try {
			final String[] columnas = {"num_ruc", "per_peri_tributa", "num_casilla", "cod_tipo_casilla", "cod_clas_casilla", "cod_estado",
					"val_casilla", "ind_nivel_casilla", "cod_usuregis", "fec_regis", "mto_inconsistencia", "num_documentos", "num_inconsistencias", "mto_casilla_prop"};

			String select = Q_CONSULTA_CASILLA_LIST;
				       	
			final String sentencia = getSentenceReplaceSelect("CASPROPDET", columnas, select);

			// Only four markers occur in Q_CONSULTA_CASILLA_LIST, so four parameters are bound:
			// user and date in the column list first, then RUC and period in the WHERE.
			final PreparedStatement ps = prepararSentencia(conexion, sentencia, PARAM_COD_USUREGIS, codUsuRegis, PARAM_FEC_REGIS, fecRegis,
					PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perPeriTributa);

			ps.executeUpdate();

			return true;
		} catch (Exception e) {

			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "CASPROPDET"), e);

		}
	}
	
	/**
	 * Copies the CASILLALISTINCONSIST rows of one RUC and period into CASPROINC. cod_usumodif and
	 * fec_modif are not in the column list, so the copied rows get no values for them from this
	 * statement.
	 */
	public boolean insertarACasPropInc(final Connection conexion, final String numRuc, final String perPeriTributa, final String codUsuRegis, final String fecRegis) throws ExceptionBD {
		try {
			final String[] columnas = { "num_ruc", "per_peri_tributa", "num_casilla", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "fec_emision", "ruc_cliente_proveedor",
					"mto_base", "cod_inconsis", "cod_usuregis", "fec_regis" };

			String select = Q_CONSULTA_CASILLA_LIST_INCONSIST;
				       	
			final String sentencia = getSentenceReplaceSelect("CASPROINC", columnas, select);

			final PreparedStatement ps = prepararSentencia(conexion, sentencia, PARAM_COD_USUREGIS, codUsuRegis, PARAM_FEC_REGIS, fecRegis,
					PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perPeriTributa);

			ps.executeUpdate();

			return true;
		} catch (Exception e) {

			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "CASPROINC"), e);

		}
	}
	
    /**
     * Builds the CASILLALIST export query for a RUC, period and box type without using a
     * connection. Each value passes through valorLiteral and replaces its marker inside the
     * existing quotes, so RUC 2010 gives NUM_RUC = '2010'. A null argument throws
     * NullPointerException, which is reported as ExceptionBD.
     */
    public java.lang.String exportar(final  String numRuc, final  java.lang.String perTributario,  final  String codTipoCasilla) throws ExceptionBD {
    	try{
			
    		 String strSentencia = Q_EXPORTAR;
			 strSentencia = strSentencia.replace(PARAM_NUM_RUC, valorLiteral(numRuc));
			 strSentencia = strSentencia.replace(PARAM_PER_PERI_TRIBUTA, valorLiteral(perTributario));
			 strSentencia = strSentencia.replace(PARAM_COD_TIPO_CASILLA, valorLiteral(codTipoCasilla));
			 StringBuilder stb = new StringBuilder();
			 stb.append(strSentencia);
			return  stb.toString();
		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASILLALIST"),e);
		}
    }
    
    /**
     * Same literal substitution over the comparison template that filters on the COMPLIBRO type
     * codes. [NUM_CASILLA] is quoted there, so the box number becomes a string literal.
     */
    public java.lang.String exportarVistaComparadaComprobantes(final  String numRuc, final  java.lang.String perTributario,  final  String numCasilla) throws ExceptionBD {
    	try{
			
    		 String strSentencia = Q_EXPORTAR_VISTA_COMPARADA_COMPROBANTES;
			 strSentencia = strSentencia.replace(PARAM_NUM_RUC, valorLiteral(numRuc));
			 strSentencia = strSentencia.replace(PARAM_PER_PERI_TRIBUTA, valorLiteral(perTributario));
			 strSentencia = strSentencia.replace(PARAM_NUM_CASILLA, valorLiteral(numCasilla));
			 StringBuilder stb = new StringBuilder();
			 stb.append(strSentencia);
			return  stb.toString();
		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASILLALIST"),e);
		}
    }
    
    
	/**
	 * Same literal substitution over the CASPROINC inconsistency template. The box number is
	 * compared as a quoted literal.
	 */
	public java.lang.String exportarInconsistenciasCasillas(final String numRuc, final String perTributario,
			final String numCasilla) throws ExceptionBD {
		try {

			String strSentencia = Q_EXPORTAR_INCONSISTENCIAS_CASILLAS;
			strSentencia = strSentencia.replace(PARAM_NUM_RUC, valorLiteral(numRuc));
			strSentencia = strSentencia.replace(PARAM_PER_PERI_TRIBUTA, valorLiteral(perTributario));
			strSentencia = strSentencia.replace(PARAM_NUM_CASILLA, valorLiteral(numCasilla));
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			return stb.toString();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "CASPROINC"), e);
		}
	}
    
    /**
     * Same literal substitution over the template that keeps types '07', '87' and '96' and type
     * '25' with project code '1'. The three quoted markers are escaped with valorLiteral.
     */
    public java.lang.String exportarVistaComparadaNotasCredito(final  String numRuc, final  java.lang.String perTributario,  final  String numCasilla, String codTipoCdp) throws ExceptionBD {
    	try{
			
    		 String strSentencia = Q_EXPORTAR_VISTA_COMPARADA_NOTAS_CREDITO;
			 strSentencia = strSentencia.replace(PARAM_NUM_RUC, valorLiteral(numRuc));
			 strSentencia = strSentencia.replace(PARAM_PER_PERI_TRIBUTA, valorLiteral(perTributario));
			 strSentencia = strSentencia.replace(PARAM_NUM_CASILLA, valorLiteral(numCasilla));
			 strSentencia = strSentencia.replace(PARAM_COD_TIPO_CDP, codTipoCdp);
			 StringBuilder stb = new StringBuilder();
			 stb.append(strSentencia);
			return  stb.toString();
		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASILLALIST"),e);
		}
    }
    
	
	/**
	 * Copies every CASILLAINCON row into CASILLAINCONSLIBRO in one statement. Each copied row is
	 * stamped with codLibro, codTipoRegist, codTipoInconsis, numAjustePosterior, codUsuRegis and
	 * fecRegis, and no RUC or period filter applies.
	 */
	public boolean migrarACasillaInconsLibro(final Connection conexion, final String codLibro, final String codTipoRegist,
			final String codTipoInconsis, final String numAjustePosterior, final String codUsuRegis,
			final String fecRegis) throws ExceptionBD {
		try {
			conexion.setAutoCommit(false);

			final String[] columnas = { "num_ruc", "per_peri_tributa", "cod_car", "cod_libro", "cod_tipo_regist",
					"cod_tipo_inconsis", "cod_inconsis", "num_ajuste_posterior", "num_casilla", "mto_val_inconsis",
					"cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif" };

			String select = Q_LISTAR_CASILLAINCON;

			final String sentencia = getSentenceReplaceSelect("CASILLAINCONSLIBRO", columnas, select);

			// The six markers sit in the SELECT column list, so they bind in the order they appear
			// there: COD_LIBRO, COD_TIPO_REGIST, COD_TIPO_INCONSIS, NUM_AJUSTE_POSTERIOR,
			// COD_USUREGIS, FEC_REGIS.
			final PreparedStatement ps = prepararSentencia(conexion, sentencia, PARAM_COD_LIBRO, codLibro,
					PARAM_COD_TIPO_REGIST, codTipoRegist, PARAM_COD_TIPO_INCONSIS, codTipoInconsis,
					P_NUM_AJUSTE_POSTERIOR, numAjustePosterior, PARAM_COD_USUREGIS, codUsuRegis, PARAM_FEC_REGIS, fecRegis);

			ps.executeUpdate();

			return true;
		} catch (Exception e) {

			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "CASILLAINCONSLIBRO"), e);

		}
	}
    
    /**
     * Counts CASILLALIST rows for RUC, period and state through the ROW_COUNT alias. It returns 0
     * if no row comes back.
     */
    public Integer totalRegistroCasillaList(final Connection conexion, final String numRuc, final String periodo, final String codEstado) throws ExceptionBD {
		try {
			final String strSentencia = Q_TOTAL_REGISTRO_DETCASILLA_COMPROBANTES;
				       	
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			LOGGER.info("SENTENCIA TOTAL totalRegistroCasillaList : "+ stb.toString());
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, periodo, PARAM_COD_ESTADO, codEstado);
			final ResultSet rs = sentencia.executeQuery();
			Integer total = 0;
			while (rs.next()) {
				total = rs.getInt("ROW_COUNT");				
			}
			rs.close();
			sentencia.close();

			return total;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASILLALIST"),e);
		}
	}
    
    /**
     * Same count over CASPROPDET. The template already uses ?, so parameters 1, 2 and 3 are bound
     * directly in WHERE order: RUC, period, state.
     */
    public Integer totalRegistroCasPropDet(final Connection conexion, final String numRuc, final String periodo, final String codEstado) throws ExceptionBD {
		try {
			LOGGER.info("SENTENCIA TOTAL totalRegistroCasPropDet : "+ Q_TOTAL_REGISTRO_CASPROPDET);
			
			final PreparedStatement ps = conexion.prepareStatement(Q_TOTAL_REGISTRO_CASPROPDET);
			ps.setString(1, numRuc);
			ps.setString(2, periodo);
			ps.setString(3, codEstado);
			final ResultSet rs = ps.executeQuery();
			Integer total = 0;
			while (rs.next()) {
				total = rs.getInt("ROW_COUNT");				
			}
			rs.close();
			ps.close();

			return total;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASPROPDET"),e);
		}
	}
    
    /**
     * Deletes the CASILLACOMPROBANTES rows for RUC, period and state. trim only drops the
     * template's trailing space before it is logged and prepared.
     */
    public boolean eliminarCasillaComprobantes(final Connection conexion, final String numRuc, final String perTributario, final String codEstado) throws ExceptionBD {
		try {
			
		   String sentencia = Q_ELIMINAR_CASILLA_COMPROBANTES		   
			.trim();
		   
		    LOGGER.info("SENTENCIA eliminarCasillaComprobantes : "+ sentencia);
		    final PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_COD_ESTADO, codEstado);
			st.execute();
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ","CASILLACOMPROBANTES"),e);
		}
	}
    
    /**
     * Lists COMPLIBRO documents linked through COMPLIBROCASILLA for a RUC and period. It can
     * narrow the result to one box, splits it by document type, and can cap the number of rows.
     */
    public List<CompLibroRCE> buscarCasillaDet(final Connection conexion, final String numRuc, final String perPeriTributa, final String numCasilla, 
    		final String codTipoCDP, final String maxPageInconxcasilla) throws ExceptionBD {
		try {
			List<CompLibroRCE> lista = new ArrayList<>();			
			
			final String strSentencia = Q_CONSULTA_CASILLA_DETALLE;
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			
			// The box filter and its marker are appended only when numCasilla is given. Otherwise
			// the NUM_CASILLA pair passed below finds no marker and binds nothing.
			if(!Util.isNullorEmptyString(numCasilla)) {
				stb.append("and CAS.NUM_CASILLA = '" +PARAM_NUM_CASILLA+ "'  ");
			}
			
			// codTipoCDP works as a switch. Any non-empty value keeps types '07', '87', '96' and
			// type '25' with COD_PROY '1'; an empty or null one keeps the other types and type
			// '25' with COD_PROY '2'.
			if(!Util.isNullorEmptyString(codTipoCDP)) {
				stb.append("and (CP.COD_TIPO_CDP IN ('07','87', '96') OR CP.COD_TIPO_CDP = '25' AND COD_PROY = '1') ");
			}else {
				stb.append("and (CP.COD_TIPO_CDP NOT IN ('07','87', '96') OR CP.COD_TIPO_CDP = '25' AND COD_PROY = '2') ");
			}
			
			// LIMIT 0,n returns the first n rows. The text is parsed as an integer first, so " 20"
			// gives LIMIT 0,20 and a non-numeric value fails as ExceptionBD.
			if(!Util.isNullorEmptyString(maxPageInconxcasilla)) {
				stb.append("LIMIT 0,"+Integer.parseInt(maxPageInconxcasilla.trim()));
			}
			
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perPeriTributa, PARAM_NUM_CASILLA, numCasilla);
			LOGGER.info("SENTENCIA BUSCAR DETALLECASILLA : "+ stb.toString());
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				
				final String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				final String des_tipo_cdp = rs.getString("des_tipo_cdp");
				final String num_serie = rs.getString("num_serie_cdp");
				final String num_cdp = rs.getString("num_cdp");
				final String fech_emi = rs.getString("fec_emision");
				final String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
				// mto_bi_gravada_dg is parsed with no null check, so a NULL amount throws
				// NullPointerException and is reported as ExceptionBD.
				final BigDecimal mto_base = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				
				final CompLibroRCE obj = CompLibroRCE
									    .builder()
									    .cod_tipo_cdp(cod_tipo_cdp)
									    .des_tipo_cdp(des_tipo_cdp)
									    .num_serie_cdp(num_serie)
									    .num_cdp(num_cdp)
									    .fec_emision(fech_emi)
									    .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
									    .mto_bi_gravada_dg(mto_base)
									    .build();
				
				lista.add(obj);
			}

			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPLIBRO"),e);
		}
	}
	
    /**
     * Counts COMPLIBRO rows for the RUC and period. The bare markers in the template become ?
     * parameters bound as strings.
     */
    public Integer totalRegistroXcasilla(final Connection conexion, final String numRuc, final String perPeriTributa, final String numCasilla) throws ExceptionBD {
		try {
			final String strSentencia = Q_TOTAL_REGISTRO_X_CASILLA;
				       	
			StringBuilder stb = new StringBuilder();			
			stb.append(strSentencia);
			
			final PreparedStatement ps = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perPeriTributa);
			LOGGER.info("SENTENCIA TOTAL totalRegistroXcasilla : "+ stb.toString());
			final ResultSet rs = ps.executeQuery();
			Integer total = 0;
			while (rs.next()) {
				total = rs.getInt("ROW_COUNT");				
			}
			rs.close();
			ps.close();

			return total;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPLIBRO"),e);
		}
	}
    
    /**
     * Same count over CASPROINC. Only RUC and period are bound, since the template has no box
     * marker.
     */
    public Integer totalRegistroXcasillaInconsis(final Connection conexion, final String numRuc, final String perPeriTributa, final String numCasilla) throws ExceptionBD {
		try {
			final String strSentencia = Q_TOTAL_REGISTRO_X_CASILLA_INCON;
				       	
			StringBuilder stb = new StringBuilder();			
			stb.append(strSentencia);
			
			final PreparedStatement ps = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perPeriTributa);
			LOGGER.info("SENTENCIA TOTAL totalRegistroXcasillaInconsis : "+ stb.toString());
			final ResultSet rs = ps.executeQuery();
			Integer total = 0;
			while (rs.next()) {
				total = rs.getInt("ROW_COUNT");				
			}
			rs.close();
			ps.close();

			return total;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASPROINC"),e);
		}
	}
    
    /**
     * Lists the CASPROINC inconsistencies of a RUC and period with the type and inconsistency
     * descriptions. It can narrow the result to one box and can cap it with maxPageInconxcasilla.
     */
    public List<CasProIncRCE> buscarCasillaIncon(final Connection conexion, final String numRuc, final String perTributario, final String numCasilla, 
		final String maxPageInconxcasilla) throws ExceptionBD {
		try {
			List<CasProIncRCE> lista = new ArrayList<>();			
			
			final String strSentencia = Q_CONSULTA_CASILLA_INCON;
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			
			// As in buscarCasillaDet, the box marker exists only when numCasilla is given, and its
			// pair binds nothing otherwise.
			if(!Util.isNullorEmptyString(numCasilla)) {
				stb.append("AND NUM_CASILLA = '" +PARAM_NUM_CASILLA+ "'  ");
			}
			
			if(!Util.isNullorEmptyString(maxPageInconxcasilla)) {
				stb.append("LIMIT 0,"+Integer.parseInt(maxPageInconxcasilla.trim()));
			}
			
			final PreparedStatement sentencia = prepararSentencia(conexion, stb.toString(), PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario, PARAM_NUM_CASILLA, numCasilla);
			LOGGER.info("SENTENCIA BUSCAR CASILLA INCONSISTENCIA : "+ stb.toString());
			final ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				
				final String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				final String des_tipo_cdp = rs.getString("des_tipo_cdp");
				final String num_serie_cdp = rs.getString("num_serie_cdp");
				final String num_cdp = rs.getString("num_cdp");
				final String fec_emision = rs.getString("fec_emision");
				final String ruc_cliente_proveedor = rs.getString("ruc_cliente_proveedor");
				// A NULL mto_base throws while parsing, so the call fails as ExceptionBD instead
				// of returning a partial list.
				final BigDecimal mto_base = new BigDecimal(rs.getString("mto_base"));
				final String cod_inconsis = rs.getString("cod_inconsis");
				final String des_inconsis = rs.getString("des_inconsis");
				
				CasProIncRCE obj = CasProIncRCE
									    .builder()
									    .cod_tipo_cdp(cod_tipo_cdp)
									    .des_tipo_cdp(des_tipo_cdp)
									    .num_serie_cdp(num_serie_cdp)
									    .num_cdp(num_cdp)
									    .fec_emision(fec_emision)
									    .ruc_cliente_proveedor(ruc_cliente_proveedor)
									    .mto_base(mto_base)
									    .cod_inconsis(cod_inconsis)
									    .des_inconsis(des_inconsis)
									    .build();
				
				lista.add(obj);
			}

			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","CASPROINC"),e);
		}
	}
    
    /**
     * Deletes the CASILLALIST rows for the RUC and period. Any failure is logged and rethrown as
     * ExceptionBD.
     */
    public boolean eliminarCasillaList(final Connection conexion, final String numRuc, final String perTributario) throws ExceptionBD {
		try {
			
		   String sentencia = Q_ELIMINAR_CASILLA_LIST		   
			.trim();
		   
		    LOGGER.info("SENTENCIA eliminarCasillaList : "+ sentencia);
		    final PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario);
			st.execute();
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ","CASILLALIST"),e);
		}
	}
    
    /**
     * Deletes the CASILLALISTINCONSIST rows for the RUC and period, clearing the whole period
     * where eliminarCasillaListInconsis clears one document.
     */
    public boolean eliminarCasillaListInconsist(final Connection conexion, final String numRuc, final String perTributario) throws ExceptionBD {
		try {
			
		   String sentencia = Q_ELIMINAR_CASILLA_LIST_INCONSIST		   
			.trim();
		   
		    LOGGER.info("SENTENCIA eliminarCasillaListInconsist : "+ sentencia);
		    final PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario);
			st.execute();
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ","CASILLALISTINCONSIST"),e);
		}
	}
    
    /**
     * Deletes the CASILLALISTAUX rows for the RUC and period. Any failure is logged and rethrown
     * as ExceptionBD.
     */
    public boolean eliminarCasillaListAux(final Connection conexion, final String numRuc, final String perTributario) throws ExceptionBD {
		try {
			
		   String sentencia = Q_ELIMINAR_CASILLA_LIST_AUX		   
			.trim();
		   
		    LOGGER.info("SENTENCIA eliminarCasillaListAux : "+ sentencia);
		    final PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario);
			st.execute();
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ","CASILLALISTAUX"),e);
		}
	}
    
    /**
     * Deletes the PROPCOMPACTCASILLA rows for the RUC and period. Its log line carries the
     * eliminarCasillaListAux label.
     */
    public boolean eliminarPropCompActCasilla(final Connection conexion, final String numRuc, final String perTributario) throws ExceptionBD {
		try {
			
		   String sentencia = Q_ELIMINAR_PROPCOMPACTCASILLA		   
			.trim();
		   
		    LOGGER.info("SENTENCIA eliminarCasillaListAux : "+ sentencia);
		    final PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario);
			st.execute();
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ","PROPCOMPACTCASILLA"),e);
		}
	}
    
    /**
     * Three-argument overload that clears every CASILLAINCON row of the RUC and period. The
     * five-argument overload narrows the delete by COD_CAR and COD_ORIGEN.
     */
    public boolean eliminarCasillaIncon(final Connection conexion, final String numRuc, final String perTributario) throws ExceptionBD {
		try {
			String sentencia = Q_ELIMINAR_CASILLAINCON		   
			.trim();
		   
		    LOGGER.info("SENTENCIA eliminarCasillaIncon : "+ sentencia);
		    final PreparedStatement st = prepararSentencia(conexion, sentencia, PARAM_NUM_RUC, numRuc, PARAM_PER_PERI_TRIBUTA, perTributario);
			st.execute();
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ","CASILLAINCON"),e);
		}
	}
}
