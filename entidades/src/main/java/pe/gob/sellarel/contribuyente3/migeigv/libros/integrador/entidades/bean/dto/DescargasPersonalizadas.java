package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Lista de descargas personalizadas del contribuyente.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DescargasPersonalizadas implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is null when the payload has no registros key. The setter keeps the caller's list
	 * without copying it.
	 */
	private List<Registros> registros;

	public List<Registros> getRegistros() {
		return registros;
	}

	public void setRegistros(List<Registros> registros) {
		this.registros = registros;
	}
}
