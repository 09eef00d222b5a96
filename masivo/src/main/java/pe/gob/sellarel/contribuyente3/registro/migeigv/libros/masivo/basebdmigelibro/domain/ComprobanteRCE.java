/*
 * Holds one record as a Jackson-mapped bean: codes and numbers as strings, two dates bound to a
 * dd-MM-yyyy text layout, and a set of amounts as BigDecimal. Every property is optional, defaults
 * to null and is left out of JSON while null. Getters and setters only store and return values; no
 * totals or taxes are computed here.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Null properties are skipped on output; unlike CamposLibres, this class does not implement
 * Serializable.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ComprobanteRCE {

	/**
	 * Codes and numbers are kept as strings, so leading zeros survive a round trip: a number given
	 * as 00012 stays 00012.
	 */
	private String codTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	private String numCDPRangoFinal;
	/**
	 * The text must be a two-digit day, a two-digit month and a four-digit year joined by hyphens,
	 * so a single-digit day or month needs a leading zero. The same layout is used when writing.
	 */
	@JsonFormat(pattern = "dd-MM-yyyy", timezone = "GMT-5:00")
	private LocalDate fecEmision;
	/**
	 * Uses the same layout as fecEmision, applied independently to this date.
	 */
	@JsonFormat(pattern = "dd-MM-yyyy", timezone = "GMT-5:00")
	private LocalDate fecVencPag;
	private String codTipoCPCF;
	private String numSerieCPCF;
	private String numCPFiscal;
	/**
	 * BigDecimal equals also compares scale: 10.5 and 10.50 are unequal under equals, but
	 * compareTo returns 0, so compare amounts with compareTo.
	 */
	private BigDecimal mtoRentaBruta;
	private BigDecimal mtoDeducCosto;
	private BigDecimal mtoRentaNeta;
	private BigDecimal mtoImpuesto;
	private BigDecimal mtoRetencion;
	private BigDecimal mtoValAdquisiciones;
	private BigDecimal mtoOtros;
	/**
	 * This is a separate property from mtoTotalCp below. The names differ only in the case of the
	 * last letter, so they map to two distinct JSON keys, and setting one leaves the other null.
	 */
	private BigDecimal mtoTotalCP;
	private BigDecimal mtoBIGravadaDG;
	private BigDecimal mtoIgvIpmDG;
	private BigDecimal mtoBIGravadaDNG;
	private BigDecimal mtoIgvIpmDNG;
	private BigDecimal mtoValorAdqNG;
	private BigDecimal mtoBIGravadaDGNG;
	private BigDecimal mtoIgvIpmDGNG;
	private BigDecimal mtoIMB;
	private BigDecimal mtoIcbp;
	private BigDecimal mtoIsc;
	private BigDecimal mtoOtrosTrib;
	private BigDecimal mtoTotalCp;
	private BigDecimal mtoTipoCambio;
	/**
	 * These three are properties distinct from mtoIgvIpmDG, mtoIgvIpmDNG and mtoIgvIpmDGNG;
	 * nothing here copies values between them.
	 */
	private BigDecimal mtoIGVDG;
	private BigDecimal mtoIGVDGNG;
	private BigDecimal mtoIGVDNG;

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

	public String getNumCDPRangoFinal() {
		return numCDPRangoFinal;
	}

	public void setNumCDPRangoFinal(String numCDPRangoFinal) {
		this.numCDPRangoFinal = numCDPRangoFinal;
	}

	/**
	 * Returns the LocalDate itself; LocalDate is immutable, so callers cannot alter the stored
	 * date through it.
	 */
	public LocalDate getFecEmision() {
		return fecEmision;
	}

	public void setFecEmision(LocalDate fecEmision) {
		this.fecEmision = fecEmision;
	}

	public LocalDate getFecVencPag() {
		return fecVencPag;
	}

	public void setFecVencPag(LocalDate fecVencPag) {
		this.fecVencPag = fecVencPag;
	}

	public String getCodTipoCPCF() {
		return codTipoCPCF;
	}

	public void setCodTipoCPCF(String codTipoCPCF) {
		this.codTipoCPCF = codTipoCPCF;
	}

	public String getNumSerieCPCF() {
		return numSerieCPCF;
	}

	public void setNumSerieCPCF(String numSerieCPCF) {
		this.numSerieCPCF = numSerieCPCF;
	}

	public String getNumCPFiscal() {
		return numCPFiscal;
	}

	public void setNumCPFiscal(String numCPFiscal) {
		this.numCPFiscal = numCPFiscal;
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

	public BigDecimal getMtoRetencion() {
		return mtoRetencion;
	}

	public void setMtoRetencion(BigDecimal mtoRetencion) {
		this.mtoRetencion = mtoRetencion;
	}

	/**
	 * The accessors are not in field order. Jackson matches by name, so this order does not change
	 * which JSON key a value maps to.
	 */
	public BigDecimal getMtoTipoCambio() {
		return mtoTipoCambio;
	}

	public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
		this.mtoTipoCambio = mtoTipoCambio;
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

	/**
	 * Reads the property spelled with an uppercase P; mtoTotalCp holds a different value.
	 */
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

	public BigDecimal getMtoBIGravadaDGNG() {
		return mtoBIGravadaDGNG;
	}

	public void setMtoBIGravadaDGNG(BigDecimal mtoBIGravadaDGNG) {
		this.mtoBIGravadaDGNG = mtoBIGravadaDGNG;
	}

	public BigDecimal getMtoIMB() {
		return mtoIMB;
	}

	public void setMtoIMB(BigDecimal mtoIMB) {
		this.mtoIMB = mtoIMB;
	}

	public BigDecimal getMtoIcbp() {
		return mtoIcbp;
	}

	public void setMtoIcbp(BigDecimal mtoIcbp) {
		this.mtoIcbp = mtoIcbp;
	}

	public BigDecimal getMtoIsc() {
		return mtoIsc;
	}

	public void setMtoIsc(BigDecimal mtoIsc) {
		this.mtoIsc = mtoIsc;
	}

	public BigDecimal getMtoOtrosTrib() {
		return mtoOtrosTrib;
	}

	public void setMtoOtrosTrib(BigDecimal mtoOtrosTrib) {
		this.mtoOtrosTrib = mtoOtrosTrib;
	}

	/**
	 * Reads the property spelled with a lowercase p, independent of getMtoTotalCP.
	 */
	public BigDecimal getMtoTotalCp() {
		return mtoTotalCp;
	}

	public void setMtoTotalCp(BigDecimal mtoTotalCp) {
		this.mtoTotalCp = mtoTotalCp;
	}

	public BigDecimal getMtoIgvIpmDG() {
		return mtoIgvIpmDG;
	}

	public void setMtoIgvIpmDG(BigDecimal mtoIgvIpmDG) {
		this.mtoIgvIpmDG = mtoIgvIpmDG;
	}

	public BigDecimal getMtoIgvIpmDNG() {
		return mtoIgvIpmDNG;
	}

	public void setMtoIgvIpmDNG(BigDecimal mtoIgvIpmDNG) {
		this.mtoIgvIpmDNG = mtoIgvIpmDNG;
	}

	public BigDecimal getMtoIgvIpmDGNG() {
		return mtoIgvIpmDGNG;
	}

	public void setMtoIgvIpmDGNG(BigDecimal mtoIgvIpmDGNG) {
		this.mtoIgvIpmDGNG = mtoIgvIpmDGNG;
	}

	public BigDecimal getMtoIGVDG() {
		return mtoIGVDG;
	}

	public void setMtoIGVDG(BigDecimal mtoIGVDG) {
		this.mtoIGVDG = mtoIGVDG;
	}

	public BigDecimal getMtoIGVDGNG() {
		return mtoIGVDGNG;
	}

	public void setMtoIGVDGNG(BigDecimal mtoIGVDGNG) {
		this.mtoIGVDGNG = mtoIGVDGNG;
	}

	public BigDecimal getMtoIGVDNG() {
		return mtoIGVDNG;
	}

	/**
	 * No method here validates amounts or checks one against another, so a negative or zero value
	 * is stored and returned as given.
	 */
	public void setMtoIGVDNG(BigDecimal mtoIGVDNG) {
		this.mtoIGVDNG = mtoIGVDNG;
	}
}
