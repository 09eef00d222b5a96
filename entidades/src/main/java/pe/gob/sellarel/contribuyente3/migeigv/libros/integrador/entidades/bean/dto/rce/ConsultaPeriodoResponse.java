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
 * Periodos por ejercicio del padr&oacute;n de omisos.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
public class ConsultaPeriodoResponse implements Serializable {
	/**
	 * The outer class declares no fields or accessors. The data is carried by the nested Registros
	 * and Periodos types.
	 */
	private static final long serialVersionUID = 1L;


	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Registros implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Holds the Periodos listed under this numEjercicio. It is null when the JSON omits
		 * lisPeriodos.
		 */
		private List<Periodos> lisPeriodos;
		private String numEjercicio;
		private String desEstado;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Periodos implements Serializable {
		private static final long serialVersionUID = 1L;

		private String codEstado;
		private String perTributario;
		private String desEstado;
	}
}
