/*
 * Holds one phase as number, code and description strings; @Data supplies accessors, equals,
 * hashCode and toString over all three fields.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class ListaFaseResponse implements Serializable {
	
	private static final long serialVersionUID = 1681124174524554380L;
	
	private String numFase;
	private String codFase;
	private String desFase;

}
