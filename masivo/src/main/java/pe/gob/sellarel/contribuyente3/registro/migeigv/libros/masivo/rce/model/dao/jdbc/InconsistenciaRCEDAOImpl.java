/*
 * Manages the INCONSIST table and its companion tables INCONSLIBRO, CASILLAINCONSLIBRO and
 * CASILLAINCON through JDBC, on the connection that Generic2Dao hands out for a KeyUsu. Rows are
 * inserted, or re-tagged with a new origin, in batches of up to CTD_ENTIDADES_BATCH statements.
 * Rows are deleted by RUC, period, book, inconsistency code, CAR, ticket or origin. A summary
 * counts rows per inconsistency code, with the description joined from PARAMETRO. Two private
 * helpers turn a comma-separated code list into bind values and a matching run of ? markers, so
 * the dynamic delete binds every value as a parameter.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComparadorSet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaSet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.StatementHelper;

import persistence.api.sqlite.model.KeyUsu;

public class InconsistenciaRCEDAOImpl extends Generic2Dao implements IInconsistenciaRCEDAO {

    /**
     * Upper bound on the statements queued before executeBatch runs. Both batch methods also flush
     * when the last element is queued, so 12000 elements run as batches of 5000, 5000 and 2000.
     */
    public static final int CTD_ENTIDADES_BATCH = 5000;

    /* ELIMINACION DE REGISTROS DE INCONSISTENCIAS */
    public static final String Q_ELIMINAR_POR_COD_INCOSIS = "DELETE FROM INCONSIST WHERE NUM_RUC= '" + InconsistenciaRCEDAOImpl.P_NUM_RUC + "' "
            + " AND " + "PER_PERI_TRIBUTA = '" + InconsistenciaRCEDAOImpl.P_PER_PERI_TRIBUTA + "' AND COD_INCONSIS IN (" + InconsistenciaRCEDAOImpl.P_COD_INCONSIS + ")"
            + " AND " + "COD_ORIGEN = '" + InconsistenciaRCEDAOImpl.P_COD_ORIGEN + "'";

    /**
     * Deletes every INCONSLIBRO row of a RUC and period; there is no origin condition despite the
     * name.
     */
    public static final String Q_ELIMINAR_INCONSISLIBRO_COD_ORIGEN =
            "DELETE FROM INCONSLIBRO WHERE NUM_RUC= ?  AND PER_PERI_TRIBUTA = ?";
    /**
     * Filters by period alone, so it clears that period's rows for every RUC stored in the table.
     */
    private static final String Q_ELIMINAR_CASILLA_INCONS = " DELETE FROM CASILLAINCONSLIBRO WHERE PER_PERI_TRIBUTA = ? ";

    /* MIGRACION DE INCONSISTENCIAS */
    public static final String Q_ELIMINAR_MIGRAR_INCONSIS = "DELETE FROM INCONSIST WHERE NUM_RUC= ? " +
            "AND PER_PERI_TRIBUTA = ? " +
            "AND COD_LIBRO = ?";

    /* MIGRACION DE CASILLA */
    public static final String Q_ELIMINAR_MIGRAR_CASILLA = "DELETE FROM CASILLAINCON WHERE NUM_RUC= ? " +
            "AND PER_PERI_TRIBUTA = ?";

    /* PARAMETROS DE BUSQUEDA PARA INCONSISTENCIAS*/
    private static final String P_NUM_RUC = "[NUM_RUC]";
    /**
     * The bracketed placeholders are compile-time String constants, which lets the delete template
     * above use them before their declaration. eliminarInconsitenciaPorCodInconsistencia swaps the
     * quoted placeholders for ? and replaces COD_INCONSIS with a run of markers.
     */
    private static final String P_PER_PERI_TRIBUTA = "[PER_PERI_TRIBUTA]";
    private static final String P_COD_INCONSIS = "[COD_INCONSIS]";
    private static final String P_COD_ORIGEN = "[COD_ORIGEN]";

    public static final String P_COD_ESTADO = "[COD_ESTADO]";



    /**
     * Inserts one INCONSIST row per element through a single prepared 38-column INSERT built by
     * getSentenceInsert. Binding is positional, so the setter calls must follow the column list
     * exactly.
     */
    @Override
    public boolean agregarMasivo(KeyUsu keyUsu, List<InconsistRCE> objs) throws Exception {
        try {
            String sentencia = getSentenceInsert("INCONSIST", "num_ruc", "per_peri_tributa", "cod_car", "cod_moneda", "num_ticket",
                    "cod_tipo_registro", "cod_libro", "num_operacion", "num_registro", "cod_tipo_inconsis", "cod_inconsis",
                    "mto_val_inconsis", "cod_clase", "cod_estado", "cod_origen",
                    "fec_envio_ticket", "nom_archivo", "cod_tipo_doc_ident_proveedor", "num_doc_ident_proveedor",
                    "nom_razsocial_proveedor", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "fec_emision", "fec_venc_pag",
                    "mto_total_cp", "mto_bi_gravada_dg", "mto_igv_dg", "mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng",
                    "mto_igv_dng", "mto_valor_adq_ng", "cod_estado_comprobante", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif");

            Integer ctdEntidades = 0;
            // The connection's auto-commit mode is left as getConnection set it, and that mode
            // decides when each executed batch is committed.
            Connection conexion = this.getConnection(keyUsu);
            int contador = 0;
            PreparedStatement ps = conexion.prepareStatement(sentencia);

            for (InconsistRCE elemento : objs) {
                // Reset per element so each row binds from parameter 1 again; the counter ends at
                // 38, matching the column list.
                contador = 0;

                StatementHelper.setString(++contador, ps, elemento.getNum_ruc());
                StatementHelper.setString(++contador, ps, elemento.getPer_peri_tributa());
                StatementHelper.setString(++contador, ps, elemento.getCod_car());
                StatementHelper.setString(++contador, ps, elemento.getCod_moneda());
                StatementHelper.setString(++contador, ps, elemento.getNum_ticket());
                StatementHelper.setString(++contador, ps, elemento.getCod_tipo_registro());
                StatementHelper.setString(++contador, ps, elemento.getCod_libro());
                // The two counters go in as ints, the amounts as BigDecimal, and every date
                // travels as a String.
                StatementHelper.setInt(++contador, ps, elemento.getNum_operacion());
                StatementHelper.setInt(++contador, ps, elemento.getNum_registro());
                StatementHelper.setString(++contador, ps, elemento.getCod_tipo_inconsis());
                StatementHelper.setString(++contador, ps, elemento.getCod_inconsis());
                StatementHelper.setBigDecimal(++contador, ps, elemento.getMto_val_inconsis());
                StatementHelper.setString(++contador, ps, elemento.getCod_clase());
                StatementHelper.setString(++contador, ps, elemento.getCod_estado());
                StatementHelper.setString(++contador, ps, elemento.getCod_origen());
                StatementHelper.setString(++contador, ps, elemento.getFec_envio_ticket());
                StatementHelper.setString(++contador, ps, elemento.getNom_archivo());
                StatementHelper.setString(++contador, ps, elemento.getCod_tipo_doc_ident_proveedor());
                StatementHelper.setString(++contador, ps, elemento.getNum_doc_ident_proveedor());
                StatementHelper.setString(++contador, ps, elemento.getNom_razsocial_proveedor());
                StatementHelper.setString(++contador, ps, elemento.getCod_tipo_cdp());
                StatementHelper.setString(++contador, ps, elemento.getNum_serie_cdp());
                StatementHelper.setString(++contador, ps, elemento.getNum_cdp());
                StatementHelper.setString(++contador, ps, elemento.getFec_emision());
                StatementHelper.setString(++contador, ps, elemento.getFec_venc_pag());
                StatementHelper.setBigDecimal(++contador, ps, elemento.getMto_total_cp());
                StatementHelper.setBigDecimal(++contador, ps, elemento.getMto_bi_gravada_dg());
                StatementHelper.setBigDecimal(++contador, ps, elemento.getMto_igv_dg());
                StatementHelper.setBigDecimal(++contador, ps, elemento.getMto_bi_gravada_dgng());
                StatementHelper.setBigDecimal(++contador, ps, elemento.getMto_igv_dgng());
                StatementHelper.setBigDecimal(++contador, ps, elemento.getMto_bi_gravada_dng());
                StatementHelper.setBigDecimal(++contador, ps, elemento.getMto_igv_dng());
                StatementHelper.setBigDecimal(++contador, ps, elemento.getMto_valor_adq_ng());
                StatementHelper.setString(++contador, ps, elemento.getCod_estado_comprobante());
                StatementHelper.setString(++contador, ps, elemento.getCod_usuregis());
                StatementHelper.setString(++contador, ps, elemento.getFec_regis());
                StatementHelper.setString(++contador, ps, elemento.getCod_usumodif());
                StatementHelper.setString(++contador, ps, elemento.getFec_modif());

                ps.addBatch();
                // Flushes every 5000 queued rows and once more for the final partial batch. An
                // empty list queues nothing and still returns true.
                if ((++ctdEntidades) % CTD_ENTIDADES_BATCH == 0 || ctdEntidades == objs.size()) {
                    ps.executeBatch();
                }
            }
        } catch (Exception e) {
            // Any failure, including a BatchUpdateException from executeBatch, is rethrown wrapped
            // in a plain Exception that keeps the original as its cause.
            throw new Exception(e);
        }
        return true;
    }


    /**
     * Sets a new origin, modifying user and modification date on every INCONSIST row that matches
     * an element's CAR, period and RUC. Batches are flushed the same way as in agregarMasivo.
     */
    @Override
    public boolean editarPorOrigenMasivo(KeyUsu keyUsu, List<InconsistRCE> listaInconsistencias)
            throws Exception {
        Connection conexion = getConnection(keyUsu);
        try {
            // Auto-commit is turned off so the batches accumulate in one transaction. Restoring it
            // in finally commits that pending work, since JDBC commits an open transaction when
            // auto-commit is switched back on.
            conexion.setAutoCommit(false);

            Integer ctdEntidades = 0;

            SentenciaSet[] sentenciaSets = {
                    SentenciaSet.getNew("cod_origen", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("cod_usumodif", ComparadorSet.IGUAL, "?"),
                    SentenciaSet.getNew("fec_modif", ComparadorSet.IGUAL, "?")
            };
            // All values are ? markers, bound in statement order: the three SET values first, then
            // CAR, period and RUC from the WHERE clause.
            String update = getSentenceUpdate("INCONSIST", sentenciaSets,
                    SentenciaWhere.getNew("cod_car", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_peri_tributa", ComparadorWhere.IGUAL, "?", OperadoresLogicos.AND),
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, "?"));
            PreparedStatement ps = conexion.prepareStatement(update);
            for (InconsistRCE obj : listaInconsistencias) {
                int contador = 0;

                StatementHelper.setString(++contador, ps, obj.getCod_origen());
                StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
                StatementHelper.setString(++contador, ps, obj.getFec_modif());
                StatementHelper.setString(++contador, ps, obj.getCod_car());
                StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
                StatementHelper.setString(++contador, ps, obj.getNum_ruc());

                ps.addBatch();
                if ((++ctdEntidades) % CTD_ENTIDADES_BATCH == 0 || ctdEntidades == listaInconsistencias.size()) {
                    ps.executeBatch();
                }
            }
        } catch (Exception e) {
            throw new Exception(e);
        } finally {
            try {
                // An error while restoring auto-commit is swallowed, so it never replaces the
                // exception raised in the try block.
                conexion.setAutoCommit(true);
            } catch (SQLException e) {
            }
        }
        return true;
    }


    /**
     * Deletes the INCONSIST rows of the session's RUC and period, which come from keyUsu rather
     * than from the arguments. Rows must carry one of the listed codes and the given origin, and
     * can be narrowed further by a CAR list and a ticket.
     */
    @Override
    public boolean eliminarInconsitenciaPorCodInconsistencia(KeyUsu keyUsu, String listaCodCars, String listaCodInconsistencia,
                                                             String numTicket, String codOrigen)
            throws Exception {
        try {
            Connection conexion = this.getConnection(keyUsu);
            // RUC, periodo, origen y cada codigo de las listas se enlazan como parametros
            List<String> codInconsistencias = separarValores(listaCodInconsistencia);
            // Example: "'A1','B2'" becomes the values A1 and B2 and the clause COD_INCONSIS IN
            // (?,?). Each quoted placeholder is replaced together with its quotes, so no literal
            // value is left in the SQL.
            String strSentencia = Q_ELIMINAR_POR_COD_INCOSIS.replace("'" + P_NUM_RUC + "'", "?").replace("'" + P_PER_PERI_TRIBUTA + "'",
                    "?").replace("'" + P_COD_ORIGEN + "'", "?").replace(P_COD_INCONSIS, marcadores(codInconsistencias.size()));

            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);
            List<String> codCars = new ArrayList<>();
            // A null or empty CAR list adds no CAR filter, and codCars stays empty, so no extra
            // values are bound.
            if (listaCodCars != null && !listaCodCars.isEmpty()) {
                codCars = separarValores(listaCodCars);
                stb.append("and COD_CAR IN (" + marcadores(codCars.size()) + ") ");
            }
            boolean conTicket = numTicket != null && !numTicket.isEmpty();
            if (conTicket) {
                stb.append("and NUM_TICKET = ?  ");
            }

            // Values are bound in the order their markers appear in the SQL: RUC, period, codes,
            // origin, then the CARs and the ticket from the appended clauses.
            try (PreparedStatement ps = conexion.prepareStatement(stb.toString())) {
                int indice = 0;
                ps.setString(++indice, keyUsu.getNumRuc());
                ps.setString(++indice, keyUsu.getPerTribu());
                for (String codInconsistencia : codInconsistencias) {
                    ps.setString(++indice, codInconsistencia);
                }
                ps.setString(++indice, codOrigen);
                for (String codCar : codCars) {
                    ps.setString(++indice, codCar);
                }
                if (conTicket) {
                    ps.setString(++indice, numTicket);
                }
                ps.executeUpdate();
            }
        } catch (Exception e) {
            throw new Exception(e);
        }

        return true;
    }

    /**
     * Binds RUC and period to the INCONSLIBRO delete and returns true whatever the number of rows
     * removed.
     */
    @Override
    public boolean eliminarpPorCodOrigenInconsLibro(KeyUsu keyUsu, String numRuc, String periodoTributaria) throws Exception {
        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_ELIMINAR_INCONSISLIBRO_COD_ORIGEN)) {
            StatementHelper.setString(1, ps, numRuc);
            StatementHelper.setString(2, ps, periodoTributaria);
            ps.executeUpdate();
        }
        return true;
    }

    @Override
    public boolean eliminarCasillaInconsLibro(KeyUsu keyUsu, String perPeriTributa) throws Exception {
        // The delete removes only the CASILLAINCONSLIBRO rows of perPeriTributa. It returns the
        // value of execute(), which is false for a delete because no result set is produced.
        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(Q_ELIMINAR_CASILLA_INCONS)) {
            StatementHelper.setString(1, ps, perPeriTributa);
            return ps.execute();
        }
    }

    /**
     * Removes one book's inconsistencies for a RUC and period; true is returned even when no row
     * matched.
     */
    @Override
    public boolean eliminarPorMigraInconsis(KeyUsu keyUsu, String numRuc, String perTributario, String codLibro) throws Exception {

        try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(Q_ELIMINAR_MIGRAR_INCONSIS)) {
            pstmt.setString(1, numRuc);
            pstmt.setString(2, perTributario);
            pstmt.setString(3, codLibro);

            pstmt.executeUpdate();

            return true;
        }
    }

    /**
     * Returns the result of execute(), so a completed delete yields false, as in
     * eliminarCasillaInconsLibro.
     */
    @Override
    public boolean eliminarPorMigraCasillaInconsis(KeyUsu keyUsu, String numRuc, String perTributario) throws Exception {

        try (PreparedStatement pstmt = getConnection(keyUsu).prepareStatement(Q_ELIMINAR_MIGRAR_CASILLA)) {
            pstmt.setString(1, numRuc);
            pstmt.setString(2, perTributario);

            return pstmt.execute();
        }
    }

    /**
     * Counts INCONSIST rows of type 2 or 3 with state 1 for the origin derived from tipoResumen.
     * It returns one entry per inconsistency code, with its description from PARAMETRO tables 5006
     * and 5007.
     */
    @Override
    public List<TipoInconsistencia> resumirInconsistencias(KeyUsu keyUsu, String tipoResumen) throws Exception {
        // The LEFT JOIN keeps codes that have no PARAMETRO entry, and their description comes back
        // null. A code listed in both tables appears twice.
        String sentencia =
                "SELECT R.COD_INCONSIS, I.DES_INCONSIS, R.CANTIDAD\r\n" +
                        "FROM\r\n" +
                        "  (SELECT COD_INCONSIS, COUNT(1) CANTIDAD\r\n" +
                        "  FROM INCONSIST \r\n" +
                        "  WHERE COD_TIPO_INCONSIS IN ('2','3') AND COD_ESTADO = '1' AND COD_ORIGEN = ?\r\n" +
                        "  GROUP BY COD_INCONSIS) R\r\n" +
                        "  LEFT JOIN\r\n" +
                        "  (SELECT COD_PARAMETRO COD_INCONSIS, DES_PARAMETRO DES_INCONSIS\r\n" +
                        "  FROM PARAMETRO \r\n" +
                        "  WHERE DES_TABLA IN ('5006', '5007')) I ON R.COD_INCONSIS = I.COD_INCONSIS";

        try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
            // An unrecognised tipoResumen gives a null origin, and COD_ORIGEN = NULL is true for
            // no row, so the list comes back empty.
            ps.setString(1, getOrigenFromTipoResumen(tipoResumen));
            List<TipoInconsistencia> resumen = new ArrayList<>();
            try (ResultSet result = ps.executeQuery()) {
                while (result.next()) {
                    // Columns are read by position: code, description, count.
                    resumen.add(new TipoInconsistencia(result.getString(1), result.getString(2), result.getInt(3)));
                }
            }
            return resumen;
        }
    }

    /**
     * Splits a comma-separated list, trims each piece and strips one leading and one trailing
     * single quote; e.g. " 'A1' , B2" gives [A1, B2]. Null or blank input gives an empty list,
     * while inner empty pieces, as in "A,,B", are kept as empty strings.
     */
    private static List<String> separarValores(String lista) {
        List<String> valores = new ArrayList<>();
        if (lista == null || lista.trim().isEmpty()) {
            return valores;
        }
        for (String valor : lista.split(",")) {
            String v = valor.trim();
            if (v.startsWith("'")) {
                v = v.substring(1);
            }
            if (v.endsWith("'")) {
                v = v.substring(0, v.length() - 1);
            }
            valores.add(v.trim());
        }
        return valores;
    }

    /**
     * Returns cantidad comma-separated ? markers, e.g. 3 gives "?,?,?"; a count of zero or less
     * gives an empty string.
     */
    private static String marcadores(int cantidad) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cantidad; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    /**
     * Maps the PROPUESTA code to origin "1" and the EXCLUIDOS code to "6"; any other code gives
     * null.
     */
    private String getOrigenFromTipoResumen(String codTipoResumen) {
        String codOrigen = null;

        if (TipoResumenInconsistenciasEnum.PROPUESTA.codigoEquals(codTipoResumen)) {
            codOrigen = "1";
        } else if (TipoResumenInconsistenciasEnum.EXCLUIDOS.codigoEquals(codTipoResumen)) {
            codOrigen = "6";
        }

        return codOrigen;
    }

}
