/*
 * Lombok generates the getters, setters, builder and both constructors for a serializable response
 * that wraps a list of nested Registros entries. Each entry carries two String fields and a
 * BigDecimal amount.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ListInconsisPorCPPreliminarResponse implements Serializable {

    private static final long serialVersionUID = -6528580834849217062L;

    /**
     * The builder and the no-arg constructor leave this list null unless it is set, so callers
     * must check for null before iterating.
     */
    private List<ListInconsisPorCPPreliminarResponse.Registros> registro;

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Registros implements Serializable {

        private static final long serialVersionUID = 6738358568095580928L;

        private String codInconsistencia;
        private String desInconsistencia;
        /**
         * BigDecimal keeps the exact decimal value and scale, and the field may be null.
         */
        private BigDecimal mtoValInconsistencia;
    }
}
