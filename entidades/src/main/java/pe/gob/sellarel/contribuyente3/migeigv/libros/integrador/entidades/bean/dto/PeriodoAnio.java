/*
 * Serializable holder for a list of Periodo entries under the property anio; the accessors store
 * and return the list reference as given.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.io.Serializable;
import java.util.List;

public class PeriodoAnio implements Serializable {

	private static final long serialVersionUID = 905502407324883298L;
	
	private List<Periodo> anio;
	
	public List<Periodo> getAnio() {
		return anio;
	}
	
	public void setAnio(List<Periodo> anio) {
		this.anio = anio;
	}

}
