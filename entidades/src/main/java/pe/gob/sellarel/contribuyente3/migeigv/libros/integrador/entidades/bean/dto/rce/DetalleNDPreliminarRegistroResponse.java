/*
 * Holds a paged result that Jackson fills from JSON: paging data, one header record, a block of
 * totals and a list of detail rows, each row with an optional group of free-text fields. Every
 * class ignores unknown JSON keys, so extra keys in the payload do not fail the mapping. Lombok
 * generates the getters, setters, constructors and builders. Each class is Serializable with a
 * fixed serialVersionUID.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetalleNDPreliminarRegistroResponse implements Serializable {
	
	
	/**
	 * Java serialization checks this fixed value, so changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 250865077545263533L;
	
	private PaginacionRCE paginacion;
	
	private Registro registro;
	
	private TotalesNoDom totalesNoDom;
	
	/**
	 * There is no initializer, so this list stays null when the JSON omits it or the builder never
	 * sets it.
	 */
	private List<RegComprasInfSujNoDom> regComprasInfSujNoDom;
	
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registro implements Serializable{
		private static final long serialVersionUID = 1L;

		private String numRuc;
	   
		private String nomRazonSocial;
	   
		private String perTributario;
	   
		/**
		 * The boxed Integer keeps a missing count as null instead of 0.
		 */
		private Integer cntComprobantes; 
	}
	
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class TotalesNoDom implements Serializable{
		private static final long serialVersionUID = 3969834404946411093L;
		
		private BigDecimal mtoRentaBruta;
				
		private BigDecimal mtoDeduccionCosto;
		
		private BigDecimal mtoRentaNeta;
		
		private BigDecimal mtoImpuesto;
		
		private BigDecimal mtoRetencion;
		
		private BigDecimal mtoValAdquisiciones;

		private BigDecimal mtoOtrosTrib;
		
		private BigDecimal mtoTotalCP;
		
		/**
		 * BigDecimal keeps the JSON decimal digits exactly, without binary floating-point
		 * rounding, when amounts are added or compared.
		 */
		private BigDecimal tasaRetencion;
	
		
	}
	
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class RegComprasInfSujNoDom implements Serializable{
		private static final long serialVersionUID = -9181669067071246741L;
		//Estructura Datos de la Operación
		
		private String perPeriodoTributario;
	 
		private String codCAR;
	 
	    /**
	     * Accepts only a two-digit day, a two-digit month and a four-digit year separated by
	     * slashes, and writes the date back in the same layout. A string in any other layout fails
	     * deserialization.
	     */
	    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern="dd/MM/yyyy")
		private LocalDate fecEmision;
	 
		private String codTipoCDP; 
	 
		private String numSerieCDP;
	 
		private String numCDP;
	 
		private BigDecimal mtoValAdquisiciones;
	 
		private BigDecimal mtoOtros;
	 
		private BigDecimal mtoTotalCP; 
	 
		private String codTipoCPCF;
	 
		private String numSerieCPCF;
		
		/**
		 * The Integer types here and in the fields below stay null when the key is absent.
		 */
		private Integer anio;
	 
		private String numCPFiscal;
	 
		private BigDecimal mtoRetencion;
		
		private String codMoneda;
	 
		private BigDecimal mtoTipoCambio;
	 
	    private String codPaisResidencia; 
	 
	 
		//Estructura Datos del sujeto no domiciliado
	 
		private String razonSocialSujeto;
	 
		private String domicilio; 
	 
		private String codSujeto;
	 
		private String codBeneficiario;
	 
		private String razonSocialBeneficiario;
	 
		private String codPaisBeneficiario;
	 
		private String vinculo; 
	 
	 	private BigDecimal mtoRentaBruta;
	 
	    private BigDecimal mtoDeducCosto; 
	 
	    private BigDecimal mtoRentaNeta; 
	 
	    private BigDecimal tasaRetencion;
	 
	    private BigDecimal mtoImpuesto; 
	 
	    private String convenio;
	    
		private Integer exoneracionAplic;
	 
		private String codTipRenta;
	    
		private Integer modServ;
	    
		private Integer codArticulo;
	    
		/**
		 * Lombok generates getCarOrig and setCarOrig for this capitalized field, so bean-based
		 * mapping reaches it through those accessor names.
		 */
		private String CarOrig;
	    
	    
		/**
		 * This nested group is null when the row carries no free-text block.
		 */
		private CamposLibres camposLibres;

	}
	
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CamposLibres implements Serializable{
		private static final long serialVersionUID = -2596495742377802237L;

	    /**
	     * The ten slots are plain strings with no format or length rule applied here.
	     */
	    private String desCampoLibre1; 
		
		private String desCampoLibre2; 

	    private String desCampoLibre3; 

		private String desCampoLibre4; 

		private String desCampoLibre5; 

		private String desCampoLibre6; 

		private String desCampoLibre7; 

		private String desCampoLibre8; 

		private String desCampoLibre9; 

		private String desCampoLibre10; 
	}
	
}
