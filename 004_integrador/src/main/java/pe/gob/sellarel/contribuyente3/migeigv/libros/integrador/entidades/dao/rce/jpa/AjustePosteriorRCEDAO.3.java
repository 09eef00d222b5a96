package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Reads posterior-adjustment voucher rows from COMPAJUSTPOST into CompAjustPostRCE objects using a
 * connection supplied by the caller. It holds no state other than the static logger.
 */
public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAO.class);

    /**
     * Returns one page of posterior-adjustment vouchers for a RUC, tax period, adjustment type and
     * book. Mass-load rows take priority: if any exist, only they are listed; otherwise only the
     * other load types are listed. Each entry carries the voucher columns plus the first
     * modified-document data, when present. page and perPage are expected to be non-negative.
     */
    public List<CompAjustPostRCE> busquedaCompAjusPost(Connection conexion, String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, int page, int perPage) throws ExceptionBD {
        try {
            List <CompAjustPostRCE> lista = new ArrayList<CompAjustPostRCE>();
            /** Consulta paginada de registros; incluye los datos del documento modificado **/
            String queryConsulta = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOST comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? AND comp.COD_TIPO_CARGA <> '2' ORDER BY FEC_EMISION ";
                    /** Consultando cantidad de registros de carga masiva **/
            String
            strSentencia_masiva =
                    "SELECT count(comp.NUM_RUC) as RECORDCOUNT FROM COMPAJUSTPOST comp WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? AND comp.COD_TIPO_CARGA = '2' ";
            StringBuilder stbMasivo = new StringBuilder();
            stbMasivo.append(strSentencia_masiva);
            Integer numRegMasivos = 0;
            LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR AUTOMATICA: " + strSentencia_masiva.toString());
            // The count must run before the listing query, because its result decides which SELECT
            // text is prepared below.
            try (PreparedStatement sentenciaMasiva = conexion.prepareStatement(stbMasivo.toString())) {
                sentenciaMasiva.setString(1, numRuc);
                sentenciaMasiva.setString(2, perPeriodoTributario);
                sentenciaMasiva.setString(3, indTipoAjustePosterior);
                sentenciaMasiva.setString(4, codLibro);
                try (ResultSet rsMasivo = sentenciaMasiva.executeQuery()) {
                    // A count query with no GROUP BY returns one row. If no row came back anyway,
                    // numRegMasivos stays 0 and the default query is used.
                    if (rsMasivo.next()) {
                        numRegMasivos = rsMasivo.getInt("RECORDCOUNT");
                    }
                    // Si hay registros de carga masiva, solo se consultan esos
                    if (numRegMasivos > 0) {
                        // When at least one mass-load row (COD_TIPO_CARGA = '2') exists for these
                        // filters, the query is swapped for one that returns only those rows.
                        // Otherwise the default query, which excludes '2', is kept. So a single
                        // result never mixes mass-load rows with other load types. Both variants
                        // keep the same four placeholders in the same order, so the bindings below
                        // serve either one.
                        queryConsulta = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOST comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.PER_PERI_TRIBUTA = ? AND comp.IND_TIPO_AJUSTE_POSTERIOR = ? AND comp.COD_LIBRO = ? AND comp.COD_TIPO_CARGA = '2' ORDER BY FEC_EMISION ";
                    }
                }
            }

            StringBuilder stb = new StringBuilder();
            // The page number is zero-based and the offset is counted in rows. For example, page 2
            // with perPage 50 gives offset 100, so "LIMIT 100,50" returns rows 101 to 150 in
            // FEC_EMISION order. Page 0 starts at the first row.
            Integer offset = page * perPage;
            stb.append(queryConsulta);
            // Offset and page size are joined into the SQL text as numbers rather than bound as
            // parameters. The statement therefore still has exactly four placeholders, and no
            // extra setter is needed. The "LIMIT offset,count" form puts the offset first.
            stb.append("LIMIT " + offset + "," + perPage);
            LOGGER.info("SENTENCIA BUSCAR AJUSTE POSTERIOR MASIVA: " + stb.toString());
            // Bind order must match the placeholders in both query variants: RUC, tax period,
            // adjustment type indicator, book code.
            try (PreparedStatement sentencia = conexion.prepareStatement(stb.toString())) {
                sentencia.setString(1, numRuc);
                sentencia.setString(2, perPeriodoTributario);
                sentencia.setString(3, indTipoAjustePosterior);
                sentencia.setString(4, codLibro);
                try (ResultSet rs = sentencia.executeQuery()) {
                while (rs.next()) {
                    // Column names are resolved by label from comp.* and the joined columns.
                    // Renaming a table column breaks the matching getter at run time, not at
                    // compile time.
                    String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
                    String num_ruc = rs.getString("num_ruc");
                    String per_peri_tributa = rs.getString("per_peri_tributa");
                    String cod_libro = rs.getString("cod_libro");
                    String ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
                    String ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
                    String num_ticket = rs.getString("num_ticket");

                    // getInt returns 0 for a SQL NULL. These Integer fields are never null, and a
                    // stored NULL cannot be told apart from a real 0.
                    Integer num_operacion = rs.getInt("num_operacion");
                    Integer num_registro = rs.getInt("num_registro");
                    String cod_tipo_carga = rs.getString("cod_tipo_carga");
                    String fec_emision = rs.getString("fec_emision");
                    String fec_venc_pag = rs.getString("fec_venc_pag");
                    String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                    String num_serie_cdp = rs.getString("num_serie_cdp");
                    Integer ann_dam_dsi = rs.getInt("ann_dam_dsi");
                    String num_cdp = rs.getString("num_cdp");
                    String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
                    String cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
                    String num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
                    String nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
                    // Amounts are read as text. A SQL NULL or an empty string becomes a null
                    // BigDecimal, not zero. Building from the string keeps the stored scale. Text
                    // that is not numeric throws NumberFormatException, which the outer catch
                    // wraps in ExceptionBD.
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
                    BigDecimal mto_igv_ipmd_gng = Util.isNullorEmptyString(rs.getString("mto_igv_ipmd_gng")) ? null : new BigDecimal(rs.getString("mto_igv_ipmd_gng"));

                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dng"));
                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dng"));

                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? null : new BigDecimal(rs.getString("mto_valor_adq_ng"));
                    BigDecimal mto_isc = Util.isNullorEmptyString(rs.getString("mto_isc")) ? null : new BigDecimal(rs.getString("mto_isc"));
                    BigDecimal mto_icbp = Util.isNullorEmptyString(rs.getString("mto_icbp")) ? null : new BigDecimal(rs.getString("mto_icbp"));
                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(rs.getString("mto_otros_trib")) ? null : new BigDecimal(rs.getString("mto_otros_trib"));
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(rs.getString("mto_total_cp")) ? null : new BigDecimal(rs.getString("mto_total_cp"));

                    String cod_moneda = rs.getString("cod_moneda");
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
                    // These come from the LEFT JOIN on DOCUMODCOMPAJUST, limited to NUM_DOCU_MOD =
                    // 1. They are null when the row has no such linked document, and the main row
                    // is still returned. If several linked rows matched the join, the main row
                    // would appear more than once.
                    String fec_emision_mod = rs.getString("fec_emision_mod");
                    String cod_tipo_cdp_mod= rs.getString("cod_tipo_cdp_mod");
                    String num_serie_cdp_mod = rs.getString("num_serie_cdp_mod");
                    String cod_dam_dsilc = rs.getString("cod_dam_dsilc");
                    String num_cdp_mod = rs.getString("num_cdp_mod");
                    Integer cod_clasif_bienservic = rs.getInt("cod_clasif_bienservic");
                    String cod_id_proyecto = rs.getString("cod_id_proyecto");
                    BigDecimal por_participacion = Util.isNullorEmptyString(rs.getString("por_participacion")) ? null : new BigDecimal(rs.getString("por_participacion"));
                    BigDecimal mto_imb = Util.isNullorEmptyString(rs.getString("mto_imb")) ? null : new BigDecimal(rs.getString("mto_imb"));
                    String cod_car_orig_indeoi = rs.getString("cod_car_orig_indeoi");
                    String ind_detraccion = rs.getString("ind_detraccion");
                    String cod_tipo_nota = rs.getString("cod_tipo_nota");
                    String cod_estado_comprobante = rs.getString("cod_estado_comprobante");
                    Integer num_inconsistencias = rs.getInt("num_inconsistencias");
                    String cod_car = rs.getString("cod_car");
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
                    String des_campo_libre_33 = rs.getString("des_campo_libre_33");
                    String des_campo_libre_34 = rs.getString("des_campo_libre_34");
                    String des_campo_libre_35 = rs.getString("des_campo_libre_35");
                    String des_campo_libre_36 = rs.getString("des_campo_libre_36");
                    String des_campo_libre_37 = rs.getString("des_campo_libre_37");
                    String des_campo_libre_38 = rs.getString("des_campo_libre_38");
                    String des_campo_libre_39 = rs.getString("des_campo_libre_39");
                    String cod_usuregis = rs.getString("cod_usuregis");
                    String cod_usumodif = rs.getString("cod_usumodif");
                    String fec_regis = rs.getString("fec_regis");
                    String fec_modif = rs.getString("fec_modif");

                    // Each result row produces exactly one entry, appended in query order, so the
                    // list keeps the FEC_EMISION ordering of the page.
                    lista.add(CompAjustPostRCE.builder()
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_libro(cod_libro)
                            .ind_propuesta_ajuste(ind_propuesta_ajuste)
                            .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .ann_dam_dsi(ann_dam_dsi)
                            .num_cdp(num_cdp)
                            .num_cdp_rango_final(num_cdp_rango_final)
                            .cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
                            .num_docidentidad_proveedor(num_docidentidad_proveedor)
                            .nom_razonsocial_proveedor(nom_razonsocial_proveedor)
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .mto_igv_ipmd_gng(mto_igv_ipmd_gng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .cod_moneda(cod_moneda)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .cod_dam_dsilc(cod_dam_dsilc)
                            .cod_clasif_bienservic(cod_clasif_bienservic)
                            .cod_id_proyecto(cod_id_proyecto)
                            .por_participacion(por_participacion)
                            .mto_imb(mto_imb)
                            .cod_car_orig_indeoi(cod_car_orig_indeoi)
                            .ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .num_inconsistencias(num_inconsistencias)
                            .cod_car(cod_car)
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
                            .des_campo_libre_33(des_campo_libre_33)
                            .des_campo_libre_34(des_campo_libre_34)
                            .des_campo_libre_35(des_campo_libre_35)
                            .des_campo_libre_36(des_campo_libre_36)
                            .des_campo_libre_37(des_campo_libre_37)
                            .des_campo_libre_38(des_campo_libre_38)
                            .des_campo_libre_39(des_campo_libre_39)
                            .cod_usuregis(cod_usuregis)
                            .cod_usumodif(cod_usumodif)
                            .fec_regis(fec_regis)
                            .fec_modif(fec_modif)
                            .fec_emision_mod(fec_emision_mod)
                            .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                            .num_serie_cdp_mod(num_serie_cdp_mod)
                            .num_cdp_mod(num_cdp_mod)
                            .build());
                }
                }
            }
            // If the page is past the last row or nothing matches, an empty list is returned,
            // never null.
            return lista;
        } catch (Exception e) {
            // Every failure in this method is rethrown as ExceptionBD with the cause attached.
            // This covers SQL errors, number parsing and builder errors. Rows already read are
            // discarded, and statements and result sets are closed by try-with-resources. The
            // connection is not closed here; it belongs to the caller.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "COMPAJUSTPOST"), e);
        }
    }
}
