/*
 * Carries one exchange-rate entry with two BigDecimal amounts. It can be created empty and filled
 * by setters, built, or made from all six values in their declared order.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@Setter
@Getter
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class TipoCambioIndividualPropuestaMN implements Serializable {

	private static final long serialVersionUID = 8714122548672303339L;

	private String codCar;

    private String fecEmision;

    private String tipoContabilidad;

    private String codMoneda;

    private BigDecimal mtoCambioMonedaExtranjera;

    private BigDecimal mtoCambioMonedaDolares;
}
