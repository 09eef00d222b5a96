package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.exceptions;

/**
 * Checked exception, so callers must catch or declare it; the three constructors only forward to
 * Exception and add no state.
 */
public class EnvioInformacionException extends Exception {

	/**
	 * Fixed serial id keeps serialized instances readable across rebuilds of this class.
	 */
	private static final long serialVersionUID = 4810644136495266572L;

	/**
	 * Constructs a new {@code EnvioInformacionException} exception with the specified detail message.
	 * message - the detail message
	 */
	public EnvioInformacionException(String message) {
		super(message);
	}

	/**
	 * Constructs a new {@code EnvioInformacionException} exception with the specified detail message and cause.
	 * message - the detail message
	 * cause - the cause. (A {@code null} value is permitted, and indicates that the cause is nonexistent or unknown.)
	 */
	public EnvioInformacionException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * Constructs a new {@code EnvioInformacionException} exception with the specified cause.
	 * cause - the cause. (A {@code null} value is permitted, and indicates that the cause is nonexistent or unknown.)
	 */
	public EnvioInformacionException(Throwable cause) {
		super(cause);
	}
}
