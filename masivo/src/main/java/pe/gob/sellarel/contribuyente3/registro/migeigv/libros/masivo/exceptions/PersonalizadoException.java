/*
 * Checked exception that records, beside the usual message and cause, which PersonalizadoTaskEnum
 * step failed, so a caller can branch on getTaskFailed() or see the step in logs through
 * toString().
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.exceptions;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado.PersonalizadoTaskEnum;

public class PersonalizadoException extends Exception {

	private static final long serialVersionUID = -8449541350095764998L;

	private final PersonalizadoTaskEnum taskFailed;

	public PersonalizadoException(String message, PersonalizadoTaskEnum taskFailed) {
		super(message);
		this.taskFailed = taskFailed;
	}

	public PersonalizadoException(String message, PersonalizadoTaskEnum taskFailed, Throwable cause) {
		super(message, cause);
		this.taskFailed = taskFailed;
	}

	/**
	 * When the cause is non-null, Throwable(Throwable) makes the cause's toString() the message,
	 * so this exception reads the same as what it wraps.
	 */
	public PersonalizadoException(Throwable cause, PersonalizadoTaskEnum taskFailed) {
		super(cause);
		this.taskFailed = taskFailed;
	}

	public PersonalizadoTaskEnum getTaskFailed() {
		return taskFailed;
	}

	@Override
	public String toString() {
		// Appends the step after the standard class-name-and-message text: a message "x" gives
		// "...PersonalizadoException: x; taskFailed: " plus the enum's text, or "null" if none was
		// given.
		return super.toString() + "; taskFailed: " + taskFailed;
	}

}
