package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.CantidadProveedoresResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaCasillasPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TotalesEstadisticosResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusClientSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusUploadSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusUploaderSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * REST client for the RCE endpoints of the SIRE API. Every method builds a Retrofit call against
 * the same base URL with a 120 timeout argument, runs it synchronously on the calling thread, and
 * passes the response to validaResponse under an operation tag before touching the body.
 */
public class ClienteRestRCE extends ClienteRestUtil {

    public Ticket consultaDescargaAjustPostPerAnte(String perPeriodoTributario,
                                                   String codOrigenEnvio, int codTipoArchivo, String codProceso)
            throws Exception {

        String periodo = perPeriodoTributario;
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

    public ListaPeriodosCasillasResponse consultarPeriodoCasillas(String numRuc, String perTributario,
                                                                  String codEstado, String env) throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();

        // Optional filters are omitted entirely when null or empty, rather than sent as empty
        // query values. numRuc is accepted but not sent.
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

    public List<ListaCasillasPropuestaResponse.Registro> consultarPeriodosGeneracionCasillas() throws Exception {

        Call<List<ListaCasillasPropuestaResponse.Registro>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",
                120).consultarPeriodosGeneracionCasillas();
        Response<List<ListaCasillasPropuestaResponse.Registro>> response = respuesta.execute();
        validaResponse(response, "consultarPeriodosGeneracionCasillas");

        return response.body();
    }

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
        // cntlimite is sent as given, even when null. The page limit is passed through as a string
        // and not checked here.
        params.put("cntlimite", maxPageInconxcasilla);
        Call<List<DetalleInconsistenciaCasillaResponse>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .detalleInconsistenciaPorCasilla(perTributario, numCas, params);
        Response<List<DetalleInconsistenciaCasillaResponse>> response = respuesta.execute();
        validaResponse(response, "detalleInconsistenciaPorCasilla");
        return response.body();
    }

    public List<DetalleInconsistenciaCasillaResponse> detalleInconsistenciaGeneral(String numRuc, String perTributario,
                                                                                   String maxPageInconxcasilla) throws Exception {

        Call<List<DetalleInconsistenciaCasillaResponse>> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .detalleInconsistenciaGeneral(perTributario);
        Response<List<DetalleInconsistenciaCasillaResponse>> response = respuesta.execute();
        validaResponse(response, "detalleInconsistenciaGeneral");
        return response.body();
    }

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

    /**
     * Returns true whenever validaResponse returns without throwing. A failure is reported only
     * through the exception, never as false.
     */
    public boolean eliminarPreliminarIndicador(String perPeriodoTributario, String indEliminar) throws Exception {
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .eliminarPreliminarIndicador(perPeriodoTributario, indEliminar);
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminarPreliminarIndicador");

        return true;
    }

    public Ticket cargaAjustesPosteriores(File archivo, String numRuc, String perPeriodoTributario,
                                          String codOrigenEnvio, String codLibro, String codProceso,
                                          String codTipoCorrelativo) throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();
        // Same rule as the upload metadata: the filetype is the second dot-separated piece of the
        // file name, and a name without a dot throws here before the validation request is sent.
        String[] extension = archivo.getName().split("\\.");
        params.put("filetype", extension[1]);
        params.put("codOrigenEnvio", codOrigenEnvio);
        params.put("codLibro", codLibro);
        params.put("codProceso", codProceso);
        params.put("codTipoCorrelativo", codTipoCorrelativo);
        params.put("nomArchivoImportacion", archivo.getName());

        // This validation request must complete before the file is sent. The tus upload only
        // starts once validaResponse returns, so a rejected load never transfers the file.
        Call<ResponseBody> call = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .validaCargaAjustePosteriores(perPeriodoTributario, params);
        Response<ResponseBody> response = call.execute();
        validaResponse(response, "cargaAjustesPosteriores");

        // Usar protocolo TUS para enviar el archivo

        Ticket ticket = this.enviaImportacionAjustesPosteriores(archivo, numRuc, perPeriodoTributario, codOrigenEnvio, codLibro, codProceso, codTipoCorrelativo);

        return ticket;
    }

    public Ticket enviaImportacionAjustesPosteriores(File archivo, String numRuc, String perPeriodoTributario,
                                                     String codOrigenEnvio, String codLibro, String codProceso,
                                                     String codTipoCorrelativo) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException {
        final Ticket ticket = new Ticket();
        try {

            // This sets a JVM-wide property, not just one for this upload. With it,
            // HttpURLConnection keeps the POST method when following a redirect instead of
            // switching to GET, so the upload creation request is not turned into a GET along the
            // way. It stays set for every later connection in the process.
            System.setProperty("http.strictPostRedirect", "true");

            String token = VariablesGlobales.TOKEN;

            TusClientSIRE client = new TusClientSIRE();
            client.setUploadCreationURL(
                    new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/upload"));
            // The memory store lives only as long as this method call. Retries made by the
            // executor below can resume the same upload, but a new call to this method always
            // starts a fresh upload.
            client.enableResuming(new TusURLMemoryStore());
            Map<String, String> headers = new HashMap<String, String>();
            // The bearer token is read once from VariablesGlobales.TOKEN when the upload starts.
            // Retries inside makeAttempts reuse this header and do not pick up a token that was
            // refreshed later.
            headers.put("authorization", "Bearer " + token);
            client.setHeaders(headers);

            final TusUploadSIRE upload = new TusUploadSIRE(archivo);

            // The filetype is the text after the first dot of the file name. For "libro.txt" it is
            // "txt", but for "libro.v2.txt" it is "v2". A name with no dot makes extension[1]
            // throw ArrayIndexOutOfBoundsException before any request is made.
            String[] extension = archivo.getName().split("\\.");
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

            // TusExecutor calls makeAttempt again for failures it considers retryable. Each
            // attempt asks the client to resume the existing upload, so an attempt continues from
            // the server offset rather than resending bytes the server already has.
            TusExecutor executor = new TusExecutor() {
                @Override
                protected void makeAttempt() throws ProtocolException, IOException {

                    TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);

                    // Upload the file in chunks of 1MB sizes.
                    uploader.setChunkSize(1048576);
                    // 1048576 bytes is 1 MiB, so each request payload is capped at 4 MiB (4194304
                    // bytes) while data is read in 1 MiB chunks. For example, a 10 MiB file needs
                    // at least three requests: 4 + 4 + 2 MiB.
                    uploader.setRequestPayloadSize(1048576 * 4);

                    // The loop body runs once before the first uploadChunk, so the 0% line is
                    // printed even for an empty file. uploadChunk returns -1 once nothing is left
                    // to send.
                    do {
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        // Progress is a percentage of the file size. For example, 3145728 of
                        // 10485760 bytes gives 30.00. An empty file makes this 0/0, which is NaN,
                        // and printf then shows "NaN" instead of a number.
                        double progress = (double) bytesUploaded / totalBytes * 100;

                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);

                    HttpURLConnection conection = uploader.getConnection();
                    System.out.println("code  : " + conection.getResponseCode());
                    System.out.println("method  : " + conection.getRequestMethod());
                    System.out.println("msg  : " + conection.getResponseMessage());

                    // The body of the last upload response is read before finish() is called,
                    // because finish closes the uploader's connection. That body is stored as-is
                    // as the ticket number, with no parsing or trimming.
                    String responseBody = "";
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = conection.getInputStream().read(buffer)) != -1) {
                        result.write(buffer, 0, length);
                    }
                    responseBody = result.toString("UTF-8");
                    System.out.println("response : " + responseBody);

                    uploader.finish();

                    System.out.println("Upload finished.");
                    System.out.format("Upload available at: %s", uploader.getUploadURL().toString());

                    // This ticket is the one created before the try block. It is filled only if an
                    // attempt reaches this line; otherwise makeAttempts throws and the caller
                    // never receives it.
                    ticket.setNumTicket(responseBody);
                }
            };

            executor.makeAttempts();

            return ticket;

        } catch (ProtocolException e) {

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
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * The request object is sent as the call body. The result is true on any response that
     * validaResponse accepts.
     */
    public boolean eliminarComprobanteAPPARCND(String perTributario, String indTipoAjustePosterior,
                                               EliminarAjustesPosterioresRequest listaAjustesPosteriores) throws Exception {
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .eliminarComprobanteAPPARCND(perTributario, indTipoAjustePosterior, listaAjustesPosteriores);
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminarComprobanteAPRCND");

        return true;
    }

    /**
     * numRuc and codOrigenEnvio go as query parameters, and the period goes in the path. The
     * ticket returned identifies the asynchronous comparison process.
     */
    public Ticket proceComparar(String numRuc, String perPeriodoTributario, String codOrigenEnvio)
            throws Exception {

        java.util.Map<String, Object> params = new HashMap<String, Object>();
        params.put("numRuc", numRuc);
        params.put("codOrigenEnvio", codOrigenEnvio);
        Call<Ticket> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .proceComparar(perPeriodoTributario, params);
        Response<Ticket> response = respuesta.execute();

        validaResponse(response, "proceComparar");
        return response.body();

    }

    /**
     * indOperacion is the only parameter sent with the period. Success is reported as true, and
     * failures come through the exception thrown by validaResponse.
     */
    public boolean agregarfase(String perPeriodoTributario, String indOperacion) throws Exception {

        java.util.Map<String, Object> params = new HashMap<String, Object>();
        params.put("indOperacion", indOperacion);
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .agregarFase(perPeriodoTributario, params);
        Response<ResponseBody> response = respuesta.execute();

        validaResponse(response, "proceComparar");
        return true;

    }

    /**
     * Returns the raw body stream. The caller owns it and must close it after reading the exported
     * content.
     */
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

    /**
     * Only the comprobanteslibroscompras list of the request is sent. A null cps throws
     * NullPointerException before any call is made.
     */
    public boolean eliminarCPPreliRce(String perPeriodoTributario, EliminarCPPreliminarRceRequest cps) throws Exception {
        Call<ResponseBody> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120)
                .eliminarCPPreliRce(perPeriodoTributario, cps.getComprobanteslibroscompras());
        Response<ResponseBody> response = respuesta.execute();
        validaResponse(response, "eliminarCPPreliRce");

        return true;

    }

    /**
     * numRuc, perTributario and codLibro are always put into the map, even when null. The other
     * filters are added only when they are non-empty.
     */
    public List<ReporteEstadisticoResponse> consultartotalesestadisticosporproveedores(
            ReporteEstadisticoRceRequest request) throws Exception {
        java.util.Map<String, Object> params = new HashMap<String, Object>();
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

}
