/*
 * Holds a paged result built from JSON by Jackson: pagination data, a list of records, and totals
 * across those records. Each record nests exchange-rate data, per-document amounts, free-text
 * fields and a list of referenced documents, and these are grouped as static nested classes. Every
 * class ignores JSON properties it does not declare, so extra fields in a payload are dropped
 * instead of failing binding. Lombok generates accessors, both constructors and a builder for each
 * class, and all of them are Serializable.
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
import java.util.List;

/**
 * The all-args constructor takes its parameters in field declaration order, so reordering fields
 * silently changes that constructor's signature. The builder leaves any field it is not given as
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ListaExcluidosResponse implements Serializable {

	/**
	 * Java serialization compares this value when reading a stored instance back in, so it must
	 * stay the same for older serialized forms to load.
	 */
	private static final long serialVersionUID = 1L;

	private PaginacionRCE paginacion;

	/**
	 * Stays null, not empty, when the payload has no such property, so callers should check before
	 * iterating.
	 */
	private List<Registro> registros;

	private Totales totales;

	/**
	 * Totals are held as BigDecimal so decimal amounts keep their exact scale, unlike the string
	 * amounts in each record.
	 */
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Totales implements Serializable {

		private static final long serialVersionUID = -4486490616259527952L;

		/**
		 * A boxed Integer, so an absent count reads as null rather than 0.
		 */
		private Integer cntTotalDocumentos;
		private BigDecimal mtoBIGravadaDG;
		private BigDecimal mtoBiGravadaDGNG;
		private BigDecimal mtoBiGravadaDNG;
		private BigDecimal mtoIMB;
		private BigDecimal mtoIcbp;
		private BigDecimal mtoIgvIpmDG;
		private BigDecimal mtoIgvIpmDGNG;
		private BigDecimal mtoIgvIpmDNG;
		private BigDecimal mtoIsc;
		private BigDecimal mtoOtrosTrib;
		private BigDecimal mtoTotalCp;
		private BigDecimal mtoValorAdqNG;
	}

	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DocumentoModRCE implements Serializable {

		private static final long serialVersionUID = -4494949635620466743L;

		/**
		 * Parsed day-first with slashes, unlike the year-first dash pattern on the record's dates,
		 * so the two date fields expect text in different shapes.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
		private java.time.LocalDate fecEmisionMod;
		private String codTipoCDPMod;
		private String numSerieCDPMod;
		private String numCDPMod;

	}

	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CamposLibres implements Serializable {

		private static final long serialVersionUID = -2596495742377802237L;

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

	/**
	 * Amounts are kept as the raw strings from the payload and are not parsed here, so callers
	 * must convert them before doing arithmetic.
	 */
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Montos implements Serializable {

		private static final long serialVersionUID = -4486490616259527952L;

		private String mtoBIGravadaDG;
		private String mtoIgvIpmDG;
		private String mtoBIGravadaDGNG;
		private String mtoIgvIpmDGNG;
		private String mtoBIGravadaDNG;
		private String mtoIgvIpmDNG;
		private String mtoValorAdqNG;
		private String mtoISC;
		private String mtoIcbp;
		private String mtoOtrosTrib;
		private String mtoTotalCp;
		private String mtoIMB;

	}

	/**
	 * All exchange-rate values stay as strings, including the rate itself.
	 */
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class TipoCambio implements Serializable {

		private static final long serialVersionUID = 6738358568095580928L;

		private String indCargaTipoCambio;
		private String mtoTipoCambio;
		private String mtoCambioMonedaExtranjera;
		private String mtoCambioMonedaDolares;

	}

	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registro implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Indicator fields mix Integer and String types; a non-numeric JSON value for an Integer
		 * field makes binding fail.
		 */
		private Integer  flagObs;
		private String id;
		private String numRuc;
		private String nomRazonSocial;
		private String perPeriodoTributario;
		private String codCar;
		/**
		 * Expects year-month-day text with dashes, the same pattern used for the due date below.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
		private java.time.LocalDate fecEmision;
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
		private java.time.LocalDate fecVencPag;
		private String codTipoCDP;
		private String numSerieCDP;
		private String annCDP;
		private String numCDP;
		private String numCDPRangoFinal;
		private String codTipoDocIdentidadProveedor;
		private String numDocIdentidadProveedor;
		private String nomRazonSocialProveedor;
		private String codMoneda;
		private TipoCambio tipoCambio;
		private String codDamOdsi;
		private String codBbss;
		private String idProyectoOperadoresParticipes;
		private Integer carCpAmodifIndIE;
		private String codDetraccion;
		private String codTipoNota;
		private String codEstComp;
		private Integer  numInconsistencias;
		private Montos montos;
		private String numTicket;
		private String codTipoRegistro;
		private String codSituacion;
		private String indOperGratuita;
		private String porParticipacion;
		/**
		 * Unlike the amounts in the nested Montos object, this value is bound as a BigDecimal.
		 */
		private java.math.BigDecimal mtoValorFobDolar;
		private String desTipoMotivoNota;
		private String indEditable;
		private Integer  indIncluExcluCar;
		private String indFuenteCp;
		private String indOrigenInf;
		private String indInfIncompleta;
		private CamposLibres camposLibres;
		private String indDestinoOperacion;
		private String indModificadoContribuyente;

		private Integer  plazoVisualizacion;
		private String codTipoCarga;
		/**
		 * Both lists are null when absent; each referenced document carries its own date format.
		 */
		private List<DocumentoModRCE> lisDocumentosMod;
		private List<String> liscodInconsistencia;
	}

}
