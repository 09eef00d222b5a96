/*
 * Wraps a single nested Total that carries the cntProveedores and cntAdquirientes counts as
 * strings. Both classes are serializable and get Lombok accessors, a builder and both
 * constructors.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CantidadProveedoresResponse implements Serializable {
    private static final long serialVersionUID = 7071972741848975032L;

    /**
     * Only this nested object skips unknown JSON properties. The outer class has no such
     * annotation, so Jackson's default handling applies there.
     */
    @Builder
    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Total implements Serializable {
        private static final long serialVersionUID = -3901121812265268802L;

        String cntProveedores;
        String cntAdquirientes;
    }

    /**
     * Stays null until set, because neither the no-args constructor nor an empty builder assigns
     * it.
     */
    Total totales;
}
