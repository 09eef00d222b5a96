/*
 * Serializable holder for a list of Periodo entries under the property mes; the accessors store
 * and return the list reference as given.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.io.Serializable;
import java.util.List;

public class PeriodoMes implements Serializable {

	private static final long serialVersionUID = -3540812048925791614L;
	
	private List<Periodo> mes;
	
	public List<Periodo> getMes() {
		return mes;
	}
	
	public void setMes(List<Periodo> mes) {
		this.mes = mes;
	}

}
