/*
 * Holds a request payload as a Lombok-generated bean that Jackson can fill from JSON, skipping
 * unknown properties at every level. String code and description pairs describe the record, while
 * two nested static types carry a factor block and a consolidated totals block. All three types
 * are Serializable, so the whole object graph can be serialized together.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistrarAceptarPropuestaRequest implements Serializable{
	private static final long serialVersionUID = 595756965003199598L;
	private String codTipoRegistro;
	private String desTipoRegistro;
	private String codLibro;
	private String indContenido;
	private String desContenido;
	private String codTipoPreliminar;
	private String codEstadoRegistro;
	private String desEstadoRegistro;
	private String indInfoPreliminar;
	private String desInfoPreliminar;
	private String codEstadoGeneracion;
	private String desEstadoGeneracion;
	/**
	 * Stays null when the JSON omits this object, since Jackson builds through the no-args
	 * constructor and setters.
	 */
	private DatosFV621 datosFV621;
	private Montos montosConsolidadosTotalesRce;
	
	
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Montos implements Serializable {
		private static final long serialVersionUID = -2596495742377802237L;
		/**
		 * Integer rather than int, so a missing count stays null instead of becoming zero.
		 */
		private Integer cntTotalDocumentos;
		
		/**
		 * Amounts use BigDecimal so totals keep exact decimal scale without floating-point
		 * rounding.
		 */
		private BigDecimal mtoTotalBIGravadaDG;
		private BigDecimal mtoTotalIgvDG;
		private BigDecimal mtoTotalBiGravadaDGNG;
		private BigDecimal mtoTotalIgvDGNG;
		private BigDecimal mtoTotalBiGravadaDNG;
		private BigDecimal mtoTotalIgvDNG;
		private BigDecimal mtoTotalValorAdqNG;
		private BigDecimal mtoTotalISC;
		private BigDecimal mtoTotalICPBP;
		private BigDecimal mtoTotalOtrosTrib;
		private BigDecimal mtoSumTotalCP;
		private BigDecimal mtoTotalIMB;
		
		
	}
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DatosFV621 implements Serializable {
		private static final long serialVersionUID = -2596495742377802237L;
		private BigDecimal factProrrata;
		private BigDecimal valorRCF;
		private BigDecimal valorCFE;
		
		
	}

}
