package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * Comprobantes incluidos en la propuesta del RVIE (paginado) con sus totales; campos p&uacute;blicos.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseBusquedaRVIEIncluidos implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * These fields are public, so code can assign them directly without going through the setters.
	 * Jackson treats each field and its accessors of the same name as one property.
	 */
	public Paginacion paginacion;
	public ConsolResumenCP totales;
	public List<ResponseRVIEIncluidos> registros;

	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	public ConsolResumenCP getTotales() {
		return totales;
	}

	public void setTotales(ConsolResumenCP totales) {
		this.totales = totales;
	}

	public List<ResponseRVIEIncluidos> getRegistros() {
		return registros;
	}

	public void setRegistros(List<ResponseRVIEIncluidos> registros) {
		this.registros = registros;
	}
}
