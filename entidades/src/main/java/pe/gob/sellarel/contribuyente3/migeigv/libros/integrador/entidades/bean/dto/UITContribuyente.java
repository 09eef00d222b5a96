package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Respuesta de la consulta de UIT del contribuyente.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UITContribuyente implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Only indicador is mapped, and every other property in the response is dropped by
	 * ignoreUnknown. It is kept as text and is null when absent.
	 */
	private String indicador;

	public String getIndicador() {
		return indicador;
	}

	public void setIndicador(String indicador) {
		this.indicador = indicador;
	}
}
