/*
 * Carries one casilla's preliminary detail as JSON-mapped data: a count and a value for the
 * casilla, then two Comprobante groups, one for comprobantes and one for notasCredito, each with
 * its own total and list of Registro rows. Each row holds a CDP's identity, its issue date, numRuc
 * and its mtoBase and mtoIGV amounts, all as Strings.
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

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetallePreliminarCasillaResponse implements Serializable {

    private static final long serialVersionUID = -2248545493958827636L;

    private String numCasilla;
    private String valCasilla;
    private String cntRegistros;
    /**
     * Both groups share the Comprobante type, so each keeps its own mtoTotal, and either one is
     * null when it is absent from the JSON.
     */
    private Comprobante comprobantes;
    private Comprobante notasCredito;

    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Comprobante implements Serializable {

        private static final long serialVersionUID = -1030901001264884817L;

        private String mtoTotal;
        private List<Registro> registros;
    }

    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Registro implements Serializable {

        private static final long serialVersionUID = 1919806768754346653L;

        private String codTipoCDP;
        private String desTipoCDP;
        private String numSerieCDP;
        private String numCDP;
        private String fecEmision;
        private String numRuc;
        private String mtoBase;
        private String mtoIGV;
    }
}
