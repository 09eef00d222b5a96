/*
 * Holds a document count and eight BigDecimal amounts, each reached through a plain getter and
 * setter. build() returns an instance with every amount already zeroed, while a bare constructor
 * leaves every amount null and the count 0. Callers that add to these totals should therefore
 * start from build() rather than new.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import java.math.BigDecimal;

public class MontoConsolidadoCompraND {
    /**
     * Stays 0 after build(), and a plain int can never be null, unlike the amounts below.
     */
    private int cntTotalDocumentos;
    private BigDecimal mtoValAdquisiciones;
    private BigDecimal mtoOtros;
    private BigDecimal mtoTotalCP;
    private BigDecimal mtoRetencion;
    private BigDecimal mtoRentaBruta;
    private BigDecimal mtoDeducCosto;
    private BigDecimal mtoRentaNeta;
    private BigDecimal mtoImpuesto;

    public int getCntTotalDocumentos() {
        return cntTotalDocumentos;
    }

    public void setCntTotalDocumentos(int cntTotalDocumentos) {
        this.cntTotalDocumentos = cntTotalDocumentos;
    }

    public BigDecimal getMtoValAdquisiciones() {
        return mtoValAdquisiciones;
    }

    public void setMtoValAdquisiciones(BigDecimal mtoValAdquisiciones) {
        this.mtoValAdquisiciones = mtoValAdquisiciones;
    }

    public BigDecimal getMtoOtros() {
        return mtoOtros;
    }

    public void setMtoOtros(BigDecimal mtoOtros) {
        this.mtoOtros = mtoOtros;
    }

    public BigDecimal getMtoTotalCP() {
        return mtoTotalCP;
    }

    public void setMtoTotalCP(BigDecimal mtoTotalCP) {
        this.mtoTotalCP = mtoTotalCP;
    }

    public BigDecimal getMtoRetencion() {
        return mtoRetencion;
    }

    public void setMtoRetencion(BigDecimal mtoRetencion) {
        this.mtoRetencion = mtoRetencion;
    }

    public BigDecimal getMtoRentaBruta() {
        return mtoRentaBruta;
    }

    public void setMtoRentaBruta(BigDecimal mtoRentaBruta) {
        this.mtoRentaBruta = mtoRentaBruta;
    }

    public BigDecimal getMtoDeducCosto() {
        return mtoDeducCosto;
    }

    public void setMtoDeducCosto(BigDecimal mtoDeducCosto) {
        this.mtoDeducCosto = mtoDeducCosto;
    }

    public BigDecimal getMtoRentaNeta() {
        return mtoRentaNeta;
    }

    public void setMtoRentaNeta(BigDecimal mtoRentaNeta) {
        this.mtoRentaNeta = mtoRentaNeta;
    }

    public BigDecimal getMtoImpuesto() {
        return mtoImpuesto;
    }

    public void setMtoImpuesto(BigDecimal mtoImpuesto) {
        this.mtoImpuesto = mtoImpuesto;
    }

    /**
     * Private, so only build() can apply it; it resets the fields in place and returns the same
     * instance. Each amount is zero at scale 1, so it prints as 0.0, and BigDecimal.equals treats
     * it as different from 0 or 0.00 while compareTo returns 0.
     */
    private MontoConsolidadoCompraND _default() {
        cntTotalDocumentos = 0;
        mtoValAdquisiciones = BigDecimal.ZERO.setScale(1);
        mtoOtros = BigDecimal.ZERO.setScale(1);
        mtoTotalCP = BigDecimal.ZERO.setScale(1);
        mtoRetencion = BigDecimal.ZERO.setScale(1);
        mtoRentaBruta = BigDecimal.ZERO.setScale(1);
        mtoDeducCosto = BigDecimal.ZERO.setScale(1);
        mtoRentaNeta = BigDecimal.ZERO.setScale(1);
        mtoImpuesto = BigDecimal.ZERO.setScale(1);
        return this;
    }

    /**
     * Each call creates a new object, so results of separate calls never share state.
     */
    public static MontoConsolidadoCompraND build() {
        return new MontoConsolidadoCompraND()._default();
    }

}
