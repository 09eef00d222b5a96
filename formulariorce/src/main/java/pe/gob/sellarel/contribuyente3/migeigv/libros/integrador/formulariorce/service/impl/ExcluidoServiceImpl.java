/*
 * Searches, includes, exports and bulk-loads comprobante rows for one RUC and tax period through
 * the DAOs and services held in the fields below. busquedaCP maps one filtered page of DAO rows
 * into display Registro objects and pairs them with an unpaged count and the amounts of a type "3"
 * consolidated summary. incluirCP writes an indicator value for each selected CAR, updates that
 * CAR's inconsistencies, and then regenerates summaries. exportarCP reserves a ticket and writes
 * the filtered rows to a file from a background thread, using the static column lists that must
 * stay aligned. migrarExcluido parses '|'-delimited lines by fixed position, then deletes and
 * bulk-inserts in that order, taking the user and the delete's RUC and period from static
 * application state.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse.CamposLibres;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse.Montos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse.Registro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse.TipoCambio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse.Totales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ExcluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Each instance builds its own DAOs and helper services in field initializers, through
 * PersistenciaFactory or direct construction, and nothing is injected. To replace a collaborator,
 * change these initializers. The static strings and lists are shared by all instances and are only
 * read.
 */
public class ExcluidoServiceImpl implements ExcluidoService {

    /**
     * The synchronous methods log only the exception message through this logger before
     * rethrowing. The full stack trace goes to standard error through printStackTrace, not to the
     * log.
     */
    private static final Logger LOGGER = Logger.getLogger(ExcluidoServiceImpl.class);

    private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
    private DetCasillaRegisService detalleCasillaService = new DetCasillaRegisServiceImpl();
    /**
     * Read only by busquedaCP, which fetches the consolidated summary whose amounts become the
     * response totals.
     */
    private IResumenComprobanteRCEDAO resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();
    /**
     * Every read, update, export query and bulk insert of comprobante rows in this class goes
     * through this DAO. It is obtained from the same factory method as propuestaDao.
     */
    private IPropuestaRCEDAO excluidoDAO = PersistenciaFactory.crearPropuestaRCEDAO();
    /**
     * Used by incluirCP to update the inconsistency rows of each selected CAR, filtered by an
     * origin code.
     */
    private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
    /**
     * Receives, in one bulk call, every modified-document row that migrarExcluido collects across
     * all input lines.
     */
    private IDocModPropActDAO docModDAO = PersistenciaFactory.crearDocModPropActDAO();
    private InconsistCasillaRegisService inconsisCasilla = new InconsistCasillaRegisServiceImpl();

    /**
     * Header row expressed as a SELECT of literals. Its column order mirrors exportHeaders and
     * campoPropuestaExcluidos, and these three must change together.
     */
    private static String cabeceraExport = "SELECT " +
            "'FECHA DE EMISION'," +
            "'FECHA VCTO/PAGO'," +
            "'TIPO CP/DOC.'," +
            "'SERIE DEL CDP'," +
            "'AÑO'," +
            "'NRO CP O DOC. NRO. INICIAL(RANGO)'," +
            "'NRO. FINAL(RANGO)'," +
            "'TIPO DOC. IDENTIDAD'," +
            "'NRO. DOC. IDENTIDAD'," +
            "'APELLIDOS NOMBRES / RAZON SOCIAL'," +
            "'BI GRAVADO DG'," +
            "'IGV / IPM DG'," +
            "'BI GRAVADO DGNG'," +
            "'IGV/IPM DGNG'," +
            "'BI GRAVADO DNG'," +
            "'IGV/IPM DNG'," +
            "'VALOR ADQ. NG'," +
            "'ISC'," +
            "'ICBPER'," +
            "'OTROS TRIB/CARGOS'," +
            "'TOTAL CP'," +
            "'MONEDA'," +
            "'TIPO CAMBIO'," +
            "'FECHA EMISION DOC. MODIFICADO'," +
            "'TIPO CP MODIFICADO'," +
            "'SERIE CP MODIFICADO'," +
            "'COD. DAM O DSI'," +
            "'NRO CP MODIFICADO'," +
            "'CLASIF DE BSS Y SSS'," +
            "'ID PROPYECTO OPERADORES/PARTICIPES'," +
            "'PORCPART'," +
            "'IMB'," +
            "'CAR ORIG/IND E O I'," +
            "'DETRACCION'," +
            "'TIPO DE NOTA'," +
            "'EST. COMP'," +
            "'INCAL'," +
            "'CAR SUNAT'," +
            "'CLU 1'," +
            "'CLU 2'," +
            "'CLU 3'," +
            "'CLU 4'," +
            "'CLU 5'," +
            "'CLU 6'," +
            "'CLU 7'," +
            "'CLU 8'," +
            "'CLU 9'," +
            "'CLU 10'," +
            "'CLU 11'," +
            "'CLU 12'," +
            "'CLU 13'," +
            "'CLU 14'," +
            "'CLU 15'," +
            "'CLU 16'," +
            "'CLU 17'," +
            "'CLU 18'," +
            "'CLU 19'," +
            "'CLU 20'," +
            "'CLU 21'," +
            "'CLU 22'," +
            "'CLU 23'," +
            "'CLU 24'," +
            "'CLU 25'," +
            "'CLU 26'," +
            "'CLU 27'," +
            "'CLU 28'," +
            "'CLU 29'," +
            "'CLU 30'," +
            "'CLU 31'," +
            "'CLU 32'," +
            "'CLU 33'," +
            "'CLU 34'," +
            "'CLU 35'," +
            "'CLU 36'," +
            "'CLU 37'," +
            "'CLU 38'," +
            "'CLU 39'";

