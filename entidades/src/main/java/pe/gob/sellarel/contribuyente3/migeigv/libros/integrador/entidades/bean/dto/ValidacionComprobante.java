package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Respuesta de la validaci&oacute;n de un comprobante: cantidad de inconsistencias.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidacionComprobante implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Integer, so a missing count is null rather than 0. Check for null before comparing with
	 * zero, or unboxing throws NullPointerException.
	 */
	private Integer numInconsistencias;

	public Integer getNumInconsistencias() {
		return numInconsistencias;
	}

	public void setNumInconsistencias(Integer numInconsistencias) {
		this.numInconsistencias = numInconsistencias;
	}
}
