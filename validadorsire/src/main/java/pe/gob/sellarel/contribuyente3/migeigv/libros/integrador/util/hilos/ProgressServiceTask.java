/*
 * Drives a loading dialog's progress bar from a background task whose pace is set by a shared
 * FinalizacionCargando state. The constructors bind the dialog's bar and label to the service's
 * progress and message, so each updateProgress and updateMessage in the task reaches the screen.
 * While the task loops, other code can change the state through setEnumFinaliza. A _PROCESO value
 * creeps the bar up to 90 and waits, a _TERMINO value jumps it to 97 and turns into its _FIN
 * value, and a _FIN value runs the bar out to 100. succeeded then picks the dialog's end action
 * from the final state.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos;

import javafx.application.Platform;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FinalizacionCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

/**
 * @ProgressServiceTask : Service para indicar al usuario con una barra de progreso cuando ha
 *                        sido realizado un proceso continuo.
 */
public class ProgressServiceTask extends Service<Integer> {

	private static final Logger LOGGER = Logger.getLogger(ProgressServiceTask.class);
	private ControladorCargando controladorCargando;
	private ControladorPrincipal controladorPrincipal;
	/**
	 * The background loop polls this on every pass, and both the loop and succeeded also rewrite
	 * it. The first constructor leaves it null, so setEnumFinaliza is needed before start.
	 */
	private FinalizacionCargando enumFinaliza;
	/**
	 * While true, the next loop pass skips the switch, clears this flag and jumps the bar to 80,
	 * so with the default value a run starts from 80 rather than 0.
	 */
	private boolean finalizar_forzado = true;
	/**
	 * One-shot text shown by escribirMensajePostCargando after a backup or installation finishes.
	 */
	private String mensaje_post_cargando;

	public ProgressServiceTask(ControladorCargando controladorCargando) {
		super();
		this.controladorCargando = controladorCargando;
		// Because of this binding, progress and message from every later run of this service drive
		// these two controls.
		this.controladorCargando.getBarraCargando().progressProperty().bind(this.progressProperty());
		this.controladorCargando.getProgresBarCargando().textProperty().bind(this.messageProperty());
	}

	public ProgressServiceTask(ControladorCargando controladorCargando, FinalizacionCargando enumFinaliza) {
		super();
		this.controladorCargando = controladorCargando;
		this.controladorCargando.getBarraCargando().progressProperty().bind(this.progressProperty());
		this.controladorCargando.getProgresBarCargando().textProperty().bind(this.messageProperty());
		this.enumFinaliza = enumFinaliza;
	}

