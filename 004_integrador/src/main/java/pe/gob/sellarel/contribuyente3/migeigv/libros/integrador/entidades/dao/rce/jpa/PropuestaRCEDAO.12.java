package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * DAO that reads proposal rows from PROPCOMPACT and DOCUMODPROPACT. Every method works on a
 * Connection the caller owns, and nothing here commits or closes it.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

    /**
     * Este metodo devuelve el primer PropCompAct del RUC, periodo y CAR indicados,
     * o null si no hay ninguno.
     * @param indIncluExcluCar si no es vacio, filtra tambien por IND_INCLU_EXCLU_CAR
     * @return PropCompAct
     * @throws ExceptionBD
     */
    public PropCompAct propCompActPorCodCAR(String numRuc, String periodo , String codCar, String indIncluExcluCar, Connection conexion) throws ExceptionBD {
        try {
            List<PropCompAct> list = new ArrayList<>();
            String sentencia = "SELECT * FROM PROPCOMPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_CAR = ? ";

            // The extra clause and the fourth bind below depend on the same flag. They must stay
            // in step, or the statement gets an unbound placeholder or a parameter index out of
            // range.
            boolean filtraInclu = !Util.isNullorEmptyString(indIncluExcluCar);
            if (filtraInclu) {
                sentencia += " AND p.IND_INCLU_EXCLU_CAR = ? ";
            }

            // Only the SQL text is logged, not the bound values.
            LOGGER.info("sentencia <propCompActPorCodCAR> ==> " + sentencia);

            // Bind indices follow the placeholder order in sentencia: RUC, period, CAR, then the
            // optional indicator.
            PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());
            pstmt.setString(1, numRuc);
            pstmt.setString(2, periodo);
            pstmt.setString(3, codCar);
            if (filtraInclu) {
                pstmt.setString(4, indIncluExcluCar);
            }
            ResultSet rset = pstmt.executeQuery();

            while(rset.next()){
                // Columns come from SELECT * and are looked up by label. JDBC label lookup ignores
                // case, so these lowercase names match the table's columns. A renamed or dropped
                // column raises SQLException here.
                String num_ruc = rset.getString("num_ruc");
                String cod_car = rset.getString("cod_car");
                String cod_tipo_cdp = rset.getString("cod_tipo_cdp");
                String num_serie_cdp = rset.getString("num_serie_cdp");
                String num_cdp = rset.getString("num_cdp");
                // Dates are kept in the driver's string form and are not parsed.
                String fec_emision = rset.getString("fec_emision");
                String fec_venc_pag = rset.getString("fec_venc_pag");
                String num_cpd_rang_final = rset.getString("num_cpd_rang_final");
                String cod_tipo_doc_ident_proveedor = rset.getString("cod_tipo_doc_ident_proveedor");
                String num_doc_identidad_proveedor = rset.getString("num_doc_identidad_proveedor");
                String nom_razsocial_proveedor = rset.getString("nom_razsocial_proveedor");
                // These amounts are treated as mandatory. For a NULL column getString returns
                // null, and new BigDecimal(null) throws NullPointerException, so one row with a
                // null amount makes the whole lookup end in ExceptionBD.
                BigDecimal mto_bi_gravada_dg = new BigDecimal(rset.getString("mto_bi_gravada_dg"));
                BigDecimal mto_valor_adq_ng = new BigDecimal(rset.getString("mto_valor_adq_ng"));
                BigDecimal mto_isc = new BigDecimal(rset.getString("mto_isc"));
                BigDecimal mto_icbp = new BigDecimal(rset.getString("mto_icbp"));
                BigDecimal mto_otros_trib = new BigDecimal(rset.getString("mto_otros_trib"));
                BigDecimal mto_total_cp = new BigDecimal(rset.getString("mto_total_cp"));
                String cod_moneda = rset.getString("cod_moneda");
                // The exchange rate may be absent, so null or empty text becomes a null BigDecimal
                // instead of failing the parse. Text that is present but not numeric still throws
                // NumberFormatException.
                BigDecimal mto_tipo_cambio  = Util.isNullorEmptyString(rset.getString("mto_tipo_cambio")) ? null : new BigDecimal(rset.getString("mto_tipo_cambio"));
                String cod_tipo_carga = rset.getString("cod_tipo_carga");
                String cod_situacion = rset.getString("cod_situacion");
                String cod_estado_comprobante = rset.getString("cod_estado_comprobante");
                String ind_oper_gratuita = rset.getString("ind_oper_gratuita");
                String cod_tipo_nota = rset.getString("cod_tipo_nota");
                String ind_editable = rset.getString("ind_editable");
                String per_peri_tributa = rset.getString("per_peri_tributa");
                // getInt returns 0 for SQL NULL, so a missing count cannot be told apart from a
                // real zero here.
                Integer num_inconsistencias = rset.getInt("num_inconsistencias");
                String ind_inf_incompleta = rset.getString("ind_inf_incompleta");
                String ind_modificado_contribuyente = rset.getString("ind_modificado_contribuyente");
                String plazo_visualizacion = rset.getString("plazo_visualizacion");
                String cod_ciiu = rset.getString("cod_ciiu");
                String des_ciiu = rset.getString("des_ciiu");
                // This is read as an int, although the optional filter above binds it as a String.
                // A NULL value becomes 0, as with getInt elsewhere.
                Integer ind_inclu_exclu_car = rset.getInt("ind_inclu_exclu_car");
                String ind_detraccion = rset.getString("ind_detraccion");
                String porc_participacion = rset.getString("porc_participacion");
                String cod_bbss = rset.getString("cod_bbss");
                String cod_id_proyecto = rset.getString("cod_id_proyecto");
                String ann_cdp = rset.getString("ann_cdp");
                String cod_dep_aduanera = rset.getString("cod_dep_aduanera");
                String ind_fuente_cp = rset.getString("ind_fuente_cp");
                String lis_num_casilla = rset.getString("lis_num_casilla");
                String por_tasa_retencion = rset.getString("por_tasa_retencion");
                String num_ticket = rset.getString("num_ticket");
                // NULL operation or record numbers also arrive as 0.
                Integer num_operacion = rset.getInt("num_operacion");
                Integer num_registro = rset.getInt("num_registro");
                String nom_archivo = rset.getString("nom_archivo");
                String des_mensaje = rset.getString("des_mensaje");
                String ind_carga_tipo_cambio = rset.getString("ind_carga_tipo_cambio");
                // Same null-tolerant parse as the exchange rate, so a missing foreign or dollar
                // amount stays null.
                BigDecimal mto_cambio_moneda_extranjera  = Util.isNullorEmptyString(rset.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal(rset.getString("mto_cambio_moneda_extranjera"));
                BigDecimal mto_cambio_moneda_dolares  = Util.isNullorEmptyString(rset.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rset.getString("mto_cambio_moneda_dolares"));
                BigDecimal mto_igv_dg = new BigDecimal(rset.getString("mto_igv_dg"));
                BigDecimal mto_bi_gravada_dgng = new BigDecimal(rset.getString("mto_bi_gravada_dgng"));
                BigDecimal mto_igv_dgng = new BigDecimal(rset.getString("mto_igv_dgng"));
                BigDecimal mto_bi_gravada_dng = new BigDecimal(rset.getString("mto_bi_gravada_dng"));
                BigDecimal mto_igv_dng = new BigDecimal(rset.getString("mto_igv_dng"));
                BigDecimal mto_imb = new BigDecimal(rset.getString("mto_imb"));
                BigDecimal por_tasa_igv = new BigDecimal(rset.getString("por_tasa_igv"));
                String des_campo_libre_1  = rset.getString("des_campo_libre_1");
                String des_campo_libre_2  = rset.getString("des_campo_libre_2");
                String des_campo_libre_3  = rset.getString("des_campo_libre_3");
                String des_campo_libre_4  = rset.getString("des_campo_libre_4");
                String des_campo_libre_5  = rset.getString("des_campo_libre_5");
                String des_campo_libre_6  = rset.getString("des_campo_libre_6");
                String des_campo_libre_7  = rset.getString("des_campo_libre_7");
                String des_campo_libre_8  = rset.getString("des_campo_libre_8");
                String des_campo_libre_9  = rset.getString("des_campo_libre_9");
                String des_campo_libre_10  = rset.getString("des_campo_libre_10");
                String des_campo_libre_11  = rset.getString("des_campo_libre_11");
                String des_campo_libre_12  = rset.getString("des_campo_libre_12");
                String des_campo_libre_13  = rset.getString("des_campo_libre_13");
                String des_campo_libre_14  = rset.getString("des_campo_libre_14");
                String des_campo_libre_15  = rset.getString("des_campo_libre_15");
                String des_campo_libre_16  = rset.getString("des_campo_libre_16");
                String des_campo_libre_17  = rset.getString("des_campo_libre_17");
                String des_campo_libre_18  = rset.getString("des_campo_libre_18");
                String des_campo_libre_19  = rset.getString("des_campo_libre_19");
                String des_campo_libre_20  = rset.getString("des_campo_libre_20");
                String des_campo_libre_21  = rset.getString("des_campo_libre_21");
                String des_campo_libre_22  = rset.getString("des_campo_libre_22");
                String des_campo_libre_23  = rset.getString("des_campo_libre_23");
                String des_campo_libre_24  = rset.getString("des_campo_libre_24");
                String des_campo_libre_25  = rset.getString("des_campo_libre_25");
                String des_campo_libre_26  = rset.getString("des_campo_libre_26");
                String des_campo_libre_27  = rset.getString("des_campo_libre_27");
                String des_campo_libre_28  = rset.getString("des_campo_libre_28");
                String des_campo_libre_29  = rset.getString("des_campo_libre_29");
                String des_campo_libre_30  = rset.getString("des_campo_libre_30");
                String des_campo_libre_31  = rset.getString("des_campo_libre_31");
                String des_campo_libre_32  = rset.getString("des_campo_libre_32");
                String des_campo_libre_33  = rset.getString("des_campo_libre_33");
                String des_campo_libre_34  = rset.getString("des_campo_libre_34");
                String des_campo_libre_35  = rset.getString("des_campo_libre_35");
                String des_campo_libre_36  = rset.getString("des_campo_libre_36");
                String des_campo_libre_37  = rset.getString("des_campo_libre_37");
                String des_campo_libre_38  = rset.getString("des_campo_libre_38");
                String des_campo_libre_39  = rset.getString("des_campo_libre_39");
                String cod_usuregis = rset.getString("cod_usuregis");
                String cod_usumodif = rset.getString("cod_usumodif");
                String fec_regis = rset.getString("fec_regis");
                String fec_modif = rset.getString("fec_modif");

                list.add(PropCompAct.builder()
                                    .num_ruc(num_ruc)
                                    .per_peri_tributa(per_peri_tributa)
                                    .cod_car(cod_car)
                                    .cod_tipo_cdp(cod_tipo_cdp)
                                    .num_serie_cdp(num_serie_cdp)
                                    .num_cdp(num_cdp)
                                    .num_ticket(num_ticket)
                                    .num_operacion(num_operacion)
                                    .num_registro(num_registro)
                                    .cod_situacion(cod_situacion)
                                    .fec_emision(fec_emision)
                                    .fec_venc_pag(fec_venc_pag)
                                    .num_cpd_rang_final(num_cpd_rang_final)
                                    .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                                    .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                                    .nom_razsocial_proveedor(nom_razsocial_proveedor)
                                    .cod_tipo_carga(cod_tipo_carga)
                                    .cod_situacion(cod_situacion)
                                    .cod_moneda(cod_moneda)
                                    .cod_estado_comprobante(cod_estado_comprobante)
                                    .ind_oper_gratuita(ind_oper_gratuita)
                                    .cod_tipo_nota(cod_tipo_nota)
                                    .ind_editable(ind_editable)
                                    .per_peri_tributa(per_peri_tributa)
                                    .num_inconsistencias(num_inconsistencias)
                                    .ind_inf_incompleta(ind_inf_incompleta)
                                    .ind_modificado_contribuyente(ind_modificado_contribuyente)
                                    .plazo_visualizacion(plazo_visualizacion)
                                    .cod_ciiu(cod_ciiu)
                                    .des_ciiu(des_ciiu)
                                    .ind_inclu_exclu_car(ind_inclu_exclu_car)
                                    .ind_detraccion(ind_detraccion)
                                    .porc_participacion(porc_participacion)
                                    .cod_bbss(cod_bbss)
                                    .cod_id_proyecto(cod_id_proyecto)
                                    .ann_cdp(ann_cdp)
                                    .cod_dep_aduanera(cod_dep_aduanera)
                                    .ind_fuente_cp(ind_fuente_cp)
                                    .lis_num_casilla(lis_num_casilla)
                                    .por_tasa_retencion(por_tasa_retencion)
                                    .num_ticket(num_ticket)
                                    .num_operacion(num_operacion)
                                    .num_registro(num_registro)
                                    .nom_archivo(nom_archivo)
                                    .des_mensaje(des_mensaje)
                                    .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                                    .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                                    .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                                    .mto_tipo_cambio(mto_tipo_cambio)
                                    .mto_bi_gravada_dg(mto_bi_gravada_dg)
                                    .mto_igv_dg(mto_igv_dg)
                                    .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                                    .mto_igv_dgng(mto_igv_dgng)
                                    .mto_bi_gravada_dng(mto_bi_gravada_dng)
                                    .mto_igv_dng(mto_igv_dng)
                                    .mto_valor_adq_ng(mto_valor_adq_ng)
                                    .mto_icbp(mto_icbp)
                                    .mto_otros_trib(mto_otros_trib)
                                    .mto_total_cp(mto_total_cp)
                                    .mto_isc(mto_isc)
                                    .mto_imb(mto_imb)
                                    .por_tasa_igv(por_tasa_igv)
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
                                    .build());
            }

            // Every matching row is built before the first one is returned. The query has no ORDER
            // BY, so with several matches the row chosen depends on the order the database returns
            // them.
            return list.isEmpty() ? null : list.get(0);
        } catch(Exception e) {
            // Any failure is rethrown as ExceptionBD with the original exception as its cause.
            // This covers SQL errors and the number parsing above.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ", "PROPCOMPACT"),e);
        }
    }

    /**
     * Este metodo devuelve el primer DocModPropAct del RUC, periodo y CAR indicados,
     * o null si no hay ninguno.
     * @return DocModPropAct
     * @throws ExceptionBD
     */
    public DocModPropAct docuModPropCompActPorCodCAR(String numRuc, String periodo , String codCar, Connection conexion) throws ExceptionBD {
        try {
            List<DocModPropAct> list = new ArrayList<>();
            String sentencia = "SELECT * FROM DOCUMODPROPACT p WHERE p.NUM_RUC = ? AND p.PER_PERI_TRIBUTA = ? AND p.COD_CAR = ? ";
            LOGGER.info("sentencia <docuModPropCompActPorCodCAR> ==> " + sentencia);

            // Three placeholders, always bound in the order RUC, period, CAR. This lookup has no
            // optional filter.
            PreparedStatement pstmt = conexion.prepareStatement(sentencia.toString());
            pstmt.setString(1, numRuc);
            pstmt.setString(2, periodo);
            pstmt.setString(3, codCar);
            ResultSet rset = pstmt.executeQuery();

            while(rset.next()){
                String num_ruc = rset.getString("num_ruc");
                String cod_libro = rset.getString("cod_libro");
                String cod_car = rset.getString("cod_car");
                String per_peri_tributa = rset.getString("per_peri_tributa");
                // getInt gives 0 when the column is NULL.
                Integer num_docu_mod = rset.getInt("num_docu_mod");
                String fec_emision_mod = rset.getString("fec_emision_mod");
                String cod_tipo_cdp_mod = rset.getString("cod_tipo_cdp_mod");
                String num_serie_cdp_mod = rset.getString("num_serie_cdp_mod");
                String num_cdp_mod = rset.getString("num_cdp_mod");
                String cod_usuregis = rset.getString("cod_usuregis");
                String fec_regis = rset.getString("fec_regis");
                String cod_usumodif = rset.getString("cod_usumodif");
                String fec_modif = rset.getString("fec_modif");

                list.add(DocModPropAct.builder()
                                    .num_ruc(num_ruc)
                                    .per_peri_tributa(per_peri_tributa)
                                    .cod_car(cod_car)
                                    .cod_libro(cod_libro)
                                    .num_docu_mod(num_docu_mod)
                                    .fec_emision_mod(fec_emision_mod)
                                    .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                                    .num_serie_cdp_mod(num_serie_cdp_mod)
                                    .num_cdp_mod(num_cdp_mod)
                                    .cod_usuregis(cod_usuregis)
                                    .cod_usumodif(cod_usumodif)
                                    .fec_regis(fec_regis)
                                    .fec_modif(fec_modif)
                                    .build());
            }

            // As above, with no ORDER BY the returned row is whichever the database yields first
            // when several rows match.
            return list.isEmpty() ? null : list.get(0);
        } catch(Exception e) {
            // Any SQL or mapping failure surfaces as ExceptionBD wrapping the cause.
            throw new ExceptionBD(getLoggerFallido("Actualizando datos en la tabla ", "DOCUMODPROPACT"),e);
        }
    }
}
