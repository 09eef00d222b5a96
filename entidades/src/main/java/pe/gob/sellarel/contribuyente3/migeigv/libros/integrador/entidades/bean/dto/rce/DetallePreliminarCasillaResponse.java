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
 * Clase del tipo bean que representa el objeto de transferencia de datos para obtener el detalle preliminar de casilla
 * de RCE.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class DetallePreliminarCasillaResponse implements Serializable {

	/**
	 * El serialVersionUID
	 */
	private static final long serialVersionUID = -2248545493958827636L;

	/**
	 * El atributo numCasilla
	 */
	private String numCasilla;

	/**
	 * El atributo valCasilla
	 */
	private String valCasilla;

	/**
	 * El atributo cntRegistros
	 */
	private String cntRegistros;

	/**
	 * El atributo comprobantes
	 */
	private Comprobante comprobantes;

	/**
	 * El atributo notasCredito
	 */
	private Comprobante notasCredito;

	/**
	 * Clase del tipo bean que define los atributos del nodo comprobante
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@NoArgsConstructor
	@AllArgsConstructor
	@Getter
	@Setter
	@Builder
	public static class Comprobante implements Serializable {

		/**
		 * El serialVersionUID
		 */
		private static final long serialVersionUID = -1030901001264884817L;

		/**
		 * El atributo mtoTotal
		 */
		private String mtoTotal;

		/**
		 * El atributo registros
		 */
		private List<Registro> registros;
	}

	/**
	 * Clase del tipo bean que define los atributos del nodo registro
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@NoArgsConstructor
	@AllArgsConstructor
	@Getter
	@Setter
	@Builder
	public static class Registro implements Serializable {

		/**
		 * El serialVersionUID
		 */
		private static final long serialVersionUID = 1919806768754346653L;

		/**
		 * El atributo codTipoCDP
		 */
		private String codTipoCDP;

		/**
		 * El atributo desTipoCDP
		 */
		private String desTipoCDP;

		/**
		 * El atributo numSerieCDP
		 */
		private String numSerieCDP;

		/**
		 * El atributo numCDP
		 */
		private String numCDP;

		/**
		 * El atributo fecEmision
		 */
		private String fecEmision;

		/**
		 * El atributo numRuc
		 */
		private String numRuc;

		/**
		 * El atributo mtoBase
		 */
		private String mtoBase;

		/**
		 * El atributo mtoIGV
		 */
		private String mtoIGV;
	}
}
