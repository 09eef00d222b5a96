/*
 * Serves the ajuste posterior screens of the RC book: a paged listing with totals over the whole
 * filter, Txt or Csv exports, deletion by CAR, import of a pipe-separated file, the send step and
 * a bulk migration of header rows. The DAOs are obtained once per instance from
 * PersistenciaFactory. The current RUC, period, user and accounting currency are read from static
 * state in IntegradorDesktopApp, ConstantesFormulario, VariablesGlobales and Utilitario. The
 * import checks the file name against earlier process rows before it takes a ticket. It then runs
 * validaFila, addInconsistencias and addAjustePosterior on each line, and at the end stores the
 * rows, the header, the inconsistencies, the process state and a summary. Export and download
 * return the ticket at once and finish on a new thread, and the import does the same when the
 * local client answers 503; the outcome shows only in the process row that the thread updates.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjusPostSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraAP_SIRE_RC;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * One instance holds a DAO of each kind and its own GeneralServiceImpl, and no method here
 * reassigns these fields. The background threads started by the export, download and import flows
 * therefore work with the same objects as the calling thread. Several methods also read or write
 * static state in other classes, such as ConstantesFormulario.UIT and the logged user, so separate
 * instances still share that state.
 */
public class AjusPostSireRCServiceImpl implements AjusPostSireRCService {

    /**
     * Logs the progress of the long flows. The export thread only prints stack traces, so some of
     * its failures appear on standard error and never in this log.
     */
    private static final Logger LOGGER = Logger.getLogger(AjusPostSireRCServiceImpl.class);
    /**
     * Used by almost every flow: the listing and its totals, the export queries, the ticket lookup
     * and delete by CAR, the import inserts, the count on send, and the delete and insert of the
     * migration.
     */
    private IAjustePosteriorRCEDAO ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
    /**
     * Read only by busquedaCompAjusPost, to learn the current phase of the adjustment process for
     * the sent flag.
     */
    private IControlProcesoAjusteRCEDAO ctrlProcAjuste = PersistenciaFactory.crearControlProcesoAjusteRCEDAO();
    /**
     * Supplies ticket correlatives, CAR keys for imported rows, the inconsistency report of an
     * import and the phase update done on send.
     */
    private GeneralService generalService = new GeneralServiceImpl();
    /**
     * Receives the bulk insert of import inconsistencies and the single book inconsistency written
     * by enviarAjustesPosterioresRC.
     */
    private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
    /**
     * Holds the process rows. The import reads them to check the file name and sequence, and each
     * background job updates the row of its ticket when it finishes.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
    /**
     * Reads the book 080000 header record whose register and preliminary types decide the download
     * file names, and writes the header record created on send.
     */
    private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();
    /**
     * Written once per send, with the count of type 1 adjustment rows of book 080400.
     */
    private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();
    /**
     * The header row for the export is a SELECT of literal column titles that is joined by UNION
     * ALL to the data query. Its column count and order must match campoAjustes one to one, or the
     * union fails or shifts the columns.
     */
    private static String cabeceraExport = "SELECT 'Fecha de emisión','Fecha Vcto/Pago','Tipo CP/Doc.'," +
            "'Serie del CDP', 'Año', 'Nro CP o Doc. Nro Inicial(Rango)','Nro Final(Rango)','Tipo Doc Identidad'," +
            "'Nro Doc Identidad','Apellidos Nombres/ Razón Social','BI Gravado DG','IGV / IPM DG','BI Gravado DGNG'," +
            "'IGV/IPM DGNG','BI Gravado DNG','IGV/IPM DNG','Valor Adq. NG','ISC','ICBPER','Otros Trib/ Cargos'," +
            "'Total CP','Moneda','Tipo de Cambio','Fecha Emisión Doc Modificado','Tipo CP Modificado','Serie CP Modificado'," +
            "'COD. DAM O DSI','Nro CP Modificado','Clasif de Bss y Sss','ID Proyecto Operadores/Partícipes','PorcPart'," +
            "'IMB','CAR Orig/ Ind E o I','Detracción','Tipo de Nota','Est. Comp.','Incal','CAR SUNAT','CLU1','CLU2'," +
            "'CLU3', 'CLU4', 'CLU5', 'CLU6', 'CLU7', 'CLU8', 'CLU9', 'CLU10', 'CLU11', 'CLU12', 'CLU13', 'CLU14'," +
            "'CLU15', 'CLU16', 'CLU17', 'CLU18', 'CLU19', 'CLU20', 'CLU21', 'CLU22', 'CLU23', 'CLU24', 'CLU25', " +
            "'CLU26','CLU27','CLU28', 'CLU29', 'CLU30', 'CLU31', 'CLU32', 'CLU33', 'CLU34', 'CLU35', 'CLU36', " +
            "'CLU37', 'CLU38','CLU39'";
    /**
     * Amounts are formatted with two decimals and the exchange rate with three, so the exported
     * text does not depend on how the values are stored. The literal null fills the 'CAR Orig/ Ind
     * E o I' column of the header.
     */
    private static String campoAjustes = "comp.FEC_EMISION," +
            "comp.FEC_VENC_PAG," +
            " comp.COD_TIPO_CDP," +
            " comp.NUM_SERIE_CDP," +
            " comp.ANN_DAM_DSI," +
            " comp.NUM_CDP," +
            " comp.NUM_CDP_RANGO_FINAL," +
            " comp.COD_TIPODOCIDENTIDAD_PROVEEDOR," +
            " comp.NUM_DOCIDENTIDAD_PROVEEDOR," +
            " comp.NOM_RAZONSOCIAL_PROVEEDOR," +
            " printf('%.2f',comp.MTO_BI_GRAVADO_DG) MTO_BI_GRAVADO_DG," +
            " printf('%.2f',comp.MTO_IGV_IPM_DG) MTO_IGV_IPM_DG," +
            " printf('%.2f',comp.MTO_BI_GRAVADO_DGNG) MTO_BI_GRAVADO_DGNG," +
            " printf('%.2f',comp.MTO_IGV_IPMD_GNG) MTO_IGV_IPMD_GNG," +
            " printf('%.2f',comp.MTO_BI_GRAVADO_DNG) MTO_BI_GRAVADO_DNG," +
            " printf('%.2f',comp.MTO_IGV_IPM_DNG) MTO_IGV_IPM_DNG," +
            " printf('%.2f',comp.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG," +
            " printf('%.2f',comp.MTO_ISC) MTO_ISC," +
            " printf('%.2f',comp.MTO_ICBP) MTO_ICBP," +
            " printf('%.2f', comp.MTO_OTROS_TRIB) MTO_OTROS_TRIB," +
            " printf('%.2f',comp.MTO_TOTAL_CP) MTO_TOTAL_CP," +
            " comp.COD_MONEDA," +
            " IIF(comp.COD_MONEDA = '[CONTABILIDAD]','',IIF(comp.MTO_TIPO_CAMBIO IS NULL,'',printf('%.3f',comp.MTO_TIPO_CAMBIO))) AS MTO_TIPO_CAMBIO," +
            " doc.FEC_EMISION_MOD," +
            " doc.COD_TIPO_CDP_MOD," +
            " doc.NUM_SERIE_CDP_MOD," +
            " comp.COD_DAM_DSILC," +
            " doc.NUM_CDP_MOD," +
            " comp.COD_CLASIF_BIENSERVIC," +
            " comp.COD_ID_PROYECTO," +
            " printf('%.2f',comp.POR_PARTICIPACION) POR_PARTICIPACION," +
            " printf('%.2f',comp.MTO_IMB) MTO_IMB," +
            " null," +
            " comp.IND_DETRACCION," +
            " comp.COD_TIPO_NOTA," +
            " comp.COD_ESTADO_COMPROBANTE," +
            " comp.NUM_INCONSISTENCIAS," +
            " comp.COD_CAR, " +
            " comp.DES_CAMPO_LIBRE_1," +
            " comp.DES_CAMPO_LIBRE_2, " +
            " comp.DES_CAMPO_LIBRE_3, " +
            " comp.DES_CAMPO_LIBRE_4," +
            " comp.DES_CAMPO_LIBRE_5, " +
            " comp.DES_CAMPO_LIBRE_6, " +
            " comp.DES_CAMPO_LIBRE_7," +
            " comp.DES_CAMPO_LIBRE_8, " +
            " comp.DES_CAMPO_LIBRE_9, " +
            " comp.DES_CAMPO_LIBRE_10," +
            " comp.DES_CAMPO_LIBRE_11, " +
            " comp.DES_CAMPO_LIBRE_12," +
            " comp.DES_CAMPO_LIBRE_13," +
            " comp.DES_CAMPO_LIBRE_14, " +
            " comp.DES_CAMPO_LIBRE_15, " +
            " comp.DES_CAMPO_LIBRE_16," +
            " comp.DES_CAMPO_LIBRE_17, " +
            " comp.DES_CAMPO_LIBRE_18, " +
            " comp.DES_CAMPO_LIBRE_19," +
            " comp.DES_CAMPO_LIBRE_20," +
            " comp.DES_CAMPO_LIBRE_21, " +
            " comp.DES_CAMPO_LIBRE_22," +
            " comp.DES_CAMPO_LIBRE_23, " +
            " comp.DES_CAMPO_LIBRE_24, " +
            " comp.DES_CAMPO_LIBRE_25," +
            " comp.DES_CAMPO_LIBRE_26, " +
            " comp.DES_CAMPO_LIBRE_27, " +
            " comp.DES_CAMPO_LIBRE_28," +
            " comp.DES_CAMPO_LIBRE_29, " +
            " comp.DES_CAMPO_LIBRE_30, " +
            " comp.DES_CAMPO_LIBRE_31," +
            " comp.DES_CAMPO_LIBRE_32, " +
            " comp.DES_CAMPO_LIBRE_33, " +
            " comp.DES_CAMPO_LIBRE_34," +
            " comp.DES_CAMPO_LIBRE_35, " +
            " comp.DES_CAMPO_LIBRE_36," +
            " comp.DES_CAMPO_LIBRE_37," +
            " comp.DES_CAMPO_LIBRE_38, " +
            " comp.DES_CAMPO_LIBRE_39";
    /**
     * Every Txt export in this class passes this text to Archivo as its separator, and every Csv
     * branch passes a plain comma instead.
     */
    private static final String SEPARADOR_PALOTE = "\\|";

