package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompActCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.StatementHelper;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.SentenciasRCE;

/**
 * Data access for the RCE proposal tables PROPCOMPACT and PROPCOMPACTCASILLA and for
 * COMPLIBROCASILLA. It relies on SentenciasRCE for SQL builders and failure messages.
 */
public class PropuestaRCEDAO extends SentenciasRCE implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(PropuestaRCEDAO.class);

    /**
     * Inserts the list in JDBC batches with auto-commit off. It returns true only when no
     * exception occurs. Any failure, including a null list, is wrapped in ExceptionBD.
     */
    public boolean insertarMasivoCasillaCP(Connection conexion, List<PropCompActCasillaRCE> lista) throws ExceptionBD {
        try {
            conexion.setAutoCommit(false);
            // The column order here must match the order of the setString calls below, which bind
            // positions 1 to 9.
            String sentencia = getSentenceInsert("PROPCOMPACTCASILLA", new String[] { "num_ruc", "cod_libro", "cod_car", "per_peri_tributa", "num_casilla", "cod_usuregis", "fec_regis", "cod_usumodif", "fec_modif" });
            // This counts rows added so far and is compared with lista.size(), so the list must
            // not change size while it is being inserted.
            Integer ctdEntidades = 0;
            try (PreparedStatement ps = conexion.prepareStatement(sentencia)) {
                for (PropCompActCasillaRCE obj : lista ) {
                    // The position restarts at 0 for every row, so each row binds parameters 1
                    // through 9 of the same statement.
                    int contador = 0;
                    StatementHelper.setString(++contador, ps, obj.getNum_ruc());
                    StatementHelper.setString(++contador, ps, obj.getCod_libro());
                    StatementHelper.setString(++contador, ps, obj.getCod_car());
                    StatementHelper.setString(++contador, ps, obj.getPer_peri_tributa());
                    StatementHelper.setString(++contador, ps, obj.getNum_casilla());
                    StatementHelper.setString(++contador, ps, obj.getCod_usuregis());
                    // Dates travel as strings, so their format is whatever the database accepts
                    // for these columns.
                    StatementHelper.setString(++contador, ps, obj.getFec_regis());
                    StatementHelper.setString(++contador, ps, obj.getCod_usumodif());
                    StatementHelper.setString(++contador, ps, obj.getFec_modif());
                    ps.addBatch();
                    ctdEntidades ++;
                    // send the batch every 5000 rows and after the last row
                    if( ( ctdEntidades % 5000 ) == 0 || ctdEntidades == lista.size() ) {
                        // Example: 12,000 rows are sent in three batches, at rows 5000, 10000 and
                        // 12000, the last holding 2000 rows. With exactly 5000 rows both
                        // conditions match at once, but executeBatch runs only once. An empty list
                        // never enters the loop, so nothing is executed and true is returned.
                        LOGGER.info("<<agregarMasivo - propCompActCasilla>> cantidad :"+ ctdEntidades );
                        ps.executeBatch();
                    }
                }

            }

        } catch (Exception e) {
            // Every exception, including those from executeBatch, is wrapped here. Batches already
            // sent are not undone by this method.
            throw new ExceptionBD( getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACTCASILLA"), e);
        } finally {
            // Per JDBC, turning auto-commit back on during a transaction commits the pending work.
            // Reaching this finally block therefore ends the transaction that was opened above.
            try { conexion.setAutoCommit(true); } catch (SQLException e) { LOGGER.error("ERROR setAutoCommit: " + e); }
        }
        return true;
    }

    /**
     * Deletes the casilla rows of one RUC and period whose COD_CAR is in listaCar. listaCar is a
     * comma-separated string that separarLista parses.
     */
    public boolean eliminarCasillaCP(Connection conexion, String numRuc, String perPeriodoTributario, String listaCar) throws ExceptionBD {
        try {
            List<String> valoresCar = separarLista(listaCar);
            String sentencia = String.format("DELETE FROM PROPCOMPACTCASILLA WHERE NUM_RUC = ? AND PER_PERI_TRIBUTA = ? AND COD_CAR IN (%s)",
                String.join(",", Collections.nCopies(valoresCar.size(), "?")));
            PreparedStatement ps = conexion.prepareStatement(sentencia);
            ps.setString(1, numRuc);
            ps.setString(2, perPeriodoTributario);
            // Positions 1 and 2 are taken by NUM_RUC and PER_PERI_TRIBUTA, so COD_CAR values start
            // at 3.
            int indice = 2;
            for (String valor : valoresCar) {
                ps.setString(++indice, valor);
            }
            LOGGER.info("sentencia METODO eliminarCasillaCP : "+ sentencia );
            // execute() returns true only when the first result is a ResultSet. For a DELETE it
            // returns false even when rows were removed, so the value does not signal success. Any
            // failure arrives as ExceptionBD instead.
            return ps.execute();
        } catch (Exception e) {
            throw new ExceptionBD( getLoggerFallido("Eliminando datos en la tabla ", "PROPCOMPACTCASILLA"), e);
        }
    }

    /**
     * Copies PROPCOMPACTCASILLA rows into COMPLIBROCASILLA, stamping them with the given RUC,
     * period, registration type, adjustment number and registering user and date.
     */
    public boolean migrarCasillaCP(Connection conexion, String numRuc, String perPeriTributa, String codTipoRegist, String numAjustePosterior,String codUsuRegis,
                                   String fecRegis) throws ExceptionBD {
        try {
            // Auto-commit is switched off and not restored in this method. The copied rows stay
            // uncommitted until the caller commits or restores auto-commit on this connection.
            conexion.setAutoCommit(false);
            String columnas[] = {
                "num_ruc","cod_tipo_regist","cod_libro","num_ajuste_posterior","cod_car","per_peri_tributa","num_casilla","cod_usuregis","fec_regis","cod_usumodif","fec_modif"
            };
            // This SELECT has no WHERE, so every row in PROPCOMPACTCASILLA feeds the statement.
            // NUM_RUC, COD_TIPO_REGIST, NUM_AJUSTE_POSTERIOR, PER_PERI_TRIBUTA, COD_USUREGIS and
            // FEC_REGIS come from the six parameters, not from the source rows.
            String select = "SELECT ? NUM_RUC, ? COD_TIPO_REGIST, COD_LIBRO, ? NUM_AJUSTE_POSTERIOR, ? PER_PERI_TRIBUTA, COD_CAR, " +
                "NUM_CASILLA, ? COD_USUREGIS, ? FEC_REGIS , COD_USUMODIF , FEC_MODIF FROM PROPCOMPACTCASILLA ";

            String sentencia = getSentenceReplaceSelect("COMPLIBROCASILLA", columnas,select);
            PreparedStatement ps = conexion.prepareStatement(sentencia);
            // The indices follow the order of the ? marks in the SELECT text, not the order of the
            // columnas array. Periodo is the fourth marker, so it is bound at 4.
            ps.setString(1, numRuc);
            ps.setString(2, codTipoRegist);
            ps.setString(3, numAjustePosterior);
            ps.setString(4, perPeriTributa);
            ps.setString(5, codUsuRegis);
            ps.setString(6, fecRegis);
            // The update count is ignored, so true is returned even when no rows were copied.
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            throw new ExceptionBD( getLoggerFallido("Insertando datos en la tabla ", "COMPLIBROCASILLA"), e);
        }
    }

    /**
     * Lists PROPCOMPACT rows for one RUC and period that have COD_SITUACION '1' and the given
     * inclusion indicator. It returns an empty list when nothing matches.
     */
    public List<PropCompAct> listaPropuesta(Connection conexion, String numRuc, String perPeriodoTributario,
                                            String indIncluExcluCar) throws ExceptionBD {
        try {
            List<PropCompAct> lista = new ArrayList<>();
            String strSentencia = "SELECT * FROM PROPCOMPACT prop WHERE prop.NUM_RUC = ? AND prop.PER_PERI_TRIBUTA = ? and prop.COD_SITUACION = '1' and prop.IND_INCLU_EXCLU_CAR = ? ";
            PreparedStatement sentencia = conexion.prepareStatement(strSentencia);
            sentencia.setString(1, numRuc);
            sentencia.setString(2, perPeriodoTributario);
            sentencia.setString(3, indIncluExcluCar);
            LOGGER.info("SENTENCIA BUSCAR LISTA PROPUESTA : "+ strSentencia);
            ResultSet rs = sentencia.executeQuery();
            while ( rs.next() ) {
                String num_ruc					                        = rs.getString("num_ruc");
                String cod_libro				                        = rs.getString("cod_libro");
                String cod_car					                        = rs.getString("cod_car");
                String cod_tipo_cdp			                            = rs.getString("cod_tipo_cdp");
                String num_serie_cdp			                        = rs.getString("num_serie_cdp");
                String num_cdp					                        = rs.getString("num_cdp");
                String fec_emision				                        = rs.getString("fec_emision");
                String fec_venc_pag				                        = rs.getString("fec_venc_pag");
                String num_cpd_rang_final		                        = rs.getString("num_cpd_rang_final");
                String cod_tipo_doc_ident_proveedor	                    = rs.getString("cod_tipo_doc_ident_proveedor");
                String num_doc_identidad_proveedor	                    = rs.getString("num_doc_identidad_proveedor");
                String nom_razsocial_proveedor                          = rs.getString("nom_razsocial_proveedor");
                // new BigDecimal(String) throws on a SQL NULL. A NULL in this column, or in any
                // other amount read the same way, aborts the whole listing with ExceptionBD. Only
                // mto_tipo_cambio and the two mto_cambio_moneda columns tolerate NULL or empty.
                BigDecimal mto_bi_gravada_dg                            = new BigDecimal(rs.getString("mto_bi_gravada_dg"));
                BigDecimal mto_valor_adq_ng                             = new BigDecimal(rs.getString("mto_valor_adq_ng"));
                BigDecimal mto_isc                                      = new BigDecimal(rs.getString("mto_isc"));
                BigDecimal mto_icbp                                     = new BigDecimal(rs.getString("mto_icbp"));
                BigDecimal mto_otros_trib	                            = new BigDecimal(rs.getString("mto_otros_trib"));
                BigDecimal mto_total_cp			                        = new BigDecimal(rs.getString("mto_total_cp"));
                String cod_moneda				                        = rs.getString("cod_moneda");
                // A NULL or empty exchange rate becomes a null BigDecimal instead of failing the
                // parse.
                BigDecimal mto_tipo_cambio		                        = Util.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
                String cod_tipo_carga			                        = rs.getString("cod_tipo_carga");
                String cod_situacion			                        = rs.getString("cod_situacion");
                String cod_estado_comprobante	                        = rs.getString("cod_estado_comprobante");
                String ind_oper_gratuita		                        = rs.getString("ind_oper_gratuita");
                String cod_tipo_nota			                        = rs.getString("cod_tipo_nota");
                String ind_editable				                        = rs.getString("ind_editable");
                String per_peri_tributa			                        = rs.getString("per_peri_tributa");
                // getInt returns 0 for a SQL NULL, so a NULL count and a real 0 look the same
                // here. The same holds for ind_inclu_exclu_car, num_operacion and num_registro.
                Integer num_inconsistencias	                            = rs.getInt("num_inconsistencias");
                String ind_inf_incompleta		                        = rs.getString("ind_inf_incompleta");
                String ind_modificado_contribuyente		                = rs.getString("ind_modificado_contribuyente");
                String plazo_visualizacion		                        = rs.getString("plazo_visualizacion");
                String cod_ciiu					                        = rs.getString("cod_ciiu");
                String des_ciiu					                        = rs.getString("des_ciiu");
                // The filter binds this column as a string, but here it is read back as an int.
                Integer ind_inclu_exclu_car	                            = rs.getInt("ind_inclu_exclu_car");
                String ind_detraccion			                        = rs.getString("ind_detraccion");
                String porc_participacion		                        = rs.getString("porc_participacion");
                String cod_bbss					                        = rs.getString("cod_bbss");
                String cod_id_proyecto			                        = rs.getString("cod_id_proyecto");
                String ann_cdp					                        = rs.getString("ann_cdp");
                String cod_dep_aduanera			                        = rs.getString("cod_dep_aduanera");
                String ind_fuente_cp			                        = rs.getString("ind_fuente_cp");
                String lis_num_casilla			                        = rs.getString("lis_num_casilla");
                String por_tasa_retencion		                        = rs.getString("por_tasa_retencion");
                String num_ticket				                        = rs.getString("num_ticket");
                Integer num_operacion			                        = rs.getInt("num_operacion");
                Integer num_registro			                        = rs.getInt("num_registro");
                String nom_archivo				                        = rs.getString("nom_archivo");
                String des_mensaje				                        = rs.getString("des_mensaje");
                String ind_carga_tipo_cambio	                        = rs.getString("ind_carga_tipo_cambio");
                BigDecimal mto_cambio_moneda_extranjera	                = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_extranjera")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_extranjera"));
                BigDecimal mto_cambio_moneda_dolares	                = Util.isNullorEmptyString(rs.getString("mto_cambio_moneda_dolares")) ? null : new BigDecimal(rs.getString("mto_cambio_moneda_dolares"));
                BigDecimal mto_igv_dg			                        = new BigDecimal(rs.getString("mto_igv_dg"));
                BigDecimal mto_bi_gravada_dgng	                        = new BigDecimal(rs.getString("mto_bi_gravada_dgng"));
                BigDecimal mto_igv_dgng			                        = new BigDecimal(rs.getString("mto_igv_dgng"));
                BigDecimal mto_bi_gravada_dng	                        = new BigDecimal(rs.getString("mto_bi_gravada_dng"));
                BigDecimal mto_igv_dng			                        = new BigDecimal(rs.getString("mto_igv_dng"));
                BigDecimal mto_imb				                        = new BigDecimal(rs.getString("mto_imb"));
                BigDecimal por_tasa_igv			                        = new BigDecimal(rs.getString("por_tasa_igv"));
                String des_campo_libre_1		                        = rs.getString("des_campo_libre_1");
                String des_campo_libre_2		                        = rs.getString("des_campo_libre_2");
                String des_campo_libre_3		                        = rs.getString("des_campo_libre_3");
                String des_campo_libre_4		                        = rs.getString("des_campo_libre_4");
                String des_campo_libre_5		                        = rs.getString("des_campo_libre_5");
                String des_campo_libre_6		                        = rs.getString("des_campo_libre_6");
                String des_campo_libre_7		                        = rs.getString("des_campo_libre_7");
                String des_campo_libre_8		                        = rs.getString("des_campo_libre_8");
                String des_campo_libre_9		                        = rs.getString("des_campo_libre_9");
                String des_campo_libre_10		                        = rs.getString("des_campo_libre_10");
                String des_campo_libre_11		                        = rs.getString("des_campo_libre_11");
                String des_campo_libre_12		                        = rs.getString("des_campo_libre_12");
                String des_campo_libre_13		                        = rs.getString("des_campo_libre_13");
                String des_campo_libre_14		                        = rs.getString("des_campo_libre_14");
                String des_campo_libre_15		                        = rs.getString("des_campo_libre_15");
                String des_campo_libre_16		                        = rs.getString("des_campo_libre_16");
                String des_campo_libre_17		                        = rs.getString("des_campo_libre_17");
                String des_campo_libre_18		                        = rs.getString("des_campo_libre_18");
                String des_campo_libre_19		                        = rs.getString("des_campo_libre_19");
                String des_campo_libre_20		                        = rs.getString("des_campo_libre_20");
                String des_campo_libre_21		                        = rs.getString("des_campo_libre_21");
                String des_campo_libre_22		                        = rs.getString("des_campo_libre_22");
                String des_campo_libre_23		                        = rs.getString("des_campo_libre_23");
                String des_campo_libre_24		                        = rs.getString("des_campo_libre_24");
                String des_campo_libre_25		                        = rs.getString("des_campo_libre_25");
                String des_campo_libre_26		                        = rs.getString("des_campo_libre_26");
                String des_campo_libre_27		                        = rs.getString("des_campo_libre_27");
                String des_campo_libre_28		                        = rs.getString("des_campo_libre_28");
                String des_campo_libre_29		                        = rs.getString("des_campo_libre_29");
                String des_campo_libre_30		                        = rs.getString("des_campo_libre_30");
                String des_campo_libre_31		                        = rs.getString("des_campo_libre_31");
                String des_campo_libre_32		                        = rs.getString("des_campo_libre_32");
                String des_campo_libre_33		                        = rs.getString("des_campo_libre_33");
                String des_campo_libre_34		                        = rs.getString("des_campo_libre_34");
                String des_campo_libre_35		                        = rs.getString("des_campo_libre_35");
                String des_campo_libre_36		                        = rs.getString("des_campo_libre_36");
                String des_campo_libre_37		                        = rs.getString("des_campo_libre_37");
                String des_campo_libre_38		                        = rs.getString("des_campo_libre_38");
                String des_campo_libre_39		                        = rs.getString("des_campo_libre_39");
                String cod_usuregis				                        = rs.getString("cod_usuregis");
                String cod_usumodif				                        = rs.getString("cod_usumodif");
                String fec_regis			                            = rs.getString("fec_regis");
                String fec_modif			                            = rs.getString("fec_modif");
                // Some builder calls appear twice, for example cod_situacion, per_peri_tributa and
                // num_ticket. Each repeat passes the same local, so the built object is the same
                // either way.
                lista.add(
                    PropCompAct.builder()
                    .num_ruc(num_ruc)
                    .per_peri_tributa(per_peri_tributa)
                    .cod_car(cod_car)
                    .cod_libro(cod_libro)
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
                    .build()
                );
            }

            return lista;
        } catch (Exception e) {
            throw new ExceptionBD( getLoggerFallido("Insertando datos en la tabla ", "PROPCOMPACT"), e);
        }
    }

    /**
     * Splits a comma-separated list, trims each item, strips one pair of surrounding single quotes
     * and drops empty items. For example, " '01', 02 ,'',," gives ["01", "02"]. Quoted commas are
     * not respected: "'a,b'" yields "'a" and "b'". A null argument throws NullPointerException.
     */
    private static List<String> separarLista(String lista) {
        List<String> valores = new ArrayList<>();
        for (String valor : lista.split(",")) {
            String v = valor.trim();
            // The length check keeps a lone "'" from reaching substring(1, 0), which would throw
            // StringIndexOutOfBoundsException. A lone quote is kept as a value.
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            if (!v.isEmpty()) {
                valores.add(v);
            }
        }
        return valores;
    }

}
