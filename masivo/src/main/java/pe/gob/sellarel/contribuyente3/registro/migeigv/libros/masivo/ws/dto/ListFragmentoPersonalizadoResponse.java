/*
 * Wraps a list of report file names. Lombok supplies builders for both levels, plus the no-args
 * constructors and setters a JSON mapper needs.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ListFragmentoPersonalizadoResponse {

 	/**
 	 * Only the entries implement Serializable, not this wrapper.
 	 */
 	private  List<ArchivoReporte> archivoReporte;
    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ArchivoReporte implements Serializable {

        private static final long serialVersionUID = 1L;

        private String nomArchivoReporte;


    }

}
