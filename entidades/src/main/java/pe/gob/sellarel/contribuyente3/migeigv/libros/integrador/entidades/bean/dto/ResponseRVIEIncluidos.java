package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Comprobante incluido en la propuesta del RVIE (misma forma que ResponseAgregarIncluido).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseRVIEIncluidos extends ResponseAgregarIncluido implements Serializable {
	/**
	 * Adds no fields, so every property comes from ResponseAgregarIncluido. Changes there alter
	 * this type too.
	 */
	private static final long serialVersionUID = 1L;

}
