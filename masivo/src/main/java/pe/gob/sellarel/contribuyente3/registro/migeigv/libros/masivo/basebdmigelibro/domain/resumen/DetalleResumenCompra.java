/*
 * Carries one row keyed by a type code and its description: an int document count and twelve
 * BigDecimal amounts, each with a plain getter and setter and no arithmetic of its own. The
 * two-argument constructor is the one that readies a row for accumulation, zeroing the count and
 * every amount. The no-argument constructor leaves all amounts null, so any caller that adds to
 * them must set each first. The amounts match those of MontoConsolidadoCompra, except that mtoISC
 * and mtoTotalIMB here are mtoIsc and mtoIMB there.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import java.math.BigDecimal;

public class DetalleResumenCompra {
	private String  codTipoCDP;
    private String  desCodTipoCDP;
    private int     cntDocumentos;
    private BigDecimal  mtoBIGravadaDG;
    private BigDecimal  mtoIgvIpmDG;
    private BigDecimal  mtoBiGravadaDGNG;
    private BigDecimal  mtoIgvIpmDGNG;
    private BigDecimal  mtoBiGravadaDNG;
    private BigDecimal  mtoIgvIpmDNG;
    private BigDecimal  mtoValorAdqNG;
    private BigDecimal  mtoISC;
    private BigDecimal  mtoIcbp;
    private BigDecimal  mtoOtrosTrib;
    private BigDecimal  mtoTotalCp;
    private BigDecimal mtoTotalIMB;
    
    /**
     * Declared ahead of the constructors but behaves like every other accessor; mtoTotalIMB is set
     * on its own and is not computed from the other amounts.
     */
    public BigDecimal getMtoTotalIMB() {
		return mtoTotalIMB;
	}

	public void setMtoTotalIMB(BigDecimal mtoTotalIMB) {
		this.mtoTotalIMB = mtoTotalIMB;
	}

	/**
	 * Starts every amount at 0.0 with scale 1 rather than plain BigDecimal.ZERO, so a row to which
	 * nothing is added still prints as 0.0, and adding 3.25 yields 3.25 because add keeps the
	 * larger scale.
	 */
	public DetalleResumenCompra(String codTipoCDP, String desCodTipoCDP){
    	this.codTipoCDP		= codTipoCDP;
    	this.desCodTipoCDP	= desCodTipoCDP;
        this.cntDocumentos	= 0;
        this.mtoBIGravadaDG	= BigDecimal.ZERO.setScale(1);
        this.mtoIgvIpmDG	= BigDecimal.ZERO.setScale(1);
        this.mtoBiGravadaDGNG	= BigDecimal.ZERO.setScale(1);
        this.mtoIgvIpmDGNG	= BigDecimal.ZERO.setScale(1);
        this.mtoBiGravadaDNG= BigDecimal.ZERO.setScale(1);
        this.mtoIgvIpmDNG	= BigDecimal.ZERO.setScale(1);
        this.mtoValorAdqNG	= BigDecimal.ZERO.setScale(1);
        this.mtoISC        	= BigDecimal.ZERO.setScale(1);
        this.mtoIcbp    	= BigDecimal.ZERO.setScale(1);
        this.mtoOtrosTrib	= BigDecimal.ZERO.setScale(1);
        this.mtoTotalCp     = BigDecimal.ZERO.setScale(1);
        this.mtoTotalIMB     = BigDecimal.ZERO.setScale(1);
        
    }
    
    /**
     * Leaves codTipoCDP, desCodTipoCDP and all amounts null and cntDocumentos 0; suited to filling
     * every field through setters, not to adding onto.
     */
    public DetalleResumenCompra() {
    }
    
	public String getCodTipoCDP() {
		return codTipoCDP;
	}
	public void setCodTipoCDP(String codTipoCDP) {
		this.codTipoCDP = codTipoCDP;
	}
	public String getDesCodTipoCDP() {
		return desCodTipoCDP;
	}
	public void setDesCodTipoCDP(String desCodTipoCDP) {
		this.desCodTipoCDP = desCodTipoCDP;
	}
	public int getCntDocumentos() {
		return cntDocumentos;
	}
	/**
	 * No bound is enforced here; a negative count is stored as given.
	 */
	public void setCntDocumentos(int cntDocumentos) {
		this.cntDocumentos = cntDocumentos;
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
	public BigDecimal getMtoISC() {
		return mtoISC;
	}
	public void setMtoISC(BigDecimal mtoISC) {
		this.mtoISC = mtoISC;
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
