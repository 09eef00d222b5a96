/*
 * Wraps a single nested Registros value holding two string fields. Jackson leaves out null
 * properties of this outer class when writing JSON.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@Getter
@Setter
@NoArgsConstructor
@JsonInclude(Include.NON_NULL)
@Builder
public class ObligatorioResponse implements Serializable {
    
    private static final long serialVersionUID = 5325922161635266331L;
    
    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class Registros implements Serializable {
        
        private static final long serialVersionUID = -2663954561534375806L;
        
        private String perIniOblig;
        
        private String codTipOblig;
        
    }
    
    /**
     * Package-private, but the class-level Lombok getter and setter still expose it to Jackson.
     */
    Registros registros;
    
}
