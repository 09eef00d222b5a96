package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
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
 * Converts validated purchase-register file rows into proposal entities and their modification
 * documents. It appends to lists owned by the caller and never clears them.
 */
public class PropuestaServiceImpl implements PropuestaService {
    private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);
    /**
     * A new GeneralServiceImpl is created for each instance of this service and used here for the
     * CAR code.
     */
    private GeneralService generalService = new GeneralServiceImpl();

    /**
     * Se agrega registros de propuesta y documento de modificacion
     * de las filas cumplan parámetricas
     * @param fila arreglo identificador de registro
     * @param numFila entero numero fila actual
     * @param listaPropuesta List<CompLibroRCE> que agrupa entidades compras
     * @param listErrores Lista de errores
     * @param numTicket String numero de ticket
     * @param nomArchivo String nombre del archivo a almacenar en BD
     * */
    private void addPropuestaReemplazar(String[] fila, Integer numFila, List<CompLibroRCE> listaPropuesta,
                                        List<DocuModLibRCE> docuMod, List<ValidacionErrores.DetalleValidaciones> listErrores,
                                        String numTicket, String nomArchivo) {
        // Any exception while building the row is logged and swallowed, so the caller continues
        // with the next row. A failing row simply does not appear in listaPropuesta or docuMod,
        // and no entry is added to listErrores.
        try {
            // Obtiene listado de errores de las parametricas
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
                    .filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
            // Obtiene listado de errores diferentes a los de parametricas, ie: las funciones calculadas y no calculadas
            List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream()
                    .filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0).collect(Collectors.toList());


            // Si no tiene observaciones de parametricas
            if (listErroresParametricas.isEmpty()) {
                int totalDatos = fila.length;
                // Columns 0 to 36 are read unconditionally, so a row needs at least 37 columns. A
                // shorter row is skipped silently: nothing is added to either list and no error is
                // recorded.
                if (totalDatos >= 37) {
                    /*PROPUESTA*/
                    // Datos

                    String num_doc_identidad_proveedor = fila[12];
                    // The RUC comes from application-wide state, not from the row, so every
                    // proposal built here belongs to the currently loaded taxpayer.
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String cod_libro = "080400";
                    String cod_tipo_regist = "1";
                    String num_ajuste_posterior = "";
                    // COD_CAR
                    String cod_car = generalService.generarCodCar(num_doc_identidad_proveedor,
                                                                fila[6],
                                                                fila[7],
                                                                fila[9]);
                    String cod_tipo_cdp = fila[6];
                    String num_serie_cdp = fila[7];
                    String num_cdp = fila[9];
                    // Both dates arrive as dd/MM/yyyy and are stored as yyyy-MM-dd. For example,
                    // 05/03/2024 is stored as 2024-03-05.
                    String fec_emision = Utilitario.convertFechaBD(fila[4],
                                                                    "dd/MM/yyyy", "yyyy-MM-dd");
                    String fec_venc_pag = Utilitario.convertFechaBD(fila[5],
                                                                    "dd/MM/yyyy", "yyyy-MM-dd");
                    String num_cpd_rang_final = fila[10];
                    String cod_tipo_doc_ident_proveedor = fila[11];
                    String nom_razsocial_proveedor = fila[13];
                    String cod_tipo_carga = String.valueOf("2");
                    String cod_situacion = "1";
                    String cod_moneda = fila[25];
                    String cod_estado_comprobante = "1";
                    String ind_oper_gratuita = "";
                    String cod_tipo_nota = null;
                    String ind_editable = "1";
                    String per_peri_tributa = fila[2];
                    // Only non-parametric errors count as inconsistencies. Parametric errors never
                    // reach this point, because their presence stops the row from being added at
                    // all.
                    Integer num_inconsistencias = listErroresFuncionesCalculadas.size();
                    String ind_inf_incompleta = null;
                    String ind_modificado_contribuyente = "2";
                    String plazo_visualizacion = null;
                    String ind_detraccion = null;
                    String cod_ciiu = "";
                    String des_ciiu = "";
                    String porc_participacion = fila[34];

                    // Codigo bien o servicio sujeto a detraccion
                    String cod_bbss = fila[32];
                    String cod_id_proyecto = fila[33];
                    String ann_cdp = fila[8];
                    String cod_dep_aduanera = fila[30];
                    String ind_fuente_cp = "2";
                    String list_cod_inconsistencias = "";
                    String lis_num_casilla = "";
                    String por_tasa_retencion = "";

                    String num_ticket = numTicket;
                    Integer num_operacion = 0;
                    Integer num_registro = 0;
                    String nom_archivo = nomArchivo;
                    String des_mensaje = "";

                    // Datos nulos
                    BigDecimal mto_cambio_moneda_extranjera = null;
                    BigDecimal mto_cambio_moneda_dolares = null;
                    // Tipo de Cambio
                    String tipo_cambio = fila[26];
                    BigDecimal mto_tipo_cambio = null;
                    String ind_carga_tipo_cambio = null;
                    // A null exchange-rate column leaves both the rate and its load indicator
                    // null. An empty string does the same through isNullorEmptyString. Only a
                    // non-empty value sets the indicator to "3". A non-numeric value makes the
                    // BigDecimal constructor throw, and the whole row is dropped by the catch
                    // below.
                    if (tipo_cambio != null) {
                        mto_tipo_cambio = Util.isNullorEmptyString(tipo_cambio)? null : new BigDecimal(tipo_cambio);
                        ind_carga_tipo_cambio = (Util.isNullorEmptyString(tipo_cambio))? null : "3";
                    }

                    // Datos
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[14])? BigDecimal.ZERO : new BigDecimal(fila[14]);
                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[15])? BigDecimal.ZERO : new BigDecimal(fila[15]);
                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[16])? BigDecimal.ZERO : new BigDecimal(fila[16]);
                    BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[17])? BigDecimal.ZERO : new BigDecimal(fila[17]);
                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(fila[18])? BigDecimal.ZERO : new BigDecimal(fila[18]);
                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(fila[19])? BigDecimal.ZERO : new BigDecimal(fila[19]);
                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(fila[20])? BigDecimal.ZERO : new BigDecimal(fila[20]);
                    BigDecimal mto_icbp = Util.isNullorEmptyString(fila[22])? BigDecimal.ZERO : new BigDecimal(fila[22]);
                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[23])? BigDecimal.ZERO : new BigDecimal(fila[23]);
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[24])? BigDecimal.ZERO : new BigDecimal(fila[24]);
                    BigDecimal mto_isc = Util.isNullorEmptyString(fila[21])? BigDecimal.ZERO : new BigDecimal(fila[21]);
                    BigDecimal mto_imb = Util.isNullorEmptyString(fila[35])? BigDecimal.ZERO : new BigDecimal(fila[35]);
                    // Tasa IGV
                    BigDecimal por_tasa_igv = BigDecimal.ZERO;
                    // The IGV rate is derived from the three taxed base/IGV pairs after blanks
                    // have been turned into zero. Each amount is passed back as text through
                    // BigDecimal.toString, so a zero column arrives as "0", never as an empty
                    // string.
                    por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravado_dg.toString(),
                            mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(),
                            mto_igv_ipm_dg.toString(), mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(),
                            null, true);
                    // The rate from validacionFuncional_346 is a fraction; multiplying by 100 and
                    // rounding HALF_UP to two decimals stores a percentage. For example, 0.18
                    // becomes 18.00 and 0.105 becomes 10.50.
                    por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);

                    // Si tiene columnas campos libre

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

                    // The registering user and timestamp are taken per row at build time. Rows
                    // from the same file may therefore carry slightly different fec_regis values.
                    // usuarioBean and its inner object must already be set, otherwise the row
                    // fails and is dropped by the catch.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    CompLibroRCE entidad = CompLibroRCE.builder().num_ruc(num_ruc).cod_libro(cod_libro).cod_tipo_regist(cod_tipo_regist)
                            .num_ajuste_posterior(num_ajuste_posterior).per_peri_tributa(per_peri_tributa).cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).num_ticket(num_ticket).num_operacion(num_operacion).num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga).cod_situacion(cod_situacion).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
                            .num_cpd_rang_final(num_cpd_rang_final).cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_identidad_proveedor(num_doc_identidad_proveedor).nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .mto_bi_gravada_dg(mto_bi_gravado_dg).mto_igv_dg(mto_igv_ipm_dg).ind_oper_gratuita(ind_oper_gratuita)
                            .list_cod_inconsistencias(list_cod_inconsistencias).lis_num_casilla(lis_num_casilla).por_tasa_retencion(por_tasa_retencion)
                            .por_tasa_igv(por_tasa_igv)
                            .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera).mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                            .mto_bi_gravada_dgng(mto_bi_gravado_dgng).mto_igv_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravado_dng).mto_igv_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp)
                            .cod_moneda(cod_moneda).mto_tipo_cambio(mto_tipo_cambio).cod_estado_comprobante(cod_estado_comprobante)
                            .ind_editable(ind_editable).des_mensaje(des_mensaje)
                            .ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera).cod_bbss(cod_bbss).cod_id_proyecto(cod_id_proyecto)
                            .porc_participacion(porc_participacion).ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota).num_inconsistencias(num_inconsistencias)
                            .ind_fuente_cp(ind_fuente_cp).ind_inf_incompleta(ind_inf_incompleta).ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .ind_modificado_contribuyente(ind_modificado_contribuyente).plazo_visualizacion(plazo_visualizacion)
                            .cod_ciiu(cod_ciiu).des_ciiu(des_ciiu).mto_imb(mto_imb).nom_archivo(nom_archivo).des_campo_libre_1(des_campo_libre_1)
                            .des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)
                            .des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5)
                            .des_campo_libre_6(des_campo_libre_6).des_campo_libre_7(des_campo_libre_7)
                            .des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9)
                            .des_campo_libre_10(des_campo_libre_10).des_campo_libre_11(des_campo_libre_11)
                            .des_campo_libre_12(des_campo_libre_12).des_campo_libre_13(des_campo_libre_13)
                            .des_campo_libre_14(des_campo_libre_14).des_campo_libre_15(des_campo_libre_15)
                            .des_campo_libre_16(des_campo_libre_16).des_campo_libre_17(des_campo_libre_17)
                            .des_campo_libre_18(des_campo_libre_18).des_campo_libre_19(des_campo_libre_19)
                            .des_campo_libre_20(des_campo_libre_20).des_campo_libre_21(des_campo_libre_21)
                            .des_campo_libre_22(des_campo_libre_22).des_campo_libre_23(des_campo_libre_23)
                            .des_campo_libre_24(des_campo_libre_24).des_campo_libre_25(des_campo_libre_25)
                            .des_campo_libre_26(des_campo_libre_26).des_campo_libre_27(des_campo_libre_27)
                            .des_campo_libre_28(des_campo_libre_28).des_campo_libre_29(des_campo_libre_29)
                            .des_campo_libre_30(des_campo_libre_30).des_campo_libre_31(des_campo_libre_31)
                            .des_campo_libre_32(des_campo_libre_32).des_campo_libre_33(des_campo_libre_33)
                            .des_campo_libre_34(des_campo_libre_34).des_campo_libre_35(des_campo_libre_35)
                            .des_campo_libre_36(des_campo_libre_36).des_campo_libre_37(des_campo_libre_37)
                            .des_campo_libre_38(des_campo_libre_38).des_campo_libre_39(des_campo_libre_39)
                            .cod_usuregis(cod_usuregis).fec_regis(fec_regis)
                            .build();

                    // The entity is added to the proposal list before its modification document is
                    // built. If addDocuModLib throws, the proposal stays in the list without a
                    // matching document.
                    listaPropuesta.add(entidad);

                    /*DOCUMENTO DE MODIFICACION DE LIBRO*/
                    this.addDocuModLib(fila, docuMod, entidad);
                }
            }

        } catch (Exception e) {
            // Only the message is logged. The stack trace goes to standard error.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }

    }


}
