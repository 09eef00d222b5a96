/*
 * Holds a paginated response as plain serializable beans: a root object carrying a pagination
 * block and a list of records, and each record nests free-text fields, a list of
 * registroComprasAPND items and a list of DocumentoModRCE items. Lombok generates getters,
 * setters, builders and both constructors for each level, which Jackson uses to bind JSON. Every
 * level ignores unknown JSON properties, so extra fields never cause a binding failure.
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

// ===============================================
// DTO raíz
// ===============================================
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetallePreliminarAPSIRENDResponse implements Serializable {

    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes older
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 2316494180519204458L;

    private Paginacion paginacion;

    /**
     * No default value, so this stays null when the JSON omits it or the builder never sets it,
     * not an empty list.
     */
    private List<Registros> registros;

    // ============================================
    // DTO CamposLibres dentro de DetallePreliminarAPSIRENDResponse
    // ============================================
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CamposLibres implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The ten free-text slots are plain strings; any slot missing from the input remains null.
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
    }

    // =============================
    // DTO Registros (lista externa)
    // =============================
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Registros implements Serializable {

        private static final long serialVersionUID = 1L;

        private String numRuc;

        private String nomRazonSocial;

        private String perTributario;

        private String indPropuestaAjuste;

        private String indTipoAjustePosterior;

        private String codCar;

        private String codTipoCDP;

        private String numSerieCDP;

        private String numCDP;

        private String numTicket;

        /**
         * Wrapper types let a missing number stay null instead of silently becoming 0.
         */
        private Integer numOperacion;

        private Integer numRegistro;

        private String codTipoCarga;

        private String codEstadoComprobante;

        /**
         * Dates are kept as the raw strings received; no parsing or format check happens here.
         */
        private String fecEmision;

        private String fecVencPag;

        private String numCDPRangoFinal;

        private String codTipoDocIdentidadProveedor;

        private String numDocIdentidadProveedor;

        private String nomRazonSocialProveedor;

        private String codMoneda;

        /**
         * BigDecimal keeps the rate's decimal digits exactly, without binary floating-point
         * rounding.
         */
        private BigDecimal porTasaIGV;

        /**
         * Jackson binds this through the accessors Lombok derives from the field name,
         * getRegistroComprasAPND and setRegistroComprasAPND.
         */
        private List<registroComprasAPND> registroComprasAPND;

        private CamposLibres camposLibres;

        private List<DocumentoModRCE> documentoMod;
    }

}
