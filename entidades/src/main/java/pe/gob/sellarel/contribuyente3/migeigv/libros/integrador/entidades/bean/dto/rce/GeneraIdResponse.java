package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Identificador generado por el servicio.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class GeneraIdResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, so the identifier passes through unchanged, leading zeros included.
	 */
	private String id;
}
