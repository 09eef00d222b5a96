/*
 * Holds one request's data as a bean that Jackson can bind and Java can serialize, with three
 * nested value types for amounts, exchange-rate data and numbered free-text fields. Lombok
 * generates getters, setters, an empty constructor, an all-fields constructor and a builder that
 * calls it. Unknown JSON properties are skipped on this class and on each nested one, so a payload
 * with extra keys still binds. The class holds no logic: callers fill it through setters or the
 * builder and read it back through getters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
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
public class RegistrarPropuestaRequest implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 595756965003199598L;

    private String numRuc;
    private String nomRazonSocial;
    private String perPeriodoTributario;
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
    private String codMoneda;
    /**
     * Each nested type implements Serializable, so Java serialization of a filled request does not
     * throw on these fields.
     */
    private RegistrarPropuestaRequest.TipoCambio tipoCambio;
    private String codDamOdsi;
    private String codBbss;
    private String idProyectoOperadoresParticipes;
    /**
     * Wrapper Integer fields stay null when the JSON omits them, rather than defaulting to zero.
     */
    private Integer carCpAmodifIndIE;
    private String codDetraccion;
    private String codTipoNota;
    private String codEstComp;
    private Integer numInconsistencias;
    private RegistrarPropuestaRequest.Montos montos;
    private Integer flagObs;
    private String numTicket;
    private String codSituacion;
    private String indOperGratuita;
    private String porParticipacion;
    /**
     * This is the only numeric amount at the top level; every other amount stays a String and is
     * not parsed or validated during binding.
     */
    private BigDecimal mtoValorFobDolar;
    private String desTipoMotivoNota;
    private String indEditable;
    private Integer indIncluExcluCar;
    private String indFuenteCp;
    private String indOrigenInf;
    private String indInfIncompleta;
    private RegistrarPropuestaRequest.CamposLibres camposLibres;
    private String indDestinoOperacion;
    private String indModificadoContribuyente;
    private Integer plazoVisualizacion;
    private String codTipoCarga;
    /**
     * Builder-made instances leave this null unless it is set explicitly.
     */
    private List<DocumentoModRCE> documentoMod;

    /**
     * Every amount is kept as text, so the incoming number format passes through unchanged.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class Montos implements Serializable {
        private static final long serialVersionUID = -4486490616259527952L;
        private String mtoBIGravadaDG;
        private String mtoIGVDG;
        private String mtoBIGravadaDGNG;
        private String mtoIGVDGNG;
        private String mtoBIGravadaDNG;
        private String mtoIGVDNG;
        private String mtoValorAdqNG;
        private String mtoIsc;
        private String mtoIcbp;
        private String mtoOtrosTrib;
        private String mtoTotalCp;
        private String mtoIMB;
    }

    /**
     * Both the rate and the converted amounts are Strings, so this class does no conversion
     * arithmetic.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class TipoCambio implements Serializable {
        private static final long serialVersionUID = 6738358568095580928L;
        private String indCargaTipoCambio;
        private String mtoTipoCambio;
        private String mtoCambioMonedaExtranjera;
        private String mtoCambioMonedaDolares;
    }

    /**
     * Thirty-nine fixed text slots, numbered 1 to 39, and each one is left null when absent from
     * the JSON.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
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
}
