/*
 * Shared client for the desktop app's remote and local HTTP calls. It fetches a JWT using settings
 * from a bundled properties file, checks that the remote API answers, queries parameters, and
 * registers a token plus proxy settings with a local service. The token and local-service calls
 * pass their Retrofit response through generarRespuesta and turn exceptions into a failed
 * ResponseData, while consultarParametro throws instead. Configuration is reread from classpath
 * resources by loadPropsFile on each call, and proxy data comes from static state in
 * IntegradorDesktopApp.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Token;

import retrofit2.Call;
import retrofit2.Response;

public class  ClienteRest extends ClienteRestUtil {

    private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

    /**
     * Built eagerly during class loading via getInstance(), so main can use this field directly.
     */
    private static volatile ClienteRest instance = getInstance();

    /**
     * Singleton: Crea la instancia del cliente utilitario
     */
    private ClienteRest(){
        if(instance != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Singleton: Se encarga de retornar la instancia de la clase de cliente de operaciones utilitarias
     * @return
     */
    public static ClienteRest getInstance() {
        if (instance == null) {
            synchronized (ClienteRest.class) {
                if (instance == null) {
                    instance = new ClienteRest();
                }
            }
        }
        return instance;
    }

    /**
     * Se encarga de consultar el Token JWT para la autenficacion
     * @param username
     * @param password
     * @return
     */

    public ResponseData obtenerTokenJWT(String username, String password) throws Exception{
        try {
            // If the resource is missing, loadPropsFile returns empty Properties, so every value
            // below is null and any resulting failure lands in the catch block.
            Properties prop = loadPropsFile("/properties/autenticacion.properties");
            String grant_type = prop.getProperty("grant_type");
            String scope = prop.getProperty("scope");
            String client_id = prop.getProperty("client_id");
            String client_secret = prop.getProperty("client_secret");
            String url_autentificacion = prop.getProperty("url_autentificacion");
            // client_id is passed as both the first and the fourth argument of the token call.
            Call<Token> respuesta = obtenerOperacionesRest(url_autentificacion, Integer.valueOf(60)).obtenerTokenJWT(client_id, grant_type, scope, client_id, client_secret, username, password);
            Response<Token> responseBody = respuesta.execute();
            return generarRespuesta(responseBody);
        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return new ResponseData(false, 500, e.getMessage(), "error:obtenerTokenJWT");
        }
    }

    public boolean verificarConexion(){
        okhttp3.Response response=null;
        try{
            OkHttpClient client = obtenerClienteBase(true,true, "", 2, 2);
            Request request = new Request.Builder().url("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/healthcheck")
                    .method("GET", null).build();
            response = client.newCall(request).execute();
            LOGGER.debug(response.toString());
            // Un 401 tambien indica que el servicio responde
            if(response.code() == 200 || response.code() == 401){
                return true;
            }else{
                return false;
            }
        }catch(Exception e){
            return false;
        }
    }

  

    /**
     * Sends the given map through obtenerParametro with JSON Content-Type and Accept headers, and
     * returns the parsed list on success.
     */
    public List<ParametroRest> consultarParametro(Map<String, String> params) throws Exception{
        ObjectMapper mapper = new ObjectMapper();
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("Content-Type","application/json");
        headerMap.put("Accept","application/json");
        Call<List<ParametroRest>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",Integer.valueOf(60)).obtenerParametro(headerMap,params);
        Response<List<ParametroRest>> responseBody =  respuesta.execute();
        if(responseBody.isSuccessful()){
            return responseBody.body();
        }else if(responseBody.code() == 422){
            ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(),ErrorClienteMige.class);
            String msg = "";
            LOGGER.info("Servicio <consultarParametro> cod:"+responseBody.code()+" msg: "+errorClienteMige.getMsg());
            throw new RuntimeException(String.valueOf(msg));
        }else{
            LOGGER.error("Error en el servicio <consultarParametro> cod:"+responseBody.raw().code()+" msg: "+responseBody.raw().message());
            throw new RuntimeException(String.valueOf(responseBody.raw().code()));
        }
    }

    public ResponseData registrarToken(String token, String endpointTus){

        try {
            Properties prop = loadPropsFile("/properties/servicelocal.properties");
            String port = prop.getProperty("port");
            String host = prop.getProperty("host");
            // Host and port come straight from the properties, and the POST path proceso/token is
            // appended to this base; missing properties leave the literal text null in their
            // place.
            String endPointBase = "http://"+host+":"+port+"/api/v1/";

            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("token",token);
            paramsMap.put("endPointTus",endpointTus);

            // An indicator of "0" sends just "0". Any other value sends six fields joined by
            // semicolons in this order: protocol, host, port, user, password and authentication
            // flag. A null configProxy or indicator throws and ends in the generic 500 branch.
            if(IntegradorDesktopApp.configProxy.getIndActivacion().equals("0")) 
                paramsMap.put("proxy","0");
            else
                paramsMap.put("proxy",IntegradorDesktopApp.configProxy.getNomProtocolo()+";"+
                                     IntegradorDesktopApp.configProxy.getNomHost()+";"+
                                     IntegradorDesktopApp.configProxy.getNumPuerto()+";"+
                                     IntegradorDesktopApp.configProxy.getNomUsuario()+";"+
                                     IntegradorDesktopApp.configProxy.getNomPassword()+";"+
                                     IntegradorDesktopApp.configProxy.getIndAutenticacion());
            paramsMap.put("endPointBase","https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/");
            paramsMap.put("rutaApp",IntegradorDesktopApp.pathApp);

            Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase,Integer.valueOf(120), OperacionesRestLocal.class)
                                                .grabarTokenLocal(paramsMap);
            Response<ResponseData> responseBody = respuesta.execute();
            return generarRespuesta(responseBody);
        } catch (ConnectException e){
            return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseData(false, 500, e.getMessage(), "error:registrarToken");
        }
    }

    /**
     * Maps a Retrofit response to ResponseData: a 2xx keeps code and body, a 422 parses the error
     * body into ErrorClienteMige, and other codes keep code, raw body and HTTP message. An error
     * body that is not valid ErrorClienteMige JSON throws here, which both callers turn into a 500
     * result.
     */
    private ResponseData generarRespuesta(Response responseBody) throws Exception{
        ObjectMapper mapper = new ObjectMapper();
        if(responseBody.isSuccessful()){
            return new ResponseData(true,responseBody.code(),responseBody.body());
        }else if(responseBody.code() == 422){
            ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(),ErrorClienteMige.class);
            return new ResponseData(false,responseBody.code(),errorClienteMige);
        }else{
            return new ResponseData(false,responseBody.code(),responseBody.raw().body(),responseBody.raw().message());
        }
    }

    private static Properties loadPropsFile(String dirProperties) {
        Properties properties = new Properties();
        try {
            // A missing resource yields a null stream, so load throws and the catch returns the
            // still-empty Properties; callers then read null for every key.
            InputStream in = IntegradorDesktopApp.class.getResourceAsStream(dirProperties);
            properties.load(in);
            in.close();
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
            return properties;
        }
    }
    
    public static void main(String[] args) throws Exception{
        instance.registrarToken("","ruta");
    }
    
}
