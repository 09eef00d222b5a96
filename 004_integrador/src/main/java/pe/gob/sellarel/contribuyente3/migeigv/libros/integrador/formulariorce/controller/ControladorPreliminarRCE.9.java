package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;

import org.apache.log4j.Logger;
import org.controlsfx.control.CheckComboBox;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controller for the preliminary purchases register view. It handles paging and filtering, and its
 * validate flow compares the portal and desktop phases, may request a new download, checks the
 * resulting ticket, and then submits the validation.
 */
public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {

    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRCE.class);
    private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
    private PreliminarRCEFacade preliminarRCEFacade = PreliminarRCEFacade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private GeneralService generalService = new GeneralServiceImpl();
    private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();
    private String periodo;
    private String numRuc;
    private String numTicket_validar;
    private String mensaje42208 = "";

    private static File archivo = null;

    @FXML
    private ComboBox<ComboItem> cbCantidadMostrarRegistro;

    private CheckComboBox<ComboItem> cboInconsistencia;

    @FXML
    private Button btnBuscar;
    @FXML
    private Button btnLimpiar;
    @FXML
    private Button btnEditar;
    @FXML
    private Button btnEliminar;
    @FXML
    private Button btnValidar;


    List<PreliminarRCEProperty> listaCheck = new ArrayList<PreliminarRCEProperty>();
    private OpenModal openM = new OpenModal();

    private int ROWS_PER_PAGINA = 10;

    private BusquedaRCERequest filtro;

    /**
     * The controller is initialised with isVistaND before the modal scene is opened.
     */
    private void irModalPreliminarEliminar(Event e, boolean isVistaND) {
        FXMLArchivo<ControladorSeleccionarPreliminarEliminar> fxml
                = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorSeleccionarPreliminarEliminar.class, RutasFormulario.PATH_ELIMINAR_PRELIMINAR);
        fxml.getController().iniciarPreliminarEliminar(isVistaND);
        OpenModal.open(e, fxml.getScene());
    }

    /**
     * Empties the table by sending an empty response through the same mapping and paging path used
     * for searches, leaving page 0 with a total of 0. Only ExceptionSIRE is swallowed, and its
     * code is logged.
     */
    public void limpiarPreliminar() throws Exception {
        try {
            ListaPreliminarResponse response = ListaPreliminarResponse.builder()
                    .comprobantesLibrosCompras(new ArrayList<>())
                    .build();
            List<PreliminarRCEProperty> lista = dataPreliminarRCE(response);
            initPaginator(0, lista.size());
            filtroTablaPreliminarRCE(lista);
        } catch (ExceptionSIRE e) {
            LOGGER.error(e.getCod());
        }
    }


    /**
     * Loads one page from the server. Checked rows and the edit and delete buttons are reset first
     * because selections do not carry across pages. Page size is re-read from the combo on every
     * call, so filtro and a numeric selected value must be present. The paginator uses the
     * server's total, not the size of this page. Errors are logged and rethrown.
     */
    private void mostrarRegistros(int page) throws Exception {
        try {
            listaCheck.clear();
            btnEditar.setDisable(true);
            btnEliminar.setDisable(true);

            filtro.setPage(page);
            ROWS_PER_PAGINA = Integer.parseInt(cbCantidadMostrarRegistro.getSelectionModel().getSelectedItem().getValor());

            filtro.setPerPage(ROWS_PER_PAGINA);
            ListaPreliminarResponse response = preliminarRCEFacade.busquedaCP(filtro);
            List<PreliminarRCEProperty> lista = dataPreliminarRCE(response);


            initPaginator(page, response.getPaginacion().getTotalRegistros());
            filtroTablaPreliminarRCE(lista);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }


    /**
     * Joins the checked inconsistency values with token. For example, checked A and B with ","
     * give "A,B", and nothing checked gives "".
     */
    private String obtenerInconsistenciasSeparadasPor(String token) {
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < cboInconsistencia.getCheckModel().getCheckedItems().size(); i++) {
            if (i == 0) {
                stb.append(cboInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            } else {
                stb.append(token + cboInconsistencia.getCheckModel().getCheckedItems().get(i).getValor());
            }
        }
        String inconsistencias = stb.toString();
        return inconsistencias;
    }

    /**
     * Handler for the validate button. It stops silently when either the portal or the desktop
     * phase is null, and also when the totals come back null or empty. Any exception is logged and
     * never reaches the caller.
     */
    public void validarPreliminar() {
        try {
                LOGGER.info("<<BOTON VALIDAR - PRELIMINAR CP -> INICIA SOLICITUD DE PERSONALIZADO>>");
                String codFasePortal = obtenerFaseActiva();
                if (codFasePortal == null) {
                    LOGGER.info("Fase portal nula o devuelta de microservicio con valor nulo");
                    return;
                }

                Integer codProcesoUnico = 111;

                Integer codFaseDesktop = generalFacade.obtenerFaseActivaDesktop(
                        IntegradorDesktopApp.numRuc,
                        ConstantesFormulario.PERIODO
                );

                if (codFaseDesktop == null) {
                    LOGGER.info("Fase desktop nula o devuelta de microservicio con valor nulo");
                    return;
                }

                LOGGER.info("<<BOTON VALIDAR - PRELIMINAR CP -> SOLICITAR PERSONALIZADO>>");
                // 1. Parámetros iniciales
                Map<String, String> params = new HashMap<>();
                params.put("tipoDesPer", "D");
                params.put("FEC_DELTA_BASE", evaluarFechaSincronizacion(
                        false, codProcesoUnico, String.valueOf(codFaseDesktop)));

                // 2. Determinar códigos de descarga
                String codDescargas = String.join(",", evaluaMatrizDescarga(
                        Integer.parseInt(codFasePortal), codFaseDesktop));
                params.put("codDescargas", codDescargas);

                // 3. Consultar totales
                Map<String, Object> totales = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .obtenerTotales(
                                ConstantesFormulario.PERIODO,
                                codDescargas,
                                params.get("FEC_DELTA_BASE"),
                                "080000"
                        );

                if (totales == null || totales.isEmpty()) {
                    LOGGER.warn("Totales nulos o vacíos devueltos del microservicio");
                    return;
                }

                // Procesar totales
                int totProp_totInc = 0;
                int totOtro_NoDomi = 0;
                for (Map.Entry<String, Object> entry : totales.entrySet()) {
                    if (entry.getValue() == null) continue;
                    try {
                        int valor = Integer.parseInt(entry.getValue().toString());
                        if (!"cantNodomiciliados".equals(entry.getKey())) {
                            totProp_totInc += valor;
                        } else {
                            totOtro_NoDomi += valor;
                        }
                    } catch (NumberFormatException e) {
                        LOGGER.warn("Valor no numérico en totales: " + entry.getValue());
                    }
                }

                // Lógica de alertas según fases
                if (Integer.parseInt(codFasePortal) <= 5 && codFaseDesktop <= 5) {
                    if (totProp_totInc == 0) {
                        Utilitario.mostrarMensajeAlerta(
                                btnLimpiar.getScene(),
                                "MENSAJE DE CONFIRMACIÓN",
                                null,
                                String.format("Estimado Contribuyente, su registro de compras se encuentra validado correctamente.", "")
                        );
                    } else if (totProp_totInc > 0) {
                        Boolean isAceptar = Utilitario.mensajeConfirmacion(
                                btnBuscar.getScene(),
                                "MENSAJE DE CONFIRMACIÓN",
                                null,
                                "Estimado Contribuyente, existen nuevos comprobantes y/o inconsistencias " +
                                        "en el portal SUNAT. Se actualizará su propuesta con la nueva información.",
                                "Aceptar", "Cancelar"
                        );

                        // A null answer from the dialog counts as Cancelar.
                        if (Boolean.TRUE.equals(isAceptar)) {
                            // Ejecutar descarga completa y esperar respuesta
                            AtomicBoolean resultadoSincronizacion = new AtomicBoolean(true);
                            
                            // Runs on the FX thread after a download request that did not throw.
                            // It stores the current correlative in numTicket_validar, which the
                            // ticket confirmation message and the validation call read. A null or
                            // empty correlative leaves the previous value in place.
                            Runnable mostrarAlertaFinal = () -> {
                            String numRuc = IntegradorDesktopApp.numRuc;
                            String perPeriodoTributario = ConstantesFormulario.PERIODO;
                            String codProceso = String.valueOf(78);
                            // File name built as RUC + "-VALIDARPREL-" + period + ".txt". For RUC
                            // R and period P this gives "R-VALIDARPREL-P.txt".
                            String archivo_validar = numRuc + "-VALIDARPREL-" + perPeriodoTributario + ".txt";
                            String numTicket = generalService.obtenerActualCorrelativo(archivo_validar, "01", 
                                                                Integer.parseInt(codProceso), "01", perPeriodoTributario);

                            if (numTicket == null || numTicket.isEmpty()) {
                                LOGGER.info("Número de ticket nulo o vacío");
                                return;
                            }
                            
                            numTicket_validar = numTicket;
                        };
                            
                            // join waits only for the posting thread described on
                            // onActionBtnDescargaCompleta. Whether the download failed is recorded
                            // later in resultadoSincronizacion, after this method may already have
                            // returned.
                            Thread hiloDescarga = onActionBtnDescargaCompleta(false, resultadoSincronizacion, mostrarAlertaFinal);
                            
                            try {
                                hiloDescarga.join();
                            } catch (InterruptedException e) {
                                // The interrupt flag is restored so callers higher up can still
                                // see the interruption, and the synchronisation is marked as
                                // failed.
                                Thread.currentThread().interrupt();
                                resultadoSincronizacion.set(false);
                            }
                        }

                    } else if (totOtro_NoDomi > 0) {
                        Utilitario.mostrarMensajeAlerta(
                                btnLimpiar.getScene(),
                                "MENSAJE DE CONFIRMACIÓN",
                                null,
                                String.format(
                                        "Estimado Contribuyente, su registro en el Portal se encuentra en la fase \"%s\", " +
                                                "se requiere actualizar su información con el Portal utilice el botón Sincronizar, " +
                                                "ubicado en la siguiente ruta \"Información de Gestión / Descarga de archivo " +
                                                "personalizado\".", ""
                                )
                        );
                    }
                } else {
                    // Portal phase codes 1 to 14 map to display names. Any other code leaves the
                    // phase blank in the message.
                    String mensaje = "";

                    if (codFasePortal.equals("1")) {
                        mensaje = "en Propuesta";
                    } else if (codFasePortal.equals("2")) {
                        mensaje = "en Propuesta con No Domiciliado (Preliminar)";
                    } else if (codFasePortal.equals("3")) {
                        mensaje = "en Preliminar (Reemplazo)";
                    } else if (codFasePortal.equals("4")) {
                        mensaje = "en Preliminar con no Domiciliado (Reemplazo)";
                    } else if (codFasePortal.equals("5")) {
                        mensaje = "en Generación de Registro (Preliminar Registrado)";
                    } else if (codFasePortal.equals("6")) {
                        mensaje = "Registro (Generado)";
                    } else if (codFasePortal.equals("7")) {
                        mensaje = "Ajuste posterior en generacion";
                    } else if (codFasePortal.equals("8")) {
                        mensaje = "Ajuste posterior en generacion con no Domiciliado";
                    } else if (codFasePortal.equals("9")) {
                        mensaje = "Registro de Ajustes Posteriores";
                    } else if (codFasePortal.equals("10")) {
                        mensaje = "Registro de Ajustes Posteriores con no Domiciliado";
                    } else if (codFasePortal.equals("11")) {
                        mensaje = "Ajustes posteriores de periodos anteriores en generacion";
                    } else if (codFasePortal.equals("12")) {
                        mensaje = "Ajustes posteriores de periodos anteriores en generacion con no Domiciliado";
                    } else if (codFasePortal.equals("13")) {
                        mensaje = "Registro de Ajustes Posteriores de periodos anteriores";
                    } else if (codFasePortal.equals("14")) {
                        mensaje = "Registro de Ajustes Posteriores de periodos anteriores con no Domiciliado";
                    }

                    Utilitario.mostrarMensajeAlerta(
                            btnLimpiar.getScene(),
                            "MENSAJE DE CONFIRMACIÓN",
                            null,
                            String.format(
                                    "Estimado Contribuyente, su registro en el Portal se encuentra en la fase \"%s\", " +
                                            "se requiere actualizar su información con el Portal utilice el botón Sincronizar, " +
                                            "ubicado en la siguiente ruta \"Información de Gestión / Descarga de archivo " +
                                            "personalizado\".", mensaje
                            )
                    );
                }
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
    }

    /**
     * Never throws. On error it returns the error text and stack trace instead of the facade's
     * value, so callers must tell the two apart by content.
     */
    public String ejecutarValidacionPreliminarCP(String numRuc,
                                                 String perPeriodoTributario,
                                                 String codOrigenEnvio,
                                                 String codProceso,
                                                 String codTipoCorrelativo,
                                                 File archivo,
                                                 String numTicket) {
        try {
            String valor_devuelto = preliminarRCEFacade.validar_PreliminarCP(numRuc,
                    perPeriodoTributario,
                    codOrigenEnvio,
                    codProceso,
                    codTipoCorrelativo,
                    archivo,
                    numTicket);

            return valor_devuelto;
        } catch (Exception e) {
            String errorMsg = "Error en ejecutarValidacionPreliminarCP: " + Util.getStackTraceFromException(e);
            LOGGER.error(errorMsg);
            return errorMsg;
        }
    }


    /**
     * Starts a worker thread and returns it so the caller can join it. The worker only shows the
     * loading overlay, refreshes the phase text and posts the rest with Platform.runLater, so join
     * returns before the download request or onFinish has run. The posted block then runs on the
     * FX thread.
     */
    private Thread onActionBtnDescargaCompleta(boolean isCompleto, AtomicBoolean resultado, Runnable onFinish) {
        Thread hilo = new Thread(() -> {
            LOGGER.info("<<INICIA BTN DESCARGA COMPLETA>>");
            controllers.getControladorOpcionCompra().muestraLoading();
            actualizarTextFase();

            Platform.runLater(() -> {
                try {
                    String numTicket = solicitarPersonalizado(isCompleto);

                    controllers.getControladorOpcionCompra().cierraLoading();

                    // Verification starts only when a ticket came back. onFinish still runs after
                    // a null ticket as long as nothing threw.
                    if (numTicket != null) {
                        verificarDescarga(numTicket);
                    }

                    // Ejecutar acción al finalizar
                    if (onFinish != null) {
                        onFinish.run();
                    }
                } catch (Exception e) {
                    controllers.getControladorOpcionCompra().cierraLoading();
                    LOGGER.error(Utilitarios.getStackTraceFromException(e));
                    // mensaje42208 takes precedence over the generic error text whenever it is
                    // non-empty. On any failure onFinish is skipped and the shared result flag is
                    // set to false.
                    if (!mensaje42208.isEmpty()) {
                        Utilitario.mostrarMensajeAlerta(btnValidar.getScene(),
                                "MENSAJE DE ALERTA", null, mensaje42208);
                    } else {
                        Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR",
                                null, "Ocurrió un error al solicitar la descarga");
                    }
                    resultado.set(false);
                }
            });
        });
        hilo.start();
        return hilo;
    }

    /**
     * Fills a six-slot array, defaulting to "", from the relation between the two phases. Equal
     * phases 1-2 give slot 0 "D", and equal phases 3-4 give slots 0-1 "D","D". Desktop behind the
     * portal at 1-2, or ahead of it at 3-4, gives "D","C". Every other combination leaves all
     * slots empty.
     */
    private String[] evaluaMatrizDescarga(Integer codFasePortal, Integer codFaseDesktop) throws Exception {

        String[] tipos = new String[]{"", "", "", "", "", ""};

        if (codFaseDesktop == codFasePortal) {
			/*
			 * CP/CC: DESCARGA DES 1-2 = Propuesta CP/CC: DESCARGA DES 3-4 = Preliminar
			 */
            if (codFaseDesktop == 1 || codFaseDesktop == 2) {
                tipos[0] = "D";
            }
            if (codFaseDesktop == 3 || codFaseDesktop == 4) { // PRELIMINAR
                tipos[0] = "D";
                tipos[1] = "D";
            }
        } else if (codFaseDesktop < codFasePortal) {

            if (codFaseDesktop == 1 || codFaseDesktop == 2) {
                tipos[0] = "D";
                tipos[1] = "C";
            }
        } else if (codFaseDesktop > codFasePortal) {
            if (codFaseDesktop == 3 || codFaseDesktop == 4) { // PRELIMINAR
                tipos[0] = "D";
                tipos[1] = "C";
            }
        }

        return tipos;

    }

    /**
     * Runs the verification as a cancellable Task. The cancel overlay is closed on both success
     * and failure.
     */
    private void verificarDescarga(String ticketProceso) {
        // Configurar y mostrar loading
        controllers.getControladorOpcionCompra().muestraLoadingCancelar(new Task<Void>() {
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

    /**
     * Runs inside the Task's call(), off the FX thread. A missing ticket is looked up first. An
     * empty ticket, or no local process record, ends verification without a message. When the
     * process is judged valid, the ticket may be replaced by the one verificarProcesoEnEjecucion
     * returns.
     */
    private void iniciaVerificadorMigrar(String ticketProceso) {

        configurarLoadingInicial();

        try {
            // Obtener ticket si no viene proporcionado
            if (ticketProceso == null || ticketProceso.isEmpty()) {
                ticketProceso = propuestaFacade.validarProcesoEnEjecucion(numRuc, "080000");
            }

            if (ticketProceso.isEmpty()) {
                return;
            }

            // Obtener estado del proceso local
            ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo, ticketProceso);

            if (procMasivo == null) {
                return;
            }

            // Evaluar si el proceso es válido
            if (esProcesoValido(procMasivo)) {
                ticketProceso = verificarProcesoEnEjecucion(ticketProceso, procMasivo);
            }

            manejarResultadoVerificacion(ticketProceso);

        } catch (Exception e) {
            controllers.getControladorOpcionCompra().cierraLoadingCancelar();
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null, "Ocurrió un error interno.");
        }
    }

    /**
     * The local state is read again here because the verification step may have changed it or the
     * ticket. The dialogs run on the FX thread, and only state "10" leads to the confirmation and
     * the validation call.
     */
    private void manejarResultadoVerificacion(String ticketProceso) throws Exception {
        if (ticketProceso.isEmpty()) {
            return;
        }

        ProcMasivoRCE procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo, ticketProceso);

        LOGGER.info("<<<<< ESTADO >>>>> " + procMasivo.getCod_esta_proceso());

        Platform.runLater(() -> {
            if ("10".equalsIgnoreCase(procMasivo.getCod_esta_proceso())) {
                try {
                    Boolean isAceptar = Utilitario.mensajeConfirmacion_BotonValidar(btnValidar.getScene(),
                            "MENSAJE DE CONFIRMACIÓN", null, String.
                                    format("Estimado Contribuyente, se generó el número de ticket %s " +
                                            "de Validación de Propuesta. El estado del proceso podrá visualizarlo en la " +
                                            "opción \"Información de Gestión -> Consultas y Descargas -> Estado de " +
                                            "envio de Ticket\".", numTicket_validar), "Aceptar", "");

                    if (isAceptar) {
                        ejecutarValidacionPreliminarCP(
                                numRuc,
                                ConstantesFormulario.PERIODO,
                                ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString(),
                                String.valueOf(78),
                                "03",
                                archivo,
                                numTicket_validar
                        );

                    }
                } catch (Exception e) {
                    LOGGER.error(Utilitarios.getStackTraceFromException(e));
                }
            } else {
                LOGGER.info("<<<<< CULMINA VERIFICAR TICKET >>>>> Se encontraron errores, vuelva a intentar o solicite otro ticket");
                Utilitario.mostrarMensajeAlerta(btnValidar.getScene(), "ERROR", null,
                        "Se encontraron errores, vuelva a intentar o solicite otro ticket.");
            }
        });
    }
}
