package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PreliminarRCEServiceImpl implements PreliminarRCEService {

    private static final Logger LOGGER = Logger.getLogger(PreliminarRCEServiceImpl.class);
    private GeneralService generalService = new GeneralServiceImpl();

    /**
     * Turns one parsed row of the purchases file into a CompLibroRCE proposal and adds it to
     * listaPropuesta. The row is added only when no parametric error was reported for it and it
     * has at least 37 columns. Any failure is logged and the row is skipped, so the caller learns
     * of a dropped row only by its absence from the list.
     */
    private void addPropuestaPreliminar(String[] fila, Integer numFila, List<CompLibroRCE> listaPropuesta, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nomArchivo) {
        try {
            // Errors are split by type. Parametric ones decide whether the row is kept, and the
            // rest are only counted. This split relies on every error having a non-null type,
            // since the second filter calls compareTo on it.
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(
                    det -> det.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA
            ).collect(Collectors.toList());

            List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(
                    det -> det.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0
            ).collect(Collectors.toList());

            // A single parametric inconsistency drops the whole row with no message here. Other
            // inconsistencies do not block the row; they are only counted in num_inconsistencias.
            if (listErroresParametricas.isEmpty()) {
                int totalDatos = fila.length;
                // Rows shorter than 37 columns are skipped silently, because indexes up to
                // fila[35] are read below without further length checks.
                if (totalDatos >= 37) {
                    String num_doc_identidad_proveedor = fila[12];
                    // Taken from static application state, so a proposal always carries the RUC of
                    // the current session, not any value from the row.
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String cod_libro = "080400";
                    String cod_tipo_regist = "1";
                    String num_ajuste_posterior = "";

                    // The code is built from the supplier's document number and columns 6, 7 and
                    // 9, the same values stored below as cod_tipo_cdp, num_serie_cdp and num_cdp.
                    // If those column positions change, this call must change with them.
                    String cod_car = generalService.generarCodCar(num_doc_identidad_proveedor, fila[6], fila[7], fila[9]);

                    String cod_tipo_cdp = fila[6];
                    String num_serie_cdp = fila[7];
                    String num_cdp = fila[9];
                    // Dates arrive as dd/MM/yyyy and are stored as yyyy-MM-dd. Both the due date
                    // and the issue date go through the same conversion.
                    String fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
                    String fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
                    String num_cpd_rang_final = fila[10];
                    String cod_tipo_doc_ident_proveedor = fila[11];
                    String nom_razsocial_proveedor = fila[13];
                    String cod_tipo_carga = String.valueOf(2);
                    String cod_situacion = "1";
                    String cod_moneda = fila[25];
                    String cod_estado_comprobante = "1";
                    String ind_oper_gratuita = "";
                    String cod_tipo_nota = null;
                    String ind_editable = "1";
                    String per_peri_tributa = fila[2];
                    // Counts only the non-parametric errors, because at this point the parametric
                    // list is known to be empty.
                    Integer num_inconsistencias = listErroresFuncionesCalculadas.size();
                    String ind_inf_incompleta = null;
                    String ind_modificado_contribuyente = "2";
                    String plazo_visualizacion = null;
                    String ind_detraccion = null;
                    String cod_ciiu = null;
                    String des_ciiu = "";
                    String porc_participacion = fila[34];
                    String cod_bbss = fila[32];
                    String cod_id_proyecto = fila[33];
                    String ann_cdp = fila[8];
                    String cod_dep_aduanera = fila[30];
                    String ind_fuente_cp = "2";
                    String list_cod_inconsistencias = "";
                    String lis_num_casilla = "";
                    String por_tasa_retencion = "";
                    String num_ticket = numTicket;
                    // The caller's row number is kept as the operation number so the proposal can
                    // be traced back to its source line. num_registro is always 0 here.
                    Integer num_operacion = numFila;
                    Integer num_registro = 0;
                    String nom_archivo = nomArchivo;
                    String des_mensaje = "";
                    String ind_carga_tipo_cambio = "3";

                    // Both foreign-currency conversion amounts are left null for file-loaded
                    // proposals.
                    BigDecimal mto_cambio_moneda_extranjera = null;
                    BigDecimal mto_cambio_moneda_dolares = null;


                    // Unlike the amounts, a blank exchange rate stays null rather than zero, so
                    // callers must handle a missing rate.
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[26]) ? null : new BigDecimal(fila[26]);

                    // A blank amount defaults to zero, but non-numeric text makes the BigDecimal
                    // constructor throw. The catch below then drops the whole row.
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                    BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);

                    BigDecimal mto_icbp = Util.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);
                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]);
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);

                    // The ISC amount is read from column 21, which lies between the non-taxed
                    // value at 20 and the ICBP amount at 22.
                    BigDecimal mto_isc = Util.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);

                    // Column 35 is the last fixed column read; column 36 is never read, although
                    // it is required by the 37-column check.
                    BigDecimal mto_imb = Util.isNullorEmptyString(fila[35]) ? BigDecimal.ZERO : new BigDecimal(fila[35]);


                    // IGV rate derived from the taxable bases and IGV amounts, expressed as a percentage
                    BigDecimal por_tasa_igv = BigDecimal.ZERO;
                    // The result is treated as a fraction and turned into a percentage with two
                    // decimals, rounding half up. For example, 0.18 becomes 18.00 and 0.18005
                    // becomes 18.01. The amounts are passed as strings, so blank columns reach it
                    // as "0" after the zero defaults above.
                    por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0,
                            mto_bi_gravado_dg.toString(), mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
                            mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);
                    por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);


                    // Optional free fields follow the 37 fixed columns
                    String des_campo_libre_1 = totalDatos >= 38 ? fila[37] : null;
                    // Free field n sits at index 36 + n and is set only when the row has at least
                    // 37 + n columns. For example, a 40-column row fills fields 1 to 3 and leaves
                    // 4 to 39 null. Columns past index 75 are ignored.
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


                    // The registering and modifying users are both the logged-in SOL user, because
                    // a new proposal has no separate modifier yet.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    // Each timestamp comes from its own new Date, so fec_regis and fec_modif can
                    // differ by a few milliseconds if formatting keeps that precision.
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    // Every field is set from the locals above. Values the file does not supply
                    // keep the fixed codes or empty strings assigned earlier, and some are
                    // deliberately null rather than empty.
                    CompLibroRCE entidad = CompLibroRCE.builder()
                            .num_ruc(num_ruc).cod_libro(cod_libro).cod_tipo_regist(cod_tipo_regist)
                            .num_ajuste_posterior(num_ajuste_posterior).per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
                            .num_ticket(num_ticket).num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga).cod_situacion(cod_situacion)
                            .fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor).num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                            .nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .mto_bi_gravada_dg(mto_bi_gravado_dg).mto_igv_dg(mto_igv_ipm_dg)
                            .ind_oper_gratuita(ind_oper_gratuita)
                            .list_cod_inconsistencias(list_cod_inconsistencias).lis_num_casilla(lis_num_casilla).por_tasa_retencion(por_tasa_retencion)
                            .por_tasa_igv(por_tasa_igv)
                            .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                            .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                            .mto_bi_gravada_dgng(mto_bi_gravado_dgng).mto_igv_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravado_dng).mto_igv_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp)
                            .cod_moneda(cod_moneda).mto_tipo_cambio(mto_tipo_cambio)
                            .cod_estado_comprobante(cod_estado_comprobante).ind_editable(ind_editable)
                            .des_mensaje(des_mensaje).ann_cdp(ann_cdp)
                            .cod_dep_aduanera(cod_dep_aduanera).cod_bbss(cod_bbss)
                            .cod_id_proyecto(cod_id_proyecto).porc_participacion(porc_participacion)
                            .ind_detraccion(ind_detraccion).cod_tipo_nota(cod_tipo_nota)
                            .num_inconsistencias(num_inconsistencias).ind_fuente_cp(ind_fuente_cp)
                            .ind_inf_incompleta(ind_inf_incompleta).ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .ind_modificado_contribuyente(ind_modificado_contribuyente).plazo_visualizacion(plazo_visualizacion)
                            .cod_ciiu(cod_ciiu).des_ciiu(des_ciiu).mto_imb(mto_imb)
                            .nom_archivo(nom_archivo)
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
                            .cod_usuregis(cod_usuregis).fec_regis(fec_regis)
                            .cod_usumodif(cod_usumodif).fec_modif(fec_modif)
                            .build();

                    // The caller's list is changed in place. The row is appended only after every
                    // parse above has succeeded, so a partly built entity is never added.
                    listaPropuesta.add(entidad);
                }
            }
        } catch (Exception exception) {
            // Any exception, including a bad number or date, ends up here. Only the message is
            // logged, and the row is left out of listaPropuesta.
            LOGGER.error(exception.getMessage());
            exception.printStackTrace();
        }
    }
}
