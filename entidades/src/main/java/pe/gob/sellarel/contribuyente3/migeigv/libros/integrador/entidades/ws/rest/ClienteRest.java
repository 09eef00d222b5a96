/*
 * Wraps many endpoints of one remote REST service behind a shared client. Each public method fills
 * header and query maps, gets the call interface from the inherited obtenerOperacionesRest with a
 * base URL and timeout, runs it synchronously, and returns the parsed body, or the whole Response
 * for downloads. Failures become exceptions: most methods parse a 422 error body as
 * ErrorClienteMige and report the status code otherwise, while validaResponse does this with
 * ExceptionSIRE for some methods. getInstance stores the caller's token in
 * VariablesGlobales.TOKEN, which cargaPropuesta reads for its tus file upload. A few list methods
 * build their replies locally without sending any request.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolAjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

import retrofit2.Call;
import retrofit2.Response;
import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusURLMemoryStore;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import okhttp3.ResponseBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReporteCumplimiento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReportesExportadoresRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseEstadistica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce.TusClientSIRE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce.TusUploadSIRE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce.TusUploaderSIRE;
import java.math.RoundingMode;
import java.util.ArrayList;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ArchivoReporte;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibroPerAnt;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaConsolidada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargasPersonalizadas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseCasillaPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Formatos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseConsultarRegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseInconsistenciasPorComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseNoIncluidoComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaPadronRegis;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ContribuyenteResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;

public class ClienteRest extends ClienteRestUtil {
    private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);
    /**
     * Holds the single shared client. It is volatile so that the double-checked locking in
     * getInstance publishes a fully constructed object to other threads. The constructor reads it
     * to refuse any construction after the first.
     */
    private static volatile ClienteRest instance = null;
    /**
     * Text used for a duplicate file-name rejection. The ExceptionSIRE built in cargaPropuesta
     * repeats the same wording as literals instead of referring to this constant.
     */
    public static final String CUS02_500213_EXCEP_05 = "Error en el nombre del archivo. Ya se ha cargado un archivo con el mismo nombre, favor de verificar el número de correlativo.";

    /**
     * Protected so that normal creation goes through getInstance. The first construction passes
     * because instance is still null while getInstance runs it. After that, any further
     * construction throws RuntimeException, whether it comes through reflection or through a
     * subclass constructor calling this one.
     */
    protected ClienteRest() {
        // Prevent form initializing a new instance using reflection.
        if(instance != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Writes the token into the global VariablesGlobales.TOKEN before the null check, so every
     * call replaces it even when the instance already exists. The last caller's token is therefore
     * the one cargaPropuesta later puts in its Authorization header. The instance is created once
     * with double-checked locking. The unsynchronised first test avoids the lock after creation,
     * and the second test inside the lock stops two racing threads from both constructing.
     */
    public static ClienteRest getInstance(String token) {
        VariablesGlobales.TOKEN = token;
        if (instance == null) {
            synchronized (ClienteRest.class) {
                if (instance == null) {
                    instance = new ClienteRest();
                }
            }
        }

        return instance;
    }

    /**
     * Sends body as the JSON payload, with numRuc and codUsuario as HTTP headers rather than query
     * parameters. Any 2xx reply returns the parsed body. Most methods below copy this failure
     * scheme. On a 422 the error body is parsed, each error is logged, and the RuntimeException
     * carries only the last error's message, or "" when the list is empty. Any other failure
     * throws a RuntimeException whose message is the numeric status, for example "500".
     */
    public ResponseBusquedaRVIEIncluidos obtenerRespuestaRVIEIncluidos(RequestRVIEIncluidos body,
                                                                       String numRuc,String codUsuario) throws Exception {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("numRuc", numRuc);
        headerMap.put("codUsuario", codUsuario);

        Call<ResponseBusquedaRVIEIncluidos> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .obtenerRespuestaRVIEIncluidos(headerMap , body);
        // execute() blocks the calling thread until the reply arrives or the timeout given above
        // runs out. Connection failures surface as IOException from this call and never reach the
        // status branches below.
        Response<ResponseBusquedaRVIEIncluidos> response = respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();
        // isSuccessful() is true for codes 200 to 299. A 204 reply with no content still takes
        // this branch, and Retrofit then returns a null body.
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                // errorBody().string() consumes the error stream, so it can be read only once.
                // Jackson then maps the JSON onto ErrorClienteMige. A body that does not map onto
                // that type makes readValue throw its own exception instead of the
                // RuntimeException below.
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                // msg is overwritten on each pass, so with errors [A, B] both are logged but the
                // exception text is B's message.
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <envios/confirma>" + " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            // response.raw() is the underlying OkHttp response. Its code and reason phrase go to
            // the log, while only the code becomes the exception message.
            LOGGER.error("Error en el servicio <envios/confirma>" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

    /**
     * Fetches proposal receipts for periodo and passes the caller's params map untouched as the
     * query. Nothing is added or checked here, so paging keys and filters must already be in
     * params. Failures follow the same last-422-message and status-code rules as
     * obtenerRespuestaRVIEIncluidos.
     */
    public ResponseBusquedaRVIEIncluidos listaPropuestaComprobante(Map<String, String> params, String periodo) throws Exception {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");

        Call<ResponseBusquedaRVIEIncluidos> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .obtenerListaPropuestaComp(headerMap, periodo , params);
        Response<ResponseBusquedaRVIEIncluidos> response = respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <propuesta/comprobantes>" + " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <propuesta/comprobantes>" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

    /**
     * Removes the listed receipts of periodo from the proposal. The reply body is never read, and
     * the method returns true whenever the status is 2xx. The boolean therefore only says that no
     * exception was thrown, and every failure reaches the caller as a RuntimeException. The header
     * map is declared with Object values, unlike the String-valued maps most other methods use.
     */
    public boolean eliminarPropuestaComprobante(List<EliminarComprobanteRequest> body, String periodo) throws Exception {

        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");

        Call<String> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .eliminarPropuestaComp(headerMap, periodo, body);
        Response<String> response = respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return true;
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <propuesta/comprobantes>" + " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <propuesta/comprobantes>" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

    /**
     * Requests an export of the proposal for periodo and returns the Ticket parsed from the 2xx
     * reply. params is forwarded unchanged as the query. A 422 yields the last error message and
     * any other failure yields the status code.
     */
    public Ticket exportPropuestaComprobante(Map<String, Object> params, String periodo) throws Exception {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .exportPropuestaComp(headerMap , periodo , params);
        Response<Ticket> response = respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio exportPropuestaComp"+ " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio exportPropuestaComp" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

    /**
     * Writes codOrigenEnvio into the caller's own params map before sending. This replaces any
     * value the caller had put there and leaves the entry in the map after the method returns. An
     * unmodifiable map makes this put throw UnsupportedOperationException before any request is
     * made.
     */
    public Ticket exportNoIncluidoComprobante(Map<String, Object> params, String periodo) throws Exception {
        //EN EL PRESENTE CASO EN EL QUERY PARAM SOLO SE RECIBE ESTE VALOR "codOrigenEnvio=1"
        params.put("codOrigenEnvio", "1");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");

        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .exportNoIncluidoComp(headerMap , periodo , params);
        Response<Ticket> response = respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio exportNoIncluidoComp"+ " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio exportNoIncluidoComp" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

    /**
     * The period is the only input. No header map, query map or body is built here. The Ticket of
     * a 2xx reply is returned, and failures map to RuntimeException exactly as in
     * exportPropuestaComprobante.
     */
    public Ticket aceptarPropuesta(String periodo) throws Exception {
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .aceptarPropuesta(periodo);
        Response<Ticket> response = respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio aceptarPropuesta"+ " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio aceptarPropuesta" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

    /**
     * Same shape as aceptarPropuesta for a different endpoint. The period goes to the endpoint
     * method alone, and the parsed Ticket is returned on success.
     */
    public Ticket enviarAjustePosterior(String periodo) throws Exception {
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .enviarAjustePosterior(periodo);
        Response<Ticket> response = respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio enviarAjustePosterior"+ " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio enviarAjustePosterior" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

    /**
     * Sends the period and the adjustment-type indicator as separate endpoint arguments, while
     * page, perPage and a fixed opcion "1" go in the query map. page and perPage are stored as
     * Integer values, and the operations interface decides how they are written into the URL. For
     * example, page 2 and perPage 10 give the entries page=2, perPage=10, opcion="1".
     */
    public AjustePosteriores lisAjustePosterior(int perPeriodoTributario, String indTipoAjustePosterior,
                                                int page, int perPage) throws Exception {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("page",page);
        queryParams.put("perPage", perPage);
        queryParams.put("opcion","1");

        Call<AjustePosteriores> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .obtieneListaAjustePosteriores(perPeriodoTributario,indTipoAjustePosterior, queryParams);
        Response<AjustePosteriores> response = call.execute();
        ObjectMapper mapper= new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <obtieneListaAjustePosteriores>" + " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <obtieneListaAjustePosteriores>" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

    /**
     * Returns the nested MontosConsolidados type directly, so callers get only the consolidated
     * amounts. Every query entry comes from the caller's queryParams, because this method adds
     * none of its own.
     */
    public ConsolAjustePosteriores.MontosConsolidados consolidadoAjustePosterior(int perPeriodoTributario, Map<String, Object> queryParams) throws Exception {

        Call<ConsolAjustePosteriores.MontosConsolidados> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .obtieneConsolidadoAjustePosteriores(perPeriodoTributario, queryParams);
        Response<ConsolAjustePosteriores.MontosConsolidados> response = call.execute();
        ObjectMapper mapper= new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <obtieneConsolidadoAjustePosteriores>" + " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <obtieneConsolidadoAjustePosteriores>" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }

    }

    /**
     * Unlike the methods that take the period as its own argument, this one puts everything into
     * the query map, including the period as an int. codLibro is always "140000" here, so callers
     * cannot choose a different book through this method.
     */
    public Ticket exportaAjustePosterior(int perPeriodoTributario, String codOrigenEnvio,
                                         String codTipoArchivo, String codProceso) throws Exception {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("perTributario", perPeriodoTributario);
        queryParams.put("codOrigenEnvio", codOrigenEnvio);
        queryParams.put("codTipoArchivo",codTipoArchivo);
        queryParams.put("codProceso",codProceso);
        queryParams.put("codLibro","140000");

        Call<Ticket> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .exportaAjustePosteriores(queryParams);
        Response<Ticket> response = call.execute();
        ObjectMapper mapper= new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <exportaAjustePosteriores>" + " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <exportaAjustePosteriores>" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

    /**
     * Uploads archivo as a single multipart part named "archivo", with codOrigenEnvio in the
     * query. A 2xx reply returns the parsed Ticket. Failures use the last-422-message or
     * status-code rules.
     */
    public Ticket cargaAjustePosterior(File archivo, String codOrigenEnvio) throws Exception {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("codOrigenEnvio", codOrigenEnvio);

        // RequestBody.create with a File defers reading the file until the body is written. A
        // missing or unreadable file therefore fails later, inside execute(), as an IOException
        // rather than here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), archivo);
        // createFormData sets the form field name "archivo" and the file name from
        // archivo.getName(). The server receives the bare name, not the local directory path.
        MultipartBody.Part body = MultipartBody.Part.createFormData("archivo", archivo.getName(), requestBody);

        Call<Ticket> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .cargaAjustePosteriores(body ,queryParams);
        Response<Ticket> response = call.execute();
        ObjectMapper mapper= new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <cargaAjustePosteriores>" + " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <cargaAjustePosteriores>" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }

    }

    /**
     * Same multipart upload as cargaAjustePosterior, sent to the replacement endpoint. The Ticket
     * parsed from a 2xx reply is returned, and failures map as in the other upload methods.
     */
    public Ticket reemplazarPropuesta(File archivo, String codOrigenEnvio) throws Exception {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("codOrigenEnvio", codOrigenEnvio);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), archivo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("archivo", archivo.getName(), requestBody);

        Call<Ticket> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .reemplazarPropuesta(body ,queryParams);
        Response<Ticket> response = call.execute();
        ObjectMapper mapper= new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <reemplazarPropuesta>" + " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <reemplazarPropuesta>" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }

    }

    /**
     * Sends archivo through the tus resumable-upload protocol instead of a Retrofit call. The
     * upload uses a Bearer header taken from VariablesGlobales.TOKEN, and the file's identifying
     * data is sent as tus metadata. A TusExecutor runs the attempts, and the last attempt stores
     * the raw text of the server's reply into ticket. The boolean from makeAttempts is not
     * checked, so a run that ends without completing makeAttempt returns a Ticket with no number
     * set. Every ProtocolException is reported as the duplicate-file-name ExceptionSIRE, whatever
     * its cause.
     */
    public Ticket cargaPropuesta(String numRuc, String perTributario,
                                 File archivo, String codOrigenEnvio, String codProceso,
                                 String codTipoCorrelativo, String codLibro)
            throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException {

        // Declared before the try so that the anonymous TusExecutor can capture it. It is
        // effectively final there and receives its number from inside makeAttempt.
        Ticket ticket = new Ticket();

        try {
            // This is a JVM-wide system property, so it affects every HttpURLConnection in the
            // process, not only this upload. When true, HttpURLConnection keeps the POST method
            // when it follows a redirect instead of switching to GET.
            System.setProperty("http.strictPostRedirect", "true");

            String token = VariablesGlobales.TOKEN;
            // client and upload are final because the anonymous executor below refers to both of
            // them.
            final TusClientSIRE client = new TusClientSIRE();

            client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload"));

            // The memory store keeps upload URLs only for the life of this process. Resuming can
            // continue an interrupted upload within the same run, but nothing survives a restart.
            client.enableResuming(new TusURLMemoryStore());


            // authorization is the only header set on the tus client. Its token is whatever the
            // most recent getInstance call stored.
            Map<String, String> headers = new java.util.HashMap<String, String>();
            headers.put("authorization", "Bearer " + token);
            client.setHeaders(headers);

            final TusUploadSIRE upload = new TusUploadSIRE(archivo);
            // The file name is split on dots, and filetype takes the second piece. "libro.txt"
            // gives "txt", while "a.b.zip" gives "b". A name without a dot makes extension[1]
            // throw ArrayIndexOutOfBoundsException, which neither catch below handles.
            String[] extension = archivo.getName().split("\\.");

            // Every value is passed through as upload metadata without checks. The file name
            // appears twice, as filename and as nomArchivoImportacion.
            Map<String, String> metaData = new java.util.HashMap<String, String>();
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
            TusExecutor executor = new TusExecutor() {
                @java.lang.Override
                protected void makeAttempt() throws ProtocolException, IOException {
                    // resumeOrCreateUpload is called afresh on each attempt. A retry therefore
                    // goes back through the client, which has the memory store enabled above.
                    TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);
                    uploader.setChunkSize(1024);
                    do {
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        // The cast makes this a floating-point division. With 1024 of 3000 bytes
                        // sent, progress is 34.133…, printed by %06.2f as "034.13%". A zero-size
                        // file gives NaN instead of an exception.
                        double progress = (double) bytesUploaded / totalBytes * 100;
                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);

                    // After the last chunk, the connection of that request is read for the
                    // server's reply. Its whole text becomes the ticket number.
                    HttpURLConnection conection = uploader.getConnection();


                    System.out.println("code  : " + conection.getResponseCode());
                    System.out.println("method  : " + conection.getRequestMethod());
                    System.out.println("msg  : " + conection.getResponseMessage());
                    String responseBody = "";

                    // read the response
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int length;
                    // The reply is copied in pieces of up to 1024 bytes until end of stream. For
                    // an error status, HttpURLConnection.getInputStream throws IOException, which
                    // leaves the attempt unfinished.
                    while ((length = conection.getInputStream().read(buffer)) != -1) {
                        result.write(buffer, 0, length);
                    }

                    // The reply is decoded as UTF-8 and stored unparsed. Whatever text the server
                    // sends becomes the ticket number as it stands.
                    responseBody = result.toString("UTF-8");

                    System.out.println("response : " + responseBody);
                    // finish() is called only after the reply body has been fully read from the
                    // connection.
                    uploader.finish();
                    System.out.println("Upload finished.");

                    System.out.format("Upload available at: %s", uploader.getUploadURL().toString());
                    ticket.setNumTicket(responseBody);
                }
            };
            // makeAttempts calls makeAttempt and retries it after failures according to the
            // executor's delays. Once the retries are used up, it rethrows the last
            // ProtocolException or IOException to the catches below.
            executor.makeAttempts();

        } catch (ProtocolException e) {
            // The status code, method and message of the connection that caused the protocol error
            // are printed. The same code is then reused as the cod in the exception built below.
            HttpURLConnection conection = e.getCausingConnection();
            System.out.println("code : " + conection.getResponseCode());
            System.out.println("method : " + conection.getRequestMethod());
            System.out.println("msg : " + conection.getResponseMessage());
            e.printStackTrace();

            final List<Errors> errors = new java.util.ArrayList<>();
            // The errors list holds a single entry, pairing the HTTP status code with the
            // duplicate-file-name text. It is passed to the builder, so callers reading errors see
            // the same status and text as cod and msg.
            errors.add(new Errors(conection.getResponseCode(), "Error en el nombre del archivo. Ya se ha cargado un archivo con el mismo nombre, favor de verificar el número de correlativo."));

            // cod, msg and exc are filled from the same status and text for every
            // ProtocolException. Callers cannot tell a real duplicate name apart from any other
            // protocol failure.
            throw ExceptionSIRE.builder()
                    .cod(String.valueOf(conection.getResponseCode()))
                    .msg("Error en el nombre del archivo. Ya se ha cargado un archivo con el mismo nombre, favor de verificar el número de correlativo.")
                    .exc("Error en el nombre del archivo. Ya se ha cargado un archivo con el mismo nombre, favor de verificar el número de correlativo.")
                    .errors(errors)
                    .build();

        } catch (java.io.IOException e) {
            // An IOException is printed and rethrown unchanged, so callers get the original
            // exception rather than an ExceptionSIRE.
            e.printStackTrace();
            throw e;
        }

        return ticket;
    }

    /**
     * Returns the reply as an untyped Object, in whatever form the converter produced, so callers
     * have to check its runtime type before use. The failure check comes first here, but the
     * outcomes are the same as in the methods above: the last 422 message, or the status code.
     */
    public Object enviaAjustePosterior(int perPeriodoTributario) throws Exception {

        Call<Object> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).enviaAjustePosteriores(perPeriodoTributario);

        Response<Object> response = call.execute();

        ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()) {
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <enviaAjustePosteriores> cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            } else {
                LOGGER.error("Error en el servicio <enviaAjustePosteriores> cod: " + response.raw().code() + " msg: " + response.raw().message());
                throw new RuntimeException(String.valueOf(response.raw().code()));
            }
        }

        return response.body();
    }


    /**
     * Puts codTipoResumen in the query only when it is non-null and non-empty, so passing "" asks
     * for the summary without that filter. page and perPage are always sent as Integer values. The
     * period goes to the endpoint method as a separate argument.
     */
    public ResumenCP listResumenCP(String numRuc, int perPeriodoTributario, String codTipoResumen, int page, int perPage) throws Exception {
        Map<String, Object> queryParams = new HashMap<>();
        if (!Util.isNullorEmptyString(codTipoResumen))
            queryParams.put("codTipoResumen", codTipoResumen);
        queryParams.put("page", page);
        queryParams.put("perPage", perPage);

        Call<ResumenCP> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtieneResumenComprobantes(perPeriodoTributario, queryParams);

        Response<ResumenCP> response = call.execute();

        ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()) {
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <resumencomprobantes> cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            } else {
                LOGGER.error("Error en el servicio <resumencomprobantes> cod: " + response.raw().code() + " msg: " + response.raw().message());
                throw new RuntimeException(String.valueOf(response.raw().code()));
            }
        }

        return response.body();
    }

    /**
     * Passes codTipoResumen straight to the endpoint method, even when it is null or empty.
     * listResumenCP, by contrast, leaves an empty value out of its query.
     */
    public ConsolResumenCP consolidadoResumenCP(int perPeriodoTributario, String codTipoResumen) throws Exception {
        Call<ConsolResumenCP> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtieneConsolidadoResumenComprobantes(perPeriodoTributario, codTipoResumen);

        Response<ConsolResumenCP> response = call.execute();

        ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()) {
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <resumencomprobantes> cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            } else {
                LOGGER.error("Error en el servicio <resumencomprobantes> cod: " + response.raw().code() + " msg: " + response.raw().message());
                throw new RuntimeException(String.valueOf(response.raw().code()));
            }
        }

        return response.body();
    }

    /**
     * Takes the period as a String and always passes "140000" as the second endpoint argument. The
     * failure mapping is the usual one: the last 422 message, or the status code.
     */
    public ReporteCumplimiento obtenerDatosReporteCumplimiento(String perPeriodoTributario) throws Exception {
        final Call<ReporteCumplimiento> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtenerDatosReporteCumplimiento(perPeriodoTributario, "140000");

        final Response<ReporteCumplimiento> response = call.execute();

        final ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()) {
            if (response.code() == 422) {
                final ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg = "";
                for (final Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <obtieneanios> cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            } else {
                LOGGER.error("Error en el servicio <obtieneanios> cod: " + response.raw().code() + " msg: " + response.raw().message());
                throw new RuntimeException(String.valueOf(response.raw().code()));
            }
        }

        return response.body();
    }

    /**
     * Sends numRuc as a header and the period bounds as perIni and perFin. A null or empty bound
     * is left out rather than sent empty, so giving only periodoInicio sends a query without
     * perFin. codLibro is fixed to "140000".
     */
    public ConsultaConstanciaRecepcion consultarConstanciasRecepcion(String numRuc, String periodoInicio, String periodoFin) throws Exception {
        final Map<String, String> headerMap = new java.util.HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");
        headerMap.put("numRuc", numRuc);

        final Map<String, Object> queryParams = new java.util.HashMap<>();
        if (!Util.isNullorEmptyString(periodoInicio))
            queryParams.put("perIni", periodoInicio);
        if (!Util.isNullorEmptyString(periodoFin))
            queryParams.put("perFin", periodoFin);

        queryParams.put("codLibro", "140000");

        final Call<ConsultaConstanciaRecepcion> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarConstanciasRecepcion(headerMap, queryParams);

        final Response<ConsultaConstanciaRecepcion> response = call.execute();

        final ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()) {
            if (response.code() == 422) {
                final ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg = "";
                for (final Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <consultarConstanciasRecepcion> cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            } else {
                LOGGER.error("Error en el servicio <consultarConstanciasRecepcion> cod: " + response.raw().code() + " msg: " + response.raw().message());
                throw new RuntimeException(String.valueOf(response.raw().code()));
            }
        }

        return response.body();
    }


    /**
     * codEstado falls back to "1" only when it is null, and an empty string is sent as given. The
     * five filters are always put into the query map, even when null, unlike the optional filters
     * of consultarConstanciasRecepcion. codPeriodo and codEstado travel as separate endpoint
     * arguments.
     */
    public ResponseEstadistica obtenerDatosEstadistica(String codPeriodo, String codEstado, String fecInic,
                                                       String fecFin, String cdp, String codId, String numId) throws Exception {

        final Map<String, String> queryParams = new java.util.HashMap<>();

        if (codEstado == null) {
            codEstado = "1";
        }

        queryParams.put("fecInic", fecInic);
        queryParams.put("fecFin", fecFin);
        queryParams.put("cdp", cdp);
        queryParams.put("codId", codId);
        queryParams.put("numId", numId);

        Call<ResponseEstadistica> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtenerDatosEstadistica(codPeriodo, codEstado, queryParams);

        Response<ResponseEstadistica> response = call.execute();

        ObjectMapper mapper = new ObjectMapper();

        if (!response.isSuccessful()) {
            if (response.code() == 422) {
                final ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg = "";
                for (final Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <obtenerDatosEstadistica> cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            } else {
                LOGGER.error("Error en el servicio <obtenerDatosEstadistica> cod: " + response.raw().code() + " msg: " + response.raw().message());
                throw new RuntimeException(String.valueOf(response.raw().code()));
            }
        }

        return response.body();
    }

    /**
     * The usual request and error mapping runs inside a try whose catch logs the message and stack
     * trace and then rethrows the same exception. Callers receive exactly what they would receive
     * without the wrapper. A RuntimeException raised by the branches inside is logged once there
     * and once more by this catch.
     */
    public DashboardResumenCP consultaCantidadMonto(int perPeriodoTributario, String codTipoResumen) throws Exception {
        try {

            final Map<String, Object> queryParams = new HashMap<>();
            queryParams.put("codLibro", "140000");

            if (!Util.isNullorEmptyString(codTipoResumen))
                queryParams.put("codTipoResumen", codTipoResumen);

            final Call<DashboardResumenCP> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).obtieneResumenInconsistencia(perPeriodoTributario, queryParams);

            final Response<DashboardResumenCP> response = call.execute();

            final ObjectMapper mapper = new ObjectMapper();
            if (!response.isSuccessful()) {
                if (response.code() == 422) {
                    final ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                    String msg = "";
                    for (final Errors error : errorClienteMige.getErrors()) {
                        msg = error.getMsg();
                        LOGGER.error("Error en el servicio <obtieneResumenInconsistencia> cod: " + error.getCod() + " msg: " + error.getMsg());
                    }
                    throw new RuntimeException(msg);
                } else {
                    LOGGER.error("Error en el servicio <obtieneResumenInconsistencia> cod: " + response.raw().code() + " msg: " + response.raw().message());
                    throw new RuntimeException(String.valueOf(response.raw().code()));
                }
            }

            return response.body();

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Converts the int period bounds and paging values to text before they go into the query. The
     * timeout argument here is 60, against 120 for most methods. numRuc does not appear in the
     * header or query maps.
     */
    public ReportesExportadoresRVIE consultarReportesExportadores(final String numRuc, final int perIniPeriodo, final int perFinPeriodo, final int page, final int perPage) throws Exception {

        final Map<String, String> headerMap = new java.util.HashMap<>();
        headerMap.put("Content-Type", "application/json");

        final Map<String, String> queryString = new java.util.HashMap<>();
        queryString.put("perIni", String.valueOf(perIniPeriodo));
        queryString.put("perFin", String.valueOf(perFinPeriodo));
        queryString.put("page", String.valueOf(page));
        queryString.put("perPage", String.valueOf(perPage));

        final Call<ReportesExportadoresRVIE> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).consultarReportesExportadores(headerMap, queryString);

        final Response<ReportesExportadoresRVIE> response = respuesta.execute();

        final ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()) {
            if (response.code() == 422) {
                final ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg = "";
                for (final Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <envios/confirma> cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            } else {
                LOGGER.error("Error en el servicio <envios/confirma> cod: " + response.raw().code() + " msg: " + response.raw().message());
                throw new RuntimeException(String.valueOf(response.raw().code()));
            }
        }

        return response.body();
    }

    /**
     * Returns the whole Retrofit Response instead of its body, so the caller can read headers and
     * stream the file bytes. The caller then owns the ResponseBody and has to close it. iniPeriodo
     * is sent under the key perTributario, and codRegistroLibro goes alongside it.
     */
    public Response<ResponseBody> exportarReporteExportadores(final String numRuc, final String iniPeriodo, final String codRegistroLibro) throws Exception {

        final Map<String, String> headerMap = new java.util.HashMap<>();
        headerMap.put("Content-Type", "application/json");

        final Map<String, String> queryString = new java.util.HashMap<>();
        queryString.put("codRegistroLibro", codRegistroLibro);
        queryString.put("perTributario", iniPeriodo);

        final Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).exportarReporteExportadores(headerMap, queryString);

        final Response<ResponseBody> response = respuesta.execute();

        final ObjectMapper mapper = new ObjectMapper();
        if (!response.isSuccessful()) {
            if (response.code() == 422) {
                final ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg = "";
                for (final Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <exportarReporteExportadores> cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            } else {
                LOGGER.error("Error en el servicio <exportarReporteExportadores> cod: " + response.raw().code() + " msg: " + response.raw().message());
                throw new RuntimeException(String.valueOf(response.raw().code()));
            }
        }

        return response;
    }

	/**
	 * On a 422, each error is logged at info level and the last message is thrown. Any other
	 * failure throws a fixed user-facing text instead of the status code, so callers cannot tell
	 * the HTTP status from the exception. The period and params go to the endpoint; the header map
	 * built here is not part of the call.
	 */
	public PeriodoInconsistencia obtenerListadoInconsistencias(String perPeriodoTributario, Map<String, String> params,String numRuc) throws Exception {


		ObjectMapper mapper = new ObjectMapper();
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		headerMap.put("numRuc", numRuc);
		Call<PeriodoInconsistencia> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).obtenerPeriodoInconsistencia(perPeriodoTributario, params);

		Response<PeriodoInconsistencia> responseBody = respuesta.execute();
		if (responseBody.isSuccessful()) {
                    return responseBody.body();
		} else {
			if (responseBody.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.info("Servicio <obtenerListadoInconsistencias> cod:" + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(String.valueOf(msg));
			} else {
				LOGGER.error("Error en el servicio <obtenerListadoInconsistencias> cod:" + responseBody.raw().code() + " msg: " + responseBody.raw().message());
				throw new RuntimeException("Ocurrió un error interno, vuelva a intentarlo en unos instantes.");
			}
		}
	}


	/**
	 * Returns the JSON reply as a generic map, so callers read its entries by key. A 422 is logged
	 * at info level and thrown with the last message. Other failures use the same fixed generic
	 * text as obtenerListadoInconsistencias.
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
	 * Reads the period from params under perPeriodoTributario and passes it as its own argument,
	 * while the whole params map also goes out as the query. A missing key therefore passes null
	 * as the period. On a 422 the exception carries the last error's numeric cod, or "-1" when the
	 * list is empty, instead of a message.
	 */
	public Map<String, Object> descargarReporteAjustePostePerAnt(Map<String, String> params,String numRuc) throws Exception {

		ObjectMapper mapper = new ObjectMapper();

		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		headerMap.put("numRuc", numRuc);

		Call<Map<String, Object>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60)
				.descargarAjusteComproPerAnt(headerMap, params.get("perPeriodoTributario"), params);

		Response<Map<String, Object>> responseBody = respuesta.execute();
		if (responseBody.isSuccessful()) {
                    return responseBody.body();
		} else {
			if (responseBody.code() == 422) {
				ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class);
				int errCode = -1;
				for (Errors error : errorClienteMige.getErrors()) {
					errCode = error.getCod();
					LOGGER.info("Servicio <descargarReporteAjustePostePerAnt> cod:" + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(String.valueOf(errCode));
			} else {
				LOGGER.error("Error en el servicio <descargarReporteAjustePostePerAnt> cod:" + responseBody.raw().code() + " msg: " + responseBody.raw().message());
				throw new RuntimeException(String.valueOf(responseBody.raw().code()));
			}
		}
	}

	/**
	 * toString() is called on perPeriodoTributario before any request, so a null period throws
	 * NullPointerException here. codLibro is the only query entry, and the timeout argument is
	 * 100. A 422 reports the last numeric error code, or "-1", and other failures report the
	 * status.
	 */
	public Map<String, Object> obtenerFaseActiva(Integer perPeriodoTributario, String codLibro) throws Exception{

		Map<String, String> stringParams = new HashMap<>();
		stringParams.put("codLibro", codLibro);

		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		ObjectMapper mapper = new ObjectMapper();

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
	 * perPeriodoTributario must be non-null, because it is converted with toString().
	 * codOrigenEnvio is chosen by the caller, while codLibro is fixed to "140000". A 422 yields
	 * the last numeric error code, or "-1" for an empty list.
	 */
	public Ticket exportarReporteCAR (String numRuc, Integer perPeriodoTributario, String codOrigenEnvio) throws Exception {

		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("numRuc", numRuc);

		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("codOrigenEnvio", codOrigenEnvio);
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
	 * Sends urlParams as given, with numRuc in a header. Failures are reported by numeric code:
	 * the last 422 error's cod or "-1", otherwise the HTTP status.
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
	 * Makes no request. The reply is assembled from setRegistros and setPaginacion, and none of
	 * the four arguments changes the result. Every call yields twenty entries that all refer to
	 * one registro with zero amounts and empty texts, plus paging fixed at page 1, 5 per page and
	 * 20 in total.
	 */
	public AjustePosteriorLibro listarReporteAjustePosterior(String numRuc, int perPeriodoTributario, int page, int perPage) throws Exception {
		AjustePosteriorLibro response = new AjustePosteriorLibro();
		response.setRegistros(setRegistros());
		response.setPaginacion(setPaginacion(page, perPage));

		return response;
	}

	/**
	 * Returns page 1, perPage 5 and totalRegistros 20 whatever arguments it receives. The
	 * three-argument overload below is the one that copies its inputs. Being protected, it can be
	 * overridden to change what listarReporteAjustePosterior reports.
	 */
	protected Paginacion setPaginacion(int page, int perPage) {
		Paginacion paginacion = new Paginacion();
		paginacion.setPage(1);
		paginacion.setPerPage(5);
		paginacion.setTotalRegistros(20);
		return paginacion;
	}

	/**
	 * Builds one registro and adds that same reference twenty times. The list has size 20 but
	 * holds one distinct object, so a field set through any element shows in all of them. Each
	 * amount is zero rescaled to Constantes.DOS_DECIMALES places with HALF_EVEN. No rounding ever
	 * happens on zero, so only the scale changes, giving 0.00 when that constant is 2.
	 */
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
	 * Fills each text field with "" and each amount with zero at the shared decimal scale. The
	 * serialised comprobante therefore shows empty strings and zeros rather than nulls. Its
	 * documentoMod comes from the no-argument setDocumentoMod below.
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
	 * Returns the nested AjustePosteriorLibro.documentoMod with all four fields set to "". This
	 * no-argument overload is separate from the two DocumentoMod builders further down, which take
	 * a CompLibro or a CabRegLbro.
	 */
	protected AjustePosteriorLibro.documentoMod setDocumentoMod() {
		AjustePosteriorLibro.documentoMod documentoObj = new AjustePosteriorLibro.documentoMod();
		documentoObj.setFecEmision("");
		documentoObj.setCodTipoCDPMod("");
		documentoObj.setNumSerieCDPMod("");
		documentoObj.setNumCDPMod("");
		return documentoObj;
	}

	/**
	 * Sends the two int bounds as text under perIniPeriodo and perFinPeriodo. The timeout is held
	 * in a local named timeoutSeconds with value 120. On success the parsed
	 * DescargasPersonalizadas is returned.
	 */
	public DescargasPersonalizadas listarDescargasPersonalizadas(String numRuc, int perIniPeriodo, int perFinPeriodo) throws Exception {
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Content-Type", "application/json");		
		
		Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("perIniPeriodo",String.valueOf(perIniPeriodo));
		queryParams.put("perFinPeriodo",  String.valueOf(perFinPeriodo));	
		
		String baseUrl = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		int timeoutSeconds = 120;		
		
		Call<DescargasPersonalizadas> respuesta =
				obtenerOperacionesRest(baseUrl, timeoutSeconds).listarDescargasPersonalizadas(headerMap,queryParams);
		
		Response<DescargasPersonalizadas> response = respuesta.execute();		
		ObjectMapper mapper = new ObjectMapper();		
		if (!response.isSuccessful()) {
			if (response.code() == 422) {				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <listarDescargasPersonalizadas> cod: " + error.getCod() + " msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			} else
				LOGGER.error("Error en el servicio <listarDescargasPersonalizadas> cod: " + response.raw().code() + " msg: " + response.raw().message());
				// The else has no braces, so only the log call belongs to it, and this throw
				// follows it inside the unsuccessful branch. Since the 422 branch has already
				// thrown, the throw runs exactly for the other failure codes, carrying the status
				// as text.
				throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		return response.body();
	}
	
	//DESCARGA CONSOLIDADA
	public DescargaConsolidada listarConsolidadaRegistros(String numRuc,int perPeriodoTributario,int page,int perPage) throws Exception {		
		// Sin origen de datos: se devuelve una lista vacía con total cero
		List<CompLibro> listComprobanteLibro = new ArrayList<CompLibro>();
		// The three-argument setPaginacion echoes paging unchanged. A caller asking for page 3
		// with perPage 50 gets exactly those values back, with totalRegistros 0 and no request
		// made.
		int toTalRegistro = 0;
		DescargaConsolidada response = new DescargaConsolidada();
		response.setRegistros(setRegistrosDc(listComprobanteLibro));
		response.setPaginacion(setPaginacion(page, perPage, toTalRegistro));						
		return response;		
	}
	/**
	 * Maps each CompLibro to a Registro. A null date or period becomes "", and any other value
	 * becomes its String.valueOf text. A null amount becomes zero, and every amount is rescaled
	 * with HALF_EVEN. At scale 2, 12.345 becomes 12.34, 12.355 becomes 12.36 and null becomes
	 * 0.00. nomRazonSocial is always the fixed literal, and documentoMod is always an empty list.
	 */
	private List<DescargaConsolidada.Registro> setRegistrosDc(List<CompLibro> listComprobanteLibro) {
		List<DescargaConsolidada.Registro> listRegistro = new ArrayList<DescargaConsolidada.Registro>();
		listComprobanteLibro.forEach(obj -> {
			
			DescargaConsolidada.Registro registro = new DescargaConsolidada.Registro();
			registro.setNomRazonSocial("EMPRESA DEMOSTRATIVA S.R.L.");			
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
			registro.setMtoTipoCambio(
					(obj.getMto_tipo_cambio() == null ? Constantes.BIGDECIMAL_ZERO : obj.getMto_tipo_cambio())
							.setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_EVEN));
			registro.setDocumentoMod(new ArrayList<>());							
			listRegistro.add(registro);			
		});
		return listRegistro;
	}	
	/**
	 * Copies page, perPage and the total exactly as given, so the paging reported matches what the
	 * caller asked for.
	 */
	protected Paginacion setPaginacion(int page, int perPage, int toTalRegistro) {

		Paginacion paginacion = new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(perPage);
		paginacion.setTotalRegistros(toTalRegistro);
		return paginacion;
	}
	/**
	 * Fills the modification document from the comprobante's own fec_emision, cod_tipo_cdp,
	 * num_serie_cdp and num_cdp. The CabRegLbro overload reads the *_mod fields instead. A null
	 * date becomes "", and the other three values are copied even when null.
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
		// Takes the period, page and perPage as Strings and puts them in the query unchanged, with
		// numRuc in a header. The throw after the unbraced else works as in
		// listarDescargasPersonalizadas: it runs for every non-422 failure.
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Content-Type", "application/json");		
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
		// setRegistros receives an empty CabRegLbro list, so none of the record getters run,
		// including the unchecked cod_situacion read. The caller's page and perPage come back
		// unchanged.
		int toTalRegistro = 0; 
		DescargaRVIE response = new DescargaRVIE();
		response.setRegistros(setRegistros(listCabRegistroLibro));
		response.setPaginacion(setPaginacion(page, perPage, toTalRegistro));
		return response;		
	}
	/**
	 * Maps each header record to a DescargaRVIE.Registro. It uses the same null-to-"" and
	 * null-to-zero handling as setRegistrosDc, plus fields for the note motive, project, state,
	 * FOB value, free operations and the associated DAM number. The company name is read from the
	 * record here, not a fixed literal. documentoMod is still always an empty list.
	 */
	protected List<DescargaRVIE.Registro> setRegistros(List<CabRegLbro> listCabRegistroLibros) {
		List<DescargaRVIE.Registro> listRegistro = new ArrayList<DescargaRVIE.Registro>();
		listCabRegistroLibros.forEach(obj -> {
			DescargaRVIE.Registro registro = new DescargaRVIE.Registro();
			// cod_situacion is converted with toString() without a null check. A record whose
			// value is null throws NullPointerException and stops the whole forEach.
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
			registro.setDocumentoMod(new ArrayList<>());
			registro.setCodTipoMotivoNota(obj.getCod_tipo_motivo_nota());
			registro.setCodIdProyecto(obj.getCod_id_proyecto());
			registro.setCodEstadoComprobante(obj.getCod_estado_comprobante());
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
	 * Reads the record's modified-document fields. A null modified emission date becomes "", while
	 * type, series and number are copied even when null.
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
		// perIni and perFin are Integers converted with String.valueOf. A null bound is therefore
		// sent as the text "null" rather than left out. codTipoCasilla and indOrigenConsulta go in
		// as given. The timeout here is 60, and the parsed list of casillas is returned.
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Content-Type", "application/json");
		
		Map<String, String> queryString = new HashMap<String, String>();
		queryString.put("perIni", String.valueOf(perIni));
		queryString.put("perFin", String.valueOf(perFin));
		queryString.put("codTipoCasilla", codTipoCasilla);
		queryString.put("indOrigenConsulta", indOrigenConsulta);
		
		String baseUrl = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
		int timeoutSeconds = 60;		
		
		Call<List<ResponseCasillaPropuesta.Casilla>> respuesta =
				obtenerOperacionesRest(baseUrl, timeoutSeconds).consultarPeriodosCasillas(headerMap, queryString);
		
		Response<List<ResponseCasillaPropuesta.Casilla>> response = respuesta.execute();	
		ObjectMapper mapper = new ObjectMapper();		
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
	 * Sends the casilla as the body and passes its period plus the fixed code "VC" as further
	 * arguments. body must be non-null, since getPerPeriodoTributario is called before the
	 * request. The whole Response is returned, so the caller reads the file body and closes it.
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
		return response;
	}


	/**
	 * Invoca al servicio <code>consultarReportesInconsistencias</code>
	 * para consultar inconsistencias del libro
	 * @param numRuc
	 * @param periodoInicio
	 * @param periodoFin
	 * @param page
	 * @param perPage
	 * @return <code>RegistroInconsistencias</code>
	 * @throws Exception
	 */
	public RegistroInconsistencias consultarReportesInconsistencias(final String numRuc,final String periodoInicio,final String periodoFin,
			final String page,final String perPage)throws Exception {
		
        // Cabecera de la solicitud
        Map<String,String> headerMap=new HashMap<>();
        // The period bounds and paging values are Strings put in the query as given, null
        // included. This differs from the methods that skip empty filters. numRuc goes in a
        // header, and failures follow the last-422-message or status-code rule.
        headerMap.put("Content-Type", "application/json");
        headerMap.put("numRuc", numRuc);
        // Query String
        Map<String,String> queryString=new HashMap<>();
        queryString.put("perIni", periodoInicio);
        queryString.put("perFin", periodoFin);
        queryString.put("page", page);
        queryString.put("perPage", perPage);
        
        Call<RegistroInconsistencias> respuesta=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).consultarReportesInconsistencias(headerMap, queryString);
        
        Response<RegistroInconsistencias> response = respuesta.execute();
        
        ObjectMapper mapper=new ObjectMapper();
        if(!response.isSuccessful()){
        	if(response.code()==422) {
        		ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()), ErrorClienteMige.class);
	            String msg ="";
				for(Errors error:errorClienteMige.getErrors()) {
					msg=error.getMsg();
					LOGGER.error("Error en el servicio <consultaInconsLibro> cod: "+
				 error.getCod()+" msg: "+error.getMsg());
				}
				throw new RuntimeException(msg); 	
        	}else {
        		LOGGER.error("Error en el servicio <consultaInconsLibro> cod: "+response.raw().code()+
        				" msg: "+response.raw().message());
        		throw new RuntimeException(String.valueOf(response.raw().code()));
        	}       	
        }
        return response.body();
		
		}
	

	/**
	 * Invoca al servicio <code>descargarReporteArchivo</code>
	 * para realizar la descarga de un archivo por un número de ticket.
	 * @param mapaUrl : url de archivo
	 * @param numRuc :  N&uacute;mero del RUC.
	 * @param isPersonalizado : &uacute;til para definir el cliente servicio a usar.
	 * @return {@code Response<ResponseBody>}.
	 * @throws Exception  
	 */
	public Response<ResponseBody> descargarArchivoReporte(Map<String,String> mapaUrl,String numRuc,Boolean isPersonalizado) throws Exception {
			// Cabecera de la solicitud
			Map<String,String> headerMap=new HashMap<>();
			headerMap.put("Content-Type", "application/json");
			headerMap.put("numRuc", numRuc);
			// respuesta starts as null, and one branch of the if below always assigns it before
			// execute(). isPersonalizado is a Boolean object, so a null value throws
			// NullPointerException when the if unboxes it. Both endpoints receive identical header
			// and mapaUrl arguments.
			Call<ResponseBody> respuesta=null;
			
			// Servicio de descarga segun el tipo de reporte
			if(isPersonalizado) {
			 respuesta=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargarReporteArchivoPersonalizado(headerMap, mapaUrl);
			}else {
			 respuesta=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).descargarReporteArchivo(headerMap, mapaUrl);
			}
						
			Response<ResponseBody> response=respuesta.execute();
			ObjectMapper mapper=new ObjectMapper();
			
			if(!response.isSuccessful()){
				if(response.code()==422) {
					ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()), ErrorClienteMige.class);
			        String msg ="";
						for(Errors error:errorClienteMige.getErrors()) {
							msg=error.getMsg();
							LOGGER.error("Error en el servicio <descargarArchivoReporte> cod: "+
						 error.getCod()+" msg: "+error.getMsg());
						}
						throw new RuntimeException(msg); 	
				}else {
					LOGGER.error("Error en el servicio <descargarArchivoReporte> cod: "+response.raw().code()+
							" msg: "+response.raw().message());
					throw new RuntimeException(String.valueOf(response.raw().code()));
				}
			}
		return response;
	}
	
	
/**
 * Invoca al servicio {@code consultarPreliminar} para obtener los registros preliminares
 * paginados.
 * @param numRuc :  {@code String} número de RUC
 * @param periodoTributaria {@code Integer} periodo tributario
 * @param montoInicial : {@code String} monto x de inicio.
 * @param montoFinal : {@code String} monto x de final.
 * @param fecInicial :{@code String} Fecha de inicial
 * @param fecFinal :{@code String} Fecha de final donde filtrar.
 * @param numRucAdquiriente : {@code String} El número RUC.
 * @param codCar : {@code String} codigo CAR Sunat.
 * @param tipDocumento : {@code String} el tipo de documento.
 * @param tipObservacion: {@code String}
 * @param page : {@link Integer} página.
 * @param rowsPerPage : {@link Integer} Filas por página.
 * @return {@code ResponsePreliminarRVI}
 * @throws IOException
 */
public ResponsePreliminarRVI consultarPreliminar(final String numRuc,
		final Integer periodoTributaria,final String montoInicial,
		final String montoFinal,final String fecInicial,
		final String fecFinal, final String numRucAdquiriente,final String codCar,
		final String tipDocumento,final String tipObservacion,final Integer page,final Integer rowsPerPage)
		throws IOException {

	// Se genera la cabecera de la solicitud
	Map<String, String> headerMap = new HashMap<>();
	// Optional filters are added only when non-empty. The dates are rewritten through
	// Formatos.formatFechaToddMMyyyy2 and sent as fecDocumentoDesde and fecDocumentoHasta, whereas
	// exportarPreliminar sends its dates unformatted under other keys. page and rowsPerPage are
	// converted with String.valueOf, so a null Integer is sent as "null".
	headerMap.put("Content-Type", "application/json");
	headerMap.put("Accept", "application/json");
	
	// query params
	Map<String,Object> queryParams=new HashMap<>();
	
	if(!Util.isNullorEmptyString(montoInicial))
	queryParams.put("mtoTotalCPIni", montoInicial);
	
	if(!Util.isNullorEmptyString(montoFinal))	
	queryParams.put("mtoTotalCPFin", montoFinal);
	
	if(!Util.isNullorEmptyString(fecInicial))
	queryParams.put("fecDocumentoDesde", Formatos.formatFechaToddMMyyyy2(fecInicial));
	
	if(!Util.isNullorEmptyString(fecFinal))
	queryParams.put("fecDocumentoHasta", Formatos.formatFechaToddMMyyyy2(fecFinal));
	
	if(!Util.isNullorEmptyString(numRucAdquiriente))
	queryParams.put("numRucAdquiriente", numRucAdquiriente);
	
	if(!Util.isNullorEmptyString(codCar))
	queryParams.put("numCarSunat", codCar);

	if(!Util.isNullorEmptyString(tipDocumento))
	queryParams.put("codTipoCDP", tipDocumento);
	
	if(!Util.isNullorEmptyString(tipObservacion))
	queryParams.put("codTipoInconsistencia", tipObservacion);
	
	// codEstadoRegistro "2" and codLibro "140000" are always present, and no argument can override
	// them.
	queryParams.put("codEstadoRegistro", "2");
	queryParams.put("page",String.valueOf(page));	
	queryParams.put("perPage", String.valueOf(rowsPerPage));
	queryParams.put("codLibro", "140000");
	
	Call<ResponsePreliminarRVI> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
			.consultarPreliminar(headerMap,
			String.valueOf(periodoTributaria),queryParams);

	Response<ResponsePreliminarRVI> response = call.execute();
		 ObjectMapper mapper = new ObjectMapper();
		 if(!response.isSuccessful()){
		        if(response.code()==422){
		        	ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()), ErrorClienteMige.class);
		            String msg ="";
					for(Errors error:errorClienteMige.getErrors()){	
						msg=error.getMsg();
						LOGGER.error("Error en el servicio <consultarPreliminar> cod: "+
						error.getCod() +" msg: "+error.getMsg());
					}
					throw new RuntimeException(msg);
		        }
		        else{
		        	LOGGER.error("Error en el servicio <consultarPreliminar>"
		        	 +" cod: "+response.raw().code()+" msg: "+response.raw().message());
		        	// Any non-422 failure throws this fixed text, so the HTTP status appears only
		        	// in the log line above.
		        	throw new RuntimeException("Ocurri\u00f3 un error interno, vuelva a intentarlo en unos instantes.");
		        }
		 }		 
		 return response.body();
	}
	
	
	/**
	 * Servicio que se encarga de guardar un comprobante
	 * @param formCompro : el comprobante preliminar a guardar
	 * @param periodo : el periodo
	 * @return Boolean  
	 * @throws IOException  
	 * */
