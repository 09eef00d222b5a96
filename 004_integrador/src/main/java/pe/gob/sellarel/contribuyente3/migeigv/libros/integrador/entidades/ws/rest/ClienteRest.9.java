package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseConsultarRegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every call in this client follows one pattern: build the parameter map, get the service from
 * obtenerOperacionesRest with the base URL and a timeout value, run it synchronously, let
 * validaResponse check the result under a label, then return the body or the whole response.
 */
public class ClienteRest extends ClienteRestUtil {

	private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

	public List<ReporteEstadisticoResponse> totalesestadisticosporclientesnotas(
			ReporteEstadisticoRceRequest filtro) throws Exception {
		// numRuc, perTributario and codLibro are always sent, even when null. The optional filters
		// below are added only when non-empty, so a blank filter is left out of the map rather
		// than sent as an empty value.
		Map<String, Object> params = new HashMap<>();
		params.put("numRuc", filtro.getNumRuc());
		params.put("perTributario", filtro.getPerTributario());
		params.put("codLibro", filtro.getCodLibro());
		if (!Util.isNullorEmptyString(filtro.getFechaIni())) {
			params.put("fechaIni", filtro.getFechaIni());
		}
		if (!Util.isNullorEmptyString(filtro.getFechaFin())) {
			params.put("fechaFin", filtro.getFechaFin());
		}
		if (!Util.isNullorEmptyString(filtro.getNumDocIdentidadAdquiriente())) {
			params.put("numDocIdentidadAdquiriente", filtro.getNumDocIdentidadAdquiriente());
		}
		if (!Util.isNullorEmptyString(filtro.getCodTipoDocIdentidadAdquiriente())) {
			params.put("codTipoDocIdentidadAdquiriente", filtro.getCodTipoDocIdentidadAdquiriente());
		}
		if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
			params.put("codTipoCDP", filtro.getCodTipoCDP());
		}
		if (!Util.isNullorEmptyString(filtro.getCodTipoArchivo())) {
			params.put("codTipoArchivo", filtro.getCodTipoArchivo());
		}
		if (!Util.isNullorEmptyString(filtro.getCodTipoReporte())) {
			params.put("codTipoReporte", filtro.getCodTipoReporte());
		}
		Call<List<ReporteEstadisticoResponse>> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.totalesestadisticosporclientesnotas(params);

		// execute() blocks the calling thread until the response arrives or the timeout expires. A
		// network failure is thrown as an IOException.
		Response<List<ReporteEstadisticoResponse>> response = call.execute();
		this.validaResponse(response, "totalesestadisticosporproveedoresnotas");

