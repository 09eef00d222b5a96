/*
 * Plain mutable holder for the date, type, series and number of a modified CDP, with one getter
 * and one setter per field and no framework annotations.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

/**
 * It is not Serializable and has no equals or hashCode, so instances compare by identity, and
 * every field stays null until its setter runs.
 */
public class DocumentoMod {

    private String fecEmisionMod;
    private String codTipoCDPMod;
    private String numSerieCDPMod;
    private String numCDPMod;

    public String getFecEmisionMod() {
        return fecEmisionMod;
    }

    public void setFecEmisionMod(String fecEmisionMod) {
        this.fecEmisionMod = fecEmisionMod;
    }

    public String getCodTipoCDPMod() {
        return codTipoCDPMod;
    }

    public String getNumSerieCDPMod() {
        return numSerieCDPMod;
    }

    public String getNumCDPMod() {
        return numCDPMod;
    }

    public void setCodTipoCDPMod(String codTipoCDPMod) {
        this.codTipoCDPMod = codTipoCDPMod;
    }

    public void setNumSerieCDPMod(String numSerieCDPMod) {
        this.numSerieCDPMod = numSerieCDPMod;
    }

    public void setNumCDPMod(String numCDPMod) {
        this.numCDPMod = numCDPMod;
    }
}
