/*
 * Pairs a status code with its description, built through the generated builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter @Setter
public class ListaEstadoCpPeriodoResponse {
	
	private String codEstadoCDP;
	private String desEstadoCDP;

}
