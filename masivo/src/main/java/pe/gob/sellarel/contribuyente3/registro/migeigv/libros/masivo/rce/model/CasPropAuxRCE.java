/*
 * Carries one record's values as a serializable bean; outside its package, instances come from the
 * Lombok builder, since @Builder alone gives no public constructor.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class CasPropAuxRCE implements Serializable {

    private static final long serialVersionUID = -1674000947435235406L;
    private String num_ruc;
    private String per_peri_tributa;
    private String num_casilla;
    private String num_casilla_aux;
    /**
     * This is the only BigDecimal field, and all the other fields are Strings.
     */
    private BigDecimal val_casilla_aux;
    private String cod_usuregis;
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;

}
