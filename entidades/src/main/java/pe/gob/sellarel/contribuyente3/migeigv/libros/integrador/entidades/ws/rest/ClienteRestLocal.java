/*
 * Calls a local HTTP service through Retrofit and OkHttp from a single shared instance. The first
 * access builds that instance and reads host and port from a classpath properties file into a base
 * URL. Each public operation then builds a fresh OkHttp client and Retrofit proxy of
 * OperacionesRestLocal, sends one blocking request and passes the reply to generarRespuesta.
 * Exceptions do not escape the public operations. A refused connection becomes a ResponseData with
 * status 503 and any other exception becomes one with 500, so callers check the returned object
 * instead of catching.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.EntidadConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ClienteRestLocal {

	private static final Logger LOGGER = Logger.getLogger(ClienteRestLocal.class);

	/**
	 * Set eagerly when the class is initialized. At that moment getInstance sees the field still
	 * null, so it constructs the object, reads the parameters and stores it, and this initializer
	 * then stores the same reference again. Because the field is volatile, a thread that passes
	 * the unsynchronized null check sees the stored reference.
	 */
	private static volatile ClienteRestLocal instance = ClienteRestLocal.getInstance();
	/**
	 * Stays empty if leerParametros fails. Retrofit then rejects it as a base URL inside each
	 * operation, and the operation returns a 500 result.
	 */
	private String endPointBase = "";

	// Singleton: la deserializacion devuelve la instancia unica
	protected ClienteRestLocal readResolve() {
		// Returns the shared instance instead of the object this method is called on.
		return getInstance();
	}

	protected ClienteRestLocal() {
		// Prevent form the reflection api.
		if (instance != null) {
			throw new RuntimeException(
					"Use getInstance() method to get the single instance of this class.");
		}
	}

	public static ClienteRestLocal getInstance() {

		// Double-checked locking: the outer test skips the lock once the instance exists, and the
		// inner test stops two threads that both saw null from each constructing an instance.
		if (instance == null) {
			synchronized (ClienteRestDesktop.class) {
				if (instance == null) {
					instance = new ClienteRestLocal();
					// Runs here once, on first construction. Because the method is public, it can
					// also be called later to reread the file and replace endPointBase.
					instance.leerParametros();
				}
			}
		}

		return instance;
	}

	public void leerParametros() {

		Properties propiedades = new Properties();
		try {
			// getResourceAsStream returns null when the file is not on the classpath. load then
			// throws, the catch prints the stack trace and endPointBase keeps its previous value.
			InputStream in = EntidadConexion.class
					.getResourceAsStream("/configuracion/servicelocal.properties");
			propiedades.load(in);
			String port = propiedades.getProperty("port");
			String host = propiedades.getProperty("host");
			// CREAR ENDPOINT
			endPointBase = "http://"+host+":"+port+"/api/v1/";
			in.close();
		} catch (Exception e) {
			// Failures are only printed, neither logged through LOGGER nor rethrown, so a caller
			// of leerParametros cannot tell whether reading succeeded.
			e.printStackTrace();
		}
	}

	/**
	 * Obtiene una instancia base a un servicio REST
	 */
	private static OkHttpClient obtenerClienteBase(boolean timesOut, int tiempoLectura) {
		try {

			// NO SEGURO
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			// With timesOut false the builder keeps OkHttp's default timeouts. The only caller
			// passes true, and every operation passes 120, which gives a 300-second connect
			// timeout and a 120-second read timeout.
			if (timesOut) {
				builder.connectTimeout(300, TimeUnit.SECONDS).readTimeout(tiempoLectura,
						TimeUnit.SECONDS);
			}
			HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
			// At BODY level the interceptor logs headers and full request and response bodies for
			// every call.
			interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

			// This interceptor rebuilds the request unchanged and forwards it. Application
			// interceptors run in the order they are added, so it runs before the logging one.
			OkHttpClient okHttpClient = builder.addInterceptor(chain -> {
				Request request = chain.request().newBuilder().build();
				return chain.proceed(request);
			}).addInterceptor(interceptor).build();

			return okHttpClient;

		} catch (Exception e) {
			LOGGER.error("Error al obtener cliente no-seguro", e);
			// Wrapped as unchecked so callers need no throws clause. The public operations catch
			// it as a generic Exception and return a 500 result.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds a new client, mapper and Retrofit instance on every call, so nothing is reused
	 * between requests. Endpoint must be an absolute http or https URL ending in '/', or
	 * Retrofit.Builder.baseUrl throws IllegalArgumentException.
	 */
	private OperacionesRestLocal obtenerOperacionesRest(String Endpoint, Integer tiempoLectura) {

		// Obtener instancia Cliente Base
		OkHttpClient baseClient = obtenerClienteBase(true, tiempoLectura);

		// Ajustar Mapper
		ObjectMapper objectMapper = new ObjectMapper();
		// Registers java.time support so date and time values in bodies convert through Jackson.
		// The mapper in generarRespuesta has no such module.
		objectMapper.registerModule(new JavaTimeModule());

		// CREAR INSTANCIA DE REQUEST
		Retrofit retrofit =
				new Retrofit.Builder().baseUrl(Endpoint).client(baseClient)
						.addConverterFactory(JacksonConverterFactory.create(objectMapper)).build();

		// Returns a proxy whose methods each create a Call for the matching OperacionesRestLocal
		// declaration. Nothing is sent until execute is called.
		return retrofit.create(OperacionesRestLocal.class);

	}

	/**
	 * Passes numRuc, codLibro and periodo as separate arguments, and passes the ticket, the file
	 * path and the application directory in a map. The same shape repeats in the later operations
	 * that take numTicket and rutaFile.
	 */
	public ResponseData reemplazar(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			// Util.getRutaPadre() is evaluated inside the try, so an exception there comes back as
			// a 500 result instead of being thrown.
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.reemplazar(numRuc, codLibro, periodo, params);

			// execute blocks the calling thread until the reply arrives, the connection fails or a
			// timeout expires. The limits are 300 seconds to connect and 120 seconds for reads.
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			// This catch must stay before the generic one: ConnectException is an IOException
			// subclass, and Java rejects a subclass catch placed after its superclass. It is
			// raised when the socket to host:port cannot be opened.
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			// Any other failure, such as an invalid base URL, a read timeout or an error body that
			// is not valid JSON, becomes status 500 with the exception text.
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}
	}
	
	/**
	 * Builds the same three-entry map as reemplazar and differs only in the proxy method it calls.
	 */
	public ResponseData importar(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.importar(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}
	}
	
	public ResponseData importarDatosComplementarios(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.importardatoscomplementarios(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}
	}
	
	/**
	 * This method and the following operations that take numTicket and rutaFile repeat the map,
	 * request and error mapping of reemplazar. Only the proxy method and the 500 label change.
	 */
	public ResponseData importarincluirexcluir(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.importarincluirexcluir(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:importarincluirexcluir");
		}
	}
	
	public ResponseData preliminarnodomiciliados(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.preliminarnodomiciliados(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:preliminarnodomiciliados");
		}
	}
	
	
	public ResponseData AjustesPosterioresAnteriores(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.AjustesPosterioresAnteriores(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:AjustesPosterioresAnteriores");
		}
	}
	
	
	public ResponseData AjustesPosterioresAnterioresND(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.AjustesPosterioresAnterioresND(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:AjustesPosterioresAnterioresND");
		}
	}
	
	public ResponseData AjustesPosterioresAnterioresSimplificado(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.AjustesPosterioresAnterioresSimplificado(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:AjustesPosterioresAnterioresSimplificado");
		}
	}
	
	
	
	public ResponseData importarPreliminar(String numRuc, String codLibro, String periodo,
			String numTicket, String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.importarPreliminar(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}
	}

	/**
	 * The public name differs from the proxy method it calls, which is compararPropuesta.
	 */
	public ResponseData comparar(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.compararPropuesta(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}


	}
	
	public ResponseData importarAjustPost(String numRuc, String codLibro, String periodo, String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.importarAjustPost(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}

	}
	

	/**
	 * Sends one identifier made by joining the three values with no separator. With the values
	 * used in main, 20123456789 + 140000 + 202406 gives 20123456789140000202406.
	 */
	public ResponseData buscarProceso(String numRuc, String codLibro, String periodo) {
		try {

			// REALIZAR PETICION
			Call<ResponseData> respuesta =
					obtenerOperacionesRest(endPointBase, 120).buscarProceso(numRuc+codLibro+periodo);

			
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}
	}
	

	public ResponseData importarAjustPostND(String numRuc, String codLibro, String periodo,String numTicket,
			String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta =
					obtenerOperacionesRest(endPointBase, 120).importarAjustPostND(numRuc, codLibro, periodo, params);

			
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}
	}
	

	/**
	 * Unlike the file-based operations, the caller supplies the whole parameter map and it is
	 * passed on unchanged. No ticket, file path or application directory is added here, and the
	 * same holds for the other map-taking operations below.
	 */
	public ResponseData aceptarPropuesta(String numRuc, String codLibro, String periodo,
			Map<String, Object> params) {
		try {

			// REALIZAR PETICION
			Call<ResponseData> respuesta =
					obtenerOperacionesRest(endPointBase, 120).aceptarpropuesta(numRuc, codLibro, periodo, params);

			// REALIZAR PETICION
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:aceptarPropuesta");
		}
	}

	
	public ResponseData cancelarProceso(String numRuc, String codLibro, String periodo,
			Map<String, Object> params) {
		try {

			// REALIZAR PETICION
			Call<ResponseData> respuesta =
					obtenerOperacionesRest(endPointBase, 120).cancelarProceso(numRuc, codLibro, periodo, params);

			// REALIZAR PETICION
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:cancelarProceso");
		}
	}
	

	public ResponseData registrarPreliminar(String numRuc, String codLibro, String periodo,
			Map<String, Object> params) {
		try {

			// REALIZAR PETICION
			Call<ResponseData> respuesta =
					obtenerOperacionesRest(endPointBase, 120).registrarPreliminar(numRuc, codLibro, periodo, params);

			// REALIZAR PETICION
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:registrarPreliminar");
		}
	}

	public ResponseData migrarDescargaPersonalizado(String numRuc, String codLibro, String periodo,
			Map<String, Object> params) {
		try {

			// REALIZAR PETICION
			Call<ResponseData> respuesta =
					obtenerOperacionesRest(endPointBase, 120).migrarDescargaPersonalizado(numRuc, codLibro,
							periodo, params);

			// REALIZAR PETICION
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:registrarPreliminar");
		}
	}
	
	public ResponseData descargaPersonalizadoTotal(String numRuc, String codLibro, String periodo,
			Map<String, Object> params) {
		try {

			// REALIZAR PETICION
			Call<ResponseData> respuesta =
					obtenerOperacionesRest(endPointBase, 120).descargaPersonalizadoTotal(numRuc, codLibro,
							periodo, params);

			// REALIZAR PETICION
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:registrarPreliminar");
		}
	}

	/**
	 * codProceso and numTicket are passed as separate arguments after periodo, followed by the
	 * caller's map.
	 */
	public ResponseData enviarPreliminarRegistrado(String numRuc, String codLibro, String periodo,
			String codProceso, String numTicket, Map<String, Object> params) {
		try {

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.enviarPreliminarRegistrado(numRuc, codLibro, periodo, codProceso, numTicket,
							params);

			// REALIZAR PETICION
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:enviarPreliminarRegistrado");
		}
	}

	/**
	 * Calls validarImportacionCP, and botonValidarPreliminarCP below calls validarPreliminarCP.
	 * Both use the same file-based map as reemplazar.
	 */
	public ResponseData botonValidarImportacionCP(String numRuc, String codLibro, String periodo,
			String numTicket, String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.validarImportacionCP(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}
	}

	public ResponseData botonValidarPreliminarCP(String numRuc, String codLibro, String periodo,
			String numTicket, String rutaFile) {
		try {

			// PARAMETROS
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaArchivo", rutaFile);
			params.put("rutaApp", Util.getRutaPadre().toString());

			// REALIZAR PETICION
			Call<ResponseData> respuesta = obtenerOperacionesRest(endPointBase, 120)
					.validarPreliminarCP(numRuc, codLibro, periodo, params);

			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
		}
	}
	
	public ResponseData descargaPersonalizadoPreliminar_botonValidar(String numRuc, String codLibro, String periodo,
			Map<String, Object> params) {
		try {

			// REALIZAR PETICION
			Call<ResponseData> respuesta =
					obtenerOperacionesRest(endPointBase, 120).descargaPersonalizadoPreliminar_botonValidar(numRuc, codLibro,
							periodo, params);

			// REALIZAR PETICION
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(),
					"error: descarga Personalizada Preliminar - boton Validar");
		}
	}
	

	public ResponseData exportarQuery(String numRuc, String codLibro, String periodo,
			Map<String, Object> params) {
		try {

			// REALIZAR PETICION
			Call<ResponseData> respuesta =
					obtenerOperacionesRest(endPointBase, 120).exportarQuery(numRuc, codLibro, periodo, params);

			// REALIZAR PETICION
			Response<ResponseData> responseBody = respuesta.execute();

			return generarRespuesta(responseBody);
		} catch (java.net.ConnectException e) {
			return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
		} catch (Exception e) {
			return new ResponseData(false, 500, e.getMessage(), "error:exportarQuery");
		}
	}

	/**
	 * Turns a Retrofit reply into a ResponseData in one of three ways. A 2xx reply returns the
	 * body as converted by Retrofit's Jackson converter. A 422 or 500 reply has its error body
	 * parsed as a ResponseData. Any other status builds one from the code, the raw error body text
	 * and the HTTP reason phrase. For example, a 404 whose body is "not here" gives
	 * ResponseData(false, 404, "not here", reason phrase).
	 */
	private ResponseData generarRespuesta(Response responseBody) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		// The converted body is returned as is, and it can be null when the reply carries no
		// content.
		if (responseBody.isSuccessful() == true) {
			return (ResponseData) responseBody.body();
		} else if (responseBody.code() == 422 || responseBody.code() == 500) {
			// The error body is a one-shot stream, so it is read straight into the mapper. If it
			// is not valid ResponseData JSON, readValue throws, and the calling operation returns
			// a 500 result instead.
			ResponseData errorClienteMige = mapper.readValue(responseBody.errorBody().string(),
					ResponseData.class);
			return errorClienteMige;
		} else {
			// Here the raw error text is used without parsing, and the status comes from the
			// reply, not a fixed 500 or 503.
			return new ResponseData(false, responseBody.code(), responseBody.errorBody().string(),
					responseBody.message());
		}
	}
	
	public static void main(String []args) throws Exception{
		// Reads the static field directly. Class initialization has already built the instance, so
		// it is not null here.
		ResponseData data = ClienteRestLocal.instance.buscarProceso("20123456789", "140000", "202406");
		System.out.println(data.toString());
	}
}
