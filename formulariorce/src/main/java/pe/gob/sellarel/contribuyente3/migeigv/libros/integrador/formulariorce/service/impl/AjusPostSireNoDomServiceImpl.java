/*
 * Serves the ND later-adjustment rows of book 080500 for one RUC and period, through paged search
 * with totals, background export to a file, deletion by a list of CAR codes, file import and
 * sending. Import checks the two-digit correlative in the file name against earlier processes,
 * then takes a ticket, writes a parameters file and calls the remote import. Only when that call
 * answers status false with code 503 does a background thread parse the file locally, running
 * validaFila, addInconsistencias and addAjustePosteriorND on each line. It then stores the
 * accepted rows, a header, the inconsistencies, the process state and a summary. Every method
 * works through the DAO and service fields built when the instance is created, and reads shared
 * values from IntegradorDesktopApp, ConstantesFormulario.PERIODO and Utilitario.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IControlProcesoAjusteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjusPostSireNoDomService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ListaErroresMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraAP_SIRE_ND;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Each instance builds its own DAOs and its own GeneralServiceImpl in its field initializers, so a
 * new instance gets new collaborators. The background threads started by export and import use
 * these same fields after the calling method has returned.
 */
public class AjusPostSireNoDomServiceImpl implements AjusPostSireNoDomService {

    private final static Logger LOGGER = Logger.getLogger(AjusPostSireNoDomServiceImpl.class);
    /**
     * Reads, counts, exports, deletes and bulk-inserts the ND rows, and computes and inserts the
     * adjustment header. Search, export, delete, import and send all use it.
     */
    private IAjustePosteriorRCEDAO ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
    /**
     * Only busquedaCompAjusPostND reads this field, to fetch the current process phase.
     */
    private IControlProcesoAjusteRCEDAO ctrlProcAjuste = PersistenciaFactory.crearControlProcesoAjusteRCEDAO();
    /**
     * Supplies ticket correlatives for export and import, builds cod_car from subject id, type,
     * series and number, produces the inconsistency report, and updates the process phase when
     * sending.
     */
    private GeneralService generalService = new GeneralServiceImpl();
    /**
     * Bulk-inserts the inconsistencies of a local import, and records the inconsistency book entry
     * when sending.
     */
    private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
    /**
     * Finds the earlier processes used for the correlative check, updates the process state after
     * export and import, and inserts the import summary.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
    /**
     * Only agregarCabComproLibro uses it, to insert the preliminary book header.
     */
    private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();
    /**
     * Only enviarAjustesPosterioresND uses it, to insert the operation record.
     */
    private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();

    /**
     * Header row of the export. Each quoted label is one column, and the count and order must
     * match campoPreliminar for the UNION ALL in exportarCompAjusPostND.
     */
    private static String cabeceraExport = "SELECT 'FECHA DE EMISIÓN', 'TIPO CP/DOC.', 'SERIE DEL CDP', 'NRO CP O DOC.', 'VAL ADQUISICIONES', 'OTROS', 'TOTAL CP', 'TIPO CP CF', 'SERIE CP CF', 'AÑO', 'NRO CP O DOC. NRO. INICIAL(RANGO)', 'MONTO RET', 'MONEDA', 'TIPO DE CAMBIO', 'PAIS', 'APELLIDOS NOMBRES/RAZON SOCIAL', 'DOMICILIO', 'ID SUJETO', 'ID BENEFICIARIO', 'APELLIDOS NOMBRES/RAZON SOCIAL DEL BENEFICIARIO', 'PAIS BENEFICIARIO', 'VINCULO', 'RTA BTA', 'DEDUC/COSTO', 'RTA NETA', 'TASA', 'IMPTO', 'CONVENIO', 'EXON.', 'TIPO RTA', 'MOD SERV', 'ART. 76', 'CAR ORIG', 'CAR SUNAT', 'CLU1','CLU2','CLU3', 'CLU4', 'CLU5', 'CLU6', 'CLU7', 'CLU8', 'CLU9', 'CLU10' ";

    /**
     * Column list for the export query, positionally matched to cabeceraExport. printf('%.2f', x)
     * renders amounts with two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00". Adding,
     * removing or reordering a column here needs the same change in cabeceraExport, or the UNION
     * ALL fails.
     */
    private static String campoPreliminar = "comp.FEC_EMISION, comp.COD_TIPO_CDP, comp.NUM_SERIE_CDP, comp.NUM_CDP, comp.MTO_VALOR_ADQUISICIONES, comp.MTO_OTROS, printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP, comp.COD_TIPO_CPCF, \r\n" +
            " comp.NUM_SERIE_CPCF, comp.ANN_DAMDUA, comp.NUM_CP_DOCCF, printf('%.2f',comp.MTO_RETENCION_IGV) MTO_RETENCION_IGV, COD_MONEDA, printf('%.2f',comp.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO, comp.COD_PAIS_RESIDENCIA,\r\n" +
            "  comp.DES_APE_NOMRAZONSOCIAL_SUJETO, comp.DES_DOMICILIO, comp.ID_SUJETO, comp.ID_BENEFICIARIO, comp.DES_APENOMRAZONSOCIAL_BENEFICIARIO, comp.COD_PAIS_BENEFICIARIO, comp.DES_VINCULO, \r\n" +
            "  printf('%.2f',comp.MTO_RTABTA) MTO_RTABTA, printf('%.2f',comp.MTO_DEDUCCOSTO) MTO_DEDUCCOSTO, printf('%.2f',comp.MTO_RTANETA) MTO_RTANETA, printf('%.2f',comp.MTO_TASA_RETENCION) MTO_TASA_RETENCION, \r\n" +
            "  printf('%.2f',comp.MTO_IMPTO_RETENIDO) MTO_IMPTO_RETENIDO, comp.NUM_CONVENIO, printf('%.2f',comp.MTO_EXONERACION_APLICADA) MTO_EXONERACION_APLICADA, comp.COD_TIPO_RENTA, comp.NUM_MODSERV, comp.DES_ART76, \r\n" +
            "  comp.DES_CARORIG, comp.COD_CAR, comp.DES_CAMPO_LIBRE_1, comp.DES_CAMPO_LIBRE_2,  comp.DES_CAMPO_LIBRE_3,  comp.DES_CAMPO_LIBRE_4, comp.DES_CAMPO_LIBRE_5,  comp.DES_CAMPO_LIBRE_6,  comp.DES_CAMPO_LIBRE_7,\r\n" +
            "   comp.DES_CAMPO_LIBRE_8,  comp.DES_CAMPO_LIBRE_9,  comp.DES_CAMPO_LIBRE_10";

