/*
 * Carries paging state, meaning the current page, page size and total record count plus two other
 * integers, with Lombok accessors and the implicit no-args constructor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PaginacionRCE implements Serializable {
    
    private static final long serialVersionUID = -2670724757826889272L;
    
    private Integer btnLimpiarMaxPage;
    private Integer btnLimpiarMax;
    private Integer page;
    private Integer perPage;
    private Integer totalRegistros;
  
}
