/*
 * Holds a fixed set of monetary totals, each a BigDecimal named by a number, with one getter and
 * one setter per total and no other logic. Every total starts at zero, so a new instance can be
 * summed into directly. Because BigDecimal is immutable, values change only through the setters.
 * Most totals come in groups of three, a base number followed by two fields with one more digit,
 * and the class neither links nor checks them against each other.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto;

import java.math.BigDecimal;

public class FormCasillasVentasVO {
	
	/**
	 * BigDecimal.valueOf(0) is zero with scale 0, so equals against a zero of another scale such
	 * as new BigDecimal("0.00") is false, while compareTo returns 0; test for zero with compareTo
	 * or signum. Adding keeps the larger scale: 0 plus 12.50 gives 12.50, and 0 plus 7 gives 7.
	 */
	private BigDecimal mtoCas100 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas101 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas154 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas155 = BigDecimal.valueOf(0);
	
	/**
	 * The three fields in a group like this one are independent; setting mtoCas102 does not update
	 * mtoCas1021 or mtoCas1022, and no sum among them is enforced here.
	 */
	private BigDecimal mtoCas102 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1021 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1022 = BigDecimal.valueOf(0);
	
	private BigDecimal mtoCas103 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1031 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1032 = BigDecimal.valueOf(0);
	
	private BigDecimal mtoCas105 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas106 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas109 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas127 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas183 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas186 = BigDecimal.valueOf(0);
	
	private BigDecimal mtoCas160 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1601 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1602 = BigDecimal.valueOf(0);
	
	private BigDecimal mtoCas161 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1611 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1612 = BigDecimal.valueOf(0);
	
	private BigDecimal mtoCas162 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1621 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1622 = BigDecimal.valueOf(0);
	
	private BigDecimal mtoCas163 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1631 = BigDecimal.valueOf(0);
	private BigDecimal mtoCas1632 = BigDecimal.valueOf(0);
	
	private BigDecimal mtoCas340 = BigDecimal.valueOf(0);
	/**
	 * Returns the current value; to accumulate, write the result back, as in
	 * setMtoCas100(getMtoCas100().add(x)), since add alone leaves the field at its old value.
	 */
	public BigDecimal getMtoCas100() {
		return mtoCas100;
	}
	/**
	 * Stores the argument with no null check or rounding, so the zero default lasts only until the
	 * first call; after a null is set, a later add on the getter's result throws
	 * NullPointerException. Every setter below behaves the same.
	 */
	public void setMtoCas100(BigDecimal mtoCas100) {
		this.mtoCas100 = mtoCas100;
	}
	public BigDecimal getMtoCas101() {
		return mtoCas101;
	}
	public void setMtoCas101(BigDecimal mtoCas101) {
		this.mtoCas101 = mtoCas101;
	}
	public BigDecimal getMtoCas154() {
		return mtoCas154;
	}
	public void setMtoCas154(BigDecimal mtoCas154) {
		this.mtoCas154 = mtoCas154;
	}
	public BigDecimal getMtoCas155() {
		return mtoCas155;
	}
	public void setMtoCas155(BigDecimal mtoCas155) {
		this.mtoCas155 = mtoCas155;
	}
	public BigDecimal getMtoCas102() {
		return mtoCas102;
	}
	public void setMtoCas102(BigDecimal mtoCas102) {
		this.mtoCas102 = mtoCas102;
	}
	public BigDecimal getMtoCas1021() {
		return mtoCas1021;
	}
	public void setMtoCas1021(BigDecimal mtoCas1021) {
		this.mtoCas1021 = mtoCas1021;
	}
	public BigDecimal getMtoCas1022() {
		return mtoCas1022;
	}
	public void setMtoCas1022(BigDecimal mtoCas1022) {
		this.mtoCas1022 = mtoCas1022;
	}
	public BigDecimal getMtoCas103() {
		return mtoCas103;
	}
	public void setMtoCas103(BigDecimal mtoCas103) {
		this.mtoCas103 = mtoCas103;
	}
	public BigDecimal getMtoCas1031() {
		return mtoCas1031;
	}
	public void setMtoCas1031(BigDecimal mtoCas1031) {
		this.mtoCas1031 = mtoCas1031;
	}
	public BigDecimal getMtoCas1032() {
		return mtoCas1032;
	}
	public void setMtoCas1032(BigDecimal mtoCas1032) {
		this.mtoCas1032 = mtoCas1032;
	}
	public BigDecimal getMtoCas105() {
		return mtoCas105;
	}
	public void setMtoCas105(BigDecimal mtoCas105) {
		this.mtoCas105 = mtoCas105;
	}
	public BigDecimal getMtoCas106() {
		return mtoCas106;
	}
	public void setMtoCas106(BigDecimal mtoCas106) {
		this.mtoCas106 = mtoCas106;
	}
	public BigDecimal getMtoCas109() {
		return mtoCas109;
	}
	public void setMtoCas109(BigDecimal mtoCas109) {
		this.mtoCas109 = mtoCas109;
	}
	public BigDecimal getMtoCas127() {
		return mtoCas127;
	}
	public void setMtoCas127(BigDecimal mtoCas127) {
		this.mtoCas127 = mtoCas127;
	}
	public BigDecimal getMtoCas183() {
		return mtoCas183;
	}
	public void setMtoCas183(BigDecimal mtoCas183) {
		this.mtoCas183 = mtoCas183;
	}
	public BigDecimal getMtoCas186() {
		return mtoCas186;
	}
	public void setMtoCas186(BigDecimal mtoCas186) {
		this.mtoCas186 = mtoCas186;
	}
	public BigDecimal getMtoCas160() {
		return mtoCas160;
	}
	public void setMtoCas160(BigDecimal mtoCas160) {
		this.mtoCas160 = mtoCas160;
	}
	public BigDecimal getMtoCas1601() {
		return mtoCas1601;
	}
	public void setMtoCas1601(BigDecimal mtoCas1601) {
		this.mtoCas1601 = mtoCas1601;
	}
	public BigDecimal getMtoCas1602() {
		return mtoCas1602;
	}
	public void setMtoCas1602(BigDecimal mtoCas1602) {
		this.mtoCas1602 = mtoCas1602;
	}
	public BigDecimal getMtoCas161() {
		return mtoCas161;
	}
	public void setMtoCas161(BigDecimal mtoCas161) {
		this.mtoCas161 = mtoCas161;
	}
	public BigDecimal getMtoCas1611() {
		return mtoCas1611;
	}
	public void setMtoCas1611(BigDecimal mtoCas1611) {
		this.mtoCas1611 = mtoCas1611;
	}
	public BigDecimal getMtoCas1612() {
		return mtoCas1612;
	}
	public void setMtoCas1612(BigDecimal mtoCas1612) {
		this.mtoCas1612 = mtoCas1612;
	}
	public BigDecimal getMtoCas162() {
		return mtoCas162;
	}
	public void setMtoCas162(BigDecimal mtoCas162) {
		this.mtoCas162 = mtoCas162;
	}
	public BigDecimal getMtoCas1621() {
		return mtoCas1621;
	}
	public void setMtoCas1621(BigDecimal mtoCas1621) {
		this.mtoCas1621 = mtoCas1621;
	}
	public BigDecimal getMtoCas1622() {
		return mtoCas1622;
	}
	public void setMtoCas1622(BigDecimal mtoCas1622) {
		this.mtoCas1622 = mtoCas1622;
	}
	public BigDecimal getMtoCas163() {
		return mtoCas163;
	}
	public void setMtoCas163(BigDecimal mtoCas163) {
		this.mtoCas163 = mtoCas163;
	}
	public BigDecimal getMtoCas1631() {
		return mtoCas1631;
	}
	public void setMtoCas1631(BigDecimal mtoCas1631) {
		this.mtoCas1631 = mtoCas1631;
	}
	public BigDecimal getMtoCas1632() {
		return mtoCas1632;
	}
	public void setMtoCas1632(BigDecimal mtoCas1632) {
		this.mtoCas1632 = mtoCas1632;
	}
	/**
	 * No method sums, copies or iterates the totals as a set, so code that must visit each one has
	 * to name it field by field, and a new total needs its own field, getter and setter.
	 */
	public BigDecimal getMtoCas340() {
		return mtoCas340;
	}
	public void setMtoCas340(BigDecimal mtoCas340) {
		this.mtoCas340 = mtoCas340;
	}
}
