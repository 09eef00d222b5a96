/*
 * Wraps the synchronous REST calls to the SIRE service behind a lazily created singleton. Callers
 * get the instance through one of the getInstance overloads; the token overload first stores the
 * token in the shared static Parametros.TOKEN. Each public query builds the Retrofit proxy for
 * OperacionesRestSire through the inherited obtenerOperacionesRest with the fixed base address. It
 * then runs the call on the current thread and passes the response to generarRespuesta, which
 * returns the body or turns an HTTP failure into ExceptionRestClient. tieneEstabilidadTributaria
 * is the one method that handles its response itself.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.UITContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.AnioTributario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ContribuyenteBloqueado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.PreValidacionResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.util.ExceptionRestClient;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.util.Parametros;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRestUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;

import retrofit2.Call;
import retrofit2.Response;

public class ClienteRestSire extends ClienteRestUtil {
	private static final Logger LOGGER = Logger.getLogger(ClienteRestSire.class);
	/**
	 * Every relative path in OperacionesRestSire is resolved against this base address, and
	 * Retrofit rejects a base address without a trailing slash.
	 */
	private static final String ENDPOINT_BASE_SIRE = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
	
	/**
	 * Declared volatile so the double-checked locking in getInstance publishes the fully
	 * constructed object to other threads.
	 */
	private static volatile ClienteRestSire instance = null;



	/**
	 * Throws once an instance exists, so only the first construction, the one done inside
	 * getInstance, succeeds.
	 */
	protected ClienteRestSire() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	} 

	public static ClienteRestSire getInstance() {
		if (instance == null) {
			synchronized (ClienteRestSire.class) {
				if (instance == null) {
					instance = new ClienteRestSire();
				}

			}
		}
		return instance;
	}

	/**
	 * The token is written on every call, before the null check, so each call replaces the value
	 * in the shared static Parametros.TOKEN for all users, even when the instance already exists.
	 */
	public static ClienteRestSire getInstance( String token) {
		Parametros.TOKEN = token;
		if (instance == null) {
			synchronized (ClienteRestSire.class) {
				if (instance == null) {
					instance = new ClienteRestSire();
				}
				
			}
		}
		return instance;
	}
	
    public List<AnioTributario> consultaPeriodo (String codLibro) throws Exception {
		
   		// The proxy is obtained anew on every call, and execute() blocks the current thread until
   		// the response arrives.
   		Call<List<AnioTributario>> call = obtenerOperacionesRest(ENDPOINT_BASE_SIRE, 120, OperacionesRestSire.class).obtienePeriodo(codLibro);
		return generarRespuesta(call.execute(),"consultaPeriodo");
	}
    
    public ContabilidadContribuyente consultaContabilidadContribuyente(String periodo) throws Exception {
		Call<ContabilidadContribuyente> call = obtenerOperacionesRest(ENDPOINT_BASE_SIRE, 120, OperacionesRestSire.class).contabilidadContribuyenteConPeriodo(periodo);
		
		return generarRespuesta(call.execute(),"consultaContabilidadContribuyente");
	}
    
    public UITContribuyente consultaUITContribuyente(String periodo) throws Exception {
		Call<UITContribuyente> call = obtenerOperacionesRest(ENDPOINT_BASE_SIRE, 120, OperacionesRestSire.class).uitContribuyente(periodo);
		
		return generarRespuesta(call.execute(),"consultaUITContribuyente");
	}
    
    public ContribuyenteBloqueado consultaContribuyenteBloqueado() throws Exception {
		Call<ContribuyenteBloqueado> call = obtenerOperacionesRest(ENDPOINT_BASE_SIRE, 120, OperacionesRestSire.class).ContribuyenteBloqueado();
		
		return generarRespuesta(call.execute(),"consultaContribuyenteBloqueado");
    }
    
    public List<ConsultaCiiuResponse> consultaCiiu(String numRucConsulta) throws Exception {
		
		Map<String, Object> params = new HashMap<String, Object>();
  	   	// Through @QueryMap this entry becomes a query parameter, e.g. numRucConsulta "123" yields
  	   	// ?numRuc=123 on the request.
  	   	params.put("numRuc", numRucConsulta);
		Call<List<ConsultaCiiuResponse>> call = obtenerOperacionesRest(ENDPOINT_BASE_SIRE, 120, OperacionesRestSire.class).consultaCiiu(params);
		
		return generarRespuesta(call.execute(),"consultaCiiu");
	}
    
    /**
     * Reads the boolean stored under the key "estado" in the JSON object map. On any non-success
     * status it logs the code and message and throws a plain Exception, so a 422 body is not
     * parsed into ExceptionRestClient the way generarRespuesta does.
     */
    public boolean tieneEstabilidadTributaria() throws Exception {

		boolean retorno = false;
		Map<String, Object> res = null;
		Call<Map<String, Object>> respuesta =  obtenerOperacionesRest(ENDPOINT_BASE_SIRE,120, OperacionesRestSire.class).tieneEstabilidadTributaria();
		retrofit2.Response<Map<String, Object>> response = respuesta.execute();
		if (response.isSuccessful()) {
			res = response.body();
			retorno = (Boolean) res.get("estado");
		}else {			
			LOGGER.error("Error en el servicio <obtenerListaEstadoEnvioTicket> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new Exception("ocurrio un error al consultar estabilidad tributaria");
		}
		return retorno;
	}
	
    public PreValidacionResponse enviaPrevalidacion(Map<String, Object> params) throws Exception {
		Call<PreValidacionResponse> respuesta =  obtenerOperacionesRest(ENDPOINT_BASE_SIRE, 120, OperacionesRestSire.class).enviaPrevalidacion(params);

		return generarRespuesta(respuesta.execute(),"enviaPrevalidacion");
	}
    
	
	/**
	 * Returns the body on a 2xx status. On 422 it reads the error body as ErrorClienteMige JSON
	 * and throws ExceptionRestClient with that error's code and message, plus the method name so
	 * the exception identifies the calling operation. Any other failure uses the HTTP code as a
	 * string with the reason phrase, e.g. a 503 from consultaCiiu throws
	 * ExceptionRestClient("503", reason, "consultaCiiu").
	 */
	private <T> T generarRespuesta(retrofit2.Response<T> response, String metodo) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		if ( !response.isSuccessful()) {
			if( response.code()==422) {
				ErrorClienteMige err = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				String msg = err.getMsg();
				
				// only the first detailed error message is reported
				for(Errors error : err.getErrors()) {
					msg = error.getMsg();
					
					break;
				}
				
				throw new ExceptionRestClient(err.getCod(), msg, metodo);
			}else {
				throw new ExceptionRestClient(""+response.raw().code(), response.raw().message(), metodo);	
			}
		}
		return response.body();
	}
    
    

}
