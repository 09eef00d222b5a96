/*
 * Serializable response pairing a MontoConsolidadoResponse totals object with a PaginacionRCE page
 * descriptor; Lombok generates the accessors, both constructors and the builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
public class ConsultaAjustePosteriorResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private MontoConsolidadoResponse totales;	
	private PaginacionRCE paginacion;

}
