/*
 * Request with an estadoDomiciliado string, a single ControlProcesos phase and a RegistrosLibros
 * record of two strings. Lombok provides constructors and builders at each level, and unknown JSON
 * properties are ignored throughout.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistrarPreliminarTicketRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	@Getter @Setter private String estadoDomiciliado;
	/**
	 * Holds one phase object rather than a list, so only one codFase is sent per request.
	 */
	@Getter @Setter private ControlProcesos controlProcesos;
	@Getter @Setter private RegistrosLibros registrosLibros;

	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class RegistrosLibros implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * This record has no codEstadoRegistro field; if one arrives in the JSON, it is skipped
		 * rather than rejected.
		 */
		@Getter @Setter private String codTipoRegistro;
		@Getter @Setter private String indInfoPreliminar;

	}

	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ControlProcesos implements Serializable {
		private static final long serialVersionUID = 1L;
		@Getter @Setter private String codFase;

	}

}
