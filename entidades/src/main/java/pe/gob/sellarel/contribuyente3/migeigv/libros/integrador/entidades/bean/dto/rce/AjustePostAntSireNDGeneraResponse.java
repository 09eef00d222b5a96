/*
 * Holds one page of records together with their consolidated totals, as Jackson reads them from
 * JSON or as code builds them through the Lombok builder. The outer object holds the paging data,
 * the list of Registro and a Totales object. Each Registro nests a list of DocumentoMod and a
 * RegistroComprasAPPAND, which in turn nests CamposLibres. Every class is annotated to ignore
 * unknown JSON properties, so extra fields in the input are dropped instead of failing the read.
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

/***
 * Nombre DTO : AjustePostAntSireNDGeneraResponse.java
 *  
 * 
 * @description  : Clase DTO de respuesta con registros paginados y montos consolidados
 */

@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AjustePostAntSireNDGeneraResponse  implements Serializable {

	/**
	 * Java serialization compares this value when reading an instance back, so keep it unless the
	 * serialized form must stop matching earlier ones.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Paging data that goes with the registros list in the same response.
	 */
	private PaginacionRCE paginacion;
	private List<Registro> registros;
	/**
	 * Totals for the whole result, not only for the registros on this page.
	 */
	private Totales montosConsolidadosRcePAND;
	
	@Getter
	@Setter
	@JsonIgnoreProperties(ignoreUnknown = true)
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class Totales  implements Serializable {
		private static final long serialVersionUID = 3969834404946411093L;
		/**
		 * A primitive int, so a JSON document without this field leaves 0, while the BigDecimal
		 * totals below stay null.
		 */
		private int cntTotalDocumentos;
		/**
		 * Totals are BigDecimal, which keeps decimal amounts exact: 0.1 plus 0.2 gives 0.3.
		 * Per-record amounts in RegistroComprasAPPAND are plain strings instead.
		 */
		private BigDecimal mtoSumTotalCP;
		private BigDecimal mtoTotalDeducCosto;
		private BigDecimal mtoTotalImptoRetenido;
		private BigDecimal mtoTotalOtros;
		private BigDecimal mtoTotalRetencionIGV;
		private BigDecimal mtoTotalRtaBta;
		private BigDecimal mtoTotalRtaNeta;
		private BigDecimal mtoTotalValorAdquisiciones;
	}

	@Getter
	@Setter
	@JsonIgnoreProperties(ignoreUnknown = true)
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class DocumentoMod  implements Serializable {
		private static final long serialVersionUID = 3969834404946411093L;
		private String codTipoCDPMod;
		/**
		 * A plain String, unlike Registro.fecEmision, so no date format is checked when this field
		 * is read.
		 */
		private String fecEmisionMod;
		private String numCDPMod;
		private String numSerieCDPMod;
	}
	
	@Getter
	@Setter
	@JsonIgnoreProperties(ignoreUnknown = true)
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class CamposLibres  implements Serializable {
		private static final long serialVersionUID = -2596495742377802237L;
		/**
		 * Thirty-six free-text fields, numbered 1 to 36, each bound to JSON by its own name; a
		 * field missing from the input stays null.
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
		private String desCampoLibre11;
		private String desCampoLibre12;
		private String desCampoLibre13;
		private String desCampoLibre14;
		private String desCampoLibre15;
		private String desCampoLibre16;
		private String desCampoLibre17;
		private String desCampoLibre18;
		private String desCampoLibre19;
		private String desCampoLibre20;
		private String desCampoLibre21;
		private String desCampoLibre22;
		private String desCampoLibre23;
		private String desCampoLibre24;
		private String desCampoLibre25;
		private String desCampoLibre26;
		private String desCampoLibre27;
		private String desCampoLibre28;
		private String desCampoLibre29;
		private String desCampoLibre30;
		private String desCampoLibre31;
		private String desCampoLibre32;
		private String desCampoLibre33;
		private String desCampoLibre34;
		private String desCampoLibre35;
		private String desCampoLibre36;
	}
	
	 /**
	  * Like the other nested classes this one is Serializable, so a Registro holding a non-null
	  * rcePAND can be Java-serialized.
	  */
	 @Getter
	 @Setter
	 @JsonIgnoreProperties(ignoreUnknown = true)
	 @AllArgsConstructor
	 @NoArgsConstructor
	 @Builder
	 public static class RegistroComprasAPPAND implements Serializable {
		 
		 /**
		  * Integer rather than int, so an absent value stays null instead of becoming 0.
		  */
		 private Integer annDamDua;
		 private CamposLibres desCampoLibre;
		 private Integer codEstadoAnot;
		 private String codMoneda;
		 private String codPaisBeneficiario;
		 private String codPaisSujeto;
		 private String codTipoCpCf;
		 private String codTipoRenta;
		 private String desApeNomRazonSocialBeneficiario;
		 private String desApeNomRazonSocialSujeto;
		 private String desArt76;
		 private String desDomicilio;
		 private String desVinculo;
		 private String idBeneficiario;
		 private String idSujeto;
		 /**
		  * Amounts here are kept as text and never parsed by this class; code that sums them with
		  * Totales must convert them first, for example to BigDecimal.
		  */
		 private String mtoDeducCosto;
		 private String mtoExoneracionAplicada;
		 private String mtoImptoRetenido;
		 private String mtoOtros;
		 private String mtoRetencionIGV;
		 private String mtoRtaBta;
		 private String mtoRtaNeta;
		 private String mtoTasaRetencion;
		 private String mtoTipoCambio;
		 private String mtoTotalCP;
		 private String mtoValorAdquisiciones;
		 private String numAsiento;
		 private String numCUO;
		 private String numConvenio;
		 private String numCpDocCf;
		 private String numModServ;
		 private String numSerieCpCf;
	}
	
	@Getter
	@Setter
	@JsonIgnoreProperties(ignoreUnknown = true)
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class Registro  implements Serializable{
		
		/**
		 * Registro is one row of the page; its own nested objects are serialized along with it.
		 */
		private static final long serialVersionUID = 4242254656607869906L;
		private String codAjustePosterior;
		private String codCar;
		private String codEstado;
		private String codMoneda;
		private String codTipoCDP;
		private String codTipoCarga;
		private String codTipoDocIdentidadProveedor;
		/**
		 * Read and written as a year-month-day string; input in another layout, such as day first,
		 * makes the read fail.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd")
		private LocalDate fecEmision;
		@JsonFormat(shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd")
		private LocalDate fecVencPag;
		private String id;
		private String indEnviadoAjuste;
		private String indPropuestaAjuste;
		private String indTipoAjustePosterior;
		/**
		 * Holds the documents this record points to; the field stays null when the JSON has no
		 * such array.
		 */
		private List<DocumentoMod> lisDocumentosMod;
		private String nomRazonSocial;
		private String nomRazonSocialProveedor;
		private String numAjustePosterior;
		private String numCDP;
		private String numCDPRangoFinal;
		/**
		 * Numeric identifiers use Integer wrappers, so each one may be null when absent from the
		 * input.
		 */
		private Integer numCorrAC;
		private String numDocIdentidadProveedor;
		private Integer numOperacion;
		private Integer numRegistro;
		private String numRuc;
		private String numSerieCDP;
		private String numTicket;
		private String perTributario;
		private String porTasaIGV;
		/**
		 * Detail of the purchase record, carrying its own amounts and free-text fields.
		 */
		private RegistroComprasAPPAND rcePAND;
		private String codEstadoComprobante;
		
	 }
}
