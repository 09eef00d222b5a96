/*
 * Serializable response holding numRuc, codTipoActividad, numVersionCiiu, codCiiu and desCiiu for
 * one record, with Lombok accessors, constructors and builder; Jackson skips unknown JSON
 * properties when reading it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultaCiiuResponse implements Serializable
{
	private static final long serialVersionUID = 5194351728521451282L;
	
	private String numRuc;
	private String codTipoActividad;
	/**
	 * An Integer rather than an int, so it stays null when the value is absent.
	 */
	private Integer numVersionCiiu;
	private String codCiiu;
	private String desCiiu;

}
