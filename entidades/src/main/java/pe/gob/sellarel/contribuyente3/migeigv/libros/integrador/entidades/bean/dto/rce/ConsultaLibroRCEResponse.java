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
 * Registros de libro RCE generados (paginado).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ConsultaLibroRCEResponse implements Serializable {
	/**
	 * This field is static, so Lombok leaves it out of the builder and the generated constructors.
	 */
	private static final long serialVersionUID = 1L;

	private List<Registro> registros;
	/**
	 * This uses PaginacionRCE, not the Paginacion type of the non-RCE responses.
	 */
	private PaginacionRCE paginacion;

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Registro implements Serializable {
		private static final long serialVersionUID = 1L;

		private String codTipoRegistro;
		private String desTipoRegistro;
		private String perTributario;
		private String nomRazonSocial;
		private String numRuc;
		private String fecTransaccion;
	}
}
