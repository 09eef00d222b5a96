package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompOri;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Gets the statement and log-message builders getSentenceReplace and getLoggerFallido from
 * SentenciasRCE.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable{

    /**
     * Being static, the logger is not part of the serialized state.
     */
    private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

    /**
     * Inserts every PropCompOri in objs into PROPCOMPORI through one prepared statement, sending
     * the rows in batches of up to 5000.
     */
    public boolean agregarMasivoPropOri(Connection conexion, List<PropCompOri> objs) throws ExceptionBD {
        try {
            // Auto-commit is turned off so the batches run in one transaction. No commit or
            // rollback is issued here. Under JDBC, switching auto-commit back on in the finally
            // block commits whatever is open, so that call is what makes the inserted rows
            // permanent.
            conexion.setAutoCommit(false);
            // The column list and the bind sequence below must stay in the same order and length:
            // 101 columns, 101 parameters. Parameter N is bound to the N-th column name. Adding,
            // removing or moving a column means changing both places at the same position.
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
            // This counts queued records across the whole list, not within the current batch. The
            // every-5000 check and the last-record check both rely on it.
            Integer ctdEntidades = 0;
            // Try-with-resources closes the statement before the catch and finally blocks run. The
            // statement is therefore already released when auto-commit is switched back on.
            try(PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (PropCompOri obj : objs) {
                    // The position restarts at 1 for every record, because each addBatch row
                    // reuses the same parameter slots. Moving this declaration out of the loop
                    // would push the second record past parameter 101.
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
                    // num_inconsistencias is bound as an int, like ind_inclu_exclu_car,
                    // num_operacion and num_registro. The other non-amount columns go in as
                    // strings, and the mto_ and por_tasa_igv columns as BigDecimal. The setter
                    // type must follow the column when the order changes.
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

                    // The record is only queued here. Rows reach the database when executeBatch
                    // runs below.
                    ps.addBatch();
                    ctdEntidades++;
                    // Runs the batch every 5000 records and once more after the last one
                    if (ctdEntidades % 5000 == 0 || ctdEntidades == objs.size()) {
                        LOGGER.info("<<agregarMasivo - PropCompOri>> cantidad :" + ctdEntidades);
                        // Example: 12,000 records run the batch at 5,000, 10,000 and 12,000.
                        // 10,000 records run it only at 5,000 and 10,000, because the two
                        // conditions meet on the last record and execute once. An empty list never
                        // reaches this point, so nothing is executed and the method still returns
                        // true.
                        ps.executeBatch();
                    }
                }
            }

        } catch (Exception e) {
            // Every failure is wrapped here with the table name and rethrown. This includes a null
            // list or element, a bad value, or a failed batch. Batches that ran before the failure
            // are not undone by this method.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPORI"), e);
        } finally {
            try {
                // This runs on both the success and the failure path. It also leaves the caller's
                // connection with auto-commit on, whatever it was before the call. The connection
                // itself is never closed here; the caller owns it.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                // A failure to restore auto-commit is only logged, never thrown. A successful
                // insert still returns true, and an earlier ExceptionBD still reaches the caller
                // unchanged.
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        // The only result is true. Callers learn of failure solely through ExceptionBD.
        return true;
    }
}
