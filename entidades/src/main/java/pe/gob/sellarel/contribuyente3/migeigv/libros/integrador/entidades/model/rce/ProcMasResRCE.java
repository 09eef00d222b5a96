/*
 * Holds one summary record of a mass process as a serializable value object, with no logic of its
 * own. Lombok generates getters, setters and a builder. The all-args constructor is
 * package-private, so code outside this package must create instances through the builder.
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
public class ProcMasResRCE implements Serializable {

    private static final long serialVersionUID = -7661584856556112193L;

    private String              cod_libro;
    private String              num_ticket;
    private String              num_ruc;
    private String              per_peri_tributa;
    /**
     * All counters are boxed Integers, so a field left unset on the builder stays null rather than
     * zero.
     */
    private Integer             cnt_filas_validada;
    private Integer             cnt_errores;
    private Integer             cnt_cp_informados;
    private Integer             cnt_cp_no_estruc;
    private Integer             cnt_cp_error;
    private Integer             cnt_cp_propuesta;
    private Integer             mto_total_cpprop;
    private Integer             mto_total_coinfor;
    private String              cod_usuaregis;
    private String              cod_usuamodif;
    /**
     * Dates are kept as plain strings, and no format is checked here.
     */
    private String              fec_regis;
    private String              fec_modif;

}
