package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Ejercicio del padron de omisos de un libro con sus periodos.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnioTributario implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until Jackson or a caller sets it; the getter returns this same list, so changes
	 * made through it reach the object.
	 */
	private List<Periodo> lisPeriodos;

	public List<Periodo> getLisPeriodos() {
		return lisPeriodos;
	}

	public void setLisPeriodos(List<Periodo> lisPeriodos) {
		this.lisPeriodos = lisPeriodos;
	}

	/**
	 * Periodo del ejercicio (perTributario AAAAMM).
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Periodo implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Kept as the raw string; nothing here checks that it has the AAAAMM shape.
		 */
		private String perTributario;

		public String getPerTributario() {
			return perTributario;
		}

		public void setPerTributario(String perTributario) {
			this.perTributario = perTributario;
		}
	}
}
