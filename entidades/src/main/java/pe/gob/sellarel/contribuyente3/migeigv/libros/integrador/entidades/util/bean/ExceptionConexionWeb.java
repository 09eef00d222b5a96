package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Nombre: ExceptionConexionWeb
 *
 */
public class ExceptionConexionWeb extends Exception implements Serializable {
    
    /**
     * Private, unlike the loggers of the other exception classes in this package.
     */
    private static final Logger log = Logger.getLogger(ExceptionConexionWeb.class);
    /**
     * Construtor inicial
     */
    public ExceptionConexionWeb() {
        // Resolves to the Throwable constructor, so the cause is null and nothing is logged.
        this(null);
    }
    
    /**
     * Constructor con parametros
     *
     * @param e Exception ocurrido
     */
    public ExceptionConexionWeb(Throwable e) {
        // No logging here; only the message-and-cause constructor writes to the log.
        super(e);
    }
    
    /**
     * Constructor con parametros
     *
     * @param mensaje Mensaje de error
     * @param e Exception ocurrido
     */
    public ExceptionConexionWeb(String mensaje, Throwable e) {
        // Message and cause are stored before they are logged.
        super(mensaje, e);
        // Logs on construction, so building the exception has a side effect.
        log.error(mensaje, e);
    }
}
