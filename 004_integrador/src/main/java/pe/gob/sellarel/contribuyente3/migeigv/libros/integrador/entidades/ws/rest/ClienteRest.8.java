package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaPadronRegis;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ContribuyenteResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Client for the SIRE migeigv REST service. Every call runs synchronously against the same base
 * URL and turns any non-successful HTTP response into an exception, so callers only ever receive a
 * body from a successful response.
 */
public class ClienteRest extends ClienteRestUtil {

	private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

	/**
	 * Requests the export of the inconsistency report for codRegistroLibro and returns the Ticket
	 * from the service. codOrigenEnvio is sent as a query value.
	 */
	public Ticket exportarReporteInconsistencias(String codRegistroLibro, String codOrigenEnvio) throws Exception{
		
		
		Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");

        Map<String, String> queryString=new HashMap<>();
        queryString.put("codOrigenEnvio",codOrigenEnvio);

        Call<Ticket> respuesta= this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.exportarReporteInconsistencias(headerMap,codRegistroLibro,queryString);
		Response<Ticket> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422) {
				
				// errorBody().string() consumes the error body, so it is read once here and handed
				// straight to Jackson.
				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				// The loop overwrites msg, so the thrown message is the text of the last error in
				// the list, while every error is still logged. An empty error list leads to an
				// exception with an empty message.
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <exportarReporteInconsistencias> cod: "+ error.getCod() +" msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			}
			LOGGER.error("Error en el servicio exportarReporteInconsistencias cod: " +response.raw().code() +
					" msg: " + response.raw().message());
			// Failures other than 422 carry only the HTTP status as text, for example "500".
			// Callers can tell the two cases apart only by reading getMessage().
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		
		return response.body();
	}
	

	/**
	 * Fetches parameter entries matching params. A 422 is logged at info level rather than error,
	 * but the call still throws.
	 */
	public List<ParametroRest> consultarParametro(Map<String, String> params) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");

        // This call passes 60 where every other call in this class passes 120.
        Call <List<ParametroRest>> respuesta = this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60)
        		.obtenerParametro(headerMap, params);
        Response<List<ParametroRest>> responseBody =respuesta.execute();

        if (responseBody.isSuccessful()) {
        	return responseBody.body();
		}else{
			if (responseBody.code() == 422) {

				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.info("Servicio <consultarParametro> cod:" + error.getCod() +" msg: " + error.getMsg());
				}
				throw new RuntimeException(String.valueOf(msg));
			}
			else
			{
				LOGGER.error("Error en el servicio <consultarParametro> cod:" + responseBody.raw().code() +
						" msg: " + responseBody.raw().message());
				throw new RuntimeException(String.valueOf(responseBody.raw().code()));
			}
		}
	}

	/**
	 * Lists the period records for codLibro. Failures surface as ExceptionSIRE through
	 * validaResponse.
	 */
	public List<ConsultaPeriodoResponse.Registros> consultaPeriodo(String codLibro) throws Exception {

        Call <List<ConsultaPeriodoResponse.Registros>> call = this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.obtienePeriodo(codLibro);
        Response<List<ConsultaPeriodoResponse.Registros>> response = call.execute();

		// This must run before body(). Retrofit returns a null body for a failed response, so
		// skipping the check would hand the caller null instead of an exception.
		validaResponse(response, "consultaPeriodo");

		return response.body();
	}

	// Throws ExceptionSIRE when the response was not successful.
	private <T>void validaResponse(Response<T> response, String metodo) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		if (!response.isSuccessful()) {

			// A 422 body keeps the service's cod, msg, exc and errors on the exception. Any other
			// failure keeps only the HTTP status as cod, for example "503", with the other fields
			// left unset.
			if (response.code() == 422 ) {

				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);

				for (Errors error : errorClienteMige.getErrors()) {
					LOGGER.error("Error en el servicio <" + metodo + "> cod: "+error.getCod() +" msg: "+error.getMsg());
				}

				throw ExceptionSIRE.builder()
						.cod(errorClienteMige.getCod())
						.msg(errorClienteMige.getMsg())
						.exc(errorClienteMige.getExc())
						.errors(errorClienteMige.getErrors())
						.build();
			}
			LOGGER.error("Error en el servicio <"+metodo+"> cod: " +response.raw().code() +
					" msg: " + response.raw().message());

			throw ExceptionSIRE.builder()
					.cod(String.valueOf(response.raw().code()))
					.build();
		}
	}
	
	/**
	 * Takes no arguments, so the request carries nothing but the JSON content-type header.
	 */
	public ContribuyenteResponse consultaPadronRegis() throws Exception {
		Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");

        Call<ContribuyenteResponse> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.consultaPadronRegis(headerMap);
		Response<ContribuyenteResponse> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422) {
				
				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <propuesta/comprobantes> cod: "+error.getCod() +" msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			}
			LOGGER.error("Error en el servicio <propuesta/comprobantes> cod: " +response.raw().code() +
					" msg: " + response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		
		return response.body();
	}
	
	/**
	 * periodo and codLibro travel separately; only codLibro goes into the query map.
	 */
	public ConsultaPadronRegis consultaPresentacionPadronRegis(String periodo , String codLibro) throws Exception {
		
			Map<String, String> headerMap = new HashMap<>();
		    headerMap.put("Content-Type", "application/json");
		    
		    Map<String, Object> queryParams = new HashMap<>();
		    queryParams.put("codLibro", codLibro);
		    
		    Call<ConsultaPadronRegis> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
		    		.consultaPresentacionPadronRegis(headerMap, periodo, queryParams);
			Response<ConsultaPadronRegis> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422) {
				
				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <propuesta/comprobantes> cod: "+error.getCod() +" msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			}
			LOGGER.error("Error en el servicio <propuesta/comprobantes> cod: " +response.raw().code() +
					" msg: " + response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		
		return response.body();
	}
	
	/**
	 * Variant without a period. The overload below adds periodo and shares the same error
	 * handling.
	 */
	public ContabilidadContribuyente consultaContabilidadContribuyente() throws Exception {
		
		
        Call<ContabilidadContribuyente> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.contabilidadContribuyente();
		Response<ContabilidadContribuyente> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422) {
				
				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(response.errorBody().string(), 
						ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <consultaContabilidadContribuyente> cod: "+error.getCod() +
							" msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			}
			LOGGER.error("Error en el servicio <consultaContabilidadContribuyente> cod: "
					+response.raw().code() +
					" msg: " + response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		
		return response.body();
	}

	/**
	 * Same error handling as the no-argument overload, with periodo passed to the service.
	 */
	public ContabilidadContribuyente consultaContabilidadContribuyente(String periodo) throws Exception {


		Call<ContabilidadContribuyente> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.contabilidadContribuyenteConPeriodo(periodo);
		Response<ContabilidadContribuyente> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422) {

				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(response.errorBody().string(),
						ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <consultaContabilidadContribuyente> cod: "+error.getCod() +
							" msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			}
			LOGGER.error("Error en el servicio <consultaContabilidadContribuyente> cod: "
					+response.raw().code() +
					" msg: " + response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}

		return response.body();
	}

	
	/**
	 * Returns the service's "existe" flag as a string, not a boolean, so callers compare text.
	 */
	public String consultarExistePropuestaModificada(String perTributario, String codTipoLibro, int numFragmento, String fecUltimaDesc) throws Exception{
		
		Map<String, String> headerMap = new HashMap<>();
	    // This request declares text/plain, unlike the JSON content type used by the other calls.
	    headerMap.put("Content-Type", "text/plain");
	    
	    Map<String, Object> queryParams = new HashMap<>();
	    queryParams.put("codTipoLibro", codTipoLibro);
	    // numFragmento is autoboxed to Integer because the query map holds Object values.
	    queryParams.put("numFragmento", numFragmento);
	    queryParams.put("fecUltimaDesc", fecUltimaDesc);
	    
	    Call<Map<String, Object>>respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
	    		.consultarExistePropuestaModificada(headerMap, perTributario, queryParams);
		Response<Map<String, Object>> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422) {
				
				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(response.errorBody().string(), 
						ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <consultarExistePropuestaModificada> cod: "+error.getCod() +
							" msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			}
			LOGGER.error("Error en el servicio <consultarExistePropuestaModificada> cod: "
					+response.raw().code() +
					" msg: " + response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		
		// A missing "existe" key throws NullPointerException. Any other value is returned through
		// toString, so a Boolean true comes back as "true".
		return response.body().get("existe").toString();
	}
	
	/**
	 * tipProc is the only query value. The body passed to the service is responseRVIEIncluidos.
	 */
	public ValidacionComprobante validacionComprobante(String periodo, ResponseAgregarIncluido responseRVIEIncluidos, int tipProc)
			throws Exception {
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("tipProc", tipProc);

        Call<ValidacionComprobante> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.validaComprobante(periodo,responseRVIEIncluidos,queryParams);
		Response<ValidacionComprobante> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422 || response.code() == 226) {
				
				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(response.errorBody().string(), 
						ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					// Unlike the other clients, the thrown message is always the first error's
					// text, re-read on every pass. The loop only adds the per-error logging.
					msg = errorClienteMige.getErrors().get(0).getMsg();
					LOGGER.error("Error en el servicio <validacionComprobante> cod: "+error.getCod() +
							" msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			}
			LOGGER.error("Error en el servicio <validacionComprobante> cod: "
					+response.raw().code() +
					" msg: " + response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		
		return response.body();
	}
	
	/**
	 * Same flow as validacionComprobante, but it sends a ResponseAgregarPreliminar body. It logs
	 * under the validacionComprobante name.
	 */
	public ValidacionComprobante validacionComprobantePreliminar(String periodo, ResponseAgregarPreliminar responseAgregarPreliminar, int tipProc)
			throws Exception {
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("tipProc", tipProc);

        Call<ValidacionComprobante> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.validaComprobantePreliminar(periodo,responseAgregarPreliminar,queryParams);
		Response<ValidacionComprobante> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422 || response.code() == 226) {
				
				ErrorClienteMige errorClienteMige = (ErrorClienteMige) mapper.readValue(response.errorBody().string(), 
						ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = errorClienteMige.getErrors().get(0).getMsg();
					// As in validacionComprobante, the exception carries the first error's text
					// and the loop only logs each error.
					LOGGER.error("Error en el servicio <validacionComprobante> cod: "+error.getCod() +
							" msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			}
			LOGGER.error("Error en el servicio <validacionComprobante> cod: "
					+response.raw().code() +
					" msg: " + response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		
		return response.body();
	}
	
	/**
	 * Reads a boolean flag from the "estado" key of a generic JSON map.
	 */
	public boolean tieneEstabilidadTributaria() throws Exception {
		
        Call<Map<String, Object>> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.tieneEstabilidadTributaria();
		Response<Map<String, Object>> response = respuesta.execute();
		if(response.isSuccessful()) {
			Map<String, Object> res = response.body();
			// The cast unboxes the "estado" value. A missing key fails with NullPointerException
			// and a non-boolean value fails with ClassCastException.
			return (boolean) res.get("estado");
		}else {				
			LOGGER.error("Error en el servicio <obtenerListaEstadoEnvioTicket> cod:"+
					response.raw().code() +" msg: " + response.raw().message());
			// Every failure, including 422, reaches the caller only as this fixed message. The
			// HTTP status appears only in the log.
			throw new RuntimeException("Ocurri\u00f3 un error interno, vuelva a intentarlo en unos instantes.");
		}
	}

	/**
	 * codLibro goes in the query map and perPeriodoTributario is passed on its own. Failures
	 * surface as ExceptionSIRE.
	 */
	public TotalesEstadisticosResponse consultarTotalesEstadisticos(String perPeriodoTributario, String codLibro) throws Exception {

	    Map<String, Object> params = new HashMap<>();
	    params.put("codLibro", codLibro);

		Call<TotalesEstadisticosResponse> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.consultarTotalesEstadisticosClientes(perPeriodoTributario, params);
		Response<TotalesEstadisticosResponse> response = respuesta.execute();

		validaResponse(response, "consultarTotalesEstadisticosClientes");

		return response.body();
	}

	/**
	 * Same request shape as consultarTotalesEstadisticos. It returns a CantidadProveedoresResponse
	 * and reports failures as ExceptionSIRE.
	 */
	public CantidadProveedoresResponse consultarCantidadClientes(String perPeriodoTributario, String codLibro) throws Exception {

		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);

		Call<CantidadProveedoresResponse> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.consultarCantidadlientes(perPeriodoTributario, params);
		Response<CantidadProveedoresResponse> response = respuesta.execute();

		validaResponse(response, "consultarCantidadlientes");

		return response.body();
	}

	/**
	 * Builds the query from the request's fields and returns one entry per reported row. Failures
	 * surface as ExceptionSIRE.
	 */
	public List<ReporteEstadisticoResponse> consultartotalesestadisticosporClientes(ReporteEstadisticoRceRequest request) throws Exception {

        Map<String, Object> params = new HashMap<>();
		params.put("numRuc",  request.getNumRuc());
        params.put("perTributario", request.getPerTributario());
        params.put("codLibro", request.getCodLibro());

		// Optional filters are added only when non-null and non-empty, so an empty string is never
		// sent. numRuc, perTributario and codLibro are always put in the map, whatever their
		// value.
		if(!Util.isNullorEmptyString(request.getFechaIni())) {
			params.put("fechaIni", request.getFechaIni());
		}
		if(!Util.isNullorEmptyString(request.getFechaFin())) {
			params.put("fechaFin", request.getFechaFin());
		}
		if(!Util.isNullorEmptyString(request.getNumDocIdentidadAdquiriente())){
			params.put("numDocIdentidadAdquiriente", request.getNumDocIdentidadAdquiriente());
		}
		if(!Util.isNullorEmptyString(request.getCodTipoDocIdentidadAdquiriente())){
			params.put("codTipoDocIdentidadAdquiriente", request.getCodTipoDocIdentidadAdquiriente());
		}
		if(!Util.isNullorEmptyString(request.getCodTipoCDP())){
			params.put("codTipoCDP", request.getCodTipoCDP());
		}
		if(!Util.isNullorEmptyString(request.getCodTipoArchivo())){
			params.put("codTipoArchivo", request.getCodTipoArchivo());
		}
		if(!Util.isNullorEmptyString(request.getCodTipoReporte())){
			params.put("codTipoReporte", request.getCodTipoReporte());
		}

		Call<List<ReporteEstadisticoResponse>> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.consultartotalesestadisticosporclientes(params);
		Response<List<ReporteEstadisticoResponse>> response = respuesta.execute();

		validaResponse(response, "consultartotalesestadisticosporclientes");

		return response.body();
	}
}
