/*
 * Jackson-mapped wrapper pairing a Paginacion object with a list of ResponseEstadoTicket records,
 * read from or written to the JSON keys "paginacion" and "registros".
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ResponseConsultaEstadoTicket {

	@JsonProperty("paginacion")
	public Paginacion paginacion;
	
	@JsonProperty("registros")
	public List<ResponseEstadoTicket> registros;
	
	public ResponseConsultaEstadoTicket() {
		super();
	}

	public ResponseConsultaEstadoTicket(Paginacion paginacion, List<ResponseEstadoTicket> registros) {
		super();
		this.paginacion = paginacion;
		this.registros = registros;
	}

	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	public List<ResponseEstadoTicket> getRegistros() {
		return registros;
	}

	public void setRegistros(List<ResponseEstadoTicket> registros) {
		this.registros = registros;
	}	
	
	
}
