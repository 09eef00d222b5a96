/*
 * Models a paged proposal response as a tree of Lombok-generated beans that Jackson can read from
 * JSON. The outer object holds paging data, a list of Registro rows and one Totales summary. Each
 * Registro nests an exchange-rate object, per-document amounts, free-text slots and a list of
 * modified documents. Jackson fills the tree top-down through the no-args constructors and
 * setters, while the builders and all-args constructors let code build the same tree directly.
 * Every class shown here ignores unknown JSON keys, so extra payload fields are dropped instead of
 * failing the read.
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
 * Jackson matches JSON keys against the property names derived from the generated getters and
 * setters, so renaming a field changes the key it expects.
 */
@Getter
@Builder
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaPropuestaResponse implements Serializable {

    private static final long serialVersionUID = 595756965003199598L;
    private PaginacionRCE paginacion;
    /**
     * Stays null when the payload omits the key, because the builder sets no default list, so
     * callers must check it before iterating.
     */
    private List<Registro> registros;
    private Totales totales;

    @Getter
    @Builder
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Registro implements Serializable {

        private static final long serialVersionUID = 4242254656607869906L;
        private String id;
        private String numRuc;
        private String nomRazonSocial;
        private String perPeriodoTributario;
        private String codCar;
        /**
         * Reads only text laid out as four-digit year, month and day joined by hyphens. Any other
         * layout makes the whole read fail. Lombok still generates accessors for this field and
         * the next one even though they are not private.
         */
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
        LocalDate fecEmision;
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
        LocalDate fecVencPag;
        private String codTipoCDP;
        private String numSerieCDP;
        private String annCDP;
        private String numCDP;
        private String numCDPRangoFinal;
        private String codTipoDocIdentidadProveedor;
        private String numDocIdentidadProveedor;
        private String nomRazonSocialProveedor;
        private String codMoneda;
        /**
         * Holds its rate values as text rather than numbers, so any arithmetic on them needs
         * parsing first.
         */
        private TipoCambio tipoCambio;
        private String codDamOdsi;
        private String codBbss;
        private String idProyectoOperadoresParticipes;
        private Integer carCpAmodifIndIE;
        private String indDetraccion;
        private String codTipoMotivoNota;
        private String codEstadoComprobante;
        private Integer numInconsistencias;
        /**
         * Per-document amounts arrive as strings here, while the list-wide sums in Totales are
         * BigDecimal values.
         */
        private Montos montos;
        private Integer flagObs;
        private String numTicket;
        private String codTipoRegistro;
        private String codSituacion;
        private String indOperGratuita;
        private String porParticipacion;
        private BigDecimal mtoValorFobDolar;
        private String desTipoMotivoNota;
        private String indEditable;
        private Integer indIncluExcluCar;
        private String indFuenteCp;
        private String indOrigenInf;
        private String indInfIncompleta;
        private CamposLibres camposLibres;
        private String indDestinoOperacion;
        private String indModificadoContribuyente;
        private Integer plazoVisualizacion;
        private String codTipoCarga;
        /**
         * Null when the key is absent, just like the other lists in this response.
         */
        private List<DocumentoModRCE> lisDocumentosMod;
        private List<String> liscodInconsistencia;
    }

    /**
     * Sums for the whole result set use BigDecimal so decimal amounts add up without binary
     * rounding error.
     */
    @Getter
    @Builder
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Totales implements Serializable {

        private static final long serialVersionUID = -4486490616259527952L;
        private Integer cntTotalDocumentos;
        private BigDecimal mtoBIGravadaDG;
        private BigDecimal mtoIgvIpmDG;
        /**
         * The key for this field is spelled mtoBiGravadaDGNG, while Montos uses mtoBIGravadaDGNG.
         * Jackson matches keys case-sensitively by default, so each class binds only its own
         * spelling.
         */
        private BigDecimal mtoBiGravadaDGNG;
        private BigDecimal mtoIgvIpmDGNG;
        private BigDecimal mtoBiGravadaDNG;
        private BigDecimal mtoIgvIpmDNG;
        private BigDecimal mtoValorAdqNG;
        private BigDecimal mtoIsc;
        private BigDecimal mtoIcbp;
        private BigDecimal mtoOtrosTrib;
        private BigDecimal mtoTotalCp;
        private BigDecimal mtoIMB;


    }

    @Getter
    @Builder
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TipoCambio implements Serializable {
        private static final long serialVersionUID = 6738358568095580928L;

        private String indCargaTipoCambio;
        /**
         * Kept as text, so a malformed rate is not caught when the JSON is read.
         */
        private String mtoTipoCambio;
        private String mtoCambioMonedaExtranjera;
        private String mtoCambioMonedaDolares;
    }

    @Getter
    @Builder
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Montos implements Serializable{

        private static final long serialVersionUID = -4486490616259527952L;

        /**
         * These strings keep whatever text the payload sends, and nothing here checks that it is
         * numeric.
         */
        private String mtoBIGravadaDG;
        private String mtoIgvIpmDG;
        private String mtoBIGravadaDGNG;
        private String mtoIgvIpmDGNG;
        private String mtoBIGravadaDNG;
        private String mtoIgvIpmDNG;
        private String mtoValorAdqNG;
        /**
         * Montos expects the key mtoISC, while Totales uses mtoIsc. A payload with the other
         * spelling leaves this field null.
         */
        private String mtoISC;
        private String mtoIcbp;
        private String mtoOtrosTrib;
        private String mtoTotalCp;
        private String mtoIMB;

    }

    @Getter
    @Builder
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CamposLibres implements Serializable {


        private static final long serialVersionUID = -2596495742377802237L;

        /**
         * The thirty-nine slots bind one-to-one to the keys desCampoLibre1 through
         * desCampoLibre39. Any higher-numbered key is silently ignored because unknown keys are
         * allowed.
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

    }

    /**
     * Documento modificado del RCE
     */
    @Getter
    @Builder
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DocumentoModRCE implements Serializable {
        private static final long serialVersionUID = -4494949635620466743L;

        /**
         * Expects day, month and four-digit year separated by slashes, which differs from the
         * hyphenated, year-first pattern in Registro. A year-first text here makes the read fail.
         */
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern ="dd/MM/yyyy")
        LocalDate fecEmisionMod;
        private String codTipoCDPMod;
        private String numSerieCDPMod;
        private String numCDPMod;

    }

}
