/*
 * Envelope for the blocked-taxpayer response, whose entries arrive under the JSON key data;
 * unknown top-level fields are ignored during deserialization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContribuyenteBloqueado{
	
	
	private List<ListaContribuyentesBloqueados> data; 
	
	
	public List<ListaContribuyentesBloqueados> getData() {
		return data;
	}
	public void setData(List<ListaContribuyentesBloqueados> data) {
		this.data = data;
	}

	

	
	
	
	
}
