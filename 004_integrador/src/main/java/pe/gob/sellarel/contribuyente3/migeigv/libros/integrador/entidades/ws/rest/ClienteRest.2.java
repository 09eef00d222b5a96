package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusURLMemoryStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ErrorClienteMige;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReporteCumplimiento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReportesExportadoresRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseEstadistica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusClientSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusUploadSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusUploaderSIRE;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Client for the SIRE REST endpoints. cargaPropuesta uploads a file with the tus protocol. Every
 * other method builds its call with the inherited obtenerOperacionesRest and turns a non-2xx
 * answer into a RuntimeException.
 */
public class ClienteRest extends ClienteRestUtil {

    private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

    /**
     * Returns a Ticket whose number is the raw text the server sent back after the last chunk.
     */
    public Ticket cargaPropuesta(String numRuc, String perTributario,
                                 File archivo, String codOrigenEnvio, String codProceso,
                                 String codTipoCorrelativo, String codLibro)
            throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException {

        Ticket ticket = new Ticket();

        try {
            // This sets a JVM-wide system property on every call, so it affects every
            // HttpURLConnection in the process. While it is true, a redirected POST is sent again
            // as POST instead of being turned into a GET.
            System.setProperty("http.strictPostRedirect", "true");

            // The token is read once, when the call starts. A later change to
            // VariablesGlobales.TOKEN does not reach this upload.
            String token = VariablesGlobales.TOKEN;
            final TusClientSIRE client = new TusClientSIRE();

            client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload"));

            // The URL store lives only in memory and a new one is made on each call. Resuming
            // therefore works between attempts of this one upload, but not across calls or
            // restarts.
            client.enableResuming(new TusURLMemoryStore());


            Map<String, String> headers = new java.util.HashMap<String, String>();
            headers.put("authorization", "Bearer " + token);
            client.setHeaders(headers);

            final TusUploadSIRE upload = new TusUploadSIRE(archivo);
            String[] extension = archivo.getName().split("\\.");

            Map<String, String> metaData = new java.util.HashMap<String, String>();
            metaData.put("filename", archivo.getName());
            // extension[1] is the second dot-separated piece of the name. "ventas.txt" gives
            // "txt", but "ventas.01.zip" gives "01". A name with no dot throws
            // ArrayIndexOutOfBoundsException before anything is sent.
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
            // makeAttempts runs makeAttempt again after a failure it treats as retryable. Each run
            // calls resumeOrCreateUpload, so a rerun can pick up the upload URL kept in the memory
            // store.
            TusExecutor executor = new TusExecutor() {
                @java.lang.Override
                protected void makeAttempt() throws ProtocolException, IOException {
                    TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);
                    // The chunk size is set inside every attempt because each attempt gets a new
                    // uploader.
                    uploader.setChunkSize(1024);
                    // Progress is printed before each uploadChunk call. The loop keeps going while
                    // uploadChunk returns 0 or more and stops at the first negative value.
                    do {
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        // The cast to double avoids integer division. For example, 512 of 2048
                        // bytes gives 25.0, printed as "025.00". A zero-byte file gives 0/0 = NaN
                        // instead of an exception.
                        double progress = (double) bytesUploaded / totalBytes * 100;
                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);

                    // This is the connection left by the last chunk request, so its status and
                    // body are the server's answer to the upload.
                    HttpURLConnection conection = uploader.getConnection();


                    System.out.println("code  : " + conection.getResponseCode());
                    System.out.println("method  : " + conection.getRequestMethod());
                    System.out.println("msg  : " + conection.getResponseMessage());
                    String responseBody = "";

                    // read the response
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int length;
                    // HttpURLConnection throws IOException from getInputStream when the status is
                    // 400 or above. An error answer therefore reaches the executor as an
                    // IOException and is never read as a body.
                    while ((length = conection.getInputStream().read(buffer)) != -1) {
                        result.write(buffer, 0, length);
                    }

                    // The whole body, decoded as UTF-8 and neither trimmed nor parsed, becomes the
                    // ticket number.
                    responseBody = result.toString("UTF-8");

                    System.out.println("response : " + responseBody);
                    // finish is called only after the body has been read from the connection.
                    uploader.finish();
                    System.out.println("Upload finished.");

                    System.out.format("Upload available at: %s", uploader.getUploadURL().toString());
                    ticket.setNumTicket(responseBody);
                }
            };
            // The boolean from makeAttempts is ignored. The ticket gets a number only when an
            // attempt runs to the end of makeAttempt.
            executor.makeAttempts();

        } catch (ProtocolException e) {
            // Any ProtocolException that gets past the retries ends here. It is always reported
            // with the same duplicate-file-name message, whatever the cause. Only the code, taken
            // from the failing connection, differs between cases.
            HttpURLConnection conection = e.getCausingConnection();
            System.out.println("code : " + conection.getResponseCode());
            System.out.println("method : " + conection.getRequestMethod());
            System.out.println("msg : " + conection.getResponseMessage());
            e.printStackTrace();

            final List<Errors> errors = new java.util.ArrayList<>();
            errors.add(new Errors(conection.getResponseCode(), "Error en el nombre del archivo. Ya se ha cargado un archivo con el mismo nombre, favor de verificar el número de correlativo."));

            throw ExceptionSIRE.builder()
                    .cod(String.valueOf(conection.getResponseCode()))
                    .msg("Error en el nombre del archivo. Ya se ha cargado un archivo con el mismo nombre, favor de verificar el número de correlativo.")
                    .exc("Error en el nombre del archivo. Ya se ha cargado un archivo con el mismo nombre, favor de verificar el número de correlativo.")
                    .errors(errors)
                    .build();

        } catch (java.io.IOException e) {
            // IOExceptions, including one left after the executor stops retrying, are printed and
            // rethrown unchanged.
            e.printStackTrace();
            throw e;
        }

