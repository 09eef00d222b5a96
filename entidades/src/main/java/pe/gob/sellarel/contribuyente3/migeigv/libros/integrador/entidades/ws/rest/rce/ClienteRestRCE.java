/*
 * Wraps the RCE endpoints of a remote REST service behind one shared client object. Each public
 * method builds path arguments and a query map, gets a Retrofit service from the inherited
 * obtenerOperacionesRest (or obtenerOperacionesRest2), runs the call synchronously and passes the
 * Response to validaResponse, which turns any non-2xx status into an exception before the body is
 * returned. File imports take two steps: a REST validation call must succeed first, then a tus
 * resumable upload sends the file, and the text of the upload's final response becomes the ticket
 * number. State is shared through static fields: getInstance writes the bearer token to
 * VariablesGlobales.TOKEN, which every upload reads, and some deletions and lookups read
 * VariablesGlobales.NUM_RUC. The single instance is created lazily with double-checked locking.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Contribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.UITContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ContribuyenteBloqueado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.GeneraIdResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCompararResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaExcluidosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ValidadorSireResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestUtil;

import retrofit2.Call;
import retrofit2.Response;
import java.io.File;
import okhttp3.ResponseBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpNoDomicRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoAnio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoMes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DashboardResumenCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarVentasRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleRceGeneradoResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoProcesoMasivoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconPorMontoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaReporteInconsisResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusURLMemoryStore;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ContribuyenteResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.MontoConsolidadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ObligatorioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce.TusClientSIRE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce.TusUploadSIRE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce.TusUploaderSIRE;
import java.security.SecureRandom;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DeltaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaDetalleReportCumpliResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegimenAmazoniaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustePostAntSireNDGeneraResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaConstanciaRecepcionRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaLibroRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaTipoCambioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarGeneracionRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarPreliminarRegistradoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillasPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTicketResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRegistradoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaDeltaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaFaseResponse;

/**
 * The suppressed warnings cover the raw Response taken by generarRespuesta and the raw Map
 * response in actualizarEstadoProcesoMasivo; the other methods here are fully typed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ClienteRestRCE extends ClienteRestUtil {

    // Shared logger. validaResponse writes one error line per reported error, or one line per
    // failed call, and actualizarEstadoProcesoMasivo does the same for its own checks.
    private static final Logger LOGGER = Logger.getLogger(ClienteRestRCE.class);
    // volatile so the first, unlocked null check in getInstance sees either null or a fully
    // constructed object; double-checked locking depends on this for safe publication across
    // threads.
    private volatile static ClienteRestRCE instance = null;
    // Same text that the upload error paths below build into ExceptionSIRE as string literals.
    public static final String MSJ_ERROR_GENERAL = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";

    // Protected constructor. Once the singleton field is set, any later construction throws,
    // whether it comes by reflection or through a subclass constructor, so only the first
    // construction inside getInstance succeeds.
    protected ClienteRestRCE() {

        /* Protección contra la reflexión */
        if (instance != null)
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");

    }

    // Every call overwrites the process-wide VariablesGlobales.TOKEN before returning the one
    // shared instance, even when that instance already exists. For example, getInstance("a") then
    // getInstance("b") return the same object, and uploads started afterwards send "Bearer b". A
    // null token is stored as given.
    public static ClienteRestRCE getInstance(String token) {
        VariablesGlobales.TOKEN = token;
        // The unlocked check keeps the common path free of locking. The second check inside the
        // synchronized block stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ClienteRestRCE.class) {
                if (instance == null) {
                    instance = new ClienteRestRCE();
                }
            }
        }
        return instance;
    }

    /**
     * Genera ID.
     *
     * @param perTributario
     * @return
     * @throws Exception
     */
    public GeneraIdResponse generaId(String perTributario) throws Exception {
        // The tax period is the only argument and travels in the path. The body is returned only
        // after validaResponse passes, so a non-2xx status never reaches the caller as a value.
        Call<GeneraIdResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).generaId(perTributario);
        Response<GeneraIdResponse> response = respuesta.execute();
        validaResponse(response, "generaId");
        return response.body();
    }

    /**
     * Consulta de lista de CIIU del contribuyente.
     *
     * @param numRucConsulta
     * @return
     * @throws Exception
     */
    public List<ConsultaCiiuResponse> consultaCiiu(String numRucConsulta) throws Exception {

        // numRuc is the only query key, and its value is forwarded exactly as given, null
        // included.
        Map<String, Object> params = new HashMap<>();
        params.put("numRuc", numRucConsulta);
        Call<List<ConsultaCiiuResponse>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaCiiu(params);
        Response<List<ConsultaCiiuResponse>> response = respuesta.execute();
        validaResponse(response, "consultaCiiu");
        return response.body();

    }

    /**
     * Consulta de rango de Contabilidad del Contribuyente.
     *
     * @return
     * @throws Exception
     */
    public ContabilidadContribuyente consultaContabilidadContribuyente() throws Exception {
        // Takes no arguments, so the request carries nothing beyond what obtenerOperacionesRest
        // sets up for every call.
        Call<ContabilidadContribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .contabilidadContribuyente();
        Response<ContabilidadContribuyente> response = respuesta.execute();
        validaResponse(response, "consultaContabilidadContribuyente");
        return response.body();
    }

    /**
     * Consulta de rango de Contabilidad del Contribuyente. Filtro de periodo
     *
     * @param periodo
     * @return
     * @throws Exception
     */
    public ContabilidadContribuyente consultaContabilidadContribuyenteConPeriodo(String periodo) throws Exception {
        // Same operation family as the previous method, but with the period passed to
        // contabilidadContribuyenteConPeriodo so the answer is scoped to that period.
        Call<ContabilidadContribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .contabilidadContribuyenteConPeriodo(periodo);
        Response<ContabilidadContribuyente> response = respuesta.execute();
        validaResponse(response, "consultaContabilidadContribuyenteConPeriodo");
        return response.body();
    }

    /**
     * Servicio de consulta del UIT del Contribuyente por Periodo.
     *
     * @param periodo
     * @return
     * @throws Exception
     */
    public UITContribuyente consultaUITContribuyente(String periodo) throws Exception {
        // The period is the only argument to uitContribuyente. Like the other typed queries here,
        // a failure throws and success returns the deserialized UITContribuyente.
        Call<UITContribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .uitContribuyente(periodo);
        Response<UITContribuyente> response = respuesta.execute();
        validaResponse(response, "consultaUITContribuyente");
        return response.body();
    }

    /**
     * Servicio para consultar si el contribuyente se encuentra bloqueado
     *
     * @return
     * @throws Exception
     */
    public ContribuyenteBloqueado consultaContribuyenteBloqueado() throws Exception {
        // Uses a different base path from almost every other call in this class. A non-2xx status
        // throws through validaResponse, unlike the _CODE variant below.
        Call<ContribuyenteBloqueado> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/ssco/", 120)
                .ContribuyenteBloqueado();
        Response<ContribuyenteBloqueado> response = respuesta.execute();
        validaResponse(response, "consultaContribuyenteBloqueado");
        return response.body();
    }

    /**
     * Servicio para consultar si el contribuyente se encuentra bloqueado - CODE
     *
     * @return
     */
    public ResponseData consultaContribuyenteBloqueado_CODE() {

        // Never throws. Every outcome, transport failures included, is folded into a ResponseData
        // whose first constructor argument is false for errors.
        Response responseBody;
        try {
            Call<ResponseData> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/ssco/", 120)
                    .ContribuyenteBloqueado_CODE();

            // Runs the call synchronously. A refused connection surfaces here as ConnectException
            // and is mapped to a 503 result below.
            responseBody = respuesta.execute();

            return generarRespuesta(responseBody);

        } catch (ConnectException e) {
            // ConnectException is caught before the general Exception because it is a subclass of
            // it; the reverse order would not compile.
            return new ResponseData(false, 503, e.getMessage(), "Servicio no disponible.");
        } catch (Exception e) {
            // Any other failure becomes a 500 result carrying the exception text. This includes a
            // JSON parse error thrown by generarRespuesta for a 422 or 500 body.
            return new ResponseData(false, 500, e.getMessage(), "error:reemplazo");
        }

    }

    /**
     * Metodo que permitira generar la respuesta
     *
     * @param responseBody
     * @return Respuesta
     * @throws Exception En caso no se pueda leer el cuerpo de error
     */
    private ResponseData generarRespuesta(Response responseBody) throws Exception {
        // Splits three ways on the HTTP status. A 2xx returns the parsed body cast to
        // ResponseData; 422 and 500 expect a JSON error body shaped like ResponseData; any other
        // status is wrapped by hand. For example, a 404 gives ResponseData(false, 404, raw error
        // text, status message), while a 500 with JSON is parsed as sent.
        ResponseData errorClienteMige;
        ObjectMapper mapper = new ObjectMapper();

        if (responseBody.isSuccessful()) {
            // Unchecked cast of the raw body, so the Response passed in must come from a Call
            // typed to ResponseData.
            return (ResponseData) responseBody.body();
        } else if (!(responseBody.code() == 422 || responseBody.code() == 500)) {
            // errorBody().string() reads and consumes the error stream, so each response's error
            // text can be read only once.
            return new ResponseData(false, responseBody.code(), responseBody.errorBody().string(), responseBody.message());
        } else {
            // Throws if the 422 or 500 body is not JSON that fits ResponseData;
            // consultaContribuyenteBloqueado_CODE turns that into its generic 500 result.
            errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ResponseData.class);
            return errorClienteMige;
        }
    }

    /**
     * Consulta de existencia del contribuyente
     *
     * @return
     * @throws Exception
     */
    public Contribuyente consultarExistenciaContribuyente() throws Exception {
        // A non-2xx status throws ExceptionSIRE rather than producing an empty answer, so any
        // returned Contribuyente comes from a successful call.
        Call<Contribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .existeContribuyente();
        Response<Contribuyente> response = respuesta.execute();
        validaResponse(response, "consultarExistenciaContribuyente");
        return response.body();
    }

    /**
     * Consulta de existencia del contribuyente
     *
     * @return
     * @throws Exception
     */
    public Contribuyente consultarExistenciaContribuyenteNumDocIden() throws Exception {
        // Same pattern and result type as consultarExistenciaContribuyente, but calls the
        // existeContribuyenteNumDocIden operation instead.
        Call<Contribuyente> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .existeContribuyenteNumDocIden();
        Response<Contribuyente> response = respuesta.execute();
        validaResponse(response, "consultarExistenciaContribuyenteNumDocIden");
        return response.body();
    }

    // Shared guard called after every execute() in this class except in
    // consultaContribuyenteBloqueado_CODE and actualizarEstadoProcesoMasivo. It does nothing on a
    // 2xx status and otherwise always throws, so code after it may assume success. The metodo text
    // is used only in log lines.
    private <T> void validaResponse(Response<T> response, String metodo) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()) {
            // A 422 carries a structured JSON error. Each entry of its errors list is logged, then
            // cod, msg, exc and the whole list are copied into the thrown ExceptionSIRE.
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                        ErrorClienteMige.class);
                // Expects the parsed 422 body to include an errors list; the loop logs once per
                // reported error.
                for (Errors error : errorClienteMige.getErrors()) {
                    LOGGER.error("Error en el servicio <" + metodo + "> cod: " + error.getCod() + " msg: "
                            + error.getMsg());
                }
                throw ExceptionSIRE.builder().cod(errorClienteMige.getCod()).msg(errorClienteMige.getMsg())
                        .exc(errorClienteMige.getExc()).errors(errorClienteMige.getErrors()).build();
            } else {
                // Any other status, such as 401, 404 or 503, gets no body parsing. Only the raw
                // code and message are logged, and the exception carries just the code as text,
                // for example "404".
                LOGGER.error("Error en el servicio <" + metodo + "> cod: " + response.raw().code() + " msg: "
                        + response.raw().message());
                throw ExceptionSIRE.builder().cod(String.valueOf(response.raw().code())).build();
            }
        }
    }

    // Builds the query from BusquedaRCERequest. codTipoOpe, page and perPage are always sent. Each
    // text filter is added only when Util.isNullorEmptyString reports content, so an empty filter
    // is left out rather than sent blank.
    public ListaPropuestaResponse busquedaPropuesta(BusquedaRCERequest filtro) throws Exception {
        // The period is a path argument for this search, not a query key.
        String periodo = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoOpe", filtro.getCodTipoOpe());
        if (!Util.isNullorEmptyString(filtro.getMontoDesde()))
            params.put("mtoDesde", filtro.getMontoDesde());
        if (!Util.isNullorEmptyString(filtro.getMontoHasta()))
            params.put("mtoHasta", filtro.getMontoHasta());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        // The document-number getter is sent as numDocAdquiriente here. Other methods send the
        // same getter under other keys, so each key has to match its own endpoint.
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            params.put("numDocAdquiriente", filtro.getNumDocAdquiriente());
        if (!Util.isNullorEmptyString(filtro.getCodCar()))
            params.put("codCar", filtro.getCodCar());
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        // getSerie and getNumCp map to numSerieCDP and numCDP, the same names the other searches
        // and exports use.
        if (!Util.isNullorEmptyString(filtro.getSerie()))
            params.put("numSerieCDP", filtro.getSerie());
        if (!Util.isNullorEmptyString(filtro.getNumCp()))
            params.put("numCDP", filtro.getNumCp());
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia()))
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        // Paging values go out unchanged, unlike obtenerListaEstadoEnvioTicketRCE, which adds one
        // to the page.
        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());
        Call<ListaPropuestaResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .buscarPropuestaRCE(periodo, params);
        Response<ListaPropuestaResponse> response = respuesta.execute();
        validaResponse(response, "busquedaPropuesta");
        return response.body();
    }

    // Only page and perPage go in the query and the period is the path argument; numRuc is not put
    // in the request.
    public ListaCompararResponse consultarComprobantesComparacion(String numRuc, String periodo, Integer page, Integer perPage) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);
        Call<ListaCompararResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultarComprobantesComparacion(periodo, params);

        Response<ListaCompararResponse> response = respuesta.execute();
        validaResponse(response, "consultarComprobantesComparacion");
        return response.body();
    }

    /**
     * Servicio para validar un archivo SIRE por su nombre y hash
     *
     * @param perPeriodoTributario
     * @param codLibro
     * @param nombreArchivo
     * @param desHashArchivo
     * @return
     * @throws Exception
     */
    public ValidadorSireResponse validarArchivoSIRE(String perPeriodoTributario, String codLibro, String nombreArchivo, String desHashArchivo) throws Exception {

        // Query keys are all lower case here, unlike the camel-case keys elsewhere. The hash is
        // forwarded as given; this client does not compute it.
        Map<String, Object> params = new HashMap<>();
        params.put("nombrearchivo", nombreArchivo);
        params.put("deshasharchivo", desHashArchivo);
        Call<ValidadorSireResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .validarArchivoSIRE(perPeriodoTributario, codLibro, params);

        Response<ValidadorSireResponse> response = respuesta.execute();
        // A rejected file arrives as a non-2xx status and becomes ExceptionSIRE; otherwise the
        // validator's body is returned.
        validaResponse(response, "validarArchivoSIRE");


        return response.body();
    }

    /**
     * Busqueda de CP de la Vista «Excluidos» del RCE
     *
     * @param filtro
     * @return
     * @throws Exception
     */
    public ListaExcluidosResponse busquedaExcluidos(BusquedaRCERequest filtro) throws Exception {
        // Unlike busquedaPropuesta, the period travels in the query under perTributario, and the
        // amount bounds use montoDesde and montoHasta instead of mtoDesde and mtoHasta.
        Map<String, Object> params = new HashMap<>();
        params.put("perTributario", filtro.getPerPeriodoTributario());
        if (!Util.isNullorEmptyString(filtro.getMontoDesde()))
            params.put("montoDesde", filtro.getMontoDesde());
        if (!Util.isNullorEmptyString(filtro.getMontoHasta()))
            params.put("montoHasta", filtro.getMontoHasta());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        // Same document-number getter as the other searches, sent under numDocIdentidadProveedor
        // for this endpoint.
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            params.put("numDocIdentidadProveedor", filtro.getNumDocAdquiriente());
        if (!Util.isNullorEmptyString(filtro.getCodCar())) params.put("codCar", filtro.getCodCar());
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia()))
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        if (!Util.isNullorEmptyString(filtro.getSerie())) params.put("numSerieCDP", filtro.getSerie());
        if (!Util.isNullorEmptyString(filtro.getNumCp())) params.put("numCDP", filtro.getNumCp());
        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());
        Call<ListaExcluidosResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .buscarExcluidosRCE(params);
        Response<ListaExcluidosResponse> response = respuesta.execute();
        validaResponse(response, "busquedaExcluidos");
        return response.body();
    }

    // Sends codOrigenEnvio, the two btnLimpiar values, page and perPage unconditionally. None of
    // the text filters used by busquedaPropuesta are included, even though the same request type
    // is accepted.
    public ListaPropuestaResponse actualizarPropuesta(BusquedaRCERequest filtro) throws Exception {
        String periodo = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", filtro.getCodOrigenEnvio());
        params.put("btnLimpiarMaxPage", filtro.getBtnLimpiarMaxPage());
        params.put("btnLimpiarMax", filtro.getBtnLimpiarMax());
        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());
        // The period is the path argument and the five values above form the query; the refreshed
        // page comes back as a ListaPropuestaResponse.
        Call<ListaPropuestaResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .actualizarPropuestaRCE(periodo, params);

        Response<ListaPropuestaResponse> response = respuesta.execute();
        validaResponse(response, "actualizarPropuesta");

        return response.body();
    }

    /**
     * Exportar Excluidos del RCE
     *
     * @param filtro
     * @param codTipoArchivo
     * @param codOrigenEnvio
     * @return
     * @throws Exception
     */
    public Ticket exportPropuestaExcluidos(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio) throws Exception {
        // Takes the same filter object as busquedaExcluidos but renames keys for the export: dates
        // become fechaDesde and fechaHasta, the document number becomes numRucCliente and the
        // voucher type becomes tipoDocumento.
        String periodo = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        if (!Util.isNullorEmptyString(filtro.getMontoDesde()))
            params.put("montoDesde", filtro.getMontoDesde());
        if (!Util.isNullorEmptyString(filtro.getMontoHasta()))
            params.put("montoHasta", filtro.getMontoHasta());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            params.put("fechaDesde", filtro.getFecEmisionIni());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            params.put("fechaHasta", filtro.getFecEmisionFin());
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            params.put("numRucCliente", filtro.getNumDocAdquiriente());
        if (!Util.isNullorEmptyString(filtro.getCodCar())) params.put("codCar", filtro.getCodCar());
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            params.put("tipoDocumento", filtro.getCodTipoCDP());
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia()))
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        if (!Util.isNullorEmptyString(filtro.getSerie())) params.put("numSerieCDP", filtro.getSerie());
        if (!Util.isNullorEmptyString(filtro.getNumCp())) params.put("numCDP", filtro.getNumCp());
        // File type and origin are plain ints and are always present. The result is a Ticket
        // rather than file content.
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codOrigenEnvio", codOrigenEnvio);

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .exportarCPExcluidosRCE(periodo, params);

        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportPropuestaExcluidos");
        return response.body();
    }

    /**
     * Consultar informacion de la inconsistencia por el comprobante.
     *
     * @param numRuc
     * @param perPeriodoTributario
     * @param codTipoCDP
     * @param numSerieCDP
     * @param numCDP
     * @param codCar
     * @param codOrigen
     * @return
     * @throws Exception
     */
    public List<ListInconsisPorCPResponse> consultarInconsistenciaPorComprobante(String numRuc,
                                                                                 String perPeriodoTributario,
                                                                                 String codTipoCDP, String numSerieCDP,
                                                                                 String numCDP, String codCar, String codOrigen
    ) throws Exception {
        // Unlike the filtered searches, all five voucher keys are put in the query
        // unconditionally, so null values are passed on as they are.
        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoCDP", codTipoCDP);
        params.put("numSerieCDP", numSerieCDP);
        params.put("numCDP", numCDP);
        params.put("codCar", codCar);
        params.put("codOrigen", codOrigen);

        // The period goes in the path. The answer is a list, one element per inconsistency entry
        // the service returns for that voucher.
        Call<List<ListInconsisPorCPResponse>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultarInconsistenciaPorComprobante(periodo, params);

        Response<List<ListInconsisPorCPResponse>> response = respuesta.execute();
        validaResponse(response, "consultarInconsistenciaPorComprobante");
        return response.body();
    }


    // The five control values are sent first and always. The filters follow the same
    // skip-when-empty rule as busquedaPropuesta, with the document number under
    // rucClienteProveedor.
    public Ticket exportarPropuesta(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio,
                                    String codProceso, String codTipoCorrelativo) throws Exception {
        String periodo = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoOpe", filtro.getCodTipoOpe());
        params.put("codProceso", codProceso);
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codTipoCorrelativo", codTipoCorrelativo);
        if (!Util.isNullorEmptyString(filtro.getMontoDesde()))
            params.put("mtoDesde", filtro.getMontoDesde());
        if (!Util.isNullorEmptyString(filtro.getMontoHasta()))
            params.put("mtoHasta", filtro.getMontoHasta());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            params.put("rucClienteProveedor", filtro.getNumDocAdquiriente());
        if (!Util.isNullorEmptyString(filtro.getCodCar()))
            params.put("codCar", filtro.getCodCar());
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        if (!Util.isNullorEmptyString(filtro.getSerie()))
            params.put("numSerieCDP", filtro.getSerie());
        if (!Util.isNullorEmptyString(filtro.getNumCp()))
            params.put("numCDP", filtro.getNumCp());
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia()))
            params.put("codInconsistencia", filtro.getCodInconsistencia());

        // The period is the path argument for exportarPropuestaRCE; the Ticket returned identifies
        // the export request.
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarPropuestaRCE(periodo, params);
        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarPropuesta");
        return response.body();
    }

    // Ticket variant: the box number and period are direct arguments and only the origin is in the
    // query. exportarDetalleCasillaVistaComparada below returns the file itself instead.
    public Ticket exportarDetalleCasillaVistaComparadaTicket(String periodo, String numCasilla, int codOrigenEnvio) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleCasillaVistaComparadaTicket(periodo, numCasilla, params);
        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarDetalleCasillaVistaComparadaTicket");

        return response.body();
    }

    /**
     * Metodo exportarDetalleInconsistenciasPorCasillaTicket, solicita la exportacion
     * del detalle de inconsistencias de una casilla y devuelve el ticket generado
     *
     * @throws Exception
     */
    public Ticket  exportarDetalleInconsistenciasPorCasillaTicket(String periodo,String numCasilla, int codOrigenEnvio, int codTipoArchivo) throws Exception {

        // Here numCasilla goes in the query next to origin and file type, and the period is the
        // only direct argument.
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("numCasilla", numCasilla);

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleInconsistenciasPorCasillaTicket(periodo, params);

        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarPropuesta");

        return response.body();
    }

    /**
     * Metodo descargaPersonalizado
     * @param nomArchivo
     * @return
     * @throws Exception
     */
    public Response<ResponseBody>  descargaPersonalizado(String nomArchivo) throws Exception {

        // Returns the whole Response after validation rather than just its body, so the caller can
        // read headers and stream the content. The caller must close the ResponseBody.
        Map<String, Object> params = new HashMap<>();
        params.put("nomArchivo", nomArchivo);

        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargaPersonalizado(params);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "descargaPersonalizado");
        return response;
    }

    public Ticket exportarPreliminar(BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio)
        throws Exception {

        // Preliminary-record exports use their own key names: mtoTotalDesde and mtoTotalHasta for
        // amounts, fecDocumentoDesde and fecDocumentoHasta for dates, numRucAdquiriente for the
        // document number and numCarSunat for the CAR code.
        String perPeriodoTributario = filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codOrigenEnvio", codOrigenEnvio);

        if (!Util.isNullorEmptyString(filtro.getMontoDesde())) {
            params.put("mtoTotalDesde", filtro.getMontoDesde());
        }
        if (!Util.isNullorEmptyString(filtro.getMontoHasta())) {
            params.put("mtoTotalHasta", filtro.getMontoHasta());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
            params.put("fecDocumentoDesde", filtro.getFecEmisionIni());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
            params.put("fecDocumentoHasta", filtro.getFecEmisionFin());
        }
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente())) {
            params.put("numRucAdquiriente", filtro.getNumDocAdquiriente());
        }
        if (!Util.isNullorEmptyString(filtro.getCodCar())) {
            params.put("numCarSunat", filtro.getCodCar());
        }
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        }
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia())) {
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        }
        if (!Util.isNullorEmptyString(filtro.getSerie())) {
            params.put("numSerieCDP", filtro.getSerie());
        }
        if (!Util.isNullorEmptyString(filtro.getNumCp())) {
            params.put("numCDP", filtro.getNumCp());
        }

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarPrelRCE(perPeriodoTributario, params);

        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarPreliminar");

        return response.body();
    }

    // The voucher list is the request body, with the period and indCP passed alongside. The method
    // returns true on success; failures throw from validaResponse, so false never occurs.
    public boolean excluirPropuesta(String perPeriodoTributario, int indCP,
                           List<IncluirExcluirRequest> cps) throws Exception {


        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).excluirPropuestaRCE(perPeriodoTributario, indCP, cps);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "excluirPropuesta");

        return true;
    }

    //lista de inconsistencias por comprobante
    public ListaInconsisPorComproResponse busquedaInconsistenciaPorCompro(BusquedaRCERequest filtro,
                                                                          String codLibro, String s,String ord) throws Exception {

        // The period and codLibro are direct arguments. s and ord are always put in the query,
        // even when null, while the text filters follow the skip-when-empty rule.
        String perPeriodoTributario = filtro.getPerPeriodoTributario();

        Map<String, Object> params = new HashMap<>();

        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        }
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia())) {
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        }
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente())) {
            // The document number goes under numDocIdentidadClienteProveedor for this endpoint.
            params.put("numDocIdentidadClienteProveedor", filtro.getNumDocAdquiriente());
        }
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        }
        if (!Util.isNullorEmptyString(filtro.getSerie())) {
            params.put("numSerieCDP", filtro.getSerie());
        }
        if (!Util.isNullorEmptyString(filtro.getNumCp())) {
            params.put("numCDP", filtro.getNumCp());
        }

        if (!Util.isNullorEmptyString(filtro.getCodEstadoComprobante())) {
        }

        // HashMap keeps no insertion order, so putting the paging keys in the middle of the filter
        // block has no effect on the request.
        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());
        params.put("s", s);
        params.put("ord", ord);

        // Amount bounds use mtoTotalDesde and mtoTotalHasta, matching the preliminary searches
        // rather than the proposal search.
        if (!Util.isNullorEmptyString(filtro.getMontoDesde())) {
            params.put("mtoTotalDesde", filtro.getMontoDesde());
        }
        if (!Util.isNullorEmptyString(filtro.getMontoHasta())) {
            params.put("mtoTotalHasta", filtro.getMontoHasta());
        }

        // codEstadoComprobante is sent under the shorter key codEstado.
        if (!Util.isNullorEmptyString(filtro.getCodEstadoComprobante())) {
            params.put("codEstado", filtro.getCodEstadoComprobante());
        }

        Call<ListaInconsisPorComproResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).buscarInconsiPorCompro(perPeriodoTributario, codLibro,
            params);

        Response<ListaInconsisPorComproResponse> response = respuesta.execute();
        validaResponse(response, "busquedaInconsistenciaPorCompro");

        return response.body();
    }

    //metodos para exportar
    public Ticket exportInconCP(BusquedaRCERequest filtro, String codLibro, Integer codOrigenEnvio,
                                int codTipoArchivo, String s, String ord )
        throws Exception {

        // Same filters and key names as busquedaInconsistenciaPorCompro, without paging but with
        // codOrigenEnvio and codTipoArchivo, so a change to one key list usually needs the same
        // change in the other.
        String perPeriodoTributario = filtro.getPerPeriodoTributario();

        Map<String, Object> params = new HashMap<>();

        // codOrigenEnvio is an Integer object here while codTipoArchivo is a primitive int; both
        // go into the Object-valued map without conversion.
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);

        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
            params.put("fecEmisionIni", filtro.getFecEmisionIni());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
            params.put("fecEmisionFin", filtro.getFecEmisionFin());
        }
        if (!Util.isNullorEmptyString(filtro.getCodInconsistencia())) {
            params.put("codInconsistencia", filtro.getCodInconsistencia());
        }
        if (!Util.isNullorEmptyString(filtro.getNumDocAdquiriente())) {
            params.put("numDocIdentidadClienteProveedor", filtro.getNumDocAdquiriente());
        }
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        }
        if (!Util.isNullorEmptyString(filtro.getSerie())) {
            params.put("numSerieCDP", filtro.getSerie());
        }
        if (!Util.isNullorEmptyString(filtro.getNumCp())) {
            params.put("numCDP", filtro.getNumCp());
        }

        if (!Util.isNullorEmptyString(filtro.getCodEstadoComprobante())) {
        }
        params.put("s", s);
        params.put("ord", ord);

        if (!Util.isNullorEmptyString(filtro.getMontoDesde())) {
            params.put("mtoTotalDesde", filtro.getMontoDesde());
        }
        if (!Util.isNullorEmptyString(filtro.getMontoHasta())) {
            params.put("mtoTotalHasta", filtro.getMontoHasta());
        }
        if (!Util.isNullorEmptyString(filtro.getCodEstadoComprobante())) {
            params.put("codEstado", filtro.getCodEstadoComprobante());
        }

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarCPInconsistenciaRCE(perPeriodoTributario, codLibro, params);

        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportInconCP");

        return response.body();
    }

    // Lists ticket-based processing states over a range of periods, filtered by ticket, origin and
    // book.
    public EstadoEnvioTicketRCE obtenerListaEstadoEnvioTicketRCE(String perIni, String perFin, int page, int perPage,
                                                                 String numTicket, String codOrigenEnvio, String codLibro) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("perIni", perIni);
        params.put("perFin", perFin);
        // The page index is raised by one before sending: page 0 goes out as 1, page 2 as 3. Every
        // other paginated method in this class forwards page unchanged.
        params.put("page", (page + 1));
        params.put("perPage", perPage);
        params.put("numTicket", numTicket);
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codLibro", codLibro);

        Call<EstadoEnvioTicketRCE> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).obtenerConsultaEstadoProcesoMasivoRCE(params);
        Response<EstadoEnvioTicketRCE> response = respuesta.execute();
        validaResponse(response, "obtenerListaEstadoEnvioTicketRCE");
        return response.body();
    }

    // Downloads a report file by name and type for one book and returns the full Response after
    // validation.
    public Response<ResponseBody> descargarArchivoReporte(String codTipoArchivoReporte, String nomArchivoReporte, String codLibro) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("nomArchivoReporte", nomArchivoReporte);
        // A null or empty type code is replaced by the four-letter text "null", so the key is
        // always present and the endpoint receives that literal string instead of a missing
        // parameter.
        params.put("codTipoArchivoReporte",
            Util.isNullorEmptyString(codTipoArchivoReporte) ? "null" :  codTipoArchivoReporte);
        params.put("codLibro", codLibro);

        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargarReporteArchivoRCE(params);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "descargarArchivoReporte");

        // Returned undecoded, with headers, so the caller can write the bytes out; the body stays
        // open until the caller closes it.
        return response;
    }

    //descarga del reporte de inconsistencias
    public Response<ResponseBody> descargarArchivoReporteInconsistencias(String codTipoArchivoReporte, String nomArchivoReporte, String codOrigen) throws Exception {

        // Unlike descargarArchivoReporte, the name goes under nomArchivo and a null type code is
        // forwarded without substitution.
        Map<String, Object> params = new HashMap<>();
        params.put("nomArchivo", nomArchivoReporte);
        params.put("codTipoArchivoReporte", codTipoArchivoReporte);
        params.put("codOrigen", codOrigen);

        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargarReporteInconsistenciaRCE(params);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "descargarArchivoReporte");

        return response;
    }

    //filtro
    public ListaInconsisPeriodoResponse filtroInconsistencia(String numRuc, String perPeriodoTributario, String codOrigen)  throws Exception {

        // codOrigen is the only value placed in the request for filtroInconsistencia.
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigen", codOrigen);

        Call<ListaInconsisPeriodoResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).filtroInconsistencia( params);

        Response<ListaInconsisPeriodoResponse> response = respuesta.execute();
        validaResponse(response, "filtroInconsistencia");

        return response.body();
    }

    // Posts the whole Datos621Response, the same type obtenerDatosFV621 returns, as the body for
    // the period. true means the call passed validaResponse; any failure throws.
    public boolean grabarCoefProrrata(String periodo, Datos621Response responseDatosFV621) throws Exception{
        Call<ResponseBody> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).grabarCoefProrrata(periodo, responseDatosFV621);
        Response<ResponseBody> response = call.execute();
        validaResponse(response, "grabarCoefProrrata");

        return true;
    }

    /**
     * metodo que valida la propuesta a partir de un archivo y luego la envia,
     * devolviendo el ticket obtenido.
     *
     * @throws Exception
     */
    public Ticket validaPropuestaDesktop(String numRuc, String perTributario, String codOrigenEnvio,
                                         String codProceso, String codTipoCorrelativo, File archivo, String codLibro) throws Exception {

        // Validates a proposal import and then uploads the file, returning the ticket from the
        // upload step.
        Map<String, Object> params = new HashMap<>();
        String[] extension = archivo.getName().split("\\.");
        // filetype is the second dot-separated part of the file name: "libro.txt" gives "txt", but
        // "a.b.zip" gives "b". A name with no dot has no index 1 and throws before any request is
        // made.
        params.put("filetype", extension[1]);
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codProceso", codProceso);
        params.put("codTipoCorrelativo", codTipoCorrelativo);
        params.put("nomArchivoImportacion", archivo.getName());
        params.put("codLibro", codLibro);

        // Step one sends only metadata; the service checks the planned import, and the file itself
        // is not sent yet.
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).validaPropuestaDesktop(perTributario, params);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "validaPropuestaDesktop");

        // Step two runs only if validation passed, because validaResponse throws otherwise. It
        // uploads the file through tus and returns the ticket read from the upload's last
        // response.
        Ticket ticket = enviaValidaPropuestaDesktop(numRuc, perTributario, codOrigenEnvio, codProceso,
            codTipoCorrelativo, codLibro, archivo);

        return ticket;
    }

    /**
     * Metodo grabarCreditoFiscal, permite registrar el credito fiscal
     * @param perPeriodoTributario
     * @param responseDatosFV621
     * @return
     * @throws Exception
     */
    public boolean grabarCreditoFiscal(String perPeriodoTributario, Datos621Response responseDatosFV621) throws Exception{
        // Same shape as grabarCoefProrrata: the Datos621Response is the body, and true is returned
        // only once validaResponse has not thrown.
        Call<ResponseBody> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).grabarCreditoFiscal(perPeriodoTributario, responseDatosFV621);
        Response<ResponseBody> response = call.execute();
        validaResponse(response, "grabarCreditoFiscal");
        return true;
    }

    /**
     * Metodo grabarCreditoFiscalEspecial, permite registrar el credito fiscal especial
     * @param perPeriodoTributario
     * @param responseDatosFV621
     * @return
     * @throws Exception
     */
    public boolean grabarCreditoFiscalEspecial(String perPeriodoTributario, Datos621Response responseDatosFV621) throws Exception{
        // Special variant of grabarCreditoFiscal; same body type, same period argument and same
        // all-or-exception result.
        Call<ResponseBody> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).grabarCreditoFiscalEspecial(perPeriodoTributario, responseDatosFV621);
        Response<ResponseBody> response = call.execute();

        validaResponse(response, "grabarCreditoFiscalEspecial");

        return true;
    }

    public Datos621Response obtenerDatosFV621(String periodoTributario) throws Exception {

        Map<String, Object> params = new HashMap<>();
        // The period travels as the query key periodoSeleccionado, not as a path argument.
        params.put("periodoSeleccionado", periodoTributario);

        Call<Datos621Response> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtenerDatosFV621(params);

        Response<Datos621Response> response = respuesta.execute();
        validaResponse(response, "obtenerDatosFV621");

        return response.body();
    }

    /**
     * Metodo eliminarCP, realiza la eliminacion de un CP propuesto
     */
    public boolean eliminarCP(String numRuc, String perPeriodoTributario, List<EliminarCpRequest> cps)
        throws Exception {
        // The voucher list is the body of eliminarCPPropuestaRce; the two-argument eliminarCP
        // below calls a different operation, eliminarCP.
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminarCPPropuestaRce(perPeriodoTributario, cps);
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminarCP");
        return true;
    }

    //eliminacion individual de un CP no domiciliado
    public boolean eliminacionIndividualND(String perPeriodoTributario, EliminarCpNoDomicRequest cps)
        throws Exception {

        // A single EliminarCpNoDomicRequest is the body; the bulk variant eliminacionMasivoND
        // takes a list of EliminarCpRequest instead.
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminacionIndividualND(perPeriodoTributario, cps);
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminacionIndividualND");
        return true;
    }

    /**
     * Metodo eliminarCP, realiza la eliminacion de un CP propuesto
     */
    public boolean eliminarCP(String perPeriodoTributario, List<EliminarCpRequest> cps) throws Exception {

        // Calls the service's eliminarCP operation, a different endpoint from the
        // eliminarCPPropuestaRce used by the overload above.
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminarCP(perPeriodoTributario, cps);

        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminacionCP");

        return true;
    }

    //inicia busqueda compro preliminar ND
    public ListaNoDomiciliadoResponse busquedaPreliminarND(BusquedaRCERequest filtro) throws Exception {

        // Non-domiciled preliminary search: same amount, date and CAR keys as exportarPreliminar,
        // but no inconsistency filter.
        String periodo =  filtro.getPerPeriodoTributario();
        Map<String, Object> params = new HashMap<>();

        if (!Util.isNullorEmptyString(filtro.getMontoDesde())) {
            params.put("mtoTotalDesde", filtro.getMontoDesde());
        }
        if (!Util.isNullorEmptyString(filtro.getMontoHasta())) {
            params.put("mtoTotalHasta", filtro.getMontoHasta());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
            params.put("fecDocumentoDesde", filtro.getFecEmisionIni());
        }
        if (!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
            params.put("fecDocumentoHasta", filtro.getFecEmisionFin());
        }
        // Reads getNumRucAdquiriente, not the getNumDocAdquiriente used by the other searches, to
        // fill numRucAdquiriente.
        if (!Util.isNullorEmptyString(filtro.getNumRucAdquiriente())) {
            params.put("numRucAdquiriente", filtro.getNumRucAdquiriente());
        }
        if (!Util.isNullorEmptyString(filtro.getCodCar())) {
            params.put("numCarSunat", filtro.getCodCar());
        }
        if (!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
            params.put("codTipoCDP", filtro.getCodTipoCDP());
        }
        if (!Util.isNullorEmptyString(filtro.getSerie())) {
            params.put("numSerieCDP", filtro.getSerie());
        }
        if (!Util.isNullorEmptyString(filtro.getNumCp())) {
            params.put("numCDP", filtro.getNumCp());
        }

        // Paging is always sent, after the optional filters.
        params.put("page", filtro.getPage());
        params.put("perPage", filtro.getPerPage());

        Call<ListaNoDomiciliadoResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).buscarPreliminarND(periodo, params);

        Response<ListaNoDomiciliadoResponse> response = respuesta.execute();
        validaResponse(response, "busquedaPreliminarND");

        return response.body();
    }

    //eliminacion masiva No Domiciliado
    public boolean eliminacionMasivoND(String perPeriodoTributario,
                                          List<EliminarCpRequest> cps) throws Exception {

        // The call is typed to a ListaNoDomiciliadoResponse body, but the body is never read;
        // success shows only by reaching the return.
        Call<ListaNoDomiciliadoResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminacionMasivaND(perPeriodoTributario, cps);

        Response<ListaNoDomiciliadoResponse> response = respuesta.execute();
        validaResponse(response, "eliminacionMasivoND");

        return true;
    }

    // Only page and perPage are in the query; the period is the direct argument.
    public ListaAjustePosteriorNDResponse busquedaCompAjusPostND(String perTributario, int page, int perPage) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);

        Call<ListaAjustePosteriorNDResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).busquedaCompAjusPostND(perTributario, params);

        Response<ListaAjustePosteriorNDResponse> response = respuesta.execute();
        validaResponse(response, "busquedaCompAjusPostND");

        return response.body();
    }

    // Same paging-only query as busquedaCompAjusPostND, but for the non-ND listing type.
    public ListaAjustePosteriorRCEResponse busquedaCompAjusPost(String perTributario, int page, int perPage) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("perPage", perPage);

        // Builds, runs and unwraps the call in one expression; the checks are the same as in the
        // two-step calls above.
        Response<ListaAjustePosteriorRCEResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).busquedaCompAjusPost(perTributario, query).execute();

        validaResponse(response, "busquedaCompAjusPost");

        return response.body();
    }

    // codLibro and codTipoResumen go in the query and the period is the direct argument; the
    // dashboard summary is returned as parsed.
    public DashboardResumenCPRCE consultarResumenInconsistencias(String perPeriodoTributario, String codLibro, String codTipoResumen) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codLibro", codLibro);
        query.put("codTipoResumen", codTipoResumen);

        Response<DashboardResumenCPRCE> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarResumenInconsistencias(perPeriodoTributario, query).execute();
        validaResponse(response, "consultarResumenInconsistencias");

        return response.body();
    }

    // Comprobantes summary for the period; only codTipoResumen is in the query, and there is no
    // book code.
    public ResumenResponse consultarResumenComprobantes(String perPeriodoTributario, String codTipoResumen) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codTipoResumen", codTipoResumen);

        Response<ResumenResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarResumenComprobantes(perPeriodoTributario, query).execute();
        validaResponse(response, "consultarResumenComprobantes");

        return response.body();
    }

    // codTipoResumen and codTipoArchivo are direct arguments and only codLibro is in the query.
    // The raw Response is returned for the caller to stream and close.
    public Response<ResponseBody> exportarResumenComprobantes (String perPeriodoTributario, String codLibro, String codTipoResumen, int codTipoArchivo) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codLibro",codLibro);

        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarResumenComprobantes(perPeriodoTributario, codTipoResumen, codTipoArchivo, query).execute();
        validaResponse(response, "exportarResumenComprobantes");

        return response;
    }

    // Takes the file type as text and returns the raw Response, so the caller reads the file from
    // the body.
    public Response<ResponseBody> exportarDetalleInconsistenciasLibro(String perPeriodoTributario, String tipoArchivo) throws Exception {
        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleInconsistenciasLibro(perPeriodoTributario, tipoArchivo).execute();
        validaResponse(response, "exportarDetalleCasillasRegistro");

        return response;
    }

    // paramNumReg is sent as cntlimite, the same key detalleInconsistenciaPorCasilla uses.
    public Response<ResponseBody> exportarDetalleInconsistenciasPorCasilla(String perPeriodoTributario, String numCasilla, String paramNumReg) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("cntlimite", paramNumReg);

        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleInconsistenciasPorCasilla(perPeriodoTributario, numCasilla, query).execute();
        validaResponse(response, "exportarDetalleCasillasRegistro");

        return response;
    }

    // Box number and int file type are direct arguments; the raw Response gives the caller the
    // file content.
    public Response<ResponseBody> exportarDetalleCasillaVistaComparada(String perPeriodoTributario, String numCasilla, int codTipoArchivo) throws Exception {
        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleCasillaVistaComparada(perPeriodoTributario, numCasilla, codTipoArchivo).execute();
        validaResponse(response, "exportarDetalleCasillasRegistro");

        return response;
    }

    // tipoReporte and tipoDescarga are passed straight to exportarDetalleCasillasDDJJ, with no
    // query map.
    public Response<ResponseBody> exportarDetalleCasilla(String perPeriodoTributario, String tipoReporte, String tipoDescarga) throws Exception {
        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarDetalleCasillasDDJJ(perPeriodoTributario, tipoReporte, tipoDescarga).execute();
        validaResponse(response, "exportarDetalleCasilla");

        return response;
    }

    // Same two query keys as consultarResumenInconsistencias, but the result type is the ND
    // summary.
    public ResumenNDResponse consultarResumenND(String perPeriodoTributario, String codLibro, String codTipoResumen) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codLibro", codLibro);
        query.put("codTipoResumen", codTipoResumen);

        Response<ResumenNDResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarResumenND(perPeriodoTributario, query).execute();
        validaResponse(response, "consultarResumenND");

        return response.body();
    }

    // All three codes go in the query and the period is the direct argument; the answer is a
    // Ticket rather than the file.
    public Ticket exportarCar(String perPeriodoTributario, String codOrigenEnvio, String codLibro, String codFase) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codOrigenEnvio", codOrigenEnvio);
        query.put("codLibro", codLibro);
        query.put("codFase", codFase);

        Response<Ticket> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarCar(perPeriodoTributario, query).execute();
        validaResponse(response, "exportarCar");

        return response.body();
    }

    // Only the period and the two paging values are taken from the filter; its other fields are
    // not sent.
    public DetalleNDPreliminarRegistroResponse consultarPreliminarNodomicRegistro (BusquedaRCERequest filtro) throws Exception {
        String periodoTributario = filtro.getPerPeriodoTributario ();

        Map<String, Object> query = new HashMap<>();
        query.put("page", filtro.getPage());
        query.put("perPage", filtro.getPerPage());

        Response<DetalleNDPreliminarRegistroResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarPreliminarNodomicRegistro (periodoTributario, query).execute();
        validaResponse(response, "consultarPreliminarNodomicRegistro");

        return response.body();
    }

    // Exports the non-domiciled preliminary records with the same filters as busquedaPreliminarND,
    // returning a Ticket.
    public Ticket exportaPreliNoDomiciliadosRegistro (BusquedaRCERequest filtro, int codTipoArchivo, int codOrigenEnvio) throws Exception {
        String perPeriodoTributario = filtro.getPerPeriodoTributario ();

        Map<String, Object> query = new HashMap<>();
        query.put("codTipoArchivo", codTipoArchivo);
        query.put("codOrigenEnvio", codOrigenEnvio);

        //Mapeo de parametros de busqueda de preliminar de no domiciliados
        if(!Util.isNullorEmptyString(filtro.getMontoDesde()))
            query.put("mtoTotalDesde", filtro.getMontoDesde());

        if(!Util.isNullorEmptyString(filtro.getMontoHasta()))
            query.put("mtoTotalHasta", filtro.getMontoHasta());

        if(!Util.isNullorEmptyString(filtro.getFecEmisionIni()))
            query.put("fecDocumentoDesde", filtro.getFecEmisionIni());

        if(!Util.isNullorEmptyString(filtro.getFecEmisionFin()))
            query.put("fecDocumentoHasta", filtro.getFecEmisionFin());

        // This endpoint receives the document number under NroIdentificacion, with a capital N,
        // and reads it from getNumDocAdquiriente.
        if(!Util.isNullorEmptyString(filtro.getNumDocAdquiriente()))
            query.put("NroIdentificacion", filtro.getNumDocAdquiriente());

        if(!Util.isNullorEmptyString(filtro.getCodCar()))
            query.put("numCarSunat", filtro.getCodCar());

        if(!Util.isNullorEmptyString(filtro.getCodTipoCDP()))
            query.put("codTipoCDP", filtro.getCodTipoCDP());

        if(!Util.isNullorEmptyString(filtro.getSerie()))
            query.put("numSerieCDP", filtro.getSerie());

        if(!Util.isNullorEmptyString(filtro.getNumCp()))
            query.put("numCDP", filtro.getNumCp());

        Response<Ticket> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportaPreliminarNoDomiciliadosRegistro(perPeriodoTributario, query).execute();
        validaResponse(response, "exportaPreliNoDomiciliadosRegistro");

        return response.body();
    }

    // codOrigenEnvio comes from the filter, while codLibro and codTipoRegistro are separate
    // arguments; only paging is taken from the filter besides that.
    public DetallePreliminarRegistradoResponse consultaDetallePreliminarRegistro(String codLibro, String codTipoRegistro, BusquedaRCERequest filtro) throws Exception {
        String perPeriodoTributario = filtro.getPerPeriodoTributario ();
        Map<String, Object> query = new HashMap<>();
        query.put("codLibro", codLibro);
        query.put("codTipoRegistro", codTipoRegistro);
        query.put("codOrigenEnvio", filtro.getCodOrigenEnvio());
        query.put("page", filtro.getPage());
        query.put("perPage", filtro.getPerPage());

        Response<DetallePreliminarRegistradoResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaDetallePreliminarRegistro(perPeriodoTributario, query).execute();
        validaResponse(response, "consultaDetallePreliminarRegistro");

        return response.body();
    }

    // codOrigen and paging go in the query; the period is the direct argument.
    public DetalleRceGeneradoResponse consultaRCEGenerado(String perPeriodoTributario, String codOrigen, int page, int perPage) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codOrigen", codOrigen);
        query.put("page", page);
        query.put("perPage", perPage);
        Response<DetalleRceGeneradoResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaRCEGenerado(perPeriodoTributario, query).execute();
        validaResponse(response, "consultaRCEGenerado");
        return response.body();
    }

    // Same query as consultaRCEGenerado, but for the non-domiciled generated records.
    public DetalleNoDomGeneradoResponse consultaNoDomGenerado(String perPeriodoTributario, String codOrigen, int page, int perPage) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codOrigen", codOrigen);
        query.put("page", page);
        query.put("perPage", perPage);

        Response<DetalleNoDomGeneradoResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaNoDomGenerado(perPeriodoTributario, query).execute();
        validaResponse(response, "consultaNoDomGenerado");

        return response.body();
    }

    // Same query keys as consultaDetallePreliminarRegistro, with a sales-detail result type.
    public DetallePreliminarVentasRegistradoResponse consultarDetallePrelVentasRegistro(String codLibro, String codTipoRegistro, BusquedaRCERequest filtro) throws Exception {
        String perPeriodoTributario = filtro.getPerPeriodoTributario();

        Map<String, Object> query = new HashMap<>();
        query.put("codLibro", codLibro);
        query.put("codTipoRegistro", codTipoRegistro);
        query.put("codOrigenEnvio", filtro.getCodOrigenEnvio());
        query.put("page", filtro.getPage());
        query.put("perPage", filtro.getPerPage());

        Response<DetallePreliminarVentasRegistradoResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarDetallePrelVentasRegistro(perPeriodoTributario, query).execute();
        validaResponse(response, "consultarDetallePrelVentasRegistro");

        return response.body();
    }

    // Returns only the ResponseBody, not the Response, so headers are dropped; the caller must
    // still close the body.
    public ResponseBody exportaDetallePreliminarRegistro(String perTributario, String codTipoRegistro, String codLibro, int codTipoArchivo, String codOrigenEnvio) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codTipoRegistro", codTipoRegistro);
        query.put("codLibro", codLibro);
        query.put("codTipoArchivo", codTipoArchivo);
        query.put("codOrigenEnvio", codOrigenEnvio);

        Response<ResponseBody> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportaDetallePreliminarRegistro(perTributario, query).execute();
        validaResponse(response, "exportaDetallePreliminarRegistro");

        return response.body();
    }

    // Paging arrives as text and is sent as text; perIni and perFin are sent even when empty.
    public ListaReporteInconsisResponse consultaInconsistenciasLibro(String codLibro, String perIni, String perFin, String page, String perPage) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("perIni", perIni);
        query.put("perFin", perFin);
        query.put("page", page);
        query.put("perPage", perPage);

        Response<ListaReporteInconsisResponse> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaInconsistenciasLibro(codLibro, query).execute();
        validaResponse(response, "consultaInconsistenciasLibro");

        return response.body();
    }

    // The same three values are passed both as direct arguments and again inside the query map;
    // the service interface decides where each copy goes.
    public Ticket descargaInconLibroTicket(String perTributario, String codLibro, String codTipoRegistro) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("perTributario", perTributario);
        query.put("codLibro", codLibro);
        query.put("codTipoRegistro", codTipoRegistro);

        Response<Ticket> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargaInconsisLibroTicket(perTributario, codLibro, codTipoRegistro, query).execute();
        validaResponse(response, "descargaInconLibroTicket");

        return response.body();
    }

    // Only the period and codLibro are passed to listaInconPorMonto; the result is a list per
    // amount.
    public List<ListaInconPorMontoResponse> listaInconPorMonto(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
        Response<List<ListaInconPorMontoResponse>> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).listaInconPorMonto(perPeriodoTributario, codLibro).execute();
        validaResponse(response, "listaInconPorMonto");

        return response.body();
    }

    // Origin, file type and book all go in the query; the period is the direct argument.
    public Ticket exportarInconsistenciasPorTotales(String perPeriodoTributario, Integer codOrigenEnvio, int codTipoArchivo, String codLibro) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("codOrigenEnvio", codOrigenEnvio);
        query.put("codTipoArchivo", codTipoArchivo);
        query.put("codLibro", codLibro);

        Response<Ticket> response = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarInconsistenciasPorTotales(perPeriodoTributario, query).execute();
        validaResponse(response, "exportarInconsistenciasPorTotales");

        return response.body();
    }

    // Both period lookups send the phase code "4" as a fixed value.
    public PeriodoMes consultaPeriodoMes(String codLibro, String anio) throws Exception {
        String codFase = "4";
        Map<String, Object> queryParams = new HashMap<>();
        // anio is optional: when it is empty the query map stays empty and the service gets only
        // the book and phase.
        if (!Util.isNullorEmptyString(anio)) {
            queryParams.put("anio", anio);
        }
        Call<PeriodoMes> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtienePeriodoMes(codLibro, codFase, queryParams);
        Response<PeriodoMes> response = call.execute();
        validaResponse(response, "consultaPeriodoMes");
        return response.body();
    }

    // Same fixed phase as consultaPeriodoMes, with no year filter.
    public PeriodoAnio consultaPeriodoAnio (String codLibro) throws Exception{
        String codFase = "4";
        Call<PeriodoAnio> call = obtenerOperacionesRest ( "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/"  , 120).obtienePeriodoAnio (codLibro, codFase);
        Response<PeriodoAnio> response = call.execute();
        validaResponse (response, "consultaPeriodoAnio");
        return response.body ();
    }

    // The ticket number is the only query key for listaFragmentoPerzonalizado.
    public ListFragmentoPersonalizadoResponse listaFragmentoPerzonalizado (String numTicket) throws Exception{
        Map<String, Object> query = new HashMap<>();
        query.put("numTicket", numTicket);

        Response<ListFragmentoPersonalizadoResponse> response =   obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/" , 120).listaFragmentoPerzonalizado(query).execute();

        validaResponse(response, "listaFragmentoPerzonalizado");

        return response.body ();
    }

    // All six keys are sent even when null, numRuc included. page is forwarded unchanged, unlike
    // obtenerListaEstadoEnvioTicketRCE.
    public EstadoProcesoMasivoResponse consultarEstadoProcesoMasivo (String numRuc, String perIni, String perFin, String numTicket,
                                                                     Integer page, Integer perPage) throws Exception {

        Map<String, Object> query = new HashMap<>();
        query.put("numRuc", numRuc);
        query.put("perIni", perIni);
        query.put("perFin", perFin);
        query.put("numTicket", numTicket);
        query.put("page", page);
        query.put("perPage", perPage);

        Response<EstadoProcesoMasivoResponse> response = obtenerOperacionesRest ("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/" ,
                120).consultarEstadoProcesoMasivo(query).execute();

        validaResponse(response, "consultarEstadoProcesoMasivo");

        return response.body ();
    }

    // The request object is the body; the service answers with a Ticket.
    public Ticket solicitarPersonalizado (SolicitarPersonalizadoRequest request) throws  Exception{

        Response<Ticket> response = obtenerOperacionesRest ("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).solicitarPersonalizado (request).execute();

        validaResponse(response, "solicitarPersonalizado");

        return response.body ();

    }

    // All three values are direct arguments to the service method; there is no query map.
    public List<ListaTipoCpPeriodoResponse> tiposComprobantesPorPeriodo(String perTributario,
                                                                        String codTipoResumen,
                                                                        String codLibro) throws Exception{
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<List<ListaTipoCpPeriodoResponse>> call = obtenerOperacionesRest(endpoint, 120).tiposComprobantesPorPeriodo(perTributario,codTipoResumen,codLibro);
        final Response<List<ListaTipoCpPeriodoResponse>> response = call.execute();
        validaResponse(response, "tiposComprobantesPorPeriodo");
        return response.body();
    }

    // Returns only the inconsistency types that have a positive count in the period.
    public List<ListaInconsisPeriodoResponse> tiposInconsistenciasPorPeriodo(String perTributario,
                                                                             String codTipoResumen,
                                                                             String codLibro) throws Exception{
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<List<ListaInconsisPeriodoResponse>> call = obtenerOperacionesRest(endpoint, 120).tiposInconsistenciasPorPeriodo(perTributario,codTipoResumen,codLibro);
        final Response<List<ListaInconsisPeriodoResponse>> response = call.execute();
        validaResponse(response, "tiposInconsistenciasPorPeriodo");

        // The body must be non-null, because removeIf below changes the deserialized list in
        // place.
        List<ListaInconsisPeriodoResponse> lista = response.body();
        // Drops every entry whose count is zero or negative: counts [3, 0, 5] keep the first and
        // third entries. Each count must be non-null for intValue to work.
        lista.removeIf(item -> item.getCntInconsistencias().intValue() <= 0);
        return lista;
    }

    // Returns the fixed text "OK" on success; any failure throws from validaResponse, so callers
    // never see another value.
    public String agregarCP(String periodoTributario,
                            RegistrarPropuestaRequest comprobanteProp) throws Exception{
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<ResponseBody> call = obtenerOperacionesRest(endpoint, 120).agregarCP(periodoTributario,comprobanteProp);
        final Response<ResponseBody> response = call.execute();

        validaResponse(response, "agregarCP");

        return "OK";
    }

    // Posts a caller-built MontoConsolidadoResponse through obtenerOperacionesRest;
    // enviarResumenComprobantesRce reaches the same service operation through
    // obtenerOperacionesRest2.
    public String agregarResumenConsolidadoCP(String perTributario,
                                              String codLibro,
                                              String codTipoResumen,
                                              MontoConsolidadoResponse montoConsolidadoResponse) throws Exception{
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        Map<String,Object> params = new HashMap<>();
        params.put("codLibro", codLibro);
        params.put("codTipoResumen", codTipoResumen);

        final Call<ResponseBody> call = obtenerOperacionesRest(endpoint, 120).agregarResumenConsolidadoCP(perTributario,params,montoConsolidadoResponse);
        final Response<ResponseBody> response = call.execute();

        validaResponse(response, "agregarResumenConsolidadoCP");

        return "OK";
    }

    public String enviarResumenComprobantesRce(String perTributario,
                                               String codLibro,
                                               String codTipoResumen,
                                               ResumenesComprobantes resumen)  throws Exception{
        // Wraps the summary in a new MontoConsolidadoResponse with only the comprobantes part set;
        // enviarResumenInconsistenciasRce fills the inconsistencies part the same way.
        MontoConsolidadoResponse montoConsolidadoResponse = new MontoConsolidadoResponse();

        montoConsolidadoResponse.setResumenComprobantes(resumen);

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        Map<String, Object> params = new HashMap<>();
        params.put("codLibro", codLibro);
        params.put("codTipoResumen", codTipoResumen);

        // Uses obtenerOperacionesRest2, unlike agregarResumenConsolidadoCP, which sends the same
        // operation through obtenerOperacionesRest.
        final Call<ResponseBody> call = obtenerOperacionesRest2(endpoint, 120).agregarResumenConsolidadoCP(perTributario,params,montoConsolidadoResponse);
        final Response<ResponseBody> response = call.execute();

        validaResponse(response, "enviarResumenComprobantesRce");

        return "OK";
    }


    // The edit request is the body for the period; "OK" is returned only after validation passes.
    public String editarCP(String perTributario, EditarPropuestaRequest comprobanteProp) throws Exception{
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<ResponseBody> call = obtenerOperacionesRest(endpoint, 120).editarCP(perTributario,comprobanteProp);
        final Response<ResponseBody> response = call.execute();
        validaResponse(response, "editarCP");
        return "OK";
    }

    // The caller's string map becomes the query unchanged.
    public List<ParametroRest> consultarParametro(Map<String, String> params) throws Exception{

        // Sends explicit JSON Content-Type and Accept headers through a header map.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type","application/json");
        headerMap.put("Accept","application/json");

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<List<ParametroRest>> respuesta = obtenerOperacionesRest(endpoint, 60).obtenerParametroRCE(headerMap,params);
        final Response<List<ParametroRest>> response = respuesta.execute();
        validaResponse(response, "consultarParametro");
        return response.body();
    }

    // codLibro is the only query key; the answer tells the caller about obligations for that book.
    public ObligatorioResponse consultaObligatorio(String codLibro) throws Exception{

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        Map<String,Object> params = new HashMap<>();
        params.put("codLibro",codLibro);

        final Call<ObligatorioResponse> call = obtenerOperacionesRest(endpoint, 120).consultarObligatorio(params);
        final Response<ObligatorioResponse> response = call.execute();

        validaResponse(response, "consultaObligatorio");

        return response.body();
    }

    // No arguments; the result is the contributor data returned by consultarContribuyente.
    public ContribuyenteResponse consultaContribuyente() throws Exception{

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        final Call<ContribuyenteResponse> call = obtenerOperacionesRest(endpoint, 120).consultarContribuyente();
        final Response<ContribuyenteResponse> response = call.execute();

        validaResponse(response, "consultaContribuyente");

        return response.body();
    }


    // Validate-then-upload: the metadata goes to validaCargaPropuesta first, and only after it
    // succeeds does enviaImportacionPropuesta send the file, rebuilding its own tus metadata from
    // the same arguments.
    public Ticket cargaPropuesta(String numRuc,
                                 String perTributario,
                                 File archivo,
                                 String codOrigenEnvio,
                                 String codProceso,
                                 String codTipoCorrelativo,
                                 String codLibro) throws Exception{

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        Map<String,Object> params = new HashMap<>();
        // filetype is the part after the first dot, so the file name must contain a dot or this
        // line throws.
        String extension[] = archivo.getName().split("\\.");
        params.put("filetype",extension[1]);
        params.put("codOrigenEnvio",codOrigenEnvio);
        params.put("codLibro",codLibro);

        params.put("codProceso",codProceso);
        params.put("codTipoCorrelativo",codTipoCorrelativo);
        params.put("nomArchivoImportacion",archivo.getName());

        //Validar carga de propuesta
        final Call<ResponseBody> call = obtenerOperacionesRest(endpoint, 120).validaCargaPropuesta(perTributario,params);
        final Response<ResponseBody> response = call.execute();
        // If validation fails, this call throws and the file is never uploaded.
        validaResponse(response, "cargaPropuesta");

        //Enviar archivo a importar

        Ticket ticket = enviaImportacionPropuesta(numRuc,
                perTributario,
                archivo,
                codOrigenEnvio,
                codProceso,
                codTipoCorrelativo,
                codLibro);

        return ticket;
    }

    public Ticket cargaValidacion(String numRuc,
                                  String perTributario,
                                  File archivo,
                                  String codOrigenEnvio,
                                  String codProceso,
                                  String codTipoCorrelativo,
                                  String codLibro) throws Exception{

        // Same two steps as cargaPropuesta, with validaCargaValidacion as the first check. The
        // upload step is the same enviaImportacionPropuesta call, so both methods end at the same
        // upload endpoint.
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        Map<String,Object> params = new HashMap<>();
        String extension[] = archivo.getName().split("\\.");
        params.put("filetype",extension[1]);
        params.put("codOrigenEnvio",codOrigenEnvio);
        params.put("codLibro",codLibro);

        params.put("codProceso",codProceso);
        params.put("codTipoCorrelativo",codTipoCorrelativo);
        params.put("nomArchivoImportacion",archivo.getName());

        //Validar carga
        final Call<ResponseBody> call = obtenerOperacionesRest(endpoint, 120).validaCargaValidacion(perTributario,params);
        final Response<ResponseBody> response = call.execute();
        // Throws on a failed validation, which skips the upload below.
        validaResponse(response, "cargaValidacion");

        //Enviar archivo a importar

        Ticket ticket = enviaImportacionPropuesta(numRuc,
                perTributario,
                archivo,
                codOrigenEnvio,
                codProceso,
                codTipoCorrelativo,
                codLibro);

        return ticket;
    }



    // Uploads the file with the tus resumable protocol and returns a Ticket whose number is the
    // text of the last upload response. A new client, in-memory URL store and upload object are
    // built on each call, so resuming works only across retries within this call. A tus
    // ProtocolException becomes ExceptionSIRE carrying the failing connection's status; an
    // IOException is printed and rethrown.
    public Ticket enviaImportacionPropuesta(String numRuc,
                                            String perTributario,
                                            File archivo,
                                            String codOrigenEnvio,
                                            String codProceso,
                                            String codTipoCorrelativo,
                                            String codLibro) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException {

        // final so the anonymous TusExecutor below can set the ticket number from inside
        // makeAttempt.
        final Ticket ticket = new Ticket();
        try {

            // Read at call time from the static field that getInstance writes, so the bearer
            // header uses whatever token was set last.
            final String token = VariablesGlobales.TOKEN;


            TusClientSIRE client = new TusClientSIRE();

            // Configura TUS cliente:
            client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload"));
            // With resuming enabled, a retried attempt can find the upload URL stored for this
            // upload and continue from the server's offset instead of starting again.
            client.enableResuming(new TusURLMemoryStore());
            Map<String, String> headers = new HashMap<>();
            // Lower-case header name with the Bearer scheme; it is attached to every tus request
            // this client makes.
            headers.put("authorization", "Bearer " + token);
            client.setHeaders(headers);

            // Crea un nuevo upload
            final TusUploadSIRE upload = new TusUploadSIRE(archivo);

            String extension[] = archivo.getName().split("\\.");
            // Each entry is sent as tus upload metadata. The keys repeat those of the validation
            // call and add filename, numRuc and perTributario.
            Map<String, String> metaData = new HashMap<>();
            metaData.put("filename", archivo.getName());
            metaData.put("filetype", extension[1]);
            metaData.put("numRuc", numRuc);
            metaData.put("perTributario", perTributario);
            metaData.put("codOrigenEnvio", codOrigenEnvio);

            metaData.put("codLibro", codLibro);
            metaData.put("codProceso", codProceso);
            metaData.put("codTipoCorrelativo", codTipoCorrelativo);
            metaData.put("nomArchivoImportacion", archivo.getName());
            upload.setMetadata(metaData);

            System.out.println("Starting upload...");

            // makeAttempts calls makeAttempt, retries it after short delays when it throws, and
            // rethrows once the delays are used up. It returns false if the thread is interrupted
            // while waiting; that result is not checked here, so the ticket would come back
            // without a number.
            TusExecutor executor = new TusExecutor() {
                @Override
                protected void makeAttempt() throws ProtocolException, IOException {

                    System.out.println("Inicia proceso makeAttemp..........");
                    //Crea un nuevo TusUploaderSIRE desde un TusUploadSIRE
                    TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);

                    // Configura el tamaño de carga antes de que comience la transferencia
                    uploader.setChunkSize(1024 * 1024);
                    // 1024 * 1024 = 1,048,576-byte chunks and 4096 * 1024 = 4,194,304-byte
                    // requests, so one request can carry up to four chunks.
                    uploader.setRequestPayloadSize(4096 * 1024);
                    // Prints progress before each chunk and stops when uploadChunk returns -1,
                    // meaning no bytes were left to send.
                    do {
                        // Calcula progreso como porcentaje
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        // Example: 2,621,440 of 10,485,760 bytes gives 25.0, printed as 025.00%
                        // because %06.2f pads to six characters. An empty file divides 0 by 0 in
                        // double arithmetic and gives NaN instead of throwing.
                        double progress = (double) bytesUploaded / totalBytes * 100;

                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);
                    System.out.println("finaliza proceso makeAttemp.............");
                    // After the last chunk, the uploader's connection is the one used for the last
                    // request; its response body is what becomes the ticket number.
                    HttpURLConnection conection = uploader.getConnection();
                    System.out.println("code  : " + conection.getResponseCode());
                    System.out.println("method1  : " + conection.getRequestMethod());
                    System.out.println("msg  : " + conection.getResponseMessage());

                    String responseBody = "";
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[500];
                    int length;
                    // A status of 400 or above makes HttpURLConnection.getInputStream throw
                    // IOException, which ends this attempt and lets the executor retry or rethrow.
                    while ((length = conection.getInputStream().read(buffer)) != -1) {
                        result.write(buffer, 0, length);
                    }

                    // Decoded as UTF-8 and kept whole, without trimming, so whatever text the
                    // server sends is stored as the ticket number.
                    responseBody = result.toString("UTF-8");
                    System.out.println("response : " + responseBody);
                    uploader.finish();

                    System.out.println("Upload finished.");
                    System.out.format("Upload available at: %s", uploader.getUploadURL().toString());
                    // Set inside the attempt, so a retry that succeeds overwrites any value from
                    // an earlier attempt; if every attempt fails, the exception leaves the method
                    // before the ticket is returned.
                    ticket.setNumTicket(responseBody);
                }
            };
            //Make attempts to upload the file
            executor.makeAttempts();

            return ticket;
        } catch (ProtocolException e) {

            // The tus exception exposes the connection that caused it. Its status code becomes
            // both the ExceptionSIRE cod and the single Errors entry, and the generic message is
            // used for msg and exc.
            HttpURLConnection conection = e.getCausingConnection();
            System.out.println("Errro: " + e.getMessage());
            System.out.println("code : " + conection.getResponseCode());
            System.out.println("method : " + conection.getRequestMethod());
            System.out.println("msg : " + conection.getResponseMessage());

            e.printStackTrace();

            //Error
            List<Errors> errors = new ArrayList<>();
            errors.add(new Errors(conection.getResponseCode(), "Ocurrió un error interno, vuelva a intentarlo en unos instantes."));

            throw ExceptionSIRE.builder()
                    .cod(String.valueOf(conection.getResponseCode()))
                    .msg("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
                    .exc("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
                    .errors(errors).build();

        } catch (IOException e) {
            // IOExceptions, including failed reads of the file or of the response, are printed and
            // rethrown unchanged, not wrapped in ExceptionSIRE.
            e.printStackTrace();
            throw e;
        }
    }


    // Same tus upload flow and metadata keys as enviaImportacionPropuesta, but sent to the desktop
    // upload endpoint, after setting the strictPostRedirect system property first.
    public Ticket enviaValidaPropuestaDesktop(String numRuc,
                                              String perTributario,
                                              String codOrigenEnvio,
                                              String codProceso,
                                              String codTipoCorrelativo,
                                              String codLibro, File archivo) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException {

        final Ticket ticket = new Ticket();

        try {

            // System.setProperty changes a JVM-wide setting, so this value stays in force for
            // every later HTTP connection in the process, not only this upload.
            System.setProperty("http.strictPostRedirect","true");



            // Bearer token taken from the static field at call time, as in the other uploads.
            final String token = VariablesGlobales.TOKEN;


            TusClientSIRE client = new TusClientSIRE();

            //Configura TUS cliente:
            client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/desktop/propuesta/desktop/upload"));
            // In-memory resume store created per call, so a retry inside makeAttempts can resume
            // but a later call starts a new upload.
            client.enableResuming(new TusURLMemoryStore());
            Map<String, String> headers = new HashMap<>();
            headers.put("authorization", "Bearer " + token);
            client.setHeaders(headers);

            //Crea un nuevo upload
            final TusUploadSIRE upload = new TusUploadSIRE(archivo);

            // Same rule as the other uploads: filetype is the part after the first dot, and a name
            // without a dot throws here.
            String extension[] = archivo.getName().split("\\.");
            Map<String, String> metaData = new HashMap<>();
            metaData.put("filename", archivo.getName());
            metaData.put("filetype", extension[1]);
            metaData.put("numRuc",numRuc);
            metaData.put("perTributario",perTributario);
            metaData.put("codOrigenEnvio",codOrigenEnvio);
            metaData.put("codProceso",codProceso);
            metaData.put("codTipoCorrelativo",codTipoCorrelativo);
            metaData.put("codLibro",codLibro);
            metaData.put("nomArchivoImportacion",archivo.getName());
            upload.setMetadata(metaData);

            System.out.println("Starting upload...");

            TusExecutor executor = new TusExecutor() {
                @Override
                protected void makeAttempt() throws ProtocolException, IOException {


                    //Crea un nuevo TusUploaderSIRE desde un TusUploadSIRE
                    TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);

                    //Configura el tamaño de carga antes de que comience la transferencia
                    uploader.setChunkSize(1 * 1024 * 1024);
                    // 1 * 1024 * 1024 and 4 * 1024 * 1024 give the same 1 MiB chunk and 4 MiB
                    // request sizes as the other upload methods.
                    uploader.setRequestPayloadSize(4 * 1024 * 1024);
                    do {
                        // Calcula progreso como porcentaje
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        double progress = (double) bytesUploaded / totalBytes * 100;

                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);

                    // Connection of the last request; its status and body are logged and its body
                    // becomes the ticket.
                    HttpURLConnection conection  =   uploader.getConnection();

                    System.out.println("code  : " + conection.getResponseCode());
                    System.out.println("method  : " + conection.getRequestMethod());
                    System.out.println("msg  : " + conection.getResponseMessage());
                    String responseBody = "";
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int length;
                    // Reads in 1024-byte pieces; the buffer size changes only how many reads are
                    // needed, not the resulting text.
                    while ((length = conection.getInputStream().read(buffer)) != -1) {
                        result.write(buffer, 0, length);
                    }
                    responseBody =  result.toString("UTF-8");
                    System.out.println("response : " + responseBody);

                    uploader.finish();

                    System.out.println("Upload finished.");
                    System.out.format("Upload available at: %s", uploader.getUploadURL().toString());


                    // Overwritten by any later successful attempt; read by the caller only after
                    // makeAttempts returns.
                    ticket.setNumTicket(responseBody);
                }
            };
            executor.makeAttempts();

            return ticket;
        } catch (ProtocolException e) {

            // Maps the tus failure to ExceptionSIRE with the causing connection's status, exactly
            // as enviaImportacionPropuesta does.
            HttpURLConnection conection = e.getCausingConnection();
            System.out.println("code : "+conection.getResponseCode());
            System.out.println("method : "+conection.getRequestMethod());
            System.out.println("msg : "+conection.getResponseMessage());

            e.printStackTrace();

            //Error
            List<Errors> errors = new ArrayList<>();
            errors.add(new Errors(conection.getResponseCode(),"Ocurrió un error interno, vuelva a intentarlo en unos instantes."));

            throw ExceptionSIRE.builder()
                    .cod(String.valueOf(conection.getResponseCode()))
                    .msg("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
                    .exc("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
                    .errors(errors).build();

        } catch (IOException e) {
            // Rethrown unchanged after the stack trace is printed.
            e.printStackTrace();
            throw e;
        }
    }


    public Ticket cargaPreliminar(String numRuc,
                                  String perTributario,
                                  File archivo,
                                  String codOrigenEnvio,
                                  String codProceso,
                                  String codTipoCorrelativo,
                                  String codLibro) throws Exception{

        // Validate-then-upload for preliminary files: validaCargaPreliminar must pass before
        // enviaImportacionPreliminar sends the file.
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        Map<String,Object> params = new HashMap<>();
        // The file name needs a dot for extension[1] to exist.
        String extension[] = archivo.getName().split("\\.");
        params.put("filetype",extension[1]);
        params.put("codOrigenEnvio",codOrigenEnvio);
        params.put("codLibro",codLibro);

        params.put("codProceso",codProceso);
        params.put("codTipoCorrelativo",codTipoCorrelativo);
        params.put("nomArchivoImportacion",archivo.getName());

        //Validar carga
        final Call<ResponseBody> call = obtenerOperacionesRest(endpoint, 120).validaCargaPreliminar(perTributario,params);
        final Response<ResponseBody> response = call.execute();
        // Throws on rejection, so the upload below never starts for an invalid request.
        validaResponse(response, "cargaPreliminar");

        //Enviar archivo a importar

        Ticket ticket = enviaImportacionPreliminar(numRuc,
                perTributario,
                archivo,
                codOrigenEnvio,
                codProceso,
                codTipoCorrelativo,
                codLibro);

        return ticket;
    }
// Uploads a preliminary file by tus to the preliminary endpoint and returns the ticket taken from
// the final response. Before uploading, it installs a new default SSL socket factory and sets
// strictPostRedirect, both process-wide; the rest of the flow, including error mapping, matches
// enviaImportacionPropuesta.
public Ticket enviaImportacionPreliminar(String numRuc,String perTributario,File archivo,String codOrigenEnvio,
		String codProceso,String codTipoCorrelativo,String codLibro) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException{
	Ticket ticket=new Ticket();
	 try{
			// Default trust managers and hostname verification
			SSLContext ctx = SSLContext.getInstance("SSL");
			// init with null key and trust managers makes the context use the JVM defaults, with a
			// new SecureRandom as its randomness source.
			ctx.init(null, null, new SecureRandom());
			// setDefaultSSLSocketFactory is static: it replaces the factory for every
			// HttpsURLConnection opened afterwards anywhere in the JVM, not only for the tus
			// requests here.
			HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		    // Also a JVM-wide system property, left set after the method returns.
		    System.setProperty("http.strictPostRedirect", "true");
		    
		    
	// Token read from the static field at call time.
	String token=VariablesGlobales.TOKEN;
	
	// Create a new TusClient instance
	TusClientSIRE client = new TusClientSIRE();
	

	// Configure tus endpoint
	client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpreliminar/web/preliminar/upload"));

	// Enable resumable uploads by storing the upload URL in memory
	client.enableResuming(new TusURLMemoryStore());
			Map<String, String> headers = new HashMap<>();
			headers.put("authorization", "Bearer "+token);
			client.setHeaders(headers);

	// Create a new upload
	TusUploadSIRE upload = new TusUploadSIRE(archivo);
	
	// extension[1] is the text after the first dot of the file name.
	String[] extension=archivo.getName().split("\\.");

	// Metadata keys match enviaImportacionPropuesta: filename, filetype, numRuc, perTributario,
	// codOrigenEnvio, codLibro, codProceso, codTipoCorrelativo and nomArchivoImportacion.
	Map<String, String> metaData = new HashMap<>();
	metaData.put("filename", archivo.getName());
	metaData.put("filetype", extension[1]);
	
	metaData.put("numRuc", numRuc);
	metaData.put("perTributario", perTributario);
	metaData.put("codOrigenEnvio", codOrigenEnvio);
	metaData.put("codLibro", codLibro);

	metaData.put("codProceso", codProceso);
	metaData.put("codTipoCorrelativo", codTipoCorrelativo);
	metaData.put("nomArchivoImportacion", archivo.getName());
	upload.setMetadata(metaData);

	// Start the uploading process
	System.out.println("Starting upload...");
	// makeAttempts retries this block after short delays on failure, so the whole upload body must
	// be safe to run again; resumeOrCreateUpload continues from the stored URL.
	TusExecutor executor = new TusExecutor() {
		@Override
		protected void makeAttempt() throws ProtocolException, IOException {
			TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);
			//1 MB
			uploader.setChunkSize(1048576);
			// 1024*1024*4 = 4,194,304 bytes per request, four times the 1,048,576-byte chunk.
			uploader.setRequestPayloadSize(1024*1024*4);
			do {
				// Calculate the progress using the total size of the uploading file and
				// the current offset.
				long totalBytes = upload.getSize();
				long bytesUploaded = uploader.getOffset();
				// Same percentage formula as the other uploads: an offset equal to the size prints
				// 100.00, and an empty file gives NaN.
				double progress = (double) bytesUploaded / totalBytes * 100;

				System.out.printf("Upload at %06.2f%%.\n", progress);
			} while (uploader.uploadChunk() > -1);
			
			HttpURLConnection conection=uploader.getConnection();
			
			System.out.println("code  : "+conection.getResponseCode());
			System.out.println("method  : "+conection.getRequestMethod());
			System.out.println("msg  : "+conection.getResponseMessage());
	        String responseBody="";
	        ByteArrayOutputStream result = new ByteArrayOutputStream();
	        byte[] buffer = new byte[1024];
	        int length;
	        // Throws IOException for an error status, which counts as a failed attempt for the
	        // executor.
	        while ((length = conection.getInputStream().read(buffer)) != -1) {
	            result.write(buffer, 0, length);
	        }
	        responseBody =result.toString("UTF-8");
	        System.out.println("response : "+responseBody);
			uploader.finish();
			System.out.println("Upload finished.");
			System.out.format("Upload available at: %s", uploader.getUploadURL().toString());
			// The ticket number is the raw UTF-8 text of the last response.
			ticket.setNumTicket(responseBody);
		}
	};
	executor.makeAttempts();
	return ticket;
	 }catch(ProtocolException e){
			// Status of the causing connection is copied into ExceptionSIRE, with the generic
			// message text.
			HttpURLConnection conection=e.getCausingConnection();
			
			System.out.println("code : "+conection.getResponseCode());
			System.out.println("method : "+conection.getRequestMethod());
			System.out.println("msg : "+conection.getResponseMessage());
			e.printStackTrace();
			List<Errors> errors=new ArrayList<>();
			errors.add(new Errors(conection.getResponseCode(),"Ocurrió un error interno, vuelva a intentarlo en unos instantes."));
		
		  throw ExceptionSIRE.builder().cod(String.valueOf(conection.getResponseCode())).msg("Ocurrió un error interno, vuelva a intentarlo en unos instantes.").exc("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
		   .errors(errors).build();
		
		 
	 	}catch (IOException e) {
			 // Printed and rethrown without wrapping.
			 e.printStackTrace();
			 throw e;
		}
 }



// Desktop send in two steps: the RUC and period are taken from the file name, a validation request
// is made with that metadata, and if it succeeds cargaInformacionDesktop uploads the file and
// returns its ticket.
public Ticket envioInformacionDesktop(File archivo,String codOrigenEnvio,
		String codProceso,String codTipoCorrelativo,String codLibro) throws Exception {
	// Removes every ".zip" and splits on hyphens with limit -1, which keeps trailing empty parts:
	// "aa-bb-cc-dd.zip" gives [aa, bb, cc, dd], so dato[0] is aa and dato[2] is cc. A name with
	// fewer than three hyphen-separated parts throws ArrayIndexOutOfBoundsException.
	String[] dato = archivo.getName().replace(".zip","").split("-",-1);
	//Extraigo el tipo de Archivo
	String[] extension=archivo.getName().split("\\.");
	// Object-valued because the validation call takes it as a query map; the upload later rebuilds
	// the same keys as String metadata.
	Map<String, Object> metaData = new HashMap<>();
	metaData.put("filename", archivo.getName());
	metaData.put("filetype", extension[1]);
	
	// RUC and period come from the file name, not from arguments, so the name has to follow the
	// hyphen layout.
	metaData.put("numRuc", dato[0]);
	metaData.put("perTributario", dato[2]);
	metaData.put("codOrigenEnvio", codOrigenEnvio);
	metaData.put("codProceso", codProceso);
	metaData.put("codLibro", codLibro);
	
	metaData.put("codTipoCorrelativo", codTipoCorrelativo);
	metaData.put("nomArchivoImportacion", archivo.getName());
	
	// dato[2], the period taken from the file name, is the path argument for the validation.
	Call<ResponseBody> call= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).validaEnvioInformacionDesktop(dato[2],metaData);
	Response<ResponseBody> response = call.execute();
	//Validamos la respuesta
    this.validaResponse(response,"envioInformacionDesktop");
	
    
    // Called without numTicket, so the five-argument overload passes null and no numTicket
    // metadata is sent.
    Ticket ticket= this.cargaInformacionDesktop(archivo,
	codOrigenEnvio,codProceso,codTipoCorrelativo,
	codLibro);
	return ticket;
 }



// Delegates to the six-argument overload with a null numTicket.
public Ticket cargaInformacionDesktop( File archivo,
		String codOrigenEnvio,
		String codProceso,String codTipoCorrelativo,String codLibro) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException{
	return cargaInformacionDesktop( archivo,
			 codOrigenEnvio,
			 codProceso,codTipoCorrelativo,codLibro,null);
	
}
/**
 * Envia el archivo; si se indica numTicket, se agrega a los metadatos.
 */


public Ticket cargaInformacionDesktop( File archivo,String codOrigenEnvio,
				String codProceso,String codTipoCorrelativo,String codLibro,String numTicket) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException{
		// Uploads to the desktop comprobantes endpoint. RUC and period come from the file name, as
		// in envioInformacionDesktop, not from arguments. The socket factory and redirect property
		// are set process-wide, as in enviaImportacionPreliminar.
		Ticket ticket=new Ticket();
	 try{
			// Default trust managers and hostname verification
			SSLContext ctx = SSLContext.getInstance("SSL");
			ctx.init(null, null, new SecureRandom());
			// Replaces the JVM-wide default HTTPS socket factory, affecting every later
			// HttpsURLConnection in the process.
			HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		    System.setProperty("http.strictPostRedirect", "true");
		    
		    
	String token=VariablesGlobales.TOKEN;
	
	// Create a new TusClient instance
	TusClientSIRE client = new TusClientSIRE();
	

	// Configure tus endpoint
	client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptordesktop/comprobanteslibros/upload"));

	// Enable resumable uploads by storing the upload URL in memory
	client.enableResuming(new TusURLMemoryStore());
			Map<String, String> headers = new HashMap<>();
			headers.put("authorization", "Bearer "+token);
			client.setHeaders(headers);

	// Create a new upload
	TusUploadSIRE upload = new TusUploadSIRE(archivo);
	// Parsed here as well because the method is public and receives only the File; the same
	// minimum of three hyphen-separated parts applies.
	String[] dato = archivo.getName().replace(".zip","").split("-",-1);
	//Extraigo el tipo de Archivo
	String[] extension=archivo.getName().split("\\.");
	// String-valued metadata, unlike the Object map used for the validation call in
	// envioInformacionDesktop.
	Map<String, String> metaData = new HashMap<>();
	metaData.put("filename", archivo.getName());
	metaData.put("filetype", extension[1]);
	
	metaData.put("numRuc", dato[0]);
	metaData.put("perTributario", dato[2]);
	metaData.put("codOrigenEnvio", codOrigenEnvio);
	metaData.put("codProceso", codProceso);
	metaData.put("codTipoCorrelativo", codTipoCorrelativo);
	metaData.put("nomArchivoImportacion", archivo.getName());
	metaData.put("codLibro", codLibro);
	// Only a non-null numTicket is added; an empty string is not null, so it would still be sent.
	if(numTicket!=null)
		metaData.put("numTicket",numTicket);


	upload.setMetadata(metaData);

	// Start the uploading process
	System.out.println("Starting upload...");
	TusExecutor executor = new TusExecutor() {
		@Override
		protected void makeAttempt() throws ProtocolException, IOException {
			// Resumes from the stored URL on a retry; the first attempt creates the upload on the
			// server.
			TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);
			//1 MB
			uploader.setChunkSize(1048576);
			// 4,194,304 bytes per request and 1,048,576-byte chunks, as in the other uploads.
			uploader.setRequestPayloadSize(1024*1024*4);
			do {
				// Calculate the progress using the total size of the uploading file and
				// the current offset.
				long totalBytes = upload.getSize();
				long bytesUploaded = uploader.getOffset();
				double progress = (double) bytesUploaded / totalBytes * 100;

				System.out.printf("Upload at %06.2f%%.\n", progress);
			} while (uploader.uploadChunk() > -1);
			
			HttpURLConnection conection=uploader.getConnection();
			
			System.out.println("code  : "+conection.getResponseCode());
			System.out.println("method  : "+conection.getRequestMethod());
			System.out.println("msg  : "+conection.getResponseMessage());
	        String responseBody="";
	        ByteArrayOutputStream result = new ByteArrayOutputStream();
	        byte[] buffer = new byte[1024];
	        int length;
	        // An error status throws IOException here, and the executor treats it as a failed
	        // attempt.
	        while ((length = conection.getInputStream().read(buffer)) != -1) {
	            result.write(buffer, 0, length);
	        }
	        responseBody =result.toString("UTF-8");
	        System.out.println("response : "+responseBody);
			uploader.finish();
			System.out.println("Upload finished.");
			System.out.format("Upload available at: %s", uploader.getUploadURL().toString());
			// Raw response text becomes the ticket number, overwritten by any later successful
			// attempt.
			ticket.setNumTicket(responseBody);
		}
	};
	executor.makeAttempts();
	return ticket;
	 }catch(ProtocolException e){
			// Same mapping as the other uploads: causing connection status into cod and the single
			// Errors entry.
			HttpURLConnection conection=e.getCausingConnection();
			
			System.out.println("code : "+conection.getResponseCode());
			System.out.println("method : "+conection.getRequestMethod());
			System.out.println("msg : "+conection.getResponseMessage());
			e.printStackTrace();
			List<Errors> errors=new ArrayList<>();
			errors.add(new Errors(conection.getResponseCode(),"Ocurrió un error interno, vuelva a intentarlo en unos instantes."));
		
		  throw ExceptionSIRE.builder().cod(String.valueOf(conection.getResponseCode())).msg("Ocurrió un error interno, vuelva a intentarlo en unos instantes.").exc("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
		   .errors(errors).build();
	
		 
	 	}catch (IOException e) {
			 // Rethrown unchanged after printing.
			 e.printStackTrace();
			 throw e;
		}
		
	
}

/**
 * CAMBIO DE TIPO DE CAMBIO RCE - INICIO
 */
public Map<String,Object> obtenerFaseActiva(Integer perPeriodoTributario, String codLibro) throws Exception{

	
	// codLibro is the only query key.
	Map<String,String> stringParams=new HashMap<String,String>();
	
	stringParams.put("codLibro",codLibro);
	// perTributario arrives as Integer and is turned into text for the path, so a null period
	// throws NullPointerException before any request.
	Call<Map<String, Object>> respuestaOperacion= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).obtenerFaseControlProcesoRCE(perPeriodoTributario.toString(),stringParams);
	Response<Map<String,Object>> response = respuestaOperacion.execute();
	this.validaResponse(response,"consultaContribuyente");

	// The body is a loosely typed map, so callers must know which keys the service returns.
	return response.body();
}

public boolean actualizarTipoCambioIndividual(TipoCambioIndividualPropuestaMN tipoCambioIndividualPropuestaMN, String perPeriodoTributario) throws Exception {
	// The individual exchange-rate record is the body; true is returned only after validation
	// passes.
	Call<ResponseBody> respuestaOperacion = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).actualizarTipoCambioIndividual(perPeriodoTributario, tipoCambioIndividualPropuestaMN);
	Response<ResponseBody> response = respuestaOperacion.execute();
	this.validaResponse(response,"consultaContribuyente");
	return true;
}

