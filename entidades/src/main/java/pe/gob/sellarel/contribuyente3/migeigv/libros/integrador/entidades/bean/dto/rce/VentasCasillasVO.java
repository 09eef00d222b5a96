/*
 * Holds one row of sales box figures as a mutable bean. String fields are stored exactly as given,
 * while each amount setter rounds its BigDecimal to a whole number before storing it. The getters
 * therefore return only scale-0 values, or null when a field was never set. Callers fill the bean
 * through the setters and read it back through the matching getters, with no validation beyond
 * that rounding.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class VentasCasillasVO {

	private String des_casilla_venta;

	private String num_casilla_venta;

	private BigDecimal rvie_contribuyente;

	private String ajustes_posteriores;

	private BigDecimal inconsistencias_registros;

	private BigDecimal propuesta_sunat;

	private BigDecimal monto_declarado_ddjj;

	private BigDecimal diferencia_propuesta;

	private String numDDJJ;

	private String codTipoCasilla;

	private String desTipoCasilla;

	private String codClaCasilla;

	public String getDes_casilla_venta() {
		return des_casilla_venta;
	}

	public void setDes_casilla_venta(String des_casilla_venta) {
		this.des_casilla_venta = des_casilla_venta;
	}

	public String getNum_casilla_venta() {
		return num_casilla_venta;
	}

	public void setNum_casilla_venta(String num_casilla_venta) {
		this.num_casilla_venta = num_casilla_venta;
	}

	public String getAjustes_posteriores() {
		return ajustes_posteriores;
	}

	public void setAjustes_posteriores(String ajustes_posteriores) {
		this.ajustes_posteriores = ajustes_posteriores;
	}

	public String getNumDDJJ() {
		return numDDJJ;
	}

	public void setNumDDJJ(String numDDJJ) {
		this.numDDJJ = numDDJJ;
	}

	public String getCodTipoCasilla() {
		return codTipoCasilla;
	}

	public void setCodTipoCasilla(String codTipoCasilla) {
		this.codTipoCasilla = codTipoCasilla;
	}

	public String getDesTipoCasilla() {
		return desTipoCasilla;
	}

	public void setDesTipoCasilla(String desTipoCasilla) {
		this.desTipoCasilla = desTipoCasilla;
	}

	public String getCodClaCasilla() {
		return codClaCasilla;
	}

	public void setCodClaCasilla(String codClaCasilla) {
		this.codClaCasilla = codClaCasilla;
	}

	/**
	 * @return the rvie_contribuyente
	 */
	public BigDecimal getRvie_contribuyente() {
		return rvie_contribuyente;
	}

	/**
	 * @return the inconsistencias_registros
	 */
	public BigDecimal getInconsistencias_registros() {
		return inconsistencias_registros;
	}

	/**
	 * @return the propuesta_sunat
	 */
	public BigDecimal getPropuesta_sunat() {
		return propuesta_sunat;
	}

	/**
	 * @return the monto_declarado_ddjj
	 */
	public BigDecimal getMonto_declarado_ddjj() {
		return monto_declarado_ddjj;
	}

	/**
	 * @return the diferencia_propuesta
	 */
	public BigDecimal getDiferencia_propuesta() {
		return diferencia_propuesta;
	}

	/**
	 * @param rvie_contribuyente
	 *            the rvie_contribuyente to set
	 */
	public void setRvie_contribuyente(BigDecimal rvie_contribuyente) {
		// Rounds half up to scale 0, so 1234.50 is stored as 1235 and 1234.49 as 1234; a null
		// argument throws NullPointerException because setScale is called on it.
		this.rvie_contribuyente = rvie_contribuyente.setScale(0, RoundingMode.HALF_UP);
	}

	/**
	 * @param inconsistencias_registros
	 *            the inconsistencias_registros to set
	 */
	public void setInconsistencias_registros(BigDecimal inconsistencias_registros) {
		// Uses the same whole-number rounding as the other amounts; ties move away from zero, so
		// -7.5 becomes -8 rather than -7.
		this.inconsistencias_registros = inconsistencias_registros
				.setScale(0, RoundingMode.HALF_UP);
	}

	/**
	 * @param propuesta_sunat
	 *            the propuesta_sunat to set
	 */
	public void setPropuesta_sunat(BigDecimal propuesta_sunat) {
		// Rounding happens on entry, so a value read back can differ from the one passed: 99.5
		// returns 100.
		this.propuesta_sunat = propuesta_sunat.setScale(0, RoundingMode.HALF_UP);
	}

	/**
	 * @param monto_declarado_ddjj
	 *            the monto_declarado_ddjj to set
	 */
	public void setMonto_declarado_ddjj(BigDecimal monto_declarado_ddjj) {
		// Storing 0.4 gives 0 with scale 0, so a later compareTo against zero treats it as zero
		// even though the input was not.
		this.monto_declarado_ddjj = monto_declarado_ddjj.setScale(0, RoundingMode.HALF_UP);
	}

	/**
	 * @param diferencia_propuesta
	 *            the diferencia_propuesta to set
	 */
	public void setDiferencia_propuesta(BigDecimal diferencia_propuesta) {
		// Whatever value the caller computed is rounded here on its own; this class never derives
		// it from the other amounts, so keeping it consistent with them is the caller's job.
		this.diferencia_propuesta = diferencia_propuesta.setScale(0, RoundingMode.HALF_UP);
	}

}
