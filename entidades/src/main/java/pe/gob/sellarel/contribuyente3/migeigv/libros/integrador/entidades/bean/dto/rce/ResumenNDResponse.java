/*
 * Serializable response holding a single Totales record of a document count and summed amounts;
 * Lombok generates the builder, constructors, getters and setters for both classes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class ResumenNDResponse implements Serializable {

	private static final long serialVersionUID = 78106310095044801L;
	
	private Totales totales;
	
	/**
	 * The all-args constructor is package-private and no no-args one is declared, so code outside
	 * this package creates Totales through the builder.
	 */
	@Builder
	@AllArgsConstructor(access = AccessLevel.PACKAGE)
	@Getter
	@Setter
	public static class Totales implements Serializable {

		private static final long serialVersionUID = 1L;
		
		private Integer cntTotalDocumentos;
		private BigDecimal mtoValAdquisiciones;
		private BigDecimal mtoOtros;
		private BigDecimal mtoTotalCP;
		private BigDecimal MtoRetencion;
		private BigDecimal mtoRentaBruta;
		private BigDecimal mtoDeducCosto;
		private BigDecimal mtoRentaNeta;
		private BigDecimal mtoImpuesto;
		
	}
	
}