public boolean guardarComprobante(ResponseAgregarPreliminar formCompro,String periodo) throws IOException{
	// seGuardo can only become true, because every failure path throws before it is set. The
	// boolean therefore always reads true when the method returns. The period goes as its own
	// argument, and formCompro is the body.
	boolean seGuardo=false;
	Map<String,String>headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept","application/json");
	Call<ResponseBody>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).guardarComprobante(headerMap, periodo,formCompro);
	Response<ResponseBody>response=call.execute();
	ObjectMapper mapper=new ObjectMapper();
	if(!response.isSuccessful()) {
	   if(response.code()==422) {
		   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
		   String msg="";
		   for(Errors error: errorClienteMige.getErrors()) {
			   msg=error.getMsg();
			   LOGGER.error("Error en el servicio <guardarComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
		   }
		   throw new RuntimeException(msg);    
	   }else {   		   
		  LOGGER.error("Error en el servicio <guardarComprobante> cod: "+response.raw().code()+" msg: "+response.raw().message());
		  throw new RuntimeException(String.valueOf(response.raw().code()));
	   }
	}
   seGuardo=true;
   return seGuardo;
   }


/**
 * Servicio que se encarga de modificar un comprobante 
 * @param formCompro : el objeto que representa un comprobante preliminar.
 * @param periodo : el periodo seleccionado.
 * @return Boolean 
 * @throws IOException */
