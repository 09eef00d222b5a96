/*
 * Reads and writes PROPCOMP rows, the proposed receipts of one RUC and tax period, through the
 * JDBC Connection each caller passes in, which no method here opens or closes. SQL is built in two
 * ways. Template constants hold bracketed markers such as [NUM_RUC] that String.replace swaps for
 * caller text. Other statements use ? markers: agregarFiltros appends optional clauses and
 * collects their values, which prepararSentencia binds in the same order. Methods page and export
 * filtered listings, fill missing exchange rates, and compare PROPCOMP with COMPLIBRO or
 * COMPCOMPARA by anti-joins and absolute differences. Every failure is rethrown as ExceptionBD
 * wrapping the cause.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargarCar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Formatos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * Inherits getSentenceInsert, getSentenceDelete and getLoggerFallido from Sentencias, typed on
 * PropComp. The class declares no instance fields of its own, only static constants, so everything
 * a call needs comes from its arguments and the passed Connection.
 */
public class PropuestaComprobanteDAO extends Sentencias<PropComp> implements Serializable {

    private static final long serialVersionUID = 197035175371743820L;
    private static final Logger LOGGER = Logger.getLogger(PropuestaComprobanteDAO.class);

    /**
     * Shared instance. It can be reused across calls because every method works only on locals,
     * its arguments and the passed Connection, never on fields declared here.
     */
    public static final PropuestaComprobanteDAO INSTANCE = new PropuestaComprobanteDAO();
    /**
     * Counts every PROPCOMP row under the alias row_count, the same alias that ROW_COUNT reads. No
     * WHERE clause is included.
     */
    public static final String Q_COUNT_INCLUIDO = "SELECT COUNT(1) row_count FROM PROPCOMP p";

    /**
     * Counts every row of COMPTXT with no filter. contarLineasArchivoTXT reads the result through
     * the row_count alias held in ROW_COUNT.
     */
    public static final String Q_COUNT_ARCHIVOTXT = "SELECT COUNT(1) row_count FROM COMPTXT p";

    /**
     * Bare select of every PROPCOMP column, aliased p. The Q_WHERE_ fragments all qualify their
     * columns with p., so they can be appended after it, as listaIncluidoXCodCAR does.
     */
    public static final String Q_LISTA_INCLUIDO = "SELECT * FROM PROPCOMP p";

    /**
     * Adds a SEMAFORO column to each PROPCOMP row. It holds the smallest COD_CLASE among INCONSIST
     * rows with the same RUC, period and CAR that have origin '1', type '2' or '3' and state '1'.
     * A row with no such inconsistency gets SQL NULL, since MIN over no rows is NULL.
     */
    public static final String Q_LISTA_INCLUIDO_SEMAFORO = "SELECT p.*, (select MIN(i.COD_CLASE) from INCONSIST i WHERE i.NUM_RUC = p.NUM_RUC and i.PER_PERI_TRIBUTA = p.PER_PERI_TRIBUTA and i.COD_ORIGEN = '1' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_ESTADO = '1'  and i.COD_CAR = p.COD_CAR) SEMAFORO FROM PROPCOMP p";

    /**
     * Markers that the templates embed and methods swap with String.replace, which replaces every
     * occurrence; this matters for the 105 and 108 checks, which use [NUM_RUC] and
     * [PER_PERI_TRIBUTA] twice. Values go in verbatim, so any quotes come from the template.
     * [PER_PERI_TRIBUTA], [MTO_TIPO_CAMBIO], [OFFSETT] and [TOTAL_FILAS] stand bare and need
     * numeric text. [DESDE] and [HASTA] are bare in the amount range but quoted in the date range.
     */
    public static final String P_NUM_RUC = "[NUM_RUC]";
    public static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
    public static final String P_COD_SITUACION = "[COD_SITUACION]";
    public static final String P_DESDE = "[DESDE]";
    public static final String P_HASTA = "[HASTA]";
    public static final String P_NUM_DOC_IDENTIDAD = "[NUM_DOC_IDENTIDAD]";
    public static final String P_COD_CAR = "[COD_CAR]";
    public static final String P_COD_TIPO_CDP = "[COD_TIPO_CDP]";
    public static final String P_COD_INCONSIS = "[COD_INCONSIS]";
    public static final String P_OFFSETT = "[OFFSETT]";
    public static final String P_TOTAL_FILAS = "[TOTAL_FILAS]";
    public static final String P_FEC_EMISION = "[FEC_EMISION]";
    public static final String P_COD_MONEDA = "[COD_MONEDA]";
    public static final String P_MTO_TIPO_CAMBIO = "[MTO_TIPO_CAMBIO]";

    /**
     * Lists the distinct emission date and currency pairs of the period whose currency differs
     * from the given code and whose MTO_TIPO_CAMBIO is null or empty; each pair is one exchange
     * rate still to supply. Three rows with the same date and the same foreign currency collapse
     * into one pair.
     */
    public static final String Q_LISTA_COMPLEMENTO_MASIVO_INCLUIDO = "SELECT DISTINCT p.FEC_EMISION, p.COD_MONEDA FROM PROPCOMP p "
            + "WHERE p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + "  "
            + "AND p.COD_MONEDA <> '" + P_COD_MONEDA + "' "
            + "AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '')";

    /**
     * Fetches the full rows behind one of those pairs: same RUC and period, the exact currency and
     * emission date, and no exchange rate yet (null or empty).
     */
    public static final String Q_LISTA_CP_SIN_MTOTIPOCAMBIO_INCLUIDO = "SELECT * FROM PROPCOMP p "
            + "WHERE p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + "  "
            + "AND p.COD_MONEDA = '" + P_COD_MONEDA + "' "
            + "AND p.FEC_EMISION = '" + P_FEC_EMISION + "' "
            + "AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '')";

    /**
     * Selects the rows of one CAR within a RUC and period. propCompPorCodCAR keeps only the first
     * row.
     */
    public static final String Q_OBTENER_CP_INCLUIDO = "SELECT * FROM PROPCOMP p "
            + "WHERE p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " "
            + "AND p.COD_CAR = '" + P_COD_CAR + "'";

    /**
     * Writes one exchange rate to every row of a RUC, period, emission date and currency whose
     * rate is still NULL. Rows that already hold a rate are not touched, so a repeated run does
     * not overwrite earlier values. The rate marker is unquoted and takes numeric text.
     */
    public static final String Q_UPDATE_COMPLEMENTO_MASIVO_INCLUIDO = "UPDATE PROPCOMP SET MTO_TIPO_CAMBIO = " + P_MTO_TIPO_CAMBIO + " "
            + "WHERE NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + "  "
            + "AND FEC_EMISION = '" + P_FEC_EMISION + "' "
            + "AND COD_MONEDA = '" + P_COD_MONEDA + "' "
            + "AND MTO_TIPO_CAMBIO IS NULL";

    /**
     * Same write as the bulk form, but narrowed to one CAR instead of a date. It is still limited
     * to the given currency and to rows with a NULL rate.
     */
    public static final String Q_UPDATE_COMPLEMENTO_INDIVIDUAL_INCLUIDO = "UPDATE PROPCOMP SET MTO_TIPO_CAMBIO = " + P_MTO_TIPO_CAMBIO + " "
            + "WHERE NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + "  "
            + "AND COD_CAR = '" + P_COD_CAR + "' "
            + "AND COD_MONEDA = '" + P_COD_MONEDA + "' "
            + "AND MTO_TIPO_CAMBIO IS NULL";

    /**
     * Finds PROPCOMP rows with a positive taxed base that have no COMPLIBRO partner with the same
     * RUC, period and CAR among rows of register type 3, book '140000' and an empty
     * NUM_AJUSTE_POSTERIOR. NOT EXISTS keeps a row only when no partner exists, so duplicate
     * partners never repeat it in the result.
     */
    public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_115 = "SELECT * FROM PROPCOMP p WHERE NOT EXISTS (SELECT NULL FROM COMPLIBRO c WHERE p.NUM_RUC = c.NUM_RUC  AND p.PER_PERI_TRIBUTA = c.PER_PERI_TRIBUTA AND p.COD_CAR = c.COD_CAR AND c.COD_TIPO_REGIST = 3 AND c.COD_LIBRO = '140000' AND c.NUM_AJUSTE_POSTERIOR = '') "
            + "AND p.MTO_BI_GRAVADA > 0 AND p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA;

    /**
     * Same anti-join as the 115 check, but keeps rows whose taxed base is zero or negative and
     * whose COD_TIPO_CDP is not '50', '52' or '53'.
     */
    public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_103 = "SELECT * FROM PROPCOMP p WHERE NOT EXISTS (SELECT NULL FROM COMPLIBRO c WHERE p.NUM_RUC = c.NUM_RUC  AND p.PER_PERI_TRIBUTA = c.PER_PERI_TRIBUTA AND p.COD_CAR = c.COD_CAR AND c.COD_TIPO_REGIST = 3 AND c.COD_LIBRO = '140000' AND c.NUM_AJUSTE_POSTERIOR = '') "
            + "AND p.MTO_BI_GRAVADA <= 0 AND p.COD_TIPO_CDP NOT IN ('50','52','53') AND p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + "; ";

