/*
 * Holds a single set of totals: an int document count plus twelve BigDecimal amounts named like
 * those in DetalleResumenCompra, without a type code or description. build() is the only entry
 * that zeroes them; new MontoConsolidadoCompra() leaves the amounts null. Because Jackson is told
 * to skip null properties, that choice shapes the JSON: a built object writes every amount as 0.0,
 * an unbuilt one writes only the amounts that were set plus cntTotalDocumentos.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;

/**
 * NON_NULL drops null properties when serializing; cntTotalDocumentos is a primitive int, so it is
 * always written, even at 0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MontoConsolidadoCompra {
	private int cntTotalDocumentos;
    private BigDecimal  mtoBIGravadaDG;
    private BigDecimal  mtoIgvIpmDG;
    private BigDecimal  mtoBiGravadaDGNG;
    private BigDecimal  mtoIgvIpmDGNG;
    private BigDecimal  mtoBiGravadaDNG;
    private BigDecimal  mtoIgvIpmDNG;
    private BigDecimal  mtoValorAdqNG;
    /**
     * Named mtoIsc here but mtoISC in DetalleResumenCompra, and mtoIMB below matches mtoTotalIMB
     * there, so copying between the two types must pair these by hand; the JSON names follow the
     * getters.
     */
    private BigDecimal  mtoIsc;
    private BigDecimal  mtoIcbp;
    private BigDecimal  mtoOtrosTrib;
    private BigDecimal  mtoTotalCp;
    private BigDecimal  mtoIMB;
    
	public int getCntTotalDocumentos() {
		return cntTotalDocumentos;
	}
	public void setCntTotalDocumentos(int cntTotalDocumentos) {
		this.cntTotalDocumentos = cntTotalDocumentos;
	}
	public BigDecimal getMtoBIGravadaDG() {
		return mtoBIGravadaDG;
	}
	public void setMtoBIGravadaDG(BigDecimal mtoBIGravadaDG) {
		this.mtoBIGravadaDG = mtoBIGravadaDG;
	}
	public BigDecimal getMtoBiGravadaDGNG() {
		return mtoBiGravadaDGNG;
	}
	public void setMtoBiGravadaDGNG(BigDecimal mtoBiGravadaDGNG) {
		this.mtoBiGravadaDGNG = mtoBiGravadaDGNG;
	}
	public BigDecimal getMtoBiGravadaDNG() {
		return mtoBiGravadaDNG;
	}
	public void setMtoBiGravadaDNG(BigDecimal mtoBiGravadaDNG) {
		this.mtoBiGravadaDNG = mtoBiGravadaDNG;
	}
	public BigDecimal getMtoValorAdqNG() {
		return mtoValorAdqNG;
	}
	public void setMtoValorAdqNG(BigDecimal mtoValorAdqNG) {
		this.mtoValorAdqNG = mtoValorAdqNG;
	}
	public BigDecimal getMtoIsc() {
		return mtoIsc;
	}
	public void setMtoIsc(BigDecimal mtoIsc) {
		this.mtoIsc = mtoIsc;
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
	public BigDecimal getMtoTotalCp() {
		return mtoTotalCp;
	}
	public void setMtoTotalCp(BigDecimal mtoTotalCp) {
		this.mtoTotalCp = mtoTotalCp;
	}
	
	public BigDecimal getMtoIMB() {
		return mtoIMB;
	}
	public void setMtoIMB(BigDecimal mtoIMB) {
		this.mtoIMB = mtoIMB;
	}
	
	/**
	 * Private and returning this so build() can chain it onto the constructor; every amount gets
	 * 0.0 at scale 1, which add then widens, for example 0.0 plus 7.125 gives 7.125.
	 */
	private MontoConsolidadoCompra _default() {
		this.cntTotalDocumentos = 0;
		this.mtoBIGravadaDG = BigDecimal.ZERO.setScale(1);
		this.mtoIgvIpmDG	= BigDecimal.ZERO.setScale(1);
		this.mtoBiGravadaDGNG = BigDecimal.ZERO.setScale(1);
		this.mtoIgvIpmDGNG = BigDecimal.ZERO.setScale(1);
		this.mtoBiGravadaDNG = BigDecimal.ZERO.setScale(1);
		this.mtoIgvIpmDNG = BigDecimal.ZERO.setScale(1);
		this.mtoValorAdqNG = BigDecimal.ZERO.setScale(1);
		this.mtoIsc = BigDecimal.ZERO.setScale(1);
		this.mtoIcbp = BigDecimal.ZERO.setScale(1);
		this.mtoOtrosTrib = BigDecimal.ZERO.setScale(1);
	    this.mtoTotalCp = BigDecimal.ZERO.setScale(1);
	    this.mtoIMB = BigDecimal.ZERO.setScale(1);
		return this;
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
	/**
	 * Gives a fully zeroed instance ready for adding; a caller that uses the constructor instead
	 * must set each amount before calling add on it.
	 */
	public static MontoConsolidadoCompra build() {
		return new MontoConsolidadoCompra()._default();
	}
	/**
	 * Lists every field in declaration order; amounts from build() print as 0.0, and any left
	 * unset print as null.
	 */
	@Override
	public String toString() {
		return "MontoConsolidadoCompra [cntTotalDocumentos=" + cntTotalDocumentos + ", mtoBIGravadaDG="
				+ mtoBIGravadaDG + ", mtoIgvIpmDG=" + mtoIgvIpmDG + ", mtoBiGravadaDGNG=" + mtoBiGravadaDGNG
				+ ", mtoIgvIpmDGNG=" + mtoIgvIpmDGNG + ", mtoBiGravadaDNG=" + mtoBiGravadaDNG + ", mtoIgvIpmDNG="
				+ mtoIgvIpmDNG + ", mtoValorAdqNG=" + mtoValorAdqNG + ", mtoIsc=" + mtoIsc + ", mtoIcbp=" + mtoIcbp
				+ ", mtoOtrosTrib=" + mtoOtrosTrib + ", mtoTotalCp=" + mtoTotalCp + ", mtoIMB=" + mtoIMB + "]";
	}
}
