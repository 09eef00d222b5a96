/*
 * Holds a summary response as a plain data object: one Totales block plus a list of Registro rows,
 * each carrying a document count and BigDecimal amounts. Lombok generates getters, setters, a
 * builder and both constructors, and Jackson ignores unknown JSON properties at every level, so
 * extra input fields are dropped silently instead of failing.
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
import java.util.List;

@Getter @Setter
@Builder @NoArgsConstructor @AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResumenResponse implements Serializable {

    private static final long serialVersionUID = 5701660484029933635L;


    private Totales totales;
    /**
     * No code here checks that row amounts add up to the totals, and the list stays null when the
     * JSON omits it.
     */
    private List<Registro> registros;

    @Getter @Setter
    @Builder @NoArgsConstructor @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Totales implements Serializable{
        private static final long serialVersionUID = 1L;

        private Integer cntDocumentos;
        private BigDecimal mtoBIGravadoDG;
        private BigDecimal mtoIgvIpmDG;
        private BigDecimal mtoBiGravadoDGNG;
        private BigDecimal mtoIgvIpmDGNG;
        private BigDecimal mtoBiGravadoDNG;
        private BigDecimal mtoIgvIpmDNG;
        private BigDecimal mtoValorAdqNG;
        private BigDecimal mtoISC;
        private BigDecimal mtoIcbper;
        /**
         * Named differently from Registro.mtoOtrosTrib, so JSON keys for the two blocks are not
         * interchangeable.
         */
        private BigDecimal mtoOtrosTribCargos;
        private BigDecimal mtoTotalCP;
        /**
         * Registro uses mtoTotalIMB for its counterpart, so each block needs its own key.
         */
        private BigDecimal mtoIMB;
    }

    @Getter @Setter
    @Builder @NoArgsConstructor @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Registro implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Only Registro carries a type code and description; Totales has none.
         */
        private String codTipoCDP;
        private String desCodTipoCDP;
        private Integer cntDocumentos;
        private BigDecimal mtoBIGravadoDG;
        private BigDecimal mtoIgvIpmDG;
        private BigDecimal mtoBiGravadoDGNG;
        private BigDecimal mtoIgvIpmDGNG;
        private BigDecimal mtoBiGravadoDNG;
        private BigDecimal mtoIgvIpmDNG;
        private BigDecimal mtoValorAdqNG;
        private BigDecimal mtoISC;
        private BigDecimal mtoIcbper;
        private BigDecimal mtoOtrosTrib;
        private BigDecimal mtoTotalCP;
        private BigDecimal mtoTotalIMB;
    }
}
