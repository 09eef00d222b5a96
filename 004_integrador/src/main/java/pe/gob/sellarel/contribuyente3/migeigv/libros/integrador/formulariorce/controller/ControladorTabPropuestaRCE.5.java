package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.scene.control.Button;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.FaseComprasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {

    private String periodo;
    private String numRuc;
    private String codLibro;
    private String numTicket_validar;
    private String mensaje42208 = "";

    @FXML
    private Button btnValidar;

    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    private String codFase = "";

    private static File archivo = null;

    private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();

    private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();

    private GeneralFacade generalFacade = GeneralFacade.getInstance();

    private static final Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);

    /**
     * Starts a background thread that shows the loading indicator and refreshes the fields read
     * later (RUC, period, book code). The request itself then runs on the FX thread through
     * Platform.runLater. Because of this, the returned thread finishes before the request does, so
     * joining it does not wait for the result. Only a failure writes to resultado, setting it to
     * false; success never sets it.
     */
    private Thread onActionBtnDescargaCompleta(boolean isCompleto, AtomicBoolean resultado, Runnable accionSiguiente) {
        Thread hilo = new Thread(() -> {
            LOGGER.info("<<INICIA BTN DESCARGA COMPLETA>>");
            controllers.getControladorOpcionCompra().muestraLoading();
            actualizarTextFase();
            Platform.runLater(() -> {
                try {
                    // When the request fails, solicitarArchivoPersonalizado returns null and the
                    // next call throws. That exception lands in the catch below. There the 42208
                    // message, if one was recorded, is shown instead of the generic error.
                    String numTicket = this.solicitarPersonalizado(isCompleto);
                    controllers.getControladorOpcionCompra().cierraLoading();
                    if(numTicket != null) {
                        this.verificarDescarga(numTicket);
                    }
                    // Runs after a successful request even if no ticket came back. It does not run
                    // when an exception reaches the catch.
                    if (accionSiguiente != null)
                        accionSiguiente.run();

                } catch (Exception ex) {
                    controllers.getControladorOpcionCompra().cierraLoading();
                    LOGGER.error(Utilitarios.getStackTraceFromException(ex));
                    // mensaje42208 is only ever set, never cleared here. Once a 42208 error has
                    // occurred, later failures show that same message.
                    if (!mensaje42208.isEmpty()) {
                        Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "MENSAJE DE ALERTA", null, mensaje42208);
                    } else {
                        Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Ocurri\u00f3 un error al solicitar la descarga");
                    }
                    resultado.set(false);
                }
            });
        });
        hilo.start();
        return hilo;
    }
    /**
     * Maps the active phase and the stuck phase to a six-slot plan; slots not set stay "". For
     * example, active 3 and stuck 1 gives {"D","C","","","",""}, and active 1 and stuck 3 gives
     * the same. Equal phases 3 or 4 give {"D","D",...}. Phases outside 1 to 4 leave every slot
     * empty. Passing a null Integer throws when it is unboxed.
     */
    private String[] evaluaMatrizDescarga(Integer faseActiva, Integer faseColgada)  throws Exception{
        String[] combinacion = new String[]{"", "", "", "", "", ""};
        int fAc = faseActiva;
        int fcol = faseColgada;
        if(fcol == fAc) {
            if(fcol == 1 || fcol == 2) {
                combinacion[0] = "D";
            }
            if(fcol == 3 || fcol == 4) {
                combinacion[0] = "D";
                combinacion[1] = "D";
            }
        }else if(fcol < fAc) {
            if(fcol == 1 || fcol == 2) {
                combinacion[0] = "D";
                combinacion[1] = "C";
            }
        }else if(fcol > fAc) {
            if(fcol == 3  || fcol == 4 ) {
                combinacion[0] = "D";
                combinacion[1] = "C";
            }
        }
        return combinacion;
    }
    private void verificarDescarga(String ticketProceso) {

        // The Task body runs off the FX thread, so the one-second polling sleep does not freeze
        // the UI. The cancel-loading dialog is closed on both success and failure.
        controllers.getControladorOpcionCompra().muestraLoadingCancelar( new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                iniciaVerificadorMigrar(ticketProceso);
                return null;
            }

            @Override
            protected void succeeded() {
                controllers.getControladorOpcionCompra().cierraLoadingCancelar();
            }

            @Override
            protected void failed() {
                controllers.getControladorOpcionCompra().cierraLoadingCancelar();
            }
        });

    }

    private void iniciaVerificadorMigrar(String ticketProceso) {
        configurarLoadingInicial();

        try {
            // With no ticket given, it falls back to whatever process is running for book 080000.
            // An empty answer means nothing to wait for, so it ends with no message.
            if (ticketProceso == null || ticketProceso.isEmpty()) {
                ticketProceso = propuestaFacade.validarProcesoEnEjecucion(this.numRuc, "080000");
            }
            if (ticketProceso.isEmpty()) {
                return;
            }

            ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(this.numRuc, this.periodo, ticketProceso);
            if (procMasivo == null) {
                return;
            }

            // Polling only happens for process codes 80 to 84 or 111 in one of the listed states.
            // Any other combination goes straight to the result check using the original ticket.
            if (esProcesoValido(procMasivo)) {
                ticketProceso = verificarProcesoEnEjecucion(ticketProceso, procMasivo);
            }

            manejarResultadoVerificacion(ticketProceso);
        } catch (Exception e) {
            controllers.getControladorOpcionCompra().cierraLoadingCancelar();
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Ocurri\u00f3 un error interno.");
        }
    }

    private boolean esProcesoValido(ProcMasivoRCE procMasivo) {
        Set<String> procesosPermitidos = new HashSet<>(Arrays.asList("80", "81", "82", "83", "84", "111"));
        Set<String> estadosPermitidos = new HashSet<>(Arrays.asList("01", "02", "05", "06", "07", "08", "09"));

        // getCod_proceso() must not be null, because toString() is called on it. A null state just
        // fails the set check.
        String codProceso = procMasivo.getCod_proceso().toString();
        String codEstado = procMasivo.getCod_esta_proceso();

        return procesosPermitidos.contains(codProceso) && estadosPermitidos.contains(codEstado);
    }

    // Consulta cada segundo mientras siga habiendo un proceso en ejecución y devuelve el último ticket visto
    private String verificarProcesoEnEjecucion(String ticketProceso, ProcMasivoRCE procMasivo) throws Exception {
        String ticketFinal = "";
        while (true) {
            // The first pass shows the state that was passed in; later passes show the state
            // re-read after the sleep. The method returns "" only if no process is running on the
            // very first check.
            mostrarEstadoProceso(procMasivo);
            ticketProceso = propuestaFacade.validarProcesoEnEjecucion(this.numRuc, "080000");
            if (ticketProceso.isEmpty()) {
                return ticketFinal;
            }
            ticketFinal = ticketProceso;
            // Blocks the calling Task thread for one second between checks, so this must not be
            // called on the FX thread.
            Thread.sleep(1000);
            procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(this.numRuc, this.periodo, ticketProceso);
        }
    }

    private void manejarResultadoVerificacion(String ticketProceso) throws Exception {
        if(ticketProceso.isEmpty()) {
            return;
        }
        // The state is re-read after polling ends. Dialogs are posted with runLater because this
        // runs on the Task thread.
        ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(this.numRuc, this.periodo, ticketProceso);
        LOGGER.info("<<<<< ESTADO >>>>> "+procMasivo.getCod_esta_proceso());
        Platform.runLater(() -> {
            // State "10" is the only one treated as success. Any other state, including states
            // still in progress, shows the error alert.
            if ("10".equalsIgnoreCase(procMasivo.getCod_esta_proceso())) {
                try {
                    // The message and the follow-up validation use numTicket_validar, not the
                    // ticket that was just checked.
                    Boolean isAceptar = Utilitario.mensajeConfirmacion_BotonValidar(btnValidar.getScene(), "MENSAJE DE CONFIRMACI\u00D3N", null, String.format("Estimado Contribuyente, se gener\u00f3 el n\u00famero de ticket %s de Validaci\u00f3n de Propuesta. El estado del proceso podr\u00e1 visualizarlo en la opci\u00f3n \"Informaci\u00f3n de Gesti\u00f3n -> Consultas y Descargas -> Estado de envio de Ticket\".", numTicket_validar), "Aceptar", "");
                    if(isAceptar) {
                        // Uses the static archivo, which is shared by every instance of this
                        // controller.
                        ejecutarValidacionPropuestaCP(numRuc, ConstantesFormulario.PERIODO, ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString(), String.valueOf(77), "03", archivo, numTicket_validar);
                    }
                } catch (Exception e) {
                    LOGGER.error(Utilitarios.getStackTraceFromException(e));
                }
            } else {
                LOGGER.info("<<<<< CULMINA VERIFICAR TICKET >>>>> Se encontraron errores, vuelva a intentar o solicite otro ticket");
                Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Se encontraron errores, vuelva a intentar o solicite otro ticket.");
            }
        });
    }

    private void configurarLoadingInicial() {
        ControladorCargandoCancelarRCE controladorLoadingCancelar = controllers.getControladorLoadingCancelarRCE();
        controladorLoadingCancelar.setLblMensaje("Cargando..");
        controladorLoadingCancelar.isVisiblePorcentaje(true);
        controladorLoadingCancelar.setLblPorcentaje("  ");
    }

    private void mostrarEstadoProceso(ProcMasivoRCE procMasivo) {
        if (procMasivo != null && procMasivo.getCod_esta_proceso() != null) {
            try {
                // A non-numeric state code throws here. It is logged at info level and the
                // progress label is left as it was.
                Integer codEstado = Integer.parseInt(procMasivo.getCod_esta_proceso());
                String estado = obtenerEstadoProceso(codEstado);
                controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
                controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje(estado);
            } catch (Exception e) {
                LOGGER.info("Error en mostrar avance: " + e);
            }
        } else {

            controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
            // With no process or no state, a fixed progress text is shown.
            controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje("Migrando: 2 de 6 (20 %)");
        }
    }

    private String obtenerEstadoProceso(Integer codEstado) {
        if (codEstado == null) {
            return "";
        }
        // Bands by state code: up to 6 is requesting, 7 to 8 is downloading, 9 to 10 is migrating,
        // and above 10 gives "". For example, code 8 returns "Descargando: 3 de 6 (30 %)".
        if (codEstado <= 6) {
            return "Solicitando: 2 de 6 (20 %)";
        } else if (codEstado <= 8) {
            return "Descargando: 3 de 6 (30 %)";
        } else if (codEstado <= 10) {
            return "Migrando: 5 de 6 (60 %)";
        }
        return "";
    }



    public void actualizarTextFase()  {
        // The fields are assigned before the lookup, so they stay set even if the phase query
        // throws. Any exception is only printed.
        this.numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
        this.periodo = ConstantesFormulario.PERIODO;
        this.codLibro = "080000";
        try {
            String codeFase = generalFacade.obtenerFaseActivaPortal(this.numRuc, this.periodo, this.codLibro);
            // The parsed phase is not kept; only an exception from of() reaches the catch.
            FaseComprasEnum.of(codeFase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private String solicitarPersonalizado(boolean isCompleto) throws Exception{
        LOGGER.info("<<INICIA SOLICITUD DE PERSONALIZADO>>");
        String codFase = obtenerFaseActiva();
        // 111 is also one of the process codes that esProcesoValido accepts for polling.
        Integer codProceso = 111;
        Ticket ticket = solicitarArchivoPersonalizado( isCompleto, codProceso, codFase);
        procesarDescarga(ticket.getNumTicket(), codProceso, codFase);
        LOGGER.info("<<FIN SOLICITUD DE PERSONALIZADO>>");
        return ticket.getNumTicket();
    }

    private void procesarDescarga(String numTicket, Integer codProceso, String codFase) throws Exception{
        descargaMasivo(numTicket, String.valueOf(codProceso), codFase);
    }

    private void descargaMasivo(String ticketProceso, String codProceso, String codFase)  {
        LOGGER.info("Registrado el proceso de Migrado datos...");
        Map<String, Object> parametrosDescarga = construirParametrosDescarga(ticketProceso, codProceso, codFase);
        ResponseData response = ClienteRestLocal.getInstance().descargaPersonalizadoTotal(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), parametrosDescarga);
        manejarRespuestaDescarga(response);
    }

    private Map<String, Object> construirParametrosDescarga(String numTicket, String codProceso, String codFase) {
        UsuarioBean usuario = Utilitario.obtenerUsuarioBean();
        Map<String, Object> parametros = new HashMap<>();
        parametros.put("numTicket", numTicket);
        parametros.put("usuario", usuario.getLogin());
        parametros.put("razonSocial", usuario.getNombreCompleto());
        parametros.put("rutaApp", IntegradorDesktopApp.pathApp);
        parametros.put("usuarioSol", usuario.getUsuarioSOL());
        parametros.put("codFase", codFase);
        parametros.put("codProceso", codProceso);
        return parametros;
    }

    private void manejarRespuestaDescarga(ResponseData response) {
        // Only 503 and 404 show an alert. Other failure codes just close the loading indicator,
        // and the method returns normally either way.
        if (!response.isStatus()) {
            Platform.runLater(() -> {
                if (response.getCode() == 503) {
                    LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL>>>>>>");
                    Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Servicio Local no activado");
                } else if (response.getCode() == 404) {
                    LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL - Not Found>>>>>>");
                    Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "HTTP 404 Not Found");
                }
                controllers.getControladorOpcionCompra().cierraLoading();
            });
        } else {
            LOGGER.info("<<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>");
        }
    }

    private Ticket solicitarArchivoPersonalizado( boolean isCompleto, Integer codProceso, String codFase) {
        try {
            SolicitarPersonalizadoRequest request = construirSolicitudPersonalizada(isCompleto, codProceso, codFase);
            // An empty sync date means a complete download, "C". A date means a delta from that
            // date, "D".
            String tipoDescarga = request.getFechaSincronizacion().isEmpty() ? "C" : "D";
            Ticket ticket = archivoPersonalizadoFacade.solicitarPersonalizado(request, tipoDescarga);
            LOGGER.info("<<FINALIZA SOLICITADESCARGA>>: "+ticket.getNumTicket());
            return ticket;
        }catch (Exception e){
            // Error code 42208 is recorded only when it is the first error in the list. Every
            // exception ends with a null return rather than a rethrow.
            if(e instanceof ExceptionSIRE){
                ExceptionSIRE exceptionSIRE = (ExceptionSIRE) e;
                List<Errors> errores =  exceptionSIRE.getErrors();
                Errors error = (errores != null && !errores.isEmpty())? errores.get(0): null;
                if(error != null && error.getCod() == 42208){
                    this.mensaje42208 = error.getMsg();
                }
            }
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }
        return null;
    }

    private SolicitarPersonalizadoRequest construirSolicitudPersonalizada( boolean isCompleto, Integer codProceso, String codFase) throws Exception{
        return SolicitarPersonalizadoRequest.builder()
                .numRuc(this.numRuc)
                .perPeriodoTributario(ConstantesFormulario.PERIODO)
                .codTipoCDP("")
                .codOrigenEnvio(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString())
                .codTipoCorrelativo("03")
                .codProceso(String.valueOf(codProceso))
                .numFragmento("0")
                .fechaSincronizacion(evaluarFechaSincronizacion(isCompleto, codProceso, codFase))
                .codFase(codFase)
                .build();
    }

    private String evaluarFechaSincronizacion(boolean isCompleto, Integer codProceso, String codFase) throws Exception{
        // A complete request always sends an empty date. An incremental request without a prior
        // migrated ticket also sends "", so it becomes a complete download too.
        if(isCompleto) return "";
        String ultimoTicketMigrado = archivoPersonalizadoFacade.obtenerUltimoTicketMigrado(codProceso.toString() );
        if( ultimoTicketMigrado != null && !ultimoTicketMigrado.isEmpty()){
            // Assumes a stored record exists for the last migrated ticket; a null result would
            // throw here.
            PersonTicketRCE personTicket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket( ultimoTicketMigrado, codProceso, 0);
            return personTicket.getFec_delta_base();
        }
        return "";
    }

    private String obtenerFaseActiva() throws Exception{
        // Reads the RUC from IntegradorDesktopApp.numRuc, while other lookups use the field set in
        // actualizarTextFase.
        return generalFacade.obtenerFaseActivaPortal(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, "080000");
    }

}
