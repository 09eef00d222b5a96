/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util.bean;

/**
 * No se puede abrir la base local del cliente (carpeta o archivo sin permiso).
 */
public class ExceptionSinPermiso extends pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso {

    private static final long serialVersionUID = 1L;

    public ExceptionSinPermiso(String message, Throwable cause) {
        super(message, cause);
    }
}
