/*
 * Bundles eighteen BigDecimal amounts for one record into a mutable holder with one getter and one
 * setter per field. Unlike the zero-initialized amounts in FormInconsistenciaCasillasVentasVO,
 * every field here starts null, so callers must set or null-check each value before doing
 * arithmetic with it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto;

import java.math.BigDecimal;

public class MontosRVIE {
	
	/**
	 * No field has an initializer, so a value that was never set stays null. An expression such as
	 * total.add(montos.getMtoISC()) throws NullPointerException until setMtoISC has been called.
	 */
	private BigDecimal mtoValFactExpo;
    private BigDecimal mtoBIGravada;
    private BigDecimal mtoDsctoBI;
    private BigDecimal mtoIGV;
    private BigDecimal mtoDsctoIGV;
    private BigDecimal mtoExonerado;
    private BigDecimal mtoInafecto;
    private BigDecimal mtoISC;
    private BigDecimal mtoBIIvap;
    private BigDecimal mtoIvap;
    private BigDecimal mtoIcbp;
    private BigDecimal mtoOtrosTrib;
    private BigDecimal mtoTotalCP;
    /**
     * This field is stored exactly as given, like the others. The class applies no scale, rounding
     * or range check, so zero, a negative value or a value with many decimal places passes through
     * unchanged.
     */
    private BigDecimal mtoTipoCambio;
    private BigDecimal mtoValorOpGratuitas;
    private BigDecimal mtoValorFob;
    private BigDecimal mtoValorFobDolar;
    private BigDecimal mtoPorcParticipacion;
    
    
	/**
	 * Each getter returns the stored reference and each setter replaces it. BigDecimal is
	 * immutable, so two records sharing one reference cannot change each other's amount.
	 */
	public BigDecimal getMtoValFactExpo() {
		return mtoValFactExpo;
	}
	public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
		this.mtoValFactExpo = mtoValFactExpo;
	}
	public BigDecimal getMtoBIGravada() {
		return mtoBIGravada;
	}
	public void setMtoBIGravada(BigDecimal mtoBIGravada) {
		this.mtoBIGravada = mtoBIGravada;
	}
	public BigDecimal getMtoDsctoBI() {
		return mtoDsctoBI;
	}
	public void setMtoDsctoBI(BigDecimal mtoDsctoBI) {
		this.mtoDsctoBI = mtoDsctoBI;
	}
	public BigDecimal getMtoIGV() {
		return mtoIGV;
	}
	public void setMtoIGV(BigDecimal mtoIGV) {
		this.mtoIGV = mtoIGV;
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
	public BigDecimal getMtoISC() {
		return mtoISC;
	}
	public void setMtoISC(BigDecimal mtoISC) {
		this.mtoISC = mtoISC;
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
	public BigDecimal getMtoTotalCP() {
		return mtoTotalCP;
	}
	public void setMtoTotalCP(BigDecimal mtoTotalCP) {
		this.mtoTotalCP = mtoTotalCP;
	}
	public BigDecimal getMtoTipoCambio() {
		return mtoTipoCambio;
	}
	public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
		this.mtoTipoCambio = mtoTipoCambio;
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
	public BigDecimal getMtoValorFobDolar() {
		return mtoValorFobDolar;
	}
	public void setMtoValorFobDolar(BigDecimal mtoValorFobDolar) {
		this.mtoValorFobDolar = mtoValorFobDolar;
	}
	/**
	 * The last field is handled the same way with no bounds, so 150 is stored as readily as 0.5.
	 */
	public BigDecimal getMtoPorcParticipacion() {
		return mtoPorcParticipacion;
	}
	public void setMtoPorcParticipacion(BigDecimal mtoPorcParticipacion) {
		this.mtoPorcParticipacion = mtoPorcParticipacion;
	}
    
    
}
