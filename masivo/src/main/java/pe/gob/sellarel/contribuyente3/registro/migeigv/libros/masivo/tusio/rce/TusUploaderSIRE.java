package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce;

import io.tus.java.client.ProtocolException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sube por tus (PATCH, enviado como POST con X-HTTP-Method-Override) un {@link TusUploadSIRE} desde un
 * offset, en peticiones de hasta requestPayloadSize bytes escritas en trozos de chunkSize. A diferencia
 * del TusUploader de la libreria expone la conexion de la peticion en curso, para leer su respuesta
 * antes de {@link #finish()}.
 */
public class TusUploaderSIRE {

	private final URL uploadURL;
	private final TusClientSIRE client;
	private final TusUploadSIRE upload;
	private final InputStream input;
	private long offset;
	private byte[] buffer;
	/**
	 * Default of 10 MiB per request, with 2 MiB chunks. A request therefore carries up to 5
	 * chunks.
	 */
	private int requestPayloadSize = 10 * 1024 * 1024;
	private int bytesRemainingForRequest;
	private HttpURLConnection connection;
	private OutputStream output;

	public TusUploaderSIRE(TusClientSIRE client, TusUploadSIRE upload, URL uploadURL, long offset) throws IOException {
		this.client = client;
		this.upload = upload;
		this.uploadURL = uploadURL;
		this.offset = offset;
		this.input = upload.getInputStream();
		// skip may move fewer bytes than asked, so it loops. A result of 0 or less means the file
		// is shorter than the server's offset.
		long saltados = 0;
		while (saltados < offset) {
			long n = input.skip(offset - saltados);
			if (n <= 0) {
				throw new IOException("no se pudo ubicar el offset " + offset + " en el archivo");
			}
			saltados += n;
		}
		setChunkSize(2 * 1024 * 1024);
	}

	private void openConnection() throws IOException, ProtocolException {
		// One request stays open across several uploadChunk calls until its payload budget is
		// used.
		if (connection != null) {
			return;
		}
		// Each new request starts with the full payload budget.
		bytesRemainingForRequest = requestPayloadSize;
		connection = client.abrirConexion(uploadURL);
		client.prepareConnection(connection);
		connection.setRequestProperty("Upload-Offset", Long.toString(offset));
		connection.setRequestProperty("Content-Type", "application/offset+octet-stream");
		connection.setRequestProperty("Expect", "100-continue");
		try {
			connection.setRequestMethod("PATCH");
		} catch (java.net.ProtocolException e) {
			// HttpURLConnection no admite PATCH: se envia POST y el servidor lee el metodo de la cabecera.
			connection.setRequestMethod("POST");
			connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
		}
		connection.setDoOutput(true);
		// Chunked streaming with the default chunk length sends the body without knowing its
		// length in advance.
		connection.setChunkedStreamingMode(0);
		try {
			output = connection.getOutputStream();
		} catch (java.net.ProtocolException pe) {
			// When the server already sent a status, finish() reads it and throws on a non-2xx
			// code before pe is rethrown.
			if (connection.getResponseCode() != -1) {
				finish();
			}
			throw pe;
		}
	}

	public void setChunkSize(int size) {
		buffer = new byte[size];
	}

	public int getChunkSize() {
		return buffer.length;
	}

	public void setRequestPayloadSize(int size) throws IllegalStateException {
		// The size can change only between requests.
		if (connection != null) {
			throw new IllegalStateException("payload size for a single request must not be modified as long as a request is in progress");
		}
		requestPayloadSize = size;
	}

	/**
	 * Envia el siguiente trozo; devuelve los bytes enviados o -1 si ya no quedan datos (la peticion
	 * abierta queda en {@link #getConnection()} hasta {@link #finish()}).
	 */
	public int uploadChunk() throws IOException, ProtocolException {
		openConnection();
		// Never reads past the request budget. For example, after 4 chunks of 2 MiB out of 10 MiB,
		// only 2 MiB remain.
		int bytesToRead = Math.min(getChunkSize(), bytesRemainingForRequest);
		int bytesRead = leer(bytesToRead);
		if (bytesRead == -1) {
			// At end of file the open request stays open; finish() closes it.
			return -1;
		}
		output.write(buffer, 0, bytesRead);
		output.flush();
		offset += bytesRead;
		bytesRemainingForRequest -= bytesRead;
		// Once the budget is spent the request is closed, and the next call opens one at the
		// updated offset.
		if (bytesRemainingForRequest <= 0) {
			finishConnection();
		}
		return bytesRead;
	}

	private int leer(int cantidad) throws IOException {
		int total = 0;
		while (total < cantidad) {
			int n = input.read(buffer, total, cantidad - total);
			if (n == -1) {
				break;
			}
			total += n;
		}
		// Returns -1 only when end of file comes before any byte. A short read before end of file
		// returns its count, and a request for 0 bytes returns 0.
		return total == 0 && cantidad > 0 ? -1 : total;
	}

	public long getOffset() {
		return offset;
	}

	public URL getUploadURL() {
		return uploadURL;
	}

	/**
	 * Conexion de la peticion en curso (null si no hay ninguna abierta).
	 */
	public HttpURLConnection getConnection() {
		return connection;
	}

	/**
	 * Cierra la peticion en curso, comprueba el offset que confirma el servidor y cierra el archivo.
	 */
	public void finish() throws ProtocolException, IOException {
		finishConnection();
		// The upload is reported as finished only when the offset has reached the file size.
		if (upload.getSize() == offset) {
			client.subidaTerminada(upload);
		}
		input.close();
	}

	private void finishConnection() throws ProtocolException, IOException {
		if (output != null) {
			output.close();
			output = null;
		}
		if (connection != null) {
			// The status is read before disconnecting.
			int responseCode = connection.getResponseCode();
			connection.disconnect();
			if (!(responseCode >= 200 && responseCode < 300)) {
				throw new ProtocolException("unexpected status code (" + responseCode + ") while uploading chunk", connection);
			}
			long serverOffset = -1;
			String valor = connection.getHeaderField("Upload-Offset");
			if (valor != null) {
				try {
					serverOffset = Long.parseLong(valor);
				} catch (NumberFormatException e) {
					serverOffset = -1;
				}
			}
			if (serverOffset == -1) {
				throw new ProtocolException("response to PATCH request contains no or invalid Upload-Offset header", connection);
			}
			// The server must confirm exactly the bytes counted here. Otherwise the local offset
			// and the server's no longer agree.
			if (offset != serverOffset) {
				throw new ProtocolException(String.format("response contains different Upload-Offset value (%d) than expected (%d)",
						serverOffset, offset), connection);
			}
			connection = null;
		}
	}
}
