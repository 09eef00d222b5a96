package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Clase del tipo bean que representa al objeto de transferencia de datos de un documento modificado de los libros de
 * compra.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class DocumentoModRCE implements Serializable {

	/**
	 * El serialVersionUID
	 */
	private static final long serialVersionUID = -4494949635620466743L;

	/**
	 * El atributo fecEmisionMod
	 */
	private String fecEmisionMod;

	/**
	 * El atributo codTipoCDPMod
	 */
	private String codTipoCDPMod;

	/**
	 * El atributo numSerieCDPMod
	 */
	private String numSerieCDPMod;

	/**
	 * El atributo numCDPMod
	 */
	private String numCDPMod;
}
