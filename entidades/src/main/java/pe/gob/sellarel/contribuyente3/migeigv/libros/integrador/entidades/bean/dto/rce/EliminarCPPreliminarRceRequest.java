package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * DTO para representar datos para eliminar CP preliminares.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class EliminarCPPreliminarRceRequest implements Serializable {

	/**
	 * Atributo serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Atributo comprobanteslibroscompras.
	 */
	private List<Comprobanteslibroscompras> comprobanteslibroscompras;

	/**
	 * DTO para representar los comprobantes de un libro de compras.
	 *
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class Comprobanteslibroscompras implements Serializable {

		/**
		 * Atributo serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Atributo codCar.
		 */
		private String codCar;

		/**
		 * Atributo codTipoCDP.
		 */
		private String codTipoCDP;

		/**
		 * Atributo numSerieCDP.
		 */
		private String numSerieCDP;

		/**
		 * Atributo numCDP.
		 */
		private String numCDP;
	}
}
