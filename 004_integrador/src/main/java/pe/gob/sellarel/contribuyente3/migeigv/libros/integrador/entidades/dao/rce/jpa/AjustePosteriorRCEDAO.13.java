package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

public class AjustePosteriorRCEDAO extends SentenciasRCE implements Serializable {
   /**
    * Looks up one COMPAJUSTPOSTPAG record by taxpayer number and COD_CAR. The cuo argument is
    * bound to COD_CAR, not to DES_CUO. The caller owns the connection and it is never closed here;
    * the statement and result set opened in this method are never closed either.
    */
   public CompAjustPostPagRCE obtenerCompAjusPostPAG(Connection conexion,String numRuc, String cuo ) throws ExceptionBD {
        try {
            CompAjustPostPagRCE obj = null;
            // The LEFT JOIN keeps a header row even when it has no DOCUMODCOMPAJUST entry; in that
            // case the four modified-document columns come back null. Only the entry with
            // NUM_DOCU_MOD = 1 is joined, so at most one modified document is attached for each
            // header row. If more than one such entry exists for the same NUM_RUC and COD_CAR, the
            // header row is repeated and the loop below keeps only the last copy.
            String strSentencia = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAG comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.COD_CAR = ? ";
            StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);
            // Both values are bound as parameters, so quotes or other SQL characters in numRuc or
            // cuo are sent as data rather than as part of the query text.
            PreparedStatement sentencia =  conexion.prepareStatement(stb.toString());
            sentencia.setString(1, numRuc);
            sentencia.setString(2, cuo);
            ResultSet rs = sentencia.executeQuery();
            // Each row overwrites obj, so when several rows match, only the last one read is
            // returned. With no matching row the loop never runs and the method returns null.
            while (rs.next()) {
                String      num_ajuste_posterior = rs.getString("num_ajuste_posterior");
                String      num_ruc  = rs.getString("num_ruc");
                String      per_peri_tributa = rs.getString("per_peri_tributa");
                String      cod_libro = rs.getString("cod_libro");
                String      cod_car = rs.getString("cod_car");
                String      ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
                String      ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
                String      cod_tipo_cdp = rs.getString("cod_tipo_cdp");
                String      num_serie_cdp = rs.getString("num_serie_cdp");
                String      num_cdp = rs.getString("num_cdp");
                String      num_ticket = rs.getString("num_ticket");
                // getInt returns 0 for a SQL NULL, so here and in every other Integer field a
                // missing value cannot be told apart from a stored zero.
                Integer      num_operacion = rs.getInt("num_operacion");
                Integer      num_registro = rs.getInt("num_registro");
                String      cod_tipo_carga = rs.getString("cod_tipo_carga");
                String      cod_estado = rs.getString("cod_estado");
                // Dates are read as strings, so their format is whatever the driver produces when
                // converting the column to text. The same applies to fec_venc_pag,
                // fec_dep_detraccion, fec_regis and fec_modif.
                String      fec_emision = rs.getString("fec_emision");
                String      fec_venc_pag = rs.getString("fec_venc_pag");
                String      num_cdp_rango_final = rs.getString("num_cdp_rango_final");
                String      cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
                String      num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
                String      nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
                String      cod_moneda = rs.getString("cod_moneda");
                String      des_cuo = rs.getString("des_cuo");
                String      num_asiento = rs.getString("num_asiento");
                Integer      ann_duadsi = rs.getInt("ann_duadsi");
                // The amount is read as text and parsed with the BigDecimal string constructor, so
                // digits are kept as stored and no double rounding happens. Null or empty text
                // becomes a null amount instead of zero. For example, "1250.50" gives 1250.50 with
                // scale 2. Text that is not a valid number throws NumberFormatException, which the
                // catch below wraps in ExceptionBD.
                BigDecimal      mto_bi_gravado_dg = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
                BigDecimal      mto_igv_ipm_dg = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
                BigDecimal      mto_bi_gravado_dgng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
                BigDecimal      mto_igv_ipm_dgng = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dgng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dgng"));
                BigDecimal      mto_bi_gravado_dng = Util.isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dng"));                
                BigDecimal      mto_igv_ipm_dng = Util.isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dng"));
                BigDecimal      mto_valor_adq_ng = Util.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? null : new BigDecimal(rs.getString("mto_valor_adq_ng"));
                String      cod_duadsi = rs.getString("cod_duadsi");
                String      fec_dep_detraccion = rs.getString("fec_dep_detraccion");
                String      num_dep_detraccion = rs.getString("num_dep_detraccion");
                Integer      cod_cp_reten = rs.getInt("cod_cp_reten");
                Integer      cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
                Integer      cod_error_1tc = rs.getInt("cod_error_1tc");
                Integer      cod_error_2nohab = rs.getInt("cod_error_2nohab");
                Integer      cod_error_3renexon = rs.getInt("cod_error_3renexon");
                Integer      cod_error_4provruc = rs.getInt("cod_error_4provruc");
                Integer      cod_medio_pago = rs.getInt("cod_medio_pago");
                Integer      cod_estado_comp = rs.getInt("cod_estado_comp");
                String      des_campo_libre_1 = rs.getString("des_campo_libre_1");
                String      des_campo_libre_2 = rs.getString("des_campo_libre_2");
                String      des_campo_libre_3 = rs.getString("des_campo_libre_3");
                String      des_campo_libre_4 = rs.getString("des_campo_libre_4");
                String      des_campo_libre_5 = rs.getString("des_campo_libre_5");
                String      des_campo_libre_6 = rs.getString("des_campo_libre_6");
                String      des_campo_libre_7 = rs.getString("des_campo_libre_7");
                String      des_campo_libre_8 = rs.getString("des_campo_libre_8");
                String      des_campo_libre_9 = rs.getString("des_campo_libre_9");
                String      des_campo_libre_10 = rs.getString("des_campo_libre_10");
                String      des_campo_libre_11 = rs.getString("des_campo_libre_11");
                String      des_campo_libre_12 = rs.getString("des_campo_libre_12");
                String      des_campo_libre_13 = rs.getString("des_campo_libre_13");
                String      des_campo_libre_14 = rs.getString("des_campo_libre_14");
                String      des_campo_libre_15 = rs.getString("des_campo_libre_15");
                String      des_campo_libre_16 = rs.getString("des_campo_libre_16");
                String      des_campo_libre_17 = rs.getString("des_campo_libre_17");
                String      des_campo_libre_18 = rs.getString("des_campo_libre_18");
                String      des_campo_libre_19 = rs.getString("des_campo_libre_19");
                String      des_campo_libre_20 = rs.getString("des_campo_libre_20");
                String      des_campo_libre_21 = rs.getString("des_campo_libre_21");
                String      des_campo_libre_22 = rs.getString("des_campo_libre_22");
                String      des_campo_libre_23 = rs.getString("des_campo_libre_23");
                String      des_campo_libre_24 = rs.getString("des_campo_libre_24");
                String      des_campo_libre_25 = rs.getString("des_campo_libre_25");
                String      des_campo_libre_26 = rs.getString("des_campo_libre_26");
                String      des_campo_libre_27 = rs.getString("des_campo_libre_27");
                String      des_campo_libre_28 = rs.getString("des_campo_libre_28");
                String      des_campo_libre_29 = rs.getString("des_campo_libre_29");
                String      des_campo_libre_30 = rs.getString("des_campo_libre_30");
                String      des_campo_libre_31 = rs.getString("des_campo_libre_31");
                String      des_campo_libre_32 = rs.getString("des_campo_libre_32");
                String      des_campo_libre_33 = rs.getString("des_campo_libre_33");
                String      des_campo_libre_34 = rs.getString("des_campo_libre_34");
                String      des_campo_libre_35 = rs.getString("des_campo_libre_35");
                String      des_campo_libre_36 = rs.getString("des_campo_libre_36");
                String      des_campo_libre_37 = rs.getString("des_campo_libre_37");
                String      des_campo_libre_38 = rs.getString("des_campo_libre_38");
                String      des_campo_libre_39 = rs.getString("des_campo_libre_39");
                String      des_campo_libre_40 = rs.getString("des_campo_libre_40");
                String      des_campo_libre_41 = rs.getString("des_campo_libre_41");
                String      des_campo_libre_42 = rs.getString("des_campo_libre_42");
                String      cod_usuregis = rs.getString("cod_usuregis");
                String      cod_usumodif = rs.getString("cod_usumodif");
                String      fec_regis = rs.getString("fec_regis");
                String      fec_modif = rs.getString("fec_modif");    
                
                // The four modified-document columns selected from DOCUMODCOMPAJUST are not read
                // here, so the builder never receives them.
                obj = CompAjustPostPagRCE.builder()
                		.num_ajuste_posterior(num_ajuste_posterior).num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
                		.cod_libro(cod_libro).cod_car(cod_car).ind_propuesta_ajuste(ind_propuesta_ajuste)
                		.ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior).cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp)
                		.num_cdp(num_cdp).num_ticket(num_ticket).num_operacion(num_operacion)
                		.num_registro(num_registro).cod_tipo_carga(cod_tipo_carga).cod_estado(cod_estado)
                		.fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cdp_rango_final(num_cdp_rango_final)
                		.cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
                		.num_docidentidad_proveedor(num_docidentidad_proveedor)
                		.nom_razonsocial_proveedor(nom_razonsocial_proveedor).cod_moneda(cod_moneda).des_cuo(des_cuo)
                		.num_asiento(num_asiento).ann_duadsi(ann_duadsi)
                		.mto_bi_gravado_dg(mto_bi_gravado_dg).mto_igv_ipm_dg(mto_igv_ipm_dg)
                		.mto_bi_gravado_dgng(mto_bi_gravado_dgng).mto_igv_ipm_dgng(mto_igv_ipm_dgng)
                		.mto_bi_gravado_dng(mto_bi_gravado_dng).mto_igv_ipm_dng(mto_igv_ipm_dng)
                		.mto_valor_adq_ng(mto_valor_adq_ng).cod_duadsi(cod_duadsi)
                		.fec_dep_detraccion(fec_dep_detraccion).num_dep_detraccion(num_dep_detraccion)
                		.cod_cp_reten(cod_cp_reten).cod_clas_bienservc(cod_clas_bienservc)
                		.cod_error_1tc(cod_error_1tc).cod_error_2nohab(cod_error_2nohab)
                		.cod_error_3renexon(cod_error_3renexon).cod_error_4provruc(cod_error_4provruc)
                		.cod_medio_pago(cod_medio_pago).cod_estado_comp(cod_estado_comp)
                		.des_campo_libre_1(des_campo_libre_1).des_campo_libre_2(des_campo_libre_2)
                		.des_campo_libre_3(des_campo_libre_3).des_campo_libre_4(des_campo_libre_4)
                		.des_campo_libre_5(des_campo_libre_5).des_campo_libre_6(des_campo_libre_6)
                		.des_campo_libre_7(des_campo_libre_7).des_campo_libre_8(des_campo_libre_8)
                		.des_campo_libre_9(des_campo_libre_9).des_campo_libre_10(des_campo_libre_10)
                		.des_campo_libre_11(des_campo_libre_11).des_campo_libre_12(des_campo_libre_12)
                		.des_campo_libre_13(des_campo_libre_13).des_campo_libre_14(des_campo_libre_14)
                		.des_campo_libre_15(des_campo_libre_15).des_campo_libre_16(des_campo_libre_16)
                		.des_campo_libre_17(des_campo_libre_17).des_campo_libre_18(des_campo_libre_18)
                		.des_campo_libre_19(des_campo_libre_19).des_campo_libre_20(des_campo_libre_20)
                		.des_campo_libre_21(des_campo_libre_21).des_campo_libre_22(des_campo_libre_22)
                		.des_campo_libre_23(des_campo_libre_23).des_campo_libre_24(des_campo_libre_24)
                		.des_campo_libre_25(des_campo_libre_25).des_campo_libre_26(des_campo_libre_26)
                		.des_campo_libre_27(des_campo_libre_27).des_campo_libre_28(des_campo_libre_28)
                		.des_campo_libre_29(des_campo_libre_29).des_campo_libre_30(des_campo_libre_30)
                		.des_campo_libre_31(des_campo_libre_31).des_campo_libre_32(des_campo_libre_32)
                		.des_campo_libre_33(des_campo_libre_33).des_campo_libre_34(des_campo_libre_34)
                		.des_campo_libre_35(des_campo_libre_35).des_campo_libre_36(des_campo_libre_36)
                		.des_campo_libre_37(des_campo_libre_37).des_campo_libre_38(des_campo_libre_38)
                		.des_campo_libre_39(des_campo_libre_39).des_campo_libre_40(des_campo_libre_40)
                		.des_campo_libre_41(des_campo_libre_41).des_campo_libre_42(des_campo_libre_42)
                		.cod_usuregis(cod_usuregis).cod_usumodif(cod_usumodif).fec_regis(fec_regis).fec_modif(fec_modif)
                		.build();    
                
            }
            // The method returns null both when no row matches and when no rows come back at all.
            // Callers must check for null before using the result.
            return obj;
        } catch (Exception e) {
            // Any failure is wrapped in ExceptionBD with the table name for logging and the cause
            // kept. This covers SQL errors, a missing column label or a bad amount.
            throw new ExceptionBD(getLoggerFallido("Buscando datos en la tabla ","COMPAJUSTPOSTPAG"), e);
        }
   }
}
