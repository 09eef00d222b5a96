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
 * Comprobantes del preliminar RCE (paginado).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ListaPreliminarResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	private PaginacionRCE paginacion;
	/**
	 * This is a list of this file's ComprobantesLibrosCompras, a different type from the single
	 * object of that name in EditarPreliminarRequest.
	 */
	private List<ComprobantesLibrosCompras> comprobantesLibrosCompras;
	private MontosTotales montosTotales;

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class ComprobantesLibrosCompras implements Serializable {
		private static final long serialVersionUID = 1L;

		private String codMoneda;
		/**
		 * This TipoCambio adds mtoCambioMonedaExtranjera and mtoCambioMonedaDolares and has no
		 * indCargaTipoCambio, unlike the edit request's TipoCambio.
		 */
		private TipoCambio tipoCambio;
		private Integer numInconsistencias;
		/**
		 * Inconsistency codes as text. numInconsistencias is a separate field, not derived from
		 * the size of this list.
		 */
		private List<String> liscodInconsistencia;
		private Integer flagObs;
		/**
		 * Both dates use dd/MM/yyyy for reading and writing; text in any other layout fails to
		 * parse.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
		private LocalDate fecEmision;
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
		private LocalDate fecVencPag;
		private String codTipoCDP;
		private String numSerieCDP;
		private String annCP;
		private String numCDP;
		private String numCDPRangoFinal;
		private String codTipoDocIdentidadProveedor;
		private String numDocIdentidadProveedor;
		private String nomRazonSocialProveedor;
		private Montos montos;
		private List<DocumentoModRCE> lisDocumentosMod;
		private String codDamOdsi;
		private String codBbss;
		private String idProyectoOperadoresParticipes;
		private String porParticipacion;
		/**
		 * Integer here, while the edit request carries its related indicator numCarIndIE as a
		 * String.
		 */
		private Integer carCpAmodifIndIE;
		private String codDetraccion;
		private String codTipoNota;
		private String codEstadoComprobante;
		private String codCar;
		private CamposLibres camposLibres;
		private String indEditable;
		private String codTipoCarga;
		private String indFuenteCp;
		/**
		 * Exposed to Jackson as "_id" through the Lombok accessors get_id and set_id.
		 */
		private String _id;
		private String indIncluExcluCar;
		private String numRuc;
		private String nomRazonSocial;
		private String perTributario;
		private String codSituacion;
		private String indInfIncompleta;
		private String indModificadoContribuyente;
		private Integer plazoVisualizacion;
	}

	/**
	 * Per-voucher amounts; unlike the edit request's Montos, there is no montoTipoCambio.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Montos implements Serializable {
		private static final long serialVersionUID = 1L;

		private BigDecimal mtoBIGravadaDG;
		private BigDecimal mtoIgvIpmDG;
		private BigDecimal mtoBIGravadaDGNG;
		private BigDecimal mtoIgvIpmDGNG;
		private BigDecimal mtoBIGravadaDNG;
		private BigDecimal mtoIgvIpmDNG;
		private BigDecimal mtoValorAdqNG;
		private BigDecimal mtoISC;
		private BigDecimal mtoIcbp;
		private BigDecimal mtoOtrosTrib;
		private BigDecimal mtoTotalCp;
		private BigDecimal mtoIMB;
	}

	/**
	 * Same twelve amount names as Montos, listed in another order. The order has no effect, since
	 * Jackson maps by name.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class MontosTotales implements Serializable {
		private static final long serialVersionUID = 1L;

		private BigDecimal mtoBIGravadaDG;
		private BigDecimal mtoIgvIpmDG;
		private BigDecimal mtoBIGravadaDGNG;
		private BigDecimal mtoIgvIpmDGNG;
		private BigDecimal mtoBIGravadaDNG;
		private BigDecimal mtoIgvIpmDNG;
		private BigDecimal mtoValorAdqNG;
		private BigDecimal mtoIcbp;
		private BigDecimal mtoOtrosTrib;
		private BigDecimal mtoTotalCp;
		private BigDecimal mtoISC;
		private BigDecimal mtoIMB;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class TipoCambio implements Serializable {
		private static final long serialVersionUID = 1L;

		private BigDecimal mtoTipoCambio;
		private BigDecimal mtoCambioMonedaExtranjera;
		private BigDecimal mtoCambioMonedaDolares;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class DocumentoModRCE implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Same fields and date pattern as EditarPreliminarRequest.DocumentoModRCE, but a distinct
		 * type, so the values must be copied field by field.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
		private LocalDate fecEmisionMod;
		private String codTipoCDPMod;
		private String numSerieCDPMod;
		private String numCDPMod;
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
		private String desCampoLibre37;
		private String desCampoLibre38;
		private String desCampoLibre39;
	}
}
