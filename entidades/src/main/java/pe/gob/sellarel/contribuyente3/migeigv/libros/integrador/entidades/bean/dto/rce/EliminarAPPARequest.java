package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Objeto de transferencia de datos para eliminar un comprobante APPA
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class EliminarAPPARequest implements Serializable {

	/**
	 * El serialVersionUID
	 */
	private static final long serialVersionUID = -6467189230084975879L;

	/**
	 * El atributo codTipoCDP
	 */
	private String codTipoCDP;

	/**
	 * El atributo numSerieCDP
	 */
	private String numSerieCDP;

	/**
	 * El atributo numCDP
	 */
	private String numCDP;

	/**
	 * El atributo numTicket
	 */
	private String numTicket;

	/**
	 * El atributo codCUO
	 */
	private String codCUO;
}
