/*
 * Carries a validation result as a serializable bean whose Lombok annotations generate getters,
 * setters, a builder and both constructors. Jackson skips any JSON property without a matching
 * field instead of failing deserialization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ValidadorSireResponse implements Serializable {
	
	private static final long serialVersionUID = -935860979289861938L;
	private String numRuc;
	private String nomRazonSocial;
	private String perPeriodoTributario;
	private String tipoArchivo;
	private String nombreArchivo;
	private String estvalidacion;
	/**
	 * Boxed, so it stays null when the count is absent from the input.
	 */
	private Integer cntRegistros;

}
