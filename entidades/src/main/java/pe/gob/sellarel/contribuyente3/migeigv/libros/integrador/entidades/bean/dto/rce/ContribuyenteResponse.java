package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Datos del contribuyente: condiciones del padr&oacute;n.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ContribuyenteResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is null when the JSON has no condiciones object. Reading codEstado through it therefore
	 * needs a null check first.
	 */
	private Condiciones condiciones;

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Condiciones implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * codEstado is the only property mapped from condiciones, and the rest are ignored.
		 */
		private String codEstado;
	}
}
