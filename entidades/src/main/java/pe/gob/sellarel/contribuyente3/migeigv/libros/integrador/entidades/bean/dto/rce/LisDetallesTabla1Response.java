/*
 * Holds a list of rows, each with three text fields, as a Lombok bean with a builder and generated
 * accessors. The builder and the all-args constructor set the list as given. The no-args
 * constructor leaves it null.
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
public class LisDetallesTabla1Response implements Serializable {

	private static final long serialVersionUID = -9074959495552401781L;

	/**
	 * Stays null until a setter, constructor or builder supplies a list, since no empty default is
	 * given.
	 */
	private List<Detalle> lisDetallesTabla1;
	
	/**
	 * Rows implement Serializable so that the outer list can go through Java serialization with
	 * them.
	 */
	@Getter
	@Setter
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class Detalle implements Serializable{
		private static final long serialVersionUID = -8230601729663641768L;
		
		private String nomRazonSocialProveedor;
		private String mtoTotalCPxRazonSocial;
		private String porMtoTotalCP;
		
	}
}