// Bulk exchange-rate update; the service answers with a Ticket rather than applying it in this
// call.
public Ticket actualizarTipoCambioMasivo(TipoCambioMasivoPropuesta lista, String perPeriodoTributario) throws Exception {
	Call<Ticket> respuestaOperacion = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).actualizarTipoCambioMasivo(perPeriodoTributario, lista);
	Response<Ticket> response = respuestaOperacion.execute();
	this.validaResponse(response,"actualizarTipoCambioMasivo");
	return response.body();
}

// No arguments; returns the list exactly as deserialized.
public List<RegimenAmazoniaResponse> obtenerRegimenAmazonia() throws Exception{
	Call<List<RegimenAmazoniaResponse>> call= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).obtenerRegimenAmazonia();
	Response<List<RegimenAmazoniaResponse>> response = call.execute();
	//Validamos la respuesta
    this.validaResponse(response,"obtenerRegimenAmazonia");
	return response.body();
}

// Period and book are direct arguments; the result is the nested ListTipoCambioMasivos list type.
public List<ListaTipoCambioResponse.ListTipoCambioMasivos> listarTipoCambio(String perPeriodoTributario, String codLibro) throws Exception{

	Call<List<ListaTipoCambioResponse.ListTipoCambioMasivos>> respuestaOperacion = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).listarTipoCambio(perPeriodoTributario, codLibro);
	Response<List<ListaTipoCambioResponse.ListTipoCambioMasivos>> response = respuestaOperacion.execute();
	this.validaResponse(response,"listarTipoCambio");
	return response.body();
}

