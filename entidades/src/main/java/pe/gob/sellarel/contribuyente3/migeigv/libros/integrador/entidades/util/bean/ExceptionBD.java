package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Nombre: ExceptionBD
 *
 */
public class ExceptionBD extends Exception implements Serializable {


     /**
     * Contiene el objeto log creando dependiendo la clase
     */
    public static final Logger log = Logger.getLogger(ExceptionBD.class);

    /**
     * Constructor inicial de la clase
     */
    public ExceptionBD() {
    }

    /**
     * Constructor con parametros
     *
     * @param message Mensaje que se mostrara en la consola o log
     * @param cause Exception que ocurrio
     */
    public ExceptionBD(String message, Throwable cause) {
        // Every instance built with a message is logged at construction time.
        super(message, cause);
        // Logs even if the caller catches the exception and handles it quietly.
        log.error(message, cause);
    }

    /**
     * Constructor con parametro
     *
     * @param cause Exception que ocurrio
     */
    public ExceptionBD(Throwable cause) {
        // This constructor does not log. Only the cause is recorded.
        super(cause);
    }

   
}
