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
 * Comprobantes de no domiciliados del preliminar RCE (paginado) con montos totales.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ListaNoDomiciliadoResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	private PaginacionRCE paginacion;
	private List<Registro> registros;
	/**
	 * Totals object; a missing key leaves it null rather than holding zero amounts.
	 */
	private MontosTotales montosTotales;

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Registro implements Serializable {
		private static final long serialVersionUID = 1L;

		private String codMoneda;
		/**
		 * Despite the plural name, each record holds a single Comprobantes object, not a list.
		 */
		private Comprobantes comprobantes;
		private String anio;
		private String pais;
		private String razonSocialSujeto;
		private String domicilio;
		private String codSujeto;
		private String codBeneficiario;
		private String razonSocialBeneficiario;
		private String paisBeneficiario;
		private String vinculo;
		/**
		 * tasaRetencion appears both per record and in MontosTotales, as separate values.
		 */
		private BigDecimal tasaRetencion;
		private String convenio;
		/**
		 * Integer here, while the adjustments response carries mtoExoneracionAplicada as
		 * BigDecimal.
		 */
		private Integer exoneracion;
		private String codRenta;
		private String modServ;
		private Integer articulo76;
		private String carOrig;
		private String codCar;
		private CamposLibres camposLibres;
		private Integer flagObs;
		private String numRuc;
		private String nomRazonSocial;
		private String perTributario;
		private String numTicket;
		private String codTipoCarga;
		private String codEstado;
		private Integer numInconsistencias;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Comprobantes implements Serializable {
		private static final long serialVersionUID = 1L;

		private String codTipoCDP;
		private BigDecimal mtoTipoCambio;
		/**
		 * The date is written and read as dd/MM/yyyy, unlike the yyyy-MM-dd used in
		 * ListaAjustePosteriorNDResponse.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
		private LocalDate fecEmision;
		private String numSerieCDP;
		private String numCDP;
		private BigDecimal mtoValAdquisiciones;
		private BigDecimal mtoOtrosTrib;
		private BigDecimal motoTotalCP;
		private String codTipoCPCF;
		private String numSerieCPCF;
		private String numCPFiscal;
		private BigDecimal mtoRetencion;
		private BigDecimal mtoRentaBruta;
		private BigDecimal mtoDeduccionCosto;
		private BigDecimal mtoRentaNeta;
		private BigDecimal mtoImpuesto;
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
		private String descampoLibre2;
		private String desCampoLibre3;
		private String desCampoLibre4;
		private String desCampoLibre5;
		private String descampoLibre6;
		private String desCampoLibre7;
		private String desCampoLibre8;
		private String desCampoLibre9;
		private String desCampoLibre10;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class MontosTotales implements Serializable {
		private static final long serialVersionUID = 1L;

		private BigDecimal mtoRentaBruta;
		private BigDecimal mtoValAdquisiciones;
		private BigDecimal mtoOtrosTrib;
		private BigDecimal mtoTotalCP;
		private BigDecimal mtoRetencion;
		private BigDecimal mtoDeduccionCosto;
		private BigDecimal mtoRentaNeta;
		private BigDecimal mtoImpuesto;
		private BigDecimal tasaRetencion;
	}
}
