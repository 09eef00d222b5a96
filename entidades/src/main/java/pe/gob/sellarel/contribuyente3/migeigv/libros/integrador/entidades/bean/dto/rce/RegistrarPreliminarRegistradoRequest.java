/*
 * Request holding an estadoDomiciliado string, a list of ControlProcesos phase entries and one
 * Registros record of three strings. Lombok generates constructors and builders for the outer and
 * both nested classes. Each class skips unknown JSON properties, so extra fields in an incoming
 * body do not make deserialization fail.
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

@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistrarPreliminarRegistradoRequest implements Serializable
{
	
	private static final long serialVersionUID = 595756965003199598L;
	
	@Getter @Setter private String estadoDomiciliado;
	
	/**
	 * Phases arrive as a list here, so several codFase values can travel in one body.
	 */
	@Getter @Setter private List<ControlProcesos> lisFases;

	@Getter @Setter private Registros registrosLibros;
	
		
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registros implements Serializable
	{
	
		private static final long serialVersionUID = -2596495742377802237L;
		
		/**
		 * All three values are plain strings with no format or presence check; a field absent from
		 * the JSON stays null.
		 */
		@Getter @Setter private String codTipoRegistro;
		@Getter @Setter private String codEstadoRegistro;
		@Getter @Setter private String indInfoPreliminar;
	}
	
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ControlProcesos implements Serializable
	{
		private static final long serialVersionUID = -2596495742377802237L;
		
		@Getter @Setter private String codFase;
		
	}
}
