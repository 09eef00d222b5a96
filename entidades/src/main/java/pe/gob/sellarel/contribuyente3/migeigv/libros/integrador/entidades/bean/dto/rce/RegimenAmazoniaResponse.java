/*
 * Carries a list of tribute entries, each pairing a code with an active flag, built through Lombok
 * builders or setters. Jackson skips unknown JSON properties when reading the outer object.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@Getter
@Setter
@NoArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegimenAmazoniaResponse implements Serializable {

	private static final long serialVersionUID = 2316494180519204458L;
	
	@Getter
	@Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    @JsonInclude(Include.NON_NULL)
    public static class ListaTributo implements Serializable {
        
        /**
         * When null, NON_NULL leaves this key out of the serialized entry.
         */
        private String codTributo;
        
        /**
         * A primitive boolean defaults to false and is never null, so NON_NULL never omits it.
         */
        private boolean indActivo;
        
    }
    
    /**
     * Stays null unless assigned, and the outer class has no NON_NULL rule, so Jackson writes it
     * as null.
     */
    private List<ListaTributo> lisTributos;
	
}
