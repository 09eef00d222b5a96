/*
 * Reads and writes the PROPCOMPACT, PROPCOMPORI, DOCUMODPROPACT, PROPCOMPACTCASILLA and
 * NODOMICILIADOS tables over a JDBC Connection that each caller passes in and keeps ownership of.
 * The shared INSTANCE holds no instance fields, so its state lives in the static SQL templates and
 * in the database. Query methods bind values to a PreparedStatement and map each ResultSet row
 * into a PropCompAct, PropCompOri or DocModPropAct builder. Bulk writers turn auto-commit off,
 * batch rows, execute each Constantes.CTD_ENTIDADES_BATCH rows and after the last, then restore
 * auto-commit in finally. The export methods run nothing and return SQL text with a #{campos}
 * token left for the caller to fill; insertar and migrarCasillaCP copy proposal rows into
 * COMPLIBRO and COMPLIBROCASILLA.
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import java.sql.SQLException;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompOri;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import java.math.RoundingMode;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompActCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import java.util.Collections;

public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);
    /**
     * Fixes the serialization version for this Serializable class, so a serialized instance stays
     * readable across builds whose serialized form is otherwise compatible.
     */
    private static final long serialVersionUID = 3970657406177262767L;
    /**
     * Shared instance built when the class loads; every method receives its Connection as an
     * argument, so this object never holds a connection, transaction or cursor of its own.
     */
    public static final PropuestaRCEDAO INSTANCE = new PropuestaRCEDAO();

    /**
     * Paging suffix whose [LIMIT] and [OFFSET] tokens are replaced as text; listaPropuestaxAceptar
     * appends this same text and swaps in its Integer arguments, so limit 50 and offset 100 give "
     * LIMIT 50  OFFSET 100 ", which skips 100 rows and returns the next 50.
     */
    public static final String Q_ADD_PAGINADO = " LIMIT [LIMIT]  OFFSET [OFFSET] ";

    /**
     * Template form of the paged search, with bracket tokens placed inside quotes. COD_CLASE is
     * '0' when the row has no inconsistencies, otherwise the smallest COD_CLASE among INCONSIST
     * rows of the same RUC, period and CAR that have the requested origin, estado '1' and type '2'
     * or '3'. The left join adds the fields of the modified document numbered 1, which are null
     * when the CAR has none. buscar runs an equivalent text with ? placeholders.
     */
    public static final String Q_BUSQUEDA_CP = "SELECT prop.*, CASE prop.NUM_INCONSISTENCIAS WHEN 0 THEN '0' ELSE "
            + "(SELECT MIN(i.COD_CLASE) FROM INCONSIST i where i.NUM_RUC = prop.NUM_RUC AND i.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA "
            + "and i.COD_CAR = prop.COD_CAR and i.COD_ORIGEN = '[COD_ORIGEN]'  and i.COD_ESTADO = '1' and i.COD_TIPO_INCONSIS in ('2','3')) END COD_CLASE, "
            + "doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD "
            + "FROM PROPCOMPACT prop left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.COD_LIBRO = prop.COD_LIBRO "
            + "AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    /**
     * All columns of the COD_SITUACION '1' rows for one RUC, period and inclusion indicator;
     * unlike Q_BUSQUEDA_CP it keeps rows whose IND_OPER_GRATUITA is '1'. listaPropuesta runs the
     * same filter with three bound parameters instead of these tokens.
     */
    public static final String Q_LISTA_CP = "SELECT * FROM PROPCOMPACT prop "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    /**
     * Carries two token styles: #{campos} is left for the export caller to replace with an output
     * column list, while the bracket tokens take the filter values. exportar produces this same
     * text with the brackets already filled and the optional filters appended.
     */
    public static final String Q_EXPORTAR_CP = "SELECT #{campos} FROM PROPCOMPACT prop "
            + "left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA "
            + "and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    /**
     * Export template that adds conditions on COD_TIPO_CARGA and FEC_MODIF to the base filter;
     * validarPropuesta builds its own inline text in which those conditions are wrapped as ((type
     * '1' with FEC_MODIF set) or type '2' or '3').
     */
    public static final String Q_EXPORTAR_VALIDAR_PROPUESTA = "SELECT #{campos} FROM PROPCOMPACT prop "
            + "left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA "
            + "and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' AND prop.COD_TIPO_CARGA = '1' AND prop.FEC_MODIF IS NOT NULL "
            + "OR prop.COD_TIPO_CARGA IN ('2','3') ";

    /**
     * Same export shape as Q_EXPORTAR_VALIDAR_PROPUESTA but without any load-type condition and,
     * like it, without the IND_OPER_GRATUITA filter, so gratuitous rows are included.
     */
    public static final String Q_EXPORTAR_VALIDAR_PROPUESTAND = "SELECT #{campos} FROM PROPCOMPACT prop "
            + "left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA "
            + "and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]'";

    /**
     * Count template whose WHERE matches the base filter of Q_BUSQUEDA_CP; the count is aliased
     * ROW_COUNT, which is the label totalRegistros reads from its own equivalent statement.
     */
    public static final String Q_COUNT_CP = "SELECT COUNT(1) ROW_COUNT FROM PROPCOMPACT prop "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    /**
     * The %s is filled by String.format with the IN list; eliminar puts one ? per CAR code there,
     * so two codes give "IN (?,?)" and the bind positions run RUC at 1, period at 2, codes from 3
     * onward.
     */
    public static final String Q_ELIMINAR_CP = "DELETE FROM PROPCOMPACT WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)";

    /**
     * Six positional parameters: the three SET values first, then RUC, period and CAR;
     * editarPorIndIncluExcluCar uses this exact text and binds in that order.
     */
    public static final String Q_EDITAR_CP = "UPDATE PROPCOMPACT SET IND_INCLU_EXCLU_CAR = ?, COD_USUMODIF = ? , FEC_MODIF = ? "
            + "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?";

    /**
     * The CASE makes MONTO 0 instead of the NULL that SUM returns when no row matches, so the
     * value can be parsed into a BigDecimal; resumenInconsistenciasComprobantes runs this base and
     * appends its own optional conditions after it.
     */
    public static final String Q_RESUMEN_INCONSIST_COMPROB = "SELECT COUNT(1) CANTIDAD, CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(MTO_TOTAL_CP) END  MONTO " +
            "FROM PROPCOMPACT WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' " +
            " AND  COD_SITUACION = '1' AND IND_OPER_GRATUITA <> '1' ";

    /**
     * Bracket tokens consumed by String.replace on the templates above; each must match the
     * template text exactly, brackets and case included, or the token stays in the SQL unreplaced.
     */
    public static final String PARAM_LIMIT = "[LIMIT]";
    public static final String PARAM_OFFSET = "[OFFSET]";
    /**
     * [COD_ORIGEN] appears only inside the inconsistency subquery of Q_BUSQUEDA_CP.
     */
    public static final String PARAM_COD_ORIGEN = "[COD_ORIGEN]";
    public static final String PARAM_NUM_RUC = "[NUM_RUC]";
    public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
    public static final String PARAM_IND_INCLU_EXCLU_CAR = "[IND_INCLU_EXCLU_CAR]";
    /**
     * [COD_LIBRO] is used by the 331 and 334 difference templates and by
     * Q_EXPORTAR_DESCARGA_CAR_NO_DOMIC.
     */
    public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";
    public static final String PARAM_COD_MONEDA = "[COD_MONEDA]";
    public static final String PARAM_COD_CAR = "[COD_CAR]";
    /**
     * [COD_ESTADO] is used only in Q_EXPORTAR_DESCARGA_CAR_NO_DOMIC, where it sits inside quotes.
     */
    public static final String PARAM_COD_ESTADO = "[COD_ESTADO]";
    /**
     * [FEC_EMISION] is compared, inside quotes, with PROPCOMPACT.FEC_EMISION in one UNION branch
     * and with DOCUMODPROPACT.FEC_EMISION_MOD in the other of the VACIOS templates.
     */
    public static final String PARAM_FEC_EMISION = "[FEC_EMISION]";
    /**
     * [COD_TIPO_REGIST], [COD_USUREGIS] and [FEC_REGIS] become constant output columns in
     * Q_LISTAR_PROPUESTA and Q_LISTAR_CASILLA rather than filters.
     */
    public static final String PARAM_COD_TIPO_REGIST = "[COD_TIPO_REGIST]";
    public static final String PARAM_COD_USUREGIS = "[COD_USUREGIS]";
    public static final String PARAM_FEC_REGIS = "[FEC_REGIS]";
    /**
     * [NUM_INCONSISTENCIAS] sits unquoted in Q_UPDATE_INCONS_MASIVO, so the replacement text
     * becomes part of the addition itself.
     */
    public static final String PARAM_NUM_INCONSISTENCIAS = "[NUM_INCONSISTENCIAS]";
    /**
     * Named with a P_ prefix unlike the PARAM_ constants, but it holds the [NUM_AJUSTE_POSTERIOR]
     * token used in Q_LISTAR_PROPUESTA, Q_LISTAR_CASILLA and the 331 and 334 templates.
     */
    public static final String P_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";

    /**
     * Three ? parameters: RUC, period and inclusion indicator. COALESCE turns a group whose sum is
     * NULL into 0, which lets consolidadoResumenPorTipoCDP, running the same text, parse every sum
     * with new BigDecimal.
     */
    public final static String Q_RESUMEN_CP
            = "SELECT COD_TIPO_CDP,COUNT(1) CNT_DOCUMENTOS,COALESCE(SUM(MTO_BI_GRAVADA_DG),0) MTO_BI_GRAVADA_DG,COALESCE(SUM(MTO_IGV_DG),0) MTO_IGV_DG,COALESCE(SUM(MTO_BI_GRAVADA_DGNG),0) MTO_BI_GRAVADA_DGNG,COALESCE(SUM(MTO_IGV_DGNG),0) MTO_IGV_DGNG,COALESCE(SUM(MTO_BI_GRAVADA_DNG),0) MTO_BI_GRAVADA_DNG,COALESCE(SUM(MTO_IGV_DNG),0) MTO_IGV_DNG,COALESCE(SUM(MTO_VALOR_ADQ_NG),0) MTO_VALOR_ADQ_NG,COALESCE(SUM(MTO_ISC),0) MTO_ISC,COALESCE(SUM(MTO_ICBP),0) MTO_ICBP,COALESCE(SUM(MTO_OTROS_TRIB),0) MTO_OTROS_TRIB,COALESCE(SUM(MTO_IMB),0) MTO_IMB,COALESCE(SUM(MTO_TOTAL_CP),0) MTO_TOTAL_CP FROM PROPCOMPACT WHERE NUM_RUC= ? AND PER_PERI_TRIBUTA= ? AND COD_SITUACION='1' AND IND_OPER_GRATUITA<> '1' AND IND_INCLU_EXCLU_CAR= ? GROUP BY COD_TIPO_CDP";

    /**
     * Export template with no join and no IND_OPER_GRATUITA filter; exportarDescargaCAR produces
     * this text with its three values quote-doubled.
     */
    public final static String Q_EXPORTAR_DESCARGA_CAR
            = "SELECT #{campos} FROM PROPCOMPACT prop "
            + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' "
            + "and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ";

    //TIPO DE CAMBIO

    /*CAMBIO MASIVO DE TIPO DE CAMBIO*/
    public final static String Q_LISTA_TC_MASIVO_MN = "SELECT DISTINCT p.FEC_EMISION as FEC_EMISION, p.COD_MONEDA "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA <> '[COD_MONEDA]' "
            + "AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND p.MTO_TIPO_CAMBIO IS NULL "
            + "OR p.MTO_TIPO_CAMBIO = '' "
            + "UNION ALL "
            + "SELECT DISTINCT strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA <> '[COD_MONEDA]' "
            + "AND P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' "
            + "AND d.FEC_EMISION_MOD IS NOT NULL";

    /**
     * Per-date template: [COD_MONEDA] and [FEC_EMISION] pick rows of one currency and one date,
     * compared against PROPCOMPACT.FEC_EMISION for CDP types other than '07' and '87' and against
     * DOCUMODPROPACT.FEC_EMISION_MOD for those two types. [PER_PERI_TRIBUTA] is unquoted here, so
     * the period is substituted as a bare value. listaTipoCambioMasivoVacioMN runs a
     * parameter-bound text with the same two branches.
     */
    public final static String Q_LISTA_TC_MASIVO_VACIOS_MN = "SELECT * "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] "
            + "AND p.COD_MONEDA = '[COD_MONEDA]' AND p.FEC_EMISION = '[FEC_EMISION]' AND P.COD_TIPO_CDP "
            + "NOT IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' "
            + "UNION ALL "
            + "SELECT p.* "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d "
            + "ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA ='[COD_MONEDA]' "
            + "AND d.FEC_EMISION_MOD = '[FEC_EMISION]'AND P.COD_TIPO_CDP IN('07','87') "
            + "AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' AND d.FEC_EMISION_MOD IS NOT NULL";

    /**
     * String.format template: the three %s take RUC, period and currency in that order, and the
     * period's %s has no quotes around it. exportarTipoCambioMasivo builds the same text.
     */
    public final static String Q_EXPORTAR_TC_MASIVO = "SELECT DISTINCT #{campos} "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '%s' AND p.PER_PERI_TRIBUTA = %s AND "
            + "p.COD_MONEDA <> '%s' AND P.COD_TIPO_CDP NOT IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL";

    /**
     * Variant for CDP types '07' and '87' that joins DOCUMODPROPACT on RUC and period and keeps
     * only rows whose joined FEC_EMISION_MOD is set; exportarTipoCambioMasivoNota builds the same
     * text.
     */
    public final static String Q_EXPORTAR_TC_MASIVO_NOTA = "SELECT DISTINCT #{campos} "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d "
            + "ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '%s' AND p.PER_PERI_TRIBUTA = %s AND p.COD_MONEDA <> '%s' AND "
            + "P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL AND d.FEC_EMISION_MOD IS NOT NULL";

    /**
     * The MTO_TIPO_CAMBIO IS NULL guard leaves rows that already have a rate untouched, so sending
     * the same list a second time changes nothing for rows the first run filled.
     */
    public final static String Q_UPDATE_TC_MASIVO_MN = "UPDATE PROPCOMPACT SET MTO_TIPO_CAMBIO = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? "
            + " AND FEC_EMISION = ? AND COD_MONEDA = ? AND IND_INCLU_EXCLU_CAR = ? AND MTO_TIPO_CAMBIO IS NULL";

    /**
     * Adds to the stored count instead of replacing it: with a stored 2 and the token replaced by
     * 3 the row ends with 5.
     */
    public final static String Q_UPDATE_INCONS_MASIVO= "UPDATE PROPCOMPACT set NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + [NUM_INCONSISTENCIAS] where NUM_RUC = ? and PER_PERI_TRIBUTA = ? and "
            + "COD_CAR = ? ";

    /**
     * Unlike Q_UPDATE_TC_MASIVO_MN there is no IS NULL guard, so the rate of the one CAR is
     * overwritten even when it already holds a value.
     */
    public final static String Q_UPDATE_TC_INDIVIDUAL_MN = "UPDATE PROPCOMPACT SET MTO_TIPO_CAMBIO = ? "
            + "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ?  AND COD_CAR = ? AND COD_MONEDA = ? "
            + "AND IND_INCLU_EXCLU_CAR = ?";

    //END TIPO DE CAMBIO

    /*OBTENER CP POR COD_CAR*/

    public final static String Q_OBTENER_CP_POR_CODCAR = "SELECT * FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' "
            + "AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_CAR = '[COD_CAR]' ";

    /**
     * Template reading the PROPCOMPORI row of one CAR; the period token is unquoted.
     * propCompOriPorCodCAR binds the same filter and can add the inclusion indicator.
     */
    public final static String Q_OBTENER_CP_ORI_POR_CODCAR = "SELECT * FROM PROPCOMPORI p WHERE p.NUM_RUC = '[NUM_RUC]' "
            + "AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_CAR = '[COD_CAR]' ";

    /**
     * Template reading the DOCUMODPROPACT rows of one CAR, with the period unquoted;
     * docuModPropCompActPorCodCAR binds the same three values.
     */
    public final static String Q_OBTENER_DOCUMODCP_POR_CODCAR = "SELECT * FROM DOCUMODPROPACT p WHERE p.NUM_RUC = '[NUM_RUC]' "
            + "AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_CAR = '[COD_CAR]' ";

    /**
     * Same shape as the MN list plus the two foreign-currency amount columns; since DISTINCT
     * covers all four columns, one date and currency appear once for each distinct pair of amounts
     * rather than once overall.
     */
    public final static String Q_LISTA_TC_MASIVO_ME = "SELECT DISTINCT p.FEC_EMISION as FEC_EMISION, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES  "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA <> '[COD_MONEDA]' "
            + "AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND p.MTO_TIPO_CAMBIO IS NULL "
            + "OR p.MTO_TIPO_CAMBIO = '' "
            + "UNION ALL "
            + "SELECT DISTINCT strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA <> '[COD_MONEDA]' "
            + "AND P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '' "
            + "AND d.FEC_EMISION_MOD IS NOT NULL";

    /**
     * Foreign-currency variant of the per-date template: the first branch also requires
     * COD_TIPO_CARGA '1', and both branches require both amount columns and the rate to be NULL.
     * listaTipoCambioMasivoVacioME binds the same conditions.
     */
    public final static String Q_LISTA_TC_MASIVO_VACIOS_ME = "SELECT * "
            + "FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] "
            + "AND p.COD_MONEDA = '[COD_MONEDA]' AND p.FEC_EMISION = '[FEC_EMISION]' AND P.COD_TIPO_CDP NOT IN('07','87') "
            + "AND P.COD_TIPO_CARGA ='1' AND P.MTO_CAMBIO_MONEDA_EXTRANJERA IS NULL AND P.MTO_CAMBIO_MONEDA_DOLARES IS NULL AND p.MTO_TIPO_CAMBIO IS NULL "
            + "UNION ALL "
            + "SELECT p.* "
            + "FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d "
            + "ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
            + "WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = [PER_PERI_TRIBUTA] AND p.COD_MONEDA ='[COD_MONEDA]' "
            + "AND d.FEC_EMISION_MOD = '[FEC_EMISION]' AND P.COD_TIPO_CDP IN('07','87') "
            + "AND P.MTO_CAMBIO_MONEDA_EXTRANJERA IS NULL AND P.MTO_CAMBIO_MONEDA_DOLARES IS NULL AND p.MTO_TIPO_CAMBIO IS NULL AND d.FEC_EMISION_MOD IS NOT NULL";

    /**
     * Projection that reshapes COD_SITUACION '1' PROPCOMPACT rows with IND_INCLU_EXCLU_CAR '2'
     * into the COMPLIBRO column order: the type, adjustment, registering user and date come from
     * tokens, and the modification user and date are NULL. insertar runs this selection with ?
     * placeholders.
     */
    public final static String Q_LISTAR_PROPUESTA = "SELECT NUM_RUC, '[COD_TIPO_REGIST]' COD_TIPO_REGIST,COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, COD_CAR, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, FEC_EMISION, FEC_VENC_PAG, NUM_CPD_RANG_FINAL, COD_TIPO_DOC_IDENT_PROVEEDOR, NUM_DOC_IDENTIDAD_PROVEEDOR, NOM_RAZSOCIAL_PROVEEDOR, COD_TIPO_CARGA, COD_SITUACION , COD_MONEDA, COD_ESTADO_COMPROBANTE,IND_OPER_GRATUITA , COD_TIPO_NOTA, IND_EDITABLE, PER_PERI_TRIBUTA, NUM_INCONSISTENCIAS, IND_INF_INCOMPLETA, IND_MODIFICADO_CONTRIBUYENTE, PLAZO_VISUALIZACION , IND_DETRACCION ,COD_CIIU, DES_CIIU, PORC_PARTICIPACION, COD_BBSS , COD_ID_PROYECTO, ANN_CDP, COD_DEP_ADUANERA, IND_FUENTE_CP , LIST_COD_INCONSISTENCIAS , LIS_NUM_CASILLA, POR_TASA_RETENCION, NUM_TICKET ,NUM_OPERACION, NUM_REGISTRO, NOM_ARCHIVO, DES_MENSAJE , IND_CARGA_TIPO_CAMBIO , MTO_CAMBIO_MONEDA_EXTRANJERA, MTO_CAMBIO_MONEDA_DOLARES, MTO_TIPO_CAMBIO, MTO_BI_GRAVADA_DG , MTO_IGV_DG, MTO_BI_GRAVADA_DGNG ,MTO_IGV_DGNG , MTO_BI_GRAVADA_DNG, MTO_IGV_DNG ,MTO_VALOR_ADQ_NG , MTO_ICBP, MTO_OTROS_TRIB ,MTO_TOTAL_CP, MTO_ISC, MTO_IMB, POR_TASA_IGV, DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3, DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6 ,  DES_CAMPO_LIBRE_7 , DES_CAMPO_LIBRE_8 , DES_CAMPO_LIBRE_9, DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15,  DES_CAMPO_LIBRE_16 , DES_CAMPO_LIBRE_17, DES_CAMPO_LIBRE_18, DES_CAMPO_LIBRE_19, DES_CAMPO_LIBRE_20, DES_CAMPO_LIBRE_21, DES_CAMPO_LIBRE_22, DES_CAMPO_LIBRE_23, DES_CAMPO_LIBRE_24, DES_CAMPO_LIBRE_25, DES_CAMPO_LIBRE_26, DES_CAMPO_LIBRE_27, DES_CAMPO_LIBRE_28 , DES_CAMPO_LIBRE_29, DES_CAMPO_LIBRE_30, DES_CAMPO_LIBRE_31, DES_CAMPO_LIBRE_32, DES_CAMPO_LIBRE_33, DES_CAMPO_LIBRE_34, DES_CAMPO_LIBRE_35, DES_CAMPO_LIBRE_36, DES_CAMPO_LIBRE_37, DES_CAMPO_LIBRE_38, DES_CAMPO_LIBRE_39, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS, NULL AS COD_USUMODIF, NULL AS FEC_MODIF FROM PROPCOMPACT WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_SITUACION = '1' and IND_INCLU_EXCLU_CAR = '2' ";

    /**
     * Has no WHERE clause; RUC, type, adjustment, period, user and date are constant columns while
     * COD_LIBRO, COD_CAR, NUM_CASILLA and the modification columns come from the source rows.
     * migrarCasillaCP's bound form adds a filter on RUC and period.
     */
    public final static String Q_LISTAR_CASILLA = "SELECT '[NUM_RUC]' NUM_RUC,'[COD_TIPO_REGIST]' COD_TIPO_REGIST, COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, '[PER_PERI_TRIBUTA]' PER_PERI_TRIBUTA, COD_CAR, NUM_CASILLA, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS , COD_USUMODIF , FEC_MODIF FROM PROPCOMPACTCASILLA ";

    /**
     * Same %s IN-list pattern as Q_ELIMINAR_CP, applied to PROPCOMPACTCASILLA; eliminarCasillaCP
     * fills it with one ? per value.
     */
    public final static String Q_ELIMINAR_CASILLA = "DELETE FROM PROPCOMPACTCASILLA WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)";

    /**
     * Absolute gap between two row counts: PROPCOMPACT rows of the RUC, period and book, and
     * COMPLIBRO rows of the same values plus register type and adjustment number, returned as
     * DIFERENCIA.
     */
    public final static String Q_LISTA_PROPUESTA_INCONSISTENCIA_331 = "SELECT ABS((SELECT COUNT(*) FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND p.COD_LIBRO = '[COD_LIBRO]')  - (SELECT COUNT(*) FROM COMPLIBRO c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND c.COD_TIPO_REGIST = '[COD_TIPO_REGIST]' AND c.COD_LIBRO = '[COD_LIBRO]' AND c.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]')) AS DIFERENCIA";

    /**
     * Absolute gap between the MTO_TOTAL_CP sums of the same two row sets; each CASE yields 0 for
     * an empty side, and the result alias is written as a quoted name.
     */
    public final static String Q_LISTA_PROPUESTA_INCONSISTENCIA_334 =
            "SELECT ABS((SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(p.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM PROPCOMPACT p WHERE p.NUM_RUC = '[NUM_RUC]' AND p.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND p.COD_LIBRO = '[COD_LIBRO]') - (SELECT CASE WHEN COUNT(1) = 0 THEN 0 "
                    + "ELSE SUM(c.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM COMPLIBRO c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND c.COD_TIPO_REGIST = '[COD_TIPO_REGIST]' "
                    + "AND c.COD_LIBRO = '[COD_LIBRO]' AND c.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]')) AS 'DIFERENCIA_TOTAL_CP'";
    /**
     * Deletes all PROPCOMPACT rows of one RUC, book, period and inclusion indicator;
     * eliminarPorMigra uses the same text.
     */
    public final static String Q_ELIMINAR_MIGRAR = "DELETE FROM PROPCOMPACT WHERE NUM_RUC= ? AND COD_LIBRO = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?";

    /**
     * PROPCOMPORI counterpart of Q_ELIMINAR_MIGRAR, used in the same form by
     * eliminarPorMigraPropuestaOri.
     */
    public final static String Q_ELIMINAR_MIGRAR_PROP_ORI = "DELETE FROM PROPCOMPORI WHERE NUM_RUC= ? AND COD_LIBRO = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?";


    /**
     * Result labels of the 331 and 334 queries; the methods read these same names from their
     * ResultSets.
     */
    public final static String COL_DIFERENCIA = "DIFERENCIA";
    public final static String COL_DIFERENCIA_TOTAL_CP = "DIFERENCIA_TOTAL_CP";

    /**
     * Result labels of the summary query; resumenInconsistenciasComprobantes reads CANTIDAD as the
     * count and MONTO as the total.
     */
    public final static String COL_CANTIDAD = "CANTIDAD";
    public final static String COL_MONTO = "MONTO";

    /**
     * Template over NODOMICILIADOS with #{campos} for the output columns and four quoted tokens;
     * exportarDescargaCARNoDomic fills the tokens with the raw values it receives.
     */
    public final static String Q_EXPORTAR_DESCARGA_CAR_NO_DOMIC = "SELECT #{campos} FROM NODOMICILIADOS c WHERE c.NUM_RUC = '[NUM_RUC]' AND c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' " +
            "AND c.COD_ESTADO = '[COD_ESTADO]' ";

	
	
	/**
	 * Returns one page of PROPCOMPACT rows for a RUC, period and inclusion indicator, narrowed by
	 * whichever optional filters are non-empty and ordered by CDP type, series and number. The SQL
	 * text and the parametros list grow in step, so placeholder N is always bound to element N-1;
	 * any new filter must append its clause and its values together, in the same order.
	 * totalRegistros applies the same filters to count the rows.
	 */
	public List<PropCompAct> buscar(Connection conexion, String numRuc,
			String perPeriodoTributario,  int codTipoOpe, 
			String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin, String numDocAdquiriente,
			String codCar, String codTipoCDP, String serie, String numCp,
			String codInconsistencia, int page, int perPage,  
			String indIncluExcluCar, String codOrigenInconsistencia) throws ExceptionBD {

		try {

			List<PropCompAct> lista = new ArrayList<>();
			// The first ? sits in the SELECT list, inside the COD_CLASE subquery, which is why
			// codOrigenInconsistencia leads the parameter list before RUC, period and indicator;
			// moving that subquery would shift every later position.
			String strSentencia = "SELECT prop.*, CASE prop.NUM_INCONSISTENCIAS"
					+ " WHEN 0 THEN '0' ELSE"
					+ " (SELECT MIN(i.COD_CLASE) FROM INCONSIST i"
					+ " where i.NUM_RUC = prop.NUM_RUC"
					+ " AND i.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and i.COD_CAR = prop.COD_CAR"
					+ " and i.COD_ORIGEN = ? "
					+ " and i.COD_ESTADO = '1' and i.COD_TIPO_INCONSIS in ('2','3')) END COD_CLASE"
					 +", doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD"
					+ " FROM PROPCOMPACT prop left join DOCUMODPROPACT doc on "
					+ " doc.NUM_RUC = prop.NUM_RUC"
					+ " AND doc.COD_LIBRO = prop.COD_LIBRO"
					+ " AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR"
					+ " AND doc.NUM_DOCU_MOD = 1"
					+ " WHERE prop.NUM_RUC = ?"
					+ " AND prop.PER_PERI_TRIBUTA = ?"
					+ " and prop.COD_SITUACION = '1'"
					+ " AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = ? ";
			// Arrays.asList is wrapped in a new ArrayList because the optional filters below
			// append to this list, and a fixed-size Arrays.asList view would reject add.
			List<String> parametros = new ArrayList<>(Arrays.asList(codOrigenInconsistencia, numRuc,
					perPeriodoTributario, indIncluExcluCar));
			StringBuilder stb = new StringBuilder();
			// page counts from zero: page 0 starts at the first row, page 3 with perPage 20 skips
			// 60 rows.
			Integer offset = page * perPage;
			stb.append(strSentencia);
			// The amount range is added only when both bounds are non-empty; a single bound adds
			// nothing. BETWEEN includes both ends, so 100 to 200 keeps a total of exactly 200.
			if (!Util.isNullorEmptyString(montoDesde)
					&& !Util.isNullorEmptyString(montoHasta)) {
				stb.append("and prop.MTO_TOTAL_CP  BETWEEN ?    and ?  ");
				parametros.add(montoDesde);
				parametros.add(montoHasta);
			}
			// Same both-or-nothing rule for the emission-date range; the bounds go to the database
			// as given, with no parsing in Java, so they are compared with FEC_EMISION as stored.
			if (!Util.isNullorEmptyString(fecEmisionIni)
					&& !Util.isNullorEmptyString(fecEmisionFin)) {
				stb.append("and prop.FEC_EMISION  BETWEEN ?    and ?  ");
				parametros.add(fecEmisionIni);
				parametros.add(fecEmisionFin);
			}
			// Each exact-match filter below appends one clause and exactly one value, keeping
			// clause order and parameter order the same.
			if (!Util.isNullorEmptyString(codCar)) {
				stb.append("and prop.COD_CAR = ?  ");
				parametros.add(codCar);
			}
			// numDocAdquiriente is compared with the supplier identity document column
			// NUM_DOC_IDENTIDAD_PROVEEDOR.
			if (!Util.isNullorEmptyString(numDocAdquiriente)) {
				stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = ?  ");
				parametros.add(numDocAdquiriente);
			}
			if (!Util.isNullorEmptyString(codTipoCDP)) {
				stb.append("and prop.COD_TIPO_CDP = ?  ");
				parametros.add(codTipoCDP);
			}

			if (!Util.isNullorEmptyString(serie)) {
				stb.append("and prop.NUM_SERIE_CDP = ?  ");
				parametros.add(serie);
			}

			if (!Util.isNullorEmptyString(numCp)) {
				stb.append("and prop.NUM_CDP = ?  ");
				parametros.add(numCp);
			}

			// codInconsistencia is a comma-separated list of codes; pieces are not trimmed, so
			// "000, 101" yields " 101" with a leading space, which is a different code from "101".
			if (!Util.isNullorEmptyString(codInconsistencia)) {
				List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
				// "000" selects the records without inconsistencies
				if (tiposObservacion.contains("000")) {
					stb.append("and (prop.NUM_INCONSISTENCIAS = 0 ");
					// OR is written only when more codes follow: "000,101" yields "and
					// (prop.NUM_INCONSISTENCIAS = 0 OR EXISTS (...)) ", while "000" alone yields
					// "and (prop.NUM_INCONSISTENCIAS = 0 ) ".
					stb.append(tiposObservacion.size() > 1 ? "OR " : "");
				} else {
					// Without "000" the group opens with "AND (" and holds only the EXISTS, so
					// "101,102" gives "AND (EXISTS (... IN(?,?) ...)) ".
					stb.append("AND (");
				}
				// Drops every "000" entry, leaving only codes that must be looked up in INCONSIST.
				List<String> tiposObservacionSinNI = tiposObservacion.stream().filter(p -> !p.equals("000")).collect(Collectors.toList());
				if (tiposObservacionSinNI != null && !tiposObservacionSinNI.isEmpty()) {
					StringBuilder stbto = new StringBuilder();
					// Writes one ? per code, comma-separated, and appends each code to parametros
					// in the same pass, so the placeholder count and the value count cannot
					// differ.
					for(int i = 0; i < tiposObservacionSinNI.size(); i++) {
						if (i == 0) {
							stbto.append("?");
						} else if (i > 0) {
							stbto.append(",?");
						}
						parametros.add(tiposObservacionSinNI.get(i));
					}
					// EXISTS keeps a row when at least one INCONSIST row of the same RUC, period
					// and CAR carries one of the codes with estado '1' and the requested origin; a
					// row with several matching inconsistencies is still returned once.
					stb.append("EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR");
					stb.append(" AND B.COD_INCONSIS IN(" +  stbto + ")");
					stb.append(" AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = ?) ");
					// The origin is added a second time, after the codes, because its ? is the
					// last placeholder inside the EXISTS.
					parametros.add(codOrigenInconsistencia);
				}
				// Closes the parenthesis opened either by the "000" branch or by the "AND ("
				// branch.
				stb.append(") ");
		}
			// The ordering fixes which rows land on each page; "LIMIT offset,count" is the
			// two-number form, so offset 40 and perPage 20 give LIMIT 40,20, rows 41 to 60. Both
			// numbers are ints and go into the text directly.
			stb.append("ORDER BY prop.COD_TIPO_CDP, prop.NUM_SERIE_CDP, prop.NUM_CDP LIMIT " + offset + "," + perPage);

			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			// Every value, amounts and dates included, binds through setString; JDBC positions
			// start at 1, hence i + 1.
			for (int i = 0; i < parametros.size(); i++) {
				sentencia.setString(i + 1, parametros.get(i));
			}
			
			// Logs the text with its ? placeholders only; bound values do not appear in the log.
			LOGGER.info("SENTENCIA BUSCAR PROPUESTA : " + stb.toString());

			ResultSet rs = sentencia.executeQuery();

			// Maps each row into a PropCompAct; the amount columns are read as text and turned
			// into BigDecimal so their decimal digits are kept as stored.
			while (rs.next()) {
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
				// These amount columns must hold numbers: a NULL makes new BigDecimal throw
				// NullPointerException, which the catch turns into ExceptionBD, so one such row
				// fails the whole page instead of being skipped.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda = rs.getString("cod_moneda");
				// The three exchange-rate columns are optional: null or empty text maps to a null
				// BigDecimal instead of failing.
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				// getInt returns 0 for SQL NULL, so a missing count, indicator, operation or
				// record number reads as 0.
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				Integer ind_inclu_exclu_car = rs.getInt("ind_inclu_exclu_car");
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
				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal (rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb = new BigDecimal (rs.getString("mto_imb"));
				String  des_campo_libre_1 = rs.getString("des_campo_libre_1");
				String  des_campo_libre_2 = rs.getString("des_campo_libre_2");
				String  des_campo_libre_3 = rs.getString("des_campo_libre_3");
				String  des_campo_libre_4 = rs.getString("des_campo_libre_4");
				String  des_campo_libre_5 = rs.getString("des_campo_libre_5");
				String  des_campo_libre_6 = rs.getString("des_campo_libre_6");					
				String  des_campo_libre_7 = rs.getString("des_campo_libre_7");					
				String  des_campo_libre_8 = rs.getString("des_campo_libre_8");
				String  des_campo_libre_9 = rs.getString("des_campo_libre_9");
				String  des_campo_libre_10 = rs.getString("des_campo_libre_10");
				String  des_campo_libre_11 = rs.getString("des_campo_libre_11");					
				String  des_campo_libre_12 = rs.getString("des_campo_libre_12");
				String  des_campo_libre_13 = rs.getString("des_campo_libre_13");					
				String  des_campo_libre_14 = rs.getString("des_campo_libre_14");					
				String  des_campo_libre_15 = rs.getString("des_campo_libre_15");					
				String  des_campo_libre_16 = rs.getString("des_campo_libre_16");					
				String  des_campo_libre_17 = rs.getString("des_campo_libre_17");					
				String  des_campo_libre_18 = rs.getString("des_campo_libre_18");					
				String  des_campo_libre_19 = rs.getString("des_campo_libre_19");					
				String  des_campo_libre_20 = rs.getString("des_campo_libre_20");					
				String  des_campo_libre_21 = rs.getString("des_campo_libre_21");					
				String  des_campo_libre_22 = rs.getString("des_campo_libre_22");					
				String  des_campo_libre_23 = rs.getString("des_campo_libre_23");					
				String  des_campo_libre_24 = rs.getString("des_campo_libre_24");					
				String  des_campo_libre_25 = rs.getString("des_campo_libre_25");					
				String  des_campo_libre_26 = rs.getString("des_campo_libre_26");					
				String  des_campo_libre_27 = rs.getString("des_campo_libre_27");					
				String  des_campo_libre_28 = rs.getString("des_campo_libre_28");					
				String  des_campo_libre_29 = rs.getString("des_campo_libre_29");					
				String  des_campo_libre_30 = rs.getString("des_campo_libre_30");					
				String  des_campo_libre_31 = rs.getString("des_campo_libre_31");					
				String  des_campo_libre_32 = rs.getString("des_campo_libre_32");					
				String  des_campo_libre_33 = rs.getString("des_campo_libre_33");					
				String  des_campo_libre_34 = rs.getString("des_campo_libre_34");					
				String  des_campo_libre_35 = rs.getString("des_campo_libre_35");					
				String  des_campo_libre_36 = rs.getString("des_campo_libre_36");					
				String  des_campo_libre_37 = rs.getString("des_campo_libre_37");					
				String  des_campo_libre_38 = rs.getString("des_campo_libre_38");					
				String  des_campo_libre_39 = rs.getString("des_campo_libre_39");
				String  cod_usuregis = rs.getString("cod_usuregis");
				String  cod_usumodif = rs.getString("cod_usumodif");
				String  fec_regis = rs.getString("fec_regis");
				String  fec_modif = rs.getString("fec_modif");
				// cod_clase exists only because of the subquery in this SELECT list;
				// fec_emision_mod and the three *_mod values come from the left join and are null
				// when the CAR has no modified document numbered 1.
				String cod_clase = rs.getString("cod_clase");
				String fec_emision_mod = rs.getString("fec_emision_mod");
				String cod_tipo_cdp_mod = rs.getString("cod_tipo_cdp_mod");
				String num_serie_cdp_mod = rs.getString("num_serie_cdp_mod");
				String num_cdp_mod = rs.getString("num_cdp_mod");

				lista.add(PropCompAct.builder()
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
						.ind_inclu_exclu_car(ind_inclu_exclu_car)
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
						.cod_clase(cod_clase)
						.fec_regis(fec_regis)
						.fec_modif(fec_modif)
						.fec_emision_mod(fec_emision_mod)
						.cod_tipo_cdp_mod(cod_tipo_cdp_mod)
						.num_serie_cdp_mod(num_serie_cdp_mod)
						.num_cdp_mod(num_cdp_mod)
						.build()
						);

			}

			// An empty list means no row matched the filters or the page lies past the last row.
			return lista;
		} catch (Exception e) {
			// Any exception, SQLException or parse failure alike, is rethrown as ExceptionBD with
			// the original cause attached.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

    /**
     * Cuenta los registros de PROPCOMPACT que cumplen los filtros indicados.
     *
     * @param conexion             Conexion a BD.
     * @param numRuc               RUC.
     * @param perPeriodoTributario Periodo Tributario.
     * @param codTipoOpe           Código de Operación.
     * @param montoDesde           Monto mínimo del comprobante.
     * @param montoHasta           Monto máximo del comprobante.
     * @param fecEmisionIni        Fecha de emisión inicial.
     * @param fecEmisionFin        Fecha de emisión final.
     * @param numDocAdquiriente    Documento de identidad del proveedor.
     * @param codCar               Código CAR.
     * @param codTipoCDP           Tipo de CDP.
     * @param serie                Serie del CDP.
     * @param numCp                Número del CDP.
     * @param codInconsistencia    Códigos de inconsistencia separados por coma.
     * @param indIncluExcluCar     Indicador de inclusión/exclusión CAR para filtrar PROPCOMPACT.
     * @return cantidad de registros encontrados.
     * @throws ExceptionBD pinchado por parte de la base de datos.
     */
    public Integer totalRegistros(Connection conexion, final String numRuc,
                                  final String perPeriodoTributario, final int codTipoOpe,
                                  String montoDesde, String montoHasta, String fecEmisionIni,
                                  String fecEmisionFin, String numDocAdquiriente, String codCar,
                                  String codTipoCDP, String serie, String numCp,
                                  String codInconsistencia, String indIncluExcluCar)
            throws ExceptionBD {
        // Mirrors buscar's WHERE clause without the COD_CLASE subquery and without paging, so the
        // count covers all pages. indIncluExcluCar must not be null: equals on it throws
        // NullPointerException, which the catch reports as ExceptionBD.
        try {
            // Con indIncluExcluCar = "1" el codOrigen es 2, en otro caso 1.
            String codOrigen = indIncluExcluCar.equals("1") ? "2" : "1";
            // TIP: Sentencia base
            String strSentencia = "SELECT COUNT(1) ROW_COUNT FROM PROPCOMPACT prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = ? "
                    .replace("[COD_ORIGEN]", codOrigen);
            // Valores a enlazar en el orden de los parámetros de la sentencia
            List<String> parametros = new ArrayList<>();
            // Base values in placeholder order: RUC, period, indicator; the optional filters below
            // append after them.
            parametros.add(numRuc);
            parametros.add(perPeriodoTributario);
            parametros.add(indIncluExcluCar);
            // SB: almacenara la sentencia previa para modificar en cada if para filtrado
            StringBuilder stb = new StringBuilder();
            // Every optional filter below appends one clause to stb and its values to parametros,
            // keeping the same pairing that buscar uses.
            stb.append(strSentencia);
            //Filtro: rango de monto del comprobante
            if (montoDesde != null && !montoDesde.isEmpty()
                    && montoHasta != null && !montoHasta.isEmpty()) {
                // The amount range is applied only when both bounds are non-empty, as in buscar.
                stb.append("and prop.MTO_TOTAL_CP  BETWEEN ?   "
                        + " and ?  ");
                parametros.add(montoDesde);
                parametros.add(montoHasta);
            }
            //Filtro: fecha de Emisión o Emitida
            if (fecEmisionIni != null && !fecEmisionIni.isEmpty()
                    && fecEmisionFin != null && !fecEmisionFin.isEmpty()) {
                // The date range follows the same both-bounds rule and is compared as text.
                stb.append("and prop.FEC_EMISION  BETWEEN ?   "
                        + " and ?  ");
                parametros.add(fecEmisionIni);
                parametros.add(fecEmisionFin);
            }
            //Filtro: CAR
            if (codCar != null && !codCar.isEmpty()) {
                stb.append("and prop.COD_CAR = ?  ");
                parametros.add(codCar);
            }
            // FILTRO POR TIPO IDENTIFICACION (PROVEDOR ADQUIRIENTE )
            if (numDocAdquiriente != null && !numDocAdquiriente.isEmpty()) {
                stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = ?  ");
                parametros.add(numDocAdquiriente);
            }
            //Filtro: Tipo CDP
            if (codTipoCDP != null && !codTipoCDP.isEmpty()) {
                stb.append("and prop.COD_TIPO_CDP = ?  ");
                parametros.add(codTipoCDP);
            }
            //Filtro: Serie CDP
            if (serie != null && !serie.isEmpty()) {
                stb.append("and prop.NUM_SERIE_CDP = ?  ");
                parametros.add(serie);
            }
            //Filtro: Numero CDP
            if (numCp != null && !numCp.isEmpty()) {
                stb.append("and prop.NUM_CDP = ?  ");
                parametros.add(numCp);
            }
            // Filtro : TIPO DE OBSERVACIÓN
            if (codInconsistencia != null && !codInconsistencia.isEmpty()) {
                // Split without trimming, so spacing in the list becomes part of the code.
                List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
                // TIP: Si contiene NI, anexar la condicion
                if (tiposObservacion.contains("000")) {
                    // With "000" the group begins with the zero-inconsistency test, and OR follows
                    // only if the list has more than one element.
                    stb.append("and (prop.NUM_INCONSISTENCIAS = 0 ");
                    stb.append(tiposObservacion.size() > 1 ? "OR " : "");
                } else {
                    stb.append("AND (");
                }
                // Removes the "000" entries so only looked-up codes reach the IN list.
                List<String> tiposObservacionSinNI = tiposObservacion.stream().filter(p -> !p.equals("000")).collect(Collectors.toList());
                // TIP: Si hay códigos distintos de NI, anexar la segunda condicion
                if (tiposObservacionSinNI != null && !tiposObservacionSinNI.isEmpty()) {
                    // SB para la lista de códigos del IN
                    StringBuilder stbto = new StringBuilder();
                    // One ? per remaining code, each code appended to parametros in the same
                    // iteration.
                    for (int i = 0; i < tiposObservacionSinNI.size(); i++) {
                        if (i == 0) {
                            stbto.append("?");
                        } else if (i > 0) {
                            stbto.append(",?");
                        }
                        parametros.add(tiposObservacionSinNI.get(i));
                    }
                    // Here the origin is written into the text as a literal instead of a
                    // placeholder; it can only be "1" or "2" because it is derived above, and no
                    // value is added to parametros for it. buscar instead binds the origin its
                    // caller passes, so both agree when that caller follows the same indicator
                    // rule.
                    stb.append("EXISTS (SELECT NULL FROM INCONSIST B " +
                            "WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR " +
                            "AND B.COD_INCONSIS IN(" + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '" + codOrigen + "') ");
                }
                stb.append(") ");
            }
            PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
            for (int i = 0; i < parametros.size(); i++) {
                sentencia.setString(i + 1, parametros.get(i));
            }
            ResultSet rs = sentencia.executeQuery();
            // COUNT without GROUP BY returns one row, so the loop reads the count once; the
            // initial 0 remains only if no row comes back.
            int filas = 0;
            while (rs.next()) {
                filas = rs.getInt("ROW_COUNT");
            }
            return filas;
        } catch (Exception e) {
            // Same error wrapping as buscar, so callers handle one exception type for both the
            // count and the page.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    /**
     * Elimina de PROPCOMPACT los registros del RUC y periodo indicados para los códigos CAR dados.
     *
     * @param conexion             (obligatorio): Conexion a BD.
     * @param numRuc               (obligatorio): RUC.
     * @param perPeriodoTributario (obligatorio): Periódo Tributario.
     * @param codCar               (obligatorio): Códigos CAR para la cláusula IN.
     * @return true si se realizo la eliminación
     * @throws ExceptionBD
     */
    public boolean eliminar(Connection conexion,
                            final String numRuc, final String perPeriodoTributario,
                            final String codCar) throws ExceptionBD {
        // Deletes the PROPCOMPACT rows of a RUC and period whose CAR is in codCar, a comma list
        // whose items may carry single quotes. Returns true after the DELETE runs, including when
        // no row matched, since the update count is not read.
        try {
            // Sentencia de tipo de DELETE
            final List<String> codigosCar = codigosCar(codCar);
            // One ? per parsed code joined by commas, so ["001", "002"] gives "?,?". An empty
            // codCar still gives one empty code and one placeholder, because splitting an empty
            // string returns a single empty element.
            final String marcadores = codigosCar.stream().map(c -> "?").collect(Collectors.joining(","));
            final String sentencia = String.format("DELETE FROM PROPCOMPACT WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)", marcadores);
            // Preparar la sentencia
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                // Positions 1 and 2 take RUC and period; the CAR codes follow from position 3 in
                // list order.
                int i = 1;
                StatementHelper.setString(i++, ps, numRuc);
                StatementHelper.setString(i++, ps, perPeriodoTributario);
                for (String codigo : codigosCar) {
                    StatementHelper.setString(i++, ps, codigo);
                }
                // Logs the unformatted template, %s included, not the statement that was prepared.
                LOGGER.info("sentencia:DELETE FROM PROPCOMPACT WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)");
                // try-with-resources closes the statement once the update has run or thrown.
                ps.executeUpdate();
            }
            return true;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    /**
     * Splits a comma list of CAR codes, trims each piece and strips one pair of enclosing single
     * quotes, so both "'A', 'B'" and "A,B" give [A, B]. A lone quote character is kept because it
     * is shorter than two, and empty pieces are kept too, unlike separarLista, which drops them.
     */
    private static List<String> codigosCar(String codCar) {
        List<String> codigos = new ArrayList<>();
        for (String codigo : codCar.split(",")) {
            String valor = codigo.trim();
            if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
                valor = valor.substring(1, valor.length() - 1);
            }
            codigos.add(valor);
        }
        return codigos;
    }
	    
    /**
     * Overwrites every data column of the PROPCOMPACT row found by CAR, period and RUC with obj's
     * values, nulls included. cod_libro and the three key columns are not in the SET list and keep
     * their stored values. Returns true once executeUpdate finishes, whether or not a row matched.
     */
    public boolean editar(Connection conexion, PropCompAct obj) throws ExceptionBD  {
		try {
			SentenciaSet[] sentenciaSets;

			// The order of this SET list is the bind order: the contador sequence below must name
			// the getters in exactly this order, and any column added here needs its bind at the
			// same position.
			sentenciaSets = new SentenciaSet[]{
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
					//Indicador de detraccion
					SentenciaSet.getNew("ind_detraccion", ComparadorSet.IGUAL, "?"),
					//Código de actividad de detraccion
					SentenciaSet.getNew("cod_ciiu", ComparadorSet.IGUAL, "?"),
					//Descripción de la actividad de detracción.
					SentenciaSet.getNew("des_ciiu", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_inclu_exclu_car", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("porc_participacion", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_bbss", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_id_proyecto", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ann_cdp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_dep_aduanera", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("ind_fuente_cp", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("lis_num_casilla", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("por_tasa_retencion", ComparadorSet.IGUAL, "?"),
					//Ticket de la operación
					SentenciaSet.getNew("num_ticket", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_operacion", ComparadorSet.IGUAL, "?"),
					//Número de registro
					SentenciaSet.getNew("num_registro", ComparadorSet.IGUAL, "?"),
					//Nombre Archivo
					SentenciaSet.getNew("nom_archivo", ComparadorSet.IGUAL, "?"),
					//Mensaje del comprobante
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
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")};

			// The WHERE values are bound as parameters after the SET values
			String update = getSentenceUpdate("PROPCOMPACT", sentenciaSets,
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
			);
			// Each SET and WHERE entry was given the value "?", and the binds below fill those
			// placeholders strictly by position.
			PreparedStatement ps = conexion.prepareStatement(update);

			// contador is incremented before each bind, so positions start at 1 and the last SET
			// value is followed directly by the three WHERE values.
			int contador = 0;

			contador++; StatementHelper.setString(contador,ps, obj.getCod_tipo_cdp());
			contador++; StatementHelper.setString(contador,ps, obj.getNum_serie_cdp());
			contador++; StatementHelper.setString(contador,ps, obj.getNum_cdp());
			contador++; StatementHelper.setString(contador,ps, obj.getFec_emision());
			contador++; StatementHelper.setString(contador,ps, obj.getFec_venc_pag());
			contador++; StatementHelper.setString(contador,ps, obj.getNum_cpd_rang_final());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_tipo_doc_ident_proveedor());
			contador++; StatementHelper.setString(contador,ps, obj.getNum_doc_identidad_proveedor());
			contador++; StatementHelper.setString(contador,ps, obj.getNom_razsocial_proveedor());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_tipo_carga());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_situacion());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_moneda());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_estado_comprobante());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_oper_gratuita());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_tipo_nota());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_editable());
			// Integer columns bind through setInt and amounts through setBigDecimal; the Java type
			// of each getter decides which StatementHelper method is used.
			contador++; StatementHelper.setInt(contador,ps, obj.getNum_inconsistencias());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_inf_incompleta());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_modificado_contribuyente());
			contador++; StatementHelper.setString(contador,ps, obj.getPlazo_visualizacion());
			//Detraccion
			contador++; StatementHelper.setString(contador,ps, obj.getInd_detraccion());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_ciiu());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_ciiu());
			contador++; StatementHelper.setInt(contador,ps, obj.getInd_inclu_exclu_car());
			contador++; StatementHelper.setString(contador,ps, obj.getPorc_participacion());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_bbss());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_id_proyecto());
			contador++; StatementHelper.setString(contador,ps, obj.getAnn_cdp());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_dep_aduanera());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_fuente_cp());
			contador++; StatementHelper.setString(contador,ps, obj.getLis_num_casilla());
			contador++; StatementHelper.setString(contador,ps, obj.getPor_tasa_retencion());
			contador++; StatementHelper.setString(contador,ps, obj.getNum_ticket());
			contador++; StatementHelper.setInt(contador,ps, obj.getNum_operacion());
			contador++; StatementHelper.setInt(contador,ps, obj.getNum_registro());
			contador++; StatementHelper.setString(contador,ps, obj.getNom_archivo());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_mensaje());
			contador++; StatementHelper.setString(contador,ps, obj.getInd_carga_tipo_cambio());
			// The exchange-rate and amount fields are written as BigDecimal, keeping the scale obj
			// carries.
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_cambio_moneda_extranjera());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_cambio_moneda_dolares());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_tipo_cambio());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravada_dg());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_dg());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravada_dgng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_dgng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_bi_gravada_dng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_igv_dng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_valor_adq_ng());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_icbp());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_otros_trib());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_total_cp());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_isc());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getMto_imb());
			contador++; StatementHelper.setBigDecimal(contador,ps, obj.getPor_tasa_igv());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_1());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_2());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_3());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_4());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_5());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_6());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_7());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_8());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_9());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_10());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_11());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_12());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_13());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_14());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_15());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_16());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_17());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_18());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_19());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_20());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_21());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_22());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_23());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_24());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_25());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_26());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_27());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_28());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_29());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_30());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_31());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_32());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_33());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_34());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_35());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_36());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_37());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_38());
			contador++; StatementHelper.setString(contador,ps, obj.getDes_campo_libre_39());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_usuregis());
			contador++; StatementHelper.setString(contador,ps, obj.getCod_usumodif());
			contador++; StatementHelper.setString(contador,ps, obj.getFec_regis());
			contador++; StatementHelper.setString(contador,ps, obj.getFec_modif());
			// The key values pass through String.valueOf, so a null key binds the text "null"
			// rather than SQL NULL and can only match a row whose key holds that text.
			contador++; StatementHelper.setString(contador,ps, String.valueOf(obj.getCod_car()));
			contador++; StatementHelper.setString(contador,ps, String.valueOf(obj.getPer_peri_tributa()));
			contador++; StatementHelper.setString(contador,ps, String.valueOf(obj.getNum_ruc()));

			// The update count is not checked; zero matched rows still end in true.
			ps.executeUpdate();

			return true;
		}catch(Exception e) {
			// Any failure, including a bind at a position the statement lacks, surfaces as
			// ExceptionBD.
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	/**
	 * Inserts one PROPCOMPACT row with every column, including cod_libro and the key columns that
	 * editar leaves alone. The column list handed to getSentenceInsert fixes the bind order, and
	 * the ++contador sequence follows it one to one. Any SQL error, such as a constraint
	 * violation, surfaces as ExceptionBD.
	 */
	public boolean agregar(Connection conexion, PropCompAct obj) throws ExceptionBD {
		
			try {
			// Column order here decides the placeholder order; inserting a column in the middle
			// shifts every later bind.
			String sentencia = getSentenceInsert("PROPCOMPACT",
						
					"num_ruc",
					"cod_libro",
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
					"ind_inclu_exclu_car",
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
					
			// Prepared once for a single row; the statement is not reused after this call.
			PreparedStatement ps = conexion.prepareStatement(sentencia);
			int contador = 0;
	  
			   // ++contador raises the position before each bind, so num_ruc goes to 1 and
			   // fec_modif to the last position.
			   ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_ruc());	          
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_libro());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_car());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_cdp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getFec_emision());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_cpd_rang_final());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_tipo_doc_ident_proveedor());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_doc_identidad_proveedor());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNom_razsocial_proveedor());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_situacion());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_moneda());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_oper_gratuita());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_editable());
					            // num_inconsistencias, ind_inclu_exclu_car, num_operacion and
					            // num_registro bind as integers; the other scalar fields bind as
					            // text.
					            ++contador;	            StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_inf_incompleta());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_modificado_contribuyente());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getPlazo_visualizacion());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_detraccion());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_ciiu());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_ciiu());					           
					            ++contador;	            StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getPorc_participacion());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_bbss());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getAnn_cdp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_dep_aduanera());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_fuente_cp());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getLis_num_casilla());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getPor_tasa_retencion());       
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNum_ticket());
					            ++contador;	            StatementHelper.setInt(contador, ps, obj.getNum_operacion());
					            ++contador;	            StatementHelper.setInt(contador, ps, obj.getNum_registro());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getNom_archivo());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_mensaje());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getInd_carga_tipo_cambio());
					            // Exchange-rate, amount and IGV-rate fields bind as BigDecimal.
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_extranjera());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_dolares());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dg());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dg());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dgng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dgng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
					            ++contador;	            StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());		           
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_usuregis());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getCod_usumodif());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getFec_regis());
					            ++contador;	            StatementHelper.setString(contador, ps, obj.getFec_modif());
					            
			// A single executeUpdate; under the caller's auto-commit setting it is committed or
			// left in the caller's transaction.
			ps.executeUpdate();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACT"), e);
		}
			
			// Reached only when no exception was thrown, because the catch always rethrows.
			return true;
	}

    /**
     * Writes a list of PROPCOMPORI rows, with the same columns as agregar, through the statement
     * from getSentenceReplace, using JDBC batches. Auto-commit is off for the duration and back on
     * in finally. An empty list runs no statement and still returns true.
     */
    public boolean agregarMasivoPropOri(Connection conexion, List<PropCompOri> objs) throws ExceptionBD {
        try {
            // Auto-commit goes off so the batches run inside one transaction until finally
            // switches it back on.
            conexion.setAutoCommit(false);
            // The column list fixes the bind order of the per-row sequence below.
            String sentencia = getSentenceReplace("PROPCOMPORI", "num_ruc", "cod_libro", "cod_car", "cod_tipo_cdp",
                    "num_serie_cdp", "num_cdp", "per_peri_tributa", "fec_emision", "fec_venc_pag", "num_cpd_rang_final",
                    "cod_tipo_doc_ident_proveedor", "num_doc_identidad_proveedor", "nom_razsocial_proveedor",
                    "cod_tipo_carga", "cod_situacion", "cod_moneda", "cod_estado_comprobante", "ind_oper_gratuita",
                    "cod_tipo_nota", "ind_editable", "num_inconsistencias", "ind_inf_incompleta",
                    "ind_modificado_contribuyente", "plazo_visualizacion", "ind_detraccion", "cod_ciiu", "des_ciiu",
                    "ind_inclu_exclu_car", "porc_participacion", "cod_bbss", "cod_id_proyecto", "ann_cdp",
                    "cod_dep_aduanera", "ind_fuente_cp", "lis_num_casilla", "por_tasa_retencion", "num_ticket",
                    "num_operacion", "num_registro", "nom_archivo", "des_mensaje", "ind_carga_tipo_cambio",
                    "mto_cambio_moneda_extranjera", "mto_cambio_moneda_dolares", "mto_tipo_cambio", "mto_bi_gravada_dg",
                    "mto_igv_dg", "mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng",
                    "mto_valor_adq_ng", "mto_icbp", "mto_otros_trib", "mto_total_cp", "mto_isc", "mto_imb",
                    "por_tasa_igv", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4",
                    "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8",
                    "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12",
                    "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16",
                    "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20",
                    "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24",
                    "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28",
                    "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32",
                    "des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36",
                    "des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39", "cod_usuregis", "cod_usumodif",
                    "fec_regis", "fec_modif");
            // Counts rows added so far, to decide when to send a batch.
            Integer ctdEntidades = 0;
            // One prepared statement serves every row; try-with-resources closes it after the loop
            // or on an exception.
            try(PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (PropCompOri obj : objs) {
                    // contador restarts at 0 for each row, so every row fills positions 1 to N of
                    // the same statement.
                    int contador = 0;
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ruc());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_libro());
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
                    StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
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

                    // addBatch stores the current parameter set; the next row's binds overwrite
                    // the parameters but not the stored set.
                    ps.addBatch();
                    ctdEntidades++;
                    // Runs the batch every 5000 records and once more after the last one
                    if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
                        LOGGER.info("<<agregarMasivo - PropCompOri>> cantidad :" + ctdEntidades);
                        // Sends the rows added since the previous call; if the constant were 3 and
                        // the list had 7 rows, batches would go after rows 3, 6 and 7, the last
                        // carrying one row.
                        ps.executeBatch();
                    }
                }
            }

        } catch (Exception e) {
            // Rows already sent in earlier batches are not rolled back here before rethrowing.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPORI"), e);
        } finally {
            try {
                // Under JDBC, switching auto-commit back on while a transaction is open commits
                // it, so this finally commits every batch already executed, also after a later
                // failure.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        // Returned only when the try finished without an exception, since the catch always
        // rethrows.
        return true;
    }

	
	/**
	 * PROPCOMPACT counterpart of agregarMasivoPropOri: same column set, same batching rule on
	 * Constantes.CTD_ENTIDADES_BATCH, and the same auto-commit handling in finally. An empty list
	 * sends nothing and returns true.
	 */
	public boolean agregarMasivo(Connection conexion, List<PropCompAct> objs)throws ExceptionBD{
		try{
			// set autocommit to false
			conexion.setAutoCommit(false);
			
			// Column order here sets the bind positions used by every row in the loop.
			String sentencia = getSentenceReplace("PROPCOMPACT", "num_ruc","cod_libro","cod_car","cod_tipo_cdp","num_serie_cdp","num_cdp",
					"per_peri_tributa","fec_emision","fec_venc_pag","num_cpd_rang_final","cod_tipo_doc_ident_proveedor","num_doc_identidad_proveedor",
					"nom_razsocial_proveedor","cod_tipo_carga","cod_situacion","cod_moneda","cod_estado_comprobante",
					"ind_oper_gratuita","cod_tipo_nota","ind_editable","num_inconsistencias","ind_inf_incompleta",
					"ind_modificado_contribuyente","plazo_visualizacion","ind_detraccion","cod_ciiu",
					"des_ciiu","ind_inclu_exclu_car","porc_participacion","cod_bbss","cod_id_proyecto","ann_cdp",
					"cod_dep_aduanera","ind_fuente_cp","lis_num_casilla","por_tasa_retencion","num_ticket","num_operacion","num_registro",
					"nom_archivo","des_mensaje","ind_carga_tipo_cambio","mto_cambio_moneda_extranjera",
					"mto_cambio_moneda_dolares","mto_tipo_cambio",
					"mto_bi_gravada_dg","mto_igv_dg","mto_bi_gravada_dgng","mto_igv_dgng","mto_bi_gravada_dng",
					"mto_igv_dng","mto_valor_adq_ng","mto_icbp","mto_otros_trib",
					"mto_total_cp","mto_isc","mto_imb","por_tasa_igv",
					
					"des_campo_libre_1","des_campo_libre_2","des_campo_libre_3","des_campo_libre_4","des_campo_libre_5",
					"des_campo_libre_6","des_campo_libre_7","des_campo_libre_8","des_campo_libre_9","des_campo_libre_10",
					"des_campo_libre_11","des_campo_libre_12","des_campo_libre_13","des_campo_libre_14","des_campo_libre_15",
					"des_campo_libre_16","des_campo_libre_17","des_campo_libre_18","des_campo_libre_19","des_campo_libre_20",
					"des_campo_libre_21","des_campo_libre_22","des_campo_libre_23","des_campo_libre_24","des_campo_libre_25",
					"des_campo_libre_26","des_campo_libre_27","des_campo_libre_28","des_campo_libre_29","des_campo_libre_30",
					"des_campo_libre_31","des_campo_libre_32","des_campo_libre_33","des_campo_libre_34","des_campo_libre_35",
					"des_campo_libre_36","des_campo_libre_37","des_campo_libre_38","des_campo_libre_39",
					
					"cod_usuregis","cod_usumodif","fec_regis","fec_modif");


		// Running count of rows added, compared with the batch constant and with the list size.
		Integer ctdEntidades = 0;
		try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {

			// Each row reuses the single prepared statement and fills it from position 1 again.
			for (PropCompAct obj : objs) {
				
				// contador restarts for every row so each row's binds occupy positions 1 to N.
				int contador = 0;
				
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_ruc());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_libro());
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
				StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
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

				// The row is queued; nothing reaches the database until executeBatch runs.
				ps.addBatch();

				ctdEntidades++;
				// A batch is sent every time the count reaches a multiple of the constant and once
				// more on the last row, so a trailing partial batch is never left unsent.
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
					LOGGER.info("<<agregarMasivo - PropCompAct>> cantidad :" + ctdEntidades);
					
					//executing the statement  
					ps.executeBatch();
				}
			}
			
		}
			
		}catch(Exception e){
			// The message names PROPCOMPACT, and the cause keeps the underlying batch or bind
			// failure.
			throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACT"), e);
		} finally {
			try {
				// Turning auto-commit back on commits the rows already batched and executed, per
				// JDBC.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		// Reached only after the loop completed without exception.
		return true;
	}
	

	
	/**
	 * Changes only the inclusion indicator and the modification user and date of one row
	 * identified by RUC, period and CAR. Positions 1 to 3 are the SET values and 4 to 6 the WHERE
	 * values, in the order of Q_EDITAR_CP. Returns true after the update runs, whether or not a
	 * row matched.
	 */
	public boolean editarPorIndIncluExcluCar(Connection conexion, String indIncluExcluCar, String codUsuModif, String fecModif, 
    		String numRuc, String perPeriodoTributario, String codCar)throws ExceptionBD{
		// try-with-resources closes the statement after the update, also on failure.
		try(PreparedStatement ps = conexion.prepareStatement("UPDATE PROPCOMPACT SET IND_INCLU_EXCLU_CAR = ?, COD_USUMODIF = ? , FEC_MODIF = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?")){		
			StatementHelper.setString(1, ps,indIncluExcluCar);
			StatementHelper.setString(2, ps,codUsuModif);
			StatementHelper.setString(3, ps,fecModif);
			
			StatementHelper.setString(4, ps,numRuc);
			StatementHelper.setString(5, ps,perPeriodoTributario);
			StatementHelper.setString(6, ps,codCar);
			// Logs the statement text with placeholders only; the bound values are not logged.
			LOGGER.info("sentencia:"+"UPDATE PROPCOMPACT SET IND_INCLU_EXCLU_CAR = ?, COD_USUMODIF = ? , FEC_MODIF = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR = ?");
			ps.executeUpdate();
		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		}
		return true;
	}
	
	/**
	 * Returns SQL text for an export rather than results: the caller later replaces #{campos} with
	 * the columns to output. Filters mirror buscar, but values are written into the text as quoted
	 * literals because nothing is bound here. numRuc, perPeriodoTributario and indIncluExcluCar
	 * must be non-null; replace on null throws and surfaces as ExceptionBD.
	 */
	public String exportar(String numRuc, String perPeriodoTributario, int codTipoOpe, String montoDesde, String montoHasta, String fecEmisionIni, String fecEmisionFin,
			String numDocAdquiriente, String codCar, String codTipoCDP, String serie, String numCp, String codInconsistencia, String indIncluExcluCar) throws ExceptionBD{
		try{
			// The indicator selects the inconsistency origin: "1" gives "2", and any other value,
			// "2" or "0" for example, gives "1".
			String codOrigen = indIncluExcluCar.equals("1") ? "2" : "1";
			// quoted values have their single quotes doubled so they stay literals in the SQL text
			String strSentencia = "SELECT #{campos} FROM PROPCOMPACT prop left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' AND prop.IND_OPER_GRATUITA <> '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' "
					.replace("[COD_ORIGEN]", codOrigen)
					.replace("[NUM_RUC]", numRuc.replace("'", "''"))
					.replace("[PER_PERI_TRIBUTA]", perPeriodoTributario.replace("'", "''"))
					.replace("[IND_INCLU_EXCLU_CAR]", indIncluExcluCar.replace("'", "''"));

			// stb starts from the base text and receives each optional clause in turn.
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			

			// The amount range needs both bounds, as in buscar.
			if ( montoDesde != null && !montoDesde.isEmpty()
					&& montoHasta != null && !montoHasta.isEmpty()) {
				// amounts go unquoted into the SQL text, so only numeric values are accepted
				String desde = new BigDecimal(montoDesde.trim()).toPlainString();
				// trim and BigDecimal parsing reduce each bound to a plain number: " 250.5 "
				// becomes 250.5 and "1E+3" becomes 1000, while "abc" or "1,500" throws
				// NumberFormatException, reported as ExceptionBD.
				String hasta = new BigDecimal(montoHasta.trim()).toPlainString();
				stb.append("and prop.MTO_TOTAL_CP  BETWEEN "+desde+"    and "+hasta+"  ");
			}

			if ( fecEmisionIni != null && !fecEmisionIni.isEmpty()
					&& fecEmisionFin != null && !fecEmisionFin.isEmpty()) {
				// Dates go in as quoted literals with their single quotes doubled, so A'B is
				// written 'A''B'.
				stb.append("and prop.FEC_EMISION  BETWEEN '"+fecEmisionIni.replace("'", "''")+"'    and '"+fecEmisionFin.replace("'", "''")+"'  ");
			}
				
			// Each exact-match filter is written as a quoted literal with doubled quotes, in the
			// same order as buscar's clauses.
			if ( codCar != null && !codCar.isEmpty()) {
				stb.append("and prop.COD_CAR = '"+codCar.replace("'", "''")+"'  ");
			}
			if ( numDocAdquiriente != null && !numDocAdquiriente.isEmpty()) {
				stb.append("and prop.NUM_DOC_IDENTIDAD_PROVEEDOR = '"+numDocAdquiriente.replace("'", "''")+"'  ");

			}
			if ( codTipoCDP != null && !codTipoCDP.isEmpty()) {
				stb.append("and prop.COD_TIPO_CDP = '"+codTipoCDP.replace("'", "''")+"'  ");
			}
			if ( serie != null && !serie.isEmpty()) {
				stb.append("and prop.NUM_SERIE_CDP = '"+serie.replace("'", "''")+"'  ");
			}
			if ( numCp != null && !numCp.isEmpty()) {
				stb.append("and prop.NUM_CDP = '"+numCp.replace("'", "''")+"'  ");
			}		
			
			// Same comma-separated code list as buscar, also without trimming.
			if (codInconsistencia != null && !codInconsistencia.isEmpty()) {
				 List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));

				 if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
					 
					// Codes other than "000" become quoted literals, each with its quotes doubled,
					// so [101, 102] is written '101','102'.
					StringBuilder stbto = new StringBuilder(); 
					List<String> tiposObservacionSinNI = tiposObservacion.stream().filter(p -> !p.equals("000")).collect(Collectors.toList());
					for (int i = 0; i < tiposObservacionSinNI.size(); i++) {
						if ( i == 0) {
							stbto.append("'" + tiposObservacionSinNI.get(i).replace("'", "''") + "'");
						} else if ( i > 0) {
							stbto.append(",'" + tiposObservacionSinNI.get(i).replace("'", "''") + "'");
						}
					}
					
					// "000" matches rows without inconsistencies. The EXISTS matches rows that have
					// at least one active inconsistency (COD_ESTADO '1') among the other requested
					// codes and of the origin chosen from the indicator.
					stb.append(tiposObservacion.contains("000")
							? "AND (prop.NUM_INCONSISTENCIAS = 0 " + (tiposObservacionSinNI.isEmpty() ? "" : "OR ")
							: "AND (");
					// The EXISTS is written only when codes other than "000" remain; with "000"
					// alone the group holds just the zero-inconsistency test.
					if (!tiposObservacionSinNI.isEmpty()) {
					stb.append("EXISTS (SELECT NULL FROM INCONSIST B "
							+ "WHERE prop.NUM_RUC = B.NUM_RUC "
									
									+ "AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA "
											
									+ "AND prop.COD_CAR = B.COD_CAR "
											
									+ "AND B.COD_INCONSIS IN("+ stbto +") "
											
									+ "AND B.COD_ESTADO = '1' "
											
									+ "AND B.COD_ORIGEN = '"+codOrigen+"') "
									);
					}
					// Closes the group opened by the ternary above.
					stb.append(") ");

				}
			}

			// The returned text still contains #{campos}; it is not valid SQL until the caller
			// replaces that token.
			return  stb.toString();
		}catch(Exception e){
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	/**
	 * Returns one PropCompAct per CDP type among the COD_SITUACION '1', non-gratuitous rows of the
	 * RUC, period and indicator. Each element carries only cod_tipo_cdp, cnt_documentos and the
	 * summed amounts; every other field stays at the builder default. No matching rows give an
	 * empty list, because GROUP BY then yields no groups.
	 */
	public List<PropCompAct> consolidadoResumenPorTipoCDP(Connection conexion,  String numRuc, String perPeriodoTributario, String indIncluExcluCar) throws ExceptionBD {
        try {
            List<PropCompAct> lista = new ArrayList<>();
            // Uses the same text as Q_RESUMEN_CP; each COALESCE turns a group's NULL sum into 0.
            PreparedStatement ps = conexion.prepareStatement("SELECT COD_TIPO_CDP," +
                    "COUNT(1) CNT_DOCUMENTOS," +
                    "COALESCE(SUM(MTO_BI_GRAVADA_DG),0) MTO_BI_GRAVADA_DG," +
                    "COALESCE(SUM(MTO_IGV_DG),0) MTO_IGV_DG," +
                    "COALESCE(SUM(MTO_BI_GRAVADA_DGNG),0) MTO_BI_GRAVADA_DGNG," +
                    "COALESCE(SUM(MTO_IGV_DGNG),0) MTO_IGV_DGNG," +
                    "COALESCE(SUM(MTO_BI_GRAVADA_DNG),0) MTO_BI_GRAVADA_DNG," +
                    "COALESCE(SUM(MTO_IGV_DNG),0) MTO_IGV_DNG," +
                    "COALESCE(SUM(MTO_VALOR_ADQ_NG),0) MTO_VALOR_ADQ_NG," +
                    "COALESCE(SUM(MTO_ISC),0) MTO_ISC," +
                    "COALESCE(SUM(MTO_ICBP),0) MTO_ICBP," +
                    "COALESCE(SUM(MTO_OTROS_TRIB),0) MTO_OTROS_TRIB," +
                    "COALESCE(SUM(MTO_IMB),0) MTO_IMB," +
                    "COALESCE(SUM(MTO_TOTAL_CP),0) MTO_TOTAL_CP " +
                    "FROM PROPCOMPACT WHERE NUM_RUC= ? AND PER_PERI_TRIBUTA= ? AND COD_SITUACION='1' " +
                    "AND IND_OPER_GRATUITA<> '1' AND IND_INCLU_EXCLU_CAR= ? GROUP BY COD_TIPO_CDP");

            // Positions 1 to 3 are RUC, period and inclusion indicator.
            ps.setString(1, numRuc);
            ps.setString(2, perPeriodoTributario);
            ps.setString(3, indIncluExcluCar);

            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                // CNT_DOCUMENTOS is the number of rows in the group, read as an Integer.
                Integer cnt_documentos = rs.getInt("cnt_documentos");
                // Thanks to COALESCE these sums are never NULL, so parsing their text cannot fail
                // on a missing value.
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

                // The summary object reuses PropCompAct as a carrier; the count goes into
                // cnt_documentos, a field the row mappers elsewhere do not set.
                lista.add(PropCompAct.builder().cod_tipo_cdp(cod_tipo_cdp).cnt_documentos(cnt_documentos)
                        .mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg)
                        .mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
                        .mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
                        .mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
                        .mto_otros_trib(mto_otros_trib).mto_imb(mto_imb).mto_total_cp(mto_total_cp)
                        .build());
            }
            // One element per distinct CDP type present; the order is whatever the database
            // returns for the GROUP BY.
            return lista;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    /**
     * Builds the export text of a RUC's COD_SITUACION '1' rows for one period and inclusion
     * indicator, with no join and no gratuitous-operation filter. The three values are
     * quote-doubled through valorLiteral, and #{campos} is left for the caller to replace.
     */
    public String exportarDescargaCAR(String numRuc, String perPeriodoTributario, String indIncluExcluCar) throws ExceptionBD {
        try {
            // Each bracket token sits inside quotes in the text, so the quote-doubled value stays
            // inside its literal.
            String strSentencia = ("SELECT #{campos} " +
                    "FROM PROPCOMPACT prop "+
                    "WHERE prop.NUM_RUC = '[NUM_RUC]'"+
                    " AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' ")
                            .replace("[NUM_RUC]", valorLiteral(numRuc))
                            .replace("[PER_PERI_TRIBUTA]", valorLiteral(perPeriodoTributario))
                            .replace("[IND_INCLU_EXCLU_CAR]", valorLiteral(indIncluExcluCar));
            // No clause is appended; the text is returned as built above.
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);
            return stb.toString();
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    /**
     * Doubles every single quote so the value stays inside one SQL string literal, e.g. A'B
     * becomes A''B. A null value throws NullPointerException.
     */
    private static String valorLiteral(String valor) {
        return valor.replace("'", "''");
    }

    /**
     * Lists the distinct (emission date, currency) pairs whose rows lack an exchange rate, for
     * currencies other than codMoneda. The first branch covers COD_TIPO_CARGA '1' rows of CDP
     * types other than '07' and '87', using FEC_EMISION; the second covers types '07' and '87',
     * using the joined FEC_EMISION_MOD formatted by strftime as day/month/year. An empty list
     * means no row lacks a rate.
     */
    public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambioMasivoMN(String numRuc, String periodo, String codMoneda, Connection conexion) throws ExceptionBD {
        try {
            List<ListaTipoCambioResponse.ListTipoCambioMasivos> list = new ArrayList<>();
            // DISTINCT applies inside each branch, while UNION ALL keeps duplicates across
            // branches, so one date and currency can appear twice when both kinds of rows need it.
            // The join matches on RUC and period only, so a note row pairs with every
            // DOCUMODPROPACT row of that period, and DISTINCT collapses the repeats.
            String sentencia =
                    "SELECT DISTINCT p.FEC_EMISION as FEC_EMISION, p.COD_MONEDA FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA <> ? AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '')" +
                            " UNION ALL " +
                            "SELECT DISTINCT strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA <> ? AND P.COD_TIPO_CDP IN('07','87') AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '') AND d.FEC_EMISION_MOD IS NOT NULL";
            // Six placeholders: RUC, period and currency for the first branch, then the same three
            // for the second.
            PreparedStatement pstmt = conexion.prepareStatement(sentencia);
            // both halves of the UNION take the same three values
            pstmt.setString(1, numRuc);
            pstmt.setString(2, periodo);
            pstmt.setString(3, codMoneda);
            pstmt.setString(4, numRuc);
            pstmt.setString(5, periodo);
            pstmt.setString(6, codMoneda);
            // Each row becomes a ListTipoCambioMasivos carrying only the date and the currency.
            ResultSet result = pstmt.executeQuery();
            while (result.next()) {
                // A UNION takes its column names from its first branch, so rows of the second
                // branch are also read under the FEC_EMISION label.
                String fec_Emision = result.getString("fec_emision");
                String cod_Moneda = result.getString("cod_moneda");
                // The builder receives only fecEmision and codMoneda; other fields of the element
                // are left at their defaults.
                ListaTipoCambioResponse.ListTipoCambioMasivos obj = ListaTipoCambioResponse.ListTipoCambioMasivos.builder().fecEmision(fec_Emision).codMoneda(cod_Moneda).build();
                list.add(obj);
            }
            // The list keeps the order in which the database returned the rows.
            return list;
        } catch (Exception e) {
            // Failures are reported under PROPCOMPACT, the table both branches read.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }
	/**
	 * Same two-branch listing as listaTipoCambioMasivoMN, but the SELECT also includes
	 * MTO_CAMBIO_MONEDA_EXTRANJERA and MTO_CAMBIO_MONEDA_DOLARES. An empty list means no row lacks
	 * a rate.
	 */
	public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambioMasivoME(String numRuc, String periodo, String codMoneda, Connection conexion) throws ExceptionBD {
        try {
            List<ListaTipoCambioResponse.ListTipoCambioMasivos> list = new ArrayList<>();
            // Because DISTINCT covers all four selected columns, one date and currency appear once
            // for each distinct pair of amounts, even though only the date and currency are put
            // into the result.
            String sentencia =
                    "SELECT DISTINCT p.FEC_EMISION as FEC_EMISION, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES  FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA <> ? AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '')" +
                            " UNION ALL " +
                            "SELECT DISTINCT strftime('%d/%m/%Y',d.FEC_EMISION_MOD) as FEC_EMISION_MOD, p.COD_MONEDA, p.MTO_CAMBIO_MONEDA_EXTRANJERA, p.MTO_CAMBIO_MONEDA_DOLARES FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA <> ? AND P.COD_TIPO_CDP IN('07','87') AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '') AND d.FEC_EMISION_MOD IS NOT NULL";
            // Binding repeats RUC, period and currency for the second branch at positions 4 to 6.
            PreparedStatement pstmt = conexion.prepareStatement(sentencia);
            // both halves of the UNION take the same three values
            pstmt.setString(1, numRuc);
            pstmt.setString(2, periodo);
            pstmt.setString(3, codMoneda);
            pstmt.setString(4, numRuc);
            pstmt.setString(5, periodo);
            pstmt.setString(6, codMoneda);
            ResultSet result = pstmt.executeQuery();
            while (result.next()) {
                // The two amount columns take part in DISTINCT but are not read into the element.
                String fec_Emision = result.getString("fec_emision");
                String cod_Moneda = result.getString("cod_moneda");
                ListaTipoCambioResponse.ListTipoCambioMasivos obj = ListaTipoCambioResponse.ListTipoCambioMasivos.builder().fecEmision(fec_Emision).codMoneda(cod_Moneda).build();
                list.add(obj);
            }
            return list;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

	/**
	 * Returns the PROPCOMPACT rows of one currency and one date that lack an exchange rate:
	 * ordinary CDP types matched on FEC_EMISION, types '07' and '87' matched on the joined
	 * FEC_EMISION_MOD. Each row is mapped with every column, including cod_libro, the
	 * inconsistency list, the original message, the correlative number and the IGV rate.
	 */
	public List<PropCompAct> listaTipoCambioMasivoVacioMN(String numRuc, String periodo, String codMoneda,
			String fecEmision, Connection conexion) throws ExceptionBD {

		try {
			List<PropCompAct> list = new ArrayList<PropCompAct>();
			// The second branch compares d.FEC_EMISION_MOD with fecEmision as given, with no date
			// formatting applied in SQL.
			String sentencia = "SELECT * FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA = ? AND p.FEC_EMISION = ? AND P.COD_TIPO_CDP NOT IN('07','87') AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '') UNION ALL SELECT p.* FROM PROPCOMPACT p left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_MONEDA = ? AND d.FEC_EMISION_MOD = ? AND P.COD_TIPO_CDP IN('07','87') AND (p.MTO_TIPO_CAMBIO IS NULL OR p.MTO_TIPO_CAMBIO = '') AND d.FEC_EMISION_MOD IS NOT NULL";

			// Eight placeholders: RUC, period, currency and date, then the same four again for the
			// second branch.
			PreparedStatement pstmt = conexion.prepareStatement(sentencia);
			// the same filters are bound for both halves of the UNION
			StatementHelper.setString(1, pstmt, numRuc);
			StatementHelper.setString(2, pstmt, periodo);
			StatementHelper.setString(3, pstmt, codMoneda);
			StatementHelper.setString(4, pstmt, fecEmision);
			StatementHelper.setString(5, pstmt, numRuc);
			StatementHelper.setString(6, pstmt, periodo);
			StatementHelper.setString(7, pstmt, codMoneda);
			StatementHelper.setString(8, pstmt, fecEmision);
			// Rows come back as p.* in both branches, so both share PROPCOMPACT's column set.
			ResultSet rs = pstmt.executeQuery();

			// Mapping follows the other row readers; amounts must be non-null, while the three
			// exchange-rate columns may be null or empty.
			while (rs.next()) {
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
				// A NULL in any of these amounts makes new BigDecimal throw, and the whole call
				// ends in ExceptionBD.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));// BigDecimal
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));// BigDecimal
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));// BigDecimal
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));// BigDecimal
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));// BigDecimal
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));// BigDecimal
				String cod_moneda = rs.getString("cod_moneda");
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null
						: new BigDecimal(rs.getString("mto_tipo_cambio"));// BigDecimal
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				// A NULL count reads as 0 through getInt.
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				Integer ind_inclu_exclu_car = rs.getInt("ind_inclu_exclu_car");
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
				// Null or empty foreign-currency amounts become null instead of throwing.
				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null
						: new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null
						: new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));// BigDecimal
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));// BigDecimal
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));// BigDecimal
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));// BigDecimal
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));// BigDecimal
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));// BigDecimal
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
				// These columns are read only by this mapper and listaPropuesta-style readers that
				// select them; num_correlativo reads 0 when NULL.
				String cod_libro = rs.getString("cod_libro");
				String list_cod_inconsistencias = rs.getString("list_cod_inconsistencias");
				String des_mensaje_original = rs.getString("des_mensaje_original");
				Integer num_correlativo = rs.getInt("num_correlativo");
				// por_tasa_igv must also hold a number, as the other mandatory amounts do.
				BigDecimal por_tasa_igv = new BigDecimal(rs.getString("por_tasa_igv"));// BigDecimal

				// The builder sets per_peri_tributa and cod_situacion twice with the same value,
				// so the result is unaffected.
				list.add(PropCompAct.builder().num_ruc(num_ruc).cod_libro(cod_libro).list_cod_inconsistencias(list_cod_inconsistencias)
						.des_mensaje_original(des_mensaje_original).num_correlativo(num_correlativo).por_tasa_igv(por_tasa_igv)
						.per_peri_tributa(per_peri_tributa).cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp)
						.num_cdp(num_cdp).num_ticket(num_ticket).num_operacion(num_operacion).num_registro(num_registro)
						.cod_situacion(cod_situacion).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor).num_doc_identidad_proveedor(num_doc_identidad_proveedor)
						.nom_razsocial_proveedor(nom_razsocial_proveedor).cod_tipo_carga(cod_tipo_carga).cod_situacion(cod_situacion)
						.cod_moneda(cod_moneda).cod_estado_comprobante(cod_estado_comprobante)
						.ind_oper_gratuita(ind_oper_gratuita).cod_tipo_nota(cod_tipo_nota).ind_editable(ind_editable)
						.per_peri_tributa(per_peri_tributa).num_inconsistencias(num_inconsistencias)
						.ind_inf_incompleta(ind_inf_incompleta).ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion).cod_ciiu(cod_ciiu).des_ciiu(des_ciiu)
						.ind_inclu_exclu_car(ind_inclu_exclu_car).ind_detraccion(ind_detraccion)
						.porc_participacion(porc_participacion).cod_bbss(cod_bbss).cod_id_proyecto(cod_id_proyecto)
						.ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera).ind_fuente_cp(ind_fuente_cp)
						.lis_num_casilla(lis_num_casilla).por_tasa_retencion(por_tasa_retencion).num_ticket(num_ticket)
						.num_operacion(num_operacion).num_registro(num_registro).nom_archivo(nom_archivo)
						.des_mensaje(des_mensaje).ind_carga_tipo_cambio(ind_carga_tipo_cambio)
						.mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
						.mto_cambio_moneda_dolares(mto_cambio_moneda_dolares).mto_tipo_cambio(mto_tipo_cambio)
						.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						.mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
						.mto_valor_adq_ng(mto_valor_adq_ng).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
						.mto_total_cp(mto_total_cp).mto_isc(mto_isc).mto_imb(mto_imb).des_campo_libre_1(des_campo_libre_1)
						.des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)
						.des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5)
						.des_campo_libre_6(des_campo_libre_6).des_campo_libre_7(des_campo_libre_7)
						.des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9)
						.des_campo_libre_10(des_campo_libre_10).des_campo_libre_11(des_campo_libre_11)
						.des_campo_libre_12(des_campo_libre_12).des_campo_libre_13(des_campo_libre_13)
						.des_campo_libre_14(des_campo_libre_14).des_campo_libre_15(des_campo_libre_15)
						.des_campo_libre_16(des_campo_libre_16).des_campo_libre_17(des_campo_libre_17)
						.des_campo_libre_18(des_campo_libre_18).des_campo_libre_19(des_campo_libre_19)
						.des_campo_libre_20(des_campo_libre_20).des_campo_libre_21(des_campo_libre_21)
						.des_campo_libre_22(des_campo_libre_22).des_campo_libre_23(des_campo_libre_23)
						.des_campo_libre_24(des_campo_libre_24).des_campo_libre_25(des_campo_libre_25)
						.des_campo_libre_26(des_campo_libre_26).des_campo_libre_27(des_campo_libre_27)
						.des_campo_libre_28(des_campo_libre_28).des_campo_libre_29(des_campo_libre_29)
						.des_campo_libre_30(des_campo_libre_30).des_campo_libre_31(des_campo_libre_31)
						.des_campo_libre_32(des_campo_libre_32).des_campo_libre_33(des_campo_libre_33)
						.des_campo_libre_34(des_campo_libre_34).des_campo_libre_35(des_campo_libre_35)
						.des_campo_libre_36(des_campo_libre_36).des_campo_libre_37(des_campo_libre_37)
						.des_campo_libre_38(des_campo_libre_38).des_campo_libre_39(des_campo_libre_39)
						.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis)
						.fec_modif(fec_modif).build());
			}
			// Empty when no row of that currency and date lacks a rate.
			return list;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	/**
	 * Sets the exchange rate of rows matching RUC, period, indicator, each element's emission date
	 * and currency, taking the rate from getMtoCambioMonedaExtranjera, in JDBC batches. Rows that
	 * already have a rate are left alone by the IS NULL guard. An empty list sends nothing and
	 * returns true.
	 */
	public boolean updateTCMasivoMN(String ruc, String periodo, String indIncluExcluCar,
			List<TipoCambioMasivoPropuesta.ListTipoCambioMasivos> lista, Connection conexion) throws ExceptionBD, SQLException {
		// This call sits outside the try, so a failure here propagates as the declared
		// SQLException and the finally below is not reached.
		conexion.setAutoCommit(false);

		Integer ctdEntidades = 0;
		// One prepared statement serves every element; try-with-resources closes it after the
		// loop.
		try (PreparedStatement ps = conexion.prepareStatement("UPDATE PROPCOMPACT SET MTO_TIPO_CAMBIO = ? WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ?  AND FEC_EMISION = ? AND COD_MONEDA = ? AND IND_INCLU_EXCLU_CAR = ? AND MTO_TIPO_CAMBIO IS NULL")) {
			for (TipoCambioMasivoPropuesta.ListTipoCambioMasivos elemento : lista) {
				// The rate binds at position 1; the WHERE values take positions 2 to 6.
				StatementHelper.setBigDecimal(1, ps, elemento.getMtoCambioMonedaExtranjera());
				StatementHelper.setString(2, ps, ruc);
				StatementHelper.setString(3, ps, periodo);
				// The emission date must equal the stored FEC_EMISION text exactly, or the element
				// updates no row.
				StatementHelper.setString(4, ps, elemento.getFecEmision());
				StatementHelper.setString(5, ps, elemento.getCodMoneda());
				StatementHelper.setString(6, ps, indIncluExcluCar);

				// Each element queues one parameter set; an element whose date matches no row adds
				// an update that changes zero rows.
				ps.addBatch();
				ctdEntidades += 1;

				// Sends a batch on every multiple of the constant and on the last element, so the
				// final partial batch is sent too.
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<actualizarMasivo - TipoMonedaMasivo>> cantidad :" + ctdEntidades);
					ps.executeBatch();
				}
			}
		} catch (Exception e) {
			// Batches already executed are not undone before rethrowing; the finally still
			// switches auto-commit back on.
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		} finally {
			try {
				// Re-enabling auto-commit commits the open transaction under JDBC, keeping every
				// executed batch.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		// Returned only when all batches ran without an exception.
		return true;
	}

	/**
	 * Adds each element's num_inconsistencias to the stored count of the row with the given RUC,
	 * period and the element's CAR, one statement per element. Example: stored 2 and element value
	 * 3 leave 5. Auto-commit is off during the loop and restored in finally, which commits the
	 * updates already run.
	 */
	public boolean updateProByNumInconsis(Connection conexion, String numRuc, String perTributario, List<PropCompAct> lista) throws ExceptionBD, SQLException {
		// Outside the try, so a failure switching auto-commit propagates as SQLException without
		// reaching the finally.
		conexion.setAutoCommit(false);

		Integer ctdEntidades = 0;

		try {
			// Declared outside the loop but reassigned for every element, since the SQL text
			// differs per value.
			PreparedStatement ps = null;
			for (PropCompAct elemento : lista) {

				// The increment is written into the text, not bound: with a value of 3 the
				// statement reads NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + 3.
				String query = "UPDATE PROPCOMPACT set NUM_INCONSISTENCIAS = NUM_INCONSISTENCIAS + [NUM_INCONSISTENCIAS] where NUM_RUC = ? and PER_PERI_TRIBUTA = ? and COD_CAR = ? ".replace("[NUM_INCONSISTENCIAS]", String.valueOf(elemento.getNum_inconsistencias()));
				// A fresh statement per element, because the text changes with each increment.
				ps = conexion.prepareStatement(query);
				StatementHelper.setString(1, ps, numRuc);
				StatementHelper.setString(2, ps, perTributario);
				StatementHelper.setString(3, ps, elemento.getCod_car());
				// The single queued update runs immediately below, so this batch never holds more
				// than one row.
				ps.addBatch();
				// every row has its own statement, so it is run right away
				ps.executeBatch();
				// Each statement is closed right after its update, before the next element
				// prepares its own.
				ps.close();
				ctdEntidades += 1;

				// The batch constant only controls logging here; every update has already run by
				// this point.
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == lista.size()) {
					LOGGER.info("<<updateProByNumInconsis - updateProByNumInconsis>> cantidad :" + ctdEntidades);
				}
			}
		} catch (Exception e) {
			// Updates applied before a failure stay applied once finally re-enables auto-commit.
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		} finally {
			try {
				// Turning auto-commit back on commits every update already executed, per JDBC.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}

		return true;
	}


	/**
	 * Sets the exchange rate of the row with the given RUC, period, CAR, currency and indicator,
	 * taking the rate from getMtoCambioMonedaExtranjera. Unlike updateTCMasivoMN there is no IS
	 * NULL guard, so an existing rate is overwritten. Returns true after the update and the
	 * auto-commit switch succeed.
	 */
	public boolean updateTCIndividualMN(String ruc, String periodo, String indIncluExcluCar, TipoCambioIndividualPropuestaMN  lista, Connection conexion) throws ExceptionBD {
		boolean swi = false;
		try {
			// Auto-commit goes off before the update and back on after it, which commits the
			// update.
			conexion.setAutoCommit(false);
			// Six placeholders: the rate, then RUC, period, CAR, currency and indicator.
			final String sentenciaSql = "UPDATE PROPCOMPACT SET MTO_TIPO_CAMBIO = ? "
					+ "WHERE NUM_RUC = ? "
					+ "AND PER_PERI_TRIBUTA = ?  AND COD_CAR = ? "
					+ "AND COD_MONEDA = ? AND IND_INCLU_EXCLU_CAR = ?";
			try(PreparedStatement ps = conexion.prepareStatement(sentenciaSql);) {

				// The rate comes from the element's foreign-currency amount field.
				StatementHelper.setBigDecimal(1, ps, lista.getMtoCambioMonedaExtranjera());
				StatementHelper.setString(2, ps, ruc);
				StatementHelper.setString(3, ps, periodo);
				StatementHelper.setString(4, ps, lista.getCodCar());
				StatementHelper.setString(5, ps, lista.getCodMoneda());
				StatementHelper.setString(6, ps, indIncluExcluCar);

				LOGGER.info("sentencia:" + sentenciaSql);
				// The update count is not read, so a CAR that matches no row still ends in true.
				ps.executeUpdate();
			}
			// Under JDBC, switching auto-commit on here commits the update just made.
			conexion.setAutoCommit(true);
			swi = true;
		} catch (Exception e) {
			// On failure auto-commit is not switched back here; the exception carries the cause.
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		}
		// swi becomes true only once the update and the auto-commit switch have both succeeded.
		return swi;
	}
	/**
	 * Returns the PROPCOMPORI row of one RUC, period and CAR, narrowed by the inclusion indicator
	 * when it is non-empty, or null when none matches. All matching rows are mapped and the first
	 * one returned by the database is kept.
	 */
	public PropCompOri propCompOriPorCodCAR(String numRuc, String periodo, String codCar,String indIncluExcluCar, Connection conexion) throws ExceptionBD {
		PropCompOri propCompOri = null;
		try {
			List<PropCompOri> list = new ArrayList<>();
			// Base filter with three placeholders; a fourth is added only when the indicator
			// filter applies.
			String sentencia = "SELECT * FROM PROPCOMPORI p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_CAR = ? ";
			// Null or empty indicator means no indicator filter, so "" binds three values and "2"
			// binds four.
			boolean filtraIndIncluExcluCar = !Util.isNullorEmptyString(indIncluExcluCar);
			if(filtraIndIncluExcluCar) 
				sentencia = sentencia + " AND p.IND_INCLU_EXCLU_CAR = ? ";
			// The logged text shows whether the indicator condition was added.
			LOGGER.info("sentencia <propCompOriPorCodCAR> ==> " + sentencia);
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());
			// Positions 1 to 3 are RUC, period and CAR; the indicator, when present, takes
			// position 4.
			StatementHelper.setString(1, pstmt, numRuc);
			StatementHelper.setString(2, pstmt, periodo);
			StatementHelper.setString(3, pstmt, codCar);
			if(filtraIndIncluExcluCar)
				StatementHelper.setString(4, pstmt, indIncluExcluCar);
			// Rows are mapped with the same conversions as the PROPCOMPACT readers; amounts must
			// be non-null.
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()) {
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
				// A NULL amount makes new BigDecimal throw, and the lookup ends in ExceptionBD
				// instead of returning null.
				BigDecimal mto_bi_gravada_dg = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda = rs.getString("cod_moneda");
				// A null or empty rate maps to a null BigDecimal.
				BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio"))? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_situacion = rs.getString("cod_situacion");
				String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota = rs.getString("cod_tipo_nota");
				String ind_editable = rs.getString("ind_editable");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				Integer num_inconsistencias = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion = rs.getString("plazo_visualizacion");
				String cod_ciiu = rs.getString("cod_ciiu");
				String des_ciiu = rs.getString("des_ciiu");
				Integer ind_inclu_exclu_car = rs.getInt("ind_inclu_exclu_car");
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

				BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera"))? null : new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares"))? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));

				BigDecimal mto_igv_dg = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb = new BigDecimal(rs.getString("mto_imb"));

				// por_tasa_igv is mandatory here too: a NULL fails the lookup.
				BigDecimal por_tasa_igv = new BigDecimal(rs.getString("por_tasa_igv"));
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


				// The builder fills PropCompOri with every column read above.
				list.add(PropCompOri.builder().num_ruc(num_ruc)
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
						.ind_inclu_exclu_car(ind_inclu_exclu_car)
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

						.por_tasa_igv(por_tasa_igv)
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
			// Keeps only the first row; an empty list gives null, which callers must check before
			// use.
			propCompOri = list.isEmpty() ? null : list.get(0);
		} catch (Exception e) {
			// The message names PROPCOMPORI, the table this lookup reads.
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPORI"), e);
		}
		return propCompOri;
	}

    /**
     * Este metodo devuelve el primer PropCompAct del RUC, periodo y CAR indicados,
     * o null si no hay ninguno.
     * @param indIncluExcluCar si no es vacio, filtra tambien por IND_INCLU_EXCLU_CAR
     * @return PropCompAct
     * @throws ExceptionBD
     */
    public PropCompAct propCompActPorCodCAR(String numRuc, String periodo , String codCar, String indIncluExcluCar, Connection conexion) throws ExceptionBD {
        // Same shape as propCompOriPorCodCAR but over PROPCOMPACT; every matching row is mapped
        // before the first is chosen.
        try {
            List<PropCompAct> list = new ArrayList<>();
            String sentencia = "SELECT * FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_CAR = ? ";

            // Null or empty indicator leaves out the indicator condition and its fourth parameter.
            boolean filtraInclu = !Util.isNullorEmptyString(indIncluExcluCar);
            if (filtraInclu) {
                sentencia += " AND p.IND_INCLU_EXCLU_CAR = ? ";
            }

            LOGGER.info("sentencia <propCompActPorCodCAR> ==> " + sentencia);

            PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());
            // Positions 1 to 3 are RUC, period and CAR; position 4 is bound only when the
            // indicator filter was added.
            pstmt.setString(1, numRuc);
            pstmt.setString(2, periodo);
            pstmt.setString(3, codCar);
            if (filtraInclu) {
                pstmt.setString(4, indIncluExcluCar);
            }
            ResultSet rset = pstmt.executeQuery();

            // Each row is mapped with every PROPCOMPACT column read by name.
            while(rset.next()){
                String num_ruc = rset.getString("num_ruc");
                String cod_car = rset.getString("cod_car");
                String cod_tipo_cdp = rset.getString("cod_tipo_cdp");
                String num_serie_cdp = rset.getString("num_serie_cdp");
                String num_cdp = rset.getString("num_cdp");
                String fec_emision = rset.getString("fec_emision");
                String fec_venc_pag = rset.getString("fec_venc_pag");
                String num_cpd_rang_final = rset.getString("num_cpd_rang_final");
                String cod_tipo_doc_ident_proveedor = rset.getString("cod_tipo_doc_ident_proveedor");
                String num_doc_identidad_proveedor = rset.getString("num_doc_identidad_proveedor");
                String nom_razsocial_proveedor = rset.getString("nom_razsocial_proveedor");
                // Amounts must hold numbers; a NULL makes the whole lookup fail with ExceptionBD.
                BigDecimal mto_bi_gravada_dg = new BigDecimal(rset.getString("mto_bi_gravada_dg"));
                BigDecimal mto_valor_adq_ng = new BigDecimal(rset.getString("mto_valor_adq_ng"));
                BigDecimal mto_isc = new BigDecimal(rset.getString("mto_isc"));
                BigDecimal mto_icbp = new BigDecimal(rset.getString("mto_icbp"));
                BigDecimal mto_otros_trib = new BigDecimal(rset.getString("mto_otros_trib"));
                BigDecimal mto_total_cp = new BigDecimal(rset.getString("mto_total_cp"));
                String cod_moneda = rset.getString("cod_moneda");
                // The three exchange-rate columns may be null or empty and map to null.
                BigDecimal mto_tipo_cambio  = Util.isNullorEmptyString(rset.getString("mto_tipo_cambio")) ? null : new BigDecimal(rset.getString("mto_tipo_cambio"));
                String cod_tipo_carga = rset.getString("cod_tipo_carga");
                String cod_situacion = rset.getString("cod_situacion");
                String cod_estado_comprobante = rset.getString("cod_estado_comprobante");
                String ind_oper_gratuita = rset.getString("ind_oper_gratuita");
                String cod_tipo_nota = rset.getString("cod_tipo_nota");
                String ind_editable = rset.getString("ind_editable");
                String per_peri_tributa = rset.getString("per_peri_tributa");
                // getInt gives 0 for a NULL count or indicator.
                Integer num_inconsistencias = rset.getInt("num_inconsistencias");
                String ind_inf_incompleta = rset.getString("ind_inf_incompleta");
                String ind_modificado_contribuyente = rset.getString("ind_modificado_contribuyente");
                String plazo_visualizacion = rset.getString("plazo_visualizacion");
                String cod_ciiu = rset.getString("cod_ciiu");
                String des_ciiu = rset.getString("des_ciiu");
                Integer ind_inclu_exclu_car = rset.getInt("ind_inclu_exclu_car");
                String ind_detraccion = rset.getString("ind_detraccion");
                String porc_participacion = rset.getString("porc_participacion");
                String cod_bbss = rset.getString("cod_bbss");
                String cod_id_proyecto = rset.getString("cod_id_proyecto");
                String ann_cdp = rset.getString("ann_cdp");
                String cod_dep_aduanera = rset.getString("cod_dep_aduanera");
                String ind_fuente_cp = rset.getString("ind_fuente_cp");
                String lis_num_casilla = rset.getString("lis_num_casilla");
                String por_tasa_retencion = rset.getString("por_tasa_retencion");
                String num_ticket = rset.getString("num_ticket");
                Integer num_operacion = rset.getInt("num_operacion");
                Integer num_registro = rset.getInt("num_registro");
                String nom_archivo = rset.getString("nom_archivo");
                String des_mensaje = rset.getString("des_mensaje");
                String ind_carga_tipo_cambio = rset.getString("ind_carga_tipo_cambio");
                BigDecimal mto_cambio_moneda_extranjera  = Util.isNullorEmptyString(rset.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal(rset.getString("mto_cambio_moneda_extranjera"));
                BigDecimal mto_cambio_moneda_dolares  = Util.isNullorEmptyString(rset.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rset.getString("mto_cambio_moneda_dolares"));
                BigDecimal mto_igv_dg = new BigDecimal(rset.getString("mto_igv_dg"));
                BigDecimal mto_bi_gravada_dgng = new BigDecimal(rset.getString("mto_bi_gravada_dgng"));
                BigDecimal mto_igv_dgng = new BigDecimal(rset.getString("mto_igv_dgng"));
                BigDecimal mto_bi_gravada_dng = new BigDecimal(rset.getString("mto_bi_gravada_dng"));
                BigDecimal mto_igv_dng = new BigDecimal(rset.getString("mto_igv_dng"));
                BigDecimal mto_imb = new BigDecimal(rset.getString("mto_imb"));
                // por_tasa_igv is parsed the same way and must not be NULL.
                BigDecimal por_tasa_igv = new BigDecimal(rset.getString("por_tasa_igv"));
                String des_campo_libre_1  = rset.getString("des_campo_libre_1");
                String des_campo_libre_2  = rset.getString("des_campo_libre_2");
                String des_campo_libre_3  = rset.getString("des_campo_libre_3");
                String des_campo_libre_4  = rset.getString("des_campo_libre_4");
                String des_campo_libre_5  = rset.getString("des_campo_libre_5");
                String des_campo_libre_6  = rset.getString("des_campo_libre_6");
                String des_campo_libre_7  = rset.getString("des_campo_libre_7");
                String des_campo_libre_8  = rset.getString("des_campo_libre_8");
                String des_campo_libre_9  = rset.getString("des_campo_libre_9");
                String des_campo_libre_10  = rset.getString("des_campo_libre_10");
                String des_campo_libre_11  = rset.getString("des_campo_libre_11");
                String des_campo_libre_12  = rset.getString("des_campo_libre_12");
                String des_campo_libre_13  = rset.getString("des_campo_libre_13");
                String des_campo_libre_14  = rset.getString("des_campo_libre_14");
                String des_campo_libre_15  = rset.getString("des_campo_libre_15");
                String des_campo_libre_16  = rset.getString("des_campo_libre_16");
                String des_campo_libre_17  = rset.getString("des_campo_libre_17");
                String des_campo_libre_18  = rset.getString("des_campo_libre_18");
                String des_campo_libre_19  = rset.getString("des_campo_libre_19");
                String des_campo_libre_20  = rset.getString("des_campo_libre_20");
                String des_campo_libre_21  = rset.getString("des_campo_libre_21");
                String des_campo_libre_22  = rset.getString("des_campo_libre_22");
                String des_campo_libre_23  = rset.getString("des_campo_libre_23");
                String des_campo_libre_24  = rset.getString("des_campo_libre_24");
                String des_campo_libre_25  = rset.getString("des_campo_libre_25");
                String des_campo_libre_26  = rset.getString("des_campo_libre_26");
                String des_campo_libre_27  = rset.getString("des_campo_libre_27");
                String des_campo_libre_28  = rset.getString("des_campo_libre_28");
                String des_campo_libre_29  = rset.getString("des_campo_libre_29");
                String des_campo_libre_30  = rset.getString("des_campo_libre_30");
                String des_campo_libre_31  = rset.getString("des_campo_libre_31");
                String des_campo_libre_32  = rset.getString("des_campo_libre_32");
                String des_campo_libre_33  = rset.getString("des_campo_libre_33");
                String des_campo_libre_34  = rset.getString("des_campo_libre_34");
                String des_campo_libre_35  = rset.getString("des_campo_libre_35");
                String des_campo_libre_36  = rset.getString("des_campo_libre_36");
                String des_campo_libre_37  = rset.getString("des_campo_libre_37");
                String des_campo_libre_38  = rset.getString("des_campo_libre_38");
                String des_campo_libre_39  = rset.getString("des_campo_libre_39");
                String cod_usuregis = rset.getString("cod_usuregis");
                String cod_usumodif = rset.getString("cod_usumodif");
                String fec_regis = rset.getString("fec_regis");
                String fec_modif = rset.getString("fec_modif");

                // Builds a PropCompAct with every column; cod_libro is not among the values set.
                list.add(PropCompAct.builder()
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
                                    .ind_inclu_exclu_car(ind_inclu_exclu_car)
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
                                    .por_tasa_igv(por_tasa_igv)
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

            // The first row returned by the database wins, since the query has no ORDER BY; null
            // when nothing matched.
            return list.isEmpty() ? null : list.get(0);
        } catch(Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"),e);
        }
    }

    /**
     * Este metodo devuelve el primer DocModPropAct del RUC, periodo y CAR indicados,
     * o null si no hay ninguno.
     * @return DocModPropAct
     * @throws ExceptionBD
     */
    public DocModPropAct docuModPropCompActPorCodCAR(String numRuc, String periodo , String codCar, Connection conexion) throws ExceptionBD {
        // Returns the first DOCUMODPROPACT row of one RUC, period and CAR, whatever its
        // NUM_DOCU_MOD, or null when there is none; with no ORDER BY, "first" is the first row the
        // database returns.
        try {
            List<DocModPropAct> list = new ArrayList<>();
            // Three placeholders: RUC, period and CAR.
            String sentencia = "SELECT * FROM DOCUMODPROPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_CAR = ? ";
            LOGGER.info("sentencia <docuModPropCompActPorCodCAR> ==> " + sentencia);

            PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());
            pstmt.setString(1, numRuc);
            pstmt.setString(2, periodo);
            pstmt.setString(3, codCar);
            ResultSet rset = pstmt.executeQuery();

            while(rset.next()){
                // Every column of the modified-document row is read as text except NUM_DOCU_MOD.
                String num_ruc = rset.getString("num_ruc");
                String cod_libro = rset.getString("cod_libro");
                String cod_car = rset.getString("cod_car");
                String per_peri_tributa = rset.getString("per_peri_tributa");
                // NUM_DOCU_MOD reads 0 when NULL.
                Integer num_docu_mod = rset.getInt("num_docu_mod");
                String fec_emision_mod = rset.getString("fec_emision_mod");
                String cod_tipo_cdp_mod = rset.getString("cod_tipo_cdp_mod");
                String num_serie_cdp_mod = rset.getString("num_serie_cdp_mod");
                String num_cdp_mod = rset.getString("num_cdp_mod");
                String cod_usuregis = rset.getString("cod_usuregis");
                String fec_regis = rset.getString("fec_regis");
                String cod_usumodif = rset.getString("cod_usumodif");
                String fec_modif = rset.getString("fec_modif");

                // The builder fills all the fields of DocModPropAct read above.
                list.add(DocModPropAct.builder()
                                    .num_ruc(num_ruc)
                                    .per_peri_tributa(per_peri_tributa)
                                    .cod_car(cod_car)
                                    .cod_libro(cod_libro)
                                    .num_docu_mod(num_docu_mod)
                                    .fec_emision_mod(fec_emision_mod)
                                    .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                                    .num_serie_cdp_mod(num_serie_cdp_mod)
                                    .num_cdp_mod(num_cdp_mod)
                                    .cod_usuregis(cod_usuregis)
                                    .cod_usumodif(cod_usumodif)
                                    .fec_regis(fec_regis)
                                    .fec_modif(fec_modif)
                                    .build());
            }

            // Only the first row is kept; later rows of the same CAR are discarded.
            return list.isEmpty() ? null : list.get(0);
        } catch(Exception e) {
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "DOCUMODPROPACT"),e);
        }
    }

    /**
     * Batched form of editar: overwrites every data column of each listed row found by CAR, period
     * and RUC, with cod_libro and the key columns left unchanged. Auto-commit is off during the
     * loop and back on in finally, which commits the executed batches. An empty list sends nothing
     * and returns true.
     */
    public boolean editarMasivo(Connection conexion, List<PropCompAct> objs) throws ExceptionBD {
        try {
            
            // Auto-commit goes off so the batches share one transaction until finally re-enables
            // it.
            conexion.setAutoCommit(false);
            Integer ctdEntidades = 0;
            // Same SET list and order as editar; the per-row binds below must follow it position
            // by position.
            SentenciaSet[] sentenciaSets =  {SentenciaSet.getNew("cod_tipo_cdp", ComparadorSet.IGUAL, "?"),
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
                    SentenciaSet.getNew("ind_inclu_exclu_car", ComparadorSet.IGUAL, "?"),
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
            // WHERE entries come after the SET entries, so each row binds CAR, period and RUC in
            // the last three positions.
            String update = getSentenceUpdate("PROPCOMPACT", sentenciaSets,
            		SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
            );

            // One statement for all rows; it is reused for every parameter set.
            PreparedStatement ps = conexion.prepareStatement(update);
            // Each row fills the full parameter set and queues it.
            for (PropCompAct obj : objs) {
                
        		
                // contador restarts per row so its binds run from position 1.
                int contador = 0;
                contador++;StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
                contador++;StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
                contador++;StatementHelper.setString(contador, ps, obj.getNum_cdp());
                contador++;StatementHelper.setString(contador, ps, obj.getFec_emision());
                contador++;StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
                contador++;StatementHelper.setString(contador, ps, obj.getNum_cpd_rang_final());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_tipo_doc_ident_proveedor());
                contador++;StatementHelper.setString(contador, ps, obj.getNum_doc_identidad_proveedor());
                contador++;StatementHelper.setString(contador, ps, obj.getNom_razsocial_proveedor());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_situacion());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_moneda());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
                contador++;StatementHelper.setString(contador, ps, obj.getInd_oper_gratuita());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
                contador++;StatementHelper.setString(contador, ps, obj.getInd_editable());
                contador++;StatementHelper.setInt(contador, ps, obj.getNum_inconsistencias());
                contador++;StatementHelper.setString(contador, ps, obj.getInd_inf_incompleta());
                contador++;StatementHelper.setString(contador, ps, obj.getInd_modificado_contribuyente());
                contador++;StatementHelper.setString(contador, ps, obj.getPlazo_visualizacion());
                contador++;StatementHelper.setString(contador, ps, obj.getInd_detraccion());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_ciiu());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_ciiu());
                contador++;StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
                contador++;StatementHelper.setString(contador, ps, obj.getPorc_participacion());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_bbss());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
                contador++;StatementHelper.setString(contador, ps, obj.getAnn_cdp());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_dep_aduanera());
                contador++;StatementHelper.setString(contador, ps, obj.getInd_fuente_cp());
                contador++;StatementHelper.setString(contador, ps, obj.getLis_num_casilla());
                contador++;StatementHelper.setString(contador, ps, obj.getPor_tasa_retencion());
                contador++;StatementHelper.setString(contador, ps, obj.getNum_ticket());
                contador++;StatementHelper.setInt(contador, ps, obj.getNum_operacion());
                contador++;StatementHelper.setInt(contador, ps, obj.getNum_registro());
                contador++;StatementHelper.setString(contador, ps, obj.getNom_archivo());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_mensaje());
                contador++;StatementHelper.setString(contador, ps, obj.getInd_carga_tipo_cambio());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_extranjera());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_cambio_moneda_dolares());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dg());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dg());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dgng());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dgng());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_bi_gravada_dng());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_igv_dng());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adq_ng());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_icbp());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros_trib());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_isc());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getMto_imb());
                contador++;StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
                contador++;StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                contador++;StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                contador++;StatementHelper.setString(contador, ps, obj.getFec_regis());
                contador++;StatementHelper.setString(contador, ps, obj.getFec_modif());
                
                // The key values bind here without String.valueOf, so a null key binds as whatever
                // StatementHelper.setString sends for null.
                contador++;StatementHelper.setString(contador, ps, obj.getCod_car());
                contador++;StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++;StatementHelper.setString(contador, ps, obj.getNum_ruc());
        		
                
                // Queues the row; the batch is sent below on multiples of the constant and on the
                // last row.
                ps.addBatch();
                ctdEntidades = ctdEntidades + 1;
                // Ejecuta el lote cada 5000 registros y al llegar al último
                if ((ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0) || (ctdEntidades == objs.size())) {
                    LOGGER.info("<<editarMasivo - PropCompAct>> cantidad :" + ctdEntidades);
                    // Sends every queued update; if the constant were 3 and the list had 4 rows,
                    // batches would go after rows 3 and 4.
                    ps.executeBatch();
                }
            }
        } catch (Exception e) {
             // Batches already executed are committed by the finally's auto-commit switch, not
             // rolled back.
             throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
        } finally {

            try {
                // Re-enabling auto-commit commits the open transaction, per JDBC.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return true;
    }


	/**
	 * Updates only the inclusion indicator, the ticket, operation and record numbers, the file
	 * name and the modification user and date of each listed row, found by CAR, period and RUC, in
	 * batches. All other columns keep their stored values. An empty list sends nothing and returns
	 * true.
	 */
	public boolean editarMasivoIncluirExcluir(final Connection conexion, List<PropCompAct> objs)
			throws ExceptionBD {
		try {
			// Auto-commit goes off for the loop; finally switches it back on.
			conexion.setAutoCommit(false);
			Integer ctdEntidades = 0;
			// Seven SET columns; the per-row binds below follow this order before the three key
			// values.
			SentenciaSet[] sentenciaSets = {SentenciaSet.getNew("ind_inclu_exclu_car", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_ticket", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_operacion", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("num_registro", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("nom_archivo", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
					SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")};
			// Key order in the WHERE is CAR, period, RUC, which is the order of the last three
			// binds.
			String update = getSentenceUpdate("PROPCOMPACT",
					sentenciaSets,
					SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
					SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
			);
			// A single statement reused for every row.
			PreparedStatement ps = conexion.prepareStatement(update);
			for (PropCompAct obj : objs) {
				// contador restarts for every row; positions run 1 to 10.
				int contador = 0;
				contador++;
				StatementHelper.setInt(contador, ps, obj.getInd_inclu_exclu_car());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_ticket());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getNum_operacion());
				contador++;
				StatementHelper.setInt(contador, ps, obj.getNum_registro());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNom_archivo());
				contador++;
				StatementHelper.setString(contador, ps, obj.getCod_usumodif());
				contador++;
				StatementHelper.setString(contador, ps, obj.getFec_modif());
				contador++;
				// Positions 8 to 10 carry CAR, period and RUC.
				StatementHelper.setString(contador, ps, obj.getCod_car());
				contador++;
				StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
				contador++;
				StatementHelper.setString(contador, ps, obj.getNum_ruc());
				// Queues the row's parameter set.
				ps.addBatch();
				ctdEntidades++;
				if (ctdEntidades % Constantes.CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
					LOGGER.info("<<editarMasivo - PropCompAct>> cantidad :" + ctdEntidades);
					// Sends a batch on each multiple of the constant and on the last row.
					ps.executeBatch();
				}
			}

		} catch (Exception e) {
			// Executed batches are kept by the finally, as in the other bulk writers.
			throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
		} finally {
			try {
				// Turning auto-commit back on commits the transaction, per JDBC.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
		return true;
	}

	/**
	 * Returns export text for rows of CDP types other than '07' and '87' whose currency differs
	 * from codMoneda and whose rate is NULL. Values are inserted by String.format exactly as
	 * given, without quote doubling, and the period goes in without quotes, so it must be a bare
	 * value. #{campos} is left for the caller.
	 */
	public String exportarTipoCambioMasivo(String numRuc, String perPeriodoTributario, String codMoneda) throws Exception {
		try {
			// The three %s take RUC, period and currency in that order, as in
			// Q_EXPORTAR_TC_MASIVO; with a null argument String.format writes the text "null".
			String sentencia = String.format("SELECT DISTINCT #{campos} " +
					"FROM PROPCOMPACT p " +
					"WHERE p.NUM_RUC = '%s' AND p.PER_PERI_TRIBUTA = %s " +
					"AND p.COD_MONEDA <> '%s' AND P.COD_TIPO_CDP NOT IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL", numRuc, perPeriodoTributario, codMoneda);
			// Nothing is executed; the caller runs the text after filling #{campos}.
			return sentencia;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	/**
	 * Note counterpart of exportarTipoCambioMasivo: rows of types '07' and '87' joined to
	 * DOCUMODPROPACT on RUC and period, kept only when the joined FEC_EMISION_MOD is set. Values
	 * are formatted in as given, with the period unquoted.
	 */
	public String exportarTipoCambioMasivoNota(String numRuc, String perPeriodoTributario, String codMoneda) throws Exception {
		try {
			// DISTINCT collapses the repeats the RUC-and-period join can produce when several
			// modified-document rows exist in the period.
			String sentencia = String.format("SELECT DISTINCT #{campos} "
							+ "FROM PROPCOMPACT p "
							+ "left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
							+ "WHERE p.NUM_RUC = '%s' AND p.PER_PERI_TRIBUTA = %s "
							+ "AND p.COD_MONEDA <> '%s' AND P.COD_TIPO_CDP IN('07','87') AND p.MTO_TIPO_CAMBIO IS NULL AND d.FEC_EMISION_MOD IS NOT NULL",
					numRuc, perPeriodoTributario, codMoneda);
			return sentencia;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}
	/**
	 * Returns the PROPCOMPACT rows of one currency and date that have no rate and neither
	 * foreign-currency amount. The first branch also requires COD_TIPO_CARGA '1'; the second
	 * matches types '07' and '87' on the joined FEC_EMISION_MOD. Each row is mapped with every
	 * column except cod_libro and por_tasa_igv.
	 */
	public List<PropCompAct> listaTipoCambioMasivoVacioME(
			String numRuc, String periodo, String codMoneda, String fecEmision,
			final Connection conexion) throws ExceptionBD {
		try {
			List<PropCompAct> list = new ArrayList<>();
			// Uses IS NULL only, so rows whose rate or amounts hold empty text are not selected.
			String sentencia = "SELECT * FROM PROPCOMPACT p "
					+ "WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? "
							+ "AND p.COD_MONEDA = ? AND p.FEC_EMISION = ? "
									+ "AND P.COD_TIPO_CDP NOT IN('07','87') AND P.COD_TIPO_CARGA ='1' AND P.MTO_CAMBIO_MONEDA_EXTRANJERA IS NULL "
									+ "AND P.MTO_CAMBIO_MONEDA_DOLARES IS NULL AND p.MTO_TIPO_CAMBIO IS NULL "
									+ "UNION ALL "
									+ "SELECT p.* FROM PROPCOMPACT p "
									+ "left JOIN DOCUMODPROPACT d ON p.NUM_RUC = d.NUM_RUC "
									+ "AND p.PER_PERI_TRIBUTA = d.PER_PERI_TRIBUTA "
									+ "WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? "
									+ "AND p.COD_MONEDA = ? AND d.FEC_EMISION_MOD = ? "
									+ "AND P.COD_TIPO_CDP IN('07','87') "
									+ "AND P.MTO_CAMBIO_MONEDA_EXTRANJERA IS NULL "
									+ "AND P.MTO_CAMBIO_MONEDA_DOLARES IS NULL "
									+ "AND p.MTO_TIPO_CAMBIO IS NULL "
									+ "AND d.FEC_EMISION_MOD IS NOT NULL";
			// Eight placeholders: RUC, period, currency and date for each branch.
			PreparedStatement pstmt = conexion.prepareStatement(sentencia);
			// the same four values are bound in each branch of the UNION
			pstmt.setString(1, numRuc);
			pstmt.setString(2, periodo);
			pstmt.setString(3, codMoneda);
			pstmt.setString(4, fecEmision);
			pstmt.setString(5, numRuc);
			pstmt.setString(6, periodo);
			pstmt.setString(7, codMoneda);
			pstmt.setString(8, fecEmision);
			ResultSet rs = pstmt.executeQuery();
			// Maps each row the same way as the other PROPCOMPACT readers.
			while (rs.next()) {
				String num_ruc      = rs.getString("num_ruc");
				String cod_car      = rs.getString("cod_car");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp       = rs.getString("num_cdp");
				String fec_emision   = rs.getString("fec_emision");
				String fec_venc_pag   = rs.getString("fec_venc_pag");
				String num_cpd_rang_final       = rs.getString("num_cpd_rang_final");
				String cod_tipo_doc_ident_proveedor       = rs.getString("cod_tipo_doc_ident_proveedor");
				String num_doc_identidad_proveedor       = rs.getString("num_doc_identidad_proveedor");
				String nom_razsocial_proveedor       = rs.getString("nom_razsocial_proveedor");
				// Amounts must be non-null or the call ends in ExceptionBD.
				BigDecimal mto_bi_gravada_dg       = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
				BigDecimal mto_valor_adq_ng       = new BigDecimal(rs.getString("mto_valor_adq_ng"));
				BigDecimal mto_isc       = new BigDecimal(rs.getString("mto_isc"));
				BigDecimal mto_icbp       = new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib       = new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp       = new BigDecimal(rs.getString("mto_total_cp"));
				String cod_moneda       = rs.getString("cod_moneda");
				BigDecimal mto_tipo_cambio       = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio"))
						? null:new BigDecimal(rs.getString("mto_tipo_cambio"));
				String cod_tipo_carga       = rs.getString("cod_tipo_carga");
				String cod_situacion       = rs.getString("cod_situacion");
				String cod_estado_comprobante       = rs.getString("cod_estado_comprobante");
				String ind_oper_gratuita       = rs.getString("ind_oper_gratuita");
				String cod_tipo_nota       = rs.getString("cod_tipo_nota");
				String ind_editable       = rs.getString("ind_editable");
				String per_peri_tributa      = rs.getString("per_peri_tributa");
				Integer num_inconsistencias       = rs.getInt("num_inconsistencias");
				String ind_inf_incompleta       = rs.getString("ind_inf_incompleta");
				String ind_modificado_contribuyente       = rs.getString("ind_modificado_contribuyente");
				String plazo_visualizacion       = rs.getString("plazo_visualizacion");
				String cod_ciiu     = rs.getString("cod_ciiu");
				String des_ciiu     = rs.getString("des_ciiu");
				Integer ind_inclu_exclu_car = rs.getInt("ind_inclu_exclu_car");
				String ind_detraccion       = rs.getString("ind_detraccion");
				String porc_participacion       = rs.getString("porc_participacion");
				String cod_bbss       = rs.getString("cod_bbss");
				String cod_id_proyecto       = rs.getString("cod_id_proyecto");
				String ann_cdp       = rs.getString("ann_cdp");
				String cod_dep_aduanera       = rs.getString("cod_dep_aduanera");
				String ind_fuente_cp       = rs.getString("ind_fuente_cp");
				String lis_num_casilla       = rs.getString("lis_num_casilla");
				String por_tasa_retencion       = rs.getString("por_tasa_retencion");
				String num_ticket       = rs.getString("num_ticket");
				Integer num_operacion       = rs.getInt("num_operacion");
				Integer num_registro       = rs.getInt("num_registro");
				String nom_archivo       = rs.getString("nom_archivo");
				String des_mensaje       = rs.getString("des_mensaje");
				String ind_carga_tipo_cambio       = rs.getString("ind_carga_tipo_cambio");
				// Null or empty foreign-currency amounts map to null; the query itself only
				// returns rows where both are NULL.
				BigDecimal mto_cambio_moneda_extranjera       = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera"))
						? null:new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
				BigDecimal mto_cambio_moneda_dolares       = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares"))
						? null:new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
				BigDecimal mto_igv_dg       = new BigDecimal(rs.getString("mto_igv_dg"));
				BigDecimal mto_bi_gravada_dgng       = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
				BigDecimal mto_igv_dgng       = new BigDecimal(rs.getString("mto_igv_dgng"));
				BigDecimal mto_bi_gravada_dng       = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
				BigDecimal mto_igv_dng       = new BigDecimal(rs.getString("mto_igv_dng"));
				BigDecimal mto_imb       = new BigDecimal(rs.getString("mto_imb"));
			
				String des_campo_libre_1     = rs.getString("des_campo_libre_1");
				String des_campo_libre_2     = rs.getString("des_campo_libre_2");
				String des_campo_libre_3     = rs.getString("des_campo_libre_3");
				String des_campo_libre_4     = rs.getString("des_campo_libre_4");
				String des_campo_libre_5     = rs.getString("des_campo_libre_5");
				String des_campo_libre_6     = rs.getString("des_campo_libre_6");
				String des_campo_libre_7     = rs.getString("des_campo_libre_7");
				String des_campo_libre_8     = rs.getString("des_campo_libre_8");
				String des_campo_libre_9     = rs.getString("des_campo_libre_9");
				
				String des_campo_libre_10    = rs.getString("des_campo_libre_10");
				String des_campo_libre_11    = rs.getString("des_campo_libre_11");
				String des_campo_libre_12    = rs.getString("des_campo_libre_12");
				String des_campo_libre_13    = rs.getString("des_campo_libre_13");
				String des_campo_libre_14    = rs.getString("des_campo_libre_14");
				String des_campo_libre_15    = rs.getString("des_campo_libre_15");
				String des_campo_libre_16    = rs.getString("des_campo_libre_16");
				String des_campo_libre_17    = rs.getString("des_campo_libre_17");
				String des_campo_libre_18    = rs.getString("des_campo_libre_18");
				String des_campo_libre_19    = rs.getString("des_campo_libre_19");
				
				String des_campo_libre_20    = rs.getString("des_campo_libre_20");
				String des_campo_libre_21    = rs.getString("des_campo_libre_21");
				String des_campo_libre_22    = rs.getString("des_campo_libre_22");
				String des_campo_libre_23    = rs.getString("des_campo_libre_23");
				String des_campo_libre_24    = rs.getString("des_campo_libre_24");
				String des_campo_libre_25    = rs.getString("des_campo_libre_25");
				String des_campo_libre_26    = rs.getString("des_campo_libre_26");
				String des_campo_libre_27    = rs.getString("des_campo_libre_27");
				String des_campo_libre_28    = rs.getString("des_campo_libre_28");
				String des_campo_libre_29    = rs.getString("des_campo_libre_29");
				
				String des_campo_libre_30    = rs.getString("des_campo_libre_30");
				String des_campo_libre_31    = rs.getString("des_campo_libre_31");
				String des_campo_libre_32    = rs.getString("des_campo_libre_32");
				String des_campo_libre_33    = rs.getString("des_campo_libre_33");
				String des_campo_libre_34    = rs.getString("des_campo_libre_34");
				String des_campo_libre_35    = rs.getString("des_campo_libre_35");
				String des_campo_libre_36    = rs.getString("des_campo_libre_36");
				String des_campo_libre_37    = rs.getString("des_campo_libre_37");
				String des_campo_libre_38    = rs.getString("des_campo_libre_38");
				String des_campo_libre_39    = rs.getString("des_campo_libre_39");
				String cod_usuregis     = rs.getString("cod_usuregis");
				String cod_usumodif     = rs.getString("cod_usumodif");
				String fec_regis        = rs.getString("fec_regis");
				String fec_modif        = rs.getString("fec_modif");
				// The builder does not receive cod_libro or por_tasa_igv, unlike
				// listaTipoCambioMasivoVacioMN.
				list.add(PropCompAct.builder().num_ruc(num_ruc)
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
						.ind_inclu_exclu_car(ind_inclu_exclu_car)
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
						.fec_modif(fec_modif).build());
			}
			// Empty when no row of that currency and date lacks both amounts and the rate.
			return list;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

    /**
     * Copia en COMPLIBRO los comprobantes incluidos de la propuesta del periodo
     */
    public boolean insertar(Connection conexion, String numRuc, String perPeriTributa, String codTipoRegist, String numAjustePosterior
    		, String codUsuRegis, String fecRegis) throws ExceptionBD{
        // Copies each COD_SITUACION '1' PROPCOMPACT row of the RUC and period with
        // IND_INCLU_EXCLU_CAR '2' into COMPLIBRO, through the statement from
        // getSentenceReplaceSelect. The register type, adjustment number, registering user and
        // date come from the arguments, and the modification user and date are set to NULL.
        // Returns true once the statement runs.
        try {
        	// Target column order; it lines up position by position with the SELECT list below, so
        	// a column added to one must be added at the same position in the other.
        	String[] columnas = new String[]{"num_ruc","cod_tipo_regist","cod_libro","num_ajuste_posterior","cod_car","cod_tipo_cdp","num_serie_cdp"
        			, "num_cdp", "fec_emision", "fec_venc_pag", "num_cpd_rang_final", "cod_tipo_doc_ident_proveedor", "num_doc_identidad_proveedor"
        			, "nom_razsocial_proveedor", "cod_tipo_carga", "cod_situacion", "cod_moneda", "cod_estado_comprobante", "ind_oper_gratuita"
        			, "cod_tipo_nota", "ind_editable", "per_peri_tributa", "num_inconsistencias", "ind_inf_incompleta"
        			, "ind_modificado_contribuyente", "plazo_visualizacion" , "ind_detraccion" ,"cod_ciiu", "des_ciiu"
        			, "porc_participacion", "cod_bbss" , "cod_id_proyecto", "ann_cdp", "cod_dep_aduanera", "ind_fuente_cp" , "list_cod_inconsistencias" 
        			, "lis_num_casilla", "por_tasa_retencion", "num_ticket" ,"num_operacion", "num_registro", "nom_archivo", "des_mensaje" 
        			, "ind_carga_tipo_cambio", "mto_cambio_moneda_extranjera", "mto_cambio_moneda_dolares", "mto_tipo_cambio", "mto_bi_gravada_dg" 
        			, "mto_igv_dg", "mto_bi_gravada_dgng" ,"mto_igv_dgng" , "mto_bi_gravada_dng", "mto_igv_dng" ,"mto_valor_adq_ng" , "mto_icbp"
        			, "mto_otros_trib" ,"mto_total_cp", "mto_isc", "mto_imb", "por_tasa_igv", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3"
        			, "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6" ,  "des_campo_libre_7" , "des_campo_libre_8" , "des_campo_libre_9"
        			, "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15"
        			,  "des_campo_libre_16" , "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21"
        			, "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27"
        			, "des_campo_libre_28" , "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32", "des_campo_libre_33"
        			, "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36", "des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39"
        			, "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif"};
        	
            // Four ? placeholders appear in the SELECT list before the two in the WHERE, which
            // sets the bind order used below.
            String select = 
            		"SELECT NUM_RUC, ? COD_TIPO_REGIST,"
            		+ "COD_LIBRO, ? NUM_AJUSTE_POSTERIOR, COD_CAR, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP"
            		+ ", FEC_EMISION, FEC_VENC_PAG, NUM_CPD_RANG_FINAL, COD_TIPO_DOC_IDENT_PROVEEDOR, NUM_DOC_IDENTIDAD_PROVEEDOR"
            		+ ", NOM_RAZSOCIAL_PROVEEDOR, COD_TIPO_CARGA, COD_SITUACION , COD_MONEDA, COD_ESTADO_COMPROBANTE,IND_OPER_GRATUITA"
            		+ " , COD_TIPO_NOTA, IND_EDITABLE, PER_PERI_TRIBUTA, NUM_INCONSISTENCIAS, IND_INF_INCOMPLETA, IND_MODIFICADO_CONTRIBUYENTE"
            		+ ", PLAZO_VISUALIZACION , IND_DETRACCION ,COD_CIIU, DES_CIIU, PORC_PARTICIPACION, COD_BBSS , COD_ID_PROYECTO, ANN_CDP"
            		+ ", COD_DEP_ADUANERA, IND_FUENTE_CP , LIST_COD_INCONSISTENCIAS , LIS_NUM_CASILLA, POR_TASA_RETENCION"
            		+ ", NUM_TICKET ,NUM_OPERACION, NUM_REGISTRO, NOM_ARCHIVO, DES_MENSAJE , IND_CARGA_TIPO_CAMBIO"
            		+ " , MTO_CAMBIO_MONEDA_EXTRANJERA, MTO_CAMBIO_MONEDA_DOLARES, MTO_TIPO_CAMBIO, MTO_BI_GRAVADA_DG"
            		+ " , MTO_IGV_DG, MTO_BI_GRAVADA_DGNG ,MTO_IGV_DGNG , MTO_BI_GRAVADA_DNG, MTO_IGV_DNG ,MTO_VALOR_ADQ_NG , MTO_ICBP"
            		+ ", MTO_OTROS_TRIB ,MTO_TOTAL_CP, MTO_ISC, MTO_IMB, POR_TASA_IGV, DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3"
            		+ ", DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6 ,  DES_CAMPO_LIBRE_7 , DES_CAMPO_LIBRE_8 , DES_CAMPO_LIBRE_9"
            		+ ", DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15"
            		+ ",  DES_CAMPO_LIBRE_16 , DES_CAMPO_LIBRE_17, DES_CAMPO_LIBRE_18, DES_CAMPO_LIBRE_19, DES_CAMPO_LIBRE_20, DES_CAMPO_LIBRE_21"
            		+ ", DES_CAMPO_LIBRE_22, DES_CAMPO_LIBRE_23, DES_CAMPO_LIBRE_24, DES_CAMPO_LIBRE_25, DES_CAMPO_LIBRE_26, DES_CAMPO_LIBRE_27"
            		+ ", DES_CAMPO_LIBRE_28 , DES_CAMPO_LIBRE_29, DES_CAMPO_LIBRE_30, DES_CAMPO_LIBRE_31, DES_CAMPO_LIBRE_32, DES_CAMPO_LIBRE_33"
            		+ ", DES_CAMPO_LIBRE_34, DES_CAMPO_LIBRE_35, DES_CAMPO_LIBRE_36, DES_CAMPO_LIBRE_37, DES_CAMPO_LIBRE_38, DES_CAMPO_LIBRE_39"
            		+ ", ? COD_USUREGIS, ? FEC_REGIS, NULL AS COD_USUMODIF, NULL AS FEC_MODIF"
            		+ " FROM PROPCOMPACT WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? and COD_SITUACION = '1' and IND_INCLU_EXCLU_CAR = '2' ";
            
            
            // The column array and the SELECT text are combined into a single statement; no rows
            // pass through Java.
            String sentencia = getSentenceReplaceSelect("COMPLIBRO", columnas, select);

        	PreparedStatement ps = conexion.prepareStatement(sentencia);
        	// Positions 1 and 2 are the type and adjustment constants, 3 and 4 the registering
        	// user and date.
        	ps.setString(1, codTipoRegist);
        	ps.setString(2, numAjustePosterior);
        	ps.setString(3, codUsuRegis);
        	ps.setString(4, fecRegis);
        	// Positions 5 and 6 are the WHERE values RUC and period.
        	ps.setString(5, numRuc);
        	ps.setString(6, perPeriTributa);
        	// The number of copied rows is not read; zero copied rows still returns true.
        	ps.executeUpdate();
            return true;
        }  
        catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPLIBRO"), e);
        }
    }
    
    /**
     * Returns the absolute difference between the PROPCOMPACT row count of the RUC, period and
     * book and the COMPLIBRO row count of the same values plus register type and adjustment
     * number. Example: 120 and 118 give 2, and so do 118 and 120, so the result shows the size of
     * the gap but not which side is larger.
     */
    public Integer diferenciaPropuestaInconsistencia331(Connection conexion, String numRuc, String perPeriTributa, 
    		String codTipoRegist, String codLibro, String numAjustePosterior) throws ExceptionBD {

		try {

			// The PROPCOMPACT side filters only on RUC, period and book, with no situation or
			// indicator condition.
			String sentencia = 
	    			"SELECT ABS((SELECT COUNT(*) FROM PROPCOMPACT p "
	    			+ "WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? "
	    			+ "AND p.COD_LIBRO = ?)  - "
	    			+ "(SELECT COUNT(*) FROM COMPLIBRO c "
	    			+ "WHERE c.NUM_RUC = ? AND c.PER_PERI_TRIBUTA = ? "
	    			+ "AND c.COD_TIPO_REGIST = ? AND c.COD_LIBRO = ? "
	    			+ "AND c.NUM_AJUSTE_POSTERIOR = ?)) "
	    			+ "AS DIFERENCIA";
			
			LOGGER.info("sentencia <diferenciaPropuestaInconsistencia331> ==> " + sentencia);
			
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString()); 
			// Positions 1 to 3 feed the PROPCOMPACT count; 4 to 8 feed the COMPLIBRO count.
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);
			pstmt.setString(4, numRuc);
			pstmt.setString(5, perPeriTributa);
			pstmt.setString(6, codTipoRegist);
			pstmt.setString(7, codLibro);
			pstmt.setString(8, numAjustePosterior);
	        ResultSet result = pstmt.executeQuery();
	        
	        // Stays 0 if, against expectation, no row comes back.
	        Integer diferencia = 0;
	        
	        while(result.next()){        	
	        	// The query yields one row, so DIFERENCIA is read once.
	        	diferencia = result.getInt("DIFERENCIA");
			}
	        
		// An integer count difference; 0 means both sides hold the same number of rows.
		return diferencia;
		
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}
    
    /**
     * Returns the absolute difference between the MTO_TOTAL_CP sums of the same two row sets as
     * diferenciaPropuestaInconsistencia331, as a BigDecimal rounded half-up to
     * Constantes.DOS_DECIMALES places.
     */
    public BigDecimal diferenciaPropuestaInconsistencia334(Connection conexion, String numRuc, String perPeriTributa, 
    		String codTipoRegist, String codLibro, String numAjustePosterior) throws ExceptionBD {
		try {

			// Each CASE returns 0 for a side with no rows, so the subtraction has a number on both
			// sides.
			String sentencia = 
	    			"SELECT ABS((SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(p.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM PROPCOMPACT p "
	    			+ "WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? "
	    			+ "AND p.COD_LIBRO = ?) - "
	    			+ "(SELECT CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(c.MTO_TOTAL_CP) END AS MTO_TOTAL_CP FROM COMPLIBRO c "
	    			+ "WHERE c.NUM_RUC = ? AND c.PER_PERI_TRIBUTA = ? "
	    			+ "AND c.COD_TIPO_REGIST = ? AND c.COD_LIBRO = ? "
	    			+ "AND c.NUM_AJUSTE_POSTERIOR = ?)) "
	    			+ "AS 'DIFERENCIA_TOTAL_CP'";
			LOGGER.info("sentencia <diferenciaPropuestaInconsistencia334> ==> " + sentencia);
			
			PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString()); 
			pstmt.setString(1, numRuc);
			pstmt.setString(2, perPeriTributa);
			pstmt.setString(3, codLibro);
			pstmt.setString(4, numRuc);
			pstmt.setString(5, perPeriTributa);
			pstmt.setString(6, codTipoRegist);
			pstmt.setString(7, codLibro);
			pstmt.setString(8, numAjustePosterior);
	        ResultSet result = pstmt.executeQuery();
	        
	        // Starts from "0" so a missing row still parses.
	        String diferencia = BigDecimal.ZERO.toString();
	        
	        while(result.next()){        	
	        	// Read as text to keep the decimal digits the database produced.
	        	diferencia = result.getString("DIFERENCIA_TOTAL_CP");
			}
	        
		// Rounded half-up: were the scale 2, 12.345 would give 12.35 and 12.344 would give 12.34.
		return new BigDecimal(diferencia).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		
		}catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	
    /**
     * Cuenta y suma los comprobantes vigentes de la propuesta del periodo.
     * 
     * @param conexion
     * @param numRuc
     * @param perPeriodoTributario
     * @param numInconsistencias filtro opcional, se omite si es null
     * @param indIncluExcluCar
     * @return resumen, o null si no hay resultado
     * @throws ExceptionBD
     */
	public PropCompAct resumenInconsistenciasComprobantes(Connection conexion, String numRuc, String perPeriodoTributario,
			Integer numInconsistencias, Integer indIncluExcluCar) throws ExceptionBD{
		// Counts and sums MTO_TOTAL_CP over the COD_SITUACION '1', non-gratuitous rows of the RUC
		// and period with the given indicator, optionally only those with a given inconsistency
		// count. Only the RUC and period are bound; both Integers are written into the text.
		try {
			PropCompAct lista = null;
			// The CASE gives 0 instead of NULL when no row matches, so MONTO can be parsed.
			String strSentencia = "SELECT COUNT(1) CANTIDAD, CASE WHEN COUNT(1) = 0 THEN 0 ELSE SUM(MTO_TOTAL_CP) END  MONTO FROM PROPCOMPACT"
					+ " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ?  AND  COD_SITUACION = '1' AND IND_OPER_GRATUITA <> '1' ";
			
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);

			// A null numInconsistencias adds no condition; 0 adds "and NUM_INCONSISTENCIAS =  0 ",
			// keeping only rows without inconsistencies.
			if(numInconsistencias != null) {
				stb.append(" and NUM_INCONSISTENCIAS =  " + numInconsistencias + " ");
			} 

			// The indicator is always appended as text, e.g. 2 gives "and IND_INCLU_EXCLU_CAR =
			// 2".
			stb.append(" and IND_INCLU_EXCLU_CAR =  " + indIncluExcluCar + "  ");

			PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
			// Only two placeholders exist: RUC and period.
			sentencia.setString(1, numRuc);
			sentencia.setString(2, perPeriodoTributario);
			LOGGER.info("SENTENCIA RESUMEN INCONSISTENCIA PROPUESTA : " + stb.toString());
			ResultSet rs = sentencia.executeQuery();

			// The aggregate yields one row, so the loop builds one result.
			while(rs.next()){
				
				Integer cntDocumentos = rs.getInt("CANTIDAD");
				// MONTO is parsed from text; the CASE above supplies 0 for an empty set.
				BigDecimal mto_total_cp = new BigDecimal(rs.getString("MONTO"));
		
				lista = PropCompAct.builder()
									.cnt_documentos(cntDocumentos)
									.mto_total_cp(mto_total_cp)
									.build();
			}
			// null only if no row came back; otherwise a PropCompAct carrying just the count and
			// the total.
			return lista;
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		} 
	}
	
 
	/**
	 * Deletes all PROPCOMPACT rows of one RUC, book, period and inclusion indicator. The return
	 * value is PreparedStatement.execute's, which is true only when the first result is a
	 * ResultSet, so for this DELETE it is false even when rows were removed.
	 */
	public boolean eliminarPorMigra(Connection conexion, String numRuc, String codLibro, String perPeriTributa, int indIncluExcluCAR) throws ExceptionBD {
		try {
    		PreparedStatement pstmt = conexion.prepareStatement("DELETE FROM PROPCOMPACT WHERE NUM_RUC= ? AND COD_LIBRO"
    				+ " = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?");
    		pstmt.setString(1, numRuc);
    		pstmt.setString(2, codLibro);
    		pstmt.setString(3, perPeriTributa);
    		// The indicator binds as an int; the other three values bind as text.
    		pstmt.setInt(4, indIncluExcluCAR);
    		
    		LOGGER.info("SENTENCIA METODO eliminarPorMigra : DELETE FROM PROPCOMPACT WHERE NUM_RUC= ? AND COD_LIBRO"
    				+ " = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?");
    		
    		// Returns the execute flag, not a row count.
    		return pstmt.execute();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	/**
	 * PROPCOMPORI counterpart of eliminarPorMigra, with the same four parameters; execute returns
	 * false for the DELETE whether or not rows were removed.
	 */
	public boolean eliminarPorMigraPropuestaOri(Connection conexion, String numRuc, String codLibro, String perPeriTributa,
			int indIncluExcluCAR) throws ExceptionBD {
		try {
    		PreparedStatement pstmt = conexion.prepareStatement("DELETE FROM PROPCOMPORI WHERE NUM_RUC= ? AND COD_LIBRO"
    				+ " = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?");
    		pstmt.setString(1, numRuc);
    		pstmt.setString(2, codLibro);
    		pstmt.setString(3, perPeriTributa);
    		pstmt.setInt(4, indIncluExcluCAR);
    		
    		LOGGER.info("SENTENCIA METODO eliminarPorMigraPropuestaOri : DELETE FROM PROPCOMPORI WHERE NUM_RUC= ? AND COD_LIBRO"
    				+ " = ? AND PER_PERI_TRIBUTA = ? AND IND_INCLU_EXCLU_CAR = ?");
    		
    		// The execute flag is returned as is, not the number of deleted rows.
    		return pstmt.execute();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPORI"), e);
		}

	}
	
	/**
	 * Método <b>exportarDescargaCARNoDomic </b>
	 * Arma la consulta de no domiciliados; #{campos} queda para ser reemplazado por el llamador.
	 * 
	 * @param numRuc
	 * @param perPeriodoTributario
	 * @param codLibro
	 * @param codEstado
	 * @return String
	 * @throws ExceptionBD
	 */
	public String exportarDescargaCARNoDomic(String numRuc, String perPeriodoTributario, 
			String codLibro, int codEstado) throws ExceptionBD{
		
		// Builds export text over NODOMICILIADOS for one RUC, period, book and state, leaving
		// #{campos} for the caller. Unlike exportarDescargaCAR, the values are put in exactly as
		// given, without quote doubling.
		try {
			// codEstado becomes text inside quotes, so 3 is written '3'; a null String argument
			// makes replace throw, reported as ExceptionBD.
			String strSentencia = ("SELECT #{campos} FROM NODOMICILIADOS c"
					+ " WHERE c.NUM_RUC = '[NUM_RUC]' AND"
					+ " c.PER_PERI_TRIBUTA ='[PER_PERI_TRIBUTA]' AND c.COD_LIBRO = '[COD_LIBRO]' "
					+ "AND c.COD_ESTADO = '[COD_ESTADO]' ")
					.replace("[NUM_RUC]", numRuc)
					.replace("[PER_PERI_TRIBUTA]", perPeriodoTributario)
					.replace("[COD_LIBRO]", codLibro)
					.replace("[COD_ESTADO]", String.valueOf(codEstado));

			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			// Nothing is executed; the caller completes and runs the text.
			return stb.toString();
		}catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "NODOMICILIADOS"), e);
		} 
	}

	/**
     * Método para insertar una casilla de la propuesta
     */
    public boolean insertarCasillaCP(Connection conexion, PropCompActCasillaRCE obj) throws ExceptionBD{
        // Inserts one PROPCOMPACTCASILLA row with nine columns; the order given to
        // getSentenceInsert is the bind order. Returns true after the insert.
        try {
        	
        	// Column order fixes positions 1 to 9 of the binds below.
        	String sentencia = getSentenceInsert("PROPCOMPACTCASILLA", 
                	"num_ruc"	,"cod_libro","cod_car","per_peri_tributa","num_casilla","cod_usuregis","fec_regis","cod_usumodif","fec_modif");
        	
        	
        	PreparedStatement ps = conexion.prepareStatement(sentencia);
            
            // contador raises the position before each bind, from num_ruc at 1 to fec_modif at 9.
            int contador = 0;
            contador++; StatementHelper.setString(contador, ps, obj.getNum_ruc());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_libro());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_car());
            contador++; StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
            contador++; StatementHelper.setString(contador, ps, obj.getNum_casilla());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_usuregis());
            contador++; StatementHelper.setString(contador, ps, obj.getFec_regis());
            contador++; StatementHelper.setString(contador, ps, obj.getCod_usumodif());
            contador++; StatementHelper.setString(contador, ps, obj.getFec_modif());
            ps.executeUpdate();
            
            // Reached only when the insert succeeded; the finally still runs afterwards.
            return true;
        }  
        catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACTCASILLA"), e);
        } finally {

        	try {
				// This method never turned auto-commit off, but switching it on commits any
				// transaction the caller had open on this connection, per JDBC.
				conexion.setAutoCommit(true);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: "+e);
			}

        }
    }

    /**
     * Batched form of insertarCasillaCP for a list of PROPCOMPACTCASILLA rows, with the same
     * batching rule and auto-commit handling as the other bulk writers. An empty list sends
     * nothing and returns true.
     */
    public boolean insertarMasivoCasillaCP(Connection conexion, List<PropCompActCasillaRCE> lista) throws ExceptionBD {
        try {
            // Auto-commit goes off for the loop; finally switches it back on, committing the
            // executed batches.
            conexion.setAutoCommit(false);
            // Passing an array to the varargs parameter gives the same column order as the
            // single-row insert.
            String sentencia = getSentenceInsert("PROPCOMPACTCASILLA", new String[] { "num_ruc", "cod_libro", "cod_car", "per_peri_tributa", "num_casilla", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif" });
            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (PropCompActCasillaRCE obj : lista ) {
                    int contador = 0;
                    // Pre-increment makes the first bind go to position 1 and the ninth to
                    // position 9.
                    StatementHelper.setString(++contador, ps, obj.getNum_ruc());
                    StatementHelper.setString(++contador, ps, obj.getCod_libro());
                    StatementHelper.setString(++contador, ps, obj.getCod_car());
                    StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
                    StatementHelper.setString(++contador, ps, obj.getNum_casilla());
                    StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
                    StatementHelper.setString(++contador, ps, obj.getFec_regis());
                    StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
                    StatementHelper.setString(++contador, ps, obj.getFec_modif());
                    // Queues the row's nine values.
                    ps.addBatch();
                    ctdEntidades ++;
                    // send the batch every 5000 rows and after the last row
                    if( ( ctdEntidades % Constantes.CTD_ENTIDADES_BATCH ) == 0 || ctdEntidades == lista.size() ) {
                        LOGGER.info("<<agregarMasivo - propCompActCasilla>> cantidad :"+ ctdEntidades );
                        // Sends a batch on every multiple of the constant and on the last row.
                        ps.executeBatch();
                    }
                }

            }

        } catch (Exception e) {
            throw new ExceptionBD( getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACTCASILLA"), e);
        } finally {
            // Re-enabling auto-commit commits every batch already executed, also after a failure.
            try { conexion.setAutoCommit(true); } catch (SQLException e) { LOGGER.error("ERROR setAutoCommit: " + e); }
        }
        return true;
    }

    /**
     * Deletes the PROPCOMPACTCASILLA rows of one RUC and period whose CAR is in listaCar, a comma
     * list whose items may be quoted. Returns PreparedStatement.execute's flag, which is false for
     * a DELETE.
     */
    public boolean eliminarCasillaCP(Connection conexion, String numRuc, String perPeriodoTributario, String listaCar) throws ExceptionBD {
        try {
            // Parsed with separarLista, which drops empty items, so "'A', 'B',," gives [A, B].
            List<String> valoresCar = separarLista(listaCar);
            // nCopies writes one ? per value, so two values give "IN (?,?)".
            String sentencia = String.format("DELETE FROM PROPCOMPACTCASILLA WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)",
                String.join(",", Collections.nCopies(valoresCar.size(), "?")));
            PreparedStatement ps = conexion.prepareStatement(sentencia);
            ps.setString(1, numRuc);
            ps.setString(2, perPeriodoTributario);
            // indice starts at 2 so the first CAR value binds at position 3, after RUC and period.
            int indice = 2;
            for (String valor : valoresCar) {
                ps.setString(++indice, valor);
            }
            LOGGER.info("sentencia METODO eliminarCasillaCP : "+ sentencia );
            // Returns the execute flag, not the deleted-row count.
            return ps.execute();
        } catch (Exception e) {
            throw new ExceptionBD( getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPACTCASILLA"), e);
        }
    }

    /**
     * Copies the PROPCOMPACTCASILLA rows of the RUC and period into COMPLIBROCASILLA through the
     * statement from getSentenceReplaceSelect. Returns true once the statement runs; the number of
     * copied rows is not read.
     */
    public boolean migrarCasillaCP(Connection conexion, String numRuc, String perPeriTributa, String codTipoRegist, String numAjustePosterior,String codUsuRegis,
                                   String fecRegis) throws ExceptionBD {
        try {
            // Auto-commit is switched off and not switched back on within this method.
            conexion.setAutoCommit(false);
            // Target column order, matched position by position with the SELECT list below.
            String columnas[] = {
                "num_ruc","cod_tipo_regist","cod_libro","num_ajuste_posterior","per_peri_tributa","cod_car","num_casilla","cod_usuregis","fec_regis","cod_usumodif","fec_modif"
            };
            // Only the PROPCOMPACTCASILLA rows of the given RUC and period feed the statement.
            // NUM_RUC, COD_TIPO_REGIST, NUM_AJUSTE_POSTERIOR, PER_PERI_TRIBUTA, COD_USUREGIS and
            // FEC_REGIS come from the first six parameters, not from the source rows.
            String select = "SELECT ? NUM_RUC, ? COD_TIPO_REGIST, COD_LIBRO, ? NUM_AJUSTE_POSTERIOR, ? PER_PERI_TRIBUTA, COD_CAR, " +
                "NUM_CASILLA, ? COD_USUREGIS, ? FEC_REGIS , COD_USUMODIF , FEC_MODIF FROM PROPCOMPACTCASILLA " +
                "WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? ";

            // The column array and the SELECT text are combined into a single statement; no rows
            // pass through Java.
            String sentencia = getSentenceReplaceSelect("COMPLIBROCASILLA", columnas,select);
            PreparedStatement ps = conexion.prepareStatement(sentencia);
            // Positions 1 to 6 follow the ? order in the SELECT list: RUC, type, adjustment,
            // period, user, date.
            ps.setString(1, numRuc);
            ps.setString(2, codTipoRegist);
            ps.setString(3, numAjustePosterior);
            ps.setString(4, perPeriTributa);
            ps.setString(5, codUsuRegis);
            ps.setString(6, fecRegis);
            // Positions 7 and 8 are the WHERE values RUC and period.
            ps.setString(7, numRuc);
            ps.setString(8, perPeriTributa);
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            throw new ExceptionBD( getLoggerFallido("Insertando datos en la tabla ", "COMPLIBROCASILLA"), e);
        }
    }

    /**
     * Returns every COD_SITUACION '1' PROPCOMPACT row of the RUC, period and inclusion indicator,
     * each mapped with all columns including cod_libro and por_tasa_igv. Unlike buscar there is no
     * paging, ordering or IND_OPER_GRATUITA filter. An empty list means no row matched.
     */
    public List<PropCompAct> listaPropuesta(Connection conexion, String numRuc, String perPeriodoTributario,
                                            String indIncluExcluCar) throws ExceptionBD {
        try {
            List<PropCompAct> lista = new ArrayList<>();
            // Three placeholders: RUC, period and indicator.
            String strSentencia = "SELECT * FROM PROPCOMPACT prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.IND_INCLU_EXCLU_CAR = ? ";
            PreparedStatement sentencia = conexion.prepareStatement(strSentencia);
            sentencia.setString(1, numRuc);
            sentencia.setString(2, perPeriodoTributario);
            sentencia.setString(3, indIncluExcluCar);
            // The log shows the text with placeholders, not the bound values.
            LOGGER.info("SENTENCIA BUSCAR LISTA PROPUESTA : "+ strSentencia);
            ResultSet rs = sentencia.executeQuery();
            // Each row is mapped in full; the list keeps the database's order.
            while ( rs.next() ) {
                String num_ruc					                        = rs.getString("num_ruc");
                String cod_libro				                        = rs.getString("cod_libro");
                String cod_car					                        = rs.getString("cod_car");
                String cod_tipo_cdp			                            = rs.getString("cod_tipo_cdp");
                String num_serie_cdp			                        = rs.getString("num_serie_cdp");
                String num_cdp					                        = rs.getString("num_cdp");
                String fec_emision				                        = rs.getString("fec_emision");
                String fec_venc_pag				                        = rs.getString("fec_venc_pag");
                String num_cpd_rang_final		                        = rs.getString("num_cpd_rang_final");
                String cod_tipo_doc_ident_proveedor	                    = rs.getString("cod_tipo_doc_ident_proveedor");
                String num_doc_identidad_proveedor	                    = rs.getString("num_doc_identidad_proveedor");
                String nom_razsocial_proveedor                          = rs.getString("nom_razsocial_proveedor");
                // Amount columns must hold numbers; a NULL fails the whole call with ExceptionBD.
                BigDecimal mto_bi_gravada_dg                            = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
                BigDecimal mto_valor_adq_ng                             = new BigDecimal(rs.getString("mto_valor_adq_ng"));
                BigDecimal mto_isc                                      = new BigDecimal(rs.getString("mto_isc"));
                BigDecimal mto_icbp                                     = new BigDecimal(rs.getString("mto_icbp"));
                BigDecimal mto_otros_trib	                            = new BigDecimal(rs.getString("mto_otros_trib"));
                BigDecimal mto_total_cp			                        = new BigDecimal(rs.getString("mto_total_cp"));
                String cod_moneda				                        = rs.getString("cod_moneda");
                // A null or empty rate maps to null instead of failing.
                BigDecimal mto_tipo_cambio		                        = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
                String cod_tipo_carga			                        = rs.getString("cod_tipo_carga");
                String cod_situacion			                        = rs.getString("cod_situacion");
                String cod_estado_comprobante	                        = rs.getString("cod_estado_comprobante");
                String ind_oper_gratuita		                        = rs.getString("ind_oper_gratuita");
                String cod_tipo_nota			                        = rs.getString("cod_tipo_nota");
                String ind_editable				                        = rs.getString("ind_editable");
                String per_peri_tributa			                        = rs.getString("per_peri_tributa");
                Integer num_inconsistencias	                            = rs.getInt("num_inconsistencias");
                String ind_inf_incompleta		                        = rs.getString("ind_inf_incompleta");
                String ind_modificado_contribuyente		                = rs.getString("ind_modificado_contribuyente");
                String plazo_visualizacion		                        = rs.getString("plazo_visualizacion");
                String cod_ciiu					                        = rs.getString("cod_ciiu");
                String des_ciiu					                        = rs.getString("des_ciiu");
                Integer ind_inclu_exclu_car	                            = rs.getInt("ind_inclu_exclu_car");
                String ind_detraccion			                        = rs.getString("ind_detraccion");
                String porc_participacion		                        = rs.getString("porc_participacion");
                String cod_bbss					                        = rs.getString("cod_bbss");
                String cod_id_proyecto			                        = rs.getString("cod_id_proyecto");
                String ann_cdp					                        = rs.getString("ann_cdp");
                String cod_dep_aduanera			                        = rs.getString("cod_dep_aduanera");
                String ind_fuente_cp			                        = rs.getString("ind_fuente_cp");
                String lis_num_casilla			                        = rs.getString("lis_num_casilla");
                String por_tasa_retencion		                        = rs.getString("por_tasa_retencion");
                String num_ticket				                        = rs.getString("num_ticket");
                Integer num_operacion			                        = rs.getInt("num_operacion");
                Integer num_registro			                        = rs.getInt("num_registro");
                String nom_archivo				                        = rs.getString("nom_archivo");
                String des_mensaje				                        = rs.getString("des_mensaje");
                String ind_carga_tipo_cambio	                        = rs.getString("ind_carga_tipo_cambio");
                BigDecimal mto_cambio_moneda_extranjera	                = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
                BigDecimal mto_cambio_moneda_dolares	                = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
                BigDecimal mto_igv_dg			                        = new BigDecimal(rs.getString("mto_igv_dg"));
                BigDecimal mto_bi_gravada_dgng	                        = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
                BigDecimal mto_igv_dgng			                        = new BigDecimal(rs.getString("mto_igv_dgng"));
                BigDecimal mto_bi_gravada_dng	                        = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
                BigDecimal mto_igv_dng			                        = new BigDecimal(rs.getString("mto_igv_dng"));
                BigDecimal mto_imb				                        = new BigDecimal(rs.getString("mto_imb"));
                // por_tasa_igv is mandatory here as well.
                BigDecimal por_tasa_igv			                        = new BigDecimal(rs.getString("por_tasa_igv"));
                String des_campo_libre_1		                        = rs.getString("des_campo_libre_1");
                String des_campo_libre_2		                        = rs.getString("des_campo_libre_2");
                String des_campo_libre_3		                        = rs.getString("des_campo_libre_3");
                String des_campo_libre_4		                        = rs.getString("des_campo_libre_4");
                String des_campo_libre_5		                        = rs.getString("des_campo_libre_5");
                String des_campo_libre_6		                        = rs.getString("des_campo_libre_6");
                String des_campo_libre_7		                        = rs.getString("des_campo_libre_7");
                String des_campo_libre_8		                        = rs.getString("des_campo_libre_8");
                String des_campo_libre_9		                        = rs.getString("des_campo_libre_9");
                String des_campo_libre_10		                        = rs.getString("des_campo_libre_10");
                String des_campo_libre_11		                        = rs.getString("des_campo_libre_11");
                String des_campo_libre_12		                        = rs.getString("des_campo_libre_12");
                String des_campo_libre_13		                        = rs.getString("des_campo_libre_13");
                String des_campo_libre_14		                        = rs.getString("des_campo_libre_14");
                String des_campo_libre_15		                        = rs.getString("des_campo_libre_15");
                String des_campo_libre_16		                        = rs.getString("des_campo_libre_16");
                String des_campo_libre_17		                        = rs.getString("des_campo_libre_17");
                String des_campo_libre_18		                        = rs.getString("des_campo_libre_18");
                String des_campo_libre_19		                        = rs.getString("des_campo_libre_19");
                String des_campo_libre_20		                        = rs.getString("des_campo_libre_20");
                String des_campo_libre_21		                        = rs.getString("des_campo_libre_21");
                String des_campo_libre_22		                        = rs.getString("des_campo_libre_22");
                String des_campo_libre_23		                        = rs.getString("des_campo_libre_23");
                String des_campo_libre_24		                        = rs.getString("des_campo_libre_24");
                String des_campo_libre_25		                        = rs.getString("des_campo_libre_25");
                String des_campo_libre_26		                        = rs.getString("des_campo_libre_26");
                String des_campo_libre_27		                        = rs.getString("des_campo_libre_27");
                String des_campo_libre_28		                        = rs.getString("des_campo_libre_28");
                String des_campo_libre_29		                        = rs.getString("des_campo_libre_29");
                String des_campo_libre_30		                        = rs.getString("des_campo_libre_30");
                String des_campo_libre_31		                        = rs.getString("des_campo_libre_31");
                String des_campo_libre_32		                        = rs.getString("des_campo_libre_32");
                String des_campo_libre_33		                        = rs.getString("des_campo_libre_33");
                String des_campo_libre_34		                        = rs.getString("des_campo_libre_34");
                String des_campo_libre_35		                        = rs.getString("des_campo_libre_35");
                String des_campo_libre_36		                        = rs.getString("des_campo_libre_36");
                String des_campo_libre_37		                        = rs.getString("des_campo_libre_37");
                String des_campo_libre_38		                        = rs.getString("des_campo_libre_38");
                String des_campo_libre_39		                        = rs.getString("des_campo_libre_39");
                String cod_usuregis				                        = rs.getString("cod_usuregis");
                String cod_usumodif				                        = rs.getString("cod_usumodif");
                String fec_regis			                            = rs.getString("fec_regis");
                String fec_modif			                            = rs.getString("fec_modif");
                // The builder receives cod_libro, which buscar's mapping does not set.
                lista.add(
                    PropCompAct.builder()
                    .num_ruc(num_ruc)
                    .per_peri_tributa(per_peri_tributa)
                    .cod_car(cod_car)
                    .cod_libro(cod_libro)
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
                    .ind_inclu_exclu_car(ind_inclu_exclu_car)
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
                    .por_tasa_igv(por_tasa_igv)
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
                    .build()
                );
            }

            // Returned whole; large periods yield one object per row in memory.
            return lista;
        } catch (Exception e) {
            // Failures are reported under PROPCOMPACT.
            throw new ExceptionBD( getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    /**
     * Splits a comma list, trims each piece, strips one pair of enclosing single quotes and drops
     * empty pieces, so " 'A', B ,'' " gives [A, B]. Unlike codigosCar, empty results never reach
     * the caller.
     */
    private static List<String> separarLista(String lista) {
        List<String> valores = new ArrayList<>();
        for (String valor : lista.split(",")) {
            String v = valor.trim();
            // Quotes are stripped only when both ends carry one and the piece has at least two
            // characters.
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            // After stripping, "''" is empty and is dropped like a blank piece.
            if (!v.isEmpty()) {
                valores.add(v);
            }
        }
        return valores;
    }

	/**
	 * Returns one page of COD_SITUACION '1' PROPCOMPACT rows for the RUC, period and indicator,
	 * reading only the 20 listed columns. limit and offset must be non-null; toString on null
	 * throws and surfaces as ExceptionBD.
	 */
	public List<PropCompAct> listaPropuestaxAceptar(final Connection conexion,String numRuc, String perPeriodoTributario, String indIncluExcluCar, final Integer limit, final Integer offset)throws ExceptionBD {
	    try {
	        
	        List<PropCompAct> lista = new ArrayList<PropCompAct>();

			// The column list that replaces "*" in the query; every column read below must appear
			// here.
			String camposProp = "cod_car,cod_estado_comprobante,cod_id_proyecto,cod_tipo_cdp,cod_tipo_nota,fec_emision,fec_venc_pag,mto_bi_gravada_dg,mto_bi_gravada_dgng,mto_bi_gravada_dng,mto_igv_dg,mto_igv_dgng,mto_igv_dng,mto_valor_adq_ng,num_cdp,num_doc_identidad_proveedor,num_ruc,num_serie_cdp,per_peri_tributa,por_tasa_igv";

	        // RUC, period and inclusion flag are bound as parameters; "*" is replaced by the column list
	        String strSentencia = "SELECT * FROM PROPCOMPACT prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.IND_INCLU_EXCLU_CAR = ? "
			                        .concat(" LIMIT [LIMIT]  OFFSET [OFFSET] ")
									.replace("*", camposProp)
									.replace("[LIMIT]", limit.toString())
									.replace("[OFFSET]", offset.toString())
									;
			                                        
			
	        // Only three placeholders remain after the replacements: RUC, period and indicator.
	        PreparedStatement sentencia = conexion.prepareStatement(strSentencia);
	        sentencia.setString(1, numRuc);
	        sentencia.setString(2, perPeriodoTributario);
	        sentencia.setString(3, indIncluExcluCar);
	        
	        LOGGER.info("SENTENCIA BUSCAR LISTA PROPUESTA PAGINADO: "+strSentencia);
	        ResultSet rs = sentencia.executeQuery();
	        // Each row maps the 20 selected columns; amounts and por_tasa_igv must be non-null.
	        while (rs.next()) {
	            // Fields not in the column list stay at the builder defaults.
	            lista.add(PropCompAct.builder().cod_car(rs.getString("cod_car"))
										 .cod_estado_comprobante(rs.getString("cod_estado_comprobante"))
										 .cod_id_proyecto(rs.getString("cod_id_proyecto"))
										 .cod_tipo_cdp(rs.getString("cod_tipo_cdp"))
										 .cod_tipo_nota(rs.getString("cod_tipo_nota"))
										 .fec_emision(rs.getString("fec_emision"))
										 .fec_venc_pag(rs.getString("fec_venc_pag"))
										 .mto_bi_gravada_dg(new BigDecimal(rs.getString("mto_bi_gravada_dg")))
										 .mto_bi_gravada_dgng(new BigDecimal(rs.getString("mto_bi_gravada_dgng")))
										 .mto_bi_gravada_dng(new BigDecimal(rs.getString("mto_bi_gravada_dng")))
										 .mto_igv_dg(new BigDecimal(rs.getString("mto_igv_dg")))
										 .mto_igv_dgng(new BigDecimal(rs.getString("mto_igv_dgng")))
										 .mto_igv_dng(new BigDecimal(rs.getString("mto_igv_dng")))
										 .mto_valor_adq_ng(new BigDecimal(rs.getString("mto_valor_adq_ng")))
                                         .num_cdp(rs.getString("num_cdp"))
                                         .num_doc_identidad_proveedor(rs.getString("num_doc_identidad_proveedor"))
                                         .num_ruc(rs.getString("num_ruc"))
                                         .num_serie_cdp(rs.getString("num_serie_cdp"))
                                         .per_peri_tributa(rs.getString("per_peri_tributa"))
                                         .por_tasa_igv(new BigDecimal(rs.getString("por_tasa_igv")))
	                                     .build());
	        }

	        // With no ORDER BY, which rows fall on a given page follows the database's row order:
	        // limit 100 with offset 200 returns rows 201 to 300 of that order.
	        return lista;
	    } catch (Exception e) {
	        throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACT"), e);
	    }
	}

	/**
	 * Deletes the PROPCOMPACT rows of one period whose CAR is in listaCodCars. The list is written
	 * into the text as given, so it must already be a comma list of SQL literals such as
	 * "'A','B'". No RUC condition applies, so matching CARs of any RUC in that period are removed.
	 */
	public void eliminarComprobantesPropMasivo2(final Connection conexion, String listaCodCars, String perPeriodoTributario)
    throws ExceptionBD {
		try {

            // Only the period is bound; the CAR list is part of the text.
            String sentencia="DELETE FROM PROPCOMPACT WHERE PER_PERI_TRIBUTA = ? AND COD_CAR  in  ( " + listaCodCars + " )";
			LOGGER.info("sentencia:"+sentencia);
			// The statement text is also printed to standard output, in addition to the log.
			System.out.println("Elimando.........."+sentencia);
			// try-with-resources closes the statement after execute; the execute flag is not used.
			try (PreparedStatement ps = conexion.prepareStatement(sentencia);) {
				ps.setString(1, perPeriodoTributario);
				ps.execute();	
			} 
					
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

	/**
	 * Builds export text for the COD_SITUACION '1' rows of a RUC, period and indicator that are
	 * either of load type '1' with FEC_MODIF set or of load types '2' or '3', joined to the
	 * modified document numbered 1. Values are inserted as given, without quote doubling, and
	 * #{campos} is left for the caller. indIncluExcluCar must not be null.
	 */
	public String validarPropuesta(String numRuc, String perPeriodoTributario, String indIncluExcluCar) throws ExceptionBD {
		try {

			// Derived as in exportar, but the text below contains no [COD_ORIGEN] token, so the
			// value does not appear in the result.
			String codOrigen= indIncluExcluCar.equals("1")? "2":"1";
			// The parentheses around the load-type conditions keep the OR inside the RUC, period
			// and indicator filter.
			String strSentencia = "SELECT #{campos} FROM PROPCOMPACT prop left join DOCUMODPROPACT doc on  doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' and prop.IND_INCLU_EXCLU_CAR = '[IND_INCLU_EXCLU_CAR]' AND ((prop.COD_TIPO_CARGA = '1' AND prop.FEC_MODIF IS NOT NULL) OR prop.COD_TIPO_CARGA IN ('2','3')) "
					.replace("[COD_ORIGEN]", codOrigen).replace("[NUM_RUC]", numRuc)
					.replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[IND_INCLU_EXCLU_CAR]",
							indIncluExcluCar);
			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);
			// The text still contains #{campos} and is run by the caller once that token is
			// replaced.
			return stb.toString();
		} catch (Exception e) {
			throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"), e);
		}
	}

}
