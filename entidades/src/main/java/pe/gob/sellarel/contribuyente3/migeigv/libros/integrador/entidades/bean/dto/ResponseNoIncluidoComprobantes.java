package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * Comprobantes no incluidos en la propuesta (paginado).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseNoIncluidoComprobantes implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are null when absent from the JSON. getRegistros returns the stored list itself,
	 * not a copy.
	 */
	private Paginacion paginacion;
	private List<ResponseRVIENoIncluidos> registros;

	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	public List<ResponseRVIENoIncluidos> getRegistros() {
		return registros;
	}

	public void setRegistros(List<ResponseRVIENoIncluidos> registros) {
		this.registros = registros;
	}
}
