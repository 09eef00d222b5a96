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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.AjustePostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPagRCE;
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
 * Imports a file of later adjustments. The local service handles it when it answers; otherwise the
 * rows are validated and stored in-process.
 */
public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService {

    private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireRCServiceImpl.class);

    /**
     * ajustePosteriorRCEDAO writes the comprobante detail and ajustePosteriorDAO writes the
     * header. Both come from the same factory method.
     */
    private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
    private GeneralService generalService = new GeneralServiceImpl();
    private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
    private IAjustePosteriorRCEDAO ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();


    /**
     * Valida el nombre y el correlativo del archivo, registra un ticket y, si el servicio local
     * no responde (503), procesa las filas del archivo en un hilo aparte.
     */
    private Ticket importarAjustePosterioresPAG(String numRuc, String perPeriodoTributario, String indTipoAjustePosterior, File archivo, String codProceso) throws Exception {
        try {
            //// **** validar nombre del archivo ************
            String name = archivo.getName();
            // The correlative is read from characters 33 and 34 of the file name, so the name must
            // be at least 35 characters long. A shorter name throws
            // StringIndexOutOfBoundsException, which the outer catch rethrows to the caller.
            String correlativo_ = name.substring(33, 35);
            List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
            ProcMasivoRCE procesoMasivo;
            if (lista != null && !lista.isEmpty()) {
                // An earlier process with the same file name, compared ignoring case, rejects the
                // upload with 422. This check runs before the correlative check.
                procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name))
                        .findFirst()
                        .orElse(null);
                if (procesoMasivo != null) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "El archivo $$ fue previamente enviado".replace("$$", name);
                    errors.add(new Errors(422, mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
                }

                // The expected correlative is the count of earlier processes for this RUC, period
                // and process code plus one, zero-padded to two digits. For example, three earlier
                // uploads give "04". From 99 earlier uploads on, the format yields three digits,
                // and no two-character correlative can match it.
                int numRegistros = lista.size();
                int numRegistrosplus1 = numRegistros + 1;
                String SiguienteCorrelativo = String.format("%02d", numRegistrosplus1);
                if (!correlativo_.equals(SiguienteCorrelativo)) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser $$. Por favor revisar".replace("$$", SiguienteCorrelativo);
                    errors.add(new Errors(422, mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();

                }
            } else {
                // With no earlier process for this RUC, period and process code, the first file
                // must carry correlative "01".
                String EsperadoCorrelativo = "01";
                if (!correlativo_.equals(EsperadoCorrelativo)) {
                    List<Errors> errors = new ArrayList<>();
                    String mensaje = "Error en el nombre del archivo. El correlativo debería de ser $$. Por favor revisar".replace("$$", EsperadoCorrelativo);
                    errors.add(new Errors(422, mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();

                }
            }
            Ticket ticket = new Ticket();
            // The ticket number is requested only after all name checks pass, so rejected files
            // never reach this call.
            String numTicket = this.generalService.obtenerActualCorrelativo(archivo.getName(), "01", 94, "01",perPeriodoTributario);
            ticket.setNumTicket(numTicket);
            StringBuilder sb = new StringBuilder();
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
            sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            // The parameters are written into the ticket folder before the local service is
            // called.
            Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
            ResponseData response = ClienteRestLocal.getInstance().AjustesPosterioresAnteriores(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
            // The rows are processed here only when the call fails with code 503. Any other
            // response, including other failures, returns the ticket without processing in this
            // method.
            if (!response.isStatus() && response.getCode() == 503) {
                LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                // The ticket is returned before this thread finishes. Exceptions inside the thread
                // are only logged and never reach the caller.
                new Thread(() -> {
                    try {
                        // The parameter file written for the local service is removed before
                        // processing the rows in-process.
                        new File(rutaCarpeta + "prams.prop").delete();
                            String fileName = archivo.getAbsolutePath();

                            Integer numFila = 0;

                            FileInputStream inputStream = null;
                            Scanner sc = null;

                            inputStream = new FileInputStream(fileName);
                            sc = new Scanner(inputStream, "UTF-8");

                            ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                            // RUC and period here come from the session user and
                            // ConstantesFormulario. The header written at 214 uses the method
                            // arguments numRuc and perPeriodoTributario instead.
                            procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                            procesoMasi.setCod_libro("080400");
                            procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);

                            procesoMasi.setNum_ticket(numTicket);
                            procesoMasi.setNom_arch_impor(archivo.getName());
                            procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                            List<InconsistRCE> listInconsist = new ArrayList<>();
                            List<CompAjustPostPagRCE> listaAjuste = new ArrayList<>();
                            List<DocuModCompAjustRCE> listaDocuModAjuste = new ArrayList<>();

                            String lineParam;
                            while (sc.hasNextLine()) {

                                lineParam = sc.nextLine();
                                // A limit of -1 keeps trailing empty fields, so blank last columns
                                // still count. For example, "a|b||" splits into 4 elements, not 2.
                                String[] fila = lineParam.split(Pattern.quote("|"), -1);

                                // Every line read counts, including blank ones. The total is
                                // reported as the informed count and drives the error count below.
                                numFila += 1;

                                List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();

                                LOGGER.info("<<importarAjustePosterioresPAG>> VALIDANDO FILA ==>" + numFila);

                                // Validation fills listErrores for this row, and the next two
                                // calls read it. Keep this call first.
                                validaFilaPag(listaAjuste, listInconsist, fila, numFila, listErrores, numTicket);

                                addInconsistencias(fila, listInconsist, listErrores, numTicket, archivo.getName());

                                addAjusteAntSirePag(fila, numFila, listaAjuste, listErrores, numTicket,listaDocuModAjuste,archivo.getName());

                            }

                            BigDecimal total_bi_gravada_dg = BigDecimal.ZERO;
                            BigDecimal total_igv_dg = BigDecimal.ZERO;
                            BigDecimal total_bi_gravada_dgng = BigDecimal.ZERO;
                            BigDecimal total_igv_dgng = BigDecimal.ZERO;
                            BigDecimal total_bi_gravada_dng = BigDecimal.ZERO;
                            BigDecimal total_igv_dng = BigDecimal.ZERO;
                            BigDecimal total_valor_adq_qng = BigDecimal.ZERO;
                            BigDecimal total_isc = BigDecimal.ZERO;
                            BigDecimal total_icbp = BigDecimal.ZERO;
                            BigDecimal total_otros_trib = BigDecimal.ZERO;
                            BigDecimal sum_total_cp = BigDecimal.ZERO;
                            BigDecimal total_imb = BigDecimal.ZERO;
                            Integer numReg = listaAjuste.size();
                            // Each amount column is summed across the accepted comprobantes to
                            // fill the header totals. With an empty list every total stays zero.
                            for (CompAjustPostPagRCE lista_ : listaAjuste) {
                                total_bi_gravada_dg = total_bi_gravada_dg.add(lista_.getMto_bi_gravado_dg());
                                total_igv_dg = total_igv_dg.add(lista_.getMto_igv_ipm_dg());
                                total_bi_gravada_dgng = total_bi_gravada_dgng.add(lista_.getMto_bi_gravado_dgng());
                                total_igv_dgng = total_igv_dgng.add(lista_.getMto_igv_ipm_dgng());
                                total_bi_gravada_dng = total_bi_gravada_dng.add(lista_.getMto_bi_gravado_dng());
                                total_igv_dng = total_igv_dng.add(lista_.getMto_igv_ipm_dng());
                                total_valor_adq_qng = total_valor_adq_qng.add(lista_.getMto_valor_adq_ng());
                                total_isc = total_isc.add(lista_.getMto_isc());
                                total_icbp = total_icbp.add(lista_.getMto_icbp());
                                total_otros_trib = total_otros_trib.add(lista_.getMto_otros_trib());
                                sum_total_cp = sum_total_cp.add(lista_.getMto_total_cp());

                            }


                            // The scanner and the stream are closed after the totals are computed,
                            // once the loop has read every line.
                            Utilitario.cerrarStream(sc);
                            Utilitario.cerrarStream(inputStream);


                            String codLibroCabeceraRC = "080400";
                            String num_ajuste_posterior = "";
                            String ind_enviado_ajuste = "0";
                            String cod_estado_ajuste = "1";
                            String ind_propuesta_ajuste = "NO";
                            String ind_tipo_ajuste_posterior = "3";
                            String ind_ajuste_posterior_ple = "";
                            Integer cnt_total_documentos = numReg;
                            BigDecimal mto_total_bi_gravada_dg = total_bi_gravada_dg;
                            BigDecimal mto_total_igv_dg = total_igv_dg;
                            BigDecimal mto_total_bi_gravada_dgng = total_bi_gravada_dgng;
                            BigDecimal mto_total_igv_dgng = total_igv_dgng;
                            BigDecimal mto_total_bi_gravada_dng = total_bi_gravada_dng;
                            BigDecimal mto_total_igv_dng = total_igv_dng;
                            BigDecimal mto_total_valor_adq_qng = total_valor_adq_qng;
                            BigDecimal mto_total_isc = total_isc;
                            BigDecimal mto_total_icbp = total_icbp;
                            BigDecimal mto_total_otros_trib = total_otros_trib;
                            BigDecimal mto_sum_total_cp = sum_total_cp;
                            BigDecimal mto_total_imb = total_imb;
                            String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                            // The comprobantes and the header are written only when at least one
                            // row was accepted, comprobantes first. With no accepted rows, only
                            // the process state, the summary and the report are written.
                            if (!listaAjuste.isEmpty()) {
                                LOGGER.info("<<importarAjustePosterioresPAG>> INSERTA COMPROBANTE");
                                ajustePosteriorRCEDAO.insertMasivoCompAjusPostPAG(listaAjuste, perPeriodoTributario);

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
                                        .cod_usuregis(cod_usuregis)
                                        .fec_regis(fec_regis).cod_situacion("1")
                                        .build();


                                ajustePosteriorDAO.insertCabAjustPost(cabecera, perPeriodoTributario);

                            }

                            Integer totalComprobantesValidado = listaAjuste.size();

                            if (!listInconsist.isEmpty()) {
                                // Parametric inconsistencies are dropped before persisting. The
                                // process state, the error count and the report still use the full
                                // list, which includes them.
                                inconsisDao.agregarMasivo(listInconsist.stream().filter(p -> !p.getCod_tipo_inconsis().equals(String.valueOf(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA))).collect(Collectors.toList()), perPeriodoTributario);
                                // If any inconsistency is found, including parametric ones, the
                                // process ends in state "03".
                                procesoMasi.setCod_esta_proceso("03"); // proceso con inconsistencia
                            } else {
                                procesoMasi.setCod_esta_proceso("04"); // proceso sin inconsistencia
                            }

                            ProcMasResRCE procMasRes = ProcMasResRCE.builder().build();
                            procMasRes.setCod_libro("080400");
                            procMasRes.setNum_ticket(numTicket);
                            procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                            procMasRes.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                            procMasRes.setCnt_filas_validada(totalComprobantesValidado);
                            procMasRes.setCnt_cp_informados(numFila);
                            procMasRes.setCnt_errores(listInconsist.size());
                            // Rows read minus rows accepted. For example, 10 lines with 7 accepted
                            // comprobantes gives 3.
                            procMasRes.setCnt_cp_error(numFila.intValue() - totalComprobantesValidado.intValue());
                            procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                            procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                            procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                            procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                            LOGGER.info("<<importarAjustePosterioresPAG>> ACTUALIZA PROCESO");
                            // The process row is updated before the summary row is inserted. Both
                            // use the ticket number set above.
                            procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
                            LOGGER.info("<<importarAjustePosterioresPAG>> INSERTA RESUMEN PROCESO");
                            procesoMasivoDAO.insertarProcMasResumen(procMasRes, ConstantesFormulario.PERIODO);

                            LOGGER.info("<<importarAjustePosterioresPAG>> GENERA REPORTE INCONSISTENCIA");
                            // The report receives the unfiltered inconsistency list and the total
                            // number of lines read.
                            generalService.descargarArchivoReporteInconsisNuevoCP(listInconsist, numTicket, archivo.getName(), numFila, "080400");
                            LOGGER.info("<<importarAjustePosterioresPAG>> PROCESO FINALIZADO");
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage());
                        e.printStackTrace();
                    }
                }).start();
                return ticket;
            } else {
                 LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
                return ticket;
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }




}
