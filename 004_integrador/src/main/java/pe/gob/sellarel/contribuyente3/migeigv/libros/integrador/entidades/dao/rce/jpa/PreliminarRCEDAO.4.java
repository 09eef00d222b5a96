package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * DAO for bulk inserts into COMPLIBRO, using the statement builder and failure-message helper
 * inherited from SentenciasRCE.
 */
public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);

    /**
     * Permite agregar en lotes los registros en la tabla COMPLIBRO
     */
    public boolean agregarMasivo(Connection conexion, List<CompLibroRCE> objs) throws ExceptionBD {
        // Every element of objs becomes one COMPLIBRO row, with no de-duplication, so an item
        // listed twice is inserted twice. An empty list runs no batch and still returns true. A
        // null list fails at the loop and is rethrown as ExceptionBD.
        try {
            // Auto-commit is turned off so each executeBatch does not commit on its own. Under
            // JDBC, turning it back on in the finally block commits the pending transaction, so
            // that call is what makes the inserted rows permanent.
            conexion.setAutoCommit(false);
            // The column order here must match the setter order in the loop one for one. Adding,
            // removing or moving a column means changing both places at the same position, or
            // values land in the wrong columns.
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
            // This counts rows added across the whole list, not per batch. It drives both the
            // flush every 5000 rows and the final flush.
            Integer ctdEntidades = 0;

            // One prepared statement is reused for every row and closed by try-with-resources,
            // even when a batch fails.
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (CompLibroRCE obj : objs) {
                    // The index restarts at zero for each row and is incremented before every set
                    // call, so parameters are numbered from 1 as JDBC requires. The last value set
                    // must land on the final column in the list above.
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
                    // num_inconsistencias is bound as an int, unlike the text columns around it.
                    // Its type here has to agree with the getter and the column.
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
                    // num_operacion and num_registro are the other int-bound columns. Everything
                    // before them, including the dates and percentages, is bound as a string.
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
                    // The amount columns, from the exchange-rate fields through por_tasa_igv, are
                    // bound as BigDecimal, which keeps decimal precision exact.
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
                    // por_tasa_igv is a rate, yet it is bound as BigDecimal like the amounts.
                    // por_tasa_retencion and porc_participacion, earlier in the list, are bound as
                    // strings.
                    StatementHelper.setBigDecimal(contador, ps, obj.getPor_tasa_igv());
                    contador++;
                    // The thirty-nine free-text columns run in numeric order, 1 through 39,
                    // matching the column list.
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
                    // The audit columns come last, in the same order as the column list. fec_regis
                    // and fec_modif are passed as strings, so their format must be one the
                    // database accepts for those columns.
                    StatementHelper.setString(contador, ps, obj.getCod_usuregis());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getCod_usumodif());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_regis());
                    contador++;
                    StatementHelper.setString(contador, ps, obj.getFec_modif());

                    // The row is queued, not sent. Nothing reaches the database until the next
                    // executeBatch.
                    ps.addBatch();
                    ctdEntidades++;
                    // ejecuta el lote cada 5000 registros y al llegar al último
                    if ((ctdEntidades % 5000 == 0) || (ctdEntidades == objs.size())) {
                        // With 12000 rows, batches run at counts 5000, 10000 and 12000. The last
                        // one sends only the 2000 rows left. The objs.size() check makes sure a
                        // final partial group is not dropped.
                        LOGGER.info("<<agregarMasivo - CompLibroRCE>> cantidad :" + ctdEntidades);
                        ps.executeBatch();
                    }
                }
                // True is returned only after every batch has run. Any failure leaves through the
                // exception path instead, so callers never see false from this method.
                return true;
            }
        } catch (Exception e) {
            // Every failure is wrapped with the table name and the original cause, including SQL
            // errors from a batch and a null element in the list.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "COMPLIBRO"), e);
        } finally {
            try {
                // This runs on success and on failure alike, so the connection is handed back in
                // auto-commit mode. A failure here is only logged, so it does not hide the result
                // or the original exception.
                conexion.setAutoCommit(true);
            } catch (SQLException ex) {
                LOGGER.error("ERROR setAutoCommit: " + ex);
            }
        }
    }
}
