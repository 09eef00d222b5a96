/*
 * Holds a list of ListTipoCambioMasivos entries, each three strings plus two BigDecimal amounts;
 * NON_NULL on both classes drops null fields from written JSON instead of emitting null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListaTipoCambioResponse implements Serializable{
    
    private static final long serialVersionUID = 976596492212331155L;
    /**
     * Only the inner class ignores unknown keys, so an unexpected top-level key follows the
     * mapper's setting.
     */
    private List<ListTipoCambioMasivos> listTipoCambioMasivos;

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListTipoCambioMasivos implements Serializable{
        private static final long serialVersionUID = 4242254656607869906L;
        private String perTributario;
        private String fecEmision;
        private String codMoneda;
        /**
         * BigDecimal keeps the sent decimal digits exactly, without double rounding.
         */
        private BigDecimal mtoCambioMonedaExtranjera;
        private BigDecimal mtoCambioMonedaDolares;
    }

    
    
}
