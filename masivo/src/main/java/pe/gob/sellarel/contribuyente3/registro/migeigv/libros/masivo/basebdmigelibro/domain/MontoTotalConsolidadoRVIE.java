/*
 * Holds consolidated totals for a set of documents: one document count and fifteen monetary sums,
 * kept as a serializable bean. A plain constructor leaves every field null. porDefecto puts a zero
 * value in every field, and build returns a new instance already set that way. Code that adds
 * amounts into these fields therefore starts from build so that no sum begins as null. The setters
 * store what they receive with no rescaling or null handling, so a caller can still put null back
 * into any field after build.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain;

import java.io.Serializable;
import java.math.BigDecimal;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.util.BaseMigeLibrosConstantes;

public class MontoTotalConsolidadoRVIE implements Serializable 
{

	/**
	 * Fixed serial version so that serialized instances stay readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 8799324024217010340L;

	/**
	 * Number of documents counted into these totals; set to 0, not null, by porDefecto.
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
	
	private BigDecimal mtoSumTotalCP;
	
	private BigDecimal mtoTotalValorFob;
	
	private BigDecimal mtoTotalValorRefOperGratuitas;

	/**
	 * Every getter returns the field as stored, which is null on an instance made with new and
	 * never reset.
	 */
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

	public BigDecimal getMtoTotalValorFob() {
		return mtoTotalValorFob;
	}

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

	/**
	 * Resets all sixteen fields: the count becomes 0 and every amount becomes the shared
	 * ZERO_SCALED constant. BigDecimal is immutable, so one constant instance can back all fields
	 * without a change to one showing in another. The method returns this, so a reset can be
	 * chained, as build does. Calling it on an instance that is in use discards every total
	 * gathered so far.
	 */
	public MontoTotalConsolidadoRVIE porDefecto() {
		this.cntTotalDocumentos = 0;
		this.mtoTotalDsctoBI = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalBIGravada = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalValFactExpo = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalIGV = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalDsctoIGV = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalExonerado = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalInafecto = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalISC = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalBIIvap = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalIvap = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalIcbp = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalOtrosTrib = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoSumTotalCP = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalValorFob = BaseMigeLibrosConstantes.ZERO_SCALED;
		this.mtoTotalValorRefOperGratuitas = BaseMigeLibrosConstantes.ZERO_SCALED;
		return this;
	}
	
	/**
	 * Factory for a fresh, zeroed totals object, so that callers need not remember to call
	 * porDefecto after new.
	 */
	public static MontoTotalConsolidadoRVIE build() {
		
		return new MontoTotalConsolidadoRVIE().porDefecto();
	}

	
}
