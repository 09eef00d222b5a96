/*
 * Base addresses and relative paths of the remote API as constants. The path strings equal the
 * ones written in the OperacionesRest annotations, and ClienteRest uses ENDPOINT_BASE for
 * parameter queries and token registration.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client;

public class RutasEndPoint {
    
    public static final String ENDPOINT_BASE = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
    public static final String ENDPOINT_BASE_OAUTH = "https://api-seguridad.sellarel.gob.pe/";

    public static final String END_POINT_GET_TOKEN = "v1/clientessol/{client_id}/oauth2/token";
    public static final String END_POINT_VERIFICA_CONEXION = "libros/healthcheck";
    public static final String END_POINT_PARAMETRO_LISTA = "libros/rvierce/generales/web/parametros";
    
}
