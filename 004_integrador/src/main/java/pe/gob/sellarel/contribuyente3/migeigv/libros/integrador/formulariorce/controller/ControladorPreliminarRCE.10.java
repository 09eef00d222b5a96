package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.input.MouseEvent;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.FaseComprasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

/**
 * Controller of the preliminary RCE view: loading and download of the
 * personalized preliminary file, the related server responses, and the
 * event handlers and column value providers of the preliminary table.
 */
public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRCE.class);

    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    private PropuestaFacade propuestaFacade = PropuestaFacade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();

    private String periodo;
    private String numRuc;
    private String codLibro;
    /**
     * This stays "" until a 42208 error is seen, and nothing in this class clears it afterwards.
     */
    private String mensaje42208 = "";

    @FXML
    private Button btnValidar;
    private OpenModal openM = new OpenModal();
    private String codFase = "";

    /**
     * The percentage area is made visible with blank text, so it is ready before any progress
     * label arrives.
     */
    private void configurarLoadingInicial() {
        ControladorCargandoCancelarRCE loading = controllers.getControladorLoadingCancelarRCE();
        loading.setLblMensaje("Cargando..");
        loading.isVisiblePorcentaje(true);
        loading.setLblPorcentaje("  ");
    }

    /**
     * Both codes must match exactly as strings, so state "5" is rejected while "05" is accepted.
     * Process 111 with state "05" passes, and any state outside the set fails even for an allowed
     * process.
     */
    private boolean esProcesoValido(ProcMasivoRCE procMasivo) {
        Set<String> procesosPermitidos = new HashSet<>(Arrays.asList("80", "81", "82", "83", "84", "111"));
        Set<String> estadosPermitidos = new HashSet<>(Arrays.asList("01", "02", "05", "06", "07", "08", "09"));

        String codProceso = procMasivo.getCod_proceso().toString();
        String codEstado = procMasivo.getCod_esta_proceso();

        return procesosPermitidos.contains(codProceso) && estadosPermitidos.contains(codEstado);
    }

    // Polls once per second while a process is running; returns the last ticket seen
    private String verificarProcesoEnEjecucion(String ticketProceso, ProcMasivoRCE procMasivo) throws Exception {
        String ticketFinal = "";

        // The loop has no attempt limit. It ends only when no running-process ticket comes back
        // for library "080000", or when a call throws.
        while (true) {
            mostrarEstadoProceso(procMasivo);

            ticketProceso = propuestaFacade.validarProcesoEnEjecucion(numRuc, "080000");

            if (ticketProceso.isEmpty()) {
                return ticketFinal;
            }

            // This keeps the last non-empty ticket, so the caller still gets it after the process
            // finishes. If nothing was running on the first check, the method returns "".
            ticketFinal = ticketProceso;
            Thread.sleep(1000);
            // The label on the next pass comes from the local state of the ticket just polled. The
            // first pass shows the state that was passed in.
            procMasivo = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(numRuc, periodo, ticketProceso);
        }
    }

    private void mostrarEstadoProceso(ProcMasivoRCE procMasivo) {
        // A missing process or state falls back to a fixed "Migrando" label rather than a blank
        // one.
        if (procMasivo == null || procMasivo.getCod_esta_proceso() == null) {
            controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
            controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje("Migrando: 2 de 6 (20 %)");
            return;
        }
        try {
            // A non-numeric state throws here. The exception is only logged, so the label keeps
            // its previous text.
            Integer codEstado = Integer.parseInt(procMasivo.getCod_esta_proceso());
            String estado = obtenerEstadoProceso(codEstado);
            controllers.getControladorLoadingCancelarRCE().setLblMensaje("");
            controllers.getControladorLoadingCancelarRCE().iniciarPorcentaje(estado);
        } catch (Exception e) {
            LOGGER.info("Error en mostrar avance: " + e);
        }
    }

    private String obtenerEstadoProceso(Integer estado) {
        if (estado == null) {
            return "";
        }
        // Thresholds on the numeric state: up to 6 is step 2, 7–8 is step 3, 9–10 is step 5, and
        // anything above 10 gives "". For example, state "08" parses to 8 and shows "Descargando:
        // 3 de 6 (30 %)".
        if (estado <= 6) {
            return "Solicitando: 2 de 6 (20 %)";
        } else if (estado <= 8) {
            return "Descargando: 3 de 6 (30 %)";
        } else if (estado <= 10) {
            return "Migrando: 5 de 6 (60 %)";
        }
        return "";
    }

    public void actualizarTextFase() {
        // numRuc, periodo and codLibro are assigned only here in this class. The polling and
        // request-building methods read them, so this has to run first.
        numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
        periodo = ConstantesFormulario.PERIODO;
        codLibro = "080000";

        // Any failure while reading the active phase is printed and ignored, and the fields above
        // stay set.
        try {
            String codFase = generalFacade.obtenerFaseActivaPortal(numRuc, periodo, codLibro);
            FaseComprasEnum.of(codFase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String solicitarPersonalizado(boolean isCompleto) throws Exception {
        LOGGER.info("<<INICIA SOLICITUD DE PERSONALIZADO>>");

        String codFase = obtenerFaseActiva();
        // The personalized request always uses process 111, which is also in the set accepted by
        // esProcesoValido.
        Integer codProceso = 111;

        Ticket ticket = solicitarArchivoPersonalizado(isCompleto, codProceso, codFase);
        procesarDescarga(ticket.getNumTicket(), codProceso, codFase);

        LOGGER.info("<<FIN SOLICITUD DE PERSONALIZADO>>");

        return ticket.getNumTicket();
    }

    private void procesarDescarga(String numTicket, Integer codProceso, String codFase) throws Exception {
        descargaMasivo(numTicket, String.valueOf(codProceso), codFase);
    }

    private void descargaMasivo(String numTicket, String codProceso, String codFase) {
        LOGGER.info("Registrado el proceso de Migrado datos...");
        Map<String, Object> params = construirParametrosDescarga(numTicket, codProceso, codFase);
        // The RUC and period are read again from the user bean and Utilitario, not from the
        // fields. Library "080000" is fixed.
        ResponseData response = ClienteRestLocal.getInstance().descargaPersonalizadoPreliminar_botonValidar(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), params);
        manejarRespuestaDescarga(response);
    }

    /**
     * All values travel as objects in one map. codProceso is already a string here, as converted
     * by procesarDescarga.
     */
    private Map<String, Object> construirParametrosDescarga(String numTicket, String codProceso, String codFase) {
        UsuarioBean usuario = Utilitario.obtenerUsuarioBean();
        Map<String, Object> params = new HashMap<>();
        params.put("numTicket", numTicket);
        params.put("usuario", usuario.getLogin());
        params.put("razonSocial", usuario.getNombreCompleto());
        params.put("rutaApp", IntegradorDesktopApp.pathApp);
        params.put("usuarioSol", usuario.getUsuarioSOL());
        params.put("codFase", codFase);
        params.put("codProceso", codProceso);
        return params;
    }

    private void manejarRespuestaDescarga(ResponseData response) {
        if (!response.isStatus()) {
            // The alerts and the loading close touch the scene, so they are queued on the FX
            // application thread.
            Platform.runLater(() -> {
                // Only 503 and 404 show an alert. Any other failure code just closes the loading
                // view.
                if (response.getCode() == 503) {
                    LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL>>>>>>");
                    Utilitario.mostrarMensajeAlerta(
                            btnValidar.getScene(),
                            "ERROR",
                            null,
                            "Servicio Local no activado"
                    );
                } else if (response.getCode() == 404) {
                    LOGGER.info("<<<<<<NO HAY SERVICIO LOCAL - Not Found>>>>>>");
                    Utilitario.mostrarMensajeAlerta(
                            btnValidar.getScene(),
                            "ERROR",
                            null,
                            "HTTP 404 Not Found"
                    );
                }
                controllers.getControladorOpcionCompra().cierraLoading();
            });
        } else {
            LOGGER.info("<<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>");
        }
    }

    private Ticket solicitarArchivoPersonalizado(boolean isCompleto, Integer codProceso, String codFase) {
        try {
            SolicitarPersonalizadoRequest request = construirSolicitudPersonalizada(isCompleto, codProceso, codFase);
            // An empty synchronisation date means "C". That happens for a complete request, when
            // there is no previous migrated ticket, or when that ticket's delta base date is
            // empty. Any other date means "D".
            String tipoDescarga = request.getFechaSincronizacion().isEmpty() ? "C" : "D";
            Ticket ticket = archivoPersonalizadoFacade.solicitarPersonalizado(request, tipoDescarga);
            LOGGER.info("<<FINALIZA SOLICITADESCARGA>>: " + ticket.getNumTicket());
            return ticket;
        } catch (Exception e) {
            // Only the first error of an ExceptionSIRE is inspected. A code 42208 keeps its
            // message in mensaje42208, and every failure makes this method return null.
            if (e instanceof ExceptionSIRE) {
                ExceptionSIRE exceptionSIRE = (ExceptionSIRE) e;
                List<Errors> errores = exceptionSIRE.getErrors();
                if (errores != null && !errores.isEmpty()) {
                    Errors error = errores.get(0);
                    if (error != null && error.getCod() == 42208) {
                        mensaje42208 = error.getMsg();
                    }
                }
            }
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return null;
        }
    }

    private SolicitarPersonalizadoRequest construirSolicitudPersonalizada(boolean isCompleto,
            Integer codProceso, String codFase) throws Exception {
        // Type of CDP is sent empty, correlative type is "03" and fragment is "0" for every
        // personalized request.
        return SolicitarPersonalizadoRequest.builder()
                .numRuc(numRuc)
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

    private String evaluarFechaSincronizacion(boolean isCompleto, Integer codProceso, String codFase) throws Exception {
        // A complete request skips the ticket lookup. Otherwise the delta base date of the last
        // migrated ticket for this process becomes the synchronisation point.
        if (isCompleto) {
            return "";
        }
        String ultimoTicketMigrado = archivoPersonalizadoFacade.obtenerUltimoTicketMigrado(codProceso.toString());
        if (ultimoTicketMigrado != null && !ultimoTicketMigrado.isEmpty()) {
            PersonTicketRCE personTicket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket(ultimoTicketMigrado, codProceso, 0);
            return personTicket.getFec_delta_base();
        }
        return "";
    }

    private String obtenerFaseActiva() throws Exception {
        return generalFacade.obtenerFaseActivaPortal(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, "080000");
    }

    /**
     * Any change of the combo selection reloads the records from position 0. Errors are printed
     * and the current view is left as it was.
     */
    private void onComboItemChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            mostrarRegistros(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both click handlers open the same preview for the clicked row.
     */
    private void onComprobanteMouseClickA(ListaPreliminarResponse.ComprobantesLibrosCompras item, MouseEvent e) {
        openVistaPreviaComprobantePreliminar(e, item);
    }

    private void onComprobanteMouseClickB(ListaPreliminarResponse.ComprobantesLibrosCompras item, MouseEvent e) {
        openVistaPreviaComprobantePreliminar(e, item);
    }

    /**
     * The origin code is fixed at "3". The modal opens even if initialising its controller threw.
     */
    private void abrirListaInconsistencias(ListaPreliminarResponse.ComprobantesLibrosCompras item, ActionEvent e) {
        FXMLArchivo<ControladorVistaListaInconsistencias> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorVistaListaInconsistencias.class, RutasFormulario.PATH_CARGA_LISTAINCONSISTENCIA);
        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        String codTipoCDP = item.getCodTipoCDP();
        String numSerieCDP = item.getNumSerieCDP();
        String numCDP = item.getNumCDP();
        String codCar = item.getCodCar();
        String codOrigen = "3";

        try {
            fxml.getController().iniciarVistaListaInconsistencia(numRuc, perPeriodoTributario, codTipoCDP, numSerieCDP, numCDP, codCar, codOrigen);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        openM.open(e, fxml.getScene());
    }

    /**
     * Each value provider wraps the row's current value in a new property, so the cell shows a
     * snapshot and is not bound to the row. Table items must be PreliminarRCEProperty, or the cast
     * throws.
     */
    private static ObservableValue colCLU39Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU39());
    }

    private static ObservableValue colCLU38Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU38());
    }

    private static ObservableValue colCLU37Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU37());
    }

    private static ObservableValue colCLU36Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU36());
    }

    private static ObservableValue colCLU35Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU35());
    }

    private static ObservableValue colCLU34Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU34());
    }

    private static ObservableValue colCLU33Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU33());
    }

    private static ObservableValue colCLU32Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU32());
    }

    private static ObservableValue colCLU31Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU31());
    }

    private static ObservableValue colCLU30Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU30());
    }

    private static ObservableValue colCLU29Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU29());
    }

    private static ObservableValue colCLU28Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU28());
    }

    private static ObservableValue colCLU27Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU27());
    }

    private static ObservableValue colCLU26Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU26());
    }

    private static ObservableValue colCLU25Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU25());
    }

    private static ObservableValue colCLU24Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU24());
    }

    private static ObservableValue colCLU23Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU23());
    }

    private static ObservableValue colCLU22Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU22());
    }

    private static ObservableValue colCLU21Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU21());
    }

    private static ObservableValue colCLU20Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU20());
    }

    private static ObservableValue colCLU19Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU19());
    }

    private static ObservableValue colCLU18Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU18());
    }

    private static ObservableValue colCLU17Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU17());
    }

    private static ObservableValue colCLU16Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU16());
    }

    private static ObservableValue colCLU15Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU15());
    }

    private static ObservableValue colCLU14Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU14());
    }

}
