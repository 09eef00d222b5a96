/*
 * Holds a JSON response that pairs a paging object with a list of flat records, for Jackson to
 * fill and callers to read. Lombok generates the accessors, a builder and both constructors. The
 * outer object and each record implement Serializable, so a whole response can be serialized as
 * one object graph.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * With ignoreUnknown, JSON properties that have no matching field are skipped instead of failing
 * the read, so new fields in a payload do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ListaCompararResponse implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms compatible across recompiles. Changing it
     * makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 595756965003199598L;
    private PaginacionRCE paginacion;
    /**
     * This stays null when the JSON omits it, because the no-args constructor and the builder set
     * no default. Check for null before iterating.
     */
    private List<Registro> registros;


    /**
     * The nested class repeats ignoreUnknown because the outer annotation does not apply to the
     * element type.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Registro implements Serializable {
        /**
         * This has its own serialVersionUID because each Serializable class is versioned
         * separately.
         */
        private static final long serialVersionUID = 4242254656607869906L;
        private String numRuc;
        private String nomRazonSocial;
        private String perTributario;
        private String codCar;
        /**
         * Dates stay as plain strings, so the JSON text is kept as-is. It is never parsed or
         * validated here.
         */
        private String fecEmision;
        private String fecVencPag;
        private String codTipoCDP;
        private String numSerieCDP;
        private String annCP;
        private String numCDP;
        private String numCDPRangoFinal;
        private String codTipoDocIdentidadProveedor;
        private String numDocIdentidadProveedor;
        private String nomRazonSocialProveedor;
        /**
         * Amounts use BigDecimal so decimal values keep their exact scale instead of picking up
         * binary rounding.
         */
        private BigDecimal mtoBIGravadaDG;
        private BigDecimal mtoIGVDG;
        private BigDecimal mtoBIGravadaDGNG;
        private BigDecimal mtoIGVDGNG;
        private BigDecimal mtoBIGravadaDNG;
        private BigDecimal mtoIGVDNG;
        private BigDecimal mtoValorAdqNG;
        private BigDecimal mtoISC;
        private BigDecimal mtoIcbp;
        private BigDecimal mtoOtrosTrib;
        private BigDecimal mtoTotalCp;
        private BigDecimal mtoIMB;
        private String codMoneda;
        private String codDepAduanera;
        private String codBbss;
        private BigDecimal mtoTipoCambio;
        private String codIdProyecto;
        /**
         * Boxed Integer rather than int, so a missing JSON value stays null instead of becoming
         * zero.
         */
        private Integer indIncluExcluCar;
        private String codDetraccion;
        private String codTipoNota;
        private String codEstComp;
        private String porParticipacion;
        private Integer numInconsistencias;
        private String fecEmisionMod;
        private String codTipoCDPMod;
        private String numSerieCDPMod;
        private String numCDPMod;
        private String codTipoCarga;
        private String codSituacion;
        private String indEditable;
        private String numTicket;
        private String numOperacion;
        private String numRegistro;
        private String nomArchivo;
        /**
         * These numbered string fields map one-to-one to JSON properties of the same names. Adding
         * or renaming one changes which property it binds to.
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
}
