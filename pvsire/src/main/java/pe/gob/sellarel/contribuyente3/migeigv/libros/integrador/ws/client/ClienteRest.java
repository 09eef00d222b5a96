/*
 * Singleton client that the desktop app uses to reach two kinds of REST endpoint: the remote API
 * (authentication token, parameters, health check) and a service on the local machine (token
 * registration, ticket removal, info, process listing). Requests are built with the Retrofit and
 * OkHttp factories inherited from ClienteRestUtil and executed synchronously, and most replies are
 * wrapped by generarRespuesta into a ResponseData holding a status flag, the HTTP code and a body
 * or error. The proxy settings and access token held statically in IntegradorDesktopApp feed these
 * requests, so they must be set before any call that adds the bearer header. Most methods catch
 * exceptions and return false or an error ResponseData instead of throwing.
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

/**
 * Implementación del acceso al servicio REST del servicio local. 
 * Este cliente es la interface entre el servicio local y la aplicación Desktop.<br>
 */
public class ClienteRest extends ClienteRestUtil {
    private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

	/**
	 * Created during class initialization. At that moment getInstance still sees null, so the
	 * constructor's guard passes on this first build. volatile lets the double-checked locking
	 * publish the fully built object to other threads.
	 */
	private static volatile ClienteRest instance = getInstance();//SINGLETON
	/**
	 * Local service settings; only the host key is read, in endPointBaseLocal. If the resource
	 * cannot be loaded the Properties stays empty and the host is rendered as "null".
	 */
	private Properties prop= 
			loadPropsFile("/properties/servicelocal.properties");

