/*
 * Holds a list of nested rows that each carry one text field, with Lombok builder and accessors.
 * Only the nested row type implements Serializable.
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
public class ListFragmentoPersonalizadoResponse{
	
	/**
	 * Left null unless a list is supplied through the builder, constructor or setter.
	 */
	private List<ArchivoReporte> archivoReporte;

	@Getter
	@Setter
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class ArchivoReporte implements Serializable{
	    
	    private static final long serialVersionUID = 1L;
		private String nomArchivoReporte;
	}

}
