/*
 * Request bean with one text field. Jackson skips unknown JSON properties when reading it instead
 * of failing. @Data adds equals, hashCode and toString over the field.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class LisFaseAPRequest implements Serializable {
    
    private static final long serialVersionUID = 1L;
    private String codFase;

}
