/*
 * Shows a modal progress dialog while other threads drain a shared work queue, and blocks the
 * caller until the dialog closes. iniciar starts a background Task that checks the queue size once
 * a second and turns it into progress, binds the dialog's indicator to that progress and a label
 * to the task's message, then waits on showAndWait. The task's success, failure and cancel
 * handlers close the dialog, and pressing Cancel cancels the task, which clears the queue. iniciar
 * returns the label text at the moment the wait ends.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.concurrent.Task;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.stage.Window;

public class MostrarBarraProgresoSincrono {
	/**
	 * Counter used only to give each started thread a distinct name: task-thread-0, task-thread-1
	 * and so on.
	 */
	AtomicInteger taskExecution;
	Window ventanaContenedora;
	Label processResult = new Label();
	/**
	 * This class never takes items from the queue; it only reads its size, and clears it when the
	 * task is cancelled.
	 */
	ConcurrentLinkedQueue<?> colaTrabajo;
	int cantPorProcesar;
	Alert ventanaProgreso;
	String tituloVentanaProgreso;
	String textoAvance;

	public MostrarBarraProgresoSincrono(Window ventanaContenedora, int cantPorProcesar,
			ConcurrentLinkedQueue<?> colaTrabajo) {
		taskExecution = new AtomicInteger(0);
		this.ventanaContenedora = ventanaContenedora;
		this.colaTrabajo = colaTrabajo;
		this.cantPorProcesar = cantPorProcesar;
		this.tituloVentanaProgreso = "Operación solicitada";
		this.textoAvance = "Espere por favor...";
		// The dialog is built here, so a text set later through setTextoAvance is not shown;
		// setTituloVentanaProgreso does take effect, because iniciar applies the title.
		this.ventanaProgreso = new Alert(Alert.AlertType.INFORMATION, textoAvance, ButtonType.CANCEL);
	}

	public String iniciar() {
		ventanaProgreso.setTitle(tituloVentanaProgreso);
		ventanaProgreso.setHeaderText("Operación en progreso...");
		ProgressIndicator progressIndicator = new ProgressIndicator();
		ventanaProgreso.setGraphic(progressIndicator);
		Task<Void> task = new Task<Void>() {
			{
				this.setOnFailed(event -> {
					ventanaProgreso.close();
					this.updateMessage("FALLIDO");
				});
				this.setOnSucceeded(event -> {
					ventanaProgreso.close();
					this.updateMessage("EXITO");
				});
				this.setOnCancelled(event -> {
					ventanaProgreso.close();
					this.updateMessage("CANCELADO");
				});
			}

			@Override
			protected Void call() throws Exception {
				int cantTrabajoAvanzado = 0;
				updateMessage("Processing");
				// With an empty queue at the start the loop never runs, and the final update
				// reports full progress at once.
				while (!colaTrabajo.isEmpty()) {
					if (isCancelled()) {
						colaTrabajo.clear();
					}
					// Work done is the total minus what remains: with cantPorProcesar 10 and 4
					// items still queued, progress is 6 of 10.
					cantTrabajoAvanzado = cantPorProcesar - colaTrabajo.size();
					updateProgress(cantTrabajoAvanzado, cantPorProcesar);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// Clears the interrupt flag that cancel() sets on the thread; the next
						// loop pass checks isCancelled and clears the queue.
						Thread.interrupted();
					}
				}
				if (!isCancelled()) {
					updateProgress(cantPorProcesar - colaTrabajo.size(), cantPorProcesar);
				}
				return null;
			}
		};
		progressIndicator.progressProperty().bind(task.progressProperty());
		// Drops the binding to an earlier task's message before binding to this call's task.
		processResult.textProperty().unbind();
		processResult.textProperty().bind(task.messageProperty());
		// initOwner can only be called before the dialog is first shown, so a second iniciar call
		// keeps the owner already set.
		if (ventanaProgreso.getOwner() != this.ventanaContenedora) {
			ventanaProgreso.initOwner(this.ventanaContenedora);
		}
		Thread taskThread = new Thread(task, "task-thread-" + this.taskExecution.getAndIncrement());
		taskThread.start();
		Optional<ButtonType> result = ventanaProgreso.showAndWait();
		// Cancel only stops a task that is still running; a task that has already finished keeps
		// its final message.
		if (result.isPresent() && result.get() == ButtonType.CANCEL) {
			if (task.isRunning()) {
				task.cancel();
			}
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
