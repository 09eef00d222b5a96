/*
 * Holds a list of NoDomiciliados entries, each naming one item by codCar, codTipoCDP, numSerieCDP
 * and numCDP. Lombok supplies getters, setters, constructors and a builder for both the outer and
 * the nested class.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Unknown JSON properties are skipped instead of failing the binding, and the nested class repeats
 * this because the annotation applies only to the class it is placed on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class EliminarCpNoDomicRequest implements Serializable{
	
	private static final long serialVersionUID = -6467189230084975879L;
	
	/**
	 * This list is not initialised, so it stays null unless it is set, built or present in the
	 * input JSON.
	 */
	private List<NoDomiciliados> noDomiciliados;
	
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class NoDomiciliados implements Serializable{

		private static final long serialVersionUID = 1L;
		
		@Setter(value = AccessLevel.PUBLIC)
		@Getter(value = AccessLevel.PUBLIC)
		private String codCar;
		
		@Setter(value = AccessLevel.PUBLIC)
		@Getter(value = AccessLevel.PUBLIC)
		private String codTipoCDP;
		
		@Setter(value = AccessLevel.PUBLIC)
		@Getter(value = AccessLevel.PUBLIC)
		private String numSerieCDP;
		
		@Setter(value = AccessLevel.PUBLIC)
		@Getter(value = AccessLevel.PUBLIC)
		private String numCDP;
		
	}		
	
}
