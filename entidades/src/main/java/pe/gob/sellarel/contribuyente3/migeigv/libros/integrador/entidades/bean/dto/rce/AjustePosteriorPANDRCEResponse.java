/*
 * A serializable response object that carries one page of adjustment records together with its
 * paging data. Lombok generates getters, setters and a builder for the outer class and for each of
 * its three nested classes. A record can hold an optional nested block of purchase fields and a
 * list of referenced documents. Any field left unset on a builder stays null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class AjustePosteriorPANDRCEResponse implements Serializable {
	
	/**
	 * The value is fixed explicitly so Java serialization does not derive one from the class
	 * shape. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 2316494180519204458L;

	/**
	 * Paging data that goes with the records held in registros.
	 */
	private PaginacionRCE paginacion ;
	private List<Registro> registros;
	
	/**
	 * One row of the response, combining flat fields with an optional nested purchase block and a
	 * list of referenced documents.
	 */
	@Getter
	@Setter
	@Builder
	public static class Registro implements Serializable{
		
		private static final long serialVersionUID = 4242254656607869906L;
		
		private String numAjustePosterior;
		private String numRuc;
		private String codLibro ;
		private String codTipoDocIdentidadProveedor ;
		private String numDocIdentidadProveedor ;
		private String nomRazonSocialProveedor;
		private String fecDepDetraccion ;
		private String numDepDetraccion ;
		private String nomRazonSocial ;
		private String perPeriodoTributario;
		private String indPropuestaAjuste;
		private String indTipoAjustePosterior;
		private String codCar ;
		private String  numCorrAC;
		private String  codTipoCDP;
		private String	numSerieCDP;
		private String	numCDP;
		private String  numTicket ;
		/**
		 * Wrapper types are used here, so an unset value is null rather than 0.
		 */
		private Integer  numOperacion;
	 	private Integer   numRegistro;
		private String  codTipoCarga;
		private String  codEstado ;
		/**
		 * Dates are kept as plain strings, so this class neither parses nor checks them. Their
		 * format is whatever the caller passes to the builder.
		 */
		private String  fecEmision ;
		private String  fecVencPag ;
		private String  numCDPRangoFinal;
		private String  codTipoDocIdentidad;
		private String numDocIdentidad ;
		private String nomRazonSocialCliente;
		/**
		 * Amounts use BigDecimal so decimal values stay exact, for example 0.10 is not rounded the
		 * way a double would round it. Each amount stays null if the builder never sets it.
		 */
		private BigDecimal mtoValFactExpo ;
		private BigDecimal mtoBIGravada;
		private BigDecimal mtoDsctoBI ;
		private BigDecimal mtoIGV ;
		private BigDecimal mtoDsctoIGV;
		private BigDecimal mtoExonerado;
		private BigDecimal mtoInafecto ;
		private BigDecimal mtoISC ;
		private BigDecimal mtoBIIvap ;
		private BigDecimal mtoIvap ;
		private BigDecimal mtoIcbp;
		private BigDecimal mtoOtrosTrib;
		private BigDecimal mtoTotalCP ;
		private String codMoneda;
		private BigDecimal mtoTipoCambio ;
		private String indOperGratuita;
		private BigDecimal mtoValorOpGratuitas ;
		private String codIdProyecto ;
		private Integer numIncTC ;
		private String indMedioPago ;
		private String codAnotacion ;
		private String codEstadoComprobante ;
		private BigDecimal mtoValorFob ;
		private String indTipoOperacion ;
		private Integer numInconsistencias ;
		private String 	numCDPAsocDam;
		private BigDecimal mtoPorcParticipacion ;
		private BigDecimal mtoValorFobDolar ;
		private String codTipoMotivoNota ;
		private String desTipoMotivoNota ;
		/**
		 * This nested block stays null unless it is set through the builder.
		 */
		private RegistroComprasAPPAND registroComprasAPPAND;
		/**
		 * This list is null, not empty, when the builder never sets it, so callers must check
		 * before iterating.
		 */
		private List<DocumentoMod> documentoMod ;
	}

	
	/**
	 * Identifies one referenced document by its issue date, type, series and number.
	 */
	@Getter
	@Setter
	@Builder
	public static class DocumentoMod implements Serializable{
		private String fecEmisionMod ;
		private String codTipoCDPMod ;
		private String numSerieCDPMod ;
		private String numCDPMod ;
		
	}
	
	/**
	 * Extra purchase fields attached to a Registro through its registroComprasAPPAND field.
	 */
	@Getter
	@Setter
	@Builder
	public static class RegistroComprasAPPAND implements Serializable{
		
		private Integer  numValorAdquisiciones;
		private String desOtros ;
		private BigDecimal mtoTotalCP;
		private String codTipoCpCf ;
		private String numSerieCpCf ;
		private Integer annDamDua ;
		private String numCpDocCf ;
		private BigDecimal mtoRetencionIGV ;
		private BigDecimal mtoTipoCambio ;
		private Integer codPaisResidencia ;
		private String desApeNomRazonSocialSujeto;
		private String desDomicilio ;
		private String idSujeto ;
		private String idBeneficiario ;
		private String desApeNomRazonSocialBeneficiario;
		private Integer codPaisBeneficiario ;
		private String desVinculo ;
		private BigDecimal mtoRtaBta;
		private BigDecimal mtoDeducCosto ;
		private BigDecimal mtoRtaNeta ;
		private BigDecimal mtoTasaRetencion ;
		private BigDecimal mtoImptoRetenido ;
		private String numConvenio;
		private BigDecimal mtoExoneracionAplicada ;
		private String codTipoRenta ;
		private String numModServ ;
		private String desArt76 ;
		private Integer codEstadoAnot ;
		private String numCUO ;
		private String numAsiento ;
		
	}

}
