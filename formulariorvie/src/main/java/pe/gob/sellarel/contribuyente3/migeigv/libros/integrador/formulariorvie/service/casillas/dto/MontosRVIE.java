/*
 * Groups eighteen BigDecimal amounts into one mutable object whose values are only stored and read
 * back. None is derived from another here, so a total such as mtoTotalCP is not recomputed when
 * its parts change. Callers set each value through its setter and read it through the matching
 * getter, in any order. There is no validation, copying or arithmetic anywhere in the class.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.casillas.dto;

import java.math.BigDecimal;

public class MontosRVIE {

	/**
	 * Every field starts null rather than zero, unlike the amounts in
	 * FormInconsistenciaCasillasVentasVO, so a caller that sums these must null-check each one or
	 * substitute BigDecimal.ZERO first.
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
	 * mtoTipoCambio is stored alongside the amounts but nothing here applies it, and mtoValorFob
	 * and mtoValorFobDolar are two independent values, so setting one never updates the other.
	 */
	private BigDecimal mtoTipoCambio;
	private BigDecimal mtoValorOpGratuitas;
	private BigDecimal mtoValorFob;
	private BigDecimal mtoValorFobDolar;
	/**
	 * No range or sign check applies here, so mtoPorcParticipacion keeps whatever sign and scale
	 * the caller passes.
	 */
	private BigDecimal mtoPorcParticipacion;

	public BigDecimal getMtoValFactExpo() {
		return mtoValFactExpo;
	}

	public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
		this.mtoValFactExpo = mtoValFactExpo;
	}

	public BigDecimal getMtoBIGravada() {
		return mtoBIGravada;
	}

	/**
	 * Setters keep the argument's scale, so a stored 100 and 100.00 are unequal under equals but
	 * equal under compareTo.
	 */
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

	public BigDecimal getMtoPorcParticipacion() {
		return mtoPorcParticipacion;
	}

	/**
	 * Like every setter here it returns void, so calls cannot be chained and each value must be
	 * set in its own statement.
	 */
	public void setMtoPorcParticipacion(BigDecimal mtoPorcParticipacion) {
		this.mtoPorcParticipacion = mtoPorcParticipacion;
	}

}
