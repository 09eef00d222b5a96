/*
 * Groups codTipoRegistro, codLibro, codOrigenEnvio and perPeriodoTributarioPropuesta into one
 * delete request.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * No annotation here ignores unknown JSON properties, so the mapper's own setting decides how they
 * are handled.
 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class EliminarPreliminarRegistradoRequest implements Serializable{

	
	private static final long serialVersionUID = -6467189230084975879L;

	private String codTipoRegistro;
	private String codLibro;
	/**
	 * These fields are boxed Integers and can be null, so unboxing them without a check throws
	 * NullPointerException.
	 */
	private Integer codOrigenEnvio;
	private Integer perPeriodoTributarioPropuesta;

}
