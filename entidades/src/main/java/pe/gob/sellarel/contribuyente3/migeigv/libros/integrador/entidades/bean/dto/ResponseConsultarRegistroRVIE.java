/*
 * Wraps one page of RegistroRVIE rows with its Paginacion block. Both fields start null, and the
 * setters keep the given references without copying, sorting or checking the rows.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

public class ResponseConsultarRegistroRVIE {
	private List<RegistroRVIE> registros;
	private Paginacion paginacion;



	public List<RegistroRVIE> getRegistros() {
		return registros;
	}

	public void setRegistros(List<RegistroRVIE> registros) {
		this.registros = registros;
	}

	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}



}
