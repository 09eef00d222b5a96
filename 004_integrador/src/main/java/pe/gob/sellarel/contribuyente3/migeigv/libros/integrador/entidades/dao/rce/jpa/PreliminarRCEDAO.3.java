package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {

    public String exportar(String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
            String perPeriodoTributario, String montoDesde, String montoHasta, String fecEmisionIni,
            String fecEmisionFin, String numDocAdquiriente, String codCar, String codTipoCDP, String serie,
            String numCp, String codInconsistencia) throws ExceptionBD {
        // This method builds and returns SQL text; it runs nothing. NUM_RUC, period, book and
        // adjustment are required: a null in any of them fails on replace and comes out as
        // ExceptionBD.
        try {
            // The fixed origin code is used only in the EXISTS subquery below. The replace chain
            // binds to the WHERE literal alone, because member access binds tighter than "+", so
            // placeholders must stay in that literal to be substituted. The #{campos} marker is
            // left in the returned text for the caller to fill.
            String codOrigen = "3";
            // Values placed inside SQL literals have their single quotes doubled
            String strSentencia = "SELECT #{campos} FROM COMPLIBRO prop left join DOCUMODLIB doc on doc.NUM_RUC = prop.NUM_RUC AND doc.PER_PERI_TRIBUTA = prop.PER_PERI_TRIBUTA and doc.COD_CAR = prop.COD_CAR and doc.COD_TIPO_REGIST = prop.COD_TIPO_REGIST and doc.COD_LIBRO = prop.COD_LIBRO and doc.NUM_AJUSTE_POSTERIOR = prop.NUM_AJUSTE_POSTERIOR and doc.NUM_DOCU_MOD = 1"
                    + " "
                    + "WHERE prop.NUM_RUC = '[NUM_RUC]' AND prop.PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and prop.COD_SITUACION = '1' and prop.COD_LIBRO = '[COD_LIBRO]' and prop.NUM_AJUSTE_POSTERIOR = '[NUM_AJUSTE_POSTERIOR]' "
                    .replace("[COD_ORIGEN]", codOrigen).replace("[NUM_RUC]", numRuc.replace("'", "''"))
                    .replace("[PER_PERI_TRIBUTA]", perPeriodoTributario.replace("'", "''")).replace("[COD_TIPO_REGIST]", codTipoRegist.replace("'", "''"))
                    .replace("[COD_LIBRO]", codLibro.replace("'", "''")).replace("[NUM_AJUSTE_POSTERIOR]", numAjustePosterior.replace("'", "''"));

            // Every optional fragment below starts with "and" and ends with spaces. It relies on
            // the base WHERE text ending in a space, so keep those trailing spaces when editing
            // either side.
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);
            // The range applies only when both bounds are present. A single bound is silently
            // ignored.
            if (montoDesde != null && !montoDesde.isEmpty() && montoHasta != null && !montoHasta.isEmpty()) {
                // Amounts go unquoted, so only numeric values are accepted
                stb.append("and prop.MTO_TOTAL_CP  BETWEEN " + new BigDecimal(montoDesde.trim()).toPlainString() + "    and " + new BigDecimal(montoHasta.trim()).toPlainString() + "  ");
            }
            // Both dates are needed, as with amounts. They are compared as quoted text in whatever
            // format the caller sends, so both must use the column's expected format.
            if (fecEmisionIni != null && !fecEmisionIni.isEmpty() && fecEmisionFin != null && !fecEmisionFin.isEmpty()) {
                stb.append("and prop.FEC_EMISION  BETWEEN '" + fecEmisionIni.replace("'", "''") + "'    and '" + fecEmisionFin.replace("'", "''") + "'  ");
            }
            if (codCar != null && !codCar.isEmpty()) {
                stb.append("and prop.COD_CAR = '" + codCar.replace("'", "''") + "'  ");
            }
            // The buyer document parameter filters the supplier identity column.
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

            // The codes are a comma-separated list, for example "A,B" becomes IN('A','B'). Parts
            // are not trimmed, so "A, B" matches ' B' with its space. Trailing empty parts are
            // dropped by split, but inner ones such as "A,,B" add ''.
            if (codInconsistencia != null && !codInconsistencia.isEmpty()) {
                List<String> tiposObservacion = Arrays.asList(codInconsistencia.split(","));
                // A value of only commas splits to an empty list, and then no EXISTS clause is
                // added.
                if (tiposObservacion != null && !tiposObservacion.isEmpty()) {
                    StringBuilder stbto = new StringBuilder();
                    for (int i = 0; i < tiposObservacion.size(); i++) {
                        if (i == 0) {
                            stbto.append("'" + tiposObservacion.get(i).replace("'", "''") + "'");
                        } else if (i > 0) {
                            stbto.append(",'" + tiposObservacion.get(i).replace("'", "''") + "'");
                        }
                    }
                    // A row qualifies if any inconsistency with the same RUC, period and CAR has
                    // one of the codes, state '1' and the fixed origin code.
                    stb.append(
                            "AND EXISTS (SELECT NULL FROM INCONSIST B WHERE prop.NUM_RUC = B.NUM_RUC AND prop.PER_PERI_TRIBUTA = B.PER_PERI_TRIBUTA AND prop.COD_CAR = B.COD_CAR AND B.COD_INCONSIS IN("
                                    + stbto + ") AND B.COD_ESTADO = '1' AND B.COD_ORIGEN = '" + codOrigen + "') ");
                }
            }
            return stb.toString();
        } catch (Exception e) {
            // Every failure, including bad numbers and null required values, is rethrown as
            // ExceptionBD with the COMPLIBRO message.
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

                try {
                        // The column order here must match the order of the bind calls below one
                        // for one. Adding, removing or moving a column means changing both lists
                        // at the same position.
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

                        // The caller owns the connection, and this method neither commits nor
                        // closes it.
                        PreparedStatement ps = conexion.prepareStatement(sentencia);

                        // The counter is incremented before each bind, so the first parameter gets
                        // index 1, matching JDBC's 1-based numbering.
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
                        // The count of inconsistencies is bound as an integer; the fields around
                        // it are strings.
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
                        // The operation and record numbers are bound as integers.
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
                        // From here to the IGV rate, amounts, exchange rates and rates are bound
                        // as BigDecimal to keep exact decimals.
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
                        // Free text fields 1 to 39 follow in numeric order, matching
                        // des_campo_libre_1 to _39 above.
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
                        // The audit user and date fields go last, as strings, in the same order as
                        // the column list.
                        StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getFec_regis());
                        contador++;
                        StatementHelper.setString(contador, ps, obj.getFec_modif());

                        // The affected row count is not checked.
                        ps.executeUpdate();
                } catch (Exception e) {
                        throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ",
                                "COMPLIBRO"), e);
                }
                // True is returned whenever the insert raises no exception. Failures never return
                // false; they throw ExceptionBD.
                return true;
        }

}
