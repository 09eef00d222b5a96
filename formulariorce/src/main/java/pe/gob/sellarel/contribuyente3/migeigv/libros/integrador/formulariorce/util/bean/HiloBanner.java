/*
 * Background JavaFX Task that rotates a banner label between two fixed messages on a timer.
 * inicializarHilo wraps the task in a Thread and starts it. call then loops: it sleeps, then hands
 * the label update to the FX thread. finalizarHilo stops the loop by clearing the run flag and
 * cancelling the task. The controller's lblMensajeTemporal is the only UI state touched, always
 * through Platform.runLater.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.application.Platform;
import javafx.concurrent.Task;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.Funciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabPropuestaRCE;

public class HiloBanner extends Task<Void> implements Funciones {
	
	private static final Logger LOGGER = Logger.getLogger(HiloBanner.class);

	private Thread hiloContenedor;
	/**
	 * Loop flag, checked once per interval. Clearing it alone ends the loop only after the current
	 * sleep, which is why finalizarHilo also cancels.
	 */
	private boolean correr;
	private ControladorTabPropuestaRCE controladorTabPropuestaRCE;
	private int tiempoEspera;
	/**
	 * Records which message was shown last. It is read and flipped only inside the runLater block
	 * on the FX thread. call resets it to false, so the first tick shows the first message.
	 */
	private boolean mensajeInicial;
	
	public HiloBanner(ControladorTabPropuestaRCE controladorTabPropuestaRCE) {
		this.controladorTabPropuestaRCE = controladorTabPropuestaRCE;
		correr = true;
		// The interval is in milliseconds: 10000 ms means a change every 10 s. call reads the
		// value on each pass, so setTiempoEspera takes effect from the next sleep.
		tiempoEspera = 10000; //10 segundos
	}
	
	@Override
	public void finalizarHilo() {
		correr = false;
		try {
			// Task.cancel interrupts the running thread. The sleep in call then throws
			// InterruptedException and the loop ends without waiting out the interval. Errors here
			// are logged, not rethrown.
			cancel();
		} catch (Exception e) {
			LOGGER.error(EntidadesUtil.getStackTraceFromException(e));
		}
		
	}
	
	@Override
	public void inicializarHilo() {
		// Creates the wrapping Thread only on the first call and reuses it after. The Thread runs
		// this task through its Runnable interface.
		if(hiloContenedor == null) {
			hiloContenedor = new Thread(this);
		}
		correr = true; 
		hiloContenedor.start();
	}

	@Override
	protected Void call() throws Exception {
		mensajeInicial = false;
		// alterna entre los dos mensajes del banner en cada intervalo
		while(correr) {
			Thread.sleep(tiempoEspera);			
			// Label text may only be changed on the FX application thread, so each update is
			// queued there. With the default 10000 ms, the first message appears at about 10 s,
			// the second at about 20 s, the first again at about 30 s.
			Platform.runLater(() -> {
				try {
					if(!mensajeInicial) {						
						controladorTabPropuestaRCE.lblMensajeTemporal.setText("Estimado contribuyente, por defecto todas sus adquisiciones gravadas serán consideradas con destino a operaciones gravadas y/o de exportación; de corresponder, podrá modificar el tipo de destino de su adquisición");
						mensajeInicial = true;
					}else {						
						controladorTabPropuestaRCE.lblMensajeTemporal.setText("Estimado contribuyente, si usted ha obtenido ingresos mayores a 1500UIT en el ejercicio anterior de informar la clasificación de los bienes y servicios adquiridos.");
						mensajeInicial = false;
					}
					
				} catch (Exception e) {
					LOGGER.error("NO SE PUDO INICIAR EL HILO DEL BANNER:"+EntidadesUtil.getStackTraceFromException(e));
				}
			});
	    }
		return null;		
	}

	public Thread getHiloContenedor() {
		return hiloContenedor;
	}

	public void setHiloContenedor(Thread hiloContenedor) {
		this.hiloContenedor = hiloContenedor;
	}

	public boolean isCorrer() {
		return correr;
	}

	public void setCorrer(boolean correr) {
		this.correr = correr;
	}

	public ControladorTabPropuestaRCE getControladorTabPropuestaRCE() {
		return controladorTabPropuestaRCE;
	}

	public void setControladorTabPropuestaRCE(ControladorTabPropuestaRCE controladorTabPropuestaRCE) {
		this.controladorTabPropuestaRCE = controladorTabPropuestaRCE;
	}

	public int getTiempoEspera() {
		return tiempoEspera;
	}

	public void setTiempoEspera(int tiempoEspera) {
		this.tiempoEspera = tiempoEspera;
	}

	public boolean isMensajeInicial() {
		return mensajeInicial;
	}

	public void setMensajeInicial(boolean mensajeInicial) {
		this.mensajeInicial = mensajeInicial;
	}

}
