package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Service that turns positional text rows into RCE entity objects. Rows arrive as String arrays
 * and each field is read by fixed index, so the column order of the input must match the indices
 * used here exactly.
 */
public class PreliminarRCEServiceImpl implements PreliminarRCEService {

    /**
     * The DAO is created once per service instance through the persistence factory. Every call on
     * this instance shares it.
     */
    private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();

    @Override
    public boolean migrarComprobantesLibros(List<String[]> INFO) throws Exception {
        try {

            List<CompLibroRCE> liscompLibroRCE = new ArrayList<>();
            List<DocuModLibRCE> listDocMod = new ArrayList<>();

            if(!INFO.isEmpty()) {

                // All deletes and bulk inserts use the period held in
                // ConstantesFormulario.PERIODO, not the per_peri_tributa values read from each
                // row.
                String periodo = ConstantesFormulario.PERIODO;
                // The existing data for the period is removed before the new rows are parsed. If
                // any row then fails to parse, the exception propagates after these deletes have
                // run and before the inserts at the end of the loop. Callers must be ready for the
                // period to be left without rows in that case.
                preliminarDAO.eliminarTodoCasillaCP(periodo);
                // The same period value is passed for all six arguments of this delete.
                preliminarDAO.eliminarDocModporCar(periodo,periodo,periodo,periodo,periodo,periodo);

                for (String[] dato : INFO) {

                    String idRegistrosLibros = dato[0];

                    String cod_tipo_regist = "";
                    String num_ajuste_posterior = "";

                    // This is a linear search over the cached header list for each row, taking the
                    // first header whose id equals column 0. When no header matches,
                    // cod_tipo_regist and num_ajuste_posterior stay as empty strings, not null.
                    // Both the voucher and the modified-document record then carry those empty
                    // strings.
                    CabRegLbroRCE cabLibro = ConstantesFormulario.LIST_CAB_REG_LIBRO_RCE.stream().filter(p -> p.getId().equals(idRegistrosLibros)).findFirst().orElse(null);

                    if(cabLibro != null) {
                        cod_tipo_regist = cabLibro.getCod_tipo_regist();
                        num_ajuste_posterior = cabLibro.getNum_ajuste_posterior();
                    }

                    String num_ruc = dato[1];
                    String per_peri_tributa = dato[2];
                    String cod_car = dato[3];
                    String fec_emision = dato[4];
                    // From here on, optional text columns use one pattern: an empty or null value
                    // becomes null, so the entity stores null rather than an empty string. Columns
                    // read directly, such as dato[3] or dato[13], keep an empty string as is.
                    String fec_venc_pag = Util.isNullorEmptyString(dato[5]) ? null : dato[5];
                    String cod_tipo_cdp = dato[6];
                    String num_serie_cdp = Util.isNullorEmptyString(dato[7]) ? null : dato[7];
                    String num_cdp = Util.isNullorEmptyString(dato[8]) ? null : dato[8];
                    String num_cpd_rang_final = Util.isNullorEmptyString(dato[9]) ? null : dato[9];
                    String cod_tipo_doc_ident_proveedor = Util.isNullorEmptyString(dato[10]) ? null : dato[10];
                    String num_doc_identidad_proveedor = Util.isNullorEmptyString(dato[11]) ? null : dato[11];
                    String nom_razsocial_proveedor = Util.isNullorEmptyString(dato[12]) ? null : dato[12];
                    String cod_moneda = dato[13];
                    String cod_estado_comprobante = dato[14];
                    String cod_tipo_carga = dato[15];
                    String cod_situacion = dato[16];
                    String ind_oper_gratuita = Util.isNullorEmptyString(dato[17]) ? null : dato[17];
                    String ind_editable = dato[18];
                    // The book code is fixed for every row and does not come from the input.
                    String cod_libro = "080400";
                    // Column 20 must hold an integer. An empty value throws NumberFormatException
                    // and aborts the whole batch.
                    Integer num_inconsistencias = Integer.parseInt(dato[20]);
                    String list_cod_inconsistencias = Util.isNullorEmptyString(dato[21]) ? null : dato[21];
                    // The IGV rate and the amounts at columns 28 to 38 have no empty check. An
                    // empty or non-numeric value throws NumberFormatException. Only columns 24,
                    // 26, 27 and 39 fall back to BigDecimal.ZERO when empty. For example, an empty
                    // column 24 gives mto_tipo_cambio = 0, while an empty column 28 fails the
                    // batch.
                    BigDecimal por_tasa_igv = new BigDecimal(dato[22]);
                    String lis_num_casilla = Util.isNullorEmptyString(dato[23]) ? null : dato[23];
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(dato[24]) ? BigDecimal.ZERO : new BigDecimal(dato[24]);
                    String ind_carga_tipo_cambio = Util.isNullorEmptyString(dato[25]) ? null : dato[25];
                    BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(dato[26]) ? BigDecimal.ZERO : new BigDecimal(dato[26]);
                    BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(dato[27]) ? BigDecimal.ZERO : new BigDecimal(dato[27]);
                    BigDecimal mto_bi_gravada_dg = new BigDecimal(dato[28]);
                    BigDecimal mto_igv_dg = new BigDecimal(dato[29]);
                    BigDecimal mto_bi_gravada_dgng = new BigDecimal(dato[30]);
                    BigDecimal mto_igv_dgng = new BigDecimal(dato[31]);
                    BigDecimal mto_bi_gravada_dng = new BigDecimal(dato[32]);
                    BigDecimal mto_igv_dng = new BigDecimal(dato[33]);
                    BigDecimal mto_valor_adq_ng = new BigDecimal(dato[34]);
                    BigDecimal mto_isc = new BigDecimal(dato[35]);
                    BigDecimal mto_icbp = new BigDecimal(dato[36]);
                    BigDecimal mto_otros_trib = new BigDecimal(dato[37]);
                    BigDecimal mto_total_cp = new BigDecimal(dato[38]);
                    BigDecimal mto_imb = Util.isNullorEmptyString(dato[39]) ? BigDecimal.ZERO : new BigDecimal(dato[39]);
                    String des_campo_libre_1 = Util.isNullorEmptyString(dato[40]) ? null : dato[40];
                    String des_campo_libre_2 = Util.isNullorEmptyString(dato[41]) ? null : dato[41];
                    String des_campo_libre_3 = Util.isNullorEmptyString(dato[42]) ? null : dato[42];
                    String des_campo_libre_4 = Util.isNullorEmptyString(dato[43]) ? null : dato[43];
                    String des_campo_libre_5 = Util.isNullorEmptyString(dato[44]) ? null : dato[44];
                    String des_campo_libre_6 = Util.isNullorEmptyString(dato[45]) ? null : dato[45];
                    String des_campo_libre_7 = Util.isNullorEmptyString(dato[46]) ? null : dato[46];
                    String des_campo_libre_8 = Util.isNullorEmptyString(dato[47]) ? null : dato[47];
                    String des_campo_libre_9 = Util.isNullorEmptyString(dato[48]) ? null : dato[48];
                    String des_campo_libre_10 = Util.isNullorEmptyString(dato[49]) ? null : dato[49];
                    String des_campo_libre_11 = Util.isNullorEmptyString(dato[50]) ? null : dato[50];
                    String des_campo_libre_12 = Util.isNullorEmptyString(dato[51]) ? null : dato[51];
                    String des_campo_libre_13 = Util.isNullorEmptyString(dato[52]) ? null : dato[52];
                    String des_campo_libre_14 = Util.isNullorEmptyString(dato[53]) ? null : dato[53];
                    String des_campo_libre_15 = Util.isNullorEmptyString(dato[54]) ? null : dato[54];
                    String des_campo_libre_16 = Util.isNullorEmptyString(dato[55]) ? null : dato[55];
                    String des_campo_libre_17 = Util.isNullorEmptyString(dato[56]) ? null : dato[56];
                    String des_campo_libre_18 = Util.isNullorEmptyString(dato[57]) ? null : dato[57];
                    String des_campo_libre_19 = Util.isNullorEmptyString(dato[58]) ? null : dato[58];
                    String des_campo_libre_20 = Util.isNullorEmptyString(dato[59]) ? null : dato[59];
                    String des_campo_libre_21 = Util.isNullorEmptyString(dato[60]) ? null : dato[60];
                    String des_campo_libre_22 = Util.isNullorEmptyString(dato[61]) ? null : dato[61];
                    String des_campo_libre_23 = Util.isNullorEmptyString(dato[62]) ? null : dato[62];
                    String des_campo_libre_24 = Util.isNullorEmptyString(dato[63]) ? null : dato[63];
                    String des_campo_libre_25 = Util.isNullorEmptyString(dato[64]) ? null : dato[64];
                    String des_campo_libre_26 = Util.isNullorEmptyString(dato[65]) ? null : dato[65];
                    String des_campo_libre_27 = Util.isNullorEmptyString(dato[66]) ? null : dato[66];
                    String des_campo_libre_28 = Util.isNullorEmptyString(dato[67]) ? null : dato[67];
                    String des_campo_libre_29 = Util.isNullorEmptyString(dato[68]) ? null : dato[68];
                    String des_campo_libre_30 = Util.isNullorEmptyString(dato[69]) ? null : dato[69];
                    String des_campo_libre_31 = Util.isNullorEmptyString(dato[70]) ? null : dato[70];
                    String des_campo_libre_32 = Util.isNullorEmptyString(dato[71]) ? null : dato[71];
                    String des_campo_libre_33 = Util.isNullorEmptyString(dato[72]) ? null : dato[72];
                    String des_campo_libre_34 = Util.isNullorEmptyString(dato[73]) ? null : dato[73];
                    String des_campo_libre_35 = Util.isNullorEmptyString(dato[74]) ? null : dato[74];
                    String des_campo_libre_36 = Util.isNullorEmptyString(dato[75]) ? null : dato[75];
                    String des_campo_libre_37 = Util.isNullorEmptyString(dato[76]) ? null : dato[76];
                    String des_campo_libre_38 = Util.isNullorEmptyString(dato[77]) ? null : dato[77];
                    String des_campo_libre_39 = Util.isNullorEmptyString(dato[78]) ? null : dato[78];
                    String cod_usuregis = dato[79];
                    // The registration timestamp is the current time at parse time. Each row calls
                    // new Date() separately, so rows in one batch can differ by seconds.
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    // Column 81 only decides whether a modifying user is recorded. When it is
                    // non-empty, the stored value is the SOL user of the current session, not the
                    // text in the column. An empty column leaves cod_usumodif null.
                    String cod_usumodif = Util.isNullorEmptyString(dato[81]) ? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    // Column 82 works the same way. A non-empty value is replaced by the current
                    // time, and an empty value gives null.
                    String fec_modif = Util.isNullorEmptyString(dato[82]) ? null : FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    String fec_emision_mod = Util.isNullorEmptyString(dato[83]) ? null : dato[83];
                    String cod_tipo_cdp_mod = dato[84];
                    String num_serie_cdp_mod = Util.isNullorEmptyString(dato[85]) ? null : dato[85];
                    String num_cdp_mod = Util.isNullorEmptyString(dato[86]) ? null : dato[86];

                    // Exactly one modified-document record is built per input row, always with
                    // num_docu_mod = 1. It is built even when all the modified-document columns
                    // (83 to 86) are empty, so the two lists always have the same length and
                    // order.
                    listDocMod.add(DocuModLibRCE.builder()
                            .cod_libro(cod_libro)
                            .num_ruc(num_ruc)
                            .cod_car(cod_car)
                            .num_docu_mod(1)
                            .per_peri_tributa(per_peri_tributa)
                            .fec_emision_mod(fec_emision_mod)
                            .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                            .num_serie_cdp_mod(num_serie_cdp_mod)
                            .num_cdp_mod(num_cdp_mod)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .cod_tipo_regist(cod_tipo_regist)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .build());

                    // The voucher entity takes its registration and period keys from the same
                    // variables as the modified-document record above, so both records of a row
                    // share num_ruc, per_peri_tributa, cod_car, cod_tipo_regist and
                    // num_ajuste_posterior.
                    liscompLibroRCE.add(CompLibroRCE.builder()
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_tipo_regist(cod_tipo_regist)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .cod_car(cod_car)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .num_cpd_rang_final(num_cpd_rang_final)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
                            .nom_razsocial_proveedor(nom_razsocial_proveedor)
                            .cod_moneda(cod_moneda)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .cod_tipo_carga(cod_tipo_carga)
                            .cod_situacion(cod_situacion)
                            .ind_oper_gratuita(ind_oper_gratuita)
                            .ind_editable(ind_editable)
                            .cod_libro(cod_libro)
                            .num_inconsistencias(num_inconsistencias)
                            .list_cod_inconsistencias(list_cod_inconsistencias)
                            .por_tasa_igv(por_tasa_igv)
                            .lis_num_casilla(lis_num_casilla)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .ind_carga_tipo_cambio(ind_carga_tipo_cambio)
                            .mto_cambio_moneda_extranjera(mto_cambio_moneda_extranjera)
                            .mto_cambio_moneda_dolares(mto_cambio_moneda_dolares)
                            .mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg)
                            .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .mto_isc(mto_isc)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
                            .mto_imb(mto_imb)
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
                            .cod_usumodif(cod_usumodif)
                            .fec_modif(fec_modif)
                            .build());
                }

                // Vouchers are inserted before their modified-document records, both in bulk after
                // the whole input has been parsed. A parse error in any row therefore prevents
                // both inserts.
                preliminarDAO.agregarCPMasivo(liscompLibroRCE,ConstantesFormulario.PERIODO);
                preliminarDAO.agregarDocModMasivo(listDocMod,ConstantesFormulario.PERIODO);

            }

            // true is returned only when no exception occurred. Failures are never reported as
            // false.
            return true;
        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown unchanged, so callers
            // still receive the original type and message.
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public boolean migrarInconsistenciasLibrosYYYYMM(List<String[]> INFO) throws Exception {
        try {

            List<InconsLibroRCE> lista = new ArrayList<>();
            List<CasillaInconsLibro> casillaInconsLibro = new ArrayList<>();

            if(!INFO.isEmpty()) {

                for (String[] DATA : INFO) {

                    // The pipe is escaped because String.split takes a regular expression. The
                    // limit of -1 keeps trailing empty fields, so a line ending in empty columns
                    // still yields indices up to 35 instead of a shorter array.
                    String[] item = DATA[0].split("\\|", -1);

                    String num_ruc = item[0];
                    String per_peri_tributa = item[1];
                    String cod_car = item[2];
                    String num_ticket = Util.isNullorEmptyString(item[3]) ? null : item[3];
                    // The book code is fixed here as well, matching the value used for vouchers.
                    String cod_libro = "080400";
                    // The operation number, the record number and the later-adjustment number
                    // default to 0 when empty. Any other non-numeric text still throws
                    // NumberFormatException.
                    Integer num_operacion = Util.isNullorEmptyString(item[5]) ? 0 : Integer.parseInt(item[5]);
                    Integer num_registro = Util.isNullorEmptyString(item[6]) ? 0 : Integer.parseInt(item[6]);
                    String cod_tipo_regist = item[7];
                    String cod_tipo_inconsis = item[8];
                    String cod_inconsis = item[9];
                    // The amounts at fields 10 and 24 to 31 have no empty check. An empty field
                    // throws NumberFormatException and aborts the remaining rows.
                    BigDecimal mto_val_inconsis = new BigDecimal(item[10]);
                    String cod_clase = item[11];
                    String cod_estado = item[12];
                    String cod_origen = item[13];
                    Integer num_ajuste_posterior = Util.isNullorEmptyString(item[14]) ? 0 : Integer.parseInt(item[14]);
                    String cod_tipo_doc_ident = item[15];
                    String ruc_cliente_proveedor = item[16];
                    String nom_razsocial_clien = item[17];
                    String cod_moneda = item[18];
                    String cod_tipo_cdp = item[19];
                    String num_serie_cdp = Util.isNullorEmptyString(item[20]) ? null : item[20];
                    String num_cdp = item[21];
                    String fec_emision = item[22];
                    String fec_venc_pag = Util.isNullorEmptyString(item[23]) ? null : item[23];
                    BigDecimal mto_total_cp = new BigDecimal(item[24]);
                    BigDecimal mto_bi_gravada_dg = new BigDecimal(item[25]);
                    BigDecimal mto_igv_dg = new BigDecimal(item[26]);
                    BigDecimal mto_bi_gravada_dgng = new BigDecimal(item[27]);
                    BigDecimal mto_igv_dgng = new BigDecimal(item[28]);
                    BigDecimal mto_bi_gravada_dng = new BigDecimal(item[29]);
                    BigDecimal mto_igv_dng = new BigDecimal(item[30]);
                    BigDecimal mto_val_adq_ng = new BigDecimal(item[31]);
                    String cod_usuregis = item[32];
                    // The timestamps and the modifying user follow the same rule as in the voucher
                    // migration. Fields 34 and 35 only decide presence; the values come from the
                    // session user and the current time.
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    String cod_usumodif = Util.isNullorEmptyString(item[34]) ? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = Util.isNullorEmptyString(item[35]) ? null : FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    // The box section is optional. Arrays with a single entry produce no box
                    // records.
                    if(DATA.length > 1) {

                        // The limit of -1 keeps empty segments. An empty DATA[1] still yields one
                        // element, which produces one box record whose number is the empty string.
                        String[] CASILLAINCONSLIBRO = DATA[1].split("\\#", -1);

                        for (String casilla : CASILLAINCONSLIBRO) {
                            // The pipe split keeps empty fields, and only the first field is read
                            // as the box number.
                            String[] cas = casilla.split("\\|", -1);

                            String num_casilla = cas[0];
                            BigDecimal mto_val_incons = new BigDecimal(item[1]);

                            casillaInconsLibro.add(CasillaInconsLibro.builder()
                                    .num_casilla(num_casilla)
                                    .mto_val_inconsis(mto_val_incons)
                                    .build());

                        }
                    }

                    // One inconsistency record is built per input row, whether or not box records
                    // were built for it. Box records are collected in a separate list with no key
                    // linking them to this row.
                    lista.add(InconsLibroRCE.builder()
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .num_ticket(num_ticket)
                            .cod_libro(cod_libro)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_regist(cod_tipo_regist)
                            .cod_tipo_inconsis(cod_tipo_inconsis)
                            .cod_inconsis(cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis)
                            .cod_clase(cod_clase)
                            .cod_estado(cod_estado)
                            .cod_origen(cod_origen)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .cod_tipo_doc_ident(cod_tipo_doc_ident)
                            .ruc_cliente_proveedor(ruc_cliente_proveedor)
                            .nom_razsocial_clien(nom_razsocial_clien)
                            .cod_moneda(cod_moneda)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .mto_total_cp(mto_total_cp)
                            .mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg)
                            .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng)
                            .mto_valor_adq_ng(mto_val_adq_ng)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .cod_usumodif(cod_usumodif)
                            .fec_modif(fec_modif)
                            .build());
                }
            }

            return true;

        } catch (Exception e) {
            // The stack trace is printed and the original exception is rethrown, so a failure
            // never returns false.
            e.printStackTrace();
            throw e;
        }
    }

}
