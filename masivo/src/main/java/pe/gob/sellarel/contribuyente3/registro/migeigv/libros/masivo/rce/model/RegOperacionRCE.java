/*
 * Holds one record's identifiers, counts, file names, hashes and audit fields as a Serializable
 * value object, with getters, setters and a builder all generated by Lombok and no logic of its
 * own.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class RegOperacionRCE implements Serializable {

    /**
     * Keeping this at 1L lets earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String num_ruc;
    private String per_peri_tributa;
    private String cod_tipo_regist;
    private String cod_libro;
    private String num_ajuste_posterior;
    private String cod_anotacion;
    /**
     * Integer, not int, so any count left unset on the builder stays null.
     */
    private Integer cnt_registros;
    private Integer cnt_registros_rce_rvie;
    private Integer cnt_registros_nd;
    private String num_operacion;
    /**
     * Dates are plain Strings with no format check.
     */
    private String fec_transaccion;
    private String nom_arch_rvie_rce;
    private String nom_arch_nd;
    private String nom_arch_inconsis;
    private String nom_arch_exportado;
    private String nom_arch_casillas;
    private String nom_arch_constaxml;
    private String nom_arch_constapdf;
    /**
     * The hash fields are only stored here; nothing in this class computes or checks them.
     */
    private String des_hash_arch_rvie_rce;
    private String des_hash_arch_nd;
    private String des_hash_arch_inco;
    private String des_hash_arch_expo;
    private String cod_usuregis;
    private String fec_regis;
    private String cod_usumodif;
    private String fec_modif;
}
