package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Resultado de la consulta de comprobantes con tipo de cambio.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ConsultaTipoCambioResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Integer, so this is null when the response omits it. Unboxing it into an int then throws
	 * NullPointerException.
	 */
	private Integer cntRegistros;
}
