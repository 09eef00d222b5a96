/*
 * Drives a modal panel that shows a bundle text, runs a caller-supplied request task and shows the
 * text it returns. A caller first supplies the task with setEventoSolicitar and can reset the
 * panel with activarControles, which also fills the bundle text's placeholder from a map value.
 * The request button then runs the task, waits for it and, on success, fills txtTicket, shows its
 * row and disables both the button and a menu on the main controller. mostrarMensaje and cerrar
 * open a message dialog or close this window through ControllerFactory and OpenModal.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.IconoMensaje;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.Controlador;

public class ControladorSeccionNovedades extends Controlador {

    private final static Logger LOGGER = Logger.getLogger(ControladorSeleccionEntorno.class);
    private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
    /**
     * Task run by the request button; while it is null, pressing the button does nothing.
     */
    Callable<String> eventoSolicitar;
    @FXML
    private Label lblCerrar, lblMensajeIni;
    @FXML
    private TextField txtTicket;
    @FXML
    private Button btnSalir, btnSolicitarPropuesta;
    @FXML
    private HBox hboxTicket;
    /**
     * Holds the last map passed to activarControles; starts as an empty map.
     */
    private Map<String, String> queryString = new HashMap<>();
    private FXMLArchivo<ControladorMensaje> fxmlDialogoMensaje;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Loaded once per initialize and reused by every mostrarMensaje call, so each call
        // replaces the previous message and callback on the same dialog.
        fxmlDialogoMensaje = ControllerFactory.instance.getBeanFXML(ControladorMensaje.class);
        lblCerrar.setOnMouseClicked(event -> OpenModal.closeStage(event));
        txtTicket.setText("");
        hboxTicket.setVisible(false);
        // The text is set here without String.format, so any placeholder it holds stays unfilled
        // until activarControles runs.
        lblMensajeIni.setText(funcionesAuxilares.getTextoBundle("TEXTO_NOVEDADES_PROPUESTA_MODIF_1"));
    }

    public void activarControles(Map<String, String> queryString) {
        try {
            hboxTicket.setVisible(false);
            btnSolicitarPropuesta.setDisable(false);
            // The value under "fecUltimoTicket" fills the bundle text's placeholder; if the key is
            // absent, String.format prints null in its place.
            lblMensajeIni.setText(String.format(funcionesAuxilares.getTextoBundle("TEXTO_NOVEDADES_PROPUESTA_MODIF_1"), queryString.get("fecUltimoTicket")));
            // Assigned last, so if any earlier step throws, the previous map is kept and the error
            // is only logged.
            this.queryString = queryString;
        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }
    }

    /**
     * The third argument to setMensaje is always null here; evento may be null, in which case
     * closing the dialog only returns.
     */
    public void mostrarMensaje(String mensaje, String titulo, IconoMensaje icono, Callable evento) {
        fxmlDialogoMensaje.getController().setMensaje(mensaje, icono, null, titulo);
        // The wrapper runs evento and logs any exception it throws, so the dialog's callback
        // always completes normally and returns null.
        fxmlDialogoMensaje.getController().setEventos(() -> {
            try {
                if (evento != null) {
                    evento.call();
                }
            } catch (Exception e) {
                LOGGER.error(Utilitarios.getStackTraceFromException(e));
            }
            return null;
        });
        // The dialog opens over the parent node of btnSalir, so the button must already be in a
        // scene.
        OpenModal.open(btnSalir.getParent(), fxmlDialogoMensaje.getScene());
    }

    @FXML
    public void cerrar() {
        // Queued on the FX thread: the main controller closes its modal first, then this window is
        // closed; a failure while closing is only logged.
        Platform.runLater(() -> {
            ControllerFactory.getControladorPrincipal().cerrarModal();
            try {
                Stage escena = (Stage) btnSalir.getScene().getWindow();
                escena.close();
            } catch (Exception e) {
                LOGGER.error(Utilitarios.getStackTraceFromException(e));
            }
        });
    }

    @FXML
    public void solicitarTicketPesonalizadoPropuesta() {
        try {
            if (eventoSolicitar != null) {
                // A new single-thread pool is created on each press.
                ExecutorService servicio = Executors.newFixedThreadPool(1);
                Future<String> resultado = servicio.submit(eventoSolicitar);
                // get() blocks the calling thread until the task finishes; if the task throws, an
                // ExecutionException is raised here, it is logged below and the controls stay
                // unchanged.
                System.out.println("culmino " + resultado.get());
                // After a successful get() the future is always done, so this branch runs whenever
                // get() returned.
                if (resultado.isDone()) {
                    // A second get() returns the same stored result; the task does not run again.
                    txtTicket.setText(resultado.get());
                    hboxTicket.setVisible(true);
                    btnSolicitarPropuesta.setDisable(true);
                    // The request button and the main controller's menu are disabled together, so
                    // the task cannot be started again from either.
                    ControllerFactory.getControladorPrincipal().desactivarMenuNovedades(true);
                }

            }
        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }
    }

    /**
     * Must be called before the request button is pressed.
     */
    public void setEventoSolicitar(Callable<String> eventoSolicitar) {
        this.eventoSolicitar = eventoSolicitar;
    }

}
