package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ArchivoReporte;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

import retrofit2.Call;
import retrofit2.Response;

/**
 * REST client for the migeigv services, with all calls built through obtenerOperacionesRest. Every
 * public call follows the same contract. A 2xx status returns the body as received. A 422 status
 * has its listed errors logged, then throws a RuntimeException built from the last one. Any other
 * status is logged and throws.
 */
public class ClienteRest extends ClienteRestUtil {

	private static final org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger.getLogger(ClienteRest.class);

	/**
	 * Fetches the inconsistencies for perPeriodoTributario. params are sent with the request. A
	 * 422 surfaces as the server's message text, and other failures as a fixed user-facing text.
	 */
	public PeriodoInconsistencia obtenerListadoInconsistencias(String perPeriodoTributario, Map<String, String> params,String numRuc) throws Exception {


		ObjectMapper mapper = new ObjectMapper();
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		headerMap.put("numRuc", numRuc);
		Call<PeriodoInconsistencia> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).obtenerPeriodoInconsistencia(perPeriodoTributario, params);

		// execute() runs the request on the calling thread and waits for the reply. A network or
		// I/O failure comes out as an exception through the throws clause, not as a Response.
		Response<PeriodoInconsistencia> responseBody = respuesta.execute();
		// isSuccessful is true for any 2xx status. The body returned may be null when the server
		// sends no content.
		if (responseBody.isSuccessful()) {
                    return responseBody.body();
		} else {
			if (responseBody.code() == 422) {
				// The error body can be read only once. It is parsed here as an ErrorClienteMige,
				// and Jackson throws if the JSON does not match that type.
				ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				// Each error is logged, but msg keeps only the last message. The exception
				// therefore carries the last error. If the list is empty, the message stays "".
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.info("Servicio <obtenerListadoInconsistencias> cod:" + error.getCod() + " msg: " + error.getMsg());
				}
				// String.valueOf turns a null last message into the text "null" instead of
				// failing.
				throw new RuntimeException(String.valueOf(msg));
			} else {
				LOGGER.error("Error en el servicio <obtenerListadoInconsistencias> cod:" + responseBody.raw().code() + " msg: " + responseBody.raw().message());
				// Any status other than 2xx or 422 reaches the caller only as this generic text.
				// The HTTP code and reason appear only in the log.
				throw new RuntimeException("Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
			}
		}
	}


	/**
	 * Requests the inconsistency report export for periodo, sending the JSON headers with it. The
	 * error handling matches obtenerListadoInconsistencias: a 422 gives the message text, and any
	 * other status gives the generic text.
	 */
	public Map<String, Object> generarReporteInconsistencia(Map<String, String> params,String numRuc, String periodo) throws Exception {

		ObjectMapper mapper = new ObjectMapper();

		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");

		Call<Map<String, Object>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60)
				.exportarInconsistencia(headerMap, periodo,params);

		Response<Map<String, Object>> responseBody = respuesta.execute();
		if (responseBody.isSuccessful()) {
                    return responseBody.body();
		} else {
			if (responseBody.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class);
				String errCode = "";
				for (Errors error : errorClienteMige.getErrors()) {
					errCode = error.getMsg();
					LOGGER.info("Servicio <generarReporteInconsistencia> cod:" + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(String.valueOf(errCode));
			} else {
				LOGGER.error("Error en el servicio <obtenerListaEstadoEnvioTicket> cod:" + responseBody.raw().code() + " msg: " + responseBody.raw().message());
				throw new RuntimeException("Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
			}
		}
	}

	/**
	 * Downloads the adjustment report. numRuc travels as a header and params go with the request.
	 * Unlike the methods above, failures report codes, not messages.
	 */
	public Map<String, Object> descargarReporteAjustePostePerAnt(Map<String, String> params,String numRuc) throws Exception {

		ObjectMapper mapper = new ObjectMapper();

		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		headerMap.put("numRuc", numRuc);

		Call<Map<String, Object>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60)
				.descargarAjusteComproPerAnt(headerMap,params);

		Response<Map<String, Object>> responseBody = respuesta.execute();
		if (responseBody.isSuccessful()) {
                    return responseBody.body();
		} else {
			if (responseBody.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class);
				// -1 stays in place when the 422 body lists no errors, so the caller then sees the
				// message "-1".
				int errCode = -1;
				for (Errors error : errorClienteMige.getErrors()) {
					errCode = error.getCod();
					LOGGER.info("Servicio <descargarReporteAjustePostePerAnt> cod:" + error.getCod() + " msg: " + error.getMsg());
				}
				// The message is the numeric code of the last listed error as text, for example
				// "1234". Callers read this string, not msg.
				throw new RuntimeException(String.valueOf(errCode));
			} else {
				LOGGER.error("Error en el servicio <descargarReporteAjustePostePerAnt> cod:" + responseBody.raw().code() + " msg: " + responseBody.raw().message());
				// For statuses other than 422, the message is the bare HTTP status as text, for
				// example "503". A caller cannot tell this apart from an error code by format
				// alone.
				throw new RuntimeException(String.valueOf(responseBody.raw().code()));
			}
		}
	}

	/**
	 * Asks for the active phase of the control process for one period and book. The period is sent
	 * as text, so a null perPeriodoTributario throws before any request is made.
	 */
	public Map<String, Object> obtenerFaseActiva(Integer perPeriodoTributario, String codLibro) throws Exception{

		Map<String, String> stringParams = new HashMap<>();
		stringParams.put("codLibro", codLibro);

		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		ObjectMapper mapper = new ObjectMapper();

		// This call and the ones below pass 100 where the earlier methods pass 60.
		Call<Map<String, Object>> respuestaOperacion = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 100).obtenerFaseControlProceso(headerMap, perPeriodoTributario.toString(), stringParams);
		Response<Map<String, Object>> response = respuestaOperacion.execute();
		if (response.isSuccessful()) {
                    return response.body();
		} else {
			if (response.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				int errCode = -1;
				for (Errors error : errorClienteMige.getErrors()) {
					errCode = error.getCod();
					LOGGER.info("Servicio <emitirTicket> cod:" + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(String.valueOf(errCode));
			} else {
				LOGGER.error("Error en el servicio <emitirTicket> cod:" + response.raw().code() + " msg: " + response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
			}
		}

	}
	
	/**
	 * Requests a CAR report export and returns the Ticket from the response. numRuc goes as a
	 * header, and codOrigenEnvio and codLibro as query values. A null perPeriodoTributario throws
	 * before sending.
	 */
	public Ticket exportarReporteCAR (String numRuc, Integer perPeriodoTributario, String codOrigenEnvio) throws Exception {

		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("numRuc", numRuc);

		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("codOrigenEnvio", codOrigenEnvio);
		// codLibro is fixed here and cannot be set by the caller.
		queryParams.put("codLibro", "140000");

		ObjectMapper mapper = new ObjectMapper();
		Call<Ticket> respuestaOperacion = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 100).exportarReporteCAR(headerMap, perPeriodoTributario.toString() , queryParams);
		Response<Ticket> response = respuestaOperacion.execute();
		if (response.isSuccessful()) {
                    return response.body();
		} else {
			if (response.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				int errCode = -1;
				for (Errors error : errorClienteMige.getErrors()) {
					errCode = error.getCod();
					LOGGER.info("Servicio <emitirTicket> cod:" + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(String.valueOf(errCode));
			} else {
				LOGGER.error("Error en el servicio <emitirTicket> cod:" + response.raw().code() + " msg: " + response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
			}
		}

	}
	
	/**
	 * Lists the report files that match urlParams, with numRuc sent as a header. Errors come back
	 * as codes, the same way as in descargarReporteAjustePostePerAnt.
	 */
	public ArchivoReporte consultarListarArchReporte(Map<String, String> urlParams,String numRuc) throws Exception {

		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("numRuc", numRuc);

		ObjectMapper mapper = new ObjectMapper();
		Call<ArchivoReporte> respuestaOperacion = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 100)
				.consultarListaArchReporte(headerMap, urlParams);
		Response<ArchivoReporte> response = respuestaOperacion.execute();
		if (response.isSuccessful()) {
                    return response.body();
		} else {
			if (response.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				int errCode = -1;
				for (Errors error : errorClienteMige.getErrors()) {
					errCode = error.getCod();
					LOGGER.info("Servicio <consultarListarArchReporte> cod:" + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(String.valueOf(errCode));
			} else {
				LOGGER.error("Error en el servicio <consultarListarArchReporte> cod:" + response.raw().code() + " msg: " + response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
			}
		}

	}

	/**
	 * Builds the result in memory from the helpers below. No request is sent.
	 */
	public AjustePosteriorLibro listarReporteAjustePosterior(String numRuc, int perPeriodoTributario, int page, int perPage) throws Exception {
		AjustePosteriorLibro response = new AjustePosteriorLibro();
		response.setRegistros(setRegistros());
		response.setPaginacion(setPaginacion(page, perPage));

		return response;
	}

	/**
	 * The values set here are constants. The page and perPage arguments do not change them.
	 */
	protected Paginacion setPaginacion(int page, int perPage) {
		Paginacion paginacion = new Paginacion();
		paginacion.setPage(1);
		paginacion.setPerPage(5);
		paginacion.setTotalRegistros(20);
		return paginacion;
	}

	protected List<AjustePosteriorLibro.registro> setRegistros() {
		List<AjustePosteriorLibro.registro> listRegistro = new ArrayList<>();

		AjustePosteriorLibro.registro registro1 = new AjustePosteriorLibro.registro();
		registro1.setCodTipoCarga("");
		registro1.setMtoDsctoBI(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoIGV(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoDsctoIGV(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoExonerado(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoInafecto(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoISC(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoBIIvap(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoIvap(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoIcbp(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoOtrosTrib(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setMtoTotalCP(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		registro1.setComprobante(setComprobante());

		for (int i = 0; i < 20; i++) {
			listRegistro.add(registro1);
		}

		return listRegistro;
	}

	/**
	 * Every text field is "" and every amount is zero set to DOS_DECIMALES scale, so the result
	 * never holds nulls in the fields set here.
	 */
	protected AjustePosteriorLibro.comprobante setComprobante() {
		AjustePosteriorLibro.comprobante comprobanteObj = new AjustePosteriorLibro.comprobante();
		comprobanteObj.setCodTipoReporte("");
		comprobanteObj.setNumAjustePosterior("");
		comprobanteObj.setCodEstadoAjuste("");
		comprobanteObj.setIndTipoAjustePosterior("");
		comprobanteObj.setIndAjustePosteriorPle("");
		comprobanteObj.setCodEstadoComprobante("");
		comprobanteObj.setNomRazonSocial("");
		comprobanteObj.setNomRazonSocial("");
		comprobanteObj.setPerPeriodoTributario("");
		comprobanteObj.setCodCar("");
		comprobanteObj.setFecEmision("");
		comprobanteObj.setFecVencPag("");
		comprobanteObj.setCodTipoCDP("");
		comprobanteObj.setNumSerieCDP("");
		comprobanteObj.setNumCDP("");
		comprobanteObj.setNumCDPRangoFinal("");
		comprobanteObj.setCodTipoDocIdentidad("");
		comprobanteObj.setNumDocIdentidad("");
		comprobanteObj.setNomRazonSocialCliente("");
		comprobanteObj.setMtoValFactExpo(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoBIGravada(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoDsctoBI(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoIGV(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoDsctoIGV(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoExonerado(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoInafecto(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoISC(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoBIIvap(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoIvap(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoIcbp(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoOtrosTrib(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoTotalCP(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setCodMoneda("");
		comprobanteObj.setMtoTipoCambio(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setDocumentoModObject(setDocumentoMod());
		comprobanteObj.setDesTipoMotivoNota("");
		comprobanteObj.setCodIdProyecto("");
		comprobanteObj.setIndMedioPago("");
		comprobanteObj.setIndOperGratuita("");
		comprobanteObj.setCodOperacionSujetaPRD("");
		comprobanteObj.setCodSistemaAdm("");
		comprobanteObj.setFecGeneracion("");
		comprobanteObj.setCodOrigenDatos("");
		comprobanteObj.setMtoValorFob(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoSumCargoBiIgv(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoSumDsctosBIIGV(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoSumValorVenta(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoCargoGlobBI(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoDsctoGlobBI(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoSumIGV(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoAnticipos(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setMtoValorOpGratuitas(Constantes.BIGDECIMAL_ZERO.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
		comprobanteObj.setIndTipoOperacion("");
		comprobanteObj.setNumCDPAsocDam("");
		return comprobanteObj;
	}

	/**
	 * The modified-document part has every text field set to "".
	 */
	protected AjustePosteriorLibro.documentoMod setDocumentoMod() {
		AjustePosteriorLibro.documentoMod documentoObj = new AjustePosteriorLibro.documentoMod();
		documentoObj.setFecEmision("");
		documentoObj.setCodTipoCDPMod("");
		documentoObj.setNumSerieCDPMod("");
		documentoObj.setNumCDPMod("");
		return documentoObj;
	}

}
