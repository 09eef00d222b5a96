/*
 * Holds one consolidated summary: a document count plus fifteen BigDecimal totals, each in its own
 * field with a plain getter and setter. The no-argument constructor starts every total at zero
 * with the scale from Constantes.DOS_DECIMALES, so callers can add to them at once. The
 * all-arguments constructor takes the values as given. No method here computes or checks a total;
 * any relation between them, such as a sum, is left to whoever fills the object.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class ConsolResumenCP implements Serializable {
	
	/**
	 * Fixed serialVersionUID: keep it when adding accessors, since changing it makes earlier
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 9037578715028381879L;

	
	/**
	 * Boxed Integer: the no-argument constructor sets it to zero, but it can hold null through the
	 * other constructor or the setter, and unboxing a null throws NullPointerException.
	 */
	private Integer cntTotalDocumentos; 
	
	private BigDecimal mtoTotalValFactExpo; 
	
	private BigDecimal mtoTotalBIGravada; 
	
	private BigDecimal mtoTotalDsctoBI; 
	
	private BigDecimal mtoTotalIGV; 
	
	private BigDecimal mtoTotalDsctoIGV; 
	
	private BigDecimal mtoTotalExonerado; 
	
	private BigDecimal mtoTotalInafecto;
	
	private BigDecimal mtoTotalISC;
	
	private BigDecimal mtoTotalBIIvap; 
	
	private BigDecimal mtoTotalIvap; 
	
	private BigDecimal mtoTotalIcbp; 
	
	private BigDecimal mtoTotalOtrosTrib; 
	
	/**
	 * Stored like the other totals. Nothing in this class derives it from the other fields, so it
	 * matches their sum only if the caller sets it that way.
	 */
	private BigDecimal mtoSumTotalCP;
	
	private BigDecimal mtoTotalValorFob;
	
	private BigDecimal mtoTotalValorRefOperGratuitas;

	
	/**
	 * Builds a blank summary ready for accumulation: the count is 0 and every amount is zero, so
	 * no field is null right after this constructor.
	 */
	public ConsolResumenCP(){
		this.cntTotalDocumentos = 0;
		// setScale on BigDecimal.ZERO only changes the scale, so HALF_UP never rounds anything
		// here; the result has value zero and scale Constantes.DOS_DECIMALES. Such a zero compares
		// equal to BigDecimal.ZERO through compareTo but not through equals unless that scale is
		// 0. BigDecimal.add keeps the larger scale, so totals summed from here never show fewer
		// decimals than the constant.
		this.mtoTotalValFactExpo = 	BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalBIGravada =  	BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalDsctoBI = 		BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalIGV = 		 	BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalDsctoIGV = 	BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalExonerado = 	BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalInafecto = 	BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalISC = 			BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalBIIvap = 		BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalIvap = 		BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalIcbp = 		BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalOtrosTrib = 	BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoSumTotalCP = 		BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalValorFob = 	BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalValorRefOperGratuitas = 	BigDecimal.ZERO.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
	}
	
	/**
	 * Assigns every argument as passed, with no null check and no rescaling, so unlike the
	 * no-argument constructor a total built here may be null or carry any scale. The argument
	 * order must match the field order exactly, because fifteen BigDecimal parameters sit side by
	 * side and a swap still compiles.
	 */
	public ConsolResumenCP(Integer cntTotalDocumentos,
			BigDecimal mtoTotalValFactExpo, BigDecimal mtoTotalBIGravada,
			BigDecimal mtoTotalDsctoBI, BigDecimal mtoTotalIGV,
			BigDecimal mtoTotalDsctoIGV, BigDecimal mtoTotalExonerado,
			BigDecimal mtoTotalInafecto, BigDecimal mtoTotalISC,
			BigDecimal mtoTotalBIIvap, BigDecimal mtoTotalIvap,
			BigDecimal mtoTotalIcbp, BigDecimal mtoTotalOtrosTrib,
			BigDecimal mtoSumTotalCP, BigDecimal mtoTotalValorFob,
			BigDecimal mtoTotalValorRefOperGratuitas) {
		// Calls Object's constructor; the explicit call has no further effect.
		super();
		this.cntTotalDocumentos = cntTotalDocumentos;
		this.mtoTotalValFactExpo = mtoTotalValFactExpo;
		this.mtoTotalBIGravada = mtoTotalBIGravada;
		this.mtoTotalDsctoBI = mtoTotalDsctoBI;
		this.mtoTotalIGV = mtoTotalIGV;
		this.mtoTotalDsctoIGV = mtoTotalDsctoIGV;
		this.mtoTotalExonerado = mtoTotalExonerado;
		this.mtoTotalInafecto = mtoTotalInafecto;
		this.mtoTotalISC = mtoTotalISC;
		this.mtoTotalBIIvap = mtoTotalBIIvap;
		this.mtoTotalIvap = mtoTotalIvap;
		this.mtoTotalIcbp = mtoTotalIcbp;
		this.mtoTotalOtrosTrib = mtoTotalOtrosTrib;
		this.mtoSumTotalCP = mtoSumTotalCP;
		this.mtoTotalValorFob = mtoTotalValorFob;
		this.mtoTotalValorRefOperGratuitas = mtoTotalValorRefOperGratuitas;
	}

	public BigDecimal getMtoTotalValorFob() {
		return mtoTotalValorFob;
	}

	/**
	 * Setters store the reference as given, so passing null here or to any other setter undoes the
	 * zero set by the no-argument constructor.
	 */
	public void setMtoTotalValorFob(BigDecimal mtoTotalValorFob) {
		this.mtoTotalValorFob = mtoTotalValorFob;
	}

	public BigDecimal getMtoTotalValorRefOperGratuitas() {
		return mtoTotalValorRefOperGratuitas;
	}

	public void setMtoTotalValorRefOperGratuitas(
			BigDecimal mtoTotalValorRefOperGratuitas) {
		this.mtoTotalValorRefOperGratuitas = mtoTotalValorRefOperGratuitas;
	}

	public Integer getCntTotalDocumentos() {
		return cntTotalDocumentos;
	}

	public void setCntTotalDocumentos(Integer cntTotalDocumentos) {
		this.cntTotalDocumentos = cntTotalDocumentos;
	}

	public BigDecimal getMtoTotalValFactExpo() {
		return mtoTotalValFactExpo;
	}

	public void setMtoTotalValFactExpo(BigDecimal mtoTotalValFactExpo) {
		this.mtoTotalValFactExpo = mtoTotalValFactExpo;
	}

	public BigDecimal getMtoTotalBIGravada() {
		return mtoTotalBIGravada;
	}

	public void setMtoTotalBIGravada(BigDecimal mtoTotalBIGravada) {
		this.mtoTotalBIGravada = mtoTotalBIGravada;
	}

	public BigDecimal getMtoTotalDsctoBI() {
		return mtoTotalDsctoBI;
	}

	public void setMtoTotalDsctoBI(BigDecimal mtoTotalDsctoBI) {
		this.mtoTotalDsctoBI = mtoTotalDsctoBI;
	}

	public BigDecimal getMtoTotalIGV() {
		return mtoTotalIGV;
	}

	public void setMtoTotalIGV(BigDecimal mtoTotalIGV) {
		this.mtoTotalIGV = mtoTotalIGV;
	}

	public BigDecimal getMtoTotalDsctoIGV() {
		return mtoTotalDsctoIGV;
	}

	public void setMtoTotalDsctoIGV(BigDecimal mtoTotalDsctoIGV) {
		this.mtoTotalDsctoIGV = mtoTotalDsctoIGV;
	}

	public BigDecimal getMtoTotalExonerado() {
		return mtoTotalExonerado;
	}

	public void setMtoTotalExonerado(BigDecimal mtoTotalExonerado) {
		this.mtoTotalExonerado = mtoTotalExonerado;
	}

	public BigDecimal getMtoTotalInafecto() {
		return mtoTotalInafecto;
	}

	public void setMtoTotalInafecto(BigDecimal mtoTotalInafecto) {
		this.mtoTotalInafecto = mtoTotalInafecto;
	}

	public BigDecimal getMtoTotalISC() {
		return mtoTotalISC;
	}

	public void setMtoTotalISC(BigDecimal mtoTotalISC) {
		this.mtoTotalISC = mtoTotalISC;
	}

	public BigDecimal getMtoTotalBIIvap() {
		return mtoTotalBIIvap;
	}

	public void setMtoTotalBIIvap(BigDecimal mtoTotalBIIvap) {
		this.mtoTotalBIIvap = mtoTotalBIIvap;
	}

	public BigDecimal getMtoTotalIvap() {
		return mtoTotalIvap;
	}

	public void setMtoTotalIvap(BigDecimal mtoTotalIvap) {
		this.mtoTotalIvap = mtoTotalIvap;
	}

	public BigDecimal getMtoTotalIcbp() {
		return mtoTotalIcbp;
	}

	public void setMtoTotalIcbp(BigDecimal mtoTotalIcbp) {
		this.mtoTotalIcbp = mtoTotalIcbp;
	}

	public BigDecimal getMtoTotalOtrosTrib() {
		return mtoTotalOtrosTrib;
	}

	public void setMtoTotalOtrosTrib(BigDecimal mtoTotalOtrosTrib) {
		this.mtoTotalOtrosTrib = mtoTotalOtrosTrib;
	}

	public BigDecimal getMtoSumTotalCP() {
		return mtoSumTotalCP;
	}

	public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
		this.mtoSumTotalCP = mtoSumTotalCP;
	}	
	
}
