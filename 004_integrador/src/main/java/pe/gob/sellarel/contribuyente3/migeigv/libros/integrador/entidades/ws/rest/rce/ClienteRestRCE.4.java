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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ParametroRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ContribuyenteResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.MontoConsolidadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ObligatorioResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusClientSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusUploadSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.tus.TusUploaderSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ClienteRestRCE extends ClienteRestUtil {

    public List<ListaTipoCpPeriodoResponse> tiposComprobantesPorPeriodo(String perTributario,
                                                                        String codTipoResumen,
                                                                        String codLibro) throws Exception{
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        // Every call builds a fresh REST client with a 120-second timeout; consultarParametro uses
        // 60 seconds.
        final Call<List<ListaTipoCpPeriodoResponse>> call = obtenerOperacionesRest(endpoint, 120).tiposComprobantesPorPeriodo(perTributario,codTipoResumen,codLibro);
        final Response<List<ListaTipoCpPeriodoResponse>> response = call.execute();
        validaResponse(response, "tiposComprobantesPorPeriodo");
        return response.body();
    }

    public List<ListaInconsisPeriodoResponse> tiposInconsistenciasPorPeriodo(String perTributario,
                                                                             String codTipoResumen,
                                                                             String codLibro) throws Exception{
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<List<ListaInconsisPeriodoResponse>> call = obtenerOperacionesRest(endpoint, 120).tiposInconsistenciasPorPeriodo(perTributario,codTipoResumen,codLibro);
        final Response<List<ListaInconsisPeriodoResponse>> response = call.execute();
        validaResponse(response, "tiposInconsistenciasPorPeriodo");

        List<ListaInconsisPeriodoResponse> lista = response.body();
        // Keeps only periods that have at least one inconsistency; the list from the body is
        // changed in place, and a null body or count throws NullPointerException after validation.
        lista.removeIf(item -> item.getCntInconsistencias().intValue() <= 0);
        return lista;
    }

    public String agregarCP(String periodoTributario,
                            RegistrarPropuestaRequest comprobanteProp) throws Exception{
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<ResponseBody> call = obtenerOperacionesRest(endpoint, 120).agregarCP(periodoTributario,comprobanteProp);
        final Response<ResponseBody> response = call.execute();

        validaResponse(response, "agregarCP");

        // A fixed "OK" is returned once validaResponse accepts the response; the response body is
        // never read.
        return "OK";
    }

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
        MontoConsolidadoResponse montoConsolidadoResponse = new MontoConsolidadoResponse();

        montoConsolidadoResponse.setResumenComprobantes(resumen);

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        Map<String, Object> params = new HashMap<>();
        params.put("codLibro", codLibro);
        params.put("codTipoResumen", codTipoResumen);

        // Same operation as agregarResumenConsolidadoCP but built through obtenerOperacionesRest2,
        // with only the summary set on the request object.
        final Call<ResponseBody> call = obtenerOperacionesRest2(endpoint, 120).agregarResumenConsolidadoCP(perTributario,params,montoConsolidadoResponse);
        final Response<ResponseBody> response = call.execute();

        validaResponse(response, "enviarResumenComprobantesRce");

        return "OK";
    }


    public String editarCP(String perTributario, EditarPropuestaRequest comprobanteProp) throws Exception{
        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<ResponseBody> call = obtenerOperacionesRest(endpoint, 120).editarCP(perTributario,comprobanteProp);
        final Response<ResponseBody> response = call.execute();
        validaResponse(response, "editarCP");
        return "OK";
    }

    public List<ParametroRest> consultarParametro(Map<String, String> params) throws Exception{

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type","application/json");
        headerMap.put("Accept","application/json");

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
        final Call<List<ParametroRest>> respuesta = obtenerOperacionesRest(endpoint, 60).obtenerParametroRCE(headerMap,params);
        final Response<List<ParametroRest>> response = respuesta.execute();
        validaResponse(response, "consultarParametro");
        return response.body();
    }

    public ObligatorioResponse consultaObligatorio(String codLibro) throws Exception{

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        Map<String,Object> params = new HashMap<>();
        params.put("codLibro",codLibro);

        final Call<ObligatorioResponse> call = obtenerOperacionesRest(endpoint, 120).consultarObligatorio(params);
        final Response<ObligatorioResponse> response = call.execute();

        validaResponse(response, "consultaObligatorio");

        return response.body();
    }

    public ContribuyenteResponse consultaContribuyente() throws Exception{

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        final Call<ContribuyenteResponse> call = obtenerOperacionesRest(endpoint, 120).consultarContribuyente();
        final Response<ContribuyenteResponse> response = call.execute();

        validaResponse(response, "consultaContribuyente");

        return response.body();
    }


    public Ticket cargaPropuesta(String numRuc,
                                 String perTributario,
                                 File archivo,
                                 String codOrigenEnvio,
                                 String codProceso,
                                 String codTipoCorrelativo,
                                 String codLibro) throws Exception{

        String endpoint = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

        Map<String,Object> params = new HashMap<>();
        // Takes the second dot-separated piece of the file name as the file type, so "reporte.zip"
        // gives "zip" but "a.b.zip" gives "b"; a name with no dot throws
        // ArrayIndexOutOfBoundsException before any request is made.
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



    public Ticket enviaImportacionPropuesta(String numRuc,
                                            String perTributario,
                                            File archivo,
                                            String codOrigenEnvio,
                                            String codProceso,
                                            String codTipoCorrelativo,
                                            String codLibro) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException {

        final Ticket ticket = new Ticket();
        try {

            // The token is read once, so a token refreshed later is not picked up by retries made
            // inside this upload.
            final String token = VariablesGlobales.TOKEN;


            TusClientSIRE client = new TusClientSIRE();

            // Configura TUS cliente:
            client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload"));
            // Resuming state is held in memory only and is discarded when this method returns.
            client.enableResuming(new TusURLMemoryStore());
            Map<String, String> headers = new HashMap<>();
            headers.put("authorization", "Bearer " + token);
            client.setHeaders(headers);

            // Crea un nuevo upload
            final TusUploadSIRE upload = new TusUploadSIRE(archivo);

            // Same split rule as the validation step, so the filetype sent as upload metadata
            // matches the one already validated; a name without a dot fails here.
            String extension[] = archivo.getName().split("\\.");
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

            // The executor may call makeAttempt more than once; each attempt resumes from the
            // offset kept in the TusURLMemoryStore, so an interrupted upload continues rather than
            // restarting. The store lives only in memory, so resuming works only within this call.
            TusExecutor executor = new TusExecutor() {
                @Override
                protected void makeAttempt() throws ProtocolException, IOException {

                    System.out.println("Inicia proceso makeAttemp..........");
                    //Crea un nuevo TusUploaderSIRE desde un TusUploadSIRE
                    TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);

                    // Configura el tamaño de carga antes de que comience la transferencia
                    uploader.setChunkSize(1024 * 1024);
                    // Each PATCH request carries up to 4 MiB, sent in 1 MiB chunks; the chunk size
                    // must not exceed the payload size.
                    uploader.setRequestPayloadSize(4096 * 1024);
                    do {
                        // Calcula progreso como porcentaje
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        // Progress is computed before each chunk, so the first line printed is 0%
                        // and the loop ends without printing 100%. An empty file gives 0/0, which
                        // prints NaN instead of throwing.
                        double progress = (double) bytesUploaded / totalBytes * 100;

                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);
                    System.out.println("finaliza proceso makeAttemp.............");
                    // The response body of the last chunk request is taken as the ticket number,
                    // so it must be read before finish() closes the connection.
                    HttpURLConnection conection = uploader.getConnection();
                    System.out.println("code  : " + conection.getResponseCode());
                    System.out.println("method1  : " + conection.getRequestMethod());
                    System.out.println("msg  : " + conection.getResponseMessage());

                    String responseBody = "";
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[500];
                    int length;
                    // getInputStream throws IOException when the last response has an error
                    // status, which sends control to the retry logic or to the IOException
                    // handler.
                    while ((length = conection.getInputStream().read(buffer)) != -1) {
                        result.write(buffer, 0, length);
                    }

                    responseBody = result.toString("UTF-8");
                    System.out.println("response : " + responseBody);
                    uploader.finish();

                    System.out.println("Upload finished.");
                    System.out.format("Upload available at: %s", uploader.getUploadURL().toString());
                    // The ticket holds the raw response text as it arrived, with no parsing; an
                    // empty body gives an empty ticket number.
                    ticket.setNumTicket(responseBody);
                }
            };
            //Make attempts to upload the file
            executor.makeAttempts();

            return ticket;
        } catch (ProtocolException e) {

            // The causing connection is used without a null check; if the ProtocolException has no
            // connection, a NullPointerException replaces the intended ExceptionSIRE.
            HttpURLConnection conection = e.getCausingConnection();
            System.out.println("Errro: " + e.getMessage());
            System.out.println("code : " + conection.getResponseCode());
            System.out.println("method : " + conection.getRequestMethod());
            System.out.println("msg : " + conection.getResponseMessage());

            e.printStackTrace();

            //Error
            List<Errors> errors = new ArrayList<>();
            errors.add(new Errors(conection.getResponseCode(), "Ocurrió un error interno, vuelva a intentarlo en unos instantes."));

            // Every protocol failure is reported with the HTTP status as its code and the same
            // generic retry message, so callers can tell failures apart only by the code.
            throw ExceptionSIRE.builder()
                    .cod(String.valueOf(conection.getResponseCode()))
                    .msg("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
                    .exc("Ocurrió un error interno, vuelva a intentarlo en unos instantes.")
                    .errors(errors).build();

        } catch (IOException e) {
            // I/O errors are logged and rethrown unchanged, so callers receive the original
            // IOException and not an ExceptionSIRE.
            e.printStackTrace();
            throw e;
        }
    }


    public Ticket enviaValidaPropuestaDesktop(String numRuc,
                                              String perTributario,
                                              String codOrigenEnvio,
                                              String codProceso,
                                              String codTipoCorrelativo,
                                              String codLibro, File archivo) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException {

        final Ticket ticket = new Ticket();

        try {

            // Sets a JVM-wide property that affects every later HttpURLConnection in the process,
            // not just this upload.
            System.setProperty("http.strictPostRedirect","true");



            final String token = VariablesGlobales.TOKEN;


            TusClientSIRE client = new TusClientSIRE();

            //Configura TUS cliente:
            client.setUploadCreationURL(new URL("http://localhost:7815/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/desktop/propuesta/desktop/upload"));
            client.enableResuming(new TusURLMemoryStore());
            Map<String, String> headers = new HashMap<>();
            headers.put("authorization", "Bearer " + token);
            client.setHeaders(headers);

            //Crea un nuevo upload
            final TusUploadSIRE upload = new TusUploadSIRE(archivo);

            // A file name without a dot throws here, before any upload starts.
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
                    uploader.setRequestPayloadSize(4 * 1024 * 1024);
                    do {
                        // Calcula progreso como porcentaje
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        double progress = (double) bytesUploaded / totalBytes * 100;

                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);

                    // As in the web variant, the ticket is the body of the final chunk response
                    // and must be read before finish().
                    HttpURLConnection conection  =   uploader.getConnection();

                    System.out.println("code  : " + conection.getResponseCode());
                    System.out.println("method  : " + conection.getRequestMethod());
                    System.out.println("msg  : " + conection.getResponseMessage());
                    String responseBody = "";
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = conection.getInputStream().read(buffer)) != -1) {
                        result.write(buffer, 0, length);
                    }
                    responseBody =  result.toString("UTF-8");
                    System.out.println("response : " + responseBody);

                    uploader.finish();

                    System.out.println("Upload finished.");
                    System.out.format("Upload available at: %s", uploader.getUploadURL().toString());


                    ticket.setNumTicket(responseBody);
                }
            };
            executor.makeAttempts();

            return ticket;
        } catch (ProtocolException e) {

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
        final Call<ResponseBody> call = obtenerOperacionesRest(endpoint, 120).validaCargaPreliminar(perTributario,params);
        final Response<ResponseBody> response = call.execute();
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

}
