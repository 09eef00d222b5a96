package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Nombre: ExceptionFuncionalidad
 *
 *
 * Descripcion: Define los errores ocurridos en el proceso que implemente BD
 * para realizar sus funciones especiales
 *
 */
public class ExceptionFuncionalidad extends Exception implements Serializable {

    /**
     * Contiene el objeto log creando dependiendo la clase
     */
    public static final Logger log = Logger.getLogger(ExceptionFuncionalidad.class);

    /**
     * Neither a message nor a cause is set, and nothing is logged.
     */
    public ExceptionFuncionalidad() {
        
    }

    /**
     * Constructor con parametros
     *
     * @param message Mensaje que se mostrara en la consola o log
     */
    public ExceptionFuncionalidad(String message) {
        // Message only, and not logged. Use the two-argument form to get a log entry.
        super(message);
    }

    /**
     * Constructor con parametros
     * 
     * @param message Mensaje que se mostrara en la consola o log
     * @param cause Exception que ocurrio
     */
    public ExceptionFuncionalidad(String message, Throwable cause) {
        // The only constructor of this class that logs.
        super(message, cause);
        // Logs when the exception is created, whether or not it is ever thrown.
        log.error(message, cause);
    }

    /**
     * Constructor con parametros
     * 
     * @param cause Exception que ocurrio
     */
    public ExceptionFuncionalidad(Throwable cause) {
        // The cause is attached without logging.
        super(cause);
    }

}
