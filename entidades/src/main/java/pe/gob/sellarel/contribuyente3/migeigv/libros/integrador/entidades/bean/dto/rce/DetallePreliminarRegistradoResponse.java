/*
 * Holds a paged response that is read from or written to JSON with Jackson, grouping a list of
 * voucher rows, a pagination block, a header record and a totals block. Each nested class is a
 * plain bean whose accessors, constructors and builder come from Lombok annotations. Any class can
 * be filled either through setters by Jackson or through its builder in code. Every class ignores
 * unknown JSON properties, so extra fields in the payload are skipped instead of failing
 * deserialization, and fields absent from the payload stay null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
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
@AllArgsConstructor(access = AccessLevel.PUBLIC)
@NoArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetallePreliminarRegistradoResponse implements Serializable {

	/**
	 * A fixed UID keeps Java-serialized instances readable across recompiles; changing it makes
	 * older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 2316494180519204458L;

	/**
	 * Null when the payload omits the array, so callers should not assume an empty list.
	 */
	private List<Comprobantes> comprobantes;
	
	private PaginacionRCE paginacion;
	
	private Registro registro;
	
	private Totales totales;
	
	/**
	 * Aggregated amounts for the whole result; every value is a boxed type and may be null when
	 * the payload leaves it out.
	 */
	@Getter
	@Setter
	@AllArgsConstructor(access = AccessLevel.PUBLIC)
	@NoArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Totales implements Serializable{
		/**
		 * Uses 1L as its UID; the same compatibility rule as the outer class applies if the fields
		 * change.
		 */
		private static final long serialVersionUID = 1L;
		private Integer cntDocumentos;
		private BigDecimal mtoValFactExpo;
		private BigDecimal mtoDsctoBI;
		private BigDecimal mtoDsctoIGV;
		private BigDecimal mtoExonerado;
		private BigDecimal mtoInafecto;
		private BigDecimal mtoBIIvap;
		private BigDecimal mtoIvap;
		private BigDecimal mtoValorOpGratuitas;
		private BigDecimal mtoValorFob;
		private BigDecimal mtoPorcParticipacion;
		private BigDecimal mtoValorFobDolar;
		private BigDecimal mtoBIGravada;
		private BigDecimal mtoIGV;
		private BigDecimal mtoBIGravadoDG;
		private BigDecimal mtoIgvIpmDG;
		private BigDecimal mtoBiGravadoDGNG;
		private BigDecimal mtoIgvIpmDGNG;
		private BigDecimal mtoBiGravadoDNG;
		private BigDecimal mtoIgvIpmDNG;
		private BigDecimal mtoValorAdqNG;
		private BigDecimal mtoISC;
		private BigDecimal mtoIcbper;
		private BigDecimal mtoOtrosTribCargos;
		private BigDecimal mtoTotalCP;
		private BigDecimal mtoIMB;
	}
	
	/**
	 * One voucher row; amounts are BigDecimal so decimal values are kept exactly rather than
	 * rounded as with double.
	 */
	@Getter
	@Setter
	@AllArgsConstructor(access = AccessLevel.PUBLIC)
	@NoArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Comprobantes implements Serializable{
		private static final long serialVersionUID = 4242254656607869906L;
	    /**
	     * Read and written as a string in year-month-day form; a value in another layout fails
	     * deserialization of the whole response.
	     */
	    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
	    private LocalDate fecEmision;
	    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
	    private LocalDate fecVencPag;
	    private String codTipoCDP;
	    private String numSerieCDP;
	    private String annCP;
	    private String numCDP;
	    private String numCDPRangoInicial;
	    private String numCDPRangoFinal;
	    private String codTipoDocIdentidad;
	    private String numDocIdentidad;
	    private String nomRazonSocialCliente;    
	    private BigDecimal mtoBIGravada;
	    private BigDecimal mtoIGV;
	    private BigDecimal mtoBIGravadaDGNG;
	    private BigDecimal mtoIgvIpmDGNG;
	    private BigDecimal mtoBIGravadaDNG;
	    private BigDecimal mtoIgvIpmDNG;
	    private BigDecimal mtoValorAdqNG;
	    private BigDecimal mtoIsc;
	    private BigDecimal mtoIcbper;
	    private BigDecimal mtoOtrosTrib;
	    private BigDecimal mtoTotalCp;
	    private String codMoneda;
	    /**
	     * Kept as text, unlike the BigDecimal amounts, so any arithmetic needs an explicit parse.
	     */
	    private String mtoTipoCambio;
	    /**
	     * Zero or more referenced documents carried with the row; its dates use a different string
	     * format than this row's dates.
	     */
	    private List<DocumentoModRCE> documentoMod;
	    private String codDepAduanera;
	    private String codBbss;
	    private String numIdProyecto;
	    private String codCar;
	    private String porcParticipacion;
	    private BigDecimal mtoIMB;
	    private String codDetraccion;
	    private String codTipoNota;
	    private String codEstadoComprobante;
	    private Integer numInconsistencias;
	    private String codTipoRegist;
	    private String numAjustePosterior;
	    /**
	     * Nested object of free-text columns; null when the row has none.
	     */
	    private CamposLibres camposLibres;
	}
	
	/**
	 * Header block for the result; cntComprobantes is a separate count and is not derived from the
	 * list size here.
	 */
	@Getter
	@Setter
	@AllArgsConstructor(access = AccessLevel.PUBLIC)
	@NoArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registro implements Serializable{
		private static final long serialVersionUID = 1L;
		private String numRuc;
		private String nomRazonSocial;
		private String perTributario;
		private Integer cntComprobantes;
	}
	
	@Getter
	@Setter
	@AllArgsConstructor(access = AccessLevel.PUBLIC)
	@NoArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DocumentoModRCE implements Serializable{
		private static final long serialVersionUID = -4494949635620466743L;
	    /**
	     * Uses day/month/year with slashes, unlike the year-month-day dates on the voucher row, so
	     * the two formats must not be swapped when editing either class.
	     */
	    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
	    private LocalDate fecEmisionMod;
	    private String codTipoCDPMod;
	    private String numSerieCDPMod;
	    private String numCDPMod;
	}
	
	/**
	 * Thirty-nine optional free-text slots, all plain strings with no format checks; adding a slot
	 * only needs a new field, since Lombok regenerates the accessors and builder.
	 */
	@Getter
	@Setter
	@AllArgsConstructor(access = AccessLevel.PUBLIC)
	@NoArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CamposLibres implements Serializable{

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

}
