/*
 * Holds the values of one proposal-edit request as a plain mutable data object with no logic or
 * validation. It groups identifying strings, BigDecimal amounts, Integer counters and flags,
 * thirty-nine free-text fields, a list of DocumentoModRCE entries and a nested Original with four
 * identifying values. Lombok generates the accessors, a builder and both constructors, and Jackson
 * fills instances from JSON, so any field missing from the input stays null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.List;

/**
 * Jackson builds instances through the no-args constructor and setters, while the builder depends
 * on the all-args constructor, so removing either constructor annotation breaks one of the two
 * ways of creating instances.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class EditarPropuestaRequest {

    private String numRuc;
    private String nomRazonSocial;
    private String perPeriodoTributario;
    /**
     * The same field name appears in Original, so the request can carry a current value and a
     * separate original value side by side.
     */
    private String codCar;
    private String fecEmision;
    private String fecVencPag;
    private String codTipoCDP;
    private String numSerieCDP;
    private String annCDP;
    private String numCDP;
    private String numCDPRangoFinal;
    private String codTipoDocIdentidad;
    private String numDocIdentidad;
    private String nomRazonSocialCliente;
    /**
     * The amounts are BigDecimal, so decimal values keep their exact scale as received instead of
     * being rounded through binary floating point.
     */
    private BigDecimal mtoBIGravadaDG;
    private BigDecimal mtoIGVDG;
    private BigDecimal mtoBIGravadaDGNG;
    private BigDecimal mtoIGVDGNG;
    private BigDecimal mtoBIGravadaDNG;
    private BigDecimal mtoIGVDNG;
    private BigDecimal mtoValorAdqNG;
    private BigDecimal mtoIsc;
    private BigDecimal mtoIcbp;
    private BigDecimal mtoOtrosTrib;
    private BigDecimal mtoTotalCp;
    private String codMoneda;
    private BigDecimal mtoTipoCambio;
    private String codDepAduanera;
    private String codBbss;
    private String codIdProyecto;
    private String porParticipacion;
    private BigDecimal mtoIMB;
    /**
     * The Integer fields are boxed, so an absent value stays null rather than defaulting to 0.
     */
    private Integer numCarIndIE;
    private String codDetraccion;
    private String codTipoNota;
    private String codEstComp;
    private Integer numInconsistencias;
    /**
     * These free-text strings are only stored and passed along, with no length or format checks.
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
    private Integer flagObs;
    private String numTicket;
    private String codSituacion;
    private String indOperGratuita;
    private BigDecimal mtoValorFobDolar;
    private String desTipoMotivoNota;
    private String indEditable;
    private String indIncluExcluCar;
    private String indPropuesta;
    private String indFuenteCp;
    private String indOrigenInf;
    private String indInfIncompleta;
    private String indCargaTipoCambio;
    private String indDestinoOperacion;
    private String indModificadoContribuyente;
    private Integer plazoVisualizacion;
    private String codTipoCarga;
    /**
     * There is no default value here, so the list is null, not empty, when the JSON omits it or
     * the builder never sets it.
     */
    private List<DocumentoModRCE> documentoMod;
    private Original original;

    /**
     * This class repeats four identifying fields from the outer class in their own object, so the
     * request can carry these values separately from the outer fields of the same name.
     */
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Original {
        private String codTipoCDP;
        private String numSerieCDP;
        private String numCDP;
        private String codCar;
    }

}