        return ticket;
    }

    /**
     * All the methods below handle errors the same way. On 422 the error body is parsed as
     * ErrorClienteMige, every entry is logged, and the exception carries only the last message, or
     * "" if the list is empty. Any other failure status becomes an exception whose message is just
     * the code, such as "500". On success the parsed body is returned, which Retrofit leaves null
     * when the answer has no content.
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
     * codTipoResumen is left out of the query when Util.isNullorEmptyString accepts it. page and
     * perPage are always sent.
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
     * codTipoResumen is passed as it is, with no empty check, unlike in listResumenCP.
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

    public ReporteCumplimiento obtenerDatosReporteCumplimiento(String perPeriodoTributario) throws Exception {
        // "140000" is fixed here. It is the same literal that consultarConstanciasRecepcion and
        // consultaCantidadMonto send as codLibro.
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
     * numRuc travels as a header, not a query parameter. perIni and perFin are sent only when
     * present, while codLibro is always "140000".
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


    public ResponseEstadistica obtenerDatosEstadistica(String codPeriodo, String codEstado, String fecInic,
                                                       String fecFin, String cdp, String codId, String numId) throws Exception {

        final Map<String, String> queryParams = new java.util.HashMap<>();

        // Only null falls back to "1"; an empty string is passed on as it is. The other filters go
        // into the map even when they are null.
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

    public ReportesExportadoresRVIE consultarReportesExportadores(final String numRuc, final int perIniPeriodo, final int perFinPeriodo, final int page, final int perPage) throws Exception {

        final Map<String, String> headerMap = new java.util.HashMap<>();
        headerMap.put("Content-Type", "application/json");

        final Map<String, String> queryString = new java.util.HashMap<>();
        // Every number is sent as its decimal string, so page 1 becomes "1".
        queryString.put("perIni", String.valueOf(perIniPeriodo));
        queryString.put("perFin", String.valueOf(perFinPeriodo));
        queryString.put("page", String.valueOf(page));
        queryString.put("perPage", String.valueOf(perPage));

        // This call passes 60 as the second argument, where the other methods pass 120.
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
     * On success the whole Response is returned, so the caller owns the ResponseBody and must read
     * and close it. iniPeriodo is sent under the name perTributario.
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

}
