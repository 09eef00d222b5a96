package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibroPerAnt;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaConsolidada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseConsultarRegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Client for the SIRE REST operations. Every method builds its headers and query maps, runs the
 * call synchronously and turns any non-success reply into a RuntimeException instead of returning
 * null or false.
 */
public class ClienteRest extends ClienteRestUtil {

    private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

    public String importarPropuesta (String numRuc, Integer codOrigenEnvio, File archivo) throws IOException{
    	Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("codOrigenEnvio", codOrigenEnvio);

        // The file is uploaded as the multipart part named "archivo", using its own file name.
        RequestBody archivoRequest = RequestBody.create(MediaType.parse("multipart/form-data"), archivo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("archivo", archivo.getName(), archivoRequest);
        ObjectMapper mapper = new ObjectMapper();

        Call<Map<String, Object>> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).cargarImportarPropuesta(body,queryParams);
        Response<Map<String, Object>> response=respuestaOperacion.execute();
        if(response.isSuccessful()){
            // A successful body must contain "numTicket". If the key is absent, toString() throws
            // NullPointerException rather than returning null.
            return response.body().get("numTicket").toString();
        }else{
            // A 422 reply carries a JSON error list. Only the last entry's message reaches the
            // exception; earlier entries are only logged. With an empty list the exception message
            // is "".
            if(response.code()==422){
                // errorBody().string() reads the OkHttp body, which can only be consumed once, so
                // it is read exactly here and nowhere else.
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
                int errCode=-1;
                String msgCode="";
                for (Errors error : errorClienteMige.getErrors()) {
                    errCode=error.getCod();
                    msgCode=error.getMsg();
                    LOGGER.info("Servicio <importarPropuesta> cod:"+error.getCod()+" msg: "+msgCode);
                }
                throw new RuntimeException((msgCode));
            }
            // For any other failure the exception message is just the HTTP status, for example
            // "500".
            LOGGER.error("Error en el servicio <importarPropuesta> cod:"+response.raw().code()+" msg: "+response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

	/**
	 * This returns true on success and otherwise throws. It never returns false.
	 */
	public boolean eliminarPreliminares (String numRuc,String perPeriodoTributario) throws IOException{
	    boolean seElimino=false;
		Map<String, String> headerMap = new HashMap<>();
        // The RUC goes in a header, while the period is passed to the call as its own argument.
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");
        headerMap.put("numRuc", numRuc);
		Map<String, String> queryParams = new HashMap<>();
        // The book code is fixed here, so this call only targets that one book whatever the caller
        // wants.
        queryParams.put("codLibro", "140000");
	    Call<String> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).eliminarPreliminares(headerMap,perPeriodoTributario,queryParams);
        Response<String> response = call.execute();
		ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()){
            if(response.code()==422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
                String msg="";
                for(Errors error:errorClienteMige.getErrors()){
                    msg=error.getMsg();
                    LOGGER.error("Error en el servicio <eliminarPreliminares> cod: "+error.getCod()+ " msg: "+error.getMsg());
                }
                throw new RuntimeException((msg));
            }
            LOGGER.error("Error en el servicio <eliminarPreliminares> cod: "+response.raw().code()+ " msg: "+response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        };
        // This line is only reached after a successful reply, since every failure path throws
        // above.
        seElimino=true;
	    return seElimino;
	};
	
	public boolean registrarPreliminares (String numRuc, String perPeriodoTributario) throws IOException{
	    boolean seRegistro=false;
		Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");
		headerMap.put("numRuc", numRuc);

	    Call<String> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).registrarPreliminares(headerMap,perPeriodoTributario);
        Response<String> response = call.execute();
		ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()){
            if(response.code()==422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
                String msg="";
                for(Errors error:errorClienteMige.getErrors()){
                    msg=error.getMsg();
                    LOGGER.error("Error en el servicio <registrarPreliminares> cod: "+error.getCod()+ " msg: "+error.getMsg());
                }
                throw new RuntimeException((msg));
            }
            LOGGER.error("Error en el servicio <registrarPreliminares> cod: "+response.raw().code()+ " msg: "+response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        };
        // This line is only reached on success, so the method never returns false.
        seRegistro=true;
	    return seRegistro;
	};

    public ResponseConsultarRegistroRVIE consultarLibrosPorPeriodos (String numRuc,String periodoInicio, String periodoFinal, String codLibro, Integer page, Integer rowsPerPage) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		headerMap.put("numRuc", numRuc);
		Map<String, Object> queryParams = new HashMap<>();
		// Period and book filters are left out of the query when null or empty. page and perPage
		// are always sent, and a null Integer goes as the text "null".
		if (!Util.isNullorEmptyString(codLibro))
			queryParams.put("codLibro", codLibro);
		if (!Util.isNullorEmptyString(periodoInicio))
			queryParams.put("perIni", periodoInicio);
		if (!Util.isNullorEmptyString(periodoFinal))
			queryParams.put("perFin", periodoFinal);
		queryParams.put("page", String.valueOf(page));
		queryParams.put("perPage", String.valueOf(rowsPerPage));
		Call<ResponseConsultarRegistroRVIE> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultarLibrosPorPeriodos(headerMap,queryParams);
		Response<ResponseConsultarRegistroRVIE> response = call.execute();
		ObjectMapper mapper = new ObjectMapper();
		// Failure handling matches the other methods: on 422 the last error message is thrown,
		// otherwise the status code.
		if (!response.isSuccessful()){
			if(response.code()==422){
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				String msg="";
				for(Errors error:errorClienteMige.getErrors()){
					msg=error.getMsg();
					LOGGER.error("Error en el servicio <consultarLibrosPorPeriodos> cod: "+error.getCod()+ " msg: "+error.getMsg());
				}
				throw new RuntimeException((msg));
			}
			LOGGER.error("Error en el servicio <consultarLibrosPorPeriodos> cod: "+response.raw().code()+ " msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		};
		return response.body();
	};

	public String obtenerConstanciaReporteCumplimiento(String nomArchivo) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
        // Only a Content-Type header is sent here, with no numRuc, unlike
        // obtenerConstanciaRecepcion.
        headerMap.put("Content-Type", "multipart/form-data");

        Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("nomArchivo", nomArchivo);
		ObjectMapper mapper = new ObjectMapper();

		Call<Map<String, Object>> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).obtenerConstanciaReporteCumplimiento(headerMap,queryParams);
		Response<Map<String, Object>> response=respuestaOperacion.execute();

		if(response.isSuccessful()){
			// A successful body must hold "archivoPdf". Its value is returned as text with no
			// decoding here.
			return response.body().get("archivoPdf").toString();
		}else{
			if(response.code()==422){
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				int errCode=-1;
				String msg="";
				for (Errors error : errorClienteMige.getErrors()) {
					errCode=error.getCod();
					msg=error.getMsg();
					LOGGER.info("Servicio <importarPreliminar> cod:"+error.getCod()+" msg: "+error.getMsg());
				}
				// Unlike the methods that throw only the message, this exception joins the code
				// and the message. For example, cod 1234 with msg "x" gives "1234 - x", and an
				// empty list gives "-1 - ".
				throw new RuntimeException(String.valueOf(errCode)+" - "+msg);
			}
			LOGGER.error("Error en el servicio <importarPreliminar> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	};

	public ResponseConstanciaRecepcionMasivo obtenerConstanciaReporteCumplimientoZip(RequestConstanciaRecepcionMasivo requestConstanciaRecepcionMasivo) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		ObjectMapper mapper = new ObjectMapper();

		// The request object is sent as the call's body, with only a JSON Content-Type header.
		Call<ResponseConstanciaRecepcionMasivo> responseConstanciaRecepcionMasivo=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).obtenerConstanciaReporteCumplimientoZip(headerMap,requestConstanciaRecepcionMasivo);
		Response<ResponseConstanciaRecepcionMasivo> response=responseConstanciaRecepcionMasivo.execute();

		if(response.isSuccessful()){
			return response.body();
		}else{
			if(response.code()==422){
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				int errCode=-1;
				for (Errors error : errorClienteMige.getErrors()) {
					errCode=error.getCod();
					LOGGER.info("Servicio <obtenerConstanciaReporteCumplimientoZip> cod:"+error.getCod()+" msg: "+error.getMsg());
				}
				// Only the last error code is put in the exception, and the messages go only to
				// the log. An empty error list yields "-1".
				throw new RuntimeException(String.valueOf(errCode));
			}
			LOGGER.error("Error en el servicio <obtenerConstanciaReporteCumplimientoZip> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	};

    public String obtenerConstanciaRecepcion(String numRuc, String nomArchivo) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "multipart/form-data");
		headerMap.put("numRuc", numRuc);
		Map<String, Object> queryParams = new HashMap<>();
		// A null name is replaced with "" so the nomConstanciaRecepcion query parameter is always
		// present.
		if(nomArchivo==null){
			nomArchivo="";
		}		
		queryParams.put("nomConstanciaRecepcion", nomArchivo);
		ObjectMapper mapper = new ObjectMapper();

		Call<Map<String, Object>> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).obtenerConstanciaRecepcion(headerMap,queryParams);
		Response<Map<String, Object>> response=respuestaOperacion.execute();

		if(response.isSuccessful()){
			return response.body().get("archivoPdf").toString();
		}else{
			if(response.code()==422){
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				int errCode=-1;
				String msg="";
				for (Errors error : errorClienteMige.getErrors()) {
					errCode=error.getCod();
					msg=error.getMsg();
					LOGGER.info("Servicio <importarPreliminar> cod:"+error.getCod()+" msg: "+error.getMsg());
				}
				// The message has the form "code - msg", the same as
				// obtenerConstanciaReporteCumplimiento.
				throw new RuntimeException(String.valueOf(errCode)+" - "+msg);
			}
			LOGGER.error("Error en el servicio <importarPreliminar> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	};

	public ResponseConstanciaRecepcionMasivo obtenerConstanciaRecepcionMasivo(RequestConstanciaRecepcionMasivo requestConstanciaRecepcionMasivo, String numRuc) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("numRuc", numRuc);
		ObjectMapper mapper = new ObjectMapper();

		// Same call shape as obtenerConstanciaReporteCumplimientoZip, plus the numRuc header.
		Call<ResponseConstanciaRecepcionMasivo> responseConstanciaRecepcionMasivo=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).obtenerConstanciaRecepcionMasivo(headerMap,requestConstanciaRecepcionMasivo);
		Response<ResponseConstanciaRecepcionMasivo> response=responseConstanciaRecepcionMasivo.execute();

		if(response.isSuccessful()){
			return response.body();
		}else{
			if(response.code()==422){
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				int errCode=-1;
				for (Errors error : errorClienteMige.getErrors()) {
					errCode=error.getCod();
					LOGGER.info("Servicio <obtenerConstanciaRecepcionMasivo> cod:"+error.getCod()+" msg: "+error.getMsg());
				}
				// Only the last error code is thrown, as in
				// obtenerConstanciaReporteCumplimientoZip. An empty error list yields "-1".
				throw new RuntimeException(String.valueOf(errCode));
			}
			LOGGER.error("Error en el servicio <obtenerConstanciaRecepcionMasivo> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	};

	/**
	 * The period goes to the call as its own argument, and paging plus origin go in the query map.
	 * Failure handling is delegated to validaResponse under the label "descargarLibroAjustesRVIE".
	 */
	public AjustePosteriorLibro consultarDescargaAjustesPosteriores(String numRuc, String perTributario, int page, int perPage, String codOrigen) throws Exception {
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("page", page);
		queryParams.put("perPage", perPage);
		queryParams.put("codOrigen", codOrigen);
		Call<AjustePosteriorLibro> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).descargarLibroAjustesRVIE(perTributario, queryParams);
		Response<AjustePosteriorLibro> response = respuesta.execute();
		validaResponse(response, "descargarLibroAjustesRVIE");
		return response.body();
	}

	public AjustePosteriorLibroPerAnt consultarAjusteComproAjusPerAnt(String numRuc, Integer perTributario, int page, int perPage, String codOrigen) throws Exception {
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("page", page);
		queryParams.put("perPage", perPage);
		queryParams.put("codOrigen", codOrigen);

		// The Integer period is turned into text before the call. A null period becomes "null",
		// not an absent value.
		Call<AjustePosteriorLibroPerAnt> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultarAjusteComproAjusPerAnt(String.valueOf(perTributario), queryParams);
		Response<AjustePosteriorLibroPerAnt> response = respuesta.execute();
		// validaResponse handles failures with this label, so callers only ever see the body of a
		// successful reply.
		validaResponse(response, "consultarAjusteComproAjusPerAnt");
		return response.body();
	}

	public DescargaConsolidada consultarDescargaConsolidado(String numRuc, int perPeriodoTributario, int page, int perPage) throws Exception {
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		Map<String, String> queryString = new HashMap<>();
		// All query values are converted to String, so int zero goes out as "0" rather than being
		// omitted.
		queryString.put("perPeriodoTributario", String.valueOf(perPeriodoTributario));
		queryString.put("page", String.valueOf(page));
		queryString.put("perPage", String.valueOf(perPage));
		Call<DescargaConsolidada> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultarDescargaConsolidado(headerMap, queryString);
		Response<DescargaConsolidada> response = respuesta.execute();
		ObjectMapper mapper = new ObjectMapper();
		if (!response.isSuccessful()) {
			if(response.code()==422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				String msg="";
				for(Errors error:errorClienteMige.getErrors()){
					msg=error.getMsg();
					LOGGER.error("Error en el servicio <envios/confirma> cod: "+error.getCod()+ " msg: "+error.getMsg());
				}
				// On 422 the exception carries the last error message, and all errors are logged.
				throw new RuntimeException((msg));
			}
			LOGGER.error("Error en el servicio <envios/confirma> cod: "+response.raw().code()+ " msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		return response.body();			
	}
	
	/**
	 * The period is passed as its own argument, while page, perPage and codOrigen travel in the
	 * query map.
	 */
	public DescargaConsolidada consultarDescargaConsolidadoRVIE(String numRuc, String perPeriodoTributario, int page, int perPage, String codOrigen) throws Exception {
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("page", page);
		queryParams.put("perPage", perPage);
		queryParams.put("codOrigen", codOrigen);
		Call<DescargaConsolidada> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultarDescargaConsolidadoRVIE(perPeriodoTributario, queryParams);
		Response<DescargaConsolidada> response = respuesta.execute();
		ObjectMapper mapper = new ObjectMapper();
		if (!response.isSuccessful()) {
			if(response.code()==422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				String msg="";
				for(Errors error:errorClienteMige.getErrors()){
					msg=error.getMsg();
					LOGGER.error("Error en el servicio <envios/confirma> cod: "+error.getCod()+ " msg: "+error.getMsg());
				}
				throw new RuntimeException((msg));
			}
			LOGGER.error("Error en el servicio <envios/confirma> cod: "+response.raw().code()+ " msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		return response.body();			
	}
	
	public DescargaRVIE consultarDescargaLibro(String numRuc, int periodoInicio, int periodoFin, int page, int perPage) throws Exception {
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		Map<String, String> queryString = new HashMap<>();
		// String.valueOf of an int is never null or empty, so perIni and perFin are always sent. A
		// period of 0 is sent as "0".
		if (!Util.isNullorEmptyString(String.valueOf(periodoInicio)))
			queryString.put("perIni", String.valueOf(periodoInicio));
		if (!Util.isNullorEmptyString(String.valueOf(periodoFin)))
			queryString.put("perFin", String.valueOf(periodoFin));
		queryString.put("page", String.valueOf(page));
		queryString.put("perPage", String.valueOf(perPage));
		Call<DescargaRVIE> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultarDescargaLibro(headerMap, queryString);
		Response<DescargaRVIE> response = respuesta.execute();
		ObjectMapper mapper = new ObjectMapper();
		if (!response.isSuccessful()) {
			if(response.code()==422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				String msg="";
				for(Errors error:errorClienteMige.getErrors()){
					msg=error.getMsg();
					LOGGER.error("Error en el servicio <envios/confirma> cod: "+error.getCod()+ " msg: "+error.getMsg());
				}
				throw new RuntimeException((msg));
			}
			LOGGER.error("Error en el servicio <envios/confirma> cod: "+response.raw().code()+ " msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		return response.body();			
	}
	
}
