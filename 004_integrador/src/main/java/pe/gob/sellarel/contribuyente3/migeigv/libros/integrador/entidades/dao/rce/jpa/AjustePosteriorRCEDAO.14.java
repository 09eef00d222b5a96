package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access methods for the posterior adjustment records: reading one
 * adjustment voucher, and bulk-inserting or clearing adjustment rows.
 */
public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable{

    private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);

    /**
     * Looks up the adjustment voucher for one taxpayer number and cod_car, joined to the
     * modified-document row that has NUM_DOCU_MOD = 1. It returns null when no row matches. If
     * several rows come back, each one overwrites obj, so the last row read wins. The statement
     * and result set are never closed here.
     */
    public CompAjustPostPasRCE obtenerCompAjusPostPAS(Connection conexion, String numRuc, String cuo) throws ExceptionBD {
        try {

            CompAjustPostPasRCE obj = null;
            // The LEFT JOIN keeps vouchers that have no modified-document row, and the doc.*
            // columns come back null for them. The join filters on NUM_DOCU_MOD = 1, so it reads
            // at most the first modified document for each voucher.
            String strSentencia ="SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD " +
                    "FROM COMPAJUSTPOSTPAS comp " +
                    "LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 " +
                    "WHERE comp.NUM_RUC = ? AND comp.COD_CAR = ? ";
            StringBuilder stb= new StringBuilder();

            stb.append(strSentencia);
            PreparedStatement sentencia = conexion.prepareStatement(stb.toString());
            sentencia.setString(1, numRuc);
            sentencia.setString(2, cuo);

            // Only the SQL text is logged. The bound taxpayer number and cuo values do not appear
            // in the log.
            LOGGER.info("SENTENCIA OBTENER AJUSTE POSTERIOR PAS : " + stb.toString());
            ResultSet rs = sentencia.executeQuery();
            // A while loop is used rather than if, so every matching row is read and built, but
            // only the last one is returned.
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
                // getInt returns 0 for a SQL NULL, so these Integer fields never hold null. A NULL
                // column and a stored zero cannot be told apart.
                Integer num_operacion = rs.getInt("num_operacion");
                Integer num_registro = rs.getInt("num_registro");
                String cod_tipo_carga = rs.getString("cod_tipo_carga");
                String cod_estado = rs.getString("cod_estado");
                String fec_emision = rs.getString("fec_emision");
                String fec_venc_pag = rs.getString("fec_venc_pag");
                String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
                String cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
                String num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
                String nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
                String cod_moneda = rs.getString("cod_moneda");
                String cod_cuo = rs.getString("cod_cuo");
                Integer num_asiento = rs.getInt("num_asiento");
                // The amounts are read as strings and parsed, so a null or empty column becomes a
                // null BigDecimal instead of zero. The column is read twice, once for the test and
                // once for the parse.
                BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null :
                                        new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null :
                                        new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                BigDecimal mto_icbp = Util.isNullorEmptyString(rs.getString("mto_icbp")) ? null :
                                        new BigDecimal(rs.getString("mto_icbp"));
                BigDecimal mto_otros_trib = Util.isNullorEmptyString(rs.getString("mto_otros_trib")) ? null :
                                        new BigDecimal(rs.getString("mto_otros_trib"));
                BigDecimal mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? null :
                                        new BigDecimal(rs.getString("mto_total_cp"));
                BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null :
                                        new BigDecimal(rs.getString("mto_tipo_cambio"));
                String fec_dep_detraccion = rs.getString("fec_dep_detraccion");
                String num_dep_detraccion = rs.getString("num_dep_detraccion");
                Integer cod_cp_reten = rs.getInt("cod_cp_reten");
                Integer cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
                Integer cod_error_1tc = rs.getInt("cod_error_1tc");
                Integer cod_error_3renexon = rs.getInt("cod_error_3renexon");
                Integer cod_medio_pago = rs.getInt("cod_medio_pago");
                Integer cod_estado_comp = rs.getInt("cod_estado_comp");
                Integer cod_error_2nohab = rs.getInt("cod_error_2nohab");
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
                String cod_usuregis = rs.getString("cod_usuregis");
                String cod_usumodif = rs.getString("cod_usumodif");
                String fec_regis = rs.getString("fec_regis");
                String fec_modif = rs.getString("fec_modif");

                obj = CompAjustPostPasRCE.builder()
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
                        .cod_estado(cod_estado)
                        .fec_emision(fec_emision)
                        .fec_venc_pag(fec_venc_pag)
                        .num_cdp_rango_final(num_cdp_rango_final)
                        .cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
                        .num_docidentidad_proveedor(num_docidentidad_proveedor)
                        .nom_razonsocial_proveedor(nom_razonsocial_proveedor)
                        .cod_moneda(cod_moneda)
                        .cod_cuo(cod_cuo)
                        .num_asiento(num_asiento.toString())
                        .mto_bi_gravado_dg(mto_bi_gravado_dg)
                        .mto_igv_ipm_dg(mto_igv_ipm_dg)
                        .mto_icbp(mto_icbp)
                        .mto_otros_trib(mto_otros_trib)
                        .mto_total_cp(mto_total_cp)
                        .mto_tipo_cambio(mto_tipo_cambio)
                        .fec_dep_detraccion(fec_dep_detraccion)
                        .num_dep_detraccion(num_dep_detraccion)
                        .cod_cp_reten(cod_cp_reten)
                        .cod_clas_bienservc(cod_clas_bienservc)
                        .cod_error_1tc(cod_error_1tc)
                        .cod_error_3renexon(cod_error_3renexon)
                        .cod_medio_pago(cod_medio_pago)
                        .cod_estado_comp(cod_estado_comp)
                        .cod_error_2nohab(cod_error_2nohab)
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
                        .cod_usuregis(cod_usuregis)
                        .cod_usumodif(cod_usumodif)
                        .fec_regis(fec_regis)
                        .fec_modif(fec_modif)
                        .build();
            }


            return obj;
        } catch (Exception e) {
            // Every failure in the lookup, including a SQL error or an unparsable amount, is
            // wrapped in ExceptionBD. The table name given in the message is not the one the query
            // reads.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);

        }
    }

    /**
     * Inserts every element of the list into AJUSTEPOST as one batch stream on the caller's
     * connection. Auto-commit is switched off here and back on in the finally block, but no commit
     * or rollback is issued in this method. Rows sent by executeBatch therefore stay uncommitted
     * until the caller or the driver ends the transaction. Re-enabling auto-commit on a connection
     * with pending work commits it under JDBC rules, so a failure part way through can still leave
     * the batches already flushed in place. An empty list binds nothing, executes no batch and
     * still returns true.
     */
    public boolean insertarMasivoAjustPost(Connection conexion, List<AjustePostRCE> lista) throws ExceptionBD {
        try {
            // Auto-commit is disabled so that executeBatch does not commit each flush on its own.
            conexion.setAutoCommit(false);
            String sentencia = getSentenceInsert("AJUSTEPOST",
                    "num_ajus_post",
                    "num_ruc",
                    "per_periodo_tribu",
                    "cod_libro",
                    "cod_libro_sle_ple",
                    "num_ticket",
                    "ind_enviado_ajuste",
                    "cod_estado_ajuste",
                    "ind_propuesta_ajuste",
                    "ind_tipo_ajuste_posterior",
                    "ind_ajuste_posterior_ple",
                    "cod_situacion",
                    "cnt_total_documentos",
                    "mto_total_bi_gravada_dg",
                    "mto_total_igv_dg",
                    "mto_total_bi_gravada_dgng",
                    "mto_total_igv_dgng",
                    "mto_total_bi_gravada_dng",
                    "mto_total_igv_dng",
                    "mto_total_valor_adq_qng",
                    "mto_total_isc",
                    "mto_total_icbp",
                    "mto_total_otros_trib",
                    "mto_sum_total_cp",
                    "mto_total_imb",
                    "mto_total_val_adq",
                    "mto_total_retencion_igv",
                    "mto_total_rta_bta",
                    "mto_total_deduc_costo",
                    "mto_total_rta_neta",
                    "mto_total_imp_retenido",
                    "cod_usuregis",
                    "cod_usumodif",
                    "fec_regis",
                    "fec_modif"
            );

            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (AjustePostRCE obj : lista) {
                    // Parameter positions are assigned in the same order as the column names
                    // passed to getSentenceInsert, from 1 to 35. Adding, removing or reordering a
                    // column means changing both lists together, or values will bind to the wrong
                    // columns.
                    int contador = 0;

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ajus_post());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ruc());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getPer_periodo_tribu());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_libro());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_libro_sle_ple());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getNum_ticket());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_enviado_ajuste());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_estado_ajuste());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_propuesta_ajuste());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_tipo_ajuste_posterior());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getInd_ajuste_posterior_ple());

                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_situacion());

                    contador++;
                    StatementHelper.setInt(contador, ps, obj.getCnt_total_documentos());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dg());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dg());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dgng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dgng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_bi_gravada_dng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_igv_dng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_valor_adq_qng());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_isc());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_icbp());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_otros_trib());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_sum_total_cp());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imb());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_val_adq());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_retencion_igv());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_bta());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_deduc_costo());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_rta_neta());

                    contador++;
                    StatementHelper.setBigDecimal(contador, ps, obj.getMto_total_imp_retenido());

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

                    // Flush every 5000 rows and once more at the end of the list
                    if (ctdEntidades % 5000 == 0
                            || ctdEntidades == lista.size()) {
                        LOGGER.info("<<insertMasivoCompAjusPost>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }
                }

            }

        } catch (Exception e) {
            // Any failure while binding or executing is wrapped in ExceptionBD. No rollback
            // happens here, so batches already executed before the error remain pending on the
            // connection.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOST"), e);
        } finally {
            try {
                // Runs whether or not an exception was thrown, so the caller gets the connection
                // back in auto-commit mode. If this call itself fails, the error is only logged
                // and the exception from the try block, if any, still propagates.
                conexion.setAutoCommit(true);

            } catch (SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return true;
    }

    /**
     * Deletes every row of AJUSTEPOST, with no filter. It always returns true when the statement
     * runs. A SQLException propagates directly instead of being wrapped in ExceptionBD. Whether
     * the delete is committed immediately depends on the auto-commit state of the connection
     * passed in.
     */
    public boolean eliminarPorMigra(Connection conexion) throws  ExceptionBD, SQLException {
        LOGGER.info("sentencia:DELETE FROM AJUSTEPOST");
        // try-with-resources closes the statement even when executeUpdate throws.
        try(PreparedStatement ps = conexion.prepareStatement("DELETE FROM AJUSTEPOST");) {

            ps.executeUpdate();

            return true;
        }

    }
}
