/*
 * A serializable response object for a paginated list of "ajustes posteriores" records. Jackson
 * fills it from JSON and Lombok supplies the accessors, builders and constructors. The object
 * holds pagination data, a list of Registro entries, a MontoTotalDetalleRce block of totals and a
 * Cabecera header. Each Registro can nest a RegistroComprasPAS detail, a RegistroComprasPAG
 * detail, or both, and each of those can carry a CamposLibres block. Every class ignores unknown
 * JSON properties, so extra fields are dropped instead of failing the whole read.
 */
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

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaAjustesPosterioresPARCRCEResponse implements Serializable {

  /**
   * If this value changes, previously serialized instances fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 2316494180519204458L;

  private PaginacionRCE paginacion;
  private List<Registro> registros;
  private MontoTotalDetalleRce totales;
  /**
   * The JSON key "registro" binds to this single Cabecera header, not to the Registro type, which
   * only appears inside the "registros" list.
   */
  private Cabecera registro;

  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Cabecera implements Serializable {

    private static final long serialVersionUID = 1L;

    private String numRuc;
    private String nomRazonSocial;
    private String perTributario;
    /**
     * Because this is a primitive int, a missing JSON value leaves 0, so "absent" and "zero"
     * cannot be told apart.
     */
    private int cntComprobantes;
  }

  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class MontoTotalDetalleRce implements Serializable {

    private static final long serialVersionUID = 4242254656607869906L;

    /**
     * This is a primitive int like cntComprobantes, so a missing value reads as 0.
     */
    private int cntTotalDocumentos;
    /**
     * The totals here are BigDecimal, while the per-record amounts in RegistroComprasPAG and
     * RegistroComprasPAS are Strings, so comparing them requires parsing those strings first.
     */
    private BigDecimal mtoTotalBiGravadoDG;
    private BigDecimal mtoTotalIgvIpmDG;
    private BigDecimal mtoTotalBiGravadoDGNG;
    private BigDecimal mtoTotalIgvIpmDGNG;
    private BigDecimal mtoTotalBiGravadoDNG;
    private BigDecimal mtoTotalIgvIpmDNG;
    private BigDecimal mtoTotalValorAdqNG;
    private BigDecimal mtoTotalISC;
    private BigDecimal mtoTotalIcbp;
    private BigDecimal mtoTotalOtrosTrib;
    private BigDecimal mtoSumTotalCP;
    private BigDecimal mtoTotalImpTotalCP;
  }

  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class CamposLibres implements Serializable {

    private static final long serialVersionUID = -2596495742377802237L;

    /**
     * Each of the 42 slots binds only to a JSON property with exactly the same name, and an
     * unmatched name is silently ignored.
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
    private String desCampoLibre37;
    private String desCampoLibre38;
    private String desCampoLibre39;
    private String desCampoLibre40;
    private String desCampoLibre41;
    private String desCampoLibre42;

  }

  /**
   * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
   * change alters it.
   */
  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class RegistroComprasPAG implements Serializable {

    /**
     * The wrapper Integer fields stay null when the JSON omits them, unlike the int counters in
     * Cabecera.
     */
    private Integer annDuaDsi;
    private CamposLibres camposLibres;
    private Integer codClasBssSss;
    private Integer codCpReten;
    private String codDuaDsi;
    private Integer codError1TC;
    private Integer codError2NoHab;
    private Integer codError3RenExon;
    private Integer codError4ProvRUC;
    private Integer codEstadoComp;
    private String codIdProyecto;
    private Integer codMedioPago;
    private String desCUO;
    /**
     * The value must be a string with a four-digit year, a month and a day joined by hyphens; a
     * differently shaped string fails deserialization.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate fecDepDetraccion;
    /**
     * Amounts are kept as the raw strings received and are not validated or parsed here.
     */
    private String mtoBiGravadoDG;
    private String mtoBiGravadoDGNG;
    private String mtoBiGravadoDNG;
    private String mtoISC;
    private String mtoIcbp;
    private String mtoIgvIpmDG;
    private String mtoIgvIpmDGNG;
    private String mtoIgvIpmDNG;
    private String mtoOtrosTrib;
    private String mtoTipoCambio;
    private String mtoTotalCP;
    private String mtoValorAdqNG;
    private String numAsiento;
    private String numDepDetraccion;
  }

  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class RegistroComprasPAS implements Serializable {

    /**
     * Compared with RegistroComprasPAG, this class uses codCUO instead of desCUO and mtoImpTotalCP
     * instead of mtoTotalCP, and it has fewer amount fields.
     */
    private CamposLibres camposLibres;
    private String codCUO;
    private Integer codClasBssSss;
    private Integer codCpReten;
    private Integer codError1TC;
    private Integer codError2NoHab;
    private Integer codError3RenExon;
    private Integer codEstadoComp;
    private Integer codMedioPago;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate fecDepDetraccion;
    private String mtoBiGravadoDG;
    private String mtoIcbp;
    private String mtoIgvIpmDG;
    private String mtoImpTotalCP;
    private String mtoOtrosTrib;
    private String mtoTipoCambio;
    private String numAsiento;
    private String numDepDetraccion;
  }

  @Getter
  @Setter
  @Builder
  @NoArgsConstructor
  @AllArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Registro implements Serializable {

    private static final long serialVersionUID = 4242254656607869906L;

    private String codAjustePosterior;
    private String codCar;
    private String codEstadoComprobante;
    private String codMoneda;
    private String codTipoCDP;
    private String codTipoCarga;
    /**
     * This list is null when the JSON omits it, so callers must check for null before iterating.
     */
    private List<DocumentoModRCE> documentoMod;
    private String codTipoDocIdentidadProveedor;
    /**
     * This uses the same yyyy-MM-dd string format as fecVencPag and the fecDepDetraccion fields.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate fecEmision;
    private String id;
    private String indEnviadoAjuste;
    private String indPropuestaAjuste;
    private String indTipoAjustePosterior;
    private String numAjustePosterior;
    private String numCDP;
    private Integer numOperacion;
    private Integer numRegistro;
    private String numRuc;
    private String numSerieCDP;
    private String numTicket;
    private String perTributario;
    /**
     * Nothing here requires that exactly one of registroComprasPAS or registroComprasPAG is set:
     * either, both or neither may be null.
     */
    private RegistroComprasPAS registroComprasPAS;
    private String nomRazonSocial;
    private String nomRazonSocialProveedor;
    private String numCDPRangoFinal;
    private String numDocIdentidadProveedor;
    private RegistroComprasPAG registroComprasPAG;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    private LocalDate fecVencPag;
    /**
     * The rate is held as a String, with no numeric parsing.
     */
    private String porTasaIGV;

  }

}
