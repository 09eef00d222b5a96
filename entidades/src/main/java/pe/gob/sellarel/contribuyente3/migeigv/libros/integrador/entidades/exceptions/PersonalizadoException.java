/*
 * Carries a list of Errors entries as an unchecked exception; the code lookups and the message
 * text all read that one list.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.exceptions;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;

public class PersonalizadoException extends RuntimeException {

	private static final long serialVersionUID = 3330360055301316944L;

	private List<Errors> lisErrors;
	
	public PersonalizadoException(List<Errors> lisErrors) {
		// Wraps the list in a read-only view, so a null list fails here and later edits to the
		// caller's list still show through.
		this.lisErrors = Collections.unmodifiableList(lisErrors);
	}
	
	public boolean hasCodigo(int codigo) {
		return lisErrors.stream().anyMatch(e->codigo==e.getCod());
	}
	
	public String getMensajePorCodigo(int codigo) {
		// When several entries share the code, only the first one's message is returned; no match
		// gives null.
		return lisErrors.stream().filter(e->codigo==e.getCod()).map(Errors::getMsg).findFirst().orElse(null);
	}
	
	private String buildMensaje() {
		// Each entry becomes "cod: msg", one per line; an empty list yields an empty message.
		return lisErrors.stream().map(e->e.getCod()+": "+e.getMsg()).collect(Collectors.joining("\n"));
	}
	
	@Override
	public String getMessage() {
		return buildMensaje();
	}

	public List<Errors> getLisErrors() {
		return lisErrors;
	}

}
