/*
 * Returns one total nested in a Total object. Both levels have builders, empty constructors and
 * accessors.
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
@Builder
@Getter
@Setter
public class TotalesEstadisticosResponse implements Serializable {

	private static final long serialVersionUID = 7071972741848975032L;
	
	Total totales;
	
	@Getter
	@Setter
	@Builder
	@NoArgsConstructor
	@AllArgsConstructor
    public static class Total implements Serializable {

		private static final long serialVersionUID = -3901121812265268802L;

		/**
		 * This field has no access modifier, but Lombok's class-level getter and setter still
		 * expose it. The sum is carried as text, not as a number.
		 */
		String mtoSumTotalCP;
		
    }
}
