/*
 * Carries the identifying header of a summary, with its book, summary type code and description,
 * taxpayer number and period, plus audit fields; Lombok supplies the builder and accessors.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class ResCompRCE implements Serializable {

	private static final long serialVersionUID = 3414739557767910513L;

	@JsonProperty(value = "codLibro")
	private String cod_libro;

	@JsonProperty(value = "codTipoResumen")
	private String cod_tipo_resumen;
	
	@JsonProperty(value = "desTipoResumen")
	private String des_tipo_resumen;

	
	@JsonProperty(value = "numRuc")
	private String num_ruc;

	/**
	 * The field per_periodo_trib is read and written in JSON as perTributario, not under its own
	 * name.
	 */
	@JsonProperty(value = "perTributario")
	private String per_periodo_trib;

	private String cod_usuregis;

	private String cod_usumodif;

	private String fec_regis;

	private String fec_modif;
}
