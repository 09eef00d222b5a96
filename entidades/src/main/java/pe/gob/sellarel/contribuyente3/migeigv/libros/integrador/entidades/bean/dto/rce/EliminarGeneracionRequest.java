/*
 * Names one item to delete by id and codTipoRegistro, both strings, with Lombok-generated
 * accessors, constructors and builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Unknown JSON properties are dropped, so the input may carry extra fields without the binding
 * failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter 
@Setter 
@NoArgsConstructor 
@AllArgsConstructor 
@Builder
public class EliminarGeneracionRequest implements Serializable {
	
	private static final long serialVersionUID = -8256087538284834367L;
	
	@Setter(value = AccessLevel.PUBLIC)
	@Getter(value = AccessLevel.PUBLIC)
	private String id;
	
	@Setter(value = AccessLevel.PUBLIC)
	@Getter(value = AccessLevel.PUBLIC)
	private String codTipoRegistro;

}
