/*
 * Reads and writes the RCE register tables COMPLIBRO, DOCUMODLIB, CABREGLBRO and COMPLIBROCASILLA
 * on the connection that the inherited getConnection(keyUsu) returns. Each insert builds its SQL
 * with getSentenceInsert and binds one value per column through a running index, so every setter
 * block is tied to the order of its own column list. The bulk inserts queue rows on one statement
 * and flush every CTD_ENTIDADES_BATCH rows and at the last row. The reads filter by the RUC and
 * period taken from keyUsu or from the arguments and map rows into CompLibroRCE or CabRegLbroRCE,
 * while the table-wide deletes ignore taxpayer and period.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Declares only static fields, so no state is carried between calls inside this class. Every
 * method fetches its connection through getConnection(keyUsu) on each call, and the methods can be
 * called in any order. The deletes and inserts still act on the same tables, so their relative
 * order decides what a later read sees.
 */
public class PreliminarRCEDAOImpl extends Generic2Dao implements IPreliminarRCEDAO {

    /**
     * Maximum number of rows queued before executeBatch in the bulk inserts.
     */
    public static final int CTD_ENTIDADES_BATCH = 5000;

    /**
     * One row per COD_TIPO_CDP with its document count and the sum of each amount. Only situation
     * '1' rows of one RUC, period and adjustment are included.
     */
    public static final String Q_RESUMEN_CP = ""
            + "SELECT COD_TIPO_CDP, COUNT(1) CNT_DOCUMENTOS, SUM(MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, SUM(MTO_IGV_DG) MTO_IGV_DG, SUM(MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, SUM(MTO_IGV_DGNG) MTO_IGV_DGNG, "
            + "SUM(MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, SUM(MTO_IGV_DNG) MTO_IGV_DNG, SUM(MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, SUM(MTO_ISC) MTO_ISC, "
            + "SUM(MTO_ICBP) MTO_ICBP, SUM(MTO_OTROS_TRIB) MTO_OTROS_TRIB,SUM(MTO_IMB) MTO_IMB, SUM(MTO_TOTAL_CP) MTO_TOTAL_CP "
            + "FROM COMPLIBRO WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? and COD_SITUACION = '1' and NUM_AJUSTE_POSTERIOR = ? GROUP BY COD_TIPO_CDP";
    // constantes para la tarea de inconsistencias de comprobantes
    public static final String Q_RESUMEN_INCONSIST_COMPROB = "SELECT COUNT(1) CANTIDAD,"
            + " CASE WHEN COUNT(1) = 0 THEN 0"
            + " ELSE SUM(MTO_TOTAL_CP) END  MONTO"
            + " FROM COMPLIBRO"
            + " WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND NUM_AJUSTE_POSTERIOR = ? "
            + " AND  COD_SITUACION = '1' ";



    /**
     * Bracketed tokens kept as constants. None of the methods in this class substitutes them.
     */
    public static final String PARAM_NUM_RUC = "[NUM_RUC]";
    public static final String PARAM_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
    public static final String PARAM_COD_CAR = "[COD_CAR]";
    public static final String PARAM_NUM_AJUSTE_POSTERIOR = "[NUM_AJUSTE_POSTERIOR]";

    /**
     * COL_CANTIDAD and COL_MONTO are the column aliases used in Q_RESUMEN_INCONSIST_COMPROB.
     * resumenInconsistenciasComprobantes reads its result through these two names, so renaming an
     * alias in that query requires changing the matching constant as well, or the column lookup
     * fails at run time.
     */
    public static final String COL_CANTIDAD = "CANTIDAD";
    public static final String COL_MONTO = "MONTO";
    /**
     * Three placeholders are bound in the order RUC, period, COD_CAR. compLibroPorCodCARAjuste may
     * append a fourth condition on NUM_AJUSTE_POSTERIOR after them. Unlike Q_RESUMEN_CP, this
     * query has no COD_SITUACION filter, and it selects every column because the mapping code
     * reads each one by name.
     */
    public static final String Q_OBTENER_CP_POR_CODCAR = "SELECT *  FROM COMPLIBRO c WHERE c.NUM_RUC=? AND c.PER_PERI_TRIBUTA = ? AND c.COD_CAR = " +
            "?";

    /**
     * These four deletes have no WHERE clause and empty the whole table.
     */
    public static final String Q_ELIMINAR_CABREGLIBRO_MIGRA = "DELETE FROM CABREGLBRO";
    /**
     * Run by eliminarTodoCOMPLIBRO, which binds nothing to it.
     */
    public static final String Q_ELIMINAR_TODO = "DELETE FROM COMPLIBRO";

    /**
     * Run by eliminarTodoDOCUMODLIB; the string has no placeholders, so none of that method's
     * arguments can narrow it.
     */
    public static final String Q_ELIMINAR_DOCUMODLIB = "DELETE FROM DOCUMODLIB";
    /**
     * Run by eliminarTodoCasillaCP. COMPLIBROCASILLA is touched only by this delete in this class;
     * no method here inserts into it or reads it.
     */
    public static final String Q_ELIMINAR_TODO_CASILLA = "DELETE FROM COMPLIBROCASILLA";

    /**
     * Follows the same bracketed-token form as the PARAM_ constants above and, like them, is not
     * substituted anywhere in this class.
     */
    public static final String PARAM_COD_LIBRO = "[COD_LIBRO]";


    /**
     * logger log4j
     */
    private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(PreliminarRCEDAOImpl.class);


    /**
     * Inserts DOCUMODLIB rows in batches. Both the connection and the statement sit in the
     * try-with-resources, so both are closed when the method leaves, whether normally or through
     * an exception. This method issues no rollback, so after a failure the batches already flushed
     * are left as the connection's commit state has them. An empty list never enters the loop:
     * nothing executes and the method still returns true.
     */
    @Override
    public boolean agregarDocModMasivo(List<DocuModLibRCE> docs, KeyUsu keyUsu) throws Exception {
        // The bind order in the loop must follow this column order exactly, since each setter
        // advances indpar by one.
        String sentencia = getSentenceInsert("DOCUMODLIB",
                "num_ruc",
                "cod_tipo_regist",
                "cod_libro",
                "num_ajuste_posterior",
                "cod_car",
                "per_peri_tributa",
                "num_docu_mod",
                "fec_emision_mod",
                "cod_tipo_cdp_mod",
                "num_serie_cdp_mod",
                "num_cdp_mod",
                "cod_usuregis",
                "fec_regis",
                "cod_usumodif",
                "fec_modif");
        // Counts rows queued so far; compared against the list size to flush the final partial
        // batch.
        Integer ctdEntidades = 0;
        // Resources close in reverse order of declaration, so the statement is closed before the
        // connection.
        try (Connection conexion = getConnection(keyUsu);
             PreparedStatement ps = conexion.prepareStatement(sentencia)) {
            // One PreparedStatement serves every element. Its parameters are overwritten for each
            // row, and addBatch records the values current at that moment, so later rows do not
            // alter rows already queued.
            for (DocuModLibRCE elemento : docs) {
                // Reset for every element so that binding restarts at placeholder 1. The fifteen
                // setters below must end at index 15, matching the fifteen columns listed above. A
                // missing or extra setter shifts every following value into the wrong column.
                int indpar = 0;
                StatementHelper.setString(++indpar, ps, elemento.getNum_ruc());
                StatementHelper.setString(++indpar, ps, elemento.getCod_tipo_regist());
                StatementHelper.setString(++indpar, ps, elemento.getCod_libro());
                StatementHelper.setString(++indpar, ps, elemento.getNum_ajuste_posterior());
                StatementHelper.setString(++indpar, ps, elemento.getCod_car());
                StatementHelper.setString(++indpar, ps, elemento.getPer_peri_tributa());
                // num_docu_mod is the only integer bind in this row and goes through
                // StatementHelper.setInt. Every other column is bound as a string.
                StatementHelper.setInt(++indpar, ps, elemento.getNum_docu_mod());
                StatementHelper.setString(++indpar, ps, elemento.getFec_emision_mod());
                StatementHelper.setString(++indpar, ps, elemento.getCod_tipo_cdp_mod());
                StatementHelper.setString(++indpar, ps, elemento.getNum_serie_cdp_mod());
                StatementHelper.setString(++indpar, ps, elemento.getNum_cdp_mod());
                StatementHelper.setString(++indpar, ps, elemento.getCod_usuregis());
                StatementHelper.setString(++indpar, ps, elemento.getFec_regis());
                StatementHelper.setString(++indpar, ps, elemento.getCod_usumodif());
                StatementHelper.setString(++indpar, ps, elemento.getFec_modif());
                // Queues the current parameter set. Nothing reaches the database for this row
                // until the next executeBatch.
                ps.addBatch();
                ctdEntidades++;
                // Flushes every 5000 rows and once more on the last element. For 7300 documents
                // that is a batch of 5000 and one of 2300. No explicit commit is issued here, so
                // persistence depends on the connection's auto-commit state.
                if (ctdEntidades % CTD_ENTIDADES_BATCH == 0 || ctdEntidades == docs.size()) {
                    ps.executeBatch();
                }
            }
        }
        // Reached only when no exception was thrown. Failures surface as the declared Exception,
        // never as a false result, so callers cannot use the return value to detect an error.
        return true;
    }

