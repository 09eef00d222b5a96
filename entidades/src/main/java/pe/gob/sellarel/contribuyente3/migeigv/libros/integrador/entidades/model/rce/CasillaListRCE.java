/*
 * Serializable value holder for one casilla row, whose fields Lombok turns into getters, setters,
 * equals, hashCode, toString and a builder, with accessor names keeping the underscores, such as
 * getNum_ruc.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CasillaListRCE implements Serializable {
    /**
     * Instances serialized under this fixed ID only deserialize while it stays unchanged.
     */
    private static final long serialVersionUID = -2761944120921374762L;

    private String num_ruc;
    private String per_peri_tributa;
    private String cod_clas_casilla;
    private String cod_tipo_casilla;
    private String des_clas_casilla;
    private String num_casilla;
    private String des_casilla;
    /**
     * BigDecimal keeps exact decimal amounts.
     */
    private BigDecimal val_casilla;
    private BigDecimal val_casilla_propuesta;
    private String cod_estado;
    private BigDecimal mto_inconsistencia;
    private String ind_nivel_casilla;
    private Integer num_documentos;
    private Integer num_inconsistencias;
    private String cod_usuregis;
    private String cod_usumodif;
    /**
     * Dates are kept as plain strings and are never parsed here.
     */
    private String fec_regis;
    private String fec_modif;

}