    /**
     * Column titles for the exported file, in the same order as the columns selected by
     * campoPropuestaExcluidos. A title added or removed here must have a matching column there, or
     * the values will sit under the wrong headings.
     */
    private static List<String> exportHeaders = Arrays.asList(
            "FECHA DE EMISION", "FECHA VCTO/PAGO", "TIPO CP/DOC.", "SERIE DEL CDP", "AÑO", "NRO CP O DOC. NRO. INICIAL(RANGO)",
            "NRO. FINAL(RANGO)", "TIPO DOC. IDENTIDAD", "NRO. DOC. IDENTIDAD",
            "APELLIDOS NOMBRES / RAZON SOCIAL", "BI GRAVADO DG", "IGV / IPM DG", "BI GRAVADO DGNG", "IGV/IPM DGNG", "BI GRAVADO DNG", "IGV/IPM DNG", "VALOR ADQ. NG", "ISC",
            "ICBPER", "OTROS TRIB/CARGOS", "TOTAL CP", "MONEDA", "TIPO CAMBIO", "FECHA EMISION DOC. MODIFICADO", "TIPO CP MODIFICADO",
            "SERIE CP MODIFICADO", "COD. DAM O DSI", "NRO CP MODIFICADO", "CLASIF DE BSS Y SSS", "ID PROPYECTO OPERADORES/PARTICIPES",
            "PORCPART", "IMB", "CAR ORIG/IND E O I", "DETRACCION", "TIPO DE NOTA", "EST. COMP", "INCAL", "CAR SUNAT", "CLU 1", "CLU 2", "CLU 3", "CLU 4", "CLU 5", "CLU 6", "CLU 7",
            "CLU 8", "CLU 9", "CLU 10", "CLU 11", "CLU 12", "CLU 13", "CLU 14", "CLU 15", "CLU 16", "CLU 17", "CLU 18", "CLU 19", "CLU 20", "CLU 21",
            "CLU 22", "CLU 23", "CLU 24", "CLU 25", "CLU 26", "CLU 27", "CLU 28", "CLU 29", "CLU 30", "CLU 31", "CLU 32", "CLU 33", "CLU 34",
            "CLU 35", "CLU 36", "CLU 37", "CLU 38", "CLU 39");

    /**
     * Select list that replaces #{campos} in the export query. Dates are rendered by strftime as
     * dd/mm/yyyy, amounts are printed with two decimals, and the exchange rate with three; for
     * example, 3.7 is shown as "3.700". The literal null fills the 'CAR ORIG/IND E O I' column so
     * that later columns keep their position.
     */
    private static String campoPropuestaExcluidos = "strftime('%d/%m/%Y',prop.FEC_EMISION),strftime('%d/%m/%Y',prop.FEC_VENC_PAG), prop.COD_TIPO_CDP, prop.NUM_SERIE_CDP, prop.ANN_CDP, " +
            "prop.NUM_CDP, prop.NUM_CPD_RANG_FINAL, prop.COD_TIPO_DOC_IDENT_PROVEEDOR, prop.NUM_DOC_IDENTIDAD_PROVEEDOR, prop.NOM_RAZSOCIAL_PROVEEDOR, " +
            "printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG, printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " +
            "printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, printf('%.2f',prop.MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, printf('%.2f',prop.MTO_IGV_DNG) MTO_IGV_DNG, printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',prop.MTO_ISC) MTO_ISC, " +
            "printf('%.2f',prop.MTO_ICBP) MTO_ICBP, " +
            "printf('%.2f',prop.MTO_OTROS_TRIB) MTO_OTROS_TRIB, printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP, prop.COD_MONEDA, printf('%.3f',prop.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO , " +
            "doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, prop.COD_DEP_ADUANERA, doc.NUM_CDP_MOD, prop.COD_BBSS, prop.COD_ID_PROYECTO, " +
            "printf('%.2f',prop.PORC_PARTICIPACION) PORC_PARTICIPACION, printf('%.2f',prop.MTO_IMB) MTO_IMB, null, prop.IND_DETRACCION, prop.COD_TIPO_NOTA, " +
            "prop.COD_ESTADO_COMPROBANTE, prop.NUM_INCONSISTENCIAS, prop.COD_CAR," +
            "prop.DES_CAMPO_LIBRE_1, prop.DES_CAMPO_LIBRE_2,  prop.DES_CAMPO_LIBRE_3,  prop.DES_CAMPO_LIBRE_4, prop.DES_CAMPO_LIBRE_5, " +
            " prop.DES_CAMPO_LIBRE_6,  prop.DES_CAMPO_LIBRE_7, prop.DES_CAMPO_LIBRE_8,  prop.DES_CAMPO_LIBRE_9,  prop.DES_CAMPO_LIBRE_10," +
            " prop.DES_CAMPO_LIBRE_11,  prop.DES_CAMPO_LIBRE_12,  prop.DES_CAMPO_LIBRE_13, prop.DES_CAMPO_LIBRE_14,  prop.DES_CAMPO_LIBRE_15," +
            " prop.DES_CAMPO_LIBRE_16, prop.DES_CAMPO_LIBRE_17,  prop.DES_CAMPO_LIBRE_18,  prop.DES_CAMPO_LIBRE_19, prop.DES_CAMPO_LIBRE_20," +
            " prop.DES_CAMPO_LIBRE_21,  prop.DES_CAMPO_LIBRE_22, prop.DES_CAMPO_LIBRE_23,  prop.DES_CAMPO_LIBRE_24,  prop.DES_CAMPO_LIBRE_25," +
            " prop.DES_CAMPO_LIBRE_26,  prop.DES_CAMPO_LIBRE_27,  prop.DES_CAMPO_LIBRE_28, prop.DES_CAMPO_LIBRE_29,  prop.DES_CAMPO_LIBRE_30," +
            " prop.DES_CAMPO_LIBRE_31, prop.DES_CAMPO_LIBRE_32,  prop.DES_CAMPO_LIBRE_33,  prop.DES_CAMPO_LIBRE_34, prop.DES_CAMPO_LIBRE_35," +
            " prop.DES_CAMPO_LIBRE_36,  prop.DES_CAMPO_LIBRE_37, prop.DES_CAMPO_LIBRE_38,  prop.DES_CAMPO_LIBRE_39";