		// Retrofit returns a null body() for a non-2xx response, so this value is the deserialized
		// body only when validaResponse lets the call pass.
		return response.body();
	}

	public ResponseConsultarRegistroRVIE consultarLibroRVIE(String codLibro, String perInicio, String perFin,
			int page, int perPage) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		if (!Util.isNullorEmptyString(perInicio)) {
			params.put("perInicio", perInicio);
		}
		if (!Util.isNullorEmptyString(perFin)) {
			params.put("perFin", perFin);
		}
		// page and perPage are always sent, autoboxed as Integer. The two period bounds are sent
		// only when they are non-blank.
		params.put("page", page);
		params.put("perPage", perPage);
		Call<ResponseConsultarRegistroRVIE> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.consultarLibroRVIE(params);

		Response<ResponseConsultarRegistroRVIE> response = call.execute();
		this.validaResponse(response, "consultarLibroRVIE");

		return response.body();
	}

	public DescargaRVIE descargarLibroRVIE(String numRuc, String perTributario, int page, int perPage,
			String codOrigen) throws Exception {
		// The tax period goes to the service as a separate argument; only paging and codOrigen go
		// in this map.
		Map<String, Object> params = new HashMap<>();
		params.put("page", page);
		params.put("perPage", perPage);
		params.put("codOrigen", codOrigen);
		Call<DescargaRVIE> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.descargarLibroRVIE(perTributario, params);

		Response<DescargaRVIE> response = call.execute();
		this.validaResponse(response, "descargarLibroRVIE");

		return response.body();
	}

	/**
	 * This returns the whole Response rather than just the body, so the caller can read the
	 * headers along with the stream. The caller owns the ResponseBody and must close it to release
	 * the OkHttp connection.
	 */
	public Response<ResponseBody> exportarEstadistica(ReporteEstadisticoRceRequest filtro)
			throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("numRuc", filtro.getNumRuc());
		params.put("perTributario", filtro.getPerTributario());
		params.put("codLibro", filtro.getCodLibro());
		if (!Util.isNullorEmptyString(filtro.getFechaIni())) {
			params.put("fechaIni", filtro.getFechaIni());
		}
		if (!Util.isNullorEmptyString(filtro.getFechaFin())) {
			params.put("fechaFin", filtro.getFechaFin());
		}
		if (!Util.isNullorEmptyString(filtro.getNumRucProveedor())) {
			params.put("numRucProveedor", filtro.getNumRucProveedor());
		}
		if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
			params.put("codTipoCDP", filtro.getCodTipoCDP());
		}
		if (!Util.isNullorEmptyString(filtro.getCodTipoArchivo())) {
			params.put("codTipoArchivo", filtro.getCodTipoArchivo());
		}
		if (!Util.isNullorEmptyString(filtro.getCodTipoReporte())) {
			params.put("codTipoReporte", filtro.getCodTipoReporte());
		}
		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportarEstadisticaRvie(params);
		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "exportarEstadistica");

		return response;
	}

	public DetallePreliminarCasillaResponse detallePreliminarCasilla(String perPeriodoRegistro,
			String numCasilla) throws Exception {

		Call<DetallePreliminarCasillaResponse> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.detallePreliminarCasilla(perPeriodoRegistro, numCasilla);

		Response<DetallePreliminarCasillaResponse> response = call.execute();
		this.validaResponse(response, "detallePreliminarCasilla");

		return response.body();
	}

	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaPorCasilla(
			String perPeriodoRegistro, String numCasilla, String cntLimite) throws Exception {

		Map<String, Object> params = new HashMap<>();
		// The key is lowercase "cntlimite", and the value is passed as the caller's string without
		// parsing.
		params.put("cntlimite", cntLimite);

		Call<List<DetalleInconsistenciaCasillaResponse>> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.detalleInconsistenciaPorCasilla(perPeriodoRegistro, numCasilla, params);

		Response<List<DetalleInconsistenciaCasillaResponse>> response = call.execute();
		this.validaResponse(response, "detalleInconsistenciaPorCasilla");

		return response.body();
	}

	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(
			String numRuc,
			String perPeriodoRegistro,
			String cntLimite) throws Exception {

		// Only the period is handed to the service here.
		Call<List<DetalleInconsistenciaCasillaResponse>> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.detalleInconsistenciaGeneral(perPeriodoRegistro);

		Response<List<DetalleInconsistenciaCasillaResponse>> response = call.execute();
		this.validaResponse(response, "detalleInconsistenciaGeneral");

		return response.body();
	}

	public Response<ResponseBody> exportarDetalleInconsistenciasLibro(String perPeriodoRegistro,
			String tipoArchivo)
			throws Exception {

		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportarDetalleInconsistenciasLibro(perPeriodoRegistro, tipoArchivo);

		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "exportarDetalleCasillasRegistro");
		return response;
	}

	public Response<ResponseBody> exportarDetalleInconsistenciasPorCasilla(String perPeriodoRegistro,
			String numCasilla, String cntLimite)
			throws Exception {

		Map<String, Object> params = new HashMap<>();
		params.put("cntlimite", cntLimite);

		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportarDetalleInconsistenciasPorCasilla(perPeriodoRegistro, numCasilla, params);

		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "exportarDetalleCasillasRegistro");
		return response;
	}

	public Response<ResponseBody> exportarDetalleCasillaVistaComparada(String perPeriodoRegistro,
			String numCasilla, int codTipoArchivo) throws Exception {

		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportarDetalleCasillaVistaComparada(perPeriodoRegistro, numCasilla, codTipoArchivo);

		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "exportarDetalleCasillasRegistro");
		return response;
	}

	/**
	 * The service returns a Ticket for the export rather than the file contents.
	 */
	public Ticket exportarDetalleCasillaVistaComparadaTicket(String periTributario,
			String numCasilla, int codOrigenEnvio) throws Exception {

		Map<String, Object> params = new HashMap<>();
		params.put("codOrigenEnvio", codOrigenEnvio);

		Call<Ticket> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportarDetalleCasillaVistaComparadaTicket(periTributario, numCasilla, params);
		Response<Ticket> response = call.execute();
		this.validaResponse(response, "exportarPropuesta");

		return response.body();
	}

	public Ticket exportarDetalleInconsistenciasPorCasillaTicket(String periTributario,
			String numCasilla, int codOrigenEnvio, int codTipoArchivo) throws Exception {

		// Unlike the comparative-view export, numCasilla travels in the parameter map here instead
		// of as a separate argument.
		Map<String, Object> params = new HashMap<>();
		params.put("codOrigenEnvio", codOrigenEnvio);
		params.put("codTipoArchivo", codTipoArchivo);
		params.put("numCasilla", numCasilla);

		Call<Ticket> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportarDetalleInconsistenciasPorCasillaTicket(periTributario, params);
		Response<Ticket> response = call.execute();
		this.validaResponse(response, "exportarPropuesta");

		return response.body();
	}

	public Response<ResponseBody> exportarDetalleCasilla(String perPeriodoRegistro, String tipoReporte,
			String tipoDescarga) throws Exception {

		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportarDetalleCasillasDDJJ(perPeriodoRegistro, tipoReporte, tipoDescarga);

		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "exportarDetalleCasilla");

		return response;
	}

	public ListaPeriodosCasillasResponse consultarPeriodoCasillas(String numRuc, String periodo,
			String condicion,
			String origenEnvio) throws Exception {
		// The map can stay empty when both the state and the origin are blank; the period is
		// always passed.
		Map<String, Object> params = new HashMap<>();

		if (!Util.isNullorEmptyString(condicion)) {
			params.put("codEstado", condicion);
		}
		if (!Util.isNullorEmptyString(origenEnvio)) {
			params.put("env", origenEnvio);
		}

		Call<ListaPeriodosCasillasResponse> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.consultarPeriodosCasillas(periodo, params);
		Response<ListaPeriodosCasillasResponse> response = call.execute();
		this.validaResponse(response, "consultarPeriodosCasillas");

		return response.body();
	}

	public Datos621Response obtenerDatosFV621(String periodo) throws Exception {
		// Here the period is sent as the "periodoSeleccionado" parameter rather than as a separate
		// argument.
		Map<String, Object> params = new HashMap<>();
		params.put("periodoSeleccionado", periodo);

		Call<Datos621Response> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.obtenerDatosFV621(params);
		Response<Datos621Response> response = call.execute();
		this.validaResponse(response, "obtenerDatosFV621");

		return response.body();
	}

	/**
	 * The result is always true once validaResponse returns. Failures surface only as exceptions
	 * from execute or validaResponse, and the response body is never read.
	 */
	public boolean grabarCoefProrrata(String periodo, Datos621Response datos621Response)
			throws Exception {
		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.grabarCoefProrrata(periodo, datos621Response);
		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "grabarCoefProrrata");

		return true;
	}

	public boolean grabarCreditoFiscal(String periodo, Datos621Response datos621Response)
			throws Exception {
		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.grabarCreditoFiscal(periodo, datos621Response);
		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "grabarCreditoFiscal");

		return true;
	}

	public boolean grabarCreditoFiscalEspecial(String periodo, Datos621Response datos621Response)
			throws Exception {
		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.grabarCreditoFiscalEspecial(periodo, datos621Response);
		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "grabarCreditoFiscalEspecial");

		return true;
	}

	public DetalleNDPreliminarRegistroResponse consultarPreliminarNodomicRegistro(BusquedaRCERequest busquedaRCERequest)
			throws Exception {

		// The period is taken from the request and passed on its own, while paging goes in the
		// map.
		String periodoTributario = busquedaRCERequest.getPerPeriodoTributario();

		Map<String, Object> params = new HashMap<>();
		params.put("page", busquedaRCERequest.getPage());
		params.put("perPage", busquedaRCERequest.getPerPage());

		Call<DetalleNDPreliminarRegistroResponse> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.consultarPreliminarNodomicRegistro(periodoTributario, params);
		Response<DetalleNDPreliminarRegistroResponse> response = call.execute();
		this.validaResponse(response, "consultarPreliminarNodomicRegistro");

		return response.body();
	}

	/**
	 * Only the ResponseBody is returned, and the caller must close it after reading the stream.
	 */
	public ResponseBody exportaDetallePreliNoDomiciliadosRegistro(String periodoTributario, int codTipoArchivo,
			String codOrigen)
			throws Exception {

		Map<String, Object> params = new HashMap<>();
		params.put("codTipoArchivo", codTipoArchivo);
		params.put("codOrigenEnvio", codOrigen);

		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportaDetallePreliNoDomiciliadosRegistro(periodoTributario, params);
		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "exportaDetallePreliNoDomiciliadosRegistro");

		return response.body();
	}

	public DetallePreliminarRegistradoResponse consultaDetallePreliminarRegistro(String codLibro,
			String codTipoRegistro, BusquedaRCERequest busquedaRCERequest) throws Exception {

		String periodoTributario = busquedaRCERequest.getPerPeriodoTributario();

		// All five values are put into the map unconditionally, whether or not they are blank.
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codTipoRegistro", codTipoRegistro);
		params.put("codOrigenEnvio", busquedaRCERequest.getCodOrigenEnvio());
		params.put("page", busquedaRCERequest.getPage());
		params.put("perPage", busquedaRCERequest.getPerPage());

		Call<DetallePreliminarRegistradoResponse> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.consultaDetallePreliminarRegistro(periodoTributario, params);
		Response<DetallePreliminarRegistradoResponse> response = call.execute();
		this.validaResponse(response, "consultaDetallePreliminarRegistro");

		return response.body();
	}

	public ResponseBody exportaDetallePreliminarRegistro(String periodoTributario, String codTipoRegistro,
			String codLibro, int codTipoArchivo, String codOrigen) throws Exception {

		Map<String, Object> params = new HashMap<>();
		params.put("codTipoRegistro", codTipoRegistro);
		params.put("codLibro", codLibro);
		params.put("codTipoArchivo", codTipoArchivo);
		params.put("codOrigenEnvio", codOrigen);

		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportaDetallePreliminarRegistro(periodoTributario, params);
		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "exportaDetallePreliminarRegistro");

		return response.body();
	}

	/**
	 * Unlike the other methods, this one does not use validaResponse and handles failures itself.
	 * It returns "OK" only for a successful status, and otherwise throws an unchecked
	 * RuntimeException, so callers see no checked exception for server errors.
	 */
	public String guardarResumenConsolidadoCP(String periodoTributario, String codLibro, String codTipoResumen,
			ResponseMontoConsolidados responseMontoConsolidados) throws IOException {

		// The mapper is needed only to parse the 422 error body.
		final ObjectMapper mapper = new ObjectMapper();

		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codTipoResumen", codTipoResumen);

		// This call passes 100 as the timeout value, while every other method in this class passes
		// 120.
		Call<ResponseBody> respuestaOperacion = obtenerOperacionesRest(
				"https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 100)
				.guardarResumenConsolidadoCP(periodoTributario, params, responseMontoConsolidados);
		Response<ResponseBody> response = respuestaOperacion.execute();

		if (!response.isSuccessful()) {
			// A 422 body is parsed as ErrorClienteMige. All of its errors are logged, and the
			// exception message carries the code of the last one, or -1 if the error list is
			// empty.
			if (response.code() == 422) {
				ErrorClienteMige errorClienteMige;
				// errorBody().string() consumes the error stream, so the body can be read only
				// once. If the JSON does not match, readValue throws an IOException and that
				// exception propagates instead of the RuntimeException.
				errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				int errCode = -1;
				for (Errors error : errorClienteMige.getErrors()) {
					errCode = error.getCod();
					LOGGER.info("Servicio <obtieneComplementoMasivoPropuesta> cod:" + error.getCod() + " msg: "
							+ error.getMsg());
				}
				throw new RuntimeException(String.valueOf(errCode));
			} else {
				// Any status other than 422 is reported only by its HTTP status code and message;
				// the error body is not read.
				LOGGER.error("Error en el servicio <obtieneComplementoMasivoPropuesta> cod:" + response.raw().code()
						+ " msg: " + response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
			}
		}

		return "OK";
	}

}
