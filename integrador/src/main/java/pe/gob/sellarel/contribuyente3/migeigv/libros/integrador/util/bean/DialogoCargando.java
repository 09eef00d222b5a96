/*
 * Keeps one shared loading dialog, built when the class loads through the static instance, and
 * drives a background progress task from it. Construction loads the main and loading FXML beans
 * from the controller factory, sets up a transparent, application-modal stage that ignores close
 * requests, and wires the cancel button. abrirDialogoCargando shows the stage, picks button
 * visibility, hands the state to the task and restarts it; cerrarDialogoCargando hides the stage
 * and cancels the task. funcionFinal is the end state shared by these methods, the cancel callback
 * and the task.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean;

import java.util.concurrent.Callable;

import javafx.scene.Parent;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.ConstantesImagenes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FinalizacionCargando;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ProgressServiceTask;

/**
 * The Class DialogoCargando.
 */
public class DialogoCargando {

	/** registro */
	private final static Logger LOGGER = Logger.getLogger(DialogoCargando.class);
	
    /**instancia*/
   	private static DialogoCargando instancia = new DialogoCargando();

   	/**Objeto de enum FXML*/
   	private FXMLArchivo<ControladorPrincipal> fxmlPrincipal;
	
	/**Objeto de enum FXML*/
	private FXMLArchivo<ControladorCargando> fxmlCargando;
	/**The {@link #stageDialogo}.*/
	private Stage stageDialogo;
	
	/**The {@link ProgressServiceTask}.*/
	private ProgressServiceTask progressServiceTask;
	
	/** The finalizacion cargando. */
	private FinalizacionCargando funcionFinal;
	
	public static DialogoCargando getInstancia() {
		return instancia;
	}

	/**
	 * Instantiates a new dialogo cargando.
	 */
	public DialogoCargando() {
		// If setup fails the error is only logged, so stageDialogo or progressServiceTask may stay
		// null; the try blocks in the other methods then catch and log what follows.
		try {
    	   cargandoDialgo();
       	} catch (Exception e) {
    			LOGGER.error("INICIALIZANDO DIALOGO CARGANDO :: FALLIDO:"+Utilitarios.getStackTraceFromException(e));
		}
	}
	
