/*
 * Same shape as the first table response: a Lombok bean wrapping a list of three-string rows. The
 * builder passes values through the all-args constructor, and an unset list stays null.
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
public class LisDetallesTabla2Response implements Serializable {

	private static final long serialVersionUID = 1693199869437528001L;
	
	/**
	 * Rows are kept in the order the caller supplied them, with no sorting or deduplication here.
	 */
	private List<Detalle> lisDetallesTabla2;

	/**
	 * A nested row has its own serialVersionUID, so changes to its fields are versioned apart from
	 * the outer class.
	 */
	@Getter
	@Setter
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class Detalle implements Serializable{
		private static final long serialVersionUID = 8702270870010534921L;
		
		private String nomRazonSocialProveedorxNotas;
		private String mtoTotalCPxNotasCredDeb;
		private String porMtoTotalCP;
		
	}
}
