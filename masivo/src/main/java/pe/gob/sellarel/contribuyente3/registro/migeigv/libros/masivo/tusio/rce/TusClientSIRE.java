package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusURLStore;
import io.tus.java.client.TusUpload;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.TusClienteSSL;

/**
 * Cliente tus de los receptores SIRE. Crea o retoma la subida igual que TusClient, pero entrega un
 * {@link TusUploaderSIRE}, que deja leer la respuesta de la ultima peticion (el receptor devuelve ahi
 * el numero de ticket).
 */
public class TusClientSIRE extends TusClienteSSL {

	/** Guarda las URL de subida por huella del archivo para poder retomarlas. */
	private TusURLStore urlStore;

	@Override
	public void enableResuming(TusURLStore urlStore) {
		super.enableResuming(urlStore);
		// Kept here too because the create and resume logic below reads the store directly.
		this.urlStore = urlStore;
	}

	/**
	 * Retoma la subida guardada para este archivo; si no la hay, o el servidor ya no la conoce (404),
	 * crea una nueva.
	 */
	public TusUploaderSIRE resumeOrCreateUpload(TusUploadSIRE upload) throws ProtocolException, IOException {
		// A stored URL is looked up only when resuming is enabled and a store was given.
		URL uploadURL = resumingEnabled() && urlStore != null ? urlStore.get(upload.getFingerprint()) : null;
		if (uploadURL != null) {
			try {
				return retomarSubida(upload, uploadURL);
			} catch (ProtocolException e) {
				HttpURLConnection connection = e.getCausingConnection();
				// Any failure other than a 404 is rethrown, including one with no connection. A
				// 404 falls through to creating a new upload.
				if (connection == null || connection.getResponseCode() != 404) {
					throw e;
				}
			}
		}
		return crearSubida(upload);
	}

	private TusUploaderSIRE crearSubida(TusUploadSIRE upload) throws ProtocolException, IOException {
		HttpURLConnection connection = abrirConexion(getUploadCreationURL());
		connection.setRequestMethod("POST");
		prepareConnection(connection);
		String metadata = upload.getEncodedMetadata();
		// The header is sent only when there is metadata.
		if (metadata.length() > 0) {
			connection.setRequestProperty("Upload-Metadata", metadata);
		}
		connection.addRequestProperty("Upload-Length", Long.toString(upload.getSize()));
		connection.connect();

		int responseCode = connection.getResponseCode();
		if (!(responseCode >= 200 && responseCode < 300)) {
			throw new ProtocolException("unexpected status code (" + responseCode + ") while creating upload", connection);
		}
		String location = connection.getHeaderField("Location");
		if (location == null || location.length() == 0) {
			throw new ProtocolException("missing upload URL in response for creating upload", connection);
		}
		// Location may be relative and is resolved against the URL of the request that answered.
		URL uploadURL = new URL(connection.getURL(), location);
		// Saved under the file's fingerprint so a later run can resume instead of starting again.
		if (resumingEnabled() && urlStore != null) {
			urlStore.set(upload.getFingerprint(), uploadURL);
		}
		// A new upload starts at offset 0.
		return new TusUploaderSIRE(this, upload, uploadURL, 0);
	}

	private TusUploaderSIRE retomarSubida(TusUploadSIRE upload, URL uploadURL) throws ProtocolException, IOException {
		HttpURLConnection connection = abrirConexion(uploadURL);
		connection.setRequestMethod("HEAD");
		prepareConnection(connection);
		connection.connect();

		int responseCode = connection.getResponseCode();
		if (!(responseCode >= 200 && responseCode < 300)) {
			throw new ProtocolException("unexpected status code (" + responseCode + ") while resuming upload", connection);
		}
		// The offset is the number of bytes the server already holds. The uploader skips that many
		// bytes of the file.
		String offset = connection.getHeaderField("Upload-Offset");
		if (offset == null || offset.length() == 0) {
			throw new ProtocolException("missing upload offset in response for resuming upload", connection);
		}
		return new TusUploaderSIRE(this, upload, uploadURL, Long.parseLong(offset));
	}

	HttpURLConnection abrirConexion(URL url) throws IOException {
		// Uses the proxy set by TusClienteSSL when there is one.
		return (HttpURLConnection) (getProxy() != null ? url.openConnection(getProxy()) : url.openConnection());
	}

	/**
	 * Aviso del uploader al terminar la subida completa (quita la huella si asi se configuro).
	 */
	void subidaTerminada(TusUpload upload) {
		// Package-level so TusUploaderSIRE can reach uploadFinished.
		uploadFinished(upload);
	}
}