    //****************************** SERVICIO BANDEJA COMPROBANTE AJUSTE POSTERIOR ********************************
    @Override
    public ListaAjustePosteriorRCEResponse busquedaCompAjusPost(String numRuc, String perTributario,
                                                                String indTipoAjustePosterior, String codLibro, int page, int perPage) throws Exception {
        // The page of rows and the total count are separate DAO calls with the same four filters,
        // and only the first receives page and perPage. totalRegistros therefore counts every
        // matching row: 45 matches with perPage 20 give a page of at most 20 rows and a total of
        // 45.
        List<ListaAjustePosteriorRCEResponse.Registro> registros = new ArrayList<>();
        List<CompAjustPostRCE> lista = ajustePosteriorDAO.busquedaCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, page, perPage);
        Integer totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro);

        PaginacionRCE paginacion = new PaginacionRCE();
        paginacion.setPage(page);
        paginacion.setPerPage(perPage);
        paginacion.setTotalRegistros(totalRegistros);

        // codEstado and the quoted list fases go straight into the phase lookup. fases is the same
        // text '7','9' that enviarAjustesPosterioresRC passes when it moves the process to phase
        // 7.
        Integer codEstado = 1;
        String fases = "'7','9'";
        // This lookup reads the current phase among 7 and 9, and only phase COD_FASE_RC_7 marks
        // the adjustments as sent. Null or any other phase gives "0", and the same flag is placed
        // on every row of the page.
        Integer faseActual = ctrlProcAjuste.faseActualProceso(fases,numRuc, perTributario, codLibro, codEstado);
        String codEnvioAjusteRCE;
        if (faseActual == null) {
            codEnvioAjusteRCE = "0";
        } else if (faseActual.equals(ConstantesFormulario.COD_FASE_RC_7)) {
            codEnvioAjusteRCE = "1";
        } else {
            codEnvioAjusteRCE = "0";
        }

        // One Registro is built per DAO row, in the order the DAO returned, with no filtering. An
        // empty page gives an empty registros list, and the totals below are still read.
        for (CompAjustPostRCE obj : lista) {
            String num_ajuste_posterior = obj.getNum_ajuste_posterior();
            String num_ruc = obj.getNum_ruc();
            String per_peri_tributa = obj.getPer_peri_tributa();
            String cod_libro = obj.getCod_libro();
            String cod_car = obj.getCod_car();
            String ind_propuesta_ajuste = obj.getInd_propuesta_ajuste();
            String ind_tipo_ajuste_posterior = obj.getInd_tipo_ajuste_posterior();
            String cod_tipo_cdp = obj.getCod_tipo_cdp();
            String num_serie_cdp = obj.getNum_serie_cdp();
            Integer anio = obj.getAnn_dam_dsi();
            String num_cdp = obj.getNum_cdp();
            String num_ticket = obj.getNum_ticket();
            Integer num_operacion = obj.getNum_operacion();
            Integer num_registro = obj.getNum_registro();
            String cod_tipo_carga = obj.getCod_tipo_carga();
            String cod_estado_comprobante = obj.getCod_estado_comprobante();
            // Dates come from the store as yyyy-MM-dd text and are turned into LocalDate for the
            // response.
            LocalDate fecEmision = Utilitario.convertStringToLocalDate((obj.getFec_emision() == null) ? null : obj.getFec_emision(), "yyyy-MM-dd");
            // The due date is converted with the same pattern as the issue date. A null value
            // reaches the converter as null, because both branches of the test pass the getter's
            // value.
            LocalDate fecVencPag = Utilitario.convertStringToLocalDate((obj.getFec_venc_pag() == null) ? null : obj.getFec_venc_pag(), "yyyy-MM-dd");
            String num_cdp_rango_final = obj.getNum_cdp_rango_final();
            String cod_tipodocidentidad_proveedor = obj.getCod_tipodocidentidad_proveedor();
            String num_docidentidad_proveedor = obj.getNum_docidentidad_proveedor();
            String nom_razonsocial_proveedor = obj.getNom_razonsocial_proveedor();
            String cod_moneda = obj.getCod_moneda();
            // The exchange rate is passed on as stored. The export instead prints it with three
            // decimals and blanks it when the row currency is the accounting currency.
            BigDecimal mto_tipo_cambio = obj.getMto_tipo_cambio();
            Integer ann_dam_dsi = obj.getAnn_dam_dsi();
            //Campos de RCE
            BigDecimal mto_bi_gravado_dg = obj.getMto_bi_gravado_dg();
            BigDecimal mto_igv_ipm_dg = obj.getMto_igv_ipm_dg();
            BigDecimal mto_bi_gravado_dgng = obj.getMto_bi_gravado_dgng();
            BigDecimal mto_igv_ipmd_gng = obj.getMto_igv_ipmd_gng();
            BigDecimal mto_bi_gravado_dng = obj.getMto_bi_gravado_dng();
            BigDecimal mto_igv_ipm_dng = obj.getMto_igv_ipm_dng();
            BigDecimal mto_valor_adq_ng = obj.getMto_valor_adq_ng();
            String cod_dam_dsilc = obj.getCod_dam_dsilc();
            // The goods and services class is an Integer. The import stores null here when its
            // column in the file is empty.
            Integer cod_clasif_bienservic = obj.getCod_clasif_bienservic();
            BigDecimal mto_imb = obj.getMto_imb();
            String cod_car_orig_indeoi = obj.getCod_car_orig_indeoi();
            String ind_detraccion = obj.getInd_detraccion();
            String cod_tipo_nota = obj.getCod_tipo_nota();
            BigDecimal mto_isc = obj.getMto_isc();
            BigDecimal mto_icbp = obj.getMto_icbp();
            BigDecimal mto_otros_trib = obj.getMto_otros_trib();
            BigDecimal mto_total_cp = obj.getMto_total_cp();
            String cod_id_proyecto = obj.getCod_id_proyecto();
            BigDecimal por_participacion = obj.getPor_participacion();
            // Rows saved by the import carry 0 here, the value set in addAjustePosterior.
            Integer num_inconsistencias = obj.getNum_inconsistencias();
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
            String cod_usuregis = obj.getCod_usuregis();
            String cod_usumodif = obj.getCod_usumodif();
            String fec_regis = obj.getFec_regis();
            String fec_modif = obj.getFec_modif();
            // The null test is made on fec_emision, not fec_emision_mod. A record with no issue
            // date therefore always gets a null modified date.
            LocalDate fec_emision_mod = Utilitario.convertStringToLocalDate((obj.getFec_emision() == null) ? null : obj.getFec_emision_mod(), "yyyy-MM-dd");
            String cod_tipo_cdp_mod = obj.getCod_tipo_cdp_mod();
            String num_serie_cdp_mod = obj.getNum_serie_cdp_mod();
            String num_cdp_mod = obj.getNum_cdp_mod();

            String indEnviadoAjuste = codEnvioAjusteRCE;

            // The 39 free fields use the same numbering as the CLU1 to CLU39 columns of the export
            // header and the des_campo_libre fields that the import fills.
            ListaAjustePosteriorRCEResponse.CamposLibres camposLibres = ListaAjustePosteriorRCEResponse.CamposLibres.builder()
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
            List<ListaAjustePosteriorRCEResponse.DocumentoModRCE> docu = new ArrayList<>();
            // Every row carries exactly one modified-document entry, even when all its fields are
            // null.
            docu.add(ListaAjustePosteriorRCEResponse.DocumentoModRCE.builder()
                    .fecEmisionMod(fec_emision_mod)
                    .codTipoCDPMod(cod_tipo_cdp_mod)
                    .numSerieCDPMod(num_serie_cdp_mod)
                    .numCDPMod(num_cdp_mod)
                    .build());
            // The RCE block groups the amounts and the RCE codes. Rows saved by the import have
            // null indDetraccion and codTipoNota, because addAjustePosterior sets both to null.
            ListaAjustePosteriorRCEResponse.RCE rce = ListaAjustePosteriorRCEResponse.RCE.builder()
                    .annDamDsi(anio)
                    .codClasifBssSss(cod_clasif_bienservic)
                    .indDetraccion(ind_detraccion)
                    .mtoBiGravadoDG(mto_bi_gravado_dg)
                    .mtoIgvIpmDG(mto_igv_ipm_dg)
                    .mtoBiGravadoDGNG(mto_bi_gravado_dgng)
                    .mtoIgvIpmDGNG(mto_igv_ipmd_gng)
                    .mtoBiGravadoDNG(mto_bi_gravado_dng)
                    .mtoIgvIpmDNG(mto_igv_ipm_dng)
                    .mtoIMB(mto_imb)
                    .mtoISC(mto_isc)
                    .mtoIcbp(mto_icbp)
                    .mtoOtrosTrib(mto_otros_trib)
                    .mtoTotalCP(mto_total_cp)
                    .mtoValorAdqNG(mto_valor_adq_ng)
                    .mtoTipoCambio(mto_tipo_cambio)
                    .codDamDsiLc(cod_dam_dsilc)
                    .numIdProyecto(cod_id_proyecto)
                    .porcParticipacion(por_participacion)
                    .numInconsistencias(num_inconsistencias)
                    .codCarOrigIndEoI(cod_car_orig_indeoi)
                    .codTipoNota(cod_tipo_nota)
                    .documentoMod(docu)
                    .build();
            // codEstado comes from cod_estado_comprobante, which the import sets to "1".
            // numOperacion and numRegistro are 0 for imported rows.
            registros.add(ListaAjustePosteriorRCEResponse.Registro.builder()
                    .numRuc(num_ruc)
                    .numAjustePosterior(num_ajuste_posterior)
                    .perTributario(per_peri_tributa)
                    .codCar(cod_car)
                    .indPropuestaAjuste(ind_propuesta_ajuste)
                    .indTipoAjustePosterior(ind_tipo_ajuste_posterior)
                    .codTipoCDP(cod_tipo_cdp)
                    .numSerieCDP(num_serie_cdp)
                    .numCDP(num_cdp)
                    .numTicket(num_ticket)
                    .numOperacion(num_operacion)
                    .numRegistro(num_registro)
                    .codTipoCarga(cod_tipo_carga)
                    .codEstado(cod_estado_comprobante)
                    .fecEmision(fecEmision)
                    .fecVencPag(fecVencPag)
                    .numCDPRangoFinal(num_cdp_rango_final)
                    .codTipoDocIdentidadProveedor(cod_tipodocidentidad_proveedor)
                    .numDocIdentidadProveedor(num_docidentidad_proveedor)
                    .nomRazonSocialProveedor(nom_razonsocial_proveedor)
                    .codMoneda(cod_moneda)
                    .camposLibres(camposLibres)
                    .rce(rce)
                    .indEnviadoAjuste(indEnviadoAjuste)
                    .build());
        }

        // Each total starts at zero, so the response still has a value for it when the summary
        // query finds nothing.
        BigDecimal mtoBIGravadoDG = BigDecimal.ZERO;
        BigDecimal mtoIgvIpmDG = BigDecimal.ZERO;
        BigDecimal mtoBIGravadoDGNG = BigDecimal.ZERO;
        BigDecimal mtoIgvIpmDGNG = BigDecimal.ZERO;
        BigDecimal mtoBIGravadoDNG = BigDecimal.ZERO;
        BigDecimal mtoIgvIpmDNG = BigDecimal.ZERO;
        BigDecimal mtoValorAdqNG = BigDecimal.ZERO;
        BigDecimal mtoISC = BigDecimal.ZERO;
        BigDecimal mtoIcbp = BigDecimal.ZERO;
        BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
        BigDecimal mtoTotalCp = BigDecimal.ZERO;
        BigDecimal mtoIMB = BigDecimal.ZERO;

        // These totals cover all rows of the filter, not just the current page. When no summary is
        // found they stay at zero, but a summary with null fields passes those nulls on.
        CompAjustPostRCE resumen = ajustePosteriorDAO.totalConsolidadoAjusteRC(numRuc, perTributario,
                codLibro, indTipoAjustePosterior);
        if (!(resumen == null)) {
            mtoBIGravadoDG = resumen.getMto_bi_gravado_dg();
            mtoIgvIpmDG = resumen.getMto_igv_ipm_dg();
            mtoBIGravadoDGNG = resumen.getMto_bi_gravado_dgng();
            mtoIgvIpmDGNG = resumen.getMto_igv_ipmd_gng();
            mtoBIGravadoDNG = resumen.getMto_bi_gravado_dng();
            mtoIgvIpmDNG = resumen.getMto_igv_ipm_dng();
            mtoValorAdqNG = resumen.getMto_valor_adq_ng();
            mtoISC = resumen.getMto_isc();
            mtoIcbp = resumen.getMto_icbp();
            mtoOtrosTrib = resumen.getMto_otros_trib();
            mtoTotalCp = resumen.getMto_total_cp();
            mtoIMB = resumen.getMto_imb();
        }

        // The twelve totals match the twelve amounts of each row's RCE block. The exchange rate
        // and the participation percentage have no total.
        ListaAjustePosteriorRCEResponse.Totales totales = ListaAjustePosteriorRCEResponse.Totales.builder()
                .mtoTotalBIGravadaDG(mtoBIGravadoDG)
                .mtoTotalIGVDG(mtoIgvIpmDG)
                .mtoTotalBIGravadaDGNG(mtoBIGravadoDGNG)
                .mtoTotalIGVDGNG(mtoIgvIpmDGNG)
                .mtoTotalBIGravadaDNG(mtoBIGravadoDNG)
                .mtoTotalIGVDNG(mtoIgvIpmDNG)
                .mtoTotalValorAdqNG(mtoValorAdqNG)
                .mtoTotalISC(mtoISC)
                .mtoTotalICPBP(mtoIcbp)
                .mtoTotalOtrosTrib(mtoOtrosTrib)
                .mtoSumTotalCP(mtoTotalCp)
                .mtoTotalIMB(mtoIMB)
                .build();
        // The response bundles the page metadata, the rows of this page and the totals over the
        // whole filter. Nothing is cached between calls, so each page request repeats all four DAO
        // queries.
        ListaAjustePosteriorRCEResponse response = ListaAjustePosteriorRCEResponse.builder()
                .paginacion(paginacion)
                .registros(registros)
                .totales(totales)
                .build();
        return response;
    }

    @Override
    public boolean insertCabAjustPost(AjustePostRCE obj) throws Exception {
        return false;
    }

    @Override
    public boolean insertMasivoCompAjusPost(List<CompAjustPostRCE> lista) throws Exception {
        return false;
    }

    @Override
    public Integer totalRegistrosCompAjusPost(String numRuc, int perPeriodoTributario, String indTipoAjustePosterior, String codLibro) throws Exception {
        return null;
    }

    /**
     * Exports the adjustments that match the filters to one Txt or Csv file under a new ticket.
     * The data query comes from the DAO as text, gets its column list and currency token filled
     * in, and is placed after the header SELECT. ExportarUtil then writes the file, and the
     * process row is set to 06.
     */
    @Override
    public Ticket exportarAjusPost(String numRuc, String perTributario, String codLibro, int codTipoArchivo,
                                   String indTipoAjustePosterior) throws Exception {
        try {
            // The correlative is requested on the caller's thread, so a failure here is logged and
            // rethrown before any background work starts.
            String numTicket = generalService.obtenerActualCorrelativo(null, "03", 14, "05", perTributario);
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);
            // The ticket is returned at once, and the file is built on a separate thread. Failures
            // there are only printed and never reach the caller.
            new Thread(() -> {
                try {
                    LOGGER.info("<<EXPORTAR AJUSTE POSTERIORES RCE>> INICIA");
                    // This list stays empty. The exported rows come from the SQL query and not
                    // from the element list of Archivo.
                    List<ListaAjustePosteriorRCEResponse.Registro> listIncluido = new ArrayList<>();
                    Archivo archivo = new Archivo();
                    // Passed as 0 to Utilitario.nombreArchivoAjustePosteriorRC, which alone builds
                    // the file name of this export.
                    int preliminar = 0;
                    //Set para la instancia de Archivo
                    archivo.setTicket(numTicket);
                    // Code 0 means a pipe-separated Txt file, and any other value means a
                    // comma-separated Csv. SEPARADOR_PALOTE is written as a regex-escaped pipe.
                    if (0 == codTipoArchivo) { //0 - Txt
                        archivo.setTipoArchivo("Txt");
                        archivo.setSeparador(SEPARADOR_PALOTE);
                    } else {
                        archivo.setTipoArchivo("Csv");
                        archivo.setSeparador(",");
                    }
                    archivo.setNombreArchivo(Utilitario.nombreArchivoAjustePosteriorRC(preliminar));
                    // Archivo receives its header and field list from ConstantesFormulario. The
                    // SQL text built below carries its own header row, taken from cabeceraExport.
                    archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_RC);
                    archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_RC);
                    // The DAO returns the data query as text, not as rows. Its #{campos}
                    // placeholder is replaced by campoAjustes first and [CONTABILIDAD] by the
                    // accounting currency after, and this order matters because campoAjustes
                    // itself contains that token; swapped, the token would reach the query. With
                    // CONTABILIDAD set to PEN, the rate column becomes IIF(comp.COD_MONEDA =
                    // 'PEN','',...), so rows in the accounting currency export an empty rate.
                    String registros = ajustePosteriorDAO.exportarAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro);
                    String tipoResumen = "2";


                    //Campo variante -CLU
                    registros = registros.replace("#{campos}", campoAjustes);
                    //Moneda variante
                    registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);

                    // The header SELECT must come first in the union so that the titles become the
                    // first line of the file.
                    String query = cabeceraExport + " UNION ALL " + registros;
                    // The complete query, header included, is printed to standard output before it
                    // runs.
                    System.out.println("------------------------------------------>" + query);
                    archivo.setListaElementos(new ArrayList(listIncluido));
                    LOGGER.info("<<EXPORTAR CP - PRELIMINAR>> INICIA DESCARGA ARCHIVO");
                    // Running the query and writing the file are both handed to ExportarUtil,
                    // which also receives the global period from VariablesGlobales and not the
                    // perTributario argument.
                    ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
                    LOGGER.info("<<EXPORTAR CP - AJUSTE POSTERIORES RCE>> FINALIZA DESCARGA ARCHIVO");

                    // The process row is keyed by book 080000, the logged user's RUC,
                    // ConstantesFormulario.PERIODO and this ticket. The numRuc and perTributario
                    // arguments are not used for the update.
                    ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                    procesoMasi.setCod_libro("080000");
                    procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                    procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                    procesoMasi.setNum_ticket(numTicket);
                    // The stored name is the Archivo name plus the extension Archivo reports, in
                    // lower case, so an extension of Txt is stored as .txt.
                    procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
                    procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                    // State "06" is recorded only after the download has finished. If the download
                    // throws, the process row is not updated.
                    procesoMasi.setCod_esta_proceso("06");
                    procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                    procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                    procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            // Returning here does not mean the file exists yet. The caller learns that the file is
            // ready only from the process row reaching state 06.
            return ticket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public boolean updateCabAjustPost(AjustePostRCE obj) throws Exception {
        return false;
    }

    /**
     * Deletes the comprobantes whose CARs are listed in the request, for the given RUC, period,
     * adjustment type and book. A failure in building the list or in any DAO call is logged and
     * rethrown, so a run that stops partway ends with an exception.
     */
    @Override
    public boolean eliminarCompAjusPost(String numRuc, String perTributario, String indTipoAjustePosterior,
                                        String codLibro, EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception {
        try {
            // Each CAR is wrapped in single quotes with embedded quotes doubled, for use as a
            // literal SQL IN list. Two CARs give 'A','B'.
            String listCars = obteneInconsSeparadoPor(",", listaAjustesPosteriores);
            // The ticket must be read before the delete, because the rows that hold it are removed
            // next.
            String numTicket = ajustePosteriorDAO.busquedaNumTicketCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, listCars);
            // The delete receives the same filters and CAR list as the ticket lookup just before
            // it, so the ticket belongs to the rows being removed.
            ajustePosteriorDAO.eliminarCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, listCars);
            // The remaining count always uses type "1", whatever indTipoAjustePosterior was
            // passed. The header situation is updated only when no rows remain.
            Integer totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPost(numRuc, perTributario, "1", codLibro);
            if (totalRegistros == 0) {
                ajustePosteriorDAO.actualizarCodSituacionCabAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
        return false;
    }

    @Override
    public boolean eliminarDocModAjusPost(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String listadoCodcars) throws Exception {
        return false;
    }

    @Override
    public boolean insertMasivoDocModAjusPost(List<DocuModCompAjustRCE> lista) throws Exception {
        return false;
    }

    /**
     * Joins every CAR of the request into one SQL literal list, quoting each one and doubling its
     * embedded quotes: A and O'B give 'A','O''B'. A null request or null detail list throws
     * NullPointerException, which eliminarCompAjusPost logs and rethrows.
     */
    private String obteneInconsSeparadoPor(String token, EliminarAjustesPosterioresRequest listaAjustesPosteriores) {
        StringBuilder sBuil = new StringBuilder();
        // An empty detail list yields "", and a null CAR becomes the text 'null'.
        for (int i = 0; i < listaAjustesPosteriores.getDetalleAjustes().size(); i++) {
            // las comillas simples se duplican porque la lista se inserta como literal SQL
            String codCar = String.valueOf(listaAjustesPosteriores.getDetalleAjustes().get(i).getCodCar()).replace("'", "''");
            // The first element is written without the token, so n CARs produce n - 1 separators.
            if (i == 0) {
                sBuil.append(
                        "'" + codCar + "'"
                );
            } else {
                sBuil.append(
                        token + "'" + codCar + "'"
                );
            }
        }
        return sBuil.toString();
    }

    //*********** SERVICIO IMPORTACIÓN CPs NUEVOS RCE **********************
    @Override
    public String importarAPSIRERC(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior,
                                   String codLibro, File archivo, String codProceso) throws Exception {
        // Returns the new ticket when the file name is accepted, returns "-2" when the
        // blocked-taxpayer query fails, and throws ExceptionSIRE 422 for a repeated or
        // out-of-sequence name. The ticket is returned as soon as the local import call answers.
        // The Java-side parsing starts only when that answer has status false and code 503.
        try {
            // The blocked-taxpayer query is sent with the access token held in
            // IntegradorDesktopApp.token. A failure of the call itself goes to the outer catch and
            // is rethrown.
            ResponseData response_scco = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado_CODE();
            // The import continues only when the blocked-taxpayer query answers status true with
            // code 200. Otherwise "-2" is returned in place of a ticket.
            if (response_scco.isStatus() && response_scco.getCode() == 200) {
                String name = archivo.getName();
                // The sequence number is read from characters 33 and 34 of the file name, so the
                // name must be at least 35 characters long. A shorter name throws
                // StringIndexOutOfBoundsException, which the outer catch logs and rethrows.
                String correlativo_ = name.substring(33, 35);
                //validar nombre de archivo
                List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
                if (lista != null && !lista.isEmpty()) {
                    // The name is compared without regard to case, so "ABC.txt" and "abc.TXT"
                    // count as the same file already sent.
                    ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name)).findFirst().orElse(null);
                    if (procesoMasivo != null) {
                        // A duplicate name and a wrong sequence number are both thrown as
                        // ExceptionSIRE with code 422, using one message for msg, exc and the
                        // single Errors entry. The outer catch logs and rethrows it, and no ticket
                        // is taken for a rejected file.
                        List<Errors> errors = new ArrayList<>();
                        String mensaje = "El archivo $$ fue previamente enviado";
                        mensaje = mensaje.replace("$$", name);
                        errors.add(new Errors(422, mensaje));
                        throw ExceptionSIRE.builder()
                                .cod("422")
                                .msg(mensaje)
                                .exc(mensaje)
                                .errors(errors)
                                .build();
                    }
                    int size = lista.size();
                    // The expected sequence number is the count of earlier imports for this
                    // process plus one, padded to two digits. With 3 earlier imports the name must
                    // carry "04", and with none the else branch requires "01".
                    int numRegistrosplus1 = lista.size() + 1;
                    String SiguienteCorrelativo = String.format("%02d", numRegistrosplus1);
                    if (!correlativo_.equals(SiguienteCorrelativo)) {
                        List<Errors> errors = new ArrayList<>();
                        String mensaje = "Error en el nombre del archivo. El correlativo debería de ser $$. Por favor revisar";
                        mensaje = mensaje.replace("$$", SiguienteCorrelativo);
                        errors.add(new Errors(422, mensaje));
                        throw ExceptionSIRE.builder()
                                .cod("422")
                                .msg(mensaje)
                                .exc(mensaje)
                                .errors(errors)
                                .build();
                    }
                } else {
                    if (!(correlativo_.equals("01"))) {
                        List<Errors> errors = new ArrayList<>();
                        String mensaje = "Error en el nombre del archivo. El correlativo debería de ser 01. Por favor revisar";
                        errors.add(new Errors(422, mensaje));
                        throw ExceptionSIRE.builder()
                                .cod("422")
                                .msg(mensaje)
                                .exc(mensaje)
                                .errors(errors)
                                .build();
                    }
                }
                // The ticket is requested only after the file name has passed the duplicate and
                // sequence checks. A rejected name throws first.
                String numTicket = generalService.obtenerActualCorrelativo(archivo.getName(), "01", 59, "01", perPeriodoTributario);

                StringBuilder sb = new StringBuilder();
                sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
                sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
                // The credit-note type 07 is written as a fixed value. It is also the first of the
                // CP types that addDocuModAjustePosteriorRC links to a modified document.
                sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
                sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
                // An empty UIT is replaced by "0" in the shared constant itself, so later readers
                // also see "0".
                if (ConstantesFormulario.UIT.equals("")) {
                    ConstantesFormulario.UIT = "0";
                }
                sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");
                // RUCS_BLOQUEADOS is written with whatever text LIST_CONTRIBUYENTES_BLOQUEADOS
                // holds at this moment, which may differ between calls.
                sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");

                // The parameters path is built by plain concatenation, so prams.prop lands inside
                // the ticket folder only if crearDirectorioTicket returns a path that ends in a
                // separator. The background thread deletes the file through the same
                // concatenation. getBytes with no argument encodes with the platform default
                // charset, so non-ASCII text in NOM_RUC depends on the machine's setting.
                String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
                // The local import service receives its settings through this key=value file in
                // the ticket folder. Its keys are CONTABILIDAD, NOM_RUC,
                // COD_TIPO_CDP_NOTA_CREDITO, USUARIO_SOL, UIT and RUCS_BLOQUEADOS.
                Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());

                // The local import call receives the logged user's RUC, book 080400, the period
                // from Utilitario, the new ticket and the absolute file path. Its answer decides
                // whether this method parses the file itself.
                ResponseData response = ClienteRestLocal.getInstance()
                        .importarAjustPost(Utilitario.obtenerUsuarioBean().getNumRUC(), "080400", Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
                // Parsing, validation and saving run in the background only when the local client
                // answers with status false and code 503. On any other answer the ticket is
                // returned and nothing more happens here.
                if (!response.isStatus() && response.getCode() == 503) {
                    // The thread uses rutaCarpeta, numTicket, archivo and the method arguments. It
                    // runs after this method has returned the ticket, so the caller never sees its
                    // exceptions.
                    new Thread(
                            () -> {
                                try {

                                    // The parameters file written above is deleted before the rows
                                    // are read.
                                    new File(rutaCarpeta + "prams.prop").delete();

                                    String fileName = archivo.getAbsolutePath();
                                    // numFila counts every line read, blank ones included. No
                                    // header line is skipped, so the first line of the file is
                                    // validated as data.
                                    Integer numFila = 0;
                                    FileInputStream inputStream = null;
                                    Scanner sc = null;
                                    inputStream = new FileInputStream(fileName);
                                    // The file is decoded as UTF-8. It is the same absolute path
                                    // already sent to the local client, read again here.
                                    sc = new Scanner(inputStream, "UTF-8");

                                    // The process row is prepared before parsing but written only
                                    // at the end, after state 03 or 04 has been chosen.
                                    ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                                    procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                                    procesoMasi.setCod_libro("080000");
                                    procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                                    procesoMasi.setNum_ticket(numTicket);
                                    procesoMasi.setNom_arch_impor(archivo.getName());
                                    procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                                    List<InconsistRCE> listInconsist = new ArrayList<>();
                                    List<CompAjustPostRCE> listaCompAjustPostRCE = new ArrayList<>();
                                    List<DocuModCompAjustRCE> listaDocuMod = new ArrayList<>();

                                    // A blank line splits into one empty field. It therefore fails
                                    // the 37-column minimum in validaFila and goes to
                                    // validaError453 instead of the field checks.
                                    while (sc.hasNextLine()) {
                                        String lineParam = sc.nextLine();
                                        String[] fila;
                                        // Pattern.quote is needed because a bare "|" is a regex
                                        // alternation and would split between every character. The
                                        // -1 limit keeps trailing empty fields, so a row whose
                                        // last CLU columns are blank still reports its full column
                                        // count.
                                        fila = lineParam.split(Pattern.quote("|"), -1);

                                        numFila++;

                                        // A fresh error list per line keeps each row's errors
                                        // apart. validaFila fills it, addInconsistencias turns its
                                        // entries into records, and addAjustePosterior keeps the
                                        // row only when it is empty. The duplicate check compares
                                        // against rows accepted on earlier lines, so the first
                                        // copy of a repeated comprobante is accepted and later
                                        // copies are rejected.
                                        List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
                                        LOGGER.info("<<IMPORTAR APSIRE RC>> VALIDANDO FILA ==>" + numFila);
                                        //validar fila
                                        validaFila(listaCompAjustPostRCE, listInconsist, fila, numFila, listErrores, numTicket);
                                        //registrar inconsistencias
                                        addInconsistencias(fila, listInconsist, listErrores, numTicket, archivo.getName());
                                        //Registrar Ajuste Post y docMod
                                        addAjustePosterior(fila, numFila, listaCompAjustPostRCE, listErrores, numTicket, listaDocuMod, archivo.getName());
                                    }
                                    // numReg counts accepted rows only and becomes
                                    // cnt_total_documentos of the header.
                                    Integer numReg = listaCompAjustPostRCE.size();

                                    // The scanner and the stream are closed only after the last
                                    // line has been read. The inserts below work only from the
                                    // lists in memory.
                                    Utilitario.cerrarStream(sc);
                                    Utilitario.cerrarStream(inputStream);


                                    // INICIO DE LA CABECERA
                                    String codLibroCabeceraRC = "080400";
                                    // The header gets an empty adjustment number, sent flag 0,
                                    // state 1, proposal NO and type 1. The empty number matches
                                    // the empty value written on each imported comprobante and
                                    // modified document.
                                    String num_ajuste_posterior = "";
                                    String ind_enviado_ajuste = "0";
                                    String cod_estado_ajuste = "1";
                                    String ind_propuesta_ajuste = "NO";
                                    String ind_tipo_ajuste_posterior = "1";
                                    String ind_ajuste_posterior_ple = "";
                                    Integer cnt_total_documentos = numReg;
                                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                                    // SE EXPORTA A LA BASE
                                    if (!listaCompAjustPostRCE.isEmpty()) {
                                        LOGGER.info("<<IMPORTAR APSIRE RC>> INSERTA AJUSTE POST");

                                        // Accepted comprobantes and the header go to the period
                                        // named by perPeriodoTributario. Modified documents, the
                                        // process row and the summary use
                                        // ConstantesFormulario.PERIODO, so all of them land in one
                                        // period only when the two values agree.
                                        ajustePosteriorDAO.insertMasivoCompAjusPost(listaCompAjustPostRCE, perPeriodoTributario);

                                         // The header is built by the DAO only after the bulk
                                         // insert has run, from the ticket and the fixed values
                                         // above, and is then inserted. Both calls are skipped
                                         // when no row was accepted, so a file with only errors
                                         // leaves no header.
                                         AjustePostRCE cabecera = ajustePosteriorDAO.calcularTotalesRC(numRuc, perPeriodoTributario, num_ajuste_posterior, codLibroCabeceraRC, numTicket,
                                                ind_enviado_ajuste, cod_estado_ajuste, ind_propuesta_ajuste, ind_tipo_ajuste_posterior,
                                                ind_ajuste_posterior_ple, cnt_total_documentos, cod_usuregis, fec_regis);
                                        ajustePosteriorDAO.insertCabAjustPost(cabecera, perPeriodoTributario);
                                    }
                                    // Modified-document records are inserted only when accepted
                                    // comprobantes exist, so they always follow the insert of
                                    // their parent rows.
                                    if (!listaDocuMod.isEmpty() && !listaCompAjustPostRCE.isEmpty()) {
                                        LOGGER.info("<<IMPORTAR APSIRE RC>> INSERTA COMPROBANTE DOCMOD");
                                        // Modified documents are inserted with
                                        // ConstantesFormulario.PERIODO, unlike their comprobantes.
                                        ajustePosteriorDAO.insertMasivoDocModAjusPost(listaDocuMod, ConstantesFormulario.PERIODO);
                                    }


                                    // This is the same count as numReg, read again after the
                                    // inserts.
                                    Integer totalComprobantesValidado = listaCompAjustPostRCE.size();
                                    // The process ends in state "03" when any inconsistency was
                                    // found, and in "04" when the file was fully clean.
                                    if (!listInconsist.isEmpty()) {
                                        // Inconsistencies are stored under perPeriodoTributario.
                                        // They are written whether or not any row was accepted.
                                        inconsisDao.agregarMasivo(listInconsist, perPeriodoTributario);
                                        procesoMasi.setCod_esta_proceso("03");
                                    } else {
                                        procesoMasi.setCod_esta_proceso("04");
                                    }
                                    ProcMasResRCE procMasRes = ProcMasResRCE.builder().build();
                                    procMasRes.setCod_libro("080400");
                                    procMasRes.setNum_ticket(numTicket);
                                    procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                                    procMasRes.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                                    // cnt_filas_validada holds the accepted rows and
                                    // cnt_cp_informados the lines read, so a file of 10 lines with
                                    // 7 accepted stores 7 and 10.
                                    procMasRes.setCnt_filas_validada(totalComprobantesValidado);
                                    procMasRes.setCnt_cp_informados(numFila);
                                    // cnt_errores counts inconsistency records, not rows. If the 3
                                    // rejected lines carried 2, 2 and 1 errors, it stores 5.
                                    procMasRes.setCnt_errores(listInconsist.size());
                                    // This is the count of rows read minus rows accepted. For
                                    // example, 10 rows with 7 accepted gives 3 rows in error,
                                    // however many individual errors those 3 rows produced.
                                    procMasRes.setCnt_cp_error(numFila - totalComprobantesValidado);
                                    procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                                    procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                                    procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                                    procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                                    LOGGER.info("<<IMPORTAR APSIRE RC>> ACTUALIZA PROCESO");
                                    // The process row is updated before the summary is inserted,
                                    // and both come before the report. An exception in either one
                                    // skips the remaining steps.
                                    procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

                                    LOGGER.info("<<IMPORTAR APSIRE RC>> INSERTA RESUMEN PROCESO");
                                    procesoMasivoDAO.insertarProcMasResumen(procMasRes, ConstantesFormulario.PERIODO);

                                    LOGGER.info("<<IMPORTAR APSIRE RC>> GENERA REPORTE INCONSISTENCIA");
                                    // The inconsistency report is produced even when the list is
                                    // empty, with the total rows read passed along.
                                    generalService.descargarArchivoReporteInconsisNuevoCP(listInconsist, numTicket, archivo.getName(), numFila, "080400");
                                    LOGGER.info("<<IMPORTAR APSIRE RC>> PROCESO FINALIZADO");
                                } catch (Exception e) {
                                    // Any exception in the thread, an insert failure included, is
                                    // only logged here. When it comes before actualizarProceso,
                                    // the process row keeps the state it had before.
                                    LOGGER.error(e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                    ).start();
                }
                // The ticket is returned whatever the local client answered, and whether or not
                // the background thread was started.
                return numTicket;
            } else {
                LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
                // "-2" goes back in place of a ticket, and no ticket is requested.
                return "-2";
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Runs the field checks for one split line and appends their errors to listErrores. Column
     * numbers passed to DataEstructuraAP_SIRE_RC are 1-based, so column n is read from fila[n -
     * 1]; column 7, the CP type, is fila[6]. The CP type, final number, identity document, amounts
     * and project id are passed to several checks whose rules depend on them.
     */
    private void validaFila(List<CompAjustPostRCE> listaCompAjustPostRCE
            , List<InconsistRCE> listaInconsistencia, String[] fila, int numFila
            , List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {
        try {

            // A line with exactly 37 fields has no CLU columns, so the CLU loop below does not run
            // for it.
            int totalDatos = fila.length;
            // MINIMO DE COLUMNAS OBLIGATORIAS, SIN LOS CLU
            if (totalDatos >= 37) {
                // CLU columns are numbered from 38 on. The loop below passes the 1-based column
                // number and reads fila[index - 1]. For a row of 40 fields it validates columns
                // 38, 39 and 40, which are fila[37] to fila[39].
                int index = 37;//posicion base inicial a partir del CLU1
                // Cargar validaciones
                DataEstructuraAP_SIRE_RC.cargarJsonValidaciones();

                // These locals hold the fields that more than one check reads, taken once by their
                // fixed positions.
                String tipoCP = fila[6];
                String nroFinal = fila[10];
                String tdoc = fila[11];
                String ndoc = fila[12];
                String BIGravadoDG = fila[14];
                String IGVIPMDG = fila[15];
                String BIGravadoDGNG = fila[16];
                String IGVIPMDGNG = fila[17];
                String BIGravadoDNG = fila[18];
                String IGVIPMDNG = fila[19];
                String mtoTotalCp = fila[24];
                String fechaEmisionMod = fila[27];
                String idProyecto = fila[33];


                //VALIDACIONES DE LOS CAMPOS DE RUC AL 37 OBLIGATORIOS
                DataEstructuraAP_SIRE_RC.validaRUC(numFila, 1, fila[0], listErrores);
                // No check stops the others. All 37 mandatory checks run in sequence, so one row
                // can collect several errors, each tagged with its row and column.
                DataEstructuraAP_SIRE_RC.validaID(numFila, 2, fila[1], listErrores);
                DataEstructuraAP_SIRE_RC.validaPeriodo(numFila, 3, fila[2], listErrores);
                DataEstructuraAP_SIRE_RC.validaCARSAUNAT(numFila, 4, fila[3], listErrores);
                DataEstructuraAP_SIRE_RC.validaFechaEmision(numFila, 5, fila[4], listErrores);
                DataEstructuraAP_SIRE_RC.validaFechaVencimiento(numFila, 6, fila[5], tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaTipoCP(numFila, 7, tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaNumSerie(numFila, 8, fila[7], tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaAnio(numFila, 9, fila[8], tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaNumCP(numFila, 10, fila[9], tipoCP, listErrores);
                // The final-number check receives the CP type, first number, document type, all
                // six taxable base and tax amounts and the CP total, besides its own value.
                DataEstructuraAP_SIRE_RC.validaNroFinal(numFila, 11, nroFinal, tipoCP, fila[9], tdoc,
                        BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCp, listErrores);
                DataEstructuraAP_SIRE_RC.validaTipoDocIdentidad(numFila, 12, tdoc, tipoCP, nroFinal, listErrores);
                DataEstructuraAP_SIRE_RC.validaNumDocIdentidad(numFila, 13, ndoc, tdoc, tipoCP, nroFinal, listErrores);
                DataEstructuraAP_SIRE_RC.validaRazonSocial(numFila, 14, fila[13], tdoc, nroFinal, tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorBIGravadoDG(numFila, 15, fila[14], tipoCP, idProyecto, IGVIPMDG, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorIGVIPMDG(numFila, 16, fila[15], tipoCP, BIGravadoDG, nroFinal, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorBIGravadaDGNG(numFila, 17, fila[16], tipoCP, idProyecto, nroFinal, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorIGVIPMDGNG(numFila, 18, fila[17], tipoCP, BIGravadoDGNG, nroFinal, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorBIGravadaDNG(numFila, 19, fila[18], tipoCP, idProyecto, nroFinal, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorIGVIPMDNG(numFila, 20, fila[19], tipoCP, BIGravadoDNG, nroFinal, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorAdqNG(numFila, 21, fila[20], tipoCP, idProyecto, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorISC(numFila, 22, fila[21], tipoCP, idProyecto, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorICBPER(numFila, 23, fila[22], tipoCP, idProyecto, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorOtrosTrib(numFila, 24, fila[23], tipoCP, idProyecto, listErrores);
                DataEstructuraAP_SIRE_RC.validaValorTotalCP(numFila, 25, mtoTotalCp, tipoCP, idProyecto, listErrores);
                DataEstructuraAP_SIRE_RC.validaMoneda(numFila, 26, fila[25], listErrores);
                // The exchange rate is checked together with the currency in fila[25].
                DataEstructuraAP_SIRE_RC.validaTipoCambio(numFila, 27, fila[26], fila[25], listErrores);
                DataEstructuraAP_SIRE_RC.validaFechaEmisionMod(numFila, 28, fechaEmisionMod, tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaTipoCPMod(numFila, 29, fila[28], tipoCP, listErrores);
                // The series, DAM code and number of the modified CP are each checked against the
                // modified CP type in fila[28].
                DataEstructuraAP_SIRE_RC.validaNumSerieCPMod(numFila, 30, fila[29], tipoCP, fila[28], listErrores);
                DataEstructuraAP_SIRE_RC.validaCodDam(numFila, 31, fila[30], fila[28], listErrores);
                DataEstructuraAP_SIRE_RC.validaNumCPMod(numFila, 32, fila[31], tipoCP, fila[28], listErrores);
                DataEstructuraAP_SIRE_RC.validaClasifBssSss(numFila, 33, fila[32], tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaIdProyecto(numFila, 34, idProyecto, tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaPorcPart(numFila, 35, fila[34], idProyecto, tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaIMB(numFila, 36, fila[35], tipoCP, listErrores);
                DataEstructuraAP_SIRE_RC.validaCAROrig(numFila, 37, fila[36], listErrores);

                while (index + 1 <= totalDatos) {
                    index++;
                    DataEstructuraAP_SIRE_RC.validaCLU(numFila, index, fila[index - 1], listErrores);
                }
                // The duplicate check runs only on rows with no other errors. It compares the row
                // against the rows already accepted from this same file, using type, series,
                // number and identity document.
                if (listErrores.isEmpty()) {
                    // The duplicate check receives the CP type, series, number and identity
                    // document, the same four values from which addAjustePosterior builds the CAR.
                    DataEstructuraAP_SIRE_RC.validaDuplicidadTXT(listaCompAjustPostRCE
                            , tipoCP, fila[7], fila[9], ndoc, numFila, 0
                            , listErrores);
                }

            } else {
                // A row shorter than 37 fields gets only this check, with column 0, and none of
                // the field checks.
                DataEstructuraAP_SIRE_RC.validaError453(numFila, 0, listErrores);
            }
        } catch (Exception e) {
            // An exception thrown by a check is printed and swallowed. Errors added before it stay
            // in listErrores, and the remaining checks of that row do not run.
            e.printStackTrace();
        }
    }

    /**
     * Turns each validation error of one row into an InconsistRCE and appends it to listInconsist.
     * The record header comes from global state rather than from the import arguments.
     */
    private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist,
                                    List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
        try {
            if (!listErrores.isEmpty()) {
                // Rows with no errors add nothing, so clean rows produce no inconsistency records.
                InconsistRCE error = null;
                // A parametric error anywhere in the row changes every record for that row. When
                // one is present, only the row, column and error code are stored, cod_car stays
                // "", and the document fields stay null.
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
                        .filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
                // The records keep the order in which the checks reported their errors.
                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    // The timestamp is taken per error, so records of the same row can carry
                    // different seconds.
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    //DATOS ESTRUCTURA
                    String num_ruc, per_peri_tributa, cod_car = "", cod_moneda = null;
                    BigDecimal mto_val_inconsis = null;
                    String cod_clase = null, cod_tipo_doc_ident_proveedor = null, num_doc_ident_proveedor = null, nom_razsocial_proveedor = null, cod_tipo_cdp = null, num_serie_cdp = null, num_cdp = null;
                    String fec_emision = null, fec_venc_pag = null;
                    BigDecimal mto_total_cp = null;
                    BigDecimal mto_bi_gravada_dg = null, mto_igv_dg = null, mto_bi_gravada_dgng = null, mto_igv_dgng = null, mto_bi_gravada_dng = null, mto_igv_dng = null, mto_valor_adq_ng = null;
                    //cabecera error
                    num_ruc = IntegradorDesktopApp.numRuc;
                    // The RUC comes from IntegradorDesktopApp.numRuc and the period from
                    // ConstantesFormulario.PERIODO. Book 080000, registry type 2, state 1 and
                    // origin 3 are fixed for every record.
                    per_peri_tributa = ConstantesFormulario.PERIODO;
                    String num_ticket = numTicket;
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro = "080000";
                    // num_operacion holds the row and num_registro the column of the error, as
                    // reported by the check that raised it.
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis = itemError.getCod_error();
                    String cod_estado = String.valueOf(1);
                    String cod_origen = "3";
                    String fec_envio_ticket = fechaActual;
                    String cod_estado_comprobante = "1";
                    String nom_archivo = nombreArchivo;
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = fechaActual;
                    // The document and amount fields are copied only when the row has no
                    // parametric inconsistency. Then cod_car is built from the same four values
                    // that addAjustePosterior uses, so both records share the key.
                    if (listErroresParametricas.isEmpty()) {
                        // These indexes read up to fila[25] and need the full 37 mandatory
                        // columns.
                        num_doc_ident_proveedor = fila[12];
                        cod_tipo_cdp = fila[6];
                        num_serie_cdp = fila[7];
                        num_cdp = fila[9];
                        cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
                        cod_moneda = (fila[25]);
                        mto_val_inconsis = itemError.getValorMontoInc();
                        cod_clase = itemError.getCodClase();
                        cod_tipo_doc_ident_proveedor = fila[11];
                        nom_razsocial_proveedor = fila[13];
                        // dd/MM/yyyy text from the file is stored as yyyy-MM-dd, the same form
                        // addAjustePosterior stores.
                        fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
                        fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
                        // An empty amount is stored as zero. A non-numeric amount is stored as
                        // null, so every inconsistency of the row is still kept.
                        mto_total_cp = montoInconsistencia(fila[24]);
                        mto_bi_gravada_dg = montoInconsistencia(fila[14]);
                        mto_igv_dg = montoInconsistencia(fila[15]);
                        mto_bi_gravada_dgng = montoInconsistencia(fila[16]);
                        mto_igv_dgng = montoInconsistencia(fila[17]);
                        mto_bi_gravada_dng = montoInconsistencia(fila[18]);
                        mto_igv_dng = montoInconsistencia(fila[19]);
                        mto_valor_adq_ng = montoInconsistencia(fila[20]);
                    }
                    // The amount, class and document fields stay null, and cod_car stays "",
                    // whenever the row has a parametric error.
                    error = InconsistRCE.builder()
                            .num_ruc(num_ruc)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .cod_moneda(cod_moneda)
                            .num_ticket(num_ticket)
                            .cod_tipo_registro(cod_tipo_registro)
                            .cod_libro(cod_libro)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_inconsis(cod_tipo_inconsis)
                            .cod_inconsis(cod_inconsis)
                            .mto_val_inconsis(mto_val_inconsis)
                            .cod_clase(cod_clase)
                            .cod_estado(cod_estado)
                            .cod_origen(cod_origen)
                            .fec_envio_ticket(fec_envio_ticket)
                            .nom_archivo(nom_archivo)
                            .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                            .num_doc_ident_proveedor(num_doc_ident_proveedor)
                            .nom_razsocial_proveedor(nom_razsocial_proveedor)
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
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build();
                    // One inconsistency record is added per validation error. A single row can
                    // therefore add several records, and the count saved later as cnt_errores can
                    // exceed the number of rows.
                    listInconsist.add(error);
                }
            }
        } catch (
                Exception e) {
            // A failure while building a record stops the loop. Records already added for this row
            // stay, and the row's remaining errors are not recorded.
            e.printStackTrace();
        }
    }

    /**
     * For example, "" gives 0, "-3" gives -3, "12.50" keeps scale 2, and "1,200" gives null,
     * because the BigDecimal constructor rejects the comma.
     */
    private BigDecimal montoInconsistencia(String valor) {
        if (Util.isNullorEmptyString(valor)) {
            return BigDecimal.ZERO;
        }
        try {
            // Only NumberFormatException is turned into null. Other exceptions reach
            // addInconsistencias' own catch.
            return new BigDecimal(valor);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Builds the stored comprobante for a row that passed validation and appends it, then adds its
     * modified document when the CP type calls for one. Rows with any error are skipped, so each
     * line adds at most one CompAjustPostRCE.
     */
    private void addAjustePosterior(String[] fila, Integer numFila,
                                    List<CompAjustPostRCE> listaCompAjustPostRCE, List<ValidacionErrores.DetalleValidaciones> listErrores,
                                    String numTicket, List<DocuModCompAjustRCE> listaDocuMod, String nomArchivo) {
        try {
            if (listErrores.isEmpty()) {
                // totalDatos decides below which of the 39 free fields are present.
                int totalDatos = fila.length;
                // This check repeats validaFila's 37-column minimum, so an empty error list can
                // never index past the mandatory columns.
                if (totalDatos >= 37) {

                    //ESTRUCTURA PARA AGREGAR
                    String num_doc_identidad = fila[12];
                    // The RUC is the global IntegradorDesktopApp.numRuc. Book 080400 and
                    // adjustment type 1 are the same for every imported row.
                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String cod_libro = "080400";
                    String num_ajuste_posterior = "";
                    // The period stored on each record comes from the file row, not from the
                    // perPeriodoTributario argument.
                    String per_peri_tributa = fila[2];
                    String cod_tipo_cdp = fila[6];
                    String num_serie_cdp = fila[7];
                    String num_cdp = fila[9];
                    // The CAR key is built from identity document, CP type, series and number, in
                    // that order. Two lines with the same four values get the same key.
                    String cod_car = generalService.generarCodCar(num_doc_identidad, cod_tipo_cdp, num_serie_cdp, num_cdp);
                    String num_ticket = numTicket;
                    // Operation and record numbers are stored as 0, and the load type as 2, for
                    // every imported row.
                    Integer num_operacion = 0;
                    Integer num_registro = 0;
                    String cod_tipo_carga = String.valueOf(2);
                    // Dates are stored as yyyy-MM-dd text, which is the form busquedaCompAjusPost
                    // parses back with Utilitario.convertStringToLocalDate.
                    String fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
                    String fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
                    String num_cpd_rang_final = fila[10];
                    String cod_tipo_doc_ident = fila[11];
                    String nom_razsocial_clien = fila[13];
                    // An empty amount becomes zero. Other text goes to the BigDecimal constructor,
                    // which accepts plain decimals such as 100.00 or -5 and throws on grouped
                    // numbers such as 1,200. A throw here is caught at the end of the method, and
                    // the row is not added.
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
                    // An empty exchange rate is stored as zero, while an empty participation
                    // percentage or goods/services class is stored as null.
                    BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[26]) ? BigDecimal.ZERO : new BigDecimal(fila[26]);
                    String cod_estado_comprobante = "1";
                    // An empty year becomes 0. Otherwise Integer.parseInt reads it, so a
                    // four-digit year is stored as that number.
                    Integer ann_cdp = Util.isNullorEmptyString(fila[8]) ? 0 : Integer.parseInt(fila[8]);
                    String cod_dep_aduanera = fila[30];
                    // An empty class is stored as null, and digits are parsed to an Integer.
                    Integer cod_bbss = Utilitario.isNullorEmptyString(fila[32]) ? null :
                            Integer.valueOf(Integer.parseInt(fila[32]));
                    String cod_id_proyecto = fila[33];
                    BigDecimal porc_participacion = Util.isNullorEmptyString(fila[34]) ? null : new BigDecimal(fila[34]);
                    String num_car_indie = fila[36];
                    // Detraction and note type are not read from the file. Both are stored as
                    // null.
                    String ind_detraccion = null;
                    String cod_tipo_nota = null;
                    String ind_tipo_ajuste_posterior = "1";
                    // Accepted rows have no inconsistencies, so their count is stored as 0.
                    Integer num_inc_cal = 0;
                    BigDecimal mto_imb = Util.isNullorEmptyString(fila[35]) ? BigDecimal.ZERO : new BigDecimal(fila[35]);
                    // CLU n is read from fila[36 + n] only when the row has at least 37 + n
                    // fields. Missing trailing CLU columns become null, and any fields past 76 are
                    // ignored.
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

                    // Every record of a file gets the logged user and its own timestamp.
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    // The record is built only after every parse above has succeeded, so a parse
                    // exception leaves listaCompAjustPostRCE unchanged.
                    CompAjustPostRCE ap = CompAjustPostRCE.builder()
                            .num_ruc(num_ruc)
                            .cod_libro(cod_libro)
                            .num_ajuste_posterior(num_ajuste_posterior)
                            .per_peri_tributa(per_peri_tributa)
                            .cod_car(cod_car)
                            .cod_tipo_cdp(cod_tipo_cdp)
                            .num_serie_cdp(num_serie_cdp)
                            .num_cdp(num_cdp)
                            .num_ticket(num_ticket)
                            .num_inconsistencias(num_inc_cal)
                            .num_operacion(num_operacion)
                            .num_registro(num_registro)
                            .cod_tipo_carga(cod_tipo_carga)
                            .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                            .fec_emision(fec_emision)
                            .fec_venc_pag(fec_venc_pag)
                            .num_cdp_rango_final(num_cpd_rang_final)
                            .mto_isc(mto_isc)
                            .cod_tipodocidentidad_proveedor(cod_tipo_doc_ident)
                            .num_docidentidad_proveedor(num_doc_identidad)
                            .por_participacion(porc_participacion)
                            .nom_razonsocial_proveedor(nom_razsocial_clien)
                            .cod_moneda(cod_moneda)
                            .ann_dam_dsi(ann_cdp)
                            .cod_estado_comprobante(cod_estado_comprobante)
                            .mto_bi_gravado_dg(mto_bi_gravado_dg)
                            .mto_igv_ipm_dg(mto_igv_ipm_dg)
                            .mto_bi_gravado_dgng(mto_bi_gravado_dgng)
                            .cod_id_proyecto(cod_id_proyecto)
                            .mto_igv_ipmd_gng(mto_igv_ipm_dgng)
                            .mto_bi_gravado_dng(mto_bi_gravado_dng)
                            .mto_igv_ipm_dng(mto_igv_ipm_dng)
                            .mto_tipo_cambio(mto_tipo_cambio)
                            .mto_valor_adq_ng(mto_valor_adq_ng)
                            .cod_dam_dsilc(cod_dep_aduanera)
                            .cod_clasif_bienservic(cod_bbss)
                            .mto_imb(mto_imb)
                            .cod_car_orig_indeoi(num_car_indie)
                            .ind_detraccion(ind_detraccion)
                            .cod_tipo_nota(cod_tipo_nota)
                            .mto_icbp(mto_icbp)
                            .mto_otros_trib(mto_otros_trib)
                            .mto_total_cp(mto_total_cp)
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

                    //Cargar Objeto AjustePost a Lista
                    listaCompAjustPostRCE.add(ap);
                    // The modified-document record is built from the accepted record, so it always
                    // carries the same cod_car and RUC.
                    addDocuModAjustePosteriorRC(fila, listaDocuMod, ap);
                }
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only credit and debit type CPs (07, 08, 87, 88) produce a modified-document record. Each
     * accepted row gives at most one, always numbered 1.
     */
    private void addDocuModAjustePosteriorRC(String[] fila, List<DocuModCompAjustRCE> listaDocuMod, CompAjustPostRCE ap) {
        // Runs for each accepted record, and types outside the list add nothing.
        try {
            //TIPOS DE CP QUE REGISTRAN DOCUMENTO MODIFICADO
            List<String> listCP_1 = Arrays.asList(
                    "07",
                    "08",
                    "87",
                    "88"
            );
            String cod_tipo_cdp = ap.getCod_tipo_cdp();
            // contains compares exact strings, so "07" matches while "7" or "07 " does not.
            boolean condicion = listCP_1.contains(cod_tipo_cdp);
            if (condicion) {
                DocuModCompAjustRCE docuModi = DocuModCompAjustRCE.builder().build();
                // The modified document's date, type, series and number come from columns 28, 29,
                // 30 and 32. Column 31, the DAM code, stays on the comprobante.
                String fechaEmision = Utilitario.convertFechaBD(fila[27], "dd/MM/yyyy", "yyyy-MM-dd");
                String tipocpModi = fila[28];
                String serieModifi = fila[29];
                String nroCpModifi = fila[31];
                int numDocMod = 1;

                // The empty adjustment number, book 080400, type 1 and the CAR of the accepted
                // record tie this entry to its comprobante.
                docuModi.setNum_ajus_post("");
                docuModi.setNum_ruc(ap.getNum_ruc());
                docuModi.setCod_libro("080400");
                docuModi.setInd_tipo_ajuste_posterior("1");
                docuModi.setCod_car(ap.getCod_car());
                docuModi.setNum_docu_mod(numDocMod);
                docuModi.setFec_emision_mod(fechaEmision);
                docuModi.setCod_tipo_cdp_mod(tipocpModi);
                docuModi.setNum_serie_cdp_mod(serieModifi);
                docuModi.setNum_cdp_mod(nroCpModifi);
                docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                docuModi.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                listaDocuMod.add(docuModi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //*********** SERVICIO EXPORTAR AJUSTES POSTERIORE ****************
    @Override
    public Ticket consultaDescargaAjustesPosteriores(String numRuc, String periodo, String indTipoAjustePosterior,
                                                     String codLibro, int tipoArchivo) throws Exception {
        // Builds one zip with the RC adjustments and the non-domiciled adjustments of book 080500
        // under a new ticket. The ticket comes from generalService on the caller's thread, with
        // other arguments than exportarAjusPost, and a failure there is logged and rethrown.
        try {
            // The ticket is returned at once, while the zip is built and the process is marked
            // "06" on a background thread.
            String numTicket = generalService.obtenerActualCorrelativo(null, "03", 28, "05", periodo);
            Ticket ticket = new Ticket(numTicket);
            new Thread(
                    () -> {
                        try {
                            // The zip name is derived from the book 080000 header record of this
                            // RUC and period. Both exports repeat the same lookup for their own
                            // file names.
                            CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
                                    "080000", "", periodo);
                            // A null header record or null codes throw here. The error is only
                            // logged, and the process row keeps its earlier state.
                            String libro = libroRCE.getCod_tipo_regist();
                            // With register type 8 and preliminary type 2, for example, the zip
                            // name is built from "02" and "2".
                            String conInfoRce = "";
                            // Register types 2 and 7 map to "1", and 8 and 9 map to "2". Any other
                            // type leaves the value "" in the zip name.
                            if (libro.equals("2")) {
                                conInfoRce = "1";
                            } else if (libro.equals("7")) {
                                conInfoRce = "1";
                            } else if (libro.equals("8")) {
                                conInfoRce = "2";
                            } else if (libro.equals("9")) {
                                conInfoRce = "2";
                            }
                            String tipoPreliminar = libroRCE.getCod_tipo_prelimin();
                            String codTipoPrel = "";
                            // Preliminary type 1 maps to "01", 2 to "02" and 10 to "03". Any other
                            // type gives "".
                            if (tipoPreliminar.equals("1")) {
                                codTipoPrel = "01";
                            } else if (tipoPreliminar.equals("2")) {
                                codTipoPrel = "02";
                            } else if (tipoPreliminar.equals("10")) {
                                codTipoPrel = "03";
                            }

                            // The name is built from the preliminary code first and the register
                            // code second, the same order the two exports pass to their own name
                            // builders.
                            String file = Utilitario.nombreArchivoZipDescargaRCE(codTipoPrel, conInfoRce);
                            String extension = ".zip";

                            // enviarArchivos catches its own exceptions, so the process row below
                            // is set to 06 even when an export or the zip has failed.
                            enviarArchivos(numRuc, periodo, numTicket, file, indTipoAjustePosterior, codLibro,
                                    tipoArchivo, extension);

                            ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                            // exportarAjusPost updates the row of book 080000, while this row uses
                            // book 080400. It stores the zip name with its .zip extension.
                            procesoMasi.setCod_libro("080400");
                            procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                            procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                            procesoMasi.setNum_ticket(numTicket);
                            procesoMasi.setNom_arch_impor(file + extension);
                            procesoMasi.setFec_carg_impor(Utilitario
                                    .convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            procesoMasi.setCod_esta_proceso("06");
                            procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                            procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
                        } catch (Exception e) {
                            // The error goes to the log at info level only, and the process row
                            // keeps its earlier state.
                            e.printStackTrace();
                            LOGGER.info("Error Ajustes Posteriores" + e.getMessage());
                        }
                    }
            ).start();
            // The ticket is returned before the zip exists, and completion is seen only through
            // the process row.
            return ticket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Writes both exports into the ticket folder, zips every file found there and then removes the
     * Txt files. The folder is listed before the zip is created, so the zip does not include
     * itself.
     */
    private void enviarArchivos(String numRuc, String periodo, String numTicket, String nombreArchivo,
                                String indTipoAjustePosterior, String codLibro, int tipoArchivo, String extension) {
        try {
            // The folder comes from ExportarUtil.getRuta for this ticket and period. The zip path
            // is that folder text plus the file name.
            String ruta = ExportarUtil.getRuta(numTicket, periodo);
            String fileDescargaRCE = nombreArchivo + extension;
            // Both exports write into the ticket folder, and every file found there afterwards
            // goes into the zip.
            exportarAjustesPostTxt(numRuc, periodo, numTicket, indTipoAjustePosterior, codLibro, tipoArchivo);
            // los no domiciliados del registro estan en su libro 080500, con el tipo de ajuste 2
            exportarAjustePostNoDomicTxt(numRuc, periodo, numTicket, "2", "080500", tipoArchivo);
            String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
            // The zip path is joined by concat, like the folder path, and needs no extra separator
            // only if getRuta ends with one.
            String zipFile = ruta.concat(fileDescargaRCE);
            try {
                // A failed zip is only logged. The Txt files are still deleted below.
                ZipUtility.zip(myFiles, zipFile);
            } catch (Exception e) {
                LOGGER.error("Error al zipear Ajustes Posteriores " + e.getMessage());
            }
            for (int i = 0; i < myFiles.length; i++) {
                File exist = new File(myFiles[i]);
                if (exist.exists()) {
                    String fileName = exist.getName();
                    // The extension is the text after the last dot. A name with no dot, such as
                    // README, yields the whole name and is kept.
                    String extensionFile = fileName.substring(fileName.lastIndexOf(".") + 1);
                    // Only files with a .txt extension, in any case, are removed after zipping, so
                    // Csv exports stay in the folder next to the zip.
                    if ("Txt".equalsIgnoreCase(extensionFile)) {
                        exist.delete();
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error procesarAjustes Posteriores " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The whole stream is read into memory in 1 KB chunks until read returns -1. The stream is not
     * closed here.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        // An empty stream gives a zero-length array, and any IOException from read reaches the
        // caller.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // read bytes from the input stream and store them in buffer
        while ((len = in.read(buffer)) != -1) {
            // write bytes from the buffer into output stream
            os.write(buffer, 0, len);
        }
        return os.toByteArray();
    }

    /**
     * Writes the RC adjustment file into the ticket folder for the zip, using the
     * ConstantesFormulario header and columns instead of cabeceraExport and campoAjustes.
     * Exceptions are printed and swallowed, so enviarArchivos carries on and zips whatever the
     * folder holds.
     */
    private void exportarAjustesPostTxt(String numRuc, String perPeriodoTributario, String numTicket,
                                        String indTipoAjustePosterior, String codLibro, int tipoArchivo) {
        try {
            LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE POSTERIOR>> INICIA");
            List<ListaAjustePosteriorRCEResponse.Registro> listaAjuste = new ArrayList<>();
            Archivo archivo = new Archivo();
            //Set para la instancia de Archivo
            archivo.setTicket(numTicket);
            // Passed as 0 to the file name builder, together with the two codes derived below.
            int ajuste = 0;
            //Set para la instancia de Archivo
            if (0 == tipoArchivo) { // 0-> Txt
                archivo.setTipoArchivo("Txt");
                archivo.setSeparador(SEPARADOR_PALOTE);
            } else {                //1->Csv
                archivo.setTipoArchivo("Csv");
                archivo.setSeparador(",");
            }
            // The book header is read again here. A null record or null codes throw, and no file
            // is written.
            CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
                    "080000", "", perPeriodoTributario);
            String libro = libroRCE.getCod_tipo_regist();
            String conInfoRce = "";
            if (libro.equals("2")) {
                conInfoRce = "1";
            } else if (libro.equals("7")) {
                conInfoRce = "1";
            } else if (libro.equals("8")) {
                conInfoRce = "2";
            } else if (libro.equals("9")) {
                conInfoRce = "2";
            }
            String tipoPreliminar = libroRCE.getCod_tipo_prelimin();
            String codTipoPrel = "";
            if (tipoPreliminar.equals("1")) {
                codTipoPrel = "01";
            } else if (tipoPreliminar.equals("2")) {
                codTipoPrel = "02";
            } else if (tipoPreliminar.equals("10")) {
                codTipoPrel = "03";
            }
            // The name comes from Utilitario.nombreArchivoAjusPosterior, a different builder from
            // the zip name, with the same two codes.
            archivo.setNombreArchivo(Utilitario.nombreArchivoAjusPosterior(codTipoPrel, conInfoRce, ajuste));
            archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_RC_DES_REGIS);
            archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_RC_DES_REGIS);
            String registros = ajustePosteriorDAO.exportarAjusPost(numRuc, perPeriodoTributario, indTipoAjustePosterior, codLibro);
            // Only the #{campos} placeholder is replaced here. No [CONTABILIDAD] replacement runs,
            // unlike in exportarAjusPost, so the field list from ConstantesFormulario is used as
            // it stands.
            registros = registros.replace("#{campos}", ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_DES_REGI);
            // The header SELECT comes first in the union, so the titles become the first line of
            // the file.
            String query = ConstantesFormulario.CABECERA_EXPORTAR_AJUSTE_POS_DES_REGI + " UNION ALL " + registros;
            System.out.println("------------------------------------------>" + query);
            archivo.setListaElementos(new ArrayList(listaAjuste));
            LOGGER.info("<<EXPORTAR CP - AJUSTE POSTERIOR RCE>> INICIA DESCARGA ARCHIVO");
            ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
            LOGGER.info("<<EXPORTAR CP - AJUSTE POSTERIOR RCE>> FINALIZA DESCARGA ARCHIVO");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the non-domiciled adjustment file into the same ticket folder, with its own DAO
     * query, header and field list. enviarArchivos calls it with type 2 and book 080500.
     */
    private void exportarAjustePostNoDomicTxt(String numRuc, String perPeriodoTributario, String numTicket,
                                              String indTipoAjustePosterior, String codLibro, int tipoArchivo) {
        try {
            LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE POSTERIORES ND>> INICIA");
            List<ListaAjustePosteriorRCEResponse.Registro> listAjustPost = new ArrayList<>();
            Archivo archivoNodomic = new Archivo();
            int ajusteND = 0;
            //Set para la instancia de Archivo
            archivoNodomic.setTicket(numTicket);
            if (0 == tipoArchivo) { // 0-> Txt
                archivoNodomic.setTipoArchivo("Txt");
                archivoNodomic.setSeparador(SEPARADOR_PALOTE);
            } else {                //1->Csv
                archivoNodomic.setTipoArchivo("Csv");
                archivoNodomic.setSeparador(",");
            }
            // Same header lookup as for the main file, but the register code is mapped
            // differently, as shown below.
            CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
                    "080000", "", perPeriodoTributario);
            String libro = libroRCE.getCod_tipo_regist();
            String conInfoND = "";
            // This mapping is not the same as the one for the main file. Types 2 and 9 map to "1",
            // and 7 and 8 map to "2".
            if (libro.equals("2")) {
                conInfoND = "1";
            } else if (libro.equals("7")) {
                conInfoND = "2";
            } else if (libro.equals("8")) {
                conInfoND = "2";
            } else if (libro.equals("9")) {
                conInfoND = "1";
            }
            String tipoPreliminar = libroRCE.getCod_tipo_prelimin();
            String codTipoPrel = "";
            if (tipoPreliminar.equals("1")) {
                codTipoPrel = "01";
            } else if (tipoPreliminar.equals("2")) {
                codTipoPrel = "02";
            } else if (tipoPreliminar.equals("10")) {
                codTipoPrel = "03";
            }
            // nombre con el libro 080500: con el del RC (080400), los dos txt podian llamarse igual
            archivoNodomic.setNombreArchivo(Utilitario.nombreArchivoAjusPosteriorPerAntND(codTipoPrel, conInfoND, ajusteND));
            // This element list is empty, as in the other exports. The rows come from the query.
            archivoNodomic.setListaElementos(new ArrayList(listAjustPost));
            archivoNodomic.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUST_PER_ND);
            archivoNodomic.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_PER_ND);
            // The ND query has its own DAO method and receives the type and book that the caller
            // passed in.
            String registrosNoDomic = ajustePosteriorDAO.exportarCompAjusPostND(numRuc, perPeriodoTributario,
                    indTipoAjustePosterior, codLibro);
            registrosNoDomic = registrosNoDomic.replace("#{campos}",
                    ConstantesFormulario.CAMPO_EXPORTAR_REGI_AJUSTE_POS_ND);
            // The ND header SELECT comes from ConstantesFormulario and must match the ND field
            // list column for column.
            String queryNoDomic = ConstantesFormulario.CABECERA_EXPORTAR_REGI_AJUSTE_POS_ND + " UNION ALL " + registrosNoDomic;
            System.out.println("------------------------------------------>" + queryNoDomic);
            LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE POSTERIORES ND>> INICIA DESCARGA ARCHIVO");
            ExportarUtil.descargarArchivoPorCMD(archivoNodomic, queryNoDomic, VariablesGlobales.periodo);
            LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE POSTERIORES ND>> FINALIZA DESCARGA ARCHIVO");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records that the adjustments were sent: a book header of type 10, a book inconsistency, an
     * operation record with the row count, and phase 7 in the adjustment control. An exception
     * from any step is logged and rethrown, and the steps already done are not undone here.
     */
    @Override
    public boolean enviarAjustesPosterioresRC(String numRuc, String periodo, String codOrigenEnvio) throws Exception {
        try {
            // The count uses IntegradorDesktopApp.numRuc and ConstantesFormulario.PERIODO. The
            // inconsistency and the operation record use the numRuc argument, and the periodo
            // argument only reaches the phase update.
            String num_Ruc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String cod_libro = "080400"; //Ajuste Posterior Libro RC
            String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            // Annotation code 5 goes on the operation record below.
            String cod_anotacion = "5";
            //Obtener Cantidad de Registro
            Integer totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPost(num_Ruc, perPeriodoTributario, "1", cod_libro);
            String fec_transaccion = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            // These four fixed codes go, unchanged, into the book header built by
            // agregarCabComproLibro.
            String codTipPreliminar = "1";
            String codEstadoRegistro = "5";
            String indInfoPreliminar = "1";
            String codEstadoGeneracion = "1";
            // OBTENER EL CODIGO INDICADOR DE CONTENIDO
            // 1 en caso tenga ajustes, 0 en caso no tenga ajustes

            String indContenidoRCE = (totalRegistros > 0) ? "1" : "0";
            // indContenido repeats indContenidoRCE: 12 adjustments give "1" and none give "0".
            String indContenido = "";
            if (indContenidoRCE.equals("1")) {
                indContenido = "1";
            } else {
                indContenido = "0";
            }


            // AGREGAR INFORMACIÓN EN CABCOMPLIB
            // Cod Tipo Registro = 10
            String codTipoRegistro = "10";
            // The header record, the book inconsistency, the operation record and the phase update
            // run in this order. Phase "7" is set last, once the other records are in place.
            this.agregarCabComproLibro(indContenido, codTipPreliminar, codEstadoRegistro, indInfoPreliminar,
                    codEstadoGeneracion, codTipoRegistro, "080400");

            //Generar insertar en INCONSIST_LIBRO la inconsistencia
            inconsisDao.insertarInconsistLibro(numRuc, perPeriodoTributario, codTipoRegistro, "", codOrigenEnvio,
                    cod_usuregis, fec_regis);

            // The operation record stores the count read at the start, book 080400, register type
            // 10 and an empty adjustment number.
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
            // The operation record is inserted with ConstantesFormulario.PERIODO, the same period
            // as its per_peri_tributa field.
            regOperacionRCEDAO.insertar(regOperacion, ConstantesFormulario.PERIODO);

            //Actualizar Control Proceso Ajuste
            generalService.actualizarControlProcesoAjuste(periodo, "7", "'7','9'");
            // true is returned only after all four steps have finished without an exception.
            return true;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Creates the book header record for the send step from the values passed in. It adds fixed
     * update and operation flags of 1, the current user as both creator and modifier, and one
     * timestamp for both dates.
     */
    private void agregarCabComproLibro(String indContenido, String codTipPreliminar, String codEstadoRegistro,
                                       String indInfoPreliminar, String codEstadoGeneracion, String codTipoRegist, String codLibro) throws Exception {
        String indContabilidad = "";
        // Accounting in PEN gives indicator 1, and any other currency gives 2.
        if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
            indContabilidad = "1";
        } else {
            indContabilidad = "2";
        }
        // One timestamp is used for both the registration and the modification date.
        String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        CabRegLbroRCE cabRegLbro = CabRegLbroRCE.builder().build();
        cabRegLbro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
        cabRegLbro.setPer_peri_tributa(ConstantesFormulario.PERIODO);
        cabRegLbro.setCod_tipo_regist(codTipoRegist);
        cabRegLbro.setCod_libro(codLibro);
        cabRegLbro.setNum_ajuste_posterior("");
        cabRegLbro.setCod_tipo_prelimin(codTipPreliminar);
        cabRegLbro.setCod_estado_regist(codEstadoRegistro);
        cabRegLbro.setInd_info_preliminar(indInfoPreliminar);
        cabRegLbro.setCod_estado_genera(codEstadoGeneracion);
        cabRegLbro.setNum_ajuste_posterior("");
        // The update and operation indicators are fixed at 1 for every header written here.
        cabRegLbro.setInd_actualizacion("1");
        cabRegLbro.setInd_operacion("1");
        cabRegLbro.setInd_contabilidad(indContabilidad);
        cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_regis(fecha);
        cabRegLbro.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_modif(fecha);
        // A failed insert is printed and passed on, so enviarAjustesPosterioresRC stops before the
        // inconsistency, the operation record and phase 7.
        try {
            preliminarRCEDAO.agregarCabRegLbro(cabRegLbro, ConstantesFormulario.PERIODO);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    //*********** SERVICIO MIGRAR AJUSTES POSTERIORES **********
    @Override
    public boolean migrarAjustePosterior(List<String[]> INFO) throws Exception {
        // Replaces the period's adjustment headers with one AjustePostRCE per INFO row. Positions
        // 0 to 11 hold identifiers and flags, the totals come from the block chosen by the
        // adjustment type, and 62 to 64 hold the audit fields. The creating user is the logged
        // user, not a value from the row.
        try {
            List<AjustePostRCE> listaAjustePostRCE = new ArrayList<>();
            // An empty INFO deletes nothing and inserts nothing.
            if (!INFO.isEmpty()) {
                // Existing data for the period is deleted before anything is inserted. A row that
                // fails to parse afterwards leaves the period empty, because the exception is
                // swallowed.
                ajustePosteriorDAO.eliminarPorMigra(ConstantesFormulario.PERIODO);
                // Rows are mapped in order, and nothing is inserted until every row has been
                // built.
                for (String[] item : INFO) {
                    String num_ajus_post = item[0];
                    String num_ruc = item[1];
                    String per_periodo_tribu = item[2];
                    String cod_libro = item[3];
                    String cod_libro_sle_ple = item[4];
                    String num_ticket = item[5];
                    String ind_enviado_ajuste = item[6];
                    String cod_estado_ajuste = item[7];
                    String ind_propuesta_ajuste = item[8];
                    String ind_tipo_ajuste_posterior = item[9];
                    String ind_ajuste_posterior_ple = item[10];
                    String cod_situacion = item[11];
                    // All totals start as null, and only the block of the matching type fills
                    // them. A null type makes the switch throw NullPointerException, which is
                    // swallowed at the end.
                    Integer cnt_total_documentos = null;
                    BigDecimal mto_total_bi_gravada_dg = null;
                    BigDecimal mto_total_igv_dg = null;
                    BigDecimal mto_total_bi_gravada_dgng = null;
                    BigDecimal mto_total_igv_dgng = null;
                    BigDecimal mto_total_bi_gravada_dng = null;
                    BigDecimal mto_total_igv_dng = null;
                    BigDecimal mto_total_valor_adq_qng = null;
                    BigDecimal mto_total_isc = null;
                    BigDecimal mto_total_icbp = null;
                    BigDecimal mto_total_otros_trib = null;
                    BigDecimal mto_sum_total_cp = null;
                    BigDecimal mto_total_imb = null;
                    BigDecimal mto_total_val_adq = null;
                    BigDecimal mto_total_retencion_igv = null;
                    BigDecimal mto_total_rta_bta = null;
                    BigDecimal mto_total_deduc_costo = null;
                    BigDecimal mto_total_rta_neta = null;
                    BigDecimal mto_total_imp_retenido = null;
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    // Each item must have at least 65 entries, since indexes 62 to 64 are always
                    // read. The modifying user is set only when item[63] is not empty.
                    String fec_regis = item[62];
                    String cod_usumodif = Util.isNullorEmptyString(item[63]) ? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_modif = Util.isNullorEmptyString(item[64]) ? null : item[64];
                    // Each adjustment type reads its totals from its own block of columns. Type 1
                    // uses 12 to 24, 2 uses 25 to 33, 3 uses 34 to 45, 4 uses 46 to 51, and 5 uses
                    // 52 to 60. Any other type keeps all totals null.
                    switch (ind_tipo_ajuste_posterior) {
                        case "1":
                            cnt_total_documentos = Util.isNullorEmptyString(item[12]) ? null :
                                    Integer.valueOf(Integer.parseInt(item[12]));
                            // An empty amount here throws NumberFormatException rather than
                            // becoming zero. Only the document count accepts empty as null.
                            mto_total_bi_gravada_dg = new BigDecimal(item[13]);
                            mto_total_igv_dg = new BigDecimal(item[14]);
                            mto_total_bi_gravada_dgng = new BigDecimal(item[15]);
                            mto_total_igv_dgng = new BigDecimal(item[16]);
                            mto_total_bi_gravada_dng = new BigDecimal(item[17]);
                            mto_total_igv_dng = new BigDecimal(item[18]);
                            mto_total_valor_adq_qng = new BigDecimal(item[19]);
                            mto_total_isc = new BigDecimal(item[20]);
                            mto_total_icbp = new BigDecimal(item[21]);
                            mto_total_otros_trib = new BigDecimal(item[22]);
                            mto_sum_total_cp = new BigDecimal(item[23]);
                            mto_total_imb = new BigDecimal(item[24]);
                            break;
                        // Types 2 and 5 fill the acquisition value, retention and rent totals in
                        // place of the taxable bases.
                        case "2":
                            cnt_total_documentos = Util.isNullorEmptyString(item[25]) ? null :
                                    Integer.valueOf(Integer.parseInt(item[25]));
                            mto_total_val_adq = new BigDecimal(item[26]);
                            mto_total_otros_trib = new BigDecimal(item[27]);
                            mto_sum_total_cp = new BigDecimal(item[28]);
                            mto_total_retencion_igv = new BigDecimal(item[29]);
                            mto_total_rta_bta = new BigDecimal(item[30]);
                            mto_total_deduc_costo = new BigDecimal(item[31]);
                            mto_total_rta_neta = new BigDecimal(item[32]);
                            mto_total_imp_retenido = new BigDecimal(item[33]);
                            break;
                        case "3":
                            cnt_total_documentos = Util.isNullorEmptyString(item[34]) ? null :
                                    Integer.valueOf(Integer.parseInt(item[34]));
                            mto_total_bi_gravada_dg = new BigDecimal(item[35]);
                            mto_total_igv_dg = new BigDecimal(item[36]);
                            mto_total_bi_gravada_dgng = new BigDecimal(item[37]);
                            mto_total_igv_dgng = new BigDecimal(item[38]);
                            mto_total_bi_gravada_dng = new BigDecimal(item[39]);
                            mto_total_igv_dng = new BigDecimal(item[40]);
                            mto_total_valor_adq_qng = new BigDecimal(item[41]);
                            mto_total_isc = new BigDecimal(item[42]);
                            mto_total_icbp = new BigDecimal(item[43]);
                            mto_total_otros_trib = new BigDecimal(item[44]);
                            mto_sum_total_cp = new BigDecimal(item[45]);
                            break;
                        // Type 4 sets only the count, total CP, DG base and its tax, ICBPER and
                        // other charges. item[46] = "3" and item[47] = "150.00" give a count of 3
                        // and a total of 150.00, with all other totals null.
                        case "4":
                            cnt_total_documentos = Util.isNullorEmptyString(item[46]) ? null :
                                    Integer.valueOf(Integer.parseInt(item[46]));
                            mto_sum_total_cp = new BigDecimal(item[47]);
                            mto_total_bi_gravada_dg = new BigDecimal(item[48]);
                            mto_total_igv_dg = new BigDecimal(item[49]);
                            mto_total_icbp = new BigDecimal(item[50]);
                            mto_total_otros_trib = new BigDecimal(item[51]);
                            break;
                        case "5":
                            cnt_total_documentos = Util.isNullorEmptyString(item[52]) ? null :
                                    Integer.valueOf(Integer.parseInt(item[52]));
                            mto_total_val_adq = new BigDecimal(item[53]);
                            mto_total_otros_trib = new BigDecimal(item[54]);
                            mto_sum_total_cp = new BigDecimal(item[55]);
                            mto_total_retencion_igv = new BigDecimal(item[56]);
                            mto_total_rta_bta = new BigDecimal(item[57]);
                            mto_total_deduc_costo = new BigDecimal(item[58]);
                            mto_total_rta_neta = new BigDecimal(item[59]);
                            mto_total_imp_retenido = new BigDecimal(item[60]);
                            break;
                    }

                    listaAjustePostRCE.add(AjustePostRCE.builder()
                            .num_ajus_post(num_ajus_post)
                            .num_ruc(num_ruc)
                            .per_periodo_tribu(per_periodo_tribu)
                            .cod_libro(cod_libro)
                            .num_ticket(num_ticket)
                            .ind_enviado_ajuste(ind_enviado_ajuste)
                            .cod_estado_ajuste(cod_estado_ajuste)
                            .ind_propuesta_ajuste(ind_propuesta_ajuste)
                            .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                            .ind_ajuste_posterior_ple(ind_ajuste_posterior_ple)
                            .cnt_total_documentos(cnt_total_documentos)
                            .mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
                            .mto_total_igv_dg(mto_total_igv_dg)
                            .mto_total_bi_gravada_dgng(mto_total_bi_gravada_dgng)
                            .mto_total_igv_dgng(mto_total_igv_dgng)
                            .mto_total_bi_gravada_dng(mto_total_bi_gravada_dng)
                            .mto_total_igv_dng(mto_total_igv_dng)
                            .mto_total_valor_adq_qng(mto_total_valor_adq_qng)
                            .mto_total_isc(mto_total_isc)
                            .mto_total_icbp(mto_total_icbp)
                            .mto_total_otros_trib(mto_total_otros_trib)
                            .mto_sum_total_cp(mto_sum_total_cp)
                            .mto_total_imb(mto_total_imb)
                            .cod_libro_sle_ple(cod_libro_sle_ple)
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .cod_usumodif(cod_usumodif)
                            .fec_modif(fec_modif)
                            .cod_situacion(cod_situacion)
                            .mto_total_val_adq(mto_total_val_adq)
                            .mto_total_retencion_igv(mto_total_retencion_igv)
                            .mto_total_rta_bta(mto_total_rta_bta)
                            .mto_total_rta_neta(mto_total_rta_neta)
                            .mto_total_deduc_costo(mto_total_deduc_costo)
                            .mto_total_imp_retenido(mto_total_imp_retenido)
                            .build());
                }
                // The insert uses VariablesGlobales.periodo, while the delete above used
                // ConstantesFormulario.PERIODO. Both are read at call time.
                ajustePosteriorDAO.insertarMasivoAjustPost(listaAjustePostRCE, VariablesGlobales.periodo);
            }
        } catch (Exception e) {
            // Any exception here is printed and not passed on, so the caller cannot tell a failed
            // migration from a finished one.
            e.printStackTrace();
        }
        return false;
    }

}