public boolean modificarComprobantePreliminar(ResponseAgregarPreliminar formCompro ,String periodo) throws IOException{
	// Same contract as guardarComprobante against the modification endpoint. It returns true on
	// any 2xx, and otherwise throws either the last 422 message or the status code.
	boolean seGuardo=false;
	Map<String,String>headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept","application/json");
	Call<ResponseBody>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).modificarComprobantePreliminar(headerMap, periodo,formCompro);
	Response<ResponseBody>response=call.execute();
	ObjectMapper mapper=new ObjectMapper();
	if(!response.isSuccessful()) {
	   if(response.code()==422) {
		   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
		   String msg="";
		   for(Errors error: errorClienteMige.getErrors()) {
			   msg=error.getMsg();
			   LOGGER.error("Error en el servicio <guardarComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
		   }
		   throw new RuntimeException(msg);    
		}else {
           LOGGER.error("Error en el servicio <guardarComprobante> cod: "+response.raw().code()+" msg: "+response.raw().message());
		   throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}
   seGuardo=true;
   return seGuardo;
}


	/**
	 * Servicio que se encarga de guardar un comprobante
	 * @param comprobanteProp : el comprobante propuesta a grabar
	 * @return Boolean 
	 * @throws IOException 
	 * 
	 * */
public boolean guardarComprobantePropuesta(ResponseAgregarIncluido comprobanteProp) throws IOException {	
	// The period is read from comprobanteProp itself, so a null argument throws
	// NullPointerException before any request. The same object is also sent as the body. The
	// method returns true or throws.
	boolean seGuardo=false;
	Map<String,String>headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept","application/json");	
	Call<ResponseBody>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).guardarComprobantePropuesta(headerMap, comprobanteProp.getPerPeriodoTributario(),comprobanteProp);
	Response<ResponseBody>response=call.execute();
	ObjectMapper mapper=new ObjectMapper();
		if(!response.isSuccessful()) {
		   if(response.code()==422) {
			   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			   String msg="";
			   for(Errors error: errorClienteMige.getErrors()) {
				   msg=error.getMsg();
				   LOGGER.error("Error en el servicio <guardarComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
			   }
			   throw new RuntimeException(msg);    
		   }else {   		   
			  LOGGER.error("Error en el servicio <guardarComprobante> cod: "+response.raw().code()+" msg: "+response.raw().message());
			  throw new RuntimeException(String.valueOf(response.raw().code()));
		   }
		}
	   seGuardo=true;
	   return seGuardo;	
}
	

/**
 * Servicio que se encarga de modificar un comprobante propuesta
 * @param comprobanteProp : el comprobante propuesta a modificar
 * @return Boolean
 * @throws IOException */
public boolean modificarComprobantePropuesta(ResponseAgregarIncluido comprobanteProp) throws IOException {
	// Mirrors guardarComprobantePropuesta for the modification endpoint. It takes the period from
	// the object, sends the object as the body, and returns true unless an exception is thrown.
	boolean seGuardo=false;
	Map<String,String>headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept","application/json");	
	Call<ResponseBody>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).modificarComprobantePropuesta(headerMap, comprobanteProp.getPerPeriodoTributario(),comprobanteProp);
	Response<ResponseBody>response=call.execute();
	ObjectMapper mapper=new ObjectMapper();
		if(!response.isSuccessful()) {
		   if(response.code()==422) {
			   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			   String msg="";
			   for(Errors error: errorClienteMige.getErrors()) {
				   msg=error.getMsg();
				   LOGGER.error("Error en el servicio <guardarComprobante> cod: "+error.getCod()+" msg: "+error.getMsg());
			   }
			   throw new RuntimeException(msg);    
		   }else {
	           LOGGER.error("Error en el servicio <guardarComprobante>"
	           +" cod: "+response.raw().code()+" msg: "+response.raw().message());
			   throw new RuntimeException(String.valueOf(response.raw().code()));
		   }
		}
	   seGuardo=true;
	   return seGuardo;	
}

