/*
 * Reads and writes the post-period adjustment data of one taxpayer number and tax period over a
 * JDBC Connection supplied by the caller; it never opens or closes the connection itself. The
 * header lives in AJUSTEPOST, with detail rows in AJPOSTCOMP, modified-document rows in
 * DOCUMODAJUS and totals in AJPOSTCONS and regconsol. Each read builds a statement, binds the
 * taxpayer number and period, and maps every row into a model object whose constructor takes the
 * columns in a fixed order. Every failure is logged and rethrown as ExceptionBD. The delete method
 * empties the detail tables before the header table.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjustePost;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.FuncionesGenerales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.ComparadorWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.OperadoresLogicos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciaWhere;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Sentencias;

/**
 * Data access for post-period adjustments, built on Sentencias typed to AjustePost, which supplies
 * the insert and delete statement builders and the failure message text used below.
 */
public class AjustePosteriorDAO extends Sentencias<AjustePost> implements Serializable {
    private static final long serialVersionUID                          = 1004879827190500814L;
    private static final Logger LOGGER                                  = Logger.getLogger(AjustePosteriorDAO.class);
    
    /**
     * Shared instance; the class holds no per-call state, since every method works only on its
     * arguments and the constant SQL below.
     */
    public static final AjustePosteriorDAO INSTANCE                     = new AjustePosteriorDAO();
    
    /**
     * Totals for one taxpayer number and period; both placeholders are bound as strings.
     */
    private static final String QUERY_AJUSTE_CONSOL                     = "select * from AJPOSTCONS r where r.NUM_RUC = ? AND r.PER_PERIODO_TRIBU = ?";
    /**
     * Counts detail rows of one adjustment type; the alias must match ROW_COUNT, which is how the
     * result is read.
     */
    private static final String QUERY_COUNT_AJUSTE                      = "select count(1) row_count from AJPOSTCOMP r where r.NUM_RUC = ? AND r.PER_PERIODO_TRIBU = ? AND r.IND_TIPO_AJUS_POST = ?";
    /**
     * Paged detail listing. The LEFT JOIN keeps detail rows that have no modified-document row
     * (those columns come back null) and repeats a detail row once for each matching DOCUMODAJUS
     * row; the bracketed LIMIT markers are replaced before the statement is prepared.
     */
    private static final String QUERY_PAG_LIST_AJUSTE                   = "select r.*, d.FEC_EMISION_MOD, d.COD_TIPO_CDP_MOD, d.NUM_SERIE_CDP_MOD, d.NUM_CDP_MOD from AJPOSTCOMP r left join DOCUMODAJUS d ON r.NUM_AJUS_POST = d.NUM_AJUS_POST AND r.NUM_RUC = d.NUM_RUC AND r.PER_PERIODO_TRIBU = d.PER_PERIODO_TRIBU AND r.COD_CAR = d.COD_CAR where r.NUM_RUC = ? AND  r.PER_PERIODO_TRIBU = ? AND r.IND_TIPO_AJUS_POST = ? ORDER BY FEC_REGIS DESC LIMIT [OFFSETT],[TOTAL_FILAS]";
    /**
     * Text template for the same detail listing: bracketed markers take the argument text and the
     * limit clause is appended by getAjPostComprobanteQuery; the #{campos} marker is not touched
     * by this class.
     */
    static final String QUERY_PAG_LIST_AJUSTE_Q                         = "select #{campos} from AJPOSTCOMP r left join DOCUMODAJUS d ON r.NUM_AJUS_POST = d.NUM_AJUS_POST AND r.NUM_RUC = d.NUM_RUC AND r.PER_PERIODO_TRIBU = d.PER_PERIODO_TRIBU AND r.COD_CAR = d.COD_CAR where r.NUM_RUC = [NUM_RUC] AND  r.PER_PERIODO_TRIBU = [PER_PERIODO_TRIB] AND r.IND_TIPO_AJUS_POST = [IND_TIPO_AJUS_POST] ORDER BY r.FEC_REGIS DESC ";
    /**
     * Same join and order as the paged query, without a limit, for reading every detail row at
     * once.
     */
    private static final String QUERY_TOTAL_LIST_AJUSTE                 = "select r.*,  d.FEC_EMISION_MOD, d.COD_TIPO_CDP_MOD, d.NUM_SERIE_CDP_MOD, d.NUM_CDP_MOD from AJPOSTCOMP r left join DOCUMODAJUS d ON r.NUM_AJUS_POST = d.NUM_AJUS_POST AND r.NUM_RUC = d.NUM_RUC AND r.PER_PERIODO_TRIBU = d.PER_PERIODO_TRIBU AND r.COD_CAR = d.COD_CAR where r.NUM_RUC = ? AND  r.PER_PERIODO_TRIBU = ? AND r.IND_TIPO_AJUS_POST = ? ORDER BY FEC_REGIS DESC";
    /**
     * Highest adjustment number for the taxpayer and period, cast to an integer so that the
     * numbers compare by value and not as text; the alias must match CORRELATIVO.
     */
    private static final String QUERY_CORRELATIVO_AJUSTE                = "select MAX(CAST(a.NUM_AJUS_POST as INT)) as correlativo from AJUSTEPOST a WHERE a.NUM_RUC = ? AND a.PER_PERIODO_TRIBU = ?;";
    private static final String QUERY_MIGRAR_AJUSTE_CABECERA            = "SELECT * FROM AJUSTEPOST a WHERE a.NUM_RUC = ? and a.PER_PERIODO_TRIBU = ?";
    
