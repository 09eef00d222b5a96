/*
 * Holds eight String values for one parameter entry, with Lombok getters and setters. A builder is
 * generated from the package-private constructor, builder values left unset stay null, and there
 * is no no-arg constructor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ParametroRCE implements Serializable {
    private static final long serialVersionUID = 1L;
    private String des_tabla;
    private String cod_parametro;
    private String des_parametro;
    private String cod_estado;
    private String cod_usuregis;
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;

    /**
     * Each argument is stored unchanged in its same-named field. Outside this package, instances
     * are created through builder(), since this constructor is not visible there.
     */
    @Builder
    ParametroRCE(String des_tabla, String cod_parametro, String des_parametro, String cod_estado, String cod_usuregis,
                 String cod_usumodif, String fec_regis, String fec_modif) {
        this.des_tabla = des_tabla;
        this.cod_parametro = cod_parametro;
        this.des_parametro = des_parametro;
        this.cod_estado = cod_estado;
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
    }
}
