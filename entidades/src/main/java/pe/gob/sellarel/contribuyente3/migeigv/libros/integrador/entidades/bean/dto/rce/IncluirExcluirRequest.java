package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Comprobante a incluir o excluir de la propuesta RCE.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class IncluirExcluirRequest implements Serializable {
	/**
	 * Flat body with no nested types; when a body is read into this class, unknown keys are
	 * ignored rather than rejected.
	 */
	private static final long serialVersionUID = 1L;

	private String codCar;
	private String codTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	/**
	 * BigDecimal, so the exchange rate is sent with exactly the decimal digits it was given.
	 */
	private BigDecimal mtoTipoCambio;
	private String codTipoCarga;
}
