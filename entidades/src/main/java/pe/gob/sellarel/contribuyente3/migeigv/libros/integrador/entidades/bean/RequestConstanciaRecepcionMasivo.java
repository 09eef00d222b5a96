package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cuerpo de la solicitud de constancias de recepci&oacute;n en lote.
 */
public class RequestConstanciaRecepcionMasivo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until setRegistros is called. The setter keeps the caller's list object, so later
	 * changes to that list show up here.
	 */
	private List<Registro> registros;

	public List<Registro> getRegistros() {
		return registros;
	}

	public void setRegistros(List<Registro> registros) {
		this.registros = registros;
	}
}
