/*
 * Carries one finding as a code string, a description string and a BigDecimal amount; all three
 * start null and the setters store any value unchecked, so readers must handle a missing part.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.casillas.dto;

import java.math.BigDecimal;

public class InconsistenciaData {
	private String codInconsis;
	private String desInconsis;
	private BigDecimal mtoValInconsis;

	public String getCodInconsis() {
		return codInconsis;
	}

	public void setCodInconsis(String codInconsis) {
		this.codInconsis = codInconsis;
	}

	public String getDesInconsis() {
		return desInconsis;
	}

	public void setDesInconsis(String desInconsis) {
		this.desInconsis = desInconsis;
	}

	public BigDecimal getMtoValInconsis() {
		return mtoValInconsis;
	}

	public void setMtoValInconsis(BigDecimal mtoValInconsis) {
		this.mtoValInconsis = mtoValInconsis;
	}
}
