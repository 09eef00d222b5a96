package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.domain.resumen.ResumenesInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaDeltaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaFaseResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.MontoConsolidadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every call in this class runs synchronously through Call.execute(), so each method blocks the
 * calling thread until the response arrives or the client gives up.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ClienteRestRCE extends ClienteRestUtil{

	/**
	 * Logger asociado a la clase
	 */
	private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(ClienteRestRCE.class);

	/**
	 * Permite consultar la información del reporte estadistico
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public List<ReporteEstadisticoResponse> totalesestadisticosporproveedoresnotas(ReporteEstadisticoRceRequest request) throws Exception {
		// Only numRuc, perTributario and codLibro are always sent, even when null. The other
		// filters are added only when non-empty, so a blank filter leaves its query key out
		// instead of sending an empty value.
		Map<String, Object> params = new HashMap<>();

		params.put("numRuc", request.getNumRuc());
		params.put("perTributario", request.getPerTributario());
		params.put("codLibro", request.getCodLibro());
		if(!Util.isNullorEmptyString(request.getFechaIni()))
			params.put("fechaIni", request.getFechaIni());
		if(!Util.isNullorEmptyString(request.getFechaFin()))
			params.put("fechaFin", request.getFechaFin());
		if(!Util.isNullorEmptyString(request.getNumRucProveedor()))
			params.put("numRucProveedor", request.getNumRucProveedor());
		if(!Util.isNullorEmptyString(request.getCodTipoCDP()))
			params.put("codTipoCDP", request.getCodTipoCDP());
		if(!Util.isNullorEmptyString(request.getCodTipoArchivo()))
			params.put("codTipoArchivo", request.getCodTipoArchivo());
		if(!Util.isNullorEmptyString(request.getCodTipoReporte()))
			params.put("codTipoReporte", request.getCodTipoReporte());

		// Each method passes the same base URL with 120 as the second argument. The endpoint path
		// comes from the operations interface method that is called.
		String endPointGeneraReporteInformacion = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<List<ReporteEstadisticoResponse>> respuesta = obtenerOperacionesRest(endPointGeneraReporteInformacion, 120).totalesestadisticosporproveedoresnotas(params);
		Response<List<ReporteEstadisticoResponse>> response = respuesta.execute();
		// The body is read only after validaResponse returns. Any failure it signals stops the
		// method before a body is used.
		validaResponse(response, "totalesestadisticosporproveedoresnotas");
		return (List)response.body();
	}
	

	/**
	 * Permite consultar la información del reporte estadistico
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public List<ReporteEstadisticoResponse> totalesestadisticospordia(ReporteEstadisticoRceRequest request) throws Exception {
		// This builds the same filter set as totalesestadisticosporproveedoresnotas. Only the
		// remote operation that is called differs.
		Map<String, Object> params = new HashMap<>();

		params.put("numRuc", request.getNumRuc());
		params.put("perTributario", request.getPerTributario());
		params.put("codLibro", request.getCodLibro());
		if(!Util.isNullorEmptyString(request.getFechaIni()))
			params.put("fechaIni", request.getFechaIni());
		if(!Util.isNullorEmptyString(request.getFechaFin()))
			params.put("fechaFin", request.getFechaFin());
		if(!Util.isNullorEmptyString(request.getNumRucProveedor()))
			params.put("numRucProveedor", request.getNumRucProveedor());
		if(!Util.isNullorEmptyString(request.getCodTipoCDP()))
			params.put("codTipoCDP", request.getCodTipoCDP());
		if(!Util.isNullorEmptyString(request.getCodTipoArchivo()))
			params.put("codTipoArchivo", request.getCodTipoArchivo());
		if(!Util.isNullorEmptyString(request.getCodTipoReporte()))
			params.put("codTipoReporte", request.getCodTipoReporte());

		String endPointGeneraReporteInformacion = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<List<ReporteEstadisticoResponse>> respuesta = obtenerOperacionesRest(endPointGeneraReporteInformacion, 120).totalesestadisticospordia(params);
		Response<List<ReporteEstadisticoResponse>> response = respuesta.execute();
		validaResponse(response, "totalesestadisticospordia");
		return (List)response.body();
	}
	
	
	/**
	 * Permite consultar la información del reporte estadistico
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public List<ReporteEstadisticoResponse> totalesestadisticosporciiu(ReporteEstadisticoRceRequest request) throws Exception 
	{
		// This uses the same filter rules as the other statistics queries: three keys are always
		// sent and the rest only when non-empty.
		Map<String, Object> params = new HashMap<>();

		params.put("numRuc", request.getNumRuc());
		params.put("perTributario", request.getPerTributario());
		params.put("codLibro", request.getCodLibro());
		if(!Util.isNullorEmptyString(request.getFechaIni()))
			params.put("fechaIni", request.getFechaIni());
		if(!Util.isNullorEmptyString(request.getFechaFin()))
			params.put("fechaFin", request.getFechaFin());
		if(!Util.isNullorEmptyString(request.getNumRucProveedor()))
			params.put("numRucProveedor", request.getNumRucProveedor());
		if(!Util.isNullorEmptyString(request.getCodTipoCDP()))
			params.put("codTipoCDP", request.getCodTipoCDP());
		if(!Util.isNullorEmptyString(request.getCodTipoArchivo()))
			params.put("codTipoArchivo", request.getCodTipoArchivo());
		if(!Util.isNullorEmptyString(request.getCodTipoReporte()))
			params.put("codTipoReporte", request.getCodTipoReporte());

		String endPointGeneraReporteInformacion = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<List<ReporteEstadisticoResponse>> respuesta = obtenerOperacionesRest(endPointGeneraReporteInformacion, 120).totalesestadisticosporciiu(params);
		Response<List<ReporteEstadisticoResponse>> response = respuesta.execute();
		validaResponse(response, "totalesestadisticosporciiu");
		return (List)response.body();
	}
	
	/**
	 * Permite exportar la información del reporte estadistico
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public Response<ResponseBody> exportarEstadistica(ReporteEstadisticoRceRequest request) throws Exception 
	{
		// This uses the same filters as the statistics queries, but the whole Response is returned
		// so the caller can read the raw body and headers of the export.
		Map<String, Object> params = new HashMap<>();

		params.put("numRuc", request.getNumRuc());
		params.put("perTributario", request.getPerTributario());
		params.put("codLibro", request.getCodLibro());
		if(!Util.isNullorEmptyString(request.getFechaIni()))
			params.put("fechaIni", request.getFechaIni());
		if(!Util.isNullorEmptyString(request.getFechaFin()))
			params.put("fechaFin", request.getFechaFin());
		if(!Util.isNullorEmptyString(request.getNumRucProveedor()))
			params.put("numRucProveedor", request.getNumRucProveedor());
		if(!Util.isNullorEmptyString(request.getCodTipoCDP()))
			params.put("codTipoCDP", request.getCodTipoCDP());
		if(!Util.isNullorEmptyString(request.getCodTipoArchivo()))
			params.put("codTipoArchivo", request.getCodTipoArchivo());
		if(!Util.isNullorEmptyString(request.getCodTipoReporte()))
			params.put("codTipoReporte", request.getCodTipoReporte());

		String endPointGeneraReporteInformacion = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointGeneraReporteInformacion, 120).exportarEstadistica(params);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "exportarEstadistica");
		// The ResponseBody is handed to the caller, who must read or close it.
		return response;
	}
	
	
	

	// The period and book travel as path values and only codOrigenEnvio goes in the query map. The
	// int is boxed, so it is always present.
	public Ticket reporteinconsistencias(String perPeriodoTributario,String codLibro, int codOrigenEnvio) throws Exception {

		Map<String, Object> params = new HashMap<>();

		params.put("codOrigenEnvio", codOrigenEnvio);
		String endPointGeneraReporteInformacion = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<Ticket> respuesta = obtenerOperacionesRest(endPointGeneraReporteInformacion, 120).exportarReporteInconsistencia(perPeriodoTributario,codLibro, params);
		Response<Ticket> response = respuesta.execute();
		// The label given to validaResponse is the remote operation name, not this method's name.
		validaResponse(response, "exportarReporteInconsistencia");
		return response.body();
	}

	public boolean eliminarComprobanteAPRC(EliminarAjustesPosterioresRequest listaAjustesPosteriores, String perTributario, String indTipoAjustePosterior) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).eliminarComprobanteAPRC(listaAjustesPosteriores, perTributario, indTipoAjustePosterior);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "eliminarComprobanteAPRC");
		// This returns true only once validaResponse has returned without throwing. The response
		// body is not examined.
		return true;

	}

	public ListaAjustePosteriorRCEResponse mostrarEventosAjusPostRce(String perTributario,String indTipoAjustePosterior,int page,int perPage) throws Exception {

		Map<String, Object> params = new HashMap<>();

		// Paging values are always sent. They are not checked here, so zero or negative values
		// reach the service as given.
		params.put("page", page);
		params.put("perPage", perPage);

		String endPointGeneraReporteInformacion = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ListaAjustePosteriorRCEResponse> respuesta = obtenerOperacionesRest(endPointGeneraReporteInformacion, 120).mostrarEventosAjusPostRce(perTributario,indTipoAjustePosterior, params);
		Response<ListaAjustePosteriorRCEResponse> response = respuesta.execute();
		validaResponse(response, "mostrarEventosAjusPostRce");
		return response.body();
	}

	public boolean registrarAjustesPosterioresRC(String perTributario, String codOrigenEnvio) throws Exception {


		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).registrarAjustesPosterioresRC(perTributario, codOrigenEnvio);
		Response<ResponseBody> response = respuesta.execute();
		// The label passed here differs from the method name. Searches of log output should use
		// this label.
		validaResponse(response, "RegistrarAjusPostRce");

		return true;
	}

	public List<ListaFaseResponse> fasesCar(String perPeriodoTributario) throws Exception {


		// The cast only restates the declared type. Retrofit has already converted the body to a
		// List of ListaFaseResponse.
		String endPointFasesCAR="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<List<ListaFaseResponse>> respuesta = obtenerOperacionesRest(endPointFasesCAR, 120).fasesCar(perPeriodoTributario);
		Response<List<ListaFaseResponse>> response = respuesta.execute();
		validaResponse(response, "fasesCar");
		return (List<ListaFaseResponse>)response.body();
	}

	public boolean registrarAjustesPosterioresRCND(RegistrarAjustesPostRequest request, String perTributario, String numAjustePosterior, String codLibro, String numTicket) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).registrarAjustesPosterioresRCND(request, perTributario, numAjustePosterior, codLibro, numTicket);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "RegistrarAjusPostRceND");
		return true;
	}

	public boolean eliminarComprobanteAPPARC(EliminarAjustesPosterioresRequest listaAjustesPosteriores, String indTipoAjustePosterior, String perTributario) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).eliminarComprobanteAPPARC(listaAjustesPosteriores, indTipoAjustePosterior, perTributario);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "eliminarComprobanteAPPARC");
		return true;

	}

	public boolean eliminarCompAjusPostPAND(EliminarAjustesPosterioresRequest listaAjustesPosteriores, String indTipoAjustePosterior, String perTributario) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).eliminarCompAjusPostPAND(listaAjustesPosteriores, indTipoAjustePosterior, perTributario);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "eliminarCompAjusPostPAND");
		return true;

	}

	public boolean registrarAjustesPosterioresPARCND(RegistrarAjustesPostRequest request, String perTributario, String numAjustePosterior, String codLibro, String numTicket) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).registrarAjustesPosterioresPARCND(request, perTributario, numAjustePosterior, codLibro, numTicket);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "RegistrarAjusPostPARCND");
		return true;
	}

	// perTributario always goes in the query map. fechaSincronizacion is omitted when null or
	// empty, so no date filter is sent at all.
	public ConsultaDeltaResponse consultaDeltaPersonalizado(String perTributario, String fechaSincronizacion) throws Exception {

		Map<String, Object> params = new HashMap<>();
		params.put("perTributario",perTributario);
		if(!Util.isNullorEmptyString(fechaSincronizacion))
			params.put("fechaSincronizacion", fechaSincronizacion);
		String endPointGeneraReporteInformacion = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ConsultaDeltaResponse> respuesta = obtenerOperacionesRest(endPointGeneraReporteInformacion, 120).consultaDeltaPersonalizado(params);
		Response<ConsultaDeltaResponse> response = respuesta.execute();
		validaResponse(response, "consultaDeltaPersonalizado");
		return response.body();

	}

	/**
	 * Este metodo permite validar si existe el archivo cargado en el SIRE.
	 * @param nomArchivo
	 * @param codOrigenEnvio
	 * @return
	 * @throws Exception
	 */
	public boolean validaEnviarInformacion(String nomArchivo, String codOrigenEnvio, String codProceso, String codTipoCorrelativo, String codLibro) throws Exception
	{
		// El nombre del archivo trae el RUC en la posicion 0 y el periodo en la posicion 2
		String[] dato = nomArchivo.replace(".zip", "").split("-",-1);
		// Splitting on the first literal dot makes extension[1] the text between the first and
		// second dot. For "A-B-C.zip" it is "zip". A name with no dot throws
		// ArrayIndexOutOfBoundsException here.
		String[] extension = nomArchivo.split("\\.");
		Map<String, Object> metaData = new HashMap<>();
		metaData.put("filename", nomArchivo);
		metaData.put("filetype", extension[1]);
		// For "A-B-C.zip", dato is [A, B, C], so numRuc is "A" and perTributario is "C". The split
		// uses limit -1, so empty segments are kept and keep their positions. A name with fewer
		// than two dashes makes dato[2] throw.
		metaData.put("numRuc", dato[0]);
		metaData.put("perTributario", dato[2]);
		metaData.put("codOrigenEnvio", codOrigenEnvio);
		metaData.put("codProceso", codProceso);
		metaData.put("codLibro",  codLibro);
		metaData.put("codTipoCorrelativo", codTipoCorrelativo);
		metaData.put("nomArchivoImportacion",nomArchivo);
		String endPointEnvioInformacion="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// The period taken from the file name is sent both as the path value and inside the
		// metadata. Both come from dato[2], so they always match.
		Call<ResponseBody> call = obtenerOperacionesRest(endPointEnvioInformacion, 120).validaEnvioInformacionDesktop(dato[2], metaData);
		Response<ResponseBody> response =call.execute();
		validaResponse(response, "validaEnviarInformacion");
		return true;
	}

	/**
	 * Este metodo permite general el ticket para el envio de la informacion cargada al SIRE.
	 * @param nomArchivo
	 * @param codOrigenEnvio
	 * @return
	 * @throws Exception
	 */

	public String generarTicketEnviarInformacion(String nomArchivo, String codOrigenEnvio, String codProceso, String codTipoCorrelativo, String codLibro) throws Exception
	{
		// El nombre del archivo trae el RUC en la posicion 0 y el periodo en la posicion 2
		String[] dato = nomArchivo.replace(".zip", "").split("-",-1);
		// The file name is parsed the same way as in validaEnviarInformacion: the name must
		// contain a dot and at least two dashes, or indexing throws.
		String[] extension = nomArchivo.split("\\.");
		Map<String, Object> metaData = new HashMap<>();
		metaData.put("filename", nomArchivo);
		metaData.put("filetype", extension[1]);
		metaData.put("numRuc", dato[0]);
		metaData.put("perTributario", dato[2]);
		metaData.put("codOrigenEnvio", codOrigenEnvio);
		metaData.put("codProceso", codProceso);
		metaData.put("codLibro", codLibro);
		metaData.put("codTipoCorrelativo", codTipoCorrelativo);
		metaData.put("nomArchivoImportacion",nomArchivo);
		String endPointEnvioInformacion="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<String> call = obtenerOperacionesRest(endPointEnvioInformacion, 120).generarTicketEnvioInformacionDesktop(dato[2], metaData);
		Response<String> response =call.execute();
		validaResponse(response, "generarTicketEnviarInformacion");

		// The ticket is the raw string body of the response. It may be null if the service answers
		// with an empty success.
		return response.body();
	}



	public String actualizarEstadoProcesoMasivo(String periodo,String numTicket,String codProceso,String codEstadoProceso) throws Exception

	{
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("numTicket", numTicket);
		queryParams.put("codProceso", codProceso);
		queryParams.put("codEstadoProceso", codEstadoProceso);

		String endPointActualizarEstadoProcesoMasivo = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<Map> respuesta = obtenerOperacionesRest(endPointActualizarEstadoProcesoMasivo, 120).actualizarEstadoProcesoMasivo(
				periodo,queryParams);
		Response<Map> response = respuesta.execute();
		ObjectMapper mapper = new ObjectMapper();
		// This method does its own error handling instead of using validaResponse. A 422 body is
		// parsed as ErrorClienteMige, and any other failure reports only the HTTP status.
		if (!response.isSuccessful()) {
			if(response.code()==422){
				// The error body is consumed here. A 422 whose body is not valid JSON for
				// ErrorClienteMige ends in a Jackson exception, not the RuntimeException below.
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors())
				{
					// Every error is logged, but msg keeps only the last one's text. If the errors
					// list is empty, the exception message is "".
					msg = error.getMsg() ;
					LOGGER.error("Error en el servicio actualizarEstadoProcesoMasivo cod: " +  error.getCod() + " msg: "+  error.getMsg());
				}
				throw  new RuntimeException(msg);
			}
		    else
			{
				LOGGER.error("Error en el servicio actualizarEstadoProcesoMasivo cod: " +  response.raw().code() + " msg: "+  response.raw().message());
				// The exception message is just the status code. For example, a 500 response
				// throws RuntimeException("500").
				throw  new RuntimeException(String.valueOf(response.raw().code()));

			}
		}
		// String concatenation turns a missing "msg" key into the text "null" instead of throwing.
		// A null body, however, would throw NullPointerException.
		return "" + response.body().get("msg");
	}


	public Response<ResponseBody> obtenerConstanciaRecepcionRCE( String nomConstanciaRecepcion)
			throws Exception
	{
		Map<String, String> headerMap = new HashMap<>();
		// This header map is passed to the call as explicit headers for this one request.
		headerMap.put("Content-Type", "multipart/form-data");

		Map<String, Object> queryParams = new HashMap<>();

		// A null name is replaced by "" so the nomConstanciaRecepcion key is always present in the
		// query.
		if(nomConstanciaRecepcion == null)
			nomConstanciaRecepcion = "";
		queryParams.put("nomConstanciaRecepcion", nomConstanciaRecepcion);
		ObjectMapper mapper = new ObjectMapper();
		String endPointObtenerConstancia = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// This call passes 100 to obtenerOperacionesRest, while the other methods in this class
		// pass 120.
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointObtenerConstancia, 100).obtenerConstanciaRecepcionRCE( 
				headerMap, queryParams);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "obtenerConstanciaRecepcionRCE");
		return response;
	}

	public String consultarEstadoProceso(String numRuc, String perPeriodoTributario, String codLibro, String codProceso) throws Exception
	{
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codProceso", codProceso);
		// codOrigenEnvio is always sent as the string "4" here and in the following query methods.
		// It is not taken from the caller.
		params.put("codOrigenEnvio", "4");
		String endPointConsultarEstadoProceso = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// perPeriodoTributario is a path value, while codLibro and codProceso go in the query map.
		Call<String> call = obtenerOperacionesRest(endPointConsultarEstadoProceso, 120).consultarEstadoProceso(perPeriodoTributario, params);
		Response<String> response = call.execute();
		validaResponse(response, "consultarEstadoProceso");
		return response.body();
	}

	public String consultarEstadoProcesoAnteriores(String numRuc, String perPeriodoTributario, String codLibro, String codProceso) throws Exception
	{
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codProceso", codProceso);
		params.put("codOrigenEnvio", "4");
		String endPointConsultarEstadoProceso = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<String> call = obtenerOperacionesRest(endPointConsultarEstadoProceso, 120).consultarEstadoProcesoAnteriores(perPeriodoTributario, params);
		Response<String> response = call.execute();
		validaResponse(response, "consultarEstadoProcesoAnteriores");
		return response.body();
	}

	public String consultaUltimoPeriodoGenerado(String numRuc, String codLibro, String codEstadoRegistro) throws Exception
	{
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codEstadoRegistro", codEstadoRegistro);
		params.put("codOrigenEnvio", "4");
		String endPointUltimoPeriodo = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// No period is sent. The service receives only the book, the registration state and the
		// fixed origin value.
		Call<String> call = obtenerOperacionesRest(endPointUltimoPeriodo, 120).consultaUltimoPeriodoGenerado(params);
		Response<String> response = call.execute();
		validaResponse(response, "consultaUltimoPeriodoGenerado");
		return response.body();
	}

	public String consultarCorrelativo(String numRuc, String perPeriodoTributario, String codLibro, String codProceso) throws Exception
	{
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codProceso", codProceso);
		params.put("codOrigenEnvio", "4");
		String endPointConsultarCorrelativo = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<String> call = obtenerOperacionesRest(endPointConsultarCorrelativo, 120).consultarCorrelativo(perPeriodoTributario, params);
		Response<String> response = call.execute();
		validaResponse(response, "consultarCorrelativo");
		return response.body();
	}

	public String enviarResumenInconsistenciasRce(String periodoTributario, String codLibro, String codTipoResumen, ResumenesInconsistencias resumen) throws Exception
	{
		// The summary is wrapped in a MontoConsolidadoResponse so it goes out as that object's
		// JSON body.
		MontoConsolidadoResponse body = new MontoConsolidadoResponse();
		body.setResumenInconsistencias(resumen);
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codTipoResumen", codTipoResumen);
		String endPointResumenConsolidado = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// This is the only method here that uses obtenerOperacionesRest2. Changing it to
		// obtenerOperacionesRest would pick a different client setup.
		Call<ResponseBody> call = obtenerOperacionesRest2(endPointResumenConsolidado, 120).agregarResumenConsolidadoCP(periodoTributario, params, body);
		Response<ResponseBody> response = call.execute();
		validaResponse(response, "enviarResumenInconsistenciasRce");
		// "OK" is returned only after validaResponse has accepted the response. The body content
		// is never read.
		return "OK";
	}


}
