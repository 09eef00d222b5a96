package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates getters, setters and a builder; the builder is the only public way to create an
 * instance, and unset fields stay null.
 */
@Getter @Setter
@Builder
public class DatosFV621 implements Serializable {
    
    /**
     * Fixed serial version; changing the field set without updating it can break deserialization
     * of previously serialized instances.
     */
    private static final long serialVersionUID = 1L;
    /** Numero de RUC del Sujeto Obligado */
    private String num_ruc;
    /** Periodo de la declaracion a la que corresponde el registro. Tiene el siguiente formato: AAAAMM */
    private String per_peri_tributa;
    /** Codigo del libro relacionado al registro de informacion.  */
    private String cod_libro;
    /** Informacion del factor de prorrata */
    private BigDecimal fact_prorrata;
    /** Informacion del valor del RCF */
    private BigDecimal val_rcf;
    /** Informacion del valor del CFE */
    private BigDecimal val_cfe;
    /** Codigo de usuario SOL que registra la informacion */
    private String cod_usuregis;
    /** Codigo del usuario SOL que modifica el registro */
    private String cod_usumodif;
    /** Fecha de insercion del registro en la tabla. Tiene el formato AAAA-MM-DD hh:mm:ss.SSS */
    private String fec_regis;
    /** Fecha de actualizacion de registro en la tabla. Tiene el formato AAAA-MM-DD hh:mm:ss.SSS */
    private String fec_modif;
    
    /**
     * Package-private so callers outside the package go through the builder; parameter order must
     * match the field order used by the builder.
     */
    DatosFV621(String num_ruc, String per_peri_tributa, String cod_libro, 
        BigDecimal fact_prorrata, BigDecimal val_rcf, BigDecimal val_cfe, 
        String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif) {
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_libro = cod_libro;
        // BigDecimal amounts are stored as given, with no scale or rounding applied, so null is
        // kept as null.
        this.fact_prorrata = fact_prorrata;
        this.val_rcf = val_rcf;
        this.val_cfe = val_cfe;
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
    }
}
