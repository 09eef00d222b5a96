package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok builder and accessors; every field is a nullable wrapper or String, so a phase or state
 * left unset by the builder stays null rather than zero.
 */
@Getter @Setter
@Builder
public class DetCtrlProcRCE implements Serializable {
    
    /**
     * Explicit serial version; keep it when fields are only added, change it when removed or
     * retyped so old serialized data is rejected.
     */
    private static final long serialVersionUID = 337396062915280496L;
    /** Numero de RUC del Sujeto Obligado */
    private String num_ruc;
    /** Periodo Tributario relacionado al registro de informacion */
    private String per_periodo_tribu;
    /** Codigo del libro relacionado al registro de informacion.  */
    private String cod_libro;
    /** Numero correlativo de la fase del proceso en el cual se encuentra el registro */
    private Integer num_fase;
    /** Codigo de la fase del proceso en el cual se encuentra el registro */
    private Integer cod_fase;
    /** Fecha de obtencion de la fase del proceso en la cual se encuentra el registro. Tiene el formato AAAA-MM-DD hh:mm:ss.SSS */
    private String fec_fase;
    /** Indica si el registro se encuentra vigente o se ha inutilizado */
    private Integer cod_estado;
    /** Codigo de usuario SOL que inicio la fase del registro */
    private String cod_usuregis;
    /** Fecha en que se informo el registro en esta fase. Tiene el formato AAAA-MM-DD hh:mm:ss.SSS */
    private String fec_regis;
    /** Codigo de usuario SOL que ultimo modifico el registro */
    private String cod_usumodif;
    /** Fecha de la ultima modificacion del registro. Tiene el formato AAAA-MM-DD hh:mm:ss.SSS*/
    private String fec_modif;
    /** Indica si el registro actualizo las propuestas para esta fase del proceso, especificando que actualizo */
    private String ind_prop_actualiza;
    /** Indica si el registro se encuentra vigente o reemplazado */
    private String fec_vigencia;
    
    /**
     * Package-private constructor used by the Lombok builder; its argument order must match the
     * field declaration order or values land in the wrong fields.
     */
    DetCtrlProcRCE(String num_ruc, String per_periodo_tribu, String cod_libro, 
        Integer num_fase, Integer cod_fase, String fec_fase, Integer cod_estado, 
        String cod_usuregis, String fec_regis, String cod_usumodif, String fec_modif, 
        String ind_prop_actualiza, String fec_vigencia) {
        this.num_ruc = num_ruc;
        this.per_periodo_tribu = per_periodo_tribu;
        this.cod_libro = cod_libro;
        // num_fase and cod_fase are both Integer; swapping them would still compile, so keep the
        // order aligned with the fields.
        this.num_fase = num_fase;
        this.cod_fase = cod_fase;
        this.fec_fase = fec_fase;
        this.cod_estado = cod_estado;
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
        this.cod_usumodif = cod_usumodif;
        this.fec_modif = fec_modif;
        this.ind_prop_actualiza = ind_prop_actualiza;
        this.fec_vigencia = fec_vigencia;
    }
}
