/*
 * Serializable response describing a file with three strings: its content in bytesArchivo, its
 * nombreArchivo and its desMimeType; Lombok's @Data adds accessors, equals, hashCode and toString.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ArchivoDirectoResponse implements Serializable {

    private static final long serialVersionUID = -233124182686967886L;

    private String bytesArchivo;
    private String nombreArchivo;
    private String desMimeType;
}
