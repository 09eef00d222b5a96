package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibroPerAnt;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaConsolidada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargasPersonalizadas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Calls the migeigv REST operations synchronously through Retrofit and maps local book rows into
 * response DTOs. Every remote call turns a non-2xx status into a RuntimeException and never
 * returns a null-checked error object.
 */
public class ClienteRest extends ClienteRestUtil{

	private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

	public DescargasPersonalizadas listarDescargasPersonalizadas(String numRuc, int perIniPeriodo, int perFinPeriodo) throws Exception {
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Content-Type", "application/json");		
		
		Map<String, String> queryParams = new HashMap<String, String>();
		// Periods are sent as their decimal text, e.g. 202401 becomes "202401".
		queryParams.put("perIniPeriodo",String.valueOf(perIniPeriodo));
		queryParams.put("perFinPeriodo",  String.valueOf(perFinPeriodo));	
		
		String baseUrl = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		int timeoutSeconds = 120;		
		
		Call<DescargasPersonalizadas> respuesta =
				obtenerOperacionesRest(baseUrl, timeoutSeconds).listarDescargasPersonalizadas(headerMap,queryParams);
		
		// execute() blocks the calling thread until the response arrives or the 120-second timeout
		// elapses. I/O failures propagate as exceptions.
		Response<DescargasPersonalizadas> response = respuesta.execute();		
		ObjectMapper mapper = new ObjectMapper();		
		if (!response.isSuccessful()) {
			// A 422 body is parsed as ErrorClienteMige. Any other failure status is reported only
			// by its numeric code.
			if (response.code() == 422) {				
				// errorBody().string() consumes the body stream, so it can be read only once here.
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				// Every error is logged, but msg is overwritten each pass. The exception carries
				// only the last message, or an empty string when the list is empty.
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <listarDescargasPersonalizadas> cod: " + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			} else
				LOGGER.error("Error en el servicio <listarDescargasPersonalizadas> cod: " + response.raw().code() + " msg: " + response.raw().message());
				// This throw sits outside the brace-less else. It is still reached only for
				// non-422 codes, because the 422 branch always throws first. The message is the
				// bare status code, e.g. "500".
				throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		return response.body();
	}
	
	//DESCARGA CONSOLIDADA
	public DescargaConsolidada listarConsolidadaRegistros(String numRuc,int perPeriodoTributario,int page,int perPage) throws Exception {		
		// Sin origen de datos: se devuelve una lista vacía con total cero
		List<CompLibro> listComprobanteLibro = new ArrayList<CompLibro>();
		int toTalRegistro = 0;
		DescargaConsolidada response = new DescargaConsolidada();
		response.setRegistros(setRegistrosDc(listComprobanteLibro));
		response.setPaginacion(setPaginacion(page, perPage, toTalRegistro));						
		return response;		
	}
	/**
	 * Copies each CompLibro into a Registro in input order. An empty input yields an empty list.
	 */
	private List<DescargaConsolidada.Registro> setRegistrosDc(List<CompLibro> listComprobanteLibro) {
		List<DescargaConsolidada.Registro> listRegistro = new ArrayList<DescargaConsolidada.Registro>();
		listComprobanteLibro.forEach(obj -> {
			
			DescargaConsolidada.Registro registro = new DescargaConsolidada.Registro();
			// Every record gets the same fixed company name rather than a value taken from obj.
			registro.setNomRazonSocial("EMPRESA DEMOSTRATIVA S.R.L.");			
			// Null periods and dates become "" rather than the text "null".
			registro.setPerTributario(obj.getPer_peri_tributa() == null ? "" : String.valueOf(obj.getPer_peri_tributa()));
			registro.setCodCar(obj.getCod_car());
			registro.setFecEmision(obj.getFec_emision() == null ? "" : String.valueOf(obj.getFec_emision()));
			registro.setFecVencPag(obj.getFec_venc_pag() == null ? "" : String.valueOf(obj.getFec_venc_pag()));
			registro.setCodTipoCDP(obj.getCod_tipo_cdp());
			registro.setNumSerieCDP(obj.getNum_serie_cdp());
			registro.setNumCDP(obj.getNum_cdp());
			registro.setNumCDPRangoFinal(obj.getNum_cpd_rang_final());
			registro.setCodTipoDocIdentidad(obj.getCod_tipo_doc_ident());
			registro.setNumDocIdentidad(obj.getNum_doc_identidad());
			registro.setNomRazonSocialCliente(obj.getNom_razsocial_clien());
			// Null amounts become Constantes.BIGDECIMAL_ZERO before scaling. Calling setScale on
			// null would throw. HALF_EVEN rounds ties to the even digit: at scale 2, 10.125 gives
			// 10.12 and 10.135 gives 10.14.
			registro.setMtoValFactExpo(
					(obj.getMto_val_fact_expo() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_val_fact_expo())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoBIGravada((obj.getMto_bi_gravada() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_bi_gravada())
					.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			
			registro.setMtoDsctoBI(
					(obj.getMto_dscto_bi() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_dscto_bi())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoIGV(
					(obj.getMto_igv() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_igv())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoDsctoIGV(
					(obj.getMto_dscto_igv() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_dscto_igv())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoExonerado(
					(obj.getMto_exonerado() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_exonerado())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoInafecto(
					(obj.getMto_inafecto() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_inafecto())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoISC(
					(obj.getMto_isc() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_isc())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoBIIvap(
					(obj.getMto_bi_ivap() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_bi_ivap())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoIvap(
					(obj.getMto_ivap() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_ivap())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoIcbp(
					(obj.getMto_icbp() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_icbp())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoOtrosTrib(
					(obj.getMto_otros_trib() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_otros_trib())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoTotalCP(
					(obj.getMto_total_cp() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_total_cp())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setCodMoneda(obj.getCod_moneda());
			// The exchange rate is rounded to the same scale as the money amounts, so any further
			// digits are lost.
			registro.setMtoTipoCambio(
					(obj.getMto_tipo_cambio() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_tipo_cambio())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			// documentoMod is always an empty list here. setDocumentoMod is not applied to these
			// rows.
			registro.setDocumentoMod(new ArrayList<DocumentoMod>());							
			listRegistro.add(registro);			
		});
		return listRegistro;
	}	
	/**
	 * Stores the values exactly as given, with no range check, so zero or negative page sizes pass
	 * through.
	 */
	protected Paginacion setPaginacion(int page, int perPage, int toTalRegistro) {

		Paginacion paginacion = new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(toTalRegistro);
		return paginacion;
	}
	/**
	 * Uses the row's own emission date, type, series and number, not separate "_mod" fields as the
	 * CabRegLbro overload does.
	 */
	protected DocumentoMod setDocumentoMod(CompLibro obj) {
		DocumentoMod documentoObj = new DocumentoMod();
		documentoObj.setFecEmisionMod(obj.getFec_emision() == null ? "" : String.valueOf(obj.getFec_emision()));
		documentoObj.setCodTipoCDPMod(obj.getCod_tipo_cdp());
		documentoObj.setNumSerieCDPMod(obj.getNum_serie_cdp());
		documentoObj.setNumCDPMod(obj.getNum_cdp());
		return documentoObj;
	}
	
	//Compras
	public AjustePosteriorLibroPerAnt consultarAjusteComproPerAnt(String numRuc, String perPeriodoTributario, String page, String perPage) throws Exception {
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Content-Type", "application/json");		
		// The RUC travels as a request header in this call. The period and paging strings are sent
		// as query values unchanged.
		headerMap.put("numRuc", numRuc);
		
		Map<String, String> queryString = new HashMap<String, String>();
		queryString.put("perPeriodoTributario",perPeriodoTributario);
		queryString.put("page",  page);
		queryString.put("perPage",  perPage);
		
		String baseUrl = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		int timeoutSeconds = 120;		
		
		Call<AjustePosteriorLibroPerAnt> respuesta =
				obtenerOperacionesRest(baseUrl, timeoutSeconds).consultarAjusteComproPerAnt(headerMap,queryString);
		
		Response<AjustePosteriorLibroPerAnt> response = respuesta.execute();		
		ObjectMapper mapper = new ObjectMapper();		
		// Same failure handling as listarDescargasPersonalizadas: a 422 yields the last error
		// message, and any other status yields its code.
		if (!response.isSuccessful()) {
			if (response.code() == 422) {				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <envios/confirma> cod: " + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			} else
				LOGGER.error("Error en el servicio <envios/confirma> cod: " + response.raw().code() + " msg: " + response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		return response.body();
	}
	
	//RVIE
	public DescargaRVIE listarReporteDescargaRVIE(String numRuc,int perPeriodoTributario,int page,int perPage) throws Exception {		
		// Sin origen de datos: se devuelve una lista vacía con total cero
		List<CabRegLbro> listCabRegistroLibro = new ArrayList<CabRegLbro>();
		int toTalRegistro = 0; 
		DescargaRVIE response = new DescargaRVIE();
		response.setRegistros(setRegistros(listCabRegistroLibro));
		response.setPaginacion(setPaginacion(page, perPage, toTalRegistro));
		return response;		
	}
	protected List<DescargaRVIE.Registro> setRegistros(List<CabRegLbro> listCabRegistroLibros) {
		List<DescargaRVIE.Registro> listRegistro = new ArrayList<DescargaRVIE.Registro>();
		listCabRegistroLibros.forEach(obj -> {
			DescargaRVIE.Registro registro = new DescargaRVIE.Registro();
			// cod_situacion must be non-null. Unlike the other fields it has no fallback, and
			// toString() on null throws NullPointerException.
			registro.setCodSituacion(obj.getCod_situacion().toString());
			registro.setNomRazonSocial(obj.getNom_razon_social());
			registro.setPerTributario(obj.getPer_peri_tributa() == null ? "" : String.valueOf(obj.getPer_peri_tributa()));
			registro.setCodCar(obj.getCod_car());
			registro.setFecEmision(obj.getFec_emision() == null ? "" : String.valueOf(obj.getFec_emision()));
			registro.setFecVencPag(obj.getFec_venc_pag() == null ? "" : String.valueOf(obj.getFec_venc_pag()));
			registro.setCodTipoCDP(obj.getCod_tipo_cdp());
			registro.setNumSerieCDP(obj.getNum_serie_cdp());
			registro.setNumCDP(obj.getNum_cdp());
			registro.setNumCDPRangoFinal(obj.getNum_cpd_rang_final());
			registro.setCodTipoDocIdentidad(obj.getCod_tipo_doc_ident());
			registro.setNumDocIdentidad(obj.getNum_doc_identidad());
			registro.setNomRazonSocialCliente(obj.getNom_razsocial_clien());
			// Same null-to-zero and HALF_EVEN scaling rule as setRegistrosDc.
			registro.setMtoValFactExpo(
					(obj.getMto_val_fact_expo() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_val_fact_expo())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoBIGravada(
					(obj.getMto_bi_gravada() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_bi_gravada())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoDsctoBI(
					(obj.getMto_dscto_bi() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_dscto_bi())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoIGV((obj.getMto_igv() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_igv())
					.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoDsctoIGV(
					(obj.getMto_dscto_igv() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_dscto_igv())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoExonerado(
					(obj.getMto_exonerado() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_exonerado())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoInafecto(
					(obj.getMto_inafecto() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_inafecto())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoISC((obj.getMto_isc() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_isc())
					.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoBIIvap((obj.getMto_bi_ivap() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_bi_ivap())
					.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoIvap(
					(obj.getMto_ivap() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_ivap())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoIcbp(
					(obj.getMto_icbp() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_icbp())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoOtrosTrib(
					(obj.getMto_otros_trib() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_otros_trib())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoTotalCP(
					(obj.getMto_total_cp() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_total_cp())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setCodMoneda(obj.getCod_moneda());
			registro.setMtoTipoCambio(
					(obj.getMto_tipo_cambio() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_tipo_cambio())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setDocumentoMod(new ArrayList<DocumentoMod>());
			registro.setCodTipoMotivoNota(obj.getCod_tipo_motivo_nota());
			registro.setCodIdProyecto(obj.getCod_id_proyecto());
			registro.setCodEstadoComprobante(obj.getCod_estado_comprobante());
			// The FOB and free-operation amounts follow the same null-to-zero and scaling rule as
			// the other amounts.
			registro.setMtoValorFob(
					(obj.getMto_valor_fob() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_valor_fob())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setMtoValorOpGratuitas((obj.getMto_valor_op_gratuitas() == null ? Constantes.BIGDECIMAL_ZERO
					: obj.getMto_valor_op_gratuitas()).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setIndTipoOperacion(obj.getInd_tipo_operacion());
			registro.setNumCDPAsocDam(obj.getNum_cdp_asoc_dam());
			listRegistro.add(registro);
		});
		return listRegistro;
	}
	/**
	 * Reads the dedicated "_mod" fields of the modified document. A null emission date becomes "".
	 */
	protected DocumentoMod setDocumentoMod(CabRegLbro obj) {
		DocumentoMod documentoObj = new DocumentoMod();
		documentoObj.setFecEmisionMod(obj.getFec_emision_mod() == null ? "" : String.valueOf(obj.getFec_emision_mod()));
		documentoObj.setCodTipoCDPMod(obj.getCod_tipo_cdp_mod());
		documentoObj.setNumSerieCDPMod(obj.getNum_serie_cdp_mod());
		documentoObj.setNumCDPMod(obj.getNum_cdp_mod());
		return documentoObj;
	}	
	
	//CASILLAS
	public List<ResponseCasillaPropuesta.Casilla> consultarPropuestaCasilla(String numRuc, Integer perIni, Integer perFin, String codTipoCasilla, String indOrigenConsulta) throws Exception {
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Content-Type", "application/json");
		
		Map<String, String> queryString = new HashMap<String, String>();
		// A null Integer reaches String.valueOf(Object), which sends the text "null" rather than
		// omitting the parameter.
		queryString.put("perIni", String.valueOf(perIni));
		queryString.put("perFin", String.valueOf(perFin));
		queryString.put("codTipoCasilla", codTipoCasilla);
		queryString.put("indOrigenConsulta", indOrigenConsulta);
		
		String baseUrl = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// This lookup uses a 60-second timeout, half of the other calls.
		int timeoutSeconds = 60;		
		
		Call<List<ResponseCasillaPropuesta.Casilla>> respuesta =
				obtenerOperacionesRest(baseUrl, timeoutSeconds).consultarPeriodosCasillas(headerMap, queryString);
		
		Response<List<ResponseCasillaPropuesta.Casilla>> response = respuesta.execute();	
		ObjectMapper mapper = new ObjectMapper();		
		// Same failure handling as the other calls: a 422 yields the last error message, and any
		// other status yields its code.
		if (!response.isSuccessful()) {
			if (response.code() == 422) {				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <envios/confirma> cod: " + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			} else
				LOGGER.error("Error en el servicio <envios/confirma> cod: " + response.raw().code() + " msg: " + response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		return response.body();
	}
	
	/**
	 * body must be non-null, because its period is read for the request path.
	 */
	public Response<ResponseBody> obtenerReporteCasillas(ResponseCasillaPropuesta.Casilla body) throws Exception {		
		
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Content-Type", "application/json");
		String baseUrl = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		int timeoutSeconds = 120;			
		Call<ResponseBody> respuesta =
				obtenerOperacionesRest(baseUrl, timeoutSeconds).obtenerReporteCasillas(headerMap, body, body.getPerPeriodoTributario(), "VC");
		Response<ResponseBody> response = respuesta.execute();	
		ObjectMapper mapper = new ObjectMapper();		
		if (!response.isSuccessful()) {
			if (response.code() == 422) {				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <exportarReporteExportadores> cod: " + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			} else
				LOGGER.error("Error en el servicio <exportarReporteExportadores> cod: " + response.raw().code() + " msg: " + response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
		}	
		// The whole Response is returned, so the caller reads and closes the ResponseBody. Only
		// successful responses get this far.
		return response;
	}	
}
