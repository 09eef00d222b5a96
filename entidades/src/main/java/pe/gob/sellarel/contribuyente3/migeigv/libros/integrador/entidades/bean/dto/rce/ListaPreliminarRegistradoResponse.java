/*
 * Jackson-mapped response holding a page of preliminary registration records: a pagination object
 * plus a list of Registro entries, each of which may carry one Operacion with file names, hashes
 * and a record count. Lombok generates builders, accessors and constructors for all three classes.
 * Unknown JSON properties are skipped at every level, so extra fields in a payload do not fail
 * deserialization.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@Builder
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaPreliminarRegistradoResponse implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8749233512457245929L;

	private PaginacionRCE paginacion;

    /**
     * Stays null, not empty, when the JSON omits the key.
     */
    private List<Registro> registros;

    /**
     * Static nesting lets Jackson instantiate Registro through its no-arg constructor without an
     * outer instance.
     */
    @Builder
    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Registro implements Serializable {

		private static final long serialVersionUID = 5545883789808857123L;
		private String id;
        private String numRuc;
        private String perTributario;
        private String codTipoRegistro;
        private String desTipoRegistro;
        private String codLibro;
        private String indContenido;
        private String desContenido;
        private String codTipoPreliminar;
        private String codEstadoRegistro;
        private String desEstadoRegistro;
        private String indInfoPreliminar;
        private String desInfoPreliminar;
        private String numAjustePosterior;
        private String codEstadoGeneracion;
        private String desEstadoGeneracion;
        private String desCorreoOpcional;
        private String indActualizacion;
        /**
         * Null when the record's JSON has no operation object.
         */
        private Operacion operacion;

    }

    @Builder
    @Setter
    @Getter
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Operacion implements Serializable{

		private static final long serialVersionUID = -2822420350660793491L;
		private String codAnotacion;
        private String desAnotacion;
        /**
         * Boxed Integer, so an absent count stays null instead of defaulting to 0.
         */
        private Integer cntRegistros;
        private String numOperacion;
        /**
         * Kept as the raw JSON string; no date parsing or format check happens here.
         */
        private String fecTransaccion;
        private String nomArchivoRvie;
        private String nomArchivoInconsistencias;
        private String nomArchivoExportadores;
        private String nomArchivoCasillas;
        private String nomArchivoConstanciaXml;
        private String nomArchivoConstanciaPdf;
        private String desHashArchivoRvie;
        private String desHashArchivoInconsistencias;
        private String desHashArchivoExportadores;

    }
}
