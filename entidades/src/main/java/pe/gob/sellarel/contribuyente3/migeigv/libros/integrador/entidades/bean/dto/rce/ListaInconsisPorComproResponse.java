/*
 * Holds one page of per-voucher inconsistency results as a pagination block, the list of rows and
 * a totals block. Lombok generates accessors, constructors and a builder for the outer and both
 * nested classes. Jackson maps JSON onto them, and only the nested classes are told to skip
 * unknown properties.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@AllArgsConstructor
@NoArgsConstructor
@Setter
@Builder
public class ListaInconsisPorComproResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private PaginacionRCE paginacion;
	private List<PeriodoInconsistencia> registros;
	private Totales total;
	
	/**
	 * One row per voucher, with its amounts and its inconsistency code, description, value and
	 * semaphore flag.
	 */
	@Getter
	@AllArgsConstructor
	@NoArgsConstructor
	@Setter
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PeriodoInconsistencia implements Serializable {
		
		private static final long serialVersionUID = 1L;
			
		private String nomArchivo;
		private Integer numOperacion;
		private Integer numRegistro;
		
		/**
		 * Read and written as a string of two-digit day, two-digit month and four-digit year
		 * joined by hyphens. Lacking private, this field and the next still get accessors from the
		 * class-level Lombok annotations.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd-MM-yyyy")
		LocalDate fecEmision;
		
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd-MM-yyyy")
		LocalDate fecPagoOVcto;
		
		private String codTipoCDP;
		private String numSerieCDP;
		private String numCDP;
		private String codTipoDocIdentidadClienteProveedor;
		private String numDocIdentidadClienteProveedor;
		private String nomRazonSocialClienteProveedor;
		private String codMoneda;
		private BigDecimal mtoBIGravadaDG;
		private BigDecimal mtoIGVDG;
		private BigDecimal mtoBIGravadaDGNG;
		private BigDecimal mtoIGVDGNG;
		private BigDecimal mtoBIGravadaDNG;
		private BigDecimal mtoIGVDNG;
		private BigDecimal mtoTotalCP;
		private String codInconsistencia;
		private String desInconsistencia;
		private BigDecimal valInconsistencia;
		private String semaforoInconsistencia;
	}
	
	@Getter
	@AllArgsConstructor
	@NoArgsConstructor
	@Setter
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Totales implements Serializable {
		
		private static final long serialVersionUID = -546918834512942777L;
		
		private BigDecimal mtoBIGravadaDG;
		private BigDecimal mtoIGVDG;
		private BigDecimal mtoBIGravadaDGNG;
		private BigDecimal mtoIGVDGNG;
		/**
		 * Spelled mtoTotalCp here but mtoTotalCP in rows, so the two JSON keys differ in case.
		 */
		private BigDecimal mtoTotalCp;
		private BigDecimal mtoValInconsistencia;
		
	}		
}