/**
 * CAMBIO DE TIPO DE CAMBIO RCE - FIN
 */

/**
 * INICIO - CONSULTA PRELIMINAR
 * @param filtro
 * @return
 * @throws Exception
 */

public ListaPreliminarResponse busquedaPreliminar(BusquedaRCERequest filtro) throws Exception{
	
	// Same key names as exportarPreliminar for amounts, dates, document number and CAR code;
	// codTipoOpe, page and perPage are always added.
	String perPeriodoTributario= filtro.getPerPeriodoTributario();
	Map<String,Object> params=new HashMap<>();

	if(!Util.isNullorEmptyString(filtro.getMontoDesde())) {
		params.put("mtoTotalDesde",filtro.getMontoDesde());
	}
	if(!Util.isNullorEmptyString(filtro.getMontoHasta())) {
		params.put("mtoTotalHasta",filtro.getMontoHasta());
	}
	if(!Util.isNullorEmptyString(filtro.getFecEmisionIni())) {
		params.put("fecDocumentoDesde",filtro.getFecEmisionIni());
	}
	if(!Util.isNullorEmptyString(filtro.getFecEmisionFin())) {
		params.put("fecDocumentoHasta",filtro.getFecEmisionFin());
	}
	if(!Util.isNullorEmptyString(filtro.getNumDocAdquiriente())) {
		params.put("numRucAdquiriente",filtro.getNumDocAdquiriente());
	}
	if(!Util.isNullorEmptyString(filtro.getCodCar())) {
		params.put("numCarSunat",filtro.getCodCar());
	}
	if(!Util.isNullorEmptyString(filtro.getCodTipoCDP())) {
		params.put("codTipoCDP",filtro.getCodTipoCDP());
	}
	if(!Util.isNullorEmptyString(filtro.getSerie())) {
		params.put("numSerieCDP",filtro.getSerie());
	}
	if(!Util.isNullorEmptyString(filtro.getNumCp())) {
		params.put("numCDP",filtro.getNumCp());
	}
	if(!Util.isNullorEmptyString(filtro.getCodInconsistencia())) {
		// The inconsistency filter goes out under lstCodInconsistencia here, not the
		// codInconsistencia used by the other searches.
		params.put("lstCodInconsistencia",filtro.getCodInconsistencia());
	}
	
	// Always sent, even when the filter holds no operation type.
	params.put("codTipoOpe", filtro.getCodTipoOpe());

	 params.put("page", filtro.getPage());
	 params.put("perPage", filtro.getPerPage());
	

	   // The period is the direct argument; the filters and paging form the query.
	   Call<ListaPreliminarResponse> respuesta= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).buscarPreliminarRCE(perPeriodoTributario, params);
	   Response<ListaPreliminarResponse> response = respuesta.execute();
	   //Validamos la respuesta
	    this.validaResponse(response,"busquedaPreliminar");
	    

	    return response.body();
	  }
	
	