/**
 * Servicio que se encarga de eliminar comprobantes preliminares 
 * @param numRuc : el número de RUC.
 * @param perPeriodoTributario : el periodo seleccionado.
 * @param comprobante : los comprobantes preliminares a eliminar.
 * @return Boolean 
 * @throws IOException */
public boolean eliminarComprobantesPreliminares(String numRuc,String perPeriodoTributario, List<Map<String,Object>> comprobante) throws IOException{
	
	// Sends the list of maps as given, with numRuc in a header and the period as its own argument.
	// Each map is serialised as the caller built it. The method returns true after any 2xx reply
	// and throws otherwise.
	boolean seElimino=false;	
	Map<String,String> headerMap=new HashMap<>();
	headerMap.put("Content-Type","application/json");
	headerMap.put("Accept", "application/json");
	headerMap.put("numRuc",numRuc);
    Call<String>call=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120).eliminarComprobantePreliminar(headerMap, perPeriodoTributario,comprobante);
	Response<String>response= call.execute();
	ObjectMapper mapper=new ObjectMapper();	
	if(!response.isSuccessful()) {	
	   if(response.code()==422) {
		   ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
		   String msg="";
		   for(Errors error: errorClienteMige.getErrors()) {
			   msg=error.getMsg();
			   LOGGER.error("Error en el servicio <eliminarComprobantesPreliminares>"+
			   " cod: "+error.getCod()+" msg: "+error.getMsg());
		   }
		   throw new RuntimeException(msg);
	   }
	   else{   		   
		 LOGGER.error("Error en el servicio <eliminarComprobantesPreliminares>"
		 +" cod: "+response.raw().code()+" msg: "+response.raw().message());
		 throw new RuntimeException(String.valueOf(response.raw().code()));
	 }
	}	
	seElimino=true;
	return seElimino;
	
}


