package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable{

    private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);


    /**
     * Inserts every element of the list into COMPAJUSTPOST with one reused prepared statement,
     * sending rows in batches. An empty list inserts nothing and still returns true. Any failure
     * is rethrown as ExceptionBD.
     */
    public boolean insertMasivoCompAjusPost(Connection conexion, List<CompAjustPostRCE> lista) throws ExceptionBD {

        try {
            // Auto-commit is switched off so that batches run inside one transaction. The finally
            // block switches it back on, and under JDBC that change commits the open transaction.
            conexion.setAutoCommit(false);

            // The column order here must match, one for one, the order of the setter calls below.
            // Adding or moving a column means changing both in step.
            String sentencia = getSentenceInsert("COMPAJUSTPOST", "num_ajuste_posterior", "num_ruc", "per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_estado_comprobante", "fec_emision", "fec_venc_pag", "num_cdp_rango_final", "cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor", "cod_moneda", "mto_tipo_cambio", "ann_dam_dsi", "mto_bi_gravado_dg", "mto_igv_ipm_dg", "mto_bi_gravado_dgng", "mto_igv_ipmd_gng", "mto_bi_gravado_dng", "mto_igv_ipm_dng", "mto_valor_adq_ng", "cod_dam_dsilc", "cod_clasif_bienservic", "mto_imb", "cod_car_orig_indeoi", "ind_detraccion", "cod_tipo_nota", "mto_isc", "mto_icbp", "mto_otros_trib", "mto_total_cp", "cod_id_proyecto", "por_participacion", "num_inconsistencias", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", "des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", "des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", "des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", "des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", "des_campo_libre_32", "des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36", "des_campo_libre_37", "des_campo_libre_38", "des_campo_libre_39", "cod_usuregis", "cod_usumodif","fec_regis", "fec_modif");

            Integer ctdEntidades = 0;

            try (PreparedStatement ps= conexion.prepareStatement(sentencia)){
                for (CompAjustPostRCE obj : lista) {
                    // The parameter index restarts at 1 for each row. Each increment moves to the
                    // next column in the same order as the column list above.
                    int contador = 0;
                    contador = contador + 1;
                    StatementHelper.setString(contador, ps, obj.getNum_ajuste_posterior());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_ruc());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_libro());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_car());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_cdp());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_serie_cdp());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_cdp());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_ticket());
                    contador = contador+1;
                    // Numeric columns go through setInt or setBigDecimal, while dates and codes
                    // are bound as strings.
                    StatementHelper.setInt(contador, ps,obj.getNum_operacion());
                    contador = contador+1;
                    StatementHelper.setInt(contador, ps,obj.getNum_registro());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_carga());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_estado_comprobante());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getFec_emision());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getFec_venc_pag());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_cdp_rango_final());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_tipodocidentidad_proveedor());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNum_docidentidad_proveedor());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getNom_razonsocial_proveedor());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_moneda());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_tipo_cambio());
                    contador = contador+1;
                    StatementHelper.setInt(contador, ps,obj.getAnn_dam_dsi());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_bi_gravado_dg());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_igv_ipm_dg());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_bi_gravado_dgng());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_igv_ipmd_gng());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_bi_gravado_dng());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_igv_ipm_dng());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_valor_adq_ng());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_dam_dsilc());
                    contador = contador+1;
                    StatementHelper.setInt(contador,ps,obj.getCod_clasif_bienservic());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_imb());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_car_orig_indeoi());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getInd_detraccion());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_tipo_nota());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_isc());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_icbp());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_otros_trib());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getMto_total_cp());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getCod_id_proyecto());
                    contador = contador+1;
                    StatementHelper.setBigDecimal(contador,ps,obj.getPor_participacion());
                    contador = contador+1;
                    StatementHelper.setInt(contador,ps,obj.getNum_inconsistencias());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_1());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_2());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_3());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_4());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_5());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_6());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_7());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_8());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_9());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_10());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_11());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_12());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_13());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_14());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_15());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_16());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_17());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_18());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_19());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_20());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_21());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_22());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_23());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_24());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_25());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_26());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_27());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_28());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_29());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_30());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_31());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_32());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_33());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_34());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_35());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_36());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_37());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_38());
                    contador = contador+1;
                    StatementHelper.setString(contador, ps, obj.getDes_campo_libre_39());
                    contador = contador+1;
                    StatementHelper.setString(contador,ps,obj.getCod_usuregis());
                    contador = contador+1;
                    StatementHelper.setString(contador,ps,obj.getCod_usumodif());
                    contador = contador+1;
                    StatementHelper.setString(contador,ps,obj.getFec_regis());
                    contador = contador+1;
                    StatementHelper.setString(contador,ps,obj.getFec_modif());
                    // The row joins the pending batch; nothing is sent until executeBatch is
                    // called.
                    ps.addBatch();
                    ctdEntidades++;
                    // Flush every 5000 rows and once more at the end of the list
                    if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
                        LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }
                 }
            }

        } catch (Exception e) {
            // The original exception is kept as the cause of the ExceptionBD.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOST"), e);
        }finally {
            try {
                // This runs on both success and failure, so the connection is always handed back
                // in auto-commit mode.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                // A failure to restore auto-commit is only logged, so it does not hide the result
                // or the exception from the insert.
                LOGGER.error("ERROR setAutoCommit: "+e);
            }
        }

        return true;

    }

    /**
     * Deletes the rows for one RUC, period, adjustment type and book whose COD_CAR is in the list
     * given by cars. cars is parsed by valoresLista, so it may hold quoted values.
     */
    public boolean eliminarCompAjusPost(Connection conexion, String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, String cars) throws ExceptionBD {        
        try {
            String strSentencia = "DELETE FROM COMPAJUSTPOST WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND IND_TIPO_AJUSTE_POSTERIOR = ? AND COD_LIBRO = ? AND COD_CAR IN (%s) ";
            List<String> listaCars = valoresLista(cars);
            // One placeholder is generated per parsed value. For example, three values give "IN
            // (?,?,?)".
            strSentencia = String.format(strSentencia, String.join(",", Collections.nCopies(listaCars.size(), "?")));

            LOGGER.info("SENTENCIA ELIMINAR REGISTROS AJUSTE POSTERIOR : " + strSentencia);
            try (PreparedStatement ps = conexion.prepareStatement(strSentencia)) {
                ps.setString(1, numRuc);
                ps.setString(2, perPeriodoTributario);
                ps.setString(3, indTipoAjustePosterior);
                ps.setString(4, codLibro);
                // The first four placeholders are the fixed filters, so the values for the IN list
                // start at index 5 and follow the parsed order.
                int indice = 5;
                for (String car : listaCars) {
                    ps.setString(indice++, car);
                }
                // The number of deleted rows is not checked, so deleting zero rows still returns
                // true.
                ps.executeUpdate();
            }
            return true;

        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla ", "COMPAJUSTPOST"), e);
        }

    }

    /**
     * Builds, but does not run, the export query text. The column list placeholder #{campos} is
     * left in the text for the caller to fill in.
     */
    public String exportarAjusPost(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro) throws Exception {        
        try {
            // The LEFT JOIN keeps every voucher row, including those without a modified document.
            // Only the document with NUM_DOCU_MOD = 1 is joined, so each voucher matches at most
            // that one row.
            String strSentencia = "SELECT #{campos} FROM COMPAJUSTPOST comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = '[NUM_RUC]' AND comp.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' AND comp.IND_TIPO_AJUSTE_POSTERIOR = '[IND_TIPO_AJUSTE_POSTERIOR]' AND comp.COD_LIBRO = '[COD_LIBRO]' ";
                // The values are written straight into quoted literals, so each one goes through
                // literal first to double its single quotes. A null argument throws there, and the
                // exception is rethrown as ExceptionBD.
                strSentencia = strSentencia.replace("[NUM_RUC]", literal(numRuc));
                strSentencia = strSentencia.replace("[PER_PERI_TRIBUTA]", literal(perPeriodoTributario));
                strSentencia = strSentencia.replace("[IND_TIPO_AJUSTE_POSTERIOR]", literal(indTipoAjustePosterior));
                strSentencia = strSentencia.replace("[COD_LIBRO]", literal(codLibro));

            return strSentencia;
        } catch (Exception e) {
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }

    }

    /**
     * Doubles each single quote so that the value stays one SQL string literal. For example,
     * O'Brien becomes O''Brien.
     */
    private static String literal(String valor) {
        return valor.replace("'", "''");
    }

    /**
     * Splits a comma-separated list into values, honouring single-quoted items. Outside quotes,
     * whitespace is dropped, so "A B" gives "AB". Inside quotes, whitespace is kept and a doubled
     * quote stands for one quote. For example "'A','B''C', D" gives [A, B'C, D]. An empty input
     * gives an empty list.
     */
    private static List<String> valoresLista(String lista) {
        List<String> valores = new ArrayList<>();
        StringBuilder actual = new StringBuilder();
        boolean enComillas = false;
        boolean hayValor = false;
        for (int i = 0; i < lista.length(); i++) {
            char c = lista.charAt(i);
            if (enComillas) {
                if (c != '\'') {
                    actual.append(c);
                } else if (i + 1 < lista.length() && lista.charAt(i + 1) == '\'') {
                    actual.append(c);
                    i++;
                } else {
                    enComillas = false;
                }
            } else if (c == '\'') {
                // An opened quote marks the item as present even if it ends up empty, so "''"
                // yields one empty value rather than none.
                enComillas = true;
                hayValor = true;
            } else if (c == ',') {
                // A comma always closes the current item, so "A,,B" yields [A, "", B].
                valores.add(actual.toString());
                actual.setLength(0);
                hayValor = false;
            } else if (!Character.isWhitespace(c)) {
                actual.append(c);
                hayValor = true;
            }
        }
        // A trailing item is added if it had content, or if any comma came before it. "A,"
        // therefore yields [A, ""], while "" yields [].
        if (hayValor || !valores.isEmpty()) {
            valores.add(actual.toString());
        }
        return valores;
    }

}