    /**
     * Builds one page of ND rows plus the pagination data, the sent flag and the totals. It makes
     * four DAO calls: the page rows, the count, the phase and the summary row. Rows keep the order
     * the DAO returns, and page and perPage are passed through unchanged.
     */
    @Override
    public ListaAjustePosteriorNDResponse busquedaCompAjusPostND(String numRuc, String perTributario, String indTipoAjustePosterior, String codLibro, int page, int perPage) throws Exception{
        // Gets one entry per DAO row. An empty DAO page gives an empty list, but the pagination
        // and totals are still filled.
        List<ListaAjustePosteriorNDResponse.Registro> registros = new ArrayList<>();
        // Page rows and the total count are separate queries, so the total covers every matching
        // row, not just this page.
        List<CompAjustPostNDRCE> lista = this.ajustePosteriorDAO.busquedaCompAjusPostND(numRuc, perTributario, indTipoAjustePosterior, codLibro, page, perPage);
        Integer totalRegistros = this.ajustePosteriorDAO.totalRegistrosCompAjusPostND(numRuc, perTributario, indTipoAjustePosterior, codLibro);

        // The value 1 is passed to faseActualProceso as the state filter, next to the phase list
        // below.
        Integer codEstado = 1;
        // page and perPage echo the request. totalRegistros is the separate count, and a null
        // count is passed through as null.
        PaginacionRCE paginacion = new PaginacionRCE();
        paginacion.setPage( page);
        paginacion.setPerPage( perPage);
        paginacion.setTotalRegistros( totalRegistros);

        // Only phases 8 and 10 are considered when reading the current phase of the adjustment
        // process.
        String fases = "'8','10'";
        // The code below handles a null result, which gives the same flag as a phase other than
        // COD_FASE_RC_8.
        Integer faseActual = this.ctrlProcAjuste.faseActualProceso(fases,numRuc,perTributario,codLibro,codEstado);
        String codEnvioAjusteND;

        // indEnviadoAjuste is "1" only when the current phase is COD_FASE_RC_8. A missing phase or
        // any other phase gives "0". The same value applies to every row on the page.
        if (faseActual == null) {
            codEnvioAjusteND = "0";
        } else if (faseActual.equals(ConstantesFormulario.COD_FASE_RC_8)) {
            codEnvioAjusteND = "1";
        } else {
            codEnvioAjusteND = "0";
        }

        // Each row is copied into three nested builders: the free fields, the ND block and the
        // outer record. A field added to CompAjustPostNDRCE shows in the response only after it is
        // wired into one of these builders.
        for (CompAjustPostNDRCE obj : lista) {
            String num_ajuste_posterior = obj.getNum_ajuste_posterior();
            String num_ruc = obj.getNum_ruc();
            String per_peri_tributa = obj.getPer_peri_tributa();
            String cod_libro = obj.getCod_libro();
            String cod_car = obj.getCod_car();
            String ind_propuesta_ajuste = obj.getInd_propuesta_ajuste();
            String ind_tipo_ajuste_posterior = obj.getInd_tipo_ajuste_posterior();
            String cod_tipo_cdp = obj.getCod_tipo_cdp();
            String num_serie_cdp = obj.getNum_serie_cdp();
            String num_cdp = obj.getNum_cdp();
            String num_ticket = obj.getNum_ticket();
            Integer num_operacion = obj.getNum_operacion();
            Integer num_registro = obj.getNum_registro();
            String cod_tipo_carga = obj.getCod_tipo_carga();
            String cod_estado_comprobante = obj.getCod_estado_comprobante();
            // The emission date arrives as yyyy-MM-dd text and is converted for the response.
            LocalDate fec_emision = Utilitario.convertStringToLocalDate((obj.getFec_emision()==null?null:obj.getFec_emision()), "yyyy-MM-dd");
            String cod_moneda = obj.getCod_moneda();
            BigDecimal mto_valor_adquisiciones = obj.getMto_valor_adquisiciones();
            BigDecimal mto_otros = obj.getMto_otros();
            BigDecimal mto_total_cp = obj.getMto_total_cp();
            String cod_tipo_cpcf = obj.getCod_tipo_cpcf();
            String num_serie_cpcf = obj.getNum_serie_cpcf();
            Integer ann_damdua = obj.getAnn_damdua();
            String num_cp_doccf = obj.getNum_cp_doccf();
            BigDecimal mto_retencion_igv = obj.getMto_retencion_igv();
            BigDecimal mto_tipo_cambio = obj.getMto_tipo_cambio();
            String cod_pais_residencia = obj.getCod_pais_residencia();
            String des_ape_nomrazonsocial_sujeto = obj.getDes_ape_nomrazonsocial_sujeto();
            String des_domicilio = obj.getDes_domicilio();
            String id_sujeto = obj.getId_sujeto();
            String id_beneficiario = obj.getId_beneficiario();
            String des_apenomrazonsocial_beneficiario = obj.getDes_apenomrazonsocial_beneficiario();
            String cod_pais_beneficiario = obj.getCod_pais_beneficiario();
            String des_vinculo = obj.getDes_vinculo();
            BigDecimal mto_rtabta = obj.getMto_rtabta();
            BigDecimal mto_deduccosto = obj.getMto_deduccosto();
            BigDecimal mto_rtaneta = obj.getMto_rtaneta();
            BigDecimal mto_tasa_retencion = obj.getMto_tasa_retencion();
            BigDecimal mto_impto_retenido = obj.getMto_impto_retenido();
            String num_convenio = obj.getNum_convenio();
            BigDecimal mto_exoneracion_aplicada = obj.getMto_exoneracion_aplicada();
            String cod_tipo_renta = obj.getCod_tipo_renta();
            Integer num_modserv = obj.getNum_modserv();
            Integer des_art76 = obj.getDes_art76();
            String des_carorig = obj.getDes_carorig();
            String des_campo_libre_1 = obj.getDes_campo_libre_1();
            String des_campo_libre_2 = obj.getDes_campo_libre_2();
            String des_campo_libre_3 = obj.getDes_campo_libre_3();
            String des_campo_libre_4 = obj.getDes_campo_libre_4();
            String des_campo_libre_5 = obj.getDes_campo_libre_5();
            String des_campo_libre_6 = obj.getDes_campo_libre_6();
            String des_campo_libre_7 = obj.getDes_campo_libre_7();
            String des_campo_libre_8 = obj.getDes_campo_libre_8();
            String des_campo_libre_9 = obj.getDes_campo_libre_9();
            String des_campo_libre_10 = obj.getDes_campo_libre_10();
            String cod_usuregis = obj.getCod_usuregis();
            String cod_usumodif = obj.getCod_usumodif();
            String fec_regis = obj.getFec_regis();
            String fec_modif = obj.getFec_modif();
            String indEnviadoAjuste = codEnvioAjusteND;

            // The ten free fields are grouped into their own object, which is attached to the ND
            // block below.
            ListaAjustePosteriorNDResponse.CamposLibres camposLibres = ListaAjustePosteriorNDResponse.CamposLibres.builder()
                    .desCampoLibre1(des_campo_libre_1)
                    .desCampoLibre2(des_campo_libre_2)
                    .desCampoLibre3(des_campo_libre_3)
                    .desCampoLibre4(des_campo_libre_4)
                    .desCampoLibre5(des_campo_libre_5)
                    .desCampoLibre6(des_campo_libre_6)
                    .desCampoLibre7(des_campo_libre_7)
                    .desCampoLibre8(des_campo_libre_8)
                    .desCampoLibre9(des_campo_libre_9)
                    .desCampoLibre10(des_campo_libre_10).build();

            // Holds the amounts, the parties and the fiscal document data of the row. The currency
            // is set here and again on the outer record, so both levels carry the same code.
            ListaAjustePosteriorNDResponse.RceND nd = ListaAjustePosteriorNDResponse.RceND.builder()
                    .annDamDua(ann_damdua)
                    .codMoneda(cod_moneda)
                    .codPaisBeneficiario(cod_pais_beneficiario)
                    .codPaisResidencia(cod_pais_residencia)
                    .codTipoCpCf(cod_tipo_cpcf)
                    .codTipoRenta(cod_tipo_renta)
                    .desApeNomRazonSocialBeneficiario(des_apenomrazonsocial_beneficiario)
                    .desApeNomRazonSocialSujeto(des_ape_nomrazonsocial_sujeto)
                    .desArt76(des_art76)
                    .desCarOrig(des_carorig)
                    .desDomicilio(des_domicilio)
                    .desVinculo(des_vinculo)
                    .idBeneficiario(id_beneficiario)
                    .idSujeto(id_sujeto)
                    .mtoDeducCosto(mto_deduccosto)
                    .mtoExoneracionAplicada(mto_exoneracion_aplicada)
                    .mtoImptoRetenido(mto_impto_retenido)
                    .mtoOtros(mto_otros)
                    .mtoRetencionIGV(mto_retencion_igv)
                    .mtoRtaBta(mto_rtabta)
                    .mtoRtaNeta(mto_rtaneta)
                    .mtoTasaRetencion(mto_tasa_retencion)
                    .mtoTipoCambio(mto_tipo_cambio)
                    .mtoTotalCP(mto_total_cp)
                    .mtoValorAdquisiciones(mto_valor_adquisiciones)
                    .numConvenio(num_convenio)
                    .numCpDocCf(num_cp_doccf)
                    .numModServ(num_modserv)
                    .numSerieCpCf(num_serie_cpcf)
                    .camposLibres(camposLibres).build();

            // Holds the identifying keys (period, CAR, type, series and number), the load data
            // (ticket, operation, record and load type), the emission date, the sent flag and the
            // ND block.
            registros.add(ListaAjustePosteriorNDResponse.Registro.builder()
                    .perTributario(per_peri_tributa)
                    .indTipoAjustePosterior(ind_tipo_ajuste_posterior)
                    .indPropuestaAjuste(ind_propuesta_ajuste)
                    .numSerieCDP(num_serie_cdp)
                    .numAjustePosterior(num_ajuste_posterior)
                    .numRuc(num_ruc)
                    .codCar(cod_car)
                    .codTipoCDP(cod_tipo_cdp)
                    .numCDP(num_cdp)
                    .numTicket(num_ticket)
                    .numOperacion(num_operacion)
                    .numRegistro(num_registro)
                    .codTipoCarga(cod_tipo_carga)
                    .codEstadoComprobante(cod_estado_comprobante)
                    .fecEmision(fec_emision)
                    .codMoneda(cod_moneda)
                    .indEnviadoAjuste(indEnviadoAjuste)
                    .rceND(nd).build());
        }
        // Every total starts at zero, so the response carries zeros when no summary row comes
        // back.
        BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
        BigDecimal mtoTotalCp = BigDecimal.ZERO;
        BigDecimal mtoValorAdq = BigDecimal.ZERO;
        BigDecimal mtoRtaBta = BigDecimal.ZERO;
        BigDecimal mtoDeducCosto = BigDecimal.ZERO;
        BigDecimal mtoRtaNeta = BigDecimal.ZERO;
        BigDecimal mtoImptoRet = BigDecimal.ZERO;

        // Totals cover the whole filter, not just this page. When no summary row exists every
        // total stays zero.
        CompAjustPostNDRCE resumen = this.ajustePosteriorDAO.totalConsolidadoAjusteND(numRuc, perTributario, codLibro, indTipoAjustePosterior);
        // When a summary row exists, each total takes that row's value as it is. A null amount in
        // the summary therefore replaces the zero with null.
        if(resumen != null){
            mtoOtrosTrib = resumen.getMto_otros();
            mtoTotalCp = resumen.getMto_total_cp();
            mtoValorAdq = resumen.getMto_valor_adquisiciones();
            mtoRtaBta = resumen.getMto_rtabta();
            mtoDeducCosto = resumen.getMto_deduccosto();
            mtoRtaNeta = resumen.getMto_rtaneta();
            mtoImptoRet = resumen.getMto_impto_retenido();
        }

        // Only seven amounts are totalled: others, total CP, acquisition value, gross income,
        // deduction, net income and retained tax.
        ListaAjustePosteriorNDResponse.Totales totales = ListaAjustePosteriorNDResponse.Totales.builder()
                .mtoTotalOtros(mtoOtrosTrib)
                .mtoSumTotalCP(mtoTotalCp)
                .mtoTotalValorAdquisiciones(mtoValorAdq)
                .mtoTotalRtaBta(mtoRtaBta)
                .mtoTotalDeducCosto(mtoDeducCosto)
                .mtoTotalRtaNeta(mtoRtaNeta)
                .mtoTotalImptoRetenido(mtoImptoRet)
                .build();

        // The response combines the pagination, the page rows and the totals over the whole
        // filter.
        ListaAjustePosteriorNDResponse response = ListaAjustePosteriorNDResponse.builder()
                .paginacion(paginacion)
                .registros(registros)
                .totales(totales)
                .build();

        return response;
    }

