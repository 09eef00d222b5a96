/*
 * Wraps a list of three-string rows for one more table response. Lombok generates getters,
 * setters, both constructors and a builder, and nothing here checks or converts the text values.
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
public class LisDetallesTabla3Response implements Serializable{

	private static final long serialVersionUID = 111147814446387317L;
	
	/**
	 * Null by default, and empty only if an empty list is passed in.
	 */
	private List<Detalle> lisDetallesTabla3;

	@Getter
	@Setter
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class Detalle implements Serializable{
		/**
		 * Separate from the outer class's serial version, so each type is versioned apart.
		 */
		private static final long serialVersionUID = 3473234354287326579L;
		
		private String numDiaEmisionCP;
		private String mtoTotalCPxDia;
		private String porMtoTotalCP;
		
	}
}
