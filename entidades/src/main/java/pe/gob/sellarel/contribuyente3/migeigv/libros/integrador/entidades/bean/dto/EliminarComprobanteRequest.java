/*
 * Serializable request bean that names one CDP by type, series and number, plus a codCar value,
 * and is filled and read through plain getters and setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.io.Serializable;

/**
 * Clase Java Bean de la entidad EliminarComprobanteRequest
 */
public class EliminarComprobanteRequest implements Serializable {

    /**
     * This value is fixed so that serialized instances stay readable after compatible class
     * changes; changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -5132052104308691665L;

    private String codTipoCDP;
    private String numSerieCDP;
    private String numCDP;
    private String codCar;

    public String getCodTipoCDP() {
        return codTipoCDP;
    }

    public void setCodTipoCDP(String codTipoCDP) {
        this.codTipoCDP = codTipoCDP;
    }

    public String getNumSerieCDP() {
        return numSerieCDP;
    }

    public void setNumSerieCDP(String numSerieCDP) {
        this.numSerieCDP = numSerieCDP;
    }

    public String getNumCDP() {
        return numCDP;
    }

    public void setNumCDP(String numCDP) {
        this.numCDP = numCDP;
    }

    public String getCodCar() {
        return codCar;
    }

    public void setCodCar(String codCar) {
        this.codCar = codCar;
    }
}
