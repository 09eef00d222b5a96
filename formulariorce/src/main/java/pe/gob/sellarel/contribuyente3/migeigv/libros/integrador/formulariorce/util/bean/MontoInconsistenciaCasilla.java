/*
 * Records, for ten casillas, a pair of values: an inconsistency amount and an inconsistency code.
 * Amounts start at zero, while codes stay null until their setter runs. The class implements
 * Serializable, and its BigDecimal and String fields are serializable too, so a whole instance can
 * be written with Java object serialization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MontoInconsistenciaCasilla implements Serializable {

	/**
	 * A fixed version number keeps streams written by one build readable by another as long as the
	 * fields stay compatible; changing the fields can still make old streams fail or load with
	 * missing values.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each amount field is paired with the code field that follows it; the setters do not link
	 * them, so setting one leaves the other unchanged.
	 */
	private BigDecimal mtoInconCas107;
	private String codInconsistencia107;
	private BigDecimal mtoInconCas156;
	private String codInconsistencia156;

	private BigDecimal mtoInconCas110;
	private String codInconsistencia110;
	private BigDecimal mtoInconCas110_1;
	private String codInconsistencia110_1;
	private BigDecimal mtoInconCas110_2;
	private String codInconsistencia110_2;

	
	/**
	 * The 113 group has the same shape as the 110 group: a base amount plus _1 and _2 variants,
	 * each with its own code.
	 */
	private BigDecimal mtoInconCas113;
	private String codInconsistencia113;
	private BigDecimal mtoInconCas113_1;
	private String codInconsistencia113_1;
	private BigDecimal mtoInconCas113_2;
	private String codInconsistencia113_2;

	private BigDecimal mtoInconCas114;
	private String codInconsistencia114;
	private BigDecimal mtoInconCas116;
	private String codInconsistencia116;


	/**
	 * Only the ten amounts are initialised. Java deserialization does not run this constructor for
	 * a Serializable class, so an amount field absent from an older stream comes back null, not
	 * zero.
	 */
	public MontoInconsistenciaCasilla() {
		this.mtoInconCas107 = BigDecimal.ZERO;
		this.mtoInconCas156 = BigDecimal.ZERO;
		this.mtoInconCas110 = BigDecimal.ZERO;
		this.mtoInconCas110_1 = BigDecimal.ZERO;
		this.mtoInconCas110_2 = BigDecimal.ZERO;
		this.mtoInconCas113 = BigDecimal.ZERO;
		this.mtoInconCas113_1 = BigDecimal.ZERO;
		this.mtoInconCas113_2 = BigDecimal.ZERO;
		this.mtoInconCas114 = BigDecimal.ZERO;
		this.mtoInconCas116 = BigDecimal.ZERO;
	}


	/**
	 * Code getters return null when no code has been set, since the constructor leaves every code
	 * field unassigned.
	 */
	public String getCodInconsistencia110() {
		return codInconsistencia110;
	}

	public void setCodInconsistencia110(String codInconsistencia110) {
		this.codInconsistencia110 = codInconsistencia110;
	}

	public String getCodInconsistencia110_1() {
		return codInconsistencia110_1;
	}

	public void setCodInconsistencia110_1(String codInconsistencia110_1) {
		this.codInconsistencia110_1 = codInconsistencia110_1;
	}

	public String getCodInconsistencia110_2() {
		return codInconsistencia110_2;
	}

	public void setCodInconsistencia110_2(String codInconsistencia110_2) {
		this.codInconsistencia110_2 = codInconsistencia110_2;
	}

	public String getCodInconsistencia113() {
		return codInconsistencia113;
	}

	public void setCodInconsistencia113(String codInconsistencia113) {
		this.codInconsistencia113 = codInconsistencia113;
	}

	public String getCodInconsistencia113_1() {
		return codInconsistencia113_1;
	}

	public void setCodInconsistencia113_1(String codInconsistencia113_1) {
		this.codInconsistencia113_1 = codInconsistencia113_1;
	}

	public String getCodInconsistencia113_2() {
		return codInconsistencia113_2;
	}

	public void setCodInconsistencia113_2(String codInconsistencia113_2) {
		this.codInconsistencia113_2 = codInconsistencia113_2;
	}

	public String getCodInconsistencia114() {
		return codInconsistencia114;
	}

	public void setCodInconsistencia114(String codInconsistencia114) {
		this.codInconsistencia114 = codInconsistencia114;
	}

	public String getCodInconsistencia116() {
		return codInconsistencia116;
	}

	public void setCodInconsistencia116(String codInconsistencia116) {
		this.codInconsistencia116 = codInconsistencia116;
	}

	public String getCodInconsistencia156() {
		return codInconsistencia156;
	}

	public void setCodInconsistencia156(String codInconsistencia156) {
		this.codInconsistencia156 = codInconsistencia156;
	}
	
	/**
	 * The 107 and 156 accessors appear after the others but behave the same way: plain reads and
	 * writes with no checks.
	 */
	public String getCodInconsistencia107() {
		return codInconsistencia107;
	}

	public void setCodInconsistencia107(String codInconsistencia107) {
		this.codInconsistencia107 = codInconsistencia107;
	}

	/**
	 * Amount getters return zero until set. A caller adding 3.20 twice to a fresh instance calls
	 * setMtoInconCas107(getMtoInconCas107().add(x)) each time and then reads 6.40.
	 */
	public BigDecimal getMtoInconCas107() {
		return mtoInconCas107;
	}

	public void setMtoInconCas107(BigDecimal mtoInconCas107) {
		this.mtoInconCas107 = mtoInconCas107;
	}

	public BigDecimal getMtoInconCas156() {
		return mtoInconCas156;
	}

	public void setMtoInconCas156(BigDecimal mtoInconCas156) {
		this.mtoInconCas156 = mtoInconCas156;
	}

	public BigDecimal getMtoInconCas110() {
		return mtoInconCas110;
	}

	public void setMtoInconCas110(BigDecimal mtoInconCas110) {
		this.mtoInconCas110 = mtoInconCas110;
	}

	public BigDecimal getMtoInconCas110_1() {
		return mtoInconCas110_1;
	}

	public void setMtoInconCas110_1(BigDecimal mtoInconCas110_1) {
		this.mtoInconCas110_1 = mtoInconCas110_1;
	}

	public BigDecimal getMtoInconCas110_2() {
		return mtoInconCas110_2;
	}

	public void setMtoInconCas110_2(BigDecimal mtoInconCas110_2) {
		this.mtoInconCas110_2 = mtoInconCas110_2;
	}

	public BigDecimal getMtoInconCas113() {
		return mtoInconCas113;
	}

	public void setMtoInconCas113(BigDecimal mtoInconCas113) {
		this.mtoInconCas113 = mtoInconCas113;
	}

	public BigDecimal getMtoInconCas113_1() {
		return mtoInconCas113_1;
	}

	public void setMtoInconCas113_1(BigDecimal mtoInconCas113_1) {
		this.mtoInconCas113_1 = mtoInconCas113_1;
	}

	public BigDecimal getMtoInconCas113_2() {
		return mtoInconCas113_2;
	}

	public void setMtoInconCas113_2(BigDecimal mtoInconCas113_2) {
		this.mtoInconCas113_2 = mtoInconCas113_2;
	}

	public BigDecimal getMtoInconCas114() {
		return mtoInconCas114;
	}

	public void setMtoInconCas114(BigDecimal mtoInconCas114) {
		this.mtoInconCas114 = mtoInconCas114;
	}

	public BigDecimal getMtoInconCas116() {
		return mtoInconCas116;
	}

	/**
	 * As with the other setters, null is accepted and stored, replacing the zero default.
	 */
	public void setMtoInconCas116(BigDecimal mtoInconCas116) {
		this.mtoInconCas116 = mtoInconCas116;
	}

	
	
}
