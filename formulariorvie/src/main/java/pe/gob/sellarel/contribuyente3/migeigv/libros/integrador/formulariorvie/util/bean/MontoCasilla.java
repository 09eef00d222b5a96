package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.math.BigDecimal;

/**
 * Holds one BigDecimal amount per casilla of the form, each keyed by its casilla number in the
 * field name. Fields follow no numeric order, so look a casilla up by name rather than by
 * position.
 */
public class MontoCasilla {
	
	/**
	 * Every amount starts at BigDecimal.ZERO, so a casilla that is never set reads as zero rather
	 * than null. Callers can add to or compare any getter result without a null check as long as
	 * no setter was given null.
	 */
	private BigDecimal mtoCas107=BigDecimal.ZERO;
	private BigDecimal mtoCas108=BigDecimal.ZERO;
	private BigDecimal mtoCas110=BigDecimal.ZERO;
	/**
	 * The _1 and _2 fields sit beside their base casilla as separate values. Nothing here keeps
	 * mtoCas110 equal to the sum of mtoCas110_1 and mtoCas110_2; any such rule belongs to the
	 * caller.
	 */
	private BigDecimal mtoCas110_1=BigDecimal.ZERO;
	private BigDecimal mtoCas110_2=BigDecimal.ZERO;
	private BigDecimal mtoCas111=BigDecimal.ZERO;
	private BigDecimal mtoCas111_1=BigDecimal.ZERO;
	private BigDecimal mtoCas111_2=BigDecimal.ZERO;
	private BigDecimal mtoCas113=BigDecimal.ZERO;
	private BigDecimal mtoCas113_1=BigDecimal.ZERO;
	private BigDecimal mtoCas113_2=BigDecimal.ZERO;
	private BigDecimal mtoCas114=BigDecimal.ZERO;
	private BigDecimal mtoCas115=BigDecimal.ZERO;
	private BigDecimal mtoCas116=BigDecimal.ZERO;
	private BigDecimal mtoCas117=BigDecimal.ZERO;
	private BigDecimal mtoCas119=BigDecimal.ZERO;
	private BigDecimal mtoCas120=BigDecimal.ZERO;
	private BigDecimal mtoCas122=BigDecimal.ZERO;
	private BigDecimal mtoCas156=BigDecimal.ZERO;
	private BigDecimal mtoCas157=BigDecimal.ZERO;
	/**
	 * Casilla 178 is declared before 172 and 173, and 140 comes last. The order has no effect on
	 * behaviour because every field is read and written only through its own accessor.
	 */
	private BigDecimal mtoCas178=BigDecimal.ZERO;
	private BigDecimal mtoCas172=BigDecimal.ZERO;
	private BigDecimal mtoCas173=BigDecimal.ZERO;
	private BigDecimal mtoCas140=BigDecimal.ZERO;
	/**
	 * @return the mtoCas107
	 */
	public BigDecimal getMtoCas107() {
		// Returns the stored reference itself. BigDecimal is immutable, so a caller cannot change
		// this casilla through the returned value.
		return mtoCas107;
	}
	/**
	 * @param mtoCas107 the mtoCas107 to set
	 */
	public void setMtoCas107(BigDecimal mtoCas107) {
		// Stores the given reference as it is, with no null check and no scale or rounding
		// applied. Passing null replaces the ZERO default, so later arithmetic on this getter
		// would throw NullPointerException.
		this.mtoCas107 = mtoCas107;
	}
	/**
	 * @return the mtoCas108
	 */
	public BigDecimal getMtoCas108() {
		return mtoCas108;
	}
	/**
	 * @param mtoCas108 the mtoCas108 to set
	 */
	public void setMtoCas108(BigDecimal mtoCas108) {
		this.mtoCas108 = mtoCas108;
	}
	/**
	 * @return the mtoCas110
	 */
	public BigDecimal getMtoCas110() {
		return mtoCas110;
	}
	/**
	 * @param mtoCas110 the mtoCas110 to set
	 */
	public void setMtoCas110(BigDecimal mtoCas110) {
		this.mtoCas110 = mtoCas110;
	}
	/**
	 * @return the mtoCas110_1
	 */
	public BigDecimal getMtoCas110_1() {
		return mtoCas110_1;
	}
	/**
	 * @param mtoCas110_1 the mtoCas110_1 to set
	 */
	public void setMtoCas110_1(BigDecimal mtoCas110_1) {
		this.mtoCas110_1 = mtoCas110_1;
	}
	/**
	 * @return the mtoCas110_2
	 */
	public BigDecimal getMtoCas110_2() {
		return mtoCas110_2;
	}
	/**
	 * @param mtoCas110_2 the mtoCas110_2 to set
	 */
	public void setMtoCas110_2(BigDecimal mtoCas110_2) {
		this.mtoCas110_2 = mtoCas110_2;
	}
	/**
	 * @return the mtoCas111
	 */
	public BigDecimal getMtoCas111() {
		return mtoCas111;
	}
	/**
	 * @param mtoCas111 the mtoCas111 to set
	 */
	public void setMtoCas111(BigDecimal mtoCas111) {
		this.mtoCas111 = mtoCas111;
	}
	/**
	 * @return the mtoCas111_1
	 */
	public BigDecimal getMtoCas111_1() {
		return mtoCas111_1;
	}
	/**
	 * @param mtoCas111_1 the mtoCas111_1 to set
	 */
	public void setMtoCas111_1(BigDecimal mtoCas111_1) {
		this.mtoCas111_1 = mtoCas111_1;
	}
	/**
	 * @return the mtoCas111_2
	 */
	public BigDecimal getMtoCas111_2() {
		return mtoCas111_2;
	}
	/**
	 * @param mtoCas111_2 the mtoCas111_2 to set
	 */
	public void setMtoCas111_2(BigDecimal mtoCas111_2) {
		this.mtoCas111_2 = mtoCas111_2;
	}
	/**
	 * @return the mtoCas113
	 */
	public BigDecimal getMtoCas113() {
		return mtoCas113;
	}
	/**
	 * @param mtoCas113 the mtoCas113 to set
	 */
	public void setMtoCas113(BigDecimal mtoCas113) {
		this.mtoCas113 = mtoCas113;
	}
	/**
	 * @return the mtoCas113_1
	 */
	public BigDecimal getMtoCas113_1() {
		return mtoCas113_1;
	}
	/**
	 * @param mtoCas113_1 the mtoCas113_1 to set
	 */
	public void setMtoCas113_1(BigDecimal mtoCas113_1) {
		this.mtoCas113_1 = mtoCas113_1;
	}
	/**
	 * @return the mtoCas113_2
	 */
	public BigDecimal getMtoCas113_2() {
		return mtoCas113_2;
	}
	/**
	 * @param mtoCas113_2 the mtoCas113_2 to set
	 */
	public void setMtoCas113_2(BigDecimal mtoCas113_2) {
		this.mtoCas113_2 = mtoCas113_2;
	}
	/**
	 * @return the mtoCas114
	 */
	public BigDecimal getMtoCas114() {
		return mtoCas114;
	}
	/**
	 * @param mtoCas114 the mtoCas114 to set
	 */
	public void setMtoCas114(BigDecimal mtoCas114) {
		this.mtoCas114 = mtoCas114;
	}
	/**
	 * @return the mtoCas115
	 */
	public BigDecimal getMtoCas115() {
		return mtoCas115;
	}
	/**
	 * @param mtoCas115 the mtoCas115 to set
	 */
	public void setMtoCas115(BigDecimal mtoCas115) {
		this.mtoCas115 = mtoCas115;
	}
	/**
	 * @return the mtoCas116
	 */
	public BigDecimal getMtoCas116() {
		return mtoCas116;
	}
	/**
	 * @param mtoCas116 the mtoCas116 to set
	 */
	public void setMtoCas116(BigDecimal mtoCas116) {
		this.mtoCas116 = mtoCas116;
	}
	/**
	 * @return the mtoCas117
	 */
	public BigDecimal getMtoCas117() {
		return mtoCas117;
	}
	/**
	 * @param mtoCas117 the mtoCas117 to set
	 */
	public void setMtoCas117(BigDecimal mtoCas117) {
		this.mtoCas117 = mtoCas117;
	}
	/**
	 * @return the mtoCas119
	 */
	public BigDecimal getMtoCas119() {
		return mtoCas119;
	}
	/**
	 * @param mtoCas119 the mtoCas119 to set
	 */
	public void setMtoCas119(BigDecimal mtoCas119) {
		this.mtoCas119 = mtoCas119;
	}
	/**
	 * @return the mtoCas120
	 */
	public BigDecimal getMtoCas120() {
		return mtoCas120;
	}
	/**
	 * @param mtoCas120 the mtoCas120 to set
	 */
	public void setMtoCas120(BigDecimal mtoCas120) {
		this.mtoCas120 = mtoCas120;
	}
	/**
	 * @return the mtoCas122
	 */
	public BigDecimal getMtoCas122() {
		return mtoCas122;
	}
	/**
	 * @param mtoCas122 the mtoCas122 to set
	 */
	public void setMtoCas122(BigDecimal mtoCas122) {
		this.mtoCas122 = mtoCas122;
	}
	/**
	 * @return the mtoCas156
	 */
	public BigDecimal getMtoCas156() {
		return mtoCas156;
	}
	/**
	 * @param mtoCas156 the mtoCas156 to set
	 */
	public void setMtoCas156(BigDecimal mtoCas156) {
		this.mtoCas156 = mtoCas156;
	}
	/**
	 * @return the mtoCas157
	 */
	public BigDecimal getMtoCas157() {
		return mtoCas157;
	}
	/**
	 * @param mtoCas157 the mtoCas157 to set
	 */
	public void setMtoCas157(BigDecimal mtoCas157) {
		this.mtoCas157 = mtoCas157;
	}
	/**
	 * @return the mtoCas178
	 */
	public BigDecimal getMtoCas178() {
		return mtoCas178;
	}
	/**
	 * @param mtoCas178 the mtoCas178 to set
	 */
	public void setMtoCas178(BigDecimal mtoCas178) {
		this.mtoCas178 = mtoCas178;
	}
	/**
	 * @return the mtoCas172
	 */
	public BigDecimal getMtoCas172() {
		return mtoCas172;
	}
	/**
	 * @param mtoCas172 the mtoCas172 to set
	 */
	public void setMtoCas172(BigDecimal mtoCas172) {
		this.mtoCas172 = mtoCas172;
	}
	/**
	 * @return the mtoCas173
	 */
	public BigDecimal getMtoCas173() {
		return mtoCas173;
	}
	/**
	 * @param mtoCas173 the mtoCas173 to set
	 */
	public void setMtoCas173(BigDecimal mtoCas173) {
		this.mtoCas173 = mtoCas173;
	}
	/**
	 * @return the mtoCas140
	 */
	public BigDecimal getMtoCas140() {
		return mtoCas140;
	}
	/**
	 * @param mtoCas140 the mtoCas140 to set
	 */
	public void setMtoCas140(BigDecimal mtoCas140) {
		this.mtoCas140 = mtoCas140;
	}
	

	
	

}
