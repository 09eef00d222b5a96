/*
 * Holds a JSON response made of one pagination object and a list of records, each record with an
 * optional nested group of free-text fields. Jackson fills instances through the no-argument
 * constructors and setters that Lombok generates. Unknown JSON properties are skipped at every
 * level, so new server fields don't fail deserialization. No value is parsed or validated here;
 * dates and amounts stay as the text received.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

/**
 * FieldDefaults makes the two package-level fields below private; it covers only this class's own
 * fields, which is why the nested classes declare theirs private explicitly.
 */
@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class DetalleRceGeneradoResponse implements Serializable {


	/**
	 * A fixed serialVersionUID keeps serialized forms compatible across field changes that Java
	 * serialization tolerates, such as adding a field.
	 */
	private static final long serialVersionUID = -4108714216659876170L;

	/**
	 * Null when the JSON has no pagination property.
	 */
	PaginacionRCE paginacion;

    /**
     * Null, not empty, when the JSON omits the list, so callers iterating it must check for null
     * first.
     */
    List<Registro> registros;

    /**
     * The all-args constructor and the builder take parameters in field declaration order.
     * Reordering the fields silently swaps same-typed String arguments at positional call sites.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class Registro implements Serializable{

		private static final long serialVersionUID = -4660938280417941707L;
		/**
		 * Every field but two is a String, so a JSON number arrives as its text and no date or
		 * decimal format is checked.
		 */
		private String numRuc;
        private String nomRazonSocial;
        private String perTributario;
        private String codCar;
        private String fecEmision;
        private String fecVencPag;
        private String codTipoCDP;
        private String numSerieCDP;
        private String annCDP;
        private String numCDP;
        private String numCDPRangoFinal;
        private String codTipoDocIdentidadProveedor;
        private String numDocIdentidadProveedor;
        private String nomRazonSocialProveedor;
        private String mtoBIGravadaDG;
        private String mtoIgvIpmDG;
        private String mtoBIGravadaDGNG;
        private String mtoIgvIpmDGNG;
        private String mtoBIGravadaDNG;
        private String mtoIgvIpmDNG;
        private String mtoValorAdqNG;
        private String mtoISC;
        private String mtoIcbp;
        private String mtoOtrosTrib;
        private String mtoTotalCp;
        private String codMoneda;
        private String mtoTipoCambio;
        private String fecEmisionMod;
        private String codTipoCDPMod;
        private String numSerieCDPMod;
        private String codDepAduanera;
        private String numCDPMod;
        private String codBbss;
        private String codIdProyecto;
        private String porParticipacion;
        private String mtoIMB;
        private String numCarIndIE;
        private String indDetraccion;
        private String codTipoMotivoNota;
        private String codEstadoComprobante;
        /**
         * Boxed Integer, so an absent value stays null instead of becoming 0.
         */
        private Integer numInconsistencias;
        /**
         * Stays null when the record carries no free fields object.
         */
        private CamposLibres camposLibres;

    }

    /**
     * Thirty-nine optional String slots, each null unless the JSON supplies that property.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class CamposLibres implements Serializable{
		
		/**
		 * Each nested class keeps its own serialVersionUID, because each is serialized as a
		 * separate Serializable type.
		 */
		private static final long serialVersionUID = -3574196673159304431L;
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
