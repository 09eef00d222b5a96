/*
 * Holds a list of ListaObservaciones that starts as an empty ArrayList, so the getter returns null
 * only after setListaMensajeErrores(null).
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.util.ArrayList;
import java.util.List;

public class MensajesErrores {

	private List<ListaObservaciones> listaMensajeErrores = new ArrayList<ListaObservaciones>();

	public List<ListaObservaciones> getListaMensajeErrores() {
		return listaMensajeErrores;
	}

	public void setListaMensajeErrores(List<ListaObservaciones> listaMensajeErrores) {
		this.listaMensajeErrores = listaMensajeErrores;
	}

}
