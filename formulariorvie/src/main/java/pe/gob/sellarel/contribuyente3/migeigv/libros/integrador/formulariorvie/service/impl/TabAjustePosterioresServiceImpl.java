/*
 * Serves post-adjustment records through DAOs that PersistenciaFactory builds once per instance,
 * and reads session data from IntegradorDesktopApp statics. Export and upload return a ticket at
 * once and finish on a background thread. An import writes a parameter file to the ticket folder,
 * calls the local REST service, polls the mass-process state until it leaves the pending codes and
 * uploads only on state 04. On a 503 reply two import paths validate the file here, each row's
 * validator filling an error list that the matching add method reads next. The fechaObligado field
 * carries the obligation period from an import to its validators.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolAjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ObligatorioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModAjusDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenComprobanteDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostCons;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjustePost;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModAjus;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.PreliminarRVIService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabAjustePosterioresService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabObservacionesService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Service behind the post-adjustment tab. It lists, totals, exports, imports and migrates
 * adjustments, and it also uploads them.
 */
public class TabAjustePosterioresServiceImpl implements TabAjustePosterioresService {
    /**
     * Column list for the export query. [RAZON_SOCIAL] is a placeholder replaced before execution,
     * and the column order sets the order of the exported file.
     */
    private static String campoAjuste = " r.NUM_RUC,[RAZON_SOCIAL],r.PER_PERIODO_TRIBU,r.COD_CAR,r.FEC_EMISION,r.FEC_VENCPAG, " +
            "r.COD_TIPO_CDP,r.NUM_SERIE_CDP,r.NUM_CDP,NUM_CDP_RANGO_FIN,r.COD_TIPO_DOC_IDEN,r.NUM_DOC_IDEN, " +
            "r.NOM_RAZON_SOC_CLIE, printf('%.2f', r.MTO_VAL_FACT_EXPO), printf('%.2f', r.MTO_BI_GRAVADA), printf('%.2f', r.MTO_DSCTO_BI)," +
            "printf('%.2f', r.MTO_IGV), printf('%.2f', r.MTO_DSCTO_IGV),printf('%.2f', r.MTO_EXONERADO), printf('%.2f', r.MTO_INAFECTO), " +
            "printf('%.2f', r.MTO_ISC), printf('%.2f', r.MTO_BII_VAP), printf('%.2f', r.MTO_IVAP), printf('%.2f', r.MTO_ICBP)," +
            "printf('%.2f', r.MTO_OTROS_TRIB), printf('%.2f', r.MTO_TOTAL_CP),COD_MONEDA,printf('%.3f',r.MTO_TIPO_CAMBIO)," +
            " d.FEC_EMISION_MOD, d.COD_TIPO_CDP_MOD, d.NUM_SERIE_CDP_MOD," +
            " d.NUM_CDP_MOD, r.COD_ID_PROYECTO,r.DES_CAMPO_LIBRE_1 ";
    /**
     * Log4j logger for this class. The import paths log each response flag and every polled state
     * code here, while several catch blocks print stack traces instead, so a failure may show up
     * in either place.
     */
    private static final Logger
        LOGGER = Logger.getLogger(TabAjustePosterioresServiceImpl.class);
    /**
     * Regex for a literal pipe, because String.split treats "|" as alternation.
     */
    private static final String SEPARADOR_PALOTE = "\\|";
    /**
     * Main DAO of the class. It serves the row count, the page and export queries, the export SQL
     * text, the consolidated record, the adjustment correlative, header inserts and the period
     * delete used by migration.
     */
    private IAjustePosteriorDAO ajustePosteriorDao = PersistenciaFactory.crearAjustePosteriorDAO();
    /**
     * Receives the whole inconsistency list of a fallback import in a single insert, and only when
     * that list holds at least one entry.
     */
    private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
    /**
     * Inserts detail rows as a whole list in one call: the accepted rows of a fallback import, or
     * every parsed detail line of a migration.
     */
    private IAjustePosteriorComprobanteDAO ajustePosteriorComprobanteDAO = PersistenciaFactory.crearAjustePosteriorCompro();
    /**
     * Used only by the migration, to store the consolidated row whose totals all start at zero.
     */
    private IAjustePosteriorConsolidadoDAO ajustePosteriorConsolidadoDAO = PersistenciaFactory.crearAjustePosteriorConsolidado();
    /**
     * Holds the mass-process record per ticket. The import loops read its state code, the fallback
     * paths and the upload thread update it, and the export utility receives it as an argument.
     */
    private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
    /**
     * Builds CAR codes from a RUC plus CDP type, series and number, and writes the observations
     * report at the end of a fallback import.
     */
    private GeneralService generalService = new GeneralServiceImpl();
    /**
     * Queried by both earlier-period import paths for the obligation start period that becomes
     * fechaObligado.
     */
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private TabObservacionesService tabObservacionesService = new TabObservacionesServiceImpl();
    /**
     * Receives the modified-document list of a fallback import, inserted right after the detail
     * rows.
     */
    private IDocuModAjusDAO docuModAjusDAO = PersistenciaFactory.crearDocuModAjustePosterior();
    private PreliminarRVIService preliminarRVIService = new PreliminarRVIServiceImpl();
    private IResumenComprobanteDao resumenComprobante = PersistenciaFactory.crearResumenComprobanteDAO();
    /**
     * Supplies ticket numbers. The three arguments select the series, and the export, the imports
     * and the upload each pass a different combination, so their tickets never share a sequence.
     */
    private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
    /**
     * Shared across calls and threads on this instance. It is written by the earlier-period
     * imports and read by their row validators.
     */
    private String fechaObligado;

