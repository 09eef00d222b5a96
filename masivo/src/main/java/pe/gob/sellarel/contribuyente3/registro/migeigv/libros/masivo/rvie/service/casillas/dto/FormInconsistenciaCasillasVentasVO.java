/*
 * Holds one form's worth of paired values: each pair is a BigDecimal amount that starts at zero
 * and an InconsistenciaData detail that starts null, arranged in a Cas group, a 112Cas group and a
 * 114Cas group, plus one more detail with no amount. The class stores values and nothing else; it
 * computes nothing, validates nothing and does not link the two halves of a pair, so setting one
 * half leaves the other as it was. Every accessor reads or writes its field directly without
 * synchronization, so whichever code fills an instance decides when it is complete.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto;

import java.math.BigDecimal;

public class FormInconsistenciaCasillasVentasVO {

	/**
	 * Amount fields start at BigDecimal.valueOf(0), which is zero with scale 0, so an unfilled
	 * form reads as zero rather than null. Compare against it with compareTo, because equals also
	 * checks scale: BigDecimal.valueOf(0).equals(new BigDecimal("0.00")) is false, while compareTo
	 * returns 0.
	 */
	private BigDecimal mtoInconCas100 = BigDecimal.valueOf(0);
	/**
	 * Detail fields have no initializer, so each stays null until its setter runs, and reading
	 * code must handle null for any pair that was never set.
	 */
	private InconsistenciaData inconsistencia100;

	private BigDecimal mtoInconCas154 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia154;

	private BigDecimal mtoInconCas102 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia102;

	private BigDecimal mtoInconCas1021 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia1021;

	private BigDecimal mtoInconCas1022 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia1022;

	private BigDecimal mtoInconCas160 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia160;

	private BigDecimal mtoInconCas1601 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia1601;

	private BigDecimal mtoInconCas1602 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia1602;

	private BigDecimal mtoInconCas162 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia162;

	private BigDecimal mtoInconCas1621 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia1621;

	private BigDecimal mtoInconCas1622 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia1622;

	/**
	 * The 112 group repeats the first group's eleven casilla numbers, 100 through 1622, in the
	 * same order, again as a zero amount with a null detail. The two groups share no fields, so
	 * filling one leaves the other untouched.
	 */
	private BigDecimal mtoIncon112Cas100 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas100;

	private BigDecimal mtoIncon112Cas154 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas154;

	private BigDecimal mtoIncon112Cas102 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas102;

	private BigDecimal mtoIncon112Cas1021 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas1021;

	private BigDecimal mtoIncon112Cas1022 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas1022;

	private BigDecimal mtoIncon112Cas160 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas160;

	private BigDecimal mtoIncon112Cas1601 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas1601;

	private BigDecimal mtoIncon112Cas1602 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas1602;

	private BigDecimal mtoIncon112Cas162 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas162;

	private BigDecimal mtoIncon112Cas1621 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas1621;

	private BigDecimal mtoIncon112Cas1622 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia112cas1622;

	/**
	 * The 114 group covers only casillas 100 and 160, so there are no 114 fields or accessors for
	 * 154, 102 or any of the four-digit numbers.
	 */
	private BigDecimal mtoIncon114Cas100 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia114cas100;

	private BigDecimal mtoIncon114Cas160 = BigDecimal.valueOf(0);
	private InconsistenciaData inconsistencia114cas160;
	
	/**
	 * A single detail that has no paired amount and no number in its name; like the other details
	 * it starts null and is changed only through its own setter.
	 */
	private InconsistenciaData inconsistencia;

	/**
	 * Getters return the stored reference; BigDecimal is immutable, so a caller holding that
	 * reference cannot change the amount kept here.
	 */
	public BigDecimal getMtoInconCas100() {
		return mtoInconCas100;
	}

	/**
	 * Setters store whatever they are given, null included, with no check or rounding. Passing
	 * null replaces the zero default, after which the getter returns null; a value such as new
	 * BigDecimal("12.345") keeps its scale of three.
	 */
	public void setMtoInconCas100(BigDecimal mtoInconCas100) {
		this.mtoInconCas100 = mtoInconCas100;
	}

	public BigDecimal getMtoInconCas154() {
		return mtoInconCas154;
	}

	public void setMtoInconCas154(BigDecimal mtoInconCas154) {
		this.mtoInconCas154 = mtoInconCas154;
	}

	public BigDecimal getMtoInconCas102() {
		return mtoInconCas102;
	}

	public void setMtoInconCas102(BigDecimal mtoInconCas102) {
		this.mtoInconCas102 = mtoInconCas102;
	}

	public BigDecimal getMtoInconCas1021() {
		return mtoInconCas1021;
	}

	public void setMtoInconCas1021(BigDecimal mtoInconCas1021) {
		this.mtoInconCas1021 = mtoInconCas1021;
	}

	public BigDecimal getMtoInconCas1022() {
		return mtoInconCas1022;
	}

	public void setMtoInconCas1022(BigDecimal mtoInconCas1022) {
		this.mtoInconCas1022 = mtoInconCas1022;
	}

	public BigDecimal getMtoInconCas160() {
		return mtoInconCas160;
	}

	public void setMtoInconCas160(BigDecimal mtoInconCas160) {
		this.mtoInconCas160 = mtoInconCas160;
	}

	public BigDecimal getMtoInconCas1601() {
		return mtoInconCas1601;
	}

	public void setMtoInconCas1601(BigDecimal mtoInconCas1601) {
		this.mtoInconCas1601 = mtoInconCas1601;
	}

	public BigDecimal getMtoInconCas1602() {
		return mtoInconCas1602;
	}

	public void setMtoInconCas1602(BigDecimal mtoInconCas1602) {
		this.mtoInconCas1602 = mtoInconCas1602;
	}

	public BigDecimal getMtoInconCas162() {
		return mtoInconCas162;
	}

	public void setMtoInconCas162(BigDecimal mtoInconCas162) {
		this.mtoInconCas162 = mtoInconCas162;
	}

	public BigDecimal getMtoInconCas1621() {
		return mtoInconCas1621;
	}

	public void setMtoInconCas1621(BigDecimal mtoInconCas1621) {
		this.mtoInconCas1621 = mtoInconCas1621;
	}

	public BigDecimal getMtoInconCas1622() {
		return mtoInconCas1622;
	}

	public void setMtoInconCas1622(BigDecimal mtoInconCas1622) {
		this.mtoInconCas1622 = mtoInconCas1622;
	}

	/**
	 * Amount accessors for the 112 group follow the same store-and-return pattern; the property
	 * name derived from getMtoIncon112Cas100 is mtoIncon112Cas100, which matches the field, and
	 * JavaBean-style property access relies on that match.
	 */
	public BigDecimal getMtoIncon112Cas100() {
		return mtoIncon112Cas100;
	}

	public void setMtoIncon112Cas100(BigDecimal mtoIncon112Cas100) {
		this.mtoIncon112Cas100 = mtoIncon112Cas100;
	}

	public BigDecimal getMtoIncon112Cas154() {
		return mtoIncon112Cas154;
	}

	public void setMtoIncon112Cas154(BigDecimal mtoIncon112Cas154) {
		this.mtoIncon112Cas154 = mtoIncon112Cas154;
	}

	public BigDecimal getMtoIncon112Cas102() {
		return mtoIncon112Cas102;
	}

	public void setMtoIncon112Cas102(BigDecimal mtoIncon112Cas102) {
		this.mtoIncon112Cas102 = mtoIncon112Cas102;
	}

	public BigDecimal getMtoIncon112Cas1021() {
		return mtoIncon112Cas1021;
	}

	public void setMtoIncon112Cas1021(BigDecimal mtoIncon112Cas1021) {
		this.mtoIncon112Cas1021 = mtoIncon112Cas1021;
	}

	public BigDecimal getMtoIncon112Cas1022() {
		return mtoIncon112Cas1022;
	}

	public void setMtoIncon112Cas1022(BigDecimal mtoIncon112Cas1022) {
		this.mtoIncon112Cas1022 = mtoIncon112Cas1022;
	}

	public BigDecimal getMtoIncon112Cas160() {
		return mtoIncon112Cas160;
	}

	public void setMtoIncon112Cas160(BigDecimal mtoIncon112Cas160) {
		this.mtoIncon112Cas160 = mtoIncon112Cas160;
	}

	public BigDecimal getMtoIncon112Cas1601() {
		return mtoIncon112Cas1601;
	}

	public void setMtoIncon112Cas1601(BigDecimal mtoIncon112Cas1601) {
		this.mtoIncon112Cas1601 = mtoIncon112Cas1601;
	}

	public BigDecimal getMtoIncon112Cas1602() {
		return mtoIncon112Cas1602;
	}

	public void setMtoIncon112Cas1602(BigDecimal mtoIncon112Cas1602) {
		this.mtoIncon112Cas1602 = mtoIncon112Cas1602;
	}

	public BigDecimal getMtoIncon112Cas162() {
		return mtoIncon112Cas162;
	}

	public void setMtoIncon112Cas162(BigDecimal mtoIncon112Cas162) {
		this.mtoIncon112Cas162 = mtoIncon112Cas162;
	}

	public BigDecimal getMtoIncon112Cas1621() {
		return mtoIncon112Cas1621;
	}

	public void setMtoIncon112Cas1621(BigDecimal mtoIncon112Cas1621) {
		this.mtoIncon112Cas1621 = mtoIncon112Cas1621;
	}

	public BigDecimal getMtoIncon112Cas1622() {
		return mtoIncon112Cas1622;
	}

	public void setMtoIncon112Cas1622(BigDecimal mtoIncon112Cas1622) {
		this.mtoIncon112Cas1622 = mtoIncon112Cas1622;
	}

	/**
	 * Detail accessors for the first two groups come after all of their amount accessors. The
	 * object passed in is kept rather than copied, and InconsistenciaData has setters, so changes
	 * made later through the caller's reference also show up here.
	 */
	public InconsistenciaData getInconsistencia100() {
		return inconsistencia100;
	}

	public void setInconsistencia100(InconsistenciaData inconsistencia100) {
		this.inconsistencia100 = inconsistencia100;
	}

	public InconsistenciaData getInconsistencia154() {
		return inconsistencia154;
	}

	public void setInconsistencia154(InconsistenciaData inconsistencia154) {
		this.inconsistencia154 = inconsistencia154;
	}

	public InconsistenciaData getInconsistencia102() {
		return inconsistencia102;
	}

	public void setInconsistencia102(InconsistenciaData inconsistencia102) {
		this.inconsistencia102 = inconsistencia102;
	}

	public InconsistenciaData getInconsistencia1021() {
		return inconsistencia1021;
	}

	public void setInconsistencia1021(InconsistenciaData inconsistencia1021) {
		this.inconsistencia1021 = inconsistencia1021;
	}

	public InconsistenciaData getInconsistencia1022() {
		return inconsistencia1022;
	}

	public void setInconsistencia1022(InconsistenciaData inconsistencia1022) {
		this.inconsistencia1022 = inconsistencia1022;
	}

	public InconsistenciaData getInconsistencia160() {
		return inconsistencia160;
	}

	public void setInconsistencia160(InconsistenciaData inconsistencia160) {
		this.inconsistencia160 = inconsistencia160;
	}

	public InconsistenciaData getInconsistencia1601() {
		return inconsistencia1601;
	}

	public void setInconsistencia1601(InconsistenciaData inconsistencia1601) {
		this.inconsistencia1601 = inconsistencia1601;
	}

	public InconsistenciaData getInconsistencia1602() {
		return inconsistencia1602;
	}

	public void setInconsistencia1602(InconsistenciaData inconsistencia1602) {
		this.inconsistencia1602 = inconsistencia1602;
	}

	public InconsistenciaData getInconsistencia162() {
		return inconsistencia162;
	}

	public void setInconsistencia162(InconsistenciaData inconsistencia162) {
		this.inconsistencia162 = inconsistencia162;
	}

	public InconsistenciaData getInconsistencia1621() {
		return inconsistencia1621;
	}

	public void setInconsistencia1621(InconsistenciaData inconsistencia1621) {
		this.inconsistencia1621 = inconsistencia1621;
	}

	public InconsistenciaData getInconsistencia1622() {
		return inconsistencia1622;
	}

	public void setInconsistencia1622(InconsistenciaData inconsistencia1622) {
		this.inconsistencia1622 = inconsistencia1622;
	}

	/**
	 * In the 112 group, detail property names use lower-case cas, as in inconsistencia112cas100,
	 * while amount names use Cas; any code that builds these names as strings has to follow each
	 * spelling as written.
	 */
	public InconsistenciaData getInconsistencia112cas100() {
		return inconsistencia112cas100;
	}

	public void setInconsistencia112cas100(InconsistenciaData inconsistencia112cas100) {
		this.inconsistencia112cas100 = inconsistencia112cas100;
	}

	public InconsistenciaData getInconsistencia112cas154() {
		return inconsistencia112cas154;
	}

	public void setInconsistencia112cas154(InconsistenciaData inconsistencia112cas154) {
		this.inconsistencia112cas154 = inconsistencia112cas154;
	}

	public InconsistenciaData getInconsistencia112cas102() {
		return inconsistencia112cas102;
	}

	public void setInconsistencia112cas102(InconsistenciaData inconsistencia112cas102) {
		this.inconsistencia112cas102 = inconsistencia112cas102;
	}

	public InconsistenciaData getInconsistencia112cas1021() {
		return inconsistencia112cas1021;
	}

	public void setInconsistencia112cas1021(InconsistenciaData inconsistencia112cas1021) {
		this.inconsistencia112cas1021 = inconsistencia112cas1021;
	}

	public InconsistenciaData getInconsistencia112cas1022() {
		return inconsistencia112cas1022;
	}

	public void setInconsistencia112cas1022(InconsistenciaData inconsistencia112cas1022) {
		this.inconsistencia112cas1022 = inconsistencia112cas1022;
	}

	public InconsistenciaData getInconsistencia112cas160() {
		return inconsistencia112cas160;
	}

	public void setInconsistencia112cas160(InconsistenciaData inconsistencia112cas160) {
		this.inconsistencia112cas160 = inconsistencia112cas160;
	}

	public InconsistenciaData getInconsistencia112cas1601() {
		return inconsistencia112cas1601;
	}

	public void setInconsistencia112cas1601(InconsistenciaData inconsistencia112cas1601) {
		this.inconsistencia112cas1601 = inconsistencia112cas1601;
	}

	public InconsistenciaData getInconsistencia112cas1602() {
		return inconsistencia112cas1602;
	}

	public void setInconsistencia112cas1602(InconsistenciaData inconsistencia112cas1602) {
		this.inconsistencia112cas1602 = inconsistencia112cas1602;
	}

	public InconsistenciaData getInconsistencia112cas162() {
		return inconsistencia112cas162;
	}

	public void setInconsistencia112cas162(InconsistenciaData inconsistencia112cas162) {
		this.inconsistencia112cas162 = inconsistencia112cas162;
	}

	public InconsistenciaData getInconsistencia112cas1621() {
		return inconsistencia112cas1621;
	}

	public void setInconsistencia112cas1621(InconsistenciaData inconsistencia112cas1621) {
		this.inconsistencia112cas1621 = inconsistencia112cas1621;
	}

	public InconsistenciaData getInconsistencia112cas1622() {
		return inconsistencia112cas1622;
	}

	public void setInconsistencia112cas1622(InconsistenciaData inconsistencia112cas1622) {
		this.inconsistencia112cas1622 = inconsistencia112cas1622;
	}

	/**
	 * Accessors in the 114 group are arranged pair by pair, amount and then detail for casilla 100
	 * followed by the same for 160, whereas the earlier groups list all their amounts first.
	 */
	public BigDecimal getMtoIncon114Cas100() {
		return mtoIncon114Cas100;
	}

	public void setMtoIncon114Cas100(BigDecimal mtoIncon114Cas100) {
		this.mtoIncon114Cas100 = mtoIncon114Cas100;
	}

	public InconsistenciaData getInconsistencia114cas100() {
		return inconsistencia114cas100;
	}

	public void setInconsistencia114cas100(InconsistenciaData inconsistencia114cas100) {
		this.inconsistencia114cas100 = inconsistencia114cas100;
	}

	/**
	 * Follows the same pattern as casilla 100 in this group: it stores a reference with no check,
	 * and null replaces the zero default.
	 */
	public BigDecimal getMtoIncon114Cas160() {
		return mtoIncon114Cas160;
	}

	public void setMtoIncon114Cas160(BigDecimal mtoIncon114Cas160) {
		this.mtoIncon114Cas160 = mtoIncon114Cas160;
	}

	public InconsistenciaData getInconsistencia114cas160() {
		return inconsistencia114cas160;
	}

	public void setInconsistencia114cas160(InconsistenciaData inconsistencia114cas160) {
		this.inconsistencia114cas160 = inconsistencia114cas160;
	}

	/**
	 * The ungrouped detail is returned as stored, so it stays null until setInconsistencia is
	 * called.
	 */
	public InconsistenciaData getInconsistencia() {
		return inconsistencia;
	}

	/**
	 * Replaces only the ungrouped detail and leaves every numbered pair unchanged.
	 */
	public void setInconsistencia(InconsistenciaData inconsistencia) {
		this.inconsistencia = inconsistencia;
	}

}
