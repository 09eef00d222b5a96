/*
 * A Lombok bean holding a list of three-field text rows, serializable together with its nested row
 * type. Fields are set only through the builder, constructors or setters, and unset fields stay
 * null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class LisDetallesTabla4Response implements Serializable {

	private static final long serialVersionUID = -5283256960443703811L;
	private List<Detalle> lisDetallesTabla4;

	@Getter
	@Setter
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class Detalle implements Serializable {
		private static final long serialVersionUID = -3681684026781077445L;

		/**
		 * All three row values are plain Strings, so any number parsing or formatting is left to
		 * callers.
		 */
		private String proveedorCIIU;
		private String mtoTotalCPxCIIU;
		private String porMtoTotalCP;

	}
}
