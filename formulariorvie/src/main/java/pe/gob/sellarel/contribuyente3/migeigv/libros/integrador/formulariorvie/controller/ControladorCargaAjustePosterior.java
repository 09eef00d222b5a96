/*
 * Lets the user pick a zip file for a later adjustment, checks it, and sends it as an import
 * through the facade. In initialize, the cancel, browse and upload buttons are wired up. Browsing
 * clears any earlier choice and runs examinarArchivo, which checks size, name length, name format
 * and extension, and only then stores the file and enables upload. Upload runs cargarArchivo,
 * which picks process 87 or 88 from tipoAjustePosterior. It checks the remote process states and
 * the expected correlative, then hands the import Task to the sales option controller's loading
 * overlay. The opener must set tipoAjustePosterior before browsing, since both name checking and
 * process choice read it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabAjustePosterioresFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabAjustePosterioresService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabAjustePosterioresServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * LOGGER is not declared here, so it comes from ControladorFormularioMIGE.
 */
public class ControladorCargaAjustePosterior extends ControladorFormularioMIGE {
    /**
     * Shared registry of controllers, used both to register this form and to reach the sales
     * option controller that owns the loading overlay.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
	/**
	 * Closes the window that holds the source of a given event; used on cancel and at the end of
	 * every upload attempt.
	 */
	OpenModal openM = new OpenModal();
    @FXML
    public TextField txtRutaArchivo;
    @FXML
    public Button btnCancelar;
    @FXML
    public Button btnCargarArchivo;
    @FXML
    public Button btnExaminar;
    @FXML
    public AnchorPane panel_principal;
    /**
     * Built once in initialize and reused on every browse, so it is null until initialize has run.
     */
    private FileChooser fileChooser;
    /**
     * 60 MB is 60 * 1024 * 1024 = 62914560 bytes. The alert text below quotes a different limit.
     */
    private static final int MAX_TAMANIO60MB_FILE = 62914560;
    /**
     * Serves only as the owner passed to showOpenDialog and is not shown by this class.
     */
    private Stage stage = new Stage();

    /**
     * The chosen file, set by examinarArchivo and cleared by limpiarData; cargarArchivo and the
     * import Task read it directly from this field.
     */
    private File file = null;

    /**
     * Expected to be "1" or "2"; it is reset to null on cancel and after an import, so the opener
     * must set it again before each use.
     */
    private String tipoAjustePosterior;

    /**
     * The facade performs the import and returns the ticket, while the service below looks up that
     * ticket's process state.
     */
    private TabAjustePosterioresFacade tabAjustePosterioresFacade = TabAjustePosterioresFacade.getInstance();

    private TabAjustePosterioresService tabAjustePosterioresService = new TabAjustePosterioresServiceImpl();

    public String getTipoAjustePosterior() {
        return tipoAjustePosterior;
    }

    public void setTipoAjustePosterior(String tipoAjustePosterior) {
        this.tipoAjustePosterior = tipoAjustePosterior;
    }

    /**
     * Called after the FXML fields are injected, so every button and the text field exist when
     * handlers are attached here.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance registers itself, so later instances of this form are never
        // reached through the dispatcher.
        if (controllers.getControladorCargaAjustePosterior() == null) {
            controllers.setControladorCargaAjustePosterior(this);
        }
        // Upload stays disabled until examinarArchivo accepts a file.
        btnCargarArchivo.setDisable(true);


        // The chooser offers only the zip filter from Utilitario and is handed "user.home" as the
        // place to start.
        fileChooser =
                Utilitario.configuraFileChooser(
                        "Importar archivo",
                        Arrays.asList(Utilitario.FILE_ZIP),
                        "user.home");

        // Cancel drops the chosen file and the adjustment type before closing, so reopening this
        // controller starts with nothing selected.
        btnCancelar.setOnAction(
                event -> {
                    limpiarData();
                    tipoAjustePosterior = null;
                    openM.closeStage(event);
                });

        btnExaminar.setOnAction(
                event -> {
                    // Clearing first means a cancelled or rejected choice leaves no stale file and
                    // keeps upload disabled.
                    limpiarData();
                    examinarArchivo();
                });
        // The handler passes the event on so that cargarArchivo can close this same window in its
        // finally block.
        btnCargarArchivo.setOnAction(
                event -> cargarArchivo(event)
        );
    }

    /**
     * Resets the three pieces of selection state together: no file, an empty path and a disabled
     * upload button. The import Task also calls it once the facade returns.
     */
    private void limpiarData() {
        file = null;
        txtRutaArchivo.setText("");
        btnCargarArchivo.setDisable(true);
    }

