package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Nombre: ExceptionSinPermiso
 *
 */
public class ExceptionSinPermiso extends Exception implements Serializable {

    /**
     * Variable LOGGER
     */
    public static final Logger LOGGER = Logger.getLogger(ExceptionSinPermiso.class);

    /**
     * Constructor basico
     */
    public ExceptionSinPermiso() {
    }

    

    /**
    * Constructor con parametros
    * 
    * @param message Mensaje que se mostrara en la consola o log
    * @param cause Exception que ocurrio
    */
    public ExceptionSinPermiso(String message, Throwable cause) {
        // Message and cause go to the superclass first.
        super(message, cause);
        // Logged at construction. The no-argument and cause-only constructors do not log.
        LOGGER.error(message, cause);
    }


    /**
     * Constructor con parametros
     * 
     * @param cause Exception que ocurrio
     */
    public ExceptionSinPermiso(Throwable cause) {
        // The cause is recorded without logging.
        super(cause);
    }
}
