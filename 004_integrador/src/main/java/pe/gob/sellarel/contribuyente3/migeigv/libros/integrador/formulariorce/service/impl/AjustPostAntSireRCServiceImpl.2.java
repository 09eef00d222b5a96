package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Service that imports and deletes posterior adjustments for the RCE form.
 */
public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService {
	private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireRCServiceImpl.class);

    private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
    private GeneralService generalService = new GeneralServiceImpl();
    private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
    private IAjustePosteriorRCEDAO ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();


    @Override
    public boolean eliminarCompAjusPostPAG(String numRuc, String perTributario, String indTipoAjustePosterior, EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception{
        try
        {
            // The request's items are reduced to one string with "," as separator before being
            // passed to the DAO.
            String listCars = obteneInconsSeparadoPor(",",listaAjustesPosteriores);
            ajustePosteriorRCEDAO.eliminarCompAjusPostPAG(numRuc,perTributario, indTipoAjustePosterior, listCars);
        }
        catch (Exception e){
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            try {
                throw e;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }


    @Override
    public boolean eliminarCompAjusPostPAS(String numRuc, String perTributario, String indTipoAjustePosterior, EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception{
        try
        {
            // The request's items are reduced to one string with "," as separator before being
            // passed to the DAO.
            String listCars = obteneInconsSeparadoPor(",",listaAjustesPosteriores);
            ajustePosteriorRCEDAO.eliminarCompAjusPostPAS(numRuc,perTributario, indTipoAjustePosterior, listCars);
        }
        catch (Exception e){
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            try {
                throw e;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public Ticket importarAjustePosterioresPA(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, String codLibro, File archivo, String codProceso)
            throws Exception
    {
        try
        {
            Ticket ticket = new Ticket();
            // Only "3" routes to the PAG import, and every other value goes to PAS. A null
            // indicator throws NullPointerException here.
            if(indTipoAjustePosterior.equals("3")){
                ticket = importarAjustePosterioresPAG(numRuc, perPeriodoTributario, indTipoAjustePosterior, archivo, codProceso);
            }else{
                ticket = importarAjustePosterioresPAS(numRuc, perPeriodoTributario, indTipoAjustePosterior, archivo, codProceso);
            }
            return ticket;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }
    /**
     * Imports a PAS adjustment file. The file name is checked against the loads already registered
     * for this RUC, period and process before a ticket is issued. The rows are parsed here only
     * when the local service answers 503.
     */
    private Ticket importarAjustePosterioresPAS(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, File archivo, String codProceso)
            throws Exception
    {
        try
        {

            //verificar carga previa
            String name = archivo.getName();
            // The two characters at positions 33 and 34 of the file name are the load correlative.
            // A name shorter than 35 characters throws StringIndexOutOfBoundsException, which the
            // outer catch logs and rethrows.
            String correlativo_ = name.substring(33, 35);

            List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc,perPeriodoTributario, codProceso);

            if(lista != null && !lista.isEmpty())
            {
                ProcMasivoRCE procesoMasivo = lista.stream()
                        .filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name)).findFirst()
                        .orElse(null);

                // A name already registered is rejected with 422 before the correlative is
                // checked. The match ignores case, so a file renamed only in case counts as
                // already sent.
                if(procesoMasivo != null) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "El archivo $$ fue previamente enviado".replace("$$", name);
                    errors.add(new Errors(422, mensaje ));
                    throw ExceptionSIRE.builder().cod("422")
                            .msg(mensaje)
                            .exc(mensaje)
                            .errors(errors).build();
                }

                //validacion si el archivo corresponde al correlativo
                int numRegistrosplus1 = lista.size()+1;
                // The expected correlative is the count of earlier loads plus one, padded to two
                // digits. For example, 2 earlier loads give "03". From 99 earlier loads on, the
                // result has three digits and can never equal the two-character substring.
                String SiguienteCorrelativo = String.format("%02d", numRegistrosplus1);
                if(!correlativo_.equals(SiguienteCorrelativo)) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser $$. Por favor revisar".replace("$$", SiguienteCorrelativo);
                    errors.add(new Errors(422, mensaje ));
                    throw ExceptionSIRE.builder().cod("422")
                            .msg(mensaje)
                            .exc(mensaje)
                            .errors(errors).build();
                }
            }
            else
            {
                // With no earlier loads, the first file must carry correlative "01".
                if(!correlativo_.equals("01"))
                {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser 01. Por favor revisar";
                    errors.add(new Errors(422, mensaje ));
                    throw ExceptionSIRE.builder().cod("422")
                            .msg(mensaje)
                            .exc(mensaje)
                            .errors(errors).build();
                }
            }

            Ticket ticket = new Ticket();
            //generar ticket
            String numTicket = generalService.obtenerActualCorrelativo(archivo.getName(),"01", Integer.parseInt(codProceso), "01",perPeriodoTributario );
            ticket.setNumTicket(numTicket);

            /*INICIO | CREAR PRAMS*/
            StringBuilder sb = new StringBuilder();
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
            sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
            // The parameters file goes into the ticket's own directory and is written before the
            // local service is called with the same ticket number.
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
            /* FIN | CREAR PRAMS */

            /*INICIO | CONECTAR CON LOS SERVICIOS LOCALES*/
            ResponseData response = ClienteRestLocal.getInstance().AjustesPosterioresAnterioresSimplificado(Utilitario.obtenerUsuarioBean().getNumRUC(),"080000", Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
            // Rows are processed in-process only when the local service replies with a failed
            // status and code 503. Any other reply returns the ticket and leaves the processing to
            // that service.
            if (!response.isStatus() && response.getCode() == 503){
                LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                /* FIN | CONECTAR CON LOS SERVICIOS LOCALES*/
                //ejecución asincrona
                new Thread(() -> {
                    try {
                        String fileName = archivo.getAbsolutePath();
                        Integer numFila = 0;
                        FileInputStream inputStream = null;
                        Scanner sc = null;
                        inputStream = new FileInputStream(fileName);
                        sc = new Scanner(inputStream, "UTF-8");
                        ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                        procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procesoMasi.setCod_libro("080400");
                        procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                        procesoMasi.setNum_ticket(numTicket);
                        procesoMasi.setNom_arch_impor(archivo.getName());
                        procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        List<InconsistRCE> listInconsist = new ArrayList<InconsistRCE>();
                        List<CompAjustPostPasRCE> listaAjuste = new ArrayList<CompAjustPostPasRCE>();
                        List<DocuModCompAjustRCE> listaDocuModAjuste = new ArrayList<DocuModCompAjustRCE>();
                        while (sc.hasNextLine()) {
                            String lineParam = sc.nextLine();
                            // Pattern.quote is needed because a bare "|" is regex alternation. The
                            // limit -1 keeps trailing empty fields, so "a|b||" yields 4 elements
                            // and column positions stay fixed.
                            String[] fila = lineParam.split(Pattern.quote("|"), -1);
                            // numFila counts every line read, blank ones included, and is later
                            // reported as the number of documents informed.
                            numFila = numFila + 1;
                            // The error list is created fresh for each row, so errors never carry
                            // over to the next row. Validation runs first so the two following
                            // calls see the errors it collected for this row.
                            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
                            LOGGER.info("<<importarAjustePosterioresPAS>> VALIDANDO FILA ==>" + numFila);
                            validaFilaPas(listaAjuste, listInconsist, fila, numFila, listErrores, numTicket);
                            addInconsistencias(fila, listInconsist, listErrores, numTicket, archivo.getName());
                            addAjusteAntSirePas(fila, numFila, listaAjuste, listErrores, numTicket, listaDocuModAjuste, archivo.getName());
                        }
                        BigDecimal total_bi_gravada_dg = BigDecimal.ZERO;
                        BigDecimal total_igv_dg = BigDecimal.ZERO;
                        BigDecimal total_icbp = BigDecimal.ZERO;
                        BigDecimal total_otros_trib = BigDecimal.ZERO;
                        BigDecimal sum_total_cp = BigDecimal.ZERO;
                        BigDecimal total_imb = BigDecimal.ZERO;
                        Integer numReg = listaAjuste.size();
                        for (CompAjustPostPasRCE lista_ : listaAjuste) {
                            total_bi_gravada_dg = total_bi_gravada_dg.add(lista_.getMto_bi_gravado_dg());
                            total_igv_dg = total_igv_dg.add(lista_.getMto_igv_ipm_dg());
                            total_icbp = total_icbp.add(lista_.getMto_icbp());
                            total_otros_trib = total_otros_trib.add(lista_.getMto_otros_trib());
                            sum_total_cp = sum_total_cp.add(lista_.getMto_total_cp());
                        }
                        Utilitario.cerrarStream(sc);
                        Utilitario.cerrarStream(inputStream);

                        String codLibroCabeceraRC = "080400";
                        String num_ajuste_posterior = "";
                        String ind_enviado_ajuste = "0";
                        String cod_estado_ajuste = "1";
                        String ind_propuesta_ajuste = "NO";
                        String ind_tipo_ajuste_posterior = "4";
                        String ind_ajuste_posterior_ple = "";
                        Integer cnt_total_documentos = numReg;
                        BigDecimal mto_total_bi_gravada_dg = total_bi_gravada_dg;
                        BigDecimal mto_total_igv_dg = total_igv_dg;
                        BigDecimal mto_total_icbp = total_icbp;
                        BigDecimal mto_total_otros_trib = total_otros_trib;
                        BigDecimal mto_sum_total_cp = sum_total_cp;
                        BigDecimal mto_total_imb = total_imb;


                        String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                        String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                        // The detail rows and the header are written only when at least one row
                        // ended in listaAjuste. An empty file, or one whose rows all failed,
                        // writes neither.
                        if (!listaAjuste.isEmpty()) {
                            LOGGER.info("<<importarAjustePosterioresPAS>> INSERTA COMPROBANTE");
                            ajustePosteriorRCEDAO.insertMasivoCompAjusPostPAS(listaAjuste, perPeriodoTributario);
                            // The header totals are the sums over the accepted rows only.
                            // cnt_total_documentos is the count of those rows, not the lines read.
                            AjustePostRCE cabecera = AjustePostRCE.builder()
                                    .num_ajus_post(num_ajuste_posterior)
                                    .num_ruc(numRuc)
                                    .per_periodo_tribu(perPeriodoTributario)
                                    .cod_libro(codLibroCabeceraRC)
                                    .num_ticket(numTicket)
                                    .ind_enviado_ajuste(ind_enviado_ajuste)
                                    .cod_estado_ajuste(cod_estado_ajuste)
                                    .ind_propuesta_ajuste(ind_propuesta_ajuste)
                                    .ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
                                    .ind_ajuste_posterior_ple(ind_ajuste_posterior_ple)
                                    .cnt_total_documentos(cnt_total_documentos)
                                    .mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
                                    .mto_total_igv_dg(mto_total_igv_dg)
                                    .mto_total_icbp(mto_total_icbp)
                                    .mto_total_otros_trib(mto_total_otros_trib)
                                    .mto_sum_total_cp(mto_sum_total_cp)
                                    .mto_total_imb(mto_total_imb)
                                    .cod_usuregis(cod_usuregis)
                                    .fec_regis(fec_regis)
                                    .build();
                            ajustePosteriorDAO.insertCabAjustPost(cabecera, perPeriodoTributario);
                        }

                        Integer totalComprobantesValidado = listaAjuste.size();

                        if (!listInconsist.isEmpty()) {
                            // Parametric inconsistencies are left out of what is stored. They are
                            // still counted in cnt_errores, passed to the report, and they set the
                            // process state to "03".
                            inconsisDao.agregarMasivo(
                                    listInconsist.stream().filter(p -> !p.getCod_tipo_inconsis().equals(String.valueOf(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA))).collect(Collectors.toList()),
                                    perPeriodoTributario);
                            procesoMasi.setCod_esta_proceso("03");
                        } else {
                            procesoMasi.setCod_esta_proceso("04");
                        }

                        ProcMasResRCE procMasRes = ProcMasResRCE.builder().build();
                        procMasRes.setCod_libro("080400");
                        procMasRes.setNum_ticket(numTicket);
                        procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procMasRes.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                        procMasRes.setCnt_filas_validada(totalComprobantesValidado);
                        procMasRes.setCnt_cp_informados(numFila);
                        procMasRes.setCnt_errores(listInconsist.size());
                        // Rows with errors are derived as lines read minus accepted rows. For
                        // example, 10 lines with 7 accepted give 3.
                        procMasRes.setCnt_cp_error(numFila - totalComprobantesValidado);
                        procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                        // Actualiza
                        LOGGER.info("<<importarAjustePosterioresPAS>> ACTUALIZA PROCESO");
                        // The process row is updated before its summary is inserted, and the
                        // inconsistency report is generated last. A failure in an earlier step
                        // leaves the later ones undone.
                        procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
                        LOGGER.info("<<importarAjustePosterioresPAS>> INSERTA RESUMEN PROCESO");
                        procesoMasivoDAO.insertarProcMasResumen(procMasRes, ConstantesFormulario.PERIODO);
                        LOGGER.info("<<importarAjustePosterioresPAS>> GENERA REPORTE INCONSISTENCIA");
                        generalService.descargarArchivoReporteInconsisNuevoCP(listInconsist, numTicket, archivo.getName(), numFila, "080400");
                        LOGGER.info("<<importarAjustePosterioresPAS>> PROCESO FINALIZADO");
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage());
                        e.printStackTrace();
                    }
                }).start();
            }else{
                // Nothing is processed here; the ticket is returned as is.
                LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
            }

            return ticket;
        }
        catch (Exception e)
        {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


}
