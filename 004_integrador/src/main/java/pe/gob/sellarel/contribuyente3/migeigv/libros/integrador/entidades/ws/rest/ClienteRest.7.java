package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseInconsistenciasPorComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseNoIncluidoComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;

import retrofit2.Call;
import retrofit2.Response;

/**
 * REST client: sends report, query, upload and comparison requests to the
 * remote service and turns error replies into runtime exceptions.
 */
public class ClienteRest extends ClienteRestUtil {
	private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

	/**
	 * Downloads the post-adjustment report. numRuc goes in a header and params go as request
	 * parameters. On success it returns the decoded JSON map, and every failure becomes a
	 * RuntimeException whose message is an error code.
	 */
	public Map<String,Object> descargarReporteAjustesPosteriores(Map<String, String> params, String numRuc)throws Exception{
		ObjectMapper mapper = new ObjectMapper();
		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("Content-Type","application/json");
		headerMap.put("Accept","application/json");
		headerMap.put("numRuc",numRuc);
		Call<Map<String,Object>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).descargarAjustesPosteriores(headerMap, params);
		Response<Map<String,Object>> responseBody = respuesta.execute();
		if (responseBody.isSuccessful()) {
			return responseBody.body();
		}else if(responseBody.code() == 422) {
			// Only a 422 reply is parsed as a structured error list, and errorBody().string()
			// consumes that body, so it can be read only once. If the body is not JSON of this
			// shape, readValue throws an IOException instead of the usual RuntimeException.
			ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			// Each error is logged, but errCode keeps only the last entry's code. For errors with
			// cod 1001 and then 1002, the exception message is "1002". An empty list leaves it at
			// -1.
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <descargarReporteAjustesPosteriores> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			
			// Callers get the service's numeric error code as the exception message text, not the
			// HTTP status.
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			// Any other non-2xx status becomes a RuntimeException whose message is the HTTP status
			// as text, for example "500".
			LOGGER.error("Error en el servicio <descargarReporteAjustesPosteriores> cod:"+responseBody.raw().code()+" msg: "+responseBody.raw().message());
			throw new RuntimeException(String.valueOf(responseBody.raw().code()));
		}
	}

	/**
	 * Downloads the consolidated report. params must be mutable, because fixed values are written
	 * into it before the call.
	 */
	public Map<String,Object> descargarReporteConsolidado(Map<String, String> params, String numRuc)throws Exception{
		// These puts overwrite any codLibro or codOrigenEnvio the caller supplied, and the
		// caller's map keeps them afterwards.
		params.put("codLibro", "140000");
		params.put("codOrigenEnvio", "4");
		ObjectMapper mapper = new ObjectMapper();
		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("Content-Type","application/json");
		headerMap.put("Accept","application/json");
		headerMap.put("numRuc",numRuc);
		Call<Map<String,Object>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).descargarConsolidado(headerMap, params);
		Response<Map<String,Object>> responseBody = respuesta.execute();
		if (responseBody.isSuccessful()) {
			return responseBody.body();
		}else if(responseBody.code() == 422) {
			ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <descargarReporteConsolidado> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			LOGGER.error("Error en el servicio <descargarReporteAjustesPosteriores> cod:"+responseBody.raw().code()+" msg: "+responseBody.raw().message());
			throw new RuntimeException(String.valueOf(responseBody.raw().code()));
		}
	}
	
	/**
	 * Downloads a book report. The five values below are written into the caller's map, replacing
	 * existing keys, and remain there after the call.
	 */
	public Map<String,Object> descargarReporteLibro(Map<String, String> params,String perTributario, String numRuc, String codOrigenEnvio, String codTipoArchivo, String codProceso) throws Exception {
		params.put("perTributario", perTributario);
		params.put("codOrigenEnvio", codOrigenEnvio);
		params.put("codTipoArchivo", codTipoArchivo);
		params.put("codProceso", codProceso);
		params.put("codLibro", "140000");
		ObjectMapper mapper = new ObjectMapper();
		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("Content-Type","application/json");
		headerMap.put("Accept","application/json");
		headerMap.put("numRuc",numRuc);
		Call<Map<String,Object>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).descargarLibro(headerMap, params);
		Response<Map<String,Object>> responseBody = respuesta.execute();
		if (responseBody.isSuccessful()) {
			return responseBody.body();
		}else if(responseBody.code() == 422) {
			ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <descargarReporteLibro> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			LOGGER.error("Error en el servicio <descargarReporteLibro> cod:"+responseBody.raw().code()+" msg: "+responseBody.raw().message());
			throw new RuntimeException(String.valueOf(responseBody.raw().code()));
		}
				
	}

	/**
	 * No status check is made here. On a non-2xx reply Retrofit's body() is null, so this method
	 * returns null instead of throwing. Only the period and codProceso are sent.
	 */
	public Map<String,Object> descargarReporteLibroRVIE(String numRuc, String perTributario, String codProceso) throws Exception{
		Map<String,String> params = new HashMap<>();
		params.put("codProceso",codProceso);
		Call<Map<String,Object>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).descargarReporteLibroRVIE(perTributario,params);
		Response<Map<String,Object>> responseBody = respuesta.execute();
		return responseBody.body();
	}

	/**
	 * Looks up the inconsistencies for one voucher in a period. A 422 reply ends as a
	 * RuntimeException carrying the last service error code. Any other failure ends as one
	 * carrying the HTTP status.
	 */
	public List<ResponseInconsistenciasPorComprobante> consultarInconsistenciasPorComprobante(
		String numRuc, String perPeriodoTributario,String codTipoCDP, String numSerieCDP, String numCDP, String codCar, String codOrigen) throws IOException {

		Map<String,Object> queryParams = new HashMap<>();
		queryParams.put("codTipoCDP",codTipoCDP);
		queryParams.put("numSerieCDP",numSerieCDP);
		queryParams.put("numCDP",numCDP);
		queryParams.put("codCar",codCar);
		queryParams.put("codOrigen",codOrigen);
		ObjectMapper mapper = new ObjectMapper();
		Call<List<ResponseInconsistenciasPorComprobante>> respuestaOperacion =
				obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).consultarInconsistenciasPorComprobante(perPeriodoTributario,queryParams);
		Response<List<ResponseInconsistenciasPorComprobante>> response = respuestaOperacion.execute();
		if (response.isSuccessful()) {
			return response.body();
		}else if(response.code() == 422) {
			ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <consultarInconsistenciasPorComprobante> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			LOGGER.error("Error en el servicio <consultarInconsistenciasPorComprobante> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}

	}

	/**
	 * Sends codCar and codSituacion for the period and returns the reply text. Failures map to
	 * RuntimeException as in the other code-based methods.
	 */
	public String retirarComprobante(String perPeriodoTributario, String codCar, String codSituacion) throws IOException {

		Map<String,Object> queryParams = new HashMap<>();
		queryParams.put("codCar",codCar);
		queryParams.put("codSituacion",codSituacion);
		ObjectMapper mapper = new ObjectMapper();
		Call<String> respuestaOperacion =
				obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).retirarComprobante(perPeriodoTributario,queryParams);
		Response<String> response = respuestaOperacion.execute();
		if (response.isSuccessful()) {
			return response.body();
		}else if(response.code() == 422) {
			ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <consultarInconsistenciasPorComprobante> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			LOGGER.error("Error en el servicio <consultarInconsistenciasPorComprobante> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}

	}


	/**
	 * Fetches the bulk complement proposal list for the period.
	 */
	public List<CompMasivoPropuesta> obtieneComplementoMasivoPropuesta(String perPeriodoTributario) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		Call<List<CompMasivoPropuesta>> respuestaOperacion =
				obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).obtieneComplementoMasivoPropuesta(perPeriodoTributario);
		Response<List<CompMasivoPropuesta>> response = respuestaOperacion.execute();
		if (response.isSuccessful()) {
			return response.body();
		}else if(response.code() == 422) {
			ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <obtieneComplementoMasivoPropuesta> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			LOGGER.error("Error en el servicio <obtieneComplementoMasivoPropuesta> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}

	/**
	 * Sends the whole list in one request. The reply body is never read, and success is reported
	 * as the fixed string "OK".
	 */
	public String guardarComplementoMasivoPropuesta(List<CompMasivoPropuesta> lista, String perPeriodoTributario) throws IOException {

		ObjectMapper mapper = new ObjectMapper();
		Call<ResponseBody> respuestaOperacion =
				obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).guardarComplementoMasivoPropuesta(perPeriodoTributario, lista);
		Response<ResponseBody> response = respuestaOperacion.execute();
		if (response.isSuccessful()) {
			return "OK";
		}else if(response.code() == 422) {
			ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <obtieneComplementoMasivoPropuesta> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			LOGGER.error("Error en el servicio <obtieneComplementoMasivoPropuesta> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}

	/**
	 * Sends one complement for the period and returns the reply text as given.
	 */
	public String guardarComplementoIndividualPropuesta(CompIndividualPropuesta complemento, String perPeriodoTributario) throws IOException {

		ObjectMapper mapper = new ObjectMapper();
		Call<String> respuestaOperacion =
				obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).guardarComplementoIndividualPropuesta(perPeriodoTributario, complemento);
		Response<String> response = respuestaOperacion.execute();
		if (response.isSuccessful()) {
			return response.body();
		}else if(response.code() == 422) {
			ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <guardarComplementoIndividualPropuesta> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			LOGGER.error("Error en el servicio <guardarComplementoIndividualPropuesta> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}

	/**
	 * Returns the whole Response rather than its body, so the caller can read headers and stream
	 * the file. The ResponseBody is left open, and the caller must consume and close it.
	 */
	public Response<ResponseBody> exportarResumenComprobante(String perPeriodoTributario, String codTipoResumen, String codTipoArchivo) throws Exception {
		Map<String,Object> queryParams = new HashMap<>();
		queryParams.put("codLibro","140000");

		Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).exportarArchiResumenComprobante(perPeriodoTributario,codTipoResumen,codTipoArchivo,queryParams);
		Response<ResponseBody> response = respuesta.execute();
		ObjectMapper mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if(response.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
				// This branch reports the last error's message text, not its code. An empty error
				// list gives an empty exception message.
				String msg = "";
				for(Errors error:errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <exportarResumenComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
				}

				throw new RuntimeException(msg);
			}else {
				LOGGER.error("Error en el servicio <exportarResumenComprobante> cod: "+response.raw().code()+" msg: "+response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
			}
		}
		return response;
	}

	/**
	 * Uploads the file as a multipart part named "archivo", using the file's own name. The file is
	 * read only when the request is written, so it must still exist and be readable during
	 * execute().
	 */
	public Ticket cargarArchivoPlanoComparacion(String numRuc, Integer codOrigenEnvio, File archivo) throws IOException {

        Map<String,Object> queryParams = new HashMap<>();
        // codOrigenEnvio travels as a request parameter, not inside the multipart body.
        queryParams.put("codOrigenEnvio", codOrigenEnvio);

		RequestBody archivoRequest = RequestBody.create(MediaType.parse("multipart/form-data"), archivo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("archivo", archivo.getName(), archivoRequest);

		ObjectMapper mapper = new ObjectMapper();
		Call<Ticket> respuestaOperacion =
				obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).cargarArchivoPlanoComparacion(body,queryParams);
		Response<Ticket> response = respuestaOperacion.execute();
		if (response.isSuccessful()) {
			return response.body();
		}else if(response.code() == 422) {
			ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <consultarInconsistenciasPorComprobante> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			LOGGER.error("Error en el servicio <consultarInconsistenciasPorComprobante> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}

	/**
	 * Queries comparison results for a period. Failures are reported by message text on a 422
	 * reply and by HTTP status otherwise.
	 */
	public ResponseComprobantesComparacion consultarComprobantesComparacion(String numRuc, Integer periodo, Map<String, Object> params) throws Exception {

		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("Content-Type","application/json");
		// The caller's map is passed through as is, so the caller controls every filter sent.
		Map<String,Object> queryParams = params;

		Call<ResponseComprobantesComparacion>  respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultarComprobantesComparacion(headerMap,periodo,queryParams);
		Response<ResponseComprobantesComparacion> response = respuesta.execute();
		ObjectMapper mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if(response.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
				String msg = "";
				for(Errors error:errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio consultarComprobantesComparacion cod: "+error.getCod()+" msg: "+error.getMsg());
				}

				throw new RuntimeException(msg);
			}else {
				LOGGER.error("Error en el servicio consultarComprobantesComparacion cod: "+response.raw().code()+" msg: "+response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
			}
		}
		return response.body();
	}

	/**
	 * Starts a comparison run for the period. The service answers with plain text, which is
	 * wrapped in a Ticket.
	 */
	public Ticket procesarComparacion(String numRuc,Integer codOrigenEnvio, Integer periodo) throws Exception {

		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("Content-Type","application/json");

		Map<String,Object> queryParams = new HashMap<>();
		queryParams.put("codOrigenEnvio", codOrigenEnvio);

		Call<String> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).procesarComparacion(headerMap, periodo, queryParams);
		Response<String> response = respuesta.execute();
		ObjectMapper mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if(response.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
				String msg = "";
				for(Errors error:errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <exportarResumenComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
				}

				throw new RuntimeException(msg);
			}else {
				LOGGER.error("Error en el servicio exportPropuestaComp cod: "+response.raw().code()+" msg: "+response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
			}
		}
		// A successful reply with no body reaches the Ticket constructor as null.
		return new Ticket(response.body());
	}

	/**
	 * Searches for vouchers not included, using the caller's params as request data. Errors are
	 * handled as in consultarComprobantesComparacion.
	 */
	public ResponseNoIncluidoComprobantes buscarComprobantesNoIncluidos(Map<String, Object> params) throws Exception {

		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("Content-Type","application/json");

		Call<ResponseNoIncluidoComprobantes> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).buscarComprobantesNoIncluidos(headerMap, params);
		Response<ResponseNoIncluidoComprobantes> response = respuesta.execute();
		ObjectMapper mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if(response.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class) ;
				String msg = "";
				for(Errors error:errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio buscarComprobantesNoIncluidos cod: "+error.getCod()+" msg: "+error.getMsg());
				}

				throw new RuntimeException(msg);
			}else {
				LOGGER.error("Error en el servicio buscarComprobantesNoIncluidos cod: "+response.raw().code()+" msg: "+response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
			}
		}
		return response.body();
	}

}