    /**
     * Returns one value, DIFERENCIA. It is the absolute gap between the period's PROPCOMP row
     * count, excluding CDP types '50', '52' and '53', and its COMPLIBRO row count under the same
     * register, book and adjustment filters as the 115 check. ABS drops the sign, so 120 against
     * 117 and 117 against 120 both give 3.
     */
    public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_105 = "SELECT ABS((SELECT COUNT(*) FROM PROPCOMP p WHERE p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " AND p.COD_TIPO_CDP NOT IN ('50','52','53')) "
            + " - (SELECT COUNT(*) FROM COMPLIBRO c WHERE c.NUM_RUC = '" + P_NUM_RUC + "' AND c.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " AND c.COD_TIPO_REGIST = 3 AND c.COD_LIBRO = '140000' AND c.NUM_AJUSTE_POSTERIOR = ''))"
            + "AS DIFERENCIA";

    /**
     * Returns DIFERENCIA_TOTAL_CP, the absolute gap between the summed MTO_TOTAL_CP of both sides,
     * under the filters of the 105 count. Each CASE turns an empty side into 0, because SUM over
     * no rows is NULL and would make the whole subtraction NULL. With PROPCOMP at 1500.50 and no
     * COMPLIBRO rows, the result is 1500.50, not NULL.
     */
    public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_108 = "SELECT ABS((SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(p.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM PROPCOMP p WHERE p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " AND p.COD_TIPO_CDP NOT IN ('50','52','53')) "
            + "- (SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(c.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM COMPLIBRO c "
            + "WHERE c.NUM_RUC = '" + P_NUM_RUC + "' AND  c.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " AND c.COD_TIPO_REGIST = 3 AND c.COD_LIBRO = '140000' AND c.NUM_AJUSTE_POSTERIOR = '')) "
            + "AS 'DIFERENCIA_TOTAL_CP'";

    /**
     * Sums MTO_TOTAL_CP and counts the rows of the table named in place of [TABLA]; IFNULL gives 0
     * for an empty table. There is no RUC or period filter, so the figures cover the whole table.
     */
    public static final String Q_TOTALES_PROPUESTA = "SELECT IFNULL(sum(MTO_TOTAL_CP),0) MTO_TOTAL,count(*) CANT_TOTAL FROM [TABLA]";

    /**
     * Variant of the 115 check against COMPCOMPARA. A partner only has to match RUC, period and
     * CAR; no register, book or adjustment filter applies.
     */
    public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_115_COMPARA = "SELECT * FROM PROPCOMP p WHERE NOT EXISTS (SELECT NULL FROM COMPCOMPARA c WHERE p.NUM_RUC = c.NUM_RUC  AND p.PER_PERI_TRIBUTA = c.PER_PERI_TRIBUTA AND p.COD_CAR = c.COD_CAR) "
            + "AND p.MTO_BI_GRAVADA > 0 AND p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA;

    /**
     * Variant of the 103 check against COMPCOMPARA, matching on RUC, period and CAR only.
     */
    public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_103_COMPARA = "SELECT * FROM PROPCOMP p WHERE NOT EXISTS (SELECT NULL FROM COMPCOMPARA c WHERE p.NUM_RUC = c.NUM_RUC  AND p.PER_PERI_TRIBUTA = c.PER_PERI_TRIBUTA AND p.COD_CAR = c.COD_CAR) "
            + "AND p.MTO_BI_GRAVADA <= 0 AND p.COD_TIPO_CDP NOT IN ('50','52','53') AND p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + "";

    /**
     * Count gap like the 105 check, but on the right side every COMPCOMPARA row of the RUC and
     * period counts, whatever its type.
     */
    public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_105_COMPARA = "SELECT ABS((SELECT COUNT(*) FROM PROPCOMP p WHERE p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " AND p.COD_TIPO_CDP NOT IN ('50','52','53')) "
            + " - (SELECT COUNT(*) FROM COMPCOMPARA c WHERE c.NUM_RUC = '" + P_NUM_RUC + "' AND c.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " ))"
            + "AS DIFERENCIA";

    /**
     * Total gap like the 108 check, taken against all COMPCOMPARA rows of the RUC and period. The
     * same CASE guard makes an empty side count as 0.
     */
    public static final String Q_LISTA_PROPUESTA_INCONSISTENCIA_108_COMPARA = "SELECT ABS((SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(p.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM PROPCOMP p WHERE p.NUM_RUC = '" + P_NUM_RUC + "' "
            + "AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " AND p.COD_TIPO_CDP NOT IN ('50','52','53')) "
            + "- (SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(c.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM COMPCOMPARA c "
            + "WHERE c.NUM_RUC = '" + P_NUM_RUC + "' AND  c.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " )) "
            + "AS 'DIFERENCIA_TOTAL_CP'";

    /**
     * Returns at most one CAR of the period whose FEC_MODIF is set. LIMIT 1 stops at the first
     * row, since verificarExistePropuestaModificada only needs to know whether one exists.
     */
    public static final String Q_EXISTE_PROPUESTA_MODIFICADA = "SELECT COD_CAR FROM PROPCOMP p WHERE p.NUM_RUC = '" + P_NUM_RUC + "' AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA + " AND p.FEC_MODIF IS NOT NULL LIMIT 1";

    /**
     * Yields one row with VALID = 1 for each PROPCOMP row holding the CAR. No other filter
     * applies, so it searches every RUC and period.
     */
    public static final String Q_EXISTE_PROPUESTA = "SELECT 1 VALID FROM PROPCOMP WHERE COD_CAR = '" + P_COD_CAR + "'";

    // ---------------- parte query para consultas
    public static final String Q_JOIN_INCOSISTENCIA = "LEFT JOIN INCONSIST i ON p.NUM_RUC = i.NUM_RUC AND p.PER_PERI_TRIBUTA = i.PER_PERI_TRIBUTA AND i.COD_CAR = p.COD_CAR";

    /**
     * Opening WHERE for the fragment-built queries, with the RUC quoted and the period unquoted.
     * Every other fragment starts with AND, so this one must come first.
     */
    public static final String Q_WHERE_RUC_PERIODO = "WHERE p.NUM_RUC = '" + P_NUM_RUC + "' AND p.PER_PERI_TRIBUTA = " + P_PER_PERI_TRIBUTA;

    /**
     * Optional AND fragments, each appended after the RUC and period clause with a single space
     * between, as listaIncluidoXCodCAR does with ESPACIO_1. The amount range is written bare and
     * the date range quoted, although both use the [DESDE] and [HASTA] markers.
     * Q_WHERE_COD_INCONSIS filters on NUM_INCONSISTENCIA.
     */
    public static final String Q_WHERE_COD_SITUACION = "AND p.COD_SITUACION = '" + P_COD_SITUACION + "'";

    public static final String Q_WHERE_MTO_TOTAL_CP = "AND p.MTO_TOTAL_CP  BETWEEN " + P_DESDE + " AND " + P_HASTA;

    public static final String Q_WHERE_FEC_EMISION = "AND p.FEC_EMISION  BETWEEN '" + P_DESDE + "' AND '" + P_HASTA + "'";

    public static final String Q_WHERE_NUM_DOC_IDENTIDAD = "AND p.NUM_DOC_IDENTIDAD = '" + P_NUM_DOC_IDENTIDAD + "'";

    public static final String Q_WHERE_COD_CAR = "AND p.COD_CAR = '" + P_COD_CAR + "'";

    public static final String Q_WHERE_COD_TIPO_CDP = "AND p.COD_TIPO_CDP = '" + P_COD_TIPO_CDP + "'";

    public static final String Q_WHERE_COD_INCONSIS = "AND p.NUM_INCONSISTENCIA = '" + P_COD_INCONSIS + "'";

    /**
     * Sorts the newest registrations first and applies LIMIT in its offset,count form. With
     * [OFFSETT] 40 and [TOTAL_FILAS] 20, it returns rows 41 to 60 of that order.
     */
    public static final String Q_ORDERBY_AND_LIMIT = "ORDER BY p.FEC_REGIS DESC LIMIT " + P_OFFSETT + "," + P_TOTAL_FILAS;

    /**
     * Column alias shared with Q_COUNT_ARCHIVOTXT. The two must stay equal, or
     * contarLineasArchivoTXT cannot find the column.
     */
    private static final String ROW_COUNT = "row_count";

    /**
     * Separator placed between fragments so that a closing quote or number never runs into the
     * next AND.
     */
    public static final String ESPACIO_1 = " ";

    /**
     * Same marker text as P_NUM_RUC and P_PER_PERI_TRIBUTA, used by the two private templates
     * below.
     */
    private static final String PARAM_NUM_RUC = "[NUM_RUC]";
    private static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";

    /**
     * Selects only RUC, CDP type, series, number and CAR for a period, the five columns that
     * listaPropuestaCar copies into DescargarCar.
     */
    private static final String QUERY_LISTA_PROPUESTA_CAR = "select p.NUM_RUC, p.COD_TIPO_CDP, p.NUM_SERIE_CDP, p.NUM_CDP, P.COD_CAR from PROPCOMP p where p.NUM_RUC = '" + PARAM_NUM_RUC + "' AND p.PER_PERI_TRIBUTA= " + PARAM_PER_PERI_TRIBUTA;

    /**
     * Removes every PROPCOMP row of a RUC and period in one statement, with no condition on
     * situation or modification.
     */
    private static final String QUERY_ELIMINAR_POR_PERIODO = "DELETE FROM PROPCOMP WHERE NUM_RUC = '" + PARAM_NUM_RUC + "' AND PER_PERI_TRIBUTA= " + PARAM_PER_PERI_TRIBUTA;
    /**
     * Column aliases given by the 105 and 108 templates. The reading methods spell the same names
     * as literals, so every place must change together.
     */
    public static final String COL_DIFERENCIA = "DIFERENCIA";
    public static final String COL_DIFERENCIA_TOTAL_CP = "DIFERENCIA_TOTAL_CP";

    /**
     * Passes an empty PropComp to Sentencias, the entity type the inherited helpers work on.
     */
    public PropuestaComprobanteDAO() {
        super(new PropComp());
    }

    /**
     * Runs the distinct date and currency listing for the period, skipping currency codMoneda, and
     * wraps each result row in a CompMasivoPropuesta. When nothing matches, the result is an empty
     * list, never null.
     */
    public List<CompMasivoPropuesta> listaComplementoMasivo(String numRuc, String periodo, String codMoneda, Connection conexion) throws ExceptionBD {
        try {
            List<CompMasivoPropuesta> list = new ArrayList<>();
            String sentencia = Q_LISTA_COMPLEMENTO_MASIVO_INCLUIDO;
            // The three values are pasted in verbatim: numRuc and codMoneda land inside quotes and
            // periodo lands bare, so periodo must be numeric text.
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo)
                    .replace(P_COD_MONEDA, codMoneda);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                // Columns are read by lower-case label. The select list holds FEC_EMISION and
                // COD_MONEDA, and JDBC column label lookup is case-insensitive.
                while (result.next()) {
                    list.add(new CompMasivoPropuesta(result.getString("fec_emision"),
                            result.getString("cod_moneda")));
                }
            }
            return list;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Sets the exchange rate on all still-NULL rows of one emission date and currency in the
     * period. Returns true once the statement has run; any failure, including a database error,
     * surfaces as ExceptionBD rather than as false.
     */
    public boolean updateComplementoMasivo(String numRuc, String periodo, String fecEmision, String codMoneda, BigDecimal mtoTipoCambio, Connection conexion) throws ExceptionBD {
        try {
            // The rate goes into the SQL as BigDecimal text, unquoted; a rate of 3.745 yields SET
            // MTO_TIPO_CAMBIO = 3.745.
            String sMtoTipoCambio = (mtoTipoCambio == null) ? null : mtoTipoCambio.toString();
            String sentencia = Q_UPDATE_COMPLEMENTO_MASIVO_INCLUIDO;
            // fecEmision is pasted inside quotes unchanged, so it must already match how
            // FEC_EMISION is stored, such as a date taken from listaComplementoMasivo.
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo)
                    .replace(P_FEC_EMISION, fecEmision)
                    .replace(P_COD_MONEDA, codMoneda)
                    .replace(P_MTO_TIPO_CAMBIO, sMtoTipoCambio);
            LOGGER.info(sentencia);
            // No result set is expected, so execute is used and its return value is ignored. The
            // number of updated rows is not reported to the caller.
            try (PreparedStatement st = conexion.prepareStatement(sentencia)) {
                st.execute();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
        }
    }

    /**
     * Per-CAR form of updateComplementoMasivo: fills the rate of one receipt if it is in the given
     * currency and its rate is still NULL. When the CAR is missing or already has a rate, the
     * statement changes nothing and the method still returns true.
     */
    public boolean updateComplementoIndividual(String numRuc, String periodo, String codCar, String codMoneda, BigDecimal mtoTipoCambio, Connection conexion) throws ExceptionBD {
        try {
            String sMtoTipoCambio = (mtoTipoCambio == null) ? null : mtoTipoCambio.toString();
            String sentencia = Q_UPDATE_COMPLEMENTO_INDIVIDUAL_INCLUIDO;
            // codCar and codMoneda land inside quotes, while periodo and the rate land bare.
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo)
                    .replace(P_COD_CAR, codCar)
                    .replace(P_COD_MONEDA, codMoneda)
                    .replace(P_MTO_TIPO_CAMBIO, sMtoTipoCambio);
            LOGGER.info(sentencia);
            try (PreparedStatement st = conexion.prepareStatement(sentencia)) {
                st.execute();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
        }
    }

    /**
     * Inserts each PropComp of the list through one prepared insert, queuing rows as a batch. The
     * batch is sent every Constantes.CTD_ENTIDADES_BATCH rows and after the last row. No commit is
     * issued here, so what persists depends on the mode the caller set on the connection. An empty
     * list sends nothing.
     */
    public Integer insertarMasivo(List<PropComp> elementos, Connection conexion) throws ExceptionBD {
        try {
            //PROPCOMP
            String sentencia = getSentenceInsert("PROPCOMP", "num_ruc", "per_peri_tributa", "cod_car", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_situacion", "fec_emision", "fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident", "num_doc_identidad", "nom_razsocial_clien", "mto_val_fact_expo", "mto_bi_gravada", "mto_dscto_bi", "mto_igv", "mto_dscto_igv", "mto_exonerado", "mto_inafecto", "mto_isc", "mto_bi_ivap", "mto_ivap", "mto_icbp", "mto_otros_trib", "mto_total_cp", "cod_moneda", "mto_tipo_cambio", "cod_id_proyecto", "cod_estado_comprobante", "ind_oper_gratuita", "mto_valor_op_gratuitas", "mto_valor_fob", "ind_tipo_operacion", "num_inconsistencia", "num_cdp_asoc_dam", "mto_porc_participa", "mto_val_fob_dolar", "cod_tipo_motivo_nota", "ind_editable", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif", "por_tasa_igv");

            // Running count of queued rows; it drives both the flush test and the progress log
            // line.
            Integer ctdEntidades = 0;
            // The insert text is built from the column list above, and bind positions 1 to 66
            // follow that list in order. Adding, removing or moving a column means shifting every
            // later index.
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (PropComp elemento : elementos) {
                    // Both dates are bound as the text that Formatos.formatFechaToddMMyyyy2
                    // returns, not as the entity's raw value.
                    String fechaEmi = (Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision()) == "") ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision());
                    String fechaFin = (Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag()) == "") ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag());
                    StatementHelper.setString(1, ps, elemento.getNum_ruc());
                    StatementHelper.setInt(2, ps, elemento.getPer_peri_tributa());
                    StatementHelper.setString(3, ps, elemento.getCod_car());
                    StatementHelper.setString(4, ps, elemento.getCod_tipo_cdp());
                    StatementHelper.setString(5, ps, elemento.getNum_serie_cdp());
                    StatementHelper.setString(6, ps, elemento.getNum_cdp());
                    StatementHelper.setString(7, ps, elemento.getNum_ticket());
                    StatementHelper.setInt(8, ps, elemento.getNum_operacion());
                    StatementHelper.setInt(9, ps, elemento.getNum_registro());
                    StatementHelper.setString(10, ps, elemento.getCod_tipo_carga());
                    StatementHelper.setString(11, ps, elemento.getCod_situacion());
                    StatementHelper.setString(12, ps, fechaEmi);
                    StatementHelper.setString(13, ps, fechaFin);
                    StatementHelper.setString(14, ps, elemento.getNum_cpd_rang_final());
                    StatementHelper.setString(15, ps, elemento.getCod_tipo_doc_ident());
                    StatementHelper.setString(16, ps, elemento.getNum_doc_identidad());
                    StatementHelper.setString(17, ps, elemento.getNom_razsocial_clien());
                    StatementHelper.setBigDecimal(18, ps, elemento.getMto_val_fact_expo());
                    StatementHelper.setBigDecimal(19, ps, elemento.getMto_bi_gravada());
                    StatementHelper.setBigDecimal(20, ps, elemento.getMto_dscto_bi());
                    StatementHelper.setBigDecimal(21, ps, elemento.getMto_igv());
                    StatementHelper.setBigDecimal(22, ps, elemento.getMto_dscto_igv());
                    StatementHelper.setBigDecimal(23, ps, elemento.getMto_exonerado());
                    StatementHelper.setBigDecimal(24, ps, elemento.getMto_inafecto());
                    StatementHelper.setBigDecimal(25, ps, elemento.getMto_isc());
                    StatementHelper.setBigDecimal(26, ps, elemento.getMto_bi_ivap());
                    StatementHelper.setBigDecimal(27, ps, elemento.getMto_ivap());
                    StatementHelper.setBigDecimal(28, ps, elemento.getMto_icbp());
                    StatementHelper.setBigDecimal(29, ps, elemento.getMto_otros_trib());
                    StatementHelper.setBigDecimal(30, ps, elemento.getMto_total_cp());
                    StatementHelper.setString(31, ps, elemento.getCod_moneda());
                    StatementHelper.setBigDecimal(32, ps, elemento.getMto_tipo_cambio());
                    StatementHelper.setString(33, ps, elemento.getCod_id_proyecto());
                    StatementHelper.setString(34, ps, elemento.getCod_estado_comprobante());
                    StatementHelper.setString(35, ps, elemento.getInd_oper_gratuita());
                    StatementHelper.setBigDecimal(36, ps, elemento.getMto_valor_op_gratuitas());
                    StatementHelper.setBigDecimal(37, ps, elemento.getMto_valor_fob());
                    StatementHelper.setString(38, ps, elemento.getInd_tipo_operacion());
                    StatementHelper.setInt(39, ps, elemento.getNum_inconsistencia());
                    StatementHelper.setString(40, ps, elemento.getNum_cdp_asoc_dam());
                    StatementHelper.setBigDecimal(41, ps, elemento.getMto_porc_participa());
                    StatementHelper.setBigDecimal(42, ps, elemento.getMto_val_fob_dolar());
                    StatementHelper.setString(43, ps, elemento.getCod_tipo_motivo_nota());

                    StatementHelper.setInt(44, ps, elemento.getInd_editable());

                    StatementHelper.setString(45, ps, elemento.getDes_campo_libre_1());
                    StatementHelper.setString(46, ps, elemento.getDes_campo_libre_2());
                    StatementHelper.setString(47, ps, elemento.getDes_campo_libre_3());
                    StatementHelper.setString(48, ps, elemento.getDes_campo_libre_4());
                    StatementHelper.setString(49, ps, elemento.getDes_campo_libre_5());
                    StatementHelper.setString(50, ps, elemento.getDes_campo_libre_6());
                    StatementHelper.setString(51, ps, elemento.getDes_campo_libre_7());
                    StatementHelper.setString(52, ps, elemento.getDes_campo_libre_8());
                    StatementHelper.setString(53, ps, elemento.getDes_campo_libre_9());
                    StatementHelper.setString(54, ps, elemento.getDes_campo_libre_10());
                    StatementHelper.setString(55, ps, elemento.getDes_campo_libre_11());
                    StatementHelper.setString(56, ps, elemento.getDes_campo_libre_12());
                    StatementHelper.setString(57, ps, elemento.getDes_campo_libre_13());
                    StatementHelper.setString(58, ps, elemento.getDes_campo_libre_14());
                    StatementHelper.setString(59, ps, elemento.getDes_campo_libre_15());
                    StatementHelper.setString(60, ps, elemento.getDes_campo_libre_16());
                    StatementHelper.setString(61, ps, elemento.getDes_campo_libre_17());

                    StatementHelper.setString(62, ps, elemento.getCod_usuregis());
                    StatementHelper.setString(63, ps, elemento.getCod_usumodif());
                    StatementHelper.setString(64, ps, elemento.getFec_regis());
                    StatementHelper.setString(65, ps, elemento.getFec_modif());

                    StatementHelper.setString(66, ps, elemento.getPorTasaIGV());

                    ps.addBatch();
                    ctdEntidades++;
                    // Flushes when the running count reaches a multiple of the batch size or
                    // equals the list size. If the constant were 500, a 1200-row list would be
                    // sent after rows 500, 1000 and 1200. A list shorter than the constant is sent
                    // once, at its last row.
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == elementos.size()) {
                        LOGGER.info("<<insertarMasivo - PROPUESTA>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }
                }
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        }
        // Returns 0 on every successful path; callers learn of failure only through ExceptionBD.
        return 0;
    }

    /**
     * Single-row form of insertarMasivo, with the same column list and bind order, executed at
     * once instead of batched. A null elemento prepares the statement but binds and runs nothing,
     * and the method still returns 0.
     */
    public Integer insertar(PropComp elemento, Connection conexion) throws ExceptionBD {
        try {
            String sentencia = "";
            sentencia = getSentenceInsert("PROPCOMP", "num_ruc", "per_peri_tributa", "cod_car", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_situacion", "fec_emision", "fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident", "num_doc_identidad", "nom_razsocial_clien", "mto_val_fact_expo", "mto_bi_gravada", "mto_dscto_bi", "mto_igv", "mto_dscto_igv", "mto_exonerado", "mto_inafecto", "mto_isc", "mto_bi_ivap", "mto_ivap", "mto_icbp", "mto_otros_trib", "mto_total_cp", "cod_moneda", "mto_tipo_cambio", "cod_id_proyecto", "cod_estado_comprobante", "ind_oper_gratuita", "mto_valor_op_gratuitas", "mto_valor_fob", "ind_tipo_operacion", "num_inconsistencia", "num_cdp_asoc_dam", "mto_porc_participa", "mto_val_fob_dolar", "cod_tipo_motivo_nota", "ind_editable", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif", "por_tasa_igv");

            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                if (elemento != null) {
                    String fechaEmi = (Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision()) == "") ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision());
                    String fechaFin = (Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag()) == "") ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag());
                    StatementHelper.setString(1, ps, elemento.getNum_ruc());
                    StatementHelper.setInt(2, ps, elemento.getPer_peri_tributa());
                    StatementHelper.setString(3, ps, elemento.getCod_car());
                    StatementHelper.setString(4, ps, elemento.getCod_tipo_cdp());
                    StatementHelper.setString(5, ps, elemento.getNum_serie_cdp());
                    StatementHelper.setString(6, ps, elemento.getNum_cdp());
                    StatementHelper.setString(7, ps, elemento.getNum_ticket());
                    StatementHelper.setInt(8, ps, elemento.getNum_operacion());
                    StatementHelper.setInt(9, ps, elemento.getNum_registro());
                    StatementHelper.setString(10, ps, elemento.getCod_tipo_carga());
                    StatementHelper.setString(11, ps, elemento.getCod_situacion());
                    StatementHelper.setString(12, ps, fechaEmi);
                    StatementHelper.setString(13, ps, fechaFin);
                    StatementHelper.setString(14, ps, elemento.getNum_cpd_rang_final());
                    StatementHelper.setString(15, ps, elemento.getCod_tipo_doc_ident());
                    StatementHelper.setString(16, ps, elemento.getNum_doc_identidad());
                    StatementHelper.setString(17, ps, elemento.getNom_razsocial_clien());
                    StatementHelper.setBigDecimal(18, ps, elemento.getMto_val_fact_expo());
                    StatementHelper.setBigDecimal(19, ps, elemento.getMto_bi_gravada());
                    StatementHelper.setBigDecimal(20, ps, elemento.getMto_dscto_bi());
                    StatementHelper.setBigDecimal(21, ps, elemento.getMto_igv());
                    StatementHelper.setBigDecimal(22, ps, elemento.getMto_dscto_igv());
                    StatementHelper.setBigDecimal(23, ps, elemento.getMto_exonerado());
                    StatementHelper.setBigDecimal(24, ps, elemento.getMto_inafecto());
                    StatementHelper.setBigDecimal(25, ps, elemento.getMto_isc());
                    StatementHelper.setBigDecimal(26, ps, elemento.getMto_bi_ivap());
                    StatementHelper.setBigDecimal(27, ps, elemento.getMto_ivap());
                    StatementHelper.setBigDecimal(28, ps, elemento.getMto_icbp());
                    StatementHelper.setBigDecimal(29, ps, elemento.getMto_otros_trib());
                    StatementHelper.setBigDecimal(30, ps, elemento.getMto_total_cp());
                    StatementHelper.setString(31, ps, elemento.getCod_moneda());
                    StatementHelper.setBigDecimal(32, ps, elemento.getMto_tipo_cambio());
                    StatementHelper.setString(33, ps, elemento.getCod_id_proyecto());
                    StatementHelper.setString(34, ps, elemento.getCod_estado_comprobante());
                    StatementHelper.setString(35, ps, elemento.getInd_oper_gratuita());
                    StatementHelper.setBigDecimal(36, ps, elemento.getMto_valor_op_gratuitas());
                    StatementHelper.setBigDecimal(37, ps, elemento.getMto_valor_fob());
                    StatementHelper.setString(38, ps, elemento.getInd_tipo_operacion());
                    StatementHelper.setInt(39, ps, elemento.getNum_inconsistencia());
                    StatementHelper.setString(40, ps, elemento.getNum_cdp_asoc_dam());
                    StatementHelper.setBigDecimal(41, ps, elemento.getMto_porc_participa());
                    StatementHelper.setBigDecimal(42, ps, elemento.getMto_val_fob_dolar());
                    StatementHelper.setString(43, ps, elemento.getCod_tipo_motivo_nota());
                    StatementHelper.setInt(44, ps, elemento.getInd_editable());
                    StatementHelper.setString(45, ps, elemento.getDes_campo_libre_1());
                    StatementHelper.setString(46, ps, elemento.getDes_campo_libre_2());
                    StatementHelper.setString(47, ps, elemento.getDes_campo_libre_3());
                    StatementHelper.setString(48, ps, elemento.getDes_campo_libre_4());
                    StatementHelper.setString(49, ps, elemento.getDes_campo_libre_5());
                    StatementHelper.setString(50, ps, elemento.getDes_campo_libre_6());
                    StatementHelper.setString(51, ps, elemento.getDes_campo_libre_7());
                    StatementHelper.setString(52, ps, elemento.getDes_campo_libre_8());
                    StatementHelper.setString(53, ps, elemento.getDes_campo_libre_9());
                    StatementHelper.setString(54, ps, elemento.getDes_campo_libre_10());
                    StatementHelper.setString(55, ps, elemento.getDes_campo_libre_11());
                    StatementHelper.setString(56, ps, elemento.getDes_campo_libre_12());
                    StatementHelper.setString(57, ps, elemento.getDes_campo_libre_13());
                    StatementHelper.setString(58, ps, elemento.getDes_campo_libre_14());
                    StatementHelper.setString(59, ps, elemento.getDes_campo_libre_15());
                    StatementHelper.setString(60, ps, elemento.getDes_campo_libre_16());
                    StatementHelper.setString(61, ps, elemento.getDes_campo_libre_17());

                    StatementHelper.setString(62, ps, elemento.getCod_usuregis());
                    StatementHelper.setString(63, ps, elemento.getCod_usumodif());
                    StatementHelper.setString(64, ps, elemento.getFec_regis());
                    StatementHelper.setString(65, ps, elemento.getFec_modif());

                    StatementHelper.setString(66, ps, elemento.getPorTasaIGV());

                    // Runs the insert at once. A key or constraint error from the database comes
                    // back as ExceptionBD.
                    ps.execute();
                }
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        }
        return 0;
    }

    /**
     * Overwrites the stored row located by cod_car with the entity's values. The SET list covers
     * 49 columns, and cod_car is the 50th and last parameter. Of the seventeen free-text fields
     * only des_campo_libre_1 is written, so des_campo_libre_2 to des_campo_libre_17 keep their
     * stored values.
     */
    public void actualizar(PropComp elemento, Connection conexion) throws ExceptionBD {
        try {
            // The column order in this text fixes the bind order below. A column added here needs
            // its setter at the same position in the sequence that follows.
            String sentencia = ""
                    + "update PROPCOMP set "
                    + " num_ruc = ? , "
                    + "per_peri_tributa = ? , "
                    + "cod_tipo_cdp = ? , "
                    + "num_serie_cdp = ? , "
                    + "num_cdp = ? , "
                    + "num_ticket = ? , "
                    + "num_operacion = ? , "
                    + "num_registro = ? , "
                    + "cod_tipo_carga = ? , "
                    + "cod_situacion = ? , "
                    + "fec_emision = ? , "
                    + "fec_venc_pag = ? , "
                    + "num_cpd_rang_final = ? , "
                    + "cod_tipo_doc_ident = ? , "
                    + "num_doc_identidad = ? , "
                    + "nom_razsocial_clien = ? , "
                    + "mto_val_fact_expo = ? , "
                    + "mto_bi_gravada = ? , "
                    + "mto_dscto_bi = ? , "
                    + "mto_igv = ? , "
                    + "mto_dscto_igv = ? , "
                    + "mto_exonerado = ? , "
                    + "mto_inafecto = ? , "
                    + "mto_isc = ? , "
                    + "mto_bi_ivap = ? , "
                    + "mto_ivap = ? , "
                    + "mto_icbp = ? , "
                    + "mto_otros_trib = ? , "
                    + "mto_total_cp = ? , "
                    + "cod_moneda = ? , "
                    + "mto_tipo_cambio = ? , "
                    + "cod_id_proyecto = ? , "
                    + "cod_estado_comprobante = ? , "
                    + "ind_oper_gratuita = ? , "
                    + "mto_valor_op_gratuitas = ? , "
                    + "mto_valor_fob = ? , "
                    + "ind_tipo_operacion = ? , "
                    + "num_inconsistencia = ? , "
                    + "num_cdp_asoc_dam = ? , "
                    + "mto_porc_participa = ? , "
                    + "mto_val_fob_dolar = ? , "
                    + "cod_tipo_motivo_nota = ? , "
                    + "ind_editable = ? , "
                    + "des_campo_libre_1 = ? , "
                    + "cod_usuregis = ? , "
                    + "cod_usumodif = ? , "
                    + "fec_regis = ? , "
                    + "fec_modif = ? , "
                    + "por_tasa_igv = ? "
                    + " where cod_car = ?";

            LOGGER.info("sentencia:" + sentencia);
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // Incremented before each setter, so the first value binds at 1 and the counter
                // ends at 50 on cod_car. Keeping each increment paired with its setter keeps
                // positions aligned with the SET list.
                int indice = 0;
                String fechaEmi = (Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision()) == "") ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_emision());
                String fechaFin = (Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag()) == "") ? null : Formatos.formatFechaToddMMyyyy2(elemento.getFec_venc_pag());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getNum_ruc());
                indice++;
                StatementHelper.setInt(indice, ps, elemento.getPer_peri_tributa());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_tipo_cdp());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getNum_serie_cdp());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getNum_cdp());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getNum_ticket());
                indice++;
                StatementHelper.setInt(indice, ps, elemento.getNum_operacion());
                indice++;
                StatementHelper.setInt(indice, ps, elemento.getNum_registro());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_tipo_carga());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_situacion());
                indice++;
                StatementHelper.setString(indice, ps, fechaEmi);
                indice++;
                StatementHelper.setString(indice, ps, fechaFin);
                indice++;
                StatementHelper.setString(indice, ps, elemento.getNum_cpd_rang_final());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_tipo_doc_ident());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getNum_doc_identidad());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getNom_razsocial_clien());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_val_fact_expo());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_bi_gravada());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_dscto_bi());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_igv());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_dscto_igv());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_exonerado());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_inafecto());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_isc());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_bi_ivap());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_ivap());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_icbp());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_otros_trib());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_total_cp());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_moneda());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_tipo_cambio());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_id_proyecto());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_estado_comprobante());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getInd_oper_gratuita());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_valor_op_gratuitas());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_valor_fob());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getInd_tipo_operacion());
                indice++;
                StatementHelper.setInt(indice, ps, elemento.getNum_inconsistencia());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getNum_cdp_asoc_dam());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_porc_participa());
                indice++;
                StatementHelper.setBigDecimal(indice, ps, elemento.getMto_val_fob_dolar());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_tipo_motivo_nota());
                indice++;
                StatementHelper.setInt(indice, ps, elemento.getInd_editable());
                indice++;
                // Only the first free-text field is bound, matching the single des_campo_libre_1
                // entry in the SET list.
                StatementHelper.setString(indice, ps, elemento.getDes_campo_libre_1());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_usuregis());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getCod_usumodif());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getFec_regis());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getFec_modif());
                indice++;
                StatementHelper.setString(indice, ps, elemento.getPorTasaIGV());
                indice++;
                // The key binds last, in the WHERE clause; this update never changes cod_car
                // itself.
                StatementHelper.setString(indice, ps, elemento.getCod_car());
                LOGGER.info("sentencia:" + sentencia);
                // The affected-row count is not read, so a cod_car with no stored row completes
                // without error.
                ps.executeUpdate();
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
        }
    }

    /**
     * Deletes the PROPCOMP row whose cod_car equals the request's CAR.
     */
    public void eliminar(EliminarComprobanteRequest elemento, Connection conexion) throws ExceptionBD {
        try {
            String sentencia = "";
            // getSentenceDelete builds the statement from the table name and one SentenciaWhere on
            // cod_car with IGUAL. That condition is the only parameter, bound at position 1 below.
            sentencia = getSentenceDelete("PROPCOMP", SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL));
            LOGGER.debug("sentencia:" + sentencia);
            try (PreparedStatement st = conexion.prepareStatement(sentencia)) {
                st.setString(1, elemento.getCodCar());
                st.execute();
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
        }
    }

    /**
     * Deletes every PROPCOMP row whose CAR appears in listaCodCars. The string is pasted verbatim
     * into IN ( ), so it must already be quoted and comma-separated, such as 'A1','A2'. Returns
     * true after the statement runs; failures raise ExceptionBD.
     */
    public Boolean eliminarComprobantesPropMasivo(String listaCodCars, Connection conexion) throws ExceptionBD {
        try {
            String sentencia = "";
            sentencia = "DELETE FROM PROPCOMP WHERE COD_CAR   in  ( " + listaCodCars + " )";
            LOGGER.info("sentencia:" + sentencia);
            System.out.println("Elimando.........." + sentencia);
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                ps.execute();
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
        }
        return true;
    }

    /**
     * Same verbatim IN ( ) delete as eliminarComprobantesPropMasivo, without a return value or
     * console output.
     */
    public void eliminarComprobantesPropMasivo2(String listaCodCars, Connection conexion) throws ExceptionBD {
        try {
            String sentencia = "";
            sentencia = "DELETE FROM PROPCOMP WHERE COD_CAR  in  ( " + listaCodCars + " )";
            LOGGER.info("sentencia:" + sentencia);
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                ps.execute();
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
        }
    }

    /**
     * Deletes the DOCUMODPROP rows of the listed CARs within one RUC and period, inside its own
     * transaction: auto-commit off, a one-statement batch, commit, and rollback before rethrowing
     * on any failure. listaCodCars is pasted into IN ( ) and must arrive quoted and
     * comma-separated; periodo is pasted bare.
     */
    public Boolean eliminaDocuModProp(String numRuc, String periodo, String listaCodCars, Connection conexion) throws ExceptionBD {
        try {
            Statement st = conexion.createStatement();
            int[] updateCounts = null;

            // With auto-commit off, the batch commits or rolls back as a unit. Any work already
            // pending on the same connection is committed or rolled back along with it.
            conexion.setAutoCommit(false);

            st.addBatch("DELETE FROM DOCUMODPROP where  COD_CAR   in  ( " + listaCodCars + " ) AND NUM_RUC = '" + numRuc + "' AND PER_PERI_TRIBUTA =" + periodo);

            // executeBatch returns one count per queued statement; here that is a single entry
            // holding the number of DOCUMODPROP rows removed.
            updateCounts = st.executeBatch();

            for (int count : updateCounts) {
                LOGGER.debug("la sentencian en el batch afecto a " + count + " filas");
            }
            conexion.commit();

        } catch (Exception e) {
            // The rollback runs before the exception is rethrown. If the rollback itself fails,
            // the ExceptionBD still carries the original failure e, not the rollback error.
            try {
                conexion.rollback();
            } catch (SQLException ex) {
                throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
            }
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla "), e);
        } finally {
            try {
                // Runs after both success and failure and sets auto-commit to true, whatever mode
                // the connection had on entry. A failure here is only logged.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }

        return true;
    }

    /*
        * PAGINACION
     */
    public Integer totalRegistros(String numRuc, String periodo,
            String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia, String codSituacion, Connection conexion) throws ExceptionBD {
        // Counts the rows that listaIncluido pages through: situation 1 of the RUC and period,
        // plus the optional filters from agregarFiltros. Because both methods build their filters
        // with that helper, the count and the pages stay consistent.
        String sentencia = "";
        // The two leading ? markers match the first two entries of parametros. The trailing space
        // lets the AND clauses that agregarFiltros appends attach cleanly.
        sentencia = "SELECT COUNT(*) FROM PROPCOMP as A where A.NUM_RUC  = ? and A.COD_SITUACION = 1  and A.PER_PERI_TRIBUTA = ? ";
        StringBuilder stb = new StringBuilder();
        stb.append(sentencia);
        List<String> parametros = new ArrayList<>();
        parametros.add(numRuc);
        parametros.add(periodo);

        // Filters are appended exactly as listaIncluido and exportarIncluido append them, so a
        // filter added in agregarFiltros reaches all three methods.
        agregarFiltros(stb, parametros, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);

        sentencia = stb.toString();
        LOGGER.info("query totalRegistros =>> " + sentencia);
        int filas = 0;

        // prepararSentencia binds every value as a string, and try-with-resources closes the
        // statement and the result set. COUNT returns exactly one row here, so the loop reads it
        // once.
        try (PreparedStatement sqlQuery = prepararSentencia(conexion, stb.toString(), parametros);
                ResultSet rs = sqlQuery.executeQuery()) {
            while (rs.next()) {
                filas = rs.getInt(1);
            }
            return filas;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }

    }

    /**
     * Returns one page of situation-1 rows for the RUC and period, filtered like totalRegistros,
     * with each PropComp carrying its SEMAFORO value. page counts from 0: page 0 with rows 20
     * gives LIMIT 0,20, page 2 gives LIMIT 40,20, and a page past the end yields an empty list.
     */
    public List<PropComp> listaIncluido(String numRuc, String periodo,
            String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia, String codSituacion, int page, int rows, Connection conexion) throws ExceptionBD {
        try {
            List<PropComp> list = new ArrayList<>();
            String sentencia = "";

            // SEMAFORO is the same correlated subquery held in Q_LISTA_INCLUIDO_SEMAFORO: the
            // lowest active inconsistency class of the row, or NULL.
            sentencia = "SELECT A.*,(select MIN(i.COD_CLASE) from INCONSIST i WHERE i.NUM_RUC = A.NUM_RUC and i.PER_PERI_TRIBUTA = A.PER_PERI_TRIBUTA and i.COD_ORIGEN = '1' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_ESTADO = '1'  and i.COD_CAR = A.COD_CAR) SEMAFORO FROM PROPCOMP A where A.NUM_RUC  = ? and A.COD_SITUACION = 1  and A.PER_PERI_TRIBUTA = ? ";
            StringBuilder stb = new StringBuilder();
            stb.append(sentencia);
            List<String> parametros = new ArrayList<>();
            parametros.add(numRuc);
            parametros.add(periodo);

            agregarFiltros(stb, parametros, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);

            // LIMIT is appended after the filters, which end in spaces. Its numbers are literal,
            // not bound, so parametros needs no entries for them.
            stb.append("LIMIT " + (page * rows) + "," + rows);

            LOGGER.info("query listaNoIncluido =>> " + stb);

            try (PreparedStatement sqlQuery = prepararSentencia(conexion, stb.toString(), parametros);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    // Fields map by column name into the long PropComp constructor, whose argument
                    // order must be kept. semaforo is an extra last argument that the other
                    // full-row readers do not pass.
                    list.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"), result.getString("cod_tipo_cdp"),
                            result.getString("num_serie_cdp"), result.getString("num_cdp"), result.getString("num_ticket"),
                            result.getInt("num_operacion"), result.getInt("num_registro"), result.getString("cod_tipo_carga"),
                            result.getString("cod_situacion"), result.getString("fec_emision"), result.getString("fec_venc_pag"),
                            result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
                            result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_isc"),
                            result.getString("mto_bi_ivap"), result.getString("mto_ivap"), result.getString("mto_icbp"),
                            result.getString("mto_otros_trib"), result.getString("mto_total_cp"), result.getString("cod_moneda"),
                            result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
                            result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
                            result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
                            result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
                            result.getInt("ind_editable"), result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
                            result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
                            result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
                            result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
                            result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
                            result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif"), result.getString("semaforo")));
                }
                return list;
            } catch (Exception e) {
                LOGGER.error(e.getMessage());
                throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
            }

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Returns every situation-1 row of the RUC and period, narrowed to the CARs in listaCodCar
     * when it is not blank. The list is pasted into IN (...) verbatim and must already be quoted,
     * such as 'A1','A2'.
     */
    public List<PropComp> listaIncluidoXCodCAR(String numRuc, String periodo, String listaCodCar, Connection conexion) throws ExceptionBD {
        try {
            List<PropComp> list = new ArrayList<>();

            StringBuilder sentencia = new StringBuilder();
            // Assembled from the constant fragments separated by ESPACIO_1: the bare select, the
            // RUC and period WHERE, then AND p.COD_SITUACION = '1'.
            sentencia.append(Q_LISTA_INCLUIDO);
            sentencia.append(ESPACIO_1);
            sentencia.append(Q_WHERE_RUC_PERIODO
                    .replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo));
            sentencia.append(ESPACIO_1);
            sentencia.append(Q_WHERE_COD_SITUACION
                    .replace(P_COD_SITUACION, "1"));
            sentencia.append(ESPACIO_1);

            // When Util.isNullorEmptyString reports the list as blank, no CAR clause is added, so
            // every situation-1 row of the period comes back rather than none.
            if (!Util.isNullorEmptyString(listaCodCar)) {
                sentencia.append("AND p.COD_CAR  in (" + listaCodCar + ")");
                sentencia.append(ESPACIO_1);
            }

            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia.toString());
                    ResultSet result = sqlQuery.executeQuery()) {

                while (result.next()) {
                    list.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"), result.getString("cod_tipo_cdp"),
                            result.getString("num_serie_cdp"), result.getString("num_cdp"), result.getString("num_ticket"),
                            result.getInt("num_operacion"), result.getInt("num_registro"), result.getString("cod_tipo_carga"),
                            result.getString("cod_situacion"), result.getString("fec_emision"), result.getString("fec_venc_pag"),
                            result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
                            result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_isc"),
                            result.getString("mto_bi_ivap"), result.getString("mto_ivap"), result.getString("mto_icbp"),
                            result.getString("mto_otros_trib"), result.getString("mto_total_cp"), result.getString("cod_moneda"),
                            result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
                            result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
                            result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
                            result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
                            result.getInt("ind_editable"), result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
                            result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
                            result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
                            result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
                            result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
                            result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif")));
                }

            }
            return list;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /*
        * EXPORTAR INCLUIDO
     */
    public String exportIncluidoQuery(String numRuc, String periodo,
            String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia, String codSituacion) {
        // The text is run as is by the local export service, so values cannot be bound: quoted values
        // have their single quotes doubled and the amounts must be numbers
        String sentencia = "SELECT #{campos} FROM PROPCOMP A WHERE A.NUM_RUC  =" + numRuc + " and A.COD_SITUACION = 1  and A.PER_PERI_TRIBUTA = " + periodo + " ";
        // Returns SQL text, not results. The #{campos} token is left in the select list for the
        // caller to replace with column names. The filters mirror agregarFiltros in the same order
        // but are written inline. numRuc and periodo go in unquoted, so both must be plain digits.
        StringBuilder stb = new StringBuilder();
        stb.append(sentencia);

        // The range applies only when both ends are present. Each end is trimmed and parsed with
        // BigDecimal: non-numeric text throws NumberFormatException, which this method does not
        // catch, and exponent forms are expanded, so ' 1e3 ' becomes 1000.
        if (mtoTotalDesde != null && !mtoTotalDesde.isEmpty() && mtoTotalHasta != null && !mtoTotalHasta.isEmpty()) {
            stb.append("and A.MTO_TOTAL_CP  BETWEEN " + new BigDecimal(mtoTotalDesde.trim()).toPlainString() + "    and " + new BigDecimal(mtoTotalHasta.trim()).toPlainString() + "  ");
        }
        if (fecEmisionDesde != null && !fecEmisionDesde.isEmpty() && fecEmisionHasta != null && !fecEmisionHasta.isEmpty()) {
            // The dates pass through Formatos.formatFechaToddMMyyyy2 first, the same conversion
            // agregarFiltros applies before binding.
            stb.append("and A.FEC_EMISION  BETWEEN '" + Formatos.formatFechaToddMMyyyy2(fecEmisionDesde).replace("'", "''") + "'    and '" + Formatos.formatFechaToddMMyyyy2(fecEmisionHasta).replace("'", "''") + "'  ");

        }
        if (codCar != null && !codCar.isEmpty()) {
            // Doubling quotes keeps the value a single literal: O'Neil becomes 'O''Neil'.
            stb.append("and A.COD_CAR = '" + codCar.replace("'", "''") + "'  ");
        }
        if (numDocIdentidad != null && !numDocIdentidad.isEmpty()) {
            stb.append("and A.NUM_DOC_IDENTIDAD = '" + numDocIdentidad.replace("'", "''") + "'  ");
        }
        if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
            stb.append("and A.COD_TIPO_CDP = '" + codTipoCDP.replace("'", "''") + "'  ");
        }
        if (codInconsistencia != null && !codInconsistencia.isEmpty()) {

            // The comma list is split without trimming. '115,103' gives IN('115','103'), while
            // '115, 103' keeps the leading space in ' 103'. A row qualifies only if it has an
            // INCONSIST entry with a listed code, state '1' and origin '1'.
            List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
            if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
                StringBuilder stbto = new StringBuilder();
                for (int i = 0; i < tiposObservacion.size(); i++) {
                    if (i == 0) {
                        stbto.append("'" + tiposObservacion.get(i).replace("'", "''") + "'");
                    } else if (i > 0) {
                        stbto.append(",'" + tiposObservacion.get(i).replace("'", "''") + "'");
                    }
                }
                stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE A.NUM_RUC = B.NUM_RUC AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND A.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '1') ");
            }
        }
        return stb.toString();
    }

    public String exportarCPVentasIncluido(String numRuc, String periodo,
            String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar,
            String codTipoCDP, String codInconsistencia, String codSituacion) {
        // The text is run as is by the local export service, so values cannot be bound: quoted values
        // have their single quotes doubled and the amounts must be numbers
        String sentencia = "SELECT #{campos} FROM PROPCOMP A left join DOCUMODPROP doc on  doc.NUM_RUC = A.NUM_RUC AND doc.PER_PERI_TRIBUTA = A.PER_PERI_TRIBUTA and doc.COD_CAR = A.COD_CAR WHERE A.NUM_RUC  =" + numRuc + " and A.COD_SITUACION = 1  and A.PER_PERI_TRIBUTA = " + periodo + " ";
        // Same text as exportIncluidoQuery plus a LEFT JOIN to DOCUMODPROP on RUC, period and CAR,
        // so #{campos} can name doc. columns. A receipt with no DOCUMODPROP row still appears
        // once, with those columns NULL. A receipt with several DOCUMODPROP rows appears once per
        // match.
        StringBuilder stb = new StringBuilder();
        stb.append(sentencia);

        // These filter blocks are copies of those in exportIncluidoQuery. The two exports select
        // the same receipts only as long as both copies are changed together.
        if (mtoTotalDesde != null && !mtoTotalDesde.isEmpty() && mtoTotalHasta != null && !mtoTotalHasta.isEmpty()) {
            stb.append("and A.MTO_TOTAL_CP  BETWEEN " + new BigDecimal(mtoTotalDesde.trim()).toPlainString() + "    and " + new BigDecimal(mtoTotalHasta.trim()).toPlainString() + "  ");
        }
        if (fecEmisionDesde != null && !fecEmisionDesde.isEmpty() && fecEmisionHasta != null && !fecEmisionHasta.isEmpty()) {
            stb.append("and A.FEC_EMISION  BETWEEN '" + Formatos.formatFechaToddMMyyyy2(fecEmisionDesde).replace("'", "''") + "'    and '" + Formatos.formatFechaToddMMyyyy2(fecEmisionHasta).replace("'", "''") + "'  ");

        }
        if (codCar != null && !codCar.isEmpty()) {
            stb.append("and A.COD_CAR = '" + codCar.replace("'", "''") + "'  ");
        }
        if (numDocIdentidad != null && !numDocIdentidad.isEmpty()) {
            stb.append("and A.NUM_DOC_IDENTIDAD = '" + numDocIdentidad.replace("'", "''") + "'  ");
        }
        if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
            stb.append("and A.COD_TIPO_CDP = '" + codTipoCDP.replace("'", "''") + "'  ");
        }
        // Each code becomes a quoted literal, and only the entries after the first get a leading
        // comma, so 'A,B' becomes 'A','B' inside IN().
        if (codInconsistencia != null && !codInconsistencia.isEmpty()) {

            List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
            if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
                StringBuilder stbto = new StringBuilder();
                for (int i = 0; i < tiposObservacion.size(); i++) {
                    if (i == 0) {
                        stbto.append("'" + tiposObservacion.get(i).replace("'", "''") + "'");
                    } else if (i > 0) {
                        stbto.append(",'" + tiposObservacion.get(i).replace("'", "''") + "'");
                    }
                }
                stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE A.NUM_RUC = B.NUM_RUC AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND A.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '1') ");
            }
        }
        return stb.toString();
    }

    /**
     * Returns the full filtered list without paging, using the same base query and agregarFiltros
     * as listaIncluido. The PropComp instances are built with the constructor that takes no
     * semaforo argument.
     */
    public List<PropComp> exportarIncluido(String numRuc, String periodo,
            String mtoTotalDesde, String mtoTotalHasta, String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia, String codSituacion, Connection conexion) throws ExceptionBD {

        try {
            List<PropComp> list = new ArrayList<>();
            String sentencia = "";
            sentencia = "SELECT A.*,(select MIN(i.COD_CLASE) from INCONSIST i WHERE i.NUM_RUC = A.NUM_RUC and i.PER_PERI_TRIBUTA = A.PER_PERI_TRIBUTA and i.COD_ORIGEN = '1' AND i.COD_TIPO_INCONSIS IN ('2','3') AND i.COD_ESTADO = '1'  and i.COD_CAR = A.COD_CAR) SEMAFORO FROM PROPCOMP A where A.NUM_RUC  = ? and A.COD_SITUACION = 1  and A.PER_PERI_TRIBUTA = ? ";

            StringBuilder stb = new StringBuilder();
            stb.append(sentencia);
            List<String> parametros = new ArrayList<>();
            parametros.add(numRuc);
            parametros.add(periodo);

            agregarFiltros(stb, parametros, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);

            LOGGER.info("query exportarIncluido =>> " + stb);

            sentencia = stb.toString();

            // All values, including RUC and period, are bound through prepararSentencia in the
            // order agregarFiltros recorded them.
            try (PreparedStatement sqlQuery = prepararSentencia(conexion, sentencia, parametros);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    list.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"), result.getString("cod_tipo_cdp"),
                            result.getString("num_serie_cdp"), result.getString("num_cdp"), result.getString("num_ticket"),
                            result.getInt("num_operacion"), result.getInt("num_registro"), result.getString("cod_tipo_carga"),
                            result.getString("cod_situacion"), result.getString("fec_emision"), result.getString("fec_venc_pag"),
                            result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
                            result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_isc"),
                            result.getString("mto_bi_ivap"), result.getString("mto_ivap"), result.getString("mto_icbp"),
                            result.getString("mto_otros_trib"), result.getString("mto_total_cp"), result.getString("cod_moneda"),
                            result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
                            result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
                            result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
                            result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
                            result.getInt("ind_editable"), result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
                            result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
                            result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
                            result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
                            result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
                            result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif")));
                }

            }
            return list;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Appends each optional filter to stb as an AND clause with ? markers and pushes the matching
     * values onto parametros in the same order, so statement position i+1 receives
     * parametros.get(i). For example, amounts 100 to 500 and CAR X give parametros [ruc, periodo,
     * 100, 500, X]. The clauses reference alias A, so the base query must alias PROPCOMP as A.
     */
    private static void agregarFiltros(StringBuilder stb, List<String> parametros, String mtoTotalDesde, String mtoTotalHasta,
            String fecEmisionDesde, String fecEmisionHasta, String numDocIdentidad, String codCar, String codTipoCDP, String codInconsistencia) {
        // A range applies only when both ends are non-null and non-empty; a lone lower or upper
        // bound is ignored. Amounts are stored as strings and bound with setString.
        if (mtoTotalDesde != null && !mtoTotalDesde.isEmpty() && mtoTotalHasta != null && !mtoTotalHasta.isEmpty()) {
            stb.append("and A.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
            parametros.add(mtoTotalDesde);
            parametros.add(mtoTotalHasta);
        }
        // The date ends are stored already converted by Formatos.formatFechaToddMMyyyy2, so
        // callers pass the raw input.
        if (fecEmisionDesde != null && !fecEmisionDesde.isEmpty() && fecEmisionHasta != null && !fecEmisionHasta.isEmpty()) {
            stb.append("and A.FEC_EMISION  BETWEEN ?    and ?  ");
            parametros.add(Formatos.formatFechaToddMMyyyy2(fecEmisionDesde));
            parametros.add(Formatos.formatFechaToddMMyyyy2(fecEmisionHasta));
        }
        if (codCar != null && !codCar.isEmpty()) {
            stb.append("and A.COD_CAR = ?  ");
            parametros.add(codCar);
        }
        if (numDocIdentidad != null && !numDocIdentidad.isEmpty()) {
            stb.append("and A.NUM_DOC_IDENTIDAD = ?  ");
            parametros.add(numDocIdentidad);
        }
        if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
            stb.append("and A.COD_TIPO_CDP = ?  ");
            parametros.add(codTipoCDP);
        }
        // Each comma-separated code adds one ? and one value, so '115,103' yields IN(?,?) with 115
        // and 103 appended. Input made only of commas, such as ',,', splits into an empty array;
        // the isEmpty test then skips the EXISTS clause, so no empty IN() is written.
        if (codInconsistencia != null && !codInconsistencia.isEmpty()) {
            List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
            if (!tiposObservacion.isEmpty()) {
                StringBuilder stbto = new StringBuilder();
                for (int i = 0; i < tiposObservacion.size(); i++) {
                    if (i > 0) {
                        stbto.append(",");
                    }
                    stbto.append("?");
                    parametros.add(tiposObservacion.get(i));
                }
                // EXISTS keeps a row when at least one of its INCONSIST entries has a listed code,
                // state '1' and origin '1'. Several matching entries do not duplicate the row.
                stb.append("AND EXISTS (SELECT NULL FROM INCONSIST B WHERE A.NUM_RUC = B.NUM_RUC AND A.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND A.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '1') ");
            }
        }
    }

    /**
     * Prepares the text and binds every parameter as a string at 1-based positions. If a bind
     * throws, the statement is closed before rethrowing, because the caller's try-with-resources
     * never receives it. On success, the caller owns and closes the statement.
     */
    private static PreparedStatement prepararSentencia(Connection conexion, String sentencia, List<String> parametros) throws SQLException {
        PreparedStatement ps = conexion.prepareStatement(sentencia);
        try {
            for (int i = 0; i < parametros.size(); i++) {
                ps.setString(i + 1, parametros.get(i));
            }
        } catch (SQLException e) {
            ps.close();
            throw e;
        }
        return ps;
    }

    /**
     * Reads the period's rows through the shorter 25-argument PropComp constructor. numRuc and
     * periodoTributaria are pasted unquoted, so numRuc must be plain digits. A filled list is
     * returned as is and an empty one is replaced by a fresh empty list, so the result is never
     * null.
     */
    public List<PropComp> obtenerListadoPropuestaComprobante(Connection conexion, String numRuc, Integer periodoTributaria)
            throws ExceptionBD {
        try {
            List<PropComp> listaPropuestaCompro = new ArrayList<>();
            String sentencia = "";
            sentencia = "SELECT pc.NUM_RUC, pc.PER_PERI_TRIBUTA, pc.COD_CAR, pc.COD_TIPO_CDP, pc.NUM_SERIE_CDP, pc.NUM_CDP, pc.NUM_TICKET, pc.COD_TIPO_CARGA, pc.COD_SITUACION, pc.FEC_EMISION, pc.FEC_VENC_PAG, pc.NUM_CPD_RANG_FINAL, pc.COD_TIPO_DOC_IDENT, pc.NUM_DOC_IDENTIDAD, pc.MTO_BI_GRAVADA, pc.MTO_DSCTO_BI, pc.MTO_IGV, pc.MTO_DSCTO_IGV, pc.MTO_EXONERADO, pc.MTO_INAFECTO, pc.MTO_ICBP, pc.MTO_TOTAL_CP,"
                    + "pc.COD_ESTADO_COMPROBANTE, pc.COD_USUREGIS, pc.FEC_REGIS FROM PROPCOMP pc where pc.NUM_RUC =  " + numRuc + ""
                    + " and pc.PER_PERI_TRIBUTA =  " + periodoTributaria + " ";

            LOGGER.info("query obtenerListadoPropuestaComprobante =>> " + sentencia);

            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    // Arguments follow the short constructor's order, which differs from the full
                    // one used elsewhere: num_ticket is followed directly by cod_tipo_carga.
                    listaPropuestaCompro.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"),
                            result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"), result.getString("num_cdp"),
                            result.getString("num_ticket"), result.getString("cod_tipo_carga"), result.getString("cod_situacion"),
                            result.getString("fec_emision"), result.getString("fec_venc_pag"), result.getString("num_cpd_rang_final"),
                            result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_icbp"),
                            result.getString("mto_total_cp"), result.getString("cod_estado_comprobante"), result.getString("cod_usuregis"),
                            result.getString("fec_regis")));
                }

            }
            if (listaPropuestaCompro != null && !listaPropuestaCompro.isEmpty()) {
                return listaPropuestaCompro;
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Fetches rows by CAR across all RUCs and periods. Unlike the methods that take a pre-quoted
     * string, this one quotes each entry of listaCodCar itself.
     */
    public List<PropComp> obtenerListadoPropComprXCodCar(Connection conexion, List<String> listaCodCar)
            throws ExceptionBD {
        try {
            List<PropComp> listaPropuestaCompro = new ArrayList<>();
            String sentencia = "";
            sentencia = "SELECT pc.NUM_RUC, pc.PER_PERI_TRIBUTA, pc.COD_CAR, pc.COD_TIPO_CDP, pc.NUM_SERIE_CDP, pc.NUM_CDP, pc.NUM_TICKET, pc.COD_TIPO_CARGA, pc.COD_SITUACION, pc.FEC_EMISION, pc.FEC_VENC_PAG, pc.NUM_CPD_RANG_FINAL, pc.COD_TIPO_DOC_IDENT, pc.NUM_DOC_IDENTIDAD, pc.MTO_BI_GRAVADA, pc.MTO_DSCTO_BI, pc.MTO_IGV, pc.MTO_DSCTO_IGV, pc.MTO_EXONERADO, pc.MTO_INAFECTO, pc.MTO_ICBP, pc.MTO_TOTAL_CP,"
                    + "pc.COD_ESTADO_COMPROBANTE, pc.COD_USUREGIS, pc.FEC_REGIS FROM PROPCOMP pc where pc.COD_CAR in (  ";
            String cadena = "";
            int numFila = 1;
            // Builds the quoted list: every entry but the last gets a leading space and a trailing
            // ', ', and the last is written bare. For [A, B, C] this gives " 'A',  'B', 'C'".
            for (String item : listaCodCar) {
                if (numFila == listaCodCar.size()) {
                    cadena += "'" + item + "'";
                } else {
                    cadena += " '" + item + "'" + ", ";
                }
                numFila++;
            }
            sentencia = sentencia + cadena;
            sentencia = sentencia + " )  ";

            LOGGER.info("query obtenerListadoPropuestaComprobante =>> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    listaPropuestaCompro.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"),
                            result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"), result.getString("num_cdp"),
                            result.getString("num_ticket"), result.getString("cod_tipo_carga"), result.getString("cod_situacion"),
                            result.getString("fec_emision"), result.getString("fec_venc_pag"), result.getString("num_cpd_rang_final"),
                            result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_icbp"),
                            result.getString("mto_total_cp"), result.getString("cod_estado_comprobante"), result.getString("cod_usuregis"),
                            result.getString("fec_regis")));
                }

            }
            if (listaPropuestaCompro != null && !listaPropuestaCompro.isEmpty()) {
                return listaPropuestaCompro;
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Returns the five identifying fields of every PROPCOMP row of the RUC and period, one
     * DescargarCar per row, in the order the database returns them. The Integer period becomes
     * text through String.valueOf.
     */
    public List<DescargarCar> listaPropuestaCar(String numRuc, Integer periodoTributaria, Connection conexion)
            throws ExceptionBD {
        try {
            String sentencia = QUERY_LISTA_PROPUESTA_CAR;

            sentencia = sentencia.replace(PARAM_NUM_RUC, numRuc)
                    .replace(PARAM_PER_PERI_TRIBUTA, String.valueOf(periodoTributaria));

            List<DescargarCar> lista = new ArrayList<>();

            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    // A fresh DescargarCar is created for each row and filled through setters.
                    DescargarCar item = new DescargarCar();
                    item.setNumRuc(result.getString("num_ruc"));
                    item.setTipoCDP(result.getString("cod_tipo_cdp"));
                    item.setNumSerie(result.getString("num_serie_cdp"));
                    item.setNumCDP(result.getString("num_cdp"));
                    item.setCar(result.getString("cod_car"));
                    lista.add(item);
                }
            }
            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Removes the whole period for the RUC through QUERY_ELIMINAR_POR_PERIODO. Returns true after
     * execution even when no row matched; failures are wrapped in ExceptionBD.
     */
    public boolean eliminarPorPeriodo(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            String sentencia = QUERY_ELIMINAR_POR_PERIODO;
            sentencia = sentencia.replace(PARAM_NUM_RUC, numRuc)
                    .replace(PARAM_PER_PERI_TRIBUTA, periodo);

            LOGGER.info(sentencia);
            try (PreparedStatement st = conexion.prepareStatement(sentencia)) {
                st.execute();
            }

            return true;

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
        }
    }

    /**
     * Looks up one receipt by RUC, period and CAR. All matching rows are read into a list, then
     * only the first is returned, or null when none match.
     */
    public PropComp propCompPorCodCAR(String numRuc, String periodo, String codCar, Connection conexion)
            throws ExceptionBD {
        try {
            List<PropComp> list = new ArrayList<>();
            String sentencia = Q_OBTENER_CP_INCLUIDO;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo)
                    .replace(P_COD_CAR, codCar);
            LOGGER.info("sentencia <propCompPorCodCAR> ==> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    list.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"), result.getString("cod_tipo_cdp"),
                            result.getString("num_serie_cdp"), result.getString("num_cdp"), result.getString("num_ticket"),
                            result.getInt("num_operacion"), result.getInt("num_registro"), result.getString("cod_tipo_carga"),
                            result.getString("cod_situacion"), result.getString("fec_emision"), result.getString("fec_venc_pag"),
                            result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
                            result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_isc"),
                            result.getString("mto_bi_ivap"), result.getString("mto_ivap"), result.getString("mto_icbp"),
                            result.getString("mto_otros_trib"), result.getString("mto_total_cp"), result.getString("cod_moneda"),
                            result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
                            result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
                            result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
                            result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
                            result.getInt("ind_editable"), result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
                            result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
                            result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
                            result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
                            result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
                            result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif")));
                }
            }

            return (list.isEmpty()) ? null : list.get(0);
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Lists the receipts of one currency and emission date in the period that still have no
     * exchange rate, null or empty. fechaEmision and codMoneda are pasted inside quotes as given,
     * so they must match the stored text exactly.
     */
    public List<PropComp> propCompSinMtoTipoCambio(String numRuc, String periodo, String codMoneda, String fechaEmision, Connection conexion)
            throws ExceptionBD {
        try {
            List<PropComp> list = new ArrayList<>();
            String sentencia = Q_LISTA_CP_SIN_MTOTIPOCAMBIO_INCLUIDO;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo)
                    .replace(P_COD_MONEDA, codMoneda)
                    .replace(P_FEC_EMISION, fechaEmision);
            LOGGER.info("sentencia <propCompSinMtoTipoCambio> ==> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    list.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"), result.getString("cod_tipo_cdp"),
                            result.getString("num_serie_cdp"), result.getString("num_cdp"), result.getString("num_ticket"),
                            result.getInt("num_operacion"), result.getInt("num_registro"), result.getString("cod_tipo_carga"),
                            result.getString("cod_situacion"), result.getString("fec_emision"), result.getString("fec_venc_pag"),
                            result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
                            result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_isc"),
                            result.getString("mto_bi_ivap"), result.getString("mto_ivap"), result.getString("mto_icbp"),
                            result.getString("mto_otros_trib"), result.getString("mto_total_cp"), result.getString("cod_moneda"),
                            result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
                            result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
                            result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
                            result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
                            result.getInt("ind_editable"), result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
                            result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
                            result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
                            result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
                            result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
                            result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif")));
                }
            }

            return list;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Runs the 115 check against COMPCOMPARA: receipts with a positive base whose RUC, period and
     * CAR have no COMPCOMPARA row. An empty list means every such receipt has a partner.
     */
    public List<PropComp> listaPropuestaInconsistencia115Compara(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            List<PropComp> list = new ArrayList<>();
            String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_115_COMPARA;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo);
            LOGGER.info("sentencia <listaPropuestaInconsistencia115Compara> ==> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    list.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"), result.getString("cod_tipo_cdp"),
                            result.getString("num_serie_cdp"), result.getString("num_cdp"), result.getString("num_ticket"),
                            result.getInt("num_operacion"), result.getInt("num_registro"), result.getString("cod_tipo_carga"),
                            result.getString("cod_situacion"), result.getString("fec_emision"), result.getString("fec_venc_pag"),
                            result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
                            result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_isc"),
                            result.getString("mto_bi_ivap"), result.getString("mto_ivap"), result.getString("mto_icbp"),
                            result.getString("mto_otros_trib"), result.getString("mto_total_cp"), result.getString("cod_moneda"),
                            result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
                            result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
                            result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
                            result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
                            result.getInt("ind_editable"), result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
                            result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
                            result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
                            result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
                            result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
                            result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif")));
                }
            }

            return list;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Runs the 103 check against COMPCOMPARA: receipts with a base of zero or less, outside types
     * '50', '52' and '53', that have no COMPCOMPARA partner.
     */
    public List<PropComp> listaPropuestaInconsistencia103Compara(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            List<PropComp> list = new ArrayList<>();
            String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_103_COMPARA;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo);
            LOGGER.info("sentencia <listaPropuestaInconsistencia103Compara> ==> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    list.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"), result.getString("cod_tipo_cdp"),
                            result.getString("num_serie_cdp"), result.getString("num_cdp"), result.getString("num_ticket"),
                            result.getInt("num_operacion"), result.getInt("num_registro"), result.getString("cod_tipo_carga"),
                            result.getString("cod_situacion"), result.getString("fec_emision"), result.getString("fec_venc_pag"),
                            result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
                            result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_isc"),
                            result.getString("mto_bi_ivap"), result.getString("mto_ivap"), result.getString("mto_icbp"),
                            result.getString("mto_otros_trib"), result.getString("mto_total_cp"), result.getString("cod_moneda"),
                            result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
                            result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
                            result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
                            result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
                            result.getInt("ind_editable"), result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
                            result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
                            result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
                            result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
                            result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
                            result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif")));
                }
            }

            return list;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Returns the absolute count gap from the 105 COMPCOMPARA template. The query yields one row,
     * so DIFERENCIA is read once; the default of 0 only stands if no row arrives.
     */
    public Integer diferenciaPropuestaInconsistencia105Compara(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_105_COMPARA;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo);
            LOGGER.info("sentencia <diferenciaPropuestaInconsistencia105Compara> ==> " + sentencia);
            Integer diferencia = 0;
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    diferencia = result.getInt("DIFERENCIA");
                }
            }
            return diferencia;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Returns the absolute gap in total amounts against COMPCOMPARA. The value is read as text and
     * turned into a BigDecimal, so no precision is lost through a double.
     */
    public BigDecimal diferenciaPropuestaInconsistencia108Compara(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_108_COMPARA;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo);
            LOGGER.info("sentencia <diferenciaPropuestaInconsistencia108Compara> ==> " + sentencia);
            String diferencia = "0";
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    diferencia = result.getString("DIFERENCIA_TOTAL_CP");
                }
            }
            // Rounds half up to Constantes.DOS_DECIMALES places. If that constant holds 2, a gap
            // of 100.255 becomes 100.26 and 100.254 becomes 100.25.
            return new BigDecimal(diferencia).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Runs the 115 check against COMPLIBRO: receipts with a positive base that have no partner
     * among rows of register type 3, book '140000' and an empty NUM_AJUSTE_POSTERIOR.
     */
    public List<PropComp> listaPropuestaInconsistencia115(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            List<PropComp> list = new ArrayList<>();
            String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_115;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo);
            LOGGER.info("sentencia <listaPropuestaInconsistencia115> ==> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    list.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"), result.getString("cod_tipo_cdp"),
                            result.getString("num_serie_cdp"), result.getString("num_cdp"), result.getString("num_ticket"),
                            result.getInt("num_operacion"), result.getInt("num_registro"), result.getString("cod_tipo_carga"),
                            result.getString("cod_situacion"), result.getString("fec_emision"), result.getString("fec_venc_pag"),
                            result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
                            result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_isc"),
                            result.getString("mto_bi_ivap"), result.getString("mto_ivap"), result.getString("mto_icbp"),
                            result.getString("mto_otros_trib"), result.getString("mto_total_cp"), result.getString("cod_moneda"),
                            result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
                            result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
                            result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
                            result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
                            result.getInt("ind_editable"), result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
                            result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
                            result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
                            result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
                            result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
                            result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif")));
                }
            }

            return list;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Runs the 103 check against COMPLIBRO with the same partner rules, for receipts with a base
     * of zero or less outside CDP types '50', '52' and '53'.
     */
    public List<PropComp> listaPropuestaInconsistencia103(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            List<PropComp> list = new ArrayList<>();
            String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_103;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo);
            LOGGER.info("sentencia <listaPropuestaInconsistencia103> ==> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    list.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_car"), result.getString("cod_tipo_cdp"),
                            result.getString("num_serie_cdp"), result.getString("num_cdp"), result.getString("num_ticket"),
                            result.getInt("num_operacion"), result.getInt("num_registro"), result.getString("cod_tipo_carga"),
                            result.getString("cod_situacion"), result.getString("fec_emision"), result.getString("fec_venc_pag"),
                            result.getString("num_cpd_rang_final"), result.getString("cod_tipo_doc_ident"), result.getString("num_doc_identidad"),
                            result.getString("nom_razsocial_clien"), result.getString("mto_val_fact_expo"), result.getString("mto_bi_gravada"),
                            result.getString("mto_dscto_bi"), result.getString("mto_igv"), result.getString("mto_dscto_igv"),
                            result.getString("mto_exonerado"), result.getString("mto_inafecto"), result.getString("mto_isc"),
                            result.getString("mto_bi_ivap"), result.getString("mto_ivap"), result.getString("mto_icbp"),
                            result.getString("mto_otros_trib"), result.getString("mto_total_cp"), result.getString("cod_moneda"),
                            result.getString("mto_tipo_cambio"), result.getString("cod_id_proyecto"), result.getString("cod_estado_comprobante"),
                            result.getString("ind_oper_gratuita"), result.getString("mto_valor_op_gratuitas"), result.getString("mto_valor_fob"),
                            result.getString("ind_tipo_operacion"), result.getInt("num_inconsistencia"), result.getString("num_cdp_asoc_dam"),
                            result.getString("mto_porc_participa"), result.getString("mto_val_fob_dolar"), result.getString("cod_tipo_motivo_nota"),
                            result.getInt("ind_editable"), result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"),
                            result.getString("des_campo_libre_3"), result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"),
                            result.getString("des_campo_libre_6"), result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"),
                            result.getString("des_campo_libre_9"), result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"),
                            result.getString("des_campo_libre_12"), result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"),
                            result.getString("des_campo_libre_15"), result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif")));
                }
            }

            return list;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Returns DIFERENCIA from the 105 COMPLIBRO template: the unsigned difference between the
     * receipt counts of the two sides.
     */
    public Integer diferenciaPropuestaInconsistencia105(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_105;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo);
            LOGGER.info("sentencia <diferenciaPropuestaInconsistencia105> ==> " + sentencia);
            Integer diferencia = 0;
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    diferencia = result.getInt("DIFERENCIA");
                }
            }
            return diferencia;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Same rounding as the COMPCOMPARA form, applied to the COMPLIBRO total gap. The CASE guards
     * in the template ensure the text read is a number, never NULL.
     */
    public BigDecimal diferenciaPropuestaInconsistencia108(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            String sentencia = Q_LISTA_PROPUESTA_INCONSISTENCIA_108;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo);
            LOGGER.info("sentencia <diferenciaPropuestaInconsistencia108> ==> " + sentencia);
            String diferencia = "0";
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    diferencia = result.getString("DIFERENCIA_TOTAL_CP");
                }
            }
            return new BigDecimal(diferencia).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Sums the period's situation-1 receipts that have an exchange rate, one result per CDP type,
     * returned through the aggregate PropComp constructor with the receipt count. Three type-01
     * receipts and two type-03 receipts give two entries, with counts 3 and 2. Receipts without a
     * rate are left out of both the counts and the sums.
     */
    public List<PropComp> consolidadoResumenPorTipoCDP(String numRuc, String periodo, Connection conexion)
            throws ExceptionBD {
        try {
            List<PropComp> lista = new ArrayList<>();
            // numRuc is quoted and periodo bare. The CRLF breaks only shape the logged text.
            String sentencia = "SELECT C.NUM_RUC, C.PER_PERI_TRIBUTA, C.COD_TIPO_CDP, COUNT(1) CNT_DOCUMENTOS, \r\n"
                    + "SUM(C.MTO_VAL_FACT_EXPO) MTO_VAL_FACT_EXPO,\r\n"
                    + "SUM(C.MTO_BI_GRAVADA) MTO_BI_GRAVADA,\r\n"
                    + "SUM(C.MTO_DSCTO_BI) MTO_DSCTO_BI, SUM(C.MTO_IGV) MTO_IGV, \r\n"
                    + "SUM(C.MTO_DSCTO_IGV) MTO_DSCTO_IGV, SUM(C.MTO_EXONERADO) MTO_EXONERADO, \r\n"
                    + "SUM(C.MTO_INAFECTO) MTO_INAFECTO, SUM(C.MTO_ISC) MTO_ISC, SUM(C.MTO_BI_IVAP) MTO_BI_IVAP, \r\n"
                    + "SUM(C.MTO_IVAP) MTO_IVAP,SUM(MTO_ICBP) MTO_ICBP, SUM(C.MTO_OTROS_TRIB) MTO_OTROS_TRIB,\r\n"
                    + "SUM(C.MTO_TOTAL_CP) MTO_TOTAL_CP\r\n"
                    + "FROM PROPCOMP C\r\n"
                    + "WHERE C.MTO_TIPO_CAMBIO IS NOT NULL AND \r\n"
                    + "C.COD_SITUACION = '1' AND\r\n"
                    + "C.NUM_RUC = '" + numRuc + "' AND\r\n"
                    + "C.PER_PERI_TRIBUTA = " + periodo + "\r\n"
                    + "GROUP BY C.NUM_RUC, C.PER_PERI_TRIBUTA, C.COD_TIPO_CDP";
            LOGGER.info("sentencia <consolidadoResumenPorTipoCDP> ==> " + sentencia);
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    // The aggregate constructor takes the CDP type and the count where the CAR
                    // would go. Aliases such as CNT_DOCUMENTOS are read in lower case, which JDBC
                    // label lookup accepts.
                    lista.add(new PropComp(result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("cod_tipo_cdp"), result.getInt("cnt_documentos"), result.getString("mto_val_fact_expo"),
                            result.getString("mto_bi_gravada"), result.getString("mto_dscto_bi"), result.getString("mto_igv"),
                            result.getString("mto_dscto_igv"), result.getString("mto_exonerado"), result.getString("mto_inafecto"),
                            result.getString("mto_isc"), result.getString("mto_bi_ivap"), result.getString("mto_ivap"),
                            result.getString("mto_icbp"), result.getString("mto_otros_trib"), result.getString("mto_total_cp")));
                }
            }

            return lista;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Verifica la existencia de propuestas modificadas
     *
     * @param numRuc
     * @param periodo
     * @param conexion
     * @return true si existe alguna propuesta modificada
     * @throws ExceptionBD
     */
    public boolean verificarExistePropuestaModificada(String numRuc, String periodo, Connection conexion) throws ExceptionBD {
        try {

            String sentencia = Q_EXISTE_PROPUESTA_MODIFICADA;
            sentencia = sentencia.replace(P_NUM_RUC, numRuc)
                    .replace(P_PER_PERI_TRIBUTA, periodo);
            LOGGER.debug("sentencia <verificarExistePropuestaModificada> ==> " + sentencia);
            // The empty string is the not-found value. No row leaves it empty and gives false; any
            // row stores its CAR here and gives true.
            String diferencia = "";
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    diferencia = result.getString("cod_car");
                }
            }
            return diferencia.length() > 0;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Verifica la existencia de una propuesta con el codigo CAR indicado
     *
     * @param codCar
     * @param conexion
     * @return true si la propuesta existe
     * @throws ExceptionBD
     */
    public boolean verificarExistePropuesta(String codCar, Connection conexion) throws ExceptionBD {
        try {

            String sentencia = Q_EXISTE_PROPUESTA;
            sentencia = sentencia.replace(P_COD_CAR, codCar);
            LOGGER.debug("sentencia <verificarExistePropuesta> ==> " + sentencia);
            // VALID is 1 on every matching row, so any match makes the result true, and no match
            // leaves 0 and false.
            int diferencia = 0;
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    diferencia = result.getInt("VALID");
                }
            }
            return diferencia > 0;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Cuenta las lineas cargadas del archivo TXT
     *
     *
     * @param conexion
     * @return cantidad de linea
     * @throws ExceptionBD
     */
    public Integer contarLineasArchivoTXT(Connection conexion) throws ExceptionBD {
        try {

            // COMPTXT is counted whole, with no RUC or period filter, so the figure covers every
            // line currently in that table.
            String sentencia = Q_COUNT_ARCHIVOTXT;
            LOGGER.info("sentencia <contarLineasArchivoTXT> ==> " + sentencia);
            Integer total = 0;
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    // COUNT returns one row; the default of 0 only covers the case of no row
                    // arriving.
                    total = result.getInt(ROW_COUNT);
                }
            }
            return total;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }

    /**
     * Returns the total amount and the row count of a whole table as text in the form
     * amount|count. tipo 1 selects PROPCOMP, and any other value selects COMPLIBRO, so 0 and 2
     * both mean COMPLIBRO.
     */
    public String totalesComprobantes(Connection conexion, int tipo) throws ExceptionBD {
        try {
            String sentencia = "";
            if (tipo == 1) {
                sentencia = Q_TOTALES_PROPUESTA.replace("[TABLA]", "PROPCOMP");
            } else {
                sentencia = Q_TOTALES_PROPUESTA.replace("[TABLA]", "COMPLIBRO");
            }
            LOGGER.info("sentencia <totalesComprobantes> ==> " + sentencia);
            // Default used only if no row arrives. An aggregate without GROUP BY returns one row,
            // so the query result normally replaces it. For 10 rows summing to 2500.00, the text
            // is the driver's rendering of the sum, a bar, then 10, such as 2500.00|10.
            String val = "0.0|0";
            try (PreparedStatement sqlQuery = conexion.prepareStatement(sentencia);
                    ResultSet result = sqlQuery.executeQuery()) {
                while (result.next()) {
                    val = result.getString("MTO_TOTAL") + "|";
                    val += result.getString("CANT_TOTAL");
                }
            }
            return val;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }
}
