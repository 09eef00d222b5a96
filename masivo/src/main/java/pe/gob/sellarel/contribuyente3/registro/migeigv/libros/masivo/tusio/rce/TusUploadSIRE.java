package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio.rce;

import io.tus.java.client.TusUpload;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Archivo a subir por tus a los receptores SIRE; lo sube {@link TusUploaderSIRE}.
 */
public class TusUploadSIRE extends TusUpload {

	/**
	 * Throws FileNotFoundException when the file cannot be opened, as TusUpload does.
	 */
	public TusUploadSIRE(File file) throws FileNotFoundException {
		super(file);
	}
}
