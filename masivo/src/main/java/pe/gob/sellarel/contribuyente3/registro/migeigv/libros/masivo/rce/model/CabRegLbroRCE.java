/*
 * Carries one header row as plain mutable data with no behavior of its own. The first group of
 * fields holds codes, indicators and audit user and timestamp values. The second group holds
 * descriptions, a record count, an operation number, file names and hash strings. Instances come
 * from the no-argument constructor plus setters, from the builder, or from either explicit
 * constructor. Every value but the count is kept as a String, so dates and numeric identifiers are
 * stored exactly as given, without parsing or validation.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@Builder
public class CabRegLbroRCE implements Serializable {

	/**
	 * Java deserialization compares this value with the one in the stream and throws
	 * InvalidClassException on a mismatch.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when an instance is made with the short constructor, until setId is called.
	 */
	private String  id;
	private String  num_ruc;
	private String per_peri_tributa;
	private String cod_tipo_regist;
	private String cod_libro;
	private String cod_tipo_prelimin;
	private String cod_estado_regist;
	private String ind_info_preliminar;
	private String num_ajuste_posterior;
	private String cod_estado_genera;
	private String des_correo_opcional;
	private String ind_actualizacion;
	private String ind_operacion;
	private String ind_contabilidad;
	private String cod_usuregis;
	/**
	 * Timestamps are plain text, so nothing here checks their format or that the modification time
	 * follows the registration time.
	 */
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
	
	private String des_tipo_regist;
    /**
     * These are separate fields from cod_tipo_prelimin and cod_estado_regist; setting one pair
     * never updates the other, and the short constructor fills only the longer-named pair.
     */
    private String cod_tipo_prelim;
    private String cod_estado_regis;
    private String des_estado_regist;
    private String des_info_preliminar;
    private String des_estado_genera;
    private String cod_anotacion;
    private String des_anotacion;
    /**
     * Unlike the other fields this is an Integer, so an unset count is null rather than 0, and
     * unboxing it unset would throw.
     */
    private Integer cnt_registros;
    private String num_operacion;
    private String fec_transaccion;
    private String nom_arch_rvie_rce;
    private String nom_arch_inconsis;
    private String nom_arch_exportado;
    private String nom_arch_casillas;
    private String nom_arch_constaxml;
    private String nom_arch_constapdf;
    private String des_hash_arch_rvie_rce;
    private String des_hash_arch_inco;
    private String des_hash_arch_expo;

    /**
     * Sets only the base header fields. id, des_correo_opcional and every descriptive, file-name
     * and hash field stay null. For example, an object built this way returns null from getId()
     * and getCnt_registros().
     */
    public CabRegLbroRCE(String num_ruc, String per_peri_tributa, String cod_tipo_regist, String cod_libro,
                         String cod_tipo_prelimin, String cod_estado_regist, String ind_info_preliminar,
                         String num_ajuste_posterior, String cod_estado_genera, String ind_actualizacion,
                         String ind_operacion, String ind_contabilidad, String cod_usuregis, String fec_regis,
                         String cod_usumodif, String fec_modif) {
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_tipo_regist = cod_tipo_regist;
        this.cod_libro = cod_libro;
        this.cod_tipo_prelimin = cod_tipo_prelimin;
        this.cod_estado_regist = cod_estado_regist;
        this.ind_info_preliminar = ind_info_preliminar;
        this.num_ajuste_posterior = num_ajuste_posterior;
        this.cod_estado_genera = cod_estado_genera;
        this.ind_actualizacion = ind_actualizacion;
        this.ind_operacion = ind_operacion;
        this.ind_contabilidad = ind_contabilidad;
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
        this.cod_usumodif = cod_usumodif;
        this.fec_modif = fec_modif;
    }
    
    /**
     * Assigns all instance fields one to one, in the same order they are declared. The builder
     * depends on this order matching the declarations exactly.
     */
    public CabRegLbroRCE(String id, String num_ruc, String per_peri_tributa, String cod_tipo_regist,
                         String cod_libro, String cod_tipo_prelimin, String cod_estado_regist,
                         String ind_info_preliminar, String num_ajuste_posterior, String cod_estado_genera,
                         String des_correo_opcional, String ind_actualizacion, String ind_operacion,
                         String ind_contabilidad, String cod_usuregis, String fec_regis, String cod_usumodif,
                         String fec_modif, String des_tipo_regist, String cod_tipo_prelim, String cod_estado_regis,
                         String des_estado_regist, String des_info_preliminar, String des_estado_genera,
                         String cod_anotacion, String des_anotacion, Integer cnt_registros, String num_operacion,
                         String fec_transaccion, String nom_arch_rvie_rce, String nom_arch_inconsis,
                         String nom_arch_exportado, String nom_arch_casillas, String nom_arch_constaxml,
                         String nom_arch_constapdf, String des_hash_arch_rvie_rce, String des_hash_arch_inco,
                         String des_hash_arch_expo) {
        this.id = id;
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_tipo_regist = cod_tipo_regist;
        this.cod_libro = cod_libro;
        this.cod_tipo_prelimin = cod_tipo_prelimin;
        this.cod_estado_regist = cod_estado_regist;
        this.ind_info_preliminar = ind_info_preliminar;
        this.num_ajuste_posterior = num_ajuste_posterior;
        this.cod_estado_genera = cod_estado_genera;
        this.des_correo_opcional = des_correo_opcional;
        this.ind_actualizacion = ind_actualizacion;
        this.ind_operacion = ind_operacion;
        this.ind_contabilidad = ind_contabilidad;
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
        this.cod_usumodif = cod_usumodif;
        this.fec_modif = fec_modif;
        this.des_tipo_regist = des_tipo_regist;
        this.cod_tipo_prelim = cod_tipo_prelim;
        this.cod_estado_regis = cod_estado_regis;
        this.des_estado_regist = des_estado_regist;
        this.des_info_preliminar = des_info_preliminar;
        this.des_estado_genera = des_estado_genera;
        this.cod_anotacion = cod_anotacion;
        this.des_anotacion = des_anotacion;
        this.cnt_registros = cnt_registros;
        this.num_operacion = num_operacion;
        this.fec_transaccion = fec_transaccion;
        this.nom_arch_rvie_rce = nom_arch_rvie_rce;
        this.nom_arch_inconsis = nom_arch_inconsis;
        this.nom_arch_exportado = nom_arch_exportado;
        this.nom_arch_casillas = nom_arch_casillas;
        this.nom_arch_constaxml = nom_arch_constaxml;
        this.nom_arch_constapdf = nom_arch_constapdf;
        this.des_hash_arch_rvie_rce = des_hash_arch_rvie_rce;
        this.des_hash_arch_inco = des_hash_arch_inco;
        this.des_hash_arch_expo = des_hash_arch_expo;
    }
}
