/*
 * Calls a remote tax-book REST service at one fixed base URL on behalf of a desktop client,
 * through a single shared instance. Each public method builds query maps, header maps or a
 * multipart file part, gets a Retrofit operations object from the inherited obtenerOperacionesRest
 * with a timeout argument, and runs the call synchronously with execute(). A successful response
 * returns its body, a fixed "OK" or a ticket number. A 422 reply is parsed as JSON into
 * ErrorClienteMige, each error is logged and an exception is thrown. Any other failure throws a
 * RuntimeException whose message is the HTTP status code. getInstance writes the caller's token
 * into the global VariablesGlobales.TOKEN on every call, so the latest token passed replaces any
 * earlier one.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoAnio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoMes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Registros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.exceptions.PersonalizadoException;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.OrigenEnvio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lazily created singleton; obtenerOperacionesRest comes from ClienteRestUtil and is the only way
 * these methods reach the network.
 */
public class ClienteRestDesktop extends ClienteRestUtil {
    
    private static final Logger LOGGER = Logger.getLogger(ClienteRestDesktop.class);
    
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object:
     * a thread that sees a non-null value outside the lock also sees the finished constructor's
     * effects.
     */
    private volatile static ClienteRestDesktop INSTANCE = null;
    
    /**
     * Protected, with a guard, so a second construction after the singleton exists fails (for
     * example a subclass or reflective call) instead of silently making another client.
     */
    protected ClienteRestDesktop() {
        // The first construction happens while INSTANCE is still null, so it passes; any later one
        // sees the stored instance and throws.
        if (INSTANCE != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }
    
    /**
     * Returns the one shared client; the token argument is stored globally rather than in the
     * instance, so two callers with different tokens share the last one written.
     */
    public static ClienteRestDesktop getInstance(String token) {
        // Runs before the null check, so the token is refreshed even when the instance already
        // exists and no lock is taken.
        VariablesGlobales.TOKEN = token;
        //threadsafe singleton con doble verificación.
        if (INSTANCE == null) {
            // The class lock serializes first creation; the inner recheck stops a second thread
            // that waited on the lock from creating another instance after the first has set
            // INSTANCE.
            synchronized (ClienteRestDesktop.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ClienteRestDesktop();
                }
            }
        }
        return INSTANCE;
    }
    
