/*
 * Carries the header data of one mass process as a serializable value object built with Lombok.
 * Getters, setters and a builder are generated. Code outside this package must use the builder,
 * because the all-args constructor is package-private.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ProcMasivoRCE implements Serializable {

    private static final long serialVersionUID = -4024575055949076212L;
    private String    cod_libro;
    private String    num_ticket;
    private String    num_ruc;
    private String    per_peri_tributa;
    private String    nom_arch_impor;
    private String    fec_carg_impor;
    private String    cod_proceso;
    private String    cod_tipo_cdp;
    /**
     * Code fields mix types: cod_esta_proceso is a String, while the other cod_ fields here are
     * Integer. Callers must match each field's type, and any field left unset is null.
     */
    private Integer   cod_esta_arch_repo;
    private Integer   cod_tipo_constancia;
    private String     cod_esta_proceso;
    private Integer     cod_origen_envio;
    /**
     * Process times are plain strings with no format enforced.
     */
    private String    fec_inicio_proceso;
    private String    fec_fin_proceso;
    private String    cod_usuregis;
    private String    cod_usumodif;
    private String    fec_regis;
    private String    fec_modif;
    private String    des_proceso;
    private String    des_estado_proceso;


}
