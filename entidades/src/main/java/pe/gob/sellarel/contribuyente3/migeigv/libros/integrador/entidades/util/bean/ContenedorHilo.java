package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.io.Serializable;

import javafx.concurrent.Task;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

/**
 * Nombre: ContenedorHilo
 *
 */
public class ContenedorHilo implements Funciones, Serializable {

    /**
     * Contiene el serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Contiene el Thread que se creara del implementador
     */
    private Thread hiloContenedor;
    /**
     * Contiene El objeto implementador
     */
    private Funciones implementador;

    private static final Logger LOGGER = Logger.getLogger(ContenedorHilo.class);

    /**
     * Contructor inicial
     */
    public ContenedorHilo(Funciones implementador) {
        // The implementador must also be a javafx Task, since it is cast to run as the thread's
        // body; otherwise construction throws ClassCastException.
        this.implementador = implementador;
        // The thread is only created here, not started; whoever holds this container decides when
        // to start it.
        this.hiloContenedor = new Thread((Task)implementador);
    }

    /**
     * Permite detener el thread
     */
    @Override
    public void finalizarHilo() {
        // The implementador is told to finish before the thread is stopped. Any exception from
        // either step is logged and never thrown to the caller.
        try{
            implementador.finalizarHilo();
            hiloContenedor.stop();
        }catch(Exception e){
            LOGGER.error(Util.getStackTraceFromException(e));
        }
    }

    /**
     * Obtiene el hiloContenedor
     *
     * @return Instancia del hiloContenedor
     */
    public Thread getHiloContenedor() {
        // This returns the same Thread instance held here, not a copy.
        return hiloContenedor;
    }

    /**
     * Establece el hiloContenedor
     *
     * @param hiloContenedor Instancia del hiloContenedor
     */
    public void setHiloContenedor(Thread hiloContenedor) {
        // Replacing the thread does not change the implementador, so the two can end up unrelated.
        this.hiloContenedor = hiloContenedor;
    }

    /**
     * Obtiene el Implementador
     *
     * @return Instancia del Implementador
     */
    public Funciones getImplementador() {
        return implementador;
    }

    /**
     * Estable el implementador
     *
     * @param implementador Instancia del Implementador
     */
    public void setImplementador(Funciones implementador) {
        this.implementador = implementador;
    }

}
