/*
 * Request body carrying a list of ControlProcesos phase entries and one Registros record holding a
 * single indicator string. Lombok supplies no-arg and all-args constructors and a builder at each
 * level, and every class skips unknown JSON properties when it is deserialized.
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
public class RegistrarAjustePosteriorPARCRequest implements Serializable{

	private static final long serialVersionUID = 595756965003199598L;
	
	/**
	 * Each element wraps one codFase string; nothing here checks for a null or empty list.
	 */
	@Getter @Setter private List<ControlProcesos> lisFases;
	@Getter @Setter private Registros registrosLibros;
	
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registros implements Serializable {
		
		private static final long serialVersionUID = -2596495742377802237L;
		
		@Getter @Setter private String indEnviadoAjuste;
	}
	
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ControlProcesos implements Serializable {
		
		private static final long serialVersionUID = -2596495742377802237L;
		
		@Getter @Setter private String codFase;
	}
}
