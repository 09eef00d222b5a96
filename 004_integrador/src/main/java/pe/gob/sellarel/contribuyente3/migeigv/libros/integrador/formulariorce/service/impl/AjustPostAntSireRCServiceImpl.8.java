package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleAjustesRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

// Service for later adjustments of earlier periods: exports them to files in a background
// thread, updates the mass process record, and registers the sent adjustments.
public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService {
    private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireRCServiceImpl.class);

    private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
    private GeneralService generalService = new GeneralServiceImpl();
    private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();
    private IRegOperacionRCEDAO regOperacionRCEDAO = PersistenciaFactory.crearRegOperacionRCEDAO();
    private static String campoAjustes = ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_PERANT_RCE;
    private IAjustePosteriorRCEDAO ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();

    @Override
    public Ticket exportarAjustesPosterioresPARC(final String numRuc, final String perTributario, final String codLibro, final int codTipoArchivo, final String indAjustePosteriorPle) throws Exception {
        try {
            String numTicket = generalService.obtenerActualCorrelativo(null, "03", 14, "05", perTributario);
            Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);

            // The export runs in the background; the ticket is returned right away
            new Thread(() -> {
                try {
                    List<ListaAjustesPosterioresPARCRCEResponse.Registro> listregistros = new ArrayList<>();
                    Archivo archivo = new Archivo();
                    int preliminar = 0;

                    archivo.setTicket(numTicket);

                    // Only "3" selects the general export; any other value, including "4", takes
                    // the simplified branch. A null value throws inside the thread.
                    if (indAjustePosteriorPle.equals("3")) {
                        LOGGER.info("<<EXPORTAR AJUSTES POSTERIORES DE PERIODOS ANTERIORES RCE>> INICIA ");

                        if (0 == codTipoArchivo) {
                            archivo.setTipoArchivo("Txt");
                            // A backslash precedes the pipe, the form a regular expression needs
                            // to match a literal pipe.
                            archivo.setSeparador("\\|");
                        } else {
                            archivo.setTipoArchivo("Csv");
                            archivo.setSeparador(",");
                        }
                        // preliminar is never changed from 0, so the file name is always built
                        // from 0.
                        archivo.setNombreArchivo(Utilitario.nombreArchivoAjustePosteriorPerAntRC(preliminar));
                        archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_RCE);
                        archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_RCE);

                        String registros = ajustePosteriorRCEDAO.exportarCompAjusPostPAG(numRuc, perTributario, indAjustePosteriorPle, codLibro);
                        String totales = ajustePosteriorRCEDAO.exportarTotalesAntSireRCPorGeneral(numRuc, perTributario, indAjustePosteriorPle, codLibro);
                        String tipoResumen = "2";

                        // The DAO returns SQL text with a "#{campos}" placeholder; String.replace
                        // substitutes every occurrence with the column list.
                        registros = registros.replace("#{campos}", campoAjustes);
                        totales = totales.replace("#{campos}", ConstantesFormulario.TOTALES_ANT_SIRE_RC_GENERAL);
                        // Header, detail rows and totals are joined by UNION ALL, so all three
                        // parts must yield the same number of columns.
                        String query = ConstantesFormulario.CABECERA_EXPORTAR_AJUSTE_POS_PERANT_RCE + " UNION ALL " + registros + " UNION ALL " + totales;
                        System.out.println("------------------------------------------>" + query);
                        // listregistros is never filled, so the file receives an empty element
                        // list and its rows come from the query.
                        archivo.setListaElementos(new ArrayList<>(listregistros));
                        LOGGER.info("<<EXPORTAR AJUSTES POSTERIORES DE PERIODOS ANTERIORES RC>> INICIA DESCARGA ARCHIVO");
                        ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
                        LOGGER.info("<<EXPORTAR AJUSTES POSTERIORES DE PERIODOS ANTERIORES RC>> FINALIZA DESCARGA ARCHIVO");
                    } else {

                        LOGGER.info("<<EXPORTAR AJUSTES POSTERIORES DE PERIODOS ANTERIORES SIMPLIFICADO>> INICIA ");

                        if (0 == codTipoArchivo) {
                            archivo.setTipoArchivo("Txt");
                            archivo.setSeparador("\\|");
                        } else {
                            archivo.setTipoArchivo("Csv");
                            archivo.setSeparador(",");
                        }
                        archivo.setNombreArchivo(Utilitario.nombreArchivoAjustePosteriorPerAntSIM(preliminar));
                        archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIM);
                        archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_SIM);

                        String registrosSimpli = ajustePosteriorRCEDAO.exportarCompAjusPostPAS(numRuc, perTributario, indAjustePosteriorPle, codLibro);
                        String totales = ajustePosteriorRCEDAO.exportarTotalesAntSireRCPorSimplificado(numRuc, perTributario, indAjustePosteriorPle, codLibro);
                        registrosSimpli = registrosSimpli.replace("#{campos}", ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_PERANT_SIM);
                        totales = totales.replace("#{campos}", ConstantesFormulario.TOTALES_ANT_SIRE_RC_SIMPLIFICADO);
                        String querySimpli = ConstantesFormulario.CABECERA_EXPORTAR_AJUSTE_POS_PERANT_SIM + " UNION ALL " + registrosSimpli + " UNION ALL " + totales;
                        System.out.println("------------------------------------------>" + querySimpli);
                        archivo.setListaElementos(new ArrayList<>(listregistros));
                        LOGGER.info("<<EXPORTAR CP - AJUSTES POSTERIORES DE PERIODOS ANTERIORES SIMPLIFICADO>> INICIA DESCARGA ARCHIVO");
                        ExportarUtil.descargarArchivoPorCMD(archivo, querySimpli, VariablesGlobales.periodo);
                        LOGGER.info("<<EXPORTAR CP - AJUSTES POSTERIORES DE PERIODOS ANTERIORES SIMPLIFICADO>> FINALIZA DESCARGA ARCHIVO");
                    }

                    // Runs after either branch. It uses the fixed book "080400" and
                    // ConstantesFormulario.PERIODO, not the perTributario or numRuc arguments.
                    ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
                    procesoMasi.setCod_libro("080400");
                    procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                    procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
                    procesoMasi.setNum_ticket(numTicket);
                    procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
                    procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    // State "06" is written even for the simplified export; a failure before this
                    // point leaves the process record unchanged.
                    procesoMasi.setCod_esta_proceso("06");
                    procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                    procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }).start();

            return ticket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Joins the codCar of each detail as a quoted list, e.g. codes A and B with token "," give
     * 'A','B'. An empty detail list gives "".
     */
    private String obteneInconsSeparadoPor(String token, EliminarAjustesPosterioresRequest listaAjustesPosteriores) {
        StringBuilder sBuil = new StringBuilder();

        for (int i = 0; i < listaAjustesPosteriores.getDetalleAjustes().size(); i++) {
            if (i == 0) {
                sBuil.append("'" + ((DetalleAjustesRequest) listaAjustesPosteriores.getDetalleAjustes().get(i)).getCodCar() + "'");
            } else {
                sBuil.append(token + "'" + ((DetalleAjustesRequest) listaAjustesPosteriores.getDetalleAjustes().get(i)).getCodCar() + "'");
            }
        }

        String Incon = sBuil.toString();

        return Incon;
    }

    @Override
    public boolean enviarAjustesPosterioresAntSire(String numRuc, String perTributario, String codOrigenEnvio, String proceso) throws Exception {
        try {

            String num_Ruc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String cod_libro = "080400";
            String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            String cod_anotacion = "6";
            Integer totalRegistros = 0;
            String codEstadoRegistro = "";

            // An unknown proceso leaves the count at 0 and the state as "", and still writes the
            // header and the operation record.
            switch (proceso) {
                case "APASIRERCS":
                    // The simplified count uses indicator "4" and the general one "3".
                    totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPostPAS(num_Ruc, perPeriodoTributario, "4", cod_libro);
                    codEstadoRegistro = "16";
                    break;
                case "APASIRERCG":
                    totalRegistros = ajustePosteriorDAO.totalRegistrosCompAjusPostPAG(num_Ruc, perPeriodoTributario, "3", cod_libro);
                    codEstadoRegistro = "7";
                    break;
                default:
                    break;
            }

            String fec_transaccion = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            String codTipPreliminar = "2";
            String indInfoPreliminar = "1";
            String codEstadoGeneracion = "1";
            String indContenido = "1";
            String codTipoRegistro = "12";

            // Errors in this insert are caught and printed inside agregarCabComproLibro, so the
            // operation record below is inserted even if the header was not.
            agregarCabComproLibro(indContenido, codTipPreliminar, codEstadoRegistro, indInfoPreliminar, codEstadoGeneracion, codTipoRegistro, "080400");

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

            // Only after this insert succeeds is the control process moved to "11"; an exception
            // here skips that update and is rethrown.
            regOperacionRCEDAO.insertar(regOperacion, ConstantesFormulario.PERIODO);
            generalService.actualizarControlProceso(perTributario, "11");

            // Never returns false: failures surface as exceptions.
            return true;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();

            throw e;
        }
    }

    /**
     * Inserts the book header for ConstantesFormulario.PERIODO and the logged-in user's RUC.
     * Insert failures are printed and not rethrown.
     */
    private void agregarCabComproLibro(String indContenido, String codTipPreliminar, String codEstadoRegistro, String indInfoPreliminar, String codEstadoGeneracion, String codTipoRegist, String codLibro) {
        String indContabilidad = "";

        // "PEN" maps to indicator "1"; any other value of CONTABILIDAD maps to "2".
        if (ConstantesFormulario.CONTABILIDAD.equals("PEN")) {
            indContabilidad = "1";
        } else {
            indContabilidad = "2";
        }

        // One timestamp is used for both registration and modification, so they match.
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
        cabRegLbro.setInd_contabilidad(indContabilidad);
        cabRegLbro.setInd_operacion("1");
        cabRegLbro.setNum_ajuste_posterior("");
        cabRegLbro.setInd_actualizacion("1");
        cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_regis(fecha);
        cabRegLbro.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_modif(fecha);

        try {
            preliminarRCEDAO.agregarCabRegLbro(cabRegLbro, ConstantesFormulario.PERIODO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