    /**
     * Checks that the server is ready for this adjustment, then starts the import for the chosen
     * file. Each failed check shows an alert without sending anything, and the window is closed in
     * every outcome.
     */
    private void cargarArchivo(ActionEvent event) {

        try {
            // The RUC comes from the logged-in user bean, and the period is a fixed form constant
            // rather than anything taken from the file.
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String codOrigenEnvio = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
            String codProceso = "87";
            // Type "1" maps to process 87 and type "2" to 88. Any other value keeps 87, and a null
            // type throws before this point.
            if (this.getTipoAjustePosterior().equals("1")) {
                codProceso = "87";
            } else if (this.getTipoAjustePosterior().equals("2")) {
                codProceso = "88";
            }
            // The same correlative type "1" is sent for both process codes.
            String codTipoCorrelativo = "1";
            // The dialog closes at the end (finally): an alert shown after closing it inside this
            // handler comes up blank, so the alerts below are owned by the open dialog.
            // This compares references, which works only because codProceso always holds one of
            // the literals assigned above.
            if (codProceso == "87") {
                // Both state queries send the same RUC, period, "140000" and process code; only
                // the endpoint differs.
                String codEstadoProc = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarEstadoProceso(numRuc, perPeriodoTributario, "140000", codProceso);
                String codEstadoProcAnt = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarEstadoProcesoAnteriores(numRuc, perPeriodoTributario, "140000", codProceso);
                LOGGER.info("<<Ajuste Posterior>> - codEstadoProc = " + codEstadoProc);
                LOGGER.info("<<Ajuste Posterior>> - codEstadoProcAnt = " + codEstadoProcAnt);
                // Both the current and the earlier process states must be "1" before the file is
                // accepted.
                if (codEstadoProc.equals("1") && codEstadoProcAnt.equals("1")) {
                    /*----Inicio Val correlativo-----*/
                    String correlativoArchivo = file.getName().substring(33, 35);
                    String correlativo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                            .consultarCorrelativo(numRuc, perPeriodoTributario, "140000", codProceso);
                    // The server may return one digit, so it is left-padded to match the file's
                    // two characters, for example "3" becomes "03".
                    correlativo = correlativo.length() == 1 ? "0" + correlativo : correlativo;
                    // The server's expected correlative must equal the two characters taken from
                    // the file name. For example, a file with "03" at those positions passes when
                    // the server answers "3", which is padded to "03".
                    if (correlativoArchivo.equals(correlativo)) {
                        // The import runs as a Task behind the loading overlay; UI updates from
                        // call() go through Platform.runLater.
                        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {

                            @Override
                            protected Void call() throws Exception {
                                // This local shadows the outer codProceso and fixes the value for
                                // this branch; the outer value cannot be used because it is
                                // reassigned.
                                String codProceso = "87";
                                // The import uses the file field as it stands when call() runs,
                                // and it does so before limpiarData clears it.
                                Ticket ticket = tabAjustePosterioresFacade.ajustePosterioresImport(numRuc, perPeriodoTributario, codOrigenEnvio,
                                        codProceso, codTipoCorrelativo, file);
                                // The selection is cleared once the facade has returned, before
                                // the ticket state is read.
                                limpiarData();
                                tipoAjustePosterior = null;
                                // The ticket number returned by the import is used to fetch the
                                // process state that decides which message appears.
                                String codEstado = tabAjustePosterioresService.obtenerCodigoEstadoProceso(ticket.getNumTicket());
                                LOGGER.info("<<procesoImportarAjustePosteriorActual>> - codEstado " + codEstado);
                                // Only state "04" counts as a successful send; any other code
                                // reports parametric inconsistencies.
                                if (codEstado.equals("04")) {
                                    // The ticket number is put into the confirmation text in place
                                    // of the {numeroTicket} placeholder.
                                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(
                                            btnCargarArchivo.getScene(),
                                            "MENSAJE DE CONFIRMACIÓN", null, "Se ha enviado correctamente el archivo. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", ticket.getNumTicket())));
                                } else {
                                    Platform.runLater(() ->Utilitario.mostrarMensajeAlerta(
                                            btnCargarArchivo.getScene(),
                                            "ALERTA", null, "Sr. Contribuyente, no se realizó el envío del ajuste posterior, el archivo contiene inconsistencias paramétricas."));
                                }
                                return null;
                            }

                            // JavaFX calls succeeded and failed on the application thread, so the
                            // overlay can be closed and the alert shown directly, without
                            // runLater.
                            @Override
                            protected void succeeded() {
                                controllers.getControladorOpcionVenta().cierraLoading();
                            }

                            @Override
                            protected void failed() {
                                controllers.getControladorOpcionVenta().cierraLoading();
                                // Errors thrown inside call(), including from the facade or the
                                // state lookup, reach the user here through the exception message.
                                Utilitario.mostrarMensajeAlerta(
                                        btnCargarArchivo.getScene(),
                                        "ERROR", null, getException().getMessage());
                            }
                        });
                    } else {
                        // On a mismatch, the expected correlative, already padded to two
                        // characters, is shown so the user can rename the file.
                        Utilitario.mostrarMensajeAlerta(
                                btnCargarArchivo.getScene(),
                                "MENSAJE DE ALERTA", null, "Error en el nombre del archivo. El correlativo deberia de ser {correlativo}. Por favor revisar".replace("{correlativo}", correlativo) );
                    }
                } else {
                    // Reached when either state query returns a value other than "1".
                    Utilitario.mostrarMensajeAlerta(
                            btnCargarArchivo.getScene(),
                            "ALERTA", null, "Sr. Contribuyente, ya existe un ajuste posterior en generación del RVIE para el periodo del archivo");
                }

            } else {
                /*-----inicio Ajuste Posterior del ultimo registro----*/
                String ultimoPeriodo=ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                        .consultaUltimoPeriodoGenerado(numRuc,"140000","4");
                // Process 88 is allowed only when the register's last generated period, queried
                // with "140000" and "4", equals the form's period.
                LOGGER.info("<<Ajuste Posterior Anterior>> - Ultimo periodo generado = " + ultimoPeriodo);
                if(ultimoPeriodo.equals(perPeriodoTributario)){
                    String codEstadoProcAnt = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarEstadoProcesoAnteriores(numRuc, perPeriodoTributario, "140000", codProceso);
                    // The same two states are checked as in the 87 branch, queried in the opposite
                    // order, and both must be "1".
                    String codEstadoProc = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultarEstadoProceso(numRuc, perPeriodoTributario, "140000", codProceso);
                    LOGGER.info("<<Ajuste Posterior Anterior>> - codEstadoProcAnt = " + codEstadoProcAnt);
                    LOGGER.info("<<Ajuste Posterior Anterior>> - codEstadoProc = " + codEstadoProc);
                    if (codEstadoProcAnt.equals("1") && codEstadoProc.equals("1")) {
                        /*----Inicio Val correlativo-----*/
                        String correlativoArchivo = file.getName().substring(33, 35);
                        // Correlative check as in the 87 branch, this time using process 88.
                        String correlativo = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                                .consultarCorrelativo(numRuc, perPeriodoTributario, "140000", codProceso);
                        correlativo = correlativo.length() == 1 ? "0" + correlativo : correlativo;
                        if (correlativoArchivo.equals(correlativo)) {
                            controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {

                                @Override
                                protected Void call() throws Exception {
                                    // Fixed to "88" for this branch; tabAjustePosterioresFacade
                                    // receives it together with the same correlative type and
                                    // file.
                                    String codProceso = "88";
                                    Ticket ticket = tabAjustePosterioresFacade.ajustePosterioresImport(numRuc, perPeriodoTributario, codOrigenEnvio,
                                            codProceso, codTipoCorrelativo, file);
                                    limpiarData();
                                    tipoAjustePosterior = null;
                                    String codEstado = tabAjustePosterioresService.obtenerCodigoEstadoProceso(ticket.getNumTicket());
                                    LOGGER.info("<<procesoImportarAjustePosteriorAnterior>> - codEstado " + codEstado);
                                    // The same "04" success rule applies as for process 87, with
                                    // its own log tag and failure message.
                                    if (codEstado.equals("04")) {
                                        Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(
                                                btnCargarArchivo.getScene(),
                                                "MENSAJE DE CONFIRMACIÓN", null, "Se ha enviado correctamente el archivo. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", ticket.getNumTicket())));
                                    } else {
                                        Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(
                                                btnCargarArchivo.getScene(),
                                                "ALERTA", null, "Sr. Contribuyente, no se realizó el envío del ajuste posterior anterior, el archivo contiene inconsistencias paramétricas."));
                                    }
                                    return null;
                                }

                                @Override
                                protected void succeeded() {
                                    controllers.getControladorOpcionVenta().cierraLoading();
                                }

                                @Override
                                protected void failed() {
                                    controllers.getControladorOpcionVenta().cierraLoading();
                                    Utilitario.mostrarMensajeAlerta(
                                            btnCargarArchivo.getScene(),
                                            "ERROR", null, getException().getMessage());
                                }
                            });
                        } else {
                            Utilitario.mostrarMensajeAlerta(
                                    btnCargarArchivo.getScene(),
                                    "MENSAJE DE ALERTA", null, "Error en el nombre del archivo. El correlativo deberia de ser {correlativo}. Por favor revisar".replace("{correlativo}", correlativo) );
                        }
                    } else {
                        Utilitario.mostrarMensajeAlerta(
                                btnCargarArchivo.getScene(),
                                "ALERTA", null, "Sr. Contribuyente, ya existe un ajuste posterior en generación del RVIE para el periodo del archivo");

                    }
                }else {
                    // Reformats a YYYYMM period as MM/YYYY, for example "202403" becomes
                    // "03/2024".
                    ultimoPeriodo = ultimoPeriodo.substring(4,6)+"/"+ultimoPeriodo.substring(0,4);
                    // Shows the last generated period in MM/YYYY form so the user knows which
                    // period to file in.
                    Utilitario.mostrarMensajeAlerta(
                            btnCargarArchivo.getScene(),
                            "ERROR",
                            null,
                            "Estimado contribuyente para presentar este ajuste lo tiene que realizar en el ultimo periodo generado y el ultimo periodo de su registro generado es {ultimoPeriodo}".replace("{ultimoPeriodo}", ultimoPeriodo));
                }


            }
        } catch (IOException ex) {
            // Input and output errors get the same handling as other exceptions: a printed stack
            // trace and an alert with the message.
            ex.printStackTrace();
            Utilitario.mostrarMensajeAlerta(
                    btnCargarArchivo.getScene(),
                    "ERROR", null, ex.getMessage());
        } catch (Exception ex) {
            // Any failure, including a null result from the remote calls, is shown using the
            // exception message.
            ex.printStackTrace();
            Utilitario.mostrarMensajeAlerta(
                    btnCargarArchivo.getScene(),
                    "ERROR", null, ex.getMessage());
        } finally {
            // Runs after every path, including alerts and exceptions, so this window never stays
            // open after an upload attempt.
            openM.closeStage(event);
        }
    }

    /**
     * Runs the checks in order: size, base name length, name format, extension. The first failure
     * shows an alert and returns. The browse handler has already cleared the selection, so a
     * failed check leaves upload disabled, and only a file that passes all checks enables it.
     */
    private void examinarArchivo() {
        // A cancelled chooser returns null, which leaves file null and upload disabled.
        file = this.fileChooser.showOpenDialog(this.stage);
        if (file == null) {
            return;
        }
        // The check is inclusive: a file of exactly 62914560 bytes is accepted, and one byte more
        // is rejected.
        if (file.length() > MAX_TAMANIO60MB_FILE) {
            Utilitario.mostrarMensajeAlerta(
                    txtRutaArchivo.getScene(),
                    "ERROR",
                    null,
                    "El tamaño del archivo plano debe ser menor o igual a 2GB, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío");
            return;
        }
        String fileName = file.getName();
        // Capturamos el nombre del archivo sin la extensión
        String nombre = fileName.substring(0, fileName.lastIndexOf("."));
        // Both parts split at the last dot, so "a.b.zip" gives the base name "a.b" and the
        // extension "zip".
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        // Only base names of 34 or 35 characters pass; cargarArchivo relies on this to read the
        // correlative at positions 33 to 35.
        if (nombre.length() != 34 && nombre.length() != 35) {
            Utilitario.mostrarMensajeAlerta(
                    txtRutaArchivo.getScene(),
                    "ERROR", null, "Error en la longitud del nombre del archivo zipeado, favor de corregir");
            return;
        }
        // A non-null result names the part of the file name that failed and is inserted into the
        // message.
        String validaNombre = Utilitario.validaNombreArchivo(nombre, getTipoAjustePosterior());
        // The adjustment type is passed to the name check, so tipoAjustePosterior must already be
        // set when the user browses.
        if (validaNombre != null) {
            Utilitario.mostrarMensajeAlerta(
                    txtRutaArchivo.getScene(),
                    "ERROR", null, "Error en la <<MSG>> del nombre del archivo zipeado, favor de corregir".replace("<<MSG>>", validaNombre));
            return;
        }
        // The extension is checked last, so a wrongly named non-zip file reports the name error
        // first.
        if (!"zip".equalsIgnoreCase(extension)) {
            Utilitario.mostrarMensajeAlerta(
                    txtRutaArchivo.getScene(),
                    "ERROR", null, "La extensión del archivo zipeado es diferente a '.zip', favor de corregir");
            return;
        }
        // Only the file name is shown, not its full path; the File object stays in the field for
        // the upload.
        txtRutaArchivo.setText(fileName);
        btnCargarArchivo.setDisable(false);
    }

}
