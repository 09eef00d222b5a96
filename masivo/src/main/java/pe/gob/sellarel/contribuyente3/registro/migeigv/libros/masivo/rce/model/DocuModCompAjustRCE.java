package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok supplies a no-argument constructor for frameworks and an all-arguments constructor whose
 * parameter order is the field declaration order below.
 */
@Getter @Setter 
@NoArgsConstructor @AllArgsConstructor
public class DocuModCompAjustRCE implements Serializable {
    
    /**
     * Fixed serial version; field changes should be matched by a new value so incompatible
     * serialized data is rejected.
     */
    private static final long serialVersionUID = 1L;
    /** Numero correlativo de ajuste posterior del eegistro en la tabla */
    private String num_ajus_post;
    /** Numero de RUC del Sujeto Obligado */
    private String num_ruc;
    /** Codigo del libro relacionado al registro de informacion.  */
    private String cod_libro;
    /** Indicador del tipo de ajuste posterior: 0 comprobante no aceptado o 1 diferido */
    private String ind_tipo_ajuste_posterior;
    /** Contiene la llave primaria del documento modificado */
    private String cod_car;
    /** Numero de correlatico del docuemeto modificado */
    private Integer num_docu_mod;
    /** Fecha de emision del documento modificado */
    private String fec_emision_mod;
    /** Tipo de comprobante relacionado a este documento modificado */
    private String cod_tipo_cdp_mod;
    /** Numero de serie del comprobante relacionado a este documento modificado */
    private String num_serie_cdp_mod;
    /** Numero de documento del comprobante relacionado a este documento modificado */
    private String num_cdp_mod;
    /** Codigo de usuario SOL que registra la informacion */
    private String cod_usuregis;
    /** Fecha de insercion del registro en la tabla. Tiene el formato AAAA-MM-DD hh:mm:ss.SSS */
    private String fec_regis;
    /** Codigo de usuario SOL que registra la actualizacion del registro */
    private String cod_usumodif;
    /** Fecha de actualizacion del registro en la tabla. Tiene el formato AAAA-MM-DD hh:mm:ss.SSS */
    private String fec_modif;
}
