/*
 * Unchecked exception built with a Lombok builder that carries a code, a message, exception text
 * and a list of Errors; setters keep every field mutable.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;

@Builder
@Getter
@Setter
public class ExceptionSIRE extends RuntimeException {

	private static final long serialVersionUID = -6140111518193221334L;
	private String cod;
	private String msg;
	private String exc;
	private List<Errors> errors;
	
}
