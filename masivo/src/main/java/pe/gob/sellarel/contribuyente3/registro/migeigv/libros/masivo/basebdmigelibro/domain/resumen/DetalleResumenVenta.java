/*
 * Carries one row keyed by a type code and its description, with an int document count and
 * seventeen BigDecimal amounts reached through plain getters and setters. The two-argument
 * constructor zeroes every amount so callers can add onto them directly, while the no-argument
 * constructor leaves them null for callers that set each field. Nothing here links the amounts:
 * mtoTotalCP, mtoBIGravada and mtoIGV are stored as given, not derived from the others.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import java.math.BigDecimal;

public class DetalleResumenVenta {
	private String  codTipoCDP;
    private String  desCodTipoCDP;
    /**
     * Not assigned in either constructor, so it starts at 0 from the int default and changes only
     * through setCntDocumentos.
     */
    private int     cntDocumentos;
    private BigDecimal   mtoValFactExpo;
    private BigDecimal   mtoDsctoBI;
    private BigDecimal   mtoDsctoIGV;
    private BigDecimal   mtoExonerado;
    private BigDecimal   mtoInafecto;
    private BigDecimal   mtoBIIvap;
    private BigDecimal   mtoIvap;
    private BigDecimal   mtoValorOpGratuitas;
    private BigDecimal   mtoValorFob;
    /**
     * No range is checked on this or any other amount; negative values are stored as given.
     */
    private BigDecimal   mtoPorcParticipacion;
    /**
     * Held apart from mtoValorFob; no conversion between the two is made here.
     */
    private BigDecimal   mtoValorFobDolar;
    private BigDecimal   mtoISC;
    private BigDecimal   mtoIcbper;
    private BigDecimal   mtoOtrosTrib;
    private BigDecimal   mtoTotalCP; 
    private BigDecimal   mtoBIGravada;
    private BigDecimal   mtoIGV;
    
    /**
     * Leaves the code, description and every amount null; calling add on a getter's result before
     * its setter has run throws NullPointerException.
     */
    public DetalleResumenVenta() {
    }
    
    /**
     * Each of the seventeen amounts starts at 0.0, scale 1, so a type with no documents still
     * reports 0.0, and a sum such as 0.0 plus 100.00 keeps the addend's two decimals because add
     * uses the larger scale.
     */
    public DetalleResumenVenta(String codTipoCDP, String desCodTipoCDP) {
    	this.codTipoCDP = codTipoCDP;
        this.desCodTipoCDP = desCodTipoCDP;
        this.mtoValFactExpo =  BigDecimal.ZERO.setScale(1);
        this.mtoDsctoBI = BigDecimal.ZERO.setScale(1);
        this.mtoDsctoIGV = BigDecimal.ZERO.setScale(1);
        this.mtoExonerado =  BigDecimal.ZERO.setScale(1);
        this.mtoInafecto =  BigDecimal.ZERO.setScale(1);
        this.mtoBIIvap   =  BigDecimal.ZERO.setScale(1);
        this.mtoIvap    =  BigDecimal.ZERO.setScale(1);
        this.mtoValorOpGratuitas = BigDecimal.ZERO.setScale(1);
        this.mtoValorFob = BigDecimal.ZERO.setScale(1);
        this.mtoPorcParticipacion = BigDecimal.ZERO.setScale(1);
        this.mtoValorFobDolar = BigDecimal.ZERO.setScale(1);
        this.mtoISC = BigDecimal.ZERO.setScale(1);
        this.mtoIcbper = BigDecimal.ZERO.setScale(1);
        this.mtoOtrosTrib = BigDecimal.ZERO.setScale(1);
        this.mtoTotalCP   = BigDecimal.ZERO.setScale(1); 
        this.mtoBIGravada = BigDecimal.ZERO.setScale(1);
        this.mtoIGV       = BigDecimal.ZERO.setScale(1);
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
	public void setCntDocumentos(int cntDocumentos) {
		this.cntDocumentos = cntDocumentos;
	}
	/**
	 * BigDecimal is immutable, so returning the stored reference lets callers read the amount but
	 * change it only through the setter.
	 */
	public BigDecimal getMtoValFactExpo() {
		return mtoValFactExpo;
	}
	public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
		this.mtoValFactExpo = mtoValFactExpo;
	}
	public BigDecimal getMtoDsctoBI() {
		return mtoDsctoBI;
	}
	public void setMtoDsctoBI(BigDecimal mtoDsctoBI) {
		this.mtoDsctoBI = mtoDsctoBI;
	}
	public BigDecimal getMtoDsctoIGV() {
		return mtoDsctoIGV;
	}
	public void setMtoDsctoIGV(BigDecimal mtoDsctoIGV) {
		this.mtoDsctoIGV = mtoDsctoIGV;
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
	public BigDecimal getMtoBIIvap() {
		return mtoBIIvap;
	}
	public void setMtoBIIvap(BigDecimal mtoBIIvap) {
		this.mtoBIIvap = mtoBIIvap;
	}
	public BigDecimal getMtoIvap() {
		return mtoIvap;
	}
	public void setMtoIvap(BigDecimal mtoIvap) {
		this.mtoIvap = mtoIvap;
	}
	public BigDecimal getMtoValorOpGratuitas() {
		return mtoValorOpGratuitas;
	}
	public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
		this.mtoValorOpGratuitas = mtoValorOpGratuitas;
	}
	public BigDecimal getMtoValorFob() {
		return mtoValorFob;
	}
	public void setMtoValorFob(BigDecimal mtoValorFob) {
		this.mtoValorFob = mtoValorFob;
	}
	public BigDecimal getMtoPorcParticipacion() {
		return mtoPorcParticipacion;
	}
	public void setMtoPorcParticipacion(BigDecimal mtoPorcParticipacion) {
		this.mtoPorcParticipacion = mtoPorcParticipacion;
	}
	public BigDecimal getMtoValorFobDolar() {
		return mtoValorFobDolar;
	}
	public void setMtoValorFobDolar(BigDecimal mtoValorFobDolar) {
		this.mtoValorFobDolar = mtoValorFobDolar;
	}
	public BigDecimal getMtoISC() {
		return mtoISC;
	}
	public void setMtoISC(BigDecimal mtoISC) {
		this.mtoISC = mtoISC;
	}
	public BigDecimal getMtoIcbper() {
		return mtoIcbper;
	}
	public void setMtoIcbper(BigDecimal mtoIcbper) {
		this.mtoIcbper = mtoIcbper;
	}
	public BigDecimal getMtoOtrosTrib() {
		return mtoOtrosTrib;
	}
	public void setMtoOtrosTrib(BigDecimal mtoOtrosTrib) {
		this.mtoOtrosTrib = mtoOtrosTrib;
	}
	public BigDecimal getMtoTotalCP() {
		return mtoTotalCP;
	}
	public void setMtoTotalCP(BigDecimal mtoTotalCP) {
		this.mtoTotalCP = mtoTotalCP;
	}
	public BigDecimal getMtoBIGravada() {
		return mtoBIGravada;
	}
	/**
	 * The parameter is spelled mtoBiGravada yet assigns mtoBIGravada; the getter and setter names
	 * still follow the field's spelling.
	 */
	public void setMtoBIGravada(BigDecimal mtoBiGravada) {
		this.mtoBIGravada = mtoBiGravada;
	}
	public BigDecimal getMtoIGV() {
		return mtoIGV;
	}
	public void setMtoIGV(BigDecimal mtoIGV) {
		this.mtoIGV = mtoIGV;
	}
    
    
}
