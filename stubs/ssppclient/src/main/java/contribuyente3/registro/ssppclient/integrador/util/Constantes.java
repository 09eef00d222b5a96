/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util;

import com.google.gson.Gson;

/**
 * Constantes del cliente.
 */
public final class Constantes {

    /**
     * Conversor JSON de catalogos, validaciones y errores guardados en la base local.
     */
    public static final Gson MANEJADOR_JSON = new Gson();

    private Constantes() {
    }
}
