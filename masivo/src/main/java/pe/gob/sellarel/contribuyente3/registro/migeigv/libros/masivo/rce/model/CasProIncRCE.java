/*
 * Holds one record's values as a serializable bean whose getters, setters and builder are
 * generated by Lombok; the class itself has no logic.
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
public class CasProIncRCE implements Serializable {

    private static final long serialVersionUID = -5512574697284013998L;
    private String num_ruc;
    private String per_peri_tributa;
    private String num_casilla;
    private String cod_tipo_cdp;
    private String num_serie_cdp;
    private String num_cdp;
    private String fec_emision;
    private String ruc_cliente_proveedor;
    /**
     * The only numeric field is a BigDecimal, and every other value, dates included, is kept as
     * plain text with no parsing or checks here.
     */
    private BigDecimal mto_base;
    private String cod_inconsis;
    private String cod_usuregis;
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;
    private String des_tipo_cdp;
    private String des_inconsis;

}
