/*
 * Carries one casilla's inconsistency detail as JSON-mapped data: the casilla's own counts and
 * amounts, plus a list of Registros rows, one per CDP, each with its inconsistency code and
 * amount. Every value is a String, so no parsing or format check happens here.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson fills instances through the no-args constructor and setters, and skips unknown JSON
 * properties instead of failing.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetalleInconsistenciaCasillaResponse implements Serializable {

    private static final long serialVersionUID = 4596476249646183748L;

    private String numCasilla;
    private String cntCasilla;
    private String valCasilla;
    private String mtoTotal;
    /**
     * Stays null when the JSON or the builder omits it, since no default list is set.
     */
    private List<Registros> registros;

    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    public static class Registros implements Serializable {

        private static final long serialVersionUID = -1614271092417248517L;

        private String codTipoCDP;
        private String desTipoCDP;
        private String numSerieCDP;
        private String numCDP;
        private String fecEmision;
        private String numRuc;
        private String mtoValInconsistencia;
        private String codInconsistencia;
        private String desInconsistencia;
    }
}
