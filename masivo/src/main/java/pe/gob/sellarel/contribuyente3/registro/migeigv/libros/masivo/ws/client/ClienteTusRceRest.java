/*
 * Sends a zip file to the server over the tus resumable-upload protocol and returns a Ticket whose
 * number is the raw body of the server's final response. Upload metadata comes partly from the
 * caller's codes and partly from splitting the file name on dashes and dots. A TusExecutor runs
 * the attempt: it resumes or creates the upload, pushes chunks until none remain, then reads the
 * response of the last connection. A ProtocolException becomes an ExceptionSIRE carrying the HTTP
 * status, while an IOException is printed and rethrown unchanged.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client;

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

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce.TusClientSIRE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce.TusUploadSIRE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce.TusUploaderSIRE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRestUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;

public class ClienteTusRceRest extends ClienteRestUtil {

    /**
     * Used as the message and the exception text of the thrown ExceptionSIRE, and inside its
     * single Errors entry.
     */
    public static final String MSJ_ERROR_GENERAL = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";

    /**
     * Blocks the caller for the whole upload, including any repeated attempts the executor makes.
     */
    public Ticket cargaInformacionDesktop(File archivo,
                                          String codOrigenEnvio,
                                          String codProceso,
                                          String codTipoCorrelativo,
                                          String codLibro,
                                          String numTicket
    ) throws NoSuchAlgorithmException, KeyManagementException, IOException, ProtocolException {

        // Created before the try block because the anonymous executor below captures it and fills
        // in the ticket number from inside makeAttempt.
        Ticket ticket = new Ticket();

        try {
            // A JVM-wide property, so it affects every HttpURLConnection in the process; it makes
            // a redirected POST stay a POST instead of turning into a GET.
            System.setProperty("http.strictPostRedirect", "true");
            String token = Parametros.TOKEN;
            TusClientSIRE client = new TusClientSIRE();
            client.setUploadCreationURL(new URL("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptordesktop/comprobanteslibros/upload"));
            // The store is new on every call, so a saved upload URL can only be resumed by a later
            // attempt within this same call.
            client.enableResuming(new TusURLMemoryStore());

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("authorization", "Bearer " + token);
            client.setHeaders(headers);
            TusUploadSIRE upload = new TusUploadSIRE(archivo);

            // Expects dash-separated parts with the period third: 20123456789-RCE-202401-1.zip
            // gives dato [20123456789, RCE, 202401, 1], so numRuc is 20123456789 and perTributario
            // is 202401. A name with fewer than three dash parts throws
            // ArrayIndexOutOfBoundsException, which neither catch block handles.
            String[] dato = archivo.getName().replace(".zip", "").split("-", -1);
            // The second dot-separated part becomes filetype: zip for the name above, but b for
            // a.b.zip, and a name without a dot throws when index 1 is read.
            String[] extension = archivo.getName().split("\\.");
            Map<String, String> metaData = new HashMap<String, String>();
            metaData.put("filename", archivo.getName());
            metaData.put("filetype", extension[1]);
            metaData.put("numRuc", dato[0]);
            metaData.put("perTributario", dato[2]);
            metaData.put("codOrigenEnvio", codOrigenEnvio);
            metaData.put("codProceso", codProceso);
            metaData.put("codTipoCorrelativo", codTipoCorrelativo);
            metaData.put("nomArchivoImportacion", archivo.getName());
            metaData.put("codLibro", codLibro);
            metaData.put("numTicket", numTicket);
            upload.setMetadata(metaData);
            System.out.println("Starting upload...");

            TusExecutor executor = new TusExecutor() {
                @Override
                protected void makeAttempt() throws ProtocolException, IOException {

                    // On a repeated attempt the memory store lets this continue from the offset
                    // the server already holds rather than starting over.
                    TusUploaderSIRE uploader = client.resumeOrCreateUpload(upload);
                    // Each uploadChunk call reads 1048576 bytes (1 MiB), while one request may
                    // carry 4096 * 1024 = 4194304 bytes, so one PATCH spans up to four chunks.
                    uploader.setChunkSize(1048576);
                    uploader.setRequestPayloadSize(4096 * 1024);
                    // Upload the file as long as data is available. Once the
                    // Upload is finished, the loop will stop.
                    do {
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        // Example: 3145728 of 10485760 bytes gives 30.0, printed as 030.00 by the
                        // %06.2f pattern; a zero-size file gives NaN in floating point, not an
                        // exception.
                        double progress = (double) bytesUploaded / totalBytes * 100;
                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);
                    // The connection of the last request sent is the one whose response holds the
                    // ticket number.
                    HttpURLConnection conection = uploader.getConnection();
                    System.out.println("code  : " + conection.getResponseCode());
                    System.out.println("method  : " + conection.getRequestMethod());
                    System.out.println("msg  : " + conection.getResponseMessage());
                    String responseBody = "";
                    ByteArrayOutputStream result = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int length;
                    // Reads until end of stream; for an error status HttpURLConnection throws
                    // IOException here, which ends makeAttempt and hands the failure to the
                    // executor.
                    while ((length = conection.getInputStream().read(buffer)) != -1) {
                        result.write(buffer, 0, length);
                    }
                    // The whole body, decoded as UTF-8 and not parsed, becomes the ticket number.
                    responseBody = result.toString("UTF-8");

                    System.out.println("response : " + responseBody);
                    // Allow the HTTP connection to be closed and cleaned up
                    uploader.finish();
                    System.out.println("Upload finished.");

                    System.out.format("Upload available at: %s", uploader.getUploadURL().toString());
                    ticket.setNumTicket(responseBody);

                }
            };
            // Runs makeAttempt, repeating it on failure under the tus client's retry rules, and
            // rethrows the last exception once those are used up.
            executor.makeAttempts();

            return ticket;
        }catch(ProtocolException e1) {
            // The status of the request that failed supplies both the error code and the code of
            // the Errors entry.
            HttpURLConnection conection = e1.getCausingConnection();
            System.out.println("code : " + conection.getResponseCode());
            System.out.println("method : " + conection.getRequestMethod());
            System.out.println("msg : " + conection.getResponseMessage());

            e1.printStackTrace();
            List<Errors> errors = new ArrayList<Errors>();

            errors.add(new Errors(conection.getResponseCode(), MSJ_ERROR_GENERAL));

            throw ExceptionSIRE.builder().cod(String.valueOf(conection.getResponseCode())).msg(MSJ_ERROR_GENERAL).exc(MSJ_ERROR_GENERAL).errors(errors).build();

        }catch(IOException e1) {
            // Rethrown as is, so callers see the original I/O failure rather than an
            // ExceptionSIRE.
            e1.printStackTrace();
            throw e1;
        }

    }


}
