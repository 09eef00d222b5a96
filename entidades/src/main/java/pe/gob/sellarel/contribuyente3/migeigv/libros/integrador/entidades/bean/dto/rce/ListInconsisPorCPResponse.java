/*
 * Lombok generates the accessors, builder and constructors for a flat serializable record: two
 * String fields, a BigDecimal amount and one more String.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ListInconsisPorCPResponse implements Serializable {

    private static final long serialVersionUID = -6528580834849217062L;

    private String codInconsistencia;
    private String desInconsistencia;
    private BigDecimal mtoValInconsistencia;
    /**
     * This is held as a String, not a number, so this class does no parsing or checking.
     */
    private String mtoValMoneda;
}
