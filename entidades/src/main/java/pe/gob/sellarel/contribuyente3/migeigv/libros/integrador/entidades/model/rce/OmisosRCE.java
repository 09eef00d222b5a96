/*
 * Holds one flat record of 33 values, four of them Integer and the rest String, as a serializable
 * object whose getters and setters are generated by Lombok. Instances come from the Lombok builder
 * built on the package-private constructor. That constructor copies each argument into the field
 * of the same name without checks, so any value not given to the builder stays null. The class has
 * no no-arg constructor, because the builder constructor is the only one declared.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok derives accessor names straight from field names, so per_registro_omiso yields
 * getPer_registro_omiso and setPer_registro_omiso, and num_termino_Ruc yields getNum_termino_Ruc.
 * Renaming a field therefore renames its accessors for every caller.
 */
@Getter
@Setter
public class OmisosRCE implements Serializable {
    /**
     * Fixed serialization version; changing it makes streams written under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7626586704963209912L;

    private String per_registro_omiso;
    private String fec_registro_omiso;
    private String num_ruc;
    /**
     * Boxed Integer rather than int, so it stays null when the builder leaves it unset; a caller
     * that unboxes it then gets a NullPointerException.
     */
    private Integer num_termino_Ruc;
    private String cod_dependencia;
    private String cod_ubigeo;
    private String cod_tipo_obligado;
    private String fec_inicio_obligado;
    private String per_inioblig;
    private String cod_motivosusp;
    private String des_motivosusp;
    private String cod_estadoobliga;
    private String des_estadoobliga;
    private String ind_vencimientoespecial;
    private String fec_vencimiento;
    private String fec_vencimientocro;
    private String ind_buen_contribuyente;
    private String ind_origenregistro;
    private String des_origenregistro;
    private String cod_libro;
    private String des_libro;
    private String cod_usuregis;
    private String fec_regis;
    private String cod_usumodif;
    private String fec_modif;
    private String per_registro_omiso_anio;
    private String cod_resultadocump;
    private String des_resultadocump;
    private Integer ann_preslibro;
    private Integer num_preslibro;
    private String fec_presentacion;
    private String nom_arch_constapdf;
    private Integer cantidad;

    @Builder
    OmisosRCE(String per_registro_omiso, String fec_registro_omiso, String num_ruc, Integer num_termino_Ruc,
              String cod_dependencia, String cod_ubigeo, String cod_tipo_obligado, String fec_inicio_obligado,
              String per_inioblig, String cod_motivosusp, String des_motivosusp, String cod_estadoobliga,
              String des_estadoobliga, String ind_vencimientoespecial, String fec_vencimiento,
              String fec_vencimientocro, String ind_buen_contribuyente, String ind_origenregistro,
              String des_origenregistro, String cod_libro, String des_libro, String cod_usuregis,
              String fec_regis, String cod_usumodif, String fec_modif, String per_registro_omiso_anio,
              String cod_resultadocump, String des_resultadocump, Integer ann_preslibro, Integer num_preslibro,
              String fec_presentacion, String nom_arch_constapdf, Integer cantidad) {
        // Assignment is one-to-one by name. A new field needs both a matching parameter and an
        // assignment here, or the builder will not expose it.
        this.per_registro_omiso = per_registro_omiso;
        this.fec_registro_omiso = fec_registro_omiso;
        this.num_ruc = num_ruc;
        this.num_termino_Ruc = num_termino_Ruc;
        this.cod_dependencia = cod_dependencia;
        this.cod_ubigeo = cod_ubigeo;
        this.cod_tipo_obligado = cod_tipo_obligado;
        this.fec_inicio_obligado = fec_inicio_obligado;
        this.per_inioblig = per_inioblig;
        this.cod_motivosusp = cod_motivosusp;
        this.des_motivosusp = des_motivosusp;
        this.cod_estadoobliga = cod_estadoobliga;
        this.des_estadoobliga = des_estadoobliga;
        this.ind_vencimientoespecial = ind_vencimientoespecial;
        this.fec_vencimiento = fec_vencimiento;
        this.fec_vencimientocro = fec_vencimientocro;
        this.ind_buen_contribuyente = ind_buen_contribuyente;
        this.ind_origenregistro = ind_origenregistro;
        this.des_origenregistro = des_origenregistro;
        this.cod_libro = cod_libro;
        this.des_libro = des_libro;
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
        this.cod_usumodif = cod_usumodif;
        this.fec_modif = fec_modif;
        this.per_registro_omiso_anio = per_registro_omiso_anio;
        this.cod_resultadocump = cod_resultadocump;
        this.des_resultadocump = des_resultadocump;
        this.ann_preslibro = ann_preslibro;
        this.num_preslibro = num_preslibro;
        this.fec_presentacion = fec_presentacion;
        this.nom_arch_constapdf = nom_arch_constapdf;
        this.cantidad = cantidad;
    }
}
