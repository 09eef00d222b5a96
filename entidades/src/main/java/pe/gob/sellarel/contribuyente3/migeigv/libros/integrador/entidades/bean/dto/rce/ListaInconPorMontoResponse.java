/*
 * Serializable response record, built with the Lombok builder or either constructor, that Jackson
 * fills from JSON while skipping any property it has no field for.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaInconPorMontoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String numTicket;
    private String fecEnvioTicket;
    private String nomArchivo;
    private String codInconsistencia;
    private String desInconsistencia;
    /**
     * A BigDecimal keeps the exact decimal scale of the amount, with no binary floating-point
     * rounding.
     */
    private BigDecimal mtoValInconsistencia;
    private String codClase;

}
