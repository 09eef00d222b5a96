/*
 * Holds one summary record for a taxpayer number and tax period, with a count breakdown and an
 * amount breakdown, each made of BigDecimal percentages plus a total; Lombok generates the
 * accessors, equals/hashCode/toString, constructors and builders.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DashboardResumenCPRCE {

    private String numRuc;
    private String perPeriodoTributario;
    private String codTipoResumen;
    private Cantidad cantidad;
    private Monto monto;

    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    @Builder
    public static class Cantidad {
        private BigDecimal porcentajeRelFiscal;
        private BigDecimal porcentajeNoRelFiscal;
        private BigDecimal porcentajeSinValidaciones;
        private BigDecimal total;
    }

    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    @Builder
    public static class Monto {
        private BigDecimal porcentajeRelFiscal;
        private BigDecimal porcentajeNoRelFiscal;
        private BigDecimal porcentajeSinValidaciones;
        private BigDecimal total;
    }
}
