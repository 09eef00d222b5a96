/*
 * Serializable response for a paged query: a list of Registro entries plus a Paginacion object,
 * with Lombok accessors, constructors and builders.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultaConstanciaRecepcionRCEResponse implements Serializable 
{
	
	private static final long serialVersionUID = -4334559523605445434L;
	/**
	 * Declared public, so callers can read or replace the list directly as well as through the
	 * accessors; it is null until set.
	 */
	public List<Registro> registros;
	private Paginacion paginacion;
	
	/**
	 * The class-level Jackson annotation does not carry over to nested classes, so it is repeated
	 * here; every field is a String, so no date parsing happens.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@Getter
	@Setter
	@Builder
	@NoArgsConstructor
	@AllArgsConstructor
	public static class Registro implements Serializable
	{
		private static final long serialVersionUID = -6559842453800427081L;
		
		public String perTributario;
		public String numOperacion;
		public String numRuc;
		public String nomRazonSocial;
		public String codAnotacion;
		public String nomRegistro;
		public String desConstancia;
		public String fecTransaccion;
		public String nomArchivoConstanciaPDF;
		public String codTipoRegistro;

	}
}
