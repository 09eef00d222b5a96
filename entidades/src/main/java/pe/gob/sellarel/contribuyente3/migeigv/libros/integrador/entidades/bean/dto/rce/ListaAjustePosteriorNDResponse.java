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

/**
 * Comprobantes de ajustes posteriores de no domiciliados (paginado) con totales.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ListaAjustePosteriorNDResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * PaginacionRCE is the same paging type that the preliminar and non-domiciled responses use.
	 */
	private PaginacionRCE paginacion;
	private List<Registro> registros;
	private Totales totales;

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Registro implements Serializable {
		private static final long serialVersionUID = 1L;

		private String codTipoCarga;
		private String indEnviadoAjuste;
		/**
		 * This response uses ISO yyyy-MM-dd, unlike the dd/MM/yyyy of the preliminar DTOs. When
		 * moving a date field between these classes, use the target class's pattern.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
		private LocalDate fecEmision;
		private String codTipoCDP;
		private String numSerieCDP;
		private String numCDP;
		/**
		 * Each record carries one RceND object with its amounts and beneficiary data, not a list.
		 */
		private RceND rceND;
		private String codMoneda;
		private String codCar;
		private String codAjustePosterior;
		private String id;
		private String perTributario;
		private String indTipoAjustePosterior;
		private String indPropuestaAjuste;
		private String numAjustePosterior;
		private String numRuc;
		private String numTicket;
		/**
		 * Boxed Integers stay null when the key is missing, so check them before doing arithmetic.
		 */
		private Integer numOperacion;
		private Integer numRegistro;
		private String codEstadoComprobante;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class RceND implements Serializable {
		private static final long serialVersionUID = 1L;

		private Integer annDamDua;
		private BigDecimal mtoValorAdquisiciones;
		private BigDecimal mtoOtros;
		private BigDecimal mtoTotalCP;
		private String codTipoCpCf;
		private String numSerieCpCf;
		private String numCpDocCf;
		private BigDecimal mtoRetencionIGV;
		private BigDecimal mtoTipoCambio;
		private String codPaisResidencia;
		private String desApeNomRazonSocialSujeto;
		private String desDomicilio;
		private String idSujeto;
		private String idBeneficiario;
		private String desApeNomRazonSocialBeneficiario;
		private String codPaisBeneficiario;
		private String desVinculo;
		private BigDecimal mtoRtaBta;
		private BigDecimal mtoDeducCosto;
		private BigDecimal mtoRtaNeta;
		private BigDecimal mtoTasaRetencion;
		private BigDecimal mtoImptoRetenido;
		private String numConvenio;
		private BigDecimal mtoExoneracionAplicada;
		private String codTipoRenta;
		private Integer numModServ;
		private Integer desArt76;
		private String desCarOrig;
		/**
		 * Only ten free fields here, against thirty-nine in the preliminar DTOs.
		 */
		private CamposLibres camposLibres;
		/**
		 * Separate from Registro.codMoneda; this class does not keep the two in step.
		 */
		private String codMoneda;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class CamposLibres implements Serializable {
		private static final long serialVersionUID = 1L;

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

	/**
	 * The totals come under the key "totales" with mtoTotal names. ListaNoDomiciliadoResponse uses
	 * "montosTotales" with other names, so the two totals types do not map onto each other.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Totales implements Serializable {
		private static final long serialVersionUID = 1L;

		private BigDecimal mtoTotalValorAdquisiciones;
		private BigDecimal mtoTotalOtros;
		private BigDecimal mtoSumTotalCP;
		private BigDecimal mtoTotalRetencionIGV;
		private BigDecimal mtoTotalRtaBta;
		private BigDecimal mtoTotalDeducCosto;
		private BigDecimal mtoTotalRtaNeta;
		private BigDecimal mtoTotalImptoRetenido;
	}
}