/**
 * Invoca al servicio <code>exportarReportePreliminar</code> para generar el archivo de 
 * comprobantes preliminar segun filtros y tipo de archivo.
 * @param numRuc  {@code String} número de RUC.
 * @param periodoTributario {@code String} periodo tributario
 * @param montoInicial : {@code String} monto x de inicio.
 * @param montoFinal : {@code String} monto x de final.
 * @param fecInicial :{@code String} Fecha de inicial
 * @param fecFinal :{@code String} Fecha de final donde filtrar.
 * @param numRucAdquiriente : {@code String} El número RUC.
 * @param codCar : {@code String} codigo CAR Sunat.
 * @param tipDocumento : {@code String} el tipo de documento.
 * @param tipObservacion: {@code String}
 * @param codTipoArchivo {@link Integer} Tipo de archivo.
 * @return {@code String} Numero de ticket.
 * @throws IOException excepci&oacute;n att el endpoint.
 */
public String exportarPreliminar(final String numRuc, final String periodoTributario, final String montoInicial,
		final String montoFinal, final String fecInicial, final String fecFinal, final String numRucAdquiriente,
		final String codCar, final String tipDocumento, final String tipObservacion, final Integer codTipoArchivo)
		throws IOException {
	
	//Cabecera de la solicitud
	Map<String,String> headerMap=new HashMap<>();
	// Optional filters are added only when non-empty. Dates go under fecEmisionIni and
	// fecEmisionFin exactly as received. codTipoArchivo is put in as an Integer. codLibro "140000"
	// and codOrigenEnvio "4" are always set, and numRuc goes in a header.
	headerMap.put("Content-Type", "application/json");
	headerMap.put("numRuc",numRuc);
	
	// query Params
	Map<String,Object> queryParams=new HashMap<>();
	
	if(!Util.isNullorEmptyString(montoInicial))
	queryParams.put("mtoTotalCPIni", montoInicial);

	if(!Util.isNullorEmptyString(montoFinal))
	queryParams.put("mtoTotalCPFin", montoFinal);
	
	if(!Util.isNullorEmptyString(fecInicial))
	queryParams.put("fecEmisionIni", fecInicial);
	
	if(!Util.isNullorEmptyString(fecFinal))
	queryParams.put("fecEmisionFin", fecFinal);
	
	if(!Util.isNullorEmptyString(numRucAdquiriente))
	queryParams.put("numRucAdquiriente", numRucAdquiriente);
	
	if(!Util.isNullorEmptyString(codCar))
	queryParams.put("numCarSunat", codCar);
	
	if(!Util.isNullorEmptyString(tipDocumento))
	queryParams.put("codTipoCDP", tipDocumento);
	
	if(!Util.isNullorEmptyString(tipObservacion))
	queryParams.put("codTipoInconsistencia", tipObservacion);
	
	queryParams.put("codTipoArchivo",codTipoArchivo);
	queryParams.put("codLibro", "140000");
	queryParams.put("codOrigenEnvio","4");
	ObjectMapper mapper=new ObjectMapper();	
	Call<Map<String,Object>> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 100)
	.exportarReportePreliminar(headerMap,periodoTributario,queryParams);
	Response<Map<String,Object>> response=respuestaOperacion.execute();
	
	 
	  if(response.isSuccessful()) {
			 // Only the numTicket entry of the JSON reply is returned, as text. A 2xx reply
			 // without that key makes get return null, and toString then throws
			 // NullPointerException.
			 return response.body().get("numTicket").toString();	 
	  }
	  else{   
		  
		  if(response.code()==422) {
			 ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			 String mensaje="";
			for(Errors error: errorClienteMige.getErrors()) {
				mensaje=error.getMsg();
				LOGGER.info("Servicio <exportarPreliminar> cod:"+error.getCod()+" msg: "+error.getMsg());
			 }
			throw new RuntimeException(String.valueOf(mensaje));
		  }
		  else {
               LOGGER.error("Error en el servicio <exportarPreliminar>"
               +" cod:"+response.raw().code()+" msg: "+response.raw().message());      		   
   			   // Non-422 failures throw the fixed generic text, and the HTTP status appears only
   			   // in the log.
   			   throw new RuntimeException("Ocurri\u00f3 un error interno, vuelva a intentarlo en unos instantes.");
		  }    				  
		}	  
}
	
