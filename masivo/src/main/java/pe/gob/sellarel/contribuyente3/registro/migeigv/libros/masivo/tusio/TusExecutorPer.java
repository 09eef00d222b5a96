/*
 * Adds a settable upload-id slot to TusExecutor so that makeAttempt can return its result.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio;

import io.tus.java.client.TusExecutor;

public abstract class TusExecutorPer extends TusExecutor {

	private String idUpload;

	public String getIdUpload() {
		return idUpload;
	}

	public void setIdUpload(String idString) {
		this.idUpload = idString;
	}

}
