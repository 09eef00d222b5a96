/*
 * Carries four string values for a download request. Lombok generates accessors and a builder, and
 * the class declares no no-argument constructor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder(builderClassName = "DescargarPerzonalizadoRequestBuilder")
public class DescargarPerzonalizadoRequest implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String numRuc;
	private String numFragmento;
	private String desArchivo;
	private String desRuta;

}
