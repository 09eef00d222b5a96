/*
 * Request pairing a process-control object with a records object, built through Lombok
 * constructors or builder; lacking ignoreUnknown, unknown JSON properties follow the mapper's
 * configuration.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Builder
public class RegistrarAjustesPostRequest implements Serializable{
	
	private static final long serialVersionUID = 1L;
	@Getter @Setter private ControlProcesosAPRequest controlProcesos;
	@Getter @Setter private AjustesPostEnviadoRequest registrosLibros;

}
