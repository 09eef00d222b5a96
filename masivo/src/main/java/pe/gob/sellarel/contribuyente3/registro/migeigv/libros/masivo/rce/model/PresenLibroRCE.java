/*
 * Holds one book presentation record as a serializable value object. Every field is a wrapper or a
 * String, so any field left unset stays null. Lombok generates a getter and setter for each field,
 * plus a builder that passes its collected values to the package-private constructor below. Since
 * no no-argument constructor exists, instances come from the builder and can be changed afterwards
 * through the setters.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Setting builderClassName fixes the generated nested type as PresenLibroRCEBuilder, so callers
 * can name it; each builder method takes its field's name, for example num_ruc(...).
 */
@Builder(builderClassName = "PresenLibroRCEBuilder")
@Getter @Setter
public class PresenLibroRCE implements Serializable{

    /**
     * Serialized instances can only be read back by a class declaring this same value, so changing
     * it makes earlier serialized data incompatible.
     */
    private static final long serialVersionUID = 1L;

    private String num_ruc;
    /**
     * These and cod_origen are Integer rather than int, so they may be null, and unboxing an unset
     * one throws NullPointerException.
     */
    private Integer ann_pres_libro;
    private Integer num_pres_libro;

    private String cod_libro;
    private String num_version_libro;
    private String per_anio_pres_lib;
    private String per_mes_pres_lib;
    private String per_dia_pres_lib;
    /**
     * Dates and period parts are plain strings, so no format is checked here.
     */
    private String fec_presentacion;
    private Integer cod_origen;
    private String ind_operacion;
    private String fec_recepcion;
    private String ind_estado_pres_lib;
    private String ann_archivo_res;
    private String num_archivo_res;
    private String ind_rectificatoria;
    private String ind_tipo_envio;
    private String ind_confirmacion;
    private String ind_moneda;
    private String cod_oportunidad;
    private String ind_atraso;
    private String ind_tipo_atraso;
    private String fec_atraso;
    private String num_version_ple;
    private String ind_simplificado;
    private String cod_usu_regis;
    private String fec_regis;
    private String cod_usu_modif;
    private String fec_modif;

    /**
     * The builder calls this constructor with the fields in declaration order; because most
     * parameters are String, reordering either list could still compile while storing values in
     * the wrong fields.
     */
    PresenLibroRCE(String num_ruc, Integer ann_pres_libro, Integer num_pres_libro, String cod_libro,
            String num_version_libro, String per_anio_pres_lib, String per_mes_pres_lib, String per_dia_pres_lib,
            String fec_presentacion, Integer cod_origen, String ind_operacion, String fec_recepcion,
            String ind_estado_pres_lib, String ann_archivo_res, String num_archivo_res, String ind_rectificatoria,
            String ind_tipo_envio, String ind_confirmacion, String ind_moneda, String cod_oportunidad,
            String ind_atraso, String ind_tipo_atraso, String fec_atraso, String num_version_ple,
            String ind_simplificado, String cod_usu_regis, String fec_regis, String cod_usu_modif, String fec_modif) {
        this.num_ruc = num_ruc;
        this.ann_pres_libro = ann_pres_libro;
        this.num_pres_libro = num_pres_libro;
        this.cod_libro = cod_libro;
        this.num_version_libro = num_version_libro;
        this.per_anio_pres_lib = per_anio_pres_lib;
        this.per_mes_pres_lib = per_mes_pres_lib;
        this.per_dia_pres_lib = per_dia_pres_lib;
        this.fec_presentacion = fec_presentacion;
        this.cod_origen = cod_origen;
        this.ind_operacion = ind_operacion;
        this.fec_recepcion = fec_recepcion;
        this.ind_estado_pres_lib = ind_estado_pres_lib;
        this.ann_archivo_res = ann_archivo_res;
        this.num_archivo_res = num_archivo_res;
        this.ind_rectificatoria = ind_rectificatoria;
        this.ind_tipo_envio = ind_tipo_envio;
        this.ind_confirmacion = ind_confirmacion;
        this.ind_moneda = ind_moneda;
        this.cod_oportunidad = cod_oportunidad;
        this.ind_atraso = ind_atraso;
        this.ind_tipo_atraso = ind_tipo_atraso;
        this.fec_atraso = fec_atraso;
        this.num_version_ple = num_version_ple;
        this.ind_simplificado = ind_simplificado;
        this.cod_usu_regis = cod_usu_regis;
        this.fec_regis = fec_regis;
        this.cod_usu_modif = cod_usu_modif;
        this.fec_modif = fec_modif;
    }

}