	@Override
	protected Task<Integer> createTask() {
		return new Task<Integer>() {
			@Override
			protected Integer call() throws Exception {
				int i = 0;
				try {
					// The loop ends only once i passes 99. _PROCESO states and the parameters
					// state keep i below that, so the loop waits until other code changes the
					// state.
					while (i <= 99) {
						cambiarColor(i);
						updateProgress(i, 100);
						updateMessage(i + "%");
						if (!finalizar_forzado) {
							switch (enumFinaliza) {
							case EXPORTANDO_PDF_PROCESO:
							case ENVIANDO_EMAIL_PROCESO:
							case IMPRIMIENDO_IMG_PROCESO:
							case DESCARGA_FORMULARIOS_PROCESO:
							case INSTALACION_NUEVOS_FORMULARIOS_PROCESO:
							case GENERACION_COPIA_SEGURIDAD_PROCESO:
							case RESTAURACION_COPIA_SEGURIDAD_PROCESO:
							case NUEVOS_ELEMENTOS_PARA_DESCARGAR_PROCESO:
							case PRESENTE_PAGUE_PROCESO:
							case INICIALIZACION_SISTEMA_PROCESO:
							case INFORMACION_FORMULARIO_PROCESO:
								// For example, from 80, ten passes of 800 ms bring the bar to 90,
								// where it holds and re-polls the state every 800 ms.
								if (i < 90) {
									i++;
								}
								System.out.println("espero 90 ...." + i);
								stopThread(800);
								break;
							case EXPORTANDO_PDF_FIN:
							case ENVIANDO_EMAIL_FIN:
							case IMPRIMIENDO_IMG_FIN:
							case DESCARGA_FORMULARIOS_FIN:
							case INSTALACION_NUEVOS_FORMULARIOS_FIN:
							case GENERACION_COPIA_SEGURIDAD_FIN:
							case RESTAURACION_COPIA_SEGURIDAD_FIN:
							case PRESENTE_PAGUE_FIN:
							case INFORMACION_FORMULARIO_FIN:
							case INICIALIZACION_SISTEMA_FIN:
								// From 97, three passes give 98, 99 and 100, which ends the loop.
								// At 100 a one-second pause lets 100% be seen, except for
								// PRESENTE_PAGUE_FIN.
								i++;
								if(i==100 && enumFinaliza!=FinalizacionCargando.PRESENTE_PAGUE_FIN) {
									stopThread(1000);
								}
								break;
							case NUEVOS_ELEMENTOS_PARA_DESCARGAR_FIN:
								i = 100;
								cambiarColor(i);
								break;
							// Each _TERMINO value replaces itself with its _FIN value and sets 97,
							// so the following passes finish the bar from there.
							case EXPORTANDO_PDF_TERMINO:
								enumFinaliza = FinalizacionCargando.EXPORTANDO_PDF_FIN;
								i = 97;
								stopThread(500);
								break;
							case ENVIANDO_EMAIL_TERMINO:
								enumFinaliza = FinalizacionCargando.ENVIANDO_EMAIL_FIN;
								i = 97;
								stopThread(500);
								break;
							case IMPRIMIENDO_IMG_TERMINO:
								enumFinaliza = FinalizacionCargando.IMPRIMIENDO_IMG_FIN;
								i = 97;
								stopThread(500);
								break;
							case DESCARGA_FORMULARIOS_TERMINO:
								enumFinaliza = FinalizacionCargando.DESCARGA_FORMULARIOS_FIN;
								i = 97;
								stopThread(500);
								break;
							// Installation moves to the parameters state instead of a _FIN value,
							// and that state holds the bar at 97 until other code sets another
							// state.
							case INSTALACION_NUEVOS_FORMULARIOS_TERMINO:
								enumFinaliza = FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_NUEVOS_PARAMETROS;
								i = 97;
								stopThread(500);
								break;
							case INSTALACION_NUEVOS_FORMULARIOS_NUEVOS_PARAMETROS:
								i = 97;
								stopThread(500);
								break;
							case GENERACION_COPIA_SEGURIDAD_TERMINO:
								enumFinaliza = FinalizacionCargando.GENERACION_COPIA_SEGURIDAD_FIN;
								i = 97;
								stopThread(500);
								break;
							case RESTAURACION_COPIA_SEGURIDAD_TERMINO:
								enumFinaliza = FinalizacionCargando.RESTAURACION_COPIA_SEGURIDAD_FIN;
								i = 97;
								stopThread(500);
								break;
							case NUEVOS_ELEMENTOS_PARA_DESCARGAR_TERMINO:
								enumFinaliza = FinalizacionCargando.NUEVOS_ELEMENTOS_PARA_DESCARGAR_FIN;
								i = 97;
								stopThread(500);
								break;
							case PRESENTE_PAGUE_TERMINO:
								enumFinaliza = FinalizacionCargando.PRESENTE_PAGUE_FIN;
								i = 97;
								stopThread(500);
								break;
							case INICIALIZACION_SISTEMA_TERMINO:
								enumFinaliza = FinalizacionCargando.INICIALIZACION_SISTEMA_FIN;
								i = 97;
								stopThread(500);
								break;
							case INFORMACION_FORMULARIO_TERMINO:
								enumFinaliza = FinalizacionCargando.INFORMACION_FORMULARIO_FIN;
								i = 97;
								stopThread(500);
								break;
							// SIN_EJECUTAR ends the loop at once. cerrarDialogoCargando leaves
							// this state behind, so a restart with no new state finishes
							// immediately.
							case SIN_EJECUTAR:
								i = 100;
								break;	
							case CANCELADO:
								// Returns right away and skips the button changes after the loop.
								return i;
							default:
								// Any other state counts up one step per pass, normally every 10
								// ms but with 800 ms pauses at 35 and 55. From 80, the climb to
								// 100 takes about 0.2 s.
								switch (i) {
								case 35:
								case 55:
									stopThread(800);
									break;
								default:
									stopThread(10);
									break;
								}
								i++;
								break;
							}
						} else {
							finalizar_forzado = false;
							i = 80;
						}
					}
					 // This runs once the loop ends and uses runLater because call() runs on a
					 // background thread. Download and installation states hide both buttons,
					 // while a cancelled installation leaves only an enabled Listo button.
					 if(enumFinaliza==FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_FIN
						||enumFinaliza==FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_NUEVOS_PARAMETROS	
						||enumFinaliza==FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_PROCESO
						||enumFinaliza==FinalizacionCargando.DESCARGA_FORMULARIOS_TERMINO
						||enumFinaliza==FinalizacionCargando.DESCARGA_FORMULARIOS_FIN
						||enumFinaliza==FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_TERMINO){
							Platform.runLater(() -> {
							controladorCargando.getBtnCFcancelar().setVisible(false);
							controladorCargando.getBtnCFlisto().setVisible(false);
						});
					 }else if(enumFinaliza==FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_CANCELADO){
						 Platform.runLater(() -> {
								controladorCargando.getBtnCFcancelar().setVisible(false);
								controladorCargando.getBtnCFlisto().setVisible(true);
								controladorCargando.getBtnCFlisto().setDisable(false);
							});
					 }
				} catch (Exception e) {
					e.printStackTrace();
				}
				return i;
			}

			/**
			 * Acciones luego de ejecutar el hilo
			 */
			protected void succeeded() {
				try {
					boolean muestra = true;
					// succeeded runs on the FX thread, so the controls are changed directly. Both
					// buttons are shown first, and the branches below hide one where needed.
					controladorCargando.getBtnCFcancelar().setVisible(true);
					controladorCargando.getBtnCFlisto().setVisible(true);
					System.out.println("===============>> " + enumFinaliza);
					// The grouping is (main stage exists and is hidden) or one of the two states,
					// so those two states start the main interface whatever the stage shows.
					// controladorPrincipal must have been set through its setter.
					if (IntegradorDesktopApp.escenarioPrincipal != null
							&& !IntegradorDesktopApp.escenarioPrincipal.isShowing()
							|| enumFinaliza == FinalizacionCargando.INICIALIZACION_SISTEMA_FIN
							|| enumFinaliza == FinalizacionCargando.NUEVOS_ELEMENTOS_PARA_DESCARGAR_FIN) {
						controladorPrincipal.iniciarInterfazDespuesDeLogin();
					} else if (enumFinaliza == FinalizacionCargando.GENERACION_COPIA_SEGURIDAD_FIN
							|| enumFinaliza == FinalizacionCargando.RESTAURACION_COPIA_SEGURIDAD_FIN) {
						escribirMensajePostCargando();
						controladorCargando.getBtnCFcancelar().setVisible(false);
						controladorCargando.getBtnCFlisto().setVisible(true);
						controladorCargando.getBtnCFlisto().setDisable(false);
					} else if (enumFinaliza == FinalizacionCargando.DESCARGA_FORMULARIOS_FIN) {
						cerrarDialogoCargando();
					} else if (enumFinaliza == FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_FIN) {
						escribirMensajePostCargando();
						controladorCargando.getBtnCFlisto().setVisible(true);
						controladorCargando.getBtnCFlisto().setDisable(false);
						controladorCargando.getBtnCFcancelar().setVisible(false);
					} else if (enumFinaliza == FinalizacionCargando.EXPORTANDO_PDF_FIN) {
						cerrarDialogoCargando();
					} else if (enumFinaliza == FinalizacionCargando.ENVIANDO_EMAIL_FIN) {
						cerrarDialogoCargando();
					} else if (enumFinaliza == FinalizacionCargando.IMPRIMIENDO_IMG_FIN) {
						cerrarDialogoCargando();
					} else if (enumFinaliza == FinalizacionCargando.PRESENTE_PAGUE_FIN) {
						enumFinaliza=FinalizacionCargando.SIN_EJECUTAR;
						cerrarDialogoCargando();
					} else if (enumFinaliza == FinalizacionCargando.INFORMACION_FORMULARIO_FIN) {
						System.out.println(":::::: cerrar cargando");
						enumFinaliza=FinalizacionCargando.SIN_EJECUTAR;
						cerrarDialogoCargando();
					} else if(enumFinaliza == FinalizacionCargando.SIN_EJECUTAR ||
							enumFinaliza == FinalizacionCargando.INFORMACION_FORMULARIO_FIN){
						cerrarDialogoCargando();
					}
					// muestra is never set to false, so the bar always ends at 100% here.
					if (muestra) {
						updateProgress(100, 100);
						updateMessage("100%");
					}
				} catch (Exception e) {
					LOGGER.error("PROBLEMAS AL INICIAR EL INTEGRADOR:"
							+ Utilitarios.getStackTraceFromException(e));
				}
			}

			/**
			 * Acciones luego de fallar el hilo
			 */
			protected void failed() {
				System.err.println("OCURRIO ERROR AL EJECUTAR HILO PROGRESSERVICE");
			}

			/**
			 * @cambiarColor : Permite cambiar el color del progressbar
			 * @param i
			 */
			private void cambiarColor(int i) {
				final String color;
				// Text is black below 51% and white from 51% up; for example, 50 gives black and
				// 51 gives white. The style change is posted with runLater because the loop calls
				// this from the background thread.
				if (i < 51) {
					color = "black;";
				} else {
					color = "white;";
				}
				Platform.runLater(() -> {
					try {
						controladorCargando.getProgresBarCargando().setStyle("-fx-text-fill: " + color);
					} catch (Exception e) {
						LOGGER.error(Utilitarios.getStackTraceFromException(e));
					}
				});
			}

			/**
			 * @stopThread
			 * @param tiempo a esperar
			 */
			public void stopThread(int tiempo) {
				// An interruption, such as one from cancel(true), only ends this wait early and is
				// logged as a warning; the loop then keeps running.
				try {
					Thread.sleep(tiempo);
				} catch (Exception e) {
					LOGGER.warn("EL TIEMPO DE INTERRUPCION, NO SE PUDO EFECTUAR");
				}
			}

			public void cerrarDialogoCargando() {
				try {
					// The state is cleared first, so a later run of this service ends at once
					// unless a new state is set. The method then closes the modal via
					// controladorPrincipal and hides the window that holds the Listo button.
					enumFinaliza=FinalizacionCargando.SIN_EJECUTAR;
					controladorPrincipal.cerrarModal();
					Stage stage = (Stage) controladorCargando.getBtnCFlisto().getScene().getWindow();
					stage.hide();
					this.cancel();
					LOGGER.info("HILO CARGANDO FINALIZADO!");
				} catch (Exception e) {
					// On any failure it still tries to cancel, and it logs a second failure
					// instead of throwing.
					LOGGER.warn("NO SE PUDO FINALIZAR DE HILO: " + e.getMessage());
					try {
						this.cancel();
					} catch (Exception e2) {
						LOGGER.warn("NO SE PUDO FINALIZAR SEGUNDO HILO CARGANDO: " + e.getMessage());
					}
				}
			}
		};
	}