    /**
     * Select list shaped like campoPropuestaExcluidos. It has nulls in the non-amount positions
     * and 'TOTALES' in the name column, so it lines up with the same header count.
     */
    private static String campoTotales = " null,null, null, null, null, null, null, " +
            "null, null, 'TOTALES', printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',MTO_IGV_DG) MTO_IGV_DG, printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, " +
            "printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG, printf('%.2f',MTO_BI_GRAVADA_DNG) MTO_BI_GRAVADA_DNG, printf('%.2f',MTO_IGV_DNG) MTO_IGV_DNG, " +
            "printf('%.2f',MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',MTO_ISC) MTO_ISC, printf('%.2f',MTO_ICBP) MTO_ICBP, printf('%.2f',MTO_OTROS_TRIB) MTO_OTROS_TRIB, " +
            "printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP," +
            " null, null , null, null, null, null, null, null, null, null, null, null, null, null, null, null, null," +
            "null, null, null, null, null, null, null, null, null, null," +
            "null, null, null, null, null, null, null, null, null, null," +
            "null, null, null, null, null, null, null, null, null, null," +
            "null, null, null, null, null, null, null, null, null";

    /**
     * This class does not call it. It is only forwarded to ExportarUtil.exportarPorServicioLocal
     * from inside the export thread.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();

    /**
     * Supplies the ticket correlative that exportarCP returns before the background export begins.
     */
    private GeneralService generalService = new GeneralServiceImpl();
    /**
     * Regenerates the comprobante summaries and the inconsistency summaries after each inclusion
     * in incluirCP.
     */
    private ResumenService resumenService = new ResumenServiceImpl();

    /**
     * Escaped because String.split treats its argument as a regex and a bare '|' means
     * alternation.
     */
    private static final String SEPARADOR_PALOTE = "\\|";
    /**
     * '#' separates modified documents inside DATA[1].
     */
    private static final String SEPARADOR_NUMERAL = "\\#";

