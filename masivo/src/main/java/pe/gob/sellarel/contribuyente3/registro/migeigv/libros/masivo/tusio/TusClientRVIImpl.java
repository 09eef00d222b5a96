/*
 * Uploads a file with metadata to the endpoint in Parametros using the tus resumable-upload
 * protocol and returns the id the server gave the upload. enviarDatosTus sets up a TusClienteSSL
 * client with an in-memory resume store and a bearer header. It then runs the chunked transfer
 * inside an anonymous TusExecutorPer, whose makeAttempt stores the id once the upload finishes;
 * makeAttempts repeats the attempt on failure. The outcome is also written to the static
 * estadoProceso field.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio;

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

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;

public class TusClientRVIImpl implements TusClientRVI {

	private static final Logger LOGGER = Logger.getLogger(TusClientRVIImpl.class);
	/**
	 * Static and unsynchronised, so concurrent calls on any instance overwrite each other's
	 * "success" or "interrupted" value.
	 */
	public static String estadoProceso;

	@Override
	public String enviarDatosTus(Map<String, String> metaData, File archivo) throws Exception {
		final String access_token = Parametros.TOKEN;
		final String url = Parametros.ENDPOINT_ENVIOS_FILE;

		LOGGER.info("TusClientRVIImpl.enviarDatosTus() -> params => " + archivo.getAbsolutePath() + " =>" + metaData.toString());
		final TusClient client = new TusClienteSSL();

		client.setUploadCreationURL(URI.create(url).toURL());
		// The memory store is created per call, so resuming only spans retries made by
		// makeAttempts within this same call, not separate calls.
		client.enableResuming(new TusURLMemoryStore());

		final TusUpload upload = new TusUpload(archivo);
		upload.setMetadata(metaData);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Authorization", "bearer " + access_token);
		client.setHeaders(map);

		// The anonymous executor holds client and upload from this call; the id it stores is read
		// back through getIdUpload after makeAttempts returns.
		final TusExecutorPer executor = new TusExecutorPer() {

			@Override
			protected void makeAttempt() throws ProtocolException, IOException {
				final TusUploader uploader = client.resumeOrCreateUpload(upload);

				// Chunks default to 256 KiB (262144 bytes); the check below raises them to 1 MiB
				// only when the file exceeds 16777216 bytes.
				uploader.setChunkSize(256*1024);// bytes
				uploader.setRequestPayloadSize(256*1024);
				// archivos de mas de 16 MB se suben en bloques de 1 MB
				if (upload.getSize() > 1024*1024*16) {
					uploader.setChunkSize(1024 * 1024);
					uploader.setRequestPayloadSize(1024 * 1024);
				}

				// Logs progress before each chunk, so the final pass shows the full offset; for
				// example 262144 of 1048576 bytes logs 25.0, and an empty file gives 0.0/0, which
				// is NaN.
				do {
					long totalBytes = upload.getSize();
					long bytesUploaded = uploader.getOffset();
					double progress = (double) bytesUploaded / totalBytes * 100;
					LOGGER.info(String.join(" ", "TusExecutorPer=>", "totalBytes= ",Long.toString(totalBytes), "bytesUploaded=" ,Long.toString(bytesUploaded), "progress=" ,Double.toString(progress)));
				} while (uploader.uploadChunk() > -1);
				// Cerrar la conmunicación (Allow the server to clean up any used resources)
				uploader.finish();

				// Keeps the last segment of the upload URL path, for example "/files/abc123" gives
				// "abc123"; with no slash, lastIndexOf is -1 and the whole path is kept.
				this.setIdUpload(uploader.getUploadURL().getPath()
						.substring(uploader.getUploadURL().getPath().lastIndexOf("/")+1));
			}
		};

		LOGGER.info("Iniciar verificar....");
		// A false result skips the id and leads to the empty-string return below.
		boolean success = executor.makeAttempts();
		LOGGER.info("verificar....");
		if (success) {
			// Upload finished.
			LOGGER.info("carga finalizado....");
			estadoProceso="success";
			return executor.getIdUpload();
		} else {
			//  Upload not finished.
			LOGGER.info("Upload interrupted.....");
			estadoProceso="interrupted";
		}
		// Callers get "" for an interrupted upload and must check for it, since no exception
		// signals that case.
		return "";
	}

	/**
	 * Runs one upload with fixed metadata keys (filename, filetype, numRuc, perTributario,
	 * codOrigenEnvio, codLibro, codProceso, codTipoCorrelativo, nomArchivoImportacion) and prints
	 * the returned id.
	 */
	public static void main(String[] args) {
		TusClientRVIImpl tus = new TusClientRVIImpl();
		try {
			String numRuc = "20000000001";
			String perTribu = "202307";
			File archivo = new File("D:\\MIGE\\CARGAAUTOMATICOPORTOPICO\\LE2000000000120230700140400021112copia.zip");
			String codOrigenEnvio = "3";
			String codProceso = "3";
			String codTipoCorrelativo = "1";
			String codLibro = "140000";
			Map<String, String> metaData = new HashMap<String,String>();
			metaData.put("filename",archivo.getName());
			metaData.put("filetype",".zip");
			metaData.put("numRuc", numRuc);
			metaData.put("perTributario", perTribu);
			metaData.put("codOrigenEnvio", codOrigenEnvio);
			metaData.put("codLibro", codLibro);
			metaData.put("codProceso", codProceso);
			metaData.put("codTipoCorrelativo", codTipoCorrelativo);
			metaData.put("nomArchivoImportacion", archivo.getName());
			String resultado = tus.enviarDatosTus(metaData, archivo);
			System.out.println("ppp:" + resultado);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
