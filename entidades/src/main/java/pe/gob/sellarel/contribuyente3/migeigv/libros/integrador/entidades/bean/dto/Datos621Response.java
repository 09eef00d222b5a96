/*
 * JSON response wrapper built with Lombok: the outer class holds one Registros with three string
 * values. Both classes get a no-argument constructor, an all-arguments constructor and a builder.
 * Null properties of the outer class are omitted from JSON; Registros has no such annotation.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Datos621Response implements Serializable {

	private static final long serialVersionUID = 5325922161635266331L;
	
	/**
	 * Package-private field with Lombok accessors; builder().registros(r).build() sets it.
	 */
	@Getter @Setter
	Registros registros;

	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class Registros implements Serializable{
		
		private static final long serialVersionUID = -2663954561534375806L;
		
		@Getter @Setter
		private String factProrrata;
		@Getter @Setter
		private String valorRCF;
		@Getter @Setter
		private String valorCFE;
		
	}

}
