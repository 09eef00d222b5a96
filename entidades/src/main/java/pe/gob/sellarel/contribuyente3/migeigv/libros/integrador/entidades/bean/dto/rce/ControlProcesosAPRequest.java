package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Control de procesos de ajustes posteriores: fases.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ControlProcesosAPRequest implements Serializable {
	/**
	 * Fixed at 1L; changing it makes earlier serialized instances of this class unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * With default Jackson settings a null list is written as null, while an empty list is written
	 * as [].
	 */
	private List<LisFaseAPRequest> lisFases;
}
