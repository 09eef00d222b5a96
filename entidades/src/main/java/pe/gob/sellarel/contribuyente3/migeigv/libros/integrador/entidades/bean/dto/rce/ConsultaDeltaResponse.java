/*
 * Serializable response with one String flag, indPersonalizadoExiste; Lombok @Data adds accessors,
 * equals, hashCode and toString, and @Builder builds it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConsultaDeltaResponse implements Serializable  
{

	private static final long serialVersionUID = 3379206736852928334L;
	
	String indPersonalizadoExiste;

	
}
