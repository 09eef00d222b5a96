/*
 * Holds the JSON result of a paged listing of adjustment records: a pagination block, a list of
 * records and a totals block, with each record nesting a block of free text fields and an RCE
 * block that itself lists DocumentoModRCE entries. Jackson builds the tree through the Lombok
 * no-argument constructor and setters. Every class here carries ignoreUnknown, so extra JSON
 * properties at any level are dropped instead of failing the whole parse. Keys missing from the
 * JSON leave their fields null. The builders and all-arguments constructors let code create the
 * same structure without JSON, and the nested classes implement Serializable so an instance can be
 * serialized as a whole.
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

/**
 * @FileName ListaAjustePosteriorRCEResponse.java
 * @Description dto de respuesta al service
 */
@Getter
@Setter
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
public class ListaAjustePosteriorRCEResponse implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2316494180519204458L;
	
	/** Paginacion */
	private PaginacionRCE paginacion;
	/** Registros */
	private List<Registro> registros;
	/** Totales */
	private Totales totales;
	
	/**
	 * Registros
	 *
	 */
	@Getter
	@Setter
    @Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Registro implements Serializable {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 4242254656607869906L;
		
		/** campo libre */
		private CamposLibres camposLibres;
		/** codAjustePosterior */
		private String codAjustePosterior;
		/** codCar */
		private String codCar;
		/** codEstado */
		private String codEstado;
		/** codMoneda */
		private String codMoneda;
		/** codTipoCDP */
		private String codTipoCDP;
		/** codTipoCarga */
		private String codTipoCarga;
		/** codTipoDocIdentidadProveedor */
		private String codTipoDocIdentidadProveedor;
		/** fecEmision */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
		private LocalDate fecEmision;
		/** fecVencPag */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
		private LocalDate fecVencPag;
		/** id */
		private String id;
		/** indPropuestaAjuste */
		private String indPropuestaAjuste;
		/** indTipoAjustePosterior */
		private String indTipoAjustePosterior;
		/** indEnviadoAjuste */
		private String indEnviadoAjuste;
		/** nomRazonSocial */
		private String nomRazonSocial;
		/** nomRazonSocialProveedor */
		private String nomRazonSocialProveedor;
		/** numAjustePosterior */
		private String numAjustePosterior;
		/** numCDP */
		private String numCDP;
		/** numCDPRangoFinal */
		private String numCDPRangoFinal;
		/** numCorrAC */
		private String numCorrAC;
		/** numDocIdentidadProveedor */
		private String numDocIdentidadProveedor;
		/** numOperacion */
		private Integer numOperacion;
		/** numRegistro */
		private Integer numRegistro;
		/** numRuc */
		private String numRuc;
		/** numSerieCDP */
		private String numSerieCDP;
		/** numTicket */
		private String numTicket;
		/** perTributario */
		private String perTributario; 
		/** porTasaIGV */
		private BigDecimal porTasaIGV;
		
		/**
		 * Nested block with the record's amounts, counts and codes. It stays null when the JSON
		 * has no rce key or a builder never sets it, so readers must check it before calling its
		 * getters.
		 */
		private RCE rce; 
		
	}
	
	/**
	 * RCE
	 *
	 */
	@Getter
	@Setter
    @Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	@NoArgsConstructor
	@AllArgsConstructor
	public static class RCE implements Serializable {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Counts and years use boxed Integer, so an absent value stays null instead of turning
		 * into 0. Unboxing one of these fields into an int without a null check throws
		 * NullPointerException.
		 */
		private Integer annDamDsi;
		private Integer codClasifBssSss;
		/**
		 * Amounts use BigDecimal, so the decimal digits from the JSON are kept exactly rather than
		 * rounded into a binary double. Sums over several records should use BigDecimal.add and
		 * treat null as absent rather than zero.
		 */
		private BigDecimal mtoBiGravadoDG;
		private BigDecimal mtoBiGravadoDGNG;
		private BigDecimal mtoBiGravadoDNG;
		private BigDecimal mtoIMB;
		private BigDecimal mtoISC;
		private BigDecimal mtoIcbp;
		private BigDecimal mtoIgvIpmDG;
		private BigDecimal mtoIgvIpmDGNG;
		private BigDecimal mtoIgvIpmDNG;
		private BigDecimal mtoOtrosTrib;
		private BigDecimal mtoTotalCP;
		private BigDecimal mtoValorAdqNG;
		
		/**
		 * These two amounts follow the same rules as the amounts above: BigDecimal, and null when
		 * not sent.
		 */
		private BigDecimal mtoBIIvap;
		private BigDecimal mtoIvap;
				
		/**
		 * Codes and indicators are kept as strings, so leading zeros and non-numeric characters
		 * survive exactly as sent. Compare them with equals, not as numbers.
		 */
		private String codDamDsiLc;
		private String codCarOrigIndEoI;
		private String indDetraccion;
		private String codTipoNota;
		/**
		 * A BigDecimal like the amounts, so multiplying an amount by it with BigDecimal arithmetic
		 * keeps exact decimals. The caller must choose the scale and rounding of any product.
		 */
		private BigDecimal mtoTipoCambio;
		private String codDepAduanera;
		private String numIdProyecto;
		private BigDecimal porcParticipacion;
		/**
		 * Boxed so that a count missing from the JSON (null) can be told apart from a count of
		 * zero.
		 */
		private Integer numInconsistencias;
		
		/**
		 * Null when the key is absent and empty when the JSON sends an empty array. Each element
		 * becomes a DocumentoModRCE, and unknown keys inside an element are ignored.
		 */
		private List<DocumentoModRCE> documentoMod;
		
	}
	
	/**
	 * DocumentoModRCE
	 *
	 */
	@Getter
	@Setter
    @Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	@NoArgsConstructor
	@AllArgsConstructor
	public static class DocumentoModRCE implements Serializable {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = -4494949635620466743L;
		
		/**
		 * Parsed from and written back as a string with a four-digit year, a two-digit month and a
		 * two-digit day joined by hyphens. A string in any other layout makes Jackson throw during
		 * deserialization instead of leaving the field null.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
		private LocalDate fecEmisionMod;
		/**
		 * These three values are strings, so leading zeros in them are kept exactly as received.
		 */
		private String codTipoCDPMod;
		private String numSerieCDPMod;
		private String numCDPMod;
		
	}
	
	/**
	 * Totales
	 *
	 */
	@Getter
	@Setter
    @Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Totales implements Serializable {
		
		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;
		
		/** cntTotalDocumentos */
		private int cntTotalDocumentos;
		/** mtoTotalBIGravadaDG */
		private BigDecimal mtoTotalBIGravadaDG;
		/** mtoTotalIGVDG */
		private BigDecimal mtoTotalIGVDG;
		/** mtoTotalBIGravadaDGNG */
		private BigDecimal mtoTotalBIGravadaDGNG;
		/** mtoTotalIGVDGNG */
		private BigDecimal mtoTotalIGVDGNG;
		/** mtoTotalBIGravadaDNG */
		private BigDecimal mtoTotalBIGravadaDNG;
		/** mtoTotalIGVDNG */
		private BigDecimal mtoTotalIGVDNG;
		/** mtoTotalValorAdqNG */
		private BigDecimal mtoTotalValorAdqNG;
		/** mtoTotalISC */
		private BigDecimal mtoTotalISC;
		/** mtoTotalICPBP */
		private BigDecimal mtoTotalICPBP;
		/** mtoTotalOtrosTrib */
		private BigDecimal mtoTotalOtrosTrib;
		/** mtoSumTotalCP */
		private BigDecimal mtoSumTotalCP;
		/** mtoTotalIMB */
		private BigDecimal mtoTotalIMB;
		
	}
	
	/**
	 * CamposLibres
	 *
	 */
	@Getter
	@Setter
    @Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	@NoArgsConstructor
	@AllArgsConstructor
	public static class CamposLibres implements Serializable {
		
		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;
		
		/** desCampoLibre1 */
		private String desCampoLibre1;
		/** desCampoLibre2 */
		private String desCampoLibre2;
		/** desCampoLibre3 */
		private String desCampoLibre3;
		/** desCampoLibre4 */
		private String desCampoLibre4;
		/** desCampoLibre5 */
		private String desCampoLibre5;
		/** desCampoLibre6 */
		private String desCampoLibre6;
		/** desCampoLibre7 */
		private String desCampoLibre7;
		/** desCampoLibre8 */
		private String desCampoLibre8;
		/** desCampoLibre9 */
		private String desCampoLibre9;
		/** desCampoLibre10 */
		private String desCampoLibre10;
		/** desCampoLibre11 */
		private String desCampoLibre11;
		/** desCampoLibre12 */
		private String desCampoLibre12;
		/** desCampoLibre13 */
		private String desCampoLibre13;
		/** desCampoLibre14 */
		private String desCampoLibre14;
		/** desCampoLibre15 */
		private String desCampoLibre15;
		/** desCampoLibre16 */
		private String desCampoLibre16;
		/** desCampoLibre17 */
		private String desCampoLibre17;
		/** desCampoLibre18 */
		private String desCampoLibre18;
		/** desCampoLibre19 */
		private String desCampoLibre19;
		/** desCampoLibre20 */
		private String desCampoLibre20;
		/** desCampoLibre21 */
		private String desCampoLibre21;
		/** desCampoLibre22 */
		private String desCampoLibre22;
		/** desCampoLibre23 */
		private String desCampoLibre23;
		/** desCampoLibre24 */
		private String desCampoLibre24;
		/** desCampoLibre25 */
		private String desCampoLibre25;
		/** desCampoLibre26 */
		private String desCampoLibre26;
		/** desCampoLibre27 */
		private String desCampoLibre27;
		/** desCampoLibre28 */
		private String desCampoLibre28;
		/** desCampoLibre29 */
		private String desCampoLibre29;
		/** desCampoLibre30 */
		private String desCampoLibre30;
		/** desCampoLibre31 */
		private String desCampoLibre31;
		/** desCampoLibre32 */
		private String desCampoLibre32;
		/** desCampoLibre33 */
		private String desCampoLibre33;
		/** desCampoLibre34 */
		private String desCampoLibre34;
		/** desCampoLibre35 */
		private String desCampoLibre35;
		/** desCampoLibre36 */
		private String desCampoLibre36;
		/** desCampoLibre37 */
		private String desCampoLibre37;
		/** desCampoLibre38 */
		private String desCampoLibre38;
		/** desCampoLibre39 */
		private String desCampoLibre39;
		
	}
	
}
