/*
 * Holds one voucher row as a Jackson-bound bean: type code, description, series and number as
 * text, two day-precision dates, and a set of BigDecimal amounts, with plain getters and setters
 * and no derived values. Dates arrive as dd-MM-yyyy text through two private annotated setters
 * that share the leerDia parser and store midnight of that day. They are written back in the same
 * pattern by the field-level format. Fields left null are skipped on output, so a partly filled
 * instance writes a shorter object.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Null fields are left out of the JSON rather than written as null, so a reader must treat a
 * missing key and a null amount alike.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ComprobanteRvieRce {

    /**
     * Type code, description, series and number are kept as text, so leading zeros in a series or
     * number survive a round trip.
     */
    private String codTipoCDP;
    private String desTipoCDP;
    private String numSerieCDP;
    private String numCDP;
    /**
     * Output carries only day, month and year, so any time part is dropped when written; reading
     * goes through setFecEmisionDia instead of this format.
     */
    @JsonFormat(pattern = "dd-MM-yyyy", timezone = "GMT-5:00")
    private LocalDateTime fecEmision;
    /**
     * Same day-only output pattern as fecEmision; incoming text is handled by setFecVencPagDia.
     */
    @JsonFormat(pattern = "dd-MM-yyyy", timezone = "GMT-5:00")
    private LocalDateTime fecVencPag;
    /**
     * Amounts stay as BigDecimal so the scale sent in the JSON is kept and no binary rounding
     * occurs; none is checked or defaulted, so each may be null.
     */
    private BigDecimal mtoDsctoBI;
    private BigDecimal mtoValFactExpo;
    private BigDecimal mtoIGV;
    private BigDecimal mtoExonerado;
    private BigDecimal mtoInafecto;
    private BigDecimal mtoISC;
    private BigDecimal mtoIvap;
    private BigDecimal mtoIcbp;
    private BigDecimal mtoOtrosTrib;
    private BigDecimal mtoTipoCambio;
    private BigDecimal mtoValorFob;
    private BigDecimal mtoValorOpGratuitas;
    private BigDecimal mtoBIIvap;
    private BigDecimal mtoDsctoIGV;
    private BigDecimal mtoBIGravada;
    private BigDecimal mtoTotalCP;

    /**
     * The DG, DGNG and DNG suffixes group a BIGravada field with an IgvIpm field of the same
     * suffix; nothing in this class ties their values together.
     */
    private BigDecimal mtoBIGravadaDG;
    private BigDecimal mtoIgvIpmDG;

    private BigDecimal mtoBIGravadaDGNG;
    private BigDecimal mtoIgvIpmDGNG;
    private BigDecimal mtoBIGravadaDNG;
    private BigDecimal mtoIgvIpmDNG;
    private BigDecimal mtoValorAdqNG;

    /**
     * Stored as given, with no check against a list of allowed codes.
     */
    private String codEstadoComprobante;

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

    public LocalDateTime getFecEmision() {
        return fecEmision;
    }

    /**
     * Public setter for callers that already hold a LocalDateTime; it keeps any time of day,
     * whereas the JSON path always stores midnight.
     */
    public void setFecEmision(LocalDateTime fecEmision) {
        this.fecEmision = fecEmision;
    }

    public LocalDateTime getFecVencPag() {
        return fecVencPag;
    }

    public void setFecVencPag(LocalDateTime fecVencPag) {
        this.fecVencPag = fecVencPag;
    }

    /**
     * Jackson binds the JSON property fecEmision to this annotated String setter, so incoming text
     * is parsed by leerDia rather than by the field's format; being private, it is reached only
     * through Jackson.
     */
    @JsonSetter("fecEmision")
    private void setFecEmisionDia(String fecEmision) {
        this.fecEmision = leerDia(fecEmision);
    }

    /**
     * Works like setFecEmisionDia for fecVencPag; an empty string sets the field to null.
     */
    @JsonSetter("fecVencPag")
    private void setFecVencPagDia(String fecVencPag) {
        this.fecVencPag = leerDia(fecVencPag);
    }

    /**
     * Shared by both annotated setters so the two dates follow one parsing rule.
     */
    private static LocalDateTime leerDia(String dia) {
        // Null and empty text mean no date; a string of spaces is not empty and falls through to
        // the parse, which then fails.
        if (dia == null || dia.isEmpty()) {
            return null;
        }
        // Day and month need two digits each, so day 7 of month 3 must arrive as 07-03 followed by
        // the year; text that does not match raises DateTimeParseException and the read fails. The
        // default smart resolver moves an out-of-range day to the month's last day, so 31-02 in a
        // non-leap year gives the 28th. The result is that day at 00:00.
        return LocalDate.parse(dia, DateTimeFormatter.ofPattern("dd-MM-yyyy")).atStartOfDay();
    }

    public BigDecimal getMtoDsctoBI() {
        return mtoDsctoBI;
    }

    public void setMtoDsctoBI(BigDecimal mtoDsctoBI) {
        this.mtoDsctoBI = mtoDsctoBI;
    }

    public BigDecimal getMtoValFactExpo() {
        return mtoValFactExpo;
    }

    public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
        this.mtoValFactExpo = mtoValFactExpo;
    }

    public BigDecimal getMtoIGV() {
        return mtoIGV;
    }

    public void setMtoIGV(BigDecimal mtoIGV) {
        this.mtoIGV = mtoIGV;
    }

    public BigDecimal getMtoExonerado() {
        return mtoExonerado;
    }

    public void setMtoExonerado(BigDecimal mtoExonerado) {
        this.mtoExonerado = mtoExonerado;
    }

    public BigDecimal getMtoInafecto() {
        return mtoInafecto;
    }

    public void setMtoInafecto(BigDecimal mtoInafecto) {
        this.mtoInafecto = mtoInafecto;
    }

    public BigDecimal getMtoISC() {
        return mtoISC;
    }

    public void setMtoISC(BigDecimal mtoISC) {
        this.mtoISC = mtoISC;
    }

    public BigDecimal getMtoIvap() {
        return mtoIvap;
    }

    public void setMtoIvap(BigDecimal mtoIvap) {
        this.mtoIvap = mtoIvap;
    }

    public BigDecimal getMtoIcbp() {
        return mtoIcbp;
    }

    public void setMtoIcbp(BigDecimal mtoIcbp) {
        this.mtoIcbp = mtoIcbp;
    }

    public BigDecimal getMtoOtrosTrib() {
        return mtoOtrosTrib;
    }

    public void setMtoOtrosTrib(BigDecimal mtoOtrosTrib) {
        this.mtoOtrosTrib = mtoOtrosTrib;
    }

    public BigDecimal getMtoTipoCambio() {
        return mtoTipoCambio;
    }

    public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
        this.mtoTipoCambio = mtoTipoCambio;
    }

    public BigDecimal getMtoValorFob() {
        return mtoValorFob;
    }

    public void setMtoValorFob(BigDecimal mtoValorFob) {
        this.mtoValorFob = mtoValorFob;
    }

    public BigDecimal getMtoValorOpGratuitas() {
        return mtoValorOpGratuitas;
    }

    public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
        this.mtoValorOpGratuitas = mtoValorOpGratuitas;
    }

    public BigDecimal getMtoBIIvap() {
        return mtoBIIvap;
    }

    public void setMtoBIIvap(BigDecimal mtoBIIvap) {
        this.mtoBIIvap = mtoBIIvap;
    }

    public BigDecimal getMtoDsctoIGV() {
        return mtoDsctoIGV;
    }

    public void setMtoDsctoIGV(BigDecimal mtoDsctoIGV) {
        this.mtoDsctoIGV = mtoDsctoIGV;
    }

    public BigDecimal getMtoBIGravada() {
        return mtoBIGravada;
    }

    public void setMtoBIGravada(BigDecimal mtoBIGravada) {
        this.mtoBIGravada = mtoBIGravada;
    }

    public BigDecimal getMtoTotalCP() {
        return mtoTotalCP;
    }

    public void setMtoTotalCP(BigDecimal mtoTotalCP) {
        this.mtoTotalCP = mtoTotalCP;
    }

    public BigDecimal getMtoBIGravadaDG() {
        return mtoBIGravadaDG;
    }

    public void setMtoBIGravadaDG(BigDecimal mtoBIGravadaDG) {
        this.mtoBIGravadaDG = mtoBIGravadaDG;
    }

    public BigDecimal getMtoBIGravadaDGNG() {
        return mtoBIGravadaDGNG;
    }

    public void setMtoBIGravadaDGNG(BigDecimal mtoBIGravadaDGNG) {
        this.mtoBIGravadaDGNG = mtoBIGravadaDGNG;
    }

    public BigDecimal getMtoBIGravadaDNG() {
        return mtoBIGravadaDNG;
    }

    public void setMtoBIGravadaDNG(BigDecimal mtoBIGravadaDNG) {
        this.mtoBIGravadaDNG = mtoBIGravadaDNG;
    }

    public BigDecimal getMtoValorAdqNG() {
        return mtoValorAdqNG;
    }

    public void setMtoValorAdqNG(BigDecimal mtoValorAdqNG) {
        this.mtoValorAdqNG = mtoValorAdqNG;
    }

    public String getCodEstadoComprobante() {
        return codEstadoComprobante;
    }

    public void setCodEstadoComprobante(String codEstadoComprobante) {
        this.codEstadoComprobante = codEstadoComprobante;
    }

    public String getDesTipoCDP() {
        return desTipoCDP;
    }

    public void setDesTipoCDP(String desTipoCDP) {
        this.desTipoCDP = desTipoCDP;
    }

    public BigDecimal getMtoIgvIpmDG() {
        return mtoIgvIpmDG;
    }

    public void setMtoIgvIpmDG(BigDecimal mtoIgvIpmDG) {
        this.mtoIgvIpmDG = mtoIgvIpmDG;
    }

    public BigDecimal getMtoIgvIpmDGNG() {
        return mtoIgvIpmDGNG;
    }

    public void setMtoIgvIpmDGNG(BigDecimal mtoIgvIpmDGNG) {
        this.mtoIgvIpmDGNG = mtoIgvIpmDGNG;
    }

    public BigDecimal getMtoIgvIpmDNG() {
        return mtoIgvIpmDNG;
    }

    public void setMtoIgvIpmDNG(BigDecimal mtoIgvIpmDNG) {
        this.mtoIgvIpmDNG = mtoIgvIpmDNG;
    }
}
