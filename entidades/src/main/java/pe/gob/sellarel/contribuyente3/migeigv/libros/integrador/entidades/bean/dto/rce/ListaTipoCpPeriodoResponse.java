/*
 * Plain serializable holder of two string fields, with Lombok constructors, accessors and builder;
 * having no Jackson annotations, it relies on mapper defaults.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
public class ListaTipoCpPeriodoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String codTipoCDP;
    private String desCodTipoCDP;
}
