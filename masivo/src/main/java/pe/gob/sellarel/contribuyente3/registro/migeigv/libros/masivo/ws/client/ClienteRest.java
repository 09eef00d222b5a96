package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRestUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.dto.MontoConsolidadoResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Cliente de los servicios SIRE que usa el servicio masivo. Todas las llamadas van a
 * Parametros.ENDPOINT_BASE con el token de Parametros.TOKEN y el proxy de Parametros.PROXY, que el
 * integrador registra con /proceso/token antes de lanzar los procesos.
 */
public class ClienteRest extends ClienteRestUtil {

	private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

	/** Base de los servicios cuando el integrador aun no ha registrado ENDPOINT_BASE. */
	private static final String ENDPOINT_BASE_SIRE = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

	private static volatile ClienteRest INSTANCE = null;

	private ClienteRest() {
	}

	public static ClienteRest getInstance() {
		if (INSTANCE == null) {
			synchronized (ClienteRest.class) {
				if (INSTANCE == null) {
					INSTANCE = new ClienteRest();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Proxy registrado por el integrador como "protocolo;host;puerto;usuario;clave;indAutenticacion";
	 * "0" o vacio es sin proxy.
	 */
	public static Proxy obtenerProxy() {
		String[] datos = datosProxy();
		if (datos == null) {
			return Proxy.NO_PROXY;
		}
		return new Proxy(Proxy.Type.valueOf(datos[0].toUpperCase()), new InetSocketAddress(datos[1], Integer.parseInt(datos[2].trim())));
	}

	/**
	 * Cabecera Proxy-Authorization del proxy registrado, o null si no pide autenticacion.
	 */
	public static String obtenerCredencialProxy() {
		String[] datos = datosProxy();
		if (datos == null || datos.length < 6 || !"1".equals(datos[5].trim())) {
			return null;
		}
		return Credentials.basic(datos[3], datos[4]);
	}

	private static String[] datosProxy() {
		String proxy = Parametros.PROXY;
		if (proxy == null || proxy.trim().isEmpty() || "0".equals(proxy.trim()) || "null".equals(proxy.trim())) {
			return null;
		}
		String[] datos = proxy.split(";", -1);
		return datos.length >= 3 ? datos : null;
	}

	private static String endpointBase() {
		return Parametros.ENDPOINT_BASE == null || Parametros.ENDPOINT_BASE.trim().isEmpty() ? ENDPOINT_BASE_SIRE
				: Parametros.ENDPOINT_BASE;
	}

	/**
	 * Operaciones REST sobre ENDPOINT_BASE con el token y el proxy del servicio masivo.
	 */
	private OperacionesRest operaciones(int tiempoLectura) {
		OkHttpClient.Builder builder = obtenerClienteBase(true, true, "Bearer " + Parametros.TOKEN, tiempoLectura, 60, false)
				.newBuilder().proxy(obtenerProxy());
		final String credencial = obtenerCredencialProxy();
		if (credencial != null) {
			builder.proxyAuthenticator((route, response) -> response.request().newBuilder()
					.header("Proxy-Authorization", credencial).build());
		} else {
			builder.proxyAuthenticator(Authenticator.NONE);
		}
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.registerModule(new JavaTimeModule());
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(endpointBase())
				.client(builder.build())
				.addConverterFactory(JacksonConverterFactory.create(objectMapper))
				.build();
		return retrofit.create(OperacionesRest.class);
	}

	private static Map<String, String> cabecerasJson() {
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		return headerMap;
	}

	/**
	 * Un 422 trae un ErrorClienteMige; cualquier otro error solo su codigo HTTP.
	 */
	private <T> void validaResponse(Response<T> response, String metodo) throws Exception {
		if (!response.isSuccessful()) {
			if (response.code() == 422) {
				ErrorClienteMige errorClienteMige = new ObjectMapper().readValue(response.errorBody().string(),
						ErrorClienteMige.class);
				if (errorClienteMige.getErrors() != null) {
					for (Errors error : errorClienteMige.getErrors()) {
						LOGGER.error("Error en el servicio <" + metodo + "> cod: " + error.getCod() + " msg: " + error.getMsg());
					}
				}
				throw ExceptionSIRE.builder().cod(errorClienteMige.getCod()).msg(errorClienteMige.getMsg())
						.exc(errorClienteMige.getExc()).errors(errorClienteMige.getErrors()).build();
			}
			LOGGER.error("Error en el servicio <" + metodo + "> cod: " + response.raw().code() + " msg: "
					+ response.raw().message());
			throw ExceptionSIRE.builder().cod(String.valueOf(response.raw().code())).msg(response.raw().message()).build();
		}
	}

	/**
	 * Descarga un archivo del reporte personalizado RVIE (datos: nomArchivoReporte).
	 */
	public Response<ResponseBody> descargarArchivoReporte(Map<String, String> datos) throws Exception {
		Response<ResponseBody> response = operaciones(120).descargarReporteArchivoPersonalizado(cabecerasJson(), datos).execute();
		validaResponse(response, "descargarArchivoReporte");
		return response;
	}

	/**
	 * Totales de la descarga personalizada RVIE del periodo: lista de descargas y, si hay, la fecha
	 * de la ultima sincronizacion (delta).
	 */
	public Map<String, Object> obtenerTotales(String periodo, String listaDescarga, String fecSincronizacion) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("listaDescarga", listaDescarga);
		if (fecSincronizacion != null) {
			params.put("fechaSincronizacion", fecSincronizacion);
		}
		// Solo la descarga personalizada del RVIE pide estos totales.
		params.put("libro", Parametros.COD_FORMULARIO_RVIE);
		Response<Map> response = operaciones(120).obtenerTotales(periodo, params).execute();
		validaResponse(response, "obtenerTotales");
		return response.body();
	}

	/**
	 * Estado del ticket en SUNAT. Los totales de la descarga no forman parte de la consulta, que
	 * filtra por ticket y periodo.
	 */
	public EstadoEnvioTicket obtenerListaEstadoEnvioTicket(String periodo, String numTicket, Map<String, Object> totales)
			throws Exception {
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("numTicket", numTicket == null ? "" : numTicket);
		queryParams.put("perIni", periodo);
		queryParams.put("perFin", periodo);
		queryParams.put("page", 1);
		queryParams.put("perPage", 20);
		Response<ResponseBody> response = operaciones(60).obtenerConsultaEstadoProcesoMasivo(cabecerasJson(), queryParams).execute();
		validaResponse(response, "obtenerListaEstadoEnvioTicket");
		return new ObjectMapper().readValue(response.body().string(), EstadoEnvioTicket.class);
	}

	/**
	 * Informa a SUNAT el estado de un ticket del proceso masivo (por ejemplo 07 cuando fallo).
	 */
	public String actualizarEstadoProcesoMasivo(String periodo, String numTicket, String codProceso, String codEstadoProceso)
			throws Exception {
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("numTicket", numTicket);
		queryParams.put("codProceso", codProceso);
		queryParams.put("codEstadoProceso", codEstadoProceso);
		Response<Map> response = operaciones(120).actualizarEstadoProcesoMasivo(periodo, queryParams).execute();
		validaResponse(response, "actualizarEstadoProcesoMasivo");
		return response.body() == null ? null : "" + response.body().get("msg");
	}

	/**
	 * Registra en SUNAT un archivo ya subido por tus: tipo 1 acepta la propuesta, tipo 2 carga el
	 * preliminar. Devuelve el ticket de SUNAT.
	 */
	public String registrarPropuestaOfflineTus(int tipo, String idTus, String nombreArchivo, String numRuc,
			String periodoTributario, String numTicket) throws Exception {
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("numRuc", numRuc);
		queryParams.put("periodoTributario", periodoTributario);
		queryParams.put("idTus", idTus);
		queryParams.put("fileName", nombreArchivo);
		queryParams.put("numTicket", numTicket);
		Call<Ticket> call = tipo == 1 ? operaciones(120).presentarPropuestaDesktopTus(queryParams)
				: operaciones(120).presentarPreliminarDesktopTus(queryParams);
		Response<Ticket> response = call.execute();
		validaResponse(response, "registrarPropuestaOfflineTus");
		return response.body() == null ? null : response.body().getNumTicket();
	}

	/**
	 * Envia a SUNAT el resumen de inconsistencias recalculado de un periodo.
	 */
	public String enviarResumenInconsistenciasRce(String periodoTributario, String codLibro, String codTipoResumen,
			ResumenesInconsistencias resumen) throws Exception {
		MontoConsolidadoResponse body = new MontoConsolidadoResponse();
		body.setResumenInconsistencias(resumen);
		return actualizarResumen(periodoTributario, codLibro, codTipoResumen, body, "enviarResumenInconsistenciasRce");
	}

	/**
	 * Envia a SUNAT el resumen de comprobantes recalculado de un periodo.
	 */
	public String enviarResumenComprobantesRce(String periodoTributario, String codLibro, String codTipoResumen,
			ResumenesComprobantes resumen) throws Exception {
		MontoConsolidadoResponse body = new MontoConsolidadoResponse();
		body.setResumenComprobantes(resumen);
		return actualizarResumen(periodoTributario, codLibro, codTipoResumen, body, "enviarResumenComprobantesRce");
	}

	private String actualizarResumen(String periodoTributario, String codLibro, String codTipoResumen,
			MontoConsolidadoResponse body, String metodo) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codTipoResumen", codTipoResumen);
		Response<ResponseBody> response = operaciones(120).agregarResumenConsolidadoCP(periodoTributario, params, body).execute();
		validaResponse(response, metodo);
		return "OK";
	}

	/**
	 * Fragmentos (archivos) de la descarga personalizada RCE de un ticket.
	 */
	public ListFragmentoPersonalizadoResponse listaFragmentoPerzonalizado(String numTicket) throws Exception {
		Map<String, String> query = new HashMap<>();
		query.put("numTicket", numTicket);
		Response<ListFragmentoPersonalizadoResponse> response = operaciones(120)
				.listaFragmentoPerzonalizado(cabecerasJson(), query).execute();
		validaResponse(response, "listaFragmentoPerzonalizado");
		return response.body();
	}

	/**
	 * Descarga un fragmento de la descarga personalizada RCE.
	 */
	public Response<ResponseBody> descargarPerzonalizado(String codTipoArchivoReporte, String nomArchivoReporte,
			String codLibro, String codProceso) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("codTipoArchivoReporte", codTipoArchivoReporte);
		params.put("nomArchivoReporte", nomArchivoReporte);
		params.put("codLibro", codLibro);
		params.put("codProceso", codProceso);
		Response<ResponseBody> response = operaciones(120).descargaPersonalizado(params).execute();
		validaResponse(response, "descargarPerzonalizado");
		return response;
	}
}
