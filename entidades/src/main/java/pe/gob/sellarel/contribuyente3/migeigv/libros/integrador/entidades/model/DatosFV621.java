/*
 * Holds one record keyed by taxpayer number, tax period and book code. Lombok generates its
 * getters, setters and a builder, and the builder is the way to create instances.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder

public class DatosFV621  implements Serializable{
	
	
	
	private static final long serialVersionUID = 1L;
	
    private String num_ruc ;	
    private String per_peri_tributa;
    private String cod_libro;
    /**
     * BigDecimal keeps this value and the two amounts below free of binary rounding.
     */
    private BigDecimal fact_prorrata;
    private BigDecimal val_rcf;
    private BigDecimal val_cfe;
    private String cod_usuregis;
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;
	
	
}
