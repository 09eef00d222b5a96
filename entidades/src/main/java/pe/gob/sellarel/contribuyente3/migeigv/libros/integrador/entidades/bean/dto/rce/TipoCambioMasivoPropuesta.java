/*
 * Wraps a numeric origin code and a list of nested exchange-rate rows into one JSON body. Each row
 * is its own static class, built with ListTipoCambioMasivos.builder() and placed in the outer
 * list.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Satisface los requerimientos del servicio para registrar una propuesta de corrección
 * de tipo de cambio de manera masiva
 */
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Setter
@Getter
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class TipoCambioMasivoPropuesta implements Serializable {

	private static final long serialVersionUID = 976596492212331155L;

	/**
	 * An Integer rather than a primitive, so an unset value stays null and is omitted from the
	 * JSON.
	 */
	private Integer codOrigenEnvio;
	
	private List<ListTipoCambioMasivos> listTipoCambioMasivos;


    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    @Setter
    @Getter
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    public static class ListTipoCambioMasivos implements Serializable {
    	
		private static final long serialVersionUID = 976596492212331155L;
		
		/**
		 * These fields are public and also have Lombok accessors, so Jackson maps each field and
		 * its getter to a single property.
		 */
		public String  fecEmision;
    	public String  tipoContabilidad;
    	public String  codMoneda;
    	public BigDecimal mtoCambioMonedaExtranjera;
    	public BigDecimal mtoCambioMonedaDolares;

    }
}
