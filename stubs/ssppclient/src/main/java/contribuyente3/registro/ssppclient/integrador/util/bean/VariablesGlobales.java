/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util.bean;

import contribuyente3.registro.ssppclient.integrador.bean.WSUsuario;

/**
 * Estado global del cliente: el usuario con sesion y si hay conexion con los servicios.
 */
public class VariablesGlobales extends pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales {

    private static final long serialVersionUID = 1L;

    private static WSUsuario datosUsuario;
    private static volatile boolean internet;

    public static WSUsuario getDatosUsuario() {
        return datosUsuario;
    }

    public static void setDatosUsuario(WSUsuario usuario) {
        datosUsuario = usuario;
    }

    /**
     * true cuando el ultimo intento de llegar a los servicios (el inicio de sesion) tuvo respuesta.
     */
    public static boolean hayInternet() {
        return internet;
    }

    public static void setInternet(boolean hayInternet) {
        internet = hayInternet;
    }
}
