package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Purchase box row. All five BigDecimal amounts are rounded to whole units as they are stored.
 */
public class ComprasCasillasVO {

	private String des_casilla_compra;
	private String num_casilla_compra;
	private BigDecimal rce_contribuyente;
	/**
	 * A primitive int, so it reads 0 when never set and cannot carry null like the BigDecimal
	 * amounts.
	 */
	private int ajsutes_posteriores_compra;
	private BigDecimal inconsistencias_registros_compra;
	private BigDecimal propuesta_sunat_compra;
	private BigDecimal monto_declarado_compra;
	private BigDecimal diferencia_propuesta_compra;
	private String codTipoCasilla;
	private String desTipoCasilla;
	private String codClaCasilla;
	private String numDDJJ;
	/**
	 * @return the des_casilla_compra
	 */
	public String getDes_casilla_compra() {
		return des_casilla_compra;
	}
	/**
	 * @param des_casilla_compra the des_casilla_compra to set
	 */
	public void setDes_casilla_compra(String des_casilla_compra) {
		this.des_casilla_compra = des_casilla_compra;
	}
	/**
	 * @return the num_casilla_compra
	 */
	public String getNum_casilla_compra() {
		return num_casilla_compra;
	}
	/**
	 * @param num_casilla_compra the num_casilla_compra to set
	 */
	public void setNum_casilla_compra(String num_casilla_compra) {
		this.num_casilla_compra = num_casilla_compra;
	}
	/**
	 * @return the ajsutes_posteriores_compra
	 */
	public int getAjsutes_posteriores_compra() {
		return ajsutes_posteriores_compra;
	}
	/**
	 * @param ajsutes_posteriores_compra the ajsutes_posteriores_compra to set
	 */
	public void setAjsutes_posteriores_compra(int ajsutes_posteriores_compra) {
		this.ajsutes_posteriores_compra = ajsutes_posteriores_compra;
	}
	/**
	 * @return the codTipoCasilla
	 */
	public String getCodTipoCasilla() {
		return codTipoCasilla;
	}
	/**
	 * @param codTipoCasilla the codTipoCasilla to set
	 */
	public void setCodTipoCasilla(String codTipoCasilla) {
		this.codTipoCasilla = codTipoCasilla;
	}
	/**
	 * @return the desTipoCasilla
	 */
	public String getDesTipoCasilla() {
		return desTipoCasilla;
	}
	/**
	 * @param desTipoCasilla the desTipoCasilla to set
	 */
	public void setDesTipoCasilla(String desTipoCasilla) {
		this.desTipoCasilla = desTipoCasilla;
	}
	/**
	 * @return the codClaCasilla
	 */
	public String getCodClaCasilla() {
		return codClaCasilla;
	}
	/**
	 * @param codClaCasilla the codClaCasilla to set
	 */
	public void setCodClaCasilla(String codClaCasilla) {
		this.codClaCasilla = codClaCasilla;
	}
	/**
	 * @return the numDDJJ
	 */
	public String getNumDDJJ() {
		return numDDJJ;
	}
	/**
	 * @param numDDJJ the numDDJJ to set
	 */
	public void setNumDDJJ(String numDDJJ) {
		this.numDDJJ = numDDJJ;
	}
	/**
	 * @return the rce_contribuyente
	 */
	public BigDecimal getRce_contribuyente() {
		return rce_contribuyente;
	}
	/**
	 * @return the inconsistencias_registros_compra
	 */
	public BigDecimal getInconsistencias_registros_compra() {
		return inconsistencias_registros_compra;
	}
	/**
	 * @return the propuesta_sunat_compra
	 */
	public BigDecimal getPropuesta_sunat_compra() {
		return propuesta_sunat_compra;
	}
	/**
	 * @return the monto_declarado_compra
	 */
	public BigDecimal getMonto_declarado_compra() {
		return monto_declarado_compra;
	}
	/**
	 * @return the diferencia_propuesta_compra
	 */
	public BigDecimal getDiferencia_propuesta_compra() {
		return diferencia_propuesta_compra;
	}
	/**
	 * @param inconsistencias_registros_compra the inconsistencias_registros_compra to set
	 */
	public void setInconsistencias_registros_compra(BigDecimal inconsistencias_registros_compra) {
		// setScale(0, HALF_UP) rounds half away from zero: 10.50 becomes 11 and -10.50 becomes
		// -11. A null argument throws NullPointerException, so callers must pass a value.
		this.inconsistencias_registros_compra = inconsistencias_registros_compra.setScale(0, RoundingMode.HALF_UP);
	}
	/**
	 * @param propuesta_sunat_compra the propuesta_sunat_compra to set
	 */
	public void setPropuesta_sunat_compra(BigDecimal propuesta_sunat_compra) {
		// Same whole-unit rounding; 99.49 is stored as 99.
		this.propuesta_sunat_compra = propuesta_sunat_compra.setScale(0, RoundingMode.HALF_UP);
	}
	/**
	 * @param monto_declarado_compra the monto_declarado_compra to set
	 */
	public void setMonto_declarado_compra(BigDecimal monto_declarado_compra) {
		this.monto_declarado_compra = monto_declarado_compra.setScale(0, RoundingMode.HALF_UP);
	}
	/**
	 * @param diferencia_propuesta_compra the diferencia_propuesta_compra to set
	 */
	public void setDiferencia_propuesta_compra(BigDecimal diferencia_propuesta_compra) {
		// The difference is rounded on its own. It may not equal the rounded proposal minus the
		// rounded declared amount, for example 0.5 - 0.4 = 0.1 is stored as 0, while 1 - 0 = 1.
		this.diferencia_propuesta_compra = diferencia_propuesta_compra.setScale(0, RoundingMode.HALF_UP);
	}
	/**
	 * @param rce_contribuyente the rce_contribuyente to set
	 */
	public void setRce_contribuyente(BigDecimal rce_contribuyente) {
		// The getters return the rounded value; the fraction passed in is lost.
		this.rce_contribuyente = rce_contribuyente.setScale(0, RoundingMode.HALF_UP);
	}
	
	
	
	
}
