package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;

import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.util.BaseMigeLibrosConstantes.ZERO_SCALED;

/**
 * Null fields are left out of the JSON; build() fills every amount, so a built instance writes all
 * keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MontoTotalConsolidadoRCE implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so it starts at 0 and is never left out by NON_NULL, unlike the BigDecimal
     * totals.
     */
    private int cntTotalDocumentos;
    private BigDecimal mtoTotalBIGravadaDG;
    private BigDecimal mtoTotalIGVDG;
    private BigDecimal mtoTotalBIGravadaDGNG;
    private BigDecimal mtoTotalIGVDGNG;
    private BigDecimal mtoTotalBIGravadaDNG;
    private BigDecimal mtoTotalIGVDNG;
    private BigDecimal mtoTotalValorAdqNG;
    private BigDecimal mtoTotalISC;
    /**
     * Spelled ICPBP, not Icbp as in ComprobanteRvieRce; the JSON key follows this spelling.
     */
    private BigDecimal mtoTotalICPBP;
    private BigDecimal mtoTotalOtrosTrib;
    private BigDecimal mtoSumTotalCP;
    private BigDecimal mtoTotalIMB;

    /**
     * Get del campo cntTotalDocumentos
     * 
     * @return cntTotalDocumentos
     */
    public int getCntTotalDocumentos() {
        return cntTotalDocumentos;
    }

    /**
     * Set del campo cntTotalDocumentos
     */
    public void setCntTotalDocumentos(int cntTotalDocumentos) {
        this.cntTotalDocumentos = cntTotalDocumentos;
    }

    /**
     * Get del campo mtoTotalBIGravadaDG
     * 
     * @return mtoTotalBIGravadaDG
     */
    public BigDecimal getMtoTotalBIGravadaDG() {
        return mtoTotalBIGravadaDG;
    }

    /**
     * Set del campo mtoTotalBIGravadaDG
     */
    public void setMtoTotalBIGravadaDG(BigDecimal mtoTotalBIGravadaDG) {
        this.mtoTotalBIGravadaDG = mtoTotalBIGravadaDG;
    }

    /**
     * Get del campo mtoTotalIGVDG
     * 
     * @return mtoTotalIGVDG
     */
    public BigDecimal getMtoTotalIGVDG() {
        return mtoTotalIGVDG;
    }

    /**
     * Set del campo mtoTotalIGVDG
     */
    public void setMtoTotalIGVDG(BigDecimal mtoTotalIGVDG) {
        this.mtoTotalIGVDG = mtoTotalIGVDG;
    }

    /**
     * Get del campo mtoTotalBIGravadaDGNG
     * 
     * @return mtoTotalBIGravadaDGNG
     */
    public BigDecimal getMtoTotalBIGravadaDGNG() {
        return mtoTotalBIGravadaDGNG;
    }

    /**
     * Set del campo mtoTotalBIGravadaDGNG
     */
    public void setMtoTotalBIGravadaDGNG(BigDecimal mtoTotalBIGravadaDGNG) {
        this.mtoTotalBIGravadaDGNG = mtoTotalBIGravadaDGNG;
    }

    /**
     * Get del campo mtoTotalIGVDGNG
     * 
     * @return mtoTotalIGVDGNG
     */
    public BigDecimal getMtoTotalIGVDGNG() {
        return mtoTotalIGVDGNG;
    }

    /**
     * Set del campo mtoTotalIGVDGNG
     */
    public void setMtoTotalIGVDGNG(BigDecimal mtoTotalIGVDGNG) {
        this.mtoTotalIGVDGNG = mtoTotalIGVDGNG;
    }

    /**
     * Get del campo mtoTotalBIGravadaDNG
     * 
     * @return mtoTotalBIGravadaDNG
     */
    public BigDecimal getMtoTotalBIGravadaDNG() {
        return mtoTotalBIGravadaDNG;
    }

    /**
     * Set del campo mtoTotalBIGravadaDNG
     */
    public void setMtoTotalBIGravadaDNG(BigDecimal mtoTotalBIGravadaDNG) {
        this.mtoTotalBIGravadaDNG = mtoTotalBIGravadaDNG;
    }

    /**
     * Get del campo mtoTotalIGVDNG
     * 
     * @return mtoTotalIGVDNG
     */
    public BigDecimal getMtoTotalIGVDNG() {
        return mtoTotalIGVDNG;
    }

    /**
     * Set del campo mtoTotalIGVDNG
     */
    public void setMtoTotalIGVDNG(BigDecimal mtoTotalIGVDNG) {
        this.mtoTotalIGVDNG = mtoTotalIGVDNG;
    }

    /**
     * Get del campo mtoTotalValorAdqNG
     * 
     * @return mtoTotalValorAdqNG
     */
    public BigDecimal getMtoTotalValorAdqNG() {
        return mtoTotalValorAdqNG;
    }

    /**
     * Set del campo mtoTotalValorAdqNG
     */
    public void setMtoTotalValorAdqNG(BigDecimal mtoTotalValorAdqNG) {
        this.mtoTotalValorAdqNG = mtoTotalValorAdqNG;
    }

    /**
     * Get del campo mtoTotalISC
     * 
     * @return mtoTotalISC
     */
    public BigDecimal getMtoTotalISC() {
        return mtoTotalISC;
    }

    /**
     * Set del campo mtoTotalISC
     */
    public void setMtoTotalISC(BigDecimal mtoTotalISC) {
        this.mtoTotalISC = mtoTotalISC;
    }

    /**
     * Get del campo mtoTotalICPBP
     * 
     * @return mtoTotalICPBP
     */
    public BigDecimal getMtoTotalICPBP() {
        return mtoTotalICPBP;
    }

    /**
     * Set del campo mtoTotalICPBP
     */
    public void setMtoTotalICPBP(BigDecimal mtoTotalICPBP) {
        this.mtoTotalICPBP = mtoTotalICPBP;
    }

    /**
     * Get del campo mtoTotalOtrosTrib
     * 
     * @return mtoTotalOtrosTrib
     */
    public BigDecimal getMtoTotalOtrosTrib() {
        return mtoTotalOtrosTrib;
    }

    /**
     * Set del campo mtoTotalOtrosTrib
     */
    public void setMtoTotalOtrosTrib(BigDecimal mtoTotalOtrosTrib) {
        this.mtoTotalOtrosTrib = mtoTotalOtrosTrib;
    }

    /**
     * Get del campo mtoSumTotalCP
     * 
     * @return mtoSumTotalCP
     */
    public BigDecimal getMtoSumTotalCP() {
        return mtoSumTotalCP;
    }

    /**
     * Set del campo mtoSumTotalCP
     */
    public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
        this.mtoSumTotalCP = mtoSumTotalCP;
    }

    /**
     * Get del campo mtoTotalIMB
     * 
     * @return mtoTotalIMB
     */
    public BigDecimal getMtoTotalIMB() {
        return mtoTotalIMB;
    }

    /**
     * Set del campo mtoTotalIMB
     */
    public void setMtoTotalIMB(BigDecimal mtoTotalIMB) {
        this.mtoTotalIMB = mtoTotalIMB;
    }

    /**
     * Asigna valores por defecto
     * 
     * @return this
     */
    public MontoTotalConsolidadoRCE porDefecto() {
        // Reset to 0 so a reused instance starts counting from nothing.
        this.cntTotalDocumentos = 0;
        // ZERO_SCALED rather than BigDecimal.ZERO keeps the scale of the shared constant, so an
        // empty total serializes in the same form as a summed one.
        this.mtoTotalBIGravadaDG = ZERO_SCALED;
        this.mtoTotalIGVDG = ZERO_SCALED;
        this.mtoTotalBIGravadaDGNG = ZERO_SCALED;
        this.mtoTotalIGVDGNG = ZERO_SCALED;
        this.mtoTotalBIGravadaDNG = ZERO_SCALED;
        this.mtoTotalIGVDNG = ZERO_SCALED;
        this.mtoTotalValorAdqNG = ZERO_SCALED;
        this.mtoTotalISC = ZERO_SCALED;
        this.mtoTotalICPBP = ZERO_SCALED;
        this.mtoTotalOtrosTrib = ZERO_SCALED;
        this.mtoSumTotalCP = ZERO_SCALED;
        this.mtoTotalIMB = ZERO_SCALED;
        return this;
    }

    /**
     * Crea instancia con valores por defecto
     * 
     * @return MontoTotalConsolidadoRCE
     */
    public static MontoTotalConsolidadoRCE build() {
        return new MontoTotalConsolidadoRCE().porDefecto();
    }

}
