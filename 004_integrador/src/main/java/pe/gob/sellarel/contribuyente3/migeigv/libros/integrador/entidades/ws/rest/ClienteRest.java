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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolAjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EliminarComprobanteRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Singleton client for the migeigv REST operations. Every method follows the same steps: build the
 * call against the same base URL, run it synchronously, and return the body on a 2xx status. On
 * any other status it logs and throws a RuntimeException.
 */
public class ClienteRest extends ClienteRestUtil {
    private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);
    private static volatile ClienteRest instance = null;
    public static final String CUS02_500213_EXCEP_05 = "Error en el nombre del archivo. Ya se ha cargado un archivo con el mismo nombre, favor de verificar el número de correlativo.";

    protected ClienteRest() {
        // Prevent form initializing a new instance using reflection.
        if(instance != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static ClienteRest getInstance(String token) {
        // The token is written to the shared VariablesGlobales.TOKEN on every call, even when the
        // instance already exists. The most recent caller's token is therefore the one in effect
        // for all later requests made through this singleton.
        VariablesGlobales.TOKEN = token;
        // This uses double-checked locking. The outer check skips the lock once the instance
        // exists. The inner check stops two threads that both saw null from each building an
        // instance. It relies on instance being volatile, so no thread sees a partly constructed
        // object.
        if (instance == null) {
            synchronized (ClienteRest.class) {
                if (instance == null) {
                    instance = new ClienteRest();
                }
            }
        }

        return instance;
    }

    public ResponseBusquedaRVIEIncluidos obtenerRespuestaRVIEIncluidos(RequestRVIEIncluidos body,
                                                                       String numRuc,String codUsuario) throws Exception {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("numRuc", numRuc);
        headerMap.put("codUsuario", codUsuario);

        Call<ResponseBusquedaRVIEIncluidos> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .obtenerRespuestaRVIEIncluidos(headerMap , body);
        // execute() blocks the calling thread until the response arrives. Network failures are
        // thrown from here rather than reaching the status checks below.
        Response<ResponseBusquedaRVIEIncluidos> response = respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            return response.body();
        } else {

            if(response.code() == 422){
                // The 422 body is parsed as ErrorClienteMige. If it does not have that shape, the
                // Jackson exception propagates instead of the RuntimeException below.
                ErrorClienteMige errorClienteMige = mapper.readValue(response.errorBody().string(), ErrorClienteMige.class);
                String msg="";
                // Every error is logged, but only the last error's message becomes the exception
                // message. If the list is empty, the exception is thrown with an empty message.
                for (Errors error : errorClienteMige.getErrors()) {
                    msg = error.getMsg();
                    LOGGER.error("Error en el servicio <envios/confirma>" + " cod: " + error.getCod() + " msg: " + error.getMsg());
                }
                throw new RuntimeException(msg);
            }
            LOGGER.error("Error en el servicio <envios/confirma>" + " cod: " + response.raw().code() + " msg: " + response.raw().message());
            // For any status other than 422, the exception message is only the numeric HTTP
            // status, such as "500". Callers can tell this apart from a 422 only by the text of
            // the message.
            throw new RuntimeException(String.valueOf(response.raw().code()));
        }
    }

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

    public boolean eliminarPropuestaComprobante(List<EliminarComprobanteRequest> body, String periodo) throws Exception {

        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");

        Call<String> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .eliminarPropuestaComp(headerMap, periodo, body);
        Response<String> response = respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();
        if (response.isSuccessful()) {
            // Success returns true and every failure throws, so this method never returns false.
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

    public Ticket aceptarPropuesta(String periodo) throws Exception {
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120)
                .aceptarPropuesta(periodo);
        // No headers are passed for this operation; only the period goes into the call.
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

    public AjustePosteriores lisAjustePosterior(int perPeriodoTributario, String indTipoAjustePosterior,
                                                int page, int perPage) throws Exception {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("page",page);
        queryParams.put("perPage", perPage);
        // opcion is always sent as "1". page and perPage are passed through unchanged, with no
        // range check here.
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

    public Ticket exportaAjustePosterior(int perPeriodoTributario, String codOrigenEnvio,
                                         String codTipoArchivo, String codProceso) throws Exception {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("perTributario", perPeriodoTributario);
        queryParams.put("codOrigenEnvio", codOrigenEnvio);
        queryParams.put("codTipoArchivo",codTipoArchivo);
        queryParams.put("codProceso",codProceso);
        // codLibro is fixed here, so callers cannot choose it.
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

    public Ticket cargaAjustePosterior(File archivo, String codOrigenEnvio) throws Exception {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("codOrigenEnvio", codOrigenEnvio);

        // The file is attached as a multipart part named "archivo", using the file's own name. Its
        // contents are read when the call runs, so the file must still exist at execute().
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), archivo);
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

    public Ticket reemplazarPropuesta(File archivo, String codOrigenEnvio) throws Exception {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("codOrigenEnvio", codOrigenEnvio);

        // This uses the same upload shape as cargaAjustePosterior: a part named "archivo" plus
        // codOrigenEnvio as a query parameter. Only the remote operation differs.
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

}
