/*
 * Carries a compliance report response: taxpayer header fields plus two nested lists, one with
 * summary rows of record counts and one with per-record detail rows. Lombok generates accessors, a
 * builder and both constructors. An instance can therefore be assembled with the builder or filled
 * by Jackson through the no-arg constructor and setters. Unknown JSON properties are ignored on
 * the outer class and both nested classes.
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
 * Lista de resumen para el integrador
 *
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaDetalleReportCumpliResponse  implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String numRuc;
	private String nomRazonSocialCliente;
	private String perTributario;
	private String fechaActual;
	/**
	 * Either list stays null when the input omits it, so callers check before iterating.
	 */
	private List<Resumen> lisResumen;
	
	private List<DetallesResumen> lisDetallesResumen;
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	@NoArgsConstructor
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Resumen implements Serializable{
		
		private static final long serialVersionUID = 1L;
		private String numRuc;
		private String nomRazonSocial;
		private String perTributario;
		private Integer cntRegistrosPresentados;
		
		/**
		 * Integer rather than int, so a count absent from the input stays null instead of zero.
		 */
		private Integer cntRegistrosPresentadosDP;
		private Integer cntRegistrosPresentadosFP;
		private Integer cntRegistrosPresentadosNG;
		
					
	}
	
	@Getter
	@Setter
	@Builder
	@AllArgsConstructor
	@NoArgsConstructor
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DetallesResumen implements Serializable{
		private static final long serialVersionUID = 1L;
		private Integer correlativo;
		private String numRuc;
		private String nomRazonSocial;
		private String perTributario;
		private String nomRegistro;
		private String constancia;
		private String nomArchivoConstanciaComprasPdf;
		private String nomArchivoConstanciaVentasPdf;
		private String fechGeneracion;
		private String fechVencimiento;
		private String codEstadoGeneracion;
		private String desEstadoGeneracion;
		private String perTributarioFormateado;
		
	}
	
	
	
}
