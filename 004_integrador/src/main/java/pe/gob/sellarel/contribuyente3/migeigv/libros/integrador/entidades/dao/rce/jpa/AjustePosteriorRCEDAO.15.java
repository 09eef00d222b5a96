package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for the later-adjustment totals of the RCE book. Each method runs one parameterized
 * query on the caller's connection and maps the amount columns to a builder-made result. The
 * connection is neither opened nor closed here, so its lifecycle and transaction stay with the
 * caller.
 */
public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);

    /**
     * Total Consolidado Ajuste ND
     *
     * @param conexion                   conexión a la BD
     * @param numRuc                     número de ruc
     * @param perPeriodoTributario       periodo tributario
     * @param codLibro                   código de libro
     * @param indTipoAjustePosterior     indicador de tipo de ajuste posterior
     * @return CompAjustPostNDRCE
     * @throws ExceptionBD
     */
    public CompAjustPostNDRCE totalConsolidadoAjusteND(Connection conexion,
                                                       String numRuc,
                                                       String perPeriodoTributario,
                                                       String codLibro,
                                                       String indTipoAjustePosterior) throws ExceptionBD {
        try {
            CompAjustPostNDRCE obj = null;

            // The four placeholders are bound in the order NUM_RUC, PER_PERIODO_TRIBU, COD_LIBRO,
            // IND_TIPO_AJUSTE_POSTERIOR. The setString indices below must follow that order.
            PreparedStatement sentencia = conexion
                    .prepareStatement("SELECT MTO_TOTAL_OTROS_TRIB, MTO_SUM_TOTAL_CP, MTO_TOTAL_VAL_ADQ," +
                            " MTO_TOTAL_RTA_BTA, MTO_TOTAL_DEDUC_COSTO, MTO_TOTAL_RTA_NETA, MTO_TOTAL_IMP_RETENIDO" +
                            " FROM AJUSTEPOST WHERE NUM_RUC = ? AND PER_PERIODO_TRIBU = ? AND COD_LIBRO = ?" +
                            " AND IND_TIPO_AJUSTE_POSTERIOR = ?");
            sentencia.setString(1, numRuc);
            sentencia.setString(2, perPeriodoTributario);
            sentencia.setString(3, codLibro);
            sentencia.setString(4, indTipoAjustePosterior);

            ResultSet rs = sentencia.executeQuery();
            // This query has no aggregate, so zero, one or many rows can match. With no rows the
            // method returns null. With several rows, each iteration overwrites obj and only the
            // last row read is returned, in whatever order the database yields it.
            while (rs.next()) {
                // A NULL or empty column becomes BigDecimal.ZERO. Any other text must parse as a
                // decimal; for example "1250.50" becomes 1250.50. Text that does not parse throws
                // NumberFormatException, which the catch below wraps as ExceptionBD.
                BigDecimal mto_total_otros_trib = Util
                        .isNullorEmptyString(rs.getString("mto_total_otros_trib")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_otros_trib"));
                BigDecimal monto_sum_total_cp = Util
                        .isNullorEmptyString(rs.getString("mto_sum_total_cp")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_sum_total_cp"));
                BigDecimal mto_total_val_adq = Util
                        .isNullorEmptyString(rs.getString("mto_total_val_adq")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_val_adq"));
                BigDecimal mto_total_rta_bta = Util
                        .isNullorEmptyString(rs.getString("mto_total_rta_bta")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_rta_bta"));
                BigDecimal mto_total_deduc_costo = Util
                        .isNullorEmptyString(rs.getString("mto_total_deduc_costo")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_deduc_costo"));
                BigDecimal mto_total_rta_neta = Util
                        .isNullorEmptyString(rs.getString("mto_total_rta_neta")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_rta_neta"));
                BigDecimal mto_total_imp_retenido = Util
                        .isNullorEmptyString(rs.getString("mto_total_imp_retenido")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_imp_retenido"));


                obj = CompAjustPostNDRCE
                        .builder()
                        .mto_otros(mto_total_otros_trib)
                        .mto_total_cp(monto_sum_total_cp)
                        .mto_valor_adquisiciones(mto_total_val_adq)
                        .mto_rtabta(mto_total_rta_bta)
                        .mto_deduccosto(mto_total_deduc_costo)
                        .mto_rtaneta(mto_total_rta_neta)
                        .mto_impto_retenido(mto_total_imp_retenido)
                        .build();

            }
            // The result set and statement are closed only on this normal path, before the object
            // is returned.
            rs.close();
            sentencia.close();
            return obj;

        } catch (Exception e) {
            // Any failure, whether from SQL, parsing or the builder, is rethrown as ExceptionBD
            // with the original as cause. Callers therefore see a single checked type.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "AJUSTEPOST"), e);
        }
    }

    /**
     * Total Consolidado de Ajustes Posteriores del PAND.
     *
     * @param conexion               la conexión a la BD
     * @param numRuc                 el número de RUC
     * @param perPeriodoTributario   el periodo tributario
     * @param codLibro               el código de libro
     * @param indTipoAjustePosterior el indicador de tipo de ajuste posterior
     * @return CompAjustPostPANDRCE
     * @throws ExceptionBD ExceptionBD
     */
    public CompAjustPostPANDRCE totalConsolidadoAjustePostPAND(Connection conexion,
                                                               String numRuc,
                                                               String perPeriodoTributario,
                                                               String codLibro,
                                                               String indTipoAjustePosterior) throws ExceptionBD {
        CompAjustPostPANDRCE obj = null;
        try {

            PreparedStatement sentencia = conexion
                    .prepareStatement("SELECT MTO_TOTAL_OTROS_TRIB, MTO_SUM_TOTAL_CP, MTO_TOTAL_VAL_ADQ, MTO_TOTAL_RTA_BTA, MTO_TOTAL_DEDUC_COSTO, MTO_TOTAL_RTA_NETA, MTO_TOTAL_IMP_RETENIDO FROM AJUSTEPOST WHERE NUM_RUC = ? AND PER_PERIODO_TRIBU = ? AND COD_LIBRO = ? AND IND_TIPO_AJUSTE_POSTERIOR = ?");
            sentencia.setString(1, numRuc);
            sentencia.setString(2, perPeriodoTributario);
            sentencia.setString(3, codLibro);
            sentencia.setString(4, indTipoAjustePosterior);

            ResultSet rs = sentencia.executeQuery();
            // This runs the same query and the same null-to-zero mapping as
            // totalConsolidadoAjusteND. Only the result type and the builder method names differ,
            // for example mto_rta_bta versus mto_rtabta. Keep both SELECTs in step when adding
            // columns.
            while (rs.next()) {
                BigDecimal mto_total_otros_trib = Util
                        .isNullorEmptyString(rs.getString("mto_total_otros_trib")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_otros_trib"));
                BigDecimal monto_sum_total_cp = Util
                        .isNullorEmptyString(rs.getString("mto_sum_total_cp")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_sum_total_cp"));
                BigDecimal mto_total_val_adq = Util
                        .isNullorEmptyString(rs.getString("mto_total_val_adq")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_val_adq"));
                BigDecimal mto_total_rta_bta = Util
                        .isNullorEmptyString(rs.getString("mto_total_rta_bta")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_rta_bta"));
                BigDecimal mto_total_deduc_costo = Util
                        .isNullorEmptyString(rs.getString("mto_total_deduc_costo")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_deduc_costo"));
                BigDecimal mto_total_rta_neta = Util
                        .isNullorEmptyString(rs.getString("mto_total_rta_neta")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_rta_neta"));
                BigDecimal mto_total_imp_retenido = Util
                        .isNullorEmptyString(rs.getString("mto_total_imp_retenido")) ? BigDecimal.ZERO
                        : new BigDecimal(rs.getString("mto_total_imp_retenido"));

                // Numeric columns are read as strings and rebuilt as BigDecimal. This keeps the
                // exact decimal text from the database instead of going through a floating-point
                // type.
                obj = CompAjustPostPANDRCE.builder()
                        .mto_otros(mto_total_otros_trib)
                        .mto_total_cp(monto_sum_total_cp)
                        .mto_valor_adquisiciones(mto_total_val_adq)
                        .mto_rta_bta(mto_total_rta_bta)
                        .mto_deduc_costo(mto_total_deduc_costo)
                        .mto_rta_neta(mto_total_rta_neta)
                        .mto_impto_retenido(mto_total_imp_retenido)
                        .build();
            }
            rs.close();
            sentencia.close();
            return obj;

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "AJUSTEPOST"), e);
        }
    }

    /**
     * Total Consolidado de Ajustes Posteriores RC.
     *
     * @param conexion               la conexión a la BD
     * @param numRuc                 el número de RUC
     * @param perPeriodoTributario   el periodo tributario
     * @param codLibro               el código de libro
     * @param indTipoAjustePosterior el indicador de tipo de ajuste posterior
     * @return CompAjustPostRCE
     * @throws ExceptionBD ExceptionBD
     */
    public CompAjustPostRCE totalConsolidadoAjusteRC(Connection conexion,
                                                     String numRuc,
                                                     String perPeriodoTributario,
                                                     String codLibro,
                                                     String indTipoAjustePosterior) throws ExceptionBD {
        CompAjustPostRCE obj = null;
        try {

            // An aggregate with no GROUP BY always returns exactly one row, even when nothing
            // matches. In that case every SUM is SQL NULL, each value maps to zero below, and the
            // method returns an all-zero object rather than null.
            String strSentencia_masiva = "SELECT SUM(MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG,"
                    + " SUM(MTO_IGV_IPM_DG) MTO_IGV_IPM_DG,"
                    + " SUM(MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG,"
                    + " SUM(MTO_IGV_IPMD_GNG) MTO_IGV_IPMD_GNG,"
                    + " SUM(MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG,"
                    + " SUM(MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG,"
                    + " SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,"
                    + " SUM(MTO_ISC) MTO_ISC,"
                    + " SUM(MTO_ICBP) MTO_ICBP,"
                    + " SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB,"
                    + " SUM(MTO_TOTAL_CP) MTO_TOTAL_CP,"
                    + " SUM(MTO_IMB) MTO_IMB"
                    + " FROM COMPAJUSTPOST"
                    + " WHERE NUM_RUC = ?"
                    + " AND PER_PERI_TRIBUTA = ?"
                    + " AND COD_LIBRO = ?"
                    + " AND IND_TIPO_AJUSTE_POSTERIOR = ?";

            StringBuilder stbMasivo = new StringBuilder();
            stbMasivo.append(strSentencia_masiva);
            // Only the SQL text is logged, not the bound RUC, period or book values.
            LOGGER.info("SENTENCIA MONTOS TOTALES AJUSTE POSTERIOR RC: " + strSentencia_masiva.toString());
            // Try-with-resources closes the statement on every path. Under JDBC, closing a
            // statement also closes the ResultSet it produced, so rs needs no separate close.
            try (PreparedStatement sentenciaMasiva = conexion.prepareStatement(stbMasivo.toString())) {
                sentenciaMasiva.setString(1, numRuc);
                sentenciaMasiva.setString(2, perPeriodoTributario);
                sentenciaMasiva.setString(3, codLibro);
                sentenciaMasiva.setString(4, indTipoAjustePosterior);
                ResultSet rs = sentenciaMasiva.executeQuery();

                // Because of the aggregate, this loop runs exactly once. The null check on each
                // column is what turns a "no matching rows" result into zeros.
                while (rs.next()) {
                    BigDecimal mto_bi_gravado_dg = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                    BigDecimal mto_igv_ipm_dg = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                    BigDecimal mto_bi_gravado_dgng = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
                    // The column label read here is MTO_IGV_IPMD_GNG, as aliased in the SELECT. It
                    // is not MTO_IGV_IPM_DGNG, which is the label in the PAG query. The label here
                    // must stay equal to the alias or getString fails and surfaces as ExceptionBD.
                    BigDecimal mto_igv_ipm_dgng = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipmd_gng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipmd_gng"));
                    BigDecimal mto_bi_gravado_dng = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dng"));
                    BigDecimal mto_igv_ipm_dng = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dng"));
                    BigDecimal mto_valor_adq_ng = Util
                            .isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_valor_adq_ng"));
                    BigDecimal mto_isc = Util
                            .isNullorEmptyString(rs.getString("mto_isc")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_isc"));
                    BigDecimal mto_icb_per = Util
                            .isNullorEmptyString(rs.getString("mto_icbp")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_icbp"));
                    BigDecimal mto_otros_trib = Util
                            .isNullorEmptyString(rs.getString("mto_otros_trib")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_otros_trib"));
                    BigDecimal mto_total_cp = Util
                            .isNullorEmptyString(rs.getString("mto_total_cp")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_total_cp"));
                    BigDecimal mto_imb = Util
                            .isNullorEmptyString(rs.getString("mto_imb")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_imb"));

                    // The builder receives zero, never null, for each empty column, so consumers
                    // can add these amounts without null checks.
                    obj = CompAjustPostRCE.builder()
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .mto_igv_ipmd_gng(mto_igv_ipm_dgng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icb_per)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_imb(mto_imb)
                            .build();
                }
            }

        } catch (Exception e) {
            // Any exception, including a failed column lookup or a bad number, becomes ExceptionBD
            // with the cause kept.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
        // The return sits after the try so that obj, declared outside it, is returned once the
        // statement has been closed.
        return obj;
    }

    /**
     * Total Consolidado de Ajustes Posteriores para el Anterior RC(PAG).
     *
     * @param conexion               la conexión a la BD
     * @param numRuc                 el número de RUC
     * @param perPeriodoTributario   el periodo tributario (no filtra la consulta)
     * @param codLibro               el código de libro
     * @param indTipoAjustePosterior el indicador de tipo de ajuste posterior
     * @return CompAjustPostPagRCE
     * @throws ExceptionBD ExceptionBD
     */
    public CompAjustPostPagRCE totalConsolidadoAjustePostAntRC(Connection conexion,
                                                               String numRuc,
                                                               String perPeriodoTributario,
                                                               String codLibro,
                                                               String indTipoAjustePosterior) throws ExceptionBD {
        CompAjustPostPagRCE obj = null;
        try {

            // Unlike the RC query, this one has no period condition, so the sums span every period
            // for the RUC, book and adjustment type. The perPeriodoTributario argument is accepted
            // but never bound.
            String strSentencia_masiva = "SELECT SUM(MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG,"
                    + " SUM(MTO_IGV_IPM_DG) MTO_IGV_IPM_DG,"
                    + " SUM(MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG,"
                    + " SUM(MTO_IGV_IPM_DGNG) MTO_IGV_IPM_DGNG,"
                    + " SUM(MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG,"
                    + " SUM(MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG,"
                    + " SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG,"
                    + " SUM(MTO_ISC) MTO_ISC,"
                    + " SUM(MTO_ICBP) MTO_ICBP,"
                    + " SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB,"
                    + " SUM(MTO_TOTAL_CP) MTO_TOTAL_CP,"
                    + " SUM(MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO"
                    + " FROM COMPAJUSTPOSTPAG"
                    + " WHERE NUM_RUC = ?"
                    + " AND COD_LIBRO = ?"
                    + " AND IND_TIPO_AJUSTE_POSTERIOR = ?";

            StringBuilder stbMasivo = new StringBuilder();
            stbMasivo.append(strSentencia_masiva);
            LOGGER.info("SENTENCIA MONTOS TOTALES AJUSTE POSTERIOR ANTERIOR RC [PAG]: " + strSentencia_masiva.toString());
            // There are only three placeholders here, so the codLibro and indTipoAjustePosterior
            // indices shift down by one compared with the RC method. Adding a period filter back
            // means renumbering these binds.
            try (PreparedStatement sentenciaMasiva = conexion.prepareStatement(stbMasivo.toString())) {
                sentenciaMasiva.setString(1, numRuc);
                sentenciaMasiva.setString(2, codLibro);
                sentenciaMasiva.setString(3, indTipoAjustePosterior);
                ResultSet rs = sentenciaMasiva.executeQuery();

                while (rs.next()) {
                    BigDecimal mto_bi_gravado_dg = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                    BigDecimal mto_igv_ipm_dg = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                    BigDecimal mto_bi_gravado_dgng = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
                    BigDecimal mto_bi_gravado_dng = Util
                            .isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_bi_gravado_dng"));
                    BigDecimal mto_igv_ipm_dng = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dng"));
                    BigDecimal mto_valor_adq_ng = Util
                            .isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_valor_adq_ng"));
                    BigDecimal mto_isc = Util
                            .isNullorEmptyString(rs.getString("mto_isc")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_isc"));
                    BigDecimal mto_icb_per = Util
                            .isNullorEmptyString(rs.getString("mto_icbp")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_icbp"));
                    BigDecimal mto_otros_trib = Util
                            .isNullorEmptyString(rs.getString("mto_otros_trib")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_otros_trib"));
                    BigDecimal mto_total_cp = Util
                            .isNullorEmptyString(rs.getString("mto_total_cp")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_total_cp"));
                    // MTO_TIPO_CAMBIO is summed across all matching rows in the same way as the
                    // other amount columns.
                    BigDecimal mto_tipo_cambio = Util
                            .isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_tipo_cambio"));
                    // This column is read last but still goes to the mto_igv_ipm_dgng builder
                    // slot. Read order does not matter because every value is fetched by column
                    // label, not by position.
                    BigDecimal mto_igv_ipm_dgng = Util
                            .isNullorEmptyString(rs.getString("mto_igv_ipm_dgng")) ? BigDecimal.ZERO
                            : new BigDecimal(rs.getString("mto_igv_ipm_dgng"));

                    // As in the RC method, the aggregate yields one row, so this object is always
                    // built. When nothing matches it holds zeros.
                    obj = CompAjustPostPagRCE.builder()
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .mto_igv_ipm_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icb_per)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .build();
                }
            }

        } catch (Exception e) {
            // This path wraps every failure of the PAG query into ExceptionBD with the original
            // cause attached.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
        return obj;
    }
}
