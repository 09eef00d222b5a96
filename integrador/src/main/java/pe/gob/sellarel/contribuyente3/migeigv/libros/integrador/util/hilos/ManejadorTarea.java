/*
 * Schedules repeating tasks at a fixed rate on a pool of five threads, keyed by name so each name
 * is scheduled at most once until finalizarHilo cancels it and removes it. The single instance is
 * reached through the public instance field, filled when the class loads.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

/**
 * Funciona como el programador de tareas
 * 
 */
public class ManejadorTarea {
    private static final Logger LOGGER = Logger.getLogger(ManejadorTarea.class);
    /**
     * getInstance is private, so this field is the public way to reach the singleton.
     */
    public static ManejadorTarea instance = getInstance();
    private ScheduledExecutorService scheduler;
    private Map<String, ScheduledFuture> hilosFuture = new HashMap<>();

    private ManejadorTarea(){
        scheduler = Executors.newScheduledThreadPool(5);
    }

    private static ManejadorTarea getInstance() {
	if(instance == null){
	    instance = new ManejadorTarea();
	}
	    
	return instance;
    }

    public void iniciarHilo(Runnable task, long initDelay, long period, TimeUnit unit){
        iniciarHilo(task.getClass().getName(), task, initDelay, period, unit);
    }

    public void iniciarHilo(String nameHilo, Runnable task, long initDelay, long period, TimeUnit unit){
        try {
            // An existing entry is never replaced here, even when its future has completed; the
            // name must first be freed with finalizarHilo.
            if(!hilosFuture.containsKey(nameHilo)) {
                // With initDelay 0 and period 10 seconds, runs start at 0, 10, 20 s and so on; if
                // one run throws, later runs are suppressed.
                ScheduledFuture futureValidaConexion = scheduler.scheduleAtFixedRate(task, initDelay, period, unit);
                hilosFuture.put(nameHilo, futureValidaConexion);
                LOGGER.debug("Hilo registrado...");
            }else{
                LOGGER.debug("Hilo existente...");
            }
        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
        }
    }

    public void finalizarHilo(String nomHilo){
        if(hilosFuture.containsKey(nomHilo)){
            hilosFuture.get(nomHilo).cancel(true);
            hilosFuture.remove(nomHilo);
            LOGGER.debug("Hilo finalizado...");
        }
    }

    public void finalizarHilo(Class<? extends Runnable> clase){
	finalizarHilo(clase.getName());
    }
    
    public void detenerSevicio(){
	if(scheduler != null){
	    // By the pool's default policy, shutdown also stops further runs of periodic tasks already
	    // scheduled.
	    scheduler.shutdown();
	}
    }
    
    public static void main(String[] args){ 
	ManejadorTarea.getInstance().iniciarHilo(new VerificadorConexionInternetTask(), 0, 10, TimeUnit.SECONDS);
    }
}
