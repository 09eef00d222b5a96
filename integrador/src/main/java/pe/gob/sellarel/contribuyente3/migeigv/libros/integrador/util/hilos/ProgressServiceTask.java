/*
 * Drives the loading dialog's bar and percentage label from a JavaFX Service whose task walks a
 * counter from 0 toward 100. Callers steer its pace through setEnumFinaliza while it runs: the
 * listed *_PROCESO values hold it near 90, most *_TERMINO values jump it to 97 and switch to the
 * matching *_FIN, and *_FIN values let it reach 100 so the loop ends. When the task succeeds,
 * succeeded() picks the dialog's final state from the last enumFinaliza, such as closing it or
 * showing btnCFlisto. controladorPrincipal must be set before a run reaches those branches.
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
 * Se usa para actualizar la barra en el controlador cargando
 * 
 */
public class ProgressServiceTask extends Service<Integer> { 
    private static final Logger LOGGER = Logger.getLogger(ProgressServiceTask.class);
    private ControladorCargando controladorCargando;
    private ControladorPrincipal controladorPrincipal;
    private FinalizacionCargando enumFinaliza;
    /**
     * Starts true so the first pass of the first run jumps to 80; call() clears it, so later runs
     * start from 0 unless it is set true again.
     */
    private boolean finalizar_forzado = true;
    private String mensaje_post_cargando;   
    
    public ProgressServiceTask(ControladorCargando controladorCargando) {
	this.controladorCargando = controladorCargando;
	// Both controls are bound to the Service, which mirrors whichever task is current, so restarts
	// keep the same bindings.
	this.controladorCargando.getBarraCargando().progressProperty().bind(progressProperty());
        this.controladorCargando.getProgresBarCargando().textProperty().bind(this.messageProperty());
    }
    
    /**
     * Sets the starting state; the one-argument constructor leaves enumFinaliza null until
     * setEnumFinaliza is called.
     */
    public ProgressServiceTask(ControladorCargando controladorCargando, FinalizacionCargando enumFinaliza) {
	this.controladorCargando = controladorCargando;
	this.controladorCargando.getBarraCargando().progressProperty().bind(progressProperty());
        this.controladorCargando.getProgresBarCargando().textProperty().bind(this.messageProperty());
	this.enumFinaliza = enumFinaliza;
    }
    
