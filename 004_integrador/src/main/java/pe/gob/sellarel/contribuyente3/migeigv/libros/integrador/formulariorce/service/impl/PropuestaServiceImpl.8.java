package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Turns parsed rows of an uploaded complementary purchases file into proposal records. Each
 * accepted row also produces its modified-document entries.
 */
public class PropuestaServiceImpl implements PropuestaService {

    private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);

    /**
     * Each service instance creates its own GeneralServiceImpl, which is used here only to build
     * the CAR code.
     */
    private GeneralService generalService = new GeneralServiceImpl();

    /**
     * Builds a complementary proposal record from a parsed row, adds it to the proposal list
     * and then hands the row to the document-modification step.
     */
    @SuppressWarnings("Duplicates")
    private void addPropuestaComplementario(String[] fila, Integer numFila, List<PropCompAct> listaPropuesta, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, List<DocModPropAct> listaDocuMod, String nomArchivo){
        try {
            // Rows with any parametric inconsistency are dropped without a record; every other
            // inconsistency type is only counted later as num_inconsistencias.
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
            List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0).collect(Collectors.toList());
            if (listErroresParametricas.isEmpty()) {
                int totalDatos = fila.length;
                // The highest fixed index read below is fila[36], so a row needs at least 37
                // columns. Shorter rows are skipped silently, with no error added and no record
                // built.
                if(totalDatos >= 37) {
                    // The taxpayer RUC comes from application-wide state, not from the row. Column
                    // 1 of the file is never read here.
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String per_peri_tributa = fila[2];
                    String num_doc_identidad = fila[12];
                    String cod_libro = "080400";
                    String cod_tipo_cdp = fila[6];// 7 COD_TIPO_CDP
                    String num_serie_cdp = fila[7];// 8 NUM_SERIE_CDP
                    String num_cdp = fila[9]; // 10
                    // The key is built from the counterpart's identity document, the voucher type,
                    // the series and the number, in that order. Changing any of these four columns
                    // changes the key.
                    String cod_car = generalService.generarCodCar(num_doc_identidad, cod_tipo_cdp, num_serie_cdp, num_cdp);
                    String num_ticket = numTicket;
                    Integer num_operacion = 0;
                    Integer num_registro = 0;
                    String cod_tipo_carga = String.valueOf(2);;
                    Integer codTipoCarga = Integer.parseInt("2");
                    String cod_situacion = "1";
                    // The input date is day/month/year text, and it is stored as year-month-day
                    // text for the database. Columns 5 and 6 of the file map to indices 4 and 5.
                    String fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd"); // 5
                    String fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd"); // 6


                    // Unlike the amounts, a blank final range number is stored as null, not as an
                    // empty string or zero.
                    String num_cpd_rang_final = Util.isNullorEmptyString(fila[10]) ? null : fila[10];
                    String cod_tipo_doc_ident = fila[11];
                    String nom_razsocial_clien = fila[13];
                    // Blank amount columns default to zero so the record always carries numeric
                    // amounts. Text that is not a valid number throws and drops the whole row
                    // through the catch below.
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                    BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);

                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
                    BigDecimal mto_isc = Util.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);
                    BigDecimal mto_icbp = Util.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);
                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]);
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
                    String cod_moneda = fila[25];
                    String tipo_cambio = fila[26];
                    BigDecimal mto_tipo_cambio = null;
                    String ind_carga_tipo_cambio = null;
                    // A blank exchange rate leaves both the amount and its load indicator null. A
                    // non-blank value sets the amount and marks the indicator as "3" together, so
                    // the two are always null or set as a pair.
                    if (tipo_cambio != null) {
                        mto_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : new BigDecimal(tipo_cambio);
                        ind_carga_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : "3";
                    }
                    String cod_estado_comprobante = "1";
                    String ind_editable = "1";
                    String des_mensaje = "";
                    String codTipoDocIdentidadEmisor = "";
                    String ann_cdp = fila[8];
                    String cod_dep_aduanera = fila[30];
                    String cod_bbss = fila[32];
                    String cod_id_proyecto = fila[33];
                    String porc_participacion = fila[34];
                    String num_car_indie = fila[36];
                    String ind_detraccion = null;
                    String cod_tipo_nota = null;
                    String cod_estado_cdp = "1";
                    // Only the non-parametric inconsistencies reach this point, because any
                    // parametric one stops the row above.
                    Integer num_inc_cal = listErroresFuncionesCalculadas.size();
                    Integer ind_inclu_exclu_car = Integer.parseInt("2");
                    String ind_propuesta = "2";
                    String ind_fuente_cp = "2";
                    String ind_inf_incompleta = null;
                    String ind_modificado_contribuyente = "2";
                    String plazo_visualizacion = null;
                    String cod_ciiu = "";
                    String des_ciiu = "";
                    BigDecimal mto_imb = Util.isNullorEmptyString(fila[35]) ? BigDecimal.ZERO : new BigDecimal(fila[35]);
                    String archivos = nomArchivo;
                    BigDecimal por_tasa_igv = BigDecimal.ZERO;
                    // The rate is derived from the three taxable-base and IGV pairs after the
                    // empty-to-zero defaulting, so blank amount columns take part as "0".
                    por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0 , 0 ,mto_bi_gravado_dg.toString(),
                            mto_bi_gravado_dgng.toString() , mto_bi_gravado_dng.toString(),mto_igv_ipm_dg.toString(),
                            mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);
                    // The rate from the functional check is scaled to a percentage with two
                    // decimals, rounded half-up. For example, 0.18 becomes 18.00 and 0.123456
                    // becomes 12.35.
                    por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
                    // Columns past the 37 fixed ones are optional free fields. Column position n
                    // (1-based) fills des_campo_libre_(n-37). For example, a 38-column row sets
                    // only des_campo_libre_1 = fila[37], and the rest stay null. At most 39 free
                    // fields are read; any columns beyond index 75 are ignored.
                    String des_campo_libre_1 = totalDatos >= 38 ? fila[37] : null;
                    String des_campo_libre_2 = totalDatos >= 39 ? fila[38] : null;
                    String des_campo_libre_3 = totalDatos >= 40 ? fila[39] : null;
                    String des_campo_libre_4 = totalDatos >= 41 ? fila[40] : null;
                    String des_campo_libre_5 = totalDatos >= 42 ? fila[41] : null;
                    String des_campo_libre_6 = totalDatos >= 43 ? fila[42] : null;
                    String des_campo_libre_7 = totalDatos >= 44 ? fila[43] : null;
                    String des_campo_libre_8 = totalDatos >= 45 ? fila[44] : null;
                    String des_campo_libre_9 = totalDatos >= 46 ? fila[45] : null;
                    String des_campo_libre_10 = totalDatos >= 47 ? fila[46] : null;
                    String des_campo_libre_11 = totalDatos >= 48 ? fila[47] : null;
                    String des_campo_libre_12 = totalDatos >= 49 ? fila[48] : null;
                    String des_campo_libre_13 = totalDatos >= 50 ? fila[49] : null;
                    String des_campo_libre_14 = totalDatos >= 51 ? fila[50] : null;
                    String des_campo_libre_15 = totalDatos >= 52 ? fila[51] : null;
                    String des_campo_libre_16 = totalDatos >= 53 ? fila[52] : null;
                    String des_campo_libre_17 = totalDatos >= 54 ? fila[53] : null;
                    String des_campo_libre_18 = totalDatos >= 55 ? fila[54] : null;
                    String des_campo_libre_19 = totalDatos >= 56 ? fila[55] : null;
                    String des_campo_libre_20 = totalDatos >= 57 ? fila[56] : null;
                    String des_campo_libre_21 = totalDatos >= 58 ? fila[57] : null;
                    String des_campo_libre_22 = totalDatos >= 59 ? fila[58] : null;
                    String des_campo_libre_23 = totalDatos >= 60 ? fila[59] : null;
                    String des_campo_libre_24 = totalDatos >= 61 ? fila[60] : null;
                    String des_campo_libre_25 = totalDatos >= 62 ? fila[61] : null;
                    String des_campo_libre_26 = totalDatos >= 63 ? fila[62] : null;
                    String des_campo_libre_27 = totalDatos >= 64 ? fila[63] : null;
                    String des_campo_libre_28 = totalDatos >= 65 ? fila[64] : null;
                    String des_campo_libre_29 = totalDatos >= 66 ? fila[65] : null;
                    String des_campo_libre_30 = totalDatos >= 67 ? fila[66] : null;
                    String des_campo_libre_31 = totalDatos >= 68 ? fila[67] : null;
                    String des_campo_libre_32 = totalDatos >= 69 ? fila[68] : null;
                    String des_campo_libre_33 = totalDatos >= 70 ? fila[69] : null;
                    String des_campo_libre_34 = totalDatos >= 71 ? fila[70] : null;
                    String des_campo_libre_35 = totalDatos >= 72 ? fila[71] : null;
                    String des_campo_libre_36 = totalDatos >= 73 ? fila[72] : null;
                    String des_campo_libre_37 = totalDatos >= 74 ? fila[73] : null;
                    String des_campo_libre_38 = totalDatos >= 75 ? fila[74] : null;
                    String des_campo_libre_39 = totalDatos >= 76 ? fila[75] : null;
                    // This requires a logged-in user in the application state. If it is absent,
                    // the call fails and the catch drops the row.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    // The registration timestamp is taken once per row, at build time, as a
                    // 24-hour year-month-day hour:minute:second string.
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    PropCompAct cp = PropCompAct.builder()
                            .num_ruc(num_ruc)
                            .cod_libro(cod_libro)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga)
                            .cod_situacion(cod_situacion)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .num_cpd_rang_final(num_cpd_rang_final)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident)
                            .num_doc_identidad_proveedor(num_doc_identidad)
                            .nom_razsocial_proveedor(nom_razsocial_clien)
                            .mto_bi_gravada_dg(mto_bi_gravado_dg)
                            .mto_igv_dg(mto_igv_ipm_dg)
                            .mto_bi_gravada_dgng(mto_bi_gravado_dgng)
                            .mto_igv_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravado_dng)
                            .mto_igv_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .cod_moneda(cod_moneda)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .ind_editable(ind_editable)
                            .des_mensaje(des_mensaje)
                            .ann_cdp(ann_cdp)
                            .cod_dep_aduanera(cod_dep_aduanera)
                            .cod_bbss(cod_bbss)
                            .cod_id_proyecto(cod_id_proyecto)
                            .porc_participacion(porc_participacion)
                            .ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota)
                            .num_inconsistencias(num_inc_cal)
                            .ind_inclu_exclu_car(ind_inclu_exclu_car)
                            .ind_fuente_cp(ind_fuente_cp)
                            .ind_inf_incompleta(ind_inf_incompleta)
                            .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .ind_modificado_contribuyente(ind_modificado_contribuyente)
                            .plazo_visualizacion(plazo_visualizacion)
                            .cod_ciiu(cod_ciiu)
                            .des_ciiu(des_ciiu)
                            .mto_imb(mto_imb)
  							.nom_archivo(archivos)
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
                            .fec_regis(fec_regis)
                            .build();
                    // The record is added before the document-modification step runs. If
                    // addDocuModPropRvi throws, the proposal stays in the list but has no matching
                    // document entries.
                    listaPropuesta.add(cp);
                    addDocuModPropRvi(fila, listaDocuMod, cp);
                }
            }
        }catch (Exception e){
            // Any exception while parsing or building is only logged here. The caller gets no
            // signal, and the row is simply missing from listaPropuesta. A non-numeric amount or
            // exchange rate ends up here.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }
}
