/*
 * Carries a set of BigDecimal amounts as a plain Serializable bean, with one getter and one setter
 * per field and no other logic. Each of its eighteen fields has a field of the same name and type
 * in NoIncluidos, so the values line up by name between the two classes. Nothing here reads,
 * checks or changes a value, so whatever a caller sets is returned unchanged.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.propuesta.rvie;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implementing Serializable lets Java serialization write every field, and since BigDecimal is
 * itself Serializable no extra handling is needed.
 */
public class MontosRVIE implements Serializable {
	/**
	 * Every amount starts as null, not zero, until its setter runs; code that adds these amounts
	 * must handle null first, because BigDecimal arithmetic throws NullPointerException on a null
	 * operand.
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
	private BigDecimal mtoTipoCambio;
	private BigDecimal mtoValorOpGratuitas;
	private BigDecimal mtoValorFob;
	private BigDecimal mtoValorFobDolar;
	private BigDecimal mtoPorcParticipacion;

	/**
	 * Returns the stored reference as is, so an amount that was never set comes back as null.
	 */
	public BigDecimal getMtoValFactExpo() {
		return mtoValFactExpo;
	}

	/**
	 * Stores the value with no null check, rounding or rescaling, so 12.5 and 12.50 keep their
	 * different scales and are not equal under BigDecimal.equals; sharing the reference is
	 * harmless because BigDecimal is immutable.
	 */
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

	public BigDecimal getMtoPorcParticipacion() {
		return mtoPorcParticipacion;
	}

	public void setMtoPorcParticipacion(BigDecimal mtoPorcParticipacion) {
		this.mtoPorcParticipacion = mtoPorcParticipacion;
	}
}
