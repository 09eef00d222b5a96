package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

/**
 * JDBC access for the COMPAJUSTPOSTPAG table. The connection for each user key comes from the
 * Generic2Dao base class.
 */
public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {

    private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);

    /**
     * Inserts every element of the list in batches of up to 5000 rows, and commits each batch
     * separately. It returns true when all batches succeed; any failure is thrown, never returned
     * as false. An empty list runs no statement and still returns true.
     */
    @Override
    public boolean  insertMasivoCompAjusPostPAG(KeyUsu keyUsu, List<CompAjustPostPagRCE> lista) throws Exception {
        // insercion por lote
        Connection cn = getConnection(keyUsu);
        try {
        	// The order of these column names must match the order of the setter calls below one
        	// for one. Adding, removing or moving a column here without the same change in the
        	// loop shifts every later value into the wrong column, or leaves a placeholder
        	// unbound.
        	String sentencia = this.getSentenceInsert("COMPAJUSTPOSTPAG", "num_ajuste_posterior", "num_ruc", "per_peri_tributa", "cod_libro", "cod_car", "ind_propuesta_ajuste", "ind_tipo_ajuste_posterior", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "num_ticket", "num_operacion", "num_registro", "cod_tipo_carga", "cod_estado", "fec_emision", "fec_venc_pag", 
        			"num_cdp_rango_final", "cod_tipodocidentidad_proveedor", "num_docidentidad_proveedor", "nom_razonsocial_proveedor", "cod_moneda", "por_tasa_igv", 
        			"des_cuo", "num_asiento", "ann_duadsi", "mto_bi_gravado_dg", "mto_igv_ipm_dg", "mto_bi_gravado_dgng", "mto_igv_ipm_dgng", "mto_bi_gravado_dng", 
        			"mto_igv_ipm_dng", "mto_valor_adq_ng", "mto_isc", "mto_icbp", "mto_otros_trib", "mto_total_cp", "mto_tipo_cambio", "cod_id_proyecto", 
        			"cod_duadsi", "fec_dep_detraccion", "num_dep_detraccion", "cod_cp_reten", "cod_clas_bienservc", "cod_error_1tc", "cod_error_2nohab", 
        			"cod_error_3renexon", "cod_error_4provruc", "cod_medio_pago", "cod_estado_comp", "des_campo_libre_1", "des_campo_libre_2", "des_campo_libre_3", 
        			"des_campo_libre_4", "des_campo_libre_5", "des_campo_libre_6", "des_campo_libre_7", "des_campo_libre_8", "des_campo_libre_9", "des_campo_libre_10", 
        			"des_campo_libre_11", "des_campo_libre_12", "des_campo_libre_13", "des_campo_libre_14", "des_campo_libre_15", "des_campo_libre_16", "des_campo_libre_17", 
        			"des_campo_libre_18", "des_campo_libre_19", "des_campo_libre_20", "des_campo_libre_21", "des_campo_libre_22", "des_campo_libre_23", "des_campo_libre_24", 
        			"des_campo_libre_25", "des_campo_libre_26", "des_campo_libre_27", "des_campo_libre_28", "des_campo_libre_29", "des_campo_libre_30", "des_campo_libre_31", 
        			"des_campo_libre_32", "des_campo_libre_33", "des_campo_libre_34", "des_campo_libre_35", "des_campo_libre_36", "des_campo_libre_37", "des_campo_libre_38", 
        			"des_campo_libre_39", "des_campo_libre_40", "des_campo_libre_41", "des_campo_libre_42", "cod_usuregis", "cod_usumodif", "fec_regis", "fec_modif");
            // This counts rows added to the pending batch across the whole list, so a flush can be
            // triggered every 5000 rows.
            Integer ctdEntidades = 0;
            CompAjustPostPagRCE obj = null;
            int contador = 0;
            try (PreparedStatement ps = cn.prepareStatement(sentencia);) {
                Iterator<CompAjustPostPagRCE> it = lista.iterator();
                while (it.hasNext()) {
                    // JDBC parameter indexes are 1-based. The counter is reset for each row, and
                    // each pre-increment makes the first value go to index 1.
                    contador = 0;
                    obj = it.next();
                    StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior());
                    StatementHelper.setString(++contador, ps, obj.getNum_ruc());
                    StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
                    StatementHelper.setString(++contador, ps, obj.getCod_libro());
                    StatementHelper.setString(++contador, ps, obj.getCod_car());
                    StatementHelper.setString(++contador, ps, obj.getInd_propuesta_ajuste());
                    StatementHelper.setString(++contador, ps, obj.getInd_tipo_ajuste_posterior());
                    StatementHelper.setString(++contador, ps, obj.getCod_tipo_cdp());
                    StatementHelper.setString(++contador, ps, obj.getNum_serie_cdp());
                    StatementHelper.setString(++contador, ps, obj.getNum_cdp());
                    StatementHelper.setString(++contador, ps, obj.getNum_ticket());
                    // Numeric columns use setInt or setBigDecimal and follow the getter types.
                    // Changing a column's SQL type means changing the setter here as well.
                    StatementHelper.setInt(++contador, ps, obj.getNum_operacion());
                    StatementHelper.setInt(++contador, ps, obj.getNum_registro());
                    StatementHelper.setString(++contador, ps, obj.getCod_tipo_carga());
                    StatementHelper.setString(++contador, ps, obj.getCod_estado());
                    // Dates are bound as strings, so their format must already be one the table
                    // column accepts.
                    StatementHelper.setString(++contador, ps, obj.getFec_emision()); 
                    StatementHelper.setString(++contador, ps, obj.getFec_venc_pag()); 
                    StatementHelper.setString(++contador, ps, obj.getNum_cdp_rango_final());
                    StatementHelper.setString(++contador, ps, obj.getCod_tipodocidentidad_proveedor());
                    StatementHelper.setString(++contador, ps, obj.getNum_docidentidad_proveedor());
                    StatementHelper.setString(++contador, ps, obj.getNom_razonsocial_proveedor());
                    StatementHelper.setString(++contador, ps, obj.getCod_moneda());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getPor_tasa_igv());
                    StatementHelper.setString(++contador, ps, obj.getDes_cuo());
                    StatementHelper.setString(++contador, ps, obj.getNum_asiento()); 
                    StatementHelper.setInt(++contador, ps, obj.getAnn_duadsi());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_bi_gravado_dg());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_igv_ipm_dg());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_bi_gravado_dgng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_igv_ipm_dgng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_bi_gravado_dng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_igv_ipm_dng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_valor_adq_ng());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_isc());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_icbp());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_otros_trib());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_total_cp());
                    StatementHelper.setBigDecimal(++contador, ps, obj.getMto_tipo_cambio());
                    StatementHelper.setString(++contador, ps, obj.getCod_id_proyecto());
                    StatementHelper.setString(++contador, ps, obj.getCod_duadsi());
                    StatementHelper.setString(++contador, ps, obj.getFec_dep_detraccion());
                    StatementHelper.setString(++contador, ps, obj.getNum_dep_detraccion());
                    StatementHelper.setInt(++contador, ps, obj.getCod_cp_reten());
                    StatementHelper.setInt(++contador, ps, obj.getCod_clas_bienservc());
                    StatementHelper.setInt(++contador, ps, obj.getCod_error_1tc());
                    StatementHelper.setInt(++contador, ps, obj.getCod_error_2nohab());
                    StatementHelper.setInt(++contador, ps, obj.getCod_error_3renexon());
                    StatementHelper.setInt(++contador, ps, obj.getCod_error_4provruc());
                    StatementHelper.setInt(++contador, ps, obj.getCod_medio_pago());
                    StatementHelper.setInt(++contador, ps, obj.getCod_estado_comp());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_1());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_2());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_3());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_4());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_5());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_6());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_7());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_8());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_9());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_10());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_11());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_12());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_13());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_14());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_15());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_16());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_17());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_18());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_19());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_20());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_21());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_22());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_23());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_24());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_25());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_26());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_27());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_28());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_29());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_30());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_31());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_32());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_33());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_34());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_35());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_36());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_37());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_38());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_39());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_40());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_41());
                    StatementHelper.setString(++contador, ps, obj.getDes_campo_libre_42());
                    StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
                    StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
                    StatementHelper.setString(++contador, ps, obj.getFec_regis());
                    StatementHelper.setString(++contador, ps, obj.getFec_modif());
                    ps.addBatch();
                    ctdEntidades++;
                    // A batch is flushed at each multiple of 5000 and once more at the last
                    // element. For example, 12000 rows give flushes at 5000, 10000 and 12000. The
                    // final check depends on lista.size() staying equal to the number of elements
                    // the iterator returns. If the list changes during the loop, the last partial
                    // batch may never run.
                    if (ctdEntidades % 5000 == 0 || ctdEntidades == lista.size()) {
                        LOGGER.info("<<insertMasivoCompAjusPostPAG>> cantidad :" + ctdEntidades);
                        // Auto-commit is switched off only around the flush, so each batch becomes
                        // its own transaction. Batches that have already been committed stay in
                        // the table if a later batch fails. A failure therefore leaves the first
                        // completed multiples of 5000 rows inserted.
                        cn.setAutoCommit(false);
                        ps.executeBatch();
                        cn.commit();
                        // Auto-commit is turned back on after each commit, so the next rows are
                        // bound outside any open transaction.
                        cn.setAutoCommit(true);
                    }
                }

            }
        } catch (Exception e) {
            // Auto-commit is false only when the failure happened inside a flush. Only then is
            // there an uncommitted batch to roll back. A failure while binding parameters leaves
            // auto-commit true. The rows queued since the last flush are then dropped together
            // with the statement, and nothing is rolled back.
            if (cn.getAutoCommit() == false) {
                cn.rollback();
            }
            // The cause is kept as the chained exception, so the original SQL error is still
            // available to the caller.
            throw new Exception(this.getLoggerFallido("Insertando datos en la tabla ", "COMPAJUSTPOSTPAG"), e);
        } finally {
            // The connection's auto-commit is restored on every path, including after a rollback,
            // so later users of the same connection do not inherit a manual-commit state. This
            // method does not close the connection.
            cn.setAutoCommit(true);

        }
        // This line is reached only when every flush has committed.
        return true;
    }

}
