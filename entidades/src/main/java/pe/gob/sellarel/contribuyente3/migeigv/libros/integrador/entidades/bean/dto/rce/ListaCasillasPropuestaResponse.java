/*
 * Holds a list of Registro entries that can be bound from JSON through the Lombok-generated
 * getters and setters. Both classes carry ignoreUnknown, so Jackson skips extra JSON properties
 * instead of failing deserialization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaCasillasPropuestaResponse implements Serializable {

    private static final long serialVersionUID = 8749233512457245929L;

    /**
     * Jackson maps this field to a JSON property of the same name. If that property is absent, the
     * list stays null.
     */
    private List<Registro> registros;

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Registro implements Serializable{

        private static final long serialVersionUID = 5545883789808857123L;

        /**
         * Every value is a String, so each arrives as text and is not validated here.
         */
        private String numRuc;
        private String perTributario;
        private String codPropuestaCasilla;
        private String desPropuestaCasilla;
        private String indContenido;
        private String desContenido;
        private String codEstado;

    }
}
