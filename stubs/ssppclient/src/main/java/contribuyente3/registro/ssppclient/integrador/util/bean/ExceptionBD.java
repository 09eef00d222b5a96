/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util.bean;

/**
 * Error al leer o escribir la base local del cliente.
 */
public class ExceptionBD extends pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD {

    private static final long serialVersionUID = 1L;

    public ExceptionBD(String message, Throwable cause) {
        super(message, cause);
    }
}
