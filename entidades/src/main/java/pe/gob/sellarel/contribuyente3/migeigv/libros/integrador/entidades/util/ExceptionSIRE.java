/*
 * An unchecked exception that carries a code, a message, an exception text and a list of Errors,
 * and is built through the Lombok builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Errors;

@Getter
@Setter
public class ExceptionSIRE extends RuntimeException {

	private static final long serialVersionUID = -6140111518193221334L;
	
	private String cod;
	private String msg;
	private String exc;
	private List<Errors> errors;	
	
	@Builder
	ExceptionSIRE(String cod, String msg, String exc, List<Errors> errors){
		this.cod = cod;
		this.msg = msg;
		this.exc = exc;
		this.errors = errors;
	}
}