	/**
	 * Creando el dialogo cargando.
	 *
	 * @throws Exception the exception
	 */
	private void cargandoDialgo() throws Exception{
		fxmlPrincipal = ControllerFactory.instance.getBeanFXML(ControladorPrincipal.class);
		fxmlCargando = ControllerFactory.instance.getBeanFXML(ControladorCargando.class);
		 try {
		 //Configurando modal//
			Parent rootCargando = fxmlCargando.getRoot();
			rootCargando.setStyle("-fx-background-color: transparent;");
		     stageDialogo = fxmlCargando.getEscenario();
		     stageDialogo.setScene(fxmlCargando.getScene());
		     // Style and modality can only be set before a JavaFX stage is first shown, which is
		     // why they are set here, once, in the constructor.
		     stageDialogo.initStyle(StageStyle.TRANSPARENT);
		     fxmlCargando.getScene().setFill(Color.TRANSPARENT);
		     // Consuming the close request keeps the window's close control from dismissing the
		     // dialog; it goes away only through cerrarDialogoCargando.
		     stageDialogo.setOnCloseRequest(event->event.consume());
		     stageDialogo.initModality(Modality.APPLICATION_MODAL);
		     stageDialogo.getIcons().add(ConstantesImagenes.getImagenLogoSunat());

		   //progressService Task///
		    progressServiceTask=new ProgressServiceTask(fxmlCargando.getController());
		    progressServiceTask.setControladorPrincipal(fxmlPrincipal.getController());


		    // On cancel, the current end state is mapped onto a cancelled one before being passed
		    // to the task. RESTAURACION_COPIA_SEGURIDAD_FIN stays unchanged, the three
		    // installation states become INSTALACION_NUEVOS_FORMULARIOS_CANCELADO and reload the
		    // forms through initFormularios(true), and any other non-null state becomes CANCELADO.
		    // A null state skips the switch and null is passed on.
		    fxmlCargando.getController().setEventoCancelar(()->{ 
		    	System.out.println(":::::::::::::: funcion cargando actual: "+funcionFinal);
		    	
		    	if(null != funcionFinal) {
		    		switch (funcionFinal) {
					case RESTAURACION_COPIA_SEGURIDAD_FIN:
						break;
					case INSTALACION_NUEVOS_FORMULARIOS_PROCESO:
					case INSTALACION_NUEVOS_FORMULARIOS_TERMINO:
					case INSTALACION_NUEVOS_FORMULARIOS_FIN:
						funcionFinal = FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_CANCELADO;
						fxmlPrincipal.getController().initFormularios(true);
						break;
					default:
						System.out.println(":::finnnnnn");
						funcionFinal = FinalizacionCargando.CANCELADO;
						break;
					}		
		    	}

				try {
					LOGGER.info(":::: deteniendo hilo");
					if(progressServiceTask != null)
						progressServiceTask.setEnumFinaliza(funcionFinal);
				} catch (Exception e) {
		    		LOGGER.error("NO SE PUDO CANCELAR EL HILO CARGANDO:"+Utilitarios.getStackTraceFromException(e));
				} 
		        LOGGER.info("Cancelando Proceso Cargando :: !Correcto¡");

		    // The callback has to return a value; null is returned since no result is used.
		    return null;
		    });
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	/**
	 * Abrir dialogo cargando.
	 *
	 * @param mensaje the mensaje
	 * @param mensaje_post_cargando the mensaje post cargando
	 * @param finalizacionCargando the finalizacion cargando
	 */
	public void abrirDialogoCargando(String mensaje,String mensaje_post_cargando,FinalizacionCargando finalizacionCargando) {
		try {
			System.out.println("\n\nABRIR DIALOGO CARGANDO \n"+ mensaje+" - "+finalizacionCargando+" \n\n");
			fxmlCargando.getController().setTextoCargando(mensaje);
			// Each opening resets the buttons: the ready button starts disabled and cancel starts
			// enabled, whatever a previous run left.
			fxmlCargando.getController().getBtnCFlisto().setDisable(true);
			fxmlCargando.getController().getBtnCFcancelar().setDisable(false);
			stageDialogo.show();
			
			// ver is false for the eleven listed states and true for any other. For example,
			// EXPORTANDO_PDF_PROCESO gives ver false: both buttons are hidden, no forced finish is
			// asked for, and with close requests consumed the dialog stays up until closed from
			// code.
			boolean ver = finalizacionCargando != FinalizacionCargando.NUEVOS_ELEMENTOS_PARA_DESCARGAR_PROCESO
					&& finalizacionCargando != FinalizacionCargando.INICIALIZACION_SISTEMA_PROCESO
					&& finalizacionCargando != FinalizacionCargando.INICIALIZACION_SISTEMA_FIN
					&& finalizacionCargando != FinalizacionCargando.INICIALIZACION_SISTEMA_TERMINO
					&& finalizacionCargando != FinalizacionCargando.EXPORTANDO_PDF_PROCESO
					&& finalizacionCargando != FinalizacionCargando.ENVIANDO_EMAIL_PROCESO
					&& finalizacionCargando != FinalizacionCargando.IMPRIMIENDO_IMG_PROCESO
					&& finalizacionCargando != FinalizacionCargando.PRESENTE_PAGUE_PROCESO
					&& finalizacionCargando != FinalizacionCargando.DESCARGA_FORMULARIOS_FIN
					&& finalizacionCargando != FinalizacionCargando.INFORMACION_FORMULARIO_PROCESO
					&& finalizacionCargando != FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_PROCESO;


			fxmlCargando.getController().getBtnCFcancelar().setVisible(ver);
			fxmlCargando.getController().getBtnCFlisto().setVisible(ver);
			
			// Stored before the task restarts so the cancel callback and the task see the same
			// state for this run.
			funcionFinal = finalizacionCargando;
			progressServiceTask.setEnumFinaliza(finalizacionCargando);
			progressServiceTask.setFinalizar_forzado(ver);
			progressServiceTask.setMensaje_post_cargando(mensaje_post_cargando);
			// Called last, after the end state, forced-finish flag and follow-up message are set,
			// so the new run starts with them.
			progressServiceTask.restart();
		} catch (Exception e) {

			LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
	}
	/**
	 * Same as the three-argument form with no follow-up message.
	 */
	public void abrirDialogoCargando(String mensaje,FinalizacionCargando finalizacionCargando) {
		abrirDialogoCargando(mensaje, null,finalizacionCargando);
	}
	
	/**
	 * Cerrar dialogo cargando.
	 */
	public void cerrarDialogoCargando() {
		try {
			// Order matters here: the main modal is closed and the stage hidden first, then the
			// task's end state is reset to SIN_EJECUTAR before it is cancelled.
			fxmlPrincipal.getController().cerrarModal();
			 stageDialogo.hide();
			 progressServiceTask.setEnumFinaliza(FinalizacionCargando.SIN_EJECUTAR);
			 progressServiceTask.cancel();
			 LOGGER.info("HILO CARGANDO FINALIZADO!");
		} catch (Exception e) {
			LOGGER.warn("NO SE PUDO FINALIZAR DE HILO: "+e.getMessage());
			// If any earlier step threw, cancelling the task is tried once more so it does not
			// keep running.
			try {
				progressServiceTask.cancel();
			}catch (Exception e1) {
				LOGGER.warn("NO SE PUDO FINALIZAR SEGUNDO HILO CARGANDO: "+e.getMessage());
			}
		}
	}
	
	/**
	 * Sets the texto botones.
	 *
	 * @param btnListo the btn listo
	 * @param eventoAceptar the evento aceptar
	 */
	public void setTextoBotones(String btnListo, Callable eventoAceptar) {
		// Only delegates to the loading controller, which owns the buttons and their handlers.
		fxmlCargando.getController().iniciarTextoBotones(btnListo,eventoAceptar);
	}
	
	/**
	 * Sets the texto botones.
	 *
	 * @param btnListo the btn listo
	 * @param btnCancelar the btn cancelar
	 * @param eventoAceptar the evento aceptar
	 * @param eventoCancelar the evento cancelar
	 */
	public void setTextoBotones(String btnListo, String btnCancelar, Callable eventoAceptar, Callable eventoCancelar) {
		fxmlCargando.getController().iniciarTextoBotones(btnListo, btnCancelar,eventoAceptar,eventoCancelar);
	}

	/**
	 * Sets the finalizacion cargando.
	 *
	 * @param funcionFinal the new finalizacion cargando
	 */
	public void setFuncionFinal(FinalizacionCargando funcionFinal) {
		// Does nothing, not even updating the local field, while the task has not been created.
		if(progressServiceTask !=null) {
			this.funcionFinal = funcionFinal;
			progressServiceTask.setEnumFinaliza(funcionFinal);
		}
	}

	/**
	 * Gets the finalizacion cargando.
	 *
	 * @return the finalizacion cargando
	 */
	public FinalizacionCargando getFuncionFinal() {
		return funcionFinal;
	}
	
	
	
}
