/*
 * Singleton client for a remote REST API and for a local HTTP service on this machine. Remote
 * calls use the Retrofit interface OperacionesRest and local ones use OperacionesRestLocal, both
 * built by the inherited obtenerOperacionesRest from a base URL and a second numeric argument. The
 * local base comes from endPointBaseLocal. Replies pass through generarRespuesta, which folds
 * success, a 422 error body or any other status into a ResponseData. Most methods catch exceptions
 * and return a failed ResponseData or false, while consultarParametro and obtenerInfo let them
 * reach the caller.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.VersionamientoUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Token;

import retrofit2.Call;
import retrofit2.Response;

public class ClienteRest extends ClienteRestUtil {

    private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);
    /**
     * Built eagerly when the class initialises: getInstance finds the field still null, constructs
     * the object, and the result is stored here. volatile lets the unlocked read in getInstance
     * see a fully constructed object.
     */
    private static volatile ClienteRest instance = getInstance();
    /**
     * Holds the contents of servicelocal.properties; endPointBaseLocal reads its host key.
     */
    private Properties prop;


    private ClienteRest() {
        prop = loadPropsFile("/properties/servicelocal.properties");
        // Once the singleton exists, any further construction throws, so getInstance stays the
        // only way to obtain the object.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }


    public static ClienteRest getInstance() {
        // Double-checked locking: the outer test skips the lock after creation, and the inner test
        // stops a thread that waited on the lock from building a second instance.
        if (instance == null) { //if there is no instance available... create new one
            synchronized (ClienteRest.class) { //Thread Safe. might be costly operation in some case
                if (instance == null) {
                    instance = new ClienteRest();
                }
            }
        }

        return instance;
    }


    /**
     * Devuelve el json webtoken
     *
     * @param username
     * @param password
     * @return
     * @throws Exception
     */
    public ResponseData obtenerTokenJWT(String username, String password) throws Exception {
        try {

            // The authentication settings are read again on every call. A missing resource gives
            // empty Properties, and whatever then fails inside the try is logged and returned as
            // ResponseData(false, 500, ...).
            Properties prop = loadPropsFile("/properties/autenticacion.properties");
            String grant_type = prop.getProperty("grant_type");
            String scope = prop.getProperty("scope");
            String client_id = prop.getProperty("client_id");
            String client_secret = prop.getProperty("client_secret");
            String url_autentificacion = prop.getProperty("url_autentificacion");


            // client_id fills both the {client_id} path segment and the client_id form field.
            Call<Token> respuesta = obtenerOperacionesRest(url_autentificacion, 60).obtenerTokenJWT(client_id, grant_type,
                    scope, client_id, client_secret, username, password);
            Response<Token> responseBody = respuesta.execute();

            return generarRespuesta(responseBody);
        } catch (Exception e) {
            LOGGER.error("Error en obtenerTokenJWT: " + e.getMessage());
            return new ResponseData(false, 500, e.getMessage(), "error:obtenerTokenJWT");
        }
    }


    /**
     * Verifica conexión a internet
     *
     * @return
     */
    public boolean verificarConexion() {

        okhttp3.Response response = null;

        try {
            // Builds a plain OkHttp client instead of using the Retrofit interfaces, and issues a
            // GET to the health-check path.
            OkHttpClient client = ClienteRestUtil.obtenerClienteBase(true, true, "", 2, 2);

            Request request = new Request.Builder()
                    .url("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/healthcheck")
                    .method("GET", null)
                    .build();
            response = client.newCall(request).execute();
            // A 401 still proves the server answered, so it counts as connected alongside 200. Any
            // other status gives false, and exceptions such as timeouts or unknown hosts are
            // logged and also give false.
            if (response.code() == 200 || response.code() == 401) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return false;
        } 
    }


    /**
     * Sends params as query parameters with JSON headers and returns the decoded list on a 2xx
     * reply. Every other status raises a RuntimeException, and for a 422 the error body is parsed
     * first so its message can be logged.
     */
    public List<ParametroRest> consultarParametro(Map<String, String> params) throws Exception {
        ObjectMapper mapper = new ObjectMapper();

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");

        Call<List<ParametroRest>> respuesta = obtenerOperacionesRest(RutasEndPoint.ENDPOINT_BASE, 60).obtenerParametro(headerMap, params);
        Response<List<ParametroRest>> responseBody = respuesta.execute();
        if (responseBody.isSuccessful()) {
            return responseBody.body();
        } else {

            if (responseBody.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class);
                String msg = "";
                LOGGER.info("Servicio <consultarParametro> cod:" + responseBody.code() + " msg: " + errorClienteMige.getMsg());
                throw new RuntimeException(String.valueOf(msg));
            }

            LOGGER.error("Error en el servicio <consultarParametro> cod:" + responseBody.raw().code() + " msg: " + responseBody.raw().message());
            // The exception message is the HTTP status as text, for example "500".
            throw new RuntimeException(String.valueOf(responseBody.raw().code()));
        }
    }


    /**
     * Confirma si el servicio local se encuentra activo, observar si existe un socket abierto con el puerto
     *
     * @return
     */
    public boolean servicioLocalActivo() {

        try {
            Socket clientSocket = new Socket("127.0.0.1", Integer.parseInt(VersionamientoUtil.getPortLocalService()));

            PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true);
            LOGGER.debug("Servicio Local se encuentra activo..");
            out.close();
            clientSocket.close();
            return true;
        } catch (Exception e) {
            LOGGER.debug("Servicio Local se encuentra desactivado..");
            return false;
        }
    }

    /**
     * Asks the local service to store the token together with the upload endpoint, the remote
     * base, the application path and the proxy settings. A ConnectException, which means the local
     * port refused the connection, maps to 503; any other exception is logged and maps to 500.
     */
    public ResponseData registrarToken(String token, String endpointTus) {

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("endPointTus", endpointTus);
            // A null indicator throws here inside the try and ends as the generic 500 response.
            if (IntegradorDesktopApp.configProxy.getIndActivacion().equals("0")) {
                params.put("proxy", "0");
            } else {
                // The proxy settings travel as one semicolon-joined string with six fields in this
                // order: protocol, host, port, user, password, authentication flag. "0" alone
                // means no proxy.
                params.put("proxy", IntegradorDesktopApp.configProxy.getNomProtocolo() + ";" + IntegradorDesktopApp.configProxy.getNomHost()
                        + ";" + IntegradorDesktopApp.configProxy.getNumPuerto() + ";" + IntegradorDesktopApp.configProxy.getNomUsuario()
                        + ";" + IntegradorDesktopApp.configProxy.getNomPassword() + ";" + IntegradorDesktopApp.configProxy.getIndAutenticacion());
            }

            params.put("endPointBase", RutasEndPoint.ENDPOINT_BASE);
            params.put("rutaApp", IntegradorDesktopApp.pathApp);
            Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBaseLocal(), 120, OperacionesRestLocal.class).grabarTokenLocal(params);
            Response<ResponseData> responseBody = respuesta.execute();

            return generarRespuesta(responseBody);
        } catch (ConnectException e) {

            return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");

        } catch (Exception e) {

            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return new ResponseData(false, 500, e.getMessage(), "error:registrarToken");
        }
    }


    /**
     * Da de baja los tickts en curso
     */
    public boolean darBajaTickets() {

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("rutaApp", IntegradorDesktopApp.pathApp);

            Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBaseLocal(), 120, OperacionesRestLocal.class).darBajaTickets(params);
            Response<ResponseData> responseBody = respuesta.execute();
            ResponseData resp = generarRespuesta(responseBody);

            // Any non-2xx reply gives false. A refused local connection also gives false without
            // logging, while other errors are logged first.
            if (!resp.isStatus()) return false;

            return true;

        } catch (ConnectException e) {

            return false;

        } catch (Exception e) {

            LOGGER.error(Utilitarios.getStackTraceFromException(e));

            return false;
        }
    }

    /**
     * There is no try block, so network and parsing errors reach the caller. The reply's data is
     * cast to ResponseData and its inner data to Map, which works only when the local service
     * answered 2xx with that nested shape.
     */
    public Map<String, Object> obtenerInfo() throws Exception {
        Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBaseLocal(), 120, OperacionesRestLocal.class).obtenerInfo();
        Response<ResponseData> responseBody = respuesta.execute();
        ResponseData resp = generarRespuesta(responseBody);
        return (Map) ((ResponseData) resp.getData()).getData();
    }


    /**
     * Veririca si existe al menos 1 proceso en ejecutuion
     *
     * @return
     */
    public boolean existeProcesos() {
        // A socket probe first avoids building and waiting on an HTTP call when the local service
        // is not listening.
        if (!servicioLocalActivo()) return false;

        try {
            Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBaseLocal(), 120, OperacionesRestLocal.class).listarProcesos();
            Response<ResponseData> responseBody = respuesta.execute();
            ResponseData resp = generarRespuesta(responseBody);

            if (!resp.isStatus()) return false;

            ResponseData data = (ResponseData) resp.getData();

            // The inner data is compared by its text: "{}", an empty object, means no processes,
            // and any other content means at least one. A null inner data throws and ends as
            // false.
            if (!data.getData().toString().equals("{}")) return true;

            return false;

        } catch (ConnectException e) {
            return false;
        } catch (Exception e) {

            LOGGER.error(Utilitarios.getStackTraceFromException(e));

            return false;
        }

    }


    /**
     * Joins the scheme, the host from servicelocal.properties, the port from VersionamientoUtil
     * and the api/v1 prefix. The trailing slash matters because Retrofit requires base URLs to end
     * in / before it resolves the relative paths of OperacionesRestLocal.
     */
    private String endPointBaseLocal() throws Exception {
        return "http://" + prop.getProperty("host") + ":" + VersionamientoUtil.getPortLocalService() + "/api/v1/";
    }


    private ResponseData generarRespuesta(Response responseBody) throws Exception {

        ObjectMapper mapper = new ObjectMapper();

        // Three shapes are produced. A 2xx reply keeps the decoded body as data. A 422 reads the
        // error body once and parses it into ErrorClienteMige, throwing if the body does not fit
        // that type. Anything else keeps the raw body and the HTTP reason phrase.
        if (responseBody.isSuccessful()) {
            return new ResponseData(true, responseBody.code(), responseBody.body());
        } else {
            if (responseBody.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class);

                return new ResponseData(false, responseBody.code(), errorClienteMige);
            } else {

                return new ResponseData(false, responseBody.code(), responseBody.raw().body(), responseBody.raw().message());
            }
        }
    }


    /**
     * Carga un fichero Properties
     *
     * @param dirProperties
     * @return
     */
    private static Properties loadPropsFile(String dirProperties) {
        // Never returns null: if the resource is absent or cannot be read, the empty Properties is
        // returned and every getProperty yields null.
        Properties properties = new Properties();
        try {
            InputStream in = IntegradorDesktopApp.class.getResourceAsStream(dirProperties);
            properties.load(in);
            in.close();

            return properties;
        } catch (Exception e) {
            Utilitarios.getStackTraceFromException(e);
            return properties;
        }
    }


    public static void main(String[] args) throws Exception {

        // Manual run. obtenerInfo comes first and throws when the local service is down, so the
        // later calls are then never reached.
        ClienteRest rest = ClienteRest.getInstance();

        rest.obtenerInfo();


        ResponseData responseData = rest.obtenerTokenJWT("<username>", "<password>");
        System.out.println(responseData);

        System.out.println("------------------------>" + rest.existeProcesos());


    }


}
