package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Service that builds one page of the purchase-register proposal listing (registros, paginacion
 * and totales) from the persistence layer. Both DAOs are created once per instance by
 * PersistenciaFactory when the instance is constructed.
 */
public class PropuestaServiceImpl implements PropuestaService {

    private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);

    private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
    private IResumenComprobanteRCEDAO resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();

    @Override
    public ListaPropuestaResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {
        try {
            List<ListaPropuestaResponse.Registro> registros = new ArrayList<>();

            String numRuc = filtro.getNumRuc();
            String perPeriodoTributario = filtro.getPerPeriodoTributario();
            int codTipoOpe = filtro.getCodTipoOpe();
            String montoDesde = filtro.getMontoDesde();
            String montoHasta = filtro.getMontoHasta();
            String fecEmisionIni = filtro.getFecEmisionIni();
            String fecEmisionFin = filtro.getFecEmisionFin();
            String numDocAdquiriente = filtro.getNumDocAdquiriente();
            String codCar = filtro.getCodCar();
            String codTipoCDP = filtro.getCodTipoCDP();
            String serie = filtro.getSerie();
            String numCp = filtro.getNumCp();
            String codInconsistencia = filtro.getCodInconsistencia();
                        
            int page = filtro.getPage();
            int perPage = filtro.getPerPage();

            // The page comes from the DAO already filtered and paged with page and perPage. The
            // two literal arguments "2" and "1" are passed as they stand. totalRegistros is called
            // with the same filter values and the same "2", so the count matches the rows being
            // paged. If one call's filters change, the other must change too, or the pagination
            // total will not match the rows.
            List<PropCompAct> listProCompAct = this.propuestaDao.buscar(numRuc, perPeriodoTributario, codTipoOpe,
                    montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar,
                    codTipoCDP, serie, numCp, codInconsistencia, page, perPage,"2","1");
            Integer totalRegistros = this.propuestaDao.totalRegistros(numRuc, perPeriodoTributario, codTipoOpe,
                    montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar,
                    codTipoCDP, serie, numCp, codInconsistencia, "2");

            // Pagination echoes the requested page and perPage back to the caller. The total is
            // the DAO count, not the size of this page. For example, with perPage 20 and a total
            // of 45, page 3 holds 5 rows while totalRegistros is still 45.
            PaginacionRCE paginacion = new PaginacionRCE();
            paginacion.setPage(filtro.getPage());
            paginacion.setPerPage(filtro.getPerPage());
            paginacion.setTotalRegistros(totalRegistros);

            // Each PropCompAct row is mapped to one Registro, in the order the DAO returns the
            // rows. An empty page yields an empty registros list, but totales are still loaded
            // below.
            for (PropCompAct obj : listProCompAct) {
                String numRucResponse = obj.getNum_ruc();
                // The name shown for every row comes from the logged-in user in
                // IntegradorDesktopApp, not from the row itself. Every record on the page
                // therefore carries the same nomRazonSocial.
                String nomRazonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
                String perPeriodoTributarioResponse = obj.getPer_peri_tributa();
                String codCarResponse = obj.getCod_car();
                // Dates are expected as yyyy-MM-dd strings. A null value is passed straight
                // through to Utilitario.convertStringToLocalDate.
                LocalDate fecEmision = Utilitario.convertStringToLocalDate((obj.getFec_emision()== null ? null : obj.getFec_emision()), "yyyy-MM-dd");
                LocalDate fecVencPag = Utilitario.convertStringToLocalDate((obj.getFec_venc_pag()== null ? null : obj.getFec_venc_pag()), "yyyy-MM-dd");
                String codTipoCDPResponse = obj.getCod_tipo_cdp();
                String numSerieCDP = obj.getNum_serie_cdp();
                String ann_cp = obj.getAnn_cdp();
                String numCDPRangoInicial = obj.getNum_cdp();
                String numCDPRangoFinal = obj.getNum_cpd_rang_final();
                String codTipoDocIdentidad = obj.getCod_tipo_doc_ident_proveedor();
                String numDocIdentidad = obj.getNum_doc_identidad_proveedor();
                String nomRazonSocialCliente = obj.getNom_razsocial_proveedor();
                // The amounts in this block are read with toString() and no null check, so a row
                // with a null amount throws a NullPointerException. That aborts the whole page,
                // not just the one row. BigDecimal.toString() may use scientific notation for some
                // scales; toPlainString() would avoid it.
                String mtoBIGravadoDG = obj.getMto_bi_gravada_dg().toString(); //Base imponible gravada que da derecho al uso del credito fiscal
                String mtoIgvIpmDG = obj.getMto_igv_dg().toString(); //Monto igv o impuesto promocion municipal del credito fiscal
                String mtoBiGravadoDGNG = obj.getMto_bi_gravada_dgng().toString();
                String mtoIgvIpmDGNG = obj.getMto_igv_dgng().toString();
                String mtoBiGravadoDNG = obj.getMto_bi_gravada_dng().toString(); //Base imponible gravada que no da derecho al uso del credito fiscal
                String mtoIgvIpmDNG = obj.getMto_igv_dng().toString();
                String mtoValorAdqNG = obj.getMto_valor_adq_ng().toString();
                String mtoISC = obj.getMto_isc().toString(); //Monto del impuesto selectivo al consumo 
                String mtoIcbper = obj.getMto_icbp().toString();
                String mtoOtrosTribCargos = obj.getMto_otros_trib().toString();
                String mtoTotalCP = obj.getMto_total_cp().toString(); //Importe total del comprobante de pago
                String codMoneda = obj.getCod_moneda();
                // The exchange-rate values are optional and stay null when absent, unlike the
                // amounts above.
                String mtoTipoCambio= obj.getMto_tipo_cambio()== null ? null : obj.getMto_tipo_cambio().toString();
                String mtoCambioMonedaExtranjera = obj.getMto_cambio_moneda_extranjera()== null ? null : obj.getMto_cambio_moneda_extranjera().toString();
                String mtoCambioMonedaDolares = obj.getMto_cambio_moneda_dolares()== null ? null : obj.getMto_cambio_moneda_dolares().toString();
                // The customs code and the goods/services class are turned to "" when null or
                // empty, so the response never carries null for these two fields.
                String codDamOdsi = Util.isNullorEmptyString(obj.getCod_dep_aduanera()) ? "" : obj.getCod_dep_aduanera();
                String classBssYserv =  Util.isNullorEmptyString(obj.getCod_bbss()) ? "" : obj.getCod_bbss();
                String idProyectoOperadoresParticipes = obj.getCod_id_proyecto();
                obj.getPorc_participacion();
                String mtoImb = obj.getMto_imb().toString();
                // This value is always null in this mapping.
                Integer carCpAmodifIndIE = null;
                String codDetraccion = obj.getInd_detraccion();
                String codTipoNota = obj.getCod_tipo_nota();
                String codEstComp = obj.getCod_estado_comprobante();
                int numInconsistencias = obj.getNum_inconsistencias();
                String desCampoLibre1 = obj.getDes_campo_libre_1();
                String desCampoLibre2 = obj.getDes_campo_libre_2();
                String desCampoLibre3 = obj.getDes_campo_libre_3();
                String desCampoLibre4 = obj.getDes_campo_libre_4();
                String desCampoLibre5 = obj.getDes_campo_libre_5();
                String desCampoLibre6 = obj.getDes_campo_libre_6();
                String desCampoLibre7 = obj.getDes_campo_libre_7();
                String desCampoLibre8 = obj.getDes_campo_libre_8();
                String desCampoLibre9 = obj.getDes_campo_libre_9();
                String desCampoLibre10 = obj.getDes_campo_libre_10();
                String desCampoLibre11 = obj.getDes_campo_libre_11();
                String desCampoLibre12 = obj.getDes_campo_libre_12();
                String desCampoLibre13 = obj.getDes_campo_libre_13();
                String desCampoLibre14 = obj.getDes_campo_libre_14();
                String desCampoLibre15 = obj.getDes_campo_libre_15();
                String desCampoLibre16 = obj.getDes_campo_libre_16();
                String desCampoLibre17 = obj.getDes_campo_libre_17();
                String desCampoLibre18 = obj.getDes_campo_libre_18();
                String desCampoLibre19 = obj.getDes_campo_libre_19();
                String desCampoLibre20 = obj.getDes_campo_libre_20();
                String desCampoLibre21 = obj.getDes_campo_libre_21();
                String desCampoLibre22 = obj.getDes_campo_libre_22();
                String desCampoLibre23 = obj.getDes_campo_libre_23();
                String desCampoLibre24 = obj.getDes_campo_libre_24();
                String desCampoLibre25 = obj.getDes_campo_libre_25();
                String desCampoLibre26 = obj.getDes_campo_libre_26();
                String desCampoLibre27 = obj.getDes_campo_libre_27();
                String desCampoLibre28 = obj.getDes_campo_libre_28();
                String desCampoLibre29 = obj.getDes_campo_libre_29();
                String desCampoLibre30 = obj.getDes_campo_libre_30();
                String desCampoLibre31 = obj.getDes_campo_libre_31();
                String desCampoLibre32 = obj.getDes_campo_libre_32();
                String desCampoLibre33 = obj.getDes_campo_libre_33();
                String desCampoLibre34 = obj.getDes_campo_libre_34();
                String desCampoLibre35 = obj.getDes_campo_libre_35();
                String desCampoLibre36 = obj.getDes_campo_libre_36();
                String desCampoLibre37 = obj.getDes_campo_libre_37();
                String desCampoLibre38 = obj.getDes_campo_libre_38();
                String desCampoLibre39 = obj.getDes_campo_libre_39();
                String numTicket = obj.getNum_ticket();
                String codTipoCarga = obj.getCod_tipo_carga();
                String codSituacion = obj.getCod_situacion();
                String mtoPorcParticipacion = obj.getPorc_participacion();
                // cod_clase and plazo_visualizacion must be numeric strings when present. A
                // non-numeric value throws NumberFormatException and aborts the whole page. An
                // empty or null value becomes null.
                Integer flagObs = Util.isNullorEmptyString(obj.getCod_clase()) ? null : (Integer.parseInt(obj.getCod_clase()));
                String indEditable = obj.getInd_editable();
                // This value is always 0 in this mapping.
                Integer indIncluExcluCar = 0;
                String indFuenteCp = obj.getInd_fuente_cp();
                String indInfIncompleta = obj.getInd_inf_incompleta();
                String indCargaTipoCambio = obj.getInd_carga_tipo_cambio();
                Integer plazoVisualizacion = Util.isNullorEmptyString(obj.getPlazo_visualizacion()) ? null : (Integer.parseInt(obj.getPlazo_visualizacion()));
                String indModificadoContribuyente = obj.getInd_modificado_contribuyente();
                LocalDate fecEmisionCDPMod = Utilitario.convertStringToLocalDate((obj.getFec_emision_mod()== null ? null : obj.getFec_emision_mod()), "yyyy-MM-dd");
                String codTipoCDPMod = obj.getCod_tipo_cdp_mod();
                String numSerieCDPMod = obj.getNum_serie_cdp_mod();
                String numCDPMod = obj.getNum_cdp_mod();

                // The list always holds exactly one entry, built from the row's modified-document
                // fields. The entry is added even when all four of those fields are null.
                List<ListaPropuestaResponse.DocumentoModRCE> documentoMod = new ArrayList<>();
                documentoMod.add(ListaPropuestaResponse.DocumentoModRCE.builder()
                        .fecEmisionMod(fecEmisionCDPMod)
                        .codTipoCDPMod(codTipoCDPMod)
                        .numSerieCDPMod(numSerieCDPMod)
                        .numCDPMod(numCDPMod)
                        .build());

                ListaPropuestaResponse.Montos montos=ListaPropuestaResponse.Montos.builder()
                        .mtoBIGravadaDG(mtoBIGravadoDG)
                        .mtoIgvIpmDG(mtoIgvIpmDG)
                        .mtoBIGravadaDGNG(mtoBiGravadoDGNG)
                        .mtoIgvIpmDGNG(mtoIgvIpmDGNG)
                        .mtoBIGravadaDNG(mtoBiGravadoDNG)
                        .mtoIgvIpmDNG(mtoIgvIpmDNG)
                        .mtoValorAdqNG(mtoValorAdqNG)
                        .mtoISC(mtoISC)
                        .mtoIcbp(mtoIcbper)
                        .mtoOtrosTrib(mtoOtrosTribCargos)
                        .mtoTotalCp(mtoTotalCP)
                        .mtoIMB(mtoImb)
                        .build();
                
                ListaPropuestaResponse.TipoCambio tipoCambio= ListaPropuestaResponse.TipoCambio.builder()
                        .mtoTipoCambio(mtoTipoCambio)
                        .indCargaTipoCambio(indCargaTipoCambio)
                        .mtoCambioMonedaExtranjera(mtoCambioMonedaExtranjera)
                        .mtoCambioMonedaDolares(mtoCambioMonedaDolares)
                        .build();
                        
                // These are positional pass-throughs, where desCampoLibreN maps to
                // des_campo_libre_N. Keep the numbering aligned when adding or removing a field.
                ListaPropuestaResponse.CamposLibres camposLibres = ListaPropuestaResponse.CamposLibres.builder()
                        .desCampoLibre1(desCampoLibre1)
                        .desCampoLibre2(desCampoLibre2)
                        .desCampoLibre3(desCampoLibre3)
                        .desCampoLibre4(desCampoLibre4)
                        .desCampoLibre5(desCampoLibre5)
                        .desCampoLibre6(desCampoLibre6)
                        .desCampoLibre7(desCampoLibre7)
                        .desCampoLibre8(desCampoLibre8)
                        .desCampoLibre9(desCampoLibre9)
                        .desCampoLibre10(desCampoLibre10)
                        .desCampoLibre11(desCampoLibre11)
                        .desCampoLibre12(desCampoLibre12)
                        .desCampoLibre13(desCampoLibre13)
                        .desCampoLibre14(desCampoLibre14)
                        .desCampoLibre15(desCampoLibre15)
                        .desCampoLibre16(desCampoLibre16)
                        .desCampoLibre17(desCampoLibre17)
                        .desCampoLibre18(desCampoLibre18)
                        .desCampoLibre19(desCampoLibre19)
                        .desCampoLibre20(desCampoLibre20)
                        .desCampoLibre21(desCampoLibre21)
                        .desCampoLibre22(desCampoLibre22)
                        .desCampoLibre23(desCampoLibre23)
                        .desCampoLibre24(desCampoLibre24)
                        .desCampoLibre25(desCampoLibre25)
                        .desCampoLibre26(desCampoLibre26)
                        .desCampoLibre27(desCampoLibre27)
                        .desCampoLibre28(desCampoLibre28)
                        .desCampoLibre29(desCampoLibre29)
                        .desCampoLibre30(desCampoLibre30)
                        .desCampoLibre31(desCampoLibre31)
                        .desCampoLibre32(desCampoLibre32)
                        .desCampoLibre33(desCampoLibre33)
                        .desCampoLibre34(desCampoLibre34)
                        .desCampoLibre35(desCampoLibre35)
                        .desCampoLibre36(desCampoLibre36)
                        .desCampoLibre37(desCampoLibre37)
                        .desCampoLibre38(desCampoLibre38)
                        .desCampoLibre39(desCampoLibre39)
                        .build();

                registros.add(ListaPropuestaResponse.Registro.builder()
                        .numRuc(numRucResponse)
                        .nomRazonSocial(nomRazonSocial)
                        .perPeriodoTributario(perPeriodoTributarioResponse)
                        .codCar(codCarResponse)
                        .fecEmision(fecEmision)
                        .fecVencPag(fecVencPag)
                        .codTipoCDP(codTipoCDPResponse)
                        .numSerieCDP(numSerieCDP)
                        .annCDP(ann_cp)
                        .numCDP(numCDPRangoInicial)
                        .numCDPRangoFinal(numCDPRangoFinal)
                        .codTipoDocIdentidadProveedor(codTipoDocIdentidad)
                        .numDocIdentidadProveedor(numDocIdentidad)
                        .nomRazonSocialProveedor(nomRazonSocialCliente)
                        .montos(montos)
                        .tipoCambio(tipoCambio)
                        .codMoneda(codMoneda)
                        .codDamOdsi(codDamOdsi)
                        .codBbss(classBssYserv)
                        .idProyectoOperadoresParticipes(idProyectoOperadoresParticipes)
                        .indDetraccion(codDetraccion)
                        .codTipoMotivoNota(codTipoNota)
                        .codEstadoComprobante(codEstComp)
                        .flagObs(flagObs)
                        .numInconsistencias(numInconsistencias)
                        .camposLibres(camposLibres)
                        .numTicket(numTicket)
                        .codSituacion(codSituacion)
                        .indEditable(indEditable)
                        .indIncluExcluCar(indIncluExcluCar)
                        .codTipoCarga(codTipoCarga)
                        .indFuenteCp(indFuenteCp)
                        .indInfIncompleta(indInfIncompleta)
                        .carCpAmodifIndIE(carCpAmodifIndIE)
                        .porParticipacion(mtoPorcParticipacion)
                        .plazoVisualizacion(plazoVisualizacion)
                        .lisDocumentosMod(documentoMod)
                        .indModificadoContribuyente(indModificadoContribuyente)
                        .build());
            }
            // The totals default to zero, so the response has non-null totales even when no
            // summary exists for the period. The totals come from the consolidated summary, not
            // from summing the page, so they ignore both the filters and the paging.
            BigDecimal mtoBIGravadaDG = BigDecimal.ZERO;
            BigDecimal mtoIgvIpmDG = BigDecimal.ZERO;
            BigDecimal mtoBIGravadaDGNG = BigDecimal.ZERO;
            BigDecimal mtoIgvIpmDGNG = BigDecimal.ZERO;
            BigDecimal mtoBIGravadaDNG = BigDecimal.ZERO;
            BigDecimal mtoIgvIpmDNG = BigDecimal.ZERO;
            BigDecimal mtoValorAdqNG = BigDecimal.ZERO;
            BigDecimal mtoISC = BigDecimal.ZERO;
            BigDecimal mtoIcbp = BigDecimal.ZERO;
            BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
            BigDecimal mtoTotalCp = BigDecimal.ZERO;
            BigDecimal mtoIMB = BigDecimal.ZERO;
            String codTipoResumen = "1";
            String codLibro = "080400";
            // The summary is looked up only by RUC, period, book code and summary type. The search
            // filters in filtro play no part in this lookup.
            ResCompConRCE resumen = this.resumenDao.obtenerResumenConsolidado(numRuc, perPeriodoTributario, codLibro, codTipoResumen);
            // When a summary exists, its getters replace the zero defaults as they are. Any null
            // field in it therefore reaches totales as null.
            if (resumen != null) {
                mtoBIGravadaDG = resumen.getMto_bi_gravada_dg();
                mtoIgvIpmDG = resumen.getMto_igv_dg();
                mtoBIGravadaDGNG = resumen.getMto_bi_gravada_dgng();
                mtoIgvIpmDGNG = resumen.getMto_igv_dgng();
                mtoBIGravadaDNG = resumen.getMto_bi_gravada_dng();
                mtoIgvIpmDNG = resumen.getMto_igv_dng();
                mtoValorAdqNG = resumen.getMto_valor_adq_ng();
                mtoISC = resumen.getMto_isc();
                mtoIcbp = resumen.getMto_icbp();
                mtoOtrosTrib = resumen.getMto_otros_trib();
                mtoTotalCp = resumen.getMto_total_cp();
                mtoIMB = resumen.getMto_imb();
            }

            ListaPropuestaResponse.Totales totales = ListaPropuestaResponse.Totales.builder()
                    .mtoBIGravadaDG(mtoBIGravadaDG)
                    .mtoIgvIpmDG(mtoIgvIpmDG)
                    .mtoBiGravadaDGNG(mtoBIGravadaDGNG)
                    .mtoIgvIpmDGNG(mtoIgvIpmDGNG)
                    .mtoBiGravadaDNG(mtoBIGravadaDNG)
                    .mtoIgvIpmDNG(mtoIgvIpmDNG)
                    .mtoValorAdqNG(mtoValorAdqNG)
                    .mtoIsc(mtoISC)
                    .mtoIcbp(mtoIcbp)
                    .mtoOtrosTrib(mtoOtrosTrib)
                    .mtoTotalCp(mtoTotalCp)
                    .mtoIMB(mtoIMB)
                    .build();


            ListaPropuestaResponse response = ListaPropuestaResponse.builder()
                    .paginacion(paginacion).registros(registros)
                    .totales(totales).build();

            return response;
        } catch (Exception e) {
            // Only the message is logged, so an exception with a null message logs "null". The
            // stack trace is printed separately. The same exception is then rethrown to the
            // caller.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

}
