/*
 * Serializable data holder for a tax period's boxes: identifying fields at the top, two DetCasilla
 * template lists, and two DetalleCasilla lists whose entries may each nest CasillaAuxiliar values.
 * Lombok generates accessors, builders and constructors for all four classes, and Jackson skips
 * JSON properties none of them declares.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The no-argument constructor together with the setters lets Jackson fill an instance from JSON;
 * the builder and all-argument constructor serve callers building one in code.
 */
@Setter
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaPeriodosCasillasResponse implements Serializable {
	
	private static final long serialVersionUID = 4672586654451813223L;
	
	private String numRuc;
	private String perPeriodoTributario;
	private String codPropuestaCasilla;
	private String desPropuestaCasilla;
	private String indContenido;
	private String desContenido;
	private String codEstado;
	private String codMonedaContabilidad;
	private Integer numddjj; 	// Nro de Ddjj que declaro el contribuyente
	/**
	 * The plantilla lists hold DetCasilla entries, while the lisCasillas lists hold the richer
	 * DetalleCasilla entries.
	 */
	private List<DetCasilla> plantillaVentas;
	private List<DetCasilla> plantillaCompras;
	private List<DetalleCasilla> lisCasillasVentas;
	private List<DetalleCasilla> lisCasillasCompras;

	@Getter
	@Setter
	@Builder
	@NoArgsConstructor
	@AllArgsConstructor
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DetCasilla implements Serializable {
		private static final long serialVersionUID = -1505118567804915718L;
		private String desCasilla;
		private String numCasilla;
		private String indNivelCasilla;
		private String indLinkPreliminar;
		private String indLinkInconsistencia;
		private String indVacioPreliminar;
		private String indVacioInconsistencia;
		/**
		 * Order is held as text, not as a number.
		 */
		private String ordenCasilla;
	}

	@Getter
	@Setter
	@Builder
	@NoArgsConstructor
	@AllArgsConstructor
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DetalleCasilla implements Serializable {
		
		private static final long serialVersionUID = 8981114770274452132L;
		
		private String codTipoCasilla;
		private String desTipoCasilla;
		private String codClaCasilla;
		private String desClaCasilla;
		/* Corresponde al numero de la casilla */
		private String numCasilla;
		private String desCasilla;
		private String valCasilla;

		private String codEstado;
		private String casillaPropuestaSunat;
		private String MontoInconsistencias;
		private String MontodeclaradoDDJJ;
		private String difPropuestaDecla;
		/**
		 * Nested auxiliary entries for this box; the field may be null when absent from the input.
		 */
		private List<CasillaAuxiliar> lisCasAuxiliar;
	}

	@Getter
	@Setter
	@Builder
	@NoArgsConstructor
	@AllArgsConstructor
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CasillaAuxiliar implements Serializable {

		/**
		 * Unlike the String numCasilla in the other two nested classes, this one is an Integer.
		 */
		private Integer numCasilla;
		private String valCasilla;
	}
}
