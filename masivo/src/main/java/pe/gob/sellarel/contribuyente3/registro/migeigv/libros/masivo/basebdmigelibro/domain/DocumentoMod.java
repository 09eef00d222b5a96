/*
 * Holds the type code, series, number and issue date of a referenced document as a serializable
 * Jackson bean, with a toString for logs.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.time.LocalDate;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DocumentoMod implements Serializable {

    /**
     * Fixed so serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 3078445761525550123L;

    /**
     * Written as a string in slash-separated day/month/year form, unlike the dash pattern in
     * ComprobanteRvieRce; a LocalDate has no time part to lose.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy", timezone = "GMT-5:00")
    private LocalDate fecEmisionMod;
    private String codTipoCDPMod;
    private String numSerieCDPMod;
    private String numCDPMod;

    public LocalDate getFecEmisionMod() {
        return fecEmisionMod;
    }

    public void setFecEmisionMod(LocalDate fecEmisionMod) {
        this.fecEmisionMod = fecEmisionMod;
    }

    public String getCodTipoCDPMod() {
        return codTipoCDPMod;
    }

    public void setCodTipoCDPMod(String codTipoCDPMod) {
        this.codTipoCDPMod = codTipoCDPMod;
    }

    public String getNumSerieCDPMod() {
        return numSerieCDPMod;
    }

    public void setNumSerieCDPMod(String numSerieCDPMod) {
        this.numSerieCDPMod = numSerieCDPMod;
    }

    public String getNumCDPMod() {
        return numCDPMod;
    }

    public void setNumCDPMod(String numCDPMod) {
        this.numCDPMod = numCDPMod;
    }

    @Override
    public String toString() {
        // Lists every field, printing null for unset ones and the date in LocalDate's own ISO
        // form, not the JSON pattern.
        return new StringBuilder("DocumentoMod [fecEmisionMod=").append(this.fecEmisionMod).append(", codTipoCDPMod=")
                .append(this.codTipoCDPMod).append(", numSerieCDPMod=").append(this.numSerieCDPMod)
                .append(", numCDPMod=").append(this.numCDPMod).append("]").toString();
    }

}