// perObligado and codLibro are passed both as direct arguments and inside the query map, together
// with numRuc.
public ListaDetalleReportCumpliResponse consultaDetalleReporteCumpli(String numRuc,String perObligado,String codLibro) throws Exception{
	
	Map<String,Object> params=new HashMap<>();

	params.put("numRuc",numRuc);
	params.put("perObligado",perObligado);
	params.put("codLibro",codLibro);
	
	
	   // The compliance report detail is returned as parsed once validation passes.
	   Call<ListaDetalleReportCumpliResponse> respuesta= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultaDetalleReporteCumpli(perObligado,codLibro,params);
	   Response<ListaDetalleReportCumpliResponse> response = respuesta.execute();
	   //Validamos la respuesta
	    this.validaResponse(response,"consultaDetalleReporteCumpli");
	    

	    return response.body();
	  }

/**
 * AGREGAR COMPROBANTE PRELIMINAR
 */
public String agregarCPPrel(String perPeriodoTributario, RegistrarPreliminarRequest cps) throws Exception {

	// The preliminary record to add is the body; "OK" is returned only on success.
	Call<ResponseBody> call= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).agregarCP_Prel(perPeriodoTributario,cps);
	Response<ResponseBody> response = call.execute();
	//Validamos la respuesta
   this.validaResponse(response,"agregarCPPrel");
	return "OK";
}