/**
 * 
 * Servicio que consulta un resumen de totales de los comprobantes de acuerdo a los filtros
 * @param periodoTributario (String) el periodo de referencia de los comprobantes.
 * @param queryparams {@code Map<String,String>} : la query String de los filtros
 * @return {@code ResponseMontoConsolidados}
 * @throws IOException excepci&oacute; por el endpoint.
 * 
 */
public ResponseMontoConsolidados consultarTotalesComprobantes(String periodoTributario,Map<String,String> queryparams) throws IOException{
	//Cabecera de la solicitud
		Map<String,String> headerMap=new HashMap<>();
		// Passes queryparams through unchanged, with the period as its own argument. A 422 is
		// logged at info level and thrown with the last message, while other failures throw the
		// status code.
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept","application/json");
		ObjectMapper mapper=new ObjectMapper();
		Call<ResponseMontoConsolidados> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 100)
		.consultarTotalesComprobantes(headerMap,periodoTributario,queryparams);
		Response<ResponseMontoConsolidados> response=respuestaOperacion.execute();
		  if(response.isSuccessful()) {
				 return response.body();	 
		  }
		  else{     
			if(response.code()==422) {
			  ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			  String mensaje="";
			  for(Errors error: errorClienteMige.getErrors()) {
				mensaje=error.getMsg();
				LOGGER.info("Servicio <consultarTotalesComprobantes>"+
				" cod:"+error.getCod()+" msg: "+error.getMsg());
			 }
			throw new RuntimeException(String.valueOf(mensaje));
		  }
		  else {
               LOGGER.error("Error en el servicio <consultarTotalesComprobantes>"+
               " cod:"+response.raw().code()+" msg: "+response.raw().message());      		   
   			   throw new RuntimeException(String.valueOf(response.raw().code()));
		  }    				  
		}	
}

/**
 * Servicio para importar registros comprobantes preliminares por archivo.
 * @param numRuc : el número de ruc.
 * @param codOrigenEnvio {@code Integer} origen del envio.
 * @param archivo Archivo a importar al servicio.
 * @return el ticket del procesamiento.
 * @throws IOException excepci&oacute;n por el endpoint.
 */
