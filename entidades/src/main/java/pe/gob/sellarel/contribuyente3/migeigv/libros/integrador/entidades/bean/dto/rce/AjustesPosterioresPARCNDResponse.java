/*
 * Maps a paged JSON answer into a tree of Jackson-bound beans. The top level holds a PaginacionRCE
 * block, a list of Registro rows and one Totales block. Each Registro can carry its own list of
 * DocumentoMod and one nested RegistroComprasAPPAND, whose desCampoLibre points to a CamposLibres
 * holder. Every class here ignores unknown JSON properties, so extra keys in the input do not fail
 * parsing. Lombok generates the getters, setters, builder and both constructors, which lets
 * Jackson fill each object through the no-argument constructor and setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/*
    Response para obtener de Ajustes Posteriores
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AjustesPosterioresPARCNDResponse implements Serializable {
    /**
     * Fixed version id for Java serialization, so a stored or sent instance still reads back while
     * the field layout stays compatible.
     */
    @Serial
    private static final long serialVersionUID = 2316494180519204458L;

    /**
     * Paging block, bound by the rules of its own type; it stays null when the JSON has no such
     * key.
     */
    private PaginacionRCE paginacion;
    /**
     * One entry per returned row; null, not empty, when the key is missing from the input.
     */
    private List<Registro> registros;
    private Totales totales;

    /**
     * One row of the answer, and the unit that the registros list holds.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Registro implements Serializable {
        @Serial
        private static final long serialVersionUID = 4242254656607869906L;

        private String codAjustePosterior;
        private String codCar;
        private String codEstado;
        private String codMoneda;
        private String codTipoCDP;
        private String codTipoCarga;
        private String codTipoDocIdentidadProveedor;
        /**
         * The date is read from and written to text of the form year-month-day with four, two and
         * two digits; any other shape makes deserialization fail.
         */
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
        private LocalDate fecEmision;
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
        private LocalDate fecVencPag;
        private String id;
        private String indEnviadoAjuste;
        private String indPropuestaAjuste;
        private String indTipoAjustePosterior;
        /**
         * Documents linked to this row, each with the type, series, number and date given for that
         * linked document.
         */
        private List<DocumentoMod> lisDocumentosMod;
        private String nomRazonSocial;
        private String nomRazonSocialProveedor;
        private String numAjustePosterior;
        private String numCDP;
        private String numCDPRangoFinal;
        /**
         * Numeric counters use Integer, so a missing key leaves null rather than zero.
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
         * Nested detail block bound to RegistroComprasAPPAND; null when the row has none.
         */
        private RegistroComprasAPPAND rcePAND;
        private String codEstadoComprobante;
    }


    /**
     * Detail block of a row. It declares no serialVersionUID, so Java computes one from the class
     * shape, and any field change alters that value.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RegistroComprasAPPAND implements Serializable {

        private Integer annDamDua;
        /**
         * Points to the CamposLibres holder rather than to a single text value.
         */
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
         * These amounts are kept as the raw text from the input, so any arithmetic on them needs a
         * parse first, unlike the BigDecimal fields in Totales.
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

    /**
     * Flat holder for thirty-six free-text slots numbered one to thirty-six; slots absent from the
     * JSON stay null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CamposLibres implements Serializable{
        @Serial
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

    }


    /**
     * Data for one linked document, all held as text.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class DocumentoMod implements Serializable{
        @Serial
        private static final long serialVersionUID = 3969834404946411093L;

        private String codTipoCDPMod;
        /**
         * Unlike fecEmision in Registro, this date is a plain String, so its format is not checked
         * when parsed.
         */
        private String fecEmisionMod;
        private String numCDPMod;
        private String numSerieCDPMod;
    }

    /**
     * Aggregates for the whole answer: one document count plus summed amounts.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Totales implements Serializable{
        @Serial
        private static final long serialVersionUID = 3969834404946411093L;
        /**
         * Primitive int, so a missing key leaves zero rather than null.
         */
        private int cntTotalDocumentos;
        /**
         * BigDecimal keeps the decimal digits of each sum exactly as parsed, with no binary
         * rounding.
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

}