	private ClienteRest() {
		// safe from reflection attacks
		if (instance != null){
            // Any second construction, reflective or not, fails here because instance is already
            // assigned.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
	}

	/**
	 * The outer check skips the lock once the instance exists; the inner check, under the lock,
	 * stops two threads from both constructing.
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
	 * Genera y recupera un Token de autenticacion a partir de las credenciales de la empresa.
	 * @param username
	 * @param password
	 * @return respuesta con el Token
	 * */
	public ResponseData obtenerTokenJWT(String username,String password) throws Exception{
		try{
			// Client settings are read from a separate properties file on every call; this local
			// variable shadows the prop field.
			Properties prop= loadPropsFile("/properties/autenticacion.properties");
			
			String grant_type=prop.getProperty("grant_type");
			String scope=prop.getProperty("scope");
			String client_id=prop.getProperty("client_id");
			String client_secret=prop.getProperty("client_secret");
			String url_autentificacion=prop.getProperty("url_autentificacion");

			Call<Token> respuesta;
			// client_id fills two of the request arguments. 60 is the read timeout in seconds, and
			// the bearer header is added unless the URL contains "seguridad".
			respuesta = obtenerOperacionesRest(url_autentificacion,60)
				.obtenerTokenJWT(client_id,grant_type,scope,client_id,client_secret,username,password);
		
			Response<Token> responseBody = respuesta.execute();
			return generarRespuesta(responseBody);
		}catch(Exception e){
			LOGGER.error("Error en obtenerTokenJWT: "+e.getMessage());
			// Any failure, network errors included, comes back as status false with code 500
			// rather than as an exception.
			return new ResponseData(false,500,e.getMessage(),"error:obtenerTokenJWT");
		}
	}
	
	/**
     * Verificar la conexion del cliente con el servidor. Devuelve true/false si está disponible el servicio.
     */
	public boolean verificarConexion() {
        okhttp3.Response response=null;
        try {
            // Probe client: 5 s read and 5 s connect timeout, empty Authorization value, proxy
            // applied only if configured.
            OkHttpClient client = ClienteRestUtil.obtenerClienteBase(true,true,"",5,5, true);

            // Any proxy indicator other than "0" rebuilds the client with a 120 s read and 10 s
            // connect timeout. A null configProxy throws here and ends in the catch, returning
            // false.
            if(!(IntegradorDesktopApp.configProxy.getIndActivacion().equals("0"))){
                client = ClienteRestUtil.obtenerClienteBase(true,true,"",120,10, true);
                LOGGER.info("El proxy se encuentra activo:"+ IntegradorDesktopApp.configProxy.getNomHost()+":"+IntegradorDesktopApp.configProxy.getNumPuerto());
            }

            Request request = new Request.Builder()
                    .url("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/healthcheck")
                    .method("GET",null)
                    .build();

            response = client.newCall(request).execute();
            // 401 also means reachable: the server answered, and the request carried no
            // credentials because the token passed was empty.
            if (response.code() == 200 || response.code() == 401) {
                return true;
            }

            return false;
        }catch (Exception e){
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return false;
        }
    }

    /**
     * Consulta el valor de los parametros
     * @param params
     * @throws Exception
     */
    public List<ParametroRest> consultarParametro(Map<String, String> params) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        Map<String,String> headerMap= new HashMap<>();
        headerMap.put("Content-Type","application/json");
        headerMap.put("Accept","application/json");

        Call<List<ParametroRest>> respuesta;
        // Remote base URL with a 60 s read timeout; the bearer token comes from
        // IntegradorDesktopApp.token.
        respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",60)
                .obtenerParametro(headerMap,params);


        Response<List<ParametroRest>> responseBody = respuesta.execute();
        if (responseBody.isSuccessful()) {
            return responseBody.body();
        } else {
            // A 422 reply has a JSON error body parsed into ErrorClienteMige, whose msg reaches
            // only the log.
            if (responseBody.code()== 422 ) {
                ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(),ErrorClienteMige.class);
                String msg="";
                LOGGER.info("Servicio <consultarParametro> cod:" + responseBody.code() + " msg: " +errorClienteMige.getMsg());
                throw new RuntimeException( String.valueOf(msg));
            } else {
                LOGGER.error("Error en el servicio <consultarParametro> cod:"+ responseBody.raw().code() +" msg: " + responseBody.raw().message()  );
                // For every other failing status the exception message is just the numeric code,
                // for example "500".
                throw new RuntimeException( String.valueOf(responseBody.raw().code()));
            }
        }
    }

	/**
	 * Verifica si el servicio local se encuentra disponible o no para la comunicacion
	 */
	public boolean servicioLocalActivo() {
		try {
			// Only checks that a TCP connection to the loopback port opens; nothing is sent. A
			// refused connection or a non-numeric port string ends in the catch and returns false.
			Socket clientSocket = new Socket("127.0.0.1",Integer.parseInt(VersionamientoUtil.getPortLocalService()));
			PrintWriter out = new PrintWriter(clientSocket.getOutputStream(),true);
	    	LOGGER.debug("Servicio Local se encuentra activo..");
	    	out.close();
	    	clientSocket.close();
	    	return true;
		}catch (Exception e) {
			LOGGER.debug("Servicio Local se encuentra desactivado..");
			return false;
		}
	}
	
	/**
	 * Registra un token de autenticacion en el servicio local y habilita la conexion.
	 * @param token Token proporcionado por el servicio de autenticacion de la SUNAT
	 */
	public ResponseData registrarToken(String token, String endpointTus) {
		try{
			Map<String, Object> params = new HashMap<>();
			params.put("token", token);
			params.put("endPointTus",endpointTus);

			if(IntegradorDesktopApp.configProxy.getIndActivacion().equals("0")){
				params.put("proxy", "0");
			}else{
				// Proxy settings are packed into one semicolon-separated string in the order
				// protocol;host;port;user;password;auth indicator.
				params.put("proxy", IntegradorDesktopApp.configProxy.getNomProtocolo()+";"
						+IntegradorDesktopApp.configProxy.getNomHost()+";"
						+IntegradorDesktopApp.configProxy.getNumPuerto()+";"
						+IntegradorDesktopApp.configProxy.getNomUsuario()+";"
						+IntegradorDesktopApp.configProxy.getNomPassword()+";"
						+IntegradorDesktopApp.configProxy.getIndAutenticacion());
			}

			params.put("endPointBase","https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/");

			params.put("rutaApp", IntegradorDesktopApp.pathApp);

            String endpointBase = endPointBaseLocal();

            // The interface name contains "Local", so the inherited factory sends no bearer token
            // and uses no proxy; 120 s read timeout.
            Call<ResponseData> respuesta = obtenerOperacionesRest(endpointBase,120, OperacionesRestLocal.class).grabarTokenLocal(params);
            Response<ResponseData> responseBody = respuesta.execute();
            // 422 is not logged because generarRespuesta turns it into a parsed ErrorClienteMige
            // for the caller.
            if(!responseBody.isSuccessful() && responseBody.code()!=422){
                LOGGER.error("EndPointBase:"+endpointBase);
                LOGGER.error("Error en el servicio <registrarToken> cod:"+ responseBody.code() +" msg: " + responseBody.raw().message() + " body:" + responseBody.raw().body()  );
            }
			return generarRespuesta(responseBody);
        } catch (ConnectException e){
            return new ResponseData(false,503,e.getMessage(),"Servicio no disponible.");
		}catch (Exception e){
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return new ResponseData(false,500,e.getMessage(),"error:registrarToken");
		}
	}

	/**
	 * Asks the local service to remove its tickets for the application path. Returns true only on
	 * a 2xx reply; refused connections return false silently, other errors are logged first.
	 */
	public boolean darBajaTickets(){
		try{
            Map<String, Object> params = new HashMap<>();
            params.put("rutaApp", IntegradorDesktopApp.pathApp);
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBaseLocal(),120, OperacionesRestLocal.class).darBajaTickets(params);
			Response<ResponseData> responseBody = respuesta.execute();
			
			ResponseData resp = generarRespuesta(responseBody);
			if(!resp.isStatus()){
				return false;				
			}
			return true;
		} catch (ConnectException e){
			return false;
		} catch (Exception e){
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return false;
		}
	}

	/**
	 * The successful body is itself a ResponseData whose own data holds the map, hence the two
	 * unwrap levels and the unchecked cast. Exceptions go to the caller.
	 */
	public Map<String, Object> obtenerInfo() throws Exception {
		Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBaseLocal(),120, OperacionesRestLocal.class).obtenerInfo();
		Response<ResponseData> responseBody = respuesta.execute();		
		ResponseData resp = generarRespuesta(responseBody);
		return (Map<String, Object>)((ResponseData)resp.getData()).getData();
	}
	
	/**
	 * Verifica si existen procesos de firmado en el servicio local. 
	 */
	public boolean existeProcesos(){
		try{
			// The port check comes first, so a stopped service returns false without building a
			// Retrofit client.
			if(!servicioLocalActivo())return false;
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBaseLocal(),120, OperacionesRestLocal.class).listarProcesos();
			Response<ResponseData> responseBody = respuesta.execute();
			
			ResponseData resp = generarRespuesta(responseBody);
			if(!resp.isStatus()){return false;}
			
			ResponseData data = (ResponseData)resp.getData();
			// The listing counts as empty only when its string form is exactly "{}". A null inner
			// data throws and ends in the catch as false.
			if (!data.getData().toString().equals("{}")) {
				return true;
			}else {
				return false;
			}
		} catch (ConnectException e){
			return false;
		} catch (Exception e){
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return false;
		}
	}

	private String endPointBaseLocal() throws Exception {
		return "http://"+prop.getProperty("host")+":"+VersionamientoUtil.getPortLocalService()+"/api/v1/";
	}
	
    /**
     * Maps a Retrofit response to ResponseData: 2xx keeps the decoded body, 422 parses the error
     * body into ErrorClienteMige, any other code keeps the raw OkHttp body and status message. The
     * error body stream can be read only once, so it is consumed here.
     */
    private ResponseData generarRespuesta(Response responseBody) throws Exception{
        ObjectMapper mapper = new ObjectMapper();
        if (responseBody.isSuccessful()) {
            return new ResponseData(true,responseBody.code(),responseBody.body());
        } else {
            if (responseBody.code()== 422 ) {
                ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(),ErrorClienteMige.class);
                return  new ResponseData(false,responseBody.code(),errorClienteMige);
            } else {
                return  new ResponseData(false,responseBody.code(),responseBody.raw().body(),responseBody.raw().message() );
            }
        }
    }

    /**
     * Resolves the path against IntegradorDesktopApp's classpath. A missing file gives a null
     * stream, load throws, and the empty Properties is returned, so every key reads as null.
     */
    private static Properties loadPropsFile(String dirProperties) {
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
		// Uses whatever token and proxy configuration IntegradorDesktopApp holds. An exception
		// from obtenerInfo stops the run before the later calls.
		instance.obtenerInfo();
		ResponseData response = instance.obtenerTokenJWT("<USERNAME>","<PASSWORD>");
		System.out.println(response);
		System.out.println("------------------------>"+instance.existeProcesos());
	}

}
