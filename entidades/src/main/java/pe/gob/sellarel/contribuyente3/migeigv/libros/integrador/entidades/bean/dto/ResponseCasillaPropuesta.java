package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Propuesta de casillas de un periodo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseCasillaPropuesta implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is null when the JSON has no lisCasillas. The getter hands back this same list, not a
	 * copy.
	 */
	private List<Casilla> lisCasillas;

	public List<Casilla> getLisCasillas() {
		return lisCasillas;
	}

	public void setLisCasillas(List<Casilla> lisCasillas) {
		this.lisCasillas = lisCasillas;
	}

	/**
	 * The nested type needs its own ignoreUnknown annotation, because the outer class's annotation
	 * does not apply to it.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Casilla implements Serializable {
		private static final long serialVersionUID = 1L;

		private String numRuc;
		private String perPeriodoTributario;
		private String codEstado;
		private String codPropuestaCasilla;
		private String indContenido;
		/**
		 * Sales and purchase boxes share ResponseCasillasPropuestasDetalle but are bound
		 * separately. Either list may be null while the other is filled.
		 */
		private List<ResponseCasillasPropuestasDetalle> lisCasillasVentas;
		private List<ResponseCasillasPropuestasDetalle> lisCasillasCompras;

		public String getNumRuc() {
			return numRuc;
		}

		public void setNumRuc(String numRuc) {
			this.numRuc = numRuc;
		}

		public String getPerPeriodoTributario() {
			return perPeriodoTributario;
		}

		public void setPerPeriodoTributario(String perPeriodoTributario) {
			this.perPeriodoTributario = perPeriodoTributario;
		}

		public String getCodEstado() {
			return codEstado;
		}

		public void setCodEstado(String codEstado) {
			this.codEstado = codEstado;
		}

		public String getCodPropuestaCasilla() {
			return codPropuestaCasilla;
		}

		public void setCodPropuestaCasilla(String codPropuestaCasilla) {
			this.codPropuestaCasilla = codPropuestaCasilla;
		}

		public String getIndContenido() {
			return indContenido;
		}

		public void setIndContenido(String indContenido) {
			this.indContenido = indContenido;
		}

		public List<ResponseCasillasPropuestasDetalle> getLisCasillasVentas() {
			return lisCasillasVentas;
		}

		public void setLisCasillasVentas(List<ResponseCasillasPropuestasDetalle> lisCasillasVentas) {
			this.lisCasillasVentas = lisCasillasVentas;
		}

		public List<ResponseCasillasPropuestasDetalle> getLisCasillasCompras() {
			return lisCasillasCompras;
		}

		public void setLisCasillasCompras(List<ResponseCasillasPropuestasDetalle> lisCasillasCompras) {
			this.lisCasillasCompras = lisCasillasCompras;
		}
	}
}
