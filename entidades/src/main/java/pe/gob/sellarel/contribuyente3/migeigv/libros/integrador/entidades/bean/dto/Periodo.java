package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Periodo (a&ntilde;o o mes) de la lista de PeriodoAnio/PeriodoMes: id y nombre.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Periodo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	/**
	 * Jackson needs this no-argument constructor. Declaring the two-argument one removed the
	 * implicit default, so deleting this breaks binding.
	 */
	public Periodo() {
	}

	public Periodo(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
