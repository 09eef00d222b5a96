package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

    /** El Constante LOGGER. */
    private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

    /**
     * Updates PROPCOMPACT rows in bulk, one batch entry per element of objs, on the caller's
     * connection. It returns true whenever it returns at all; any failure comes out only as
     * ExceptionBD. An empty list runs no statement and still returns true. Duplicate elements each
     * add their own entry, so the same key row is written again with the later values.
     */
    public boolean editarMasivo(Connection conexion, List<PropCompAct> objs) throws ExceptionBD {
        try {
            
            // Auto-commit is off while the batches run, so everything executed here stays in one
            // open transaction until auto-commit is switched back on in the finally block.
            conexion.setAutoCommit(false);
            Integer ctdEntidades = 0;
            // The order of this array is the order of the ? placeholders in the SET part. The bind
            // calls in the loop depend on it, so adding, removing or moving a column here needs
            // the same change at the same position below. There are 97 columns here.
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
            // Rows are matched on cod_car, per_peri_tributa and num_ruc joined by AND. The last
            // condition takes no logical operator because nothing follows it. The key placeholders
            // come after the 97 SET placeholders, at positions 98, 99 and 100.
            String update = getSentenceUpdate("PROPCOMPACT", sentenciaSets,
            		SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?")
            );

            // The statement is prepared once and reused for every element; only the bound values
            // change between rows.
            PreparedStatement ps = conexion.prepareStatement(update);
            for (PropCompAct obj : objs) {
                
        		
                // The counter restarts for each element, because every batch entry binds its own
                // full set of parameters from position 1.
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
                // These four columns are bound as int rather than string: num_inconsistencias,
                // ind_inclu_exclu_car, num_operacion and num_registro. Their getters must keep
                // matching setInt.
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
                // The amount and rate columns from here through por_tasa_igv are bound as
                // BigDecimal, so their decimal scale is passed to the driver unchanged.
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
                
                // The three key values must be bound last, in the same order as the WHERE
                // conditions. If they are swapped, the update goes to a different row or to none,
                // without any error.
                contador++;StatementHelper.setString(contador, ps, obj.getCod_car());
                contador++;StatementHelper.setString(contador, ps, obj.getPer_peri_tributa());
                contador++;StatementHelper.setString(contador, ps, obj.getNum_ruc());
        		
                
                // The row is only queued here; nothing reaches the database until executeBatch
                // below.
                ps.addBatch();
                ctdEntidades = ctdEntidades + 1;
                // Ejecuta el lote cada 5000 registros y al llegar al último
                if ((ctdEntidades % 5000 == 0) || (ctdEntidades == objs.size())) {
                    // The logged count is cumulative, not the size of this batch.
                    LOGGER.info("<<editarMasivo - PropCompAct>> cantidad :" + ctdEntidades);
                    ps.executeBatch();
                }
            }
        } catch (Exception e) {
             // Every exception is wrapped, not only SQLException. A null list fails on the loop
             // and also comes out as ExceptionBD. Batches already executed before the failure are
             // not undone here.
             throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "PROPCOMPACT"), e);
        } finally {

            try {
                // Under JDBC, switching auto-commit back on while a transaction is open commits
                // that transaction. This call is therefore what makes the executed batches
                // permanent.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                // A failure to restore auto-commit is only logged, so it never replaces an
                // exception already thrown or the true result.
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return true;
    }

}