    /**
     * Builds one page of results from three independent reads: the paged row list, the unpaged
     * count for the same filters, and the period totals. Each PropCompAct row is mapped field by
     * field into a Registro, with most amounts turned into two-decimal strings and dates parsed
     * from text. Any exception is logged by message and rethrown unchanged.
     */
    @Override
    public ListaExcluidosResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {

        try {

            // Filled in the order the DAO returns the rows. An empty page gives an empty list, not
            // null, in the response.
            List<Registro> registros = new ArrayList<Registro>();

            // The filter values are copied into locals once, so the page query and the count query
            // receive exactly the same values.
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
            // page and perPage go only to the page query. The pagination block echoes them from
            // the filter itself, not from these locals.
            int page = filtro.getPage();
            int perPage = filtro.getPerPage();

            // The page is fetched with page/perPage, while the count is computed from the same
            // filters without paging, so the caller can size the paginator.
            List<PropCompAct> lista =
                    excluidoDAO.buscar(numRuc, perPeriodoTributario, codTipoOpe, montoDesde, montoHasta,
                            fecEmisionIni, fecEmisionFin, numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia, page, perPage,
                            "1", "6");

            // The trailing "1" matches the first trailing argument of buscar. buscar's extra "6"
            // has no counterpart in this call, so keep both literal lists in mind when changing
            // either query's filters.
            Integer totalRegistros = excluidoDAO.totalRegistros(numRuc, perPeriodoTributario, codTipoOpe,
                    montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
                    codCar, codTipoCDP, serie, numCp, codInconsistencia, "1");

            // PaginacionRCE carries the requested page and perPage, not values derived from the
            // result, so a short or empty last page still reports the requested perPage next to
            // the full totalRegistros.
            PaginacionRCE paginacion = new PaginacionRCE();
            paginacion.setPage(filtro.getPage());
            paginacion.setPerPage(filtro.getPerPage());
            paginacion.setTotalRegistros(totalRegistros);

            // Rows are handled in the DAO's order. An exception in any row ends the loop and the
            // whole method, so no partial response is returned.
            for (PropCompAct obj : lista) {
                // flagObs stays null when cod_clase is null or empty. Any other non-numeric text
                // throws NumberFormatException and fails the whole search.
                Integer flagObs = Util.isNullorEmptyString(obj.getCod_clase())
                        ? null : Integer.parseInt(obj.getCod_clase());
                String indEditable = obj.getInd_editable();
                Integer numInconsistencias = obj.getNum_inconsistencias();
                // nomRazonSocial and nomRazonSocialCliente both read the provider name, so the
                // Registro carries the same text in nomRazonSocial and in nomRazonSocialProveedor.
                String numRucResponse = obj.getNum_ruc();
                String nomRazonSocial = obj.getNom_razsocial_proveedor();
                String perPeriodoTributarioResponse = obj.getPer_peri_tributa();
                String codCarResponse = obj.getCod_car();
                // Stored dates are text in four-digit-year, month, day order joined by hyphens,
                // and Utilitario.convertStringToLocalDate parses them with that pattern into
                // LocalDate values for the Registro.
                LocalDate fecEmision = Utilitario.convertStringToLocalDate(
                        obj.getFec_emision() == null ? null : obj.getFec_emision(),
                        "yyyy-MM-dd");
                LocalDate fecVencPag = Utilitario.convertStringToLocalDate(
                        obj.getFec_venc_pag() == null ? null : obj.getFec_venc_pag(),
                        "yyyy-MM-dd");
                String codTipoCDPResponse = obj.getCod_tipo_cdp();
                String numSerieCDP = obj.getNum_serie_cdp();
                String anio = obj.getAnn_cdp();
                // num_cdp holds the single or starting number and num_cpd_rang_final the end of a
                // range. Both stay text, so leading zeros are kept as stored.
                String numCDPRangoInicial = obj.getNum_cdp();
                String numCDPRangoFinal = obj.getNum_cpd_rang_final();
                String codTipoDocIdentidad = obj.getCod_tipo_doc_ident_proveedor();
                String numDocIdentidad = obj.getNum_doc_identidad_proveedor();
                String nomRazonSocialCliente = obj.getNom_razsocial_proveedor();
                // Amounts are rounded half-up to two decimals for display; for example, 10.005
                // becomes "10.01" and 7 becomes "7.00". A null amount throws NullPointerException
                // here, because these fields have no null guard.
                String mtoBIGravadoDG = obj.getMto_bi_gravada_dg().setScale(2, RoundingMode.HALF_UP).toString();
                String mtoIgvIpmDG = obj.getMto_igv_dg().setScale(2, RoundingMode.HALF_UP).toString();
                String mtoBiGravadoDGNG = obj.getMto_bi_gravada_dgng().setScale(2, RoundingMode.HALF_UP).toString();
                String mtoIgvIpmDGNG = obj.getMto_igv_dgng().setScale(2, RoundingMode.HALF_UP).toString();
                String mtoBiGravadoDNG = obj.getMto_bi_gravada_dng().setScale(2, RoundingMode.HALF_UP).toString();
                String mtoIgvIpmDNG = obj.getMto_igv_dng().setScale(2, RoundingMode.HALF_UP).toString();
                String mtoValorAdqNG = obj.getMto_valor_adq_ng().setScale(2, RoundingMode.HALF_UP).toString();
                String mtoISC = obj.getMto_isc().setScale(2, RoundingMode.HALF_UP).toString();
                String mtoIcbper = obj.getMto_icbp().setScale(2, RoundingMode.HALF_UP).toString();
                String mtoOtrosTribCargos = obj.getMto_otros_trib().setScale(2, RoundingMode.HALF_UP).toString();
                // The total is formatted on its own and never recomputed from the parts, so the
                // display shows the stored total rounded to two places even if the rounded parts
                // do not add up to it.
                String mtoTotalCP = obj.getMto_total_cp().setScale(2, RoundingMode.HALF_UP).toString();
                String codMoneda = obj.getCod_moneda();

                String indCargaTipoCambio = obj.getInd_carga_tipo_cambio();
                // Exchange-rate values are passed through at their stored scale, and null is kept
                // as null instead of being formatted.
                String mtoTipoCambio = obj.getMto_tipo_cambio() == null ? null
                        : obj.getMto_tipo_cambio().toString();
                String mtoCambioMonedaExtranjera = obj.getMto_cambio_moneda_extranjera() == null ? null
                        : obj.getMto_cambio_moneda_extranjera().toString();
                String mtoCambioMonedaDolares = obj.getMto_cambio_moneda_dolares() == null ? null
                        : obj.getMto_cambio_moneda_dolares().toString();

                // codDamOdsi is filled from COD_DEP_ADUANERA, the same column the export writes
                // under 'COD. DAM O DSI'.
                String codDamOdsi = obj.getCod_dep_aduanera();
                String classBssYserv = obj.getCod_bbss();
                String idProyectoOperadoresParticipes = obj.getCod_id_proyecto();
                // The participation percentage is passed as stored text, without the two-decimal
                // rounding applied to the amounts.
                String mtoPorcPart = obj.getPorc_participacion();
                // mto_imb gets the same half-up rounding to two places as the other amounts and
                // goes into Montos as mtoIMB, while the percentage read just before it stays
                // unrounded text.
                String mtoImb = obj.getMto_imb().setScale(2, RoundingMode.HALF_UP).toString();
                String codDetraccion = obj.getInd_detraccion();
                String codTipoNota = obj.getCod_tipo_nota();
                String codEstComp = obj.getCod_estado_comprobante();
                // numInconsis is the copy of num_inconsistencias that is placed into the
                // Registro's numInconsistencias.
                Integer numInconsis = obj.getNum_inconsistencias();
                // The modified-document fields are flat columns of the same PropCompAct, so a
                // search row can show only one modified document. migrarExcluido, by contrast, can
                // store several per comprobante with increasing num_docu_mod.
                LocalDate fecEmisionCDPMod = Utilitario.convertStringToLocalDate(
                        obj.getFec_emision_mod() == null ? null : obj.getFec_emision_mod(),
                        "yyyy-MM-dd");
                String codTipoCDPMod = obj.getCod_tipo_cdp_mod();
                String numSerieCDPMod = obj.getNum_serie_cdp_mod();
                String numCDPMod = obj.getNum_cdp_mod();
                String codTipoCarga = obj.getCod_tipo_carga();

                // The 39 free-text fields are copied one to one with no trimming or null
                // replacement. Their order matches CLU 1 to CLU 39 in the export headers.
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
                // Each record exposes its single modified-document reference as a one-element
                // list. The list is built even when all four fields are null.
                List<DocumentoModRCE> documentoMod = new ArrayList<>();
                documentoMod.add(DocumentoModRCE.builder()
                        .fecEmisionMod(fecEmisionCDPMod)
                        .codTipoCDPMod(codTipoCDPMod)
                        .numSerieCDPMod(numSerieCDPMod)
                        .numCDPMod(numCDPMod)
                        .build());
                // Montos groups the twelve formatted amount strings. The exchange values and the
                // participation percentage sit outside it.
                Montos montos = Montos.builder()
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

                // TipoCambio keeps the rate and the two converted amounts as unformatted strings
                // or null, next to the load indicator.
                TipoCambio tipoCambio = TipoCambio.builder()
                        .mtoTipoCambio(mtoTipoCambio)
                        .indCargaTipoCambio(indCargaTipoCambio)
                        .mtoCambioMonedaExtranjera(mtoCambioMonedaExtranjera)
                        .mtoCambioMonedaDolares(mtoCambioMonedaDolares)
                        .build();

                CamposLibres camposLibres = CamposLibres.builder()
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
                // One Registro is appended per DAO row, so registros has the same size and order
                // as lista.
                registros.add(Registro.builder()
                        .flagObs(flagObs)
                        .numRuc(numRucResponse)
                        .nomRazonSocial(nomRazonSocial)
                        .perPeriodoTributario(perPeriodoTributarioResponse)
                        .codCar(codCarResponse)
                        .fecEmision(fecEmision)
                        .fecVencPag(fecVencPag)
                        .codTipoCDP(codTipoCDPResponse)
                        .numSerieCDP(numSerieCDP)
                        .annCDP(anio)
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
                        .porParticipacion(mtoPorcPart)
                        .codDetraccion(codDetraccion)
                        .codTipoNota(codTipoNota)
                        .codEstComp(codEstComp)
                        .numInconsistencias(numInconsis)
                        .camposLibres(camposLibres)
                        .indEditable(indEditable)
                        .codTipoCarga(codTipoCarga)
                        .lisDocumentosMod(documentoMod)
                        .build());
            }

            // The per-row amounts above are strings, but the totals stay BigDecimal, so the
            // response carries them at whatever scale the summary stores, without the two-decimal
            // formatting.
            BigDecimal mtoBIGravadaDG = BigDecimal.ZERO;
            BigDecimal mtoBiGravadaDGNG = BigDecimal.ZERO;
            BigDecimal mtoBiGravadaDNG = BigDecimal.ZERO;
            BigDecimal mtoIMB = BigDecimal.ZERO;
            BigDecimal mtoIcbp = BigDecimal.ZERO;
            BigDecimal mtoIgvIpmDG = BigDecimal.ZERO;
            BigDecimal mtoIgvIpmDGNG = BigDecimal.ZERO;
            BigDecimal mtoIgvIpmDNG = BigDecimal.ZERO;
            BigDecimal mtoIsc = BigDecimal.ZERO;
            BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
            BigDecimal mtoTotalCP = BigDecimal.ZERO;
            BigDecimal mtoValorAdqNG = BigDecimal.ZERO;

            // Totals are read from the consolidated summary of book 080400 with summary type 3, so
            // they cover the whole period regardless of the filters or page.
            String codTipoResumen = "3";
            String codLibro = "080400";
            ResCompConRCE resumen =
                    resumenDao.obtenerResumenConsolidado(numRuc, perPeriodoTributario, codLibro, codTipoResumen);
            // When no summary exists, every total stays at BigDecimal.ZERO instead of null.
            if (resumen != null) {
                // When the summary exists, each getter's value replaces the zero as it is. A null
                // amount in the summary becomes a null total, so only a missing summary row
                // guarantees zeros.
                mtoBIGravadaDG = resumen.getMto_bi_gravada_dg();
                mtoBiGravadaDGNG = resumen.getMto_bi_gravada_dgng();
                mtoBiGravadaDNG = resumen.getMto_bi_gravada_dng();
                mtoIMB = resumen.getMto_imb();
                mtoIcbp = resumen.getMto_icbp();
                mtoIgvIpmDG = resumen.getMto_igv_dg();
                mtoIgvIpmDGNG = resumen.getMto_igv_dgng();
                mtoIgvIpmDNG = resumen.getMto_igv_dng();
                mtoIsc = resumen.getMto_isc();
                mtoOtrosTrib = resumen.getMto_otros_trib();
                mtoTotalCP = resumen.getMto_total_cp();
                mtoValorAdqNG = resumen.getMto_valor_adq_ng();
            }

            // Totales takes BigDecimal values directly, unlike Montos, which takes pre-formatted
            // strings. Callers that render both must format the totals themselves.
            Totales montos = Totales.builder()
                    .mtoBIGravadaDG(mtoBIGravadaDG)
                    .mtoBiGravadaDGNG(mtoBiGravadaDGNG)
                    .mtoBiGravadaDNG(mtoBiGravadaDNG)
                    .mtoIMB(mtoIMB)
                    .mtoIcbp(mtoIcbp)
                    .mtoIgvIpmDG(mtoIgvIpmDG)
                    .mtoIgvIpmDGNG(mtoIgvIpmDGNG)
                    .mtoIgvIpmDNG(mtoIgvIpmDNG)
                    .mtoIsc(mtoIsc)
                    .mtoOtrosTrib(mtoOtrosTrib)
                    .mtoTotalCp(mtoTotalCP)
                    .mtoValorAdqNG(mtoValorAdqNG)
                    .build();

            // Nothing ties the totals to the filtered rows, so the amounts on a page, or on all
            // pages together, need not add up to totales.
            ListaExcluidosResponse response = ListaExcluidosResponse.builder()
                    .paginacion(paginacion)
                    .registros(registros)
                    .totales(montos)
                    .build();

            return response;
        } catch (Exception e) {
            // The same exception object is rethrown after logging, so callers see its original
            // type and stack trace.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * For each selected item, sets the comprobante's include/exclude indicator and updates its
     * origin-"1" inconsistencies, both keyed by RUC, period and the item's CAR. It then
     * regenerates the type "1" and "3" summaries and their inconsistency summaries. Items are
     * handled one after another, so when one fails, the DAO calls for the items before it have
     * already been made when the exception is rethrown.
     */
    @Override
    public boolean incluirCP(String numRuc, String perPeriodoTributario, List<IncluirExcluirRequest> cps) throws Exception {
        try {
            // An empty cps list skips the loop and returns true without any DAO call or summary
            // regeneration. A null list throws before any work.
            for (IncluirExcluirRequest item : cps) {
                // The value "2" is the same indicator value that migrarExcluido passes to
                // eliminarPorMigra.
                String indIncluExcluCar = "2";
                String cod_libro = "080400";
                // Modifier and creator both come from the logged-in SOL user held in application
                // state, so a session must be active.
                String codUsuModif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                // The timestamp is formatted as a hyphenated date with colon-separated 24-hour
                // time and passed as text to both DAO calls. The edited comprobante and its
                // inconsistencies therefore get the same modification time.
                String fecModif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(
                        new Date());
                // Only the CAR comes from each request item. RUC and period are the method
                // arguments and apply to every item in the list.
                String codCar = item.getCodCar();
                String codOrigen = "1";
                String codUsuCrea = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                String fecCrea = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(
                        new Date());

                // The comprobante indicator is written before its inconsistencies. Both calls
                // address rows by the same RUC, period and CAR.
                excluidoDAO.editarPorindIncluExcluCar(indIncluExcluCar, codUsuModif, fecModif, numRuc, perPeriodoTributario, codCar);
                // The origin code "1" is passed as a filter argument together with the user and
                // time of the change.
                inconsisDao.editarPorOrigen(numRuc, perPeriodoTributario, codCar, codOrigen, codUsuModif, fecModif);
                // The summaries are rebuilt inside the loop, once per item, so they reflect every
                // change made so far. This work grows with the number of selected items.
                resumenService.generarAgregarResumenComprobante("1");
                // Type "3" is also the summary type that busquedaCP reads for its totals, through
                // obtenerResumenConsolidado.
                resumenService.generarAgregarResumenComprobante("3");
                // Inconsistency summaries are registered after the comprobante summaries, for the
                // same two types, using this method's RUC and period.
                resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");
                resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "3");
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
        // Returns true only when every item was processed. Any exception escapes before this
        // point.
        return true;
    }

    /**
     * Reserves a ticket number synchronously and returns it at once, leaving the query and the
     * file writing to a new thread. A failure while getting the ticket is logged and rethrown.
     * Nothing that happens later in the thread changes the returned value.
     */
    @Override
    public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo) throws Exception {
        try {
            // The correlative is taken before the thread starts, so the ticket returned to the
            // caller is the same one the export reports against.
            String numTicket = generalService.obtenerActualCorrelativo(null,
                    "03", 11, "05", filtro.getPerPeriodoTributario());
            // Only the ticket number is set here. Any other Ticket fields keep their constructor
            // defaults.
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);
            // The export runs in the background; the caller gets the ticket right away
            new Thread(() -> {
                // Exceptions inside the thread are only printed. They never reach the caller, who
                // has already received the ticket.
                try {

                    // A new thread is started on every call, with no pool. Concurrent export
                    // requests therefore each run their own query and file write at the same time.
                    LOGGER.info("<<EXPORTAR CP - PROPUESTA EXCLUIDOS>> INICIA");
                    // The filter is read inside the thread, after this method has returned, so
                    // changes the caller makes to it afterwards can affect the export.
                    String numRuc = filtro.getNumRuc();
                    String periodo = filtro.getPerPeriodoTributario();
                    int codTipoOpe = filtro.getCodTipoOpe();
                    // Missing amount bounds are passed as empty strings instead of null.
                    String mtoTotalDesde = filtro.getMontoDesde() == null ? "" : filtro.getMontoDesde().toString();
                    String mtoTotalHasta = filtro.getMontoHasta() == null ? "" : filtro.getMontoHasta().toString();
                    // The dates, document number, CAR, type, series, number and inconsistency code
                    // are passed as given, including null, unlike the amount bounds above.
                    String fecEmisionDesde = filtro.getFecEmisionIni();
                    String fecEmisionHasta = filtro.getFecEmisionFin();
                    String numDocIdentidad = filtro.getNumDocAdquiriente();
                    String codCar = filtro.getCodCar();
                    String codTipoCDP = filtro.getCodTipoCDP();
                    String numSerie = filtro.getSerie();
                    String numCP = filtro.getNumCp();
                    String codInconsistencia = filtro.getCodInconsistencia();
                    // These are the same filters as the count in busquedaCP, with the trailing "1"
                    // and no paging, so the file holds every matching row and not just one screen
                    // page. The only difference is that missing amount bounds arrive here as empty
                    // strings.
                    String registros = excluidoDAO.exportar(
                            numRuc,
                            periodo,
                            codTipoOpe,
                            mtoTotalDesde,
                            mtoTotalHasta,
                            fecEmisionDesde,
                            fecEmisionHasta,
                            numDocIdentidad,
                            codCar, codTipoCDP, numSerie, numCP, codInconsistencia, "1");
                    // The DAO returns a query template. Its #{campos} placeholder is replaced with
                    // the export column list, and the ordering by provider name and then
                    // comprobante type is appended so the file rows come out grouped by provider.
                    String query = registros.replace("#{campos}", campoPropuestaExcluidos)
                            .concat("ORDER BY prop.NOM_RAZSOCIAL_PROVEEDOR, prop.COD_TIPO_CDP");
                    // The final true argument and exportHeaders ask the exporter to write the
                    // header row from exportHeaders. procesoMasivoDAO is passed so the exporter
                    // can record progress against the ticket.
                    ExportarUtil.exportarPorServicioLocal(numTicket, ExportarUtil.TipoArchivoExportacion.byCodigo(codTipoArchivo),
                            Utilitario.nombreArchivoPropuestaExcluidos(0),
                            query, true, exportHeaders, procesoMasivoDAO);
                    // The FIN line is logged only when the exporter returns normally. Any failure
                    // skips it and goes to the catch below.
                    LOGGER.info("<<EXPORTAR CP - PROPUESTA EXCLUIDOS>> FIN");
                } catch (Exception e1) {
                    // Failures here bypass LOGGER, so the log can show INICIA with no matching FIN
                    // or error line. The stack trace appears only on standard error.
                    e1.printStackTrace();
                }

            }).start();
            // Returned as soon as start() is called, when the file may not exist yet. The ticket
            // number is the caller's only handle on the export.
            return ticket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Parses every row of INFO into PropCompAct and DocModPropAct objects in memory, then deletes
     * the matching stored rows and bulk-inserts both lists. Returns true once it completes. Any
     * parse or DAO exception is printed and rethrown without going through LOGGER.
     */
    @Override
    public boolean migrarExcluido(List<String[]> INFO) throws Exception {
        try {

            // Both lists grow across all rows. listDocMod can be longer or shorter than lista,
            // because each row adds zero or more modified documents.
            List<PropCompAct> lista = new ArrayList<>();
            List<DocModPropAct> listDocMod = new ArrayList<>();
            if (!INFO.isEmpty()) {
                // RUC and period are taken from application state, not from the rows. Only the
                // delete uses them, while each inserted record keeps the num_ruc and
                // per_peri_tributa read from its own line.
                String numRuc = IntegradorDesktopApp.numRuc;
                // The period comes from ConstantesFormulario.PERIODO, a shared static value read
                // at call time, and it is used for the delete and for both bulk inserts.
                String perPeriTributa = ConstantesFormulario.PERIODO;
                // codLibro is used only for the delete. Each inserted record keeps the cod_libro
                // read from its own line at index 1.
                String codLibro = "080400";
                // This is the indicator value handed to eliminarPorMigra. Imported rows store
                // whatever ind_inclu_exclu_car their own line holds at index 27.
                int indIncluExcluCAR = 2;
                // Declared outside the loop but set to -1 before every pass, so no position
                // carries over from one row to the next.
                int contador;
                // Every DATA needs at least one element. DATA[0] is always parsed, and DATA[1]
                // only when the array is longer than one.
                for (String[] DATA : INFO) {
                    // Each DATA row carries the comprobante in DATA[0] as '|'-separated fields
                    // and, optionally, its modified documents in DATA[1]. The -1 limit keeps
                    // trailing empty fields, so the array length and every position below stay
                    // fixed even when the last columns are blank.
                    String[] item = DATA[0].split(SEPARADOR_PALOTE, -1);

                    // Fields are read strictly by position. The contador pre-increments must
                    // follow the producer's column order exactly; inserting, removing or
                    // reordering a read here shifts every later field onto the wrong column. A row
                    // with too few fields throws ArrayIndexOutOfBoundsException.
                    contador = -1;
                    // With contador starting at -1, the first pre-increment reads index 0.
                    // Counting on, cod_car is index 2 and per_peri_tributa index 19.
                    String num_ruc = item[++contador];
                    String cod_libro = item[++contador];
                    String cod_car = item[++contador];
                    String cod_tipo_cdp = item[++contador];
                    String num_serie_cdp = item[++contador];
                    String num_cdp = item[++contador];
                    String fec_emision = item[++contador];
                    String fec_venc_pag = item[++contador];
                    String num_cpd_rang_final = item[++contador];
                    String cod_tipo_doc_ident_proveedor = item[++contador];
                    String num_doc_identidad_proveedor = item[++contador];
                    String nom_razsocial_proveedor = item[++contador];
                    String cod_tipo_carga = item[++contador];
                    String cod_situacion = item[++contador];
                    String cod_moneda = item[++contador];
                    String cod_estado_comprobante = item[++contador];
                    String ind_oper_gratuita = item[++contador];
                    String cod_tipo_nota = item[++contador];
                    String ind_editable = item[++contador];
                    // Index 19. This per-line period goes into both the comprobante and its
                    // modified documents, separate from the static period used by the delete.
                    String per_peri_tributa = item[++contador];
                    // This is a mandatory numeric column. An empty or non-numeric value throws
                    // NumberFormatException and aborts the whole migration. The same applies to
                    // ind_inclu_exclu_car and to every amount parsed with new BigDecimal below.
                    Integer num_inconsistencias = Integer.parseInt(item[++contador]);
                    String ind_inf_incompleta = item[++contador];
                    String ind_modificado_contribuyente = item[++contador];
                    String plazo_visualizacion = item[++contador];
                    String ind_detraccion = item[++contador];
                    String cod_ciiu = item[++contador];
                    String des_ciiu = item[++contador];
                    // Index 27. It is parsed with Integer.parseInt like num_inconsistencias at
                    // index 20, so the field must be plain numeric text such as "2".
                    Integer ind_inclu_exclu_car = Integer.parseInt(item[++contador]);
                    // Kept as text, which is why busquedaCP later passes the participation
                    // percentage through without rounding.
                    String porc_participacion = item[++contador];
                    String cod_bbss = item[++contador];
                    String cod_id_proyecto = item[++contador];
                    String ann_cdp = item[++contador];
                    String cod_dep_aduanera = item[++contador];
                    String ind_fuente_cp = item[++contador];
                    // The inconsistency-code list and lis_num_casilla are stored as the raw field
                    // text without being split.
                    String list_cod_inconsistencias = item[++contador];
                    String lis_num_casilla = item[++contador];
                    String por_tasa_retencion = item[++contador];
                    // Index 37. The ticket is stored as text, and the two counters that follow are
                    // the only integers in this stretch that may be blank.
                    String num_ticket = item[++contador];
                    // Optional counter. When blank it becomes 0 instead of failing. The check
                    // reads the field through ++contador, and the parse reuses item[contador], so
                    // the index advances only once.
                    Integer num_operacion = Util.isNullorEmptyString(item[++contador]) ? 0
                            : Integer.parseInt(item[contador]);
                    // An empty field gives 0 and "12" gives 12. Non-blank text that is not a
                    // number still throws NumberFormatException.
                    Integer num_registro = Util.isNullorEmptyString(item[++contador]) ? 0
                            : Integer.parseInt(item[contador]);
                    // Indexes 40 and 41: the file name and message are copied as text with no
                    // check.
                    String nom_archivo = item[++contador];
                    String des_mensaje = item[++contador];

                    // Index 42. The three optional exchange values follow at indexes 43 to 45.
                    String ind_carga_tipo_cambio = item[++contador];
                    // Optional exchange amounts, the exchange rate and mto_imb become null when
                    // blank, as in PropuestaServiceImpl.migrarPropuesta. The other amounts are
                    // parsed with no blank check, so an empty field there throws.
                    BigDecimal mto_cambio_moneda_extranjera = Util.isNullorEmptyString(item[++contador]) ? null
                            : new BigDecimal(item[contador]);
                    BigDecimal mto_cambio_moneda_dolares = Util.isNullorEmptyString(item[++contador]) ? null
                            : new BigDecimal(item[contador]);
                    // The amounts are kept at the scale they had in the text. For example, "10.5"
                    // stays at scale 1, and no rounding happens on import.
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(item[++contador]) ? null
                            : new BigDecimal(item[contador]);

                    // Indexes 46 to 56 hold eleven mandatory amounts. new BigDecimal accepts text
                    // such as "1500.00" or "-3.5" but throws on a thousands separator, as in
                    // "1,500.00".
                    BigDecimal mto_bi_gravada_dg = new BigDecimal(item[++contador]);
                    BigDecimal mto_igv_dg = new BigDecimal(item[++contador]);
                    BigDecimal mto_bi_gravada_dgng = new BigDecimal(item[++contador]);
                    BigDecimal mto_igv_dgng = new BigDecimal(item[++contador]);
                    BigDecimal mto_bi_gravada_dng = new BigDecimal(item[++contador]);
                    BigDecimal mto_igv_dng = new BigDecimal(item[++contador]);
                    BigDecimal mto_valor_adq_ng = new BigDecimal(item[++contador]);
                    BigDecimal mto_icbp = new BigDecimal(item[++contador]);
                    BigDecimal mto_otros_trib = new BigDecimal(item[++contador]);
                    BigDecimal mto_total_cp = new BigDecimal(item[++contador]);
                    // The import order puts mto_icbp, mto_otros_trib and mto_total_cp before
                    // mto_isc, unlike the export column order where ISC comes before ICBPER. An
                    // exported file is therefore not laid out as this parser expects.
                    BigDecimal mto_isc = new BigDecimal(item[++contador]);
                    // Index 57, the last amount. It is optional, unlike the eleven amounts before
                    // it.
                    BigDecimal mto_imb = Util.isNullorEmptyString(item[++contador]) ? null
                            : new BigDecimal(item[contador]);

                    // Free-text fields 1 to 39 occupy indexes 58 to 96, so a line needs at least
                    // 97 fields, which is 96 separators. Anything after index 96 is ignored.
                    String des_campo_libre_1 = item[++contador];
                    String des_campo_libre_2 = item[++contador];
                    String des_campo_libre_3 = item[++contador];
                    String des_campo_libre_4 = item[++contador];
                    String des_campo_libre_5 = item[++contador];
                    String des_campo_libre_6 = item[++contador];
                    String des_campo_libre_7 = item[++contador];
                    String des_campo_libre_8 = item[++contador];
                    String des_campo_libre_9 = item[++contador];
                    String des_campo_libre_10 = item[++contador];
                    String des_campo_libre_11 = item[++contador];
                    String des_campo_libre_12 = item[++contador];
                    String des_campo_libre_13 = item[++contador];
                    String des_campo_libre_14 = item[++contador];
                    String des_campo_libre_15 = item[++contador];
                    String des_campo_libre_16 = item[++contador];
                    String des_campo_libre_17 = item[++contador];
                    String des_campo_libre_18 = item[++contador];
                    String des_campo_libre_19 = item[++contador];
                    String des_campo_libre_20 = item[++contador];
                    String des_campo_libre_21 = item[++contador];
                    String des_campo_libre_22 = item[++contador];
                    String des_campo_libre_23 = item[++contador];
                    String des_campo_libre_24 = item[++contador];
                    String des_campo_libre_25 = item[++contador];
                    String des_campo_libre_26 = item[++contador];
                    String des_campo_libre_27 = item[++contador];
                    String des_campo_libre_28 = item[++contador];
                    String des_campo_libre_29 = item[++contador];
                    String des_campo_libre_30 = item[++contador];
                    String des_campo_libre_31 = item[++contador];
                    String des_campo_libre_32 = item[++contador];
                    String des_campo_libre_33 = item[++contador];
                    String des_campo_libre_34 = item[++contador];
                    String des_campo_libre_35 = item[++contador];
                    String des_campo_libre_36 = item[++contador];
                    String des_campo_libre_37 = item[++contador];
                    String des_campo_libre_38 = item[++contador];
                    String des_campo_libre_39 = item[++contador];

                    // The same user and timestamp are stamped on every modified document created
                    // from this row.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    // The timestamp is taken once per row, so rows of one migration can get
                    // slightly different fec_regis values.
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(
                            new Date());
                    // The length check is the only test. A DATA[1] that is present but empty still
                    // splits into one empty document whose single field makes the read of
                    // campos[1] throw.
                    if (DATA.length > 1) {
                        // DATA[1] holds several modified documents separated by '#'. Each one is
                        // again '|'-separated, with fecha, tipo, serie and número in that order.
                        // Both separators are regex-escaped because String.split takes a regular
                        // expression, and an unescaped '|' would split between every character.
                        String[] DOCUMOD = DATA[1].split(SEPARADOR_NUMERAL, -1);
                        int contadorMod = 0;
                        // Each document needs at least four '|' fields. Fields after the fourth
                        // are ignored.
                        for (String mod : DOCUMOD) {
                            String[] campos = mod.split(SEPARADOR_PALOTE, -1);
                            // contador is reset so the modified-document fields are read from
                            // index 0 of campos. The comprobante fields above have all been read
                            // by this point.
                            contador = -1;
                            // num_docu_mod numbers the modified documents of one comprobante from
                            // 0 upward, following their order in DATA[1]. For example,
                            // "a|b|c|d#e|f|g|h" yields documents 0 and 1, and the counter restarts
                            // for the next row.
                            Integer num_docu_mod = contadorMod++;
                            // The modified emission date stays as text here, while busquedaCP
                            // later parses fec_emision_mod into a LocalDate with the hyphenated
                            // year-month-day pattern.
                            String fec_emision_mod = campos[++contador];
                            String cod_tipo_cdp_mod = campos[++contador];
                            String num_serie_cdp_mod = campos[++contador];
                            String num_cdp_mod = campos[++contador];
                            // Each document copies its parent line's RUC, book, CAR and period,
                            // which links it to that comprobante rather than to the
                            // application-wide RUC.
                            listDocMod.add(DocModPropAct.builder()
                                    .num_ruc(num_ruc)
                                    .cod_libro(cod_libro)
                                    .cod_car(cod_car)
                                    .per_peri_tributa(per_peri_tributa)
                                    .num_docu_mod(num_docu_mod)
                                    .fec_emision_mod(fec_emision_mod)
                                    .cod_tipo_cdp_mod(cod_tipo_cdp_mod)
                                    .num_serie_cdp_mod(num_serie_cdp_mod)
                                    .num_cdp_mod(num_cdp_mod)
                                    .cod_usuregis(cod_usuregis)
                                    .fec_regis(fec_regis)
                                    .build());
                        }
                    }
                    // The comprobante is built after its documents, but neither list is written
                    // until the loop ends, so order matters only within each list.
                    lista.add(PropCompAct.builder()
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
                            .list_cod_inconsistencias(list_cod_inconsistencias)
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
                            .build());
                }
                // Comprobantes and modified documents are gathered in full first and written in
                // two bulk calls. A parse failure on any row therefore leaves both inserts
                // unreached, and the delete below too, so the existing rows are kept.
                // Rows for this RUC, book and period that carry indicator 2 are deleted before the
                // new batch is inserted, so re-running the migration replaces them instead of
                // duplicating them. Because this sits inside the isEmpty check, an empty INFO
                // leaves existing data untouched.
                excluidoDAO.eliminarPorMigra(numRuc, codLibro, perPeriTributa, indIncluExcluCAR);
                // Comprobantes are inserted in the order of the lines in INFO, with the period
                // argument again taken from ConstantesFormulario.PERIODO.
                excluidoDAO.agregarMasivo(lista, ConstantesFormulario.PERIODO);
                // Called even when no line had a DATA[1], in which case it receives an empty list.
                // It always runs after the comprobante insert.
                docModDAO.agregarMasivo(listDocMod, ConstantesFormulario.PERIODO);
            }

        } catch (Exception e) {
            // Unlike the other methods, this one only prints the error before rethrowing and
            // writes nothing to LOGGER.
            e.printStackTrace();
            throw e;
        }
        // Reached both after a migration and when INFO is empty, so true does not show that any
        // row was written.
        return true;
    }

}
