package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.concurrent.Task;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.stage.Window;

/**
 * Shows a modal progress dialog while other threads drain colaTrabajo. Progress is measured as
 * cantPorProcesar minus the current queue size.
 */
public class MostrarBarraProgresoSincrono {

    /**
     * This counter only numbers the worker threads, so repeated calls to iniciar give each thread
     * a distinct name.
     */
    AtomicInteger taskExecution;
    Window ventanaContenedora;
    Label processResult = new Label();
    ConcurrentLinkedQueue<?> colaTrabajo;
    int cantPorProcesar;
    Alert ventanaProgreso;

    //titulo que aparecera en el dialog de espera
    String tituloVentanaProgreso, textoAvance;

    /**
     * cantPorProcesar should match the queue's initial size. Otherwise the progress fraction will
     * not reach 1 or will exceed it.
     */
    public MostrarBarraProgresoSincrono(Window ventanaContenedora, int cantPorProcesar, ConcurrentLinkedQueue<?> colaTrabajo) {
        this.taskExecution = new AtomicInteger(0);//contador usado para nombrar el hilo de la tarea
        this.ventanaContenedora = ventanaContenedora;
        this.colaTrabajo = colaTrabajo;
        this.cantPorProcesar = cantPorProcesar;
        this.tituloVentanaProgreso = "Operación solicitada";
        this.textoAvance = "Espere por favor...";
        // The dialog is created here, so setTextoAvance has no effect on its content text once
        // construction is done.
        this.ventanaProgreso = new Alert(Alert.AlertType.INFORMATION, textoAvance, ButtonType.CANCEL);
    }

    /**
     * Blocks in showAndWait until the task closes the dialog or the user cancels. Returns the
     * task's final message, such as EXITO, FALLIDO or CANCELADO.
     */
    public String iniciar() {

        //configurando la ventana de progreso
        ventanaProgreso.setTitle(tituloVentanaProgreso);
        ventanaProgreso.setHeaderText("Operación en progreso...");
        ProgressIndicator progressIndicator = new ProgressIndicator();
        ventanaProgreso.setGraphic(progressIndicator);

        //tarea a ejecutar
        Task<Void> task = new Task<Void>() {

            { //bloque inicializador
                //acciones en caso de error
                setOnFailed((evt) -> {
                    ventanaProgreso.close();
                    updateMessage("FALLIDO");
                });

                //acciones en caso de exito
                setOnSucceeded((evt) -> {
                    ventanaProgreso.close();
                    updateMessage("EXITO");
                });

                //acciones en caso de cancelación
                setOnCancelled((evt) -> {
                    ventanaProgreso.close();
                    updateMessage("CANCELADO");
                });
            }

            @Override
            protected Void call() throws Exception {
                updateMessage("Processing");
                int cantTrabajoAvanzado;

                // Polls the queue once per second. On cancellation it clears the queue so that the
                // loop ends.
                while (!colaTrabajo.isEmpty()) {
                    if (isCancelled()) {
                        colaTrabajo.clear();
                    }
                    cantTrabajoAvanzado = cantPorProcesar - colaTrabajo.size();
                    updateProgress(cantTrabajoAvanzado, cantPorProcesar);
                    try {
                        Thread.sleep(1000); //para demorar un poco la ejecución y la actualización del progreso
                    } catch (InterruptedException ex) {
                        // This clears the interrupt flag so polling can continue. Cancellation is
                        // detected through isCancelled instead.
                        Thread.interrupted();
                    }
                }

                if (!isCancelled()) {
                    updateProgress(cantPorProcesar - colaTrabajo.size(), cantPorProcesar);
                }

                return null;
            }

        };

        //enlazar el progressIndicator a la propiedad de progreso del Task y el Label a su mensaje
        progressIndicator.progressProperty().bind(task.progressProperty());

        // Unbinding first allows iniciar to be called again on the same instance without an
        // already-bound error.
        processResult.textProperty().unbind();
        processResult.textProperty().bind(task.messageProperty());

        // The owner must be set before showAndWait, and Dialog allows it only before the dialog is
        // first shown. A second call to iniciar therefore keeps the owner already set.
        if (ventanaProgreso.getOwner() != ventanaContenedora) {
            ventanaProgreso.initOwner(ventanaContenedora);
        }

        //se crea y enciende un nuevo hilo, se le asocia el Task creado anteriormente
        Thread taskThread = new Thread(task, "task-thread-" + taskExecution.getAndIncrement());
        taskThread.start();

        Optional<ButtonType> result = ventanaProgreso.showAndWait();
        // Closing the dialog from the task handlers also returns from showAndWait, so cancel is
        // only sent if the task is still running.
        if (result.isPresent() && result.get() == ButtonType.CANCEL &&  task.isRunning()) {
            task.cancel();
        }

        return processResult.getText();
    }

    public String getTituloVentanaProgreso() {
        return tituloVentanaProgreso;
    }

    public void setTituloVentanaProgreso(String tituloVentanaProgreso) {
        this.tituloVentanaProgreso = tituloVentanaProgreso;
    }

    public String getTextoAvance() {
        return textoAvance;
    }

    public void setTextoAvance(String textoAvance) {
        this.textoAvance = textoAvance;
    }

}
