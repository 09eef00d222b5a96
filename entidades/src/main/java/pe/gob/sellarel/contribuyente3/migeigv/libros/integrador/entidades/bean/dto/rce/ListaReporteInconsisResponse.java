/*
 * Carries a paged JSON response: a pagination block plus a list of Registro entries, each a flat
 * set of string fields. Jackson fills both levels through the Lombok no-arg constructor and
 * setters, skipping unknown keys at each level, while code building instances directly uses the
 * builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaReporteInconsisResponse implements Serializable {

    /**
     * A fixed value keeps Java serialization readable across compatible field changes; changing it
     * rejects previously serialized streams.
     */
    private static final long serialVersionUID = -1781313968370029278L;
    
    private PaginacionRCE paginacion;
    /**
     * Stays null when the key is absent from the JSON, so callers cannot assume an empty list.
     */
    private List<Registro> registros;

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Registro implements Serializable {

        private static final long serialVersionUID = -3227691997473307970L;
        private String codEstadoGeneracion;
        private String codEstadoRegistro;
        private String codTipoRegistro;
        private String desHashArchivoInconsistencias;
        private String desTipoRegistro;
        private String desTipoReporte;
        private String fecTransaccion;
        private String id;
        private String nomArchivoInconsistencias;
        private String nomRazonSocial;
        private String numRuc;
        private String perTributario;
    }
}
