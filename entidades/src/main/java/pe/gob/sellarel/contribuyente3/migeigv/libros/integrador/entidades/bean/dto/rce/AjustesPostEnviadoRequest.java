/*
 * Serializable request carrying one string flag, indEnviadoAjuste; Lombok generates its getter,
 * setter, builder, and both no-argument and all-argument constructors.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AjustesPostEnviadoRequest implements Serializable {
    
    private static final long serialVersionUID = 1L;
    private String indEnviadoAjuste;
}
