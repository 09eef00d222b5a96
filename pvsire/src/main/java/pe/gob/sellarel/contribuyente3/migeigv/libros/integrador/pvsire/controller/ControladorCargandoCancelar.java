/*
 * Shows a full-size "processing" overlay with an optional progress percentage and a cancel button.
 * A caller sets the total with setCantPorProcesar, the queue with setColaTrabajo and optionally
 * the task with setFutureResponse, opens the overlay into a container, and then calls
 * iniciarPorcentaje. A background thread turns the shrinking queue into a percentage until the
 * queue is empty. Cancelling clears that queue, interrupts the task and asks ManejadorEventos to
 * end the thread named by nomHilo.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.controller;

import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorEventos;

public class ControladorCargandoCancelar implements Initializable {

    @FXML
    private AnchorPane panelMansaje;
    @FXML
    private Label lblMensaje;
    @FXML
    private Button btnCancelar;
    @FXML
    private ProgressIndicator piCarga;
    @FXML
    private HBox hbPorcentaje;
    @FXML
    private Label lblPorcentaje;

    private AnchorPane parent;

    //Nombre del hilo a cancelar.
    private String nomHilo = "btnValidarPVS";

    /**
     * Total item count used as the progress denominator; while it is 0, iniciarPorcentaje starts
     * nothing.
     */
    private Integer cantPorProcesar = 0;

    private ConcurrentLinkedQueue<?> colaTrabajo;

    int porAvance;

    private FutureTask<Map<String, Object>> futureResponse;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        lblMensaje.setText("Procesando, espere un momento.");
        // The queue is cleared only while the percentage box is visible, so a plain spinner never
        // empties a queue it was given. Emptying it also ends the polling loop in
        // iniciarPorcentaje.
        btnCancelar.setOnAction(e -> {
            System.out.println("Presiono cancelar evento.....");
            //Limpiar cola de trabajo
            if (hbPorcentaje.isVisible() && this.colaTrabajo != null) {
                System.out.println("Cola de trabajo limpiado..............");
                this.colaTrabajo.clear();
            }

            if (futureResponse != null) {
                System.out.println("Finaliza hilo futureRespose........");
                // Passing true lets a task that is already running be interrupted, not just
                // stopped from starting.
                futureResponse.cancel(true);
            }

            //Finaliza el hilo.
            ManejadorEventos.getInstance().finalizarHilo(this.nomHilo);
        });
    }

    public void open2(AnchorPane contentMain, String mensaje) {
        parent = contentMain;
        // Removing the panel first avoids adding the same node twice and puts it last, so it is
        // drawn above the other children. Zero anchors on every side make it fill the container.
        if (parent.getChildren().contains(panelMansaje)) {
            parent.getChildren().remove(panelMansaje);
        }
        AnchorPane.setBottomAnchor(panelMansaje, 0.0);
        AnchorPane.setTopAnchor(panelMansaje, 0.0);
        AnchorPane.setLeftAnchor(panelMansaje, 0.0);
        AnchorPane.setRightAnchor(panelMansaje, 0.0);
        // A null message keeps the current text and falls back to the default only when the label
        // is empty.
        if (mensaje != null) lblMensaje.setText(mensaje);
        else if (lblMensaje.getText().length() == 0) lblMensaje.setText("Procesando, espere un momento.");
        if (parent != null) parent.getChildren().add(panelMansaje);
    }

    public void iniciarPorcentaje() {
        if (cantPorProcesar > 0) {
            ManejadorEventos.getInstance().iniciarHilo("procPorAvance", () -> {
                int cantTrabajoAvanzado = 0;
                porAvance = 0;
                // Polls once per second and stops when the queue is empty. Example: with 8 items
                // and 3 left, 100*5/8 gives 62 by integer division; a result of 0 is shown as 1%.
                while (colaTrabajo == null || !colaTrabajo.isEmpty()) {
                    cantTrabajoAvanzado = cantPorProcesar - colaTrabajo.size();
                    porAvance = 100 * cantTrabajoAvanzado / cantPorProcesar;
                    if (porAvance == 0) porAvance = 1;
                    // JavaFX labels must be changed on the FX thread, hence runLater; the lambda
                    // reads the porAvance field at the moment it runs.
                    Platform.runLater(() -> lblPorcentaje.setText("procesando: " + porAvance + "%"));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.interrupted();
                    }
                }
            });
        }
    }

    public void setCantPorProcesar(Integer cantPorProcesar) {
        this.cantPorProcesar = cantPorProcesar;
    }

    public void setColaTrabajo(ConcurrentLinkedQueue<?> colaTrabajo) {
        this.colaTrabajo = colaTrabajo;
    }

    public void setFutureResponse(FutureTask<Map<String, Object>> futureResponse) {
        this.futureResponse = futureResponse;
    }

    public void open(AnchorPane contentMain) {
        open2(contentMain, null);
    }

    public void close() {
        if (parent != null) parent.getChildren().remove(panelMansaje);
    }

    public void setLblMensaje(String lblMensaje) {
        this.lblMensaje.setText(lblMensaje);
    }

    public void setLblPorcentaje(String lblPorcentaje) {
        this.lblPorcentaje.setText(lblPorcentaje);
    }

    public void setNomHilo(String nomHilo) {
        this.nomHilo = nomHilo;
    }

    public void isVisiblePorcentaje(boolean estado) {
        hbPorcentaje.setVisible(estado);
    }
}
