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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);

    /**
     * Inserts every element of the list into COMPAJUSTPOSTND through one prepared statement in
     * JDBC batches. The return value is always true; failures surface only as ExceptionBD.
     */
    public boolean insertMasivoCompAjusPostND(Connection conexion,
            List<CompAjustPostNDRCE> lista) throws ExceptionBD {
        try {
            // Auto-commit is turned off for the whole insert, and this method never commits or
            // rolls back; the finally block switches auto-commit back on, which under JDBC commits
            // the pending transaction. A failure in one batch therefore still leaves earlier
            // batches in place unless the caller rolls back before that point.
            conexion.setAutoCommit(false);
            String sentencia = getSentenceInsert("COMPAJUSTPOSTND",
                    "num_ajuste_posterior",
                    "num_ruc", "per_peri_tributa", "cod_libro",
                    "cod_car", "ind_propuesta_ajuste",
                    "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp",
                    "num_cdp", "num_ticket", "num_operacion", "num_registro",
                    "cod_tipo_carga", "cod_estado_comprobante", "fec_emision",
                    "cod_moneda", "mto_valor_adquisiciones", "mto_otros",
                    "mto_total_cp", "cod_tipo_cpcf", "num_serie_cpcf",
                    "ann_damdua", "num_cp_doccf", "mto_retencion_igv",
                    "mto_tipo_cambio", "cod_pais_residencia",
                    "des_ape_nomrazonsocial_sujeto", "des_domicilio",
                    "id_sujeto", "id_beneficiario",
                    "des_apenomrazonsocial_beneficiario", "cod_pais_beneficiario",
                    "des_vinculo", "mto_rtabta", "mto_deduccosto",
                    "mto_rtaneta", "mto_tasa_retencion",
                    "mto_impto_retenido", "num_convenio",
                    "mto_exoneracion_aplicada", "cod_tipo_renta",
                    "num_modserv", "des_art76", "des_carorig",
                    "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3",
                    "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6",
                    "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9",
                    "des_campo_libre_10", "cod_usuregis", "cod_usumodif",
                    "fec_regis", "fec_modif");
            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (CompAjustPostNDRCE obj : lista) {
                    // The counter restarts at 1 for every row, and each setter below must appear
                    // in exactly the same order as the column names passed to getSentenceInsert;
                    // inserting or moving a column means moving its setter to the same position,
                    // 60 parameters in all.
                    int contador = 0;
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_ruc());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_libro());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_car());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_cdp());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_ticket());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getNum_operacion());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getNum_registro());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getFec_emision());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_moneda());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_valor_adquisiciones());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_otros());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_cp());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_cpcf());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_serie_cpcf());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getAnn_damdua());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_cp_doccf());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_retencion_igv());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_tipo_cambio());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_pais_residencia());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_ape_nomrazonsocial_sujeto());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_domicilio());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getId_sujeto());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getId_beneficiario());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_apenomrazonsocial_beneficiario());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_pais_beneficiario());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_vinculo());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_rtabta());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_deduccosto());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_rtaneta());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_tasa_retencion());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_impto_retenido());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getNum_convenio());
                    ++contador;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_exoneracion_aplicada());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_renta());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getNum_modserv());
                    ++contador;
                    StatementHelper.setInt(contador, ps, obj.getDes_art76());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_carorig());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getFec_regis());
                    ++contador;
                    StatementHelper.setString(contador, ps, obj.getFec_modif());
                    ps.addBatch();
                    ctdEntidades++;
                    // Sends the batch every 5000 rows and once more when the count reaches the
                    // list size, so the last partial batch is flushed. With 12000 rows this
                    // executes at 5000, 10000 and 12000. An empty list never enters the loop, so
                    // nothing is executed and the method still returns true.
                    if ((ctdEntidades % 5000 == 0) || (ctdEntidades == lista.size())) {
                        LOGGER.info("<<insertMasivoCompAjusPostND>> cantidad : " + ctdEntidades);
                        ps.executeBatch();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a SQLException from executeBatch or a runtime error from a
            // getter, is wrapped in ExceptionBD naming the table.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTND"), e);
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
     * Returns one page of rows matching the four filters, sorted by emission date. page is
     * zero-based: page 2 with perPage 50 skips 100 rows and returns rows 101 to 150. An empty
     * result gives an empty list, never null.
     */
    public List<CompAjustPostNDRCE> busquedaCompAjusPostND(Connection conexion,
            String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
            String codLibro, final int page, final int perPage) throws ExceptionBD {
        try {
            List<CompAjustPostNDRCE> lista = new ArrayList<>();
            String strSentencia = "SELECT * FROM COMPAJUSTPOSTND comp WHERE "
                    + "comp.NUM_RUC = ? AND "
                    + "comp.PER_PERI_TRIBUTA = ? AND "
                    + "comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND "
                    + "comp.COD_LIBRO = ? "
                    + "ORDER BY FEC_EMISION ";
            StringBuilder stb = new StringBuilder();
            // page and perPage are plain ints concatenated into the LIMIT clause instead of bound,
            // using the "LIMIT offset,count" form. The product is computed in int arithmetic
            // before being boxed, so very large values can overflow.
            Integer offset = page * perPage;
            stb.append(strSentencia);
            stb.append("LIMIT " + offset + "," + perPage);
            LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR NO DOMICILIADO : " + stb.toString());
            try (PreparedStatement sentencia = conexion.prepareStatement(stb.toString())) {
                sentencia.setString(1, numRuc);
                sentencia.setString(2, perPeriodoTributario);
                sentencia.setString(3, indTipoAjustePosterior);
                sentencia.setString(4, codLibro);
                try (ResultSet rs = sentencia.executeQuery()) {

                    // Numeric amount columns are read as strings and turned into BigDecimal, with
                    // SQL NULL or an empty string becoming BigDecimal.ZERO, so callers never see
                    // null amounts. A non-numeric string makes the BigDecimal constructor throw
                    // NumberFormatException, which the outer catch wraps in ExceptionBD.
                    while (rs.next()) {
                        String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
                        String num_ruc = rs.getString("num_ruc");
                        String per_peri_tributa = rs.getString("per_peri_tributa");
                        String cod_libro = rs.getString("cod_libro");
                        String cod_car = rs.getString("cod_car");
                        String ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
                        String ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
                        String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                        String num_serie_cdp = rs.getString("num_serie_cdp");
                        String num_cdp = rs.getString("num_cdp");
                        String num_ticket = rs.getString("num_ticket");
                        // getInt returns 0 for SQL NULL, so a missing integer column comes back as
                        // 0, not null, in the boxed Integer fields.
                        Integer num_operacion = rs.getInt("num_operacion");
                        Integer num_registro = rs.getInt("num_registro");
                        String cod_tipo_carga = rs.getString("cod_tipo_carga");
                        String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
                        String fec_emision = rs.getString("fec_emision");
                        String cod_moneda = rs.getString("cod_moneda");
                        BigDecimal mto_valor_adquisiciones = Util
                                .isNullorEmptyString(rs.getString("mto_valor_adquisiciones"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_valor_adquisiciones"));
                        BigDecimal mto_otros = Util.isNullorEmptyString(rs.getString("mto_otros"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_otros"));
                        BigDecimal mto_totalCP = Util.isNullorEmptyString(rs.getString("mto_total_cp"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_total_cp"));
                        String cod_tipo_cpcf = rs.getString("cod_tipo_cpcf");
                        String num_serie_cpcf = rs.getString("num_serie_cpcf");
                        Integer ann_damdua = rs.getInt("ann_damdua");
                        String num_cp_doccf = rs.getString("num_cp_doccf");
                        BigDecimal mto_retencion_igv = Util
                                .isNullorEmptyString(rs.getString("mto_retencion_igv"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_retencion_igv"));
                        BigDecimal mto_tipo_cambio = Util
                                .isNullorEmptyString(rs.getString("mto_tipo_cambio"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_tipo_cambio"));
                        String cod_pais_residencia = rs.getString("cod_pais_residencia");
                        String des_ape_nomrazonsocial_sujeto = rs.getString("des_ape_nomrazonsocial_sujeto");
                        String des_domicilio = rs.getString("des_domicilio");
                        String id_sujeto = rs.getString("id_sujeto");
                        String id_beneficiario = rs.getString("id_beneficiario");
                        String des_apenomrazonsocial_beneficiario = rs.getString("des_apenomrazonsocial_beneficiario");
                        String cod_pais_beneficiario = rs.getString("cod_pais_beneficiario");
                        String des_vinculo = rs.getString("des_vinculo");
                        BigDecimal mto_rtabta = Util.isNullorEmptyString(rs.getString("mto_rtabta"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_rtabta"));
                        BigDecimal mto_deduccosto = Util.isNullorEmptyString(rs.getString("mto_deduccosto"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_deduccosto"));
                        BigDecimal mto_rtaneta = Util.isNullorEmptyString(rs.getString("mto_rtaneta"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_rtaneta"));
                        BigDecimal mto_tasa_retencion = Util
                                .isNullorEmptyString(rs.getString("mto_tasa_retencion"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_tasa_retencion"));
                        BigDecimal mto_impto_retenido = Util
                                .isNullorEmptyString(rs.getString("mto_impto_retenido"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_impto_retenido"));
                        String num_convenio = rs.getString("num_convenio");
                        BigDecimal mto_exoneracion_aplicada = Util
                                .isNullorEmptyString(rs.getString("mto_exoneracion_aplicada"))
                                ? BigDecimal.ZERO
                                : new BigDecimal(rs.getString("mto_exoneracion_aplicada"));
                        String cod_tipo_renta = rs.getString("cod_tipo_renta");
                        Integer num_modserv = rs.getInt("num_modserv");
                        Integer des_art76 = rs.getInt("des_art76");
                        String des_carorig = rs.getString("des_carorig");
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
                        String cod_usuregis = rs.getString("cod_usuregis");
                        String cod_usumodif = rs.getString("cod_usumodif");
                        String fec_regis = rs.getString("fec_regis");
                        String fec_modif = rs.getString("fec_modif");
                        lista.add(CompAjustPostNDRCE.builder()
                                .num_ajuste_posterior(num_ajuste_posterior)
                                .num_ruc(num_ruc)
                                .per_peri_tributa(per_peri_tributa)
                                .cod_libro(cod_libro)
                                .cod_car(cod_car)
                                .ind_propuesta_ajuste(ind_propuesta_ajuste)
                                .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                                .cod_tipo_cdp(cod_tipo_cdp)
                                .num_serie_cdp(num_serie_cdp)
                                .num_cdp(num_cdp)
                                .num_ticket(num_ticket)
                                .num_operacion(num_operacion)
                                .num_registro(num_registro)
                                .cod_tipo_carga(cod_tipo_carga)
                                .cod_estado_comprobante(cod_estado_comprobante)
                                .fec_emision(fec_emision)
                                .cod_moneda(cod_moneda)
                                .mto_valor_adquisiciones(mto_valor_adquisiciones)
                                .mto_otros(mto_otros)
                                .mto_total_cp(mto_totalCP)
                                .cod_tipo_cpcf(cod_tipo_cpcf)
                                .num_serie_cpcf(num_serie_cpcf)
                                .ann_damdua(ann_damdua)
                                .num_cp_doccf(num_cp_doccf)
                                .mto_retencion_igv(mto_retencion_igv)
                                .mto_tipo_cambio(mto_tipo_cambio)
                                .cod_pais_residencia(cod_pais_residencia)
                                .des_ape_nomrazonsocial_sujeto(des_ape_nomrazonsocial_sujeto)
                                .des_domicilio(des_domicilio)
                                .id_sujeto(id_sujeto)
                                .id_beneficiario(id_beneficiario)
                                .des_apenomrazonsocial_beneficiario(des_apenomrazonsocial_beneficiario)
                                .cod_pais_beneficiario(cod_pais_beneficiario)
                                .des_vinculo(des_vinculo)
                                .mto_rtabta(mto_rtabta)
                                .mto_deduccosto(mto_deduccosto)
                                .mto_rtaneta(mto_rtaneta)
                                .mto_tasa_retencion(mto_tasa_retencion)
                                .mto_impto_retenido(mto_impto_retenido)
                                .num_convenio(num_convenio)
                                .mto_exoneracion_aplicada(mto_exoneracion_aplicada)
                                .cod_tipo_renta(cod_tipo_renta)
                                .num_modserv(num_modserv)
                                .des_art76(des_art76)
                                .des_carorig(des_carorig)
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
                                .cod_usuregis(cod_usuregis)
                                .cod_usumodif(cod_usumodif)
                                .fec_regis(fec_regis)
                                .fec_modif(fec_modif)
                                .build());

                    }
                    return lista;
                }
            }
        } catch (Exception e) {
            // The message names "COMPAJUSTPOST" although the query reads COMPAJUSTPOSTND.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
    }

    public String exportarCompAjusPostND(
            String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
            String codLibro) throws Exception {

        try {
            // Returns SQL text rather than running it: the select list stays as the literal
            // "#{campos}" for the caller to fill in, and the four filter values are inlined as
            // quoted literals instead of bound parameters. The placeholders must stay inside
            // single quotes because literalSql escapes only for a quoted context.
            String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOSTND comp WHERE "
                    + "comp.NUM_RUC = '[NUM_RUC]' AND "
                    + "comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND "
                    + "comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND "
                    + "comp.COD_LIBRO = '[COD_LIBRO]' ";
            // Each replace targets a distinct bracketed token; if an escaped value itself contains
            // text such as "[COD_LIBRO]", a later replace in this chain would rewrite it, so the
            // order of the chain matters for such input.
            strSentencia = strSentencia.replace("[NUM_RUC]", literalSql(numRuc))
                    .replace("[PER_PERI_TRIBUTA]", literalSql(perPeriodoTributario))
                    .replace("[IND_TIPO_AJUSTE_POSTERIOR]", literalSql(indTipoAjustePosterior))
                    .replace("[COD_LIBRO]", literalSql(codLibro));
            return strSentencia;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTND"), e);
        }
    }

    /**
     * Makes a value fit inside a single-quoted SQL literal: each backslash is doubled first, then
     * each single quote is doubled, so "a'b\c" becomes "a''b\\c". Doing it in the other order
     * would be equivalent here, but every placeholder in exportarCompAjusPostND relies on this
     * running on each value before substitution. A null value throws NullPointerException.
     */
    private static String literalSql(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

}
