/*
 * Holds the deserialized JSON answer to a paged query of preliminary sales vouchers: paging data,
 * a header with taxpayer and period, the voucher rows and their summed totals. Jackson fills each
 * class through its no-argument constructor and Lombok setters, and drops any JSON property not
 * declared here, at every nesting level. The Lombok builder lets code assemble the same structure
 * directly. The outer class and each nested class declared here implement Serializable.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetallePreliminarVentasRegistradoResponse implements Serializable {

  /**
   * Changing this value makes instances serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = 2316494180519204458L;
  private PaginacionRCE paginacion;
  private Registro registro;
  /**
   * Left null, not empty, when the JSON has no comprobantes property, so callers must check before
   * iterating.
   */
  private List<Comprobantes> comprobantes;
  private Totales totales;

  @Getter
  @Setter
  @Builder
  @NoArgsConstructor
  @AllArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Registro implements Serializable {

    private static final long serialVersionUID = 1L;
    private String numRuc;
    private String nomRazonSocial;
    private String perTributario;
    /**
     * Declared as Integer rather than int, so it reads as null when the count is absent instead of
     * defaulting to zero.
     */
    private Integer cntComprobantes;
  }

  @Getter
  @Setter
  @Builder
  @NoArgsConstructor
  @AllArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Comprobantes implements Serializable {

    private static final long serialVersionUID = 4242254656607869906L;
    private String inc;
    private String codCar;
    /**
     * Dates stay as raw strings; no format is checked or parsed during binding.
     */
    private String fecEmision;
    private String fecVencPag;
    private String codTipoCDP;
    private String numSerieCDP;
    private String numCDP;
    private String numCDPRangoFinal;
    private String codTipoDocIdentidad;
    private String numDocIdentidad;
    private String nomRazonSocialCliente;
    private String codMoneda;
    /**
     * Each element of the JSON array is bound to its own DocumentoModRCE object.
     */
    private List<DocumentoModRCE> documentoMod;
    private String codIdProyecto;
    private String codTipoMotivoNota;
    private String codEstadoComprobante;
    private String tipoOperacion;
    private String numCDPAsocDam;
    /**
     * Exchange rate and the amounts here and in Totales are kept as strings exactly as received;
     * parse them before doing arithmetic.
     */
    private String mtoTipoCambio;
    private String mtoValFactExpo;
    private String mtoBIGravada;
    private String mtoDsctoBI;
    private String mtoIGV;
    private String mtoDsctoIGV;
    private String mtoExonerado;
    private String mtoInafecto;
    /**
     * The JSON names of the ISC, other taxes and total are the ones the same server call gives in
     * DetallePreliminarRegistradoResponse.Comprobantes.
     */
    @JsonProperty("mtoIsc")
    private String mtoISC;
    private String mtoBIIvap;
    private String mtoIvap;
    private String mtoIcbper;
    @JsonProperty("mtoOtrosTrib")
    private String mtoOtrosTribCargos;
    @JsonProperty("mtoTotalCp")
    private String mtoTotalCP;
    private String mtoValorFob;
    private String mtoValorOpGratuitas;
    private String codDepAduanera;
    private String codBbss;
  }

  @Getter
  @Setter
  @Builder
  @NoArgsConstructor
  @AllArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Totales implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Only the count is numeric; the totals below are strings as received.
     */
    private Integer cntDocumentos;
    private String mtoValFactExpo;
    private String mtoDsctoBI;
    private String mtoDsctoIGV;
    private String mtoExonerado;
    private String mtoInafecto;
    private String mtoBIIvap;
    private String mtoIvap;
    private String mtoValorOpGratuitas;
    private String mtoValorFob;
    private String mtoPorcParticipacion;
    private String mtoValorFobDolar;
    private String mtoBIGravada;
    private String mtoIGV;
    private String mtoBIGravadoDG;
    private String mtoIgvIpmDG;
    private String mtoBiGravadoDGNG;
    private String mtoIgvIpmDGNG;
    private String mtoBiGravadoDNG;
    private String mtoIgvIpmDNG;
    private String mtoValorAdqNG;
    private String mtoISC;
    private String mtoIcbper;
    private String mtoOtrosTribCargos;
    private String mtoTotalCP;
  }
}
