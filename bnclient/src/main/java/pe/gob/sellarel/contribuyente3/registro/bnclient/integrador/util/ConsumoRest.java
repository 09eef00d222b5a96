/*
 * Wraps the HTTP calls the client makes with Apache HttpClient: getting an OAuth2 access token
 * with the logged-in user's credentials, then sending a file's metadata, querying by file name and
 * hash, querying a ticket's states and cancelling a ticket. The token comes from
 * getObtenerTokenAutenticacion, and the other methods take it as a parameter and send it as a
 * Bearer header along with the user's RUC. Each request method builds a new client through
 * httpclientSSL and reads the service URLs from /configuracion/url.properties on every call.
 * Errors are logged and become an empty token or a null response rather than being thrown.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util;

import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import contribuyente3.registro.ssppclient.integrador.util.NombresPropiedades;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;
import contribuyente3.registro.ssppclient.integrador.util.bean.VariablesGlobales;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ConsumoRest {

    private static final Logger LOGGER = Logger.getLogger(ConsumoRest.class);

    public static void main(String[] args) {
    }

    /**
     * Obtener token
     *
     * @return
     * @throws contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD
     * @throws contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso
     */
    public String getObtenerTokenAutenticacion() throws ExceptionBD, ExceptionSinPermiso {
        // Returned unchanged on any failure, so an empty string signals that no token was
        // obtained.
        String token = "";
        try {
            org.apache.http.client.HttpClient httpClient = httpclientSSL();
            org.apache.http.client.methods.HttpPost postRequest = null;
            try {
                // Grant type, scope and client credentials come from the authentication bundle,
                // while the token endpoint's base URL comes from url.properties. A missing key
                // makes get(...) return null, and the toString() call then throws into the catch
                // below.
                java.util.Properties pros = contribuyente3.registro.ssppclient.integrador.util.Util.infoProperties(NombresPropiedades.NOMBRE_RUTA_BUNDLE_AUTENTICACION.getNombrePropiedad(), contribuyente3.registro.ssppclient.integrador.util.FuncionesAuxilares.class);
                java.util.Properties property = contribuyente3.registro.ssppclient.integrador.util.Util.infoProperties("/configuracion/url.properties", contribuyente3.registro.ssppclient.integrador.util.bean.URLServicio.class);
                String urlApi = property.getProperty("url_autentificacion");
                // The fixed path /oauth2/token/ is appended to the configured url_autentificacion
                // value.
                postRequest = new org.apache.http.client.methods.HttpPost(urlApi + "/oauth2/token/");
                java.util.List<org.apache.http.message.BasicNameValuePair> in = new java.util.ArrayList<>();
                in.add(new org.apache.http.message.BasicNameValuePair("grant_type", pros.get("grant_type").toString()));
                in.add(new org.apache.http.message.BasicNameValuePair("scope", pros.get("scope").toString()));
                in.add(new org.apache.http.message.BasicNameValuePair("client_id", pros.get("client_id").toString()));
                in.add(new org.apache.http.message.BasicNameValuePair("client_secret", pros.get("client_secret").toString()));
                // The username is the RUC immediately followed by the SOL user, with no separator
                // between them; the password is the user's own.
                in.add(new org.apache.http.message.BasicNameValuePair("username",
                        VariablesGlobales.getDatosUsuario().getRUC() + "" + VariablesGlobales.getDatosUsuario().getUsuarioSol()));
                in.add(new org.apache.http.message.BasicNameValuePair("password", VariablesGlobales.getDatosUsuario().getPassword()));
                // The fields are form-urlencoded, matching the Content-Type header set on the next
                // line.
                postRequest.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(in));
                postRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
                org.apache.http.HttpResponse resp;
                resp = httpClient.execute(postRequest);
                // The body is read as UTF-8 text; any status other than 200 returns the empty
                // token without parsing it.
                String content = org.apache.http.util.EntityUtils.toString(resp.getEntity(), "UTF-8");
                Map<String, String> respMap = new HashMap<>();
                if (resp.getStatusLine().getStatusCode() != 200) {
                    return token;
                }
                // The anonymous TypeToken subclass keeps the Map<String, String> type at runtime
                // so Gson can parse the reply as a flat string map. If access_token is absent, get
                // returns null, toString throws, and the catch returns the empty token.
                java.lang.reflect.Type tokenObject = new com.google.gson.reflect.TypeToken<Map<String, String>>() {
                }.getType();
                respMap = contribuyente3.registro.ssppclient.integrador.util.Constantes.MANEJADOR_JSON.fromJson(content, tokenObject);
                token = respMap.get("access_token").toString();
            } catch (Exception e) {
                LOGGER.error("ERROR OBTENER TOKEN" + e.getMessage());
                return token;
            }
            return token;
        } catch (Exception e) {
            LOGGER.error("======errt=getServicioEnvioDatosComprobanteSP=====" + e.getMessage());
            return token;
        }
    }

    /**
     * Metodo para el envio de datos al servicio y retorna la respuesta
     *
     * @param env
     * @param arc
     * @param access_token
     * @return
     */
    public org.apache.http.HttpResponse envioDatosComprobate(Envio env, Archivo arc, String access_token) {
        // Sends the file's metadata to url_servicios_publicos and returns the raw response for the
        // caller to inspect.
        org.apache.http.client.HttpClient httpClient = httpclientSSL();
        org.apache.http.HttpResponse resp = null;
        org.apache.http.client.methods.HttpPost postRequest;
        try {
            java.util.Properties property = contribuyente3.registro.ssppclient.integrador.util.Util.infoProperties("/configuracion/url.properties", contribuyente3.registro.ssppclient.integrador.util.bean.URLServicio.class);
            String urlServiciosPublicos = property.getProperty("url_servicios_publicos");
            postRequest = new org.apache.http.client.methods.HttpPost(urlServiciosPublicos);
            org.apache.http.entity.StringEntity input = null;
            // The JSON body carries the file name, the current time formatted by FechasConversor,
            // the ticket number, the line count as an unquoted number and the file hash; values
            // are appended as plain text.
            input = new org.apache.http.entity.StringEntity(new StringBuilder()
                    .append("{\n\t\"nombreArchivo\":\"").append(arc.getDesc_nombre_archivo()).append("\",\n")
                    .append("\t\"fechaEnvio\":\"").append(contribuyente3.registro.ssppclient.integrador.util.FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date())).append("\",\n")
                    .append("\t\"numTicket\":\"").append(env.getNumeroTicket()).append("\",\n")
                    .append("\t\"cntLineas\":").append(arc.getCant_lineas()).append(",\n")
                    .append("\t\"valHash\":\"").append(env.getHashArchivo()).append("\"\n")
                    .append("} ").toString());
            // A second copy of the same body, built only for the log line below; it reads the
            // clock again.
            String inputS = new StringBuilder()
                    .append("{\n\t\"nombreArchivo\":\"").append(arc.getDesc_nombre_archivo()).append("\",\n")
                    .append("\t\"fechaEnvio\":\"").append(contribuyente3.registro.ssppclient.integrador.util.FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new java.util.Date())).append("\",\n")
                    .append("\t\"numTicket\":\"").append(env.getNumeroTicket()).append("\",\n")
                    .append("\t\"cntLineas\":").append(arc.getCant_lineas()).append(",\n")
                    .append("\t\"valHash\":\"").append(env.getHashArchivo()).append("\"\n")
                    .append("} ").toString();
            LOGGER.info("*input-ban::" + inputS);
            input.setContentType("application/json");
            postRequest.setEntity(input);
            postRequest.setHeader("Content-Type", "application/json");
            // The user's identity travels in the codUsuario and numRuc headers as well as in the
            // Bearer token.
            postRequest.setHeader("codUsuario", VariablesGlobales.getDatosUsuario().getUsuarioSol());
            postRequest.setHeader("numRuc", VariablesGlobales.getDatosUsuario().getRUC());
            postRequest.setHeader("Authorization", "Bearer " + access_token);
            // resp stays null if anything above throws, so callers need to check for null before
            // reading the status or entity.
            resp = httpClient.execute(postRequest);
        } catch (Exception e) {
            LOGGER.error("ERROR SERVICIO ENVIO DATOS" + e.getMessage());
        }
        return resp;
    }

    /**
     * Metodo para obtener la consulta de nombre del comprobante del servicio y
     * retorna la respuesta
     *
     * @param env
     * @param arch
     * @param access_token
     * @return
     */
    public org.apache.http.HttpResponse consultaNombresComprobante(Envio env, Archivo arch, String access_token) {
        org.apache.http.client.HttpClient httpClient = httpclientSSL();
        org.apache.http.HttpResponse resp = null;
        org.apache.http.client.methods.HttpGet request;
        try {
            java.util.Properties property = contribuyente3.registro.ssppclient.integrador.util.Util.infoProperties("/configuracion/url.properties", contribuyente3.registro.ssppclient.integrador.util.bean.URLServicio.class);
            String urlServiciosPublicos = property.getProperty("url_servicios_publicos");
            // The file name and hash are URL-encoded into the query string.
            String url = urlServiciosPublicos + "?nombreArchivo=" + java.net.URLEncoder.encode(String.valueOf(arch.getDesc_nombre_archivo()), "UTF-8") + "&valHash=" + java.net.URLEncoder.encode(String.valueOf(env.getHashArchivo()), "UTF-8");
            // URLEncoder uses form encoding, so a space in the file name becomes "+" and "|"
            // becomes %7C. String.valueOf turns a null name or hash into the text "null".
            request = new org.apache.http.client.methods.HttpGet(url);
            request.setHeader("Content-Type", "application/json");
            // Only numRuc is sent here, without the codUsuario header used by the send call.
            request.setHeader("numRuc", VariablesGlobales.getDatosUsuario().getRUC());
            request.setHeader("Authorization", "Bearer " + access_token);
            // Returns null when building or executing the request throws.
            resp = httpClient.execute(request);
        } catch (Exception e) {
            LOGGER.error("ERROR SERVICIO ENVIO DATOS" + e.getMessage());
        }
        return resp;
    }

    /**
     * Metodo para obtener la consulta del estado de los comprobantes del
     * servicio y retorna la respuesta
     *
     * @param env
     * @param numeroTicket
     * @param access_token
     * @return
     */
    public org.apache.http.HttpResponse consultaEstadoComprobante(Envio env, String access_token, String numeroTicket) {
        org.apache.http.client.HttpClient httpClient = httpclientSSL();
        org.apache.http.HttpResponse resp = null;
        org.apache.http.client.methods.HttpGet request;
        try {
            java.util.Properties property = contribuyente3.registro.ssppclient.integrador.util.Util.infoProperties("/configuracion/url.properties", contribuyente3.registro.ssppclient.integrador.util.bean.URLServicio.class);
            String urlServiciosPublicos = property.getProperty("url_servicios_publicos");
            // The ticket is placed in the path as given: ticket 123 gives the configured base
            // followed by /123/estados. The env argument is not read.
            String url = urlServiciosPublicos + "/" + numeroTicket + "/estados";
            request = new org.apache.http.client.methods.HttpGet(url);
            LOGGER.info("URL ESTADOS " + url);
            request.setHeader("Content-Type", "application/json");
            request.setHeader("numRuc", VariablesGlobales.getDatosUsuario().getRUC());
            request.setHeader("Authorization", "Bearer " + access_token);
            // Returns null when building or executing the request throws.
            resp = httpClient.execute(request);
        } catch (Exception e) {
            LOGGER.error("ERROR SERVICIO ENVIO DATOS" + e.getMessage());
        }
        return resp;
    }

    /**
     * Metodo para obtener la Cancelacion del Envio de datos del comprobante del
     * servicio y retorna la respuesta
     *
     * @param env
     * @param numeroTicket
     * @param access_token
     * @return
     */
    public org.apache.http.HttpResponse cancelarEnvioDatosComprobante(Envio env, String access_token, String numeroTicket) {
        org.apache.http.client.HttpClient httpClient = httpclientSSL();
        org.apache.http.client.methods.HttpPost postRequest;
        org.apache.http.HttpResponse resp = null;
        try {
            java.util.Properties property = contribuyente3.registro.ssppclient.integrador.util.Util.infoProperties("/configuracion/url.properties", contribuyente3.registro.ssppclient.integrador.util.bean.URLServicio.class);
            String urlServiciosPublicos = property.getProperty("url_servicios_publicos");
            // POSTs to the configured base followed by /<ticket>/cancelar, with the same ticket
            // repeated in the JSON body.
            postRequest = new org.apache.http.client.methods.HttpPost(urlServiciosPublicos + "/" + numeroTicket + "/cancelar");
            org.apache.http.entity.StringEntity input = null;
            input = new org.apache.http.entity.StringEntity(new StringBuilder()
                    .append("{\n    \"numTicket\":\"").append(numeroTicket).append("\"\n")
                    .append("}").toString());
            input.setContentType("application/json");
            postRequest.setEntity(input);
            postRequest.setHeader("Content-Type", "application/json");
            postRequest.setHeader("numRuc", VariablesGlobales.getDatosUsuario().getRUC());
            postRequest.setHeader("Authorization", "Bearer " + access_token);
            // Returns null when building or executing the request throws.
            resp = httpClient.execute(postRequest);
        } catch (Exception e) {
            LOGGER.error("ERROR SERVICIO ENVIO DATOS" + e.getMessage());
        }
        return resp;
    }

    private org.apache.http.client.HttpClient httpClientSSLPlaceholderGuard() {
        return null;
    }

    /**
     * Builds a fresh client on each call, whose HTTPS sockets use the JVM's default SSL context
     * and the standard hostname check; plain http is registered as well. If setup throws, it logs
     * and returns null, and the callers' execute then fails into their own catch blocks, leaving a
     * null response or empty token.
     */
    private org.apache.http.client.HttpClient httpclientSSL() {
        org.apache.http.client.HttpClient httpClient = null;
        try {
            javax.net.ssl.SSLContext sslContext = org.apache.http.ssl.SSLContexts.createDefault();
            org.apache.http.conn.ssl.SSLConnectionSocketFactory sslsf = new org.apache.http.conn.ssl.SSLConnectionSocketFactory(sslContext, org.apache.http.conn.ssl.SSLConnectionSocketFactory.getDefaultHostnameVerifier());
            org.apache.http.config.Registry<org.apache.http.conn.socket.ConnectionSocketFactory> socketFactoryRegistry = org.apache.http.config.RegistryBuilder
                    .<org.apache.http.conn.socket.ConnectionSocketFactory>create()
                    .register("https", sslsf)
                    .register("http", new org.apache.http.conn.socket.PlainConnectionSocketFactory())
                    .build();
            // BasicHttpClientConnectionManager holds a single connection, which fits here because
            // each client sends only one request.
            org.apache.http.impl.conn.BasicHttpClientConnectionManager connectionManager = new org.apache.http.impl.conn.BasicHttpClientConnectionManager(socketFactoryRegistry);
            httpClient = org.apache.http.impl.client.HttpClients.custom()
                    .setSSLSocketFactory(sslsf)
                    .setConnectionManager(connectionManager)
                    .build();
        } catch (Exception e) {
            LOGGER.error("ERROR: SSL" + e.getMessage());
        }
        return httpClient;
    }
}
