/*
 * Jackson fills this response record from JSON and ignores unknown properties; it is not
 * Serializable.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaInconsisPeriodoResponse {

    /**
     * A boxed Integer stays null when the count is absent instead of becoming zero.
     */
    private Integer cntInconsistencias;
    private String codInconsistencia;
    private String desInconsistencia;

}
