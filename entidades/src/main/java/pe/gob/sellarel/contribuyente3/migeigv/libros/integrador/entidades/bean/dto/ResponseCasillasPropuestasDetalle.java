package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Detalle de una casilla de la propuesta de casillas.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCasillasPropuestasDetalle implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Box number and value are both strings, so numeric comparison needs parsing first. Compared
	 * as text, "10" orders before "9".
	 */
	private String numCasilla;
	private String valCasilla;
	private String codClaCasilla;
	private String codTipoCasilla;

	public String getNumCasilla() {
		return numCasilla;
	}

	public void setNumCasilla(String numCasilla) {
		this.numCasilla = numCasilla;
	}

	public String getValCasilla() {
		return valCasilla;
	}

	public void setValCasilla(String valCasilla) {
		this.valCasilla = valCasilla;
	}

	public String getCodClaCasilla() {
		return codClaCasilla;
	}

	public void setCodClaCasilla(String codClaCasilla) {
		this.codClaCasilla = codClaCasilla;
	}

	public String getCodTipoCasilla() {
		return codTipoCasilla;
	}

	public void setCodTipoCasilla(String codTipoCasilla) {
		this.codTipoCasilla = codTipoCasilla;
	}
}
