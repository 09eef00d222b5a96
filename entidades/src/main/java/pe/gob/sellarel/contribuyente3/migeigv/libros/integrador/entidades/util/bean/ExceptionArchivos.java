package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Nombre: ExceptionArchivos
 *
 *
 * Descripcion: Define los errores ocurridos en el proceso de copia e
 * interpretacion de documentos
 *
 *
 */
public class ExceptionArchivos extends Exception implements Serializable {

    /**
     * Contiene el objeto LOGGER creando dependiendo la clase
     */
    public static final Logger LOGGER = Logger.getLogger(ExceptionArchivos.class);
    /**
     * Contiene el id de la clase serializada
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor inicial
     */
    public ExceptionArchivos() {
        // Goes through the two-argument constructor, so this default case is also logged, with a
        // generic message and no cause.
        this("Error No Identificado", null);
    }

    /**
     * Constructor con parametros
     *
     * @param cause Exception que ocurrio
     */
    public ExceptionArchivos(Throwable cause) {
        // Unlike the message constructor, this one does not log. The cause is only attached.
        super(cause);
    }

    /**
     * Constructor con parametros
     *
     * @param message Mensaje que se mostro en la consola o log
     * @param cause Exception que ocurrio
     */
    public ExceptionArchivos(String message, Throwable cause) {
        // The superclass is set up first, and the error is logged once every time this constructor
        // runs.
        super(message, cause);
        // Logging happens at construction, even if the exception is later caught and never
        // rethrown.
        LOGGER.error(message, cause);
    }
}
