package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

/**
 * 
 *         Clase usada para fijar los parametros del exportado
 *
 */
public class ExportParams {

	/**
	 * Ruta donde se colocarán los archivos exportados
	 */
	String rutaDescarga;

	/**
	 * Caracter usado para separar los campos
	 */
	String separador;

	/**
	 * Query a ejecutar
	 */
	String query;

	/**
	 * Modo de exportacion
	 */
	String modo;

	/**
	 * Extension del archivo, sin el punto
	 */
	String extension;

	/**
	 * Plain getters return whatever was last set, including null when the matching with* call was
	 * skipped.
	 */
	public String getRutaDescarga() {
		return rutaDescarga;
	}

	/**
	 * Each with* setter returns this so the parameters can be chained in one expression; no value
	 * is validated or defaulted here, so unset fields stay null.
	 */
	public ExportParams withRutaDescarga(String rutaDescarga) {
		this.rutaDescarga = rutaDescarga;
		return this;
	}

	public String getSeparador() {
		return separador;
	}

	public ExportParams withSeparador(String separador) {
		this.separador = separador;
		return this;
	}

	public String getQuery() {
		return query;
	}

	public ExportParams withQuery(String query) {
		this.query = query;
		return this;
	}

	public String getModo() {
		return modo;
	}

	public ExportParams withModo(String modo) {
		this.modo = modo;
		return this;
	}

	public String getExtension() {
		return extension;
	}

	public ExportParams withExtension(String extension) {
		this.extension = extension;
		return this;
	}
}
