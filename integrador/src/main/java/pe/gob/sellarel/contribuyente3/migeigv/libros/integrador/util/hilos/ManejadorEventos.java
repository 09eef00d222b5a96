/*
 * Runs one-shot background tasks on a shared pool of three threads, each tracked by a name. A name
 * gets a new run only when it has none or its last one has ended. finalizarHilo cancels a run and
 * frees its name, and detenerSevicio shuts the pool down. All callers share the one instance from
 * getInstance.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

/**
 * Funciona como una cola de procesos (singleton).
 */
public class ManejadorEventos {
    private static final Logger LOGGER = Logger.getLogger(ManejadorEventos.class);
    private static ManejadorEventos instance;

    private final ExecutorService executor;

    private Map<String, Future> hilosFuture = new HashMap<>();
    /**
     * Set the first time any name is resubmitted and never reset, so it tells whether at least one
     * rerun has happened across all names.
     */
    private boolean segundaVez = false;

    private ManejadorEventos(){
	executor = Executors.newScheduledThreadPool(3);
    }

    public static ManejadorEventos getInstance() {
	if(instance == null){
	    instance = new ManejadorEventos();
	}
	    
	return instance;
    }

    public void iniciarHilo(Runnable task){
        // Keys by the task's class name, so two instances of one class share a slot, matching
        // finalizarHilo(Class).
        iniciarHilo(task.getClass().getName(), task);
    }

    public void iniciarHilo(String nomHilo, Runnable task){
	try { 
	    //si se finalizo el hilo se vuelve a registrar
	    if(!hilosFuture.containsKey(nomHilo)){
		hilosFuture.put(nomHilo, executor.submit(task));
		LOGGER.debug("Hilo registrado...");
	    }else if(hilosFuture.get(nomHilo).isDone() || hilosFuture.get(nomHilo).isCancelled()){
		segundaVez = true;
		hilosFuture.remove(nomHilo);
		hilosFuture.put(nomHilo, executor.submit(task));
		LOGGER.debug("Hilo renew registrado...");
	    }else{
		LOGGER.debug("Hilo en ejcucion...");
	    }
	} catch (Exception e) {
	    LOGGER.error(Utilitarios.getStackTraceFromException(e));
    	}
    }

    public void finalizarHilo(String nomHilo){
        if(hilosFuture.containsKey(nomHilo)){
            // cancel(true) interrupts the worker if the task is already running.
            hilosFuture.get(nomHilo).cancel(true);
            hilosFuture.remove(nomHilo);
            LOGGER.debug("Hilo finalizado...");
        }
    }

    public void finalizarHilo(Class<? extends Runnable> clase){
	finalizarHilo(clase.getName());
    }
    
    public void detenerSevicio(){
	if(executor != null){
	    // Queued and running tasks still finish; later submits are rejected by the pool and
	    // iniciarHilo only logs that exception.
	    executor.shutdown();
	    hilosFuture = new HashMap<>();
	}   	
    }
    
    public boolean isSegundaVez(){
	return segundaVez;
    }
    
    public static void main(String[] args) throws Exception{
	ManejadorEventos.getInstance().iniciarHilo("hilo1", new VerificadorConexionInternetTask());
	TimeUnit.SECONDS.sleep(5);
	ManejadorEventos.getInstance().iniciarHilo("hilo2", new VerificadorConexionInternetTask());

	// The division by zero is caught inside the task, so its Future completes normally.
	ManejadorEventos.getInstance().iniciarHilo("hilo4", () -> {
	    try{
		System.out.println("appmige.threads.ManejadorEventos.main()");
		int a = 0, b = 0;
		int i = a / b;
	    }catch(Exception e){
		System.out.println("ERRRRROOOOR");
	    }
	});
	
	ManejadorEventos.getInstance().detenerSevicio();
    }
}
