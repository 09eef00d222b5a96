/*
 * Mutable holder that pairs a string key with a BigDecimal amount through plain getters and
 * setters; nothing is validated and both fields start null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.math.BigDecimal;

public class CasillaAuxiliarVO {

    private String numCasilla;
    private BigDecimal valCasilla;

    public String getNumCasilla() {
        return numCasilla;
    }

    public void setNumCasilla(String numCasilla) {
        this.numCasilla = numCasilla;
    }

    public BigDecimal getValCasilla() {
        return valCasilla;
    }

    public void setValCasilla(BigDecimal valCasilla) {
        this.valCasilla = valCasilla;
    }

}
