/*
 * Carries three optional BigDecimal figures as a Jackson bean with plain accessors and no
 * computation; nulls are omitted when written.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DatosFV621 implements Serializable {

    /**
     * No range or scale is enforced, so a caller reading factProrrata must handle null as well as
     * any sign or precision.
     */
    private BigDecimal factProrrata;
    private BigDecimal valorRCF;
    private BigDecimal valorCFE;

    public BigDecimal getFactProrrata() {
        return factProrrata;
    }

    public void setFactProrrata(BigDecimal factProrrata) {
        this.factProrrata = factProrrata;
    }

    public BigDecimal getValorRCF() {
        return valorRCF;
    }

    public void setValorRCF(BigDecimal valorRCF) {
        this.valorRCF = valorRCF;
    }

    public BigDecimal getValorCFE() {
        return valorCFE;
    }

    public void setValorCFE(BigDecimal valorCFE) {
        this.valorCFE = valorCFE;
    }

}