public String importarPreliminar(final String numRuc,final Integer codOrigenEnvio,final File archivo) throws IOException {
	// Query Params
	Map<String,Object> queryParams=new HashMap<>();
	// codOrigenEnvio goes in the query as an Integer, and archivo is sent as a multipart part
	// named "archivo". The reply is read as a map, and only its numTicket value is returned as
	// text. A 422 throws the last error's message, and any other failure throws the status code.
	queryParams.put("codOrigenEnvio", codOrigenEnvio);
	RequestBody archivoRequest=RequestBody.create(MediaType.parse("multipart/form-data"),archivo);
	MultipartBody.Part body = MultipartBody.Part.createFormData("archivo", archivo.getName(),
			archivoRequest);
	ObjectMapper mapper=new ObjectMapper();
	Call<Map<String,Object>> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
	.importarPreliminar(queryParams,body);
	Response<Map<String,Object>> response=respuestaOperacion.execute();
	if(response.isSuccessful()) {
		return response.body().get("numTicket").toString();
	}
	else {

		if(response.code()==422) {
			ErrorClienteMige errorClienteMige=mapper.readValue((response.errorBody().string()),ErrorClienteMige.class);
			int errCode = -1;
			String msgCode="";
			for(Errors error:errorClienteMige.getErrors()) {
				errCode= error.getCod();
				msgCode=error.getMsg();
				LOGGER.info("Servicio <importarPreliminar>"+
				" cod:"+error.getCod()+" msg: "+msgCode);
			}
			throw new RuntimeException(msgCode);
		}else {
			LOGGER.error("Error en el servicio <importarPreliminar>"+
			" cod:"+response.raw().code()+" msg: "+response.raw().message());      		   
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	} 
}

    /**
     * Same multipart flow as importarPreliminar, sent to the proposal-import endpoint. It returns
     * the numTicket entry of the reply as text, which throws NullPointerException if the key is
     * absent. A 422 throws the last message.
     */
    public String importarPropuesta (String numRuc, Integer codOrigenEnvio, File archivo) throws IOException{
    	Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("codOrigenEnvio", codOrigenEnvio);

        RequestBody archivoRequest = RequestBody.create(MediaType.parse("multipart/form-data"), archivo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("archivo", archivo.getName(), archivoRequest);
        ObjectMapper mapper = new ObjectMapper();

        Call<Map<String, Object>> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).cargarImportarPropuesta(body,queryParams);
        Response<Map<String, Object>> response=respuestaOperacion.execute();
        if(response.isSuccessful()){
            return response.body().get("numTicket").toString();
        }else{
            if(response.code()==422){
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
            LOGGER.error("Error en el servicio <importarPropuesta> cod:"+response.raw().code()+" msg: "+response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

	/**
	 * Sends numRuc in a header, the period as its own argument and a fixed codLibro "140000" in
	 * the query. The method returns true once the reply is 2xx and throws otherwise.
	 */
	public boolean eliminarPreliminares (String numRuc,String perPeriodoTributario) throws IOException{
	    boolean seElimino=false;
		Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");
        headerMap.put("numRuc", numRuc);
		Map<String, String> queryParams = new HashMap<>();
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
        seElimino=true;
	    return seElimino;
	}
	
	/**
	 * Sends only the numRuc header and the period, with no query map or body. The method returns
	 * true on a 2xx reply, and otherwise throws the last 422 message or the status code.
	 */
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
        seRegistro=true;
	    return seRegistro;
	}

    /**
     * codLibro, perIni and perFin are each sent only when non-empty. page and rowsPerPage are
     * converted with String.valueOf, so a null Integer becomes "null". numRuc goes in a header.
     */
    public ResponseConsultarRegistroRVIE consultarLibrosPorPeriodos (String numRuc,String periodoInicio, String periodoFinal, String codLibro, Integer page, Integer rowsPerPage) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		headerMap.put("numRuc", numRuc);
		Map<String, Object> queryParams = new HashMap<>();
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
	}

	/**
	 * Returns the archivoPdf entry of the reply as text. On a 422 the exception joins the last
	 * code and the last message, so cod 1003 with message X gives "1003 - X", and an empty list
	 * gives "-1 - ". Other failures give the status.
	 */
	public String obtenerConstanciaReporteCumplimiento(String nomArchivo) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "multipart/form-data");

        Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("nomArchivo", nomArchivo);
		ObjectMapper mapper = new ObjectMapper();

		Call<Map<String, Object>> respuestaOperacion=obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",100).obtenerConstanciaReporteCumplimiento(headerMap,queryParams);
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
				throw new RuntimeException(String.valueOf(errCode)+" - "+msg);
			}
			LOGGER.error("Error en el servicio <importarPreliminar> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}

	/**
	 * Posts the request object as the body and returns the parsed reply. A 422 is reported as the
	 * last numeric error code, or "-1", and any other failure as the HTTP status.
	 */
	public ResponseConstanciaRecepcionMasivo obtenerConstanciaReporteCumplimientoZip(RequestConstanciaRecepcionMasivo requestConstanciaRecepcionMasivo) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		ObjectMapper mapper = new ObjectMapper();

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
				throw new RuntimeException(String.valueOf(errCode));
			}
			LOGGER.error("Error en el servicio <obtenerConstanciaReporteCumplimientoZip> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}

    /**
     * A null nomArchivo is replaced by "", so the nomConstanciaRecepcion parameter is always
     * present. numRuc goes in a header. The archivoPdf entry of the reply is returned as text. A
     * 422 gives the same "code - message" text as obtenerConstanciaReporteCumplimiento.
     */
    public String obtenerConstanciaRecepcion(String numRuc, String nomArchivo) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "multipart/form-data");
		headerMap.put("numRuc", numRuc);
		Map<String, Object> queryParams = new HashMap<>();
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
				throw new RuntimeException(String.valueOf(errCode)+" - "+msg);
			}
			LOGGER.error("Error en el servicio <importarPreliminar> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}

	/**
	 * Same as obtenerConstanciaReporteCumplimientoZip except that numRuc also travels as a header.
	 * A 422 throws the last numeric error code.
	 */
	public ResponseConstanciaRecepcionMasivo obtenerConstanciaRecepcionMasivo(RequestConstanciaRecepcionMasivo requestConstanciaRecepcionMasivo, String numRuc) throws IOException{
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("numRuc", numRuc);
		ObjectMapper mapper = new ObjectMapper();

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
				throw new RuntimeException(String.valueOf(errCode));
			}
			LOGGER.error("Error en el servicio <obtenerConstanciaRecepcionMasivo> cod:"+response.raw().code()+" msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
	}

	/**
	 * Failure handling is left to validaResponse, so callers get ExceptionSIRE rather than
	 * RuntimeException. page and perPage go in as Integers next to codOrigen, and the period is
	 * its own argument.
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

	/**
	 * The Integer period is converted with String.valueOf, so null is sent as "null". Paging and
	 * codOrigen go in the query, and validaResponse maps failures to ExceptionSIRE.
	 */
	public AjustePosteriorLibroPerAnt consultarAjusteComproAjusPerAnt(String numRuc, Integer perTributario, int page, int perPage, String codOrigen) throws Exception {
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("page", page);
		queryParams.put("perPage", perPage);
		queryParams.put("codOrigen", codOrigen);

		Call<AjustePosteriorLibroPerAnt> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",120).consultarAjusteComproAjusPerAnt(String.valueOf(perTributario), queryParams);
		Response<AjustePosteriorLibroPerAnt> response = respuesta.execute();
		validaResponse(response, "consultarAjusteComproAjusPerAnt");
		return response.body();
	}

	/**
	 * Converts the int period and paging values to text and puts all three in the query. A 422
	 * throws the last message, and other failures throw the status code.
	 */
	public DescargaConsolidada consultarDescargaConsolidado(String numRuc, int perPeriodoTributario, int page, int perPage) throws Exception {
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		Map<String, String> queryString = new HashMap<>();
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
				throw new RuntimeException((msg));
			}
			LOGGER.error("Error en el servicio <envios/confirma> cod: "+response.raw().code()+ " msg: "+response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		return response.body();			
	}
	
	/**
	 * The period goes as its own String argument, and page, perPage and codOrigen go in the query.
	 * Failures are mapped inline to RuntimeException, not through validaResponse.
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
	
	/**
	 * String.valueOf of an int is never null or empty, so both emptiness checks always pass and
	 * perIni and perFin are always sent. For example, a period of 0 is sent as "0".
	 */
	public DescargaRVIE consultarDescargaLibro(String numRuc, int periodoInicio, int periodoFin, int page, int perPage) throws Exception {
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("Content-Type", "application/json");
		headerMap.put("Accept", "application/json");
		Map<String, String> queryString = new HashMap<>();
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

	/**
	 * Reads the period from params under perPeriodoTributario and also sends the whole map as the
	 * query. A 422 throws the last numeric error code, or "-1" when the list is empty.
	 */
	public Map<String,Object> descargarReporteAjustesPosteriores(Map<String, String> params, String numRuc)throws Exception{
		ObjectMapper mapper = new ObjectMapper();
		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("Content-Type","application/json");
		headerMap.put("Accept","application/json");
		headerMap.put("numRuc",numRuc);
		Call<Map<String,Object>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).descargarAjustesPosteriores(headerMap, params.get("perPeriodoTributario"), params);
		Response<Map<String,Object>> responseBody = respuesta.execute();
		if (responseBody.isSuccessful()) {
			return responseBody.body();
		}else if(responseBody.code() == 422) {
			ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class) ;
			int errCode = -1;
			for(Errors error:errorClienteMige.getErrors()) {
				errCode = error.getCod();
				LOGGER.info("Servicio <descargarReporteAjustesPosteriores> cod:"+error.getCod()+" msg: "+error.getMsg());
			}
			
			throw new RuntimeException(String.valueOf(errCode));
		}else {
			LOGGER.error("Error en el servicio <descargarReporteAjustesPosteriores> cod:"+responseBody.raw().code()+" msg: "+responseBody.raw().message());
			throw new RuntimeException(String.valueOf(responseBody.raw().code()));
		}
	}

	/**
	 * Writes codLibro "140000" and codOrigenEnvio "4" into the caller's params map before sending.
	 * This overrides any caller values, and the entries stay in the map afterwards. A 422 throws
	 * the last numeric code.
	 */
	public Map<String,Object> descargarReporteConsolidado(Map<String, String> params, String numRuc)throws Exception{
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
	 * Adds five entries to the caller's params map, replacing any values already stored under
	 * those keys. The map then goes out as the query, with numRuc in a header. A 422 throws the
	 * last numeric code, and other failures throw the status.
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
	 * Returns response.body() without checking the status. For any non-2xx reply Retrofit's body()
	 * is null, so callers get null instead of an exception.
	 */
	public Map<String,Object> descargarReporteLibroRVIE(String numRuc, String perTributario, String codProceso) throws Exception{
		Map<String,String> params = new HashMap<>();
		params.put("codProceso",codProceso);
		Call<Map<String,Object>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60).descargarReporteLibroRVIE(perTributario,params);
		Response<Map<String,Object>> responseBody = respuesta.execute();
		return responseBody.body();
	}

	/**
	 * All five identifying values go in the query even when null, and the period is its own
	 * argument. The parsed list is returned on success. A 422 throws the last numeric error code,
	 * or "-1".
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
	 * codCar and codSituacion go in the query, with the period as its own argument. The reply text
	 * is returned as the String body. A 422 throws the last numeric error code.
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
	 * Returns the parsed list for the period. A 422 throws the last numeric error code, or "-1"
	 * for an empty list, and other failures throw the HTTP status.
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
	 * Sends the list as the body for the period and never reads the reply. The method returns the
	 * constant "OK" on any 2xx and throws otherwise.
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
	 * Sends the single complement as the body and returns the reply text. A 422 throws the last
	 * numeric error code, and other failures throw the status.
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
	 * Passes the period, summary type and file type as separate arguments, with codLibro fixed in
	 * the query. The whole Response is returned, so the caller streams and closes the file body.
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
	 * Multipart upload of archivo with codOrigenEnvio in the query, returning the parsed Ticket. A
	 * 422 throws the last numeric error code, or "-1" when the list is empty.
	 */
	public Ticket cargarArchivoPlanoComparacion(String numRuc, Integer codOrigenEnvio, File archivo) throws IOException {

        Map<String,Object> queryParams = new HashMap<>();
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
	 * queryParams is the same map object as params, not a copy. The method adds nothing to it, so
	 * the query is exactly what the caller supplied. The period is an Integer argument.
	 */
	public ResponseComprobantesComparacion consultarComprobantesComparacion(String numRuc, Integer periodo, Map<String, Object> params) throws Exception {

		Map<String,String> headerMap = new HashMap<>();
		headerMap.put("Content-Type","application/json");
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
	 * Reads the reply as plain text and wraps it in a new Ticket through its String constructor.
	 * codOrigenEnvio goes in the query and the period as its own argument. A 422 throws the last
	 * message.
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
		return new Ticket(response.body());
	}

	/**
	 * Sends the caller's params as the query with a JSON content type. The parsed reply is
	 * returned. A 422 throws the last message, and other failures throw the status code.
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

	/**
	 * codRegistroLibro is its own argument, and codOrigenEnvio is the only query entry. The parsed
	 * Ticket is returned. A 422 throws the last error message, and other failures throw the HTTP
	 * status as text.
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
				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
					msg = error.getMsg();
					LOGGER.error("Error en el servicio <exportarReporteInconsistencias> cod: "+ error.getCod() +" msg: " + error.getMsg());
				}
				throw new RuntimeException(msg);
			}
			LOGGER.error("Error en el servicio exportarReporteInconsistencias cod: " +response.raw().code() +
					" msg: " + response.raw().message());
			throw new RuntimeException(String.valueOf(response.raw().code()));
		}
		
		return response.body();
	}
	

	/**
	 * Sends params as given, with a timeout of 60, and returns the parsed parameter list. A 422 is
	 * logged at info level and thrown with the last message.
	 */
	public List<ParametroRest> consultarParametro(Map<String, String> params) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");

        Call <List<ParametroRest>> respuesta = this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 60)
        		.obtenerParametro(headerMap, params);
        Response<List<ParametroRest>> responseBody =respuesta.execute();

        if (responseBody.isSuccessful()) {
        	return responseBody.body();
		}else{
			if (responseBody.code() == 422) {

				ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(), ErrorClienteMige.class);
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
	 * Passes codLibro as the only input. validaResponse throws ExceptionSIRE for any non-2xx
	 * reply, so the body is read only after a success.
	 */
	public List<ConsultaPeriodoResponse.Registros> consultaPeriodo(String codLibro) throws Exception {

        Call <List<ConsultaPeriodoResponse.Registros>> call = this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.obtienePeriodo(codLibro);
        Response<List<ConsultaPeriodoResponse.Registros>> response = call.execute();

		validaResponse(response, "consultaPeriodo");

		return response.body();
	}

	// Throws ExceptionSIRE when the response was not successful.
	private <T>void validaResponse(Response<T> response, String metodo) throws Exception {
		// Returns normally only for a 2xx reply, which is why callers can read response.body()
		// straight after it. On a 422 the exception carries the top-level cod, msg and exc of the
		// error body plus the whole errors list, instead of a single chosen message. Other codes
		// give an ExceptionSIRE whose cod is the status text, for example "503", with no other
		// fields set.
		ObjectMapper mapper = new ObjectMapper();
		if (!response.isSuccessful()) {

			if (response.code() == 422 ) {

				// The error body is consumed here, so the calling method cannot read it again
				// after this throws.
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);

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
	 * Takes no arguments and sends only a JSON content-type header. The parsed reply is returned.
	 * A 422 throws the last message, and any other failure throws the status code.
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
				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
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
	 * The period goes as its own argument and codLibro in the query. Failures are mapped inline:
	 * the last 422 message, or the HTTP status.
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
				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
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
	 * Calls the endpoint with no arguments at all. The period-taking overload below differs only
	 * in passing periodo to a different endpoint method.
	 */
	public ContabilidadContribuyente consultaContabilidadContribuyente() throws Exception {
		
		
        Call<ContabilidadContribuyente> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.contabilidadContribuyente();
		Response<ContabilidadContribuyente> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422) {
				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), 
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
	 * Same handling as the no-argument overload, with periodo forwarded to
	 * contabilidadContribuyenteConPeriodo. A 422 throws the last message.
	 */
	public ContabilidadContribuyente consultaContabilidadContribuyente(String periodo) throws Exception {


		Call<ContabilidadContribuyente> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.contabilidadContribuyenteConPeriodo(periodo);
		Response<ContabilidadContribuyente> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422) {

				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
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
	 * Sends a text/plain content type with codTipoLibro, numFragmento and fecUltimaDesc in the
	 * query. It returns the existe entry as text, so a JSON true becomes "true". A missing key
	 * throws NullPointerException.
	 */
	public String consultarExistePropuestaModificada(String perTributario, String codTipoLibro, int numFragmento, String fecUltimaDesc) throws Exception{
		
		Map<String, String> headerMap = new HashMap<>();
	    headerMap.put("Content-Type", "text/plain");
	    
	    Map<String, Object> queryParams = new HashMap<>();
	    queryParams.put("codTipoLibro", codTipoLibro);
	    queryParams.put("numFragmento", numFragmento);
	    queryParams.put("fecUltimaDesc", fecUltimaDesc);
	    
	    Call<Map<String, Object>>respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
	    		.consultarExistePropuestaModificada(headerMap, perTributario, queryParams);
		Response<Map<String, Object>> response = respuesta.execute();
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		if(!response.isSuccessful()) {
			if (response.code() == 422) {
				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), 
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
		
		return response.body().get("existe").toString();
	}
	
	/**
	 * tipProc goes in the query, and the period and comprobante go as arguments. The thrown text
	 * is always the first error's message, read afresh on every pass, while each error is still
	 * logged. With errors [A, B] the message is A's, unlike most methods, which keep the last one.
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
				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), 
						ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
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
	 * Same rules as validacionComprobante for a preliminary comprobante. The first error's message
	 * is thrown, and each error is logged.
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
				
				ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), 
						ErrorClienteMige.class);
				String msg = "";
				for (Errors error : errorClienteMige.getErrors()) {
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
	 * Casts the estado entry of the reply to boolean. A missing key unboxes null and throws
	 * NullPointerException, and a non-boolean value throws ClassCastException. The error body is
	 * never parsed: every failure throws the fixed generic text.
	 */
	public boolean tieneEstabilidadTributaria() throws Exception {
		
        Call<Map<String, Object>> respuesta=this.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
        		.tieneEstabilidadTributaria();
		Response<Map<String, Object>> response = respuesta.execute();
		if(response.isSuccessful()) {
			Map<String, Object> res = response.body();
			return (boolean) res.get("estado");
		}else {				
			LOGGER.error("Error en el servicio <obtenerListaEstadoEnvioTicket> cod:"+
					response.raw().code() +" msg: " + response.raw().message());
			throw new RuntimeException("Ocurri\u00f3 un error interno, vuelva a intentarlo en unos instantes.");
		}
	}

	/**
	 * codLibro is the only query entry, and the period is its own argument. validaResponse turns
	 * any failure into ExceptionSIRE.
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
	 * Same structure as consultarTotalesEstadisticos, sent to the client-count endpoint. It
	 * returns the parsed count after validaResponse passes.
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
	 * numRuc, perTributario and codLibro are always put, even when null. The seven optional
	 * filters go in only when non-empty, so an empty fechaIni is left out rather than sent blank.
	 */
	public List<ReporteEstadisticoResponse> consultartotalesestadisticosporClientes(ReporteEstadisticoRceRequest request) throws Exception {

        Map<String, Object> params = new HashMap<>();
		params.put("numRuc",  request.getNumRuc());
        params.put("perTributario", request.getPerTributario());
        params.put("codLibro", request.getCodLibro());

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

	/**
	 * Builds the same query as consultartotalesestadisticosporClientes, with three fixed keys and
	 * seven optional ones, and sends it to the notes endpoint. Failures come back as
	 * ExceptionSIRE.
	 */
	public List<ReporteEstadisticoResponse> totalesestadisticosporclientesnotas(
			ReporteEstadisticoRceRequest filtro) throws Exception {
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

		Response<List<ReporteEstadisticoResponse>> response = call.execute();
		this.validaResponse(response, "totalesestadisticosporproveedoresnotas");

		return response.body();
	}

	/**
	 * codLibro is always sent, and the bounds are added only when non-empty. The lower bound uses
	 * the key perInicio here, where other methods use perIni. page and perPage go in as ints.
	 */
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
		params.put("page", page);
		params.put("perPage", perPage);
		Call<ResponseConsultarRegistroRVIE> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.consultarLibroRVIE(params);

		Response<ResponseConsultarRegistroRVIE> response = call.execute();
		this.validaResponse(response, "consultarLibroRVIE");

		return response.body();
	}

	/**
	 * The period is its own argument, while page, perPage and codOrigen go in the query.
	 * validaResponse throws ExceptionSIRE for any non-2xx reply.
	 */
	public DescargaRVIE descargarLibroRVIE(String numRuc, String perTributario, int page, int perPage,
			String codOrigen) throws Exception {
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
	 * Sends the same fixed and optional statistics keys, but uses numRucProveedor where the
	 * listing methods use the acquirer filters. The whole Response is returned, so the caller
	 * reads and closes the file body.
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

	/**
	 * The period and box number are passed straight to the endpoint. The parsed detail is returned
	 * after validaResponse passes.
	 */
	public DetallePreliminarCasillaResponse detallePreliminarCasilla(String perPeriodoRegistro,
			String numCasilla) throws Exception {

		Call<DetallePreliminarCasillaResponse> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.detallePreliminarCasilla(perPeriodoRegistro, numCasilla);

		Response<DetallePreliminarCasillaResponse> response = call.execute();
		this.validaResponse(response, "detallePreliminarCasilla");

		return response.body();
	}

	/**
	 * cntLimite is sent under the lower-case key cntlimite, while the period and box number are
	 * separate arguments. Failures are reported as ExceptionSIRE.
	 */
	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaPorCasilla(
			String perPeriodoRegistro, String numCasilla, String cntLimite) throws Exception {

		Map<String, Object> params = new HashMap<>();
		params.put("cntlimite", cntLimite);

		Call<List<DetalleInconsistenciaCasillaResponse>> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.detalleInconsistenciaPorCasilla(perPeriodoRegistro, numCasilla, params);

		Response<List<DetalleInconsistenciaCasillaResponse>> response = call.execute();
		this.validaResponse(response, "detalleInconsistenciaPorCasilla");

		return response.body();
	}

	/**
	 * The request is built from perPeriodoRegistro alone. The parsed list is returned once
	 * validaResponse accepts the reply.
	 */
	public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(
			String numRuc,
			String perPeriodoRegistro,
			String cntLimite) throws Exception {

		Call<List<DetalleInconsistenciaCasillaResponse>> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.detalleInconsistenciaGeneral(perPeriodoRegistro);

		Response<List<DetalleInconsistenciaCasillaResponse>> response = call.execute();
		this.validaResponse(response, "detalleInconsistenciaGeneral");

		return response.body();
	}

	/**
	 * Passes the period and file type as arguments and returns the whole Response, so the caller
	 * streams and closes the body.
	 */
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

	/**
	 * cntLimite goes in the query under cntlimite, and the period and box number are arguments.
	 * The caller receives the full Response and must close its body.
	 */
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

	/**
	 * codTipoArchivo is an int passed directly as an argument, alongside the period and box
	 * number. The whole Response is returned after validaResponse passes.
	 */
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
	 * numCasilla is its own argument and codOrigenEnvio the only query entry. The parsed Ticket is
	 * returned.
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

	/**
	 * numCasilla goes in the query map here, next to codOrigenEnvio and codTipoArchivo, whereas
	 * the vista-comparada ticket method passes it as an argument. The Ticket is returned.
	 */
	public Ticket exportarDetalleInconsistenciasPorCasillaTicket(String periTributario,
			String numCasilla, int codOrigenEnvio, int codTipoArchivo) throws Exception {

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

	/**
	 * Passes the period, report type and download type as arguments. The Response is returned so
	 * the caller reads and closes the file body.
	 */
	public Response<ResponseBody> exportarDetalleCasilla(String perPeriodoRegistro, String tipoReporte,
			String tipoDescarga) throws Exception {

		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.exportarDetalleCasillasDDJJ(perPeriodoRegistro, tipoReporte, tipoDescarga);

		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "exportarDetalleCasilla");

		return response;
	}

	/**
	 * codEstado and env are added only when non-empty, so with no condition and no origin the
	 * query map is empty. The period is its own argument.
	 */
	public ListaPeriodosCasillasResponse consultarPeriodoCasillas(String numRuc, String periodo,
			String condicion,
			String origenEnvio) throws Exception {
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

	/**
	 * The period is sent under the query key periodoSeleccionado. The parsed data is returned
	 * after validaResponse passes.
	 */
	public Datos621Response obtenerDatosFV621(String periodo) throws Exception {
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
	 * Sends datos621Response as the body for periodo. The method returns true once validaResponse
	 * passes, and otherwise validaResponse throws ExceptionSIRE, so false is never returned.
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

	/**
	 * Same contract as grabarCoefProrrata against the credit endpoint: true after a 2xx reply,
	 * ExceptionSIRE otherwise.
	 */
	public boolean grabarCreditoFiscal(String periodo, Datos621Response datos621Response)
			throws Exception {
		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.grabarCreditoFiscal(periodo, datos621Response);
		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "grabarCreditoFiscal");

		return true;
	}

	/**
	 * Same contract as grabarCreditoFiscal for the special-credit endpoint. The returned boolean
	 * is always true.
	 */
	public boolean grabarCreditoFiscalEspecial(String periodo, Datos621Response datos621Response)
			throws Exception {
		Call<ResponseBody> call = this
				.obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
				.grabarCreditoFiscalEspecial(periodo, datos621Response);
		Response<ResponseBody> response = call.execute();
		this.validaResponse(response, "grabarCreditoFiscalEspecial");

		return true;
	}

	/**
	 * The period is read from the request object and sent as its own argument, while page and
	 * perPage from the same object go in the query. busquedaRCERequest must be non-null.
	 */
	public DetalleNDPreliminarRegistroResponse consultarPreliminarNodomicRegistro(BusquedaRCERequest busquedaRCERequest)
			throws Exception {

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
	 * Returns only the ResponseBody, not the whole Response, so status and headers are dropped.
	 * The caller has to close the body. codOrigen is sent under codOrigenEnvio.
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

	/**
	 * codLibro and codTipoRegistro come from the arguments, while codOrigenEnvio, page, perPage
	 * and the period come from busquedaRCERequest. Failures are reported as ExceptionSIRE.
	 */
	public DetallePreliminarRegistradoResponse consultaDetallePreliminarRegistro(String codLibro,
			String codTipoRegistro, BusquedaRCERequest busquedaRCERequest) throws Exception {

		String periodoTributario = busquedaRCERequest.getPerPeriodoTributario();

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

	/**
	 * Puts four query entries, with codOrigen sent under codOrigenEnvio. Only the ResponseBody is
	 * returned, which the caller must close.
	 */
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
	 * codLibro and codTipoResumen go in the query, and the amounts go as the body. The method
	 * returns "OK" on any 2xx. A 422 throws the last numeric error code, or "-1", and other
	 * failures throw the status.
	 */
	public String guardarResumenConsolidadoCP(String periodoTributario, String codLibro, String codTipoResumen,
			ResponseMontoConsolidados responseMontoConsolidados) throws IOException {

		final ObjectMapper mapper = new ObjectMapper();

		Map<String, Object> params = new HashMap<>();
		params.put("codLibro", codLibro);
		params.put("codTipoResumen", codTipoResumen);

		Call<ResponseBody> respuestaOperacion = obtenerOperacionesRest(
				"https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 100)
				.guardarResumenConsolidadoCP(periodoTributario, params, responseMontoConsolidados);
		Response<ResponseBody> response = respuestaOperacion.execute();

		if (!response.isSuccessful()) {
			if (response.code() == 422) {
				ErrorClienteMige errorClienteMige;
				errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
				int errCode = -1;
				for (Errors error : errorClienteMige.getErrors()) {
					errCode = error.getCod();
					LOGGER.info("Servicio <obtieneComplementoMasivoPropuesta> cod:" + error.getCod() + " msg: "
							+ error.getMsg());
				}
				throw new RuntimeException(String.valueOf(errCode));
			} else {
				LOGGER.error("Error en el servicio <obtieneComplementoMasivoPropuesta> cod:" + response.raw().code()
						+ " msg: " + response.raw().message());
				throw new RuntimeException(String.valueOf(response.raw().code()));
			}
		}

		return "OK";
	}

}