    /**
     * Metodo para agregar comprobantes por lote
     *
     * @param keyUsu clave del contribuyente
     * @param objs   listado de comprobantes a guardar en SQLite
     * @return retorna confirmacion de estado de operacion
     * @throws Exception descripcion de posible error en la insercion
     */
    @Override
    public boolean agregarMasivo(KeyUsu keyUsu, List<CompLibroRCE> objs) throws Exception {
        // This connection is not in the try-with-resources, unlike in agregarDocModMasivo. Only
        // the statement is closed at the end of the method.
        Connection conexion = getConnection(keyUsu);
        // Bind order below must match this column list one-to-one. Here per_peri_tributa is the
        // ninth column, while agregarCPMasivo places it after ind_editable. Reordering either list
        // requires reordering its setter block.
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

        // Counts the rows queued so far. It is compared with objs.size() to detect the last
        // element, so a list of 5001 gives a flush at 5000 and another at 5001 with a single row
        // in it.
        Integer ctdEntidades = 0;
        // Only the statement is released by this block. The connection obtained above stays open
        // after the method returns, whether it returns normally or through an exception.
        try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {

            // Placeholder k always receives the k-th column of the list above, and this block ends
            // at index 102. Any new column must be added to both lists at the same position.
            for (CompLibroRCE obj : objs) {
                int indpar = 0;
                StatementHelper.setString(++indpar, ps, obj.getNum_ruc());
                StatementHelper.setString(++indpar, ps, obj.getCod_tipo_regist());
                StatementHelper.setString(++indpar, ps, obj.getCod_libro());
                StatementHelper.setString(++indpar, ps, obj.getNum_ajuste_posterior());
                StatementHelper.setString(++indpar, ps, obj.getCod_car());
                StatementHelper.setString(++indpar, ps, obj.getCod_tipo_cdp());
                StatementHelper.setString(++indpar, ps, obj.getNum_serie_cdp());
                StatementHelper.setString(++indpar, ps, obj.getNum_cdp());
                StatementHelper.setString(++indpar, ps, obj.getPer_peri_tributa());
                StatementHelper.setString(++indpar, ps, obj.getFec_emision());
                StatementHelper.setString(++indpar, ps, obj.getFec_venc_pag());
                StatementHelper.setString(++indpar, ps, obj.getNum_cpd_rang_final());

                StatementHelper.setString(++indpar, ps, obj.getCod_tipo_doc_ident_proveedor());
                StatementHelper.setString(++indpar, ps, obj.getNum_doc_identidad_proveedor());
                StatementHelper.setString(++indpar, ps, obj.getNom_razsocial_proveedor());
                StatementHelper.setString(++indpar, ps, obj.getCod_tipo_carga());
                StatementHelper.setString(++indpar, ps, obj.getCod_situacion());
                StatementHelper.setString(++indpar, ps, obj.getCod_moneda());
                StatementHelper.setString(++indpar, ps, obj.getCod_estado_comprobante());
                StatementHelper.setString(++indpar, ps, obj.getInd_oper_gratuita());
                StatementHelper.setString(++indpar, ps, obj.getCod_tipo_nota());
                StatementHelper.setString(++indpar, ps, obj.getInd_editable());
                // num_inconsistencias, num_operacion and num_registro are the integer binds of
                // this row. Here they go through StatementHelper.setInt, whereas agregarCPMasivo
                // passes the same getters straight to PreparedStatement.setInt.
                StatementHelper.setInt(++indpar, ps, obj.getNum_inconsistencias());
                StatementHelper.setString(++indpar, ps, obj.getInd_inf_incompleta());
                StatementHelper.setString(++indpar, ps, obj.getInd_modificado_contribuyente());
                StatementHelper.setString(++indpar, ps, obj.getPlazo_visualizacion());
                StatementHelper.setString(++indpar, ps, obj.getInd_detraccion());
                StatementHelper.setString(++indpar, ps, obj.getCod_ciiu());
                StatementHelper.setString(++indpar, ps, obj.getDes_ciiu());
                StatementHelper.setString(++indpar, ps, obj.getPorc_participacion());
                StatementHelper.setString(++indpar, ps, obj.getCod_bbss());
                StatementHelper.setString(++indpar, ps, obj.getCod_id_proyecto());
                StatementHelper.setString(++indpar, ps, obj.getAnn_cdp());
                StatementHelper.setString(++indpar, ps, obj.getCod_dep_aduanera());
                StatementHelper.setString(++indpar, ps, obj.getInd_fuente_cp());
                StatementHelper.setString(++indpar, ps, obj.getLis_num_casilla());
                StatementHelper.setString(++indpar, ps, obj.getPor_tasa_retencion());
                StatementHelper.setString(++indpar, ps, obj.getNum_ticket());
                StatementHelper.setInt(++indpar, ps, obj.getNum_operacion());
                StatementHelper.setInt(++indpar, ps, obj.getNum_registro());
                StatementHelper.setString(++indpar, ps, obj.getNom_archivo());
                StatementHelper.setString(++indpar, ps, obj.getDes_mensaje());
                StatementHelper.setString(++indpar, ps, obj.getInd_carga_tipo_cambio());
                // Sixteen BigDecimal binds follow, from the foreign-currency amount through
                // por_tasa_igv at placeholder 59. In this method the three IGV columns take
                // getMto_igv_dg, getMto_igv_dgng and getMto_igv_dng.
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_cambio_moneda_extranjera());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_cambio_moneda_dolares());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_tipo_cambio());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_bi_gravada_dg());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_igv_dg());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_bi_gravada_dgng());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_igv_dgng());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_bi_gravada_dng());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_igv_dng());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_valor_adq_ng());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_icbp());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_otros_trib());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_total_cp());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_isc());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getMto_imb());
                StatementHelper.setBigDecimal(++indpar, ps, obj.getPor_tasa_igv());
                // The thirty-nine free-text fields fill placeholders 60 through 98 in numeric
                // order, so des_campo_libre_1 is bound 60th and des_campo_libre_39 is bound 98th.
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_1());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_2());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_3());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_4());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_5());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_6());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_7());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_8());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_9());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_10());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_11());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_12());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_13());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_14());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_15());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_16());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_17());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_18());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_19());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_20());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_21());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_22());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_23());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_24());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_25());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_26());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_27());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_28());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_29());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_30());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_31());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_32());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_33());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_34());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_35());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_36());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_37());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_38());
                StatementHelper.setString(++indpar, ps, obj.getDes_campo_libre_39());
                // The audit fields close the row at placeholders 99 to 102 in the order user,
                // modifying user, registration date, modification date. agregarCPMasivo lists the
                // same four columns in a different order, so setter blocks cannot be copied
                // between the two methods.
                StatementHelper.setString(++indpar, ps, obj.getCod_usuregis());
                StatementHelper.setString(++indpar, ps, obj.getCod_usumodif());
                StatementHelper.setString(++indpar, ps, obj.getFec_regis());
                StatementHelper.setString(++indpar, ps, obj.getFec_modif());
                ps.addBatch();
                ctdEntidades++;
                // Same flush rule as for DOCUMODLIB. A list of exactly 5000 satisfies both
                // conditions on the same iteration but executes the batch only once.
                if (ctdEntidades % CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
                    // executeBatch empties the statement's batch, so the next flush sends only the
                    // rows added after this one. For 7300 objects the second call therefore sends
                    // 2300 rows, not 7300.
                    ps.executeBatch();
                }
            }
        }
        // Returns true whenever the loop completes. An empty list executes nothing and also
        // returns true.
        return true;
    }


    /**
     * Removes only the header of the RUC and period carried by keyUsu for one COD_TIPO_REGIST.
     * Other periods and register types are kept.
     */
    @Override
    public void eliminarCabRegLibro(KeyUsu keyUsu, String codTipoRegis) throws Exception {
        // RUC and period come from keyUsu and codTipoRegis from the argument. A null codTipoRegis
        // is bound as NULL, and because COD_TIPO_REGIST = NULL is never true in SQL, the delete
        // then removes no rows.
        String strSQL = "DELETE FROM CABREGLBRO " +
                "WHERE NUM_RUC=? AND PER_PERI_TRIBUTA=? AND COD_TIPO_REGIST=?";
        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(strSQL)) {
            ps.setString(1, keyUsu.getNumRuc());
            ps.setString(2, keyUsu.getPerTribu());
            ps.setString(3, codTipoRegis);
            // The affected-row count is discarded, so deleting zero headers cannot be told apart
            // from deleting several.
            ps.executeUpdate();
        }
    }


    /**
     * Single insert. A duplicate key surfaces as the SQLException from executeUpdate; the method
     * returns true only when no exception is thrown.
     */
    @Override
    public boolean agregarCabRegLbro(KeyUsu keyUsu, CabRegLbroRCE obj) throws Exception {
        // Seventeen columns in the same order as agregarCabRegLbroMasivo, so the two setter blocks
        // bind identically.
        String sentencia = getSentenceInsert("CABREGLBRO",
                "num_ruc",
                "per_peri_tributa",
                "cod_tipo_regist",
                "cod_libro",
                "cod_tipo_prelimin",
                "cod_estado_regist",
                "ind_info_preliminar",
                "num_ajuste_posterior",
                "cod_estado_genera",
                "des_correo_opcional",
                "ind_actualizacion",
                "ind_operacion",
                "ind_contabilidad",
                "cod_usuregis",
                "fec_regis",
                "cod_usumodif",
                "fec_modif");
        // Only the statement is managed by try-with-resources here. The connection from
        // getConnection stays open.
        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
            // Runs from 1 to 17, following the column list above one-to-one.
            int ind = 0;
            StatementHelper.setString(++ind, ps, obj.getNum_ruc());
            StatementHelper.setString(++ind, ps, obj.getPer_peri_tributa());
            StatementHelper.setString(++ind, ps, obj.getCod_tipo_regist());
            StatementHelper.setString(++ind, ps, obj.getCod_libro());
            StatementHelper.setString(++ind, ps, obj.getCod_tipo_prelimin());
            StatementHelper.setString(++ind, ps, obj.getCod_estado_regist());
            StatementHelper.setString(++ind, ps, obj.getInd_info_preliminar());
            StatementHelper.setString(++ind, ps, obj.getNum_ajuste_posterior());
            StatementHelper.setString(++ind, ps, obj.getCod_estado_genera());
            StatementHelper.setString(++ind, ps, obj.getDes_correo_opcional());
            StatementHelper.setString(++ind, ps, obj.getInd_actualizacion());
            StatementHelper.setString(++ind, ps, obj.getInd_operacion());
            StatementHelper.setString(++ind, ps, obj.getInd_contabilidad());
            StatementHelper.setString(++ind, ps, obj.getCod_usuregis());
            StatementHelper.setString(++ind, ps, obj.getFec_regis());
            StatementHelper.setString(++ind, ps, obj.getCod_usumodif());
            StatementHelper.setString(++ind, ps, obj.getFec_modif());
            // Executes the single row at once, without batching and without an explicit commit.
            // Whether the insert persists follows the connection's auto-commit state.
            ps.executeUpdate();
        }
        return true;
    }

    /**
     * Resumen de comprobantes agrupado por tipo de comprobante (COD_TIPO_CDP).
     */
    @Override
    public List<CompLibroRCE> consolidadoResumenPorTipoCDP(KeyUsu keyUsu, String numAjustePosterior) throws Exception {
        List<CompLibroRCE> lista = new ArrayList<>();
        // Sums only rows with COD_SITUACION '1' for the given adjustment, one result per
        // COD_TIPO_CDP. No matching rows gives an empty list.
        try (PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(Q_RESUMEN_CP)) {
            // The binding order RUC, period, adjustment matches the three placeholders of
            // Q_RESUMEN_CP. The adjustment value comes from the argument, not from keyUsu.
            int ind = 0;
            sentencia.setString(++ind, keyUsu.getNumRuc());
            sentencia.setString(++ind, keyUsu.getPerTribu());
            sentencia.setString(++ind, numAjustePosterior);
            try (ResultSet rs = sentencia.executeQuery()) {
                while (rs.next()) {
                    // Column labels are written in lower case here while the query aliases are
                    // upper case. JDBC column-label lookup ignores case, so the aliases still
                    // match.
                    String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                    // getInt would return 0 for NULL, but COUNT(1) is never NULL. A group appears
                    // only when it holds at least one row, so every entry carries a count of one
                    // or more.
                    Integer cnt_documentos = rs.getInt("cnt_documentos");
                    // Each SUM is read as text and parsed. A group where every value of a column
                    // is null makes the SUM null, which is read as zero.
                    BigDecimal mto_bi_gravada_dg = Utilitario.mtoVacioCero(rs.getString("mto_bi_gravada_dg"));
                    BigDecimal mto_bi_gravada_dgng = Utilitario.mtoVacioCero(rs.getString("mto_bi_gravada_dgng"));
                    BigDecimal mto_bi_gravada_dng = Utilitario.mtoVacioCero(rs.getString("mto_bi_gravada_dng"));
                    BigDecimal mto_igv_dg = Utilitario.mtoVacioCero(rs.getString("mto_igv_dg"));
                    BigDecimal mto_igv_dgng = Utilitario.mtoVacioCero(rs.getString("mto_igv_dgng"));
                    BigDecimal mto_igv_dng = Utilitario.mtoVacioCero(rs.getString("mto_igv_dng"));
                    BigDecimal mto_valor_adq_ng = Utilitario.mtoVacioCero(rs.getString("mto_valor_adq_ng"));
                    BigDecimal mto_isc = Utilitario.mtoVacioCero(rs.getString("mto_isc"));
                    BigDecimal mto_icbp = Utilitario.mtoVacioCero(rs.getString("mto_icbp"));
                    BigDecimal mto_otros_trib = Utilitario.mtoVacioCero(rs.getString("mto_otros_trib"));
                    BigDecimal mto_imb = Utilitario.mtoVacioCero(rs.getString("mto_imb"));
                    BigDecimal mto_total_cp = Utilitario.mtoVacioCero(rs.getString("mto_total_cp"));
                    // Arguments are positional, and every amount is a BigDecimal, so swapping two
                    // of them would compile and silently place a total in the wrong field. Their
                    // order here differs from the SELECT list and must follow the CompLibroRCE
                    // constructor, with the count last.
                    lista.add(new CompLibroRCE(cod_tipo_cdp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng,
                            mto_valor_adq_ng, mto_icbp, mto_otros_trib, mto_total_cp, mto_isc, mto_imb, cnt_documentos));
                }
            }
        }
        return lista;
    }

    /**
     * Obtiene las inconsistencias de comprobantes
     *
     * @param keyUsu ruc y periodo
     */
    @Override
    public CompLibroRCE resumenInconsistenciasComprobantes(KeyUsu keyUsu, String numAjustePosterior, Integer numInconsistencias) throws Exception {
        // Holds a single result despite its name.
        CompLibroRCE lista = null;
        // This aggregate query without GROUP BY always yields exactly one row. The CASE in
        // Q_RESUMEN_INCONSIST_COMPROB returns 0 instead of a null SUM when nothing matches, so
        // MONTO parses even for an empty selection.
        String strSentencia = Q_RESUMEN_INCONSIST_COMPROB;
        // The fixed query ends with the COD_SITUACION condition, so any filter appended after it
        // joins the WHERE clause with AND.
        StringBuilder stb = new StringBuilder();
        stb.append(strSentencia);
        // A null numInconsistencias counts all rows with situation '1'. A value restricts the
        // count to rows with exactly that many inconsistencies. The extra placeholder is bound
        // fourth, after the three base parameters.
        if(numInconsistencias!=null){
            // Adds the fourth placeholder. Its presence must match the conditional setInt below,
            // or the statement has an unbound or out-of-range parameter.
            stb.append(" and NUM_INCONSISTENCIAS =  ? "  );
        }
        // Only the statement and result set are closed here. The connection from getConnection
        // stays open.
        try (PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(stb.toString())) {
            int ind = 0;
            sentencia.setString(++ind, keyUsu.getNumRuc());
            sentencia.setString(++ind, keyUsu.getPerTribu());
            sentencia.setString(++ind, numAjustePosterior);
            if (numInconsistencias != null) {
                // setInt unboxes numInconsistencias. The null check above keeps a null from
                // reaching this call.
                sentencia.setInt(++ind, numInconsistencias);
            }
            try (ResultSet rs = sentencia.executeQuery()) {
                // The loop would keep only the last row. With the single aggregate row it runs
                // once, so lista is assigned exactly once.
                while (rs.next()) {
                    // With no match, COUNT(1) is 0 and the CASE turns MONTO into 0. The result is
                    // then a CompLibroRCE with count 0 and amount 0, not null, which lets callers
                    // read the fields without a null check.
                    Integer cntDocumentos = rs.getInt(COL_CANTIDAD);
                    // MONTO can still be null if rows match but all their MTO_TOTAL_CP are null.
                    // In that case this constructor call throws.
                    BigDecimal mto_total_cp = new BigDecimal(rs.getString(COL_MONTO));
                    // Uses the two-argument constructor, which receives only the total amount and
                    // the document count.
                    lista = new CompLibroRCE(mto_total_cp, cntDocumentos);
                }
            }
        }
        // Holds the object built from the aggregate row. It is null only if the query returned no
        // row at all.
        return lista;
    }

    /**
     * Inserts row by row with execute() rather than batching, and binds with the plain
     * PreparedStatement setters instead of StatementHelper. Unlike agregarMasivo, this column list
     * includes list_cod_inconsistencias.
     */
    @Override
    public boolean agregarCPMasivo(List<CompLibroRCE> objs, KeyUsu keyUsu) throws Exception {

        // The try covers getConnection, getSentenceInsert, statement preparation and every row.
        // Any failure, even one before the first insert, therefore ends in the catch and is
        // rethrown wrapped.
        try {
            Connection conexion = getConnection(keyUsu);
            // 103 columns: agregarMasivo's 102 plus list_cod_inconsistencias at position 36, with
            // per_peri_tributa at position 22, right after ind_editable. The setter block below
            // must follow this exact order.
            String sentencia = getSentenceInsert("COMPLIBRO",
                    "num_ruc",
                    "cod_tipo_regist",
                    "cod_libro",
                    "num_ajuste_posterior",
                    "cod_car",
                    "cod_tipo_cdp",
                    "num_serie_cdp",
                    "num_cdp",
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
                    "per_peri_tributa",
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
                    "list_cod_inconsistencias",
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
                    "mto_isc", "mto_imb", "por_tasa_igv",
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
                    "fec_regis",
                    "cod_usumodif",
                    "fec_modif");

            // Logs the full INSERT text at info level on every call, before any row is inserted.
            // The tag in the message is printed whether or not a duplicate occurs.
            LOGGER.info("<<ERROR INSERCION ARCHIVO - DUPLICADO>> sentencia : " + sentencia);


            // This statement is never closed in this method.
            PreparedStatement ps = conexion.prepareStatement(sentencia);
            // Each row runs as its own INSERT. Rows before a failing one have already been sent,
            // and the catch issues no rollback, so they remain as the connection's commit state
            // leaves them.
            for (CompLibroRCE listaComp : objs) {
                // Restarts at placeholder 1 for every row; the last setter in the block reaches
                // 103.
                int ind = 0;
                ps.setString(++ind, listaComp.getNum_ruc());
                ps.setString(++ind, listaComp.getCod_tipo_regist());
                ps.setString(++ind, listaComp.getCod_libro());
                ps.setString(++ind, listaComp.getNum_ajuste_posterior());
                ps.setString(++ind, listaComp.getCod_car());
                ps.setString(++ind, listaComp.getCod_tipo_cdp());
                ps.setString(++ind, listaComp.getNum_serie_cdp());
                ps.setString(++ind, listaComp.getNum_cdp());
                ps.setString(++ind, listaComp.getFec_emision());
                ps.setString(++ind, listaComp.getFec_venc_pag());
                ps.setString(++ind, listaComp.getNum_cpd_rang_final());
                ps.setString(++ind, listaComp.getCod_tipo_doc_ident_proveedor());
                ps.setString(++ind, listaComp.getNum_doc_identidad_proveedor());
                ps.setString(++ind, listaComp.getNom_razsocial_proveedor());
                ps.setString(++ind, listaComp.getCod_tipo_carga());
                ps.setString(++ind, listaComp.getCod_situacion());

                ps.setString(++ind, listaComp.getCod_moneda());
                ps.setString(++ind, listaComp.getCod_estado_comprobante());
                ps.setString(++ind, listaComp.getInd_oper_gratuita());
                ps.setString(++ind, listaComp.getCod_tipo_nota());
                ps.setString(++ind, listaComp.getInd_editable());
                // Bound 22nd, matching this method's column list, not the ninth position it has in
                // agregarMasivo.
                ps.setString(++ind, listaComp.getPer_peri_tributa());
                // Plain setInt takes an int, so a null Integer from getNum_inconsistencias fails
                // with a NullPointerException during unboxing. The same applies to num_operacion
                // and num_registro further on.
                ps.setInt(++ind, listaComp.getNum_inconsistencias());
                ps.setString(++ind, listaComp.getInd_inf_incompleta());
                ps.setString(++ind, listaComp.getInd_modificado_contribuyente());
                ps.setString(++ind, listaComp.getPlazo_visualizacion());
                ps.setString(++ind, listaComp.getInd_detraccion());
                ps.setString(++ind, listaComp.getCod_ciiu());
                ps.setString(++ind, listaComp.getDes_ciiu());
                ps.setString(++ind, listaComp.getPorc_participacion());
                ps.setString(++ind, listaComp.getCod_bbss());
                ps.setString(++ind, listaComp.getCod_id_proyecto());
                ps.setString(++ind, listaComp.getAnn_cdp());
                ps.setString(++ind, listaComp.getCod_dep_aduanera());
                ps.setString(++ind, listaComp.getInd_fuente_cp());
                // Placeholder 36. Among the inserts in this class, only this method writes
                // list_cod_inconsistencias.
                ps.setString(++ind, listaComp.getList_cod_inconsistencias());
                ps.setString(++ind, listaComp.getLis_num_casilla());
                ps.setString(++ind, listaComp.getPor_tasa_retencion());
                ps.setString(++ind, listaComp.getNum_ticket());
                ps.setInt(++ind, listaComp.getNum_operacion());
                ps.setInt(++ind, listaComp.getNum_registro());
                ps.setString(++ind, listaComp.getNom_archivo());
                ps.setString(++ind, listaComp.getDes_mensaje());
                ps.setString(++ind, listaComp.getInd_carga_tipo_cambio());
                ps.setBigDecimal(++ind, listaComp.getMto_cambio_moneda_extranjera());
                ps.setBigDecimal(++ind, listaComp.getMto_cambio_moneda_dolares());
                ps.setBigDecimal(++ind, listaComp.getMto_tipo_cambio());
                ps.setBigDecimal(++ind, listaComp.getMto_bi_gravada_dg());

                // The IGV columns of COMPLIBRO receive the getMto_igv_ipm_* values here, whereas
                // agregarMasivo writes getMto_igv_dg and its siblings to the same columns.
                ps.setBigDecimal(++ind, listaComp.getMto_igv_ipm_dg());
                ps.setBigDecimal(++ind, listaComp.getMto_bi_gravada_dgng());
                ps.setBigDecimal(++ind, listaComp.getMto_igv_ipm_dgng());

                ps.setBigDecimal(++ind, listaComp.getMto_bi_gravada_dng());
                ps.setBigDecimal(++ind, listaComp.getMto_igv_ipm_dng());
                ps.setBigDecimal(++ind, listaComp.getMto_valor_adq_ng());
                ps.setBigDecimal(++ind, listaComp.getMto_icbp());
                ps.setBigDecimal(++ind, listaComp.getMto_otros_trib());
                ps.setBigDecimal(++ind, listaComp.getMto_total_cp());
                ps.setBigDecimal(++ind, listaComp.getMto_isc());
                ps.setBigDecimal(++ind, listaComp.getMto_imb());
                ps.setBigDecimal(++ind, listaComp.getPor_tasa_igv());
                //campos_libres
                ps.setString(++ind, listaComp.getDes_campo_libre_1());
                ps.setString(++ind, listaComp.getDes_campo_libre_2());
                ps.setString(++ind, listaComp.getDes_campo_libre_3());
                ps.setString(++ind, listaComp.getDes_campo_libre_4());
                ps.setString(++ind, listaComp.getDes_campo_libre_5());
                ps.setString(++ind, listaComp.getDes_campo_libre_6());
                ps.setString(++ind, listaComp.getDes_campo_libre_7());
                ps.setString(++ind, listaComp.getDes_campo_libre_8());
                ps.setString(++ind, listaComp.getDes_campo_libre_9());
                ps.setString(++ind, listaComp.getDes_campo_libre_10());
                ps.setString(++ind, listaComp.getDes_campo_libre_11());
                ps.setString(++ind, listaComp.getDes_campo_libre_12());
                ps.setString(++ind, listaComp.getDes_campo_libre_13());
                ps.setString(++ind, listaComp.getDes_campo_libre_14());
                ps.setString(++ind, listaComp.getDes_campo_libre_15());
                ps.setString(++ind, listaComp.getDes_campo_libre_16());
                ps.setString(++ind, listaComp.getDes_campo_libre_17());
                ps.setString(++ind, listaComp.getDes_campo_libre_18());
                ps.setString(++ind, listaComp.getDes_campo_libre_19());
                ps.setString(++ind, listaComp.getDes_campo_libre_20());
                ps.setString(++ind, listaComp.getDes_campo_libre_21());
                ps.setString(++ind, listaComp.getDes_campo_libre_22());
                ps.setString(++ind, listaComp.getDes_campo_libre_23());
                ps.setString(++ind, listaComp.getDes_campo_libre_24());
                ps.setString(++ind, listaComp.getDes_campo_libre_25());
                ps.setString(++ind, listaComp.getDes_campo_libre_26());
                ps.setString(++ind, listaComp.getDes_campo_libre_27());
                ps.setString(++ind, listaComp.getDes_campo_libre_28());
                ps.setString(++ind, listaComp.getDes_campo_libre_29());
                ps.setString(++ind, listaComp.getDes_campo_libre_30());
                ps.setString(++ind, listaComp.getDes_campo_libre_31());
                ps.setString(++ind, listaComp.getDes_campo_libre_32());
                ps.setString(++ind, listaComp.getDes_campo_libre_33());
                ps.setString(++ind, listaComp.getDes_campo_libre_34());
                ps.setString(++ind, listaComp.getDes_campo_libre_35());
                ps.setString(++ind, listaComp.getDes_campo_libre_36());
                ps.setString(++ind, listaComp.getDes_campo_libre_37());
                ps.setString(++ind, listaComp.getDes_campo_libre_38());
                ps.setString(++ind, listaComp.getDes_campo_libre_39());

                // The audit columns take placeholders 100 to 103 in the order user, registration
                // date, modifying user, modification date, as listed in this method's column list.
                ps.setString(++ind, listaComp.getCod_usuregis());
                ps.setString(++ind, listaComp.getFec_regis());
                ps.setString(++ind, listaComp.getCod_usumodif());
                ps.setString(++ind, listaComp.getFec_modif());
                // execute() sends this row immediately. Its boolean result, false for an INSERT
                // because it yields an update count, is ignored.
                ps.execute();
            }
            // Reached only when every row executed without an exception; an empty list also lands
            // here and returns true.
            return true;
        } catch (Exception e) {
            // Any failure is wrapped in a plain Exception, so callers see the original
            // SQLException only as the cause.
            throw new Exception(e);
        }
    }

    /**
     * Filters by RUC, period, COD_CAR and, when not null or empty, numAjustePosterior; an empty
     * numAjustePosterior looks in every adjustment. If several rows still match, the first row
     * returned wins. Returns null when nothing
     * matches.
     */
    @Override
    public CompLibroRCE compLibroPorCodCARAjuste(KeyUsu keyUsu, String numAjustePosterior, String codCar) throws Exception {
        // Obtained outside the try-with-resources, so only pstmt and its result set are released
        // by the block below.
        Connection conexion = getConnection(keyUsu);
        List<CompLibroRCE> list = new ArrayList<>();
        // isNullorEmptyString decides here whether the fourth condition is appended, and the same
        // test decides below whether the fourth parameter is bound. The two tests must stay
        // identical to keep placeholders and bindings aligned.
        String sentencia = Utilitario.isNullorEmptyString(numAjustePosterior) ? Q_OBTENER_CP_POR_CODCAR
                : Q_OBTENER_CP_POR_CODCAR + " AND c.NUM_AJUSTE_POSTERIOR = ?";

        // sentencia is already a String, so toString returns the same text.
        try (PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString())) {
            pstmt.setString(1, keyUsu.getNumRuc());
            pstmt.setString(2, keyUsu.getPerTribu());
            pstmt.setString(3, codCar);
            if (!Utilitario.isNullorEmptyString(numAjustePosterior)) {
                pstmt.setString(4, numAjustePosterior);
            }
            // This ResultSet is not in its own try block. It is released when the enclosing
            // statement is closed.
            ResultSet rs = pstmt.executeQuery();
            while (rs.next()) {
                // Every column is read by name from SELECT *. A name that does not exist in
                // COMPLIBRO makes getString throw SQLException for that row.
                String num_ruc = rs.getString("num_ruc");
                String cod_tipo_regist = rs.getString("cod_tipo_regist");
                String cod_libro = rs.getString("cod_libro");
                String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
                String cod_car = rs.getString("cod_car");
                String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                String num_serie_cdp = rs.getString("num_serie_cdp");
                String num_cdp = rs.getString("num_cdp");
                String fec_emision = rs.getString("fec_emision");
                String fec_venc_pag = rs.getString("fec_venc_pag");
                String num_cpd_rang_final = rs.getString("num_cpd_rang_final");
                String cod_tipo_doc_ident_proveedor = rs.getString("cod_tipo_doc_ident_proveedor");
                String num_doc_identidad_proveedor = rs.getString("num_doc_identidad_proveedor");
                String nom_razsocial_proveedor = rs.getString("nom_razsocial_proveedor");
                String cod_tipo_carga = rs.getString("cod_tipo_carga");
                String cod_situacion = rs.getString("cod_situacion");
                String cod_moneda = rs.getString("cod_moneda");
                String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
                String ind_oper_gratuita = rs.getString("ind_oper_gratuita");
                String cod_tipo_nota = rs.getString("cod_tipo_nota");
                String ind_editable = rs.getString("ind_editable");
                String per_peri_tributa = rs.getString("per_peri_tributa");
                // getInt returns 0 for a NULL column, so an absent num_inconsistencias reads as 0
                // rather than null. num_operacion and num_registro below behave the same way.
                Integer num_inconsistencias = rs.getInt("num_inconsistencias");
                String ind_inf_incompleta = rs.getString("ind_inf_incompleta");
                String ind_modificado_contribuyente = rs.getString("ind_modificado_contribuyente");
                String plazo_visualizacion = rs.getString("plazo_visualizacion");
                String ind_detraccion = rs.getString("ind_detraccion");
                String cod_ciiu = rs.getString("cod_ciiu");
                String des_ciiu = rs.getString("des_ciiu");
                String porc_participacion = rs.getString("porc_participacion");
                String cod_bbss = rs.getString("cod_bbss");
                String cod_id_proyecto = rs.getString("cod_id_proyecto");
                String ann_cdp = rs.getString("ann_cdp");
                String cod_dep_aduanera = rs.getString("cod_dep_aduanera");
                String ind_fuente_cp = rs.getString("ind_fuente_cp");


                // Read from the table here. Of this class's inserts, only agregarCPMasivo writes
                // this column; rows stored through agregarMasivo leave it to the column's default.
                String list_cod_inconsistencias = rs.getString("list_cod_inconsistencias");
                String lis_num_casilla = rs.getString("lis_num_casilla");
                String por_tasa_retencion = rs.getString("por_tasa_retencion");
                String num_ticket = rs.getString("num_ticket");
                Integer num_operacion = rs.getInt("num_operacion");
                Integer num_registro = rs.getInt("num_registro");
                String nom_archivo = rs.getString("nom_archivo");
                String des_mensaje = rs.getString("des_mensaje");
                String ind_carga_tipo_cambio = rs.getString("ind_carga_tipo_cambio");
                // Blank or null amount columns become null BigDecimals rather than zero, so
                // callers must handle null. A non-numeric string still throws
                // NumberFormatException.
                BigDecimal mto_cambio_moneda_extranjera = Utilitario.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ?
                        null : new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
                // Same rule as the amount above: a blank or NULL column becomes null, and any
                // other text is parsed as a BigDecimal. Each getString is called twice per column,
                // once for the test and once for parsing.
                BigDecimal mto_cambio_moneda_dolares = Utilitario.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ?
                        null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
                BigDecimal mto_tipo_cambio = Utilitario.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ?
                        null : new BigDecimal(rs.getString("mto_tipo_cambio"));
                BigDecimal mto_bi_gravada_dg = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravada_dg")) ?
                        null : new BigDecimal(rs.getString("mto_bi_gravada_dg"));
                BigDecimal mto_igv_dg = Utilitario.isNullorEmptyString(rs.getString("mto_igv_dg")) ?
                        null : new BigDecimal(rs.getString("mto_igv_dg"));
                BigDecimal mto_bi_gravada_dgng = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravada_dgng")) ?
                        null : new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
                BigDecimal mto_igv_dgng = Utilitario.isNullorEmptyString(rs.getString("mto_igv_dgng")) ?
                        null : new BigDecimal(rs.getString("mto_igv_dgng"));
                BigDecimal mto_bi_gravada_dng = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravada_dng")) ?
                        null : new BigDecimal(rs.getString("mto_bi_gravada_dng"));
                BigDecimal mto_igv_dng = Utilitario.isNullorEmptyString(rs.getString("mto_igv_dng")) ?
                        null : new BigDecimal(rs.getString("mto_igv_dng"));
                BigDecimal mto_valor_adq_ng = Utilitario.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ?
                        null : new BigDecimal(rs.getString("mto_valor_adq_ng"));
                BigDecimal mto_icbp = Utilitario.isNullorEmptyString(rs.getString("mto_icbp")) ?
                        null : new BigDecimal(rs.getString("mto_icbp"));
                BigDecimal mto_otros_trib = Utilitario.isNullorEmptyString(rs.getString("mto_otros_trib")) ?
                        null : new BigDecimal(rs.getString("mto_otros_trib"));
                BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(rs.getString("mto_total_cp")) ?
                        null : new BigDecimal(rs.getString("mto_total_cp"));
                BigDecimal mto_isc = Utilitario.isNullorEmptyString(rs.getString("mto_isc")) ?
                        null : new BigDecimal(rs.getString("mto_isc"));
                BigDecimal mto_imb = Utilitario.isNullorEmptyString(rs.getString("mto_imb")) ?
                        null : new BigDecimal(rs.getString("mto_imb"));
                // por_tasa_igv follows the same null-for-blank rule as the amounts, even though it
                // is passed to the constructor apart from them.
                BigDecimal por_tasa_igv = Utilitario.isNullorEmptyString(rs.getString("por_tasa_igv"))?
                        null  :new BigDecimal(rs.getString("por_tasa_igv"));
                
                // The free fields are passed through as read, with no parsing. A NULL column gives
                // a null String.
                String desCampoLibre1 = rs.getString("des_campo_libre_1");
                String desCampoLibre2 = rs.getString("des_campo_libre_2");
                String desCampoLibre3 = rs.getString("des_campo_libre_3");
                String desCampoLibre4 = rs.getString("des_campo_libre_4");
                String desCampoLibre5 = rs.getString("des_campo_libre_5");
                String desCampoLibre6 = rs.getString("des_campo_libre_6");
                String desCampoLibre7 = rs.getString("des_campo_libre_7");
                String desCampoLibre8 = rs.getString("des_campo_libre_8");
                String desCampoLibre9 = rs.getString("des_campo_libre_9");
                String desCampoLibre10 = rs.getString("des_campo_libre_10");
                String desCampoLibre11 = rs.getString("des_campo_libre_11");
                String desCampoLibre12 = rs.getString("des_campo_libre_12");
                String desCampoLibre13 = rs.getString("des_campo_libre_13");
                String desCampoLibre14 = rs.getString("des_campo_libre_14");
                String desCampoLibre15 = rs.getString("des_campo_libre_15");
                String desCampoLibre16 = rs.getString("des_campo_libre_16");
                String desCampoLibre17 = rs.getString("des_campo_libre_17");
                String desCampoLibre18 = rs.getString("des_campo_libre_18");
                String desCampoLibre19 = rs.getString("des_campo_libre_19");
                String desCampoLibre20 = rs.getString("des_campo_libre_20");
                String desCampoLibre21 = rs.getString("des_campo_libre_21");
                String desCampoLibre22 = rs.getString("des_campo_libre_22");
                String desCampoLibre23 = rs.getString("des_campo_libre_23");
                String desCampoLibre24 = rs.getString("des_campo_libre_24");
                String desCampoLibre25 = rs.getString("des_campo_libre_25");
                String desCampoLibre26 = rs.getString("des_campo_libre_26");
                String desCampoLibre27 = rs.getString("des_campo_libre_27");
                String desCampoLibre28 = rs.getString("des_campo_libre_28");
                String desCampoLibre29 = rs.getString("des_campo_libre_29");
                String desCampoLibre30 = rs.getString("des_campo_libre_30");
                String desCampoLibre31 = rs.getString("des_campo_libre_31");
                String desCampoLibre32 = rs.getString("des_campo_libre_32");
                String desCampoLibre33 = rs.getString("des_campo_libre_33");
                String desCampoLibre34 = rs.getString("des_campo_libre_34");
                String desCampoLibre35 = rs.getString("des_campo_libre_35");
                String desCampoLibre36 = rs.getString("des_campo_libre_36");
                String desCampoLibre37 = rs.getString("des_campo_libre_37");
                String desCampoLibre38 = rs.getString("des_campo_libre_38");
                String desCampoLibre39 = rs.getString("des_campo_libre_39");

                // The audit fields are read here in the order user, modifying user, registration
                // date, modification date, which is the order the constructor takes them.
                String cod_usuregis = rs.getString("cod_usuregis");
                String cod_usumodif = rs.getString("cod_usumodif");
                String fec_regis = rs.getString("fec_regis");
                String fec_modif = rs.getString("fec_modif");


                // por_tasa_igv is passed right after cod_moneda, not next to the other amounts,
                // following this constructor's parameter order.
                CompLibroRCE compLibroRCE = new CompLibroRCE(num_ruc, cod_tipo_regist, cod_libro, num_ajuste_posterior, cod_car, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision,
                        fec_venc_pag, num_cpd_rang_final, cod_tipo_doc_ident_proveedor, num_doc_identidad_proveedor, nom_razsocial_proveedor, cod_tipo_carga, cod_situacion, cod_moneda,por_tasa_igv, cod_estado_comprobante,
                        ind_oper_gratuita, cod_tipo_nota, ind_editable, per_peri_tributa, num_inconsistencias, ind_inf_incompleta, ind_modificado_contribuyente, plazo_visualizacion, ind_detraccion, cod_ciiu, des_ciiu, porc_participacion, cod_bbss, cod_id_proyecto,
                        ann_cdp, cod_dep_aduanera, ind_fuente_cp, list_cod_inconsistencias, lis_num_casilla, por_tasa_retencion, num_ticket, num_operacion, num_registro, nom_archivo, des_mensaje,
                        ind_carga_tipo_cambio, mto_cambio_moneda_extranjera, mto_cambio_moneda_dolares, mto_tipo_cambio, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng,
                        mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, mto_icbp, mto_otros_trib, mto_total_cp, mto_isc, mto_imb,desCampoLibre1, desCampoLibre2, desCampoLibre3, desCampoLibre4, desCampoLibre5,
                        desCampoLibre6, desCampoLibre7, desCampoLibre8, desCampoLibre9, desCampoLibre10, desCampoLibre11, desCampoLibre12, desCampoLibre13, desCampoLibre14, desCampoLibre15,
                        desCampoLibre16, desCampoLibre17, desCampoLibre18, desCampoLibre19, desCampoLibre20, desCampoLibre21, desCampoLibre22, desCampoLibre23, desCampoLibre24,
                        desCampoLibre25, desCampoLibre26, desCampoLibre27, desCampoLibre28, desCampoLibre29, desCampoLibre30, desCampoLibre31, desCampoLibre32, desCampoLibre33, desCampoLibre34,
                        desCampoLibre35, desCampoLibre36, desCampoLibre37, desCampoLibre38, desCampoLibre39,

                        cod_usuregis, cod_usumodif, fec_regis, fec_modif);
                // Each built object is added to the list; nothing stops the loop early after the
                // first match.
                list.add(compLibroRCE);
            }
        }
        // Every matching row is fully built, but only the first is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Inserts headers in batches of CTD_ENTIDADES_BATCH and commits each flushed batch on its own.
     * A failure in a later batch leaves the earlier batches committed; only the batch in progress
     * is rolled back.
     */
    @Override
    public boolean agregarCabRegLbroMasivo(KeyUsu keyUsu, List<CabRegLbroRCE> objs, String perPeriodoTributario) throws Exception {
        // The same seventeen columns, in the same order, as agregarCabRegLbro, so both methods
        // bind a header identically. perPeriodoTributario is not bound anywhere in this statement.
        String sentencia = getSentenceInsert("CABREGLBRO",
                "num_ruc",
                "per_peri_tributa",
                "cod_tipo_regist",
                "cod_libro",
                "cod_tipo_prelimin",
                "cod_estado_regist",
                "ind_info_preliminar",
                "num_ajuste_posterior",
                "cod_estado_genera",
                "des_correo_opcional",
                "ind_actualizacion",
                "ind_operacion",
                "ind_contabilidad",
                "cod_usuregis",
                "fec_regis",
                "cod_usumodif",
                "fec_modif");
        // A cumulative count across the whole list, not a count within the current batch.
        Integer ctdEntidades = 0;
        // Obtained outside the try so that the catch and finally blocks can reach it for rollback
        // and auto-commit handling. It is not closed in this method.
        Connection cn = getConnection(keyUsu);
        try {
            // Only the statement is closed by this inner block. The outer try still sees any
            // exception it throws, including one raised while closing.
            try (PreparedStatement ps = cn.prepareStatement(sentencia)) {
                for (CabRegLbroRCE obj : objs) {
                    // An Integer that is boxed again on each increment, running from 1 to 17 for
                    // every row.
                    Integer contador = 0;
                    StatementHelper.setString(++contador, ps, obj.getNum_ruc());
                    StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
                    StatementHelper.setString(++contador, ps, obj.getCod_tipo_regist());
                    StatementHelper.setString(++contador, ps, obj.getCod_libro());
                    StatementHelper.setString(++contador, ps, obj.getCod_tipo_prelimin());
                    StatementHelper.setString(++contador, ps, obj.getCod_estado_regist());
                    StatementHelper.setString(++contador, ps, obj.getInd_info_preliminar());
                    StatementHelper.setString(++contador, ps, obj.getNum_ajuste_posterior());
                    StatementHelper.setString(++contador, ps, obj.getCod_estado_genera());
                    StatementHelper.setString(++contador, ps, obj.getDes_correo_opcional());
                    StatementHelper.setString(++contador, ps, obj.getInd_actualizacion());
                    StatementHelper.setString(++contador, ps, obj.getInd_operacion());
                    StatementHelper.setString(++contador, ps, obj.getInd_contabilidad());
                    StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
                    StatementHelper.setString(++contador, ps, obj.getFec_regis());
                    StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
                    StatementHelper.setString(++contador, ps, obj.getFec_modif());
                    ps.addBatch();
                    ctdEntidades++;
                    // The flush fires on every 5000th row and on the last row, so 12000 headers
                    // give flushes at 5000, 10000 and 12000. With an empty list the loop never
                    // runs and nothing is flushed.
                    if (ctdEntidades % CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
                        // Logs the cumulative count at each flush, not the size of the batch just
                        // sent. For 12000 headers the last message reports 12000 although that
                        // batch holds 2000 rows.
                        LOGGER.info("<<agregarMasivo - CabRegLibro>> cantidad :" + ctdEntidades);
                        // Auto-commit is switched off only around executeBatch and commit. Rows
                        // added before a flush are therefore only sent inside that short
                        // transaction window.
                        cn.setAutoCommit(false);
                        ps.executeBatch();
                        cn.commit();
                        // Switched back on right after the commit, so between flushes the
                        // connection stays in auto-commit mode while new rows are being bound.
                        cn.setAutoCommit(true);
                    }
                }
            }
        } catch (Exception e) {
            // The rollback happens only if the failure struck while auto-commit was off, that is
            // during executeBatch or commit. An error while binding parameters finds auto-commit
            // on and has nothing to undo.
            if (!cn.getAutoCommit()) {
                // Discards the uncommitted batch in progress. Batches committed at earlier flushes
                // stay in the table.
                cn.rollback();
            }
            // Rethrows the original exception unchanged, unlike agregarCPMasivo, which wraps it in
            // a new Exception.
            throw e;
        } finally {
            // Restores auto-commit even after a failed rollback, because the connection from
            // getConnection may be reused by later calls.
            cn.setAutoCommit(true);
        }
        // Reached after every flush has been committed. With an empty list nothing is executed and
        // true is still returned.
        return true;
    }

    /**
     * Clears CABREGLBRO entirely. It differs from eliminarCabRegLibro, which limits the delete to
     * the RUC and period in keyUsu plus one COD_TIPO_REGIST.
     */
    @Override
    public boolean eliminarCabRegLbroMigra(KeyUsu keyUsu, String perTributario) throws Exception {
        // keyUsu only selects the connection, and perTributario is not bound, since
        // Q_ELIMINAR_CABREGLIBRO_MIGRA has no placeholders.
        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_ELIMINAR_CABREGLIBRO_MIGRA)) {
            // The deleted-row count is discarded, so the method returns true for an empty table as
            // well.
            ps.executeUpdate();
        }
        return true;
    }

    /**
     * Deletes every row of COMPLIBRO with no WHERE clause. peTributario is ignored, and the row
     * count from executeUpdate is discarded. The method returns true whether zero or many rows
     * were removed.
     */
    @Override
    public boolean eliminarTodoCOMPLIBRO(KeyUsu keyUsu, String peTributario) throws Exception {
        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_ELIMINAR_TODO)) {
            // Any SQLException propagates after the statement is closed; no partial result is
            // reported.
            ps.executeUpdate();
        }
        return true;
    }

    /**
     * Deletes every row of DOCUMODLIB on this connection. perTributario and keyUsu's RUC and
     * period are not used to filter, so rows of any taxpayer or period stored in the same database
     * are removed too.
     */
    @Override
    public boolean eliminarTodoDOCUMODLIB(KeyUsu keyUsu, String perTributario) throws Exception {
        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_ELIMINAR_DOCUMODLIB)) {
            // The result is the same whether the table held zero rows or many.
            ps.executeUpdate();
        }
        return true;
    }

    /**
     * Deletes every row of COMPLIBROCASILLA regardless of taxpayer or period. perTributario is not
     * bound into the statement.
     */
    @Override
    public boolean eliminarTodoCasillaCP(KeyUsu keyUsu, String perTributario) throws Exception {
        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_ELIMINAR_TODO_CASILLA)) {
            // Like the other table-wide deletes, this one needs only the connection that keyUsu
            // selects.
            ps.executeUpdate();
        }
        return true;
    }

    /**
     * Filters on the numRuc and perTributario arguments, not on keyUsu, which only selects the
     * connection. Returns null when no header matches.
     */
    @Override
    public CabRegLbroRCE obtenerCabRegLbro(KeyUsu keyUsu, String numRuc, String codTipoRegist, String codLibro, String numAjustePosterior,
                                           String perTributario) throws Exception {
        CabRegLbroRCE obj = null;
        StringBuilder sentencia = new StringBuilder();
        List<String> parametros = new ArrayList<>();
        // The three mandatory placeholders are bound as numRuc, perTributario and codLibro. A null
        // codLibro is bound as NULL and, because NULL never compares equal in SQL, matches no
        // header.
        sentencia.append("SELECT * FROM CABREGLBRO  where num_ruc = ? and per_peri_tributa = ? and cod_libro = ?");
        // parametros records each value in the order its clause is appended, so its index plus one
        // is always the placeholder number.
        parametros.add(numRuc);
        parametros.add(perTributario);
        parametros.add(codLibro);
        // An empty or null codTipoRegist drops that filter. numAjustePosterior is dropped only
        // when null, so an empty string still filters for an empty value.
        if (!Utilitario.isNullorEmptyString(codTipoRegist)) {
            sentencia.append(" and cod_tipo_regist = ?");
            parametros.add(codTipoRegist);
        }
        // For example, numAjustePosterior "" with a non-empty codTipoRegist gives five
        // placeholders, the last one matching rows whose num_ajuste_posterior is the empty string.
        if (numAjustePosterior != null) {
            sentencia.append(" and num_ajuste_posterior = ?");
            parametros.add(numAjustePosterior);
        }

        // Only the statement and result set are managed here. The connection from getConnection
        // stays open.
        try (PreparedStatement sqlQuery = getConnection(keyUsu).prepareStatement(sentencia.toString())) {
            // Parameters are bound in the same order the clauses were appended, so the optional
            // ones stay aligned with their placeholders.
            for (int i = 0; i < parametros.size(); i++) {
                // Every parameter, including the optional ones, is bound with setString.
                sqlQuery.setString(i + 1, parametros.get(i));
            }
            try (ResultSet result = sqlQuery.executeQuery()) {
                // solo se toma el primer registro encontrado
                if (result.next()) {
                    // Reads the seventeen columns that the header inserts write, each by name.
                    String num_ruc = result.getString("num_ruc");
                    String per_peri_tributa = result.getString("per_peri_tributa");
                    String cod_tipo_regist = result.getString("cod_tipo_regist");
                    String cod_libro = result.getString("cod_libro");
                    String cod_tipo_prelimin = result.getString("cod_tipo_prelimin");
                    String cod_estado_regist = result.getString("cod_estado_regist");
                    String ind_info_preliminar = result.getString("ind_info_preliminar");
                    String num_ajuste_posterior = result.getString("num_ajuste_posterior");
                    String cod_estado_genera = result.getString("cod_estado_genera");
                    String des_correo_opcional = result.getString("des_correo_opcional");
                    String ind_actualizacion = result.getString("ind_actualizacion");
                    String ind_operacion = result.getString("ind_operacion");
                    String ind_contabilidad = result.getString("ind_contabilidad");
                    String cod_usuregis = result.getString("cod_usuregis");
                    String fec_regis = result.getString("fec_regis");
                    String cod_usumodif = result.getString("cod_usumodif");
                    String fec_modif = result.getString("fec_modif");
                    // Copies each of the seventeen values read above into the builder. Only the
                    // first row reaches this point, because of the single if.
                    obj = CabRegLbroRCE.builder()
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_tipo_regist(cod_tipo_regist)
                            .cod_libro(cod_libro)
                            .cod_tipo_prelimin(cod_tipo_prelimin)
                            .cod_estado_regist(cod_estado_regist)
                            .ind_info_preliminar(ind_info_preliminar)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .cod_estado_genera(cod_estado_genera)
                            .des_correo_opcional(des_correo_opcional)
                            .ind_actualizacion(ind_actualizacion)
                            .ind_operacion(ind_operacion)
                            .ind_contabilidad(ind_contabilidad)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .cod_usumodif(cod_usumodif)
                            .fec_modif(fec_modif).build();
                }
            }
        }
        // Null when no header matched; otherwise the header built from the first row returned.
        return obj;
    }

}
