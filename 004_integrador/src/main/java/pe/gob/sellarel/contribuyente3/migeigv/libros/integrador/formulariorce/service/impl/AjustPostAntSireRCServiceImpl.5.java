package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraAjusteApsireRCPag;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Builds posterior-adjustment records for the RCE from prior-period file rows. Each call handles
 * one row and appends at most one record.
 */
public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService {

    private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireRCServiceImpl.class);

    /**
     * Turns a row of prior-period adjustment data into a posterior adjustment
     * record, provided no parametric validation errors were found.
     */
    private void addAjusteAntSirePag(String[] fila, Integer numFila, List<CompAjustPostPagRCE> listaAjuste, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, List<DocuModCompAjustRCE> listaDocuModAjuste, String name) {
        try {
            List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
            List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0).collect(Collectors.toList());

            // Only parametric inconsistencies block the record. A row whose only errors are of
            // other types is still built and added.
            if (listErroresParametricas.isEmpty()) {
                int totalDatos = fila.length;
                // Rows with fewer than 42 fields are dropped without any error being recorded.
                // Indices 0 to 41 are read unconditionally, and anything from index 42 on is
                // optional.
                if (totalDatos >= 42) {
                    String per_peri_tributa = fila[0];
                    String des_cuo = fila[1];
                    String num_asiento = fila[2];

                    // Dates arrive as dd/MM/yyyy and are stored as yyyy-MM-dd. The same conversion
                    // is applied to fec_venc_pag and fec_dep_detraccion, but not to
                    // fec_emision_mod.
                    String fec_emision = Utilitario.convertFechaBD(fila[3], "dd/MM/yyyy", "yyyy-MM-dd");
                    String fec_venc_pag = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
                    String cod_tipo_cdp = fila[5];

                    String num_serie_cdp = fila[6];

                    // Empty numeric codes become null rather than 0, unlike the amounts below.
                    // Text that is not an integer throws, and the whole row is skipped.
                    Integer ann_duadsi = Util.isNullorEmptyString(fila[7]) ? null : Integer.parseInt(fila[7]);

                    String num_cdp = fila[8];
                    String num_cdp_rango_final = fila[9];

                    String cod_tipodocidentidad_proveedor = fila[10];
                    String num_docidentidad_proveedor = fila[11];
                    String nom_razonsocial_proveedor = fila[12];

                    // The CAR code uses the RUC of the logged-in user bean, while num_ruc below
                    // comes from IntegradorDesktopApp.numRuc. Both sources must hold the same
                    // taxpayer for the record to be consistent.
                    String cod_car = DataEstructuraAjusteApsireRCPag.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), cod_tipo_cdp, num_serie_cdp, num_cdp);

                    // An empty amount becomes BigDecimal.ZERO rather than null, so an empty cell
                    // and an explicit 0 produce the same record. Non-numeric text throws and ends
                    // up in the catch below.
                    BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[13]) ? BigDecimal.ZERO : new BigDecimal(fila[13]);

                    BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);

                    BigDecimal mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);

                    BigDecimal mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);

                    BigDecimal mto_bi_gravado_dng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);

                    BigDecimal mto_igv_ipm_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);

                    BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);

                    BigDecimal mto_isc = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);

                    BigDecimal mto_icbp = Util.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);

                    BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);

                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]);

                    String cod_moneda = fila[24];

                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[25]) ? BigDecimal.ZERO : new BigDecimal(fila[25]);

                    String fec_emision_mod = fila[26];
                    String tipo_cp_mod = fila[27];
                    String serie_cp_mod = fila[28];
                    String cod_duadsi = fila[29];
                    String num_cp_mod = fila[30];
                    String fec_dep_detraccion = Utilitario.convertFechaBD(fila[31], "dd/MM/yyyy", "yyyy-MM-dd");
                    String num_dep_detraccion = fila[32];
                    Integer cod_cp_reten = Util.isNullorEmptyString(fila[33]) ? null : Integer.parseInt(fila[33]);
                    Integer cod_clas_bienservc = Util.isNullorEmptyString(fila[34]) ? null : Integer.parseInt(fila[34]);

                    String cod_id_proyecto = fila[35];

                    Integer cod_error_1tc = Util.isNullorEmptyString(fila[36]) ? null : Integer.parseInt(fila[36]);
                    Integer cod_error_2nohab = Util.isNullorEmptyString(fila[37]) ? null : Integer.parseInt(fila[37]);
                    Integer cod_error_3renexon = Util.isNullorEmptyString(fila[38]) ? null : Integer.parseInt(fila[38]);
                    Integer cod_error_4provruc = Util.isNullorEmptyString(fila[39]) ? null : Integer.parseInt(fila[39]);
                    Integer cod_medio_pago = Util.isNullorEmptyString(fila[40]) ? null : Integer.parseInt(fila[40]);
                    Integer cod_estado_comp = Util.isNullorEmptyString(fila[41]) ? null : Integer.parseInt(fila[41]);

                    // Optional free fields map index n to des_campo_libre_(n-41) and are read only
                    // when the row has at least n+1 fields; otherwise they stay null. For example,
                    // a row of 45 fields fills des_campo_libre_1 to 3 and leaves 4 to 42 null.
                    // Fields past index 83 are ignored.
                    String des_campo_libre_1 = totalDatos >= 43 ? fila[42] : null;
                    String des_campo_libre_2 = totalDatos >= 44 ? fila[43] : null;
                    String des_campo_libre_3 = totalDatos >= 45 ? fila[44] : null;
                    String des_campo_libre_4 = totalDatos >= 46 ? fila[45] : null;
                    String des_campo_libre_5 = totalDatos >= 47 ? fila[46] : null;

                    String des_campo_libre_6 = totalDatos >= 48 ? fila[47] : null;
                    String des_campo_libre_7 = totalDatos >= 49 ? fila[48] : null;
                    String des_campo_libre_8 = totalDatos >= 50 ? fila[49] : null;
                    String des_campo_libre_9 = totalDatos >= 51 ? fila[50] : null;
                    String des_campo_libre_10 = totalDatos >= 52 ? fila[51] : null;

                    String des_campo_libre_11 = totalDatos >= 53 ? fila[52] : null;
                    String des_campo_libre_12 = totalDatos >= 54 ? fila[53] : null;
                    String des_campo_libre_13 = totalDatos >= 55 ? fila[54] : null;
                    String des_campo_libre_14 = totalDatos >= 56 ? fila[55] : null;
                    String des_campo_libre_15 = totalDatos >= 57 ? fila[56] : null;

                    String des_campo_libre_16 = totalDatos >= 58 ? fila[57] : null;
                    String des_campo_libre_17 = totalDatos >= 59 ? fila[58] : null;
                    String des_campo_libre_18 = totalDatos >= 60 ? fila[59] : null;
                    String des_campo_libre_19 = totalDatos >= 61 ? fila[60] : null;
                    String des_campo_libre_20 = totalDatos >= 62 ? fila[61] : null;

                    String des_campo_libre_21 = totalDatos >= 63 ? fila[62] : null;
                    String des_campo_libre_22 = totalDatos >= 64 ? fila[63] : null;
                    String des_campo_libre_23 = totalDatos >= 65 ? fila[64] : null;
                    String des_campo_libre_24 = totalDatos >= 66 ? fila[65] : null;
                    String des_campo_libre_25 = totalDatos >= 67 ? fila[66] : null;

                    String des_campo_libre_26 = totalDatos >= 68 ? fila[67] : null;
                    String des_campo_libre_27 = totalDatos >= 69 ? fila[68] : null;
                    String des_campo_libre_28 = totalDatos >= 70 ? fila[69] : null;
                    String des_campo_libre_29 = totalDatos >= 71 ? fila[70] : null;
                    String des_campo_libre_30 = totalDatos >= 72 ? fila[71] : null;

                    String des_campo_libre_31 = totalDatos >= 73 ? fila[72] : null;
                    String des_campo_libre_32 = totalDatos >= 74 ? fila[73] : null;
                    String des_campo_libre_33 = totalDatos >= 75 ? fila[74] : null;
                    String des_campo_libre_34 = totalDatos >= 76 ? fila[75] : null;
                    String des_campo_libre_35 = totalDatos >= 77 ? fila[76] : null;

                    String des_campo_libre_36 = totalDatos >= 78 ? fila[77] : null;
                    String des_campo_libre_37 = totalDatos >= 79 ? fila[78] : null;
                    String des_campo_libre_38 = totalDatos >= 80 ? fila[79] : null;
                    String des_campo_libre_39 = totalDatos >= 81 ? fila[80] : null;
                    String des_campo_libre_40 = totalDatos >= 82 ? fila[81] : null;

                    String des_campo_libre_41 = totalDatos >= 83 ? fila[82] : null;
                    String des_campo_libre_42 = totalDatos >= 84 ? fila[83] : null;

                    // The adjustment number is left empty here and is not filled from the row.
                    String num_ajuste_posterior = "";

                    String num_ruc = IntegradorDesktopApp.numRuc;
                    // These indicator and code values are fixed for every record built here and do
                    // not depend on the row.
                    String cod_libro = "080400";
                    String ind_propuesta_ajuste = "NO";
                    String ind_tipo_ajuste_posterior = "3";
                    String num_ticket = numTicket;

                    // num_operacion carries the row number passed by the caller, and num_registro
                    // always starts at 0.
                    Integer num_operacion = numFila;
                    Integer num_registro = 0;

                    String cod_tipo_carga = "2";
                    String cod_estado = "1";

                    // The IGV rate is not read from the row and is always stored as null.
                    BigDecimal por_tasa_igv = null;
                    // If the user bean is not set, this throws and the row is skipped through the
                    // catch below.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    // The timestamp is taken separately for each row, so records from one file can
                    // carry different registration times.
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    // The method returns nothing, and the result is only visible through this
                    // append to the caller's list. The list must be mutable.
                    listaAjuste.add(CompAjustPostPagRCE.builder()
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_libro(cod_libro)
                            .cod_car(cod_car)
                            .ind_propuesta_ajuste(ind_propuesta_ajuste)
                            .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga)
                            .cod_estado(cod_estado)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .num_cdp_rango_final(num_cdp_rango_final)
                            .cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
                            .num_docidentidad_proveedor(num_docidentidad_proveedor)
                            .nom_razonsocial_proveedor(nom_razonsocial_proveedor)
                            .cod_moneda(cod_moneda)
                            .por_tasa_igv(por_tasa_igv)
                            .des_cuo(des_cuo)
                            .num_asiento(num_asiento)
                            .ann_duadsi(ann_duadsi)
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .mto_igv_ipm_dgng(mto_igv_ipm_dgng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .cod_id_proyecto(cod_id_proyecto)
                            .cod_duadsi(cod_duadsi)
                            .fec_dep_detraccion(fec_dep_detraccion)
                            .num_dep_detraccion(num_dep_detraccion)
                            .cod_cp_reten(cod_cp_reten)
                            .cod_clas_bienservc(cod_clas_bienservc)
                            .cod_error_1tc(cod_error_1tc)
                            .cod_error_2nohab(cod_error_2nohab)
                            .cod_error_3renexon(cod_error_3renexon)
                            .cod_error_4provruc(cod_error_4provruc)
                            .cod_medio_pago(cod_medio_pago)
                            .cod_estado_comp(cod_estado_comp)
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
                            .des_campo_libre_40(des_campo_libre_40)
                            .des_campo_libre_41(des_campo_libre_41)
                            .des_campo_libre_42(des_campo_libre_42)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build());

                }
            }

        } catch (Exception e) {
            // Any exception in the row is logged and swallowed, including a bad number, a bad date
            // or a missing user bean. Examples are NumberFormatException from Integer.parseInt or
            // new BigDecimal, or NullPointerException from an unset user. The row is then not
            // added and no entry goes into listErrores, so the caller sees only a shorter
            // listaAjuste.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }


}
