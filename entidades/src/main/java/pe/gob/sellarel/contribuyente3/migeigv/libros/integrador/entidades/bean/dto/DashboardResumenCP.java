/*
 * Models a dashboard summary for one numRuc, tax-period string and summary type code, split into a
 * Cantidad block and a Monto block. The two nested classes have the same four BigDecimal fields
 * and the same JSON renaming, so a client reads the same keys under each block. Nothing here
 * computes the figures or checks that the percentages and the total agree; they are carried as
 * set.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class DashboardResumenCP {

    private String numRuc;
    private String perPeriodoTributario;
    private String codTipoResumen;
    /**
     * Both blocks start null; with default Jackson settings they serialize as null until a caller
     * sets them.
     */
    private Cantidad cantidad;
    private Monto monto;


    public Cantidad getCantidad() {
        return cantidad;
    }

    public void setCantidad(Cantidad cantidad) {
        this.cantidad = cantidad;
    }

    public Monto getMonto() {
        return monto;
    }

    public void setMonto(Monto monto) {
        this.monto = monto;
    }

    public String getNumRuc() {
        return numRuc;
    }

    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    public String getPerPeriodoTributario() {
        return perPeriodoTributario;
    }

    public void setPerPeriodoTributario(String perPeriodoTributario) {
        this.perPeriodoTributario = perPeriodoTributario;
    }

    public String getCodTipoResumen() {
        return codTipoResumen;
    }

    public void setCodTipoResumen(String codTipoResumen) {
        this.codTipoResumen = codTipoResumen;
    }


    public static class Cantidad {

        /**
         * Renames the property in JSON to porcentajeRelFiscal. Jackson links this field with
         * getPorcentajeRelDF and setPorcentajeRelDF, so both reading and writing use the new key,
         * and an incoming porcentajeRelDF key is not matched to this field.
         */
        @JsonProperty("porcentajeRelFiscal")
        private BigDecimal porcentajeRelDF;

        @JsonProperty("porcentajeNoRelFiscal")
        private BigDecimal porcentajeNoRelDF;

        private BigDecimal porcentajeSinValidaciones;

        private BigDecimal total;

        //getters and setters


        public BigDecimal getPorcentajeRelDF() {
            return porcentajeRelDF;
        }

        public void setPorcentajeRelDF(BigDecimal porcentajeRelDF) {
            this.porcentajeRelDF = porcentajeRelDF;
        }

        public BigDecimal getPorcentajeNoRelDF() {
            return porcentajeNoRelDF;
        }

        public void setPorcentajeNoRelDF(BigDecimal porcentajeNoRelDF) {
            this.porcentajeNoRelDF = porcentajeNoRelDF;
        }

        public BigDecimal getPorcentajeSinValidaciones() {
            return porcentajeSinValidaciones;
        }

        public void setPorcentajeSinValidaciones(BigDecimal porcentajeSinValidaciones) {
            this.porcentajeSinValidaciones = porcentajeSinValidaciones;
        }

        public BigDecimal getTotal() {
            return total;
        }

        public void setTotal(BigDecimal total) {
            this.total = total;
        }

    }
    /**
     * Mirrors Cantidad field for field, including the two renamed keys. A change to one class's
     * keys must also be made in the other for the two blocks to stay alike in JSON.
     */
    public static class Monto {
        @JsonProperty("porcentajeRelFiscal")
        private BigDecimal porcentajeRelDF;
        @JsonProperty("porcentajeNoRelFiscal")
        private BigDecimal porcentajeNoRelDF;
        private BigDecimal porcentajeSinValidaciones;
        private BigDecimal total;

        public BigDecimal getPorcentajeRelDF() {
            return porcentajeRelDF;
        }

        public void setPorcentajeRelDF(BigDecimal porcentajeRelDF) {
            this.porcentajeRelDF = porcentajeRelDF;
        }

        public BigDecimal getPorcentajeNoRelDF() {
            return porcentajeNoRelDF;
        }

        public void setPorcentajeNoRelDF(BigDecimal porcentajeNoRelDF) {
            this.porcentajeNoRelDF = porcentajeNoRelDF;
        }

        public BigDecimal getPorcentajeSinValidaciones() {
            return porcentajeSinValidaciones;
        }

        public void setPorcentajeSinValidaciones(BigDecimal porcentajeSinValidaciones) {
            this.porcentajeSinValidaciones = porcentajeSinValidaciones;
        }

        public BigDecimal getTotal() {
            return total;
        }

        public void setTotal(BigDecimal total) {
            this.total = total;
        }


    }

}