    /**
     * Markers that String.replace swaps for argument text in QUERY_PAG_LIST_AJUSTE_Q and in the
     * paged query.
     */
    private static final String Q_NUM_RUC                               = "[NUM_RUC]";
    private static final String Q_PER_PERIODO_TRIB                      = "[PER_PERIODO_TRIB]";
    private static final String Q_IND_TIPO_AJUS_POST                    = "[IND_TIPO_AJUS_POST]";

    private static final String Q_OFFSETT                               = "[OFFSETT]";
    private static final String Q_TOTAL_FILAS                           = "[TOTAL_FILAS]";
    
    private static final String ROW_COUNT                               = "row_count";
    private static final String CORRELATIVO                             = "correlativo";

    /**
     * Passes the base class a fresh, empty AjustePost.
     */
    public AjustePosteriorDAO() {
        super(new AjustePost());
    }
    
    /**
     * Returns the number of detail rows for one taxpayer number, period and adjustment type. A
     * COUNT query always returns exactly one row, so one call to next() is enough before reading
     * the row_count alias.
     */
    public int getCountAjPostComprobante(final Connection conexion,
                                         String numRuc,
                                         String periodo,
                                         String indTipoAjusPost) throws ExceptionBD {
        try {
            final String sentencia = QUERY_COUNT_AJUSTE;
            try (final PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
                pstmt.setString(1, numRuc);
                pstmt.setString(2, periodo);
                pstmt.setString(3, indTipoAjusPost);
                final ResultSet rs = pstmt.executeQuery();
                int total = 0;
                rs.next();
                total = rs.getInt(ROW_COUNT);
                return total;
            }
        } catch (final Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }
    /**
     * Returns the totals row for a taxpayer number and period, or null when none matches. When
     * several rows match, each one overwrites the previous, so the last row the driver returns
     * wins.
     */
    public AjPostCons getAjPostConsolidado(final Connection conexion, final String numRuc, final String periodo) throws ExceptionBD {
        try {
            final String sentencia = QUERY_AJUSTE_CONSOL;
            try (final PreparedStatement pstmt = conexion.prepareStatement(sentencia); ) {
                pstmt.setString(1, numRuc);
                pstmt.setString(2, periodo);
                final ResultSet result = pstmt.executeQuery();
                AjPostCons ajPostConsol = null;
                while (result.next()) {
                    ajPostConsol = new AjPostCons(result.getString("num_ajus_post"), result.getString("num_ruc"),
                            result.getInt("per_periodo_tribu"),
                            result.getString("mto_tot_val_fac_ex"), result.getString("mto_tot_bi_gravada"),
                            result.getString("mto_total_dscto_bi"), result.getString("mto_total_igv"),
                            result.getString("mto_total_dscto_igv"), result.getString("mto_total_exonerado"),
                            result.getString("mto_total_inafecto"), result.getString("mto_total_isc"), result
                            .getString("mto_total_bi_ivap"),
                            result.getString("mto_total_ivap"), result.getString("mto_total_icbp"), result
                            .getString("mto_total_otros_trib"),
                            result.getString("mto_sum_total_cp"), result.getString("mto_total_valor_fob"), result
                            .getString("mto_total_oper_gratu"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif"));
                }
                // Still null here when the query returned no rows.
                return ajPostConsol;
            }
        } catch (final Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }
    
    /**
     * Same query and row mapping as getAjPostConsolidado, but keeps every matching row in driver
     * order; an empty list means no match.
     */
    public List<AjPostCons> getListaAjPostConsolidado(final Connection conexion, final String numRuc, final String periodo)
            throws ExceptionBD {
        final List<AjPostCons> list = new ArrayList<>();
        try {
            final String sentencia = QUERY_AJUSTE_CONSOL;
            try (final PreparedStatement pstmt = conexion.prepareStatement(sentencia); ) {
                pstmt.setString(1, numRuc);
                pstmt.setString(2, periodo);
                final ResultSet result = pstmt.executeQuery();
                AjPostCons ajPostConsol = null;
                while (result.next()) {
                    ajPostConsol = new AjPostCons(result.getString("num_ajus_post"), result.getString("num_ruc"),
                            result.getInt("per_periodo_tribu"),
                            result.getString("mto_tot_val_fac_ex"), result.getString("mto_tot_bi_gravada"),
                            result.getString("mto_total_dscto_bi"), result.getString("mto_total_igv"),
                            result.getString("mto_total_dscto_igv"), result.getString("mto_total_exonerado"),
                            result.getString("mto_total_inafecto"), result.getString("mto_total_isc"), result
                            .getString("mto_total_bi_ivap"),
                            result.getString("mto_total_ivap"), result.getString("mto_total_icbp"), result
                            .getString("mto_total_otros_trib"),
                            result.getString("mto_sum_total_cp"), result.getString("mto_total_valor_fob"), result
                            .getString("mto_total_oper_gratu"),
                            result.getString("cod_usuregis"), result.getString("cod_usumodif"), result.getString("fec_regis"),
                            result.getString("fec_modif"));
                    list.add(ajPostConsol);
                }
            }
        } catch (final Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
        return list;
    }
    
    /**
     * Builds the detail-listing SQL as plain text, without running it. Tipo 0 adds a page limit,
     * tipo 1 returns every row, and any other value gives an empty string.
     */
    public String getAjPostComprobanteQuery(final int tipo, final int pag, final int rows, final String numRuc, final String periodo,
            final String indTipoAjusPost) throws ExceptionBD {
        // Pages are counted from zero: pag 2 with rows 10 gives offset 20, so the clause becomes
        // LIMIT 20,10 and rows 21 to 30 are returned.
        final int offset = pag * rows;
        String sentencia = "";
        switch (tipo) {
            case 0:
                // The limit clause is appended before the replace calls, so its markers are
                // replaced in the same chain. Each marker becomes the argument text exactly as
                // given, and a null argument makes String.replace throw NullPointerException.
                sentencia = (QUERY_PAG_LIST_AJUSTE_Q + "LIMIT " + Q_OFFSETT + "," + Q_TOTAL_FILAS).replace(Q_NUM_RUC, numRuc).replace(Q_PER_PERIODO_TRIB, periodo).replace(Q_IND_TIPO_AJUS_POST, indTipoAjusPost)
                        .replace(Q_OFFSETT, String.valueOf(offset)).replace(Q_TOTAL_FILAS, String.valueOf(rows));
                break;
            case 1:
                sentencia = QUERY_PAG_LIST_AJUSTE_Q.replace(Q_NUM_RUC, numRuc).replace(Q_PER_PERIODO_TRIB, periodo).replace(Q_IND_TIPO_AJUS_POST, indTipoAjusPost);
                break;
            default:
                break;
        }
        // The full statement, with the argument values spliced in, is written to the info log.
        LOGGER.info("query getAjPostComprobante =>> " + sentencia);
        return sentencia;
    }
    /**
     * Runs the detail listing and maps each joined row into an AjPostComp. Tipo 0 returns one
     * page, tipo 1 every row, both newest first by FEC_REGIS. Because of the join, a page counts
     * joined rows, not distinct adjustments.
     */
    public List<AjPostComp> getAjPostComprobante(final Connection conexion, final int tipo, final int pag, final int rows, final String numRuc,
                                                 final String periodo,
                                                 final String indTipoAjusPost) throws ExceptionBD {
        try {
            final List<AjPostComp> list = new ArrayList<>();
            // Same zero-based paging as getAjPostComprobanteQuery: pag 0 with rows 50 gives LIMIT
            // 0,50.
            final int offset = pag * rows;
            String sentencia = "";
            switch (tipo) {
                case 0:
                    // Only the limit markers are replaced; taxpayer number, period and type stay
                    // as ? placeholders and are bound below.
                    sentencia = QUERY_PAG_LIST_AJUSTE
                            .replace(Q_OFFSETT, String.valueOf(offset)).replace(Q_TOTAL_FILAS, String.valueOf(rows));
                    break;
                case 1:
                    sentencia = QUERY_TOTAL_LIST_AJUSTE;
                    break;
                default:
                    break;
            }
            LOGGER.info("query getAjPostComprobante =>> " + sentencia);
            try (final PreparedStatement sqlQuery = conexion.prepareStatement(sentencia); ) {
                // Parameters are bound only for the two known types, since any other tipo leaves
                // the statement text empty.
                if (tipo == 0 || tipo == 1) {
                    sqlQuery.setString(1, numRuc);
                    sqlQuery.setString(2, periodo);
                    sqlQuery.setString(3, indTipoAjusPost);
                }
                try (final ResultSet result = sqlQuery.executeQuery(); ) {
                    while (result.next()) {
                        // Integer columns read with getInt give 0 when the column is SQL NULL, as
                        // JDBC defines. The *_mod columns come from DOCUMODAJUS and are null when
                        // the LEFT JOIN found no match.
                        list.add(new AjPostComp(result.getString("num_ajus_post"), result.getString("num_ruc"), result.getInt("per_periodo_tribu"),
                                result.getString("cod_car"), result.getString("ind_prop_ajuste"), result.getString("ind_tipo_ajus_post"),
                                result.getString("num_corr_ac"), result.getString("cod_tipo_cdp"), result.getString("num_serie_cdp"),
                                result.getString("num_cdp"), result.getString("num_ticket"), result.getInt("num_operacion"), result.getInt("num_registro"),
                                result.getInt("cod_tipo_carga"), result.getInt("cod_estado"), result.getString("fec_emision"),
                                result.getString("fec_vencpag"), result.getString("num_cdp_rango_fin"), result.getString("cod_tipo_doc_iden"),
                                result.getString("num_doc_iden"), result.getString("nom_razon_soc_clie"), result.getString("mto_val_fact_expo"),
                                result.getString("mto_bi_gravada"), result.getString("mto_dscto_bi"), result.getString("mto_igv"),
                                result.getString("mto_dscto_igv"), result.getString("mto_exonerado"), result.getString("mto_inafecto"),
                                result.getString("mto_isc"), result.getString("mto_bii_vap"), result.getString("mto_ivap"),
                                result.getString("mto_icbp"), result.getString("mto_otros_trib"), result.getString("mto_total_cp"),
                                result.getString("cod_moneda"), result.getString("mto_tipo_cambio"), result.getString("ind_oper_gratuita"),
                                result.getString("mto_valor_op_gratuitas"), result.getString("cod_id_proyecto"), result.getInt("num_inc_tc"),
                                result.getString("ind_medio_pago"), result.getInt("cod_anotacion"), result.getString("fec_emision_mod"),
                                result.getString("cod_tipo_cdp_mod"), result.getString("num_serie_cdp_mod"), result.getString("num_cdp_mod"),
                                result.getString("des_campo_libre_1"), result.getString("des_campo_libre_2"), result.getString("des_campo_libre_3"),
                                result.getString("des_campo_libre_4"), result.getString("des_campo_libre_5"), result.getString("des_campo_libre_6"),
                                result.getString("des_campo_libre_7"), result.getString("des_campo_libre_8"), result.getString("des_campo_libre_9"),
                                result.getString("des_campo_libre_10"), result.getString("des_campo_libre_11"), result.getString("des_campo_libre_12"),
                                result.getString("des_campo_libre_13"), result.getString("des_campo_libre_14"), result.getString("des_campo_libre_15"),
                                result.getString("des_campo_libre_16"), result.getString("des_campo_libre_17"), result.getString("cod_usuregis"),
                                result.getString("cod_usumodif"), result.getString("fec_regis"), result.getString("fec_modif")));
                    }
                }
            }
            return list;
        } catch (final Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }
    /**
     * Lists the regconsol totals for a taxpayer number, period, registry type and book code,
     * mapping each row into a Regconsol in driver order; an empty list means no match.
     */
    public List<Regconsol> getlistadoRegConsol(final Connection conexion, final String numRuc, final String periodo, final Integer codTipoRegis,
                                               final String codLibro) throws ExceptionBD {
        try {
            final List<Regconsol> list = new ArrayList<>();
            final String sentencia = "select  * from regconsol where NUM_RUC = ? AND PER_PERI_TRIBUTA = ?"
                    + " and cod_tipo_regist = ? and cod_libro = ?";
            try (final PreparedStatement sqlQuery = conexion.prepareStatement(sentencia); ) {
                sqlQuery.setString(1, numRuc);
                sqlQuery.setString(2, periodo);
                // setObject is used because the registry type arrives as an Integer object rather
                // than a primitive int.
                sqlQuery.setObject(3, codTipoRegis);
                sqlQuery.setString(4, codLibro);
                try (final ResultSet result = sqlQuery.executeQuery(); ) {
                    while (result.next()) {
                        list.add(new Regconsol(result.getString("num_ajuste_posterior"), result.getInt("cod_tipo_regist"), result.getString("cod_libro"),
                                result.getString("num_ruc"), result.getInt("per_peri_tributa"), result.getString("mto_tot_val_fac_ex"),
                                result.getString("mto_tot_bi_gravada"), result.getString("mto_total_dscto_bi"), result.getString("mto_total_igv"),
                                result.getString("mto_total_dscto_igv"), result.getString("mto_total_exonerado"), result.getString("mto_total_inafecto"),
                                result.getString("mto_total_isc"), result.getString("mto_total_bi_ivap"), result.getString("mto_total_ivap"),
                                result.getString("mto_total_icbp"), result.getString("mto_total_otros_trib"), result.getString("mto_sum_total_cp"),
                                result.getString("mto_total_valor_fob"), result.getString("mto_tot_valref_opg"), result.getString("cod_usuregis"),
                                result.getString("cod_usumodif"), result.getString("fec_regis"), result.getString("fec_modif")));
                    }
                }
            }
            return list;
        } catch (final Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }
    
    /**
     * Inserts one header row into AJUSTEPOST, or does nothing when elemento is null. It always
     * returns 0, not a key or a row count.
     */
    public Integer insertar(final AjustePost elemento, final Connection conexion) throws ExceptionBD {
        try {
            if (elemento != null) {
                // Auto-commit is switched off for the insert. When finally switches it back on,
                // JDBC commits any pending transaction, and that is the moment the row becomes
                // permanent.
                conexion.setAutoCommit(false);
                // The column names are listed in the same order as the bind indexes 1 to 13 below,
                // so adding a column means changing both lists together.
                final String sentencia = getSentenceInsert("AJUSTEPOST", "num_ajus_post", "num_ruc",
                        "per_periodo_tribu", "num_ticket", "ind_enviado_ajus", "cod_estado_ajus", "ind_prop_ajus",
                        "ind_tipo_ajus_post", "ind_ajus_post_ple", "cod_usuregis", "cod_usumodif", "fec_regis",
                        "fec_modif");
                try (final PreparedStatement ps = conexion.prepareStatement(sentencia); ) {
                    StatementHelper.setString(1, ps, elemento.getNum_ajus_post());
                    StatementHelper.setString(2, ps, elemento.getNum_ruc());
                    StatementHelper.setInt(3, ps, elemento.getPer_periodo_tribu());
                    StatementHelper.setString(4, ps, elemento.getNum_ticket());
                    StatementHelper.setInt(5, ps, elemento.getInd_enviado_ajus());
                    StatementHelper.setInt(6, ps, elemento.getCod_estado_ajus());
                    StatementHelper.setString(7, ps, elemento.getInd_prop_ajus());
                    StatementHelper.setInt(8, ps, elemento.getInd_tipo_ajus_post());
                    StatementHelper.setString(9, ps, elemento.getInd_ajus_post_ple());
                    StatementHelper.setString(10, ps, elemento.getCod_usuregis());
                    StatementHelper.setString(11, ps, elemento.getCod_usumodif());
                    StatementHelper.setString(12, ps, elemento.getFec_regis());
                    StatementHelper.setString(13, ps, elemento.getFec_modif());

                    ps.execute();
                }
            }
        } catch (final Exception e) {
            // Unlike the read methods, this failure is not logged here; it is only wrapped and
            // rethrown.
            throw new ExceptionBD(getLoggerFallido("Insertando datos en la tabla "), e);
        } finally {
            try {
                // Runs whether the insert succeeded or failed. A failure here is only logged, so
                // it cannot hide an exception from the try block.
                conexion.setAutoCommit(true);
            } catch (final SQLException e) {
                LOGGER.error("ERROR setAutoCommit: " + e);
            }
        }
        return 0;
    }
    
    /**
     * Returns the next adjustment number for the taxpayer and period: the highest existing number
     * plus one. With numbers 1, 2 and 7 the result is 8. MAX over no rows still yields one row
     * holding NULL, which getInt reads as 0, so the first adjustment of a period gets 1.
     */
    public Integer correlativo(final String numRuc, final String periodo, final Connection conexion) throws ExceptionBD {
        try {
            final String sentencia = QUERY_CORRELATIVO_AJUSTE;
            try (final PreparedStatement pstmt = conexion.prepareStatement(sentencia)) {
                pstmt.setString(1, numRuc);
                pstmt.setString(2, periodo);
                final ResultSet rs = pstmt.executeQuery();
                // The starting value of 1 is what gets returned if the result set has no row at
                // all.
                Integer total = 1;
                while (rs.next()) {
                    total = rs.getInt(CORRELATIVO) + 1;
                }
                return total;
            }
        } catch (final Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }
    
    /**
     * Reads every AJUSTEPOST header row of a taxpayer number and period into AjustePost objects,
     * with the columns passed in the constructor's order; an empty list means no headers.
     */
    public List<AjustePost> migrarAjustePost(final String numRuc, final String periodo, final Connection conexion) throws ExceptionBD {
        try {
            final String sentencia = QUERY_MIGRAR_AJUSTE_CABECERA;
            try (final PreparedStatement pstmt = conexion.prepareStatement(sentencia); ) {
                pstmt.setString(1, numRuc);
                pstmt.setString(2, periodo);
                final ResultSet rs = pstmt.executeQuery();
                final List<AjustePost> lista = new ArrayList<>();
                while (rs.next()) {
                    lista.add(new AjustePost(rs.getString("num_ajus_post"),
                             rs.getString("num_ruc"),
                             rs.getInt("per_periodo_tribu"),
                             rs.getString("num_ticket"), 
                             rs.getInt("ind_enviado_ajus"),
                             rs.getInt("cod_estado_ajus"),
                             rs.getString("ind_prop_ajus"),
                             rs.getInt("ind_tipo_ajus_post"),
                             rs.getString("ind_ajus_post_ple"),
                             rs.getString("cod_usuregis"),
                             rs.getString("cod_usumodif"),
                             rs.getString("fec_regis"),
                             rs.getString("fec_modif")));
                }
                return lista;
            }
        } catch (final Exception e) {
            LOGGER.error(e.getMessage());
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla "), e);
        }
    }
    
    /**
     * Deletes all adjustment data of a taxpayer number and period from the four tables. It always
     * returns 0, not the number of rows deleted.
     */
    public Integer eliminarAjustesPosterioresPeriodo(final String numRuc,
                                                     final String periodo,
                                                     final Connection conexion) throws ExceptionBD {
    	// Defaults to true so that finally has a value to restore even if reading the current mode
    	// throws.
    	boolean autoCommitPrevio = true;
    	try {
    		autoCommitPrevio = conexion.getAutoCommit();
    		// The generated DELETE is executed without any parameter binding, so the WHERE values
    		// must already be inside the text that getSentenceDelete returns.
    		SentenciaWhere[] sentenciaWheres = new SentenciaWhere[] {
    				SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc,
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_periodo_tribu", ComparadorWhere.IGUAL,
                            periodo) };

            // Modified-document rows go first, then detail rows, then totals, and the AJUSTEPOST
            // header last, so no detail row remains after its header row has been removed.
            String sentencia = this.getSentenceDelete("DOCUMODAJUS", sentenciaWheres);
            if (FuncionesGenerales.isDebug) LOGGER.debug("sentencia:"+sentencia);
            // Each delete is a separate statement. Under auto-commit each one is committed on its
            // own, so a failure partway through leaves the earlier tables already emptied.
            try (final PreparedStatement ps = conexion.prepareStatement(sentencia)) {
            	ps.execute();
            }
            
            // A fresh condition array is built for each table, with the same two conditions:
            // taxpayer number AND period.
            sentenciaWheres = new SentenciaWhere[] {
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc,
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_periodo_tribu", ComparadorWhere.IGUAL,
                            periodo) };
            
            sentencia = this.getSentenceDelete("AJPOSTCOMP", sentenciaWheres);
            if (FuncionesGenerales.isDebug) LOGGER.debug("sentencia:"+sentencia);
            try (final PreparedStatement ps = conexion.prepareStatement(sentencia)) {
            	ps.execute();
            }
        
            sentenciaWheres = new SentenciaWhere[] {
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc,
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_periodo_tribu", ComparadorWhere.IGUAL,
                            periodo) };
            
            sentencia = this.getSentenceDelete("AJPOSTCONS", sentenciaWheres);
            if (FuncionesGenerales.isDebug) LOGGER.debug("sentencia:"+sentencia);
            try (final PreparedStatement ps = conexion.prepareStatement(sentencia)) {
            	ps.execute();
            }
            
            sentenciaWheres = new SentenciaWhere[] {
                    SentenciaWhere.getNew("num_ruc", ComparadorWhere.IGUAL, numRuc,
                            OperadoresLogicos.AND),
                    SentenciaWhere.getNew("per_periodo_tribu", ComparadorWhere.IGUAL,
                            periodo) };

            // The header table comes last, after all of its detail tables have been emptied.
            sentencia = this.getSentenceDelete("AJUSTEPOST", sentenciaWheres);
            if (FuncionesGenerales.isDebug) LOGGER.debug("sentencia:"+sentencia);   
            try (final PreparedStatement ps = conexion.prepareStatement(sentencia)) {
            	ps.execute();
            }
            
        } catch (final Exception e) {
            // Any failure stops the remaining deletes and is rethrown as ExceptionBD without being
            // logged here.
            throw new ExceptionBD(getLoggerFallido("Eliminando datos en la tabla "), e);
        }
        
        finally
        {		
        	try {
				// Puts back the auto-commit mode read at the start; this method itself never
				// changes the mode.
				conexion.setAutoCommit(autoCommitPrevio);
			} catch (SQLException e) {
				LOGGER.error("ERROR setAutoCommit: " + e);
			}
		}
        
        return 0;
    }
}
