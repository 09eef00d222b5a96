/*
 * Keeps one shared scheduler with a five-thread pool and a map of the periodic tasks it has
 * started, keyed by each task's simple class name. iniciarHilo schedules a task at a fixed rate
 * and records its future, finalizarHilo cancels it and removes it by class, and detenerSevicio
 * shuts the pool down.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * @ManejadorTarea : Maneja una lista de hilos activos del integrador
 */ 
public class ManejadorTarea {

	/**
	 * Built during class initialization, while instance is still null, so getInstance creates the
	 * single object here.
	 */
	public static ManejadorTarea instance = getInstance(); 
	
	private ScheduledExecutorService scheduler; 
	private Map<String, ScheduledFuture> hilosFuture;
	
	private ManejadorTarea() {  
		hilosFuture = new HashMap<String, ScheduledFuture>();
		scheduler= Executors.newScheduledThreadPool(5);
	}
	

	/** * @return instance */
	static private ManejadorTarea getInstance() {
		if (instance == null) {
			instance = new ManejadorTarea();
		}
		return instance;
	} 

	/** Iniciando hilo */ 
	public void iniciarHilo(Runnable task , long initDelay, long period, TimeUnit unit ) {
		try {
			// There is one slot per simple class name, so starting a second task of an already
			// registered class only prints a message.
			if (!hilosFuture.containsKey(task.getClass().getSimpleName())) {
				ScheduledFuture futureValidaConexion = scheduler.scheduleAtFixedRate(task, initDelay, period, unit);
				hilosFuture.put(task.getClass().getSimpleName(), futureValidaConexion);
				System.out.println("Hilo registrado...");
			}else {
				System.out.println("Hilo existente...");
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		 
	}
 

	/** * FINALIZA LOS HILOS */ 
	public void finalizarHilo(Class<? extends Runnable> clase ) {
		if (hilosFuture.containsKey(clase.getSimpleName())) {
			// cancel(true) also interrupts a run in progress; removing the entry lets the same
			// class be started again later.
			hilosFuture.get(clase.getSimpleName()).cancel(true);
			hilosFuture.remove(clase.getSimpleName());
			System.out.println("Hilo finalizado...");
		}
	} 
	
	
	
 

	/** *finalizar servicios */
	public void detenerSevicio() {
		if (scheduler != null) {
			scheduler.shutdown();
		}
	}
	
	
	/**
	 * Starts the connectivity check at once and repeats it every 10 seconds.
	 */
	public static void main(String[] args) {
		ManejadorTarea.instance.iniciarHilo(new VerificadorConexionInternetTask(), 0, 10, TimeUnit.SECONDS);
	}




}