    @Override
    public boolean insertMasivoCompAjusPostND(List<CompAjustPostNDRCE> lista) throws Exception{
        return false;
    }

    @Override
    public Integer totalRegistrosCompAjusPostND(String numRuc, int perPeriodoTributario, String indTipoAjustePosterior) throws Exception{
        return null;
    }

    /**
     * Takes a ticket and returns it at once. A background thread then writes the export file and
     * marks the process with state "06". Only the ticket request can fail this call. Failures
     * inside the thread are printed and never reach the caller.
     */
    @Override
    public Ticket exportarCompAjusPostND(String numRuc, String perTributario, String codLibro, int codTipoArchivo, String indTipoAjustePosterior) throws Exception{
        try{
            // If the correlative request throws, the catch below logs and rethrows it, and no
            // thread is started.
            String numTicket = this.generalService.obtenerActualCorrelativo(null, "03", 14, "05", perTributario);

            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);

            // The thread is not joined. The caller gets the ticket while the file may still be in
            // progress.
            new Thread(()->{
                try{
                    LOGGER.info("<<EXPORTAR AJUSTE POSTERIOR ND>> INICIA");
                    List<ListaAjustePosteriorRCEResponse.Registro> listIncluido = new ArrayList<>();
                    Archivo archivo = new Archivo();
                    // The value 0 is passed to the file-name builder below.
                    int preliminar = 0;
                    archivo.setTicket(numTicket);
                    // Code 0 selects pipe-separated text. Any other code selects CSV. The pipe is
                    // escaped because the separator is used as a regex.
                    if (0 == codTipoArchivo) {
                        archivo.setTipoArchivo("Txt");
                        archivo.setSeparador("\\|");
                    } else {
                        archivo.setTipoArchivo("Csv");
                        archivo.setSeparador(",");
                    }

                    //Se asigna nombre de archivo
                    archivo.setNombreArchivo(Utilitario.nombreArchivoAjustePosteriorND(preliminar));
                    archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_RC);
                    archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_RC);
                    // The DAO returns SQL text that still holds the #{campos} placeholder, which
                    // the next line fills.
                    String registros = this.ajustePosteriorDAO.exportarCompAjusPostND(numRuc, perTributario, indTipoAjustePosterior, codLibro);

                    // After the replace, the data select returns the same column count and order
                    // as the label row in cabeceraExport.
                    registros = registros.replace("#{campos}", campoPreliminar);
                    // Label select and data select are joined with UNION ALL, so one query yields
                    // the header row and the data rows together.
                    String query = cabeceraExport + " UNION ALL " + registros;
                    System.out.println("------------------------------------------>" + query);
                    // listIncluido is always empty here, so the file content comes only from the
                    // query.
                    archivo.setListaElementos(new ArrayList<>(listIncluido));
                    LOGGER.info("<<EXPORTAR AJUSTE POSTERIOR ND>> INICIA DESCARGA ARCHIVO");
                    // The file is produced from the query and the settings in archivo, using the
                    // global VariablesGlobales.periodo.
                    ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
                    LOGGER.info("<<EXPORTAR AJUSTE POSTERIOR ND>> FINALIZA DESCARGA ARCHIVO");

                    // The process row is identified by book 080500, the logged-in user's RUC, the
                    // global period and the ticket, not by the numRuc and perTributario arguments.
                    ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                    procesoMasi.setCod_libro("080500");
                    procesoMasi.setNum_ruc( Utilitario.obtenerUsuarioBean().getNumRUC());
                    procesoMasi.setPer_peri_tributa( ConstantesFormulario.PERIODO);
                    procesoMasi.setNum_ticket( numTicket);
                    // The stored name is the generated base name, a dot and the extension reported
                    // by archivo in lower case.
                    procesoMasi.setNom_arch_impor( archivo.getNombreArchivo()+"."+archivo.getExtension().toLowerCase() );
                    procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss") );
                    // State "06" is set only after the file is written. When an earlier step
                    // throws, the catch skips this update.
                    procesoMasi.setCod_esta_proceso( "06");
                    procesoMasi.setCod_usumodif( Utilitario.obtenerUsuarioBean().getUsuarioSOL() );
                    procesoMasi.setFec_modif( Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss") );
                    // The update is keyed by the global period, the same one set on the record
                    // above.
                    procesoMasivoDAO.actualizarProceso( procesoMasi, ConstantesFormulario.PERIODO);
                }catch(Exception e1){
                    e1.printStackTrace();
                }
            }).start();
            // Returns while the export thread may still be running.
            return ticket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Deletes the rows whose CAR is in the request, for the given RUC, period, type and book. It
     * then closes the header of that ticket when no type "2" row remains. Any failure is logged
     * and rethrown.
     */
    @Override
    public boolean eliminarCompAjusPostND(String numRuc, String perTributario, String indTipoAjustePosterior, String codLibro, EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception{
        try {
            // The quoted list goes into the DAO's IN-style filter.
            String listCars = this.obteneInconsSeparadoPor(",",listaAjustesPosteriores);
            // The ticket is read before the delete, because afterwards the matching rows no longer
            // exist.
            String numTicket = this.ajustePosteriorDAO.busquedaNumTicketCompAjusPostND(numRuc,perTributario,indTipoAjustePosterior,codLibro,listCars);
            this.ajustePosteriorDAO.eliminarCompAjusPostND(numRuc,perTributario,indTipoAjustePosterior,codLibro,listCars);
            // Remaining rows are counted with type "2", regardless of indTipoAjustePosterior. When
            // none remain, the adjustment header of that ticket gets its situation updated.
            Integer totalRegistros = this.ajustePosteriorDAO.totalRegistrosCompAjusPostND(numRuc, perTributario, "2", codLibro);
            if(totalRegistros ==0){
                // The numTicket read before the delete identifies which header to update. The call
                // receives the caller's indTipoAjustePosterior, even though the count above used
                // "2".
                this.ajustePosteriorDAO.actualizarCodSituacionCabAjusPost(numRuc,perTributario,indTipoAjustePosterior,codLibro,numTicket);
            }
            // The result is always false, even after a successful delete. Errors surface only as
            // exceptions.
            return false;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Checks the file-name correlative, takes a ticket, writes prams.prop and calls the remote
     * import, then returns the ticket. Only a status false, code 503 answer starts local parsing,
     * in a thread whose outcome is written to the process tables rather than returned.
     */
    @Override
    public String importarCompAjusPostND(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, File archivo, String codProceso) throws Exception{
        try {
            // The correlative is read from characters 33 and 34 of the file name, so any name
            // shorter than 35 characters throws StringIndexOutOfBoundsException, which the catch
            // below logs and rethrows to the caller.
            String name = archivo.getName();
            String correlativo_ = name.substring(33,35);

            // Earlier processes for this RUC, period and process code decide which correlative
            // this file must carry.
            List<ProcMasivoRCE> lista = this.procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);

            // A null or empty list means this is the first file, so the else branch requires "01".
            if (lista !=null && !lista.isEmpty()) {
                // A stored name equal to this file name, ignoring case, counts as a file sent
                // before. Such a file is rejected before the correlative check.
                ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name)).findFirst().orElse(null);
                if (procesoMasivo != null) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "El archivo $$ fue previamente enviado".replace("$$", name);
                    errors.add(new Errors(422, mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
                }

                // totalLista is not used.
                int totalLista = lista.size();
                // The expected correlative is the number of earlier processes plus one, padded to
                // two digits. For example, 3 earlier processes require "04" and 9 require "10".
                // From 99 on, the format gives three digits, which never equals the two-character
                // slice taken from the name.
                int numRegistrosplus1 = lista.size() + 1;
                String SiguienteCorrelativo = String.format("%02d", numRegistrosplus1);
                // A wrong correlative is rejected with code 422 and a message naming the expected
                // value. No ticket is consumed.
                if (!correlativo_.equals(SiguienteCorrelativo)) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser $$. Por favor revisar".replace("$$", SiguienteCorrelativo);
                    errors.add(new Errors(422, mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
                }
            } else {
                // With no earlier process, any correlative other than "01" is rejected the same
                // way.
                if (!correlativo_.equals("01")) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser 01. Por favor revisar";
                    errors.add(new Errors(422, mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
                }
            }
            // The ticket is requested only after the name checks pass, so a rejected file never
            // consumes a correlative.
            String numTicket =  this.generalService.obtenerActualCorrelativo(archivo.getName(), "01", 60, "01", perPeriodoTributario);
            // Builds key=value lines, each ended by a newline: accounting currency, the user's
            // full name, the fixed credit-note type "07" and the SOL user.
            StringBuilder sb = new StringBuilder();
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
            sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
            // Returns the ticket's folder path. The code joins it to "prams.prop" with no
            // separator added here.
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            // Parameters for the remote import go into prams.prop inside the ticket folder, as
            // key=value lines.
            Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
            // The remote import receives the logged-in user's RUC, book 080500,
            // Utilitario.obtenerPeriodo() (not perPeriodoTributario), the ticket and the file's
            // absolute path.
            ResponseData response = ClienteRestLocal.getInstance().importarAjustPostND(Utilitario.obtenerUsuarioBean().getNumRUC(),"080500",Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());

            System.out.println("response.isStatus() = "+response.isStatus());
            System.out.println("response.getCode() = "+response.getCode());
            // Local processing runs only when the remote import answers with status false and code
            // 503. For any other response the ticket is returned and nothing is parsed or stored
            // here.
            if (!response.isStatus() && response.getCode() == 503) {
                // The file is parsed in a background thread, so the caller gets the ticket before
                // validation finishes. Errors in this thread are only logged and never reach the
                // caller.
                new Thread(() -> {
                    try {
                        // The parameters file written above is removed before the local fallback
                        // starts.
                        new File(rutaCarpeta + "prams.prop").delete();
                        // Both are opened just below. The stream is read as UTF-8 text through the
                        // Scanner.
                        FileInputStream inputStream = null;
                        Scanner sc = null;
                        String fileName = archivo.getAbsolutePath();
                        Integer numFila = 0;
                        inputStream = new FileInputStream(fileName);
                        sc = new Scanner(inputStream, "UTF-8");
                        // Starts the process record here. Its state, user and modification time
                        // are set after every line has been read.
                        ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                        procesoMasi.setNum_ruc( Utilitario.obtenerUsuarioBean().getNumRUC() );
                        procesoMasi.setCod_libro( "080500" );
                        procesoMasi.setPer_peri_tributa( ConstantesFormulario.PERIODO );
                        procesoMasi.setNum_ticket( numTicket );
                        procesoMasi.setNom_arch_impor( archivo.getName() );
                        procesoMasi.setFec_carg_impor( FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()) );

                        // listInconsist collects the error records of every line.
                        // listaCompAjustPostNDRCE collects only the accepted rows and is also the
                        // duplicate reference for later lines.
                        List<InconsistRCE> listInconsist = new ArrayList<>();
                        List<CompAjustPostNDRCE> listaCompAjustPostNDRCE = new ArrayList<>();
                        // Every line read is counted, blank ones included. A blank line splits
                        // into a single empty field and so fails the 35-field check.
                        while (sc.hasNextLine()) {
                            String lineParam=sc.nextLine();
                            // The -1 limit keeps trailing empty fields, so "a||" gives three
                            // fields instead of one. validaFila relies on this to count columns.
                            String[] fila = lineParam.split(Pattern.quote("|"),-1);
                            // numFila is 1-based, so the first line is operation 1. It ends as the
                            // count of lines read.
                            numFila++;
                            // Each line gets a fresh error list, so the acceptance decision in
                            // addAjustePosteriorND looks only at that line's errors.
                            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
                            LOGGER.info("<<IMPORTAR APSIRE NO DOM>> VALIDANDO FILA ==>"+numFila);
                            // Order matters. validaFila fills listErrores, then addInconsistencias
                            // turns those errors into inconsistency rows, and addAjustePosteriorND
                            // adds the row only when listErrores is still empty. validaFila also
                            // reads the rows collected so far to detect duplicates.
                            this.validaFila(listaCompAjustPostNDRCE,listInconsist,fila, numFila, listErrores, numTicket);
                            this.addInconsistencias(fila, listInconsist, listErrores, numTicket, archivo.getName());
                            this.addAjustePosteriorND(fila, numFila, listaCompAjustPostNDRCE, listErrores, numTicket, archivo.getName());
                        }

                        Utilitario.cerrarStream(sc);
                        Utilitario.cerrarStream(inputStream);
                        // Only lines that passed every check are counted, and this count is stored
                        // in the header as cnt_total_documentos.
                        Integer numReg = listaCompAjustPostNDRCE.size();
                        String num_ruc = numRuc;
                        String per_peri_tributa = perPeriodoTributario;
                        // These are the fixed header values of a local load: no adjustment number,
                        // not sent, state "1", proposal "NO" and type "2", matching what
                        // addAjustePosteriorND puts on each row.
                        String num_ajuste_posterior="";
                        String ind_enviado_ajuste = "0";
                        String cod_estado_ajuste = "1";
                        String ind_propuesta_ajuste = "NO";
                        String ind_tipo_ajuste_posterior = "2";
                        String ind_ajuste_posterior_ple="";
                        Integer cnt_total_documentos= numReg;
                        String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                        String fec_regis= FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                        // Rows are inserted and a header is computed only when at least one row
                        // passed validation. A file where every line fails stores inconsistencies
                        // only.
                        if (!listaCompAjustPostNDRCE.isEmpty()) {
                            LOGGER.info("<<IMPORTAR APSIRE NO DOM>> INSERTA AJUSTE POST");
                            // The rows go in before calcularTotalesND runs, so the totals are
                            // computed after this file's rows are stored.
                            this.ajustePosteriorDAO.insertMasivoCompAjusPostND(listaCompAjustPostNDRCE,perPeriodoTributario);
                            // The DAO returns the header built from these values and from the
                            // computed totals. It is inserted on the next line.
                            AjustePostRCE cabecera= this.ajustePosteriorDAO
                                    .calcularTotalesND(num_ruc, per_peri_tributa, num_ajuste_posterior, codLibro
                                            , numTicket, ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste
                                            , ind_tipo_ajuste_posterior, ind_ajuste_posterior_ple, cnt_total_documentos
                                            , cod_usuregis, fec_regis );

                            this.ajustePosteriorDAO.insertCabAjustPost( cabecera, perPeriodoTributario);
                        }

                        // This count also decides the error-line figure of the summary below.
                        Integer totalComprobantesValidado = listaCompAjustPostNDRCE.size();
                        // Process state "03" marks a load with inconsistencies and "04" a load
                        // without any.
                        if (!listInconsist.isEmpty()) {
                            // Inconsistencies are inserted only when some exist. The state chosen
                            // here is written by actualizarProceso below.
                            this.inconsisDao.agregarMasivo(listInconsist, perPeriodoTributario);
                            procesoMasi.setCod_esta_proceso( "03");
                        } else {
                            procesoMasi.setCod_esta_proceso( "04");
                        }
                        // The summary records lines read, lines accepted, error records and lines
                        // with errors for this ticket.
                        ProcMasResRCE procMasRes = ProcMasResRCE.builder().build();
                        procMasRes.setCod_libro( "080500" );
                        procMasRes.setNum_ticket( numTicket );
                        procMasRes.setNum_ruc( Utilitario.obtenerUsuarioBean().getNumRUC() );
                        procMasRes.setPer_peri_tributa( ConstantesFormulario.PERIODO );
                        procMasRes.setCnt_filas_validada( totalComprobantesValidado );
                        procMasRes.setCnt_cp_informados( numFila );
                        procMasRes.setCnt_errores( listInconsist.size() );
                        // Lines with errors are the lines read minus the accepted ones. For
                        // example, 10 lines with 7 accepted gives 3. Cnt_errores counts
                        // inconsistency records instead, and one line can produce several.
                        procMasRes.setCnt_cp_error( numFila - totalComprobantesValidado );
                        procMasRes.setCod_usuaregis(  Utilitario.obtenerUsuarioBean().getUsuarioSOL() );
                        procMasRes.setFec_regis(  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()) );
                        procesoMasi.setCod_usumodif(  Utilitario.obtenerUsuarioBean().getUsuarioSOL() );
                        procesoMasi.setFec_modif( FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()) );

                        LOGGER.info("<<IMPORTAR APSIRE NO DOM>> ACTUALIZA PROCESO");
                        // The process update comes before the summary insert and the report. A
                        // failure in any of these lands in the catch, and the remaining steps are
                        // skipped.
                        this.procesoMasivoDAO.actualizarProceso( procesoMasi, ConstantesFormulario.PERIODO);
                        LOGGER.info("<<IMPORTAR APSIRE NO DOM>> INSERTA RESUMEN PROCESO");
                        this.procesoMasivoDAO.insertarProcMasResumen( procMasRes, ConstantesFormulario.PERIODO);
                        LOGGER.info("<<IMPORTAR APSIRE NO DOM>> GENERA REPORTE INCONSISTENCIA");
                        // The report is requested even when listInconsist is empty. It receives
                        // the total line count.
                        this.generalService.descargarArchivoReporteInconsisNuevoCP( listInconsist, numTicket, archivo.getName(), numFila,"080500" );
                        LOGGER.info("<<IMPORTAR APSIRE NO DOM>> PROCESO FINALIZADO");
                    } catch (Exception e1) {
                        LOGGER.error(e1.getMessage());
                        e1.printStackTrace();
                    }
                }).start();
            }

            // The ticket is returned in both cases: after a remote import, or with the local
            // thread still running.
            return numTicket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds one inconsistency record for each validation error of a line. With no errors nothing
     * is added. An exception here is printed and swallowed, so the line's remaining errors are
     * lost without stopping the import.
     */
    private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
        try {
            if (!listErrores.isEmpty()) {

                // A new record is built and added in each iteration, so each error becomes its own
                // row.
                InconsistRCE error=null;
                // Parametric errors are counted separately. When any exists, the line's data
                // fields are left null and cod_car stays empty. Only the error's position and code
                // are kept.
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas=listErrores.stream()
                        .filter(e->e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
                        .collect(Collectors.toList());

                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    // The timestamp is taken per error, so rows from one line can carry slightly
                    // different times.
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    String num_cdp= null;
                    String fec_venc_pag =null;
                    String nom_razsocial_proveedor = null;
                    String cod_tipo_cdp =null;
                    String num_serie_cdp = null;
                    String cod_moneda=null;
                    String cod_car="";
                    // The RUC comes from the global IntegradorDesktopApp.numRuc and the period
                    // from ConstantesFormulario.PERIODO, not from the import arguments.
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String per_peri_tributa = ConstantesFormulario.PERIODO;
                    String num_ticket= numTicket;
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro = "080500";
                    // Operation is the 1-based line number and record is the column reported by
                    // the validator. Short lines are reported at column 0.
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis = itemError.getCod_error();
                    String cod_estado = String.valueOf(1);
                    String cod_origen = "3";
                    String fec_envio_ticket= fechaActual;
                    String cod_estado_comprobante = "1";
                    String nom_archivo= nombreArchivo;
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis= fechaActual;
                    BigDecimal mto_val_inconsis= null;
                    String cod_clase=null;
                    String cod_tipo_doc_ident_proveedor = null;
                    String num_doc_ident_proveedor = null;
                    String fec_emision = null;
                    BigDecimal mto_total_cp =null;
                    BigDecimal mto_bi_gravada_dg =null;
                    BigDecimal mto_igv_dg =null;
                    BigDecimal mto_bi_gravada_dgng =null;
                    BigDecimal mto_igv_dgng=null;
                    BigDecimal mto_bi_gravada_dng =null;
                    BigDecimal mto_igv_dng =null;
                    BigDecimal mto_valor_adq_ng =null;

                    // When there are no parametric errors, the comprobante data is copied from
                    // fixed positions of the non-domiciled line and cod_car is derived from subject
                    // id, type, series and number. A blank total is stored as zero.
                    if(listErroresParametricas.isEmpty()){
                        // This branch reads fixed positions up to index 19. On a line with fewer
                        // fields the index exception is caught below, and the line's remaining
                        // records are not added.
                        num_doc_ident_proveedor = fila[19];
                        cod_tipo_cdp = fila[3];
                        num_serie_cdp = fila[4];
                        num_cdp = fila[5];
                        // The CAR is derived the same way as in addAjustePosteriorND, so an
                        // inconsistency and an accepted row of the same document share one
                        // cod_car.
                        cod_car = this.generalService.generarCodCar( num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
                        cod_moneda=fila[14];
                        mto_val_inconsis =itemError.getValorMontoInc();
                        cod_clase=itemError.getCodClase();

                        nom_razsocial_proveedor = fila[17];
                        // Day/month/year text from the file is rewritten as year-month-day for
                        // storage.
                        fec_emision= Utilitario.convertFechaBD(fila[2],"dd/MM/yyyy","yyyy-MM-dd");
                        // Non-numeric total text makes the BigDecimal constructor throw. The catch
                        // below takes it and the line's records stop there.
                        mto_total_cp= Util.isNullorEmptyString(fila[8])? BigDecimal.ZERO:new BigDecimal(fila[8]);
                    }
                    // The provider document type, payment due date and the taxable-base and IGV
                    // amounts are never filled here, so they always go in as null.
                    error = InconsistRCE.builder()
                            .num_ruc( num_ruc)
                            .per_peri_tributa( per_peri_tributa)
                            .cod_car( cod_car)
                            .cod_moneda( cod_moneda)
                            .num_ticket( num_ticket)
                            .cod_tipo_registro( cod_tipo_registro)
                            .cod_libro(cod_libro)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_inconsis( cod_tipo_inconsis)
                            .cod_inconsis( cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis)
                            .cod_clase( cod_clase)
                            .cod_estado( cod_estado)
                            .cod_origen( cod_origen)
                            .fec_envio_ticket( fec_envio_ticket)
                            .nom_archivo( nom_archivo)
                            .cod_tipo_doc_ident_proveedor( cod_tipo_doc_ident_proveedor)
                            .num_doc_ident_proveedor( num_doc_ident_proveedor)
                            .nom_razsocial_proveedor( nom_razsocial_proveedor)
                            .cod_tipo_cdp( cod_tipo_cdp)
                            .num_serie_cdp( num_serie_cdp)
                            .num_cdp( num_cdp)
                            .fec_emision( fec_emision)
                            .fec_venc_pag( fec_venc_pag)
                            .mto_total_cp(mto_total_cp)
                            .mto_bi_gravada_dg(mto_bi_gravada_dg)
                            .mto_igv_dg(mto_igv_dg)
                            .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                            .mto_igv_dgng(mto_igv_dgng)
                            .mto_bi_gravada_dng(mto_bi_gravada_dng)
                            .mto_igv_dng(mto_igv_dng)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .cod_usuregis( cod_usuregis)
                            .fec_regis( fec_regis).build();
                    listInconsist.add(error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the field validators on one split line and leaves every finding in erroresFormulario,
     * which the caller then passes to addInconsistencias and addAjustePosteriorND. listaNoDom
     * holds the rows accepted so far and serves the duplicate check. Checks that throw propagate
     * to the import thread's catch.
     */
    private void validaFila(List<CompAjustPostNDRCE> listaNoDom, List<InconsistRCE> listaInconsistencia, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> erroresFormulario, String numTicket) throws Exception {
        // Validators write through this wrapper built over erroresFormulario, the list the caller
        // inspects afterwards.
        var listErrores = ListaErroresMasivo.de(erroresFormulario);
        int totalDatos = fila.length;
        // A line needs at least 35 fields. Shorter lines get only error 453 and none of the field
        // validations.
        if (totalDatos >= 35) {
            // col is 0, so col + n is simply column n. The duplicate and existence checks receive
            // column 0.
            int col = 0;
            // Starts at the last fixed column, so the free-field loop below begins with column 36.
            int index = 35;

            // Validation rules are reloaded on every line.
            DataEstructuraAP_SIRE_ND.cargarJsonValidaciones();
            // Type, series, number and subject id are captured for the existence check at the end.
            String tipoCP = fila[3];
            String serie = fila[4];
            String numCp= fila[5];
            String idSujeto= fila[19];

            // Reported columns are 1-based: field fila[0] is column 1 and fila[34] is column 35.
            DataEstructuraAP_SIRE_ND.validaPeriodo(numFila, col + 1, fila[0], listErrores, ConstantesFormulario.PERIODO);
            DataEstructuraAP_SIRE_ND.validaCAR(numFila, col + 2, fila[1], listErrores);
            // The emission date is checked against the global period, not against the period field
            // of the line.
            DataEstructuraAP_SIRE_ND.validaFechaEmision(numFila, col + 3, fila[2], listErrores, ConstantesFormulario.PERIODO);
            DataEstructuraAP_SIRE_ND.validaTipoComprobante(numFila, col + 4, fila[3], listErrores);
            DataEstructuraAP_SIRE_ND.validaNumSerie(numFila, col + 5, fila[4], fila[3], listErrores);
            // Series, number and the amount checks that follow each also receive the document type
            // in fila[3], so the rules can depend on the type.
            DataEstructuraAP_SIRE_ND.validaNumCP(numFila, col + 6, fila[5], fila[3], listErrores);
            DataEstructuraAP_SIRE_ND.validaValorAdq(numFila, col + 7, fila[6], fila[3], listErrores);
            DataEstructuraAP_SIRE_ND.validaValorOtros(numFila, col + 8, fila[7], fila[3], listErrores);
            DataEstructuraAP_SIRE_ND.validaValorTotalCP(numFila, col + 9, fila[8], fila[3], listErrores);
            DataEstructuraAP_SIRE_ND.validaTipoCPCF(numFila, col + 10, fila[9], listErrores);
            DataEstructuraAP_SIRE_ND.validaNumSerieCPCF(numFila, col + 11, fila[10], fila[3], listErrores);
            // The year check also receives the document type and the line's own period field.
            DataEstructuraAP_SIRE_ND.validaAnioEmision(numFila, col + 12, fila[11], fila[3], fila[0], listErrores, ConstantesFormulario.PERIODO);
            DataEstructuraAP_SIRE_ND.validaNumCPCF(numFila, col + 13, fila[12], fila[3], listErrores);
            DataEstructuraAP_SIRE_ND.validaValorMontoRet(numFila, col + 14, fila[13], fila[3], listErrores);
            DataEstructuraAP_SIRE_ND.validaMoneda(numFila, col + 15, fila[14], listErrores);
            // The exchange rate is validated together with the currency code in fila[14].
            DataEstructuraAP_SIRE_ND.validaTipoCambio(numFila, col + 16, fila[15], fila[14], listErrores);
            DataEstructuraAP_SIRE_ND.validaPais(numFila, col + 17, fila[16], listErrores);
            DataEstructuraAP_SIRE_ND.validaRazonSocialSujeto(numFila, col + 18, fila[17], listErrores);
            DataEstructuraAP_SIRE_ND.validaDomicilio(numFila, col + 19, fila[18], listErrores);
            DataEstructuraAP_SIRE_ND.validaIdSujeto(numFila, col + 20, fila[19], listErrores);
            DataEstructuraAP_SIRE_ND.validaIdBeneficiario(numFila, col + 21, fila[20], listErrores);
            DataEstructuraAP_SIRE_ND.validaRazonSocialBeneficiario(numFila, col + 22, fila[21], listErrores);
            DataEstructuraAP_SIRE_ND.validaPaisBeneficiario(numFila, col + 23, fila[22], listErrores);
            DataEstructuraAP_SIRE_ND.validaVinculo(numFila, col + 24, fila[23], listErrores);
            DataEstructuraAP_SIRE_ND.validaRtaBta(numFila, col + 25, fila[24], listErrores);
            DataEstructuraAP_SIRE_ND.validaDeducCosto(numFila, col + 26, fila[25], listErrores);
            DataEstructuraAP_SIRE_ND.validaRtaNeta(numFila, col + 27, fila[26], listErrores);
            DataEstructuraAP_SIRE_ND.validaTasa(numFila, col + 28, fila[27], listErrores);
            DataEstructuraAP_SIRE_ND.validaImpto(numFila, col + 29, fila[28], listErrores);
            DataEstructuraAP_SIRE_ND.validaConvenio(numFila, col + 30, fila[29], listErrores);
            DataEstructuraAP_SIRE_ND.validaExon(numFila, col + 31, fila[30], listErrores);
            DataEstructuraAP_SIRE_ND.validaTipoRta(numFila, col + 32, fila[31], listErrores);
            DataEstructuraAP_SIRE_ND.validaModServ(numFila, col + 33, fila[32], listErrores);
            DataEstructuraAP_SIRE_ND.validaArt76(numFila, col + 34, fila[33], listErrores);
            // The CAR-origin check and the existence check both receive
            // ListaErroresMasivo.keyUsu().
            DataEstructuraAP_SIRE_ND.validaCAROrig(numFila, col + 35, fila[34], listErrores, ListaErroresMasivo.keyUsu());
            // Every field past the 35 fixed ones is a free field. index runs from 36 up to the
            // field count, and fila[index - 1] is the field at that 1-based column. With 38
            // fields, columns 36 to 38 are checked.
            while (index + 1 <= totalDatos) {
                index++;
                DataEstructuraAP_SIRE_ND.validaCLU(numFila, index, fila[index - 1], listErrores);
            }
            // The duplicate check inside the file runs only on lines that passed every field
            // check.
            if(listErrores.isEmpty()) {
                // The line's CAR field fila[1] is compared with the rows accepted so far. A line
                // that repeats a rejected line is therefore not reported as a duplicate.
                DataEstructuraAP_SIRE_ND.validaDuplicidadNoDomTXT(listaNoDom, fila[1], numFila, col, listErrores);
            }
            // The existence check also needs a line that is still error-free, so a duplicate
            // inside the file is not looked up again.
            if(listErrores.isEmpty()) {
                // Looks for the same document type, series, number and subject id among the stored
                // records.
                DataEstructuraAP_SIRE_ND.validaSiExisteND(numFila, col, tipoCP, serie, numCp, idSujeto, listErrores, ListaErroresMasivo.keyUsu());

            }
        } else {
            // A line with fewer than 35 fields is reported once, at column 0, with the fixed error
            // 453.
            DataEstructuraAP_SIRE_ND.validaError453(numFila, 0, listErrores);
        }
    }

    /**
     * Turns one error-free line of 35 or more fields into a CompAjustPostNDRCE. Lines with errors,
     * or shorter lines, add nothing.
     */
    private void addAjustePosteriorND(String[] fila, Integer numFila
            , List<CompAjustPostNDRCE> listaCompAjustPostNDRCE
            , List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nomArchivo) {
        // Any exception while building the row is caught below, so the line is dropped.
        try {
            if (listErrores.isEmpty()) {
                int totalDatos = fila.length;
                if (totalDatos >= 35) {
                    String cod_sujeto = fila[19];
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    // The period comes from the line itself, while the header and inconsistencies
                    // use the global period.
                    String per_peri_tributa = fila[0];
                    String codLibro = "080500";
                    // Same inputs as in addInconsistencias: subject id fila[19], type fila[3],
                    // series fila[4] and number fila[5].
                    String cod_car = this.generalService.generarCodCar(cod_sujeto, fila[3], fila[4], fila[5]);
                    String fec_emision = Utilitario.convertFechaBD(fila[2], "dd/MM/yyyy", "yyyy-MM-dd");
                    String cod_tipo_cdp = fila[3];
                    String num_serie_cdp = fila[4];
                    String num_cdp = fila[5];
                    String num_ticket = numTicket;
                    // Load type "2" marks each row built from an imported file.
                    String cod_tipo_carga = String.valueOf(2);
                    Integer cod_estado = Integer.parseInt("1");
                    // Blank amounts default to zero. Non-blank text must parse as a BigDecimal, or
                    // the row is dropped in the catch.
                    BigDecimal mto_val_adquisiciones = Util.isNullorEmptyString(fila[6]) ? BigDecimal.ZERO : new BigDecimal(fila[6]);
                    BigDecimal mto_otros = Util.isNullorEmptyString(fila[7]) ? BigDecimal.ZERO : new BigDecimal(fila[7]);
                    BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[8]) ? BigDecimal.ZERO : new BigDecimal(fila[8]);
                    String cod_tipo_cpcf = fila[9];
                    String num_serie_cpcf = fila[10];
                    // A blank year is stored as null, like the service mode and article fields.
                    Integer anio = Util.isNullorEmptyString(fila[11]) ? null : Integer.parseInt(fila[11]);
                    String num_cp_fiscal = fila[12];
                    BigDecimal mto_retencion = Util.isNullorEmptyString(fila[13]) ? BigDecimal.ZERO : new BigDecimal(fila[13]);
                    String cod_moneda = fila[14];
                    // A blank exchange rate defaults to 1, and blank amounts elsewhere default to
                    // 0.
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ONE : new BigDecimal(fila[15]);
                    String cod_pais = fila[16];
                    String razon_social_sujeto = fila[17];
                    String domicilio = fila[18];
                    String cod_beneficiario = fila[20];
                    String nom_razsocial_benef = fila[21];
                    // A blank beneficiary country is stored as null rather than an empty string.
                    String pais_benefeciario = Util.isNullorEmptyString(fila[22]) ? null : fila[22];
                    String vinculo = fila[23];
                    String ind_propuesta_ajuste = "NO";
                    String ind_tipo_ajuste_posterior = "2";
                    // Rows loaded this way always carry adjustment number "01", type "2" and
                    // proposal "NO".
                    String num_ajuste_posterior = "01";
                    // The line number becomes the operation number, and the record number is
                    // always 0.
                    Integer num_operacion = numFila;
                    Integer num_registro = 0;
                    String cod_estado_comprobante = "1";
                    BigDecimal mto_renta_bruta = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
                    BigDecimal mto_deduc_costo = Util.isNullorEmptyString(fila[25]) ? BigDecimal.ZERO : new BigDecimal(fila[25]);
                    BigDecimal mto_renta_neta = Util.isNullorEmptyString(fila[26]) ? BigDecimal.ZERO : new BigDecimal(fila[26]);
                    BigDecimal tasa_retencion = Util.isNullorEmptyString(fila[27]) ? BigDecimal.ZERO : new BigDecimal(fila[27]);
                    BigDecimal mto_impuesto = Util.isNullorEmptyString(fila[28]) ? BigDecimal.ZERO : new BigDecimal(fila[28]);
                    String convenio = fila[29];
                    BigDecimal exoneracion_aplic = Util.isNullorEmptyString(fila[30]) ? BigDecimal.ZERO : new BigDecimal(fila[30]);
                    String cod_tipo_renta = fila[31];
                    // A non-integer in the service-mode or article field throws here. The line has
                    // passed validation but ends up neither stored nor recorded as an
                    // inconsistency.
                    Integer mod_serv = Util.isNullorEmptyString(fila[32]) ? null : Integer.parseInt(fila[32]);
                    Integer cod_articulo = Util.isNullorEmptyString(fila[33]) ? null : Integer.parseInt(fila[33]);
                    String car_orig = fila[34];
                    // The ten free fields come from positions 35 to 44 when present. A line with
                    // exactly 35 fields leaves all of them null.
                    String des_campo_libre_1 = totalDatos >= 36 ? fila[35] : null;
                    String des_campo_libre_2 = totalDatos >= 37 ? fila[36] : null;
                    String des_campo_libre_3 = totalDatos >= 38 ? fila[37] : null;
                    String des_campo_libre_4 = totalDatos >= 39 ? fila[38] : null;
                    String des_campo_libre_5 = totalDatos >= 40 ? fila[39] : null;
                    String des_campo_libre_6 = totalDatos >= 41 ? fila[40] : null;
                    String des_campo_libre_7 = totalDatos >= 42 ? fila[41] : null;
                    String des_campo_libre_8 = totalDatos >= 43 ? fila[42] : null;
                    String des_campo_libre_9 = totalDatos >= 44 ? fila[43] : null;
                    String des_campo_libre_10 = totalDatos >= 45 ? fila[44] : null;
                    // The registering user and time come from the logged-in session and the
                    // current clock, not from the file.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    // Adds the row to the shared list, which makes it count as accepted and also
                    // feeds validaDuplicidadNoDomTXT for the following lines.
                    listaCompAjustPostNDRCE.add(CompAjustPostNDRCE.builder()
                            .num_ruc(num_ruc)
                            .cod_tipo_carga(cod_tipo_carga)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_libro(codLibro)
                            .cod_car(cod_car)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .ind_propuesta_ajuste(ind_propuesta_ajuste)
                            .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                            .fec_emision(fec_emision)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .mto_valor_adquisiciones(mto_val_adquisiciones)
                            .mto_otros(mto_otros)
                            .mto_total_cp(mto_total_cp)
                            .cod_tipo_cpcf(cod_tipo_cpcf)
                            .num_serie_cpcf(num_serie_cpcf)
                            .ann_damdua(anio)
                            .num_cp_doccf(num_cp_fiscal)
                            .mto_retencion_igv(mto_retencion)
                            .cod_moneda(cod_moneda)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .cod_pais_residencia(cod_pais)
                            .des_ape_nomrazonsocial_sujeto(razon_social_sujeto)
                            .des_domicilio(domicilio)
                            .id_sujeto(cod_sujeto)
                            .id_beneficiario(cod_beneficiario)
                            .des_apenomrazonsocial_beneficiario(nom_razsocial_benef)
                            .cod_pais_beneficiario(pais_benefeciario)
                            .des_vinculo(vinculo)
                            .mto_rtabta(mto_renta_bruta)
                            .mto_deduccosto(mto_deduc_costo)
                            .mto_rtaneta(mto_renta_neta)
                            .mto_tasa_retencion(tasa_retencion)
                            .mto_impto_retenido(mto_impuesto)
                            .num_convenio(convenio)
                            .mto_exoneracion_aplicada(exoneracion_aplic)
                            .cod_tipo_renta(cod_tipo_renta)
                            .num_modserv(mod_serv)
                            .des_art76(cod_articulo)
                            .des_carorig(car_orig)
                            .num_ticket(num_ticket)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_estado_comprobante( cod_estado_comprobante)
                            .des_campo_libre_1(des_campo_libre_1)
                            .des_campo_libre_2(des_campo_libre_2)
                            .des_campo_libre_3(des_campo_libre_3)
                            .des_campo_libre_4(des_campo_libre_4)
                            .des_campo_libre_5(des_campo_libre_5)
                            .des_campo_libre_6(des_campo_libre_6)
                            .des_campo_libre_7(des_campo_libre_7)
                            .des_campo_libre_8(des_campo_libre_8)
                            .des_campo_libre_9( des_campo_libre_9)
                            .des_campo_libre_10(des_campo_libre_10)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build());
                }
            }
        } catch (Exception e) {
            // Only logged. The import goes on with the next line, and the dropped line raises
            // cnt_cp_error in the summary because it is missing from the accepted list.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Joins the codCar of each detail as single-quoted SQL literals, with embedded quotes doubled.
     * For example A and O'B become 'A','O''B'. An empty detail list yields "". A null codCar
     * becomes the text 'null' through String.valueOf.
     */
    private String obteneInconsSeparadoPor(String token, EliminarAjustesPosterioresRequest listaAjustesPosteriores){
        StringBuilder sBuil = new StringBuilder();
        for (int i = 0; i < listaAjustesPosteriores.getDetalleAjustes().size(); i++ ) {
            String codCar = String.valueOf(listaAjustesPosteriores.getDetalleAjustes().get(i).getCodCar()).replace("'", "''");
            // The first code gets no leading separator. Each later code is prefixed with the
            // token: "," gives 'A','B','C'.
            if ( i == 0 ) {
                sBuil.append( "'" + codCar + "'" );
            } else {
                sBuil.append( token + "'" + codCar  + "'" );
            }
        }
        return sBuil.toString();
    }

    @Override
    public boolean eliminarComprobanteAPPARCND(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior) throws Exception{
        return false;
    }

    /**
     * Registers the submission of the ND adjustments. It counts the type "2" rows, writes the
     * preliminary book header, records the inconsistency book entry and the operation record, then
     * moves the process to phase "8". Returns true, or logs and rethrows the first DAO failure
     * except the header insert, which swallows its own.
     */
    @Override
    public boolean enviarAjustesPosterioresND(String numRuc, String periodo, String codOrigenEnvio) throws Exception{
        try {
            // The count uses the global RUC, while insertInconsistLibro and the operation record
            // use the numRuc argument.
            String num_Ruc =IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String cod_libro = "080500";
            String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            // Annotation code "5" and registration type "11" below are fixed values of this
            // operation.
            String cod_anotacion= "5";

            // The count uses adjustment type "2" and the global period, not the periodo argument.
            // periodo is only used for the phase update.
            Integer totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPostND(num_Ruc, perPeriodoTributario, "2", cod_libro);
            String fec_transaccion= FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            String codTipPreliminar = "1";
            String codEstadoRegistro = "12";
            String indInfoPreliminar = "1";
            String codEstadoGeneracion = "1";
            String indContenido = "1";
            String codTipoRegistro = "11";
            this.agregarCabComproLibro(indContenido, codTipPreliminar, codEstadoRegistro, indInfoPreliminar, codEstadoGeneracion, codTipoRegistro,"080500");
            // Called with registration type "11", an empty adjustment number and the caller's
            // origin code.
            this.inconsisDao.insertarInconsistLibro(numRuc, perPeriodoTributario, codTipoRegistro, "", codOrigenEnvio, cod_usuregis, fec_regis);

            // cnt_registros holds the count from above and may be null if the DAO returns null.
            // The adjustment number stays empty, as in the book header.
            RegOperacionRCE regOperacion = RegOperacionRCE.builder()
                    .num_ruc(numRuc)
                    .per_peri_tributa(perPeriodoTributario)
                    .cod_tipo_regist(codTipoRegistro)
                    .cod_libro(cod_libro)
                    .num_ajuste_posterior("")
                    .cod_anotacion(cod_anotacion)
                    .cnt_registros(totalRegistros)
                    .fec_transaccion(fec_transaccion)
                    .cod_usuregis(cod_usuregis)
                    .fec_regis(fec_regis)
                    .build();
            this.regOperacionRCEDAO.insertar( regOperacion, ConstantesFormulario.PERIODO);
            // Sets phase "8" within the list '8','10', which is the list busquedaCompAjusPostND
            // later reads to derive indEnviadoAjuste. This step uses the periodo argument.
            this.generalService
                    .actualizarControlProcesoAjuste( periodo, "8", "'8','10'" );

            return true;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Writes the preliminary book header for the global period. PEN accounting maps to indicator
     * "1" and any other currency to "2". An insert failure is printed and swallowed, so callers
     * continue as if it succeeded.
     */
    private void agregarCabComproLibro(String indContenido, String codTipPreliminar, String codEstadoRegistro, String indInfoPreliminar, String codEstadoGeneracion, String codTipoRegist,
                                       String codLibro) {
        String indContabilidad="";
        if(ConstantesFormulario.CONTABILIDAD.equals("PEN")){
            indContabilidad = "1";
        }else{
            indContabilidad = "2";
        }

        // One timestamp serves both the registration and modification fields, so they are equal on
        // insert.
        String fecha=FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        CabRegLbroRCE cabRegLbro = CabRegLbroRCE.builder().build();
        // The RUC and users come from the logged-in session, and the period is always the global
        // one.
        cabRegLbro.setNum_ruc(  Utilitario.obtenerUsuarioBean().getNumRUC() );
        cabRegLbro.setPer_peri_tributa( ConstantesFormulario.PERIODO);
        cabRegLbro.setCod_tipo_regist(codTipoRegist);
        cabRegLbro.setCod_libro( codLibro );
        cabRegLbro.setNum_ajuste_posterior( "");
        cabRegLbro.setCod_tipo_prelimin(codTipPreliminar);
        cabRegLbro.setCod_estado_regist(codEstadoRegistro);
        cabRegLbro.setInd_info_preliminar(indInfoPreliminar);
        cabRegLbro.setCod_estado_genera(codEstadoGeneracion);
        cabRegLbro.setNum_ajuste_posterior( "" );
        // Update and operation indicators are fixed at "1" for every header written here.
        cabRegLbro.setInd_actualizacion( "1" );
        cabRegLbro.setInd_operacion( "1" );
        cabRegLbro.setInd_contabilidad(indContabilidad);
        cabRegLbro.setCod_usuregis(   Utilitario.obtenerUsuarioBean().getUsuarioSOL() );
        cabRegLbro.setFec_regis( fecha );
        cabRegLbro.setCod_usumodif(   Utilitario.obtenerUsuarioBean().getUsuarioSOL() );
        cabRegLbro.setFec_modif( fecha  );
        try{
            // The insert is keyed by the global period, the same one set on the header.
            this.preliminarRCEDAO.agregarCabRegLbro( cabRegLbro, ConstantesFormulario.PERIODO);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
