/*
 * Adds one settable upload id to the tus client executor. It stays abstract, so a subclass still
 * supplies the upload attempt.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import io.tus.java.client.TusExecutor;

public abstract class TusExecutorPer extends TusExecutor{

	private String idUpload;

	public String getIdUpload() {
		return idUpload;
	}

	public void setIdUpload(String idString) {
		this.idUpload = idString;
	}
}