    /**
     * Total row count for pagination, counted with the same RUC, period and type filters as the
     * page query.
     */
    private int getCountAjPostComprobante(String numRuc, String periodo, String indTipoAjusPosterior)
        throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return ajustePosteriorDao.getCountAjPostComprobante(null, numRuc, periodo, indTipoAjusPosterior);
    }

    /**
     * Mode 0 asks the DAO for a single page. The page and size are passed through unchanged.
     */
    private List<AjPostComp> getAjPostComprobante(int pag, int ROWS_PER_PAGE, String numRuc, String periodo, String indTipoAjusPosterior)
        throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return ajustePosteriorDao.getAjPostComprobante(null, 0, pag, ROWS_PER_PAGE,
            numRuc, periodo, indTipoAjusPosterior);
    }

    /**
     * Mode 1 with page and size set to 0 asks for every row, for the export.
     */
    private List<AjPostComp> getAjPostComprobanteExport(String numRuc, String periodo, String indTipoAjusPosterior)
        throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return ajustePosteriorDao.getAjPostComprobante(null, 1, 0, 0, numRuc, periodo, indTipoAjusPosterior);
    }

    /**
     * Fetches the single consolidated totals record for the RUC and period.
     * consolidadoAjustePosteriores treats a null result as no data rather than as an error.
     */
    private AjPostCons getAjPostConsolidado(String numRuc, String periodo)
        throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
        return ajustePosteriorDao.getAjPostConsolidado(null, numRuc, periodo);
    }

    /**
     * Builds one page of detail rows plus pagination data. The int period is turned into text with
     * String.valueOf for both DAO calls, and each returned Registro carries exactly one
     * DocumentoModAjuste built from the modified-document columns of the same row.
     */
    @Override
    public AjustePosteriores listAjustePosteriores(String numRuc, int perPeriodoTributario,
                                                   String indTipoAjustePosterior,
                                                   int page, int perPage) throws Exception {
        // The count and the page are read separately, so rows inserted between the two calls can
        // make the total and the page disagree.
        int toTalRegistro = getCountAjPostComprobante(numRuc, String.valueOf(
            perPeriodoTributario), indTipoAjustePosterior);
        // The page query uses the same three filters as the count, with page and perPage handed to
        // the DAO untouched, so whatever page base the DAO expects applies to callers of this
        // method too.
        List<AjPostComp> listTodoComprobante = getAjPostComprobante(page, perPage, numRuc,
            String.valueOf(perPeriodoTributario),indTipoAjustePosterior);
        // Pagination only echoes the requested page and size together with the separate count; no
        // page arithmetic or bounds check happens here, so a page past the end simply yields an
        // empty list.
        Paginacion paginacion = new Paginacion();
        paginacion.setPage(page);
        paginacion.setPerPage(perPage);
        paginacion.setTotalRegistros(toTalRegistro);

        AjustePosteriores resumen = new AjustePosteriores();
        List<AjustePosteriores.Registro> registros = new ArrayList<>();
        // Both holders are declared outside the loop but replaced with new objects on every
        // iteration, so no two rows ever share a Registro or a DocumentoModAjuste.
        AjustePosteriores.Registro detalle = null;
        AjustePosteriores.DocumentoModAjuste docMod = null;
        // An empty page still returns a result, with an empty list and the pagination filled in.
        if(listTodoComprobante.size() > 0){
            for(AjPostComp obj : listTodoComprobante){
                detalle = new AjustePosteriores.Registro();
                docMod = new AjustePosteriores.DocumentoModAjuste();
                // Fields are copied one to one from the DAO row. The numeric load type and state
                // code are turned into text with String.valueOf, since the DTO keeps them as
                // strings.
                detalle.setCodCar(obj.getCod_car());
                detalle.setCodTipoCDP(obj.getCod_tipo_cdp());
                detalle.setNumSerieCDP(obj.getNum_serie_cdp());
                detalle.setNumCDP(obj.getNum_cdp());
                detalle.setNumTicket(obj.getNum_ticket());
                detalle.setCodTipoCarga(String.valueOf(obj.getCod_tipo_carga()));
                // Assumes fec_emision arrives as dd/MM/yyyy and rebuilds it as yyyy-MM-dd.
                // Characters 6..9 give the year, 3..4 the month and 0..1 the day. A shorter or
                // null value throws and aborts the whole listing.
                String fechaEmision = obj.getFec_emision().substring(6,10)+"-"
                                        + obj.getFec_emision().substring(3,5)+"-"
                                        + obj.getFec_emision().substring(0,2);
                // The rebuilt yyyy-MM-dd text is parsed by the YYYYMMDD_GUION converter into the
                // Date the DTO expects; the due date below goes through the same rebuild and
                // parse.
                detalle.setFecEmision(FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(fechaEmision));
                // The due date is optional; when it is null or empty, fecVencPag stays unset
                // instead of throwing on substring.
                if(obj.getFec_vencpag() != null && !obj.getFec_vencpag().isEmpty()){
                    String fechaVenc = obj.getFec_vencpag().substring(6,10)+"-"
                                        + obj.getFec_vencpag().substring(3,5)+"-"
                                        + obj.getFec_vencpag().substring(0,2);
                    detalle.setFecVencPag(FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(fechaVenc));
                }
                // From here to the end of the loop values are copied exactly as stored; the
                // amounts keep whatever scale the DAO returned, unlike the consolidated totals,
                // which are rounded.
                detalle.setNumCDPRangoFinal(obj.getNum_cdp_rango_fin());
                detalle.setCodTipoDocIdentidad(obj.getCod_tipo_doc_iden());
                detalle.setNumDocIdentidad(obj.getNum_doc_iden());
                detalle.setNomRazonSocialCliente(obj.getNom_razon_soc_clie());
                detalle.setMtoValFactExpo(obj.getMto_val_fact_expo());
                detalle.setMtoBIGravada(obj.getMto_bi_gravada());
                detalle.setMtoDsctoBI(obj.getMto_dscto_bi());
                detalle.setMtoIGV(obj.getMto_igv());
                detalle.setMtoDsctoIGV(obj.getMto_dscto_igv());
                detalle.setMtoExonerado(obj.getMto_exonerado());
                detalle.setMtoInafecto(obj.getMto_inafecto());
                detalle.setMtoISC(obj.getMto_isc());
                detalle.setMtoBIIvap(obj.getMto_bii_vap());
                detalle.setMtoIvap(obj.getMto_ivap());
                detalle.setMtoIcbp(obj.getMto_icbp());
                detalle.setMtoOtrosTrib(obj.getMto_otros_trib());
                detalle.setMtoTotalCP(obj.getMto_total_cp());
                detalle.setCodMoneda(obj.getCod_moneda());
                detalle.setMtoTipoCambio(obj.getMto_tipo_cambio());
                detalle.setCodIdProyecto(obj.getCod_id_proyecto());
                detalle.setCodEstadoComprobante(String.valueOf(obj.getCod_estado()));
                detalle.setIndOperGratuita(obj.getInd_oper_gratuita());
                detalle.setMtoValorOpGratuitas(obj.getMto_valor_op_gratuitas());
                detalle.setDesCampoLibre1(obj.getDes_campo_libre_1());

                // The modified-document emission date is copied as text, without the substring
                // reformatting applied to the emission and due dates above.
                docMod.setFecEmisionMod(obj.getFec_emision_mod());
                docMod.setCodTipoCDPMod(obj.getCod_tipo_cdp_mod());
                docMod.setNumSerieCDPMod(obj.getNum_serie_cdp_mod());
                docMod.setNumCDPMod(obj.getNum_cdp_mod());
                // Arrays.asList yields a fixed-size list of one element, so code that later tries
                // to add a second modified document to this list would get an
                // UnsupportedOperationException.
                detalle.setDocumentoMod(Arrays.asList(docMod));
                registros.add(detalle);
            }
        }
        // The list is set even when empty, so this method never hands back a null registros list,
        // only an empty one.
        resumen.setRegistros(registros);
        resumen.setPaginacion(paginacion);
        return resumen;
    }

    /**
     * Returns the consolidated totals of one RUC and period, each rounded to
     * Constantes.DOS_DECIMALES places, or an amounts object with every field unset when no record
     * exists. Any exception is printed and then rethrown to the caller.
     */
    @Override
    public ConsolAjustePosteriores.MontosConsolidados consolidadoAjustePosteriores(String numRuc, int perPeriodoTributario) throws Exception{
        try {
            // The period travels as text here, exactly as in the list query, so both views of the
            // tab read the same DAO period key.
            AjPostCons ajPostCons = getAjPostConsolidado(numRuc, String.valueOf(perPeriodoTributario));
            ConsolAjustePosteriores consolidado = new ConsolAjustePosteriores();
            ConsolAjustePosteriores.Registro registros = new ConsolAjustePosteriores.Registro();
            ConsolAjustePosteriores.MontosConsolidados montos = new ConsolAjustePosteriores.MontosConsolidados();
            // When the period has no consolidated record, an empty MontosConsolidados is returned
            // with all fields unset, not zeros.
            if(ajPostCons != null){
                // Every total is rounded HALF_UP to Constantes.DOS_DECIMALES places, so a value
                // like 10.005 becomes 10.01 when that constant is 2. Any null total in the record
                // throws before the rest are set.
                montos.setMtoTotalValFactExpo(ajPostCons.getMto_tot_val_fac_ex().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalBIGravada(ajPostCons.getMto_tot_bi_gravada().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalDsctoBI(ajPostCons.getMto_total_dscto_bi().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalIGV(ajPostCons.getMto_total_igv().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalDsctoIGV(ajPostCons.getMto_total_dscto_igv().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalExonerado(ajPostCons.getMto_total_exonerado().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalInafecto(ajPostCons.getMto_total_inafecto().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalISC(ajPostCons.getMto_total_isc().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalBIIvap(ajPostCons.getMto_total_bi_ivap().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalIvap(ajPostCons.getMto_total_ivap().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalIcbp(ajPostCons.getMto_total_icbp().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalOtrosTrib(ajPostCons.getMto_total_otros_trib().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoSumTotalCP(ajPostCons.getMto_sum_total_cp().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalValorFob(ajPostCons.getMto_total_valor_fob().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
                montos.setMtoTotalValorRefOperGratuitas(ajPostCons.getMto_total_oper_gratu().setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP));
            }
            registros.setMontosConsolidados(montos);
            consolidado.setRegistros(registros);
            return montos;
        }catch (Exception e){
            // The stack trace is printed and the very same exception rethrown, so the caller still
            // sees the failure after it has been logged to standard error.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Starts an export of every detail row for the RUC, period and adjustment type, in the file
     * format chosen by indTipoArchivo. Only obtaining the ticket number happens before the method
     * returns; the query building and the export itself run on the new thread.
     */
    @Override
    public Ticket listAjustePosterioresExport(String numRuc, int perPeriodoTributario,
                                              String indTipoAjustePosterior,
                                              int indTipoArchivo)
        throws Exception{
        try {
            // The export ticket is taken from its own correlative series, separate from imports
            // and uploads.
            String numTicket = correlativoTicketService.obtenerActualCorrelativo("03",14,"05");
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);
            // The export runs on a separate thread and the ticket is returned at once. Failures
            // inside the thread are only printed, and the caller learns about them through the
            // ticket's process state.
            new Thread(()-> {
                try {
                    // Mode 1 with page and size 0 asks the DAO for the full, unpaged query text;
                    // this mirrors the arguments getAjPostComprobanteExport uses to fetch rows,
                    // but here only the SQL string is produced so the export utility can run it
                    // itself.
                    String query = ajustePosteriorDao.getAjPostComprobanteQuery(1, 0,
                        0,
                        numRuc, String.valueOf(
                        perPeriodoTributario),indTipoAjustePosterior);
                    // #{campos} is replaced by campoAjuste, which formats amounts with two
                    // decimals and the exchange rate with three. [RAZON_SOCIAL] is then replaced
                    // by the user's name as a SQL literal.
                    query = query.replace("#{campos}",campoAjuste);
                    // comillas simples duplicadas para el literal SQL
                    query = query.replace("[RAZON_SOCIAL]", "'"+IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto().replace("'", "''")+"'");
                    // byCodigo turns the numeric indTipoArchivo into an export format, and the
                    // finished query, the ticket, the file name and the process DAO are handed to
                    // the local export service in one call.
                    ExportarUtil.exportarPorServicioLocal(numTicket, ExportarUtil.TipoArchivoExportacion.byCodigo(indTipoArchivo), Utilitario.nombreArchivoAjustePosterior(),
                            query, false, null, iProcesoMasivoDAO);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }).start();
            // Returned before the thread above finishes, so at this point the ticket number is the
            // only handle the caller has on the export.
            return ticket;
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Routes an uploaded zip to one of three import paths. The chosen path runs on the caller's
     * thread, so this method returns only after the local service call and any polling have ended,
     * while the 503 fallbacks keep working afterwards on their own threads.
     */
    @Override
    public Ticket ajustePosterioresImport(File zip, String tipoAjuste,
                                          String codProceso) throws Exception{
        // Type "1" uses correlative code 6 and any other value uses 7. The same "1" test below
        // picks the current-period path.
        int codProc = (tipoAjuste.equals("1"))? 6 : 7;
        // For imports the first and third arguments stay "01", and only the middle code changes
        // with the adjustment type, which keeps current and earlier imports on separate ticket
        // sequences.
        String numTicket = correlativoTicketService.obtenerActualCorrelativo("01",codProc,"01");
        // Logged before any path starts, so the ticket number shows up in the log even when the
        // chosen path fails straight away.
        LOGGER.info("<<Ajuste Posterior Import>> - numTicket = " + numTicket);
        Ticket ticket = new Ticket();
        ticket.setNumTicket(numTicket);
        // Each import path calls the local service synchronously, including the polling loop. Only
        // the 503 fallback and the final upload run on separate threads.
        if(tipoAjuste.equals("1")){
            procesoImportarAjustePosteriorActual(zip, numTicket, tipoAjuste, codProceso);
        } else {
            // The name must contain a dot: with none, lastIndexOf returns -1 and substring throws,
            // and that exception leaves this method without a ticket.
            String fileName = zip.getName();
            String nombre = fileName.substring(0,fileName.lastIndexOf("."));
            // The opportunity code is read from the 28th and 29th characters of the file name,
            // after the extension is removed. The name therefore needs at least 29 characters
            // before the last dot. For example, a name whose positions 27..28 hold "05" takes the
            // simplified path. Any code other than "04" or "05" starts no process, yet the ticket
            // is still returned to the caller.
            String codOportunidad = nombre.substring(27,29);
            switch (codOportunidad) {
                case "04":
                    procesoImportarAjustePosteriorAnterior(zip, numTicket, tipoAjuste, codProceso);
                    break;
                case "05":
                    procesoImportarAjustePosteriorAnteriorSimplificado(zip, numTicket, tipoAjuste, codProceso);
                    break;
            }
        }
        return ticket;
    }

    /**
     * Handles earlier-period imports whose opportunity code is 05. Every exception is caught and
     * printed inside, so ajustePosterioresImport still returns its ticket even when this path
     * fails partway.
     */
    private void procesoImportarAjustePosteriorAnteriorSimplificado(File zip, String numTicket,
                                                                    String tipoAjuste, String codProceso) {
        LOGGER.info("<<<<<INICIO PROCESO procesoImportarAjustePosteriorAnteriorSimplificado>>>>>>>");
        try{
            // The obligation query runs first because its period feeds both the FEC_OBLIGADO line
            // of the parameter file and the row validators of the fallback.
            ObligatorioResponse obligatoriResponse = generalFacade.consultarObligatorio();
            // The obligation start period comes as yyyyMM and is stored as MM-yyyy. Validators of
            // the earlier-period layouts read it through this instance field, so it must be set
            // before any row is validated.
            fechaObligado = Utilitario.convertFechaBD(obligatoriResponse.getRegistros().getPerIniOblig(),
                    "yyyyMM", "MM-yyyy");
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);
            //creando directorios y descargando parametros
            String fileFullPath = ExportarUtil.crearDirectorioTicket(numTicket).replace("\\","/");
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            // Downloads the parameters for this RUC into the ticket folder, and this happens
            // before the local service is called, so both are ready when it runs.
            ExportarUtil.descargarParametrosCPP(numRuc,numTicket,fileFullPath);
            StringBuilder sb = new StringBuilder();
            // Each parameter line is key=value ending in a newline; USUARIO_SOL is filled with the
            // user's RUC from the session bean, and NOM_RUC with the full name.
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto()
                    .getNombreCompleto()).append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto()
                    .getNumRUC()).append("\n");
            sb.append("FEC_OBLIGADO=").append(fechaObligado).append("\n");
            // The same ticket directory is requested again, this time without slash conversion, to
            // build the path of the parameter file written next.
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            // The parameter file goes into the ticket folder with the keys CONTABILIDAD, NOM_RUC,
            // USUARIO_SOL and FEC_OBLIGADO. It is written before the local service is called, so
            // it is in place when the service runs.
            Files.write(Paths.get(rutaCarpeta+"prams.prop"),sb.toString().getBytes());
            // The local service gets the RUC, the fixed code 140000, the current period, the
            // ticket and the zip's absolute path, so it reads the file from disk rather than
            // receiving its bytes.
            ResponseData response =
                    ClienteRestLocal.getInstance().AjustesPosterioresAnterioresSimplificado(Utilitario.obtenerUsuarioBean().getNumRUC(),
                            "140000", Utilitario.obtenerPeriodo(),
                            numTicket,zip.getAbsolutePath());
            LOGGER.info("response.isStatus() = "+response.isStatus());
            LOGGER.info("response.getCode() = "+response.getCode());
            // Success needs both the status flag and HTTP 200; after that the external service
            // owns the ticket state, and this thread only waits on it.
            if(response.isStatus() && response.getCode() == 200){
                // Read once before the loop, so a ticket that is already in a final state skips
                // the waiting entirely.
                String codEstado = iProcesoMasivoDAO.obtenerCodigoEstadoProceso(null,numTicket);
                // Polls the process state every 3 seconds while it is empty, "01" or "02", and
                // stops at any other code. There is no attempt limit, so this thread blocks for as
                // long as the external service leaves the ticket in those states.
                while (codEstado.equals("") || codEstado.equals("01") || codEstado.equals("02")){
                    Thread.sleep(3000);
                    codEstado = iProcesoMasivoDAO.obtenerCodigoEstadoProceso(null,numTicket);
                    LOGGER.info("<<TabAjustePosteriorServiceImpl - Simplificado>> - codEstado = "+codEstado);
                }
                // Only the final state "04" triggers the upload. Every other terminal code, such
                // as "03" when inconsistencies are recorded, just logs that nothing was sent.
                if(codEstado.equals("04")){
                    // The upload reuses the original zip, the session RUC and period and the
                    // caller's codProceso; the new upload ticket it returns is not passed back to
                    // the import caller.
                    enviarAjustePosterior(zip, Utilitario.obtenerUsuarioBean().getNumRUC(),
                            Utilitario.obtenerPeriodo(), codProceso);
                }else{
                    LOGGER.info("No se realizo el envio del ajuste posterior");
                }
            }
            // A 503 with status false is the one case that falls back to validating and storing
            // the file inside this application. Any other failed response ends the import with
            // only the two log lines.
            if(!response.isStatus() && response.getCode() == 503){
                LOGGER.info("<<<<<SE UTILIZA EL SERVICIO DESKTOP>>>>>>>");
                // The fallback runs on a new thread, so ajustePosterioresImport returns its ticket
                // while the rows are still being validated and stored.
                new Thread(() -> {
                    try {
                        //leer zip
                        byte []zipByte = Files.readAllBytes(zip.toPath());
                        ArchivoBean archivoBean = Utilitario.unZip(zipByte);
                        List<String[]> filas = Utilitario.txtToList(archivoBean, SEPARADOR_PALOTE);
                        // numFila starts at 1 and counts every row read, including rejected ones,
                        // so it matches the row numbers given to validators and the num_operacion
                        // stored with each detail.
                        int numFila = 1;
                        AjustePost ajustePost = null;
                        List<Inconsist> listInconsist = new ArrayList<>();
                        List<AjPostComp> listAjPostComp = new ArrayList<>();
                        List<DocuModAjus> listDocuModAjus = new ArrayList<>();
                        // This period only keys the correlative; each stored detail row takes its
                        // own period from the first six characters of its column 0.
                        String periodo = ConstantesFormulario.PERIODO;
                        // procesoMasi is filled now but written only after every row has been
                        // processed, once its final state code is known.
                        ProcMasivo procesoMasi = new ProcMasivo();
                        procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
                        procesoMasi.setNum_ticket(numTicket);
                        procesoMasi.setNom_arch_impor(archivoBean.getNomArchivo());
                        procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        // The adjustment number is taken once per file, and every accepted row
                        // shares it with the header inserted below.
                        int numAjustePosterior = ajustePosteriorDao.correlativo(numRuc,periodo,null);
                        // Rows are handled in file order, and the order matters: the duplicate
                        // check sees only rows accepted earlier, so each row is compared only with
                        // rows above it.
                        for (String[] fila : filas){
                            // A fresh error list per row. addInconsistencias and the add method
                            // both read this row's errors only.
                            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
                            // The validator must run before addInconsistencias and the add method,
                            // because both of them read the listErrores it fills for this row.
                            validaFilaAjusPostAnteriorSimplicado(listAjPostComp, listInconsist, numTicket,
                                    fila, numFila, listErrores);
                            // In the simplified layout the CDP type, series and number are columns
                            // 5, 6 and 7. In the current-period layout they are 6, 7 and 8.
                            String codTipocP = fila.length > 5 ? fila[5] : null;//ajuste anterior simplificado
                            String numSerieCp = fila.length > 6 ? fila[6] : null;
                            String numCdp = fila.length > 7 ? fila[7] : null;
                            // Inconsistencies are recorded for every row with errors, including
                            // rows later rejected for parametric errors.
                            addInconsistencias(codTipocP,numSerieCp,numCdp,listInconsist, listErrores, numTicket);
                            // A row with parametric errors is skipped here, yet its
                            // inconsistencies were already stored by the line above, so rejected
                            // rows still show up in the report.
                            addAjusteComprobantesAnteriorSimplicado(numAjustePosterior, fila, numFila, listAjPostComp,
                                    listDocuModAjus, listErrores, numTicket);
                            numFila++;
                        }
                        // Header, detail rows and modified documents are inserted only when at
                        // least one row was accepted. The header goes in first, and its period is
                        // taken from the first accepted row.
                        if(!listAjPostComp.isEmpty()){
                            ajustePost = addCabeceraAjustePosteriorAnterior(numAjustePosterior,
                                    numTicket,
                                    listAjPostComp.get(0).getPer_periodo_tribu(),
                                    "S");
                            ajustePosteriorDao.insertar(ajustePost, null);
                            ajustePosteriorComprobanteDAO.insertar(listAjPostComp, null);
                            docuModAjusDAO.insertar(listDocuModAjus,null);
                        }
                        // The mass-process state becomes "03" when any inconsistency was recorded
                        // and "04" otherwise. This is the same code the polling loops above wait
                        // on.
                        if(!listInconsist.isEmpty()){
                            // All inconsistencies, those of rejected rows included, go to the
                            // database in one insert call.
                            inconsistenciaDao.insertar(listInconsist,null);
                            procesoMasi.setCod_esta_proceso("03");
                        }else{
                            procesoMasi.setCod_esta_proceso("04");
                        }

                        // The summary row stores rows read, rows accepted, the number of
                        // inconsistencies and the rejected-row difference for this ticket.
                        ProcMasRes procMasRes = new ProcMasRes();
                        procMasRes.setNum_ticket(numTicket);
                        procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procMasRes.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
                        procMasRes.setCnt_filas_validada(listAjPostComp.size());
                        procMasRes.setCnt_cp_informados(filas.size());
                        procMasRes.setCnt_errores(listInconsist.size());
                        // The error count is rows read minus rows accepted; for example, 10 rows
                        // with 7 accepted gives 3. This is separate from cnt_errores, which counts
                        // individual inconsistencies, and one row can produce several.
                        procMasRes.setCnt_cp_error(filas.size()-listAjPostComp.size());
                        // Process and summary records carry the SOL user, while headers, details
                        // and inconsistencies carry the user's RUC as registering user.
                        procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        // The process update runs before the summary insert; if the update throws,
                        // no summary is written and the failure reaches only the log.
                        iProcesoMasivoDAO.actualizarProceso(procesoMasi,null);
                        iProcesoMasivoDAO.insertarProcMasResumen(null, procMasRes);

                        // The observations report is generated even when there are no
                        // inconsistencies, using the original zip name.
                        generalService.descargarArchivoReporteObs(listInconsist, numTicket, zip.getName());
                        enviarAjustePosterior(numRuc, periodo);

                    } catch (Exception e) {
                        // Only the exception message is logged, and nothing in this catch updates
                        // the process state, so a failure here leaves the ticket as it stood.
                        LOGGER.error(e.getMessage());
                    }
                }).start();
            }
        }catch (Exception e){
            // Failures before or during polling are printed and swallowed here, and the caller
            // still receives its ticket.
            e.printStackTrace();
        }
    }

    /**
     * Handles earlier-period imports whose opportunity code is 04, with the same parameter file,
     * local call and polling as the simplified path but through the AjustesPosterioresAnteriores
     * endpoint.
     */
    private void procesoImportarAjustePosteriorAnterior(File zip, String numTicket,
                                                        String tipoAjuste, String codProceso) {
        LOGGER.info("<<<<<INICIO PROCESO procesoImportarAjustePosteriorAnterior>>>>>>>");
        try{
            // As in the simplified path, fechaObligado is refreshed here before anything reads it,
            // overwriting the value any earlier import left on this instance.
            ObligatorioResponse obligatoriResponse = generalFacade.consultarObligatorio();
            fechaObligado = Utilitario.convertFechaBD(obligatoriResponse.getRegistros().getPerIniOblig(),
                    "yyyyMM", "MM-yyyy");
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);
            //creando directorios y descargando parametros
            String fileFullPath = ExportarUtil.crearDirectorioTicket(numTicket).replace("\\","/");
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            ExportarUtil.descargarParametrosCPP(numRuc,numTicket,fileFullPath);
            StringBuilder sb = new StringBuilder();
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto()
                    .getNombreCompleto()).append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto()
                    .getNumRUC()).append("\n");
            sb.append("FEC_OBLIGADO=").append(fechaObligado).append("\n");
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            Files.write(Paths.get(rutaCarpeta+"prams.prop"),sb.toString().getBytes());
            ResponseData response =
                    ClienteRestLocal.getInstance()
                            .AjustesPosterioresAnteriores(Utilitario.obtenerUsuarioBean().getNumRUC(),
                                    "140000", Utilitario.obtenerPeriodo(),
                                    numTicket,zip.getAbsolutePath());
            LOGGER.info("response.isStatus() = "+response.isStatus());
            LOGGER.info("response.getCode() = "+response.getCode());
            // Same success test and polling loop as the simplified path; only the log tag differs.
            if(response.isStatus() && response.getCode() == 200){
                String codEstado = iProcesoMasivoDAO.obtenerCodigoEstadoProceso(null,numTicket);
                while (codEstado.equals("") || codEstado.equals("01") || codEstado.equals("02")){
                    Thread.sleep(3000);
                    codEstado = iProcesoMasivoDAO.obtenerCodigoEstadoProceso(null,numTicket);
                    LOGGER.info("<<TabAjustePosteriorServiceImpl - Anterior>> - codEstado = "+codEstado);
                }
                if(codEstado.equals("04")){
                    enviarAjustePosterior(zip, Utilitario.obtenerUsuarioBean().getNumRUC(),
                            Utilitario.obtenerPeriodo(), codProceso);
                }else{
                    LOGGER.info("No se realizo el envio del ajuste posterior");
                }
            }
            if(!response.isStatus() && response.getCode() == 503){
                LOGGER.info("<<<<<SE UTILIZA EL SERVICIO DESKTOP>>>>>>>");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles current-period imports. No obligation query runs, so fechaObligado keeps whatever an
     * earlier import left, and validaFila never reads it.
     */
    private void procesoImportarAjustePosteriorActual(File zip, String numTicket,
                                                      String tipoAjuste,String codProceso) {
        LOGGER.info("<<<<<INICIO PROCESO procesoImportarAjustePosteriorActual>>>>>>>");
        try{
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);
            //creando directorios y descargando parametros
            String fileFullPath = ExportarUtil.crearDirectorioTicket(numTicket).replace("\\","/");
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            ExportarUtil.descargarParametrosCPP(numRuc,numTicket,fileFullPath);
            StringBuilder sb = new StringBuilder();
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto()
                    .getNombreCompleto()).append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto()
                    .getNumRUC()).append("\n");
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            // Same parameter file as the earlier-period imports, but without FEC_OBLIGADO.
            Files.write(Paths.get(rutaCarpeta+"prams.prop"),sb.toString().getBytes());
            // Uses the importarAjustPost endpoint with the same five arguments as the
            // earlier-period calls.
            ResponseData response =
                    ClienteRestLocal.getInstance()
                            .importarAjustPost(Utilitario.obtenerUsuarioBean().getNumRUC(),
                                    "140000", Utilitario.obtenerPeriodo(),
                                    numTicket,zip.getAbsolutePath());
            LOGGER.info("response.isStatus() = "+response.isStatus());
            LOGGER.info("response.getCode() = "+response.getCode());
            if(response.isStatus() && response.getCode() == 200){
                String codEstado = iProcesoMasivoDAO.obtenerCodigoEstadoProceso(null,numTicket);
                while (codEstado.equals("") || codEstado.equals("01") || codEstado.equals("02")){
                    Thread.sleep(3000);
                    codEstado = iProcesoMasivoDAO.obtenerCodigoEstadoProceso(null,numTicket);
                    LOGGER.info("<<TabAjustePosteriorServiceImpl - Actual>> - codEstado = "+codEstado);
                }
                if(codEstado.equals("04")){
                    enviarAjustePosterior(zip, Utilitario.obtenerUsuarioBean().getNumRUC(),
                            Utilitario.obtenerPeriodo(), codProceso);
                }else{
                    LOGGER.info("No se realizo el envio del ajuste posterior");
                }
            }
            if(!response.isStatus() && response.getCode() == 503){
                LOGGER.info("<<<<<SE UTILIZA EL SERVICIO DESKTOP>>>>>>>");
                // Runs asynchronously like the simplified fallback, but checks each row with
                // validaFila and builds details from the 33-column layout.
                new Thread(() -> {
                    try {
                        // The parameter file is removed before the in-application processing
                        // starts.
                        new File(rutaCarpeta+"prams.prop").delete();
                        //leer zip
                        byte []zipByte = Files.readAllBytes(zip.toPath());
                        ArchivoBean archivoBean = Utilitario.unZip(zipByte);
                        List<String[]> filas = Utilitario.txtToList(archivoBean, SEPARADOR_PALOTE);
                        int numFila = 1;
                        AjustePost ajustePost = null;
                        List<Inconsist> listInconsist = new ArrayList<>();
                        List<AjPostComp> listAjPostComp = new ArrayList<>();
                        List<DocuModAjus> listDocuModAjus = new ArrayList<>();
                        ProcMasivo procesoMasi = new ProcMasivo();
                        procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
                        procesoMasi.setNum_ticket(numTicket);
                        procesoMasi.setNom_arch_impor(archivoBean.getNomArchivo());
                        procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        // Same as the simplified path: one correlative for the header and all of
                        // its rows.
                        int numAjustePosterior = ajustePosteriorDao.correlativo(IntegradorDesktopApp.numRuc,
                                ConstantesFormulario.PERIODO,null);
                        for (String[] fila : filas){
                            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
                            // validaFila records a 999 error for rows shorter than 33 columns, and
                            // such rows are then left out by the add method's own length check.
                            validaFila(listAjPostComp, listInconsist, numTicket, fila, numFila, listErrores);
                            // Current-period layout: CDP type, series and number are at indexes 6,
                            // 7 and 8. The same positions are used to build the CAR.
                            String codTipocP = fila.length > 6 ? fila[6] : null;
                            String numSerieCp = fila.length > 7 ? fila[7] : null;
                            String numCdp = fila.length > 8 ? fila[8] : null;
                            // Each error of the row becomes one inconsistency tied to that row's
                            // CDP type, series and number, or to nulls when the row is too short
                            // to hold those columns.
                            addInconsistencias(codTipocP,numSerieCp,numCdp,listInconsist, listErrores, numTicket);
                            addAjusteComprobantes(numAjustePosterior, fila, numFila, listAjPostComp,
                                    listDocuModAjus, listErrores, numTicket);
                            numFila++;
                        }
                        // Same rule as the simplified path: the header and details are written
                        // only if some row survived validation.
                        if(!listAjPostComp.isEmpty()){
                            // The current-period header always takes its period from
                            // ConstantesFormulario.PERIODO, not from the rows it groups.
                            ajustePost = addCabeceraAjustePosterior(numAjustePosterior, numTicket);
                            ajustePosteriorDao.insertar(ajustePost, null);
                            ajustePosteriorComprobanteDAO.insertar(listAjPostComp, null);
                            docuModAjusDAO.insertar(listDocuModAjus,null);
                        }
                        // "03" when any inconsistency exists, otherwise "04", matching the codes
                        // the polling loop checks.
                        if(!listInconsist.isEmpty()){
                            inconsistenciaDao.insertar(listInconsist,null);
                            procesoMasi.setCod_esta_proceso("03");
                        }else{
                            procesoMasi.setCod_esta_proceso("04");
                        }
                        String periodo = ConstantesFormulario.PERIODO;
                        ProcMasRes procMasRes = new ProcMasRes();
                        procMasRes.setNum_ticket(numTicket);
                        procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procMasRes.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
                        procMasRes.setCnt_filas_validada(listAjPostComp.size());
                        procMasRes.setCnt_cp_informados(filas.size());
                        procMasRes.setCnt_errores(listInconsist.size());
                        procMasRes.setCnt_cp_error(filas.size()-listAjPostComp.size());
                        procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        iProcesoMasivoDAO.actualizarProceso(procesoMasi,null);
                        iProcesoMasivoDAO.insertarProcMasResumen(null, procMasRes);

                        // The report is written from the same inconsistency list that was
                        // inserted, and only after the process state and summary are stored.
                        generalService.descargarArchivoReporteObs(listInconsist, numTicket, zip.getName());
                        // Read here only for logging. The state was just written above.
                        String codEstado = iProcesoMasivoDAO.obtenerCodigoEstadoProceso(null,numTicket);
                        LOGGER.info("<<procesoImportarAjustePosteriorActual>> - codEstado "+codEstado);
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage());
                    }
                }).start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Header for the current period: type 1, PLE indicator null, and the period taken from
     * ConstantesFormulario.PERIODO.
     */
    private AjustePost addCabeceraAjustePosterior(int numAjustePosterior, String numTicket) {
        AjustePost ajustePost = new AjustePost();
        ajustePost.setNum_ajus_post(String.valueOf(numAjustePosterior));
        ajustePost.setNum_ruc(IntegradorDesktopApp.numRuc);
        ajustePost.setPer_periodo_tribu(Integer.parseInt(ConstantesFormulario.PERIODO));
        ajustePost.setNum_ticket(numTicket);
        // New headers start with ind_enviado_ajus 0, cod_estado_ajus 1 and ind_prop_ajus "No"; the
        // migration writes "Si" for the last field instead.
        ajustePost.setInd_enviado_ajus(0);
        ajustePost.setCod_estado_ajus(1);
        ajustePost.setInd_prop_ajus("No");
        ajustePost.setInd_tipo_ajus_post(Integer.parseInt("1"));
        ajustePost.setInd_ajus_post_ple(null);
        // cod_usuregis gets the session user's RUC, not the SOL user used in the process records.
        ajustePost.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
        ajustePost.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        return ajustePost;
    }

    /**
     * Header for an earlier period: type 2, with the period and PLE indicator supplied by the
     * caller ("S" from the simplified path).
     */
    private AjustePost addCabeceraAjustePosteriorAnterior(int numAjustePosterior,
                                                          String numTicket, Integer periodo,
                                                          String tipoAjuste) {
        AjustePost ajustePost = new AjustePost();
        ajustePost.setNum_ajus_post(String.valueOf(numAjustePosterior));
        ajustePost.setNum_ruc(IntegradorDesktopApp.numRuc);
        // In the simplified path the caller passes the period parsed from the first accepted row's
        // column 0.
        ajustePost.setPer_periodo_tribu(periodo);
        ajustePost.setNum_ticket(numTicket);
        ajustePost.setInd_enviado_ajus(0);
        ajustePost.setCod_estado_ajus(1);
        ajustePost.setInd_prop_ajus("No");
        ajustePost.setInd_tipo_ajus_post(Integer.parseInt("2"));
        ajustePost.setInd_ajus_post_ple(tipoAjuste);
        ajustePost.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
        ajustePost.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        return ajustePost;
    }

    /**
     * Turns one simplified-layout row into an AjPostComp and appends it to listAjPostComp, unless
     * its column count is out of range or it has a parametric error. An exception while building
     * the object is printed and the row is left out, though its inconsistencies may already be
     * recorded.
     */
    private void addAjusteComprobantesAnteriorSimplicado(int numAjustePosterior, String[] fila, int numFila,
                                                         List<AjPostComp> listAjPostComp, List<DocuModAjus> listDocuModAjus,
                                                         List<ValidacionErrores.DetalleValidaciones> listErrores,
                                                         String numTicket)
            throws Exception{
        try{
            AjPostComp ajusteComp;
            DocuModAjus docuModAjus;
            int totalDatos = fila.length;
            // Accepts 26 fixed columns plus up to 17 free fields, which gives 26..43 columns. Free
            // field n sits at index 25+n; a 28-column row, for instance, fills free fields 1 and 2
            // from fila[26] and fila[27]. Rows outside the range add nothing and raise no error
            // here.
            if(totalDatos >= 26 && totalDatos <= 43){
                // Parametric errors reject the row outright. All other errors still let the row be
                // stored, and their count goes into num_inconsistencia.
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
                        .filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
                        .collect(Collectors.toList());
                List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream()
                        .filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)!=0)
                        .collect(Collectors.toList());
                if(listErroresParametricas.isEmpty()){
                    ajusteComp = new AjPostComp();
                    docuModAjus = new DocuModAjus();
                    String codCar = "";
                    // The CAR is built from the session RUC and columns 5, 6 and 7, the same CDP
                    // columns the validator used before its duplicate check.
                    codCar = generalService.generarCodCar(IntegradorDesktopApp.numRuc,
                            fila[5],fila[6],fila[7]
                    );
                    ajusteComp.setNum_ajus_post(String.valueOf(numAjustePosterior));
                    ajusteComp.setNum_ruc(IntegradorDesktopApp.numRuc);
                    // The period is the first six characters of column 0. A value shorter than 6
                    // characters, or a non-numeric one, throws, and the row is dropped by the
                    // catch below.
                    ajusteComp.setPer_periodo_tribu(Integer.parseInt(fila[0].substring(0, 6)));
                    ajusteComp.setCod_car(codCar);
                    ajusteComp.setInd_prop_ajuste("No");
                    ajusteComp.setInd_tipo_ajus_post("2");
                    // Column 2 goes to num_corr_ac here; the current-period builder sets that
                    // field to null.
                    ajusteComp.setNum_corr_ac(fila[2]);
                    ajusteComp.setCod_tipo_cdp(fila[5]);
                    ajusteComp.setNum_serie_cdp(fila[6]);
                    ajusteComp.setNum_cdp(fila[7]);
                    ajusteComp.setNum_ticket(numTicket);
                    // num_operacion is the 1-based row number, so each stored detail points back
                    // to its line in the file; num_registro stays 0.
                    ajusteComp.setNum_operacion(numFila);
                    ajusteComp.setNum_registro(0);
                    // Load type 2 and state 1 are the same values addInconsistencias gives the
                    // inconsistencies of each row.
                    ajusteComp.setCod_tipo_carga(2);
                    ajusteComp.setCod_estado(1);
                    // Emission date is converted from dd/MM/yyyy to yyyy-MM-dd. The due date in
                    // the next line is stored exactly as read, or as null when empty.
                    ajusteComp.setFec_emision(Utilitario.formatDate(fila[3],"dd/MM/yyyy","yyyy-MM-dd"));
                    ajusteComp.setFec_vencpag(Util.isNullorEmptyString(fila[4]) ? null : fila[4]);
                    ajusteComp.setNum_cdp_rango_fin(fila[8]);
                    ajusteComp.setCod_tipo_doc_iden(fila[9]);
                    ajusteComp.setNum_doc_iden(fila[10]);
                    ajusteComp.setNom_razon_soc_clie(fila[11]);
                    // Amounts are parsed directly here, so an empty amount column throws. The row
                    // is then dropped by the catch.
                    ajusteComp.setMto_bi_gravada(new BigDecimal(fila[12]));
                    ajusteComp.setMto_igv(new BigDecimal(fila[13]));
                    ajusteComp.setMto_icbp(new BigDecimal(fila[14]));
                    ajusteComp.setMto_otros_trib(new BigDecimal(fila[15]));
                    ajusteComp.setMto_total_cp(new BigDecimal(fila[16]));
                    ajusteComp.setCod_moneda(fila[17]);
                    // In the simplified layout a blank exchange rate is stored as null. The other
                    // two layouts store BigDecimal.ONE instead.
                    ajusteComp.setMto_tipo_cambio(fila[18].trim().isEmpty() ? null : new BigDecimal(fila[18]));
                    ajusteComp.setCod_id_proyecto(null);
                    ajusteComp.setNum_inconsistencia(listErroresFuncionesCalculadas.size());
                    // Column 24 fills ind_medio_pago in this layout, which leaves column 25 for
                    // the state value the validator reads.
                    ajusteComp.setInd_medio_pago(fila[24]);
                    // Free fields beyond the row length stay null, so a 26-column row stores all
                    // seventeen as null and a 43-column row fills every one.
                    ajusteComp.setDes_campo_libre_1(totalDatos >= 27 ? fila[26] : null);
                    ajusteComp.setDes_campo_libre_2(totalDatos >= 28 ? fila[27] : null);
                    ajusteComp.setDes_campo_libre_3(totalDatos >= 29 ? fila[28] : null);
                    ajusteComp.setDes_campo_libre_4(totalDatos >= 30 ? fila[29] : null);
                    ajusteComp.setDes_campo_libre_5(totalDatos >= 31 ? fila[30] : null);
                    ajusteComp.setDes_campo_libre_6(totalDatos >= 32 ? fila[31] : null);
                    ajusteComp.setDes_campo_libre_7(totalDatos >= 33 ? fila[32] : null);
                    ajusteComp.setDes_campo_libre_8(totalDatos >= 34 ? fila[33] : null);
                    ajusteComp.setDes_campo_libre_9(totalDatos >= 35 ? fila[34] : null);
                    ajusteComp.setDes_campo_libre_10(totalDatos >= 36 ? fila[35] : null);
                    ajusteComp.setDes_campo_libre_11(totalDatos >= 37 ? fila[36] : null);
                    ajusteComp.setDes_campo_libre_12(totalDatos >= 38 ? fila[37] : null);
                    ajusteComp.setDes_campo_libre_13(totalDatos >= 39 ? fila[38] : null);
                    ajusteComp.setDes_campo_libre_14(totalDatos >= 40 ? fila[39] : null);
                    ajusteComp.setDes_campo_libre_15(totalDatos >= 41 ? fila[40] : null);
                    ajusteComp.setDes_campo_libre_16(totalDatos >= 42 ? fila[41] : null);
                    ajusteComp.setDes_campo_libre_17(totalDatos >= 43 ? fila[42] : null);
                    ajusteComp.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                    ajusteComp.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                    listAjPostComp.add(ajusteComp);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as the simplified builder but for the 04 layout: the amount block is wider,
     * covering columns 12 to 24, and currency and exchange rate move to columns 25 and 26.
     */
    private void addAjusteComprobantesAnterior(int numAjustePosterior, String[] fila, int numFila,
                                      List<AjPostComp> listAjPostComp, List<DocuModAjus> listDocuModAjus,
                                      List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket)
            throws Exception{
        try{
            AjPostComp ajusteComp;
            DocuModAjus docuModAjus;
            int totalDatos = fila.length;
            // Accepts 35 fixed columns plus up to 17 free fields (35..52). Free field n sits at
            // index 34+n, so free field 17 is fila[51].
            if(totalDatos >= 35 && totalDatos <= 52){
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
                        .filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
                        .collect(Collectors.toList());
                List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream()
                        .filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)!=0)
                        .collect(Collectors.toList());
                if(listErroresParametricas.isEmpty()){
                    ajusteComp = new AjPostComp();
                    docuModAjus = new DocuModAjus();
                    String codCar = "";
                    codCar = generalService.generarCodCar(IntegradorDesktopApp.numRuc,
                            fila[5],fila[6],fila[7]
                    );
                    ajusteComp.setNum_ajus_post(String.valueOf(numAjustePosterior));
                    ajusteComp.setNum_ruc(IntegradorDesktopApp.numRuc);
                    ajusteComp.setPer_periodo_tribu(Integer.parseInt(fila[0].substring(0, 6)));
                    ajusteComp.setCod_car(codCar);
                    ajusteComp.setInd_prop_ajuste("No");
                    ajusteComp.setInd_tipo_ajus_post("2");
                    ajusteComp.setNum_corr_ac(fila[2]);
                    ajusteComp.setCod_tipo_cdp(fila[5]);
                    ajusteComp.setNum_serie_cdp(fila[6]);
                    ajusteComp.setNum_cdp(fila[7]);
                    ajusteComp.setNum_ticket(numTicket);
                    ajusteComp.setNum_operacion(numFila);
                    ajusteComp.setNum_registro(0);
                    ajusteComp.setCod_tipo_carga(2);
                    ajusteComp.setCod_estado(1);
                    ajusteComp.setFec_emision(Utilitario.formatDate(fila[3],"dd/MM/yyyy","yyyy-MM-dd"));
                    ajusteComp.setFec_vencpag(Util.isNullorEmptyString(fila[4]) ? null : fila[4]);
                    ajusteComp.setNum_cdp_rango_fin(fila[8]);
                    ajusteComp.setCod_tipo_doc_iden(fila[9]);
                    ajusteComp.setNum_doc_iden(fila[10]);
                    ajusteComp.setNom_razon_soc_clie(fila[11]);
                    // An empty amount becomes zero and an empty exchange rate becomes one, so
                    // blank columns never make BigDecimal throw.
                    ajusteComp.setMto_val_fact_expo(Utilitario.isNullorEmptyString(fila[12]) ? BigDecimal.ZERO: new BigDecimal(fila[12]));
                    ajusteComp.setMto_bi_gravada(Utilitario.isNullorEmptyString(fila[13]) ? BigDecimal.ZERO:new BigDecimal(fila[13]));
                    ajusteComp.setMto_dscto_bi(Utilitario.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO:new BigDecimal(fila[14]));
                    ajusteComp.setMto_igv(Utilitario.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO: new BigDecimal(fila[15]));
                    ajusteComp.setMto_dscto_igv(Utilitario.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO: new BigDecimal(fila[16]));
                    ajusteComp.setMto_exonerado(Utilitario.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO: new BigDecimal(fila[17]));
                    ajusteComp.setMto_inafecto(Utilitario.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO: new BigDecimal(fila[18]));
                    ajusteComp.setMto_isc(Utilitario.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO: new BigDecimal(fila[19]));
                    ajusteComp.setMto_bii_vap(Utilitario.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO: new BigDecimal(fila[20]));
                    ajusteComp.setMto_ivap(Utilitario.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO: new BigDecimal(fila[21]));
                    ajusteComp.setMto_icbp(Utilitario.isNullorEmptyString(fila[22])? BigDecimal.ZERO: new BigDecimal(fila[22]));
                    ajusteComp.setMto_otros_trib(Utilitario.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO: new BigDecimal(fila[23]));
                    ajusteComp.setMto_total_cp(Utilitario.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO: new BigDecimal(fila[24]));
                    ajusteComp.setCod_moneda(fila[25]);
                    ajusteComp.setMto_tipo_cambio(Utilitario.isNullorEmptyString(fila[26]) ? BigDecimal.ONE: new BigDecimal(fila[26]));
                    ajusteComp.setCod_id_proyecto(null);
                    ajusteComp.setNum_inconsistencia(listErroresFuncionesCalculadas.size());
                    // Column 33 fills ind_medio_pago in this layout, leaving column 34 for the
                    // state the validator reads.
                    ajusteComp.setInd_medio_pago(fila[33]);
                    //campos reservados
                    ajusteComp.setDes_campo_libre_1(totalDatos >= 36 ? fila[35] : null);
                    ajusteComp.setDes_campo_libre_2(totalDatos >= 37 ? fila[36] : null);
                    ajusteComp.setDes_campo_libre_3(totalDatos >= 38 ? fila[37] : null);
                    ajusteComp.setDes_campo_libre_4(totalDatos >= 39 ? fila[38] : null);
                    ajusteComp.setDes_campo_libre_5(totalDatos >= 40 ? fila[39] : null);
                    ajusteComp.setDes_campo_libre_6(totalDatos >= 41 ? fila[40] : null);
                    ajusteComp.setDes_campo_libre_7(totalDatos >= 42 ? fila[41] : null);
                    ajusteComp.setDes_campo_libre_8(totalDatos >= 43 ? fila[42] : null);
                    ajusteComp.setDes_campo_libre_9(totalDatos >= 44 ? fila[43] : null);
                    ajusteComp.setDes_campo_libre_10(totalDatos >= 45 ? fila[44] : null);
                    ajusteComp.setDes_campo_libre_11(totalDatos >= 46 ? fila[45] : null);
                    ajusteComp.setDes_campo_libre_12(totalDatos >= 47 ? fila[46] : null);
                    ajusteComp.setDes_campo_libre_13(totalDatos >= 48 ? fila[47] : null);
                    ajusteComp.setDes_campo_libre_14(totalDatos >= 49 ? fila[48] : null);
                    ajusteComp.setDes_campo_libre_15(totalDatos >= 50 ? fila[49] : null);
                    ajusteComp.setDes_campo_libre_16(totalDatos >= 51 ? fila[50] : null);
                    ajusteComp.setDes_campo_libre_17(totalDatos >= 52 ? fila[51] : null);
                    ajusteComp.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                    ajusteComp.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                    listAjPostComp.add(ajusteComp);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a current-period detail from one row of the 33-column layout. Unlike the
     * earlier-period builders it takes the period from ConstantesFormulario.PERIODO and stores the
     * dates exactly as read.
     */
    private void addAjusteComprobantes(int numAjustePosterior, String[] fila, int numFila,
                                       List<AjPostComp> listAjPostComp, List<DocuModAjus> listDocuModAjus,
                                       List<ValidacionErrores.DetalleValidaciones> listErrores,
                                       String numTicket) throws Exception{
        try{
            AjPostComp ajusteComp;
            DocuModAjus docuModAjus;
            int totalDatos = fila.length;
            // Accepts 33 fixed columns plus up to 17 free fields (33..50). Free field n sits at
            // index 32+n. validaFila has no upper bound, so a row longer than 50 columns can pass
            // validation and still not be added to the list.
            if(totalDatos >= 33 && totalDatos <= 50){
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
                        .filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
                        .collect(Collectors.toList());
                List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream()
                        .filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)!=0)
                        .collect(Collectors.toList());
                if(listErroresParametricas.isEmpty()){
                    ajusteComp = new AjPostComp();
                    docuModAjus = new DocuModAjus();
                    String codCar = "";
                    // The CAR uses columns 6, 7 and 8, matching the CDP type, series and number
                    // stored just below.
                    codCar = generalService.generarCodCar(IntegradorDesktopApp.numRuc,
                            fila[6],fila[7],fila[8]
                    );
                    ajusteComp.setNum_ajus_post(String.valueOf(numAjustePosterior));
                    ajusteComp.setNum_ruc(IntegradorDesktopApp.numRuc);
                    ajusteComp.setPer_periodo_tribu(Integer.parseInt(ConstantesFormulario.PERIODO));
                    ajusteComp.setCod_car(codCar);
                    ajusteComp.setInd_prop_ajuste("No");
                    ajusteComp.setInd_tipo_ajus_post("1");
                    ajusteComp.setNum_corr_ac(null);
                    ajusteComp.setCod_tipo_cdp(fila[6]);
                    ajusteComp.setNum_serie_cdp(fila[7]);
                    ajusteComp.setNum_cdp(fila[8]);
                    ajusteComp.setNum_ticket(numTicket);
                    ajusteComp.setNum_operacion(numFila);
                    ajusteComp.setNum_registro(0);
                    ajusteComp.setCod_tipo_carga(2);
                    ajusteComp.setCod_estado(1);
                    // Emission and due dates are stored as read, with no conversion, unlike the
                    // earlier-period builders, which reformat the emission date.
                    ajusteComp.setFec_emision(fila[4]);
                    ajusteComp.setFec_vencpag(fila[5]);
                    ajusteComp.setNum_cdp_rango_fin(fila[9]);
                    ajusteComp.setCod_tipo_doc_iden(fila[10]);
                    ajusteComp.setNum_doc_iden(fila[11]);
                    ajusteComp.setNom_razon_soc_clie(fila[12]);
                    // Columns 13 to 25 map in order onto the thirteen amount fields; a non-numeric
                    // value throws and the catch drops the whole row.
                    ajusteComp.setMto_val_fact_expo(new BigDecimal(validaMonto(fila[13])));
                    ajusteComp.setMto_bi_gravada(new BigDecimal(validaMonto(fila[14])));
                    ajusteComp.setMto_dscto_bi(new BigDecimal(validaMonto(fila[15])));
                    ajusteComp.setMto_igv(new BigDecimal(validaMonto(fila[16])));
                    ajusteComp.setMto_dscto_igv(new BigDecimal(validaMonto(fila[17])));
                    ajusteComp.setMto_exonerado(new BigDecimal(validaMonto(fila[18])));
                    ajusteComp.setMto_inafecto(new BigDecimal(validaMonto(fila[19])));
                    ajusteComp.setMto_isc(new BigDecimal(validaMonto(fila[20])));
                    ajusteComp.setMto_bii_vap(new BigDecimal(validaMonto(fila[21])));
                    ajusteComp.setMto_ivap(new BigDecimal(validaMonto(fila[22])));
                    ajusteComp.setMto_icbp(new BigDecimal(validaMonto(fila[23])));
                    ajusteComp.setMto_otros_trib(new BigDecimal(validaMonto(fila[24])));
                    ajusteComp.setMto_total_cp(new BigDecimal(validaMonto(fila[25])));
                    ajusteComp.setCod_moneda(fila[26]);
                    // A blank exchange rate is stored as one. Amounts go through validaMonto, so a
                    // null or empty value parses as 0.
                    ajusteComp.setMto_tipo_cambio(fila[27].trim().isEmpty() ? BigDecimal.ONE : new BigDecimal(fila[27]));
                    // Column 32 holds the project id, the last fixed column, so free fields start
                    // at index 33.
                    ajusteComp.setCod_id_proyecto(fila[32]);
                    ajusteComp.setNum_inconsistencia(listErroresFuncionesCalculadas.size());
                    //campos reservados
                    ajusteComp.setDes_campo_libre_1(totalDatos >= 34 ? fila[33] : null);
                    ajusteComp.setDes_campo_libre_2(totalDatos >= 35 ? fila[34] : null);
                    ajusteComp.setDes_campo_libre_3(totalDatos >= 36 ? fila[35] : null);
                    ajusteComp.setDes_campo_libre_4(totalDatos >= 37 ? fila[36] : null);
                    ajusteComp.setDes_campo_libre_5(totalDatos >= 38 ? fila[37] : null);
                    ajusteComp.setDes_campo_libre_6(totalDatos >= 39 ? fila[38] : null);
                    ajusteComp.setDes_campo_libre_7(totalDatos >= 40 ? fila[39] : null);
                    ajusteComp.setDes_campo_libre_8(totalDatos >= 41 ? fila[40] : null);
                    ajusteComp.setDes_campo_libre_9(totalDatos >= 42 ? fila[41] : null);
                    ajusteComp.setDes_campo_libre_10(totalDatos >= 43 ? fila[42] : null);
                    ajusteComp.setDes_campo_libre_11(totalDatos >= 44 ? fila[43] : null);
                    ajusteComp.setDes_campo_libre_12(totalDatos >= 45 ? fila[44] : null);
                    ajusteComp.setDes_campo_libre_13(totalDatos >= 46 ? fila[45] : null);
                    ajusteComp.setDes_campo_libre_14(totalDatos >= 47 ? fila[46] : null);
                    ajusteComp.setDes_campo_libre_15(totalDatos >= 48 ? fila[47] : null);
                    ajusteComp.setDes_campo_libre_16(totalDatos >= 49 ? fila[48] : null);
                    ajusteComp.setDes_campo_libre_17(totalDatos >= 50 ? fila[49] : null);
                    ajusteComp.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                    ajusteComp.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                    listAjPostComp.add(ajusteComp);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns "0" for null or empty input so that new BigDecimal never receives an empty string.
     * Any other text is returned unchanged and may still fail to parse.
     */
    public String validaMonto(String monto){
        if(monto != null && !Utilitario.isNullorEmptyString(monto)){
            return monto;
        }else{
            return "0";
        }
    }

    /**
     * Builds one inconsistency per collected error, all tied to the same CDP and ticket. The row
     * and column come from the error itself.
     */
    private void addInconsistencias(String codTipocP, String numSerieCp, String numCdp,
                                    List<Inconsist> listInconsist,
                                    List<ValidacionErrores.DetalleValidaciones> listErrores,
                                    String numTicket) {
        // A row with no errors adds nothing, so clean rows leave listInconsist unchanged.
        if(!listErrores.isEmpty()){
            Inconsist error = null;
            for (ValidacionErrores.DetalleValidaciones itemError : listErrores){
                error = new Inconsist();
                error.setNum_ruc(IntegradorDesktopApp.numRuc);
                // The period is always ConstantesFormulario.PERIODO, whatever period the row
                // itself names.
                error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
                // If the CAR cannot be generated, the error is printed and the inconsistency is
                // still added, with cod_car left unset.
                try{
                    error.setCod_car(
                            generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),
                            codTipocP,numSerieCp,numCdp )
                    );
                }catch (Exception e){
                    e.printStackTrace();
                }
                error.setCod_inconsis(itemError.getCod_error());
                error.setCod_tipo_cdp(codTipocP);
                error.setNum_serie_cdp(numSerieCp);
                error.setNum_cdp(numCdp);
                error.setNum_ticket(numTicket);
                error.setCod_tipo_carga(2);
                // num_operacion and num_registro carry the error's row and column, so for a
                // row-wide 999 error the column stored is 0.
                error.setNum_operacion(itemError.getFila());
                error.setNum_registro(itemError.getColumna());
                error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(itemError.getCodClase());
                error.setCod_estado(1);
                // cod_origen "4", cod_tipo_carga 2, cod_estado 1 and a zero amount are the same
                // for every inconsistency built here.
                error.setCod_origen("4");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listInconsist.add(error);
            }
        }

    }

    /**
     * Validates one simplified-layout row column by column, appending to listErrores. Rows outside
     * 26 to 43 columns get no error at all, unlike validaFila, which records 999 for short rows.
     * cargarJsonValidaciones is called again for every row before the column checks.
     */
    private void validaFilaAjusPostAnteriorSimplicado(List<AjPostComp> listaAjustePosteriorTXT,
                                                      List<Inconsist> listaInconsistencia,
                                                      String numTicket, String []fila, int numFila,
                                                      List<ValidacionErrores.DetalleValidaciones> listErrores)
            throws Exception{
        int totalDatos = fila.length;
        if(totalDatos >= 26 && totalDatos <= 43){
            int index = 0;
            // Context values are read first because several validators check one column against
            // others, such as the series against the CDP type or the identity document against the
            // totals.
            String periodoComp = fila[0];
            String tipoCDP = fila[5];
            String numSerie = fila[6];
            String nroFinal = fila[8];
            String tipoDocIdentidad = fila[9];
            String valTotalCPString = fila[16];
            String moneda = fila[17];
            String tipoCPMod = fila[20];
            String numSerieMod = fila[21];
            String estadoOp = fila[25];
            String codCar = "";
            ValidacionDataArchivoPlano.cargarJsonValidaciones();
            index++;
            // index is the 1-based column number reported in each error, and fila[index-1] is that
            // column's value. Every validator call must stay in the same order as the file
            // columns; inserting or removing one shifts every later column.
            ValidacionDataArchivoPlano.validaPeriodoAjusPostAnterior(numFila,index,fila[index-1],fechaObligado,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaCuoAjusPostAnterior(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumCorrAjusPostAnterior(numFila,index,fila[index-1],listErrores);
            index++;
            // The true flag passed here and to several later validators differs from the false the
            // 04-layout validator passes for the same checks, so the two layouts can be judged
            // differently.
            ValidacionDataArchivoPlano.validaFechaEmisionAjusPostAnterior(numFila,index,fila[index-1],fechaObligado,
                    true, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaFechaVctoPagoAjusPostAnterior(numFila,index,fila[index-1],fechaObligado,tipoCDP, estadoOp,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoComprobante(numFila,index,fila[index-1],false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumSerie(numFila,index,fila[index-1],tipoCDP,false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumCP(numFila,index,fila[index-1],tipoCDP, numSerie, false, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNroFinalAjuPostAnterior(numFila,index,fila[index-1], tipoCDP, true, listErrores);
            index++;
            // The identity-document check gets null where the 04 layout passes the export value,
            // since this layout has no export-value column.
            ValidacionDataArchivoPlano.validaTipoDocIdentidadAjusPostAnterior(numFila,index,fila[index-1], tipoCDP, tipoCPMod, estadoOp,
                    null,valTotalCPString,nroFinal, true,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumDocIdentidad(numFila,index,fila[index-1], tipoDocIdentidad,tipoCDP, true,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaRazonSocialCliente(numFila,index,fila[index-1],tipoDocIdentidad, tipoCDP, true, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorBIGravadaAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorIGVIPMAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorICBPERAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorOtrosTributosAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorTotalCPAjusPostAnterior(numFila,index,fila[index-1], tipoCDP, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaMoneda(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoCambio(numFila,index,fila[index-1],moneda,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaFechaEmisionModAjusPostAnterior(numFila,
                    index,fila[index-1],tipoCDP,periodoComp, estadoOp,
                    true, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoCpModAjusPostAnterior(numFila,index, fila[index-1], true, tipoCDP, estadoOp, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumSerieModAjusPostAnterior(numFila,index,fila[index-1], tipoCPMod, true, tipoCDP, estadoOp, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumCPModAjusPostAnterior(numFila,index,fila[index-1], tipoCPMod,numSerieMod, true, tipoCDP, estadoOp, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaEticonAjusPostAnterior(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaIdMedioPagoAjusPostAnterior(numFila,index,fila[index-1],listErrores);//IND_MEDIO_PAGO
            index++;
            ValidacionDataArchivoPlano.validaEstadoOpAjusPostAnterior(numFila,index,fila[index-1],listErrores);//COD_ANOTACION
            //campos reservados
            while(index+1 <= totalDatos){
                index++;
                ValidacionDataArchivoPlano.validaCLU(numFila,index,fila[index-1],listErrores);
            }
            // The duplicate check runs only on rows without errors, and compares the generated CAR
            // against the rows already accepted in the list.
            if(listErrores.isEmpty()){
                // Unlike the column checks, the duplicate check receives the inconsistency list
                // and ticket instead of listErrores, together with the rows accepted so far.
                codCar = generalService.generarCodCar(
                        Utilitario.obtenerUsuarioBean().getNumRUC(),
                        tipoCDP,
                        fila[6],
                        fila[7]
                );
                ValidacionDataArchivoPlano.validaDuplicidadAjustePosteriorTXT(listaAjustePosteriorTXT, codCar,
                        listaInconsistencia, numTicket);
            }
        }
    }

    /**
     * Validates one 04-layout row with the same ordered scheme as the simplified validator, adding
     * checks such as validaValorFacturadoExportacion and validaTipoNotaAjusPostAnterior; after its
     * 35 fixed checks, extra columns go through validaCLU.
     */
    private void validaFilaAjusPostAnterior(List<AjPostComp> listaAjustePosteriorTXT,
                                  List<Inconsist> listaInconsistencia,
                                  String numTicket, String []fila, int numFila,
                                  List<ValidacionErrores.DetalleValidaciones> listErrores)
        throws Exception{
        int totalDatos = fila.length;
        // This validator accepts up to 54 columns, while addAjusteComprobantesAnterior accepts up
        // to 52.
        if(totalDatos >= 35 && totalDatos <= 54){
            int index = 0;
            String periodoComp = fila[0];
            String tipoCDP = fila[5];
            String numSerie = fila[6];
            String tipoCPMod = fila[28];
            String numSerieMod = fila[29];
            String valFacExpString = fila[12];
            String valTotalCPString = fila[24];
            String nroFinal = fila[8];
            String tipoDocIdentidad = fila[9];
            String moneda = fila[25];
            String estadoOp = fila[34];
            String codCar = "";
            ValidacionDataArchivoPlano.cargarJsonValidaciones();
            index++;
            ValidacionDataArchivoPlano.validaPeriodoAjusPostAnterior(numFila,index,fila[index-1],fechaObligado,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaCuoAjusPostAnterior(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumCorrAjusPostAnterior(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaFechaEmisionAjusPostAnterior(numFila,index,fila[index-1],fechaObligado,false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaFechaVctoPagoAjusPostAnterior(numFila,index,fila[index-1],fechaObligado,tipoCDP, estadoOp,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoComprobante(numFila,index,fila[index-1],false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumSerie(numFila,index,fila[index-1],tipoCDP,false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumCP(numFila,index,fila[index-1],tipoCDP, numSerie, false, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNroFinalAjuPostAnterior(numFila,index,fila[index-1], tipoCDP, false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoDocIdentidadAjusPostAnterior(numFila,index,fila[index-1], tipoCDP, tipoCPMod, estadoOp,
                    valFacExpString,valTotalCPString,nroFinal, false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumDocIdentidad(numFila,index,fila[index-1], tipoDocIdentidad,tipoCDP, false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaRazonSocialCliente(numFila,index,fila[index-1],tipoDocIdentidad, tipoCDP, false, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorFacturadoExportacion(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorBIGravadaAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorDsctoBIAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorIGVIPMAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorDsctoIGVIPMAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorMtoExoneradoAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorMtoInafectoAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorISCAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorBIGravIVAPAjusPostAnterior(numFila,index,fila[index-1], tipoCDP, estadoOp,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorIVAPAjusPostAnterior(numFila,index,fila[index-1], tipoCDP, estadoOp,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorICBPERAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorOtrosTributosAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorTotalCPAjusPostAnterior(numFila,index,fila[index-1], tipoCDP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaMoneda(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoCambio(numFila,index,fila[index-1],moneda,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaFechaEmisionModAjusPostAnterior(numFila, index, fila[index-1], tipoCDP,periodoComp, estadoOp, false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoCpModAjusPostAnterior(numFila,index, fila[index-1], false, tipoCDP, estadoOp,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumSerieModAjusPostAnterior(numFila,index,fila[index-1], tipoCPMod, false, tipoCDP, estadoOp,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumCPModAjusPostAnterior(numFila,index,fila[index-1], tipoCPMod,numSerieMod, false, tipoCDP, estadoOp, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoNotaAjusPostAnterior(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaEticonAjusPostAnterior(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaIdMedioPagoAjusPostAnterior(numFila,index,fila[index-1],listErrores);//IND_MEDIO_PAGO
            index++;
            ValidacionDataArchivoPlano.validaEstadoOpAjusPostAnterior(numFila,index,fila[index-1],listErrores);//COD_ANOTACION
            //campos reservados
            while(index+1 <= totalDatos){
                index++;
                ValidacionDataArchivoPlano.validaCLU(numFila,index,fila[index-1],listErrores);
            }
            // The duplicate check needs the CAR, which is generated only when the row has no
            // errors.
            if(listErrores.isEmpty()){
                codCar = generalService.generarCodCar(
                        Utilitario.obtenerUsuarioBean().getNumRUC(),
                        tipoCDP,
                        fila[6],
                        fila[7]
                );
                ValidacionDataArchivoPlano.validaDuplicidadAjustePosteriorTXT(listaAjustePosteriorTXT, codCar,
                        listaInconsistencia, numTicket);
            }
        }
    }

    /**
     * Validates one current-period row: 33 ordered column checks, then validaCLU for every extra
     * column, then a duplicate check for rows that stayed clean.
     */
    private void validaFila(List<AjPostComp> listaAjustePosteriorTXT,
                            List<Inconsist> listaInconsistencia,
                            String numTicket, String []fila, int numFila,
                            List<ValidacionErrores.DetalleValidaciones> listErrores)
        throws Exception{
        int totalDatos = fila.length;
        // Rows with fewer than 33 columns get only error 999 at column 0. No per-column checks
        // run, which keeps the fixed-index reads below inside the array bounds.
        if(totalDatos >= 33){
            int index = 0;
            String tipoCP = fila[6];
            String numSerie = fila[7];
            String tipoCPMod = fila[29];
            String numSerieMod = fila[30];
            String valFacExpString = fila[13];
            String valTotalCPString = fila[25];
            String nroFinal = fila[9];
            String tipoDocIdentidad = fila[10];
            String moneda = fila[26];
            String codCar = "";
            // Column 28 may hold several modified-document emission dates separated by commas. The
            // amount validators receive them as a list.
            String []filas = fila[28].split(",");
            // Arrays.asList wraps the split array directly; with no comma the list holds the
            // single whole value, and an empty column gives one empty string.
            List<String> fechasEmisionMod = Arrays.asList(filas);
            ValidacionDataArchivoPlano.cargarJsonValidaciones();
            index++;
            ValidacionDataArchivoPlano.validaRucDeclarante(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaRazonSocial_NombresApellidos(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaPeriodo(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaCAR(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaFechaEmision(numFila,index,fila[index-1],tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaFechaVencimiento(numFila,index,fila[index-1],tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoComprobante(numFila,index,fila[index-1],false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumSerie(numFila,index,fila[index-1],tipoCP,false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumCP(numFila,index,fila[index-1],tipoCP, numSerie, false, listErrores);
            index++;
            // The final-number check also receives column 25, the total amount, as a separate
            // argument.
            ValidacionDataArchivoPlano.validaNroFinal(numFila,index,fila[index-1], tipoCP, false, fila[25],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoDocIdentidad(numFila,index,fila[index-1], tipoCP, tipoCPMod, valFacExpString,
                    valTotalCPString, nroFinal,false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumDocIdentidad(numFila,index,fila[index-1], tipoDocIdentidad,tipoCP, false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaRazonSocialCliente(numFila,index,fila[index-1],tipoDocIdentidad, tipoCP, false, listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorFacturadoExportacion(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            // The base, discount, IGV and IGV-discount checks also receive the modified-document
            // dates split from column 28.
            ValidacionDataArchivoPlano.validaValorBIGravada(numFila,index,fila[index-1], tipoCP, fechasEmisionMod,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorDsctoBI(numFila,index,fila[index-1], tipoCP, fechasEmisionMod,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorIGVIPM(numFila,index,fila[index-1], tipoCP,fechasEmisionMod,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(numFila,index,fila[index-1], tipoCP,fechasEmisionMod,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorMtoExonerado(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorMtoInafecto(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorISC(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorBIGravIVAP(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorIVAP(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorICBPER(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorOtrosTributos(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaValorTotalCP(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaMoneda(numFila,index,fila[index-1],listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoCambio(numFila,index,fila[index-1],moneda,listErrores);
            index++;
            // The modified-document emission date is checked against column 4, the row's own
            // emission date.
            ValidacionDataArchivoPlano.validaFechaEmisionMod(numFila,index,fila[index-1],fila[4], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaTipoCpMod(numFila,index,fila[index-1], tipoCP,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumSerieMod(numFila,index,fila[index-1], tipoCP,tipoCPMod, false,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaNumCPMod(numFila,index,fila[index-1], tipoCP, tipoCPMod,numSerieMod,listErrores);
            index++;
            ValidacionDataArchivoPlano.validaIdProyecto(numFila,index,fila[index-1], listErrores);
            //campos reservados
            while(index+1 <= totalDatos){
                index++;
                ValidacionDataArchivoPlano.validaCLU(numFila,index,fila[index-1],listErrores);
            }
            // Same rule: only error-free rows get a CAR and a duplicate check.
            if(listErrores.isEmpty()){
                codCar = generalService.generarCodCar(
                        Utilitario.obtenerUsuarioBean().getNumRUC(),
                        tipoCP,
                        fila[7],
                        fila[8]
                );
                ValidacionDataArchivoPlano.validaDuplicidadAjustePosteriorTXT(listaAjustePosteriorTXT, codCar,
                        listaInconsistencia, numTicket);
            }
        }else {
            // The code 999 error is recorded at column 0 because the row is too short to attribute
            // it to any specific column.
            ValidacionDataArchivoPlano.validaError999(numFila,0, listErrores);
        }
    }

    /**
     * Uploads a zip to the RCE service on a background thread under a fresh ticket. The access
     * token is read from IntegradorDesktopApp when the thread runs, not when this method is
     * called.
     */
    @Override
    public Ticket enviarAjustePosterior(File zip, String numRuc, String periodo, String codProceso)
        throws Exception{
        try{
            // The upload gets its own ticket, separate from the import ticket. The method returns
            // that ticket before the upload finishes.
            String numTicket = correlativoTicketService.obtenerActualCorrelativo("03",40,"05");
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);
            new Thread(()->{
                try {
                    // The origin code is the desktop constant and the correlative type is fixed at
                    // "1" for every upload made from this class.
                    String codOrigenEnvio = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
                    String codTipoCorrelativo = "1";
                    try {
                        // Only after the upload call returns without an exception is the process
                        // marked "06". If it throws, the state is left as it was and the failure
                        // is only logged.
                        ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                                .enviaImportacionAjustesPosteriores(zip, numRuc,
                                        periodo, codOrigenEnvio, "140000",
                                        codProceso, codTipoCorrelativo);
                        // The record updated here is keyed by the upload ticket, so the import
                        // ticket's process record is left untouched.
                        ProcMasivo procesoMasi = new ProcMasivo();
                        procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
                        procesoMasi.setNum_ticket(numTicket);
                        // "06" marks the upload as sent for this second ticket.
                        procesoMasi.setCod_esta_proceso("06");
                        // fec_carg_impor and fec_modif are both set to the current time, through
                        // two different formatting helpers.
                        procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LOGGER.info("Error al subir ajuste posterior " + e.getMessage());
                    }
                }catch (Exception e){
                    LOGGER.info("Error al actualizarControlProceso "+e.getMessage());
                }
            }).start();
            return ticket;
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Replaces the session period's adjustments with migrated data: delete, then one header and
     * consolidated row, then every parsed detail line in one insert. Each input array is read only
     * at index 0, which must hold a whole pipe-separated line.
     */
    @Override
    public void migrarAjustesPosteriores(List<String[]> dataAjustesPosteriores,
                                         List<String[]> dataComprobantesAjusPost)
        throws Exception {
        // Everything is scoped to the RUC and period of the logged-in session, not to values from
        // the migrated data.
        String numRuc = IntegradorDesktopApp.numRuc;
        String periodo = ConstantesFormulario.PERIODO;
        // The session user's RUC is the registering user for both the header and the consolidated
        // row.
        String user = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC();
        String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String numAjuste = null;
        try{
            // Existing adjustments for the period are deleted first. The import proceeds only when
            // the delete reports 0, and any other count just logs and returns without inserting.
            int total = ajustePosteriorDao.eliminarAjustesPosterioresPeriodo(numRuc, periodo,null);
            if(total == 0){
                List<AjPostComp> listAjPostComp = new ArrayList<>();
                for(String[] ajusPost : dataAjustesPosteriores){
                    // The -1 limit keeps trailing empty fields, so a line ending in "||" still
                    // yields every position. For the same reason numAjuste ends up holding the
                    // first field of the last header line.
                    String []data = ajusPost[0].split(SEPARADOR_PALOTE,-1);
                    numAjuste = data[0];
                }
                // The header and an all-zero consolidated row are written only when there is at
                // least one detail line. Both use the same user and timestamp captured at the
                // start of the method.
                if(!dataComprobantesAjusPost.isEmpty()){
                    AjustePost ajustePost = new AjustePost();
                    // When dataAjustesPosteriores is empty, numAjuste is still null here, and the
                    // header is written with a null number.
                    ajustePost.setNum_ajus_post(numAjuste);
                    ajustePost.setNum_ruc(numRuc);
                    ajustePost.setPer_periodo_tribu(Integer.parseInt(periodo));
                    // Migrated headers carry an empty ticket and ind_prop_ajus "Si", while
                    // imported ones carry their ticket and "No".
                    ajustePost.setNum_ticket("");
                    ajustePost.setInd_enviado_ajus(0);
                    ajustePost.setCod_estado_ajus(1);
                    ajustePost.setInd_prop_ajus("Si");
                    ajustePost.setInd_tipo_ajus_post(1);
                    ajustePost.setInd_ajus_post_ple("G");
                    ajustePost.setCod_usuregis(user);
                    ajustePost.setFec_regis(fecha);
                    //instancia ajuste consolidado
                    AjPostCons ajusteCons = new AjPostCons();
                    // The consolidated row gets an empty num_ajus_post rather than numAjuste, and
                    // every total starts at zero.
                    ajusteCons.setNum_ajus_post("");
                    ajusteCons.setNum_ruc(numRuc);
                    ajusteCons.setPer_periodo_tribu(Integer.parseInt(periodo));
                    ajusteCons.setMto_tot_val_fac_ex(BigDecimal.ZERO);
                    ajusteCons.setMto_tot_bi_gravada(BigDecimal.ZERO);
                    ajusteCons.setMto_total_dscto_bi(BigDecimal.ZERO);
                    ajusteCons.setMto_total_igv(BigDecimal.ZERO);
                    ajusteCons.setMto_total_dscto_igv(BigDecimal.ZERO);
                    ajusteCons.setMto_total_exonerado(BigDecimal.ZERO);
                    ajusteCons.setMto_total_inafecto(BigDecimal.ZERO);
                    ajusteCons.setMto_total_isc(BigDecimal.ZERO);
                    ajusteCons.setMto_total_bi_ivap(BigDecimal.ZERO);
                    ajusteCons.setMto_total_icbp(BigDecimal.ZERO);
                    ajusteCons.setMto_total_otros_trib(BigDecimal.ZERO);
                    ajusteCons.setMto_sum_total_cp(BigDecimal.ZERO);
                    ajusteCons.setMto_total_valor_fob(BigDecimal.ZERO);
                    ajusteCons.setMto_total_oper_gratu(BigDecimal.ZERO);
                    ajusteCons.setCod_usuregis(user);
                    ajusteCons.setFec_regis(fecha);
                    // The header goes in before the consolidated row, and both are stored before
                    // any detail line is parsed.
                    ajustePosteriorDao.insertar(ajustePost,null);
                    ajustePosteriorConsolidadoDAO.insertar(ajusteCons,null);
                }


                for(String [] compAjus : dataComprobantesAjusPost){
                    // Each detail line must split into at least 71 fields (indexes 0..70); a
                    // shorter line throws and aborts the whole migration. The -1 limit keeps empty
                    // trailing columns, such as the modified-document fields.
                    String []data = compAjus[0].split(SEPARADOR_PALOTE,-1);
                    AjPostComp ajPostComp = new AjPostComp();
                    // Fields map by position: 0 to 14 hold keys and codes, 15 to 49 dates,
                    // document and amount data, 50 to 66 the seventeen free fields, and 67 to 70
                    // the modified document.
                    ajPostComp.setNum_ajus_post(data[0]);
                    ajPostComp.setNum_ruc(data[1]);
                    ajPostComp.setPer_periodo_tribu(Integer.parseInt(data[2]));
                    ajPostComp.setCod_car(data[3]);
                    ajPostComp.setInd_prop_ajuste(data[4]);
                    ajPostComp.setInd_tipo_ajus_post(data[5]);
                    ajPostComp.setNum_corr_ac(data[6]);
                    ajPostComp.setCod_tipo_cdp(data[7]);
                    ajPostComp.setNum_serie_cdp(data[8]);
                    ajPostComp.setNum_cdp(data[9]);
                    ajPostComp.setNum_ticket(data[10]);
                    ajPostComp.setNum_operacion(Integer.parseInt(data[11]));
                    ajPostComp.setNum_registro(Integer.parseInt(data[12]));
                    // An empty load type defaults to 2 and an empty state defaults to 1. Integer
                    // fields without a default, such as data[11], data[12], data[39] and data[45],
                    // must be numeric or parseInt throws.
                    ajPostComp.setCod_tipo_carga(Util.isNullorEmptyString(data[13]) ? 2 : Integer.parseInt(data[13]));
                    ajPostComp.setCod_estado(Util.isNullorEmptyString(data[14]) ? 1 : Integer.parseInt(data[14]));
                    // Empty dates pass through Utilitario.valorVacio with a null default, amounts
                    // through mtoVacioCero and the exchange rate through mtoVacioOneDefault.
                    ajPostComp.setFec_emision(Utilitario.valorVacio(data[15],null));
                    ajPostComp.setFec_vencpag(Utilitario.valorVacio(data[16],null));
                    ajPostComp.setNum_cdp_rango_fin(data[17]);
                    ajPostComp.setCod_tipo_doc_iden(data[18]);
                    ajPostComp.setNum_doc_iden(data[19]);
                    ajPostComp.setNom_razon_soc_clie(data[20]);
                    ajPostComp.setMto_val_fact_expo(Utilitario.mtoVacioCero(data[21]));
                    ajPostComp.setMto_bi_gravada(Utilitario.mtoVacioCero(data[22]));
                    ajPostComp.setMto_dscto_bi(Utilitario.mtoVacioCero(data[23]));
                    ajPostComp.setMto_igv(Utilitario.mtoVacioCero(data[24]));
                    ajPostComp.setMto_dscto_igv(Utilitario.mtoVacioCero(data[25]));
                    ajPostComp.setMto_exonerado(Utilitario.mtoVacioCero(data[26]));
                    ajPostComp.setMto_inafecto(Utilitario.mtoVacioCero(data[27]));
                    ajPostComp.setMto_isc(Utilitario.mtoVacioCero(data[28]));
                    ajPostComp.setMto_bii_vap(Utilitario.mtoVacioCero(data[29]));
                    ajPostComp.setMto_ivap(Utilitario.mtoVacioCero(data[30]));
                    ajPostComp.setMto_icbp(Utilitario.mtoVacioCero(data[31]));
                    ajPostComp.setMto_otros_trib(Utilitario.mtoVacioCero(data[32]));
                    ajPostComp.setMto_total_cp(Utilitario.mtoVacioCero(data[33]));
                    ajPostComp.setCod_moneda(data[34]);
                    ajPostComp.setMto_tipo_cambio(Utilitario.mtoVacioOneDefault(data[35]));
                    ajPostComp.setInd_oper_gratuita(data[36]);
                    ajPostComp.setMto_valor_op_gratuitas(Utilitario.mtoVacioCero(data[37]));
                    ajPostComp.setCod_id_proyecto(data[38]);
                    ajPostComp.setNum_inc_tc(Integer.parseInt(data[39]));
                    ajPostComp.setInd_medio_pago(data[40]);
                    // An empty column 41 is stored as null; any other value must parse as an
                    // integer or the migration aborts.
                    ajPostComp.setCod_anotacion(Util.isNullorEmptyString(data[41]) ? null : Integer.parseInt(data[41]));
                    ajPostComp.setCod_estado_comprobante(data[42]);
                    ajPostComp.setMto_valor_fob(Utilitario.mtoVacioCero(data[43]));
                    ajPostComp.setInd_tipo_operacion(data[44]);
                    ajPostComp.setNum_inconsistencia(Integer.parseInt(data[45]));
                    ajPostComp.setNum_cdp_asoc_dam(data[46]);
                    ajPostComp.setMto_porc_participa(Utilitario.mtoVacioCero(data[47]));
                    ajPostComp.setMto_val_fob_dolar(Utilitario.mtoVacioCero(data[48]));
                    ajPostComp.setCod_tipo_motivo_nota(data[49]);
                    ajPostComp.setDes_campo_libre_1(data[50]);
                    ajPostComp.setDes_campo_libre_2(data[51]);
                    ajPostComp.setDes_campo_libre_3(data[52]);
                    ajPostComp.setDes_campo_libre_4(data[53]);
                    ajPostComp.setDes_campo_libre_5(data[54]);
                    ajPostComp.setDes_campo_libre_6(data[55]);
                    ajPostComp.setDes_campo_libre_7(data[56]);
                    ajPostComp.setDes_campo_libre_8(data[57]);
                    ajPostComp.setDes_campo_libre_9(data[58]);
                    ajPostComp.setDes_campo_libre_10(data[59]);
                    ajPostComp.setDes_campo_libre_11(data[60]);
                    ajPostComp.setDes_campo_libre_12(data[61]);
                    ajPostComp.setDes_campo_libre_13(data[62]);
                    ajPostComp.setDes_campo_libre_14(data[63]);
                    ajPostComp.setDes_campo_libre_15(data[64]);
                    ajPostComp.setDes_campo_libre_16(data[65]);
                    ajPostComp.setDes_campo_libre_17(data[66]);
                    ajPostComp.setFec_emision_mod(Utilitario.valorVacio(data[67],null));
                    ajPostComp.setCod_tipo_cdp_mod(data[68]);
                    ajPostComp.setNum_serie_cdp_mod(data[69]);
                    ajPostComp.setNum_cdp_mod(data[70]);
                    listAjPostComp.add(ajPostComp);
                }
                // All detail lines are inserted in a single call after parsing, so a parse failure
                // on any line inserts none of them.
                ajustePosteriorComprobanteDAO.insertar(listAjPostComp,null);
            }else{
                LOGGER.info("NO SE PUDO ELIMINAR REGISTROS PARA ESTE PERIODO");
            }
        }catch (Exception e){
            LOGGER.error("ERROR EN EL PROCESO DE MIGRACION DE AJUSTES POSTERIORES "+e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Deletes the adjustments of the given RUC and period and returns the DAO's count;
     * migrarAjustesPosteriores calls the same DAO method and goes on only when it returns 0.
     */
    @Override
    public Integer eliminarAjustesPosterioresMigracionPeriodo(String ruc, String periodo) throws Exception{
        return ajustePosteriorDao.eliminarAjustesPosterioresPeriodo(ruc, periodo, null);
    }

    /**
     * This overload returns null and does nothing.
     */
    @Override
    public Ticket enviarAjustePosterior(String numRuc, String periodo) throws Exception {
        return null;
    }

    /**
     * This overload returns null and starts no import.
     */
    @Override
    public Ticket ajustePosterioresImport(File zip, String tipoAjuste) throws Exception {
        return null;
    }

    /**
     * Exposes the same state code that the import paths poll, so callers can track a ticket.
     */
    @Override
    public String obtenerCodigoEstadoProceso(String numTicket) throws Exception {
        return iProcesoMasivoDAO.obtenerCodigoEstadoProceso(null, numTicket);
    }
}
