package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.exceptions;

/**
 * Checked exception raised when the data of a ticket cannot be exported to a file (separator not
 * valid, query or JSON export failed); the cause, when given, is the original error.
 */
public class ExportException extends Exception {

	/**
	 * Serialized form is pinned at version 1; this class adds no fields of its own to that form.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Used when there is no underlying error to chain, such as a rejected separator.
	 */
	public ExportException(String message) {
		super(message);
	}

	public ExportException(String message, Throwable cause) {
		super(message, cause);
	}
}