	public void escribirMensajePostCargando() {
		// The pending text is shown at most once and cleared after use, so another run shows it
		// only if it is set again.
		if (mensaje_post_cargando != null) {
			controladorCargando.setTextoCargando(mensaje_post_cargando);
			mensaje_post_cargando = null;
		}
	}

	/* SETTERS */

	public void setControladorCargando(ControladorCargando controladorCargando) {
		// This only swaps the field; the bindings made in the constructor stay on the controller
		// given there.
		this.controladorCargando = controladorCargando;
	}

	public void setControladorPrincipal(ControladorPrincipal controladorPrincipal) {
		// The login and close branches of succeeded need this.
		this.controladorPrincipal = controladorPrincipal;
	}

	/**
	 * This can be called while the task runs, and the loop picks up the new state on its next
	 * pass.
	 */
	public void setEnumFinaliza(FinalizacionCargando enumFinaliza) {
		this.enumFinaliza = enumFinaliza;
	}

	public void setFinalizar_forzado(boolean finalizar_forzado) {
		// Set this to false before start to run the bar from 0 instead of jumping to 80.
		this.finalizar_forzado = finalizar_forzado;
	}

	public void setMensaje_post_cargando(String mensaje_post_cargando) {
		this.mensaje_post_cargando = mensaje_post_cargando;
	}
}