    /**
     * Fetches the years available for a book code with the phase fixed at "4"; returns the
     * deserialized PeriodoAnio on any 2xx status.
     */
    public PeriodoAnio consultaPeriodoAnio(String codLibro) throws Exception {
        String codFase = "4";
        String BASE_URL = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        // The second argument, 120, is the timeout handed to obtenerOperacionesRest; the ticket
        // and report methods further down pass 60 instead.
        final Call<PeriodoAnio> call = obtenerOperacionesRest(BASE_URL,
                                                              120).obtienePeriodoAnio(codLibro,
                                                                                      codFase);
        // execute() blocks the calling thread until the reply arrives; transport failures such as
        // timeouts propagate as IOException through the throws clause.
        final Response<PeriodoAnio> response = call.execute();
        final ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            // 422 is the only status whose body is read as a structured error list; every other
            // non-2xx status skips parsing entirely.
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                                                                     ErrorClienteMige.class);
                String msg = "";
                // msg is overwritten on each pass, so the thrown message is the last error's text;
                // all errors are still logged, and an empty list throws with an empty message.
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <obtieneanios> cod: " + (error.getCod()) + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <obtieneanios> cod: " + response.raw().code() + " msg: " + response.raw().message());
            // Non-422 failures carry only the numeric status as text, e.g. a 500 reply becomes a
            // RuntimeException with message "500"; the reason phrase goes to the log only.
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }

    }
    
    /**
     * Fetches the months for a book code, optionally narrowed to a year; same phase "4", timeout
     * 120 and error handling as consultaPeriodoAnio.
     */
    public PeriodoMes consultaPeriodoMes(String codLibro, String anio) throws Exception {
        String codFase = "4";
        final Map<String, Object> queryParams = new HashMap<>();
        // The anio query parameter is sent only when the value is non-empty; a null or "" year
        // sends an empty map, so the request carries no year filter at all.
        if(!Util.isNullorEmptyString(anio)){
            queryParams.put("anio", anio);
        }
        String BASE_URL = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<PeriodoMes> call = obtenerOperacionesRest(BASE_URL,
                                                             120).obtienePeriodoMes(codLibro,
                                                                                    codFase,
                                                                                    queryParams);
        final Response<PeriodoMes> response = call.execute();
        final ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                                                                     ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <obtieneanios> cod: " + (error.getCod()) + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <obtieneanios> cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }

    }
    
    /**
     * Requests totals for a period; the raw Map parameter and result let any JSON object shape
     * pass through without a dedicated DTO.
     */
    public Map<String,Object> obtenerTotales(String periodo, String listaDescarga , String fecSincronizacion, String libro) throws Exception {
        Map params  = new HashMap<>();
        params.put("listaDescarga" , listaDescarga);
        // fechaSincronizacion is added only when non-null, while listaDescarga and libro are
        // always put, even when they are null.
        if(fecSincronizacion!=null){
            params.put("fechaSincronizacion" , fecSincronizacion);
        }
        params.put("libro" , libro);
        
        String BASE_URL = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        // periodo travels as its own argument to obtenerTotales, separate from the params map.
        Call<Map> respuesta = obtenerOperacionesRest(BASE_URL,120).obtenerTotales(periodo, params);
        
        Response <Map> response = respuesta.execute();
        final ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                                                                     ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio aceptarPropuesta cod: " + (error.getCod()) + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio aceptarPropuesta cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }
    
    /**
     * Looks up a voucher from an earlier period; the four arguments are sent both individually and
     * again inside params.
     */
    public Map<String,Object> obtenerComprobantePeriodoAnterior(String numRuc, String periodo, String fecEmision, String codCar) throws Exception {
        
        Map params = new HashMap<>();
        params.put("numRuc", numRuc);
        params.put("periodo", periodo);
        // A null fecEmision is left out of the map, but it is still passed positionally as null in
        // the call below.
        if(fecEmision != null){
            params.put("fecEmision", fecEmision);
        }
        params.put("codCar", codCar);
        
        String BASE_URL = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        
        Call<Map> respuesta = obtenerOperacionesRest(BASE_URL,120).obtenerComprobantePeriodoAnterior(numRuc, periodo, fecEmision, codCar, params);
        
        Response <Map> response = respuesta.execute();
        final ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                                                                     ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio consultarDuplicados cod: " + (error.getCod()) + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio consultarDuplicados cod: " + response.raw().code() + " msg: " + response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }
    
    /**
     * Lists the status of submitted tickets for a RUC; the RUC travels as a numRuc request header
     * rather than a query parameter.
     */
    public EstadoEnvioTicket obtenerListaEstadoEnvioTicket(Map<String, String> queryString, String numRuc) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        String RUTA_OPERATIONS = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");
        headerMap.put("numRuc", numRuc);
        
        Map<String, String> queryParams = new HashMap<>();
        // Only numTicket gets a default: a missing key becomes "" so the parameter is still
        // present. perIni, perFin, page and perPage are copied as they are and may be null.
        queryParams.put("numTicket", queryString.get("numTicket") == null ? "" : queryString.get("numTicket"));
        queryParams.put("perIni", queryString.get("perIni"));
        queryParams.put("perFin", queryString.get("perFin"));
        queryParams.put("page", queryString.get("page"));
        queryParams.put("perPage", queryString.get("perPage"));
        
        // Uses the 60 timeout and asks for a raw ResponseBody, so deserialization happens here
        // with Jackson rather than in Retrofit.
        Call<ResponseBody> respuesta = obtenerOperacionesRest(RUTA_OPERATIONS, 60).obtenerConsultaEstadoProcesoMasivo(headerMap, queryParams);

        Response<ResponseBody> responseBody = respuesta.execute();

        if (responseBody.isSuccessful()) {
            // The body stream is read once into a String and mapped to EstadoEnvioTicket;
            // malformed JSON surfaces as a Jackson exception.
            return mapper.readValue(responseBody.body().string(), EstadoEnvioTicket.class);
        } else if (responseBody.code() == 422) {

            ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(),
                                                                 ErrorClienteMige.class);
            String msg = "";
            for (Errors error : errorClienteMige.getErrors()) {
                msg = error.getMsg();
                // Validation errors from this service are logged at info level, unlike the earlier
                // methods that log them as errors; the throw still follows.
                LOGGER.info("Servicio <obtenerListaEstadoEnvioTicket> cod:" + error.getCod() + " msg: " + error.getMsg());
            }
            throw new RuntimeException(String.valueOf(msg));
        }
        LOGGER.error("Error en el servicio <obtenerListaEstadoEnvioTicket> cod:" + responseBody.raw().code() + " msg: " +
                     responseBody.raw().message());
        throw new RuntimeException(String.valueOf(responseBody.raw().code()));
    }
         
    /**
     * Gets the latest custom ticket for a RUC; the caller's query map is forwarded unchanged, so
     * its keys must already be the service's parameter names.
     */
    public EstadoEnvioTicket obtenerUltimoTicketPersonalizado(Map<String, String> queryString, String numRuc) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        String RUTA_OPERATIONS = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");
        headerMap.put("numRuc", numRuc);

        
        // Same header set and 60 timeout as obtenerListaEstadoEnvioTicket, and the same manual
        // Jackson mapping of the raw body.
        Call<ResponseBody> respuesta = obtenerOperacionesRest(RUTA_OPERATIONS, 60).obtenerUltimoTicketPersonalizado(headerMap, queryString);

        Response<ResponseBody> responseBody = respuesta.execute();

        if (responseBody.isSuccessful()) {
            return mapper.readValue(responseBody.body().string(), EstadoEnvioTicket.class);
        } else if (responseBody.code() == 422) {

            ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(),
                                                                 ErrorClienteMige.class);
            String msg = "";
            for (Errors error : errorClienteMige.getErrors()) {
                msg = error.getMsg();
                LOGGER.info("Servicio <obtenerUltimoTicketPersonalizado> cod:" + error.getCod() + " msg: " + error.getMsg());
            }
            throw new RuntimeException(String.valueOf(msg));
        }
        LOGGER.error("Error en el servicio <obtenerUltimoTicketPersonalizado> cod:" + responseBody.raw().code() + " msg: " +
                     responseBody.raw().message());
        throw new RuntimeException(String.valueOf(responseBody.raw().code()));
    }
       
    /**
     * Requests a custom report and returns the Ticket the service issues for it; the period and
     * process code arrive as strings and are sent as integers.
     */
    public Ticket obtenerReportePersonalizado(Map<String, String> queryString, String perPeriodoTributario, String codProceso) throws Exception {

        String RUTA_OPERATIONS = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        Map<String, String> queryParams = new HashMap<String, String>();
        // Translates caller keys to service names: FEC_DELTA_BASE to fechaSincronizacion,
        // tipoDesPer to tipoDescarga and codDescargas to listaDescarga; absent keys become null
        // values.
        queryParams.put("fechaSincronizacion", queryString.get("FEC_DELTA_BASE"));
        queryParams.put("tipoDescarga", queryString.get("tipoDesPer"));
        queryParams.put("listaDescarga", queryString.get("codDescargas"));

        ObjectMapper mapper = new ObjectMapper();

        // Integer.parseInt throws NumberFormatException for a non-numeric or empty period or
        // process code, before any request is built. The origin code from
        // OrigenEnvio.CLIENTE_DESKTOP marks the call as coming from the desktop client.
        Call<Ticket> respuesta = obtenerOperacionesRest(RUTA_OPERATIONS, 60).reportepersonalizado(Integer.parseInt(perPeriodoTributario),
                                                                                                 OrigenEnvio.CLIENTE_DESKTOP.getCodigo(),
                                                                                                 Integer.parseInt(codProceso),
                                                                                                 queryParams);

        Response<Ticket> responseBody = respuesta.execute();

        if (responseBody.isSuccessful()) {
            return responseBody.body();
        } else if (responseBody.code() == 422) {

            ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(),
                                                                 ErrorClienteMige.class);
             String msg = "";
             for (Errors error : errorClienteMige.getErrors()) {
                 msg = error.getMsg();
                 LOGGER.info("Servicio <obtenerReportePersonalizado> cod:" + error.getCod() + " msg: " + error.getMsg());
             }            
            // Unlike the other methods, a 422 here throws PersonalizadoException with the whole
            // error list, so the caller receives every error code and message; msg is built only
            // for the loop and not used afterwards.
            throw new PersonalizadoException(errorClienteMige.getErrors());
        }
        LOGGER.error("Error en el servicio <obtenerReportePersonalizado> cod:" + responseBody.raw().code() + " msg: " +
                     responseBody.raw().message());
        throw new RuntimeException(String.valueOf(responseBody.raw().code()));
    }
    
    
    /**
     * Polls the state of a custom file by ticket number, sending only a Content-Type header and
     * the numTicket query parameter.
     */
    public Registros obtenerEstadoArchivoPersonalizado(String numRuc, String numTicket) throws Exception {
            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Content-Type", "application/json");
            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("numTicket", numTicket);
            
            String BASE_URL = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
            // Uses the longer 120 timeout, and Retrofit deserializes the body straight into
            // Registros.
            Call<Registros> respuesta = obtenerOperacionesRest(BASE_URL,120).obtenerEstadoArchivoPersonalizado(headerMap, queryParams);
            
            Response <Registros> response = respuesta.execute();
            final ObjectMapper mapper = new ObjectMapper();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                if (response.code() == 422) {
                    ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                                                                         ErrorClienteMige.class);
                    String msg = "";
                    for (Errors error : errorClienteMige.getErrors()) {
                        msg = error.getMsg();
                        LOGGER.error("Error en el servicio <obtenerEstadoArchivoPersonalizado> cod: " + (error.getCod()) + " msg: " + error.getMsg());
                    }
                    throw new RuntimeException(msg);
                }
                LOGGER.error("Error en el servicio <obtenerEstadoArchivoPersonalizado> cod: " + response.raw().code() + " msg: " + response.raw().message());
                throw new RuntimeException(String.valueOf(response.raw().code()));
            }
        }

    /**
     * Registers an offline submission that refers to content identified by idTus and a file name,
     * rather than uploading a file; returns the ticket number the service assigns.
     */
    public String registrarPropuestaOfflineTus(int tipo,String idTus, String nombreColeccion,String numRuc, String periodoTributario,String numTicket) throws Exception {
        Call<Ticket> call = null;
        final Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("numRuc", numRuc);
        queryParams.put("periodoTributario", periodoTributario);
        queryParams.put("idTus", idTus);
        queryParams.put("fileName", nombreColeccion);
        queryParams.put("numTicket", numTicket);
        String BASE_URL = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        ObjectMapper mapper = new ObjectMapper();
        // tipo 1 sends the parameters as a proposal through presentarPropuestaDesktopTus; tipo 2
        // sends the same parameters as a preliminary through presentarPreliminarDesktopTus.
        if (tipo == 1) {
            call = obtenerOperacionesRest(BASE_URL, 120).presentarPropuestaDesktopTus(queryParams);
        } else if(tipo == 2){
            call = obtenerOperacionesRest(BASE_URL, 120).presentarPreliminarDesktopTus(queryParams);
        }

        final Response<Ticket> response = call.execute();
        if (response.isSuccessful()) {
            // Only the Ticket's number is returned; the rest of the response body is dropped.
            return response.body().getNumTicket();
        } else {
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                                                                     ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <registrarPropuestaOffline> cod: " +
                                 (error.getCod()) + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <registrarPropuestaOffline> cod: " + response.raw().code() + " msg: " +
                         response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }
    
    /**
     * Uploads a file as a multipart proposal for a RUC and period; success returns the fixed
     * string "OK" and ignores the response body, and every failure throws instead of returning.
     */
    public String registrarPropuestaOffline(File archivo, String nombreColeccion,String numRuc, String periodoTributario) throws Exception {
        Call<ResponseBody> call;
        final Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("numRuc", numRuc);
        queryParams.put("periodoTributario", periodoTributario);
        queryParams.put("nombreColeccion", nombreColeccion);
        // The part's content comes from the file, and the multipart/form-data type is set on the
        // part rather than sent as a plain file type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                                                     archivo);
        // "coleccion" is the form field name of the uploaded part and archivo.getName() is its
        // filename. The three upload methods differ only in this field name and the endpoint
        // called.
        MultipartBody.Part body = MultipartBody.Part.createFormData("coleccion",
                                                                    archivo.getName(),
                                                                    requestBody);
        String BASE_URL = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        call =
                obtenerOperacionesRest(BASE_URL, 120).presentarPropuestaDesktop(body, queryParams);
        final Response<ResponseBody> response = call.execute();
        final ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return "OK";
        } else {
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                                                                     ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <registrarPropuestaOffline> cod: " +
                                 (error.getCod()) + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <registrarPropuestaOffline> cod: " + response.raw().code() + " msg: " +
                         response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }
    
   
    /**
     * Same upload flow as registrarPropuestaOffline, sent to the preliminary endpoint; the file
     * goes under the field name "fileMasivo".
     */
    public String registrarPreliminarOffline(File archivo, String nombreColeccion,
                                             String numRuc, String periodoTributario) throws Exception {

        Call<ResponseBody> call;
        final Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("numRuc", numRuc);
        queryParams.put("periodoTributario", periodoTributario);
        queryParams.put("nombreColeccion", nombreColeccion);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                                                     archivo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileMasivo",
                                                                    archivo.getName(),
                                                                    requestBody);
        String BASE_URL = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        call =
                obtenerOperacionesRest(BASE_URL, 120).presentarPreliminarDesktop(body, queryParams);
        final Response<ResponseBody> response = call.execute();
        final ObjectMapper mapper = new ObjectMapper();
        // Any 2xx status counts as accepted, and nothing from the body is checked or returned.
        if (response.isSuccessful()) {
            return "OK";
        } else {
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                                                                     ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <registrarPreliminarOffline> cod: " +
                                 (error.getCod()) + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <registrarPreliminarOffline> cod: " + response.raw().code() + " msg: " +
                         response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }
    
    /**
     * Same upload flow for a later adjustment, sent to enviarAjustePosteriorDesktop with the file
     * under the field name "coleccionAjustePosterior".
     */
    public String enviarAjustePosteriorOffline(File archivo, String nombreColeccion,
                                               String numRuc, String periodoTributario) throws Exception {

        Call<ResponseBody> call;
        final Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("numRuc", numRuc);
        queryParams.put("periodoTributario", periodoTributario);
        queryParams.put("nombreColeccion", nombreColeccion);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                                                     archivo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("coleccionAjustePosterior",
                                                                    archivo.getName(),
                                                                    requestBody);
        String BASE_URL = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        call =
                obtenerOperacionesRest(BASE_URL, 120).enviarAjustePosteriorDesktop(body, queryParams);
        final Response<ResponseBody> response = call.execute();
        final ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return "OK";
        } else {
            // A 422 on this upload throws a RuntimeException with the last error message,
            // following the pattern of the other uploads rather than the report method's
            // PersonalizadoException.
            if (response.code() == 422) {
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(),
                                                                     ErrorClienteMige.class);
                String msg = "";
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <enviarAjustePosteriorOffline> cod: " +
                                 (error.getCod()) + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <enviarAjustePosteriorOffline> cod: " + response.raw().code() + " msg: " +
                         response.raw().message());
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }
    
}
