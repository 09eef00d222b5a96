package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for editing a single COMPLIBRO record. It relies on the statement builder inherited
 * from SentenciasRCE to turn the column and condition lists into parameterised SQL.
 */
public class PreliminarRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(PreliminarRCEDAO.class);

    /**
     * Overwrites every non-key column of the COMPLIBRO row identified by the six key fields of obj
     * with that object's values. The connection belongs to the caller and is neither closed nor
     * released here. Any failure while building, preparing or executing the statement is rethrown
     * as ExceptionBD with the original cause attached, so the method either returns true or throws
     * and never returns false.
     */
    public boolean editarCP(Connection conexion, CompLibroRCE obj) throws ExceptionBD {
        boolean esCorrecto = false;
        try {
            int i = 0;
            // Auto-commit is switched off so that the statement runs inside an explicit
            // transaction on the caller's connection. The finally block always switches it back
            // on, even when preparing or executing fails, so the connection is returned to the
            // caller in auto-commit mode.
            conexion.setAutoCommit(false);
            // Every column is set to a placeholder, so this is a full overwrite of the row's
            // editable fields. Any field left unset in obj is written as whatever StatementHelper
            // binds for an empty value, not kept at its stored value.
            SentenciaSet[] sentenciaSets = {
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
                    SentenciaSet.getNew("ind_detraccion", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_ciiu", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("des_ciiu", ComparadorSet.IGUAL, "?"),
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
            // The key columns are bound as parameters after the SET values
            String update = getSentenceUpdate("COMPLIBRO", sentenciaSets,
                    SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?",
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL,
                            "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?",
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_tipo_regist", ComparadorWhere.IGUAL,
                            "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("cod_libro", ComparadorWhere.IGUAL, "?",
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ajuste_posterior", ComparadorWhere.IGUAL,
                            "?")
            );
            // Placeholders are numbered in the order the builder emits them. That is the 96 SET
            // columns in array order, followed by the 6 WHERE columns, for 102 parameters in
            // total. Every binding below relies on that exact order. Adding, removing or moving a
            // SentenciaSet entry without moving its binding shifts every later value into the
            // wrong column.
            PreparedStatement ps = conexion.prepareStatement(update);
            // The counter i is advanced before each bind because JDBC parameter indexes start at
            // 1. After the last SET value, at fec_modif, i is 96. After num_ajuste_posterior it is
            // 102.
            i++;
            StatementHelper.setString(i, ps, obj.getCod_tipo_cdp());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_serie_cdp());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_cdp());
            i++;
            StatementHelper.setString(i, ps, obj.getFec_emision());
            i++;
            StatementHelper.setString(i, ps, obj.getFec_venc_pag());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_cpd_rang_final());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_tipo_doc_ident_proveedor());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_doc_identidad_proveedor());
            i++;
            StatementHelper.setString(i, ps, obj.getNom_razsocial_proveedor());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_tipo_carga());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_situacion());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_moneda());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_estado_comprobante());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_oper_gratuita());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_tipo_nota());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_editable());
            i++;
            // num_inconsistencias is bound as an integer, while most columns around it are text.
            // The setter used for each column has to keep matching that column's type in
            // COMPLIBRO.
            StatementHelper.setInt(i, ps, obj.getNum_inconsistencias());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_inf_incompleta());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_modificado_contribuyente());
            i++;
            StatementHelper.setString(i, ps, obj.getPlazo_visualizacion());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_detraccion());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_ciiu());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_ciiu());
            i++;
            StatementHelper.setString(i, ps, obj.getPorc_participacion());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_bbss());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_id_proyecto());
            i++;
            StatementHelper.setString(i, ps, obj.getAnn_cdp());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_dep_aduanera());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_fuente_cp());
            i++;
            StatementHelper.setString(i, ps, obj.getLis_num_casilla());
            i++;
            StatementHelper.setString(i, ps, obj.getPor_tasa_retencion());
            i++;
            StatementHelper.setString(i, ps, obj.getNum_ticket());
            i++;
            // num_operacion and num_registro are bound as integers, between text columns. Keep the
            // setInt calls aligned with their positions in the SET list.
            StatementHelper.setInt(i, ps, obj.getNum_operacion());
            i++;
            StatementHelper.setInt(i, ps, obj.getNum_registro());
            i++;
            StatementHelper.setString(i, ps, obj.getNom_archivo());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_mensaje());
            i++;
            StatementHelper.setString(i, ps, obj.getInd_carga_tipo_cambio());
            i++;
            // From here through por_tasa_igv, the amount and rate columns are bound as BigDecimal
            // so decimal values keep their scale. Fifteen of them are listed together, and their
            // order must stay the same as in the SET array.
            StatementHelper.setBigDecimal(i, ps, obj.getMto_cambio_moneda_extranjera());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_cambio_moneda_dolares());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_tipo_cambio());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_bi_gravada_dg());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_igv_dg());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_bi_gravada_dgng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_igv_dgng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_bi_gravada_dng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_igv_dng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_valor_adq_ng());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_icbp());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_otros_trib());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_total_cp());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_isc());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getMto_imb());
            i++;
            StatementHelper.setBigDecimal(i, ps, obj.getPor_tasa_igv());
            i++;
            // The thirty-nine free-text columns are bound in numeric order 1 to 39, mirroring
            // des_campo_libre_1 to des_campo_libre_39 in the SET list.
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_1());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_2());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_3());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_4());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_5());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_6());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_7());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_8());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_9());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_10());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_11());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_12());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_13());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_14());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_15());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_16());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_17());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_18());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_19());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_20());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_21());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_22());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_23());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_24());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_25());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_26());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_27());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_28());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_29());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_30());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_31());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_32());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_33());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_34());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_35());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_36());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_37());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_38());
            i++;
            StatementHelper.setString(i, ps, obj.getDes_campo_libre_39());
            i++;
            // The audit columns cod_usuregis, cod_usumodif, fec_regis and fec_modif are
            // overwritten from the object like any other field. The registration values must
            // therefore already be present in obj, or the stored ones are replaced with whatever
            // it holds.
            StatementHelper.setString(i, ps, obj.getCod_usuregis());
            i++;
            StatementHelper.setString(i, ps, obj.getCod_usumodif());
            i++;
            // Dates are bound as strings here, so their text format must be one the database
            // accepts for these columns.
            StatementHelper.setString(i, ps, obj.getFec_regis());
            i++;
            StatementHelper.setString(i, ps, obj.getFec_modif());
            i++;
            // From here on, the six WHERE key parameters are bound. Their order must match the
            // SentenciaWhere list: cod_car, per_peri_tributa, num_ruc, cod_tipo_regist, cod_libro,
            // num_ajuste_posterior. Each key is sent as text through String.valueOf. If a getter
            // returns a null reference, the bound value is the four-letter text "null", not SQL
            // NULL, so such a key matches no row.
            StatementHelper.setString(i, ps, String.valueOf(obj.getCod_car()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getPer_peri_tributa()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getNum_ruc()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getCod_tipo_regist()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getCod_libro()));
            i++;
            StatementHelper.setString(i, ps, String.valueOf(obj.getNum_ajuste_posterior()));

            // Success means only that executeUpdate did not throw. The returned row count is
            // ignored, so a key that matches no row still makes the method return true, and a key
            // that matches several rows updates all of them.
            ps.executeUpdate();
            esCorrecto = true;
        } catch (Exception e) {
            // Every exception is wrapped, including unchecked ones such as a null obj or null
            // connection, so callers only need to handle ExceptionBD.
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "COMPLIBRO"), e);
        } finally {
            try {
                // Turning auto-commit back on while the update is still pending commits it, as
                // JDBC defines for a change of auto-commit mode. This is the only point where the
                // edit becomes durable, because the method never calls commit itself. The same
                // path also runs after a failure. Callers must not expect to roll this update back
                // afterwards.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
                // A failure to restore auto-commit is only logged. Throwing here would replace the
                // ExceptionBD already propagating from the catch block.
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return esCorrecto;
    }

}
