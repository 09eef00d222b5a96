/*
 * Mutable bean for one casilla entry inside an inconsistency record: a number, an exact BigDecimal
 * amount, and class, origin and type codes, all set and read through plain accessors with no
 * checks.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.inconsistencias;

import java.math.BigDecimal;

public class Casilla {

    private String numCasilla;
    /**
     * BigDecimal keeps the amount exact, and its scale is whatever the caller sets.
     */
    private BigDecimal mtoValInconsistencia;
    private String codClase;
    private String codOrigen;
    /**
     * Primitive int, so an unset type reads as 0 rather than null, unlike the other fields.
     */
    private int codTipInconsistenciaCasilla;

    public String getNumCasilla() {
        return numCasilla;
    }

    public void setNumCasilla(String numCasilla) {
        this.numCasilla = numCasilla;
    }

    public BigDecimal getMtoValInconsistencia() {
        return mtoValInconsistencia;
    }

    public void setMtoValInconsistencia(BigDecimal mtoValInconsistencia) {
        this.mtoValInconsistencia = mtoValInconsistencia;
    }

    public String getCodClase() {
        return codClase;
    }

    public void setCodClase(String codClase) {
        this.codClase = codClase;
    }

    public String getCodOrigen() {
        return codOrigen;
    }

    public void setCodOrigen(String codOrigen) {
        this.codOrigen = codOrigen;
    }

    public int getCodTipInconsistenciaCasilla() {
        return codTipInconsistenciaCasilla;
    }

    public void setCodTipInconsistenciaCasilla(int codTipInconsistenciaCasilla) {
        this.codTipInconsistenciaCasilla = codTipInconsistenciaCasilla;
    }

}
