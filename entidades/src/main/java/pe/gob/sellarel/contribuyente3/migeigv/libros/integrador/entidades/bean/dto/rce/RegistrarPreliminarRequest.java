/*
 * A serializable request payload that wraps a single purchase-register voucher record, whose
 * nested types hold amounts, exchange-rate data, referenced documents, free-text slots and two
 * marker lists. It has no behaviour of its own. Jackson builds it through the Lombok no-args
 * constructors and setters, and Lombok builders serve code that assembles it directly. Every type
 * ignores unknown JSON properties, so extra keys are dropped silently instead of failing the whole
 * request.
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

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistrarPreliminarRequest implements Serializable {

    /**
     * Java serialization checks this value, so changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 595756965003199598L;

    /**
     * The only payload, which stays null when the incoming JSON has no key of this name.
     */
    private ComprobantesLibrosCompras comprobantesLibrosCompras;

    @Builder
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ComprobantesLibrosCompras implements Serializable {
        private static final long serialVersionUID = 1L;

        private String numRuc;

        private String nomRazonSocial;

        private String perTributario;

        private String codCar;

        /**
         * Read and written as a day/month/four-digit-year text with slashes. Text in any other
         * layout, such as ISO order with dashes, fails to parse and rejects the request.
         */
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
        private LocalDate fecEmision;

        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
        private LocalDate fecVencPag;

        /**
         * Voucher identification is kept as raw strings, so leading zeros in series or numbers
         * survive unchanged and no format is checked here.
         */
        private String codTipoCDP;

        private String numSerieCDP;

        private String numCDP;

        private String numCDPRangoFinal;

        private String codTipoDocIdentidadProveedor;

        private String numDocIdentidadProveedor;

        private String nomRazonSocialProveedor;

        private Montos montos;

        private String codMoneda;

        private String codEstadoComprobante;

        private String codTipoCarga;

        private String codSituacion;

        private String indOperGratuita;

        private String indEditable;

        private String codLibro;

        /**
         * Boxed so that an absent count stays null instead of defaulting to zero.
         */
        private Integer numInconsistencias;

        private String codTipoNota;

        private String indInfIncompleta;

        private String indModificadoContribuyente;

        private String plazoVisualizacion;

        private String codDetraccion;

        private String porParticipacion;

        private String codBbss;

        private String idProyectoOperadoresParticipes;

        private String annCP;

        private String codDamOdsi;

        private String indFuenteCp;

        /**
         * Each element is a fieldless marker type. Only the number of entries survives binding,
         * because every property inside them is discarded.
         */
        private List<LisCodInconsistencia> lisCodInconsistencia;

        /**
         * Unlike the string amounts in Montos, this rate is parsed as BigDecimal. It keeps the
         * exact decimal digits, and non-numeric text makes binding fail.
         */
        private BigDecimal porTasaIGV;

        private String numTicket;

        private List<LisNumCasilla> lisNumCasilla;

        private TipoCambio tipoCambio;

        /**
         * Each entry identifies another voucher by date, type, series and number.
         */
        private List<DocumentoModRCE> lisDocumentosMod;

        private CamposLibres camposLibres;
    }

    @Builder
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Montos implements Serializable {
        /**
         * All amounts are plain strings, so Jackson applies no numeric parsing, rounding or
         * validation, and consumers must parse them themselves.
         */
        private static final long serialVersionUID = -4486490616259527952L;
        private String mtoBIGravadaDG;
        private String mtoIgvIpmDG;
        private String mtoBIGravadaDGNG;
        private String mtoIgvIpmDGNG;
        private String mtoBIGravadaDNG;
        private String mtoIgvIpmDNG;
        private String mtoValorAdqNG;
        private String mtoIcbp;
        private String mtoOtrosTrib;
        private String mtoTotalCp;
        private String mtoISC;
        private String mtoIMB;
    }

    /**
     * Lacks the getter, setter and constructor annotations of its siblings. Having no fields, it
     * binds every JSON object to an empty instance.
     */
    @Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LisNumCasilla implements Serializable {
        private static final long serialVersionUID = 6738358568095580928L;
    }

    /**
     * Exchange-rate data, where both the loading indicator and the rates stay as unparsed text.
     */
    @Builder
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TipoCambio implements Serializable {
        private static final long serialVersionUID = 6738358568095580928L;
        private String indCargaTipoCambio;
        private String mtoTipoCambio;
        private String mtoCambioMonedaExtranjera;
        private String mtoCambioMonedaDolares;
    }

    /**
     * Same shape as LisNumCasilla: no fields, so each JSON element keeps only its position in the
     * list.
     */
    @Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LisCodInconsistencia implements Serializable {
        private static final long serialVersionUID = 6738358568095580928L;
    }

    @Builder
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DocumentoModRCE implements Serializable {
        private static final long serialVersionUID = -4494949635620466743L;

        /**
         * Uses the same slash-separated day/month/year layout as the main record's dates.
         */
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
        private LocalDate fecEmisionMod;
        private String codTipoCDPMod;
        private String numSerieCDPMod;
        private String numCDPMod;
    }

    @Builder
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CamposLibres implements Serializable {
        /**
         * Thirty-nine free-text slots bound by exact property name. A key for a slot number above
         * the last declared one is ignored rather than rejected.
         */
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