/**
 * EDITAR COMPROBANTE PRELIMINAR 
 */
public String editarCPPrel(String perPeriodoTributario, EditarPreliminarRequest editar) throws Exception {

	// The edit request is the body for the period; failures throw, so "OK" is the only return
	// value.
	Call<ResponseBody> call= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).editarCP_Prel(perPeriodoTributario,editar);
	Response<ResponseBody> response = call.execute();
	//Validamos la respuesta
   this.validaResponse(response,"editarCPPrel");
	return "OK";
}

/**
 * CONSULTA DE LOS DELTAS DEL USUARIO
 * @param numRuc
 * @param perPeriodoTributario
 * @return
 * @throws Exception
 */
public DeltaRequest consultarDeltas(String numRuc, String perPeriodoTributario) throws Exception{
	
		
		// Both numRuc and the period go in the query, not in the path.
		Map<String,Object> params=new HashMap<>();

		params.put("numRuc",numRuc);
		params.put("perPeriodoTributario",perPeriodoTributario);
		
		
		   Call<DeltaRequest> respuesta= obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultarDeltas(params);
		   Response<DeltaRequest> response = respuesta.execute();
		   //Validamos la respuesta
		    this.validaResponse(response,"consultarDeltas");
		    

		    return response.body();
	}

    // Lists registered preliminaries over a period range with text paging.
    public ListaPreliminarRegistradoResponse consultaPreliminaresRegistro(String page,
                                                String perPage,
                                                String perIni,
                                                String perFin) throws Exception {
        // All four values are text and always sent; page is forwarded without the shift used by
        // obtenerListaEstadoEnvioTicketRCE.
        ListaPreliminarRegistradoResponse response = null;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);
        params.put("perIni", perIni);
        params.put("perFin", perFin);
        Call<ListaPreliminarRegistradoResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaPreliminaresRegistrado(params);
        Response<ListaPreliminarRegistradoResponse> result = respuesta.execute();
        this.validaResponse(result, "consultaPreliminaresRegistro");
        response = result.body();
        return response;
    }

    // Deletes a registered preliminary through the propuesta operation.
    public boolean eliminaPreliminarRegistroPropuesta(String perPeriodoTributario,
                                                      EliminarPreliminarRegistradoRequest registro) throws Exception {
        // The RUC comes from the static VariablesGlobales.NUM_RUC rather than from an argument, so
        // it must be set before this call; the request body identifies the record.
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistroPropuesta(VariablesGlobales.NUM_RUC, perPeriodoTributario, registro);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistroPropuesta");
        return true;
    }

    // Preliminar variant: period and body only, with no RUC argument.
    public boolean eliminaPreliminarRegistroPreliminar(String perPeriodoTributario,
                                                       EliminarPreliminarRegistradoRequest registro) throws Exception {
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistroPreliminar(perPeriodoTributario, registro);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistroPreliminar");
        return true;
    }

    // Deletes a generated preliminary for one book.
    public boolean eliminaPreliminarRegistrado(String perPeriodoTributario,
                                               String codLibro,
                                               EliminarGeneracionRequest request) throws Exception {
        // codLibro is the only query key; the EliminarGeneracionRequest is the body.
        Map<String, Object> params = new HashMap<>();
        params.put("codLibro", codLibro);

        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistrado(perPeriodoTributario, request, params);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistrado");
        return true;
    }

    // Same period-plus-body shape, sent to the ajustes posteriores operation.
    public boolean eliminaPreliminarRegistroAjustesPosteriores(String perPeriodoTributario,
                                                               EliminarPreliminarRegistradoRequest registro) throws Exception {
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistroAjustesPosteriores(perPeriodoTributario, registro);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistroAjustesPosteriores");
        return true;
    }

    // Same shape again, sent to the AjustesPosterioresAnterior operation.
    public boolean eliminaPreliminarRegistroAjustesPosterioresAnterior(String perPeriodoTributario,
                                                                       EliminarPreliminarRegistradoRequest registro) throws Exception {
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminaPreliminarRegistroAjustesPosterioresAnterior(perPeriodoTributario, registro);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "eliminaPreliminarRegistroAjustesPosterioresAnterior");
        return true;
    }


    // Requests generation of the register and returns the Ticket the service assigns.
    public Ticket generarRegistro(String perPeriodoTributario,
                                  String codTipoRegistro,
                                  String codOrigenEnvio,
                                  String codLibro) throws Exception {

        String periodo = perPeriodoTributario;
        // All three codes go in the query and the period is the direct argument.
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoRegistro", codTipoRegistro);
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codLibro", codLibro);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).generarRegistro(periodo, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "generarRegistro");
        return result.body();
    }


    // codTipoRegistro is the only query key; the result is a Ticket.
    public Ticket descargaMasivaLinea(String perPeriodoTributario,
                                      String codTipoRegistro) throws Exception {
        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoRegistro", codTipoRegistro);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargaMasivaLinea(periodo, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "descargaMasivaLinea");
        return result.body();
    }

    public Ticket registrarPreliminares(String perPeriodoTributario,
                                        String codOrigenEnvio,
                                        RegistrarPreliminarRegistradoRequest datos) throws Exception {
        // codOrigenEnvio is a direct argument to the service method here, not a query-map entry,
        // and the data object is the body.
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).registrarPreliminar(perPeriodoTributario, codOrigenEnvio, datos);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "registrarPreliminares");
        return result.body();
    }


    // Like consultarInconsistenciaPorComprobante, but without codOrigen, and the result is a
    // single response object rather than a list.
    public ListInconsisPorCPPreliminarResponse consultarInconsistenciasPorComprobantePreliminar(String numRuc,
                                                                                                 String perPeriodoTributario,
                                                                                                 String codTipoCDP,
                                                                                                 String numSerieCDP,
                                                                                                 String numCDP,
                                                                                                 String codCar) throws Exception {
        String periodo = perPeriodoTributario;
        // All four voucher keys are sent even when empty or null.
        Map<String, Object> params = new HashMap<>();
        params.put("codTipoCDP", codTipoCDP);
        params.put("numSerieCDP", numSerieCDP);
        params.put("numCDP", numCDP);
        params.put("codCar", codCar);
        Call<ListInconsisPorCPPreliminarResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarInconsistenciasPorComprobantePreliminar(periodo, params);
        Response<ListInconsisPorCPPreliminarResponse> result = respuesta.execute();
        this.validaResponse(result, "consultarInconsistenciasPorComprobantePreliminar");
        return result.body();
    }

    // Accepts the proposal for the period.
    public String aceptarPropuestaRCE(String perPeriodoTributario) throws Exception {
        Call<String> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).aceptarPropuestaRce(perPeriodoTributario);
        // The service answers with plain text, which is returned as is; no Ticket is built, unlike
        // registrarPreliminarTicket.
        Response<String> result = respuesta.execute();
        this.validaResponse(result, "aceptarPropuestaRCE");
        return result.body();
    }


    // codMonedaContribuyente is the only query key; the period is the direct argument.
    public ConsultaTipoCambioResponse consultarCpTipoDeCambio(String perPeriodo,
                                                              String codMonedaContribuyente) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("codMonedaContribuyente", codMonedaContribuyente);
        Call<ConsultaTipoCambioResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarCpTipoDeCambio(perPeriodo, params);
        Response<ConsultaTipoCambioResponse> result = respuesta.execute();
        this.validaResponse(result, "consultarCpTipoDeCambio");
        return result.body();
    }

    // Only the period is sent; the list of tickets for that period is returned.
    public ListaTicketResponse consultarProcesosMasivos(String perPeriodo) throws Exception {

        Call<ListaTicketResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarProcesosMasivos(perPeriodo);
        Response<ListaTicketResponse> result = respuesta.execute();
        this.validaResponse(result, "consultarProcesosMasivos");
        return result.body();
    }

    // Verification is reported only by status: a 2xx returns true and anything else throws, so
    // false is never returned.
    public boolean verificaPropuesta(String perTributario) throws Exception {
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).verificaPropuesta(perTributario);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "verificaPropuesta");
        return true;
    }

    // Lists the boxes of the proposal for one status.
    public List<ListaCasillasPropuestaResponse> verCasillasPropuesta(String perPeriodoTributario,
                                                                     String codEstado) throws Exception {
        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codEstado", codEstado);
        // Reads VariablesGlobales.NUM_RUC, like eliminaPreliminarRegistroPropuesta; codEstado is
        // the only query key.
        Call<List<ListaCasillasPropuestaResponse>> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).verCasillaRegistro(VariablesGlobales.NUM_RUC, periodo, params);
        Response<List<ListaCasillasPropuestaResponse>> result = respuesta.execute();
        this.validaResponse(result, "consultarInconsistenciasPorComprobantePreliminar");
        return result.body();
    }

    // Origin and file type go in the query; the answer is a Ticket.
    public Ticket exportarAjustesPosterioresPARC(String perTributario,
                                                 String codOrigenEnvio,
                                                 int codTipoArchivo) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarAjustesPosterioresPARC(perTributario, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "exportarAjustesPosterioresPARC");
        return result.body();
    }

    // Paging only in the query; the period is the direct argument.
    public ListaAjustesPosterioresPARCRCEResponse mostrarAjustesPosterioresPARC(String perTributario,
                                                                                Integer page,
                                                                                Integer perPage) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);
        Call<ListaAjustesPosterioresPARCRCEResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).mostrarAjustesPosterioresPARC(perTributario, params);
        Response<ListaAjustesPosterioresPARCRCEResponse> result = respuesta.execute();
        this.validaResponse(result, "mostrarAjustesPosterioresPARC");
        return result.body();
    }

    // Lists reception receipts for one book, optionally bounded by period.
    public ConsultaConstanciaRecepcionRCEResponse consultarConstanciasRecepcion(String perIni,
                                                                                String perFin,
                                                                                String codLibro,
                                                                                int page, int perPage) throws Exception {


        // perIni and perFin are optional and left out when empty.
        Map<String, Object> queryParams = new HashMap<>();
        if (!Util.isNullorEmptyString(perIni))
            queryParams.put("perIni", perIni);
        if (!Util.isNullorEmptyString(perFin))
            queryParams.put("perFin", perFin);

        // codLibro, page and perPage are always present, even when null.
        queryParams.put("codLibro", codLibro);
        queryParams.put("page", page);
        queryParams.put("perPage", perPage);

        Call<ConsultaConstanciaRecepcionRCEResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarConstanciasRecepcion(queryParams);
        Response<ConsultaConstanciaRecepcionRCEResponse> result = respuesta.execute();
        this.validaResponse(result, "consultarConstanciasRecepcion");
        return result.body();
    }

    // Lists books with optional period bounds.
    public ConsultaLibroRCEResponse consultarLibro(String codLibro,
                                                   String perInicio,
                                                   String perFin,
                                                   int page,
                                                   int perPage) throws Exception {


        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("codLibro", codLibro);
        queryParams.put("page", page);
        queryParams.put("perPage", perPage);
        // The start-period key is perInicio here, not perIni as in consultarConstanciasRecepcion.
        if (!Util.isNullorEmptyString(perInicio))
            queryParams.put("perInicio", perInicio);
        if (!Util.isNullorEmptyString(perFin))
            queryParams.put("perFin", perFin);


        Call<ConsultaLibroRCEResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarLibro(queryParams);
        Response<ConsultaLibroRCEResponse> result = respuesta.execute();
        this.validaResponse(result, "consultarConstanciasRecepcion");
        return result.body();
    }

    // The service returns the ticket number as plain text.
    public Ticket registrarPreliminarTicket(String perTributario) throws Exception {

        Call<String> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).registrarPreliminarTicket(perTributario);
        Response<String> result = respuesta.execute();
        this.validaResponse(result, "registrarPreliminarTicket");
        String response = result.body();
        // Wrapped in a new Ticket so callers get the same type as the other ticket-producing
        // methods; a null body gives a Ticket with a null number.
        Ticket ticketResponse = new Ticket();
        ticketResponse.setNumTicket(response);
        return ticketResponse;
    }

    // Paging only in the query; the ND result type differs from mostrarAjustesPosterioresPARC.
    public AjustesPosterioresPARCNDResponse mostrarAjustesPosterioresPARCND(String perTributario,
                                                                            int page,
                                                                            int perPage) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);

        Call<AjustesPosterioresPARCNDResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).mostrarAjustesPosterioresPARCND(perTributario, params);
        Response<AjustesPosterioresPARCNDResponse> result = respuesta.execute();
        this.validaResponse(result, "mostrarAjustesPosterioresPARCND");
        return result.body();
    }

    // codTipoRegistro and indTipoAjustePosterior are direct arguments; paging goes in the query.
    public AjustePostAntSireNDGeneraResponse mostrarAjustesPosterioresGenePARCND(String perTributario, String codTipoRegistro, String indTipoAjustePosterior, int page, int perPage) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);

        Call<AjustePostAntSireNDGeneraResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).mostrarAjustesPosterioresGenePARCND(perTributario, codTipoRegistro, indTipoAjustePosterior, params);
        Response<AjustePostAntSireNDGeneraResponse> result = respuesta.execute();
        this.validaResponse(result, "mostrarAjustesPosterioresGenePARCND");
        return result.body();
    }

    // Same arguments as the ND variant above, with the non-ND result type.
    public ListaAjustesPosterioresPARCRCEResponse mostrarAjustesPosterioresGenePARC(String perTributario, String codTipoRegistro, String indTipoAjustePosterior, int page, int perPage) throws Exception {


        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("perPage", perPage);

        Call<ListaAjustesPosterioresPARCRCEResponse> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).mostrarAjustesPosterioresGenePARC(perTributario, codTipoRegistro, indTipoAjustePosterior, params);
        Response<ListaAjustesPosterioresPARCRCEResponse> result = respuesta.execute();
        this.validaResponse(result, "mostrarAjustesPosterioresGenePARC");
        return result.body();
    }

    // Origin and file type in the query, period direct, Ticket returned.
    public Ticket exportarAjustesPosterioresPARCND(String perTributario, String codOrigenEnvio, int codTipoArchivo) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarAjustesPosterioresPARCND(perTributario, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "exportarAjustesPosterioresPARCND");
        return result.body();
    }

    // The request object is the body, with four direct arguments.
    public boolean registrarAjustesPosterioresPARC(RegistrarAjustesPostRequest request,
                                               String perTributario,
                                               String numAjustePosterior,
                                               String codLibro,
                                               String numTicket,
                                               String indTipoAjustePosterior) throws Exception {

        Map<String, Object> params = new HashMap<>();
        // Only indTipoAjustePosterior goes in the query map.
        params.put("indTipoAjustePosterior", indTipoAjustePosterior);
        Call<ResponseBody> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).registrarAjustesPosterioresPARC(request, perTributario, numAjustePosterior, codLibro, numTicket, params);
        Response<ResponseBody> result = respuesta.execute();
        this.validaResponse(result, "registrarAjustesPosterioresPARC");
        return true;
    }

    // codLibro is the only argument; the list of registros is returned as parsed.
    public List<ConsultaPeriodoResponse.Registros> consultaPeriodo(String codLibro) throws Exception{

        Call<List<ConsultaPeriodoResponse.Registros>> call =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtienePeriodo(codLibro);

        Response<List<ConsultaPeriodoResponse.Registros>> respuesta = call.execute();
        this.validaResponse(respuesta, "consultaPeriodo");
        List<ConsultaPeriodoResponse.Registros> response = respuesta.body();

        return response;
    }

    // Requests a book download and returns the Ticket for it.
    public Ticket consultaDescargaLibro(String numRuc, String perPeriodoTributario,
                                  int codTipoArchivo, String codMoneda, String codProceso,
                                  String codOrigen, String lisPeriodos) throws Exception {
        String periodo = perPeriodoTributario;

        Map<String, Object> params = new HashMap<>();
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codMoneda", codMoneda);
        params.put("codProceso", codProceso);
        params.put("codOrigen", codOrigen);
        // lisPeriodos is forwarded as one string; this method neither splits nor checks it.
        params.put("lisPeriodos", lisPeriodos);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaDescargaLibro(periodo, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "exportInconCP");
        return result.body();
    }

    // Origin, file type and process code in the query, period direct.
    public Ticket consultaDescargaConsolidado(String perPeriodoTributario, String codOrigenEnvio, int codTipoArchivo, String codProceso) throws Exception {

        String periodo = perPeriodoTributario;
        Map<String, Object> params = new HashMap<>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codProceso", codProceso);
        Call<Ticket> respuesta =
                this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultaDescargaConsolidado(periodo, params);
        Response<Ticket> result = respuesta.execute();
        this.validaResponse(result, "exportInconCP");
        return result.body();
    }

    public Ticket consultaDescargaAjustPostPerAnte(String perPeriodoTributario,
                                                   String codOrigenEnvio, int codTipoArchivo, String codProceso)
            throws Exception {

        String periodo = perPeriodoTributario;
        // The fully qualified java.util.Map is the same type as the imported Map.
        java.util.Map<String, Object> params = new HashMap<String, Object>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codProceso", codProceso);
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultaDescargaAjustPostPerAnte(periodo, params);
        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportInconCP");

        return response.body();
    }

    // No period argument: the query carries only origin, file type and process code.
    public Ticket consultaDescargaAjustesPost(String codOrigenEnvio, int codTipoArchivo, String codProceso)
            throws Exception {

        java.util.Map<String, Object> params = new HashMap<String, Object>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codProceso", codProceso);
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultaDescargaAjustesPost(params);
        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportInconCP");

        return response.body();
    }

    // Lists period boxes with optional status and env filters.
    public ListaPeriodosCasillasResponse consultarPeriodoCasillas(String numRuc, String perTributario,
                                                                  String codEstado, String env) throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();

        // codEstado and env are optional; with both empty the query map stays empty and only the
        // period is sent.
        if (!Util.isNullorEmptyString(codEstado)) {
            params.put("codEstado", codEstado);
        }
        if (!Util.isNullorEmptyString(env)) {
            params.put("env", env);
        }

        Call<ListaPeriodosCasillasResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultarPeriodosCasillas(perTributario, params);
        Response<ListaPeriodosCasillasResponse> response = respuesta.execute();
        validaResponse(response, "consultarPeriodosCasillas");

        return response.body();
    }

    // No arguments; returns the nested Registro list.
    public List<ListaCasillasPropuestaResponse.Registro> consultarPeriodosGeneracionCasillas() throws Exception {

        Call<List<ListaCasillasPropuestaResponse.Registro>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120).consultarPeriodosGeneracionCasillas();
        Response<List<ListaCasillasPropuestaResponse.Registro>> response = respuesta.execute();
        validaResponse(response, "consultarPeriodosGeneracionCasillas");

        return response.body();
    }

    // Period and box number are direct arguments; there is no query.
    public DetallePreliminarCasillaResponse detallePreliminarCasilla(String perTributario, String numCasilla)
            throws Exception {

        Call<DetallePreliminarCasillaResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .detallePreliminarCasilla(perTributario, numCasilla);
        Response<DetallePreliminarCasillaResponse> response = respuesta.execute();
        validaResponse(response, "detallePreliminarCasilla");

        return response.body();
    }

    public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaPorCasilla(String perTributario,
                                                                                      String numCas, String maxPageInconxcasilla) throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();
        // maxPageInconxcasilla is sent as cntlimite, the same key
        // exportarDetalleInconsistenciasPorCasilla uses.
        params.put("cntlimite", maxPageInconxcasilla);
        Call<List<DetalleInconsistenciaCasillaResponse>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .detalleInconsistenciaPorCasilla(perTributario, numCas, params);
        Response<List<DetalleInconsistenciaCasillaResponse>> response = respuesta.execute();
        validaResponse(response, "detalleInconsistenciaPorCasilla");
        return response.body();
    }

    // Only perTributario is passed to detalleInconsistenciaGeneral.
    public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(String numRuc, String perTributario,
                                                                                   String maxPageInconxcasilla) throws Exception {

        Call<List<DetalleInconsistenciaCasillaResponse>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .detalleInconsistenciaGeneral(perTributario);
        Response<List<DetalleInconsistenciaCasillaResponse>> response = respuesta.execute();
        validaResponse(response, "detalleInconsistenciaGeneral");
        return response.body();
    }

    // Origin and file type in the query, Ticket returned.
    public Ticket exportarAjusPostRc(String perTributario, String codOrigenEnvio, int codTipoArchivo)
            throws Exception {

        java.util.Map<String, Object> params = new HashMap<String, Object>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .exportarAjusPostRc(perTributario, params);
        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarAjusPostRc");

        return response.body();
    }

    // ND variant of exportarAjusPostRc with the same query keys.
    public Ticket exportarAjusPostRcNd(String perTributario, String codOrigenEnvio, int codTipoArchivo)
            throws Exception {

        java.util.Map<String, Object> params = new HashMap<String, Object>();
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codTipoArchivo", codTipoArchivo);
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .exportarAjusPostRcNd(perTributario, params);
        Response<Ticket> response = respuesta.execute();
        validaResponse(response, "exportarAjusPostRcNd");

        return response.body();
    }

    // The period and indEliminar are both direct arguments; true means success.
    public boolean eliminarPreliminarIndicador(String perPeriodoTributario, String indEliminar) throws Exception {
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .eliminarPreliminarIndicador(perPeriodoTributario, indEliminar);
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminarPreliminarIndicador");

        return true;
    }

    // Validate-then-upload for ajustes posteriores files: validaCargaAjustePosteriores must pass
    // before enviaImportacionAjustesPosteriores sends the file.
    public Ticket cargaAjustesPosteriores(File archivo, String numRuc, String perPeriodoTributario,
                                          String codOrigenEnvio, String codLibro, String codProceso,
                                          String codTipoCorrelativo) throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();
        // The file name needs a dot for extension[1] to exist.
        String[] extension = archivo.getName().split("\\.");
        params.put("filetype", extension[1]);
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codLibro", codLibro);
        params.put("codProceso", codProceso);
        params.put("codTipoCorrelativo", codTipoCorrelativo);
        params.put("nomArchivoImportacion", archivo.getName());

        Call<ResponseBody> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .validaCargaAjustePosteriores(perPeriodoTributario, params);
        Response<ResponseBody> response = call.execute();
        // Throws on rejection, so no upload starts for a rejected import.
        validaResponse(response, "cargaAjustesPosteriores");

        // Usar protocolo TUS para enviar el archivo

        Ticket ticket = this.enviaImportacionAjustesPosteriores(archivo, numRuc, perPeriodoTributario, codOrigenEnvio, codLibro, codProceso, codTipoCorrelativo);

        return ticket;
    }

    // Tus upload to the ajustes posteriores endpoint with the same metadata keys as
    // enviaImportacionPropuesta. It sets strictPostRedirect process-wide but does not replace the
    // SSL socket factory.
    public Ticket enviaImportacionAjustesPosteriores(File archivo, String numRuc, String perPeriodoTributario,
                                                     String codOrigenEnvio, String codLibro, String codProceso,
                                                     String codTipoCorrelativo) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException {
        final Ticket ticket = new Ticket();
        try {

            // JVM-wide property, still set after the method returns.
            System.setProperty("http.strictPostRedirect", "true");

            String token = VariablesGlobales.TOKEN;

            TusClientSIRE client = new TusClientSIRE();
            client.setUploadCreationURL(
                    new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/upload"));
            // In-memory resume store, limited to retries inside this call.
            client.enableResuming(new TusURLMemoryStore());
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("authorization", "Bearer " + token);
            client.setHeaders(headers);

            final TusUploadSIRE upload = new TusUploadSIRE(archivo);

            String[] extension = archivo.getName().split("\\.");
            // Metadata keys: filename, filetype, numRuc, perTributario, codOrigenEnvio, codLibro,
            // codProceso, codTipoCorrelativo and nomArchivoImportacion.
            Map<String, String> metaData = new HashMap<String, String>();
            metaData.put("filename", archivo.getName());
            metaData.put("filetype", extension[1]);
            metaData.put("numRuc", numRuc);
            metaData.put("perTributario", perPeriodoTributario);
            metaData.put("codOrigenEnvio", codOrigenEnvio);
            metaData.put("codLibro", codLibro);
            metaData.put("codProceso", codProceso);
            metaData.put("codTipoCorrelativo", codTipoCorrelativo);
            metaData.put("nomArchivoImportacion", archivo.getName());

            upload.setMetadata(metaData);

            System.out.println("Starting upload...");

            // Retried after delays on failure by makeAttempts, so the block must be safe to run
            // again.
            TusExecutor executor = new TusExecutor() {
                @Override
                protected void makeAttempt() throws ProtocolException, IOException {

                    TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);

                    // Upload the file in chunks of 1MB sizes.
                    uploader.setChunkSize(1048576);
                    // 1048576 * 4 = 4,194,304 bytes per request, four 1 MiB chunks.
                    uploader.setRequestPayloadSize(1048576 * 4);

                    do {
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        // For example, 1,048,576 of 4,194,304 bytes prints 025.00%.
                        double progress = (double) bytesUploaded / totalBytes * 100;

                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);

                    HttpURLConnection conection = uploader.getConnection();
                    System.out.println("code  : " + conection.getResponseCode());
                    System.out.println("method  : " + conection.getRequestMethod());
                    System.out.println("msg  : " + conection.getResponseMessage());

                    String responseBody = "";
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int length;
                    // An error status makes getInputStream throw IOException, ending the attempt.
                    while ((length = conection.getInputStream().read(buffer)) != -1) {
                        result.write(buffer, 0, length);
                    }
                    responseBody = result.toString("UTF-8");
                    System.out.println("response : " + responseBody);

                    uploader.finish();

                    System.out.println("Upload finished.");
                    System.out.format("Upload available at: %s", uploader.getUploadURL().toString());

                    // The ticket number is the raw text of the last response.
                    ticket.setNumTicket(responseBody);
                }
            };

            executor.makeAttempts();

            return ticket;

        } catch (ProtocolException e) {

            // The causing connection's status becomes the ExceptionSIRE cod and the single Errors
            // entry.
            HttpURLConnection conection = e.getCausingConnection();
            System.out.println("code : " + conection.getResponseCode());
            System.out.println("method : " +conection.getRequestMethod());
            System.out.println("msg : " +conection.getResponseMessage());

            e.printStackTrace();

            List<Errors> errors = new ArrayList<Errors>();
            errors.add(new Errors(conection.getResponseCode(),
                    "Ocurrió un error interno, vuelva a intentarlo en unos instantes."));
            throw ExceptionSIRE.builder().cod(String.valueOf(conection.getResponseCode()))
                    .msg("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
                    .exc("Ocurrió un error interno, vuelva a intentarlo en unos instantes.").errors(errors).build();

        } catch (IOException e) {
            // Rethrown unchanged after the stack trace.
            e.printStackTrace();
            throw e;
        }
    }

    // indTipoAjustePosterior is a direct argument placed before the request body.
    public boolean eliminarComprobanteAPPARCND(String perTributario, String indTipoAjustePosterior,
                                               EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception {
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .eliminarComprobanteAPPARCND(perTributario, indTipoAjustePosterior, listaAjustesPosteriores);
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminarComprobanteAPRCND");

        return true;
    }

    public Ticket proceComparar(String numRuc, String perPeriodoTributario, String codOrigenEnvio)
            throws Exception {

        java.util.Map<String, Object> params = new HashMap<String, Object>();
        // numRuc and codOrigenEnvio go in the query and the period is the direct argument; a
        // Ticket is returned.
        params.put("numRuc", numRuc);
        params.put("codOrigenEnvio", codOrigenEnvio);
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .proceComparar(perPeriodoTributario, params);
        Response<Ticket> response = respuesta.execute();

        validaResponse(response, "proceComparar");
        return response.body();

    }

    public boolean agregarfase(String perPeriodoTributario, String indOperacion) throws Exception {

        java.util.Map<String, Object> params = new HashMap<String, Object>();
        // indOperacion is the only query key; true means the call passed validation.
        params.put("indOperacion", indOperacion);
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .agregarFase(perPeriodoTributario, params);
        Response<ResponseBody> response = respuesta.execute();

        validaResponse(response, "proceComparar");
        return true;

    }

    // Returns only the body, without headers; the caller must close it.
    public ResponseBody exportaDetallePreliNoDomiciliadosRegistro(String perTributario, int codTipoArchivo,
                                                                  String codOrigenEnvio) throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();
        params.put("codTipoArchivo", codTipoArchivo);
        params.put("codOrigenEnvio", codOrigenEnvio);

        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .exportaDetallePreliNoDomiciliadosRegistro(perTributario, params);
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "exportaDetallePreliNoDomiciliadosRegistro");

        return response.body();
    }

    public boolean eliminarCPPreliRce(String perPeriodoTributario, EliminarCPPreliminarRceRequest cps) throws Exception {
        // Only the list from getComprobanteslibroscompras is sent, not the wrapper; a null cps
        // throws before any request.
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .eliminarCPPreliRce(perPeriodoTributario, cps.getComprobanteslibroscompras());
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminarCPPreliRce");

        return true;

    }

    // Statistics by supplier for one book and period.
    public List<ReporteEstadisticoResponse> consultartotalesestadisticosporproveedores(
            ReporteEstadisticoRceRequest request) throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();
        // numRuc, perTributario and codLibro are always sent; the six other filters only when
        // non-empty. totalesestadisticosporproveedoresnotas, totalesestadisticospordia,
        // totalesestadisticosporciiu and exportarEstadistica build the same map, so a new filter
        // has to be added to all five.
        params.put("numRuc", request.getNumRuc());
        params.put("perTributario", request.getPerTributario());
        params.put("codLibro", request.getCodLibro());
        if (!Util.isNullorEmptyString(request.getFechaIni())) {
            params.put("fechaIni", request.getFechaIni());
        }
        if (!Util.isNullorEmptyString(request.getFechaFin())) {
            params.put("fechaFin", request.getFechaFin());
        }
        if (!Util.isNullorEmptyString(request.getNumRucProveedor())) {
            params.put("numRucProveedor", request.getNumRucProveedor());
        }
        if (!Util.isNullorEmptyString(request.getCodTipoCDP())) {
            params.put("codTipoCDP", request.getCodTipoCDP());
        }
        if (!Util.isNullorEmptyString(request.getCodTipoArchivo())) {
            params.put("codTipoArchivo", request.getCodTipoArchivo());
        }
        if (!Util.isNullorEmptyString(request.getCodTipoReporte())) {
            params.put("codTipoReporte", request.getCodTipoReporte());
        }

        Call<List<ReporteEstadisticoResponse>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultartotalesestadisticosporproveedores(params);
        Response<List<ReporteEstadisticoResponse>> response = respuesta.execute();
        validaResponse(response, "consultartotalesestadisticosporproveedores");

        return response.body();
    }

    // codLibro in the query and the period direct; the totals are returned as parsed.
    public TotalesEstadisticosResponse consultarTotalesEstadisticos(String perPeriodoTributario, String codLibro)
            throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();
        params.put("codLibro", codLibro);

        Call<TotalesEstadisticosResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultarTotalesEstadisticos(perPeriodoTributario, params);
        Response<TotalesEstadisticosResponse> response = respuesta.execute();
        validaResponse(response, "consultarTotalesEstadisticos");

        return response.body();
    }

    // Same shape as consultarTotalesEstadisticos, with a supplier-count result.
    public CantidadProveedoresResponse consultarCantidadProveedores(String perPeriodoTributario, String codLibro)
            throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();
        params.put("codLibro", codLibro);

        Call<CantidadProveedoresResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .consultarCantidadProveedores(perPeriodoTributario, params);
        Response<CantidadProveedoresResponse> response = respuesta.execute();
        validaResponse(response, "consultarCantidadProveedores");

        return response.body();
    }

	/**
	 * Permite consultar la información del reporte estadistico
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public List<ReporteEstadisticoResponse> totalesestadisticosporproveedoresnotas(ReporteEstadisticoRceRequest request) throws Exception {
		// The query is identical to consultartotalesestadisticosporproveedores; only the service
		// operation differs.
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
		Call<List<ReporteEstadisticoResponse>> respuesta = obtenerOperacionesRest(endPointGeneraReporteInformacion, 120).totalesestadisticosporproveedoresnotas(params);
		Response<List<ReporteEstadisticoResponse>> response = respuesta.execute();
		validaResponse(response, "totalesestadisticosporproveedoresnotas");
		return response.body();
	}
	

	/**
	 * Permite consultar la información del reporte estadistico
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public List<ReporteEstadisticoResponse> totalesestadisticospordia(ReporteEstadisticoRceRequest request) throws Exception {
		// Same query as the other statistics calls, sent to the per-day operation.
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
		return response.body();
	}
	
	
	/**
	 * Permite consultar la información del reporte estadistico
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public List<ReporteEstadisticoResponse> totalesestadisticosporciiu(ReporteEstadisticoRceRequest request) throws Exception 
	{
		// Same query as the other statistics calls, sent to the CIIU operation.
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
		return response.body();
	}
	
	/**
	 * Permite exportar la información del reporte estadistico
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public Response<ResponseBody> exportarEstadistica(ReporteEstadisticoRceRequest request) throws Exception 
	{
		// Same filters as the statistics queries, but the raw Response is returned so the caller
		// can stream and close the file.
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
		return response;
	}
	
	
	

	// codOrigenEnvio is the only query key; period and book are direct arguments; the answer is a
	// Ticket.
	public Ticket reporteinconsistencias(String perPeriodoTributario,String codLibro, int codOrigenEnvio) throws Exception {

		Map<String, Object> params = new HashMap<>();

		params.put("codOrigenEnvio", codOrigenEnvio);
		String endPointGeneraReporteInformacion = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<Ticket> respuesta = obtenerOperacionesRest(endPointGeneraReporteInformacion, 120).exportarReporteInconsistencia(perPeriodoTributario,codLibro, params);
		Response<Ticket> response = respuesta.execute();
		validaResponse(response, "exportarReporteInconsistencia");
		return response.body();
	}

	public boolean eliminarComprobanteAPRC(EliminarAjustesPosterioresRequest listaAjustesPosteriores, String perTributario, String indTipoAjustePosterior) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// Argument order to the service is body, period, indicator. eliminarComprobanteAPPARC
		// below passes body, indicator, period, so the two cannot be swapped without reordering.
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).eliminarComprobanteAPRC(listaAjustesPosteriores, perTributario, indTipoAjustePosterior);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "eliminarComprobanteAPRC");
		return true;

	}

	// Paging in the query; period and indicator are direct arguments.
	public ListaAjustePosteriorRCEResponse mostrarEventosAjusPostRce(String perTributario,String indTipoAjustePosterior,int page,int perPage) throws Exception {

		Map<String, Object> params = new HashMap<>();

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
		// No request body: only the period and origin are passed.
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).registrarAjustesPosterioresRC(perTributario, codOrigenEnvio);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "RegistrarAjusPostRce");

		return true;
	}

	// The period is the only argument; returns the phase list as parsed.
	public List<ListaFaseResponse> fasesCar(String perPeriodoTributario) throws Exception {


		String endPointFasesCAR="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<List<ListaFaseResponse>> respuesta = obtenerOperacionesRest(endPointFasesCAR, 120).fasesCar(perPeriodoTributario);
		Response<List<ListaFaseResponse>> response = respuesta.execute();
		validaResponse(response, "fasesCar");
		return response.body();
	}

	// Body plus period, adjustment number, book and ticket as direct arguments; true on success.
	public boolean registrarAjustesPosterioresRCND(RegistrarAjustesPostRequest request, String perTributario, String numAjustePosterior, String codLibro, String numTicket) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).registrarAjustesPosterioresRCND(request, perTributario, numAjustePosterior, codLibro, numTicket);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "RegistrarAjusPostRceND");
		return true;
	}

	public boolean eliminarComprobanteAPPARC(EliminarAjustesPosterioresRequest listaAjustesPosteriores, String indTipoAjustePosterior, String perTributario) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// Body first, then indicator, then period; see eliminarComprobanteAPRC for the other
		// order.
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).eliminarComprobanteAPPARC(listaAjustesPosteriores, indTipoAjustePosterior, perTributario);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "eliminarComprobanteAPPARC");
		return true;

	}

	// Same argument order as eliminarComprobanteAPPARC, sent to the PAND operation.
	public boolean eliminarCompAjusPostPAND(EliminarAjustesPosterioresRequest listaAjustesPosteriores, String indTipoAjustePosterior, String perTributario) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).eliminarCompAjusPostPAND(listaAjustesPosteriores, indTipoAjustePosterior, perTributario);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "eliminarCompAjusPostPAND");
		return true;

	}

	// Same five arguments as registrarAjustesPosterioresRCND, sent to the PARCND operation.
	public boolean registrarAjustesPosterioresPARCND(RegistrarAjustesPostRequest request, String perTributario, String numAjustePosterior, String codLibro, String numTicket) throws Exception {

		String endPointRegistrarAjustePosteriores="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointRegistrarAjustePosteriores, 120).registrarAjustesPosterioresPARCND(request, perTributario, numAjustePosterior, codLibro, numTicket);
		Response<ResponseBody> response = respuesta.execute();
		validaResponse(response, "RegistrarAjusPostPARCND");
		return true;
	}

	public ConsultaDeltaResponse consultaDeltaPersonalizado(String perTributario, String fechaSincronizacion) throws Exception {

		Map<String, Object> params = new HashMap<>();
		params.put("perTributario",perTributario);
		// fechaSincronizacion is sent only when non-empty, so an empty value and null produce the
		// same request.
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
		// extension[1] is the text after the first dot: for "aa-bb-cc.zip" it is "zip".
		String[] extension = nomArchivo.split("\\.");
		// Same metadata keys as envioInformacionDesktop, but nothing is uploaded; the method only
		// asks the service to validate.
		Map<String, Object> metaData = new HashMap<>();
		metaData.put("filename", nomArchivo);
		metaData.put("filetype", extension[1]);
		metaData.put("numRuc", dato[0]);
		metaData.put("perTributario", dato[2]);
		metaData.put("codOrigenEnvio", codOrigenEnvio);
		metaData.put("codProceso", codProceso);
		metaData.put("codLibro",  codLibro);
		metaData.put("codTipoCorrelativo", codTipoCorrelativo);
		metaData.put("nomArchivoImportacion",nomArchivo);
		String endPointEnvioInformacion="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// The period from the name is the path argument; true is returned only when validaResponse
		// did not throw.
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
		// Same name parsing and metadata as validaEnviarInformacion.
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
		// Sent to a ticket-generating operation whose plain-text body is returned directly, not
		// wrapped in a Ticket.
		Call<String> call = obtenerOperacionesRest(endPointEnvioInformacion, 120).generarTicketEnvioInformacionDesktop(dato[2], metaData);
		Response<String> response =call.execute();
		validaResponse(response, "generarTicketEnviarInformacion");

		return response.body();
	}



	public String actualizarEstadoProcesoMasivo(String periodo,String numTicket,String codProceso,String codEstadoProceso) throws Exception

	{
		// Handles errors itself instead of calling validaResponse, and throws RuntimeException
		// rather than ExceptionSIRE, so callers that catch only ExceptionSIRE will not catch these
		// failures.
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("numTicket", numTicket);
		queryParams.put("codProceso", codProceso);
		queryParams.put("codEstadoProceso", codEstadoProceso);

		String endPointActualizarEstadoProcesoMasivo = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		// Raw Map body type; the result is read by key below.
		Call<Map> respuesta = obtenerOperacionesRest(endPointActualizarEstadoProcesoMasivo, 120).actualizarEstadoProcesoMasivo(
				periodo,queryParams);
		Response<Map> response = respuesta.execute();
		ObjectMapper mapper = new ObjectMapper();
		if (!response.isSuccessful()) {
			if(response.code()==422){
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				// The loop keeps overwriting msg, so the exception text is the last reported
				// error; an empty errors list gives an empty message.
				String msg = "";
				for (Errors error : errorClienteMige.getErrors())
				{
					msg = error.getMsg() ;
					LOGGER.error("Error en el servicio actualizarEstadoProcesoMasivo cod: " +  error.getCod() + " msg: "+  error.getMsg());
				}
				throw  new RuntimeException(msg);
			}
		    else
			{
				LOGGER.error("Error en el servicio actualizarEstadoProcesoMasivo cod: " +  response.raw().code() + " msg: "+  response.raw().message());
				// Any other status throws with the numeric code as the message, for example "503".
				throw  new RuntimeException(String.valueOf(response.raw().code()));

			}
		}
		// String concatenation turns a missing msg key into the text "null": a body with msg "ok"
		// yields "ok", and one without msg yields "null". A null body throws NullPointerException.
		return "" + response.body().get("msg");
	}


	public Response<ResponseBody> obtenerConstanciaRecepcionRCE( String nomConstanciaRecepcion)
			throws Exception
	{
		// Sends a multipart Content-Type header through the header map.
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "multipart/form-data");

		Map<String, Object> queryParams = new HashMap<>();

		// A null name becomes an empty string, so the query key is always present.
		if(nomConstanciaRecepcion == null)
			nomConstanciaRecepcion = "";
		queryParams.put("nomConstanciaRecepcion", nomConstanciaRecepcion);
		ObjectMapper mapper = new ObjectMapper();
		String endPointObtenerConstancia = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> respuesta = obtenerOperacionesRest(endPointObtenerConstancia, 100).obtenerConstanciaRecepcionRCE( 
				headerMap, queryParams);
		Response<ResponseBody> response = respuesta.execute();
		// The raw Response is returned after validation so the caller can save the receipt file
		// and close the body.
		validaResponse(response, "obtenerConstanciaRecepcionRCE");
		return response;
	}

	public String consultarEstadoProceso(String numRuc, String perPeriodoTributario, String codLibro, String codProceso) throws Exception
	{
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codProceso", codProceso);
		// codOrigenEnvio is fixed to "4" here and in the next three lookups; the result is the
		// plain-text body.
		params.put("codOrigenEnvio", "4");
		String endPointConsultarEstadoProceso = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<String> call = obtenerOperacionesRest(endPointConsultarEstadoProceso, 120).consultarEstadoProceso(perPeriodoTributario, params);
		Response<String> response = call.execute();
		validaResponse(response, "consultarEstadoProceso");
		return response.body();
	}

	// Same query as consultarEstadoProceso, sent to the consultarEstadoProcesoAnteriores
	// operation.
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
		// No period argument; codEstadoRegistro takes the place of codProceso in the query.
		params.put("codEstadoRegistro", codEstadoRegistro);
		params.put("codOrigenEnvio", "4");
		String endPointUltimoPeriodo = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<String> call = obtenerOperacionesRest(endPointUltimoPeriodo, 120).consultaUltimoPeriodoGenerado(params);
		Response<String> response = call.execute();
		validaResponse(response, "consultaUltimoPeriodoGenerado");
		return response.body();
	}

	// Same three query keys as consultarEstadoProceso; the body comes back as plain text.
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
		// Fills only the inconsistencies part of a new MontoConsolidadoResponse and posts it
		// through obtenerOperacionesRest2 to the same agregarResumenConsolidadoCP operation used
		// for the comprobantes summary.
		MontoConsolidadoResponse body = new MontoConsolidadoResponse();
		body.setResumenInconsistencias(resumen);
		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codTipoResumen", codTipoResumen);
		String endPointResumenConsolidado = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		Call<ResponseBody> call = obtenerOperacionesRest2(endPointResumenConsolidado, 120).agregarResumenConsolidadoCP(periodoTributario, params, body);
		Response<ResponseBody> response = call.execute();
		validaResponse(response, "enviarResumenInconsistenciasRce");
		return "OK";
	}


}
