/*
 * Carries a set of decimal amounts as a mutable bean, one per casilla number in the field names,
 * with one getter and setter pair per amount. The constructor starts every amount at zero, so code
 * that reads before writing gets zero rather than null. The class does no arithmetic or checks of
 * its own; totals are computed elsewhere and stored through the setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.math.BigDecimal;

public class MontoCasilla{

	/**
	 * BigDecimal values are immutable, so updating an amount means storing the new object returned
	 * by add or subtract. For example, setMtoCas107(getMtoCas107().add(new BigDecimal("10.50")))
	 * turns 0 into 10.50.
	 */
	private BigDecimal mtoCas107;
	private BigDecimal mtoCas108;
	private BigDecimal mtoCas110;
	private BigDecimal mtoCas110_1;
	private BigDecimal mtoCas110_2;
	private BigDecimal mtoCas111;
	private BigDecimal mtoCas111_1;
	private BigDecimal mtoCas111_2;
	private BigDecimal mtoCas113;
	private BigDecimal mtoCas113_1;
	private BigDecimal mtoCas113_2;
	private BigDecimal mtoCas114;
	private BigDecimal mtoCas115;
	private BigDecimal mtoCas116;
	private BigDecimal mtoCas117;
	private BigDecimal mtoCas119;
	private BigDecimal mtoCas120;
	private BigDecimal mtoCas122;
	private BigDecimal mtoCas156;
	private BigDecimal mtoCas157;
	private BigDecimal mtoCas178;
	private BigDecimal mtoCas172;
	private BigDecimal mtoCas173;
	private BigDecimal mtoCas140;
	
	/**
	 * All 24 fields share the BigDecimal.ZERO instance, which cannot be changed. BigDecimal.equals
	 * also compares scale, so ZERO.equals(new BigDecimal("0.00")) is false while compareTo returns
	 * 0; compare amounts with compareTo.
	 */
	public MontoCasilla() {
		this.mtoCas107 = BigDecimal.ZERO;
		this.mtoCas108 = BigDecimal.ZERO;
		this.mtoCas110 = BigDecimal.ZERO;
		this.mtoCas110_1 = BigDecimal.ZERO;
		this.mtoCas110_2 = BigDecimal.ZERO;
		this.mtoCas111 = BigDecimal.ZERO;
		this.mtoCas111_1 = BigDecimal.ZERO;
		this.mtoCas111_2 = BigDecimal.ZERO;
		this.mtoCas113 = BigDecimal.ZERO;
		this.mtoCas113_1 = BigDecimal.ZERO;
		this.mtoCas113_2 = BigDecimal.ZERO;
		this.mtoCas114 = BigDecimal.ZERO;
		this.mtoCas115 = BigDecimal.ZERO;
		this.mtoCas116 = BigDecimal.ZERO;
		this.mtoCas117 = BigDecimal.ZERO;
		this.mtoCas119 = BigDecimal.ZERO;
		this.mtoCas120 = BigDecimal.ZERO;
		this.mtoCas122 = BigDecimal.ZERO;
		this.mtoCas156 = BigDecimal.ZERO;
		this.mtoCas157 = BigDecimal.ZERO;
		this.mtoCas178 = BigDecimal.ZERO;
		this.mtoCas172 = BigDecimal.ZERO;
		this.mtoCas173 = BigDecimal.ZERO;
		this.mtoCas140 = BigDecimal.ZERO;
	}

	/**
	 * Returns the stored reference itself; since BigDecimal cannot be mutated, callers cannot
	 * alter this object's state through it.
	 */
	public BigDecimal getMtoCas107() {
		return mtoCas107;
	}

	/**
	 * Setters store the argument without validation, so passing null replaces the zero default,
	 * and a later arithmetic call on the returned value would throw NullPointerException.
	 */
	public void setMtoCas107(BigDecimal mtoCas107) {
		this.mtoCas107 = mtoCas107;
	}

	public BigDecimal getMtoCas108() {
		return mtoCas108;
	}

	public void setMtoCas108(BigDecimal mtoCas108) {
		this.mtoCas108 = mtoCas108;
	}

	public BigDecimal getMtoCas110() {
		return mtoCas110;
	}

	public void setMtoCas110(BigDecimal mtoCas110) {
		this.mtoCas110 = mtoCas110;
	}

	public BigDecimal getMtoCas110_1() {
		return mtoCas110_1;
	}

	public void setMtoCas110_1(BigDecimal mtoCas110_1) {
		this.mtoCas110_1 = mtoCas110_1;
	}

	public BigDecimal getMtoCas110_2() {
		return mtoCas110_2;
	}

	public void setMtoCas110_2(BigDecimal mtoCas110_2) {
		this.mtoCas110_2 = mtoCas110_2;
	}

	public BigDecimal getMtoCas111() {
		return mtoCas111;
	}

	public void setMtoCas111(BigDecimal mtoCas111) {
		this.mtoCas111 = mtoCas111;
	}

	public BigDecimal getMtoCas111_1() {
		return mtoCas111_1;
	}

	public void setMtoCas111_1(BigDecimal mtoCas111_1) {
		this.mtoCas111_1 = mtoCas111_1;
	}

	public BigDecimal getMtoCas111_2() {
		return mtoCas111_2;
	}

	public void setMtoCas111_2(BigDecimal mtoCas111_2) {
		this.mtoCas111_2 = mtoCas111_2;
	}

	public BigDecimal getMtoCas113() {
		return mtoCas113;
	}

	public void setMtoCas113(BigDecimal mtoCas113) {
		this.mtoCas113 = mtoCas113;
	}

	public BigDecimal getMtoCas113_1() {
		return mtoCas113_1;
	}

	public void setMtoCas113_1(BigDecimal mtoCas113_1) {
		this.mtoCas113_1 = mtoCas113_1;
	}

	public BigDecimal getMtoCas113_2() {
		return mtoCas113_2;
	}

	public void setMtoCas113_2(BigDecimal mtoCas113_2) {
		this.mtoCas113_2 = mtoCas113_2;
	}

	public BigDecimal getMtoCas114() {
		return mtoCas114;
	}

	public void setMtoCas114(BigDecimal mtoCas114) {
		this.mtoCas114 = mtoCas114;
	}

	public BigDecimal getMtoCas115() {
		return mtoCas115;
	}

	public void setMtoCas115(BigDecimal mtoCas115) {
		this.mtoCas115 = mtoCas115;
	}

	public BigDecimal getMtoCas116() {
		return mtoCas116;
	}

	public void setMtoCas116(BigDecimal mtoCas116) {
		this.mtoCas116 = mtoCas116;
	}

	public BigDecimal getMtoCas117() {
		return mtoCas117;
	}

	public void setMtoCas117(BigDecimal mtoCas117) {
		this.mtoCas117 = mtoCas117;
	}

	public BigDecimal getMtoCas119() {
		return mtoCas119;
	}

	public void setMtoCas119(BigDecimal mtoCas119) {
		this.mtoCas119 = mtoCas119;
	}

	public BigDecimal getMtoCas120() {
		return mtoCas120;
	}

	public void setMtoCas120(BigDecimal mtoCas120) {
		this.mtoCas120 = mtoCas120;
	}

	public BigDecimal getMtoCas122() {
		return mtoCas122;
	}

	public void setMtoCas122(BigDecimal mtoCas122) {
		this.mtoCas122 = mtoCas122;
	}

	public BigDecimal getMtoCas156() {
		return mtoCas156;
	}

	public void setMtoCas156(BigDecimal mtoCas156) {
		this.mtoCas156 = mtoCas156;
	}

	public BigDecimal getMtoCas157() {
		return mtoCas157;
	}

	public void setMtoCas157(BigDecimal mtoCas157) {
		this.mtoCas157 = mtoCas157;
	}
	/**
	 * No copying or rounding happens in either direction, so whatever scale the caller supplies,
	 * such as 2 in 5.00, is kept and returned.
	 */
	public BigDecimal getMtoCas178() {
		return mtoCas178;
	}
	public void setMtoCas178(BigDecimal mtoCas178) {
		this.mtoCas178 = mtoCas178;
	}

	public BigDecimal getMtoCas172() {
		return mtoCas172;
	}

	public void setMtoCas172(BigDecimal mtoCas172) {
		this.mtoCas172 = mtoCas172;
	}

	public BigDecimal getMtoCas173() {
		return mtoCas173;
	}

	public void setMtoCas173(BigDecimal mtoCas173) {
		this.mtoCas173 = mtoCas173;
	}
	/**
	 * This class does not implement Serializable, unlike MontoInconsistenciaCasilla, so these
	 * amounts cannot go through Java object serialization as they stand.
	 */
	public BigDecimal getMtoCas140() {
		return mtoCas140;
	}
	public void setMtoCas140(BigDecimal mtoCas140) {
		this.mtoCas140 = mtoCas140;
	}
}
