/*
 * Uploads a file over the tus resumable protocol to a fixed endpoint, sending the caller's
 * metadata and a bearer token from the application's current session. An anonymous TusExecutorPer
 * does the work in makeAttempt, which makeAttempts may call more than once. Because resuming is
 * enabled with an in-memory URL store, a retry within the same call can continue an upload already
 * created. A successful run returns the upload id, and the shared static estadoProceso records the
 * outcome of either result.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusURLMemoryStore;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TusClientRVI;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.TusClienteSSL;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TusExecutorPer;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class TusClientRVIImpl implements  TusClientRVI{


    private static final Logger LOGGER = Logger.getLogger(TusClientRVIImpl.class);
    /**
     * Static and shared by all instances. enviarDatosTus sets it to "success" or "interrupted",
     * and it stays null until a call finishes.
     */
    public static String estadoProceso;
    @Override
    public String enviarDatosTus(Map<String, String> metadata, File archivo) throws Exception {
        String access_token=IntegradorDesktopApp.token.getAccess_token();
        String url="https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload";
        LOGGER.info("TusClientRVIImpl.enviarDatosTus() -> params => "+archivo.getAbsolutePath()+" ="+">"+metadata.toString());
        TusClient client = new TusClienteSSL();
        client.setUploadCreationURL(URI.create(url).toURL());
        // The store lives only for this call, so resumption works across retries here but not
        // across separate calls.
        client.enableResuming(new TusURLMemoryStore());
        final TusUpload upload = new TusUpload(archivo);
        upload.setMetadata(metadata);
        HashMap<String, String> map = new HashMap<String, String>();
        // Every tus request carries this Authorization header.
        map.put("Authorization","bearer "+access_token);
        client.setHeaders(map);
        TusExecutorPer executor = new TusExecutorPer() {
            @Override
            protected void makeAttempt() throws ProtocolException, IOException {

                TusUploader uploader = client.resumeOrCreateUpload(upload);
                // Files over 16,777,216 bytes (16 MB) switch from 256 KB to 1 MB chunks and
                // payloads, which cuts the request count: a 64 MB file takes 64 requests instead
                // of 256.
                uploader.setChunkSize(256*1024); //256KB
                uploader.setRequestPayloadSize(256*1024);
                if (upload.getSize() > 16*1024*1024) {
                    uploader.setChunkSize(1*1024*1024); //1MB
                    uploader.setRequestPayloadSize(1*1024*1024);
                }
                long totalBytes = 0;
                double progress = 0;
                long bytesUploaded = 0;
                // Progress is logged before each uploadChunk call. For example, 1,310,720 of
                // 5,242,880 bytes logs 25.0. The loop ends when uploadChunk returns -1, after one
                // last log at full size.
                do {
                  totalBytes = upload.getSize();
                  bytesUploaded = uploader.getOffset();
                  progress = (double) bytesUploaded / totalBytes * 100;
                    LOGGER.info(String.join(" ",
                            "TusExecutorPer=>",
                            "totalBytes= ", Long.toString(totalBytes),
                            "bytesUploaded=", Long.toString(bytesUploaded),
                            "progress=",Double.toString(progress)));
                } while (uploader.uploadChunk() > -1);
                uploader.finish();
                // The upload id is the last path segment of the upload URL, so a path ending in
                // /upload/abc123 gives abc123.
                setIdUpload(uploader.getUploadURL().getPath().substring(uploader.getUploadURL().getPath().lastIndexOf("/")+1));
            }
        };
        LOGGER.info("Iniciar verificar....");
        boolean success = executor.makeAttempts();
        LOGGER.info("verificar....");
        // A failed run returns an empty string instead of throwing.
        if (success) {
            LOGGER.info("carga finalizado....");
            estadoProceso="success";
            return executor.getIdUpload();
        } else {
            LOGGER.info("Upload interrupted.....");
            estadoProceso = "interrupted";
            return "";
        }

    }

    /**
     * Manual entry point that uploads a local zip with sample metadata and prints the returned id.
     * The keys show the metadata this upload expects.
     */
    public static void main(String[] args) {
        TusClientRVIImpl tus=new TusClientRVIImpl();
        try {
             String numRuc="20100095450";
             String perTribu="202307";
            File archivo = new File("D:\\MIGE\\CARGAAUTOMATICOPORTOPICO\\LE2010009545020230700140400021112copia.zip");
            String codOrigenEnvio="3";
            String codProceso="3";
            String codTipoCorrelativo="1";
            String codLibro = "140000";
            Map<String, String> metaData = new HashMap<>();
            metaData.put("filename", archivo.getName());
            metaData.put("filetype", ".zip");
            metaData.put("numRuc", numRuc);
            metaData.put("perTributario", perTribu);
            metaData.put("codOrigenEnvio",codOrigenEnvio);
            metaData.put("codLibro",codLibro);
            metaData.put("codProceso",codProceso);
            metaData.put("codTipoCorrelativo",codTipoCorrelativo);
            metaData.put("nomArchivoImportacion", archivo.getName());
            String respuesta=tus.enviarDatosTus(metaData,archivo);
            System.out.println("ppp:"+respuesta);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
