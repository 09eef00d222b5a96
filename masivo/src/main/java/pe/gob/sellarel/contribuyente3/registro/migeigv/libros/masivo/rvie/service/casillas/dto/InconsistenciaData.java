/*
 * Carries one inconsistency's code, description and amount as plain mutable fields, each null
 * until set. Setters keep references without copying, so a single instance can be shared by
 * several holders.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto;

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