    @Override
    protected Task<Integer> createTask() {
	return new Task<Integer>() {
    	    @Override
	    protected Integer call() throws Exception {
	        int i = 0;
		int incrementoUno = 1;
		try { 
		    // Each pass shows the current value before changing it, so a pass that pushes the
		    // counter to 100 ends the loop without showing it; succeeded() then sets 100%.
		    while (i <= 99) { 
			cambiarColor(i); 
			
			updateProgress(i, 100); 
			updateMessage(i + "%");  
			
			if(finalizar_forzado == false){ 
			    // Read again on every pass, so a setEnumFinaliza call from another thread takes
			    // effect on the next pass.
			    switch(enumFinaliza){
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
				    //en proceso: se avanza hasta el 90% y se espera
				    int limite = 90;
				    // Example: from 80 the counter climbs one step per 800 ms to 90, then stays
				    // there, polling every 800 ms until the state changes.
				    if(i < limite) {
					i +=  incrementoUno; 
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
				    // From the 97 set by a *_TERMINO case, three passes give 98, 99 and 100, and
				    // the loop then exits.
				    i +=  incrementoUno; 
				    // The one-second pause before leaving keeps 99% on screen a moment longer;
				    // PRESENTE_PAGUE_FIN skips it.
				    if(i == 100 && enumFinaliza != FinalizacionCargando.PRESENTE_PAGUE_FIN){
					stopThread(1000);
				    }
				    break;
				    
				case NUEVOS_ELEMENTOS_PARA_DESCARGAR_FIN:
				    // Ends the loop at once, so the color for 100 is set here because the next
				    // pass's cambiarColor never runs.
				    i = 100;
				    cambiarColor(i);
				    break;

				//en caso de terminar el proceso se pasa a su finalizacion
				case EXPORTANDO_PDF_TERMINO:
				    // Restarting near the end at 97 makes completion show its last few steps
				    // through the matching *_FIN case.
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

				case INSTALACION_NUEVOS_FORMULARIOS_TERMINO:
				    // Goes to a holding state rather than a *_FIN, so the counter waits at 97
				    // until a caller sets another value.
				    enumFinaliza = FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_NUEVOS_PARAMETROS;
				    i = 97; 
				    stopThread(500);
				    break;
				// Repeats every 500 ms without advancing; only a new setEnumFinaliza value
				// releases it.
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

				// cerrarDialogoCargando leaves this value behind, so a rerun started without a new
				// state ends right after its first pass.
				case SIN_EJECUTAR:
				    i = 100; 
				    break;
				// Returns straight from call(), skipping the button updates after the loop;
				// succeeded() still runs because the task completes normally.
				case CANCELADO: 
				    return i; 
				default:
				    // Unlisted values advance one step every 10 ms with 800 ms pauses at 35 and
				    // 55; from 80 that is about 0.2 s to reach 100.
				    switch(i){
					case 35:
					case 55:
					   stopThread(800); 
					   break;
					default:
					   stopThread(10);
				     }
				    i +=  incrementoUno; 
			    }
			}else{
			    // Runs before any state is read: the first pass shows 0% and then jumps to 80.
			    finalizar_forzado = false;
			    i = 80;
			}
			
		    }

		    // For the form download and installation states, both dialog buttons are hidden once
		    // the counter finishes.
		    if(enumFinaliza == FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_FIN
		    	|| enumFinaliza == FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_NUEVOS_PARAMETROS
		    	|| enumFinaliza == FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_PROCESO
			|| enumFinaliza == FinalizacionCargando.DESCARGA_FORMULARIOS_TERMINO
			|| enumFinaliza == FinalizacionCargando.DESCARGA_FORMULARIOS_FIN
			|| enumFinaliza == FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_TERMINO){
			// call() runs off the JavaFX thread, so control changes are posted with
			// Platform.runLater.
			Platform.runLater(() -> {
			    controladorCargando.getBtnCFcancelar().setVisible(false);
			    controladorCargando.getBtnCFlisto().setVisible(false);
			});
		    }else if(enumFinaliza == FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_CANCELADO){
			Platform.runLater(() -> {
			    controladorCargando.getBtnCFcancelar().setVisible(false);
			    controladorCargando.getBtnCFlisto().setVisible(true);
			    controladorCargando.getBtnCFlisto().setDisable(false);
			});
		    }
		} catch (Exception e) {
		    LOGGER.error(Utilitarios.getStackTraceFromException(e));
		}
		
		// The counter becomes the Service's value, 100 whenever the loop ends normally.
		return i;
		
	    }
	    
	    @Override
	    protected void succeeded() {
		try {
		    boolean muestra = true;
		    // Both buttons are made visible first; the branches below hide or keep them.
		    controladorCargando.getBtnCFcancelar().setVisible(true);
		    controladorCargando.getBtnCFlisto().setVisible(true);
		    
		    LOGGER.debug("===============>> " + enumFinaliza);
		    // iniciarInterfazDespuesDeLogin runs when IntegradorDesktopApp.escenarioPrincipal
		    // exists but is not showing, or for INICIALIZACION_SISTEMA_FIN and
		    // NUEVOS_ELEMENTOS_PARA_DESCARGAR_FIN.
		    if((IntegradorDesktopApp.escenarioPrincipal != null && !IntegradorDesktopApp.escenarioPrincipal.isShowing())
			    || enumFinaliza == FinalizacionCargando.INICIALIZACION_SISTEMA_FIN
			    || enumFinaliza == FinalizacionCargando.NUEVOS_ELEMENTOS_PARA_DESCARGAR_FIN){
			controladorPrincipal.iniciarInterfazDespuesDeLogin();
		    }else if(enumFinaliza == FinalizacionCargando.GENERACION_COPIA_SEGURIDAD_FIN
		    	|| enumFinaliza == FinalizacionCargando.RESTAURACION_COPIA_SEGURIDAD_FIN){
			
			// Backup and restore show the one-shot message, then leave only btnCFlisto for the
			// user.
			escribirMensajePostCargando();
			
			controladorCargando.getBtnCFcancelar().setVisible(false);
			controladorCargando.getBtnCFlisto().setVisible(true);
			controladorCargando.getBtnCFlisto().setDisable(false);
		    }else if(enumFinaliza == FinalizacionCargando.DESCARGA_FORMULARIOS_FIN){
			cerrarDialogoCargando();
		    }else if(enumFinaliza == FinalizacionCargando.INSTALACION_NUEVOS_FORMULARIOS_FIN){
			escribirMensajePostCargando();
			controladorCargando.getBtnCFlisto().setVisible(true);
			controladorCargando.getBtnCFlisto().setDisable(false);
			controladorCargando.getBtnCFcancelar().setVisible(false);
		    }else if(enumFinaliza == FinalizacionCargando.EXPORTANDO_PDF_FIN){
			cerrarDialogoCargando();
		    }else if(enumFinaliza == FinalizacionCargando.ENVIANDO_EMAIL_FIN){
			cerrarDialogoCargando();
		    }else if(enumFinaliza == FinalizacionCargando.IMPRIMIENDO_IMG_FIN){
			cerrarDialogoCargando();
		    }else if(enumFinaliza == FinalizacionCargando.PRESENTE_PAGUE_FIN){
			enumFinaliza = FinalizacionCargando.SIN_EJECUTAR;
			cerrarDialogoCargando();
		    }else if(enumFinaliza == FinalizacionCargando.INFORMACION_FORMULARIO_FIN){
			System.out.println(":::::: cerrar cargando");
			enumFinaliza = FinalizacionCargando.SIN_EJECUTAR;
			cerrarDialogoCargando();
		    }else if(enumFinaliza == FinalizacionCargando.SIN_EJECUTAR
			    || enumFinaliza == FinalizacionCargando.INFORMACION_FORMULARIO_FIN){
			cerrarDialogoCargando();

		    }
		    
		    // muestra is never changed, so 100% is shown after whichever branch ran.
		    if(muestra){
			updateProgress(100, 100); 
			updateMessage("100%");
		    }
		} catch (Exception e) {
		    LOGGER.error("PROBLEMAS AL INICIAR EL INTEGRADOR:" + Utilitarios.getStackTraceFromException(e));
		}
	    }
	    
	    @Override
	    protected void failed() {
		LOGGER.error("OCURRIO ERROR AL EJECUTAR HILO PROGRESSERVICE");
	    }
	    
	    // Example: at 50 the label text is black; from 51 on it is white.
	    private void cambiarColor(int i) {
        	String color;
        	if(i < 51){
        	    color = "black;";
        	}else{
        	    color = "white;";
        	}
        	
        	// Called from the worker loop, so the style change is posted to the JavaFX thread.
        	Platform.runLater(() -> {
        	    try{
        		controladorCargando.getProgresBarCargando().setStyle("-fx-text-fill: " + color);
        	    }catch(Exception e){ 
        		LOGGER.error(Utilitarios.getStackTraceFromException(e));
        	    }
			        
        	});
	    }
	    
	    // An interrupted sleep is only logged as a warning, and the caller goes on.
	    public void stopThread(int tiempo){
		try {
		    Thread.sleep(tiempo); 
		} catch (Exception e) {
		    LOGGER.warn("EL TIEMPO DE INTERRUPCION, NO SE PUDO EFECTUAR");
		}
	    }
	    
	    public void cerrarDialogoCargando() {
		try{
		    // Reset first so a later run of the Service with no new state ends on the SIN_EJECUTAR
		    // branch.
		    enumFinaliza = FinalizacionCargando.SIN_EJECUTAR;
		    controladorPrincipal.cerrarModal();
		    // The dialog window is found through btnCFlisto's scene, so that button must still
		    // belong to a shown scene.
		    Stage stage = (Stage) controladorCargando.getBtnCFlisto().getScene().getWindow();
		    stage.hide();
		    cancel();
		    LOGGER.info("HILO CARGANDO FINALIZADO!");
		}catch(Exception e){
		    LOGGER.warn("NO SE PUDO FINALIZAR DE HILO: " + e.getMessage());
		    // Even when closing fails, a cancel is still tried, and its own failure is only
		    // logged.
		    try {
			cancel();
		    } catch (Exception ex) {
			LOGGER.warn("NO SE PUDO FINALIZAR SEGUNDO HILO CARGANDO: " + ex.getMessage());
		    }
		}
	    }
	};    
    }
    
    public void escribirMensajePostCargando(){
	if(mensaje_post_cargando != null){
	    controladorCargando.setTextoCargando(mensaje_post_cargando);
	    // Cleared so each setMensaje_post_cargando value is shown only once.
	    mensaje_post_cargando = null;
	}
    }
    
    // ================ Setters

    public void setControladorCargando(ControladorCargando controladorCargando) {
        this.controladorCargando = controladorCargando;
    }

    public void setControladorPrincipal(ControladorPrincipal controladorPrincipal) {
        this.controladorPrincipal = controladorPrincipal;
    }

    public void setEnumFinaliza(FinalizacionCargando enumFinaliza) {
        this.enumFinaliza = enumFinaliza;
    }

    public void setFinalizar_forzado(boolean finalizar_forzado) {
        this.finalizar_forzado = finalizar_forzado;
    }
    
    public void setMensaje_post_cargando(String mensaje_post_cargando) {
        this.mensaje_post_cargando = mensaje_post_cargando;
    }
}
