/*
 * Carries five string identifiers as a Serializable bean with Lombok constructors, accessors and a
 * builder. Jackson skips unknown JSON properties instead of failing on them.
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
@Getter
@Setter
@Builder(builderClassName = "DetalleAjustesRequestBuilder")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetalleAjustesRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * A field left unset in the builder stays null.
	 */
	private String codTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	private String codCar;
	private String id;
	
}
