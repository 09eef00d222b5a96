/*
 * Groups twelve BigDecimal amounts that all start at zero, each with a plain getter and setter.
 * Because the setters accept null, validarMontos has to run after the last setter call to put zero
 * back into any field left null, so that later arithmetic on the amounts does not meet a null.
 * toString lists every amount.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.propuesta.rce;

import java.io.Serializable;
import java.math.BigDecimal;

public class MontosRCE implements Serializable {
	/**
	 * Fixed version id for Java serialization: changing it breaks reading instances that were
	 * serialized with the earlier value.
	 */
	private static final long serialVersionUID = -8283411466254910056L;
	/**
	 * Each default is a fresh zero with scale 0, so it is not equal under equals to a value such
	 * as 0.00 but compares as 0 under compareTo. A deserializer or setter that writes an explicit
	 * null replaces this default. Nothing here makes mtoTotalCp equal to the sum of the other
	 * amounts.
	 */
	private BigDecimal mtoBIGravadaDG = new BigDecimal(0);
	private BigDecimal mtoIgvIpmDG = new BigDecimal(0);
	private BigDecimal mtoBIGravadaDGNG = new BigDecimal(0);
	private BigDecimal mtoIgvIpmDGNG = new BigDecimal(0);
	private BigDecimal mtoBIGravadaDNG = new BigDecimal(0);
	private BigDecimal mtoIgvIpmDNG = new BigDecimal(0);
	private BigDecimal mtoValorAdqNG = new BigDecimal(0);
	private BigDecimal mtoIcbp = new BigDecimal(0);
	private BigDecimal mtoOtrosTrib = new BigDecimal(0);
	private BigDecimal mtoTotalCp = new BigDecimal(0);
	private BigDecimal mtoISC = new BigDecimal(0);
	private BigDecimal mtoIMB = new BigDecimal(0);

	public BigDecimal getMtoBIGravadaDG() {
		return mtoBIGravadaDG;
	}

	public void setMtoBIGravadaDG(BigDecimal mtoBIGravadaDG) {
		this.mtoBIGravadaDG = mtoBIGravadaDG;
	}

	public BigDecimal getMtoIgvIpmDG() {
		return mtoIgvIpmDG;
	}

	public void setMtoIgvIpmDG(BigDecimal mtoIgvIpmDG) {
		this.mtoIgvIpmDG = mtoIgvIpmDG;
	}	

	public BigDecimal getMtoBIGravadaDGNG() {
		return mtoBIGravadaDGNG;
	}

	public void setMtoBIGravadaDGNG(BigDecimal mtoBIGravadaDGNG) {
		this.mtoBIGravadaDGNG = mtoBIGravadaDGNG;
	}

	public BigDecimal getMtoIgvIpmDGNG() {
		return mtoIgvIpmDGNG;
	}

	public void setMtoIgvIpmDGNG(BigDecimal mtoIgvIpmDGNG) {
		this.mtoIgvIpmDGNG = mtoIgvIpmDGNG;
	}

	public BigDecimal getMtoBIGravadaDNG() {
		return mtoBIGravadaDNG;
	}

	public void setMtoBIGravadaDNG(BigDecimal mtoBIGravadaDNG) {
		this.mtoBIGravadaDNG = mtoBIGravadaDNG;
	}

	public BigDecimal getMtoIgvIpmDNG() {
		return mtoIgvIpmDNG;
	}

	public void setMtoIgvIpmDNG(BigDecimal mtoIgvIpmDNG) {
		this.mtoIgvIpmDNG = mtoIgvIpmDNG;
	}

	public BigDecimal getMtoValorAdqNG() {
		return mtoValorAdqNG;
	}

	public void setMtoValorAdqNG(BigDecimal mtoValorAdqNG) {
		this.mtoValorAdqNG = mtoValorAdqNG;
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

	public BigDecimal getMtoISC() {
		return mtoISC;
	}

	public void setMtoISC(BigDecimal mtoISC) {
		this.mtoISC = mtoISC;
	}

	public BigDecimal getMtoIMB() {
		return mtoIMB;
	}

	public void setMtoIMB(BigDecimal mtoIMB) {
		this.mtoIMB = mtoIMB;
	}
	
	/** Replaces any null amount with zero. **/
	public void validarMontos() {
		// Each check is independent and touches only a null field, leaving non-null values,
		// negative ones included, as they are. For example, with mtoISC null and mtoIMB at 5.50,
		// mtoISC becomes 0 and mtoIMB stays 5.50. Without these checks, a call such as add on a
		// null field throws NullPointerException.
		if(this.mtoBIGravadaDG == null) this.mtoBIGravadaDG = new BigDecimal(0);
		if(this.mtoIgvIpmDG == null) this.mtoIgvIpmDG = new BigDecimal(0);
		if(this.mtoBIGravadaDGNG == null) this.mtoBIGravadaDGNG = new BigDecimal(0);
		if(this.mtoIgvIpmDGNG == null) this.mtoIgvIpmDGNG = new BigDecimal(0);
		if(this.mtoBIGravadaDNG == null) this.mtoBIGravadaDNG = new BigDecimal(0);
		if(this.mtoIgvIpmDNG == null) this.mtoIgvIpmDNG = new BigDecimal(0);
		if(this.mtoValorAdqNG == null) this.mtoValorAdqNG = new BigDecimal(0);
		if(this.mtoIcbp == null) this.mtoIcbp = new BigDecimal(0);
		if(this.mtoOtrosTrib == null) this.mtoOtrosTrib = new BigDecimal(0);
		if(this.mtoTotalCp == null) this.mtoTotalCp = new BigDecimal(0);
		if(this.mtoISC== null) this.mtoISC = new BigDecimal(0);
		if(this.mtoIMB == null) this.mtoIMB = new BigDecimal(0);
	}

	@Override
	public String toString() {
		// Prints the amounts in declaration order. A null amount shows as "null" unless
		// validarMontos ran first, and then it shows as 0.
		return "MontosRCE [mtoBIGravadaDG=" + mtoBIGravadaDG + ", mtoIgvIpmDG=" + mtoIgvIpmDG + ", mtoBIGravadaDGNG="
				+ mtoBIGravadaDGNG + ", mtoIgvIpmDGNG=" + mtoIgvIpmDGNG + ", mtoBIGravadaDNG=" + mtoBIGravadaDNG
				+ ", mtoIgvIpmDNG=" + mtoIgvIpmDNG + ", mtoValorAdqNG=" + mtoValorAdqNG + ", mtoIcbp=" + mtoIcbp
				+ ", mtoOtrosTrib=" + mtoOtrosTrib + ", mtoTotalCp=" + mtoTotalCp + ", mtoISC=" + mtoISC + ", mtoIMB="
				+ mtoIMB + "]";
	}
}
